/*
 * Renders a shuffled on-screen number keypad for one page input, together with the browser script
 * that drives it. The constructor seeds a LinearCipher and draws two random namespaces: nsSession
 * for the hidden form fields, and nsSecuKeypad for the script object vSecuKpd<ns> and for element
 * ids, so several keypads can share one page. getInputHiddenString, getMapString,
 * getHeaderScriptString, getScriptString and getLoadScript each return one fragment. The generated
 * functions call one another, and the load handlers expect the header object, the script functions
 * and the hidden fields to already be on the page. Pressing a digit button appends that digit's
 * cipher entry to the hidden hash field and a dummy '0' to the visible input.
 */
package com.teltara.solution.secukeypad.pcweb.keypad;

import com.teltara.solution.secukeypad.pcweb.SecuKeypadConstant;
import com.teltara.solution.secukeypad.mweb.commonUtil.MTUtil;
import com.teltara.solution.secukeypad.pcweb.crypto.CipherBase;
import com.teltara.solution.secukeypad.pcweb.crypto.LinearCipher;

/**
 * Number-keypad variant of SecuKeypad; everything it outputs is markup or script text, and no
 * input is processed on the server side here.
 */
public class SecuKeypadNumber extends SecuKeypad {
	/**
	 * Per-instance cipher that getMapString reads for each digit's entry; getKeyHashString, reload
	 * and setRandom reach it only through this field.
	 */
	private LinearCipher cipher = null;

	/**
	 * Sets up the namespaces and the cipher table before any render method runs, because every
	 * fragment embeds nsSession or nsSecuKeypad and getMapString needs getEntry to work.
	 */
	public SecuKeypadNumber() {
		super();

		cipher = new LinearCipher();

		// The 12-character nsSession suffixes every hidden field name, and the 4-character
		// nsSecuKeypad suffixes the script object and the div and button ids; two keypads on one
		// page therefore collide only if they draw the same strings.
		nsSession = CipherBase.randomString(12);
		nsSecuKeypad = CipherBase.randomString(4);
		// The seed is generated before buildTable; after this the table is rebuilt only by reload,
		// and setSeed is reached only through setRandom.
		randomKey = cipher.generateSeed();
		cipher.buildTable();
	}

	/* 입력값 저장을 위한 히든 값 생성 */
	@Override
	public StringBuffer getInputHiddenString() {
		// Emits the hidden fields that the generated script and the form submission read; every id
		// and name carries nsSession, which is how each field is tied to this keypad.
		StringBuffer buffer = new StringBuffer("");
		// The hash field starts empty; put appends one cipher entry per key press, and del, cls
		// and setUseYn trim or clear it. getScriptString points _inputHiddenName at this exact
		// name.
		buffer.append("<input type='hidden' id='_SECU_KEYPAD_HASH_" + nsSession + "' name='_SECU_KEYPAD_HASH_" + nsSession + "' />\n");
		// Records the name of the control that says whether the keypad is in use; getLoadScript
		// overwrites this value with _inputUseYn when the page loads.
		buffer.append("<input type='hidden' id='_SECU_KEYPAD_USEYN_" + nsSession + "' name='_SECU_KEYPAD_USEYN_" + nsSession + "' value=\"" + this.inputName + "\" />\n");
		// Only the first entry of inputForm is used, here and in the header script; getLoadScript
		// copies _inputName into this field on load.
		buffer.append("<input type='hidden' id='_SECU_KEYPAD_INPUT_" + nsSession + "' name='_SECU_KEYPAD_INPUT_" + nsSession + "' value=\"" + this.inputForm[0] + "\" />\n");
		// The id built here has no underscore between the prefix and nsSession, unlike the three
		// fields above, so any script looking for it must match this exact form.
		buffer.append("<input type='hidden' id='_SECU_KEYPAD_NEXT_FOCUS_NAME" + nsSession + "' name='_SECU_KEYPAD_NEXT_FOCUS_NAME"  + nsSession+ "' value=\"" + nextFocusName + "\" />\n");
		// This field has a fixed id and name with no namespace, so every keypad on the page emits
		// an element with the same id.
		buffer.append("<input type='hidden' id='setKeypadType' name='setKeypadType' value=\"" + encoder.getSecuKeypdSetType() + "\" />\n");

		// The focus type has no user-facing switch, so its use flag is a hidden field fixed at Y
		// and the keypad is always in use. The toggle type's flag starts from inputUseYNActive,
		// and toggle() flips it later. The other types emit nothing here because their flag is a
		// radio or checkbox that getLoadScript wires up.
		if ("USEYN_TYPE_FOCUS".equals(inputType)) {
			buffer.append("<input type='hidden' id='" + this.inputName + "' name='" + this.inputName + "' value=\"Y\" />\n");
		} else if ("USEYN_TYPE_TOGGLE_POP".equals(inputType)) {
			String activeCode = this.inputUseYNActive ? "Y" : "N";
			buffer.append("<input type='hidden' id='" + this.inputName + "' name='" + this.inputName + "' value=\"" + activeCode + "\" />\n");
		}

		return buffer;
	}

	/**
	 * Builds the keypad layer as HTML: three rows of image buttons in a shuffled digit order, plus
	 * close, delete-one and delete-all buttons. All of them call functions on vSecuKpd<ns> from
	 * getScriptString.
	 */
	@Override
	public StringBuffer getMapString(boolean isusestyle) {
		// Visibility rules: isusestyle shows the inner div, but a display type of HIDE always
		// starts it hidden, whatever isusestyle says.
		String styledisplay = "none";

		if (isusestyle)
			styledisplay = "block";

		if ("HIDE".equals(encoder.getSecuKeypadDisplayType()))
			styledisplay = "none";

		// When rollover is false, each digit button keeps the same image in both pressed and
		// released states.
		Boolean rollover = false;
		if (SecuKeypadConstant.SECU_KEYPAD_TRUE.equals(encoder.getSecuKeypadRollOverButton())) {
			rollover = true;
		}

		StringBuffer buffer = new StringBuffer();

		// An empty or null position falls back to left -20 and top 0. Width and height fall back
		// to the theme's number-keypad size, so the outer div always has a numeric size.
		String xPos = getSecuKeypadLeftPos();
		if(xPos == null || "".equals(xPos)) xPos = "-20";

		String yPos = getSecuKeypadTopPos();
		if(yPos == null || "".equals(yPos)) yPos = "0";

		String width = getSecuKeypadBgImageWidth();
		if(width == null || "".equals(width)) width = String.valueOf(secuKeypadTheme.getNumberWidth());

		String height = getSecuKeypadBgImageHeight();
		if(height == null || "".equals(height)) height = String.valueOf(secuKeypadTheme.getNumberHeight());

		String bgImagePath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/number/bg_keypad.png");

		// The star-prefixed top is a CSS hack property that only older Internet Explorer reads; it
		// sits 30px below top, so yPos "0" gives *top:30px. yPos must parse as an int, and a value
		// such as "12.5" makes parseInt throw NumberFormatException.
		buffer.append("<div id=\"dSecuKpd" + nsSecuKeypad + "main\" name=\"dSecuKpd" + nsSecuKeypad + "main\" style=\"position: absolute; left:" + xPos + "px; top:" + yPos + "px; *top:" + (Integer.parseInt(yPos) + 30) + "px; width:" + width + "px; height:" + height + "px; z-index:9999;\">");

		// The inner div holds the background and is the element that hide and setShow toggle by
		// the id dSecuKpd<ns>; tabindex 0 lets it take keyboard focus.
		buffer.append("<div id=\"dSecuKpd" + nsSecuKeypad + "\" name=\"dSecuKpd" + nsSecuKeypad + "\" style=\"background:url('" + bgImagePath+ "') no-repeat 0 0; height:" + height + "px; display:" + styledisplay + "\" tabindex=\"0\">\n");

		String titleImagePath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/number/title_keypad.png");
		buffer.append("<h1 style=\"position:absolute;background:none;left:24px;top:22px;width:" + secuKeypadTheme.getNumberTitleWidth() + "px;height:" + secuKeypadTheme.getNumberTitleHeight() + "px;margin:0;\"><img style=\"width:" + secuKeypadTheme.getNumberTitleWidth() + "px;height:" + secuKeypadTheme.getNumberTitleHeight() + "px;\" src=\"" + titleImagePath + "\" alt=\"가상키패드\"/></h1>\n");

		String closeImagePath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/number/btn_close.png");
		// Enter or a mouse press on the close image runs dosubmit and then clearBackColor. return
		// false on keydown stops the browser's own Enter handling of the link.
		buffer.append("<div style=\"position:absolute;right:24px;top:22px;\"><a href=\"javascript:void(0)\" style=\"display:block;cursor:default;\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".dosubmit(); vSecuKpd" + nsSecuKeypad + ".clearBackColor(); return false; }\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".dosubmit(); vSecuKpd" + nsSecuKeypad + ".clearBackColor();\"><img id=\"btnClose\" style=\"border: 0px; width:" + secuKeypadTheme.getNumberCloseBtnWidth() + "px;height:" + secuKeypadTheme.getNumberCloseBtnHeight() + "px;\" src=\"" + closeImagePath + "\" alt=\"가상키패드 닫기\"/></a></div>\n");

		// The three row loops read indices 0 to 9. The array must therefore hold at least ten
		// values, each usable as an index into LinearCipher.labels and the cipher table, and each
		// formatted into an image name.
		int[] keyOrder = MTUtil.avoidDuplicateRandom(10);

		buffer.append("<div style=\"height: 48px; padding-left: 0px; padding-top: 70px; text-align: center;\">\n");

		// First row: positions 0 to 3. If keyOrder[0] were 7, str would be "07", the image
		// btn_num_07.png, and the img id btnKeypad1<ns>07. The row digit in the id keeps the same
		// image id from appearing in two rows.
		for (int i = 0; i < 4; i++) {
			String str = String.format("%02d", keyOrder[i]);
			String offImagePath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/number/btn_num_" + str + ".png");
			String onImagePath = offImagePath;

			if (rollover) {
				onImagePath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/number/btn_num_" + str + "_on.png");
			}

			// Enter and mousedown both call put with this digit's cipher entry and a dummy '0',
			// then swap in the pressed image. keyup, mouseup, mouseout and blur restore the
			// released image, so the button never stays looking pressed after the pointer or focus
			// leaves.
			buffer.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".put('" + cipher.getEntry(keyOrder[i]) + "', '0'); document.getElementById('btnKeypad1" + nsSecuKeypad + str + "').src='" + onImagePath + "'; }\" onkeyup=\"document.getElementById('btnKeypad1" + nsSecuKeypad + str + "').src='" + offImagePath + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".put('" + cipher.getEntry(keyOrder[i]) + "', '0'); document.getElementById('btnKeypad1" + nsSecuKeypad + str + "').src='" + onImagePath + "';\" onmouseup=\"document.getElementById('btnKeypad1" + nsSecuKeypad + str + "').src='" + offImagePath + "';\" onmouseout=\"document.getElementById('btnKeypad1" + nsSecuKeypad + str + "').src='" + offImagePath + "';\" onblur=\"document.getElementById('btnKeypad1" + nsSecuKeypad + str + "').src='" + offImagePath + "';\" style=\"cursor:default;\">"
					+ "<img id=\"btnKeypad1" + nsSecuKeypad + str + "\" style=\"border: 0px; width:" + secuKeypadTheme.getNumberBtnWidth() + "px;height:" + secuKeypadTheme.getNumberBtnHeight() + "px;\" src=\"" + offImagePath + "\" alt=\"" + LinearCipher.labels[keyOrder[i]] + "\"/></a>\n");
		}

		buffer.append("</div>\n");

		buffer.append("<div style=\"height: 48px; padding-left: 0px; padding-top: 3px; text-align: center;\">\n");

		// Second row: positions 4 to 7, with ids prefixed btnKeypad2 so the image swaps target
		// only this row's buttons.
		for (int i = 4; i < 8; i++) {

			String str = String.format("%02d", keyOrder[i]);
			String offImagePath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/number/btn_num_" + str + ".png");
			String onImagePath = offImagePath;

			if (rollover) {
				onImagePath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/number/btn_num_" + str + "_on.png");
			}

			buffer.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".put('" + cipher.getEntry(keyOrder[i]) + "', '0'); document.getElementById('btnKeypad2" + nsSecuKeypad + str + "').src='" + onImagePath + "'; }\" onkeyup=\"document.getElementById('btnKeypad2" + nsSecuKeypad + str + "').src='" + offImagePath + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".put('" + cipher.getEntry(keyOrder[i]) + "', '0'); document.getElementById('btnKeypad2" + nsSecuKeypad + str + "').src='" + onImagePath + "';\" onmouseup=\"document.getElementById('btnKeypad2" + nsSecuKeypad + str + "').src='" + offImagePath + "';\" onmouseout=\"document.getElementById('btnKeypad2" + nsSecuKeypad + str + "').src='" + offImagePath + "';\" onblur=\"document.getElementById('btnKeypad2" + nsSecuKeypad + str + "').src='" + offImagePath + "';\" style=\"cursor:default;\">"
					+ "<img id=\"btnKeypad2" + nsSecuKeypad + str + "\" style=\"border: 0px; width:" + secuKeypadTheme.getNumberBtnWidth() + "px;height:" + secuKeypadTheme.getNumberBtnHeight() + "px;\" src=\"" + offImagePath + "\" alt=\"" + LinearCipher.labels[keyOrder[i]] + "\"/></a>\n");
		}

		buffer.append("</div>\n");

		buffer.append("<div style=\"height: 48px; padding-left: 0px; padding-top: 3px; text-align: center;\">\n");

		// Without rollover, the delete button always shows its _on image; with rollover, it rests
		// on the plain image and shows _on while pressed. The delete-all button below follows the
		// same rule.
		String offImagePath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/number/btn_delete_on.png");
		String onImagePath = offImagePath;

		if (rollover) {
			offImagePath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/number/btn_delete.png");
			onImagePath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/number/btn_delete_on.png");
		}

		// del(true) is called with the alert flag on, so pressing delete while the keypad is
		// unused or disabled alerts or returns instead of trimming the field. Unlike the digit
		// buttons, this link has no onblur reset.
		buffer.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".del(true); document.getElementById('btnDelete" + nsSecuKeypad + "').src='" + onImagePath + "'; }\" onkeyup=\"document.getElementById('btnDelete" + nsSecuKeypad + "').src='" + offImagePath + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".del(true); document.getElementById('btnDelete" + nsSecuKeypad + "').src='" + onImagePath + "';\" onmouseup=\"document.getElementById('btnDelete" + nsSecuKeypad + "').src='" + offImagePath + "';\" onmouseout=\"document.getElementById('btnDelete" + nsSecuKeypad + "').src='" + offImagePath + "';\" style=\"cursor:default;\">"
				+ "<img id=\"btnDelete" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getNumberDeleteBtnWidth() + "px;height:" + secuKeypadTheme.getNumberDeleteBtnHeight() + "px;\" src=\"" + offImagePath + "\" alt=\"한개 지움\"/></a>\n");


		// Third row: the delete button comes first, then positions 8 and 9, then delete-all. This
		// reuses offImagePath and onImagePath from the delete button.
		for (int i = 8; i < 10; i++) {

			String str = String.format("%02d", keyOrder[i]);
			offImagePath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/number/btn_num_" + str + ".png");
			onImagePath = offImagePath;

			if (rollover) {
				onImagePath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/number/btn_num_" + str + "_on.png");
			}

			buffer.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".put('" + cipher.getEntry(keyOrder[i]) + "', '0'); document.getElementById('btnKeypad3" + nsSecuKeypad + str + "').src='" + onImagePath + "'; }\" onkeyup=\"document.getElementById('btnKeypad3" + nsSecuKeypad + str + "').src='" + offImagePath + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".put('" + cipher.getEntry(keyOrder[i]) + "', '0'); document.getElementById('btnKeypad3" + nsSecuKeypad + str + "').src='" + onImagePath + "';\" onmouseup=\"document.getElementById('btnKeypad3" + nsSecuKeypad + str + "').src='" + offImagePath + "';\" onmouseout=\"document.getElementById('btnKeypad3" + nsSecuKeypad + str + "').src='" + offImagePath + "';\" onblur=\"document.getElementById('btnKeypad3" + nsSecuKeypad + str + "').src='" + offImagePath + "';\" style=\"cursor:default;\">"
					+ "<img id=\"btnKeypad3" + nsSecuKeypad + str + "\" style=\"border: 0px; width:" + secuKeypadTheme.getNumberBtnWidth() + "px;height:" + secuKeypadTheme.getNumberBtnHeight() + "px;\" src=\"" + offImagePath + "\" alt=\"" + LinearCipher.labels[keyOrder[i]] + "\"/></a>\n");

		}

		// cls(true) clears both the visible and the hidden field, but only when the keypad is in
		// use and enabled.
		offImagePath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/number/btn_delete_all_on.png");
		onImagePath = offImagePath;

		if (rollover) {
			offImagePath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/number/btn_delete_all.png");
			onImagePath = String.format("%s", getImagePath() + "/" + secuKeypadTheme.getImageType() + "/" + secuKeypadTheme.getThemePath() + "/number/btn_delete_all_on.png");
		}

		buffer.append("<a href=\"javascript:void(0)\" onkeydown=\"if (event.keyCode == 13) { vSecuKpd" + nsSecuKeypad + ".cls(true); document.getElementById('btnDeleteAll" + nsSecuKeypad + "').src='" + onImagePath + "'; }\" onkeyup=\"document.getElementById('btnDeleteAll" + nsSecuKeypad + "').src='" + offImagePath + "';\" onmousedown=\"vSecuKpd" + nsSecuKeypad + ".cls(true); document.getElementById('btnDeleteAll" + nsSecuKeypad + "').src='" + onImagePath + "';\" onmouseup=\"document.getElementById('btnDeleteAll" + nsSecuKeypad + "').src='" + offImagePath + "';\" onmouseout=\"document.getElementById('btnDeleteAll" + nsSecuKeypad + "').src='" + offImagePath + "';\" style=\"cursor:default;\">"
				+ "<img id=\"btnDeleteAll" + nsSecuKeypad + "\" style=\"border: 0px; width:" + secuKeypadTheme.getNumberDeleteAllBtnWidth() + "px;height:" + secuKeypadTheme.getNumberDeleteAllBtnHeight() + "px;\" src=\"" + offImagePath + "\" alt=\"모두 지움\"/></a>\n");

		buffer.append("</div>\n");

		// Closes the inner display div and the outer positioned div; the row div was closed just
		// above.
		buffer.append("</div>\n");
		buffer.append("</div>\n");

		return buffer;
	}

	/**
	 * Declares the page-level object vSecuKpd<ns> and its configuration strings. It must be
	 * emitted before getScriptString's output, which attaches functions to this object.
	 */
	@Override
	public StringBuffer getHeaderScriptString() {
		StringBuffer retstr = new StringBuffer();

		retstr.append("var vSecuKpd" + nsSecuKeypad + " = {};\n");
		retstr.append("vSecuKpd" + nsSecuKeypad + "._inputName =  \"" + this.inputForm[0] + "\";\n");
		// A null inputLength becomes "0". Because put and del compare _inputLength as a string
		// with != '' and > 0, "0" turns off both the length cap and the auto-close on a full
		// input.
		retstr.append("vSecuKpd" + nsSecuKeypad + "._inputLength =  \"" + (this.inputLength != null ? this.inputLength[0] : "0") + "\";\n");
		retstr.append("vSecuKpd" + nsSecuKeypad + "._inputUseYn =  \"" + this.inputName + "\";\n");
		retstr.append("vSecuKpd" + nsSecuKeypad + "._inputUseYnToggle =  \"" + this.inputToggle + "\";\n");
		retstr.append("vSecuKpd" + nsSecuKeypad + "._formName =  \"" + this.formName + "\";\n");
		retstr.append("vSecuKpd" + nsSecuKeypad + "._nextInput =  \"" + this.nextInput + "\";\n");
		retstr.append("vSecuKpd" + nsSecuKeypad + "._nextFocusName =  \"" + this.nextFocusName + "\";\n");

		return retstr;
	}


	/**
	 * Attaches the keypad's behaviour to vSecuKpd<ns>. Choices that depend on server-side settings
	 * (display type, license, toggle images, inputType, checkFunction) are made while the text is
	 * generated, so the script that reaches the browser contains only the chosen branch.
	 */
	@Override
	public StringBuffer getScriptString() {
		StringBuffer retstr = new StringBuffer();

		// The keypad starts disabled; onFocus, setUseYn and init set disabled to false, and put,
		// del, cls and dosubmit do nothing while it is true.
		retstr.append("vSecuKpd" + nsSecuKeypad + ".disabled = true;\n");
		retstr.append("vSecuKpd" + nsSecuKeypad + "._inputHiddenName =  \"_SECU_KEYPAD_HASH_" + nsSession + "\";\n");

		// 마우스 이동 이벤트 핸들러
		retstr.append("vSecuKpd" + nsSecuKeypad + ".onMouseOver = function() {\n");
			retstr.append("\tif(!vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad()) {\n");

			retstr.append("\t} else if(vSecuKpd" + nsSecuKeypad + ".disabled == true) {\n");

			retstr.append("\t} else {\n");
			retstr.append("\t}\n");
		retstr.append("}\n");
		retstr.append("vSecuKpd" + nsSecuKeypad + ".onMouseOut = function() {\n");
			retstr.append("\tif(vSecuKpd" + nsSecuKeypad +".isUseSecuKeypad()) {\n");

			retstr.append("\t}\n");
		retstr.append("}\n");

		// 포커스가 떠났을때 호출 이벤트 핸들러
		retstr.append("vSecuKpd" + nsSecuKeypad + ".onBlur = function() {\n");
		retstr.append("}\n");

		// Moves focus to the configured next field before hiding the layer.
		retstr.append("vSecuKpd" + nsSecuKeypad + ".close = function() {\n");
			retstr.append("\tvSecuKpd.moveNextFocus(vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._nextFocusName, vSecuKpd" + nsSecuKeypad + "._formName));\n");
			retstr.append("\tvSecuKpd" + nsSecuKeypad + ".hide();\n");
		retstr.append("}\n");

		// 가상키패드를 Hide 하기 위한 함수.
		retstr.append("vSecuKpd" + nsSecuKeypad + ".hide = function() {\n");

			// In HIDE mode the encoder's container div is hidden along with this keypad and its
			// help div; otherwise only the keypad div and the help div are hidden. The generated
			// hide returns nothing.
			if ("HIDE".equals(encoder.getSecuKeypadDisplayType()))
				retstr.append("\tvSecuKpd.hide(vSecuKpdEnc" + encoder.getNsEncoder() + "._secukpddiv);\n");

			retstr.append("\tvSecuKpd.hide('dSecuKpd" + nsSecuKeypad + "');\n");

			retstr.append("\tvSecuKpd.hide(vSecuKpdEnc" + encoder.getNsEncoder() + "._helpdiv);\n");
		retstr.append("}\n");

		// Falls back to the global event object when no argument is passed, then hands the key
		// event and the current in-use state to the shared vSecuKpd.onKeydown.
		retstr.append("vSecuKpd" + nsSecuKeypad + ".onKeydown = function(evt) {\n");
		retstr.append("\tevt = (evt) ? evt : ((typeof(event)!='undefined') ? event : null);\n");
		retstr.append("\tvSecuKpd.onKeydown(evt, vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad());\n");
		retstr.append("}\n\n");

		// The in-use state is never cached; it is read from the use-flag control on every call, so
		// flipping a radio, checkbox or hidden Y/N takes effect at once.
		retstr.append("vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad = function() {\n");
		retstr.append("\treturn vSecuKpd.isUseYn(vSecuKpd" + nsSecuKeypad + "._inputUseYn, vSecuKpd" + nsSecuKeypad + "._formName);\n");
		retstr.append("}\n");

		retstr.append("\n");

		// Hides every other keypad through the inherited hide-all script, then runs the inherited
		// show script and reveals this one. The isSetBackColor argument is not read in the
		// generated body.
		retstr.append("vSecuKpd" + nsSecuKeypad + ".setShow = function(isSetBackColor) {\n");
			retstr.append(this.buildHideAllScript());

			retstr.append(this.buildShowScript());

			// In HIDE mode the encoder's container is shown first, and the bounds of the input,
			// the container and the outer keypad div are read into local variables.
			if ("HIDE".equals(encoder.getSecuKeypadDisplayType()))
			{
				retstr.append("\tvSecuKpd.show(vSecuKpdEnc" + encoder.getNsEncoder() + "._secukpddiv);\n");
				retstr.append("\tvar ele1 = vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName);\n");
				retstr.append("\tvar pos1 = vSecuKpd.getBounds(ele1);\n");

				retstr.append("\tvar ele2 = vSecuKpd.findElement(vSecuKpdEnc" + encoder.getNsEncoder() + "._secukpddiv);\n");
				retstr.append("\tvar pos2 = vSecuKpd.getBounds(ele2);\n");

				retstr.append("\tvar ele3 = vSecuKpd.findElement(\"dSecuKpd" + nsSecuKeypad + "main\");\n");
				retstr.append("\tvar pos3 = vSecuKpd.getBounds(ele3);\n");
			}

			retstr.append("\tvSecuKpd.show(vSecuKpdEnc" + encoder.getNsEncoder() + "._helpdiv);\n");
			retstr.append("\tvSecuKpd.show('dSecuKpd" + nsSecuKeypad + "');\n");

		retstr.append("}\n");
		retstr.append("\n");

		// Colours the bound input with the theme focus colour; clearBackColor restores the theme
		// default colour. Both look up the input by name and form.
		retstr.append("vSecuKpd" + nsSecuKeypad + ".setBackColor = function() {\n");
		retstr.append("\tvSecuKpd.setBackColor(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName, '" + secuKeypadTheme.getFocusColor() + "');\n");
		retstr.append("}\n\n");

		retstr.append("vSecuKpd" + nsSecuKeypad + ".clearBackColor = function() {\n");
		retstr.append("\tvSecuKpd.setBackColor(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName, '" + secuKeypadTheme.getDefaultColor() + "');\n");
		retstr.append("}\n\n");

		// Focus on the input enables the keypad and, when it is in use, shows it and makes the
		// input read-only, so typing on the physical keyboard cannot reach the field.
		retstr.append("vSecuKpd" + nsSecuKeypad + ".onFocus = function(){\n");

		// check licence
		if(!this.getIsValidLicense()) {
			// With an invalid license the generated handler shows a fixed message and returns
			// before any of the statements below, so focusing the input never enables or shows the
			// keypad.
			retstr.append("\talert(\"라이센스 기간이 만료가 되었거나 잘못된 라이센스입니다. 관리자에게 문의바랍니다.\");\n");
			retstr.append("\treturn;\n");
		}

		// Other keypads lose focus state first, then this one is enabled. When it is not in use
		// the input is made writable again so the user can type normally.
		retstr.append("\tvSecuKpd.clearFocusSecuKeypad(false);\n");
		retstr.append("\tvSecuKpd" + nsSecuKeypad + ".disabled = false;\n");
		retstr.append("\tvSecuKpd.clearBackColor();\n");
		retstr.append("\tif(vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad()) {\n");
		retstr.append("\t\tvSecuKpd.show(vSecuKpdEnc" + nsEncoder + "._helpdiv);\n");
		retstr.append("\t\tvSecuKpd" + nsSecuKeypad + ".setShow(true);\n");
		retstr.append("\t\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).readOnly = true;\n");
		retstr.append("\t} else {\n");
		retstr.append("\t\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).readOnly = false;\n");
		retstr.append("\t}\n");
		retstr.append("}\n");
		retstr.append("\n");

		// A click on the input runs the same steps as a focus, so clicking an already focused
		// input shows the keypad again.
		retstr.append("vSecuKpd" + nsSecuKeypad + ".onClick = function() {\n");
		retstr.append("\tvSecuKpd" + nsSecuKeypad + ".onFocus();\n");
		retstr.append("}\n");
		retstr.append("\n");

		// Flips the hidden use flag between Y and N, and when a toggle image path is configured,
		// swaps the toggle image to match. Turning it off shows offPath; turning it on shows
		// onPath.
		retstr.append("vSecuKpd" + nsSecuKeypad + ".toggle = function() {\n");
		retstr.append("\tvar element = vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYn, vSecuKpd" +  nsSecuKeypad + "._formName);\n");
		retstr.append("\tif(element.value == 'Y') {\n");
		retstr.append("\t\telement.value = 'N';\n");

		if(offPath != null && !"".equals(offPath)) {
			retstr.append("\t\t\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYnToggle).setAttribute('src', \"" + offPath + "\");\n");
		}

		retstr.append("\t} else {\n");
		retstr.append("\t\telement.value = 'Y';\n");

		if(onPath != null && !"".equals(onPath)) {
			retstr.append("\t\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYnToggle).setAttribute('src', \"" + onPath + "\");\n");
		}

		retstr.append("\t}\n");
		// setUseYn(true) clears both the visible and the hidden value on every flip, so digits
		// entered before a toggle are not kept.
		retstr.append("\t\tvSecuKpd" + nsSecuKeypad + ".setUseYn(true);\n");
		retstr.append("}\n");
		retstr.append("\n");

		// The focus and toggle types bind setUse to the input's focus event, so they pass false
		// and keep what was already entered. The other types are triggered by a radio or checkbox
		// click, and they clear both fields.
		retstr.append("vSecuKpd" + nsSecuKeypad + ".setUse = function() {\n");

		if("USEYN_TYPE_FOCUS".equals(inputType) || "USEYN_TYPE_TOGGLE_POP".equals(inputType)) {
			retstr.append("\tvSecuKpd" + nsSecuKeypad + ".setUseYn(false);\n");
		} else {
			retstr.append("\tvSecuKpd" + nsSecuKeypad + ".setUseYn(true);\n");
		}

		retstr.append("}\n");
		retstr.append("\n");

		// Calls cls with no alert flag, so the in-use and disabled checks are skipped and both
		// fields are always emptied.
		retstr.append("vSecuKpd" + nsSecuKeypad + ".setUnuse = function() {\n");
		retstr.append("\tvSecuKpd" + nsSecuKeypad + ".cls();\n");
		retstr.append("}\n");
		retstr.append("\n");

		// Applies the current in-use state to the input, the keypad and the disabled flag, and
		// optionally wipes both values.
		retstr.append("vSecuKpd" + nsSecuKeypad + ".setUseYn = function(isClear) {\n");
		// null == undefined in JavaScript, so the second test only repeats the first; a missing
		// argument means clear.
		retstr.append("\tif(isClear == null || typeof(isClear) == \"undefined\") isClear = true;\n");
		// In use: the input becomes read-only and gets focus, and the keypad is shown and enabled.
		retstr.append("\tif(vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad()) {\n");
		retstr.append("\t\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).readOnly = true;\n");
		retstr.append("\t\tvSecuKpd.doFocus(vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName));\n");
		retstr.append("\t\tvSecuKpd" + nsSecuKeypad + ".setShow(true);\n");
		retstr.append("\t\tvSecuKpd" + nsSecuKeypad + ".disabled = false;\n");
		// Not in use: the input becomes writable and gets focus. Layer types also hide the keypad,
		// and the keypad ends up disabled so stray button presses are ignored.
		retstr.append("\t} else {\n");
		retstr.append("\t\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).readOnly = false;\n");
		retstr.append("\tvSecuKpd.doFocus(vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName));\n");

		if(SecuKeypadConstant.isLayerType(inputType)) {
		retstr.append("\tvSecuKpd" + nsSecuKeypad + ".hide();\n");
		}

		retstr.append("\t\tvSecuKpd" + nsSecuKeypad + ".clearBackColor();\n");
		retstr.append("\t\tvSecuKpd" + nsSecuKeypad + ".disabled = true;\n");
		retstr.append("\t}\n");
		retstr.append("\n");
		// Both fields are cleared together so that the visible dummy characters and the hidden
		// entries always describe the same number of key presses.
		retstr.append("\tif(isClear) {\n");
		retstr.append("\t\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).value = '';\n");
		retstr.append("\t\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputHiddenName, vSecuKpd" + nsSecuKeypad + "._formName).value = '';\n");
		retstr.append("\t}\n");
		retstr.append("}\n");
		retstr.append("\n");

		// Run once from the load handler to put the input and the disabled flag in line with the
		// flag's initial value, without moving focus or showing the keypad.
		retstr.append("vSecuKpd" + nsSecuKeypad + ".init = function() {\n");
		retstr.append("\tif(vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad()) {\n");
		retstr.append("\t\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).readOnly = true;\n");
		retstr.append("\t\tvSecuKpd" + nsSecuKeypad + ".disabled = false;\n");
		retstr.append("\t} else {\n");
		retstr.append("\t\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).readOnly = false;\n");

		if(SecuKeypadConstant.isLayerType(inputType)) {
			retstr.append("\t\tvSecuKpd" + nsSecuKeypad + ".hide();\n");
		}

		retstr.append("\t\tvSecuKpd" + nsSecuKeypad + ".disabled = true;\n");
		retstr.append("\t}\n");

		// For the toggle type, the toggle image is set from the hidden flag's initial Y or N,
		// since getInputHiddenString may have rendered either value.
		if("USEYN_TYPE_TOGGLE_POP".equals(inputType)) {
			retstr.append("\tvar element = vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYn, vSecuKpd" +  nsSecuKeypad + "._formName);\n");
			retstr.append("\tif(element.value == 'Y') {\n");

			if(onPath != null && !"".equals(onPath)) {
				retstr.append("\t\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYnToggle).setAttribute('src', \"" + onPath + "\");\n");
			}

			retstr.append("\t} else {\n");

			if(offPath != null && !"".equals(offPath)) {
				retstr.append("\t\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYnToggle).setAttribute('src', \"" + offPath + "\");\n");
			}

			retstr.append("\t}\n");
		}

		retstr.append("}\n");

		retstr.append("\n");

		// Removes the last key press. With isAlert, an unused keypad alerts with the encoder's _cm
		// message, and a disabled one does nothing.
		retstr.append("vSecuKpd" + nsSecuKeypad + ".del = function(isAlert) {\n");
		retstr.append("\tif(isAlert && !vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad()) {\n");
		retstr.append("\t\talert(vSecuKpdEnc" + encoder.getNsEncoder() + "._cm);\n");
		retstr.append("\t\treturn;\n");
		retstr.append("\t}\n");

		retstr.append("\tif(isAlert && vSecuKpd" + nsSecuKeypad + ".disabled == true) {\n");
		retstr.append("\t\treturn;\n");
		retstr.append("\t}\n");

		retstr.append("\n");
		retstr.append("\tvar pwd = vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).value;\n");
		retstr.append("\tvar pwdHidden = vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputHiddenName, vSecuKpd" + nsSecuKeypad + "._formName).value;\n");
		retstr.append("\n");
		// An empty visible input means nothing to delete, and the hidden field is left as it is.
		retstr.append("\tif(pwd.length == 0) return;\n");
		retstr.append("\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).value = pwd.substring(0, pwd.length - 1);\n");

		// The script assumes each entry from getEntry is 64 characters. After three digits the
		// hidden field holds 192 characters and the input "000"; one del leaves 128 and "00". When
		// not in use, only the visible field is trimmed.
		retstr.append("\tif(vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad()) {\n");
		retstr.append("\t\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputHiddenName, vSecuKpd" + nsSecuKeypad + "._formName).value = pwdHidden.substring(0, pwdHidden.length - 64);\n");
		retstr.append("\t}\n");

		retstr.append("}\n");

		retstr.append("\n");

		// Clears both fields. The isAlert checks match del, so the buttons call it with true while
		// setUnuse and the reset hook call it without checks.
		retstr.append("vSecuKpd" + nsSecuKeypad + ".cls = function(isAlert){\n");
		retstr.append("\tif(isAlert && !vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad()) {\n");
		retstr.append("\t\talert(vSecuKpdEnc" + encoder.getNsEncoder() + "._cm);\n");
		retstr.append("\t\treturn;\n");
		retstr.append("\t}\n");

		retstr.append("\tif(isAlert && vSecuKpd" + nsSecuKeypad + ".disabled == true) {\n");
		retstr.append("\t\treturn;\n");
		retstr.append("\t}\n");

		retstr.append("\n");

		retstr.append("\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).value = '';\n");
		retstr.append("\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputHiddenName, vSecuKpd" + nsSecuKeypad + "._formName).value = '';\n");
		retstr.append("}\n");

		retstr.append("\n");

		// Called by each digit button with that digit's cipher entry and a dummy character. Unlike
		// del and cls, the in-use alert and the disabled check always apply.
		retstr.append("vSecuKpd" + nsSecuKeypad + ".put = function(secuString, dumy) {\n");
		retstr.append("\tif(!vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad()) {\n");
		retstr.append("\t\talert(vSecuKpdEnc" + encoder.getNsEncoder() + "._cm);\n");
		retstr.append("\t\treturn;\n");
		retstr.append("\t}\n");
		retstr.append("\n");
		retstr.append("\tif(vSecuKpd" + nsSecuKeypad + ".disabled == true) {\n");
		retstr.append("\t\treturn;\n");
		retstr.append("\t}\n");
		// Fullness is measured on the hidden field in 64-character units. With _inputLength "6",
		// the field is full at 384 characters and further presses are dropped.
		retstr.append("\tvar len = vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputHiddenName, vSecuKpd" + nsSecuKeypad + "._formName).value.length;\n");
		retstr.append("\tif(vSecuKpd" + nsSecuKeypad + "._inputLength!='' && vSecuKpd" + nsSecuKeypad + "._inputLength>0 && len == vSecuKpd" + nsSecuKeypad + "._inputLength * 64) {\n");
		retstr.append("\t\treturn;\n");
		retstr.append("\t}\n");
		retstr.append("\n");
		// Entry and dummy are appended together, which keeps the one-to-one pairing that del
		// depends on.
		retstr.append("\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputHiddenName, vSecuKpd" + nsSecuKeypad + "._formName).value += secuString;\n");
		retstr.append("\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).value += dumy;\n");
		// With a next input configured, vSecuKpd.moveFocus receives the length limit and both
		// inputs. Otherwise a layer-type keypad closes itself once the visible length equals
		// _inputLength; for "0" that never happens, because the input already has at least one
		// character.
		if(nextInput!=null && !"".equals(nextInput)) {
			retstr.append("\tif(vSecuKpd" + nsSecuKeypad + "._inputLength!='' && vSecuKpd" + nsSecuKeypad + "._inputLength>0){\n");
			retstr.append("\t\tvSecuKpd.moveFocus(vSecuKpd" + nsSecuKeypad + "._inputLength, vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName), vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._nextInput, vSecuKpd" + nsSecuKeypad + "._formName) );\n");
			retstr.append("\t}\n");
		} else {

			// The try/catch swallows any error from the lookup or from close, so a failed
			// auto-close leaves the keypad open without interrupting the key press.
			if(SecuKeypadConstant.isLayerType(inputType)) {
				retstr.append("\ttry {\n");
				retstr.append("\t\tvar len = vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName).value.length;\n");
				retstr.append("\t\tif(len == vSecuKpd" + nsSecuKeypad + "._inputLength) { vSecuKpd" + nsSecuKeypad + ".close(); }\n");
				retstr.append("\t} catch(e){ }\n");
			}
		}
		retstr.append("}\n");

		retstr.append("\n");

		// Adds to the shared vSecuKpd.hideAccountSecuKeypad rather than replacing it: each keypad
		// on the page wraps the function left by the one before, so one call runs every keypad's
		// step in page order.
		retstr.append("vSecuKpd.updateHideAccountSecuKeypad = function() {\n");
		// oldfunc is captured when update runs, which happens right after the definition, so it
		// holds the previous keypad's chain at that moment.
		retstr.append("\t\tvar oldfunc = vSecuKpd.hideAccountSecuKeypad;\n");
		retstr.append("\t\tvar newfunc = function() {\n");
		// This keypad's step unchecks its use-flag control if one is found, then applies the
		// not-in-use state and clears both fields through setUseYn(true).
		retstr.append("\t\t\tvar cki = vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYn, vSecuKpd" + nsSecuKeypad + "._formName);\n");
		retstr.append("\t\t\tif(cki != null && typeof(cki) !='undefined') { cki.checked = false; }\n");
		retstr.append("\t\t\tvSecuKpd" + nsSecuKeypad + ".setUseYn(true);\n");
		retstr.append("\t\t}\n");
		retstr.append("\tif(typeof(vSecuKpd.hideAccountSecuKeypad) == \"function\") {\n");
		retstr.append("\t\tvSecuKpd.hideAccountSecuKeypad = function() {\n");
		retstr.append("\t\t\toldfunc();\n");
		retstr.append("\t\t\tnewfunc();\n");
		retstr.append("\t\t}\n");
		retstr.append("\t} else {\n");
		retstr.append("\t\tvSecuKpd.hideAccountSecuKeypad = function() {\n");
		retstr.append("\t\t\tnewfunc();\n");
		retstr.append("\t\t}\n");
		retstr.append("\t}\n");
		retstr.append("}\n");
		retstr.append("vSecuKpd.updateHideAccountSecuKeypad();\n");


		// Wraps the shared getSecuKeypadHash so one global call can serve every keypad on the
		// page; the newest wrapper asks the older chain first.
		retstr.append("vSecuKpd" + nsSecuKeypad + ".updateSecuKeypadHash = function() {\n");
		retstr.append("\tvar oldfunc = vSecuKpd.getSecuKeypadHash;\n");
        retstr.append("\tvar newfunc = function(eleId) {\n");
        // A result other than undefined from an earlier keypad is returned at once, so the first
        // keypad whose input name matches eleId answers. If none matches, the function returns
        // undefined.
        retstr.append("\t\tif(typeof(oldfunc) == \"function\") {\n");
        retstr.append("\t\t\tvar ret = oldfunc(eleId);\n");
        retstr.append("\t\t\tif(typeof(ret) != 'undefined') return ret;\n");
        retstr.append("\t\t}\n");
        // For a matching input name the answer is the hidden field's accumulated entries, not the
        // visible dummy characters.
        retstr.append("\t\tif(eleId == vSecuKpd" + nsSecuKeypad + "._inputName) {\n");
        retstr.append("\t\t\treturn vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputHiddenName, vSecuKpd" + nsSecuKeypad + "._formName).value;\n");
        retstr.append("\t\t}\n");
        retstr.append("\t}\n");
        retstr.append("\tvSecuKpd.getSecuKeypadHash = newfunc;\n");
        retstr.append("}\n");
        retstr.append("vSecuKpd" + nsSecuKeypad + ".updateSecuKeypadHash();\n");


		// Same chaining as the hash lookup for hideSecuKeypad.
		retstr.append("vSecuKpd" + nsSecuKeypad + ".updateHideSecuKeypad = function() {\n");
		retstr.append("\tvar oldfunc = vSecuKpd.hideSecuKeypad;\n");
        retstr.append("\tvar newfunc = function(eleId) {\n");
        retstr.append("\t\tif(typeof(oldfunc) == \"function\") {\n");
        retstr.append("\t\t\tvar ret = oldfunc(eleId);\n");
        retstr.append("\t\t\tif(typeof(ret) != 'undefined') { return ret; }\n");
        retstr.append("\t\t}\n");
        retstr.append("\t\tif(eleId == vSecuKpd" + nsSecuKeypad + "._inputName) {\n");
        // hide returns nothing, so this branch also returns undefined and newer wrappers still run
        // their own name checks.
        retstr.append("\t\t\treturn vSecuKpd" + nsSecuKeypad + ".hide();\n");
        retstr.append("\t\t}\n");
        retstr.append("\t}\n");
        retstr.append("\tvSecuKpd.hideSecuKeypad = newfunc;\n");
        retstr.append("}\n");
        retstr.append("vSecuKpd" + nsSecuKeypad + ".updateHideSecuKeypad();\n");


		// Same chaining for resetSecuKeypad. newfunc never returns a value, so every keypad in the
		// chain checks eleId.
		retstr.append("vSecuKpd" + nsSecuKeypad + ".updateResetSecuKeypad = function() {\n");
		retstr.append("\tvar oldfunc = vSecuKpd.resetSecuKeypad;\n");
        retstr.append("\tvar newfunc = function(eleId) {\n");
        retstr.append("\t\tif(typeof(oldfunc) == \"function\") {\n");
        retstr.append("\t\t\tvar ret = oldfunc(eleId);\n");
        retstr.append("\t\t\tif(typeof(ret) != 'undefined') { return ret; }\n");
        retstr.append("\t\t}\n");
        retstr.append("\t\tif(eleId == vSecuKpd" + nsSecuKeypad + "._inputName) {\n");
        // cls with no alert flag, so a reset empties both fields even when the keypad is unused or
        // disabled.
        retstr.append("\t\t\tvSecuKpd" + nsSecuKeypad + ".cls();\n");
        retstr.append("\t\t}\n");
        retstr.append("\t}\n");
        retstr.append("\tvSecuKpd.resetSecuKeypad = newfunc;\n");
        retstr.append("}\n");
        retstr.append("vSecuKpd" + nsSecuKeypad + ".updateResetSecuKeypad();\n");


        // Same chaining for isSecuKeypadUse; a matching keypad returns its live in-use state,
        // which ends the chain there.
        retstr.append("vSecuKpd" + nsSecuKeypad + ".updateIsSecuKeypadUse = function() {\n");
        retstr.append("\tvar oldfunc = vSecuKpd.isSecuKeypadUse;\n");
        retstr.append("\tvar newfunc = function(eleId) {\n");
        retstr.append("\t\tif(typeof(oldfunc) == \"function\") {\n");
        retstr.append("\t\t\tvar ret = oldfunc(eleId);\n");
        retstr.append("\t\t\tif(typeof(ret) != 'undefined') { return ret; }\n");
        retstr.append("\t\t}\n");
        retstr.append("\t\tif(eleId == vSecuKpd" + nsSecuKeypad + "._inputName) {\n");
        retstr.append("\t\t\treturn vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad();\n");
        retstr.append("\t\t}\n");
        retstr.append("\t}\n");
        retstr.append("\tvSecuKpd.isSecuKeypadUse = newfunc;\n");
        retstr.append("}\n");
        retstr.append("vSecuKpd" + nsSecuKeypad + ".updateIsSecuKeypadUse();\n");


        // Same chaining for setSecuKeypadUse(eleId, useYn), which switches the named keypad on or
        // off from page script.
        retstr.append("vSecuKpd" + nsSecuKeypad + ".updateSetSecuKeypadUse = function() {\n");
        retstr.append("\tvar oldfunc = vSecuKpd.setSecuKeypadUse;\n");
        retstr.append("\tvar newfunc = function(eleId, useYn) {\n");
        retstr.append("\t\tif(typeof(oldfunc) == \"function\") {\n");
        retstr.append("\t\t\tvar ret = oldfunc(eleId, useYn);\n");
        retstr.append("\t\t\tif(typeof(ret) != 'undefined') { return ret; }\n");
        retstr.append("\t\t}\n");
        retstr.append("\t\tif(eleId == vSecuKpd" + nsSecuKeypad + "._inputName) {\n");
        // true goes through the shared vSecuKpd.setUse for this keypad's flag control and, for the
        // toggle type, shows the on image. Any other value uses setUnuse and the off image.
        retstr.append("\t\t\tif(useYn == true) {\n");
        retstr.append("\t\t\t\tvSecuKpd.setUse(vSecuKpd" + nsSecuKeypad + "._inputUseYn, vSecuKpd" + nsSecuKeypad + "._formName);\n");

        if("USEYN_TYPE_TOGGLE_POP".equals(inputType)) {
			if(onPath != null && !"".equals(onPath)) {
				retstr.append("\t\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYnToggle).setAttribute('src', \"" + onPath + "\");\n");
			}
        }

        retstr.append("\t\t\t} else {\n");
        retstr.append("\t\t\t\tvSecuKpd.setUnuse(vSecuKpd" + nsSecuKeypad + "._inputUseYn, vSecuKpd" + nsSecuKeypad + "._formName);\n");

        if("USEYN_TYPE_TOGGLE_POP".equals(inputType)) {
			if(offPath != null && !"".equals(offPath)) {
				retstr.append("\t\t\t\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYnToggle).setAttribute('src', \"" + offPath + "\");\n");
			}
        }

        retstr.append("\t\t\t}\n");
        // After the flag changes, the instance setUse reapplies the in-use state and cls empties
        // both fields, so switching by script always starts from an empty input.
        retstr.append("\t\t\tvSecuKpd" + nsSecuKeypad + ".setUse();\n");
        retstr.append("\t\t\tvSecuKpd" + nsSecuKeypad + ".cls();\n");
        retstr.append("\t\t}\n");
        retstr.append("\t}\n");
        retstr.append("\tvSecuKpd.setSecuKeypadUse = newfunc;\n");
        retstr.append("}\n");
        retstr.append("vSecuKpd" + nsSecuKeypad + ".updateSetSecuKeypadUse();\n");

        // Runs from the close button. It does nothing when the keypad is unused (alert) or
        // disabled.
        retstr.append("vSecuKpd" + nsSecuKeypad + ".dosubmit = function() {\n");

		retstr.append("\tif(!vSecuKpd" + nsSecuKeypad + ".isUseSecuKeypad()) {\n");
		retstr.append("\t\talert(vSecuKpdEnc" + encoder.getNsEncoder() + "._cm);\n");
		retstr.append("\t\treturn;\n");
		retstr.append("\t}\n");
		retstr.append("\n");

		retstr.append("\tif(vSecuKpd" + nsSecuKeypad + ".disabled == true) {\n");
		retstr.append("\t\treturn;\n");
		retstr.append("\t}\n");

		// A configured checkFunction is inserted verbatim as a statement and replaces the default
		// move-focus-and-hide, so that code must close the keypad itself if needed.
		if(checkFunction != null && !"".equals(checkFunction)) {
			retstr.append("\t\t" + checkFunction + ";\n");
		} else {
			retstr.append("\tvSecuKpd.moveNextFocus(vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._nextFocusName, vSecuKpd" + nsSecuKeypad + "._formName));\n");
			retstr.append("\tvSecuKpd" + nsSecuKeypad + ".hide();\n");
		}

        retstr.append("}\n");

		retstr.append("\n");

		return retstr;
	}

	/**
	 * Produces one load handler that binds the input's events, binds the use-flag control
	 * according to inputType, fills the session hidden fields and finally runs init.
	 */
	@Override
	public StringBuffer getLoadScript() {

		StringBuffer retstr = new StringBuffer();

		// Wrapping the body in addLoadEvent delays the element lookups until the page has loaded.
		retstr.append("vSecuKpdEvent.addLoadEvent(function(){\n");

		// Input events are bound only when inputForm has an entry; the header script reads
		// inputForm[0] without such a check.
		if(inputForm!=null && inputForm.length>0) {
			retstr.append("\tvSecuKpdEvent.addEvent(\"keydown\", vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName), vSecuKpd" + nsSecuKeypad + ".onKeydown);\n");
			retstr.append("\tvSecuKpdEvent.addEvent(\"focus\", vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName), vSecuKpd" + nsSecuKeypad + ".onFocus);\n");
			retstr.append("\tvSecuKpdEvent.addEvent(\"click\", vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName), vSecuKpd" + nsSecuKeypad + ".onClick);\n");
			retstr.append("\tvSecuKpdEvent.addEvent(\"blur\", vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName), vSecuKpd" + nsSecuKeypad + ".onBlur);\n");
		}

		// Radio types bind setUse to every radio with the flag's name, but only those whose form
		// name equals _formName, so same-named radios in other forms are left alone.
		if("USEYN_TYPE_RADIO".equals(inputType) || "USEYN_TYPE_RADIO_POP".equals(inputType)) {
			retstr.append("\tvar elements = document.getElementsByName(vSecuKpd" + nsSecuKeypad + "._inputUseYn);\n");
			retstr.append("\tfor(var i = 0; i < elements.length; i++) {\n");
			retstr.append("\t\tif(elements[i].form.name == vSecuKpd" + nsSecuKeypad + "._formName) vSecuKpdEvent.addEvent(\"click\", elements[i], vSecuKpd" + nsSecuKeypad + ".setUse);\n");
			retstr.append("\t}\n");
		} else if("USEYN_TYPE_CHECKBOX".equals(inputType) || "USEYN_TYPE_CHECKBOX_POP".equals(inputType)) {
			retstr.append("\tvSecuKpdEvent.addEvent(\"click\", vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYn, vSecuKpd" + nsSecuKeypad + "._formName), vSecuKpd" + nsSecuKeypad + ".setUse);\n");
		} else if("USEYN_TYPE_FOCUS".equals(inputType)) {
			// For the focus type, setUse is bound to the input's focus event in addition to
			// onFocus from above; setUse keeps the entered digits because of the false passed in
			// setUse.
			retstr.append("\tvSecuKpdEvent.addEvent(\"focus\", vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName), vSecuKpd" + nsSecuKeypad + ".setUse);\n");
		} else if("USEYN_TYPE_TOGGLE_POP".equals(inputType)) {
			// For the toggle type, focus runs setUse, and a click on the toggle image runs toggle;
			// the pointer cursor marks the image as clickable.
			retstr.append("\tvSecuKpdEvent.addEvent(\"focus\", vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputName, vSecuKpd" + nsSecuKeypad + "._formName), vSecuKpd" + nsSecuKeypad + ".setUse);\n");
			retstr.append("\tvSecuKpdEvent.addEvent(\"click\", vSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYnToggle), vSecuKpd" + nsSecuKeypad + ".toggle);\n");
			retstr.append("\tvSecuKpd.findElement(vSecuKpd" + nsSecuKeypad + "._inputUseYnToggle).style.cursor = \"pointer\";\n");
		}

		// Copies the flag and input names into the nsSession hidden fields at load time,
		// overwriting the values rendered by getInputHiddenString with the same strings from the
		// header object.
		retstr.append("\tvSecuKpd.findElement('_SECU_KEYPAD_USEYN_" + nsSession + "', vSecuKpd" + nsSecuKeypad + "._formName).value = vSecuKpd" + nsSecuKeypad + "._inputUseYn;\n");
		retstr.append("\tvSecuKpd.findElement('_SECU_KEYPAD_INPUT_" + nsSession + "', vSecuKpd" + nsSecuKeypad + "._formName).value = vSecuKpd" + nsSecuKeypad + "._inputName;\n");

		// init is last so that the events and the hidden fields above are in place before the
		// initial state is applied.
		retstr.append("\tvSecuKpd" + nsSecuKeypad+".init();\n");
		retstr.append("});\n");
		retstr.append("\n");

		return retstr;
	}

	/**
	 * The mask comes straight from the cipher, which was seeded in the constructor or by
	 * setRandom.
	 */
	@Override
	public String getKeyHashString() {
		return this.cipher.generateMask();
	}

	/**
	 * Rebuilds the cipher table that getMapString reads through getEntry; the seed and both
	 * namespaces are left as they are.
	 */
	@Override
	public void reload() {
		this.cipher.buildTable();
	}

	/**
	 * Loads a seed from a hex string. The table is not rebuilt here and randomKey is not updated.
	 */
	@Override
	public void setRandom(String hex) {
		// Any exception from setSeed is swallowed, so a malformed value reaches the caller as
		// neither an error nor a return value.
		try {
			cipher.setSeed(hex);
		} catch (Exception e) {
		}
	}
}
