/*
 * Serves an HTML page by writing stored text chunks in order, with the request's language id,
 * localized messages and a stylesheet reference placed between them. On the first request,
 * _jspService calls _jspx_init to fill the shared _jspx_html_data array from a serialized
 * class-path resource. It then prints chunks 0–22 unconditionally, and chunks 23–80 only when the
 * request carries a CommandContext attribute. The messages come from the
 * discount.discountWizardNLS table for the context's locale, and most pass through
 * UIUtil.toJavaScript before printing. setBooleanIgnoreException reads a servlet init parameter
 * once per class into a static flag.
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

public class _DiscountWizardRanges_5F_Modify_jsp_0 extends HttpJspBase 
 {
  /**
   * Text chunks indexed 0..80 by _jspService; shared by all instances and null until _jspx_init
   * succeeds.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "" ;  
  /**
   * Volatile so that a request thread sees the value another thread wrote. It is set only after a
   * successful load, so a failed load is tried again on the next request; two simultaneous first
   * requests may both load.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and is cleared only when the init parameter equals "true", ignoring case.
   */
  private static boolean throwException = true;

  /**
   * Reads one serialized char[][] from the .dat resource beside this class into _jspx_html_data. A
   * missing resource, a bad stream or a wrong object type all become the same JasperException, and
   * the cause is dropped.
   */
  public final void _jspx_init() throws JasperException
   {
    ObjectInputStream istream = null;
    InputStream is = null;
    int serialNo = 0;
    try
     {
      is = getClass().getClassLoader().getResourceAsStream("tools/promotions/_DiscountWizardRanges_5F_Modify_jsp_0.dat");
      // If getResourceAsStream returned null, this constructor throws, and the catch reports the
      // data file as unopenable.
      istream = new ObjectInputStream(is);
      _jspx_html_data = (char[][]) istream.readObject();
     }
    catch(Exception e)
     {
      throw new JasperException("Unable to open data file");
     }
    finally
     {
     // Closing the ObjectInputStream also closes the stream it wraps. The else branch closes the
     // raw stream only when the wrapper was never built, and close errors are ignored.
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
    // Runs outside the try, so a failure here bypasses the page error handling below.
    setBooleanIgnoreException();

    try
     {
      if (!_jspx_inited)
       {
         _jspx_init();
         _jspx_inited = true;
       }

      factory = JspFactory.getDefaultFactory();
      // Set before getPageContext so the writer is created under this content type; it is switched
      // to UTF-8 further down.
      response.setContentType("text/html;charset=Cp1252");
      // Arguments mean no error page, no session, an 8192-char buffer and autoflush on, so output
      // is held until the buffer fills or is flushed.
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
      out.print(_jspx_html_data[16]);
      // Content type and header changes made after output take effect only while the response is
      // uncommitted, that is, while chunks 0–16 still fit in the 8192-char buffer.
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[17]);
      response.setHeader("Pragma","No-cache");
      out.print(_jspx_html_data[18]);
      // A date of 0 milliseconds sends the epoch as Expires, so caches treat the page as already
      // stale.
      response.setDateHeader("Expires",0);
      out.print(_jspx_html_data[19]);
      response.setHeader("Cache-Control","no-cache");
      out.print(_jspx_html_data[20]);
      out.print(_jspx_html_data[21]);
      out.print(_jspx_html_data[22]);



    CommandContext cmdContext = null;
    Locale jLocale = null;
    Hashtable ActionResource_d22 = null;
    String mark_d22 = null;

    // Without a CommandContext attribute, the page ends after chunk 22 with no error.
    cmdContext = (CommandContext)request.getAttribute("CommandContext");
    if (cmdContext != null)
    {
         String langId = cmdContext.getLanguageId().toString();
         cmdContext.getStoreId();
         jLocale = cmdContext.getLocale();
         // Every later message lookup uses this table. A missing key yields null, the toString
         // calls below then throw NullPointerException, and the catch turns that into a page
         // error.
         ActionResource_d22 = (Hashtable)ResourceDirectory.lookup("discount.discountWizardNLS", jLocale);
         // Head markup made of two cache meta tags and a stylesheet link whose href is the
         // locale's CSS file from UIUtil.getCSSFile.
         mark_d22 = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 2000 10:00:00 GMT'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(jLocale) + "' type='text/css'>";

      // HTML // begin [23] 
      out.print(_jspx_html_data[23]);
      out.print(mark_d22);
      out.print(_jspx_html_data[24]);
      // langId is the language id's toString, printed unescaped at many points between chunks.
      out.print( langId );
      out.print(_jspx_html_data[25]);
      out.print( langId );
      out.print(_jspx_html_data[26]);
      out.print( langId );
      out.print(_jspx_html_data[27]);
      out.print( langId );
      out.print(_jspx_html_data[28]);
      // Messages placed in script text go through UIUtil.toJavaScript; the (String) casts fail
      // with ClassCastException if the table holds another type.
      out.print(UIUtil.toJavaScript((String)ActionResource_d22.get("byUnit")));
      out.print(_jspx_html_data[29]);
      out.print( langId );
      out.print(_jspx_html_data[30]);
      out.print( langId );
      out.print(_jspx_html_data[31]);
      out.print( langId );
      out.print(_jspx_html_data[32]);
      out.print( langId );
      out.print(_jspx_html_data[33]);
      out.print( langId );
      out.print(_jspx_html_data[34]);
      out.print( langId );
      out.print(_jspx_html_data[35]);
      out.print( langId );
      out.print(_jspx_html_data[36]);
      out.print( langId );
      out.print(_jspx_html_data[37]);
      out.print( langId );
      out.print(_jspx_html_data[38]);
      out.print(UIUtil.toJavaScript((ActionResource_d22.get("rangeFromNotNumber")).toString()));
      out.print(_jspx_html_data[39]);
      out.print( langId );
      out.print(_jspx_html_data[40]);
      out.print(UIUtil.toJavaScript((ActionResource_d22.get("rangeFromNotNumber")).toString()));
      out.print(_jspx_html_data[41]);
      out.print( langId );
      out.print(_jspx_html_data[42]);
      out.print(UIUtil.toJavaScript((ActionResource_d22.get("rangeTooLong")).toString()));
      out.print(_jspx_html_data[43]);
      out.print( langId );
      out.print(_jspx_html_data[44]);
      out.print(UIUtil.toJavaScript((ActionResource_d22.get("rangeFromNotNumber")).toString()));
      out.print(_jspx_html_data[45]);
      out.print( langId );
      out.print(_jspx_html_data[46]);
      out.print(UIUtil.toJavaScript((ActionResource_d22.get("rangeFromNotNumber")).toString()));
      out.print(_jspx_html_data[47]);
      out.print( langId );
      out.print(_jspx_html_data[48]);
      out.print(UIUtil.toJavaScript((ActionResource_d22.get("rangeTooLong")).toString()));
      out.print(_jspx_html_data[49]);
      out.print( langId );
      out.print(_jspx_html_data[50]);
      out.print( langId );
      out.print(_jspx_html_data[51]);
      out.print(UIUtil.toJavaScript((ActionResource_d22.get("rangeFromBig")).toString()));
      out.print(_jspx_html_data[52]);
      out.print( langId );
      out.print(_jspx_html_data[53]);
      out.print( langId );
      out.print(_jspx_html_data[54]);
      out.print(UIUtil.toJavaScript((ActionResource_d22.get("rangeFromSmall")).toString()));
      out.print(_jspx_html_data[55]);
      out.print( langId );
      out.print(_jspx_html_data[56]);
      out.print(UIUtil.toJavaScript((ActionResource_d22.get("percentageInvalid")).toString()));
      out.print(_jspx_html_data[57]);
      out.print( langId );
      out.print(_jspx_html_data[58]);
      out.print(UIUtil.toJavaScript((ActionResource_d22.get("discountNotNumber")).toString()));
      out.print(_jspx_html_data[59]);
      out.print( langId );
      out.print(_jspx_html_data[60]);
      out.print(UIUtil.toJavaScript((ActionResource_d22.get("discountNotNumber")).toString()));
      out.print(_jspx_html_data[61]);
      out.print( langId );
      out.print(_jspx_html_data[62]);
      out.print(UIUtil.toJavaScript((ActionResource_d22.get("currencyTooLong")).toString()));
      out.print(_jspx_html_data[63]);
      out.print( langId );
      out.print(_jspx_html_data[64]);
      out.print( langId );
      out.print(_jspx_html_data[65]);
      out.print(UIUtil.toJavaScript((ActionResource_d22.get("discountOverRange")).toString()));
      out.print(_jspx_html_data[66]);
      // Title and labels are printed without escaping, and a missing key prints the text "null".
      out.print( ActionResource_d22.get("modifyRangeWindowTitle") );
      out.print(_jspx_html_data[67]);
      out.print( ActionResource_d22.get("rangeToMsg") );
      out.print(_jspx_html_data[68]);
      out.print( ActionResource_d22.get("discountRangeFrom") );
      out.print(_jspx_html_data[69]);
      out.print(UIUtil.toJavaScript((String)ActionResource_d22.get("discountInPercent")));
      out.print(_jspx_html_data[70]);
      out.print(UIUtil.toJavaScript((String)ActionResource_d22.get("discountRate")));
      out.print(_jspx_html_data[71]);
      out.print( ActionResource_d22.get("currentRange") );
      out.print(_jspx_html_data[72]);
      out.print( ActionResource_d22.get("discountRangeTblMsg") );
      out.print(_jspx_html_data[73]);
      out.print( ActionResource_d22.get("discountRangeFrom") );
      out.print(_jspx_html_data[74]);
      out.print( ActionResource_d22.get("discountRangeTo") );
      out.print(_jspx_html_data[75]);
      out.print(UIUtil.toJavaScript((String)ActionResource_d22.get("discountInPercent")));
      out.print(_jspx_html_data[76]);
      out.print(UIUtil.toJavaScript((String)ActionResource_d22.get("discountRate")));
      out.print(_jspx_html_data[77]);
      out.print("999999999999999.99999");
      out.print(_jspx_html_data[78]);
      out.print( UIUtil.toJavaScript((String) ActionResource_d22.get("andUp"))  );
      out.print(_jspx_html_data[79]);
      out.print( UIUtil.toJavaScript((String) ActionResource_d22.get("discountNoRanges"))  );
      out.print(_jspx_html_data[80]);
     }

     }
    catch (Exception _ex)
     {

       // Discards buffered output so that a partial page is not sent before the error handling;
       // JspWriter.clearBuffer throws IOException if some output was already flushed.
       if ( out != null && out.getBufferSize() != 0)
         out.clearBuffer();
       // Before the page context exists there is nowhere to forward the error, so it propagates as
       // a ServletException.
       if (pageContext == null) throw new ServletException(_ex);
       pageContext.handlePageException( _ex ); 
         return;
     }
  catch (Throwable t) {
    if (out!=null && out.getBufferSize()!=0)
      out.clearBuffer();
    // Other throwables are rewrapped in a plain Exception that carries the message and cause.
    if (pageContext == null) throw new ServletException(t);
    pageContext.handlePageException(new Exception(t.getMessage(), t));
  }
 finally
  {
    // Runs on every path, including after handlePageException, and returns the page context to the
    // factory.
    if (out!=null)
      out.flush();
    if (factory != null) factory.releasePageContext(pageContext);
  }

 }

/**
 * Only the first call per class reads the parameter; because the flag is set before the read, a
 * failing read is never retried.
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
