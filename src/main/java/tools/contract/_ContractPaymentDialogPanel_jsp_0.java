/*
 * Renders the contract payment dialog for the account given by the accountId request property. It
 * repeats the address panel's setup: command context, store entity, contract resource bundle for
 * the locale, and the contractId and accountId flags. It then loads the account and the member
 * record of the account's customer. Unlike the address panel, a failure loading either bean is
 * rethrown and ends in the page's error handling. The output puts localized messages, the language
 * ID, member details and the account ID between chunks of a static text table that is loaded once
 * from a class-path .dat resource.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.contract.beans.MemberDataBean;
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
 * This page builds the contract payment dialog for the posted account ID,
 * including the member details of the account holder.
 */

public class _ContractPaymentDialogPanel_jsp_0 extends HttpJspBase {


  /**
   * Page text chunks, indexed 0 through 38, written in ascending order by _jspService; the table
   * and the write sequence must stay in step.
   */
  static char _jspx_html_data [][] = null;

  static final String fHeader =	"";

  /**
   * Volatile, so a reader that sees true also sees the loaded table; a race only loads it twice.
   */
  static private volatile boolean _jspx_inited = false;

  /**
   * Set on the first call to setBooleanIgnoreException so later requests skip the init parameter
   * lookup.
   */
  static private boolean checkedAttributeIgnoreException = false;

  /**
   * Cleared only when the init parameter jsp.repeatTag.ignoreException equals "true", ignoring
   * case.
   */
  static private boolean throwException = true;
  /**
   * Any failure, including a missing resource that yields a null stream, becomes a JasperException
   * with a fixed message.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream _jspx_in=null;
    InputStream in = null;
      try {
        in = this.getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractPaymentDialogPanel_jsp_0.dat");
        _jspx_in = new ObjectInputStream(in);
        _jspx_html_data = (char[][])_jspx_in.readObject();
      } catch (Exception e) {
        throw new JasperException("Unable to open data file");
      } finally {
          // The object stream owns the resource stream once wrapped; only an unwrapped stream is
          // closed directly.
          if(_jspx_in!=null) {
             try{
               _jspx_in.close();
             } catch(IOException ioe) {
             }
          } else if(in!=null) {
             try{
               in.close();
             } catch(IOException ioe) {
             }
          }
      }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // Runs outside the try, so its exceptions skip the page's error handling.
    setBooleanIgnoreException();


    try {
      // Marked done only after _jspx_init returns, so a failed load is retried on the next
      // request.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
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
 			(response).setContentType("text/html;charset=UTF-8");
 			
      out.write(_jspx_html_data[5]);
			// The three headers together stop caching, so each opening of the dialog reloads the
			// member data.
			response.setHeader("Pragma", "No-cache");
				
      out.write(_jspx_html_data[6]);
      response.setDateHeader("Expires", 0);
				
      out.write(_jspx_html_data[7]);
      response.setHeader("Cache-Control", "no-cache");
				
      out.write(_jspx_html_data[8]);
      out.write(_jspx_html_data[9]);
      out.write(_jspx_html_data[10]);
      out.write(_jspx_html_data[11]);
      out.write(_jspx_html_data[12]);

		CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	
		// The early return still runs the finally block, which flushes and releases the page
		// context.
		if (commandContext == null) {
			out.println("CommandContext is null");
			return;
		}
		Locale jLocale = null;
		Integer langId = commandContext.getLanguageId();
		String sLangId = langId.toString();
		
		Integer storeId = commandContext.getStoreId();
		jLocale = commandContext.getLocale();
		
		commandContext.getUserId();
	
		StoreEntityDataBean store = new StoreEntityDataBean();
		store.setDataBeanKeyStoreEntityId(storeId.toString());
		DataBeanManager.activate(store, request);
		String sMemberId = store.getMemberId().toString();
			String sStoreId = store.getIdentifier().toString();		
		// A null bundle only prints a message; processing continues.
		Hashtable contractsNLS = (Hashtable)ResourceDirectory.lookup("contract.contractRB", jLocale);
		if(contractsNLS == null){
			out.println("Contracts resources bundle is null");
	
		}
	
 
	boolean isContractId = false;
	boolean isAccountId = false;
	String paymentPolicyId = null;
	String accountId = null;
	
	try {
	
		String temp = commandContext.getRequestProperties().getString("contractId");
		if ((temp != null) && (temp.length() > 0)) {
			isContractId = true;
		}
	}
	catch (java.lang.Exception ex) {
	// a missing parameter leaves the flag unset
	}
	
	try {
	
		accountId = commandContext.getRequestProperties().getString("accountId");
		if ((accountId != null) && (accountId.length() > 0)) {
			isAccountId = true;
		}
	}
	catch (java.lang.Exception ex) {
	// a missing parameter leaves the flag unset
	}
	
      out.write(_jspx_html_data[13]);
      out.write(_jspx_html_data[14]);
	
	// Built before the inner try, so a null or non-numeric accountId throws in the Long
	// constructor and goes straight to the outer catch.
	AccountDataBean accountDataBean = new AccountDataBean(new Long(accountId), new Integer(sLangId));
	MemberDataBean memberDataBean = new MemberDataBean();
	
	String AccountInvalidOperationMessage = "";
	String AccountRemoveErrorTitle = "";
	
	// The account must be activated first, because its customer ID is the key for the member
	// lookup.
	try {
		DataBeanManager.activate(accountDataBean, request);	
		
		memberDataBean.setId(accountDataBean.getCustomerId());
		DataBeanManager.activate(memberDataBean,request);
	}
	catch (Exception ex) {
		// Rethrown unchanged, so the outer catch clears the buffer and hands it to the error page.
		throw ex;
	
	}
      out.write(_jspx_html_data[15]);
      out.print(fHeader);
      out.write(_jspx_html_data[16]);
      out.print( contractsNLS.get("contractPaymentFormTitle"));
      out.write(_jspx_html_data[17]);
      // Messages placed into script pass through UIUtil.toJavaScript; the panel titles further
      // down are printed without it.
      out.print( UIUtil.toJavaScript((String)contractsNLS.get("contractPaymentFormInvalidPaymentPolicy")));
      out.write(_jspx_html_data[18]);
      out.print( UIUtil.toJavaScript((String)contractsNLS.get("contractPaymentFormInvalidDisplayName")));
      out.write(_jspx_html_data[19]);
      out.print( UIUtil.toJavaScript((String)contractsNLS.get("contractPaymentFormDisplayNameTooLong")));
      out.write(_jspx_html_data[20]);
      out.print( UIUtil.toJavaScript((String)contractsNLS.get("contractPaymentFormDuplicateplayName")));
      out.write(_jspx_html_data[21]);
      out.print( UIUtil.toJavaScript((String)contractsNLS.get("contractPaymentFormMissValue")));
      out.write(_jspx_html_data[22]);
      // The same language ID fills two successive slots in the page text.
      out.print(langId);
      out.write(_jspx_html_data[23]);
      out.print(langId);
      out.write(_jspx_html_data[24]);
      out.print( UIUtil.toJavaScript((String)contractsNLS.get("contractPaymentFormInvalidCardNumber")));
      out.write(_jspx_html_data[25]);
      out.print( UIUtil.toJavaScript((String)contractsNLS.get("contractPaymentFormMissAllValues")));
      out.write(_jspx_html_data[26]);
      // Member type, DN, group name and the group owner's type and DN come from the activated
      // member bean, printed without escaping.
      out.print( memberDataBean.getMemberType());
      out.write(_jspx_html_data[27]);
      out.print( memberDataBean.getMemberDN());
      out.write(_jspx_html_data[28]);
      out.print( memberDataBean.getMemberGroupName());
      out.write(_jspx_html_data[29]);
      out.print( memberDataBean.getMemberGroupOwnerMemberType());
      out.write(_jspx_html_data[30]);
      out.print( memberDataBean.getMemberGroupOwnerMemberDN());
      out.write(_jspx_html_data[31]);
      // The account ID is written twice, once before the selection and detail panel titles and
      // once after them.
      out.print(accountId);
      out.write(_jspx_html_data[32]);
      out.print( contractsNLS.get("contractPaymentFormSelectionPanelTitle"));
      out.write(_jspx_html_data[33]);
      out.print( contractsNLS.get("contractPaymentFormDetailPanelTitle"));
      out.write(_jspx_html_data[34]);
      out.print(accountId);
      out.write(_jspx_html_data[35]);
      out.print( contractsNLS.get("contractPaymentFormAddressSelectionPanelTitle"));
      out.write(_jspx_html_data[36]);
      // The address-selection title is written into two successive slots.
      out.print( contractsNLS.get("contractPaymentFormAddressSelectionPanelTitle"));
      out.write(_jspx_html_data[37]);
      out.print( contractsNLS.get("contractPaymentFormAddressDetailPanelTitle"));
      out.write(_jspx_html_data[38]);
  
    } catch( Exception ex ) {
      // Unflushed output is dropped so the error page replaces the partial dialog; anything
      // already flushed cannot be withdrawn.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch( Throwable t ) {
      // errors reach the error page as plain exceptions carrying their message
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(t);
      // Without a page context the error goes to the container wrapped in a ServletException.
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Runs on every path, including the early return for a missing command context.
      if( out != null ) out.flush();
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Only the first call reads the init parameter; afterwards the static flag makes this a no-op.
   */
  private void setBooleanIgnoreException() {
    if( checkedAttributeIgnoreException ) return;
    checkedAttributeIgnoreException = true;
    String ignoreExceptionStr = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");    
    if( ignoreExceptionStr != null && ignoreExceptionStr.toLowerCase().equals("true") ) {
      throwException = false;
    }
  }
}
