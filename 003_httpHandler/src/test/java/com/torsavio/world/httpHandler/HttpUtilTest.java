/*
 * Runs a JDK HttpServer that echoes each request body and answers 500 under /fail. Each request's
 * body comes back as the reply, so the tests check how HttpUtil encodes form posts and multipart
 * uploads and what it returns on a server error.
 */
package com.torsavio.world.httpHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class HttpUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private HttpServer server;
	private String base;

	/** 回显请求体；/fail 下返回500 */
	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, and base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) {
				try {
					InputStream in = exchange.getRequestBody();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					// Copies until read returns a non-positive count. The reply then declares the
					// exact body length.
					for (int n; (n = in.read(buf)) > 0;) {
						body.write(buf, 0, n);
					}
					int status = exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200;
					exchange.sendResponseHeaders(status, body.size());
					OutputStream out = exchange.getResponseBody();
					body.writeTo(out);
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void getJSONPostsFormFields() throws Exception {
		Map<String, String> form = new LinkedHashMap<String, String>();
		form.put("area", "640000");
		form.put("name", "银川");
		// The echoed body shows the fields in map order, URL-encoded as UTF-8, with a trailing
		// newline. On a 500, getJSON returns the text false.
		assertEquals("area=640000&name=" + URLEncoder.encode("银川", "UTF-8") + "\n", HttpUtil.getJSON(base + "/json", form));
		assertEquals("false", HttpUtil.getJSON(base + "/fail", form));
	}

	@Test
	public void postFileSendsFieldsAndFilePart() throws Exception {
		File file = tmp.newFile("rain.txt");
		OutputStream out = new FileOutputStream(file);
		out.write("rainfall 12.5".getBytes("UTF-8"));
		out.close();
		Map<String, String> form = new LinkedHashMap<String, String>();
		form.put("area", "640000");

		String reply = HttpUtil.postFile(base + "/upload", file.getPath(), form);
		// The multipart body carries the area field and a file part named filename by default,
		// with the file's own name and content.
		assertTrue(reply, reply.contains("name=\"area\"") && reply.contains("640000"));
		assertTrue(reply, reply.contains("name=\"filename\"; filename=\"rain.txt\"") && reply.contains("rainfall 12.5"));

		// The four-argument form names the file part and accepts a null field map. A 500 reply
		// yields a fixed JSON success-false string.
		reply = HttpUtil.postFile(base + "/upload", "data", file.getPath(), null);
		assertTrue(reply, reply.contains("name=\"data\"; filename=\"rain.txt\""));
		assertEquals("{\"success\":\"false\"}", HttpUtil.postFile(base + "/fail", file.getPath(), form));
	}
}
