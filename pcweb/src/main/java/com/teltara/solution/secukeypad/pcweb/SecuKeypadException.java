/*
 * Checked exception that pairs an error code with its message; the message also goes to the
 * superclass, so getMessage returns it.
 */
package com.teltara.solution.secukeypad.pcweb;

public class SecuKeypadException extends Exception {
	private static final long serialVersionUID = 1L;
	private String errCode = "";
	private String errMsg = "";
	
	public SecuKeypadException(String errCode, String errMsg)
	{
		super(errMsg);
		this.errCode = errCode;
		this.errMsg = errMsg;
	}
	
	public String getErrCode()
	{
		return this.errCode;
	}
	
	public String getErrMsg()
	{
		return this.errMsg;
	}
}
