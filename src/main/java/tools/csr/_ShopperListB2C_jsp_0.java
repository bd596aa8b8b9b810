/*
 * Renders a paged customer list for a customer service page by reading search criteria from the
 * request, running a user search data bean, and then looking up each returned user's logon id and
 * self address to fill a table. The static markup is an array of character fragments read from a
 * serialized resource on first use, and _jspService prints those fragments in a fixed order with
 * computed values between them. Localized labels come from resource tables chosen by the command
 * context's locale. A per-locale name order decides whether the first-name or last-name column
 * comes first, in both the headings and the rows. Any exception clears the buffered output and is
 * handed to the page context's error handling.
 */
package tools.csr;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.ECStringConverter;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.optools.user.beans.UserSearchDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.UserRegistryDataBean;
import com.ibm.commerce.user.objects.AddressAccessBean;
import com.ibm.commerce.user.objects.UserRegistryAccessBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class _ShopperListB2C_jsp_0 extends HttpJspBase {
    /**
     * Static markup fragments, indexed in the order they are printed; stays null until _jspx_init
     * has loaded them.
     */
    static char[][]_jspx_html_data = null; 
   static final String fHeader = ""; //$NON-NLS-1$

  /**
   * Set to true only after _jspx_init returns, so a failed load is retried on the next request.
   */
  private static volatile boolean _jspx_inited = false; 
  /**
   * Deserializes the fragment table from a class path resource; any failure, including a missing
   * resource, becomes a JasperException with a fixed message and without the original cause.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
      ObjectInputStream oin=null; 
      InputStream in=null;
      int mark = 0; 
      try {
	  in = this.getClass().getClassLoader().getResourceAsStream("tools/csr/_ShopperListB2C_jsp_0.dat");	     
	oin = new ObjectInputStream(in);
	_jspx_html_data = (char[][]) oin.readObject();
      } catch (Exception e) {
	  throw new org.apache.jasper.JasperException("Unable to open data file");
      } finally {
	  // Closing the object stream also closes the stream it wraps, so the raw stream is closed
	  // directly only when the wrapping step never succeeded.
	  if (oin != null) 
	      try {oin.close();} catch (IOException e) {}
	  else if (in != null)
	      try { in.close(); } catch (IOException e) {}
      }
  }
	
  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
	throws java.io.IOException, ServletException {

	JspFactory _jspFactory = null;
	PageContext _jspx_page_context = null;
	JspWriter out = null;
	Object page = this;
	JspWriter _jspx_out = null;
        // Reads the init parameter at most once per class, before the try block, so a failure here
        // is not caught by the page's error handling.
        setBooleanIgnoreException();	


	try {
	  // The fragment table must be loaded before the first fragment is printed below.
	  if (_jspx_inited == false) {
	      _jspx_init();
	      _jspx_inited = true;
	  }
	  _jspFactory = JspFactory.getDefaultFactory();
	  response.setContentType("text/html;charset=Cp1252");
	  // Gets a page context with no session, an 8192-byte buffer and auto-flush turned on.
	  _jspx_page_context = _jspFactory.getPageContext(this, request, response, "", false, 8192, true);
	  _jspx_page_context.getServletContext();
	  _jspx_page_context.getServletConfig();
	  out = _jspx_page_context.getOut();
	  _jspx_out = out;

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
// Switches the declared charset to UTF-8 after earlier fragments were written; per the servlet API
// this only takes effect while the response is not yet committed.
response.setContentType("text/html;charset=UTF-8");
out.print(_jspx_html_data[21]);
 // These three headers ask clients and proxies not to cache the list; an Expires date of 0 is the
 // epoch, which is already in the past.
 response.setHeader("Pragma", "No-cache"); 
out.print(_jspx_html_data[22]);
 response.setDateHeader("Expires", 0); 
out.print(_jspx_html_data[23]);
 response.setHeader("Cache-Control", "no-cache"); 
out.print(_jspx_html_data[24]);
out.print(_jspx_html_data[25]);
out.print(_jspx_html_data[26]);
out.print(_jspx_html_data[27]);
out.print(_jspx_html_data[28]);


try
{
Hashtable returnsNls = null;
Hashtable csrNls = null;
Hashtable nlsFormats = null;
Hashtable localeFormats = null;
String nameOrder = null;


  
        // The command context must already be on the request; if it is absent, the next line
        // throws and the outer handler reports the error.
        CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
        commandContext.getStoreId();
	JSPHelper jspHelper = new JSPHelper(request);

	
	csrNls = (Hashtable)ResourceDirectory.lookup("csr.userNLS", commandContext.getLocale());
	returnsNls = (Hashtable) ResourceDirectory.lookup("returns.ReturnsNLS", commandContext.getLocale());

	nlsFormats = (Hashtable)ResourceDirectory.lookup("csr.nlsFormats");
	// Tries the locale-specific block first, for example "nlsFormats.en_US", and falls back to
	// "nlsFormats.default" when there is none.
	localeFormats = (Hashtable)XMLUtil.get(nlsFormats, "nlsFormats." + commandContext.getLocale().toString());
	if ( localeFormats == null )
	{
		localeFormats = (Hashtable)XMLUtil.get(nlsFormats, "nlsFormats.default");
	}
	// The name order string is later tested by where "first" and "last" appear in it; for "first
	// last", 0 < 6 selects first-name-first.
	nameOrder = (String)XMLUtil.get(localeFormats, "name.order");
		
        
        

        String ActionXMLFile = jspHelper.getParameter("ActionXMLFile");
      
	// Both paging parameters must be numeric; a missing or non-numeric value throws
	// NumberFormatException, which the handlers below catch.
	Integer startIndex = new Integer(jspHelper.getParameter("startindex"));
	Integer listSize = new Integer(jspHelper.getParameter("listsize"));
	String logonid = jspHelper.getParameter("logonid");
	String firstName = jspHelper.getParameter("firstName");
	String lastName = jspHelper.getParameter("lastName");
	String phone = jspHelper.getParameter("phone");
	String email = jspHelper.getParameter("email");
	String city = jspHelper.getParameter("city");
	String zip = jspHelper.getParameter("zip");
	String orderby = jspHelper.getParameter("orderby");	
	String passwordReset = jspHelper.getParameter("passwordReset");
        
        DataBeanManager dbManager = null;
        // The search bean is filled with every criterion and the paging window before activation,
        // which runs the search and sets the user ids and the total result size.
        UserSearchDataBean userSearch = new UserSearchDataBean();
        userSearch.setLogonId(logonid);
        userSearch.setFirstName(firstName);
        userSearch.setLastName(lastName);
        userSearch.setPhone(phone);
        userSearch.setEmail(email);
        userSearch.setCity(city);
        userSearch.setZip(zip);
        userSearch.setOrderBy(orderby);
        userSearch.setStartIndex(startIndex.toString());
        userSearch.setListSize(listSize.toString());
        DataBeanManager.activate(userSearch, request);
	Vector customerIds = userSearch.getUserIds();
	// customerCount is the total number of matches across all pages, while customerIds holds only
	// the current page.
	int customerCount = Integer.parseInt(userSearch.getResultSize());
	// Ceiling division gives the page count: 45 matches with listsize 20 gives (45 + 19) / 20 = 3.
	// A listsize of 0 throws ArithmeticException.
	int totalCount = ((customerCount + listSize.intValue() - 1) / listSize.intValue());
	int numCustomerIds = customerIds.size();
        // One row per user id on this page, with columns logon id, first name, last name, phone,
        // city and zip.
        String customerInfo[][] = new String[numCustomerIds][6];

        //get customerInfo
        for (int i=0; i< numCustomerIds; i++)
        {
	   // A failed lookup for one user is swallowed, so that user's remaining cells stay null and
	   // the rest of the page still renders.
	   try
	   {
		UserRegistryAccessBean urAB = new UserRegistryDataBean();
	        urAB.setInitKey_UserId((String)customerIds.get(i));
                DataBeanManager.activate(urAB,request);

                customerInfo[i][0] = urAB.getLogonId();

		AddressAccessBean addrAB = new AddressAccessBean();
		// The user id string is converted to a long member id to find that member's own address
		// record.
		addrAB = addrAB.findSelfAddressByMember(ECStringConverter.StringToLong((String)customerIds.get(i)));

		customerInfo[i][1] = addrAB.getFirstName();
		customerInfo[i][2] = addrAB.getLastName();
		customerInfo[i][3] = addrAB.getPhone1();
		customerInfo[i][4] = addrAB.getCity();
		customerInfo[i][5] = addrAB.getZipCode();
	   }
	   catch (Exception e) {}
        }  

out.print(_jspx_html_data[29]);
out.print( UIUtil.getCSSFile(commandContext.getLocale()) );
out.print(_jspx_html_data[30]);
out.print( csrNls.get("listTableSummary") );
out.print(_jspx_html_data[31]);
 // Emits one JavaScript entry per listed user, pairing the escaped logon id with the user id.
 for (int i=0; i < numCustomerIds; i++) { 
out.print(_jspx_html_data[32]);
out.print( UIUtil.toJavaScript(customerInfo[i][0]) );
out.print(_jspx_html_data[33]);
out.print( (String)customerIds.get(i) );
out.print(_jspx_html_data[34]);
 } 
out.print(_jspx_html_data[35]);
// Search criteria and labels are escaped for JavaScript before being echoed back into script.
out.print( UIUtil.toJavaScript(passwordReset) );
out.print(_jspx_html_data[36]);
out.print( UIUtil.toJavaScript((String)csrNls.get("passwdReset")) );
out.print(_jspx_html_data[37]);
out.print( userSearch.getResultSize() );
out.print(_jspx_html_data[38]);
out.print( commandContext.getLocale().toString() );
out.print(_jspx_html_data[39]);
out.print( UIUtil.toJavaScript((String)csrNls.get("shopperPropertyNotebookTitle")) );
out.print(_jspx_html_data[40]);
out.print( UIUtil.toJavaScript((String)csrNls.get("orderHistory")) );
out.print(_jspx_html_data[41]);
out.print( UIUtil.toJavaScript((String)csrNls.get("custPlaceOrder")) );
out.print(_jspx_html_data[42]);
out.print( UIUtil.toJavaScript((String)returnsNls.get("returnListTitle")) );
out.print(_jspx_html_data[43]);
out.print( UIUtil.toJavaScript((String)csrNls.get("custNewReturn")) );
out.print(_jspx_html_data[44]);
out.print( UIUtil.toJavaScript((String)csrNls.get("resetPassword")) );
out.print(_jspx_html_data[45]);
out.print( UIUtil.toJavaScript((String)csrNls.get("contracts")) );
out.print(_jspx_html_data[46]);
out.print( UIUtil.toJavaScript((String)csrNls.get("passwdPrompt")) );
out.print(_jspx_html_data[47]);
out.print( UIUtil.toJavaScript((String)csrNls.get("passwdFailure")) );
out.print(_jspx_html_data[48]);
out.print(UIUtil.toJavaScript(logonid));
out.print(_jspx_html_data[49]);
out.print(UIUtil.toJavaScript(firstName));
out.print(_jspx_html_data[50]);
out.print(UIUtil.toJavaScript(lastName));
out.print(_jspx_html_data[51]);
out.print(UIUtil.toJavaScript(phone));
out.print(_jspx_html_data[52]);
out.print(UIUtil.toJavaScript(email));
out.print(_jspx_html_data[53]);
out.print(UIUtil.toJavaScript(city));
out.print(_jspx_html_data[54]);
out.print(UIUtil.toJavaScript(zip));
out.print(_jspx_html_data[55]);
out.print(UIUtil.toJavaScript(orderby));
out.print(_jspx_html_data[56]);
out.print(commandContext.getLocale().toString());
out.print(_jspx_html_data[57]);
// The control panel receives the page count and the total match count computed above.
out.print(	comm.addControlPanel(ActionXMLFile,totalCount,customerCount,commandContext.getLocale()) );
out.print(_jspx_html_data[58]);
out.print(comm.startDlistTable((String)csrNls.get("listTableSummary")));
out.print(_jspx_html_data[59]);
out.print(	comm.startDlistRowHeading() );
out.print(_jspx_html_data[60]);
out.print(comm.addDlistCheckHeading());
out.print(_jspx_html_data[61]);
// orderby must be present, because equals is called on it; a heading is marked as the active sort
// when its column key matches orderby.
out.print(comm.addDlistColumnHeading((String)csrNls.get("custLogon"),"LOGONID",orderby.equals("LOGONID")));
out.print(_jspx_html_data[62]);
 // Uses the same test as the row loop, so the heading order matches the cell order.
 if (nameOrder.indexOf("first") < nameOrder.indexOf("last")) { 
out.print(_jspx_html_data[63]);
out.print( comm.addDlistColumnHeading((String)csrNls.get("firstName"),"FIRSTNAME",orderby.equals("FIRSTNAME")) );
out.print(_jspx_html_data[64]);
out.print( comm.addDlistColumnHeading((String)csrNls.get("lastName"),"LASTNAME",orderby.equals("LASTNAME")) );
out.print(_jspx_html_data[65]);
 } else { 
out.print(_jspx_html_data[66]);
out.print( comm.addDlistColumnHeading((String)csrNls.get("lastName"),"LASTNAME",orderby.equals("LASTNAME")) );
out.print(_jspx_html_data[67]);
out.print( comm.addDlistColumnHeading((String)csrNls.get("firstName"),"FIRSTNAME",orderby.equals("FIRSTNAME")) );
out.print(_jspx_html_data[68]);
 } 
out.print(_jspx_html_data[69]);
out.print(comm.addDlistColumnHeading((String)csrNls.get("phone"),"PHONE1",orderby.equals("PHONE1")) );
out.print(_jspx_html_data[70]);
out.print(comm.addDlistColumnHeading((String)csrNls.get("city"),"CITY",orderby.equals("CITY")) );
out.print(_jspx_html_data[71]);
out.print(comm.addDlistColumnHeading((String)csrNls.get("zip"),"ZIPCODE",orderby.equals("ZIPCODE")) );
out.print(_jspx_html_data[72]);
out.print( comm.endDlistRow());
out.print(_jspx_html_data[73]);
 int styleclass = 1;
      int end = startIndex.intValue() + listSize.intValue();
      if ( end > customerCount ) {
         end = customerCount; 
      }
 // Rows alternate between style classes 1 and 2, starting with 1.
 for (int i=0; i < numCustomerIds; i++) {
out.print(_jspx_html_data[74]);
out.print(	comm.startDlistRow(styleclass) );
out.print(_jspx_html_data[75]);
out.print(comm.addDlistCheck((String)customerIds.get(i),"none"));
out.print(_jspx_html_data[76]);
out.print(comm.addDlistColumn(UIUtil.toHTML(customerInfo[i][0]),"none"));
out.print(_jspx_html_data[77]);
 // Index 1 holds the first name and index 2 the last name, so the two branches print them in
 // opposite orders.
 if (nameOrder.indexOf("first") < nameOrder.indexOf("last")) { 
out.print(_jspx_html_data[78]);
out.print(comm.addDlistColumn(UIUtil.toHTML(customerInfo[i][1]),"none"));
out.print(_jspx_html_data[79]);
out.print(comm.addDlistColumn(UIUtil.toHTML(customerInfo[i][2]),"none"));
out.print(_jspx_html_data[80]);
 } else { 
out.print(_jspx_html_data[81]);
out.print(comm.addDlistColumn(UIUtil.toHTML(customerInfo[i][2]),"none"));
out.print(_jspx_html_data[82]);
out.print(comm.addDlistColumn(UIUtil.toHTML(customerInfo[i][1]),"none"));
out.print(_jspx_html_data[83]);
 } 
out.print(_jspx_html_data[84]);
out.print(comm.addDlistColumn(UIUtil.toHTML(customerInfo[i][3]),"none"));
out.print(_jspx_html_data[85]);
out.print(comm.addDlistColumn(UIUtil.toHTML(customerInfo[i][4]),"none"));
out.print(_jspx_html_data[86]);
out.print(comm.addDlistColumn(UIUtil.toHTML(customerInfo[i][5]),"none"));
out.print(_jspx_html_data[87]);
out.print(comm.endDlistRow());
out.print(_jspx_html_data[88]);
 if (styleclass == 1) {
            styleclass = 2;
         } else {
            styleclass = 1;
         }
      }
out.print(_jspx_html_data[89]);
out.print( comm.endDlistTable() );
out.print(_jspx_html_data[90]);
 // The empty-list message depends on the total match count, not on how many ids are on this page.
 if (customerCount == 0) { 
out.print(_jspx_html_data[91]);
out.print( csrNls.get("noCustomersToList"));
out.print(_jspx_html_data[92]);
 } 
out.print(_jspx_html_data[93]);
out.print( customerCount);
out.print(_jspx_html_data[94]);
                } //end of main try block
	        catch ( Exception e )
		{
		   // The trace is printed and the exception rethrown, so the outer handlers still clear
		   // the buffer and report the error.
		   e.printStackTrace(); 
		   throw e;
                } 
out.print(_jspx_html_data[95]);
      } catch (Exception ex) {
          // Discards any partly written page before error handling; without a page context the
          // error can only be wrapped and thrown.
          if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
              _jspx_out.clearBuffer();
          if (_jspx_page_context == null) throw new ServletException(ex);
          _jspx_page_context.handlePageException(ex);
      } catch (Throwable t) {
          if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
              _jspx_out.clearBuffer();
          if (_jspx_page_context == null) throw new ServletException(t);
          // Throwables that are not exceptions are wrapped, keeping their message and cause,
          // because handlePageException is given an Exception here.
          _jspx_page_context.handlePageException(new Exception(t.getMessage(), t));
      } finally {
          if (out != null)
              out.flush();
          // Returns the page context to the factory on every path, including after an error.
          if (_jspFactory != null) _jspFactory.releasePageContext(_jspx_page_context);
      }
    }

    /**
     * Shared by all requests and set on the first call only; throwException becomes false only
     * when the init parameter equals "true", ignoring case.
     */
    private static boolean  checkedAttributeIgnoreException = false;	
    private static boolean  throwException = true ;
 

    private void setBooleanIgnoreException () {
	if (checkedAttributeIgnoreException) {
	    return;
	}

	checkedAttributeIgnoreException = true;	
	String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");


	if (ignoreException != null) {
	    if (ignoreException.toLowerCase().equals("true")) {
		throwException=false;
	    }
	}
    }
}
