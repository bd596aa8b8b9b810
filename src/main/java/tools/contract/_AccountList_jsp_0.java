/*
 * Renders a paged list of business accounts as an HTML table. Static markup fragments, loaded once
 * by _jspx_init, are interleaved with no-cache headers, localized strings and rows built by the
 * comm table helpers. Account data comes from an AccountListDataBean activated against the
 * request. The startindex and listsize request parameters choose the slice of accounts shown, and
 * orderby decides whether the customer column is marked as sorted. An empty list adds an "empty"
 * message, and a non-empty SubmitErrorStatus adds a localized generic error escaped for
 * JavaScript.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.contract.beans.AccountListDataBean;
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

public class _AccountList_jsp_0 extends HttpJspBase {


  public _AccountList_jsp_0() {
  }

  /**
   * Set only after _jspx_init succeeds, so a failed load is retried on the next request; volatile
   * publishes the value to other request threads.
   */
  private static volatile boolean _jspx_inited = false;

  // Loads the static page fragments from the serialized data file
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream in = null;
    InputStream inputStream = null;
    int total = 0;
    try {
      // A missing resource yields a null stream, making the ObjectInputStream constructor throw
      // into the catch below.
      inputStream = getClass().getClassLoader().getResourceAsStream("tools/contract/_AccountList_jsp_0.dat");
      in = new ObjectInputStream(inputStream);
      // Entry order must match _jspService, which prints indexes 0 through 53, some only on the
      // empty-list and error branches.
      _jspx_html_data = (char[][]) in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
	// Closing the wrapper closes the underlying stream too; the raw stream is closed directly only
	// if the wrapper was never created.
	if(in!=null) try { in.close(); } catch(IOException e) {}
	else if(inputStream!=null) try { inputStream.close(); } catch(IOException e) {}
    }
  }

  static char _jspx_html_data[][] = null;


  static final String fHeader = "";

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;


    // Called outside the try, so its exceptions bypass the page's error handling.
    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page, no session, an 8192-character buffer and autoflush; headers set below work
      // only while that buffer has not yet committed the response.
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
	// The store entity id must be set before activate fills the bean for that store.
	DataBeanManager.activate(storeBean, request);
	String buId = storeBean.getMemberId().toString();
	String storeIdentifier = storeBean.getIdentifier().toString();

	Hashtable resBundle = (Hashtable) ResourceDirectory.lookup("contract.contractRB", jLocale);
	// Only a message is written; rendering continues to the resBundle lookups below.
	if (resBundle == null) {
		out.println("Contracts resources bundle is null");
	}

	int notebookCount = 0;
	int listCount = 0;

	boolean contractFromWizard = false;
	String contractId = null;

	// A throwing lookup is ignored and leaves contractId unchanged.
	try {
		contractId = cmdContext.getRequestProperties().getString("contractId");
		if (contractId != null && contractId.length() > 0){
			contractFromWizard = true;
		}
	}catch (Exception e) { }

	try {
		// Reuses contractId for the accountId property, replacing the value read above;
		// contractFromWizard stays true if either property was non-empty.
		contractId = cmdContext.getRequestProperties().getString("accountId");
		if (contractId != null && contractId.length() > 0){
			contractFromWizard = true;
		}
	}catch (Exception e) { }

      out.print( _jspx_html_data[13] );
      out.print( _jspx_html_data[14] );

  String orderby = request.getParameter("orderby");
  String errorMsg = request.getParameter("SubmitErrorStatus");
  String actionError = null;
  // Only the presence of a non-empty SubmitErrorStatus matters; the page shows the bundle's
  // generic message, not the parameter's text.
  if (errorMsg != null && errorMsg.length() != 0){
    actionError = (String)resBundle.get("contractGenericActionError");
  }

  String listSummary = null;
  int numberOfAccounts = 0;

  AccountListDataBean accountListDB = new AccountListDataBean();
  // Activation fills the bean from the request; a null account list counts as zero accounts.
  DataBeanManager.activate(accountListDB, request);
  AccountDataBean accountList[] = accountListDB.getAccountList();
  if (accountList != null) {
    numberOfAccounts = accountList.length;
  }

      out.print( _jspx_html_data[15] );
      out.print("");
      out.print( _jspx_html_data[16] );
      out.print(UIUtil.getCSSFile(jLocale));
      out.print( _jspx_html_data[17] );
      out.print(UIUtil.toHTML((String)resBundle.get("accountListTitle")));
      out.print( _jspx_html_data[18] );
      out.print(numberOfAccounts);
      out.print( _jspx_html_data[19] );
      out.print(UIUtil.toJavaScript((String)resBundle.get("accountWizardTitle")));
      out.print( _jspx_html_data[20] );
      out.print(UIUtil.toJavaScript((String)resBundle.get("accountNotebookTitle")));
      out.print( _jspx_html_data[21] );
      out.print(UIUtil.toJavaScript((String)resBundle.get("contractWizardTitle")));
      out.print( _jspx_html_data[22] );
      out.print(UIUtil.toJavaScript((String)resBundle.get("contractListTitle")));
      out.print( _jspx_html_data[23] );
      out.print(UIUtil.toJavaScript((String)resBundle.get("listOrders")));
      out.print( _jspx_html_data[24] );
      out.print(UIUtil.toJavaScript((String)resBundle.get("summaryBCT")));
      out.print( _jspx_html_data[25] );
      out.print(UIUtil.toJavaScript((String)resBundle.get("reports")));
      out.print( _jspx_html_data[26] );
      out.print(UIUtil.toJavaScript((String)resBundle.get("accountListDeleteConfirmation")));
      out.print( _jspx_html_data[27] );
      out.print(UIUtil.toJavaScript((String)resBundle.get("accountNotebookTitle")));
      out.print( _jspx_html_data[28] );
      out.print(UIUtil.toJavaScript((String)resBundle.get("contractListTitle")));
      out.print( _jspx_html_data[29] );
      

  // Both parameters must be present and numeric; otherwise parseInt throws NumberFormatException,
  // which the outer catch passes to the page context.
  int startindex = Integer.parseInt(request.getParameter("startindex"));
  int listsize = Integer.parseInt(request.getParameter("listsize"));
  int endindex = startindex + listsize;

  int counter = 1;
  int size = numberOfAccounts;
  // Ceiling division: 23 accounts with listsize 10 give (23 + 9) / 10 = 3 pages; a listsize of 0
  // throws ArithmeticException here.
  int totalpages = (size + listsize - 1)/listsize;

      out.print( _jspx_html_data[30] );
      // The control panel gets the page count and total, not the current start index.
      out.print( comm.addControlPanel("contract.AccountList",
					totalpages,
					size,
					jLocale) );
      out.print( _jspx_html_data[31] );
      out.print( comm.startDlistTable((String)resBundle.get("accountListSummary")) );
      out.print( _jspx_html_data[32] );
      out.print( comm.startDlistRowHeading() );
      out.print( _jspx_html_data[33] );
      out.print( comm.addDlistCheckHeading() );
      out.print( _jspx_html_data[34] );
      // orderby must be non-null here; the customer column is flagged as the current sort only
      // when it equals "customer", and the other two columns get no sort key.
      out.print( comm.addDlistColumnHeading((String)resBundle.get("accountListCustomerColumn"),
						"customer",
						orderby.equals("customer")) );
      out.print( _jspx_html_data[35] );
      out.print( comm.addDlistColumnHeading((String)resBundle.get("accountListRepresentativeColumn"),
						null,
						false) );
      out.print( _jspx_html_data[36] );
      out.print( comm.addDlistColumnHeading((String)resBundle.get("accountListNumberOfContractsColumn"),
						null,
						false) );
      out.print( _jspx_html_data[37] );
      out.print( comm.endDlistRow() );
      out.print( _jspx_html_data[38] );
      
  // Clamps the last page: startindex 20, listsize 10 and 23 accounts give endindex 30, cut to 23,
  // so rows 20 to 22 are drawn. With no accounts endindex becomes 0, so for a non-negative
  // startindex a null accountList is never indexed.
  if (endindex > size) {
     endindex = size;
  }

  for (int i=startindex; i<endindex ; i++) {
    AccountDataBean account = accountList[i];

      out.print( _jspx_html_data[39] );
      out.print( comm.startDlistRow(counter) );
      out.print( _jspx_html_data[40] );
      // The checkbox value is the account id, which selection scripts read to act on the row.
      out.print( comm.addDlistCheck(account.getAccountId(),"none") );
      out.print( _jspx_html_data[41] );
      // The customer name links to changeAccountById and the contract count links to
      // listContractsById, each taking the account id as a quoted string argument.
      out.print( comm.addDlistColumn(account.getCustomerName(),"javascript: " + "changeAccountById('" + account.getAccountId() + "')") );
      out.print( _jspx_html_data[42] );
      out.print( comm.addDlistColumn(account.getRepresentativeName(),"none") );
      out.print( _jspx_html_data[43] );
      out.print( comm.addDlistColumn(account.getNumberOfContracts(),"javascript: " + "listContractsById('" + account.getAccountId() + "')") );
      out.print( _jspx_html_data[44] );
      out.print( comm.endDlistRow() );
      out.print( _jspx_html_data[45] );
      
    // alternate the row style
    if (counter == 1) {
      // counter cycles 1, 2, 1, and so on, choosing the alternating row style passed to
      // startDlistRow.
      counter = 2;
    } else {
      counter = 1;
    }
  }

      out.print( _jspx_html_data[46] );
      out.print( comm.endDlistTable() );
      out.print( _jspx_html_data[47] );
      
  // The empty message is added after the closed table, so an empty list still shows the column
  // headings.
  if(numberOfAccounts == 0) {

      out.print( _jspx_html_data[48] );
      out.print( resBundle.get("accountListEmpty") );
      out.print( _jspx_html_data[49] );
      
  }

      out.print( _jspx_html_data[50] );
      
  // actionError is non-null only when SubmitErrorStatus was non-empty.
  if(actionError != null) {

      out.print( _jspx_html_data[51] );
      out.print(UIUtil.toJavaScript(actionError));
      out.print( _jspx_html_data[52] );
      
  }

      out.print( _jspx_html_data[53] );
      
	}

    } catch (Exception e) {
      // Drops buffered page output so the error handling does not append to a half-written page.
      if(out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // With no page context, the exception leaves the servlet as a ServletException.
      if (pageContext == null) throw new javax.servlet.ServletException(e);
      pageContext.handlePageException(e);
    } catch (Throwable t) {
      if(out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // The message and cause of a non-Exception throwable survive the wrapping.
      if (pageContext == null) throw new javax.servlet.ServletException(new Exception(t.getMessage(), t));
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Runs on every path, flushing remaining output and releasing the page context back to the
      // factory.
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

    // Marked before reading, so later calls return immediately even if the read throws.
    checkedAttributeIgnoreException = true;
    String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

    // Only a case-insensitive "true" clears throwException; an absent or other value keeps it
    // true.
    if ((ignoreException != null) && (ignoreException.toLowerCase().equals("true"))){
      throwException = false;
    }
  }
}
