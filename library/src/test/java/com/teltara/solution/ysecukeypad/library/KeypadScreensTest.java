/*
 * Drives the qwerty pad, the number pad and the number-pad view under Robolectric, starting each
 * with the extras a host app sends. Those extras are a hash string (three-character type,
 * 24-character seed, then 24-character key chunks), length limits, a label and an orientation
 * flag. Keys are found by their tag and pressed with a down/up touch pair, while control buttons
 * are clicked by id. Each test reads the result code and the inputValue and inputHash extras once
 * the screen finishes. Malformed hashes end with RESULT_CANCELED and a code extra, and the last
 * test checks the rounded-corner popup bitmap.
 */
package com.teltara.solution.ysecukeypad.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.teltara.solution.ysecukeypad.library.common.CommonUtil;
import com.teltara.solution.ysecukeypad.library.keypad.YSecuKeypadNumberPadActivity;
import com.teltara.solution.ysecukeypad.library.keypad.YSecuKeypadNumberPadView;
import com.teltara.solution.ysecukeypad.library.keypad.YSecuKeypadQwertyPadActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The three keypad screens, each started by an Intent as a host app starts it. */
@RunWith(RobolectricTestRunner.class)
public class KeypadScreensTest {

	/**
	 * Each seed is 24 hex characters; the chunk each key gives depends on it, so the expected
	 * chunk numbers below hold only for these seeds.
	 */
	private static final String QWERTY_SEED = "0102030405060708090a0000";
	private static final String NUMBER_SEED = "0d0000000000000000000000";

	/** Chunk n: n written with two digits, twelve times. */
	private static String chunk(int n) {
		// Every chunk is 24 characters and differs from every other, so the returned hash shows
		// which chunks were picked: chunk(7) is "07" repeated twelve times.
		return String.format("%02d", n).repeat(12);
	}

	private static String hash(String type, String seed, int chunks) {
		// Layout is type, then seed, then chunks; the qwerty tests pass 95 chunks and the number
		// pads 10.
		StringBuilder sb = new StringBuilder(type).append(seed);
		for (int i = 0; i < chunks; i++) {
			sb.append(chunk(i));
		}
		return sb.toString();
	}

	private static <T extends Activity> T start(Class<T> screen, String yskhash, int minLength, int maxLength, boolean landscape) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
				.putExtra("yskhash", yskhash).putExtra("minLength", minLength).putExtra("maxLength", maxLength)
				.putExtra("labelText", "PIN").putExtra("isLandScape", landscape);
		// setup() runs the activity through create, start and resume so that its views exist
		// before keys are searched.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void touch(View key) {
		// Keys are pressed with a down then an up event at (0,0); control buttons use click()
		// instead.
		key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** The key button whose tag is the given key position (qwerty) or digit (number pads). */
	private static Button key(Activity activity, int tag) {
		Button found = find(activity.getWindow().getDecorView(), tag);
		assertNotNull("no key " + tag, found);
		return found;
	}

	private static Button find(View view, int tag) {
		// Integer.valueOf(tag).equals(...) is false for untagged views or non-Integer tags, so no
		// null check is needed.
		if (view instanceof Button && Integer.valueOf(tag).equals(view.getTag())) {
			return (Button) view;
		}
		// Depth-first search; the first matching button wins.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = find(((ViewGroup) view).getChildAt(i), tag);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void click(Activity activity, int id) {
		// performClick returns true only when a click listener ran, so this also checks that one
		// is attached.
		assertTrue(activity.findViewById(id).performClick());
	}

	private static Intent result(Activity activity, int code) {
		// The screen must have called finish before its result code and Intent are read.
		assertTrue(activity.isFinishing());
		assertEquals(code, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent();
	}

	@Test
	public void qwertyKeypadTypesAndConfirms() {
		YSecuKeypadQwertyPadActivity pad = start(YSecuKeypadQwertyPadActivity.class, hash("002", QWERTY_SEED, 95), 0, 10, false);
		touch(key(pad, 20)); // a
		touch(key(pad, 0)); // 1
		// Shift shows as selected, and afterwards key 10 enters an uppercase Q.
		click(pad, R.id.btn_ysk_shift);
		assertTrue(pad.findViewById(R.id.btn_ysk_shift).isSelected());
		touch(key(pad, 10)); // Q
		click(pad, R.id.btn_ysk_spacebar);
		// In symbol mode, key 0 enters '!' and key 29 enters '~'.
		click(pad, R.id.btn_ysk_symbol);
		touch(key(pad, 0)); // !
		touch(key(pad, 29)); // ~
		click(pad, R.id.btn_ysk_del);
		click(pad, R.id.btn_ysk_rearrange);
		// Rearranging does not end the screen.
		assertFalse(pad.isFinishing());
		click(pad, R.id.btn_ysk_confirm);
		Intent data = result(pad, Activity.RESULT_OK);
		// inputValue shows each kept character by its class, lowercase as a, digit as 0, uppercase
		// as A and anything else as _: a,1,Q,space,! after deleting ~ gives "a0A__".
		assertEquals("a0A__", data.getStringExtra("inputValue"));
		// One chunk per kept key, in typing order; the rearrange after typing leaves the already
		// entered chunks unchanged.
		assertEquals(chunk(26) + chunk(9) + chunk(50) + chunk(84) + chunk(41), data.getStringExtra("inputHash"));
	}

	@Test
	public void qwertyKeypadSubmitsAtMaxLengthAndCancels() {
		YSecuKeypadQwertyPadActivity pad = start(YSecuKeypadQwertyPadActivity.class, hash("002", QWERTY_SEED, 95), 0, 2, false);
		// With maxLength 2, the second key finishes the screen with RESULT_OK without pressing
		// confirm; the same key gives the same chunk both times.
		touch(key(pad, 35)); // m: row 3 key 6, turned by seed byte 4
		assertFalse(pad.isFinishing());
		touch(key(pad, 35));
		assertEquals(chunk(31) + chunk(31), result(pad, Activity.RESULT_OK).getStringExtra("inputHash"));

		YSecuKeypadQwertyPadActivity cancelled = start(YSecuKeypadQwertyPadActivity.class, hash("002", QWERTY_SEED, 95), 0, 10, false);
		click(cancelled, R.id.btn_ysk_cancel);
		result(cancelled, Activity.RESULT_CANCELED);
	}

	@Test
	@Config(qualifiers = "land")
	public void qwertyKeypadBuildsLandscapeLayout() {
		// Both the "land" qualifier and isLandScape true are set for the landscape layout.
		YSecuKeypadQwertyPadActivity pad = start(YSecuKeypadQwertyPadActivity.class, hash("002", QWERTY_SEED, 95), 0, 10, true);
		RelativeLayout.LayoutParams confirm = (RelativeLayout.LayoutParams) pad.findViewById(R.id.btn_ysk_confirm).getLayoutParams();
		// In landscape the confirm button is placed to the right of the input box.
		assertEquals(R.id.et_input_box, confirm.getRules()[RelativeLayout.RIGHT_OF]);
		// No action bar over the layout; every button shows its word in full and in its own case.
		assertNull(pad.getActionBar());
		// Running the pre-draw listeners applies any text or style changes made there before the
		// asserts read them.
		pad.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
		assertEquals("확인", ((Button) pad.findViewById(R.id.btn_ysk_confirm)).getText().toString());
		assertEquals("취소", ((Button) pad.findViewById(R.id.btn_ysk_cancel)).getText().toString());
		Button a = key(pad, 20);
		// The key's text equals its content description, and a null transformation method means no
		// automatic upper-casing.
		assertEquals(a.getContentDescription().toString(), a.getText().toString());
		assertNull(a.getTransformationMethod());
		assertEquals(0, a.getPaddingLeft() + a.getPaddingTop());
		touch(key(pad, 20));
		click(pad, R.id.btn_ysk_confirm);
		// 'a' gives chunk 26 in landscape too, the same as in portrait.
		assertEquals(chunk(26), result(pad, Activity.RESULT_OK).getStringExtra("inputHash"));
	}

	@Test
	public void numberPadSubmitsAtMaxLength() {
		// Type "010" with 10 chunks and maxLength 4.
		YSecuKeypadNumberPadActivity pad = start(YSecuKeypadNumberPadActivity.class, hash("010", NUMBER_SEED, 10), 0, 4, false);
		for (int digit : new int[] {1, 2, 0, 9}) {
			touch(key(pad, digit));
		}
		Intent data = result(pad, Activity.RESULT_OK);
		// The number pad shows each digit as "0".
		assertEquals("0000", data.getStringExtra("inputValue"));
		// Under NUMBER_SEED these chunks fit chunk (d + 6) % 10 for digit d: 1→7, 2→8, 0→6, 9→5.
		assertEquals(chunk(7) + chunk(8) + chunk(6) + chunk(5), data.getStringExtra("inputHash"));
	}

	@Test
	public void numberPadKeepsMinLengthDeletesAndRearranges() {
		YSecuKeypadNumberPadActivity pad = start(YSecuKeypadNumberPadActivity.class, hash("010", NUMBER_SEED, 10), 2, 6, false);
		touch(key(pad, 1));
		// One digit with minLength 2: confirm keeps the screen open and shows a toast starting
		// with the minimum, "2".
		click(pad, R.id.btn_ysk_confirm);
		assertFalse(pad.isFinishing());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("2"));
		touch(key(pad, 2));
		// Delete removes the 2 just typed.
		click(pad, R.id.btn_ysk_del);
		click(pad, R.id.btn_ysk_rearrange);
		Set<Object> digits = new HashSet<>();
		for (int digit = 0; digit < 10; digit++) {
			// After rearranging, each of the ten digits still has exactly one key.
			digits.add(key(pad, digit).getTag());
		}
		assertEquals(10, digits.size());
		touch(key(pad, 3));
		click(pad, R.id.btn_ysk_confirm);
		// Only 1 and 3 remain; 3 still gives chunk 9 after the rearrange, matching (3 + 6) % 10.
		assertEquals(chunk(7) + chunk(9), result(pad, Activity.RESULT_OK).getStringExtra("inputHash"));
	}

	@Test
	public void numberPadViewWaitsForDone() {
		YSecuKeypadNumberPadView pad = start(YSecuKeypadNumberPadView.class, hash("010", NUMBER_SEED, 10), 0, 4, false);
		for (int digit : new int[] {1, 2, 0, 9}) {
			touch(key(pad, digit));
		}
		assertFalse(pad.isFinishing());
		// Unlike the activity, the view does not finish at maxLength; the fifth digit is ignored,
		// so the result matches the number-pad test.
		touch(key(pad, 5)); // past maxLength: ignored
		click(pad, R.id.btn_ysk_confirm);
		Intent data = result(pad, Activity.RESULT_OK);
		assertEquals("0000", data.getStringExtra("inputValue"));
		assertEquals(chunk(7) + chunk(8) + chunk(6) + chunk(5), data.getStringExtra("inputHash"));
	}

	@Test
	public void badHashesAreRefusedWithTheirCodes() {
		// A non-numeric type gives 1005 and a trailing extra character gives 1006; the same codes
		// hold for "abc" and for five extra characters below.
		assertEquals("1005", result(start(YSecuKeypadQwertyPadActivity.class, hash("0x2", QWERTY_SEED, 95), 0, 10, false),
				Activity.RESULT_CANCELED).getStringExtra("code"));
		assertEquals("1006", result(start(YSecuKeypadQwertyPadActivity.class, hash("002", QWERTY_SEED, 95) + "0", 0, 10, false),
				Activity.RESULT_CANCELED).getStringExtra("code"));
		assertEquals("1005", result(start(YSecuKeypadNumberPadActivity.class, hash("abc", NUMBER_SEED, 10), 0, 4, false),
				Activity.RESULT_CANCELED).getStringExtra("code"));
		assertEquals("1006", result(start(YSecuKeypadNumberPadView.class, hash("010", NUMBER_SEED, 10) + "12345", 0, 4, false),
				Activity.RESULT_CANCELED).getStringExtra("code"));
		// A mapping without an entry for every key is refused.
		assertEquals("1006", result(start(YSecuKeypadNumberPadActivity.class, hash("010", NUMBER_SEED, 9), 0, 4, false),
				Activity.RESULT_CANCELED).getStringExtra("code"));
		// A hash that ends right after the seed, with no chunks, also gives 1006.
		assertEquals("1006", result(start(YSecuKeypadNumberPadView.class, hash("010", NUMBER_SEED, 0), 0, 4, false),
				Activity.RESULT_CANCELED).getStringExtra("code"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void keyPopupHasRoundCorners() {
		// NATIVE graphics mode makes the bitmap hold real drawn pixels: a solid blue 40×40 bitmap
		// whose corner must turn transparent with radius 14 while its centre stays blue.
		Bitmap key = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		key.eraseColor(Color.BLUE);
		Bitmap popup = CommonUtil.getRoundedCornerBitmap(RuntimeEnvironment.getApplication(), key, 14);
		assertEquals(0, Color.alpha(popup.getPixel(0, 0)));
		assertEquals(Color.BLUE, popup.getPixel(20, 20));
	}
}
