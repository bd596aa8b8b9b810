/*
 * Serves a localized page for managing tax categories. The page is assembled from stored text
 * fragments interleaved with many bundle texts. The first request loads a char[][] of fragments
 * from a classpath resource into a static field, and every request prints fragments 0 to 75 in
 * order. Between the fragments it prints a locale-chosen stylesheet reference and texts from the
 * devtools.taxNLS bundle, looked up for the locale held by the CommandContext request attribute.
 * Cache-control and UTF-8 content-type headers are set part-way through. Errors discard the
 * buffered output and go to the page context's exception handling; the page context is always
 * flushed and released.
 */
package tools.tax;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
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

public class _TaxCategories_jsp_0 extends HttpJspBase {


  public _TaxCategories_jsp_0( ) {
  }

  /**
   * Becomes true only after a successful load, so a failed load is retried on the next request.
   * The fragment indexes used below assume the loaded array has at least 76 entries; a shorter
   * array fails with an index exception, handled like any other error.
   */
  private static volatile boolean _jspx_inited = false;

  static char[][]_jspx_html_data=null;
  static final String fHeader="";

  /**
   * Deserializes the fragment table from the resource named after this class. Every exception,
   * including a missing resource, is reported only as "Unable to open data file", without the
   * cause.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in=null;
    InputStream is=null;
    try {
      ClassLoader _cl=getClass().getClassLoader();
      is=_cl.getResourceAsStream("tools/tax/_TaxCategories_jsp_0.dat");
      in=new ObjectInputStream(is);
      _jspx_html_data=(char[][])in.readObject();
    }catch(Exception ex) {
      throw new JasperException("Unable to open data file");
    }finally {
      // The ObjectInputStream closes the stream beneath it, so the raw stream needs its own close
      // only when the wrapper could not be created.
      if(in != null){
        try{
          in.close();
        }catch(IOException ex){
        }
      } else if(is != null) {
        try { is.close(); } catch (IOException ex) {}
      }
    }
  }
  public void _jspService(HttpServletRequest  request,HttpServletResponse  response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    Object _jspx_page_context = null;


    setBooleanIgnoreException();
    try {
   if (!_jspx_inited) {
          _jspx_init();
          _jspx_inited = true;
   }

      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The page context is created with no error page URL and no session, plus an 8192-char
      // buffer that flushes automatically when full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      out.print(_jspx_html_data[0]);
	
	// Fragment 0 is already buffered at this point. If the CommandContext attribute is missing,
	// the resulting NullPointerException clears it through the catch below.
	Locale jLocale = ((CommandContext) request.getAttribute("CommandContext")).getLocale();

	// A null result from the lookup would only fail at the first property call further down, and
	// would then be handled like any other page error.
	ResourceBundleProperties rbp = (ResourceBundleProperties) ResourceDirectory.lookup("devtools.taxNLS", jLocale);
    	
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
// This and the following header calls run after output has been written. They depend on the
// response still being uncommitted, so the fragments before them must fit in the 8192-char buffer.
// Expires 0 means the epoch, so the page is already expired.
response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[5]);
response.setHeader("Pragma","No-cache");

      out.print(_jspx_html_data[6]);
response.setDateHeader("Expires", 0);

      out.print(_jspx_html_data[7]);
response.setHeader("Cache-Control","no-cache");

      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);

    
      out.print(_jspx_html_data[10]);
      out.print( UIUtil.getCSSFile(jLocale) );
      out.print(_jspx_html_data[11]);
      // Fragments 11 to 35 are static and printed back to back; the next dynamic value appears
      // only after fragment 35.
      out.print(_jspx_html_data[12]);
      out.print(_jspx_html_data[13]);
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
      // From here up to fragment 65, bundle texts are fetched with getJSProperty; from fragment 65
      // on, getProperty is used. Several keys are printed more than once: VATCheckboxDesc four
      // times via getJSProperty and once via getProperty, and NewTaxCategory and DefinedCategories
      // once through each method.
      out.print( rbp.getJSProperty("CategoriesDefaultTax") );
      out.print(_jspx_html_data[36]);
      out.print( rbp.getJSProperty("CategoriesShippingTax") );
      out.print(_jspx_html_data[37]);
      out.print( rbp.getJSProperty("VATCheckboxDesc") );
      out.print(_jspx_html_data[38]);
      out.print(_jspx_html_data[39]);
      out.print( rbp.getJSProperty("SelectCategoryToAdd") );
      out.print(_jspx_html_data[40]);
      out.print(_jspx_html_data[41]);
      out.print( rbp.getJSProperty("tooLong") );
      out.print(_jspx_html_data[42]);
      out.print( rbp.getJSProperty("CategoryAlreadyExists") );
      out.print(_jspx_html_data[43]);
      out.print(_jspx_html_data[44]);
      out.print(_jspx_html_data[45]);
      out.print(_jspx_html_data[46]);
      out.print(_jspx_html_data[47]);
      out.print( rbp.getJSProperty("VATCheckboxDesc") );
      out.print(_jspx_html_data[48]);
      out.print(_jspx_html_data[49]);
      out.print(_jspx_html_data[50]);
      out.print(_jspx_html_data[51]);
      out.print(_jspx_html_data[52]);
      out.print( rbp.getJSProperty("SelectCategoryToRemove") );
      out.print(_jspx_html_data[53]);
      out.print( rbp.getJSProperty("CategoriesRemoveConfirm") );
      out.print(_jspx_html_data[54]);
      out.print( rbp.getJSProperty("SelectCategoryToToggle") );
      out.print(_jspx_html_data[55]);
      out.print(_jspx_html_data[56]);
      out.print( rbp.getJSProperty("VATCheckboxDesc") );
      out.print(_jspx_html_data[57]);
      out.print( rbp.getJSProperty("NewTaxCategory") );
      out.print(_jspx_html_data[58]);
      out.print( rbp.getJSProperty("CategoriesAddButton") );
      out.print(_jspx_html_data[59]);
      out.print(_jspx_html_data[60]);
      out.print( rbp.getJSProperty("DefinedCategories") );
      out.print(_jspx_html_data[61]);
      out.print( rbp.getJSProperty("VATCheckboxDesc") );
      out.print(_jspx_html_data[62]);
      out.print( rbp.getJSProperty("CategoriesDefaultTax") );
      out.print(_jspx_html_data[63]);
      out.print( rbp.getJSProperty("CategoriesShippingTax") );
      out.print(_jspx_html_data[64]);
      out.print( rbp.getJSProperty("CategoriesRemoveButton") );
      out.print(_jspx_html_data[65]);
      out.print( rbp.getProperty("taxWizardCategoriesTab") );
      out.print(_jspx_html_data[66]);
      out.print( rbp.getProperty("CategoriesMsg") );
      out.print(_jspx_html_data[67]);
      out.print( rbp.getProperty("NewTaxCategory") );
      out.print(_jspx_html_data[68]);
      out.print( rbp.getProperty("Type") );
      out.print(_jspx_html_data[69]);
      out.print( rbp.getProperty("SalesTaxType") );
      out.print(_jspx_html_data[70]);
      out.print( rbp.getProperty("ShippingTaxType") );
      out.print(_jspx_html_data[71]);
      out.print( rbp.getProperty("VATCheckboxDesc") );
      out.print(_jspx_html_data[72]);
      out.print( rbp.getProperty("CodeAddButton") );
      out.print(_jspx_html_data[73]);
      out.print( rbp.getProperty("DefinedCategories") );
      out.print(_jspx_html_data[74]);
      out.print( rbp.getProperty("CodeRemoveButton") );
      out.print(_jspx_html_data[75]);
    }
    catch (Exception ex) {
      // Unsent output is dropped so the error handling starts from an empty buffer. A failure
      // before the page context existed is rethrown as ServletException instead.
      if ( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
      return;
    }
    catch (Throwable ex) {
      // A Throwable that is not an Exception is wrapped keeping its message and cause.
      if ( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(new Exception(ex.getMessage(), ex));
      return;
    } finally {
      // Runs after success and after handlePageException alike. The factory check covers a failure
      // in _jspx_init, which happens before the factory is obtained and leaves pageContext null.
      if ( out != null )
        out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException=true;

  /**
   *  Check to see whether we should ignore exception
   */
  private void setBooleanIgnoreException() {
    // Because of the static flag, later calls return at once and the init parameter is read only
    // on the first call. The value is compared after lower-casing, so "TRUE" and "True" also clear
    // throwException.
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException=true;
    // Check to see if we should ignore the exception
    String ignore=getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((ignore!=null) && ignore.toLowerCase().equals("true"))
        throwException=false;
  }
}
