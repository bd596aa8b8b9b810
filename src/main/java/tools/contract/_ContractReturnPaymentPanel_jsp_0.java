/*
 * Renders the contract return-payment panel as HTML by interleaving fixed markup fragments from
 * `_jspx_html_data` with values looked up for the current request. `_jspService` loads the
 * fragments once through `_jspx_init`, then reads the command context, the store entity and the
 * contract resource bundle. It then writes the return-payment terms already on the contract (only
 * when a contractId is supplied), followed by one row per available ReturnPayment policy with its
 * owning member's details. The fragment table is static state shared by all requests, and each
 * index must match its place in the loaded resource.
 */
package tools.contract;

import com.ibm.commerce.tools.contract.beans.MemberDataBean;
import com.ibm.commerce.tools.contract.beans.PolicyDataBean;
import com.ibm.commerce.tools.contract.beans.PolicyListDataBean;
import com.ibm.commerce.tools.contract.beans.ReturnTCDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

/**
 * Compiled JSP page for the contract return payment panel.
 */
 public class _ContractReturnPaymentPanel_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

  
  static final String fHeader = "";

  /**
   * Volatile, so a thread that reads true here also sees the `_jspx_html_data` assignment made
   * before the flag was set.
   */
  private static volatile boolean _jspx_inited = false;
  
  /**
   * Makes `setBooleanIgnoreException` read the servlet init parameter only once for the class;
   * `throwException` holds the result.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  
    
  /**
   * Deserializes a `char[][]` from the resource named after this class; a missing resource or bad
   * content surfaces as a `JasperException`. Closing the object stream also closes the stream it
   * wraps, so the raw stream is closed on its own only when the wrapper was never built.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
  
	java.io.ObjectInputStream obj_in = null;
	java.io.InputStream in = null;
	int i = 0;
	try {
	  in = this.getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractReturnPaymentPanel_jsp_0.dat");
	  obj_in = new java.io.ObjectInputStream(in);
	  _jspx_html_data = (char[][]) obj_in.readObject();
	} catch (Exception e) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
	} finally {
	   if (obj_in != null)
            try {
                obj_in.close();
            } catch (java.io.IOException ex) {}
	   else if (in != null)
            try {
                in.close();
            } catch (java.io.IOException ex) {}
	}

  }
  

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

	JspFactory _jspxFactory = null;
	javax.servlet.jsp.PageContext pageContext = null;
	JspWriter out = null;

    setBooleanIgnoreException();

  try {

    // Double-checked lock: the outer test skips locking once loaded, and the inner test stops a
    // second waiting thread from loading again. The flag is set only after loading succeeds, so a
    // failed load is retried on a later request.
    if (!_jspx_inited) {
      synchronized (_ContractReturnPaymentPanel_jsp_0.class) {
        if (!_jspx_inited) {
          _jspx_init();
          _jspx_inited = true;
        }
      }
    }
    _jspxFactory = JspFactory.getDefaultFactory();
    // The later UTF-8 call replaces this type, provided the 8192-char buffer has not yet been
    // flushed to the client.
    response.setContentType("text/html;charset=Cp1252");
    // No error page, no session, an 8192-char buffer and autoflush on.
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
    
//  initialize the command context
    com.ibm.commerce.command.CommandContext fCommandContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
    
    // Returning here still runs the finally block, so the message is flushed and the page context
    // released.
    if (fCommandContext == null) {
      out.println("CommandContext is null");
      return;
    }
    
    String fLanguageId = fCommandContext.getLanguageId().toString();
    Integer fStoreId = fCommandContext.getStoreId();
    java.util.Locale fLocale = fCommandContext.getLocale();
    Long fMemberId = fCommandContext.getUserId();

                com.ibm.commerce.common.beans.StoreEntityDataBean     dbStoreEntity = new com.ibm.commerce.common.beans.StoreEntityDataBean();
dbStoreEntity.setDataBeanKeyStoreEntityId(fStoreId.toString());
    com.ibm.commerce.beans.DataBeanManager.activate(dbStoreEntity, request);
    
    String sStoreMemberId = dbStoreEntity.getMemberId().toString();
    String sAlias = dbStoreEntity.getIdentifier().toString();
    
    
        Hashtable contractsRB = null;
    contractsRB = (Hashtable)ResourceDirectory.lookup("contract.contractRB", fLocale);
    
    // Only a message is printed; rendering continues.
    if (contractsRB == null) {
      out.println("Contracts resources bundle is null");
    }

//  parse the request parameters
    boolean hasContractId = false;
    boolean hasAccountId  = false;
    
    String contractId = null;
    String accountId  = null;
// An empty value, or any exception while reading it, leaves `hasContractId` false.
try {

    contractId = fCommandContext.getRequestProperties().getString("contractId");
    if (contractId != null && contractId.length() > 0) {
      hasContractId = true; 
    }
  }
  catch (java.lang.Exception my_exception) {
  }
try {

      accountId = fCommandContext.getRequestProperties().getString("accountId");
      
      if (accountId != null && accountId.length() > 0) {
        hasAccountId = true; 
      }
    }
    catch (java.lang.Exception my_exception) {
    }
      
    out.print( _jspx_html_data[13] );
    out.print( _jspx_html_data[14] );
{

    // A policy whose name equals this value gets fragment 28 in the list below, and every other
    // policy gets fragment 29.
    String policyName = "Credit";
    PolicyDataBean[] policyList = null;
    int policyListSize = 0;
    {
    
    PolicyListDataBean dbPolicyList = new PolicyListDataBean();
    dbPolicyList.setPolicyType("ReturnPayment");
    
    com.ibm.commerce.beans.DataBeanManager.activate(dbPolicyList, request);
    // get the policy list
    policyList = dbPolicyList.getPolicyList();
    // A null list leaves the size at 0, so the policy loop writes no rows.
    if (policyList != null) {
        policyListSize = policyList.length;
    }

    out.print( _jspx_html_data[15] );
{
    out.print( "" );
}
    out.print( _jspx_html_data[16] );
    out.print( UIUtil.getCSSFile(fLocale) );
    out.print( _jspx_html_data[17] );
    out.print( contractsRB.get("contractReturnPaymentPanelPrompt") );
    out.print( _jspx_html_data[18] );
    out.print("ReturnPayment");
    out.print( _jspx_html_data[19] );
    // Writes the literal true or false into the markup.
    out.print(hasContractId);
    out.print( _jspx_html_data[20] );
    if (hasContractId) {

        // `contractId` must be numeric; otherwise `NumberFormatException` reaches the outer catch
        // and `handlePageException`.
        ReturnTCDataBean dbReturnTC = new ReturnTCDataBean( new Long(contractId), new Integer(fLanguageId));
        com.ibm.commerce.beans.DataBeanManager.activate(dbReturnTC, request);
        String[] returnPaymentReferenceNumbers = dbReturnTC.getReturnPaymentReferenceNumbers();
        String[] returnPaymentPolicies = dbReturnTC.getReturnPaymentPolicies();

        if (returnPaymentReferenceNumbers !=null) {
            // Entry i of the references and of the policies arrays are read together, so the two
            // arrays are expected to run in parallel.
            for (int i=0; i<returnPaymentReferenceNumbers.length; i++) {
    out.print( _jspx_html_data[21] );
    out.print(returnPaymentPolicies[i]);
    out.print( _jspx_html_data[22] );
    out.print(returnPaymentPolicies[i]);
    out.print( _jspx_html_data[23] );
    out.print(returnPaymentReferenceNumbers[i]);
    out.print( _jspx_html_data[24] );
    out.print(returnPaymentPolicies[i]);
    out.print( _jspx_html_data[25] );
            }
        } // end of if--returnPaymentReferenceNumbers !=null
    } // end of if--hasContractId
    out.print( _jspx_html_data[26] );
    out.print( contractsRB.get("contractReturnPaymentPanelPrompt") );
    out.print( _jspx_html_data[27] );
    // Each policy costs one member-bean activation, keyed by the policy's store member id; for
    // example, three policies mean three activations.
    for (int i=0; i<policyListSize; i++) {
          MemberDataBean memberData = new MemberDataBean();
          memberData.setId( policyList[i].getStoreMemberId() );
          com.ibm.commerce.beans.DataBeanManager.activate(memberData, request);

          if (policyList[i].getPolicyName().equals(policyName)) {
    out.print( _jspx_html_data[28] );
          }
          else {
    out.print( _jspx_html_data[29] );
          }

    out.print( _jspx_html_data[30] );
    out.print( UIUtil.toJavaScript(policyList[i].getShortDescription()) );
    out.print( _jspx_html_data[31] );
    out.print( policyList[i].getPolicyName() );
    out.print( _jspx_html_data[32] );
    out.print( policyList[i].getId() );
    out.print( _jspx_html_data[33] );
    out.print( policyList[i].getStoreIdentity() );
    out.print( _jspx_html_data[34] );
    out.print( memberData.getMemberType() );
    out.print( _jspx_html_data[35] );
    out.print( memberData.getMemberDN());
    out.print( _jspx_html_data[36] );
    out.print( memberData.getMemberGroupName() );
    out.print( _jspx_html_data[37] );
    out.print( memberData.getMemberGroupOwnerMemberType() );
    out.print( _jspx_html_data[38] );
    out.print( memberData.getMemberGroupOwnerMemberDN());
    out.print( _jspx_html_data[39] );

     }
     out.print( _jspx_html_data[40] );
    // Escaped for a JavaScript string literal, like the short descriptions above.
    out.print( UIUtil.toJavaScript((String)contractsRB.get("contractReturnPaymentEmpty")) );
    out.print( _jspx_html_data[41] );
}
}

  } catch (Exception ex) {
    // Discards partial output still in the buffer. A null page context means the failure came
    // before it existed, so the error is rethrown as a `ServletException`.
    if (out != null && out.getBufferSize() != 0) out.clearBuffer();
    if (pageContext == null) throw new ServletException(ex);
    pageContext.handlePageException(ex);
  } catch (Throwable t) {
    if (out != null && out.getBufferSize() != 0) out.clearBuffer();
    if (pageContext == null) throw new ServletException(t);
    // A non-Exception throwable is wrapped so it can pass through the Exception-typed handler with
    // its message and cause.
    pageContext.handlePageException(new Exception(t.getMessage(), t));
   } finally {
     // Runs on every exit, including the early return for a missing command context.
     if (out != null) out.flush();
     if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
   }
   
  }
  
  
  /**
   * Only a value equal to "true", ignoring case, sets `throwException` to false; any other value
   * or no value leaves it true.
   */
  private void setBooleanIgnoreException() {
      if (checkedAttributeIgnoreException) return;
      checkedAttributeIgnoreException = true;
      String strIgnore = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (strIgnore != null && strIgnore.toLowerCase().equals("true")) {
        throwException = false;
      }
  }
  
  /**
   * Filled by `_jspx_init`, read by index in `_jspService`.
   */
  static char[][] _jspx_html_data = null;
}
