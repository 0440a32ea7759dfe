package com.teltara.solution.secukeypad.pcweb.web.tag;

import com.teltara.solution.secukeypad.pcweb.SecuKeypadEncoder;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Input Hidden과 암호화된 Input Text를 페이지에 삽입한다.
 *
 */
public class SecuKeypadHidden extends TagSupport{
	private static final long serialVersionUID = 2208871326947656657L;

	private SecuKeypadEncoder encoder = null;
	private StringBuffer output = null;

	/**
	 * 태그 파라메터를 설정한다.
	 * @param ske SecuKeypadEncoder
	 */
	public void setTagParam(SecuKeypadEncoder ske){
		encoder = ske;
	}

	/**
	 * 태그를 시작한다.
	 * Input Hidden과 암호화된 Input Text를 페이지에 삽입한다.
	 * @return 접근방식 지정
	 */
	public int doStartTag() throws JspException {
		try{
			output = new StringBuffer();

			output.append(encoder.getInputHiddenString());

		}catch(Exception e){
			throw new JspException(e);
		}
		return 0;
	}

	/**
	 * 태그를 종료한다.
	 * 생성된 스크립트를 출력한다.
	 * @return 접근방식 지정
	 */
	public int doEndTag(){
		try{
			JspWriter out = pageContext.getOut();
			out.print(output);
		}catch(Exception e){}
		return 0;
	}
}
