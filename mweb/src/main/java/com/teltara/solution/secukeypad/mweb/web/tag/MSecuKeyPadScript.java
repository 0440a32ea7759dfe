/*
 * Builds one inline script element in doStartTag and prints it in doEndTag, so the output buffer
 * carries state between the two calls and setTagParam must supply the encoder first. The script
 * defines a per-namespace JavaScript object, then appends the encoder's script fragments, either
 * directly in Ajax mode or as an encoded nested script written through document.write.
 */
package com.teltara.solution.secukeypad.mweb.web.tag;

import com.teltara.solution.secukeypad.mweb.MSecuKeypadEncoder;
import com.teltara.solution.secukeypad.mweb.commonUtil.MStrUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class MSecuKeyPadScript extends TagSupport {
	private static final long serialVersionUID = 6092588253018050189L;
	
	private MSecuKeypadEncoder encoder = null;
	private StringBuffer output = null;
	
	public MSecuKeyPadScript() {
	} 
	
	public void setTagParam(MSecuKeypadEncoder ske) {
		this.encoder = ske;
	}
	
	@Override	
	public int doStartTag() throws JspException {
		try {						
			output  = new StringBuffer();

			// The doubled backslash leaves a JavaScript \n escape in the literal, so the browser
			// shows the message on two lines.
			String cmWarning = "`키패드 사용여부` 체크박스를\\n 체크한 후 이용하시기 바랍니다.";
			String fmWarning = "`키패드 사용여부` 체크박스를\\n 체크한 후 이용하시기 바랍니다.";
			
			output.append("<script language=\"javascript\" type=\"text/javascript\">\n");
			output.append("<!--\n");
			
			try {
				// 세션데이터를 출력하지 않는 경우 encoder 생성 스크립트 삽입	
				if( !(encoder.isKeepSession()) ){
					output.append(encoder.getTopScript());
				}
				
				// Suffixing getNsEncoder to the name gives encoders with different namespaces
				// separate global objects.
				output.append("var vSecuKpdMobileEnc" + encoder.getNsEncoder() + " = {};\n");
				output.append("vSecuKpdMobileEnc" + encoder.getNsEncoder() + "._cm = \"" + cmWarning  + "\";\n");
				output.append("vSecuKpdMobileEnc" + encoder.getNsEncoder() + "._fm = \"" + fmWarning  + "\";\n");		
				// A null name becomes an empty string, since concatenation alone would write the
				// text null into the script.
				output.append("vSecuKpdMobileEnc" + encoder.getNsEncoder() + "._secukpddiv =  \"" + (	(encoder.getSecuKeypadDivisionName() != null) ? encoder.getSecuKeypadDivisionName() : "" ) + "\";\n");
				output.append("vSecuKpdMobileEnc" + encoder.getNsEncoder() + "._helpdiv =  \"" + (	(encoder.getHelpDivisionName() != null) ? encoder.getHelpDivisionName() : "" ) + "\";\n");
				
				output.append(encoder.getHeaderScriptString());
				
				if( encoder.isAjaxMode() ){
					output.append(encoder.getScriptString());
					output.append(encoder.getLoadScriptString());
					
				} else{
					StringBuffer scriptBuffer	= new StringBuffer();
					scriptBuffer.append("<script language=\"javascript\" type=\"text/javascript\">\n");
					scriptBuffer.append("<!--\n");

					scriptBuffer.append(encoder.getScriptString());
					scriptBuffer.append(encoder.getLoadScriptString());
					
					scriptBuffer.append("//-->\n");
					scriptBuffer.append("</script>\n");
					
					String script = scriptBuffer.toString();	
					// The nested script goes out as a string argument rather than as literal
					// markup, because a literal </script> inside the outer element would end it
					// early.
					String hexscript = MStrUtil.hexEncode(script.getBytes("UTF-8"));
					output.append("document.write(u8d(h2b(\"" + hexscript + "\")));\n");	
				}

			} catch (Exception e) {
				e.printStackTrace();		
				// Any failure here, including a NullPointerException when no encoder was set,
				// leaves as a JspException, which the outer RuntimeException handler does not
				// catch.
				throw new JspException(e);
			}
			
			output.append("//-->\n");
			output.append("</script>\n");
		} catch (RuntimeException e) {
			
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
