package tools.shipping;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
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
 * Renders the header of the weight rates page: stored text chunks with the style sheet and four
 * localized labels between them.
 */
public class _WeightRatesTop_jsp_0 extends HttpJspBase {



/**
 * Read from tools/shipping/_WeightRatesTop_jsp_0.dat. Indices 0 through 15 are printed, so the
 * resource needs at least 16 entries in this order.
 */
static char[][]  _jspx_html_data = null;
static final String fHeader= "";
  
private static volatile boolean _jspx_inited = false;

/**
 * A missing or unreadable resource ends in a JasperException with a fixed message; the cause is
 * dropped.
 */
public final void _jspx_init() throws JasperException {

  ObjectInputStream in = null;
  InputStream is = null;
  int _jspx_char = 0;
  try {
    is = getClass().getClassLoader().getResourceAsStream("tools/shipping/_WeightRatesTop_jsp_0.dat");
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
      // The flag is set only after a successful load, so a failure is retried on the next request.
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      out.print( _jspx_html_data[0] );
      
	// Requires a CommandContext request attribute. Without it getLocale throws and the page
	// exception handling runs.
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	Locale jLocale  = commandContext.getLocale();
      
	ResourceBundleProperties bundle = (ResourceBundleProperties) ResourceDirectory.lookup("devtools.shippingNLS", jLocale);
	
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      out.print( _jspx_html_data[4] );
 // Must stay before output fills the 8192-character buffer, since the content type and headers are
 // ignored once the response is committed.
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
      out.print( UIUtil.getCSSFile(jLocale) );
      out.print( _jspx_html_data[11] );
      out.print( bundle.getProperty("shippingWizardWeightRatesTab") );
      out.print( _jspx_html_data[12] );
      out.print( bundle.getProperty("WeightRatesMsg") );
      out.print( _jspx_html_data[13] );
      out.print( bundle.getProperty("SelectProvider") );
      out.print( _jspx_html_data[14] );
      out.print( bundle.getProperty("SelectCurrency") );
      out.print( _jspx_html_data[15] );
    } catch (Exception ex) {
		    // Skipped for unbuffered output, where clearing would fail.
		    if (out != null && out.getBufferSize() != 0)
		    	out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable ex) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(new Exception(ex.getMessage(), ex));
    } finally {
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException)
			return;
		checkedAttributeIgnoreException = true;
		// Read once per class; only a value of true in any letter case sets throwException to
		// false.
		String ignoreException_params = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if (ignoreException_params != null)
			if (ignoreException_params.toLowerCase().equals("true"))
				throwException = false;
	}
}
