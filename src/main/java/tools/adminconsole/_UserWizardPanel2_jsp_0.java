/*
 * Renders a user-information wizard panel as an HTML page, and for an existing user it also writes
 * the JavaScript that pre-fills the form. Fixed text chunks are loaded once from a serialized
 * resource and interleaved with dynamic values: localized messages escaped for JavaScript or HTML,
 * flags that lay out the name fields, a list of required address fields and the account-policy
 * options. A non-blank memberId parameter switches the page into update mode: the user's data is
 * loaded and the read-only logon ID and timestamps are shown; otherwise the page is in create
 * mode. _jspService runs setBooleanIgnoreException first, then _jspx_init, before any write, since
 * every write indexes the shared text table.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.ResourceBundleDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.PolicyAccountDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.commerce.user.beans.UserRegistryDataBean;
import com.ibm.commerce.user.objects.UserRegistryAccessBean;
import com.ibm.commerce.utils.TimestampHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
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
 * Servlet page whose state shared across requests and instances is static: the text table and the
 * one-time flags.
 */
public class _UserWizardPanel2_jsp_0 extends HttpJspBase {

    static final String fHeader = "";

  /**
   * Volatile so a request sees the table once another thread has set it; two first requests racing
   * may both run _jspx_init, and each run just replaces the table with a fresh read of the same
   * resource.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Set on the first call of setBooleanIgnoreException, so the init parameter is read only once
   * per class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Reads the resource stored beside this class as a single serialized char[][]; any failure, such
   * as a missing resource or an object of another type, becomes a JasperException with a fixed
   * message.
   */
  public final void _jspx_init() throws JasperException {
  
   ObjectInputStream in = null;
   InputStream is = null;

	try {
	  is = this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_UserWizardPanel2_jsp_0.dat");
	  in = new ObjectInputStream(is);
	  _jspx_html_data = (char[][])in.readObject();
    }
    catch(Exception ex) {
      throw new JasperException("Unable to open data file");
    }
    finally {
      if (in != null)
        try { in.close(); } catch(IOException ex) {}
      else if (is != null)
        try { is.close(); } catch(IOException ex) {}
    }
  }

  /**
   * Chunks are addressed by position in _jspService, so every index used there must match the
   * chunk order in the resource.
   */
  static char[][] _jspx_html_data = null;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;

    setBooleanIgnoreException();

    try {

      // If _jspx_init throws, the flag stays false and the next request retries; this request
      // reaches the catch with pageContext still null and ends in a ServletException.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // Replaced by the UTF-8 type written below; under the servlet API that later call takes
      // effect only while the response is still uncommitted.
      response.setContentType("text/html;charset=Cp1252");
      // No error-page URL, no session, an 8192-character buffer and autoflush.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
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
      out.write(_jspx_html_data[21]);
      out.write(_jspx_html_data[22]);
      out.write(_jspx_html_data[23]);
      response.setContentType("text/html;charset=UTF-8");
      out.write(_jspx_html_data[24]);
      // These three headers stop caching; an Expires date of 0 is the epoch, which is always in
      // the past.
      response.setHeader("Pragma", "No-cache");
      out.write(_jspx_html_data[25]);
      response.setDateHeader("Expires", 0L);
      out.write(_jspx_html_data[26]);
      response.setHeader("Cache-Control", "no-cache");
      out.write(_jspx_html_data[27]);
      out.write(_jspx_html_data[28]);
      out.write(_jspx_html_data[29]);

	// The CommandContext must be a request attribute; without it the next line throws and the
	// catch hands the error to the page context.
	CommandContext cmdCtx = (CommandContext)request.getAttribute("CommandContext");
	Locale locale = cmdCtx.getLocale();

	// RS supplies nearly every label and message; RSS is read only for the account-policy heading.
	Hashtable RS = (Hashtable) ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", locale);
	Hashtable RSS = (Hashtable) ResourceDirectory.lookup("adminconsole.SecurityNLS", locale);

	if (RS == null)
		System.out.println("!!!! RS is null");

	// Escaped for JavaScript because these messages are printed inside script text further down.
	String userGeneralLogonIdEmpty = UIUtil.toJavaScript((String)RS.get("userGeneralLogonIdEmpty"));
	String userGeneralLastNameEmpty = UIUtil.toJavaScript((String)RS.get("userGeneralLastNameEmpty"));
	String userGeneralPasswordEmpty = UIUtil.toJavaScript((String)RS.get("userGeneralPasswordEmpty"));
        String userPassLength = UIUtil.toJavaScript((String)RS.get("userPassLength"));
        String userGeneralPasswordNotMatched = UIUtil.toJavaScript((String)RS.get("userGeneralPasswordNotMatched"));
        String userGeneralLogonIdUpdateFailed = UIUtil.toJavaScript((String)RS.get("userGeneralLogonIdUpdateFailed"));
	String userGeneralAdminTypeUpdateFailed = UIUtil.toJavaScript((String)RS.get("userGeneralAdminTypeUpdateFailed"));
        String exceedMaxLength = UIUtil.toJavaScript((String)RS.get("AdminConsoleExceedMaxLength"));

	String localeString = locale.toString();
        JSPHelper helper = new JSPHelper(request);

	// The action XML is named by a request parameter; name formats are looked up by the exact
	// locale string, for example "en_US", falling back to the "default" entry.
	Hashtable actionXML = (Hashtable)ResourceDirectory.lookup(helper.getParameter("ActionXMLFile"));
	Hashtable nameRule = (Hashtable)XMLUtil.get(actionXML, "nlsNameFormats."+localeString);
	if (nameRule == null)
		nameRule = (Hashtable)XMLUtil.get(actionXML, "nlsNameFormats.default");

	String nameOrder;
	String[] tokens;
	boolean title = false;
	boolean init = false;
        boolean lastNameBeforFirstName = false;
	int lastNameIndex = 0;
	int firstNameIndex = 0;
	// name.fields is a comma list: title and middleName switch optional inputs on, and the
	// positions of lastName and firstName set the order. For "title,lastName,firstName": title is
	// true, lastNameIndex is 1 and firstNameIndex is 2, so last name comes first. When the list is
	// null, every flag stays false.
	nameOrder = (String)XMLUtil.get(nameRule, "name.fields" );
	if (nameOrder != null) {
		tokens = Util.tokenize(nameOrder, ",");
		for (int i = 0; i < tokens.length; i++) {
			if (tokens[i].equals("title"))
				title = true;
			else if (tokens[i].equals("middleName"))
				init = true;
			else if (tokens[i].equals("lastName"))
				lastNameIndex = i;
			else if (tokens[i].equals("firstName"))
				firstNameIndex = i;
		}

			if (lastNameIndex < firstNameIndex)
				lastNameBeforFirstName = true;
	}

  // Both beans start empty and are filled only when a memberId is given.
  UserRegistryAccessBean userdata = new UserRegistryDataBean();
  UserRegistrationDataBean user = new UserRegistrationDataBean();
  String rgID = null;

	// if this user is already registered:
  if ( ((rgID = request.getParameter("memberId"))!= null) && (rgID.trim().length()!=0) ) {

	// load the user's registration data
	user.setDataBeanKeyMemberId(rgID);
  DataBeanManager.activate(user, request);

	// load the user's registry entry (policy account and status)
	userdata.setInitKey_UserId(rgID);
	userdata.refreshCopyHelper();

  }

// getPolicyAcct returns rows whose element 0 is an id and element 1 is a display name, which are
// rendered as options in the loop further down.
PolicyAccountDataBean policyAccountdb = new PolicyAccountDataBean();
policyAccountdb.setCommandContext(cmdCtx);
Vector policyAcct = policyAccountdb.getPolicyAcct();

// The bundle name adds the locale, for example "UserRegistration_en_US"; each map value is a
// Hashtable with "Name" and "Required" keys. On an empty map, the next() call below throws
// NoSuchElementException.
ResourceBundleDataBean rdb = new ResourceBundleDataBean();
rdb.setPropertyFileName("UserRegistration_"+locale);
DataBeanManager.activate(rdb,request);
Iterator i = rdb.getPropertySortedMap().entrySet().iterator();
// the first entry is skipped
Map.Entry me = (Map.Entry) (i.next());
  Hashtable ht1 = new Hashtable();
  Hashtable ht2 = new Hashtable();
  Hashtable ht3 = new Hashtable();
  Hashtable ht4 = new Hashtable();
  Hashtable ht5 = new Hashtable();
  // The five address field names come from the user bean; an entry whose Name matches one replaces
  // that empty default table, and if several entries match, the last one wins.
  String ht1url = user.getAddress1URL();
  String ht2url = user.getCityURL();
  String ht3url = user.getStateURL();
  String ht4url = user.getCountryURL();
  String ht5url = user.getZipCodeURL();
  // Any field left unmatched keeps an empty table, so its "Required" lookup below returns null and
  // unboxing it throws; a null Name throws at equals.
  while(i.hasNext())
  {
   me = (Map.Entry) (i.next());
   String fieldName = (String)((Hashtable)me.getValue()).get("Name");

   if(fieldName.equals(ht1url))
   ht1 = (Hashtable)me.getValue();
   if(fieldName.equals(ht2url))
   ht2 = (Hashtable)me.getValue();
   if(fieldName.equals(ht3url))
   ht3 = (Hashtable)me.getValue();
   if(fieldName.equals(ht4url))
   ht4 = (Hashtable)me.getValue();
   if(fieldName.equals(ht5url))
   ht5 = (Hashtable)me.getValue();
  }
   // Built in a fixed order (street, city, state, zip, country), each part with a leading comma:
   // if only street and zip are required, the result is ",street,zip"; if none are, it is "".
   String addressReq = "";
   if(((Boolean)ht1.get("Required")).booleanValue())
    addressReq += ",street";
   if(((Boolean)ht2.get("Required")).booleanValue())
    addressReq += ",city";
   if(((Boolean)ht3.get("Required")).booleanValue())
    addressReq += ",state";
   if(((Boolean)ht5.get("Required")).booleanValue())
    addressReq += ",zip";
   if(((Boolean)ht4.get("Required")).booleanValue())
    addressReq += ",country";

      out.write(_jspx_html_data[30]);
     out.print(  fHeader );
     out.write(_jspx_html_data[31]);
     out.print( UIUtil.getCSSFile(cmdCtx.getLocale()));
     out.write(_jspx_html_data[32]);
     out.print(  UIUtil.toHTML((String)RS.get("userGeneralUserInfo")) );
     out.write(_jspx_html_data[33]);
     out.print( "userStatus" );
     out.write(_jspx_html_data[34]);
     out.print( "policyAccountId" );
     out.write(_jspx_html_data[35]);

	// Update mode; the same non-blank memberId test is repeated at every later branch, so all
	// branches agree.
	if ((rgID = request.getParameter("memberId"))!= null && rgID.trim().length()!=0 ) {

    out.write(_jspx_html_data[38]);
    // Every value goes through toJavaScript, so quotes in user data cannot end the script string;
    // title and middle name are set only when the name format includes those inputs.
    out.println("  parent.put(\"memberId\", \""+UIUtil.toJavaScript(rgID)+"\"); ");
    out.println("  parent.put(\"operation\", \"update\"); ");
    if (user.getPersonTitle() != null && title)
    	out.println("  document.wizard1.title.value = \"" + UIUtil.toJavaScript(user.getPersonTitle()) + "\"; ");
    if (user.getFirstName() != null)
    	out.println("  document.wizard1.firstname.value = \"" + UIUtil.toJavaScript(user.getFirstName()) + "\"; ");
    if (user.getMiddleName() != null && init)
    	out.println("  document.wizard1.init.value = \"" + UIUtil.toJavaScript(user.getMiddleName()) + "\"; ");
    if (user.getLastName() != null)
    	out.println("  document.wizard1.lastname.value = \"" + UIUtil.toJavaScript(user.getLastName()) + "\"; ");
    if (user.getLogonId() != null)
			out.println("  parent.put(\"logonId\", \"" + UIUtil.toJavaScript(user.getLogonId()) + "\"); ");
    if (user.getRegisterType() != null)
			out.println("  parent.put(\"registerType\", \"" + UIUtil.toJavaScript(user.getRegisterType()) + "\"); ");
    
    
    // Both password boxes get a fixed mask, so the stored password is never written into the page.
    out.println("  document.wizard1.password.value = \"************\"; ");
    out.println("  document.wizard1.confirm.value = \"************\"; ");
    if (user.getChallengeQuestion() != null)
    	out.println("  document.wizard1.chQuestion.value = \"" + UIUtil.toJavaScript(user.getChallengeQuestion()) + "\"; ");
    if (user.getChallengeAnswer() != null)
    	out.println("  document.wizard1.chAnswer.value = \"" + UIUtil.toJavaScript(user.getChallengeAnswer()) + "\"; ");
    if (user.getChallengeAnswer() != null)
    	out.println("  document.wizard1.chAnswer.value = \"" + UIUtil.toJavaScript(user.getChallengeAnswer()) + "\"; ");

    out.write(_jspx_html_data[39]);
     // Policy account id and status are printed without escaping between chunks 39 and 41.
     out.print(  userdata.getPolicyAccountId() );
     out.write(_jspx_html_data[40]);
     out.print(  userdata.getStatus() );
     out.write(_jspx_html_data[41]);

	 } else {

    out.write(_jspx_html_data[36]);
    out.write(_jspx_html_data[37]);
 
	// Create mode sets only the operation; no user data is loaded.
	out.println("  parent.put(\"operation\", \"create\"); ");

	}

    out.write(_jspx_html_data[42]);
     out.print( addressReq );
     out.write(_jspx_html_data[43]);

	// Reuses the rgID read at the earlier test, escaped for HTML.
	if (rgID != null && rgID.trim().length() != 0)
		{

    out.write(_jspx_html_data[44]);
     out.print( "userId" );
     out.write(_jspx_html_data[45]);
     out.print( UIUtil.toHTML(rgID) );
     out.write(_jspx_html_data[46]);

	}
	else
		{

    out.write(_jspx_html_data[47]);

	}

    out.write(_jspx_html_data[48]);

	// The title and init flags each gate several parts: the input, its length check with
	// exceedMaxLength, and its label.
	if (title)
		{

    out.write(_jspx_html_data[49]);

	}

	if (init)
		{

    out.write(_jspx_html_data[50]);

	}

    // The literal names "policyAccountId" and "userStatus" and the value "B" are spliced into
    // script chunks.
    out.write(_jspx_html_data[51]);
     out.print( "policyAccountId" );
     out.write(_jspx_html_data[52]);
     out.print( "B" );
     out.write(_jspx_html_data[53]);
     out.print( "userStatus" );
     out.write(_jspx_html_data[54]);
     out.print( userGeneralLastNameEmpty );
     out.write(_jspx_html_data[55]);
     out.print( userGeneralLogonIdEmpty );
     out.write(_jspx_html_data[56]);
     out.print( userGeneralPasswordEmpty );
     out.write(_jspx_html_data[57]);
     out.print( userGeneralPasswordNotMatched );
     out.write(_jspx_html_data[58]);

	if (title)
		{

    out.write(_jspx_html_data[59]);
     out.print( exceedMaxLength );
     out.write(_jspx_html_data[60]);

	}

    out.write(_jspx_html_data[61]);
     out.print( exceedMaxLength );
     out.write(_jspx_html_data[62]);

	if (init)
		{

    out.write(_jspx_html_data[63]);
     out.print( exceedMaxLength );
     out.write(_jspx_html_data[64]);

	}

    out.write(_jspx_html_data[65]);
     out.print( exceedMaxLength );
     out.write(_jspx_html_data[66]);
     out.print( exceedMaxLength );
     out.write(_jspx_html_data[67]);
     out.print( exceedMaxLength );
     out.write(_jspx_html_data[68]);
     out.print( exceedMaxLength );
     out.write(_jspx_html_data[69]);
     out.print( exceedMaxLength );
     out.write(_jspx_html_data[70]);
     out.print( exceedMaxLength );
     out.write(_jspx_html_data[71]);
     out.print(  UIUtil.toHTML((String)RS.get("userGeneralTitle")) );
     out.write(_jspx_html_data[72]);
     out.print(  UIUtil.toHTML((String)RS.get("userGeneralFirstName")) );
     out.write(_jspx_html_data[73]);
     out.print(  UIUtil.toHTML((String)RS.get("userGeneralInitial")) );
     out.write(_jspx_html_data[74]);
     out.print(  UIUtil.toHTML((String)RS.get("userGeneralLastNameReq")) );
     out.write(_jspx_html_data[75]);
     out.print(  UIUtil.toHTML((String)RS.get("userGeneralUserInfo")) );
     out.write(_jspx_html_data[76]);
     out.print(  UIUtil.toHTML((String)RS.get("AdminConsoleTableSumUserAdminGeneral")) );
     out.write(_jspx_html_data[77]);

	if (title)
		{

    out.write(_jspx_html_data[78]);

	}

	// Exactly one of chunk 79 (before chunks 80 to 82) or chunk 83 (after them) is written,
	// depending on lastNameBeforFirstName.
	if (lastNameBeforFirstName)
		{

    out.write(_jspx_html_data[79]);

	}

    out.write(_jspx_html_data[80]);

	if (init)
		{

    out.write(_jspx_html_data[81]);

	}

    out.write(_jspx_html_data[82]);

	if (!lastNameBeforFirstName)
		{

    out.write(_jspx_html_data[83]);

	}

    out.write(_jspx_html_data[84]);

	// In update mode the logon ID is shown as italic text instead of the input in chunks 85 and
	// 86, and password and confirmation use the labels without the "Req" suffix.
	if ((rgID = request.getParameter("memberId"))!= null && rgID.trim().length()!=0) {

    out.write(_jspx_html_data[87]);
     out.print(  UIUtil.toHTML((String)RS.get("userGeneralLogonId")) );
     out.write(_jspx_html_data[88]);

	if (user.getLogonId() != null)
		out.println("<i>" + UIUtil.toHTML(user.getLogonId()) + "</i><BR>");

	} else {

    out.write(_jspx_html_data[85]);
     out.print(  UIUtil.toHTML((String)RS.get("userGeneralLogonIdReq")) );
     out.write(_jspx_html_data[86]);

	} 

    out.write(_jspx_html_data[89]);

	if ((rgID = request.getParameter("memberId"))!= null && rgID.trim().length()!=0) {

    out.write(_jspx_html_data[92]);
     out.print(  UIUtil.toHTML((String)RS.get("userGeneralPassword")) );
     out.write(_jspx_html_data[93]);

	} else {

    out.write(_jspx_html_data[90]);
     out.print(  UIUtil.toHTML((String)RS.get("userGeneralPasswordReq")) );
     out.write(_jspx_html_data[91]);

	} 

    out.write(_jspx_html_data[94]);

	if ((rgID = request.getParameter("memberId"))!= null && rgID.trim().length()!=0) {

    out.write(_jspx_html_data[97]);
     out.print(  UIUtil.toHTML((String)RS.get("userGeneralConfirmation")) );
     out.write(_jspx_html_data[98]);

	} else {

    out.write(_jspx_html_data[95]);
     out.print(  UIUtil.toHTML((String)RS.get("userGeneralConfirmationReq")) );
     out.write(_jspx_html_data[96]);

	} 

    out.write(_jspx_html_data[99]);
     out.print(  UIUtil.toHTML((String)RS.get("userGeneralchQuestion")) );
     out.write(_jspx_html_data[100]);
     out.print(  UIUtil.toHTML((String)RS.get("userGeneralchAnswer")) );
     out.write(_jspx_html_data[101]);
     out.print(  UIUtil.toHTML((String)RSS.get("secAcctPolicy")) );
     out.write(_jspx_html_data[102]);

  // One option per policy row: the id is printed raw and the name escaped for HTML; an empty
  // vector writes no options.
  for(int k=0;k<policyAcct.size();k++)
  {
    Vector v = (Vector)policyAcct.elementAt(k);
    String rsn = (String)v.elementAt(0);
    String rsv = (String)v.elementAt(1);

    out.write(_jspx_html_data[103]);
     out.print(  rsn );
     out.write(_jspx_html_data[104]);
     out.print(  UIUtil.toHTML(rsv) );
     out.write(_jspx_html_data[105]);

  }

    out.write(_jspx_html_data[106]);
     out.print(  UIUtil.toHTML((String)RS.get("userGeneralAccStat")) );
     out.write(_jspx_html_data[107]);
     out.print(  UIUtil.toHTML((String)RS.get("enable")) );
     out.write(_jspx_html_data[108]);
     out.print(  UIUtil.toHTML((String)RS.get("disable")) );
     out.write(_jspx_html_data[109]);

// The registration, last visit and last update rows appear only in update mode, and each timestamp
// is shown only when it is non-blank.
if ((rgID = request.getParameter("memberId"))!= null && rgID.trim().length()!=0)
{

    out.write(_jspx_html_data[110]);
     out.print(  UIUtil.toHTML((String)RS.get("userGeneralRegistration")) );
     out.write(_jspx_html_data[111]);

  if((user.getRegistration()!=null)&&(user.getRegistration().trim().length() != 0))
	  {

    out.write(_jspx_html_data[112]);

		     out.println("<i>");

    out.write(_jspx_html_data[113]);

                      // Timestamp.valueOf needs the JDBC form yyyy-[m]m-[d]d hh:mm:ss[.f]; any
                      // other text throws IllegalArgumentException and ends in the page exception
                      // handler. The date is formatted for the locale, the time without it.
                      Timestamp regTS = Timestamp.valueOf(user.getRegistration());
          String date = TimestampHelper.getDateFromTimestamp( regTS, locale);
		     out.println(date + " ");
                    out.println(TimestampHelper.getTimeFromTimestamp(regTS));

    out.write(_jspx_html_data[114]);

		     out.println("</i>");

    out.write(_jspx_html_data[115]);

	  }

    out.write(_jspx_html_data[116]);
     out.print(  UIUtil.toHTML((String)RS.get("userGeneralLastVisit")) );
     out.write(_jspx_html_data[117]);

  if((user.getLastSession()!=null)&&(user.getLastSession().trim().length() != 0))
	  {

    out.write(_jspx_html_data[118]);

		     out.println("<i>");

    out.write(_jspx_html_data[119]);

                      Timestamp lastsesTS = Timestamp.valueOf(user.getLastSession());
		      out.println(TimestampHelper.getDateFromTimestamp(lastsesTS, locale));
                      out.println(TimestampHelper.getTimeFromTimestamp(lastsesTS));

    out.write(_jspx_html_data[120]);

		     out.println("</i>");

    out.write(_jspx_html_data[121]);

	  }

    out.write(_jspx_html_data[122]);
     out.print(  UIUtil.toHTML((String)RS.get("userGeneralLastUpdated")) );
     out.write(_jspx_html_data[123]);

  if((user.getRegistrationUpdate()!=null)&&(user.getRegistrationUpdate().trim().length() != 0))
	  {

    out.write(_jspx_html_data[124]);

		     out.println("<i>");

    out.write(_jspx_html_data[125]);

                      Timestamp updTS = Timestamp.valueOf(user.getRegistrationUpdate());
		      out.println(TimestampHelper.getDateFromTimestamp(updTS, locale));
                      out.println(TimestampHelper.getTimeFromTimestamp(updTS));

    out.write(_jspx_html_data[126]);

		     out.println("</i>");

    out.write(_jspx_html_data[127]);

	  }

    out.write(_jspx_html_data[128]);
 }
    out.write(_jspx_html_data[129]);
    return;

    } catch (Exception ex) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
      return;
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(t);
      // A non-Exception Throwable is wrapped in an Exception that keeps its message and cause.
      pageContext.handlePageException(new Exception(t.getMessage(), t));
      return;
    } finally {
      // Runs after every path, including the early returns: it flushes what is left and returns
      // the page context to the factory.
      if (out != null)
        out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * The init parameter is compared case-insensitively; only "true" turns throwException off, and
   * absence leaves it true.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String initParameter = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (initParameter != null && initParameter.toLowerCase().equals("true"))
      throwException = false;
  }

}
