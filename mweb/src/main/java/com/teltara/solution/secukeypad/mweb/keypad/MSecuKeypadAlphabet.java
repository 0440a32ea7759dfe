/*
 * Builds the server-side HTML and JavaScript for an on-screen character keypad with three panels:
 * lowercase, uppercase and symbols. The constructor creates a GridCodec, namespace strings from
 * KeypadCodec.randomString and a salt, then computes digests. getMapString writes those digests
 * into each key's put() handler, so every key press appends a digest to a hidden field and a
 * placeholder character to the visible input. getHeaderScriptString declares the per-instance
 * script object, getScriptString attaches its behaviour and getLoadScript wires page events, so
 * the header script must run before the other two. reload recomputes digests, and markup produced
 * before it keeps the old ones.
 */
package com.teltara.solution.secukeypad.mweb.keypad;

import com.teltara.solution.secukeypad.mweb.MSecuKeypadConstant;
import com.teltara.solution.secukeypad.mweb.codec.KeypadCodec;
import com.teltara.solution.secukeypad.mweb.codec.GridCodec;
import com.teltara.solution.secukeypad.mweb.commonUtil.MTUtil;

/**
 * 문자키패드 생성 클래스
 */
public class MSecuKeypadAlphabet extends MSecuKeypad {

	/**
	 * Holds the GridCodec that supplies each key's digest, the token returned by getKeyHashString
	 * and the salt restored by setRandom. It is null until the constructor assigns it, and
	 * getMapString, reload, setRandom and getKeyHashString all dereference it without a check.
	 */
	private GridCodec shuffler = null;

	/**
	 * Emits the hidden form fields the page script reads, each id suffixed with nsSession so the
	 * ids differ between keypad instances. The USEYN and INPUT fields carry the names of the
	 * use-flag element and the protected input, and getLoadScript writes the same values into them
	 * again at load time.
	 */
	@Override
	public StringBuffer getInputHiddenString() {
		StringBuffer buffer = new StringBuffer("");

		// The hash field has no value attribute; the generated put() appends one digest per key
		// press to it, and del() strips the last 40 characters.
		buffer.append("<input type='hidden' id='_M_SECU_KEYPAD_HASH_"+ nsSession +"' name='_M_SECU_KEYPAD_HASH_"+ nsSession +"' />\n");
		buffer.append("<input type='hidden' id='_M_SECU_KEYPAD_USEYN_"+ nsSession +"' name='_M_SECU_KEYPAD_USEYN_"+ nsSession +"' value=\""+ inputName +"\" />\n");
		// inputForm[0] is read without a length check, so an empty or null inputForm throws here.
		buffer.append("<input type='hidden' id='_M_SECU_KEYPAD_INPUT_"+ nsSession +"' name='_M_SECU_KEYPAD_INPUT_"+ nsSession +"' value=\""+ inputForm[0] +"\" />\n");
		buffer.append("<input type='hidden' id='_M_SECU_KEYPAD_NEXT_FOCUS_NAME"+ nsSession +"' name='_M_SECU_KEYPAD_NEXT_FOCUS_NAME"+ nsSession +"' value=\""+ secuKeypadNextFocusName +"\" />\n");
		// For the focus type the use flag is a fixed hidden 'Y', which matches isUseSecuKeypad
		// returning true for that type without reading it. Any type other than focus and
		// toggle-popup adds no field here, and the scripts then look up an element named inputName
		// in the form.
		if("M_USEYN_TYPE_FOCUS".equals(inputUseYNType)) {
			buffer.append("<input type='hidden' id='"+ inputName +"' name='"+ inputName +"' value=\"Y\" />\n");
		} else if("M_USEYN_TYPE_TOGGLE_POP".equals(inputUseYNType)) {
			// The starting value comes from inputToggleActive: false gives 'N', and it stays 'N'
			// until toggle() flips it in the browser.
			String useYn = (inputToggleActive ? "Y" : "N");
			buffer.append("<input type='hidden' id='"+ inputName +"' name='"+ inputName +"' value=\""+ useYn +"\" />\n");
		}

		return buffer;
	}

	/**
	 * Builds the whole keypad as one wrapper div holding three panels with ids dSecuKpd{ns},
	 * dSecuKpd{ns}1 and dSecuKpd{ns}2 for lowercase, uppercase and symbols, and only the first can
	 * start visible. Each key's handler embeds a digest from shuffler, so this must be called
	 * after computeDigests, and output built before a reload keeps the older digests.
	 */
	@Override
	public StringBuffer getMapString(boolean blnHide) {
		String display = "none";

		// A true blnHide makes the lowercase panel visible and false keeps it hidden, but the
		// M_HIDE display type forces it hidden either way: blnHide true with M_HIDE still yields
		// 'none'.
		if(blnHide) display = "block";
		if("M_HIDE".equals(encoder.getSecuKeypadDisplayType())){
			display = "none";
		}

		StringBuffer sb = new StringBuffer();
		// Configured position and size override the defaults below; a null or empty string counts
		// as not set.
		String secuKeypadLeftPos = this.getSecuKeypadLeftPos();
		String secuKeypadTopPos = this.getSecuKeypadTopPos();
		String secuKeypadBgImageWidth = this.getSecuKeypadBgImageWidth();
		String secuKeypadBgImageHeight = this.getSecuKeypadBgImageHeight();

		// 키패드 위치 정의
		String left = "-20";			// 디폴트 좌측 위치		
		String top = "0";				// 디폴트 상단 위치
		String width = "";				// 디폴트 가상키패드 너비
		String height = "";				// 디폴트 가상키패드 높이

		// 왼쪽에서 거리
		if(secuKeypadLeftPos != null && !"".equals(secuKeypadLeftPos)) {
			left = secuKeypadLeftPos;
		}

		// 상단에서 거리
		if(secuKeypadTopPos != null && !"".equals(secuKeypadTopPos)) {
			top = secuKeypadTopPos;
		}

		// 키패드 너비
		if(secuKeypadBgImageWidth != null && !"".equals(secuKeypadBgImageWidth)) {
			// Width and height fall back to the theme's alphabet dimensions, so an empty
			// configured width yields the theme width rather than an empty CSS value.
			width = secuKeypadBgImageWidth;
		} else {
			width = String.valueOf(secuKeypadTheme.getAlphabetWidth());
		}

		// 키패드 높이
		if(secuKeypadBgImageHeight != null && !"".equals(secuKeypadBgImageHeight)) {
			height = secuKeypadBgImageHeight;
		} else {
			height = String.valueOf(secuKeypadTheme.getAlphabetHeight());
		}

		// top is parsed as an integer to build the starred top property, so a non-integer value
		// such as '10.5' or '10px' throws NumberFormatException. With the default '0' the style
		// gets *top:30px. left, width and height go into the style unparsed.
		sb.append("<div id=\"dSecuKpd" + nsSecuKeypad + "main\" name=\"dSecuKpd" + nsSecuKeypad + "main\" style=\"position: relative; left:"+ left +"px; top:"+ top +"px; *top:"+ (Integer.parseInt(top) + 30) +"px; width:"+ width +"px; height:"+ height +"px; z-index:9999;\">");
		//==============================================3가지 모드(소문자/대문자/특수기호) 중 소문자 키패드================================================================//
		String imgLowerBgPad = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "bg_pad.png");
		// The lowercase panel is the only one whose display depends on the blnHide and M_HIDE
		// result. The other two panels always start with display:none and are shown by the
		// script's setShow.
		sb.append("<div id=\"dSecuKpd" + nsSecuKeypad + "\" name=\"dSecuKpd" + nsSecuKeypad + "\" style=\"background:url('" + imgLowerBgPad + "') no-repeat 0 0; height:"+ height +"px; display:" + display + "\">\n");
		String imgTitle = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "title_text.png");
		String imgClose = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_close.png");

		// Title bar: the title image sits on the left, and a close link on the right calls the
		// instance's close() script function.
		sb.append("<div style=\"height: 30px; padding-left: 5px; padding-right:5px; text-align: center;\">\n");
		sb.append("<img style=\"float:left; margin-top:8px;\" src=\"" + imgTitle + "\" alt=\"문자키패드\"/>\n");
		// On mobile every handler is bound to ontouchstart, and the pressed image is restored on
		// ontouchend. On desktop the same actions use onmousedown and onmouseup. onmouseout
		// restores the image in both cases.
		if(this.getIsMobile()){
			sb.append("<a href=\"javascript:void(0)\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".close()\"><img style=\"float:right; margin-top:3px;\" src=\"" + imgClose + "\" alt=\"키패드 닫기 버튼\"/></a>\n");
		} else {
			sb.append("<a href=\"javascript:void(0)\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".close()\"><img style=\"float:right; margin-top:3px;\" src=\"" + imgClose + "\" alt=\"키패드 닫기 버튼\"/></a>\n");
		}
		sb.append("</div>\n");

		// Spacer positions for the current row. Each panel draws them again, so the three panels
		// get independent layouts.
		int blankPos1, blankPos2, blankPos3;

		// A single blank spacer goes into the number row at a position in 0..9 drawn by
		// MTUtil.randomRange.
		blankPos1 = MTUtil.randomRange(0, 9, "");

		sb.append("<div style=\"height: 40px; padding-left: 0px; padding-top: 5px; text-align: center;\">\n");
		// Button i shows image btn_num_{i} but sends the digest of grid row 0 at column i+1, with
		// i=9 wrapping to column 0: i=0 uses column 1, i=8 uses column 9 and i=9 uses column 0.
		// The img alt text reads the same grid cell, so label and digest stay paired.
		for(int i = 0 ; i < 10 ; i++){
			// The spacer is emitted before button i. A draw of 0 puts it at the start of the row
			// and a draw of 9 puts it just before the last button, so it never follows the last
			// button.
			if(i == blankPos1) {
				String imgBlank = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_blank.png");
				sb.append("<img style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBlank + "\" alt=\" \"/>\n");
			}
			// The two-digit index is used both in the image file name and in the element id. For
			// example, i=7 gives btn_num_07.png and the id btnKeypadLower107 followed by the
			// namespace.
			String strNum = String.format("%02d", i);
			String imgBgLower1 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_num_" + strNum + ".png");
			String imgOnLower1 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_num_" + strNum + "_on.png");

			if(this.getIsMobile()){
				// put() receives the digest as its first argument and a placeholder as its second.
				// For number keys '0' is appended to the visible input while the digest goes to
				// the hidden hash field. The pressed image is swapped in afterwards within the
				// same handler.
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(0, i==9?0:i+1) + "', '0'); document.getElementById('btnKeypadLower1" + strNum + nsSecuKeypad + "').src='" + imgOnLower1 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadLower1" + strNum + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnKeypadLower1" + strNum + nsSecuKeypad + "').src='" + imgBgLower1 + "'\" onmouseout=\"document.getElementById('btnKeypadLower1" + strNum + nsSecuKeypad + "').src='" + imgBgLower1 + "'\"><img id=\"btnKeypadLower1" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgLower1 + "\" alt=\"" + GridCodec.grid[0][(i==9?0:i+1)] + "\"/></a>\n");
			} else {
				// Desktop variant of the same key: the digest, placeholder and ids are identical,
				// and only the event names differ.
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(0, i==9?0:i+1) + "', '0'); document.getElementById('btnKeypadLower1" + strNum + nsSecuKeypad + "').src='" + imgOnLower1 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadLower1" + strNum + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnKeypadLower1" + strNum + nsSecuKeypad + "').src='" + imgBgLower1 + "'\" onmouseout=\"document.getElementById('btnKeypadLower1" + strNum + nsSecuKeypad + "').src='" + imgBgLower1 + "'\"><img id=\"btnKeypadLower1" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgLower1 + "\" alt=\"" + GridCodec.grid[0][(i==9?0:i+1)] + "\"/></a>\n");
			}
		}
		sb.append("</div>\n");

		// Second row: ten lowercase keys, with one spacer drawn from 0..9.
		blankPos2 = MTUtil.randomRange(0, 9, "");

		sb.append("<div style=\"height: 40px; padding-left: 0px; padding-top: 0px; text-align: center;\">\n");
		for(int i = 0 ; i < 10 ; i++){
			if(i == blankPos2) {
				String imgBlank = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_blank.png");
				sb.append("<img style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBlank + "\" alt=\" \"/>\n");
			}
			String strNum = String.format("%02d", i);
			String imgBgLower2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_lower_" + strNum + ".png");
			String imgOnLower2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_lower_" + strNum + "_on.png");

			if(this.getIsMobile()){
				// Lowercase keys map straight to grid row 1, column i, and append 'a' to the
				// visible input.
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(1, i) + "', 'a'); document.getElementById('btnKeypadLower2" + strNum + nsSecuKeypad + "').src='" + imgOnLower2 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadLower2" + strNum + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnKeypadLower2" + strNum + nsSecuKeypad + "').src='" + imgBgLower2 + "'\" onmouseout=\"document.getElementById('btnKeypadLower2" + strNum + nsSecuKeypad + "').src='" + imgBgLower2 + "'\"><img id=\"btnKeypadLower2" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgLower2 + "\" alt=\"" + GridCodec.grid[1][i] + "\"/></a>\n");
			} else {
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(1, i) + "', 'a'); document.getElementById('btnKeypadLower2" + strNum + nsSecuKeypad + "').src='" + imgOnLower2 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadLower2" + strNum + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnKeypadLower2" + strNum + nsSecuKeypad + "').src='" + imgBgLower2 + "'\" onmouseout=\"document.getElementById('btnKeypadLower2" + strNum + nsSecuKeypad + "').src='" + imgBgLower2 + "'\"><img id=\"btnKeypadLower2" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgLower2 + "\" alt=\"" + GridCodec.grid[1][i] + "\"/></a>\n");
			}
		}
		sb.append("</div>\n");

		// The third row has nine keys numbered 10..18 and two spacers. blankPos2 is reused here,
		// and the first draw is passed as the third argument of the second draw.
		blankPos2 = MTUtil.randomRange(10, 18, "");
		blankPos3 = MTUtil.randomRange(10, 18, String.valueOf(blankPos2));

		sb.append("<div style=\"height: 40px; padding-left: 0px; padding-top: 0px; text-align: center;\">\n");
		for(int i = 10 ; i < 19 ; i++){
			// A spacer is emitted for each matching position, so if both draws are equal only one
			// spacer appears in the row.
			if(i == blankPos2 || i == blankPos3) {
				String imgBlank = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_blank.png");
				sb.append("<img style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBlank + "\" alt=\" \"/>\n");
			}
			String strNum = String.format("%02d", i);
			// Image numbering continues from the previous row (btn_lower_10..18), while the grid
			// column restarts at 0 through i-10.
			String imgBgLower3 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_lower_" + strNum + ".png");
			String imgOnLower3 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_lower_" + strNum + "_on.png");

			if(this.getIsMobile()){
				// Button i uses grid row 2, column i-10: i=10 gives column 0 and i=18 gives column
				// 8.
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(2, i-10) + "', 'a'); document.getElementById('btnKeypadLower3" + strNum + nsSecuKeypad + "').src='" + imgOnLower3 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadLower3" + strNum + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnKeypadLower3" + strNum + nsSecuKeypad + "').src='" + imgBgLower3 + "'\" onmouseout=\"document.getElementById('btnKeypadLower3" + strNum + nsSecuKeypad + "').src='" + imgBgLower3 + "'\"><img id=\"btnKeypadLower3" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgLower3 + "\" alt=\"" + GridCodec.grid[2][i-10] + "\"/></a>\n");
			} else {
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(2, i-10) + "', 'a'); document.getElementById('btnKeypadLower3" + strNum + nsSecuKeypad + "').src='" + imgOnLower3 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadLower3" + strNum + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnKeypadLower3" + strNum + nsSecuKeypad + "').src='" + imgBgLower3 + "'\" onmouseout=\"document.getElementById('btnKeypadLower3" + strNum + nsSecuKeypad + "').src='" + imgBgLower3 + "'\"><img id=\"btnKeypadLower3" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgLower3 + "\" alt=\"" + GridCodec.grid[2][i-10] + "\"/></a>\n");
			}
		}
		sb.append("</div>\n");

		// Fourth row: the shift key, seven lowercase keys numbered 19..25, and the delete key.
		sb.append("<div style=\"height: 40px; padding-left: 0px; padding-top: 0px; text-align: center;\">\n");
		String imgShift = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_shift.png");
		// Shift calls setSLT('l'), which setShow maps to the uppercase panel dSecuKpd{ns}1. This
		// link and the change link are bound to onmousedown on every device, unlike the key
		// buttons.
		sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".setSLT('l')\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnShift').blur()\"><img id=\"btnShift\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetShiftBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetShiftBtnHeight() + "px;\" src=\"" + imgShift + "\" alt=\"Shift\"/></a>\n");
		// blankPos3 is reused for this row's single spacer in 19..25.
		blankPos3 = MTUtil.randomRange(19, 25, "");
		for(int i = 19 ; i < 26 ; i++){
			if(i == blankPos3) {
				String imgBlank = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_blank.png");
				sb.append("<img style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBlank + "\" alt=\" \"/>\n");
			}
			String strNum = String.format("%02d", i);
			String imgBgLower4 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_lower_" + strNum + ".png");
			String imgOnLower4 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_lower_" + strNum + "_on.png");

			if(this.getIsMobile()){
				// Grid row 3, column i-19: i=19 gives column 0 and i=25 gives column 6.
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(3, i-19) + "', 'a'); document.getElementById('btnKeypadLower4" + strNum + nsSecuKeypad + "').src='" + imgOnLower4 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadLower4" + strNum + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnKeypadLower4" + strNum + nsSecuKeypad + "').src='" + imgBgLower4 + "'\" onmouseout=\"document.getElementById('btnKeypadLower4" + strNum + nsSecuKeypad + "').src='" + imgBgLower4 + "'\"><img id=\"btnKeypadLower4" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgLower4 + "\" alt=\"" + GridCodec.grid[3][i-19] + "\"/></a>\n");
			} else {
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(3, i-19) + "', 'a'); document.getElementById('btnKeypadLower4" + strNum + nsSecuKeypad + "').src='" + imgOnLower4 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadLower4" + strNum + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnKeypadLower4" + strNum + nsSecuKeypad + "').src='" + imgBgLower4 + "'\" onmouseout=\"document.getElementById('btnKeypadLower4" + strNum + nsSecuKeypad + "').src='" + imgBgLower4 + "'\"><img id=\"btnKeypadLower4" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgLower4 + "\" alt=\"" + GridCodec.grid[3][i-19] + "\"/></a>\n");
			}
		}
		String imgDel = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_del.png");
		String imgOnDel = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_del_on.png");

		if(this.getIsMobile()) {
			// Delete calls del(true). Passing true makes del alert when the keypad is not in use
			// and do nothing while it is disabled.
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".del(true); document.getElementById('btnDel" + nsSecuKeypad + "').src='" + imgOnDel + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnDel" + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnDel" + nsSecuKeypad + "').src='" + imgDel + "'\" onmouseout=\"document.getElementById('btnDel" + nsSecuKeypad + "').src='" + imgDel + "'\"><img id=\"btnDel" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetDelBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetDelBtnHeight() + "px;\" src=\"" + imgDel + "\" alt=\"한 문자 삭제\"/></a>\n");
		} else {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".del(true); document.getElementById('btnDel" + nsSecuKeypad + "').src='" + imgOnDel + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnDel" + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnDel" + nsSecuKeypad + "').src='" + imgDel + "'\" onmouseout=\"document.getElementById('btnDel" + nsSecuKeypad + "').src='" + imgDel + "'\"><img id=\"btnDel" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetDelBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetDelBtnHeight() + "px;\" src=\"" + imgDel + "\" alt=\"한 문자 삭제\"/></a>\n");
		}

		sb.append("</div>\n");

		// Bottom row: mode change, space bar, clear all and input done.
		sb.append("<div style=\"height: 40px; padding-left: 0px; padding-top: 0px; text-align: center;\">\n");
		String imgChangeSC = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_change_cs.png");
		// Change calls setSLT('t'), which setShow displays as the symbols panel dSecuKpd{ns}2.
		sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".setSLT('t');\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnChange').blur()\"><img id=\"btnChange\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetChangeBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetChangeBtnHeight() + "px;\" src=\"" + imgChangeSC + "\" alt=\"문자/특수문자 변경\"/></a>\n");
		String imgSpacebar = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_spacebar.png");
		String imgOnSpacebar = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_spacebar_on.png");
		if(this.getIsMobile()){
			// The space bar sends grid row 9, column 12 with '_' as its placeholder. All three
			// panels use this same cell, so the code requires grid row 9 to have at least 13
			// entries.
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(9, 12) + "', '_'); document.getElementById('btnSpaceBarLower" + nsSecuKeypad + "').src='" + imgOnSpacebar + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnSpaceBarLower" + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnSpaceBarLower" + nsSecuKeypad + "').src='" + imgSpacebar + "'\" onmouseout=\"document.getElementById('btnSpaceBarLower" + nsSecuKeypad + "').src='" + imgSpacebar + "'\"><img id=\"btnSpaceBarLower" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetSpaceBarBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetSpaceBarBtnHeight() + "px;\" src=\"" + imgSpacebar + "\" alt=\"스페이스바\"/></a>\n");
		} else {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(9, 12) + "', '_'); document.getElementById('btnSpaceBarLower" + nsSecuKeypad + "').src='" + imgOnSpacebar + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnSpaceBarLower" + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnSpaceBarLower" + nsSecuKeypad + "').src='" + imgSpacebar + "'\" onmouseout=\"document.getElementById('btnSpaceBarLower" + nsSecuKeypad + "').src='" + imgSpacebar + "'\"><img id=\"btnSpaceBarLower" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetSpaceBarBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetSpaceBarBtnHeight() + "px;\" src=\"" + imgSpacebar + "\" alt=\"스페이스바\"/></a>\n");
		}

		String imgClear = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_clear.png");
		String imgOnClear = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_clear_on.png");
		if(this.getIsMobile()) {
			// Clear calls cls(true), which empties both the visible input and the hidden hash
			// field under the same guards as del(true).
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".cls(true); document.getElementById('btnClear" + nsSecuKeypad + "').src='" + imgOnClear + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnClear" + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnClear" + nsSecuKeypad + "').src='" + imgClear + "'\" onmouseout=\"document.getElementById('btnClear" + nsSecuKeypad + "').src='" + imgClear + "'\"><img id=\"btnClear" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetClearBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetClearBtnHeight() + "px;\" src=\"" + imgClear + "\" alt=\"모두 삭제\"/></a>\n");
		} else {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".cls(true); document.getElementById('btnClear" + nsSecuKeypad + "').src='" + imgOnClear + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnClear" + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnClear" + nsSecuKeypad + "').src='" + imgClear + "'\" onmouseout=\"document.getElementById('btnClear" + nsSecuKeypad + "').src='" + imgClear + "'\"><img id=\"btnClear" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetClearBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetClearBtnHeight() + "px;\" src=\"" + imgClear + "\" alt=\"모두 삭제\"/></a>\n");
		}

		String imgIOK = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_input_ok.png");
		String imgOnIOK = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_input_ok_on.png");
		if(this.getIsMobile()) {
			// Input done calls dosubmit(). That either runs the configured check function, or
			// moves focus, resets to lowercase and hides the keypad.
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".dosubmit(); document.getElementById('btnInputOk" + nsSecuKeypad + "').src='" + imgOnIOK + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnInputOk" + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnInputOk" + nsSecuKeypad + "').src='" + imgIOK + "'\" onmouseout=\"document.getElementById('btnInputOk" + nsSecuKeypad + "').src='" + imgIOK + "'\"><img id=\"btnInputOk" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetInputOkBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetInputOkBtnHeight() + "px;\" src=\"" + imgIOK + "\" alt=\"입력완료 / 가상키패드 닫기\"/></a>\n");
		} else {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".dosubmit(); document.getElementById('btnInputOk" + nsSecuKeypad + "').src='" + imgOnIOK + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnInputOk" + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnInputOk" + nsSecuKeypad + "').src='" + imgIOK + "'\" onmouseout=\"document.getElementById('btnInputOk" + nsSecuKeypad + "').src='" + imgIOK + "'\"><img id=\"btnInputOk" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetInputOkBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetInputOkBtnHeight() + "px;\" src=\"" + imgIOK + "\" alt=\"입력완료 / 가상키패드 닫기\"/></a>\n");
		}
		sb.append("</div>\n");

		// Closes the lowercase panel; the uppercase panel that follows is a sibling inside the
		// same wrapper div.
		sb.append("</div>\n");
//==============================================3가지 모드(소문자/대문자/특수기호) 중 대문자 키패드================================================================//
		String imgUpperBgPad = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "bg_pad.png");
		// Uppercase panel, always rendered hidden. Its background, title and close images are the
		// same files as the lowercase panel's.
		sb.append("<div id=\"dSecuKpd" + nsSecuKeypad + "1\" name=\"dSecuKpd" + nsSecuKeypad + "1\" style=\"background:url('" + imgUpperBgPad + "') no-repeat 0 0; height:"+ height +"px; display:none\">\n");
		String imgTitle2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "title_text.png");
		String imgClose2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_close.png");
		sb.append("<div style=\"height: 30px; padding-left: 5px; padding-right:5px; text-align: center;\">\n");
		sb.append("<img style=\"float:left; margin-top:8px;\" src=\"" + imgTitle2 + "\" alt=\"문자키패드\"/>\n");

		if(this.getIsMobile()){
			sb.append("<a href=\"javascript:void(0)\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".close()\"><img style=\"float:right; margin-top:3px;\" src=\"" + imgClose2 + "\" alt=\"키패드 닫기 버튼\"/></a>\n");
		} else {
			sb.append("<a href=\"javascript:void(0)\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".close()\"><img style=\"float:right; margin-top:3px;\" src=\"" + imgClose2 + "\" alt=\"키패드 닫기 버튼\"/></a>\n");
		}
		sb.append("</div>\n");

		// Fresh spacer draws for this panel, so its number row layout can differ from the
		// lowercase one.
		blankPos1 = MTUtil.randomRange(0, 9, "");

		sb.append("<div style=\"height: 40px; padding-left: 0px; padding-top: 5px; text-align: center;\">\n");
		for(int i = 0 ; i < 10 ; i++){
			if(i == blankPos1) {
				String imgBlank = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_blank.png");
				sb.append("<img style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBlank + "\" alt=\" \"/>\n");
			}

			String strNum = String.format("%02d", i);
			String imgBgUpper1 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_num_" + strNum + ".png");
			String imgOnUpper1 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_num_" + strNum + "_on.png");
			if(this.getIsMobile()){
				// The uppercase number row repeats the lowercase mapping (grid row 0, column i+1,
				// with 9 wrapping to 0) and the '0' placeholder. Its ids are prefixed
				// btnKeypadUpper1, so both panels can coexist in the DOM.
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(0, i==9?0:i+1) + "', '0'); document.getElementById('btnKeypadUpper1" + strNum + nsSecuKeypad + "').src='" + imgOnUpper1 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadUpper1" + strNum + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnKeypadUpper1" + strNum + nsSecuKeypad + "').src='" + imgBgUpper1 + "'\" onmouseout=\"document.getElementById('btnKeypadUpper1" + strNum + nsSecuKeypad + "').src='" + imgBgUpper1 + "'\"><img id=\"btnKeypadUpper1" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgUpper1 + "\" alt=\"" + GridCodec.grid[0][(i==9?0:i+1)] + "\"/></a>\n");
			} else {
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(0, i==9?0:i+1) + "', '0'); document.getElementById('btnKeypadUpper1" + strNum + nsSecuKeypad + "').src='" + imgOnUpper1 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadUpper1" + strNum + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnKeypadUpper1" + strNum + nsSecuKeypad + "').src='" + imgBgUpper1 + "'\" onmouseout=\"document.getElementById('btnKeypadUpper1" + strNum + nsSecuKeypad + "').src='" + imgBgUpper1 + "'\"><img id=\"btnKeypadUpper1" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgUpper1 + "\" alt=\"" + GridCodec.grid[0][(i==9?0:i+1)] + "\"/></a>\n");
			}
		}
		sb.append("</div>\n");

		blankPos2 = MTUtil.randomRange(0, 9, "");

		sb.append("<div style=\"height: 40px; padding-left: 0px; padding-top: 0px; text-align: center;\">\n");
		for(int i = 0 ; i < 10 ; i++){
			if(i == blankPos2) {
				String imgBlank = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_blank.png");
				sb.append("<img style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBlank + "\" alt=\" \"/>\n");
			}

			String strNum = String.format("%02d", i);
			String imgBgUpper2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_upper_" + strNum + ".png");
			String imgOnUpper2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_upper_" + strNum + "_on.png");
			if(this.getIsMobile()){
				// Uppercase letters use grid row 5, column i, and append 'A' to the visible input.
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(5, i) + "', 'A'); document.getElementById('btnKeypadUpper2" + strNum + nsSecuKeypad + "').src='" + imgOnUpper2 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadUpper2" + strNum + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnKeypadUpper2" + strNum + nsSecuKeypad + "').src='" + imgBgUpper2 + "'\" onmouseout=\"document.getElementById('btnKeypadUpper2" + strNum + nsSecuKeypad + "').src='" + imgBgUpper2 + "'\"><img id=\"btnKeypadUpper2" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgUpper2 + "\" alt=\"" + GridCodec.grid[5][i] + "\"/></a>\n");
			} else {
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(5, i) + "', 'A'); document.getElementById('btnKeypadUpper2" + strNum + nsSecuKeypad + "').src='" + imgOnUpper2 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadUpper2" + strNum + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnKeypadUpper2" + strNum + nsSecuKeypad + "').src='" + imgBgUpper2 + "'\" onmouseout=\"document.getElementById('btnKeypadUpper2" + strNum + nsSecuKeypad + "').src='" + imgBgUpper2 + "'\"><img id=\"btnKeypadUpper2" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgUpper2 + "\" alt=\"" + GridCodec.grid[5][i] + "\"/></a>\n");
			}
		}
		sb.append("</div>\n");

		// Two spacer draws over 10..18, as in the lowercase third row; equal draws leave one
		// spacer.
		blankPos2 = MTUtil.randomRange(10, 18, "");
		blankPos3 = MTUtil.randomRange(10, 18, String.valueOf(blankPos2));

		sb.append("<div style=\"height: 40px; padding-left: 0px; padding-top: 0px; text-align: center;\">\n");
		for(int i = 10 ; i < 19 ; i++){
			if(i == blankPos2 || i == blankPos3) {
				String imgBlank = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_blank.png");
				sb.append("<img style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBlank + "\" alt=\" \"/>\n");
			}
			String strNum = String.format("%02d", i);
			String imgBgUpper3 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_upper_" + strNum + ".png");
			String imgOnUpper3 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_upper_" + strNum + "_on.png");
			if(this.getIsMobile()){
				// Grid row 6, column i-10; for example, i=14 sends column 4.
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(6, i-10) + "', 'A'); document.getElementById('btnKeypadUpper3" + strNum + nsSecuKeypad + "').src='" + imgOnUpper3 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadUpper3" + strNum + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnKeypadUpper3" + strNum + nsSecuKeypad + "').src='" + imgBgUpper3 + "'\" onmouseout=\"document.getElementById('btnKeypadUpper3" + strNum + nsSecuKeypad + "').src='" + imgBgUpper3 + "'\"><img id=\"btnKeypadUpper3" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgUpper3 + "\" alt=\"" + GridCodec.grid[6][i-10] + "\"/></a>\n");
			} else {
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(6, i-10) + "', 'A'); document.getElementById('btnKeypadUpper3" + strNum + nsSecuKeypad + "').src='" + imgOnUpper3 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadUpper3" + strNum + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnKeypadUpper3" + strNum + nsSecuKeypad + "').src='" + imgBgUpper3 + "'\" onmouseout=\"document.getElementById('btnKeypadUpper3" + strNum + nsSecuKeypad + "').src='" + imgBgUpper3 + "'\"><img id=\"btnKeypadUpper3" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgUpper3 + "\" alt=\"" + GridCodec.grid[6][i-10] + "\"/></a>\n");
			}
		}
		sb.append("</div>\n");

		sb.append("<div style=\"height: 40px; padding-left: 0px; padding-top: 0px; text-align: center;\">\n");
		String imgOnShift = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_shift_on.png");
		// The highlighted shift image marks uppercase as active. Pressing it calls setSLT('s') and
		// returns to the lowercase panel.
		sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".setSLT('s')\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnShiftOn').blur()\"><img id=\"btnShiftOn\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetShiftBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetShiftBtnHeight() + "px;\" src=\"" + imgOnShift + "\" alt=\"Shift\"/></a>\n");

		blankPos3 = MTUtil.randomRange(19, 25, "");
		for(int i = 19 ; i < 26 ; i++){
			if(i == blankPos3) {
				String imgBlank = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_blank.png");
				sb.append("<img style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBlank + "\" alt=\" \"/>\n");
			}
			String strNum = String.format("%02d", i);
			String imgBgUpper4 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_upper_" + strNum + ".png");
			String imgOnUpper4 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_upper_" + strNum + "_on.png");
			if(this.getIsMobile()){
				// Grid row 7, column i-19, so i=25 sends column 6.
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(7, i-19) + "', 'A'); document.getElementById('btnKeypadUpper4" + strNum + nsSecuKeypad + "').src='" + imgOnUpper4 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadUpper4" + strNum + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnKeypadUpper4" + strNum + nsSecuKeypad + "').src='" + imgBgUpper4 + "'\" onmouseout=\"document.getElementById('btnKeypadUpper4" + strNum + nsSecuKeypad + "').src='" + imgBgUpper4 + "'\"><img id=\"btnKeypadUpper4" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgUpper4 + "\" alt=\"" + GridCodec.grid[7][i-19] + "\"/></a>\n");
			} else {
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(7, i-19) + "', 'A'); document.getElementById('btnKeypadUpper4" + strNum + nsSecuKeypad + "').src='" + imgOnUpper4 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadUpper4" + strNum + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnKeypadUpper4" + strNum + nsSecuKeypad + "').src='" + imgBgUpper4 + "'\" onmouseout=\"document.getElementById('btnKeypadUpper4" + strNum + nsSecuKeypad + "').src='" + imgBgUpper4 + "'\"><img id=\"btnKeypadUpper4" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgUpper4 + "\" alt=\"" + GridCodec.grid[7][i-19] + "\"/></a>\n");
			}
		}

		String imgDelU = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_del.png");
		String imgOnDelU = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_del_on.png");

		if(this.getIsMobile()) {
			// Same del(true) call as the lowercase panel; only the element ids (btnDelUpper plus
			// namespace) differ.
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".del(true); document.getElementById('btnDelUpper" + nsSecuKeypad + "').src='" + imgOnDelU + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnDelUpper" + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnDelUpper" + nsSecuKeypad + "').src='" + imgDelU + "'\" onmouseout=\"document.getElementById('btnDelUpper" + nsSecuKeypad + "').src='" + imgDelU + "'\"><img id=\"btnDelUpper" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetDelBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetDelBtnHeight() + "px;\" src=\"" + imgDelU + "\" alt=\"한 문자 삭제\"/></a>\n");
		} else {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".del(true); document.getElementById('btnDelUpper" + nsSecuKeypad + "').src='" + imgOnDelU + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnDelUpper" + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnDelUpper" + nsSecuKeypad + "').src='" + imgDelU + "'\" onmouseout=\"document.getElementById('btnDelUpper" + nsSecuKeypad + "').src='" + imgDelU + "'\"><img id=\"btnDelUpper" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetDelBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetDelBtnHeight() + "px;\" src=\"" + imgDelU + "\" alt=\"한 문자 삭제\"/></a>\n");
		}

		sb.append("</div>\n");

		// This bottom row is padded 4px on the left and has no text-align:center, unlike the
		// matching rows of the other two panels.
		sb.append("<div style=\"height: 40px; padding-left: 4px; padding-top: 0px;\">\n");
		String imgChangeSCU = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_change_cs.png");
		sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".setSLT('t');\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnChangeUpper').blur()\"><img id=\"btnChangeUpper\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetChangeBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetChangeBtnHeight() + "px;\" src=\"" + imgChangeSCU + "\" alt=\"문자/특수문자 변경\"/></a>\n");
		String imgSpacebarU = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_spacebar.png");
		String imgOnSpacebarU = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_spacebar_on.png");
		if(this.getIsMobile()){
			// Same grid row 9, column 12 digest as the lowercase space bar.
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(9, 12) + "', '_'); document.getElementById('btnSpaceBarUpper" + nsSecuKeypad + "').src='" + imgOnSpacebarU + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnSpaceBarUpper" + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnSpaceBarUpper" + nsSecuKeypad + "').src='" + imgSpacebarU + "'\" onmouseout=\"document.getElementById('btnSpaceBarUpper" + nsSecuKeypad + "').src='" + imgSpacebarU + "'\"><img id=\"btnSpaceBarUpper" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetSpaceBarBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetSpaceBarBtnHeight() + "px;\" src=\"" + imgSpacebarU + "\" alt=\"스페이스바\"/></a>\n");
		} else {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(9, 12) + "', '_'); document.getElementById('btnSpaceBarUpper" + nsSecuKeypad + "').src='" + imgOnSpacebarU + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnSpaceBarUpper" + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnSpaceBarUpper" + nsSecuKeypad + "').src='" + imgSpacebarU + "'\" onmouseout=\"document.getElementById('btnSpaceBarUpper" + nsSecuKeypad + "').src='" + imgSpacebarU + "'\"><img id=\"btnSpaceBarUpper" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetSpaceBarBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetSpaceBarBtnHeight() + "px;\" src=\"" + imgSpacebarU + "\" alt=\"스페이스바\"/></a>\n");
		}
		String imgClearU = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_clear.png");
		String imgOnClearU = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_clear_on.png");
		// Clear and input done on this panel call the same cls(true) and dosubmit() as on the
		// lowercase panel, under Upper-suffixed ids.
		if(this.getIsMobile()) {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".cls(true); document.getElementById('btnClearUpper" + nsSecuKeypad + "').src='" + imgOnClearU + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnClearUpper" + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnClearUpper" + nsSecuKeypad + "').src='" + imgClearU + "'\" onmouseout=\"document.getElementById('btnClearUpper" + nsSecuKeypad + "').src='" + imgClearU + "'\"><img id=\"btnClearUpper" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetClearBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetClearBtnHeight() + "px;\" src=\"" + imgClearU + "\" alt=\"모두 삭제\"/></a>\n");
		} else {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".cls(true); document.getElementById('btnClearUpper" + nsSecuKeypad + "').src='" + imgOnClearU + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnClearUpper" + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnClearUpper" + nsSecuKeypad + "').src='" + imgClearU + "'\" onmouseout=\"document.getElementById('btnClearUpper" + nsSecuKeypad + "').src='" + imgClearU + "'\"><img id=\"btnClearUpper" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetClearBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetClearBtnHeight() + "px;\" src=\"" + imgClearU + "\" alt=\"모두 삭제\"/></a>\n");
		}
		String imgIOKU = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_input_ok.png");
		String imgOnIOKU = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_input_ok_on.png");
		if(this.getIsMobile()) {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".dosubmit(); document.getElementById('btnInputOkUpper" + nsSecuKeypad + "').src='" + imgOnIOKU + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnInputOkUpper" + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnInputOkUpper" + nsSecuKeypad + "').src='" + imgIOKU + "'\" onmouseout=\"document.getElementById('btnInputOkUpper" + nsSecuKeypad + "').src='" + imgIOKU + "'\"><img id=\"btnInputOkUpper" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetInputOkBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetInputOkBtnHeight() + "px;\" src=\"" + imgIOKU + "\" alt=\"입력완료 / 가상키패드 닫기\"/></a>\n");
		} else {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".dosubmit(); document.getElementById('btnInputOkUpper" + nsSecuKeypad + "').src='" + imgOnIOKU + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnInputOkUpper" + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnInputOkUpper" + nsSecuKeypad + "').src='" + imgIOKU + "'\" onmouseout=\"document.getElementById('btnInputOkUpper" + nsSecuKeypad + "').src='" + imgIOKU + "'\"><img id=\"btnInputOkUpper" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetInputOkBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetInputOkBtnHeight() + "px;\" src=\"" + imgIOKU + "\" alt=\"입력완료 / 가상키패드 닫기\"/></a>\n");
		}
		sb.append("</div>\n");

		sb.append("</div>\n");
//==============================================3가지 모드(소문자/대문자/특수기호) 중 특수기호키패드================================================================//
		String imgSymbolBgPad = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "bg_pad.png");
		// Symbols panel, also rendered hidden; it is shown when slt_gb is 't'.
		sb.append("<div id=\"dSecuKpd" + nsSecuKeypad + "2\" name=\"dSecuKpd" + nsSecuKeypad + "2\"  style=\"background:url('" + imgSymbolBgPad + "') no-repeat 0 0; height:"+ height +"px; display:none\">\n");
		String imgTitle3 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "title_text.png");
		String imgClose3 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_close.png");
		sb.append("<div style=\"height: 30px; padding-left: 5px; padding-right:5px; text-align: center;\">\n");
		sb.append("<img style=\"float:left; margin-top:8px;\" src=\"" + imgTitle3 + "\" alt=\"문자키패드\"/>\n");

		if(this.getIsMobile()){
			sb.append("<a href=\"javascript:void(0)\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".close()\"><img style=\"float:right; margin-top:3px;\" src=\"" + imgClose3 + "\" alt=\"키패드 닫기 버튼\"/></a>\n");
		} else {
			sb.append("<a href=\"javascript:void(0)\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".close()\"><img style=\"float:right; margin-top:3px;\" src=\"" + imgClose3 + "\" alt=\"키패드 닫기 버튼\"/></a>\n");
		}
		sb.append("</div>\n");

		// Fresh spacer draw for the first symbol row.
		blankPos1 = MTUtil.randomRange(0, 9, "");

		sb.append("<div style=\"height: 40px; padding-left: 0px; padding-top: 5px; text-align: center;\">\n");
		for(int i = 0 ; i < 10 ; i++){
			if(i == blankPos1) {
				String imgBlank = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_blank.png");
				sb.append("<img style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBlank + "\" alt=\" \"/>\n");
			}

			String strNum = String.format("%02d", i);
			String imgBgSymbol1 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_symbol_" + strNum + ".png");
			String imgOnSymbol1 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_symbol_" + strNum + "_on.png");
			if(this.getIsMobile()){
				// Symbol keys use '_' as the visible placeholder. The first row sends grid row 4,
				// column i, for i in 0..9.
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(4, i) + "', '_'); document.getElementById('btnKeypadSymbol1" + strNum + nsSecuKeypad + "').src='" + imgOnSymbol1 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadSymbol1" + strNum + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnKeypadSymbol1" + strNum + nsSecuKeypad + "').src='" + imgBgSymbol1 + "'\" onmouseout=\"document.getElementById('btnKeypadSymbol1" + strNum + nsSecuKeypad + "').src='" + imgBgSymbol1 + "'\"><img id=\"btnKeypadSymbol1" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgSymbol1 + "\" alt=\"" + GridCodec.grid[4][i] + "\"/></a>\n");
			} else {
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(4, i) + "', '_'); document.getElementById('btnKeypadSymbol1" + strNum + nsSecuKeypad + "').src='" + imgOnSymbol1 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadSymbol1" + strNum + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnKeypadSymbol1" + strNum + nsSecuKeypad + "').src='" + imgBgSymbol1 + "'\" onmouseout=\"document.getElementById('btnKeypadSymbol1" + strNum + nsSecuKeypad + "').src='" + imgBgSymbol1 + "'\"><img id=\"btnKeypadSymbol1" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgSymbol1 + "\" alt=\"" + GridCodec.grid[4][i] + "\"/></a>\n");
			}
		}
		sb.append("</div>\n");

		// The second symbol row has ten keys, 10..19, so its single spacer is drawn from 10..19
		// rather than 10..18.
		blankPos2 = MTUtil.randomRange(10, 19, "");

		sb.append("<div style=\"height: 40px; padding-left: 0px; padding-top: 0px; text-align: center;\">\n");
		for(int i = 10 ; i < 20 ; i++){
			if(i == blankPos2) {
				String imgBlank = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_blank.png");
				sb.append("<img style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBlank + "\" alt=\" \"/>\n");
			}

			String strNum = String.format("%02d", i);
			String imgBgSymbol2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_symbol_" + strNum + ".png");
			String imgOnSymbol2 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_symbol_" + strNum + "_on.png");
			if(this.getIsMobile()){
				// Grid row 8, column i-10; for example, i=19 sends column 9.
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(8, i-10) + "', '_'); document.getElementById('btnKeypadSymbol2" + strNum + nsSecuKeypad + "').src='" + imgOnSymbol2 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadSymbol2" + strNum + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnKeypadSymbol2" + strNum + nsSecuKeypad + "').src='" + imgBgSymbol2 + "'\" onmouseout=\"document.getElementById('btnKeypadSymbol2" + strNum + nsSecuKeypad + "').src='" + imgBgSymbol2 + "'\"><img id=\"btnKeypadSymbol2" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgSymbol2 + "\" alt=\"" + GridCodec.grid[8][i-10] + "\"/></a>\n");
			} else {
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(8, i-10) + "', '_'); document.getElementById('btnKeypadSymbol2" + strNum + nsSecuKeypad + "').src='" + imgOnSymbol2 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadSymbol2" + strNum + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnKeypadSymbol2" + strNum + nsSecuKeypad + "').src='" + imgBgSymbol2 + "'\" onmouseout=\"document.getElementById('btnKeypadSymbol2" + strNum + nsSecuKeypad + "').src='" + imgBgSymbol2 + "'\"><img id=\"btnKeypadSymbol2" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgSymbol2 + "\" alt=\"" + GridCodec.grid[8][i-10] + "\"/></a>\n");
			}
		}
		sb.append("</div>\n");

		// Two spacer draws over 20..28 for the nine-key third row; equal draws leave one spacer.
		blankPos2 = MTUtil.randomRange(20, 28, "");
		blankPos3 = MTUtil.randomRange(20, 28, String.valueOf(blankPos2));

		sb.append("<div style=\"height: 40px; padding-left: 0px; padding-top: 0px; text-align: center;\">\n");
		for(int i = 20 ; i < 29 ; i++){
			if(i == blankPos2 || i == blankPos3) {
				String imgBlank = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_blank.png");
				sb.append("<img style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBlank + "\" alt=\" \"/>\n");
			}
			String strNum = String.format("%02d", i);
			String imgBgSymbol3 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_symbol_" + strNum + ".png");
			String imgOnSymbol3 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_symbol_" + strNum + "_on.png");
			if(this.getIsMobile()){
				// Grid row 9, column i-20, so this row uses columns 0..8 of grid row 9.
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(9, i-20) + "', '_'); document.getElementById('btnKeypadSymbol3" + strNum + nsSecuKeypad + "').src='" + imgOnSymbol3 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadSymbol3" + strNum + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnKeypadSymbol3" + strNum + nsSecuKeypad + "').src='" + imgBgSymbol3 + "'\" onmouseout=\"document.getElementById('btnKeypadSymbol3" + strNum + nsSecuKeypad + "').src='" + imgBgSymbol3 + "'\"><img id=\"btnKeypadSymbol3" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgSymbol3 + "\" alt=\"" + GridCodec.grid[9][i-20] + "\"/></a>\n");
			} else {
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(9, i-20) + "', '_'); document.getElementById('btnKeypadSymbol3" + strNum + nsSecuKeypad + "').src='" + imgOnSymbol3 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadSymbol3" + strNum + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnKeypadSymbol3" + strNum + nsSecuKeypad + "').src='" + imgBgSymbol3 + "'\" onmouseout=\"document.getElementById('btnKeypadSymbol3" + strNum + nsSecuKeypad + "').src='" + imgBgSymbol3 + "'\"><img id=\"btnKeypadSymbol3" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgSymbol3 + "\" alt=\"" + GridCodec.grid[9][i-20] + "\"/></a>\n");
			}
		}
		sb.append("</div>\n");

		sb.append("<div style=\"height: 40px; padding-left: 0px; padding-top: 0px; text-align: center;\">\n");
		String imgShiftS = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_shift.png");
		sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\"><img id=\"btnShiftSymbol\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetShiftBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetShiftBtnHeight() + "px;\" src=\"" + imgShiftS + "\" alt=\"Shift\"/></a>\n");

		// One spacer among the seven keys 29..35.
		blankPos3 = MTUtil.randomRange(29, 35, "");
		for(int i = 29 ; i < 36 ; i++){
			if(i == blankPos3) {
				String imgBlank = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_blank.png");
				sb.append("<img style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBlank + "\" alt=\" \"/>\n");
			}

			// Both start at 9 and are always overwritten below, because every i in 29..35 matches
			// a branch.
			int secuX = 9, secuY = 9;

			// 29 ~ 35 번 버튼을 특수문자 배열의 행/열 위치로 변환
			if( i >= 29 && i <= 31 ) secuY = 9;
			else secuY = 4;

			// Keys 29..31 take grid row 9, columns 9..11, continuing after the third row's columns
			// 0..8. Keys 32..35 take grid row 4 in descending order, columns 3, 2, 1, 0. For
			// example, i=33 gives row 4, column 2, the same cell the first symbol row sends for
			// i=2.
			if(i == 29) secuX = 9;
			else if(i == 30) secuX = 10;
			else if(i == 31) secuX = 11;
			else if(i == 32) secuX = 3;
			else if(i == 33) secuX = 2;
			else if(i == 34) secuX = 1;
			else if(i == 35) secuX = 0;

			String strNum = String.format("%02d", i);
			String imgBgSymbol4 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_symbol_" + strNum + ".png");
			String imgOnSymbol4 = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_symbol_" + strNum + "_on.png");
			if(this.getIsMobile()){
				// The digest and the alt text both come from the computed (secuY, secuX) cell
				// rather than from a fixed offset of i.
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(secuY, secuX) + "', '_'); document.getElementById('btnKeypadSymbol4" + strNum + nsSecuKeypad + "').src='" + imgOnSymbol4 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadSymbol4" + strNum + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnKeypadSymbol4" + strNum + nsSecuKeypad + "').src='" + imgBgSymbol4 + "'\" onmouseout=\"document.getElementById('btnKeypadSymbol4" + strNum + nsSecuKeypad + "').src='" + imgBgSymbol4 + "'\"><img id=\"btnKeypadSymbol4" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgSymbol4 + "\" alt=\"" + GridCodec.grid[secuY][secuX] + "\"/></a>\n");
			} else {
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(secuY, secuX) + "', '_'); document.getElementById('btnKeypadSymbol4" + strNum + nsSecuKeypad + "').src='" + imgOnSymbol4 + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypadSymbol4" + strNum + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnKeypadSymbol4" + strNum + nsSecuKeypad + "').src='" + imgBgSymbol4 + "'\" onmouseout=\"document.getElementById('btnKeypadSymbol4" + strNum + nsSecuKeypad + "').src='" + imgBgSymbol4 + "'\"><img id=\"btnKeypadSymbol4" + strNum + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetBtnHeight() + "px;\" src=\"" + imgBgSymbol4 + "\" alt=\"" + GridCodec.grid[secuY][secuX] + "\"/></a>\n");
			}
		}
		String imgDelS = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_del.png");
		String imgOnDelS = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_del_on.png");

		// Delete on the symbols panel has its own ids (btnDelSymbol plus namespace) but makes the
		// same del(true) call.
		if(this.getIsMobile()) {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".del(true); document.getElementById('btnDelSymbol" + nsSecuKeypad + "').src='" + imgOnDelS + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnDelSymbol" + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnDelSymbol" + nsSecuKeypad + "').src='" + imgDelS + "'\" onmouseout=\"document.getElementById('btnDelSymbol" + nsSecuKeypad + "').src='" + imgDelS + "'\"><img id=\"btnDelSymbol" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetDelBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetDelBtnHeight() + "px;\" src=\"" + imgDelS + "\" alt=\"한 문자 삭제\"/></a>\n");
		} else {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".del(true); document.getElementById('btnDelSymbol" + nsSecuKeypad + "').src='" + imgOnDelS + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnDelSymbol" + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnDelSymbol" + nsSecuKeypad + "').src='" + imgDelS + "'\" onmouseout=\"document.getElementById('btnDelSymbol" + nsSecuKeypad + "').src='" + imgDelS + "'\"><img id=\"btnDelSymbol" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetDelBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetDelBtnHeight() + "px;\" src=\"" + imgDelS + "\" alt=\"한 문자 삭제\"/></a>\n");
		}

		sb.append("</div>\n");

		sb.append("<div style=\"height: 40px; padding-left: 0px; padding-top: 0px; text-align: center;\">\n");
		// This panel shows the highlighted change image to mark symbols as active. Pressing it
		// calls setSLT('s') to return to lowercase rather than 't'.
		String imgChangeSCSymbol = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_change_cs_on.png");
		sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".setSLT('s');\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnChangeSymbol').blur()\"><img id=\"btnChangeSymbol\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetChangeBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetChangeBtnHeight() + "px;\" src=\"" + imgChangeSCSymbol + "\" alt=\"문자/특수문자 변경\"/></a>\n");
		String imgSpacebarS = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_spacebar.png");
		String imgOnSpacebarS = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_spacebar_on.png");
		if(this.getIsMobile()){
			// Space again sends grid row 9, column 12.
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(9, 12) + "', '_'); document.getElementById('btnSpaceBarSymbol" + nsSecuKeypad + "').src='" + imgOnSpacebarS + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnSpaceBarSymbol" + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnSpaceBarSymbol" + nsSecuKeypad + "').src='" + imgSpacebarS + "'\" onmouseout=\"document.getElementById('btnSpaceBarSymbol" + nsSecuKeypad + "').src='" + imgSpacebarS + "'\"><img id=\"btnSpaceBarSymbol" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetSpaceBarBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetSpaceBarBtnHeight() + "px;\" src=\"" + imgSpacebarS + "\" alt=\"스페이스바\"/></a>\n");
		} else {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".put('" + this.shuffler.getDigest(9, 12) + "', '_'); document.getElementById('btnSpaceBarSymbol" + nsSecuKeypad + "').src='" + imgOnSpacebarS + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnSpaceBarSymbol" + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnSpaceBarSymbol" + nsSecuKeypad + "').src='" + imgSpacebarS + "'\" onmouseout=\"document.getElementById('btnSpaceBarSymbol" + nsSecuKeypad + "').src='" + imgSpacebarS + "'\"><img id=\"btnSpaceBarSymbol" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetSpaceBarBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetSpaceBarBtnHeight() + "px;\" src=\"" + imgSpacebarS + "\" alt=\"스페이스바\"/></a>\n");
		}
		String imgClearS = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_clear.png");
		String imgOnClearS = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_clear_on.png");
		if(this.getIsMobile()) {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".cls(true); document.getElementById('btnClearSymbol" + nsSecuKeypad + "').src='" + imgOnClearS + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnClearSymbol" + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnClearSymbol" + nsSecuKeypad + "').src='" + imgClearS + "'\" onmouseout=\"document.getElementById('btnClearSymbol" + nsSecuKeypad + "').src='" + imgClearS + "'\"><img id=\"btnClearSymbol" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetClearBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetClearBtnHeight() + "px;\" src=\"" + imgClearS + "\" alt=\"모두 삭제\"/></a>\n");
		} else {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".cls(true); document.getElementById('btnClearSymbol" + nsSecuKeypad + "').src='" + imgOnClearS + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnClearSymbol" + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnClearSymbol" + nsSecuKeypad + "').src='" + imgClearS + "'\" onmouseout=\"document.getElementById('btnClearSymbol" + nsSecuKeypad + "').src='" + imgClearS + "'\"><img id=\"btnClearSymbol" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetClearBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetClearBtnHeight() + "px;\" src=\"" + imgClearS + "\" alt=\"모두 삭제\"/></a>\n");
		}

		String imgIOKS = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_input_ok.png");
		String imgOnIOKS = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/" + "alphabet/" + "btn_input_ok_on.png");
		if(this.getIsMobile()) {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" ontouchstart=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".dosubmit(); document.getElementById('btnInputSymbol" + nsSecuKeypad + "').src='" + imgOnIOKS + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnInputSymbol" + nsSecuKeypad + "').blur()\" ontouchend=\"document.getElementById('btnInputSymbol" + nsSecuKeypad + "').src='" + imgIOKS + "'\" onmouseout=\"document.getElementById('btnInputSymbol" + nsSecuKeypad + "').src='" + imgIOKS + "'\"><img id=\"btnInputSymbol" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetInputOkBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetInputOkBtnHeight() + "px;\" src=\"" + imgIOKS + "\" alt=\"입력완료 / 가상키패드 닫기\"/></a>\n");
		} else {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" onmousedown=\"javascript:vSecuKpdMobile" + nsSecuKeypad + ".dosubmit(); document.getElementById('btnInputSymbol" + nsSecuKeypad + "').src='" + imgOnIOKS + "'\" onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnInputSymbol" + nsSecuKeypad + "').blur()\" onmouseup=\"document.getElementById('btnInputSymbol" + nsSecuKeypad + "').src='" + imgIOKS + "'\" onmouseout=\"document.getElementById('btnInputSymbol" + nsSecuKeypad + "').src='" + imgIOKS + "'\"><img id=\"btnInputSymbol" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getAlphabetInputOkBtnWidth() + "px;height:" + secuKeypadTheme.getAlphabetInputOkBtnHeight() + "px;\" src=\"" + imgIOKS + "\" alt=\"입력완료 / 가상키패드 닫기\"/></a>\n");
		}

		sb.append("</div>\n");
		// Closes the symbols panel; the next closing tag ends the wrapper div opened at the start.
		sb.append("</div>\n");

		sb.append("</div>\n");

		return sb;
	}

	/**
	 * Declares the per-instance script object vSecuKpdMobile{ns} and stores its configuration as
	 * string properties. Every script from getScriptString and getLoadScript reads these
	 * properties, so this must run first. Running it again replaces the object and drops the
	 * functions attached later.
	 */
	@Override
	public StringBuffer getHeaderScriptString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("var vSecuKpdMobile"+ nsSecuKeypad +" = {};\n");
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +"._inputName =  \""+ this.inputForm[0] +"\";\n");
		// A null inputLength becomes "0", which put() treats as no limit because it requires
		// _inputLength > 0; only the first array element is used. The value stays a string, and
		// JavaScript coerces it in comparisons, e.g. "6" * 40 is 240.
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +"._inputLength =  \""+ (this.inputLength != null ? this.inputLength[0] : "0") +"\";\n");
		// _inputUseYn holds the name of the use-flag element that isUseSecuKeypad, toggle and the
		// radio and checkbox handlers look up.
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +"._inputUseYn =  \""+ this.inputName +"\";\n");
		// _inputUseYnToggle names the toggle image whose src toggle() and init() switch. It is
		// looked up without a form name.
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +"._inputUseYnToggle =  \""+ this.inputToggle +"\";\n");
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +"._formName =  \""+ this.formName +"\";\n");
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +"._nextInput =  \""+ this.nextInput +"\";\n");
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +"._nextFocusName =  \""+ this.secuKeypadNextFocusName +"\";\n");

		return buffer;
	}

	/**
	 * Attaches the instance's behaviour to the object declared by getHeaderScriptString. The
	 * display type, use-flag type, license state, toggle image paths, nextInput and checkFunction
	 * are checked on the server and decide which statements are emitted. Changing any of them
	 * later therefore requires the script to be generated again.
	 */
	@Override
	public StringBuffer getScriptString() {
		StringBuffer buffer = new StringBuffer();

		// slt_gb selects the visible panel: 's' for lowercase, 'l' for uppercase, 't' for symbols.
		// disabled starts true, so put(), and del or cls called with true, do nothing until
		// onFocus, init or setUseYn sets it false.
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".slt_gb = \"s\";\n");
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".disabled = true;\n");		// 가상키패드 사용 유무
		// Name of the hidden hash field from getInputHiddenString, built from the same nsSession.
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +"._inputHiddenName =  \"_M_SECU_KEYPAD_HASH_"+ nsSession +"\";\n");

		// onMouseOver 이벤트
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".onMouseOver = function() {\n");
		buffer.append("\tif(!vSecuKpdMobile"+ nsSecuKeypad +".isUseSecuKeypad()) {\n");
		buffer.append("\t} else if(vSecuKpdMobile"+ nsSecuKeypad +".disabled == true) {\n");
		buffer.append("\t} else {\n");
		buffer.append("\t}\n");
		buffer.append("}\n");

		// onMouseOut 이벤트
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".onMouseOut = function() {\n");
		buffer.append("\tif(vSecuKpdMobile"+ nsSecuKeypad +".isUseSecuKeypad()) {\n");
		buffer.append("\t}\n");
		buffer.append("}\n");

		// onBlur 이벤트
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".onBlur = function() {\n");
		buffer.append("}\n");

		// close 이벤트
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".close = function() {\n");
		// close moves focus to _nextFocusName, resets slt_gb to 's' through setSLT and then hides
		// everything. setSLT may briefly show the lowercase panel before hide() runs, and the next
		// open starts in lowercase.
		buffer.append("\tvSecuKpdMobile.moveNextFocus(vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad+"._nextFocusName, vSecuKpdMobile"+ nsSecuKeypad +"._formName));\n");
		buffer.append("\tvSecuKpdMobile"+ nsSecuKeypad +".setSLT('s');\n");
		buffer.append("\tvSecuKpdMobile"+ nsSecuKeypad +".hide();\n");
		buffer.append("}\n");

		// hide 이벤트
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".hide = function() {\n");

		// With the M_HIDE display type the encoder's keypad container is hidden as well. Otherwise
		// only the three panels and the help div are hidden.
		if("M_HIDE".equals(encoder.getSecuKeypadDisplayType())) {
			buffer.append("\tvSecuKpdMobile.hide(vSecuKpdMobileEnc"+ encoder.getNsEncoder() +"._secukpddiv);\n");
		}

		buffer.append("\tvSecuKpdMobile.hide('dSecuKpd"+ nsSecuKeypad +"');\n");
		buffer.append("\tvSecuKpdMobile.hide('dSecuKpd"+ nsSecuKeypad +"1');\n");
		buffer.append("\tvSecuKpdMobile.hide('dSecuKpd"+ nsSecuKeypad +"2');\n");
		buffer.append("\tvSecuKpdMobile.hide(vSecuKpdMobileEnc"+ encoder.getNsEncoder() +"._helpdiv);\n");
		buffer.append("}\n");

		// onKeydown 이벤트
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".onKeydown = function(evt) {\n");
		// Falls back to the global event object when the handler receives no argument. It then
		// passes the key event and the current use state to the shared onKeydown.
		buffer.append("\tevt = (evt) ? evt : ((typeof(event) != 'undefined') ? event : null);\n");
		buffer.append("\tvSecuKpdMobile.onKeydown(evt, vSecuKpdMobile"+ nsSecuKeypad +".isUseSecuKeypad());\n");
		buffer.append("}\n\n");

		// isUseSecuKeypad 이벤트
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".isUseSecuKeypad = function() {\n");
		// For the focus type the keypad is always in use. For every other type the answer comes
		// from the shared isUseYn check on the use-flag element in the form.
		if(!"M_USEYN_TYPE_FOCUS".equals(inputUseYNType)) {
			buffer.append("\treturn vSecuKpdMobile.isUseYn(vSecuKpdMobile"+ nsSecuKeypad +"._inputUseYn, vSecuKpdMobile"+ nsSecuKeypad +"._formName);\n");
		} else {
			buffer.append("\treturn true;\n");
		}
		buffer.append("}\n");

		buffer.append("\n");

		// setShow 이벤트
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".setShow = function(isSetBackColor) {\n");
		// setShow first emits the parent's reset and display scripts, then shows the help div and
		// one panel chosen by slt_gb. The statements emitted in this method do not hide the other
		// two panels.
		buffer.append(this.getResetScript());
		buffer.append(this.getDisplayScript());

		if("M_HIDE".equals(encoder.getSecuKeypadDisplayType())) {
			buffer.append("\tvSecuKpdMobile.show(vSecuKpdMobileEnc"+ encoder.getNsEncoder() +"._secukpddiv);\n");
			buffer.append("\tvar ele1 = vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName);\n");
			buffer.append("\tvar pos1 = vSecuKpdMobile.getBounds(ele1);\n");
			buffer.append("\tvar ele2 = vSecuKpdMobile.findElement(vSecuKpdMobileEnc"+ encoder.getNsEncoder() +"._secukpddiv);\n");
			buffer.append("\tvar pos2 = vSecuKpdMobile.getBounds(ele2);\n");
			buffer.append("\tvar ele3 = vSecuKpdMobile.findElement(\"dSecuKpd"+nsSecuKeypad+"main\");\n");
			buffer.append("\tvar pos3 = vSecuKpdMobile.getBounds(ele3);\n");
		}

		buffer.append("\tvSecuKpdMobile.show(vSecuKpdMobileEnc"+ encoder.getNsEncoder() +"._helpdiv);\n");

		// 'l' shows the uppercase panel and 't' the symbols panel. Any other value, including the
		// initial 's', shows the lowercase panel.
		buffer.append(" if(vSecuKpdMobile"+ nsSecuKeypad +".slt_gb == 'l') {\n");
		buffer.append(" \tvSecuKpdMobile.show('dSecuKpd"+ nsSecuKeypad +"1');\n");
		buffer.append(" } else if(vSecuKpdMobile"+ nsSecuKeypad +".slt_gb == 't') {\t\n");
		buffer.append(" \tvSecuKpdMobile.show('dSecuKpd"+ nsSecuKeypad +"2');\n");
		buffer.append(" } else {\t\n");
		buffer.append(" \tvSecuKpdMobile.show('dSecuKpd"+ nsSecuKeypad +"');\n");
		buffer.append(" }\n");
		buffer.append("}\n");

		buffer.append("\n");

		// setSLT 이벤트
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".setSLT = function(isslt) {\n");
		// setSLT stores the mode before calling setShow, so the panel choice reads the new value.
		// When the keypad is in use, the help div is shown first; otherwise setShow(false) is
		// called.
		buffer.append("\t\tvSecuKpdMobile"+ nsSecuKeypad +".slt_gb = isslt; \n");
		buffer.append("\t\tif(vSecuKpdMobile"+ nsSecuKeypad +".isUseSecuKeypad()) {\n");
		buffer.append("\t\t\tvSecuKpdMobile.show(vSecuKpdMobileEnc"+ nsEncoder +"._helpdiv);\n");
		buffer.append("\t\t\tvSecuKpdMobile"+ nsSecuKeypad +".setShow(true);\n");
		buffer.append("\t\t} else {\n");
		buffer.append("\t\t\tvSecuKpdMobile"+ nsSecuKeypad +".setShow(false);\n");
		buffer.append("\t\t}\n");
		buffer.append("}\n");

		buffer.append("\n");

		// setBackColor 이벤트
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".setBackColor = function() {\n");
		// The focus and default colours are read from the theme when the script is generated and
		// are baked in as literals.
		buffer.append("\t\tvSecuKpdMobile.setBackColor(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName, '"+ secuKeypadTheme.getFocusColor() +"');\n");
		buffer.append("}\n\n");

		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".clearBackColor = function() {\n");
		buffer.append("\t\tvSecuKpdMobile.setBackColor(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName, '"+ secuKeypadTheme.getDefaultColor() +"');\n");
		buffer.append("}\n\n");

		// onFocus 이벤트
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".onFocus = function() {\n");
		// When the license check fails at generation time, onFocus is emitted as an alert followed
		// by return. The keypad then never becomes enabled through focus.
		if(!getIsValidLicense()) {
			buffer.append("\talert(\"라이센스 기간이 만료가 되었거나 잘못된 라이센스입니다. 관리자에게 문의바랍니다.\");\n");
			buffer.append("\treturn;\n");
		}

		// Order matters here: disabled is set false before cls(true), because cls called with true
		// returns early while disabled is true. When the keypad is in use, the input is made
		// readOnly so the user cannot type into it directly; otherwise readOnly is cleared.
		buffer.append("\tvSecuKpdMobile.clearFocusSecuKeypad(true);\n");
		buffer.append("\tvSecuKpdMobile"+ nsSecuKeypad +".disabled = false;\n");
		buffer.append("\tvSecuKpdMobile.clearBackColor();\n");
		buffer.append("\tif(vSecuKpdMobile"+ nsSecuKeypad +".isUseSecuKeypad()) {\n");
		buffer.append("\t\tvSecuKpdMobile"+ nsSecuKeypad +".cls(true);\n");
		buffer.append("\t\tvSecuKpdMobile.show(vSecuKpdMobileEnc"+ nsEncoder +"._helpdiv);\n");
		buffer.append("\t\tvSecuKpdMobile"+ nsSecuKeypad +".setShow(true);\n");
		buffer.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName).readOnly = true;\n");
		buffer.append("\t} else {\n");
		buffer.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName).readOnly = false;\n");
		buffer.append("\t}\n");
		buffer.append("}\n");

		buffer.append("\n");

		// onClick 이벤트
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".onClick = function() {\n");
		// Click is routed to onFocus, so a tap on an input that already has focus still runs the
		// opening logic.
		buffer.append("\tvSecuKpdMobile"+ nsSecuKeypad +".onFocus();\n");
		buffer.append("}\n");

		buffer.append("\n");

		// toggle 이벤트
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".toggle = function() {\n");
		// toggle flips the use-flag value between 'Y' and 'N' and swaps the toggle image when a
		// path was configured. It then calls setUseYn(true), which also clears both input fields.
		buffer.append("\tvar element = vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputUseYn, vSecuKpdMobile"+ nsSecuKeypad +"._formName);\n");
		buffer.append("\tif(element.value == 'Y') {\n");
		buffer.append("\t\telement.value = 'N';\n");
		if(toggleOffPath != null && !"".equals(toggleOffPath)) {
			buffer.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputUseYnToggle).setAttribute('src', \""+ toggleOffPath +"\");\n");
		}
		buffer.append("\t} else {\n");
		buffer.append("\t\telement.value = 'Y';\n");
		if(toggleOnPath != null && !"".equals(toggleOnPath)) {
			buffer.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputUseYnToggle).setAttribute('src', \""+ toggleOnPath +"\");\n");
		}
		buffer.append("\t}\n");
		buffer.append("\tvSecuKpdMobile"+ nsSecuKeypad +".setUseYn(true);\n");
		buffer.append("}\n");

		buffer.append("\n");

		// setUse 이벤트
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".setUse = function() {\n");
		// For the focus and toggle-popup types, setUse keeps the typed values (setUseYn(false)).
		// For every other type, switching use clears them.
		if(!"M_USEYN_TYPE_FOCUS".equals(inputUseYNType) && !"M_USEYN_TYPE_TOGGLE_POP".equals(inputUseYNType)) {
			buffer.append("\tvSecuKpdMobile"+ nsSecuKeypad +".setUseYn(true);\n");
		} else {
			buffer.append("\tvSecuKpdMobile"+ nsSecuKeypad +".setUseYn(false);\n");
		}
		buffer.append("}\n");

		buffer.append("\n");

		// setUnuse 이벤트
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".setUnuse = function() {\n");
		// setUnuse calls cls() with no argument, so the use and disabled guards are skipped and
		// both fields are always emptied.
		buffer.append("\tvSecuKpdMobile"+ nsSecuKeypad +".cls();\n");
		buffer.append("}\n");

		buffer.append("\n");

		// setUseYn 이벤트
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".setUseYn = function(isClear) {\n");
		// isClear defaults to true when it is omitted or null. When in use, the input becomes
		// readOnly, gets focus, and the keypad is shown and enabled. Otherwise the input becomes
		// editable and gets focus, layer types also hide the keypad, the background colour is
		// reset and the keypad is disabled.
		buffer.append("\tif(isClear == null || typeof(isClear) == \"undefined\") isClear = true;\n");
		buffer.append("\tif(vSecuKpdMobile"+ nsSecuKeypad +".isUseSecuKeypad()) {\n");
		buffer.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName).readOnly = true;\n");
		buffer.append("\t\tvSecuKpdMobile.doFocus(vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName));\n");
		buffer.append("\t\tvSecuKpdMobile"+ nsSecuKeypad +".setShow(true);\n");
		buffer.append("\t\tvSecuKpdMobile"+ nsSecuKeypad +".disabled = false;\n");
		buffer.append("\t} else {\n");
		buffer.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName).readOnly = false;\n");
		buffer.append("\t\tvSecuKpdMobile.doFocus(vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName));\n");
		if(MSecuKeypadConstant.isLayerType(inputUseYNType)) {
			buffer.append("\tvSecuKpdMobile"+ nsSecuKeypad +".hide();\n");
		}

		buffer.append("\t\tvSecuKpdMobile"+ nsSecuKeypad +".clearBackColor();\n");
		buffer.append("\t\tvSecuKpdMobile"+ nsSecuKeypad +".disabled = true;\n");
		buffer.append("\t}\n");

		buffer.append("\n");
		// Clearing both fields together keeps the visible placeholders and the hidden digests at
		// the same number of key presses.
		buffer.append("\tif(isClear) {\n");
		buffer.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName).value = '';\n");
		buffer.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputHiddenName, vSecuKpdMobile"+ nsSecuKeypad +"._formName).value = '';\n");
		buffer.append("\t}\n");
		buffer.append("}\n");

		buffer.append("\n");

		// init 메소드
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".init = function() {\n");
		// init mirrors setUseYn but without focusing or clearing. It sets readOnly and disabled
		// from the current use state, and for layer types it hides the keypad when it is not in
		// use.
		buffer.append("\tif(vSecuKpdMobile"+ nsSecuKeypad +".isUseSecuKeypad()) {\n");
		buffer.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName).readOnly = true;\n");
		buffer.append("\t\tvSecuKpdMobile"+ nsSecuKeypad +".disabled = false;\n");
		buffer.append("\t} else {\n");
		buffer.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName).readOnly = false;\n");
		if(MSecuKeypadConstant.isLayerType(inputUseYNType)) {
			buffer.append("\t\tvSecuKpdMobile"+ nsSecuKeypad +".hide();\n");
		}
		buffer.append("\t\tvSecuKpdMobile"+ nsSecuKeypad +".disabled = true;\n");
		buffer.append("\t}\n");

		// For the toggle-popup type, init also sets the toggle image to match the starting 'Y' or
		// 'N' value written by getInputHiddenString.
		if("M_USEYN_TYPE_TOGGLE_POP".equals(inputUseYNType)) {
			buffer.append("\tvar element = vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputUseYn, vSecuKpdMobile"+ nsSecuKeypad +"._formName);\n");
			buffer.append("\tif(element.value == 'Y') {\n");
			if(toggleOnPath != null && !"".equals(toggleOnPath)) {
				buffer.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputUseYnToggle).setAttribute('src', \""+ toggleOnPath +"\");\n");
			}
			buffer.append("\t} else {\n");
			if(toggleOffPath != null && !"".equals(toggleOffPath)) {
				buffer.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputUseYnToggle).setAttribute('src', \""+ toggleOffPath +"\");\n");
			}
			buffer.append("\t}\n");
		}

		buffer.append("}\n");

		buffer.append("\n");

		// 한 자 삭제
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".del = function(isAlert) {\n");
		// With isAlert true (the on-screen delete key), del alerts the encoder's _cm message when
		// the keypad is not in use and returns silently while it is disabled. Without isAlert,
		// both checks are skipped.
		buffer.append("\tif(isAlert && !vSecuKpdMobile"+ nsSecuKeypad +".isUseSecuKeypad()) {\n");
		buffer.append("\t\talert(vSecuKpdMobileEnc"+ encoder.getNsEncoder() +"._cm);\n");
		buffer.append("\t\treturn;\n");
		buffer.append("\t}\n");
		buffer.append("\tif(isAlert && vSecuKpdMobile"+ nsSecuKeypad +".disabled == true) {\n");
		buffer.append("\t\treturn;\n");
		buffer.append("\t}\n\n");

		buffer.append("\tvar pwd = vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName).value;\n");
		buffer.append("\tvar pwdHidden = vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputHiddenName, vSecuKpdMobile"+ nsSecuKeypad +"._formName).value;\n");

		buffer.append("\n");
		// An empty visible input stops here, which also leaves the hidden field untouched.
		buffer.append("\tif(pwd.length == 0) return;\n");
		buffer.append("\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName).value = pwd.substring(0, pwd.length - 1);\n");
		buffer.append("\tif(vSecuKpdMobile"+ nsSecuKeypad +".isUseSecuKeypad()) {\n");
		// Each key press adds one placeholder character and one 40-character chunk, so one delete
		// removes one of each. For example, visible 'aA' with 80 hidden characters becomes 'a'
		// with 40. The hidden field is trimmed only while the keypad is in use.
		buffer.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputHiddenName, vSecuKpdMobile"+ nsSecuKeypad +"._formName).value = pwdHidden.substring(0, pwdHidden.length - 40);\n");
		buffer.append("\t}\n");
		buffer.append("}\n");

		buffer.append("\n");

		// cls 이벤트
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".cls = function(isAlert) {\n");
		// Same guards as del; after them, both the visible and the hidden values are emptied.
		buffer.append("\tif(isAlert && !vSecuKpdMobile"+ nsSecuKeypad +".isUseSecuKeypad()) {\n");
		buffer.append("\t\talert(vSecuKpdMobileEnc"+ encoder.getNsEncoder() +"._cm);\n");
		buffer.append("\t\treturn;\n");
		buffer.append("\t}\n");
		buffer.append("\tif(isAlert && vSecuKpdMobile"+ nsSecuKeypad +".disabled == true) {\n");
		buffer.append("\t\treturn;\n");
		buffer.append("\t}\n\n");

		buffer.append("\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName).value = '';\n");
		buffer.append("\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputHiddenName, vSecuKpdMobile"+ nsSecuKeypad +"._formName).value = '';\n");
		buffer.append("}\n");

		buffer.append("\n");

		// put 이벤트
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".put = function(secuString, dumy) {\n");
		// put always alerts when the keypad is not in use and always returns while it is disabled,
		// whatever its arguments.
		buffer.append("\tif(!vSecuKpdMobile"+ nsSecuKeypad +".isUseSecuKeypad()) {\n");
		buffer.append("\t\talert(vSecuKpdMobileEnc"+ encoder.getNsEncoder() +"._cm);\n");
		buffer.append("\t\treturn;\n");
		buffer.append("\t}\n");
		buffer.append("\n");
		buffer.append("\tif(vSecuKpdMobile"+ nsSecuKeypad +".disabled == true) {\n");
		buffer.append("\t\treturn;\n");
		buffer.append("\t}\n");
		buffer.append("\tvar len = vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputHiddenName, vSecuKpdMobile"+ nsSecuKeypad +"._formName).value.length;\n");
		// The limit counts hidden characters at 40 per key: with _inputLength "6", further keys
		// are ignored once the hidden value reaches 240 characters. An empty string or "0" turns
		// the limit off.
		buffer.append("\tif(vSecuKpdMobile"+ nsSecuKeypad +"._inputLength!='' && vSecuKpdMobile"+ nsSecuKeypad +"._inputLength>0 && len == vSecuKpdMobile"+ nsSecuKeypad +"._inputLength * 40) {\n");
		buffer.append("\t\treturn;\n");
		buffer.append("\t}\n");
		buffer.append("\n");
		// The digest goes to the hidden field and the placeholder to the visible field, which
		// keeps the two in step for del.
		buffer.append("\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputHiddenName, vSecuKpdMobile"+ nsSecuKeypad +"._formName).value += secuString;\n");
		buffer.append("\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName).value += dumy;\n");

		// When nextInput is configured and the length is positive, the shared moveFocus receives
		// the length, this input and the next input. Otherwise, layer types hide the keypad once
		// the visible length equals _inputLength, and the try block swallows any error from that
		// lookup.
		if(this.nextInput != null && !"".equals(this.nextInput)) {
			buffer.append("\tif(vSecuKpdMobile"+ nsSecuKeypad +"._inputLength!='' && vSecuKpdMobile"+ nsSecuKeypad +"._inputLength>0){\n");
			buffer.append("\t\tvSecuKpdMobile.moveFocus(vSecuKpdMobile"+ nsSecuKeypad +"._inputLength, vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName), vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._nextInput, vSecuKpdMobile"+ nsSecuKeypad +"._formName) );\n");
			buffer.append("\t}\n");
		} else if(MSecuKeypadConstant.isLayerType(inputUseYNType)) {
			buffer.append("\ttry {\n");
			buffer.append("\t\tvar len = vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName).value.length;\n");
			buffer.append("\t\tif(len == vSecuKpdMobile"+ nsSecuKeypad +"._inputLength) { vSecuKpdMobile"+ nsSecuKeypad +".hide(); }\n");
			buffer.append("\t} catch(e){ }\n");
		}
		buffer.append("}\n");

		buffer.append("\n");

		// Each update function wraps the current global handler. The new function calls the
		// previous one first and returns its result if it is defined; only otherwise does it
		// answer for this instance's input name. With keypads A then B on one page, a call for A's
		// input runs B's wrapper, which calls A's wrapper, which returns A's hash.
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".updateSecuKeypadHash = function() {\n");
		buffer.append("\tvar oldfunc = vSecuKpdMobile.getSecuKeypadHash;\n");
		buffer.append("\tvar newfunc = function(eleId) {\n");
		buffer.append("\t\tif(typeof(oldfunc) == \"function\") {\n");
		buffer.append("\t\t\tvar ret = oldfunc(eleId);\n");
		buffer.append("\t\t\tif(typeof(ret) != 'undefined') return ret;\n");
		buffer.append("\t\t}\n");
		buffer.append("\t\tif(eleId == vSecuKpdMobile"+ nsSecuKeypad +"._inputName) {\n");
		buffer.append("\t\t\treturn vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputHiddenName, vSecuKpdMobile"+ nsSecuKeypad +"._formName).value;\n");
		buffer.append("\t\t}\n");
		buffer.append("\t}\n");
		buffer.append("\tvSecuKpdMobile.getSecuKeypadHash = newfunc;\n");
		buffer.append("}\n");
		// The wrapper is installed as soon as the script runs, so each keypad instance adds one
		// link to the chain.
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".updateSecuKeypadHash();\n");

		// hideSecuKeypad is chained the same way and, for this input, returns whatever this
		// instance's hide() returns.
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".updateHideSecuKeypad = function() {\n");
		buffer.append("\tvar oldfunc = vSecuKpdMobile.hideSecuKeypad;\n");
		buffer.append("\tvar newfunc = function(eleId) {\n");
		buffer.append("\t\tif(typeof(oldfunc) == \"function\") {\n");
		buffer.append("\t\t\tvar ret = oldfunc(eleId);\n");
		buffer.append("\t\t\tif(typeof(ret) != 'undefined') { return ret; }\n");
		buffer.append("\t\t}\n");
		buffer.append("\t\tif(eleId == vSecuKpdMobile"+ nsSecuKeypad +"._inputName) {\n");
		buffer.append("\t\t\treturn vSecuKpdMobile"+ nsSecuKeypad +".hide();\n");
		buffer.append("\t\t}\n");
		buffer.append("\t}\n");
		buffer.append("\tvSecuKpdMobile.hideSecuKeypad = newfunc;\n");
		buffer.append("}\n");
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".updateHideSecuKeypad();\n");

		// resetSecuKeypad's branch calls cls() without returning a value, so after the reset the
		// caller receives undefined.
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".updateResetSecuKeypad = function() {\n");
		buffer.append("\tvar oldfunc = vSecuKpdMobile.resetSecuKeypad;\n");
		buffer.append("\tvar newfunc = function(eleId) {\n");
		buffer.append("\t\tif(typeof(oldfunc) == \"function\") {\n");
		buffer.append("\t\t\tvar ret = oldfunc(eleId);\n");
		buffer.append("\t\t\tif(typeof(ret) != 'undefined') { return ret; }\n");
		buffer.append("\t\t}\n");
		buffer.append("\t\tif(eleId == vSecuKpdMobile"+ nsSecuKeypad +"._inputName) {\n");
		buffer.append("\t\t\tvSecuKpdMobile"+ nsSecuKeypad +".cls();\n");
		buffer.append("\t\t}\n");
		buffer.append("\t}\n");
		buffer.append("\tvSecuKpdMobile.resetSecuKeypad = newfunc;\n");
		buffer.append("}\n");
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".updateResetSecuKeypad();\n");

		// isSecuKeypadUse answers with this instance's isUseSecuKeypad() for its own input.
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".updateIsSecuKeypadUse = function() {\n");
		buffer.append("\tvar oldfunc = vSecuKpdMobile.isSecuKeypadUse;\n");
		buffer.append("\tvar newfunc = function(eleId) {\n");
		buffer.append("\t\tif(typeof(oldfunc) == \"function\") {\n");
		buffer.append("\t\t\tvar ret = oldfunc(eleId);\n");
		buffer.append("\t\t\tif(typeof(ret) != 'undefined') { return ret; }\n");
		buffer.append("\t\t}\n");
		buffer.append("\t\tif(eleId == vSecuKpdMobile"+ nsSecuKeypad +"._inputName) {\n");
		buffer.append("\t\t\treturn vSecuKpdMobile"+ nsSecuKeypad +".isUseSecuKeypad();\n");
		buffer.append("\t\t}\n");
		buffer.append("\t}\n");
		buffer.append("\tvSecuKpdMobile.isSecuKeypadUse = newfunc;\n");
		buffer.append("}\n");
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".updateIsSecuKeypadUse();\n");

		// setSecuKeypadUse passes useYn == true to the shared setUse and any other value to
		// setUnuse. For the toggle-popup type it also switches the toggle image when paths exist.
		// It then runs this instance's setUse() and cls().
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".updateSetSecuKeypadUse = function() {\n");
		buffer.append("\tvar oldfunc = vSecuKpdMobile.setSecuKeypadUse;\n");
		buffer.append("\tvar newfunc = function(eleId, useYn) {\n");
		buffer.append("\t\tif(typeof(oldfunc) == \"function\") {\n");
		buffer.append("\t\t\tvar ret = oldfunc(eleId, useYn);\n");
		buffer.append("\t\t\tif(typeof(ret) != 'undefined') { return ret; }\n");
		buffer.append("\t\t}\n");
		buffer.append("\t\tif(eleId == vSecuKpdMobile"+ nsSecuKeypad +"._inputName) {\n");
		buffer.append("\t\t\tif(useYn == true) {\n");
		buffer.append("\t\t\t\tvSecuKpdMobile.setUse(vSecuKpdMobile"+ nsSecuKeypad +"._inputUseYn, vSecuKpdMobile"+ nsSecuKeypad +"._formName);\n");
		if("M_USEYN_TYPE_TOGGLE_POP".equals(inputUseYNType)) {
			if(this.toggleOnPath != null && !"".equals(this.toggleOnPath)) {
			buffer.append("\t\t\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputUseYnToggle).setAttribute('src', \""+ this.toggleOnPath +"\");\n");
			}
		}
		buffer.append("\t\t\t} else {\n");
		buffer.append("\t\t\t\tvSecuKpdMobile.setUnuse(vSecuKpdMobile"+ nsSecuKeypad +"._inputUseYn, vSecuKpdMobile"+ nsSecuKeypad +"._formName);\n");
		if("M_USEYN_TYPE_TOGGLE_POP".equals(inputUseYNType)) {
			if(this.toggleOffPath != null && !"".equals(this.toggleOffPath)) {
			buffer.append("\t\t\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputUseYnToggle).setAttribute('src', \""+ this.toggleOffPath +"\");\n");
			}
		}
		buffer.append("\t\t\t}\n");
		// After the shared flag change, the instance's setUse() re-applies readOnly, focus and
		// visibility, and cls() empties both fields.
		buffer.append("\t\t\tvSecuKpdMobile"+ nsSecuKeypad +".setUse();\n");
		buffer.append("\t\t\tvSecuKpdMobile"+ nsSecuKeypad +".cls();\n");
		buffer.append("\t\t}\n");
		buffer.append("\t}\n");
		buffer.append("\tvSecuKpdMobile.setSecuKeypadUse = newfunc;\n");
		buffer.append("}\n");
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".updateSetSecuKeypadUse();\n");

		// 문자 서브밋 클릭
		buffer.append("vSecuKpdMobile"+ nsSecuKeypad +".dosubmit = function() {\n");
		buffer.append("\tif(!vSecuKpdMobile"+ nsSecuKeypad +".isUseSecuKeypad()) {\n");
		buffer.append("\t\talert(vSecuKpdMobileEnc"+ encoder.getNsEncoder() +"._cm);\n");
		buffer.append("\t\treturn;\n");
		buffer.append("\t}\n");
		buffer.append("\n");
		buffer.append("\tif(vSecuKpdMobile"+ nsSecuKeypad +".disabled == true) {\n");
		buffer.append("\t\treturn;\n");
		buffer.append("\t}\n");

		// checkFunction is inserted verbatim as a statement, so it must be valid script text such
		// as a call expression. When it is set, it replaces the default focus move, mode reset and
		// hide.
		if(this.checkFunction != null && !"".equals(this.checkFunction)){
			buffer.append("\t\t"+ this.checkFunction +";\n");
		} else {
			buffer.append("\tvSecuKpdMobile.moveNextFocus(vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._nextFocusName, vSecuKpdMobile"+ nsSecuKeypad +"._formName));\n");
			buffer.append("\tvSecuKpdMobile"+ nsSecuKeypad +".setSLT('s');\n");
			buffer.append("\tvSecuKpdMobile"+ nsSecuKeypad +".hide();\n");
		}

		buffer.append("}\n");

		buffer.append("\n");

		return buffer;
	}

	/**
	 * Registers a window load callback that binds keydown, focus, click and blur on the protected
	 * input and adds the handler for the use-flag control. It then copies the names into the
	 * hidden USEYN and INPUT fields and finally calls init().
	 */
	@Override
	public StringBuffer getLoadScript() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("vSecuKpdMobileEvent.addLoadEvent(function() {\n");

		// The input events are bound only when inputForm has at least one entry.
		if(inputForm != null && inputForm.length > 0) {
			buffer.append("\tvSecuKpdMobileEvent.addEvent(\"keydown\", vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName), vSecuKpdMobile"+ nsSecuKeypad +".onKeydown);\n");
			buffer.append("\tvSecuKpdMobileEvent.addEvent(\"focus\", vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName), vSecuKpdMobile"+ nsSecuKeypad +".onFocus);\n");
			buffer.append("\tvSecuKpdMobileEvent.addEvent(\"click\", vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName), vSecuKpdMobile"+ nsSecuKeypad +".onClick);\n");
			buffer.append("\tvSecuKpdMobileEvent.addEvent(\"blur\", vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName), vSecuKpdMobile"+ nsSecuKeypad +".onBlur);\n");
		}

		// setUse 이벤트 추가
		if("M_USEYN_TYPE_RADIO".equals(inputUseYNType) || "M_USEYN_TYPE_RADIO_POP".equals(inputUseYNType)) {
			// Radio types bind setUse to each radio carrying the use-flag name whose form name
			// matches this keypad's form, so same-named radios in other forms are skipped.
			buffer.append("\tvar elements = document.getElementsByName(vSecuKpdMobile"+ nsSecuKeypad +"._inputUseYn);\n");
			buffer.append("\tfor(var i = 0; i < elements.length; i++) {\n");
			buffer.append("\t\tif(elements[i].form.name == vSecuKpdMobile"+ nsSecuKeypad +"._formName) vSecuKpdMobileEvent.addEvent(\"click\", elements[i], vSecuKpdMobile"+ nsSecuKeypad +".setUse);\n");
			buffer.append("\t}\n");
		} else if("M_USEYN_TYPE_CHECKBOX".equals(inputUseYNType) || "M_USEYN_TYPE_CHECKBOX_POP".equals(inputUseYNType)) {
			// Checkbox types bind setUse to the single use-flag element.
			buffer.append("\tvSecuKpdMobileEvent.addEvent(\"click\", vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputUseYn, vSecuKpdMobile"+ nsSecuKeypad +"._formName), vSecuKpdMobile"+ nsSecuKeypad +".setUse);\n");
		} else if("M_USEYN_TYPE_FOCUS".equals(inputUseYNType)) {
			// The focus type binds setUse to the input's focus event, alongside the onFocus
			// handler bound above.
			buffer.append("\tvSecuKpdMobileEvent.addEvent(\"focus\", vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName), vSecuKpdMobile"+ nsSecuKeypad +".setUse);\n");
		} else if("M_USEYN_TYPE_TOGGLE_POP".equals(inputUseYNType)) {
			// The toggle-popup type binds setUse on focus and toggle() on clicks of the toggle
			// image, and it gives that image a pointer cursor.
			buffer.append("\tvSecuKpdMobileEvent.addEvent(\"focus\", vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputName, vSecuKpdMobile"+ nsSecuKeypad +"._formName), vSecuKpdMobile"+ nsSecuKeypad +".setUse);\n");
			buffer.append("\tvSecuKpdMobileEvent.addEvent(\"click\", vSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputUseYnToggle), vSecuKpdMobile"+ nsSecuKeypad +".toggle);\n");
			buffer.append("\tvSecuKpdMobile.findElement(vSecuKpdMobile"+ nsSecuKeypad +"._inputUseYnToggle).style.cursor = \"pointer\";\n");
		}

		// These assignments run at load and overwrite the values emitted by getInputHiddenString
		// with the same names.
		buffer.append("\tvSecuKpdMobile.findElement('_M_SECU_KEYPAD_USEYN_"+ nsSession +"', vSecuKpdMobile"+ nsSecuKeypad +"._formName).value = vSecuKpdMobile"+ nsSecuKeypad +"._inputUseYn;\n");
		buffer.append("\tvSecuKpdMobile.findElement('_M_SECU_KEYPAD_INPUT_"+ nsSession +"', vSecuKpdMobile"+ nsSecuKeypad +"._formName).value = vSecuKpdMobile"+ nsSecuKeypad +"._inputName;\n");
		// init runs last, so readOnly, disabled and the toggle image reflect the use flag after
		// the handlers are attached.
		buffer.append("\tvSecuKpdMobile"+ nsSecuKeypad +".init();\n");

		buffer.append("});\n");

		buffer.append("\n");

		return buffer;
	}

	/**
	 * Returns the token built by the shuffler's buildToken.
	 */
	@Override
	public String getKeyHashString() {
		return this.shuffler.buildToken();
	}

	/**
	 * 가상키패드 수성 갱신 처리
	 */
	@Override
	public void reload() {
		// Recomputes the shuffler's digests. Markup and scripts generated earlier still carry the
		// old digests, so getMapString has to run again for the page to match.
		shuffler.computeDigests();
	}

	/**
	 * 이전 가상키패드 정보 사용
	 *
	 * @param key 이전 가상키패드 기록값
	 */
	@Override
	public void setRandom(String key) {
		// Restores the shuffler's salt from a stored key. Any exception is swallowed, so a bad key
		// gives the caller no signal. Digests are not recomputed here; reload does that.
		try {
			shuffler.restoreSalt(key);
		} catch(Exception e) {
		}
	}

	/**
	 * Prepares an instance for rendering. The shuffler is created first because the salt and
	 * digest calls below depend on it.
	 */
	public MSecuKeypadAlphabet() {
		this.shuffler = new GridCodec();

		// nsSession (length argument 12) suffixes the hidden field names, and nsSecuKeypad (length
		// argument 4) suffixes the script object and element ids. Both come from
		// KeypadCodec.randomString at construction.
		this.nsSession = KeypadCodec.randomString(12);
		this.nsSecuKeypad = KeypadCodec.randomString(4);

		// randomKey keeps the generated salt. computeDigests runs after it, so getMapString finds
		// digests ready without a separate reload.
		this.randomKey = shuffler.generateSalt();
		this.shuffler.computeDigests();
	}
}
