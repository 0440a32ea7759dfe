/*
 * Single-list counterpart of the grid codec: each list symbol is hashed with a six-byte salt, and
 * a submitted digest string is mapped back to symbols. As in the grid codec, the salt must be
 * restored or generated before computeDigests. buildToken emits encoded noise followed by all the
 * digests in one rotated sequence.
 */
package com.teltara.solution.secukeypad.mweb.codec;

import com.teltara.solution.secukeypad.mweb.commonUtil.MStrUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class ListCodec extends KeypadCodec {

	private byte[] salt = new byte[6];
	private int[] order = new int[10];
	private String[] digests = new String[listSymbols.length];
	private int offset = 0;

	public ListCodec() {
		super();
		this.digests = new String[this.listSymbols.length];
	}

	/**
	 * Uses the same draw as the grid codec: positions 0, 5, 7, 8 and 9 take pool values chosen by
	 * salt bytes, and each pick is replaced in the pool by the first different entry.
	 */
	private void shuffleOrder() {
		int[] keys = {0, 5, 7, 8, 9};
		final int size = keys.length;

		for (int i = 0; i < 10; i++) {
			if (i <= 0 || i > 6 || i == 5) {
				// pick a key from the salt, then replace it in the pool with another key
				int key = salt[i % salt.length] % size;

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
		// Only the first six decoded bytes are kept, and fewer than six makes arraycopy throw,
		// which the decoder reports as a decode error.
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
			this.offset = val % 4;
		} catch (Exception e) {
			this.offset = 0;
		}
		if (this.offset < 0)
			this.offset = (-this.offset);
	}

	public final String getDigest(int i) {
		if ((i < 0) || (i >= this.digests.length)) {
			return null;
		}
		return this.digests[i];
	}

	@Override
	public final void computeDigests() {
		String saltStr = MStrUtil.hexEncode(this.salt);
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("SHA");
		} catch (NoSuchAlgorithmException e) {
			return;
		}

		for (int i = 0; i < this.listSymbols.length; i++) {
			// Each digest hashes the symbol text followed by the encoded salt, so the same symbol
			// gives a different digest for each salt.
			md.update(("" + this.listSymbols[i] + saltStr).getBytes());
			byte[] digest = md.digest();
			md.reset();
			this.digests[i] = MStrUtil.hexEncode(digest);
		}
	}

	@Override
	public final String decodeText(String cipherText) {
		String result = "";

		// Uses the same 40-character block scan as the grid codec. Unmatched blocks add nothing,
		// so an empty or fully unmatched input yields an empty string.
		for (int i = 0; i < cipherText.length(); i += 40) {
			String temp = cipherText.substring(i, i + 40);

			boolean match = false;
			int j = 0;
			for (j = 0; j < this.listSymbols.length; j++) {
				if (temp.equals(this.digests[j])) {
					match = true;
					break;
				}
			}
			if (match) {
				result = result + this.listSymbols[j];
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
			String noise_str = MStrUtil.hexEncode(noise);
			// One rotation covers the whole list: with 12 digests and noise[0]=5, k is 5, so
			// output starts at index 6 and wraps around to end at index 5.
			int k = Math.abs((int) noise[0] & 0xFF) % this.digests.length;
			temp.append(noise_str);
			for (int i = 0; i < this.digests.length; i++) {
				int j = (i + k + 1) % this.digests.length;
				temp.append(this.digests[j]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp.toString();
	}
}
