/*
 * Renders an error page for the BI tools: static head blocks, the locale's stylesheet, and then
 * one message built from the bi.biNLS resource table and the request's RequestProperties. The
 * message joins the localized thePage text, the pageName property passed through UIUtil.toHTML,
 * and the localized text whose key is the error property. The static blocks come from a char[][]
 * that _jspx_init loads once into the shared _jspx_html_data. Without a CommandContext the method
 * logs to standard output, returns after blocks 0 to 6, and the finally block only flushes and
 * releases.
 */
package tools.bi;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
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

public class _BIReportError_jsp_0 extends HttpJspBase 
{
	
  public _BIReportError_jsp_0( ) {
  }

  /**
   * Becomes true only after _jspx_init succeeds, so a failed load is retried on the next request.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Printed by index 0 to 13, so the data file must hold at least fourteen blocks.
   */
  static char[][]  _jspx_html_data = null;

  // loads the static page text blocks from the serialized data file
  public final void _jspx_init()
    throws JasperException
  {
    String filePath = "tools/bi/_BIReportError_jsp_0.dat";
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
    _BIReportError_jsp_0 page = this;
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
      out.print( _jspx_html_data[4]);
      out.print( _jspx_html_data[5]);
      out.print( _jspx_html_data[6]);
      
Hashtable biResources;
String theErrorKey;
Locale cmdContextLocale = null;
TypedProperty requestProperties;

CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
            
// The return is inside the try, so the finally block still flushes the head blocks and releases
// the page context.
if(commandContext == null){
	System.out.println("commandContext is null");
	return;
}
			
//Retrieve resource bundles	
cmdContextLocale = commandContext.getLocale();	
biResources = (Hashtable)ResourceDirectory.lookup("bi.biNLS", cmdContextLocale);
// A null table only writes a marker line here; the later biResources.get calls then throw, and
// that exception goes to the catch below.
if (biResources==null) { out.println("!!!! BI resouces bundle is null"); }

      out.print( _jspx_html_data[7]);
      out.print( _jspx_html_data[8]);
      
// The content type is set again here, after blocks 0 to 8 have already been written to the buffer.
response.setContentType("text/html;charset=UTF-8");

      out.print( _jspx_html_data[9]);
      out.print( _jspx_html_data[10]);
      // The stylesheet is chosen by the locale taken from the command context above.
      out.print(UIUtil.getCSSFile(cmdContextLocale) );
      out.print( _jspx_html_data[11]);

// A RequestProperties attribute of another type fails the cast, and the exception goes to the
// catch below.
requestProperties=(TypedProperty)request.getAttribute("RequestProperties");
theErrorKey = (String) requestProperties.get("error");

      out.print( _jspx_html_data[12]);
      String pageName = (String)requestProperties.get("pageName");
      // If error is X and pageName is absent, the output is the thePage text, then null, then the
      // text stored under X. A key missing from the table prints as null, and a null error value
      // makes Hashtable.get throw NullPointerException.
      out.print( biResources.get("thePage")+(pageName != null ? UIUtil.toHTML(pageName) : pageName)+biResources.get(theErrorKey) );
      out.print( _jspx_html_data[13]);
    } catch( Exception e ) {
      // Discards buffered output before error handling; an unbuffered writer is left alone.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // With a page context the exception goes to its handler; otherwise it is rethrown inside a
      // ServletException.
      if (pageContext != null) pageContext.handlePageException(e);
      else throw new ServletException(e);
    } catch( Throwable e ) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Non-Exception throwables are rewrapped, keeping their message and cause.
      if (pageContext != null) pageContext.handlePageException(new Exception(e.getMessage(), e));
      else throw new ServletException(e);
    } finally{
      // Runs on every exit, so buffered output is sent and the page context is returned to the
      // factory.
      if(out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext); }
  }

  /**
   * The static flag is set before the read, so the init parameter is read only once. A value of
   * true in any letter case sets throwException to false.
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
