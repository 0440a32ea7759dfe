/*
 * Holds the settings of one secure keypad bound to form inputs: form and input names, lengths,
 * toggle images, position, language, license and mobile flags. Subclasses read these settings and
 * supply the hash, map, hidden-input and script builders. Each instance reaches its
 * MSecuKeypadEncoder through the encoder field, and that encoder's useSecuKeypadMap lists the
 * keypads that getEncoderScript, getDisplayScript and getResetScript loop over. The static
 * builders emit the shared browser helpers (vSecuKpdMobile, vSecuKpdMobileEvent) and a per-encoder
 * hideAll chain. setRandomKey passes a new random value to the subclass through setRandom and then
 * calls reload.
 */
package com.teltara.solution.secukeypad.mweb.keypad;

import com.teltara.solution.secukeypad.mweb.MSecuKeypadEncoder;
import com.teltara.solution.secukeypad.mweb.codec.KeypadCodec;
import com.teltara.solution.secukeypad.mweb.web.theme.MSecuKeypadTheme;

/**
 * 
 * [ClassInfo]
 *
 * 보안 키패드 기본 객체
 *
 * @description : 보안 키패드 기본 객체
 * 
 */
public abstract class MSecuKeypad {

	// 보안 키패드 종류
	private int secuKeypadType = -1;
	
	// 시퀀스
	private int sequence = -1;
	
	/**
	 * Shared encoder. getKeypadGuide, getDisplayScript and getResetScript use it without a null
	 * check, so setSecuKeypadEncoder must run before any of them.
	 */
	protected MSecuKeypadEncoder encoder = null;
	
	// 랜덤키
	protected String randomKey = null;
	
	// 세션키
	protected String nsSession = null;
	
	// 보안 키패드 아이디
	protected String nsSecuKeypad = null;
	
	// 암복호화 아이디
	protected String nsEncoder = null;
	
	// 입력 항목 form name
	protected String formName = null;
	
	// 입력 항목 name 배열
	protected String [] inputForm = null;
	
	// 입력 항목 길이 배열
	protected String [] inputLength = null;
	
	// 다음 입력 항목 name
	protected String nextInput = "";
	
	// 특정 항목 사용 name
	protected String inputName = null;
	
	// 특정 항목 사용시 조건 타입
	// C(checkBox) : 1(checked), 0(unchecked)
	// N(hidden or text) : Y(use), N(unuse)
	protected String inputUseYNType = null;
	
	// 특정 항목 사용시 토글 사용 여부
	protected boolean inputToggleActive = false;
	   
	// 토글 input name
	protected String inputToggle = "";
	
	// 토글 ON image
	protected String toggleOnPath = null;
	
	// 토글 OFF image
	protected String toggleOffPath = null;
	
	// 호출 상위 함수 명
	protected String checkFunction = null;
	
	// 이미지 파일 root path
	private String imagePath = "/yhdb/secukeypad/web/images";
	
	// 테마
	protected MSecuKeypadTheme secuKeypadTheme = null;

	// 보안키패드 언어 설정
	private String secuKeypadLangType = "M_KO";
	
	// 보안 키패드 왼쪽 위치
	private String secuKeypadLeftPos = null;
	
	// 보안 키패드 상단 위치
	private String secuKeypadTopPos = null;
	
	// 보안키패드 이미지 width
	private String secuKeypadBgImageWidth = null;
	
	// 보안키패드 이미지 height
	private String secuKeypadBgImageHeight = null;
	
	// 보안키패드 다음 항목 name
	protected String secuKeypadNextFocusName = null;
	
	// 유효한 라이센스 여부
	private boolean validLicense = false;
	
	/**
	 * Set and read only through setIsMobile and getIsMobile; nothing in this class branches on it.
	 */
	private boolean mobile = false;
	
	// 기본 생성자
	protected MSecuKeypad() {
		
		// Takes the next value from KeypadCodec's counter, so each keypad created gets its own
		// sequence unless setSequence later overrides it.
		sequence = KeypadCodec.nextSequence();
		// Flips a negative counter value to its magnitude, e.g. -42 becomes 42.
		if( sequence < 0 ) sequence = -sequence;
		
		// The default length array has eleven entries, each "0". setInputLength replaces the whole
		// array, so a caller's array need not have this size.
		this.inputLength = new String [] {"0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};
	}
	
	/**
	 * 보안 키패드 encoder 설정
	 * 
	 * @param ske : 보안 키패드 encoder
	 */
	public void setSecuKeypadEncoder(MSecuKeypadEncoder ske) {
		this.encoder = ske;
	}
	
	/**
	 * 보안 키패드 종류 설정
	 * 
	 * @param secuKeypadType : 보안 키패드 종류
	 */
	public void setSecuKeypadType(int secuKeypadType) {
		this.secuKeypadType = secuKeypadType;
	}
	
	/**
	 * 보안 키패드 종류 조회
	 * 
	 * @return 종류
	 */
	public int getSecuKeypadType() {
		return this.secuKeypadType;
	}
	
	/**
	 * 보안 키패드 generate sequence 설정
	 * 
	 * @param sequence : 보안 키패드 sequence
	 */
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	
	/**
	 * 보안 키패드 generate sequence 반환
	 * 
	 * @return 생성 sequence
	 */
	public int getSequence() {
		return this.sequence;
	}
	
	/**
	 * 입력 항목 form name 설정
	 * 
	 * @param formName : 입력 항목 form name
	 */
	public void setFormName(String formName) {
		this.formName = formName;
	}
	
	/**
	 * 입력 항목 name 배열 설정
	 * 
	 * @param inputForm : 입력 항목 name 배열
	 */
	public void setInputForm(String[] inputForm) {
		// The array is stored by reference, so later changes made by the caller to its elements
		// show through here.
		this.inputForm = inputForm;
	}
	
	/**
	 * 입력 항목 image form name 설정 (지원하지 않음)
	 * 
	 * @param inputImgForm : 입력 항목 image form name
	 */
	public void setInputImgForm(String[] inputImgForm) {
	}
	
	/**
	 * 입력 항목 길이 배열 설정 
	 * 
	 * @param inputLength : 입력 항목 길이 배열
	 */
	public void setInputLength(String[] inputLength) {
		// Replaces the eleven-entry default by reference; the new array's size is whatever the
		// caller passes.
		this.inputLength = inputLength;
	}
	
	/**
	 * 다음 입력 항목 name 설정
	 * 
	 * @param nextInput : 다음 입력 항목 name
	 */
	public void setNextInput(String nextInput) {
		this.nextInput = nextInput;
	}
	
	/**
	 * 특정 항목 사용시 조건 설정
	 * 
	 * @param inputUseYNType : "C", "N"
	 * @param inputName : 특정 elemet name
	 */
	public void setInputUseYN(String inputUseYNType, String inputName) {
		// [0] C(checkBox) : 1(checked), 0(unchecked)
		// [0] N(hidden or text) : Y(use), N(unuse)
		// [1] 특정 elemet name
		this.inputUseYNType = inputUseYNType;
		// Stores the condition type and the controlling element name together. The one-argument
		// overload below changes only the type.
		this.inputName = inputName;
	}
	
	/**
	 * Type-only overload: inputName keeps whatever an earlier call set, which may still be null.
	 */
	public void setInputUseYN(String inputUseYNType) {
		// [0] C(checkBox) : 1(checked), 0(unchecked)
		// [0] N(hidden or text) : Y(use), N(unuse)
		this.inputUseYNType = inputUseYNType;
	}
	
	/**
	 * 특정 항목 사용시 조건 설정 (keyValue는 사용하지 않음)
	 * 
	 * @param inputUseYNType : "C", "N"
	 * @param inputName : 특정 elemet name
	 * @param keyValue : 특정 elemet name의 checked 값
	 */
	public void setInputUseYN(String inputUseYNType, String inputName, String keyValue) {
		// [0] C(checkBox) : 1(checked), 0(unchecked)
		// [0] N(hidden or text) : Y(use), N(unuse)
		// [1] 특정 elemet name
		this.inputUseYNType = inputUseYNType;
		this.inputName = inputName;
	}
	
	/**
	 * 토글 input name 설정
	 * 
	 * @param inputToggle : 토글 input name
	 */
	public void setInputToggle(String inputToggle) {
		this.inputToggle = inputToggle;
	}
	
	/**
	 * 보안 키패드 사용시 토글 사용 여부
	 * 
	 * @param inputToggleActive
	 * @param toggleOnPath
	 * @param toggleOffPath
	 */
	public void setInputUseYNToogle(boolean inputToggleActive, String toggleOnPath, String toggleOffPath) {
		// The toggle flag and both image paths are set together, so passing false still overwrites
		// the stored paths.
		this.inputToggleActive = inputToggleActive;
		this.toggleOnPath = toggleOnPath;
		this.toggleOffPath = toggleOffPath;
	}
	
	/**
	 * 호출 상위 함수 명
	 * 
	 * @param checkFunction : 호출 상위 함수 명
	 */
	public void setCheckFunction(String checkFunction) {
		this.checkFunction = checkFunction;
	}
	
	/**
	 * 이미지 파일 root path
	 * 
	 * @param imagePath : 경로
	 */
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	
	/**
	 * 이미지 파일 root path
	 * 
	 * @return 경로
	 */
	public String getImagePath() {
	    // Falls back to the default root when the path was set to null or to an empty string; for
	    // example, setImagePath("") followed by getImagePath() returns the default. Any other
	    // value, even whitespace, is returned unchanged.
	    if(this.imagePath != null && !"".equals(this.imagePath))
	        return this.imagePath;
		else
			return "/yhdb/secukeypad/web/images";
	}

	/**
	 * 테마 설정
	 * 
	 * @param th : 테마 object
	 */
	public void setSecuKeypadTheme(MSecuKeypadTheme th) {
		this.secuKeypadTheme = th;
	}
	
	/**
	 * 테마 object 반환
	 * 
	 * @return 테마 object
	 */
	public MSecuKeypadTheme getSecuKeypadTheme() {
		return this.secuKeypadTheme;
	}
	
	/**
	 * 보안키패드 언어 설정
	 * 
	 * @param langType : 언어 설정 코드
	 */
	public void setSecuKeypadLangType(String langType) {
		// Resets to "M_KO" first, so any code other than exactly "M_EN" ends up as "M_KO",
		// including null, lower-case "m_en" and unknown codes.
		this.secuKeypadLangType = "M_KO";
		if("M_EN".equals(langType)) this.secuKeypadLangType = "M_EN";
	}
	
	/**
	 * 랜덤키 설정
	 */
	public void setRandomKey(String randomKey) {
		// Order matters: the field is stored, then the subclass's setRandom receives the key, and
		// only then does reload rebuild parameters, so reload sees the new random value.
		this.randomKey = randomKey;
		setRandom(randomKey);
		reload();
	}
	
	/**
	 * 랜덤키 반환
	 */
	public String getRandomKey() {
		return this.randomKey;
	}
	
	/**
	 * 세션키 설정
	 */
	public void setNsSession(String nsSession) {
		this.nsSession = nsSession;
	}
	
	/**
	 * 세션키 반환
	 */
	public String getNsSession() {
		return this.nsSession;
	}
	
	/**
	 * 암복호화 아이디 설정
	 */
	public void setNsEncoder(String nsEncoder) {
		this.nsEncoder = nsEncoder;
	}
	
	/**
	 * 암복호화 아이디 반환
	 */
	public String getNsEncoder() {
		return this.nsEncoder;
	}
	
	/**
	 * 보안 키패드 아이디 반환
	 */
	public String getNsSecuKeypad() {
		return this.nsSecuKeypad;
	}
	
	/**
	 * 키 해시
	 * 
	 * @return
	 */
	public abstract String getKeyHashString();
	
	/**
	 * 헤더에 첨부 되어야하는 스크립트 반환
	 * 
	 * @return
	 */
	public abstract StringBuffer getHeaderScriptString();
	
	/**
	 * 랜덤 설정
	 */
	public abstract void setRandom(String rand);
	
	/**
	 * 파라미터 reload
	 */
	public abstract void reload();
	
	public abstract StringBuffer getLoadScript();
	
	/**
	 * Argument Object Hash String 반환
	 * 
	 * @return
	 */
	public String getHashString() {
		// Delegates to the subclass's getKeyHashString, so the hash is whatever that
		// implementation derives.
		return getKeyHashString();
	}
	/**
	 * 보안 키패드 사용에 필요한 script 반환
	 * 
	 * @return
	 */
	public abstract StringBuffer getScriptString();
	
	/**
	 * 보안 키패드 사용시 필요한 값들을 담은 hidden 객체 반환 (값은 emtpy)
	 */
	public abstract StringBuffer getInputHiddenString();
	
	/**
	 * 보안 키패드에서 사용하는 항목들에 대한 mapping string 반환
	 */
	public abstract StringBuffer getMapString(boolean bReload);
	
	/**
	 * 입력 항목 사용여부 타입 반환
	 */
	public String getInputUseYNType() {
		return this.inputUseYNType;
	}
	
	/**
	 * 보안 키패드 왼쪽 설정
	 * 
	 * @param secuKeypadLeftPos : 왼쪽 위치
	 */
	public void setSecuKeypadLeftPos(String secuKeypadLeftPos) {
		this.secuKeypadLeftPos = secuKeypadLeftPos;
	}
	
	/**
	 * 보안 키패드 왼쪽 조회
	 * 
	 * @return : 왼쪽 위치
	 */
	public String getSecuKeypadLeftPos() {
		return this.secuKeypadLeftPos;
	}
	
	/**
	 * 보안 키패드 상단 조회
	 * 
	 * @return : 상단 위치
	 */
	public String getSecuKeypadTopPos() {
		return this.secuKeypadTopPos;
	}
	
	/**
	 * 보안 키패드 상단 설정
	 * 
	 * @param secuKeypadTopPos : 상단 위치
	 */
	public void setSecuKeypadTopPos(String secuKeypadTopPos) {
		this.secuKeypadTopPos = secuKeypadTopPos;
	}
	
	/**
	 * 보안키패드 이미지 너비 설정
	 * 
	 * @param secuKeypadBgImageWidth : 이미지 너비
	 */
	public void setSecuKeypadBgImageWidth(String secuKeypadBgImageWidth) {
		this.secuKeypadBgImageWidth = secuKeypadBgImageWidth;
	}
	
	/**
	 * 보안키패드 이미지 너비 조회
	 * 
	 * @return : 이미지 너비
	 */
	public String getSecuKeypadBgImageWidth() {
		return this.secuKeypadBgImageWidth;
	}
	
	/**
	 * 보안키패드 이미지 높이 설정
	 * 
	 * @param secuKeypadBgImageHeight : 이미지 높이
	 */
	public void setSecuKeypadBgImageHeight(String secuKeypadBgImageHeight) {
		this.secuKeypadBgImageHeight = secuKeypadBgImageHeight;
	}
	
	/**
	 * 보안키패드 이미지 높이 조회
	 * 
	 * @return : 이미지 높이
	 */
	public String getSecuKeypadBgImageHeight() {
		return this.secuKeypadBgImageHeight;
	}
	
	/**
	 * 보안키패드 다음 항목 name 설정
	 * 
	 * @param secuKeypadNextFocusName : 다음 항목 name
	 */
	public void setSecuKeypadNextFocusName(String secuKeypadNextFocusName) {
		this.secuKeypadNextFocusName = secuKeypadNextFocusName;
	}
	
	/**
	 * 유효한 라이센스 유무 반환
	 * 
	 * @return : 유효한 라이센스 유무
	 */
	public boolean getIsValidLicense() {
		return this.validLicense;
	}
	
	/**
	 * 유효한 라이센스 유무 설정
	 * @param isValidLicense : 라이센스 유무
	 */
	public void setIsValidLicense(boolean isValidLicense){
		this.validLicense = isValidLicense;
	}
	
	public boolean getIsMobile() {
		return this.mobile;
	}
	
	public void setIsMobile(boolean mobile){
		this.mobile = mobile;
	}

	/**
	 * 이용방법 안내 보안키패드_플러스 UI 
	 * 
	 * @return : 이용방법 안내 UI 스크립트 
	 */
	public StringBuffer getKeypadGuide() {
		// Returns an empty buffer, not null, when the encoder has no help division name, so
		// callers can append the result without checking.
		StringBuffer sb 		= new StringBuffer("");
		String title 			= "";
		String keypadGuideImg 	= "";
		
		if (this.encoder.getHelpDivisionName() == null || this.encoder.getHelpDivisionName().equals("")) {
			return sb;
		}
		
		// The language comes from the encoder, not from this keypad's secuKeypadLangType. Any
		// encoder code other than "M_KO" selects the English title and image.
		if("M_KO".equals(this.encoder.getSecuKeypadLangType())) {
			title = "이용방법 안내";
			keypadGuideImg = "keypad_guide.gif";
		}
		else {
			title = "HOW-TO-GUIDE";
			keypadGuideImg = "keypad_guide_EN.gif";
		}
		
		sb.append("<table cellspacing='0' cellpadding='0' width='153'>\n");
		sb.append(" <tr align='center'>\n");
		// The image root is written inline here, so setImagePath does not change where the guide
		// image loads from. The link calls goSecuKeypadInfo, which the page must define.
		sb.append("\t<td> <a href='javascript:goSecuKeypadInfo()'><img src='/yhdb/secukeypad/web/images/" + 
					keypadGuideImg + "' alt='" + title+ "' /></a> </td>\n");
		sb.append(" </tr>\n");
		sb.append("</table>\n");
		
		return sb;
	}
	
	/**
	 * 상단 script 변수 string 반환
	 */
	public static StringBuffer getTopScript(boolean bReload) {
	    // Builds two standalone helpers, h2b and u8d, from fixed text. No instance state is read,
	    // which is why the method can be static.
	    StringBuffer script = new StringBuffer();
	    
	    // hex array 2 byte array 2 utf-8 string
	    script.append("function h2b(d){var ht=\"0123456789abcdef\";var rs=new Array();var j=0;");
	    // h2b reads the hex text two digits at a time, and each pair becomes one character code;
	    // for example, "4a" gives (4<<4)|10 = 74. The input must be lower-case hex of even length
	    // for the pairs to line up with the table.
	    script.append("for(var i=0;i<d.length;i+=2){");
	    script.append("var ch1=ht.indexOf(d.charAt(i));var ch2=ht.indexOf(d.charAt(i+1));");
	    script.append("var b1=(ch1<<4)|ch2;");
	    script.append("rs[j++]=String.fromCharCode(b1);}return rs.join('');}\n");
	    
	    // utf byte array 2 utf string
	    script.append("function u8d(utftext){");
	    // u8d decodes a string of byte-valued characters as UTF-8. Codes below 128 copy through,
	    // 192 to 223 start a two-byte sequence, and every other value is read as the start of
	    // three bytes.
	    script.append("var string=\"\";");
	    script.append("var i=0;");
	    script.append("var c=c1=c2=0;");
	    script.append("while(i<utftext.length){");
	    script.append("c=utftext.charCodeAt(i);");
	    script.append("if(c<128){string+=String.fromCharCode(c);i++;}");
	    script.append("else if((c>191)&&(c<224)){");
	    // Two-byte example: 0xC3 0xA9 gives ((0xC3&31)<<6)|(0xA9&63) = (3<<6)|41 = 233, the
	    // character é.
	    script.append("c2=utftext.charCodeAt(i+1);string+=String.fromCharCode(((c&31)<<6)|(c2&63));i+=2;}");
	    script.append("else{c2=utftext.charCodeAt(i+1);c3=utftext.charCodeAt(i+2);");
	    // The three-byte case keeps the low four bits of the lead byte and six bits of each
	    // follower; for example, 0xE2 0x82 0xAC gives (2<<12)|(2<<6)|44 = 8364.
	    script.append("string+=String.fromCharCode(((c&15)<<12)|((c2&63)<<6)|(c3&63));i+=3;}}return string;}\n");
	    
	    return script;
	}
	
	public static StringBuffer getSecuKeypadScript(MSecuKeypadEncoder ske) {
		// Builds the shared vSecuKpdMobile and vSecuKpdMobileEvent objects. This text must reach
		// the page before any getEncoderScript output, which reads vSecuKpdMobile.hideAll and
		// calls addLoadEvent.
		StringBuffer script = new StringBuffer();
		
		script.append("var vSecuKpdMobile = {};\n");
		
		script.append("vSecuKpdMobile.findElement = function(elemName, formName) {\n");
		// With a form name, findElement prefers the same-named element inside that form and
		// otherwise returns the first match by name. Any exception in that path, such as reading
		// form.name on an element outside a form, yields null.
		script.append("\tif(typeof(formName) != \"undefined\") {\n");
		script.append("\t\ttry {\n");
		script.append("\t\t\tvar elements = document.getElementsByName(elemName);\n");
		script.append("\t\t\tif(elements.length > 0) {\n");
		script.append("\t\t\t\tfor(i = 0; i < elements.length; i++) {\n");
		script.append("\t\t\t\t\tif(elements[i].form.name == formName) return elements[i];\n");
		script.append("\t\t\t\t}\n");
		script.append("\t\t\t\treturn elements[0];\n");
		script.append("\t\t\t}\n");
		script.append("\t\t\treturn null;\n");
		script.append("\t\t} catch(e) {\n");
		script.append("\t\t\treturn null;\n");
		script.append("\t\t}\n");
		script.append("\t}\n");
		// Without a form name, a match by name wins over a match by id.
		script.append("\tif(document.getElementsByName(elemName)[0]){ return document.getElementsByName(elemName)[0]; }\n");
		script.append("\telse if(document.getElementById(elemName)){ return document.getElementById(elemName); }\n");
		script.append("\telse return null;\n");
		script.append("}\n");
		script.append("\n");
		script.append("vSecuKpdMobile.isFF = function() {\n");
		// isFF is true only when the agent string starts with Mozilla, appName is Netscape, the
		// agent lacks "Navigator" and it contains "Firefox".
		script.append("\treturn (navigator.userAgent.indexOf('Mozilla') == 0) && (navigator.appName == 'Netscape') && (navigator.userAgent.indexOf('Navigator') > -1) == false && (navigator.userAgent.lastIndexOf('Firefox') > -1);\n");
		script.append("};\n");
		script.append("\n");
		script.append("vSecuKpdMobile.hex2bin = function(data) {\n");
		// hexCase is fixed at 0, so hex2bin uses the lower-case table and converts exactly as h2b
		// does.
		script.append("\tvar hexCase = 0;  \n");
		script.append("\tvar hexTab = hexCase ? \"0123456789ABCDEF\" : \"0123456789abcdef\";\n");
		script.append("\tvar byte1;\n");
		script.append("\tvar ch1, ch2;\n");
		script.append("\tvar result = new Array();\n");
		script.append("\tvar j = 0;\n");
		script.append("\n");
		script.append("\tfor (var i = 0; i < data.length; i += 2) {\n");
		script.append("\t\tch1 = hexTab.indexOf(data.charAt(i));\n");
		script.append("\t\tch2 = hexTab.indexOf(data.charAt(i + 1));\n");
		script.append("\t\tbyte1 = (ch1 << 4) | ch2;\n");
		script.append("\t\tresult[j++] = String.fromCharCode(byte1);\n");
		script.append("\t}\n");
		script.append("\n");
		script.append("\treturn result.join('');\n");
		script.append("}\n");
		script.append("\n");
		script.append("vSecuKpdMobile.show = function(obj) {\n");
		// show and hide accept either an element or a name. Undefined and the empty string are
		// ignored, and any error inside the try blocks is swallowed.
		script.append("\tif(typeof obj == \"undefined\") { return; }\n");
		script.append("\tif(obj == \"\") { return; }\n");
		script.append("\tif(typeof obj == \"object\") {  \n");
		script.append("\t\ttry { obj.style.display = \"block\"; } catch(e) {};\n");
		script.append("\t} else {\n");
		script.append("\t\ttry {\n");
		script.append("\t\t\tif(vSecuKpdMobile.findElement(obj)) {\n");
		script.append("\t\t\t\tvSecuKpdMobile.findElement(obj).style.display = \"block\";\n");
		// Focus is looked up by id although the element was found by name. When no element has
		// that id, the error is caught and the element stays shown without focus.
		script.append("\t\t\t\tdocument.getElementById(obj).focus();\n");
		script.append("\t\t\t} else {}\n");
		script.append("\t\t} catch(e) {};\n");
		script.append("\t}\n");
		script.append("}\n");
		script.append("\n");
		script.append("vSecuKpdMobile.hide = function(obj) {\n");
		script.append("\tif(typeof obj == \"undefined\") { return; }\n");
		script.append("\tif(obj == \"\"){ return; }\n");
		script.append("\tif(typeof obj == \"object\") {  \n");
		script.append("\t\ttry { obj.style.display = \"none\"; } catch(e) {};\n");
		script.append("\t} else {\n");
		script.append("\t\ttry {\n");
		script.append("\t\t\tif(vSecuKpdMobile.findElement(obj)) {\n");
		script.append("\t\t\t\tvSecuKpdMobile.findElement(obj).style.display = \"none\";\n");
		script.append("\t\t\t}\n");
		script.append("\t\t} catch(e) {};\n");
		script.append("\t}\n");
		script.append("}\n");
		script.append("\n");
		script.append("vSecuKpdMobile.setBackColor = function(obj, formName, color) {\n");
		// setBackColor scopes the lookup to a form only when formName is given; element objects
		// are coloured directly.
		script.append("\tif(typeof obj == \"undefined\") { return; }\n");
		script.append("\tif(obj == \"\") { return; }\n");
		script.append("\tif(typeof obj == \"object\") {  \n");
		script.append("\t\ttry { obj.style.backgroundColor = color; } catch(e) {};\n");
		script.append("\t} else {\n");
		script.append("\t\ttry {\n");
		script.append("\t\t\tif(typeof(formName) != \"undefined\") {\n");
		script.append("\t\t\t\tif(vSecuKpdMobile.findElement(obj, formName)) {\n");
		script.append("\t\t\t\t\tvSecuKpdMobile.findElement(obj, formName).style.backgroundColor = color;\n");
		script.append("\t\t\t\t}\n");
		script.append("\t\t\t} else {\n");
		script.append("\t\t\t\tif(vSecuKpdMobile.findElement(obj)) {\n");
		script.append("\t\t\t\t\tvSecuKpdMobile.findElement(obj).style.backgroundColor = color;\n");
		script.append("\t\t\t\t}\n");
		script.append("\t\t\t}\n");
		script.append("\t\t} catch(e) {};\n");
		script.append("\t}\n");
		script.append("}\n");
		script.append("\n");
		script.append("vSecuKpdMobile.moveFocus = function(num, fromForm, toForm) {\n");
		script.append("\ttry {\n");
		// moveFocus advances only when the field length equals num exactly; with num 6 it moves
		// focus on the sixth character, not the seventh.
		script.append("\t\tvar len = fromForm.value.length;\n");
		script.append("\t\tif(len == num) { vSecuKpdMobile.doFocus(toForm); }\n");
		script.append("\t} catch(e) { }\n");
		script.append("}\n");
		script.append("\n");
		script.append("vSecuKpdMobile.doFocus = function(toForm) {\n");
		script.append("\tif(toForm != null && typeof toForm != \"undefined\") {\n");
		// Focus is deferred with a zero timeout so it runs after the current event has finished.
		script.append("\t\twindow.setTimeout(function(){\n");
		script.append("\t\t\ttry { toForm.focus(); } catch(e) { }\n");
		script.append("\t\t}, 0);\n");
		script.append("\t}\n");
		script.append("}\n");
		script.append("\n");
		script.append("vSecuKpdMobile.moveNextFocus = function(toForm) {\n");
		script.append("\ttry {\n");
		script.append("\t\tvSecuKpdMobile.doFocus(toForm);\n");
		script.append("\t} catch(e) { }\n");
		script.append("}\n");
		script.append("\n");
		script.append("vSecuKpdMobile.isUseYn = function(elementName, formName) {\n");
		// isUseYn reads the controlling element. For radios, the first checked radio decides,
		// counting only when its value is 'Y' and, with a form name, it belongs to that form. A
		// checkbox counts when checked and enabled, and a hidden input when its value is 'Y'.
		// Other types and errors give false, and an unchecked radio group gives undefined, which
		// tests false.
		script.append("\ttry {\n");
		script.append("\t\tvar element = vSecuKpdMobile.findElement(elementName, formName);\n");
		script.append("\t\tif(element.type.toString().toLowerCase() == 'radio') {\n");
		script.append("\t\t\tvar elements = document.getElementsByName(elementName);\n");
		script.append("\t\t\tfor(i = 0; i < elements.length; i++) {\n");
		script.append("\t\t\t\tif(elements[i].checked) {\n");
		script.append("\t\t\t\t\tif(typeof(formName) != \"undefined\") {\n");
		script.append("\t\t\t\t\t\tif(elements[i].form.name == formName && elements[i].value == 'Y') return true;\n");
		script.append("\t\t\t\t\t\telse return false;\n");
		script.append("\t\t\t\t\t} else {\n");
		script.append("\t\t\t\t\t\tif(elements[i].value == 'Y') return true;\n");
		script.append("\t\t\t\t\t\telse return false;\n");
		script.append("\t\t\t\t\t}\n");
		script.append("\t\t\t\t}\n");
		script.append("\t\t\t}\n");
		script.append("\t\t} else if(element.type.toString().toLowerCase() == 'checkbox') {\n");
		script.append("\t\t\tif(!element.disabled) return element.checked;\n");
		script.append("\t\t\telse return false;\n");
		script.append("\t\t} else if(element.type.toString().toLowerCase() == 'hidden') {\n");
		script.append("\t\t\tif(element.value == 'Y') return true;\n");
		script.append("\t\t\telse return false;\n");
		script.append("\t\t} else {\n");
		script.append("\t\t\treturn false;\n");
		script.append("\t\t}\n");
		script.append("\t} catch (e) { \n");
		script.append("\t\treturn false;\n");
		script.append("\t}\n");
		script.append("}\n");
		script.append("\n");
		script.append("vSecuKpdMobile.setUse = function(elementName, formName) {\n");
		// setUse checks the 'Y' radio and unchecks the others, limited to the named form when one
		// is given. It checks a checkbox or writes 'Y' into a hidden input; setUnuse below does
		// the reverse.
		script.append("\ttry {\n");
		script.append("\t\tvar element = vSecuKpdMobile.findElement(elementName, formName);\n");
		script.append("\t\tif(element.type.toString().toLowerCase() == 'radio') {\n");
		script.append("\t\t\tvar elements = document.getElementsByName(elementName);\n");
		script.append("\t\t\tfor(i = 0; i < elements.length; i++) {\n");
		script.append("\t\t\t\t\tif(typeof(formName) != \"undefined\") {\n");
		script.append("\t\t\t\t\t\tif(elements[i].form.name == formName && elements[i].value == 'Y') elements[i].checked = true;\n");
		script.append("\t\t\t\t\t\telse if(elements[i].form.name == formName) elements[i].checked = false;\n");
		script.append("\t\t\t\t\t} else {\n");
		script.append("\t\t\t\t\t\tif(elements[i].value == 'Y') elements[i].checked = true;\n");
		script.append("\t\t\t\t\t\telse elements[i].checked = false;\n");
		script.append("\t\t\t\t\t}\n");
		script.append("\t\t\t}\n");
		script.append("\t\t} else if(element.type.toString().toLowerCase() == 'checkbox') {\n");
		script.append("\t\t\telement.checked = true;\n");
		script.append("\t\t} else if(element.type.toString().toLowerCase() == 'hidden') {\n");
		script.append("\t\t\telement.value = 'Y';\n");
		script.append("\t\t}\n");
		script.append("\t} catch (e) { \n");
		script.append("\t\treturn false;\n");
		script.append("\t}\n");
		script.append("}\n");
		script.append("\n");
		script.append("vSecuKpdMobile.setUnuse = function(elementName, formName) {\n");
		script.append("\ttry {\n");
		script.append("\t\tvar element = vSecuKpdMobile.findElement(elementName, formName);\n");
		// For radios, setUnuse checks every option whose value is not 'Y'. In a group with several
		// such values, the last one visited stays selected.
		script.append("\t\tif(element.type.toString().toLowerCase() == 'radio') {\n");
		script.append("\t\t\tvar elements = document.getElementsByName(elementName);\n");
		script.append("\t\t\tfor(i = 0; i < elements.length; i++) {\n");
		script.append("\t\t\t\t\tif(typeof(formName) != \"undefined\") {\n");
		script.append("\t\t\t\t\t\tif(elements[i].form.name == formName && elements[i].value == 'Y') elements[i].checked = false;\n");
		script.append("\t\t\t\t\t\telse if(elements[i].form.name == formName) elements[i].checked = true;\n");
		script.append("\t\t\t\t\t} else {\n");
		script.append("\t\t\t\t\t\tif(elements[i].value == 'Y') elements[i].checked = false;\n");
		script.append("\t\t\t\t\t\telse elements[i].checked = true;\n");
		script.append("\t\t\t\t\t}\n");
		script.append("\t\t\t}\n");
		script.append("\t\t} else if(element.type.toString().toLowerCase() == 'checkbox') {\n");
		script.append("\t\t\telement.checked = false;\n");
		script.append("\t\t} else if(element.type.toString().toLowerCase() == 'hidden') {\n");
		script.append("\t\t\telement.value = 'N';\n");
		script.append("\t\t}\n");
		script.append("\t} catch (e) { \n");
		script.append("\t\treturn false;\n");
		script.append("\t}\n");
		script.append("}\n");
		script.append("\n");
		// This shared clearBackColor does nothing. clearFocusSecuKeypad calls it, so background
		// reset through this name happens only if some script reassigns it.
		script.append("vSecuKpdMobile.clearBackColor = function() {\n");
		script.append("}\n");
		script.append("vSecuKpdMobile.getBounds = function(obj, formName) {\n");
		// getBounds returns undefined for an undefined or empty argument or when no element is
		// found. Otherwise it returns an object with left, top, width and height in page
		// coordinates.
		script.append("\t\tvar locations = new Object();\n");
		script.append("\t\tif(typeof obj == \"undefined\") { return; }\n");
		script.append("\t\tif(obj == \"\") { return; }\n");
		script.append("\t\tif(typeof obj != \"object\" && obj != \"\") {  \n");
		script.append("\t\t\tobj = vSecuKpdMobile.findElement(obj, formName);\n");
		script.append("\t\t}\n");
		script.append("\t\tif (obj != null && obj != undefined) {\n");
		script.append("\t\t\tif (obj.getBoundingClientRect) { //IE, FF3 \n");
		script.append("\t\t\t\tvar rect = obj.getBoundingClientRect();\n");
		// The bounding rectangle is relative to the viewport, so the scroll offset is added:
		// rect.top 100 with scrollTop 250 gives top 350. The height gets one extra pixel.
		script.append("\t\t\t\tlocations.left = rect.left + (document.documentElement.scrollLeft || document.body.scrollLeft);\n");
		script.append("\t\t\t\tlocations.top = rect.top + (document.documentElement.scrollTop || document.body.scrollTop);\n");
		script.append("\t\t\t\tlocations.width = rect.right - rect.left;\n");
		script.append("\t\t\t\tlocations.height = rect.bottom - rect.top + 1;\n");
		script.append("\t\t\t}\n");
		script.append("\t\t\telse if (document.getBoxObjectFor) {\n");
		script.append("\t\t\t\tvar boxObjectFor = document.getBoxObjectFor(obj);\n");
		script.append("\t\t\t\tlocations.left = boxObjectFor.x;\n");
		script.append("\t\t\t\tlocations.top = boxObjectFor.y;\n");
		script.append("\t\t\t\tlocations.width = boxObjectFor.width;\n");
		script.append("\t\t\t\tlocations.height = boxObjectFor.height;\n");
		script.append("\t\t\t}\n");
		script.append("\t\t\telse {\n");
		// The last fallback sums offsetLeft and offsetTop up the offsetParent chain and pads the
		// height by 3 pixels.
		script.append("\t\t\t\tlocations.left = obj.offsetLeft;\n");
		script.append("\t\t\t\tlocations.top = obj.offsetTop;\n");
		script.append("\t\t\t\tlocations.width = obj.offsetWidth;\n");
		script.append("\t\t\t\tlocations.height = obj.offsetHeight + 3;\n");
		script.append("\n");
		script.append("\t\t\t\tvar parent = obj.offsetParent;\n");
		script.append("\t\t\t\tif (parent != obj) {\n");
		script.append("\t\t\t\t\twhile (parent) {\n");
		script.append("\t\t\t\t\t\tlocations.left += parent.offsetLeft;\n");
		script.append("\t\t\t\t\t\tlocations.top += parent.offsetTop;\n");
		script.append("\t\t\t\t\t\tparent = parent.offsetParent;\n");
		script.append("\t\t\t\t\t}\n");
		script.append("\t\t\t\t}\n");
		script.append("\n");
		script.append("\t\t\t\tvar ua = navigator.userAgent.toLowerCase();\n");
		script.append("\t\t\t\tif (ua.indexOf('opera') != -1 || (ua.indexOf('safari') != -1 && getStyle(obj, 'position') == 'absolute')) {\n");
		script.append("\t\t\t\t\tlocations.top -= document.body.offsetTop;\n");
		script.append("\t\t\t\t}\n");
		script.append("\t\t\t}\n");
		script.append("\t\t\treturn locations;\n");
		script.append("\t\t}\n");
		script.append("\t}\n");
		script.append("var vSecuKpdMobileEvent = {};\n");
		// addEvent registers a wrapper that passes args only when they are defined and non-null.
		// It uses addEventListener, or attachEvent with the 'on' prefix, and swallows any error.
		script.append("vSecuKpdMobileEvent.addEvent = function(eventName, target, func, args) {\n");
		script.append("\tvar exec = function() {\n");
		script.append("\t\tif(typeof(args) != \"undefined\" && args != null) { func(args); } \n");
		script.append("\t\telse { func(); }\n");
		script.append("\t};\n");
		script.append("\ttry {\n");
		script.append("\t\tif(target.addEventListener) {\n");
		script.append("\t\t\ttarget.addEventListener(eventName, exec, false);\n");
		script.append("\t\t} else if(target.attachEvent) {\n");
		script.append("\t\t\ttarget.attachEvent('on' + eventName, exec);\n");
		script.append("\t\t}\n");
		script.append("\t} catch(e) {}\n");
		script.append("};\n");
		script.append("\n");
		script.append("vSecuKpdMobileEvent.removeEvent = function(eventName, target, func) {\n");
		script.append("\tif(target.removeEventListener) {\n");
		script.append("\t\ttarget.removeEventListener(eventName, func, false);\n");
		script.append("\t} else if(target.detachEvent) {\n");
		script.append("\t\ttarget.detachEvent('on' + eventName, func);\n");
		script.append("\t}\n");
		script.append("};\n");
		script.append("\n");
		script.append("vSecuKpdMobileEvent.addLoadEvent = function(func, args) {\n");
		// addLoadEvent hands its work to $ with a callback, as jQuery's ready shorthand does, so $
		// must exist. A window.onload function present at registration runs first and is then
		// cleared so it does not run again.
		script.append("\tvar oldonload = window.onload;\n");
		script.append("\tvar exec = function() {\n");
		script.append("\t\tif(typeof(args) != \"undefined\" && args != null) { func(args); } \n");
		script.append("\t\telse { func(); }\n");
		script.append("\t};\n");
		script.append("\t$(function(){\n");
		script.append("\t\tif(typeof oldonload == \"function\") { \n");
		script.append("\t\t\toldonload(); window.onload = null;\n");
		script.append("\t\t}\n");
		script.append("\t\texec();\n");
		script.append("\t});\n");
		script.append("}\n");
		script.append("\n");
		script.append("vSecuKpdMobile.onKeydown = function(evt, isUse) {\n");
		// Falls back to the global event object when no event is passed. When isUse is truthy, the
		// default key action is blocked through returnValue, preventDefault or a false return.
		script.append("\tevt = (evt) ? evt : ((typeof(event) != 'undefined') ? event : null);\n");
		script.append("\tvar stopEvent = false;\n");
		script.append("\tif(evt) {\n");
		script.append("\t\tvar charCode = (evt.charCode) ? evt.charCode:((evt.keyCode) ? evt.keyCode:evt.which);\n");
		script.append("\t\tif(isUse) {\n");
		script.append("\t\t\tstopEvent = true;\n");
		script.append("\t\t}\n");
		script.append("\t\tif(stopEvent) {\n");
		script.append("\t\t\tif (evt.returnValue) {\n");
		script.append("\t\t\t\tevt.returnValue = false;\n");
		script.append("\t\t\t} else if (evt.preventDefault) {\n");
		script.append("\t\t\t\tevt.preventDefault();\n");
		script.append("\t\t\t} else {\n");
		script.append("\t\t\t\treturn false;\n");
		script.append("\t\t\t}\n");
		script.append("\t\t}\n");
		script.append("\t}\n");
		script.append("}\n\n");
		
		script.append("vSecuKpdMobile.clearFocusSecuKeypad = function(initBg) {\n");
		// Hides every keypad through hideAll, then resets background colours unless initBg is
		// passed as false.
		script.append("\tvSecuKpdMobile.hideAll();\n");
		script.append("\tif(typeof(initBg) == 'undefined' || initBg == true) { vSecuKpdMobile.clearBackColor(); }\n");
		script.append("}\n");
		script.append("\n");
		// hideAll starts as a no-op. Each getEncoderScript output wraps the current function, so
		// encoders add their hide steps in the order their scripts are emitted.
		script.append("vSecuKpdMobile.hideAll = function() { }\n");
		script.append("\n");
		// The remaining helpers are empty functions on this shared object.
		script.append("vSecuKpdMobile.getSecuKeypadHash = function(elementid) { }\n");
		script.append("\n");
		script.append("vSecuKpdMobile.isSecuKeypadUse = function(elementid) { }\n");
		script.append("\n");
		script.append("vSecuKpdMobile.hideSecuKeypad = function(elementid) { }\n");
		script.append("\n");
		script.append("vSecuKpdMobile.resetSecuKeypad = function(elementid) { }\n");
		script.append("\n");
		script.append("vSecuKpdMobile.setSecuKeypadUse = function(elementid, useyn) { }\n");
		script.append("\n");
		script.append("vSecuKpdMobile.hideAccountSecuKeypad = function() { }\n");
		script.append("\n");
		
		return script;
	}
	
	/**
	 * 보안 키패드 encoder별 보안 키패드 전용 스크립트 생성
	 * @param ske : 보안 키패드 encoder
	 */
	public static StringBuffer getEncoderScript(MSecuKeypadEncoder ske){
		// Emits an updateHideAll function on the encoder's own object, named vSecuKpdMobileEnc
		// plus the encoder id, and calls it at once. That object must already exist in the page,
		// or the assignment fails.
		StringBuffer script = new StringBuffer();
		
		script.append("vSecuKpdMobileEnc"+ske.getNsEncoder()+".updateHideAll = function() {\n");
		// oldfunc captures hideAll before it is replaced. If encoders A then B are emitted,
		// hideAll runs A's steps and then B's.
		script.append("\tvar oldfunc = vSecuKpdMobile.hideAll;\n");
		script.append("\tvar newfunc = function() {\n"); 
		if(ske.useSecuKeypadMap != null && !ske.useSecuKeypadMap.isEmpty()) {
			// For every non-null keypad in the encoder's map, hiding clears its background when in
			// use and marks it disabled. The hide() call is added only for the "M_HIDE" display
			// type.
			for(MSecuKeypad item : ske.useSecuKeypadMap.values()) {
				if(item != null) {
					script.append("\t\tif(vSecuKpdMobile"+item.getNsSecuKeypad()+".isUseSecuKeypad()) vSecuKpdMobile"+item.getNsSecuKeypad()+".clearBackColor();\n");
					script.append("\t\tvSecuKpdMobile"+item.getNsSecuKeypad()+".disabled = true;\n");
					
					if("M_HIDE".equals(ske.getSecuKeypadDisplayType())) {
						// 사용 항목이 hide인 경우 지정된 경우만 hide
						script.append("\t\tvSecuKpdMobile"+item.getNsSecuKeypad()+".hide();\n");
					}
				}
			}
		}
		script.append("\t}\n");
		// If the shared script did not define hideAll as a function, the new function stands alone
		// instead of chaining.
		script.append("\tif(typeof(vSecuKpdMobile.hideAll) == \"function\"){\n");
		script.append("\t\tvSecuKpdMobile.hideAll = function() {\n");
		script.append("\t\t\toldfunc();\n");
		script.append("\t\t\tnewfunc();\n");
		script.append("\t\t}\n");
		script.append("\t} else {\n");
		script.append("\t\tvSecuKpdMobile.hideAll = function() {\n");
		script.append("\t\t\tnewfunc();\n");
		script.append("\t\t}\n");
		script.append("\t}\n");
		script.append("}\n");
		script.append("vSecuKpdMobileEnc"+ske.getNsEncoder()+".updateHideAll();\n");
		
		script.append("vSecuKpdMobileEvent.addLoadEvent(function(){\n");
		// When the page is ready, the encoder's keypad container starts hidden for "M_HIDE" and
		// shown for any other display type.
		if("M_HIDE".equals(ske.getSecuKeypadDisplayType())) {
			script.append("\tvSecuKpdMobile.hide(vSecuKpdMobileEnc"+ske.getNsEncoder()+"._secukpddiv);\n");
		}
		else {
			script.append("\tvSecuKpdMobile.show(vSecuKpdMobileEnc"+ske.getNsEncoder()+"._secukpddiv);\n");
		}
		script.append("});\n");
		
		return script;
	}
	
	/**
	 * 보안 키패드 display 설정 스크립트 반환
	 */
	protected final StringBuffer getDisplayScript() {
		// Produces script only for the "M_HIDE" display type; for any other type, the buffer stays
		// empty.
		StringBuffer script = new StringBuffer("");
		
		if("M_HIDE".equals(this.encoder.getSecuKeypadDisplayType())) {
			// The first line hides this encoder's container; the loop then re-shows containers of
			// keypads that report being in use.
			script.append("\t\tvSecuKpdMobile.hide(vSecuKpdMobileEnc"+this.encoder.getNsEncoder()+"._secukpddiv);\n");
			int cnt = 0;
			if(this.encoder.useSecuKeypadMap != null && !this.encoder.useSecuKeypadMap.isEmpty()) {
				for(MSecuKeypad item : this.encoder.useSecuKeypadMap.values()) {
					if(item != null) {
						script.append("\tif(vSecuKpdMobile"+item.getNsSecuKeypad()+".isUseSecuKeypad()) {\n");
						// cnt counts non-null keypads in the map's iteration order. The first gets
						// an empty if block, and only the second and later ones show their
						// encoder's container. With keypads A, B and C, only B or C can re-show a
						// div.
						if(cnt > 0) {
							script.append("\t\tvSecuKpdMobile.show(vSecuKpdMobileEnc"+item.getNsEncoder()+"._secukpddiv);\n");
						}
						script.append("\t}\n");
						cnt++;
					}
				}
			}
		}
		
		return script;
	}
	
	/**
	 * 보안 키패드 reset 설정 스크립트 반환
	 */
	protected final StringBuffer getResetScript(){
		// For every non-null keypad of the encoder, emits a hide call, then clears its background
		// colour only when that keypad reports being in use. A null or empty map gives an empty
		// buffer.
		StringBuffer script = new StringBuffer("");
		if(this.encoder.useSecuKeypadMap != null && !this.encoder.useSecuKeypadMap.isEmpty()) {
			for(MSecuKeypad item : this.encoder.useSecuKeypadMap.values()) {
				if(item != null) {
					script.append("\t\tvSecuKpdMobile"+item.getNsSecuKeypad()+".hide();\n");
					script.append("\t\tif(vSecuKpdMobile"+item.getNsSecuKeypad()+".isUseSecuKeypad()) { vSecuKpdMobile"+item.getNsSecuKeypad()+".clearBackColor(); }\n");
				}
			}
		}
		
		return script;
	}
}
