/*
 * Renders the contract list page for one account, mostly by writing stored text fragments in a
 * fixed order with request-specific values placed between them. On the first request it loads
 * those fragments from a serialized resource on the class path. It reads the store and language
 * from the request's command context, then turns any submit error code into a localized message.
 * It loads the account's contracts, filtered by state and sorted by column, and writes the slice
 * chosen by the start index and list size as table rows. Errors clear the buffered output and go
 * to the page context's exception handling.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.contract.helper.ECContractConstants;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.contract.beans.ContractDataBean;
import com.ibm.commerce.tools.contract.beans.ContractListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;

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

public class _ContractList_jsp_0 extends HttpJspBase {

/**
 * Text fragments, indexed in the order the page writes them; the code assumes at least 115
 * entries, because it reads indexes 0 through 114.
 */
static char[][] htmlData;
static final String fHeader = "";
/**
 * Marks that htmlData has been loaded. It is volatile so a value set by one request thread is seen
 * by later requests on other threads.
 */
private static volatile boolean inited;
 static {
  inited = false;
}
/**
 * Deserializes the fragment array from the class's resource file into htmlData. Every failure,
 * including a missing resource, becomes a JasperException; a missing resource makes the
 * ObjectInputStream constructor throw on the null stream.
 */
public final void _jspx_init() throws JasperException {
	ObjectInputStream is = null;
	java.io.InputStream in = null;
	int bytesRead = 0;
	try {
		// Get the stream which contains the serialized data 
		in = getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractList_jsp_0.dat");
		is = new ObjectInputStream(in);

		// Read the serialized HTML fragments.
		htmlData = (char[][])is.readObject();
	} catch (Exception ex) {
		// The original exception is not chained, so only this fixed message reaches the caller.
		throw new JasperException("Unable to open data file");
	} finally {
		// Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
		// closed on its own only when the wrapper was never built.
		if (is != null)
			try {is.close();} catch (IOException ioe) {}
		else if (in != null)
			try {in.close();} catch (IOException ioe) {}
	}

}
/**
 * Ensures the init parameter in setBooleanIgnoreException is read only once for the class.
 */
private static boolean checkedAttributeIgnoreException;
private static boolean throwException;

/**
 * Writes the whole page for one request. Every path, including the early return for a missing
 * command context, ends in the finally block, which flushes the output and releases the page
 * context.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException {

	JspFactory factory = null;
	PageContext pageContext = null;
	JspWriter out = null;
	Object page = this;
	
	// Runs before the try, so a failure reading the servlet config is not caught by the page's own
	// handlers.
	setBooleanIgnoreException();
	try {

		// Lazy load: htmlData must be filled before the first fragment is printed.
		if (!inited) {
			_jspx_init();
			inited = true;
		}

		factory = JspFactory.getDefaultFactory();
		response.setContentType("text/html;charset=Cp1252"); 
		
		// The arguments are no error page, no session, an 8192-character buffer and auto-flush on.
		pageContext = factory.getPageContext(this, request, response,
			"", false, 8192, true);
		pageContext.getServletContext();
		pageContext.getServletConfig();
		out = pageContext.getOut();

		out.print(htmlData[0]);
		out.print(htmlData[1]);
		out.print(htmlData[2]);
		out.print(htmlData[3]);
		out.print(htmlData[4]);
		// Replaces the content type set above, which only takes effect while the buffered response
		// is still uncommitted.
		response.setContentType("text/html;charset=UTF-8");
		out.print(htmlData[5]);
		response.setHeader("Pragma","No-cache");
		out.print(htmlData[6]);
		response.setDateHeader ("Expires", 0);
		out.print(htmlData[7]);
		response.setHeader("Cache-Control","no-cache");
		out.print(htmlData[8]);
		out.print(htmlData[9]);
		out.print(htmlData[10]);
		out.print(htmlData[11]);
		out.print(htmlData[12]);
			
	// The commerce command context is put on the request as an attribute; without it, the store,
	// locale and language cannot be found.
	com.ibm.commerce.command.CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	if (cmdContext == null)
	{
		out.println("CommandContext is null");
		return;
	}

	// get the command context parameters 
	String jLangId = cmdContext.getLanguageId().toString();
	// The store id and locale drive the store bean lookup, the resource bundle and date formatting
	// below.
	Integer jStoreId = cmdContext.getStoreId();
	Locale jLocale = cmdContext.getLocale();
	cmdContext.getUserId();

	// Get Store data bean
	StoreEntityDataBean dbStore = new StoreEntityDataBean();
	// activate fills the bean from the data layer using the store entity id set as its key.
	dbStore.setDataBeanKeyStoreEntityId(jStoreId.toString());
	DataBeanManager.activate(dbStore, request);
	String _storeMemberId = dbStore.getMemberId().toString();
	String _storeIdentifier = dbStore.getIdentifier().toString();
	
	// Get the resource bundles 
	Hashtable _contractResource = (Hashtable) ResourceDirectory.lookup("contract.contractRB", jLocale);
	// The resource table is still used unguarded below, so a null lookup fails at its first get
	// call.
	if (_contractResource == null)
	{
		out.println("Contracts resources bundle is null");
	}

	// The two flags are true only when the request property exists and is not empty. A missing
	// property, or one whose lookup throws, leaves the flag false.
	boolean _contractIdSet = false;
	boolean _accountIdSet = false;
	int jContractCount = 0;
	try {
		String strValue = cmdContext.getRequestProperties().getString("contractId");
		_contractIdSet = (strValue != null && strValue.length() > 0);
	}
	catch (Exception e) {}
	try {
		String strValue = cmdContext.getRequestProperties().getString("accountId");
		_accountIdSet = (strValue != null && strValue.length() > 0);
	}
	catch (Exception e) {}
	


	out.print(htmlData[13]);
	out.print(htmlData[14]);

	// obtain argument passed to the JSP
	String orderBy = request.getParameter( "orderby" );
	String contractState = request.getParameter( "state" );
	String accountId = request.getParameter( "accountId" );
	String errorStatus = request.getParameter("SubmitErrorStatus");
	String errorMsg = null;
	
	// Maps each known submit status to its resource key. Any other non-empty status gets the
	// generic action error, and an empty or absent status leaves errorMsg null.
	if (errorStatus != null && errorStatus.length() != 0)
	{
		if (errorStatus.equals("WrongContractState"))
		{
			errorMsg = (String)_contractResource.get("contractStateError");
		}
		else if (errorStatus.equals("MissingPriceTCInContract"))
		{
			errorMsg = (String)_contractResource.get("contractMissingPriceTC");
		}
		else if (errorStatus.equals("MissingBuyerParticipantInContract"))
		{
			errorMsg = (String)_contractResource.get("contractMissingBuyerParticipant");
		}
		else if (errorStatus.equals("ContractExpired"))
		{
			errorMsg = (String)_contractResource.get("contractExpiredInvalidEndDate");
		}
		else if (errorStatus.equals("MissingShippingChargeTCInContract"))
		{
			errorMsg = (String)_contractResource.get("contractMissingShippingChargeType");
		}
		else if (errorStatus.equals("ReturnChargeAndRefundMethodDoNotMatch"))
		{
			errorMsg = (String)_contractResource.get("contractMissingReturns");
		}
		else if (errorStatus.equals("UserDoNotHaveAuthorityToRunDeployCommand"))
		{
			errorMsg = (String)_contractResource.get("contractGenericWrongAuthorityError");
		}
		else
		{
			errorMsg = (String)_contractResource.get("contractGenericActionError");
		}
	}
	// A missing account defaults to -1 so the Long conversion below always has a number. A
	// non-numeric value makes new Long throw NumberFormatException, which reaches the outer catch.
	if (accountId == null || accountId.length() == 0)
		accountId = "-1";

	// get the list of contracts
	ContractListDataBean listBean = new ContractListDataBean( new Long(accountId), orderBy, contractState);
	// The bean gets the raw orderby and state values. The JavaScript escaping below changes only
	// the copies written into the page.
	DataBeanManager.activate( listBean , request);
	ContractDataBean[] list = listBean.getContractList();
	// A null list leaves the count at 0, which later shows the empty-list message.
	if (list != null)
		jContractCount = list.length;

	// the sort column and state are written into the page script below
	if (orderBy != null)
		orderBy = UIUtil.toJavaScript(orderBy);
	// After this point orderBy is the escaped form, so the column-heading comparisons below match
	// only values that escaping leaves unchanged, such as "name".
	if (contractState != null)
		contractState = UIUtil.toJavaScript(contractState);

	out.print(htmlData[15]);
	out.print( fHeader );
	out.print(htmlData[16]);
	out.print(UIUtil.getCSSFile(jLocale));
	out.print(htmlData[17]);
	out.print(UIUtil.toHTML((String)_contractResource.get("contractListTitle")));
	out.print(htmlData[18]);
	// accountId, state and store id are written repeatedly into the page script between fragments.
	out.print(accountId);
	out.print(htmlData[19]);
	out.print(orderBy);
	out.print(htmlData[20]);
	out.print(contractState);
	out.print(htmlData[21]);
	out.print(jContractCount);
	out.print(htmlData[22]);
	out.print(UIUtil.toJavaScript((String)_contractResource.get("contractListTitle")));
	out.print(htmlData[23]);
	out.print(accountId);
	out.print(htmlData[24]);
	out.print(_contractResource.get("contractWizardTitle"));
	out.print(htmlData[25]);
	out.print(accountId);
	out.print(htmlData[26]);
	out.print(_contractResource.get("contractNotebookTitle"));
	out.print(htmlData[27]);
	out.print(accountId);
	out.print(htmlData[28]);
	out.print(_contractResource.get("contractNotebookTitle"));
	out.print(htmlData[29]);
	out.print(accountId);
	out.print(htmlData[30]);
	out.print(UIUtil.toJavaScript((String)_contractResource.get("summaryBCT")));
	out.print(htmlData[31]);
	out.print(accountId);
	out.print(htmlData[32]);
	out.print(UIUtil.toJavaScript((String)_contractResource.get("duplicateBCT")));
	out.print(htmlData[33]);
	out.print(accountId);
	out.print(htmlData[34]);
	out.print(UIUtil.toJavaScript((String)_contractResource.get("contractListDeleteConfirmation")));
	out.print(htmlData[35]);
	out.print(accountId);
	out.print(htmlData[36]);
	out.print(contractState);
	out.print(htmlData[37]);
	// Each contract state constant is written out as text, so the page script can compare states
	// using the same values as the data layer.
	out.print(ECContractConstants.EC_STATE_DRAFT.toString());
	out.print(htmlData[38]);
	out.print(ECContractConstants.EC_STATE_PENDING.toString());
	out.print(htmlData[39]);
	out.print(ECContractConstants.EC_STATE_APPROVED.toString());
	out.print(htmlData[40]);
	out.print(ECContractConstants.EC_STATE_REJECTED.toString());
	out.print(htmlData[41]);
	out.print(ECContractConstants.EC_STATE_ACTIVE.toString());
	out.print(htmlData[42]);
	out.print(ECContractConstants.EC_STATE_SUSPENDED.toString());
	out.print(htmlData[43]);
	out.print(ECContractConstants.EC_STATE_CLOSED.toString());
	out.print(htmlData[44]);
	out.print(ECContractConstants.EC_STATE_CANCELED.toString());
	out.print(htmlData[45]);
	out.print(ECContractConstants.EC_STATE_DEPLOY_IN_PROGRESS.toString());
	out.print(htmlData[46]);
	out.print(ECContractConstants.EC_STATE_DEPLOY_FAILED.toString());
	out.print(htmlData[47]);
	out.print(ECContractConstants.EC_STATE_DRAFT.toString());
	out.print(htmlData[48]);
	out.print(ECContractConstants.EC_STATE_CLOSED.toString());
	out.print(htmlData[49]);
	out.print(ECContractConstants.EC_STATE_CANCELED.toString());
	out.print(htmlData[50]);
	out.print(accountId);
	out.print(htmlData[51]);
	out.print(contractState);
	out.print(htmlData[52]);
	out.print(cmdContext.getStoreId());
	out.print(htmlData[53]);
	out.print(accountId);
	out.print(htmlData[54]);
	out.print(contractState);
	out.print(htmlData[55]);
	out.print(cmdContext.getStoreId());
	out.print(htmlData[56]);
	out.print(accountId);
	out.print(htmlData[57]);
	out.print(contractState);
	out.print(htmlData[58]);
	out.print(accountId);
	out.print(htmlData[59]);
	out.print(contractState);
	out.print(htmlData[60]);
	out.print(accountId);
	out.print(htmlData[61]);
	out.print(contractState);
	out.print(htmlData[62]);
	out.print(accountId);
	out.print(htmlData[63]);
	out.print(contractState);
	out.print(htmlData[64]);
	out.print(_contractResource.get("reports"));
	out.print(htmlData[65]);

	// set the count/list descriptions
	int iStartIndex = Integer.parseInt(request.getParameter("startindex"));
	// Both parameters must be integer strings, and listsize must not be zero. A missing or bad
	// value throws NumberFormatException, and a zero list size makes the page-count division throw
	// ArithmeticException.
	int iListSize = Integer.parseInt(request.getParameter("listsize"));
	int iEndIndex = iStartIndex + iListSize;
	int iRowStyle = 1;
	int iCount = jContractCount;
	// Ceiling division: 23 contracts with listsize 10 gives (23 + 9) / 10 = 3 pages; 0 contracts
	// gives 0 pages.
	int iPageCount = (iCount + iListSize - 1)/iListSize;

	out.print(htmlData[66]);
	out.print( comm.addControlPanel("contract.ContractList", iPageCount , iCount , jLocale) );
	out.print(htmlData[67]);
	out.print( comm.startDlistTable((String)_contractResource.get("contractListSummary")) );
	out.print(htmlData[68]);
	out.print( comm.startDlistRowHeading() );
	out.print(htmlData[69]);
	out.print( comm.addDlistColumnHeading("",null, false) );
	out.print(htmlData[70]);
	// The last argument marks the heading of the current sort column; the second is the sort key
	// that heading sends.
	out.print( comm.addDlistColumnHeading((String)_contractResource.get("contractListNameColumn"),"name", "name".equals(orderBy)) );
	out.print(htmlData[71]);
	out.print( comm.addDlistColumnHeading((String)_contractResource.get("contractListTitleColumn"),"description", "description".equals(orderBy)) );
	out.print(htmlData[72]);
	out.print( comm.addDlistColumnHeading((String)_contractResource.get("contractListStartColumn"),"startdate", "startdate".equals(orderBy)) );
	out.print(htmlData[73]);
	out.print( comm.addDlistColumnHeading((String)_contractResource.get("contractListEndColumn"),"enddate", "enddate".equals(orderBy)) );
	out.print(htmlData[74]);
	out.print( comm.addDlistColumnHeading((String)_contractResource.get("contractListStateColumn"),"state", "state".equals(orderBy)) );
	out.print(htmlData[75]);
	out.print( comm.addDlistColumnHeading((String)_contractResource.get("contractListVersionColumn"),"version", "version".equals(orderBy)) );
	out.print(htmlData[76]);
	out.print( comm.endDlistRow() );
	out.print(htmlData[77]);

	// Keeps the last page within the list. For example, with startindex 20, listsize 10 and 23
	// contracts, the end index of 30 is cut to 23, so rows 20 to 22 are written.
	if ( iEndIndex > iCount ) { iEndIndex = iCount; }
	ContractDataBean contract;
	// The start index is not checked against the list size. A start beyond the count writes no
	// rows, because the loop condition fails at once.
	for ( int x = iStartIndex; x < iEndIndex; x++ ){
	  contract = list[x];
	  
	out.print(htmlData[78]);
	out.print( comm.startDlistRow(iRowStyle) );
	out.print(htmlData[79]);
	// The checkbox value joins the id and state with a comma, such as "id,state", so the page
	// script can enable buttons based on the selected contracts' states.
	out.print( comm.addDlistCheck(contract.getContractId() + "," + contract.getContractState(), "parent.setChecked();checkButtons();") );
	out.print(htmlData[80]);
	 
		// Only draft or rejected contract can be changed.		
		if (contract.getContractState().equals(ECContractConstants.EC_STATE_DRAFT.toString()) || 
			contract.getContractState().equals(ECContractConstants.EC_STATE_REJECTED.toString()))
		{

	out.print(htmlData[81]);
	// Only draft or rejected contracts get a link that opens them for change; every other state
	// shows the name as plain text.
	out.print( comm.addDlistColumn(UIUtil.toHTML(contract.getContractName()), "javascript: changeContractById('" + contract.getContractId() + "')") );
	out.print(htmlData[82]);
	 		
		}
		else 
		{	
	out.print(htmlData[83]);
	out.print( comm.addDlistColumn(UIUtil.toHTML(contract.getContractName()), "none") );
	out.print(htmlData[84]);

		}
	
	out.print(htmlData[85]);
	out.print( comm.addDlistColumn(UIUtil.toHTML(contract.getContractTitle()), "none") );
	out.print(htmlData[86]);
	// Dates are formatted for the command context's locale.
	out.print( comm.addDlistColumn(TimestampHelper.getDateTimeFromTimestamp(contract.getStartDate(), jLocale), "none") );
	out.print(htmlData[87]);
	 // A contract with no end date shows the localized no-expiry text instead of a date.
	 if( contract.getEndDate() == null ) { 
	out.print(htmlData[88]);
	out.print( comm.addDlistColumn((String)_contractResource.get("contractNoExpiryDate"), "none") );
	out.print(htmlData[89]);
	} else { 
	out.print(htmlData[90]);
	out.print( comm.addDlistColumn(TimestampHelper.getDateTimeFromTimestamp(contract.getEndDate(), jLocale), "none") );
	out.print(htmlData[91]);
	 } 
	out.print(htmlData[92]);
	// The state value is appended to "contractStatus" to form the resource key, so each state
	// needs a matching entry in the bundle.
	out.print( comm.addDlistColumn((String)_contractResource.get("contractStatus" + contract.getContractState()), "none") );
	out.print(htmlData[93]);
	out.print( comm.addDlistColumn(TimestampHelper.getDateTimeFromTimestamp(contract.getCreateDate(), jLocale), "none") );
	out.print(htmlData[94]);
	out.print( comm.endDlistRow() );
	out.print(htmlData[95]);
	  
	  // alternate between the two row styles
	  if (iRowStyle == 1) { 
	    // Row styles alternate 1, 2, 1, and so on, starting at 1 for the first row written on each
	    // page.
	    iRowStyle = 2; 
	  } else { 
	    iRowStyle = 1; 
	  } 
	}
	out.print(htmlData[96]);
	out.print( comm.endDlistTable() );
	out.print(htmlData[97]);
	 // The empty message depends on the total count, not on the current page slice.
	 if( jContractCount == 0 ) { 
	out.print(htmlData[98]);
	out.print(_contractResource.get("contractListEmpty"));
	out.print(htmlData[99]);
	} 
	out.print(htmlData[100]);
	out.print(contractState);
	out.print(htmlData[101]);
	out.print(contractState);
	out.print(htmlData[102]);
	out.print(contractState);
	out.print(htmlData[103]);
	out.print(contractState);
	out.print(htmlData[104]);
	out.print(contractState);
	out.print(htmlData[105]);
	out.print(contractState);
	out.print(htmlData[106]);
	out.print(contractState);
	out.print(htmlData[107]);
	out.print(contractState);
	out.print(htmlData[108]);
	out.print(contractState);
	out.print(htmlData[109]);
	out.print(contractState);
	out.print(htmlData[110]);
	out.print(contractState);
	out.print(htmlData[111]);
	// The error script is written only when a submit status was present, and the message is
	// escaped for a JavaScript string.
	if (errorMsg != null) {
	out.print(htmlData[112]);
	out.print( UIUtil.toJavaScript(errorMsg) );
	out.print(htmlData[113]);
	}
	out.print(htmlData[114]);

	} catch( Exception ex) {
		// Drops any partly written page so the error output is not appended to it. If the page
		// context was never created, the exception is rethrown wrapped for the container.
		if( out != null && out.getBufferSize() != 0)
			out.clearBuffer();
		if (pageContext == null) throw new ServletException(ex);
		pageContext.handlePageException( ex);
	} catch( Throwable t) {
		if( out != null && out.getBufferSize() != 0)
			out.clearBuffer();
		if (pageContext == null) throw new ServletException(t);
		// Wraps non-Exception throwables, keeping the message and the cause, because
		// handlePageException is given an Exception here.
		pageContext.handlePageException( new Exception(t.getMessage(), t));
	} finally {
		// Runs on success, on the early return and after error handling, so the page context is
		// always handed back to the factory once it was obtained.
		if( out != null)
			out.flush();
		if( factory != null)
			factory.releasePageContext(pageContext);
	}
}

/**
 * Reads the init parameter at most once per class. Only the text "true", in any letter case, sets
 * throwException to false; a missing or different value sets it to true.
 */
private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
        return;
    }

    checkedAttributeIgnoreException = true;
    String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreException != null && (ignoreException.toLowerCase().equals("true"))) {
        throwException = false;
    } else {
        throwException = true;
    }
}
}
