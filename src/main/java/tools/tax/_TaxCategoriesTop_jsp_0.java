/*
 * Serves a localized page built from stored text fragments. On the first request it loads an array
 * of character fragments from a classpath resource. Each request then prints the fragments in
 * index order, with two dynamic values between them: a stylesheet reference chosen by the request
 * locale and the "RatesMsg" text from the devtools.taxNLS bundle. The locale comes from the
 * CommandContext request attribute, so a request without that attribute fails. Any failure clears
 * the buffered output and goes to the page context's exception handling.
 */
package tools.tax;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _TaxCategoriesTop_jsp_0 extends HttpJspBase {


  public _TaxCategoriesTop_jsp_0( ) {
  }

  /**
   * Set only after _jspx_init returns, so later requests reuse the static fragment array. If
   * loading fails, the flag stays false and the next request tries again.
   */
  private static volatile boolean _jspx_inited = false;

  static char[][]_jspx_html_data=null;
  static final String fHeader="";

  /**
   * Fills _jspx_html_data from a serialized char[][] on the classpath. Any failure, including a
   * missing resource, becomes a JasperException with a fixed message and no cause.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in=null;
    InputStream is=null;
    try {
      ClassLoader _cl=getClass().getClassLoader();
      is=_cl.getResourceAsStream("tools/tax/_TaxCategoriesTop_jsp_0.dat");
      in=new ObjectInputStream(is);
      _jspx_html_data=(char[][])in.readObject();
    }catch(Exception ex) {
      throw new JasperException("Unable to open data file");
    }finally {
      // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
      // directly only when the wrapper was never built.
      if(in != null){
        try{
          in.close();
        }catch(IOException ex){
        }
      } else if(is != null) {
        try { is.close(); } catch (IOException ex) {}
      }
    }
  }
  public void _jspService(HttpServletRequest  request,HttpServletResponse  response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    Object _jspx_page_context = null;


    setBooleanIgnoreException();
    try {
   if (!_jspx_inited) {
          _jspx_init();
          _jspx_inited = true;
   }

      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The arguments ask for no error page URL, no session, and an 8192-char buffer that flushes
      // automatically when full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      out.print(_jspx_html_data[0]);

	
	// Without the CommandContext attribute this throws NullPointerException. The catch below then
	// discards fragment 0 from the buffer and hands the error to the page context.
	Locale jLocale = ((CommandContext) request.getAttribute("CommandContext")).getLocale();

	ResourceBundleProperties rbp = (ResourceBundleProperties) ResourceDirectory.lookup("devtools.taxNLS", jLocale);
    	
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
// These header calls come after output has been printed. The servlet container honours them only
// while that output is still unflushed in the buffer. Expires 0 is the epoch, so the page counts
// as already expired.
response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[5]);
response.setHeader("Pragma","No-cache");

      out.print(_jspx_html_data[6]);
response.setDateHeader("Expires", 0);

      out.print(_jspx_html_data[7]);
response.setHeader("Cache-Control","no-cache");

      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);

    
      out.print(_jspx_html_data[10]);
      out.print( UIUtil.getCSSFile(jLocale) );
      out.print(_jspx_html_data[11]);
      out.print( rbp.getProperty("RatesMsg") );
      out.print(_jspx_html_data[12]);
    }
    catch (Exception ex) {
      // Unsent output is dropped so an error page is not mixed with partial content. If the
      // failure happened before the page context existed, the error is rethrown as a
      // ServletException.
      if ( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
      return;
    }
    catch (Throwable ex) {
      if ( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(new Exception(ex.getMessage(), ex));
      return;
    } finally {
      if ( out != null )
        out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException=true;

  /**
   *  Check to see whether we should ignore exception
   */
  private void setBooleanIgnoreException() {
    // The static flag limits the init-parameter lookup to the first call. The value is lower-cased
    // before the comparison, so any capitalization of "true" clears throwException.
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException=true;
    // Check to see if we should ignore the exception
    String ignore=getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((ignore!=null) && ignore.toLowerCase().equals("true"))
        throwException=false;
  }
}
