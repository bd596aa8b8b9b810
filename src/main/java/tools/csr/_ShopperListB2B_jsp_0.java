/*
 * Renders a paged customer list: the service method reads search filters and paging values from
 * the request, runs a user search through a data bean, and builds one row per returned user id
 * holding logon id, first and last name, phone, city, zip and account name. Fixed page text comes
 * from a table of character segments, loaded once from a serialized class-path resource and
 * written in index order between the computed values. Account names and ids are found by walking a
 * member's ancestors and matching an organization against an account list. The service method
 * stores that list as a request attribute, and it must do so before any account lookup runs.
 */
package tools.csr;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.ECStringConverter;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.contract.beans.AccountListDataBean;
import com.ibm.commerce.tools.optools.user.beans.UserSearchDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.UserDataBean;
import com.ibm.commerce.user.beans.UserRegistryDataBean;
import com.ibm.commerce.user.objects.AddressAccessBean;
import com.ibm.commerce.user.objects.MemberRelationshipsAccessBean;
import com.ibm.commerce.user.objects.MemberRelationshipsKey;
import com.ibm.commerce.user.objects.UserAccessBean;
import com.ibm.commerce.user.objects.UserRegistryAccessBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ShopperListB2B_jsp_0 extends HttpJspBase {
  /**
   * Fixed text segments, indexed by their position in the page; null until _jspx_init fills it on
   * the first request.
   */
  static	 char [][]_jspx_html_data = null;
  static final String	fHeader = "";
  private AccountDataBean accountList[] = null;
  /**
   * Returns the name of the account matched for the member, or an empty string when
   * getUserOrgAccount finds none, so the row shows a blank account cell.
   */
  private String getAccountName(String memberId, HttpServletRequest request) {
 	AccountDataBean account = getUserOrgAccount( memberId, request );
 	if ( account == null )
 	{
 	    return "";
 	}
 	else
 	{
 	    return ( account.getAccountName() );
 	}
  }

  /**
   * Uses the same lookup as getAccountName but returns the account id; each call repeats the whole
   * ancestor walk.
   */
  private String getAccountId(String memberId, HttpServletRequest request) {
 	AccountDataBean account = getUserOrgAccount( memberId, request );
 	if ( account == null )
 	{
 	    return "";
 	}
 	else
 	{
 	    return ( account.getAccountId() );
 	}
  }

  /**
   * Activates a user data bean keyed by member id and returns its profile type; any failure during
   * activation leaves the result as the empty string.
   */
  private String getUserProfileType(String memberId, HttpServletRequest request) {
 	UserAccessBean userBean = new UserDataBean();
 	String userProfType = "";
 	try
 	{
 		userBean.setInitKey_MemberId(memberId);
 		DataBeanManager.activate(userBean, request);
 		userProfType = userBean.getProfileType();
 	}
 	catch ( Exception e ) {};
 	return userProfType;
  }

// given a memberId str, get the associated account. Note: the accountList needs
// to be instantiated for this to work
private AccountDataBean getUserOrgAccount( String memberId, HttpServletRequest request )
{
    	// The list is read from the request attribute set in _jspService, not from the field of
    	// the same name; before that attribute is set it is null and the method returns null.
    	AccountDataBean accountList[] = (AccountDataBean[]) request.getAttribute("_ShopperListB2B_accountList");
    	AccountDataBean myAccount = null;
    	int cActs = 0;
    	int foundIt = 0;

    	if ( accountList != null ) {
                cActs = accountList.length;
               	UserDataBean ud = null;
               	ud = new UserDataBean();
    		// A non-numeric memberId makes new Long throw NumberFormatException, which propagates
    		// to the caller because it is outside any try here.
    		Long[] ancestors = getAncestors( new Long(memberId) );
    		if( ancestors == null || ancestors.length == 0 )
    			return myAccount;
    		// The last ancestor returned is taken as the candidate organization; an empty ancestor
    		// array returned earlier means no account.
    		Long org = ancestors[ancestors.length-1];

        // if org equals -2001 and ancestor contains more than one element
        // get the second last element of ancestors instead
        if(org.toString().equals("-2001") && ancestors.length > 1) {

            // Reached only when the last ancestor is -2001 and at least two exist; for the
            // fallback chain [-2000, -2001] org becomes -2000, while a one-element chain [-2001]
            // keeps -2001.
            org = ancestors[ancestors.length-2];
        }


    		int i = 0;
    		// Linear scan comparing each account's customer id string with the decimal text of
    		// org; the first match wins, and accounts with a null customer id are skipped.
    		while( (i < cActs) )
    		{
    		   if(org != null && accountList[i].getCustomerId() != null )
    		   {
    		   	if ( accountList[i].getCustomerId().equals( org.toString() ) )
    		   	{
    		   		myAccount = accountList[i];
    		   		break;
    		   	}
    		   }
    		  i++;
    		 }
     }

    	return myAccount;
}

    	/**
    	 * Collects the ancestor ids of a member from the relationship finder. Any exception stops
    	 * the collection and returns the ids gathered so far, which may be an empty array;
    	 * getUserOrgAccount treats an empty array as no account.
    	 */
    	private Long[] getAncestors( Long orgEntityId ) {
    		Vector collectionOfLongs = new Vector();
    		Long aLong;
    		MemberRelationshipsKey  key = null;

    		MemberRelationshipsAccessBean memberRelationshipAccessBean = new MemberRelationshipsAccessBean();

    		try {
	    		Enumeration elements = memberRelationshipAccessBean.findAncestors(orgEntityId);

	    		// no ancestors found: fall back to the default organization chain
	    		if (!elements.hasMoreElements()) {

	    			// With an empty enumeration the loop below never runs, so the result is
	    			// exactly this two-element chain.
	    			collectionOfLongs.addElement(new Long("-2000"));
	    			collectionOfLongs.addElement(new Long("-2001"));
	    		}

	    		while (elements.hasMoreElements()){

	    			 // Each element is a relationship bean whose primary key carries the ancestor
	    			 // id; the order follows the finder's enumeration.
	    			 aLong =  ( (MemberRelationshipsKey)( (MemberRelationshipsAccessBean)elements.nextElement()).getEJBRef().getPrimaryKey() ).AncestorId;
	    			 collectionOfLongs.addElement(aLong);
	    		}
    		} catch (Exception ex) {}

    	   // Copies the untyped Vector into a Long array of the same size for callers that index
    	   // from the end.
    	   Long theLongs[] = new Long[collectionOfLongs.size()];
    	   collectionOfLongs.copyInto(theLongs);

    	   return theLongs;
    	}
  /**
   * Set after the first successful _jspx_init so later requests skip reloading the table; if init
   * throws, the flag stays false and the next request tries again.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Reads the whole segment table as one serialized char[][] from a resource beside this class; a
   * missing resource or a failed read becomes a JasperException.
   */
  public final void _jspx_init() throws JasperException {
	ObjectInputStream _jspx_in = null;
	InputStream inStream = null;
    try {
      inStream = getClass().getClassLoader().getResourceAsStream("tools/csr/_ShopperListB2B_jsp_0.dat");
      _jspx_in = new ObjectInputStream(inStream); _jspx_html_data = (char[][]) _jspx_in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps; the raw stream is closed
      // directly only when the wrapper was never created.
      if (_jspx_in != null) {
        try { _jspx_in.close(); } catch (IOException ioe) { }
      } else if (inStream != null) {
        try { inStream.close(); } catch (IOException ioe) {}
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;

    CommandContext               commandContext       = null;
    String                      userIds[] = null;
    String[][]                  userInfo = null;
    String                      storeId = null;

    // Reads the ignore-exception init parameter before any output; the check runs once per class.
    setBooleanIgnoreException();

    try {
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The page context is created without a session, with an 8192-byte output buffer and
      // auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write(_jspx_html_data[0]);
      out.write(_jspx_html_data[1]);
      out.write(_jspx_html_data[2]);
      out.write(_jspx_html_data[3]);
      out.write(_jspx_html_data[4]);
      out.write(_jspx_html_data[5]);
      out.write(_jspx_html_data[6]);
      out.write(_jspx_html_data[7]);
      out.write(_jspx_html_data[8]);
      out.write(_jspx_html_data[9]);
      out.write(_jspx_html_data[10]);
      out.write(_jspx_html_data[11]);
      out.write(_jspx_html_data[12]);
      out.write(_jspx_html_data[13]);
      out.write(_jspx_html_data[14]);
      out.write(_jspx_html_data[15]);
      out.write(_jspx_html_data[16]);
      out.write(_jspx_html_data[17]);
      out.write(_jspx_html_data[18]);
      out.write(_jspx_html_data[19]);
      out.write(_jspx_html_data[20]);
  response.setContentType("text/html;charset=UTF-8");



      out.write(_jspx_html_data[21]);


 // These three headers ask browsers and proxies not to cache the list; Expires 0 gives a date in
 // the past.
 response.setHeader("Pragma", "No-cache");
 

      out.write(_jspx_html_data[22]);


 response.setDateHeader("Expires", 0);
 

      out.write(_jspx_html_data[23]);


 response.setHeader("Cache-Control", "no-cache");
 

      out.write(_jspx_html_data[24]);
      out.write(_jspx_html_data[25]);
      out.write(_jspx_html_data[26]);
      out.write(_jspx_html_data[27]);
      out.write(_jspx_html_data[28]);
      out.write(_jspx_html_data[29]);

    try {
    	String actionXMLFile;
	String logonId;
	String firstName;
	String lastName;
	String phone;
	String email;
	String city;
	String zip;
	String account;
	String orderby;
	Integer startIndex;
	Integer listSize;
        int endIndex;
        int blueOrWhite;
        int pageCount;
        int numberResults;
	String passwordReset;
  String nameOrder;


        // The CommandContext request attribute must be present; without it the next line throws
        // NullPointerException, which the handlers below turn into a page exception.
        commandContext = (CommandContext) request.getAttribute("CommandContext");
        storeId = String.valueOf(commandContext.getStoreId());
        JSPHelper                   jspHelper = new JSPHelper(request);

	Hashtable CSR_nls = (Hashtable)ResourceDirectory.lookup("csr.userNLS", commandContext.getLocale());
	Hashtable returns_nls = (Hashtable)ResourceDirectory.lookup("returns.ReturnsNLS", commandContext.getLocale());
	Hashtable nlsTable = (Hashtable)ResourceDirectory.lookup("csr.nlsFormats");
	// Format settings are keyed by locale text, such as nlsFormats.en_US; when that key is absent
	// the default entry is used.
	Hashtable formats = (Hashtable)XMLUtil.get(nlsTable, "nlsFormats." + commandContext.getLocale().toString());
	if (formats == null) {
	    formats = (Hashtable)XMLUtil.get(nlsTable, "nlsFormats.default");
	}
    	//get name order setting
    	nameOrder = (String)XMLUtil.get(formats, "name.order");


    	  actionXMLFile = jspHelper.getParameter("ActionXMLFile");

    	  // A missing or non-numeric startindex or listsize throws NumberFormatException, which is
    	  // logged and rethrown by the catch that closes this block.
    	  startIndex= new Integer( jspHelper.getParameter( "startindex" ) );
    	  listSize = new Integer( jspHelper.getParameter( "listsize" ) );
    	  // For example, startindex 20 and listsize 10 give endIndex 30.
    	  endIndex = startIndex.intValue() + listSize.intValue();
    	  blueOrWhite = 1;


    	 logonId	= jspHelper.getParameter("logonid");
    	 firstName = jspHelper.getParameter("firstName");
    	 lastName = jspHelper.getParameter("lastName");
    	 phone = jspHelper.getParameter("phone");
    	 email = jspHelper.getParameter("email");
    	 city = jspHelper.getParameter("city");
    	 zip = jspHelper.getParameter("zip");
    	 account = jspHelper.getParameter("account");
    	 orderby = jspHelper.getParameter("orderby");
    	 passwordReset = jspHelper.getParameter("passwordReset");
		AccountListDataBean bnACL = new AccountListDataBean();
		DataBeanManager.activate(bnACL, request);
		   // This attribute must be stored before the row loop, because every account lookup reads
		   // the list from it.
		   request.setAttribute("_ShopperListB2B_accountList", bnACL.getAccountList());


    		Vector listVector = new Vector();


                UserSearchDataBean userSByCmd = new UserSearchDataBean();
                userSByCmd.setLogonId(logonId);
                userSByCmd.setFirstName(firstName);
                userSByCmd.setLastName(lastName);
                userSByCmd.setPhone(phone);
                userSByCmd.setEmail(email);
                userSByCmd.setCity(city);
                userSByCmd.setZip(zip);
                userSByCmd.setAccountId(account);
                userSByCmd.setOrderBy(orderby);
                userSByCmd.setStartIndex(startIndex.toString());
                userSByCmd.setListSize(listSize.toString());
                // The search bean receives every filter plus the page window, then returns one
                // page of user ids and the total match count as a string.
                DataBeanManager.activate(userSByCmd, request);
                listVector = userSByCmd.getUserIds();
                pageCount = Integer.parseInt( userSByCmd.getResultSize());
		numberResults = pageCount;
		// Ceiling division: 45 matches with listSize 20 give (45 + 19) / 20 = 3 pages, and 40
		// matches give 2. A listsize of 0 throws ArithmeticException here.
		pageCount = ( pageCount + listSize.intValue() - 1 ) / ( listSize.intValue() );
		userIds  = new String[listVector.size()];
                listVector.copyInto(userIds);

    		// Column layout: 0 logon id, 1 first name, 2 last name, 3 phone, 4 city, 5 zip, 6
    		// account name.
    		userInfo = new String[userIds.length][7];

    		AddressAccessBean anAddress;


    		for ( int userIndex=0; userIndex<userIds.length; userIndex++ )
    		{
                    // A failure for one user, such as a missing registry entry or self address,
                    // stops filling that row and leaves its later columns null; the loop then
                    // continues with the next user.
                    try
    			{
    				UserRegistryAccessBean userRegistry = new UserRegistryDataBean();
    				userRegistry.setInitKey_UserId(userIds[userIndex]);
    				DataBeanManager.activate(userRegistry, request);
        		  	userInfo[userIndex][0] = userRegistry.getLogonId();
    		  	anAddress = new AddressAccessBean();

        		  	// The self address is looked up by the numeric member id converted from the
        		  	// string user id.
        		  	anAddress = anAddress.findSelfAddressByMember( ECStringConverter.StringToLong( userIds[userIndex]  ) );

    		  	userInfo[userIndex][1] = anAddress.getFirstName();
    		  	userInfo[userIndex][2] = anAddress.getLastName();
        		  	userInfo[userIndex][3] =  anAddress.getPhone1();
        		  	userInfo[userIndex][4] =  anAddress.getCity();
    		  	userInfo[userIndex][5] =  anAddress.getZipCode();
                  	userInfo[userIndex][6] =  getAccountName(userIds[userIndex], request);

                }



    			catch(Exception ee)
    			{
    			}

     }


      out.write(_jspx_html_data[30]);

out.print(UIUtil.getCSSFile(commandContext.getLocale()));

      out.write(_jspx_html_data[31]);
      out.print(CSR_nls.get("listTableSummary"));
      out.write(_jspx_html_data[32]);

      	// This first pass writes script data for each user: escaped logon id, account id, profile
      	// type and raw user id. Calls made here are outside the per-row try, so a lookup failure
      	// ends the page.
      	for( int i=0; i<userIds.length; i++ )
    	{

      out.write(_jspx_html_data[33]);
      out.print(UIUtil.toJavaScript(userInfo[i][0]));
      out.write(_jspx_html_data[34]);
      out.print(getAccountId(userIds[i], request) );
      out.write(_jspx_html_data[35]);
      out.print( getUserProfileType(userIds[i], request) );
      out.write(_jspx_html_data[36]);
      out.print( userIds[i]);
      out.write(_jspx_html_data[37]);
    	}

      out.write(_jspx_html_data[38]);
      out.print( UIUtil.toJavaScript( passwordReset ) );
      out.write(_jspx_html_data[39]);
      out.print(UIUtil.toJavaScript((String)CSR_nls.get("passwdReset")));
      out.write(_jspx_html_data[40]);
      out.print(userSByCmd.getResultSize());
      out.write(_jspx_html_data[41]);
      out.print( commandContext.getLocale().toString() );
      out.write(_jspx_html_data[42]);
      out.print(UIUtil.toJavaScript((String)CSR_nls.get("shopperPropertyNotebookTitle")) );
      out.write(_jspx_html_data[43]);
      out.print(UIUtil.toJavaScript((String)CSR_nls.get("orderHistory")));
      out.write(_jspx_html_data[44]);
      out.print(UIUtil.toJavaScript((String)CSR_nls.get("custPlaceOrder")));
      out.write(_jspx_html_data[45]);
      out.print(UIUtil.toJavaScript((String)returns_nls.get("returnListTitle")) );
      out.write(_jspx_html_data[46]);
      out.print(UIUtil.toJavaScript((String)CSR_nls.get("custNewReturn")));
      out.write(_jspx_html_data[47]);
      out.print(UIUtil.toJavaScript((String)CSR_nls.get("resetPassword")));
      out.write(_jspx_html_data[48]);
      out.print(UIUtil.toJavaScript((String)CSR_nls.get("customerSummaryTitle")));
      out.write(_jspx_html_data[49]);
      out.print(UIUtil.toJavaScript((String)CSR_nls.get("contracts")));
      out.write(_jspx_html_data[50]);
      out.print(UIUtil.toJavaScript((String)CSR_nls.get("accountSummary")));
      out.write(_jspx_html_data[51]);
      out.print(UIUtil.toJavaScript((String)CSR_nls.get("passwdPrompt")));
      out.write(_jspx_html_data[52]);
      out.print(UIUtil.toJavaScript((String)CSR_nls.get("passwdFailure")));
      out.write(_jspx_html_data[53]);
      out.print( UIUtil.toJavaScript( logonId ));
      out.write(_jspx_html_data[54]);
      out.print( UIUtil.toJavaScript( firstName ) );
      out.write(_jspx_html_data[55]);
      out.print(  UIUtil.toJavaScript( lastName ) );
      out.write(_jspx_html_data[56]);
      out.print(  UIUtil.toJavaScript( phone ) );
      out.write(_jspx_html_data[57]);
      out.print(  UIUtil.toJavaScript( email ) );
      out.write(_jspx_html_data[58]);
      out.print(  UIUtil.toJavaScript( city ) );
      out.write(_jspx_html_data[59]);
      out.print(  UIUtil.toJavaScript(zip) );
      out.write(_jspx_html_data[60]);
      out.print(UIUtil.toJavaScript(account));
      out.write(_jspx_html_data[61]);
      out.print(UIUtil.toJavaScript(orderby));
      out.write(_jspx_html_data[62]);
      out.print(commandContext.getLocale().toString());
      out.write(_jspx_html_data[63]);
      out.print(commandContext.getLocale().toString());
      out.write(_jspx_html_data[64]);
      // The control panel receives the page count and the total match count to draw its paging
      // controls.
      out.print( comm.addControlPanel(actionXMLFile, pageCount, numberResults, commandContext.getLocale()) );
      out.write(_jspx_html_data[65]);
      out.print( comm.startDlistTable((String)CSR_nls.get("listTableSummary")));
      out.write(_jspx_html_data[66]);
      out.print( comm.startDlistRowHeading() );
      out.write(_jspx_html_data[67]);
      out.print( comm.addDlistCheckHeading() );
      out.write(_jspx_html_data[68]);
      // The column whose sort key equals orderby is marked as the current sort; orderby must be
      // non-null at this point.
      out.print( comm.addDlistColumnHeading((String)CSR_nls.get("custLogon"), "LOGONID", orderby.equals("LOGONID")) );
      out.write(_jspx_html_data[69]);
       // For "first last" the indexes are 0 and 6, so first name comes first. When neither word
       // occurs, both indexes are -1 and the else branch puts the last name first.
       if ( nameOrder.indexOf("first") < nameOrder.indexOf("last") ) { 
      out.write(_jspx_html_data[70]);
      out.print( comm.addDlistColumnHeading((String)CSR_nls.get("firstName"), "FIRSTNAME", orderby.equals("FIRSTNAME")) );
      out.write(_jspx_html_data[71]);
      out.print( comm.addDlistColumnHeading((String)CSR_nls.get("lastName"), "LASTNAME", orderby.equals("LASTNAME")) );
      out.write(_jspx_html_data[72]);
       } else { 
      out.write(_jspx_html_data[73]);
      out.print( comm.addDlistColumnHeading((String)CSR_nls.get("lastName"), "LASTNAME", orderby.equals("LASTNAME")) );
      out.write(_jspx_html_data[74]);
      out.print( comm.addDlistColumnHeading((String)CSR_nls.get("firstName"), "FIRSTNAME", orderby.equals("FIRSTNAME")) );
      out.write(_jspx_html_data[75]);
       } 
      out.write(_jspx_html_data[76]);
      out.print( comm.addDlistColumnHeading((String)CSR_nls.get("phone"), "PHONE1", orderby.equals("PHONE1")) );
      out.write(_jspx_html_data[77]);
      out.print( comm.addDlistColumnHeading((String)CSR_nls.get("city"), "CITY", orderby.equals("CITY")) );
      out.write(_jspx_html_data[78]);
      out.print( comm.addDlistColumnHeading((String)CSR_nls.get("zip"), "ZIPCODE", orderby.equals("ZIPCODE")) );
      out.write(_jspx_html_data[79]);
      // The account column gets a null sort key and is never marked, so it is shown as not
      // sortable.
      out.print( comm.addDlistColumnHeading((String)CSR_nls.get("account"), null, false) );
      out.write(_jspx_html_data[80]);
      out.print( comm.endDlistRow() );
      out.write(_jspx_html_data[81]);
   // For example, endIndex 30 with 25 results is clamped to 25.
   if( endIndex > numberResults ) {endIndex = numberResults;} 
      	for( int i=0; i<userIds.length; i++ )
    	{

      out.write(_jspx_html_data[82]);
      out.print( comm.startDlistRow(blueOrWhite) );
      out.write(_jspx_html_data[83]);
      // The checkbox value and its script call both use the raw numeric user id.
      out.print( comm.addDlistCheck(userIds[i],"parent.setChecked();updateButtonState("+userIds[i]+")") );
      out.write(_jspx_html_data[84]);
      out.print( comm.addDlistColumn(UIUtil.toHTML(userInfo[i][0]), "javascript:customerLink("+userIds[i]+")" ) );
      out.write(_jspx_html_data[85]);
       // Uses the same test as the headings so the name cells line up under the matching column
       // headers.
       if ( nameOrder.indexOf("first") < nameOrder.indexOf("last") ) { 
      out.write(_jspx_html_data[86]);
      out.print( comm.addDlistColumn(UIUtil.toHTML(userInfo[i][1]), "none" ) );
      out.write(_jspx_html_data[87]);
      out.print( comm.addDlistColumn(UIUtil.toHTML(userInfo[i][2]), "none" ) );
      out.write(_jspx_html_data[88]);
       } else { 
      out.write(_jspx_html_data[89]);
      out.print( comm.addDlistColumn(UIUtil.toHTML(userInfo[i][2]), "none" ) );
      out.write(_jspx_html_data[90]);
      out.print( comm.addDlistColumn(UIUtil.toHTML(userInfo[i][1]), "none" ) );
      out.write(_jspx_html_data[91]);
       } 
      out.write(_jspx_html_data[92]);
      out.print( comm.addDlistColumn(UIUtil.toHTML(userInfo[i][3]), "none" ) );
      out.write(_jspx_html_data[93]);
      out.print( comm.addDlistColumn(UIUtil.toHTML(userInfo[i][4]), "none" ) );
      out.write(_jspx_html_data[94]);
      out.print( comm.addDlistColumn(UIUtil.toHTML(userInfo[i][5]), "none" ) );
      out.write(_jspx_html_data[95]);
      out.print( comm.addDlistColumn(UIUtil.toHTML(userInfo[i][6]), "none" ) );
      out.write(_jspx_html_data[96]);
      out.print( comm.endDlistRow() );
      out.write(_jspx_html_data[97]);
     // Alternates between 1 and 2 on every row to stripe the table.
     blueOrWhite = (blueOrWhite == 1) ? 2 : 1;
}

      out.write(_jspx_html_data[98]);
      out.print( comm.endDlistTable());
      out.write(_jspx_html_data[99]);
    // With no matches the table is still written with its headings, followed by the empty-list
    // message.
    if (numberResults == 0){
      out.write(_jspx_html_data[100]);
      out.print( CSR_nls.get("noCustomersToList"));
      out.write(_jspx_html_data[101]);
    }
      out.write(_jspx_html_data[102]);
      out.print(numberResults);
      out.write(_jspx_html_data[103]);
    }
    catch (Exception ex) {
      // Logs the failure, then rethrows it so the outer handler can clear the buffer and report
      // the page exception.
      ex.printStackTrace();
      throw ex;
    }

      out.write(_jspx_html_data[104]);
    }
    catch (Exception e) {
      // Clears buffered partial output before error handling so the error output is not mixed with
      // a half-written list.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    }
    catch (Throwable e) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      // Non-Exception throwables are wrapped in an Exception that keeps the original as its cause
      // before being passed to the page's error handling.
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally {
      // Runs on every path, so buffered output is flushed and the page context is released even
      // after an error.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  } 
  /**
   * Starts as true and becomes false only when the init parameter equals "true", ignoring case.
   */
  private static boolean throwException = true;
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Both flags are static, so the servlet config is read by the first instance that serves a
   * request and shared by all later ones.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
        return;
    checkedAttributeIgnoreException = true;
    String attr;
    attr = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (attr != null) {
        if (attr.toLowerCase().equals("true"))
            throwException = false;
    }
  }
}
