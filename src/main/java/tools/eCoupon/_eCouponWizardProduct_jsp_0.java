/*
 * Renders the product-list page for the coupon wizard's product condition. On the first request,
 * _jspx_init deserializes static HTML fragments into the shared _jspx_html_data array. _jspService
 * then prints them in index order, interleaving no-cache headers with text from a resource bundle.
 * That bundle is chosen by the action definition named in the ActionXMLFile request parameter, and
 * the same definition supplies the form name and an optional scroll-control title.
 * setBooleanIgnoreException reads one servlet init parameter once into static flags. The fragment
 * indexes must match the data file's layout.
 */
package tools.eCoupon;

import com.ibm.commerce.command.CommandContext;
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

/**
 * This JSP displays list of products for the eCoupon product condition.
 */

public class _eCouponWizardProduct_jsp_0 extends HttpJspBase {


  public _eCouponWizardProduct_jsp_0( ) {
  }

  /**
   * Volatile, so a thread that sees true also sees the loaded array. Concurrent first requests may
   * each run _jspx_init.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Shared by all instances. throwException is cleared only when the init parameter read below is
   * "true".
   */
  private static boolean throwException = true;

  // Loads the static HTML fragments of this page from its data file
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream oin = null;
    InputStream in = null;
    try {
      in = getClass().getClassLoader().getResourceAsStream("tools/eCoupon/_eCouponWizardProduct_jsp_0.dat");
      oin = new ObjectInputStream(in);
      _jspx_html_data = (char[][]) oin.readObject();
    } catch(Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // oin wraps in, so closing oin closes both. in is closed directly only if wrapping failed.
      if (oin != null) {
        try { oin.close(); } catch (IOException e) {}
      } else if (in != null) {
        try { in.close(); } catch (IOException e) {}
      }
    }
  }

  /**
   * One char array per static fragment, indexed in print order. It stays null until first loaded.
   */
  static char [][]_jspx_html_data = null;

static final String fHeader = "";

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    // Runs on every request, but reads the init parameter only once.
    setBooleanIgnoreException();


    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page, no session, an 8192-character buffer and autoflush. Unflushed output can
      // still be cleared by the catch blocks.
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
      out.print( _jspx_html_data[12] );
      out.print( _jspx_html_data[13] );
      out.print( _jspx_html_data[14] );
      out.print( _jspx_html_data[15] );
      out.print( _jspx_html_data[16] );
      response.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[17] );
      // These headers, with Expires set to time zero, keep the list from being cached.
      response.setHeader("Pragma", "No-cache");
      out.print( _jspx_html_data[18] );
      response.setDateHeader("Expires", 0);
      out.print( _jspx_html_data[19] );
      response.setHeader("Cache-Control", "no-cache");
      out.print( _jspx_html_data[20] );
      out.print( _jspx_html_data[21] );
      out.print( _jspx_html_data[22] );

  // The locale is read immediately. Without a CommandContext attribute this throws
  // NullPointerException, which the catch block hands to the page context.
  CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
  Locale locale = commandContext.getLocale();
  // Resolution runs ActionXMLFile, then its lookup table, then the "action" entry, then that
  // entry's "resourceBundle" name, then the bundle for the locale at 300. A missing link at any
  // step throws.
  String actionXMLFile = request.getParameter("ActionXMLFile");
  Hashtable actionList = (Hashtable)ResourceDirectory.lookup(actionXMLFile);
  Hashtable action = (Hashtable)actionList.get("action");

  Hashtable actionResourceBundle = (Hashtable)ResourceDirectory.lookup(((String)action.get("resourceBundle")), locale);
  Integer storeId = commandContext.getStoreId();
  String language = commandContext.getLanguageId().toString();

  // The stylesheet URL from UIUtil.getCSSFile goes into this link, and is printed again on its own
  // at 310.
  String cssTags = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>" +
  "<LINK rel='stylesheet' href='" + UIUtil.getCSSFile(locale) + "' type='text/css'>";

      out.print( _jspx_html_data[23] );
      out.print(cssTags);
      out.print( _jspx_html_data[24] );
      out.print(UIUtil.getCSSFile(locale));
      out.print( _jspx_html_data[25] );

  // check if there is scroll control

  Hashtable scrollControl = (Hashtable)action.get("scrollcontrol");

  // output the scroll control title if the action defines a scroll control

  if( scrollControl != null ){

    // The title value is a bundle key, not display text. It is resolved and escaped with
    // UIUtil.toHTML. When the action has no scrollcontrol entry, fragments 26 and 27 are skipped.
    String titleKey = (String)scrollControl.get("title");

      out.print( _jspx_html_data[26] );
      out.print(UIUtil.toHTML(actionResourceBundle.get(titleKey).toString()));
      out.print( _jspx_html_data[27] );
   }

      out.print( _jspx_html_data[28] );
      out.print(UIUtil.toJavaScript(actionResourceBundle.get("eCouponProductListTooManyMsg").toString()));
      out.print( _jspx_html_data[29] );
      out.print(actionResourceBundle.get("eCouponProductPurchaseCondition_title"));
      out.print( _jspx_html_data[30] );
      // The form name comes from the action definition, not from the resource bundle.
      out.print((String)action.get("formName"));
      out.print( _jspx_html_data[31] );
      // These labels are cast to String and escaped with UIUtil.toJavaScript before being placed
      // between fragments 31 and 36.
      out.print(UIUtil.toJavaScript((String)actionResourceBundle.get("eCouponProductTblMsg")));
      out.print( _jspx_html_data[32] );
      out.print(UIUtil.toJavaScript((String)actionResourceBundle.get("eCouponProductSKU")));
      out.print( _jspx_html_data[33] );
      out.print(UIUtil.toJavaScript((String)actionResourceBundle.get("eCouponProductQty")));
      out.print( _jspx_html_data[34] );
      out.print(UIUtil.toJavaScript((String)actionResourceBundle.get("byUnit")));
      out.print( _jspx_html_data[35] );
      out.print(UIUtil.toJavaScript((String)actionResourceBundle.get("eCouponNoProduct")));
      out.print( _jspx_html_data[36] );
    } catch( Exception e ) {
      // Partial output is cleared first. A null pageContext means the failure came from
      // _jspx_init, so it is rethrown as a ServletException.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch( Throwable e ) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      // Errors are wrapped in an Exception before being passed to handlePageException.
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally {
      if( out != null ) {
          // Flushing and releasing happen on every path, including after an exception.
          out.flush();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext( pageContext );
    }
  }

  // Reads once whether repeat tag exceptions are to be ignored
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    // For example, "True" lowercases to "true" and clears throwException. An absent parameter or
    // any other value leaves it true.
    String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreException != null && ignoreException.toLowerCase().equals("true")) {
      throwException = false;
    }
  }
}
