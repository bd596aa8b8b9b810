/*
 * Renders a dialog page for creating or changing a fulfillment center by interleaving static
 * markup chunks with values computed for each request. The chunks are read once from a serialized
 * char[][] class-path resource into a static table, which every request then shares. _jspService
 * loads that table if needed and gets or creates four request-scoped data beans. When the status
 * parameter is "change", it fills those beans for the given ffmID and copies the center's name,
 * description and first address into JavaScript-escaped strings. Those strings, localized messages
 * and one input block per element of a locale-chosen address format are then written out in a
 * fixed chunk order.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.ResourceBundleDataBean;
import com.ibm.commerce.fulfillment.beans.FulfillmentCenterDataBean;
import com.ibm.commerce.fulfillment.beans.FulfillmentCenterDescriptionDataBean;
import com.ibm.commerce.fulfillment.beans.StAddressDataBean;
import com.ibm.commerce.fulfillment.beans.StAddressListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.OrgEntityManageDataBean;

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

import org.apache.jasper.runtime.HttpJspBase;

public class _FFMCenterDialog_jsp_0 extends HttpJspBase {
  /**
   * Markup chunks indexed in the order _jspService writes them. The table is null until _jspx_init
   * succeeds and is shared by all instances and requests.
   */
  static char[][] _jspx_html_data = null;
  static final  String fHeader = ""; 
  /**
   * Set true only after _jspx_init returns normally, so a failed load is tried again on the next
   * request. Two requests arriving together may both run the load, and the later assignment of the
   * table wins.
   */
  private static volatile boolean _jspx_inited  = false;
  /**
   * Makes setBooleanIgnoreException read its init parameter only on its first call.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and becomes false only when the jsp.repeatTag.ignoreException init parameter
   * equals "true", ignoring case.
   */
  private static boolean throwException = true;

  /**
   * Opens the resource through this class's loader and deserializes one object that must be a
   * char[][]. Any exception while opening, reading or casting becomes a JasperException with a
   * fixed message, and the cause is not kept.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream oin = null;
    InputStream in = null;
    int count = 0;
    try {
      in
	= this.getClass().getClassLoader().	getResourceAsStream("tools/inventory/_FFMCenterDialog_jsp_0.dat");
      oin = new ObjectInputStream(in);
      _jspx_html_data        = (char[][]) oin.readObject();
    } catch (Exception ex) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
      // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
      // directly only when wrapping it failed. Errors while closing are ignored.
      if (oin != null) {
    try {
      oin.close();
    } catch (java.io.IOException iox) { }
      } else if (in != null) {
    try { in.close(); } catch (java.io.IOException iox) {}
      }
    }
  }  

/**
 * Each step writes the next chunk, a computed value, or both, so moving any step changes where
 * that value lands in the page. Data errors after the beans are set up are reported inside the
 * page, and other failures go to the page context's exception handling.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException{

    JspFactory   _jspxFactory  = null;
    PageContext  pageContext  = null;
    javax.servlet.ServletContext      application = null;
    javax.servlet.ServletConfig       config      = null;
    JspWriter out         = null;
    Object      page        = this;


      // Runs before the page context exists, so it reads the servlet config directly.
      setBooleanIgnoreException();

  try {
	if( _jspx_inited == false) {
	  _jspx_init();
	  _jspx_inited = true;
	}
	_jspxFactory = JspFactory.getDefaultFactory();
	response.setContentType("text/html;charset=Cp1252");
	// Arguments: no error page URL, no session, an 8192-byte output buffer and autoflush on.
	pageContext = _jspxFactory.getPageContext(this, request, response,
			  "", false, 8192, true);
	application = pageContext.getServletContext();
	config  = pageContext.getServletConfig();
	out     = pageContext.getOut();

  // Chunks 0 through 28 are written in sequence with only header changes between them.
  out.print( _jspx_html_data[0] );          
  out.print( _jspx_html_data[1] );          
  out.print( _jspx_html_data[2] );          
  out.print( _jspx_html_data[3] );          
  out.print( _jspx_html_data[4] );          
  out.print( _jspx_html_data[5] );          
  out.print( _jspx_html_data[6] );           
  out.print( _jspx_html_data[7] );          
  out.print( _jspx_html_data[8] );          
  out.print( _jspx_html_data[9] );          
  out.print( _jspx_html_data[10] );          
  out.print( _jspx_html_data[11] );          
  out.print( _jspx_html_data[12] );          
  out.print( _jspx_html_data[13] );          
  out.print( _jspx_html_data[14] );          
  out.print( _jspx_html_data[15] );          
   /*  This JSP displays the detailed information of an warehouse  */  
  out.print( _jspx_html_data[16] );          
  out.print( _jspx_html_data[17] );          
  out.print( _jspx_html_data[18] );          
  out.print( _jspx_html_data[19] );          
  out.print( _jspx_html_data[20] );          
  out.print( _jspx_html_data[21] );          
  out.print( _jspx_html_data[22] );          
  // Replaces the content type given at creation of the page context before any dynamic value is
  // written.
  response.setContentType("text/html;charset=UTF-8");
  out.print( _jspx_html_data[23] );          
  // This header and the next two ask clients not to cache the dialog; an Expires date of 0 marks
  // it as already expired.
  response.setHeader("Pragma","No-cache");
  out.print( _jspx_html_data[24] );          
  response.setDateHeader("Expires",0);
  out.print( _jspx_html_data[25] );          
  response.setHeader("Cache-Control","no-cache");
  out.print( _jspx_html_data[26] );          
  out.print( _jspx_html_data[27] );          
  out.print( _jspx_html_data[28] );          
 // Assigned later from the command context inside the inner try block.
 String storeId = null; 
//{beanName=orgEntityBean, jspName="useBean"}
	// the bean's body text is only written when the bean was newly created
	boolean orgEntityBeanCreated = false;
	{
	// A bean already stored in the request scope under this name by an earlier include or forward
	// of the same request is reused instead of recreated. The lock keeps the check and the store
	// together.
	synchronized (request) {
	  
  if ( ( (OrgEntityManageDataBean) pageContext.getAttribute("orgEntityBean", PageContext.REQUEST_SCOPE) ) == null  ) {
	  orgEntityBeanCreated = true;
	  com.ibm.commerce.user.beans.OrgEntityManageDataBean orgEntityBean = null;
	  try {
		  orgEntityBean = (com.ibm.commerce.user.beans.OrgEntityManageDataBean) java.beans.Beans.instantiate(this.getClass().getClassLoader(),"com.ibm.commerce.user.beans.OrgEntityManageDataBean");		  			
	  } catch(Exception ex) {
		  			throw new ServletException(" Cannot create bean of class com.ibm.commerce.user.beans.OrgEntityManageDataBean");
	  }
	  pageContext.setAttribute("orgEntityBean", orgEntityBean, PageContext.REQUEST_SCOPE);
	}
 }
	}
	// The bean's body chunk is written only when the bean was created here; a bean reused from the
	// request scope skips it.
	if (orgEntityBeanCreated) {
  out.print( _jspx_html_data[29] );          
	}
  out.print( _jspx_html_data[30] );          
//{beanName=ffcBean, jspName="useBean"}
	FulfillmentCenterDataBean ffcBean = null;
	boolean ffcBeanCreated = false;
	{
	synchronized (request) {
  // The bean is kept in a local variable because the change branch sets its keys and activates it.
  ffcBean = (com.ibm.commerce.fulfillment.beans.FulfillmentCenterDataBean) pageContext.getAttribute("ffcBean", PageContext.REQUEST_SCOPE);

  if ( ( ffcBean) == null  ) {
	  ffcBeanCreated = true;
	  try {
		  ffcBean = (com.ibm.commerce.fulfillment.beans.FulfillmentCenterDataBean) java.beans.Beans.instantiate(this.getClass().getClassLoader(),"com.ibm.commerce.fulfillment.beans.FulfillmentCenterDataBean");		  			
	  } catch(Exception ex) {
		  			throw new ServletException(" Cannot create bean of class com.ibm.commerce.fulfillment.beans.FulfillmentCenterDataBean");
	  }
	  pageContext.setAttribute("ffcBean", ffcBean, PageContext.REQUEST_SCOPE);
	}
					
			 }
	}
	// As with the other beans, chunk 31 appears only for a newly created bean.
	if (ffcBeanCreated) {
  out.print( _jspx_html_data[31] );          
	}
  out.print( _jspx_html_data[32] );          
//{beanName=ffcDescBean, jspName="useBean"}
	FulfillmentCenterDescriptionDataBean ffcDescBean = null;
	boolean ffcDescBeanCreated = false;
	{
	synchronized (request) {
  ffcDescBean = (com.ibm.commerce.fulfillment.beans.FulfillmentCenterDescriptionDataBean) pageContext.getAttribute("ffcDescBean", PageContext.REQUEST_SCOPE);

  if ( ( ffcDescBean) == null  ) {
	  ffcDescBeanCreated = true;
	  try {
		  ffcDescBean = (com.ibm.commerce.fulfillment.beans.FulfillmentCenterDescriptionDataBean) java.beans.Beans.instantiate(this.getClass().getClassLoader(),"com.ibm.commerce.fulfillment.beans.FulfillmentCenterDescriptionDataBean");		  			
	  } catch(Exception ex) {
		  			throw new ServletException(" Cannot create bean of class com.ibm.commerce.fulfillment.beans.FulfillmentCenterDescriptionDataBean");
	  }
	  pageContext.setAttribute("ffcDescBean", ffcDescBean, PageContext.REQUEST_SCOPE);
	}
					
			 }
	}
	if (ffcDescBeanCreated) {
  out.print( _jspx_html_data[33] );          
	}
  out.print( _jspx_html_data[34] );          
//{beanName=addressListBean, jspName="useBean"}
	StAddressListDataBean addressListBean = null;
	boolean addressListBeanCreated = false;
	{
	synchronized (request) {
  // Reused or created like the beans above; in the change branch it is keyed by center and
  // language before activation.
  addressListBean = (com.ibm.commerce.fulfillment.beans.StAddressListDataBean) pageContext.getAttribute("addressListBean", PageContext.REQUEST_SCOPE);

  if ( ( addressListBean) == null  ) {
	  addressListBeanCreated = true;
	  try {
		  addressListBean = (com.ibm.commerce.fulfillment.beans.StAddressListDataBean) java.beans.Beans.instantiate(this.getClass().getClassLoader(),"com.ibm.commerce.fulfillment.beans.StAddressListDataBean");		  			
	  } catch(Exception ex) {
		  			throw new ServletException(" Cannot create bean of class com.ibm.commerce.fulfillment.beans.StAddressListDataBean");
	  }
	  pageContext.setAttribute("addressListBean", addressListBean, PageContext.REQUEST_SCOPE);
	}
					
			 }
	}
	if (addressListBeanCreated) {
  out.print( _jspx_html_data[35] );          
	}
  out.print( _jspx_html_data[36] );          
 
	// All per-request lookups run inside this try. A failure prints to standard output and writes
	// the exception text into the page, then output continues with chunk 94 instead of reaching
	// the outer handler.
	CommandContext commandContext = null;
	Locale locale = null;
	Hashtable ffmNLS = null;
	Hashtable orderNLS = null;
	ResourceBundleDataBean resBndb = null;	
	try { 
		// The command context must be stored as a request attribute; without it, getLocale throws
		// a NullPointerException that the inner catch reports.
		commandContext = (CommandContext)	request.getAttribute("CommandContext");
		locale = commandContext.getLocale(); 
		// Two localized tables are looked up: ffmNLS holds this dialog's labels and messages, and
		// orderNLS is read only for inputFieldMax.
		ffmNLS = (Hashtable) ResourceDirectory.lookup("inventory.FFMCenterNLS", locale);
		orderNLS = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS", locale);
		resBndb = new ResourceBundleDataBean();
		// The bundle name is "Address_" plus the locale's string form, so the en_US locale gives
		// "Address_en_US".
		resBndb.setPropertyFileName("Address_"+locale);
		DataBeanManager.activate(resBndb, request);
		storeId = commandContext.getStoreId().toString();
		String status = request.getParameter("status");
		String ffmID = request.getParameter("ffmID");
		String langID = commandContext.getLanguageId().toString();
		// The store's member id, written into the page as orgEntityId.
		Long orgEntityId = commandContext.getStore().getMemberIdInEJBType();


  		// Empty defaults, so when status is not "change" every field is written blank.
  		String address1 = "";
  		String address2	 = "";
  		String address3 = "";
  		String city = ""; 
  		String country = ""; 
		String description = "";
		String displayName = "";
		String name = ""; 
		Object ownerId = ""; 
		String state = ""; 
		String telephone1 = "";
		String unitNumber = "";
		String zipCode = ""; 
    	
  		// Becomes "no" only when activating the description bean fails.
  		String hasDescriptionAvailable = "yes";
  		int error = 0;
  		
  		// A missing status parameter makes this call throw a NullPointerException, which the inner
  		// catch reports.
  		if (status.equals("change")) {
            // The address list is keyed by center id and language and activated before anything is
            // read from it.
            addressListBean.setFfmCenterId(ffmID);
            addressListBean.setLanguageId(langID);
            DataBeanManager.activate(addressListBean,request);
            ffcBean.setCommandContext( commandContext );
            ffcBean.setDataBeanKeyFulfillmentCenterId( ffmID );
            DataBeanManager.activate(ffcBean,request);            
	          	
			// The description bean's keys are set here, but it is activated later in its own try
			// block so that a missing description does not stop the page.
			ffcDescBean.setCommandContext( commandContext );
	        ffcDescBean.setDataBeanKeyFulfillmentCenterId( ffmID );
            ffcDescBean.setDataBeanKeyLanguageId( langID );

	        StAddressDataBean[] addressList = null;
	        
	        addressList = addressListBean.getStAddressList();
	        	// Only the first address is used; an empty list leaves all address fields empty.
	        	if (addressList.length > 0) {
	          		StAddressDataBean addressBean = addressList[0];
  			  		address1 = UIUtil.toJavaScript ( addressBean.getAddress1() );
  			  		address2 = UIUtil.toJavaScript ( addressBean.getAddress2() );
  			  		address3 = UIUtil.toJavaScript ( addressBean.getAddress3() );
					city = UIUtil.toJavaScript ( addressBean.getCity() ); 
					country = UIUtil.toJavaScript ( addressBean.getCountry() ); 
					state = UIUtil.toJavaScript ( addressBean.getState() ); 
					zipCode = UIUtil.toJavaScript ( addressBean.getZipCode() ); 
				}
						
				// On failure, description and displayName stay empty while the name still comes
				// from ffcBean.
				try{
					DataBeanManager.activate( ffcDescBean, request );
				}       
				catch (Exception e) {
					hasDescriptionAvailable = "no";
				};
			
				if (hasDescriptionAvailable.equals("yes")) {
	        		description = 
  		        		UIUtil.toJavaScript ( ffcDescBean.getDescription() ); 
  		        	displayName = 
  		        		UIUtil.toJavaScript ( ffcDescBean.getDisplayName() );
	        	}
  		        		
	        	name = 
  		        		UIUtil.toJavaScript ( ffcBean.getName() );
  		        	ownerId = 
  		        		UIUtil.toJavaScript ( ffcBean.getMemberId() );
	    }

  // From here on, computed values go into the page. Values placed in script strings pass through
  // toJavaScript, and the labels written after chunk 68 pass through toHTML.
  out.print( _jspx_html_data[37] );          
 out.print(UIUtil.getCSSFile(locale));
  out.print( _jspx_html_data[38] );          
out.print(orgEntityId);				
  out.print( _jspx_html_data[39] );          
out.print(UIUtil.toJavaScript(status));				
  out.print( _jspx_html_data[40] );          
// The same escaped ffmID fills two separate slots.
out.print(UIUtil.toJavaScript(ffmID));				
  out.print( _jspx_html_data[41] );          
out.print(UIUtil.toJavaScript(ffmID));				
  out.print( _jspx_html_data[42] );          
out.print( UIUtil.toJavaScript((String)orderNLS.get("inputFieldMax"))  );
  out.print( _jspx_html_data[43] );          
out.print( UIUtil.toJavaScript((String)ffmNLS.get("ffmCenterNameTooLong"))  );
  out.print( _jspx_html_data[44] );          
out.print( UIUtil.toJavaScript((String)ffmNLS.get("ffmCenterDisplayNameTooLong"))  );
  out.print( _jspx_html_data[45] );          
// The address1TooLong message fills this slot and the next two.
out.print( UIUtil.toJavaScript((String)ffmNLS.get("address1TooLong"))  );
  out.print( _jspx_html_data[46] );          
out.print( UIUtil.toJavaScript((String)ffmNLS.get("address1TooLong"))  );
  out.print( _jspx_html_data[47] );          
out.print( UIUtil.toJavaScript((String)ffmNLS.get("address1TooLong"))  );
  out.print( _jspx_html_data[48] );          
out.print( UIUtil.toJavaScript((String)ffmNLS.get("cityTooLong"))  );
  out.print( _jspx_html_data[49] );          
out.print( UIUtil.toJavaScript((String)ffmNLS.get("countryTooLong"))  );
  out.print( _jspx_html_data[50] );          
out.print( UIUtil.toJavaScript((String)ffmNLS.get("regionTooLong"))  );
  out.print( _jspx_html_data[51] );          
out.print( UIUtil.toJavaScript((String)ffmNLS.get("postalCodeTooLong"))  );
  out.print( _jspx_html_data[52] );          
out.print( UIUtil.toJavaScript((String)ffmNLS.get("blankName"))  );
  out.print( _jspx_html_data[53] );          
out.print( UIUtil.toJavaScript((String)ffmNLS.get("blankDisplayName"))  );
  out.print( _jspx_html_data[54] );          
// The values from name through zipCode were escaped when read, so they are written as they are.
out.print(name );
  out.print( _jspx_html_data[55] );          
out.print(displayName );
  out.print( _jspx_html_data[56] );          
out.print(description );
  out.print( _jspx_html_data[57] );          
out.print(address1 );
  out.print( _jspx_html_data[58] );          
out.print(address2);
  out.print( _jspx_html_data[59] );          
out.print(address3);
  out.print( _jspx_html_data[60] );          
out.print(city );
  out.print( _jspx_html_data[61] );          
out.print(state );
  out.print( _jspx_html_data[62] );          
out.print(country );
  out.print( _jspx_html_data[63] );          
out.print(zipCode );
  out.print( _jspx_html_data[64] );          
out.print( UIUtil.toJavaScript((String)ffmNLS.get("standardCancelConfirmation"))  );
  out.print( _jspx_html_data[65] );          
out.print( UIUtil.toJavaScript(status) );
  out.print( _jspx_html_data[66] );          
// The titles for both the new and the change case are written; status was written just before
// them.
out.print( UIUtil.toJavaScript((String)ffmNLS.get("ffmCenterNewTitle"))  );
  out.print( _jspx_html_data[67] );          
out.print( UIUtil.toJavaScript((String)ffmNLS.get("ffmCenterChangeTitle"))  );
  out.print( _jspx_html_data[68] );          
out.print(  UIUtil.toHTML((String)ffmNLS.get("ffmCenterName"))                     );
  out.print( _jspx_html_data[69] );          
out.print(  UIUtil.toHTML((String)ffmNLS.get("required"))                     );
  out.print( _jspx_html_data[70] );          
out.print(  UIUtil.toHTML((String)ffmNLS.get("ffmCenterDisplayName"))                     );
  out.print( _jspx_html_data[71] );          
out.print(  UIUtil.toHTML((String)ffmNLS.get("required"))                     );
  out.print( _jspx_html_data[72] );          
out.print(   UIUtil.toHTML((String)ffmNLS.get("ffmCenterDescription"))                     );
  out.print( _jspx_html_data[73] );          

 String addrFormat = "ffmAddress";
 String[] addrElements = null;
 String value="";
 String line="";
 // The format table is looked up under "addressFormats." plus the locale, for example
 // addressFormats.fr_FR. When no entry exists for the locale, addressFormats.default is used.
 Hashtable allAddressFormats = (Hashtable) ResourceDirectory.lookup("inventory.addressFormats");
 Hashtable addrFormats = (Hashtable) XMLUtil.get(allAddressFormats, "addressFormats."+locale.toString());
 if (addrFormats==null)
 {
	 addrFormats = (Hashtable) XMLUtil.get( allAddressFormats, "addressFormats.default" );
 }
 
 // Lines are read by the keys line0, line1 and onward, up to the table size minus one. Each line's
 // elements value is a comma-separated list of element names.
 for (int i=0; i< addrFormats.size(); i++)

 { 
 	
 	 line = "line"+i;	 
 	 String elements = (String) XMLUtil.get( addrFormats, line+".elements" );
	 addrElements = Util.tokenize( elements, "," );
 
  out.print( _jspx_html_data[74] );          
          		for (int j=0; j<addrElements.length; j++)
          		{
          			// The tokens space, comma and title get no input block. Every other element
          			// name serves both as the field identifier in the markup and as the ffmNLS key
          			// for its label.
          			if ( (!addrElements[j].equals("space")) && (!addrElements[j].equals("comma"))  && (!addrElements[j].equals("title")))
          			{
  out.print( _jspx_html_data[75] );          
out.print( addrElements[j]);
  out.print( _jspx_html_data[76] );          
// The streetAddress label is written into the block of every element, whatever that element is.
out.print(UIUtil.toJavaScript((String) ffmNLS.get("streetAddress"))); 
  out.print( _jspx_html_data[77] );          
out.print(addrElements[j]);
  out.print( _jspx_html_data[78] );          
out.print(addrElements[j]);
  out.print( _jspx_html_data[79] );          
out.print(addrElements[j]);
  out.print( _jspx_html_data[80] );          
out.print(addrElements[j]);
  out.print( _jspx_html_data[81] );          
out.print(addrElements[j]);
  out.print( _jspx_html_data[82] );          
out.print(addrElements[j]);
  out.print( _jspx_html_data[83] );          
out.print(addrElements[j]);
  out.print( _jspx_html_data[84] );          
out.print(addrElements[j]);
  out.print( _jspx_html_data[85] );          
out.print(addrElements[j]);
  out.print( _jspx_html_data[86] );          
out.print(UIUtil.toJavaScript((String) ffmNLS.get(addrElements[j]) ) );
  out.print( _jspx_html_data[87] );          
out.print(addrElements[j]);
  out.print( _jspx_html_data[88] );
out.print(addrElements[j]);
  out.print( _jspx_html_data[89] );
out.print( UIUtil.toJavaScript((String) ffmNLS.get(addrElements[j]) ));
  out.print( _jspx_html_data[90] );          
out.print(addrElements[j]);
  out.print( _jspx_html_data[91] );          
out.print(addrElements[j]);
  out.print( _jspx_html_data[92] );          
          			}
          		}
          }	
  out.print( _jspx_html_data[93] );          
 }
  catch (Exception e) {
 	// The failure is printed to standard output, and its string form is written into the page in
 	// place of the remaining dialog markup.
 	System.out.println( "Exception ");
 	e.printStackTrace();
 	out.println(e);
 }
  out.print( _jspx_html_data[94] );          



  } catch( Exception ex ) {
        // Buffered output is discarded before the page context handles the exception, so partial
        // dialog markup is not sent with the error. When the failure happens before the page
        // context exists, for example while loading the chunk table, the exception is wrapped in a
        // ServletException.
        if (out != null && out.getBufferSize() != 0) out.clearBuffer();
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
  } catch (Throwable t) {
        if (out != null && out.getBufferSize() != 0) out.clearBuffer();
        // A non-Exception Throwable is rewrapped keeping its message and cause.
        if (pageContext == null) throw new ServletException(t);
        // handlePageException accepts an Exception, so an Error or other Throwable is wrapped with
        // its message and kept as the cause.
        pageContext.handlePageException( new Exception(t.getMessage(), t));
  } finally {
        // Runs on both success and failure, so buffered output is flushed and the page context is
        // returned to the factory.
        if (out != null) out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
  /**
   * Reads the jsp.repeatTag.ignoreException init parameter on the first call only. A value of
   * "true" in any case clears throwException, and an absent value or any other value leaves it
   * true. The flag is set before the read and without locking, so concurrent first calls may both
   * read the same parameter.
   */
  private void setBooleanIgnoreException() {
    if( checkedAttributeIgnoreException ) return;
    checkedAttributeIgnoreException = true;

    String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if( value != null && value.toLowerCase().equals("true") ) throwException = false;
  }
}
