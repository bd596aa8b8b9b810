/*
 * Writes a shared markup fragment for the BI tools after checking that the request carries a
 * CommandContext and looking up the bi.biNLS resource table for its locale. _jspx_init loads the
 * static text blocks once from a serialized char[][] into the shared _jspx_html_data, and
 * _jspService prints them by index. When the CommandContext attribute is absent, the method logs
 * to standard output and returns after printing only blocks 0 to 3. The finally block still
 * flushes the output and releases the page context.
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

public class _BICommon_jsp_0 extends HttpJspBase 
{
	
  public _BICommon_jsp_0( ) {
  }

  /**
   * Becomes true only after a successful load, so a failed load is attempted again on the next
   * request.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Printed by index 0 to 6, so the data file must hold at least seven blocks.
   */
  static char[][]  _jspx_html_data = null;

  // loads the static page text blocks from the serialized data file
  public final void _jspx_init()
    throws JasperException
  {
    String filePath = "tools/bi/_BICommon_jsp_0.dat";
    ObjectInputStream in = null;    
    InputStream stream = null;
    int startIdx = 0;
    try {
      // A missing resource gives a null stream, and wrapping it fails inside the try, so the
      // failure surfaces as the JasperException below.
      stream = getClass().getClassLoader().getResourceAsStream(filePath);
      in = new ObjectInputStream(stream);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so only one close is needed.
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
    _BICommon_jsp_0 page = this;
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
      out.print( _jspx_html_data[2]);
      out.print( _jspx_html_data[3]);
      
Locale cmdContextLocale = null;
Hashtable biResources;
CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
            
// The return is inside the try, so the finally block still flushes what was printed and releases
// the page context.
if(commandContext == null){
	System.out.println("commandContext is null");
	return;
}
			
//Retrieve resource bundles		
biResources = (Hashtable)ResourceDirectory.lookup("bi.biNLS", commandContext.getLocale());
// A null table does not stop the page: a marker line is written into the output and rendering
// continues.
if (biResources==null) { out.println("!!!! BI resouces bundle is null"); }
			
      out.print( _jspx_html_data[4]);
      out.print( _jspx_html_data[5]);
      
// The content type is set again here, after blocks 0 to 5 have already been written to the buffer.
response.setContentType("text/html;charset=UTF-8");

      out.print( _jspx_html_data[6]);
    } catch( Exception e ) {
      // Discards buffered output before error handling; an unbuffered writer is left alone.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // With no page context there is no handler, so the error is rethrown inside a
      // ServletException.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch( Throwable e ) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // A non-Exception throwable is passed on with its message and cause.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally{
      // Runs on every exit, including the early return, so output is flushed and the page context
      // is released.
      if(out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext); }
  }

  /**
   * Reads the init parameter once per class, because the static flag is set before the read. A
   * value of true in any letter case sets throwException to false.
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
