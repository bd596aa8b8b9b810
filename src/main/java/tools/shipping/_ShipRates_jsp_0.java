/*
 * Renders a localized HTML page from eighty-nine fixed text fragments, read once from a serialized
 * resource into a static array, interleaved with values from the request: localized strings, the
 * store language id, currency format text from CurrencyFormatGenerator, a stylesheet reference and
 * the current time. _jspService loads the fragments on the first request via _jspx_init, creates a
 * page context with an 8192-character autoflushing buffer, then prints fragments and values
 * strictly in index order. Caching headers are set between fragments while the output is still
 * buffered. Any failure clears the buffer and goes to the page context's exception handler, or
 * becomes a ServletException if no page context exists yet.
 */
package tools.shipping;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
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
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ShipRates_jsp_0
  extends HttpJspBase
{
  /**
   * One char array per fragment, shared by every request to this class; _jspService reads indices
   * 0 through 88, so the resource must hold at least 89 fragments or an
   * ArrayIndexOutOfBoundsException reaches the catch block.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";
  /**
   * Becomes true only after a successful load, so a failed load is retried on the next request;
   * concurrent first requests may each load the data.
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
      // With the resource absent this stream is null, the ObjectInputStream constructor fails, and
      // the catch reports it as a JasperException with a fixed message that does not carry the
      // cause.
      fInStream = getClass().getClassLoader().getResourceAsStream("tools/shipping/_ShipRates_jsp_0.dat");
      fIn = new ObjectInputStream(fInStream);
      _jspx_html_data = (char[][])fIn.readObject();
    }
    catch (Exception fEx)
    {
      throw new JasperException("Unable to open data file");
    }
    finally
    {
      // Closing the object stream also closes the underlying stream; the raw stream is closed on
      // its own only when wrapping it failed.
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
      // The arguments give no error page URL, no session, an 8192-character buffer and autoflush.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      
      ServletContext application = pageContext.getServletContext();
      ServletConfig config = pageContext.getServletConfig();
      
      out = pageContext.getOut();
      out.print(_jspx_html_data[0]);
      
// The CommandContext attribute must be present; without it getLocale throws NullPointerException,
// which ends the page through the catch block.
CommandContext sCntx=(CommandContext)request.getAttribute("CommandContext");
Locale locale = sCntx.getLocale();
// Read once and printed seven times below; a null value would be printed as the text "null" each
// time.
Integer storeLangId = sCntx.getLanguageId();
ResourceBundleProperties pResourceBundle = (ResourceBundleProperties)ResourceDirectory.lookup("devtools.shippingNLS",locale);

      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      // Header changes here take effect only while the response is uncommitted, which holds as
      // long as the fragments written so far still fit in the buffer.
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[5]);
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[6]);
      // A zero timestamp marks the page as already expired.
      response.setDateHeader("Expires", 0L);
      out.print(_jspx_html_data[7]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);
      out.print(_jspx_html_data[13]);
      // The currency format text goes out between fragments 13 and 14 exactly as the call returns
      // it.
      out.print(CurrencyFormatGenerator.getJSObjects());
      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);
      out.print(_jspx_html_data[16]);
      out.print(_jspx_html_data[17]);
      out.print(_jspx_html_data[18]);
      out.print(_jspx_html_data[19]);
      out.print(_jspx_html_data[20]);
      out.print(_jspx_html_data[21]);
      out.print(_jspx_html_data[22]);
      out.print(_jspx_html_data[23]);
      out.print(_jspx_html_data[24]);
      out.print(_jspx_html_data[25]);
      out.print(_jspx_html_data[26]);
      out.print(_jspx_html_data[27]);
      out.print(_jspx_html_data[28]);
      out.print(_jspx_html_data[29]);
      out.print(_jspx_html_data[30]);
      out.print(_jspx_html_data[31]);
      out.print(_jspx_html_data[32]);
      out.print(_jspx_html_data[33]);
      out.print(_jspx_html_data[34]);
      out.print(_jspx_html_data[35]);
      out.print(_jspx_html_data[36]);
      out.print(_jspx_html_data[37]);
      out.print(_jspx_html_data[38]);
      out.print(_jspx_html_data[39]);
      out.print(_jspx_html_data[40]);
      out.print(_jspx_html_data[41]);
      out.print(_jspx_html_data[42]);
      out.print(_jspx_html_data[43]);
      out.print(_jspx_html_data[44]);
      out.print(_jspx_html_data[45]);
      out.print(_jspx_html_data[46]);
      out.print(_jspx_html_data[47]);
      out.print(_jspx_html_data[48]);
      out.print(_jspx_html_data[49]);
      out.print(_jspx_html_data[50]);
      // The keys defaultZone, CostPerOrder and CostPerItem are each written twice, here and again
      // after fragments 71 to 73, so a change to one key's text shows in both places.
      out.print(pResourceBundle.getJSProperty("defaultZone"));
      out.print(_jspx_html_data[51]);
      out.print(_jspx_html_data[52]);
      out.print(pResourceBundle.getJSProperty("CostPerOrder"));
      out.print(_jspx_html_data[53]);
      out.print(pResourceBundle.getJSProperty("CostPerItem"));
      out.print(_jspx_html_data[54]);
      out.print(pResourceBundle.getJSProperty("shippingWizardZonesTab"));
      out.print(_jspx_html_data[55]);
      out.print(_jspx_html_data[56]);
      out.print(_jspx_html_data[57]);
      out.print(_jspx_html_data[58]);
      // NoCategoriesDefined is written twice, after fragments 58 and 59.
      out.print(pResourceBundle.getJSProperty("NoCategoriesDefined"));
      out.print(_jspx_html_data[59]);
      out.print(pResourceBundle.getJSProperty("NoCategoriesDefined"));
      out.print(_jspx_html_data[60]);
      out.print(pResourceBundle.getJSProperty("NoZonesDefined"));
      out.print(_jspx_html_data[61]);
      out.print(pResourceBundle.getJSProperty("NoProvidersDefined"));
      out.print(_jspx_html_data[62]);
      // Every one of the seven language id occurrences comes from the single value read at the
      // start of the request.
      out.print(storeLangId);
      out.print(_jspx_html_data[63]);
      out.print(_jspx_html_data[64]);
      out.print(_jspx_html_data[65]);
      out.print(_jspx_html_data[66]);
      out.print(_jspx_html_data[67]);
      out.print(_jspx_html_data[68]);
      out.print(_jspx_html_data[69]);
      out.print(_jspx_html_data[70]);
      out.print(_jspx_html_data[71]);
      out.print(pResourceBundle.getJSProperty("defaultZone"));
      out.print(_jspx_html_data[72]);
      out.print(pResourceBundle.getJSProperty("CostPerOrder"));
      out.print(_jspx_html_data[73]);
      out.print(pResourceBundle.getJSProperty("CostPerItem"));
      out.print(_jspx_html_data[74]);
      out.print(_jspx_html_data[75]);
      // InvalidShippingRate is written here and again after fragment 79; InvalidRateFormat follows
      // after fragment 82.
      out.print(pResourceBundle.getJSProperty("InvalidShippingRate"));
      out.print(_jspx_html_data[76]);
      out.print(storeLangId);
      out.print(_jspx_html_data[77]);
      out.print(storeLangId);
      out.print(_jspx_html_data[78]);
      out.print(_jspx_html_data[79]);
      out.print(pResourceBundle.getJSProperty("InvalidShippingRate"));
      out.print(_jspx_html_data[80]);
      out.print(storeLangId);
      out.print(_jspx_html_data[81]);
      out.print(storeLangId);
      out.print(_jspx_html_data[82]);
      out.print(pResourceBundle.getJSProperty("InvalidRateFormat"));
      out.print(_jspx_html_data[83]);
      out.print(storeLangId);
      out.print(_jspx_html_data[84]);
      out.print(storeLangId);
      out.print(_jspx_html_data[85]);
      out.print(_jspx_html_data[86]);
      // The stylesheet reference depends only on the request locale.
      out.print(UIUtil.getCSSFile(locale));
      out.print(_jspx_html_data[87]);
      // The current time in milliseconds makes this part of each response differ from the previous
      // one.
      out.print(System.currentTimeMillis());
      out.print(_jspx_html_data[88]);
    }
    catch (Exception ex)
    {
      // Buffered but unsent output is discarded before the error is handled; anything already
      // flushed by autoflush stays with the client.
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    }
    catch (Throwable t)
    {
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      // handlePageException is given an Exception, so other throwables are rewrapped and keep their
      // message and cause.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally
    {
      if (out != null) {
        out.flush();
      }
      // The page context goes back to the factory even when rendering failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  
  /**
   * Runs on every request but reads the init parameter only the first time; "true" in any letter
   * case sets throwException to false.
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
