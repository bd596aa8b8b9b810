/*
 * Renders an HTML summary of one contract, and of the account it belongs to, for the request's
 * store and locale. _jspx_init loads a table of static text fragments once, and _jspService then
 * prints those fragments in a fixed order. Between them it prints localized labels from the
 * contract resource bundle and values from data beans keyed by the contractId request property and
 * the language ID. Each panel (general, pricing, constraints, shipping, payment, returns,
 * approval, documentation, then the account panels) has its own try block, so a failure prints
 * escaped exception text in that panel and the next panel still renders. toHtml escapes most data
 * values, and setBooleanIgnoreException reads a servlet init parameter once per class.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.CatalogDataBean;
import com.ibm.commerce.catalog.objects.CatalogEntryAccessBean;
import com.ibm.commerce.catalog.objects.CatalogEntryDescriptionAccessBean;
import com.ibm.commerce.catalog.objects.CatalogGroupAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreDataBean;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.price.utils.CurrencyManager;
import com.ibm.commerce.server.WcsApp;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.contract.beans.CategoryPricingTCDataBean;
import com.ibm.commerce.tools.contract.beans.ContractDataBean;
import com.ibm.commerce.tools.contract.beans.CustomPricingTCDataBean;
import com.ibm.commerce.tools.contract.beans.CustomProductSetDataBean;
import com.ibm.commerce.tools.contract.beans.InvoicingTCDataBean;
import com.ibm.commerce.tools.contract.beans.OrderApprovalTCDataBean;
import com.ibm.commerce.tools.contract.beans.PaymentTCDataBean;
import com.ibm.commerce.tools.contract.beans.PolicyDataBean;
import com.ibm.commerce.tools.contract.beans.ProductSetTCDataBean;
import com.ibm.commerce.tools.contract.beans.PurchaseOrderTCDataBean;
import com.ibm.commerce.tools.contract.beans.ReturnTCDataBean;
import com.ibm.commerce.tools.contract.beans.ShippingTCShipToAddressDataBean;
import com.ibm.commerce.tools.contract.beans.ShippingTCShippingChargeDataBean;
import com.ibm.commerce.tools.contract.beans.ShippingTCShippingModeDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.commerce.utils.TimestampHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * Servlet class whose container entry point is _jspService; everything shared between requests is
 * kept in static fields.
 */
public class _ContractSummary_jsp_0 extends HttpJspBase {


  /**
   * Text fragments indexed by position, filled by _jspx_init from a serialized resource and only
   * read afterwards. The indices used in _jspService must match the order the fragments were
   * stored in, or values end up wrapped in the wrong markup.
   */
  static char[][]  _jspx_html_data = null;

  static final String fHeader="";

  /**
   * Guards the lazy load in _jspService; being volatile, a thread that reads true also sees the
   * array that was assigned before the flag was set.
   */
  private static  volatile boolean _jspx_inited = false;

  /**
   * Makes setBooleanIgnoreException return at once after its first call, so the init parameter is
   * looked up once per class rather than once per request.
   */
  private static boolean checkedAttributeIgnoreException = false;

  /**
   * Starts true and becomes false only when the jsp.repeatTag.ignoreException init parameter
   * equals "true" in any letter case.
   */
  private static boolean throwException = true;

  /**
   * Reads a serialized char[][] from the class-path resource beside this class and stores it in
   * _jspx_html_data. Every failure becomes a JasperException with a fixed message and without the
   * original exception attached: a missing resource gives a null stream and the ObjectInputStream
   * constructor throws, and unreadable data or an object that is not a char[][] also fails.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream oin = null;
    InputStream fileData = null;
    try  {
      fileData = getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractSummary_jsp_0.dat");
      oin = new ObjectInputStream(fileData);
      _jspx_html_data = (char[][])oin.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    }
    finally {
      // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
      // directly only when the wrapper was never built. Close errors are ignored because by then
      // the data has been read or the load has already failed.
      if (oin != null) {
        try { oin.close(); } catch (IOException e) {}
      } else if (fileData != null) {
        try { fileData.close(); } catch (IOException e) {}
      }
    }
  }

  /**
   * Handles one request. It loads the fragment table on first use, obtains a page context and
   * writer, and checks for a CommandContext before printing every panel in turn. Exceptions that
   * no panel catches reach the outer handlers, which discard buffered output and pass the error to
   * the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;

    // Runs before the try, so an error while reading the init parameter goes straight to the
    // container instead of through handlePageException.
    setBooleanIgnoreException();

    try {
      // Two requests arriving before the flag is set can both load the table. Each load assigns a
      // fully read array, so no thread prints from a partly filled one.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Passes no error page URL, needs no session, uses an 8192-character buffer and auto-flush,
      // so output beyond the buffer size is sent as it is written.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      // The returned context and config are not kept.
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      // Replaces the Cp1252 content type set earlier with a UTF-8 one before the panels are
      // written. The three headers below tell clients and proxies not to cache the page; an
      // Expires value of 0 is a time in the past.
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

//-----------------------------------------------------------------------------------------
// Set up the Resource Bundle for this jsp
//-----------------------------------------------------------------------------------------

      CommandContext jspCommandContext = (CommandContext)request.getAttribute("CommandContext");
      // Without a CommandContext there is no language, store or locale to work with, so the page
      // stops after a plain-text note. The finally block still flushes the fragments already
      // printed.
      if (jspCommandContext == null) {
         out.println("CommandContext is null");
         return;
      }
      String jspLanguageId = jspCommandContext.getLanguageId().toString();
      Integer jspStoreId = jspCommandContext.getStoreId();
      Locale locale = jspCommandContext.getLocale();

      // Loads the store entity for the context's store ID through DataBeanManager; jspStoreId must
      // be non-null here or toString throws and the outer catch takes over.
      StoreEntityDataBean storeEntityDataBean = new StoreEntityDataBean();
      storeEntityDataBean.setDataBeanKeyStoreEntityId(jspStoreId.toString());
      DataBeanManager.activate(storeEntityDataBean, request);

      // Neither string is kept. A null member ID or identifier throws NullPointerException here,
      // which the outer catch clears from the buffer and hands to the page context.
      storeEntityDataBean.getMemberId().toString();
      storeEntityDataBean.getIdentifier().toString();

      // Looks up the contract resource bundle for the request locale as a Hashtable from label
      // keys to text; every label printed below is taken from it.
      Hashtable contractsNLS = (Hashtable)ResourceDirectory.lookup("contract.contractRB",locale);
      if (contractsNLS == null)
      {
         out.println("Contracts resources bundle is null");
      }

//-----------------------------------------------------------------------------------------
// Declare local variables
//-----------------------------------------------------------------------------------------
      String jspContractId = null;

    // Check if we have a contractId passed in to us.

      try
      {
         // Any error while reading the property is swallowed and leaves jspContractId null. In
         // that case new Long(null) throws NumberFormatException in every contract-keyed section,
         // and each section prints that exception in place of its panel.
         jspContractId = jspCommandContext.getRequestProperties().getString("contractId");
      } catch (Exception ex) {}

      out.print(_jspx_html_data[13]);
      out.print(_jspx_html_data[14]);
      out.print(fHeader);
      out.print(_jspx_html_data[15]);
     out.print(UIUtil.getCSSFile(locale));
      out.print(_jspx_html_data[16]);
     // Labels from the bundle are printed without escaping, unlike most data values.
     out.print(contractsNLS.get("contractSummaryTitle"));
      out.print(_jspx_html_data[17]);
     out.print(contractsNLS.get("contractSummaryTitle"));
      out.print(_jspx_html_data[18]);

// GENERAL PANEL ---------------------------------

      Long accountId = null;

      // Stays null unless the general panel loads its bean, and the whole account part near the
      // end of the page is skipped while it is null.
      out.print(_jspx_html_data[19]);

      try
      {

      // Each panel builds and activates its own beans from the contract ID and language ID, so
      // panels share no loaded state. For example, contractId "12" and language ID "1" give new
      // Long(12) and new Integer(1).
      ContractDataBean dataBean = new ContractDataBean(new Long(jspContractId), new Integer(jspLanguageId));
      DataBeanManager.activate(dataBean, request);

      accountId = dataBean.getAccountId();

      out.print(_jspx_html_data[20]);
     out.print(contractsNLS.get("contractGeneralPanelPrompt"));
      out.print(_jspx_html_data[21]);
     out.print(contractsNLS.get("summaryContractName"));
      out.print(_jspx_html_data[22]);
     out.print(toHtml(dataBean.getContractName()));
      out.print(_jspx_html_data[23]);

      // A missing title selects a different fragment pair that shows only the label; a missing
      // start date below is handled in the same label-only way.
      if (dataBean.getContractTitle() != null){

      out.print(_jspx_html_data[24]);
     out.print(contractsNLS.get("summaryContractShortDescription"));
      out.print(_jspx_html_data[25]);
     out.print(toHtml(dataBean.getContractTitle()));
      out.print(_jspx_html_data[26]);
      } else {
      out.print(_jspx_html_data[27]);
     out.print(contractsNLS.get("summaryContractShortDescription"));
      out.print(_jspx_html_data[28]);
      }
      out.print(_jspx_html_data[29]);
     out.print(contractsNLS.get("summaryContractDescription"));
      out.print(_jspx_html_data[30]);
     // The description is escaped with UIUtil.toJavaScript rather than toHtml. The contract
     // comment and the account remarks later on are handled the same way.
     out.print(UIUtil.toJavaScript(dataBean.getContractDescription()));
      out.print(_jspx_html_data[31]);

      if (dataBean.getStartDate() != null){

      out.print(_jspx_html_data[32]);
     out.print(contractsNLS.get("summaryContractStartDate"));
      out.print(_jspx_html_data[33]);
     out.print(TimestampHelper.getDateTimeFromTimestamp(dataBean.getStartDate(),locale));
      out.print(_jspx_html_data[34]);

     } else {
      out.print(_jspx_html_data[35]);
     out.print(contractsNLS.get("summaryContractStartDate"));
      out.print(_jspx_html_data[36]);
      }
      out.print(_jspx_html_data[37]);

      // A null end date selects the not-allowed label. Otherwise the allowed label is printed,
      // followed by the end date formatted for the locale.
      if(dataBean.getEndDate() == null) {

      out.print(_jspx_html_data[38]);
     out.print(contractsNLS.get("summaryContractEndDateNotAllowed"));
      out.print(_jspx_html_data[39]);
      }
       else {
      out.print(_jspx_html_data[40]);
     out.print(contractsNLS.get("summaryContractEndDateAllowed"));
      out.print(_jspx_html_data[41]);
     out.print(TimestampHelper.getDateTimeFromTimestamp(dataBean.getEndDate(),locale));
      out.print(_jspx_html_data[42]);
      }
      out.print(_jspx_html_data[43]);
     out.print(contractsNLS.get("contractBuyerPanelPrompt"));
      out.print(_jspx_html_data[44]);

      // Fragments 45 and 46 belong to the empty case, so the indices in this branch jump from 44
      // to 47 and the else branch goes back to 45.
      if( (dataBean.getBuyerName() != null) && (dataBean.getBuyerName().size() != 0)) {

      out.print(_jspx_html_data[47]);
     out.print(contractsNLS.get("summaryContractBuyerOrganizationsAllowed"));
      out.print(_jspx_html_data[48]);

       // getBuyerName() is called on every pass, once for the size and once per element by index.
       // Each iteration prints one escaped buyer name between fragments 49 and 50.
       for(int val = 0; val < dataBean.getBuyerName().size(); val++)  {

      out.print(_jspx_html_data[49]);
     out.print(toHtml(dataBean.getBuyerName(val)));
      out.print(_jspx_html_data[50]);
      }

      out.print(_jspx_html_data[51]);
      }
      else {
      out.print(_jspx_html_data[45]);
     out.print(contractsNLS.get("summaryContractBuyerOrganizationsNotAllowed"));
      out.print(_jspx_html_data[46]);
      }

      out.print(_jspx_html_data[52]);
      }
      catch (Exception exception) {
         // String.valueOf on the exception gives its toString text, the class name and message,
         // which is escaped and printed; rendering then continues with the next panel.
         out.println(toHtml(exception));
      }

//CATEGORY PRICING PANEL --------------------------------

      out.print(_jspx_html_data[53]);
      try
      {

      CategoryPricingTCDataBean dataBean = new CategoryPricingTCDataBean(new Long(jspContractId), new Integer(jspLanguageId));
      DataBeanManager.activate(dataBean, request);

      out.print(_jspx_html_data[54]);
     out.print(contractsNLS.get("contractPriceListTitle"));
      out.print(_jspx_html_data[55]);

     // The panel counts as allowed when any of the three adjustment lists is non-empty, but only
     // the master-catalog and selective lists are printed below. The custom list only affects
     // which label is chosen.
     if (dataBean.getMasterCatalogAdjustments().size()
         + dataBean.getSelectiveAdjustments().size()
         + dataBean.getCustomAdjustments().size() != 0) {
      out.print(_jspx_html_data[58]);
     out.print(contractsNLS.get("summaryCatalogPricingAllowed"));
      out.print(_jspx_html_data[59]);

      // Each master-catalog adjustment is shown under the all-categories label, with element 2 of
      // its vector printed as-is, without escaping.
      for(int val = 0; val < dataBean.getMasterCatalogAdjustments().size(); val++)  {

        Vector category = dataBean.getMasterCatalogAdjustment(val);

      out.print(_jspx_html_data[60]);
     out.print(UIUtil.toJavaScript((String)contractsNLS.get("summaryCatalogPricingCategory")));
      out.print(_jspx_html_data[61]);
     out.print(UIUtil.toJavaScript((String)contractsNLS.get("contractPricingAllCategoriesLabel")));
      out.print(_jspx_html_data[62]);
     out.print(category.elementAt(2));
      out.print(_jspx_html_data[63]);
      }

      // Element 0 of each selective adjustment names its term type. Only "standardPriceTC" and
      // "customPriceTC" produce output; any other type prints nothing.
      for(int val = 0; val < dataBean.getSelectiveAdjustments().size(); val++)  {

        Vector selectiveCategory = dataBean.getSelectiveAdjustment(val);

        String termType = (String)selectiveCategory.elementAt(0);

        if(termType.equals("standardPriceTC"))
        {
          // For a standard term, element 5 holds the PolicyDataBean whose short description is
          // shown. Element 2 is printed unescaped, as in the master-catalog loop.
          PolicyDataBean condition = (PolicyDataBean)selectiveCategory.elementAt(5);

      out.print(_jspx_html_data[64]);
     out.print(UIUtil.toJavaScript((String)contractsNLS.get("summaryCatalogPricingCategory")));
      out.print(_jspx_html_data[65]);
     out.print(UIUtil.toJavaScript(condition.getShortDescription()));
      out.print(_jspx_html_data[66]);
     out.print(selectiveCategory.elementAt(2));
      out.print(_jspx_html_data[67]);
        }
        else if(termType.equals("customPriceTC"))
        {
          // For a custom term, element 4 holds the product set whose catalog entries and catalog
          // groups are listed under the subcategory-and-items label.
          CustomProductSetDataBean customProductSetDB = (CustomProductSetDataBean)selectiveCategory.elementAt(4);

      out.print(_jspx_html_data[68]);
     out.print(UIUtil.toJavaScript((String)contractsNLS.get("summaryCatalogPricingSubcategoryAndItems")));
      out.print(_jspx_html_data[69]);
     out.print(selectiveCategory.elementAt(2));
      out.print(_jspx_html_data[70]);

            for (int k=0; k<customProductSetDB.getCatalogEntries().size(); k++)
            {

            // Errors for a single entry are swallowed, so a bad entry is skipped without ending
            // the list or the panel.
            try {

              CatalogEntryAccessBean catalogEntryAccessBean =
                                              customProductSetDB.getCatalogEntry(k);

              String partNumber = catalogEntryAccessBean.getPartNumber();
              // The part number is the fallback text. If the description in the current language
              // can be read, the text becomes the short description followed by the part number in
              // parentheses, for example "Blue pen (P-100)".
              String catEntryDescription = partNumber;

              try {
                CatalogEntryDescriptionAccessBean desc =
                                      catalogEntryAccessBean.getDescription(new Integer(jspLanguageId));

                catEntryDescription = desc.getShortDescription() + " (" + partNumber + ")";
              } catch(Exception e1) {}

      out.print(_jspx_html_data[71]);
     out.print(toHtml(catEntryDescription));
      out.print(_jspx_html_data[72]);
            } catch (Exception ex) {}
        } //end for

        for(int k=0; k<customProductSetDB.getCatalogGroups().size(); k++)
        {
          try {

          CatalogGroupAccessBean catalogGroupAccessBean =
                                          customProductSetDB.getCatalogGroup(k);

          // The group identifier is shown unless the group's description in the current language
          // can be read, in which case its name replaces the identifier.
          String catGrpDescription = catalogGroupAccessBean.getIdentifier();

          try
          {
            catGrpDescription = catalogGroupAccessBean.getDescription(new Integer(jspLanguageId)).getName();
          }
          catch (Exception e2) {}

      out.print(_jspx_html_data[73]);
     out.print(toHtml(catGrpDescription));
      out.print(_jspx_html_data[74]);
      } catch (Exception ex) {}
	           }
       }
      }

      }
      else  {
      out.print(_jspx_html_data[56]);
     out.print(contractsNLS.get("summaryCatalogPricingNotAllowed"));
      out.print(_jspx_html_data[57]);
      }
      out.print(_jspx_html_data[75]);
      }
      catch (Exception exception) {
         out.println(toHtml(exception));
      }

//END OF CATEGORY PRICING------------------------------------

      out.print(_jspx_html_data[76]);
      try
{

      // The bean exposes string arrays for price list names and IDs, offer IDs, and offer SKU
      // numbers, prices and currencies. The loops below link these arrays by comparing index
      // strings.
      CustomPricingTCDataBean customPricingTCDataBean = new CustomPricingTCDataBean(new Long(jspContractId), new Integer(jspLanguageId));
      DataBeanManager.activate(customPricingTCDataBean, request);

      out.print(_jspx_html_data[77]);
     out.print(contractsNLS.get("contractCustomPriceListTitle"));
      out.print(_jspx_html_data[78]);

      String[] priceListNamesArray = customPricingTCDataBean.getPriceListName();
      String[] priceListIdArray    = customPricingTCDataBean.getPriceListId();
      String[] priceListOfferId    = customPricingTCDataBean.getOfferId();

       // The allowed or not-allowed label depends only on the ID array. The offer rows below are
       // printed only when the name array and the store are both present.
       if ((priceListIdArray == null) || (priceListIdArray.length == 0)) {

      out.print(_jspx_html_data[79]);
     out.print(contractsNLS.get("summaryCustomPricingNotAllowed"));
      out.print(_jspx_html_data[80]);
      }
       else {
      out.print(_jspx_html_data[81]);
     out.print(contractsNLS.get("summaryCustomPricingAllowed"));
      out.print(_jspx_html_data[82]);
      }

       // Looks up the store in the registry by the context's store ID; a null result skips all
       // offer rows.
       StoreAccessBean storeAccess = WcsApp.storeRegistry.find(jspStoreId);

      if   ((priceListNamesArray != null) && (storeAccess != null))
       {

           CurrencyManager cm = CurrencyManager.getInstance();
           // The store's default currency for the request language is printed at the start of each
           // offer row.
           String storeCurrency = cm.getDefaultCurrency(storeAccess, jspCommandContext.getLanguageId());

           // Use the master catalog's owner; fall back to the first store catalog
           String catalogId = "";
           // catalogId becomes the member ID of the master catalog. If that lookup throws, it
           // becomes the member ID of the first store catalog. With no store catalogs it keeps its
           // initial value; parsing it later then fails inside the offer lookup, whose description
           // stays empty.
           try
           {
               catalogId = storeAccess.getMasterCatalog().getMemberId();
           }
           catch (Exception e1)
           {
              CatalogDataBean [] catalogs = new StoreDataBean(storeAccess).getStoreCatalogs();
              // Only index 0 is ever used because of the break.
              for (int j = 0; j < catalogs.length; j++)
              {
                 catalogId = catalogs[j].getMemberId();
                 break;
              }
           }

         // For each price list index val, every priceListIdArray position holding
         // String.valueOf(val) names an offer item. Every priceListOfferId position holding that
         // position's index then supplies a price and currency. Example: three names, IDs
         // {"0","2"}, offer IDs {"0","1"}: val 0 matches selectedIndex 0, which matches selected
         // 0; val 2 matches selectedIndex 1, which matches selected 1; val 1 prints nothing.
         for (int val = 0; val < priceListNamesArray.length; val++)
         {

           if(priceListIdArray != null)
           {
              for (int selectedIndex = 0; selectedIndex < priceListIdArray.length; selectedIndex++)
              {
                 if(priceListIdArray[selectedIndex].equals(String.valueOf(val)))
                 {

                    String offerItemDescription= "";
                    try
                    {

                       // Finds the catalog entry by the catalog owner's member ID and the SKU at
                       // selectedIndex, then takes its name in the request language. Any failure
                       // leaves the description empty and the row is still printed.
                       CatalogEntryAccessBean offerCategory = new CatalogEntryAccessBean();
                       Long catalogIdLong = new Long(catalogId);
                       offerCategory = offerCategory.findByMemberIdAndSKUNumber(catalogIdLong, customPricingTCDataBean.getOfferSkuNumber()[selectedIndex]);
                       CatalogEntryDescriptionAccessBean catalogDesc = offerCategory.getDescription(jspCommandContext.getLanguageId());
                       offerItemDescription = catalogDesc.getName();
                    }
                    catch (Exception e3) {}


                    if(priceListOfferId != null)
                    {

           for (int selected = 0; selected < priceListOfferId.length; selected++)
              {
                 // A row is printed for each offer whose ID string equals the current
                 // selectedIndex. The price value and currency come from position selected, while
                 // the SKU and description come from selectedIndex.
                 if(
                     (priceListIdArray[selectedIndex].equals(String.valueOf(val))) &&
                     (priceListOfferId[selected].equals(String.valueOf(selectedIndex))))
              {

      out.print(_jspx_html_data[83]);
     // The currency and price are printed unescaped, while the label, item description and SKU go
     // through UIUtil.toJavaScript.
     out.print(storeCurrency);
      out.print(_jspx_html_data[84]);
     out.print(customPricingTCDataBean.getOfferPriceCurrency()[selected]);
      out.print(_jspx_html_data[85]);
     out.print(UIUtil.toJavaScript((String)contractsNLS.get("summaryCustomPricingText")));
      out.print(_jspx_html_data[86]);
     out.print(UIUtil.toJavaScript(offerItemDescription));
      out.print(_jspx_html_data[87]);
     out.print(UIUtil.toJavaScript(customPricingTCDataBean.getOfferSkuNumber()[selectedIndex]));
      out.print(_jspx_html_data[88]);
     out.print(customPricingTCDataBean.getOfferPriceValue()[selected]);
      out.print(_jspx_html_data[89]);
     out.print(customPricingTCDataBean.getOfferPriceCurrency()[selected]);
      out.print(_jspx_html_data[90]);

              }//end if

             } //end for

                    }
                 }
             } //end for
           } //end if
         } //end for
        }

      out.print(_jspx_html_data[91]);
      }
      catch (Exception exception) {
         out.println(toHtml(exception));
      }

//PRODUCT CONSTRAINTS------------------------------------

      out.print(_jspx_html_data[92]);
      try
      {

      // The bean separates product sets into exclusion and inclusion lists, each split into
      // standard and custom sets; each list gets its own allowed or not-allowed label.
      ProductSetTCDataBean dataBean = new ProductSetTCDataBean(new Long(jspContractId), new Integer(jspLanguageId));
      DataBeanManager.activate(dataBean, request);

      out.print(_jspx_html_data[93]);
     out.print(contractsNLS.get("contractPricingConstraintsPanelTitle"));
      out.print(_jspx_html_data[94]);

      // Shown as allowed when either exclusion list is non-empty. Standard sets print element 3 of
      // their vector, escaped.
      if( dataBean.getCustomExclusionPS().size() + dataBean.getStandardExclusionPS().size() != 0)  {

      out.print(_jspx_html_data[97]);
     out.print(contractsNLS.get("summaryProductConstraintsExclusionList"));
      out.print(_jspx_html_data[98]);

         for(int val = 0; val < dataBean.getStandardExclusionPS().size() ; val++)  {

           Vector standardExclusionPS = dataBean.getStandardExclusionPS(val);

      out.print(_jspx_html_data[99]);
     out.print(toHtml(standardExclusionPS.elementAt(3)));
      out.print(_jspx_html_data[100]);
      }

      for(int j = 0; j < dataBean.getCustomExclusionPS().size(); j++)  {

             Vector ec = dataBean.getCustomExclusionPS(j);

             // Element 2 of a custom exclusion vector holds the product set. Its entries and
             // groups are listed with the same description fallbacks as in the category pricing
             // panel, and items that fail are skipped.
             CustomProductSetDataBean sbb = (CustomProductSetDataBean)ec.elementAt(2);

      	     for (int k=0; k<sbb.getCatalogEntries().size(); k++)
      	     {

            try {

              CatalogEntryAccessBean dataBeanAB = sbb.getCatalogEntry(k);
              String partNumber = dataBeanAB.getPartNumber();
              String catEntryDescription = partNumber;

              try {
               CatalogEntryDescriptionAccessBean desc =
                                      dataBeanAB.getDescription(new Integer(jspLanguageId));
               catEntryDescription = desc.getShortDescription() + " (" + partNumber + ")";
              } catch(Exception e1) {}

      out.print(_jspx_html_data[101]);
     out.print(toHtml(catEntryDescription));
      out.print(_jspx_html_data[102]);
      } catch (Exception ex) {}
       }

		for (int l=0; l<sbb.getCatalogGroups().size(); l++)
            {
           	try
                {
                 CatalogGroupAccessBean dataBeanAB = sbb.getCatalogGroup(l);

                 String catGrpDescription = dataBeanAB.getIdentifier();
                 try
                 {
                   catGrpDescription = dataBeanAB.getDescription(new Integer(jspLanguageId)).getName();
                 }
                 catch (Exception e2) {
                 }

      out.print(_jspx_html_data[103]);
     out.print(toHtml(catGrpDescription));
      out.print(_jspx_html_data[104]);
      }
                catch (Exception e) {}

             }  //end for
      }
      }
      else {
      out.print(_jspx_html_data[95]);
     out.print(contractsNLS.get("summaryProductConstraintsExclusionNotAllowed"));
      out.print(_jspx_html_data[96]);
      }
      out.print(_jspx_html_data[105]);
      // Repeats the exclusion logic for the inclusion lists, using fragments 106 to 115.
      if( dataBean.getCustomInclusionPS().size() + dataBean.getStandardInclusionPS().size() != 0)  {

      out.print(_jspx_html_data[108]);
     out.print(contractsNLS.get("summaryProductConstraintsInclusionList"));
      out.print(_jspx_html_data[109]);

         for(int val = 0; val < dataBean.getStandardInclusionPS().size() ; val++)  {

           Vector standardInclusionPS = dataBean.getStandardInclusionPS(val);

      out.print(_jspx_html_data[110]);
     out.print(toHtml(standardInclusionPS.elementAt(3)));
      out.print(_jspx_html_data[111]);

      }
      for(int j = 0; j < dataBean.getCustomInclusionPS().size(); j++)  {

             Vector ic = dataBean.getCustomInclusionPS(j);

             CustomProductSetDataBean sbb = (CustomProductSetDataBean)ic.elementAt(2);

      	     for (int k=0; k<sbb.getCatalogEntries().size(); k++)
      	     {

            try {

              CatalogEntryAccessBean dataBeanAB = sbb.getCatalogEntry(k);
              String partNumber = dataBeanAB.getPartNumber();
              String catEntryDescription = partNumber;

              try {
               CatalogEntryDescriptionAccessBean desc =
                                      dataBeanAB.getDescription(new Integer(jspLanguageId));
               catEntryDescription = desc.getShortDescription() + " (" + partNumber + ")";
              } catch(Exception e1) {}

      out.print(_jspx_html_data[112]);
     out.print(toHtml(catEntryDescription));
      out.print(_jspx_html_data[113]);
      }
       catch (Exception ex) {}
       }

		for (int l=0; l<sbb.getCatalogGroups().size(); l++)
           {
       try
       {
                 CatalogGroupAccessBean dataBeanAB = sbb.getCatalogGroup(l);

                 String catGrpDescription = dataBeanAB.getIdentifier();
                 try
                 {
                   catGrpDescription = dataBeanAB.getDescription(new Integer(jspLanguageId)).getName();
                 }
                 catch (Exception e2) {}

      out.print(_jspx_html_data[114]);
     out.print(toHtml(catGrpDescription));
      out.print(_jspx_html_data[115]);
      }
 catch (Exception e) {}

           }  //end for
     }
      }
      else {
      out.print(_jspx_html_data[106]);
     out.print(contractsNLS.get("summaryProductConstraintsInclusionNotAllowed"));
      out.print(_jspx_html_data[107]);
      }
      out.print(_jspx_html_data[116]);
      }
      catch (Exception exception) {
         out.println(toHtml(exception));
      }

//SHIPPING MODE --------------------------------

      out.print(_jspx_html_data[117]);
      try
{

      ShippingTCShippingModeDataBean dataBean = new ShippingTCShippingModeDataBean(new Long(jspContractId), new Integer(jspLanguageId));
      DataBeanManager.activate(dataBean, request);

      out.print(_jspx_html_data[118]);
     out.print(contractsNLS.get("contractShippingModePanelPrompt"));
      out.print(_jspx_html_data[119]);

      if( dataBean.getShippingMode().size() != 0) {

      out.print(_jspx_html_data[122]);
     out.print(contractsNLS.get("summaryShippingModesAllowed"));
      out.print(_jspx_html_data[123]);

       for(int val = 0; val < dataBean.getShippingMode().size(); val++)  {

         Vector vectorOfShippingPolicyIDs = dataBean.getShippingMode(val);
         PolicyDataBean policyDataBean = new PolicyDataBean();
         // Element 1 of each shipping-mode vector is a policy ID string. A PolicyDataBean is
         // filled for it in the request language, and its escaped short description is printed. A
         // non-numeric ID throws NumberFormatException and ends the whole panel through its catch.
         policyDataBean.setId(new Long((String)vectorOfShippingPolicyIDs.elementAt(1)));
               policyDataBean.setLanguageId(new Integer(jspLanguageId));
               policyDataBean.populate();

      out.print(_jspx_html_data[124]);
     out.print(toHtml(policyDataBean.getShortDescription()));
      out.print(_jspx_html_data[125]);
      }

      }
      else {
      out.print(_jspx_html_data[120]);
     out.print(contractsNLS.get("summaryShippingModesNotAllowed"));
      out.print(_jspx_html_data[121]);
      }

      out.print(_jspx_html_data[126]);
      }
      catch (Exception exception) {
         out.println(toHtml(exception));
      }

//SHIPPING CHARGE --------------------------------

      out.print(_jspx_html_data[127]);
      try
{

      ShippingTCShippingChargeDataBean dataBean = new ShippingTCShippingChargeDataBean(new Long(jspContractId), new Integer(jspLanguageId));
      DataBeanManager.activate(dataBean, request);

      out.print(_jspx_html_data[128]);
     out.print(contractsNLS.get("contractShippingChargePanelPrompt"));
      out.print(_jspx_html_data[129]);

      if( dataBean.getShippingCharge().size() != 0) {

      out.print(_jspx_html_data[132]);
     out.print(contractsNLS.get("summaryShippingChargeTypeAllowed"));
      out.print(_jspx_html_data[133]);

       for(int val = 0; val < dataBean.getShippingCharge().size(); val++)  {

         // Same lookup as for the shipping modes, keyed by element 1 of each shipping-charge
         // vector.
         Vector vectorOfShippingChargePolicyIDs = dataBean.getShippingCharge(val);
         PolicyDataBean policyDataBean = new PolicyDataBean();
         policyDataBean.setId(new Long((String)vectorOfShippingChargePolicyIDs.elementAt(1)));
         policyDataBean.setLanguageId(new Integer(jspLanguageId));
         policyDataBean.populate();

      out.print(_jspx_html_data[134]);
     out.print(toHtml(policyDataBean.getShortDescription()));
      out.print(_jspx_html_data[135]);
      }

      }
      else {
      out.print(_jspx_html_data[130]);
     out.print(contractsNLS.get("summaryShippingChargeTypeNotAllowed"));
      out.print(_jspx_html_data[131]);
      }

      out.print(_jspx_html_data[136]);
      }
      catch (Exception exception) {
         out.println(toHtml(exception));
      }

//SHIPPING ADDRESS --------------------------------

      out.print(_jspx_html_data[137]);
      try
{

      ShippingTCShipToAddressDataBean dataBean = new ShippingTCShipToAddressDataBean(new Long(jspContractId), new Integer(jspLanguageId));
      DataBeanManager.activate(dataBean, request);

      out.print(_jspx_html_data[138]);
     out.print(contractsNLS.get("contractShippingAddressPanelPrompt"));
      out.print(_jspx_html_data[139]);

      if( dataBean.getShippingAddress().size() != 0) {

      out.print(_jspx_html_data[142]);
     out.print(contractsNLS.get("summaryShippingAddressesAllowed"));
      out.print(_jspx_html_data[143]);

       for(int val = 0; val < dataBean.getShippingAddress().size(); val++)  {

        Vector vectorOfAddresses = dataBean.getShippingAddress(val);
        AddressDataBean addressDataBean = new AddressDataBean();
        // The address is loaded by nickname alone, taken from element 1 of each vector, and
        // populate is called before any field is read.
        addressDataBean.setNickName((String)vectorOfAddresses.elementAt(1));
        addressDataBean.populate();

      out.print(_jspx_html_data[144]);
     out.print(toHtml(addressDataBean.getNickName()));
      out.print(_jspx_html_data[145]);

      String address1 = addressDataBean.getAddress1();
      String address2 = addressDataBean.getAddress2();
      String address3 = addressDataBean.getAddress3();
      String city = addressDataBean.getCity();
      String state = addressDataBean.getState();
      String country = addressDataBean.getCountry();
      String postalcode = addressDataBean.getZipCode();

      // Missing optional lines and a missing state print as nothing.
      if (address2 == null)
         address2 = "";
      if (address3 == null)
         address3 = "";
      if (state == null)
         state = "";

      // Escaping is done once here. The prints below must not escape again, or an ampersand would
      // appear on screen as &amp;.
      address1 = toHtml(address1);
      address2 = toHtml(address2);
      address3 = toHtml(address3);
      city = toHtml(city);
      state = toHtml(state);
      country = toHtml(country);
      postalcode = toHtml(postalcode);

      // Fragment 146 opens the address block for every layout. The tests below compare
      // Locale.toString() exactly, so a locale without a country, such as "fr" or "ja", falls
      // through to the last layout.
      out.print(_jspx_html_data[146]);
      // East Asian locales show the address from country down to street
      if (locale.toString().equals("ja_JP") || locale.toString().equals("ko_KR") || locale.toString().equals("zh_CN") || locale.toString().equals("zh_TW")) {

      out.print(_jspx_html_data[147]);
     out.print(country);
      out.print(_jspx_html_data[148]);
     out.print(postalcode);
      out.print(_jspx_html_data[149]);
     out.print(state);
     out.print(city);
      out.print(_jspx_html_data[150]);
     out.print(address1);
      out.print(_jspx_html_data[151]);
     out.print(address2);
      out.print(_jspx_html_data[152]);
     out.print(address3);
      out.print(_jspx_html_data[153]);
      } else if (locale.toString().equals("fr_FR") || locale.toString().equals("de_DE")) {
      // Postal code before city; the state is only shown for German

      out.print(_jspx_html_data[154]);
     out.print(address1);
      out.print(_jspx_html_data[155]);
     out.print(address2);
      out.print(_jspx_html_data[156]);
     out.print(address3);
      out.print(_jspx_html_data[157]);
     out.print(postalcode);
      out.print(_jspx_html_data[158]);
     out.print(city);
      out.print(_jspx_html_data[159]);
     // Only de_DE adds the state, between the city and the country.
     if (locale.toString().equals("de_DE")) {
      out.print(_jspx_html_data[160]);
     out.print(state);
      out.print(_jspx_html_data[161]);
     }
      out.print(_jspx_html_data[162]);
     out.print(country);
      out.print(_jspx_html_data[163]);
      } else {

      // Default order: the three street lines, city, state, postal code, country.
      out.print(_jspx_html_data[164]);
     out.print(address1);
      out.print(_jspx_html_data[165]);
     out.print(address2);
      out.print(_jspx_html_data[166]);
     out.print(address3);
      out.print(_jspx_html_data[167]);
     out.print(city);
      out.print(_jspx_html_data[168]);
     out.print(state);
      out.print(_jspx_html_data[169]);
     out.print(postalcode);
      out.print(_jspx_html_data[170]);
     out.print(country);
      out.print(_jspx_html_data[171]);
      }

      out.print(_jspx_html_data[172]);
      }

      }
      else {
      out.print(_jspx_html_data[140]);
     out.print(contractsNLS.get("summaryShippingAddressesNotAllowed"));
      out.print(_jspx_html_data[141]);
      }

      out.print(_jspx_html_data[173]);
      }
      catch (Exception exception) {
         out.println(toHtml(exception));
      }

//PAYMENT --------------------------------

      out.print(_jspx_html_data[174]);
      try
      {

      PaymentTCDataBean dataBean = new PaymentTCDataBean(new Long(jspContractId), new Integer(jspLanguageId));
      DataBeanManager.activate(dataBean, request);

      out.print(_jspx_html_data[175]);
     out.print(contractsNLS.get("contractPaymentTitle"));
      out.print(_jspx_html_data[176]);

      // Display names of the allowed payment methods; a null or empty array shows the not-allowed
      // label.
      String[] paymentLists = dataBean.getDisplayName();

      if( paymentLists != null && paymentLists.length != 0)  {

      out.print(_jspx_html_data[179]);
     out.print(contractsNLS.get("summaryPaymentList"));
      out.print(_jspx_html_data[180]);

        for (int i=0; i<paymentLists.length; i++) {

      out.print(_jspx_html_data[181]);
     out.print(toHtml(paymentLists[i]));
      out.print(_jspx_html_data[182]);
      }

      }
      else {
      out.print(_jspx_html_data[177]);
     out.print(contractsNLS.get("summaryPaymentListNotAllowed"));
      out.print(_jspx_html_data[178]);
      }
      out.print(_jspx_html_data[183]);

      // A separate ContractDataBean is activated here for the credit-line flag, so a failure in
      // the general panel does not stop this panel.
      ContractDataBean dataBean1 = new ContractDataBean(new Long(jspContractId), new Integer(jspLanguageId));

      DataBeanManager.activate(dataBean1, request);

      boolean creditAllowed = dataBean1.getCreditLineAllowed();

      if(creditAllowed) {

      out.print(_jspx_html_data[184]);
     out.print(contractsNLS.get("summaryPaymentCreditAllowed"));
      out.print(_jspx_html_data[185]);
      }
      else {
      out.print(_jspx_html_data[186]);
     out.print(contractsNLS.get("summaryPaymentCreditNotAllowed"));
      out.print(_jspx_html_data[187]);
      }

      out.print(_jspx_html_data[188]);
      }
      catch (Exception exception) {
         out.println(toHtml(exception));
      }

//RETURNS --------------------------------

      out.print(_jspx_html_data[189]);
      try
{

      ReturnTCDataBean dataBean = new ReturnTCDataBean(new Long(jspContractId), new Integer(jspLanguageId));
      DataBeanManager.activate(dataBean, request);

      out.print(_jspx_html_data[190]);
     out.print(contractsNLS.get("contractReturnChargePanelPrompt"));
      out.print(_jspx_html_data[191]);

           // An empty charge reference number means no return terms are shown; a null one throws
           // and the panel prints the exception instead.
           String chargeReferenceNumber = dataBean.getReturnChargeReferenceNumber();

          if( chargeReferenceNumber.length() == 0) {

      out.print(_jspx_html_data[192]);
     out.print(contractsNLS.get("summaryReturnsNotAllowed"));
      out.print(_jspx_html_data[193]);
      }
      else {

         // Two policies are loaded, one for the return charge and one for return approval, each by
         // a policy number parsed with new Long.
         PolicyDataBean dataBean1 = new PolicyDataBean();
         dataBean1.setId(new Long(dataBean.getReturnChargePolicyNumber()));
         dataBean1.setLanguageId(new Integer(jspLanguageId));
         dataBean1.populate();

         PolicyDataBean dataBean2 = new PolicyDataBean();
         dataBean2.setId(new Long(dataBean.getReturnApprovalPolicyNumber()));
         dataBean2.setLanguageId(new Integer(jspLanguageId));
         dataBean2.populate();

      out.print(_jspx_html_data[194]);
     out.print(contractsNLS.get("summaryReturnsText"));
      out.print(_jspx_html_data[195]);
     out.print(toHtml(dataBean1.getShortDescription()));
      out.print(_jspx_html_data[196]);
     out.print(contractsNLS.get("summaryReturnsApproval"));
      out.print(_jspx_html_data[197]);
     out.print(toHtml(dataBean2.getShortDescription()));
      out.print(_jspx_html_data[198]);
      }

      out.print(_jspx_html_data[199]);
     out.print(contractsNLS.get("contractReturnPaymentPanelPrompt"));
      out.print(_jspx_html_data[200]);

          if( (dataBean.getReturnPaymentReferenceNumbers() != null)
              && (dataBean.getReturnPaymentReferenceNumbers().length != 0)) {

      out.print(_jspx_html_data[203]);
     out.print(contractsNLS.get("summaryReturnsPaymentAllowed"));
      out.print(_jspx_html_data[204]);

       // Each return payment reference has a payment policy number at the same index, which is
       // loaded and shown by its escaped short description.
       for(int i=0; i < dataBean.getReturnPaymentReferenceNumbers().length; i++)  {

         PolicyDataBean dataBeanPayMethod = new PolicyDataBean();
         dataBeanPayMethod.setId(new Long(dataBean.getReturnPaymentPolicyNumber(i)));
         dataBeanPayMethod.setLanguageId(new Integer(jspLanguageId));
         dataBeanPayMethod.populate();

      out.print(_jspx_html_data[205]);
     out.print(toHtml(dataBeanPayMethod.getShortDescription()));
      out.print(_jspx_html_data[206]);
      }

      }
      else{
      out.print(_jspx_html_data[201]);
     out.print(contractsNLS.get("summaryReturnsPaymentsNotAllowed"));
      out.print(_jspx_html_data[202]);
      }

      out.print(_jspx_html_data[207]);
      }
      catch (Exception exception) {
         out.println(toHtml(exception));
      }

//ORDER APPROVAL----------------------------

      out.print(_jspx_html_data[208]);
      try
{

      OrderApprovalTCDataBean dataBean = new OrderApprovalTCDataBean(new Long(jspContractId), new Integer(jspLanguageId));
      DataBeanManager.activate(dataBean, request);

      out.print(_jspx_html_data[209]);
     out.print(contractsNLS.get("contractOrderApprovalHeading"));
      out.print(_jspx_html_data[210]);

      // When approval applies, the threshold value, the language ID and the currency are printed
      // unescaped into fragments 214 to 217.
      if( dataBean.getHasOrderApproval() == false) {

      out.print(_jspx_html_data[211]);
     out.print(contractsNLS.get("summaryOrderApprovalNotAllowed"));
      out.print(_jspx_html_data[212]);
      }
      else {

      out.print(_jspx_html_data[213]);
     out.print(contractsNLS.get("summaryOrderApprovalAllowed"));
      out.print(_jspx_html_data[214]);
     out.print(dataBean.getValue());
      out.print(_jspx_html_data[215]);
     out.print(jspLanguageId);
      out.print(_jspx_html_data[216]);
     out.print(dataBean.getCurrency());
      out.print(_jspx_html_data[217]);
      }

      out.print(_jspx_html_data[218]);
      }
      catch (Exception exception) {
         out.println(toHtml(exception));
      }

//DOCUMENTATION --------------------------------

      out.print(_jspx_html_data[219]);
      try
{

      ContractDataBean dataBean = new ContractDataBean(new Long(jspContractId), new Integer(jspLanguageId));
      DataBeanManager.activate(dataBean, request);

      out.print(_jspx_html_data[220]);
     out.print(contractsNLS.get("contractDocumentationPanelPrompt"));
      out.print(_jspx_html_data[221]);

      // Attachments are plain strings, each escaped and listed; the label choice and the list read
      // the same vector.
      if( dataBean.getContractAttachments().size() != 0) {

      out.print(_jspx_html_data[224]);
     out.print(contractsNLS.get("summaryAttachmentsAllowed"));
      out.print(_jspx_html_data[225]);

       Vector documentList = dataBean.getContractAttachments();

       for(int val = 0; val < documentList.size(); val++)  {

         String docPath = (String)documentList.elementAt(val);

      out.print(_jspx_html_data[226]);
     out.print(toHtml(docPath));
      out.print(_jspx_html_data[227]);
      }

      out.print(_jspx_html_data[228]);

      }
      else {
      out.print(_jspx_html_data[222]);
     out.print(contractsNLS.get("summaryAttachmentsNotAllowed"));
      out.print(_jspx_html_data[223]);
      }

      out.print(_jspx_html_data[229]);
     out.print(contractsNLS.get("contractRemarksTitle"));
      out.print(_jspx_html_data[230]);
        // A null or empty comment shows the not-allowed label; otherwise the comment goes through
        // UIUtil.toJavaScript.
        if ((dataBean.getContractComment() == null) || (dataBean.getContractComment().length() == 0)) {
      out.print(_jspx_html_data[231]);
     out.print(contractsNLS.get("summaryContractRemarksNotAllowed"));
      out.print(_jspx_html_data[232]);
      }
       else {
      out.print(_jspx_html_data[233]);
     out.print(UIUtil.toJavaScript(dataBean.getContractComment()));
      out.print(_jspx_html_data[234]);
      }
      out.print(_jspx_html_data[235]);
      }
      catch (Exception exception) {
         out.println(toHtml(exception));
      }

      out.print(_jspx_html_data[236]);

//Begin account info

   if(accountId != null)
    {

      // Reached only when the general panel set accountId. Every account panel below builds its
      // beans from that ID rather than from the contract ID.
      out.print(_jspx_html_data[237]);
     out.print(contractsNLS.get("accountSummaryTitle"));
      out.print(_jspx_html_data[238]);

		try
		{
          AccountDataBean dataBean = new AccountDataBean(
                accountId, new Integer(jspLanguageId));
          // The contract ID is set before activation, the same order used for the remarks bean
          // further down.
          dataBean.setContractId(jspContractId);
          DataBeanManager.activate(dataBean, request);

      out.print(_jspx_html_data[239]);
     out.print(contractsNLS.get("accountCustomerPanelTitle"));
      out.print(_jspx_html_data[240]);
     out.print(contractsNLS.get("summaryAccountCustomerOrganization"));
      out.print(_jspx_html_data[241]);
     out.print(toHtml(dataBean.getCustomerName()));
      out.print(_jspx_html_data[242]);
     out.print(contractsNLS.get("summaryAccountCustomerContact"));
      out.print(_jspx_html_data[243]);
     out.print(toHtml(dataBean.getCustomerContactName()));
      out.print(_jspx_html_data[244]);
     out.print(contractsNLS.get("summaryAccountCustomerContactInformation"));
      out.print(_jspx_html_data[245]);
     out.print(toHtml(dataBean.getCustomerContactInformation()));
      out.print(_jspx_html_data[246]);

		     // The account's catalog-purchase flag chooses between the purchases-allowed and
		     // purchases-not-allowed labels.
		     if(dataBean.getAllowCatalogPurchases())
                  {

      out.print(_jspx_html_data[247]);
     out.print(contractsNLS.get("summaryAccountPurchasesAllowed"));
      out.print(_jspx_html_data[248]);

                  }
		     else
                  {

      out.print(_jspx_html_data[249]);
     out.print(contractsNLS.get("summaryAccountPurchasesNotAllowed"));
      out.print(_jspx_html_data[250]);

		  }

      out.print(_jspx_html_data[251]);
     out.print(contractsNLS.get("accountRepresentativePanelTitle"));
      out.print(_jspx_html_data[252]);
     out.print(contractsNLS.get("summaryAccountRepresentativeOrganization"));
      out.print(_jspx_html_data[253]);
     out.print(toHtml(dataBean.getSellingOrgName()));
      out.print(_jspx_html_data[254]);
     out.print(contractsNLS.get("summaryAccountRepresentativeDepartment"));
      out.print(_jspx_html_data[255]);
     out.print(toHtml(dataBean.getRepresentativeName()));
      out.print(_jspx_html_data[256]);
     out.print(contractsNLS.get("summaryAccountRepresentativeRep"));
      out.print(_jspx_html_data[257]);
     out.print(toHtml(dataBean.getRepresentativeContactName()));
      out.print(_jspx_html_data[258]);

      		}
		catch (Exception ex) {
                  // Printed inline like the contract panels, so the purchase order and later
                  // account panels still render.
                  out.println(toHtml(ex));
		}

      out.print(_jspx_html_data[259]);

//PURCHASE ORDER TABLE--------------------

		try
		{
		// POB numbers and POL numbers, currencies and values. The POL arrays are read at the same
		// index, so they are expected to have equal lengths.
		String strPOBNumber[];
		String strPOLNumber[];
		String strPOLCurrency[];
		String strPOLValue[];

		  PurchaseOrderTCDataBean dataBean = new PurchaseOrderTCDataBean(accountId, new Integer(jspLanguageId));
                  DataBeanManager.activate(dataBean, request);

                  strPOBNumber = dataBean.getPOBNumber();
                  strPOLNumber = dataBean.getPOLNumber();
                  strPOLCurrency = dataBean.getPOLCurrency();
                  strPOLValue = dataBean.getPOLValue();

      out.print(_jspx_html_data[260]);
     out.print(contractsNLS.get("contractPurchaseOrderTitle"));
      out.print(_jspx_html_data[261]);

		    // A getPOIndividual value of 1 prints the individual-allowed label with uniqueness
		    // allowed, and 0 prints it with uniqueness not allowed. Any other value prints only
		    // the individual-not-allowed label.
		    if (dataBean.getPOIndividual() == 1)
		    {

      out.print(_jspx_html_data[262]);
     out.print(contractsNLS.get("summaryPurchaseOrderIndividualAllowed"));
      out.print(_jspx_html_data[263]);
     out.print(contractsNLS.get("summaryPurchaseOrderUniquenessAllowed"));
      out.print(_jspx_html_data[264]);

		    }
		    else if(dataBean.getPOIndividual() == 0)
		    {

      out.print(_jspx_html_data[265]);
     out.print(contractsNLS.get("summaryPurchaseOrderIndividualAllowed"));
      out.print(_jspx_html_data[266]);
     out.print(contractsNLS.get("summaryPurchaseOrderUniquenessNotAllowed"));
      out.print(_jspx_html_data[267]);

		    }
		    else
		    {

      out.print(_jspx_html_data[268]);
     out.print(contractsNLS.get("summaryPurchaseOrderIndividualNotAllowed"));
      out.print(_jspx_html_data[269]);

		    }

      out.print(_jspx_html_data[270]);

		   if (dataBean.getPOLNumber() != null)
		   {
                  	// The loop bound comes from a fresh getPOLNumber call, while values and
                  	// currencies come from the arrays read earlier at the same index. A shorter
                  	// array ends the panel through its catch with ArrayIndexOutOfBoundsException.
                  	// The currency is printed twice, with the language ID between.
                  	for (int i=0; i<dataBean.getPOLNumber().length; i++)
                   	{

      out.print(_jspx_html_data[271]);
     out.print(UIUtil.toJavaScript((String)contractsNLS.get("summaryPurchaseOrderSpendingAllowed")));
      out.print(_jspx_html_data[272]);
     out.print(UIUtil.toJavaScript(strPOLNumber[i]));
      out.print(_jspx_html_data[273]);
     out.print(strPOLValue[i]);
      out.print(_jspx_html_data[274]);
     out.print(strPOLCurrency[i]);
      out.print(_jspx_html_data[275]);
     out.print(jspLanguageId);
      out.print(_jspx_html_data[276]);
     out.print(strPOLCurrency[i]);
      out.print(_jspx_html_data[277]);

                   	}

                   }

      out.print(_jspx_html_data[278]);

		  // Each POB number is printed under the spending-not-allowed label, with
		  // UIUtil.toJavaScript applied to both.
		  if (dataBean.getPOBNumber() != null)
		  {
	          	for (int i=0; i<dataBean.getPOBNumber().length; i++)
	          	{

      out.print(_jspx_html_data[279]);
     out.print(UIUtil.toJavaScript((String)contractsNLS.get("summaryPurchaseOrderSpendingNotAllowed")));
      out.print(_jspx_html_data[280]);
     out.print(UIUtil.toJavaScript(strPOBNumber[i]));
      out.print(_jspx_html_data[281]);

		   	}

		   }

      out.print(_jspx_html_data[282]);
      }
		catch (Exception err) {
                  out.println(toHtml(err));
               	}

//INVOICING ----------------------------
      out.print(_jspx_html_data[283]);

    try
{

      InvoicingTCDataBean dataBean = new InvoicingTCDataBean(accountId, new Integer(jspLanguageId));
      DataBeanManager.activate(dataBean, request);

      out.print(_jspx_html_data[284]);
     out.print(contractsNLS.get("contractInvoicingPanelPrompt"));
      out.print(_jspx_html_data[285]);

      // Invoicing is not allowed only when all three delivery flags are false. Otherwise each true
      // flag adds its own label, so one to three methods are listed.
      if (dataBean.getHasEMail() == false &&
          dataBean.getHasInTheBox() == false &&
          dataBean.getHasRegularMail() == false
         )
      {

      out.print(_jspx_html_data[286]);
     out.print(contractsNLS.get("summaryInvoicingNotAllowed"));
      out.print(_jspx_html_data[287]);

      } else {

      out.print(_jspx_html_data[288]);
     out.print(contractsNLS.get("summaryInvoicingAllowed"));
      out.print(_jspx_html_data[289]);

           if (dataBean.getHasEMail() == true)
           {

      out.print(_jspx_html_data[290]);
     out.print(contractsNLS.get("contractInvoicingEmail"));
      out.print(_jspx_html_data[291]);

           }
           if (dataBean.getHasInTheBox() == true)
           {

      out.print(_jspx_html_data[292]);
     out.print(contractsNLS.get("contractInvoicingInTheBox"));
      out.print(_jspx_html_data[293]);

           }
           if (dataBean.getHasRegularMail() == true)
           {

      out.print(_jspx_html_data[294]);
     out.print(contractsNLS.get("contractInvoicingRegularMail"));
      out.print(_jspx_html_data[295]);

           }
      }

      out.print(_jspx_html_data[296]);

      }
      catch (Exception exception) {
         out.println(toHtml(exception));
      }  //close try

//FINANCIAL PANEL----------------------------------

      out.print(_jspx_html_data[297]);

      try
{

      // Same bean type as in the contract payment panel, here built from the account ID. Any
      // display name at all selects the credit-line-allowed label, and the names themselves are
      // not printed.
      PaymentTCDataBean dataBean = new PaymentTCDataBean(accountId, new Integer(jspLanguageId));
      DataBeanManager.activate(dataBean, request);

      out.print(_jspx_html_data[298]);
     out.print(contractsNLS.get("accountFinancialFormPanelTitle"));
      out.print(_jspx_html_data[299]);

      String[] paymentLists = dataBean.getDisplayName();

      if( paymentLists != null
      && paymentLists.length > 0) {

      out.print(_jspx_html_data[300]);
     out.print(contractsNLS.get("summaryFinancialCreditLineAllowed"));
      out.print(_jspx_html_data[301]);

      } else {
      out.print(_jspx_html_data[302]);
     out.print(contractsNLS.get("summaryFinancialCreditLineNotAllowed"));
      out.print(_jspx_html_data[303]);

      }

      out.print(_jspx_html_data[304]);

      }
      catch (Exception err) {
         out.println(toHtml(err));
      }

      out.print(_jspx_html_data[305]);
      try
{

//ACCOUNT PANEL----------------------------------

		  AccountDataBean dataBean1 = new AccountDataBean(accountId, new Integer(jspLanguageId));
          // A second AccountDataBean is activated for the remarks, so this panel renders even when
          // the account panel above failed.
          dataBean1.setContractId(jspContractId);
      	DataBeanManager.activate(dataBean1, request);

      out.print(_jspx_html_data[306]);
     out.print(contractsNLS.get("accountRemarksTitle"));
      out.print(_jspx_html_data[307]);
     if ((dataBean1.getAccountRemarks() == null) || (dataBean1.getAccountRemarks().length() == 0)) {
      out.print(_jspx_html_data[308]);
     out.print(contractsNLS.get("summaryAccountRemarksNotAllowed"));
      out.print(_jspx_html_data[309]);
      }
       else {
      out.print(_jspx_html_data[310]);
     out.print(UIUtil.toJavaScript(dataBean1.getAccountRemarks()));
      out.print(_jspx_html_data[311]);
      }
      out.print(_jspx_html_data[312]);
      }
      catch (Exception exception) {
         out.println(toHtml(exception));
      }

      out.print(_jspx_html_data[313]);
	}

      out.print(_jspx_html_data[314]);
      } catch( Exception e ) {
        // Discards whatever is still buffered so a partial page is not sent ahead of the error
        // output; skipped when the writer has no buffer.
        if ( out != null && out.getBufferSize() != 0 )
           out.clearBuffer();
        // If the failure came before a page context existed, for example a failed fragment load,
        // the error reaches the container as a ServletException.
        if (pageContext == null) throw new ServletException(e);
        pageContext.handlePageException(e);
      } catch( Throwable t ) {
        if ( out != null && out.getBufferSize() != 0 )
           out.clearBuffer();
        // Throwables that are not Exceptions are rewrapped keeping the message and cause.
        if (pageContext == null) throw new ServletException(t);
        pageContext.handlePageException(new Exception(t.getMessage(), t));
      } finally {
        // Runs on every path, including the early return for a missing CommandContext, so buffered
        // output is sent and the page context is handed back to the factory.
        if( out != null) out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
    }

   /**
    * Escapes the five HTML-special characters and copies everything else unchanged. null becomes
    * the text "null". Example: a<b & "c" gives a&lt;b &amp; &quot;c&quot;.
    */
   private static String toHtml(Object value) {
      String text = String.valueOf(value);
      // The initial capacity is the input length, and each escaped character makes the result
      // longer; for example "a&b" (3 characters) becomes "a&amp;b" (7 characters).
      StringBuffer sb = new StringBuffer(text.length());
      for (int i = 0; i < text.length(); i++) {
         char c = text.charAt(i);
         switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   }

   /**
    * Only the first call for this class reads the init parameter; every later call returns at
    * once.
    */
   private void setBooleanIgnoreException() {
      if ( checkedAttributeIgnoreException )
         return;
      else
         checkedAttributeIgnoreException = true;
      // A missing parameter or any other value leaves throwException true; "TRUE" and "True" count
      // the same as "true" because of toLowerCase.
      String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if ( ignoreException != null && ignoreException.toLowerCase().equals("true") )
        throwException = false;
   }
}
