/*
 * Renders the contact selection panel as HTML. It writes fixed text segments, loaded once per
 * class from a serialized class-path resource, in index order, with values computed for each
 * request placed between them. The request's CommandContext supplies the store and locale, and the
 * contract resource bundle supplies the labels. When the RequestProperties attribute names an
 * organization, each user below it is written with a 1-based position, a JavaScript-escaped
 * display name and its member id, followed by the organization id and distinguished name. Failures
 * clear buffered output and go to the page's error handling, and a finally block releases the page
 * context once one exists.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.UserDataBean;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _AccountCustomerContactSelectionPanel_jsp_0 extends HttpJspBase {

    public _AccountCustomerContactSelectionPanel_jsp_0( ) {
    }

    /**
     * The flag is static, so all instances share it. It becomes true only after _jspx_init
     * returns, so a failed load is tried again on the next request.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Reads the serialized char[][] of page text from the class path. Any failure is reported as a
     * JasperException with a fixed message, including a missing resource, where the null stream
     * makes the ObjectInputStream constructor throw. Closing the ObjectInputStream also closes the
     * stream under it, so the raw stream is closed only when the wrapper was never built.
     */
    public final void _jspx_init() throws JasperException {
    	java.io.ObjectInputStream oin = null;
    	java.io.InputStream in = null;
    	int index = 0;

        try {
            in = getClass().getClassLoader().getResourceAsStream( "tools/contract/_AccountCustomerContactSelectionPanel_jsp_0.dat" );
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
     * _jspService indexes this array in output order; it stays null until _jspx_init has run.
     */
    static char[][]  _jspx_html_data = null;

    static final String fHeader = "";

    /**
     * The order of the print calls is the page layout, so moving a call moves its output.
     */
    public void _jspService( HttpServletRequest request, HttpServletResponse response )
        throws java.io.IOException, ServletException {

        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        _AccountCustomerContactSelectionPanel_jsp_0 page = this;
        Object detailUser = null;
        setBooleanIgnoreException(); 

        try {
            if ( !_jspx_inited ) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // No session is joined, the buffer holds 8192 characters, and it flushes automatically
            // when full.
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
              // This replaces the Cp1252 content type set above, which works only while the
              // response is not yet committed.
              response.setContentType("text/html;charset=UTF-8");
			   
out.print( _jspx_html_data[5] );
              response.setHeader("Pragma", "No-cache");
out.print( _jspx_html_data[6] );
              // An Expires date of 0 is the epoch, a date in the past, so caches treat the page as
              // already expired.
              response.setDateHeader("Expires", 0);
out.print( _jspx_html_data[7] );
              response.setHeader("Cache-Control", "no-cache");
out.print( _jspx_html_data[8] );

out.print( _jspx_html_data[9] );
out.print( _jspx_html_data[10] );
out.print( _jspx_html_data[11] );
out.print( _jspx_html_data[12] );
 
    String storeId, memberId, identifier;
    Hashtable resources ;
    Locale jLocale;

    CommandContext cmdContext =
    	(CommandContext) request.getAttribute("CommandContext");
    // Without a CommandContext the page writes a plain message and stops. The finally block below
    // still flushes that message and releases the page context.
    if ( cmdContext == null ) {
    
out.println("CommandContext is null");
      return;
    }
    Object langId = cmdContext.getLanguageId().toString();

    storeId = cmdContext.getStoreId().toString();
    jLocale = cmdContext.getLocale();
    Long user = cmdContext.getUserId();

    StoreEntityDataBean  storeBean = new StoreEntityDataBean();
    storeBean.setDataBeanKeyStoreEntityId(storeId);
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

        // Errors while reading contractId or accountId are discarded, so neither property can fail
        // the page.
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

	  String orgId = "";
	  String contactId = "";
	  TypedProperty contactInfo ;
	  // OrgId and ContactId stay empty strings when the RequestProperties attribute is absent, and
	  // an empty OrgId skips the user list below.
	  contactInfo = (TypedProperty) request.getAttribute("RequestProperties");
      if(contactInfo != null) {
		orgId = contactInfo.getString("OrgId") ;
		contactId = contactInfo.getString("ContactId") ;
      }

    
out.print( _jspx_html_data[15] );
out.print( "" );
out.print( _jspx_html_data[16] );
out.print( UIUtil.getCSSFile(jLocale));
out.print( _jspx_html_data[17] );
out.print( resources.get("accountCustomerContactSelectionPrompt") );
out.print( _jspx_html_data[18] );
// The contact id is escaped so it can sit inside a JavaScript string in the surrounding text.
out.print( UIUtil.toJavaScript(contactId) );
out.print( _jspx_html_data[19] );
out.print(UIUtil.toJavaScript( (String) resources.get("accountCustomerContactSpecifyPrompt")));
out.print( _jspx_html_data[20] );

	// if an organization is selected, list the users below it
	if ( !orgId.equals("")){
		String orgDN = "";
		try {
			OrgEntityDataBean orgbean = new OrgEntityDataBean();
			orgbean.setDataBeanKeyMemberId(orgId.toString());
			orgbean.setCommandContext(cmdContext);
			orgbean.populate();
			// These are member ids; each one is populated below as a UserDataBean with the same
			// command context to read its display name.
			Long[]	orgUserList = orgbean.getDescendantUsers();
			orgDN = (orgbean.getDistinguishedName()).toString().trim();
			for (int k=0; k<orgUserList.length;k++){
        UserDataBean udb = new UserDataBean();
        udb.setDataBeanKeyMemberId(orgUserList[k].toString());
        udb.setCommandContext(cmdContext);
        udb.populate();
				String userName  = udb.getDisplayName();
out.print( _jspx_html_data[21] );
// Positions are 1-based: with three descendant users the entries are numbered 1, 2 and 3.
out.print( k+1 );
out.print( _jspx_html_data[22] );
out.print(UIUtil.toJavaScript(userName));
out.print( _jspx_html_data[23] );
out.print( orgUserList[k]);
out.print( _jspx_html_data[24] );
			}
		} catch (Exception e){
			// The exception is rethrown unchanged to the outer handler, which clears
			// still-buffered output, so a failing user lookup drops the unflushed part of the
			// list.
			throw e;
		}
out.print( _jspx_html_data[25] );
// The organization id and its trimmed distinguished name are written after all user entries.
out.print( UIUtil.toJavaScript(orgId) );
out.print( _jspx_html_data[26] );
out.print( UIUtil.toJavaScript(orgDN) );
out.print( _jspx_html_data[27] );
	}

// LOADING MESSAGE
out.print( _jspx_html_data[28] );
out.print(resources.get("generalLoadingMessage"));
out.print( _jspx_html_data[29] );

out.print(resources.get("accountCustomerContactSelectionPrompt"));
out.print( _jspx_html_data[30] );

		} catch( Exception ex ) {
			// Only unflushed output is discarded. Text already flushed when the 8192-character
			// buffer filled has been sent and stays sent.
			if (out != null && out.getBufferSize() != 0 )
			out.clearBuffer();
			// Before a page context exists, the error cannot be routed to an error page, so it is
			// wrapped in a ServletException instead.
			if (pageContext == null) throw new ServletException(ex);
			pageContext.handlePageException( ex ); 
		} catch( Throwable t ) {
			if (out != null && out.getBufferSize() != 0 )
			out.clearBuffer();
			// The message and cause of a non-Exception Throwable survive this wrapping.
			if (pageContext == null) throw new ServletException(t);
			pageContext.handlePageException( new Exception( t.getMessage(), t ) );
		}
		finally {
            // This also runs on the early return, which is how the CommandContext message reaches
            // the client.
            if (out != null)
                out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
   /**
    * Both flags are static, so the init parameter is read once for the class, by the first
    * request, and the result is shared by every instance.
    */
   static private boolean checkedAttributeIgnoreException=false;
   static private boolean throwException=true;;
   /**
    * Sets throwException to false only when the jsp.repeatTag.ignoreException init parameter
    * equals true in any letter case; an absent or different value keeps it true.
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
