/*
 * Builds the HTML for an account's financial (credit payment) panel by writing a shared array of
 * static text chunks in a fixed order, with request and data-bean values printed between them. On
 * the first request, _jspx_init fills that static chunk array from a serialized class-path
 * resource, and _jspService then writes it out by index. _jspService takes the store, locale,
 * contract and account ids from the request's command context and looks up the store's "Credit"
 * payment policy, the store entity and member that own it, and the organization and its addresses.
 * When an account id is present, it also writes the account's stored payment terms. If the credit
 * policy has both a name and a page, it includes that page and lists the addresses; otherwise it
 * writes only a prompt. setBooleanIgnoreException reads a servlet init parameter into static flags
 * once per class.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.payment.beans.PaymentPolicyInfo;
import com.ibm.commerce.payment.beans.PaymentPolicyListDataBean;
import com.ibm.commerce.tools.contract.beans.AddressListDataBean;
import com.ibm.commerce.tools.contract.beans.MemberDataBean;
import com.ibm.commerce.tools.contract.beans.PaymentTCDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.AddressDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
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
 * A JSP page servlet: the HttpJspBase lifecycle calls _jspService for each request, and all static
 * text lives in _jspx_html_data rather than in the method body.
 */
public class _AccountFinancialPanel_jsp_0 extends HttpJspBase {

    public _AccountFinancialPanel_jsp_0() {
    }

    /**
     * Static, so every instance shares one load of the chunk array; volatile makes the true value
     * written after loading visible to other request threads.
     */
    private static volatile boolean _jspx_inited = false;

    // Loads the static page fragments from the serialized data file
    public final void _jspx_init() throws JasperException {
        ObjectInputStream oin = null;
        InputStream fin = null;
        try {
            // The resource is resolved through this class's loader; if it is absent,
            // getResourceAsStream yields null and the ObjectInputStream constructor throws, which
            // ends in the JasperException below.
            fin = this.getClass().getClassLoader()
                    .getResourceAsStream("tools/contract/_AccountFinancialPanel_jsp_0.dat");
            oin = new ObjectInputStream(fin);
            // Each row of the two-dimensional array is one chunk, and _jspService writes a whole
            // row with a single out.write call.
            _jspx_html_data = (char[][]) oin.readObject();
        } catch (Exception ex) {
            // Every failure, whether a missing resource, an unreadable stream or a failed cast,
            // produces this same message.
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the object stream also closes the underlying stream, so fin is closed
            // directly only when the ObjectInputStream was never created.
            if (oin != null) {
                try {
                    oin.close();
                } catch (IOException ignore) {
                }
            } else if (fin != null) {
                try {
                    fin.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * Writes the whole panel in one pass; any exception from the body goes to the page context's
     * error handling, after the buffered output has been cleared.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;


        // Runs before the chunk array is loaded; after the first call it returns at once.
        setBooleanIgnoreException();

        try {
            // The array must be loaded before the first out.write below, because every write
            // indexes into it.
            if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The arguments mean no error page URL, no session, an 8192-character buffer, and
            // automatic flushing when the buffer fills.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();

            out.write(_jspx_html_data[0]);
            out.write(_jspx_html_data[1]);
            out.write(_jspx_html_data[2]);
            out.write(_jspx_html_data[3]);
            out.write(_jspx_html_data[4]);
            // Replaces the Cp1252 content type set before the page context was created.
            response.setContentType("text/html;charset=UTF-8");
            out.write(_jspx_html_data[5]);
            // This header, the Expires date of 0 (the epoch, so already past) and Cache-Control
            // together ask clients and proxies not to cache the panel.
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


            // When the attribute is missing, only a message is printed and all remaining dynamic
            // content is skipped; the chunks already written stay in the output.
            CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
            if (cmdContext == null) {
                out.println("CommandContext is null");
            } else {
                Locale jLocale = null;
                // Kept as a string here and parsed back to an Integer for the payment-terms bean.
                String jLanguageId = cmdContext.getLanguageId().toString();
                Integer jStoreId = cmdContext.getStoreId();
                jLocale = cmdContext.getLocale();
                cmdContext.getUserId();
                // The store entity bean is activated with the command context's store id.
                StoreEntityDataBean jStore = new StoreEntityDataBean();
                jStore.setDataBeanKeyStoreEntityId(jStoreId.toString());
                DataBeanManager.activate(jStore, request);
                jStore.getMemberId().toString();
                jStore.getIdentifier().toString();
                // The bundle is looked up by locale; a null result only prints a message here and
                // processing continues.
                Hashtable contractNLS = (java.util.Hashtable) ResourceDirectory.lookup("contract.contractRB", jLocale);
                if (contractNLS == null) {
                    out.println("Contracts resources bundle is null");
                }

                String strContractId = null;
                boolean contractIdPresent = false;
                String strAccountId = null;
                boolean accountIdPresent = false;
                // Any exception is swallowed, leaving strContractId null and the flag false; the
                // id counts as present only when it is non-null and non-empty.
                try {
                    TypedProperty rp = cmdContext.getRequestProperties();
                    strContractId = rp.getString("contractId");
                    if ((strContractId != null) && (strContractId.length() > 0)) {
                        contractIdPresent = true;
                    }
                } catch (Exception e) {
                }

                // Same rule for accountId; accountIdPresent decides whether the account's stored
                // payment terms are loaded and written.
                try {
                    TypedProperty rp = cmdContext.getRequestProperties();
                    strAccountId = rp.getString("accountId");
                    if ((strAccountId != null) && (strAccountId.length() > 0)) {
                        accountIdPresent = true;
                    }
                } catch (Exception e) {
                }


                out.write(_jspx_html_data[13]);
                out.write(_jspx_html_data[14]);

                //Reading Organization ID
                String jOrgId = "";
                String jMemberName = "";

                // The org id comes from the RequestProperties attribute, not from the command
                // context's properties, and stays "" when that attribute is absent.
                TypedProperty rpOrgId = (TypedProperty) request.getAttribute("RequestProperties");
                if (rpOrgId != null) jOrgId = rpOrgId.getString("org");

                out.write(_jspx_html_data[15]);
                // The same attribute as cmdContext; it is non-null here because this branch runs
                // only after that check.
                CommandContext cmdContext1 = (CommandContext) request.getAttribute("CommandContext");

                // The payment bundle is stored on the request just before the policy page is
                // included, so the included page can read it.
                Hashtable rbPayment = (Hashtable) ResourceDirectory.lookup("order.paymentBuyPagesNLS", cmdContext1.getLocale());

                //Getting the payment Policy Information
                Integer pStoreId = cmdContext.getStoreId();
                String pPolicyName = new String("");
                String pPolicyDisplayName = new String("");
                String pPageName = new String("");
                String pDescription = new String("");
                String pStoreEntityIdentifier = new String("");

                // 0 or 1; it becomes 1 only when the credit policy has both a name and a page
                // name, and it selects the panel body written near the end.
                int bCredit = 0;
                PaymentPolicyListDataBean paymentPolicyListDB = new PaymentPolicyListDataBean();
                paymentPolicyListDB.setStoreId(pStoreId);
                // The list is restricted to this store and to policies named "Credit".
                paymentPolicyListDB.setPolicyName("Credit");
                try {
                    DataBeanManager.activate(paymentPolicyListDB, request);

                    // Only the first entry is used; with no entries, or when activation fails, the
                    // p* strings stay "".
                    PaymentPolicyInfo infos[] = paymentPolicyListDB.getNonPMPaymentPolicyInfo();
                    if (infos.length > 0) {
                        pPolicyName = infos[0].getPolicyName();
                        pPolicyDisplayName = infos[0].getLongDescription();
                        pPageName = infos[0].getAttrPageName();
                        pStoreEntityIdentifier = infos[0].getStoreEntityId();

                    }
                } catch (Exception e) {
                }
                //Getting the Policy Member  Information
                String pMemberId = new String("");
                String pOrganizationName = new String("");
                String pIdentifier = new String("");

                StoreEntityDataBean sedPolicyMember = new StoreEntityDataBean();

                try {
                    // Resolves the store entity that owns the policy; any failure, including an
                    // empty identifier, leaves pMemberId and pIdentifier as "".
                    sedPolicyMember.setDataBeanKeyStoreEntityId(pStoreEntityIdentifier);
                    DataBeanManager.activate(sedPolicyMember, request);
                    pMemberId = sedPolicyMember.getMemberId().toString();
                    pIdentifier = sedPolicyMember.getIdentifier().toString();
                } catch (Exception e) {
                }

                // Getting the policy member details from the member id
                MemberDataBean member = new MemberDataBean();
                try {
                    // Activation failure is ignored, so the member getters printed later run on an
                    // unactivated bean.
                    member.setId(pMemberId);
                    DataBeanManager.activate(member, request);
                } catch (Exception exc) {
                }

                String strContract = new String("");

                // Getting the organization details from the organization id
                MemberDataBean orgMemberDataBean = new MemberDataBean();
                // The organization bean is activated only when an org id was supplied; otherwise
                // its getters print whatever an unactivated bean holds.
                if (!jOrgId.equals("")) {
                    try {
                        orgMemberDataBean.setId(jOrgId);
                        DataBeanManager.activate(orgMemberDataBean, request);
                    } catch (Exception exc) {
                    }
                }

                AddressDataBean[] addressList = null;
                // Example: a page name of CreditPage gives ../order/buyPages/CreditPage.jsp,
                // relative to this page's path.
                String refreshPage = "../order/buyPages/" + pPageName + ".jsp";
                AddressListDataBean addDB = new AddressListDataBean();
                int nbAddresses = 0;

                // Without a policy name or page there is nothing to include, so refreshPage is
                // emptied and bCredit stays 0.
                if (pPolicyName.equals("") || pPageName.equals("")) {
                    refreshPage = "";
                } else {
                    bCredit = 1;
                    if (!jOrgId.equals("")) {
                        try {
                            // A non-numeric org id makes the Long constructor throw
                            // NumberFormatException, which is swallowed and leaves nbAddresses at
                            // 0.
                            addDB.setMemberId(new Long(jOrgId));
                            DataBeanManager.activate(addDB, request);
                            addressList = addDB.getAddressList();
                            if (addressList != null) {
                                nbAddresses = addressList.length;
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                out.write(_jspx_html_data[16]);
                // Strings that come from the request or from beans pass through
                // UIUtil.toJavaScript before being printed between chunks, while numeric ids and
                // flags are printed as they are.
                out.print(UIUtil.toJavaScript(jOrgId));
                out.write(_jspx_html_data[17]);
                out.print(accountIdPresent);
                out.write(_jspx_html_data[18]);
                // JspWriter prints a null String as the text "null", so an absent account id is
                // written as null.
                out.print(strAccountId == null ? null : UIUtil.toJavaScript(strAccountId));
                out.write(_jspx_html_data[19]);
                out.print(pStoreEntityIdentifier);
                out.write(_jspx_html_data[20]);
                out.print(pMemberId);
                out.write(_jspx_html_data[21]);
                out.print(pIdentifier);
                out.write(_jspx_html_data[22]);
                // Printed as the digit 0 or 1.
                out.print(bCredit);
                out.write(_jspx_html_data[23]);
                out.print(accountIdPresent);
                out.write(_jspx_html_data[24]);

                //Load the current payment data for the account id
                int bFilled = 0;
                // Stored payment terms are read only for an existing account; new accounts skip
                // straight to the default values below.
                if (accountIdPresent) {
                    PaymentTCDataBean paymentTCDataBean = null;
                    try {

                        // Both ids are parsed here; a non-numeric account id throws
                        // NumberFormatException, which the catch below rethrows to the outer
                        // handler.
                        paymentTCDataBean = new PaymentTCDataBean(new Long(strAccountId), new Integer(jLanguageId));
                        DataBeanManager.activate(paymentTCDataBean, request);
                        // These arrays are read in parallel by position, and only index 0 is ever
                        // used.
                        String policyName[] = paymentTCDataBean.getPolicyName();
                        String displayName[] = paymentTCDataBean.getDisplayName();
                        String addrNickName[] = paymentTCDataBean.getAddrNickName();
                        String addrMemberId[] = paymentTCDataBean.getAddrMemberID();
                        String referenceNumber[] = paymentTCDataBean.getReferenceNumber();

                        Hashtable ht[] = paymentTCDataBean.getAttrs();

                        // A non-empty displayName array leads to writing the account's first
                        // stored entry; an empty one leads to writing the policy defaults.
                        if (displayName.length > 0) {
                            out.write(_jspx_html_data[25]);
                            out.print(UIUtil.toJavaScript(displayName[0]));
                            out.write(_jspx_html_data[26]);
                            out.print(policyName[0]);
                            out.write(_jspx_html_data[27]);
                            // Writes the first address nickname when there is one, or an
                            // alternative chunk when there is none.
                            if (addrNickName.length > 0) {

                                out.write(_jspx_html_data[28]);
                                out.print(UIUtil.toJavaScript(addrNickName[0]));
                                out.write(_jspx_html_data[29]);
                            } else {

                                out.write(_jspx_html_data[30]);
                            }


                            // When the first stored entry names an address, the organization bean
                            // is reactivated with that address's member id, so the organization
                            // fields printed below describe that member instead of the org from
                            // the request.
                            if ((addrNickName.length > 0) && (!"".equals(addrNickName[0]))) {
                                try {
                                    orgMemberDataBean.setId(addrMemberId[0]);
                                    DataBeanManager.activate(orgMemberDataBean, request);
                                } catch (Exception e) {
                                }
                            }


                            out.write(_jspx_html_data[31]);
                            out.print(UIUtil.toJavaScript(jOrgId));
                            out.write(_jspx_html_data[32]);
                            out.print(addrMemberId[0]);
                            out.write(_jspx_html_data[33]);
                            out.print(referenceNumber[0]);
                            out.write(_jspx_html_data[34]);
                            out.print(jMemberName);
                            out.write(_jspx_html_data[35]);
                            out.print(pMemberId);
                            out.write(_jspx_html_data[36]);
                            out.print(UIUtil.toJavaScript(pIdentifier));
                            out.write(_jspx_html_data[37]);
                            out.print(orgMemberDataBean.getMemberType());
                            out.write(_jspx_html_data[38]);
                            out.print(orgMemberDataBean.getMemberDN());
                            out.write(_jspx_html_data[39]);
                            out.print(orgMemberDataBean.getMemberGroupName());
                            out.write(_jspx_html_data[40]);
                            out.print(orgMemberDataBean.getMemberGroupOwnerMemberType());
                            out.write(_jspx_html_data[41]);
                            out.print(orgMemberDataBean.getMemberGroupOwnerMemberDN());
                            out.write(_jspx_html_data[42]);
                            out.print(member.getMemberType());
                            out.write(_jspx_html_data[43]);
                            out.print(member.getMemberDN());
                            out.write(_jspx_html_data[44]);
                            out.print(member.getMemberGroupName());
                            out.write(_jspx_html_data[45]);
                            out.print(member.getMemberGroupOwnerMemberType());
                            out.write(_jspx_html_data[46]);
                            out.print(member.getMemberGroupOwnerMemberDN());
                            out.write(_jspx_html_data[47]);
                            out.print(UIUtil.toJavaScript(pOrganizationName));
                            out.write(_jspx_html_data[48]);
                            out.print(UIUtil.toJavaScript(strContract));
                            out.write(_jspx_html_data[49]);
                            // Numbers each attribute row from 0; the same index is printed three
                            // times per row.
                            int attr = 0;


                            // Walks the keys of the first attribute table; Hashtable key order is
                            // unspecified, so the numbering of headings can vary between runs.
                            // Example: two keys produce rows 0 and 1.
                            for (Enumeration enu = ht[0].keys(); enu.hasMoreElements();) {
                                String heading = (String) enu.nextElement();
                                out.write(_jspx_html_data[50]);
                                out.print(attr);
                                out.write(_jspx_html_data[51]);
                                out.print(attr);
                                out.write(_jspx_html_data[52]);
                                out.print(heading);
                                out.write(_jspx_html_data[53]);
                                out.print(attr);
                                out.write(_jspx_html_data[54]);
                                out.print(UIUtil.toJavaScript((String) ht[0].get(heading)));
                                out.write(_jspx_html_data[55]);
                                attr++;
                            }

                            out.write(_jspx_html_data[56]);
                            out.print(bCredit);
                            out.write(_jspx_html_data[57]);

                        } else {

                            // With no stored entry, the store's credit-policy values are written
                            // instead.
                            out.write(_jspx_html_data[58]);
                            out.print(UIUtil.toJavaScript(jOrgId));
                            out.write(_jspx_html_data[59]);
                            out.print(UIUtil.toJavaScript(strContract));
                            out.write(_jspx_html_data[60]);
                            out.print(pStoreId);
                            out.write(_jspx_html_data[61]);
                            out.print(pPolicyName);
                            out.write(_jspx_html_data[62]);
                            out.print(pMemberId);
                            out.write(_jspx_html_data[63]);
                            out.print(UIUtil.toJavaScript(pOrganizationName));
                            out.write(_jspx_html_data[64]);
                            out.print(UIUtil.toJavaScript(pIdentifier));
                            out.write(_jspx_html_data[65]);
                            out.print(jMemberName);
                            out.write(_jspx_html_data[66]);
                            out.print(orgMemberDataBean.getMemberType());
                            out.write(_jspx_html_data[67]);
                            out.print(orgMemberDataBean.getMemberDN());
                            out.write(_jspx_html_data[68]);
                            out.print(orgMemberDataBean.getMemberGroupName());
                            out.write(_jspx_html_data[69]);
                            out.print(orgMemberDataBean.getMemberGroupOwnerMemberType());
                            out.write(_jspx_html_data[70]);
                            out.print(orgMemberDataBean.getMemberGroupOwnerMemberDN());
                            out.write(_jspx_html_data[71]);
                            out.print(member.getMemberType());
                            out.write(_jspx_html_data[72]);
                            out.print(member.getMemberDN());
                            out.write(_jspx_html_data[73]);
                            out.print(member.getMemberGroupName());
                            out.write(_jspx_html_data[74]);
                            out.print(member.getMemberGroupOwnerMemberType());
                            out.write(_jspx_html_data[75]);
                            out.print(member.getMemberGroupOwnerMemberDN());
                            out.write(_jspx_html_data[76]);
                        }

                    }// try the activation of data bean

                    catch (Exception e) {
                        // The rethrow leaves the account block and reaches the outer catch, which
                        // clears the buffer and passes the exception to the page context.
                        throw e;
                    }

                }


                //Else set default values

                out.write(_jspx_html_data[77]);
                // Written for every request that has a command context, after any account-specific
                // block.
                out.print(UIUtil.toJavaScript(jOrgId));
                out.write(_jspx_html_data[78]);
                out.print(UIUtil.toJavaScript(strContract));
                out.write(_jspx_html_data[79]);
                out.print(pStoreId);
                out.write(_jspx_html_data[80]);
                out.print(pPolicyName);
                out.write(_jspx_html_data[81]);
                out.print(pMemberId);
                out.write(_jspx_html_data[82]);
                out.print(UIUtil.toJavaScript(pOrganizationName));
                out.write(_jspx_html_data[83]);
                out.print(UIUtil.toJavaScript(pIdentifier));
                out.write(_jspx_html_data[84]);
                out.print(jMemberName);
                out.write(_jspx_html_data[85]);
                out.print(orgMemberDataBean.getMemberType());
                out.write(_jspx_html_data[86]);
                out.print(orgMemberDataBean.getMemberDN());
                out.write(_jspx_html_data[87]);
                out.print(orgMemberDataBean.getMemberGroupName());
                out.write(_jspx_html_data[88]);
                out.print(orgMemberDataBean.getMemberGroupOwnerMemberType());
                out.write(_jspx_html_data[89]);
                out.print(orgMemberDataBean.getMemberGroupOwnerMemberDN());
                out.write(_jspx_html_data[90]);
                out.print(member.getMemberType());
                out.write(_jspx_html_data[91]);
                out.print(member.getMemberDN());
                out.write(_jspx_html_data[92]);
                out.print(member.getMemberGroupName());
                out.write(_jspx_html_data[93]);
                out.print(member.getMemberGroupOwnerMemberType());
                out.write(_jspx_html_data[94]);
                out.print(member.getMemberGroupOwnerMemberDN());
                out.write(_jspx_html_data[95]);
                // These localized messages are escaped with UIUtil.toJavaScript and looked up by
                // key in the contract bundle.
                out.print(UIUtil.toJavaScript((String) contractNLS.get("contractPaymentFormDisplayNameTooLong")));
                out.write(_jspx_html_data[96]);
                out.print(UIUtil.toJavaScript((String) contractNLS.get("contractPaymentFormInvalidDisplayName")));
                out.write(_jspx_html_data[97]);
                out.print(UIUtil.toJavaScript((String) contractNLS.get("contractPaymentFormAOrgChanged")));
                out.write(_jspx_html_data[98]);
                out.print("");
                out.write(_jspx_html_data[99]);
                // The stylesheet path is chosen from the locale.
                out.print(UIUtil.getCSSFile(jLocale));
                out.write(_jspx_html_data[100]);
                out.print(contractNLS.get("accountFinancialFormPanelTitle"));
                out.write(_jspx_html_data[101]);
                // With bCredit 0 only the allow-credit prompt is written; with 1 the display-name
                // prompt, the included policy page and the address list follow.
                if (bCredit == 0) {
                    out.write(_jspx_html_data[102]);
                    out.print(contractNLS.get("accountFinancialAllowCreditPrompt"));
                    out.write(_jspx_html_data[103]);
                } else {
                    out.write(_jspx_html_data[104]);
                    out.print(contractNLS.get("accountFinancialAllowCreditPrompt"));
                    out.write(_jspx_html_data[105]);
                    out.print(contractNLS.get("accountFinancialDisplayNamePrompt"));
                    out.write(_jspx_html_data[106]);


                    // Must be set before the include so the included page sees it.
                    request.setAttribute("resourceBundle", rbPayment);

                    out.write(_jspx_html_data[107]);

                    String insertPage = "";

                    // Flushing puts this page's pending output ahead of whatever the included page
                    // writes.
                    out.flush();
                    // insertPage is "", so the path is refreshPage alone, which is non-empty
                    // whenever bCredit is 1.
                    pageContext.include(refreshPage + insertPage);
                    out.write(_jspx_html_data[108]);
                    out.print(contractNLS.get("accountFinancialAddressPrompt"));
                    out.write(_jspx_html_data[109]);
                    // The address count is printed before the rows.
                    out.print(nbAddresses);
                    out.write(_jspx_html_data[110]);

                    out.print(contractNLS.get("contractPaymentFormAddressSelectionPanelNoAddress"));
                    out.write(_jspx_html_data[111]);

                    // Writes one row per address, with its id and its nickname escaped by
                    // UIUtil.toHTML; with zero addresses no rows are written.
                    for (int addressIndex = 0; addressIndex < nbAddresses; addressIndex++) {
                        AddressDataBean adbean = addressList[addressIndex];
                        out.write(_jspx_html_data[112]);
                        out.print(adbean.getAddressId());
                        out.write(_jspx_html_data[113]);
                        out.print(UIUtil.toHTML(adbean.getNickName()));
                        out.write(_jspx_html_data[114]);
                    }
                    out.write(_jspx_html_data[115]);
                }
                out.write(_jspx_html_data[116]);
            }//cmdContext is not null

        }//try
        catch (Exception e) {
            // Partial output is discarded only when the writer is buffered; if the page context
            // was never created, the exception is wrapped in a ServletException instead.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext == null) throw new ServletException(t);
            // Throwables that are not Exceptions are wrapped so they fit handlePageException's
            // Exception parameter.
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        } finally {
            // Runs on every path, so output is flushed and the page context is returned to the
            // factory even after an error.
            if (out != null) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Reads jsp.repeatTag.ignoreException only once per class. Example: "TRUE" clears
     * throwException because the comparison lowercases first, while "yes" or a missing parameter
     * leaves it true.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) return;
        checkedAttributeIgnoreException = true;
        String attrValue = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (attrValue != null && attrValue.toLowerCase().equals("true"))
            throwException = false;
    }

    /**
     * Filled once by _jspx_init and shared by all requests; each index is written at one fixed
     * point in _jspService.
     */
    static char[][] _jspx_html_data = null;

    static final String fHeader = "";

    /**
     * Guard that makes setBooleanIgnoreException read the init parameter only once per class.
     */
    private static boolean checkedAttributeIgnoreException = false;

    /**
     * Starts true and becomes false only through the init parameter check.
     */
    private static boolean throwException = true;
}
