/*
 * Renders a product search-criteria page by writing fixed page text interleaved with localized
 * labels. On the first request, _jspService calls _jspx_init, which loads the fixed text chunks
 * into the shared static _jspx_html_data array from a serialized class-path resource; later
 * requests reuse that array. Each request then looks up the catalog.ProductNLS table for the
 * command context's locale and prints chunks 0 to 48 in order, escaping each label for HTML or
 * JavaScript depending on where it lands. Errors in the label section go to ExceptionHandler, and
 * errors outside it reach the page context's exception handling.
 */
package tools.catalog;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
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

public class _ProductFindCriteria_jsp_0 extends HttpJspBase {

  /**
   * Fixed page text, one char array per chunk, indexed in the order _jspService prints them; it
   * stays null until _jspx_init succeeds.
   */
  static char _jspx_html_data[][] = null;
  final static String fHeader = "";
  /**
   * Set only after _jspx_init returns normally, so a failed load leaves it false and the load is
   * tried again on the next request.
   */
  private static volatile boolean _jspx_inited = false;

  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream is = null;

    // Any failure, including a missing resource (a null stream makes the ObjectInputStream
    // constructor throw) or a content that does not cast to char[][], ends in the same
    // JasperException, without the cause attached.
    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/catalog/_ProductFindCriteria_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char [][]) in.readObject();
    }
    catch(Exception e) {
      throw new JasperException("Unable to open data file");
    }
    finally {
      // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
      // on its own only when the wrapper was never built.
      if ( in != null )
        try { in.close(); }
        catch (IOException e ) {}
      else if ( is != null )
        try { is.close(); }
        catch (IOException e ) {} 
    }
  }

  /**
   * These two fields cache one servlet init parameter: setBooleanIgnoreException reads it on the
   * first request and records the result in throwException.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    // Called before the try, so an error reading the servlet config propagates directly instead of
    // going through the page error handling.
    setBooleanIgnoreException();
    try {
      if ( _jspx_inited == false) {
          _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // Cp1252 is set here and replaced by UTF-8 after chunk 9; the later call can change the
      // header only while the response is still uncommitted.
      response.setContentType("text/html;charset=Cp1252");
      // The page has no error page URL and no session, and uses an 8192-character buffer with
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                  "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();


    out.print( _jspx_html_data[0] );
    out.print( _jspx_html_data[1] );
    out.print( _jspx_html_data[2] );
    out.print( _jspx_html_data[3] );
    out.print( _jspx_html_data[4] );
    out.print( _jspx_html_data[5] );
    out.print( _jspx_html_data[6] );
    out.print( _jspx_html_data[7] );
    out.print( _jspx_html_data[8] );
    out.print( _jspx_html_data[9] );
 response.setContentType("text/html;charset=UTF-8"); 
    out.print( _jspx_html_data[10] );
 // The no-cache headers and an Expires time of 0 are set between chunks, so they depend on the
 // buffered output not having been sent yet.
 response.setHeader("Pragma","No-cache"); 
    out.print( _jspx_html_data[11] );
 response.setDateHeader("Expires",0); 
    out.print( _jspx_html_data[12] );
 response.setHeader("Cache-Control","no-cache"); 
    out.print( _jspx_html_data[13] );
    out.print( _jspx_html_data[14] );
    out.print( _jspx_html_data[15] );
    out.print( _jspx_html_data[16] );
    out.print( _jspx_html_data[17] );
    out.print( _jspx_html_data[18] );
    // Inserts the currency-formatting script objects between fixed chunks 18 and 19.
    out.print( CurrencyFormatGenerator.getJSObjects() );
    out.print( _jspx_html_data[19] );
    out.print( _jspx_html_data[20] );
// Errors here are passed to ExceptionHandler, and chunk 48 is still printed afterwards. Such
// errors include a missing CommandContext attribute, which casts to null and fails on getLocale,
// and a failed bundle lookup.
try {
  /* Get the Resource Bundle  */
	CommandContext jspCmdContext = (CommandContext)request.getAttribute("CommandContext");
    Locale localeObj = jspCmdContext.getLocale();
	String jsLangId = jspCmdContext.getLanguageId().toString();
	// Each label is fetched from this table where it is used. Keys placed inside script text go
	// through toJavaScript, and those placed in markup go through toHTML.
	Hashtable nlsHashtable = (Hashtable)ResourceDirectory.lookup("catalog.ProductNLS", localeObj);
    out.print( _jspx_html_data[21] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("productFindCriteria_Title")) );
    out.print( _jspx_html_data[22] );
    out.print( UIUtil.toJavaScript((String)nlsHashtable.get("productFindResults_Title")) );
    out.print( _jspx_html_data[23] );
    out.print( UIUtil.toJavaScript((String)nlsHashtable.get("invalidCharacter")) );
    out.print( _jspx_html_data[24] );
    out.print( UIUtil.toJavaScript((String)nlsHashtable.get("invalidCharacter")) );
    out.print( _jspx_html_data[25] );
    out.print( UIUtil.toJavaScript((String)nlsHashtable.get("invalidCharacter")) );
    out.print( _jspx_html_data[26] );
    out.print( UIUtil.toJavaScript((String)nlsHashtable.get("invalidCharacter")) );
    out.print( _jspx_html_data[27] );
    out.print( UIUtil.toJavaScript((String)nlsHashtable.get("invalidCharacter")) );
    out.print( _jspx_html_data[28] );
    out.print( UIUtil.getCSSFile(localeObj) );
    out.print( _jspx_html_data[29] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("productFindCriteria_Title")) );
    out.print( _jspx_html_data[30] );
    // Unlike the other labels, searchInstruction is printed without escaping, so its table value
    // is emitted as it stands.
    out.print( nlsHashtable.get("searchInstruction") );
    out.print( _jspx_html_data[31] );
    // The string form of the context's language id, printed without escaping.
    out.print( jsLangId );
    out.print( _jspx_html_data[32] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("productFindCriteria_field_sku")) );
    out.print( _jspx_html_data[33] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("productFindCriteria_option_like")) );
    out.print( _jspx_html_data[34] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("productFindCriteria_option_exact")) );
    out.print( _jspx_html_data[35] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("productFindCriteria_field_name")) );
    out.print( _jspx_html_data[36] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("productFindCriteria_option_like")) );
    out.print( _jspx_html_data[37] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("productFindCriteria_option_exact")) );
    out.print( _jspx_html_data[38] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("productFindCriteria_field_shortDescription")) );
    out.print( _jspx_html_data[39] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("productFindCriteria_option_like")) );
    out.print( _jspx_html_data[40] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("productFindCriteria_option_exact")) );
    out.print( _jspx_html_data[41] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("productFindCriteria_field_categoryCode")) );
    out.print( _jspx_html_data[42] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("productFindCriteria_option_like")) );
    out.print( _jspx_html_data[43] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("productFindCriteria_option_exact")) );
    out.print( _jspx_html_data[44] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("productFindCriteria_field_categoryName")) );
    out.print( _jspx_html_data[45] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("productFindCriteria_option_like")) );
    out.print( _jspx_html_data[46] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("productFindCriteria_option_exact")) );
    out.print( _jspx_html_data[47] );
}
catch (Exception e) {
  ExceptionHandler.displayJspException(request,response,e); 
}
    out.print( _jspx_html_data[48] );
    } catch ( Exception e ) {
      // Discards any partial page output before the error is handled; the size check limits this
      // to a buffered writer.
      if ( out != null && out.getBufferSize() != 0) 
           out.clearBuffer();

      if ( pageContext != null )
                pageContext.handlePageException(e);
      else
                throw new ServletException(e);
    }
    catch (Throwable e) {
      // Anything thrown that is not an Exception is wrapped, so handlePageException receives an
      // Exception that carries the original as its cause.
      if ( out != null && out.getBufferSize() != 0) 
            out.clearBuffer();
                  if (pageContext == null) throw new ServletException(e);
                  pageContext.handlePageException(new Exception(e.getMessage(), e));
    }
    finally {
      // Runs on success and on error: it flushes the remaining output and returns the page context
      // to the factory.
      if ( out != null )
          out.flush();
      if ( _jspxFactory != null )
          _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Does its work only once, because the static flag returns early on later calls. throwException
   * becomes false only when the init parameter equals "true", ignoring case.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;
    java.lang.String ignoreExceptionString =
            getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreExceptionString!=null && (ignoreExceptionString).toLowerCase().equals("true"))
        throwException = false;
  }
}
