<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="com.teltara.solution.secukeypad.pcweb.SecuKeypadDecoder, com.teltara.solution.secukeypad.pcweb.SecuKeypadException" %>
<%!
	static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static String decoded(HttpServletRequest request, int type) {
		try {
			return "<span class=\"value\">" + escape(SecuKeypadDecoder.decode(request, type)) + "</span>";
		} catch (SecuKeypadException e) {
			return "<span class=\"error\">" + escape(e.getErrCode()) + ": " + escape(e.getErrMsg()) + "</span>";
		}
	}
%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>PC-web keypad: decoded</title></head>
<body>
<h1>What the PC-web keypads sent</h1>
<p id="pin">PIN (number keypad): <%= decoded(request, 11) %></p>
<p id="word">Word (alphabet keypad): <%= decoded(request, 1) %></p>
<p><a href="pcweb.jsp">Again</a></p>
</body></html>
