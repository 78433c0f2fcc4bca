/*
 * Starts an embedded Jetty server on a loopback port whose only servlet passes each multipart POST
 * to FileUploadProcessor.processFileUpload with a fresh work folder. The test then checks on disk
 * what the upload left behind. The servlet writes the returned manifest file's name, or "none" for
 * null, so the HTTP response body carries the method's result back to the test. The request mixes
 * a plain form field, a file in a subfolder whose name has reserved characters, a file whose name
 * climbs out of the folder, and a manifest.
 */
package com.eldanex.asset.imprt.util;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.common.prefs.Preferences;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUploadProcessorTest
{
	@TempDir
	Path root;

	@Test
	void postedFilesLandSanitisedInTheWorkFolderAndAPathOutOfItIsRefused() throws Exception
	{
		// The work folder sits one level below the temporary root, so a name starting with ../
		// would land directly in root, which is where the later check looks.
		File workDir = Files.createDirectory(root.resolve("job")).toFile();
		// Port 0 lets the OS pick a free port; the real port is read back from server.getURI()
		// when the request URL is built.
		Server server = new Server(new java.net.InetSocketAddress("127.0.0.1", 0));
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(new HttpServlet()
		{
			@Override
			protected void doPost(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException
			{
				File manifest = FileUploadProcessor.processFileUpload(workDir, request, response);
				response.getWriter().print(manifest == null ? "none" : manifest.getName());
			}
		}), "/upload");
		server.setHandler(context);
		server.start();
		try
		{
			String boundary = "b0undary";
			String body = part(boundary, "name=\"jobId\"", "42") + part(boundary, "name=\"f\"; filename=\"sub/pic<1>.jpg\"", "JPEG")
					+ part(boundary, "name=\"f\"; filename=\"../escape.txt\"", "bad") + part(boundary, "name=\"f\"; filename=\"manifest.xml\"", "<m/>")
					+ "--" + boundary + "--\r\n";
			HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.getURI().getPort() + "/upload"))
					.header("Content-Type", "multipart/form-data; boundary=" + boundary).POST(HttpRequest.BodyPublishers.ofString(body)).build();
			HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());

			// The response names manifest.xml. The pic file lands under its sub folder with < and
			// > turned into underscores. The escaping part is not written outside the folder, and
			// the jobId field, which has no filename, yields no file.
			assertEquals("manifest.xml", response.body());
			assertEquals("JPEG", Files.readString(workDir.toPath().resolve("sub/pic_1_.jpg")));
			assertEquals("<m/>", Files.readString(workDir.toPath().resolve("manifest.xml")));
			assertFalse(Files.exists(root.resolve("escape.txt")));
			assertFalse(Files.exists(workDir.toPath().resolve("jobId")));
			// the chunk size is set in the form that the integer read takes
			assertEquals(65536, Preferences.getIntPreference("TRANSFER_SCHEME", "DEFAULT_SCHEME", "HTTP_CHUNK_SIZE", -1));
		}
		finally
		{
			// Stopped in finally so a failed assertion still releases the port and the server
			// threads.
			server.stop();
		}
	}

	/**
	 * Builds one multipart part: the delimiter line, the disposition header, a blank line and the
	 * content, each ended by CRLF; the caller adds the closing delimiter with its trailing --.
	 */
	private static String part(String boundary, String disposition, String content)
	{
		return "--" + boundary + "\r\nContent-Disposition: form-data; " + disposition + "\r\n\r\n" + content + "\r\n";
	}
}
