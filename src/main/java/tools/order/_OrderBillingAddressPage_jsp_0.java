/*
 * Renders an HTML page that lists a customer's billing addresses so one can be picked, using text
 * segments loaded from a serialized resource and interleaved with values computed per request.
 * _jspService reads request parameters and loads the customer's addresses ordered by nickname or
 * last name. It keeps only types R, SB and B, copying their fields into parallel vectors with
 * nulls replaced by empty strings. It then prints one table row per address in the requested
 * window, building each address cell with getFormatAddress, which uses getAddressFieldValue to
 * decide where commas go.
 */
package tools.order;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.objects.AddressAccessBean;

import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class _OrderBillingAddressPage_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

/**
 * Static text segments of the page, filled once by _jspx_init and then printed by index from
 * _jspService; every request reads the same shared array.
 */
static char[][] _jspx_html_data = null;

static final String fHeader = "";
// --------------------------------------------------------------------
// Effects: Get the value corresponding to the specified address
//          field name.
// Parameters: fieldName - name of address field.
//             address1 - address1 attribute value of the address.
//             address2 - address2 attribute value of the address.
//             address3 - address3 attribute value of the address.
//             city - city attribute value of the address.
//             region - region attribute value of the address.
//             country - country attribute value of the address.
//             postalCode - postalCode attribute value of the address.
//             phoneNumber - phoneNumber attribute value of the address.
// Returns: value corresponding to the specified address field name,
//          or an empty string for an unknown field name.
// --------------------------------------------------------------------
	public String getAddressFieldValue(String fieldName,
		String address1,
		String address2,
		String address3,
		String city,
		String region,
		String country,
		String postalCode,
		String phoneNumber) {
		// Defaults to "" so an unrecognized name, including the "space" and "comma" tokens, maps
		// to no value; a recognized name returns the argument as passed, so callers must pass
		// non-null strings for the trim calls in getFormatAddress to work.
		String fieldValue = "";
		if (fieldName.equals("address1")) {
			fieldValue = address1;
		} else if (fieldName.equals("address2")) {
			fieldValue = address2;
		} else if (fieldName.equals("address3")) {
			fieldValue = address3;
		} else if (fieldName.equals("city")) {
			fieldValue = city;
		} else if (fieldName.equals("region")) {
			fieldValue = region;
		} else if (fieldName.equals("country")) {
			fieldValue = country;
		} else if (fieldName.equals("postalCode")) {
			fieldValue = postalCode;
		} else if (fieldName.equals("phoneNumber")) {
			fieldValue = phoneNumber;
		}
		return fieldValue;
	}
// --------------------------------------------------------------------
// Effects: Get the formatted address.
// Parameters: resources - NLS resources for the labels.
//             formats - address format for the locale.
//             address1 - address1 attribute value of the address.
//             address2 - address2 attribute value of the address.
//             address3 - address3 attribute value of the address.
//             city - city attribute value of the address.
//             region - region attribute value of the address.
//             country - country attribute value of the address.
//             postalCode - postalCode attribute value of the address.
//             phone - phoneNumber attribute value of the address.
//             email - email attribute value of the address.
// Returns: formatted address.
// --------------------------------------------------------------------
	public String getFormatAddress(Hashtable resources, Hashtable formats, String address1, String address2, String address3, String city, String region, String country, String postalCode, String phone, String email) {
		// Builds one HTML line per format line, reading keys "line2.elements" upward while the
		// index is below formats.size(), then adds a labelled email line. Token "space" emits a
		// blank, a field name emits its HTML-escaped value, and unknown tokens emit nothing.
		// Example: line "city,comma,space,region,space,postalCode" with values Springfield, IL,
		// 62701 gives "Springfield, IL 62701<BR>".
		int i;
		String formattedAddress = "";
		String fieldName;
		String p1FieldName;
		String p2FieldName;
		String p1FieldValue;
		String p2FieldValue;
		int j;
		int k;

		for (i = 2; i < formats.size(); i++) {
			// Tokenize the addressLine
			String addressLine = (String) XMLUtil.get(formats, "line"+i+".elements");
			// Each element is a field name or one of the layout words "space" or "comma".
			String[] tokenized = Util.tokenize(addressLine, ",");
			for (j = 0; j < tokenized.length; j++) {
				if (tokenized[j].equals("space")) {
					formattedAddress += " ";
				} else if (tokenized[j].equals("comma")) {
					// A comma is written only when both the nearest real field after it and the
					// nearest real field before it exist and have non-blank values, so an empty
					// region never leaves a dangling comma.
					p1FieldName = "";
					p2FieldName = "";
					// Scans forward past "space" and "comma" tokens to find the field that follows
					// the comma.
					for (k = j+1; k < tokenized.length; k++) {
						if (null != tokenized[k] && !(tokenized[k].trim().equals("space")) && !(tokenized[k].trim().equals("comma"))) {
							p1FieldName = tokenized[k].trim();
							break;
						}
					}
					// Scans backward the same way to find the field that precedes the comma.
					for (k = j-1; k >= 0; k--) {
						if (null != tokenized[k] && !(tokenized[k].trim().equals("space")) && !(tokenized[k].trim().equals("comma"))) {
							p2FieldName = tokenized[k].trim();
							break;
						}
					}
					// A comma at the very start or end of a line has no field on one side and is
					// dropped.
					if (p1FieldName.equals("") || p2FieldName.equals("")) {
						continue;
					}
					p1FieldValue = getAddressFieldValue(p1FieldName, address1, address2, address3, city, region, country, postalCode, phone);
					p2FieldValue = getAddressFieldValue(p2FieldName, address1, address2, address3, city, region, country, postalCode, phone);
					// Example: with city "Springfield" and region "", the comma between them is
					// skipped, and the line renders as "Springfield " plus the remaining fields.
					if (p1FieldValue.trim().equals("") || p2FieldValue.trim().equals("")) {
						continue;
					}
					formattedAddress += ",";
				} else {
					// Unlike the comma lookups, this comparison uses the untrimmed token, so a
					// field name with surrounding blanks matches no branch and prints nothing.
					fieldName = tokenized[j];
					if (fieldName.equals("address1")) {
						formattedAddress += UIUtil.toHTML(address1);
					} else if (fieldName.equals("address2")) {
						formattedAddress += UIUtil.toHTML(address2);
					} else if (fieldName.equals("address3")) {
						formattedAddress += UIUtil.toHTML(address3);
					} else if (fieldName.equals("city")) {
						formattedAddress += UIUtil.toHTML(city);
					} else if (fieldName.equals("region")) {
						formattedAddress += UIUtil.toHTML(region);
					} else if (fieldName.equals("country")) {
						formattedAddress += UIUtil.toHTML(country);
					} else if (fieldName.equals("postalCode")) {
						formattedAddress += UIUtil.toHTML(postalCode);
					} else if (fieldName.equals("phoneNumber")) {
						// The phone value is preceded by the localized "sPhone" label and a blank.
						formattedAddress += UIUtil.toHTML((String) resources.get("sPhone")) +  " " + UIUtil.toHTML(phone);
					}
				}
			} // End of for loop
			// Every format line ends with a break, even when all its fields are empty.
			formattedAddress += "<BR>";
		}
		// The email line is always added after the format lines, prefixed by the localized
		// "bEmail" label, and the block ends with a blank line.
		formattedAddress += UIUtil.toHTML((String) resources.get("bEmail")) + " " + UIUtil.toHTML(email);
		formattedAddress += "<BR><BR>";
	return formattedAddress;
	}


  /**
   * Set by _jspService only after _jspx_init returns, so a failed load is retried on the next
   * request.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Reads the serialized char[][] resource from the class loader into _jspx_html_data.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream in = null;
    java.io.InputStream is = null;
    int arrayCount = 0;
    try {
        // load the hardcoded HTML data structure
        is = this.getClass().getClassLoader().getResourceAsStream("tools/order/_OrderBillingAddressPage_jsp_0.dat");
        in = new ObjectInputStream(is);
        // Any failure here, whether a missing resource, a stream error or a wrong type, surfaces
        // as a JasperException with a fixed message.
        _jspx_html_data = (char[][]) in.readObject();
    } catch (Exception ex) {
        throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
        // Closing the object stream also closes the stream it wraps, so the raw stream is closed
        // directly only when the wrapper was never built.
        if (in != null) {
            try { in.close(); } catch (java.io.IOException ignore) { }
        } else if (is != null) {
            try { is.close(); } catch (java.io.IOException ignore) {}
        }
    }
  }


    /**
     * Static guard so the init parameter is read only once for the class, not on every request.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Static, so the value read from the first instance's config applies to all instances.
     */
    private static boolean throwException = true;


  /**
   * Writes the page segments in order, with branches choosing between alternative segments. Data
   * errors inside the inner try are displayed in the page by ExceptionHandler, and the page still
   * closes with the final segment. Errors outside it clear the buffer and go to the page context's
   * error handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
    throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext _jspx_page_context = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;


    // Runs before the try, so a failure here is not caught by the page's own handlers.
    setBooleanIgnoreException();
    try {

      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Page context with no session, an 8192-character buffer and auto-flush enabled.
      _jspx_page_context = _jspxFactory.getPageContext(this, request, response,
                                                "", false, 8192, true);
      application = _jspx_page_context.getServletContext();
      config = _jspx_page_context.getServletConfig();
      out = _jspx_page_context.getOut();
    
      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
  
  /*********************************************************************
  * Import Section 
  *********************************************************************/

      out.print( _jspx_html_data[4] );
      out.print( _jspx_html_data[5] );
      out.print( _jspx_html_data[6] );
      out.print( _jspx_html_data[7] );
      out.print( _jspx_html_data[8] );
      // Replaces the Cp1252 content type set earlier; this works because the 8192-character buffer
      // keeps the response uncommitted until it fills.
      response.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[9] );
      // Together with the Expires and Cache-Control headers below, this asks browsers and proxies
      // not to cache the list.
      response.setHeader("Pragma","No-cache");
      out.print( _jspx_html_data[10] );
      response.setDateHeader("Expires",0);
      out.print( _jspx_html_data[11] );
      response.setHeader("Cache-Control","no-cache");
      out.print( _jspx_html_data[12] );
      out.print( _jspx_html_data[13] );
 
  
  /*********************************************************************
  * Data Preparation Section 
  *********************************************************************/
  
   
  
      out.print( _jspx_html_data[14] );
      out.print( _jspx_html_data[15] );
 try {
   
   // Assumes the request carries a CommandContext attribute; if it is absent, the locale call
   // throws and the inner catch displays the error.
   CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
   Locale jLocale = commandContext.getLocale();
   Hashtable orderNLS = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS", jLocale);
   Hashtable orderLabels = (Hashtable) ResourceDirectory.lookup("order.orderLabels", jLocale);
   boolean firstOrderSelected = false, secondOrderSelected = false;

   // --- fetch parameters ---  
   JSPHelper helper = new JSPHelper(request);
   String displayForOrder = helper.getParameter("displayForOrder");
   String customerIdParam = helper.getParameter("customerId");
   String oldBillingAddressIdParam = helper.getParameter("1stBillingAddressId");
   String tmpParam = helper.getParameter("1stOrderId");
   // An order counts as selected only when its id parameter is present and non-empty; the values
   // themselves are not used.
   if(tmpParam != null && tmpParam.length() != 0) firstOrderSelected = true;
   
   String secondBillingAddressIdParam = helper.getParameter("2ndBillingAddressId");
   tmpParam = helper.getParameter("2ndOrderId");
   if(tmpParam != null && tmpParam.length() != 0) secondOrderSelected = true;
       
   String orderby =  helper.getParameter("orderby");
   // An absent sort key becomes "" so the equals checks below cannot fail on null and "" falls
   // back to nickname order.
   if (orderby == null) orderby="";   
   String actionXMLFile =  helper.getParameter("ActionXMLFile");
    
   String startindex =   helper.getParameter("startindex");
   // Both paging parameters are required; a missing or non-numeric value throws
   // NumberFormatException, which the inner catch displays.
   int intStartindex = (Integer.parseInt(startindex)); 
   String listsize =   helper.getParameter("listsize");
   int intListsize = (Integer.parseInt(listsize));
   // Exclusive end of the row window, clamped later. Example: startindex 20, listsize 10 gives 30.
   int intEndindex = intStartindex + intListsize;
   int rowselect=1;

   // Find addresses by customer ID
   AddressAccessBean addressAccessBean = new AddressAccessBean();
   Vector addrList = new Vector();

   if (customerIdParam != null && customerIdParam.length() != 0) {
     // Any sort key other than "", "nickName" or "lastName" leaves addrList empty, so the page
     // shows the no-address message.
     if (orderby.equals("nickName") || orderby.length() == 0){
       // The customer id must parse as a long; otherwise a NumberFormatException goes to the inner
       // catch.
       Enumeration addresses = addressAccessBean.findByMemberIdOrderByNickName(new Long(customerIdParam));
       while (addresses.hasMoreElements()) {
         addrList.addElement(addresses.nextElement());
       }                
     }
     else if (orderby.equals("lastName")){
       Enumeration addresses = addressAccessBean.findByMemberIdOrderByLastName(new Long(customerIdParam));
       while (addresses.hasMoreElements()) {
         addrList.addElement(addresses.nextElement());
       }
     }
   }

   int addrListSize = addrList.size();
   int addressListSize = 0;
   // Sized to every fetched address, while the field vectors below hold only the kept types, so
   // their indices differ once any address is skipped.
   String [] addressTypes = new String [ addrListSize ];

   /* mandatory fields */
   Vector addressId = new Vector();    
   Vector nickName = new Vector();
   Vector lastName = new Vector();
   Vector firstName = new Vector();
   Vector address1 = new Vector();
   Vector address2 = new Vector();
   Vector address3 = new Vector();
   Vector city = new Vector();
   Vector state = new Vector();
   Vector country = new Vector();
   Vector zipCode = new Vector();
   Vector phone1 = new Vector();
   Vector email1 = new Vector();

   // Stays -1 when no kept address is flagged primary; it indexes the filtered vectors, not
   // addrList.
   int primaryAddressIndex = -1;
   // Remains "" when no kept address has type R.
   String selectedAddressId = "";

   for (int i=0; i<addrListSize; i++) {
     addressTypes[i] = ((AddressAccessBean) addrList.elementAt(i)).getAddressType();

     // Only types R, SB and B are listed; others are skipped and advance no index, so all field
     // vectors stay the same length and aligned.
     if(addressTypes[i].equals("R") ||
        addressTypes[i].equals("SB") ||
        addressTypes[i].equals("B")) {
	if (((AddressAccessBean) addrList.elementAt(i)).getAddressId() != null) {
          String id = ((AddressAccessBean) addrList.elementAt(i)).getAddressId();
          addressId.addElement(id);
          if(addressTypes[i].equals("R")) {
            // If several R addresses exist, the last one in the sorted order wins.
            selectedAddressId = id;
          }
        }
        else
          addressId.addElement("");

        if (((AddressAccessBean) addrList.elementAt(i)).getNickName() != null)
          nickName.addElement(((AddressAccessBean) addrList.elementAt(i)).getNickName());
        else
          nickName.addElement("");

        if (((AddressAccessBean) addrList.elementAt(i)).getLastName() != null)
          lastName.addElement(((AddressAccessBean) addrList.elementAt(i)).getLastName());
        else
          lastName.addElement("");

        if (((AddressAccessBean) addrList.elementAt(i)).getFirstName() != null)
          firstName.addElement(((AddressAccessBean) addrList.elementAt(i)).getFirstName());
        else
          firstName.addElement("");

        if (((AddressAccessBean) addrList.elementAt(i)).getAddress1() != null)
          address1.addElement(((AddressAccessBean) addrList.elementAt(i)).getAddress1());
        else
          address1.addElement("");

        if (((AddressAccessBean) addrList.elementAt(i)).getAddress2() != null)
          address2.addElement(((AddressAccessBean) addrList.elementAt(i)).getAddress2());
        else
          address2.addElement("");

        if (((AddressAccessBean) addrList.elementAt(i)).getAddress3() != null)
          address3.addElement(((AddressAccessBean) addrList.elementAt(i)).getAddress3());
        else
	  address3.addElement("");

        if (((AddressAccessBean) addrList.elementAt(i)).getCity() != null)
          city.addElement(((AddressAccessBean) addrList.elementAt(i)).getCity());
        else
          city.addElement("");

        if (((AddressAccessBean) addrList.elementAt(i)).getState() != null)
          state.addElement(((AddressAccessBean) addrList.elementAt(i)).getState());
        else
          state.addElement("");

        if (((AddressAccessBean) addrList.elementAt(i)).getCountry() != null)
          country.addElement(((AddressAccessBean) addrList.elementAt(i)).getCountry());
        else
          country.addElement("");

        if (((AddressAccessBean) addrList.elementAt(i)).getZipCode() != null)
          zipCode.addElement(((AddressAccessBean) addrList.elementAt(i)).getZipCode());
        else
          zipCode.addElement("");

        if (((AddressAccessBean) addrList.elementAt(i)).getPhone1() != null)
          phone1.addElement(((AddressAccessBean) addrList.elementAt(i)).getPhone1());
        else
          phone1.addElement("");

        if (((AddressAccessBean) addrList.elementAt(i)).getEmail1() != null)
          email1.addElement(((AddressAccessBean) addrList.elementAt(i)).getEmail1());
        else
          email1.addElement("");
        // Records the position the address will take in the filtered vectors; a later primary
        // address overrides an earlier one.
        if (((AddressAccessBean) addrList.elementAt(i)).getPrimaryInEJBType().intValue() == 1)
          primaryAddressIndex =  addressListSize;

        // Counts kept addresses; it is both the next vector index and the final row count.
        addressListSize++;
      }
    }


   /* Get formatted address */

   Hashtable addressFormats = (Hashtable) com.ibm.commerce.tools.util.ResourceDirectory.lookup("order.addressFormats");
   // The key uses Locale.toString, for example "addressFormats.en_US", and falls back to the
   // default format when that locale has none.
   Hashtable addressFormat = (Hashtable) XMLUtil.get(addressFormats, "addressFormats." + jLocale.toString());
   if (addressFormat == null)
     addressFormat = (Hashtable) XMLUtil.get(addressFormats, "addressFormats.default");

   int maxRow, nbrOfPages;
   maxRow = addressListSize;
   nbrOfPages = 0;

   if(listsize != null && intListsize > 0){

     // Integer division truncates: 25 addresses with listsize 10 gives 2.
     nbrOfPages = maxRow / intListsize;
   }

   
  
      out.print( _jspx_html_data[16] );
      out.print("");
      out.print( _jspx_html_data[17] );
      out.print(UIUtil.getCSSFile(jLocale));
      out.print( _jspx_html_data[18] );
      out.print(UIUtil.toHTML((String) orderNLS.get("billingAddressPage")));
      out.print( _jspx_html_data[19] );
      // A non-empty displayForOrder selects the alternative segment; the same test below picks
      // matching variants at two other places.
      if (displayForOrder != null && displayForOrder.length() != 0) {
            out.print( _jspx_html_data[21] );
      } else {
            out.print( _jspx_html_data[20] );
}
      out.print( _jspx_html_data[22] );
      if(firstOrderSelected) {
            out.print( _jspx_html_data[23] );
} else {
            out.print( _jspx_html_data[24] );
}
      out.print( _jspx_html_data[25] );
      out.print(UIUtil.toJavaScript((String) orderNLS.get("billingAddressInstruction")));
      out.print( _jspx_html_data[26] );
      if (displayForOrder != null && displayForOrder.length() != 0) {
            out.print( _jspx_html_data[28] );
} else {
            out.print( _jspx_html_data[27] );
}
      out.print( _jspx_html_data[29] );
      // The selected id, address count and primary index are written into the page as raw values;
      // -1 and "" appear when there is no match.
      out.print( selectedAddressId);
      out.print( _jspx_html_data[30] );
      out.print( selectedAddressId);
      out.print( _jspx_html_data[31] );
      out.print( addressListSize);
      out.print( _jspx_html_data[32] );
      out.print( primaryAddressIndex);
      out.print( _jspx_html_data[33] );
      out.print( primaryAddressIndex);
      out.print( _jspx_html_data[34] );
      if (displayForOrder != null && displayForOrder.length() != 0) {
            out.print( _jspx_html_data[36] );
} else {
            out.print( _jspx_html_data[35] );
}
      out.print( _jspx_html_data[37] );
      out.print(UIUtil.toJavaScript((String) orderNLS.get("newBillingAddressTrail")));
      out.print( _jspx_html_data[38] );
      if(firstOrderSelected) {
            out.print( _jspx_html_data[39] );
}
      out.print( _jspx_html_data[40] );
      if(secondOrderSelected) {
            out.print( _jspx_html_data[41] );
}
      out.print( _jspx_html_data[42] );
      out.print(comm.startDlistTable((String) orderNLS.get("billingAddressTableSummary")));
      out.print( _jspx_html_data[43] );
      out.print(comm.startDlistRowHeading());
      out.print( _jspx_html_data[44] );
      out.print(comm.addDlistCheckHeading(false));
      out.print( _jspx_html_data[45] );
      // Only the nickname and last-name columns are sortable, and the one matching orderby is
      // shown as the current sort.
      out.print(comm.addDlistColumnHeading((String) orderNLS.get("bNickName"),"nickName",orderby.equals("nickName")));
      out.print( _jspx_html_data[46] );
      out.print(comm.addDlistColumnHeading((String) orderNLS.get("bLastName"),"lastName",orderby.equals("lastName")));
      out.print( _jspx_html_data[47] );
      out.print(comm.addDlistColumnHeading((String) orderNLS.get("bFirstName"), null, false));
      out.print( _jspx_html_data[48] );
      out.print(comm.addDlistColumnHeading((String) orderNLS.get("bBillingAddress"), null, false));
      out.print( _jspx_html_data[49] );
      out.print(comm.endDlistRow());
      out.print( _jspx_html_data[50] );

   // Limits the window to the kept addresses. Example: 25 addresses with start 20 and size 10 show
   // rows 20 to 24. A start past the end prints no rows.
   if(maxRow != 0){
     if (intEndindex > addressListSize)
       intEndindex = addressListSize;
   } else        
     intEndindex = 0;         

   // Each index reads the same position from every parallel vector, so one row shows one address.
   for ( int i=intStartindex; i<intEndindex; i++){
     

      out.print( _jspx_html_data[51] );
      out.print(comm.startDlistRow(rowselect));
      out.print( _jspx_html_data[52] );
      // The check box value is the address id, and its handler calls selectOne with that id quoted
      // in single quotes.
      out.print(comm.addDlistCheck(addressId.elementAt(i).toString(),"selectOne('" + addressId.elementAt(i) + "')"));
      out.print( _jspx_html_data[53] );
      out.print(comm.addDlistColumn(UIUtil.toHTML(nickName.elementAt(i).toString()),"none"));
      out.print( _jspx_html_data[54] );
      out.print(comm.addDlistColumn(UIUtil.toHTML(lastName.elementAt(i).toString()),"none"));
      out.print( _jspx_html_data[55] );
      out.print(comm.addDlistColumn(UIUtil.toHTML(firstName.elementAt(i).toString()),"none"));
      out.print( _jspx_html_data[56] );
      // The kept values are never null, so the trim calls in getFormatAddress are safe to make;
      // the result is already HTML-escaped.
      String formatedAddress = getFormatAddress(orderNLS, addressFormat, (String) address1.elementAt(i), (String) address2.elementAt(i), (String) address3.elementAt(i), (String) city.elementAt(i), (String) state.elementAt(i), (String) country.elementAt(i), (String) zipCode.elementAt(i), (String) phone1.elementAt(i), (String) email1.elementAt(i));
      out.print( _jspx_html_data[57] );
      out.print(comm.addDlistColumn(formatedAddress,"none"));
      out.print( _jspx_html_data[58] );
      out.print(comm.endDlistRow());
      out.print( _jspx_html_data[59] );
      // Alternates 1 and 2 so consecutive rows get alternating row styles.
      if( rowselect==1) rowselect=2;         
      else rowselect=1;                      
    }                                        

      out.print( _jspx_html_data[60] );
      out.print(comm.endDlistTable());
      out.print( _jspx_html_data[61] );
// Tests the kept count, so customers with only other address types also get this message.
if(addressListSize == 0 ) {   
      out.print( _jspx_html_data[62] );
      out.print(orderNLS.get("noAddressToList"));
      out.print( _jspx_html_data[63] );
}   
      out.print( _jspx_html_data[64] );
} catch(Exception ex) {
 // Errors in data preparation are shown within the page; output already written stays, and the
 // final segment still follows.
 ExceptionHandler.displayJspException(request, response, ex);
  }
      out.print( _jspx_html_data[65] );
 } catch( Exception e ) {
      // Buffered output is discarded before error handling; without a page context, the error is
      // rethrown as a ServletException.
      if( out != null && out.getBufferSize() != 0 ) out.clearBuffer();
      if (_jspx_page_context == null) throw new ServletException(e);
      _jspx_page_context.handlePageException(e);
    } catch( Throwable t ) {
      if( out != null && out.getBufferSize() != 0 ) out.clearBuffer();
      if (_jspx_page_context == null) throw new ServletException(t);
      // Non-Exception throwables are wrapped so handlePageException receives an Exception that
      // keeps the cause.
      _jspx_page_context.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Flush and release happen on every path, including after error handling.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

    /**
     * Only an init parameter of "true" in any letter case turns exceptions off; a missing
     * parameter or any other value leaves throwException as true.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) {
            return;
        }
        checkedAttributeIgnoreException = true; 
        // Exceptions are ignored only when the init parameter is set to "true".
        String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if ((ignoreException != null) && (ignoreException.toLowerCase().equals("true"))) {
            this.throwException = false;
        }
    }
}
