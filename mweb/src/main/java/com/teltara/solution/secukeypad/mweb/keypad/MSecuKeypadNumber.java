/*
 * Generates the markup and client script for a numeric keypad that is shown inside a web page. The
 * constructor prepares a ListCodec with a salt and digests. getMapString places those digests in
 * the digit buttons, so a press appends a digest to a hidden field while the visible input only
 * gets a placeholder character. Every element id and the per-instance JavaScript object name carry
 * the nsSession or nsSecuKeypad suffix, so several keypads can coexist on one page. The header
 * script defines the object's _inputName, _formName and related properties, which the main script
 * and the load script read, so it has to be emitted ahead of them.
 */
package com.teltara.solution.secukeypad.mweb.keypad;

import com.teltara.solution.secukeypad.mweb.MSecuKeypadConstant;
import com.teltara.solution.secukeypad.mweb.codec.KeypadCodec;
import com.teltara.solution.secukeypad.mweb.codec.ListCodec;
import com.teltara.solution.secukeypad.mweb.commonUtil.MTUtil;

/**
 * Number-only variant of MSecuKeypad: it fills in the inherited rendering hooks and keeps its own
 * ListCodec for the digests it writes into the page.
 */
public class MSecuKeypadNumber extends MSecuKeypad {

	/**
	 * Per-instance codec that supplies the salt copied into randomKey, the digest for each digit
	 * button and the string from getKeyHashString; it is replaced only by constructing a new
	 * keypad.
	 */
	private ListCodec keyEngine = null;

	/**
	 * The steps run in a fixed order: codec, the two suffix tokens, the salt, then the digests. By
	 * the time any render method runs, the suffixes and digests already exist.
	 */
	public MSecuKeypadNumber() {
		keyEngine = new ListCodec();
		// nsSession suffixes the hidden input names built by getInputHiddenString and
		// getLoadScript. nsSecuKeypad suffixes the DOM ids and the vSecuKpdMobile object name.
		// They come from two separate randomToken calls, with 12 and 4 as the arguments.
		nsSession = KeypadCodec.randomToken(12);
		nsSecuKeypad = KeypadCodec.randomToken(4);
		// The salt is generated before computeDigests runs, and randomKey keeps a copy of it in
		// the inherited field.
		this.randomKey = keyEngine.generateSalt();
		// reload repeats only this step later, so the digests can be recomputed without generating
		// a new salt.
		keyEngine.computeDigests();
	}

	/**
	 * <pre>
	 * hidden 타입의 태그를 생성한다.
	 * secukeypadhash : 실제 데이터가 저장될 수 있을 hidden 태그
	 * secukeypaduseyn: 사용중인지 여부를 확인할 수 있을 hidden 태그
	 *
	 * @return hidden 타입 태그 StringBuffer
	 * </pre>
	*/
	@Override
	public StringBuffer getInputHiddenString() {
		// Builds the hidden inputs for this keypad, one per line. The HASH field starts with no
		// value and is filled only by the client-side put, del and cls functions through
		// _inputHiddenName.
		StringBuffer sb = new StringBuffer("");

		//hidden type
		sb.append("<input type='hidden' id='_M_SECU_KEYPAD_HASH_"+nsSession+"' name='_M_SECU_KEYPAD_HASH_"+nsSession+"' />\n");
		// The USEYN field holds the name of the use-flag element, not a Y/N value; getLoadScript
		// later overwrites it with _inputUseYn, which holds the same inputName.
		sb.append("<input type='hidden' id='_M_SECU_KEYPAD_USEYN_"+nsSession+"' name='_M_SECU_KEYPAD_USEYN_"+nsSession+"' value=\""+inputName+"\" />\n");
		// Only the first entry of inputForm is used, so inputForm must hold at least one element
		// when this runs.
		sb.append("<input type='hidden' id='_M_SECU_KEYPAD_INPUT_"+nsSession+"' name='_M_SECU_KEYPAD_INPUT_"+nsSession+"' value=\""+inputForm[0]+"\" />\n");
		// Carries the name of the element that close and dosubmit move focus to, the same value
		// the header script stores in _nextFocusName.
		sb.append("<input type='hidden' id='_M_SECU_KEYPAD_NEXT_FOCUS_NAME"+nsSession+"' name='_M_SECU_KEYPAD_NEXT_FOCUS_NAME"+nsSession+"' value=\""+secuKeypadNextFocusName+"\" />\n");

		//mobile은 아래 태그 들어간다
		if("M_USEYN_TYPE_FOCUS".equals(inputUseYNType)) {
			// In focus mode the page has no separate switch, so a hidden use flag named inputName
			// is emitted with a fixed value of Y. isUseSecuKeypad then reads Y whenever it looks
			// the flag up.
			sb.append("<input type='hidden' id='"+inputName+"' name='"+inputName+"' value=\"Y\" />\n");
		} else if("M_USEYN_TYPE_TOGGLE_POP".equals(inputUseYNType)) {
			// In toggle mode the initial flag follows inputToggleActive (true gives Y, false gives
			// N); the client toggle function flips it afterwards. For radio and checkbox modes
			// nothing is emitted here, so the page itself must supply the inputs named inputName.
			String tmp = (inputToggleActive)?"Y":"N";
			sb.append("<input type='hidden' id='"+inputName+"' name='"+inputName+"' value=\""+tmp+"\" />\n");
		}

		// Callers receive the buffer itself rather than a String, so they can append further
		// markup to it.
		return sb;
	}

	/**
	 * <pre>
	 * 키보드 맵을 생성하는 메소드.
	 *
	 * @param  display : true면 block, 아니면 none 으로 표시
	 *
	 * @return 키보드 Map tag생성
	 * </pre>
	*/
	@Override
	public StringBuffer getMapString(boolean display) {
		// The requested visibility is only a starting point; an M_HIDE display type on the encoder
		// forces it back to none.
		String displayString = "none";
		if(display) {
			displayString = "block";
		}

		// In M_HIDE mode the pad always starts hidden, whatever display says, and only the client
		// setShow reveals it.
		if("M_HIDE".equals(encoder.getSecuKeypadDisplayType()))  {
			displayString = "none";
		}

		// The result nests three divs: an outer positioned container, the pad div with the
		// background and display state, and one div per row, all closed at the end.
		StringBuffer sb = new StringBuffer();		// 리턴할 HTML문자열

		// Each position and size value falls back to a default when it is null or empty: left -20,
		// top 0, and the theme's number pad width and height.
		String strSecukpdMainLeft = getSecuKeypadLeftPos();
		if(strSecukpdMainLeft==null || "".equals(strSecukpdMainLeft)) strSecukpdMainLeft="-20";

		String strSecukpdMainTop = getSecuKeypadTopPos();
		if(strSecukpdMainTop==null || "".equals(strSecukpdMainTop)) strSecukpdMainTop="0";

		String strSecukpdBgImageWidth = getSecuKeypadBgImageWidth();
		if(strSecukpdBgImageWidth==null || "".equals(strSecukpdBgImageWidth)) strSecukpdBgImageWidth=String.valueOf(secuKeypadTheme.getNumberWidth());

		String strSecukpdBgImageHeight = getSecuKeypadBgImageHeight();
		if(strSecukpdBgImageHeight==null || "".equals(strSecukpdBgImageHeight)) strSecukpdBgImageHeight=String.valueOf(secuKeypadTheme.getNumberHeight());


		// String.format with "%s" returns the concatenated path unchanged. Every image path in
		// this method follows the pattern imagePath/imageType/themePath/number/file.png.
		String bgPadImgUrl = String.format("%s", getImagePath() + "/"
											+ secuKeypadTheme.getImageType() + "/"
											+ secuKeypadTheme.getThemePath() + "/number/bg_pad.png");

		// The top value must parse as an integer, because the starred top property is computed
		// from it plus 30. For example, the default "0" gives top:0px and *top:30px, and "12"
		// gives 12px and 42px.
		sb.append("<div id=\"dSecuKpd"+nsSecuKeypad+"main\" name=\"dSecuKpd"+nsSecuKeypad+"main\""
				+" style=\"position: relative; left:"+strSecukpdMainLeft+"px; top:"+strSecukpdMainTop+"px; *top:"+String.valueOf(Integer.parseInt(strSecukpdMainTop)+30)+"px; width:"+strSecukpdBgImageWidth+"px; height:"+strSecukpdBgImageHeight+"px; z-index:9999;\">");

		// This inner div is the element that the client functions show and hide by the id dSecuKpd
		// plus nsSecuKeypad, and its initial display comes from displayString.
		sb.append("<div id=\"dSecuKpd"+nsSecuKeypad+"\" name=\"dSecuKpd"+nsSecuKeypad+"\""
													+" style=\"background:url('"+bgPadImgUrl+"') no-repeat 0 0; height:"+strSecukpdBgImageHeight+"px; display:"+displayString+"\">\n");

		/* 타이틀 이미지 */
		String titleImgUrl = String.format("%s", getImagePath() + "/"
											+ secuKeypadTheme.getImageType() + "/"
											+ secuKeypadTheme.getThemePath() + "/number/title_num.png");

		/* 닫기 버튼이미지 */
		String closeBtnUrl = String.format("%s", getImagePath() + "/"
											+ secuKeypadTheme.getImageType() + "/"
											+ secuKeypadTheme.getThemePath() + "/number/btn_close.png");
		// title
		sb.append("<div style=\"height: 30px; padding-left: 14px; padding-right:9px; text-align: center;\">\n");
		// Title row: the title image floats left and the close button floats right.
		sb.append("<img style=\"float:left; margin-top:8px;\" src=\""+titleImgUrl+"\" alt=\"숫자키패드\"/>\n");
		// Mobile pages bind touch events and others bind mouse events. The same choice is made for
		// every button below, and each close control calls the instance close function.
		if(getIsMobile()) {
			sb.append("<a href=\"javascript:void(0)\" ontouchstart=\"javascript:vSecuKpdMobile"+nsSecuKeypad+".close()\"><img style=\"float:right; margin-top:3px;\" src=\""+closeBtnUrl+"\" alt=\"키패드 닫기 버튼\"/></a>\n");
		} else {
			sb.append("<a href=\"javascript:void(0)\" onmousedown=\"javascript:vSecuKpdMobile"+nsSecuKeypad+".close()\"><img style=\"float:right; margin-top:3px;\" src=\""+closeBtnUrl+"\" alt=\"키패드 닫기 버튼\"/></a>\n");
		}
		// Ends the title row; the digit rows follow.
		sb.append("</div>\n");

		/*number line 1*/
		// random
		int rnum1 = MTUtil.randomRange(0, 4, "");

		// First digit row, holding buttons 00 to 04 plus one blank image at a random position.
		sb.append("<div style=\"height: 45px; padding-left: 0px; padding-top: 6px; text-align: center;\">\n");
		// When rnum1 equals i, the blank goes in before button i. For example, rnum1 = 2 gives the
		// order 00, 01, blank, 02, 03, 04. This moves the buttons' screen positions between
		// renders.
		for(int i= 0; i<5 ; i++) {

			// The blank is a plain image with no handler, sized like a digit button so the row
			// width stays the same.
			if(i==rnum1) {
				String blankBtnImgUrl = String.format("%s", getImagePath() + "/"
														+ secuKeypadTheme.getImageType() + "/"
														+ secuKeypadTheme.getThemePath() + "/number/btn_blank.png");

				sb.append("<img style=\"border: 0px; width:"+secuKeypadTheme.getNumberBtnWidth()+"px;height:"+secuKeypadTheme.getNumberBtnHeight()+"px;\" "
						 +"src=\""+blankBtnImgUrl+"\" alt=\"\"/>\n");
			}

			// Zero-padded button index: i = 3 gives "03". That selects btn_num_03.png and
			// btn_num_03_on.png and builds the image id btnKeypad1 + "03" + nsSecuKeypad.
			String tmpIdx = String.format("%02d", i);

			// The normal image and the _on image are swapped on press and restored on release or
			// mouse-out.
			String numBtnImgUrl = String.format("%s", getImagePath() + "/"
													+ secuKeypadTheme.getImageType() + "/"
													+ secuKeypadTheme.getThemePath() + "/number/btn_num_"+tmpIdx+".png");

			String numBtnOnImgUrl = String.format("%s", getImagePath() + "/"
														+ secuKeypadTheme.getImageType() + "/"
														+ secuKeypadTheme.getThemePath() + "/number/btn_num_"+tmpIdx+"_on.png");


			// Button i sends getDigest(i + 1) to put and uses labels[i + 1] as its alt text.
			// Images 00 to 04 therefore map to digest indexes 1 to 5. The '0' argument is the
			// placeholder that put appends to the visible input.
			if(getIsMobile()) {
				// The onFocus handler blurs the image unless vSecuKpdMobile.isFF() reports true,
				// so the pressed control does not keep focus.
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" "
					+ "ontouchstart=\"javascript:vSecuKpdMobile"+nsSecuKeypad+".put('"+this.keyEngine.getDigest(i+1)+"', '0'); document.getElementById('btnKeypad1" + tmpIdx + nsSecuKeypad + "').src='"+numBtnOnImgUrl+"'\""
					+ " onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypad1" + tmpIdx + nsSecuKeypad + "').blur()\""
					+ " ontouchend=\"document.getElementById('btnKeypad1" + tmpIdx + nsSecuKeypad + "').src='"+numBtnImgUrl+"'\""
					+ " onmouseout=\"document.getElementById('btnKeypad1" + tmpIdx + nsSecuKeypad + "').src='"+numBtnImgUrl+"'\">"
					+ "<img id=\"btnKeypad1" + tmpIdx + nsSecuKeypad + "\" style=\"border: 0px; width:"+secuKeypadTheme.getNumberBtnWidth()+"px;height:"+secuKeypadTheme.getNumberBtnHeight()+"px;\""
					+ " src=\""+numBtnImgUrl+"\" alt=\""+ListCodec.labels[i+1]+"\"/></a>\n");

			} else {

				// Same handlers as the mobile branch, but press and release are bound to mousedown
				// and mouseup instead of touchstart and touchend.
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" "
					+ "onmousedown=\"javascript:vSecuKpdMobile"+nsSecuKeypad+".put('"+this.keyEngine.getDigest(i+1)+"', '0'); document.getElementById('btnKeypad1" + tmpIdx + nsSecuKeypad + "').src='"+numBtnOnImgUrl+"'\""
					+ " onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypad1" + tmpIdx + nsSecuKeypad + "').blur()\""
					+ " onmouseup=\"document.getElementById('btnKeypad1" + tmpIdx + nsSecuKeypad + "').src='"+numBtnImgUrl+"'\""
					+ " onmouseout=\"document.getElementById('btnKeypad1" + tmpIdx + nsSecuKeypad + "').src='"+numBtnImgUrl+"'\">"
					+ "<img id=\"btnKeypad1" + tmpIdx + nsSecuKeypad + "\" style=\"border: 0px; width:"+secuKeypadTheme.getNumberBtnWidth()+"px;height:"+secuKeypadTheme.getNumberBtnHeight()+"px;\""
					+ " src=\""+numBtnImgUrl+"\" alt=\""+ListCodec.labels[i+1]+"\"/></a>\n");
			}
		}
		// Ends the first digit row.
		sb.append("</div>\n");

		/*number line 2*/
		// random
		int rnum2 = MTUtil.randomRange(5, 9, "");

		// Second digit row, holding buttons 05 to 09 with its own random blank at rnum2. Its image
		// ids use the prefix btnKeypad2, so they cannot collide with first-row ids.
		sb.append("<div style=\"height: 45px; padding-left: 0px; padding-top: 0px; text-align: center;\">\n");
		// Here the digest index is i + 1, except that i = 9 maps to 0. Images 05 to 08 send
		// digests 6 to 9 and image 09 sends digest 0, matching labels[0].
		for(int i= 5; i<10 ; i++) {

			// Same blank insertion as the first row: for rnum2 = 7 the order is 05, 06, blank, 07,
			// 08, 09.
			if(i==rnum2) {
				String blankBtnImgUrl = String.format("%s", getImagePath() + "/"
														+ secuKeypadTheme.getImageType() + "/"
														+ secuKeypadTheme.getThemePath() + "/number/btn_blank.png");

				sb.append("<img style=\"border: 0px; width:"+secuKeypadTheme.getNumberBtnWidth()+"px;height:"+secuKeypadTheme.getNumberBtnHeight()+"px;\" "
						 +"src=\""+blankBtnImgUrl+"\" alt=\"\"/>\n");
			}

			// i = 9 gives "09", which selects btn_num_09.png for the button that sends digest
			// index 0.
			String tmpIdx = String.format("%02d", i);

			String numBtnImgUrl = String.format("%s", getImagePath() + "/"
													+ secuKeypadTheme.getImageType() + "/"
													+ secuKeypadTheme.getThemePath() + "/number/btn_num_"+tmpIdx+".png");

			String numBtnOnImgUrl = String.format("%s", getImagePath() + "/"
														+ secuKeypadTheme.getImageType() + "/"
														+ secuKeypadTheme.getThemePath() + "/number/btn_num_"+tmpIdx+"_on.png");


			// In this row the label goes into the image title attribute rather than alt.
			if(getIsMobile()) {
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" "
					+ "ontouchstart=\"javascript:vSecuKpdMobile"+nsSecuKeypad+".put('"+this.keyEngine.getDigest((i)==9?0:i+1)+"', '0'); document.getElementById('btnKeypad2" + tmpIdx + nsSecuKeypad + "').src='"+numBtnOnImgUrl+"'\""
					+ " onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypad2" + tmpIdx + nsSecuKeypad + "').blur()\""
					+ " ontouchend=\"document.getElementById('btnKeypad2" + tmpIdx + nsSecuKeypad + "').src='"+numBtnImgUrl+"'\""
					+ " onmouseout=\"document.getElementById('btnKeypad2" + tmpIdx + nsSecuKeypad + "').src='"+numBtnImgUrl+"'\">"
					+ "<img id=\"btnKeypad2" + tmpIdx + nsSecuKeypad + "\" style=\"border: 0px; width:"+secuKeypadTheme.getNumberBtnWidth()+"px;height:"+secuKeypadTheme.getNumberBtnHeight()+"px;\""
					+ " src=\""+numBtnImgUrl+"\" title=\""+ListCodec.labels[(i)==9?0:i+1]+"\"/></a>\n");

			} else {

				// Mouse-event form of the second-row button, with the same digest mapping (9 to
				// 0).
				sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" "
					+ "onmousedown=\"javascript:vSecuKpdMobile"+nsSecuKeypad+".put('"+this.keyEngine.getDigest((i)==9?0:i+1)+"', '0'); document.getElementById('btnKeypad2" + tmpIdx + nsSecuKeypad + "').src='"+numBtnOnImgUrl+"'\""
					+ " onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnKeypad2" + tmpIdx + nsSecuKeypad + "').blur()\""
					+ " onmouseup=\"document.getElementById('btnKeypad2" + tmpIdx + nsSecuKeypad + "').src='"+numBtnImgUrl+"'\""
					+ " onmouseout=\"document.getElementById('btnKeypad2" + tmpIdx + nsSecuKeypad + "').src='"+numBtnImgUrl+"'\">"
					+ "<img id=\"btnKeypad2" + tmpIdx + nsSecuKeypad + "\" style=\"border: 0px; width:"+secuKeypadTheme.getNumberBtnWidth()+"px;height:"+secuKeypadTheme.getNumberBtnHeight()+"px;\""
					+ " src=\""+numBtnImgUrl+"\" title=\""+ListCodec.labels[(i)==9?0:i+1]+"\"/></a>\n");
			}
		}
		// Ends the second digit row; the control row follows.
		sb.append("</div>\n");

		/*number line 3*/
		sb.append("<div style=\"height: 45px; padding-left: 0px; padding-top: 0px; text-align: center;\">\n");

		// Control row with three buttons: clear all, delete one, and input complete.
		String clearBtnImgUrl = String.format("%s", getImagePath() + "/"
														+ secuKeypadTheme.getImageType() + "/"
														+ secuKeypadTheme.getThemePath() + "/number/btn_clear.png");

		String clearBtnOnImgUrl = String.format("%s", getImagePath() + "/"
														+ secuKeypadTheme.getImageType() + "/"
														+ secuKeypadTheme.getThemePath() + "/number/btn_clear_on.png");

		// The clear button calls cls(true), so the client refuses it when the keypad is not in use
		// or is disabled.
		if(getIsMobile()) {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" "
				+ "ontouchstart=\"javascript:vSecuKpdMobile"+nsSecuKeypad+".cls(true);  document.getElementById('btnClear"+nsSecuKeypad+"').src='"+clearBtnOnImgUrl+"'\""
				+ " onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnClear"+nsSecuKeypad+"').blur()\""
				+ " ontouchend=\"document.getElementById('btnClear"+nsSecuKeypad+"').src='"+clearBtnImgUrl+"'\""
				+ " onmouseout=\"document.getElementById('btnClear"+nsSecuKeypad+"').src='"+clearBtnImgUrl+"'\">"
				+ "<img id=\"btnClear"+nsSecuKeypad+"\" style=\"border: 0px; width:"+secuKeypadTheme.getNumberClearBtnWidth()+"px;height:"+secuKeypadTheme.getNumberClearBtnHeight()+"px;\""
				+ " src=\""+clearBtnImgUrl+"\" alt=\"모두 삭제\"/></a>\n");

		} else {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" "
					+ "onmousedown=\"javascript:vSecuKpdMobile"+nsSecuKeypad+".cls(true);  document.getElementById('btnClear"+nsSecuKeypad+"').src='"+clearBtnOnImgUrl+"'\""
					+ " onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnClear"+nsSecuKeypad+"').blur()\""
					+ " onmouseup=\"document.getElementById('btnClear"+nsSecuKeypad+"').src='"+clearBtnImgUrl+"'\""
					+ " onmouseout=\"document.getElementById('btnClear"+nsSecuKeypad+"').src='"+clearBtnImgUrl+"'\">"
					+ "<img id=\"btnClear"+nsSecuKeypad+"\" style=\"border: 0px; width:"+secuKeypadTheme.getNumberClearBtnWidth()+"px;height:"+secuKeypadTheme.getNumberClearBtnHeight()+"px;\""
					+ " src=\""+clearBtnImgUrl+"\" alt=\"모두 삭제\"/></a>\n");
		}

		// The delete button calls del(true), which drops one placeholder character and one
		// 40-character digest.
		String btnDelImgUrl = String.format("%s", getImagePath() + "/"
														+ secuKeypadTheme.getImageType() + "/"
														+ secuKeypadTheme.getThemePath() + "/number/btn_del.png");

		String btnDelOnImgUrl = String.format("%s", getImagePath() + "/"
														+ secuKeypadTheme.getImageType() + "/"
														+ secuKeypadTheme.getThemePath() + "/number/btn_del_on.png");

		// The delete button gets the same touch or mouse choice as the digit buttons.
		if(getIsMobile()) {

			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" "
					+ "ontouchstart=\"javascript:vSecuKpdMobile"+nsSecuKeypad+".del(true);  document.getElementById('btnDel"+nsSecuKeypad+"').src='"+btnDelOnImgUrl+"'\""
					+ " onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnDel"+nsSecuKeypad+"').blur()\""
					+ " ontouchend=\"document.getElementById('btnDel"+nsSecuKeypad+"').src='"+btnDelImgUrl+"'\""
					+ " onmouseout=\"document.getElementById('btnDel"+nsSecuKeypad+"').src='"+btnDelImgUrl+"'\">"
					+ "<img id=\"btnDel"+nsSecuKeypad+"\" style=\"border: 0px; width:"+secuKeypadTheme.getNumberDelBtnWidth()+"px;height:"+secuKeypadTheme.getNumberDelBtnHeight()+"px;\""
					+ " src=\""+btnDelImgUrl+"\" alt=\"한 문자 삭제\"/></a>\n");

		} else {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" "
					+ "onmousedown=\"javascript:vSecuKpdMobile"+nsSecuKeypad+".del(true);  document.getElementById('btnDel"+nsSecuKeypad+"').src='"+btnDelOnImgUrl+"'\""
					+ " onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnDel"+nsSecuKeypad+"').blur()\""
					+ " onmouseup=\"document.getElementById('btnDel"+nsSecuKeypad+"').src='"+btnDelImgUrl+"'\""
					+ " onmouseout=\"document.getElementById('btnDel"+nsSecuKeypad+"').src='"+btnDelImgUrl+"'\">"
					+ "<img id=\"btnDel"+nsSecuKeypad+"\" style=\"border: 0px; width:"+secuKeypadTheme.getNumberDelBtnWidth()+"px;height:"+secuKeypadTheme.getNumberDelBtnHeight()+"px;\""
					+ " src=\""+btnDelImgUrl+"\" alt=\"한 문자 삭제\"/></a>\n");
		}
		// The input-complete button calls dosubmit, which runs the configured check function or
		// else moves focus on and hides the pad.
		String btnInputOkImgUrl = String.format("%s", getImagePath() + "/"
														+ secuKeypadTheme.getImageType() + "/"
														+ secuKeypadTheme.getThemePath() + "/number/btn_input_ok.png");

		String btnInputOkOnImgUrl = String.format("%s", getImagePath() + "/"
														+ secuKeypadTheme.getImageType() + "/"
														+ secuKeypadTheme.getThemePath() + "/number/btn_input_ok_on.png");
		// Mobile pages get touch handlers for the complete button, others get mouse handlers.
		if(getIsMobile()) {

			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" "
					+ "ontouchstart=\"javascript:vSecuKpdMobile"+nsSecuKeypad+".dosubmit();  document.getElementById('btnInputOk"+nsSecuKeypad+"').src='"+btnInputOkOnImgUrl+"'\""
					+ " onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnInputOk"+nsSecuKeypad+"').blur()\""
					+ " ontouchend=\"document.getElementById('btnInputOk"+nsSecuKeypad+"').src='"+btnInputOkImgUrl+"'\""
					+ " onmouseout=\"document.getElementById('btnInputOk"+nsSecuKeypad+"').src='"+btnInputOkImgUrl+"'\">"
					+ "<img id=\"btnInputOk"+nsSecuKeypad+"\" style=\"border: 0px; width:"+secuKeypadTheme.getNumberInputOkBtnWidth()+"px;height:"+secuKeypadTheme.getNumberInputOkBtnHeight()+"px;\""
					+ " src=\""+btnInputOkImgUrl+"\" alt=\"입력완료 / 가상키패드 닫기\"/></a>\n");

		} else {
			sb.append("<a href=\"javascript:void(0)\" style=\"display:inline-block;\" "
					+ "onmousedown=\"javascript:vSecuKpdMobile"+nsSecuKeypad+".dosubmit();  document.getElementById('btnInputOk"+nsSecuKeypad+"').src='"+btnInputOkOnImgUrl+"'\""
					+ " onFocus=\"if(!vSecuKpdMobile.isFF()) document.getElementById('btnInputOk"+nsSecuKeypad+"').blur()\""
					+ " onmouseup=\"document.getElementById('btnInputOk"+nsSecuKeypad+"').src='"+btnInputOkImgUrl+"'\""
					+ " onmouseout=\"document.getElementById('btnInputOk"+nsSecuKeypad+"').src='"+btnInputOkImgUrl+"'\">"
					+ "<img id=\"btnInputOk"+nsSecuKeypad+"\" style=\"border: 0px; width:"+secuKeypadTheme.getNumberInputOkBtnWidth()+"px;height:"+secuKeypadTheme.getNumberInputOkBtnHeight()+"px;\""
					+ " src=\""+btnInputOkImgUrl+"\" alt=\"입력완료 / 가상키패드 닫기\"/></a>\n");
		}
		// Ends the control row.
		sb.append("</div>\n");

		// Ends the pad div and then the outer positioned container.
		sb.append("</div>\n");
		sb.append("</div>\n");

		return sb;
	}

	/**
	 * <pre>
	 * 스크립트의 헤더에 들어갈 변수들을 설정한다
	 *
	 * @return  스크립트 StringBuffer
	 * </pre>
	*/
	@Override
	public StringBuffer getHeaderScriptString() {
		// Emits the per-instance script object and its configuration fields. The script from
		// getScriptString and getLoadScript reads these properties, so this has to be output ahead
		// of them.
		StringBuffer sb = new StringBuffer();		// 리턴할 HTML문자열

		// Object name is vSecuKpdMobile plus nsSecuKeypad; every later generated function is
		// attached to it.
		sb.append("var vSecuKpdMobile"+nsSecuKeypad+" = {};\n");
		sb.append("vSecuKpdMobile"+nsSecuKeypad+"._inputName =  \""+inputForm[0]+"\";\n");
		// _inputLength is emitted as a quoted string, "0" when inputLength is null. The client
		// compares it to '' and multiplies it by 40, relying on JavaScript's string-to-number
		// coercion.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+"._inputLength =  \""+((inputLength!=null)?inputLength[0]:"0")+"\";\n");
		sb.append("vSecuKpdMobile"+nsSecuKeypad+"._inputUseYn =  \""+inputName+"\";\n");
		sb.append("vSecuKpdMobile"+nsSecuKeypad+"._inputUseYnToggle =  \""+inputToggle+"\";\n");
		sb.append("vSecuKpdMobile"+nsSecuKeypad+"._formName =  \""+formName+"\";\n");
		//mobile
		sb.append("vSecuKpdMobile"+nsSecuKeypad+"._nextInput =  \""+nextInput+"\";\n");
		sb.append("vSecuKpdMobile"+nsSecuKeypad+"._nextFocusName =  \""+secuKeypadNextFocusName+"\";\n");

		return sb;
	}

	/**
	 * <pre>
	 * 스크립트를 리턴한다.
	 * 실제 보안 key값 처리, dispaly 처리 등 보안키패드 처리와 관련된 스크립트를 모두 생성한다
	 *
	 * @return  스크립트 StringBuffer
	 * </pre>
	*/
	@Override
	public StringBuffer getScriptString() {
		// Emits the instance's behaviour functions and the hooks it adds to the shared
		// vSecuKpdMobile object. Java conditions on the display type, license state, use-flag mode
		// and configured paths decide which statements are written into the page.
		StringBuffer sb = new StringBuffer();		// 리턴할 HTML문자열

		// Starts disabled; onFocus, setUseYn or init clears the flag before put, del or cls(true)
		// will act.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".disabled = true;\n");
		// Name of the hidden hash field; it must match the HASH id built in getInputHiddenString
		// from the same nsSession.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+"._inputHiddenName =  \"_M_SECU_KEYPAD_HASH_"+nsSession+"\";\n");

		sb.append("vSecuKpdMobile"+nsSecuKeypad+".onMouseOver = function() {\n");
			sb.append("\tif(!vSecuKpdMobile"+nsSecuKeypad+".isUseSecuKeypad()) {\n");
			sb.append("\t} else if(vSecuKpdMobile"+nsSecuKeypad+".disabled == true) {\n");
			sb.append("\t} else {\n");
			sb.append("\t}\n");
		sb.append("}\n");

		sb.append("vSecuKpdMobile"+nsSecuKeypad+".onMouseOut = function() {\n");
			sb.append("\tif(vSecuKpdMobile"+nsSecuKeypad+".isUseSecuKeypad()) {\n");
			sb.append("\t}\n");
		sb.append("}\n");

		// onBlur is emitted with an empty body, and getLoadScript still binds it to the input's
		// blur event.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".onBlur = function() {\n");

		sb.append("}\n");

		// Focus moves to the next-focus element before the pad is hidden.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".close = function() {\n");
			sb.append("\tvSecuKpdMobile.moveNextFocus(vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._nextFocusName, vSecuKpdMobile"+nsSecuKeypad+"._formName));\n");
			sb.append("\tvSecuKpdMobile"+nsSecuKeypad+".hide();\n");
		sb.append("}\n");

		// The pad div and the encoder's help div are always hidden; in M_HIDE mode the encoder's
		// _secukpddiv is hidden as well.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".hide = function() {\n");
		if("M_HIDE".equals(encoder.getSecuKeypadDisplayType())) {
			sb.append("\tvSecuKpdMobile.hide(vSecuKpdMobileEnc"+encoder.getNsEncoder()+"._secukpddiv);\n");
		}
		sb.append("\tvSecuKpdMobile.hide('dSecuKpd"+nsSecuKeypad+"');\n");
		sb.append("\tvSecuKpdMobile.hide(vSecuKpdMobileEnc"+encoder.getNsEncoder()+"._helpdiv);\n");
		sb.append("}\n");

		// Uses the event argument when present and otherwise the global event, then passes it on
		// with the current in-use state.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".onKeydown = function(evt) {\n");
			sb.append("\tevt = (evt) ? evt : ((typeof(event)!='undefined') ? event : null);\n");
			sb.append("\tvSecuKpdMobile.onKeydown(evt, vSecuKpdMobile"+nsSecuKeypad+".isUseSecuKeypad());\n");
		sb.append("}\n\n");

		// The in-use state is never cached: each call asks the shared isUseYn about the use-flag
		// element in this form.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".isUseSecuKeypad = function() {\n");
			sb.append("\treturn vSecuKpdMobile.isUseYn(vSecuKpdMobile"+nsSecuKeypad+"._inputUseYn, vSecuKpdMobile"+nsSecuKeypad+"._formName);\n");
		sb.append("}\n");
		sb.append("\n");

		// The inherited reset and display scripts are written in place at generation time; the
		// help div and pad div are then shown.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".setShow = function(isSetBackColor) {\n");
			sb.append(getResetScript());
			sb.append(getDisplayScript());
			// In M_HIDE mode the encoder container is shown first, and the input, that container
			// and the main div are located with their bounds read.
			if("M_HIDE".equals(encoder.getSecuKeypadDisplayType())) {
				sb.append("\tvSecuKpdMobile.show(vSecuKpdMobileEnc"+encoder.getNsEncoder()+"._secukpddiv);\n");

				sb.append("\tvar ele1 = vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName);\n");
				sb.append("\tvar pos1 = vSecuKpdMobile.getBounds(ele1);\n");
				sb.append("\tvar ele2 = vSecuKpdMobile.findElement(vSecuKpdMobileEnc"+encoder.getNsEncoder()+"._secukpddiv);\n");
				sb.append("\tvar pos2 = vSecuKpdMobile.getBounds(ele2);\n");
				sb.append("\tvar ele3 = vSecuKpdMobile.findElement(\"dSecuKpd"+nsSecuKeypad+"main\");\n");
				sb.append("\tvar pos3 = vSecuKpdMobile.getBounds(ele3);\n");
			}
			sb.append("\tvSecuKpdMobile.show(vSecuKpdMobileEnc"+encoder.getNsEncoder()+"._helpdiv);\n");
			sb.append("\tvSecuKpdMobile.show('dSecuKpd"+nsSecuKeypad+"');\n");
		sb.append("}\n");
		sb.append("\n");
		// Focus and default colours are taken from the theme when the page is generated.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".setBackColor = function() {\n");
			sb.append("\tvSecuKpdMobile.setBackColor(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName, '"+secuKeypadTheme.getFocusColor()+"');\n");
		sb.append("}\n\n");
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".clearBackColor = function() {\n");
			sb.append("\tvSecuKpdMobile.setBackColor(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName, '"+secuKeypadTheme.getDefaultColor()+"');\n");
		sb.append("}\n\n");

		// The license check runs on the server. When it fails, the page's onFocus only shows the
		// alert and returns, so the keypad never becomes enabled.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".onFocus = function(){\n");
			if(!getIsValidLicense()) {
				sb.append("\talert(\"라이센스 기간이 만료가 되었거나 잘못된 라이센스입니다. 관리자에게 문의바랍니다.\");\n");
				sb.append("\treturn;\n");
			}
			// Other keypads lose their focus state first; then this instance is enabled.
			sb.append("\tvSecuKpdMobile.clearFocusSecuKeypad(false);\n");
			sb.append("\tvSecuKpdMobile"+nsSecuKeypad+".disabled = false;\n");
			sb.append("\tvSecuKpdMobile.clearBackColor();\n");
			// When in use, the input is cleared, the pad is shown and the input is made read-only,
			// so only keypad buttons change its value; otherwise it stays editable.
			sb.append("\tif(vSecuKpdMobile"+nsSecuKeypad+".isUseSecuKeypad()) {\n");
				sb.append("\t\tvSecuKpdMobile"+nsSecuKeypad+".cls(true);\n");
				sb.append("\t\tvSecuKpdMobile.show(vSecuKpdMobileEnc"+nsEncoder+"._helpdiv);\n");
				sb.append("\t\tvSecuKpdMobile"+nsSecuKeypad+".setShow(true);\n");
				sb.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName).readOnly = true;\n");
			sb.append("\t} else {\n");
				sb.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName).readOnly = false;\n");
			sb.append("\t}\n");
		sb.append("}\n");
		sb.append("\n");
		// Click repeats the focus handling, so tapping an already focused input reopens the pad.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".onClick = function() {\n");
		sb.append("\tvSecuKpdMobile"+nsSecuKeypad+".onFocus();\n");
		sb.append("}\n");
		sb.append("\n");
		// Flips the flag between Y and N and swaps the toggle image when a path is configured. It
		// then calls setUseYn(true), which also clears the input and the hash.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".toggle = function() {\n");
			sb.append("\tvar element = vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputUseYn, vSecuKpdMobile"+nsSecuKeypad+"._formName);\n");
			sb.append("\tif(element.value == 'Y') {\n");
				sb.append("\t\telement.value = 'N';\n");
		// The image-swap statement is written only when toggleOffPath is non-empty; otherwise the
		// toggle changes the value alone.
		if(toggleOffPath != null && !"".equals(toggleOffPath)) {
			sb.append("\t\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputUseYnToggle).setAttribute('src', \""+toggleOffPath+"\");\n");
		}
			sb.append("\t} else {\n");
				sb.append("\t\telement.value = 'Y';\n");
		if(toggleOnPath != null && !"".equals(toggleOnPath)) {
				sb.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputUseYnToggle).setAttribute('src', \""+toggleOnPath+"\");\n");
		}
			sb.append("\t}\n");
			sb.append("\t\tvSecuKpdMobile"+nsSecuKeypad+".setUseYn(true);\n");
		sb.append("}\n");
		sb.append("\n");
		// The clear-on-change choice is fixed at generation time: focus and toggle-pop modes keep
		// the typed value, while radio and checkbox modes clear it.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".setUse = function() {\n");
			if ("M_USEYN_TYPE_FOCUS".equals(inputUseYNType) || "M_USEYN_TYPE_TOGGLE_POP".equals(inputUseYNType)){
				sb.append("\tvSecuKpdMobile"+nsSecuKeypad+".setUseYn(false);\n");
			} else {
				sb.append("\tvSecuKpdMobile"+nsSecuKeypad+".setUseYn(true);\n");
			}
		sb.append("}\n");
		sb.append("\n");
		// cls is called with no argument here, so isAlert is undefined and the clear runs without
		// the in-use or disabled checks.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".setUnuse = function() {\n");
			sb.append("\tvSecuKpdMobile"+nsSecuKeypad+".cls();\n");
		sb.append("}\n");
		sb.append("\n");
		// A null or missing isClear counts as true, so a bare setUseYn() wipes both fields.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".setUseYn = function(isClear) {\n");
			sb.append("\tif(isClear == null || typeof(isClear) == \"undefined\") isClear = true;\n");
			// In use: the input becomes read-only and focused, the pad opens and the instance is
			// enabled. Otherwise the input becomes editable and focused, the colour is reset and
			// the instance is disabled.
			sb.append("\tif(vSecuKpdMobile"+nsSecuKeypad+".isUseSecuKeypad()) {\n");
				sb.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName).readOnly = true;\n");
				sb.append("\t\tvSecuKpdMobile.doFocus(vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName));\n");
				sb.append("\t\tvSecuKpdMobile"+nsSecuKeypad+".setShow(true);\n");
				sb.append("\t\tvSecuKpdMobile"+nsSecuKeypad+".disabled = false;\n");
			sb.append("\t} else {\n");
				sb.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName).readOnly = false;\n");
				sb.append("\tvSecuKpdMobile.doFocus(vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName));\n");
			// Only layer-type modes hide the pad when use is switched off.
			if(MSecuKeypadConstant.isLayerType(inputUseYNType)) {
				sb.append("\tvSecuKpdMobile"+nsSecuKeypad+".hide();\n");
			}
				sb.append("\t\tvSecuKpdMobile"+nsSecuKeypad+".clearBackColor();\n");
				sb.append("\t\tvSecuKpdMobile"+nsSecuKeypad+".disabled = true;\n");
			sb.append("\t}\n");
			sb.append("\n");
			// The visible input and the hash field are cleared together, so the placeholder count
			// and the digest count stay in step.
			sb.append("\tif(isClear) {\n");
				sb.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName).value = '';\n");
				sb.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputHiddenName, vSecuKpdMobile"+nsSecuKeypad+"._formName).value = '';\n");
			sb.append("\t}\n");
		sb.append("}\n");
		sb.append("\n");

		// Page-load form of setUseYn: it sets read-only and enabled state but does not focus, open
		// the pad or clear values.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".init = function() {\n");
			sb.append("\tif(vSecuKpdMobile"+nsSecuKeypad+".isUseSecuKeypad()) {\n");
				sb.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName).readOnly = true;\n");
				sb.append("\t\tvSecuKpdMobile"+nsSecuKeypad+".disabled = false;\n");
			sb.append("\t} else {\n");
				sb.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName).readOnly = false;\n");
			if(MSecuKeypadConstant.isLayerType(inputUseYNType)) {
				sb.append("\t\tvSecuKpdMobile"+nsSecuKeypad+".hide();\n");
			}
				sb.append("\t\tvSecuKpdMobile"+nsSecuKeypad+".disabled = true;\n");
			sb.append("\t}\n");
			// Toggle-pop mode also syncs the toggle image with the flag value the page loaded
			// with.
			if("M_USEYN_TYPE_TOGGLE_POP".equals(inputUseYNType)) {
				sb.append("\tvar element = vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputUseYn, vSecuKpdMobile"+nsSecuKeypad+"._formName);\n");
				sb.append("\tif(element.value == 'Y') {\n");
	if(toggleOnPath != null && !"".equals(toggleOnPath)) {
					sb.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputUseYnToggle).setAttribute('src', \""+toggleOnPath+"\");\n");
	}
				sb.append("\t} else {\n");
	if(toggleOffPath != null && !"".equals(toggleOffPath)) {
					sb.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputUseYnToggle).setAttribute('src', \""+toggleOffPath+"\");\n");
	}
				sb.append("\t}\n");
			}
		sb.append("}\n");
		sb.append("\n");
		// A call with isAlert set is refused with the _cm message when the keypad is not in use,
		// and silently when it is disabled.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".del = function(isAlert) {\n");
			sb.append("\tif(isAlert && !vSecuKpdMobile"+nsSecuKeypad+".isUseSecuKeypad()) {\n");
				sb.append("\t\talert(vSecuKpdMobileEnc"+encoder.getNsEncoder()+"._cm);\n");
				sb.append("\t\treturn;\n");
			sb.append("\t}\n");
			sb.append("\tif(isAlert && vSecuKpdMobile"+nsSecuKeypad+".disabled == true) {\n");
				sb.append("\t\treturn;\n");
			sb.append("\t}\n\n");
			sb.append("\tvar pwd = vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName).value;\n");
			sb.append("\tvar pwdHidden = vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputHiddenName, vSecuKpdMobile"+nsSecuKeypad+"._formName).value;\n");
			sb.append("\n");
			// An empty input ends the call, so the hash field is never trimmed below zero.
			sb.append("\tif(pwd.length == 0) return;\n");
			// One placeholder character is dropped, and while in use the last 40 characters of the
			// hash field go with it. Each put adds one digest, so three presses give 120 hash
			// characters, and one delete leaves 80.
			sb.append("\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName).value = pwd.substring(0, pwd.length - 1);\n");
			sb.append("\tif(vSecuKpdMobile"+nsSecuKeypad+".isUseSecuKeypad()) {\n");
				sb.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputHiddenName, vSecuKpdMobile"+nsSecuKeypad+"._formName).value = pwdHidden.substring(0, pwdHidden.length - 40);\n");
			sb.append("\t}\n");
		sb.append("}\n");
		sb.append("\n");
		// Clears the visible input and the hash field, with the same isAlert guards as del.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".cls = function(isAlert){\n");
			sb.append("\tif(isAlert && !vSecuKpdMobile"+nsSecuKeypad+".isUseSecuKeypad()) {\n");
				sb.append("\t\talert(vSecuKpdMobileEnc"+encoder.getNsEncoder()+"._cm);\n");
				sb.append("\t\treturn;\n");
			sb.append("\t}\n");
			sb.append("\tif(isAlert && vSecuKpdMobile"+nsSecuKeypad+".disabled == true) {\n");
				sb.append("\t\treturn;\n");
			sb.append("\t}\n\n");
			sb.append("\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName).value = '';\n");
			sb.append("\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputHiddenName, vSecuKpdMobile"+nsSecuKeypad+"._formName).value = '';\n");
		sb.append("}\n");
		sb.append("\n");
		// put always runs the in-use and disabled checks; it has no isAlert switch.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".put = function(secuString, dumy) {\n");
			sb.append("\tif(!vSecuKpdMobile"+nsSecuKeypad+".isUseSecuKeypad()) {\n");
				sb.append("\t\talert(vSecuKpdMobileEnc"+encoder.getNsEncoder()+"._cm);\n");
				sb.append("\t\treturn;\n");
			sb.append("\t}\n");
			sb.append("\n");
			sb.append("\tif(vSecuKpdMobile"+nsSecuKeypad+".disabled == true) {\n");
				sb.append("\t\treturn;\n");
			sb.append("\t}\n");
			sb.append("\tvar len = vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputHiddenName, vSecuKpdMobile"+nsSecuKeypad+"._formName).value.length;\n");
			// The length limit is checked on the hash field. With _inputLength "4" the call
			// returns once it holds 160 characters, and "0" or '' means no limit.
			sb.append("\tif(vSecuKpdMobile"+nsSecuKeypad+"._inputLength!='' && vSecuKpdMobile"+nsSecuKeypad+"._inputLength>0 && len == vSecuKpdMobile"+nsSecuKeypad+"._inputLength * 40) {\n");
				sb.append("\t\treturn;\n");
			sb.append("\t}\n");
			sb.append("\n");
			// The digest goes into the hidden field and the dummy character into the visible
			// input, so the visible length counts the digits entered.
			sb.append("\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputHiddenName, vSecuKpdMobile"+nsSecuKeypad+"._formName).value += secuString;\n");
			sb.append("\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName).value += dumy;\n");
			// Only one follow-up action is written: automatic focus movement when nextInput is
			// set, otherwise auto-hide for layer types.
			if(nextInput != null && !"".equals(nextInput)) {
				sb.append("\tif(vSecuKpdMobile"+nsSecuKeypad+"._inputLength!='' && vSecuKpdMobile"+nsSecuKeypad+"._inputLength>0){\n");
					sb.append("\t\tvSecuKpdMobile.moveFocus(vSecuKpdMobile"+nsSecuKeypad+"._inputLength, ");
					sb.append("vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName), ");
					sb.append("vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._nextInput, vSecuKpdMobile"+nsSecuKeypad+"._formName) );\n");
				sb.append("\t}\n");
			} else {
				// Auto-hide compares the visible length with _inputLength using ==, so the string
				// "4" matches a length of 4. Any error during the check is caught and ignored.
				if(MSecuKeypadConstant.isLayerType(inputUseYNType)) {
				sb.append("\ttry {\n");
					sb.append("\t\tvar len = vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName).value.length;\n");
					sb.append("\t\tif(len == vSecuKpdMobile"+nsSecuKeypad+"._inputLength) { vSecuKpdMobile"+nsSecuKeypad+".hide(); }\n");
				sb.append("\t} catch(e){ }\n");
				}
			}
		sb.append("}\n");
		sb.append("\n");
		// Defined on the shared object, so each keypad's script redefines this function and calls
		// it at once. The existing hideAccountSecuKeypad is wrapped, so one call runs every
		// keypad's step in page order.
		sb.append("vSecuKpdMobile.updateHideAccountSecuKeypad = function() {\n");
			sb.append("\t\tvar oldfunc = vSecuKpdMobile.hideAccountSecuKeypad;\n");
			sb.append("\t\tvar newfunc = function() {\n");
				sb.append("\t\t\tvar cki = vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputUseYn, vSecuKpdMobile"+nsSecuKeypad+"._formName);\n");
				sb.append("\t\t\tif(cki != null && typeof(cki) !='undefined') { cki.checked = false; }\n");
				sb.append("\t\t\tvSecuKpdMobile"+nsSecuKeypad+".setUseYn(true);\n");
			sb.append("\t\t}\n");
		// When no function exists yet, this keypad's step becomes the whole hideAccountSecuKeypad.
		sb.append("\tif(typeof(vSecuKpdMobile.hideAccountSecuKeypad) == \"function\") {\n");
			sb.append("\t\tvSecuKpdMobile.hideAccountSecuKeypad = function() {\n");
				sb.append("\t\t\toldfunc();\n");
				sb.append("\t\t\tnewfunc();\n");
			sb.append("\t\t}\n");
		sb.append("\t} else {\n");
			sb.append("\t\tvSecuKpdMobile.hideAccountSecuKeypad = function() {\n");
				sb.append("\t\t\tnewfunc();\n");
			sb.append("\t\t}\n");
		sb.append("\t}\n");
		sb.append("}\n");
		sb.append("vSecuKpdMobile.updateHideAccountSecuKeypad();\n");
		// Chains the shared getSecuKeypadHash: keypads registered earlier answer first. A result
		// other than undefined is returned as is; otherwise this keypad returns its hash when
		// eleId equals its input name.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".updateSecuKeypadHash = function() {\n");
			sb.append("\tvar oldfunc = vSecuKpdMobile.getSecuKeypadHash;\n");
			sb.append("\tvar newfunc = function(eleId) {\n");
				sb.append("\t\tif(typeof(oldfunc) == \"function\") {\n");
					sb.append("\t\t\tvar ret = oldfunc(eleId);\n");
					sb.append("\t\t\tif(typeof(ret) != 'undefined') return ret;\n");
				sb.append("\t\t}\n");
				sb.append("\t\tif(eleId == vSecuKpdMobile"+nsSecuKeypad+"._inputName) {\n");
					sb.append("\t\t\treturn vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputHiddenName, vSecuKpdMobile"+nsSecuKeypad+"._formName).value;\n");
				sb.append("\t\t}\n");
			sb.append("\t}\n");
			sb.append("\tvSecuKpdMobile.getSecuKeypadHash = newfunc;\n");
		sb.append("}\n");
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".updateSecuKeypadHash();\n");
		// Same chaining for hideSecuKeypad, whose lookup by input name goes to this keypad's hide
		// function.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".updateHideSecuKeypad = function() {\n");
			sb.append("\tvar oldfunc = vSecuKpdMobile.hideSecuKeypad;\n");
			sb.append("\tvar newfunc = function(eleId) {\n");
				sb.append("\t\tif(typeof(oldfunc) == \"function\") {\n");
					sb.append("\t\t\tvar ret = oldfunc(eleId);\n");
					sb.append("\t\t\tif(typeof(ret) != 'undefined') { return ret; }\n");
				sb.append("\t\t}\n");
				sb.append("\t\tif(eleId == vSecuKpdMobile"+nsSecuKeypad+"._inputName) {\n");
					sb.append("\t\t\treturn vSecuKpdMobile"+nsSecuKeypad+".hide();\n");
				sb.append("\t\t}\n");
			sb.append("\t}\n");
			sb.append("\tvSecuKpdMobile.hideSecuKeypad = newfunc;\n");
		sb.append("}\n");
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".updateHideSecuKeypad();\n");
		// Chained resetSecuKeypad: for this keypad's input name it calls cls with no arguments, so
		// the clear runs without guards.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".updateResetSecuKeypad = function() {\n");
			sb.append("\tvar oldfunc = vSecuKpdMobile.resetSecuKeypad;\n");
			sb.append("\tvar newfunc = function(eleId) {\n");
				sb.append("\t\tif(typeof(oldfunc) == \"function\") {\n");
					sb.append("\t\t\tvar ret = oldfunc(eleId);\n");
					sb.append("\t\t\tif(typeof(ret) != 'undefined') { return ret; }\n");
				sb.append("\t\t}\n");
				sb.append("\t\tif(eleId == vSecuKpdMobile"+nsSecuKeypad+"._inputName) {\n");
					sb.append("\t\t\tvSecuKpdMobile"+nsSecuKeypad+".cls();\n");
				sb.append("\t\t}\n");
			sb.append("\t}\n");
			sb.append("\tvSecuKpdMobile.resetSecuKeypad = newfunc;\n");
		sb.append("}\n");
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".updateResetSecuKeypad();\n");
		// Chained isSecuKeypadUse: for this keypad's input name it returns its live in-use state.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".updateIsSecuKeypadUse = function() {\n");
			sb.append("\tvar oldfunc = vSecuKpdMobile.isSecuKeypadUse;\n");
			sb.append("\tvar newfunc = function(eleId) {\n");
				sb.append("\t\tif(typeof(oldfunc) == \"function\") {\n");
					sb.append("\t\t\tvar ret = oldfunc(eleId);\n");
					sb.append("\t\t\tif(typeof(ret) != 'undefined') { return ret; }\n");
				sb.append("\t\t}\n");
				sb.append("\t\tif(eleId == vSecuKpdMobile"+nsSecuKeypad+"._inputName) {\n");
					sb.append("\t\t\treturn vSecuKpdMobile"+nsSecuKeypad+".isUseSecuKeypad();\n");
				sb.append("\t\t}\n");
			sb.append("\t}\n");
			sb.append("\tvSecuKpdMobile.isSecuKeypadUse = newfunc;\n");
		sb.append("}\n");
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".updateIsSecuKeypadUse();\n");
		// Chained setSecuKeypadUse: the shared setUse or setUnuse applies the requested state,
		// then this instance's setUse runs and both fields are cleared.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".updateSetSecuKeypadUse = function() {\n");
			sb.append("\tvar oldfunc = vSecuKpdMobile.setSecuKeypadUse;\n");
			sb.append("\tvar newfunc = function(eleId, useYn) {\n");
				sb.append("\t\tif(typeof(oldfunc) == \"function\") {\n");
					sb.append("\t\t\tvar ret = oldfunc(eleId, useYn);\n");
					sb.append("\t\t\tif(typeof(ret) != 'undefined') { return ret; }\n");
				sb.append("\t\t}\n");
				sb.append("\t\tif(eleId == vSecuKpdMobile"+nsSecuKeypad+"._inputName) {\n");
				sb.append("\t\t\tif(useYn == true) {\n");
					sb.append("\t\t\t\tvSecuKpdMobile.setUse(vSecuKpdMobile"+nsSecuKeypad+"._inputUseYn, vSecuKpdMobile"+nsSecuKeypad+"._formName);\n");
	// The toggle image is switched only in toggle-pop mode and only when the matching path is
	// configured.
	if("M_USEYN_TYPE_TOGGLE_POP".equals(inputUseYNType) && toggleOnPath != null && !"".equals(toggleOnPath)) {
					sb.append("\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputUseYnToggle).setAttribute('src', \""+toggleOnPath+"\");\n");
	}
				sb.append("\t\t\t} else {\n");
					sb.append("\t\t\t\tvSecuKpdMobile.setUnuse(vSecuKpdMobile"+nsSecuKeypad+"._inputUseYn, vSecuKpdMobile"+nsSecuKeypad+"._formName);\n");
	if("M_USEYN_TYPE_TOGGLE_POP".equals(inputUseYNType) && toggleOffPath != null && !"".equals(toggleOffPath)) {
					sb.append("\t\t\t\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputUseYnToggle).setAttribute('src', \""+toggleOffPath+"\");\n");
	}
				sb.append("\t\t\t}\n");
				sb.append("\t\t\tvSecuKpdMobile"+nsSecuKeypad+".setUse();\n");
				sb.append("\t\t\tvSecuKpdMobile"+nsSecuKeypad+".cls();\n");
				sb.append("\t\t}\n");
			sb.append("\t}\n");
			sb.append("\tvSecuKpdMobile.setSecuKeypadUse = newfunc;\n");
		sb.append("}\n");
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".updateSetSecuKeypadUse();\n");

		// Completion keeps the guards used by put: it alerts when not in use and returns when
		// disabled.
		sb.append("vSecuKpdMobile"+nsSecuKeypad+".dosubmit = function() {\n");

			sb.append("\tif(!vSecuKpdMobile"+nsSecuKeypad+".isUseSecuKeypad()) {\n");
				sb.append("\t\talert(vSecuKpdMobileEnc"+encoder.getNsEncoder()+"._cm);\n");
				sb.append("\t\treturn;\n");
			sb.append("\t}\n");
			sb.append("\n");
			sb.append("\tif(vSecuKpdMobile"+nsSecuKeypad+".disabled == true) {\n");
				sb.append("\t\treturn;\n");
			sb.append("\t}\n");
			// A configured checkFunction is written into the script unchanged as a statement and
			// replaces the default focus move and hide.
			if(checkFunction != null && !"".equals(checkFunction)) {
				sb.append("\t\t"+checkFunction+";\n");
			} else {
				sb.append("\tvSecuKpdMobile.moveNextFocus(vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._nextFocusName, vSecuKpdMobile"+nsSecuKeypad+"._formName));\n");
				sb.append("\tvSecuKpdMobile"+nsSecuKeypad+".hide();\n");
			}
		sb.append("}\n");
		sb.append("\n");

		return sb;
	}

	/**
	 * <pre>
	 * 메인스크립트를 태그 밖에서 초기화 해준다.
	 *
	 * @return  스크립트 StringBuffer
	 * </pre>
	*/
	@Override
	public StringBuffer getLoadScript() {
		// All bindings are wrapped in addLoadEvent, so the lookups run once the page has loaded
		// rather than when the script is parsed.
		StringBuffer sb = new StringBuffer();		// 리턴할 HTML문자열

		sb.append("vSecuKpdMobileEvent.addLoadEvent(function(){\n");

		// Keydown, focus, click and blur handlers are bound only when inputForm has entries.
		if(inputForm != null && inputForm.length > 0) {
			sb.append("\tvSecuKpdMobileEvent.addEvent(\"keydown\", vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName), vSecuKpdMobile"+nsSecuKeypad+".onKeydown);\n");
			sb.append("\tvSecuKpdMobileEvent.addEvent(\"focus\", vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName), vSecuKpdMobile"+nsSecuKeypad+".onFocus);\n");
			sb.append("\tvSecuKpdMobileEvent.addEvent(\"click\", vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName), vSecuKpdMobile"+nsSecuKeypad+".onClick);\n");
			sb.append("\tvSecuKpdMobileEvent.addEvent(\"blur\", vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName), vSecuKpdMobile"+nsSecuKeypad+".onBlur);\n");
		}

		// radio 타입일때 이벤트 설정
		if("M_USEYN_TYPE_RADIO".equals(inputUseYNType) || "M_USEYN_TYPE_RADIO_POP".equals(inputUseYNType)) {
			// In radio modes every element with the use-flag name whose form matches this keypad's
			// form triggers setUse on click.
			sb.append("\tvar elements = document.getElementsByName(vSecuKpdMobile"+nsSecuKeypad+"._inputUseYn);\n");
			sb.append("\tfor(var i = 0; i < elements.length; i++) {\n");
				sb.append("\t\tif(elements[i].form.name == vSecuKpdMobile"+nsSecuKeypad+"._formName) vSecuKpdMobileEvent.addEvent(\"click\", elements[i], vSecuKpdMobile"+nsSecuKeypad+".setUse);\n");
			sb.append("\t}\n");
		} else if("M_USEYN_TYPE_CHECKBOX".equals(inputUseYNType) || "M_USEYN_TYPE_CHECKBOX_POP".equals(inputUseYNType)) {
			// Checkbox modes bind a click on the single use-flag element.
			sb.append("\tvSecuKpdMobileEvent.addEvent(\"click\", vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputUseYn, vSecuKpdMobile"+nsSecuKeypad+"._formName), vSecuKpdMobile"+nsSecuKeypad+".setUse);\n");
		} else if("M_USEYN_TYPE_FOCUS".equals(inputUseYNType)) {
			// Focus mode adds setUse next to the onFocus handler bound above, so one focus event
			// runs both.
			sb.append("\tvSecuKpdMobileEvent.addEvent(\"focus\", vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName), vSecuKpdMobile"+nsSecuKeypad+".setUse);\n");
		} else if("M_USEYN_TYPE_TOGGLE_POP".equals(inputUseYNType)) {
			// Toggle-pop mode binds focus to setUse and clicks on the toggle image to toggle, and
			// gives that image a pointer cursor.
			sb.append("\tvSecuKpdMobileEvent.addEvent(\"focus\", vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputName, vSecuKpdMobile"+nsSecuKeypad+"._formName), vSecuKpdMobile"+nsSecuKeypad+".setUse);\n");
			sb.append("\tvSecuKpdMobileEvent.addEvent(\"click\", vSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputUseYnToggle), vSecuKpdMobile"+nsSecuKeypad+".toggle);\n");
			sb.append("\tvSecuKpdMobile.findElement(vSecuKpdMobile"+nsSecuKeypad+"._inputUseYnToggle).style.cursor = \"pointer\";\n");
		}

		// Fills the session-suffixed USEYN and INPUT hidden fields with the names held by the
		// script object.
		sb.append("\tvSecuKpdMobile.findElement('_M_SECU_KEYPAD_USEYN_"+nsSession+"', vSecuKpdMobile"+nsSecuKeypad+"._formName).value = vSecuKpdMobile"+nsSecuKeypad+"._inputUseYn;\n");
		sb.append("\tvSecuKpdMobile.findElement('_M_SECU_KEYPAD_INPUT_"+nsSession+"', vSecuKpdMobile"+nsSecuKeypad+"._formName).value = vSecuKpdMobile"+nsSecuKeypad+"._inputName;\n");

		// init runs last, after all handlers are bound, to set the starting read-only and enabled
		// state.
		sb.append("\tvSecuKpdMobile"+nsSecuKeypad+".init();\n");

		sb.append("});\n");
		sb.append("\n");

		return sb;
	}

	/**
	 * 키 해시 문자열을 반환한다
	 */
	@Override
	public String getKeyHashString() {
		// Returns whatever the codec builds from its current state, so the result reflects any
		// later reload or setRandom.
		return keyEngine.buildToken();
	}

	/**
	 * hash value값을 다시 생성할때 호출됨
	 */
	@Override
	public void reload() {
		// Recomputes the digests while keeping the current salt; markup rendered earlier still
		// holds the previous digests.
		keyEngine.computeDigests();
	}

	/**
	 * salt 값을 다시 설정
	 */
	@Override
	public void setRandom(String salt) {
		// Any exception from restoreSalt is caught and dropped, so the caller gets no sign of
		// failure. This method neither updates randomKey nor recomputes digests.
		try {
			keyEngine.restoreSalt(salt);
		} catch(Exception e) { }
	}
}
