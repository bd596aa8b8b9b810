/*
 * Renders the customer organization panel by writing fixed text segments, loaded once per class
 * from a serialized class-path resource, with values for each request placed between them. The
 * CommandContext supplies the store id and locale. The store bean supplies the store's member id,
 * which is printed and used to look up the store organization's distinguished name. The page then
 * lists the business organizations that ListBusinessOrgEntityCmd returns for the store, each with
 * its JavaScript-escaped name and id. It leaves out the store's own organization and any
 * organization that is the customer of an active or marked-for-delete account. Failures clear
 * buffered output and go to the page's error handling.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.CommandFactory;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.contract.beans.AccountListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.usermanagement.commands.ListBusinessOrgEntityCmd;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _AccountCustomerOrganizationPanel_jsp_0 extends HttpJspBase {

    public _AccountCustomerOrganizationPanel_jsp_0( ) {
    }

    /**
     * Shared by all instances and set only after a successful load, so a failed load is retried on
     * the next request.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Any failure, including a missing resource that leaves the stream null, becomes a
     * JasperException. The finally block closes the wrapper when it exists, which also closes the
     * raw stream, and otherwise closes the raw stream alone.
     */
    public final void _jspx_init() throws JasperException {
    	java.io.ObjectInputStream oin = null;
    	java.io.InputStream in = null;
    	int index = 0;

        try {
            in = getClass().getClassLoader().getResourceAsStream( "tools/contract/_AccountCustomerOrganizationPanel_jsp_0.dat" );
            oin = new java.io.ObjectInputStream( in );
            _jspx_html_data = (char[][]) oin.readObject();
        } catch ( Exception e ) {
            throw new JasperException( "Unable to open data file" );
        } finally {
            if ( oin != null ) {
                try {
                    oin.close();
                } catch ( java.io.IOException ioexc ) {
                }
            } else if ( in != null ) {
                try {
                    in.close();
                } catch ( java.io.IOException ioexc ) {
                }
            }
        }
    }

    /**
     * The page text segments, indexed in output order; null until _jspx_init has run.
     */
    static char[][]  _jspx_html_data = null;

    static final String fHeader = "";

    public void _jspService( HttpServletRequest request, HttpServletResponse response )
        throws java.io.IOException, ServletException {

        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        _AccountCustomerOrganizationPanel_jsp_0 page = this;
        Object detailUser = null;
        setBooleanIgnoreException(); 

        try {
            if ( !_jspx_inited ) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The page joins no session and uses an 8192-character buffer that flushes
            // automatically when full.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			"", false, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            out = pageContext.getOut();

out.print( _jspx_html_data[0] );
out.print( _jspx_html_data[1] );
out.print( _jspx_html_data[2] );
out.print( _jspx_html_data[3] );
out.print( _jspx_html_data[4] );
              // This overrides the Cp1252 content type set earlier, which is possible only before
              // the response is committed.
              response.setContentType("text/html;charset=UTF-8");
			   
out.print( _jspx_html_data[5] );
              response.setHeader("Pragma", "No-cache");
out.print( _jspx_html_data[6] );
              // A date header of 0 is the epoch, so caches see the page as already expired.
              response.setDateHeader("Expires", 0);
out.print( _jspx_html_data[7] );
              response.setHeader("Cache-Control", "no-cache");
out.print( _jspx_html_data[8] );

out.print( _jspx_html_data[9] );
out.print( _jspx_html_data[10] );
out.print( _jspx_html_data[11] );
out.print( _jspx_html_data[12] );
 
    Integer storeId;
    String memberId, identifier;
    Hashtable resources ;
    Locale jLocale;

    CommandContext cmdContext =
    	(CommandContext) request.getAttribute("CommandContext");
    // A missing CommandContext produces a plain message and an early return; the finally block
    // still flushes that message and releases the page context.
    if ( cmdContext == null ) {
    
out.println("CommandContext is null");
      return;
    }
    Object langId = cmdContext.getLanguageId().toString();

    // The store id is kept as an Integer because ListBusinessOrgEntityCmd is later created with
    // the id itself, while the store bean takes its string form.
    storeId = cmdContext.getStoreId();
    jLocale = cmdContext.getLocale();
    Long user = cmdContext.getUserId();

    // The store's member id identifies the store's own organization. It is printed into the page,
    // used for the distinguished name lookup, and excluded from the organization list.
    StoreEntityDataBean  storeBean = new StoreEntityDataBean();
    storeBean.setDataBeanKeyStoreEntityId(storeId.toString());
    DataBeanManager.activate(storeBean,request);
	memberId = storeBean.getMemberId().toString();
	identifier = storeBean.getIdentifier().toString();

    resources = (Hashtable) ResourceDirectory.lookup("contract.contractRB", jLocale);

      if(resources == null) {
        
out.println("Contracts resources bundle is null");

      }

    int nContractSize = 0;
    int nAccountSize = 0;
    Object accountList = null ;
    Object attList = null;
    boolean acctListSpecified ;

        // Errors while reading contractId or accountId are swallowed, so neither request property
        // can fail the page.
        try {
      		Object contractId = cmdContext.getRequestProperties().getString("contractId");
      		if ( contractId!= null && ((String) contractId).length() > 0 ){
      			acctListSpecified = true;
      		}
      	}
    	catch	( Exception	Exc ) {
    	}

       try {
      		Object accountId = cmdContext.getRequestProperties().getString("accountId");
      		if ( accountId!= null && ((String) accountId).length() > 0 ){
         		acctListSpecified = true;
      		}
      	}
    	catch	( Exception	Exc ) {
    	}

out.print( _jspx_html_data[13] );
out.print( _jspx_html_data[14] );
out.print( "" );
out.print( _jspx_html_data[15] );
out.print( UIUtil.getCSSFile(jLocale));
out.print( _jspx_html_data[16] );
out.print( resources.get("accountCustomerOrganizationDisplay") );
out.print( _jspx_html_data[17] );
out.print(UIUtil.toJavaScript( (String) resources.get("accountCustomerOrgRequired")));
out.print( _jspx_html_data[18] );
out.print(UIUtil.toJavaScript( (String) resources.get("accountCustomerContactRequired")));
out.print( _jspx_html_data[19] );
out.print( memberId);
out.print( _jspx_html_data[20] );

        // A failure while loading the store organization is swallowed. Segments 21 and 22 and the
        // distinguished name are then left out, while segment 23 and the rest of the page still
        // render.
        try {
			OrgEntityDataBean orgbean = new OrgEntityDataBean();
			orgbean.setDataBeanKeyMemberId(memberId.toString());
			DataBeanManager.activate(orgbean, request);
			String orgDN = (orgbean.getDistinguishedName()).toString().trim();

out.print( _jspx_html_data[21] );
out.print( UIUtil.toJavaScript(orgDN));
out.print( _jspx_html_data[22] );

        } catch (Exception e){
        }

out.print( _jspx_html_data[23] );
out.print(UIUtil.toJavaScript( (String) resources.get("accountExists")));
out.print( _jspx_html_data[24] );
out.print(UIUtil.toJavaScript( (String) resources.get("accountNotSaved")));
out.print( _jspx_html_data[25] );
out.print(UIUtil.toJavaScript( (String) resources.get("GeneralPleaseSpecify")));
out.print( _jspx_html_data[26] );

	// Organizations that already have an account are not listed.
	int cnt = 0;
	AccountListDataBean acctListBean = new AccountListDataBean();
	AccountDataBean[] accountList2 = null ;
	AccountDataBean[] toBeDeleteAccountList = null ;

	// Activating the list bean fills both the active and the marked-for-delete account arrays. A
	// null array leaves its count at 0, so its scan below does nothing.
	DataBeanManager.activate( acctListBean, request );
	accountList2 = acctListBean.getAccountList();
	toBeDeleteAccountList = acctListBean.getMarkForDeleteAccountList();
	int cnt2 = 0;
	if ( accountList2 != null )
	    cnt = accountList2.length;
	if ( toBeDeleteAccountList != null )
	    cnt2 = toBeDeleteAccountList.length;

   // The command is created for this store and executed before its list of organization member ids
   // is read.
   ListBusinessOrgEntityCmd olistCmd = (ListBusinessOrgEntityCmd)
	CommandFactory.createCommand("com.ibm.commerce.usermanagement.commands.ListBusinessOrgEntityCmd", storeId);
    olistCmd.execute();
    Long[] list =  olistCmd.getBusinessOrgEntityList();
    boolean found;
    OrgEntityDataBean odb;
	for(int k=0; k < list.length; k++ ) {
		Long temp = list[k];

// This segment is written for every organization, including the ones skipped below.
out.print( _jspx_html_data[27] );
			// Ids are compared as text. For example, organization 1005 is skipped when any
			// account's getCustomerId returns "1005", and it is also skipped when 1005 is the
			// store's own member id.
			if ( !memberId.equals(temp.toString())){
			    found = false;
				// Each candidate scans both account arrays in full unless a match breaks out
				// early, so the work grows with the number of organizations times the number of
				// accounts.
				for(int j=0; j< cnt; j++ ) {
					if (temp.toString().equals( accountList2[j].getCustomerId() )) {
						found = true;
						break;
					}
				}
			    // Also check accounts marked for delete
				for(int j=0; j< cnt2; j++ ) {
					if (temp.toString().equals( toBeDeleteAccountList[j].getCustomerId() )) {
						found = true;
						break;
					}
				}
				// Only unmatched organizations are activated as beans, so names are loaded just
				// for the rows that are shown.
				if ( found == false ) {
					odb = new OrgEntityDataBean();
					odb.setDataBeanKeyMemberId(temp.toString());
					DataBeanManager.activate(odb, request);
					
out.print( _jspx_html_data[28] );
// The name is escaped for a JavaScript string, and the raw numeric id follows it.
out.print(UIUtil.toJavaScript(odb.getOrgEntityName()));
out.print( _jspx_html_data[29] );
out.print( temp );
out.print( _jspx_html_data[30] );
				}
			}
	}

out.print( _jspx_html_data[31] );
out.print( resources.get("accountCustomerPanelTitle") );
out.print( _jspx_html_data[32] );
out.print( resources.get("accountCustomerOrganizationPrompt") );
out.print( _jspx_html_data[33] );

		} catch( Exception ex ) {
			// Clears only output still in the buffer; anything flushed when the 8192-character
			// buffer filled has already been sent.
			if (out != null && out.getBufferSize() != 0 )
			out.clearBuffer();
			if (pageContext == null) throw new ServletException(ex);
			pageContext.handlePageException( ex ); 
		} catch( Throwable t ) {
			if (out != null && out.getBufferSize() != 0 )
			out.clearBuffer();
			// With no page context there is no error page to route to, so the throwable is wrapped
			// in a ServletException.
			if (pageContext == null) throw new ServletException(t);
			pageContext.handlePageException( new Exception( t.getMessage(), t ) );
		}
		finally {
            // This runs after the early return too, so the CommandContext message is flushed and
            // the page context is released.
            if (out != null)
                out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
   /**
    * These flags are static, so the first request reads the init parameter once for the class and
    * every instance shares the result.
    */
   static private boolean checkedAttributeIgnoreException=false;
   static private boolean throwException=true;;
   /**
    * Only the value true, in any letter case, of jsp.repeatTag.ignoreException sets throwException
    * to false; later calls return at once.
    */
   private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
       return;
    }
    checkedAttributeIgnoreException=true;
    String sIgnoreException = getServletConfig().getInitParameter( "jsp.repeatTag.ignoreException");
    if (sIgnoreException != null) {
	 if (sIgnoreException.toLowerCase().equals("true")) {
             throwException = false;
        }
    }
  }

}
