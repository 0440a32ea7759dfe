package com.teltara.solution.secukeypad.pcweb.web.theme;

/**
 * 테마 (이미지 추가, 수정을 위한 정보 저장)
 *
 */
public abstract class SecuKeypadTheme {

	/**
	 * 사각 테두리 (이미지 추가, 수정을 위한 정보 저장)
	 *
	 */
	protected class Rect {
		private int left, top;
		private int right, bottom;

		public Rect(int x1 , int y1 , int x2 , int y2)
		{
			left = x1;
			top = y1;
			right = x2;
			bottom = y2;
		}

		public Rect(Point xy1 , Point xy2)
		{
			left = xy1.getX();
			top = xy1.getY();
			right = xy2.getX();
			bottom = xy2.getY();
		}

		public Rect(Point xy)
		{
			left = 0;
			top = 0;
			right = xy.getX();
			bottom = xy.getY();
		}

		public int getX1() {
            return left;
        }

		public int getX2() {
            return right;
        }

		public int getY1() {
            return top;
        }

		public int getY2() {
            return bottom;
        }

		public int getWidth() {
            return right-left;
        }

		public int getHeight() {
            return bottom-top;
        }

		@Override
		public String toString() {
		    return left + "," + top + "," + right + "," + bottom;
		}
	}

	/**
	 * 좌표 (이미지 추가, 수정을 위한 정보 저장)
	 *
	 */
	protected class Point {
		private int xPos;
		private int yPos;

		public Point(int x , int y)
		{
			xPos = x;
			yPos = y;
		}

		public int getX() {
            return xPos;
        }

		public int getY() {
            return yPos;
        }

		@Override
        public String toString() {
		    return xPos + "," + yPos;
		}
	}

	private String imageType = "static";
	protected String themePath = "default";
	protected String focusColor = "#ffcc00";
	protected String defaultColor = "";

	protected Rect size = new Rect(new Point(151 , 197));

	protected Rect alphabetTitleRect;
	protected Rect alphabetRect;
	protected Rect alphabetBtnRect;
	protected Rect alphabetCloseBtnRect;
	protected Rect alphabetEngLowerBtnRect;
	protected Rect alphabetEngUpperBtnRect;
	protected Rect alphabetSymbolBtnRect;
	protected Rect alphabetSpaceBarBtnRect;
	protected Rect alphabetDeleteBtnRect;
	protected Rect alphabetDeleteAllBtnRect;
	protected Rect alphabetOkBtnRect;

	protected Rect numberTitleRect;
	protected Rect numberRect;
	protected Rect numberBtnRect;
	protected Rect numberCloseBtnRect;
	protected Rect numberDeleteBtnRect;
	protected Rect numberDeleteAllBtnRect;

	/**
	 * 테마 기본 영역 크기 설정
	 */
	public SecuKeypadTheme() {
		@SuppressWarnings("unused")
		Rect infoRect = new Rect(new Point(35 , 30));

		this.alphabetTitleRect = new Rect(new Point(89 , 21));
		this.alphabetRect = new Rect(new Point(655 , 349));
		this.alphabetBtnRect = new Rect(new Point(48 , 48));
		this.alphabetCloseBtnRect = new Rect(new Point(15 , 15));
		this.alphabetEngLowerBtnRect = new Rect(new Point(48 , 48));
		this.alphabetEngUpperBtnRect = new Rect(new Point(48 , 48));
		this.alphabetSymbolBtnRect = new Rect(new Point(48 , 48));
		this.alphabetSpaceBarBtnRect = new Rect(new Point(359 , 48));
		this.alphabetDeleteBtnRect = new Rect(new Point(48 , 48));
		this.alphabetDeleteAllBtnRect = new Rect(new Point(48 , 48));
		this.alphabetOkBtnRect = new Rect(new Point(99 , 48));

		this.numberTitleRect = new Rect(new Point(89 , 21));
		this.numberRect = new Rect(new Point(240 , 235));
		this.numberBtnRect = new Rect(new Point(48 , 48));
		this.numberCloseBtnRect = new Rect(new Point(15 , 15));
		this.numberDeleteBtnRect = new Rect(new Point(48 , 48));
		this.numberDeleteAllBtnRect = new Rect(new Point(48 , 48));
	}

	/**
	 * 이미지 타입(static, dynamic) 정보 획득
	 * @return 이미지 타입
	 */
	public String getImageType(){ return this.imageType; }
	/**
	 * 테마 이름 정보 획득
	 * @return 테마 이름
	 */
	public String getThemePath(){ return this.themePath; }
	/**
	 * Focus Color 정보 획득
	 * @return Focus Color
	 */
	public String getFocusColor(){ return this.focusColor; }
	/**
	 * Default Color 정보 획득
	 * @return Default Color
	 */
	public String getDefaultColor(){ return this.defaultColor; }
	/**
	 * 키패드 전체 인뎍스 넓이 획득
	 * @return 키패드 전체 인뎍스 넓이
	 */
	public int getWidth(){ return this.size.getWidth(); }
	/**
	 * 키패드 전체 인뎍스 높이 획득
	 * @return 키패드 전체 인뎍스 높이
	 */
	public int getHeight(){ return this.size.getHeight(); }

	/**
	 * 영문 키패드 타이틀 인뎍스 넓이 획득
	 * @return 영문 키패드 타이틀 인뎍스 넓이
	 */
	public int getAlphabetTitleWidth(){ return this.alphabetTitleRect.getWidth(); }
	/**
	 * 영문 키패드 타이틀 인뎍스 높이 획득
	 * @return 영문 키패드 타이틀 인뎍스 높이
	 */
	public int getAlphabetTitleHeight(){ return this.alphabetTitleRect.getHeight(); }
	/**
	 * 영문 키패드 전체 인뎍스 넓이 획득
	 * @return 영문 키패드 전체 인뎍스 넓이
	 */
	public int getAlphabetWidth(){ return this.alphabetRect.getWidth(); }
	/**
	 * 영문 키패드 전체 인뎍스 높이 획득
	 * @return 영문 키패드 전체 인뎍스 높이
	 */
	public int getAlphabetHeight(){ return this.alphabetRect.getHeight(); }
	/**
	 * 영문 버튼 인뎍스 넓이 획득
	 * @return 영문 버튼 인뎍스 넓이
	 */
	public int getAlphabetBtnWidth(){ return this.alphabetBtnRect.getWidth(); }
	/**
	 * 영문 버튼 인뎍스 높이 획득
	 * @return 영문 버튼 인뎍스 높이
	 */
	public int getAlphabetBtnHeight(){ return this.alphabetBtnRect.getHeight(); }
	/**
	 * 영문 닫기 버튼 인뎍스 넓이 획득
	 * @return 영문 닫기 버튼 인뎍스 넓이
	 */
	public int getAlphabetCloseBtnWidth(){ return this.alphabetCloseBtnRect.getWidth(); }
	/**
	 * 영문 닫기 버튼 인뎍스 높이 획득
	 * @return 영문 닫기 버튼 인뎍스 높이
	 */
	public int getAlphabetCloseBtnHeight(){ return this.alphabetCloseBtnRect.getHeight(); }
	/**
	 * 영문 소문자 버튼 인뎍스 넓이 획득
	 * @return 영문 소문자 버튼 인뎍스 넓이
	 */
	public int getAlphabetEngLowerBtnWidth(){ return this.alphabetEngLowerBtnRect.getWidth(); }
	/**
	 * 영문 소문자 버튼 인뎍스 높이 획득
	 * @return 영문 소문자 버튼 인뎍스 높이
	 */
	public int getAlphabetEngLowerBtnHeight(){ return this.alphabetEngLowerBtnRect.getHeight(); }
	/**
	 * 영문 대문자 버튼 인뎍스 넓이 획득
	 * @return 영문 대문자 버튼 인뎍스 넓이
	 */
	public int getAlphabetEngUpperBtnWidth(){ return this.alphabetEngUpperBtnRect.getWidth(); }
	/**
	 * 영문 대문자 버튼 인뎍스 높이 획득
	 * @return 영문 대문자 버튼 인뎍스 높이
	 */
	public int getAlphabetEngUpperBtnHeight(){ return this.alphabetEngUpperBtnRect.getHeight(); }
	/**
	 * 영문 특수문자 버튼 인뎍스 넓이 획득
	 * @return 영문 특수문자 버튼 인뎍스 넓이
	 */
	public int getAlphabetSymbolBtnWidth(){ return this.alphabetSymbolBtnRect.getWidth(); }
	/**
	 * 영문 특수문자 버튼 인뎍스 높이 획득
	 * @return 영문 특수문자 버튼 인뎍스 높이
	 */
	public int getAlphabetSymbolBtnHeight(){ return this.alphabetSymbolBtnRect.getHeight(); }
	/**
	 * 영문 스페이스바 버튼 인뎍스 넓이 획득
	 * @return 영문 스페이스바 버튼 인뎍스 넓이
	 */
	public int getAlphabetSpaceBarBtnWidth(){ return this.alphabetSpaceBarBtnRect.getWidth(); }
	/**
	 * 영문 스페이스바 버튼 인뎍스 높이 획득
	 * @return 영문 스페이스바 버튼 인뎍스 높이
	 */
	public int getAlphabetSpaceBarBtnHeight(){ return this.alphabetSpaceBarBtnRect.getHeight(); }
	/**
	 * 영문 백스페이스 버튼 인뎍스 넓이 획득
	 * @return 영문 백스페이스 버튼 인뎍스 넓이
	 */
	public int getAlphabetDeleteBtnWidth(){ return this.alphabetDeleteBtnRect.getWidth(); }
	/**
	 * 영문 백스페이스 버튼 인뎍스 높이 획득
	 * @return 영문 백스페이스 버튼 인뎍스 높이
	 */
	public int getAlphabetDeleteBtnHeight(){ return this.alphabetDeleteBtnRect.getHeight(); }
	/**
	 * 영문 입력 모두 삭제 버튼 인뎍스 넓이 획득
	 * @return 영문 입력 모두 삭제 버튼 인덱스 넓이
	 */
	public int getAlphabetDeleteAllBtnWidth(){ return this.alphabetDeleteAllBtnRect.getWidth(); }
	/**
	 * 영문 입력 모두 삭제 버튼 인뎍스 높이 획득
	 * @return 영문 입력 모두 삭제 버튼 인덱스 높이
	 */
	public int getAlphabetDeleteAllBtnHeight(){ return this.alphabetDeleteAllBtnRect.getHeight(); }
	/**
	 * 영문 확인 버튼 인뎍스 넓이 획득
	 * @return 영문 확인 버튼 인덱스 넓이
	 */
	public int getAlphabetOkBtnWidth(){ return this.alphabetOkBtnRect.getWidth(); }
	/**
	 * 영문 확인 버튼 인뎍스 높이 획득
	 * @return 영문 확인 버튼 인덱스 높이
	 */
	public int getAlphabetOkBtnHeight(){ return this.alphabetOkBtnRect.getHeight(); }

	/**
	 * 숫자 키패드 타이틀 인뎍스 넓이 획득
	 * @return 숫자 키패드 타이틀 인덱스 넓이
	 */
	public int getNumberTitleWidth(){ return this.numberTitleRect.getWidth(); }
	/**
	 * 숫자 키패드 타이틀 인뎍스 높이 획득
	 * @return 숫자 키패드 타이틀 인덱스 높이
	 */
	public int getNumberTitleHeight(){ return this.numberTitleRect.getHeight(); }
	/**
	 * 숫자 키패드 전체 인뎍스 넓이 획득
	 * @return 숫자 키패드 전체 인덱스 넓이
	 */
	public int getNumberWidth(){ return this.numberRect.getWidth(); }
	/**
	 * 숫자 키패드 전체 인뎍스 높이 획득
	 * @return 숫자 키패드 전체 인덱스 높이
	 */
	public int getNumberHeight(){ return this.numberRect.getHeight(); }
	/**
	 * 숫자 버튼 인뎍스 넓이 획득
	 * @return 숫자 버튼 인덱스 넓이
	 */
	public int getNumberBtnWidth(){ return this.numberBtnRect.getWidth(); }
	/**
	 * 숫자 버튼 인뎍스 높이 획득
	 * @return 숫자 버튼 인덱스 높이
	 */
	public int getNumberBtnHeight(){ return this.numberBtnRect.getHeight(); }
	/**
	 * 숫자 닫기 버튼 인뎍스 넓이 획득
	 * @return 숫자 닫기 버튼 인덱스 넓이
	 */
	public int getNumberCloseBtnWidth(){ return this.numberCloseBtnRect.getWidth(); }
	/**
	 * 숫자 닫기 버튼 인뎍스 높이 획득
	 * @return 숫자 닫기 버튼 인덱스 높이
	 */
	public int getNumberCloseBtnHeight(){ return this.numberCloseBtnRect.getHeight(); }
	/**
	 * 숫자 백스페이스 버튼 인뎍스 넓이 획득
	 * @return 숫자 백스페이스 버튼 인덱스 넓이
	 */
	public int getNumberDeleteBtnWidth(){ return this.numberDeleteBtnRect.getWidth(); }
	/**
	 * 숫자 백스페이스 버튼 인뎍스 높이 획득
	 * @return 숫자 백스페이스 버튼 인덱스 높이
	 */
	public int getNumberDeleteBtnHeight(){ return this.numberDeleteBtnRect.getHeight(); }
	/**
	 * 숫자 입력 모두 삭제 버튼 인뎍스 넓이 획득
	 * @return 숫자 입력 모두 삭제 버튼 인덱스 넓이
	 */
	public int getNumberDeleteAllBtnWidth(){ return this.numberDeleteAllBtnRect.getWidth(); }
	/**
	 * 숫자 입력 모두 삭제 버튼 인뎍스 높이 획득
	 * @return 숫자 입력 모두 삭제 버튼 인덱스 높이
	 */
	public int getNumberDeleteAllBtnHeight(){ return this.numberDeleteAllBtnRect.getHeight(); }
}
