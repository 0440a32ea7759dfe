package com.teltara.solution.ysecukeypad.library.keypad;

/**
 * The number pads' hash parts: the keypad type, the seed and the 24-character key chunks.
 */
class YSecuKeypadHash {
	int type;
	String seed;
	String encryptedKeys;
}
