/*
 * Renders a page for changing the shipping details of one package on a manifest. Each request
 * reads the manifest, order and release parameters, activates a package-detail list bean and a
 * ship-mode list bean kept in request scope, and takes every field value from the first package
 * detail only, replacing missing values with empty strings or "0". It also gathers the store's
 * supported currencies and the weight units convertible from "LBR". It then writes the static text
 * chunks of _jspx_html_data in a fixed index order, mixed with those values and with localized
 * messages. _jspx_init must fill _jspx_html_data before any chunk is printed, and _jspService
 * makes sure of that on its first successful run.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.fulfillment.beans.ShipModeDataBean;
import com.ibm.commerce.fulfillment.beans.ShipModeListDataBean;
import com.ibm.commerce.inventory.beans.PackageShipDetailDataBean;
import com.ibm.commerce.inventory.beans.PackageShipDetailListDataBean;
import com.ibm.commerce.price.utils.CurrencyManager;
import com.ibm.commerce.price.utils.QuantityManager;
import com.ibm.commerce.server.WcsApp;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.List;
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
 * A page servlet whose only per-instance entry point is _jspService; the rest of its state is
 * static and shared by every instance of the class.
 */
public class _PackageChangeDetail_jsp_0 extends HttpJspBase {


  /**
   * Holds the static text chunks that _jspService indexes from 0 to 105. It stays null until
   * _jspx_init reads them, so any print before that fails with a NullPointerException.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader="";


  public _PackageChangeDetail_jsp_0( ) {
  }

  /**
   * Set true only after _jspx_init returns normally, so a failed load is tried again on the next
   * request.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Guards setBooleanIgnoreException so that the init parameter is read once for the class rather
   * than on every request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and is set false by setBooleanIgnoreException when the init parameter equals
   * "true" in any letter case.
   */
  private static boolean throwException = true;

  /**
   * Loads the serialized char[][] from a resource next to this class on the class path. Any
   * failure becomes a JasperException with a fixed message and no cause: a missing resource (a
   * null stream makes the ObjectInputStream constructor throw), a read error, or a wrong type on
   * the cast.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream stream = null;
    int next = 0;

    try {
      stream = getClass().getClassLoader().getResourceAsStream("tools/inventory/_PackageChangeDetail_jsp_0.dat");

      in = new ObjectInputStream(stream);

      _jspx_html_data = (char[][]) in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps. The raw stream is closed on its
      // own only when wrapping it failed, and errors on close are ignored.
      if (in != null) {
        try {
          in.close();
        } catch(IOException e) {}
      } else if (stream != null) {
        try { stream.close(); } catch (IOException e) {}
      }
    }

  }


  /**
   * Handles one request. It gets a page context with no session, no error page URL and an
   * 8192-character buffer that flushes itself when full, then writes the page. On any Throwable it
   * clears unsent output and passes the error to the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;

    // Called on every request, but it reads the init parameter only the first time.
    setBooleanIgnoreException();

    try {
      // Loads the text chunks once, on the first request; every index used below depends on this
      // load.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);

      pageContext.getServletContext();
      pageContext.getServletConfig();

      out = pageContext.getOut();

    out.print(_jspx_html_data[0]);
    out.print(_jspx_html_data[1]);
    out.print(_jspx_html_data[2]);
    out.print(_jspx_html_data[3]);
    out.print(_jspx_html_data[4]);
    out.print(_jspx_html_data[5]);
    out.print(_jspx_html_data[6]);
    out.print(_jspx_html_data[7]);
    out.print(_jspx_html_data[8]);
    out.print(_jspx_html_data[9]);
    out.print(_jspx_html_data[10]);
    out.print(_jspx_html_data[11]);
    out.print(_jspx_html_data[12]);
    out.print(_jspx_html_data[13]);
    out.print(_jspx_html_data[14]);
    out.print(_jspx_html_data[15]);
    out.print(_jspx_html_data[16]);
    out.print(_jspx_html_data[17]);
    out.print(_jspx_html_data[18]);
    out.print(_jspx_html_data[19]);
    out.print(_jspx_html_data[20]);
    out.print(_jspx_html_data[21]);
    out.print(_jspx_html_data[22]);
    out.print(_jspx_html_data[23]);
    out.print(_jspx_html_data[24]);
    out.print(_jspx_html_data[25]);
    out.print(_jspx_html_data[26]);
    out.print(_jspx_html_data[27]);
    out.print(_jspx_html_data[28]);
    out.print(_jspx_html_data[29]);
    out.print(_jspx_html_data[30]);
    out.print(_jspx_html_data[31]);
    out.print(_jspx_html_data[32]);
    out.print(_jspx_html_data[33]);
    out.print(_jspx_html_data[34]);
    // Replaces the Cp1252 type set at the start. The change takes effect only while the response
    // is uncommitted, which holds as long as the chunks printed so far have not filled the
    // 8192-character buffer and forced a flush.
    response.setContentType("text/html;charset=UTF-8");
    out.print(_jspx_html_data[35]);
    response.setHeader("Pragma", "No-cache");
    out.print(_jspx_html_data[36]);
    response.setDateHeader("Expires", 0L);
    out.print(_jspx_html_data[37]);
    response.setHeader("Cache-Control", "no-cache");
    out.print(_jspx_html_data[38]);
    out.print(_jspx_html_data[39]);
    out.print(_jspx_html_data[40]);
    
ShipModeListDataBean shipmodeList_bean = null;
boolean shipmodeList_created = false;
// Looks up the bean in request scope under the request's lock and creates it only if it is absent.
// A bean that something earlier in the same request has already stored is reused rather than
// replaced.
synchronized (request) {
    shipmodeList_bean = (ShipModeListDataBean)pageContext.getAttribute("shipmodeList", PageContext.REQUEST_SCOPE);
    if (shipmodeList_bean == null){
		shipmodeList_created = true;
		try {
		    shipmodeList_bean = (ShipModeListDataBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.fulfillment.beans.ShipModeListDataBean");
		} catch (Exception exc) {
		    throw new ServletException(" Cannot create bean of class com.ibm.commerce.fulfillment.beans.ShipModeListDataBean");
		}
	pageContext.setAttribute("shipmodeList", shipmodeList_bean, PageContext.REQUEST_SCOPE);
    }
}
// Chunk 41 is written only when the bean was created just above, not when it was found in request
// scope.
if (shipmodeList_created) {
    out.print(_jspx_html_data[41]);
}
    out.print(_jspx_html_data[42]);

PackageShipDetailListDataBean detailChange_bean = null;
boolean detailChange_created = false;
// The same look-up-or-create step as for the ship mode list, here for the package detail list
// stored under "detailChange".
synchronized (request) {
    detailChange_bean = (PackageShipDetailListDataBean)pageContext.getAttribute("detailChange", PageContext.REQUEST_SCOPE);
    if (detailChange_bean == null){
		detailChange_created = true;
		try {
		    detailChange_bean = (PackageShipDetailListDataBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.inventory.beans.PackageShipDetailListDataBean");
		} catch (Exception exc) {
		    throw new ServletException(" Cannot create bean of class com.ibm.commerce.inventory.beans.PackageShipDetailListDataBean");
		}
	pageContext.setAttribute("detailChange", detailChange_bean, PageContext.REQUEST_SCOPE);
    }
}
if (detailChange_created) {
    out.print(_jspx_html_data[43]);
}
    out.print(_jspx_html_data[44]);

    // Sets the UTF-8 type again; the same commit rule as before applies.
    response.setContentType("text/html;charset=UTF-8");

    // retrieve all used objects
    CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
    // If the CommandContext request attribute is missing, this line throws a NullPointerException,
    // which reaches the catch block at the end.
    Locale jLocale                = commandContext.getLocale();
    // A localized message table. Each label and message printed below is looked up in it by key.
    Hashtable fulfillmentNLS = (Hashtable)ResourceDirectory.lookup("inventory.FulfillmentNLS", jLocale);

    Integer langId = commandContext.getLanguageId();
       String strLangId = langId.toString();
    Integer storeId = commandContext.getStoreId();
       String strStoreId = storeId.toString();
       String fulfillmentCenterId = UIUtil.getFulfillmentCenterId(request);
  
       String manifestId = request.getParameter("manifestId");
       String orderId = request.getParameter("orderNumber");
       String releaseNo = request.getParameter("releaseNumber");

      int detailLength;

      // use the bean method to get the contained package details
             detailChange_bean.setFfmCenterId(fulfillmentCenterId);
             // The fulfillment center, store and manifest filters must all be set before
             // DataBeanManager.activate, which fills the bean's package list for those values.
             detailChange_bean.setStoreentId(strStoreId);
             detailChange_bean.setManifestId(manifestId);
             DataBeanManager.activate(detailChange_bean, request);
      
       PackageShipDetailDataBean[] details = detailChange_bean.getPackageShipDetailList();       
       
       // A null array is treated as zero packages.
       if (details == null)
       {
            detailLength = 0;
       }
       else
       	    detailLength = details.length;  

        // Only the first package is shown for editing. With no packages, every field below falls
        // back to its default: shippingCosts and packageWeight become "0", and the other text
        // fields become empty.
        PackageShipDetailDataBean detail = (detailLength > 0) ? details[0] : null;
      
            String originalShippingDate = (detail == null) ? null : detail.getDateShipped();
            
            String year = null,month=null, day=null;
	  	    if (originalShippingDate == null) {
			originalShippingDate = "";
	    	    } 
		else {
			  // Timestamp.valueOf needs the form yyyy-mm-dd hh:mm:ss with optional fractional
			  // seconds, so the value is trimmed first and then split into year, day and month
			  // strings by TimestampHelper. A string in any other form throws an
			  // IllegalArgumentException, which the final catch block handles.
			  Timestamp modiDate = Timestamp.valueOf(originalShippingDate.trim());
	          year = TimestampHelper.getYearFromTimestamp(modiDate);
	          day = TimestampHelper.getDayFromTimestamp(modiDate);
	          month = TimestampHelper.getMonthFromTimestamp(modiDate);              
		}
      
      
            // The package id is escaped for HTML before the null check; the escaped, trimmed value
            // is what gets printed at the package id label.
            String packageId = UIUtil.toHTML((detail == null) ? null : detail.getPackageId());
      
            if (packageId == null)
            {
                packageId = "";
            }
            else
            {
                packageId = packageId.trim();
            }
  
            String shipModeId = (detail == null) ? null : detail.getShipModeId();
      
            if (shipModeId == null)
            {
                shipModeId = "";

            }
            else
            {
                shipModeId = shipModeId.trim();
            }
    

        // The currency code is printed twice further down, at chunks 55/56 and 63/64.
        String setCcurr = UIUtil.toHTML((detail == null) ? null : detail.getSetCcurr());
      
            if (setCcurr == null)
            {
                setCcurr = "";
            }
            else
            {
                setCcurr = setCcurr.trim();
            }
  

            // Shipping cost and weight are trimmed but not passed through toHTML, and each
            // defaults to "0" rather than an empty string.
            String shippingCosts = (detail == null) ? null : detail.getShippingCosts();
            
            if (shippingCosts == null)
            {
                shippingCosts = "0";
            }
            else
            {
                shippingCosts = shippingCosts.trim();
            }
     
                String trackingId = UIUtil.toHTML((detail == null) ? null : detail.getTrackingId());
            
            if (trackingId == null)
            {
                trackingId = "";
            }
            else
            {
                trackingId = trackingId.trim();
            }
  
            String pickupId = UIUtil.toHTML((detail == null) ? null : detail.getPickUpRecordId());
            
            if (pickupId == null)
            {
                pickupId = "";
            }
            else
            {
                pickupId = pickupId.trim();
            }  
  
            
            String packageWeight = (detail == null) ? null : detail.getWeight();
            
            if (packageWeight == null)
            {
                packageWeight = "0";
            }
            else
            {
                packageWeight = packageWeight.trim();
            }
     
       
                String weightMeasure = UIUtil.toHTML((detail == null) ? null : detail.getWeightMeasure());
            
            if (weightMeasure == null)
            {
                weightMeasure = "";
            }
            else
            {
                weightMeasure = weightMeasure.trim();
            }    

            
            // Looks up the store by its numeric id. The same store bean is used both for
            // currencies and for unit descriptions.
            StoreAccessBean storeBean = WcsApp.storeRegistry.find(storeId);
            CurrencyManager currencyManager = CurrencyManager.getInstance();
          
            // Each supported currency later produces one group of chunks 52 to 54, printed with
            // its index j and its code.
            String[] currencies = currencyManager.getSupportedCurrencies(storeBean);


            
            QuantityManager quantityManager = QuantityManager.getInstance();
           
            // A null list of units convertible from "LBR" counts as zero units.
            List units = quantityManager.getConvertableUnits("LBR");
           
            int unitLength = 0; 
            if (units != null){
            	unitLength = units.size();
            }         
   
            String unit;
            String dec;
            // unitList and unitDec are parallel: index j holds a unit code and its description for
            // this store and language. The unit drop-down below reads them by the same index.
            Vector unitList = new Vector();
            Vector unitDec = new Vector();
            for (int j = 0; j < unitLength; j++)
                {
                unit = (String) units.get(j);
                dec = quantityManager.getDescription(storeBean, unit, langId);
                unitList.addElement(unit);
                unitDec.addElement(dec);
                }
            
            
       
    ShipModeDataBean mode_bean;
    int modeLength;
    
    // Language and store must be set before activation fills the ship mode list.
    shipmodeList_bean.setLanguageId(strLangId);
shipmodeList_bean.setStoreentId(strStoreId);
     DataBeanManager.activate(shipmodeList_bean, request); 
      
      // use the bean method to get the contained objects       
       ShipModeDataBean[] mode = shipmodeList_bean.getShipModeList();
       if (mode == null)
       {
            modeLength = 0;
       }
       else
       {
            modeLength = mode.length;
       }     
    // modes and shipModes are parallel vectors of ship mode ids and carrier names, kept in the
    // bean's order.
    Vector modes = new Vector();
    Vector shipModes = new Vector();
        // the shipModes drop down list

            for (int j = 0; j < modeLength; j++)
        {
            mode_bean = mode[j];
            String modeId = mode_bean.getShipModeId();
            String modeDesc = mode_bean.getCarrier();
                modes.addElement(modeId);
                shipModes.addElement(modeDesc);
                             
        }
   
        shipModeId = shipModeId;
   
    out.print(_jspx_html_data[45]);
    out.print(UIUtil.getCSSFile(jLocale));
    out.print(_jspx_html_data[46]);
    out.print(strLangId);
    out.print(_jspx_html_data[47]);
    out.print(strLangId);
    out.print(_jspx_html_data[48]);
    // The request parameters are escaped with UIUtil.toJavaScript here, not with toHTML.
    out.print(UIUtil.toJavaScript(manifestId));
    out.print(_jspx_html_data[49]);
    out.print(UIUtil.toJavaScript(orderId));
    out.print(_jspx_html_data[50]);
    out.print(UIUtil.toJavaScript(releaseNo));
    out.print(_jspx_html_data[51]);

                
        // Repeats chunks 52 to 54 once per currency. For example, two currencies produce two
        // groups, printed with index 0 and index 1.
        for (int j = 0; j < currencies.length; j++)
        {
out.print(_jspx_html_data[52]);
    out.print(j);
    out.print(_jspx_html_data[53]);
    out.print(currencies[j]);
    out.print(_jspx_html_data[54]);

        }
        
out.print(_jspx_html_data[55]);
    out.print(setCcurr);
    out.print(_jspx_html_data[56]);
    out.print(weightMeasure);
    out.print(_jspx_html_data[57]);
    out.print(shipModeId);
    out.print(_jspx_html_data[58]);
    // The Vector is printed through its toString, which lists its elements in brackets; mode ids 1
    // and 2 would print as [1, 2].
    out.print(modes);
    out.print(_jspx_html_data[59]);
    out.print(modeLength);
    out.print(_jspx_html_data[60]);
    out.print(packageWeight);
    out.print(_jspx_html_data[61]);
    out.print(strLangId);
    out.print(_jspx_html_data[62]);
    out.print(shippingCosts);
    out.print(_jspx_html_data[63]);
    out.print(setCcurr);
    out.print(_jspx_html_data[64]);
                // The localized messages in this run are escaped with toJavaScript, while the
                // panel labels after chunk 73 use toHTML.
                out.print(UIUtil.toJavaScript((String)fulfillmentNLS.get("exceedMaxLength")));
    out.print(_jspx_html_data[65]);
                out.print(UIUtil.toJavaScript((String)fulfillmentNLS.get("exceedMaxLength")));
    out.print(_jspx_html_data[66]);
                out.print(UIUtil.toJavaScript((String)fulfillmentNLS.get("exceedMaxLength")));
    out.print(_jspx_html_data[67]);
    out.print(strLangId);
    out.print(_jspx_html_data[68]);
                out.print(UIUtil.toJavaScript((String)fulfillmentNLS.get("invalidQuantity")));
    out.print(_jspx_html_data[69]);
    out.print(strLangId);
    out.print(_jspx_html_data[70]);
                out.print(UIUtil.toJavaScript((String)fulfillmentNLS.get("invalidCost")));
    out.print(_jspx_html_data[71]);
                out.print(UIUtil.toJavaScript((String)fulfillmentNLS.get("invalidDate")));
    out.print(_jspx_html_data[72]);
                out.print(UIUtil.toJavaScript((String)fulfillmentNLS.get("cancelAction")));
    out.print(_jspx_html_data[73]);
    out.print(UIUtil.toHTML((String)fulfillmentNLS.get("PackageDetailChangePanel")));
    out.print(_jspx_html_data[74]);
    out.print(UIUtil.toHTML((String)fulfillmentNLS.get("PDPackageID")));
    out.print(_jspx_html_data[75]);
    out.print(packageId);
    out.print(_jspx_html_data[76]);
    out.print(UIUtil.toHTML((String)fulfillmentNLS.get("PDTrackingID")));
    out.print(_jspx_html_data[77]);
    out.print(trackingId);
    out.print(_jspx_html_data[78]);
    out.print(UIUtil.toHTML((String)fulfillmentNLS.get("PDPickupID")));
    out.print(_jspx_html_data[79]);
    out.print(pickupId);
    out.print(_jspx_html_data[80]);
    out.print(UIUtil.toHTML((String)fulfillmentNLS.get("PDShippingProvider")));
    out.print(_jspx_html_data[81]);

                  // begin makes chunk 84 appear only for the first ship mode. With three modes it
                  // is written once, between the first mode id and the first provider name.
                  boolean begin = true;
                  for (int j = 0; j < modeLength; j++)
                  {      
                      String provider = (String)shipModes.elementAt(j);
                      String modeId = (String)modes.elementAt(j);

    out.print(_jspx_html_data[82]);
    out.print(modeId);
    out.print(_jspx_html_data[83]);
                  if (begin){
    out.print(_jspx_html_data[84]);
                  }
    out.print(_jspx_html_data[85]);
    out.print(UIUtil.toHTML(provider));
    out.print(_jspx_html_data[86]);
                       begin=false;  
                    }

    out.print(_jspx_html_data[87]);
    out.print(UIUtil.toHTML((String)fulfillmentNLS.get("PDPackageWeight")));
    out.print(_jspx_html_data[88]);
    out.print(UIUtil.toHTML((String)fulfillmentNLS.get("PDUnit")));
    out.print(_jspx_html_data[89]);

             // begin2 works the same way for units: chunk 92 is written only for the first unit in
             // the list.
             boolean begin2 = true;           
             for (int j = 0; j < unitLength; j++)
             {     
                  String des = (String)unitDec.elementAt(j);
                  String mea = (String)unitList.elementAt(j);

    out.print(_jspx_html_data[90]);
    out.print(mea);
    out.print(_jspx_html_data[91]);
                 if (begin2){
    out.print(_jspx_html_data[92]);
                 }
    out.print(_jspx_html_data[93]);
    out.print(UIUtil.toHTML(des));
    out.print(_jspx_html_data[94]);
                       begin2=false;  
             }

    out.print(_jspx_html_data[95]);
    out.print(UIUtil.toHTML((String)fulfillmentNLS.get("PDShippingCosts")));
    out.print(_jspx_html_data[96]);
    out.print(UIUtil.toHTML((String)fulfillmentNLS.get("PDCurrency")));
    out.print(_jspx_html_data[97]);
    out.print(UIUtil.toHTML((String)fulfillmentNLS.get("PDShippingDate")));
    out.print(_jspx_html_data[98]);
    out.print(UIUtil.toHTML((String)fulfillmentNLS.get("year")));
    out.print(_jspx_html_data[99]);
    out.print(UIUtil.toHTML((String)fulfillmentNLS.get("month")));
    out.print(_jspx_html_data[100]);
    out.print(UIUtil.toHTML((String)fulfillmentNLS.get("day")));
    out.print(_jspx_html_data[101]);
    // year, month and day come from the parsed shipping date of the first package.
    out.print(year);
    out.print(_jspx_html_data[102]);
    out.print(month);
    out.print(_jspx_html_data[103]);
    out.print(day);
    out.print(_jspx_html_data[104]);
    // chooseDate is printed through print(Object), with no escaping call.
    out.print(fulfillmentNLS.get("chooseDate"));
    out.print(_jspx_html_data[105]);
    } catch (Throwable t) { 
      // Throws away buffered output so that a partial page is not sent along with the error. If no
      // page context was obtained, the Throwable is wrapped in a ServletException instead.
      // Throwables that are not Exceptions, such as Errors, are wrapped in an Exception for
      // handlePageException.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException((t instanceof Exception) ? (Exception) t :	
              new Exception(t.getMessage(), t));
    } finally {
      // Runs on both success and failure: it flushes any remaining output and returns the page
      // context to the factory.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }

  }


  /**
   * Reads the jsp.repeatTag.ignoreException init parameter only once, because the checked flag is
   * set before the read. A value such as "TRUE" sets throwException to false; any other value, or
   * no value, leaves it true.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }

    checkedAttributeIgnoreException = true;

    String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreException != null && ignoreException.toLowerCase().equals("true")) {
      throwException = false;
    }
  }
}
