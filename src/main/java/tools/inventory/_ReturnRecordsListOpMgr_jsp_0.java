/*
 * Renders a paged table of return records for the current store and fulfillment center, and picks
 * the data source from the user's roles. _jspService loads the static page fragments once per
 * class through _jspx_init. It then writes them in order, mixed with dynamic values: the
 * CommandContext request attribute, a localized text table and the user's role list, which is
 * reduced to a user type. Types 1, 2 and 3 each take a different list data bean from request
 * scope, activate it with store and fulfillment center keys, and write one row per record from
 * startindex up to startindex plus listsize. Types 0 and 4 get only the authorization message, and
 * any exception clears the buffered output and goes to the page's error handling.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.ECStringConverter;
import com.ibm.commerce.ordermanagement.beans.ReturnRecordsForOperationManagerDataBean;
import com.ibm.commerce.ordermanagement.beans.ReturnRecordsForOperationManagerListDataBean;
import com.ibm.commerce.ordermanagement.beans.ReturnRecordsForReceiverDataBean;
import com.ibm.commerce.ordermanagement.beans.ReturnRecordsForReceiverListDataBean;
import com.ibm.commerce.ordermanagement.beans.ReturnRecordsForReturnAdministratorDataBean;
import com.ibm.commerce.ordermanagement.beans.ReturnRecordsForReturnAdministratorListDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.utils.TimestampHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class _ReturnRecordsListOpMgr_jsp_0 extends org.apache.jasper.runtime.HttpJspBase
{
  /**
   * Set only after _jspx_init returns, so the fragment resource is read on the first successful
   * request and not on later ones. Being volatile, a value written by one request thread is seen
   * by the others.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Guards setBooleanIgnoreException so that the servlet init parameter is read once for the
   * class, not on every request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and becomes false only through setBooleanIgnoreException.
   */
  private static boolean throwException = true;
  /**
   * Reads the jsp.repeatTag.ignoreException init parameter on the first call only. Only the word
   * true, in any letter case, turns throwException false. A missing parameter or any other value
   * leaves it true.
   */
  private void setBooleanIgnoreException() {
  if (checkedAttributeIgnoreException)
    return;
  checkedAttributeIgnoreException = true;
  String _p = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
  if (_p != null && (_p.toLowerCase()).equals("true")) {
    throwException = false;
  }
}


  /**
   * Loads the page's static text as a char[][] in which each entry is one fragment, stored in
   * output order. _jspService prints entries by index up to 161, so the stored array must hold at
   * least 162 entries in that order, or printing fails with an index exception.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream oin = null;
    InputStream fin = null;
    try {
      // static page fragments are stored in a serialized resource next to the class
      fin = this.getClass().getClassLoader().getResourceAsStream("tools/inventory/_ReturnRecordsListOpMgr_jsp_0.dat");
      oin = new ObjectInputStream(fin);
      _jspx_html_data = (char[][]) oin.readObject();
    } catch (Exception ex) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
      // Closing the ObjectInputStream also closes the resource stream it wraps. The resource
      // stream is closed directly only when the ObjectInputStream was never built, for example
      // because its header could not be read.
      if (oin != null) {
        try {
          oin.close();
        } catch (IOException ignore) {
        }
      } else if (fin != null) {
        try { fin.close(); } catch (IOException ignore) {}
      }
    }
  }

  static final String fHeader = "";

  /**
   * Null until _jspx_init has run, and shared by all requests once it has been loaded.
   */
  static char[][] _jspx_html_data = null;

  /**
   * Serves each request by writing the fragments and computed values through one JspWriter. Any
   * exception, including a failed fragment load, goes to the catch blocks at the end, and the
   * finally block always flushes the output and releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;

    // Called on every request but does work only on the first call. It sits outside the try block,
    // so a failure here does not reach handlePageException.
    setBooleanIgnoreException (); 


    try {
      // The flag is set only after _jspx_init returns normally, so a failed load is tried again on
      // the next request.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No session is requested, and the writer buffers 8192 characters with autoflush turned on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      {
      	// Fragments 0 to 38 are written unconditionally before the CommandContext is read, so they
      	// are already in the output even on the early return below.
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
      	response.setContentType("text/html;charset=UTF-8");
      	out.print(_jspx_html_data[23]);
       response.setHeader("Pragma", "No-cache"); 
      	out.print(_jspx_html_data[24]);
       response.setDateHeader("Expires", 0); 
      	out.print(_jspx_html_data[25]);
       response.setHeader("Cache-Control", "no-cache"); 
      	out.print(_jspx_html_data[26]);
      	out.print(_jspx_html_data[27]);
      	out.print(_jspx_html_data[28]);
      	out.print(_jspx_html_data[29]);
      	out.print(_jspx_html_data[30]);
      	out.print(_jspx_html_data[31]);
      	out.print(_jspx_html_data[32]);
      	out.print(_jspx_html_data[33]);
      	out.print(_jspx_html_data[34]);
      	out.print(_jspx_html_data[35]);
      	out.print(_jspx_html_data[36]);
      	out.print(_jspx_html_data[37]);
      	out.print(_jspx_html_data[38]);
 CommandContext commandContext = null; 
    // Without a CommandContext the page writes a plain message and returns. The finally block
    // still flushes what was written and releases the page context.
    commandContext = (CommandContext)request.getAttribute("CommandContext");
    if (commandContext == null)
    {
      out.println("CommandContext is null");
      return;
    }

    Hashtable inventoryNLS;
    Locale jLocale; 
    	jLocale = commandContext.getLocale();
    // Maps text keys to localized strings for the user's locale. Every label, column heading and
    // message below is looked up in it by key and cast to String.
    inventoryNLS = (Hashtable)ResourceDirectory.lookup("inventory.VendorPurchaseNLS", jLocale); 
	
    // The store's member id, converted to Long, is passed with the user to Util.getRoles. The role
    // ids returned are therefore the ones looked up for this store's member id.
    Long storeMemberId = ECStringConverter.StringToLong(commandContext.getStore().getMemberId());
    String storeType = commandContext.getStore().getStoreType();
    String results1="";
	Vector roles = Util.getRoles(commandContext.getUser(),storeMemberId);
	int userType = 0; // no authority
	// Every role of the user is visited. A listed role sets userType, and a later listed role
	// overrides it; any other role only marks the user as unauthorized until a listed role is met.
	// With an empty vector userType stays 0, which is refused as type 4 is.
	for (int i=0;i<roles.size(); i++) 
	{			
	  	// Each role is a String that holds an integer id, and a non-numeric entry throws
	  	// NumberFormatException, which ends the page through the catch block. Fragment 39 is
	  	// written once per role and fragments 40 to 42 once per matching role, so those pieces
	  	// repeat as many times as the roles do.
	  	int roleid = Integer.parseInt((String)roles.elementAt(i));
	  	// get User role 
      	out.print(_jspx_html_data[39]);
	  	// A user with none of these ids ends with userType 4 and gets the authorization message.
	  	if ((roleid == -1) || (roleid == -4) ||
	  		(roleid == -12) || (roleid == -17)) 
	  	{ 
	  		// Ids -1, -4, -12 and -17 all select the branch that uses
	  		// ReturnRecordsForOperationManagerListDataBean.
	  		userType = 1;
      	out.print(_jspx_html_data[40]);

	  	} else if (roleid == -10)
	  	{
	  		// Id -10 selects the branch that uses ReturnRecordsForReceiverListDataBean.
	  		userType = 2; 
      	out.print(_jspx_html_data[41]);
	  	} else if (roleid == -15) 
	  	{
	  		// Id -15 selects the branch that uses ReturnRecordsForReturnAdministratorListDataBean.
	  		// For example, roles -15 then -10 give userType 3 and then 2, so the receiver branch
	  		// runs.
	  		userType = 3;
      	out.print(_jspx_html_data[42]);
	  	} else if (userType == 0) { 
	  		/* user type other than those above lead to authority check fail */
	  		userType = 4;
		} 
     }
      	out.print(_jspx_html_data[43]);
	// Only one branch runs. Types 1 to 3 follow the same steps: get the bean, read the fulfillment
	// center, load the records, write the header values, then write the rows of the requested
	// page. Each branch declares its own locals, so the same names appear in each without
	// clashing.
	if (userType == 1) {
      	out.print(_jspx_html_data[44]);
  ReturnRecordsForOperationManagerListDataBean returnop3List = null;
  boolean returnop3List_isNew = false;
  // Locking on the request makes the lookup and the store a single step for threads that share
  // this request, so only one bean is kept under the name returnop3List.
  synchronized (request)
    {
       // A bean already stored in request scope under this name is reused as it is, and no new one
       // is created.
       returnop3List  = (ReturnRecordsForOperationManagerListDataBean)pageContext.getAttribute("returnop3List", PageContext.REQUEST_SCOPE);
        if (returnop3List == null)
        {
          returnop3List_isNew = true;
          try
          {
             // Beans.instantiate creates the bean from its class name through this class's loader.
             // Any failure is replaced by a ServletException that names the class.
             returnop3List = (ReturnRecordsForOperationManagerListDataBean)java.beans.Beans.instantiate((this.getClass().getClassLoader()), "com.ibm.commerce.ordermanagement.beans.ReturnRecordsForOperationManagerListDataBean");
          }
          catch (Exception _x)
          {
            throw new ServletException(" Cannot create bean of class com.ibm.commerce.ordermanagement.beans.ReturnRecordsForOperationManagerListDataBean");
          }
           pageContext.setAttribute("returnop3List", returnop3List, PageContext.REQUEST_SCOPE);
          }
       }
    // Fragment 45 is written only when the bean was created here, not when it was found in request
    // scope.
    if (returnop3List_isNew == true)
    {
      	out.print(_jspx_html_data[45]);
    }
      	out.print(_jspx_html_data[46]);
 
    if (commandContext == null)
    {
      out.println("CommandContext is null");
      return;
    }

   com.ibm.commerce.ordermanagement.beans.ReturnRecordsForOperationManagerDataBean [] orr=null; 

	int orderLength = 0;
    commandContext.getUserId();
	// The language id is parsed to an int only to choose the order of the customer name parts
	// below. An id that is not an integer throws NumberFormatException.
	int langID = Integer.parseInt(commandContext.getLanguageId().toString());
	String storeID = commandContext.getStoreId().toString();
    // The fulfillment center id may be the text null, in any letter case, and that becomes an
    // empty string. Any other value is trimmed, so " 10001 " becomes "10001", and a value of only
    // blanks also ends up empty.
    String ffcCenter = UIUtil.getFulfillmentCenterId(request);
	String ffcCenterStr = ffcCenter;
    if (ffcCenter.equalsIgnoreCase("null"))
    	ffcCenterStr = "";
    else 
		ffcCenterStr = ffcCenter.trim();
	// With no fulfillment center the bean is not activated, so orr stays null and orderLength
	// stays 0. The table then has no rows and the empty-list message is shown.
	if (!ffcCenterStr.equalsIgnoreCase("")) {
		returnop3List.setDataBeanKeyStoreId1(storeID);
		returnop3List.setDataBeanKeyFfmCenterId1(ffcCenterStr);		
  		// Both keys are set before activate, because activation fills the bean from them. The list
  		// is read only after activation has run.
  		DataBeanManager.activate(returnop3List,request);		
  		orr = returnop3List.getReturnRecordsForOperationManagerList();

  		// A null array counts as zero records.
  		if (orr != null )
  			orderLength =  orr.length;
	}
      out.print(_jspx_html_data[47]);
      out.print(results1);
      out.print(_jspx_html_data[48]);
      out.print(UIUtil.getCSSFile(jLocale));
      out.print(_jspx_html_data[49]);
      // orderLength is the total number of records, not the number of rows on the current page.
      out.print(orderLength);
      out.print(_jspx_html_data[50]);
      // The labels and the fulfillment center id pass through toJavaScript before they are written
      // into the page.
      out.print(UIUtil.toJavaScript((String)inventoryNLS.get("ReturnedProductsListScreenTitle")));
      out.print(_jspx_html_data[51]);
      out.print(UIUtil.toJavaScript(ffcCenterStr));
      out.print(_jspx_html_data[52]);
      out.print(UIUtil.toJavaScript((String)inventoryNLS.get("FFCnone")));
      out.print(_jspx_html_data[53]);
      out.print(UIUtil.toJavaScript((String)inventoryNLS.get("ReceiveProductsScreenTitle")));
      out.print(_jspx_html_data[54]);
      out.print(storeType);
      out.print(_jspx_html_data[55]);
      out.print(UIUtil.toJavaScript((String)inventoryNLS.get("reportsButton")));
      out.print(_jspx_html_data[56]);
      out.print(UIUtil.toJavaScript((String)inventoryNLS.get("reportsButton")));
      out.print(_jspx_html_data[57]);
 	int rowselect,start,theSize,endIndex,pages,i;
	ReturnRecordsForOperationManagerDataBean order;

	// startindex and listsize come from the request. A missing or non-numeric value throws
	// NumberFormatException, which is handled by handlePageException. endIndex is one past the
	// last row to show, for example start 40 and listsize 10 give 50.
	start = Integer.parseInt(request.getParameter("startindex"));
	theSize = Integer.parseInt(request.getParameter("listsize"));
	endIndex = start + theSize;
	rowselect = 1;
	// The division rounds up to include the partial last page: 45 rows with listsize 10 gives 5. A
	// listsize of 0 throws ArithmeticException here.
	pages = (orderLength + theSize - 1)/theSize;
     
      out.print(_jspx_html_data[58]);
      // The control panel receives the page count and the total record count under the name
      // inventory.ReturnRecordsListOpMgr.
      out.print(comm.addControlPanel("inventory.ReturnRecordsListOpMgr",pages,orderLength, jLocale));
      out.print(_jspx_html_data[59]);
      out.print(comm.startDlistTable((String)inventoryNLS.get("ReturnRecordsTableSum")));
      out.print(_jspx_html_data[60]);
      out.print(comm.startDlistRowHeading());
      out.print(_jspx_html_data[61]);
      out.print(comm.addDlistCheckHeading());
      out.print(_jspx_html_data[62]);
 
      out.print(_jspx_html_data[63]);
      out.print(comm.addDlistColumnHeading((String)inventoryNLS.get("ReturnsID"),null, false));
      out.print(_jspx_html_data[64]);
      out.print(comm.addDlistColumnHeading((String)inventoryNLS.get("ReturnsDate"),null, false));
      out.print(_jspx_html_data[65]);
      out.print(comm.addDlistColumnHeading((String)inventoryNLS.get("CustomerName"),null, false));
      out.print(_jspx_html_data[66]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html_data[67]);
			
	// Capping endIndex keeps the last page inside the array: with start 40, listsize 10 and 45
	// records, endIndex drops from 50 to 45 and rows 40 to 44 are shown. If start is at or past
	// orderLength, the loop writes no rows.
	if( endIndex > orderLength ){
	  endIndex = orderLength;
	}	
	String poId = "";
	for(i = start; i < endIndex; i++){
				
	  order = orr[i];
      String rmaId = order.getDataBeanKeyRmaId();
      if (rmaId == null)
      	rmaId="";
	  String date = order.getDataBeanKeyRmaDate();
	  if (date == null) {
	  	date = "";
	  } else {
	  	// Timestamp.valueOf accepts only the form yyyy-mm-dd hh:mm:ss with optional fractional
	  	// seconds, and any other text throws IllegalArgumentException. The parsed value is then
	  	// formatted as a date for the user's locale.
	  	Timestamp updateTS = Timestamp.valueOf(date);
	  	date = TimestampHelper.getDateFromTimestamp(updateTS, jLocale);
		} 
      String cust_FN = order.getDataBeanKeyFirstname();
      if (cust_FN == null)
      	cust_FN="";
      String cust_LN = order.getDataBeanKeyLastname();
      if (cust_LN == null)
      	cust_LN="";
      String cust_MN = order.getDataBeanKeyMiddlename();
      if (cust_MN == null)
      	cust_MN="";
      String cust_Name = "";
      StringBuffer buff = new StringBuffer();
      // For language ids -7 to -10 the name is last then first, with no middle name. All other
      // languages use first, middle and last. For example, first A, no middle name and last B give
      // "B A" in the first order and "A  B", with two spaces, in the other.
      if ((langID == -7) || (langID == -8) || (langID == -9) || (langID == -10)) {
      		buff.append(cust_LN);
      		buff.append(" ");
      		buff.append(cust_FN);
      } else {
			buff.append(cust_FN);
			buff.append(" ");
			buff.append(cust_MN);
	  		buff.append(" ");
			buff.append(cust_LN);
      }
      cust_Name = buff.toString();
      String rowStatus = order.getDataBeanKeyRowStatus();
      String rstatus = rowStatus;
      if (rstatus == null)
      	rstatus = "";
      
	 
      out.print(_jspx_html_data[68]);
      out.print(comm.startDlistRow(rowselect));
      out.print(_jspx_html_data[69]);

    	// The checkbox value joins the RMA id and the row status with a comma, so id 12 and status
    	// P give "12,P". A null status appears as the text null because it is read again here and
    	// not taken from rstatus. Ticking the box runs parent.setChecked() and then check().
    	String checkdata = rmaId+","+order.getDataBeanKeyRowStatus();
    	
      	out.print(comm.addDlistCheck(checkdata,"parent.setChecked();check();"));
      	out.print(_jspx_html_data[70]);
      out.print(comm.addDlistColumn(rmaId,"none"));
      out.print(_jspx_html_data[71]);
      out.print(comm.addDlistColumn(date,"none"));
      out.print(_jspx_html_data[72]);
      // The name is escaped with toHTML before it goes into its cell.
      out.print(comm.addDlistColumn(UIUtil.toHTML(cust_Name), "none"));
      out.print(_jspx_html_data[73]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html_data[74]);
				
	  // rowselect takes the values 1, 2, 1, 2 and so on, so each row passes a different value to
	  // startDlistRow than the row before it.
	  if (rowselect == 1)
		rowselect = 2;
	  else
		rowselect = 1;
	      out.print(_jspx_html_data[75]);
			

	}
	
			
      out.print(_jspx_html_data[76]);
      out.print(comm.endDlistTable());
      out.print(_jspx_html_data[77]);
 
					
					    // The empty-list message depends on the total number of records, not on
					    // the current page. A page past the end shows no rows and no message while
					    // orderLength is above zero.
					    if (orderLength == 0) { 
      	out.print(_jspx_html_data[78]);
      out.print(UIUtil.toHTML((String)inventoryNLS.get("NoReturnRows")));
      out.print(_jspx_html_data[79]);
 } // List empty message 
					
      	out.print(_jspx_html_data[80]);

	   } else  if (userType == 2) {
      	out.print(_jspx_html_data[81]);
			
      	out.print(_jspx_html_data[82]);
  ReturnRecordsForReceiverListDataBean returnop1List = null;
  boolean returnop1List_isNew = false;
  synchronized (request)
    {
       returnop1List  = (ReturnRecordsForReceiverListDataBean)pageContext.getAttribute("returnop1List", PageContext.REQUEST_SCOPE);
        if (returnop1List == null)
        {
          returnop1List_isNew = true;
          try
          {
             returnop1List = (ReturnRecordsForReceiverListDataBean)java.beans.Beans.instantiate((this.getClass().getClassLoader()), "com.ibm.commerce.ordermanagement.beans.ReturnRecordsForReceiverListDataBean");
          }
          catch (Exception _x)
          {
            throw new ServletException(" Cannot create bean of class com.ibm.commerce.ordermanagement.beans.ReturnRecordsForReceiverListDataBean");
          }
           pageContext.setAttribute("returnop1List", returnop1List, PageContext.REQUEST_SCOPE);
          }
       }
    // As in the first branch, fragment 83 is written only when the bean was created here.
    if (returnop1List_isNew == true)
    {
      	out.print(_jspx_html_data[83]);
    }
      	out.print(_jspx_html_data[84]);
  				
	ReturnRecordsForReceiverDataBean[] ofs = null;		
    int orderLength = 0;
   	
	if (commandContext == null)
    {
      out.println("CommandContext is null");
      return;
    }

    commandContext.getUserId();
    String storeID = commandContext.getStoreId().toString();
	int langID = Integer.parseInt(commandContext.getLanguageId().toString());

    String ffcCenter = UIUtil.getFulfillmentCenterId(request);
	String ffcCenterStr = ffcCenter;
    if (ffcCenter.equalsIgnoreCase("null"))
    	ffcCenterStr = "";
    else 
		ffcCenterStr = ffcCenter.trim();
		
	// As in the first branch, an empty fulfillment center leaves ofs null, orderLength 0 and the
	// table empty.
	if (!ffcCenterStr.equalsIgnoreCase("")) {
		returnop1List.setDataBeanKeyStoreId(storeID);
		returnop1List.setDataBeanKeyFfmCenterId(ffcCenterStr);	
  		DataBeanManager.activate(returnop1List,request);
    	ofs  = returnop1List.getReturnRecordsForReceiverList();

  		if (ofs != null) 
  			orderLength = ofs.length;
  	}
      out.print(_jspx_html_data[85]);
      out.print(results1);
      out.print(_jspx_html_data[86]);
      out.print(UIUtil.getCSSFile(jLocale));
      out.print(_jspx_html_data[87]);
      out.print(orderLength);
      out.print(_jspx_html_data[88]);
      out.print(UIUtil.toJavaScript((String)inventoryNLS.get("ReturnedProductsListScreenTitle")));
      out.print(_jspx_html_data[89]);
      out.print(UIUtil.toJavaScript(ffcCenterStr));
      out.print(_jspx_html_data[90]);
      out.print(UIUtil.toJavaScript((String)inventoryNLS.get("FFCnone")));
      out.print(_jspx_html_data[91]);
      out.print(UIUtil.toJavaScript((String)inventoryNLS.get("ReceiveProductsScreenTitle")));
      out.print(_jspx_html_data[92]);
      out.print(storeType);
      out.print(_jspx_html_data[93]);
      out.print(UIUtil.toJavaScript((String)inventoryNLS.get("reportsButton")));
      out.print(_jspx_html_data[94]);
      out.print(UIUtil.toJavaScript((String)inventoryNLS.get("reportsButton")));
      out.print(_jspx_html_data[95]);
   	int rowselect,start,theSize,endIndex,pages,i;
	ReturnRecordsForReceiverDataBean order;

	start = Integer.parseInt(request.getParameter("startindex"));
	theSize = Integer.parseInt(request.getParameter("listsize"));
	endIndex = start + theSize;
	rowselect = 1;
	pages = (orderLength + theSize - 1)/theSize;
     
      out.print(_jspx_html_data[96]);
      out.print(comm.addControlPanel("inventory.ReturnRecordsListOpMgr",pages,orderLength, jLocale));
      out.print(_jspx_html_data[97]);
      out.print(comm.startDlistTable((String)inventoryNLS.get("ReturnRecordsTableSum")));
      out.print(_jspx_html_data[98]);
      out.print(comm.startDlistRowHeading());
      out.print(_jspx_html_data[99]);
      out.print(comm.addDlistCheckHeading());
      out.print(_jspx_html_data[100]);
 
      out.print(_jspx_html_data[101]);
      out.print(comm.addDlistColumnHeading((String)inventoryNLS.get("ReturnsID"),null, false));
      out.print(_jspx_html_data[102]);
      out.print(comm.addDlistColumnHeading((String)inventoryNLS.get("ReturnsDate"),null, false));
      out.print(_jspx_html_data[103]);
      out.print(comm.addDlistColumnHeading((String)inventoryNLS.get("CustomerName"),null, false));
      out.print(_jspx_html_data[104]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html_data[105]);
			
	if( endIndex > orderLength ){
	  endIndex = orderLength;
	}	
	String poId = "";
	for(i = start; i < endIndex; i++){
				
	  order = ofs[i];		
       String rmaId = order.getDataBeanKeyRmaId();
       if (rmaId == null)
      	   rmaId="";
	  String date = order.getDataBeanKeyRmaDate();
	  if (date == null) {
	  	date = "";
	  } else {
	  	Timestamp updateTS = Timestamp.valueOf(date);
	  	date = TimestampHelper.getDateFromTimestamp(updateTS, jLocale);
	  } 
      String cust_FN = order.getDataBeanKeyFirstname();
      if (cust_FN == null)
      	cust_FN="";
      String cust_LN = order.getDataBeanKeyLastname();
      if (cust_LN == null)
      	cust_LN="";
      String cust_MN = order.getDataBeanKeyMiddlename();
      if (cust_MN == null)
      	cust_MN="";
      String cust_Name = "";
      StringBuffer buff = new StringBuffer();
      if ((langID == -7) || (langID == -8) || (langID == -9) || (langID == -10)) {
      		buff.append(cust_LN);
      		buff.append(" ");
      		buff.append(cust_FN);
      } else {
			buff.append(cust_FN);
			buff.append(" ");
			buff.append(cust_MN);
	  		buff.append(" ");
			buff.append(cust_LN);
      }
      cust_Name = buff.toString();
      String rowStatus = order.getDataBeanKeyRowStatus();
      String rstatus = rowStatus;
      if (rstatus == null)
      	rstatus = "";
      
      
      out.print(_jspx_html_data[106]);
      out.print(comm.startDlistRow(rowselect));
      out.print(_jspx_html_data[107]);
      // The value is only the RMA id, and "none" is passed where the first branch passes its click
      // script.
      out.print(comm.addDlistCheck(rmaId,"none" ));
      out.print(_jspx_html_data[108]);
      out.print(comm.addDlistColumn(rmaId,"none"));
      out.print(_jspx_html_data[109]);
      out.print(comm.addDlistColumn(date,"none"));
      out.print(_jspx_html_data[110]);
      out.print(comm.addDlistColumn(UIUtil.toHTML(cust_Name), "none"));
      out.print(_jspx_html_data[111]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html_data[112]);
				
	  if (rowselect == 1)
		rowselect = 2;
	  else
		rowselect = 1;
	      out.print(_jspx_html_data[113]);
			
	}
			
      out.print(_jspx_html_data[114]);
      out.print(comm.endDlistTable());
      out.print(_jspx_html_data[115]);
 
					
					    if (orderLength == 0) { 
      	out.print(_jspx_html_data[116]);
      out.print(UIUtil.toHTML((String)inventoryNLS.get("NoReturnRows")));
      out.print(_jspx_html_data[117]);
 } // List empty message 
					
					
      	out.print(_jspx_html_data[118]);
   } else if (userType == 3) {
      	out.print(_jspx_html_data[119]);
			
      	out.print(_jspx_html_data[120]);
  ReturnRecordsForReturnAdministratorListDataBean returnop2List = null;
  boolean returnop2List_isNew = false;
  synchronized (request)
    {
       returnop2List  = (ReturnRecordsForReturnAdministratorListDataBean)pageContext.getAttribute("returnop2List", PageContext.REQUEST_SCOPE);
        if (returnop2List == null)
        {
          returnop2List_isNew = true;
          try
          {
             returnop2List = (ReturnRecordsForReturnAdministratorListDataBean)java.beans.Beans.instantiate((this.getClass().getClassLoader()), "com.ibm.commerce.ordermanagement.beans.ReturnRecordsForReturnAdministratorListDataBean");
          }
          catch (Exception _x)
          {
            throw new ServletException(" Cannot create bean of class com.ibm.commerce.ordermanagement.beans.ReturnRecordsForReturnAdministratorListDataBean");
          }
           pageContext.setAttribute("returnop2List", returnop2List, PageContext.REQUEST_SCOPE);
          }
       }
    if (returnop2List_isNew == true)
    {
      	out.print(_jspx_html_data[121]);
    }
      	out.print(_jspx_html_data[122]);
  				
	ReturnRecordsForReturnAdministratorDataBean[] oreturn = null;		
    int orderLength = 0;
   	
	if (commandContext == null)
    {
      out.println("CommandContext is null");
      return;
    }

    commandContext.getUserId();
	int langID = Integer.parseInt(commandContext.getLanguageId().toString());
	String storeID = commandContext.getStoreId().toString();

    String ffcCenter = UIUtil.getFulfillmentCenterId(request);
	String ffcCenterStr = ffcCenter;
    if (ffcCenter.equalsIgnoreCase("null"))
    	ffcCenterStr = "";
    else 
		ffcCenterStr = ffcCenter.trim();
		
	// The activation and the null check work as in the other branches, and the keys are set before
	// activate.
	if (!ffcCenterStr.equalsIgnoreCase("")) {
		returnop2List.setDataBeanKeyStoreId(storeID);
		returnop2List.setDataBeanKeyFfmCenterId(ffcCenterStr);		
  		DataBeanManager.activate(returnop2List,request);
  		oreturn =  returnop2List.getReturnRecordsForReturnAdministratorList();

  		if (oreturn != null ) {
  			orderLength = oreturn.length;
		}
	}      		
 		
	
      	out.print(_jspx_html_data[123]);
      out.print(results1);
      out.print(_jspx_html_data[124]);
      out.print(UIUtil.getCSSFile(jLocale));
      out.print(_jspx_html_data[125]);
      out.print(orderLength);
      out.print(_jspx_html_data[126]);
      out.print(UIUtil.toJavaScript((String)inventoryNLS.get("ReturnedProductsListScreenTitle")));
      out.print(_jspx_html_data[127]);
      out.print(UIUtil.toJavaScript((String)inventoryNLS.get("ReceiveProductsScreenTitle")));
      out.print(_jspx_html_data[128]);
      out.print(UIUtil.toJavaScript(ffcCenterStr));
      out.print(_jspx_html_data[129]);
      out.print(UIUtil.toJavaScript((String)inventoryNLS.get("FFCnone")));
      out.print(_jspx_html_data[130]);
      out.print(storeType);
      out.print(_jspx_html_data[131]);
      out.print(UIUtil.toJavaScript((String)inventoryNLS.get("reportsButton")));
      out.print(_jspx_html_data[132]);
      out.print(UIUtil.toJavaScript((String)inventoryNLS.get("reportsButton")));
      out.print(_jspx_html_data[133]);
 	int rowselect,start,theSize,endIndex,pages,i;
	ReturnRecordsForReturnAdministratorDataBean order;

	start = Integer.parseInt(request.getParameter("startindex"));
	theSize = Integer.parseInt(request.getParameter("listsize"));
	endIndex = start + theSize;
	rowselect = 1;
	pages = (orderLength + theSize - 1)/theSize;
     
      out.print(_jspx_html_data[134]);
      out.print(comm.addControlPanel("inventory.ReturnRecordsListOpMgr",pages,orderLength, jLocale));
      out.print(_jspx_html_data[135]);
      out.print(comm.startDlistTable((String)inventoryNLS.get("ReturnRecordsTableSum")));
      out.print(_jspx_html_data[136]);
      out.print(comm.startDlistRowHeading());
      out.print(_jspx_html_data[137]);
      out.print(comm.addDlistCheckHeading());
      out.print(_jspx_html_data[138]);
 
      out.print(_jspx_html_data[139]);
      out.print(_jspx_html_data[140]);
      out.print(_jspx_html_data[141]);
      out.print(comm.addDlistColumnHeading((String)inventoryNLS.get("ReturnsID"),null, false));
      out.print(_jspx_html_data[142]);
      out.print(comm.addDlistColumnHeading((String)inventoryNLS.get("ReturnsDate"),null, false));
      out.print(_jspx_html_data[143]);
      out.print(comm.addDlistColumnHeading((String)inventoryNLS.get("CustomerName"),null, false));
      out.print(_jspx_html_data[144]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html_data[145]);
			
	if( endIndex > orderLength ){
	  endIndex = orderLength;
	}	
	String poId = "";
	for(i = start; i < endIndex; i++){
				
	  // Records are indexed from start, so a negative startindex fails here with an index
	  // exception, as it would in the other branches.
	  order = oreturn[i];		
       String rmaId = order.getDataBeanKeyRmaId();
       if (rmaId == null)
      	   rmaId="";
	  String date = order.getDataBeanKeyRmaDate();
	  if (date == null) {
	  	date = "";
	  } else {
	  	Timestamp updateTS = Timestamp.valueOf(date);
	  	date = TimestampHelper.getDateFromTimestamp(updateTS, jLocale);
  } 
      String cust_FN = order.getDataBeanKeyFirstname();
      if (cust_FN == null)
      	cust_FN="";
      String cust_LN = order.getDataBeanKeyLastname();
      if (cust_LN == null)
      	cust_LN="";
      String cust_MN = order.getDataBeanKeyMiddlename();
      if (cust_MN == null)
      	cust_MN="";
      String cust_Name = "";
      StringBuffer buff = new StringBuffer();
      if ((langID == -7) || (langID == -8) || (langID == -9) || (langID == -10)) {
      		buff.append(cust_LN);
      		buff.append(" ");
      		buff.append(cust_FN);
      } else {
			buff.append(cust_FN);
			buff.append(" ");
			buff.append(cust_MN);
	  		buff.append(" ");
			buff.append(cust_LN);
      }
      cust_Name = buff.toString();
      String rowStatus = order.getDataBeanKeyRowStatus();
      String rstatus = rowStatus;
      if (rstatus == null)
      	rstatus = "";
      
      
      out.print(_jspx_html_data[146]);
      out.print(comm.startDlistRow(rowselect));
      out.print(_jspx_html_data[147]);
 
      // As in the receiver branch, the checkbox value is only the RMA id, with "none" in place of
      // a click script.
      out.print(comm.addDlistCheck(rmaId,"none"));
      out.print(_jspx_html_data[148]);
      out.print(comm.addDlistColumn(rmaId,"none"));
      out.print(_jspx_html_data[149]);
      out.print(comm.addDlistColumn(date,"none"));
      out.print(_jspx_html_data[150]);
      out.print(comm.addDlistColumn(UIUtil.toHTML(cust_Name), "none"));
      out.print(_jspx_html_data[151]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html_data[152]);
				
	  if (rowselect == 1)
		rowselect = 2;
	  else
		rowselect = 1;
	      out.print(_jspx_html_data[153]);
			
	}
			
      out.print(_jspx_html_data[154]);
      out.print(comm.endDlistTable());
      out.print(_jspx_html_data[155]);
 
					
					    if (orderLength == 0) { 
      	out.print(_jspx_html_data[156]);
      out.print(UIUtil.toHTML((String)inventoryNLS.get("NoReturnRows")));
      out.print(_jspx_html_data[157]);
 } // List empty message 
					
					
      	out.print(_jspx_html_data[158]);
	} else if (userType == 4 || userType == 0) { // display not authorization error message 
		  	/* user type other than those above lead to authority check fail */
      	out.print(_jspx_html_data[159]);
      // Reached when no role was one of the listed ids.
      out.print(UIUtil.toHTML((String)inventoryNLS.get("authMessage")));
      // This branch writes no table and no paging controls.
      out.print(_jspx_html_data[160]);
    }
					
      	// Written after whichever branch ran. On the early returns for a missing CommandContext it
      	// is not reached.
      	out.print(_jspx_html_data[161]);
      }
  } catch( Exception _ex ) {
    // Buffered output is dropped before the error is handled, so what is shown is not preceded by
    // part of the list. The size check skips clearing when the writer has no buffer.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    // If the page context was never created, the exception is wrapped in a ServletException and
    // left to the container.
    if (pageContext == null) throw new ServletException(_ex);
    pageContext.handlePageException( _ex );
  } catch( Throwable _t ) {
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    // The Throwable is wrapped so handlePageException receives an Exception. The message and cause
    // of the original are kept.
    if (pageContext == null) throw new ServletException(_t);
    pageContext.handlePageException( new Exception(_t.getMessage(), _t) );
  } finally {
    // Runs on every exit, including the early returns, so the remaining output is flushed and the
    // page context is handed back to the factory.
    if (out != null)
      out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}

}
