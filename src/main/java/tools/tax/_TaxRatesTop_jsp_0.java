/*
 * Serves the localized heading page of the tax rates tab. The page is built from stored text
 * fragments, with a locale-chosen stylesheet reference and two bundle texts, "taxWizardRatesTab"
 * and "RatesMsg", printed between them. The first request deserializes the fragment array from a
 * classpath resource into a static field, and every request then prints fragments 0 to 13 in
 * order. The locale comes from the CommandContext request attribute and selects the
 * devtools.taxNLS bundle. No-cache and UTF-8 headers are set part-way through, and any failure
 * clears the buffer before the page context handles it.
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

public class _TaxRatesTop_jsp_0 extends HttpJspBase {


  public _TaxRatesTop_jsp_0( ) {
  }

  /**
   * Marks a successful fragment load for the class. It stays false after a failure, so each
   * request retries until loading works.
   */
  private static volatile boolean _jspx_inited = false;

  static char[][]_jspx_html_data=null;
  static final String fHeader="";

  /**
   * Reads the char[][] fragment table from the classpath resource next to this class. Any
   * exception, including a resource that is not found, surfaces as a JasperException carrying only
   * "Unable to open data file".
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in=null;
    InputStream is=null;
    try {
      ClassLoader _cl=getClass().getClassLoader();
      is=_cl.getResourceAsStream("tools/tax/_TaxRatesTop_jsp_0.dat");
      in=new ObjectInputStream(is);
      _jspx_html_data=(char[][])in.readObject();
    }catch(Exception ex) {
      throw new JasperException("Unable to open data file");
    }finally {
      // Closing the object stream also closes the wrapped one, so the raw stream is closed alone
      // only when the ObjectInputStream constructor failed.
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
      // The page context uses no error page URL, no session, and an 8192-char buffer that flushes
      // automatically when full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      out.print(_jspx_html_data[0]);

	
	// A missing CommandContext attribute raises NullPointerException here. The catch then clears
	// the already buffered fragment 0 and passes the error to the page context.
	Locale jLocale = ((CommandContext) request.getAttribute("CommandContext")).getLocale();

	ResourceBundleProperties rbp = (ResourceBundleProperties) ResourceDirectory.lookup("devtools.taxNLS", jLocale);
    	
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
// These headers are set after fragments have been printed. The servlet container applies them only
// while the response is uncommitted, so this relies on the earlier output still being in the
// buffer. Expires 0 is the epoch, so the page is treated as already expired.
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
      // Both texts come from the locale's devtools.taxNLS bundle. A null bundle from the lookup
      // would fail here and go to the page-exception handling.
      out.print( rbp.getProperty("taxWizardRatesTab") );
      out.print(_jspx_html_data[12]);
      out.print( rbp.getProperty("RatesMsg") );
      out.print(_jspx_html_data[13]);
    }
    catch (Exception ex) {
      // Unsent output is discarded so error handling does not follow partial content. A failure
      // that occurred before the page context existed is rethrown as ServletException.
      if ( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
      return;
    }
    catch (Throwable ex) {
      if ( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
      // The message and cause survive wrapping.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(new Exception(ex.getMessage(), ex));
      return;
    } finally {
      if ( out != null )
        out.flush();
      // The factory is null only when the failure came before getDefaultFactory, for example a
      // failed _jspx_init. In that case there is no page context to release.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException=true;

  /**
   *  Check to see whether we should ignore exception
   */
  private void setBooleanIgnoreException() {
    // After the first call the static flag makes this return immediately. The init parameter's
    // value is lower-cased, so any capitalization of "true" sets throwException to false.
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException=true;
    // Check to see if we should ignore the exception
    String ignore=getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((ignore!=null) && ignore.toLowerCase().equals("true"))
        throwException=false;
  }
}
