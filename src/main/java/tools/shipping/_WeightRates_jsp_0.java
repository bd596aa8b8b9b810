package tools.shipping;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * Renders the weight rates page: stored text chunks with currency script, localized messages, the
 * language id, the style sheet and a timestamp inserted between them.
 */
public class _WeightRates_jsp_0 extends HttpJspBase {



/**
 * Read from tools/shipping/_WeightRates_jsp_0.dat. Indices 0 through 85 are printed, so the
 * resource needs at least 86 entries matching the print order.
 */
static char[][]  _jspx_html_data = null;
static final String fHeader= "";
  
/**
 * Shared by all instances of this class and set only after a successful load.
 */
private static volatile boolean _jspx_inited = false;

/**
 * A missing or unreadable resource surfaces as a JasperException with a fixed message and no
 * cause; close failures are ignored.
 */
public final void _jspx_init() throws JasperException {

  ObjectInputStream in = null;
  InputStream is = null;
  int _jspx_char = 0;
  try {
    is = getClass().getClassLoader().getResourceAsStream("tools/shipping/_WeightRates_jsp_0.dat");
    in = new ObjectInputStream(is);
    _jspx_html_data = (char[][])in.readObject();
  } catch (Exception e) {
    throw new JasperException("Unable to open data file");
  } finally {
    if (in != null) {
      try {
        in.close();
      } catch (IOException e) {
      }
    } else if (is != null) {
      try { is.close(); } catch (IOException e) {}
    }
  }
}




  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    String _value = null;
    String _jspx_html_temp = null;
    

	setBooleanIgnoreException();
    try {
      // Because the flag is set only after _jspx_init returns, a failed load is retried on the
      // next request.
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page, no session, and an 8192-character buffer with auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      out.print( _jspx_html_data[0] );
      

	// Requires the CommandContext request attribute. If it is absent, getLocale throws and the
	// page exception path runs.
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	Locale jLocale  = commandContext.getLocale();
	Integer jLgId = commandContext.getLanguageId();

	ResourceBundleProperties bundle = (ResourceBundleProperties) ResourceDirectory.lookup("devtools.shippingNLS", jLocale);
	
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      out.print( _jspx_html_data[4] );
 // Replaces the charset set above. It and the cache headers only apply while the response is
 // uncommitted, so keep them ahead of enough output to fill the buffer.
 response.setContentType("text/html;charset=UTF-8"); 
      out.print( _jspx_html_data[5] );
 response.setHeader("Pragma", "No-cache"); 
      out.print( _jspx_html_data[6] );
 response.setDateHeader("Expires", 0); 
      out.print( _jspx_html_data[7] );
 response.setHeader("Cache-Control", "no-cache"); 
      out.print( _jspx_html_data[8] );
      out.print( _jspx_html_data[9] );
      out.print( _jspx_html_data[10] );
      out.print( _jspx_html_data[11] );
      out.print( _jspx_html_data[12] );
      out.print( _jspx_html_data[13] );
      out.print( CurrencyFormatGenerator.getJSObjects() );
      out.print( _jspx_html_data[14] );
      out.print( _jspx_html_data[15] );
      out.print( _jspx_html_data[16] );
      out.print( _jspx_html_data[17] );
      out.print( _jspx_html_data[18] );
      out.print( _jspx_html_data[19] );
      out.print( _jspx_html_data[20] );
      out.print( _jspx_html_data[21] );
      out.print( _jspx_html_data[22] );
      out.print( _jspx_html_data[23] );
      out.print( _jspx_html_data[24] );
      out.print( _jspx_html_data[25] );
      out.print( _jspx_html_data[26] );
      out.print( _jspx_html_data[27] );
      out.print( _jspx_html_data[28] );
      out.print( _jspx_html_data[29] );
      out.print( _jspx_html_data[30] );
      out.print( _jspx_html_data[31] );
      out.print( _jspx_html_data[32] );
      out.print( _jspx_html_data[33] );
      out.print( _jspx_html_data[34] );
      out.print( _jspx_html_data[35] );
      out.print( _jspx_html_data[36] );
      out.print( _jspx_html_data[37] );
      out.print( _jspx_html_data[38] );
      out.print( _jspx_html_data[39] );
      out.print( _jspx_html_data[40] );
      out.print( _jspx_html_data[41] );
      out.print( _jspx_html_data[42] );
      out.print( _jspx_html_data[43] );
      out.print( _jspx_html_data[44] );
      out.print( _jspx_html_data[45] );
      out.print( _jspx_html_data[46] );
      out.print( _jspx_html_data[47] );
      out.print( _jspx_html_data[48] );
      out.print( _jspx_html_data[49] );
      out.print( _jspx_html_data[50] );
      // defaultZone and WeightRanges are each printed at two separate places in the page.
      out.print( bundle.getJSProperty("defaultZone") );
      out.print( _jspx_html_data[51] );
      out.print( _jspx_html_data[52] );
      out.print( jLgId);
      out.print( _jspx_html_data[53] );
      out.print( jLgId);
      out.print( _jspx_html_data[54] );
      out.print( jLgId);
      out.print( _jspx_html_data[55] );
      out.print( bundle.getJSProperty("WeightRanges") );
      out.print( _jspx_html_data[56] );
      out.print( bundle.getJSProperty("shippingWizardZonesTab") );
      out.print( _jspx_html_data[57] );
      out.print( _jspx_html_data[58] );
      out.print( _jspx_html_data[59] );
      out.print( bundle.getJSProperty("NoZonesDefined") );
      out.print( _jspx_html_data[60] );
      out.print( bundle.getJSProperty("NoProvidersDefined") );
      out.print( _jspx_html_data[61] );
      out.print( bundle.getJSProperty("NoWeightsDefined") );
      out.print( _jspx_html_data[62] );
      out.print( jLgId);
      out.print( _jspx_html_data[63] );
      out.print( bundle.getJSProperty("WeightRanges") );
      out.print( _jspx_html_data[64] );
      out.print( _jspx_html_data[65] );
      out.print( _jspx_html_data[66] );
      out.print( _jspx_html_data[67] );
      out.print( _jspx_html_data[68] );
      out.print( _jspx_html_data[69] );
      out.print( _jspx_html_data[70] );
      out.print( bundle.getJSProperty("defaultZone") );
      out.print( _jspx_html_data[71] );
      out.print( _jspx_html_data[72] );
      out.print( bundle.getJSProperty("InvalidWeightRate") );
      out.print( _jspx_html_data[73] );
      out.print( jLgId);
      out.print( _jspx_html_data[74] );
      out.print( jLgId);
      out.print( _jspx_html_data[75] );
      out.print( _jspx_html_data[76] );
      out.print( bundle.getJSProperty("InvalidWeightRate") );
      out.print( _jspx_html_data[77] );
      out.print( jLgId);
      out.print( _jspx_html_data[78] );
      out.print( jLgId);
      out.print( _jspx_html_data[79] );
      out.print( bundle.getJSProperty("InvalidWeightFormat") );
      out.print( _jspx_html_data[80] );
      out.print( jLgId);
      out.print( _jspx_html_data[81] );
      out.print( jLgId);
      out.print( _jspx_html_data[82] );
      out.print( _jspx_html_data[83] );
      out.print( UIUtil.getCSSFile(jLocale) );
      out.print( _jspx_html_data[84] );
      // Milliseconds since the epoch, so every response carries a different value.
      out.print( System.currentTimeMillis());
      out.print( _jspx_html_data[85] );
    } catch (Exception ex) {
		    if (out != null && out.getBufferSize() != 0)
		    	out.clearBuffer();
      // Partial output is cleared first, unless the writer is unbuffered (size zero), where
      // clearing would fail.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable ex) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Wrapping keeps the message and cause of the Throwable.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(new Exception(ex.getMessage(), ex));
    } finally {
      if (out != null) out.flush();
      // Runs on every path, so buffered output is flushed and the page context goes back to the
      // factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;
	/**
	 * Checked once per class; only a value of true in any letter case turns throwException off.
	 */
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException)
			return;
		checkedAttributeIgnoreException = true;
		String ignoreException_params = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if (ignoreException_params != null)
			if (ignoreException_params.toLowerCase().equals("true"))
				throwException = false;
	}
}
