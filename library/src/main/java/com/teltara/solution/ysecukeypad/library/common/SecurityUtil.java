/*
 * Hashing helpers over java.security.MessageDigest. digest returns the raw bytes for a named
 * algorithm. The string wrappers hash a string's platform-default-charset bytes, then encode the
 * result as Base64 or, through ByteUtil, as lowercase hex.
 */
package com.teltara.solution.ysecukeypad.library.common;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SecurityUtil {

	/**
	 * An unknown algorithm name throws NoSuchAlgorithmException; each call gets a fresh engine, so
	 * calls are independent.
	 */
	public static byte[] digest(String algorithm, byte[] value) throws NoSuchAlgorithmException {
		
		final MessageDigest digestEngine = MessageDigest.getInstance(algorithm);
		return digestEngine.digest(value);
	}
	
	private static String md5Base64(String stValue) throws Exception {
		
		String result = "";

		if (stValue == null) {
			throw new Exception(
					"Can't conver to Message Digest 5 String value!!");
		}

		// Base64.DEFAULT wraps long lines and ends the output with a newline.
		result = Base64.encodeToString(
				digest("MD5", stValue.getBytes()),
				Base64.DEFAULT);

		return result;
	}	
	
	private static String sha1Base64(String stValue) throws Exception {
		if (stValue == null) {
			throw new Exception(
					"Can't conver to Secure Hash Standard String value!!");
		}

		String result = Base64.encodeToString(
				digest("SHA1", stValue.getBytes()),
				Base64.DEFAULT);

		return result;
	}	
	
	private static String sha256Hex(String stValue) throws Exception {
		String result = "";
		if (stValue == null) {
			throw new Exception(
					"Can't conver to Secure Hash Standard String value!!");
		}

		result = ByteUtil.toHexString( digest("SHA-256", stValue.getBytes()));

		return result;
	}
}
