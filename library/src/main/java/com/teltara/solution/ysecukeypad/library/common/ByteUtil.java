/*
 * Static byte helpers: hex formatting and parsing, big-endian int packing, zero padding,
 * comparison, XOR checksums, reading NUL-terminated strings, and a nibble-table substitution. The
 * substitution mixes a byte with a key byte and splits the result into its low and high four bits.
 * Each half is looked up in one of the two sixteen-entry tables, and the two entries are XORed.
 * The chained form repeats this once per key byte, feeding each output into the next round. The
 * class holds no state beyond the two constant tables, so calls need no order.
 */
package com.teltara.solution.ysecukeypad.library.common;

public final class ByteUtil {

	/*
	 * Substitution tables, indexed by the low and the high nibble of a byte
	 */
	public final static byte lowNibbleTable[] = { (byte) (0x00), (byte) (0x5E), (byte) (0xBC), (byte) (0xE2),
									(byte) (0x61), (byte) (0x3F), (byte) (0xDD), (byte) (0x83),
									(byte) (0xC2), (byte) (0x9C), (byte) (0x7E), (byte) (0x20),
									(byte) (0xA3), (byte) (0xFD), (byte) (0x1F), (byte) (0x41) };

	public final static byte highNibbleTable[] = { (byte) (0x00), (byte) (0x9D), (byte) (0x23), (byte) (0xBE),
									(byte) (0x46), (byte) (0xDB), (byte) (0x65), (byte) (0xF8),
									(byte) (0x8C), (byte) (0x11), (byte) (0xAF), (byte) (0x32),
									(byte) (0xCA), (byte) (0x57), (byte) (0xE9), (byte) (0x74) };
		
	/**
	 * Single-digit results are padded, so every byte gives exactly two uppercase characters; e.g.
	 * 0x0A becomes "0A".
	 */
	private static String byteToUpperHex(byte b) {
		
		String s = Integer.toHexString(b & 0xFF).toUpperCase( );
		if ( s.length() == 1 ) {
			s = "0" + s;
		}
		return s;

	}

	/**
	 * Output is lowercase with no separator; e.g. {0x0A, (byte)0xFF} gives "0aff". Null and empty
	 * input both yield "00", the same as a single zero byte.
	 */
	public static String toHexString(byte[] byteArray) {
		
		if ( byteArray == null || byteArray.length == 0 ) {
			
	        return "00";
	    }
		
	    final StringBuffer sb = new StringBuffer();
		for (int i = 0; i < byteArray.length; i++) {
			String s = Integer.toHexString( byteArray[i] & 0xFF ).toLowerCase();
			if (s.length() == 1) {
				sb.append('0');
			}
			sb.append(s);
		}
		return sb.toString();
		
	}

	/**
	 * A separator follows every byte, the last one included: {0x01, 0x02} with "-" gives "01-02-".
	 */
	private static String toHexStringWithSeparator(byte[] byteArray, String separator) {
		
	    if (byteArray == null || byteArray.length == 0) {
	    	
	        return "00";
	    }
	    
	    final StringBuffer sb = new StringBuffer();
	    for (int i = 0; i < byteArray.length; i++) {
	        String s = Integer.toHexString(byteArray[i] & 0xFF).toUpperCase();
	        if (s.length() == 1) {
	            sb.append('0');
	        }
	        sb.append(s);
	        sb.append(separator);
	    }
	    return sb.toString();
	    
	}

	/**
	 * Only the first length bytes are formatted; an array shorter than length yields "00" instead.
	 */
	private static String toSpacedHexString(byte[] byteArray, int length) {
		
	    if (byteArray == null || byteArray.length < length ) {
	    	
	        return "00";
	    }
	    
	    final StringBuffer tempStringBuffer = new StringBuffer();
	    for (int i = 0; i < length; i++) {
	    	
	        final String s = Integer.toHexString( byteArray[i] & 0xFF ).toUpperCase();
	        
	        if ( s.length() == 1 ) {
	        	
	            tempStringBuffer.append('0');
	        }
	        tempStringBuffer.append(s);
	        tempStringBuffer.append(" ");
	    }
	    return tempStringBuffer.toString();
	}

	private static boolean bytesEqual(byte[] b1, byte[] b2) {
		
		if (b1.length != b2.length) {
			
			return false;
		}
		
		for (int i = 0; i < b1.length; i++) {
			
			if (b1[i] != b2[i]) {
				
				return false;
			}
		}
		return true;
	}

	/**
	 * Bytes are read big-endian: {0x01, 0x02} gives 0x0102 = 258. With more than four bytes, the
	 * earlier bytes shift out of the int.
	 */
	private static int bytesToInt(byte[] b) {
		
		int out = 0;
		for (int i = 0; i < b.length; i++) {
			
			out = (out << 8) | (b[i] & 0xFF);
		}
		return out;
	}

	/**
	 * The result holds b followed by zeros up to n; if b is longer than n, arraycopy throws.
	 */
	private static byte[] padBytes(byte[] b, int n) {
		
		byte[] out = new byte[n];
		System.arraycopy(b, 0, out, 0, b.length);
		if (b.length < n) {
			byte[] p = new byte[n - b.length];
			for (int i = 0; i < p.length; i++) {
				p[i] = (byte) 0;
			}
			System.arraycopy(p, 0, out, b.length, p.length);
		}
		return out;
	}

	private static int toUnsignedInt(byte b) {
		
		return b & 0xFF;
	}

	/*
	 * Substitution Table Lookup
	 */
	private static byte substituteByte(byte b, byte key) {
		
		b = (byte) ((b ^ key) & 0xFF);
		// Byte shifts sign-extend, so the mask keeps exactly four bits; e.g. b=0x35 with key=0x10
		// gives 0x25, which looks up lowNibbleTable[5] ^ highNibbleTable[2].
		return (byte) (lowNibbleTable[b & 0xF] ^ highNibbleTable[(b >> 4) & 0xF]);
		
	}

	/*
	 * Perform substitution once for each of the first chainCount key bytes
	 */
	private static byte substituteChain(byte input, byte[] chainKey,
			int chainCount) {
		int pos;
		for (pos = 0; pos < chainCount; pos++) {
			// Each round works on the previous round's output, so the order of the key bytes
			// changes the result; a chainCount of 0 returns input unchanged.
			input = (byte) ((input ^ chainKey[pos]) & 0xFF);
			input = (byte) (lowNibbleTable[input & 0xF] ^ highNibbleTable[(input >> 4) & 0xF]);
		}
		return (input);
	}

	private static byte[] hexToBytes(String hexString) {
		
		// Odd length returns null; a non-hex pair makes parseInt throw NumberFormatException; both
		// letter cases are accepted.
		if (hexString.length() % 2 != 0) {
			return null;
		}

		byte[] byteArrayForHexString = new byte[hexString.length() / 2];
		
		String tempStrHex = "";
		
		for (int i = 0; i < hexString.length(); i += 2) {
			tempStrHex = hexString.substring(i, i + 2);
			byteArrayForHexString[i == 0 ? 0 : i / 2] = (byte) (Integer.parseInt(tempStrHex, 16) & 0xFF);
		}
		
		return byteArrayForHexString;
	}
	
	/*
	 * Convert int to byte[] with 32bit length
	 */
	private static byte[] intToBytes(int value) {
		
        return new byte[] {
            (byte)(value >>> 24),
            (byte)(value >>> 16),
            (byte)(value >>> 8),
            (byte)value};		
	}
	
	private static byte[] intToBytesOfLength(int value, int length) {
		byte[] arr = null;
		if(length > 4 || length < 0) {
			return arr;
		}
		// Example: value 0x1234 with length 2 builds {00,00,12,34} and copies from index 2, giving
		// {0x12,0x34}.
		if(value > Math.pow(256, length)) {
			return arr;
		}
		arr = new byte[] {
				(byte)(value >>> 24),
	            (byte)(value >>> 16),
	            (byte)(value >>> 8),
	            (byte)value};
		
		byte[] result = new byte[length];
		System.arraycopy(arr, 4 - length, result, 0, length);
		
		return result;
	}
	
	/**
	 * Only bytes 1 through length-2 are XORed, so the first and last are left out; arrays shorter
	 * than three bytes give 0.
	 */
	private static byte computeXorChecksum(byte[] bytes) {
		byte checksum = 0;
		for(int i = 1; i < bytes.length - 1; i++) {
			checksum ^= bytes[i];
		}
		return checksum;
	}
	
	/**
	 * Scanning stops at the first zero byte or at the end, and the bytes before it are decoded
	 * with the platform default charset.
	 */
	private static String bytesToCString(byte[] b) {
		int i = 0;
		while(i < b.length && b[i] != 0) {
			i++;
		}
		
		return new String(b, 0, i);
	}

}
