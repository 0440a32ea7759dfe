package com.teltara.solution.secukeypad.pcweb;

import com.teltara.solution.secukeypad.pcweb.crypto.CipherBase;
import com.teltara.solution.secukeypad.mweb.commonUtil.MEncodeDecodeUtil;
import com.teltara.solution.secukeypad.mweb.commonUtil.MStrUtil;
import com.teltara.solution.secukeypad.mweb.commonUtil.MSystemInfoUtil;
import com.teltara.solution.secukeypad.pcweb.keypad.SecuKeypad;
import com.teltara.solution.secukeypad.pcweb.web.theme.SecuKeypadTheme;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * <pre>
 * 키패드 인코더 클래스.
 * y-SecuKeypadEncoder
 * </pre>
 */
public class SecuKeypadEncoder extends SecuKeypadConstant {
	private HttpServletRequest request      = null;
	private ServletContext servletContext   = null;
	private static final String PREF_MAPPING_KEY = "PREF_MAPPING_KEY_";
	
	private String languageType = "KO";
	private String nsEncoder 	= null;
	private boolean keepSession = false;
	
	//매핑방식 or 전체방식 타입
	private Integer secuKeypdSetType = null;
	private String rollOverButton = null;
	private String displayType = null;
	private String divisionName = null;
	private String helpDivisionName = null;
	private String defaultImagePath = null;
	private SecuKeypadTheme theme   = null;
	private boolean ajaxMode = false;
	
	// 키패드별 부가 정보 저장
	private Map<String, String> sessionKeypadMap = null;
	
	// 사용될 키패드별 데이터 저장
	public Map<String, SecuKeypad> useSecuKeypadMap 	= null;
	
	// 키패드 위치 설정
	private String leftPos = null; 
	private String topPos = null;
	private String bgImageWidth = null; 
	private String bgImageHeight = null;
	private String nextFocusName = null;
	
	/**
	 * 생성자
	 * 
	 * @param request 	HttpServletRequest
	 * @param response 	HttpServletResponse
	 * @param context 	servletContext
	 * @throws NullPointerException request is null   
	 */
	public SecuKeypadEncoder(HttpServletRequest request, HttpServletResponse response, ServletContext context)	{
		this(request, response, context, false);
	}
	
	/**
	 * 생성자
	 * 
	 * @param request 	HttpServletRequest
	 * @param response 	HttpServletResponse
	 * @param context 	servletContext
	 * @param isKeepSession 	키값을 생성하기 위한 키패드 데이터를 세션에 저장할지 여부
	 * @throws NullPointerException request is null   
	 */
	public SecuKeypadEncoder(HttpServletRequest request, HttpServletResponse response, ServletContext context, boolean isKeepSession)	{
		this.request 			= request;
		this.servletContext 	= context;
		this.useSecuKeypadMap 	= new HashMap<String, SecuKeypad>();
		this.nsEncoder 			= CipherBase.createNsEncoder();
		this.keepSession		= isKeepSession;
		
		HttpSession session 	= request.getSession(true);
		//Session에 키로딩 타입(true:세션에 로딩, false:개별)
		if(!this.keepSession) {
			session.removeAttribute("YHDATABASE_YSECUKEYPAD");
			this.sessionKeypadMap = new HashMap<String, String>();
		}
		else {
			this.sessionKeypadMap = (Map<String, String>) session.getAttribute("YHDATABASE_YSECUKEYPAD");
			if(this.sessionKeypadMap == null) {
				this.sessionKeypadMap = new HashMap<String, String>();
			}
		}
	}
	
	/** 
	 * <pre>
	 * 키패드를 생성한다.
	 * y-SecuKeypad를 사용하기 위한 필수 과정
	 * </pre>
	 * 	
	 * @exception SecuKeypadException 키패드 생성중 오류 발생
	 */
	public void addSecuKeypad(int secuKpdType) throws SecuKeypadException	{
		addSecuKeypad(secuKpdType, null);
	}
    
	/** 
	 * <pre>
	 * 키패드를 생성한다.
	 * y-SecuKeypad를 사용하기 위한 필수 과정
	 * </pre>
	 * 	
	 * @exception SecuKeypadException 키패드 생성중 오류 발생
	 */
	public void addSecuKeypad(int secuKpdType, String formName) throws SecuKeypadException	{
		if(!this.isAvailSecuKeypadType(secuKpdType)) {
			return;
		}
		
		if(useSecuKeypadMap != null && !useSecuKeypadMap.isEmpty())
		{
			for(SecuKeypad secuKeypad : useSecuKeypadMap.values())
			{
				if(secuKeypad == null) {
					continue;
				}
				if(secuKpdType == secuKeypad.getSecuKeypadType())
				{
					throw new SecuKeypadException("DUPLICATED_SECU_KEYPAD_TYPE", "같은 종류의 키패드가 이미 존재합니다.");
				}
			}
		}
		
		String keyclass = SecuKeypadConstant.SECU_KEYPAD_CLASSES.get(secuKpdType);
		
		try {
			Class publisher = Class.forName(keyclass);
			SecuKeypad object = (SecuKeypad) publisher.newInstance();
			object.setSecuKeypadType(secuKpdType);
			object.setNsEncoder(this.nsEncoder);
			object.setSecuKeypadEncoder(this);
			object.setFormName(formName);
			
			useSecuKeypadMap.put(PREF_MAPPING_KEY + secuKpdType, object);
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
			throw new SecuKeypadException("NOT_FOUND_CLASS", "클래스 인스턴스를 찾을 수 없습니다.");
		} catch (InstantiationException ie) {
			ie.printStackTrace();
			throw new SecuKeypadException("CAN_NOT_CREATE_INSTANCE", "클래스 인스턴스를 생성할 수 없습니다.");
		} catch (IllegalAccessException iae) {
			iae.printStackTrace();
			throw new SecuKeypadException("NOT_ILLEGALACCESS_CLASS", "클래스에 접근할 수 없습니다.");
		}
	}
	
	/** 
	 * <pre>
	 * 키패드의 종류에 따라 키패드가 입력되는 input form의 객체을 지정한다.
	 * </pre>
	 * 	
	 * @param secuKpdType int
	 * @param inputNames String[]
	 * @exception SecuKeypadException 키패드로 설정된 input객체를 찾지 못했을 경우
	 */
	public void setInputForm(int secuKpdType, String[] inputNames) throws SecuKeypadException	{
		SecuKeypad keypad = useSecuKeypadMap.get(PREF_MAPPING_KEY + secuKpdType);
		if(keypad != null) {
			keypad.setInputForm(inputNames);
		}
		else {
			throw new SecuKeypadException("NOT_FOUND_CLASS_INSTANCE", "생성되어 있는 클래스 인스턴스가 없습니다. 해당 키패드를 먼저 추가하십시오.");
		}
	}
	
	/** 
	 * <pre>
	 * 키패드의 종류에 따라 input에 값이 입력된 후 호출할 함수를 지정한다.
	 * </pre>
	 * 	
	 * @param secuKpdType int
	 * @param funcName String
	 * @exception SecuKeypadException 키패드로 설정된 input객체를 찾지 못했을 경우
	 */
	public void setCheckFunction(int secuKpdType, String funcName) throws SecuKeypadException	{
		SecuKeypad keypad = useSecuKeypadMap.get(PREF_MAPPING_KEY + secuKpdType);
		if(keypad != null) {
			keypad.setCheckFunction(funcName);
		}
		else {
			throw new SecuKeypadException("NOT_FOUND_CLASS_INSTANCE", "생성되어 있는 클래스 인스턴스가 없습니다. 해당 키패드를 먼저 추가하십시오.");
		}
	}
	
	/** 
	 * <pre>
	 * 키패드의 종류에 따라 키패드버튼이 세팅될 img 객체을 지정한다.
	 * </pre>
	 * 	
	 * @param secuKpdType int
	 * @param inputNames String[]
	 * @exception SecuKeypadException
	 */
	public void setInputImgForm(int secuKpdType, String[] inputNames) throws SecuKeypadException	{
		SecuKeypad keypad = useSecuKeypadMap.get(PREF_MAPPING_KEY + secuKpdType);
		if(keypad != null) {
			keypad.setInputImgForm(inputNames);
		}
		else {
			throw new SecuKeypadException("NOT_FOUND_CLASS_INSTANCE", "생성되어 있는 클래스 인스턴스가 없습니다. 해당 키패드를 먼저 추가하십시오.");
		}
	}
	
	/** 
	 * <pre>
	 * 키패드의 종류에 따라 입력값의 길이를 지정한다.
	 * </pre>
	 * 	
	 * @param secuKpdType int
	 * @param inputLength String[]
	 * @exception SecuKeypadException
	 */
	public void setInputLength(int secuKpdType, String[] inputLength) throws SecuKeypadException	{
		SecuKeypad keypad = useSecuKeypadMap.get(PREF_MAPPING_KEY + secuKpdType);
		
		if(keypad != null) {
			keypad.setInputLength(inputLength);
		}
		else {
			throw new SecuKeypadException("NOT_FOUND_CLASS_INSTANCE", "생성되어 있는 클래스 인스턴스가 없습니다. 해당 키패드를 먼저 추가하십시오.");
		}
	}
	
	/** 
	 * <pre>
	 * 키패드 종류에 따라 키패드에서 입력값 지정후 포커스가 이동할 input객체의 id를 지정한다.
	 * </pre>
	 * 	
	 * @param secuKpdType int
	 * @param nextInput String
	 * @exception SecuKeypadException
	 */
	public void setNextInput(int secuKpdType, String nextInput) throws SecuKeypadException	{
		SecuKeypad keypad = useSecuKeypadMap.get(PREF_MAPPING_KEY + secuKpdType);
		if(keypad != null) {
			keypad.setNextInput(nextInput);
		}
		else {
			throw new SecuKeypadException("NOT_FOUND_CLASS_INSTANCE", "생성되어 있는 클래스 인스턴스가 없습니다. 해당 키패드를 먼저 추가하십시오.");
		}
	}
	
	/** 
	 * <pre>
	 * 키패드 종류에 따라 키패드 이미지가 저장된 path을 지정한다.
	 * </pre>
	 * 	
	 * @param secuKpdType int
	 * @param imagePath String
	 * @exception SecuKeypadException
	 */
	public void setImagePath(int secuKpdType, String imagePath) throws SecuKeypadException	{
		SecuKeypad keypad = useSecuKeypadMap.get(PREF_MAPPING_KEY + secuKpdType);
		if(keypad != null) {
			keypad.setImagePath(imagePath);
		}
		else {
			throw new SecuKeypadException("NOT_FOUND_CLASS_INSTANCE", "생성되어 있는 클래스 인스턴스가 없습니다. 해당 키패드를 먼저 추가하십시오.");
		}
	}
	
	/** 
	 * <pre>
	 * 키패드 타입에 따른 키패드 사용 여부를 지정한다.
	 * </pre>
	 * 
	 * @param secuKpdType int
	 * @param inputType String
	 * @exception SecuKeypadException
	 */
	public void setInputUseYN(int secuKpdType, String inputType) throws SecuKeypadException {
		setInputUseYN(secuKpdType, inputType, null, null);
	}
	
	/** 
	 * <pre>
	 * 키패드 타입에 따른 키패드 사용 여부를 지정한다.
	 * </pre>
	 * 
	 * @param secuKpdType int
	 * @param inputType String
	 * @param inputName String
	 * @exception SecuKeypadException
	 */
	public void setInputUseYN(int secuKpdType, String inputType, String inputName) throws SecuKeypadException {
		setInputUseYN(secuKpdType, inputType, inputName, null);
	}
	
	/** 
	 * <pre>
	 * 키패드 타입에 따른 키패드 사용 여부를 지정한다.
	 * RADIO 타입은 keyValue가 반드시 필요하다.
	 * </pre>
	 * 
	 * @param secuKpdType int
	 * @param inputType String
	 * @param inputName String
	 * @param keyValue String
	 * @exception SecuKeypadException
	 */
	public void setInputUseYN(int secuKpdType, String inputType, String inputName, String keyValue) throws SecuKeypadException {
		SecuKeypad keypad = useSecuKeypadMap.get(PREF_MAPPING_KEY + secuKpdType);
		
		if(keypad != null) {
			boolean isUseYN = false;
			String useYNType = "";
			
			for (String type : USEYN_TYPES) {
				if(type.equalsIgnoreCase(inputType)) {
					isUseYN = true;
					useYNType = type;
					break;
				}
			}
			
			if(isUseYN) {
				if("USEYN_TYPE_RADIO".equals(useYNType) || "USEYN_TYPE_RADIO_POP".equals(useYNType)) {
					if(keyValue == null || "".equals(keyValue)) {
						throw new SecuKeypadException("NEED_INPUT_USEYN_KEY", "키패드를 사용할 경우 사용에 이용되는 키값을 넣어주십시오.");
					}
					
					keypad.setInputUseYN(useYNType, inputName, keyValue);
				}
				else if("USEYN_TYPE_FOCUS".equals(useYNType)) {
					inputName = "_USEYN_FOCUS_NAME_" + keypad.getNsSecuKeypad();
					keypad.setInputUseYN(useYNType, inputName);
				}
				else if("USEYN_TYPE_TOGGLE_POP".equals(useYNType)) {
					keypad.setInputToggle(inputName);
					inputName = "_USEYN_FOCUS_NAME_" + keypad.getNsSecuKeypad();
					keypad.setInputUseYN(useYNType, inputName);
				}
				else
				{
					keypad.setInputUseYN(useYNType, inputName);
				}
			}
			else {
				throw new SecuKeypadException("UNDEFINED_USE_TYPE", "생성할 수 있는 키패드 사용여부 양식이 아닙니다. [checkbox, radio]중에 하나만 선택이 가능합니다.");
			}
		}
		else {
			throw new SecuKeypadException("NOT_FOUND_CLASS_INSTANCE", "생성되어 있는 클래스 인스턴스가 없습니다. 해당 키패드를 먼저 추가하십시오.");
		}
	}
	/** 
	 * <pre>
	 * 토글 타입의 키패드 사용시 토글 조건을 설정한다.
	 * </pre>
	 * 
	 * @param secuKpdType int
	 * @param isActive boolean
	 * @exception SecuKeypadException
	 */
	public void setToggleOptions(int secuKpdType, boolean isActive)  throws SecuKeypadException {
		setToggleOptions(secuKpdType, isActive, null, null);
	}
	/** 
	 * <pre>
	 * 토글 타입의 키패드 사용시 토글 조건을 설정한다.
	 * </pre>
	 * 
	 * @param secuKpdType int
	 * @param isActive boolean
	 * @param onpath String
	 * @param offPath String
	 * @exception SecuKeypadException
	 */
	public void setToggleOptions(int secuKpdType, boolean isActive, String onpath, String offPath) throws SecuKeypadException {
		SecuKeypad keypad = useSecuKeypadMap.get(PREF_MAPPING_KEY + secuKpdType);
		
		if(keypad != null) {
			if(keypad.getInputUseYNType() == "USEYN_TYPE_TOGGLE_POP") {
				keypad.setInputUseYNToogle(isActive, onpath, offPath);
			}
			else
			{
				throw new SecuKeypadException("UNSUPPORTED_OPTIONS", "이 키패드에는 적용할 수 없는 옵션입니다.");
			}
		}
		else {
			throw new SecuKeypadException("NOT_FOUND_CLASS_INSTANCE", "생성되어 있는 클래스 인스턴스가 없습니다. 해당 키패드를 먼저 추가하십시오.");
		}
	}
	
	/** 
	 * <pre>
	 * 생성된 키패드 암호값에 대한 hashString을 반환한다.
	 * hashString은 '키패드 타입(3자리) + 키패드 암호 Hash값'으로 조립되어 넘긴다.
	 * </pre>
	 * 	
	 * @return String
	 */
	public String getHashString(int secuKpdType) throws SecuKeypadException {
		SecuKeypad keypad = useSecuKeypadMap.get(PREF_MAPPING_KEY + secuKpdType);
		if(keypad != null) {
			return String.format("%03d%s", keypad.getSecuKeypadType(), keypad.getHashString());
		}
		else {
			throw new SecuKeypadException("NOT_FOUND_CLASS_INSTANCE", "생성되어 있는 클래스 인스턴스가 없습니다. 해당 키패드를 먼저 추가하십시오.");
		}
	}
	
	/** 
	 * <pre>
	 * 다국어 설정을 세팅한다.
	 * y-SecuKeypadEncoder가 사용할 다국어를 "EN|KO"중에 하나을 지정한다.
	 * </pre>
	 */
	public void setLanguageType(String type) {
		this.languageType = "EN".equals(type) ? "EN" : "KO";
	}
	
	/**
	 * 키패드를 초기화한다.
	 *  
	 * @param hm
	 */
	public void init(HashMap hm) throws SecuKeypadException {	
		try {
			Map<String, String> response 	= this.checkLicense();
			boolean isLicense 				= true;
			
			String resultCode 	= (String) response.get("code");
			
			if(!"0000".equals(resultCode))
			{
				isLicense = false;
				System.out.println("y-SecuKeypad License Check : [" + resultCode + "]" + (String) response.get("message"));
			}
			
			HttpSession session = request.getSession(true);
			
			//매핑방식 or 전체방식 타입
			secuKeypdSetType = (Integer) hm.get("SECU_KEYPAD_SET_TYPE");
			
			//키패드 변경버튼
			rollOverButton = MStrUtil.trim((String) hm.get("SECU_KEYPAD_CHANGE_BTN_ONCLICK"));
			rollOverButton = rollOverButton.equals(SECU_KEYPAD_TRUE) ? SECU_KEYPAD_TRUE : SECU_KEYPAD_FALSE;
			
			//키패드 데이터를 포함한 div 속성 지정
			displayType = MStrUtil.trim((String) hm.get("_SECU_KEYPAD_DISPLAY_TYPE"));
			displayType = displayType.equals("HIDE") ? "HIDE" : "SHOW";
			
			//키패드 div가 표시될 타겟 div명 지정
			divisionName = MStrUtil.trim((String) hm.get("_SECU_KEYPAD_DIVISION_NAME"));
			
			//키패드 입력후에 포커스가 이동될 객체명
			nextFocusName = MStrUtil.trim((String) hm.get("_SECU_KEYPAD_NEXT_FOCUS_NAME"));
			
			//키패드 도움말이 표시될 타겟 div명 지정
			helpDivisionName = MStrUtil.trim((String) hm.get("HELP_DIVISION_NAME"));
			
			//다국어 설정
			//(옵션이 없으면 setLanguageType 값 또는 기본값 KO 유지)
			String tmpLanguageType = MStrUtil.trim((String) hm.get("LANGUAGE_TYPE"));
			if(!"".equals(tmpLanguageType)) setLanguageType(tmpLanguageType);
			
			//키패드 defaultImagePath 바뀌는 경우 사용
			defaultImagePath = MStrUtil.trim((String) hm.get("DEFAULT_IMAGE_PATH"));
			defaultImagePath = (defaultImagePath == null || "".equals(defaultImagePath)) ? request.getContextPath() + "/yhdb/secukeypad/pcweb/images" : defaultImagePath;

			//ajax모드 지정
			String secuKeypadAjaxMode = MStrUtil.trim((String) hm.get("SECU_KEYPAD_AJAX_MODE"));
			ajaxMode = (secuKeypadAjaxMode != null && !"".equals(secuKeypadAjaxMode)) && SECU_KEYPAD_TRUE.equals(secuKeypadAjaxMode);
			
			//키패드 테스트 모드 설정
			//테스트 모드에서는 지정된 Key만 사용되며 이값이 고정되기 때문에 운영시에는 반드시 FALSE로 지정
			String secuKeypadTestMode = MStrUtil.trim((String) hm.get("SECU_KEYPAD_TEST_MODE"));
			secuKeypadTestMode = ((secuKeypadTestMode != null && !"".equals(secuKeypadTestMode)) && SECU_KEYPAD_TRUE.equals(secuKeypadTestMode)) ? SECU_KEYPAD_TRUE : SECU_KEYPAD_FALSE;
			
			//키패드 위치 설정
			this.leftPos = MStrUtil.trim((String) hm.get("LEFT_POS"));
			this.topPos = MStrUtil.trim((String) hm.get("TOP_POS"));
			this.bgImageWidth = MStrUtil.trim((String) hm.get("BG_IMAGE_WIDTH"));
			this.bgImageHeight = MStrUtil.trim((String) hm.get("BG_IMAGE_HEIGHT"));
			
			//테마 설정
			String secuKeypadThemeClass = "com.teltara.solution.secukeypad.pcweb.web.theme.SecuKeypadDefaultTheme";
			String secuKeypadTheme = MStrUtil.trim((String) hm.get("SECU_KEYPAD_THEME"));
			for(String theme:SecuKeypadConstant.SECU_KEYPAD_THEMES) {
				if(theme.equalsIgnoreCase(secuKeypadTheme)) {
					secuKeypadThemeClass = theme;
				}
			}
			try {
				theme = (SecuKeypadTheme) Class.forName(secuKeypadThemeClass).newInstance();
			}catch (ClassNotFoundException cnfe) {
				cnfe.printStackTrace();
				throw new SecuKeypadException("NOT_FOUND_CLASS", "테마 클래스 인스턴스를 찾을 수 없습니다.");
			} catch (InstantiationException ie) {
				ie.printStackTrace();
				throw new SecuKeypadException("CAN_NOT_CREATE_INSTANCE", "테마 클래스 인스턴스를 생성할 수 없습니다.");
			} catch (IllegalAccessException iae) {
				iae.printStackTrace();
				throw new SecuKeypadException("NOT_ILLEGALACCESS_CLASS", "테마 클래스에 접근할 수 없습니다.");
			}
			
			if(useSecuKeypadMap == null || useSecuKeypadMap.isEmpty())
			{
				return;
			}
			
			int testKeyIdx = sessionKeypadMap.size();
			
			for(SecuKeypad secuKeypad : useSecuKeypadMap.values())
			{
				if(secuKeypad == null) {
					continue;
				}
				
				testKeyIdx = testKeyIdx % TEST_MODE_KEYS.length;
				
				secuKeypad.setIsValidLicense(isLicense);
				secuKeypad.setSecuKeypadLangType(languageType);
				secuKeypad.setSecuKeypadTheme(theme);
				secuKeypad.setImagePath(defaultImagePath);
				secuKeypad.setSecuKeypadLeftPos(leftPos);
				secuKeypad.setSecuKeypadTopPos(topPos);
				secuKeypad.setSecuKeypadBgImageWidth(bgImageWidth);
				secuKeypad.setSecuKeypadBgImageHeight(bgImageHeight);
				secuKeypad.setSecuKeypadNextFocusName(nextFocusName);

				//세션에 저장할 키패드별 키값 지정
				if(!SECU_KEYPAD_TRUE.equals(secuKeypadTestMode)) {
					sessionKeypadMap.put("SECU_KEYPAD_ATR_" + secuKeypad.getSecuKeypadType(), secuKeypad.getRandomKey());
					sessionKeypadMap.put("SECU_KEYPAD_NMSP_ATR_" + secuKeypad.getSecuKeypadType(), secuKeypad.getNsSession());
				}
				else {
					secuKeypad.setRandomKey(TEST_MODE_KEYS[testKeyIdx][0]);
					secuKeypad.setNsSession(TEST_MODE_KEYS[testKeyIdx][1]);
					
					sessionKeypadMap.put("SECU_KEYPAD_ATR_" + secuKeypad.getSecuKeypadType(), secuKeypad.getRandomKey());
					sessionKeypadMap.put("SECU_KEYPAD_NMSP_ATR_" + secuKeypad.getSecuKeypadType(), secuKeypad.getNsSession());
					
					if("USEYN_TYPE_FOCUS".equals(secuKeypad.getInputUseYNType()) || "USEYN_TYPE_TOGGLE_POP".equals(secuKeypad.getInputUseYNType())) {
						String memberNames = "_USEYN_FOCUS_NAME_" + TEST_MODE_KEYS[testKeyIdx][1];
						secuKeypad.setInputUseYN(secuKeypad.getInputUseYNType(), memberNames);
					}
					
					testKeyIdx++;
				}
			}
			
			//Session 지정
			session.setAttribute("YHDATABASE_YSECUKEYPAD", this.sessionKeypadMap);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
	}
	
	public boolean isKeepSession() {
		return this.keepSession;
	}
	
	/**
	 * <pre>
	 * y-SecuKeypadEncoder를 초기화 하기 위한 필요 스크립트를 반환한다.
	 * </pre>
	 * 
	 * @return encoderScript Stringbuffer
	 */
	public StringBuffer getScriptString()
	{
		StringBuffer encoderScript = new StringBuffer();
		
		// 세션을 유지하지 않는 경우에만 공통 키패드 스크립트를 추가
		if(!this.keepSession) {
			encoderScript.append(SecuKeypad.getSecuKeypadScript(this));
		}
		
		encoderScript.append(SecuKeypad.getEncoderScript(this));
		
		if(useSecuKeypadMap == null || useSecuKeypadMap.isEmpty()) {
			return encoderScript;
		}
		
		for(SecuKeypad secuKeypad : useSecuKeypadMap.values())
		{
			if(secuKeypad == null) {
				continue;
			}
			
			encoderScript.append(secuKeypad.getScriptString());
		}
		
		return encoderScript;
	}
	
	/**
	 * <pre>
	 * 키패드별 헤더 스크립트를 반환한다.
	 * </pre>
	 * 
	 * @return headerScript Stringbuffer
	 */
	public StringBuffer getHeaderScriptString()
	{
		StringBuffer headerScript = new StringBuffer();
		
		if(useSecuKeypadMap == null || useSecuKeypadMap.isEmpty()) {
			return headerScript;
		}
		
		
		for(SecuKeypad keyObj : useSecuKeypadMap.values())
		{
			if(keyObj == null) {
				continue;
			}
			
			headerScript.append(keyObj.getHeaderScriptString());
		}
		
		return headerScript;
	}
	
	/**
	 * <pre>
	 * 키패드별 로딩 스크립트를 반환한다.
	 * </pre>
	 * 
	 * @return loadScript Stringbuffer
	 */
	public StringBuffer getLoadScriptString()
	{
		StringBuffer loadScript = new StringBuffer();
		
		if(useSecuKeypadMap == null || useSecuKeypadMap.isEmpty()) {
			return loadScript;
		}
		
		for(SecuKeypad keyObj : useSecuKeypadMap.values())
		{
			if(keyObj == null) {
				continue;
			}
			
			loadScript.append(keyObj.getLoadScript());
		}
		
		return loadScript;
	}
	
	/**
	 * <pre>
	 * ajax 모드에 따른 상단 스크립트를 반환한다.
	 * </pre>
	 * 
	 * @return topScript Stringbuffer
	 */
	public StringBuffer getTopScript() {
		return SecuKeypad.getTopScript(isAjaxMode());
	}
	
	/**
	 * <pre>
	 * 키패드별 매핑 문자열을 이어 붙여 반환한다.
	 * </pre>
	 * 
	 * @return String
	 */
	public String getMapString()
	{
		StringBuffer mapList = new StringBuffer();

		if(useSecuKeypadMap == null || useSecuKeypadMap.isEmpty()) {
			return mapList.toString();
		}
		
		int i = 0;
		for(SecuKeypad secuKeypad : useSecuKeypadMap.values())
		{
			if(secuKeypad == null) {
				continue;
			}
			
			if(i > 0)
			{
				mapList.append(secuKeypad.getMapString(false));
			}
			else
			{
				mapList.append(secuKeypad.getMapString(true));
			}
			i++;
		}
		return mapList.toString();
	}
	
	/**
	 * <pre>
	 * 초기화된 키패드의 hidden 입력 문자열을 반환한다.
	 * </pre>
	 * 
	 * @return String
	 */
	public String getInputHiddenString()
	{
		StringBuffer hiddenBuffer = new StringBuffer();
		
		if(useSecuKeypadMap == null || useSecuKeypadMap.isEmpty()) {
			return hiddenBuffer.toString();
		}
		
		for(SecuKeypad secuKeypadObj : useSecuKeypadMap.values())
		{
			if(secuKeypadObj == null) {
				continue;
			}
			
			hiddenBuffer.append(secuKeypadObj.getInputHiddenString());
		}
		
		return hiddenBuffer.toString();
	}
	
	/**************************************************************
	 * 
	 * 이 부분에 y-SecuKeypadEncoder 부가 정보 getter|setter 영역입니다.
	 * 
	 **************************************************************/
	public Integer getSecuKeypdSetType() {
		return secuKeypdSetType;
	}
	public String getSecuKeypadLangType() {
		return languageType;
	}
	public String getSecuKeypadRollOverButton() {
		return rollOverButton;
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
	
	private Map<String, String> checkLicense() {
		Map<String, String> auth = new HashMap<String, String>();
		
		if (servletContext != null) {      
			try {         
				InputStream in = servletContext.getResourceAsStream("/WEB-INF/ysecukeypad.license");      
				if (in == null)  {         
					auth.put("code", "9000");         
					auth.put("message", "[ERROR] NOT_FOUND_LICENSE_KEY");      
					return auth;
				}else {         
					StringBuffer fileBuffer = new StringBuffer();         
					byte[] buffer = new byte[(int) 4096];         
					int readByte = 0;         
					while((readByte = in.read(buffer)) != -1)  {           
						fileBuffer.append(new String(buffer, 0, readByte));         
					}            
					String encodeData = fileBuffer.toString();         
					if (encodeData == null || "".equals(encodeData))  {            
						auth.put("code", "9001");            
						auth.put("message", "[ERROR] NOT_FOUND_LICENSE_KEY");         
						return auth;
					}else {            
						String data = null;            
						try {               
							data = MEncodeDecodeUtil.decodeString(encodeData, "LICENSE_DECODE_KEY_PLACEHOLDER");            
						}catch(Exception e)  {               
							auth.put("code", "9002");               
							auth.put("message", "[ERROR] ERROR_DECODE_LICENSE_KEY");
							return auth;
						}
						
						if (data != null && !"".equals(data)) {                
							String[] tokenData = null;                
							if((tokenData = data.split("[|]")) != null && tokenData.length == 3) {                   
								MSystemInfoUtil systemUtil  = MSystemInfoUtil.getInstance();                   
								String checkData = systemUtil.getCPUInfo() + "#" + systemUtil.getMacAddress() + "#" + systemUtil.getOSInfo();                                      
								
								String serverKey = MStrUtil.hexEncode(checkData.getBytes()).toUpperCase();                                      
								if(!serverKey.equals(tokenData[0])) {                     
									auth.put("code", "9003");                     
									auth.put("message", "[ERROR] NOT_MATCHING_SERVER_KEY");                  
									return auth;
								}else {                     
									String expireData = tokenData[1];                     
									Calendar today = Calendar.getInstance();                     
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");                     
									String nowDate = sdf.format(today.getTime());                     
									SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd");                     
									try {                        
										Date expireDate = format.parse(expireData);                        
										Date nowDataObject = format.parse(nowDate);                                          
										int diff = expireDate.compareTo(nowDataObject);                                          
										if(diff < 0) {                           
											auth.put("code", "8000");                           
											auth.put("message", "[WARNING] EXPIRE_DATE_LICENSE_KEY");                        
											return auth;
										}                                    
									}catch (ParseException e)  {                        
										auth.put("code", "9004");                        
										auth.put("message", "[ERROR] INVALID_DATE_TYPE");                     
										return auth;
									}                  
								}               
							}else {                   
								auth.put("code", "9005");                   
								auth.put("message", "[ERROR] INVALID_LICENSE_KEY");               
								return auth;
							}            
						}         
					}      
				}   
			} catch (IOException e) {      
				auth.put("code", "9006");      
				auth.put("message", "[ERROR] FAIL_CHECK_LICENSE");   
				return auth;
			}
			
			auth.put("code", "0000");   
			auth.put("message", "[SUCCESS] SUCCESS_CHECK_LICENSE");
			return auth;
		}
		
		auth.put("code", "9006");
		auth.put("message", "[ERROR] FAIL_CHECK_LICENSE");
		return auth;
	}
}
