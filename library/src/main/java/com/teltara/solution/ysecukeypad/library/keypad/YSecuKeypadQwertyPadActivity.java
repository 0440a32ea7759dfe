/*
 * Shows a full-screen QWERTY password pad that records each keystroke twice: as a masked character
 * in its input box, and as a 24-character chunk cut from a hash the caller supplies. Both are
 * returned to the caller. onCreate reads the intent extras and builds the first layout through
 * onConfigurationChanged. It then checks the hash and has parseKeyTable split it into ten rotated
 * rows of chunks. Character keys go to onTouch and function buttons to onClick; both append
 * through appendKey and lookupKeyChunk and share inputValue, printString and encryptedInput.
 * switchKeyboard repaints the keys for each mode, and randomizeKeyMargins shifts keys within their
 * rows.
 */
package com.teltara.solution.ysecukeypad.library.keypad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.teltara.solution.ysecukeypad.library.common.CommonUtil;
import com.teltara.solution.ysecukeypad.library.common.Constant;

/**
 * The activity is its own click listener for the function buttons and its own touch listener for
 * the 36 character keys. onClick tells buttons apart by comparing view ids, and onTouch reads the
 * Integer tag each key button carries.
 */
public class YSecuKeypadQwertyPadActivity extends Activity implements OnClickListener, OnTouchListener {

	/**
	 * Root view of whichever layout was built last. Each rebuild replaces it, and onTouch measures
	 * it and places the preview inside it.
	 */
	private RelativeLayout rootLayout = null;
	/**
	 * True while capital letters are active. onTouch, appendKey and switchKeyboard read it to
	 * choose faces, characters and chunk rows. Choosing symbol or English mode clears it, and
	 * every rebuild resets it to false.
	 */
	private boolean shiftOn = false;
	/**
	 * Raw yskhash extra: three type characters, a 24-character seed, then 24-character key chunks.
	 * It stays null when no extras arrive, and the type check in onCreate rejects that with code
	 * 1005.
	 */
	private String keypadHash = null;
	private String labelText = null;
	/**
	 * Character limit from the maxLength extra, applied both as the input box filter and in the
	 * length checks. It stays 0 when no extras arrive; then an empty box already counts as full,
	 * so character-key touches add nothing.
	 */
	private int maxLength = 0;

	/**
	 * Id names for the 36 character keys in screen order: ten digits, then letter rows of ten,
	 * nine and seven keys. Index i here is the same key as index i in every image, description and
	 * character array below, and as the tag on the button. All of these arrays must therefore keep
	 * 36 entries in the same order.
	 */
	private final String[] keyIds = { "R.id.btn_ysk_key_1", "R.id.btn_ysk_key_2", "R.id.btn_ysk_key_3", "R.id.btn_ysk_key_4",
			"R.id.btn_ysk_key_5", "R.id.btn_ysk_key_6", "R.id.btn_ysk_key_7", "R.id.btn_ysk_key_8",
			"R.id.btn_ysk_key_9", "R.id.btn_ysk_key_0", "R.id.btn_ysk_key_11", "R.id.btn_ysk_key_12",
			"R.id.btn_ysk_key_13", "R.id.btn_ysk_key_14", "R.id.btn_ysk_key_15", "R.id.btn_ysk_key_16",
			"R.id.btn_ysk_key_17", "R.id.btn_ysk_key_18", "R.id.btn_ysk_key_19", "R.id.btn_ysk_key_20",
			"R.id.btn_ysk_key_21", "R.id.btn_ysk_key_22", "R.id.btn_ysk_key_23", "R.id.btn_ysk_key_24",
			"R.id.btn_ysk_key_25", "R.id.btn_ysk_key_26", "R.id.btn_ysk_key_27", "R.id.btn_ysk_key_28",
			"R.id.btn_ysk_key_29", "R.id.btn_ysk_key_30", "R.id.btn_ysk_key_31", "R.id.btn_ysk_key_32",
			"R.id.btn_ysk_key_33", "R.id.btn_ysk_key_34", "R.id.btn_ysk_key_35", "R.id.btn_ysk_key_36" };
	/**
	 * Lower-case key faces by key index. The first ten are the digit faces, and upperImages
	 * repeats them, so digits look the same whether or not shift is on.
	 */
	private final String[] lowerImages = { "R.drawable.ysk_num_1", "R.drawable.ysk_num_2", "R.drawable.ysk_num_3",
			"R.drawable.ysk_num_4", "R.drawable.ysk_num_5", "R.drawable.ysk_num_6", "R.drawable.ysk_num_7",
			"R.drawable.ysk_num_8", "R.drawable.ysk_num_9", "R.drawable.ysk_num_0", "R.drawable.ysk_lower_q",
			"R.drawable.ysk_lower_w", "R.drawable.ysk_lower_e", "R.drawable.ysk_lower_r", "R.drawable.ysk_lower_t",
			"R.drawable.ysk_lower_y", "R.drawable.ysk_lower_u", "R.drawable.ysk_lower_i", "R.drawable.ysk_lower_o",
			"R.drawable.ysk_lower_p", "R.drawable.ysk_lower_a", "R.drawable.ysk_lower_s", "R.drawable.ysk_lower_d",
			"R.drawable.ysk_lower_f", "R.drawable.ysk_lower_g", "R.drawable.ysk_lower_h", "R.drawable.ysk_lower_j",
			"R.drawable.ysk_lower_k", "R.drawable.ysk_lower_l", "R.drawable.ysk_lower_z", "R.drawable.ysk_lower_x",
			"R.drawable.ysk_lower_c", "R.drawable.ysk_lower_v", "R.drawable.ysk_lower_b", "R.drawable.ysk_lower_n",
			"R.drawable.ysk_lower_m" };
	/**
	 * Upper-case faces used by switchKeyboard and the touch preview while shiftOn is true. Entries
	 * 10 to 35 follow the same letter order as lowerImages.
	 */
	private final String[] upperImages = { "R.drawable.ysk_num_1", "R.drawable.ysk_num_2", "R.drawable.ysk_num_3",
			"R.drawable.ysk_num_4", "R.drawable.ysk_num_5", "R.drawable.ysk_num_6", "R.drawable.ysk_num_7",
			"R.drawable.ysk_num_8", "R.drawable.ysk_num_9", "R.drawable.ysk_num_0", "R.drawable.ysk_upper_q",
			"R.drawable.ysk_upper_w", "R.drawable.ysk_upper_e", "R.drawable.ysk_upper_r", "R.drawable.ysk_upper_t",
			"R.drawable.ysk_upper_y", "R.drawable.ysk_upper_u", "R.drawable.ysk_upper_i", "R.drawable.ysk_upper_o",
			"R.drawable.ysk_upper_p", "R.drawable.ysk_upper_a", "R.drawable.ysk_upper_s", "R.drawable.ysk_upper_d",
			"R.drawable.ysk_upper_f", "R.drawable.ysk_upper_g", "R.drawable.ysk_upper_h", "R.drawable.ysk_upper_j",
			"R.drawable.ysk_upper_k", "R.drawable.ysk_upper_l", "R.drawable.ysk_upper_z", "R.drawable.ysk_upper_x",
			"R.drawable.ysk_upper_c", "R.drawable.ysk_upper_v", "R.drawable.ysk_upper_b", "R.drawable.ysk_upper_n",
			"R.drawable.ysk_upper_m" };
	/**
	 * Faces shown in symbol mode, one per key position. They replace the digits as well as the
	 * letters, so in that mode the whole 36-key grid types symbols.
	 */
	private final String[] symbolImages = { "R.drawable.ysk_symbol_1", "R.drawable.ysk_symbol_2", "R.drawable.ysk_symbol_3",
			"R.drawable.ysk_symbol_4", "R.drawable.ysk_symbol_5", "R.drawable.ysk_symbol_6", "R.drawable.ysk_symbol_7",
			"R.drawable.ysk_symbol_8", "R.drawable.ysk_symbol_9", "R.drawable.ysk_symbol_10",
			"R.drawable.ysk_symbol_11", "R.drawable.ysk_symbol_12", "R.drawable.ysk_symbol_13",
			"R.drawable.ysk_symbol_14", "R.drawable.ysk_symbol_15", "R.drawable.ysk_symbol_16",
			"R.drawable.ysk_symbol_17", "R.drawable.ysk_symbol_18", "R.drawable.ysk_symbol_19",
			"R.drawable.ysk_symbol_20", "R.drawable.ysk_symbol_21", "R.drawable.ysk_symbol_22",
			"R.drawable.ysk_symbol_23", "R.drawable.ysk_symbol_24", "R.drawable.ysk_symbol_25",
			"R.drawable.ysk_symbol_26", "R.drawable.ysk_symbol_27", "R.drawable.ysk_symbol_28",
			"R.drawable.ysk_symbol_29", "R.drawable.ysk_symbol_30", "R.drawable.ysk_symbol_31",
			"R.drawable.ysk_symbol_32", "R.drawable.ysk_symbol_33", "R.drawable.ysk_symbol_34",
			"R.drawable.ysk_symbol_35", "R.drawable.ysk_symbol_36" };
	/**
	 * Accessibility text for the lower-case layout, set as each key's content description. The
	 * digit entries are the bare digit; each letter entry is the letter followed by a comma and
	 * one more character.
	 */
	private final String[] lowerDescriptions = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "q, \u3142", "w, \u3148", "e, \u3137",
			"r, \u3131", "t, \u3145", "y, \u315b", "u, \u3155", "i, \u3151", "o, \u3150", "p, \u3154", "a, \u3141",
			"s, \u3134", "d, \u3147", "f, \u3139", "g, \u314e", "h, \u3157", "j, \u3153", "k, \u314f", "l, \u3163",
			"z, \u314b", "x, \u314c", "c, \u314a", "v, \u314d", "b, \u3160", "n, \u315c", "m, \u3161" };
	/**
	 * Characters that appendKey writes into the visible box for each key index when neither shift
	 * nor symbol mode is active.
	 */
	private final String[] lowerChars = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "q", "w", "e", "r", "t", "y", "u",
			"i", "o", "p", "a", "s", "d", "f", "g", "h", "j", "k", "l", "z", "x", "c", "v", "b", "n", "m" };
	/**
	 * Content descriptions that switchKeyboard applies when shift is switched on. They are
	 * index-aligned with upperChars and upperImages.
	 */
	private final String[] upperDescriptions = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "Q, \u3143", "W, \u3149", "E, \u3138",
			"R, \u3132", "T, \u3146", "Y, \u315b", "U, \u3155", "I, \u3151", "O, \u3152", "P, \u3156", "A, \u3141",
			"S, \u3134", "D, \u3147", "F, \u3139", "G, \u314e", "H, \u3157", "J, \u3153", "K, \u314f", "L, \u3163",
			"Z, \u314b", "X, \u314c", "C, \u314a", "V, \u314d", "B, \u3160", "N, \u315c", "M, \u3161" };
	/**
	 * Characters appendKey writes while shiftOn is true. The digit positions are the same as in
	 * lowerChars.
	 */
	private final String[] upperChars = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "Q", "W", "E", "R", "T", "Y", "U",
			"I", "O", "P", "A", "S", "D", "F", "G", "H", "J", "K", "L", "Z", "X", "C", "V", "B", "N", "M" };
	/**
	 * Content descriptions for symbol mode, index-aligned with symbolChars. The last four entries
	 * repeat the descriptions of entries 3, 2, 1 and 0, because those keys repeat the same
	 * symbols.
	 */
	private final String[] symbolDescriptions = { "\ub290\ub08c\ud45c", "\uace8\ubc45\uc774", "\uc0f5", "Dollar", "Percent",
			"\uc0bd\uc785 \uae30\ud638", "Ampersand", "\ubcc4\ud45c", "\uc67c\ucabd \uad04\ud638",
			"\uc624\ub978\ucabd \uad04\ud638", "Minus", "\uac19\uc74c", "Plus", "\uc67c\ucabd \uc911\uad04\ud638",
			"\uc624\ub978\ucabd \uc911\uad04\ud638", "\uc67c\ucabd \ub300\uad04\ud638",
			"\uc624\ub978\ucabd \ub300\uad04\ud638", "Backslash", "Colon", "Semicolon", "\ub530\uc634\ud45c",
			"Apostrophe", "\ub2e4\uc74c\ubcf4\ub2e4 \uc791\uc74c", "\ub2e4\uc74c\ubcf4\ub2e4 \ud07c", "\uc27c\ud45c",
			"\ub9c8\uce68\ud45c", "Slash", "\ubb3c\uc74c\ud45c", "\uc138\ub85c\uc904", "\ubb3c\uacb0 \uae30\ud638",
			"\uc5b5\uc74c \uae30\ud638", "\ubc11\uc904", "Dollar", "\uc0f5", "\uace8\ubc45\uc774", "\ub290\ub08c\ud45c" };
	/**
	 * Characters typed in symbol mode. Positions 32 to 35 repeat $, #, @ and !, and onTouch sends
	 * them to the same keyTable cells as positions 3, 2, 1 and 0. A repeated symbol therefore
	 * yields the same chunk whichever of its two keys is pressed.
	 */
	private final String[] symbolChars = { "!", "@", "#", "$", "%", "^", "&", "*", "(", ")", "-", "=", "+", "{", "}", "[", "]",
			"\\", ":", ";", "\"", "'", "<", ">", ",", ".", "/", "?", "|", "~", "`", "_", "$", "#", "@", "!" };

	/**
	 * Only ever compared with the ids of the symbol and English buttons. Since the code tests only
	 * for the symbol id, a value of 0 after onConfigurationChanged behaves like English mode for
	 * typing and lets the English button repaint the keys.
	 */
	private int currentMode = 0; // 현재 모드 버튼의 리소스 id, 0이면 미선택

	/**
	 * Holds the seed text and chunk text split from the hash. onCreate creates it only after both
	 * have passed their checks, and parseKeyTable reads both fields.
	 */
	private KeypadData keypadData = null;
	/**
	 * Ten rows of 24-character chunks built by parseKeyTable and read through lookupKeyChunk. Row
	 * 0 serves digits, rows 1 to 3 the lower-case letter rows and row 4 the digit-position
	 * symbols. Rows 5 to 7 serve upper case, and rows 8 and 9 the remaining symbols plus the
	 * space.
	 */
	private String[][] keyTable = null;
	/**
	 * Chunks per keyTable row. They add up to 95, the minimum chunk count onCreate demands. The
	 * letter rows (10, 10, 9, 7) match the keys on screen, and row 9 has 13 so it can hold twelve
	 * symbol positions plus the space at key 12.
	 */
	private final int[] keyCounts = { 10, 10, 9, 7, 10, 10, 9, 7, 10, 13 };

	/**
	 * One 24-character chunk per keystroke, in typing order. It is created on the first key and
	 * returned as inputHash; delete trims its last 24 characters.
	 */
	private StringBuffer encryptedInput = null;
	/**
	 * Display width in pixels, refreshed in onConfigurationChanged and on each key press. Every
	 * size table and every margin table branches on it.
	 */
	private int screenWidth;
	/**
	 * Pixel height of the bottom keypad area; it becomes the fixed height of that area's
	 * LayoutParams in both builders.
	 */
	private int keyboardHeight;
	/**
	 * From the isLandScape extra. When false, the pad requests portrait and only the portrait
	 * tables and portrait builder are used.
	 */
	private boolean landscape = false;

	/**
	 * Pixel sizes for each kind of button. onConfigurationChanged recomputes them together before
	 * a layout is built, and each width and height pair feeds one LayoutParams in the builders.
	 */
	private int keyWidth;
	private int keyHeight;
	private int shiftWidth;
	private int shiftHeight;
	private int deleteWidth;
	private int deleteHeight;
	private int symbolWidth;
	private int symbolHeight;
	private int englishWidth;
	private int englishHeight;
	private int spacebarWidth;
	private int spacebarHeight;
	private int rearrangeWidth;
	private int rearrangeHeight;

	/**
	 * Enlarged key preview shown while a key is held. Each layout creates it hidden, and onTouch
	 * sizes it, moves it above the touched key and brings it to the front.
	 */
	private ImageView popupImage = null;

	/**
	 * Set once in onCreate from CommonUtil.isTablet. It only splits the widest branches of the
	 * size and margin tables.
	 */
	private boolean isTablet = false;

	/**
	 * Reads the extras, builds the first layout, then checks and splits the hash. The layout is
	 * built before any checking, so on a bad hash the activity still shows content briefly before
	 * finishing with its error result.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtil.showDescriptionsAsText(getWindow().getDecorView());

		isTablet = CommonUtil.isTablet(getApplicationContext());
		Log.d("isTablet", isTablet + "");
		// 처음 시작 모드를 영문으로 설정
		currentMode = CommonUtil.getResource("R.id.btn_ysk_english", this);

		// Intent로 전달된 값을 읽어낸다.
		Bundle extras = getIntent().getExtras();
		// Without extras, keypadHash stays null and maxLength stays 0. The type check below turns
		// the null hash into error 1005.
		if (extras != null) {
			keypadHash = extras.getString("yskhash");
			maxLength = extras.getInt("maxLength");
			landscape = extras.getBoolean("isLandScape");
			labelText = extras.getString("labelText");
		}

		// Called directly so the first layout uses the same size tables as later configuration
		// changes. It also resets currentMode and shiftOn, overriding the English mode set just
		// above.
		onConfigurationChanged(getResources().getConfiguration());

		// 해시 구성: 앞 3자리 키패드 타입, 다음 24자리 hex seed, 나머지 24자 단위 키 청크
		// No hash, or one too short for its type and 24-character seed, has no type (1005).
		String keypadType = this.keypadHash == null || this.keypadHash.length() < 27 ? "" : this.keypadHash.substring(0, 3);
		// parseInt throws for the empty type produced by a short hash and for any non-numeric
		// prefix; both end in result code 1005. A prefix such as 012 parses to 12 and passes.
		int type = 0;
		try {
			type = Integer.parseInt(keypadType);
		} catch (NumberFormatException e) {
			Bundle mBundle = new Bundle();
			Intent mIntent = new Intent();

			mBundle.putString("code", "1005");
			mBundle.putString("message", "\ud0a4\ud328\ub4dc\uc758 \ud0c0\uc785\uc774 \uc815\ud655\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
			mIntent.putExtras(mBundle);

			// The caller receives RESULT_CANCELED with code and message extras. The return stops
			// onCreate before any key data is built.
			setResult(RESULT_CANCELED, mIntent);
			finish();
			return;
		}

		// A type that parses but is zero or negative, such as 000 or -01, fails with the same code
		// and message.
		if (type <= 0) {
			Bundle mBundle = new Bundle();
			Intent mIntent = new Intent();

			mBundle.putString("code", "1005");
			mBundle.putString("message", "\ud0a4\ud328\ub4dc\uc758 \ud0c0\uc785\uc774 \uc815\ud655\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
			mIntent.putExtras(mBundle);

			setResult(RESULT_CANCELED, mIntent);
			finish();
			return;
		}

		// Characters 3 to 26 are the 24-character seed, and everything from index 27 on is chunk
		// data. Both substrings are in range because the length test before parsing required at
		// least 27 characters.
		String seed = this.keypadHash.substring(3, 27);
		String encryptedKeys = this.keypadHash.substring(27);
		if (encryptedKeys != null) {
			// Trimmed before the size checks, so surrounding whitespace neither counts toward the
			// length nor breaks the multiple-of-24 rule.
			encryptedKeys = encryptedKeys.trim();

			// Every key of the ten rows (95 in all) needs its 24-character chunk, so a shorter part is refused too.
			if (encryptedKeys.length() < 95 * 24 || encryptedKeys.length() % 24 != 0) {
				// Example: 2280 characters (95 chunks) pass, 2300 fails the remainder test, and
				// 2256 is a whole number of chunks but too few. The error message appends the
				// trimmed length with code 1006.
				Bundle bun = new Bundle();
				Intent in = new Intent();

				bun.putString("code", "1006");
				bun.putString("message", "\uc0dd\uc131\ub41c \ud0a4\ub9f5\ud551 \ud574\uc26c\uac12\uc774 \uc798\ubabb\ub418\uc5c8\uc2b5\ub2c8\ub2e4. : " + encryptedKeys.length());
				in.putExtras(bun);

				setResult(RESULT_CANCELED, in);
				finish();
				return;
			}
		}

		// keypadData is created only after both checks pass, so parseKeyTable always finds a seed
		// and a chunk string long enough for every row it slices.
		this.keypadData = new KeypadData();
		this.keypadData.seed = seed;
		this.keypadData.encryptedKeys = encryptedKeys;

		parseKeyTable();
	}

	/**
	 * The lifecycle overrides from here to onResume only forward to the superclass, and so do
	 * onStop and onDestroy further down.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Recomputes every button size from the display width and orientation, builds a fresh layout
	 * and reshuffles the key margins. Mode and shift reset because the new buttons start with
	 * lower-case faces. The entered length survives because the builders reload the box from
	 * inputValue, and encryptedInput is untouched.
	 */
	@Override
	public void onConfigurationChanged(Configuration config) {

		super.onConfigurationChanged(config);
		currentMode = 0;
		shiftOn = false;

		// With landscape allowed, the reported orientation picks both the size tables and the
		// builder. An undefined orientation builds nothing and keeps the current views.
		if (landscape) {

			Point size = new Point();
			WindowManager windowManager = getWindowManager();

			// getSize needs API level 13 (HONEYCOMB_MR2). Older devices fall back to the
			// deprecated getWidth; both give the width in pixels.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
				windowManager.getDefaultDisplay().getSize(size);
				screenWidth = size.x;
			} else {
				screenWidth = windowManager.getDefaultDisplay().getWidth();
			}

			switch (config.orientation) {

			case Configuration.ORIENTATION_PORTRAIT:

				// Each size block sets a default, then overrides it through a first-match chain on
				// pixel width. The exact-width branches (720, 600) are only reached by widths
				// under 800, so a 768-pixel display falls to the final default. Example: width
				// 1080 in portrait gives a 280 dp keypad.
				keyboardHeight = CommonUtil.dpToPixels(229, YSecuKeypadQwertyPadActivity.this);
				if (screenWidth >= 1536) {
					if (isTablet) {
						keyboardHeight = CommonUtil.dpToPixels(483, YSecuKeypadQwertyPadActivity.this);
					} else {
						keyboardHeight = CommonUtil.dpToPixels(280, YSecuKeypadQwertyPadActivity.this);
					}
				} else if (screenWidth >= 800) {
					keyboardHeight = CommonUtil.dpToPixels(280, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 720) {
					keyboardHeight = CommonUtil.dpToPixels(280, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 600) {
					keyboardHeight = CommonUtil.dpToPixels(280, YSecuKeypadQwertyPadActivity.this);
				} else {
					keyboardHeight = CommonUtil.dpToPixels(229, YSecuKeypadQwertyPadActivity.this);
				}

				// Example: a 1440-pixel phone gets 29.5 by 50 dp keys, a tablet of at least 1536
				// pixels gets 65 by 90, and a 480-pixel display drops to the 26 by 40 default.
				keyWidth = CommonUtil.dpToPixels(26, YSecuKeypadQwertyPadActivity.this);
				keyHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				if (screenWidth >= 1536) {
					if (isTablet) {
						keyWidth = CommonUtil.dpToPixels(65, YSecuKeypadQwertyPadActivity.this);
						keyHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
					} else {
						keyWidth = CommonUtil.dpToPixels(29.5f, YSecuKeypadQwertyPadActivity.this);
						keyHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					}
				} else if (screenWidth >= 1440) {
					keyWidth = CommonUtil.dpToPixels(29.5f, YSecuKeypadQwertyPadActivity.this);
					keyHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1080) {
					keyWidth = CommonUtil.dpToPixels(29.5f, YSecuKeypadQwertyPadActivity.this);
					keyHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 800) {
					keyWidth = CommonUtil.dpToPixels(33.5f, YSecuKeypadQwertyPadActivity.this);
					keyHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 720) {
					keyWidth = CommonUtil.dpToPixels(28, YSecuKeypadQwertyPadActivity.this);
					keyHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 600) {
					keyWidth = CommonUtil.dpToPixels(34.65f, YSecuKeypadQwertyPadActivity.this);
					keyHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else {
					keyWidth = CommonUtil.dpToPixels(26, YSecuKeypadQwertyPadActivity.this);
					keyHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				}

				// From 800 pixels up, shift takes exactly the key size of the same width bucket.
				// At exactly 720 or 600 pixels it widens to 50 dp while keys stay 28 or 34.65 dp.
				shiftWidth = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				shiftHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				if (screenWidth >= 1536) {
					if (isTablet) {
						shiftWidth = CommonUtil.dpToPixels(65, YSecuKeypadQwertyPadActivity.this);
						shiftHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
					} else {
						shiftWidth = CommonUtil.dpToPixels(29.5f, YSecuKeypadQwertyPadActivity.this);
						shiftHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					}
				} else if (screenWidth >= 1440) {
					shiftWidth = CommonUtil.dpToPixels(29.5f, YSecuKeypadQwertyPadActivity.this);
					shiftHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1080) {
					shiftWidth = CommonUtil.dpToPixels(29.5f, YSecuKeypadQwertyPadActivity.this);
					shiftHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 800) {
					shiftWidth = CommonUtil.dpToPixels(33.5f, YSecuKeypadQwertyPadActivity.this);
					shiftHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 720) {
					shiftWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					shiftHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 600) {
					shiftWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					shiftHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else {
					shiftWidth = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
					shiftHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				}

				// Delete is the widest button in the fourth row. For example, a 1080-pixel display
				// gives 61 by 50 dp against 29.5 dp keys.
				deleteWidth = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				deleteHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				if (screenWidth >= 1536) {
					if (isTablet) {
						deleteWidth = CommonUtil.dpToPixels(140, YSecuKeypadQwertyPadActivity.this);
						deleteHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
					} else {
						deleteWidth = CommonUtil.dpToPixels(62.5f, YSecuKeypadQwertyPadActivity.this);
						deleteHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					}
				} else if (screenWidth >= 1440) {
					deleteWidth = CommonUtil.dpToPixels(62.5f, YSecuKeypadQwertyPadActivity.this);
					deleteHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1080) {
					deleteWidth = CommonUtil.dpToPixels(61, YSecuKeypadQwertyPadActivity.this);
					deleteHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 800) {
					deleteWidth = CommonUtil.dpToPixels(68, YSecuKeypadQwertyPadActivity.this);
					deleteHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 720) {
					deleteWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					deleteHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 600) {
					deleteWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					deleteHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else {
					deleteWidth = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
					deleteHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				}

				// The symbol table has no separate 1080 step, so every width from 800 to 1535 gets
				// a 50 dp square button.
				symbolWidth = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				symbolHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				if (screenWidth >= 1536) {
					if (isTablet) {
						symbolWidth = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
						symbolHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
					} else {
						symbolWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
						symbolHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					}
				} else if (screenWidth >= 1440) {
					symbolWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					symbolHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 800) {
					symbolWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					symbolHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 720) {
					symbolWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					symbolHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 600) {
					symbolWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					symbolHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else {
					symbolWidth = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
					symbolHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				}

				// Same breakpoints and values as the symbol table, so in this branch the two mode
				// buttons sit side by side at one size.
				englishWidth = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				englishHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				if (screenWidth >= 1536) {
					if (isTablet) {
						englishWidth = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
						englishHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
					} else {
						englishWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
						englishHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					}
				} else if (screenWidth >= 1440) {
					englishWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					englishHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 800) {
					englishWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					englishHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 720) {
					englishWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					englishHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 600) {
					englishWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					englishHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else {
					englishWidth = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
					englishHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				}

				// Spacebar width does not grow with the display. 600-pixel screens get 220 dp,
				// 720-pixel screens 180 dp and 1080-pixel screens 150 dp.
				spacebarWidth = CommonUtil.dpToPixels(160, YSecuKeypadQwertyPadActivity.this);
				spacebarHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				if (screenWidth >= 1536) {
					if (isTablet) {
						spacebarWidth = CommonUtil.dpToPixels(410, YSecuKeypadQwertyPadActivity.this);
						spacebarHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
					} else {
						spacebarWidth = CommonUtil.dpToPixels(150, YSecuKeypadQwertyPadActivity.this);
						spacebarHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					}
				} else if (screenWidth >= 1440) {
					spacebarWidth = CommonUtil.dpToPixels(160, YSecuKeypadQwertyPadActivity.this);
					spacebarHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1080) {
					spacebarWidth = CommonUtil.dpToPixels(150, YSecuKeypadQwertyPadActivity.this);
					spacebarHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 800) {
					spacebarWidth = CommonUtil.dpToPixels(190, YSecuKeypadQwertyPadActivity.this);
					spacebarHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 720) {
					spacebarWidth = CommonUtil.dpToPixels(180, YSecuKeypadQwertyPadActivity.this);
					spacebarHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 600) {
					spacebarWidth = CommonUtil.dpToPixels(220, YSecuKeypadQwertyPadActivity.this);
					spacebarHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else {
					spacebarWidth = CommonUtil.dpToPixels(160, YSecuKeypadQwertyPadActivity.this);
					spacebarHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				}

				// The rearrange button closes the function row. Its width goes from 60 dp on
				// narrow screens up to 155 dp on wide tablets.
				rearrangeWidth = CommonUtil.dpToPixels(60, YSecuKeypadQwertyPadActivity.this);
				rearrangeHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				if (screenWidth >= 1536) {
					if (isTablet) {
						rearrangeWidth = CommonUtil.dpToPixels(155, YSecuKeypadQwertyPadActivity.this);
						rearrangeHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
					} else {
						rearrangeWidth = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
						rearrangeHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					}
				} else if (screenWidth >= 1440) {
					rearrangeWidth = CommonUtil.dpToPixels(80, YSecuKeypadQwertyPadActivity.this);
					rearrangeHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1080) {
					rearrangeWidth = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
					rearrangeHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 800) {
					rearrangeWidth = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
					rearrangeHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 720) {
					rearrangeWidth = CommonUtil.dpToPixels(60, YSecuKeypadQwertyPadActivity.this);
					rearrangeHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 600) {
					rearrangeWidth = CommonUtil.dpToPixels(60, YSecuKeypadQwertyPadActivity.this);
					rearrangeHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				} else {
					rearrangeWidth = CommonUtil.dpToPixels(60, YSecuKeypadQwertyPadActivity.this);
					rearrangeHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				}

				// Built only after every size field above is set, because the builder reads them
				// all into LayoutParams.
				buildPortraitLayout();

				break;

			case Configuration.ORIENTATION_LANDSCAPE:

				// The landscape chains start at 2560 pixels. Between 2048 and 2559 the tablet flag
				// picks 480 dp over 240 dp. Exact widths 1196, 1024 and 800 get their own heights;
				// any other unmatched width, such as 960, uses 178 dp.
				keyboardHeight = CommonUtil.dpToPixels(178, YSecuKeypadQwertyPadActivity.this);
				if (screenWidth >= 2560) {
					keyboardHeight = CommonUtil.dpToPixels(240, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 2048) {
					if (isTablet) {
						keyboardHeight = CommonUtil.dpToPixels(480, YSecuKeypadQwertyPadActivity.this);
					} else {
						keyboardHeight = CommonUtil.dpToPixels(240, YSecuKeypadQwertyPadActivity.this);
					}
				} else if (screenWidth >= 1920) {
					keyboardHeight = CommonUtil.dpToPixels(240, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1700) {
					keyboardHeight = CommonUtil.dpToPixels(240, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1280) {
					keyboardHeight = CommonUtil.dpToPixels(240, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 1196) {
					keyboardHeight = CommonUtil.dpToPixels(218, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 1024) {
					keyboardHeight = CommonUtil.dpToPixels(228, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 800) {
					keyboardHeight = CommonUtil.dpToPixels(280, YSecuKeypadQwertyPadActivity.this);
				} else {
					keyboardHeight = CommonUtil.dpToPixels(178, YSecuKeypadQwertyPadActivity.this);
				}

				// Wide displays get narrower dp keys than mid-size ones: 1920 pixels gives 25 dp
				// while exactly 1024 gives 57 dp. This chain has no 800-pixel branch, so an
				// 800-pixel landscape display uses the 45 by 30 default even though its keypad
				// height is 280 dp.
				keyWidth = CommonUtil.dpToPixels(45, YSecuKeypadQwertyPadActivity.this);
				keyHeight = CommonUtil.dpToPixels(30, YSecuKeypadQwertyPadActivity.this);
				if (screenWidth >= 2560) {
					keyWidth = CommonUtil.dpToPixels(25, YSecuKeypadQwertyPadActivity.this);
					keyHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 2048) {
					if (isTablet) {
						keyWidth = CommonUtil.dpToPixels(70, YSecuKeypadQwertyPadActivity.this);
						keyHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
					} else {
						keyWidth = CommonUtil.dpToPixels(25, YSecuKeypadQwertyPadActivity.this);
						keyHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
					}
				} else if (screenWidth >= 1920) {
					keyWidth = CommonUtil.dpToPixels(25, YSecuKeypadQwertyPadActivity.this);
					keyHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1700) {
					keyWidth = CommonUtil.dpToPixels(25, YSecuKeypadQwertyPadActivity.this);
					keyHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1280) {
					keyWidth = CommonUtil.dpToPixels(29, YSecuKeypadQwertyPadActivity.this);
					keyHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 1196) {
					keyWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					keyHeight = CommonUtil.dpToPixels(38, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 1024) {
					keyWidth = CommonUtil.dpToPixels(57, YSecuKeypadQwertyPadActivity.this);
					keyHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				} else {
					keyWidth = CommonUtil.dpToPixels(45, YSecuKeypadQwertyPadActivity.this);
					keyHeight = CommonUtil.dpToPixels(30, YSecuKeypadQwertyPadActivity.this);
				}

				// From 1280 pixels up, shift takes the same size as a letter key in every bucket.
				// Below that it stays at 80 dp wide, or 95 dp at exactly 1024.
				shiftWidth = CommonUtil.dpToPixels(80, YSecuKeypadQwertyPadActivity.this);
				shiftHeight = CommonUtil.dpToPixels(30, YSecuKeypadQwertyPadActivity.this);
				if (screenWidth >= 2560) {
					shiftWidth = CommonUtil.dpToPixels(25, YSecuKeypadQwertyPadActivity.this);
					shiftHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 2048) {
					if (isTablet) {
						shiftWidth = CommonUtil.dpToPixels(70, YSecuKeypadQwertyPadActivity.this);
						shiftHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
					} else {
						shiftWidth = CommonUtil.dpToPixels(25, YSecuKeypadQwertyPadActivity.this);
						shiftHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
					}
				} else if (screenWidth >= 1920) {
					shiftWidth = CommonUtil.dpToPixels(25, YSecuKeypadQwertyPadActivity.this);
					shiftHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1700) {
					shiftWidth = CommonUtil.dpToPixels(25, YSecuKeypadQwertyPadActivity.this);
					shiftHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1280) {
					shiftWidth = CommonUtil.dpToPixels(29, YSecuKeypadQwertyPadActivity.this);
					shiftHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 1196) {
					shiftWidth = CommonUtil.dpToPixels(80, YSecuKeypadQwertyPadActivity.this);
					shiftHeight = CommonUtil.dpToPixels(38, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 1024) {
					shiftWidth = CommonUtil.dpToPixels(95, YSecuKeypadQwertyPadActivity.this);
					shiftHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				} else {
					shiftWidth = CommonUtil.dpToPixels(80, YSecuKeypadQwertyPadActivity.this);
					shiftHeight = CommonUtil.dpToPixels(30, YSecuKeypadQwertyPadActivity.this);
				}

				// Delete follows the same breakpoints as shift but is roughly twice a key's width
				// on wide displays, for example 52 dp against 25 dp at 1920 pixels.
				deleteWidth = CommonUtil.dpToPixels(80, YSecuKeypadQwertyPadActivity.this);
				deleteHeight = CommonUtil.dpToPixels(30, YSecuKeypadQwertyPadActivity.this);
				if (screenWidth >= 2560) {
					deleteWidth = CommonUtil.dpToPixels(53, YSecuKeypadQwertyPadActivity.this);
					deleteHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 2048) {
					if (isTablet) {
						deleteWidth = CommonUtil.dpToPixels(143, YSecuKeypadQwertyPadActivity.this);
						deleteHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
					} else {
						deleteWidth = CommonUtil.dpToPixels(52, YSecuKeypadQwertyPadActivity.this);
						deleteHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
					}
				} else if (screenWidth >= 1920) {
					deleteWidth = CommonUtil.dpToPixels(52, YSecuKeypadQwertyPadActivity.this);
					deleteHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1700) {
					deleteWidth = CommonUtil.dpToPixels(52, YSecuKeypadQwertyPadActivity.this);
					deleteHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1280) {
					deleteWidth = CommonUtil.dpToPixels(55, YSecuKeypadQwertyPadActivity.this);
					deleteHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 1196) {
					deleteWidth = CommonUtil.dpToPixels(80, YSecuKeypadQwertyPadActivity.this);
					deleteHeight = CommonUtil.dpToPixels(38, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 1024) {
					deleteWidth = CommonUtil.dpToPixels(95, YSecuKeypadQwertyPadActivity.this);
					deleteHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				} else {
					deleteWidth = CommonUtil.dpToPixels(80, YSecuKeypadQwertyPadActivity.this);
					deleteHeight = CommonUtil.dpToPixels(30, YSecuKeypadQwertyPadActivity.this);
				}

				// From 1280 pixels up, both mode buttons are square at 42 dp, or 90 dp on a tablet
				// between 2048 and 2559 pixels.
				symbolWidth = CommonUtil.dpToPixels(80, YSecuKeypadQwertyPadActivity.this);
				symbolHeight = CommonUtil.dpToPixels(30, YSecuKeypadQwertyPadActivity.this);
				if (screenWidth >= 2560) {
					symbolWidth = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
					symbolHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 2048) {
					if (isTablet) {
						symbolWidth = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
						symbolHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
					} else {
						symbolWidth = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
						symbolHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
					}
				} else if (screenWidth >= 1920) {
					symbolWidth = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
					symbolHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1700) {
					symbolWidth = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
					symbolHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1280) {
					symbolWidth = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
					symbolHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 1196) {
					symbolWidth = CommonUtil.dpToPixels(80, YSecuKeypadQwertyPadActivity.this);
					symbolHeight = CommonUtil.dpToPixels(38, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 1024) {
					symbolWidth = CommonUtil.dpToPixels(95, YSecuKeypadQwertyPadActivity.this);
					symbolHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				} else {
					symbolWidth = CommonUtil.dpToPixels(80, YSecuKeypadQwertyPadActivity.this);
					symbolHeight = CommonUtil.dpToPixels(30, YSecuKeypadQwertyPadActivity.this);
				}

				englishWidth = CommonUtil.dpToPixels(80, YSecuKeypadQwertyPadActivity.this);
				englishHeight = CommonUtil.dpToPixels(30, YSecuKeypadQwertyPadActivity.this);
				if (screenWidth >= 2560) {
					englishWidth = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
					englishHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 2048) {
					if (isTablet) {
						englishWidth = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
						englishHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
					} else {
						englishWidth = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
						englishHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
					}
				} else if (screenWidth >= 1920) {
					englishWidth = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
					englishHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1700) {
					englishWidth = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
					englishHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1280) {
					englishWidth = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
					englishHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 1196) {
					englishWidth = CommonUtil.dpToPixels(80, YSecuKeypadQwertyPadActivity.this);
					englishHeight = CommonUtil.dpToPixels(38, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 1024) {
					englishWidth = CommonUtil.dpToPixels(95, YSecuKeypadQwertyPadActivity.this);
					englishHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				} else {
					englishWidth = CommonUtil.dpToPixels(80, YSecuKeypadQwertyPadActivity.this);
					englishHeight = CommonUtil.dpToPixels(30, YSecuKeypadQwertyPadActivity.this);
				}

				// Unlike the key tables, this chain has an 800-pixel branch. It gives 252 dp
				// there, narrower than the 289 dp default.
				spacebarWidth = CommonUtil.dpToPixels(289, YSecuKeypadQwertyPadActivity.this);
				spacebarHeight = CommonUtil.dpToPixels(30, YSecuKeypadQwertyPadActivity.this);
				if (screenWidth >= 2560) {
					spacebarWidth = CommonUtil.dpToPixels(138, YSecuKeypadQwertyPadActivity.this);
					spacebarHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 2048) {
					if (isTablet) {
						spacebarWidth = CommonUtil.dpToPixels(450, YSecuKeypadQwertyPadActivity.this);
						spacebarHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
					} else {
						spacebarWidth = CommonUtil.dpToPixels(140, YSecuKeypadQwertyPadActivity.this);
						spacebarHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
					}
				} else if (screenWidth >= 1920) {
					spacebarWidth = CommonUtil.dpToPixels(140, YSecuKeypadQwertyPadActivity.this);
					spacebarHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1700) {
					spacebarWidth = CommonUtil.dpToPixels(140, YSecuKeypadQwertyPadActivity.this);
					spacebarHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1280) {
					spacebarWidth = CommonUtil.dpToPixels(186, YSecuKeypadQwertyPadActivity.this);
					spacebarHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 1196) {
					spacebarWidth = CommonUtil.dpToPixels(318, YSecuKeypadQwertyPadActivity.this);
					spacebarHeight = CommonUtil.dpToPixels(38, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 1024) {
					spacebarWidth = CommonUtil.dpToPixels(372, YSecuKeypadQwertyPadActivity.this);
					spacebarHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 800) {
					spacebarWidth = CommonUtil.dpToPixels(252, YSecuKeypadQwertyPadActivity.this);
					spacebarHeight = CommonUtil.dpToPixels(30, YSecuKeypadQwertyPadActivity.this);
				} else {
					spacebarWidth = CommonUtil.dpToPixels(289, YSecuKeypadQwertyPadActivity.this);
					spacebarHeight = CommonUtil.dpToPixels(30, YSecuKeypadQwertyPadActivity.this);
				}

				// Rearrange uses 68 to 70 dp on wide displays and 100 dp on the exact-width and
				// default branches.
				rearrangeWidth = CommonUtil.dpToPixels(100, YSecuKeypadQwertyPadActivity.this);
				rearrangeHeight = CommonUtil.dpToPixels(30, YSecuKeypadQwertyPadActivity.this);
				if (screenWidth >= 2560) {
					rearrangeWidth = CommonUtil.dpToPixels(70, YSecuKeypadQwertyPadActivity.this);
					rearrangeHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 2048) {
					if (isTablet) {
						rearrangeWidth = CommonUtil.dpToPixels(155, YSecuKeypadQwertyPadActivity.this);
						rearrangeHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
					} else {
						rearrangeWidth = CommonUtil.dpToPixels(68, YSecuKeypadQwertyPadActivity.this);
						rearrangeHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
					}
				} else if (screenWidth >= 1920) {
					rearrangeWidth = CommonUtil.dpToPixels(68, YSecuKeypadQwertyPadActivity.this);
					rearrangeHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1700) {
					rearrangeWidth = CommonUtil.dpToPixels(68, YSecuKeypadQwertyPadActivity.this);
					rearrangeHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth >= 1280) {
					rearrangeWidth = CommonUtil.dpToPixels(68, YSecuKeypadQwertyPadActivity.this);
					rearrangeHeight = CommonUtil.dpToPixels(42, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 1196) {
					rearrangeWidth = CommonUtil.dpToPixels(100, YSecuKeypadQwertyPadActivity.this);
					rearrangeHeight = CommonUtil.dpToPixels(38, YSecuKeypadQwertyPadActivity.this);
				} else if (screenWidth == 1024) {
					rearrangeWidth = CommonUtil.dpToPixels(100, YSecuKeypadQwertyPadActivity.this);
					rearrangeHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				} else {
					rearrangeWidth = CommonUtil.dpToPixels(100, YSecuKeypadQwertyPadActivity.this);
					rearrangeHeight = CommonUtil.dpToPixels(30, YSecuKeypadQwertyPadActivity.this);
				}

				// Builds the landscape tree with the sizes just computed; randomizeKeyMargins then
				// runs after the switch.
				buildLandscapeLayout();
				break;

			// No layout is built for an undefined orientation. If that happens on first creation,
			// keyButtons stays null and the margin pass below returns at once.
			case Configuration.ORIENTATION_UNDEFINED:
				break;
			}
		} else {
			// When landscape is not allowed, the pad requests portrait and always uses the tables
			// that follow. They mirror the landscape-allowed portrait tables except for tablet
			// values, such as a 480 dp keypad and 70 by 90 dp keys instead of 483 and 65 by 90.
			setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
			Point size = new Point();
			WindowManager windowManager = getWindowManager();

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
				windowManager.getDefaultDisplay().getSize(size);
				screenWidth = size.x;
			} else {
				screenWidth = windowManager.getDefaultDisplay().getWidth();
			}

			// Same width chain as the landscape-allowed portrait height. Every width from 800 up,
			// and exactly 720 or 600, gets 280 dp; a 1536-pixel tablet gets 480 dp.
			keyboardHeight = CommonUtil.dpToPixels(229, YSecuKeypadQwertyPadActivity.this);
			if (screenWidth >= 1536) {
				if (isTablet) {
					keyboardHeight = CommonUtil.dpToPixels(480, YSecuKeypadQwertyPadActivity.this);
				} else {
					keyboardHeight = CommonUtil.dpToPixels(280, YSecuKeypadQwertyPadActivity.this);
				}
			} else if (screenWidth >= 800) {
				keyboardHeight = CommonUtil.dpToPixels(280, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth == 720) {
				keyboardHeight = CommonUtil.dpToPixels(280, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth == 600) {
				keyboardHeight = CommonUtil.dpToPixels(280, YSecuKeypadQwertyPadActivity.this);
			} else {
				keyboardHeight = CommonUtil.dpToPixels(229, YSecuKeypadQwertyPadActivity.this);
			}

			keyWidth = CommonUtil.dpToPixels(26, YSecuKeypadQwertyPadActivity.this);
			keyHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
			if (screenWidth >= 1536) {
				if (isTablet) {
					keyWidth = CommonUtil.dpToPixels(70, YSecuKeypadQwertyPadActivity.this);
					keyHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
				} else {
					keyWidth = CommonUtil.dpToPixels(29.5f, YSecuKeypadQwertyPadActivity.this);
					keyHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				}
			} else if (screenWidth >= 1440) {
				keyWidth = CommonUtil.dpToPixels(29.5f, YSecuKeypadQwertyPadActivity.this);
				keyHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth >= 1080) {
				keyWidth = CommonUtil.dpToPixels(29.5f, YSecuKeypadQwertyPadActivity.this);
				keyHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth >= 800) {
				keyWidth = CommonUtil.dpToPixels(33.5f, YSecuKeypadQwertyPadActivity.this);
				keyHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth == 720) {
				keyWidth = CommonUtil.dpToPixels(28, YSecuKeypadQwertyPadActivity.this);
				keyHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth == 600) {
				keyWidth = CommonUtil.dpToPixels(34.65f, YSecuKeypadQwertyPadActivity.this);
				keyHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else {
				keyWidth = CommonUtil.dpToPixels(26, YSecuKeypadQwertyPadActivity.this);
				keyHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
			}

			shiftWidth = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
			shiftHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
			if (screenWidth >= 1536) {
				if (isTablet) {
					shiftWidth = CommonUtil.dpToPixels(70, YSecuKeypadQwertyPadActivity.this);
					shiftHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
				} else {
					shiftWidth = CommonUtil.dpToPixels(29.5f, YSecuKeypadQwertyPadActivity.this);
					shiftHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				}
			} else if (screenWidth >= 1440) {
				shiftWidth = CommonUtil.dpToPixels(29.5f, YSecuKeypadQwertyPadActivity.this);
				shiftHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth >= 1080) {
				shiftWidth = CommonUtil.dpToPixels(29.5f, YSecuKeypadQwertyPadActivity.this);
				shiftHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth >= 800) {
				shiftWidth = CommonUtil.dpToPixels(33.5f, YSecuKeypadQwertyPadActivity.this);
				shiftHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth == 720) {
				shiftWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				shiftHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth == 600) {
				shiftWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				shiftHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else {
				shiftWidth = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				shiftHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
			}

			deleteWidth = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
			deleteHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
			if (screenWidth >= 1536) {
				if (isTablet) {
					// On a tablet of at least 1536 pixels, delete is 143 dp here against 140 dp in
					// the other portrait table. This keeps the fourth row in proportion with the
					// 70 dp keys used here.
					deleteWidth = CommonUtil.dpToPixels(143, YSecuKeypadQwertyPadActivity.this);
					deleteHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
				} else {
					deleteWidth = CommonUtil.dpToPixels(62.5f, YSecuKeypadQwertyPadActivity.this);
					deleteHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				}
			} else if (screenWidth >= 1440) {
				deleteWidth = CommonUtil.dpToPixels(62.5f, YSecuKeypadQwertyPadActivity.this);
				deleteHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth >= 1080) {
				deleteWidth = CommonUtil.dpToPixels(61, YSecuKeypadQwertyPadActivity.this);
				deleteHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth >= 800) {
				deleteWidth = CommonUtil.dpToPixels(68, YSecuKeypadQwertyPadActivity.this);
				deleteHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth == 720) {
				deleteWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				deleteHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth == 600) {
				deleteWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				deleteHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else {
				deleteWidth = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				deleteHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
			}

			symbolWidth = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
			symbolHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
			if (screenWidth >= 1536) {
				if (isTablet) {
					symbolWidth = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
					symbolHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
				} else {
					symbolWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					symbolHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				}
			} else if (screenWidth >= 1440) {
				symbolWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				symbolHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth >= 800) {
				symbolWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				symbolHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth == 720) {
				symbolWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				symbolHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth == 600) {
				symbolWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				symbolHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else {
				symbolWidth = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				symbolHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
			}

			englishWidth = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
			englishHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
			if (screenWidth >= 1536) {
				if (isTablet) {
					englishWidth = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
					englishHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
				} else {
					englishWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
					englishHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				}
			} else if (screenWidth >= 1440) {
				englishWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				englishHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth >= 800) {
				englishWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				englishHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth == 720) {
				englishWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				englishHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth == 600) {
				englishWidth = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				englishHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else {
				englishWidth = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
				englishHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
			}

			spacebarWidth = CommonUtil.dpToPixels(160, YSecuKeypadQwertyPadActivity.this);
			spacebarHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
			if (screenWidth >= 1536) {
				if (isTablet) {
					// Tablet spacebar is 450 dp here versus 410 dp in the landscape-allowed
					// portrait table; other widths use the same values in both.
					spacebarWidth = CommonUtil.dpToPixels(450, YSecuKeypadQwertyPadActivity.this);
					spacebarHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
				} else {
					spacebarWidth = CommonUtil.dpToPixels(150, YSecuKeypadQwertyPadActivity.this);
					spacebarHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				}
			} else if (screenWidth >= 1440) {
				spacebarWidth = CommonUtil.dpToPixels(160, YSecuKeypadQwertyPadActivity.this);
				spacebarHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth >= 1080) {
				spacebarWidth = CommonUtil.dpToPixels(150, YSecuKeypadQwertyPadActivity.this);
				spacebarHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth >= 800) {
				spacebarWidth = CommonUtil.dpToPixels(190, YSecuKeypadQwertyPadActivity.this);
				spacebarHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth == 720) {
				spacebarWidth = CommonUtil.dpToPixels(180, YSecuKeypadQwertyPadActivity.this);
				spacebarHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth == 600) {
				spacebarWidth = CommonUtil.dpToPixels(220, YSecuKeypadQwertyPadActivity.this);
				spacebarHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else {
				spacebarWidth = CommonUtil.dpToPixels(160, YSecuKeypadQwertyPadActivity.this);
				spacebarHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
			}

			rearrangeWidth = CommonUtil.dpToPixels(60, YSecuKeypadQwertyPadActivity.this);
			rearrangeHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
			if (screenWidth >= 1536) {
				if (isTablet) {
					rearrangeWidth = CommonUtil.dpToPixels(155, YSecuKeypadQwertyPadActivity.this);
					rearrangeHeight = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
				} else {
					rearrangeWidth = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
					rearrangeHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
				}
			} else if (screenWidth >= 1440) {
				rearrangeWidth = CommonUtil.dpToPixels(80, YSecuKeypadQwertyPadActivity.this);
				rearrangeHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth >= 1080) {
				rearrangeWidth = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
				rearrangeHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth >= 800) {
				rearrangeWidth = CommonUtil.dpToPixels(90, YSecuKeypadQwertyPadActivity.this);
				rearrangeHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth == 720) {
				rearrangeWidth = CommonUtil.dpToPixels(60, YSecuKeypadQwertyPadActivity.this);
				rearrangeHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else if (screenWidth == 600) {
				rearrangeWidth = CommonUtil.dpToPixels(60, YSecuKeypadQwertyPadActivity.this);
				rearrangeHeight = CommonUtil.dpToPixels(50, YSecuKeypadQwertyPadActivity.this);
			} else {
				rearrangeWidth = CommonUtil.dpToPixels(60, YSecuKeypadQwertyPadActivity.this);
				rearrangeHeight = CommonUtil.dpToPixels(40, YSecuKeypadQwertyPadActivity.this);
			}

			// Builds the portrait tree with the sizes just computed.
			buildPortraitLayout();
		}
		// Runs after every rebuild and replaces the fixed left margins the builders gave the
		// letter and digit keys, including the 100 dp first-row margin in the portrait builder.
		randomizeKeyMargins();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * View references from the most recent build. onClick, onTouch, appendKey and switchKeyboard
	 * act on these, so every rebuild must reassign each one.
	 */
	private EditText inputBox;
	private Button confirmButton;
	private Button cancelButton;

	private Button shiftButton;
	private Button symbolButton;
	private Button englishButton;
	private Button spacebarButton;
	private Button rearrangeButton;
	private Button deleteButton;
	/**
	 * The 36 character keys, indexed like keyIds. It stays null until the first layout is built,
	 * which switchKeyboard and randomizeKeyMargins check before touching it.
	 */
	private Button[] keyButtons;

	/**
	 * Builds the portrait view tree in code. A top area holds the label, the masked input box and
	 * the confirm and cancel buttons; a bottom keypad of keyboardHeight holds four key rows and a
	 * function row. Positions use RelativeLayout rules against ids from CommonUtil.getResource, so
	 * each referenced view must receive its id under the same name. It ends by calling
	 * setContentView.
	 */
	private void buildPortraitLayout() {

		rootLayout = new RelativeLayout(this);
		rootLayout.setLayoutParams(new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		rootLayout.setBackgroundResource(CommonUtil.getResource("R.drawable.bg_ysk_gray", this));
		rootLayout.setId(CommonUtil.getResource("R.id.rl_all_layout", this));

		// Added first so that later siblings draw over it until onTouch calls bringToFront on a
		// key press.
		popupImage = new ImageView(this);
		popupImage.setVisibility(View.GONE);

		rootLayout.addView(popupImage);

		 //확인/취소 영역
		RelativeLayout userActionLayout = new RelativeLayout(this);
		LayoutParams userActionLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		userActionLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		userActionLayout.setLayoutParams(userActionLayoutParam);
		userActionLayout.setId(CommonUtil.getResource("R.id.rl_user_action_layout", this));

		 //라벨 텍스트 등록
		TextView labelTextView = new TextView(this);
		RelativeLayout.LayoutParams labelTextViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		labelTextViewParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		labelTextViewParam.setMargins(0, CommonUtil.dpToPixels(30, this), 0, 0);

		labelTextView.setLayoutParams(labelTextViewParam);
		labelTextView.setGravity(Gravity.CENTER);
		labelTextView.setId(CommonUtil.getResource("R.id.tv_label_text", this));
		labelTextView.setSingleLine();
		labelTextView.setEms(10);
		// TYPE_NULL, no cursor and no focus make the label display-only.
		labelTextView.setInputType(InputType.TYPE_NULL);
		labelTextView.setCursorVisible(false);
		labelTextView.setFocusable(false);
		labelTextView.setTextColor(Color.rgb(0, 0, 0));
		labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
		labelTextView.setTypeface(null, Typeface.BOLD);
		labelTextView.setText(CommonUtil.nvl(labelText));
		labelTextView.setContentDescription(CommonUtil.nvl(labelText));
		userActionLayout.addView(labelTextView);

		// 입력된 텍스트 보여지는 부분
		inputBox = new EditText(this);
		RelativeLayout.LayoutParams inputBoxParam = new RelativeLayout.LayoutParams(CommonUtil.dpToPixels(300, this),
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The box sits below the label and is centred horizontally. It is 300 dp wide regardless
		// of screen width.
		inputBoxParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.tv_label_text", this));
		inputBoxParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		inputBoxParam.setMargins(0, CommonUtil.dpToPixels(30, this), 0, 0);

		inputBox.setLayoutParams(inputBoxParam);
		inputBox.setGravity(Gravity.CENTER);
		inputBox.setId(CommonUtil.getResource("R.id.et_input_box", this));
		inputBox.setSingleLine();
		// Password transformation shows each entered character masked rather than as the character
		// typed.
		inputBox.setTransformationMethod(new PasswordTransformationMethod());
		inputBox.setEms(10);
		// TYPE_NULL with focus and cursor disabled keeps the system soft keyboard from opening on
		// the box. Its text changes only through appendKey and the delete handler.
		inputBox.setInputType(InputType.TYPE_NULL);
		inputBox.setCursorVisible(false);
		inputBox.setFocusable(false);
		// Reloads inputValue after a rebuild. It holds one class letter per entered character, so
		// the masked box keeps the same length and the maxLength checks carry over across
		// rotation.
		inputBox.setText(inputValue);
		inputBox.setHint(CommonUtil.nvl(labelText));
		inputBox.setContentDescription(CommonUtil.nvl(labelText));

		InputFilter[] FilterArray = new InputFilter[1];
		// LengthFilter caps the box at maxLength characters. onTouch tests the length before
		// appending, and with maxLength 0 the filter admits no text at all.
		FilterArray[0] = new InputFilter.LengthFilter(maxLength);
		inputBox.setFilters(FilterArray);
		userActionLayout.addView(inputBox);

		 //확인 + 취소 버튼 목록
		RelativeLayout confirmCancelLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams confirmCancelParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The confirm and cancel row hangs below the input box via that box's id, so the box must
		// get its id before layout runs.
		confirmCancelParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.et_input_box", this));
		confirmCancelLayout.setLayoutParams(confirmCancelParam);
		confirmCancelLayout.setGravity(Gravity.CENTER);

		 //확인 버튼
		confirmButton = new Button(this);
		confirmButton.setId(CommonUtil.getResource("R.id.btn_ysk_confirm", this));
		confirmButton.setOnClickListener(this);
		confirmButton.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_confirm_on_off", this));
		RelativeLayout.LayoutParams confirmButtonParam = new RelativeLayout.LayoutParams(CommonUtil.dpToPixels(70, this),
				CommonUtil.dpToPixels(40, this));
		confirmButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		confirmButton.setContentDescription("확인");
		confirmButton.setLayoutParams(confirmButtonParam);

		// 취소 버튼
		cancelButton = new Button(this);
		cancelButton.setId(CommonUtil.getResource("R.id.btn_ysk_cancel", this));
		cancelButton.setOnClickListener(this);
		cancelButton.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_cancel_on_off", this));
		RelativeLayout.LayoutParams cancelButtonParam = new RelativeLayout.LayoutParams(CommonUtil.dpToPixels(70, this),
				CommonUtil.dpToPixels(40, this));
		// Cancel sits 20 dp right of the centred confirm button, so the pair is offset to the
		// right of centre.
		cancelButtonParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource("R.id.btn_ysk_confirm", this));
		cancelButtonParam.setMargins(CommonUtil.dpToPixels(20, this), 0, 0, 0);
		cancelButton.setLayoutParams(cancelButtonParam);
		cancelButton.setContentDescription("취소");

		confirmCancelLayout.addView(confirmButton);
		confirmCancelLayout.addView(cancelButton);
		userActionLayout.addView(confirmCancelLayout);

		rootLayout.addView(userActionLayout);

		// 키패드 영역
		RelativeLayout keypadLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams keypadLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, keyboardHeight);
		keypadLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		keypadLayout.setLayoutParams(keypadLayoutParam);
		keypadLayout.setBackgroundResource(CommonUtil.getResource("R.drawable.bg_btn_ysk_zone2", this));
		keypadLayout.setId(CommonUtil.getResource("R.id.rl_keypad_layout", this));
		// Top padding is 5 raw pixels; unlike the other spacing, it is not converted from dp.
		keypadLayout.setPadding(0, 5, 0, 0);

		// Filled row by row in keyIds order. Each button's tag stores its index so onTouch can
		// find its image, character and chunk.
		keyButtons = new Button[36];
		// 첫번째 Row 키보드 영역
		RelativeLayout firstkeyboardRowLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams firstkeyboardRowLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		firstkeyboardRowLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		firstkeyboardRowLayout.setLayoutParams(firstkeyboardRowLayoutParam);
		firstkeyboardRowLayout.setGravity(Gravity.CENTER);
		firstkeyboardRowLayout.setId(CommonUtil.getResource("R.id.rl_keypad_first_row_layout", this));
		for (int i = 0; i < 10; i++) {
			keyButtons[i] = new Button(this);
			keyButtons[i].setId(CommonUtil.getResource(keyIds[i], this));
			keyButtons[i].setTag(i);
			// Keys use a touch listener rather than a click listener, so a press can show the
			// preview and append on ACTION_DOWN and finish on ACTION_UP.
			keyButtons[i].setOnTouchListener(this);
			keyButtons[i].setBackgroundResource(CommonUtil.getResource(lowerImages[i], this));
			RelativeLayout.LayoutParams firstKeyboardParam = new RelativeLayout.LayoutParams(keyWidth, keyHeight);
			// The first key has no RIGHT_OF rule and the rest chain to the previous key. Widening
			// one key's left margin therefore pushes every later key in the row to the right.
			if (i != 0) {
				firstKeyboardParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIds[i - 1], this));
			}
			// The 100 dp left margin is temporary: randomizeKeyMargins resets every first-row
			// margin right after the build.
			firstKeyboardParam.setMargins(CommonUtil.dpToPixels(100, this), CommonUtil.dpToPixels(5, this), 0, 0);

			keyButtons[i].setLayoutParams(firstKeyboardParam);
			keyButtons[i].setContentDescription(lowerDescriptions[i]);
			firstkeyboardRowLayout.addView(keyButtons[i]);
		}
		keypadLayout.addView(firstkeyboardRowLayout);

		// 두번째 Row 키보드 영역
		RelativeLayout secondkeyboardRowLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams secondkeyboardRowLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		secondkeyboardRowLayoutParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_first_row_layout", this));
		secondkeyboardRowLayout.setLayoutParams(secondkeyboardRowLayoutParam);
		secondkeyboardRowLayout.setGravity(Gravity.CENTER);
		secondkeyboardRowLayout.setId(CommonUtil.getResource("R.id.rl_keypad_second_row_layout", this));

		for (int i = 0; i < 10; i++) {
			// Second-row keys use indices 10 to 19 in every array. The chaining refers to the
			// previous index, i + 10 − 1.
			keyButtons[i + 10] = new Button(this);
			keyButtons[i + 10].setId(CommonUtil.getResource(keyIds[i + 10], this));
			keyButtons[i + 10].setTag(i + 10);
			keyButtons[i + 10].setOnTouchListener(this);
			keyButtons[i + 10].setBackgroundResource(CommonUtil.getResource(lowerImages[i + 10], this));
			RelativeLayout.LayoutParams firstKeyboardParam = new RelativeLayout.LayoutParams(keyWidth, keyHeight);
			if (i != 0) {
				firstKeyboardParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIds[i + 10 - 1], this));
			}
			firstKeyboardParam.setMargins(CommonUtil.dpToPixels(3, this), CommonUtil.dpToPixels(5, this), 0, 0);

			keyButtons[i + 10].setLayoutParams(firstKeyboardParam);
			keyButtons[i + 10].setContentDescription(lowerDescriptions[i + 10]);
			secondkeyboardRowLayout.addView(keyButtons[i + 10]);
		}
		keypadLayout.addView(secondkeyboardRowLayout);

		// 세번째 Row 키보드 영역
		RelativeLayout thirdkeyboardRowLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams thirdkeyboardRowLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		thirdkeyboardRowLayoutParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_second_row_layout", this));
		thirdkeyboardRowLayout.setLayoutParams(thirdkeyboardRowLayoutParam);
		thirdkeyboardRowLayout.setGravity(Gravity.CENTER);
		thirdkeyboardRowLayout.setId(CommonUtil.getResource("R.id.rl_keypad_third_row_layout", this));
		// The third row has nine keys, indices 20 to 28, matching the nine-entry keyTable rows 2
		// and 6.
		for (int i = 0; i < 9; i++) {
			keyButtons[i + 20] = new Button(this);
			keyButtons[i + 20].setId(CommonUtil.getResource(keyIds[i + 20], this));
			keyButtons[i + 20].setTag(i + 20);
			keyButtons[i + 20].setOnTouchListener(this);
			keyButtons[i + 20].setBackgroundResource(CommonUtil.getResource(lowerImages[i + 20], this));
			RelativeLayout.LayoutParams firstKeyboardParam = new RelativeLayout.LayoutParams(keyWidth, keyHeight);
			if (i != 0) {
				firstKeyboardParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIds[i + 20 - 1], this));
			}
			firstKeyboardParam.setMargins(CommonUtil.dpToPixels(3, this), CommonUtil.dpToPixels(5, this), 0, 0);
			keyButtons[i + 20].setLayoutParams(firstKeyboardParam);
			keyButtons[i + 20].setContentDescription(lowerDescriptions[i + 20]);
			thirdkeyboardRowLayout.addView(keyButtons[i + 20]);
		}
		keypadLayout.addView(thirdkeyboardRowLayout);

		// 네번째 Row 키보드 영역
		RelativeLayout fourthkeyboardRowLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams fourthkeyboardRowLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		fourthkeyboardRowLayoutParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_third_row_layout", this));
		fourthkeyboardRowLayout.setLayoutParams(fourthkeyboardRowLayoutParam);
		fourthkeyboardRowLayout.setGravity(Gravity.CENTER);
		fourthkeyboardRowLayout.setId(CommonUtil.getResource("R.id.rl_keypad_fourth_row_layout", this));

		// 쉬프트 버튼
		shiftButton = new Button(this);
		shiftButton.setId(CommonUtil.getResource("R.id.btn_ysk_shift", this));
		shiftButton.setOnClickListener(this);
		shiftButton.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_shift_on_off", this));
		RelativeLayout.LayoutParams shiftButtonParam = new RelativeLayout.LayoutParams(shiftWidth, shiftHeight);
		shiftButtonParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_third_row_layout", this));
		shiftButtonParam.setMargins(CommonUtil.dpToPixels(3, this), CommonUtil.dpToPixels(5, this), 0, 0);
		shiftButton.setLayoutParams(shiftButtonParam);
		// The description reflects shiftOn at build time. Since onConfigurationChanged resets
		// shiftOn before building, this takes the not-selected branch there.
		if (shiftOn) {
			shiftButton.setContentDescription("SHIFT 선택됨");
		} else {
			shiftButton.setContentDescription("SHIFT 선택안됨");
		}

		fourthkeyboardRowLayout.addView(shiftButton);
		// Seven letter keys, indices 29 to 35. The first one chains from the shift button rather
		// than from the row edge.
		for (int i = 0; i < 7; i++) {
			keyButtons[i + 29] = new Button(this);
			keyButtons[i + 29].setId(CommonUtil.getResource(keyIds[i + 29], this));
			keyButtons[i + 29].setTag(i + 29);
			keyButtons[i + 29].setOnTouchListener(this);
			keyButtons[i + 29].setBackgroundResource(CommonUtil.getResource(lowerImages[i + 29], this));
			RelativeLayout.LayoutParams firstKeyboardParam = new RelativeLayout.LayoutParams(keyWidth, keyHeight);
			if (i == 0) {
				firstKeyboardParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource("R.id.btn_ysk_shift", this));
			} else {
				firstKeyboardParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIds[i + 29 - 1], this));
			}
			firstKeyboardParam.setMargins(CommonUtil.dpToPixels(3, this), CommonUtil.dpToPixels(5, this), 0, 0);

			keyButtons[i + 29].setLayoutParams(firstKeyboardParam);
			keyButtons[i + 29].setContentDescription(lowerDescriptions[i + 29]);
			fourthkeyboardRowLayout.addView(keyButtons[i + 29]);
		}

		// 삭제 버튼
		deleteButton = new Button(this);
		deleteButton.setId(CommonUtil.getResource("R.id.btn_ysk_del", this));
		deleteButton.setOnClickListener(this);
		deleteButton.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_del_on_off", this));
		RelativeLayout.LayoutParams deleteButtonParam = new RelativeLayout.LayoutParams(deleteWidth, deleteHeight);
		deleteButtonParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_third_row_layout", this));
		// Delete follows the last key, keyIds[35], and carries a 4 dp right margin in this
		// builder.
		deleteButtonParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIds[35], this));
		deleteButtonParam.setMargins(CommonUtil.dpToPixels(3, this), CommonUtil.dpToPixels(5, this), CommonUtil.dpToPixels(4, this), 0);
		deleteButton.setLayoutParams(deleteButtonParam);
		deleteButton.setContentDescription("삭제");
		fourthkeyboardRowLayout.addView(deleteButton);

		keypadLayout.addView(fourthkeyboardRowLayout);

		// 다섯번째 Row 기능 버튼 영역
		RelativeLayout fifthFuncKeyButtonLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams fifthFuncKeyButtonLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		fifthFuncKeyButtonLayoutParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_fourth_row_layout", this));
		fifthFuncKeyButtonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		fifthFuncKeyButtonLayout.setLayoutParams(fifthFuncKeyButtonLayoutParam);
		fifthFuncKeyButtonLayout.setId(CommonUtil.getResource("R.id.rl_keypad_fifth_row_layout", this));

		symbolButton = new Button(this);
		symbolButton.setId(CommonUtil.getResource("R.id.btn_ysk_symbol", this));
		symbolButton.setOnClickListener(this);
		symbolButton.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_symbol_on_off", this));
		RelativeLayout.LayoutParams symbolButtonParam = new RelativeLayout.LayoutParams(symbolWidth, symbolHeight);
		// The function buttons align to the bottom of their row, so buttons of different heights
		// share a baseline.
		symbolButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		symbolButtonParam.setMargins(0, 0, 0, CommonUtil.dpToPixels(5, this));
		symbolButton.setLayoutParams(symbolButtonParam);
		symbolButton.setContentDescription("기호");
		fifthFuncKeyButtonLayout.addView(symbolButton);

		// 영문자 변환 버튼
		englishButton = new Button(this);
		englishButton.setId(CommonUtil.getResource("R.id.btn_ysk_english", this));
		englishButton.setOnClickListener(this);
		englishButton.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_eng_on_off", this));
		RelativeLayout.LayoutParams englishButtonParam = new RelativeLayout.LayoutParams(englishWidth, englishHeight);
		englishButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// English sits right of the symbol button; spacebar and rearrange continue the chain by
		// id, so renaming an id breaks every button after it.
		englishButtonParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource("R.id.btn_ysk_symbol", this));
		englishButtonParam.setMargins(CommonUtil.dpToPixels(4, this), 0, 0, CommonUtil.dpToPixels(5, this));
		englishButton.setLayoutParams(englishButtonParam);
		englishButton.setContentDescription("영어");
		fifthFuncKeyButtonLayout.addView(englishButton);

		// 스페이스 버튼
		spacebarButton = new Button(this);
		spacebarButton.setId(CommonUtil.getResource("R.id.btn_ysk_spacebar", this));
		spacebarButton.setOnClickListener(this);
		spacebarButton.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_space_on_off", this));
		RelativeLayout.LayoutParams spacebarButtonParam = new RelativeLayout.LayoutParams(spacebarWidth, spacebarHeight);
		spacebarButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		spacebarButtonParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource("R.id.btn_ysk_english", this));
		spacebarButtonParam.setMargins(CommonUtil.dpToPixels(4, this), 0, 0, CommonUtil.dpToPixels(5, this));
		spacebarButton.setLayoutParams(spacebarButtonParam);
		spacebarButton.setContentDescription("스페이스바");
		fifthFuncKeyButtonLayout.addView(spacebarButton);

		// 재배열 버튼
		rearrangeButton = new Button(this);
		rearrangeButton.setId(CommonUtil.getResource("R.id.btn_ysk_rearrange", this));
		rearrangeButton.setOnClickListener(this);
		rearrangeButton.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_rearrange_on_off", this));
		RelativeLayout.LayoutParams rearrangeButtonParam = new RelativeLayout.LayoutParams(rearrangeWidth, rearrangeHeight);
		rearrangeButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		rearrangeButtonParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource("R.id.btn_ysk_spacebar", this));
		rearrangeButtonParam.setMargins(CommonUtil.dpToPixels(4, this), 0, 0, CommonUtil.dpToPixels(5, this));
		rearrangeButton.setLayoutParams(rearrangeButtonParam);
		rearrangeButton.setContentDescription("재배열");
		fifthFuncKeyButtonLayout.addView(rearrangeButton);

		keypadLayout.addView(fifthFuncKeyButtonLayout);

		rootLayout.addView(keypadLayout);

		// Replaces any earlier tree, so views from a previous build no longer receive input.
		setContentView(rootLayout);
	}

	/**
	 * Builds the same views as the portrait builder with a different arrangement. The input box
	 * and the confirm and cancel buttons share one row under the label. Rows wrap their content
	 * and are centred with CENTER_IN_PARENT instead of filling the width, and no key starts with
	 * the 100 dp margin.
	 */
	private void buildLandscapeLayout() {

		rootLayout = new RelativeLayout(this);
		rootLayout.setLayoutParams(new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		rootLayout.setBackgroundResource(CommonUtil.getResource("R.drawable.bg_ysk_gray", this));
		rootLayout.setId(CommonUtil.getResource("R.id.rl_all_layout", this));

		popupImage = new ImageView(this);
		popupImage.setVisibility(View.GONE);

		rootLayout.addView(popupImage);

		// 확인/취소 영역
		RelativeLayout userActionLayout = new RelativeLayout(this);
		LayoutParams userActionLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		userActionLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		userActionLayout.setLayoutParams(userActionLayoutParam);
		userActionLayout.setId(CommonUtil.getResource("R.id.rl_user_action_layout", this));

		// 라벨 텍스트 등록
		TextView labelTextView = new TextView(this);
		RelativeLayout.LayoutParams labelTextViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		labelTextViewParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		labelTextViewParam.setMargins(0, CommonUtil.dpToPixels(5, this), 0, 0);

		labelTextView.setLayoutParams(labelTextViewParam);
		labelTextView.setGravity(Gravity.CENTER);
		labelTextView.setId(CommonUtil.getResource("R.id.tv_label_text", this));
		labelTextView.setSingleLine();
		labelTextView.setEms(10);
		labelTextView.setInputType(InputType.TYPE_NULL);
		labelTextView.setCursorVisible(false);
		labelTextView.setFocusable(false);
		labelTextView.setTextColor(Color.rgb(0, 0, 0));
		labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
		labelTextView.setTypeface(null, Typeface.BOLD);
		labelTextView.setText(CommonUtil.nvl(labelText));
		labelTextView.setContentDescription(CommonUtil.nvl(labelText));
		userActionLayout.addView(labelTextView);

		// Created before the input box because in this layout the box goes inside this row next to
		// the buttons.
		RelativeLayout confirmCancelLayout = new RelativeLayout(this);

		// 입력된 텍스트 보여지는 부분
		inputBox = new EditText(this);
		RelativeLayout.LayoutParams inputBoxParam = new RelativeLayout.LayoutParams(CommonUtil.dpToPixels(300, this),
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		inputBoxParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.tv_label_text", this));
		inputBoxParam.setMargins(CommonUtil.dpToPixels(0, this), CommonUtil.dpToPixels(5, this), CommonUtil.dpToPixels(10, this), 0);

		inputBox.setLayoutParams(inputBoxParam);
		inputBox.setId(CommonUtil.getResource("R.id.et_input_box", this));
		inputBox.setSingleLine();
		inputBox.setTransformationMethod(new PasswordTransformationMethod());
		inputBox.setEms(10);
		inputBox.setInputType(InputType.TYPE_NULL);
		inputBox.setCursorVisible(false);
		inputBox.setFocusable(false);
		inputBox.setText(inputValue);
		inputBox.setHint(CommonUtil.nvl(labelText));
		inputBox.setContentDescription(CommonUtil.nvl(labelText));

		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(maxLength);
		inputBox.setFilters(FilterArray);

		// The box is the first child of the confirm and cancel row, and confirm positions itself
		// right of it by id.
		confirmCancelLayout.addView(inputBox);

		RelativeLayout.LayoutParams confirmCancelParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		confirmCancelParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.tv_label_text", this));
		confirmCancelLayout.setLayoutParams(confirmCancelParam);
		confirmCancelLayout.setGravity(Gravity.CENTER);

		confirmButton = new Button(this);
		confirmButton.setId(CommonUtil.getResource("R.id.btn_ysk_confirm", this));
		confirmButton.setOnClickListener(this);
		confirmButton.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_confirm_on_off", this));
		RelativeLayout.LayoutParams confirmButtonParam = new RelativeLayout.LayoutParams(CommonUtil.dpToPixels(80, this),
				CommonUtil.dpToPixels(42, this));
		// Confirm and cancel are 80 by 42 dp here, larger than the 70 by 40 dp portrait buttons,
		// and sit 6 dp lower to line up with the box.
		confirmButtonParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource("R.id.et_input_box", this));
		confirmButtonParam.setMargins(CommonUtil.dpToPixels(0, this), CommonUtil.dpToPixels(6, this), 0, 0);
		confirmButton.setContentDescription("확인");
		confirmButton.setLayoutParams(confirmButtonParam);

		cancelButton = new Button(this);
		cancelButton.setId(CommonUtil.getResource("R.id.btn_ysk_cancel", this));
		cancelButton.setOnClickListener(this);
		cancelButton.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_cancel_on_off", this));
		RelativeLayout.LayoutParams cancelButtonParam = new RelativeLayout.LayoutParams(CommonUtil.dpToPixels(80, this),
				CommonUtil.dpToPixels(42, this));
		cancelButtonParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource("R.id.btn_ysk_confirm", this));
		cancelButtonParam.setMargins(CommonUtil.dpToPixels(5, this), CommonUtil.dpToPixels(6, this), CommonUtil.dpToPixels(30, this), 0);

		cancelButton.setLayoutParams(cancelButtonParam);
		cancelButton.setContentDescription("취소");

		confirmCancelLayout.addView(confirmButton);
		confirmCancelLayout.addView(cancelButton);

		userActionLayout.addView(confirmCancelLayout);
		rootLayout.addView(userActionLayout);

		// 키패드 영역
		RelativeLayout keypadLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams keypadLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, keyboardHeight);
		keypadLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		keypadLayout.setLayoutParams(keypadLayoutParam);
		keypadLayout.setBackgroundResource(CommonUtil.getResource("R.drawable.bg_btn_ysk_zone2", this));
		keypadLayout.setId(CommonUtil.getResource("R.id.rl_keypad_layout", this));
		keypadLayout.setPadding(0, 5, 0, 0);

		keyButtons = new Button[36];
		// 첫번째 Row 키보드 영역
		RelativeLayout firstkeyboardRowLayout = new RelativeLayout(this);
		// Rows wrap their content and are centred in the keypad, unlike the full-width rows with
		// centred gravity in portrait.
		RelativeLayout.LayoutParams firstkeyboardRowLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		firstkeyboardRowLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		firstkeyboardRowLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);

		firstkeyboardRowLayout.setLayoutParams(firstkeyboardRowLayoutParam);
		firstkeyboardRowLayout.setId(CommonUtil.getResource("R.id.rl_keypad_first_row_layout", this));
		for (int i = 0; i < 10; i++) {
			keyButtons[i] = new Button(this);
			keyButtons[i].setId(CommonUtil.getResource(keyIds[i], this));
			keyButtons[i].setTag(i);
			keyButtons[i].setOnTouchListener(this);
			keyButtons[i].setBackgroundResource(CommonUtil.getResource(lowerImages[i], this));
			RelativeLayout.LayoutParams firstKeyboardParam = new RelativeLayout.LayoutParams(keyWidth, keyHeight);
			if (i != 0) {
				firstKeyboardParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIds[i - 1], this));
			}
			firstKeyboardParam.setMargins(CommonUtil.dpToPixels(3, this), CommonUtil.dpToPixels(5, this), 0, 0);
			keyButtons[i].setLayoutParams(firstKeyboardParam);
			keyButtons[i].setContentDescription(lowerDescriptions[i]);
			firstkeyboardRowLayout.addView(keyButtons[i]);
		}
		keypadLayout.addView(firstkeyboardRowLayout);

		// 두번째 Row 키보드 영역
		RelativeLayout secondkeyboardRowLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams secondkeyboardRowLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		secondkeyboardRowLayoutParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_first_row_layout", this));
		secondkeyboardRowLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		secondkeyboardRowLayout.setLayoutParams(secondkeyboardRowLayoutParam);
		secondkeyboardRowLayout.setId(CommonUtil.getResource("R.id.rl_keypad_second_row_layout", this));
		for (int i = 0; i < 10; i++) {
			keyButtons[i + 10] = new Button(this);
			keyButtons[i + 10].setId(CommonUtil.getResource(keyIds[i + 10], this));
			keyButtons[i + 10].setTag(i + 10);
			keyButtons[i + 10].setOnTouchListener(this);
			keyButtons[i + 10].setBackgroundResource(CommonUtil.getResource(lowerImages[i + 10], this));
			RelativeLayout.LayoutParams firstKeyboardParam = new RelativeLayout.LayoutParams(keyWidth, keyHeight);

			if (i != 0) {
				firstKeyboardParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIds[i + 10 - 1], this));
			}
			firstKeyboardParam.setMargins(CommonUtil.dpToPixels(3, this), CommonUtil.dpToPixels(5, this), 0, 0);
			keyButtons[i + 10].setLayoutParams(firstKeyboardParam);
			keyButtons[i + 10].setContentDescription(lowerDescriptions[i + 10]);
			secondkeyboardRowLayout.addView(keyButtons[i + 10]);
		}
		keypadLayout.addView(secondkeyboardRowLayout);

		// 세번째 Row 키보드 영역
		RelativeLayout thirdkeyboardRowLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams thirdkeyboardRowLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		thirdkeyboardRowLayoutParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_second_row_layout", this));
		thirdkeyboardRowLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);

		thirdkeyboardRowLayout.setLayoutParams(thirdkeyboardRowLayoutParam);
		thirdkeyboardRowLayout.setId(CommonUtil.getResource("R.id.rl_keypad_third_row_layout", this));
		for (int i = 0; i < 9; i++) {
			keyButtons[i + 20] = new Button(this);
			keyButtons[i + 20].setId(CommonUtil.getResource(keyIds[i + 20], this));
			keyButtons[i + 20].setTag(i + 20);
			keyButtons[i + 20].setOnTouchListener(this);
			keyButtons[i + 20].setBackgroundResource(CommonUtil.getResource(lowerImages[i + 20], this));
			RelativeLayout.LayoutParams firstKeyboardParam = new RelativeLayout.LayoutParams(keyWidth, keyHeight);
			if (i != 0) {
				firstKeyboardParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIds[i + 20 - 1], this));
			}
			firstKeyboardParam.setMargins(CommonUtil.dpToPixels(3, this), CommonUtil.dpToPixels(5, this), 0, 0);
			keyButtons[i + 20].setLayoutParams(firstKeyboardParam);
			keyButtons[i + 20].setContentDescription(lowerDescriptions[i + 20]);
			thirdkeyboardRowLayout.addView(keyButtons[i + 20]);
		}
		keypadLayout.addView(thirdkeyboardRowLayout);

		// 네번째 Row 키보드 영역
		RelativeLayout fourthkeyboardRowLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams fourthkeyboardRowLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		fourthkeyboardRowLayoutParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_third_row_layout", this));
		fourthkeyboardRowLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);

		fourthkeyboardRowLayout.setLayoutParams(fourthkeyboardRowLayoutParam);
		fourthkeyboardRowLayout.setId(CommonUtil.getResource("R.id.rl_keypad_fourth_row_layout", this));

		shiftButton = new Button(this);
		shiftButton.setId(CommonUtil.getResource("R.id.btn_ysk_shift", this));
		shiftButton.setOnClickListener(this);
		shiftButton.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_shift_on_off", this));
		RelativeLayout.LayoutParams shiftButtonParam = new RelativeLayout.LayoutParams(shiftWidth, shiftHeight);
		shiftButtonParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_third_row_layout", this));
		// Shift and delete get 4 dp left margins here, against 3 dp in the portrait builder.
		shiftButtonParam.setMargins(CommonUtil.dpToPixels(4, this), CommonUtil.dpToPixels(5, this), 0, 0);

		shiftButton.setLayoutParams(shiftButtonParam);
		if (shiftOn) {
			shiftButton.setContentDescription("SHIFT 선택됨");
		} else {
			shiftButton.setContentDescription("SHIFT 선택안됨");
		}

		fourthkeyboardRowLayout.addView(shiftButton);
		for (int i = 0; i < 7; i++) {
			keyButtons[i + 29] = new Button(this);
			keyButtons[i + 29].setId(CommonUtil.getResource(keyIds[i + 29], this));
			keyButtons[i + 29].setTag(i + 29);
			keyButtons[i + 29].setOnTouchListener(this);
			keyButtons[i + 29].setBackgroundResource(CommonUtil.getResource(lowerImages[i + 29], this));
			RelativeLayout.LayoutParams firstKeyboardParam = new RelativeLayout.LayoutParams(keyWidth, keyHeight);
			if (i == 0) {
				firstKeyboardParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource("R.id.btn_ysk_shift", this));
			} else {
				firstKeyboardParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIds[i + 29 - 1], this));
			}
			firstKeyboardParam.setMargins(CommonUtil.dpToPixels(3, this), CommonUtil.dpToPixels(5, this), 0, 0);
			keyButtons[i + 29].setLayoutParams(firstKeyboardParam);
			keyButtons[i + 29].setContentDescription(lowerDescriptions[i + 29]);
			fourthkeyboardRowLayout.addView(keyButtons[i + 29]);
		}

		deleteButton = new Button(this);
		deleteButton.setId(CommonUtil.getResource("R.id.btn_ysk_del", this));
		deleteButton.setOnClickListener(this);
		deleteButton.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_del_on_off", this));
		RelativeLayout.LayoutParams deleteButtonParam = new RelativeLayout.LayoutParams(deleteWidth, deleteHeight);
		deleteButtonParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_third_row_layout", this));
		deleteButtonParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIds[35], this));
		// Delete has no right margin in landscape, unlike the 4 dp in portrait.
		deleteButtonParam.setMargins(CommonUtil.dpToPixels(4, this), CommonUtil.dpToPixels(5, this), 0, 0);
		deleteButton.setLayoutParams(deleteButtonParam);
		deleteButton.setContentDescription("삭제");
		fourthkeyboardRowLayout.addView(deleteButton);

		keypadLayout.addView(fourthkeyboardRowLayout);

		// 다섯번째 Row 기능 버튼 영역
		RelativeLayout fifthFuncKeyButtonLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams fifthFuncKeyButtonLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		fifthFuncKeyButtonLayoutParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_fourth_row_layout", this));
		fifthFuncKeyButtonLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		fifthFuncKeyButtonLayout.setLayoutParams(fifthFuncKeyButtonLayoutParam);
		fifthFuncKeyButtonLayout.setId(CommonUtil.getResource("R.id.rl_keypad_fifth_row_layout", this));

		symbolButton = new Button(this);
		symbolButton.setId(CommonUtil.getResource("R.id.btn_ysk_symbol", this));
		symbolButton.setOnClickListener(this);
		symbolButton.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_symbol_on_off", this));
		RelativeLayout.LayoutParams symbolButtonParam = new RelativeLayout.LayoutParams(symbolWidth, symbolHeight);
		symbolButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The symbol button takes a 4 dp left margin here, which the portrait builder does not
		// give it.
		symbolButtonParam.setMargins(CommonUtil.dpToPixels(4, this), 0, 0, CommonUtil.dpToPixels(5, this));

		symbolButton.setLayoutParams(symbolButtonParam);
		symbolButton.setContentDescription("기호");
		fifthFuncKeyButtonLayout.addView(symbolButton);

		englishButton = new Button(this);
		englishButton.setId(CommonUtil.getResource("R.id.btn_ysk_english", this));
		englishButton.setOnClickListener(this);
		englishButton.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_eng_on_off", this));
		RelativeLayout.LayoutParams englishButtonParam = new RelativeLayout.LayoutParams(englishWidth, englishHeight);
		englishButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		englishButtonParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource("R.id.btn_ysk_symbol", this));

		englishButtonParam.setMargins(CommonUtil.dpToPixels(4, this), 0, 0, CommonUtil.dpToPixels(5, this));
		englishButton.setLayoutParams(englishButtonParam);
		englishButton.setContentDescription("영어");
		fifthFuncKeyButtonLayout.addView(englishButton);

		spacebarButton = new Button(this);
		spacebarButton.setId(CommonUtil.getResource("R.id.btn_ysk_spacebar", this));
		spacebarButton.setOnClickListener(this);
		spacebarButton.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_space_on_off", this));
		RelativeLayout.LayoutParams spacebarButtonParam = new RelativeLayout.LayoutParams(spacebarWidth, spacebarHeight);
		spacebarButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		spacebarButtonParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource("R.id.btn_ysk_english", this));

		spacebarButtonParam.setMargins(CommonUtil.dpToPixels(4, this), 0, 0, CommonUtil.dpToPixels(5, this));
		spacebarButton.setLayoutParams(spacebarButtonParam);
		spacebarButton.setContentDescription("스페이스바");
		fifthFuncKeyButtonLayout.addView(spacebarButton);

		rearrangeButton = new Button(this);
		rearrangeButton.setId(CommonUtil.getResource("R.id.btn_ysk_rearrange", this));
		rearrangeButton.setOnClickListener(this);
		rearrangeButton.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_rearrange_on_off", this));
		RelativeLayout.LayoutParams rearrangeButtonParam = new RelativeLayout.LayoutParams(rearrangeWidth, rearrangeHeight);
		rearrangeButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rearrangeButtonParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource("R.id.btn_ysk_spacebar", this));

		rearrangeButtonParam.setMargins(CommonUtil.dpToPixels(4, this), 0, 0, CommonUtil.dpToPixels(5, this));
		rearrangeButton.setLayoutParams(rearrangeButtonParam);
		rearrangeButton.setContentDescription("재배열");
		fifthFuncKeyButtonLayout.addView(rearrangeButton);

		keypadLayout.addView(fifthFuncKeyButtonLayout);

		rootLayout.addView(keypadLayout);

		setContentView(rootLayout);
	}

	/**
	 * Handles the non-character buttons by comparing the clicked view's id with each id from
	 * CommonUtil.getResource, in a fixed if-else order. Confirm returns RESULT_OK with inputValue
	 * and inputHash, and cancel returns RESULT_CANCELED with no extras. Shift, symbol and English
	 * change mode, spacebar appends a space, rearrange reshuffles margins, and delete removes the
	 * last character with its chunk.
	 */
	public void onClick(View view) {

		if (view.getId() == CommonUtil.getResource("R.id.btn_ysk_confirm", this)) {
			playClickSound();
			Bundle bun = new Bundle();
			Intent in = new Intent();

			bun.putString("inputValue", inputValue);
			// inputHash is empty when nothing was typed, because encryptedInput is only created by
			// the first key.
			bun.putString("inputHash", encryptedInput == null ? "" : encryptedInput.toString());

			in.putExtras(bun);

			setResult(RESULT_OK, in);
			finish();
		} else if (view.getId() == CommonUtil.getResource("R.id.btn_ysk_cancel", this)) {
			playClickSound();
			setResult(RESULT_CANCELED);
			finish();
		} else if (view.getId() == CommonUtil.getResource("R.id.btn_ysk_shift", this)) {
			playClickSound();
			// Shift does nothing in symbol mode, so symbols have no shifted layer. The click sound
			// still plays before the check.
			if (this.currentMode == CommonUtil.getResource("R.id.btn_ysk_symbol", this)) {
				return;
			}
			shiftOn = !shiftOn;
			if (shiftOn) {
				shiftButton.setSelected(true);
				shiftButton.setContentDescription("SHIFT 선택됨");
			} else {
				shiftButton.setSelected(false);
				shiftButton.setContentDescription("SHIFT 선택안됨");
			}
			// switchKeyboard's shift branch repaints all 36 faces from upperImages or lowerImages,
			// depending on the value just toggled.
			switchKeyboard(CommonUtil.getResource("R.id.btn_ysk_shift", this));
		} else if (view.getId() == CommonUtil.getResource("R.id.btn_ysk_symbol", this)) {
			playClickSound();
			// switchKeyboard must run before currentMode changes, because it returns early when
			// the mode already equals the requested one. Swapping these two lines would stop the
			// first switch from repainting.
			switchKeyboard(CommonUtil.getResource("R.id.btn_ysk_symbol", this));
			currentMode = CommonUtil.getResource("R.id.btn_ysk_symbol", this);
		} else if (view.getId() == CommonUtil.getResource("R.id.btn_ysk_english", this)) {
			playClickSound();
			switchKeyboard(CommonUtil.getResource("R.id.btn_ysk_english", this));
			currentMode = CommonUtil.getResource("R.id.btn_ysk_english", this);
		} else if (view.getId() == CommonUtil.getResource("R.id.btn_ysk_spacebar", this)) {
			playClickSound();

			// -1 tells appendKey to add a space to the box and record the class letter _ in
			// inputValue.
			appendKey("_", -1);

			// The space always takes row 9 key 12, the one slot in that row that no symbol key
			// maps to.
			String encryptedData = lookupKeyChunk(9, 12);

			// Same lazy creation as in onTouch: whichever key comes first creates the buffer.
			if (this.encryptedInput == null) {
				this.encryptedInput = new StringBuffer();
				this.encryptedInput.append(encryptedData);
			} else {
				this.encryptedInput.append(encryptedData);
			}

			// The space completes the entry right here once the box reaches maxLength. Character
			// keys instead wait for their ACTION_UP.
			if (inputBox.getText().length() == maxLength) {
				Bundle bun = new Bundle();
				Intent in = new Intent();

				bun.putString("inputValue", inputValue);
				bun.putString("inputHash", encryptedInput == null ? "" : encryptedInput.toString());

				in.putExtras(bun);

				setResult(RESULT_OK, in);
				finish();
			}

		} else if (view.getId() == CommonUtil.getResource("R.id.btn_ysk_rearrange", this)) {
			playClickSound();
			// Only moves keys inside their rows; the key-to-chunk mapping in keyTable does not
			// change.
			randomizeKeyMargins();
		} else if (view.getId() == CommonUtil.getResource("R.id.btn_ysk_del", this)) {
			playClickSound();
			// Deleting keeps the buffers in step: one character each from the box, inputValue and
			// printString, and one 24-character chunk from the end of encryptedInput. Nothing
			// happens when the box is empty.
			if (inputBox.getText().length() > 0) {
				inputBox.getText().delete((inputBox.getText().length() - 1), inputBox.getText().length());
				inputValue = inputValue.substring(0, inputValue.length() - 1);
				printString = printString.substring(0, printString.length() - 1);
				this.encryptedInput.delete(this.encryptedInput.length() - 24, this.encryptedInput.length());
			}
		}
	}

	/**
	 * Class letters, one per entered character: 0 for digits, a for lower case, A for upper case,
	 * _ for symbols and space. This, not the typed text, is what the caller receives as
	 * inputValue.
	 */
	private String inputValue = "";
	/**
	 * Plain text written into the box by the last appendKey call. appendKey rebuilds it from the
	 * box each time, and delete trims it.
	 */
	private String printString = "";

	/**
	 * Runs each character key. On ACTION_DOWN it shows the enlarged preview over the key and plays
	 * the click, then appends the character and its chunk unless the box is full. On ACTION_UP it
	 * hides the preview and, once the box holds maxLength characters, returns the result and
	 * finishes. Returning true consumes the events it reaches.
	 */
	public boolean onTouch(View v, MotionEvent event) {

		Button btnClick = (Button) v;

		// The tag is the key's index from the builders, 0 to 35, and selects the face and chunk
		// below.
		int keyPosition = Integer.parseInt(btnClick.getTag().toString());

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// Digit keys never use upper-case faces, since upperImages repeats the digits. In
			// symbol mode they show their symbol face instead.
			if (keyPosition >= 0 && keyPosition < 10) {
				if (currentMode == CommonUtil.getResource("R.id.btn_ysk_symbol", this)) {
					Bitmap originalImage = BitmapFactory.decodeResource(getResources(), CommonUtil.getResource(symbolImages[keyPosition], this));
					popupImage.setImageBitmap(CommonUtil.getRoundedCornerBitmap(this, originalImage, CommonUtil.dpToPixels(14, this)));
				} else {
					Bitmap originalImage = BitmapFactory.decodeResource(getResources(), CommonUtil.getResource(lowerImages[keyPosition], this));
					popupImage.setImageBitmap(CommonUtil.getRoundedCornerBitmap(this, originalImage, CommonUtil.dpToPixels(14, this)));
				}
			} else {
				if (currentMode == CommonUtil.getResource("R.id.btn_ysk_symbol", this)) {
					Bitmap originalImage = BitmapFactory.decodeResource(getResources(), CommonUtil.getResource(symbolImages[keyPosition], this));
					popupImage.setImageBitmap(CommonUtil.getRoundedCornerBitmap(this, originalImage, CommonUtil.dpToPixels(14, this)));
				} else {
					if (shiftOn) {
						Bitmap originalImage = BitmapFactory.decodeResource(getResources(), CommonUtil.getResource(upperImages[keyPosition], this));
						popupImage.setImageBitmap(CommonUtil.getRoundedCornerBitmap(this, originalImage, CommonUtil.dpToPixels(14, this)));
					} else {
						Bitmap originalImage = BitmapFactory.decodeResource(getResources(), CommonUtil.getResource(lowerImages[keyPosition], this));
						popupImage.setImageBitmap(CommonUtil.getRoundedCornerBitmap(this, originalImage, CommonUtil.dpToPixels(14, this)));
					}
				}
			}

			int orientation = getResources().getConfiguration().orientation;
			// The preview is the key size times Constant.QWERTY_TOOLTIP_RATIO, converted with
			// pxToDip and back through dpToPixels. The int casts truncate along the way, so the
			// result can differ slightly from the direct pixel product.
			double scaledWidth = CommonUtil.pxToDip((int) (keyWidth * Constant.QWERTY_TOOLTIP_RATIO), YSecuKeypadQwertyPadActivity.this);
			double scaledHeight = CommonUtil.pxToDip((int) (keyHeight * Constant.QWERTY_TOOLTIP_RATIO), YSecuKeypadQwertyPadActivity.this);

			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(CommonUtil.dpToPixels((int) scaledWidth,
					YSecuKeypadQwertyPadActivity.this), CommonUtil.dpToPixels((int) scaledHeight, YSecuKeypadQwertyPadActivity.this));

			int[] popupBounds = new int[4];

			orientation = getResources().getConfiguration().orientation;
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			Rect rect = new Rect(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());

			rootLayout.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); // width, height
			// popupRight is where a preview of scaled width would end if it started at the key's
			// left edge. overhang is how much wider than the key it is.
			int popupRight = (int) (location[0] + v.getWidth() * Constant.QWERTY_TOOLTIP_RATIO);
			int keyRight = location[0] + v.getWidth();
			int overhang = popupRight - keyRight;

			// 팝업이 화면 밖으로 나가지 않도록 왼쪽 위치를 보정
			if (rect.left - v.getWidth() < 0) {
				// Keys within one key width of the left screen edge use their left offset inside
				// the row. Otherwise the preview moves left by half the overhang to centre it, or
				// by the whole overhang when it would pass screenWidth. Example with a ratio of
				// 1.5: a 100-pixel key at x 500 gives popupRight 650, overhang 50 and left 475.
				popupBounds[0] = v.getLeft();
			} else {
				if (popupRight > screenWidth) {
					popupBounds[0] = location[0] - overhang;
				} else {
					popupBounds[0] = location[0] - (overhang / 2);
				}
			}

			// screenWidth is refreshed only after the edge test above, so that test used the value
			// from the previous press or rebuild.
			Point size = new Point();
			WindowManager windowManager = getWindowManager();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
				windowManager.getDefaultDisplay().getSize(size);
				screenWidth = size.x;
			} else {
				screenWidth = windowManager.getDefaultDisplay().getWidth();
			}

			// Puts the preview above the key: the top is half a key height plus the scaled height
			// above the key's top. In landscape the key's top padding is also subtracted.
			popupBounds[1] = (int) (location[1] - (v.getHeight() / 2) - (v.getHeight() * Constant.QWERTY_TOOLTIP_RATIO)); // top
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				popupBounds[1] -= v.getPaddingTop();
			}
			popupBounds[2] = v.getWidth() + v.getWidth() / 2;
			popupBounds[3] = v.getHeight() + v.getHeight() / 2;

			param.setMargins(popupBounds[0], popupBounds[1], 0, 0);

			popupImage.setLayoutParams(param);
			popupImage.setVisibility(View.VISIBLE);
			// bringToFront lifts the preview over the keypad, which was added to the root after
			// it.
			popupImage.bringToFront();

			playClickSound();

			// With a full box the preview and sound still happen, but nothing is appended and the
			// listener returns false for this event.
			if (inputBox.getText().length() == maxLength) {

				return false;
			}

			int row = -1;
			int key = -1;

			int keyCode = (Integer) ((Button) v).getTag();

			// Digit keys: symbol mode maps them to row 4 keys 0 to 9 and records _, otherwise row
			// 0 and class letter 0.
			if (keyCode >= 0 && keyCode < 10) {
				if (currentMode == CommonUtil.getResource("R.id.btn_ysk_symbol", this)) {
					appendKey("_", keyCode);
					row = 4;
					key = keyCode;
				} else {
					appendKey("0", keyCode);
					row = 0;
					key = keyCode;
				}

			} else {
				if (currentMode == CommonUtil.getResource("R.id.btn_ysk_symbol", this)) {
					appendKey("_", keyCode);

					// Symbol mode: keys 10 to 19 map to row 8, and keys 20 to 28 to row 9 keys 0
					// to 8. For example, key 25 gives row 9 key 5.
					if (keyCode >= 10 && keyCode < 20) {
						row = 8;
						key = keyCode - 10;
					} else if (keyCode >= 20 && keyCode < 29) {
						row = 9;
						key = keyCode - 20;
					} else if (keyCode >= 29 && keyCode < 36) {

						// Keys 29 to 31 continue row 9 at keys 9 to 11. Keys 32 to 35 repeat the
						// symbols of keys 3 to 0 and reuse those row 4 cells.
						if (keyCode == 29) {
							row = 9;
							key = 9;
						} else if (keyCode == 30) {
							row = 9;
							key = 10;
						} else if (keyCode == 31) {
							row = 9;
							key = 11;
						} else if (keyCode == 32) {
							row = 4;
							key = 3;
						} else if (keyCode == 33) {
							row = 4;
							key = 2;
						} else if (keyCode == 34) {
							row = 4;
							key = 1;
						} else if (keyCode == 35) {
							row = 4;
							key = 0;
						}
					}
				} else {
					// Letters: shift uses rows 5 to 7 and lower case rows 1 to 3, chosen by the
					// screen row the key sits in. Example: key 31 (c) unshifted gives row 3 key 2.
					if (shiftOn) {
						appendKey("A", keyCode);
						if (keyCode >= 10 && keyCode < 20) {
							row = 5;
							key = keyCode - 10;
						} else if (keyCode >= 20 && keyCode < 29) {
							row = 6;
							key = keyCode - 20;
						} else if (keyCode >= 29 && keyCode < 36) {
							row = 7;
							key = keyCode - 29;
						}
					} else {
						appendKey("a", keyCode);
						if (keyCode >= 10 && keyCode < 20) {
							row = 1;
							key = keyCode - 10;
						} else if (keyCode >= 20 && keyCode < 29) {
							row = 2;
							key = keyCode - 20;
						} else if (keyCode >= 29 && keyCode < 36) {
							row = 3;
							key = keyCode - 29;
						}
					}
				}
			}

			// Every tag from 0 to 35 sets a row and key that fit keyCounts, so the pair passed
			// here is always in range.
			String encryptedData = lookupKeyChunk(row, key);

			if (this.encryptedInput == null) {
				this.encryptedInput = new StringBuffer();
				this.encryptedInput.append(encryptedData);
			} else {
				this.encryptedInput.append(encryptedData);
			}

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Hides the preview before checking whether the key just added filled the box.
			popupImage.setVisibility(View.GONE);

			// Completion happens on release, so the last character and its preview are seen before
			// the activity finishes with the same extras confirm sends.
			if (inputBox.getText().length() == maxLength) {
				Bundle bun = new Bundle();
				Intent in = new Intent();

				bun.putString("inputValue", inputValue);
				bun.putString("inputHash", encryptedInput == null ? "" : encryptedInput.toString());

				in.putExtras(bun);

				setResult(RESULT_OK, in);
				finish();
			}
		}

		return true;
	}

	/**
	 * Repaints all 36 key faces and descriptions for the requested mode, which is given as the id
	 * of the shift, symbol or English button. Symbol and English return early when currentMode
	 * already matches. Both clear shift first, so leaving symbol mode always lands on lower case.
	 */
	private void switchKeyboard(int layout) {
		if (layout == CommonUtil.getResource("R.id.btn_ysk_shift", this)) {
			if (keyButtons != null) {
				for (int i = 0; i < 36; i++) {
					// Reached only from the shift handler, after shiftOn has been toggled, so the
					// faces follow the new value.
					if (shiftOn) {
						keyButtons[i].setBackgroundResource(CommonUtil.getResource(upperImages[i], this));
						keyButtons[i].setContentDescription(upperDescriptions[i]);
					} else {
						keyButtons[i].setBackgroundResource(CommonUtil.getResource(lowerImages[i], this));
						keyButtons[i].setContentDescription(lowerDescriptions[i]);
					}
				}
			}

		} else if (layout == CommonUtil.getResource("R.id.btn_ysk_symbol", this)) {
			if (currentMode == CommonUtil.getResource("R.id.btn_ysk_symbol", this)) {
				return;
			}
			// Entering symbol mode turns shift off and resets its selected state and description.
			// After returning to English, letters start in lower case.
			if (shiftOn) {
				shiftOn = false;
				shiftButton.setSelected(false);
				shiftButton.setContentDescription("SHIFT 선택안됨");
			}
			if (keyButtons != null) {
				for (int i = 0; i < 36; i++) {
					keyButtons[i].setBackgroundResource(CommonUtil.getResource(symbolImages[i], this));
					keyButtons[i].setContentDescription(symbolDescriptions[i]);
				}
			}

		} else if (layout == CommonUtil.getResource("R.id.btn_ysk_english", this)) {
			if (currentMode == CommonUtil.getResource("R.id.btn_ysk_english", this)) {
				return;
			}

			if (shiftOn) {
				shiftOn = false;
				shiftButton.setSelected(false);
			}

			if (keyButtons != null) {
				for (int i = 0; i < 36; i++) {
					keyButtons[i].setBackgroundResource(CommonUtil.getResource(lowerImages[i], this));
					keyButtons[i].setContentDescription(lowerDescriptions[i]);
				}
			}

		}
	}

	/**
	 * Appends one visible character to the box and one class letter to inputValue. value -1 means
	 * a space; otherwise it indexes symbolChars, upperChars or lowerChars according to mode and
	 * shift. Example: shift on, value 10 and type A show Q and add A. printString is reread from
	 * the box first, so it picks up any change the filter or delete made.
	 */
	private void appendKey(String type, int value) {
		printString = inputBox.getText().toString();
		String oldSize = "";
		if (value == -1) {
			oldSize += " ";
		} else if (currentMode == CommonUtil.getResource("R.id.btn_ysk_symbol", this)) {
			oldSize += symbolChars[value];
		} else {
			if (shiftOn) {
				oldSize += upperChars[value];
			} else {
				oldSize += lowerChars[value];
			}
		}
		printString += oldSize;
		inputValue += type;

		inputBox.setText(printString);
		// Moves the selection to the end so the box keeps showing the newest character.
		inputBox.setSelection(inputBox.getText().toString().length());
	}

	/**
	 * Splits the chunk string into keyTable. Row i takes the next keyCounts[i] chunks and rotates
	 * them by seed byte i, taken modulo the row size. Only the first ten of the twelve seed bytes
	 * are used, one per row. Entry j of a row is chunk (count + j − index) % count of that row, so
	 * the row's first chunk lands at position index.
	 */
	private void parseKeyTable() {
		this.keyTable = new String[10][];
		byte[] seed = new byte[12];
		byte[] seedArr = null;
		try {
			// hexDecode turns the 24 seed characters into bytes. If it throws, the failure is only
			// logged and the copy below is skipped.
			seedArr = CommonUtil.hexDecode(this.keypadData.seed);
		} catch (Exception e) {
			Log.d("YSecuKeypadViewActivity", "Exception occurred");
		}
		if (seedArr != null) System.arraycopy(seedArr, 0, seed, 0, 12);

		// 각 행의 키 청크를 seed 바이트 값만큼 회전시켜 배치
		int initKeyIndex = 0;
		for (int i = 0; i < 10; i++) {
			int randomCount = this.keyCounts[i];
			// 0xff turns the signed byte into 0 to 255 before the modulo. Example: a seed byte of
			// 13 on row 0 (10 keys) gives index 3, so positions 0, 3 and 9 receive chunks 7, 0 and
			// 6.
			int index = Math.abs(0xff & seed[i]) % randomCount;

			this.keyTable[i] = new String[randomCount];

			for (int j = 0; j < this.keyTable[i].length; j++) {
				int offset = randomCount + j - index;

				// initKeyIndex is where this row's chunks start in the string, for example 20 for
				// row 2 and 82 for row 9. Adding count before subtracting index keeps offset
				// positive.
				int newIndex = initKeyIndex + (offset % randomCount);
				// Chunks are fixed 24-character slices. The checks in onCreate guarantee all 95
				// exist, up to character 2280.
				this.keyTable[i][j] = this.keypadData.encryptedKeys.substring(newIndex * 24, (newIndex + 1) * 24);
			}

			initKeyIndex += this.keyCounts[i];
		}
	}

	/**
	 * Returns the chunk at row and key, or an empty string for any out-of-range pair, such as the
	 * -1, -1 that onTouch starts from. In that case nothing is added to encryptedInput.
	 */
	private String lookupKeyChunk(int row, int key) {
		String returnKeyChunk = "";
		if (row >= 0 && row < this.keyTable.length && key >= 0 && key < this.keyTable[row].length) {
			returnKeyChunk = this.keyTable[row][key];
		}
		return returnKeyChunk;
	}

	/**
	 * Plays the system standard key-press effect through AudioManager, passing 3 as the volume
	 * argument.
	 */
	private void playClickSound() {
		((AudioManager) this.getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, 3);
	}

	/**
	 * Varies key positions row by row. In each row one randomly chosen key (two in the third row)
	 * gets a wide left gap of keyMargin1 dp while the others get 3 dp. Because keys chain with
	 * RIGHT_OF, every key after the gap moves right. keyMargin1 comes from width and orientation
	 * breakpoints like the size tables, with values per row. It returns early until a layout with
	 * keys exists.
	 */
	private void randomizeKeyMargins() {

		// Orientation comes from the current configuration rather than the landscape flag, and
		// picks which margin table applies.
		int orientation = getResources().getConfiguration().orientation;
		if (keyButtons == null) {
			return;
		}
		// CommonUtil.randomRange picks the position in the ten-key digit row that gets the wide
		// gap.
		int keyIndex1 = CommonUtil.randomRange(0, 9);
		int keyIndex2 = CommonUtil.randomRange(0, 9);

		// keyMargin1 starts at 15 dp, which stays in effect when the orientation is neither
		// portrait nor landscape.
		int keyMargin1 = 15;
		// Example: a 720-pixel portrait screen gives a 24 dp gap in this row. A 1024-pixel
		// landscape screen matches no branch in its chain and gets 46 dp.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (screenWidth >= 1536) {
				if (isTablet) {
					keyMargin1 = 72;
				} else {
					keyMargin1 = 35;
				}
			} else if (screenWidth >= 1440) {
				keyMargin1 = 35;
			} else if (screenWidth >= 1080) {
				keyMargin1 = 35;
			} else if (screenWidth >= 800) {
				keyMargin1 = 36;
			} else if (screenWidth == 720) {
				keyMargin1 = 24;
			} else if (screenWidth == 480) {
				keyMargin1 = 15;
			} else {
				keyMargin1 = 15;
			}

		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (screenWidth >= 2560) {
				keyMargin1 = 30;
			} else if (screenWidth >= 2048) {
				if (isTablet) {
					keyMargin1 = 75;
				} else {
					keyMargin1 = 30;
				}
			} else if (screenWidth >= 1920) {
				keyMargin1 = 30;
			} else if (screenWidth >= 1700) {
				keyMargin1 = 30;
			} else if (screenWidth >= 1280) {
				keyMargin1 = 40;
			} else if (screenWidth == 1196) {
				keyMargin1 = 33;
			} else if (screenWidth == 800) {
				keyMargin1 = 28;
			} else {
				keyMargin1 = 46;
			}
		}

		for (int i = 0; i < 10; i++) {

			if (i == keyIndex1) {
				LayoutParams keypadParam01 = (LayoutParams) keyButtons[i].getLayoutParams();
				// Key 0 has no left neighbour, so its normal margin is 0 and its gap is 3 dp
				// smaller. Both cases then shift the following keys by the same keyMargin1 − 3 dp.
				if (i == 0) {
					keypadParam01.setMargins(CommonUtil.dpToPixels(keyMargin1 - 3, this), CommonUtil.dpToPixels(5, this), 0, 0);
				} else {
					keypadParam01.setMargins(CommonUtil.dpToPixels(keyMargin1, this), CommonUtil.dpToPixels(5, this), 0, 0);
				}
				// Setting the edited LayoutParams back is what makes the new margin take effect.
				keyButtons[i].setLayoutParams(keypadParam01);
			} else {
				RelativeLayout.LayoutParams keypadParam02 = (LayoutParams) keyButtons[i].getLayoutParams();
				if (i == 0) {
					keypadParam02.setMargins(0, CommonUtil.dpToPixels(5, this), 0, 0);
				} else {
					keypadParam02.setMargins(CommonUtil.dpToPixels(3, this), CommonUtil.dpToPixels(5, this), 0, 0);
				}
				keyButtons[i].setLayoutParams(keypadParam02);
			}
		}

		// Fresh draws for the second row (indices 10 to 19), so the two rows usually get gaps in
		// different places.
		keyIndex1 = CommonUtil.randomRange(0, 9);
		keyIndex2 = CommonUtil.randomRange(0, 9);
		keyMargin1 = 15;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (screenWidth >= 1536) {
				if (isTablet) {
					keyMargin1 = 72;
				} else {
					keyMargin1 = 35;
				}
			} else if (screenWidth >= 1440) {
				keyMargin1 = 35;
			} else if (screenWidth >= 1080) {
				keyMargin1 = 35;
			} else if (screenWidth >= 800) {
				keyMargin1 = 36;
			} else if (screenWidth == 720) {
				keyMargin1 = 24;
			} else if (screenWidth == 480) {
				keyMargin1 = 15;
			} else {
				keyMargin1 = 15;
			}

		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (screenWidth >= 2560) {
				keyMargin1 = 30;

			} else if (screenWidth >= 2048) {
				if (isTablet) {
					keyMargin1 = 75;
				} else {
					keyMargin1 = 30;
				}
			} else if (screenWidth >= 1920) {
				keyMargin1 = 30;
			} else if (screenWidth >= 1700) {
				keyMargin1 = 30;
			} else if (screenWidth >= 1280) {
				keyMargin1 = 40;
			} else if (screenWidth == 1196) {
				keyMargin1 = 33;
			} else if (screenWidth == 800) {
				keyMargin1 = 28;
			} else {
				keyMargin1 = 46;
			}
		}

		for (int i = 0; i < 10; i++) {

			if (i == keyIndex1) {
				// Same rule as the first row, offset by 10 into keyButtons.
				RelativeLayout.LayoutParams keypadParam01 = (LayoutParams) keyButtons[i + 10].getLayoutParams();
				if (i == 0) {
					keypadParam01.setMargins(CommonUtil.dpToPixels(keyMargin1 - 3, this), CommonUtil.dpToPixels(5, this), 0, 0);
				} else {
					keypadParam01.setMargins(CommonUtil.dpToPixels(keyMargin1, this), CommonUtil.dpToPixels(5, this), 0, 0);
				}
				keyButtons[i + 10].setLayoutParams(keypadParam01);
			} else {
				RelativeLayout.LayoutParams keypadParam02 = (LayoutParams) keyButtons[i + 10].getLayoutParams();
				if (i == 0) {
					keypadParam02.setMargins(0, CommonUtil.dpToPixels(5, this), 0, 0);
				} else {
					keypadParam02.setMargins(CommonUtil.dpToPixels(3, this), CommonUtil.dpToPixels(5, this), 0, 0);
				}
				keyButtons[i + 10].setLayoutParams(keypadParam02);
			}
		}

		// The third row draws two gap positions among its nine keys.
		keyIndex1 = CommonUtil.randomRange(0, 8);
		keyIndex2 = CommonUtil.randomRange(0, 8);
		int keyIndex3 = CommonUtil.randomRange(0, 8);
		int keyIndex4 = CommonUtil.randomRange(0, 8);

		keyMargin1 = 15;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (screenWidth >= 1536) {
				if (isTablet) {
					keyMargin1 = 72;
				} else {
					keyMargin1 = 35;
				}
			} else if (screenWidth >= 1440) {
				keyMargin1 = 35;
			} else if (screenWidth >= 1080) {
				keyMargin1 = 35;
			} else if (screenWidth >= 800) {
				keyMargin1 = 37;
			} else if (screenWidth == 720) {
				keyMargin1 = 21;
			} else if (screenWidth == 480) {
				keyMargin1 = 15;
			} else {
				keyMargin1 = 15;
			}

		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (screenWidth >= 2560) {
				keyMargin1 = 30;
			} else if (screenWidth >= 2048) {
				if (isTablet) {
					keyMargin1 = 75;
				} else {
					keyMargin1 = 31;
				}
			} else if (screenWidth >= 1920) {
				keyMargin1 = 31;
			} else if (screenWidth >= 1700) {
				keyMargin1 = 31;
			} else if (screenWidth >= 1280) {
				keyMargin1 = 36;
			} else if (screenWidth == 1196) {
				keyMargin1 = 30;
			} else if (screenWidth == 800) {
				keyMargin1 = 28;
			} else {
				keyMargin1 = 36;
			}
		}

		for (int i = 0; i < 9; i++) {

			RelativeLayout.LayoutParams keypadParam01 = null;
			// When both draws hit the same key, it gets (2 × keyMargin1) − 3 dp. For example, 37
			// dp on an 800-pixel portrait screen gives 71 dp, the combined shift of two gaps.
			if (i == keyIndex1 && i == keyIndex2) {
				keypadParam01 = (LayoutParams) keyButtons[i + 20].getLayoutParams();
				keypadParam01.setMargins(CommonUtil.dpToPixels((keyMargin1 * 2) - 3, this), CommonUtil.dpToPixels(5, this), 0, 0);
				keyButtons[i + 20].setLayoutParams(keypadParam01);
			} else if (i == keyIndex1) {
				keypadParam01 = (LayoutParams) keyButtons[i + 20].getLayoutParams();
				if (i == 0) {
					keypadParam01.setMargins(CommonUtil.dpToPixels(keyMargin1 - 3, this), CommonUtil.dpToPixels(5, this), 0, 0);
				} else {
					keypadParam01.setMargins(CommonUtil.dpToPixels(keyMargin1, this), CommonUtil.dpToPixels(5, this), 0, 0);
				}
				keyButtons[i + 20].setLayoutParams(keypadParam01);
			} else if (i == keyIndex2) {
				keypadParam01 = (LayoutParams) keyButtons[i + 20].getLayoutParams();
				if (i == 0) {
					keypadParam01.setMargins(CommonUtil.dpToPixels(keyMargin1 - 3, this), CommonUtil.dpToPixels(5, this), 0, 0);
				} else {
					keypadParam01.setMargins(CommonUtil.dpToPixels(keyMargin1, this), CommonUtil.dpToPixels(5, this), 0, 0);
				}
				keyButtons[i + 20].setLayoutParams(keypadParam01);
			} else {
				keypadParam01 = (LayoutParams) keyButtons[i + 20].getLayoutParams();
				if (i == 0) {
					keypadParam01.setMargins(0, CommonUtil.dpToPixels(5, this), 0, 0);
				} else {
					keypadParam01.setMargins(CommonUtil.dpToPixels(3, this), CommonUtil.dpToPixels(5, this), 0, 0);
				}
				keyButtons[i + 20].setLayoutParams(keypadParam01);
			}
		}

		// Fourth-row keys follow the shift button, so index 0 has no special case: its normal
		// margin is 3 dp and its gap is the full keyMargin1.
		keyIndex1 = CommonUtil.randomRange(0, 6);
		keyIndex2 = CommonUtil.randomRange(0, 6);
		keyMargin1 = 15;
		// Portrait gaps for this row are narrower at 720 pixels (18 dp) than in the rows above,
		// which use 24 and 21 dp.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (screenWidth >= 1536) {
				if (isTablet) {
					keyMargin1 = 72;
				} else {
					keyMargin1 = 35;
				}
			} else if (screenWidth >= 1440) {
				keyMargin1 = 34;
			} else if (screenWidth >= 1080) {
				keyMargin1 = 35;
			} else if (screenWidth >= 800) {
				keyMargin1 = 35;
			} else if (screenWidth == 720) {
				keyMargin1 = 18;
			} else if (screenWidth == 480) {
				keyMargin1 = 15;
			} else {
				keyMargin1 = 15;
			}

		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (screenWidth >= 2560) {
				keyMargin1 = 30;
			} else if (screenWidth >= 2048) {
				if (isTablet) {
					keyMargin1 = 75;
				} else {
					keyMargin1 = 31;
				}
			} else if (screenWidth >= 1920) {
				keyMargin1 = 31;
			} else if (screenWidth >= 1700) {
				keyMargin1 = 31;
			} else if (screenWidth >= 1280) {
				keyMargin1 = 39;
			} else if (screenWidth == 1196) {
				keyMargin1 = 30;
			} else if (screenWidth == 800) {
				// An 800-pixel landscape screen gets an 18 dp gap in this row against 28 dp in the
				// three rows above.
				keyMargin1 = 18;
			} else {
				keyMargin1 = 35;
			}
		}

		for (int i = 0; i < 7; i++) {

			// Only one key in this row is widened; the rest keep 3 dp so they stay packed against
			// the shift button.
			if (i == keyIndex1) {
				RelativeLayout.LayoutParams keypadParam01 = (LayoutParams) keyButtons[i + 29].getLayoutParams();
				keypadParam01.setMargins(CommonUtil.dpToPixels(keyMargin1, this), CommonUtil.dpToPixels(5, this), 0, 0);
				keyButtons[i + 29].setLayoutParams(keypadParam01);
			} else {
				RelativeLayout.LayoutParams keypadParam02 = (LayoutParams) keyButtons[i + 29].getLayoutParams();
				keypadParam02.setMargins(CommonUtil.dpToPixels(3, this), CommonUtil.dpToPixels(5, this), 0, 0);
				keyButtons[i + 29].setLayoutParams(keypadParam02);
			}
		}
	}
}
