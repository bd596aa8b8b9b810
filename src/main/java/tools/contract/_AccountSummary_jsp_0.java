/*
 * Renders an account summary page as HTML by interleaving static markup chunks, loaded from a
 * serialized classpath resource, with localized labels and values from account data beans.
 * _jspService loads the chunk table through _jspx_init on first use, reads the command context and
 * store, and then prints five panels in a fixed order: customer and representative, purchase
 * orders, invoicing, payment credit line, and remarks. Each panel creates and activates its own
 * bean from the accountId request property inside its own try block, so a failure prints the
 * escaped exception text and the later panels still render. setBooleanIgnoreException reads a
 * servlet init parameter once per class load into static flags.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.contract.beans.InvoicingTCDataBean;
import com.ibm.commerce.tools.contract.beans.PaymentTCDataBean;
import com.ibm.commerce.tools.contract.beans.PurchaseOrderTCDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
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

public class _AccountSummary_jsp_0 extends HttpJspBase {
	
	/**
	 * Static markup chunks indexed by position; null until _jspx_init reads them, and every
	 * out.print of a chunk below depends on that load.
	 */
	static char _jspx_html_data[][]=null;
	
	final static String fHeader = "";

	/**
	 * Deserializes the whole chunk table as a char[][] from a resource next to this class; any
	 * failure (missing resource, bad stream, wrong type) becomes a JasperException with a fixed
	 * message.
	 */
	public final void _jspx_init() throws JasperException {
		ObjectInputStream is=null;
		java.io.InputStream in = null;
		
		try {
			in = getClass().getClassLoader().getResourceAsStream("tools/contract/_AccountSummary_jsp_0.dat");
			is=new ObjectInputStream(in);
			_jspx_html_data=(char[][])is.readObject();
		} catch ( Exception ex) {
			throw new JasperException("Unable to open data file");
		} finally {
			// Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
			// closed directly only when the wrapper was never built.
			if (is!=null) {
				try { is.close(); } catch (IOException ex){}
			} else if (in!=null) {
				try { in.close(); } catch (IOException ex){}
			}
		}
	}

	/**
	 * Set only after _jspx_init returns normally, so a failed load is tried again on the next
	 * request.
	 */
	private static volatile boolean _jspx_inited=false;
	/**
	 * Makes setBooleanIgnoreException read the init parameter only on its first call; it stays set
	 * for the life of the class.
	 */
	private static boolean checkedAttributeIgnoreException=false;
	private static boolean throwException=true;
	/*-------------------------------------------------------------------------
	 * _jspService
	 *-----------------------------------------------------------------------*/

	public void _jspService( HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {
		
		JspFactory factory = null;
		PageContext pageContext = null;
		JspWriter out = null;
		
		// read the repeatTag ignoreException setting once
		setBooleanIgnoreException();
			
		try {
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited=true;
			}
			
			//=======================================================
			// Begin Service method
			//=======================================================

			factory = JspFactory.getDefaultFactory();

			// The first content type stays in force while chunks 0 to 4 are printed, and it is
			// replaced below before chunk 5.
			response.setContentType("text/html;charset=Cp1252");

  			// Requests no session, an 8192-byte buffer and auto-flush; while output still fits in
  			// the buffer the response is uncommitted, which is why the content type and headers
  			// set further down can still take effect.
  			pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
			
			pageContext.getServletContext();
			pageContext.getServletConfig();
			out = pageContext.getOut();

			out.print( _jspx_html_data[0] );

out.print( _jspx_html_data[1] );

out.print( _jspx_html_data[2] );

out.print( _jspx_html_data[3] );

out.print( _jspx_html_data[4] );
			response.setContentType("text/html;charset=UTF-8");
out.print( _jspx_html_data[5] );
			// prevent the page from being cached
			response.setHeader("Pragma", "No-cache");
out.print( _jspx_html_data[6] );
			// An Expires date of 0 is the epoch, so the page is already expired when it arrives.
			response.setDateHeader("Expires", 0L);
out.print( _jspx_html_data[7] );
			response.setHeader("Cache-Control", "no-cache");
out.print( _jspx_html_data[8] );

out.print( _jspx_html_data[9] );

out.print( _jspx_html_data[10] );

out.print( _jspx_html_data[11] );

out.print( _jspx_html_data[12] );

			// Obtain various info from the CommandContext including the locale, languageId, storeId...
			
			CommandContext commandContext=(CommandContext)request.getAttribute("CommandContext");
			/* protect against calling outside a valid command context */
			if (commandContext == null) {
					// Returning here still runs the finally block, so the message is flushed and
					// the page context is released.
					out.println("CommandContext is null");
					return;
			}                           

			// The language id is kept as a string and parsed back into an Integer for every bean
			// constructor below.
			String languageId = commandContext.getLanguageId().toString();
			Integer storeId = commandContext.getStoreId();
			Locale jLocale = commandContext.getLocale();
			commandContext.getUserId();

			StoreEntityDataBean storeEntityDB = new StoreEntityDataBean();
			storeEntityDB.setDataBeanKeyStoreEntityId(storeId.toString() );
			// Activation populates the bean for the current store id before its member id and
			// identifier are read.
			DataBeanManager.activate(storeEntityDB, request);
			
			String storeMemberId = storeEntityDB.getMemberId().toString();
			String storeName = storeEntityDB.getIdentifier().toString();

			// Localized labels are looked up by key from this table for every panel heading and
			// status line.
			Hashtable rb = (Hashtable) ResourceDirectory.lookup("contract.contractRB", jLocale);
			if ( rb == null ) {
				out.println("Contracts resources bundle is null");
			}

			int executed;
			int j;
			
			String POLNumber[], POLCurrency[], POLValue[], POBNumber[];
			
			String contractId = null;
			try { contractId = commandContext.getRequestProperties().getString("contractId");
				
				if(contractId != null &&
					 contractId.length() > 0 )
					executed = 1;
				else executed = 0;
			} catch (Exception ex) { executed = 0; }
			
			String accountId = null;
			// Only accountId feeds the beans; if it is absent or the lookup throws, it stays null,
			// and each panel's new Long(accountId) then throws NumberFormatException, which that
			// panel's own catch prints.
			try { accountId = commandContext.getRequestProperties().getString("accountId");
				
				if(accountId != null &&
					 accountId.length() > 0 )
					executed = 1;
				else executed = 0;
			} catch (Exception ex) { executed = 0; }

out.print( _jspx_html_data[13] );
out.print( _jspx_html_data[14] );
out.print("");
out.print( _jspx_html_data[15] );
out.print(UIUtil.getCSSFile(jLocale));
out.print( _jspx_html_data[16] );
out.print( rb.get("accountSummaryTitle") );
out.print( _jspx_html_data[17] );
out.print( rb.get("accountSummaryTitle") );
out.print( _jspx_html_data[18] );
 // Customer and representative panel: names go through escapeHtml, while the contact information
 // goes through UIUtil.toJavaScript instead.
 try {
	AccountDataBean contractAccount = 	new AccountDataBean( new Long(accountId), 
		new Integer(languageId)); 
	DataBeanManager.activate(contractAccount, request);
out.print( _jspx_html_data[19] );
out.print( rb.get("accountCustomerPanelTitle") );
out.print( _jspx_html_data[20] );
out.print( rb.get("summaryAccountCustomerOrganization") );
out.print( _jspx_html_data[21] );
out.print( escapeHtml(contractAccount.getCustomerName()) );
out.print( _jspx_html_data[22] );
out.print( rb.get("summaryAccountCustomerContact") );
out.print( _jspx_html_data[23] );
out.print( escapeHtml(contractAccount.getCustomerContactName()) );
out.print( _jspx_html_data[24] );
out.print( rb.get("summaryAccountCustomerContactInformation") );
out.print( _jspx_html_data[25] );
out.print(UIUtil.toJavaScript(contractAccount.getCustomerContactInformation()) );
out.print( _jspx_html_data[26] );

		// Exactly one of the two status labels is printed, each wrapped in its own pair of chunks.
		if(contractAccount.getAllowCatalogPurchases()) {
		
out.print( _jspx_html_data[27] );
out.print( rb.get("summaryAccountPurchasesAllowed") );
out.print( _jspx_html_data[28] );

		}
		else {
		
out.print( _jspx_html_data[29] );
out.print( rb.get("summaryAccountPurchasesNotAllowed") );
out.print( _jspx_html_data[30] );

		}
		
out.print( _jspx_html_data[31] );
out.print( rb.get("accountRepresentativePanelTitle") );
out.print( _jspx_html_data[32] );
out.print( rb.get("summaryAccountRepresentativeOrganization") );
out.print( _jspx_html_data[33] );
out.print( escapeHtml(contractAccount.getSellingOrgName()) );
out.print( _jspx_html_data[34] );
out.print( rb.get("summaryAccountRepresentativeDepartment") );
out.print( _jspx_html_data[35] );
out.print( escapeHtml(contractAccount.getRepresentativeName()) );
out.print( _jspx_html_data[36] );
out.print( rb.get("summaryAccountRepresentativeRep") );
out.print( _jspx_html_data[37] );
out.print( escapeHtml(contractAccount.getRepresentativeContactName()) );
out.print( _jspx_html_data[38] );

	 } catch (Exception ex) { out.println(escapeHtml(ex)); }
	
out.print( _jspx_html_data[39] );
 try {
	PurchaseOrderTCDataBean contractPO = 	new PurchaseOrderTCDataBean( new Long(accountId), 
		new Integer(languageId)); 
	DataBeanManager.activate(contractPO, request);
	 // The four arrays are read once here and indexed by the loops below.
	 POBNumber = contractPO.getPOBNumber();
	 POLNumber = contractPO.getPOLNumber();
	 POLCurrency = contractPO.getPOLCurrency();
	 POLValue = contractPO.getPOLValue();
out.print( _jspx_html_data[40] );
out.print( rb.get("contractPurchaseOrderTitle") );
out.print( _jspx_html_data[41] );

		// Three cases: 1 prints the individual-allowed and uniqueness-allowed labels, 0 prints
		// individual-allowed with uniqueness-not-allowed, and any other value prints only
		// individual-not-allowed.
		if (contractPO.getPOIndividual() == 1) {
		
out.print( _jspx_html_data[42] );
out.print( rb.get("summaryPurchaseOrderIndividualAllowed") );
out.print( _jspx_html_data[43] );
out.print( rb.get("summaryPurchaseOrderUniquenessAllowed") );
out.print( _jspx_html_data[44] );

		}
		else {
			if (contractPO.getPOIndividual() == 0) {
		
out.print( _jspx_html_data[45] );
out.print( rb.get("summaryPurchaseOrderIndividualAllowed") );
out.print( _jspx_html_data[46] );
out.print( rb.get("summaryPurchaseOrderUniquenessNotAllowed") );
out.print( _jspx_html_data[47] );

			}
			else {
		
out.print( _jspx_html_data[48] );
out.print( rb.get("summaryPurchaseOrderIndividualNotAllowed") );
out.print( _jspx_html_data[49] );

			}
		}
		
out.print( _jspx_html_data[50] );
 if (contractPO.getPOLNumber() != null) { 
				 	// POLValue and POLCurrency are indexed in step with POLNumber, so they must be
				 	// at least as long; for two limit entries, j takes the values 0 and 1 and each
				 	// row prints number, value, currency, language id and currency again.
				 	for (j = 0; j < contractPO.getPOLNumber().length; j++) {  
out.print( _jspx_html_data[51] );
out.print(UIUtil.toJavaScript((String)rb.get("summaryPurchaseOrderSpendingAllowed")) );
out.print( _jspx_html_data[52] );
out.print(UIUtil.toJavaScript(POLNumber[j]) );
out.print( _jspx_html_data[53] );
out.print( POLValue[j] );
out.print( _jspx_html_data[54] );
out.print( POLCurrency[j]);
out.print( _jspx_html_data[55] );
out.print( languageId);
out.print( _jspx_html_data[56] );
out.print( POLCurrency[j]);
out.print( _jspx_html_data[57] );
 } 
				 	}
		
out.print( _jspx_html_data[58] );
 if (contractPO.getPOBNumber() != null) { 
				 	// One row per blanket purchase order number, each with the
				 	// spending-not-allowed label; a null array prints no rows.
				 	for (j = 0; j < contractPO.getPOBNumber().length; j++) {  
out.print( _jspx_html_data[59] );
out.print(UIUtil.toJavaScript((String)rb.get("summaryPurchaseOrderSpendingNotAllowed")) );
out.print( _jspx_html_data[60] );
out.print(UIUtil.toJavaScript(POBNumber[j]) );
out.print( _jspx_html_data[61] );
 } 
				 	}
		
out.print( _jspx_html_data[62] );

	 } catch (Exception ex) { out.println(escapeHtml(ex)); }
	
out.print( _jspx_html_data[63] );
 try {
	InvoicingTCDataBean invoicing = 	new InvoicingTCDataBean( new Long(accountId), 
		new Integer(languageId)); 
	DataBeanManager.activate(invoicing, request);
out.print( _jspx_html_data[64] );
out.print( rb.get("contractInvoicingPanelPrompt") );
out.print( _jspx_html_data[65] );

		// Invoicing counts as not allowed only when all three delivery methods are off; otherwise
		// each enabled method is listed, so email plus regular mail prints chunks 70 to 71 and 74
		// to 75 and skips 72 to 73.
		if(   (!invoicing.getHasEMail()) &&
			    (!invoicing.getHasInTheBox()) &&
			    (!invoicing.getHasRegularMail())
		) {
		
out.print( _jspx_html_data[66] );
out.print( rb.get("summaryInvoicingNotAllowed") );
out.print( _jspx_html_data[67] );

		}
		else {
		
out.print( _jspx_html_data[68] );
out.print( rb.get("summaryInvoicingAllowed") );
out.print( _jspx_html_data[69] );

			if (invoicing.getHasEMail()) {
			
out.print( _jspx_html_data[70] );
out.print( rb.get("contractInvoicingEmail") );
out.print( _jspx_html_data[71] );

			}
			
			if (invoicing.getHasInTheBox()) {
			
out.print( _jspx_html_data[72] );
out.print( rb.get("contractInvoicingInTheBox") );
out.print( _jspx_html_data[73] );

			}
			
			if (invoicing.getHasRegularMail()) {
			
out.print( _jspx_html_data[74] );
out.print( rb.get("contractInvoicingRegularMail") );
out.print( _jspx_html_data[75] );

			}			
		}
		
out.print( _jspx_html_data[76] );

	 } catch (Exception ex) { out.println(escapeHtml(ex)); }
	
out.print( _jspx_html_data[77] );
try {
	PaymentTCDataBean contractPayment = 	new PaymentTCDataBean(
		new Long(accountId), 
		new Integer(languageId)); 
	DataBeanManager.activate(contractPayment, request);		
	
out.print( _jspx_html_data[78] );
out.print( rb.get("accountFinancialFormPanelTitle") );
out.print( _jspx_html_data[79] );
 // getDisplayName returns an array here; any entry counts as a credit line being allowed.
 if(contractPayment.getDisplayName().length > 0) { 
out.print( _jspx_html_data[80] );
out.print( rb.get("summaryFinancialCreditLineAllowed") );
out.print( _jspx_html_data[81] );
 } else { 
out.print( _jspx_html_data[82] );
out.print( rb.get("summaryFinancialCreditLineNotAllowed") );
out.print( _jspx_html_data[83] );
} 
out.print( _jspx_html_data[84] );

	 } catch (Exception ex) { out.println(escapeHtml(ex)); }
out.print( _jspx_html_data[85] );
 
	 try {
		// The remarks panel activates a second AccountDataBean for the same account and language.
		AccountDataBean contractRemarks = 	new AccountDataBean( new Long(accountId), 
			new Integer(languageId)); 
		DataBeanManager.activate(contractRemarks, request);
	
out.print( _jspx_html_data[86] );
out.print( rb.get("accountRemarksTitle") );
out.print( _jspx_html_data[87] );
  // Non-empty remarks print chunks 90 and 91 around the remarks passed through
  // UIUtil.toJavaScript; null or empty remarks print chunks 88 and 89 around the not-allowed
  // label, and chunk 92 follows either branch.
  if (contractRemarks.getAccountRemarks() != null && 
				 (contractRemarks.getAccountRemarks()).length() != 0) { 
out.print( _jspx_html_data[90] );
out.print( UIUtil.toJavaScript(contractRemarks.getAccountRemarks()));
out.print( _jspx_html_data[91] );
 } else { 
out.print( _jspx_html_data[88] );
out.print( rb.get("summaryAccountRemarksNotAllowed") );
out.print( _jspx_html_data[89] );
 } 
out.print( _jspx_html_data[92] );

	 } catch (Exception ex) { out.println(escapeHtml(ex)); }
	
out.print( _jspx_html_data[93] );

        }
                        catch (Exception ex) {
					// With no page context there is nowhere to forward the error, so it is
					// rethrown wrapped in a ServletException.
					if (pageContext == null)
						throw new ServletException(ex);
					// Clearing first discards any partial page still buffered before the exception
					// is handled.
					if (out != null && out.getBufferSize() != 0)
						out.clearBuffer();
					pageContext.handlePageException(ex);                         	
			}
			catch (Throwable t) {
					if (out != null && out.getBufferSize() != 0)
						out.clearBuffer();
					// Non-Exception throwables are wrapped, keeping their message and cause.
					if (pageContext == null) throw new ServletException(t);
					pageContext.handlePageException( new Exception(t.getMessage(), t) );                        	
			}
			finally {
				// Runs on normal completion, on the early return and after errors, flushing the
				// remaining buffered output and releasing the page context.
				if (out != null) out.flush();
				if (factory != null) factory.releasePageContext(pageContext);
			}		
	}
	
	/**
	 * Escapes the five HTML-special characters. String.valueOf turns null into "null". Example:
	 * a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
	 */
	private static String escapeHtml(Object value) {
		String text = String.valueOf(value);
		// The initial capacity equals the input length; the buffer grows when characters expand
		// into entities.
		StringBuffer buf = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': buf.append("&amp;"); break;
				case '<': buf.append("&lt;"); break;
				case '>': buf.append("&gt;"); break;
				case '"': buf.append("&quot;"); break;
				case '\'': buf.append("&#39;"); break;
				default: buf.append(c);
			}
		}
		return buf.toString();
	}

	private void setBooleanIgnoreException () {
		if (checkedAttributeIgnoreException) {
			return;
		}
		checkedAttributeIgnoreException = true;
		javax.servlet.ServletConfig config = getServletConfig();
		String value = config.getInitParameter("jsp.repeatTag.ignoreException");
		// Lowercasing makes the match case-insensitive, so TRUE or True also clears
		// throwException; any other value or a missing parameter leaves it true.
		if ((null != value) && value.toLowerCase().equals("true")) {
			throwException = false;
		}
	}

}
