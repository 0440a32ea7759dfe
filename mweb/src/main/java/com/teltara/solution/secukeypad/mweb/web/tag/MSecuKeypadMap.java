/*
 * Emits an empty div whose id comes from the encoder namespace, then an inline script that fills
 * that div with the encoder's map markup. The markup is passed as a string argument after its
 * UTF-8 bytes go through MStrUtil.hexEncode. The output is built in doStartTag and printed in
 * doEndTag.
 */
package com.teltara.solution.secukeypad.mweb.web.tag;

import com.teltara.solution.secukeypad.mweb.MSecuKeypadEncoder;
import com.teltara.solution.secukeypad.mweb.commonUtil.MStrUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class MSecuKeypadMap extends TagSupport {
	private static final long serialVersionUID = -3725086812644648965L;

	private MSecuKeypadEncoder encoder = null;
	private StringBuffer output = null;
	
	public MSecuKeypadMap() {
	}
	
	public void setTagParam(MSecuKeypadEncoder ske) {
		this.encoder = ske;
	}
	
	@Override
	public int doStartTag() throws JspException {
		try {
			output  = new StringBuffer();			
			String mapHex = MStrUtil.hexEncode(encoder.getMapString().getBytes("UTF-8"));
			
			output.append("<div id=\"div" + encoder.getNsEncoder() + "map\"></div>\n");
			output.append("<script language=\"javascript\" type=\"text/javascript\">\n");
			output.append("<!--\n");

			// This must use the same id as the div above. The script follows that div in the
			// output, so the element already exists when the script runs, and the if guard skips
			// the write if it is absent.
			output.append("var elem = document.getElementById(\"div" + encoder.getNsEncoder() + "map\");\n");
			output.append("if(elem) { elem.innerHTML = u8d(h2b(\"" + mapHex + "\")); }\n");

			output.append("//-->\n");
			output.append("</script>\n");
		} catch (Exception e) {
			throw new JspException(e);
		}
		return SKIP_BODY;
	}
	
	@Override
	public int doEndTag() {
		try {
			JspWriter out = pageContext.getOut();
			out.print(output);
		} catch (Exception e) {
			
		}
		return 0;
	}
}
