/*
 * Runs a PROPFIND request against a local JDK HttpServer that records what it receives and answers
 * with a fixed WebDAV multistatus body. The test then checks the status, parses the body as
 * namespaced XML, and compares the recorded method, path, Depth header and request body with what
 * was sent.
 */
package com.eldanex.common.httpclient.methods;

import static org.junit.jupiter.api.Assertions.*;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpServer;

class PropfindMethodTest
{
    @Test
    void sendsAPropfindAndReadsTheMultistatusAnswer() throws Exception
    {
        // Filled by the server's handler with the request line and depth, then the body, and read
        // only after the response has been parsed.
        List<String> seen = new ArrayList<>();
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/dav/", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " depth=" + exchange.getRequestHeaders().getFirst("Depth"));
            seen.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = ("<?xml version=\"1.0\"?><D:multistatus xmlns:D=\"DAV:\">"
                    + "<D:response><D:href>/dav/assets/</D:href><D:propstat><D:prop><D:resourcetype><D:collection/></D:resourcetype></D:prop>"
                    + "<D:status>HTTP/1.1 200 OK</D:status></D:propstat></D:response>"
                    + "<D:response><D:href>/dav/assets/a.jpg</D:href><D:propstat><D:prop><D:resourcetype/></D:prop>"
                    + "<D:status>HTTP/1.1 200 OK</D:status></D:propstat></D:response></D:multistatus>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
            // 207 is the WebDAV Multi-Status code, and the declared length must match the bytes
            // written below.
            exchange.sendResponseHeaders(207, body.length);
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(body);
            }
        });
        server.start();
        try
        {
            PropfindMethod propfind = new PropfindMethod("http://127.0.0.1:" + server.getAddress().getPort() + "/dav/assets/");
            propfind.addRequestHeader("Depth", "1");
            String request = "<?xml version=\"1.0\"?><D:propfind xmlns:D=\"DAV:\"><D:prop><D:resourcetype/></D:prop></D:propfind>";
            propfind.setRequestEntity(new StringRequestEntity(request, "text/xml", "UTF-8"));

            assertEquals(207, new HttpClient().executeMethod(propfind));

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Without namespace awareness, getElementsByTagNameNS would find no D:href elements.
            factory.setNamespaceAware(true);
            Document answer = factory.newDocumentBuilder().parse(propfind.getResponseBodyAsStream());
            NodeList hrefs = answer.getElementsByTagNameNS("DAV:", "href");
            assertEquals(2, hrefs.getLength());
            // The second response in the body is the file; the first is the collection itself.
            assertEquals("/dav/assets/a.jpg", hrefs.item(1).getTextContent());
            propfind.releaseConnection();
            assertEquals(List.of("PROPFIND /dav/assets/ depth=1", request), seen);
        }
        finally
        {
            // Stops with no delay, even when an assertion failed, so the port is freed.
            server.stop(0);
        }
    }
}
