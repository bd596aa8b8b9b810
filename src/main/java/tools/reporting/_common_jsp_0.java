/*
 * Renders a shared reporting fragment by writing chunks 0 to 3 of a char array loaded once from a
 * serialized classpath resource. _jspx_init fills the array the first time a request arrives, and
 * a static flag set after a successful load prevents later reloads. Between the chunks it reads
 * the request's CommandContext and the report strings for its locale. When that context is
 * missing, only chunks 0 to 2 are written, and errors go to the page context's exception handling.
 */
package tools.reporting;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;

import javax.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.HttpJspBase;

// The JSP class extends org.apache.jasper.runtime.HttpJspBase
public class _common_jsp_0
        extends org.apache.jasper.runtime.HttpJspBase
{
  /**
   * Null until _jspx_init runs; every print below indexes into it, so a request before loading
   * would fail.
   */
  static char _jspx_html_data[][] = null;

    /**
     * Marked volatile so other request threads see the loaded state; a failed load leaves it false
     * and the next request tries again.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Deserializes the chunk array from the .dat resource beside this class. A missing resource or
     * bad content becomes a JasperException with a fixed message.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
      java.io.ObjectInputStream in = null;
      java.io.InputStream is = null;
      int i = 0;
      try {
        is = getClass().getClassLoader().getResourceAsStream("tools/reporting/_common_jsp_0.dat");
        in = new java.io.ObjectInputStream(is);
        _jspx_html_data = (char[][])in.readObject();
      } catch (Exception e) {
        throw new org.apache.jasper.JasperException("Unable to open data file");
      } finally {
        // Closing the object stream also closes the resource stream; the else branch closes the
        // raw stream when the object stream could not be built.
        if (in != null) {
          try {
            in.close();
          } catch (java.io.IOException ex) {
          }
        } else if (is != null) {
          try { is.close(); } catch (java.io.IOException ex) {}
        }
      }
    }

    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {
    JspFactory factory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    Object page = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.jsp.JspWriter out = null;
    Object config = null;

    page = this;

    CommandContext commandContext;

    // Runs before the try, so a failure reading the init parameter is not routed to the page's
    // error handling.
    setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Empty error page URL, a session is required, the buffer holds 8192 characters and
      // autoflush is on.
      pageContext = factory.getPageContext(this, request, response, "", true, 8192, true);

      application = pageContext.getServletContext();

      (config) = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

    out.print(_jspx_html_data[0]);
 out.print(_jspx_html_data[1]);

// ----------------------------- Java -----------------------------


  //***************************************************
  // obtain the CommandContext of this request
  //***************************************************
  response.setContentType("text/html;charset=UTF-8");
 out.print(_jspx_html_data[2]);
  // Without this attribute only a log line follows, and chunk 3 is never written.
  commandContext = (CommandContext)request.getAttribute("CommandContext");
  if(commandContext == null)
  {
    System.out.println("commandContext is null");
  } else {

  // A missing string table for the locale is only logged.
  Hashtable strs = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", commandContext.getLocale());
  if( strs == null){
    System.out.println("!!!! Reports resouces bundle is null");
  }
  String headerHtml =  "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n"+
                       "   <META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n"+
                       "   <link rel=stylesheet href=" + UIUtil.getCSSFile(commandContext.getLocale()) + " type=\"text/css\">\n"+
                       "   <STYLE type=\"text/css\">\n"+
                       "      .selectWidth {width:300px;}\n"+
                       "   </STYLE>";

 // The last static chunk, written only when a CommandContext exists.
 out.print(_jspx_html_data[3]);
 
	} 
	

	
// ----------------------------- Java -----------------------------    
    } catch( Exception ex ) {
        // Clears unflushed output so the error response does not mix with partial page content.
        if( out != null && out.getBufferSize() != 0 ) {
            out.clearBuffer();
        }
        if (pageContext == null) throw new javax.servlet.ServletException(ex);
        pageContext.handlePageException( ex );
    } catch( Throwable t ) {
        if( out != null && out.getBufferSize() != 0 ) {
            out.clearBuffer();
        }
        if (pageContext == null) throw new javax.servlet.ServletException(t);
        pageContext.handlePageException( new Exception( t.getMessage(), t ) );
    } finally {
        // Always flushes and returns the page context, whether rendering finished or failed.
        if( out != null ) {
            out.flush();
        }
        if (factory != null) factory.releasePageContext( pageContext );
    }
}

    // User can set it by adding a parameter into web.xml.  The default value is false.
    private void setBooleanIgnoreException() {
        // one-time initialization
        if (checkedAttributeIgnoreException) {
            return;
        }
        checkedAttributeIgnoreException = true;
        
        // Get the init parameter for the repeat tag
        String attributeValue = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        // false is working as default
        if ((attributeValue == null) || !(attributeValue.toLowerCase().equals("true"))) {
            return;
        }
        throwException = false;
    }
}
