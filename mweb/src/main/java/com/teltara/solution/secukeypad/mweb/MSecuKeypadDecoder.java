/*
 * Recovers a value typed on a secure keypad from an HTTP request, using per-type keys stored
 * earlier in the session map M_YHDATABASE_YSECUKEYPAD. Each public method first validates the
 * keypad type and then finds the type's namespace key. That key is the suffix of the request
 * parameter names that lead to the plain input, the use flag and the hash. decode decrypts the
 * hash with the type's session key through a codec, or returns the plain input when the flag is
 * not Y. dispose drops the whole map, after which every lookup throws.
 */
package com.teltara.solution.secukeypad.mweb;

import com.teltara.solution.secukeypad.mweb.codec.GridCodec;
import com.teltara.solution.secukeypad.mweb.codec.KeypadCodec;
import com.teltara.solution.secukeypad.mweb.codec.ListCodec;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class MSecuKeypadDecoder extends MSecuKeypadConstant {

	/**
	 * Scans SECU_KEYPAD_TYPES in order and either returns true or throws, so callers use it only
	 * as a guard.
	 */
	private static boolean checkKeypadType(int type) throws MSecuKeypadException {

		boolean check = false;
		for (int keypadType : SECU_KEYPAD_TYPES) {
			if (keypadType == type) {
				check = true;
				break;
			}
		}

		if (!check) {
			throw new MSecuKeypadException("UNDEFINED_SECU_KEYPAD_TYPE", "해당 키패드는 사용할 수 없는 키패드입니다.");
		}

		return check;
	}

	/**
	 * A missing map and a missing or empty entry for the type both raise the same
	 * NOT_FOUND_NAMESPACE_KEY error.
	 */
	private static String findNamespaceKey(HttpSession session, int type)
			throws MSecuKeypadException {
		Map keypadMap = (Map) session.getAttribute("M_YHDATABASE_YSECUKEYPAD");
		if (keypadMap == null) {
			throw new MSecuKeypadException("NOT_FOUND_NAMESPACE_KEY",
					"가상키패드를 찾을 수 없습니다. 정상적인 경로로 접근하였는지 확인하십시오.");
		}
		String namespaceKey = (String) keypadMap.get("M_SECU_KEYPAD_NMSP_ATR_" + type);
		if (namespaceKey == null || "".equals(namespaceKey)) {
			throw new MSecuKeypadException("NOT_FOUND_NAMESPACE_KEY",
					"가상키패드를 찾을 수 없습니다. 정상적인 경로로 접근하였는지 확인하십시오.");
		}

		return namespaceKey;

	}

	/**
	 * Types 11 and 12 use the list codec and every other type uses the grid codec. The salt must
	 * be restored before digests are computed, because each digest hashes a symbol with the salt.
	 * Any failure, such as a short key or a null hash, surfaces as DECODE_EXCEPTION.
	 */
	private static String decryptValue(int type, String sessionKey, String strHashValue)
			throws MSecuKeypadException {
	
		String value;
		try {
			KeypadCodec codec;
			if (type != 11 && type != 12) {
				codec = new GridCodec();
			} else {
				codec = new ListCodec();
			}
			codec.restoreSalt(sessionKey);
			codec.computeDigests();
			value = codec.decodeText(strHashValue);

		} catch (Exception e) {
			throw new MSecuKeypadException("DECODE_EXCEPTION",
					"복호화를 할 수 없습니다. 세션이 종료가 되었거나 입력값이 잘못되었습니다.");
		}
		return value;
	}

	public static String decode(HttpServletRequest request, int type) throws MSecuKeypadException {

		return decode(request, type, null);

	}

	public static String decode(HttpServletRequest request, int type, String hashValue)
			throws MSecuKeypadException {

		String value = null;
		checkKeypadType(type);
		String inputName;

		// getSession(true) creates a session if none exists, and a fresh session has no keypad
		// map, so the check below throws.
		HttpSession session = request.getSession(true);

		Map keypadMap = (Map) session.getAttribute("M_YHDATABASE_YSECUKEYPAD");
		if (keypadMap == null) {
			throw new MSecuKeypadException("NOT_FOUND_SESSION_KEY",
					"세션키를 찾을 수 없습니다. 세션사용이 가능한지 확인하십시오.");
		}
		String sessionKey = (String) keypadMap.get("M_SECU_KEYPAD_ATR_" + type);
		if (sessionKey == null || "".equals(sessionKey)) {
			throw new MSecuKeypadException("NOT_FOUND_SESSION_KEY",
					"세션키를 찾을 수 없습니다. 세션사용이 가능한지 확인하십시오.");
		}

		// The session key is checked first, so a missing map is reported here as
		// NOT_FOUND_SESSION_KEY rather than NOT_FOUND_NAMESPACE_KEY.
		String namespaceKey = findNamespaceKey(session, type);

		// A hash supplied by the caller skips every parameter lookup and goes straight to
		// decryption.
		if (hashValue == null || "".equals(hashValue)) {

			String useYN = null;

			// The use flag is reached through a second parameter: this one holds the name of the
			// parameter whose value must be exactly Y.
			String useYNKey = request.getParameter("_M_SECU_KEYPAD_USEYN_" + namespaceKey);
			if (useYNKey != null && !"".equals(useYNKey)) {
				useYN = request.getParameter(useYNKey);
			}

			if (useYN != null && !"".equals(useYN) && "Y".equals(useYN)) {
				// If the flag is Y but this parameter is absent, hashValue stays null and
				// decryption fails with DECODE_EXCEPTION.
				hashValue = request.getParameter("_M_SECU_KEYPAD_HASH_" + namespaceKey);

			} else {

				inputName = request.getParameter("_M_SECU_KEYPAD_INPUT_" + namespaceKey);
				if (inputName != null && !"".equals(inputName)) {
					value = request.getParameter(inputName);
				}

				// Plain input is returned as sent, or null when the input-name parameter is
				// missing or empty.
				return value;
			}

		}
		
		value = decryptValue(type, sessionKey, hashValue);
		return value;
	}

	public static String getInputName(HttpServletRequest request, int type)
			throws MSecuKeypadException {

		HttpSession session = request.getSession(true);

		checkKeypadType(type);

		String namespaceKey = findNamespaceKey(session, type);
		String inputName = request.getParameter("_M_SECU_KEYPAD_INPUT_" + namespaceKey);
		return inputName;
	}

	public static boolean isUseYn(HttpServletRequest request, int type)
			throws MSecuKeypadException {
		return isUseYn(request, type, null);
	}

	public static boolean isUseYn(HttpServletRequest request, int type, String strHashValue)
			throws MSecuKeypadException {

		boolean check = false;
		HttpSession session = request.getSession(true);
		String useYn = null;

		checkKeypadType(type);

		// Any non-empty hash counts as keypad use, without consulting the session or the request
		// parameters.
		if (strHashValue != null && !"".equals(strHashValue)) {
			check = true;
		} else {
			String namespaceKey = findNamespaceKey(session, type);
			String useYNKey = request.getParameter("_M_SECU_KEYPAD_USEYN_" + namespaceKey);

			if (useYNKey != null && !"".equals(useYNKey)) {
				useYn = request.getParameter(useYNKey);
			}
			if (useYn != null && !"".equals(useYn) && "Y".equals(useYn)) {
				check = true;
			}
		}

		return check;
	}

	public static String getInputValue(HttpServletRequest request, int type)
			throws MSecuKeypadException {

		String value = null;
		checkKeypadType(type);

		HttpSession session = request.getSession(true);
		String namespaceKey = findNamespaceKey(session, type);
		String inputName = request.getParameter("_M_SECU_KEYPAD_INPUT_" + namespaceKey);
		if (inputName != null && !"".equals(inputName)) {
			value = request.getParameter(inputName);
		}
		return value;
	}

	public static String getHashValue(HttpServletRequest request, int type)
			throws MSecuKeypadException {
		checkKeypadType(type);
		String value;
		HttpSession session = request.getSession(true);
		String namespaceKey = findNamespaceKey(session, type);
		value = request.getParameter("_M_SECU_KEYPAD_HASH_" + namespaceKey);
		return value;
	}

	/**
	 * Removes the keys for every keypad type at once, not just for one type.
	 */
	public static void dispose(HttpServletRequest request) {
		HttpSession session = request.getSession(true);
		session.removeAttribute("M_YHDATABASE_YSECUKEYPAD");
	}
}
