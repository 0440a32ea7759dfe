/*
 * Tests run the desktop keypad from start to finish. Each test builds a SecuKeypadEncoder on a
 * mock request, renders it through TagPage with the hidden, script and map tags, then submits
 * typed text and reads it back with SecuKeypadDecoder. The encoder stores its keys in the shared
 * session, and decoding succeeds only against that same session. Other tests check the error
 * codes, test mode, the licence alert and the hash string an app can use without the page.
 */
package com.teltara.solution.secukeypad.pcweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teltara.solution.secukeypad.mweb.TagPage;
import com.teltara.solution.secukeypad.mweb.codec.KeypadCodec;
import com.teltara.solution.secukeypad.pcweb.web.tag.SecuKeyPadScript;
import com.teltara.solution.secukeypad.pcweb.web.tag.SecuKeypadHidden;
import com.teltara.solution.secukeypad.pcweb.web.tag.SecuKeypadMap;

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

/** The desktop keypad as a JSP page (encoder + three tags) and its form handler (decoder) use it. */
public class SecuKeypadTest {

	/**
	 * Shared by every request in one test, because decoding needs the keys the encoder left in
	 * this session.
	 */
	private final MockHttpSession session = new MockHttpSession();
	/**
	 * Not final, because the licence test swaps in another context; encoder() and render() read
	 * the field when they are called, so only later calls see the swap.
	 */
	private MockServletContext context = new MockServletContext();

	/**
	 * Registers the keypad type first; calling setInputForm for a type that was never added raises
	 * NOT_FOUND_CLASS_INSTANCE.
	 */
	private SecuKeypadEncoder encoder(int type) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest(context);
		request.setSession(session);
		SecuKeypadEncoder encoder = new SecuKeypadEncoder(request, new MockHttpServletResponse(), context);
		encoder.addSecuKeypad(type);
		encoder.setInputForm(type, new String[] {"pin"});
		encoder.setInputUseYN(type, "USEYN_TYPE_CHECKBOX", "useKpd");
		return encoder;
	}

	/**
	 * The encoder is initialised before TagPage renders the tags from it.
	 */
	private TagPage render(SecuKeypadEncoder encoder, HashMap<String, Object> options) throws Exception {
		encoder.init(options);
		return new TagPage(context, encoder, "_SECU_KEYPAD_", 64, new SecuKeypadHidden(), new SecuKeyPadScript(), new SecuKeypadMap());
	}

	private MockHttpServletRequest submit(TagPage page, String text, String useKpd) {
		return page.submit(context, session, text, useKpd);
	}

	@Test
	public void numberKeypadRoundTrip() throws Exception {
		TagPage page = render(encoder(11), new HashMap<>());
		// The number keypad yields 10 key digests, against 95 for the alphabet keypad below.
		assertEquals(10, page.digests.size());
		String script = TagPage.unhex(page.script);
		assertTrue(script.contains("pwdHidden.length - 64)"));
		// The script must use the 64 step and no multiplier of 40.
		assertFalse(script.contains("* 40)"));
		assertEquals("4321", SecuKeypadDecoder.decode(submit(page, "4321", "Y"), 11));

		// Display type HIDE: the keypad in use shows the hidden area, the first keypad too.
		HashMap<String, Object> hide = new HashMap<>();
		hide.put("_SECU_KEYPAD_DISPLAY_TYPE", "HIDE");
		SecuKeypadEncoder hiding = encoder(11);
		// In HIDE mode the script shows the div under the encoder's own namespace once the keypad
		// is in use.
		assertTrue(TagPage.unhex(render(hiding, hide).script).contains(".isUseSecuKeypad()) {\n\t\tvSecuKpd.show(vSecuKpdEnc" + hiding.getNsEncoder() + "._secukpddiv);"));
	}

	@Test
	public void alphabetKeypadRoundTrip() throws Exception {
		TagPage page = render(encoder(1), new HashMap<>());
		assertEquals(95, page.digests.size());
		String script = TagPage.unhex(page.script);
		assertTrue(script.contains("pwdHidden.length - 64)"));
		String text = "Secu kpd9&>";
		assertEquals(text, SecuKeypadDecoder.decode(submit(page, text, "Y"), 1));
	}

	@Test
	public void decoderPaths() throws Exception {
		TagPage page = render(encoder(11), new HashMap<>());
		// With useKpd "N", decode returns the form's plain field ("plain") instead of decoding the
		// typed keys.
		MockHttpServletRequest unused = submit(page, "42", "N");
		assertEquals("plain", SecuKeypadDecoder.decode(unused, 11));
		assertFalse(SecuKeypadDecoder.isUseYn(unused, 11));
		assertEquals("pin", SecuKeypadDecoder.getInputName(unused, 11));
		assertEquals("plain", SecuKeypadDecoder.getInputValue(unused, 11));
		MockHttpServletRequest used = submit(page, "42", "Y");
		assertTrue(SecuKeypadDecoder.isUseYn(used, 11));
		// A hash value of 128 characters is returned for a used keypad.
		assertEquals(128, SecuKeypadDecoder.getHashValue(used, 11).length());

		// Type 21 was never defined, and type 1 has no key in this session, because only type 11
		// was registered.
		expectError("UNDEFINED_SECU_KEYPAD_TYPE", () -> SecuKeypadDecoder.decode(used, 21));
		expectError("NOT_FOUND_SESSION_KEY", () -> SecuKeypadDecoder.decode(used, 1));
		expectError("DECODE_EXCEPTION", () -> SecuKeypadDecoder.decode(used, 11, "abc"));
		// dispose drops the session keys, so the same request can no longer be decoded.
		SecuKeypadDecoder.dispose(used);
		expectError("NOT_FOUND_SESSION_KEY", () -> SecuKeypadDecoder.decode(used, 11));
	}

	@Test
	public void hashStringForNativeApp() throws Exception {
		SecuKeypadEncoder encoder = encoder(1);
		encoder.init(new HashMap<>());
		String hash = encoder.getHashString(1);
		assertTrue(hash.startsWith("001"));
		// row i of the grid starts after the rows before it; key j of row i sits at (j - offset_i) mod len, offset_i from noise byte i (+1 on row 0)
		StringBuilder typed = new StringBuilder();
		for (char c : "Ok7".toCharArray()) {
			// Keys start at offset 27, after the "001" prefix and the noise hex read at 3 + 2*row.
			// Each earlier row adds 64 characters per key.
			int start = 27, row = 0;
			while (new String(KeypadCodec.symbols[row]).indexOf(c) < 0) {
				start += 64 * KeypadCodec.symbols[row++].length;
			}
			int len = KeypadCodec.symbols[row].length;
			// Example: on row 0, a noise byte of 0x0d with len 10 gives 13 % 10 = 3, plus 1, so
			// offset 4.
			int offset = Integer.parseInt(hash.substring(3 + 2 * row, 5 + 2 * row), 16) % len + (row == 0 ? 1 : 0);
			// Adding len before the second mod keeps the index non-negative. A symbol at index 2
			// with offset 4 gives ((2-4)%10+10)%10 = 8, so the chunk is hash[539, 603).
			int at = ((new String(KeypadCodec.symbols[row]).indexOf(c) - offset) % len + len) % len;
			typed.append(hash, start + 64 * at, start + 64 * (at + 1));
		}
		// A bare request is enough here, because this decode overload takes the typed text
		// directly and needs only the session key.
		MockHttpServletRequest request = new MockHttpServletRequest(context);
		request.setSession(session);
		assertEquals("Ok7", SecuKeypadDecoder.decode(request, 1, typed.toString()));
	}

	@Test
	public void testModeUsesFixedKeys() throws Exception {
		HashMap<String, Object> options = new HashMap<>();
		options.put("SECU_KEYPAD_TEST_MODE", SecuKeypadConstant.SECU_KEYPAD_TRUE);
		TagPage page = render(encoder(11), options);
		// Test mode uses the fixed namespace and session key from TEST_MODE_KEYS row 0, so
		// decoding still works with them.
		assertEquals(SecuKeypadConstant.TEST_MODE_KEYS[0][1], page.ns());
		Map<?, ?> keys = (Map<?, ?>) session.getAttribute("YHDATABASE_YSECUKEYPAD");
		assertEquals(SecuKeypadConstant.TEST_MODE_KEYS[0][0], keys.get("SECU_KEYPAD_ATR_11"));
		assertEquals("90", SecuKeypadDecoder.decode(submit(page, "90", "Y"), 11));
	}

	@Test
	public void licenceCheckStaysInForce() throws Exception {
		String alert = "alert(\"라이센스";
		assertTrue(TagPage.unhex(render(encoder(11), new HashMap<>()).script).contains(alert));

		// Every resource read now returns non-licence text, yet the alert still appears and
		// decoding still succeeds.
		context = new MockServletContext() {
			@Override
			public InputStream getResourceAsStream(String path) {
				return new ByteArrayInputStream("zz-not-a-licence".getBytes(StandardCharsets.UTF_8));
			}
		};
		TagPage malformed = render(encoder(11), new HashMap<>());
		assertTrue(TagPage.unhex(malformed.script).contains(alert));
		assertEquals("31", SecuKeypadDecoder.decode(submit(malformed, "31", "Y"), 11));
	}

	@Test
	public void encoderErrors() throws Exception {
		SecuKeypadEncoder encoder = encoder(11);
		// Adding the same type twice is rejected.
		expectError("DUPLICATED_SECU_KEYPAD_TYPE", () -> encoder.addSecuKeypad(11));
		expectError("NOT_FOUND_CLASS_INSTANCE", () -> encoder.setInputForm(1, new String[] {"x"}));
		expectError("UNDEFINED_USE_TYPE", () -> encoder.setInputUseYN(11, "USEYN_TYPE_SELECT"));
	}

	private interface Call {
		void run() throws Exception;
	}

	/**
	 * The test passes only when a SecuKeypadException carries the expected code; other exceptions
	 * are rethrown as AssertionError, and no exception at all fails.
	 */
	private static void expectError(String code, Call call) {
		try {
			call.run();
			fail("expected " + code);
		} catch (SecuKeypadException e) {
			assertEquals(code, e.getErrCode());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
