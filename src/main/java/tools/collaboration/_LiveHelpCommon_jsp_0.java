/*
 * Serves one HTML page by writing static text fragments to the response writer, with no-cache
 * headers set between them. The fragments come from a serialized resource beside the class and are
 * loaded once, on the first request, into the shared _jspx_html_data array. After the fragments,
 * the page reads the command context from the request and looks up the locale's live help message
 * table and stylesheet. Any failure goes to the page context's error handling. A finally block
 * flushes the writer and releases the page context.
 */
package tools.collaboration;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _LiveHelpCommon_jsp_0 extends HttpJspBase {

    public _LiveHelpCommon_jsp_0( ) {
    }

    /**
     * Set only after _jspx_init returns normally, so a failed load leaves it false and the next
     * request tries the load again.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Holds the page's static text in print order. Indexes 0 to 21 are printed, so the resource
     * must hold at least 22 entries or printing fails with an index error.
     */
    static char[][] _jspx_html_data = null;

    // Loads the static page fragments from the serialized .dat resource.
    public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        InputStream resource = null;
        try {
            resource = getClass().getClassLoader().getResourceAsStream("tools/collaboration/_LiveHelpCommon_jsp_0.dat");
            in = new ObjectInputStream(resource);
            _jspx_html_data = (char[][]) in.readObject();
        } catch (Exception ex) {
            // Any failure ends as this single message with its cause dropped. That includes a
            // missing resource: getResourceAsStream returns null and the ObjectInputStream
            // constructor then throws.
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the object stream also closes the stream it wraps, so the raw resource is
            // closed directly only when the wrapper was never built.
            if (in != null) {
                try { in.close(); } catch (IOException ioe) {}
            } else if (resource != null) {
                try { resource.close(); } catch (IOException ioe) {}
            }
        }
    }

    static final String  fHeader  = "" ;

  /**
   * Static, so setBooleanIgnoreException checks the init parameter once for the class, not once
   * per instance or request.
   */
  private static boolean checkedAttributeIgnoreException=false,throwException=true;

   public void _jspService(HttpServletRequest request, HttpServletResponse response) 
 throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;

   setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page URL, no session, an 8192-character buffer and autoflush on, so output
      // reaches the client only when the buffer fills or is flushed.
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
 out.print( _jspx_html_data[9] );
 out.print( _jspx_html_data[10] );
 out.print( _jspx_html_data[11] );
 out.print( _jspx_html_data[12] );
 out.print( _jspx_html_data[13] );
 out.print( _jspx_html_data[14] );

    response.setContentType("text/html;charset=UTF-8");

 out.print( _jspx_html_data[15] );

	// These cache headers reach the client only while the response is uncommitted, that is, while
	// the fragments printed so far still fit in the 8192-character buffer.
	response.setHeader("Pragma", "No-cache");

 out.print( _jspx_html_data[16] );

	// A date of zero milliseconds is the epoch, a time already past, so the page counts as expired
	// at once.
	response.setDateHeader("Expires", 0);

 out.print( _jspx_html_data[17] );

	response.setHeader("Cache-Control", "no-cache");

 out.print( _jspx_html_data[18] );
 out.print( _jspx_html_data[19] );
 out.print( _jspx_html_data[20] );

	// If the request has no CommandContext attribute, the next line throws NullPointerException,
	// which the outer catch passes to the page's exception handling.
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	Locale locale = commandContext.getLocale();
	Hashtable nls = (Hashtable)ResourceDirectory.lookup("livehelp.liveHelpNLS", locale);
	String LanguageId = commandContext.getLanguageId().toString();
	// The META tags ask the browser not to cache the page, and the link points to the stylesheet
	// UIUtil picks for this locale.
	String cssLink = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 2000 10:00:00 GMT'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(locale) + "' type='text/css'>";

 out.print( _jspx_html_data[21] );

    } catch (Exception ex) {
      // Drops buffered, unsent output so a partial page does not precede the error output. Without
      // a page context nothing can handle the error, so it is rethrown as a ServletException.
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
      return;
    } catch (Throwable ex) {
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      // For a throwable that is not an Exception, its message and cause are kept.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(new Exception(ex.getMessage(), ex));
      return;
    } finally {
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Reads the jsp.repeatTag.ignoreException init parameter once per class. "true" in any letter
   * case sets throwException to false; any other value, or no parameter, leaves it true.
   */
  private void setBooleanIgnoreException() {
	  if(checkedAttributeIgnoreException) return;
	  checkedAttributeIgnoreException=true;
   	String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
   	if(ignoreException!=null)
   	 if(ignoreException.toLowerCase().equals("true"))
   	  throwException = false;
  }
}
