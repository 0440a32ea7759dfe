/*
 * Holds the settings of one secure keypad and builds the browser JavaScript and HTML that drive
 * it. Callers fill it through setters: form and input names, the maximum input lengths, focus
 * targets, the use on/off control, image paths, theme, language and position. Subclasses supply
 * the key hash, the scripts, the hidden inputs, the map and key reloading. setRandomKey stores the
 * key, then calls setRandom, then reload, in that order. The static and protected builders read
 * the shared SecuKeypadEncoder, walking its useSecuKeypadMap to write one line per keypad, named
 * by each keypad's getNsSecuKeypad suffix. The text from getSecuKeypadScript defines the vSecuKpd
 * and vSecuKpdEvent objects that the encoder script and the per-keypad scripts call, so it has to
 * reach the page before them.
 */
package com.teltara.solution.secukeypad.pcweb.keypad;

import com.teltara.solution.secukeypad.pcweb.SecuKeypadEncoder;
import com.teltara.solution.secukeypad.pcweb.crypto.CipherBase;
import com.teltara.solution.secukeypad.pcweb.web.theme.SecuKeypadTheme;

/**
 * <p>Description: 보안키패드 추상 Class</p>
 * 보안키패드 추상 Class 에서 구현할 기본 Method
 * Random Key(암호화 처리시 키값), Naming Session, Encode Parameter, Form Name, Secure Input Form, Next Input Form 등
 * 글자판 Type, Theme 등의 설정
 *
 */
public abstract class SecuKeypad {

	// 보안키패드 형태 설정
    private int secuKeypadType = -1;

    /**
     * Starts at -1 but the constructor always replaces it with a value drawn from
     * CipherBase.nextSequence, so -1 is only seen before construction ends.
     */
    private int sequence = -1;

    /**
     * Shared encoder that owns the page-level settings: display type, language, help division and
     * the map of keypads in use. getKeypadGuide, buildShowScript and buildHideAllScript call it
     * without a null check, so setSecuKeypadEncoder must run before any of them.
     */
    protected SecuKeypadEncoder encoder = null;
	
	// 키값 초기화를 위한 랜덤 Session
	protected String randomKey = null;
	
	// 보안키패드 Naming Client Session Value
	protected String nsSession = null;
	
	// 보안키패드 Naming Session Value
	protected String nsSecuKeypad = null;
	
	// 보안키패드 Naming Attach Value
	protected String nsEncoder = null;
	
	// 보안키패드에서 암호화 처리시 사용할 Form Name
   	protected String formName = null;
   	
    //보안키패드가 평문으로 전달할 Input Name
    protected String[] inputForm = null;
    
    // 보안키패드가 전달할 Input Name에 대한 최대 입력 문자수
    protected String[] inputLength = null;
	
	// 보안키패드 입력 완료 후 다음 위치에 Focus가 이동할 Input Name
	protected String nextInput = "";

    // 보안키패드의 사용 유무 선택을 할 Input Name
    protected String inputName = null;   
    
    // 보안키패드 사용 유무 적용 컨트롤 Type (Radio, Checkbox, Hidden 지원)
    protected String inputType = null;

    /**
     * Switched together with onPath and offPath by setInputUseYNToogle, and false until that
     * method is called.
     */
    protected boolean inputUseYNActive = false;
    
    // 보안키패드 사용 유무 선택 컨트롤에 Event 처리시 형제 컨트롤 관계가 존재할 경우 연계 활성화될 Input Name
    protected String inputToggle = "";
    
    // 보안키패드 사용 유무에 따른 이미지 전환시 보안키패드 Enabled 이미지 경로
	protected String onPath = null;
	
	// 보안키패드 사용 유무에 따른 이미지 전환시 보안키패드 Disabled 이미지 경로
	protected String offPath = null;
	
    // 보안키패드가 전달할 Input Name에 대한 유효성 검사를 위한 Check Function
    protected String checkFunction = null;
	
	// 이미지 경로(Menu Path) 설정, 기본 구현 위치 경로가 있으나 경로에 따라 재구현
	private String imagePath = "/yhdb/secukeypad/web/images";	
	
	// 보안키패드 Theme 정보
	protected SecuKeypadTheme secuKeypadTheme = null;
	
	// 보안키패드 언어 (KO, EN)
	private String langType = "KO";

    /**
     * Left offset kept exactly as the caller passed it, with no parsing or units added, and null
     * until setSecuKeypadLeftPos is called.
     */
    private String leftPos = null;
    
    /**
     * Top offset stored the same way as leftPos, as a raw string that stays null until set.
     */
    private String topPos = null;
    
    /**
     * Background image width kept as a raw string, null until set.
     */
    private String bgImageWidth = null;
    
    /**
     * Background image height kept as a raw string, null until set.
     */
    private String bgImageHeight = null;

    // 다음 입력컨트롤 focus 대상 Name
    protected String nextFocusName = null;

    /**
     * License flag that is false by default and changes only through setIsValidLicense.
     */
    private boolean isValidLicense = false;


    /**
	* 보안키패드 생성자. Sequence 값을 양수로 초기화하고 입력 최대 길이를 기본값으로 설정한다.
	*/    
	protected SecuKeypad() {
        // Calls the Object constructor, and then each instance draws its own sequence number
        // before any setter runs.
        super();
        // The local variable shadows the sequence field, and only the final line writes the result
        // to the field.
        int sequence = 0;
        sequence = CipherBase.nextSequence();
        // A negative value is negated, so -37 from CipherBase becomes 37, while 0 and positive
        // values pass through as they are.
        if ( sequence < 0 ) sequence = sequence * -1;
        this.sequence = sequence;
        // The default gives eleven input slots, each with a length of "0", and it stays until
        // setInputLength replaces the whole array.
        this.inputLength = new String[] {"0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};
    }
    
    /**
	 * 보안키패드 엔코더설정.
	 */
	public void setSecuKeypadEncoder( SecuKeypadEncoder encoder ) {
		// Stores the reference with no null check, and the script builders that read encoder
		// depend on it.
		this.encoder = encoder;
    }
	
	/**
	 * 보안키패드 형태 설정
	 * 
	 * @param secuKeypadType
	 *            글자판 형태
	 */
	public void setSecuKeypadType( int secuKeypadType ) {
		// Stored as given, without a range check, and left at -1 if this is never called.
		this.secuKeypadType = secuKeypadType;
	}

	/**
	 * 보안키패드 형태 반환
	 * @return
	 */
	public int getSecuKeypadType() {
		return this.secuKeypadType;
	}

	/**
	 * Replaces the number drawn in the constructor, and unlike the constructor it does not change
	 * the sign of a negative value.
	 */
	public void setSequence( int sequence ) {
		this.sequence = sequence;
	}

	public int getSequence() {
		return this.sequence;
	}

	/**
	 * 보안키패드 평문 전달 Form Name 설정 동일 Input Name 이 존재시 구분을 위해 사용한다.
	 * 
	 * @param formName
	 *            평문 전달 Form Name
	 */
	public void setFormName( String formName ) {
		// The same input name can appear in more than one form, and the generated script passes
		// this name to vSecuKpd.findElement to pick the right element.
		this.formName = formName;
	}
	
	/**
	 * 보안키패드 입력 대상 Form Name 설정
	 * 
	 * @param inputName
	 *            입력 대상 Form Name
	 */
	public void setInputForm( String[] inputName ) {
		// The caller's array reference is kept as it is, so later changes to that array show
		// through here.
		this.inputForm = inputName;
	} 

    public void setInputImgForm( String[] inputName ) {
    }

	/**
	 * 보안키패드 입력 대상 Form 최대 입력 길이
	 * 
	 * @param inputLength
	 *            입력 대상 Form 최대 값 길이
	 */
	public void setInputLength( String[] inputLength ) {
		// Replaces the whole eleven-slot default array, with no check that its length matches
		// inputForm.
		this.inputLength = inputLength;
	}

	/**
	 * 보안키패드 입력 완료 후 다음 입력 Form Name 설정
	 * 
	 * @param nextName
	 *            다음 입력 포커스 Form Name
	 */
	public void setNextInput( String nextName ) {
		// Defaults to the empty string, not null, when no next input is set.
		this.nextInput = nextName;
	}

    /**
     * 글자판 사용유무 스위칭 대상 InputForm(radio button) 설정
     *
     * @param inputName
     *            글자판 Display Name
     */
    public void setInputUseYN( String type, String inputName ) {
        // Sets the control type and the control name together, and both are needed before the
        // generated script can look up the use on/off control.
        this.inputType = type;
        this.inputName = inputName;    	
    }
    

    /**
     * Changes only the control type and leaves any inputName set earlier as it was.
     */
    public void setInputUseYN( String type ) {
        this.inputType = type;
    }
  
    
    public void setInputUseYN( String type, String inputName,  String keyValue ) {
        this.inputType = type;
        this.inputName = inputName;        
    }

    /**
     * 글자판 사용유무 Toggle 컨트롤 설정
     *
     * @param toogleInput
     *            연계 활성화될 Input Name
     */
    public void setInputToggle( String toogleInput ) {
        // Defaults to the empty string when no toggle partner is set.
        this.inputToggle = toogleInput;
    }

    /**
     * 글자판 사용유무에 따라 이미지 변경기능 유무 및 이미지 경로 설정
     * @param active : 글자판 사용유무에 따라 이미지 변경기능 유무 설정
     * @param onPath : 글자판 사용시 이미지 경로
     * @param offPath : 글자판 미사용시 이미지 경로
     */
    public void setInputUseYNToogle( boolean active, String onPath, String offPath ) {
        // All three values are assigned together, so a call with active false also overwrites both
        // image paths.
        this.inputUseYNActive = active;
    	this.onPath = onPath;
        this.offPath = offPath;    	
    }
    
    /**
     * 글자판 팝업시 키패드가 전달할 Input Name에 대한 유효성 검사 함수
     *
     * @param function
     *            유효성 검사 함수명
     */
    public void setCheckFunction( String function ) {
        // Stores only a function name as text, so any check runs in the page rather than in Java.
        this.checkFunction = function;
    }
    
    /**
	 * 이미지 경로(Menu Path) 설정 
	 *  
	 * @param imagePath 
	 */
	public void setImagePath( String imagePath ) {
		// Accepts null or "", and getImagePath then returns the built-in path, so
		// setImagePath(null) puts the default back.
		this.imagePath = imagePath;
	}
	
	/**
	 * 이미지 경로(Menu Path) 반환
	 */
	public String getImagePath() {
		// A null or empty value falls back to the same literal that the field starts with, and any
		// other value is returned unchanged.
		if ((this.imagePath == null) || ("".equals(this.imagePath))) {
			return "/yhdb/secukeypad/web/images";
		}
		return this.imagePath; 
	}
    
    /**
     * 보안키패드 Theme 설정
     * @param secuKeypadTheme
     */
    public void setSecuKeypadTheme( SecuKeypadTheme secuKeypadTheme ) {
        this.secuKeypadTheme = secuKeypadTheme;
    }
    
    /**
     * 보안키패드 Theme 반환
     */
    public SecuKeypadTheme getSecuKeypadTheme() {
        return secuKeypadTheme;
    }
    
    /**
     * 보안키패드 언어 설정
     * @param langType 언어(기본:KO) KO(한글), EN(영문)
     */
    public void setSecuKeypadLangType( String langType ) {
    	// Any value other than the exact string "EN" resets the field to "KO", so "en", "EN " or
    	// null all give Korean.
    	this.langType = "KO";
    	if("EN".equals(langType)) {
    		this.langType = "EN";
    	}
    }
    
    /**
     * 암호화 처리시 키값으로 사용할 Random Key 설정. Random Key 설정시 실제 보안키패드의 Key 초기화까지 진행된다.
     * @param randomKey Random Value
     */
    public void setRandomKey( String randomKey ) {
        // The key is saved first, so getRandomKey already returns it while the subclass works with
        // it.
        this.randomKey = randomKey;
        // The subclass gets the key through setRandom before reload, because reload re-initialises
        // the keypad with the key that has just been installed.
        setRandom( randomKey );  // 암호화를 위한 랜덤키값 설정
        reload();
    }
    
    /**
     * 암호화 처리시 키값으로 사용할 Random Key 반환.
     */
    public String getRandomKey() {
        return randomKey;
    }       
    
    /**
     * 보안키패드 Session 공간명 설정
     * 
     * @param nsSession
     *            보안키패드 Session 공간명
     */
    public void setNsSession( String nsSession ) {
        this.nsSession = nsSession;
    }
    
    /**
     * 보안키패드 Session 공간명 반환
     * 
     */
    public String getNsSession() {
    	return this.nsSession;
    }
    
    /**
     * 보안키패드 암호화 접미어 설정.
     * 
     * @param nsEncoder
     *            보안키패드 암호화 접미어
     */
    public void setNsEncoder( String nsEncoder ) {
        this.nsEncoder = nsEncoder;
    }
    
    /**
     * 보안키패드 암호화 접미어반환.
     */
    public String getNsEncoder() {
        return this.nsEncoder;
    } 
    
    /**
     * 보안키패드 Naming명 반환
     */
    public String getNsSecuKeypad() {
        return this.nsSecuKeypad;
    }
    
    /**
     * 보안키패드 Hash String 조회. 보안키패드 객체의 Hash String 을 조회한다.
     * 
     * @return String
     */
    public String getHashString() {
       	// Passes straight through to the subclass's getKeyHashString, so each keypad type decides
       	// its own hash text.
       	return getKeyHashString();
    }
    
    /**
     * 보안키패드 사용유무컨트롤 type 반환
     */
    public String getInputUseYNType() {
        return this.inputType;
    } 
    

    /**
     * 보안키패드 출력 Left위치 설정
     */
    public void setSecuKeypadLeftPos( String pos ) {
        this.leftPos = pos;
    } 
    
    /**
     * 보안키패드 출력 Left위치 반환
     */
    public String getSecuKeypadLeftPos() {
        return leftPos;
    }         
    
    /**
     * 보안키패드 출력 TOP위치 반환
     */
    public String getSecuKeypadTopPos() {
        return this.topPos;
    } 
    
    /**
     * 보안키패드 출력 Top위치 설정
     */
    public void setSecuKeypadTopPos( String pos ) {
        this.topPos = pos;
    } 
    
    /**
     * 보안키패드 배경 이미지 폭 설정    
     */
    public void setSecuKeypadBgImageWidth( String bgImageWidth ) {
        this.bgImageWidth = bgImageWidth;
    } 
    
    /**
     * 보안키패드 배경 이미지 폭 반환
     */
    public String getSecuKeypadBgImageWidth() {
        return this.bgImageWidth;
    } 

    /**
     * 보안키패드 배경 이미지 높이 설정
     */
    public void setSecuKeypadBgImageHeight( String bgImageHeight ) {
        this.bgImageHeight = bgImageHeight;
    } 
    
    /**
     * 보안키패드 배경 이미지 높이 반환    
     */
    public String getSecuKeypadBgImageHeight() {
        return this.bgImageHeight;
    } 
    
    public void setSecuKeypadNextFocusName(String nextFocusName) {
    	// Stored as given, with no check that an element of that name exists in the page.
    	this.nextFocusName = nextFocusName;
    }

    public boolean getIsValidLicense() {
    	return this.isValidLicense;
    }
    
    public void setIsValidLicense(boolean isValidLicense) {
    	this.isValidLicense = isValidLicense;
    }       
    

    
    
    /**
     * Returns an empty buffer when the encoder's help division name is null or empty, and
     * otherwise a one-cell table that links to the usage guide image.
     */
    public StringBuffer getKeypadGuide() {

        StringBuffer KeypadGuideBuffer = new StringBuffer( "" );

        if (encoder.getHelpDivisionName() == null || encoder.getHelpDivisionName().equals("") ) {
        	//아무것도 작업안함 
        }else {
        	
            String SecuKeypad_guide_name = "";
            String alttag = "";
            // Chooses by the encoder's language, not by this keypad's langType, and only an exact
            // "KO" gives the Korean image and alt text, while every other value gives the English
            // ones.
            if ( "KO".equals(encoder.getSecuKeypadLangType()) ) {
            	alttag = "이용방법 안내";
            	SecuKeypad_guide_name = "keypad_guide.gif";
            }else {
            	alttag = "HOW-TO-GUIDE";
            	SecuKeypad_guide_name = "keypad_guide_EN.gif";    	
            }
            KeypadGuideBuffer.append("<table cellspacing='0' cellpadding='0' width='153'>\n");
            KeypadGuideBuffer.append(" <tr align='center'>\n");
            // The image path is written into the markup as a literal, and clicking the link calls
            // goSecuKeypadInfo() in the page.
            KeypadGuideBuffer.append("	<td> <a href='javascript:goSecuKeypadInfo()'><img src='/yhdb/secukeypad/web/images/"+SecuKeypad_guide_name+"' alt='" + alttag + "' /></a> </td>\n");
            KeypadGuideBuffer.append(" </tr>\n");
            KeypadGuideBuffer.append("</table>\n");
        }


    	return KeypadGuideBuffer;
    };       
    
    /**
     * hex 디코딩(h2b), UTF-8 디코딩(u8d) 공용 Script를 생성하여 반환.
     * 
     * @return SecuKeypadMasterScriptBuffer
     */    
    public static StringBuffer getTopScript(boolean useAjax) {

        // The useAjax flag does not change the output, so both calls return the same two helper
        // functions.
        StringBuffer keypadScriptBuffer = new StringBuffer();
        // h2b reads the string two characters at a time, looks each one up in the lowercase hex
        // digit list and joins the high and low nibble into one character, so "4b" gives (4<<4)|11
        // = 75.
        keypadScriptBuffer.append( "function h2b(d){var ht=\"0123456789abcdef\";var rs=new Array();var j=0;for(var i=0;i<d.length;i+=2){var ch1=ht.indexOf(d.charAt(i));var ch2=ht.indexOf(d.charAt(i+1));var b1=(ch1<<4)|ch2;rs[j++]=String.fromCharCode(b1);}return rs.join('');}\n");
        // u8d turns UTF-8 byte characters into text. A code below 128 is one character, a lead
        // code from 192 to 223 takes two bytes, and any other code takes three. For example, 0xC3
        // 0xA9 gives ((0xC3&31)<<6)|(0xA9&63) = 192+41 = 233.
        keypadScriptBuffer.append( "function u8d(utftext){var string=\"\";var i=0;var c=c1=c2=0;while(i<utftext.length){c=utftext.charCodeAt(i);if(c<128){string+=String.fromCharCode(c);i++;}else if((c>191)&&(c<224)){c2=utftext.charCodeAt(i+1);string+=String.fromCharCode(((c&31)<<6)|(c2&63));i+=2;}else{c2=utftext.charCodeAt(i+1);c3=utftext.charCodeAt(i+2);string+=String.fromCharCode(((c&15)<<12)|((c2&63)<<6)|(c3&63));i+=3;}}return string;}\n");
        return keypadScriptBuffer;
    }

	/**
     * 보안키패드 공용 Script를 생성하여 반환.
	 * 
	 * @return SecuKeypadCommScriptBuffer
	 */
    public static StringBuffer getSecuKeypadScript( SecuKeypadEncoder encoder ) {
    	// Every line here is a fixed literal, so the output is the same whatever encoder is passed
    	// in.
    	StringBuffer keypadScriptBuffer = new StringBuffer();

        // vSecuKpd is declared with var, so emitting this script a second time replaces the object
        // and drops any functions added to it since.
        keypadScriptBuffer.append( "var vSecuKpd = {};\n");
        // When formName is given, it returns the element with that name whose form has that name,
        // otherwise the first element with the name, and null when there is none or the lookup
        // throws. Without formName it tries the first element by name, then an element by id.
        keypadScriptBuffer.append( "vSecuKpd.findElement = function(elemName, formName) {\n");
        keypadScriptBuffer.append( "	if(typeof(formName) != \"undefined\") {\n");
        keypadScriptBuffer.append( "		try {\n");
        keypadScriptBuffer.append( "			var elements = document.getElementsByName(elemName);\n");
        keypadScriptBuffer.append( "			if(elements.length > 0) {\n");
        keypadScriptBuffer.append( "				for(i = 0; i < elements.length; i++) {\n");
        keypadScriptBuffer.append( "					if(elements[i].form.name == formName) return elements[i];\n");
        keypadScriptBuffer.append( "				}\n");
        keypadScriptBuffer.append( "				return elements[0];\n");
        keypadScriptBuffer.append( "			}\n");
        keypadScriptBuffer.append( "			return null;\n");
        keypadScriptBuffer.append( "		} catch(e) {\n");
        keypadScriptBuffer.append( "			return null;\n");
        keypadScriptBuffer.append( "		}\n");
        keypadScriptBuffer.append( "	}\n");
        keypadScriptBuffer.append("	if(document.getElementsByName(elemName)[0]){ return document.getElementsByName(elemName)[0]; }\n");
        keypadScriptBuffer.append("	else if(document.getElementById(elemName)){ return document.getElementById(elemName); }\n");
        keypadScriptBuffer.append("	else return null;\n");
        keypadScriptBuffer.append( "}\n");
        keypadScriptBuffer.append( "\n");  
        
        keypadScriptBuffer.append( "vSecuKpd.isFF = function() {\n");
        // Returns true only for a user agent that starts with Mozilla, has appName Netscape, has
        // no Navigator token and does contain Firefox.
        keypadScriptBuffer.append( "	return (navigator.userAgent.indexOf('Mozilla') == 0) && (navigator.appName == 'Netscape') && (navigator.userAgent.indexOf('Navigator') > -1) == false && (navigator.userAgent.lastIndexOf('Firefox') > -1);\n");
        keypadScriptBuffer.append( "};\n");
        keypadScriptBuffer.append( "\n");
        
        // Works like h2b, and because hexCase is fixed at 0 it always uses the lowercase digit
        // table.
        keypadScriptBuffer.append( "vSecuKpd.hex2bin = function(data) {\n");
        keypadScriptBuffer.append( "	var hexCase = 0;  \n");
        keypadScriptBuffer.append( "	var hexTab = hexCase ? \"0123456789ABCDEF\" : \"0123456789abcdef\";\n");
        keypadScriptBuffer.append( "	var byte1;\n");
        keypadScriptBuffer.append( "	var ch1, ch2;\n");
        keypadScriptBuffer.append( "	var result = new Array();\n");
        keypadScriptBuffer.append( "	var j = 0;\n");
        keypadScriptBuffer.append( "\n");
        keypadScriptBuffer.append( "	for (var i = 0; i < data.length; i += 2) {\n");
        keypadScriptBuffer.append( "		ch1 = hexTab.indexOf(data.charAt(i));\n");
        keypadScriptBuffer.append( "		ch2 = hexTab.indexOf(data.charAt(i + 1));\n");
        keypadScriptBuffer.append( "		byte1 = (ch1 << 4) | ch2;\n");
        keypadScriptBuffer.append( "		result[j++] = String.fromCharCode(byte1);\n");
        keypadScriptBuffer.append( "	}\n");
        keypadScriptBuffer.append( "\n");
        keypadScriptBuffer.append( "	return result.join('');\n");
        keypadScriptBuffer.append( "}\n");
        keypadScriptBuffer.append( "\n");

        // Accepts either an element or a name string and ignores undefined or "". For a string it
        // also focuses the element found by id, and any error in that step is caught and ignored.
        keypadScriptBuffer.append( "vSecuKpd.show = function(obj) {\n");
        keypadScriptBuffer.append( "	if(typeof obj == \"undefined\") { return; }\n");
        keypadScriptBuffer.append( "	if(obj == \"\") { return; }\n");
        keypadScriptBuffer.append( "	if(typeof obj == \"object\") {  \n");
        keypadScriptBuffer.append( "		try { obj.style.display = \"block\"; } catch(e) {};\n");
        keypadScriptBuffer.append( "	} else {\n");
        keypadScriptBuffer.append( "		try {\n");
        keypadScriptBuffer.append( "			if(vSecuKpd.findElement(obj)) {\n");
        keypadScriptBuffer.append( "				vSecuKpd.findElement(obj).style.display = \"block\";\n");
        keypadScriptBuffer.append( "				document.getElementById(obj).focus();\n");
        keypadScriptBuffer.append( "			} else {}\n");
        keypadScriptBuffer.append( "		} catch(e) {};\n");
        keypadScriptBuffer.append( "	}\n");
        keypadScriptBuffer.append( "}\n");
        keypadScriptBuffer.append( "\n");
        
        // Mirrors show: it sets display to none on an element or on a named element found by
        // findElement, without moving the focus.
        keypadScriptBuffer.append( "vSecuKpd.hide = function(obj) {\n");
        keypadScriptBuffer.append( "	if(typeof obj == \"undefined\") { return; }\n");
        keypadScriptBuffer.append( "	if(obj == \"\"){ return; }\n");
        keypadScriptBuffer.append( "	if(typeof obj == \"object\") {  \n");
        keypadScriptBuffer.append( "		try { obj.style.display = \"none\"; } catch(e) {};\n");
        keypadScriptBuffer.append( "	} else {\n");
        keypadScriptBuffer.append( "		try {\n");
        keypadScriptBuffer.append( "			if(vSecuKpd.findElement(obj)) {\n");
        keypadScriptBuffer.append( "				vSecuKpd.findElement(obj).style.display = \"none\";\n");
        keypadScriptBuffer.append( "			}\n");
        keypadScriptBuffer.append( "		} catch(e) {};\n");
        keypadScriptBuffer.append( "	}\n");
        keypadScriptBuffer.append( "}\n");
        keypadScriptBuffer.append( "\n");
        
        // With a string and a formName it narrows the lookup to that form, and an element object
        // is coloured directly with formName ignored.
        keypadScriptBuffer.append( "vSecuKpd.setBackColor = function(obj, formName, color) {\n");
        keypadScriptBuffer.append( "	if(typeof obj == \"undefined\") { return; }\n");
        keypadScriptBuffer.append( "	if(obj == \"\") { return; }\n");
        keypadScriptBuffer.append( "	if(typeof obj == \"object\") {  \n");
        keypadScriptBuffer.append( "		try { obj.style.backgroundColor = color; } catch(e) {};\n");
        keypadScriptBuffer.append( "	} else {\n");
        keypadScriptBuffer.append( "		try {\n");
        keypadScriptBuffer.append( "			if(typeof(formName) != \"undefined\") {\n");
        keypadScriptBuffer.append( "				if(vSecuKpd.findElement(obj, formName)) {\n");
        keypadScriptBuffer.append( "					vSecuKpd.findElement(obj, formName).style.backgroundColor = color;\n");
        keypadScriptBuffer.append( "				}\n");
        keypadScriptBuffer.append( "			} else {\n");
        keypadScriptBuffer.append( "				if(vSecuKpd.findElement(obj)) {\n");
        keypadScriptBuffer.append( "					vSecuKpd.findElement(obj).style.backgroundColor = color;\n");
        keypadScriptBuffer.append( "				}\n");
        keypadScriptBuffer.append( "			}\n");
        keypadScriptBuffer.append( "		} catch(e) {};\n");
        keypadScriptBuffer.append( "	}\n");
        keypadScriptBuffer.append( "}\n");
        keypadScriptBuffer.append( "\n"); 
        
        // Moves the focus only when the length of the typed value equals num exactly. With num 6,
        // the sixth character triggers the move, and a longer value does not.
        keypadScriptBuffer.append( "vSecuKpd.moveFocus = function(num, fromForm, toForm) {\n");
        keypadScriptBuffer.append( "	try {\n");
        keypadScriptBuffer.append( "		var len = fromForm.value.length;\n");
        keypadScriptBuffer.append( "		if(len == num) { vSecuKpd.doFocus(toForm); }\n");
        keypadScriptBuffer.append( "	} catch(e) { }\n");
        keypadScriptBuffer.append( "}\n");
        keypadScriptBuffer.append( "\n"); 
        
        // The focus call is put on a zero-delay timer so it runs after the current event handler
        // has finished, and a null or undefined target is skipped.
        keypadScriptBuffer.append( "vSecuKpd.doFocus = function(toForm) {\n");
        keypadScriptBuffer.append( "	if(toForm != null && typeof toForm != \"undefined\") {\n");
        keypadScriptBuffer.append( "		window.setTimeout(function(){\n");
        keypadScriptBuffer.append( "			try { toForm.focus(); } catch(e) { }\n");
        keypadScriptBuffer.append( "		}, 0);\n");
        keypadScriptBuffer.append( "	}\n");
        keypadScriptBuffer.append( "}\n");
        keypadScriptBuffer.append( "\n");

        // A thin wrapper over doFocus with no length check, so the focus always moves to toForm.
        keypadScriptBuffer.append( "vSecuKpd.moveNextFocus = function(toForm) {\n");
        keypadScriptBuffer.append( "	try {\n");
        keypadScriptBuffer.append( "		vSecuKpd.doFocus(toForm);\n");
        keypadScriptBuffer.append( "	} catch(e) { }\n");
        keypadScriptBuffer.append( "}\n");
        keypadScriptBuffer.append( "\n");  
        
        // For a radio group it looks at the first checked radio with that name in the whole
        // document. When formName is given it returns false if that radio is in another form. It
        // returns undefined when no radio is checked. A checkbox counts as in use only when
        // enabled and checked, a hidden input when its value is 'Y', and any other type or any
        // error gives false.
        keypadScriptBuffer.append( "vSecuKpd.isUseYn = function(elementName, formName) {\n");
    	keypadScriptBuffer.append( "	try {\n");
        keypadScriptBuffer.append( "		var element = vSecuKpd.findElement(elementName, formName);\n");
        keypadScriptBuffer.append( "		if(element.type.toString().toLowerCase() == 'radio') {\n");
        keypadScriptBuffer.append( "			var elements = document.getElementsByName(elementName);\n");
        keypadScriptBuffer.append( "			for(i = 0; i < elements.length; i++) {\n");      
        keypadScriptBuffer.append( "				if(elements[i].checked) {\n");
        keypadScriptBuffer.append( "					if(typeof(formName) != \"undefined\") {\n");
        keypadScriptBuffer.append( "						if(elements[i].form.name == formName && elements[i].value == 'Y') return true;\n");
        keypadScriptBuffer.append( "						else return false;\n");
        keypadScriptBuffer.append( "					} else {\n");
        keypadScriptBuffer.append( "						if(elements[i].value == 'Y') return true;\n");
        keypadScriptBuffer.append( "						else return false;\n");
        keypadScriptBuffer.append( "					}\n");
        keypadScriptBuffer.append( "				}\n");
        keypadScriptBuffer.append( "			}\n");
        keypadScriptBuffer.append( "		} else if(element.type.toString().toLowerCase() == 'checkbox') {\n");
        keypadScriptBuffer.append( "			if(!element.disabled) return element.checked;\n");
        keypadScriptBuffer.append( "			else return false;\n");
        keypadScriptBuffer.append( "		} else if(element.type.toString().toLowerCase() == 'hidden') {\n");
        keypadScriptBuffer.append( "			if(element.value == 'Y') return true;\n");
        keypadScriptBuffer.append( "			else return false;\n");
        keypadScriptBuffer.append( "		} else {\n");
        keypadScriptBuffer.append( "			return false;\n");
        keypadScriptBuffer.append( "		}\n");
        keypadScriptBuffer.append( "	} catch (e) { \n");
        keypadScriptBuffer.append( "		return false;\n");
        keypadScriptBuffer.append( "	}\n");
        keypadScriptBuffer.append( "}\n");
        keypadScriptBuffer.append( "\n");
        
    	// Checks the radio whose value is 'Y' and unchecks the others, only inside formName's form
    	// when it is given. A checkbox is checked and a hidden input is set to 'Y', and errors are
    	// caught with no other effect.
    	keypadScriptBuffer.append( "vSecuKpd.setUse = function(elementName, formName) {\n");
        keypadScriptBuffer.append( "	try {\n");
        keypadScriptBuffer.append( "		var element = vSecuKpd.findElement(elementName, formName);\n");
        keypadScriptBuffer.append( "		if(element.type.toString().toLowerCase() == 'radio') {\n");
        keypadScriptBuffer.append( "			var elements = document.getElementsByName(elementName);\n");
        keypadScriptBuffer.append( "			for(i = 0; i < elements.length; i++) {\n");      
        keypadScriptBuffer.append( "					if(typeof(formName) != \"undefined\") {\n");
        keypadScriptBuffer.append( "						if(elements[i].form.name == formName && elements[i].value == 'Y') elements[i].checked = true;\n");
        keypadScriptBuffer.append( "						else if(elements[i].form.name == formName) elements[i].checked = false;\n");
        keypadScriptBuffer.append( "					} else {\n");
        keypadScriptBuffer.append( "						if(elements[i].value == 'Y') elements[i].checked = true;\n");
        keypadScriptBuffer.append( "						else elements[i].checked = false;\n");
        keypadScriptBuffer.append( "					}\n");
        keypadScriptBuffer.append( "			}\n");
        keypadScriptBuffer.append( "		} else if(element.type.toString().toLowerCase() == 'checkbox') {\n");
        keypadScriptBuffer.append( "			element.checked = true;\n");
        keypadScriptBuffer.append( "		} else if(element.type.toString().toLowerCase() == 'hidden') {\n");
        keypadScriptBuffer.append( "			element.value = 'Y';\n");
        keypadScriptBuffer.append( "		}\n");
        keypadScriptBuffer.append( "	} catch (e) { \n");
        keypadScriptBuffer.append( "		return false;\n");
        keypadScriptBuffer.append( "	}\n");
        keypadScriptBuffer.append( "}\n");
        keypadScriptBuffer.append( "\n");
        
        // The reverse of setUse: the 'Y' radio is unchecked and the other radios are checked, a
        // checkbox is cleared, and a hidden input is set to 'N'.
        keypadScriptBuffer.append( "vSecuKpd.setUnuse = function(elementName, formName) {\n");
        keypadScriptBuffer.append( "	try {\n");
        keypadScriptBuffer.append( "		var element = vSecuKpd.findElement(elementName, formName);\n");
        keypadScriptBuffer.append( "		if(element.type.toString().toLowerCase() == 'radio') {\n");
        keypadScriptBuffer.append( "			var elements = document.getElementsByName(elementName);\n");
        keypadScriptBuffer.append( "			for(i = 0; i < elements.length; i++) {\n");      
        keypadScriptBuffer.append( "					if(typeof(formName) != \"undefined\") {\n");
        keypadScriptBuffer.append( "						if(elements[i].form.name == formName && elements[i].value == 'Y') elements[i].checked = false;\n");
        keypadScriptBuffer.append( "						else if(elements[i].form.name == formName) elements[i].checked = true;\n");
        keypadScriptBuffer.append( "					} else {\n");
        keypadScriptBuffer.append( "						if(elements[i].value == 'Y') elements[i].checked = false;\n");
        keypadScriptBuffer.append( "						else elements[i].checked = true;\n");
        keypadScriptBuffer.append( "					}\n");
        keypadScriptBuffer.append( "			}\n");
        keypadScriptBuffer.append( "		} else if(element.type.toString().toLowerCase() == 'checkbox') {\n");
        keypadScriptBuffer.append( "			element.checked = false;\n");
        keypadScriptBuffer.append( "		} else if(element.type.toString().toLowerCase() == 'hidden') {\n");
        keypadScriptBuffer.append( "			element.value = 'N';\n");
        keypadScriptBuffer.append( "		}\n");
        keypadScriptBuffer.append( "	} catch (e) { \n");
        keypadScriptBuffer.append( "		return false;\n");
        keypadScriptBuffer.append( "	}\n");
        keypadScriptBuffer.append( "}\n");
        keypadScriptBuffer.append( "\n");
        
        // An empty function on the shared object, so clearFocusSecuKeypad can call it safely
        // before any keypad adds behaviour.
        keypadScriptBuffer.append( "vSecuKpd.clearBackColor = function() {\n");
        keypadScriptBuffer.append( "}\n");
        
        // Gives page coordinates and size, trying getBoundingClientRect first, then
        // getBoxObjectFor, then the offset chain. For example, a rect top of 100 with scrollTop
        // 250 gives top 350. It returns undefined for "", undefined or an element that is not
        // found.
        keypadScriptBuffer.append( "vSecuKpd.getBounds = function(obj, formName) {\n");
        keypadScriptBuffer.append( "		var locations = new Object();\n");
        keypadScriptBuffer.append( "		if(typeof obj == \"undefined\") { return; }\n");
        keypadScriptBuffer.append( "		if(obj == \"\") { return; }\n");
        keypadScriptBuffer.append( "		if(typeof obj != \"object\" && obj != \"\") {  \n");
        keypadScriptBuffer.append( "			obj = vSecuKpd.findElement(obj, formName);\n");
        keypadScriptBuffer.append( "		}\n");
        keypadScriptBuffer.append( "		if (obj != null && obj != undefined) {\n");
        keypadScriptBuffer.append( "			if (obj.getBoundingClientRect) { //IE, FF3 \n");
        keypadScriptBuffer.append( "				var rect = obj.getBoundingClientRect();\n");
        keypadScriptBuffer.append( "				locations.left = rect.left + (document.documentElement.scrollLeft || document.body.scrollLeft);\n");
        keypadScriptBuffer.append( "				locations.top = rect.top + (document.documentElement.scrollTop || document.body.scrollTop);\n");
        keypadScriptBuffer.append( "				locations.width = rect.right - rect.left;\n");
        // The rect path adds 1 to the height and the offset path below adds 3, so the heights from
        // the three paths can differ for the same element.
        keypadScriptBuffer.append( "				locations.height = rect.bottom - rect.top + 1;\n");
        keypadScriptBuffer.append( "			}\n");
        keypadScriptBuffer.append( "			else if (document.getBoxObjectFor) {\n");
        keypadScriptBuffer.append( "				var boxObjectFor = document.getBoxObjectFor(obj);\n");
        keypadScriptBuffer.append( "				locations.left = boxObjectFor.x;\n");
        keypadScriptBuffer.append( "				locations.top = boxObjectFor.y;\n");
        keypadScriptBuffer.append( "				locations.width = boxObjectFor.width;\n");
        keypadScriptBuffer.append( "				locations.height = boxObjectFor.height;\n");
        keypadScriptBuffer.append( "			}\n");
        keypadScriptBuffer.append( "			else {\n");
        keypadScriptBuffer.append( "				locations.left = obj.offsetLeft;\n");
        keypadScriptBuffer.append( "				locations.top = obj.offsetTop;\n");
        keypadScriptBuffer.append( "				locations.width = obj.offsetWidth;\n");
        keypadScriptBuffer.append( "				locations.height = obj.offsetHeight + 3;\n");
        keypadScriptBuffer.append( "\n");        
        // Adds each offsetParent's offsets up to the root to turn the element-relative position
        // into a page position.
        keypadScriptBuffer.append( "				var parent = obj.offsetParent;\n");
        keypadScriptBuffer.append( "				if (parent != obj) {\n");
        keypadScriptBuffer.append( "					while (parent) {\n");
        keypadScriptBuffer.append( "						locations.left += parent.offsetLeft;\n");
        keypadScriptBuffer.append( "						locations.top += parent.offsetTop;\n");
        keypadScriptBuffer.append( "						parent = parent.offsetParent;\n");
        keypadScriptBuffer.append( "					}\n");

        keypadScriptBuffer.append( "				}\n");
        keypadScriptBuffer.append( "\n");
        keypadScriptBuffer.append( "				var ua = navigator.userAgent.toLowerCase();\n");
        keypadScriptBuffer.append( "				if (ua.indexOf('opera') != -1 || (ua.indexOf('safari') != -1 && getStyle(obj, 'position') == 'absolute')) {\n");
        keypadScriptBuffer.append( "					locations.top -= document.body.offsetTop;\n");
        keypadScriptBuffer.append( "				}\n");
        keypadScriptBuffer.append( "			}\n");
        keypadScriptBuffer.append( "			return locations;\n");
        keypadScriptBuffer.append( "		}\n");
        keypadScriptBuffer.append( "	}\n");

  
        // Wraps func so that args, when not null or undefined, is passed as its only argument, and
        // registers the wrapper with addEventListener, or attachEvent with an 'on' prefix in older
        // browsers.
        keypadScriptBuffer.append( "var vSecuKpdEvent = {};\n");
        keypadScriptBuffer.append( "vSecuKpdEvent.addEvent = function(eventName, target, func, args) {\n");
        keypadScriptBuffer.append( "	var exec = function() {\n");
        keypadScriptBuffer.append( "		if(typeof(args) != \"undefined\" && args != null) { func(args); } \n");
        keypadScriptBuffer.append( "		else { func(); }\n");
        keypadScriptBuffer.append( "	};\n");
        keypadScriptBuffer.append( "	try {\n");
        keypadScriptBuffer.append( "		if(target.addEventListener) {\n");
        keypadScriptBuffer.append( "			target.addEventListener(eventName, exec, false);\n");
        keypadScriptBuffer.append( "		} else if(target.attachEvent) {\n");
        keypadScriptBuffer.append( "			target.attachEvent('on' + eventName, exec);\n");
        keypadScriptBuffer.append( "		}\n");
        keypadScriptBuffer.append( "	} catch(e) {}\n");
        keypadScriptBuffer.append( "};\n");
        keypadScriptBuffer.append( "\n");
        
        // Detaches exactly the function object it is given, using removeEventListener or
        // detachEvent to match the way addEvent registered it.
        keypadScriptBuffer.append( "vSecuKpdEvent.removeEvent = function(eventName, target, func) {\n");
        keypadScriptBuffer.append( "	if(target.removeEventListener) {\n");
        keypadScriptBuffer.append( "		target.removeEventListener(eventName, func, false);\n");
        keypadScriptBuffer.append( "	} else if(target.detachEvent) {\n");
        keypadScriptBuffer.append( "		target.detachEvent('on' + eventName, func);\n");
        keypadScriptBuffer.append( "	}\n");
        keypadScriptBuffer.append( "};\n");
        keypadScriptBuffer.append( "\n");                

        // Takes window.onload as it is at call time. Inside the callback given to $(...) it runs
        // that handler once and then clears window.onload, so the old handler does not run a
        // second time, and then it runs func.
        keypadScriptBuffer.append( "vSecuKpdEvent.addLoadEvent = function(func, args) {\n");
        keypadScriptBuffer.append( "	var oldonload = window.onload;\n");
        keypadScriptBuffer.append( "	var exec = function() {\n");
        keypadScriptBuffer.append( "		if(typeof(args) != \"undefined\" && args != null) { func(args); } \n");
        keypadScriptBuffer.append( "		else { func(); }\n");
        keypadScriptBuffer.append( "	};\n");
        keypadScriptBuffer.append( "	$(function(){\n");
        keypadScriptBuffer.append( "		if(typeof oldonload == \"function\") { \n");
        keypadScriptBuffer.append( "			oldonload(); window.onload = null;\n");
        keypadScriptBuffer.append( "		}\n");
        keypadScriptBuffer.append( "		exec();\n");
        keypadScriptBuffer.append( "	});\n"); 
        keypadScriptBuffer.append( "}\n");
        keypadScriptBuffer.append( "\n");         
        
        // When isUse is truthy the key's default action is blocked: IE's returnValue is tried
        // first, then preventDefault, else the handler returns false. The charCode it computes
        // does not affect the result.
        keypadScriptBuffer.append( "vSecuKpd.onKeydown = function(evt, isUse) {\n");
        keypadScriptBuffer.append( "	evt = (evt) ? evt : ((typeof(event) != 'undefined') ? event : null);\n");
        keypadScriptBuffer.append( "	var stopEvent = false;\n");
        keypadScriptBuffer.append( "	if(evt) {\n");
        keypadScriptBuffer.append( "		var charCode = (evt.charCode) ? evt.charCode:((evt.keyCode) ? evt.keyCode:evt.which);\n");
        keypadScriptBuffer.append( "		if(isUse) {\n");
        keypadScriptBuffer.append( "			stopEvent = true;\n");
        keypadScriptBuffer.append( "		}\n");
        keypadScriptBuffer.append( "		if(stopEvent) {\n");
        keypadScriptBuffer.append( "			if (evt.returnValue) {\n");
        keypadScriptBuffer.append( "				evt.returnValue = false;\n");
        keypadScriptBuffer.append( "			} else if (evt.preventDefault) {\n");
        keypadScriptBuffer.append( "				evt.preventDefault();\n");
        keypadScriptBuffer.append( "			} else {\n");
        keypadScriptBuffer.append( "				return false;\n");
        keypadScriptBuffer.append( "			}\n");
        keypadScriptBuffer.append( "		}\n");
        keypadScriptBuffer.append( "	}\n");
        keypadScriptBuffer.append( "}\n\n"); 
        
        // Hides everything through hideAll and then clears the background colours unless initBg is
        // passed as false or any other defined value that is not true.
        keypadScriptBuffer.append( "vSecuKpd.clearFocusSecuKeypad = function(initBg) {\n");
        keypadScriptBuffer.append( "	vSecuKpd.hideAll();\n");
        keypadScriptBuffer.append( "	if(typeof(initBg) == 'undefined' || initBg == true) { vSecuKpd.clearBackColor(); }\n");
        keypadScriptBuffer.append( "}\n");
        keypadScriptBuffer.append( "\n");
        
        // Starts as a no-op, and each encoder's updateHideAll wraps it with extra behaviour, so
        // its final body depends on how many encoder scripts ran.
        keypadScriptBuffer.append( "vSecuKpd.hideAll = function() { }\n");
        keypadScriptBuffer.append( "\n");
        // These handlers are empty functions, so a call to one does nothing unless later script
        // assigns a new function to that property.
        keypadScriptBuffer.append( "vSecuKpd.getSecuKeypadHash = function(elementid) { }\n");
        keypadScriptBuffer.append( "\n");
        keypadScriptBuffer.append( "vSecuKpd.isSecuKeypadUse = function(elementid) { }\n");
        keypadScriptBuffer.append( "\n");
        keypadScriptBuffer.append( "vSecuKpd.hideSecuKeypad = function(elementid) { }\n");
        keypadScriptBuffer.append( "\n");
        keypadScriptBuffer.append( "vSecuKpd.resetSecuKeypad = function(elementid) { }\n");
        keypadScriptBuffer.append( "\n");
        keypadScriptBuffer.append( "vSecuKpd.setSecuKeypadUse = function(elementid, useyn) { }\n");
        keypadScriptBuffer.append( "\n");
        keypadScriptBuffer.append( "vSecuKpd.hideAccountSecuKeypad = function() { }\n");
        keypadScriptBuffer.append( "\n");                         
    	return keypadScriptBuffer;
    }
    
    /**
     * 보안키패드 암호화 영역의 hideAll 갱신 및 Load 시 Show/Hide 처리 Script를 생성하여 반환.
     * 
     * @return SecuKeypadMasterScriptBuffer
     */    
    public static StringBuffer getEncoderScript(SecuKeypadEncoder encoder) {
   
    	// Builds an updateHideAll function on the encoder's own object and calls it at once, then
    	// queues a load-time show or hide of that encoder's _secukpddiv.
    	StringBuffer keypadScriptBuffer = new StringBuffer();
    	
    	// The object name is vSecuKpdEnc followed by the encoder suffix, so a suffix of "01" gives
    	// vSecuKpdEnc01.updateHideAll.
    	keypadScriptBuffer.append( "vSecuKpdEnc" + encoder.getNsEncoder() + ".updateHideAll = function() {\n");
    	
    	// The current hideAll is captured in the closure before it is replaced, so earlier
    	// encoders' hide steps are kept when this one adds its own.
    	keypadScriptBuffer.append( "	var oldfunc = vSecuKpd.hideAll;\n");
    	keypadScriptBuffer.append( "	var newfunc = function() {\n");
    	// When the map is null or empty, newfunc gets an empty body, but hideAll is still
    	// rewrapped below.
    	if (encoder.useSecuKeypadMap == null || encoder.useSecuKeypadMap.isEmpty()){
        	//아무것도 작업안함 
        }else {
        
	    	// For each keypad in the map, the text clears its colour when it is in use and marks
	    	// it disabled, and it adds a hide call only when the display type is exactly "HIDE".
	    	// Null map values are skipped.
	    	for (SecuKeypad keypadObject : encoder.useSecuKeypadMap.values()) {
	            if (keypadObject != null) {         		
		    		keypadScriptBuffer.append( "		if(vSecuKpd" + keypadObject.getNsSecuKeypad() + ".isUseSecuKeypad()) vSecuKpd" + keypadObject.getNsSecuKeypad() + ".clearBackColor();\n");
		        	keypadScriptBuffer.append( "		vSecuKpd" + keypadObject.getNsSecuKeypad() + ".disabled = true;\n");
		        	if("HIDE".equals(encoder.getSecuKeypadDisplayType())) {
		        		keypadScriptBuffer.append( "		vSecuKpd" + keypadObject.getNsSecuKeypad() + ".hide();\n");
		        	}

	        	} 
	        }

        }
    	keypadScriptBuffer.append( "	}\n");

		// getSecuKeypadScript defines hideAll as a function, so the chaining branch is normal.
		// With encoders A and then B, hideAll runs the stub, then A's steps, then B's.
		keypadScriptBuffer.append( "	if(typeof(vSecuKpd.hideAll) == \"function\"){\n");
		keypadScriptBuffer.append( "		vSecuKpd.hideAll = function() {\n");
		keypadScriptBuffer.append( "			oldfunc();\n");
		keypadScriptBuffer.append( "			newfunc();\n");
		keypadScriptBuffer.append( "		}\n");
        keypadScriptBuffer.append( "	} else {\n");
        keypadScriptBuffer.append( "		vSecuKpd.hideAll = function() {\n");
        keypadScriptBuffer.append( "			newfunc();\n");
		keypadScriptBuffer.append( "		}\n");
        keypadScriptBuffer.append( "	}\n");
        keypadScriptBuffer.append( "}\n");
        
        // Called right after it is defined, so the chaining takes effect when the script is
        // parsed, not at page load.
        keypadScriptBuffer.append( "vSecuKpdEnc" + encoder.getNsEncoder() + ".updateHideAll();\n");
            
        // Whether the encoder's div is shown or hidden is decided in Java when the script is
        // built, from the display type, so a display type set later needs this script to be
        // regenerated.
        keypadScriptBuffer.append( "vSecuKpdEvent.addLoadEvent(function(){\n");
        if ("HIDE".equals(encoder.getSecuKeypadDisplayType())) {
        	keypadScriptBuffer.append( "	vSecuKpd.hide(vSecuKpdEnc" + encoder.getNsEncoder() + "._secukpddiv);\n");
        } else {
        	keypadScriptBuffer.append( "	vSecuKpd.show(vSecuKpdEnc" + encoder.getNsEncoder() + "._secukpddiv);\n");
        }
        keypadScriptBuffer.append( "});\n");
    	
    	return keypadScriptBuffer;
    }
    
	/**
     * 표시 방식이 HIDE 일 때 암호화 영역을 숨기고, 사용 중인 글자판별 Show Script를 생성하여 반환
     */
    protected final StringBuffer buildShowScript() {
    	
    	// Returns an empty buffer unless the encoder's display type is exactly "HIDE".
    	StringBuffer showBuffer = new StringBuffer("");
    	
    	if("HIDE".equals(encoder.getSecuKeypadDisplayType())) {
    		
        	// The encoder's div is hidden first so that the lines below can show it again only
        	// where a keypad is in use.
        	showBuffer.append( "		vSecuKpd.hide(vSecuKpdEnc" + encoder.getNsEncoder() + "._secukpddiv);\n");    		
    	
            if (encoder.useSecuKeypadMap == null || encoder.useSecuKeypadMap.isEmpty()){
            	//아무것도 작업안함 
            } else {
		    	// For each keypad in the map, it shows the div of that keypad's own encoder suffix
		    	// when the keypad reports isUseSecuKeypad(), and null entries are skipped.
		    	for (SecuKeypad keypadObject : encoder.useSecuKeypadMap.values()) {
		            if (keypadObject != null) {
		        		showBuffer.append( "	if(vSecuKpd" + keypadObject.getNsSecuKeypad() + ".isUseSecuKeypad()) {\n");
		        		showBuffer.append( "		vSecuKpd.show(vSecuKpdEnc" + keypadObject.getNsEncoder() + "._secukpddiv);\n");      
		        		showBuffer.append( "	}\n");
		        	}
		        }
            }
    	}
    	    	
    	return showBuffer;
    }
    
	/**
     * 등록된 글자판을 모두 숨기고 사용 중인 글자판의 배경색을 초기화하는 Script를 생성하여 반환
     */
    protected final StringBuffer buildHideAllScript() {
    	

    	// Returns an empty buffer when the encoder's map is null or empty.
    	StringBuffer hideAllBuffer = new StringBuffer("");    	
    	
        if (encoder.useSecuKeypadMap == null || encoder.useSecuKeypadMap.isEmpty()){
        	//아무것도 작업안함 
        } else {
	    	// For each keypad it writes a hide call and then a colour reset that only runs when
	    	// the keypad is in use, in the order the map's values iterate, skipping null entries.
	    	for (SecuKeypad keypadObject : encoder.useSecuKeypadMap.values()) {
	            if (keypadObject != null) { 
	            	hideAllBuffer.append( "		vSecuKpd" + keypadObject.getNsSecuKeypad() + ".hide();\n");
	            	hideAllBuffer.append( "		if(vSecuKpd" + keypadObject.getNsSecuKeypad() + ".isUseSecuKeypad()) { vSecuKpd" + keypadObject.getNsSecuKeypad() + ".clearBackColor(); }\n");
	        	} 
	        }

        }

    	return hideAllBuffer;
    };	
	
	/**
     * 보안키패드 Hash String 조회. 보안키패드 객체의 Hash String 을 조회한다.
     * 
     * @return String
     */
    public abstract String getKeyHashString();

    /**
     * 보안키패드 Header Script 를 생성하여 반환한다.
     * 
     * @return StringBuffer
     */
    public abstract StringBuffer getHeaderScriptString();

    /**
     * 보안키패드 Client Script 를 생성하여 반환한다.
     * 
     * @return StringBuffer
     */
    public abstract StringBuffer getScriptString();

    /**
     * 보안키패드 input hidden 컨트롤을 생성하여 반환한다.
     * 
     * @return StringBuffer
     */
    public abstract StringBuffer getInputHiddenString();

    /**
     * 보안키패드 Naming, Form, Secure Map 정보를 String Buffer 에 담아 반환한다.
     * 
     * @return StringBuffer
     */
    public abstract StringBuffer getMapString(boolean isAjax);

    /**
     * 보안키패드 key 재초기화를 처리한다.
     */
    public abstract void reload();

    /**
     * 키 설정.
     * 
     */
    public abstract void setRandom(String random);

    /**
     * 보안키패드 Load Script 를 생성하여 반환한다.
     */
    public abstract StringBuffer getLoadScript();
}
