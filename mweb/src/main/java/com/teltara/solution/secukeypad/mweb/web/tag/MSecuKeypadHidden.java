/*
 * Writes the encoder's hidden-input markup to the page: doStartTag captures it in the output
 * buffer and doEndTag prints that buffer, so setTagParam must run before the tag executes.
 */
package com.teltara.solution.secukeypad.mweb.web.tag;

import com.teltara.solution.secukeypad.mweb.MSecuKeypadEncoder;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class MSecuKeypadHidden extends TagSupport {
	private static final long serialVersionUID = 2208871326947656657L;

	private MSecuKeypadEncoder encoder = null;
	private StringBuffer output = null;
	
	public MSecuKeypadHidden() {
	}
	
	public void setTagParam(MSecuKeypadEncoder ske) {
		this.encoder = ske;
	}
	
	@Override
	public int doStartTag() throws JspException {
		try {
			output  = new StringBuffer();	
			// If no encoder was set, or the encoder throws, the tag fails with a JspException, and
			// the tag body is always skipped.
			output.append(encoder.getInputHiddenString());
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
