/*
 * Renders a fulfillment-settings form for one catalog entry, filled from the current store's
 * records. _jspService loads the fixed page text once via _jspx_init into the static
 * _jspx_html_data array. Each request then reads the productrfnbr and langId parameters, resolves
 * the entry's base item id, and reads store-item flags and base-item quantity settings through
 * access beans. A value missing from the database falls back to a default; values are escaped for
 * JavaScript and printed between fixed chunks, followed by the quantity units for the request
 * language. Errors in that section go to ExceptionHandler, and those outside it reach the page
 * context's handler.
 */
package tools.catalog;

import com.ibm.commerce.catalog.objects.CatalogEntryAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.QuantityUnitDescriptionAccessBean;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.inventory.objects.BaseItemAccessBean;
import com.ibm.commerce.inventory.objects.StoreItemAccessBean;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.ejb.ObjectNotFoundException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ProductFulfillment_jsp_0 extends HttpJspBase {

  /**
   * Fixed page text, one char array per chunk, printed in index order by _jspService; it stays
   * null until _jspx_init succeeds.
   */
  static char _jspx_html_data[][] = null;
  final static String fHeader = "";
  /**
   * Set only after _jspx_init returns normally, so a failed load is tried again on the next
   * request.
   */
  private static volatile boolean _jspx_inited = false;

  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream is = null;

    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/catalog/_ProductFulfillment_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char [][]) in.readObject();
    }
    catch(Exception e) {
      throw new JasperException("Unable to open data file");
    }
    finally {
      // The wrapper's close also closes the underlying stream, so the raw stream is closed
      // directly only if the wrapper was never created.
      if ( in != null )
        try { in.close(); }
        catch (IOException e ) {}
      else if ( is != null )
        try { is.close(); }
        catch (IOException e ) {} 
    }
  }

  /**
   * These two fields cache the ignoreException init parameter: setBooleanIgnoreException reads it
   * once, and throwException holds the result.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    setBooleanIgnoreException();
    try {
      if ( _jspx_inited == false) {
          _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // Cp1252 is replaced by UTF-8 after chunk 5; that change and the cache headers below depend
      // on the response still being uncommitted.
      response.setContentType("text/html;charset=Cp1252");
      pageContext = _jspxFactory.getPageContext(this, request, response,
                  "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();


    out.print( _jspx_html_data[0] );
    out.print( _jspx_html_data[1] );
    out.print( _jspx_html_data[2] );
    out.print( _jspx_html_data[3] );
    out.print( _jspx_html_data[4] );
    out.print( _jspx_html_data[5] );
 response.setContentType("text/html;charset=UTF-8"); 
    out.print( _jspx_html_data[6] );
 response.setHeader("Pragma","No-cache"); 
    out.print( _jspx_html_data[7] );
 response.setDateHeader("Expires",0); 
    out.print( _jspx_html_data[8] );
 response.setHeader("Cache-Control","no-cache"); 
    out.print( _jspx_html_data[9] );
    out.print( _jspx_html_data[10] );
    out.print( _jspx_html_data[11] );
	// These lines run outside the inner try. A missing CommandContext attribute fails on getLocale
	// with a NullPointerException, which reaches the outer catch and handlePageException rather
	// than ExceptionHandler.
	CommandContext jspCmdContext = (CommandContext)request.getAttribute("CommandContext");
    Locale localeObj = jspCmdContext.getLocale();
	jspCmdContext.getCurrency();
	Hashtable nlsHashtable = (Hashtable)ResourceDirectory.lookup("catalog.ProductNLS", localeObj);
    // Half of the store item key used below.
    Integer storeIdInt = jspCmdContext.getStoreId();
    // Declared here and reused as the index of the quantity unit loop.
    int i = 0;
    out.print( _jspx_html_data[12] );
try {
    /* Get the requested parameters */
    String productrfnbr = request.getParameter("productrfnbr");
    String requestLang = request.getParameter("langId");
    // The escaped langId is printed into script and is also parsed by new Integer below. When the
    // parameter is absent it is an empty string, so the parse throws NumberFormatException and
    // ExceptionHandler takes over before any chunk after 12 is printed.
    String langId = requestLang != null ? UIUtil.toJavaScript(requestLang) : "";
    /* Initialize the info */
    String baseItemIdStr = null;
    String trackInventory = null;
    String backOrderable = null;
    String forceBackOrder = null;
    String releaseSeparately = null;
    String returnNotDesired = null;
    String quantitymeasure = null;
    String quantitymultiple = null;
    String creditable = null;
    
        // get data using AccessBeans

        if (productrfnbr != null) {

            // get the base item ID
	        try	{
			    // Finds the catalog entry by reference number. ObjectNotFoundException is
			    // swallowed, so an unknown entry behaves like a missing one and leaves
			    // baseItemIdStr null.
			    CatalogEntryAccessBean productBean = new CatalogEntryAccessBean();
			    productBean.setInitKey_catalogEntryReferenceNumber(productrfnbr);
			    productBean.refreshCopyHelper();
			    baseItemIdStr = productBean.getBaseItemId();
            }
            catch (ObjectNotFoundException ex)	{
            }

        // Both lookups need a non-empty base item id. Each has its own catch, so a missing store
        // item still lets the base item's quantity settings load, and the reverse.
        if (baseItemIdStr != null && baseItemIdStr.length() > 0) {
            // when data exists - get fulfillment info
	        try	{
                // The store item is keyed by the base item id together with the store id as a
                // string, so these flags are per store.
                StoreItemAccessBean siBean = new StoreItemAccessBean();
			    siBean.setInitKey_baseItemId(baseItemIdStr);
			    siBean.setInitKey_storeentId(storeIdInt.toString());
			    siBean.refreshCopyHelper();
			    trackInventory = siBean.getTrackInventory();
			    backOrderable = siBean.getBackOrderable();
			    forceBackOrder = siBean.getForceBackOrder();
			    releaseSeparately = siBean.getReleaseSeparately();
			    returnNotDesired = siBean.getReturnNotDesired();
			    creditable = siBean.getCreditable();
            }
            catch (ObjectNotFoundException ex)	{
            }


	        try	{
                // Quantity measure and multiple come from the base item, which is not keyed by
                // store.
                BaseItemAccessBean baseItemBean = new BaseItemAccessBean();
                baseItemBean.setInitKey_baseItemId(baseItemIdStr);
                baseItemBean.refreshCopyHelper();
                quantitymeasure = baseItemBean.getQuantityMeasure();
                quantitymultiple = baseItemBean.getQuantityMultiple();
            }
            catch (ObjectNotFoundException ex)	{
            }

            }
        }

    // set variables appropriately
    String trackInventoryEscaped = trackInventory != null ?  UIUtil.toJavaScript( trackInventory ) : "Y";
    // Null fields take fixed defaults: track inventory Y, back-orderable Y, force back order N,
    // release separately N, return not desired N, creditable Y, and measure and multiple empty.
    // For example, with no productrfnbr every field shows one of these defaults.
    String backOrderableEscaped = backOrderable != null ? UIUtil.toJavaScript( backOrderable ) : "Y";
    String forceBackOrderEscaped = forceBackOrder != null ? UIUtil.toJavaScript( forceBackOrder ) : "N";
    String releaseSeparatelyEscaped = releaseSeparately != null ?  UIUtil.toJavaScript( releaseSeparately ) : "N";
    String returnNotDesiredEscaped = returnNotDesired != null ? UIUtil.toJavaScript(returnNotDesired) : "N";

    /* Initialize key field values */
	String quantitymeasureEscaped = quantitymeasure != null ? UIUtil.toJavaScript( quantitymeasure ) : "";
    String quantitymultipleEscaped = quantitymultiple != null ? UIUtil.toJavaScript( quantitymultiple ) : "";
    String creditableEscaped = creditable != null ? UIUtil.toJavaScript( creditable ) : "Y";

    /* Get quantity measure */
	Vector quantityIdVector = new Vector();
	Vector quantityDescVector = new Vector();

	// Each unit's id and description are appended in the same order, so index i in both arrays
	// refers to the same unit.
	Enumeration qenum  = (new QuantityUnitDescriptionAccessBean()).findByLanguage(new Integer(langId));
	while(qenum.hasMoreElements()) {
		QuantityUnitDescriptionAccessBean b = (QuantityUnitDescriptionAccessBean)qenum.nextElement();
		String curQuantityId = b.getQuantityUnitId();

		quantityDescVector.addElement(b.getDescription());
    	quantityIdVector.addElement(curQuantityId);
		}
    Enumeration e12345 = null;
    Enumeration e = null;
	// Both are copied into arrays of the same length for the indexed loop that builds the unit
	// list.
	String quantityIds[] = new String[quantityIdVector.size()];
	quantityIdVector.copyInto(quantityIds);
	String quantityDescriptions[] = new String[quantityDescVector.size()];
	quantityDescVector.copyInto(quantityDescriptions);

    out.print( _jspx_html_data[13] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("listPriceTitle")) );
    out.print( _jspx_html_data[14] );
    out.print( UIUtil.getCSSFile(localeObj) );
    out.print( _jspx_html_data[15] );
    out.print( _jspx_html_data[16] );
    out.print( _jspx_html_data[17] );
    out.print( _jspx_html_data[18] );
    out.print( CurrencyFormatGenerator.getJSObjects() );
    out.print( _jspx_html_data[19] );
    out.print( _jspx_html_data[20] );
    // langId is printed several times into script in its escaped form. Any value that reaches this
    // point has already parsed as an Integer.
    out.print( langId );
    out.print( _jspx_html_data[21] );
    out.print( trackInventoryEscaped );
    out.print( _jspx_html_data[22] );
    out.print( backOrderableEscaped );
    out.print( _jspx_html_data[23] );
    out.print( forceBackOrderEscaped );
    out.print( _jspx_html_data[24] );
    out.print( releaseSeparatelyEscaped );
    out.print( _jspx_html_data[25] );
    out.print( returnNotDesiredEscaped );
    out.print( _jspx_html_data[26] );
    out.print( quantitymeasureEscaped );
    out.print( _jspx_html_data[27] );
    out.print( quantitymultipleEscaped );
    out.print( _jspx_html_data[28] );
    out.print( creditableEscaped );
    out.print( _jspx_html_data[29] );
    out.print( langId );
    out.print( _jspx_html_data[30] );
    // Messages used inside script go through toJavaScript, while labels in markup go through
    // toHTML.
    out.print( UIUtil.toJavaScript((String)nlsHashtable.get("quantityMultipleSelectNumberMessage") ));
    out.print( _jspx_html_data[31] );
    out.print( UIUtil.toJavaScript((String)nlsHashtable.get("fieldSizeExceeded") ));
    out.print( _jspx_html_data[32] );
    out.print( langId );
    out.print( _jspx_html_data[33] );
    out.print( UIUtil.toJavaScript((String)nlsHashtable.get("quantityMultipleSelectNumberMessage") ));
    out.print( _jspx_html_data[34] );
    out.print( UIUtil.toJavaScript((String)nlsHashtable.get("fieldSizeExceeded") ));
    out.print( _jspx_html_data[35] );
    out.print( langId );
    out.print( _jspx_html_data[36] );
    out.print( langId );
    out.print( _jspx_html_data[37] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("Fulfillment")) );
    out.print( _jspx_html_data[38] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("trackinventory")) );
    out.print( _jspx_html_data[39] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("backorderable")) );
    out.print( _jspx_html_data[40] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("forcebackorder")) );
    out.print( _jspx_html_data[41] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("releaseseparately")) );
    out.print( _jspx_html_data[42] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("returnable")) );
    out.print( _jspx_html_data[43] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("creditable")) );
    out.print( _jspx_html_data[44] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("fulfillment_smallestAmountMeasured")) );
    out.print( _jspx_html_data[45] );
    out.print( UIUtil.toHTML((String)nlsHashtable.get("quantitymeasure_fulfillment")) );
    out.print( _jspx_html_data[46] );
    // Each unit emits one fragment with its id and description. The unit whose id equals the
    // escaped stored measure takes the first branch's chunks, and the others take the second
    // branch. For example, a stored measure A and units [A, B] send index 0 through chunks 47 to
    // 49 and index 1 through chunks 50 to 52.
    for (i=0; i<quantityIds.length; i++) {
	  	if (quantitymeasureEscaped.equals(quantityIds[i])) {
    out.print( _jspx_html_data[47] );
    out.print( UIUtil.toHTML(quantityIds[i]) );
    out.print( _jspx_html_data[48] );
    out.print( UIUtil.toHTML(quantityDescriptions[i]) );
    out.print( _jspx_html_data[49] );
      	} else {
    out.print( _jspx_html_data[50] );
    out.print( UIUtil.toHTML(quantityIds[i]) );
    out.print( _jspx_html_data[51] );
    out.print( UIUtil.toHTML(quantityDescriptions[i]) );
    out.print( _jspx_html_data[52] );
      	}
	}
    out.print( _jspx_html_data[53] );
}
catch (Exception ex) {
  // After ExceptionHandler handles the error, chunk 54 is still printed below.
  ExceptionHandler.displayJspException(request,response,ex);
}
    out.print( _jspx_html_data[54] );
    } catch ( Exception e ) {
      // Clears buffered partial output, then hands the error to the page context, or wraps it in a
      // ServletException when no context was created.
      if ( out != null && out.getBufferSize() != 0) 
           out.clearBuffer();

                if (pageContext == null) throw new ServletException(e);
                pageContext.handlePageException(e);
    }
    catch (Throwable e) {
      // A non-Exception Throwable is wrapped with its message and cause before it reaches
      // handlePageException.
      if ( out != null && out.getBufferSize() != 0) 
            out.clearBuffer();
                  if (pageContext == null) throw new ServletException(e);
                  pageContext.handlePageException(new Exception(e.getMessage(), e));
    }
    finally {
      // Runs in every case: it flushes the remaining output and releases the page context back to
      // the factory.
      if ( out != null )
          out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Only the first call does any work, guarded by the static flag. throwException becomes false
   * only when the init parameter reads "true" in any letter case.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;
    java.lang.String ignoreExceptionString =
            getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreExceptionString!=null && (ignoreExceptionString).toLowerCase().equals("true"))
        throwException = false;
  }
}
