/*
 * Renders the contract payment-terms page for a store's tools UI by writing a fixed sequence of
 * static text fragments with request-specific values placed between them. On the first request,
 * `_jspx_init` reads the fragments from a serialized resource into the shared static
 * `_jspx_html_data`, and every later request reuses them. `_jspService` takes the store, locale
 * and language from the request's `CommandContext`, the contract and account ids from its request
 * properties, and paging sizes from request parameters. It then loads payment terms through data
 * beans. The account's terms set a policy flag, and when a contract id is present, the contract's
 * terms are written row by row with member details and attributes. Any exception is passed to the
 * page context's error handling after buffered output is discarded.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.contract.beans.MemberDataBean;
import com.ibm.commerce.tools.contract.beans.PaymentTCDataBean;
import com.ibm.commerce.tools.contract.beans.PolicyListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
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

/**
 * Each request is served by `_jspService`; the class-level static fields hold state shared by
 * every request and instance.
 */
public class _ContractPaymentList_jsp_0 extends HttpJspBase {


  public _ContractPaymentList_jsp_0( ) {
  }

  /**
   * Set to true only after `_jspx_init` returns normally, so a failed load is attempted again on
   * the next request.
   */
  private static volatile boolean _jspx_inited = false;

  // Loads the static page fragments from the serialized data file next to this class
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream oin = null;
    InputStream fin = null;
    try {
      // The path is resolved from the class-path root. If the resource is missing, the stream is
      // null and the `ObjectInputStream` constructor throws, which the catch below turns into a
      // `JasperException`.
      fin = this.getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractPaymentList_jsp_0.dat");
      oin = new ObjectInputStream(fin);
      _jspx_html_data = (char[][]) oin.readObject();
    } catch (Exception ex) {
      // Any failure, whether a missing resource, a read error or a wrong object type, surfaces as
      // this one exception with a fixed message.
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed
      // directly only when the wrapper was never created.
      if (oin != null) {
        try { oin.close(); } catch (IOException ignore) { }
      } else if (fin != null) {
        try { fin.close(); } catch (IOException ignore) { }
      }
    }
  }

  /**
   * Fragment n is written by `out.print(_jspx_html_data[n])` in the order shown below, so the
   * loaded array must hold at least 98 entries (indexes 0 to 97).
   */
  static char[][] _jspx_html_data = null;

  static final String  fHeader = "";
  /**
   * Writes the page in one pass: static fragments alternate with escaped bean values,
   * resource-bundle strings and flags. The contract branch repeats fragments 35 to 81 once per
   * payment term and fragments 73 to 81 once per attribute.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;


    // Reads the ignore-exception init parameter on the first call only; the static guard skips it
    // afterwards.
    setBooleanIgnoreException();

    try {
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Arguments: no error-page URL, no session, an 8192-character buffer and auto-flush enabled.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();

      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);

PolicyListDataBean pl = new PolicyListDataBean();
String type = "Payment";

      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      out.print(_jspx_html_data[5]);

   // Replaces the Cp1252 charset set above. This call and the cache headers below take effect only
   // while the response is still uncommitted, which the 8192-character buffer allows as long as
   // the earlier fragments fit in it.
   response.setContentType("text/html;charset=UTF-8"); 

      out.print(_jspx_html_data[6]);

   response.setHeader("Pragma", "No-cache");

      out.print(_jspx_html_data[7]);

   // An `Expires` value of 0 is the epoch, so the page counts as already expired.
   response.setDateHeader("Expires", 0L);

      out.print(_jspx_html_data[8]);

   response.setHeader("Cache-Control", "no-cache");

      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);
      out.print(_jspx_html_data[13]);

  // The caller must put the `CommandContext` in a request attribute. Without it, the page prints a
  // message and returns early, and the finally block still flushes and releases the page context.
  CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");

  if (cmdContext == null) {
    out.println("CommandContext is null");
    return;
  }

  String languageId = cmdContext.getLanguageId().toString();
  Integer storeId = cmdContext.getStoreId();
  Locale locale = cmdContext.getLocale();
  cmdContext.getUserId();

  StoreEntityDataBean store = new StoreEntityDataBean();

  store.setDataBeanKeyStoreEntityId(storeId.toString());
  DataBeanManager.activate(store, request);

  String storeMemberId = store.getMemberId().toString();
  String storeIdentifier = store.getIdentifier().toString();

  Hashtable rb = (Hashtable)ResourceDirectory.lookup("contract.contractRB", locale);

  // A null bundle only prints a message. The later `rb.get` calls then throw a
  // `NullPointerException`, which the outer catch sends to the page's error handling.
  if (rb == null) {
    out.println("Contracts resources bundle is null");
  }

  // Each flag becomes true only for a non-empty id. If the property is absent or reading it fails,
  // the flag stays false and the id stays null.
  boolean bContract   = false;
  boolean bChnlAgmt = false;
  String contractId = null;
  String account = null;

  try {
    contractId = cmdContext.getRequestProperties().getString("contractId");
    if(contractId != null && contractId.length() > 0)
        bContract = true;
  }
  catch (Exception e) {
  }

  try {
     account = cmdContext.getRequestProperties().getString("accountId");
    if(account != null && account.length() > 0)
       bChnlAgmt = true;
  }
  catch (Exception e) {
  }


      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);

// Get start and list sizes
  int startIndex = Integer.parseInt(request.getParameter("startindex"));
  // `Integer.parseInt` throws `NumberFormatException` when `startindex` or `listsize` is missing
  // or not numeric, which ends rendering through the outer catch.
  int listSize = Integer.parseInt(request.getParameter("listsize"));
  // Stays true unless the account's payment terms load and contain at least one policy name. With
  // no account id, `new Long(null)` throws, the empty catch swallows it, and `bPolicy` remains
  // true.
  boolean bPolicy = true;

  try {
    PaymentTCDataBean paymentList = new PaymentTCDataBean(new Long(account), new Integer(languageId));
    DataBeanManager.activate(paymentList, request);
    if (paymentList.getPolicyName().length > 0) {
      bPolicy = false;
    }
  }
  catch (Exception e) {
  }


      out.print(_jspx_html_data[16]);
      out.print("");
      out.print(_jspx_html_data[17]);
      out.print(UIUtil.getCSSFile(locale));
      out.print(_jspx_html_data[18]);
      out.print( UIUtil.toHTML((String)rb.get("contractPaymentTitle"))  );
      out.print(_jspx_html_data[19]);
      // `String.valueOf` turns a null id into the text "null", so a request without an account or
      // contract writes that word into the script values.
      out.print(UIUtil.toJavaScript(String.valueOf(account)));
      out.print(_jspx_html_data[20]);
      out.print(UIUtil.toJavaScript(String.valueOf(contractId)));
      out.print(_jspx_html_data[21]);
      out.print(UIUtil.toJavaScript((String)rb.get("contractPaymentDialogAddTitle")));
      out.print(_jspx_html_data[22]);
      out.print(UIUtil.toJavaScript(String.valueOf(account)));
      out.print(_jspx_html_data[23]);
      out.print(UIUtil.toJavaScript(String.valueOf(contractId)));
      out.print(_jspx_html_data[24]);
      out.print(UIUtil.toJavaScript((String)rb.get("contractPaymentDialogChangeTitle")));
      out.print(_jspx_html_data[25]);
      out.print(UIUtil.toJavaScript(String.valueOf(account)));
      out.print(_jspx_html_data[26]);
      out.print(UIUtil.toJavaScript(String.valueOf(contractId)));
      out.print(_jspx_html_data[27]);
      out.print(UIUtil.toJavaScript((String)rb.get("contractPaymentDialogChangeTitle")));
      out.print(_jspx_html_data[28]);
      out.print(UIUtil.toJavaScript((String)rb.get("contractPaymentFormDeleteConfirmation")));
      out.print(_jspx_html_data[29]);
      // Booleans print as the literals "true" or "false".
      out.print( bContract );
      out.print(_jspx_html_data[30]);
      out.print( type );
      out.print(_jspx_html_data[31]);
      out.print( bContract );
      out.print(_jspx_html_data[32]);
      out.print( bPolicy );
      out.print(_jspx_html_data[33]);
      out.print( bContract );
      out.print(_jspx_html_data[34]);

  int j = 0;

  // Rows are written only for a contract; without one, the page goes straight to the table
  // fragments after this block.
  if (bContract) {
    try {
      PaymentTCDataBean paymentList = new PaymentTCDataBean(new Long(contractId), new Integer(languageId));
      MemberDataBean memberMemberDataBean = new MemberDataBean();
      MemberDataBean addrMemberDNType = new MemberDataBean();
      // The account id is parsed here outside the inner try, so a null or non-numeric account
      // makes `new Long` throw. The catch below rethrows that, and the whole page fails.
      AccountDataBean adb = new AccountDataBean(new Long(account), new Integer(languageId));

      String addresslineDN = "";

      // A failed lookup leaves `addrMemberDNType` unactivated, but its getters are still written
      // for every row below.
      try {
        DataBeanManager.activate(adb, request);
        // look up the account's customer member
        addrMemberDNType.setId(adb.getCustomerId());
        DataBeanManager.activate(addrMemberDNType, request);
      } catch (Exception e) {}

      DataBeanManager.activate(paymentList, request);
      // These are parallel arrays indexed by payment-term position. The loop is bounded by
      // `name.length`, so any shorter array causes an `ArrayIndexOutOfBoundsException` that
      // reaches the outer handler.
      String[] policyName = paymentList.getPolicyName();
      String[] name = paymentList.getDisplayName();
      String[] nickname = paymentList.getAddrNickName();
      String[] memberId = paymentList.getAddrMemberID();
      String[] memberDN = paymentList.getAddrMemberDN();
      String[] memberDNType = paymentList.getAddrMemberDNType();
      String[] refNumber = paymentList.getReferenceNumber();
      String[] memberMemberId = paymentList.getStoreMemberId();
      String[] memberMemberDN = paymentList.getStoreMemberDN();
      String[] memberMemberDNType = paymentList.getStoreMemberDNType();
      String[] refObjId = paymentList.getStoreIdentity();
      Hashtable[] paymentTCAttributes = paymentList.getAttrs();

      for (int i = 0; i < name.length; i++) {
        try {
          // A new bean is created for each row, so a failed lookup does not repeat the previous
          // row's member details.
          memberMemberDataBean = new MemberDataBean();
          memberMemberDataBean.setId(memberMemberId[i]);
          DataBeanManager.activate(memberMemberDataBean, request);
	} catch (Exception e) {}


      out.print(_jspx_html_data[35]);
      out.print( i );
      out.print(_jspx_html_data[36]);
      out.print( i );
      out.print(_jspx_html_data[37]);
      out.print( i );
      out.print(_jspx_html_data[38]);
      out.print(UIUtil.toJavaScript(name[i]));
      out.print(_jspx_html_data[39]);
      out.print( i );
      out.print(_jspx_html_data[40]);
      out.print(policyName[i]);
      out.print(_jspx_html_data[41]);
      out.print( i );
      out.print(_jspx_html_data[42]);
      out.print(memberMemberId[i]);
      out.print(_jspx_html_data[43]);
      out.print( i );
      out.print(_jspx_html_data[44]);
      out.print(UIUtil.toJavaScript(memberMemberDN[i]));
      out.print(_jspx_html_data[45]);
      out.print( i );
      out.print(_jspx_html_data[46]);
      out.print(memberMemberDNType[i]);
      out.print(_jspx_html_data[47]);
      out.print( i );
      out.print(_jspx_html_data[48]);
      out.print(UIUtil.toJavaScript(memberMemberDataBean.getMemberType()));
      out.print(_jspx_html_data[49]);
      out.print(UIUtil.toJavaScript(memberMemberDataBean.getMemberDN()));
      out.print(_jspx_html_data[50]);
      out.print(UIUtil.toJavaScript(memberMemberDataBean.getMemberGroupName()));
      out.print(_jspx_html_data[51]);
      out.print(UIUtil.toJavaScript(memberMemberDataBean.getMemberGroupOwnerMemberType()));
      out.print(_jspx_html_data[52]);
      out.print(UIUtil.toJavaScript(memberMemberDataBean.getMemberGroupOwnerMemberDN()));
      out.print(_jspx_html_data[53]);
      out.print( i );
      out.print(_jspx_html_data[54]);
      out.print(UIUtil.toJavaScript(refObjId[i]));
      out.print(_jspx_html_data[55]);
      out.print( i );
      out.print(_jspx_html_data[56]);
      out.print(UIUtil.toJavaScript(nickname[i]));
      out.print(_jspx_html_data[57]);
      out.print( i );
      out.print(_jspx_html_data[58]);
      out.print(memberId[i]);
      out.print(_jspx_html_data[59]);
      out.print( i );
      out.print(_jspx_html_data[60]);
      out.print(UIUtil.toJavaScript(memberDN[i]));
      out.print(_jspx_html_data[61]);
      out.print( i );
      out.print(_jspx_html_data[62]);
      // The same account customer member is written for every row, not a per-term value.
      out.print(UIUtil.toJavaScript(addrMemberDNType.getMemberType()));
      out.print(_jspx_html_data[63]);
      out.print(UIUtil.toJavaScript(addrMemberDNType.getMemberDN()));
      out.print(_jspx_html_data[64]);
      out.print(UIUtil.toJavaScript(addrMemberDNType.getMemberGroupName()));
      out.print(_jspx_html_data[65]);
      out.print(UIUtil.toJavaScript(addrMemberDNType.getMemberGroupOwnerMemberType()));
      out.print(_jspx_html_data[66]);
      out.print(UIUtil.toJavaScript(addrMemberDNType.getMemberGroupOwnerMemberDN()));
      out.print(_jspx_html_data[67]);
      out.print( i );
      out.print(_jspx_html_data[68]);
      out.print(memberDNType[i]);
      out.print(_jspx_html_data[69]);
      out.print( i );
      out.print(_jspx_html_data[70]);
      out.print(refNumber[i]);
      out.print(_jspx_html_data[71]);
      out.print( i );
      out.print(_jspx_html_data[72]);

        // `Hashtable` key order is unspecified, so `k` is only the key's position in this
        // enumeration. For example, attributes {a, b} produce `k` = 0 and 1 in whichever order the
        // table yields them.
        Enumeration e = paymentTCAttributes[i].keys();
        for (int k = 0; e.hasMoreElements(); k++) {
          String key = (String)e.nextElement();

      out.print(_jspx_html_data[73]);
      out.print( i );
      out.print(_jspx_html_data[74]);
      out.print( k );
      out.print(_jspx_html_data[75]);
      out.print( i );
      out.print(_jspx_html_data[76]);
      out.print( k );
      out.print(_jspx_html_data[77]);
      out.print(key);
      out.print(_jspx_html_data[78]);
      out.print( i );
      out.print(_jspx_html_data[79]);
      out.print( k );
      out.print(_jspx_html_data[80]);
      out.print(paymentTCAttributes[i].get(key));
      out.print(_jspx_html_data[81]);

        } // end of for loop

      }
    }
    catch (Exception e )
    {
      // Rethrows into the outer try, whose catch clears the buffer and hands the exception to the
      // page context.
      throw e;
    }
  }

      out.print(_jspx_html_data[82]);
      out.print(type);
      out.print(_jspx_html_data[83]);
      out.print(type);
      out.print(_jspx_html_data[84]);
      out.print( bPolicy );
      out.print(_jspx_html_data[85]);
      out.print(rb.get("contractPaymentTitle"));
      out.print(_jspx_html_data[86]);
      out.print(rb.get("contractPaymentAllowCreditLinePrompt"));
      out.print(_jspx_html_data[87]);
      // `startIndex` and `listSize` come straight from the request parameters parsed above and are
      // written unchanged.
      out.print( listSize );
      out.print(_jspx_html_data[88]);
      // The `comm` helpers write the list table's opening, a heading row with a check column and a
      // name column, and the table's closing.
      out.print(comm.startDlistTable((String)rb.get("contractPaymentTitle")));
      out.print(_jspx_html_data[89]);
      out.print(comm.startDlistRowHeading());
      out.print(_jspx_html_data[90]);
      out.print(comm.addDlistCheckHeading());
      out.print(_jspx_html_data[91]);
      out.print(comm.addDlistColumnHeading((String)rb.get("contractPaymentListNameColumn"),null, false));
      out.print(_jspx_html_data[92]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html_data[93]);
      out.print(startIndex);
      out.print(_jspx_html_data[94]);
      out.print( listSize );
      out.print(_jspx_html_data[95]);
      out.print(comm.endDlistTable());
      out.print(_jspx_html_data[96]);
      out.print(UIUtil.toJavaScript((String)rb.get("contractPaymentListEmpty")));
      out.print(_jspx_html_data[97]);

    }
    catch (Exception ex) {
      // Discards the partially written page so error output is not mixed with it; this is skipped
      // when the writer is unbuffered.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // A null page context means the failure happened before it was created, for example in
      // `_jspx_init`, so the exception is wrapped and thrown to the container instead.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    }
    catch( Throwable t0){
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(t0);
      // `handlePageException` is given an `Exception` here, so any other `Throwable` is wrapped
      // with its message and cause.
      pageContext.handlePageException(new Exception(t0.getMessage(), t0));
    } finally {
      // Runs on every path, including the early return for a missing `CommandContext`, so buffered
      // output is sent and the page context is released.
      if (out != null) { out.flush();}
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  /**
   * Sets `_throwException` to false only when the init parameter equals "true", ignoring case. It
   * runs only once per class because the static guard is set before the parameter is read.
   */
  private void setBooleanIgnoreException() {
    if (_isSetIgnoreException) return;
    _isSetIgnoreException = true;
    String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException" );
    if (ignoreException != null && ignoreException.toLowerCase().equals("true")) {
      _throwException = false;
    }
    }
  /**
   * These static flags are shared by every instance and request of this class.
   */
  private static boolean _isSetIgnoreException = false;
  private static boolean _throwException = true;
}
