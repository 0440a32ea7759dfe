package com.teltara.solution.secukeypad.mweb.commonUtil;

import java.nio.charset.StandardCharsets;

/**
 * 라이센스 키 복호화 유틸
 */
public class MEncodeDecodeUtil {

	/**
	 * hex 문자열을 key로 XOR 하여 복원한다.
	 * 형식이 잘못된 입력(빈 값, 홀수 길이, hex가 아닌 문자)은 예외를 던지며, 빈 문자열은 반환하지 않는다.
	 */
	public static String decodeString(String data, String key) throws Exception {
		String hex = MStrUtil.trim(data);
		if(hex.length() == 0 || hex.length() % 2 != 0 || key == null || key.length() == 0) {
			throw new Exception("malformed data");
		}
		byte[] bytes = MStrUtil.hexDecode(hex);
		byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
		for(int i = 0; i < bytes.length; i++) {
			bytes[i] ^= keyBytes[i % keyBytes.length];
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
