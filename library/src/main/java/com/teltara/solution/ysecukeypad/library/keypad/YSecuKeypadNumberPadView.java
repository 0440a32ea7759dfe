/*
 * Shows a full-screen numeric keypad whose digit keys are shuffled with SecureRandom, and returns
 * what was typed as a chain of 24-character blocks taken from a mapping string passed in by the
 * caller. onCreate reads the extras and lets onConfigurationChanged size, build and shuffle the
 * whole view tree in code. It then splits the "yskhash" extra into type, seed and mapping, and
 * computeDigitMapping rotates the mapping into digitBlocks. A digit press, handled in onTouch,
 * adds a masked character to inputBox, a "0" to inputValue and that digit's block to
 * inputHashBuffer; delete removes one of each, so the three stay in step. Confirm returns both
 * values with RESULT_OK once minLength is met, while cancel and hash errors return
 * RESULT_CANCELED; digitBlocks must be filled before any digit is pressed.
 */
package com.teltara.solution.ysecukeypad.library.keypad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltara.solution.ysecukeypad.library.common.CommonUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for confirm, cancel, rearrange and delete, and as the touch
 * listener for the ten digit keys, which carry their shown digit in the view tag.
 */
public class YSecuKeypadNumberPadView extends Activity implements View.OnClickListener, View.OnTouchListener {
	/**
	 * Ten digit buttons in slot order: slots 0-2 form row one, 3-5 row two and 6-8 row three, and
	 * slot 9 sits between rearrange and delete in row four. The slot fixes position and id; the
	 * tag fixes which digit the key shows.
	 */
	private Button[] keyButtons;
	private static final int buttonsPerRow = 4;
	/**
	 * Masked display of the entry; recreated on every layout build, so this reference is valid
	 * only for the current view tree.
	 */
	private EditText inputBox;

	/**
	 * Resource id names indexed by slot, not by digit; the layout also uses them in the RIGHT_OF
	 * chains, so the order must match slot order.
	 */
	private final String[] keyIdNames = { "R.id.btn_ysk_key_1", "R.id.btn_ysk_key_2", "R.id.btn_ysk_key_3", "R.id.btn_ysk_key_4", "R.id.btn_ysk_key_5", "R.id.btn_ysk_key_6", "R.id.btn_ysk_key_7", "R.id.btn_ysk_key_8", "R.id.btn_ysk_key_9", "R.id.btn_ysk_key_10" };
	/**
	 * Background image names indexed by digit: entry d is the image for digit d, looked up through
	 * a key's tag.
	 */
	private final String[] normalDrawableNames = { "R.drawable.ysk_number_0", "R.drawable.ysk_number_1", "R.drawable.ysk_number_2", "R.drawable.ysk_number_3", "R.drawable.ysk_number_4", "R.drawable.ysk_number_5", "R.drawable.ysk_number_6", "R.drawable.ysk_number_7", "R.drawable.ysk_number_8", "R.drawable.ysk_number_9" };
	/**
	 * Pressed-state images with the same digit indexing as normalDrawableNames, shown between
	 * ACTION_DOWN and ACTION_UP.
	 */
	private final String[] pressedDrawableNames = { "R.drawable.ysk_number_0_down", "R.drawable.ysk_number_1_down", "R.drawable.ysk_number_2_down", "R.drawable.ysk_number_3_down", "R.drawable.ysk_number_4_down", "R.drawable.ysk_number_5_down", "R.drawable.ysk_number_6_down", "R.drawable.ysk_number_7_down", "R.drawable.ysk_number_8_down", "R.drawable.ysk_number_9_down" };
	/**
	 * Digit text indexed by tag; appended to displayText and used as each key's content
	 * description.
	 */
	private final String[] digitLabels = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };

	/**
	 * Raw mapping string from the "yskhash" extra: three type characters, a 24-character seed,
	 * then the mapping in 24-character blocks.
	 */
	private String yskHash = null;
	/**
	 * Upper bound on entered digits, from the "maxLength" extra; onCreate rejects 0 or less with
	 * IllegalArgumentException, and it also sets the input box's LengthFilter.
	 */
	private int maxLength = 0;
	/**
	 * Lower bound, checked only when confirm is pressed; negative values are rejected in onCreate,
	 * and 0 allows confirming an empty entry.
	 */
	private int minLength = 0;
	/**
	 * Caption for the label view and the input box hint; passed through CommonUtil.nvl before
	 * display.
	 */
	private String labelText = null;
	/**
	 * Parsed form of yskHash, set only after every check passes; computeDigitMapping reads its
	 * seed and encryptedKeys.
	 */
	private YSecuKeypadHash keypadHash = null;

	/**
	 * Ten 24-character blocks after rotation; indexes 0..8 hold the blocks for digits 1..9 and
	 * index 9 the block for digit 0.
	 */
	private String[] digitBlocks = null;
	/**
	 * One 24-character block per entered digit, in entry order; stays null until the first digit
	 * and is returned as "inputHash".
	 */
	StringBuffer inputHashBuffer = null;
	/**
	 * Gets a "0" per digit rather than the digit itself, so its length counts entries for the
	 * minLength check and for refilling inputBox after a rebuild; it is returned as "inputValue".
	 */
	String inputValue = "";
	/**
	 * Shown digits in entry order, rebuilt from the input box text before each append.
	 */
	String displayText = "";

	/**
	 * Pixel sizes computed by onConfigurationChanged and read when building the layout; all are 0
	 * until that method first runs.
	 */
	private int keypadHeightPx;
	private int keyWidthPx;
	private int keyHeightPx;
	private int spacingPx;
	private int paddingPx;
	private int deleteKeyWidthPx;
	private int deleteKeyHeightPx;
	private int inputBoxWidthPx;
	private int inputBoxHeightPx;
	private int actionHeightPx;
	private int confirmWidthPx;

	/**
	 * Dispatches on the clicked view's id, comparing against ids looked up by name through
	 * CommonUtil.getResource on each click. Confirm, cancel, rearrange and delete register this
	 * listener; any other view falls to the last branch and is handled as a digit key.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == CommonUtil.getResource("R.id.btn_ysk_confirm", YSecuKeypadNumberPadView.this)) {
			playClickSound();

			// inputValue has one character per digit, so this compares the entry count: with
			// minLength 6 and four digits entered, a toast asks for at least six characters and
			// the activity stays open.
			if (inputValue.length() < minLength) {
				Toast.makeText(YSecuKeypadNumberPadView.this, minLength + "자 이상 입력하셔야 합니다.", Toast.LENGTH_SHORT).show();
				return;
			} else {
				Bundle bundle = new Bundle();
				Intent intent = new Intent();

				bundle.putString("inputValue", inputValue);
				// A confirm before any digit press leaves the buffer null, so the caller gets an
				// empty string rather than a missing extra.
				bundle.putString("inputHash", inputHashBuffer == null ? "" : inputHashBuffer.toString());
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		} else if (v.getId() == CommonUtil.getResource("R.id.btn_ysk_cancel", YSecuKeypadNumberPadView.this)) {
			playClickSound();

			// Unlike the hash errors in onCreate, a user cancel attaches no intent, so the caller
			// can tell the two apart by the missing "code" extra.
			setResult(RESULT_CANCELED);
			finish();
		} else if (v.getId() == CommonUtil.getResource("R.id.btn_ysk_rearrange", YSecuKeypadNumberPadView.this)) {
			playClickSound();
			// Reshuffles the digits over the same ten buttons; the entry so far and its blocks are
			// kept.
			rearrangeKeys();
			return;
		} else if (v.getId() == CommonUtil.getResource("R.id.btn_ysk_del", YSecuKeypadNumberPadView.this)) {
			playClickSound();
			// Nothing to remove from an empty box. The four removals below mirror the
			// one-character and one-block appends, and must stay paired with them or the returned
			// hash stops matching the entry.
			if (inputBox.getText().length() > 0) {
				inputBox.getText().delete(inputBox.getText().length() - 1, inputBox.getText().length());
				inputValue = inputValue.substring(0, inputValue.length() - 1);
				displayText = displayText.substring(0, displayText.length() - 1);

				// Drops exactly one block: 24 characters, the width each digit append adds.
				inputHashBuffer.delete(inputHashBuffer.length() - 24, inputHashBuffer.length());
			}
		} else {
			// The tag is the digit the key shows, not its slot.
			int keyIdx = (Integer) (((Button) v).getTag());
			String digit = "0";

			// A full entry ignores further digits; the box's LengthFilter caps its text as well.
			if (inputBox.getText().length() == maxLength) {
				return;
			}

			displayText = inputBox.getText().toString();
			displayText += digitLabels[keyIdx];
			inputValue += digit;
			inputBox.setText(displayText);
			inputBox.setSelection(inputBox.getText().toString().length());

			int pressedKey = keyIdx;

			// Converts the shown digit to a digitBlocks index: digit 1 maps to 0, 9 to 8, and 0 to
			// 9. For a key showing 0 with rotation offset 3, index 9 holds source block 6,
			// characters 144 to 168 of the mapping.
			if (keyIdx == 0) {
				pressedKey = 9;
			} else {
				pressedKey = keyIdx - 1;
			}
			String keyEncryptInputValue = getDigitBlock(pressedKey);
			// Created on first use, so a keypad confirmed without input returns an empty hash.
			if (inputHashBuffer == null) {
				inputHashBuffer = new StringBuffer();
			}
			inputHashBuffer.append(keyEncryptInputValue);
		}

	}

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

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Press and release are drawn by swapping background images by hand, and the digit is
		// entered on ACTION_DOWN rather than on release.
		int action = event.getAction();
		Button key = (Button) v;
		int keyIdx = (Integer) (key.getTag());

		if (action == MotionEvent.ACTION_DOWN) {
			playClickSound();
			// The pressed image and click sound come before the length check, so a full box still
			// gives feedback.
			key.setBackgroundResource(CommonUtil.getResource(pressedDrawableNames[keyIdx], YSecuKeypadNumberPadView.this));

			if (inputBox.getText().length() == maxLength) {
				// Returning false lets the Button's own touch handling receive the event; no digit
				// is entered.
				return false;
			}

			displayText = inputBox.getText().toString();
			String digit = "0";
			displayText += digitLabels[keyIdx];
			inputValue += digit;
			inputBox.setText(displayText);
			inputBox.setSelection(inputBox.getText().toString().length());

			int pressedKey = keyIdx;

			// Same digit-to-index conversion as in onClick: a key showing 0 reads digitBlocks[9].
			if (keyIdx == 0) {
				pressedKey = 9;
			} else {
				pressedKey = keyIdx - 1;
			}
			String keyEncryptInputValue = getDigitBlock(pressedKey);
			if (inputHashBuffer == null) {
				inputHashBuffer = new StringBuffer();
			}
			inputHashBuffer.append(keyEncryptInputValue);
		} else if (action == MotionEvent.ACTION_UP) {
			// Restores the normal image for the digit now in the tag, which rearrangeKeys may have
			// changed since the layout was built.
			key.setBackgroundResource(CommonUtil.getResource(normalDrawableNames[keyIdx], YSecuKeypadNumberPadView.this));
		}

		// Consuming the event keeps the Button's default touch handling from running after a digit
		// has been entered.
		return true;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtil.showDescriptionsAsText(getWindow().getDecorView());

		Bundle bundle = getIntent().getExtras();

		// Without extras every field keeps its default, so yskHash stays null and leads to the
		// 1005 result below, after the layout has been built with maxLength 0.
		if (bundle != null) {
			yskHash = bundle.getString("yskhash");
			maxLength = bundle.getInt("maxLength");
			// A bad length setting throws instead of returning a result code to the caller.
			if (maxLength <= 0)
				throw new IllegalArgumentException("Max length should be over than 0.");
			minLength = bundle.getInt("minLength");
			if (minLength < 0)
				throw new IllegalArgumentException("Min length shouldn't less than 0.");
			labelText = bundle.getString("labelText");
		}

		// Sizes, builds and shuffles the layout before the hash is checked, so on a hash error the
		// activity finishes with its layout already set.
		onConfigurationChanged(this.getResources().getConfiguration());

		int keypadType = 0;
		String keyName = null;

		try {
			// No hash, or one too short for its type and 24-character seed, has no type (1005).
			keypadType = Integer.parseInt(yskHash == null || yskHash.length() < 27 ? "" : yskHash.substring(0, 3));
		} catch (NumberFormatException e) {
			Bundle databundle = new Bundle();
			Intent intent = new Intent();

			databundle.putString("code", "1005");
			databundle.putString("message", "키패드의 타입이 정확하지 않습니다.");
			intent.putExtras(databundle);
			YSecuKeypadNumberPadView.this.setResult(RESULT_CANCELED, intent);
			YSecuKeypadNumberPadView.this.finish();
			return;
		}

		// Signed and zero text parses too, so "000" or "-12" reach this check and get the same
		// 1005 result.
		if (keypadType <= 0) {
			Bundle databundle = new Bundle();
			Intent intent = new Intent();

			databundle.putString("code", "1005");
			databundle.putString("message", "키패드의 타입이 정확하지 않습니다.");
			intent.putExtras(databundle);
			YSecuKeypadNumberPadView.this.setResult(RESULT_CANCELED, intent);
			YSecuKeypadNumberPadView.this.finish();
			return;
		}

		// Characters 3 to 26 are the seed and everything from 27 on is the mapping; the length
		// check above guarantees both substrings exist.
		keyName = yskHash.substring(3, 27);
		String hashvalue = yskHash.substring(27);

		if (hashvalue != null) {
			// Trimming first keeps surrounding whitespace from failing the length test. Example:
			// 240 or 264 characters pass and 250 fails because 250 % 24 is 10; with 264, only the
			// first ten blocks are ever read.
			hashvalue = hashvalue.trim();
			// Every key needs its 24-character entry, so a shorter mapping is refused too.
			if (hashvalue.length() < 10 * 24 || hashvalue.length() % 24 != 0) {
				Bundle databundle = new Bundle();
				Intent intent = new Intent();

				databundle.putString("code", "1006");
				databundle.putString("message", "생성된 키맵핑 해쉬값이 잘못되었습니다.");
				intent.putExtras(databundle);
				YSecuKeypadNumberPadView.this.setResult(RESULT_CANCELED, intent);
				YSecuKeypadNumberPadView.this.finish();
				return;
			}
		}

		// Stored before computeDigitMapping runs, since that method reads seed and encryptedKeys
		// from this object.
		keypadHash = new YSecuKeypadHash();
		keypadHash.type = keypadType;
		keypadHash.seed = keyName;
		keypadHash.encryptedKeys = hashvalue;

		computeDigitMapping();
	}

	/**
	 * Recomputes every size from the current display metrics, rebuilds the whole view tree and
	 * then reshuffles the keys; onCreate calls it directly for the first build. Sizes are worked
	 * out in dp and converted with CommonUtil.dpToPx.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		DisplayMetrics metrics = getResources().getDisplayMetrics();

		// 키패드 크기 계산
		// 디바이스 폭을 dp단위로 변환한 후 3등분한다.
		int usableWidth = (int) (metrics.widthPixels / metrics.density + 0.5);
		// Truncated, whereas the width above is rounded.
		int availableHeight = (int) (metrics.heightPixels / metrics.density);

		// Target keypad height is 45% of the screen height, rounded: 288 dp on a 360 x 640 dp
		// portrait screen.
		int rawKeypadHeight = (int) (availableHeight * 0.45 + 0.5);

		this.keypadHeightPx = CommonUtil.dpToPx(rawKeypadHeight, metrics);

		// Outer padding is 1% of that height, rounded, but at least 2 dp: 288 gives 3.38, so 3.
		int rawPadding = (int) Math.max(rawKeypadHeight * 0.01 + 0.5, 2.0);
		this.paddingPx = CommonUtil.dpToPx(rawPadding, metrics);

		// Gap between keys is 0.25% of the width, rounded, but at least 3 dp; the result stays 3
		// for widths under 1400 dp.
		int rawSpacing = (int) Math.max(usableWidth * 0.0025 + 0.5, 3.0);
		this.spacingPx = CommonUtil.dpToPx(rawSpacing, metrics);

		// Three keys share the width, each losing one gap: 360 / 3 - 3 = 117.
		int newKeyWidth = (int) (usableWidth / 3.0 - rawSpacing);
		// Keys keep a 33:17 width-to-height shape: 117 / 33 * 17 = 60.27, so 60.
		int newKeyHeight = (int) (newKeyWidth / 33.0 * 17.0);

		// Height that four key rows need with padding between and around them: (60 + 3) * 4 + 3 =
		// 255.
		int keypadHeightMin = (newKeyHeight + rawPadding) * 4 + rawPadding;
		// When that does not fit, key height comes from the target height and width follows the
		// same ratio. On a 640 x 360 dp landscape screen the target is 162, padding 2, and keys of
		// 210 x 108 would need 442, so height becomes (162 - 8) / 4 = 38 and width 38 / 17 * 33 -
		// 3 = 71, while the keypad keeps its 162 dp target.
		if (rawKeypadHeight < keypadHeightMin) {
			newKeyHeight = (int) ((rawKeypadHeight - rawPadding * 4) / 4 + 0.5);
			newKeyWidth = (int) (newKeyHeight / 17.0 * 33.0 - rawSpacing + 0.5);

			this.keyHeightPx = CommonUtil.dpToPx(newKeyHeight, metrics);
			this.keyWidthPx = CommonUtil.dpToPx(newKeyWidth, metrics);

		} else {
			// When the keys fit, the keypad shrinks to what they need: 255 dp instead of 288 in
			// the portrait example.
			this.keyWidthPx = CommonUtil.dpToPx(newKeyWidth, metrics);
			this.keyHeightPx = CommonUtil.dpToPx(newKeyHeight, metrics);
			this.keypadHeightPx = CommonUtil.dpToPx(keypadHeightMin, metrics);
		}

		// The delete key takes the digit key size, which keeps row four aligned with the rows
		// above.
		this.deleteKeyWidthPx = this.keyWidthPx;
		this.deleteKeyHeightPx = this.keyHeightPx;

		// Input box width is 35% of the screen width, rounded: 126 dp on a 360 dp screen.
		this.inputBoxWidthPx = CommonUtil.dpToPx((int) (usableWidth * 0.35 + 0.5), metrics);

		// Already in pixels, so no conversion follows: a 120 px key gives a 90 px box, and the
		// action row shares that height.
		this.inputBoxHeightPx = (int) (keyHeightPx * 0.75 + 0.5);
		this.actionHeightPx = inputBoxHeightPx;
		// Confirm keeps a 40:27 shape at the action height: 90 px tall gives 90 / 27 * 40 = 133 px
		// wide.
		this.confirmWidthPx = (int) (actionHeightPx / 27.0 * 40.0 + 0.5);

		// 전체화면선언
		final int keyMarginPx = this.spacingPx / 2;
		// A fresh root on every call; setContentView below replaces the old tree and its buttons.
		RelativeLayout allArea = new RelativeLayout(this);
		allArea.setLayoutParams(new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		allArea.setId(CommonUtil.getResource("R.id.rl_all_layout", YSecuKeypadNumberPadView.this));
		allArea.removeAllViews();

		// 유저입력영역 선언
		RelativeLayout userInputAreaLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams userInputAreaLayoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// The keypad id this rule names belongs to a view added later; RelativeLayout resolves
		// rules at measure time among siblings, and the keypad becomes this view's sibling in
		// allArea.
		userInputAreaLayoutParams.addRule(RelativeLayout.ABOVE, CommonUtil.getResource("R.id.rl_keypad_layout", this));
		userInputAreaLayout.setId(CommonUtil.getResource("R.id.rl_user_action_area_layout", this));
		userInputAreaLayout.setLayoutParams(userInputAreaLayoutParams);

		// 유저입력영역_수행영역 선언
		RelativeLayout userInputLayout = new RelativeLayout(this);
		// Tall enough for the input box plus the top padding set just below.
		RelativeLayout.LayoutParams userInputLayoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, this.inputBoxHeightPx + this.paddingPx);
		userInputLayoutParams.addRule(RelativeLayout.ABOVE, CommonUtil.getResource("R.id.rl_keypad_layout", this));
		userInputLayout.setLayoutParams(userInputLayoutParams);
		userInputLayout.setPadding(0, this.paddingPx, 0, 0);
		userInputLayout.setBackgroundResource(CommonUtil.getResource("R.drawable.bg_ysk_view_keypad2", this));

		userInputLayout.setId(CommonUtil.getResource("R.id.rl_user_action_layout", this));

		// 확인 선언
		Button btnDone = new Button(this);
		// Confirm is anchored to the right; the input box chains off it to the left, and the label
		// fills the space left of the box.
		RelativeLayout.LayoutParams btnDoneLayoutParams = new RelativeLayout.LayoutParams(this.confirmWidthPx, this.actionHeightPx);
		btnDoneLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btnDoneLayoutParams.setMargins(keyMarginPx, 0, keyMarginPx, 0);
		btnDone.setLayoutParams(btnDoneLayoutParams);
		btnDone.setId(CommonUtil.getResource("R.id.btn_ysk_confirm", this));
		btnDone.setOnClickListener(this);
		btnDone.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_keypad_view_input_on_off", this));
		btnDone.setContentDescription("입력");
		userInputLayout.addView(btnDone);

		// 유저인풋 선언
		inputBox = new EditText(this);
		RelativeLayout.LayoutParams inputBoxLayoutParams = new RelativeLayout.LayoutParams(this.inputBoxWidthPx, this.inputBoxHeightPx);
		inputBoxLayoutParams.addRule(RelativeLayout.LEFT_OF, btnDone.getId());
		inputBoxLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT);
		inputBoxLayoutParams.setMargins(keyMarginPx, 0, keyMarginPx, 0);
		inputBox.setLayoutParams(inputBoxLayoutParams);
		inputBox.setPadding(0, 0, 0, 0);
		inputBox.setGravity(Gravity.CENTER);
		inputBox.setId(CommonUtil.getResource("R.id.et_input_box", this));
		inputBox.setBackgroundResource(CommonUtil.getResource("R.drawable.bg_ysk_input_box_short", this));
		inputBox.setSingleLine();
		// Masks the shown digits; with no input type and no focus, the box is filled by this
		// activity's key handling rather than by typing.
		inputBox.setTransformationMethod(new PasswordTransformationMethod());
		inputBox.setEms(10);
		inputBox.setInputType(InputType.TYPE_NULL);
		inputBox.setCursorVisible(false);
		inputBox.setFocusable(false);
		// Restores the entry length after a rebuild: inputValue holds one "0" per digit, and the
		// masking hides their value.
		inputBox.setText(inputValue);
		inputBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.inputBoxHeightPx * 0.35 + 0.5));
		// labelText still means the field here; the local TextView of the same name is declared
		// further down.
		inputBox.setHint(CommonUtil.nvl(labelText));
		inputBox.setContentDescription(CommonUtil.nvl(labelText));
		InputFilter filterArray[] = new InputFilter[1];
		// Caps the box at maxLength characters, alongside the explicit length check in the key
		// handlers.
		filterArray[0] = new InputFilter.LengthFilter(maxLength);
		inputBox.setFilters(filterArray);
		// This later call replaces the description set from labelText just above.
		inputBox.setContentDescription("가상키패드 입력값 표시 입력창 입니다.");
		userInputLayout.addView(inputBox);

		// 라벨명 선언
		TextView labelText = new TextView(this);
		RelativeLayout.LayoutParams labelTextLayoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, this.actionHeightPx);
		labelTextLayoutParams.addRule(RelativeLayout.LEFT_OF, inputBox.getId());
		labelTextLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT);
		labelTextLayoutParams.setMargins(keyMarginPx, 0, keyMarginPx, 0);
		labelText.setLayoutParams(labelTextLayoutParams);
		labelText.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
		labelText.setId(CommonUtil.getResource("R.id.tv_label_text", this));
		labelText.setSingleLine();
		labelText.setEms(10);
		labelText.setInputType(InputType.TYPE_NULL);
		labelText.setCursorVisible(false);
		labelText.setFocusable(false);
		labelText.setTextColor(Color.rgb(79, 83, 86));
		labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.actionHeightPx * 0.35 + 0.5));
		labelText.setTypeface(null, Typeface.BOLD);
		labelText.setText(CommonUtil.nvl(this.labelText));
		labelText.setContentDescription(CommonUtil.nvl(this.labelText));
		userInputLayout.addView(labelText);

		userInputAreaLayout.addView(userInputLayout);
		allArea.addView(userInputAreaLayout);

		// 키패드레이아웃 선언
		RelativeLayout keypadLayout = new RelativeLayout(this);
		// Pinned to the bottom with the height computed above; the input area is placed above it.
		RelativeLayout.LayoutParams keypadLayoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, this.keypadHeightPx);
		keypadLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		keypadLayout.setLayoutParams(keypadLayoutParams);
		keypadLayout.setId(CommonUtil.getResource("R.id.rl_keypad_layout", YSecuKeypadNumberPadView.this));
		keypadLayout.setBackgroundResource(CommonUtil.getResource("R.drawable.bg_ysk_gray_num", this));

		// 키패드 버튼 참조 배열을 10자리(0~9)로 초기화
		keyButtons = new Button[10];

		// ── 1줄: 버튼 1(idx 0) ~ 버튼 3(idx 2) ──
		RelativeLayout firstRow = new RelativeLayout(this);
		RelativeLayout.LayoutParams firstRowLP = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		firstRowLP.setMargins(0, paddingPx, 0, 0);
		firstRowLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		firstRow.setLayoutParams(firstRowLP);
		firstRow.setGravity(Gravity.CENTER);
		firstRow.setId(CommonUtil.getResource("R.id.rl_keypad_first_row_layout", YSecuKeypadNumberPadView.this));

		// Slots 0-2 get tags 0-2 for now; rearrangeKeys at the end of this method replaces tags,
		// images and descriptions.
		for (int col = 0; col < 3; col++) {
			keyButtons[col] = new Button(this);
			keyButtons[col].setId(CommonUtil.getResource(keyIdNames[col], YSecuKeypadNumberPadView.this));
			keyButtons[col].setTag(col);
			keyButtons[col].setOnTouchListener(this);
			keyButtons[col].setBackgroundResource(CommonUtil.getResource(normalDrawableNames[col], YSecuKeypadNumberPadView.this));

			RelativeLayout.LayoutParams btnLP = new RelativeLayout.LayoutParams(this.keyWidthPx, this.keyHeightPx);
			// The first key in a row has no horizontal anchor, and each following key sits
			// RIGHT_OF the previous slot's id, so the ids from keyIdNames must stay distinct per
			// slot.
			if (col != 0) {
				btnLP.topMargin = CommonUtil.dpToPx(6.0F, this);
				btnLP.leftMargin = CommonUtil.dpToPx(4.0F, this);
				btnLP.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIdNames[col - 1], YSecuKeypadNumberPadView.this));
			} else {
				btnLP.topMargin = CommonUtil.dpToPx(6.0F, this);
				btnLP.leftMargin = CommonUtil.dpToPx(0.0F, this);
			}
			keyButtons[col].setLayoutParams(btnLP);
			keyButtons[col].setContentDescription(digitLabels[col]);
			firstRow.addView(keyButtons[col]);
		}
		keypadLayout.addView(firstRow);

		// ── 2줄: 버튼 4(idx 3) ~ 버튼 6(idx 5) ──
		RelativeLayout secondRow = new RelativeLayout(this);
		RelativeLayout.LayoutParams secondRowLP = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		secondRowLP.setMargins(0, paddingPx, 0, 0);
		// Rows stack through BELOW rules on the row ids, so each row must keep the id set for it
		// here.
		secondRowLP.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_first_row_layout", YSecuKeypadNumberPadView.this));
		secondRow.setLayoutParams(secondRowLP);
		secondRow.setGravity(Gravity.CENTER);
		secondRow.setId(CommonUtil.getResource("R.id.rl_keypad_second_row_layout", YSecuKeypadNumberPadView.this));

		for (int col = 3; col < 6; col++) {
			keyButtons[col] = new Button(this);
			keyButtons[col].setId(CommonUtil.getResource(keyIdNames[col], YSecuKeypadNumberPadView.this));
			keyButtons[col].setTag(col);
			keyButtons[col].setOnTouchListener(this);
			keyButtons[col].setBackgroundResource(CommonUtil.getResource(normalDrawableNames[col], YSecuKeypadNumberPadView.this));

			RelativeLayout.LayoutParams btnLP = new RelativeLayout.LayoutParams(this.keyWidthPx, this.keyHeightPx);
			// Rows two and three use a 5 dp top margin where row one uses 6 dp; rearrangeKeys
			// later overwrites these margins.
			if (col != 3) {
				btnLP.topMargin = CommonUtil.dpToPx(5.0F, this);
				btnLP.leftMargin = CommonUtil.dpToPx(4.0F, this);
				btnLP.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIdNames[col - 1], YSecuKeypadNumberPadView.this));
			} else {
				btnLP.topMargin = CommonUtil.dpToPx(5.0F, this);
				btnLP.leftMargin = CommonUtil.dpToPx(0.0F, this);
			}
			keyButtons[col].setLayoutParams(btnLP);
			keyButtons[col].setContentDescription(digitLabels[col]);
			secondRow.addView(keyButtons[col]);
		}
		keypadLayout.addView(secondRow);

		// ── 3줄: 버튼 7(idx 6) ~ 버튼 9(idx 8) ──
		RelativeLayout thirdRow = new RelativeLayout(this);
		RelativeLayout.LayoutParams thirdRowLP = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		thirdRowLP.setMargins(0, paddingPx, 0, 0);
		thirdRowLP.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_second_row_layout", YSecuKeypadNumberPadView.this));
		thirdRow.setLayoutParams(thirdRowLP);
		thirdRow.setGravity(Gravity.CENTER);
		thirdRow.setId(CommonUtil.getResource("R.id.rl_keypad_third_row_layout", YSecuKeypadNumberPadView.this));

		for (int col = 6; col < 9; col++) {
			keyButtons[col] = new Button(this);
			keyButtons[col].setId(CommonUtil.getResource(keyIdNames[col], YSecuKeypadNumberPadView.this));
			keyButtons[col].setTag(col);
			keyButtons[col].setOnTouchListener(this);
			keyButtons[col].setBackgroundResource(CommonUtil.getResource(normalDrawableNames[col], YSecuKeypadNumberPadView.this));

			RelativeLayout.LayoutParams btnLP = new RelativeLayout.LayoutParams(this.keyWidthPx, this.keyHeightPx);
			btnLP.topMargin = CommonUtil.dpToPx(5.0F, this);
			if (col != 6) {
				btnLP.leftMargin = CommonUtil.dpToPx(4.0F, this);
				btnLP.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIdNames[col - 1], YSecuKeypadNumberPadView.this));
			} else {
				btnLP.leftMargin = CommonUtil.dpToPx(0.0F, this);
			}
			keyButtons[col].setLayoutParams(btnLP);
			keyButtons[col].setContentDescription(digitLabels[col]);
			thirdRow.addView(keyButtons[col]);
		}
		keypadLayout.addView(thirdRow);

		// ── 4줄: 재배열 / 버튼 10(idx 9) / 삭제 ──
		RelativeLayout fourthRow = new RelativeLayout(this);
		RelativeLayout.LayoutParams fourthRowLP = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// Row four holds rearrange, slot 9 and delete, chained left to right through RIGHT_OF
		// rules.
		fourthRowLP.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_third_row_layout", YSecuKeypadNumberPadView.this));
		fourthRowLP.setMargins(0, paddingPx, 0, paddingPx);
		fourthRow.setLayoutParams(fourthRowLP);
		fourthRow.setGravity(Gravity.CENTER_HORIZONTAL);
		fourthRow.setId(CommonUtil.getResource("R.id.rl_keypad_fourth_row_layout", YSecuKeypadNumberPadView.this));

		// 재배열 버튼
		Button btnRearrange = new Button(this);
		btnRearrange.setId(CommonUtil.getResource("R.id.btn_ysk_rearrange", YSecuKeypadNumberPadView.this));
		btnRearrange.setOnClickListener(this);
		btnRearrange.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_num_rearrange_on_off", YSecuKeypadNumberPadView.this));
		RelativeLayout.LayoutParams btnRearrangeLP = new RelativeLayout.LayoutParams(this.keyWidthPx, this.keyHeightPx);
		btnRearrangeLP.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_third_row_layout", YSecuKeypadNumberPadView.this));
		btnRearrangeLP.setMargins(keyMarginPx, 0, keyMarginPx, 0);
		btnRearrange.setLayoutParams(btnRearrangeLP);
		btnRearrange.setContentDescription("재배열");
		fourthRow.addView(btnRearrange);

		// 버튼 10(idx 9)
		keyButtons[9] = new Button(this);
		keyButtons[9].setId(CommonUtil.getResource(keyIdNames[9], YSecuKeypadNumberPadView.this));
		keyButtons[9].setTag(9);
		keyButtons[9].setOnTouchListener(this);
		keyButtons[9].setBackgroundResource(CommonUtil.getResource(normalDrawableNames[9], YSecuKeypadNumberPadView.this));
		keyButtons[9].setContentDescription(digitLabels[9]);

		RelativeLayout.LayoutParams key10LP = new RelativeLayout.LayoutParams(this.keyWidthPx, this.keyHeightPx);
		key10LP.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_third_row_layout", YSecuKeypadNumberPadView.this));
		// Slot 9 follows rearrange, and delete follows slot 9 through its keyIdNames id.
		key10LP.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource("R.id.btn_ysk_rearrange", YSecuKeypadNumberPadView.this));
		key10LP.setMargins(keyMarginPx, 0, keyMarginPx, 0);
		keyButtons[9].setLayoutParams(key10LP);
		fourthRow.addView(keyButtons[9]);

		// 삭제 버튼
		Button btnDelete = new Button(this);
		btnDelete.setId(CommonUtil.getResource("R.id.btn_ysk_del", YSecuKeypadNumberPadView.this));
		btnDelete.setOnClickListener(this);
		btnDelete.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_num_delete_on_off", YSecuKeypadNumberPadView.this));
		RelativeLayout.LayoutParams btnDeleteLP = new RelativeLayout.LayoutParams(this.deleteKeyWidthPx, this.deleteKeyHeightPx);
		btnDeleteLP.setMargins(keyMarginPx, 0, keyMarginPx, 0);
		btnDeleteLP.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_third_row_layout", YSecuKeypadNumberPadView.this));
		btnDeleteLP.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIdNames[9], YSecuKeypadNumberPadView.this));
		btnDelete.setLayoutParams(btnDeleteLP);
		btnDelete.setContentDescription("삭제");
		fourthRow.addView(btnDelete);

		keypadLayout.addView(fourthRow);

		allArea.addView(keypadLayout);

		// Replaces any previous tree; the shuffle that follows gives each rebuild a new key order.
		setContentView(allArea);

		// 키 배열을 무작위로 섞는다
		rearrangeKeys();
	}

	/**
	 * 키패드 전체 레이아웃을 구성한다. 키 재배열은 하지 않는다.
	 */
	private void buildLayout() {
		// Builds the same tree as onConfigurationChanged, with the same ids and listeners, but
		// uses the size fields as they stand and does not shuffle, so slot i shows digit i. The
		// size fields must already be computed, or keys and input views are sized 0.
		final int keyMarginPx = this.spacingPx / 2;

		RelativeLayout allArea = new RelativeLayout(this);
		allArea.setLayoutParams(new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		allArea.setId(CommonUtil.getResource("R.id.rl_all_layout", YSecuKeypadNumberPadView.this));
		allArea.removeAllViews();

		RelativeLayout userInputAreaLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams userInputAreaLayoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		userInputAreaLayoutParams.addRule(RelativeLayout.ABOVE, CommonUtil.getResource("R.id.rl_keypad_layout", this));
		userInputAreaLayout.setId(CommonUtil.getResource("R.id.rl_user_action_area_layout", this));
		userInputAreaLayout.setLayoutParams(userInputAreaLayoutParams);

		RelativeLayout userInputLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams userInputLayoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, this.inputBoxHeightPx + this.paddingPx);
		userInputLayoutParams.addRule(RelativeLayout.ABOVE, CommonUtil.getResource("R.id.rl_keypad_layout", this));
		userInputLayout.setLayoutParams(userInputLayoutParams);
		userInputLayout.setPadding(0, this.paddingPx, 0, 0);
		userInputLayout.setBackgroundResource(CommonUtil.getResource("R.drawable.bg_ysk_view_keypad2", this));

		userInputLayout.setId(CommonUtil.getResource("R.id.rl_user_action_layout", this));

		Button btnDone = new Button(this);
		RelativeLayout.LayoutParams btnDoneLayoutParams = new RelativeLayout.LayoutParams(this.confirmWidthPx, this.actionHeightPx);
		btnDoneLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btnDoneLayoutParams.setMargins(keyMarginPx, 0, keyMarginPx, 0);
		btnDone.setLayoutParams(btnDoneLayoutParams);
		btnDone.setId(CommonUtil.getResource("R.id.btn_ysk_confirm", this));
		btnDone.setOnClickListener(this);
		btnDone.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_keypad_view_input_on_off", this));
		btnDone.setContentDescription("입력");
		userInputLayout.addView(btnDone);

		inputBox = new EditText(this);
		RelativeLayout.LayoutParams inputBoxLayoutParams = new RelativeLayout.LayoutParams(this.inputBoxWidthPx, this.inputBoxHeightPx);
		inputBoxLayoutParams.addRule(RelativeLayout.LEFT_OF, btnDone.getId());
		inputBoxLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT);
		inputBoxLayoutParams.setMargins(keyMarginPx, 0, keyMarginPx, 0);
		inputBox.setLayoutParams(inputBoxLayoutParams);
		inputBox.setPadding(0, 0, 0, 0);
		inputBox.setGravity(Gravity.CENTER);
		inputBox.setId(CommonUtil.getResource("R.id.et_input_box", this));
		inputBox.setBackgroundResource(CommonUtil.getResource("R.drawable.bg_ysk_input_box_short", this));
		inputBox.setSingleLine();
		inputBox.setTransformationMethod(new PasswordTransformationMethod());
		inputBox.setEms(10);
		inputBox.setInputType(InputType.TYPE_NULL);
		inputBox.setCursorVisible(false);
		inputBox.setFocusable(false);
		inputBox.setText(inputValue);
		inputBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.inputBoxHeightPx * 0.35 + 0.5));
		inputBox.setHint(CommonUtil.nvl(labelText));
		inputBox.setContentDescription(CommonUtil.nvl(labelText));
		InputFilter filterArray[] = new InputFilter[1];
		filterArray[0] = new InputFilter.LengthFilter(maxLength);
		inputBox.setFilters(filterArray);
		inputBox.setContentDescription("가상키패드 입력값 표시 입력창 입니다.");
		userInputLayout.addView(inputBox);

		TextView labelText = new TextView(this);
		RelativeLayout.LayoutParams labelTextLayoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, this.actionHeightPx);
		labelTextLayoutParams.addRule(RelativeLayout.LEFT_OF, inputBox.getId());
		labelTextLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT);
		labelTextLayoutParams.setMargins(keyMarginPx, 0, keyMarginPx, 0);
		labelText.setLayoutParams(labelTextLayoutParams);
		labelText.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
		labelText.setId(CommonUtil.getResource("R.id.tv_label_text", this));
		labelText.setSingleLine();
		labelText.setEms(10);
		labelText.setInputType(InputType.TYPE_NULL);
		labelText.setCursorVisible(false);
		labelText.setFocusable(false);
		labelText.setTextColor(Color.rgb(79, 83, 86));
		labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.actionHeightPx * 0.35 + 0.5));
		labelText.setTypeface(null, Typeface.BOLD);
		labelText.setText(CommonUtil.nvl(this.labelText));
		labelText.setContentDescription(CommonUtil.nvl(this.labelText));
		userInputLayout.addView(labelText);

		userInputAreaLayout.addView(userInputLayout);
		allArea.addView(userInputAreaLayout);

		// 키패드레이아웃
		RelativeLayout keypadLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams keypadLayoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, this.keypadHeightPx);
		keypadLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		keypadLayout.setLayoutParams(keypadLayoutParams);
		keypadLayout.setId(CommonUtil.getResource("R.id.rl_keypad_layout", YSecuKeypadNumberPadView.this));
		keypadLayout.setBackgroundResource(CommonUtil.getResource("R.drawable.bg_ysk_gray_num", this));

		// Replaces the array, so later rearrangeKeys calls act only on the buttons created here.
		keyButtons = new Button[10];

		// 1줄: 버튼 1~3
		RelativeLayout firstRow = new RelativeLayout(this);
		RelativeLayout.LayoutParams firstRowLP = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		firstRowLP.setMargins(0, paddingPx, 0, 0);
		firstRowLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		firstRow.setLayoutParams(firstRowLP);
		firstRow.setGravity(Gravity.CENTER);
		firstRow.setId(CommonUtil.getResource("R.id.rl_keypad_first_row_layout", YSecuKeypadNumberPadView.this));

		for (int col = 0; col < 3; col++) {
			keyButtons[col] = new Button(this);
			keyButtons[col].setId(CommonUtil.getResource(keyIdNames[col], YSecuKeypadNumberPadView.this));
			keyButtons[col].setTag(col);
			keyButtons[col].setOnTouchListener(this);
			keyButtons[col].setBackgroundResource(CommonUtil.getResource(normalDrawableNames[col], YSecuKeypadNumberPadView.this));

			RelativeLayout.LayoutParams btnLP = new RelativeLayout.LayoutParams(this.keyWidthPx, this.keyHeightPx);
			if (col != 0) {
				btnLP.topMargin = CommonUtil.dpToPx(6.0F, this);
				btnLP.leftMargin = CommonUtil.dpToPx(4.0F, this);
				btnLP.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIdNames[col - 1], YSecuKeypadNumberPadView.this));
			} else {
				btnLP.topMargin = CommonUtil.dpToPx(6.0F, this);
				btnLP.leftMargin = CommonUtil.dpToPx(0.0F, this);
			}
			keyButtons[col].setLayoutParams(btnLP);
			keyButtons[col].setContentDescription(digitLabels[col]);
			firstRow.addView(keyButtons[col]);
		}
		keypadLayout.addView(firstRow);

		// 2줄: 버튼 4~6
		RelativeLayout secondRow = new RelativeLayout(this);
		RelativeLayout.LayoutParams secondRowLP = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		secondRowLP.setMargins(0, paddingPx, 0, 0);
		secondRowLP.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_first_row_layout", YSecuKeypadNumberPadView.this));
		secondRow.setLayoutParams(secondRowLP);
		secondRow.setGravity(Gravity.CENTER);
		secondRow.setId(CommonUtil.getResource("R.id.rl_keypad_second_row_layout", YSecuKeypadNumberPadView.this));

		for (int col = 3; col < 6; col++) {
			keyButtons[col] = new Button(this);
			keyButtons[col].setId(CommonUtil.getResource(keyIdNames[col], YSecuKeypadNumberPadView.this));
			keyButtons[col].setTag(col);
			keyButtons[col].setOnTouchListener(this);
			keyButtons[col].setBackgroundResource(CommonUtil.getResource(normalDrawableNames[col], YSecuKeypadNumberPadView.this));

			RelativeLayout.LayoutParams btnLP = new RelativeLayout.LayoutParams(this.keyWidthPx, this.keyHeightPx);
			if (col != 3) {
				btnLP.topMargin = CommonUtil.dpToPx(5.0F, this);
				btnLP.leftMargin = CommonUtil.dpToPx(4.0F, this);
				btnLP.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIdNames[col - 1], YSecuKeypadNumberPadView.this));
			} else {
				btnLP.topMargin = CommonUtil.dpToPx(5.0F, this);
				btnLP.leftMargin = CommonUtil.dpToPx(0.0F, this);
			}
			keyButtons[col].setLayoutParams(btnLP);
			keyButtons[col].setContentDescription(digitLabels[col]);
			secondRow.addView(keyButtons[col]);
		}
		keypadLayout.addView(secondRow);

		// 3줄: 버튼 7~9
		RelativeLayout thirdRow = new RelativeLayout(this);
		RelativeLayout.LayoutParams thirdRowLP = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		thirdRowLP.setMargins(0, paddingPx, 0, 0);
		thirdRowLP.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_second_row_layout", YSecuKeypadNumberPadView.this));
		thirdRow.setLayoutParams(thirdRowLP);
		thirdRow.setGravity(Gravity.CENTER);
		thirdRow.setId(CommonUtil.getResource("R.id.rl_keypad_third_row_layout", YSecuKeypadNumberPadView.this));

		for (int col = 6; col < 9; col++) {
			keyButtons[col] = new Button(this);
			keyButtons[col].setId(CommonUtil.getResource(keyIdNames[col], YSecuKeypadNumberPadView.this));
			keyButtons[col].setTag(col);
			keyButtons[col].setOnTouchListener(this);
			keyButtons[col].setBackgroundResource(CommonUtil.getResource(normalDrawableNames[col], YSecuKeypadNumberPadView.this));

			RelativeLayout.LayoutParams btnLP = new RelativeLayout.LayoutParams(this.keyWidthPx, this.keyHeightPx);
			btnLP.topMargin = CommonUtil.dpToPx(5.0F, this);
			if (col != 6) {
				btnLP.leftMargin = CommonUtil.dpToPx(4.0F, this);
				btnLP.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIdNames[col - 1], YSecuKeypadNumberPadView.this));
			} else {
				btnLP.leftMargin = CommonUtil.dpToPx(0.0F, this);
			}
			keyButtons[col].setLayoutParams(btnLP);
			keyButtons[col].setContentDescription(digitLabels[col]);
			thirdRow.addView(keyButtons[col]);
		}
		keypadLayout.addView(thirdRow);

		// 4줄: 재배열 / 버튼 10 / 삭제
		RelativeLayout fourthRow = new RelativeLayout(this);
		RelativeLayout.LayoutParams fourthRowLP = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		fourthRowLP.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_third_row_layout", YSecuKeypadNumberPadView.this));
		fourthRowLP.setMargins(0, paddingPx, 0, paddingPx);
		fourthRow.setLayoutParams(fourthRowLP);
		fourthRow.setGravity(Gravity.CENTER_HORIZONTAL);
		fourthRow.setId(CommonUtil.getResource("R.id.rl_keypad_fourth_row_layout", YSecuKeypadNumberPadView.this));

		// 재배열 버튼
		Button btnRearrange = new Button(this);
		btnRearrange.setId(CommonUtil.getResource("R.id.btn_ysk_rearrange", YSecuKeypadNumberPadView.this));
		btnRearrange.setOnClickListener(this);
		btnRearrange.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_num_rearrange_on_off", YSecuKeypadNumberPadView.this));
		RelativeLayout.LayoutParams btnRearrangeLP = new RelativeLayout.LayoutParams(this.keyWidthPx, this.keyHeightPx);
		btnRearrangeLP.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_third_row_layout", YSecuKeypadNumberPadView.this));
		btnRearrangeLP.setMargins(keyMarginPx, 0, keyMarginPx, 0);
		btnRearrange.setLayoutParams(btnRearrangeLP);
		btnRearrange.setContentDescription("재배열");
		fourthRow.addView(btnRearrange);

		// 버튼 10(idx 9)
		keyButtons[9] = new Button(this);
		keyButtons[9].setId(CommonUtil.getResource(keyIdNames[9], YSecuKeypadNumberPadView.this));
		keyButtons[9].setTag(9);
		keyButtons[9].setOnTouchListener(this);
		keyButtons[9].setBackgroundResource(CommonUtil.getResource(normalDrawableNames[9], YSecuKeypadNumberPadView.this));
		keyButtons[9].setContentDescription(digitLabels[9]);

		RelativeLayout.LayoutParams key10LP = new RelativeLayout.LayoutParams(this.keyWidthPx, this.keyHeightPx);
		key10LP.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_third_row_layout", YSecuKeypadNumberPadView.this));
		key10LP.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource("R.id.btn_ysk_rearrange", YSecuKeypadNumberPadView.this));
		key10LP.setMargins(keyMarginPx, 0, keyMarginPx, 0);
		keyButtons[9].setLayoutParams(key10LP);
		fourthRow.addView(keyButtons[9]);

		// 삭제 버튼
		Button btnDelete = new Button(this);
		btnDelete.setId(CommonUtil.getResource("R.id.btn_ysk_del", YSecuKeypadNumberPadView.this));
		btnDelete.setOnClickListener(this);
		btnDelete.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_num_delete_on_off", YSecuKeypadNumberPadView.this));
		RelativeLayout.LayoutParams btnDeleteLP = new RelativeLayout.LayoutParams(this.deleteKeyWidthPx, this.deleteKeyHeightPx);
		btnDeleteLP.setMargins(keyMarginPx, 0, keyMarginPx, 0);
		btnDeleteLP.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_third_row_layout", YSecuKeypadNumberPadView.this));
		btnDeleteLP.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIdNames[9], YSecuKeypadNumberPadView.this));
		btnDelete.setLayoutParams(btnDeleteLP);
		btnDelete.setContentDescription("삭제");
		fourthRow.addView(btnDelete);

		keypadLayout.addView(fourthRow);
		allArea.addView(keypadLayout);

		setContentView(allArea);
	}

	/**
	 * Appends the label of the digit at previousIdx to the display and digit to inputValue, then
	 * moves the selection to the end. It leaves inputHashBuffer alone, so the matching block has
	 * to be added separately to keep entries in step.
	 */
	private void appendDigit(String digit, int previousIdx) {
		displayText = inputBox.getText().toString();
		displayText += digitLabels[previousIdx];
		inputValue += digit;
		inputBox.setText(displayText);
		inputBox.setSelection(inputBox.getText().toString().length());
	}

	/**
	 * Removes one character from the box, inputValue and displayText, and one 24-character block
	 * from the buffer; with an empty box nothing changes.
	 */
	private void deleteLastDigit() {
		if (inputBox.getText().length() > 0) {
			inputBox.getText().delete(inputBox.getText().length() - 1, inputBox.getText().length());
			inputValue = inputValue.substring(0, inputValue.length() - 1);
			displayText = displayText.substring(0, displayText.length() - 1);
			// The box is non-empty only after a digit was appended, which also created the buffer.
			inputHashBuffer.delete(inputHashBuffer.length() - 24, inputHashBuffer.length());
		}
	}

	/**
	 * Runs the same checks as the tail of onCreate: on a bad type or mapping it returns
	 * RESULT_CANCELED with a "code" of 1005 or 1006 and a message, finishes and returns early,
	 * leaving keypadHash and digitBlocks unset.
	 */
	private void parseKeypadHash() {
		int keypadType = 0;
		String keyName = null;

		try {
			// No hash, or one too short for its type and 24-character seed, has no type (1005).
			keypadType = Integer.parseInt(yskHash == null || yskHash.length() < 27 ? "" : yskHash.substring(0, 3));
		} catch (NumberFormatException e) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			bundle.putString("code", "1005");
			bundle.putString("message", "키패드의 타입이 정확하지 않습니다.");
			intent.putExtras(bundle);
			setResult(RESULT_CANCELED, intent);
			finish();
			return;
		}

		if (keypadType <= 0) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			bundle.putString("code", "1005");
			bundle.putString("message", "키패드의 타입이 정확하지 않습니다.");
			intent.putExtras(bundle);
			setResult(RESULT_CANCELED, intent);
			finish();
			return;
		}

		keyName = yskHash.substring(3, 27);
		String hashvalue = yskHash.substring(27);

		if (hashvalue != null) {
			hashvalue = hashvalue.trim();
			// Every key needs its 24-character entry, so a shorter mapping is refused too.
			if (hashvalue.length() < 10 * 24 || hashvalue.length() % 24 != 0) {
				Bundle bundle = new Bundle();
				Intent intent = new Intent();
				bundle.putString("code", "1006");
				bundle.putString("message", "생성된 키맵핑 해쉬값이 잘못되었습니다.");
				intent.putExtras(bundle);
				setResult(RESULT_CANCELED, intent);
				finish();
				return;
			}
		}

		keypadHash = new YSecuKeypadHash();
		keypadHash.type = keypadType;
		keypadHash.seed = keyName;
		keypadHash.encryptedKeys = hashvalue;

		computeDigitMapping();
	}

	/**
	 * Turns the seed into a rotation and copies the first ten mapping blocks into digitBlocks in
	 * rotated order, so getDigitBlock can look a block up by key index.
	 */
	private void computeDigitMapping() {
		digitBlocks = new String[10];
		int offset = 0;
		byte[] seedBytes = new byte[12];
		byte[] hexDecoded = null;

		try {
			// If decoding throws, only a log line is written and seedBytes keeps Java's default
			// zero bytes.
			hexDecoded = CommonUtil.hexDecode(keypadHash.seed);
		} catch (Exception exception) {
			Log.d("YSecuKeypadViewActivity", "Exception occurred");
		}

		if (hexDecoded != null) {
			// Copies 12 bytes, the size a 24-character hex seed decodes to at two characters per
			// byte.
			System.arraycopy(hexDecoded, 0, seedBytes, 0, 12);
		}

		// Only the first seed byte is used, read unsigned and reduced to 0..9: a first byte of
		// 0x2F (47) gives offset 7.
		offset = Math.abs(seedBytes[0] & 0xff) % 10;

		digitBlocks = new String[10];
		for (int i = 0; i < 10; i++) {
			// Source block k lands at index (k + offset) % 10. With offset 7, digitBlocks[0] is
			// block 3 (characters 72 to 96) and digitBlocks[7] is block 0; blocks past the tenth
			// are never read.
			int sourceIdx = (i + 10 - offset) % 10;
			digitBlocks[i] = keypadHash.encryptedKeys.substring(sourceIdx * 24, (sourceIdx + 1) * 24);
		}
	}

	/**
	 * Returns the block at a key index, or an empty string for an index outside 0..9; digitBlocks
	 * must already be filled.
	 */
	private String getDigitBlock(int physicalKeyIdx) {
		String result = "";
		if (physicalKeyIdx >= 0 && physicalKeyIdx < digitBlocks.length) {
			result = digitBlocks[physicalKeyIdx];
		}
		return result;
	}

	/**
	 * Same entry steps as the touch handler (masked digit, a "0" in inputValue and the digit's
	 * block), without the sound, image swap or maxLength check.
	 */
	private void handleDigitKey(int keyIdx) {
		displayText = inputBox.getText().toString();
		displayText += digitLabels[keyIdx];
		inputValue += "0";
		inputBox.setText(displayText);
		inputBox.setSelection(inputBox.getText().toString().length());

		// Digit 0 maps to index 9 and digits 1..9 to indexes 0..8.
		int digit = (keyIdx == 0) ? 9 : keyIdx - 1;
		String blockData = getDigitBlock(digit);
		if (inputHashBuffer == null) {
			inputHashBuffer = new StringBuffer();
		}
		inputHashBuffer.append(blockData);
	}

	/**
	 * Plays the system key-press effect; if the audio service is unavailable, nothing plays.
	 */
	private void playClickSound() {
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (am != null) {
			am.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, 3f);
		}
	}

	/**
	 * 키패드 숫자 배열을 SecureRandom으로 무작위 재배열한다.
	 */
	private void rearrangeKeys() {
		// Half the key gap goes on each side of a key.
		int keyMarginPx = spacingPx / 2;

		// Digits not yet assigned; each is removed once used, so every digit ends up on exactly
		// one button.
		List<Integer> positions = new ArrayList<Integer>(10);
		for (int i = 0; i < 10; i++)
			positions.add(Integer.valueOf(i));

		// Each pick is among the remaining digits: the first from 10 choices and the last from 1.
		SecureRandom secureRandom = new SecureRandom();
		for (int i = 0; i < 10; i++) {
			int digit = positions.get(secureRandom.nextInt(positions.size()));

			Button currentKey = keyButtons[i];
			// Changing the tag changes which digit and block the key enters, since the touch
			// handler reads the tag.
			currentKey.setTag(digit);
			// Image and description follow the new digit; the margins are then reset to the half
			// gap left and right with no top margin, replacing the row margins from the layout
			// build.
			currentKey.setBackgroundResource(CommonUtil.getResource(normalDrawableNames[digit], YSecuKeypadNumberPadView.this));
			currentKey.setContentDescription(digitLabels[digit]);

			((RelativeLayout.LayoutParams) currentKey.getLayoutParams()).setMargins(keyMarginPx, 0, keyMarginPx, 0);

			// Integer.valueOf selects remove(Object), deleting the digit by value; remove(int)
			// would delete by position and could drop the wrong digit or throw.
			positions.remove(Integer.valueOf(digit));
		}
	}
}
