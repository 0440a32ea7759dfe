package com.teltara.solution.secukeypad.pcweb.web.tag;

import com.teltara.solution.secukeypad.pcweb.SecuKeypadEncoder;
import com.teltara.solution.secukeypad.mweb.commonUtil.MStrUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 키패드 Position Map 설정값 삽입을 위한 태그
 *
 */
public class SecuKeypadMap extends TagSupport{
	private static final long serialVersionUID = -3725086812644648965L;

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
	 * 키패드 Position Map 설정값 삽입을 위한 Div를 페이지에 삽입한다.
	 * @return 접근방식 지정
	 */
	public int doStartTag() throws JspException {
		try{
			output = new StringBuffer();

	        String tempdata = MStrUtil.hexEncode(encoder.getMapString().toString().getBytes("UTF-8"));

            output.append("<div id=\"div" + encoder.getNsEncoder() + "map\"></div>\n");
            output.append("<script language=\"javascript\" type=\"text/javascript\">\n");
            output.append("<!--\n");
	        output.append("var elem = document.getElementById(\"div" + encoder.getNsEncoder() + "map\");\n");
            output.append("if(elem) { elem.innerHTML = u8d(h2b(\"" + tempdata + "\")); }\n");
            output.append("//-->\n");
            output.append("</script>\n");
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
