/*
 * Writes an HTML page for a coupon's order-level purchase condition. It does this by printing
 * fixed text blocks, in order, from a table that _jspx_init loads once from a serialized
 * class-path resource. Between the blocks it inserts the request's language id, localized labels
 * from the eCouponWizardNLS bundle, and messages passed through UIUtil.toJavaScript. _jspService
 * relies on the shared static table and the init flag, so the loaded table must hold at least 48
 * blocks (indices 0 to 47). When the request has no CommandContext attribute, output ends after
 * block 22.
 */
package tools.eCoupon;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _eCouponOrderPurchaseCondition_jsp_0 extends HttpJspBase {
/**
 * Positional text blocks shared by every request; stays null until a load succeeds.
 */
static char[][] _jspx_html_data = null;
static final String fHeader = "";
/**
 * Any failure, including a missing resource (the ObjectInputStream constructor throws on a null
 * stream), becomes a JasperException and leaves the table unset; closing fin also closes is, so is
 * is closed directly only when the wrapper was never built.
 */
public final void _jspx_init() throws JasperException {
ObjectInputStream fin = null;
java.io.InputStream is = null;
int xcount = 0;
try {
is = this.getClass().
    getClassLoader().getResourceAsStream(
    "tools/eCoupon/_eCouponOrderPurchaseCondition_jsp_0.dat");
fin = new ObjectInputStream(is);
_jspx_html_data = (char[][])fin.readObject();
} catch (Exception x) {
throw new JasperException("Unable to open data file");
} finally { if (fin!=null) 
  try { fin.close(); } catch (IOException x) {}
else if (is!=null)
  try { is.close(); } catch (IOException x) {}
}
}
/**
 * Sets headers, prints blocks 0 to 22, and prints the rest only when a CommandContext is present;
 * errors clear the buffer and go to the page context's handler.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException{

  JspFactory _jspFactory = null;
  PageContext pageContext = null;
  JspWriter out = null;

this.setBooleanIgnoreException();
try {

		
			// The flag is set only after a successful load, so a failed load is retried on the
			// next request; two concurrent first requests may both load, and each assigns a
			// complete table.
			if (_jspx_inited == false) {
				_jspx_init();
				_jspx_inited = true;
			}
		_jspFactory = JspFactory.getDefaultFactory();
		response.setContentType("text/html;charset=Cp1252");
		// No error page URL, no session, an 8192-character buffer and autoflush on.
		pageContext = _jspFactory.getPageContext(this, request, response,
			"", false, 8192, true);
		pageContext.getServletContext();
		pageContext.getServletConfig();
		out = pageContext.getOut();

	out.print(_jspx_html_data[0]);
	out.print(_jspx_html_data[1]);
	out.print(_jspx_html_data[2]);
	out.print(_jspx_html_data[3]);
	out.print(_jspx_html_data[4]);
	out.print(_jspx_html_data[5]);
	out.print(_jspx_html_data[6]);
	out.print(_jspx_html_data[7]);
	out.print(_jspx_html_data[8]);
	out.print(_jspx_html_data[9]);
	out.print(_jspx_html_data[10]);
	out.print(_jspx_html_data[11]);
	out.print(_jspx_html_data[12]);
	out.print(_jspx_html_data[13]);
	out.print(_jspx_html_data[14]);
	out.print(_jspx_html_data[15]);
	out.print(_jspx_html_data[16]);
 // Replaces the Cp1252 content type set before the page context was created.
 response.setContentType("text/html;charset=UTF-8");
	out.print(_jspx_html_data[17]);
 response.setHeader("Pragma","No-cache"); 
	out.print(_jspx_html_data[18]);
 // An Expires date of 0 is the epoch, so the page is already stale.
 response.setDateHeader ("Expires", 0);
	out.print(_jspx_html_data[19]);
 response.setHeader("Cache-Control", "no-cache");
	out.print(_jspx_html_data[20]);

	out.print(_jspx_html_data[21]);
	out.print(_jspx_html_data[22]);

		// The caller must store the CommandContext under the request attribute "CommandContext".
		CommandContext cmdc = (CommandContext)request.getAttribute("CommandContext");

 // nothing more is rendered without a command context
 if (cmdc == null)
{ 
	return;
 }

// A null language id throws here, and the outer catch then reports it as a page error.
String Language_Id = cmdc.getLanguageId().toString();
cmdc.getStoreId();
java.util.Locale pageLocale = cmdc.getLocale();

// get message resources for the page locale
Hashtable eCouponNLS = (Hashtable)ResourceDirectory.lookup("eCoupon.eCouponWizardNLS", pageLocale);
// The stylesheet path depends on the page locale.
String headerString =
    "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>"
    + "<META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>"
    + "<LINK rel='stylesheet' href='" 
    + UIUtil.getCSSFile(pageLocale) 
    + "'"
    + "type='text/css'>";

	out.print(_jspx_html_data[23]);
	out.print(_jspx_html_data[24]);
	// Hashtable.get gives null for a missing key, and print then writes the text "null".
	out.print( eCouponNLS.get("eCouponWizardOrderLevel_title") );
	out.print(_jspx_html_data[25]);
	out.print( headerString );
	out.print(_jspx_html_data[26]);
	out.print( Language_Id );
	out.print(_jspx_html_data[27]);
	out.print( Language_Id );
	out.print(_jspx_html_data[28]);
	out.print( Language_Id );
	out.print(_jspx_html_data[29]);
	out.print( Language_Id );
	out.print(_jspx_html_data[30]);
	out.print( Language_Id );
	out.print(_jspx_html_data[31]);
	out.print( Language_Id );
	out.print(_jspx_html_data[32]);
	out.print( Language_Id );
	out.print(_jspx_html_data[33]);
	// Unlike the plain labels, these messages are converted with toString first, so a missing key
	// throws a NullPointerException that aborts the page.
	out.print(UIUtil.toJavaScript( eCouponNLS.get("currencyTooLong").toString()) );
	out.print(_jspx_html_data[34]);
	out.print( Language_Id );
	out.print(_jspx_html_data[35]);
	out.print(UIUtil.toJavaScript( eCouponNLS.get("eCouponMinAmtInvalid").toString()) );
	out.print(_jspx_html_data[36]);
	out.print(UIUtil.toJavaScript( eCouponNLS.get("eCouponMinAmtInvalid").toString()) );
	out.print(_jspx_html_data[37]);
	out.print( Language_Id );
	out.print(_jspx_html_data[38]);
	out.print(UIUtil.toJavaScript( eCouponNLS.get("currencyTooLong").toString()) );
	out.print(_jspx_html_data[39]);
	out.print( Language_Id );
	out.print(_jspx_html_data[40]);
	out.print(UIUtil.toJavaScript( eCouponNLS.get("eCouponMaxAmtInvalid").toString()) );
	out.print(_jspx_html_data[41]);
	out.print( Language_Id );
	out.print(_jspx_html_data[42]);
	out.print( Language_Id );
	out.print(_jspx_html_data[43]);
	out.print(UIUtil.toJavaScript( eCouponNLS.get("eCouponMaxMinInvalid").toString()) );
	out.print(_jspx_html_data[44]);
	out.print( eCouponNLS.get("eCouponOrderPurchase") );
	out.print(_jspx_html_data[45]);
	out.print( eCouponNLS.get("eCouponMinAmt") );
	out.print(_jspx_html_data[46]);
	out.print( eCouponNLS.get("eCouponMaxAmt") );
	out.print(_jspx_html_data[47]);
} catch( Exception ex ) { 
	// Partial output is discarded before error handling; this step is skipped when the writer has
	// no buffer.
	if( out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	// A null page context means the failure came earlier, such as the data load, so it is rethrown
	// as a ServletException.
	if (pageContext == null) throw new ServletException(ex);
	pageContext.handlePageException(ex); 
} catch( Throwable t ) { 
	if( out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	// The message and cause are kept.
	if (pageContext == null) throw new ServletException(t);
	pageContext.handlePageException(new Exception(t.getMessage(), t)); 
} finally {
	// This also runs on the early return, so blocks 0 to 22 still reach the client.
	if( out != null )
		out.flush();
	if (_jspFactory != null) _jspFactory.releasePageContext(pageContext);
}

 }
/**
 * Volatile, so a flag set by one request thread is seen by the others.
 */
private static volatile boolean _jspx_inited = false;
private static boolean checkedAttributeIgnoreException = false;
private static boolean throwException = true;

/**
 * Reads the init parameter on the first call only; later calls return at once because the checked
 * flag is set first.
 */
private void setBooleanIgnoreException(){
        if(checkedAttributeIgnoreException) return;
        checkedAttributeIgnoreException = true;
        String ignoreException = null;
        // Only a case-insensitive "true" clears throwException; an absent or other value keeps it
        // true.
        ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if(ignoreException !=  null && ignoreException.toLowerCase().equals("true"))
                throwException = false;
}

}
