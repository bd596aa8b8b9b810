/*
 * Checks that the request carries a CommandContext and loads the bi.biNLS resource table for its
 * locale, between three static text blocks. _jspx_init reads those blocks once from a serialized
 * char[][] into the shared _jspx_html_data, and _jspService prints them by index. Without a
 * CommandContext the method logs to standard output and returns after blocks 0 and 1. The finally
 * block then still flushes the output and releases the page context.
 */
package tools.bi;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _BINLS_jsp_0 extends HttpJspBase 
{
	
  public _BINLS_jsp_0( ) {
  }

  /**
   * Set only after a successful load, so a failed load is retried on the next request.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Needs at least three blocks, indexes 0 to 2.
   */
  static char[][]  _jspx_html_data = null;

  // loads the static page text blocks from the serialized data file
  public final void _jspx_init()
    throws JasperException
  {
    String filePath = "tools/bi/_BINLS_jsp_0.dat";
    ObjectInputStream in = null;    
    InputStream stream = null;
    int startIdx = 0;
    try {
      // A missing resource gives a null stream, and the ObjectInputStream constructor then fails
      // inside the try, so the failure becomes the JasperException below.
      stream = getClass().getClassLoader().getResourceAsStream(filePath);
      in = new ObjectInputStream(stream);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream closes the stream it wraps, so the raw stream is closed only
      // when wrapping it failed.
      if(null != in) {
        try {
          in.close();
        } catch (java.io.IOException ioe) {
          // ignore this exception 
        }
      } else if(null != stream) {
        try {
          stream.close();
        } catch (java.io.IOException ioe) {
        }
      }
    } // try-catch

  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    PageContext pageContext = null;
    JspFactory _jspxFactory = null;
    ServletContext application = null;
    ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    HttpSession session = null;
    _BINLS_jsp_0 page = this;
    Integer iZero = 0;
    setBooleanIgnoreException();

    try {
      if( !_jspx_inited ) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory(); 

      response.setContentType("text/html;charset=Cp1252"); 
      // Asks for a session and an 8192-character buffer with autoflush, and gives no error page
      // URL.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                "", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      out.print( _jspx_html_data[0]);
      out.print( _jspx_html_data[1]);
      
Locale cmdContextLocale = null;
Hashtable biResources;
CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
            
// The early return is inside the try, so the finally block still flushes and releases the page
// context.
if(commandContext == null){
	System.out.println("commandContext is null");
	return;
}
			
//Retrieve resource bundles		
biResources = (Hashtable)ResourceDirectory.lookup("bi.biNLS", commandContext.getLocale());
// A null table only adds a marker line to the output, and block 2 is printed anyway.
if (biResources==null) { out.println("!!!! BI resouces bundle is null"); }
			
      out.print( _jspx_html_data[2]);
    } catch( Exception e ) {
      // Discards buffered output before error handling; an unbuffered writer is left alone.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch( Throwable e ) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // handlePageException needs an Exception, so other throwables are wrapped and keep their
      // message and cause; with no page context the error is rethrown as a ServletException.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally{
      // Runs on every exit, so buffered output is sent and the page context is returned to the
      // factory.
      if(out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext); }
  }

  /**
   * The static flag is set before the parameter is read, so the lookup happens only once. A value
   * of true in any letter case sets throwException to false.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    ServletConfig sc = getServletConfig();
    String value = sc.getInitParameter("jsp.repeatTag.ignoreException");
    if ( value != null && value.toLowerCase().equals("true") ) {
      throwException = false;
    }
  }

}
