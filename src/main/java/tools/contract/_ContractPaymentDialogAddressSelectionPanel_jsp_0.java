/*
 * Renders an HTML panel that lists the addresses of an account's customer for selection. Each
 * request takes the command context from the request, loads the store entity and the contract
 * resource bundle for its locale, and reads the contractId and accountId request properties. It
 * then resolves the account to its customer's member ID and loads that member's address list.
 * Static page text comes from a char-array table loaded once from a class-path .dat resource, and
 * dynamic values are written between its chunks in a fixed order, leaving out addresses with a
 * negative ID.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.contract.beans.AddressListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.AddressDataBean;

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
 * This page gets a list of addresses of the specified account and 
 * displays them for selection. 
 */

/**
 * We only display addresses stored for the contract account holder. 
 */                 

public class _ContractPaymentDialogAddressSelectionPanel_jsp_0 extends HttpJspBase {


  /**
   * Chunks of static page text, filled by _jspx_init and written by index, so the order of writes
   * in _jspService must follow the chunk order in the resource.
   */
  static char _jspx_html_data [][] = null;

  static final String fHeader =	"";

  /**
   * Volatile, so a thread that reads true also sees the table assigned before it; two first
   * requests may each run _jspx_init.
   */
  static private volatile boolean _jspx_inited = false;

  /**
   * Makes setBooleanIgnoreException read the init parameter only on its first call.
   */
  static private boolean checkedAttributeIgnoreException = false;

  static private boolean throwException = true;
  /**
   * A missing resource gives a null stream, which makes the ObjectInputStream constructor throw;
   * every failure becomes a JasperException with a fixed message.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream _jspx_in=null;
    InputStream in = null;
      try {
        in = this.getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractPaymentDialogAddressSelectionPanel_jsp_0.dat");
        _jspx_in = new ObjectInputStream(in);
        _jspx_html_data = (char[][])_jspx_in.readObject();
      } catch (Exception e) {
        throw new JasperException("Unable to open data file");
      } finally {
          // Closing the object stream closes the resource stream too; the raw stream is closed
          // directly only when wrapping it failed.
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
    // Called before the try, so an exception here goes to the container rather than through
    // handlePageException.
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
      // No error page, no session, an 8192-character buffer and auto-flush.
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
	
		// The early return still passes through the finally block, which flushes and releases the
		// page context.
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
	
		// accountId keeps what the property returned, even null, when the flag stays false.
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
	
	   	AddressListDataBean aDataBean = new AddressListDataBean();
		AddressDataBean[] aDataBeans = null;
		int nAddresses = 0;
		Long nMemberId = null;
		
		try{
			// Account ID leads to customer ID, which leads to that member's addresses. Any failure
			// in this chain is swallowed, leaving nMemberId null and nAddresses 0, so the page
			// shows an empty list; for example, accountId "abc" fails in the Long constructor.
			AccountDataBean ad = new AccountDataBean(new Long(accountId), new Integer(sLangId));
			DataBeanManager.activate(ad, request);
			nMemberId = new Long(ad.getCustomerId());
				
			aDataBean.setMemberId(nMemberId);			
			DataBeanManager.activate(aDataBean, request);		
			aDataBeans = aDataBean.getAddressList();
			if (aDataBeans != null){
				nAddresses = aDataBeans.length;
			}	
		}
		catch(Exception ex) {
		}
	
      out.write(_jspx_html_data[15]);
      out.print(fHeader);
      out.write(_jspx_html_data[16]);
      out.print( UIUtil.getCSSFile(jLocale) );
      out.write(_jspx_html_data[17]);
      out.print( contractsNLS.get("contractPaymentFormAddressSelectionPanelTitle"));
      out.write(_jspx_html_data[18]);
      out.print( nMemberId);
      out.write(_jspx_html_data[19]);
      out.print( nAddresses);
      out.write(_jspx_html_data[20]);
      out.print( contractsNLS.get("contractPaymentAddressPrompt"));
      out.write(_jspx_html_data[21]);
      out.print( contractsNLS.get("contractPaymentFormAddressSelectionPanelNoAddress"));
      out.write(_jspx_html_data[22]);

				int i=0;
				int nSkipped = 0;
				// Negative IDs are counted, not written: IDs 5, -1, 7 give two rows, nSkipped 1
				// and nAddressesToDisplay 2. A non-numeric ID throws NumberFormatException, which
				// the outer catch handles.
				while (i < nAddresses){
					
					Long addrIdLong = new Long(aDataBeans[i].getAddressId());
				    if (addrIdLong < 0) { 
					    ++nSkipped;
					} else {
					    AddressDataBean aDataBeanToDisplay = aDataBeans[i];

                                         
      out.write(_jspx_html_data[23]);
      out.print( aDataBeanToDisplay.getAddressId());
      out.write(_jspx_html_data[24]);
      // The nickname goes through UIUtil.toHTML; the address ID is printed as is.
      out.print( UIUtil.toHTML(aDataBeanToDisplay.getNickName()));
      out.write(_jspx_html_data[25]);

					} // end of not skipped test
					++i;
				}

					
			int nAddressesToDisplay = nAddresses - nSkipped;
				      
      out.write(_jspx_html_data[26]);
  
    } catch( Exception ex ) {
      // Discards unflushed output so the error page does not follow a partial panel; output
      // already flushed stays sent.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch( Throwable t ) {
      // errors reach the error page as plain exceptions carrying their message
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      if( out != null ) out.flush();
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
  }

  private void setBooleanIgnoreException() {
    if( checkedAttributeIgnoreException ) return;
    checkedAttributeIgnoreException = true;
    String ignoreExceptionStr = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");    
    if( ignoreExceptionStr != null && ignoreExceptionStr.toLowerCase().equals("true") ) {
      throwException = false;
    }
  }
}
