/*
 * Renders a short page that carries an order id through to the client. It loads fixed text blocks
 * from a serialized resource on first use and sets no-cache headers. It then writes those blocks
 * around the locale's CSS file and the HTML-escaped orderId request parameter. _jspService does
 * all the work and calls _jspx_init once before writing anything.
 */
package tools.order;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;

public class _OrderProductListRedirect_jsp_0 extends org.apache.jasper.runtime.HttpJspBase
{
  /**
   * Text blocks shared by every request and filled once by _jspx_init. The indices used in
   * _jspService must exist in the loaded array.
   */
  static char[][] _jspx_html_data = null;


      static final String fHeader = "";

  /**
   * Set only after a successful load, so a failed load is retried on the next request.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  /**
   * Any failure reading the resource becomes a JasperException. The finally block closes the
   * object stream if it was built, otherwise the raw stream.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream _jspx_in = null;
    java.io.InputStream is = null;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderProductListRedirect_jsp_0.dat");
      _jspx_in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])_jspx_in.readObject();
    }
    catch(Exception e) {
      throw new JasperException( "Unable to open data file");
    }
    finally {
      if ( _jspx_in != null) {
        try { _jspx_in.close(); } catch (IOException _jspx_e){}
      } else if ( is != null) {
        try { is.close(); } catch (IOException _jspx_e) {}
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    // Runs before the try, so the init parameter check happens ahead of any page work.
    setBooleanIgnoreException();
  try {

    if (!_jspx_inited) {
      _jspx_init();
      _jspx_inited = true;
    }
    _jspxFactory = JspFactory.getDefaultFactory();
    response.setContentType("text/html;charset=Cp1252");
    pageContext = _jspxFactory.getPageContext(this, request, response,
                  "",false,8192, true);
    pageContext.getServletContext();
    pageContext.getServletConfig();
    out         = pageContext.getOut();
    // ------------------------ Service Begin  --------------
      
                            out.write(_jspx_html_data[0]);
    out.write(_jspx_html_data[1]);
    out.write(_jspx_html_data[2]);
    out.write(_jspx_html_data[3]);
    out.write(_jspx_html_data[4]);
    out.write(_jspx_html_data[5]);
    out.write(_jspx_html_data[6]);
    out.write(_jspx_html_data[7]);
    out.write(_jspx_html_data[8]);
    out.write(_jspx_html_data[9]);
    out.write(_jspx_html_data[10]);

      response.setContentType("text/html;charset=UTF-8");
    out.write(_jspx_html_data[11]);

      response.setHeader("Pragma","No-cache");
    out.write(_jspx_html_data[12]);

      response.setDateHeader("Expires",0);
    out.write(_jspx_html_data[13]);

      response.setHeader("Cache-Control","no-cache"); //HTTP 1.1
    out.write(_jspx_html_data[14]);
    out.write(_jspx_html_data[15]);
    out.write(_jspx_html_data[16]);


// A request without a CommandContext attribute fails here and is handled by the catch below.
CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
Locale jLocale = cmdContext.getLocale();

String orderId;
// -- bean instantiation and parameter reading
JSPHelper jspHelper = new JSPHelper(request);
orderId = jspHelper.getParameter("orderId");

    out.write(_jspx_html_data[17]);
out.print(UIUtil.getCSSFile(jLocale));
    out.write(_jspx_html_data[18]);
// orderId comes straight from the request, so it is escaped with toHTML before it is written into
// the markup.
out.print(UIUtil.toHTML(orderId));
    out.write(_jspx_html_data[19]);



    
  // ------------------------ Service Ended   --------------

  } catch( Exception e ) {
       
	
	// Clears buffered output before calling the page error handler. With no page context the error
	// becomes a ServletException.
	if (out != null && out.getBufferSize() != 0)
	  out.clearBuffer();
        if (pageContext == null) throw new ServletException(e);
        pageContext.handlePageException(e);
  } catch(Throwable e) {
	
	if (out != null && out.getBufferSize() != 0)
	  out.clearBuffer();
        if (pageContext == null) throw new ServletException(e);
        // Non-Exception throwables are wrapped, keeping their message and cause.
        pageContext.handlePageException(new Exception(e.getMessage(), e));	
  } finally {
    // Flush and release JspWriter
    if (out != null) out.flush();
    // Runs after success or failure: flushes output and releases the page context.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}  //--------service ends---------
  // Reads the repeat tag's ignoreException setting once
  private void setBooleanIgnoreException(){

    // Reads jsp.repeatTag.ignoreException only on the first call. It clears throwException when
    // the value is true, ignoring letter case.
    if ( checkedAttributeIgnoreException ) return;
    checkedAttributeIgnoreException = true;
      String attrValue;
     attrValue = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
     if(attrValue != null)
     {
       if( attrValue.toLowerCase().equals("true") )
       { throwException = false;
       }
    }
  }
}
