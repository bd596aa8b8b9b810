/*
 * Renders a page that prints QueryPMBean's URL and web path between static text fragments,
 * deserialized once from a class-path resource into a shared array. If QueryPMBean reports that it
 * is not operational, a localized notice from adminconsole.AdminConsoleNLS is added, which
 * requires the CommandContext request attribute. If getUseExternalPM returns false, the
 * WCS_AUTHENTICATION_ID cookie value is embedded as a JavaScript literal. Each index printed must
 * match the fragment order stored in the resource.
 */
package tools.adminconsole;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.SessionHelper;
import com.ibm.commerce.tools.optools.order.beans.QueryPMBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _PMMerchants_jsp_0 extends HttpJspBase {


    /**
     * Holds text fragments indexed 0 to 26; _jspx_init fills it and every request reads it.
     */
    static char[][]   _jspx_html_data = null;
      static final String  fHeader = "";

      private static volatile boolean _jspx_inited = false;
    /**
     * A missing resource yields a null stream, so the ObjectInputStream constructor fails and the
     * catch reports a JasperException, as it does for any read or cast failure.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream _jspx_is = null;
        java.io.InputStream in = null;
        int i = 0;
    try {
      in = this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_PMMerchants_jsp_0.dat");
      _jspx_is = new ObjectInputStream(in);
      _jspx_html_data = (char [][]) _jspx_is.readObject();
    } catch( Exception e ) {
      throw new JasperException( "Unable to open data file" );
    } finally {
      if (_jspx_is != null) {
        try {
          _jspx_is.close();
        } catch (IOException e) {
        }
      } else if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
        }
      }
    }

  }

  public void _jspService(HttpServletRequest request, HttpServletResponse  response) throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext _jspx_page_context = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    setBooleanIgnoreException();


    try {

	  // Loading happens before the page context is obtained, so a failure here is rethrown as
	  // ServletException by the catch blocks.
	  if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Output goes to an 8192-character buffer with autoflush, which lets the header calls
      // further down take effect before anything is sent.
      _jspx_page_context = _jspxFactory.getPageContext(this, request, response,
				"", false, 8192, true);
      application = _jspx_page_context.getServletContext();
      config = _jspx_page_context.getServletConfig();
      out = _jspx_page_context.getOut();
      _jspx_out = out;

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

// Overrides the Cp1252 type set above, which is possible only because nothing has been committed
// yet.
response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[13]);
response.setHeader("Pragma","No-cache");
      out.print(_jspx_html_data[14]);
response.setDateHeader("Expires",0);
      out.print(_jspx_html_data[15]);
response.setHeader("Cache-Control","no-cache");
      out.print(_jspx_html_data[16]);
      out.print(_jspx_html_data[17]);
      out.print(_jspx_html_data[18]);
      out.print( fHeader );
      out.print(_jspx_html_data[19]);
      out.print(com.ibm.commerce.tools.optools.order.beans.QueryPMBean.getPaymentManagerURL());
      out.print(_jspx_html_data[20]);
      out.print(com.ibm.commerce.tools.optools.order.beans.QueryPMBean.getPaymentManagerWebPath());
      out.print(_jspx_html_data[21]);

	// The CommandContext and the resource table are looked up only here, so they are needed only
	// when QueryPMBean reports that it is not operational.
	if(!QueryPMBean.isPMOperational()) {
		CommandContext  lcmdContext = (CommandContext) request.getAttribute("CommandContext");
		Hashtable rbNLS = (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", lcmdContext.getLocale());
		String pmStatus = UIUtil.toJavaScript((String)rbNLS.get("PMSystemNotAvailable"));

      out.print(_jspx_html_data[22]);
      out.print(pmStatus);
      out.print(_jspx_html_data[23]);

	} // end of if

	// With getUseExternalPM true, fragments 24 and 25 and the cookie are omitted.
	if (com.ibm.commerce.tools.optools.order.beans.QueryPMBean.getUseExternalPM() == false) {

		String cookie = SessionHelper.getCookieValue(request,"WCS_AUTHENTICATION_ID");

      out.print(_jspx_html_data[24]);
      // A missing cookie is printed as the text null by print(String); otherwise the value is
      // escaped for a script literal.
      out.print(cookie == null ? cookie : UIUtil.toJavaScript(cookie));
      out.print(_jspx_html_data[25]);

	}

      out.print(_jspx_html_data[26]);
    } catch (Exception ex) {
      // Drops unsent output before delegating to handlePageException, or rethrows as
      // ServletException when no context was created.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (_jspx_page_context == null) throw new ServletException(ex);
      _jspx_page_context.handlePageException(ex);
      return;
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (_jspx_page_context == null) throw new ServletException(t);
      _jspx_page_context.handlePageException(new Exception(t.getMessage(), t));
      return;
	} finally {
      // Runs on every exit from the try block, flushing output and releasing the context once the
      // factory exists.
      if (_jspx_out != null) {
        _jspx_out.flush();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
	}
  }
  /**
   * The first call reads jsp.repeatTag.ignoreException; true in any letter case sets
   * throwException to false, and later calls return at once.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreException != null && ignoreException.toLowerCase().equals("true"))
      throwException = false;
  }

	private static boolean throwException = true;
	private static boolean checkedAttributeIgnoreException = false;

}
