/*
 * Hashes each keypad symbol in a ten-row table with a six-byte salt, then turns a submitted string
 * of digests back into symbols by lookup. restoreSalt or generateSalt must run before
 * computeDigests, because the digests depend on the salt. decodeText can only match once the
 * digests exist. buildToken emits encoded noise followed by each row's digests, rotated according
 * to the noise.
 */
package com.teltara.solution.secukeypad.mweb.codec;

import com.teltara.solution.secukeypad.mweb.commonUtil.MStrUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class GridCodec extends KeypadCodec {

	private byte[] salt = new byte[6];
	private int[] order = new int[10];
	private String[][] digests = new String[10][];
	private int offset = 0;

	public GridCodec() {
		super();
		for (int i = 0; i < 10; i++) {
			this.digests[i] = new String[this.symbols[i].length];
		}
	}

	/**
	 * Positions 0, 5, 7, 8 and 9 take a value from a pool chosen by a salt byte, and every other
	 * position keeps its own index. Example: salt[0]=7 gives 7 % 5 = 2, so order[0]=keys[2]=7. The
	 * 7 in the pool is then replaced by the first other entry, 0, giving {0,5,0,8,9}.
	 */
	private void shuffleOrder() {
		int[] keys = {0, 5, 7, 8, 9};
		final int size = keys.length;

		for (int i = 0; i < 10; i++) {
			if (i <= 0 || i > 6 || i == 5) {
				// pick a key from the salt, then replace it in the pool with another key
				int key = salt[i % salt.length] % size;

				// Salt bytes are signed, so the remainder can be negative; for example -3 % 5 =
				// -3, which is flipped to 3.
				if (key < 0) {
					key = -key;
				}
				order[i] = keys[key];

				int newKey = -1;
				for (int j = 0; j < size; ++j) {
					if (order[i] != keys[j]) {
						newKey = keys[j];
						break;
					}
				}

				// Reached only when every pool entry equals the chosen key, and the later
				// positions are then left as they were.
				if (newKey == -1) {
					return;
				}

				for (int j = 0; j < size; ++j) {
					if (keys[j] == order[i]) {
						keys[j] = newKey;
					}
				}
			} else {
				order[i] = i;
			}
		}
	}

	public final String generateSalt() {
		SecureRandom random = new SecureRandom();
		random.nextBytes(this.salt);
		shuffleOrder();
		computeOffset();
		return MStrUtil.hexEncode(this.salt);
	}

	@Override
	public final void restoreSalt(String s) throws Exception {
		byte[] arr = MStrUtil.hexDecode(s);
		System.arraycopy(arr, 0, this.salt, 0, this.salt.length);
		shuffleOrder();
		computeOffset();
	}

	private void computeOffset() {
		try {
			int val = 0;
			for (int i = 0; i < this.salt.length; i++) {
				val += this.salt[i];
			}
			// The six signed bytes are summed, taken modulo 4 and made non-negative: a sum of -6
			// gives -2, which becomes 2.
			this.offset = val % 4;
		} catch (Exception e) {
			this.offset = 0;
		}
		if (this.offset < 0)
			this.offset = (-this.offset);
	}

	/**
	 * Indices out of range return null instead of throwing.
	 */
	public final String getDigest(int i, int j) {
		if ((i < 0) || (i >= this.digests.length) || (j < 0)
				|| (j >= this.digests[i].length)) {
			return null;
		}
		return this.digests[i][j];
	}

	@Override
	public final void computeDigests() {
		String saltStr = MStrUtil.hexEncode(this.salt);
		MessageDigest md = null;
		try {
			// If the algorithm is unavailable, the digests stay null and decodeText matches
			// nothing.
			md = MessageDigest.getInstance("SHA");
		} catch (NoSuchAlgorithmException e) {
			return;
		}

		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < this.symbols[i].length; j++) {
				md.update(("" + this.symbols[i][j] + saltStr).getBytes());
				byte[] digest = md.digest();
				md.reset();
				this.digests[i][j] = MStrUtil.hexEncode(digest);
			}
		}
	}

	@Override
	public final String decodeText(String cipherText) {
		String result = "";

		// Reads fixed 40-character blocks. A length that is not a multiple of 40 makes substring
		// throw, and a block that matches no digest is skipped.
		for (int i = 0; i < cipherText.length(); i += 40) {
			String temp = cipherText.substring(i, i + 40);

			boolean match = false;
			int j = 0;
			int k = 0;
			for (j = 0; j < 10; j++) {
				for (k = 0; k < this.symbols[j].length; k++) {
					if (temp.equals(this.digests[j][k])) {
						match = true;
						 break;
					}
				}
				if (match) {
					break;
				}
			}
			if (match) {
				result = result + this.symbols[j][k];
			}
		}
		return result;
	}

	public final String buildToken() {
		StringBuilder temp = new StringBuilder();
		try {
			byte[] noise = new byte[12];
			SecureRandom random = new SecureRandom();
			random.nextBytes(noise);
			temp.append(MStrUtil.hexEncode(noise));
			for (int i = 0; i < 10; i++) {
				// Each row is rotated by one noise byte: a row length of 4 and a byte of 10 give
				// k=2, which emits digests 2,3,0,1. Row 0 shifts one place further, giving
				// 3,0,1,2.
				int k = Math.abs((int) noise[i] & 0xFF) % this.digests[i].length;
				for (int j = 0; j < this.symbols[i].length; j++) {
					int l = (j + k) % this.digests[i].length;
					if(i == 0){
						l = (j + k + 1) % this.digests[i].length;
						}
					temp.append(this.digests[i][l]);
				}
			}
		} catch (Exception e) {
		}
		return temp.toString();
	}
}
