package com.teltara.solution.secukeypad.pcweb.crypto;

import com.teltara.solution.secukeypad.mweb.codec.KeypadCodec;

/**
 * GridCipher, LinearCipher의 공통 기반 클래스 (문자표와 난수는 mweb의 KeypadCodec과 같다)
 */
public abstract class CipherBase {

	// 문자 키패드의 문자표
	protected static final char[][] symbolGrid = KeypadCodec.symbols;

	// 숫자 키패드의 문자표
	protected static final char[] symbols = KeypadCodec.listSymbols;

	// 숫자 키패드가 alt 속성에 쓰는 문자 (GridCipher는 2차원 표를 쓴다)
	public static final String[] labels = KeypadCodec.labels;

	public abstract void setSeed(String seed) throws Exception;

	public abstract void buildTable();

	public abstract String decode(String cipher);

	public static String createNsEncoder() {
		return KeypadCodec.getNsEncoderName();
	}

	public static int nextSequence() {
		return KeypadCodec.nextSequence();
	}

	public static String randomToken(int n) {
		return KeypadCodec.randomToken(n);
	}

	public static String randomString(int n) {
		return randomToken(n);
	}
}
