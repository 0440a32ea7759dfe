/*
 * Shows a full-screen numeric PIN pad whose ten digit keys sit in a random order, and returns the
 * entered digits to the caller as a run of 24-character entries taken from the yskhash extra.
 * onCreate reads the extras and builds the screen through onConfigurationChanged, which sizes the
 * views, lays them out and shuffles the keys. It then splits the hash into type, seed and entries
 * and calls buildKeyMapping. Each digit goes through onDigitPressed, which grows the input box,
 * inputValue and inputHash in step, and deleteLastDigit shrinks them together. The activity
 * returns RESULT_OK when the box reaches maxLength, or when confirm is pressed with at least
 * minLength digits.
 */
package com.teltara.solution.ysecukeypad.library.keypad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.teltara.solution.ysecukeypad.library.common.CommonUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Digit keys are handled in onTouch, which reads a key's current digit from its tag. The confirm,
 * cancel, rearrange and delete buttons are handled in onClick. Every view is created in code, and
 * its id and images are looked up by name through CommonUtil.getResource.
 */
public class YSecuKeypadNumberPadActivity extends Activity implements OnClickListener, OnTouchListener{

	/**
	 * Left margin, in dp, between neighbouring digit keys in the first three rows at build time.
	 * shuffleKeys later overwrites each key's left and right margins with half the computed gap.
	 */
	private static final int DEFAULT_MARGIN = 4;

	/**
	 * Raw yskhash extra. It holds a 3-character numeric type, then a 24-character seed, then the
	 * key entries at 24 characters each. The checks in onCreate need at least 27 characters before
	 * the entries and at least 240 after them.
	 */
	private String keyHash = null;
	/**
	 * Upper bound on digits. When extras are present, onCreate throws if it is 0 or less. It also
	 * sets the input box LengthFilter and the auto-submit check in onTouch.
	 */
	private int maxLength = 0;
	/**
	 * Lower bound, checked only when the confirm button is pressed. When extras are present,
	 * onCreate throws on a negative value.
	 */
	private int minLength = 0;
	/**
	 * Text shown above the input box and used as its hint and content description. CommonUtil.nvl
	 * is applied at each use, since getString returns null when the extra is absent.
	 */
	private String labelText = null;

	/**
	 * Recreated on every layout build. The length of its text is the number of digits entered, and
	 * it is what onTouch and onClick compare with maxLength.
	 */
	private EditText inputBox;
	/**
	 * Ten digit keys indexed by screen position, not by digit. Positions 0-2, 3-5 and 6-8 fill the
	 * first three rows, and position 9 sits between rearrange and delete. The digit a position
	 * currently shows is held in its tag.
	 */
	private Button keyButtons[];
	
	// rid로 처리
	private final String keyIdNames[] = new String[] { 
	"R.id.btn_ysk_key_1", "R.id.btn_ysk_key_2", "R.id.btn_ysk_key_3", 
	"R.id.btn_ysk_key_4","R.id.btn_ysk_key_5", "R.id.btn_ysk_key_6", 
	"R.id.btn_ysk_key_7","R.id.btn_ysk_key_8", "R.id.btn_ysk_key_9", 
	"R.id.btn_ysk_key_10"
	};

	// rid로 처리
	private final String keyDrawableNames[]  = new String[] { 
	"R.drawable.ysk_number_0", "R.drawable.ysk_number_1", "R.drawable.ysk_number_2", 
	"R.drawable.ysk_number_3", "R.drawable.ysk_number_4", "R.drawable.ysk_number_5", 
	"R.drawable.ysk_number_6", "R.drawable.ysk_number_7", "R.drawable.ysk_number_8", 
	"R.drawable.ysk_number_9"
	};
	
	//"0" ~ "9" 눌렸을 때 이미지
	private final String keyPressedDrawableNames[]  = new String[] { 
	"R.drawable.ysk_number_0_down", 		"R.drawable.ysk_number_1_down", 	"R.drawable.ysk_number_2_down", 
	"R.drawable.ysk_number_3_down", 		"R.drawable.ysk_number_4_down", 	"R.drawable.ysk_number_5_down", 
	"R.drawable.ysk_number_6_down", 		"R.drawable.ysk_number_7_down",	 	"R.drawable.ysk_number_8_down", 
	"R.drawable.ysk_number_9_down"
	};
	
	/**
	 * Digit text indexed by digit value. It is used as each key's content description and as the
	 * character appended to the input box. Its index equals the digit, so it lines up with the
	 * drawable name arrays above.
	 */
	private final String digitLabels[] = new String[] { 
	"0", "1", "2", 
	"3", "4", "5", 
	"6", "7", "8", 
	"9"
	};
	
	/**
	 * Holds the parsed type, seed and entries. It is set only after the hash passes both length
	 * checks, and buildKeyMapping reads its seed and encryptedKeys.
	 */
	private YSecuKeypadHash keypadHash = null;
	
	// 키코드별 매핑 해시값 (Size는 항상 10, 각 24자)
	private String keyMapping[] = null;
	
	// input hash를 체크하기 위함.
	StringBuffer inputHash = null;
	
	// 입력값과 화면 표시값
	String inputValue = "";
	/**
	 * Real digit characters entered so far, rebuilt from the input box text in appendDigit.
	 * deleteLastDigit trims it in step with inputValue, which holds only a count marker per digit.
	 */
	String displayText = "";
	
	
	/**
	 * All size fields below are in pixels. onConfigurationChanged computes them before it builds
	 * any view, and the layout code only reads them.
	 */
	private int keypadHeight;			// keypad 높이
	private int keyWidth;				// 버튼  width
	private int keyHeight;				// 버튼  Height
	/**
	 * Vertical spacing: the keypad's top padding and each key row's top margin.
	 */
	private int padding;				// default PADDING
	/**
	 * Horizontal spacing. It is halved for the side margins of the keys and of the rearrange and
	 * delete buttons, and tripled between confirm and cancel.
	 */
	private int gap;					// default GAP
	private int deleteWidth; 			// 삭제버튼 Width
	private int deleteHeight; 			// 삭제버튼 Height
	private int buttonHeight;			// 확인,취소 버튼 Height
	/**
	 * Derived from buttonHeight at a 65:37 width-to-height ratio.
	 */
	private int buttonWidth;			// 확인,취소 버튼 Width
	/**
	 * Top margin of the label. The input box uses ten times this value and the confirm/cancel row
	 * uses it once.
	 */
	private int labelMargin;			// 라벨 상단 여백
	/**
	 * Set equal to keyHeight; the input text size is 35% of it.
	 */
	private int inputHeight;			// 입력바 Height
	private int inputWidth;				// 입력바 Width
	
	
	/**
	 * Recomputes every size from the current display metrics, rebuilds the whole view tree and
	 * reshuffles the keys. onCreate calls it directly, so it is also the first build path. The
	 * input box is refilled from inputValue, so the digit count survives a rebuild but the key
	 * order does not.
	 */
	@Override
	@SuppressLint("NewApi") 
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
		
		DisplayMetrics metrics = getResources().getDisplayMetrics(); 
		
		// 화면의 길이를 DP 단위로 측정
		int screenWidth = (int)( (metrics.widthPixels / metrics.density) + 0.5); 
		// Width is rounded but height is truncated. For a 360x640 dp portrait screen:
		// keypadHeightDIP = (int)(288 + 0.5) = 288, paddingDIP = (int)max(3.38, 2) = 3, and gapDIP
		// = (int)max(1.4, 3) = 3.
		int screenHeight = (int) (metrics.heightPixels / metrics.density);
		// 하단 부분의 크기를 DP 단위로 비율을 기준으로 계산
		int keypadHeightDIP = (int) ((screenHeight*0.45) + 0.5);
		// PX로 변경 (실제 길이로 바뀜) 
		keypadHeight = CommonUtil.dpToPx(keypadHeightDIP, metrics);
		// 간격을 크기를 DP 단위로 비율을 기준으로 계산
		int paddingDIP = (int) Math.max((keypadHeightDIP * 0.01) + 0.5, 2.0);
		// PX로 변경 (실제 길이로 바뀜) 
		padding = CommonUtil.dpToPx(paddingDIP, metrics);
	
		// 갭 사이즈 조절 부분
		int gapDIP = (int) Math.max(screenWidth*0.0025 + 0.5, 3.0); 
		// PX로 변경 (실제 길이로 바뀜) 
		gap = CommonUtil.dpToPx(gapDIP, metrics);
		
		// 버튼 크기는 가로:세로 33:17 비율
		int keyWidthDIP = (int) ((screenWidth/3.0) - gapDIP); 
		// Keys keep a 33:17 width-to-height ratio. In the portrait example, keyWidthDIP =
		// (int)(120 - 3) = 117 and keyHeightDIP = (int)(117 / 33 * 17) = 60.
		int keyHeightDIP = (int) ((keyWidthDIP/33.0)*17.0); 
		// Height needed for four key rows, with padding above each row and below the last. In the
		// example this is (3 + 60) * 4 + 3 = 255 dp.
		int keypadHeightMin = (paddingDIP+keyHeightDIP)*4 + paddingDIP; 

		// When 45% of the screen height cannot hold four rows of full-width keys, the keys shrink
		// to fit that height. Otherwise the keys keep their width-based size and the keypad
		// shrinks to exactly their minimum height. In the portrait example 288 >= 255, so the
		// keypad becomes 255 dp.
		if(keypadHeightDIP < keypadHeightMin) { 
			// 키패드 높이에 맞춰 버튼 크기를 줄인다.
			int keyHeightDPI = (int)((keypadHeightDIP-(paddingDIP*4))/4 + 0.5); 
			// The width is rederived from the reduced height at 33:17, less the gap. In the
			// landscape example this is (int)(38 / 17 * 33 - 3 + 0.5) = 71 dp. keypadHeight keeps
			// the 45% value set above in this branch.
			int keyWidthDPI = (int)((keyHeightDPI/17.0)*33.0 - gapDIP + 0.5); 
			keyHeight = CommonUtil.dpToPx(keyHeightDPI, metrics); 
			keyWidth = CommonUtil.dpToPx(keyWidthDPI, metrics);
		} else { 
			keyWidth = CommonUtil.dpToPx(keyWidthDIP, metrics); 
			keyHeight = CommonUtil.dpToPx(keyHeightDIP, metrics); 
			// keypad 높이
			keypadHeight = CommonUtil.dpToPx(keypadHeightMin, metrics); 
		} 
	
		// The delete key and the confirm/cancel buttons take a digit key's height in both
		// branches.
		deleteWidth = keyWidth; 
		deleteHeight = keyHeight; 
		buttonHeight = keyHeight; 
		// Computed on the pixel height. A 120 px height gives (int)(210.8 + 0.5) = 211 px.
		buttonWidth = (int)((buttonHeight/37.0)*65.0 + 0.5); 

		// Based on the 45% keypad height even when the keypad was shrunk above. In portrait this
		// is (640 - 288) * 0.01 = 3.52 dp.
		float labelMarginDIP = (float) ((screenHeight-keypadHeightDIP)*0.01); 
		// applyDimension scales the fractional dp by density, and adding 0.5 before the int cast
		// rounds to the nearest pixel.
		labelMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, labelMarginDIP , metrics) + 0.5);
	
		// The input bar spans 80% of the screen width, rounded to whole dp before conversion.
		int inputWidthDIP = (int)(screenWidth*0.8 + 0.5); 
		inputWidth = CommonUtil.dpToPx(inputWidthDIP, metrics);
		inputHeight = keyHeight;

		// UI Creation =============================================================================================
		/*
		  |-----------------------------------------------|
		  |    Top Blank Area                             |
		  |-----------------------------------------------|
		  |    Input Area                                 |
		  |    < InputBox & User Key Pad Delete Button >  |
		  |-----------------------------------------------|
		  |    Bottom Blank Area                          |
		  |                                               |
		  |                                               |
		  |-----------------------------------------------|
		  |    Keypad Area                                |
		  |-----------------------------------------------|
		*/
		
		int halfGap = gap/2; 
		
	    // Every build starts from a new root, so the views from an earlier build are dropped when
	    // setContentView replaces the content below.
	    RelativeLayout allLayout = new RelativeLayout(this);
	    allLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	    allLayout.setBackgroundResource(CommonUtil.getResource("R.drawable.bg_ysk_gray", this));
	    allLayout.setId(CommonUtil.getResource("R.id.rl_all_layout", this));
	 	allLayout.removeAllViews();							// 뷰 클리어
	 	
	    // Zone1 UI
	    RelativeLayout userActionLayout = new RelativeLayout(this);
	    // Fills the area above the keypad and centres the label, input box and buttons in it. The
	    // ABOVE rule is added once the keypad's id has been set.
	    LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); 
	    param.addRule(RelativeLayout.CENTER_IN_PARENT); 
	    userActionLayout.setLayoutParams(param);
	    userActionLayout.setId(CommonUtil.getResource("R.id.rl_user_action_layout", this));
	    allLayout.addView(userActionLayout);
	    
	    // user action layout
	    RelativeLayout userActionAreaLayout = new RelativeLayout(this);
	    LayoutParams userActionAreaParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
	    userActionAreaParam.addRule(RelativeLayout.CENTER_IN_PARENT); 
	    userActionAreaLayout.setLayoutParams(userActionAreaParam);
	    userActionLayout.addView(userActionAreaLayout);
	    
	    // 상단 라벨부
	    TextView labelTextView = new TextView(this);
	    LayoutParams labelTextParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    labelTextParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    labelTextParam.setMargins(0,labelMargin,0,0); //left, top, right, bottom
	    labelTextView.setLayoutParams(labelTextParam);
	    labelTextView.setGravity(Gravity.CENTER);   // 가운데정렬
	    labelTextView.setId(CommonUtil.getResource("R.id.tv_label_text", this));
	    labelTextView.setSingleLine();              // 글을 한줄로 표시 
	    labelTextView.setEms(10);                   // 10자 지정 
	    labelTextView.setInputType(InputType.TYPE_NULL); // no soft keyboard쪽으로 이벤트 제거
	    labelTextView.setCursorVisible(false);      // 커서 비노출
	    labelTextView.setFocusable(false);          // 포커스 불가능
	    labelTextView.setTextColor(Color.rgb(0x00, 0x00, 0x00));
	    labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
	    labelTextView.setTypeface(null, Typeface.BOLD);
	    labelTextView.setText(CommonUtil.nvl(labelText));
	    labelTextView.setContentDescription(CommonUtil.nvl(labelText));
	    userActionAreaLayout.addView(labelTextView);
	    
	    // 입력바 
	    inputBox = new EditText(this);
	    // Sized in pixels from the computed fields and placed under the label by id. For that
	    // reason the label gets its id before this rule is used in layout.
	    LayoutParams inputBoxParam = new LayoutParams(inputWidth, inputHeight);
	    inputBoxParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.tv_label_text",this));
	    inputBoxParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    inputBoxParam.setMargins(0,labelMargin*10,0,0); //left, top, right, bottom
	    inputBox.setLayoutParams(inputBoxParam);
	    inputBox.setPadding(0,0,0,0); 
	    inputBox.setGravity(Gravity.CENTER);		// 가운데정렬
	    inputBox.setId(CommonUtil.getResource("R.id.et_input_box", this));
	    inputBox.setSingleLine();					// 글을 한줄로 표시 
	    // Masks every character in the box, so the screen shows only how many digits were typed.
	    inputBox.setTransformationMethod(new PasswordTransformationMethod());
	    inputBox.setEms(10);										// 10자 지정 
	    inputBox.setInputType(InputType.TYPE_NULL);		// no soft keyboard쪽으로 이벤트 제거
	    inputBox.setCursorVisible(false);					// 커서 비노출
	    inputBox.setFocusable(false);						// 포커스 불가능
	    // Refills the box from inputValue, one character per digit already entered. This keeps the
	    // length checks against maxLength consistent after a rebuild.
	    inputBox.setText(inputValue);
	    // The text size is 35% of the box height in pixels, rounded to a whole pixel.
	    inputBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)((inputHeight*0.35)+0.5));
	    inputBox.setHint(CommonUtil.nvl(labelText));
	    inputBox.setContentDescription(CommonUtil.nvl(labelText));	    
	    // set max length
	    InputFilter[] filterArray = new InputFilter[1];
	    // Caps the box text at maxLength characters, the same limit onTouch checks before adding a
	    // digit.
	    filterArray[0] = new LengthFilter(maxLength); 
	    inputBox.setFilters(filterArray);
	    userActionAreaLayout.addView(inputBox); 
	    
	    // 입력바 아래 확인/취소 버튼 영역
	    RelativeLayout buttonAreaLayout = new RelativeLayout(this);
	    LayoutParams buttonAreaParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    buttonAreaParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.et_input_box",this));
	    buttonAreaParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    buttonAreaParam.setMargins(0,labelMargin,0,0); //left, top, right, bottom
	    buttonAreaLayout.setLayoutParams(buttonAreaParam);
	    buttonAreaLayout.setGravity(Gravity.CENTER);   // 가운데정렬
	    
	    // 확인(확인영역)
	    Button enterButton = new Button(this);
	    // Confirm and cancel share onClick, which tells them apart by comparing view ids with the
	    // ids resolved from these same resource names.
	    enterButton.setId(CommonUtil.getResource("R.id.btn_ysk_confirm", this));  
	    enterButton.setOnClickListener(this);
	    enterButton.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_confirm_on_off", this));
	    LayoutParams enterButtonParam = new LayoutParams(buttonWidth, buttonHeight);	// 버튼 크기
	    enterButtonParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    enterButton.setLayoutParams(enterButtonParam);
	    enterButton.setContentDescription("확인");
	    
	    // 취소(취소영역)
	    Button cancelButton = new Button(this);
	    cancelButton.setId(CommonUtil.getResource("R.id.btn_ysk_cancel", this));  
	    cancelButton.setOnClickListener(this);
	    cancelButton.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_cancel_on_off", this));
	    LayoutParams cancelButtonParam = new LayoutParams(buttonWidth, buttonHeight);	// 버튼 크기
	    cancelButtonParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource("R.id.btn_ysk_confirm", this));
	    // Cancel sits to the right of confirm, with three gaps between them.
	    cancelButtonParam.setMargins(gap*3, 0, 0, 0); //left, top, right, bottom
	    cancelButton.setLayoutParams(cancelButtonParam);	    
	    cancelButton.setContentDescription("취소");	    	     
	    

	    buttonAreaLayout.addView(enterButton);
	    buttonAreaLayout.addView(cancelButton);
	    userActionAreaLayout.addView(buttonAreaLayout);
	    
	    
	    // keypad layout
	    // Zone2 UI
	    RelativeLayout keypadLayout = new RelativeLayout(this);
	    // The height adds one padding to keypadHeight to make room for the top padding set two
	    // lines below.
	    LayoutParams keypadParam = new LayoutParams(LayoutParams.MATCH_PARENT, (keypadHeight + padding));
	    keypadParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); 
	    keypadLayout.setLayoutParams(keypadParam);
	    keypadLayout.setPadding(0,padding,0,0);
	    keypadLayout.setBackgroundResource(CommonUtil.getResource("R.drawable.bg_btn_ysk_zone2", this));
	    keypadLayout.setId(CommonUtil.getResource("R.id.rl_keypad_layout", this));
	    allLayout.addView(keypadLayout);

	    // 사용자 영역은 키패드 위에 위치
		RelativeLayout.LayoutParams userActionParam = (RelativeLayout.LayoutParams) userActionLayout.getLayoutParams();
		// Pins the user area above the keypad, so the label and input box are centred in the space
		// the keypad leaves.
		userActionParam.addRule(RelativeLayout.ABOVE, keypadLayout.getId());
		
		// shuffleKeys reaches the keys only through this array, so all ten slots are filled before
		// the shuffle at the end of this method.
		this.keyButtons = new Button[10];
		
		// 첫 번째 키 Row
	    RelativeLayout firstRowOfKeyLayout = new RelativeLayout(this);
	    LayoutParams firstRowOfKeyParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    firstRowOfKeyParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    firstRowOfKeyParam.setMargins(0, padding, 0, 0);
	    firstRowOfKeyLayout.setLayoutParams(firstRowOfKeyParam);
	    firstRowOfKeyLayout.setGravity(Gravity.CENTER);   // 가운데정렬
	    firstRowOfKeyLayout.setId(CommonUtil.getResource("R.id.rl_keypad_first_row_layout", this));
	    
	    // Positions 0-2 form row one. Each key after the first is chained RIGHT_OF its left
	    // neighbour by id, so ids are set as each key is created.
	    for(int i=0;i<3;i++) {
			keyButtons[i] = new Button(this);
			keyButtons[i].setId(CommonUtil.getResource(keyIdNames[i], this));
			// 초기 키값 (이후 shuffleKeys에서 다시 지정된다)
			keyButtons[i].setTag(i);
			// Digit keys get a touch listener rather than a click listener, so each press is
			// handled on ACTION_DOWN and ACTION_UP in onTouch.
			keyButtons[i].setOnTouchListener(this);
			keyButtons[i].setFocusableInTouchMode(true);
			keyButtons[i].setFocusable(true);
			// The first image matches the tag, digit i at position i, until shuffleKeys replaces
			// both.
			keyButtons[i].setBackgroundDrawable(new BitmapDrawable(getResources(), 
			BitmapFactory.decodeResource(getResources(), CommonUtil.getResource(keyDrawableNames[i], this))));
			LayoutParams firstKeyParam = new LayoutParams(keyWidth, keyHeight);	// 버튼 크기
			firstKeyParam.topMargin = CommonUtil.dpToPx(6.0F, this);
			if(i != 0) {
			    firstKeyParam.leftMargin = CommonUtil.dpToPx(DEFAULT_MARGIN, this);
			    firstKeyParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIdNames[i-1], this));
			} else {
			    firstKeyParam.leftMargin = CommonUtil.dpToPx(0.0F, this);
			}
			keyButtons[i].setLayoutParams(firstKeyParam);
			// accessibility
			keyButtons[i].setContentDescription(digitLabels[i]);	
			firstRowOfKeyLayout.addView(keyButtons[i]);
	    }
	    
	    keypadLayout.addView(firstRowOfKeyLayout);
		    
		// 두 번째 키 Row.
	    RelativeLayout secondRowOfKeyLayout = new RelativeLayout(this);
	    LayoutParams secondRowOfKeyParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    secondRowOfKeyParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_first_row_layout", this));
	    secondRowOfKeyParam.addRule(RelativeLayout.ALIGN_TOP);
	    secondRowOfKeyParam.setMargins(0, padding, 0, 0);
	    secondRowOfKeyLayout.setLayoutParams(secondRowOfKeyParam);
	    secondRowOfKeyLayout.setGravity(Gravity.CENTER);   // 가운데정렬
	    secondRowOfKeyLayout.setId(CommonUtil.getResource("R.id.rl_keypad_second_row_layout", this));
	    
	    // Row two holds positions 3-5, chained left to right the same way as row one.
	    for(int i=3;i<6;i++) {
			keyButtons[i] = new Button(this);
			keyButtons[i].setId(CommonUtil.getResource(keyIdNames[i], this));
			// 초기 키값 (이후 shuffleKeys에서 다시 지정된다)
			keyButtons[i].setTag(i);
			keyButtons[i].setOnTouchListener(this);
			keyButtons[i].setBackgroundDrawable(new BitmapDrawable(getResources(), 
			BitmapFactory.decodeResource(getResources(), CommonUtil.getResource(keyDrawableNames[i], this))));
			LayoutParams secondKeyParam = new LayoutParams(keyWidth, keyHeight);	// 버튼 크기
			secondKeyParam.topMargin = CommonUtil.dpToPx(5.0F, this);
			if(i != 3) {
				secondKeyParam.leftMargin = CommonUtil.dpToPx(DEFAULT_MARGIN, this);
				secondKeyParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIdNames[i-1], this));
			} else {
				secondKeyParam.leftMargin = CommonUtil.dpToPx(0.0F, this);
			}
			keyButtons[i].setLayoutParams(secondKeyParam);
			// accessibility
			keyButtons[i].setContentDescription(digitLabels[i]);	
			secondRowOfKeyLayout.addView(keyButtons[i]);
	    }
	    keypadLayout.addView(secondRowOfKeyLayout);
	    
		// 세 번째 키 Row.
	    RelativeLayout thirdRowOfKeyLayout = new RelativeLayout(this);
	    LayoutParams thirdRowOfKeyParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    thirdRowOfKeyParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_second_row_layout", this));
	    thirdRowOfKeyParam.addRule(RelativeLayout.ALIGN_TOP);
	    thirdRowOfKeyParam.setMargins(0, padding, 0, 0);
	    thirdRowOfKeyLayout.setLayoutParams(thirdRowOfKeyParam);
	    thirdRowOfKeyLayout.setGravity(Gravity.CENTER);   // 가운데정렬
	    thirdRowOfKeyLayout.setId(CommonUtil.getResource("R.id.rl_keypad_third_row_layout", this));

	    // Row three holds positions 6-8, chained the same way.
	    for(int i=6;i<9;i++) {
			keyButtons[i] = new Button(this);
			keyButtons[i].setId(CommonUtil.getResource(keyIdNames[i], this));
			// 초기 키값 (이후 shuffleKeys에서 다시 지정된다)
			keyButtons[i].setTag(i);
			keyButtons[i].setOnTouchListener(this);
			keyButtons[i].setBackgroundDrawable(new BitmapDrawable(getResources(), 
			BitmapFactory.decodeResource(getResources(), CommonUtil.getResource(keyDrawableNames[i], this))));
			LayoutParams thirdKeyParam = new LayoutParams(keyWidth, keyHeight);	// 버튼 크기
			thirdKeyParam.topMargin = CommonUtil.dpToPx(5.0F, this);
			if(i != 6) {
			    thirdKeyParam.leftMargin = CommonUtil.dpToPx(DEFAULT_MARGIN, this);
			    thirdKeyParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIdNames[i-1], this));
			} else {
			    thirdKeyParam.leftMargin = CommonUtil.dpToPx(0.0F, this);
			}
			keyButtons[i].setLayoutParams(thirdKeyParam);
			// accessibility
			keyButtons[i].setContentDescription(digitLabels[i]);	
			thirdRowOfKeyLayout.addView(keyButtons[i]);
	    }
	    
	    keypadLayout.addView(thirdRowOfKeyLayout);

		// 네 번째 키 Row.
	    RelativeLayout fourthRowOfKeyLayout = new RelativeLayout(this);
	    LayoutParams fourthRowOfKeyParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    // The fourth row is placed using the third row's id read from the view, not looked up by
	    // name.
	    fourthRowOfKeyParam.addRule(RelativeLayout.BELOW, thirdRowOfKeyLayout.getId());
	    fourthRowOfKeyParam.setMargins(0, padding, 0, padding);
	    fourthRowOfKeyLayout.setLayoutParams(fourthRowOfKeyParam);
	    fourthRowOfKeyLayout.setGravity(Gravity.CENTER);   // 가운데정렬
	    fourthRowOfKeyLayout.setId(CommonUtil.getResource("R.id.rl_keypad_fourth_row_layout", this));
	    
	    
		// 재배열 버튼.
	    Button rearrangeBtn = new Button(this);
	    rearrangeBtn.setId(CommonUtil.getResource("R.id.btn_ysk_rearrange", this));  
	    rearrangeBtn.setOnClickListener(this);
	    rearrangeBtn.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_num_rearrange_on_off", this));
	    
	    // The rearrange button is the size of a digit key and starts the fourth row, followed by
	    // position 9 and then delete.
	    LayoutParams rearrangeBtnParam = new LayoutParams(keyWidth, keyHeight);	// 버튼 크기
	    rearrangeBtnParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_third_row_layout", this));
	    rearrangeBtnParam.setMargins(halfGap, 0, halfGap, 0);
	    rearrangeBtn.setLayoutParams(rearrangeBtnParam);
	    rearrangeBtn.setContentDescription("재배열");
	    
	    fourthRowOfKeyLayout.addView(rearrangeBtn);
	    
	    // 10번째 숫자 키.
		keyButtons[9] = new Button(this);
		keyButtons[9].setId(CommonUtil.getResource(keyIdNames[9], this));
		// 초기 키값 (이후 shuffleKeys에서 다시 지정된다)
		keyButtons[9].setTag(9);
		keyButtons[9].setOnTouchListener(this);
		// Position 9 gets its image by resource id instead of a decoded bitmap. shuffleKeys resets
		// the images of all ten keys the same way.
		keyButtons[9].setBackgroundResource(CommonUtil.getResource(keyDrawableNames[9], this));
		keyButtons[9].setContentDescription(digitLabels[9]);
		LayoutParams fourthKeyParam = new LayoutParams(keyWidth, keyHeight);	// 버튼 크기
	    fourthKeyParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_third_row_layout", this));
	    // Anchored to the rearrange button, whose id is set before this rule is used in layout.
	    fourthKeyParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource("R.id.btn_ysk_rearrange", this));
		keyButtons[9].setLayoutParams(fourthKeyParam);
		keyButtons[9].setContentDescription(digitLabels[9]);
		fourthRowOfKeyLayout.addView(keyButtons[9]);
		
		// 삭제 버튼.
	    Button delInputBtn = new Button(this);
	    delInputBtn.setId(CommonUtil.getResource("R.id.btn_ysk_del", this));  
	    delInputBtn.setOnClickListener(this);
	    delInputBtn.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_num_delete_on_off", this));
	    
	    LayoutParams delInputBtnParam = new LayoutParams(deleteWidth, deleteHeight);	// 버튼 크기
	    delInputBtnParam.setMargins(halfGap, 0, halfGap, 0); 
	    delInputBtnParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_third_row_layout", this));
	    // Delete follows position 9 through that key's id.
	    delInputBtnParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIdNames[9], this));
	    delInputBtn.setLayoutParams(delInputBtnParam);
	    delInputBtn.setContentDescription("삭제");
	    fourthRowOfKeyLayout.addView(delInputBtn);
		
		keypadLayout.addView(fourthRowOfKeyLayout);
	    
		setContentView(allLayout);
		
	    // Randomises the digits on the newly built keys, so every rebuild gives a new key order.
	    shuffleKeys();
		
	}
	
	/**
	 * These lifecycle overrides only call Activity. No input state is saved or restored here, so
	 * entered digits live only in the fields of this instance.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() { 
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();	
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	
	/**
	 * Reads the launch extras, builds and shuffles the keypad, then checks yskhash and builds the
	 * key mapping. Each hash failure sets RESULT_CANCELED with a code and a message and finishes.
	 * Without extras, keyHash stays null and the activity ends with code 1005.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtil.showDescriptionsAsText(getWindow().getDecorView());
		
		// get parameters.
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			keyHash = extras.getString("yskhash");
			maxLength = extras.getInt("maxLength"); 
			// Thrown before the layout is built. Unlike the hash errors below, a bad length is not
			// reported through setResult.
			if( maxLength <= 0) {
				throw new IllegalArgumentException("Max length should be over than 0.");
			}
			minLength = extras.getInt("minLength");
			if(minLength < 0) { 
				throw new IllegalArgumentException("Min length shouldn't less than 0.");
			}
			labelText = extras.getString("labelText");
		}		
		
		// Keypad 생성 및 레이아웃 설정
		onConfigurationChanged(getResources().getConfiguration());
		
		// The screen is already built here, so a failing hash check simply finishes with the
		// keypad in place.
		int keyHashType;
		// Example: a hash beginning "012" parses to type 12. A non-numeric prefix such as "ab1"
		// also throws and ends with code 1005.
		try {
			// No hash, or one too short for its type and 24-character seed, has no type (1005).
			keyHashType = Integer.parseInt(keyHash == null || keyHash.length() < 27 ? "" : keyHash.substring(0,3));
		} catch(NumberFormatException nfe) {
			Bundle resultData = new Bundle();
			Intent resultIntent = new Intent();
			resultData.putString("code", "1005");
			resultData.putString("message", "키패드의 타입이 정확하지 않습니다.");			
			resultIntent.putExtras(resultData);
			setResult(RESULT_CANCELED, resultIntent); 			
			finish();
			return;
		}
		
		// Zero and negative types, such as a prefix of "000" or "-01", are refused with the same
		// code.
		if(keyHashType <= 0) {
			Bundle resultData = new Bundle();
			Intent resultIntent = new Intent();
			resultData.putString("code", "1005");
			resultData.putString("message", "키패드의 타입이 정확하지 않습니다.");			
			resultIntent.putExtras(resultData);
			setResult(RESULT_CANCELED, resultIntent); 			
			finish();
			return;
		}
		
		// The seed is characters 3 to 26, exactly 24 of them, and every character after it is the
		// mapping. Whitespace around the mapping is trimmed before its length is checked.
		String randomSeq = keyHash.substring(3,27);
		String mapResult = keyHash.substring(27);
		
		// The expression never yields null, so the length check below always runs.
		mapResult = ("".equals(mapResult)) ? "" : (mapResult == null || "".equals(mapResult.trim())) ? "" : mapResult.trim(); 		
		// Example: 240 characters pass as ten entries. 250 fails the multiple-of-24 test and 216
		// fails the minimum, both with code 1006. 264 passes with an eleventh entry that
		// buildKeyMapping never reads.
		if(mapResult != null) {
			// Every key needs its 24-character entry, so a shorter mapping is refused too.
			if(mapResult.length() < 10 * 24 || mapResult.length() % 24 != 0) {
				Bundle resultData = new Bundle();
				Intent resultIntent = new Intent();
				resultData.putString("code", "1006");
				resultData.putString("message", "생성된 키맵핑 해쉬값이 잘못되었습니다.");
				resultIntent.putExtras(resultData);
				setResult(RESULT_CANCELED, resultIntent); 
				finish();
				return;
			}			
		}
		// Reached only with a valid type and mapping, so buildKeyMapping can slice ten
		// 24-character entries within bounds.
		keypadHash = new YSecuKeypadHash();
		keypadHash.type = keyHashType;
		keypadHash.seed = randomSeq;
		keypadHash.encryptedKeys = mapResult;
		
		// Runs after keypadHash is filled, because it reads the seed and encryptedKeys from it.
		buildKeyMapping();
		
	}
	
	
	/** 키 이벤트 처리  */
	@SuppressLint({"NewApi", "ClickableViewAccessibility"})
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Registered only on digit keys. The tag holds the digit the key shows after the latest
		// shuffle, so keyCode is a digit value from 0 to 9, not a screen position.
		int action = motionEvent.getAction();
		Button button = (Button) view; 
		int keyCode = (Integer) (button.getTag());
		
		// A digit is added on press, not on release. While the box is full, returning false leaves
		// the touch unhandled and nothing is added.
		if(action == MotionEvent.ACTION_DOWN) {
			// screen click
			Log.d("MYLOG", "ACTION DOWN");
			// 클릭이벤트음향
			playClickSound();
			// The pressed image is picked by digit, so each image follows its digit to wherever
			// shuffling placed it.
			button.setBackgroundResource(CommonUtil.getResource(keyPressedDrawableNames[keyCode], this));	// 동적 이미지 치환
			if(inputBox.getText().length() == this.maxLength) {
				return false;
			}
			
			onDigitPressed(keyCode);
		} else if(action == MotionEvent.ACTION_UP) {
			// key up
			Log.d("MYLOG", "ACTION UP");
			button.setBackgroundResource(CommonUtil.getResource(keyDrawableNames[keyCode], this));				// 동적 이미지 치환
			// Releasing the key that filled the box submits at once, without waiting for confirm.
			// With maxLength 6, the sixth release returns six characters in inputValue and 144
			// characters of inputHash.
			if(inputBox.getText().length() == this.maxLength) {
				Bundle resultData = new Bundle();
				Intent resultIntent = new Intent();
				resultData.putString("inputValue", inputValue);
				resultData.putString("inputHash", inputHash == null ? "" : inputHash.toString());
				resultIntent.putExtras(resultData);
				setResult(RESULT_OK, resultIntent); 
				finish();
			}
		}
		// Returning true consumes the touch, so a press on these keys does not go on to produce a
		// click.
		return true;
	}
	
	/**
	 * Builds the same view tree as onConfigurationChanged from the size fields already computed,
	 * then sets it as the content. It neither recomputes sizes nor shuffles, so the keys show
	 * digits 0-9 in screen order until shuffleKeys runs.
	 */
	private void buildLayout() {
		
		// UI Creation =============================================================================================
		/*
		  |-----------------------------------------------|
		  |    Top Blank Area                             |
		  |-----------------------------------------------|
		  |    Input Area                                 |
		  |    < InputBox & User Key Pad Delete Button >  |
		  |-----------------------------------------------|
		  |    Bottom Blank Area                          |
		  |                                               |
		  |                                               |
		  |-----------------------------------------------|
		  |    Keypad Area                                |
		  |-----------------------------------------------|
		*/
		
		int halfGap = gap/2; 
		
	    // Sizes come from fields that onConfigurationChanged fills; before that call they are all
	    // zero.
	    RelativeLayout allLayout = new RelativeLayout(this);
	    allLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	    allLayout.setBackgroundResource(CommonUtil.getResource("R.drawable.bg_ysk_gray", this));
	    allLayout.setId(CommonUtil.getResource("R.id.rl_all_layout", this));
	 	allLayout.removeAllViews();							// 뷰 클리어
	 	
	    // Zone1 UI
	    RelativeLayout userActionLayout = new RelativeLayout(this);
	    LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); 
	    param.addRule(RelativeLayout.CENTER_IN_PARENT); 
	    userActionLayout.setLayoutParams(param);
	    userActionLayout.setId(CommonUtil.getResource("R.id.rl_user_action_layout", this));
	    allLayout.addView(userActionLayout);
	    
	    // user action layout
	    RelativeLayout userActionAreaLayout = new RelativeLayout(this);
	    LayoutParams userActionAreaParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
	    userActionAreaParam.addRule(RelativeLayout.CENTER_IN_PARENT); 
	    userActionAreaLayout.setLayoutParams(userActionAreaParam);
	    userActionLayout.addView(userActionAreaLayout);
	    
	    // 상단 라벨부
	    TextView labelTextView = new TextView(this);
	    LayoutParams labelTextParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    labelTextParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    labelTextParam.setMargins(0,labelMargin,0,0); //left, top, right, bottom
	    labelTextView.setLayoutParams(labelTextParam);
	    labelTextView.setGravity(Gravity.CENTER);   // 가운데정렬
	    labelTextView.setId(CommonUtil.getResource("R.id.tv_label_text", this));
	    labelTextView.setSingleLine();              // 글을 한줄로 표시 
	    labelTextView.setEms(10);                   // 10자 지정 
	    labelTextView.setInputType(InputType.TYPE_NULL); // no soft keyboard쪽으로 이벤트 제거
	    labelTextView.setCursorVisible(false);      // 커서 비노출
	    labelTextView.setFocusable(false);          // 포커스 불가능
	    labelTextView.setTextColor(Color.rgb(0x00, 0x00, 0x00));
	    labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
	    labelTextView.setTypeface(null, Typeface.BOLD);
	    labelTextView.setText(CommonUtil.nvl(labelText));
	    labelTextView.setContentDescription(CommonUtil.nvl(labelText));
	    userActionAreaLayout.addView(labelTextView);
	    
	    // 입력바 
	    inputBox = new EditText(this);
	    LayoutParams inputBoxParam = new LayoutParams(inputWidth, inputHeight);
	    inputBoxParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.tv_label_text",this));
	    inputBoxParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    inputBoxParam.setMargins(0,labelMargin*10,0,0); //left, top, right, bottom
	    inputBox.setLayoutParams(inputBoxParam);
	    inputBox.setPadding(0,0,0,0); 
	    inputBox.setGravity(Gravity.CENTER);		// 가운데정렬
	    inputBox.setId(CommonUtil.getResource("R.id.et_input_box", this));
	    inputBox.setSingleLine();					// 글을 한줄로 표시 
	    inputBox.setTransformationMethod(new PasswordTransformationMethod());
	    inputBox.setEms(10);										// 10자 지정 
	    inputBox.setInputType(InputType.TYPE_NULL);		// no soft keyboard쪽으로 이벤트 제거
	    inputBox.setCursorVisible(false);					// 커서 비노출
	    inputBox.setFocusable(false);						// 포커스 불가능
	    inputBox.setText(inputValue);
	    inputBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)((inputHeight*0.35)+0.5));
	    inputBox.setHint(CommonUtil.nvl(labelText));
	    inputBox.setContentDescription(CommonUtil.nvl(labelText));	    
	    // set max length
	    InputFilter[] filterArray = new InputFilter[1];
	    filterArray[0] = new LengthFilter(maxLength); 
	    inputBox.setFilters(filterArray);
	    userActionAreaLayout.addView(inputBox); 
	    
	    // 입력바 아래 확인/취소 버튼 영역
	    RelativeLayout buttonAreaLayout = new RelativeLayout(this);
	    LayoutParams buttonAreaParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    buttonAreaParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.et_input_box",this));
	    buttonAreaParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    buttonAreaParam.setMargins(0,labelMargin,0,0); //left, top, right, bottom
	    buttonAreaLayout.setLayoutParams(buttonAreaParam);
	    buttonAreaLayout.setGravity(Gravity.CENTER);   // 가운데정렬
	    
	    // 확인(확인영역)
	    Button enterButton = new Button(this);
	    enterButton.setId(CommonUtil.getResource("R.id.btn_ysk_confirm", this));  
	    enterButton.setOnClickListener(this);
	    enterButton.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_confirm_on_off", this));
	    LayoutParams enterButtonParam = new LayoutParams(buttonWidth, buttonHeight);	// 버튼 크기
	    enterButtonParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    enterButton.setLayoutParams(enterButtonParam);
	    enterButton.setContentDescription("확인");
	    
	    // 취소(취소영역)
	    Button cancelButton = new Button(this);
	    cancelButton.setId(CommonUtil.getResource("R.id.btn_ysk_cancel", this));  
	    cancelButton.setOnClickListener(this);
	    cancelButton.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_cancel_on_off", this));
	    LayoutParams cancelButtonParam = new LayoutParams(buttonWidth, buttonHeight);	// 버튼 크기
	    cancelButtonParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource("R.id.btn_ysk_confirm", this));
	    cancelButtonParam.setMargins(gap*3, 0, 0, 0); //left, top, right, bottom
	    cancelButton.setLayoutParams(cancelButtonParam);	    
	    cancelButton.setContentDescription("취소");	    	     
	    

	    buttonAreaLayout.addView(enterButton);
	    buttonAreaLayout.addView(cancelButton);
	    userActionAreaLayout.addView(buttonAreaLayout);
	    
	    
	    // keypad layout
	    // Zone2 UI
	    RelativeLayout keypadLayout = new RelativeLayout(this);
	    LayoutParams keypadParam = new LayoutParams(LayoutParams.MATCH_PARENT, (keypadHeight + padding));
	    keypadParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    keypadLayout.setLayoutParams(keypadParam);
	    keypadLayout.setPadding(0,padding,0,0);
	    keypadLayout.setBackgroundResource(CommonUtil.getResource("R.drawable.bg_btn_ysk_zone2", this));
	    keypadLayout.setId(CommonUtil.getResource("R.id.rl_keypad_layout", this));
	    allLayout.addView(keypadLayout);

	    // 사용자 영역은 키패드 위에 위치
		RelativeLayout.LayoutParams userActionParam = (RelativeLayout.LayoutParams) userActionLayout.getLayoutParams();
		userActionParam.addRule(RelativeLayout.ABOVE, keypadLayout.getId());
		
		// A fresh array replaces the old one, so the earlier buttons are no longer reached by
		// shuffleKeys.
		this.keyButtons = new Button[10];
		
		// 첫 번째 키 Row
	    RelativeLayout firstRowOfKeyLayout = new RelativeLayout(this);
	    LayoutParams firstRowOfKeyParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    firstRowOfKeyParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    firstRowOfKeyParam.setMargins(0, padding, 0, 0);
	    firstRowOfKeyLayout.setLayoutParams(firstRowOfKeyParam);
	    firstRowOfKeyLayout.setGravity(Gravity.CENTER);   // 가운데정렬
	    firstRowOfKeyLayout.setId(CommonUtil.getResource("R.id.rl_keypad_first_row_layout", this));
	    
	    for(int i=0;i<3;i++) {
			keyButtons[i] = new Button(this);
			keyButtons[i].setId(CommonUtil.getResource(keyIdNames[i], this));
			// 초기 키값
			keyButtons[i].setTag(i);
			keyButtons[i].setOnTouchListener(this);
			keyButtons[i].setFocusableInTouchMode(true);
			keyButtons[i].setFocusable(true);
			keyButtons[i].setBackgroundDrawable(new BitmapDrawable(getResources(), 
			BitmapFactory.decodeResource(getResources(), CommonUtil.getResource(keyDrawableNames[i], this))));
			LayoutParams firstKeyParam = new LayoutParams(keyWidth, keyHeight);	// 버튼 크기
			firstKeyParam.topMargin = CommonUtil.dpToPx(6.0F, this);
			if(i != 0) {
			    firstKeyParam.leftMargin = CommonUtil.dpToPx(DEFAULT_MARGIN, this);
			    firstKeyParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIdNames[i-1], this));
			} else {
			    firstKeyParam.leftMargin = CommonUtil.dpToPx(0.0F, this);
			}
			keyButtons[i].setLayoutParams(firstKeyParam);
			// accessibility
			keyButtons[i].setContentDescription(digitLabels[i]);	
			firstRowOfKeyLayout.addView(keyButtons[i]);
	    }
	    
	    keypadLayout.addView(firstRowOfKeyLayout);
		    
		// 두 번째 키 Row.
	    RelativeLayout secondRowOfKeyLayout = new RelativeLayout(this);
	    LayoutParams secondRowOfKeyParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    secondRowOfKeyParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_first_row_layout", this));
	    secondRowOfKeyParam.addRule(RelativeLayout.ALIGN_TOP);
	    secondRowOfKeyParam.setMargins(0, padding, 0, 0);
	    secondRowOfKeyLayout.setLayoutParams(secondRowOfKeyParam);
	    secondRowOfKeyLayout.setGravity(Gravity.CENTER);   // 가운데정렬
	    secondRowOfKeyLayout.setId(CommonUtil.getResource("R.id.rl_keypad_second_row_layout", this));
	    
	    for(int i=3;i<6;i++) {
			keyButtons[i] = new Button(this);
			keyButtons[i].setId(CommonUtil.getResource(keyIdNames[i], this));
			// 초기 키값
			keyButtons[i].setTag(i);
			keyButtons[i].setOnTouchListener(this);
			keyButtons[i].setBackgroundDrawable(new BitmapDrawable(getResources(), 
			BitmapFactory.decodeResource(getResources(), CommonUtil.getResource(keyDrawableNames[i], this))));
			LayoutParams secondKeyParam = new LayoutParams(keyWidth, keyHeight);	// 버튼 크기
			secondKeyParam.topMargin = CommonUtil.dpToPx(5.0F, this);
			if(i != 3) {
				secondKeyParam.leftMargin = CommonUtil.dpToPx(DEFAULT_MARGIN, this);
				secondKeyParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIdNames[i-1], this));
			} else {
				secondKeyParam.leftMargin = CommonUtil.dpToPx(0.0F, this);
			}
			keyButtons[i].setLayoutParams(secondKeyParam);
			// accessibility
			keyButtons[i].setContentDescription(digitLabels[i]);	
			secondRowOfKeyLayout.addView(keyButtons[i]);
	    }
	    keypadLayout.addView(secondRowOfKeyLayout);
	    
		// 세 번째 키 Row.
	    RelativeLayout thirdRowOfKeyLayout = new RelativeLayout(this);
	    LayoutParams thirdRowOfKeyParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    thirdRowOfKeyParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_second_row_layout", this));
	    thirdRowOfKeyParam.addRule(RelativeLayout.ALIGN_TOP);
	    thirdRowOfKeyParam.setMargins(0, padding, 0, 0);
	    thirdRowOfKeyLayout.setLayoutParams(thirdRowOfKeyParam);
	    thirdRowOfKeyLayout.setGravity(Gravity.CENTER);   // 가운데정렬
	    thirdRowOfKeyLayout.setId(CommonUtil.getResource("R.id.rl_keypad_third_row_layout", this));

	    for(int i=6;i<9;i++) {
			keyButtons[i] = new Button(this);
			keyButtons[i].setId(CommonUtil.getResource(keyIdNames[i], this));
			// 초기 키값
			keyButtons[i].setTag(i);
			keyButtons[i].setOnTouchListener(this);
			keyButtons[i].setBackgroundDrawable(new BitmapDrawable(getResources(), 
			BitmapFactory.decodeResource(getResources(), CommonUtil.getResource(keyDrawableNames[i], this))));
			LayoutParams thirdKeyParam = new LayoutParams(keyWidth, keyHeight);	// 버튼 크기
			thirdKeyParam.topMargin = CommonUtil.dpToPx(5.0F, this);
			if(i != 6) {
			    thirdKeyParam.leftMargin = CommonUtil.dpToPx(DEFAULT_MARGIN, this);
			    thirdKeyParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIdNames[i-1], this));
			} else {
			    thirdKeyParam.leftMargin = CommonUtil.dpToPx(0.0F, this);
			}
			keyButtons[i].setLayoutParams(thirdKeyParam);
			// accessibility
			keyButtons[i].setContentDescription(digitLabels[i]);	
			thirdRowOfKeyLayout.addView(keyButtons[i]);
	    }
	    
	    keypadLayout.addView(thirdRowOfKeyLayout);

		// 네 번째 키 Row.
	    RelativeLayout fourthRowOfKeyLayout = new RelativeLayout(this);
	    LayoutParams fourthRowOfKeyParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    fourthRowOfKeyParam.addRule(RelativeLayout.BELOW, thirdRowOfKeyLayout.getId());
	    fourthRowOfKeyParam.setMargins(0, padding, 0, padding);
	    fourthRowOfKeyLayout.setLayoutParams(fourthRowOfKeyParam);
	    fourthRowOfKeyLayout.setGravity(Gravity.CENTER);   // 가운데정렬
	    fourthRowOfKeyLayout.setId(CommonUtil.getResource("R.id.rl_keypad_fourth_row_layout", this));
	    
	    
		// 재배열 버튼.
	    Button rearrangeBtn = new Button(this);
	    rearrangeBtn.setId(CommonUtil.getResource("R.id.btn_ysk_rearrange", this));  
	    rearrangeBtn.setOnClickListener(this);
	    rearrangeBtn.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_num_rearrange_on_off", this));
	    
	    LayoutParams rearrangeBtnParam = new LayoutParams(keyWidth, keyHeight);	// 버튼 크기
	    rearrangeBtnParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_third_row_layout", this));
	    rearrangeBtnParam.setMargins(halfGap, 0, halfGap, 0);
	    rearrangeBtn.setLayoutParams(rearrangeBtnParam);
	    rearrangeBtn.setContentDescription("재배열");
	    
	    fourthRowOfKeyLayout.addView(rearrangeBtn);
	    
	    // 10번째 숫자 키.
		keyButtons[9] = new Button(this);
		keyButtons[9].setId(CommonUtil.getResource(keyIdNames[9], this));
		// 초기 키값
		keyButtons[9].setTag(9);
		keyButtons[9].setOnTouchListener(this);
		keyButtons[9].setBackgroundResource(CommonUtil.getResource(keyDrawableNames[9], this));
		keyButtons[9].setContentDescription(digitLabels[9]);
		LayoutParams fourthKeyParam = new LayoutParams(keyWidth, keyHeight);	// 버튼 크기
	    fourthKeyParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_third_row_layout", this));
	    fourthKeyParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource("R.id.btn_ysk_rearrange", this));
		keyButtons[9].setLayoutParams(fourthKeyParam);
		keyButtons[9].setContentDescription(digitLabels[9]);
		fourthRowOfKeyLayout.addView(keyButtons[9]);
		
		// 삭제 버튼.
	    Button delInputBtn = new Button(this);
	    delInputBtn.setId(CommonUtil.getResource("R.id.btn_ysk_del", this));  
	    delInputBtn.setOnClickListener(this);
	    delInputBtn.setBackgroundResource(CommonUtil.getResource("R.drawable.btn_ysk_num_delete_on_off", this));
	    
	    LayoutParams delInputBtnParam = new LayoutParams(deleteWidth, deleteHeight);	// 버튼 크기
	    delInputBtnParam.setMargins(halfGap, 0, halfGap, 0); 
	    delInputBtnParam.addRule(RelativeLayout.BELOW, CommonUtil.getResource("R.id.rl_keypad_third_row_layout", this));
	    delInputBtnParam.addRule(RelativeLayout.RIGHT_OF, CommonUtil.getResource(keyIdNames[9], this));
	    delInputBtn.setLayoutParams(delInputBtnParam);
	    delInputBtn.setContentDescription("삭제");
	    fourthRowOfKeyLayout.addView(delInputBtn);
		
		keypadLayout.addView(fourthRowOfKeyLayout);
	    
		// Replaces the current content, so any order set by an earlier shuffle is lost along with
		// the old buttons.
		setContentView(allLayout);

	}
	
	/**
	 * Adds one digit to the input state. The box and displayText get the digit text for index,
	 * while inputValue gets value, which onDigitPressed always passes as "0". inputValue therefore
	 * records only how many digits were entered.
	 */
	private void appendDigit(String value, int index) {
		// Starts from the box text rather than from displayText, so the two agree even after a
		// rebuild has refilled the box.
		this.displayText = inputBox.getText().toString();
		this.displayText += digitLabels[index];
		this.inputValue += value;
		this.inputBox.setText(this.displayText);
		// text edit cursor는 항상 뒤로... 
		this.inputBox.setSelection(this.inputBox.getText().toString().length());
	}
	
	/**
	 * Removes the last digit from all four records at once. The box, inputValue and displayText
	 * each lose one character, and inputHash loses one 24-character entry. It does nothing when
	 * the box is empty, and it relies on each digit having added exactly one character and one
	 * entry, as onDigitPressed does.
	 */
	private void deleteLastDigit() {
		if(inputBox.getText().length() > 0) {
			inputBox.getText().delete(inputBox.getText().length()-1, inputBox.getText().length());
			inputValue = inputValue.substring(0, inputValue.length()-1);
			displayText = displayText.substring(0, displayText.length()-1);
			inputHash.delete(inputHash.length()-24, inputHash.length());
		}
	}
	
	/** 버튼 클릭 이벤트 */
	public void onClick(View view) {
		// Each button name is resolved to its id on every click and compared in turn. The first
		// match wins, and any view that matches none is treated as a digit key.
		if(view.getId() == CommonUtil.getResource("R.id.btn_ysk_confirm", this)) {
			playClickSound();
			// inputValue holds one character per digit, so its length is the digit count. With
			// minLength 4 and three digits entered, a toast is shown and the activity stays open.
			if(inputValue.length() >= minLength) { 
				Bundle resultData = new Bundle();
				Intent resultIntent = new Intent();
				resultData.putString("inputValue", inputValue);
				resultData.putString("inputHash", inputHash == null ? "" : inputHash.toString());
				resultIntent.putExtras(resultData);
				setResult(RESULT_OK, resultIntent); 
				finish();
			} else {
				Toast.makeText(this, minLength + "자 이상 입력하셔야 합니다.", Toast.LENGTH_SHORT).show();
			}
		} else if (view.getId() == CommonUtil.getResource("R.id.btn_ysk_cancel", this)) {
			playClickSound();
			// A plain cancel returns no extras, unlike the hash errors in onCreate, which add a
			// code and a message.
			setResult(RESULT_CANCELED); 
			finish();
		} else if (view.getId() == CommonUtil.getResource("R.id.btn_ysk_rearrange", this)) {
			playClickSound();
			// Reshuffles the keys in place without clearing the input. Entries already in
			// inputHash stay valid, because the mapping follows the digit, not the key position.
			shuffleKeys();
		} else if (view.getId() == CommonUtil.getResource("R.id.btn_ysk_del", this)) {
			playClickSound();
			deleteLastDigit();
		} else {
			// Follows the same digit path as a touch press, without the click sound or the image
			// swap.
			int tag = (Integer) (((Button)view).getTag());
			if(inputBox.getText().length() == this.maxLength) {
				return;
			}			
			onDigitPressed(tag);
		}
	}
	
	/**
	 * Repeats the hash checks at the end of onCreate. It needs a numeric type above zero in the
	 * first three characters, a 24-character seed, and at least ten 24-character entries, and
	 * otherwise finishes with code 1005 or 1006. On success it stores the parts in keypadHash and
	 * builds keyMapping.
	 */
	private void parseKeypadHash() {
		int keyHashType;
		try {
			// No hash, or one too short for its type and 24-character seed, has no type (1005).
			keyHashType = Integer.parseInt(keyHash == null || keyHash.length() < 27 ? "" : keyHash.substring(0,3));
		} catch(NumberFormatException nfe) {
			Bundle resultData = new Bundle();
			Intent resultIntent = new Intent();
			resultData.putString("code", "1005");
			resultData.putString("message", "키패드의 타입이 정확하지 않습니다.");			
			resultIntent.putExtras(resultData);
			setResult(RESULT_CANCELED, resultIntent); 			
			finish();
			return;
		}
		
		if(keyHashType <= 0) {
			Bundle resultData = new Bundle();
			Intent resultIntent = new Intent();
			resultData.putString("code", "1005");
			resultData.putString("message", "키패드의 타입이 정확하지 않습니다.");			
			resultIntent.putExtras(resultData);
			setResult(RESULT_CANCELED, resultIntent); 			
			finish();
			return;
		}
		
		String randomSeq = keyHash.substring(3,27);
		String mapResult = keyHash.substring(27);
		
		mapResult = ("".equals(mapResult)) ? "" : (mapResult == null || "".equals(mapResult.trim())) ? "" : mapResult.trim(); 		
		if(mapResult != null) {
			// Every key needs its 24-character entry, so a shorter mapping is refused too.
			if(mapResult.length() < 10 * 24 || mapResult.length() % 24 != 0) {
				Bundle resultData = new Bundle();
				Intent resultIntent = new Intent();
				resultData.putString("code", "1006");
				resultData.putString("message", "생성된 키맵핑 해쉬값이 잘못되었습니다.");
				resultIntent.putExtras(resultData);
				setResult(RESULT_CANCELED, resultIntent); 
				finish();
				return;
			}			
		}
		keypadHash = new YSecuKeypadHash();
		keypadHash.type = keyHashType;
		keypadHash.seed = randomSeq;
		keypadHash.encryptedKeys = mapResult;
		
		buildKeyMapping();
	}
	
	/** 키코드와 매핑값을 매핑하기 위해 */ 
	private void buildKeyMapping() {
		// keyMapping[n] ends up serving digit n + 1, with index 9 serving digit 0, as
		// onDigitPressed reads it. The entries are taken in an order rotated by a shift drawn from
		// the seed.
		keyMapping = new String[10];
		
		// (12byte) Seed 배열 대입
		byte randomSeq[] = new byte[12];
		// Stays null when decoding throws; randomSeq then keeps the values it was created with.
		byte hexDecoded[] = null;
		try {
			// Only the first 12 decoded bytes are copied below, and only the first of those
			// affects the mapping.
			hexDecoded = CommonUtil.hexDecode(this.keypadHash.seed);
		} catch (Exception e) {
			Log.d("YSecuKeypadViewActivity", "Exception occurred");
		}		
		if(hexDecoded != null) System.arraycopy(hexDecoded, 0, randomSeq, 0, 12);
		
		// Seed 첫 바이트로 Shift 수 정의
		int shift = Math.abs((int) (randomSeq[0] & 0xff)) % 10;
		
		// The shift is the first seed byte read as 0-255, taken modulo 10. A first byte of 0x17,
		// which is 23, gives shift 3.
		this.keyMapping = new String[10];
		for(int i = 0; i < 10; i++) {
			// Rotates the entry order. With shift 3, keyMapping[0] takes entry 7 (characters
			// 168-191) and keyMapping[3] takes entry 0. Only the first ten entries are ever read.
			int keycode = (i + 10 - shift) % 10;
			this.keyMapping[i] = this.keypadHash.encryptedKeys.substring(keycode*24, (keycode+1)*24); 
		}
	}
	
	/**
	 * Returns an empty string for any index outside 0-9, so an out-of-range code adds nothing to
	 * inputHash.
	 */
	private String getMappedDigit(int keyCode) {
		return (keyCode < 0 || keyCode >= this.keyMapping.length) ? "" : this.keyMapping[keyCode];
	}
	
	/**
	 * Records one digit. appendDigit updates the box and the counters, then the digit's entry is
	 * appended to inputHash. Digits 1-9 use keyMapping[digit - 1] and 0 uses keyMapping[9]. With
	 * shift 3, pressing 5 appends encrypted entry (4 + 7) % 10 = 1.
	 */
	private void onDigitPressed(int keyCode) {
		appendDigit("0", keyCode);
        String mappedDigit = getMappedDigit(keyCode == 0 ? 9 : keyCode - 1);		
		// Created on the first digit, so onTouch and onClick report an empty string while no digit
		// has been typed.
		if(inputHash == null) {
			inputHash = new StringBuffer();			
		}
		inputHash.append(mappedDigit);
	}
	
	/** 효과음  */
	private void playClickSound() {
		// Plays the standard key-press effect at volume 3.0, and is skipped when the audio service
		// is not returned.
		AudioManager am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		if(am != null) {
			am.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, 3.0F);			
		}
	}
	
	/** 셔플 이벤트 처리 */
	private void shuffleKeys() {
		
	    // Half the gap becomes each key's left and right margin, replacing the margins set at
	    // build time.
	    int halfGap = gap/2; 
		// Holds the digits not yet placed. Each draw removes one, so the ten positions receive
		// each digit exactly once.
		List<Integer> keyList = new ArrayList<Integer>(10);
		for(int i=0;i<10;i++) keyList.add(Integer.valueOf(i));
		
		// Each position draws uniformly from the digits still left, so every ordering of the ten
		// digits is equally likely.
		SecureRandom rand = new SecureRandom();
		for(int i=0;i<10;i++) {
			// Example: if nextInt(10) returns 4 on the first draw, position 0 gets digit 4. The
			// list becomes 0-3 and 5-9, and the next draw uses nextInt(9).
			int key = keyList.get(rand.nextInt(keyList.size()));
			Button keyButton = this.keyButtons[i];
			// The tag is what onTouch reads, so the tag, image and description change together to
			// keep the shown digit matching the recorded one.
			keyButton.setTag(key);
			keyButton.setBackgroundResource(CommonUtil.getResource(keyDrawableNames[key], this));	// 정적 이미지
			keyButton.setContentDescription(digitLabels[key]);	// 키맵핑
			RelativeLayout.LayoutParams keyParam = (RelativeLayout.LayoutParams) keyButton.getLayoutParams();
			keyParam.setMargins(halfGap, 0, halfGap, 0);
			// Removes by value through Integer.valueOf. Passing the int would call remove by index
			// instead and could drop a different digit or throw.
			keyList.remove(Integer.valueOf(key));
		}
	}
}
