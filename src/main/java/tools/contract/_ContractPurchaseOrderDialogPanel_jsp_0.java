/*
 * Serves the purchase-order dialog page. On the first request it loads the static HTML fragments
 * from a serialized resource. On each request it interleaves those fragments with values from the
 * request's CommandContext, the store and the contract resource bundle, including an indexed list
 * of the store's currencies, the language id and localized messages escaped for JavaScript.
 * Failures go to the page context's exception handling, and in every case the writer is flushed
 * and the page context released.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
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

public class _ContractPurchaseOrderDialogPanel_jsp_0 extends HttpJspBase {

  public _ContractPurchaseOrderDialogPanel_jsp_0( ) {
  }

  /**
   * Fragments are read by index 0 through 38 in _jspService, so the array loaded by _jspx_init
   * must hold at least 39 entries.
   */
  static char[][] _jspx_html_data = null;

  static final String fHeader = "";

  /**
   * Because the flag is volatile, a thread that reads true also sees the fragment array that was
   * assigned before the flag was set.
   */
  private static volatile boolean _jspx_inited = false;

  // Loads the static page fragments from the serialized data file.
  public final void _jspx_init() throws JasperException {
    ObjectInputStream _jspx_ois = null;
    InputStream _jspx_data_is = null;
    int _jspx_bytes_read = 0;
    // Any failure here, such as a missing resource, an unreadable stream or an array of the wrong
    // type, is reported as a JasperException with a fixed message.
    try {
      _jspx_data_is = getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractPurchaseOrderDialogPanel_jsp_0.dat");
      _jspx_ois = new ObjectInputStream(_jspx_data_is);
      _jspx_html_data = (char[][])_jspx_ois.readObject();
    } catch(Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream beneath it, so the raw stream is closed
      // directly only when the object stream was never built; errors on close are ignored.
      if (_jspx_ois != null) {
        try {
          _jspx_ois.close();
        } catch(IOException e) {
        }
      } else if (_jspx_data_is != null) {
        try {
          _jspx_data_is.close();
        } catch(IOException e) {
        }
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;

    setBooleanIgnoreException();
    try {
      // The flag is set only after a successful load, so a failed load is tried again on the next
      // request.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The arguments give no error page URL, no session, an 8192-byte buffer and autoflush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[5]);
      // Together with the Expires and Cache-Control headers below, this asks clients and proxies
      // not to cache the dialog.
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[6]);
      response.setDateHeader("Expires", 0L);
      out.print(_jspx_html_data[7]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);

	CommandContext TPContext = null;
	java.lang.Integer storeID = null;
	Locale TPLocale           = null;
	Hashtable  resourceBundle = null;
	int convRates             = 0;
	int limits                = 0;


	String TPLanguage = null;

	// The caller must place the CommandContext in the request attributes; without it the page
	// prints a notice and returns, and the finally block still flushes and releases.
	TPContext = (CommandContext)request.getAttribute("CommandContext");
	if ( TPContext == null ) {
		out.println( "CommandContext is null" );
		return;
	} 

	TPLanguage = TPContext.getLanguageId().toString();
	storeID    =  TPContext.getStoreId();
	TPLocale   =  TPContext.getLocale();
	TPContext.getUserId();

	StoreEntityDataBean storeData = new StoreEntityDataBean();
	// The store bean is keyed by the store id as a string and filled from the data source when it
	// is activated against this request.
	storeData.setDataBeanKeyStoreEntityId( storeID.toString() );
	DataBeanManager.activate( storeData, request );

	String MemberId = storeData.getMemberId().toString();
	String StoreIdentifier = storeData.getIdentifier().toString();

	// The bundle is looked up for the context's locale; when it is null, a notice is printed and
	// processing goes on.
	resourceBundle = (Hashtable)ResourceDirectory.lookup("contract.contractRB", TPLocale);

	if ( resourceBundle == null ) {
		out.println("Contracts resources bundle is null");
	}

		// Each flag becomes true only when the request property exists and is non-empty; an
		// exception while reading it leaves the flag false.
		boolean bContractIdPresent = false;
		boolean bAccountIdPresent = false;

		try {
		 String bTemp = TPContext.getRequestProperties().getString("contractId");
		 if ( bTemp != null && bTemp.length() > 0)
		 	bContractIdPresent = true;
		}
		catch (Exception e){}

		try {
		 String bTemp = TPContext.getRequestProperties().getString("accountId");
		 if ( bTemp != null && bTemp.length() > 0)
		 	bAccountIdPresent = true;
		}
		catch (Exception e){}

		out.print(_jspx_html_data[13]);
		out.print(_jspx_html_data[14]);
		out.print(_jspx_html_data[15]);
		out.print(_jspx_html_data[16]);
		out.print( fHeader );
		out.print(_jspx_html_data[17]);
		out.print( UIUtil.getCSSFile( TPContext.getLocale() ) );
		out.print(_jspx_html_data[18]);
		out.print( resourceBundle.get("contractPurchaseOrderTitle") );
		out.print(_jspx_html_data[19]);

	// Get the supported currencies from the store registry
	//
	StoreAccessBean storeBean = WcsApp.storeRegistry.find(storeID);
	CurrencyManager currencyManager = CurrencyManager.getInstance();
	String [] currencies = currencyManager.getSupportedCurrencies(storeBean);
	String defCurrency = currencyManager.getDefaultCurrency(storeBean, TPContext.getLanguageId());

// Each currency is written with its position, so a store with two currencies yields entries
// indexed 0 and 1 between the same three fragments.
for (int j=0; j < currencies.length; j++) {

			out.print(_jspx_html_data[20]);
			out.print( j );
			out.print(_jspx_html_data[21]);
			out.print( currencies[j] );
			out.print(_jspx_html_data[22]);
} // End for
		out.print(_jspx_html_data[23]);
		out.print( TPLanguage );
		out.print(_jspx_html_data[24]);
		// These messages pass through UIUtil.toJavaScript, while the titles and prompts printed
		// directly above and below are written unchanged.
		out.print( UIUtil.toJavaScript( (String)resourceBundle.get("contractPurchaseOrderDialogFormInvalidPONumber")) );
		out.print(_jspx_html_data[25]);
		out.print( UIUtil.toJavaScript( (String)resourceBundle.get("contractPurchaseOrderDialogFormDisplayNameTooLong")) );
		out.print(_jspx_html_data[26]);
		out.print( UIUtil.toJavaScript((String)resourceBundle.get("contractPurchaseOrderDialogFormDuplicatePONumber")) );
		out.print(_jspx_html_data[27]);
		out.print( TPLanguage );
		out.print(_jspx_html_data[28]);
		out.print( UIUtil.toJavaScript( (String)resourceBundle.get("contractOrderApprovalSpecifyCurrencyValue")) );
		out.print(_jspx_html_data[29]);
		out.print( TPLanguage );
		out.print(_jspx_html_data[30]);
		out.print( UIUtil.toJavaScript( (String)resourceBundle.get("contractOrderApprovalSpecifyCurrencyValue")) );
		out.print(_jspx_html_data[31]);
		out.print( TPLanguage );
		out.print(_jspx_html_data[32]);
		out.print( TPLanguage );
		out.print(_jspx_html_data[33]);
		out.print( UIUtil.toJavaScript((String)resourceBundle.get("contractPurchaseOrderDialogChangeTitle")) );
		out.print(_jspx_html_data[34]);
		out.print( UIUtil.toJavaScript((String)resourceBundle.get("contractPurchaseOrderDialogAddTitle")) );
		out.print(_jspx_html_data[35]);
		out.print( resourceBundle.get("contractPurchaseOrderNumberPrompt") );
		out.print(_jspx_html_data[36]);
		out.print( resourceBundle.get("contractPurchaseOrderHasSpendLimitPrompt") );
		out.print(_jspx_html_data[37]);
		out.print( resourceBundle.get("contractPurchaseOrderDialogFormAmountTitle") );
		out.print(_jspx_html_data[38]);
		} catch( Exception e ) {
			// Buffered output is cleared before handling so that a partly written page is not sent
			// ahead of the error output; with no page context, the exception is wrapped in a
			// ServletException instead.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext == null) throw new ServletException(e);
			pageContext.handlePageException(e);
		} catch( Throwable t ) {
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// A non-Exception throwable is wrapped, keeping its message and cause.
			if (pageContext == null) throw new ServletException(t);
			pageContext.handlePageException(new Exception(t.getMessage(), t));
		}
	finally
	{
		// This runs on every path, including the early return when the CommandContext is missing.
		if( out != null )
			out.flush();
		if (_jspxFactory != null) _jspxFactory.releasePageContext( pageContext );
	}
	}
	/**
	 * The init parameter is read only once for the class, and throwException becomes false only
	 * when the value equals "true" in any letter case.
	 */
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException)
			return;
		checkedAttributeIgnoreException = true;
		String ignoreException = getServletConfig().getInitParameter(
			"jsp.repeatTag.ignoreException");
		if(ignoreException!=null && ignoreException.toLowerCase().equals("true"))
			throwException = false;
	}
	/**
	 * These static flags are shared by every instance of the page.
	 */
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;

}
