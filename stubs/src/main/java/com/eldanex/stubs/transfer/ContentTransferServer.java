/*
 * STAND-IN for the web application's content transfer endpoints that ContentTransferHelper calls:
 * /PutTransfer.do, /GetTransfer.do and /GetDirectoryTransfer.do under any web application path.
 * A small HTTP server on localhost that stores and serves files in a folder: each named area is a
 * sub folder of it, the relative path a file or folder within that. A request without the
 * session headers (user_id, session_id) is refused with 403; the session itself is not checked.
 * Run: java -cp stubs/target/classes com.eldanex.stubs.transfer.ContentTransferServer <port> <folder>
 */
package com.eldanex.stubs.transfer;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ContentTransferServer implements AutoCloseable
{
	private final HttpServer server;
	private final Path root;

	/** Serves the folder on localhost at the port (0: any free port). */
	public ContentTransferServer(int port, Path folder) throws IOException
	{
		root = folder.toAbsolutePath().normalize();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws IOException
	{
		new ContentTransferServer(Integer.parseInt(args[0]), Paths.get(args[1]));
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	@Override
	public void close()
	{
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		try
		{
			Headers headers = exchange.getRequestHeaders();
			String endpoint = exchange.getRequestURI().getPath();
			endpoint = endpoint.substring(endpoint.lastIndexOf('/') + 1);
			String area = headers.getFirst("named_area");
			if (headers.getFirst("user_id") == null || headers.getFirst("session_id") == null)
			{
				exchange.sendResponseHeaders(403, -1);
				return;
			}
			if (area == null)
			{
				exchange.sendResponseHeaders(400, -1);
				return;
			}
			String relative = headers.getFirst("relative_path");
			Path target = root.resolve(area).resolve(relative == null ? "" : relative).normalize();
			if (!target.startsWith(root))
			{
				exchange.sendResponseHeaders(403, -1);
				return;
			}
			switch (endpoint)
			{
				case "PutTransfer.do":
					put(exchange, target);
					break;
				case "GetTransfer.do":
					get(exchange, target);
					break;
				case "GetDirectoryTransfer.do":
					getDirectory(exchange, target, headers);
					break;
				default:
					exchange.sendResponseHeaders(404, -1);
			}
		}
		finally
		{
			exchange.close();
		}
	}

	private static void put(HttpExchange exchange, Path target) throws IOException
	{
		if (Files.exists(target))
		{
			exchange.sendResponseHeaders(409, -1);
			return;
		}
		Files.createDirectories(target.getParent());
		Files.copy(exchange.getRequestBody(), target);
		exchange.sendResponseHeaders(200, -1);
	}

	private static void get(HttpExchange exchange, Path target) throws IOException
	{
		if (!Files.isRegularFile(target))
		{
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		exchange.sendResponseHeaders(200, Files.size(target));
		Files.copy(target, exchange.getResponseBody());
	}

	/**
	 * Answers a zip of the folder's files, named relative to it: compress_mode is the deflate
	 * level, store_mode "0" stores the entries uncompressed, recursive_dir "true" takes sub folders.
	 */
	private static void getDirectory(HttpExchange exchange, Path dir, Headers headers) throws IOException
	{
		if (!Files.isDirectory(dir))
		{
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		List<Path> files;
		try (Stream<Path> walk = Files.walk(dir, "true".equals(headers.getFirst("recursive_dir")) ? Integer.MAX_VALUE : 1))
		{
			files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
		}
		boolean store = "0".equals(headers.getFirst("store_mode"));
		String level = headers.getFirst("compress_mode");
		exchange.sendResponseHeaders(200, 0);
		try (OutputStream body = exchange.getResponseBody(); ZipOutputStream zip = new ZipOutputStream(body))
		{
			if (level != null)
				zip.setLevel(Integer.parseInt(level));
			for (Path file : files)
			{
				ZipEntry entry = new ZipEntry(dir.relativize(file).toString().replace('\\', '/'));
				if (store)
				{
					byte[] bytes = Files.readAllBytes(file);
					CRC32 crc = new CRC32();
					crc.update(bytes);
					entry.setMethod(ZipEntry.STORED);
					entry.setSize(bytes.length);
					entry.setCrc(crc.getValue());
				}
				zip.putNextEntry(entry);
				Files.copy(file, zip);
				zip.closeEntry();
			}
		}
	}
}
