// Stands in for the web server www.listsync.example (http, port 80) that serves the app's
// version/app.txt (latest version, e.g. "1.8") and version/video.txt (the tutorial's youtu.be link).
// It serves the files of a folder (stubs/www by default) on 127.0.0.1:80; stubs/hosts maps the name.
package com.cyravan.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class HttpListSync {

	private static HttpServer server;

	public static void start() throws IOException {
		start(new File("stubs/www"));
	}

	public static void start(File cartella) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", scambio -> {
			File file = new File(cartella, scambio.getRequestURI().getPath());
			byte[] corpo = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			scambio.sendResponseHeaders(file.isFile() ? 200 : 404, corpo.length == 0 ? -1 : corpo.length);
			try (OutputStream out = scambio.getResponseBody()) {
				out.write(corpo);
			}
		});
		server.start();
	}

	public static void stop() {
		server.stop(0);
	}
}
