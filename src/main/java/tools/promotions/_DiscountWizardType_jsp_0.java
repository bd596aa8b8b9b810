/*
 * Renders a discount-type step of the wizard as HTML. The first request loads a table of markup
 * chunks from a serialized class-path resource, and each request then prints chunks 0 to 32 in
 * order. The gaps are filled with a title, a header string carrying the locale's stylesheet, and
 * the labels for each discount type from a locale-specific resource table. The chunk table and
 * init flags are static and shared by all requests, and the table must be loaded before any chunk
 * is printed.
 */
package tools.promotions;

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

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _DiscountWizardType_jsp_0 extends HttpJspBase {


  /**
   * Must hold at least 33 chunks, since _jspService prints indices 0 to 32.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";

  /**
   * Any failure, including a missing resource that leaves the stream null, ends as one
   * JasperException with a fixed message and no cause.
   */
  public final void _jspx_init() throws JasperException {
    java.io.ObjectInputStream in = null;
    java.io.InputStream is = null;
    try {
      is = (getClass().getClassLoader().getResourceAsStream("tools/promotions/_DiscountWizardType_jsp_0.dat"));
      in = new java.io.ObjectInputStream(is);
      _jspx_html_data = (char[][]) in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed
      // directly only when wrapping it failed.
      if (in != null) { try { in.close(); } catch (java.io.IOException e) {} }
      else if (is != null) { try { is.close(); } catch (java.io.IOException e) {} }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;

    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // If chunks 0 to 16 overflow the 8192-character autoflushing buffer, the response is
      // committed before the UTF-8 type below is set, so this Cp1252 type stays.
      response.setContentType("text/html;charset=Cp1252");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
        out.print(_jspx_html_data[0]);
        out.print(_jspx_html_data[1]);
        out.print(_jspx_html_data[2]);
        out.print(_jspx_html_data[3]);
        out.print(_jspx_html_data[4]);
        out.print(_jspx_html_data[5]);
        out.print(_jspx_html_data[6]);
        out.print(_jspx_html_data[7]);
        out.print(_jspx_html_data[8]);
        out.print(_jspx_html_data[9]);
        out.print(_jspx_html_data[10]);
        out.print(_jspx_html_data[11]);
        out.print(_jspx_html_data[12]);
        out.print(_jspx_html_data[13]);
        out.print(_jspx_html_data[14]);
        out.print(_jspx_html_data[15]);
        out.print(_jspx_html_data[16]);
        response.setContentType("text/html;charset=UTF-8");
        out.print(_jspx_html_data[17]);
        // Three headers placed between chunks ask not to cache the page; Expires 0 is the epoch
        // date.
        response.setHeader("Pragma", "No-cache");
        out.print(_jspx_html_data[18]);
        response.setDateHeader("Expires", 0);
        out.print(_jspx_html_data[19]);
        response.setHeader("Cache-Control", "no-cache");
        out.print(_jspx_html_data[20]);
        out.print(_jspx_html_data[21]);
        out.print(_jspx_html_data[22]);

	String langId;
	long storeId;

	// If the attribute is absent, chunks 0 to 22 are already written, and finally still flushes
	// them and releases the page context.
	CommandContext cmdContext  = (CommandContext)request.getAttribute("CommandContext");
	// Without a command context the rest of the page is not rendered
	if (cmdContext == null) {
		return;
	}

	langId = cmdContext.getLanguageId().toString();
	storeId = cmdContext.getStoreId();

	Locale jLocale = cmdContext.getLocale();
	// Labels are printed as returned, so a missing key writes the text null instead of failing.
	Hashtable discountWizardTypeNLS = (Hashtable)ResourceDirectory.lookup("discount.discountWizardNLS", jLocale);
	String headerString = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 2000 10:00:00 GMT'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(jLocale) + "' type='text/css'>";
        out.print(_jspx_html_data[23]);
        out.print(discountWizardTypeNLS.get("discountWizardType_title"));
        out.print(_jspx_html_data[24]);
        out.print(headerString);
      out.print(_jspx_html_data[25]);
      out.print(discountWizardTypeNLS.get("discType"));
      out.print(_jspx_html_data[26]);
      out.print(discountWizardTypeNLS.get("discPercentOffPerItem"));
      out.print(_jspx_html_data[27]);
      out.print(discountWizardTypeNLS.get("discAmountOffPerItem"));
      out.print(_jspx_html_data[28]);
      out.print(discountWizardTypeNLS.get("discPercentOffTotal"));
      out.print(_jspx_html_data[29]);
      out.print(discountWizardTypeNLS.get("discAmountOffTotal"));
      out.print(_jspx_html_data[30]);
      out.print(discountWizardTypeNLS.get("discMultipleRanges"));
      out.print(_jspx_html_data[31]);
        out.print(discountWizardTypeNLS.get("discMultDesc"));
        out.print(_jspx_html_data[32]);

  } catch (Exception ex) {
    // Only unflushed output is discarded; chunks already autoflushed stay with the client.
    if (out != null && out.getBufferSize() != 0) {
      out.clearBuffer();
    }
    // Null here means the failure came before getPageContext, such as a failed _jspx_init, so the
    // exception is wrapped and rethrown.
    if (pageContext == null) throw new ServletException(ex);
    pageContext.handlePageException(ex);
  } catch (Throwable t) {
    if (out != null && out.getBufferSize() != 0) {
      out.clearBuffer();
    }
    // The message and cause survive when a non-Exception throwable is wrapped.
    if (pageContext == null) throw new ServletException(t);
    pageContext.handlePageException(new Exception(t.getMessage(), t));
  } finally {
    // Runs on every path, including the early return, so the writer is flushed and the page
    // context handed back once per request.
    if (out != null) out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }

  }

  /**
   * Volatile so a true value set by one request thread is seen by the next.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

    /**
     * Reads the init parameter only once per class; true in any letter case clears throwException.
     */
    private void setBooleanIgnoreException(){
	if(checkedAttributeIgnoreException) return;
	checkedAttributeIgnoreException =  true;
	String ignore = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	if(ignore != null && ignore.toLowerCase().equals("true")){
		throwException = false;
	}
    }
}
