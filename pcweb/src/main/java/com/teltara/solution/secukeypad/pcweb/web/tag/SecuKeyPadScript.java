/*
 * A JSP tag handler that builds one inline script block in doStartTag and prints it in doEndTag,
 * keeping the text in the output field between the two calls. setTagParam must supply the encoder
 * first, since every step reads from it. The block declares a per-namespace JavaScript settings
 * object, adds the encoder's header script, then adds the keypad script. In Ajax mode that script
 * is inlined; otherwise it is wrapped in its own script element, hex-encoded and written out by
 * document.write at page load.
 */
package com.teltara.solution.secukeypad.pcweb.web.tag;

import com.teltara.solution.secukeypad.pcweb.SecuKeypadEncoder;
import com.teltara.solution.secukeypad.mweb.commonUtil.MStrUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 보안 키패드 사용에 필요한 스크립트를 페이지에 삽입한다.
 *
 */
public class SecuKeyPadScript extends TagSupport{
	private static final long serialVersionUID = 6092588253018050189L;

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
	 * 보안 키패드 사용에 필요한 스크립트를 페이지에 삽입한다.
	 * @return 접근방식 지정
	 */
	public int doStartTag() throws JspException {
		try{
			String cm = "`키패드 사용여부` 체크박스를\\n 체크한 후 이용하시기 바랍니다.";
			String fm = "`키패드 사용여부` 체크박스를\\n 체크한 후 이용하시기 바랍니다.";

	        output = new StringBuffer();

	        output.append("<script language=\"javascript\" type=\"text/javascript\">\n");
	        output.append("<!--\n");

			try{
			    //페이지 최상위에서 1번만 추가되는 스크립트 등록
	            if(!encoder.isKeepSession()) {
                    // Skipped when the encoder reports isKeepSession.
                    output.append(encoder.getTopScript());
                }

	            // The object name takes the namespace as a suffix: if getNsEncoder returned "1",
	            // this would declare vSecuKpdEnc1, so several keypads on one page keep separate
	            // settings.
	            output.append("var vSecuKpdEnc" + encoder.getNsEncoder() + " = {};\n");
	            output.append("vSecuKpdEnc" + encoder.getNsEncoder() + "._cm = \"" + cm + "\";\n");
	            output.append("vSecuKpdEnc" + encoder.getNsEncoder() + "._fm = \"" + fm + "\";\n");
	            // A null division name becomes an empty string literal rather than the text null.
	            output.append("vSecuKpdEnc" + encoder.getNsEncoder() + "._secukpddiv =  \"" + (encoder.getSecuKeypadDivisionName()!=null?encoder.getSecuKeypadDivisionName():"") + "\";\n");
	            output.append("vSecuKpdEnc" + encoder.getNsEncoder() + "._helpdiv =  \"" + (encoder.getHelpDivisionName()!=null?encoder.getHelpDivisionName():"") + "\";\n");

	            output.append(encoder.getHeaderScriptString());

	            if(encoder.isAjaxMode()) {
                    output.append(encoder.getScriptString());
	                output.append(encoder.getLoadScriptString());
                } else {
                    StringBuffer buf = new StringBuffer();
    	            buf.append("<script language=\"javascript\" type=\"text/javascript\">\n");
                    buf.append("<!--\n");

    	            buf.append(encoder.getScriptString());
                    buf.append(encoder.getLoadScriptString());

                    buf.append("//-->\n");
        	        buf.append("</script>\n");

        	        // Hex-encoding the UTF-8 bytes keeps the nested script tags and quotes out of
        	        // the outer string literal, where a literal </script> would end the outer
        	        // block early.
        	        String tempdata = MStrUtil.hexEncode(buf.toString().getBytes("UTF-8"));

        	        output.append("document.write(u8d(h2b(\"" + tempdata + "\")));\n");

                }
			}catch(Exception e){
				e.printStackTrace();
				// Checked failures reach the container as a JspException.
				throw new JspException(e);
			}
	        output.append("//-->\n");
	        output.append("</script>\n");

		}catch(RuntimeException e){ }
		// 0 equals Tag.SKIP_BODY, so any tag body is not evaluated.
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
