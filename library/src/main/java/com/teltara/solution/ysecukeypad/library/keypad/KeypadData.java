package com.teltara.solution.ysecukeypad.library.keypad;

/**
 * The qwerty keypad's hash parts: the seed and the 24-character key chunks.
 */
class KeypadData {
	String seed;
	String encryptedKeys;
}
