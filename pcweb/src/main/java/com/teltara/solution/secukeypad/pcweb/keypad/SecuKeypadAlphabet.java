/*
 * Generates, on the server, the HTML markup and JavaScript for an on-screen alphabet keyboard.
 * Pressing a key sends an entry from a per-instance GridCipher table, not the character itself.
 * The constructor makes random tokens and builds that table. The tokens suffix every element id
 * and the page object named vSecuKpd followed by nsSecuKeypad, and getMapString reads one table
 * entry for each key. The markup holds three panels (lowercase, uppercase, symbols) inside one
 * outer div, with blank images at random positions in every row. The header script must run before
 * the body script, which adds functions to the object it declares, and the load script wires those
 * functions to page events.
 */
package com.teltara.solution.secukeypad.pcweb.keypad;

import com.teltara.solution.secukeypad.pcweb.SecuKeypadConstant;
import com.teltara.solution.secukeypad.pcweb.crypto.CipherBase;
import com.teltara.solution.secukeypad.pcweb.crypto.GridCipher;
import com.teltara.solution.secukeypad.mweb.commonUtil.MTUtil;

/**
 * 알파벳 키패드 클래스 
 * 
 */
public class SecuKeypadAlphabet extends SecuKeypad {
	/**
	 * Per-instance grid table. getMapString reads one cell from it for every key.
	 * getKeyHashString, reload and setRandom act on the same object, so whatever they change shows
	 * only in markup rendered afterwards.
	 */
	private GridCipher shuffler = null;
	
	public SecuKeypadAlphabet() {
		// The steps run in this order: tokens, then seed, then buildTable. The table therefore
		// exists before any getEntry call in getMapString. nsSession suffixes the hidden input ids
		// and nsSecuKeypad suffixes the div ids and the generated JavaScript object name, so
		// several keypads can sit on one page without id clashes.
		shuffler = new GridCipher();
		
		// nSession 값 생성
		nsSession = CipherBase.randomToken(12);
		
		// nsSecuKeypad 값 생성
		nsSecuKeypad = CipherBase.randomToken(4);
		
    	// 키 배열 생성
		randomKey = shuffler.generateSeed();
    	
    	// 매핑 테이블을 만든다. 
		shuffler.buildTable();
	}
	
    /**
     * 스크립트 문자열에 Hidden 엘리먼트를 구성하여 삽입한다.
     * 
     * @return string builder
     */
	@Override
	public StringBuffer getInputHiddenString() {
		// Emits the hidden inputs the generated JavaScript works against. They must be on the page
		// before the load script runs, because that script looks the USEYN and INPUT fields up by
		// id and writes into them.
		StringBuffer sb = new StringBuffer("");
    	// The hash field starts empty and is filled by the generated put function. Its name,
    	// _SECU_KEYPAD_HASH_ plus nsSession, must match _inputHiddenName set in getScriptString,
    	// which is how put, del and cls find it.
    	sb.append("<input type='hidden' id='_SECU_KEYPAD_HASH_" + nsSession + "' name='_SECU_KEYPAD_HASH_" + nsSession + "' />\n");
    	// The USEYN field carries inputName, the name of the element that says whether the keypad
    	// is in use. The INPUT field carries the first entry of inputForm, the visible input.
    	// getLoadScript writes these same values into both fields again on load.
    	sb.append("<input type='hidden' id='_SECU_KEYPAD_USEYN_" + nsSession + "' name='_SECU_KEYPAD_USEYN_" + nsSession + "' value=\"" + inputName + "\" />\n");
    	sb.append("<input type='hidden' id='_SECU_KEYPAD_INPUT_" + nsSession + "' name='_SECU_KEYPAD_INPUT_" + nsSession + "' value=\"" + inputForm[0] + "\" />\n");
    	sb.append("<input type='hidden' id='_SECU_KEYPAD_NEXT_FOCUS_NAME" + nsSession + "' name='_SECU_KEYPAD_NEXT_FOCUS_NAME" + nsSession + "' value=\"" + nextFocusName + "\" />\n");
    	// Records the encoder's keypad set type under a fixed id without the session suffix.
    	sb.append("<input type='hidden' id='setKeypadType' name='setKeypadType' value=\"" + encoder.getSecuKeypdSetType() + "\" />\n");
    	// The focus type has no user control, so a hidden element named inputName is emitted with
    	// Y. The generated isUseSecuKeypad returns true for this type without reading that
    	// element.
    	if("USEYN_TYPE_FOCUS".equals(inputType)) {
    		sb.append("<input type='hidden' id='" + inputName + "' name='" + inputName + "' value=\"Y\" />\n");
    	} else if("USEYN_TYPE_TOGGLE_POP".equals(inputType)) {
    		// For the toggle type the flag's starting value follows inputUseYNActive: true gives Y
    		// and false gives N. The generated toggle function flips it later, and init sets the
    		// on or off image to match.
    		String tmpVal = "N";
    		if(inputUseYNActive) tmpVal = "Y";    		
    		sb.append("<input type='hidden' id='" + inputName + "' name='" + inputName + "' value=\"" + tmpVal + "\" />\n");
    	}
    	return sb;
	}
	
	/**
     * 키패드의 메인 태그(키패드의 Div 태그 포함)들을 스크립트 문자열에 작성한다.
     * 
     * @param display 키패드를 최초로 보여줄지를 지정한다.
     * @return string builder
     */
	@Override
	public StringBuffer getMapString(boolean display) {
    	// dis controls only the first (lowercase) panel. The uppercase and symbol panels are
    	// hard-coded to display:none. A HIDE display type forces none even when display is true.
    	String dis = "none";
    	if(display) dis = "block";
    	
    	if("HIDE".equals(encoder.getSecuKeypadDisplayType())) {
    		dis = "none";    		
		}
    	// When rollover is on, each pressed key swaps to its _on image and swaps back on release.
    	// When it is off, both paths are the same file.
    	Boolean isRollOverButton = false;
    	if(SecuKeypadConstant.SECU_KEYPAD_TRUE.equals(encoder.getSecuKeypadRollOverButton())) {
    		isRollOverButton = true;
    	}
    	
    	StringBuffer sb = new StringBuffer();
    	// 키패드의 전체 틀인 div 태그 작성
    	String leftPos = getSecuKeypadLeftPos();
    	// Each position and size falls back when its getter returns null or an empty string: left
    	// -20, top 100, and width and height from the theme's alphabet size.
    	String tmpLeft = (leftPos != null && !"".equals(leftPos)) ? leftPos : "-20";
    	String topPos = getSecuKeypadTopPos();
    	String tmpTop = (topPos != null && !"".equals(topPos)) ? topPos : "100";
    	String bgWidth = getSecuKeypadBgImageWidth();
    	String tmpWidth = (bgWidth != null && !"".equals(bgWidth)) ? bgWidth : String.valueOf(secuKeypadTheme.getAlphabetWidth());
    	String bgHeight = getSecuKeypadBgImageHeight();
    	String tmpHeight = (bgHeight != null && !"".equals(bgHeight)) ? bgHeight : String.valueOf(secuKeypadTheme.getAlphabetHeight());
    	// Opens the outer div that wraps all three panels. It closes only at the very end of the
    	// method. *top adds 30 to the top value, so the default 100 becomes 130. tmpTop goes
    	// through Integer.parseInt, so a configured top such as "100px" or "12.5" throws
    	// NumberFormatException here.
    	sb.append("<div id=\"dSecuKpd" + nsSecuKeypad + "main\" name=\"dSecuKpd" + nsSecuKeypad + "main\" style=\"position: absolute; left:" + tmpLeft + "px; top:" + tmpTop + "px; *top:" + (Integer.parseInt(tmpTop) + 30) + "px; width:" + tmpWidth + "px; height:" + tmpHeight + "px; z-index:9999;\">");
    	
    	// 키패드 스타일 설정
    	String imgRow_1 = "width:" + secuKeypadTheme.getAlphabetTitleWidth() + "px;height:" + secuKeypadTheme.getAlphabetTitleHeight() + "px;";
    	// These inline style strings are computed once and reused by every panel.
    	// btnPutRow_2_5_6_7 sizes every character key and every blank image alike, so each blank
    	// takes a key's width and pushes the following keys along the row.
    	String closeBtnRow_1 = "border: 0px; width:" + secuKeypadTheme.getAlphabetCloseBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetCloseBtnHeight() + "px;";
    	String btnPutRow_2_5_6_7 = "border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;";
    	String btnRow_8 = "border: 0px; width:" + secuKeypadTheme.getAlphabetOkBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetOkBtnHeight() + "px;"; 
    	String btnLowerRow_9 = "border: 0px; width:" + secuKeypadTheme.getAlphabetEngLowerBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetEngLowerBtnHeight() + "px;";
    	String btnUpperRow_9 = "border: 0px; width:" + secuKeypadTheme.getAlphabetEngUpperBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetEngUpperBtnHeight() + "px;";
    	String btnSymbolRow_9 = "border: 0px; width:" + secuKeypadTheme.getAlphabetSymbolBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetSymbolBtnHeight() + "px;";
    	String btnSpaceRow_9 = "border: 0px; width:" + secuKeypadTheme.getAlphabetSpaceBarBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetSpaceBarBtnHeight() + "px;";
    	String btnDeleteRow_9 = "border: 0px; width:" + secuKeypadTheme.getAlphabetDeleteBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetDeleteBtnHeight() + "px;";
    	
    	// 빈 버튼을 넣을 위치
    	final int[] fiveBlank = new int[2];
    	
    	// 키패드 첫번째        	        	
    	String alphaPath = "";    	
    	// Every image path has the form image path / theme image type / theme path / alphabet /
    	// file name. String.format with a single %s returns the joined string unchanged.
    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/bg_keyboard.png");
    	// Lowercase panel, id dSecuKpd plus nsSecuKeypad with no suffix. setShow shows it when
    	// slt_gb is neither 'l' nor 't'. Its height reuses tmpHeight, so it fills the outer div.
    	sb.append("<div id=\"dSecuKpd" + nsSecuKeypad + "\" name=\"dSecuKpd" + nsSecuKeypad + "\" style=\"background:url('" + alphaPath + "') no-repeat 0 0; height:" + tmpHeight + "px; display:" + dis + "\" tabindex=\"0\">\n");
    	
    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/title_keyboard.png");
    	sb.append("<h1 style=\"position:absolute;background:none;left:16px;top:13px;" + imgRow_1 + "margin:0;\"><img style=\"" + imgRow_1 + "\" src=\"" + alphaPath + "\" alt=\"가상키보드\"/></h1>\n");

    	// 레이어 타입일때만 적용
    	if(SecuKeypadConstant.isLayerType(inputType)) {
    		// The close button is emitted only for layer-type input modes. Non-layer modes get no
    		// close button on any panel.
    		alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_close.png");
	    	// For the focus type, closing leaves the entered value alone. The other layer types
	    	// also call setUnuse, which runs cls and empties both the visible input and the hash
	    	// field.
	    	if("USEYN_TYPE_FOCUS".equals(inputType)) {
	    		sb.append("<div style=\"position:absolute;right:15px;top:13px;\"><a href=\"javascript:void(0)\" style=\"display:block;cursor:default;\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".close(); vSecuKpd" + nsSecuKeypad + ".clearBackColor(); return false; }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".close(); vSecuKpd" + nsSecuKeypad + ".clearBackColor();\" ><img id=\"btnCloseLower\" style=\"" + closeBtnRow_1 + "\" src=\"" + alphaPath + "\" alt=\"가상키보드 닫기\"/></a></div>\n");
	    	} else {
	    		sb.append("<div style=\"position:absolute;right:15px;top:13px;\"><a href=\"javascript:void(0)\" style=\"display:block;cursor:default;\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".close(); vSecuKpd" + nsSecuKeypad + ".clearBackColor(); vSecuKpd" + nsSecuKeypad + ".setUnuse(); return false; }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".close(); vSecuKpd" + nsSecuKeypad + ".clearBackColor(); vSecuKpd" + nsSecuKeypad + ".setUnuse();\" style=\"cursor:default;\"><img id=\"btnCloseLower\" style=\"" + closeBtnRow_1 + "\" src=\"" + alphaPath + "\" alt=\"가상키보드 닫기\"/></a></div>\n");
	    	}
    	}
    	
    	// 숫자키
    	fiveBlank[0] = MTUtil.randomRange(0, 9, "");
    	// Picks two blank positions for the number row from the range 0 to 9, the same bounds as
    	// the loop index. The second call is passed the first pick as a string, and later rows
    	// pass two picks joined by ':'. A blank is emitted just before the key whose index
    	// matches, so a row never ends in a blank. With picks 3 and 7 the row reads keys 0-2,
    	// blank, keys 3-6, blank, keys 7-9.
    	fiveBlank[1] = MTUtil.randomRange(0, 9, String.valueOf(fiveBlank[0]));
    			
    	// The first row of each panel has 53px of top padding, which clears the title and close
    	// button placed absolutely at top 13px. Every later row uses 3px.
    	sb.append("<div style=\"height: 33px; padding-left: 0px; padding-top: 53px; text-align: center;\">\n");
    	for(int i=0; i<10; i++){
    		// The blank image has a single-space alt and no handler, so it only takes up a cell.
    		if(i == fiveBlank[0] || i == fiveBlank[1]) {
    			alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_blank.png");
    			sb.append("<img style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + alphaPath + "\" alt=\" \"/>\n");    			
    		}    		
    		// keyData is the two-digit index, so i 3 gives "03". It names the image file
    		// btn_num_03.png and forms the img id btnKeypadLower103, where btnKeypadLower1 is this
    		// row's prefix.
    		String keyData = String.format("%02d", i);
    		// tmpAlphaPath1 is the normal image and tmpAlphaPath2 the pressed image. Without
    		// rollover the two are equal, so the src swaps in the handlers leave the picture
    		// unchanged.
    		String tmpAlphaPath1 = alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_num_" + keyData + ".png");
    		String tmpAlphaPath2 = tmpAlphaPath1;
    		if(isRollOverButton) tmpAlphaPath2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_num_" + keyData + "_on.png");
    		// Image index i maps to grid column i+1, except that 9 maps to column 0. So btn_num_00
    		// uses getEntry(0, 1), btn_num_08 uses column 9 and btn_num_09 uses column 0. The alt
    		// text reads labels with the same indexes. Enter on keydown and a mousedown both call
    		// put with the entry and '0', the placeholder added to the visible input. Keyup,
    		// mouseup, mouseout and blur restore the normal image.
    		sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(0, (i == 9 ? 0 : i + 1)) + "', '0'); document.getElementById('btnKeypadLower1" + keyData + "').src='" + tmpAlphaPath2 + "'; }\" onkeyup=\"document.getElementById('btnKeypadLower1" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(0, (i == 9 ? 0 : i + 1)) + "', '0'); document.getElementById('btnKeypadLower1" + keyData + "').src='" + tmpAlphaPath2 + "';\" onmouseup=\"document.getElementById('btnKeypadLower1" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmouseout=\"document.getElementById('btnKeypadLower1" + keyData + "').src='" + tmpAlphaPath1 + "';\" onblur=\"document.getElementById('btnKeypadLower1" + keyData + "').src='" + tmpAlphaPath1 + "';\" style=\"cursor:default;\"><img id=\"btnKeypadLower1" + keyData + "\" style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + tmpAlphaPath1 + "\" alt=\"" + GridCipher.labels[0][(i == 9 ? 0 : i + 1)] + "\"/></a>\n");
    	}
    	// Closes the number row. Every row div is fixed at 33px high, and the theme's button
    	// height decides whether the images fit.
    	sb.append("</div>\n");
    	
    	// 영문키 1
    	fiveBlank[0] = MTUtil.randomRange(0, 9, "");
    	// Lowercase row one has ten keys, indexes 0 to 9, so two blanks make twelve cells, the
    	// same count as the number row when the picks differ.
    	fiveBlank[1] = MTUtil.randomRange(0, 9, String.valueOf(fiveBlank[0]));
    	sb.append("<div style=\"height: 33px; padding-left: 0px; padding-top: 3px; text-align: center;\">\n");
    	for(int i=0; i<10; i++) {
    		if(i == fiveBlank[0] || i == fiveBlank[1]) {
    			alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_blank.png");
    			sb.append("<img style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + alphaPath + "\" alt=\" \"/>\n");
    		}
    		
    		String keyData = String.format("%02d", i);    		
    		String tmpAlphaPath1 = alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_lower_" + keyData + ".png");
    		String tmpAlphaPath2 = tmpAlphaPath1;
    		if(isRollOverButton) tmpAlphaPath2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_lower_" + keyData + "_on.png");
    		// This row maps image index i straight to grid row 1, column i, with placeholder 'a'.
    		// Its ids use the prefix btnKeypadLower2, so every key's handler changes only its own
    		// image.
    		sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(1, i) + "', 'a'); document.getElementById('btnKeypadLower2" + keyData + "').src='" + tmpAlphaPath2 + "'; }\" onkeyup=\"document.getElementById('btnKeypadLower2" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(1, i) + "', 'a'); document.getElementById('btnKeypadLower2" + keyData + "').src='" + tmpAlphaPath2 + "';\" onmouseup=\"document.getElementById('btnKeypadLower2" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmouseout=\"document.getElementById('btnKeypadLower2" + keyData + "').src='" + tmpAlphaPath1 + "';\" onblur=\"document.getElementById('btnKeypadLower2" + keyData + "').src='" + tmpAlphaPath1 + "';\" style=\"cursor:default;\"><img id=\"btnKeypadLower2" + keyData + "\" style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + tmpAlphaPath1 + "\" alt=\"" + GridCipher.labels[1][i] + "\"/></a>\n");    		
    	}
    	sb.append("</div>\n");
    	
    	// 영문키 2
    	fiveBlank[0] = MTUtil.randomRange(10, 18, "");
    	fiveBlank[1] = MTUtil.randomRange(10, 18, String.valueOf(fiveBlank[0]));
    	// Rows two and three get three blank picks, and the third call is passed both earlier
    	// picks as "a:b". Row two has nine keys, 10 to 18, so with three distinct picks it also
    	// holds twelve cells.
    	int fiveBlank3 = MTUtil.randomRange(10, 18, String.valueOf(fiveBlank[0]) + ":" + String.valueOf(fiveBlank[1]));
    	sb.append("<div style=\"height: 33px; padding-left: 0px; padding-top: 3px; text-align: center;\">\n");
    	// The loop index keeps counting from the previous row, so image files run btn_lower_10 to
    	// btn_lower_18 with no gap after btn_lower_09.
    	for(int i=10; i<19; i++) {
    		if(i == fiveBlank[0] || i == fiveBlank[1] || i == fiveBlank3) {
    			alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_blank.png");
    			sb.append("<img style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + alphaPath + "\" alt=\" \"/>\n");    			
    		}
    		
    		String keyData = String.format("%02d", i);   
    		String tmpAlphaPath1 = alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_lower_" + keyData + ".png");
    		String tmpAlphaPath2 = tmpAlphaPath1;
    		if(isRollOverButton) tmpAlphaPath2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_lower_" + keyData + "_on.png");
    		// File names keep counting across rows but the grid column restarts at zero: i 10
    		// gives getEntry(2, 0) and i 18 gives getEntry(2, 8). Labels use the same i-10 offset.
    		sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(2, i-10) + "', 'a'); document.getElementById('btnKeypadLower3" + keyData + "').src='" + tmpAlphaPath2 + "'; }\" onkeyup=\"document.getElementById('btnKeypadLower3" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(2, i-10) + "', 'a'); document.getElementById('btnKeypadLower3" + keyData + "').src='" + tmpAlphaPath2 + "';\" onmouseup=\"document.getElementById('btnKeypadLower3" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmouseout=\"document.getElementById('btnKeypadLower3" + keyData + "').src='" + tmpAlphaPath1 + "';\" onblur=\"document.getElementById('btnKeypadLower3" + keyData + "').src='" + tmpAlphaPath1 + "';\" style=\"cursor:default;\"><img id=\"btnKeypadLower3" + keyData + "\" style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + tmpAlphaPath1 + "\" alt=\"" + GridCipher.labels[2][i-10] + "\"/></a>\n");    		
    	}
    	sb.append("</div>\n");
    	
    	// 영문키 3
    	fiveBlank[0] = MTUtil.randomRange(19, 25, "");
    	fiveBlank[1] = MTUtil.randomRange(19, 25, String.valueOf(fiveBlank[0]));
    	// fiveBlank3 was declared for the row above, so it is reassigned here. A stale value from
    	// 10 to 18 could never match this loop's range of 19 to 25.
    	fiveBlank3 = MTUtil.randomRange(19, 25, String.valueOf(fiveBlank[0]) + ":" + String.valueOf(fiveBlank[1]));
    	sb.append("<div style=\"height: 33px; padding-left: 0px; padding-top: 3px; text-align: center;\">\n");
    	// Row three covers images 19 to 25, which is seven keys. Three blanks bring it to ten
    	// cells and leave room for the confirm button appended to the same div.
    	for(int i=19; i<26; i++) {
    		if(i == fiveBlank[0] || i == fiveBlank[1] || i == fiveBlank3) {
    			alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_blank.png");    			
    			sb.append("<img style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + alphaPath + "\" alt=\" \"/>\n");
    		}
    		
    		String keyData = String.format("%02d", i);  
    		String tmpAlphaPath1 = alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_lower_" + keyData + ".png");
    		String tmpAlphaPath2 = tmpAlphaPath1;
    		if(isRollOverButton) tmpAlphaPath2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_lower_" + keyData + "_on.png");
    		// Maps to grid row 3, column i-19, so i 19 gives column 0 and i 25 gives column 6. The
    		// placeholder is again 'a'.
    		sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(3, i-19) + "', 'a'); document.getElementById('btnKeypadLower4" + keyData + "').src='" + tmpAlphaPath2 + "'; }\" onkeyup=\"document.getElementById('btnKeypadLower4" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(3, i-19) + "', 'a'); document.getElementById('btnKeypadLower4" + keyData + "').src='" + tmpAlphaPath2 + "';\" onmouseup=\"document.getElementById('btnKeypadLower4" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmouseout=\"document.getElementById('btnKeypadLower4" + keyData + "').src='" + tmpAlphaPath1 + "';\" onblur=\"document.getElementById('btnKeypadLower4" + keyData + "').src='" + tmpAlphaPath1 + "';\" style=\"cursor:default;\"><img id=\"btnKeypadLower4" + keyData + "\" style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + tmpAlphaPath1 + "\" alt=\"" + GridCipher.labels[3][i-19] + "\"/></a>\n");    		
    	}
    			    	    	    	    	
    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_confirm.png");
    	// Confirm calls dosubmit. That runs the configured check function, or else moves focus on,
    	// resets to lowercase and hides. return false in the Enter branch cancels the key's
    	// default action.
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".dosubmit(); return false; }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".dosubmit();\" style=\"cursor:default;\"><img id=\"btnOk\" style=\"" + btnRow_8 + "\" src=\"" + alphaPath + "\" alt=\"확인\"/></a>\n");
    	// Closes row three only after the confirm button, which puts confirm at the end of that
    	// row.
    	sb.append("</div>\n");
    	
    	// Bottom row with the mode, space and delete controls. It has no blanks, so it does not
    	// move between renders.
    	sb.append("<div style=\"height: 33px; padding-left: 0px; padding-top: 3px; text-align: center;\">\n");
    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_eng_lower_on.png");    	
    	// The three mode buttons call setSLT with 's', 'l' or 't'. setShow maps these to the base
    	// panel, suffix 1 and suffix 2. On this panel the lowercase button uses its _on image to
    	// mark the current mode.
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".setSLT('s'); return false; }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".setSLT('s');\" style=\"cursor:default;\"><img id=\"btnEngLowerOn\" style=\"" + btnLowerRow_9 + "\" src=\"" + alphaPath + "\" alt=\"영문 소문자\"/></a>\n");
    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_eng_upper.png");    	
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".setSLT('l'); return false; }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".setSLT('l');\" style=\"cursor:default;\"><img id=\"btnEngUpper\" style=\"" + btnUpperRow_9 + "\" src=\"" + alphaPath + "\" alt=\"영문 대문자\"/></a>\n");
    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_symbol.png");
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".setSLT('t'); return false; }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".setSLT('t');\" style=\"cursor:default;\"><img id=\"btnSymbolLower\" style=\"" + btnSymbolRow_9 + "\" src=\"" + alphaPath + "\" alt=\"특수기호\"/></a>\n");
    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_spacebar.png");
    	// The space bar sends getEntry(9, 12) with placeholder '_'. All three panels use this same
    	// cell for their space bar.
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(9, 12) + "', '_'); }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(9, 12) + "', '_');\" style=\"cursor:default;\"><img id=\"btnSpaceBarLower\" style=\"" + btnSpaceRow_9 + "\" src=\"" + alphaPath + "\" alt=\"스페이스바\"/></a>\n");
    	
    	// 영문키 클리어, 클리어 all		
    	String delPath1 = alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_delete.png");
    	String delPath2 = delPath1;
    	if(isRollOverButton) delPath2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_delete_on.png");
    	// Delete calls del(true), so it alerts when the keypad is not in use and does nothing
    	// while disabled. The id btnDelete belongs to this panel only; the other panels use
    	// btnDeleteUpper and btnDeleteSymbol so getElementById finds the right image.
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".del(true); document.getElementById('btnDelete').src='" + delPath2 + "'; }\" onkeyup=\"document.getElementById('btnDelete').src='" + delPath1 + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".del(true); document.getElementById('btnDelete').src='" + delPath2 + "';\" onmouseup=\"document.getElementById('btnDelete').src='" + delPath1 + "';\" onmouseout=\"document.getElementById('btnDelete').src='" + delPath1 + "';\" style=\"cursor:default;\"><img id=\"btnDelete\" style=\"" + btnDeleteRow_9 + "\" src=\"" + delPath1 + "\" alt=\"한개 지움\"/></a>\n");
    	
    	delPath1 = alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_delete_all.png");
    	delPath2 = delPath1;
    	if(isRollOverButton) delPath2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_delete_all_on.png");
    	// Delete-all calls cls(true) with the same guards as delete and empties both the visible
    	// input and the hash field.
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".cls(true); document.getElementById('btnDeleteAll').src='" + delPath2 + "'; }\" onkeyup=\"document.getElementById('btnDeleteAll').src='" + delPath1 + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".cls(true); document.getElementById('btnDeleteAll').src='" + delPath2 + "';\" onmouseup=\"document.getElementById('btnDeleteAll').src='" + delPath1 + "';\" onmouseout=\"document.getElementById('btnDeleteAll').src='" + delPath1 + "';\" style=\"cursor:default;\"><img id=\"btnDeleteAll\" style=\"" + btnDeleteRow_9 + "\" src=\"" + delPath1 + "\" alt=\"모두 지움\"/></a>\n");
    	sb.append("</div>\n");    	
    	
    	// Closes the lowercase panel. The outer main div opened earlier stays open until the
    	// symbol panel is finished.
    	sb.append("</div>\n");    	    	
    	
        //************************************************
    	// 키패드 두번째
    	//************************************************        	        	
    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/bg_keyboard.png");
    	// Uppercase panel with suffix 1, emitted hidden; setShow shows it when slt_gb is 'l'. Its
    	// blank positions are drawn again, independently of the lowercase panel.
    	sb.append("<div id=\"dSecuKpd" + nsSecuKeypad + "1\" name=\"dSecuKpd" + nsSecuKeypad + "1\" style=\"background:url('" + alphaPath + "') no-repeat 0 0; height:" + tmpHeight + "px; display:none\" tabindex=\"0\">\n");    
    	
    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/title_keyboard.png");
    	sb.append("<h1 style=\"position:absolute;background:none;left:16px;top:13px;" + imgRow_1 + "margin:0;\"><img style=\"" + imgRow_1 + "\" src=\"" + alphaPath + "\" alt=\"가상키보드\"/></h1>\n");    	    	

    	// 레이어 타입일때만 적용
    	if(SecuKeypadConstant.isLayerType(inputType)) {
    		alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_close.png");
	    	// Same close behaviour as on the lowercase panel, but the image id is btnCloseUpper so
	    	// it stays unique on the page.
	    	if("USEYN_TYPE_FOCUS".equals(inputType)) {
	    		sb.append("<div style=\"position:absolute;right:15px;top:13px;\"><a href=\"javascript:void(0)\" style=\"display:block;cursor:default;\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".close(); vSecuKpd" + nsSecuKeypad + ".clearBackColor(); return false; }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".close(); vSecuKpd" + nsSecuKeypad + ".clearBackColor();\" ><img id=\"btnCloseUpper\" style=\"" + closeBtnRow_1 + "\" src=\"" + alphaPath + "\" alt=\"가상키보드 닫기\"/></a></div>\n");    		
	    	} else {
	    		sb.append("<div style=\"position:absolute;right:15px;top:13px;\"><a href=\"javascript:void(0)\" style=\"display:block;cursor:default;\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".close(); vSecuKpd" + nsSecuKeypad + ".clearBackColor(); vSecuKpd" + nsSecuKeypad + ".setUnuse(); return false; }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".close(); vSecuKpd" + nsSecuKeypad + ".clearBackColor(); vSecuKpd" + nsSecuKeypad + ".setUnuse();\" style=\"cursor:default;\"><img id=\"btnCloseUpper\" style=\"" + closeBtnRow_1 + "\" src=\"" + alphaPath + "\" alt=\"가상키보드 닫기\"/></a></div>\n");
	    	}
    	}
    	
    	// 숫자키
    	fiveBlank[0] = MTUtil.randomRange(0, 9, "");
    	fiveBlank[1] = MTUtil.randomRange(0, 9, String.valueOf(fiveBlank[0]));
    	sb.append("<div style=\"height: 33px; padding-left: 0px; padding-top: 53px; text-align: center;\">\n");
    	for(int i=0; i<10; i++){
    		if(i == fiveBlank[0] || i == fiveBlank[1]) {    			
    			alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_blank.png");
    			sb.append("<img style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + alphaPath + "\" alt=\" \"/>\n");
    		}
    		
    		String keyData = String.format("%02d", i);
    		String tmpAlphaPath1 = alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_num_" + keyData + ".png");
    		String tmpAlphaPath2 = tmpAlphaPath1;
    		if(isRollOverButton) tmpAlphaPath2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_num_" + keyData + "_on.png");
    		// This number row uses the lowercase panel's mapping to grid row 0 with the same
    		// columns. Its ids carry the prefix btnKeypadUpper1, so its image swaps never touch
    		// the hidden panel's images.
    		sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(0, (i == 9 ? 0 : i + 1)) + "', '0'); document.getElementById('btnKeypadUpper1" + keyData + "').src='" + tmpAlphaPath2 + "'; }\" onkeyup=\"document.getElementById('btnKeypadUpper1" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(0, (i == 9 ? 0 : i + 1)) + "', '0'); document.getElementById('btnKeypadUpper1" + keyData + "').src='" + tmpAlphaPath2 + "';\" onmouseup=\"document.getElementById('btnKeypadUpper1" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmouseout=\"document.getElementById('btnKeypadUpper1" + keyData + "').src='" + tmpAlphaPath1 + "';\" onblur=\"document.getElementById('btnKeypadUpper1" + keyData + "').src='" + tmpAlphaPath1 + "';\" style=\"cursor:default;\"><img id=\"btnKeypadUpper1" + keyData + "\" style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + tmpAlphaPath1 + "\" alt=\"" + GridCipher.labels[0][(i == 9 ? 0 : i + 1)] + "\"/></a>\n");
    	}
    	sb.append("</div>\n");
    	
    	// 영문키 1
    	fiveBlank[0] = MTUtil.randomRange(0, 9, "");
    	fiveBlank[1] = MTUtil.randomRange(0, 9, String.valueOf(fiveBlank[0]));
    	sb.append("<div style=\"height: 33px; padding-left: 0px; padding-top: 3px; text-align: center;\">\n");
    	for(int i=0; i<10; i++) {
    		if(i == fiveBlank[0] || i == fiveBlank[1]) {
    			alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_blank.png");
    			sb.append("<img style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + alphaPath + "\" alt=\" \"/>\n");
    		}
    		String keyData = String.format("%02d", i);
    		String tmpAlphaPath1 = alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_upper_" + keyData + ".png");
    		String tmpAlphaPath2 = tmpAlphaPath1;
    		if(isRollOverButton) tmpAlphaPath2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_upper_" + keyData + "_on.png");
    		// Uppercase rows use grid rows 5, 6 and 7 with placeholder 'A'. They mirror lowercase
    		// rows 1, 2 and 3, including the column offsets 0, 10 and 19.
    		sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(5, i) + "', 'A'); document.getElementById('btnKeypadUpper2" + keyData + "').src='" + tmpAlphaPath2 + "'; }\" onkeyup=\"document.getElementById('btnKeypadUpper2" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(5, i) + "', 'A'); document.getElementById('btnKeypadUpper2" + keyData + "').src='" + tmpAlphaPath2 + "';\" onmouseup=\"document.getElementById('btnKeypadUpper2" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmouseout=\"document.getElementById('btnKeypadUpper2" + keyData + "').src='" + tmpAlphaPath1 + "';\" onblur=\"document.getElementById('btnKeypadUpper2" + keyData + "').src='" + tmpAlphaPath1 + "';\" style=\"cursor:default;\"><img id=\"btnKeypadUpper2" + keyData + "\" style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + tmpAlphaPath1 + "\" alt=\"" + GridCipher.labels[5][i] + "\"/></a>\n");
    	}
    	sb.append("</div>\n");
    	
    	// 영문키 2
    	fiveBlank[0] = MTUtil.randomRange(10, 18, "");
    	fiveBlank[1] = MTUtil.randomRange(10, 18, String.valueOf(fiveBlank[0]));
    	fiveBlank3 = MTUtil.randomRange(10, 18, String.valueOf(fiveBlank[0]) + ":" + String.valueOf(fiveBlank[1]));
    	sb.append("<div style=\"height: 33px; padding-left: 0px; padding-top: 3px; text-align: center;\">\n");
    	for(int i=10; i<19; i++) {
    		if(i == fiveBlank[0] || i == fiveBlank[1] || i == fiveBlank3) {
    			alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_blank.png");    			
    			sb.append("<img style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + alphaPath + "\" alt=\" \"/>\n");
    		}
    		String keyData = String.format("%02d", i);
    		String tmpAlphaPath1 = alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_upper_" + keyData + ".png");
    		String tmpAlphaPath2 = tmpAlphaPath1;
    		if(isRollOverButton) tmpAlphaPath2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_upper_" + keyData + "_on.png");
    		// i 10 to 18 map to grid row 6, columns 0 to 8.
    		sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(6, i-10) + "', 'A'); document.getElementById('btnKeypadUpper3" + keyData + "').src='" + tmpAlphaPath2 + "'; }\" onkeyup=\"document.getElementById('btnKeypadUpper3" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(6, i-10) + "', 'A'); document.getElementById('btnKeypadUpper3" + keyData + "').src='" + tmpAlphaPath2 + "';\" onmouseup=\"document.getElementById('btnKeypadUpper3" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmouseout=\"document.getElementById('btnKeypadUpper3" + keyData + "').src='" + tmpAlphaPath1 + "';\"  onblur=\"document.getElementById('btnKeypadUpper3" + keyData + "').src='" + tmpAlphaPath1 + "';\" style=\"cursor:default;\"><img id=\"btnKeypadUpper3" + keyData + "\" style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + tmpAlphaPath1 + "\" alt=\"" + GridCipher.labels[6][i-10] + "\"/></a>\n");
    	}
    	sb.append("</div>\n");    	
    	
    	// 영문키 3
    	fiveBlank[0] = MTUtil.randomRange(19, 25, "");
    	fiveBlank[1] = MTUtil.randomRange(19, 25, String.valueOf(fiveBlank[0]));
    	fiveBlank3 = MTUtil.randomRange(19, 25, String.valueOf(fiveBlank[0]) + ":" + String.valueOf(fiveBlank[1]));
    	sb.append("<div style=\"height: 33px; padding-left: 0px; padding-top: 3px; text-align: center;\">\n");
    	for(int i=19; i<26; i++) {
    		if(i == fiveBlank[0] || i == fiveBlank[1] || i == fiveBlank3) {
    			alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_blank.png");    			    			
    			sb.append("<img style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + alphaPath + "\" alt=\" \"/>\n");
    		}
    		String keyData = String.format("%02d", i);
    		String tmpAlphaPath1 = alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_upper_" + keyData + ".png");
    		String tmpAlphaPath2 = tmpAlphaPath1;
    		if(isRollOverButton) tmpAlphaPath2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_upper_" + keyData + "_on.png");
    		// i 19 to 25 map to grid row 7, columns 0 to 6, followed by this panel's confirm
    		// button.
    		sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(7, i-19) + "', 'A'); document.getElementById('btnKeypadUpper4" + keyData + "').src='" + tmpAlphaPath2 + "'; }\" onkeyup=\"document.getElementById('btnKeypadUpper4" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(7, i-19) + "', 'A'); document.getElementById('btnKeypadUpper4" + keyData + "').src='" + tmpAlphaPath2 + "';\" onmouseup=\"document.getElementById('btnKeypadUpper4" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmouseout=\"document.getElementById('btnKeypadUpper4" + keyData + "').src='" + tmpAlphaPath1 + "';\" onblur=\"document.getElementById('btnKeypadUpper4" + keyData + "').src='" + tmpAlphaPath1 + "';\" style=\"cursor:default;\"><img id=\"btnKeypadUpper4" + keyData + "\" style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + tmpAlphaPath1 + "\" alt=\"" + GridCipher.labels[7][i-19] + "\"/></a>\n");
    	}

    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_confirm.png");    	
    	// The confirm id btnOkUpper keeps this panel's button distinct from btnOk and btnOkSymbol.
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".dosubmit(); return false; }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".dosubmit();\" style=\"cursor:default;\"><img id=\"btnOkUpper\" style=\"" + btnRow_8 + "\" src=\"" + alphaPath + "\" alt=\"확인\"/></a>\n");
    	sb.append("</div>\n");
    	
    	sb.append("<div style=\"height: 33px; padding-left: 0px; padding-top: 3px; text-align: center;\">\n");
    	// On this panel the lowercase button shows its plain image and the uppercase button shows
    	// its _on image, marking uppercase as the active mode.
    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_eng_lower.png");
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".setSLT('s'); return false; }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".setSLT('s');\" style=\"cursor:default;\"><img id=\"btnEngLower\" style=\"" + btnLowerRow_9 + "\" src=\"" + alphaPath + "\" alt=\"영문 소문자\"/></a>\n");
    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_eng_upper_on.png");
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".setSLT('l'); return false; }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".setSLT('l');\" style=\"cursor:default;\"><img id=\"btnEngUpperOn\" style=\"" + btnUpperRow_9 + "\" src=\"" + alphaPath + "\" alt=\"영문 대문자\"/></a>\n");
    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_symbol.png");
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".setSLT('t'); return false; }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".setSLT('t');\" style=\"cursor:default;\"><img id=\"btnSymbolUpper\" style=\"" + btnSymbolRow_9 + "\" src=\"" + alphaPath + "\" alt=\"특수기호\"/></a>\n");
    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_spacebar.png");
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(9, 12) + "', '_'); }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(9, 12) + "', '_');\" style=\"cursor:default;\"><img id=\"btnSpaceBarUpper\" style=\"" + btnSpaceRow_9 + "\" src=\"" + alphaPath + "\" alt=\"스페이스바\"/></a>\n");
    	
    	// 영문키 클리어, 클리어 all		    	
    	delPath1 = alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_delete.png");
    	delPath2 = delPath1;
    	if(isRollOverButton) delPath2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_delete_on.png");
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".del(true); document.getElementById('btnDeleteUpper').src='" + delPath2 + "'; }\" onkeyup=\"document.getElementById('btnDeleteUpper').src='" + delPath1 + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".del(true); document.getElementById('btnDeleteUpper').src='" + delPath2 + "';\" onmouseup=\"document.getElementById('btnDeleteUpper').src='" + delPath1 + "';\" onmouseout=\"document.getElementById('btnDeleteUpper').src='" + delPath1 + "';\" style=\"cursor:default;\"><img id=\"btnDeleteUpper\" style=\"" + btnDeleteRow_9 + "\" src=\"" + delPath1 + "\" alt=\"한개 지움\"/></a>\n");
    	
    	delPath1 = alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_delete_all.png");
    	delPath2 = delPath1;
    	if(isRollOverButton) delPath2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_delete_all_on.png");
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".cls(true); document.getElementById('btnDeleteAllUpper').src='" + delPath2 + "'; }\" onkeyup=\"document.getElementById('btnDeleteAllUpper').src='" + delPath1 + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".cls(true); document.getElementById('btnDeleteAllUpper').src='" + delPath2 + "';\" onmouseup=\"document.getElementById('btnDeleteAllUpper').src='" + delPath1 + "';\" onmouseout=\"document.getElementById('btnDeleteAllUpper').src='" + delPath1 + "';\" style=\"cursor:default;\"><img id=\"btnDeleteAllUpper\" style=\"" + btnDeleteRow_9 + "\" src=\"" + delPath1 + "\" alt=\"모두 지움\"/></a>\n");
    	sb.append("</div>\n");
    	
    	sb.append("</div>\n");    	
    	
        //*********************************************************************
    	// 키패드 세번째
    	//*********************************************************************
    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/bg_keyboard.png");
    	// Symbol panel with suffix 2, emitted hidden; setShow shows it when slt_gb is 't'.
    	sb.append("<div id=\"dSecuKpd" + nsSecuKeypad + "2\" name=\"dSecuKpd" + nsSecuKeypad + "2\" style=\"background:url('" + alphaPath + "') no-repeat 0 0; height:" + tmpHeight + "px; display:none\" tabindex=\"0\">\n");    			

    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/title_keyboard.png");
    	sb.append("<h1 style=\"position:absolute;background:none;left:16px;top:13px;" + imgRow_1 + "margin:0;\"><img style=\"" + imgRow_1 + "\" src=\"" + alphaPath + "\" alt=\"가상키보드\"/></h1>\n");    	    	

    	// 레이어 타입일때만 적용
    	if(SecuKeypadConstant.isLayerType(inputType)) {
    		alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_close.png");
	    	if("USEYN_TYPE_FOCUS".equals(inputType)) {
	    		// Close button for the symbol panel. Unlike the other panels, the anchor has no
	    		// second style attribute.
	    		sb.append("<div style=\"position:absolute;right:15px;top:13px;\"><a href=\"javascript:void(0)\" style=\"display:block;cursor:default;\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".close(); vSecuKpd" + nsSecuKeypad + ".clearBackColor(); return false; }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".close(); vSecuKpd" + nsSecuKeypad + ".clearBackColor();\" ><img id=\"btnCloseSymbol\" style=\"" + closeBtnRow_1 + "\" src=\"" + alphaPath + "\" alt=\"가상키보드 닫기\"/></a></div>\n");    		
	    	} else {
	    		sb.append("<div style=\"position:absolute;right:15px;top:13px;\"><a href=\"javascript:void(0)\" style=\"display:block;cursor:default;\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".close(); vSecuKpd" + nsSecuKeypad + ".clearBackColor(); vSecuKpd" + nsSecuKeypad + ".setUnuse(); return false; }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".close(); vSecuKpd" + nsSecuKeypad + ".clearBackColor(); vSecuKpd" + nsSecuKeypad + ".setUnuse();\" ><img id=\"btnCloseSymbol\" style=\"" + closeBtnRow_1 + "\" src=\"" + alphaPath + "\" alt=\"가상키보드 닫기\"/></a></div>\n");
	    	}
    	}
    	
    	// 특수문자키 1
    	fiveBlank[0] = MTUtil.randomRange(0, 9, "");
    	fiveBlank[1] = MTUtil.randomRange(0, 9, String.valueOf(fiveBlank[0]));
    	// Symbol row one keeps the 53px top padding used by the first row of every panel.
    	sb.append("<div style=\"height: 33px; padding-left: 0px; padding-top: 53px; text-align: center;\">\n");
    	for(int i=0; i<10; i++){
    		if(i == fiveBlank[0] || i == fiveBlank[1]) {
    			alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_blank.png");
    			sb.append("<img style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + alphaPath + "\" alt=\" \"/>\n");
    		}
    		String keyData = String.format("%02d", i);
    		String tmpAlphaPath1 = alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_symbol_" + keyData + ".png");
    		String tmpAlphaPath2 = tmpAlphaPath1;
    		if(isRollOverButton) tmpAlphaPath2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_symbol_" + keyData + "_on.png");
    		// Symbol row one uses grid row 4, columns 0 to 9, with placeholder '_', the same
    		// placeholder as the space bar.
    		sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(4, i) + "', '_'); document.getElementById('btnKeypadSymbol1" + keyData + "').src='" + tmpAlphaPath2 + "'; }\" onkeyup=\"document.getElementById('btnKeypadSymbol1" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(4, i) + "', '_'); document.getElementById('btnKeypadSymbol1" + keyData + "').src='" + tmpAlphaPath2 + "';\" onmouseup=\"document.getElementById('btnKeypadSymbol1" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmouseout=\"document.getElementById('btnKeypadSymbol1" + keyData + "').src='" + tmpAlphaPath1 + "';\" onblur=\"document.getElementById('btnKeypadSymbol1" + keyData + "').src='" + tmpAlphaPath1 + "';\" style=\"cursor:default;\"><img id=\"btnKeypadSymbol1" + keyData + "\" style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + tmpAlphaPath1 + "\" alt=\"" + GridCipher.labels[4][i] + "\"/></a>\n");
    	}
    	sb.append("</div>\n");
    	
    	// 특수문자키 2
    	fiveBlank[0] = MTUtil.randomRange(10, 19, "");
    	// Unlike the letter panels' second rows, this row has ten keys, 10 to 19. It therefore
    	// gets two blank picks, like a first row.
    	fiveBlank[1] = MTUtil.randomRange(10, 19, String.valueOf(fiveBlank[0]));
    	sb.append("<div style=\"height: 33px; padding-left: 0px; padding-top: 3px; text-align: center;\">\n");
    	for(int i=10; i<20; i++){
    		if(i == fiveBlank[0] || i == fiveBlank[1]) {
    			alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_blank.png");
    			sb.append("<img style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + alphaPath + "\" alt=\" \"/>\n");
    		}

    		String keyData = String.format("%02d", i);    		
    		String tmpAlphaPath1 = alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_symbol_" + keyData + ".png");
    		String tmpAlphaPath2 = tmpAlphaPath1;
    		if(isRollOverButton) tmpAlphaPath2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_symbol_" + keyData + "_on.png");
    		// i 10 to 19 map to grid row 8, columns 0 to 9.
    		sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(8, i-10) + "', '_'); document.getElementById('btnKeypadSymbol2" + keyData + "').src='" + tmpAlphaPath2 + "'; }\" onkeyup=\"document.getElementById('btnKeypadSymbol2" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(8, i-10) + "', '_'); document.getElementById('btnKeypadSymbol2" + keyData + "').src='" + tmpAlphaPath2 + "';\" onmouseup=\"document.getElementById('btnKeypadSymbol2" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmouseout=\"document.getElementById('btnKeypadSymbol2" + keyData + "').src='" + tmpAlphaPath1 + "';\" onblur=\"document.getElementById('btnKeypadSymbol2" + keyData + "').src='" + tmpAlphaPath1 + "';\" style=\"cursor:default;\"><img id=\"btnKeypadSymbol2" + keyData + "\" style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + tmpAlphaPath1 + "\" alt=\"" + GridCipher.labels[8][i-10] + "\"/></a>\n");
    	}
    	sb.append("</div>\n");

    	// 특수문자키 3
    	fiveBlank[0] = MTUtil.randomRange(20, 28, "");
    	fiveBlank[1] = MTUtil.randomRange(20, 28, String.valueOf(fiveBlank[0]));
    	// Symbol row three has nine keys, 20 to 28, so it gets three blank picks.
    	fiveBlank3 = MTUtil.randomRange(20, 28, String.valueOf(fiveBlank[0]) + ":" + String.valueOf(fiveBlank[1]));
    	sb.append("<div style=\"height: 33px; padding-left: 0px; padding-top: 3px; text-align: center;\">\n");
    	for(int i=20; i<29; i++){
    		if(i == fiveBlank[0] || i == fiveBlank[1] || i == fiveBlank3) {
    			alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_blank.png");
    			sb.append("<img style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + alphaPath + "\" alt=\" \"/>\n");
    		}
    		String keyData = String.format("%02d", i);
    		String tmpAlphaPath1 = alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_symbol_" + keyData + ".png");
    		String tmpAlphaPath2 = tmpAlphaPath1;
    		if(isRollOverButton) tmpAlphaPath2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_symbol_" + keyData + "_on.png");
    		// i 20 to 28 map to grid row 9, columns 0 to 8. The rest of that row is used
    		// elsewhere: columns 9 to 11 in the last symbol row and column 12 for the space bar.
    		sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(9, i-20) + "', '_'); document.getElementById('btnKeypadSymbol3" + keyData + "').src='" + tmpAlphaPath2 + "'; }\" onkeyup=\"document.getElementById('btnKeypadSymbol3" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(9, i-20) + "', '_'); document.getElementById('btnKeypadSymbol3" + keyData + "').src='" + tmpAlphaPath2 + "';\" onmouseup=\"document.getElementById('btnKeypadSymbol3" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmouseout=\"document.getElementById('btnKeypadSymbol3" + keyData + "').src='" + tmpAlphaPath1 + "';\" onblur=\"document.getElementById('btnKeypadSymbol3" + keyData + "').src='" + tmpAlphaPath1 + "';\" style=\"cursor:default;\"><img id=\"btnKeypadSymbol3" + keyData + "\" style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + tmpAlphaPath1 + "\" alt=\"" + GridCipher.labels[9][i-20] + "\"/></a>\n");
    	}
    	sb.append("</div>\n");
    	
    	// 특수문자키 4
    	fiveBlank[0] = MTUtil.randomRange(29, 35, "");
    	fiveBlank[1] = MTUtil.randomRange(29, 35, String.valueOf(fiveBlank[0]));
    	// The last symbol row has seven keys, 29 to 35, and three blank picks, leaving room for
    	// confirm.
    	fiveBlank3 = MTUtil.randomRange(29, 35, String.valueOf(fiveBlank[0]) + ":" + String.valueOf(fiveBlank[1]));
    	sb.append("<div style=\"height: 33px; padding-left: 0px; padding-top: 3px; text-align: center;\">\n");
    	
    	for(int i=29; i<36; i++){
    		if(i == fiveBlank[0] || i == fiveBlank[1] || i == fiveBlank3) {
    			alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_blank.png");
    			sb.append("<img style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + alphaPath + "\" alt=\" \"/>\n");
    		}
    		// The last symbol row draws from two grid rows. Images 29 to 31 use row 9, columns 9,
    		// 10 and 11. Images 32 to 35 use row 4, columns 3, 2, 1 and 0 in falling order, so i
    		// 33 gives getEntry(4, 2). The starting idx2 of 9 is replaced for every i in the
    		// loop's range.
    		int idx1 = (i >= 29 && i <= 31) ? 9 : 4;
    		int idx2 = 9;
    		if(i == 29) idx2 = 9; 
    		else if(i == 30) idx2 = 10;
    		else if(i == 31) idx2 = 11;
    		else if(i == 32) idx2 = 3;
    		else if(i == 33) idx2 = 2;
    		else if(i == 34) idx2 = 1;
    		else if(i == 35) idx2 = 0;
    		
    		String keyData = String.format("%02d", i);
    		String tmpAlphaPath1 = alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_symbol_" + keyData + ".png");
    		String tmpAlphaPath2 = tmpAlphaPath1;
    		if(isRollOverButton) tmpAlphaPath2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_symbol_" + keyData + "_on.png");
    		// Both the put argument and the alt label read the same idx1/idx2 cell, so the label
    		// and the entry sent always match.
    		sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(idx1, idx2) + "', '_'); document.getElementById('btnKeypadSymbol4" + keyData + "').src='" + tmpAlphaPath2 + "'; }\" onkeyup=\"document.getElementById('btnKeypadSymbol4" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(idx1, idx2) + "', '_'); document.getElementById('btnKeypadSymbol4" + keyData + "').src='" + tmpAlphaPath2 + "';\" onmouseup=\"document.getElementById('btnKeypadSymbol4" + keyData + "').src='" + tmpAlphaPath1 + "';\" onmouseout=\"document.getElementById('btnKeypadSymbol4" + keyData + "').src='" + tmpAlphaPath1 + "';\" onblur=\"document.getElementById('btnKeypadSymbol4" + keyData + "').src='" + tmpAlphaPath1 + "';\" style=\"cursor:default;\"><img id=\"btnKeypadSymbol4" + keyData + "\" style=\"" + btnPutRow_2_5_6_7 + "\" src=\"" + tmpAlphaPath1 + "\" alt=\"" + GridCipher.labels[idx1][idx2] + "\"/></a>\n");
    	}
    	
    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_confirm.png");    	
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".dosubmit(); return false; }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".dosubmit();\" style=\"cursor:default;\"><img id=\"btnOkSymbol\" style=\"" + btnRow_8 + "\" src=\"" + alphaPath + "\" alt=\"확인\"/></a>\n");
    	sb.append("</div>\n");    	        		
    	
    	sb.append("<div style=\"height: 33px; padding-left: 0px; padding-top: 3px; text-align: center;\">\n");
    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_eng_lower.png");    	
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".setSLT('s'); return false; }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".setSLT('s');\" style=\"cursor:default;\"><img id=\"btnEngLowerSymbol\" style=\"" + btnLowerRow_9 + "\" src=\"" + alphaPath + "\" alt=\"영문 소문자\"/></a>\n");
    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_eng_upper.png");
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".setSLT('l'); return false; }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".setSLT('l');\" style=\"cursor:default;\"><img id=\"btnEngUpperSymbol\" style=\"" + btnUpperRow_9 + "\" src=\"" + alphaPath + "\" alt=\"영문 대문자\"/></a>\n");    	
    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_symbol_on.png");
    	// Here the symbol button shows its _on image and both letter buttons show plain ones.
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".setSLT('t'); return false; }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".setSLT('t');\" style=\"cursor:default;\"><img id=\"btnSymbolOn\" style=\"" + btnSymbolRow_9 + "\" src=\"" + alphaPath + "\" alt=\"특수기호\"/></a>\n");
    	alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_spacebar.png");
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(9, 12) + "', '_'); }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".put('" + shuffler.getEntry(9, 12) + "', '_');\" style=\"cursor:default;\"><img id=\"btnSpaceBarSymbol\" style=\"" + btnSpaceRow_9 + "\" src=\"" + alphaPath + "\" alt=\"스페이스바\"/></a>\n");
    	
    	delPath1 = alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_delete.png");
    	delPath2 = delPath1;
    	if(isRollOverButton) delPath2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_delete_on.png");
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".del(true); document.getElementById('btnDeleteSymbol').src='" + delPath2 + "'; }\" onkeyup=\"document.getElementById('btnDeleteSymbol').src='" + delPath1 + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".del(true); document.getElementById('btnDeleteSymbol').src='" + delPath2 + "';\" onmouseup=\"document.getElementById('btnDeleteSymbol').src='" + delPath1 + "';\" onmouseout=\"document.getElementById('btnDeleteSymbol').src='" + delPath1 + "';\" style=\"cursor:default;\"><img id=\"btnDeleteSymbol\" style=\"" + btnDeleteRow_9 + "\" src=\"" + delPath1 + "\" alt=\"한개 지움\"/></a>\n");
    	
    	delPath1 = alphaPath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_delete_all.png");
    	delPath2 = delPath1;
    	if(isRollOverButton) delPath2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/alphabet/btn_delete_all_on.png");
    	sb.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".cls(true); document.getElementById('btnDeleteAllSymbol').src='" + delPath2 + "'; }\" onkeyup=\"document.getElementById('btnDeleteAllSymbol').src='" + delPath1 + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".cls(true); document.getElementById('btnDeleteAllSymbol').src='" + delPath2 + "';\" onmouseup=\"document.getElementById('btnDeleteAllSymbol').src='" + delPath1 + "';\" onmouseout=\"document.getElementById('btnDeleteAllSymbol').src='" + delPath1 + "';\" style=\"cursor:default;\"><img id=\"btnDeleteAllSymbol\" style=\"" + btnDeleteRow_9 + "\" src=\"" + delPath1 + "\" alt=\"모두 지움\"/></a>\n");
    	sb.append("</div>\n");
    	
    	// Closes the symbol panel. The next line closes the outer div opened with the main suffix.
    	sb.append("</div>\n");       	
        sb.append("</div>\n");    	
    	
        return sb;
	}
	
    /**
     * Header 영역의 스크립트를 string builder에 직접 작성한다.
     * 
     * @return header script string builder
     */
	@Override
	public StringBuffer getHeaderScriptString() {		
	    // Declares the page object that getScriptString and getLoadScript later extend and use.
	    // This output must run first, because the body script assigns functions onto this object.
	    StringBuffer script = new StringBuffer();	    
	    script.append("var vSecuKpd" + nsSecuKeypad + " = {};\n");
	    script.append("vSecuKpd" + nsSecuKeypad + "._inputName =  \"" + inputForm[0] + "\";\n");
	    // Only the first entries of inputForm and inputLength are used. A null inputLength becomes
	    // "0", and put's check _inputLength>0 then fails, so no length limit applies.
	    script.append("vSecuKpd" + nsSecuKeypad + "._inputLength =  \"" + (inputLength != null ? inputLength[0] : "0") + "\";\n");
	    // _inputUseYn holds inputName, the name of the use-control element. _inputUseYnToggle
	    // names the toggle image element used by the toggle type.
	    script.append("vSecuKpd" + nsSecuKeypad + "._inputUseYn =  \"" + inputName + "\";\n");
	    script.append("vSecuKpd" + nsSecuKeypad + "._inputUseYnToggle =  \"" + inputToggle + "\";\n");
	    script.append("vSecuKpd" + nsSecuKeypad + "._formName =  \"" + formName + "\";\n");
	    script.append("vSecuKpd" + nsSecuKeypad + "._nextInput =  \"" + nextInput + "\";\n");
	    script.append("vSecuKpd" + nsSecuKeypad + "._nextFocusName =  \"" + nextFocusName + "\";\n");
	    return script;
	}
	
    /**
     * Body 영역의 스크립트를 문자열로 직접 작성한다.
     * 
     * @return string 스크립트 문자열
     */
	@Override
	public StringBuffer getScriptString() {
	    // Builds the body script. Java-side checks on inputType, display type, license, the on/off
	    // paths, nextInput and checkFunction decide which JavaScript lines are emitted at all, so
	    // each page gets only the branches its configuration needs.
	    StringBuffer js = new StringBuffer();
	    // slt_gb starts at 's', the lowercase panel. disabled starts true, so put, dosubmit and
	    // the button-driven del and cls ignore presses until onFocus, setUseYn or init enables the
	    // keypad.
	    js.append("vSecuKpd" + nsSecuKeypad + ".slt_gb = \"s\";\n");
	    js.append("vSecuKpd" + nsSecuKeypad + ".disabled = true;\n");
	    // Must match the hash field id written by getInputHiddenString, since put, del and cls all
	    // find the hash field through this name.
	    js.append("vSecuKpd" + nsSecuKeypad + "._inputHiddenName =  \"_SECU_KEYPAD_HASH_" + nsSession + "\";\n");
	    js.append("vSecuKpd" + nsSecuKeypad + ".onMouseOver = function() {\n");
	    js.append(	"\tif(!vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad()) {\n");
	    js.append(	"\t} else if(vSecuKpd" + nsSecuKeypad + ".disabled == true) {\n");	   
	    js.append(	"\t} else {\n");
	    js.append(	"\t}\n");
	    js.append("}\n");
	    js.append("vSecuKpd" + nsSecuKeypad + ".onMouseOut = function() {\n");
	    js.append(	"\tif(vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad()) {\n");	   
	    js.append(	"\t}\n");
	    js.append("}\n");
	    js.append("vSecuKpd" + nsSecuKeypad + ".onBlur = function() {\n");
	    js.append("}\n");
	    js.append("vSecuKpd" + nsSecuKeypad + ".close = function() {\n");
	    // Closing moves focus to the configured next element, resets the mode to lowercase so the
	    // next opening starts there, and hides every panel.
	    js.append(	"\tvSecuKpd.moveNextFocus(vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._nextFocusName, vSecuKpd" + nsSecuKeypad + "._formName));\n");
	    js.append(	"\tvSecuKpd" + nsSecuKeypad + ".setSLT('s');\n");
	    js.append(	"\tvSecuKpd" + nsSecuKeypad + ".hide();\n");
	    js.append("}\n");
	    js.append("vSecuKpd" + nsSecuKeypad + ".hide = function() {\n");
	    // hide covers all three panel ids and the help div. In HIDE display mode it also hides the
	    // encoder's keypad container.
	    if("HIDE".equals(encoder.getSecuKeypadDisplayType())) {
	    	js.append("\tvSecuKpd.hide(vSecuKpdEnc" + encoder.getNsEncoder() + "._secukpddiv);\n");	    	
	    }
	    js.append("\tvSecuKpd.hide('dSecuKpd" + nsSecuKeypad + "');\n");
	    js.append("\tvSecuKpd.hide('dSecuKpd" + nsSecuKeypad + "1');\n");
	    js.append("\tvSecuKpd.hide('dSecuKpd" + nsSecuKeypad + "2');\n");
	    js.append("\tvSecuKpd.hide(vSecuKpdEnc" + encoder.getNsEncoder() + "._helpdiv);\n");
	    js.append("}\n");
	    js.append("vSecuKpd" + nsSecuKeypad + ".onKeydown = function(evt) {\n");
	    // When no event argument arrives, falls back to the global event object, as older Internet
	    // Explorer handlers receive none.
	    js.append("\tevt = (evt) ? evt : ((typeof(event) != 'undefined') ? event : null);\n");
	    js.append("\tvSecuKpd.onKeydown(evt, vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad());\n");
	    js.append("}\n\n");
	    js.append("vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad = function() {\n");
	    // For the focus type the keypad always counts as in use. Every other type asks the shared
	    // isUseYn helper to read the use-control element within the form.
	    if(!"USEYN_TYPE_FOCUS".equals(inputType)) {
	    	js.append("\treturn vSecuKpd.isUseYn(vSecuKpd" + nsSecuKeypad + "._inputUseYn, vSecuKpd" + nsSecuKeypad + "._formName);\n");
	    } else {
	    	js.append("\treturn true;\n");
	    }
	    js.append("}\n");
	    js.append("\n");
	    // setShow first inserts the output of the inherited buildHideAllScript and
	    // buildShowScript. It then shows the help div and the panel chosen by slt_gb: 'l' shows
	    // suffix 1, 't' shows suffix 2, and any other value shows the base panel.
	    js.append("vSecuKpd" + nsSecuKeypad + ".setShow = function(isSetBackColor) {\n");
	    js.append(buildHideAllScript());
	    js.append(buildShowScript());
	    // In HIDE display mode the encoder's container div is shown first, because hide hid it.
	    if("HIDE".equals(encoder.getSecuKeypadDisplayType())) {
	    	js.append("\tvSecuKpd.show(vSecuKpdEnc" + encoder.getNsEncoder() + "._secukpddiv);\n");
	    	js.append("\tvar ele1 = vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName);\n");
	    	js.append("\tvar pos1 = vSecuKpd.getBounds(ele1);\n");
	    	js.append("\tvar ele2 = vSecuKpd.findElement(vSecuKpdEnc" + encoder.getNsEncoder() + "._secukpddiv);\n");
	    	js.append("\tvar pos2 = vSecuKpd.getBounds(ele2);\n");
	    	js.append("\tvar ele3 = vSecuKpd.findElement(\"dSecuKpd" + nsSecuKeypad + "main\");\n");
	    	js.append("\tvar pos3 = vSecuKpd.getBounds(ele3);\n");
	    }
	    js.append("\tvSecuKpd.show(vSecuKpdEnc" + encoder.getNsEncoder() + "._helpdiv);\n");
	    js.append(" if(vSecuKpd" + nsSecuKeypad + ".slt_gb == 'l') {\n");
	    js.append(" 	vSecuKpd.show('dSecuKpd" + nsSecuKeypad + "1');\n");
	    js.append(" } else if(vSecuKpd" + nsSecuKeypad + ".slt_gb == 't') {	\n");
	    js.append(" 	vSecuKpd.show('dSecuKpd" + nsSecuKeypad + "2');\n");
	    js.append(" } else {	\n");
	    js.append(" 	vSecuKpd.show('dSecuKpd" + nsSecuKeypad + "');\n");
	    js.append(" }\n");
	    js.append("}\n");
	    js.append("\n");
	    // setSLT stores the mode before calling setShow, which reads slt_gb. When the keypad is
	    // not in use it still calls setShow(false), so a mode button redraws the chosen panel
	    // either way.
	    js.append("vSecuKpd" + nsSecuKeypad + ".setSLT = function(isslt) {\n");
	    js.append("		vSecuKpd" + nsSecuKeypad + ".slt_gb = isslt; \n");
	    js.append("		if(vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad()) {\n");
	    js.append("			vSecuKpd.show(vSecuKpdEnc" + nsEncoder + "._helpdiv);\n");
	    js.append("			vSecuKpd" + nsSecuKeypad + ".setShow(true);\n");
	    js.append("		} else {\n");
	    js.append("			vSecuKpd" + nsSecuKeypad + ".setShow(false);\n");
	    js.append("		}\n");
	    js.append("}\n");
	    js.append("\n");
	    // The focus and default colours are read from the theme at generation time and baked into
	    // the script as literals.
	    js.append("vSecuKpd" + nsSecuKeypad + ".setBackColor = function() {\n");
	    js.append("		vSecuKpd.setBackColor(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName, '" + secuKeypadTheme.getFocusColor() + "');\n");
	    js.append("}\n\n");
	    js.append("vSecuKpd" + nsSecuKeypad + ".clearBackColor = function() {\n");
	    js.append("		vSecuKpd.setBackColor(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName, '" + secuKeypadTheme.getDefaultColor() + "');\n");
	    js.append("}\n\n");
	    js.append("vSecuKpd" + nsSecuKeypad + ".onFocus = function() {\n");
	    // The license is checked when the script is generated. If it is invalid, the generated
	    // onFocus alerts and returns before enabling anything, so the keypad stays disabled.
	    if(!getIsValidLicense()) {
	    	js.append("\talert(\"라이센스 기간이 만료가 되었거나 잘못된 라이센스입니다. 관리자에게 문의바랍니다.\");\n");
	    	js.append("\treturn;\n");
	    }
	    // Enables this keypad and resets the background colour. It then either shows the panel and
	    // makes the input readOnly, so physical typing cannot mix with keypad entries, or leaves
	    // the input writable when the keypad is not in use.
	    js.append("\tvSecuKpd.clearFocusSecuKeypad(true);\n");
	    js.append("\tvSecuKpd" + nsSecuKeypad + ".disabled = false;\n");
	    js.append("\tvSecuKpd.clearBackColor();\n");
	    js.append("\tif(vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad()) {\n");
	    js.append("\t\tvSecuKpd.show(vSecuKpdEnc" + nsEncoder + "._helpdiv);\n");
	    js.append("\t\tvSecuKpd" + nsSecuKeypad + ".setShow(true);\n");
	    js.append("\t\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).readOnly = true;\n");
	    js.append("\t} else {\n");
	    js.append("\t\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).readOnly = false;\n");
	    js.append("\t}\n");
	    js.append("}\n");
	    js.append("\n");
	    // A click runs the same path as focus, so clicking an input that already has focus still
	    // reopens the panel.
	    js.append("vSecuKpd" + nsSecuKeypad + ".onClick = function() {\n");
	    js.append("	vSecuKpd" + nsSecuKeypad + ".onFocus();\n");
	    js.append("}\n");
	    js.append("\n");	    
	    // Flips the use element between Y and N and swaps the toggle image only when the matching
	    // path is configured. It then calls setUseYn(true), which empties both fields, so entries
	    // never carry over a mode change.
	    js.append("vSecuKpd" + nsSecuKeypad + ".toggle = function() {\n");
	    js.append("	var element = vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYn, vSecuKpd" + nsSecuKeypad + "._formName);\n");
	    js.append("	if(element.value == 'Y') {\n");
	    js.append("		element.value = 'N';\n");
	    if(offPath != null && !"".equals(offPath)) js.append("		vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYnToggle).setAttribute('src', \"" + offPath + "\");\n");
	    js.append("	} else {\n");	    
	    js.append("		element.value = 'Y';\n");
	    if(onPath != null && !"".equals(onPath)) js.append("		vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYnToggle).setAttribute('src', \"" + onPath + "\");\n");
	    js.append("	}\n");
	    js.append("	vSecuKpd" + nsSecuKeypad + ".setUseYn(true);\n");
	    js.append("}\n");
	    js.append("\n");
	    js.append("vSecuKpd" + nsSecuKeypad + ".setUse = function() {\n");
	    // The focus and toggle-pop types pass false and keep any entered value. Every other type
	    // clears both fields when its use control is clicked.
	    if("USEYN_TYPE_FOCUS".equals(inputType) || "USEYN_TYPE_TOGGLE_POP".equals(inputType)) {
	    	js.append("	vSecuKpd" + nsSecuKeypad + ".setUseYn(false);\n");
	    } else {
	    	js.append("	vSecuKpd" + nsSecuKeypad + ".setUseYn(true);\n");
	    }	    
	    js.append("}\n");
	    js.append("\n");
	    // Calls cls with no argument, so cls skips its alert and disabled guards and always
	    // empties both fields.
	    js.append("vSecuKpd" + nsSecuKeypad + ".setUnuse = function() {\n");
	    js.append("	vSecuKpd" + nsSecuKeypad + ".cls();\n");
	    js.append("}\n");
	    js.append("\n");
	    js.append("vSecuKpd" + nsSecuKeypad + ".setUseYn = function(isClear) {\n");
	    // A missing argument counts as true, so callers that pass nothing clear the fields.
	    js.append("	if(isClear == null || typeof(isClear) == \"undefined\") isClear = true;\n");	    
	    // In use: input readOnly, focused, panel shown, keypad enabled. Not in use: input writable
	    // and focused, colour reset and keypad disabled, and for layer types the panel is also
	    // hidden.
	    js.append("	if(vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad()) {\n");
	    js.append("		vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).readOnly = true;\n");
	    js.append("		vSecuKpd.doFocus(vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName));\n");
	    js.append("		vSecuKpd" + nsSecuKeypad + ".setShow(true);\n");
	    js.append("		vSecuKpd" + nsSecuKeypad + ".disabled = false;\n");
	    js.append("	} else {\n");
	    js.append("		vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).readOnly = false;\n");	    
	    js.append("		vSecuKpd.doFocus(vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName));\n");
	    if(SecuKeypadConstant.isLayerType(inputType)) {
	    	js.append("	vSecuKpd" + nsSecuKeypad + ".hide();\n");
	    }
	    js.append("		vSecuKpd" + nsSecuKeypad + ".clearBackColor();\n");
	    js.append("		vSecuKpd" + nsSecuKeypad + ".disabled = true;\n");
	    js.append("	}\n");
	    js.append("\n");
	    // The visible input and the hash field are cleared together so each visible character
	    // keeps matching one entry in the hash field.
	    js.append("	if(isClear) {\n");
	    js.append("		vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).value = '';\n");
	    js.append("		vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputHiddenName, vSecuKpd" + nsSecuKeypad + "._formName).value = '';\n");
	    js.append("	}\n");
	    js.append("}\n");
	    js.append("\n");
	    // Runs last on load and sets readOnly and disabled from the use control's current value.
	    // Unlike setUseYn it leaves focus and the field values alone.
	    js.append("vSecuKpd" + nsSecuKeypad + ".init = function() {\n");
	    js.append("	if(vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad()) {\n");
	    js.append("		vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).readOnly = true;\n");
	    js.append("		vSecuKpd" + nsSecuKeypad + ".disabled = false;\n");	    
	    js.append("	} else {\n");
	    js.append("		vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).readOnly = false;\n");
	    if(SecuKeypadConstant.isLayerType(inputType)) {
	    	js.append("		vSecuKpd" + nsSecuKeypad + ".hide();\n");	    
	    }
	    js.append("		vSecuKpd" + nsSecuKeypad + ".disabled = true;\n");
	    js.append("	}\n");
	    // For the toggle type, sets the toggle image to match the starting Y or N value written by
	    // getInputHiddenString.
	    if("USEYN_TYPE_TOGGLE_POP".equals(inputType)) {
	    	js.append("	var element = vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYn, vSecuKpd" + nsSecuKeypad + "._formName);\n");
	    	js.append("	if(element.value == 'Y') {\n");
	        if(onPath != null && !"".equals(onPath)) js.append("		vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYnToggle).setAttribute('src', \"" + onPath + "\");\n");
	    	js.append("	} else {\n");
	        if(offPath != null && !"".equals(offPath)) js.append("		vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYnToggle).setAttribute('src', \"" + offPath + "\");\n");
	    	js.append("	}\n");
	    }	    
	    js.append("}\n");
	    js.append("\n");	    
	    // del(true) comes from the delete buttons and is guarded by the alert and disabled checks.
	    // Callers that pass nothing skip both guards.
	    js.append("vSecuKpd" + nsSecuKeypad + ".del = function(isAlert) {\n");
	    js.append("	if(isAlert && !vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad()) {\n");
	    js.append("		alert(vSecuKpdEnc" + encoder.getNsEncoder() + "._cm);\n");
	    js.append("		return;\n");
	    js.append("	}\n");	    
	    js.append("	if(isAlert && vSecuKpd" + nsSecuKeypad + ".disabled == true) {\n");	    
	    js.append("		return;\n");	    
	    js.append("	}\n");
	    js.append("\n");
	    js.append("	var pwd = vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).value;\n");
	    js.append("	var pwdHidden = vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputHiddenName, vSecuKpd" + nsSecuKeypad + "._formName).value;\n");
	    js.append("\n");
	    // An empty visible input ends the call here, so the hash field is never trimmed on its
	    // own.
	    js.append("	if(pwd.length == 0) return;\n");
	    js.append("	vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).value = pwd.substring(0, pwd.length - 1);\n");
	    js.append("	if(vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad()) {\n");
	    // The hash field is trimmed only while the keypad is in use, and by 64 characters for each
	    // visible character. A visible value "aA0" with a 192-character hash becomes "aA" with 128
	    // characters.
	    js.append("		vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputHiddenName, vSecuKpd" + nsSecuKeypad + "._formName).value = pwdHidden.substring(0, pwdHidden.length - 64);\n");
	    js.append("	}\n");
	    js.append("}\n");
	    js.append("\n");	    	    	    
	    // Empties both fields. The guards apply only when isAlert is truthy, as with the
	    // delete-all buttons.
	    js.append("vSecuKpd" + nsSecuKeypad + ".cls = function(isAlert) {\n");
	    js.append("	if(isAlert && !vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad()) {\n");
	    js.append("		alert(vSecuKpdEnc" + encoder.getNsEncoder() + "._cm);\n");	    
	    js.append("		return;\n");
	    js.append("	}\n");	    
	    js.append("	if(isAlert && vSecuKpd" + nsSecuKeypad + ".disabled == true) {\n");	    
	    js.append("		return;\n");	    
	    js.append("	}\n");
	    js.append("\n");
	    js.append("	vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).value = '';\n");
	    js.append("	vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputHiddenName, vSecuKpd" + nsSecuKeypad + "._formName).value = '';\n");
	    js.append("}\n");
	    js.append("\n"); 	    
	    // secuString is the grid entry baked into the key's handler. dumy is the placeholder ('0',
	    // 'a', 'A' or '_') that only shows the key's kind in the visible input.
	    js.append("vSecuKpd" + nsSecuKeypad + ".put = function(secuString, dumy) {\n");
	    js.append("	if(!vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad()) {\n");
	    js.append("		alert(vSecuKpdEnc" + encoder.getNsEncoder() + "._cm);\n");	    
	    js.append("		return;\n");
	    js.append("	}\n");
	    js.append("\n");
	    js.append("	if(vSecuKpd" + nsSecuKeypad + ".disabled == true) {\n");
	    js.append("		return;\n");
	    js.append("	}\n");
	    js.append("	var len = vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputHiddenName, vSecuKpd" + nsSecuKeypad + "._formName).value.length;\n");        
	    // The limit counts hash characters at 64 per key. With _inputLength "4", string-to-number
	    // coercion gives "4">0 true and a cap of 256 characters, after which presses are ignored.
	    // With "0" the cap is off.
	    js.append("	if(vSecuKpd" + nsSecuKeypad + "._inputLength!='' && vSecuKpd" + nsSecuKeypad + "._inputLength>0 && len == vSecuKpd" + nsSecuKeypad + "._inputLength * 64) {\n");
	    js.append("		return;\n");
	    js.append("	}\n");
	    js.append("\n");
	    // Entries are appended with no separator, so del and the limit both rely on each entry
	    // adding exactly 64 characters.
	    js.append("	vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputHiddenName, vSecuKpd" + nsSecuKeypad + "._formName).value += secuString;\n");        
	    js.append("	vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).value += dumy;\n");        
	    // When nextInput is configured, moveFocus receives the length and both elements after each
	    // key. This branch takes precedence, so the layer auto-hide below is emitted only when
	    // nextInput is empty.
	    if(nextInput != null && !"".equals(nextInput)) {
		    js.append("	if(vSecuKpd" + nsSecuKeypad + "._inputLength!='' && vSecuKpd" + nsSecuKeypad + "._inputLength>0){\n");
		    js.append("		vSecuKpd.moveFocus(vSecuKpd" + nsSecuKeypad + "._inputLength, vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName), vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._nextInput, vSecuKpd" + nsSecuKeypad + "._formName) );\n");	    
		    js.append("	}\n");	    	
	    } else if(SecuKeypadConstant.isLayerType(inputType)) {
		    js.append("	try {\n");
		    js.append("		var len = vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).value.length;\n");
		    js.append("		if(len == vSecuKpd" + nsSecuKeypad + "._inputLength) { vSecuKpd" + nsSecuKeypad + ".hide(); }\n");
		    js.append("	} catch(e){ }\n");
	    }
	    js.append("}\n");
	    js.append("\n");
	    // SecuKeypadHash 값을 업데이트해주는 함수
	    js.append("vSecuKpd" + nsSecuKeypad + ".updateSecuKeypadHash = function() {\n");
	    // Wraps the shared vSecuKpd.getSecuKeypadHash. The earlier handler runs first, and only if
	    // it returns undefined does this keypad answer for its own input name. Each keypad on the
	    // page adds one wrapper, so a lookup passes down the chain until one of them recognises
	    // the id.
	    js.append(	"\tvar oldfunc = vSecuKpd.getSecuKeypadHash;\n");
	    js.append(	"\tvar newfunc = function(eleId) {\n");
	    js.append(		"\t\tif(typeof(oldfunc) == \"function\") {\n");
	    js.append(			"\t\t\tvar ret = oldfunc(eleId);\n");
	    js.append(			"\t\t\tif(typeof(ret) != 'undefined') return ret;\n");
	    js.append(		"\t\t}\n");
	    // Returns the hash field's value, the joined grid entries, for this keypad's input name.
	    // Other names fall through and return undefined.
	    js.append(		"\t\tif(eleId == vSecuKpd" + nsSecuKeypad + "._inputName) {\n");
	    js.append(			"\t\t\treturn vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputHiddenName, vSecuKpd" + nsSecuKeypad + "._formName).value;\n");            
	    js.append(		"\t\t}\n");
	    js.append(	"\t}\n");
	    js.append(	"\tvSecuKpd.getSecuKeypadHash = newfunc;\n");
	    js.append("}\n");
	    // SecuKeypadHash 값을 업데이트
	    js.append("vSecuKpd" + nsSecuKeypad + ".updateSecuKeypadHash();\n");	    
	    
	    // Hide SecuKeypad 값을 업데이트해주는 함수
	    js.append("vSecuKpd" + nsSecuKeypad + ".updateHideSecuKeypad = function() {\n");
	    // Same wrapping pattern for hideSecuKeypad. The wrapper is installed by the immediate call
	    // after its definition.
	    js.append(	"\tvar oldfunc = vSecuKpd.hideSecuKeypad;\n");
	    js.append(	"\tvar newfunc = function(eleId) {\n");
	    js.append(		"\t\tif(typeof(oldfunc) == \"function\") {\n");
	    js.append(			"\t\t\tvar ret = oldfunc(eleId);\n");
	    js.append(			"\t\t\tif(typeof(ret) != 'undefined') { return ret; }\n");
	    js.append(		"\t\t}\n");
	    js.append(		"\t\tif(eleId == vSecuKpd" + nsSecuKeypad + "._inputName) {\n");
	    // hide returns nothing, so newer wrappers, which call this one first, still go on to check
	    // their own input names.
	    js.append(			"\t\t\treturn vSecuKpd" + nsSecuKeypad + ".hide();\n");            
	    js.append(		"\t\t}\n");
	    js.append(	"\t}\n");
	    js.append(	"\tvSecuKpd.hideSecuKeypad = newfunc;\n");
	    js.append("}\n");
	    // Hide SecuKeypad 값을 업데이트
	    js.append("vSecuKpd" + nsSecuKeypad + ".updateHideSecuKeypad();\n");	    
	    
	    // Reset SecuKeypad 값을 업데이트해주는 함수
	    js.append("vSecuKpd" + nsSecuKeypad + ".updateResetSecuKeypad = function() {\n");
	    // Same pattern for resetSecuKeypad. On a matching name it runs cls without an argument,
	    // emptying both fields with no alert.
	    js.append(	"\tvar oldfunc = vSecuKpd.resetSecuKeypad;\n");
	    js.append(	"\tvar newfunc = function(eleId) {\n");
	    js.append(		"\t\tif(typeof(oldfunc) == \"function\") {\n");
	    js.append(			"\t\t\tvar ret = oldfunc(eleId);\n");
	    js.append(			"\t\t\tif(typeof(ret) != 'undefined') { return ret; }\n");
	    js.append(		"\t\t}\n");
	    js.append(		"\t\tif(eleId == vSecuKpd" + nsSecuKeypad + "._inputName) {\n");
	    js.append(			"\t\t\tvSecuKpd" + nsSecuKeypad + ".cls();\n");            
	    js.append(		"\t\t}\n");
	    js.append(	"\t}\n");
	    js.append(	"\tvSecuKpd.resetSecuKeypad = newfunc;\n");
	    js.append("}\n");
	    // Reset SecuKeypad 값을 업데이트
	    js.append("vSecuKpd" + nsSecuKeypad + ".updateResetSecuKeypad();\n");	    	    
	    
	    // IsUseSecuKeypad 값을 업데이트해주는 함수
	    js.append("vSecuKpd" + nsSecuKeypad + ".updateIsSecuKeypadUse = function() {\n");
	    // Same pattern for isSecuKeypadUse, answering with this keypad's isUseSecuKeypad for its
	    // own input name.
	    js.append(	"\tvar oldfunc = vSecuKpd.isSecuKeypadUse;\n");
	    js.append(	"\tvar newfunc = function(eleId) {\n");
	    js.append(		"\t\tif(typeof(oldfunc) == \"function\") {\n");
	    js.append(			"\t\t\tvar ret = oldfunc(eleId);\n");
	    js.append(			"\t\t\tif(typeof(ret) != 'undefined') { return ret; }\n");
	    js.append(		"\t\t}\n");
	    js.append(		"\t\tif(eleId == vSecuKpd" + nsSecuKeypad + "._inputName) {\n");
	    js.append(			"\t\t\treturn vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad();\n");            
	    js.append(		"\t\t}\n");
	    js.append(	"\t}\n");
	    js.append(	"\tvSecuKpd.isSecuKeypadUse = newfunc;\n");
	    js.append("}\n");
	    //  IsUseSecuKeypad 값을 업데이트
	    js.append("vSecuKpd" + nsSecuKeypad + ".updateIsSecuKeypadUse();\n");
	    
	    // 키패드 유무 조절
	    js.append("vSecuKpd" + nsSecuKeypad + ".updateSetSecuKeypadUse = function() {\n");
	    // Same pattern for setSecuKeypadUse, which takes a second argument, useYn, passed through
	    // to the earlier handler unchanged.
	    js.append(	"\tvar oldfunc = vSecuKpd.setSecuKeypadUse;\n");
	    js.append(	"\tvar newfunc = function(eleId, useYn) {\n");
	    js.append(		"\t\tif(typeof(oldfunc) == \"function\") {\n");
	    js.append(			"\t\t\tvar ret = oldfunc(eleId, useYn);\n");
	    js.append(			"\t\t\tif(typeof(ret) != 'undefined') { return ret; }\n");
	    js.append(		"\t\t}\n");
	    js.append(		"\t\tif(eleId == vSecuKpd" + nsSecuKeypad + "._inputName) {\n");	    
	    js.append(			"\t\t\tif(useYn == true) {\n");
	    // useYn true calls the shared setUse on the use-control element. For the toggle type it
	    // also switches the toggle image when the on or off path is set.
	    js.append(				"\t\t\t\tvSecuKpd.setUse(vSecuKpd" + nsSecuKeypad + "._inputUseYn, vSecuKpd" + nsSecuKeypad + "._formName);\n");
	    if("USEYN_TYPE_TOGGLE_POP".equals(inputType)) {
	    	if(onPath != null && !"".equals(onPath)) js.append("				vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYnToggle).setAttribute('src', \"" + onPath + "\");\n");
		}
	    js.append(			"\t\t\t} else {\n");
	    js.append(				"\t\t\t\tvSecuKpd.setUnuse(vSecuKpd" + nsSecuKeypad + "._inputUseYn, vSecuKpd" + nsSecuKeypad + "._formName);\n");
	    if("USEYN_TYPE_TOGGLE_POP".equals(inputType)) {
	    	if(offPath != null && !"".equals(offPath)) js.append("				vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYnToggle).setAttribute('src', \"" + offPath + "\");\n");
		}
	    js.append(			"\t\t\t}\n");
	    // After changing the use control, calls this keypad's setUse and then cls without an
	    // argument, so both fields are emptied whichever way useYn went.
	    js.append(			"\t\t\tvSecuKpd" + nsSecuKeypad + ".setUse();\n"); 
	    js.append(			"\t\t\tvSecuKpd" + nsSecuKeypad + ".cls();\n");	    
	    js.append(		"\t\t}\n");
	    js.append(	"\t}\n");
	    js.append(	"\tvSecuKpd.setSecuKeypadUse = newfunc;\n");
	    js.append("}\n");
	    // 키패드 유무 조절 업데이트
	    js.append("vSecuKpd" + nsSecuKeypad + ".updateSetSecuKeypadUse();\n");
	    // Confirm handler. It alerts when the keypad is not in use and ignores presses while
	    // disabled.
	    js.append("vSecuKpd" + nsSecuKeypad + ".dosubmit = function() {\n");
	    js.append("	if(!vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad()) {\n");
	    js.append("		alert(vSecuKpdEnc" + encoder.getNsEncoder() + "._cm);\n");	    
	    js.append("		return;\n");
	    js.append("	}\n");
	    js.append("\n");
	    js.append("	if(vSecuKpd" + nsSecuKeypad + ".disabled == true) {\n");
	    js.append("		return;\n");
	    js.append("	}\n");
	    // checkFunction is inserted verbatim as a statement, so it must be a complete JavaScript
	    // expression such as a call. It replaces the default focus-move, lowercase reset and hide
	    // entirely.
	    if(checkFunction != null && !"".equals(checkFunction)) {
	    	js.append("		" + checkFunction + ";\n");
	    } else {
		    js.append("	vSecuKpd.moveNextFocus(vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._nextFocusName, vSecuKpd" + nsSecuKeypad + "._formName));\n");    
		    js.append("	vSecuKpd" + nsSecuKeypad + ".setSLT('s');\n");
		    js.append("	vSecuKpd" + nsSecuKeypad + ".hide();\n");	    	
	    }
	    js.append("}\n");   
	    js.append("\n");
	    return js;
	}
	
    /**
     * Body 영역의 스크립트를 onload 이벤트에 추가한다.
     * 
     * @return string load script builder
     */
	@Override
	public StringBuffer getLoadScript() {
	    // Builds a single load callback, so all event wiring and init run after the page has
	    // loaded and the hidden fields and input exist.
	    StringBuffer js = new StringBuffer();
	    
	    js.append("vSecuKpdEvent.addLoadEvent(function() {\n");
		// With an empty or null inputForm no handlers are attached to the input, though the
		// use-control wiring and init below are still emitted.
		if(inputForm != null && inputForm.length > 0) {
		    js.append("	vSecuKpdEvent.addEvent(\"keydown\", vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName), vSecuKpd" + nsSecuKeypad + ".onKeydown);\n");
		    js.append("	vSecuKpdEvent.addEvent(\"focus\", vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName), vSecuKpd" + nsSecuKeypad + ".onFocus);\n");		    
		    js.append("	vSecuKpdEvent.addEvent(\"click\", vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName), vSecuKpd" + nsSecuKeypad + ".onClick);\n");
		    js.append("	vSecuKpdEvent.addEvent(\"blur\", vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName), vSecuKpd" + nsSecuKeypad + ".onBlur);\n");
		}		
		// For radio types every element named _inputUseYn is wired, but only those whose form name
		// equals _formName, so same-named radios in other forms are left alone.
		if("USEYN_TYPE_RADIO".equals(inputType) || "USEYN_TYPE_RADIO_POP".equals(inputType)) {
	    	js.append("	var elements = document.getElementsByName(vSecuKpd" + nsSecuKeypad + "._inputUseYn);\n");
	    	js.append("	for(var i = 0; i < elements.length; i++) {\n");
	    	js.append("		if(elements[i].form.name == vSecuKpd" + nsSecuKeypad + "._formName) vSecuKpdEvent.addEvent(\"click\", elements[i], vSecuKpd" + nsSecuKeypad + ".setUse);\n");
	    	js.append("	}\n");
	    } else if("USEYN_TYPE_CHECKBOX".equals(inputType) || "USEYN_TYPE_CHECKBOX_POP".equals(inputType)) {
		    // For checkbox types a click on the single use-control element runs setUse, which
		    // clears both fields.
		    js.append("	vSecuKpdEvent.addEvent(\"click\", vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYn, vSecuKpd" + nsSecuKeypad + "._formName), vSecuKpd" + nsSecuKeypad + ".setUse);\n");
	    } else if("USEYN_TYPE_FOCUS".equals(inputType)) {
		    // For the focus type, focusing the input also runs setUse, which passes false and
		    // keeps the value. This runs alongside the onFocus handler attached above.
		    js.append("	vSecuKpdEvent.addEvent(\"focus\", vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName), vSecuKpd" + nsSecuKeypad + ".setUse);\n");	    
	    } else if("USEYN_TYPE_TOGGLE_POP".equals(inputType)) {
		    js.append("	vSecuKpdEvent.addEvent(\"focus\", vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName), vSecuKpd" + nsSecuKeypad + ".setUse);\n");	    
	    	// For the toggle type, focus runs setUse and a click on the toggle image runs toggle.
	    	// The pointer cursor marks the image as clickable.
	    	js.append("	vSecuKpdEvent.addEvent(\"click\", vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYnToggle), vSecuKpd" + nsSecuKeypad + ".toggle);\n");
	    	js.append("	vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYnToggle).style.cursor = \"pointer\";\n");	    	
	    }	    
	    // Writes the use-control name and input name into the session-suffixed hidden fields,
	    // matching what getInputHiddenString emitted.
	    js.append("	vSecuKpd.findElement('_SECU_KEYPAD_USEYN_" + nsSession + "', vSecuKpd" + nsSecuKeypad + "._formName).value = vSecuKpd" + nsSecuKeypad + "._inputUseYn;\n");
	    js.append("	vSecuKpd.findElement('_SECU_KEYPAD_INPUT_" + nsSession + "', vSecuKpd" + nsSecuKeypad + "._formName).value = vSecuKpd" + nsSecuKeypad + "._inputName;\n");
	    // init runs after every handler is attached, so readOnly and disabled start out matching
	    // the use control's value at load.
	    js.append("	vSecuKpd" + nsSecuKeypad + ".init();\n");
	    js.append("});\n");
	    js.append("\n");
	    return js;
	}	
	
    /**
     * 키패드 매핑 정보에 대한 키값을 반환한다.
     * 
     * @return string 매핑 정보 키
     */
	@Override
	public String getKeyHashString() {
		// Returns the GridCipher mask for this instance's table, unchanged.
		return shuffler.generateMask();
	}

    /**
     * 키패드 매핑 정보를 재구성한다.
     */
	@Override
	public void reload() {
		// Rebuilds the grid table. Markup already produced by getMapString keeps the entries it
		// read, so it has to be rendered again to match.
		shuffler.buildTable();
	}
	
    /**
     * 시드 키를 교체한다.
     * 
     * @param str 시드 키
     */	
	@Override
	public void setRandom(String str) {
		// Passes the seed string to the GridCipher. Any exception is swallowed, so the caller gets
		// no signal of a rejected seed, and buildTable is not called here.
		try {
			shuffler.setSeed(str);
		} catch (Exception ignore) { }		
	}	
}
