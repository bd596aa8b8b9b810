/*
 * Builds a page whose script message depends on whether live help is enabled, after writing static
 * fragments and setting no-cache headers. The fragments are loaded once from a serialized resource
 * into a static array on the first request. LiveHelpConfiguration.isEnabled() selects either the
 * agentLaunchMsg or the sametimeNotEnable text from the locale's message table. The
 * browserNotSupported text follows in both cases. Failures after the stylesheet setup go to
 * ExceptionHandler.displayJspException; earlier ones go to the page context's error handling.
 */
package tools.collaboration;

import com.ibm.commerce.collaboration.livehelp.beans.LiveHelpConfiguration;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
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

public class _LiveHelpProcessing_jsp_0 extends HttpJspBase {

    public _LiveHelpProcessing_jsp_0( ) {
    }

    /**
     * Stays false after a failed load, so the next request loads again.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Indexes 0 to 33 are printed across both branches, so the resource must hold at least 34
     * fragments.
     */
    static char[][] _jspx_html_data = null;

    // Loads the static page fragments from the serialized .dat resource.
    public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        InputStream resource = null;
        try {
            resource = getClass().getClassLoader().getResourceAsStream("tools/collaboration/_LiveHelpProcessing_jsp_0.dat");
            in = new ObjectInputStream(resource);
            _jspx_html_data = (char[][]) in.readObject();
        } catch (Exception ex) {
            // Any failure, a missing resource included, becomes this message with its cause
            // dropped.
            throw new JasperException("Unable to open data file");
        } finally {
            if (in != null) {
                try { in.close(); } catch (IOException ioe) {}
            } else if (resource != null) {
                try { resource.close(); } catch (IOException ioe) {}
            }
        }
    }

    static final String  fHeader  = "" ;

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
      // 8192-character buffer with autoflush; no session and no error page URL.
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
 out.print( _jspx_html_data[15] );
 out.print( _jspx_html_data[16] );
 out.print( _jspx_html_data[17] );

    response.setContentType("text/html;charset=UTF-8");

 out.print( _jspx_html_data[18] );

	// These headers reach the client only if the earlier fragments have not yet filled and flushed
	// the buffer. The zero Expires date is the epoch, already past.
	response.setHeader("Pragma", "No-cache");

 out.print( _jspx_html_data[19] );

	response.setDateHeader("Expires", 0);

 out.print( _jspx_html_data[20] );

	response.setHeader("Cache-Control", "no-cache");

 out.print( _jspx_html_data[21] );
 out.print( _jspx_html_data[22] );
 out.print( _jspx_html_data[23] );

	// A missing CommandContext attribute throws NullPointerException here, outside the inner try,
	// so the outer handler takes it.
	CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
	Locale locale = commandContext.getLocale();
	Hashtable nls = (Hashtable)ResourceDirectory.lookup("livehelp.liveHelpNLS", locale);
	String LanguageId = commandContext.getLanguageId().toString();
	String cssLink = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 2000 10:00:00 GMT'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(locale) + "' type='text/css'>";

 out.print( _jspx_html_data[24] );
 out.print( _jspx_html_data[25] );

    // From here, exceptions go to the inner catch without clearing output already buffered.
    try {

 out.print( _jspx_html_data[26] );
 out.print( cssLink );
 out.print( _jspx_html_data[27] );

		// Only one branch runs, so fragments 28 and 29 or fragments 30 and 31 are written, never
		// both; the resource must still hold both pairs.
		if(LiveHelpConfiguration.isEnabled()) {
 out.print( _jspx_html_data[28] );
 // The String cast throws ClassCastException if the table holds a non-string under the key, and
 // the inner catch reports it.
 out.print( UIUtil.toJavaScript((String)nls.get("agentLaunchMsg")) );
 out.print( _jspx_html_data[29] );

		}
		else {

 out.print( _jspx_html_data[30] );
 out.print( UIUtil.toJavaScript((String)nls.get("sametimeNotEnable")) );
 out.print( _jspx_html_data[31] );

		}

 out.print( _jspx_html_data[32] );
 out.print( UIUtil.toJavaScript((String)nls.get("browserNotSupported")) );
 out.print( _jspx_html_data[33] );

    } catch (Exception ex) {
	// Reports through the commerce exception handler, so the outer catch does not run for these
	// failures.
	ExceptionHandler.displayJspException(request, response, ex);
    } 

    } catch (Exception ex) {
      // Drops unsent output so a partial page does not precede the error output. Without a page
      // context the error is rethrown as a ServletException.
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
   * Checked once per class through a static flag. "true" in any letter case sets throwException to
   * false; anything else leaves it true.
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
