/*
 * Default theme: the constructor runs the base constructor, then overwrites the overall size and
 * the alphabet keypad rectangles with smaller ones, while the number keypad values equal the
 * base's. Each Rect is built from one Point, so it starts at 0,0 and the inherited getters return
 * that point's x and y as width and height.
 */
package com.teltara.solution.secukeypad.pcweb.web.theme;

/**
 * 기본 테마 (이미지 추가, 수정을 위한 정보 저장)
 *
 */
public class SecuKeypadDefaultTheme extends SecuKeypadTheme{
	/**
	 * 기본 테마
	 */
	public SecuKeypadDefaultTheme() {
		super();

		this.themePath = "default";
		this.focusColor = "#ffcc00";
		this.defaultColor = "";

		this.size = new Rect(new Point(195 , 301));

		@SuppressWarnings("unused")
		Rect infoRect = new Rect(new Point(47 , 48));

		this.alphabetTitleRect = new Rect(new Point(67 , 16));
		// Spans 0,0 to 460,245, so getAlphabetWidth returns 460 and getAlphabetHeight 245, against
		// 655 and 349 in the base.
		this.alphabetRect = new Rect(new Point(460 , 245));
		this.alphabetBtnRect = new Rect(new Point(33 , 33));
		this.alphabetCloseBtnRect = new Rect(new Point(15 , 15));
		this.alphabetEngLowerBtnRect = new Rect(new Point(33 , 33));
		this.alphabetEngUpperBtnRect = new Rect(new Point(33 , 33));
		this.alphabetSymbolBtnRect = new Rect(new Point(33 , 33));
		this.alphabetSpaceBarBtnRect = new Rect(new Point(253 , 33));
		this.alphabetDeleteBtnRect = new Rect(new Point(33 , 33));
		this.alphabetDeleteAllBtnRect = new Rect(new Point(33 , 33));
		this.alphabetOkBtnRect = new Rect(new Point(69 , 33));

		this.numberTitleRect = new Rect(new Point(89 , 21));
		this.numberRect = new Rect(new Point(240 , 235));
		this.numberBtnRect = new Rect(new Point(48 , 48));
		this.numberCloseBtnRect = new Rect(new Point(15 , 15));
		this.numberDeleteBtnRect = new Rect(new Point(48 , 48));
		this.numberDeleteAllBtnRect = new Rect(new Point(48 , 48));
	}
}
