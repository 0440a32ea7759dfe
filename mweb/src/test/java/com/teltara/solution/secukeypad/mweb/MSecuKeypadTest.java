/*
 * Runs the mobile keypad end to end with Spring servlet mocks. An encoder registers a keypad type
 * with its input and use-YN fields, and TagPage renders the three tags and collects each key's
 * digest. A simulated form then submits those digests to the decoder. The session is shared by
 * encoder and decoder calls because the per-type keys live there, and the servlet context can be
 * replaced to feed a licence resource. Tests cover both keypad kinds, decoder accessors and error
 * codes, the native-app hash string, test mode, keep-session, the licence alert and encoder
 * argument errors.
 */
package com.teltara.solution.secukeypad.mweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teltara.solution.secukeypad.mweb.web.tag.MSecuKeyPadScript;
import com.teltara.solution.secukeypad.mweb.web.tag.MSecuKeypadHidden;
import com.teltara.solution.secukeypad.mweb.web.tag.MSecuKeypadMap;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;


import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;

/** The mobile keypad as a JSP page (encoder + three tags) and its form handler (decoder) use it. */
public class MSecuKeypadTest {

	/**
	 * Sent as the User-Agent on every encoder request.
	 */
	private static final String ANDROID = "Mozilla/5.0 (Linux; Android 14) Mobile";

	private final MockHttpSession session = new MockHttpSession();
	/**
	 * Not final because the licence test replaces it before rendering.
	 */
	private MockServletContext context = new MockServletContext();

	private MSecuKeypadEncoder encoder(boolean keepSession, int type, String input, String useYnType) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest(context);
		request.setSession(session);
		request.addHeader("User-Agent", ANDROID);
		MSecuKeypadEncoder encoder = new MSecuKeypadEncoder(request, new MockHttpServletResponse(), context, keepSession);
		encoder.addSecuKeypad(type);
		encoder.setInputForm(type, new String[] {input});
		// "useKpd" names the checkbox field that submit fills with Y or N.
		encoder.setInputUseYN(type, useYnType, "useKpd");
		return encoder;
	}

	private TagPage render(MSecuKeypadEncoder encoder, HashMap<String, String> options) throws Exception {
		// init must run before any tag renders.
		encoder.init(options);
		// Digests are 40 hex characters and field names start with "_M_SECU_KEYPAD_".
		return new TagPage(context, encoder, "_M_SECU_KEYPAD_", 40, new MSecuKeypadHidden(), new MSecuKeyPadScript(), new MSecuKeypadMap());
	}

	private MockHttpServletRequest submit(TagPage page, String text, String useKpd) {
		return page.submit(context, session, text, useKpd);
	}

	@Test
	public void numberKeypadRoundTrip() throws Exception {
		TagPage page = render(encoder(false, 11, "pin", "M_USEYN_TYPE_CHECKBOX"), new HashMap<>());
		// The number keypad yields one digest per digit.
		assertEquals(10, page.digests.size());
		assertTrue(page.hidden.contains("value=\"pin\""));
		// The script is written through document.write of hex bytes; unhex appends the decoded
		// text so it can be searched.
		assertTrue(page.script.contains("document.write(u8d(h2b("));
		assertTrue(TagPage.unhex(page.script).contains(".put = function(secuString, dumy)"));
		assertEquals("123", MSecuKeypadDecoder.decode(submit(page, "123", "Y"), 11));
	}

	@Test
	public void alphabetKeypadRoundTrip() throws Exception {
		TagPage page = render(encoder(false, 1, "pin", "M_USEYN_TYPE_CHECKBOX"), new HashMap<>());
		// The alphabet keypad yields 95 digests, one per key label.
		assertEquals(95, page.digests.size());
		assertFalse(TagPage.unhex(page.map).contains("vSecuKpd.isFF"));
		// The text includes a space and the characters escaped in alt attributes (" and <), so the
		// label unescaping is also exercised.
		String text = "aZ3! ~\"<";
		assertEquals(text, MSecuKeypadDecoder.decode(submit(page, text, "Y"), 1));
	}

	@Test
	public void decoderPaths() throws Exception {
		TagPage page = render(encoder(false, 11, "pin", "M_USEYN_TYPE_CHECKBOX"), new HashMap<>());
		MockHttpServletRequest unused = submit(page, "42", "N");
		// With the checkbox at N the decoder returns the plain field value instead of decoding the
		// hash.
		assertEquals("plain", MSecuKeypadDecoder.decode(unused, 11));
		assertFalse(MSecuKeypadDecoder.isUseYn(unused, 11));
		assertEquals("pin", MSecuKeypadDecoder.getInputName(unused, 11));
		assertEquals("plain", MSecuKeypadDecoder.getInputValue(unused, 11));
		MockHttpServletRequest used = submit(page, "42", "Y");
		assertTrue(MSecuKeypadDecoder.isUseYn(used, 11));
		// Two keys at 40 hex characters each give 80.
		assertEquals(80, MSecuKeypadDecoder.getHashValue(used, 11).length());

		expectError("UNDEFINED_SECU_KEYPAD_TYPE", () -> MSecuKeypadDecoder.decode(used, 99));
		// Type 1 was never registered, so the session has no key for it.
		expectError("NOT_FOUND_SESSION_KEY", () -> MSecuKeypadDecoder.decode(used, 1));
		expectError("DECODE_EXCEPTION", () -> MSecuKeypadDecoder.decode(used, 11, "abc"));
		MSecuKeypadDecoder.dispose(used);
		// dispose removes the session keys, so the same request no longer decodes.
		expectError("NOT_FOUND_SESSION_KEY", () -> MSecuKeypadDecoder.decode(used, 11));
	}

	@Test
	public void hashStringForNativeApp() throws Exception {
		MSecuKeypadEncoder encoder = encoder(false, 11, "pin", "M_USEYN_TYPE_CHECKBOX");
		encoder.init(new HashMap<>());
		String hash = encoder.getHashString(11);
		assertTrue(hash.startsWith("011"));
		// Three-digit type, 24-character seed, then ten 40-character chunks: 427 in all.
		assertEquals(3 + 24 + 10 * 40, hash.length());
		// chunk j holds the digest of digit (j + k + 1) % 10, k taken from the first noise byte
		int k = Integer.parseInt(hash.substring(3, 5), 16) % 10;
		StringBuilder typed = new StringBuilder();
		for (int digit : new int[] {7, 0, 5}) {
			int j = ((digit - k - 1) % 10 + 10) % 10;
			// Chunk j starts at 27 + j*40, since 27 is the type plus the seed.
			typed.append(hash, 27 + j * 40, 27 + (j + 1) * 40);
		}
		MockHttpServletRequest request = new MockHttpServletRequest(context);
		request.setSession(session);
		// A request with no form fields still decodes, because the hash is passed in and the key
		// comes from the shared session.
		assertEquals("705", MSecuKeypadDecoder.decode(request, 11, typed.toString()));
	}

	@Test
	public void testModeAndKeepSession() throws Exception {
		HashMap<String, String> options = new HashMap<>();
		options.put("M_SECU_KEYPAD_TEST_MODE", "M_TRUE");
		TagPage first = render(encoder(false, 11, "pin", "M_USEYN_TYPE_CHECKBOX"), options);
		// Test mode uses the first fixed pair: its second entry becomes the namespace and its
		// first becomes the session value for type 11.
		assertEquals(MSecuKeypadConstant.TEST_MODE_KEYS[0][1], first.ns());
		Map<?, ?> keys = (Map<?, ?>) session.getAttribute("M_YHDATABASE_YSECUKEYPAD");
		assertEquals(MSecuKeypadConstant.TEST_MODE_KEYS[0][0], keys.get("M_SECU_KEYPAD_ATR_11"));

		// The second encoder keeps the session, and its script omits the h2b function; both pages
		// still decode afterwards, so the first page's session entry survives.
		TagPage second = render(encoder(true, 1, "word", "M_USEYN_TYPE_CHECKBOX"), new HashMap<>());
		assertFalse(second.script.contains("function h2b"));
		assertEquals("90", MSecuKeypadDecoder.decode(submit(first, "90", "Y"), 11));
		assertEquals("Hi", MSecuKeypadDecoder.decode(submit(second, "Hi", "Y"), 1));
	}

	@Test
	public void licenceCheckStaysInForce() throws Exception {
		String alert = "alert(\"라이센스";
		TagPage missing = render(encoder(false, 11, "pin", "M_USEYN_TYPE_CHECKBOX"), new HashMap<>());
		// The default mock context has no licence resource, so the script carries the licence
		// alert.
		assertTrue(TagPage.unhex(missing.script).contains(alert));

		context = new MockServletContext() {
			@Override
			public InputStream getResourceAsStream(String path) {
				// Every resource read returns the same bytes, which are not a valid licence.
				return new ByteArrayInputStream("not a licence".getBytes(StandardCharsets.UTF_8));
			}
		};
		TagPage malformed = render(encoder(false, 11, "pin", "M_USEYN_TYPE_CHECKBOX"), new HashMap<>());
		assertTrue(TagPage.unhex(malformed.script).contains(alert));
		// Decoding still works while the licence alert is shown.
		assertEquals("31", MSecuKeypadDecoder.decode(submit(malformed, "31", "Y"), 11));
	}

	@Test
	public void encoderErrors() throws Exception {
		MSecuKeypadEncoder encoder = encoder(false, 11, "pin", "M_USEYN_TYPE_FOCUS");
		// Each call breaks one rule: a type added twice, an unregistered type, an unknown use
		// type, a radio type given an extra key name, and toggle options on a checkbox-type
		// keypad.
		expectError("DUPLICATED_SECU_KEYPAD_TYPE", () -> encoder.addSecuKeypad(11));
		expectError("NOT_FOUND_CLASS_INSTANCE", () -> encoder.setInputForm(1, new String[] {"x"}));
		expectError("UNDEFINED_USE_TYPE", () -> encoder.setInputUseYN(11, "M_USEYN_TYPE_SELECT"));
		expectError("NEED_INPUT_USEYN_KEY", () -> encoder.setInputUseYN(11, "M_USEYN_TYPE_RADIO", "useKpd"));
		expectError("UNSUPPORTED_OPTIONS", () -> encoder.setToggleOptions(11, true));
	}

	private interface Call {
		void run() throws Exception;
	}

	/**
	 * Passes only for an MSecuKeypadException with the given code; returning normally fails, and
	 * any other exception is rethrown as an AssertionError.
	 */
	private static void expectError(String code, Call call) {
		try {
			call.run();
			fail("expected " + code);
		} catch (MSecuKeypadException e) {
			assertEquals(code, e.getErrCode());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
