/*
 * A hostname verifier that hands every check to the platform's default verifier, so a certificate
 * must name the host that the connection asked for.
 */
package com.teltara.solution.ysecukeypad.library.common;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AllowAllHostnameVerifier implements HostnameVerifier  {

	@Override
	public final boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}

}
