/*
 * Renders the vendor name and address form, filled in for an existing vendor when the status
 * parameter is "change" and left blank otherwise. _jspService loads the static page text once
 * through _jspx_init and prints it in order with dynamic values between the chunks. For a change,
 * a request-scope vendor information list bean is keyed by vendorId and the language id,
 * activated, and its first entry supplies contact, name, description and address values, each
 * escaped for JavaScript. Address inputs are then laid out line by line from an address format
 * chosen by locale, falling back to a default format. Exceptions from the form body are printed
 * into the page instead of reaching the outer error handling.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.ResourceBundleDataBean;
import com.ibm.commerce.inventory.beans.VendorInformationDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.tools.xml.XMLUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

public class _VendorNameAddress_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

/**
 * Static text segments of the page in output order; null until _jspx_init reads them.
 */
static char[][] _jspx_html_data = null;
static final String fHeader = "";
/**
 * Set after the first successful _jspx_init so later requests skip reading the data file; volatile
 * so other threads see the update.
 */
private static volatile boolean _jspx_inited = false;

/**
 * Reads one serialized char[][] from the .dat resource beside this class; any failure becomes a
 * JasperException with a fixed message and no cause.
 */
public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    int length = 0;

    try {
	is = getClass().getClassLoader().getResourceAsStream("tools/inventory/_VendorNameAddress_jsp_0.dat");
	in = new ObjectInputStream(is);
	_jspx_html_data = (char[][]) in.readObject();
    } catch (Exception ex) {
    	throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
	// Closing the object stream also closes the wrapped stream; the raw stream is closed directly
	// only when the object stream was never built.
	if (in != null)
	    try {
		in.close();
	    } catch (IOException e) {
	    }
	else if (is != null)
	    try { is.close(); } catch (IOException e) {}
    }
}

    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
    
    /**
     * Reads jsp.repeatTag.ignoreException once per class; only a case-insensitive "true" clears
     * throwException.
     */
    private void setBooleanIgnoreException(){
        if(checkedAttributeIgnoreException) return;
        checkedAttributeIgnoreException = true;
        String str  = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if(str != null && str.toLowerCase().equals("true")) throwException = false;
    }

public void _jspService(HttpServletRequest request, HttpServletResponse  response)
throws IOException, ServletException {

    javax.servlet.jsp.JspFactory  factory  = null;
    PageContext pageContext = null;
    ServletContext  application =  null;
    ServletConfig  config = null;
    javax.servlet.jsp.JspWriter  out = null;
    Object  page =  this;
    Throwable  exception = null;    

    setBooleanIgnoreException();

    try {
	// The text data must be loaded before the prints of _jspx_html_data below.
	if (!_jspx_inited) {
	    _jspx_init();
	    _jspx_inited = true;
	}
	factory = JspFactory.getDefaultFactory();
	response.setContentType("text/html;charset=Cp1252");
		
	// No error page URL, no session, an 8192-character buffer and auto-flush; released in the
	// finally block.
	pageContext = factory.getPageContext(
	    this, request, response, "", false, 8192, true);
	application = pageContext.getServletContext();
	config = pageContext.getServletConfig();
	out = pageContext.getOut();
// Region text (1)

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
// Region text (2)

	response.setContentType("text/html;charset=UTF-8");
	out.print(_jspx_html_data[19]);
	response.setHeader("Pragma","No-cache");
	out.print(_jspx_html_data[20]);
	response.setDateHeader("Expires",0);
	out.print(_jspx_html_data[21]);
	response.setHeader("Cache-Control","no-cache");
	out.print(_jspx_html_data[22]);
// Region text (3)

	out.print(_jspx_html_data[23]);
// Region text (4)

	out.print(_jspx_html_data[24]);
// Region java (5)

int vendorInformationListCreated=0;
com.ibm.commerce.inventory.beans.VendorInformationListDataBean vendorInformationList = null;
synchronized (request) {
  // The bean is created only when not already in request scope. Only then is
  // vendorInformationListCreated 1 and the text after the lookup printed.
  vendorInformationList = (com.ibm.commerce.inventory.beans.VendorInformationListDataBean)pageContext.getAttribute("vendorInformationList", PageContext.REQUEST_SCOPE);
  if (vendorInformationList == null){
    vendorInformationListCreated++;
    try {
      vendorInformationList = (com.ibm.commerce.inventory.beans.VendorInformationListDataBean)java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.inventory.beans.VendorInformationListDataBean");
    }
    catch (Exception exc) {
      throw new ServletException(" Cannot create bean of class com.ibm.commerce.inventory.beans.VendorInformationListDataBean");
    }
    pageContext.setAttribute("vendorInformationList", vendorInformationList, PageContext.REQUEST_SCOPE);
  }
}
if(vendorInformationListCreated == 1){
// Region text (6)

	out.print(_jspx_html_data[25]);
}
	out.print(_jspx_html_data[26]);
// Catches any Exception from the form body, writes the stack trace to the server log and the
// exception's text into the page, then carries on to the closing text at index 78 instead of the
// outer handler.
try {

    		// The CommandContext request attribute supplies the locale and language id, so it must
    		// be set before this page runs.
    		CommandContext commandContext =  (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
	      Locale jLocale = commandContext.getLocale();
	      // Two message tables are used: order messages for the input-length prompt and vendor
	      // messages for labels, blank-field prompts and address field names.
	      Hashtable nls = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS",jLocale);
	      Hashtable vendorNls = (Hashtable)ResourceDirectory.lookup("inventory.VendorPurchaseNLS",jLocale);
	     ResourceBundleDataBean adr = new ResourceBundleDataBean();
	     // The bundle name joins Address_ and Locale.toString, so a locale of en_US gives
	     // Address_en_US.
	     adr.setPropertyFileName("Address_" + jLocale);
	     DataBeanManager.activate(adr,request);
String auLanguageId  = commandContext.getLanguageId().toString();

              // status must be present, since equals is called on it; vendorId is read only in the
              // change branch and when printed.
              String vendorId = request.getParameter("vendorId");
              String status = request.getParameter("status");    
              // Each field starts empty so a new-vendor form prints blank values; only the change
              // branch replaces them.
              String Address1 = "";
              String Address2 = "";
              String Address3 = "";
              String City = "";
              String State = "";
              String ZipCode = "";
              String Country = "";
              String Title = "";
              String Firstname = "";
              String Middlename = "";
              String Lastname = "";
              String BusinessTitle = "";
              String Phone1 = "";
              String Email1 = "";
              String Fax1 = "";
              String vendorName = "";
              String vendorDescription = "";
           
              // The bean is keyed by vendor and language before activation, and only its first
              // entry is read, so the load must return at least one entry for that vendor.
              if (status.equals("change")) {
                 VendorInformationDataBean firstDataBean = null; 
                 vendorInformationList.setDataBeanKeyVendorId(vendorId);
                 vendorInformationList.setDataBeanKeyLanguageId(auLanguageId);
                 DataBeanManager.activate(vendorInformationList,request); // load data
                 VendorInformationDataBean[] vendorBeans = vendorInformationList.getVendorInformationList();
                 firstDataBean = vendorBeans[0];
                 // Values are escaped with UIUtil.toJavaScript here, so the prints further down
                 // output them unchanged.
                 Address1 = UIUtil.toJavaScript(firstDataBean.getDataBeanKeyAddress1());
                 Address2 = UIUtil.toJavaScript(firstDataBean.getDataBeanKeyAddress2());
                 Address3 = UIUtil.toJavaScript(firstDataBean.getDataBeanKeyAddress3());
                 City = UIUtil.toJavaScript(firstDataBean.getDataBeanKeyCity());
                 State = UIUtil.toJavaScript(firstDataBean.getDataBeanKeyState());
                 ZipCode = UIUtil.toJavaScript(firstDataBean.getDataBeanKeyZipCode());
                 Country = UIUtil.toJavaScript(firstDataBean.getDataBeanKeyCountry());
                 Title = UIUtil.toJavaScript(firstDataBean.getDataBeanKeyPersonTitle());
                 Firstname = UIUtil.toJavaScript(firstDataBean.getDataBeanKeyFirstname());
                 Middlename = UIUtil.toJavaScript(firstDataBean.getDataBeanKeyMiddlename());
                 Lastname = UIUtil.toJavaScript(firstDataBean.getDataBeanKeyLastname());
                 BusinessTitle = UIUtil.toJavaScript(firstDataBean.getDataBeanKeyBusinessTitle());
                 Phone1 = UIUtil.toJavaScript(firstDataBean.getDataBeanKeyPhone1());
                 Email1 = UIUtil.toJavaScript(firstDataBean.getDataBeanKeyEmail1());
                 Fax1 = UIUtil.toJavaScript(firstDataBean.getDataBeanKeyFax1());
                 vendorName = UIUtil.toJavaScript(firstDataBean.getDataBeanKeyVendorName());
                 vendorDescription = UIUtil.toJavaScript(firstDataBean.getDataBeanKeyDescription());
              } 
              
// Region text (7)

out.print(_jspx_html_data[27]);
out.print(UIUtil.getCSSFile(jLocale));
out.print(_jspx_html_data[28]);
 out.print(UIUtil.toJavaScript(status)); 
out.print(_jspx_html_data[29]);
 // vendorId is escaped only when present; when absent, print receives a null String and writes the
 // text null.
 out.print(vendorId == null ? null : UIUtil.toJavaScript(vendorId)); 
out.print(_jspx_html_data[30]);
 out.print(Title); 
out.print(_jspx_html_data[31]);
 out.print(Firstname); 
out.print(_jspx_html_data[32]);
 out.print(Middlename); 
out.print(_jspx_html_data[33]);
 out.print(Lastname); 
out.print(_jspx_html_data[34]);
 out.print(BusinessTitle); 
out.print(_jspx_html_data[35]);
 out.print(Phone1); 
out.print(_jspx_html_data[36]);
 out.print(Email1); 
out.print(_jspx_html_data[37]);
 out.print(Fax1); 
out.print(_jspx_html_data[38]);
out.print(UIUtil.toJavaScript((String)nls.get("inputFieldMax")));
out.print(_jspx_html_data[39]);
out.print(UIUtil.toJavaScript((String)vendorNls.get("blankField")));
out.print(_jspx_html_data[40]);
out.print(UIUtil.toJavaScript((String)vendorNls.get("blankField")));
out.print(_jspx_html_data[41]);
 out.print( vendorName );
out.print(_jspx_html_data[42]);
 out.print( vendorDescription); 
out.print(_jspx_html_data[43]);
 out.print( Address1 );
out.print(_jspx_html_data[44]);
 out.print( Address2 );
out.print(_jspx_html_data[45]);
 out.print( Address3);
out.print(_jspx_html_data[46]);
 out.print( City );
out.print(_jspx_html_data[47]);
 out.print( State ); 
out.print(_jspx_html_data[48]);
 out.print( Country ); 
out.print(_jspx_html_data[49]);
 out.print( ZipCode );
out.print(_jspx_html_data[50]);
// The heading is printed as stored, while the two labels after it go through UIUtil.toHTML.
out.print( vendorNls.get("vendorHeaderHeading"));
out.print(_jspx_html_data[51]);
out.print(UIUtil.toHTML((String)vendorNls.get("vendorName")));
out.print(_jspx_html_data[52]);
out.print(UIUtil.toHTML((String)vendorNls.get("vendorDescription")));
out.print(_jspx_html_data[53]);


String fieldName = "vendorAddress";
  String lineKey;
// Formats are looked up by locale string, so en_US reads addressFormats.en_US; when that entry is
// missing, addressFormats.default is used.
Hashtable addressFormatFile1 = (Hashtable)ResourceDirectory.lookup("inventory.vendorAddressFormats");
      Hashtable addressFormatHashtable1 = (Hashtable)XMLUtil.get(addressFormatFile1,"addressFormats." + jLocale.toString());
      if (addressFormatHashtable1 == null)  {
         addressFormatHashtable1 = (Hashtable)XMLUtil.get(addressFormatFile1,"addressFormats.default");
     }
      String bodyString = "";
      
 // The number of entries in the format table sets how many lines are read, keyed line0.elements,
 // line1.elements and so on; each line value is split on commas into element tokens.
 for (int i=0; i<addressFormatHashtable1.size(); i=i+1) {
   lineKey = "line" + i + ".elements";
   String[] formatWords = Util.tokenize((String) XMLUtil.get(addressFormatHashtable1,lineKey),",");
out.print(_jspx_html_data[54]);
  for (int j=0; j<formatWords.length;j++) {
          // space, comma and title are layout tokens with no input of their own; for a line of
          // city,comma,state only city and state get inputs.
          if ((formatWords[j].equals("space")) || (formatWords[j].equals("comma")) || (formatWords[j].equals("title"))) { continue; }
          
out.print(_jspx_html_data[55]);
out.print(formatWords[j]);
out.print(_jspx_html_data[56]);
 // Each token is used both as the field name in the markup and as the key of its label in
 // vendorNls.
 out.print( UIUtil.toJavaScript((String) vendorNls.get("address")));
out.print(_jspx_html_data[57]);
out.print(formatWords[j]);
out.print(_jspx_html_data[58]);
out.print(formatWords[j]);
out.print(_jspx_html_data[59]);
out.print(formatWords[j]);
out.print(_jspx_html_data[60]);
out.print(formatWords[j]);
out.print(_jspx_html_data[61]);
out.print(formatWords[j]);
out.print(_jspx_html_data[62]);
out.print(formatWords[j]);
out.print(_jspx_html_data[63]);
out.print(formatWords[j]);
out.print(_jspx_html_data[64]);
out.print(formatWords[j]);
out.print(_jspx_html_data[65]);
 out.print(formatWords[j]); 
out.print(_jspx_html_data[66]);
out.print(UIUtil.toJavaScript((String) vendorNls.get(formatWords[j]))); 
out.print(_jspx_html_data[67]);
out.print(formatWords[j]); 
out.print(_jspx_html_data[68]);
out.print(formatWords[j]);
out.print(_jspx_html_data[69]);
out.print(UIUtil.toJavaScript((String) vendorNls.get(formatWords[j])));
out.print(_jspx_html_data[70]);
out.print(formatWords[j]);
out.print(_jspx_html_data[71]);
out.print(formatWords[j]);
out.print(_jspx_html_data[72]);
out.print(formatWords[j]);
out.print(_jspx_html_data[73]);
out.print(formatWords[j]);
out.print(_jspx_html_data[74]);
out.print(formatWords[j]);
out.print(_jspx_html_data[75]);
out.print(formatWords[j]);
out.print(_jspx_html_data[76]);
 }
}
out.print(_jspx_html_data[77]);

   } catch (Exception e) {
  System.out.println ("Exception ");
  e.printStackTrace();
  out.println(e);
}

out.print(_jspx_html_data[78]);


    } catch (Exception ex) {
	// Buffered output is dropped before error handling; with no page context yet, the exception is
	// wrapped and thrown to the container.
	if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	if (pageContext == null) throw new ServletException(ex);
	pageContext.handlePageException(ex);
    } catch (Throwable t) {
	if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	// Throwables that are not exceptions are wrapped, and their message and cause are kept.
	if (pageContext == null) throw new ServletException(t);
	pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
	// Runs on success and failure alike, so output is flushed and the page context is always
	// handed back to the factory.
	if (out != null)
	    out.flush();
	if (factory != null) factory.releasePageContext(pageContext);
    }
}
}
