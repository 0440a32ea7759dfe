package com.teltara.solution.secukeypad.mweb.commonUtil;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * String 처리 관련 유틸
 */
public class MStrUtil{
	
	/**
	 * String을 trim 해서 return 한다. NULL이면 "" 을 return 한다.
	 *
	 * @param src trim 할 값.
	 * @return String : trim 한 값.
	 */
	public static String trim(String src) {
		//null제거
		if( src == null ) {
			return "";
		}
		else {
			return src.trim();
		}
	}

	public static int parseInt(String src, int defVal) {
		try {
			if( src == null || src.equals("") ) {
				return defVal;
			}
			else {
				return Integer.parseInt(src);
			}
		}
		catch(NumberFormatException e) {
			return defVal;
		}
	}

	/**
	 * Integer.parseInt() 함수를 Wrapping 해서 NumberFormatException등의 Exception을 Throw 하지 않습니다.
	 * 아래의 static 함수들 모두 이용.
	 */
	public static int parseInt(String src) {
		return parseInt(src, -1);
	}

	/** Like parseInt, but works on longs. */
	public static long parseLong(String src, long defVal) {
		try {
			if( src == null || src.equals("") ) {
				return defVal;
			}
			else {
				return Long.parseLong(src);
			}
		}
		catch(NumberFormatException e) {
			return defVal;
		}
	}

	public static long parseLong(String src) {
		return parseLong(src, -1);
	}

	/** Like parseInt, but works on floats. */
	public static float parseFloat(String src, float defVal) {
		try {
			if( src == null || src.equals("") ) {
				return defVal;
			}
			else {
				return Float.parseFloat(src);
			}
		}
		catch(NumberFormatException e) {
			return defVal;
		}
	}

	public static float parseFloat(String src) {
		return parseFloat(src, -1);
	}

	/** Like parseInt, but works on double. */
	public static double parseDouble(String src, double defVal) {
		try {
			if( src == null || src.equals("") ) {
				return defVal;
			}
			else {
				return Double.parseDouble(src);
			}
		}
		catch(NumberFormatException e) {
			return defVal;
		}
	}

	public static double parseDouble(String src) {
		return parseDouble(src, -1);
	}

	/**
	 * src의 length가 len이 될 때까지 left에 fill을 채운다.
	 */
	public static String lpad(String src, int len, char fill) {
		String s = src;
		if (src == null)
			s = "";
		while (s.length() < len)
			s = fill + s;

		return s;
 	}

	/**
	 * Byte Array  Hex Encode
	 */
	public static String hexEncode(byte[] bytes) {
		StringBuffer buffer = new StringBuffer(bytes.length << 1);
		for(int i = 0; i < bytes.length; i++) {
			char digit1 = (char) ((bytes[i] >> 4) & 0xF);
			if (digit1 > 9) digit1 = (char) (digit1 - 10 + 'a');
			else digit1 = (char) (digit1 + '0');
			buffer.append(digit1);
			char digit2 = (char) (bytes[i] & 0xF);
			if (digit2 > 9) digit2 = (char) (digit2 - 10 + 'a');
			else digit2 = (char) (digit2 + '0');
			buffer.append(digit2);
		}
		return buffer.toString();
	}

	/**
	 * Hex Decode
	 */
	public static byte[] hexDecode(String encode) throws Exception {
		byte[] bytes = new byte[encode.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			char c = encode.charAt(i << 1);
			byte high;
			if (c >= 'a' && c <= 'f')      high = (byte)(c-'a'+10);
			else if (c >= '0' && c <= '9') high = (byte)(c-'0');
			else throw new Exception ("Bad hex digit "+c);
			high = (byte)((high << 4) & 0xf0);
			c = encode.charAt((i << 1)+1);
			if (c >= 'a' && c <= 'f')      high |= (byte)(c-'a'+10);
			else if (c >= '0' && c <= '9') high |= (byte)(c-'0');
			else throw new Exception ("Bad hex digit "+c);
			bytes[i] = high;
		}
		return bytes;
	}

	public static int splitAccount(Vector accounts, String src){
		int vNum = 0;

		try{
			if(src == null || src.equals("")) return 0;
			StringTokenizer rtk = new StringTokenizer(src, "|");
			while(rtk.hasMoreElements()) {
				accounts.addElement(MStrUtil.trim(rtk.nextToken()));
				vNum++;
			}
		}catch (Exception ex){
		}

		return vNum;
	}
}
