/*
 * Holds the sizes, colours and path that a keypad theme exposes through its getters, with defaults
 * set in field initializers. Each size is a Rect anchored at the origin, so its width and height
 * equal the Point it was built from. Subclasses change a theme by reassigning the protected fields
 * in their constructors, which run after these initializers, so the subclass values win. Point and
 * Rect are inner classes, so they can only be created with a theme instance, as these initializers
 * do.
 */
package com.teltara.solution.secukeypad.mweb.web.theme;

public abstract class MSecuKeypadTheme {
	
	/**
	 * An immutable pair of coordinates, whose toString gives x,y, for example 151,197.
	 */
	protected class Point {
		private int x;
		private int y;
		
		public Point(int x, int y){
			this.x = x;
			this.y = y;
		}
		
		public int getX(){
			return this.x;
		}
		
		public int getY(){
			return this.y;
		}
		
		@Override
		public String toString(){
			return (this.x + "," + this.y);
		}
	}
	
	/**
	 * Corners are stored as given with no ordering check, so width or height comes out negative
	 * when the second corner lies left of or above the first.
	 */
	protected class Rect {
		private int x1;
		private int y1;
		private int x2;
		private int y2;
		
		public Rect(int x1, int y1, int x2, int y2){
			this.x1 = x1;
			this.y1 = y1;
			this.x2 = x2;
			this.y2 = y2;
		}
		
		public Rect(Point xy1, Point xy2){
			this.x1 = xy1.getX();
			this.y1 = xy1.getY();
			this.x2 = xy2.getX();
			this.y2 = xy2.getY();
		}
		
		/**
		 * Anchors the first corner at 0,0, so for example Point(151,197) gives width 151 and
		 * height 197.
		 */
		public Rect(Point xy){
			this.x1 = 0;
			this.y1 = 0;
			this.x2 = xy.getX();
			this.y2 = xy.getY();
		}
		
		public int getX1(){
			return this.x1;
		}
		
		public int getX2(){
			return this.x2;
		}
		
		public int getY1(){
			return this.y1;
		}
		
		public int getY2(){
			return this.y2;
		}
		
		public int getWidth(){
			return (this.x2 - this.x1);
		}
		
		public int getHeight(){
			return (this.y2 - this.y1);
		}
		
		@Override
		public String toString(){
			// Prints x1,y1,x2,y2, for example 0,0,151,197 for the default keypad size.
			return (this.x1+","+this.y1+","+this.x2+","+this.y2);
		}
	}
	
	//-----------------------------------------------------------------
	private String imageType = "static";
	
	// themePath
	protected String themePath = "default";				// javascript,css,images의 theme 폴더 위치
	protected String focusColor = "#ffcc00";			// to Focus on color (Default - #ffcc00)
	protected String defaultColor = "";		// default color (empty by default)
	
	// Keypad Size
	protected Rect keypadSize = new Rect(new Point(151, 197));
	// help area size; the result is not stored
	{
		new Rect(new Point(35, 30));
	}
	// alphabet keypad Size
	protected Rect alphabetSize = new Rect(new Point(314, 236));
	protected Rect alphabetBtnSize = new Rect(new Point(24,35));
	/**
	 * Unlike the plain alphabet key, the shift, delete, change and clear keys default to a height
	 * of 40.
	 */
	protected Rect alphabetShiftBtnSize = new Rect(new Point(22,40));
	protected Rect alphabetDelBtnSize = new Rect(new Point(49,40));
	protected Rect alphabetChangeBtnSize = new Rect(new Point(76,40));	
	protected Rect alphabetClearBtnSize = new Rect(new Point(76,40)); 	
	protected Rect alphabetInputOkBtnSize = new Rect(new Point(80,35));	
	protected Rect alphabetSpaceBarBtnSize = new Rect(new Point(108,35));

	// number keypad Size
	protected Rect numberSize = new Rect(new Point(300, 155));
	/**
	 * Number keys default to 45 by 45, so getNumberBtnWidth and getNumberBtnHeight both return 45
	 * unless a subclass reassigns this field.
	 */
	protected Rect numberBtnSize = new Rect(new Point(45,45));
	protected Rect numberDelBtnSize = new Rect(new Point(75,45));
	protected Rect numberClearBtnSize = new Rect(new Point(95,45));
	protected Rect numberInputOkBtnSize = new Rect(new Point(112,45));
	//-----------------------------------------------------------------
	
	/** Image Type */
	public String getImageType(){
		// imageType is private and never reassigned here, so subclasses cannot change it and this
		// returns static.
		return imageType;
	}
	
	/** Theme Path */
	public String getThemePath(){
		return themePath;
	}
	
	public String getFocusColor() {
		return focusColor;
	}
	
	public String getDefaultColor() {
		return defaultColor;
	}
	
	/** KeyPad Size */
	public int getWidth(){
		// This is the overall keypad size; with the defaults here it returns 151, and getHeight
		// returns 197.
		return keypadSize.getWidth();
	}
	
	public int getHeight(){
		return keypadSize.getHeight();
	}
	
	public int getAlphabetWidth() {
		// Returns 314, with height 236, unless a subclass reassigns alphabetSize.
		return alphabetSize.getWidth();
	}
	
	public int getAlphabetHeight(){
		return alphabetSize.getHeight();
	}
	
	public int getAlphabetBtnWidth(){
		// Each button getter reads a single Rect, so a subclass must assign every field that it
		// wants to differ from these defaults.
		return alphabetBtnSize.getWidth();
	}
	
	public int getAlphabetBtnHeight(){
		return alphabetBtnSize.getHeight();
	}
	
	public int getAlphabetShiftBtnWidth(){
		return alphabetShiftBtnSize.getWidth();
	}
	
	public int getAlphabetShiftBtnHeight(){
		return alphabetShiftBtnSize.getHeight();
	}
	
	public int getAlphabetDelBtnWidth(){
		return alphabetDelBtnSize.getWidth();
	}
	
	public int getAlphabetDelBtnHeight(){
		return alphabetDelBtnSize.getHeight();
	}
	
	public int getAlphabetChangeBtnWidth(){
		return alphabetChangeBtnSize.getWidth();
	}
	
	public int getAlphabetChangeBtnHeight(){
		return alphabetChangeBtnSize.getHeight();
	}
	
	public int getAlphabetClearBtnWidth(){
		return alphabetClearBtnSize.getWidth();
	}
	
	public int getAlphabetClearBtnHeight(){
		return alphabetClearBtnSize.getHeight();
	}
	
	public int getAlphabetInputOkBtnWidth(){
		return alphabetInputOkBtnSize.getWidth();
	}
	
	public int getAlphabetInputOkBtnHeight(){
		return alphabetInputOkBtnSize.getHeight();
	}
	
	public int getAlphabetSpaceBarBtnWidth(){
		return alphabetSpaceBarBtnSize.getWidth();
	}
	
	public int getAlphabetSpaceBarBtnHeight(){
		return alphabetSpaceBarBtnSize.getHeight();
	}
	
	public int getNumberWidth() {
		// The defaults give 300 here and 155 from getNumberHeight.
		return numberSize.getWidth();
	}
	
	public int getNumberHeight(){
		return numberSize.getHeight();
	}
	
	public int getNumberBtnWidth(){
		return numberBtnSize.getWidth();
	}
	
	public int getNumberBtnHeight(){
		return numberBtnSize.getHeight();
	}
	
	public int getNumberDelBtnWidth(){
		return numberDelBtnSize.getWidth();
	}
	
	public int getNumberDelBtnHeight(){
		return numberDelBtnSize.getHeight();
	}
	
	public int getNumberClearBtnWidth(){
		return numberClearBtnSize.getWidth();
	}
	
	public int getNumberClearBtnHeight(){
		return numberClearBtnSize.getHeight();
	}
	
	public int getNumberInputOkBtnWidth(){
		return numberInputOkBtnSize.getWidth();
	}
	
	public int getNumberInputOkBtnHeight(){
		return numberInputOkBtnSize.getHeight();
	}
}
