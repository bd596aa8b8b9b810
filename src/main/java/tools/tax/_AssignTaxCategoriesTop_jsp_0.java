/*
 * Renders a tax category assignment header page as a JSP servlet: fixed text chunks, loaded once
 * from a serialized classpath resource, are printed in order, with the locale's stylesheet and two
 * localized labels from the devtools.taxNLS bundle placed between them. The locale comes from the
 * request's CommandContext attribute. A missing attribute or a failed resource load ends in the
 * page context's exception handling.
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
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _AssignTaxCategoriesTop_jsp_0 extends HttpJspBase
{
  public _AssignTaxCategoriesTop_jsp_0( ) { }
  /**
   * The flag is set only after the text chunks load without error, so a failed load is retried on
   * the next request.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  /**
   * Deserializes the page text into _jspx_html_data; _jspService prints indices 0 to 13, so the
   * resource must supply at least 14 rows.
   */
  public final void _jspx_init() throws JasperException
  {
    ObjectInputStream oin = null;
    InputStream in = null;
    int i = 0;
    try
    {
      in = this.getClass().getClassLoader().getResourceAsStream(
    "tools/tax/_AssignTaxCategoriesTop_jsp_0.dat");
      oin = new ObjectInputStream(in);
      _jspx_html_data  = (char[][])oin.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the ObjectInputStream closes the wrapped stream too; the raw stream is closed on
      // its own only if the wrapper was never constructed.
      if (oin != null) {
        try{oin.close();} catch(IOException iox) {}
      } else if (in != null) {
        try { in.close(); } catch (IOException iox) {}
      }
    }
  }
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
             throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    Object config_ = null;
  setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
  // No error page URL, no session, an 8192-byte buffer and autoflush enabled.
  pageContext = factory.getPageContext(this, request, response,
                                              "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
  out.print( _jspx_html_data[0] );
// Throws NullPointerException when the request has no CommandContext attribute, which the catch
// block hands to handlePageException.
Locale jLocale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
    // The variable is typed as Properties, so only the Properties methods such as getProperty are
    // reachable through it without a cast.
    Properties taxNLS =
(ResourceBundleProperties)ResourceDirectory.lookup("devtools.taxNLS",jLocale);
  out.print( _jspx_html_data[1] );
  out.print( _jspx_html_data[2] );
  out.print( _jspx_html_data[3] );
 out.print( _jspx_html_data[4] );
      response.setContentType("text/html;charset=UTF-8");
  out.print( _jspx_html_data[5] );
      response.setHeader("Pragma","No-cache");
  out.print( _jspx_html_data[6] );
      response.setDateHeader("Expires",0);
  out.print( _jspx_html_data[7] );
      response.setHeader("Cache-Control","no-cache");
  out.print( _jspx_html_data[8] );
out.print( _jspx_html_data[9] );
out.print( _jspx_html_data[10] );
out.print(UIUtil.getCSSFile(jLocale));
out.print( _jspx_html_data[11] );
out.print(taxNLS.getProperty("taxAssignTaxCategoriesTab") );
out.print( _jspx_html_data[12] );
out.print( (taxNLS.getProperty("CodesMsg")) );
out.print( _jspx_html_data[13] );
    } catch (Exception ex) {
        // Unsent buffered output is discarded before error handling; nothing is cleared when the
        // buffer size is zero.
        if ((out != null) && (out.getBufferSize() != 0)) out.clearBuffer();
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
    } catch (Throwable t) {
        if ((out != null) && (out.getBufferSize() != 0)) out.clearBuffer();
        if (pageContext == null) throw new ServletException(t);
        // handlePageException is given an Exception, so other throwables are wrapped in one that
        // carries their message and cause.
        pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Output is flushed and the page context is returned to its factory whether the page
      // completed or failed.
      if (out != null) out.flush();
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }
  static char[][]  _jspx_html_data       = null;
  static final String fHeader = "";
   /**
    * Checks the init parameter once per class; only the value true, compared without regard to
    * case, turns throwException off.
    */
   private void setBooleanIgnoreException() {
      if (checkedAttributeIgnoreException)
        return;
      else
        checkedAttributeIgnoreException = true;
      String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (value!=null && value.toLowerCase().equals("true"))
        throwException = false;
    }
}
