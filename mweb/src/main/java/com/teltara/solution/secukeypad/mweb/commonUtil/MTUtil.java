package com.teltara.solution.secukeypad.mweb.commonUtil;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

/**
 * 키 배치에 쓰는 난수 유틸
 */
public class MTUtil {

	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * min 이상 max 이하의 난수를 반환한다. exclude(":"로 구분)에 있는 값은 제외한다.
	 */
	public static int randomRange(int min, int max, String exclude) {
		List<String> taken = Arrays.asList(MStrUtil.trim(exclude).split(":"));
		int value;
		do {
			value = min + RANDOM.nextInt(max - min + 1);
		} while(taken.contains(String.valueOf(value)));
		return value;
	}

	/**
	 * 0 ~ n-1 을 중복 없이 임의의 순서로 반환한다.
	 */
	public static int[] avoidDuplicateRandom(int n) {
		int[] order = new int[n];
		for(int i = 0; i < n; i++) order[i] = i;
		for(int i = n - 1; i > 0; i--) {
			int j = RANDOM.nextInt(i + 1);
			int tmp = order[i];
			order[i] = order[j];
			order[j] = tmp;
		}
		return order;
	}
}
