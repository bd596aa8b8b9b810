/*
 * Renders the discount range panel page by writing static fragments from a serialized char-array
 * table in index order, adding a localized message and the form and frameset that a
 * PromotionDynamicListBean builds from the request. The first request loads the table through
 * _jspx_init. The dynamic part runs only when the request has a CommandContext attribute; without
 * one, only fragments 0 to 22 are written. Exceptions clear the buffer and go to the page
 * context's error handling.
 */
package tools.promotions;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.promotions.PromotionDynamicListBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _DiscountRangePanel_jsp_0 extends HttpJspBase {

  /**
   * Shared by every instance of the page; it stays null until _jspx_init succeeds.
   */
  static char[][] _jspx_html_data = null;

  public _DiscountRangePanel_jsp_0(){
  }

  static final String
  fHeader ="";

  /**
   * Set only after _jspx_init returns, so a thread that reads true through this volatile flag also
   * sees the loaded table.
   */
  private static volatile boolean _jspx_inited = false;

  private static boolean checkedAttributeIgnoreException = false;

  private static boolean throwException = true;

  // loads the static page fragments from the serialized data file
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream oin = null;
    InputStream fin = null;
    try {
      // The .dat resource must be on the classpath beside this class; if it is missing, the null
      // stream makes the ObjectInputStream constructor throw.
      fin = this.getClass().getClassLoader().getResourceAsStream("tools/promotions/_DiscountRangePanel_jsp_0.dat");
      oin = new ObjectInputStream(fin);
      // The row order must match the fragment indexes printed in _jspService.
      _jspx_html_data = (char[][]) oin.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      if (oin != null) {
        try {
          oin.close();
        } catch (IOException ignore) {
        }
      } else if (fin != null) {
        try { fin.close(); } catch (IOException ignore) {}
      }
    }
  }

  /**
   * Reads the init parameter once per class load; only a case-insensitive "true" clears
   * throwException.
   */
  private void setBooleanIgnoreException(){
    if(checkedAttributeIgnoreException)
      return;
    else
      checkedAttributeIgnoreException = true;
    String ignore = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ( (ignore!=null) && (ignore.toLowerCase().equals("true")))
      throwException = false;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    setBooleanIgnoreException();

    try {
      // A failed load leaves the flag false, so the next request tries again.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No session, an 8192-character buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      _jspx_out = out = pageContext.getOut();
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
      // Replaces the Cp1252 content type set above; the no-cache headers follow.
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[17]);
      response.setHeader("Pragma","No-cache");
      out.print(_jspx_html_data[18]);
      response.setDateHeader ("Expires", 0);
      out.print(_jspx_html_data[19]);
      response.setHeader("Cache-Control","no-cache");
      out.print(_jspx_html_data[20]);
      out.print(_jspx_html_data[21]);
      out.print(_jspx_html_data[22]);

// Get a language id. 
CommandContext commContext = (CommandContext)request.getAttribute("CommandContext");
// Without a CommandContext, nothing after fragment 22 is written and the page ends there.
if (commContext != null) 
{
	String languageIdString = commContext.getLanguageId().toString();
	java.lang.Integer storeIdInteger = commContext.getStoreId();

	// Determine the JSP locale.
	Locale jspLocale = commContext.getLocale();

	/////////////////////////////////////////////////
	//// PAGE LOGIC SECTION
	//// 1. Get a reference to the resource bundle
	/////////////////////////////////////////////////

	String resourceFile = "discount.discountWizardNLS";	
	// The bundle name is fixed here rather than read from the request.
	Hashtable rb = (Hashtable)ResourceDirectory.lookup(resourceFile, jspLocale);

	/////////////////////////////////////////////////
	//// BEHAVIOR WIDGETS SECTION
	/////////////////////////////////////////////////

	StringBuffer headerBuffer = new StringBuffer();

	headerBuffer.append("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>");
	headerBuffer.append("<META HTTP-EQUIV=expires CONTENT='fri,31 Dec 2000 10:00:00 GMT'>");
	headerBuffer.append("<LINK rel='stylesheet' href='");
	headerBuffer.append(UIUtil.getCSSFile(jspLocale));
	headerBuffer.append("' type='text/css'>");
	String header = headerBuffer.toString();

        out.print(_jspx_html_data[23]);
	
	/////////////////////////////////////////////////
	//// HANDLERs MODEL SECTION 
	//// 1. Preprocessing section
	/////////////////////////////////////////////////

		PromotionDynamicListBean bean = new PromotionDynamicListBean();
		// The bean must get the request before getForm and getFrameset are called.
		bean.setRequest(request);

        out.print(_jspx_html_data[24]);
   // The message goes into script, so it is escaped with toJavaScript.
   out.print( UIUtil.toJavaScript((String)rb.get("discountNothingDefined")));
        out.print(_jspx_html_data[25]);
  out.print( bean.getForm() );
        out.print(_jspx_html_data[26]);
  out.print( bean.getFrameset() );
        /////////////////////////////////////////////////
	//// CONTENT SECTION 
	/////////////////////////////////////////////////	

        out.print(_jspx_html_data[27]);
}

      } catch( Exception e ) {
        // Drops buffered output before the error page; with no page context, a ServletException is
        // thrown.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext == null) throw new ServletException(e);
        pageContext.handlePageException(e);
      } catch( Throwable e ) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext == null) throw new ServletException(e);
        // A Throwable that is not an Exception is wrapped so its original is kept as the cause.
        pageContext.handlePageException(new Exception(e.getMessage(), e));
      } finally {
        // On every path, flushes remaining output and returns the page context to the factory.
        if (out != null) out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
  }

}
