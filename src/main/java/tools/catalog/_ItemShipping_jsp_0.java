/*
 * Renders the page for assigning shipping calculation codes to a catalog item. Static markup is
 * stored as character fragments in a serialized resource, which `_jspx_init` loads once into the
 * shared `_jspx_html_data` array. Each request then prints those fragments in a fixed order, with
 * localized strings and shipping-code data interleaved. The locale comes from the request's
 * `CommandContext` and selects the localized strings. A `CalculationCodeSBBean` built from the
 * request parameters supplies three code lists: all codes, assigned codes and unassigned codes.
 * Errors during rendering go either to `ExceptionHandler` or to the page context's exception
 * handling.
 */
package tools.catalog;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.catalog.beans.CalculationCodeSBBean;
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

import org.apache.jasper.runtime.HttpJspBase;

public class _ItemShipping_jsp_0
extends HttpJspBase {


  public _ItemShipping_jsp_0( ) {
  }

  /**
   * Set only after `_jspx_init` returns without throwing, so a failed load is attempted again on
   * the next request.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Guards `setBooleanIgnoreException` so the servlet init parameter is read at most once per
   * class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Stays true unless the init parameter equals "true", ignoring case.
   */
  private static boolean throwException = true;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    Object page = this;
    JspWriter out = null;
    Object exception = null;
    _ItemShipping_jsp_0 _jspx_page = this;

  setBooleanIgnoreException();
  try {

    // The fragment array is null until this load succeeds, so it must run before the first
    // `out.print` below.
    if (!_jspx_inited) {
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
    out.print( _jspx_html_data[10] );
    // Switches the charset to UTF-8 after the earlier `Cp1252` setting; this only has effect while
    // the response is not yet committed.
    response.setContentType("text/html;charset=UTF-8");
    out.print( _jspx_html_data[11] );
    response.setHeader("Pragma","No-cache"); //HTTP 1.0
    out.print( _jspx_html_data[12] );
    // An expiry of 0 milliseconds means the epoch, so the page is already expired when it arrives.
    response.setDateHeader ("Expires", 0); //Prevents caching at the proxy server
    out.print( _jspx_html_data[13] );
    response.setHeader("Cache-Control", "no-cache"); //HTTP 1.1
    out.print( _jspx_html_data[14] );

    out.print( _jspx_html_data[15] );
    out.print( _jspx_html_data[16] );

// This line is outside the inner try, so a missing `CommandContext` attribute causes a
// `NullPointerException` here. The outer catch handles it, not `ExceptionHandler`.
CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
Locale  locale = cmdContext.getLocale();
// Each `resTable.get` call below reads its localized label from this table, which is selected by
// locale.
Hashtable  resTable = (Hashtable)ResourceDirectory.lookup("catalog.ItemNLS", locale);

    out.print( _jspx_html_data[17] );

try {
	String langId = request.getParameter("langId");
	String storeId = request.getParameter("storeId");
	String itemrfnbr = request.getParameter("itemrfnbr");

	String catalogId = null;
		// `storeId` and `itemrfnbr` are passed exactly as received and may be null if the
		// parameters are absent.
		CalculationCodeSBBean ccBean = new CalculationCodeSBBean(storeId, itemrfnbr, "-2");
	//get all shipping codes
	int all_size=ccBean.getAllSize();
	String[] all_id=ccBean.getAllCode_id();
	String[] all_name=ccBean.getAllCode_name();
	//get assigned shipping codes
	int selected_size=ccBean.getSelectedSize();
	String[] selected_id=ccBean.getSelectedCode_id();
	String[] selected_name=ccBean.getSelectedCode_name();
	//get not assigned shipping codes
	int available_size=ccBean.getAvailableSize();
	String[] available_id=ccBean.getAvailableCode_id();
	String[] available_name=ccBean.getAvailableCode_name();

	// The printed `size` is at least 10 and grows to the total code count. For example, 4 codes
	// give 10 and 25 codes give 25.
	int size=10;
	if(size < all_size)
	    size=all_size;


    out.print( _jspx_html_data[18] );
    out.print( UIUtil.toHTML((String)resTable.get("ShippingTitle") ) );
    out.print( _jspx_html_data[19] );
    out.print( UIUtil.getCSSFile(locale) );
    out.print( _jspx_html_data[20] );

	//Find display the available shipping codes found in the catalog database
    if(all_size != 0) {
    out.print( _jspx_html_data[21] );
    }
    out.print( _jspx_html_data[22] );

    // Each code's name and id are HTML-escaped. The `all_id` and `all_name` arrays are indexed up
    // to `all_size - 1`, so they must be at least that long.
    for(int i=0; i<all_size; i++) {
    out.print( _jspx_html_data[23] );
    out.print( UIUtil.toHTML(all_name[i]) );
    out.print( _jspx_html_data[24] );
    out.print( UIUtil.toHTML(all_id[i]) );
    out.print( _jspx_html_data[25] );

    }

    out.print( _jspx_html_data[26] );

    // The loop index `i` is emitted alongside the escaped name, which is printed twice per code.
    for(int i=0; i<all_size; i++) {
    out.print( _jspx_html_data[27] );
    out.print( i );
    out.print( _jspx_html_data[28] );
    out.print( UIUtil.toHTML(all_name[i]) );
    out.print( _jspx_html_data[29] );
    out.print( UIUtil.toHTML(all_name[i]) );
    out.print( _jspx_html_data[30] );
    out.print( i );
    out.print( _jspx_html_data[31] );

    }

    // The available count is printed once and the selected count twice, so the surrounding markup
    // receives both totals before the per-code rows.
    out.print( _jspx_html_data[32] );
    out.print( available_size );
    out.print( _jspx_html_data[33] );
    out.print( selected_size );
    out.print( _jspx_html_data[34] );
    out.print( selected_size );
    out.print( _jspx_html_data[35] );

    // Each unassigned code prints its index three times, with its escaped id and name.
    for(int i=0; i<available_size; i++) {
    out.print( _jspx_html_data[36] );
    out.print(i);
    out.print( _jspx_html_data[37] );
    out.print(UIUtil.toHTML(available_id[i]));
    out.print( _jspx_html_data[38] );
    out.print(UIUtil.toHTML(available_name[i]));
    out.print( _jspx_html_data[39] );
    out.print( i );
    out.print( _jspx_html_data[40] );
    out.print( i );
    out.print( _jspx_html_data[41] );

    }

    out.print( _jspx_html_data[42] );

    // Each assigned code prints its index four times, with its escaped id and name.
    for(int i=0; i<selected_size; i++) {
    out.print( _jspx_html_data[43] );
    out.print(i);
    out.print( _jspx_html_data[44] );
    out.print(UIUtil.toHTML(selected_id[i]));
    out.print( _jspx_html_data[45] );
    out.print(UIUtil.toHTML(selected_name[i]));
    out.print( _jspx_html_data[46] );
    out.print( i );
    out.print( _jspx_html_data[47] );
    out.print( i );
    out.print( _jspx_html_data[48] );
    out.print( i );
    out.print( _jspx_html_data[49] );
    out.print( i );
    out.print( _jspx_html_data[50] );

    }

    out.print( _jspx_html_data[51] );

    if(all_size != 0) {
    out.print( _jspx_html_data[52] );
    }

	//Create table title and column header
    out.print( _jspx_html_data[53] );
    out.print( UIUtil.toHTML((String)resTable.get("ShippingTitle") ) );
    out.print( _jspx_html_data[54] );

	// With no shipping codes at all, only the "noshipping" message is shown and the selection
	// controls are skipped.
	if(all_size == 0) {
	    out.print( _jspx_html_data[55] );
    out.print(resTable.get("noshipping")  );
    out.print( _jspx_html_data[56] );
	}
	else {
    // Both list blocks receive the same `size` value computed above.
    out.print( _jspx_html_data[57] );
    out.print(UIUtil.toHTML((String)resTable.get("selectedShipping") ) );
    out.print( _jspx_html_data[58] );
    out.print(UIUtil.toHTML((String)resTable.get("availableShipping") ) );
    out.print( _jspx_html_data[59] );
    out.print( size );
    out.print( _jspx_html_data[60] );
    out.print( UIUtil.toHTML((String)resTable.get("buttonAdd") ) );
    out.print( _jspx_html_data[61] );
    out.print( UIUtil.toHTML((String)resTable.get("allshipping") ) );
    out.print( _jspx_html_data[62] );
    out.print( UIUtil.toHTML((String)resTable.get("buttonRemove") ) );
    out.print( _jspx_html_data[63] );
    out.print( size );
    out.print( _jspx_html_data[64] );
	}

    out.print( _jspx_html_data[65] );

}
catch(Exception e) {
	// Failures from the bean or from printing are reported here, and execution then continues to
	// fragment 66, so the closing markup is still written.
	ExceptionHandler.displayJspException(request,response,e);
}

    out.print( _jspx_html_data[66] );

  } catch( Exception ex ) {
    // Discards any buffered partial output first. If the page context was never obtained (for
    // example, because `_jspx_init` failed), the error is wrapped in a `ServletException` instead.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if (pageContext == null) throw new ServletException(ex);
    pageContext.handlePageException( ex );
  } catch( Throwable ex ) {
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    // Throwables that are not Exceptions are rewrapped with their message and cause.
    if (pageContext == null) throw new ServletException(ex);
    pageContext.handlePageException( new Exception(ex.getMessage(), ex) );
  } finally {
    // Always flushes output. The page context is released only if the factory was obtained.
    if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
  }


  /**
   * Holds the markup fragments for this page, indexed 0 to 66, once `_jspx_init` has filled it.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader="";

  /**
   * Reads the "jsp.repeatTag.ignoreException" init parameter on the first call only and records
   * the result in `throwException`.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true; // test only once
    String paramValue = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (paramValue != null && paramValue.toLowerCase().equals("true")) throwException = false; // else retain the default value
  }

  /**
   * Deserializes a `char[][]` from a class-path resource named after this class. Any failure
   * becomes a `JasperException` with a fixed message, and the underlying exception is not
   * attached.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream fis = null;
    InputStream is = null;
    int n = 0;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/catalog/_ItemShipping_jsp_0.dat");
    fis = new ObjectInputStream(is);
      _jspx_html_data = (char[][])fis.readObject();
    }
    catch (Exception e) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    }
    finally {
      // Closing the `ObjectInputStream` also closes the raw stream. The raw stream is closed
      // directly only when wrapping it failed.
      if (fis != null) {
        try { fis.close(); } catch (IOException ex) {}
      } else if (is != null) {
        try { is.close(); } catch (IOException ex) {}
      }
    }    }

}
