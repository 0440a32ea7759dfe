package com.teltara.solution.secukeypad.mweb;

import static org.junit.Assert.assertTrue;

import com.teltara.solution.secukeypad.mweb.commonUtil.MStrUtil;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.tagext.TagSupport;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

/** A page as a JSP prints it with a keypad's three tags, and the form its browser submits. Shared with pcweb's tests. */
public class TagPage {

	private static final Pattern HEX = Pattern.compile("h2b\\(\"([0-9a-f]+)\"\\)");

	public final String hidden, script, map;
	/** The digest each key puts, by the key's label (the space bar's by " "). */
	public final Map<String, String> digests = new HashMap<>();
	private final String prefix;

	/** Runs the hidden, script and map tags on the encoder, in that order, as a page does. */
	public TagPage(ServletContext context, Object encoder, String prefix, int digestLength,
			TagSupport hiddenTag, TagSupport scriptTag, TagSupport mapTag) throws Exception {
		this.prefix = prefix;
		hidden = run(context, hiddenTag, encoder);
		script = run(context, scriptTag, encoder);
		map = run(context, mapTag, encoder);
		Matcher m = Pattern.compile("put\\('([0-9a-f]{" + digestLength + "})', '.'\\).*?(?:alt|title)=\"(.*?)\"/></a>").matcher(unhex(map));
		while (m.find()) {
			String label = m.group(2).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
			digests.put(label.equals("스페이스바") ? " " : label, m.group(1));
		}
	}

	private static String run(ServletContext context, TagSupport tag, Object encoder) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		MockPageContext pageContext = new MockPageContext(context, new MockHttpServletRequest(context), response);
		tag.setPageContext(pageContext);
		tag.getClass().getMethod("setTagParam", encoder.getClass()).invoke(tag, encoder);
		tag.doStartTag();
		tag.doEndTag();
		pageContext.getOut().flush();
		return response.getContentAsString();
	}

	/** The output with the text that the browser writes from its hex blocks appended. */
	public static String unhex(String out) throws Exception {
		StringBuilder sb = new StringBuilder(out);
		Matcher m = HEX.matcher(out);
		while (m.find()) {
			sb.append(new String(MStrUtil.hexDecode(m.group(1)), StandardCharsets.UTF_8));
		}
		return sb.toString();
	}

	/** The keypad's namespace, from the name of its hash input. */
	public String ns() {
		Matcher m = Pattern.compile("name='" + prefix + "HASH_(\\w+)'").matcher(hidden);
		assertTrue(m.find());
		return m.group(1);
	}

	/** The form the browser submits after the keys of text were pressed: input pin, use-YN checkbox useKpd. */
	public MockHttpServletRequest submit(ServletContext context, HttpSession session, String text, String useKpd) {
		StringBuilder hash = new StringBuilder();
		for (char c : text.toCharArray()) {
			hash.append(digests.get(String.valueOf(c)));
		}
		MockHttpServletRequest form = new MockHttpServletRequest(context, "POST", "/result.jsp");
		form.setSession(session);
		form.addParameter(prefix + "HASH_" + ns(), hash.toString());
		form.addParameter(prefix + "USEYN_" + ns(), "useKpd");
		form.addParameter(prefix + "INPUT_" + ns(), "pin");
		form.addParameter("useKpd", useKpd);
		form.addParameter("pin", "plain");
		return form;
	}
}
