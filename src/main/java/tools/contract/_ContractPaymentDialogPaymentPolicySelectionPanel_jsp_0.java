/*
 * Renders a contract tool panel that lists the current store's payment policies as numbered radio
 * rows, by interleaving fixed HTML fragments with values from the request's CommandContext, store
 * and member data beans and the contract resource bundle. On the first request _jspx_init loads
 * the fragments into the shared static array, and _jspService then prints them in index order.
 * Payment-manager policies are written first and non-payment-manager policies after them, skipping
 * any named Credit, with one continuous radio numbering. The policy count and a chosen title key
 * decide the closing prompt, and setBooleanIgnoreException reads a servlet init parameter once per
 * class.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.common.objects.StoreEntityAccessBean;
import com.ibm.commerce.payment.beans.PaymentPolicyInfo;
import com.ibm.commerce.payment.beans.PaymentPolicyListDataBean;
import com.ibm.commerce.tools.contract.beans.MemberDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.etill.framework.clientapi.PaymentServerCommunicationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * HttpJspBase dispatches each request to _jspService.
 */
public class _ContractPaymentDialogPaymentPolicySelectionPanel_jsp_0 extends HttpJspBase
{
  public _ContractPaymentDialogPaymentPolicySelectionPanel_jsp_0( )
  {
  }
  /**
   * Volatile so that a request on another thread sees the flag set after the fragments are loaded;
   * two concurrent first requests may both run the load, and each assigns a whole array.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Reads one serialized char[][] from the class path next to this class. A missing resource, an
   * unreadable stream or a wrong type all become the same JasperException.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException
  {
    // Fetch the serialized parse data from the data file
    ObjectInputStream in = null;
    InputStream fin = null;
    try
    {
      fin = getClass().getClassLoader().getResourceAsStream(
            "tools/contract/_ContractPaymentDialogPaymentPolicySelectionPanel_jsp_0.dat");
      in = new ObjectInputStream(fin);
      _jspx_html_data = (char[][]) in.readObject();
    }
    catch (Exception ex)
    {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    }
    finally
    {
      // Closing the ObjectInputStream also closes the stream beneath it, so the raw stream is
      // closed on its own only when the wrapper was never built.
      if (in != null)
      {
        try
        {
          in.close();
        }
        catch(IOException ignored)
        {
        }
      }
      else if (fin != null)
      {
        try
        {
          fin.close();
        }
        catch(IOException ignored)
        {
        }
      }
    }
  }
  /**
   * Fragments indexed 0 to 67; _jspService prints every index once, in order, so the loaded array
   * needs at least 68 entries.
   */
  static char[][] _jspx_html_data = null;
  final static String fHeader = "";
  /**
   * Builds the page in an 8192-character buffer from the JspFactory's PageContext; each dynamic
   * value is printed between two fixed fragments whose order must stay in step with the data file.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {


      JspFactory      _jspxFactory = null;
      PageContext     pageContext = null;
      Object          page = this;
      JspWriter       out = null;
      Object          exception = null;

      setBooleanIgnoreException();

  try {
      // The fragments must be loaded before index 0 is printed; a load failure goes to the outer
      // catch.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }

      _jspxFactory = JspFactory.getDefaultFactory();

      // The content type is set again to UTF-8 after the first five fragments.
      response.setContentType("text/html;charset=Cp1252");

      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();

      out = pageContext.getOut();

     out.print(_jspx_html_data[0]); 
     out.print(_jspx_html_data[1]); 
     out.print(_jspx_html_data[2]); 
     out.print(_jspx_html_data[3]); 
     out.print(_jspx_html_data[4]); 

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

      String langId = null;
      String storeId = null;
      String storeName = null;
      Locale locale = null;
      String memberId = null;

      int i;
      CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
      // Without a CommandContext the panel cannot be built; after the message, the finally block
      // still flushes and releases the page context.
      if (commandContext == null) {
        out.println("CommandContext is null");
        return;
      }
      // A null language or store id throws here and is handled by the outer catch.
      langId = (commandContext.getLanguageId()).toString();
      storeId = (commandContext.getStoreId()).toString();
      locale = commandContext.getLocale();
      commandContext.getUserId();

      StoreEntityDataBean storeDB = new StoreEntityDataBean();
      storeDB.setDataBeanKeyStoreEntityId(storeId);
      DataBeanManager.activate(storeDB, request);
      memberId = storeDB.getMemberId().toString();
      storeName =storeDB.getIdentifier().toString();

      // The resource table is looked up by locale; a missing table is only reported as text in the
      // output.
      Hashtable rbTable = (Hashtable) ResourceDirectory.lookup("contract.contractRB", locale);
      if (rbTable == null) out.println("Contracts resources bundle is null");

      boolean existingContract = false;
      boolean viewOnly = false;
      String contractId = null;
      String accountId = null;
      try {
        // getString may throw when the property is absent; the catch leaves the flag false.
        contractId = commandContext.getRequestProperties().getString("contractId");
        if (contractId != null && contractId.length() > 0 )
          existingContract = true;
      }
      catch (Exception e){
      }
      try {
        accountId = commandContext.getRequestProperties().getString("accountId");
        if (accountId != null && accountId.length() > 0 )
          viewOnly = true;
      }
      catch (Exception e){
      }

     out.print(_jspx_html_data[13]); 
     out.print(_jspx_html_data[14]); 

      String titleKey = null;

      String CREDIT = "Credit";
      int policyCount = 0;
      // The policy list covers the current store.
      Integer jStoreId = commandContext.getStoreId();
      // The list bean is keyed by the store's Integer id and is activated only later, inside the
      // inner try.
      PaymentPolicyListDataBean pmbean = new PaymentPolicyListDataBean();
      pmbean.setStoreId(jStoreId);

      String reqCurrency = new String("");
      String memGrpNorm = new String("");
      String memGrpOwnNorm = new String("");

     out.print(_jspx_html_data[15]); 
      out.print(fHeader);
     out.print(_jspx_html_data[16]); 
      out.print(UIUtil.getCSSFile(locale));
     out.print(_jspx_html_data[17]); 
      out.print(rbTable.get("contractPaymentFormSelectionPanelTitle"));
     out.print(_jspx_html_data[18]); 

                  // Default prompt key, later replaced when the payment system is unreachable or
                  // no policy is listed.
                  titleKey = new String("GeneralPleaseSpecify");

    try {

      // Any failure while activating the list or a row's store bean is rethrown by the inner catch
      // and ends in the outer handler.
      DataBeanManager.activate(pmbean,request);

        PaymentPolicyInfo[] nonPMInfo = pmbean.getNonPMPaymentPolicyInfo();
        PaymentPolicyInfo[] PMInfo = pmbean.getPMPaymentPolicyInfo();

        Exception paymentSystemEx = pmbean.getPaymentSystemException();
        // Only a communication failure with the payment server switches the prompt; any other
        // payment-system exception leaves the default.
        if (paymentSystemEx instanceof PaymentServerCommunicationException)
          titleKey = new String("contractPaymentFormPMUnavailable");

        int j = 0;

        // One store bean serves every row; each row gets a new member bean. A failed member
        // activation is ignored and the row is still written from that bean.
        StoreEntityDataBean storesdb = new StoreEntityDataBean();
        MemberDataBean memberbean = new MemberDataBean();

        // Each payment-manager policy gives one row whose radio index equals its array position;
        // the shared store bean is rebound to the policy's store entity to get its member id and
        // identifier.
        for (i=0; i<PMInfo.length; i++ ) {

          int radioIndex = i;

          storesdb.setDataBeanKeyStoreEntityId(PMInfo[i].getStoreEntityId());
          DataBeanManager.activate(storesdb, request);
          memGrpNorm = (storesdb.getMemberId()).toString();
          memGrpOwnNorm = (storesdb.getIdentifier()).toString();

                try {
                  memberbean = new MemberDataBean();
                  memberbean.setId(memGrpNorm);
                  DataBeanManager.activate(memberbean,request);
                }
                catch (Exception e) { }

     out.print(_jspx_html_data[19]); 
      out.print(radioIndex);
     out.print(_jspx_html_data[20]); 
      out.print(memberbean.getMemberType());
     out.print(_jspx_html_data[21]); 
      out.print(memberbean.getMemberDN());
     out.print(_jspx_html_data[22]); 
      out.print(memberbean.getMemberGroupName());
     out.print(_jspx_html_data[23]); 
      out.print(memberbean.getMemberGroupOwnerMemberType());
     out.print(_jspx_html_data[24]); 
      out.print(memberbean.getMemberGroupOwnerMemberDN());
     out.print(_jspx_html_data[25]); 
      out.print(radioIndex);
     out.print(_jspx_html_data[26]); 
      out.print(memGrpNorm);
     out.print(_jspx_html_data[27]); 
      out.print(radioIndex);
     out.print(_jspx_html_data[28]); 
      out.print(memGrpOwnNorm);
     out.print(_jspx_html_data[29]); 
      out.print(radioIndex);
     out.print(_jspx_html_data[30]); 
      out.print(PMInfo[i].getPolicyName());
     out.print(_jspx_html_data[31]); 
      out.print(radioIndex);
     out.print(_jspx_html_data[32]); 
      out.print(PMInfo[i].getLongDescription());
     out.print(_jspx_html_data[33]); 
      out.print(radioIndex);
     out.print(_jspx_html_data[34]); 
      out.print(PMInfo[i].getBrand());
     out.print(_jspx_html_data[35]); 
      out.print(radioIndex);
     out.print(_jspx_html_data[36]); 
      out.print(PMInfo[i].getAttrPageName());
     out.print(_jspx_html_data[37]); 

          policyCount++;
        }

        // After the first loop i equals PMInfo.length, the first free radio index.
        int nonpmRadioIndexStart = i;

        // Radio indices continue after the payment manager policies; only listed (non-Credit) policies advance them
        for (int k=i; k<nonpmRadioIndexStart + nonPMInfo.length; k++) {
           // Example: with 3 payment-manager policies and non-payment-manager names A, Credit, B,
           // k runs 3 to 5; A gets index 3, Credit is skipped and B gets index 4, so the indices
           // stay without gaps.
           if (!CREDIT.equals(nonPMInfo[k-nonpmRadioIndexStart].getPolicyName())) {
             int radioIndex = i;

             storesdb.setDataBeanKeyStoreEntityId(nonPMInfo[k-nonpmRadioIndexStart].getStoreEntityId());
             DataBeanManager.activate(storesdb, request);
             memGrpNorm = (storesdb.getMemberId()).toString();
             memGrpOwnNorm = (storesdb.getIdentifier()).toString();

                  try {
                    memberbean = new MemberDataBean();
                    memberbean.setId(memGrpNorm);
                    DataBeanManager.activate(memberbean,request);
                  }
                  catch (Exception e) { }

     out.print(_jspx_html_data[38]); 
      out.print(radioIndex);
     out.print(_jspx_html_data[39]); 
      out.print(memberbean.getMemberType());
     out.print(_jspx_html_data[40]); 
      out.print(memberbean.getMemberDN());
     out.print(_jspx_html_data[41]); 
      out.print(memberbean.getMemberGroupName());
     out.print(_jspx_html_data[42]); 
      out.print(memberbean.getMemberGroupOwnerMemberType());
     out.print(_jspx_html_data[43]); 
      out.print(memberbean.getMemberGroupOwnerMemberDN());
     out.print(_jspx_html_data[44]); 
      out.print(radioIndex);
     out.print(_jspx_html_data[45]); 
      out.print(memGrpNorm);
     out.print(_jspx_html_data[46]); 
      out.print(radioIndex);
     out.print(_jspx_html_data[47]); 
      out.print(memGrpOwnNorm);
     out.print(_jspx_html_data[48]); 
      out.print(radioIndex);
     out.print(_jspx_html_data[49]); 
      out.print(nonPMInfo[k-nonpmRadioIndexStart].getPolicyName());
     out.print(_jspx_html_data[50]); 
      out.print(radioIndex);
     out.print(_jspx_html_data[51]); 
      out.print(nonPMInfo[k-nonpmRadioIndexStart].getLongDescription());
     out.print(_jspx_html_data[52]); 
      out.print(radioIndex);
     out.print(_jspx_html_data[53]); 
      out.print(nonPMInfo[k-nonpmRadioIndexStart].getBrand());
     out.print(_jspx_html_data[54]); 
      out.print(radioIndex);
     out.print(_jspx_html_data[55]); 
      out.print(nonPMInfo[k-nonpmRadioIndexStart].getAttrPageName());
     out.print(_jspx_html_data[56]); 
       // i advances only inside the Credit check, so it always holds the next free radio index.
       i++;

     out.print(_jspx_html_data[57]); 

          // policyCount also counts only written rows, so at the end it equals the final i.
          policyCount++;
        }
      }
    }
    catch (Exception e) { throw e; }

       // Any written row restores the default prompt, even when the payment server was reported
       // unreachable.
       if (policyCount != 0) {
          titleKey = new String("GeneralPleaseSpecify");
       }

       // Example: zero rows with the default key gives contractPaymentFormPMNoPolicy, while zero
       // rows after a communication failure keeps contractPaymentFormPMUnavailable.
       if (policyCount == 0 && titleKey.equals("GeneralPleaseSpecify")) {

          titleKey = new String("contractPaymentFormPMNoPolicy");
       }

     out.print(_jspx_html_data[58]); 
      // These hold the last row's store member id and identifier; with no rows they keep their
      // initial values.
      out.print(memGrpNorm);
     out.print(_jspx_html_data[59]); 
      out.print(memGrpOwnNorm);
     out.print(_jspx_html_data[60]); 
      out.print("cardBrand");
     out.print(_jspx_html_data[61]); 
      // The row count written here matches the number of radio indices, 0 to policyCount minus 1.
      out.print(policyCount);
     out.print(_jspx_html_data[62]); 
      // The change and add titles are escaped with UIUtil.toJavaScript, while the prompts below
      // are printed as stored.
      out.print(UIUtil.toJavaScript((String) rbTable.get("contractPaymentDialogChangeTitle")));
     out.print(_jspx_html_data[63]); 
      out.print(UIUtil.toJavaScript((String)rbTable.get("contractPaymentDialogAddTitle")));
     out.print(_jspx_html_data[64]); 
      out.print(rbTable.get("contractPaymentPolicyPrompt"));
     out.print(_jspx_html_data[65]); 
      out.print(rbTable.get(titleKey));
     out.print(_jspx_html_data[66]); 
      out.print(rbTable.get("contractPaymentDisplayNamePrompt"));
     out.print(_jspx_html_data[67]); 
    } catch (Exception ex) {
      // Discards whatever is still buffered so the error handling does not follow a half-written
      // panel; output already flushed cannot be recalled.
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      // Non-Exception throwables are passed on as a new Exception with their message and cause.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
   }finally {
      // Runs on every path, including the early return for a missing CommandContext, so the page
      // context is always handed back.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
 }
  }

  /**
   * Starts true and becomes false only when the init parameter says so.
   */
  private static boolean  throwException = true;
  /**
   * Static, so the init parameter is read once per class, on the first request, not once per
   * request.
   */
  private static boolean  checkedAttributeIgnoreException = false;

  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;
    String value = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

    // The comparison ignores case, so TRUE or True also turn exceptions off; any other value or a
    // missing parameter leaves the default.
    if (value != null && value.toLowerCase().equals("true"))
    {
      throwException = false;
    }
  }
}
