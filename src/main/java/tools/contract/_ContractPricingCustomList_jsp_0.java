/*
 * Renders the Custom Price List panel of a contract as HTML and script. Fixed text chunks are read
 * once from a serialized class-path resource into the static _jspx_html_data array, and
 * _jspService prints them in order. Between the chunks it prints values from the request's
 * CommandContext, the store, the owning member and the contract resource bundle. For an existing
 * contract it also walks price lists, offers and prices, pairing them by index strings.
 * setBooleanIgnoreException and _jspx_init each run their work once per class and share static
 * flags across all requests.
 */
package tools.contract;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * Servlet for one page. The container calls _jspService for every request, and all of them share
 * the static fields below.
 */
public class _ContractPricingCustomList_jsp_0 extends HttpJspBase {

  public _ContractPricingCustomList_jsp_0( ) {
  }
  
  /**
   * Set to true only after _jspx_init returns. A failed load therefore leaves it false, and the
   * next request tries the load again.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Guards setBooleanIgnoreException so the init parameter is read at most once per class.
   * throwException starts as true and becomes false only when that parameter is "true", in any
   * letter case.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Text chunks indexed 0 to 68 and printed in index order by _jspService. The array stays null
   * until _jspx_init has loaded it.
   */
  static char _jspx_html_data[][] = null;
  static final String fHeader = "";

  /**
   * Loads the chunk table by deserializing a single char[][] from the class-path resource next to
   * this class. Any failure becomes a JasperException with a fixed message and no cause, and
   * _jspx_inited stays false. A missing resource gives a null stream, which also lands in that
   * catch. The finally block closes the object stream, which also closes the raw stream under it.
   * It closes the raw stream directly only when the wrapper was never built. Errors on close are
   * ignored.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream _jspx_oi = null;
    InputStream is = null;
    int _jspx_mismatch = 0;

    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractPricingCustomList_jsp_0.dat");
      _jspx_oi = new ObjectInputStream(is);
      _jspx_html_data = (char[][])_jspx_oi.readObject();
    } catch(Exception _jspx_e) {
      throw new JasperException("Unable to open data file"); 
    } finally {
      if (_jspx_oi != null) {
        try {
          _jspx_oi.close();
        } catch(IOException _jspx_e2) {
        }
      } else if (is != null) {
        try {
          is.close();
        } catch(IOException _jspx_e2) {
        }
      }
    }
  }

  /**
   * Prints the chunks and dynamic values in one fixed order. Any error is routed to the page
   * context, and the finally block always flushes the writer and releases the context, including
   * after the early return when CommandContext is absent.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

 // Runs before the try block, so a failure here reaches the container directly and skips the page
 // error handling.
 setBooleanIgnoreException(); 

    try {
      // The flag is read without a lock, so concurrent first requests can each load the table.
      // Every load assigns a complete array.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Arguments: no error-page URL, no session (so session stays null), an 8192-character
      // buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
     			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();

      out = pageContext.getOut();
      _jspx_out = out;

      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      out.print( _jspx_html_data[4] );
      response.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[5] );
      response.setHeader("Pragma", "No-cache");
      out.print( _jspx_html_data[6] );
      response.setDateHeader("Expires", 0);
      out.print( _jspx_html_data[7] );
      response.setHeader("Cache-Control", "no-cache");
      out.print( _jspx_html_data[8] );

/**
 * This JSP puts out the content for the Contract Pricing Custom Price List collection panel.
 */
      out.print( _jspx_html_data[9] );
      out.print( _jspx_html_data[10] );
      out.print( _jspx_html_data[11] );

// Get the CommandContext and initialize.
      out.print( _jspx_html_data[12] );
 
	com.ibm.commerce.command.CommandContext cmdContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
	// Without a CommandContext the page prints a plain message and returns. Only the chunks
	// already written precede it.
	if( cmdContext == null )
	{
		out.println("CommandContext is null");
		return;
	}

	// Kept as a String, because it is later parsed back into an Integer for the contract bean and
	// printed into the list markup.
	String langId = cmdContext.getLanguageId().toString();
	Integer storeId = cmdContext.getStoreId();
	java.util.Locale jLocale = cmdContext.getLocale();
	cmdContext.getUserId();

	// The store entity bean is keyed by the context's store id and filled by
	// DataBeanManager.activate. Its member id selects the MemberDataBean that describes the store
	// owner further down.
	com.ibm.commerce.common.beans.StoreEntityDataBean storeDefParams = new com.ibm.commerce.common.beans.StoreEntityDataBean();
	storeDefParams.setDataBeanKeyStoreEntityId( storeId.toString() );

	com.ibm.commerce.beans.DataBeanManager.activate( storeDefParams, request );
	com.ibm.commerce.common.objects.StoreEntityAccessBean storedefParamsAB =  storeDefParams;

	String memberId   = storedefParamsAB.getMemberId().toString();
	storedefParamsAB.getIdentifier().toString();

	java.util.Hashtable contractsNLS = null;
// Looks up the contract resource bundle for the request locale. Every label printed later is read
// from this table by key.
contractsNLS = (java.util.Hashtable)com.ibm.commerce.tools.util.ResourceDirectory.lookup("contract.contractRB", jLocale);
	if ( contractsNLS == null )
	{
		out.println ("Contracts resources bundle is null");
	}

	boolean isExistingContract = false;
	boolean isExistingAccount  = false;

	String contractId   = null;
	String accountId   = null;
	try
	{
		// A missing property, an empty value or an exception all leave isExistingContract false,
		// which skips the whole pricing block below.
		contractId = cmdContext.getRequestProperties().getString("contractId");
		if( contractId != null && contractId.length() > 0 )
		{	
			isExistingContract = true;
		}
	}
	catch( Exception e ) {
	}

	try
	{
		// Same rule as for contractId. The resulting flag is not read later in the page.
		accountId = cmdContext.getRequestProperties().getString("accountId");
		if( accountId != null && accountId.length() > 0 )
		{
			isExistingAccount = true;
		}
	}
	catch( Exception e ) {
	}
      out.print( _jspx_html_data[13] );
      out.print( _jspx_html_data[14] );
      out.print("");
      out.print( _jspx_html_data[15] );
      // The stylesheet path depends on the locale. The title is escaped for HTML, while values
      // placed inside script go through toJavaScript.
      out.print(com.ibm.commerce.tools.util.UIUtil.getCSSFile(jLocale));
      out.print( _jspx_html_data[16] );
      out.print(com.ibm.commerce.tools.util.UIUtil.toHTML((String)contractsNLS.get("contractCustomPriceListTitle")));
      out.print( _jspx_html_data[17] );

	com.ibm.commerce.tools.contract.beans.MemberDataBean loggedInUser = new com.ibm.commerce.tools.contract.beans.MemberDataBean();
	loggedInUser.setId(memberId);
	com.ibm.commerce.beans.DataBeanManager.activate(loggedInUser, request);
      out.print( _jspx_html_data[18] );
      // String.valueOf turns a null getter result into the text "null" before escaping.
      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(loggedInUser.getMemberType())) );
      out.print( _jspx_html_data[19] );
      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(loggedInUser.getMemberDN())) );
      out.print( _jspx_html_data[20] );
      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(loggedInUser.getMemberGroupName())) );
      out.print( _jspx_html_data[21] );
      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(loggedInUser.getMemberGroupOwnerMemberType())) );
      out.print( _jspx_html_data[22] );
      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(loggedInUser.getMemberGroupOwnerMemberDN())) );
      out.print( _jspx_html_data[23] );
      out.print( isExistingContract );
      out.print( _jspx_html_data[24] );

	/* Retrieve the Custom Pricing for an existing contract */
	if (isExistingContract)
	{
		/* Get master catalog identifier */
		com.ibm.commerce.common.objects.StoreAccessBean storeRegistry = com.ibm.commerce.server.WcsApp.storeRegistry.find( storeId );
		// Stays "" when there is neither a master catalog nor any store catalog. In that case new
		// Long("") throws in each product lookup, the inner catch swallows it, and every product
		// name prints as "".
		String masterCatalogMemberId = "";
		try {
			com.ibm.commerce.catalog.objects.CatalogAccessBean cataBean = storeRegistry.getMasterCatalog();
			masterCatalogMemberId = cataBean.getMemberId();
		} catch (Exception e) {
			// Fall back to the first catalog of the store
			com.ibm.commerce.catalog.beans.CatalogDataBean[] catalogs = new com.ibm.commerce.common.beans.StoreDataBean( storeRegistry ).getStoreCatalogs(); 
			if ( catalogs.length >= 1 ) {
				masterCatalogMemberId = catalogs[0].getMemberId();
			}
		}

		// contractId is non-empty here. A non-numeric value throws NumberFormatException, which
		// the outer Throwable handler passes to the page context.
		com.ibm.commerce.tools.contract.beans.CustomPricingTCDataBean contract = new com.ibm.commerce.tools.contract.beans.CustomPricingTCDataBean( new Long(contractId), new Integer(langId) );
		com.ibm.commerce.beans.DataBeanManager.activate(contract, request);

		// The three arrays link prices to offers and offers to lists by position. For example,
		// with priceListIds {"0","0","1"}, offers 0 and 1 belong to list 0 and offer 2 to list 1.
		// With productOfferIds {"0","2"}, price 0 goes with offer 0 and price 1 with offer 2.
		String[] priceListNames        	= contract.getPriceListName();
		String[] priceListIds        	= contract.getPriceListId();
		String[] productOfferIds      	= contract.getOfferId();

		if (priceListNames != null)
		{
			// Writes one price-list record per name. The custom pricing reference number is the
			// same for every list, and the other getters are indexed by i, so their arrays must be
			// at least as long as priceListNames.
			for (int i = 0; i < priceListNames.length; i++) 
			{
      out.print( _jspx_html_data[25] );
      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(contract.getPriceListName()[i])) );
      out.print( _jspx_html_data[26] );
      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(contract.getPriceListDescription()[i])) );
      out.print( _jspx_html_data[27] );
      out.print( contract.getPriceListPrecedence()[i] );
      out.print( _jspx_html_data[28] );
      out.print( contract.getCustomPricingReferenceNumber() );
      out.print( _jspx_html_data[29] );
      out.print( contract.getPriceListReferenceNumber()[i] );
      out.print( _jspx_html_data[30] );
      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(contract.getPriceListType()[i])) );
      out.print( _jspx_html_data[31] );
      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(contract.getPriceListMemberType()[i])) );
      out.print( _jspx_html_data[32] );
      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(contract.getPriceListMemberDN()[i])) );
      out.print( _jspx_html_data[33] );
      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(contract.getPriceListMemberGroupName()[i])) );
      out.print( _jspx_html_data[34] );
      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(contract.getPriceListMemberGroupType()[i])) );
      out.print( _jspx_html_data[35] );
      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(contract.getPriceListMemberGroupDN()[i])) );
      out.print( _jspx_html_data[36] );
	
				if (priceListIds != null)
				{
					for (int j = 0; j < priceListIds.length; j++) 
					{
						// Scans every offer for each list, comparing the stored index string with
						// i. A null entry in priceListIds throws here.
						if ( priceListIds[j].equals(String.valueOf(i)) )
						{
							 /* Get the product name from the catalog entry */
							String productName = "";
							try		
							{
								com.ibm.commerce.catalog.objects.CatalogEntryAccessBean catAccessBean = new com.ibm.commerce.catalog.objects.CatalogEntryAccessBean();
								// Finds the catalog entry by the catalog owner's member id and the
								// offer's SKU, then reads its description in the request language.
								// Any failure leaves the name empty, and the offer is still
								// printed.
								com.ibm.commerce.catalog.objects.CatalogEntryDescriptionAccessBean catalogEntry = catAccessBean.findByMemberIdAndSKUNumber(new Long(masterCatalogMemberId),contract.getOfferSkuNumber()[j]).getDescription(cmdContext.getLanguageId());
								productName = catalogEntry.getName();
							}
							catch (Exception e)
							{
							}
			      out.print( _jspx_html_data[37] );
			      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(productName)) );
			      out.print( _jspx_html_data[38] );
			      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(contract.getOfferSkuNumber()[j])) );
			      out.print( _jspx_html_data[39] );
			      out.print( contract.getOfferPublished()[j] );
			      out.print( _jspx_html_data[40] );
			      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(contract.getOfferQuantityUnit()[j])) );
			      out.print( _jspx_html_data[41] );
			      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(contract.getOfferMemberType()[j])) );
			      out.print( _jspx_html_data[42] );
			      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(contract.getOfferMemberDN()[j])) );
			      out.print( _jspx_html_data[43] );
			      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(contract.getOfferMemberGroupName()[j])) );
			      out.print( _jspx_html_data[44] );
			      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(contract.getOfferMemberGroupType()[j])) );
			      out.print( _jspx_html_data[45] );
			      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(contract.getOfferMemberGroupDN()[j])) );
			      out.print( _jspx_html_data[46] );

								if (productOfferIds != null)
								{
									// Scans every price for each matching offer, so the work grows
									// with lists × offers × prices.
									for (int k = 0; k < productOfferIds.length; k++) 
							  	{
										if ( priceListIds[j].equals(String.valueOf(i)) && productOfferIds[k].equals(String.valueOf(j)) )
										{
			      out.print( _jspx_html_data[47] );
			      // The price's currency is written three times and its value twice, each into a
			      // different chunk.
			      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(contract.getOfferPriceCurrency()[k])) );
			      out.print( _jspx_html_data[48] );
			      out.print( contract.getOfferPriceValue()[k] );
			      out.print( _jspx_html_data[49] );
			      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(contract.getOfferPriceCurrency()[k])) );
			      out.print( _jspx_html_data[50] );
			      out.print( contract.getOfferPriceValue()[k] );
			      out.print( _jspx_html_data[51] );
			      out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript(String.valueOf(contract.getOfferPriceCurrency()[k])) );
			      out.print( _jspx_html_data[52] );
			
										}
									}
								}
			      // Closes the offer record after all of its prices, including when it has none.
			      out.print( _jspx_html_data[53] );
			
						}
					}
				}
			}
		}
	}
      out.print( _jspx_html_data[54] );
      // Labels for the product find prompt, the change-pricing panel title and the delete
      // confirmation are escaped for script use.
      out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)contractsNLS.get("contractProductFindPrompt")));
      out.print( _jspx_html_data[55] );
      out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)contractsNLS.get("contractChangePricingPanelTitle")));
      out.print( _jspx_html_data[56] );
      out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)contractsNLS.get("contractCustomPriceListDeleteConfirmation")));
      out.print( _jspx_html_data[57] );
      out.print( contractsNLS.get("contractCustomPriceListTitle") );
      out.print( _jspx_html_data[58] );
      // The comm helpers build the list table: start with a summary, a heading row, a checkbox
      // column, three column headings, then close the row and the table.
      out.print( com.ibm.commerce.tools.common.ui.taglibs.comm.startDlistTable((String)contractsNLS.get("contractCustomPriceListSummary")) );
      out.print( _jspx_html_data[59] );
      out.print( com.ibm.commerce.tools.common.ui.taglibs.comm.startDlistRowHeading() );
      out.print( _jspx_html_data[60] );
      out.print( com.ibm.commerce.tools.common.ui.taglibs.comm.addDlistCheckHeading() );
      out.print( _jspx_html_data[61] );
      out.print( com.ibm.commerce.tools.common.ui.taglibs.comm.addDlistColumnHeading((String)contractsNLS.get("contractCustomPriceListProductNameHeading"), null, false) );
      out.print( _jspx_html_data[62] );
      out.print( com.ibm.commerce.tools.common.ui.taglibs.comm.addDlistColumnHeading((String)contractsNLS.get("contractCustomPriceListProductSKUHeading"), null, false) );
      out.print( _jspx_html_data[63] );
      // This heading carries raw HTML, the label followed by an empty span with id
      // priceCurrencySpan inside parentheses.
      out.print( com.ibm.commerce.tools.common.ui.taglibs.comm.addDlistColumnHeading(((String)contractsNLS.get("contractCustomPriceListProductPriceHeading") + " (<span id=priceCurrencySpan></span>)"), null, false) );
      out.print( _jspx_html_data[64] );
      out.print( com.ibm.commerce.tools.common.ui.taglibs.comm.endDlistRow() );
      out.print( _jspx_html_data[65] );
      // The language id is written between the end of the heading row and the end of the table.
      out.print( langId );
      out.print( _jspx_html_data[66] );
      out.print( com.ibm.commerce.tools.common.ui.taglibs.comm.endDlistTable() );
      out.print( _jspx_html_data[67] );
      out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)contractsNLS.get("contractCustomPriceListEmpty")));
      out.print( _jspx_html_data[68] );
    } catch( Throwable t ) {
      // Discards buffered output so the error page does not follow a partial panel. An unbuffered
      // writer reports size 0 and is left alone.
      if ( out != null && out.getBufferSize() != 0 )
          out.clearBuffer();
      // A non-Exception Throwable is wrapped, keeping its message and cause.
      if ( pageContext == null ) throw new ServletException( t );
      if ( t instanceof Exception ) pageContext.handlePageException( (Exception) t );
      else pageContext.handlePageException( new Exception( t.getMessage(), t ) );
    } finally {
      // Runs on success, on error and on the early return, so buffered text is always sent and the
      // page context is always released.
      if (_jspx_out != null)
        _jspx_out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Reads the "jsp.repeatTag.ignoreException" init parameter once per class. The flag is set
   * before the read, so later calls return at once.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;
    String s = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (s != null && s.toLowerCase().equals("true")) {
      throwException = false;
    }
  }
}
