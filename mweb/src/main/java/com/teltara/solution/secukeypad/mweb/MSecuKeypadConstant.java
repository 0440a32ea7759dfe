/*
 * Constants and lookups for the mobile keypad. They give the valid keypad types 1 to 20, a map
 * from each type to its alphabet or number keypad class name, and the theme class name. They also
 * give the use-YN type names with the subset shown as popup layers, and fixed test-mode key pairs.
 * The two check methods scan these arrays linearly.
 */
package com.teltara.solution.secukeypad.mweb;

import java.util.HashMap;
import java.util.Map;

/**
 * 모바일 보안키패드 제어를 위한 내부 상수
 */
public class MSecuKeypadConstant {

	/**
	 * 보안키패드 사용가능 종류 (1~10 문자, 11~20 숫자)
	 */
	public static final int SECU_KEYPAD_TYPES[] = {
		1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
		11, 12, 13, 14, 15, 16, 17, 18, 19, 20
	};

	/**
	 * The class names are kept as strings and are the values the map below hands out per type.
	 */
	protected static final String SECU_KEYPAD_CLASS_ALPHABET = "com.teltara.solution.secukeypad.mweb.keypad.MSecuKeypadAlphabet";
	protected static final String SECU_KEYPAD_CLASS_NUMBER = "com.teltara.solution.secukeypad.mweb.keypad.MSecuKeypadNumber";

	/**
	 * 보안키패드 종류별 수행 클래스
	 */
	public static Map<Integer, String> SECU_KEYPAD_CLASSES = new HashMap<Integer, String>();
	static {
		// Filled once when the class loads: types up to 10 map to the alphabet class and 11 to 20
		// to the number class, so 11 gives the number keypad; the map is public and mutable.
		for(int type : SECU_KEYPAD_TYPES) {
			SECU_KEYPAD_CLASSES.put(type, type <= 10 ? SECU_KEYPAD_CLASS_ALPHABET : SECU_KEYPAD_CLASS_NUMBER);
		}
	}

	/**
	 * 보안키패드 종류별 테마셋
	 */
	public static final String[] SECU_KEYPAD_THEMES = {
		"com.teltara.solution.secukeypad.mweb.web.theme.MSecuKeypadDefaultTheme"
	};

	public static final String M_USEYN_TYPE_FOCUS = "M_USEYN_TYPE_FOCUS";
	public static final String M_USEYN_TYPE_RADIO = "M_USEYN_TYPE_RADIO";
	public static final String M_USEYN_TYPE_CHECKBOX = "M_USEYN_TYPE_CHECKBOX";
	public static final String M_USEYN_TYPE_CHECKBOX_POP = "M_USEYN_TYPE_CHECKBOX_POP";
	public static final String M_USEYN_TYPE_RADIO_POP = "M_USEYN_TYPE_RADIO_POP";
	public static final String M_USEYN_TYPE_TOGGLE_POP = "M_USEYN_TYPE_TOGGLE_POP";

	public static final String[] USEYN_TYPES = {
		M_USEYN_TYPE_FOCUS,
		M_USEYN_TYPE_RADIO,
		M_USEYN_TYPE_CHECKBOX,
		M_USEYN_TYPE_CHECKBOX_POP,
		M_USEYN_TYPE_RADIO_POP,
		M_USEYN_TYPE_TOGGLE_POP
	};

	/**
	 * Focus and the three _POP kinds count as layers; plain radio and checkbox do not.
	 */
	public static final String[] LAYER_TYPES = {M_USEYN_TYPE_FOCUS, M_USEYN_TYPE_CHECKBOX_POP, M_USEYN_TYPE_RADIO_POP, M_USEYN_TYPE_TOGGLE_POP};

	/**
	 * 보안키패드 - 보안키패드 종류 확인 메소드
	 */
	public static boolean isAvailSecuKeypadType(int secuKeypadType) {
		// Any value outside 1 to 20, such as 0 or 21, returns false.
		for(int skType : SECU_KEYPAD_TYPES) {
			if(skType == secuKeypadType) return true;
		}
		return false;
	}

	/**
	 * 팝업(레이어) 형태의 사용여부 타입인지 확인
	 */
	public static boolean isLayerType(String type) {
		for(String tType : LAYER_TYPES) {
			// The match ignores case, so lowercase names also count; a null type returns false
			// because equalsIgnoreCase(null) is false.
			if(tType.equalsIgnoreCase(type)) return true;
		}
		return false;
	}

	/**
	 * 테스트 모드 고정 키 (salt 6 byte, namespace 12 byte)
	 */
	public static final String[][] TEST_MODE_KEYS = {
		{"d2bd8038bdc4","c58fd2b21cd2fc2a19074158"},
		{"986b455bbb3c","f4e19ca3e7ad7d8a9aee717b"},
		{"88de56074f83","0fd7af769aa966328b81866b"},
		{"ec865d63a3f9","a1a28f20559375bd92607a0d"},
		{"5dd5ec53f3eb","18b683713b24db84a70b2f46"},
		{"36fb7c81a0c7","bacb081c8239c5642e48df59"},
		{"1c3cd67ce77d","8e124afae37e7303487ac029"},
		{"ae5a43301bde","5d71ef8ae79d675843eba1c4"},
		{"5ad8b9c443e9","4062bb043cbd259c71208f87"},
		{"606a21fbdd3d","be844cdc4e7d2d0f137b1be1"},
		{"c9dbb5d42dee","408ebad340af35ad5d9fbcfe"},
		{"59fd18d4d279","df6cddb76553d54a356825c0"}
	};
}
