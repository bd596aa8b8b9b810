/*
 * Serves the orders panel of the segmentation tools as an HTML page through the JSP runtime.
 * _jspService loads the page's character chunks once through _jspx_init, then writes them in index
 * order between fixed form names and locale-specific text from the segmentation.resources table.
 * The chunk array is static and shared by every instance and request, and it is filled by the
 * first request that finds _jspx_inited false. The page needs the request attribute CommandContext
 * to pick the locale. The operator names and the field names ordersValue, ordersValue1 and
 * ordersValue2 are printed several times, so every copy must stay identical.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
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

public class _OrdersPanel_jsp_0 extends HttpJspBase {


  /**
   * Indexed character chunks read from the serialized resource. _jspService prints entries 0
   * through 75, so the stored array needs at least 76 entries. With fewer, the request fails with
   * an index error that goes through the page exception handling.
   */
  static char[][] _jspx_html_data = null;

  
  /**
   * Lets setBooleanIgnoreException read the init parameter at most once per class rather than on
   * every request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and is set false only by setBooleanIgnoreException.
   */
  private static boolean throwException = true;
  
  /**
   * Reads one serialized char[][] from the classpath resource beside this class and stores it in
   * _jspx_html_data. A missing resource makes getResourceAsStream return null, so the
   * ObjectInputStream constructor fails. That failure, and any read or cast failure, all surface
   * as the same JasperException. Closing the ObjectInputStream also closes the stream under it, so
   * the raw stream is closed on its own only when the wrapper was never built.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream inp = null;
    java.io.InputStream in = null;
    int i = 0;
    try {
      in = this.getClass().getClassLoader().getResourceAsStream("tools/segmentation/_OrdersPanel_jsp_0.dat");
      inp = new ObjectInputStream(in);
      _jspx_html_data = (char[][]) inp.readObject();
    }
    catch(Exception ex){
      throw new JasperException("Unable to open data file");
    }
    finally{
      if (inp != null){
        try{inp.close();} catch (IOException ioe){}
      } else if (in != null) {
        try { in.close(); } catch (IOException ioe) {}
      }
    }
  }
  
  /**
   * Writes the panel for one request in a fixed order. The chunk array is loaded before any print,
   * and the page context exists before out is taken. The locale lookup comes before the prints
   * that use the bundle.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory factory = null;
    PageContext pageContext = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    Object page = this;

    Object exception = null;
    // Called outside the try, so anything it throws leaves _jspService directly instead of passing
    // through the catch blocks below.
    setBooleanIgnoreException();
    
    try {
      // Checked without a lock, so two first requests may both run _jspx_init, each storing a
      // freshly read copy of the same resource. Because the flag is volatile, its new value is
      // visible to later requests.
      if (!_jspx_inited){
        _jspx_init();
        _jspx_inited = true;
      }

    factory = JspFactory.getDefaultFactory();
    response.setContentType("text/html;charset=Cp1252");
    // Passes no error page URL, requires a session, asks for an 8192 buffer and turns on automatic
    // flushing when the buffer fills.
    pageContext = factory.getPageContext(this, request, response,
          "", true, 8192, true);
    application = pageContext.getServletContext();
    config = pageContext.getServletConfig();
    pageContext.getSession();
    out = pageContext.getOut();

    out.print(_jspx_html_data[0]);
    out.print(_jspx_html_data[1]);
    out.print(_jspx_html_data[2]);
    out.print(_jspx_html_data[3]);
    out.print(_jspx_html_data[4]);
    out.print(_jspx_html_data[5]);
    out.print(_jspx_html_data[6]);
    out.print(_jspx_html_data[7]);

//
// orders panel
//

response.setContentType("text/html;charset=UTF-8");

	// Throws if the request has no CommandContext attribute or holds another type there. Either
	// exception reaches the catch below and goes on to handlePageException.
	Locale jLocale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
        // Maps entry names to locale-specific text. A key absent from the table yields null, which
        // out.print writes as the text null.
        java.util.Hashtable segmentResourceBundle = (java.util.Hashtable)ResourceDirectory.lookup("segmentation.resources", jLocale);
	

    out.print(_jspx_html_data[8]);
    out.print(UIUtil.getCSSFile(jLocale));
    out.print(_jspx_html_data[9]);
    out.print( segmentResourceBundle.get("ordersPanelTitle") );
    out.print(_jspx_html_data[10]);
    out.print( "ordersOp" );
    out.print(_jspx_html_data[11]);
    out.print( "doNotUse" );
    out.print(_jspx_html_data[12]);
    out.print( "equalTo" );
    out.print(_jspx_html_data[13]);
    out.print( "greaterThanOrEqualTo" );
    out.print(_jspx_html_data[14]);
    out.print( "lessThanOrEqualTo" );
    out.print(_jspx_html_data[15]);
    out.print( "range" );
    out.print(_jspx_html_data[16]);
    out.print( "ordersValue" ); 
    out.print(_jspx_html_data[17]);
    out.print( "doNotUse" );
    out.print(_jspx_html_data[18]);
    out.print( "segmentDetails" );
    out.print(_jspx_html_data[19]);
    out.print( "ordersOp" );
    out.print(_jspx_html_data[20]);
    out.print( "ordersOp" );
    out.print(_jspx_html_data[21]);
    out.print( "ordersValue" );
    out.print(_jspx_html_data[22]);
    out.print( "ordersValue" );
    out.print(_jspx_html_data[23]);
    out.print( "ordersValue1" );
    out.print(_jspx_html_data[24]);
    out.print( "ordersValue1" );
    out.print(_jspx_html_data[25]);
    out.print( "ordersValue2" );
    out.print(_jspx_html_data[26]);
    out.print( "ordersValue2" );
    out.print(_jspx_html_data[27]);
    out.print( "invalidOrdersValue" );
    out.print(_jspx_html_data[28]);
    out.print( "invalidOrdersValue" );
    out.print(_jspx_html_data[29]);
    // The invalidOrders message passes through UIUtil.toJavaScript before it is placed in script
    // text. The same message is printed once for each of the three value fields.
    out.print( UIUtil.toJavaScript((String)segmentResourceBundle.get("invalidOrders" )) );
    out.print(_jspx_html_data[30]);
    out.print( "ordersValue" );
    out.print(_jspx_html_data[31]);
    out.print( "ordersValue" );
    out.print(_jspx_html_data[32]);
    out.print( "invalidOrdersValue1" );
    out.print(_jspx_html_data[33]);
    out.print( "invalidOrdersValue1" );
    out.print(_jspx_html_data[34]);
    out.print( UIUtil.toJavaScript((String)segmentResourceBundle.get("invalidOrders" )) );
    out.print(_jspx_html_data[35]);
    out.print( "ordersValue1" );
    out.print(_jspx_html_data[36]);
    out.print( "ordersValue1" );
    out.print(_jspx_html_data[37]);
    out.print( "invalidOrdersValue2" );
    out.print(_jspx_html_data[38]);
    out.print( "invalidOrdersValue2" );
    out.print(_jspx_html_data[39]);
    out.print( UIUtil.toJavaScript((String)segmentResourceBundle.get("invalidOrders" )) );
    out.print(_jspx_html_data[40]);
    out.print( "ordersValue2" );
    out.print(_jspx_html_data[41]);
    out.print( "ordersValue2" );
    out.print(_jspx_html_data[42]);
    out.print( "ordersOp" );
    out.print(_jspx_html_data[43]);
    out.print( "segmentDetails" );
    out.print(_jspx_html_data[44]);
    out.print( "ordersOp" );
    out.print(_jspx_html_data[45]);
    out.print( "ordersOp" );
    out.print(_jspx_html_data[46]);
    out.print( "ordersValue" );
    out.print(_jspx_html_data[47]);
    out.print( "ordersValue" );
    out.print(_jspx_html_data[48]);
    out.print( "ordersValue1" );
    out.print(_jspx_html_data[49]);
    out.print( "ordersValue1" );
    out.print(_jspx_html_data[50]);
    out.print( "ordersValue2" ); 
    out.print(_jspx_html_data[51]);
    out.print( "ordersValue2" );
    out.print(_jspx_html_data[52]);
    // From here the visible form is written: the title and prompt, each operator name next to its
    // bundle label, then a prompt and field name for each of the three values.
    out.print( segmentResourceBundle.get("ordersPanelTitle" ) );
    out.print(_jspx_html_data[53]);
    out.print( segmentResourceBundle.get("ordersPanelPrompt" ) );
    out.print(_jspx_html_data[54]);
    out.print( "ordersOp" );
    out.print(_jspx_html_data[55]);
    out.print( "doNotUse" );
    out.print(_jspx_html_data[56]);
    out.print( segmentResourceBundle.get("doNotUseOrders" ) );
    out.print(_jspx_html_data[57]);
    out.print( "ordersOp" );
    out.print(_jspx_html_data[58]);
    out.print( "equalTo" );
    out.print(_jspx_html_data[59]);
    out.print( segmentResourceBundle.get("ordersEqualTo" ) );
    out.print(_jspx_html_data[60]);
    out.print( "ordersOp" );
    out.print(_jspx_html_data[61]);
    out.print( "greaterThanOrEqualTo" );
    out.print(_jspx_html_data[62]);
    out.print( segmentResourceBundle.get("ordersGreaterThanOrEqualTo" ) );
    out.print(_jspx_html_data[63]);
    out.print( "ordersOp" );
    out.print(_jspx_html_data[64]);
    out.print( "lessThanOrEqualTo" );
    out.print(_jspx_html_data[65]);
    out.print( segmentResourceBundle.get("ordersLessThanOrEqualTo" ) );
    out.print(_jspx_html_data[66]);
    out.print( "ordersOp" );
    out.print(_jspx_html_data[67]);
    out.print( "range" );
    out.print(_jspx_html_data[68]);
    out.print( segmentResourceBundle.get("ordersRange" ) );
    out.print(_jspx_html_data[69]);
    out.print( segmentResourceBundle.get("ordersValuePrompt" ) );
    out.print(_jspx_html_data[70]);
    out.print( "ordersValue" ); 
    out.print(_jspx_html_data[71]);
    out.print( segmentResourceBundle.get("ordersValue1Prompt" ) );
    out.print(_jspx_html_data[72]);
    out.print( "ordersValue1" ); 
    out.print(_jspx_html_data[73]);
    out.print( segmentResourceBundle.get("ordersValue2Prompt" ) );
    out.print(_jspx_html_data[74]);
    out.print( "ordersValue2" );
    out.print(_jspx_html_data[75]);

    } catch(Exception e){
      // Discards what is still buffered so partial page output is not sent with the error. This is
      // skipped when the writer reports no buffer.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
          // pageContext is still null when the failure came before getPageContext, for example
          // from _jspx_init. In that case the exception is wrapped in ServletException and thrown
          // to the container.
          if (pageContext == null) throw new ServletException(e);
          pageContext.handlePageException(e);
      }
      catch (Throwable e) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
          // The message and cause are kept.
          if (pageContext == null) throw new ServletException(e);
          // Only an Exception is handed to handlePageException here, so other throwables such as
          // errors are wrapped first.
          pageContext.handlePageException(new Exception(e.getMessage(), e));
      } finally {
        // Runs on success and on failure, flushing what remains and returning the page context to
        // the factory. Each step is skipped for an object that was never obtained.
        if (out != null) 
          out.flush();
        if (factory != null) factory.releasePageContext(pageContext);
    }
  }

   /**
    * Reads the jsp.repeatTag.ignoreException init parameter once. The guard flag is set before the
    * read, so every later call returns at once. The comparison ignores case: TRUE or True sets
    * throwException false, while any other value or an absent parameter leaves it true.
    */
   private void setBooleanIgnoreException(){
      if (checkedAttributeIgnoreException)
        return;
      checkedAttributeIgnoreException = true;
      String s = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");    
      if (s != null && s.toLowerCase().equals("true"))
        throwException = false;
   }

  private static volatile boolean _jspx_inited = false;
}
