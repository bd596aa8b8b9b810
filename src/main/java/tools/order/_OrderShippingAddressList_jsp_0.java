/*
 * Renders an order-tools page that lists a customer's shipping addresses as a selectable table,
 * one address per row. _jspService loads the customer's addresses through
 * ShippingAddressListDataBean and keeps only types R, SB and S, copying their fields into parallel
 * vectors. It then prints the static markup segments in _jspx_html_data, interleaved with
 * localized labels and table rows. Only the slice from startindex up to startindex+listsize is
 * printed. Each address block is built by getFormatAddress from a per-locale line layout, and
 * getAddressFieldValue lets it decide where commas belong.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.optools.order.beans.ShippingAddressListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.AddressDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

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

public class _OrderShippingAddressList_jsp_0 extends HttpJspBase
{

public _OrderShippingAddressList_jsp_0() {
}

  static final String fHeader = "";
  /**
   * Static markup segments, filled once by _jspx_init from a serialized resource and printed by
   * index in a fixed order; null until the first request runs _jspx_init.
   */
  static char _jspx_html_data[][] = null;
  
  /**
   * Maps a layout token to the matching address value by exact, case-sensitive comparison; any
   * unknown token, including "space" or "comma", yields "" so callers treat it as blank.
   */
  public String getAddressFieldValue(String addressFieldName, String addressField1, String addressField2, String addressField3, String city, String state, String country, String zipCode, String phone1)
  {
    if (addressFieldName.equals("address1"))
    {
      return addressField1;
    }
    else if (addressFieldName.equals("address2"))
    {
      return addressField2;
    }
    else if (addressFieldName.equals("address3"))
    {
      return addressField3;
    }
    else if (addressFieldName.equals("city"))
    {
      return city;
    }
    else if (addressFieldName.equals("region"))
    {
      return state;
    }
    else if (addressFieldName.equals("country"))
    {
      return country;
    }
    else if (addressFieldName.equals("postalCode"))
    {
      return zipCode;
    }
	else if (addressFieldName.equals("phoneNumber"))
    {
      return phone1;
    }

    return "";
  }

  public String getFormatAddress(Hashtable input, Hashtable addressFormat, String address1, String address2, String address3, String city, String state, String country, String zipCode, String phone1)
  {
    int line = 2;
    String output = "";
    while(line < addressFormat.size())
    {
        String lineString = (String) XMLUtil.get(addressFormat, "line"+line+".elements");
        // Each line is a comma-separated list of tokens such as city, space or comma; the literal
        // word "comma" stands for a printed comma because a bare comma is the separator.
        String elements[] = Util.tokenize(lineString, ",");
        for (int index=0; index < elements.length; index++)
        {
          if (elements[index].equals("space"))
          {
            output = output + " ";
          }
          else if (elements[index].equals("comma"))
          {
            // A comma is printed only between two real fields that both have non-blank values, so
            // an empty field does not leave a stray comma behind.
            boolean continueCheckRight=true;
            int checkIndexRight = index+1;
            String checkValueRight = "";

            // Scans right past space and comma tokens to the nearest field token; checkValueRight
            // stays "" if none exists.
            while(continueCheckRight&&(checkIndexRight < elements.length))
            {
              if (null != elements[checkIndexRight] && (!elements[checkIndexRight].trim().equals("space"))&&(!elements[checkIndexRight].trim().equals("comma")))
              {
                checkValueRight = elements[checkIndexRight].trim();
                continueCheckRight = false;
              }
              else
              {
                checkIndexRight = checkIndexRight + 1;
              }
            }

            boolean continueCheckLeft = true;
            int checkIndexLeft = index-1;
            String checkValueLeft="";

            // Same scan leftwards; a comma token at the start or end of a line finds no neighbour,
            // so it is never printed.
            while(continueCheckLeft&&(checkIndexLeft >=0))
            {
              if (null != elements[checkIndexLeft] && (!elements[checkIndexLeft].trim().equals("space"))&&(!elements[checkIndexLeft].trim().equals("comma")))
              {
                checkValueLeft = elements[checkIndexLeft].trim();
                continueCheckLeft = false;
              }
              else
              {
                checkIndexLeft = checkIndexLeft - 1;
              }
            }

            if (!checkValueRight.equals("")&&!checkValueLeft.equals(""))
            {
              String checkAddressFieldValueRight = getAddressFieldValue(checkValueRight, address1, address2, address3, city, state, country, zipCode, phone1);
              String checkAddressFieldValueLeft = getAddressFieldValue(checkValueLeft, address1, address2, address3, city, state, country, zipCode, phone1);

              // Example: tokens city,comma,space,region with city "Toronto" and region "" give
              // "Toronto" then no comma, then a space, then "" for the region.
              if( !checkAddressFieldValueRight.trim().equals("")&&!checkAddressFieldValueLeft.trim().equals(""))
              {
                  output = output + ",";
              }
			}
          }
          else if (elements[index].equals("address1"))
          {
            // Field values are HTML-escaped here, so the caller must not escape the returned
            // markup again.
            output = output + UIUtil.toHTML(address1);
          }
          else if (elements[index].equals("address2"))
          {
            output = output + UIUtil.toHTML(address2);
          }
          else if (elements[index].equals("address3"))
          {
            output = output + UIUtil.toHTML(address3);
          }
          else if (elements[index].equals("city"))
          {
            output = output + UIUtil.toHTML(city);
          }
          else if (elements[index].equals("region"))
          {
            output = output + UIUtil.toHTML(state);
          }
          else if (elements[index].equals("country"))
          {
            output = output + UIUtil.toHTML(country);
          }
          else if (elements[index].equals("postalCode"))
          {
            output = output + UIUtil.toHTML(zipCode);
          }
          else if (elements[index].equals("phoneNumber"))
          {
		  	// The phone field is prefixed with the localized label found under sPhone in the input
		  	// table, then a space, then the number.
		  	output = output + UIUtil.toHTML((String)input.get("sPhone")) + " " + UIUtil.toHTML(phone1);
          }
        }
        // Every layout line ends with a line break, and one more is appended after the last line.
        output = output + "<BR>";
        line = line + 1;
    }
    return output + "<BR>";
  }

  /**
   * Shared by all instances and requests; set only after _jspx_init succeeds, so a failed load is
   * retried on the next request.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Reads the markup segments from a data file beside the class on the class path; any failure,
   * including a missing resource, becomes a JasperException that ends the request.
   */
  public final void _jspx_init()
    throws JasperException
  {
     ObjectInputStream in = null;
     InputStream is = null;
     int anInt = 0;
      try
      {
        is = this.getClass().getClassLoader().getResourceAsStream(
          "tools/order/_OrderShippingAddressList_jsp_0.dat");
        in = new ObjectInputStream(is);
        _jspx_html_data =(char [][]) in.readObject();
      }
      catch(Exception e)
      {
        throw new JasperException("Unable to open data file");
      }
      finally
      {
        // Closing the object stream also closes the underlying stream; the raw stream is closed
        // directly only when the object stream was never created.
        if(in != null)
            try { in.close(); } catch(IOException e) { }
        else if(is != null)
            try { is.close(); } catch (IOException e) {}
      }
  }

/**
 * Static flags shared by every instance: the init parameter is read once, and throwException turns
 * false only when that parameter is true.
 */
private static boolean checkedAttributeIgnoreException = false;
private static boolean throwException = true;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null; 
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    // Runs before the try block, so an error reading the servlet configuration is not handled by
    // the page's exception handlers.
    setBooleanIgnoreException();


    try {

      if (!_jspx_inited) {
          _jspx_init();
          _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set again to UTF-8 after the first nine segments; the page buffer of
      // 8192 bytes keeps that early output unsent so headers can still change.
      response.setContentType("text/html;charset=Cp1252"); 
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      _jspx_out = out = pageContext.getOut();

      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      out.print(_jspx_html_data[5]);
      out.print(_jspx_html_data[6]);
      out.print(_jspx_html_data[7]);
      out.print(_jspx_html_data[8]);
      response.setContentType("text/html;charset=UTF-8"); 
      out.print(_jspx_html_data[9]);
      
		response.setHeader("Pragma", "No-cache");
		
      out.print(_jspx_html_data[10]);
		
		response.setDateHeader("Expires", 0); //prevents caching
		
      out.print(_jspx_html_data[11]);
      
		response.setHeader("Cache-Control", "no-cache"); //HTTP 1.1
		
      out.print(_jspx_html_data[12]);
      out.print(_jspx_html_data[13]);
      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);

// Errors in data loading and rendering are caught below and shown through ExceptionHandler, and
// the closing segment is still printed.
try 
{

Locale jLocale = null;

	// The command context must be present as a request attribute; without it the locale lookup
	// throws and the inner catch handles it.
	CommandContext jCommandContext = (CommandContext)request.getAttribute("CommandContext");
	jLocale = jCommandContext.getLocale();

	Hashtable jOrderMgmtNls = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS", jLocale);
	Hashtable jOrderLabels = (Hashtable)ResourceDirectory.lookup("order.orderLabels", jLocale);
	
//Create a JSPHelper object which will help us get parameters by name
JSPHelper jHelper = new JSPHelper(request);

//Get parameters from request
String jCustomerId = jHelper.getParameter("customerId");
String jContractId = jHelper.getParameter("contractId");
String jPartNumber = jHelper.getParameter("partNumber");
String jActionXMLFile = jHelper.getParameter("ActionXMLFile");
String jOrderBy = jHelper.getParameter("orderby");		// last sort column name
String jStartIndex = jHelper.getParameter("startindex");
String jListSize = jHelper.getParameter("listsize");
      
// orderby is optional and defaults to "", so equals checks on the sort column below stay safe.
if (jOrderBy == null) { jOrderBy = ""; }

// startindex and listsize are required numbers; a missing or non-numeric value throws
// NumberFormatException, which goes to the inner catch.
int iStartIndex = Integer.parseInt(jStartIndex);
int iListSize = Integer.parseInt(jListSize);
// Exclusive end of the requested slice, for example start 10 and size 10 give 20, before it is
// capped to the number of kept addresses.
int iEndIndex = iStartIndex + iListSize;

int iRowStyle = 1;

//Initialize the data bean's parameters
ShippingAddressListDataBean dbShipAddressList = new ShippingAddressListDataBean();
dbShipAddressList.setCustomerId(jCustomerId);
dbShipAddressList.setContractId(jContractId);
dbShipAddressList.setOrderByParmValue(jOrderBy);
	
// The bean must be activated after its customer, contract and sort parameters are set, because
// activation fills the address list from them.
DataBeanManager.activate(dbShipAddressList, request);

Vector jAddressList = dbShipAddressList.getAddressList();
	
int jTotal = jAddressList.size();

int i;
String[] jAddressType = new String[jTotal];
// Counts only the kept addresses and later replaces jTotal; indexes into the vectors below run
// from 0 to j-1.
int j = 0;				// keeps count of total shipping addresses

// Initialize result parameters
Vector jAddressId = new Vector();
Vector jNickName = new Vector();
Vector jLastName = new Vector();
Vector jFirstName = new Vector();
Vector jAddress1 = new Vector();		// address field 1
Vector jAddress2 = new Vector();		// address field 2
Vector jAddress3 = new Vector();		// address field 3
Vector jCity = new Vector();
Vector jState = new Vector();			// State or province
Vector jCountry = new Vector();
Vector jZipCode = new Vector();
Vector jPhone1 = new Vector();		// phone number 1

for (i=0; i < jTotal; i++)
{
	// get address type
	jAddressType[i] = ((AddressDataBean)jAddressList.elementAt(i)).getAddressType();

	// only list type R, SB or S
	if (null != jAddressType[i] && ((jAddressType[i].equals("R"))||(jAddressType[i].equals("SB"))||(jAddressType[i].equals("S"))))
	{
		// get address id
		if (((AddressDataBean)jAddressList.elementAt(i)).getAddressId() != null)
			{
			jAddressId.addElement(((AddressDataBean)jAddressList.elementAt(i)).getAddressId());
			}
		else
			{
			// Null fields are stored as "", so later casts, escaping and trim calls always get a
			// string.
			jAddressId.addElement("");
			}

		// get nick name
		if (((AddressDataBean)jAddressList.elementAt(i)).getNickName() != null)
		{
			jNickName.addElement(((AddressDataBean)jAddressList.elementAt(i)).getNickName());
		}
		else
		{
			jNickName.addElement("");
		}

		// get last name
		if (((AddressDataBean)jAddressList.elementAt(i)).getLastName() != null)
		{
			jLastName.addElement(((AddressDataBean)jAddressList.elementAt(i)).getLastName());
		}
		else
		{
			jLastName.addElement("");
		}

		// get first name
		if (((AddressDataBean)jAddressList.elementAt(i)).getFirstName() != null)
		{
			jFirstName.addElement(((AddressDataBean)jAddressList.elementAt(i)).getFirstName());
		}
		else
		{
			jFirstName.addElement("");
		}

		// get address field 1
		if (((AddressDataBean)jAddressList.elementAt(i)).getAddress1() != null)
		{
			jAddress1.addElement(((AddressDataBean)jAddressList.elementAt(i)).getAddress1());
		}
		else
		{
			jAddress1.addElement("");
		}
		
		// get address field 2
		if (((AddressDataBean)jAddressList.elementAt(i)).getAddress2() != null)
		{
			jAddress2.addElement(((AddressDataBean)jAddressList.elementAt(i)).getAddress2());
		}
		else
		{
			jAddress2.addElement("");
		}
		
		// get address field 3
		if (((AddressDataBean)jAddressList.elementAt(i)).getAddress3() != null)
		{
			jAddress3.addElement(((AddressDataBean)jAddressList.elementAt(i)).getAddress3());
		}
		else
		{
			jAddress3.addElement("");
		}
		
		// get city
		if (((AddressDataBean)jAddressList.elementAt(i)).getCity() != null)
		{
			jCity.addElement(((AddressDataBean)jAddressList.elementAt(i)).getCity());
		}
		else
		{
			jCity.addElement("");
		}

		// get state
		if (((AddressDataBean)jAddressList.elementAt(i)).getState() != null)
		{
			jState.addElement(((AddressDataBean)jAddressList.elementAt(i)).getState());
		}
		else
		{
			jState.addElement("");
		}

		// get country
		if (((AddressDataBean)jAddressList.elementAt(i)).getCountry() != null)
		{
			jCountry.addElement(((AddressDataBean)jAddressList.elementAt(i)).getCountry());
		}
		else
		{
			jCountry.addElement("");
		}
		
		// get zip code/postal code
		if (((AddressDataBean)jAddressList.elementAt(i)).getZipCode() != null)
		{
			jZipCode.addElement(((AddressDataBean)jAddressList.elementAt(i)).getZipCode());
		}
		else
		{
			jZipCode.addElement("");
		}

		// get phone number 1
		if (((AddressDataBean)jAddressList.elementAt(i)).getPhone1() != null)
		{
			jPhone1.addElement(((AddressDataBean)jAddressList.elementAt(i)).getPhone1());
		}
		else
		{
			jPhone1.addElement("");
		}
		j++; //increment count of shipping addresses
	}
}

// Layouts are chosen by the locale's string form, such as en_US; a locale with no entry falls back
// to the default layout.
Hashtable addressFormats =  (Hashtable) ResourceDirectory.lookup("order.addressFormats");
Hashtable addressFormat  = (Hashtable) XMLUtil.get(addressFormats, "addressFormats."+jLocale.toString());

if(addressFormat == null)
	addressFormat = (Hashtable) XMLUtil.get(addressFormats, "addressFormats.default");
	
// From here on the total counts only the listed address types, not every address the bean
// returned.
jTotal = j;		// set total to shipping addresses

int jNumberOfPages = 0;	// calculate total number of pages
// Guards against division by zero; the integer division rounds down, so 14 addresses at 10 per
// page give 1.
if (iListSize > 0)
{
	jNumberOfPages = (jTotal/iListSize);
}

      out.print(_jspx_html_data[16]);
      out.print("");
      out.print(_jspx_html_data[17]);
      out.print(UIUtil.getCSSFile(jLocale));
      out.print(_jspx_html_data[18]);
      // The part number is HTML-escaped for the title, while the JavaScript segments below use
      // toJavaScript escaping for string literals.
      out.print(	UIUtil.toHTML(String.valueOf(jPartNumber)) 
					+ " - " 
		+ jOrderMgmtNls.get("shippingAddressListTitle"));
      out.print(_jspx_html_data[19]);
      out.print(UIUtil.toJavaScript((String)jOrderMgmtNls.get("shipAddrListMsg")));
      out.print(_jspx_html_data[20]);
      out.print(UIUtil.toJavaScript(jPartNumber));
      out.print(_jspx_html_data[21]);
      out.print(UIUtil.toJavaScript((String)jOrderMgmtNls.get("shippingAddressListTitle")));
      out.print(_jspx_html_data[22]);
      out.print(UIUtil.toJavaScript((String)jOrderMgmtNls.get("addressMustBeSelectedMsg")));
      out.print(_jspx_html_data[23]);
      out.print(UIUtil.toJavaScript(jCustomerId));
      out.print(_jspx_html_data[24]);
      out.print( comm.startDlistTable((String)jOrderMgmtNls.get("shippingAddressPage")) );
      out.print(_jspx_html_data[25]);
      out.print( comm.startDlistRowHeading() );
      out.print(_jspx_html_data[26]);
      out.print( comm.addDlistCheckHeading(false));
      out.print(_jspx_html_data[27]);
      // Only nick name and last name are sortable; the third argument marks the column as the
      // active sort when it matches orderby.
      out.print( comm.addDlistColumnHeading((String)jOrderMgmtNls.get("sNickName"), "nickName", jOrderBy.equals("nickName")) );
      out.print(_jspx_html_data[28]);
      out.print( comm.addDlistColumnHeading((String)jOrderMgmtNls.get("sLastName"), "lastName", jOrderBy.equals("lastName")) );
      out.print(_jspx_html_data[29]);
      out.print( comm.addDlistColumnHeading((String)jOrderMgmtNls.get("sFirstName"), null, false));//No sort on first name
      out.print(_jspx_html_data[30]);
      out.print( comm.addDlistColumnHeading((String)jOrderMgmtNls.get("sShippingAddress"), null, false));//No sort on shipping address
      out.print(_jspx_html_data[31]);
      out.print( comm.endDlistRow() );
      out.print(_jspx_html_data[32]);

	//get the number of rows
	if (jTotal != 0)
	{
	// do not go past the last shipping address
		if(iEndIndex > j) iEndIndex = j;
	}
	else
	{
	// if no records, set end index to zero so no rows are listed
	iEndIndex = 0;
	}

	// The end index was capped to the kept count above, so start 10, size 10 and 14 addresses list
	// rows 10 through 13, and zero addresses list none.
	int iRow = iStartIndex;	//start at given index instead of 0

	//loop the number of rows and add a new row to the list on each pass
	while(iRow < iEndIndex)
	{

      out.print(_jspx_html_data[33]);
	
      out.print( comm.startDlistRow(iRowStyle) );
      out.print(_jspx_html_data[34]);
	
      // The checkbox value is the address ID, and clicking it calls selectOne with that ID so only
      // one address stays selected.
      out.print( comm.addDlistCheck(((String)jAddressId.elementAt(iRow)).toString(), "selectOne('"+(String)jAddressId.elementAt(iRow)+"')")  );
      out.print(_jspx_html_data[35]);
	
      out.print( comm.addDlistColumn(UIUtil.toHTML((String)jNickName.elementAt(iRow)), "none") );
      out.print(_jspx_html_data[36]);
	
      out.print( comm.addDlistColumn(UIUtil.toHTML((String)jLastName.elementAt(iRow)), "none") );
      out.print(_jspx_html_data[37]);
	
      out.print( comm.addDlistColumn(UIUtil.toHTML((String)jFirstName.elementAt(iRow)), "none") );
      out.print(_jspx_html_data[38]);
	
	// The localized message table is passed so the phone line can take its label; the returned
	// markup is already escaped.
	String formatAddress = getFormatAddress( jOrderMgmtNls, addressFormat, ((String)jAddress1.elementAt(iRow)), ((String)jAddress2.elementAt(iRow)), ((String)jAddress3.elementAt(iRow)), ((String)jCity.elementAt(iRow)), ((String)jState.elementAt(iRow)), ((String)jCountry.elementAt(iRow)), ((String)jZipCode.elementAt(iRow)), ((String)jPhone1.elementAt(iRow)));
      out.print(_jspx_html_data[39]);
      out.print( comm.addDlistColumn(formatAddress,"none")     );
      out.print(_jspx_html_data[40]);
      out.print( comm.endDlistRow()      );
      out.print(_jspx_html_data[41]);

      // Toggle the row color
      iRowStyle = ((iRowStyle == 1) ? (iRowStyle = 2) : (iRowStyle = 1));

      // Increment the row counter
      iRow++;
	}

      // The table is closed even when no rows were printed.
      out.print(_jspx_html_data[42]);
      out.print( comm.endDlistTable()    );
      out.print(_jspx_html_data[43]);
 
	// With zero kept addresses a localized notice is printed below the empty table.
	if (jTotal == 0)
	{

      out.print(_jspx_html_data[44]);
      out.print( (String)jOrderMgmtNls.get("noAddressToList"));
      out.print(_jspx_html_data[45]);

	}

      out.print(_jspx_html_data[46]);

} //end of the try block

catch (Exception e)
{
  // Renders the error inside the page, and control then continues to print the final segment.
  ExceptionHandler.displayJspException(request, response, e);
}

      out.print(_jspx_html_data[47]);
  } 
  catch (Exception ez) {
    // Clears partly written output so the error page does not appear after half a listing; an
    // unbuffered writer has nothing to clear.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    // Without a page context the error cannot be routed to an error page, so it is rethrown as a
    // ServletException.
    if (pageContext == null) throw new ServletException(ez);
    pageContext.handlePageException(ez);
  } 
  catch (Throwable e) {
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if (pageContext == null) throw new ServletException(e);
    // Non-Exception throwables are wrapped in an Exception, keeping their message and cause,
    // because the page context handler takes an Exception.
    pageContext.handlePageException(new Exception(e.getMessage(), e));
  } finally {
    // Flushing and releasing the page context run on every path, including errors, so the pooled
    // context goes back to the factory.
    if (out != null) 
        out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}

/**
 * Reads the ignore-exception setting at most once for the class; later calls return at once
 * because of the static check flag.
 */
private void setBooleanIgnoreException()
{
    if(checkedAttributeIgnoreException)
        return;
    checkedAttributeIgnoreException = true;
    // Comparison is case-insensitive, so TRUE or True also clear throwException, and a missing
    // parameter leaves it true.
    String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if(s != null && s.toLowerCase().equals("true"))
        throwException = false;
}

}
