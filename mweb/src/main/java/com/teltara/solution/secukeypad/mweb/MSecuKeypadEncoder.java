/*
 * Builds, for one HTTP request, a set of on-screen keypad objects keyed by keypad type, configures
 * them, and joins the script, map and hidden-input text they produce for a page. A caller
 * constructs it, which clears or reuses the session key map. It then calls addSecuKeypad once per
 * type and the per-type setters, and then init with an options map. init checks a license file,
 * resolves display options and a theme, pushes them into each keypad, and stores each keypad's
 * random key and namespace in the session under "M_YHDATABASE_YSECUKEYPAD". The get*String methods
 * then concatenate each keypad's output in the HashMap's iteration order.
 */
package com.teltara.solution.secukeypad.mweb;

import com.teltara.solution.secukeypad.mweb.codec.KeypadCodec;
import com.teltara.solution.secukeypad.mweb.commonUtil.MEncodeDecodeUtil;
import com.teltara.solution.secukeypad.mweb.commonUtil.MStrUtil;
import com.teltara.solution.secukeypad.mweb.commonUtil.MSystemInfoUtil;
import com.teltara.solution.secukeypad.mweb.keypad.MSecuKeypad;
import com.teltara.solution.secukeypad.mweb.web.theme.MSecuKeypadTheme;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * y-SecuKeypad의 스크립트 생성을 담당하는 클래스입니다.
 */
public class MSecuKeypadEncoder extends MSecuKeypadConstant {

	/**
	 * Prefix for useSecuKeypadMap keys: type 3 is stored under "PREF_MAPPING_KEY_3", so the map
	 * holds at most one keypad per type, and every per-type setter finds its keypad through this
	 * key.
	 */
	private static final String PREF_MAPPING_KEY = "PREF_MAPPING_KEY_";

	private HttpServletRequest request;
	private ServletContext servletContext;

	private String langType = "M_KO";
	private String nsEncoder = null;
	private boolean keepSession = false;
	/**
	 * Holds type-suffixed random keys and namespaces that init writes into the session; it is
	 * either a fresh map or the one already in the session, depending on keepSession.
	 */
	private Map<String, String> sessionKeyMap;
	private String displayType = null;
	private String divisionName = null;
	private String helpDivisionName = null;
	private String imagePath = null;
	private MSecuKeypadTheme theme = null;
	private boolean ajaxMode = false;

	/**
	 * Iterated by every get*String method, so output order follows HashMap order rather than the
	 * order in which keypads were added.
	 */
	public Map<String, MSecuKeypad> useSecuKeypadMap;

	private String leftPos = null;
	private String topPos = null;
	private String bgImageWidth = null;
	private String bgImageHeight = null;
	private String nextFocusName = null;

	public MSecuKeypadEncoder(HttpServletRequest request, HttpServletResponse response, ServletContext servletContext) {
		this(request, response, servletContext, false);
	}

	/**
	 * getSession(true) creates a session if none exists. With keepSession false, the stored
	 * attribute is dropped now and is written back only by init, and only when at least one keypad
	 * exists. With keepSession true, the existing map is reused through an unchecked cast, so
	 * entries from an earlier request survive and new types are added to them.
	 */
	public MSecuKeypadEncoder(HttpServletRequest request, HttpServletResponse response, ServletContext servletContext, boolean keepSession) {
		this.request = request;
		this.servletContext = servletContext;
		useSecuKeypadMap = new HashMap<String, MSecuKeypad>();
		
		// Every keypad added later receives this same encoder namespace.
		nsEncoder = KeypadCodec.getNsEncoderName();
		this.keepSession = keepSession;
		
		HttpSession session = request.getSession(true);
		if(!this.keepSession) {
			session.removeAttribute("M_YHDATABASE_YSECUKEYPAD");
			sessionKeyMap = new HashMap<String, String>();
		} else {
			sessionKeyMap = (Map<String, String>)session.getAttribute("M_YHDATABASE_YSECUKEYPAD");
			if(sessionKeyMap == null) {
				sessionKeyMap = new HashMap<String, String>();
			}
		}
	}

	public void addSecuKeypad(int secuKpdType) throws MSecuKeypadException {
		addSecuKeypad(secuKpdType, null);
	}

	/**
	 * A type rejected by isAvailSecuKeypadType is ignored silently rather than reported; a type
	 * already present throws DUPLICATED_SECU_KEYPAD_TYPE. The keypad class comes from
	 * SECU_KEYPAD_CLASSES and is created by reflection, so it needs an accessible no-argument
	 * constructor. formName may be null, which is what the one-argument overload passes.
	 */
	public void addSecuKeypad(int secuKpdType, String formName) throws MSecuKeypadException {
		if(!isAvailSecuKeypadType(secuKpdType))
			return;

		if(useSecuKeypadMap != null && !useSecuKeypadMap.isEmpty()) {
			for(MSecuKeypad inuseKeypad : useSecuKeypadMap.values()) {
				if(inuseKeypad != null && secuKpdType == inuseKeypad.getSecuKeypadType())
					throw new MSecuKeypadException("DUPLICATED_SECU_KEYPAD_TYPE", "같은 종류의 키패드가 이미 존재합니다.");
			}
		}

		String secuKpdClass = SECU_KEYPAD_CLASSES.get(secuKpdType);
		try {
			Class className = Class.forName(secuKpdClass);
			MSecuKeypad secuKeypad = (MSecuKeypad)className.newInstance();
			secuKeypad.setSecuKeypadType(secuKpdType);
			secuKeypad.setNsEncoder(nsEncoder);
			// Each keypad keeps a back-reference to this encoder.
			secuKeypad.setSecuKeypadEncoder(this);
			secuKeypad.setFormName(formName);
			useSecuKeypadMap.put(PREF_MAPPING_KEY + secuKpdType, secuKeypad);
		} catch(ClassNotFoundException e) {
			e.printStackTrace();
			throw new MSecuKeypadException("NOT_FOUND_CLASS", "클래스 인스턴스를 찾을 수 없습니다.");
		} catch(InstantiationException e) {
			e.printStackTrace();
			throw new MSecuKeypadException("CAN_NOT_CREATE_INSTANCE", "클래스 인스턴스를 생성할 수 없습니다.");
		} catch(IllegalAccessException e) {
			e.printStackTrace();
			throw new MSecuKeypadException("NOT_ILLEGALACCESS_CLASS", "클래스에 접근할 수 없습니다.");
		}
	}

	/**
	 * Like the other per-type setters, this throws NOT_FOUND_CLASS_INSTANCE unless addSecuKeypad
	 * was called first for the same type.
	 */
	public void setInputForm(int secuKpdType, String inputForm[]) throws MSecuKeypadException {
		MSecuKeypad secuKeypad = useSecuKeypadMap.get(PREF_MAPPING_KEY + secuKpdType);
		if(secuKeypad != null) {
			secuKeypad.setInputForm(inputForm);
		} else {
			throw new MSecuKeypadException("NOT_FOUND_CLASS_INSTANCE", "생성되어 있는 클래스 인스턴스가 없습니다. 해당 키패드를 먼저 추가하십시오.");
		}
	}

	public void setCheckFunction(int secuKpdType, String funName) throws MSecuKeypadException {
		MSecuKeypad secuKeypad = useSecuKeypadMap.get(PREF_MAPPING_KEY + secuKpdType);
		if(secuKeypad != null) {
			secuKeypad.setCheckFunction(funName);
		} else {
			throw new MSecuKeypadException("NOT_FOUND_CLASS_INSTANCE", "생성되어 있는 클래스 인스턴스가 없습니다. 해당 키패드를 먼저 추가하십시오.");
		}
	}
	
	public void setInputImgForm(int secuKpdType, String[] buttonImg) throws MSecuKeypadException {
		MSecuKeypad secuKeypad = useSecuKeypadMap.get(PREF_MAPPING_KEY + secuKpdType);
		if(secuKeypad != null) {
			secuKeypad.setInputImgForm(buttonImg);
		} else {
			throw new MSecuKeypadException("NOT_FOUND_CLASS_INSTANCE", "생성되어 있는 클래스 인스턴스가 없습니다. 해당 키패드를 먼저 추가하십시오.");
		}
	}

	public void setInputLength(int secuKpdType, String inputLength[]) throws MSecuKeypadException {
		MSecuKeypad secuKeypad = useSecuKeypadMap.get(PREF_MAPPING_KEY + secuKpdType);
		if(secuKeypad != null) {
			secuKeypad.setInputLength(inputLength);
		} else {
			throw new MSecuKeypadException("NOT_FOUND_CLASS_INSTANCE", "생성되어 있는 클래스 인스턴스가 없습니다. 해당 키패드를 먼저 추가하십시오.");
		}
	}
	
	/**
	 * 키패드의 자동 포커스 이동 설정을 합니다.
	 * <pre>
	 * [ example ]
	 * mSecuKeypadEncoder.setNextInput(KEYPAD_TYPE, "input_name");
	 * 
	 * 여러개의 키패드 동시 사용 방법
	 * mSecuKeypadEncoder.setNextInput(KEYPAD_TYPE1, "input_name1");
	 * mSecuKeypadEncoder.setNextInput(KEYPAD_TYPE2, "input_name2");
	 * mSecuKeypadEncoder.setNextInput(KEYPAD_TYPE3, "input_name3");
	 * </pre>
	 * @param secuKpdType 키패드 타입
	 * @param nextInputName 다음으로 포커스를 이동할 input명
	 * @throws MSecuKeypadException
	 */
	public void setNextInput(int secuKpdType, String nextInputName) throws MSecuKeypadException {
		MSecuKeypad secuKeypad = useSecuKeypadMap.get(PREF_MAPPING_KEY + secuKpdType);
		if(secuKeypad != null) {
			secuKeypad.setNextInput(nextInputName);
		} else {
			throw new MSecuKeypadException("NOT_FOUND_CLASS_INSTANCE", "생성되어 있는 클래스 인스턴스가 없습니다. 해당 키패드를 먼저 추가하십시오.");
		}
	}
	
	/**
	 * 키패드의 버튼 이미지 경로를 설정합니다.
	 * @param secuKpdType 키패드 타입
	 * @param imagePath 이미지경로
	 * @throws MSecuKeypadException
	 */
	public void setImagePath(int secuKpdType, String imagePath) throws MSecuKeypadException {
		// init later calls setImagePath on each keypad with the global M_DEFAULT_IMAGE_PATH value
		// or its default, so a per-type path set here before init is replaced.
		MSecuKeypad secuKeypad = useSecuKeypadMap.get(PREF_MAPPING_KEY + secuKpdType);
		if(secuKeypad != null) {
			secuKeypad.setImagePath(imagePath);
		} else {
			throw new MSecuKeypadException("NOT_FOUND_CLASS_INSTANCE", "생성되어 있는 클래스 인스턴스가 없습니다. 해당 키패드를 먼저 추가하십시오.");
		}
	}
	
	public void setInputUseYN(int secuKpdType, String inputUseType) throws MSecuKeypadException {
		setInputUseYN(secuKpdType, inputUseType, null, null);
	}

	public void setInputUseYN(int secuKpdType, String inputUseType, String focusName) throws MSecuKeypadException {
		setInputUseYN(secuKpdType, inputUseType, focusName, null);
	}

	/**
	 * inputUseType is matched case-insensitively against USEYN_TYPES, and the canonical entry is
	 * passed on. Both radio types require a non-empty encTxt. The focus type discards the caller's
	 * searchName and uses "_M_USEYN_FOCUS_NAME_" plus the keypad namespace. The toggle-pop type
	 * first hands the caller's name to setInputToggle and then switches to that same generated
	 * name. Any other matched type passes searchName through, which may be null from the shorter
	 * overloads.
	 */
	public void setInputUseYN(int secuKpdType, String inputUseType, String searchName, String encTxt) throws MSecuKeypadException {
		MSecuKeypad secuKeypad = useSecuKeypadMap.get(PREF_MAPPING_KEY + secuKpdType);
		String useYNTypeTemp = "";
		if(secuKeypad != null) {
			boolean isValid = false;
			for(String uaType : USEYN_TYPES) {
				if(uaType.equalsIgnoreCase(inputUseType)) {
					isValid = true;
					useYNTypeTemp = uaType;
					break;
				}
			}

			if(isValid) {
				if("M_USEYN_TYPE_RADIO".equals(useYNTypeTemp) || "M_USEYN_TYPE_RADIO_POP".equals(useYNTypeTemp)) {
					if(encTxt == null || "".equals(encTxt))
						throw new MSecuKeypadException("NEED_INPUT_USEYN_KEY", "키패드를 사용할 경우 사용에 이용되는 키값을 넣어주십시오.");
					secuKeypad.setInputUseYN(useYNTypeTemp, searchName, encTxt);
				} else if("M_USEYN_TYPE_FOCUS".equals(useYNTypeTemp)) {
					searchName = "_M_USEYN_FOCUS_NAME_" + secuKeypad.getNsSecuKeypad();
					secuKeypad.setInputUseYN(useYNTypeTemp, searchName);
				} else if("M_USEYN_TYPE_TOGGLE_POP".equals(useYNTypeTemp)) {
					secuKeypad.setInputToggle(searchName);
					searchName = "_M_USEYN_FOCUS_NAME_" + secuKeypad.getNsSecuKeypad();
					secuKeypad.setInputUseYN(useYNTypeTemp, searchName);
				} else {
					secuKeypad.setInputUseYN(useYNTypeTemp, searchName);
				}
			} else {
				throw new MSecuKeypadException("UNDEFINED_USE_TYPE", "생성할 수 있는 키패드 사용여부 양식이 아닙니다. [checkbox, radio]중에 하나만 선택이 가능합니다.");
			}
		} else {
			throw new MSecuKeypadException("NOT_FOUND_CLASS_INSTANCE", "생성되어 있는 클래스 인스턴스가 없습니다. 해당 키패드를 먼저 추가하십시오.");
		}
	}

	public void setToggleOptions(int secuKpdType, boolean hasImg) throws MSecuKeypadException {
		setToggleOptions(secuKpdType, hasImg, null, null);
	}

	/**
	 * setInputUseYN with M_USEYN_TYPE_TOGGLE_POP must have run for this type first; otherwise the
	 * check below throws UNSUPPORTED_OPTIONS.
	 */
	public void setToggleOptions(int secuKpdType, boolean hasImg, String onImg, String offImg) throws MSecuKeypadException {
		MSecuKeypad secuKeypad = useSecuKeypadMap.get(PREF_MAPPING_KEY + secuKpdType);
		if(secuKeypad != null) {
			if(secuKeypad.getInputUseYNType() == "M_USEYN_TYPE_TOGGLE_POP") {
				secuKeypad.setInputUseYNToogle(hasImg, onImg, offImg);
			} else {
				throw new MSecuKeypadException("UNSUPPORTED_OPTIONS", "이 키패드에는 적용할 수 없는 옵션입니다.");
			}
		} else {
			throw new MSecuKeypadException("NOT_FOUND_CLASS_INSTANCE", "생성되어 있는 클래스 인스턴스가 없습니다. 해당 키패드를 먼저 추가하십시오.");
		}
	}

	public String getHashString(int secuKpdType) throws MSecuKeypadException {
		String v = "";
		MSecuKeypad secuKeypad = useSecuKeypadMap.get(PREF_MAPPING_KEY + secuKpdType);
		if(secuKeypad != null) {
			// "%03d" zero-pads the type to three digits, so type 7 with hash "ab" yields "007ab";
			// a type above 999 yields a longer prefix.
			v = String.format("%03d%s", secuKeypad.getSecuKeypadType(), secuKeypad.getHashString());
		} else {
			throw new MSecuKeypadException("NOT_FOUND_CLASS_INSTANCE", "생성되어 있는 클래스 인스턴스가 없습니다. 해당 키패드를 먼저 추가하십시오.");
		}
		return v;
	}

	public void setLanguageType(String langType) {
		// Any value other than exactly "M_EN", including null or different case, becomes "M_KO".
		this.langType = "M_EN".equals(langType) ? "M_EN" : "M_KO";
	}

	/**
	 * Call this after all addSecuKeypad calls: keys and namespaces are read and stored in the
	 * session only for keypads present now. Option values are cast to String, so a non-String
	 * value throws ClassCastException.
	 */
	public void init(HashMap options) throws MSecuKeypadException {

		try {
			Map<String, String> licenseCheckMap = checkLicense();

			String licenseCode = licenseCheckMap.get("code");
			boolean isValidLicense = true;
			
			// Only "0000" counts as valid, so the expiry warning "8000" also marks keypads as
			// unlicensed. An invalid license is only printed to standard output and does not stop
			// init.
			if(!"0000".equals(licenseCode)) {
				
				isValidLicense = false;
				
				String message = licenseCheckMap.get("message");
				System.out.println("y-SecuKeypad License Check : [" + licenseCode +"]" + message);
			}

			String themeClassName;
			HttpSession session = request.getSession(true);
			
			this.displayType = MStrUtil.trim((String)options.get("_M_SECU_KEYPAD_DISPLAY_TYPE"));
			// Any value other than "M_HIDE" becomes "M_SHOW".
			this.displayType = displayType.equals("M_HIDE") ? "M_HIDE" : "M_SHOW";
			
			this.divisionName = MStrUtil.trim((String)options.get("_M_SECU_KEYPAD_DIVISION_NAME"));
			this.nextFocusName = MStrUtil.trim((String)options.get("_M_SECU_KEYPAD_NEXT_FOCUS_NAME"));
			this.helpDivisionName = MStrUtil.trim((String)options.get("M_HELP_DIVISION_NAME"));
			// without the option, the language set by setLanguageType (or M_KO) stays
			String tmpLangType = MStrUtil.trim((String)options.get("M_LANGUAGE_TYPE"));
			if(!"".equals(tmpLangType)) setLanguageType(tmpLangType);
			
			this.imagePath = MStrUtil.trim((String)options.get("M_DEFAULT_IMAGE_PATH"));
			// An empty option falls back to "/yhdb/secukeypad/web/images".
			this.imagePath = (imagePath == null || "".equals(imagePath)) ? "/yhdb/secukeypad/web/images" : imagePath;
			
			String tmpAjaxMode = MStrUtil.trim((String)options.get("M_SECU_KEYPAD_AJAX_MODE"));
			// Only the exact text "M_TRUE" enables ajax mode; other text, including "m_true",
			// leaves it off.
			this.ajaxMode = (tmpAjaxMode != null && !"".equals(tmpAjaxMode) && "M_TRUE".equals(tmpAjaxMode));
			
			String tmpTestMode = MStrUtil.trim((String)options.get("M_SECU_KEYPAD_TEST_MODE"));
			tmpTestMode = ((tmpTestMode != null && !"".equals(tmpTestMode) && "M_TRUE".equals(tmpTestMode)) ? "M_TRUE" : "M_FALSE");
			
			this.leftPos = MStrUtil.trim((String)options.get("M_LEFT_POS"));
			this.topPos = MStrUtil.trim((String)options.get("M_TOP_POS"));
			this.bgImageWidth = MStrUtil.trim((String)options.get("M_BG_IMAGE_WIDTH"));
			this.bgImageHeight = MStrUtil.trim((String)options.get("M_BG_IMAGE_HEIGHT"));
			
			themeClassName = "com.teltara.solution.secukeypad.mweb.web.theme.MSecuKeypadDefaultTheme";
			String tmpTheme = MStrUtil.trim((String)options.get("M_SECU_KEYPAD_THEME"));
			// A case-insensitive match replaces the default with the entry's own spelling, which
			// is then loaded as a class name, so entries must be fully qualified class names. If
			// several entries match, the last one wins.
			for(String ct : SECU_KEYPAD_THEMES) {
				if(ct.equalsIgnoreCase(tmpTheme))
					themeClassName = ct;
			}
			try {
				Class className = Class.forName(themeClassName);
				theme = (MSecuKeypadTheme)className.newInstance();
			} catch(ClassNotFoundException e) {
				e.printStackTrace();
				throw new MSecuKeypadException("NOT_FOUND_CLASS", "테마 클래스 인스턴스를 찾을 수 없습니다.");
			} catch(InstantiationException e) {
				e.printStackTrace();
				throw new MSecuKeypadException("CAN_NOT_CREATE_INSTANCE", "테마 클래스 인스턴스를 생성할 수 없습니다.");
			} catch(IllegalAccessException e) {
				e.printStackTrace();
				throw new MSecuKeypadException("NOT_ILLEGALACCESS_CLASS", "테마 클래스에 접근할 수 없습니다.");
			}
			// The test-key index starts at the number of entries already in the session map, two
			// per earlier keypad, and wraps before each use. With three test rows and one earlier
			// keypad, it starts at 2, so the first new keypad uses row 2 and the next wraps to row
			// 0.
			int testIdx = sessionKeyMap.size();
			if(useSecuKeypadMap != null && !useSecuKeypadMap.isEmpty()) {
				for(MSecuKeypad secuKeypad : useSecuKeypadMap.values()) {
					if(secuKeypad != null) {
						testIdx %= TEST_MODE_KEYS.length;
						// Every keypad receives the same shared settings, and the User-Agent check
						// runs again for each one.
						secuKeypad.setIsMobile(isMobile());
						secuKeypad.setIsValidLicense(isValidLicense);
						secuKeypad.setSecuKeypadLangType(langType);
						secuKeypad.setSecuKeypadTheme(theme);
						secuKeypad.setImagePath(this.imagePath);
						secuKeypad.setSecuKeypadLeftPos(this.leftPos);
						secuKeypad.setSecuKeypadTopPos(this.topPos);
						secuKeypad.setSecuKeypadBgImageWidth(this.bgImageWidth);
						secuKeypad.setSecuKeypadBgImageHeight(this.bgImageHeight);
						secuKeypad.setSecuKeypadNextFocusName(this.nextFocusName);
						
						if(!"M_TRUE".equals(tmpTestMode)) {
							// Type 1 is stored as "M_SECU_KEYPAD_ATR_1" and
							// "M_SECU_KEYPAD_NMSP_ATR_1", so a reused session map gets its entries
							// for an existing type overwritten.
							sessionKeyMap.put("M_SECU_KEYPAD_ATR_" + secuKeypad.getSecuKeypadType(), secuKeypad.getRandomKey());
							sessionKeyMap.put("M_SECU_KEYPAD_NMSP_ATR_" + secuKeypad.getSecuKeypadType(), secuKeypad.getNsSession());
						} else {
							// In test mode, the keypad's own key and namespace are replaced by a
							// fixed row from TEST_MODE_KEYS before being stored.
							secuKeypad.setRandomKey(TEST_MODE_KEYS[testIdx][0]);
							secuKeypad.setNsSession(TEST_MODE_KEYS[testIdx][1]);
							
							sessionKeyMap.put("M_SECU_KEYPAD_ATR_" + secuKeypad.getSecuKeypadType(), secuKeypad.getRandomKey());
							sessionKeyMap.put("M_SECU_KEYPAD_NMSP_ATR_" + secuKeypad.getSecuKeypadType(), secuKeypad.getNsSession());
							
							if("M_USEYN_TYPE_FOCUS".equals(secuKeypad.getInputUseYNType()) || "M_USEYN_TYPE_TOGGLE_POP".equals(secuKeypad.getInputUseYNType())) {
								// setInputUseYN built the focus name from the keypad's earlier
								// namespace, so it is rebuilt from the test namespace to keep the
								// two matching.
								secuKeypad.setInputUseYN(secuKeypad.getInputUseYNType(), "_M_USEYN_FOCUS_NAME_" + TEST_MODE_KEYS[testIdx][1]);
							}
							testIdx++;
						}
					}
				}
				// This is skipped when no keypads exist, so with keepSession false the attribute
				// removed in the constructor stays absent.
				session.setAttribute("M_YHDATABASE_YSECUKEYPAD", sessionKeyMap);
			}
		} catch(Exception e) {
			e.printStackTrace();
			// Every caught exception is printed and rethrown unchanged.
			throw e;
		}
	}

	public boolean isKeepSession() {
		return keepSession;
	}

	/**
	 * The common script from getSecuKeypadScript is emitted only when keepSession is false; the
	 * encoder script and each keypad's script always follow.
	 */
	public StringBuffer getScriptString() {
		StringBuffer script = new StringBuffer();
		if(!keepSession) {
			script.append(MSecuKeypad.getSecuKeypadScript(this));
		}
		script.append(MSecuKeypad.getEncoderScript(this));
		
		if(useSecuKeypadMap != null && !useSecuKeypadMap.isEmpty()) {
			for(MSecuKeypad secuKeypad : useSecuKeypadMap.values()) {
				if(secuKeypad != null)
					script.append(secuKeypad.getScriptString());
			}
		}
		return script;
	}

	public StringBuffer getHeaderScriptString() {
		StringBuffer headerScript = new StringBuffer();
		if(useSecuKeypadMap != null && !useSecuKeypadMap.isEmpty()) {
			for(MSecuKeypad secuKeypad : useSecuKeypadMap.values()) {
				if(secuKeypad != null)
					headerScript.append(secuKeypad.getHeaderScriptString());
			}
		}
		return headerScript;
	}

	public StringBuffer getLoadScriptString() {
		StringBuffer script = new StringBuffer();
		if(useSecuKeypadMap != null && !useSecuKeypadMap.isEmpty()) {
			for(MSecuKeypad secuKeypad : useSecuKeypadMap.values()) {
				if(secuKeypad != null)
					script.append(secuKeypad.getLoadScript());
			}
		}
		return script;
	}

	public StringBuffer getTopScript() {
		return MSecuKeypad.getTopScript(this.isAjaxMode());
	}

	/**
	 * The first non-null keypad in iteration order gets getMapString(true) and each later one gets
	 * false; which keypad counts as first depends on HashMap order.
	 */
	public String getMapString() {
		StringBuffer buffer = new StringBuffer();
		if(useSecuKeypadMap != null && !useSecuKeypadMap.isEmpty()) {
			int i = 0;
			for(MSecuKeypad secuKeypad : useSecuKeypadMap.values()) {
				if(secuKeypad != null) {
					if(i > 0) {
						buffer.append(secuKeypad.getMapString(false));
					} else {
						buffer.append(secuKeypad.getMapString(true));
					}
					i++;
				}
			}
		}
		return buffer.toString();
	}

	public String getInputHiddenString() {
		StringBuffer buffer = new StringBuffer();
		if(useSecuKeypadMap != null && !useSecuKeypadMap.isEmpty()) {
			for(MSecuKeypad secuKeypad : useSecuKeypadMap.values()) {
				if(secuKeypad != null)
					buffer.append(secuKeypad.getInputHiddenString());
			}

		}
		return buffer.toString();
	}

	public String getSecuKeypadLangType() {
		return langType;
	}

	public String getSecuKeypadDisplayType() {
		return displayType;
	}

	public String getSecuKeypadDivisionName() {
		return divisionName;
	}

	public String getHelpDivisionName() {
		return helpDivisionName;
	}

	public String getNsEncoder() {
		return nsEncoder;
	}

	public boolean isAjaxMode() {
		return ajaxMode;
	}
	
	/**
	 * The regexes are case-sensitive, and the leading and trailing ".*" let each term match
	 * anywhere: a User-Agent containing "iPad" gives true, while one with lowercase "android"
	 * gives false. A missing header gives false.
	 */
	public boolean isMobile() {
		boolean isMobile = false;
		String userAgent = request.getHeader("User-Agent");
		
		if(userAgent != null && (
			userAgent.matches(".*Android.*") ||
			userAgent.matches(".*BlackBerry.*") ||
			userAgent.matches(".*(iPhone|iPad|iPod).*") ||
			userAgent.matches(".*Opera Mini.*") ||
			userAgent.matches(".*IEMobile.*"))) {
			
			isMobile = true;
		}
		
		return isMobile;
	}

	/**
	 * Returns a map with "code" and "message". A branch that fails sets the code: 9006 for no
	 * context or an IOException, 9000 for a missing file, 9001 for an empty file, 9002 for a
	 * decode exception, 9005 for a wrong field count, 9003 for a server mismatch, 9004 for an
	 * unparsable date and 8000 for expiry. When no code was set, the result becomes "0000".
	 */
	private Map<String, String> checkLicense() {
		Map<String, String> resultMap = new HashMap<String, String>();

		if(servletContext == null) {
			resultMap.put("code", "9006");
			resultMap.put("message", "[ERROR] FAIL_CHECK_LICENSE");
		} else {
			try {
				InputStream is = servletContext.getResourceAsStream("/WEB-INF/ysecukeypad.license");
				if(is == null) {
					resultMap.put("code", "9000");
					resultMap.put("message", "[ERROR] NOT_FOUND_LICENSE_KEY");

				} else {

					StringBuffer sb = new StringBuffer();
					byte buf[] = new byte[4096];
					
					int len;
					while((len = is.read(buf)) != -1)
						sb.append(new String(buf, 0, len));

					String licenseKey = sb.toString();
					if(licenseKey == null || "".equals(licenseKey)){
						resultMap.put("code", "9001");
						resultMap.put("message", "[ERROR] NOT_FOUND_LICENSE_KEY");
					} else {
						String decodeLicenseKey = null;
						try {
							decodeLicenseKey = MEncodeDecodeUtil.decodeString(licenseKey, "LICENSE_DECODE_KEY_PLACEHOLDER");
						} catch(Exception e) {
							// When decoding throws, decodeLicenseKey stays null, so the checks
							// below are skipped and 9002 is the result.
							resultMap.put("code", "9002");
							resultMap.put("message", "[ERROR] ERROR_DECODE_LICENSE_KEY");
						}
						// an empty decoded key skips the checks below
						if(decodeLicenseKey != null && !"".equals(decodeLicenseKey)) {
							// The character class makes "|" literal rather than regex alternation.
							// split drops trailing empty fields, so "a|b|" gives two parts and
							// code 9005.
							String decodeLicenseKeyArray[] = decodeLicenseKey.split("[|]");
							if(decodeLicenseKeyArray == null || decodeLicenseKeyArray.length != 3) {
								resultMap.put("code", "9005");
								resultMap.put("message", "[ERROR] INVALID_LICENSE_KEY");
							} else {
								MSystemInfoUtil infoUtil = MSystemInfoUtil.getInstance();
								String cpuInfo = infoUtil.getCPUInfo();
								String macAddress = infoUtil.getMacAddress();
								String osInfo = infoUtil.getOSInfo();
								// The server key is the uppercased hexEncode of the bytes of CPU
								// info, MAC address and OS info joined by "#". It must equal the
								// first license field exactly.
								String encStr = (new StringBuilder(String.valueOf(cpuInfo))).append("#").append(macAddress).append("#").append(osInfo).toString();
								String serverKey = MStrUtil.hexEncode(encStr.getBytes()).toUpperCase();
								if(!serverKey.equals(decodeLicenseKeyArray[0])) {
									resultMap.put("code", "9003");
									resultMap.put("message", "[ERROR] NOT_MATCHING_SERVER_KEY");
								} else {
									// The second license field is an expiry date in yyyy-MM-dd.
									// Today is formatted and parsed again so both values fall at
									// midnight; an expiry equal to today passes, and only a
									// strictly earlier one gives 8000. SimpleDateFormat is lenient
									// by default, so out-of-range fields roll over rather than
									// causing a ParseException.
									String expireDate = decodeLicenseKeyArray[1];
									Calendar now = Calendar.getInstance();
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
									String nowDate = sdf.format(now.getTime());
									sdf = new SimpleDateFormat("yyyy-MM-dd");
									try {
										int compareTo = sdf.parse(expireDate).compareTo(sdf.parse(nowDate));
										if(compareTo < 0) {
											resultMap.put("code", "8000");
											resultMap.put("message", "[WARNING] EXPIRE_DATE_LICENSE_KEY");
										}
									} catch(ParseException e) {
										resultMap.put("code", "9004");
										resultMap.put("message", "[ERROR] INVALID_DATE_TYPE");
									}
								}
							}
						}
					}
				}
			} catch(IOException e) {
				resultMap.put("code", "9006");
				resultMap.put("message", "[ERROR] FAIL_CHECK_LICENSE");
			}
		}

		// Success is reported only when no earlier step set a code.
		if(!resultMap.containsKey("code")) {
			resultMap.put("code", "0000");
			resultMap.put("message", "[SUCCESS] SUCCESS_CHECK_LICENSE");
		}
		return resultMap;
	}
}
