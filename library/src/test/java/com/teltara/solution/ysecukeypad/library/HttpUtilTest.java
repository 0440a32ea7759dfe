/*
 * Tests the library's HTTP helper against a small HTTP server in the same process, bound to the
 * loopback address. The server's handler records each request's licence header, cookie and body in
 * seen. It answers with the status named by the path and echoes the body, and it sets a session
 * cookie only for status 200. One test checks the package hash and that the cookie from the first
 * call goes out on the second; the other checks the fixed answers for statuses other than 200.
 */
package com.teltara.solution.ysecukeypad.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.teltara.solution.ysecukeypad.library.common.CommonUtil;
import com.teltara.solution.ysecukeypad.library.common.YSecuKeypadHttpUtil;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** YSecuKeypadHttpUtil against a small HTTP server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

	private HttpServer server;
	private final List<String> seen = new ArrayList<>();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the OS choose a free port; url() reads the chosen port back from
		// getAddress().
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// getFirst returns null for an absent header, and string concatenation writes that as
			// "null", which the first recorded entry expects for the cookie.
			seen.add(exchange.getRequestHeaders().getFirst("yskpd-license-info") + "|" + exchange.getRequestHeaders().getFirst("Cookie") + "|" + body);
			// The path is "/<status>", so substring(1) drops the slash: "/201" gives 201.
			int status = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
			if (status == 200) {
				// Only status 200 sets the cookie, so the cookie test must use 200 for both calls.
				exchange.getResponseHeaders().add("Set-Cookie", "SID=abc; Path=/; HttpOnly");
			}
			byte[] answer = ("echo:" + body).getBytes(StandardCharsets.UTF_8);
			// The length is the byte count of the UTF-8 answer, not its character count.
			exchange.sendResponseHeaders(status, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private URL url(int status) throws Exception {
		return new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/" + status);
	}

	@Test
	public void postsFormWithPackageHashAndSessionCookie() throws Exception {
		String packageHash = CommonUtil.getHashPackageName(RuntimeEnvironment.getApplication());
		// The expected hash is the lowercase hex SHA-256 of the library's package name; %02x pads
		// each byte to two digits, so 0x0a becomes "0a".
		byte[] expected = MessageDigest.getInstance("SHA-256").digest("com.teltara.solution.ysecukeypad.library".getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : expected) {
			hex.append(String.format("%02x", b));
		}
		assertEquals(hex.toString(), packageHash);

		YSecuKeypadHttpUtil http = new YSecuKeypadHttpUtil();
		assertEquals("echo:a=1&b=2", http.httpConnect(url(200), "json", "a=1&b=2", packageHash));
		// The helper keeps only "SID=abc" from the Set-Cookie header, without Path or HttpOnly,
		// and sends it back on the next call.
		assertEquals("SID=abc", http.cookies);
		assertEquals("echo:c=3", http.httpConnect(url(200), "json", "c=3", packageHash));
		assertEquals(packageHash + "|null|a=1&b=2", seen.get(0));
		assertEquals(packageHash + "|SID=abc|c=3", seen.get(1));
	}

	@Test
	public void otherStatusesGiveTheirFixedAnswers() throws Exception {
		YSecuKeypadHttpUtil http = new YSecuKeypadHttpUtil();
		// For 201 and 500 the echoed body is not returned; the format argument picks a JSON or XML
		// answer carrying code 1001.
		assertEquals("1001", new JSONObject(http.httpConnect(url(201), "json", "a=1", "h")).getString("code"));
		assertTrue(http.httpConnect(url(201), "xml", "a=1", "h").contains("<code>1001</code>"));
		assertEquals("1001", new JSONObject(http.httpConnect(url(500), "json", "a=1", "h")).getString("code"));
	}
}
