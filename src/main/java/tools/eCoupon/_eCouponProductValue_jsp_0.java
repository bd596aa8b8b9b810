/*
 * Renders the coupon wizard page for setting a product discount value: fixed page text is read
 * from a serialized resource and written in order, with localized labels, the language id and
 * messages placed between the pieces. The first request loads the text pieces into static state
 * that all later requests share. Each request needs a CommandContext request attribute, which
 * supplies the locale for the label table and the language id. Errors, including a missing label,
 * go to the page context's error handling.
 */
package tools.eCoupon;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class _eCouponProductValue_jsp_0 extends HttpJspBase
{
  /**
   * Text pieces written by index in _jspService; the indexes used there must match the order
   * stored in the resource.
   */
  static char _jspx_html_data [][] = null;
  static final String fHeader = "";

  private static volatile boolean _jspx_inited = false;


  /**
   * Loads every text piece with one readObject call; a missing resource, a read error or a wrong
   * type all become the same JasperException.
   */
  public final void _jspx_init()
	throws org.apache.jasper.JasperException
  {
    java.io.ObjectInputStream __ois = null;
    java.io.InputStream is = null;
    int __curData = 0;

    try
      {
        is = this.getClass().getClassLoader().getResourceAsStream("tools/eCoupon/_eCouponProductValue_jsp_0.dat");
        __ois = new java.io.ObjectInputStream(is);
        _jspx_html_data = (char [][]) __ois.readObject();
      }
    catch (Exception ex)
      {
        throw new org.apache.jasper.JasperException("Unable to open data file");
      }
    finally
      {
        // Closing the ObjectInputStream also closes the wrapped stream, so the raw stream is
        // closed directly only when the wrapper was never built.
        if (__ois!= null)
          {
            try { __ois.close(); } catch (java.io.IOException ex) {}
          }
          else if (is!= null)
          {
            try { is.close(); } catch (java.io.IOException ex) {}
          }
      }
  }

  public void _jspService(HttpServletRequest request,
										 HttpServletResponse response)
	throws java.io.IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;

    setBooleanIgnoreException();
    try
      {
        // Loaded on the first request and kept after that; the flag is set only after a successful
        // load.
        if (_jspx_inited == false)
          {
            _jspx_init();
            _jspx_inited = true;
          }
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=Cp1252");
        pageContext = _jspxFactory.getPageContext(this, request, response,
												  "", false, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        out = pageContext.getOut();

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
out.write(_jspx_html_data[11]);
out.write(_jspx_html_data[12]);
out.write(_jspx_html_data[13]);
out.write(_jspx_html_data[14]);
out.write(_jspx_html_data[15]);
out.write(_jspx_html_data[16]);
response.setContentType("text/html;charset=UTF-8");
out.write(_jspx_html_data[17]);

        // These headers and the Expires of 0 (the epoch) ask browsers not to cache the page.
        response.setHeader("Pragma", "No-cache");
out.write(_jspx_html_data[18]);

        response.setDateHeader("Expires", 0);
out.write(_jspx_html_data[19]);

        response.setHeader("Cache-Control", "no-cache");

out.write(_jspx_html_data[20]);
out.write(_jspx_html_data[21]);
out.write(_jspx_html_data[22]);

	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	
	// Without a CommandContext the page ends after its opening text; the finally block still
	// flushes the output.
	if (commandContext == null) return;
		
	String strLanguageId = commandContext.getLanguageId().toString();
	Integer iStoreId = commandContext.getStoreId();
	Locale aLocale = commandContext.getLocale();
	// Label table for the request locale.
	Hashtable nlHashTable = (Hashtable) ResourceDirectory.lookup("eCoupon.eCouponWizardNLS",aLocale);

	String headerData = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>"+"<LINK rel='stylesheet' href='" + UIUtil.getCSSFile(aLocale) + "'type='text/css'>";

	

out.write(_jspx_html_data[23]);
out.write(_jspx_html_data[24]);
// Labels printed straight into the page show "null" when a key is missing.
out.print(nlHashTable.get("eCouponWizardProductValueLevel_title"));
out.write(_jspx_html_data[25]);
out.print(headerData);
out.write(_jspx_html_data[26]);
out.print(strLanguageId);
out.write(_jspx_html_data[27]);
out.print(strLanguageId);
out.write(_jspx_html_data[28]);
out.print(strLanguageId);
out.write(_jspx_html_data[29]);
out.print(strLanguageId);
out.write(_jspx_html_data[30]);
out.print(strLanguageId);
out.write(_jspx_html_data[31]);
// Messages here go through toString before UIUtil.toJavaScript, so a missing key throws a
// NullPointerException and the page goes to error handling.
out.print(UIUtil.toJavaScript(nlHashTable.get("eCouponNoProductSelected").toString()));
out.write(_jspx_html_data[32]);
out.print(strLanguageId);
out.write(_jspx_html_data[33]);
out.print(UIUtil.toJavaScript(nlHashTable.get("percentageInvalid").toString()));
out.write(_jspx_html_data[34]);
out.print(strLanguageId);
out.write(_jspx_html_data[35]);
out.print(UIUtil.toJavaScript(nlHashTable.get("currencyTooLong").toString()));
out.write(_jspx_html_data[36]);
out.print(strLanguageId);
out.write(_jspx_html_data[37]);
out.print(UIUtil.toJavaScript(nlHashTable.get("eCouponFixedAmtInvalid").toString()));
out.write(_jspx_html_data[38]);
// The product table labels and their escaped forms are written twice, in the same order, once
// after the percentage-off label and once after the fixed-off label.
out.print(nlHashTable.get("eCouponProductValue"));
out.write(_jspx_html_data[39]);
out.print(nlHashTable.get("eCouponPercentageOffProduct"));
out.write(_jspx_html_data[40]);
out.print(nlHashTable.get("percentage_symbol"));
out.write(_jspx_html_data[41]);
out.print(nlHashTable.get("eCouponProductTblList"));
out.write(_jspx_html_data[42]);
out.print(UIUtil.toJavaScript((String)nlHashTable.get("eCouponProductTblList")));
out.write(_jspx_html_data[43]);
out.print(UIUtil.toJavaScript((String)nlHashTable.get("eCouponProductSKU")));
out.write(_jspx_html_data[44]);
out.print(UIUtil.toJavaScript((String)nlHashTable.get("eCouponProductQty")));
out.write(_jspx_html_data[45]);
out.print(UIUtil.toJavaScript((String)nlHashTable.get("byUnit")));
out.write(_jspx_html_data[46]);
out.print(nlHashTable.get("eCouponFixedOffProduct"));
out.write(_jspx_html_data[47]);
out.print(nlHashTable.get("eCouponProductTblList"));
out.write(_jspx_html_data[48]);
out.print(UIUtil.toJavaScript((String)nlHashTable.get("eCouponProductTblList")));
out.write(_jspx_html_data[49]);
out.print(UIUtil.toJavaScript((String)nlHashTable.get("eCouponProductSKU")));
out.write(_jspx_html_data[50]);
out.print(UIUtil.toJavaScript((String)nlHashTable.get("eCouponProductQty")));
out.write(_jspx_html_data[51]);
out.print(UIUtil.toJavaScript((String)nlHashTable.get("byUnit")));
out.write(_jspx_html_data[52]);
 
      }
    catch (Exception ex)
      {
        // Buffered output is discarded first, so the error handling does not start after a partial
        // page.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
      }
    catch (Throwable t)
      {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Throwables that are not Exceptions are wrapped, keeping their message and cause.
        if (pageContext == null) throw new ServletException(t);
        pageContext.handlePageException(new Exception(t.getMessage(), t));
      }
    finally
      {
        if (out != null)
          out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
  }

  /**
   * Reads the init parameter only on the first call for the class and clears throwException if it
   * equals "true" in any letter case.
   */
  private void setBooleanIgnoreException() {
     if (checkedAttributeIgnoreException) return;
     checkedAttributeIgnoreException = true;
     String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
     if (s != null && s.toLowerCase().equals("true")) {
        throwException = false;
     }
  }

  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
}
