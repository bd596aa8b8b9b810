/*
 * Renders the top-level page of the merchant tools UI by streaming 63 fixed template chunks, in
 * order, with live values spliced in between them. On the first request `_jspService` loads the
 * chunks through `_jspx_init`. It then opens a `PageContext`, sets no-cache headers, and finds or
 * creates the request-scoped `MerchantCenterBean`. It feeds that bean the request's
 * `CommandContext` and `RequestProperties`, then prints its role, XML settings, store data and
 * localized strings, and lets it write the help, menu and frameset markup. Any failure clears the
 * buffered output and goes to the page's error handling.
 */
package tools.common;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.common.ui.MerchantCenterBean;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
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

public class _ToolsUI_jsp_0 extends HttpJspBase {

  public _ToolsUI_jsp_0( ) {
  }

  /**
   * Set only after `_jspx_init` returns, so a failed load is tried again on the next request;
   * `volatile` makes the write visible to other request threads.
   */
  private static volatile boolean _jspx_inited = false;

  // Loads the page's static template text from the serialized data file
  public final void _jspx_init() throws JasperException {
    ObjectInputStream oin = null;
    InputStream fin = null;
    try {
      // The data file is read through this class's own loader; if it is absent the stream is null,
      // the `ObjectInputStream` constructor fails, and the failure ends up as the same cause-less
      // `JasperException` as a bad cast or read.
      fin = this.getClass().getClassLoader().getResourceAsStream("tools/common/_ToolsUI_jsp_0.dat");
      oin = new ObjectInputStream(fin);
      _jspx_html_data = (char[][]) oin.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing `oin` also closes the stream it wraps, so `fin` is closed directly only when
      // wrapping it failed.
      if (oin != null) {
        try {
          oin.close();
        } catch (IOException ignore) {
        }
      } else if (fin != null) {
        try {
          fin.close();
        } catch (IOException ignore) {
        }
      }
    }
  }

  /**
   * `_jspService` prints indexes 0 through 62 in order, so the loaded array needs at least 63
   * entries; a shorter one throws an index error that is handled like any other page error.
   */
  static char[][] _jspx_html_data =
    null;
  static final String fHeader = "";
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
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
      response.setContentType("text/html;charset=Cp1252");
      // The arguments mean: no error page URL, no session, an 8192-character output buffer, and
      // auto-flush when it fills.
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

      out.print( _jspx_html_data[11] );

      response.setContentType("text/html;charset=UTF-8");

      out.print( _jspx_html_data[12] );

      {
        java.lang.String __jspx_nestValue = "No-cache";
        response.setHeader("Pragma", __jspx_nestValue);
      }

      out.print( _jspx_html_data[13] );

      {
        long __jspx_nestValue = 0L;
        response.setDateHeader("Expires", __jspx_nestValue);
      }

      out.print( _jspx_html_data[14] );

      {
        java.lang.String __jspx_nestValue = "no-cache";
        response.setHeader("Cache-Control", __jspx_nestValue);
      }

      out.print( _jspx_html_data[15] );

      out.print( _jspx_html_data[16] );

      out.print( _jspx_html_data[17] );


    MerchantCenterBean mc = null;
    // Looks up the bean in request scope before creating it, so a bean already stored under "mc"
    // earlier in the same request is reused. A creation failure becomes a `ServletException`
    // naming the class, which the outer catch passes to `handlePageException`.
    synchronized (request) {
      mc = (MerchantCenterBean) pageContext.getAttribute("mc", PageContext.REQUEST_SCOPE);
      if (mc == null){
        try {
          mc = (MerchantCenterBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.common.ui.MerchantCenterBean");
        } catch (Exception ex) {
          throw new ServletException (" Cannot create bean of class " + "com.ibm.commerce.tools.common.ui.MerchantCenterBean");
        }
        pageContext.setAttribute("mc", mc, PageContext.REQUEST_SCOPE);
      }}

      out.print( _jspx_html_data[18] );

      out.print( _jspx_html_data[19] );


	// The bean must get the context and properties before any getter below uses it. The locale
	// line casts and dereferences the `CommandContext` attribute directly, so a request without
	// one fails with a `NullPointerException` and reaches the error handling.
	mc.setCommandContext((CommandContext) request.getAttribute("CommandContext"));

	mc.setRequestProperties((TypedProperty) request.getAttribute("RequestProperties"));

	Locale jLocale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();

      out.print( _jspx_html_data[20] );

      // `String.valueOf` prints a null result as the text "null" rather than failing; the same
      // holds for every `valueOf` call below.
      out.print(String.valueOf(mc.getResourceString("title")));

      out.print( _jspx_html_data[21] );

      out.print( _jspx_html_data[22] );

      out.print( _jspx_html_data[23] );

      out.print( _jspx_html_data[24] );

      out.print( CurrencyFormatGenerator.getJSObjects() );

      out.print( _jspx_html_data[25] );

      out.print( _jspx_html_data[26] );

      out.print(String.valueOf(mc.getRole()));

      out.print( _jspx_html_data[27] );

      out.print(String.valueOf(mc.getXMLValue("homepage")));

      out.print( _jspx_html_data[28] );

      out.print(String.valueOf(mc.getXMLValue("logoutPage")));

      out.print( _jspx_html_data[29] );

      out.print(String.valueOf(mc.getXMLValue("startPos")));

      out.print( _jspx_html_data[30] );

      out.print(String.valueOf(mc.getXMLValue("space")));

      out.print( _jspx_html_data[31] );

      out.print(String.valueOf(mc.getXMLValue("arrowGif")));

      out.print( _jspx_html_data[32] );

      out.print(String.valueOf(mc.getXMLValue("storeSelectionPage")));

      out.print( _jspx_html_data[33] );

      out.print(String.valueOf(mc.getXMLValue("storeGif")));

      out.print( _jspx_html_data[34] );

      out.print(String.valueOf(mc.getFfmId()));

      out.print( _jspx_html_data[35] );

      // The fulfillment name is escaped for JavaScript and then for HTML. The store name, language
      // and resource strings below are only JavaScript-escaped, and the numeric ids are printed as
      // they are.
      out.print( UIUtil.toHTML(UIUtil.toJavaScript(mc.getFfmName())) );

      out.print( _jspx_html_data[36] );

      out.print(String.valueOf(mc.getStoreId()));

      out.print( _jspx_html_data[37] );

      out.print(String.valueOf(mc.getLangId()));

      out.print( _jspx_html_data[38] );

      out.print( UIUtil.toJavaScript(mc.getStoreName()) );

      out.print( _jspx_html_data[39] );

      out.print( UIUtil.toJavaScript(mc.getLanguage()) );

      out.print( _jspx_html_data[40] );

      out.print(String.valueOf(mc.getStoreType()));

      out.print( _jspx_html_data[41] );

      out.print( UIUtil.toJavaScript(mc.getResourceString("title")) );

      out.print( _jspx_html_data[42] );

      out.print( UIUtil.toJavaScript(mc.getResourceString("home")) );

      out.print( _jspx_html_data[43] );

      out.print( UIUtil.toJavaScript(mc.getResourceString("logout")) );

      out.print( _jspx_html_data[44] );

      // The XML value "bannerTitle" is itself a resource key, so it is resolved a second time to
      // get the localized banner text.
      out.print( UIUtil.toJavaScript(mc.getResourceString(mc.getXMLValue("bannerTitle"))) );

      out.print( _jspx_html_data[45] );

      out.print( UIUtil.toJavaScript(mc.getResourceString("storeImgAltText")) );

      out.print( _jspx_html_data[46] );

      out.print( UIUtil.toJavaScript(mc.getResourceString("indicatorAltText")) );

      out.print( _jspx_html_data[47] );

      out.print( UIUtil.toJavaScript(mc.getResourceString("confirm")) );

      out.print( _jspx_html_data[48] );

      out.print( UIUtil.toJavaScript(mc.getResourceString("confirmLogout")) );

      out.print( _jspx_html_data[49] );

      out.print( UIUtil.toJavaScript(mc.getResourceString("closeWindow")) );

      out.print( _jspx_html_data[50] );

      out.print( UIUtil.toJavaScript(mc.getResourceString("contentFrame")) );

      out.print( _jspx_html_data[51] );

      out.print( UIUtil.toJavaScript(mc.getResourceString("ok")) );

      out.print( _jspx_html_data[52] );

      out.print( UIUtil.toJavaScript(mc.getResourceString("cancel")) );

      out.print( _jspx_html_data[53] );

      out.print( UIUtil.toJavaScript(mc.getResourceString("yes")) );

      out.print( _jspx_html_data[54] );

      out.print( UIUtil.toJavaScript(mc.getResourceString("no")) );

      out.print( _jspx_html_data[55] );

      out.print( _jspx_html_data[56] );

      // `getHelp`, `getMenu` and `getFrameset` write straight to `out`, so their markup lands
      // exactly between the surrounding template chunks.
      mc.getHelp("help",out);

      out.print( _jspx_html_data[57] );

      out.print( _jspx_html_data[58] );

      mc.getMenu("menu",out);

      out.print( _jspx_html_data[59] );

      // The style sheet is chosen from the `CommandContext`'s locale, which was captured earlier
      // as `jLocale`.
      out.print(String.valueOf(UIUtil.getCSSFile(jLocale)));

      out.print( _jspx_html_data[60] );

      out.print( _jspx_html_data[61] );

      mc.getFrameset(out);

      out.print( _jspx_html_data[62] );

    } catch (Exception e) {
      // Unflushed output is discarded so the error response is not appended to a half-written
      // page. Without a page context the error is rethrown wrapped in a `ServletException`
      // instead.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch (Throwable e) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Non-Exception throwables are wrapped keeping the message and cause.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally {
      // Runs after success and after errors alike, so the page context is always returned to the
      // factory.
      if(out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  private static boolean checkedAttributeIgnoreException = false;
  /**
   * The static flag makes the init parameter be read only on the first call for this class; a
   * value of "true" in any letter case sets `throwException` to false.
   */
  private void setBooleanIgnoreException(){
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String jspInitParameter = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (jspInitParameter != null && jspInitParameter.toLowerCase().equals("true")){
      throwException = false;
    }
  }

  private static boolean throwException = true;
}
