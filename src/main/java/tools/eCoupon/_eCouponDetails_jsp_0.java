/*
 * Renders an e-coupon details HTML page by writing a shared table of static text chunks in a fixed
 * order, mixed with per-request values. The chunk table is read from a serialized class-path
 * resource on the first request that finds it unloaded, and it must be loaded before any write.
 * The dynamic part runs only when the request carries a CommandContext attribute. It looks up a
 * locale-keyed message table, builds a stylesheet header, lists the store's supported currencies
 * and prints localized labels. On error the buffer is cleared and the page context handles the
 * exception. In the finally step the writer is flushed and the page context released.
 */
package tools.eCoupon;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.price.utils.CurrencyManager;
import com.ibm.commerce.server.WcsApp;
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
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _eCouponDetails_jsp_0 extends HttpJspBase {


  public _eCouponDetails_jsp_0( ) {
  }

  /**
   * Set only after a successful load, so if loading throws, the next request tries again.
   */
  private static volatile boolean _jspx_inited = false;

  // Loads the static page fragments from the serialized data file
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in_ = null;
    InputStream fin = null;
    try {
      fin = this.getClass().getClassLoader().getResourceAsStream("tools/eCoupon/_eCouponDetails_jsp_0.dat");
      // The resource must hold a serialized char[][]. Any failure, including a missing resource
      // giving a null stream, is reported as a JasperException.
      in_ = new ObjectInputStream(fin);
      _jspx_html_data = (char[][]) in_.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the wrapped stream, so fin is closed directly only
      // when wrapping it failed.
      if (in_ != null) {
        try {
          in_.close();
        } catch (IOException ignore) {
        }
      } else if (fin != null) {
        try { fin.close(); } catch (IOException ignore) {}
      }
    }
  }

  /**
   * Index i holds the i-th static chunk. Every index from 0 to 43 is written by _jspService, so
   * the loaded array needs at least 44 entries.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";
  private static boolean checkedAttributeIgnoreException=false;
  private static boolean throwException=true;
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;


    // Only the first call ever reads the init parameter. Later calls return at once because of the
    // checked flag.
    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The arguments are no error page URL, no session, an 8192-character buffer and autoflush
      // on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write(_jspx_html_data[0]);
      out.write(_jspx_html_data[1]);
      out.write(_jspx_html_data[2]);
      out.write(_jspx_html_data[3]);
      out.write(_jspx_html_data[4]);
      out.write(_jspx_html_data[5]);
      out.write(_jspx_html_data[6]);
      out.write(_jspx_html_data[7]);
      out.write(_jspx_html_data[8]);
      out.write(_jspx_html_data[9]);
      out.write(_jspx_html_data[10]);
      out.write(_jspx_html_data[11]);
      out.write(_jspx_html_data[12]);
      out.write(_jspx_html_data[13]);
      out.write(_jspx_html_data[14]);
      out.write(_jspx_html_data[15]);
      out.write(_jspx_html_data[16]);
      // This overrides the Cp1252 content type set above, as long as the response has not yet been
      // committed.
      response.setContentType("text/html;charset=UTF-8");

      out.write(_jspx_html_data[17]);

		// This header and the two below stop clients from caching the page. An Expires date of 0
		// is the epoch, so the copy is stale at once.
		response.setHeader("Pragma","No-cache");
	
      out.write(_jspx_html_data[18]);

		response.setDateHeader("Expires",0);
	
      out.write(_jspx_html_data[19]);

		response.setHeader ("Cache-Control", "no-cache"); //HTTP 1.1 
	
      out.write(_jspx_html_data[20]);
      out.write(_jspx_html_data[21]);
      out.write(_jspx_html_data[22]);

		// Without this attribute only chunks 0 to 22 are written, and the page ends there.
		CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
		if (cmdContext != null) {
			String languageId = cmdContext.getLanguageId().toString();
			Integer lStoreId = cmdContext.getStoreId();
			Locale locale = cmdContext.getLocale();
			  
			// Message keys missing from this table print as "null", except at the invalid-offer
			// message, where calling toString on a missing value throws.
			java.util.Hashtable eCouponNLS = (java.util.Hashtable)ResourceDirectory.lookup("eCoupon.eCouponWizardNLS", locale);
			String fHeader2 = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(locale) + "'type='text/css'>";
			
			

      out.write(_jspx_html_data[23]);
      out.write(_jspx_html_data[24]);
      out.write(_jspx_html_data[25]);
      out.write(_jspx_html_data[26]);

	// The store is found by the context's store id, because the currency list depends on the
	// store.
	StoreAccessBean storeAB = WcsApp.storeRegistry.find(lStoreId);
	String[] currencyList = CurrencyManager.getInstance().getSupportedCurrencies(storeAB);

      out.write(_jspx_html_data[27]);
      out.print(eCouponNLS.get("eCouponDetails_title"));
      out.write(_jspx_html_data[28]);
      out.print( fHeader2 );
      out.write(_jspx_html_data[29]);
      out.print(languageId);
      out.write(_jspx_html_data[30]);
      // The message is escaped with toJavaScript so it can sit inside a script string literal.
      out.print(UIUtil.toJavaScript(eCouponNLS.get("eCouponNumOfferInvalid").toString()) );
      out.write(_jspx_html_data[31]);
      
	// Chunks 32 to 34 are written once for each currency, with its index and code. For example,
	// two currencies give indices 0 and 1. An empty list writes nothing here.
	for(int nCount = 0; nCount < currencyList.length; nCount++) {

      out.write(_jspx_html_data[32]);
      out.print(nCount);
      out.write(_jspx_html_data[33]);
      out.print(currencyList[nCount]);
      out.write(_jspx_html_data[34]);
}

      out.write(_jspx_html_data[35]);
      out.print(eCouponNLS.get("eCouponDetails"));
      out.write(_jspx_html_data[36]);
      out.print(eCouponNLS.get("eCouponCurrLabel"));
      out.write(_jspx_html_data[37]);
      out.print(eCouponNLS.get("eCouponNumOfferLabel"));
      out.write(_jspx_html_data[38]);
      out.print(eCouponNLS.get("eCouponNotSpecified"));
      out.write(_jspx_html_data[39]);
      out.print(eCouponNLS.get("eCouponSpecified"));
      out.write(_jspx_html_data[40]);
      out.print(eCouponNLS.get("eCouponPurchaseConditionTypeLabel"));
      out.write(_jspx_html_data[41]);
      out.print(eCouponNLS.get("eCouponProductPurchaseConditionType"));
      out.write(_jspx_html_data[42]);
      out.print(eCouponNLS.get("eCouponOrderPurchaseConditionType"));
      out.write(_jspx_html_data[43]);

		} // end if
	
    } catch (Exception ex) {
      // Partial output is discarded so that the error handling does not append to a half-written
      // page.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // If the page context was never created, there is no page-level handler, so the error is
      // wrapped for the container instead.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // The message and cause of a non-Exception throwable are kept.
      if (pageContext == null) throw new ServletException(t);
      // Throwables that are not Exceptions are wrapped in an Exception so that handlePageException
      // can accept them.
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      if (out != null) out.flush();
      // Releasing returns the page context obtained above to the factory. The check skips this if
      // the factory was never fetched.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Sets throwException to false when the init parameter equals "true" in any letter case. It is
   * done once, and the result is shared by every instance of the class.
   */
  private void setBooleanIgnoreException() {
    if(checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException=true;
    String attrVal=getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if(attrVal!=null && attrVal.toLowerCase().equals("true")) {
	    throwException=false;
    }
  }
}
