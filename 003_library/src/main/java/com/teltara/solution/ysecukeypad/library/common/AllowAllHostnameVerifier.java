/*
 * A hostname verifier whose check returns true for every hostname and session, so it never rejects
 * one.
 */
package com.teltara.solution.ysecukeypad.library.common;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class AllowAllHostnameVerifier implements HostnameVerifier  {

	@Override
	public final boolean verify(String hostname, SSLSession session) {
		return true;
	}

}
