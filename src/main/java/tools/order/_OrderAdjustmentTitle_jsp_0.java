/*
 * Renders a short page from static fragments read once from a classpath data file, filling in the
 * locale's stylesheet and two HTML-escaped strings from the order resource table. _jspService
 * loads the fragments through _jspx_init when needed and sets no-cache headers between fragments.
 * On failure it clears the buffer and passes the error to the page context.
 * setBooleanIgnoreException runs first and reads its init parameter only once per class.
 */
package tools.order;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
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

public class _OrderAdjustmentTitle_jsp_0 extends org.apache.jasper.runtime.HttpJspBase  {

  
  /**
   * Fragments printed by index 0 to 16; null until _jspx_init succeeds and shared by all
   * instances.
   */
  static char[][]  _jspx_html_data = null;
  final static String  fHeader = "";
  /**
   * Set only after a successful load, so a failure is retried on the next request.
   */
  private static volatile boolean _jspx_inited = false;
  
  private static boolean checkedAttributeIgnoreException  = false;
  private static boolean throwException = true;
  
  /**
   * Deserializes the fragment array from the .dat resource in this package; a missing resource or
   * bad content becomes a JasperException with a fixed message and no cause.
   */
  public final void _jspx_init()
    throws org.apache.jasper.JasperException
  {
    java.io.ObjectInputStream      in = null;
    java.io.InputStream in0 = null;
    int                            index = 0;

    try {
        in0 = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderAdjustmentTitle_jsp_0.dat");
        in = new java.io.ObjectInputStream(in0);
		_jspx_html_data = (char[][]) in.readObject();
   }
   catch (Exception e)                   
   {
     throw new org.apache.jasper.JasperException("Unable to open data file");
   }
   finally
   {
     // Closing the wrapper closes the inner stream too; the inner stream is closed alone only when
     // the wrapper was never built.
     if (in != null) try { in.close(); } catch (java.io.IOException _ex) { }            
     else if (in0 != null) try { in0.close(); } catch (java.io.IOException _ex) {}
   }
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
    throws java.io.IOException, ServletException
  { 

        JspFactory                     _jspxFactory = null;
        PageContext                    pageContext = null;
        HttpSession                    session     = null;
        ServletContext                 application = null;
        ServletConfig                  config      = null;
        JspWriter                      out         = null;
        Object                         page        = this;
        JspWriter                      _jspx_out   = null;


    // Outside the try, so its failures reach the container directly.
    setBooleanIgnoreException();


try {

   if (!_jspx_inited) {
     _jspx_init();
     _jspx_inited = true;
   }

   _jspxFactory = JspFactory.getDefaultFactory();
  	response.setContentType("text/html;charset=Cp1252");
    // No session is requested, so session stays null; output is buffered in 8192 characters with
    // auto-flush.
    pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
    application = pageContext.getServletContext();

    config = pageContext.getServletConfig();
    out = pageContext.getOut();

      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      out.print(_jspx_html_data[5]);
      out.print(_jspx_html_data[6]);
	// This and the following header calls only apply while the response is uncommitted, so they
	// must stay before any flush.
	response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[7]);
	// prevent page being cached.
	response.setHeader("Pragma", "No-cache");

      out.print(_jspx_html_data[8]);
	response.setDateHeader("Expires", 0);

      out.print(_jspx_html_data[9]);
	response.setHeader("Cache-Control", "no-cache");

      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);
 
	// A missing CommandContext attribute causes a NullPointerException here, which is handled by
	// the outer catch.
	CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
	Locale locale = cmdContext.getLocale();
	Hashtable orderResources;
	orderResources = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS", locale);

      out.print(_jspx_html_data[13]);
      out.print( UIUtil.getCSSFile(locale) );
      out.print(_jspx_html_data[14]);
      // toHTML escapes the looked-up strings before they are placed in the markup.
      out.print( UIUtil.toHTML((String) orderResources.get("wizardConfirmTitle")) );
      out.print( _jspx_html_data[15] );
      out.print(UIUtil.toHTML((String) orderResources.get("AdjustmentPage")));
      out.print(_jspx_html_data[16]);


} catch (Exception e) {
    // Drops unsent output before the error is handled; a null pageContext means setup failed, so
    // the error is rethrown as ServletException.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if (pageContext == null) throw new ServletException(e);
    pageContext.handlePageException(e);
}
catch (Throwable e){
  if (out != null && out.getBufferSize() != 0)
    out.clearBuffer();
  if (pageContext == null) throw new ServletException(e);
  pageContext.handlePageException(new Exception(e.getMessage(), e));
}
finally {
  // Always flushes remaining output and releases the page context, even after an error.
  if (out != null)
    out.flush();
  if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
  }

    /**
     * Only a value equal to true, ignoring case, clears throwException; the flag ensures the
     * parameter is read once.
     */
    private void setBooleanIgnoreException() {
      if (checkedAttributeIgnoreException)
        return;
      checkedAttributeIgnoreException = true;
      String _strignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (_strignoreException != null && _strignoreException.toLowerCase().equals("true"))
        throwException = false;
    }
}
