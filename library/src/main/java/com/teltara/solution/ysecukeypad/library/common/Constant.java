/*
 * Shared library constants; the timeout and tooltip ratio are mutable statics.
 */
package com.teltara.solution.ysecukeypad.library.common;

public final class Constant {
	
	public static final String TAG = "ySecuKeypad";
	
	public static int CONNECT_TIMEOUT = 30; // default : 30sec
	
	public static double QWERTY_TOOLTIP_RATIO = 1.5;
}
