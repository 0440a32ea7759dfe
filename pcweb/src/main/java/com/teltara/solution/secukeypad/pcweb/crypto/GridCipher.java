package com.teltara.solution.secukeypad.pcweb.crypto;

import com.teltara.solution.secukeypad.mweb.commonUtil.MStrUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * 키값을 가지고 복호화를 하는 클래스
 * 
 */
public final class GridCipher extends CipherBase
{
	public static final String[][] labels = com.teltara.solution.secukeypad.mweb.codec.KeypadCodec.grid;

	// 암호화에 쓰이는 SEED값 (초기화)
	private byte[] seed = new byte[6];

	// 자릿수를 임의로 설정하기 위한 배열 (초기화)
	private int[] indexOrder = new int[10];

	// 암호화된 토큰값을 받는 저장 공간 (초기화)
	private String[][] table = new String[10][];

	// seed로부터 구한 오프셋 (0~3)
	private int offset = 0;

	public GridCipher()
	{
		for (int i = 0; i < 10; i++)
		{
			this.table[i] = new String[GridCipher.symbolGrid[i].length];
		}
	}

	private void shuffleIndex()
	{
		// 0, 5, 7, 8, 9번 인덱스의 순서를 seed로 정하기 위한 작업
		int[] remainIndex = new int[] { 0, 5, 7, 8, 9 };

		for (int i = 0; i < 10; i++)
		{
			if (i > 0 && i <= 6 && i != 5)
			{
				// 1~6번(5번 제외)은 기본배열 값을 유지한다.
				this.indexOrder[i] = i;
			}
			else
			{
				int lastIndex = -1;

				// seed 바이트를 mod 5를 하여 0~4까지 나머지 값을 구한다.
				int r = this.seed[i % 6] % 5;

				// 음수인 경우 양수로 변형해 준다.
				if (r < 0)
				{
					r = -r;
				}

				// 임의의 인덱스를 구해 자릿수 순서를 만든다.
				this.indexOrder[i] = remainIndex[r];

				for (int j = 0; j < 5; j++)
				{
					// 선택된 값과 다른 첫 번째 값을 찾는다.
					if (this.indexOrder[i] != remainIndex[j])
					{
						lastIndex = remainIndex[j];
						break;
					}
				}

				// 남은 값이 모두 같으면 중단한다.
				if (lastIndex == -1)
				{
					break;
				}

				for (int j = 0; j < 5; j++)
				{
					// 선택된 값을 lastIndex로 바꾼다.
					if (remainIndex[j] == this.indexOrder[i])
					{
						remainIndex[j] = lastIndex;
					}
				}
			}
		}
	}

	public final String generateSeed()
	{
		SecureRandom srand = new SecureRandom();
		byte[] _seed = new byte[6]; // (6 byte = 48 bits)
		srand.nextBytes(_seed);

		this.seed = _seed;
		this.shuffleIndex();
		this.computeOffset();

		return MStrUtil.hexEncode(this.seed);
	}

	@Override
	public final void setSeed(String seed) throws Exception
	{
		byte[] temp = MStrUtil.hexDecode(seed);
		System.arraycopy(temp, 0, this.seed, 0, 6);
		this.shuffleIndex();
		this.computeOffset();
	}

	private void computeOffset()
	{
		try
		{
			int sum = 0;

			for (int i = 0; i < this.seed.length; i++)
			{
				sum += this.seed[i];
			}

			this.offset = sum % 4;
		}
		catch (Exception e)
		{
			this.offset = 0;
		}

		if (this.offset < 0)
		{
			this.offset = -this.offset;
		}
	}

	/**
	 * @param placement to get
	 * @param index to get
	 * @return string value in table by placement and index
	 */
	public final String getEntry(int placement, int index)
	{
		if (placement < 0 || placement >= this.table.length || index < 0 || index >= this.table[placement].length)
		{
			return null;
		}
		return this.table[placement][index];
	}

	@Override
	public final void buildTable()
	{
		String sSeed = MStrUtil.hexEncode(this.seed);

		for (int i = 0; i < 10; i++)
		{
			for (int j = 0; j < GridCipher.symbolGrid[i].length; j++)
			{
				MessageDigest sha256;
				try
				{
					sha256 = MessageDigest.getInstance("SHA-256");
				}
				catch (NoSuchAlgorithmException e)
				{
					return;
				}

				String message;

				message = GridCipher.symbolGrid[i][j] + sSeed;

				sha256.update(message.getBytes());
				byte[] digest = sha256.digest();
				sha256.reset();

				this.table[i][j] = MStrUtil.hexEncode(digest);
			}
		}
	}

	@Override
	public final String decode(String cipher)
	{
		String token;
		String value = "";
		int i, j = 0, k;
		boolean isFound;

		for (k = 0; k < cipher.length(); k += 64)
		{
			token = cipher.substring(k, k + 64);
			isFound = false;
			for (i = 0; i < 10; i++)
			{
				for (j = 0; j < GridCipher.symbolGrid[i].length; j++)
				{
					if (token.equals(this.table[i][j]))
					{
						isFound = true;
						break;
					}
				}
				if (isFound)
				{
					break;
				}
			}

			// 위치값을 구한 다음 값을 추출한다.
			if (isFound)
			{
				value += GridCipher.symbolGrid[i][j];
			}
		}

		return value;
	}

	public final String generateMask()
	{

		StringBuilder mask = new StringBuilder();
		try
		{
			byte[] rand = new byte[12];
			SecureRandom srnd = new SecureRandom();

			srnd.nextBytes(rand);

			mask.append(MStrUtil.hexEncode(rand));

			for (int i = 0; i < 10; i++)
			{
				int offset = Math.abs(rand[i] & 255) % this.table[i].length;

				for (int j = 0; j < GridCipher.symbolGrid[i].length; j++)
				{
					int index = (j + offset) % this.table[i].length;

					if (i == 0)
					{
						index = (j + offset + 1) % this.table[i].length;
					}

					mask.append(this.table[i][index]);
				}
			}
		}
		catch (Exception e)
		{
		}

		return mask.toString();
	}
}
