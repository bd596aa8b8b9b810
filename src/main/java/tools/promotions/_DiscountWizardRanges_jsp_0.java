/*
 * Serves an HTML page built from stored text chunks, with localized messages taken from a resource
 * bundle that the request's configuration selects. On the first request, _jspService calls
 * _jspx_init to load the shared _jspx_html_data array, then writes chunks 0–21. It resolves the
 * ActionXMLFile request parameter through ResourceDirectory to a table whose "action" entry
 * supplies the bundle name, the form name and an optional scroll control. It then writes chunks
 * 22–51 with those values placed between them. Unlike _DiscountWizardRanges_5F_Modify_jsp_0, this
 * page requires the CommandContext attribute, and a missing one fails the request.
 */
package tools.promotions;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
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

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _DiscountWizardRanges_jsp_0 extends HttpJspBase 
 {
  /**
   * Chunks 0..51 used by _jspService; null until _jspx_init has run once in this class.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "" ;  
  /**
   * Set only after a successful load, so a failure is retried on the next request.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Loads the char[][] from this class's .dat resource; any failure, including a missing resource,
   * becomes one JasperException without its cause.
   */
  public final void _jspx_init() throws JasperException
   {
    ObjectInputStream istream = null;
    InputStream is = null;
    int serialNo = 0;
    try
     {
      is = getClass().getClassLoader().getResourceAsStream("tools/promotions/_DiscountWizardRanges_jsp_0.dat");
      istream = new ObjectInputStream(is);
      _jspx_html_data = (char[][]) istream.readObject();
     }
    catch(Exception e)
     {
      throw new JasperException("Unable to open data file");
     }
    finally
     {
     // Closing the wrapper closes the raw stream too; the raw stream is closed directly only when
     // the wrapper could not be built.
     if (istream != null)
      {
      try
       {
        istream.close();
       }
      catch(IOException e)
       {
       }
      }
      else if (is != null)
      {
      try { is.close(); } catch (IOException e) {}
      }
     }
   }

  public void _jspService(HttpServletRequest request, 
                          HttpServletResponse response)
        throws IOException, ServletException
   {
    JspFactory factory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext sContext = null;
    ServletConfig sConfig = null;
    JspWriter out = null;
    Object page = this;
    Object config = null;
    setBooleanIgnoreException();

    try
     {
      if (!_jspx_inited)
       {
         _jspx_init();
         _jspx_inited = true;
       }

      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page, no session, an 8192-char buffer with autoflush; the content type set just
      // before is later switched to UTF-8.
      pageContext = factory.getPageContext(this,request,response,
      			"",false,8192,true);
      sContext = pageContext.getServletContext();
      sConfig = pageContext.getServletConfig();

      out = pageContext.getOut();

      // HTML // begin [1] 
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
      // Header changes apply only while the response is uncommitted, so chunks 0–15 must still fit
      // in the buffer.
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[16]);
      response.setHeader("Pragma","No-cache");
      out.print(_jspx_html_data[17]);
      // Expires at epoch 0, so caches treat the page as stale at once.
      response.setDateHeader("Expires",0);
      out.print(_jspx_html_data[18]);
      response.setHeader("Cache-Control","no-cache");
      out.print(_jspx_html_data[19]);
      out.print(_jspx_html_data[20]);
      out.print(_jspx_html_data[21]);


  String XMLFileParam_d22 = null;
  Hashtable XML_d22 = null;
  Hashtable ActionXMLBean_d22 = null;
  Hashtable ActionResource_d22 = null;

  CommandContext cmdContext_d22 = null;
  Locale jLocale_d22 = null;
  // No null check here: a request without the CommandContext attribute throws
  // NullPointerException, and the catch clears the buffer and hands the error to the page context.
  cmdContext_d22 = (CommandContext)request.getAttribute("CommandContext");
  jLocale_d22 = cmdContext_d22.getLocale();
  // The request parameter names a table in ResourceDirectory, whose "action" entry is a Hashtable,
  // and that entry's "resourceBundle" value is looked up for the locale. A missing parameter or
  // key anywhere along this chain throws.
  XMLFileParam_d22 = request.getParameter("ActionXMLFile");
  XML_d22 = (Hashtable)ResourceDirectory.lookup(XMLFileParam_d22);
  ActionXMLBean_d22 = (Hashtable)XML_d22.get("action");
  ActionResource_d22 = (Hashtable)ResourceDirectory.lookup((String)ActionXMLBean_d22.get("resourceBundle"), jLocale_d22);
  cmdContext_d22.getStoreId();
  String langId_d22 = cmdContext_d22.getLanguageId().toString();
  out.print(_jspx_html_data[22]);
      // fHeader is the empty string, so this print adds nothing.
      out.print( fHeader );
      out.print(_jspx_html_data[23]);
      out.print( UIUtil.getCSSFile(jLocale_d22) );
      out.print(_jspx_html_data[24]);

  Hashtable scrollControl_d40 = null;
  // The scroll control is optional. When present, its "title" value is a key into the bundle, and
  // the resulting message is HTML-escaped before printing.
  scrollControl_d40 = (Hashtable)ActionXMLBean_d22.get("scrollcontrol");
  if (scrollControl_d40 != null)
  {
      String titleKey = (String)scrollControl_d40.get("title");

      out.print(_jspx_html_data[25]);
      out.print( UIUtil.toHTML( (ActionResource_d22.get(titleKey)).toString() ) );
      out.print(_jspx_html_data[26]);
 }

      // HTML // begin [27] 
      out.print(_jspx_html_data[27]);
      out.print( UIUtil.toJavaScript((String) ActionResource_d22.get("discountNothingDefined"))  );
      out.print(_jspx_html_data[28]);
      out.print(UIUtil.toJavaScript((ActionResource_d22.get("rangeTooManyMsg")).toString()));
      out.print(_jspx_html_data[29]);
      out.print(UIUtil.toJavaScript((ActionResource_d22.get("cannotRemove")).toString()));
      out.print(_jspx_html_data[30]);
      // The same literal is written at three places in the page text.
      out.print("999999999999999.99999");
      out.print(_jspx_html_data[31]);
      out.print( langId_d22 );
      out.print(_jspx_html_data[32]);
      out.print("999999999999999.99999");
      out.print(_jspx_html_data[33]);
      out.print( UIUtil.toJavaScript((String) ActionResource_d22.get("discountRangesInstruction1"))  );
      out.print(_jspx_html_data[34]);
      out.print( UIUtil.toJavaScript((String) ActionResource_d22.get("discountRangesInstruction2"))  );
      out.print(_jspx_html_data[35]);
      out.print( UIUtil.toJavaScript((String) ActionResource_d22.get("discountRangesInstruction3"))  );
      out.print(_jspx_html_data[36]);
      out.print( UIUtil.toJavaScript((String) ActionResource_d22.get("byUnit"))  );
      out.print(_jspx_html_data[37]);
      out.print( langId_d22 );
      out.print(_jspx_html_data[38]);
      out.print( langId_d22 );
      out.print(_jspx_html_data[39]);
      out.print( langId_d22 );
      out.print(_jspx_html_data[40]);
      out.print( langId_d22 );
      out.print(_jspx_html_data[41]);
      // Title and labels are printed unescaped, and a missing key prints "null".
      out.print( ( ActionResource_d22.get("discountRangeTitle") ) );
      out.print(_jspx_html_data[42]);
      // The form name comes from the action table, not from the bundle.
      out.print( ( (String)ActionXMLBean_d22.get("formName") ) );
      out.print(_jspx_html_data[43]);
      out.print( ( ActionResource_d22.get("discountRangeTblMsg") ) );
      out.print(_jspx_html_data[44]);
      out.print( ( ActionResource_d22.get("discountRangeFrom") ) );
      out.print(_jspx_html_data[45]);
      out.print( ( ActionResource_d22.get("discountRangeTo") ) );
      out.print(_jspx_html_data[46]);
      out.print(UIUtil.toJavaScript((String)ActionResource_d22.get("discountInPercent")));
      out.print(_jspx_html_data[47]);
      out.print(UIUtil.toJavaScript((String)ActionResource_d22.get("discountRate")));
      out.print(_jspx_html_data[48]);
      out.print("999999999999999.99999");
      out.print(_jspx_html_data[49]);
      out.print( UIUtil.toJavaScript((String) ActionResource_d22.get("andUp"))  );
      out.print(_jspx_html_data[50]);
      out.print( UIUtil.toJavaScript((String) ActionResource_d22.get("discountNoRanges"))  );
      out.print(_jspx_html_data[51]);

     }
    catch (Exception _ex)
     {

       // Drops unsent output before error handling; clearBuffer throws IOException if part of it
       // was already flushed.
       if ( out != null && out.getBufferSize() != 0)
         out.clearBuffer();
       // Without a page context, the error leaves as a ServletException.
       if (pageContext == null) throw new ServletException(_ex);
       pageContext.handlePageException( _ex ); 
         return;
	  
     }
  catch (Throwable t) {
    if (out!=null && out.getBufferSize()!=0)
      out.clearBuffer();
    // The message and cause of the throwable are carried into the new Exception.
    if (pageContext == null) throw new ServletException(t);
    pageContext.handlePageException(new Exception(t.getMessage(), t));
    return;
  }
 finally
  {
    // Flush and release happen on every path, including after the error page.
    if (out!=null)
      out.flush();
    if (factory != null) factory.releasePageContext(pageContext);
  }

 }

/**
 * Only the first call per class reads the parameter; because the flag is set first, a failed read
 * is not retried.
 */
private void setBooleanIgnoreException() {


  if (checkedAttributeIgnoreException) return;
  checkedAttributeIgnoreException = true;
   String jasperAttribute = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (jasperAttribute !=null && jasperAttribute.toLowerCase().equals("true")) {
           throwException=false;
        }
}
}
