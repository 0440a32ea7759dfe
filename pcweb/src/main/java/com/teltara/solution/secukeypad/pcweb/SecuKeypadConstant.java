/*
 * Holds the shared constants of the security keypad web module: numeric keypad type codes 1 to 20,
 * a lookup from each code to a class name, session attribute and option key strings, input-mode
 * names, Korean UI messages, and two membership checks. Type codes go through two structures:
 * SECU_KEYPAD_TYPES, which isAvailSecuKeypadType scans to accept or reject a requested type, and
 * SECU_KEYPAD_CLASSES, which the static initializer fills once when the class loads. Input-mode
 * names follow the same pattern, with USEYN_TYPES listing every mode and the isLayerType array
 * plus isLayerType method marking the subset treated as layers. All state is static, so every
 * caller in the JVM shares it.
 */
package com.teltara.solution.secukeypad.pcweb;

import java.util.HashMap;
import java.util.Map;

/**
 * 보안키패드 제어를 위한 내부 상수
 *
 */
public class SecuKeypadConstant {

	/**
	 * 보안키패드 Max 갯수
	 */
	public static final int MAX_SECU_KEYPAD = 10;

	/**
	 * 영문 - 보안키패드 종류 -디자인 Type 1
	 */
	public static final int SECU_KEYPAD_TYPE_ALPHABET = 1;

	/**
	 * 영문 - 보안키패드 종류 - 디자인 Type 1 변형
	 */
	public static final int SECU_KEYPAD_TYPE_ALPHABET_1 = 2;
	/**
	 * 영문 - 보안키패드 종류 - 디자인 Type 2
	 */
	public static final int SECU_KEYPAD_TYPE_ALPHABET_2 = 3;
	/**
	 * 영문 - 보안키패드 종류 - 디자인 Type 2 변형
	 */
	public static final int SECU_KEYPAD_TYPE_ALPHABET_3 = 4;
	/**
	 * 영문 - 보안키패드 종류 - 디자인 Type 3
	 */
	public static final int SECU_KEYPAD_TYPE_ALPHABET_4 = 5;
	/**
	 * 영문 - 보안키패드 종류 - 디자인 Type 3 변형
	 */
	public static final int SECU_KEYPAD_TYPE_ALPHABET_5 = 6;
	/**
	 * 영문 - 보안키패드 종류 - 디자인 Type 4
	 */
	public static final int SECU_KEYPAD_TYPE_ALPHABET_6 = 7;
	
	/**
	 * 영문 - 보안키패드 종류 - 디자인 Type 4 변형
	 */
	public static final int SECU_KEYPAD_TYPE_ALPHABET_7 = 8;
	/**
	 * 영문 - 보안키패드 종류 - 디자인 Type 5
	 */
	public static final int SECU_KEYPAD_TYPE_ALPHABET_8 = 9;
	
	/**
	 * 영문 - 보안키패드 종류 - 디자인 Type 5 변형
	 */
	public static final int SECU_KEYPAD_TYPE_ALPHABET_9 = 10;

	/**
	 * 숫자 - 보안키패드 종류 - 디자인 Type 1
	 */
	public static final int SECU_KEYPAD_TYPE_NUMBER = 11;	
	
	/**
	 * 숫자 - 보안키패드 종류 - 디자인 Type 1 변형
	 */
	public static final int SECU_KEYPAD_TYPE_NUMBER_1 = 12;	
	
	/**
	 * 숫자 - 보안키패드 종류 - 디자인 Type 2
	 */
	public static final int SECU_KEYPAD_TYPE_NUMBER_2 = 13;	
	
	/**
	 * 숫자 - 보안키패드 종류 - 디자인 Type 2 변형
	 */
	public static final int SECU_KEYPAD_TYPE_NUMBER_3 = 14;	
	
	/**
	 * 숫자 - 보안키패드 종류 - 디자인 Type 3
	 */
	public static final int SECU_KEYPAD_TYPE_NUMBER_4 = 15;	
	
	/**
	 * 숫자 - 보안키패드 종류 - 디자인 Type 3 변형
	 */
	public static final int SECU_KEYPAD_TYPE_NUMBER_5 = 16;	
	
	/**
	 * 숫자 - 보안키패드 종류 - 디자인 Type 4
	 */
	public static final int SECU_KEYPAD_TYPE_NUMBER_6 = 17;	
	
	/**
	 * 숫자 - 보안키패드 종류 - 디자인 Type 4 변형
	 */
	public static final int SECU_KEYPAD_TYPE_NUMBER_7 = 18;	
	
	/**
	 * 숫자 - 보안키패드 종류 - 디자인 Type 5
	 */
	public static final int SECU_KEYPAD_TYPE_NUMBER_8 = 19;	
	
	/**
	 * 숫자 - 보안키패드 종류 - 디자인 Type 5 변형
	 */
	public static final int SECU_KEYPAD_TYPE_NUMBER_9 = 20;

	/**
	 * 보안키패드 사용가능 종류
	 */
	public static final int SECU_KEYPAD_TYPES[] = {
		SECU_KEYPAD_TYPE_ALPHABET,
		SECU_KEYPAD_TYPE_ALPHABET_1,
		SECU_KEYPAD_TYPE_ALPHABET_2,
		SECU_KEYPAD_TYPE_ALPHABET_3,
		SECU_KEYPAD_TYPE_ALPHABET_4,
		SECU_KEYPAD_TYPE_ALPHABET_5,
		SECU_KEYPAD_TYPE_ALPHABET_6,
		SECU_KEYPAD_TYPE_ALPHABET_7,
		SECU_KEYPAD_TYPE_ALPHABET_8,
		SECU_KEYPAD_TYPE_ALPHABET_9,
		SECU_KEYPAD_TYPE_NUMBER,
		SECU_KEYPAD_TYPE_NUMBER_1,
		SECU_KEYPAD_TYPE_NUMBER_2,
		SECU_KEYPAD_TYPE_NUMBER_3,
		SECU_KEYPAD_TYPE_NUMBER_4,
		SECU_KEYPAD_TYPE_NUMBER_5,
		SECU_KEYPAD_TYPE_NUMBER_6,
		SECU_KEYPAD_TYPE_NUMBER_7,
		SECU_KEYPAD_TYPE_NUMBER_8,
		SECU_KEYPAD_TYPE_NUMBER_9
	};


	/**
	 * 보안키패드 언어타입
	 */
	public static final String SECU_KEYPAD_LANGUAGE_TYPE = "LANGUAGE_TYPE";

	/**
	 * 보안키패드 한국어
	 */
	public static final String SECU_KEYPAD_LANGUAGE_TYPE_KOR = "KO";
	
	/**
	 * 보안키패드 영어
	 */
	public static final String SECU_KEYPAD_LANGUAGE_TYPE_ENG = "EN";
	
	/**
	 * 보안키패드 일본어
	 */
	public static final String SECU_KEYPAD_LANGUAGE_TYPE_JPN = "JP";

	/**
	 * request session del name
	 */
	public static final String SECU_KEYPAD_SESSION_KEY = "YHDATABASE_YSECUKEYPAD";
	
	/**
	 * 보안키패드 개별 키 네임 세션 명(뒤에 인덱스가 붙음)
	 */
	public static final String SESSION_SECU_KEYPAD_KEY_ATR = "SECU_KEYPAD_ATR_";	
	
	/**
	 * 보안키패드 개별 키 네임 세션 명(뒤에 namespace가 붙음)
	 */
	public static final String SESSION_SECU_KEYPAD_NMSP_ATR = "SECU_KEYPAD_NMSP_ATR_";	

	/**
	 * 보안키패드 해쉬 Object 명
	 */
	public static final String SECU_HASH_OBJ_NAME = "_SECU_KEYPAD_HASH_";	
	
	/**
	 * 보안키패드 키패드 사용여부 제어 Object 명
	 */
	public static final String SECU_USEYN_OBJ_NAME = "_SECU_KEYPAD_USEYN_";
	
	/**
	 * 보안키패드 버튼 - 입력영역 명
	 */
	public static final String SECU_INPUT_OBJ_NAME = "_SECU_KEYPAD_INPUT_";
	
	/**
	 * 보안키패드 종류별 수행 클래스
	 */
	public static Map<Integer, String> SECU_KEYPAD_CLASSES = null;
	static {
		// Runs once at class initialization and maps every code in SECU_KEYPAD_TYPES to a class
		// name. Codes 1 to 10 map to the alphabet class and 11 to 20 to the number class, so a
		// lookup of 15 yields the number class name and a lookup of 21 yields null. The map is a
		// plain HashMap behind a public non-final field, so any caller can replace or change it
		// after this block runs. It reads SECU_KEYPAD_CLASS_ALPHABET and SECU_KEYPAD_CLASS_NUMBER,
		// which are declared further down.
		SECU_KEYPAD_CLASSES = new HashMap<Integer, String>();
		// The two class-name fields used here are static final Strings set from literals, so Java
		// treats them as compile-time constants and inlines their values. That is why these puts
		// see the real names rather than null, even though the fields are declared after this
		// block. If either field stopped being a constant, for example by being assigned from a
		// method call, these entries would hold null.
		SECU_KEYPAD_CLASSES.put(SecuKeypadConstant.SECU_KEYPAD_TYPE_ALPHABET, SecuKeypadConstant.SECU_KEYPAD_CLASS_ALPHABET);
		SECU_KEYPAD_CLASSES.put(SecuKeypadConstant.SECU_KEYPAD_TYPE_ALPHABET_1, SecuKeypadConstant.SECU_KEYPAD_CLASS_ALPHABET);
		SECU_KEYPAD_CLASSES.put(SecuKeypadConstant.SECU_KEYPAD_TYPE_ALPHABET_2, SecuKeypadConstant.SECU_KEYPAD_CLASS_ALPHABET);
		SECU_KEYPAD_CLASSES.put(SecuKeypadConstant.SECU_KEYPAD_TYPE_ALPHABET_3, SecuKeypadConstant.SECU_KEYPAD_CLASS_ALPHABET);
		SECU_KEYPAD_CLASSES.put(SecuKeypadConstant.SECU_KEYPAD_TYPE_ALPHABET_4, SecuKeypadConstant.SECU_KEYPAD_CLASS_ALPHABET);
		SECU_KEYPAD_CLASSES.put(SecuKeypadConstant.SECU_KEYPAD_TYPE_ALPHABET_5, SecuKeypadConstant.SECU_KEYPAD_CLASS_ALPHABET);
		SECU_KEYPAD_CLASSES.put(SecuKeypadConstant.SECU_KEYPAD_TYPE_ALPHABET_6, SecuKeypadConstant.SECU_KEYPAD_CLASS_ALPHABET);
		SECU_KEYPAD_CLASSES.put(SecuKeypadConstant.SECU_KEYPAD_TYPE_ALPHABET_7, SecuKeypadConstant.SECU_KEYPAD_CLASS_ALPHABET);
		SECU_KEYPAD_CLASSES.put(SecuKeypadConstant.SECU_KEYPAD_TYPE_ALPHABET_8, SecuKeypadConstant.SECU_KEYPAD_CLASS_ALPHABET);
		SECU_KEYPAD_CLASSES.put(SecuKeypadConstant.SECU_KEYPAD_TYPE_ALPHABET_9, SecuKeypadConstant.SECU_KEYPAD_CLASS_ALPHABET);
		// From here the number codes begin. A new type code must be added both here and to
		// SECU_KEYPAD_TYPES, or it will pass one check and fail the other.
		SECU_KEYPAD_CLASSES.put(SecuKeypadConstant.SECU_KEYPAD_TYPE_NUMBER, SecuKeypadConstant.SECU_KEYPAD_CLASS_NUMBER);
		SECU_KEYPAD_CLASSES.put(SecuKeypadConstant.SECU_KEYPAD_TYPE_NUMBER_1, SecuKeypadConstant.SECU_KEYPAD_CLASS_NUMBER);
		SECU_KEYPAD_CLASSES.put(SecuKeypadConstant.SECU_KEYPAD_TYPE_NUMBER_2, SecuKeypadConstant.SECU_KEYPAD_CLASS_NUMBER);
		SECU_KEYPAD_CLASSES.put(SecuKeypadConstant.SECU_KEYPAD_TYPE_NUMBER_3, SecuKeypadConstant.SECU_KEYPAD_CLASS_NUMBER);
		SECU_KEYPAD_CLASSES.put(SecuKeypadConstant.SECU_KEYPAD_TYPE_NUMBER_4, SecuKeypadConstant.SECU_KEYPAD_CLASS_NUMBER);
		SECU_KEYPAD_CLASSES.put(SecuKeypadConstant.SECU_KEYPAD_TYPE_NUMBER_5, SecuKeypadConstant.SECU_KEYPAD_CLASS_NUMBER);
		SECU_KEYPAD_CLASSES.put(SecuKeypadConstant.SECU_KEYPAD_TYPE_NUMBER_6, SecuKeypadConstant.SECU_KEYPAD_CLASS_NUMBER);
		SECU_KEYPAD_CLASSES.put(SecuKeypadConstant.SECU_KEYPAD_TYPE_NUMBER_7, SecuKeypadConstant.SECU_KEYPAD_CLASS_NUMBER);
		SECU_KEYPAD_CLASSES.put(SecuKeypadConstant.SECU_KEYPAD_TYPE_NUMBER_8, SecuKeypadConstant.SECU_KEYPAD_CLASS_NUMBER);
		SECU_KEYPAD_CLASSES.put(SecuKeypadConstant.SECU_KEYPAD_TYPE_NUMBER_9, SecuKeypadConstant.SECU_KEYPAD_CLASS_NUMBER);
	}	
	/**
	 * The implementing classes are named only as plain strings, so the compiler does not check
	 * this name. Renaming or moving the class would not be caught here.
	 */
	protected static final String SECU_KEYPAD_CLASS_ALPHABET = "com.teltara.solution.secukeypad.pcweb.keypad.SecuKeypadAlphabet";
	/**
	 * The same applies to the number keypad class name. Being protected, it is also visible to
	 * subclasses and to other classes in this package.
	 */
	protected static final String SECU_KEYPAD_CLASS_NUMBER = "com.teltara.solution.secukeypad.pcweb.keypad.SecuKeypadNumber";	

	/**
	 * 보안키패드 종류별 테마셋
	 */
	final static public String [] SECU_KEYPAD_THEMES = {
		SecuKeypadConstant.SECU_KEYPAD_THEME_DEFAULT
	};
	/**
	 * 보안키패드 테마 옵션키
	 */
	public static final String SECU_KEYPAD_THEME = "SECU_KEYPAD_THEME";	

	/**
	 * 보안키패드 테마 설정값
	 */
	public static final String SECU_KEYPAD_THEME_DEFAULT = "com.teltara.solution.secukeypad.pcweb.web.theme.SecuKeypadDefaultTheme";	
	
	/**
	 * These values name the ways a page can switch the keypad on or off. Each value equals its own
	 * constant name, so logs and markup show the name directly.
	 */
	public static final String USEYN_TYPE_FOCUS = "USEYN_TYPE_FOCUS";	              // 포커스이동 , 포커스가self와 일치 시 supikpd
	public static final String USEYN_TYPE_RADIO = "USEYN_TYPE_RADIO";
    public static final String USEYN_TYPE_CHECKBOX = "USEYN_TYPE_CHECKBOX";
	public static final String USEYN_TYPE_CHECKBOX_POP = "USEYN_TYPE_CHECKBOX_POP";   // 체크박스 팝업 $(#_USEYN_) 타겟서
	public static final String USEYN_TYPE_RADIO_POP = "USEYN_TYPE_RADIO_POP";
	public static final String USEYN_TYPE_TOGGLE_POP = "USEYN_TYPE_TOGGLE_POP";
	/**
	 * Carries no mode itself. It is a separate name kept alongside the mode constants.
	 */
	public static final String USEYN_FOCUS_NAME = "_USEYN_FOCUS_NAME_";		  // 임시 data name
	/**
	 * Lists all six mode values. It is the full set, of which the isLayerType array below is a
	 * subset.
	 */
	public static final String[] USEYN_TYPES = {
			USEYN_TYPE_FOCUS,
			USEYN_TYPE_RADIO,
			USEYN_TYPE_CHECKBOX,
			USEYN_TYPE_CHECKBOX_POP,
			USEYN_TYPE_RADIO_POP, 
			USEYN_TYPE_TOGGLE_POP
	};
	 /**
	  * Holds copies of four mode values written as literals rather than as references to the
	  * constants. Changing a USEYN_TYPE_* value therefore would not update this list, and
	  * isLayerType would stop matching that mode. The radio and checkbox modes without _POP are
	  * left out, so isLayerType returns false for them.
	  */
	 public static final String[] isLayerType = {"USEYN_TYPE_FOCUS","USEYN_TYPE_CHECKBOX_POP","USEYN_TYPE_RADIO_POP","USEYN_TYPE_TOGGLE_POP"};
	 
	/**
	 * This value is an option key that names a submit check function, not the function itself.
	 */
	public static final String SUBMIT_CHECK_FUNCTION = "SECU_KEYPAD_SUBMIT_CHECK_FUNCTION";	//submit 체크 function
	/**
	 * In the source, the doubled backslash leaves a backslash followed by n in the string rather
	 * than a line break. Whatever outputs this text must turn that pair into a break itself.
	 */
	public static final String MSG_MOUSE_CHECK_KOR = "`키패드 사용여부` 체크박스를\\n 체크한 후 이용하시기 바랍니다."; 			//마우스 체크박스 안내메세지
	/**
	 * Starts with the HTML entity &nbsp;, so the text is meant to be placed into HTML unescaped.
	 * Escaping it would show the entity literally.
	 */
	public static final String MSG_CHECKBOX_ROW_KOR = "&nbsp;키패드 사용여부 * 화면키패드를 이용하시면 보다 안전합니다.";	 	//construct체크박스중 신규 체크박스 label
	public static final String MSG_SELECTINPUT_KOR = "입력방법 선택";								 	//SelectInput 타이틀													
	public static final String MSG_RADIOMOUSE_ROW_KOR = "키패드 사용여부"; 							//마우스 타이틀
	public static final String MSG_RADIOKEYBOARD_ROW_KOR = "일반키보드 입력";						//키보드 타이틀
	/**
	 * Uses the same literal backslash-n as the mouse check message above.
	 */
	public static final String MSG_MOUSE_FOCUS_KOR = "`키패드 사용여부` 키패드에 해당하는\\n 입력양식이 활성화된 상태에서 이용하시기 바랍니다."; //마우스 포커스안내메세지
	public static final String SECU_KEYPAD_SET_TYPE = "SECU_KEYPAD_SET_TYPE";	// 팝업티입값
	public static final String SECU_KEYPAD_CHANGE_BTN_ONCLICK = "SECU_KEYPAD_CHANGE_BTN_ONCLICK";
	/**
	 * The LEFT_POS and TOP_POS keys name where the popup is placed.
	 */
	public static final String SECU_KEYPAD_LEFT_POS = "LEFT_POS";	// 팝업위치값
	public static final String SECU_KEYPAD_TOP_POS = "TOP_POS";	// 팝업위치값
	/**
	 * These keys name the width and height of the background image. They are keys only; the sizes
	 * come from elsewhere.
	 */
	public static final String SECU_KEYPAD_BG_IMAGE_WIDTH = "BG_IMAGE_WIDTH";
	public static final String SECU_KEYPAD_BG_IMAGE_HEIGHT = "BG_IMAGE_HEIGHT";
	/**
	 * The value of this key is expected to be DISPLAY_SHOW or DISPLAY_HIDE.
	 */
	public static final String SECU_KEYPAD_DISPLAY_TYPE = "_SECU_KEYPAD_DISPLAY_TYPE";
	public static final String SECU_KEYPAD_DIVISION_NAME = "_SECU_KEYPAD_DIVISION_NAME";    // 도움말정보
	public static final String DISPLAY_SHOW = "SHOW";
	public static final String DISPLAY_HIDE = "HIDE";
	public static final String HELP_DIVISION_NAME = "HELP_DIVISION_NAME";
	
	/**
	 * Compare against these constants rather than retyping the words, because the stored spelling
	 * of the true value differs from its constant name.
	 */
	public static final String SECU_KEYPAD_TRUE = "TURE";
	public static final String SECU_KEYPAD_FALSE = "FALSE";
	
	/**
	 * These hold the same strings as the SECU_KEYPAD_LANGUAGE_TYPE constants above. Either set
	 * compares equal to the other, so a value set with one can be read back with the other.
	 */
	public static final String LANGUAGE_TYPE = "LANGUAGE_TYPE";
	public static final String LANGUAGE_TYPE_KOR =  "KO";
	public static final String LANGUAGE_TYPE_ENG = "EN";
	public static final String LANGUAGE_TYPE_JPN = "JP";
	public static final String DEFAULT_IMAGE_PATH = "DEFAULT_IMAGE_PATH";
	
	/**
	 * This is the option key for test mode. TEST_MODE_KEYS at the end of the class is a separate
	 * table.
	 */
	public static final String SECU_KEYPAD_TEST_MODE = "SECU_KEYPAD_TEST_MODE";
	
	public static final String SECU_KEYPAD_AJAX_MODE = "SECU_KEYPAD_AJAX_MODE";
	
	/**
	 * This string names the next-focus data field. It is a name, not a field value.
	 */
	public static final String SECU_KEYPAD_NEXT_FOCUS_NAME = "_SECU_KEYPAD_NEXT_FOCUS_NAME";
	/**
	 * 보안키패드 - 보안키패드 종류 확인 메소드 
	 * @param secuKeypadType 보안키패드 종류
	 * @return boolean 유요한 보안키패드 종류 값일 경우 true, 아닐경우 false 반환
	 */
	static public boolean isAvailSecuKeypadType(int secuKeypadType) {
		// Starts as false, so any code not found in the list is rejected.
		boolean isAvail = false;

		// Does a linear scan of the 20 codes, which is cheap at this size. A type added here
		// without a class-map entry would pass this check but have no class in
		// SECU_KEYPAD_CLASSES.
		for(int skType : SECU_KEYPAD_TYPES) {
			// Requiring a positive value means zero and negative input are always rejected, even
			// if such a code were ever added to SECU_KEYPAD_TYPES. Examples: 11 matches and
			// returns true; 0, -3 or 21 return false.
			if(secuKeypadType > 0 && skType == secuKeypadType) {
				isAvail = true;
				// Stops at the first match; duplicates in the list would not change the result.
				break;
			}
		}

		return isAvail;
	}
	/**
	 * Shares its name with the string array above, which Java allows because fields and methods
	 * have separate namespaces. The unqualified name in the loop below refers to the array.
	 */
	static public boolean isLayerType(String type) {
		boolean isLayer = false;
		for(String tType : isLayerType) {
			// Calling equalsIgnoreCase on each list entry, with the argument on the right, means a
			// null type simply returns false instead of throwing. Because the match ignores case,
			// "usey_type_radio_pop"-style input in any case is accepted; for example
			// "useyn_type_radio_pop" returns true, while "USEYN_TYPE_RADIO" returns false because
			// it is not in the list.
			if(tType.equalsIgnoreCase(type)) {
				isLayer = true;
				break;
			}
		}

		// Returns false for an empty string and for any value outside the four layer modes.
		return isLayer;
	}
	
	/**
	 * A public, non-final table where each row holds a pair of strings. No method in this class
	 * reads it. Because neither the reference nor the rows are final, any caller can replace the
	 * table or its entries at run time, and every user of the class would see the change.
	 */
	static public String[][] TEST_MODE_KEYS = {
		{"8561168d7f1c","fc78cebc8851b303f4e2e0fa"},
		{"cc42fe2b42f7","f25d9c706a750809fde3a5f8"},
		{"f8a4d43226d5","f04c57a4bdc7fc28690531e0"},
		{"6102b354bab7","0eec7676899585f13fe1334a"},
		{"5bffbcd35a10","76b311c66dd6f290eefce4ef"},
		{"99049b1c402f","ddd7afaabc3039789aa6f93c"},
		{"a8431598de6e","c820f05b072a1211375262f5"},
		{"522e4b6e45af","89fcab0180379d2f54beb11c"},
		{"002278adf785","251566c74850723009050346"},
		{"fac991e7ad3b","a06015874313e5eaa3043446"},
		{"01555bf3701f","d6bb0eac1f449c94dde61a01"},
		{"b77ab8cc8722","bad88fe8ffc846e90702c3e0"},
		{"e7843372a67c","b144f458067e280a0bce5756"},
		{"3104165e755f","a1c14246abcb819e65924323"},
		{"adb07ceb333b","c6ff49f99a09d8c560b3e479"},
		{"000fe4a5a0ee","4e320919c711a718153a2ece"},
		{"9632c71fa263","5159bef6b77895df6d0b982c"},
		{"840d379d127f","fea885ff7391e57b5bf35f7b"},
		{"215d4e4d92c6","6b37cf59d68f0f3664970da3"},
		{"9024014c4dda","5e2ccd0da87b162c55e591aa"},
		{"a2bfb8be0659","5e73fcaaafee32480e402cd8"},
		{"77636ef1d1ea","2505e9427c512fa58498b3c4"},
		{"a62db4216279","60943bd9e0dc09a44a8b272d"},
		{"3973ad908d34","f05af72d7fd916c09d34a724"},
		{"2b857b639db2","01a3741fb1106ec7a359f468"},
		{"e282475555c3","ac8b223e96b69119db201bd8"},
		{"8ff20ecc9a7f","2ea780d04ddd77cf3ed565fa"},
		{"736a9e2f3bf7","4ab80e44454c64e8b8a7f40f"},
		{"411da70d2c0b","0e50f7b8bcd5ed03bbd54887"},
		{"143e124d2a7a","0b52958379ebc8a0ed8e199f"},
		{"7a1ade72a11d","bccef951e0b829d10d07b335"},
		{"b681f66e8a09","e4ae9645f9560ea1ea290312"},
		{"4f9489957b0d","befb0258b0bfc50d7f2183ad"},
		{"282de528c96c","173f8c4d6d0a1710822155a1"},
		{"2af789f5e8f1","e1ef8190b433e81f60c2059d"},
		{"dc58eccb1a47","b06f6a146a7aa819b78024a0"},
		{"cf498b9c5dc6","c8af31a918ea68a32416801c"},
		{"23d455b9aa8b","4605e975aebf387d0103608b"},
		{"7eb42f8a0cfc","cb4b61aecd82050bca7dc28c"},
		{"080e69f6ceb0","b77896f9e38ace7488bf0a2a"},
		{"182c07fcca87","fac63a2d1756f0780265c917"},
		{"9bfffc80996f","b4be83e80764e742a3d6756a"},
		{"86b4427bd892","75f6ff5789d7fe3f8022ccde"},
		{"86fc17cba35d","b67948ac462e65a9b0dc34fc"},
		{"21e30b008105","922bd3ea253df0135b542b66"},
		{"50ed7f253ce1","759c315786df98a0ef055717"},
		{"d8ed73ea1819","794d47e70d126ed3cee62ea9"},
		{"53e92e8de3a9","72a10cc37ef2a3229b071011"},
		{"323badcb465e","97375297ee195c23e88e5ae4"},
		{"fc3374f5578c","8cbf92e33d4d9f99051cfb76"},
		{"7f337dd234ef","13d02b9a76ad53d2f2827ee0"},
		{"fbfde92828cb","8fc36df2f561526b51e93e14"},
		{"b31eabd8f325","9689bc8f247d62ee7fdf8b18"},
		{"4754e60ac297","cfec2ec1da2df6373c76e773"},
		{"cd85fa18772e","35685586e3ed831b993539db"},
		{"272c2eb5d76b","404397bf34507054c59c28e4"},
		{"07837a6f14c1","4c78cc001a8424dacf9eda5f"},
		{"1bc489d7dc8c","9f6f10bf00d3ff8f849a8c99"},
		{"438aeaa32bdb","26e8422d319bfd2f9d329f57"},
		{"913d075b1080","cd5f06b3c6c6a2d99f01ac4d"},
		{"524854fba058","3cb8026fa806c3c797ae9d21"},
		{"36289bbef5a1","1ef06e6f8bd57ab8f83f79b7"},
		{"987f2712dfa0","5643050c148fe8187328a37b"},
		{"3abef79ca3b2","3dbba87c3297145d327aea84"},
		{"2c7316635d0d","b9a5c16d572e532fc497ff82"},
		{"d011a871abdf","3a058053824d6cdd73db840b"},
		{"05e4100a796f","6a2eef92b021726aa5e25876"},
		{"4c6d329c3e2c","803e19cbdfaa1688dbca3c2f"},
		{"d214457a8e98","d36b3e9aedf7d6dee164a5f6"},
		{"9c7f024ef090","a914cb93201e2610c798f824"},
		{"5a5d1086177b","7cda2e91d9678c18565d0582"},
		{"7aeb2c9111d0","930d2a060e34e53ec1557d51"},
		{"7f4594b768b6","53d3b73616b5428cacf0e07a"},
		{"d006f48082d6","afca76ca29bba4cf42bfcd74"},
		{"70a00a97f9af","03587f7106136c56a87c4283"},
		{"68185061bcb6","71b9422742088c64c9d6836f"},
		{"8aa44dc8f445","0588ebe91e8eb674e984e87e"},
		{"a2309ecc22db","ba35313e004b735487949172"},
		{"2bc6a12a5b9b","f0c582d7c7d5cbe744f97097"},
		{"37db13a43689","c998c2c548b3f4fe308a77ab"},
		{"160d9f2f8019","3a930bb7bb61750fa4ae6117"},
		{"ebfa8695d023","a264cef040d16d1223b48a75"},
		{"d3a6f66d4368","b578cd73252b1ee7bc23e15a"},
		{"e9c151aa7e82","f6c029b4b6fca98d47d028ac"},
		{"41f53f833fa4","f884c1e06b1157ef0c209e64"},
		{"b5eaa63d127e","61fdaac4371f923c0911fc2b"},
		{"28cd27838269","44da6661fc45d7e096bc3450"},
		{"b55e7d429bf2","c572454b9f81a62f5f596584"},
		{"11ca32571d21","c79732e28526319fdc00053c"},
		{"05bdb39b2a17","aa815e4e998318d6b0a7796d"},
		{"3a11a8c02d17","d477ea96eeb88da01f54fe39"},
		{"7a7dcb23c0bb","16b063e99486eba72e490383"},
		{"846cc124dd9a","e73616edb4db26f909a182e6"},
		{"e8b6c0c15505","fcaf624df66a6053de390e96"},
		{"0b0297c51db9","1fb3f53410a8db7078adad8e"},
		{"52b640ecada6","8540607633ca05a4d3cc6961"},
		{"7a069d857a46","86c1c05a22f63751323d42ff"},
		{"952dd2ea11ad","68f553e2508aa05ad750ad76"},
		{"5f6bf4977ae1","76c0426f9f77c24cff09e25c"},
		{"b32554c17fd5","14ccc4ef7d71f33835d4a6e3"},
		{"ff2edc3db946","27cf0f97a52c9511cd5bc09a"},
		{"14062ecebbfb","e50d96d65c860f72aeb07c63"},
		{"ad957e6665d3","cfb8a20a517192e38c49051c"},
		{"d5423a0a0cab","240ad944306fce29fba83eec"},
		{"603862a02d18","af38b166a990207bd83ee83a"},
		{"878d5f76e167","ed46eded8e526aefcd06e236"},
		{"1b6cb88a52ef","da9a29e90991d047795445d3"},
		{"5db7f236158f","3109129c835f2fc1fde528d2"},
		{"48a4c5dea6d5","b1c28cb1cdb9b1c2d831fa82"},
		{"f32f615e0e26","92ea0ecac8816fec139b7741"},
		{"be72587203a2","02604ef306babd732d3a7b61"},
		{"86b774309534","ada78465d4dce73cf77ae599"},
		{"c721d1175644","96b5bfdf9e444538c891aa73"}
	};
}
