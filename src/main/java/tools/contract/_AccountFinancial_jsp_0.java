/*
 * Renders the account financial form panel as an HTML response. Each request writes a fixed
 * sequence of static markup fragments into the response. Those fragments are loaded once into the
 * shared _jspx_html_data array by _jspx_init. Between them the page sets no-cache headers and
 * inserts the locale's stylesheet, resource-bundle strings and the request's account id. The
 * request context comes from the "CommandContext" request attribute; without it, only a short
 * message follows the leading fragments.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _AccountFinancial_jsp_0 extends HttpJspBase {


  public _AccountFinancial_jsp_0() {
  }

  /**
   * Set only after _jspx_init returns, so a failed load is tried again on the next request;
   * volatile makes the new value visible to other request threads.
   */
  private static volatile boolean _jspx_inited = false;

  // Loads the static page fragments from the serialized data file
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream in = null;
    InputStream inputStream = null;
    int total = 0;
    try {
      // A missing resource gives a null stream, and the ObjectInputStream constructor then throws,
      // which the catch below turns into the data-file error.
      inputStream = getClass().getClassLoader().getResourceAsStream("tools/contract/_AccountFinancial_jsp_0.dat");
      in = new ObjectInputStream(inputStream);
      // Entry order must match the index sequence printed by _jspService, which uses indexes 0
      // through 27.
      _jspx_html_data = (char[][]) in.readObject();
    } catch (Exception e) {
      // Any failure, including content that is not a serialized char[][], surfaces as this single
      // JasperException.
      throw new JasperException("Unable to open data file");
    } finally {
	// Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
	// directly only when the wrapper was never built.
	if(in!=null) try { in.close(); } catch(IOException e) {}
	else if(inputStream!=null) try { inputStream.close(); } catch(IOException e) {}
    }
  }

  /**
   * Static, so every instance and request shares the fragments once loaded.
   */
  static char _jspx_html_data[][] = null;


  static final String fHeader = "";

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;


    // Runs before the try, so an exception from reading the servlet config leaves _jspService
    // without the page's catch blocks.
    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Passes no error page URL, no session, an 8192-character buffer and autoflush, so output
      // stays uncommitted until the buffer fills or is flushed.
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
      // Replaces the earlier content type; this and the cache headers below take effect only while
      // the buffered fragments have not yet filled the buffer and committed the response.
      response.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[5] );
      response.setHeader("Pragma", "No-cache");
      out.print( _jspx_html_data[6] );
      response.setDateHeader("Expires", 0);
      out.print( _jspx_html_data[7] );
      response.setHeader("Cache-Control", "no-cache");
      out.print( _jspx_html_data[8] );
      out.print( _jspx_html_data[9] );
      out.print( _jspx_html_data[10] );
      out.print( _jspx_html_data[11] );
      out.print( _jspx_html_data[12] );
      

  CommandContext cmdContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
  if ( cmdContext == null ) {
	  out.println("CommandContext is null");
  } else {

	String languageId = cmdContext.getLanguageId().toString();
	Integer storeId = cmdContext.getStoreId();
	Locale jLocale = cmdContext.getLocale();
	Long userId = cmdContext.getUserId();

	StoreEntityDataBean storeBean = new StoreEntityDataBean();
	storeBean.setDataBeanKeyStoreEntityId(storeId.toString());
	// The store entity id must be set before activation, which fills storeBean from that key and
	// the request.
	DataBeanManager.activate(storeBean, request);
	String buId = storeBean.getMemberId().toString();
	String storeIdentifier = storeBean.getIdentifier().toString();

	Hashtable resBundle = (Hashtable) ResourceDirectory.lookup("contract.contractRB", jLocale);
	// Only a message is written here, and rendering continues to the resBundle lookups below.
	if (resBundle == null) {
		out.println("Contracts resources bundle is null");
	}

	int notebookCount = 0;
	int listCount = 0;

	boolean contractFromWizard = false;
	String contractId = null;
	String accountId = null;

	// A lookup that throws is ignored and leaves the id null; a non-empty contractId or accountId
	// sets contractFromWizard.
	try {
		contractId = cmdContext.getRequestProperties().getString("contractId");
		if (contractId != null && contractId.length() > 0){
			contractFromWizard = true;
		}
	}catch (Exception e) { }

	try {
		accountId = cmdContext.getRequestProperties().getString("accountId");
		if (accountId != null && accountId.length() > 0){
			contractFromWizard = true;
		}
	}catch (Exception e) { }

      out.print( _jspx_html_data[13] );
      out.print( _jspx_html_data[14] );
      out.print("");
      out.print( _jspx_html_data[15] );
      out.print(UIUtil.getCSSFile(jLocale));
      out.print( _jspx_html_data[16] );
      out.print(resBundle.get("accountFinancialFormPanelTitle"));
      out.print( _jspx_html_data[17] );
      // A null accountId is printed by JspWriter as the text "null"; any other value is escaped
      // for a JavaScript context.
      out.print(accountId == null ? accountId : UIUtil.toJavaScript(accountId));
      out.print( _jspx_html_data[18] );
      out.print(UIUtil.toJavaScript((String)resBundle.get("accountFinancialFormInvalidDisplayName")));
      out.print( _jspx_html_data[19] );
      out.print(UIUtil.toJavaScript((String)resBundle.get("accountFinancialFormMissValue")));
      out.print( _jspx_html_data[20] );
      out.print(languageId);
      out.print( _jspx_html_data[21] );
      out.print(languageId);
      out.print( _jspx_html_data[22] );
      out.print(UIUtil.toJavaScript((String)resBundle.get("contractPaymentFormInvalidCardNumber")));
      out.print( _jspx_html_data[23] );
      out.print(UIUtil.toJavaScript((String)resBundle.get("accountFinancialFormMissAllValues")));
      out.print( _jspx_html_data[24] );
      out.print(resBundle.get("accountFinancialFormPanelTitle"));
      out.print( _jspx_html_data[25] );
      out.print(resBundle.get("accountFinancialFormPanelTitle"));
      out.print( _jspx_html_data[26] );
      out.print(resBundle.get("accountFinancialAddressDetailPanelTitle"));
      out.print( _jspx_html_data[27] );
      
	}

    } catch (Exception e) {
      // Discards page output still buffered so error handling starts from an empty body; an
      // unbuffered writer has nothing to clear.
      if(out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Without a page context there is no page-level handling, so the exception leaves the
      // servlet wrapped in a ServletException.
      if (pageContext == null) throw new javax.servlet.ServletException(e);
      pageContext.handlePageException(e);
    } catch (Throwable t) {
      if(out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // The message and cause of a non-Exception throwable survive the wrapping.
      if (pageContext == null) throw new javax.servlet.ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Runs on every path, flushing what remains and returning the page context to the factory.
      if(out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /* Reads the jsp.repeatTag.ignoreException init parameter once. */
  private static boolean throwException = true; 
  private static boolean checkedAttributeIgnoreException = false; 
  private void setBooleanIgnoreException(){

    if (checkedAttributeIgnoreException ){ 
      return;
    }

    // Marked before the read, so later calls return at once even if this read throws.
    checkedAttributeIgnoreException = true;
    String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

    // Only a case-insensitive "true" clears throwException; an absent or other value leaves it
    // true.
    if ((ignoreException != null) && (ignoreException.toLowerCase().equals("true"))){
      throwException = false;
    }
  }
}
