package tools.adminconsole;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _AdminConLaunched_jsp_0 extends HttpJspBase {

  public _AdminConLaunched_jsp_0( ) {
  }

  /**
   * Volatile so other request threads see the flag once it is set; two racing first requests may
   * both run _jspx_init, which only reassigns the same array.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * A missing resource gives a null stream, which makes the ObjectInputStream constructor throw.
   * That failure, like a bad read or a wrong cast, becomes a JasperException with a fixed message
   * and no cause attached.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream oin = null;
    InputStream fin = null;
    try {
      // The static HTML fragments of the page are kept in a serialized data file
      fin = this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_AdminConLaunched_jsp_0.dat");
      oin = new ObjectInputStream(fin);
      _jspx_html_data = (char[][]) oin.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed
      // directly only when the wrapper was never built.
      if (oin != null) {
        try {
          oin.close();
        } catch (IOException ignore) {
        }
      } else if (fin != null) {
        try {
          fin.close();
        } catch (IOException ignore) {
        }
      }
    }
  }

  static final String fHeader= "";

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;

	Hashtable adminconsoleNLS;
	String mcltitle, AdminConsoleCopyright,message1, message2, message3;

    // Reads the servlet init parameter only on the first call for this class, because the static
    // check flag short-circuits every later call.
    setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        // The flag is set only after loading succeeds, so a failed load is tried again on the next
        // request.
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page, no session, an 8192-character buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                  "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      out.print( _jspx_html_data[4] );
      out.print( _jspx_html_data[5] );
      out.print( _jspx_html_data[6] );
      out.print( _jspx_html_data[7] );
      out.print( _jspx_html_data[8] );
      response.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[9] );
// The headers only take effect while the response is uncommitted, which holds as long as fragments
// 0 to 12 still fit in the buffer.
response.setHeader("Pragma", "No-cache");
      out.print( _jspx_html_data[10] );
response.setDateHeader("Expires", 0);
      out.print( _jspx_html_data[11] );
response.setHeader("Cache-Control", "no-cache");
      out.print( _jspx_html_data[12] );
      out.print( _jspx_html_data[13] );
      out.print( _jspx_html_data[14] );

/*
 * Retrieve the resource bundle holding the page's translated strings
 */
java.lang.Object lResource = null; 
try {
	// Needs a CommandContext request attribute; without it the cast yields null, getLocale throws,
	// and the outer catch handles the error.
	lResource = com.ibm.commerce.tools.util.ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", ((CommandContext)request.getAttribute ( "CommandContext" )).getLocale()); 
} catch (Exception e) {
	throw e;
}
			 adminconsoleNLS = (Hashtable)lResource;
		mcltitle = (String)adminconsoleNLS.get("mcltitle");
		mcltitle = UIUtil.toHTML(mcltitle);
		message1 = (String)adminconsoleNLS.get("message1");
		message1 = UIUtil.toHTML(message1);
		message2 = (String)adminconsoleNLS.get("message2");
		message2 = UIUtil.toHTML(message2);
		message3 = (String)adminconsoleNLS.get("message3");
		message3 = UIUtil.toHTML(message3);
		AdminConsoleCopyright = (String)adminconsoleNLS.get("AdminConsoleCopyright");
		AdminConsoleCopyright = UIUtil.toHTML(AdminConsoleCopyright);

      out.print( _jspx_html_data[15] );
out.print(fHeader); 
      out.print( _jspx_html_data[16] );
      out.print(mcltitle);
      out.print( _jspx_html_data[17] );
      out.print(mcltitle);
      out.print( _jspx_html_data[18] );
      out.print(message1);
      out.print( _jspx_html_data[19] );
      out.print(message2);
      out.print( _jspx_html_data[20] );
      out.print(message3);
      out.print( _jspx_html_data[21] );
      out.print(AdminConsoleCopyright);
      out.print( _jspx_html_data[22] );
    } catch (Exception ex) {
      // Discards any unflushed partial page so the error output is not mixed with it.
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      if (pageContext == null) {
        throw new ServletException(ex);
      }
      pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      if (pageContext == null) {
        throw new ServletException(t);
      }
      // A non-Exception throwable is passed on with its message and cause.
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      if (out != null) {
        out.flush();
      }
      if (_jspxFactory != null) {
        _jspxFactory.releasePageContext(pageContext);
      }
    }
  }

  /**
   * Indexes 0 through 22 are printed, so the data file must hold at least 23 fragments.
   */
  static char[][] _jspx_html_data = null;

  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    // The check ignores case, so "TRUE" or "True" also sets throwException to false.
    if (ignoreException != null && ignoreException.toLowerCase().equals("true")) {
      throwException = false;
    }
  }
}
