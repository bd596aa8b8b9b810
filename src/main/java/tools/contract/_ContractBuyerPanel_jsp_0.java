/*
 * Renders the buyer-selection panel of a contract page by interleaving static page text with
 * values taken from the request's command context. The static text is loaded once from a
 * serialized resource. When a contractId parameter is present, the contract's current buyers are
 * written as JavaScript that fills a SelectedBuyers list. The accountId parameter leads to the
 * account's customer organization and its descendants, which are written as AvailableBuyers
 * options; the store owner is skipped, and the browser skips anything already selected.
 * _jspService must load the text through _jspx_init before printing any chunk, and every failure
 * ends in the page context's error handling.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ContractBuyerPanel_jsp_0 extends HttpJspBase {

    /**
     * Static page text, one char array per chunk, printed by index in a fixed order; it stays null
     * until _jspx_init runs.
     */
    static char[][] _jspx_html_data = null;
    final static String fHeader = "";
    /**
     * Volatile so that a thread which sees true also sees the loaded text; two first requests may
     * both run _jspx_init, which only reads the same resource again.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Reads the whole text table from a class-path resource stored next to this class; a missing
     * resource or content that is not a char[][] becomes a JasperException, which reaches the
     * generic catch in _jspService.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream ois = null;
        java.io.InputStream in = null;
        int bufNum = 0;
        try {
            in = (this.getClass().getClassLoader()
                    .getResourceAsStream("tools/contract/_ContractBuyerPanel_jsp_0.dat"));
            ois = new ObjectInputStream(in);
            _jspx_html_data = (char[][]) ois.readObject();
        } catch (Exception ex) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the object stream also closes the resource stream under it; the raw stream
            // is closed on its own only when the object stream was never built, and close failures
            // are ignored.
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException ioe) {
                }
            } else if (in != null) {
                try {
                    in.close();
                } catch (IOException ioe) {
                }
            }
        }
    }

    /**
     * Serves one request: it sets up the page context, writes the chunks and dynamic values in
     * order, and on failure clears buffered output before handing the error on.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;

        setBooleanIgnoreException();

        try {
            // The flag is set only after a successful load, so a failed load is tried again on the
            // next request.
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // No session is requested, and output is buffered in 8192 characters with auto-flush.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false,
                    8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();

            out = pageContext.getOut();
            _jspx_out = out;
            out.print(_jspx_html_data[0]);
            out.print(_jspx_html_data[1]);
            out.print(_jspx_html_data[2]);
            out.print(_jspx_html_data[3]);
            out.print(_jspx_html_data[4]);

// Replaces the content type set above; output is still buffered and nothing has been committed, so
// the header can still change.
response.setContentType("text/html;charset=UTF-8");
out.print(_jspx_html_data[5]);
response.setHeader("Pragma", "No-cache");
out.print(_jspx_html_data[6]);
// A date of 0 is the start of the epoch, so the page counts as already expired.
response.setDateHeader("Expires", 0);
out.print(_jspx_html_data[7]);
response.setHeader("Cache-Control", "no-cache");
out.print(_jspx_html_data[8]);

//
//get CommandContext of this command
//
out.print(_jspx_html_data[9]);
out.print(_jspx_html_data[10]);
out.print(_jspx_html_data[11]);
out.print(_jspx_html_data[12]);
CommandContext cmdContext =
	(CommandContext)request.getAttribute("CommandContext");

// Without a command context nothing can be looked up; the return still passes through finally,
// which flushes and releases the page context.
if (cmdContext == null)
{
	out.println("CommandContext is null");
	return;
}

// langId is the Integer argument passed to the contract and account beans below.
String langId = cmdContext.getLanguageId().toString();
Integer sId    = cmdContext.getStoreId();
Locale jLocale = cmdContext.getLocale();
Long   userId  =  cmdContext.getUserId();

//
//get member Id of the current store
//
String storeLongId;

// The store bean is keyed by the command context's store id; its member id becomes vendorId, which
// keeps the store owner out of the available buyers below.
StoreEntityDataBean store = new StoreEntityDataBean();

store.setDataBeanKeyStoreEntityId(sId.toString());
DataBeanManager.activate(store, request);

String vendorId = store.getMemberId().toString();
storeLongId     = store.getIdentifier().toString();

//
// get access to string resources
//
Hashtable contractRB = (Hashtable)ResourceDirectory.lookup("contract.contractRB", jLocale);
if (contractRB == null) {
	out.println("Contracts resources bundle is null");
}

// is contract Id parm present ?
boolean contractIdPresent = false;
int buyerCount = 0;
String contractId =null;
String accountId = null;

// A missing or unreadable contractId parameter is swallowed, leaving contractId null and
// contractIdPresent false, so the contract block below is skipped.
try {
	contractId = cmdContext.getRequestProperties().getString("contractId");
	if (contractId != null && contractId.length() > 0)
		contractIdPresent = true;
	
} catch (Exception e) { }

// is account Id parm present ?
try {
	accountId = cmdContext.getRequestProperties().getString("accountId");
	if (accountId != null && accountId.length() > 0) {
		boolean accountIdPresent = true;
	}
	
} catch (Exception e) { }

out.print(_jspx_html_data[13]);
out.print(_jspx_html_data[14]);
out.print( fHeader );
out.print(_jspx_html_data[15]);
out.print( UIUtil.getCSSFile(jLocale) );
out.print(_jspx_html_data[16]);
out.print( contractRB.get("contractBuyerPanelPrompt") );
out.print(_jspx_html_data[17]);
out.print( contractIdPresent );
out.print(_jspx_html_data[18]);
 if ( contractIdPresent ) {
// contractId must parse as a long here; a non-numeric value throws outside any inner catch and
// goes to the page error handling.
com.ibm.commerce.tools.contract.beans.ContractDataBean contract = new com.ibm.commerce.tools.contract.beans.ContractDataBean(new Long(contractId),new Integer(langId));
DataBeanManager.activate(contract, request);

	// Emits two JavaScript statements per buyer with the same index i, so
	// SelectedBuyers.options[i] and cbm.contractBuyers[i] name the same buyer; two buyers, for
	// example, give indexes 0 and 1. Names pass through UIUtil.toJavaScript before going inside
	// double quotes, while buyer numbers are written as they are.
	for ( int i=0; i<contract.getBuyerName().size(); i++ ) {
		// build selected buyer list
		out.println("SelectedBuyers.options["+i+"] = new Option(\""+UIUtil.toJavaScript(contract.getBuyerName(i))+"\",\""+contract.getBuyerNumber(i)+"\", false, false);");		
		// build buyerIDs Map
		out.println("cbm.contractBuyers["+i+"] = '"+contract.getBuyerNumber(i)+"';");		
	}
}
 // end of if contractIdPresent  
out.print(_jspx_html_data[19]); 

// build the available buyer list from the account's customer organization
// and its descendant organizations
try {
	// A null or non-numeric accountId makes new Long throw at once, and the catch below drops it,
	// so neither chunks 20 to 23 nor any available buyer is written; a failure later in the block
	// keeps whatever was already printed.
	com.ibm.commerce.tools.contract.beans.AccountDataBean account = new com.ibm.commerce.tools.contract.beans.AccountDataBean(new Long(accountId),new Integer(langId));
	DataBeanManager.activate(account, request);
	String customerId = account.getCustomerId();
	com.ibm.commerce.user.beans.OrgEntityDataBean orgDataBean = new com.ibm.commerce.user.beans.OrgEntityDataBean();
	orgDataBean.setDataBeanKeyMemberId(customerId);
	orgDataBean.setCommandContext(cmdContext);
	orgDataBean.populate();
	// The organization bean must have its member id and command context set and be populated
	// before its descendant ids are read.
	Long [] childOrgIdList = orgDataBean.getDescendantOrgEntities();	
out.print(_jspx_html_data[20]);
out.print( UIUtil.toJavaScript(orgDataBean.getDistinguishedName()) );
out.print(_jspx_html_data[21]);
out.print( UIUtil.toJavaScript(orgDataBean.getOrgEntityName()) );
out.print(_jspx_html_data[22]);
out.print( UIUtil.toJavaScript(orgDataBean.getDistinguishedName()) );
out.print(_jspx_html_data[23]);

		// build available buyer list
	for (int i =0; i<childOrgIdList.length; i++) {
		// Each descendant is populated on its own to get its name and distinguished name; ids are
		// compared to vendorId as strings, so a descendant 7000 is skipped when vendorId is
		// "7000".
		Long childId=childOrgIdList[i];
		com.ibm.commerce.user.beans.OrgEntityDataBean childOrg = new com.ibm.commerce.user.beans.OrgEntityDataBean();
		childOrg.setDataBeanKeyMemberId(childId.toString());
		childOrg.setCommandContext(cmdContext);
		childOrg.populate();
		if ( ! vendorId.equals(childId.toString()) ) {
			// only add buyer to buyerList if not vendor owner of store
			out.println("if (!isInTextValueList(SelectedBuyers, \""+UIUtil.toJavaScript(childOrg.getDistinguishedName())+"\")) {");
			// The emitted JavaScript adds the option only when the page-side isInTextValueList
			// does not find the distinguished name in SelectedBuyers; count is a browser-side
			// variable that grows only on an add, so the options stay contiguous.
			out.println("AvailableBuyers.options[count++] = new Option(\""+UIUtil.toJavaScript(childOrg.getOrgEntityName())+"\",\""+UIUtil.toJavaScript(childOrg.getDistinguishedName())+"\", false, false);");
			out.println("}");
		}
	}	
} catch (Exception e) {
	// do nothing
}
out.print(_jspx_html_data[24]);
out.print( contractRB.get("contractBuyerPanelPrompt") );
out.print(_jspx_html_data[25]);
out.print( contractRB.get("contractBuyerSelected") );
out.print(_jspx_html_data[26]);
out.print( contractRB.get("GeneralSloshBucketAdd") );
out.print(_jspx_html_data[27]);
out.print( contractRB.get("GeneralSloshBucketRemove") );
out.print(_jspx_html_data[28]);
out.print( contractRB.get("contractBuyerAvailable") );
out.print(_jspx_html_data[29]);
        } catch (Exception e) {
            // Clears buffered output so that a half-built page is not sent ahead of the error
            // handling; a buffer size of zero means nothing is held to clear.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // pageContext is still null when the failure came before it was created, such as a
            // failed text load, so the error is wrapped and rethrown to the container.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // The message and cause of a throwable that is not an Exception are kept.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        } finally {
            // Runs on every exit, including the early return above: written output is flushed and
            // the page context goes back to the factory.
            if (out != null)
                out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Static flags shared by all instances: the first records that the init parameter has been
     * read, and the second starts true.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    /**
     * After the first completed call, later calls return at once; an init parameter value of
     * "true" in any letter case sets throwException to false, and any other value or none leaves
     * it true.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) {
            return;
        }
        checkedAttributeIgnoreException = true;

        String ignoreExc = getServletConfig().getInitParameter(
                "jsp.repeatTag.ignoreException");
        if (ignoreExc != null) {
            if (ignoreExc.toLowerCase().equals("true")) {
                throwException = false;
            }
        }

    }
}
