/*
 * Runs a download servlet in an embedded Jetty server and checks, over real HTTP, the headers and
 * body that HttpResponseWrapper sends. The servlet takes its declared length from the request's
 * length parameter, so the test can ask for any value. The second test checks the
 * Content-Disposition strings the wrapper builds for different user agents, with no server.
 */
package com.eldanex.app.content;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.Test;

class HttpResponseWrapperTest
{
	/** Sends "hello" as a download, as a download servlet does through the wrapper. */
	static class DownloadServlet extends HttpServlet
	{
		@Override
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
		{
			// All headers are set through the wrapper before the body is written and flushed,
			// since a committed response takes no more headers. Any failure is rethrown as an
			// IOException to fit doGet's signature.
			HttpResponseWrapper wrapper = new HttpResponseWrapper(response);
			try
			{
				wrapper.setContentType("text/plain; charset=UTF-8");
				wrapper.setCacheControl(HttpResponseWrapper.PUBLIC_VALUE);
				wrapper.setPragma(HttpResponseWrapper.PUBLIC_VALUE);
				wrapper.setExpiration(System.currentTimeMillis() + HttpResponseWrapper.EXPIRATION_TIME);
				wrapper.setContentDisposition(HttpResponseWrapper.makeAttachmentString("résumé.txt", request.getHeader("User-Agent")));
				wrapper.setContentLength(Long.parseLong(request.getParameter("length")));
				wrapper.writeOutputStreamString("hello");
				wrapper.flushOutputStream();
			}
			catch (Exception e)
			{
				throw new IOException(e);
			}
		}
	}

	@Test
	void sendsAFileDownloadWithLengthCachingAndFileName() throws Exception
	{
		Server server = new Server();
		// No port is set, so the connector binds a free one and getLocalPort reports it for the
		// URL.
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("localhost");
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(new DownloadServlet()), "/download");
		server.setHandler(context);
		server.start();
		try
		{
			String base = "http://localhost:" + connector.getLocalPort() + "/download?length=";
			HttpURLConnection get = (HttpURLConnection) new URL(base + 5).openConnection();
			get.setRequestProperty("User-Agent", "Mozilla/5.0 Firefox/115.0");
			assertEquals("hello", new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
			assertEquals("5", get.getHeaderField("Content-Length"));
			assertEquals("public", get.getHeaderField("Cache-Control"));
			assertEquals("public", get.getHeaderField("Pragma"));
			long expires = get.getHeaderFieldDate("Expires", 0);
			// Expires must fall within 60000 ms of now plus 3600000 ms. That means EXPIRATION_TIME
			// is expected to be one hour, with room for second-precision dates and clock drift.
			assertTrue(Math.abs(expires - System.currentTimeMillis() - 3600000L) < 60000L, get.getHeaderField("Expires"));
			assertEquals("attachment; filename=\"=?UTF8?B?csOpc3Vtw6kudHh0?=\"", get.getHeaderField("Content-disposition"));

			// 3000000000 exceeds Integer.MAX_VALUE (2147483647), so this header shows the length
			// is carried as a long. A HEAD response has headers only, so the five bytes written
			// need not match the declared length.
			HttpURLConnection head = (HttpURLConnection) new URL(base + 3000000000L).openConnection();
			head.setRequestMethod("HEAD");
			assertEquals("3000000000", head.getHeaderField("Content-Length"));
		}
		finally
		{
			server.stop();
		}
	}

	@Test
	void encodesTheFileNameForEachBrowser()
	{
		// Each user agent gets its own encoding. The first gets percent-escapes, with %20 for the
		// space. With no user agent, a '+' is escaped as %2B. A plain ASCII name is kept as it is
		// for the last.
		assertEquals("inline; filename=\"my%20r%C3%A9sum%C3%A9.pdf\"", HttpResponseWrapper.makeInlineString("my résumé.pdf", "Mozilla/4.0 (compatible; MSIE 8.0)"));
		assertEquals("attachment; filename=\"a%2Bb.pdf\"", HttpResponseWrapper.makeAttachmentString("a+b.pdf", null));
		assertEquals("attachment; filename=\"rÃ©sumÃ©.pdf\"", HttpResponseWrapper.makeAttachmentString("résumé.pdf", "AppleWebKit/605 Safari/605"));
		assertEquals("attachment; filename=\"plain name.pdf\"", HttpResponseWrapper.makeAttachmentString("plain name.pdf", "Firefox/115.0"));
	}
}
