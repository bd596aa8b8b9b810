/*
 * Renders a localized HTML page by printing sixteen fixed text fragments, read once from a
 * serialized resource into a static array, with five locale-dependent values placed between them:
 * a stylesheet reference and four resource-bundle strings. _jspService calls _jspx_init on the
 * first request, then gets a page context and writer and writes the fragments strictly by index.
 * Caching headers are set partway through the output, while the text is still held in the writer's
 * buffer. Failures are caught in _jspService, which clears buffered output and hands the error to
 * the page context.
 */
package tools.shipping;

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
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ShipRatesTop_jsp_0
  extends HttpJspBase
{
  /**
   * Holds the page's fixed text as one char array per fragment. _jspx_init fills it, every request
   * to this class shares it, and its order must match the indices 0 through 15 used in
   * _jspService.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";
  /**
   * Becomes true only after _jspx_init returns, so a failed load is retried on the next request;
   * two first requests arriving together may both load the data.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  
  // Loads the static HTML fragments of the page from the serialized data file.
  public final void _jspx_init()
    throws JasperException
  {
    ObjectInputStream fIn = null;
    InputStream fInStream = null;
    int fLen = 0;
    try
    {
      // getResourceAsStream returns null when the resource is absent, the ObjectInputStream
      // constructor then fails, and the catch turns that into a JasperException with a fixed
      // message.
      fInStream = getClass().getClassLoader().getResourceAsStream("tools/shipping/_ShipRatesTop_jsp_0.dat");
      fIn = new ObjectInputStream(fInStream);
      _jspx_html_data = (char[][])fIn.readObject();
    }
    catch (Exception fEx)
    {
      throw new JasperException("Unable to open data file");
    }
    finally
    {
      // Closing the object stream also closes the stream under it; the raw stream is closed
      // directly only when the object stream was never built.
      if (fIn != null) {
        try
        {
          fIn.close();
        }
        catch (IOException fIOEx) {}
      } else if (fInStream != null) {
        try { fInStream.close(); } catch (IOException fIOEx) {}
      }
    }
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    Object _jspx_includes = null;
    Object _jspx_dependants = null;
    JspWriter out = null;
    Object page = this;
    Object _jspx_out = null;
    
    setBooleanIgnoreException();
    try
    {
      if (!_jspx_inited)
      {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page URL, no session, an 8192-character buffer and autoflush, so output goes to
      // the client each time the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      
      ServletContext application = pageContext.getServletContext();
      ServletConfig config = pageContext.getServletConfig();
      
      out = pageContext.getOut();
      out.print(_jspx_html_data[0]);
      
// The request must carry a CommandContext attribute; if it is missing, getLocale throws
// NullPointerException, which the catch below handles.
CommandContext sCntx=(CommandContext)request.getAttribute("CommandContext");
Locale locale = sCntx.getLocale();
Properties pResourceBundle = (ResourceBundleProperties)ResourceDirectory.lookup("devtools.shippingNLS",locale);

      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      // Headers set here take effect only while the response is uncommitted, that is while the
      // fragments written so far still fit in the 8192-character buffer.
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[5]);
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[6]);
      // A zero timestamp marks the response as already expired.
      response.setDateHeader("Expires", 0L);
      out.print(_jspx_html_data[7]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      out.print(UIUtil.getCSSFile(locale));
      out.print(_jspx_html_data[11]);
      // A missing bundle key makes getProperty return null, which the writer prints as the text
      // "null".
      out.print(pResourceBundle.getProperty("shippingWizardRatesTab"));
      out.print(_jspx_html_data[12]);
      out.print(pResourceBundle.getProperty("RatesMsg"));
      out.print(_jspx_html_data[13]);
      out.print(pResourceBundle.getProperty("SelectProvider"));
      out.print(_jspx_html_data[14]);
      out.print(pResourceBundle.getProperty("SelectCurrency"));
      out.print(_jspx_html_data[15]);
    }
    catch (Exception ex)
    {
      // Discards output still in the buffer so error handling does not follow a partial page; text
      // already flushed cannot be taken back.
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      // pageContext is still null when the failure came before it was created, for example from
      // _jspx_init, so the error is wrapped in a ServletException instead.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    }
    catch (Throwable t)
    {
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally
    {
      if (out != null) {
        out.flush();
      }
      // Returns the page context to the factory whether or not rendering failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  
  /**
   * Reads the init parameter only once per class; "true" in any letter case clears throwException,
   * and any other value or none leaves it true.
   */
  private void setBooleanIgnoreException()
  {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    
    String attrValue = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((attrValue != null) && 
      (attrValue.toLowerCase().equals("true"))) {
      throwException = false;
    }
  }
}
