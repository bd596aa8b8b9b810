/*
 * Serves a performance monitor page by printing fixed HTML fragments, loaded once from a
 * serialized class-path resource, with values from the request, a locale-specific message table
 * and the monitor's clone setting placed between them. _jspService calls _jspx_init on the first
 * request, prints the page in a fixed order, and sends any failure to the page context's error
 * handling. setBooleanIgnoreException reads one init parameter, guarded by a static flag so it
 * checks only on its first call.
 */
package tools.adminconsole;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.performance.monitor.PerfMonitor;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _PerfStatMon1_jsp_0 extends HttpJspBase {


    // Static page fragments, read from the serialized .dat resource
    static     char _jspx_html_data[][]   = null;
    static     final String  fHeader = ""; 

  public _PerfStatMon1_jsp_0( ) {
  }

  /**
   * Static, so all instances share one fragment load; it is set only after _jspx_init returns
   * normally, so a failed load is tried again on the next request.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Deserializes the char[][] of page fragments, and any failure becomes a JasperException; a
   * missing resource also fails because the null stream cannot be wrapped. Closing the
   * ObjectInputStream closes the stream under it, so the raw stream is closed directly only when
   * the wrapper was never built.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream oin = null;
    InputStream body = null;
    int i = 0;
    try {
      body = getClass().getClassLoader().getResourceAsStream(
          "tools/adminconsole/_PerfStatMon1_jsp_0.dat");
      oin = new ObjectInputStream(body);
      this._jspx_html_data = (char[][]) oin.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      if (oin!=null) {
        try {
          oin.close();
        } catch (IOException ioie) {
        }
      } else if (body!=null) {
        try {
          body.close();
        } catch (IOException ioie) {
        }
      }
    }

  }

  /**
   * Each fragment index is printed at a fixed point, so fragment k in the data file must line up
   * with the k-th print here, with dynamic values between the fragments.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {


    JspFactory factory        = null;
    PageContext pageContext   = null;
    HttpSession session       = null;
    JspWriter out             = null;
    Object page               = this;
    String _value             = null;
    ServletConfig config      = null;

    setBooleanIgnoreException();
    try {
      if (_jspx_inited == false) {
          _jspx_init();
          _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Asks for no session and an 8192-character buffer with autoflush on.
      pageContext = factory.getPageContext(this, request, response,
                                  "", false, 8192, true);
      
      pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      // Sets the type to UTF-8, replacing the Cp1252 value set before the page context was
      // created, as far as the container still allows the change.
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[5]);
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[6]);
      // A date of 0 is the epoch, so together with the no-cache headers the page counts as already
      // expired.
      response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[7]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      
	String XMLFile = request.getParameter("XMLFile");   

		// XMLFile names a resource whose table has an action entry, and that entry's
		// resourceBundle value picks the message table for the request locale. Any missing link in
		// this chain throws, and the catch below handles it.
		Hashtable xmldata = (Hashtable)ResourceDirectory.lookup(XMLFile);

		Hashtable command = (Hashtable)xmldata.get("action");

		CommandContext cmdContext = (CommandContext)request.getAttribute( "CommandContext" );

		Hashtable rb = (Hashtable)ResourceDirectory.lookup((String)command.get("resourceBundle"), cmdContext.getLocale());

		String refreshRate = request.getParameter("rfshrate");
		// Defaults to 60000 ms when rfshrate is absent; rfshrate=5000 gives 5000, and a
		// non-numeric value throws NumberFormatException, which the catch below handles.
		int refreshRateInt = 60000; 

		if ( refreshRate != null )
			refreshRateInt = (new Integer(refreshRate)).intValue(); 

		String chk_clone = "";
		// The clone checkbox is rendered pre-checked only when the monitor's clone flag is on.
		if (PerfMonitor.getClone())
		  chk_clone = "checked";


		String sServletDir = "/webapp/wcs/tools/servlet/";
		
		// Encodes the slashes for query strings: /webapp/wcs/tools/servlet/ becomes
		// %2Fwebapp%2Fwcs%2Ftools%2Fservlet%2F. The raw form is printed where a plain path is
		// needed.
		String sServletDirURL = com.ibm.commerce.tools.util.Util.replace(sServletDir,"/","%2F");



      out.print(_jspx_html_data[11]);
      out.print(sServletDirURL);
      out.print(_jspx_html_data[12]);
      // Request and message text reach the page only through UIUtil.toHTML. The refresh rate is an
      // int and the servlet path is a literal, so both are printed as they are.
      out.print(UIUtil.toHTML(XMLFile));
      out.print(_jspx_html_data[13]);
      out.print(sServletDirURL);
      out.print(_jspx_html_data[14]);
      out.print(UIUtil.toHTML(XMLFile));
      out.print(_jspx_html_data[15]);
      out.print( sServletDir );
      out.print(_jspx_html_data[16]);
      out.print(UIUtil.toHTML(XMLFile));
      out.print(_jspx_html_data[17]);
      out.print( sServletDir );
      out.print(_jspx_html_data[18]);
      out.print(UIUtil.toHTML(XMLFile));
      out.print(_jspx_html_data[19]);
      out.print( UIUtil.toHTML( (String) rb.get("perfTableSumMon") ) );
      out.print(_jspx_html_data[20]);
      out.print( UIUtil.toHTML( (String) rb.get("perfBtnStart")) );
      out.print(_jspx_html_data[21]);
      out.print( UIUtil.toHTML( (String) rb.get("perfBtnStop") ) );
      out.print(_jspx_html_data[22]);
      out.print( chk_clone );
      out.print(_jspx_html_data[23]);
      out.print( UIUtil.toHTML( (String) rb.get("perfCloneSupport") ) );
      out.print(_jspx_html_data[24]);
      out.print( refreshRateInt );
      out.print(_jspx_html_data[25]);
      out.print( UIUtil.toHTML( (String) rb.get("perfMillisecond") ) );
      out.print(_jspx_html_data[26]);
      
    } catch (Exception e) {
      // Partial output is dropped so an error page does not follow half a page. With no page
      // context there is no handler, so the error is rethrown as a ServletException.
      if ((out != null) && (out.getBufferSize() != 0))
        out.clearBuffer();
      if (pageContext == null)
        throw (e instanceof ServletException) ? (ServletException) e : new ServletException(e);
      pageContext.handlePageException(e);
      return;
    } catch (Throwable e) {
        if ((out != null) && (out.getBufferSize() != 0))
		out.clearBuffer();
	// A non-Exception throwable is wrapped, keeping its message and cause.
	if (pageContext == null) throw new ServletException(e);
	pageContext.handlePageException(new Exception(e.getMessage(), e));
	return;
    } finally {
      // Runs on every path, including after handlePageException, so buffered output is sent and
      // the page context goes back to the factory.
      if (out != null) out.flush();
      if (factory != null) factory.releasePageContext(pageContext);
    }

  }

  /**
   * Only the text true, in any case, clears throwException. Because of the static guard, later
   * changes to the parameter are not seen.
   */
  private void setBooleanIgnoreException() {
      if (checkedAttributeIgnoreException) return;
      else checkedAttributeIgnoreException = true;
      String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (ignoreException != null && (ignoreException.toLowerCase().equals("true"))) {
        throwException = false;
      }
  }

}
