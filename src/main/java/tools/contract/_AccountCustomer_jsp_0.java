/*
 * Serves an account customer panel as HTML by writing stored text fragments in a fixed order with
 * values for the current request. The page takes one of two shapes, chosen by the accountId
 * request property. _jspService loads the fragment table through _jspx_init on the first request,
 * guarded by the static _jspx_inited flag, because every later step indexes _jspx_html_data.
 * Store, language and locale come from the CommandContext request attribute, and the store entity
 * supplies the owner organization. With an accountId, the account bean drives extra sections for
 * the customer, its contact, the representative and the representative's contact. Each of these is
 * loaded in its own try block, so one failed lookup drops only its own fragments.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.UserDataBean;

import java.io.IOException;
import java.io.InputStream;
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
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _AccountCustomer_jsp_0 extends HttpJspBase {

    // Static HTML fragments of the page, loaded from the .dat resource
    static char[][] _jspx_html_data = null;

    static final String fHeader = "";

    /**
     * Set only after _jspx_init succeeds, so a failed load is tried again on the next request; it
     * is volatile so request threads see the change.
     */
    private static volatile boolean _jspx_inited = false;

    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    /**
     * Deserializes the whole fragment table as one char[][] object from a class-path resource
     * beside this class.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        InputStream is = null;
        int k = 0;
        try {
            is = this.getClass().getClassLoader().getResourceAsStream("tools/contract/_AccountCustomer_jsp_0.dat");
            in = new ObjectInputStream(is);
            _jspx_html_data = (char[][]) in.readObject();
        } catch (Exception ex) {
            // A missing resource also lands here, since a null stream makes the ObjectInputStream
            // constructor throw. _jspx_inited stays false, and with no page context yet
            // _jspService rethrows this as a ServletException.
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the wrapper also closes the underlying stream, so the raw stream is closed
            // directly only when the wrapper was never created.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            } else if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        _AccountCustomer_jsp_0 _jspx_page = this;
        PageContext _jspx_page_context = null;
        setBooleanIgnoreException();
        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // fHeader is passed as the error page URL. No session is requested, and output is
            // buffered in 8192 characters with autoflush, so headers set below still apply until
            // the buffer first flushes.
            pageContext = _jspxFactory.getPageContext(this, request, response, fHeader, false, 8192, true);
            ServletContext jspApplication = pageContext.getServletContext();
            ServletConfig config = pageContext.getServletConfig();
            out = pageContext.getOut();
            out.print(_jspx_html_data[0]);
            out.print(_jspx_html_data[1]);
            out.print(_jspx_html_data[2]);
            out.print(_jspx_html_data[3]);
            out.print(_jspx_html_data[4]);
            // Replaces the charset set above, which works only while the response is uncommitted.
            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[5]);
            response.setHeader("Pragma", "No-cache");
            out.print(_jspx_html_data[6]);
            response.setDateHeader("Expires", 0);
            out.print(_jspx_html_data[7]);
            response.setHeader("Cache-Control", "no-cache");
            out.print(_jspx_html_data[8]);
            out.print(_jspx_html_data[9]);
            out.print(_jspx_html_data[10]);
            out.print(_jspx_html_data[11]);
            out.print(_jspx_html_data[12]);
            CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
            // Nothing can be looked up without the CommandContext, so the page prints a message
            // and returns; the finally block still flushes output and releases the page context.
            if (commandContext == null) {
                out.println("CommandContext is null");
                return;
            }
            String langId = commandContext.getLanguageId().toString();
            Integer storeId = commandContext.getStoreId();
            Locale jLocale = commandContext.getLocale();
            Object userId = commandContext.getUserId();
            StoreEntityDataBean sdb = new StoreEntityDataBean();
            sdb.setDataBeanKeyStoreEntityId(storeId.toString());
            DataBeanManager.activate(sdb, request);
            // The store entity, keyed by the CommandContext store id, gives the store owner's
            // member id, which is reused below as the organization key; identifier is written into
            // the page later.
            String storeOwnerId = sdb.getMemberId().toString();
            String identifier = sdb.getIdentifier().toString();
            Hashtable contractsNLS = (Hashtable) ResourceDirectory.lookup("contract.contractRB", jLocale);
            if (null == contractsNLS) {
                out.println("Contracts resources bundle is null");
            }
            int accountIdPresent = 0;
            boolean contractIdPresent = false;
            String contractId = null;
            try {
                contractId = commandContext.getRequestProperties().getString("contractId");
                if ((contractId != null) && (contractId.length() > 0)) {
                    contractIdPresent = true;
                }
            } catch (Exception ex) {
            }
            String accountId = null;
            try {
                accountId = commandContext.getRequestProperties().getString("accountId");
                // accountIdPresent is 1 for any non-empty accountId and 0 otherwise; it selects
                // the edit sections and the closing fragments below.
                if ((accountId != null) && (accountId.length() > 0)) {
                    accountIdPresent = 1;
                }
            } catch (Exception ex) {
            }
            out.print(_jspx_html_data[13]);
            out.print(_jspx_html_data[14]);
            out.print("");
            out.print(_jspx_html_data[15]);
            out.print(UIUtil.getCSSFile(jLocale));
            out.print(_jspx_html_data[16]);
            out.print(contractsNLS.get("accountCustomerPanelTitle"));
            out.print(_jspx_html_data[17]);
            // The owner organization is filled through setCommandContext and populate. Any failure
            // skips fragments 18 to 23, along with storeId, langId and identifier, and rendering
            // resumes at fragment 24.
            try {
                OrgEntityDataBean sbdb = new OrgEntityDataBean();
                sbdb.setDataBeanKeyMemberId(storeOwnerId.toString());
                sbdb.setCommandContext(commandContext);
                sbdb.populate();
                String orgEntityName = sbdb.getDistinguishedName();
                out.print(_jspx_html_data[18]);
                out.print(storeOwnerId);
                out.print(_jspx_html_data[19]);
                out.print(UIUtil.toJavaScript(orgEntityName));
                out.print(_jspx_html_data[20]);
                out.print(storeId);
                out.print(_jspx_html_data[21]);
                out.print(langId);
                out.print(_jspx_html_data[22]);
                out.print(identifier);
                out.print(_jspx_html_data[23]);
            } catch (Exception ex) {
            }
            out.print(_jspx_html_data[24]);
            // Edit path. For example, accountId "1001" gives accountIdPresent 1, so fragments 25
            // to 52 are written here, fragment 54 is skipped, and fragments 57 and 58 surround the
            // id at the end. With no accountId, only fragments 53 to 56 and 59 follow.
            if (accountIdPresent != 0) { // edit Account
                // accountId is non-empty here but must also be a decimal string, and langId must
                // parse as an Integer. Otherwise NumberFormatException goes to the outer catch,
                // which clears the buffered page.
                AccountDataBean adb = new AccountDataBean(new Long(accountId), new Integer(langId));
                DataBeanManager.activate(adb, request);
                out.print(_jspx_html_data[25]);
                out.print(accountId);
                out.print(_jspx_html_data[26]);
                try {
                    OrgEntityDataBean sbdb = new OrgEntityDataBean();
                    // The customer organization is keyed by the account's customer id. Any
                    // failure, including a null customer id, skips fragments 27 to 31, the remarks
                    // included.
                    sbdb.setDataBeanKeyMemberId(adb.getCustomerId().toString());
                    sbdb.setCommandContext(commandContext);
                    sbdb.populate();
                    String orgEntityName = sbdb.getDistinguishedName();
                    out.print(_jspx_html_data[27]);
                    out.print(adb.getCustomerId());
                    out.print(_jspx_html_data[28]);
                    out.print(UIUtil.toJavaScript(orgEntityName));
                    out.print(_jspx_html_data[29]);
                    String accountRemarks = adb.getAccountRemarks();
                    // A null remark becomes empty text before it is passed to UIUtil.toJavaScript.
                    if (accountRemarks == null) {
                        accountRemarks = new String("");
                    }
                    out.print(_jspx_html_data[30]);
                    out.print(UIUtil.toJavaScript(accountRemarks));
                    out.print(_jspx_html_data[31]);
                } catch (Exception ex) {
                }
                out.print(_jspx_html_data[32]);
                // The contact block, fragments 33 to 37, is written only when the account names a
                // customer contact. A failed user lookup inside still leaves fragments 33 and 37
                // with nothing between them.
                if (adb.getCustomerContactId() != null) {
                    out.print(_jspx_html_data[33]);
                    try {
                        UserDataBean udb = new UserDataBean();
                        udb.setDataBeanKeyMemberId(adb.getCustomerContactId().toString());
                        udb.setCommandContext(commandContext);
                        udb.populate();
                        // User distinguished names are trimmed before output, while the
                        // organization names in this file are not.
                        String orgEntityName = udb.getDistinguishedName().toString().trim();
                        out.print(_jspx_html_data[34]);
                        out.print(adb.getCustomerContactId());
                        out.print(_jspx_html_data[35]);
                        out.print(UIUtil.toJavaScript(orgEntityName));
                        out.print(_jspx_html_data[36]);
                    } catch (Exception ex) {
                    }
                    out.print(_jspx_html_data[37]);
                }
                out.print(_jspx_html_data[38]);
                out.print(UIUtil.toJavaScript(adb.getCustomerContactInformation()));
                out.print(_jspx_html_data[39]);
                // Fragment 40 appears only when the account allows catalog purchases.
                if (adb.getAllowCatalogPurchases()) {
                    out.print(_jspx_html_data[40]);
                }
                out.print(_jspx_html_data[41]);
                out.print(UIUtil.toJavaScript(adb.getAccountName()));
                out.print(_jspx_html_data[42]);
                // The representative organization is keyed by getRepresentativeId; a failure skips
                // fragments 43 to 45.
                try {
                    OrgEntityDataBean sbdb = new OrgEntityDataBean();
                    sbdb.setDataBeanKeyMemberId(adb.getRepresentativeId().toString());
                    sbdb.setCommandContext(commandContext);
                    sbdb.populate();
                    String orgEntityName = sbdb.getDistinguishedName();
                    out.print(_jspx_html_data[43]);
                    out.print(adb.getRepresentativeId());
                    out.print(_jspx_html_data[44]);
                    out.print(UIUtil.toJavaScript(orgEntityName));
                    out.print(_jspx_html_data[45]);
                } catch (Exception ex) {
                }
                out.print(_jspx_html_data[46]);
                // Follows the customer contact pattern: fragments 47 to 51 appear only when there
                // is a representative contact id, and a failed lookup leaves just 47 and 51.
                if (adb.getRepresentativeContactId() != null) {
                    out.print(_jspx_html_data[47]);
                    try {
                        UserDataBean udb = new UserDataBean();
                        udb.setDataBeanKeyMemberId(adb.getRepresentativeContactId().toString());
                        udb.setCommandContext(commandContext);
                        udb.populate();
                        String orgEntityName = udb.getDistinguishedName().toString().trim();
                        out.print(_jspx_html_data[48]);
                        out.print(adb.getRepresentativeContactId());
                        out.print(_jspx_html_data[49]);
                        out.print(UIUtil.toJavaScript(orgEntityName));
                        out.print(_jspx_html_data[50]);
                    } catch (Exception ex) {
                    }
                    out.print(_jspx_html_data[51]);
                }
                out.print(_jspx_html_data[52]);
            }
            out.print(_jspx_html_data[53]);
            if (accountIdPresent == 0) {
                out.print(_jspx_html_data[54]);
            }
            out.print(_jspx_html_data[55]);
            if (accountIdPresent == 0) {
                out.print(_jspx_html_data[56]);
            } else {
                out.print(_jspx_html_data[57]);
                out.print(accountId);
                out.print(_jspx_html_data[58]);
            }
            out.print(_jspx_html_data[59]);
        } catch (Exception e) {
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            if (pageContext == null) throw new ServletException(t);
            // handlePageException accepts only an Exception, so any other Throwable is wrapped
            // along with its message and cause.
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        } finally {
            // Runs on every exit, including the early return, flushing output and handing the page
            // context back to the factory.
            if (out != null) {
                out.flush();
            }
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * On the first call only, sets throwException false when the jsp.repeatTag.ignoreException
     * init parameter is true in any letter case.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) {
            return;
        }
        checkedAttributeIgnoreException = true;
        String init = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if ((init != null) && init.toLowerCase().equals("true")) {
            throwException = false;
        }
    }

}
