package com.eldanex.stubs.vault;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the Vault secrets server that VaultSecretKey (004_encryption) reads the encryption
 * key from: a small HTTP server on localhost that keeps versioned secrets in memory and answers the
 * key-value read GET /v1/{mount}/data/{path}[?version=n] when the X-Vault-Token header carries its
 * token, with {"data":{"data":{...},"metadata":{"version":n}}}. A wrong or missing token gets 403,
 * an unknown path or version 404.
 */
public class VaultStandIn implements AutoCloseable
{
	private final String token;

	/** Every version of each secret, by its path (for example "secret/data/otmm"). */
	private final Map<String, List<Map<String, String>>> secrets = new ConcurrentHashMap<>();

	private final HttpServer server;

	public VaultStandIn(String token) throws IOException
	{
		this.token = token;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/v1/", this::answer);
		server.start();
	}

	/**
	 * Stores a new version of the secret at the given path.
	 */
	public void putSecret(String path, Map<String, String> data)
	{
		secrets.computeIfAbsent(path, p -> new ArrayList<>()).add(new LinkedHashMap<>(data));
	}

	/**
	 * @return the address of the secret at the given path, as VaultSecretKey's ENCRYPTION_KEY_VAULT_PATH
	 */
	public String url(String path)
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/" + path;
	}

	private void answer(HttpExchange exchange) throws IOException
	{
		try
		{
			if (!token.equals(exchange.getRequestHeaders().getFirst("X-Vault-Token")))
			{
				reply(exchange, 403, "{\"errors\":[\"permission denied\"]}");
				return;
			}
			if (!"GET".equals(exchange.getRequestMethod()))
			{
				reply(exchange, 405, "{\"errors\":[]}");
				return;
			}
			List<Map<String, String>> versions = secrets.get(exchange.getRequestURI().getPath().substring("/v1/".length()));
			int version = versions == null ? 0 : versions.size();
			String query = exchange.getRequestURI().getQuery();
			if (query != null && query.startsWith("version="))
			{
				version = Integer.parseInt(query.substring("version=".length()));
			}
			if (versions == null || version < 1 || version > versions.size())
			{
				reply(exchange, 404, "{\"errors\":[]}");
				return;
			}
			StringBuilder json = new StringBuilder("{\"data\":{\"data\":{");
			String separator = "";
			for (Map.Entry<String, String> e : versions.get(version - 1).entrySet())
			{
				json.append(separator).append(quote(e.getKey())).append(':').append(quote(e.getValue()));
				separator = ",";
			}
			json.append("},\"metadata\":{\"version\":").append(version).append("}}}");
			reply(exchange, 200, json.toString());
		}
		catch (RuntimeException e)
		{
			reply(exchange, 400, "{\"errors\":[" + quote(String.valueOf(e.getMessage())) + "]}");
		}
	}

	private static String quote(String s)
	{
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException
	{
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}

	@Override
	public void close()
	{
		server.stop(0);
	}
}
