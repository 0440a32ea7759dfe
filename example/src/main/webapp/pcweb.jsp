<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="java.util.HashMap, com.teltara.solution.secukeypad.pcweb.SecuKeypadEncoder" %>
<%@ taglib prefix="kpd" uri="urn:secukeypad:pcweb" %>
<%
	SecuKeypadEncoder enc = new SecuKeypadEncoder(request, response, application);
	enc.addSecuKeypad(11);
	enc.setInputForm(11, new String[] {"pin"});
	enc.setInputUseYN(11, "USEYN_TYPE_CHECKBOX", "useNumberKpd");
	enc.addSecuKeypad(1);
	enc.setInputForm(1, new String[] {"word"});
	enc.setInputUseYN(1, "USEYN_TYPE_CHECKBOX", "useAlphabetKpd");
	enc.init(new HashMap());
%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>PC-web keypad</title>
<script src="/webjars/jquery/3.7.1/jquery.min.js"></script>
</head>
<body>
<h1>PC-web keypad</h1>
<form name="kpdForm" method="post" action="pcweb-result.jsp">
	<p>PIN (number keypad): <input type="text" name="pin"/>
		<label><input type="checkbox" name="useNumberKpd" value="Y"/> use the keypad</label></p>
	<p>Word (alphabet keypad): <input type="text" name="word"/>
		<label><input type="checkbox" name="useAlphabetKpd" value="Y"/> use the keypad</label></p>
	<kpd:hidden tagParam="<%= enc %>"/>
	<p><input type="submit" value="Submit"/></p>
</form>
<kpd:script tagParam="<%= enc %>"/>
<%-- each keypad is absolute, at left -20px and down to top 100px + its height, within this box --%>
<div style="position: relative; margin-left: 20px; height: 350px;">
<kpd:map tagParam="<%= enc %>"/>
</div>
</body></html>
