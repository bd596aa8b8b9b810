/*
 * Renders a small localized page for entering a purchase order number, using the locale taken from
 * the request's CommandContext. Static text fragments are read once from a serialized resource and
 * printed in order, with the localized title, stylesheet reference and label placed between them.
 * The displayPaymentFor request parameter is HTML-escaped and echoed into the page.
 */
package tools.order;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.JSPHelper;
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

public class _OrderPaymentPONumberB2B_jsp_0 extends HttpJspBase
{ 

  static char[][] _jspx_html_data = null;
  static final String fHeader = "";    

  /**
   * Set only after _jspx_init returns, so a failed load is tried again on the next request.
   */
  private static  volatile boolean _jspx_inited = false;

  /**
   * Loads the fragment table from the resource beside this class on the classpath. Any failure,
   * including a missing resource, is reported as a JasperException without its cause.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in =  null;
    InputStream in0 =  null;
    int[]       cunits = null;

    try {
      in0 =this.getClass().getClassLoader().getResourceAsStream("tools/order/_OrderPaymentPONumberB2B_jsp_0.dat");
      in =             new ObjectInputStream(in0); 
      _jspx_html_data =       (char[][])in.readObject();
      
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      if (in != null) {
        try {in.close();} catch (IOException ioe){}
      } else if (in0 != null) {
        try { in0.close(); } catch (IOException ioe) {}
      }
    }
  }
  
  static private  boolean checkedAttributeIgnoreException = false;    
  static private  boolean throwException = true; 

  /**
   * Reads the init parameter at most once. A value of "true", in any letter case, sets
   * throwException to false.
   */
  private void setBooleanIgnoreException(){ 
      if (checkedAttributeIgnoreException)
            return; 
  
      checkedAttributeIgnoreException = true;
            String tempString = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException"); if (tempString != null) { java.lang.String toTest = tempString.toLowerCase(); if (toTest.equals("true")) { throwException = false; } } }

  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    JspFactory        _jspxFactory = null;
    PageContext       pageContext = null;
    JspWriter         out = null;
    Object            page = this;
    
    setBooleanIgnoreException(); 
    try { 
    
      if ( _jspx_inited == false ) {
            _jspx_init();
            _jspx_inited = true;
      }

      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page URL, no session, an 8192-character buffer, and auto-flush on.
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
      /* Select the proper cache-control mechanism */
 response.setContentType("text/html;charset=UTF-8"); 
      out.print(_jspx_html_data[10]);
 // These headers turn off caching. An Expires date of 0 is the epoch, so the page counts as
 // already expired.
 response.setHeader("Pragma", "No-cache"); 
      out.print(_jspx_html_data[11]);
 response.setDateHeader("Expires", 0); 
      out.print(_jspx_html_data[12]);
 response.setHeader("Cache-Control", "no-cache"); 
      out.print(_jspx_html_data[13]);
      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);
 
            // There is no inner try here, so a request without a CommandContext attribute fails
            // with a NullPointerException that goes to the page's exception handling.
            CommandContext cc = (CommandContext) request.getAttribute("CommandContext");
            Locale locale = cc.getLocale();
            Hashtable nls = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS", locale);
            // A missing parameter gives whatever the helper returns, and that value is passed
            // straight to toHTML below.
            String b2bFormelement =  new JSPHelper(request).getParameter("displayPaymentFor");

      out.print(_jspx_html_data[16]);
      out.print(UIUtil.toHTML((String) nls.get("paymentPONumberTitle")));
      out.print(_jspx_html_data[17]);
      out.print(UIUtil.getCSSFile(locale));
      out.print(_jspx_html_data[18]);
      out.print(UIUtil.toHTML((String) nls.get("paymentPONumber")));
      out.print(_jspx_html_data[19]);
      // Escaping the request value for HTML keeps it from being read as markup.
      out.print(UIUtil.toHTML(b2bFormelement));
      out.print(_jspx_html_data[20]);
    } catch( Exception _ex ) {
      // Clears any partial output before the exception is handed on. Without a page context, the
      // exception is wrapped in a ServletException.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer(); 
      if (pageContext == null) throw new ServletException(_ex);
      pageContext.handlePageException(_ex);
    } catch(Throwable tt) {
       if (out != null && out.getBufferSize() != 0)
        out.clearBuffer(); 
      
      // A non-Exception Throwable is passed on as a new Exception carrying its message and cause.
      if (pageContext == null) throw new ServletException(tt);
      pageContext.handlePageException(
            new Exception(tt.getMessage(), tt));
    } 
    finally {
      // Runs on every path, flushing the output and returning the page context to the factory.
      if ( out != null )
        out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
