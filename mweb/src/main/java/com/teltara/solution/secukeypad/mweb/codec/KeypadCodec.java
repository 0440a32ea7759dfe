package com.teltara.solution.secukeypad.mweb.codec;

import com.teltara.solution.secukeypad.mweb.commonUtil.MStrUtil;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 키패드 문자표와 해시 처리의 공통 기반 클래스
 */
public abstract class KeypadCodec {

	private static final SecureRandom RANDOM = new SecureRandom();
	private static final AtomicInteger SEQUENCE = new AtomicInteger();

	/**
	 * 문자 키패드의 문자표 (숫자, 소문자 3행, 특수문자, 대문자 3행, 특수문자 2행)
	 */
	public static final char[][] symbols = {
		"0123456789".toCharArray(),
		"qwertyuiop".toCharArray(),
		"asdfghjkl".toCharArray(),
		"zxcvbnm".toCharArray(),
		"!@#$%^&*()".toCharArray(),
		"QWERTYUIOP".toCharArray(),
		"ASDFGHJKL".toCharArray(),
		"ZXCVBNM".toCharArray(),
		"-=+{}[]\\:;".toCharArray(),
		"\"'<>,./?|~`_ ".toCharArray()
	};

	/**
	 * 숫자 키패드의 문자표
	 */
	public static final char[] listSymbols = "0123456789".toCharArray();

	/**
	 * 키 이미지의 alt 속성에 쓰는 문자표 (GridCodec.grid, ListCodec.labels)
	 */
	public static final String[][] grid = new String[symbols.length][];
	public static final String[] labels = new String[listSymbols.length];
	static {
		for(int i = 0; i < symbols.length; i++) {
			grid[i] = new String[symbols[i].length];
			for(int j = 0; j < symbols[i].length; j++) grid[i][j] = label(symbols[i][j]);
		}
		for(int i = 0; i < listSymbols.length; i++) labels[i] = label(listSymbols[i]);
	}

	public abstract void restoreSalt(String s) throws Exception;

	public abstract void computeDigests();

	public abstract String decodeText(String cipherText);

	/**
	 * 키 이미지의 alt 속성에 쓰는 문자 (HTML 속성 안에서 안전하게)
	 */
	public static String label(char c) {
		switch(c) {
			case '"': return "&quot;";
			case '&': return "&amp;";
			case '<': return "&lt;";
			case '>': return "&gt;";
			default: return String.valueOf(c);
		}
	}

	/**
	 * encoder마다 다른, 스크립트 이름 안에 쓸 수 있는 이름
	 */
	public static String getNsEncoderName() {
		return nextSequence() + randomToken(4);
	}

	public static int nextSequence() {
		return SEQUENCE.incrementAndGet();
	}

	/**
	 * n 바이트 난수를 소문자 hex 2n자로 반환
	 */
	public static String randomToken(int n) {
		byte[] bytes = new byte[n];
		RANDOM.nextBytes(bytes);
		return MStrUtil.hexEncode(bytes);
	}

	public static String randomString(int n) {
		return randomToken(n);
	}
}
