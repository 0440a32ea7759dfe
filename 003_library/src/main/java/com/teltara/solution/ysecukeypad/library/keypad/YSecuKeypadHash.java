package com.teltara.solution.ysecukeypad.library.keypad;

/**
 * The number pads' hash parts: a the keypad type, b the seed, c the 24-character key chunks.
 */
class YSecuKeypadHash {
	int a;
	String b;
	String c;
}
