package com.teltara.solution.secukeypad.pcweb;

import com.teltara.solution.secukeypad.pcweb.crypto.CipherBase;
import com.teltara.solution.secukeypad.pcweb.crypto.GridCipher;
import com.teltara.solution.secukeypad.pcweb.crypto.LinearCipher;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SecuKeypadDecoder extends SecuKeypadConstant
{

	/**
	 * 보안키패드 유형을 검증한다.
	 * 
	 * @param secuKpdType 보안키패드 유형
	 * @return boolean
	 * @throws SecuKeypadException
	 */
	private static boolean validateType(int secuKpdType) throws SecuKeypadException
	{
		boolean result = false;

		for (int t : SECU_KEYPAD_TYPES)
		{
			if (t == secuKpdType)
			{
				result = true;
				break;
			}
		}
		if (!result)
		{
			throw new SecuKeypadException("UNDEFINED_SECU_KEYPAD_TYPE", "해당 키패드는 사용할 수 없는 키패드입니다.");
		}
		return result;
	}

	/**
	 * 저장된 가상키패드 네임스페이스값을 반환한다.
	 * 
	 * @param session
	 * @param secuKpdType 보안키패드 유형
	 * @return 네임스페이스키
	 * @throws SecuKeypadException
	 */
	@SuppressWarnings("unchecked")
	private static String getNamespaceKey(HttpSession session, int secuKpdType) throws SecuKeypadException
	{
		// 세션데이터를 가져온다.
		Map<String, String> map = (Map<String, String>) session.getAttribute("YHDATABASE_YSECUKEYPAD");
		String result = null;
		if (map != null)
		{
			// 가상키패드에 대한 네임스페이스값을 가져온다.
			result = (String) map.get("SECU_KEYPAD_NMSP_ATR_" + secuKpdType);
			if (result == null || "".equals(result))
			{
				throw new SecuKeypadException("NOT_FOUND_NAMESPACE_KEY", "가상키패드를 찾을 수 없습니다. 정상적인 경로로 접근하였는지 확인하십시오.");
			}
		}
		else
		{
			throw new SecuKeypadException("NOT_FOUND_NAMESPACE_KEY", "가상키패드를 찾을 수 없습니다. 정상적인 경로로 접근하였는지 확인하십시오.");
		}
		return result;
	}

	private static String decryptValue(int secuKpdType, String key, String value) throws SecuKeypadException
	{
		CipherBase cipherBase;
		try
		{
			// 유형 11, 12는 LinearCipher를 사용한다.
			if (secuKpdType == 11 || secuKpdType == 12)
			{
				cipherBase = new LinearCipher();
			}
			else
			{
				cipherBase = new GridCipher();
			}
			cipherBase.setSeed(key);
			cipherBase.buildTable();

			return cipherBase.decode(value);
		}
		catch (Exception e)
		{
			// 복호화를 할수 없습니다.
			throw new SecuKeypadException("DECODE_EXCEPTION", "복호화를 할 수 없습니다. 세션이 종료가 되었거나 입력값이 잘못되었습니다.");
		}
	}

	/**
	 * 가상키패드의 값을 복호화하여 반환한다.
	 * 
	 * @param request 서블릿 요청 객체
	 * @param secuKpdType 보안키패드 유형
	 * @return 복호화한 값
	 * @throws SecuKeypadException
	 */
	public static String decode(HttpServletRequest request, int secuKpdType) throws SecuKeypadException
	{
		return decode(request, secuKpdType, null);
	}

	/**
	 * 가상키패드의 값을 복호화하여 반환한다.
	 * 
	 * @param request 서블릿 요청 객체
	 * @param secuKpdType 보안키패드 유형
	 * @param hashValue 복호화를 할 Hash값을 임의로 입력한다. (NULL일 경우 요청 파라미터의 값이 사용됨)
	 * @return 복호화한 값
	 * @throws SecuKeypadException
	 */
	@SuppressWarnings("unchecked")
	public static String decode(HttpServletRequest request, int secuKpdType, String hashValue) throws SecuKeypadException
	{
		String result = null;
		Map<String, String> map = null;
		String sessionKey = null;
		String namespaceKey = null;

		// 보안키패드 유형을 검증한다.
		validateType(secuKpdType);

		HttpSession session = request.getSession(true);

		// 저장된 가상키패드 네임스페이스값을 가져온다.
		map = (Map<String, String>) session.getAttribute("YHDATABASE_YSECUKEYPAD");
		if (map != null)
		{
			// 세션키의 SEED값을 가져온다.
			sessionKey = (String) map.get("SECU_KEYPAD_ATR_" + secuKpdType);
			if (sessionKey == null || "".equals(sessionKey))
			{
				throw new SecuKeypadException("NOT_FOUND_SESSION_KEY", "세션키를 찾을 수 없습니다. 세션사용이 가능한지 확인하십시오.");
			}
		}
		else
		{
			throw new SecuKeypadException("NOT_FOUND_SESSION_KEY", "세션키를 찾을 수 없습니다. 세션사용이 가능한지 확인하십시오.");
		}

		// 네임스페이스키를 가져온다.
		namespaceKey = getNamespaceKey(session, secuKpdType);

		// Hash값이 없으면 요청 파라미터에서 가져오거나, 키패드 미사용 시 입력값을 그대로 반환한다.
		if (hashValue == null || "".equals(hashValue))
		{
			String useYn = request.getParameter("_SECU_KEYPAD_USEYN_" + namespaceKey);
			String flgUseYn = null;
			if ((useYn != null && !"".equals(useYn)))
			{
				flgUseYn = request.getParameter(useYn);
			}
			if (flgUseYn != null && !"".equals(flgUseYn) && "Y".equals(flgUseYn))
			{
				hashValue = request.getParameter("_SECU_KEYPAD_HASH_" + namespaceKey);
			}
			else
			{
				String inputName = request.getParameter("_SECU_KEYPAD_INPUT_" + namespaceKey);
				if (inputName != null && !"".equals(inputName))
				{
					result = request.getParameter(inputName);
				}
				return result;
			}
		}

		return decryptValue(secuKpdType, sessionKey, hashValue);
	}

	/**
	 * 가상키패드의 입력폼인 INPUT Type의 name값을 반환한다.
	 * 
	 * @param request 서블릿 요청 객체
	 * @param secuKpdType 보안키패드 유형
	 * @return 히든필드name값
	 * @throws SecuKeypadException
	 */
	public static String getInputName(HttpServletRequest request, int secuKpdType) throws SecuKeypadException
	{
		HttpSession session = request.getSession(true);
		String result = null;
		String HashKey = null;

		// 보안키패드 유형을 검증한다.
		validateType(secuKpdType);

		// 네임스페이스키를 가져온다.
		HashKey = getNamespaceKey(session, secuKpdType);
		result = request.getParameter("_SECU_KEYPAD_INPUT_" + HashKey);

		return result;
	}

	public static boolean isUseYn(HttpServletRequest request, int secuKpdType) throws SecuKeypadException
	{
		return isUseYn(request, secuKpdType, null);
	}

	public static boolean isUseYn(HttpServletRequest request, int secuKpdType, String strHashValue) throws SecuKeypadException
	{
		HttpSession session = request.getSession(true);
		boolean result = false;
		String namespaceKey = null;

		// 보안키패드 유형을 검증한다.
		validateType(secuKpdType);

		if (strHashValue == null || "".equals(strHashValue))
		{
			// 네임스페이스키를 가져온다.
			namespaceKey = getNamespaceKey(session, secuKpdType);

			String useYNInputName = request.getParameter("_SECU_KEYPAD_USEYN_" + namespaceKey);
			String flgUseYN = null;
			if ((useYNInputName != null && !"".equals(useYNInputName)))
			{
				flgUseYN = request.getParameter(useYNInputName);
			}
			if (flgUseYN != null && !"".equals(flgUseYN) && "Y".equals(flgUseYN))
			{
				result = true;
			}
		}
		else
		{
			result = true;
		}

		return result;
	}

	/**
	 * 가상키패드 입력폼에 입력된 값을 그대로 반환한다.
	 * 
	 * @param request 서블릿 요청 객체
	 * @param secuKpdType 보안키패드 유형
	 * @return 입력값
	 * @throws SecuKeypadException
	 */
	public static String getInputValue(HttpServletRequest request, int secuKpdType) throws SecuKeypadException
	{
		String result = null;

		// 보안키패드 유형을 검증한다.
		validateType(secuKpdType);

		HttpSession session = request.getSession(true);
		// 네임스페이스키를 가져온다.
		String namespaceKey = getNamespaceKey(session, secuKpdType);

		String inputName = request.getParameter("_SECU_KEYPAD_INPUT_" + namespaceKey);
		if (inputName != null && !"".equals(inputName))
		{
			result = request.getParameter(inputName);
		}

		return result;
	}

	/**
	 * 가상키패드를 통해 입력한 Hash값을 반환한다.
	 * 
	 * @param request 서블릿 요청 객체
	 * @param secuKpdType 보안키패드 유형
	 * @return 입력한 HashKey값을 반환
	 * @throws SecuKeypadException
	 */
	public static String getHashValue(HttpServletRequest request, int secuKpdType) throws SecuKeypadException
	{
		String result = null;

		// 보안키패드 유형을 검증한다.
		validateType(secuKpdType);

		HttpSession session = request.getSession(true);
		// 네임스페이스키를 가져온다.
		String HashKey = getNamespaceKey(session, secuKpdType);

		result = request.getParameter("_SECU_KEYPAD_HASH_" + HashKey);
		return result;
	}

	/**
	 * 가상키패드에서 사용된 SessionKey를 삭제한다.
	 * 
	 * @param request 서블릿 요청 객체
	 */
	public static void dispose(HttpServletRequest request)
	{
		HttpSession session = request.getSession(true);

		session.removeAttribute("YHDATABASE_YSECUKEYPAD");
	}
}
