/*
 * Checked exception that pairs a short error code with a message, and getErrMsg returns the same
 * text that was passed to the superclass.
 */
package com.teltara.solution.secukeypad.mweb;

public class MSecuKeypadException extends Exception{
	private static final long serialVersionUID = 1L;
		private String code    = "";
		private String message = "";
		
		public MSecuKeypadException(String errCode, String errMsg){
			super(errMsg);
			this.code = errCode;
			this.message = errMsg;
		}
		
		public String getErrCode(){
			return this.code;
		}
		
		public String getErrMsg(){
			return this.message;
		}
}
