/*
 * Renders a contract panel that lists the store's return-charge and return-approval policies and
 * shows a contract's current return settings. _jspService loads the page's static text chunks once
 * through _jspx_init, then prints them interleaved with dynamic values: the store and locale from
 * the request's CommandContext, localized strings from the contract resource bundle, both policy
 * lists with each policy's member details, and, when a contractId request property is present,
 * that contract's saved return terms. The chunk indices printed must match the layout of the
 * loaded data file. Any failure clears buffered output and goes to the page context's error
 * handling, and finally flushes and releases the page context once obtained.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.contract.beans.MemberDataBean;
import com.ibm.commerce.tools.contract.beans.PolicyDataBean;
import com.ibm.commerce.tools.contract.beans.PolicyListDataBean;
import com.ibm.commerce.tools.contract.beans.ReturnTCDataBean;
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

public class _ContractReturnChargePanel_jsp_0 extends HttpJspBase {


	public _ContractReturnChargePanel_jsp_0( ) {
	}

	static final String fHeader = "";

	/**
	 * Volatile, so a thread that reads true also sees the array loaded before it was set; two
	 * concurrent first requests can both run the load, each reading the same resource.
	 */
	private static volatile boolean _jspx_inited = false;

	/**
	 * Static text chunks indexed 0 to 65 by _jspService; null until _jspx_init succeeds.
	 */
	static char[][]	_jspx_html_data = null;

	/**
	 * Reads one serialized char[][] from a class-path resource; any failure, including a missing
	 * resource, becomes a JasperException with a fixed message and without the original exception
	 * attached.
	 */
	public final void _jspx_init() throws JasperException {
		ObjectInputStream oin = null;
		InputStream in = null;
		try {
			in = this.getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractReturnChargePanel_jsp_0.dat");
			oin = new ObjectInputStream(in);
			_jspx_html_data = (char[][])oin.readObject();
		} catch (Exception ex) {
			throw new JasperException("Unable to open data file");
		} finally {
			// Closing the ObjectInputStream also closes the stream beneath it, so the raw stream
			// is closed directly only when wrapping it failed.
			if( oin != null ) {
				try {
					oin.close();
				} catch (IOException ex) {
				}
			} else if( in != null ) {
				try {
					in.close();
				} catch (IOException ex) {
				}
			}
		}
	}

public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException {

	JspFactory _jspxFactory = null;
	PageContext pageContext = null;

	Object page = this;
	JspWriter _jspx_out = null;


	// Reads the init parameter at most once for the whole class, guarded by a static flag.
	setBooleanIgnoreException();
	try {
		// The flag is set only after a successful load, so a failed load is retried on the next
		// request.
		if (!_jspx_inited) {
			_jspx_init();
			_jspx_inited = true;
		}
		_jspxFactory = JspFactory.getDefaultFactory();
		response.setContentType("text/html;charset=Cp1252");
		// No error page URL, no session, an 8192-byte buffer and autoflush on.
		pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
		pageContext.getServletContext();
		pageContext.getServletConfig();
		_jspx_out = pageContext.getOut();
		
		
		_jspx_out.print(_jspx_html_data[0]);
		_jspx_out.print(_jspx_html_data[1]);
		_jspx_out.print(_jspx_html_data[2]);
		_jspx_out.print(_jspx_html_data[3]);
		_jspx_out.print(_jspx_html_data[4]);
		response .setContentType("text/html;charset=UTF-8");
		_jspx_out.print(_jspx_html_data[5]);

    
    
    
    response.setHeader("Pragma", "No-cache");
		_jspx_out.print(_jspx_html_data[6]);

    
    
    response.setDateHeader("Expires", 0);
		_jspx_out.print(_jspx_html_data[7]);

    
    
    
    response.setHeader("Cache-Control", "no-cache");
		_jspx_out.print(_jspx_html_data[8]);
		_jspx_out.print(_jspx_html_data[9]);
		_jspx_out.print(_jspx_html_data[10]);
		_jspx_out.print(_jspx_html_data[11]);
		_jspx_out.print(_jspx_html_data[12]);

	// The page needs the CommandContext request attribute; without it, a message is written and
	// the method returns, and the finally block still flushes and releases the page context.
	CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
	// get the cmd context this tool was invoked with
	if (commandContext == null)		{
		// for debugging purposes, test to see this has been working
		_jspx_out.println("CommandContext is null");
		return;
	}
	// Kept as a string here and turned back into an Integer when the contract's return terms are
	// loaded.
	String languageId = (commandContext.getLanguageId()).toString();
	Integer storeId = commandContext.getStoreId();
	Locale cmdContextLocale = commandContext.getLocale();
	//Access calling users credentials

	commandContext.getUserId();

	StoreEntityDataBean storeEntityBean = new StoreEntityDataBean();
	storeEntityBean.setDataBeanKeyStoreEntityId(storeId.toString());

	// Activation fills the bean from the store entity id set just above.
	DataBeanManager.activate( storeEntityBean, request );
	String storeAdministratorId = (storeEntityBean.getMemberId()).toString();
	String swcStore = (storeEntityBean.getIdentifier()).toString();

	Hashtable contractResourceBundle = null;
	contractResourceBundle =(Hashtable) ResourceDirectory.lookup(
	"contract.contractRB", cmdContextLocale);
	// Only a message is written here; rendering continues.
	if(contractResourceBundle == null) {
		_jspx_out.println("Contracts resources bundle is null");
		}

	boolean isThereContractId = false;
	boolean isThereAccountId = false;
	String contractId = null;
	// Any exception from the lookup leaves the flag false; a contract id counts as present only
	// when non-null and non-empty.
	try{
		contractId = commandContext.getRequestProperties().getString("contractId");
		if (contractId != null &&
			contractId.length() > 0) {
			isThereContractId = true;
		}
	}catch (Exception ex) {
	}

	try{
		String accountId = commandContext.getRequestProperties().getString("accountId");
		if (accountId != null &&
			accountId.length() > 0) {
			isThereAccountId = true;
		}
	}catch (Exception ex) {
	}

		_jspx_out.print(_jspx_html_data[13]);
		_jspx_out.print(_jspx_html_data[14]);
				

	// One list bean per policy type; after activation, a null list is treated as size 0, so its
	// loops print nothing.
	PolicyListDataBean returnChargePoliciesRequest = new PolicyListDataBean();
	PolicyListDataBean returnApprovalPoliciesRequest = new PolicyListDataBean();
	PolicyDataBean [] returnChargePolicies = null;
	PolicyDataBean [] returnApprovalPolicies = null;
	int sizeOfReturnChargePolicies = 0;
	int sizeOfReturnApprovalPolicies = 0;
	returnChargePoliciesRequest.setPolicyType("ReturnCharge");
	returnApprovalPoliciesRequest.setPolicyType("ReturnApproval");

	DataBeanManager.activate( returnChargePoliciesRequest, request );
	DataBeanManager.activate( returnApprovalPoliciesRequest, request );

	returnChargePolicies = returnChargePoliciesRequest.getPolicyList();
	if (returnChargePolicies != null) {
		sizeOfReturnChargePolicies = returnChargePolicies.length;
	}

	returnApprovalPolicies = returnApprovalPoliciesRequest.getPolicyList();
	if (returnApprovalPolicies != null) {
		sizeOfReturnApprovalPolicies = returnApprovalPolicies.length;
	}
		

		_jspx_out.print(_jspx_html_data[15]);
		_jspx_out.print(fHeader);
		_jspx_out.print(_jspx_html_data[16]);
		_jspx_out.print(UIUtil.getCSSFile(cmdContextLocale));
		_jspx_out.print(_jspx_html_data[17]);
		_jspx_out.print(contractResourceBundle.get("contractReturnChargePanelPrompt"));
		_jspx_out.print(_jspx_html_data[18]);
	// One entry per policy, numbered from 1 by printing i+1; for example, three charge policies
	// give entries 1, 2 and 3, and descriptions go through UIUtil.toJavaScript before being
	// embedded.
	for(int i=0; i < sizeOfReturnChargePolicies; i++) {
		_jspx_out.print(_jspx_html_data[19]);
		_jspx_out.print((i+1));
		_jspx_out.print(_jspx_html_data[20]);
		_jspx_out.print(UIUtil.toJavaScript(returnChargePolicies[i].getLongDescription()));
		_jspx_out.print(_jspx_html_data[21]);
	}
		_jspx_out.print(_jspx_html_data[22]);
	for(int i=0; i < sizeOfReturnApprovalPolicies; i++) {
		_jspx_out.print(_jspx_html_data[23]);
		_jspx_out.print((i+1));
		_jspx_out.print(_jspx_html_data[24]);
		_jspx_out.print(UIUtil.toJavaScript(returnApprovalPolicies[i].getLongDescription()));
		_jspx_out.print(_jspx_html_data[25]);
	}
		_jspx_out.print(_jspx_html_data[26]);
	// Each policy costs one MemberDataBean activation for its store member, so N charge and M
	// approval policies mean N+M member lookups per request.
	for(int i=0; i < sizeOfReturnChargePolicies; i++) { 		

		// A fresh bean per policy so no member fields carry over from the previous entry.
		MemberDataBean memberBean = new MemberDataBean();
		memberBean.setId(returnChargePolicies[i].getStoreMemberId());
		DataBeanManager.activate(memberBean, request);

		_jspx_out.print(_jspx_html_data[27]);
		_jspx_out.print(UIUtil.toJavaScript(returnChargePolicies[i].getShortDescription()));
		_jspx_out.print(_jspx_html_data[28]);
		_jspx_out.print(returnChargePolicies[i].getPolicyName());
		_jspx_out.print(_jspx_html_data[29]);
		_jspx_out.print(returnChargePolicies[i].getId());
		_jspx_out.print(_jspx_html_data[30]);
		_jspx_out.print(returnChargePolicies[i].getStoreIdentity());
		_jspx_out.print(_jspx_html_data[31]);
		_jspx_out.print(memberBean.getMemberType());
		_jspx_out.print(_jspx_html_data[32]);
		_jspx_out.print(memberBean.getMemberDN());
		_jspx_out.print(_jspx_html_data[33]);
		_jspx_out.print(memberBean.getMemberGroupName());
		_jspx_out.print(_jspx_html_data[34]);
		_jspx_out.print(memberBean.getMemberGroupOwnerMemberType());
		_jspx_out.print(_jspx_html_data[35]);
		_jspx_out.print(memberBean.getMemberGroupOwnerMemberDN());
		_jspx_out.print(_jspx_html_data[36]);
	}
	for(int i=0; i < sizeOfReturnApprovalPolicies; i++) { 		

		MemberDataBean memberBean = new MemberDataBean();
		memberBean.setId(returnApprovalPolicies[i].getStoreMemberId());
		DataBeanManager.activate(memberBean, request);

		_jspx_out.print(_jspx_html_data[37]);
		_jspx_out.print(UIUtil.toJavaScript(returnApprovalPolicies[i].getShortDescription()));
		_jspx_out.print(_jspx_html_data[38]);
		_jspx_out.print(returnApprovalPolicies[i].getPolicyName());
		_jspx_out.print(_jspx_html_data[39]);
		_jspx_out.print(returnApprovalPolicies[i].getId());
		_jspx_out.print(_jspx_html_data[40]);
		_jspx_out.print(returnApprovalPolicies[i].getStoreIdentity());
		_jspx_out.print(_jspx_html_data[41]);
		_jspx_out.print(memberBean.getMemberType());
		_jspx_out.print(_jspx_html_data[42]);
		_jspx_out.print(memberBean.getMemberDN());
		_jspx_out.print(_jspx_html_data[43]);
		_jspx_out.print(memberBean.getMemberGroupName());
		_jspx_out.print(_jspx_html_data[44]);
		_jspx_out.print(memberBean.getMemberGroupOwnerMemberType());
		_jspx_out.print(_jspx_html_data[45]);
		_jspx_out.print(memberBean.getMemberGroupOwnerMemberDN());
		_jspx_out.print(_jspx_html_data[46]);
	}
		_jspx_out.print(_jspx_html_data[47]);
		// The policy type names printed into the page, the same values passed to setPolicyType
		// above.
		_jspx_out.print(ReturnCharge);
		_jspx_out.print(_jspx_html_data[48]);
		_jspx_out.print(ReturnApproval);
		_jspx_out.print(_jspx_html_data[49]);

	// Empty strings are what the page receives when no contract id was given.
	String referenceNumber = "";
	String returnChargePolicy = "";
	String returnApprovalPolicy = "";

	if (isThereContractId == true) {
	// contractId is parsed as a Long; a non-numeric value throws NumberFormatException, which the
	// outer catch sends to error handling.
	ReturnTCDataBean returnTCDataBean =  new ReturnTCDataBean(new Long(contractId), new Integer(languageId));
	DataBeanManager.activate( returnTCDataBean, request);
	referenceNumber = returnTCDataBean.getReturnChargeReferenceNumber();
	returnChargePolicy = returnTCDataBean.getReturnChargePolicy();
	returnApprovalPolicy = returnTCDataBean.getReturnApprovalPolicy();
	}

		_jspx_out.print(_jspx_html_data[50]);
		_jspx_out.print( returnChargePolicy );
		_jspx_out.print(_jspx_html_data[51]);
		_jspx_out.print( returnApprovalPolicy );
		_jspx_out.print(_jspx_html_data[52]);
		_jspx_out.print( referenceNumber );
		_jspx_out.print(_jspx_html_data[53]);
		_jspx_out.print( returnChargePolicy );
		_jspx_out.print(_jspx_html_data[54]);
		_jspx_out.print(ReturnCharge);
		_jspx_out.print(_jspx_html_data[55]);
		_jspx_out.print( returnApprovalPolicy );
		_jspx_out.print(_jspx_html_data[56]);
		_jspx_out.print(ReturnApproval);
		_jspx_out.print(_jspx_html_data[57]);
		// The cast is needed because the raw Hashtable returns Object.
		_jspx_out.print(UIUtil.toJavaScript((String)contractResourceBundle.get("contractReturnChargeNotSpecified")));
		_jspx_out.print(_jspx_html_data[58]);
		_jspx_out.print(contractResourceBundle.get("contractReturnChargePanelPrompt"));
		_jspx_out.print(_jspx_html_data[59]);
		_jspx_out.print(contractResourceBundle.get("contractReturnChargePolicyPrompt"));
		_jspx_out.print(_jspx_html_data[60]);
		_jspx_out.print(contractResourceBundle.get("contractReturnChargeNoReturns"));
		_jspx_out.print(_jspx_html_data[61]);
		_jspx_out.print(contractResourceBundle.get("contractReturnChargeDetailPrompt"));
		_jspx_out.print(_jspx_html_data[62]);
		_jspx_out.print(contractResourceBundle.get("contractReturnChargeApprovalPolicyPrompt"));
		_jspx_out.print(_jspx_html_data[63]);
		_jspx_out.print(contractResourceBundle.get("contractReturnChargeNoReturns"));
		_jspx_out.print(_jspx_html_data[64]);
		_jspx_out.print(contractResourceBundle.get("contractReturnChargeApprovalDetailPrompt"));
		_jspx_out.print(_jspx_html_data[65]);
	} catch (Exception ex) {
	// Clearing discards buffered partial output before error handling writes its own; output
	// already flushed by autoflush cannot be taken back.
	if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
	   _jspx_out.clearBuffer();
	if (pageContext != null)
	   pageContext.handlePageException(ex);
	else
	   throw new ServletException(ex);
    }
	catch (Throwable t) {
		if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
		   _jspx_out.clearBuffer();

	    // Throwables that are not Exceptions are wrapped, keeping their message and cause.
	    if (pageContext == null) throw new ServletException(t);
	    pageContext.handlePageException(new Exception(t.getMessage(), t) );
	}

	finally {
		// Flush comes before release, so buffered output is sent while the writer is still valid.
		if (_jspx_out != null) 
		   _jspx_out.flush();
	    if (_jspxFactory != null)
	       _jspxFactory.releasePageContext(pageContext);
	}

	}
	/**
	 * turns on/off ignore exception
	 */
	private void setBooleanIgnoreException() {
		// The static flag makes this check run once for the class, not once per request.
		if (checkedAttributeIgnoreException) {
			return;
		}
		checkedAttributeIgnoreException = true;
		String tmp = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		// Only the value "true", in any letter case, switches throwException off; a missing or
		// other value leaves it on.
		if (tmp != null && tmp.toLowerCase().equals("true")) {
			throwException = false;
		}
	}
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;
/**
 * The same strings as the literals given to setPolicyType, printed into the page twice each.
 */
static private final String ReturnCharge	=	"ReturnCharge";
static private final String ReturnApproval	=	"ReturnApproval";

}
