/*
 * Renders an HTML page saying that no view is defined for the flow type given in the ID request
 * parameter. The static markup is a serialized char[][] that _jspx_init loads once into the shared
 * _jspx_html_data. _jspService prints its blocks in index order and splices in the locale's
 * stylesheet, two strings from the approvals resource table and the ID value. Failures inside the
 * page body go to ExceptionHandler, while failures elsewhere clear the buffer and go to the page
 * context's exception handling.
 */
package tools.approvals;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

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

public class _no_5F_view_5F_for_5F_flowtype_jsp_0 extends HttpJspBase 
{
	
  public _no_5F_view_5F_for_5F_flowtype_jsp_0( ) {
  }

  /**
   * Set to true only after _jspx_init returns normally, so a failed load is tried again on the
   * next request; volatile makes the write visible to other request threads.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Guards setBooleanIgnoreException so the servlet init parameter is read only on the first
   * request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and becomes false only when the init parameter jsp.repeatTag.ignoreException
   * equals true in any letter case.
   */
  private static boolean throwException = true;

  /**
   * Static text blocks, indexed in the order _jspService prints them; null until _jspx_init has
   * run.
   */
  static char[][]  _jspx_html_data = null;

  // loads the static page text blocks from the serialized data file
  public final void _jspx_init()
    throws JasperException
  {
    String filePath = "tools/approvals/_no_5F_view_5F_for_5F_flowtype_jsp_0.dat";
    ObjectInputStream in = null;    
    InputStream stream = null;
    int startIdx = 0;
    try {
      // The file is found through the class loader, so it must be on the classpath at this path.
      stream = getClass().getClassLoader().getResourceAsStream(filePath);
      in = new ObjectInputStream(stream);
      // The stored object must be a char[][]. A missing resource gives a null stream, which makes
      // the ObjectInputStream constructor fail, and read errors or a wrong type also end in the
      // catch below.
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception ex) {
      // The cause is not attached, so callers see only this message, and _jspx_inited stays false.
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed
      // directly only when wrapping it failed.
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
    _no_5F_view_5F_for_5F_flowtype_jsp_0 page = this;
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
      // Blocks 0 to 9 hold the page head before any dynamic value, and their order must match the
      // data file.
      out.print( _jspx_html_data[0]);
      out.print( _jspx_html_data[1]);
      out.print( _jspx_html_data[2]);
      out.print( _jspx_html_data[3]);
      out.print( _jspx_html_data[4]);
      out.print( _jspx_html_data[5]);
      out.print( _jspx_html_data[6]);
      out.print( _jspx_html_data[7]);
      out.print( _jspx_html_data[8]);
      out.print( _jspx_html_data[9]);

      // This inner try keeps failures in the lookups or printing inside the page body:
      // ExceptionHandler reports them, and block 16 is still printed afterwards.
      try {
          
Locale cmdContextLocale = null;
// When there is no CommandContext attribute the locale stays null, and that null is passed to both
// the resource lookup and the stylesheet lookup.
CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
if (cmdContext != null) { cmdContextLocale = cmdContext.getLocale(); }
Hashtable rbTAFlowView = (Hashtable)ResourceDirectory.lookup("approvals.approvalsNLS", cmdContextLocale);
        
        out.print( _jspx_html_data[10]);
        out.print(UIUtil.getCSSFile(cmdContextLocale)               );
        out.print( _jspx_html_data[11]);
        
// the incoming parameter is the flow logical type
String type = request.getParameter("ID");
        out.print( _jspx_html_data[12]);
        out.print(UIUtil.toHTML((String)rbTAFlowView.get("noViewTitle")) );
        out.print( _jspx_html_data[13]);
        out.print(UIUtil.toHTML((String)rbTAFlowView.get("noViewDefined")) );
        out.print( _jspx_html_data[14]);
        // A missing ID prints as the text null, because JspWriter.print writes "null" for a null
        // String.
        out.print(type != null ? UIUtil.toHTML(type) : type);
        out.print( _jspx_html_data[15]);
        
      } catch (Exception ex) {
        ExceptionHandler.displayJspException(request, response, ex);
      } 

      out.print( _jspx_html_data[16]);
    } catch( Exception e ) {
      // Discards the markup buffered so far so the error output does not follow a partial page; an
      // unbuffered writer is left alone.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // With no page context there is no handler, so the error is rethrown inside a
      // ServletException.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch( Throwable e ) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Non-Exception throwables are rewrapped, keeping their message and cause.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally{
      // Runs on every exit, so buffered output is sent and the page context is returned to the
      // factory.
      if(out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext); }
  }

  /**
   * The flag is set before the parameter is read, so every later call returns at once.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    ServletConfig sc = getServletConfig();
    String value = sc.getInitParameter("jsp.repeatTag.ignoreException");
    // For example, TRUE or True also set throwException to false; any other value, or no parameter
    // at all, leaves it true.
    if ( value != null && value.toLowerCase().equals("true") ) {
      throwException = false;
    }
  }

}
