/*
 * Sends form-encoded POST requests over HTTP or HTTPS and returns the response body as one string.
 * requestByProtocol picks httpsConnect or httpConnect from the URL scheme and packs the body and
 * the current cookies into a map. Both connect methods send the SHA-256 package hash as a header
 * along with the stored cookies. They replace the cookies with the Set-Cookie values from a 200
 * response, so one instance carries a session across calls. A non-200 status yields a fixed XML or
 * JSON error with code 1001, and I/O failures yield an empty string.
 */
package com.teltara.solution.ysecukeypad.library.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public final class YSecuKeypadHttpUtil {
	
	/**
	 * Shared by both protocols: sent as the Cookie header on every request, and replaced only when
	 * a 200 response brings Set-Cookie headers.
	 */
	public String cookies = null;
	/**
	 * Each call overwrites these with its new connection, so they hold only the most recent one.
	 */
	public HttpsURLConnection conHttps;
	public HttpURLConnection conHttp;

	@SuppressLint("DefaultLocale")
	private Map<String, String> requestByProtocol(URL url, String dType, String postParm, Context context) {
		
		String packageHash = CommonUtil.getHashPackageName(context);
		
		// Any scheme other than https, in any case, goes through plain HttpURLConnection; the map
		// key "cookies" carries the session cookies after the call and "stringValue" carries the
		// body.
		if ("https".equals(url.getProtocol().toLowerCase())) {

			Map<String, String> map = new HashMap<String, String>();

			String result = httpsConnect(url, dType, postParm, packageHash);

			map.put("cookies", cookies);
			map.put("stringValue", result); 

			return map;
			
		}else {
			Map map = new HashMap();
			String responseStr = httpConnect(url, dType, postParm, packageHash);
			
			map.put("cookies", cookies);
			map.put("stringValue", responseStr);

			return map;
		}
	}
	
	public final String httpsConnect(URL url, String dType, String parm, String pnHash) {
		String returnString = "";
		SSLContext sc;
		
		try {

			// These properties are process-wide; the value left in place before the connection
			// opens is false.
			System.setProperty("http.keepAlive", "true" );
			
			try {
				sc = SSLContext.getInstance("SSL");
			}catch(NoSuchAlgorithmException e) {
				sc = SSLContext.getInstance("TLS");
			}
			
			// default trust managers: server certificates are verified
			sc.init(null, null, new SecureRandom());
			// This sets the default factory for every HttpsURLConnection in the process, not just
			// this one.
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

			System.setProperty("http.keepAlive", "false");
			
			conHttps = (HttpsURLConnection) url.openConnection();
			conHttps.setUseCaches(false);

			// CONNECT_TIMEOUT is in seconds, so the default of 30 becomes 30000 ms for both
			// connecting and reading.
			conHttps.setConnectTimeout(Constant.CONNECT_TIMEOUT * 1000);
			conHttps.setReadTimeout(Constant.CONNECT_TIMEOUT * 1000);

			// parm must be non-null; its length is measured in the platform default charset.
			conHttps.setRequestProperty("Content-Length", Integer.toString(parm.getBytes().length));
			conHttps.setRequestProperty("Connection", "Keep-Alive");

		
			conHttps.setRequestMethod("POST");
			conHttps.setRequestProperty("Host", url.getHost());
			conHttps.setRequestProperty("Content-Type",	"application/x-www-form-urlencoded");
			conHttps.setRequestProperty("X-Application", "examplevendor");
			
			// The license header carries the hex SHA-256 of the app package name, or "" if hashing
			// failed.
			conHttps.setRequestProperty("yskpd-license-info", pnHash);
			
			if (cookies != null) {
				conHttps.setRequestProperty("Cookie", cookies);
			}
			
			conHttps.setDoOutput(true);
			conHttps.setDoInput(true);
			conHttps.setUseCaches(false);
			conHttps.connect();
			
			DataOutputStream request = new DataOutputStream(conHttps.getOutputStream());

			// writeBytes sends only the low eight bits of each char, so non-ASCII characters in
			// parm are not sent as they are.
			request.writeBytes(parm);
			request.flush();
			request.close();

			// getInputStream throws for status 400 and above, so those read the error stream (null
			// when the body is empty) and, like every other non-200 code, take the else branch.
			InputStream inputStream = conHttps.getResponseCode() >= 400 ? conHttps.getErrorStream() : conHttps.getInputStream();

			if (conHttps.getResponseCode() == 200) {
				String receivedCookies = extractCookies(conHttps);
				if (receivedCookies != null) {
					cookies = receivedCookies;
				}

				BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
				String line;

				while ((line = in.readLine()) != null) {
					// readLine drops line terminators, so the lines are joined with nothing
					// between them.
					returnString += line;
				}
			} else {
				if ("xml".equals(dType)) {
					// The fixed message is a Korean notice that the network is unstable and to try
					// again later; a dType of "xml" picks the XML form, and any other value picks
					// JSON.
					returnString = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><code>1001</code><message>네트워크 연결 상태가 불안정합니다. 잠시 후 다시 이용바랍니다.</message></result>";
				} else {
					try {
						JSONObject jsonObject = new JSONObject();

						jsonObject.put("code", "1001");
						jsonObject.put("message",
								"네트워크 연결 상태가 불안정합니다. 잠시 후 다시 이용바랍니다.");

						returnString = jsonObject.toString();
					} catch (JSONException je) {
						Log.d("HttpUtil","JSONException");
					}
				}
			}
			
			if (inputStream != null) inputStream.close();
			
		} catch (NoSuchAlgorithmException e) {
			Log.d("HttpUtil", "NoSuchAlgorithmException occurred");
		} catch (KeyManagementException e) {
			Log.d("HttpUtil", "KeyManagementException occurred");
		} catch (IOException e) {
			Log.d("HttpUtil", "IOException occurred");
		} finally {
			// every request, failed or not, releases its connection and streams
			if (conHttps != null) conHttps.disconnect();
		}
		
		return returnString;
	}

	@SuppressWarnings("unused")
	private static String readStreamFully(InputStream inputStream) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		StringBuilder sb = new StringBuilder();
		String line = null;

		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			Log.d("HttpUtil", "IOException occurred");
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				Log.d("HttpUtil", "IOException occurred");
			}
		}

		return sb.toString();
	}

	@SuppressLint("DefaultLocale")
	private static String extractCookies(HttpsURLConnection conn) {
		StringBuilder cookieBuffer = null;
		Log.d("y-SecuKeypad", "Read HTTP Cookie from HTTP response...");
		// First logs every header except Set-Cookie, then walks the header keys by index from 1 until
		// getHeaderFieldKey returns null.
		for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
			// cookie values are session secrets and are not logged
			if (e.getKey() != null && e.getKey().toLowerCase().equals("set-cookie")) {
				continue;
			}
			Log.d("y-SecuKeypad", String.format("%s : %s", e.getKey(), e.getValue().toString()));
		}
		Log.d("y-SecuKeypad", "End reading.");
		int i = 1; // position 0 is the status line, whose key is null
		String fieldName;
		while((fieldName = conn.getHeaderFieldKey(i)) != null) {
			if (fieldName.toLowerCase().equals("set-cookie")) {
				Log.d("y-SecuKeypad", "Cookie found.");
				String headerValue = conn.getHeaderField(i);
				// Cuts at the first semicolon, so "SID=abc; Path=/; HttpOnly" keeps "SID=abc". Several
				// cookies are joined with ";", and null means none were found.
				int attributesStart = headerValue.indexOf(";");
				String cookieValue = attributesStart < 0 ? headerValue : headerValue.substring(0, attributesStart);
				if (cookieBuffer != null) {
					cookieBuffer.append(";");
				} else {
					cookieBuffer = new StringBuilder();
				}
				cookieBuffer.append(cookieValue);
			}
			i++;
		}
		if (cookieBuffer != null) {
			return cookieBuffer.toString();
		} else {
			return null;
		}
	}

	@SuppressLint("DefaultLocale")
	private static String extractCookies(HttpURLConnection conn) {
		StringBuilder cookieBuffer = null;
		Log.d("y-SecuKeypad", "Read HTTP Cookie from HTTP response...");
		for (Map.Entry<String, List<String>> e : conn.getHeaderFields()
				.entrySet()) {
			// cookie values are session secrets and are not logged
			if (e.getKey() != null && e.getKey().toLowerCase().equals("set-cookie")) {
				continue;
			}
			Log.d("y-SecuKeypad",
					String.format("%s : %s", e.getKey(), e.getValue()
							.toString()));
		}
		Log.d("y-SecuKeypad", "End reading.");
		int i = 1; // position 0 is the status line, whose key is null
		String fieldName;
		while ((fieldName = conn.getHeaderFieldKey(i)) != null) {
			if (fieldName.toLowerCase().equals("set-cookie")) {
				Log.d("y-SecuKeypad", "Cookie found.");
				String headerValue = conn.getHeaderField(i);
				int attributesStart = headerValue.indexOf(";");
				String cookieValue = attributesStart < 0 ? headerValue
						: headerValue.substring(0, attributesStart);
				if (cookieBuffer != null) {
					cookieBuffer.append(";");
				} else {
					cookieBuffer = new StringBuilder();
				}
				cookieBuffer.append(cookieValue);
			}
			i++;
		}
		if (cookieBuffer != null) {
			return cookieBuffer.toString();
		} else {
			return null;
		}
	}	
	
	/**
	 * Same request and response flow as httpsConnect, but without changing the SSL socket factory.
	 */
	public final String httpConnect(URL url, String dType, String parm, String pnHash) {
		String returnString = "";

		try {
			System.setProperty("http.keepAlive", "false");

			conHttp = (HttpURLConnection) url.openConnection();
			conHttp.setUseCaches(false);

			conHttp.setConnectTimeout(Constant.CONNECT_TIMEOUT * 1000);
			conHttp.setReadTimeout(Constant.CONNECT_TIMEOUT * 1000);

			conHttp.setRequestProperty("Content-Length", Integer.toString(parm.getBytes().length));
			conHttp.setRequestProperty("Connection", "Keep-Alive");
			conHttp.setRequestMethod("POST");
			conHttp.setRequestProperty("Host", url.getHost());
			conHttp.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
			conHttp.setRequestProperty("X-Application", "examplevendor");
			
			conHttp.setRequestProperty("yskpd-license-info", pnHash);
			
			if (cookies != null) {
				conHttp.setRequestProperty("Cookie", cookies);
			}

			conHttp.setDoOutput(true);
			conHttp.setDoInput(true);
			conHttp.setUseCaches(false);
			conHttp.connect();

			DataOutputStream request = new DataOutputStream(conHttp.getOutputStream());

			request.writeBytes(parm);
			request.flush();
			request.close();

			InputStream inputStream = conHttp.getResponseCode() >= 400 ? conHttp.getErrorStream() : conHttp.getInputStream();

			if (conHttp.getResponseCode() == 200) {
				String receivedCookies = extractCookies(conHttp);
				if (receivedCookies != null) {
					cookies = receivedCookies;
				}

				BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
				String line;

				while ((line = in.readLine()) != null) {
					returnString += line;
				}

			} else {
				if ("xml".equals(dType)) {
					returnString = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><code>1001</code><message>네트워크 연결 상태가 불안정합니다. 잠시 후 다시 이용바랍니다.</message></result>";
				} else {
					try {
						JSONObject jsonObject = new JSONObject();

						jsonObject.put("code", "1001");
						jsonObject.put("message",
								"네트워크 연결 상태가 불안정합니다. 잠시 후 다시 이용바랍니다.");

						returnString = jsonObject.toString();
						
					} catch (JSONException je) {
						Log.d("HttpUtil","JSONException");
					}
				}
			}
			
			if (inputStream != null) inputStream.close();
		
		} catch (IOException e) {
			Log.d("HttpUtil", "IOException occurred");
		} finally {
			// every request, failed or not, releases its connection and streams
			if (conHttp != null) conHttp.disconnect();
		}
		
		return returnString;
	}
	
}
