/*
 * Renders a tax category assignment page as a JSP servlet: text chunks loaded once from a
 * serialized classpath resource are printed in order. The locale's stylesheet, several localized
 * messages from the devtools.taxNLS bundle and the current time are placed between them. The
 * locale comes from the request's CommandContext attribute. Failures clear buffered output and go
 * to the page context's exception handling, and the page context is released in every case.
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

public class _AssignTaxCategories_jsp_0 extends HttpJspBase
{
  public _AssignTaxCategories_jsp_0( ) { }
  /**
   * Guard for the one-time load; being volatile, it makes the loaded array visible to any thread
   * that reads it as true.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  /**
   * Loads the text chunks from a resource beside this class; _jspService prints indices 0 to 56,
   * so at least 57 rows are required.
   */
  public final void _jspx_init() throws JasperException
  {
    ObjectInputStream oin = null;
    InputStream in = null;
    int i = 0;
    try
    {
      in = this.getClass().getClassLoader().getResourceAsStream(
    "tools/tax/_AssignTaxCategories_jsp_0.dat");
      oin = new ObjectInputStream(in);
      _jspx_html_data  = (char[][])oin.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // One close is enough when the wrapper exists, since it closes the underlying stream as
      // well.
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
      // Loading happens on the first request, and the flag is set only after it succeeds, so a
      // failure is retried on the next request.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
  // No error page URL, no session, an 8192-byte buffer and autoflush on.
  pageContext = factory.getPageContext(this, request, response,
                                              "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
  out.print( _jspx_html_data[0] );
// A request lacking the CommandContext attribute fails here with NullPointerException, which is
// routed to handlePageException.
Locale jLocale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
    ResourceBundleProperties taxNLS =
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
out.print( _jspx_html_data[12] );
out.print( _jspx_html_data[13] );
out.print( _jspx_html_data[14] );
out.print( _jspx_html_data[15] );
out.print( _jspx_html_data[16] );
out.print( _jspx_html_data[17] );
out.print( _jspx_html_data[18] );
out.print( _jspx_html_data[19] );
out.print( _jspx_html_data[20] );
out.print( _jspx_html_data[21] );
out.print( _jspx_html_data[22] );
out.print( _jspx_html_data[23] );
out.print( _jspx_html_data[24] );
out.print( _jspx_html_data[25] );
out.print( _jspx_html_data[26] );
out.print( _jspx_html_data[27] );
out.print( _jspx_html_data[28] );
out.print( _jspx_html_data[29] );
out.print( _jspx_html_data[30] );
out.print( _jspx_html_data[31] );
out.print( _jspx_html_data[32] );
out.print( _jspx_html_data[33] );
out.print( _jspx_html_data[34] );
out.print( _jspx_html_data[35] );
// The NeedTaxCode message is printed twice, after chunks 35 and 36, and NeedTaxCategory follows
// after chunk 37.
out.print(taxNLS.getJSProperty("NeedTaxCode") );
out.print( _jspx_html_data[36] );
out.print(taxNLS.getJSProperty("NeedTaxCode") );
out.print( _jspx_html_data[37] );
out.print(taxNLS.getJSProperty("NeedTaxCategory") );
out.print( _jspx_html_data[38] );
out.print( _jspx_html_data[39] );
out.print( _jspx_html_data[40] );
out.print( _jspx_html_data[41] );
out.print( _jspx_html_data[42] );
out.print( _jspx_html_data[43] );
// The taxCodes text sits between chunks 43 and 44, after which the fixed chunks run on to the
// timestamp.
out.print(taxNLS.getJSProperty("taxCodes") );
out.print( _jspx_html_data[44] );
out.print( _jspx_html_data[45] );
out.print( _jspx_html_data[46] );
out.print( _jspx_html_data[47] );
out.print( _jspx_html_data[48] );
out.print( _jspx_html_data[49] );
out.print( _jspx_html_data[50] );
out.print( _jspx_html_data[51] );
out.print( _jspx_html_data[52] );
out.print( _jspx_html_data[53] );
out.print( _jspx_html_data[54] );
out.print( _jspx_html_data[55] );
// Writes the milliseconds since the epoch at render time, so the value differs from one request to
// the next.
out.print(System.currentTimeMillis());
out.print( _jspx_html_data[56] );
    } catch (Exception ex) {
        // Unsent buffered output is dropped before error handling; a zero-size buffer has nothing
        // to clear.
        if ((out != null) && (out.getBufferSize() != 0)) out.clearBuffer();
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
    } catch (Throwable t) {
        if ((out != null) && (out.getBufferSize() != 0)) out.clearBuffer();
        // Throwables that are not Exceptions are wrapped keeping their message and cause.
        if (pageContext == null) throw new ServletException(t);
        // Any throwable that is not an Exception is wrapped so handlePageException can take it,
        // keeping its message and cause.
        pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Runs in every case: pending output is flushed and the page context is handed back to its
      // factory.
      if (out != null) out.flush();
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }
  static char[][]  _jspx_html_data       = null;
  static final String fHeader = "";
   /**
    * The static flag makes the init parameter lookup happen once per class; only a
    * case-insensitive true sets throwException to false.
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
