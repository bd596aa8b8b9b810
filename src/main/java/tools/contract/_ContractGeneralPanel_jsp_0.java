/*
 * Renders the general-information panel of a contract as an HTML page with embedded script. Fixed
 * text fragments, loaded once per class by _jspx_init, are interleaved with values taken from the
 * request's CommandContext, the store and its catalog, member and account data beans and, when a
 * contract id is supplied, the stored contract and its product set terms. _jspService prints the
 * fragments by index in a fixed order, so the index sequence and the resource's contents must stay
 * in step. Optional lookups such as catalog owner, seller and account each sit in their own try
 * block, so a failure skips only that block's output.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.CatalogDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreDataBean;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.price.utils.CurrencyManager;
import com.ibm.commerce.server.WcsApp;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.contract.beans.ContractDataBean;
import com.ibm.commerce.tools.contract.beans.MemberDataBean;
import com.ibm.commerce.tools.contract.beans.ProductSetTCDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;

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
 * One servlet instance may serve concurrent requests, so per-request state lives only in the local
 * variables of _jspService, while the static fields hold class-wide state.
 */
public class _ContractGeneralPanel_jsp_0 extends HttpJspBase {

  public _ContractGeneralPanel_jsp_0( ) {
  }

  /**
   * Text fragments indexed 0 to 95 by _jspService; null until _jspx_init reads them from the .dat
   * resource.
   */
  static char[][]  _jspx_html_data = null;

  static final String fHeader = "";

  /**
   * Set to true only after a successful load, so a failed load is retried on the next request;
   * volatile makes the change visible to other request threads.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Guards setBooleanIgnoreException so the init parameter is read once per class rather than on
   * every request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Becomes false only when the init parameter jsp.repeatTag.ignoreException equals "true",
   * ignoring case.
   */
  private static boolean throwException = true;

  /**
   * Deserializes the fragment array from a classpath resource stored beside this class; any
   * failure, including a missing resource or a wrong type, surfaces as a JasperException with a
   * fixed message.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream ois = null;
    InputStream is = null;
    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractGeneralPanel_jsp_0.dat");
      ois = new ObjectInputStream(is);
      _jspx_html_data = (char[][])ois.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed
      // directly only when the wrapper was never built.
      if( ois != null ) try { ois.close(); } catch (IOException ex) {}
      else if( is != null ) try { is.close(); } catch (IOException ex) {}
    }
  }

  /**
   * Every Exception or Throwable raised inside the try is caught below: the buffered output is
   * discarded and the error goes to the page context's handler, or is rethrown as a
   * ServletException if no page context was obtained.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;

    // Runs before the try block, so an exception here is not routed to the page's exception
    // handler.
    setBooleanIgnoreException();

    try {
      // Two threads arriving before the flag is set may both load the data; the later assignment
      // of the array wins.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Requests a page context with no session, an 8192-character buffer and auto-flush, so
      // output reaches the client in buffer-sized pieces.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );

/**
 * This JSP initializes the General Info Panel of a contract.
 */

      out.print( _jspx_html_data[4] );
      // Replaces the Cp1252 content type set earlier; the change takes effect only while the
      // response is not yet committed.
      response.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[5] );
      response.setHeader("Pragma","No-cache");

      out.print( _jspx_html_data[6] );
      response.setDateHeader("Expires", 0);

      out.print( _jspx_html_data[7] );
      response.setHeader("Cache-Control","no-cache");

      out.print( _jspx_html_data[8] );
      out.print( _jspx_html_data[9] );
      out.print( _jspx_html_data[10] );
      out.print( _jspx_html_data[11] );
      out.print( _jspx_html_data[12] );

      CommandContext contextObj  =null;
      // The CommandContext is expected as a request attribute set before this page runs; without
      // it the page prints only a short message after the first fragments.
      contextObj = (CommandContext)request.getAttribute("CommandContext");

 if (contextObj== null) {out.println("CommandContext is null");}  else { 
          // get current context information
          String langId = contextObj.getLanguageId().toString();
          Integer storeId =contextObj.getStoreId();
          Locale locale = contextObj.getLocale();

boolean accountIdFound = false;
// Get userId
contextObj.getUserId();

// get the member id and identifier of the store entity
StoreEntityDataBean storeEntityDB = new com.ibm.commerce.common.beans.StoreEntityDataBean();
storeEntityDB.setDataBeanKeyStoreEntityId(storeId.toString());
DataBeanManager.activate(storeEntityDB, request);
// The store entity's member id is later used as the contract seller, and both values are written
// into the page's script.
String dataStoreMemberId = storeEntityDB.getMemberId().toString();
String idfierStr = storeEntityDB.getIdentifier().toString();

// Get the resource bundle
Hashtable cmdResources = (Hashtable)ResourceDirectory.lookup("contract.contractRB", locale);
// A missing bundle is reported in the output, but the later cmdResources.get calls then throw, so
// the page ends in the exception handler.
if(cmdResources == null){out.println("Contracts resources bundle is null"); }

boolean hasContractId = false;
int i=0;
String tempId=null;
String tempId2= null;
String fAccountId = tempId2;

// Get Contract Id
try{
     // A missing or unreadable contractId, or an empty one, leaves hasContractId false, and the
     // contract lookup further down is skipped.
     tempId = contextObj.getRequestProperties().getString("contractId");
     if (tempId!=null && tempId.length()>0) {
         hasContractId = true;
     }
     }
     catch (Exception e) {   
}
try{
     // The same rule applies to accountId: absence or an empty string leaves accountIdFound false
     // and fAccountId null or empty.
     tempId2= contextObj.getRequestProperties().getString("accountId");
     if (tempId2!=null &&  tempId2.length()>0){
        accountIdFound = true;
     }
     }
     catch (Exception ex) { 

}
fAccountId=tempId2;

      out.print( _jspx_html_data[13] );
      out.print( _jspx_html_data[14] );

String contract_name = null;

      out.print( _jspx_html_data[15] );
      out.print( "" );
      out.print( _jspx_html_data[16] );
      out.print( UIUtil.getCSSFile(locale) );
      out.print( _jspx_html_data[17] );
      out.print(  cmdResources.get("contractGeneralPanelPrompt") );
      out.print( _jspx_html_data[18] );
      // A null id prints the text "null" here, since JspWriter.print of a null String writes
      // "null".
      out.print( fAccountId == null ? null : UIUtil.toJavaScript(fAccountId) );
      out.print( _jspx_html_data[19] );
 // hide the js for currencies if none
// get store object
StoreAccessBean store = WcsApp.storeRegistry.find(storeId);
CurrencyManager currencyManager = CurrencyManager.getInstance();
String [] supportedCurrencies = currencyManager.getSupportedCurrencies(store);
String currency = currencyManager.getDefaultCurrency(store, contextObj.getLanguageId());
// Example: two supported currencies print fragments 20, 21 and 22 twice, with counters 0 and 1.
for(int counter=0; counter<supportedCurrencies.length;counter++) {

      out.print( _jspx_html_data[20] );
      out.print( counter );
      out.print( _jspx_html_data[21] );
      out.print( supportedCurrencies[counter] );
      out.print( _jspx_html_data[22] );

}
String catalogReferenceNumber = "";
String storeCatalogIdentifier = "";
String catalogOwnerMember = "";
// The store's master catalog is preferred. If any of these calls throws, the catch takes the
// store's first catalog instead, and with no catalogs all three values stay empty strings.
try {
catalogReferenceNumber = store.getMasterCatalog().getCatalogReferenceNumber();
storeCatalogIdentifier = store.getMasterCatalog().getIdentifier();
catalogOwnerMember = store.getMasterCatalog().getMemberId();
} catch (Exception ex) {
// fall back to the first catalog of the store
StoreDataBean sdb = new StoreDataBean(store);
// Only index 0 is ever read, because the loop breaks after its first pass; an empty array leaves
// the defaults.
CatalogDataBean[] cdbvec = sdb.getStoreCatalogs();
for(int i2 = 0; i2<cdbvec.length;i2++) {
catalogReferenceNumber = cdbvec[i2].getCatalogId();
storeCatalogIdentifier  = cdbvec[i2].getIdentifier();
catalogOwnerMember  = cdbvec[i2].getMemberId();

break;}
}

      out.print( _jspx_html_data[23] );
      out.print( currency);
      out.print( _jspx_html_data[24] );
      out.print( storeId );
      out.print( _jspx_html_data[25] );
      out.print( langId );
      out.print( _jspx_html_data[26] );
      out.print( catalogReferenceNumber);
      out.print( _jspx_html_data[27] );
      out.print( storeCatalogIdentifier);
      out.print( _jspx_html_data[28] );
      out.print( catalogOwnerMember);
      out.print( _jspx_html_data[29] );
      out.print( dataStoreMemberId );
      out.print( _jspx_html_data[30] );
      out.print( idfierStr );
      out.print( _jspx_html_data[31] );

//owner of the store catalog
try {
// Catalog owner member: if activation or a getter throws, the empty catch skips the rest of this
// block, so only part of fragments 32 to 38 may already have been written.
MemberDataBean mdb =new MemberDataBean();
mdb.setId(catalogOwnerMember );
DataBeanManager.activate(mdb,request);

      out.print( _jspx_html_data[32] );
      out.print( mdb.getMemberDN() );
      out.print( _jspx_html_data[33] );
      out.print( mdb.getMemberType() );
      out.print( _jspx_html_data[34] );
      out.print( mdb.getMemberDN() );
      out.print( _jspx_html_data[35] );
      out.print( mdb.getMemberGroupName() );
      out.print( _jspx_html_data[36] );
      out.print( mdb.getMemberGroupOwnerMemberType() );
      out.print( _jspx_html_data[37] );
      out.print( mdb.getMemberGroupOwnerMemberDN() );
      out.print( _jspx_html_data[38] );
} catch (Exception ex3) {}

      out.print( _jspx_html_data[39] );

//contract seller		        
try {
// The seller follows the same pattern, using the store entity's member id; a failure can cut
// output short within fragments 40 to 46.
MemberDataBean mdb =new MemberDataBean();
mdb.setId(dataStoreMemberId);
DataBeanManager.activate(mdb,request);

      out.print( _jspx_html_data[40] );
      out.print( mdb.getMemberDN() );
      out.print( _jspx_html_data[41] );
      out.print( mdb.getMemberType() );
      out.print( _jspx_html_data[42] );
      out.print( mdb.getMemberDN() );
      out.print( _jspx_html_data[43] );
      out.print( mdb.getMemberGroupName() );
      out.print( _jspx_html_data[44] );
      out.print( mdb.getMemberGroupOwnerMemberType() );
      out.print( _jspx_html_data[45] );
      out.print( mdb.getMemberGroupOwnerMemberDN() );
      out.print( _jspx_html_data[46] );
} catch (Exception ex4) {}

      out.print( _jspx_html_data[47] );

  //Get the account info
 try {

 // With no accountId, new Long(null) throws NumberFormatException, so the whole account block is
 // skipped and none of fragments 48 to 56 appear. Otherwise the member shown is the account's
 // owner.
 AccountDataBean adb = new AccountDataBean(new Long(fAccountId), new Integer(langId));
 DataBeanManager.activate(adb, request);
 MemberDataBean mdb =new MemberDataBean();
 mdb.setId(adb.getOwnerReferenceNumber().toString());
 DataBeanManager.activate(mdb,request);
      out.print( _jspx_html_data[48] );
      out.print( UIUtil.toJavaScript(adb.getAccountName()) );
      out.print( _jspx_html_data[49] );
      out.print( adb.getOwnerReferenceNumber() );
      out.print( _jspx_html_data[50] );
      out.print( mdb.getMemberDN() );
      out.print( _jspx_html_data[51] );
      out.print( mdb.getMemberType() );
      out.print( _jspx_html_data[52] );
      out.print( mdb.getMemberDN() );
      out.print( _jspx_html_data[53] );
      out.print( mdb.getMemberGroupName() );
      out.print( _jspx_html_data[54] );
      out.print( mdb.getMemberGroupOwnerMemberType() );
      out.print( _jspx_html_data[55] );
      out.print( mdb.getMemberGroupOwnerMemberDN() );
      out.print( _jspx_html_data[56] );
    } catch (Exception ex2) {}

      out.print( _jspx_html_data[57] );
      // Printed as the literal true or false into the page.
      out.print( hasContractId );
      out.print( _jspx_html_data[58] );
      out.print( tempId == null ? null : UIUtil.toJavaScript(tempId) );
      out.print( _jspx_html_data[59] );

// The contractId string must parse as a long; otherwise the NumberFormatException goes to the
// page's exception handler and the rest of the page is not rendered.
if (hasContractId){
  ContractDataBean cdb = new ContractDataBean(new Long(tempId),new Integer(langId));
  DataBeanManager.activate(cdb,request);
  // These println calls emit script assignments directly between fragments 59 and 60; the text
  // fields pass through UIUtil.toJavaScript before being quoted.
  out.println("Name.value = \"" + UIUtil.toJavaScript(cdb.getContractName()) + "\";");
  contract_name=cdb.getContractName();
  out.println("Title.value = \"" + UIUtil.toJavaScript(cdb.getContractTitle()) + "\";");
  // The description is wrapped in single quotes and passed to a client-side decodeNewLines
  // function.
  out.println("Description.value = decodeNewLines('" + UIUtil.toJavaScript(cdb.getContractDescription()) + "');" );

  // get existing contract effective and expiration dates
  if (cdb.getStartDate() == null) {
  // With no start date, the start fields default to the current day at 00:00, computed in the
  // browser.
  out.println("StartYear.value = getCurrentYear();");
  out.println("StartMonth.value = getCurrentMonth();");
  out.println("StartDay.value = getCurrentDay();");
  out.println("StartTime.value = \"00:00\";");
  } else {
  out.println("StartYear.value = \"" + TimestampHelper.getYearFromTimestamp(cdb.getStartDate()) + "\";");
  out.println("StartMonth.value = \"" + TimestampHelper.getMonthFromTimestamp(cdb.getStartDate()) + "\";");
  out.println("StartDay.value = \"" + TimestampHelper.getDayFromTimestamp(cdb.getStartDate()) + "\";");
  out.println("StartTime.value = \"" + TimestampHelper.getTimeFromTimestamp(cdb.getStartDate()) + "\";");
  }
  if (cdb.getEndDate() == null) {
  out.println("NeverExpires.checked = true;");
  // A contract with no end date is marked never-expiring, and its end fields are preset to the
  // start year plus one, with the same month, day and time.
  out.println("EndYear.value = parseInt(StartYear.value) + 1");
  out.println("EndMonth.value = StartMonth.value;");
  out.println("EndDay.value = StartDay.value;");
  out.println("EndTime.value = StartTime.value;");
  } else {
  out.println("NeverExpires.checked = false;");
  out.println("EndYear.value = \"" + TimestampHelper.getYearFromTimestamp(cdb.getEndDate()) + "\";");
  out.println("EndMonth.value = \"" + TimestampHelper.getMonthFromTimestamp(cdb.getEndDate()) + "\";");
  out.println("EndDay.value = \"" + TimestampHelper.getDayFromTimestamp(cdb.getEndDate()) + "\";");
  out.println("EndTime.value = \"" + TimestampHelper.getTimeFromTimestamp(cdb.getEndDate()) + "\";");
  }
  out.println("cgm.majorVersionNumber = \"" + cdb.getMajorVersionNumber() + "\";");
  out.println("cgm.minorVersionNumber = \"" + cdb.getMinorVersionNumber() + "\";");
  out.println("cgm.origin = \"" + cdb.getContractOrigin() + "\";");
  out.println("cgm.usage = \"" + cdb.getContractUsage() + "\";");
  out.println("cgm.creditLineAllowed = " + cdb.getCreditLineAllowed() + ";");
  out.println("cgm.remarks = \"" + UIUtil.toJavaScript(cdb.getContractComment()) + "\";");
 // Loads the contract's product set terms using the same contract id and language.
 ProductSetTCDataBean psdb = new ProductSetTCDataBean(new Long(tempId), new Integer(langId));
 DataBeanManager.activate(psdb,request);
  // flag whether the contract has any inclusion/exclusion product set terms
  if (psdb.getCustomInclusionPS().size() > 0
     || psdb.getCustomExclusionPS().size() > 0
     || psdb.getStandardInclusionPS().size() > 0
     || psdb.getStandardExclusionPS().size() > 0) {
  // True when any of the four term lists is non-empty; for example, one standard exclusion and
  // nothing else gives true.
  out.println("ccdm.contractHasInclusionExclusionTCs = true;");
  } else {
  out.println("ccdm.contractHasInclusionExclusionTCs = false;");
  }
}

      out.print( _jspx_html_data[60] );
      // Error messages are escaped for script; "invalidDate" and "invalidTime" are each written
      // twice, once before each of two later fragment pairs.
      out.print( UIUtil.toJavaScript((String)cmdResources.get("contractNameRequired")) );
      out.print( _jspx_html_data[61] );
      out.print( UIUtil.toJavaScript((String)cmdResources.get("contractNameTooLong")) );
      out.print( _jspx_html_data[62] );
      out.print( UIUtil.toJavaScript((String)cmdResources.get("contractTitleRequired")) );
      out.print( _jspx_html_data[63] );
      out.print( UIUtil.toJavaScript((String)cmdResources.get("contractTitleTooLong")) );
      out.print( _jspx_html_data[64] );
      out.print( UIUtil.toJavaScript((String)cmdResources.get("contractDescriptionTooLong")) );
      out.print( _jspx_html_data[65] );
      out.print( UIUtil.toJavaScript((String)cmdResources.get("invalidDate")) );
      out.print( _jspx_html_data[66] );
      out.print( UIUtil.toJavaScript((String)cmdResources.get("invalidTime")) );
      out.print( _jspx_html_data[67] );
      out.print( UIUtil.toJavaScript((String)cmdResources.get("invalidDate")) );
      out.print( _jspx_html_data[68] );
      out.print( UIUtil.toJavaScript((String)cmdResources.get("invalidTime")) );
      out.print( _jspx_html_data[69] );
      out.print( UIUtil.toJavaScript((String)cmdResources.get("pleaseEnterEndAfterStartDateTime")) );
      out.print( _jspx_html_data[70] );
      out.print( UIUtil.toJavaScript((String)cmdResources.get("contractExists")) );
      out.print( _jspx_html_data[71] );
      out.print( UIUtil.toJavaScript((String)cmdResources.get("contractNotSaved")) );
      out.print( _jspx_html_data[72] );
      out.print( hasContractId );
      out.print( _jspx_html_data[73] );
      out.print(  cmdResources.get("contractGeneralPanelPrompt") );
      out.print( _jspx_html_data[74] );

// An existing contract shows its stored name through escapeHtml, while a new one gets the name
// prompt.
if (hasContractId) {
      out.print( _jspx_html_data[75] );
      out.print(  cmdResources.get("contractNameDisplay") );
      out.print( _jspx_html_data[76] );
      // contract_name is set only in the earlier hasContractId block; if the bean returned null,
      // escapeHtml passes null on and "null" is printed.
      out.print( escapeHtml(contract_name) );
      out.print( _jspx_html_data[77] );
}
else {
      out.print( _jspx_html_data[78] );
      out.print(  cmdResources.get("contractNamePrompt") );
      out.print( _jspx_html_data[79] );
}

      out.print( _jspx_html_data[80] );
      out.print(  cmdResources.get("contractTitlePrompt") );
      out.print( _jspx_html_data[81] );
      out.print(  cmdResources.get("contractDescriptionPrompt") );
      out.print( _jspx_html_data[82] );
      out.print(  cmdResources.get("yearPrompt") );
      out.print( _jspx_html_data[83] );
      out.print(  cmdResources.get("monthPrompt") );
      out.print( _jspx_html_data[84] );
      out.print(  cmdResources.get("dayPrompt") );
      out.print( _jspx_html_data[85] );
      out.print(  cmdResources.get("contractStartPrompt") );
      out.print( _jspx_html_data[86] );
      out.print( UIUtil.toJavaScript((String)cmdResources.get("calendarTool")) );
      out.print( _jspx_html_data[87] );
      out.print(  cmdResources.get("timePrompt") );
      out.print( _jspx_html_data[88] );
      out.print(  cmdResources.get("contractDoesNotExpire") );
      out.print( _jspx_html_data[89] );
      out.print(  cmdResources.get("yearPrompt") );
      out.print( _jspx_html_data[90] );
      out.print(  cmdResources.get("monthPrompt") );
      out.print( _jspx_html_data[91] );
      out.print(  cmdResources.get("dayPrompt") );
      out.print( _jspx_html_data[92] );
      out.print(  cmdResources.get("contractEndPrompt") );
      out.print( _jspx_html_data[93] );
      out.print( UIUtil.toJavaScript((String)cmdResources.get("calendarTool")) );
      out.print( _jspx_html_data[94] );
      out.print(  cmdResources.get("timePrompt") );
      out.print( _jspx_html_data[95] );
 }      //end if contextObj !=null

    } catch( java.lang.Exception ex ) {
    // Output not yet sent is discarded so the handler starts from a clean buffer; anything already
    // flushed stays with the client.
    if ( out != null && out.getBufferSize() != 0 )
          out.clearBuffer();
        //
        // Call Exception Handler here
        //
        if (pageContext != null) pageContext.handlePageException(ex);
        else throw new ServletException(ex.getMessage(), ex);

    } catch( java.lang.Throwable ex2 ) {
    // Non-Exception throwables are wrapped in a plain Exception with their message and cause.
    if ( out != null && out.getBufferSize() != 0 )
          out.clearBuffer();
        //
        // Call Exception Handler here
        //
        if (pageContext != null) pageContext.handlePageException(new Exception(ex2.getMessage(), ex2));
        else throw new ServletException(ex2.getMessage(), ex2);

    } finally {
      // Flushes what remains and returns the page context to the factory on every path, including
      // errors.
      if( out != null ) out.flush();
      if (_jspxFactory != null && pageContext != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  // encodes plain text for output as HTML element content
  private static String escapeHtml(String s) {
    // Null passes through unchanged. Example: Tom & "Jo" becomes Tom &amp; &quot;Jo&quot;.
    if (s == null) return null;
    StringBuffer sb = new StringBuffer(s.length());
    for (int k = 0; k < s.length(); k++) {
      char c = s.charAt(k);
      // Only these five characters are replaced; every other character, including non-ASCII ones,
      // is copied as is.
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  // reads the "jsp.repeatTag.ignoreException" init parameter once
  private void setBooleanIgnoreException() {
    // Concurrent first calls may each read the parameter; each read sets the same values.
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;
    String initParamIgnoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    // If the parameter is absent or has any value other than "true" in some case, throwException
    // stays true.
    if (initParamIgnoreException != null && initParamIgnoreException.toLowerCase().equals("true")) {
      throwException = false;
    }
  }
}
