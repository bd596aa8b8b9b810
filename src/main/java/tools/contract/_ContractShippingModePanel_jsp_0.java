/*
 * Renders the contract shipping-mode panel, a two-list chooser for moving modes between an
 * available list and a selected list. Static markup is loaded once from a serialized class-path
 * resource into a shared fragment array. Each request prints those fragments in order,
 * interleaving values taken from the CommandContext and from data beans. Every ShippingMode policy
 * of the store is listed along with its owning member's details. When a non-empty contractId marks
 * an existing contract, the modes already assigned to it are read into parallel arrays of names
 * and policy ids. Those arrays are printed twice, first the ids and later the names by index.
 * Exceptions go to the page context, and the finally block always flushes and releases.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.contract.beans.MemberDataBean;
import com.ibm.commerce.tools.contract.beans.PolicyDataBean;
import com.ibm.commerce.tools.contract.beans.PolicyListDataBean;
import com.ibm.commerce.tools.contract.beans.ShippingTCShippingModeDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class _ContractShippingModePanel_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

  static final String fHeader = "";
 /**
  * Becomes true only after a successful load, so a failed load repeats on later requests.
  * Concurrent first requests may each load the data.
  */
 static private volatile boolean _jspx_inited = false;
    /**
     * Deserializes one char[][] from the resource. Any failure, including a missing resource that
     * gives a null stream, becomes a JasperException without its cause. The input stream is closed
     * directly only when the object stream around it was never created.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
    java.io.ObjectInputStream s = null; int fragmenter = 0;
    java.io.InputStream is = null;
    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractShippingModePanel_jsp_0.dat");
      s = new java.io.ObjectInputStream(is);
      _jspx_html_data = (char[][])s.readObject();
    } catch (Exception e) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
      if (s!=null) {
          try {s.close();} catch (IOException ex) {}
      } else if (is!=null) {
          try {is.close();} catch (IOException ex) {}
      }
    }
  }

  /**
   * Must hold at least 47 fragments, because _jspService prints indexes 0 through 46.
   */
  static char[][] _jspx_html_data = null;
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {  
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;

// Consults the init parameter on the first call only. The value "true" in any case sets
// throwException to false.
setBooleanIgnoreException();
 
try {
    if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
    }
    _jspxFactory = JspFactory.getDefaultFactory();
    response.setContentType("text/html;charset=Cp1252");
    // No session is used, and the 8192-character buffer with autoflush keeps the response
    // uncommitted while headers and the UTF-8 content type are set below.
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
    
			// This header and the two that follow mark the panel as not cacheable.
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
    CommandContext cmdContext =
			(CommandContext)request.getAttribute("CommandContext");
            
		// The early return still passes through the finally block, which flushes the message and
		// releases the page context.
		if (cmdContext == null) {
			out.println("CommandContext is null");
            return;
            }
            
		String languageId					= cmdContext.getLanguageId().toString();
		Integer storeId				= cmdContext.getStoreId();
		Locale locale				= cmdContext.getLocale();
		Long user 				= cmdContext.getUserId();

		// get the store member id and store identifier
		com.ibm.commerce.common.beans.StoreEntityDataBean store = new com.ibm.commerce.common.beans.StoreEntityDataBean();
		store.setDataBeanKeyStoreEntityId(storeId.toString());
		DataBeanManager.activate(store, request);
		String storeMemberId = store.getMemberId().toString();
		String storeIdentifier = store.getIdentifier().toString();
			
		Hashtable contractsRB = (Hashtable)ResourceDirectory.lookup("contract.contractRB", locale);
		if (contractsRB == null)
			out.println("Contracts resources bundle is null");

		// check if we're editing an existing contract
		boolean editing = false;
		boolean updateSubs = false;
		String contractId = null;
		String accountId = null;
		// If contractId is absent, the exception is swallowed and editing stays false, which
		// selects the creation branch further down.
		try {
			contractId = cmdContext.getRequestProperties().getString("contractId");
			if (contractId != null && contractId.length() > 0)
				editing = true;
		} catch (Exception e) {
			// an exception will be thrown if this parameter is not specified
			// when performing a creation
		} 
		try {
			accountId = cmdContext.getRequestProperties().getString("accountId");
			if (accountId != null && accountId.length() > 0)
				updateSubs = true;
		} catch (Exception e) {
			// an exception will be thrown if this parameter is not specified
			// when performing a creation
		} 

    out.print( _jspx_html_data[13] );
    out.print( _jspx_html_data[14] );
    out.print( _jspx_html_data[15] );
    out.print( "" );
    out.print( _jspx_html_data[16] );
    out.print( UIUtil.getCSSFile(locale) );
    out.print( _jspx_html_data[17] );
    out.print( contractsRB.get("contractShippingModePanelTitle") );
    out.print( _jspx_html_data[18] );
    
		PolicyListDataBean policyListDataBean = new PolicyListDataBean();
		PolicyDataBean [] policies;
		// These stay 0 and null when creating, so the name loop near the end then prints nothing.
		int chosenShippingModeLen = 0;
		String [] ShippingModeNames = null;
		String policyType = "ShippingMode";
		// get all available store shipping modes 
		try {
			// get the list of shipping modes
			policyListDataBean.setPolicyType(policyType);
			// Fills the list with the store's ShippingMode policies; its length bounds the listing
			// loop.
			DataBeanManager.activate(policyListDataBean, request);
			policies = policyListDataBean.getPolicyList();
			int len = policies.length;
			
    out.print( _jspx_html_data[19] );
    
			// One member-bean activation per policy supplies the owner's type, DN and member-group
			// fields printed with that policy.
			for (int i = 0; i < len; i++) {
				MemberDataBean memberDataBean = new MemberDataBean();
				memberDataBean.setId(policies[i].getStoreMemberId());
				DataBeanManager.activate(memberDataBean, request);
				
    out.print( _jspx_html_data[20] );
    out.print( UIUtil.toJavaScript(policies[i].getShortDescription()));
    out.print( _jspx_html_data[21] );
    out.print( policies[i].getPolicyName() );
    out.print( _jspx_html_data[22] );
    out.print( policies[i].getId() );
    out.print( _jspx_html_data[23] );
    out.print( policies[i].getStoreIdentity() );
    out.print( _jspx_html_data[24] );
    out.print( memberDataBean.getMemberType() );
    out.print( _jspx_html_data[25] );
    out.print( memberDataBean.getMemberDN() );
    out.print( _jspx_html_data[26] );
    out.print( memberDataBean.getMemberGroupName() );
    out.print( _jspx_html_data[27] );
    out.print( memberDataBean.getMemberGroupOwnerMemberType() );
    out.print( _jspx_html_data[28] );
    out.print( memberDataBean.getMemberGroupOwnerMemberDN() );
    out.print( _jspx_html_data[29] );
    
			} // end of for 
		
			// find out if this contract already has shipping modes assigned to it
			// only if the contract exists
			Long [] predefinedShippingModePolicyIds = null;
			// new Long(contractId) and new Integer(languageId) throw for non-numeric text. The
			// exception ends the panel and goes to page exception handling.
			if (editing) {
				ShippingTCShippingModeDataBean shippingTC =
						new ShippingTCShippingModeDataBean(new Long(contractId), new Integer(languageId));

				DataBeanManager.activate(shippingTC, request);
	
				// get the current shipping modes assigned to this contract (if any)
				chosenShippingModeLen = shippingTC.getShippingMode().size();
				ShippingModeNames = new String[chosenShippingModeLen];
				predefinedShippingModePolicyIds = new Long[chosenShippingModeLen];
				for (int i = 0; i < chosenShippingModeLen; i++) {
					Vector existingShippingMode = shippingTC.getShippingMode(i);
					ShippingModeNames[i] = (String)existingShippingMode.elementAt(0);
					// Element 0 of each row is the mode name and element 1 its policy id as a
					// string.
					predefinedShippingModePolicyIds[i] = new Long((String)existingShippingMode.elementAt(1));
				}
			
    out.print( _jspx_html_data[30] );
     // Prints each assigned mode's policy id between fragments 31 and 32. With no assigned modes,
     // only fragments 30 and 33 appear.
     for (int i = 0; i < chosenShippingModeLen; i++) { 
    out.print( _jspx_html_data[31] );
    out.print( predefinedShippingModePolicyIds[i] );
    out.print( _jspx_html_data[32] );
     } 
    out.print( _jspx_html_data[33] );
    
			}
			else { 
				// we are creating
			
    out.print( _jspx_html_data[34] );
    
			}
		}
		catch (Exception e) {
			// Rethrows unchanged, so the outer handlers below deal with the failure.
			throw e;
		}
			
    // This is reached only when the block above completed. A failure there is passed on to the
    // page exception handling below.
    out.print( _jspx_html_data[35] );
    // The policy type and store id are printed for every request, whether editing or creating.
    out.print( policyType );
    out.print( _jspx_html_data[36] );
    out.print( storeId );
    out.print( _jspx_html_data[37] );
    // Pairs each name with its position. With two assigned modes, index 0 and then index 1 are
    // each printed with ShippingModeNames at that index, and these indexes line up with the ids
    // printed earlier.
    if (ShippingModeNames != null) {
				for (int i = 0; i < chosenShippingModeLen; i++) {
				
    out.print( _jspx_html_data[38] );
    out.print( i );
    out.print( _jspx_html_data[39] );
    out.print( ShippingModeNames[i] );
    out.print( _jspx_html_data[40] );
     } 
    }
    out.print( _jspx_html_data[41] );
    // The prompt, the list captions and the add and remove labels come from the contract bundle
    // and are printed without escaping.
    out.print( contractsRB.get("contractShippingModePanelPrompt") );
    out.print( _jspx_html_data[42] );
    out.print( contractsRB.get("contractShippingModeSelected") );
    out.print( _jspx_html_data[43] );
    out.print( contractsRB.get("GeneralSloshBucketAdd") );
    out.print( _jspx_html_data[44] );
    out.print( contractsRB.get("GeneralSloshBucketRemove") );
    out.print( _jspx_html_data[45] );
    out.print( contractsRB.get("contractShippingModeAvailable") );
    out.print( _jspx_html_data[46] );
    }
  catch( Exception _ex ) {
       // Clears buffered output, when a buffer exists, so the error page does not follow a
       // half-written panel.
       if ( out != null && out.getBufferSize() != 0 )
          out.clearBuffer();
       if (pageContext == null) throw new ServletException(_ex);
       pageContext.handlePageException( _ex );
  }
  catch( Throwable _t ) {
       if ( out != null && out.getBufferSize() != 0 )
          out.clearBuffer();
       // For a throwable that is not an Exception, its message and cause are passed on.
       if (pageContext == null) throw new ServletException(_t);
       // Wraps a non-Exception throwable, keeping its message and cause, for handlePageException.
       pageContext.handlePageException( new Exception( _t.getMessage(), _t ) );
} finally {
    // Runs after every exit path, including the early return, so buffered output is sent and the
    // page context is returned to the factory.
    if ( out != null )
        out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
     private void setBooleanIgnoreException() {
        if ( !checkedAttributeIgnoreException ) {
            checkedAttributeIgnoreException = true;
            String s = getServletConfig().getInitParameter( "jsp.repeatTag.ignoreException" );
            if ( s != null && s.toLowerCase().equals( "true" ) )
                throwException = false;
            }
        }
  
        private static boolean checkedAttributeIgnoreException = false;
        private static boolean throwException = true;
}
