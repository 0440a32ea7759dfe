<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="java.util.HashMap, com.teltara.solution.secukeypad.mweb.MSecuKeypadEncoder" %>
<%@ taglib prefix="mkpd" uri="urn:secukeypad:mweb" %>
<%
	MSecuKeypadEncoder enc = new MSecuKeypadEncoder(request, response, application);
	enc.addSecuKeypad(11);
	enc.setInputForm(11, new String[] {"pin"});
	enc.setInputUseYN(11, "M_USEYN_TYPE_CHECKBOX", "useNumberKpd");
	enc.addSecuKeypad(1);
	enc.setInputForm(1, new String[] {"word"});
	enc.setInputUseYN(1, "M_USEYN_TYPE_CHECKBOX", "useAlphabetKpd");
	enc.init(new HashMap());
%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Mobile-web keypad</title>
<script src="/webjars/jquery/3.7.1/jquery.min.js"></script>
</head>
<body>
<h1>Mobile-web keypad</h1>
<form name="kpdForm" method="post" action="mweb-result.jsp">
	<p>PIN (number keypad): <input type="text" name="pin"/>
		<label><input type="checkbox" name="useNumberKpd" value="Y"/> use the keypad</label></p>
	<p>Word (alphabet keypad): <input type="text" name="word"/>
		<label><input type="checkbox" name="useAlphabetKpd" value="Y"/> use the keypad</label></p>
	<mkpd:hidden tagParam="<%= enc %>"/>
	<p><input type="submit" value="Submit"/></p>
</form>
<mkpd:script tagParam="<%= enc %>"/>
<%-- each keypad sits at left -20px of its place --%>
<div style="padding-left: 20px;">
<mkpd:map tagParam="<%= enc %>"/>
</div>
</body></html>
