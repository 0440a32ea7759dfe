package com.teltara.solution.secukeypad.mweb.web.theme;

public class MSecuKeypadDefaultTheme extends MSecuKeypadTheme {
	
	public MSecuKeypadDefaultTheme(){
		themePath					= "default";				// javascript,css,images의 theme 폴더 위치
		focusColor					= "#ffcc00";				// to Focus on color (Default - #ffcc00)
		defaultColor				= "";
	
		// Keypad Size
		keypadSize					= new Rect(new Point(195, 301));
		// help area size; the result is not stored
		new Rect(new Point(47,48));
		// Alphabet Keypad Size				
		alphabetSize				= new Rect(new Point(314, 236));
		alphabetBtnSize				= new Rect(new Point(24,35));
		alphabetShiftBtnSize		= new Rect(new Point(24,35));
		alphabetDelBtnSize			= new Rect(new Point(52,35));
		alphabetChangeBtnSize		= new Rect(new Point(52,35));
		alphabetClearBtnSize		= new Rect(new Point(52,35));
		alphabetInputOkBtnSize		= new Rect(new Point(80,35));
		alphabetSpaceBarBtnSize		= new Rect(new Point(108,35));	//space btn
		
		// Number Keypad Size
		numberSize					= new Rect(new Point(269, 171));
		numberBtnSize				= new Rect(new Point(38,38));
		numberDelBtnSize			= new Rect(new Point(60,38));
		numberClearBtnSize			= new Rect(new Point(59,38));
		numberInputOkBtnSize		= new Rect(new Point(124,38));
	}
}
