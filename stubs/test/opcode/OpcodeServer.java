/*
 * Stand-in for the activation-code server, which is not here: a small HTTP server on
 * 127.0.0.1:8090 serving /opcode/Paopao?opcode=CODE&channel=CHANNEL&app=GAMEID. It is handed
 * codes with their crystals; it answers one line, a code's crystals once, and 0 for a used,
 * unknown or empty code. It keeps the last query it was asked.
 */
package opcode;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class OpcodeServer {

	public final Map<String, String> lastQuery = new HashMap<String, String>();
	private final HttpServer server;

	public OpcodeServer(Map<String, Integer> codes) throws IOException {
		final Map<String, Integer> unused = new HashMap<String, Integer>(codes);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8090), 0);
		server.createContext("/opcode/Paopao", exchange -> {
			lastQuery.clear();
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : (query == null ? "" : query).split("&")) {
				String[] kv = pair.split("=", 2);
				lastQuery.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			Integer crystals = unused.remove(lastQuery.getOrDefault("opcode", ""));
			byte[] body = ((crystals == null ? 0 : crystals) + "\n").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}
}
