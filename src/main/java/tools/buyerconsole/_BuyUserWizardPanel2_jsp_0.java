/*
 * Renders one step of a user wizard as HTML by writing fixed page text, held as a table of
 * character chunks, interleaved with localized labels and values from the request. The first
 * request loads that chunk table from a serialized resource beside the class, and later requests
 * reuse it. Each request looks up message tables for the caller's locale and reads a name-format
 * setting to decide whether title and middle name appear and whether last name comes before first
 * name. When a non-blank memberId parameter is present, it loads the user's registration and
 * registry data and prefills the form in update mode; otherwise it emits create mode. It also
 * builds a list of required address fields and the policy account choices, and any failure clears
 * the buffer and goes to the page context's error handling.
 */
package tools.buyerconsole;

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

public class _BuyUserWizardPanel2_jsp_0
  extends HttpJspBase
{
  /**
   * Page text indexed by position, filled once by _jspx_init and only read afterwards; it stays
   * null until that load succeeds.
   */
  static char[][] _jspx_html_data = null;
  /**
   * Printed between chunks 30 and 31; being empty, it adds nothing to the output.
   */
  static final String fHeader = "";

  /**
   * Marks the chunk table as loaded so later requests skip the load; volatile makes the write
   * visible to other request threads. Two threads arriving together can both load, and the second
   * array simply replaces the first.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Reads the whole chunk table as one serialized char[][] object from the class loader resource.
   * Any failure, including a missing resource whose null stream cannot be wrapped, becomes a
   * JasperException with a fixed message and no cause attached.
   */
  public final void _jspx_init() throws JasperException { ObjectInputStream oin = null;
    InputStream in = null;
    int count = 0;
    try {
      in = getClass().getClassLoader().getResourceAsStream("tools/buyerconsole/_BuyUserWizardPanel2_jsp_0.dat");

      oin = new ObjectInputStream(in);

      _jspx_html_data = (char[][])oin.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed
      // directly only when wrapping it never succeeded; close errors are ignored.
      if (oin != null) {
        try {
          oin.close();
        } catch (IOException ignored) {}
      } else if (in != null) {
        try {
          in.close();
        } catch (IOException ignored) {}
      }
    }
  }

  /**
   * Serves one request: it loads the chunk table if needed, gathers locale, configuration and user
   * data, then writes the chunks in index order, choosing between alternative chunks where update
   * and create modes differ.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext _jspx_page_context = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    // Reads the repeat-tag exception init parameter once per class; later calls return at once.
    setBooleanIgnoreException();
    try
    {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // Output starts as Cp1252 and is switched to UTF-8 after chunk 23; that change and the
      // no-cache headers take effect only while the output written so far is still buffered.
      response.setContentType("text/html;charset=Cp1252");
      // No session is joined (false), output is buffered in 8192 characters with autoflush on, and
      // session stays null for the whole request.
      _jspx_page_context = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);

      application = _jspx_page_context.getServletContext();
      config = _jspx_page_context.getServletConfig();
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

      out.print(_jspx_html_data[21]);

      out.print(_jspx_html_data[22]);

      out.print(_jspx_html_data[23]);

      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[24]);
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[25]);
      response.setDateHeader("Expires", 0L);
      out.print(_jspx_html_data[26]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[27]);
      out.print(_jspx_html_data[28]);
      out.print(_jspx_html_data[29]);

      // The caller must have stored a CommandContext as a request attribute; without it, the
      // locale lookup throws and the request goes to the error path.
      CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
      Locale jLocale = cmdContext.getLocale();
      // Three message tables for the same locale: rs feeds most labels, adminRS feeds the account
      // status labels, and secRS feeds the policy label.
      Hashtable rs = (Hashtable)ResourceDirectory.lookup("buyerconsole.BuyAdminConsoleNLS", jLocale);
      Hashtable adminRS = (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", jLocale);
      Hashtable secRS = (Hashtable)ResourceDirectory.lookup("adminconsole.SecurityNLS", jLocale);

      if (rs == null) {
        System.out.println("!!!! RS is null");
      }

      // Messages destined for client-side validation are escaped for JavaScript strings, whereas
      // labels written into markup further down are escaped for HTML.
      String sLogonId = UIUtil.toJavaScript((String)rs.get("userGeneralLogonIdEmpty"));
      String sLastName = UIUtil.toJavaScript((String)rs.get("userGeneralLastNameEmpty"));
      String sPassword = UIUtil.toJavaScript((String)rs.get("userGeneralPasswordEmpty"));
      String sPasswordNotMatched = UIUtil.toJavaScript((String)rs.get("userGeneralPasswordNotMatched"));
      String sOpNotAllowed = UIUtil.toJavaScript((String)rs.get("userGeneralLogonIdUpdateFailed"));
      String sAdmTypeNotAllowed = UIUtil.toJavaScript((String)rs.get("userGeneralAdminTypeUpdateFailed"));
      String sExceedMaxLength = UIUtil.toJavaScript((String)rs.get("AdminConsoleExceedMaxLength"));

      String language = jLocale.toString();
      JSPHelper jHelper = new JSPHelper(request);
      // The ActionXMLFile request parameter names the configuration resource; name formats are
      // looked up by the exact locale string, for example "fr_FR", and fall back to the "default"
      // entry.
      Hashtable actionTable = (Hashtable)ResourceDirectory.lookup(jHelper.getParameter("ActionXMLFile"));
      Hashtable nameFormats = (Hashtable)XMLUtil.get(actionTable, "nlsNameFormats." + language);

      if (nameFormats == null) {
        nameFormats = (Hashtable)XMLUtil.get(actionTable, "nlsNameFormats.default");
      }

      // Determine which name fields are shown and whether the last name comes first
      boolean isLastFirst = false;
      boolean hasTitle = false;
      boolean hasMiddleName = false;
      // A field absent from the list keeps index 0. For "title,lastName,firstName", iLastName is 1
      // and iFirstName is 2, so isLastFirst becomes true; for
      // "title,firstName,middleName,lastName" the indices are 3 and 1, so it stays false.
      int iLastName = 0;
      int iFirstName = 0;
      String strFields = (String)XMLUtil.get(nameFormats, "name.fields");

      // Without a fields setting, title and middle name are hidden and first name comes before
      // last name.
      if (strFields != null) {
        String[] fields = Util.tokenize(strFields, ",");
        for (int i = 0; i < fields.length; i++) {
          if (fields[i].equals("title")) {
            hasTitle = true;
          } else if (fields[i].equals("middleName")) {
            hasMiddleName = true;
          } else if (fields[i].equals("lastName")) {
            iLastName = i;
          } else if (fields[i].equals("firstName")) {
            iFirstName = i;
          }
        }
        if (iLastName < iFirstName) {
          isLastFirst = true;
        }
      }

      // Both beans are filled only when memberId is non-blank; in create mode they remain freshly
      // constructed and are still queried for the address field names below.
      UserRegistrationDataBean urdb = new UserRegistrationDataBean();
      UserRegistryAccessBean userRegistry = new UserRegistryDataBean();
      String memId = request.getParameter("memberId");

      if ((memId != null) && (memId.trim().length() != 0)) {
        urdb.setDataBeanKeyMemberId(memId);
        DataBeanManager.activate(urdb, request);
        userRegistry.setInitKey_UserId(memId);
        userRegistry.refreshCopyHelper();
      }

      // Each element of the returned vector is itself a vector holding a policy value at index 0
      // and a display name at index 1, as the option loop further down reads it.
      PolicyAccountDataBean paDB = new PolicyAccountDataBean();
      paDB.setCommandContext(cmdContext);
      Vector policyVector = paDB.getPolicyAcct();

      ResourceBundleDataBean regInfo = new ResourceBundleDataBean();
      // The property file name is built from the locale, so an en_US locale gives
      // "UserRegistration_en_US".
      regInfo.setPropertyFileName("UserRegistration_" + jLocale);
      DataBeanManager.activate(regInfo, request);

      // The first entry of the sorted map is skipped
      Iterator iter = regInfo.getPropertySortedMap().entrySet().iterator();
      // An empty map makes this next() call throw, sending the request to the error path.
      Map.Entry me = (Map.Entry)iter.next();

      // Empty defaults stand in for fields that no entry matches, but each of the five tables must
      // end with a Boolean under "Required", or the checks below fail and the page goes to the
      // error path.
      Hashtable address1Table = new Hashtable();
      Hashtable cityTable = new Hashtable();
      Hashtable stateTable = new Hashtable();
      Hashtable countryTable = new Hashtable();
      Hashtable zipCodeTable = new Hashtable();

      String address1Name = urdb.getAddress1URL();
      String cityName = urdb.getCityURL();
      String stateName = urdb.getStateURL();
      String countryName = urdb.getCountryURL();
      String zipCodeName = urdb.getZipCodeURL();

      // Each remaining entry is matched by its "Name" value against the bean's address field
      // names; one entry can fill several tables, and a later match replaces an earlier one.
      while (iter.hasNext()) {
        Map.Entry fm = (Map.Entry)iter.next();
        String tableName = (String)((Hashtable)fm.getValue()).get("Name");
        if (tableName.equals(address1Name))
          address1Table = (Hashtable)fm.getValue();
        if (tableName.equals(cityName))
          cityTable = (Hashtable)fm.getValue();
        if (tableName.equals(stateName))
          stateTable = (Hashtable)fm.getValue();
        if (tableName.equals(countryName))
          countryTable = (Hashtable)fm.getValue();
        if (tableName.equals(zipCodeName)) {
          zipCodeTable = (Hashtable)fm.getValue();
        }
      }
      // Keeps a leading comma and follows this fixed order. Example: if only street and zip are
      // required the result is ",street,zip", and with none required it stays empty.
      String userRequiredFields = "";
      if (((Boolean)address1Table.get("Required")).booleanValue()) {
        userRequiredFields = userRequiredFields + ",street";
      }
      if (((Boolean)cityTable.get("Required")).booleanValue()) {
        userRequiredFields = userRequiredFields + ",city";
      }
      if (((Boolean)stateTable.get("Required")).booleanValue()) {
        userRequiredFields = userRequiredFields + ",state";
      }

      if (((Boolean)zipCodeTable.get("Required")).booleanValue()) {
        userRequiredFields = userRequiredFields + ",zip";
      }

      if (((Boolean)countryTable.get("Required")).booleanValue()) {
        userRequiredFields = userRequiredFields + ",country";
      }

      out.print(_jspx_html_data[30]);
      out.print(fHeader);
      out.print(_jspx_html_data[31]);
      out.print(UIUtil.getCSSFile(cmdContext.getLocale()));
      out.print(_jspx_html_data[32]);
      out.print(UIUtil.toHTML((String)rs.get("userGeneralUserInfo")));
      out.print(_jspx_html_data[33]);
      out.print("userStatus");
      out.print(_jspx_html_data[34]);
      out.print("policyAccountId");
      out.print(_jspx_html_data[35]);
      // Only a non-blank memberId selects update mode; whitespace alone counts as absent, and the
      // same test is repeated for each later update/create choice.
      String mid = request.getParameter("memberId");
      if ((mid != null) && (mid.trim().length() != 0)) {
        // Emits script lines that store memberId and operation through parent.put and copy each
        // non-null stored value into the wizard1 form fields, escaped for JavaScript.
        out.print(_jspx_html_data[38]);
        out.println("  parent.put(\"memberId\", \"" + UIUtil.toJavaScript(mid) + "\"); ");
        out.println("  parent.put(\"operation\", \"update\"); ");

        // Title and middle name are written only when the name format shows those fields, since
        // otherwise the form has no matching inputs.
        if ((urdb.getPersonTitle() != null) && (hasTitle)) {
          out.println("  document.wizard1.title.value = \"" + UIUtil.toJavaScript(urdb.getPersonTitle()) + "\"; ");
        }

        if (urdb.getFirstName() != null) {
          out.println("  document.wizard1.firstname.value = \"" + UIUtil.toJavaScript(urdb.getFirstName()) + "\"; ");
        }

        if ((urdb.getMiddleName() != null) && (hasMiddleName)) {
          out.println("  document.wizard1.init.value = \"" + UIUtil.toJavaScript(urdb.getMiddleName()) + "\"; ");
        }

        if (urdb.getLastName() != null) {
          out.println("  document.wizard1.lastname.value = \"" + UIUtil.toJavaScript(urdb.getLastName()) + "\"; ");
        }

        if (urdb.getLogonId() != null) {
          out.println("  parent.put(\"logonId\", \"" + UIUtil.toJavaScript(urdb.getLogonId()) + "\"); ");
        }

        if (urdb.getRegisterType() != null) {
          out.println("  parent.put(\"registerType\", \"" + UIUtil.toJavaScript(urdb.getRegisterType()) + "\"); ");
        }

        // Password and confirmation get a fixed mask instead of any stored value, so the real
        // password is never written to the page.
        out.println("  document.wizard1.password.value = \"************\"; ");
        out.println("  document.wizard1.confirm.value = \"************\"; ");

        if (urdb.getChallengeQuestion() != null) {
          out.println("  document.wizard1.chQuestion.value = \"" + UIUtil.toJavaScript(urdb.getChallengeQuestion()) + "\"; ");
        }

        if (urdb.getChallengeAnswer() != null) {
          out.println("  document.wizard1.chAnswer.value = \"" + UIUtil.toJavaScript(urdb.getChallengeAnswer()) + "\"; ");
        }

        if (urdb.getChallengeAnswer() != null) {
          out.println("  document.wizard1.chAnswer.value = \"" + UIUtil.toJavaScript(urdb.getChallengeAnswer()) + "\"; ");
        }

        out.print(_jspx_html_data[39]);
        // Policy account id and status come from the registry bean, written unescaped between
        // chunks 39 and 41.
        out.print(userRegistry.getPolicyAccountId());
        out.print(_jspx_html_data[40]);
        out.print(userRegistry.getStatus());
        out.print(_jspx_html_data[41]);
      } else {
        // Create mode writes chunks 36 and 37 and records operation as create; it skips chunks 38
        // to 41, which only update mode uses.
        out.print(_jspx_html_data[36]);
        out.print(_jspx_html_data[37]);
        out.println("  parent.put(\"operation\", \"create\"); ");
      }

      out.print(_jspx_html_data[42]);
      // Injects the comma-prefixed required-field list built above into the page text.
      out.print(userRequiredFields);
      out.print(_jspx_html_data[43]);

      // Update mode writes the memberId, HTML-escaped, under the name "userId"; create mode writes
      // chunk 47 instead.
      if ((memId != null) && (memId.trim().length() != 0)) {
        out.print(_jspx_html_data[44]);
        out.print("userId");
        out.print(_jspx_html_data[45]);
        out.print(UIUtil.toHTML(memId));
        out.print(_jspx_html_data[46]);
      } else {
        out.print(_jspx_html_data[47]);
      }
      out.print(_jspx_html_data[48]);
      if (hasTitle) {
        out.print(_jspx_html_data[49]);
      }

      if (hasMiddleName) {
        out.print(_jspx_html_data[50]);
      }

      out.print(_jspx_html_data[51]);
      out.print("policyAccountId");
      out.print(_jspx_html_data[52]);
      out.print("B");
      out.print(_jspx_html_data[53]);
      out.print("userStatus");
      out.print(_jspx_html_data[54]);
      // The escaped validation messages are placed in the order last name, logon id, password,
      // then mismatch, each between its own pair of chunks.
      out.print(sLastName);
      out.print(_jspx_html_data[55]);
      out.print(sLogonId);
      out.print(_jspx_html_data[56]);
      out.print(sPassword);
      out.print(_jspx_html_data[57]);
      out.print(sPasswordNotMatched);
      out.print(_jspx_html_data[58]);

      // The max-length message is inserted once per length-checked field; the title and middle
      // name checks appear only when those fields are shown.
      if (hasTitle) {
        out.print(_jspx_html_data[59]);
        out.print(sExceedMaxLength);
        out.print(_jspx_html_data[60]);
      }
      out.print(_jspx_html_data[61]);
      out.print(sExceedMaxLength);
      out.print(_jspx_html_data[62]);
      if (hasMiddleName) {
        out.print(_jspx_html_data[63]);
        out.print(sExceedMaxLength);
        out.print(_jspx_html_data[64]);
      }
      out.print(_jspx_html_data[65]);
      out.print(sExceedMaxLength);
      out.print(_jspx_html_data[66]);
      out.print(sExceedMaxLength);
      out.print(_jspx_html_data[67]);
      out.print(sExceedMaxLength);
      out.print(_jspx_html_data[68]);
      out.print(sExceedMaxLength);
      out.print(_jspx_html_data[69]);
      out.print(sExceedMaxLength);
      out.print(_jspx_html_data[70]);
      out.print(sExceedMaxLength);
      out.print(_jspx_html_data[71]);
      out.print(UIUtil.toHTML((String)rs.get("userGeneralTitle")));
      out.print(_jspx_html_data[72]);
      out.print(UIUtil.toHTML((String)rs.get("userGeneralFirstName")));
      out.print(_jspx_html_data[73]);
      out.print(UIUtil.toHTML((String)rs.get("userGeneralInitial")));
      out.print(_jspx_html_data[74]);
      out.print(UIUtil.toHTML((String)rs.get("userGeneralLastNameReq")));
      out.print(_jspx_html_data[75]);
      out.print(UIUtil.toHTML((String)rs.get("userGeneralUserInfo")));
      out.print(_jspx_html_data[76]);
      out.print(UIUtil.toHTML((String)rs.get("AdminConsoleTableSumUserAdminGeneral")));
      out.print(_jspx_html_data[77]);
      if (hasTitle) {
        out.print(_jspx_html_data[78]);
      }
      // Exactly one of chunks 79 and 83 is written, and which one depends on isLastFirst.
      if (isLastFirst) {
        out.print(_jspx_html_data[79]);
      }
      out.print(_jspx_html_data[80]);
      if (hasMiddleName) {
        out.print(_jspx_html_data[81]);
      }
      out.print(_jspx_html_data[82]);
      if (!isLastFirst) {
        out.print(_jspx_html_data[83]);
      }
      out.print(_jspx_html_data[84]);
      String logonIdReq = request.getParameter("memberId");
      // In update mode the logon id label is the plain one and the stored id follows in italics;
      // in create mode the required-field label is used and no value is shown.
      if ((logonIdReq != null) && (logonIdReq.trim().length() != 0)) {
        out.print(_jspx_html_data[87]);
        out.print(UIUtil.toHTML((String)rs.get("userGeneralLogonId")));
        out.print(_jspx_html_data[88]);
        if (urdb.getLogonId() != null) {
          out.println("<i>" + UIUtil.toHTML(urdb.getLogonId()) + "</i><BR>");
        }
      } else {
        out.print(_jspx_html_data[85]);
        out.print(UIUtil.toHTML((String)rs.get("userGeneralLogonIdReq")));
        out.print(_jspx_html_data[86]);
      }
      out.print(_jspx_html_data[89]);
      String pwdReq = request.getParameter("memberId");
      // Password and confirmation follow the same pattern: update mode uses the plain labels,
      // create mode the required ones.
      if ((pwdReq != null) && (pwdReq.trim().length() != 0)) {
        out.print(_jspx_html_data[92]);
        out.print(UIUtil.toHTML((String)rs.get("userGeneralPassword")));
        out.print(_jspx_html_data[93]);
      } else {
        out.print(_jspx_html_data[90]);
        out.print(UIUtil.toHTML((String)rs.get("userGeneralPasswordReq")));
        out.print(_jspx_html_data[91]);
      }
      out.print(_jspx_html_data[94]);
      String cfmReq = request.getParameter("memberId");
      if ((cfmReq != null) && (cfmReq.trim().length() != 0)) {
        out.print(_jspx_html_data[97]);
        out.print(UIUtil.toHTML((String)rs.get("userGeneralConfirmation")));
        out.print(_jspx_html_data[98]);
      } else {
        out.print(_jspx_html_data[95]);
        out.print(UIUtil.toHTML((String)rs.get("userGeneralConfirmationReq")));
        out.print(_jspx_html_data[96]);
      }
      out.print(_jspx_html_data[99]);
      out.print(UIUtil.toHTML((String)rs.get("userGeneralchQuestion")));
      out.print(_jspx_html_data[100]);
      out.print(UIUtil.toHTML((String)rs.get("userGeneralchAnswer")));
      out.print(_jspx_html_data[101]);
      out.print(UIUtil.toHTML((String)secRS.get("secAcctPolicy")));
      out.print(_jspx_html_data[102]);

      // Each policy entry holds its value and its display name
      for (int ic = 0; ic < policyVector.size(); ic++) {
        // Each policy becomes one pass through chunks 103 to 105, with its value and its name
        // HTML-escaped; an empty vector writes no options.
        Vector paVector = (Vector)policyVector.elementAt(ic);
        String _strPolicyValue = (String)paVector.elementAt(0);
        String _strPolicyName = (String)paVector.elementAt(1);

        out.print(_jspx_html_data[103]);
        out.print(UIUtil.toHTML(_strPolicyValue));
        out.print(_jspx_html_data[104]);
        out.print(UIUtil.toHTML(_strPolicyName));
        out.print(_jspx_html_data[105]);
      }

      out.print(_jspx_html_data[106]);
      out.print(UIUtil.toHTML((String)adminRS.get("userGeneralAccStat")));
      out.print(_jspx_html_data[107]);
      out.print(UIUtil.toHTML((String)adminRS.get("enable")));
      out.print(_jspx_html_data[108]);
      out.print(UIUtil.toHTML((String)adminRS.get("disable")));
      out.print(_jspx_html_data[109]);
      String lastCreateMemId = request.getParameter("memberId");
      // Registration date, last visit and last update are shown only in update mode, and each only
      // when its stored string is non-blank.
      if ((lastCreateMemId != null) && (lastCreateMemId.trim().length() != 0)) {
        out.print(_jspx_html_data[110]);
        out.print(UIUtil.toHTML((String)rs.get("userGeneralRegistration")));
        out.print(_jspx_html_data[111]);
        if ((urdb.getRegistration() != null) && (urdb.getRegistration().trim().length() != 0)) {
          out.print(_jspx_html_data[112]);
          out.println("<i>");
          out.print(_jspx_html_data[113]);
          // Timestamp.valueOf accepts only the yyyy-mm-dd hh:mm:ss[.fffffffff] form; any other
          // text throws IllegalArgumentException and sends the request to the error path.
          Timestamp ts1 = Timestamp.valueOf(urdb.getRegistration());
          // The date part is formatted for the request locale and followed by a space before the
          // time part is printed.
          String _strRegistration = TimestampHelper.getDateFromTimestamp(ts1, jLocale) + " ";

          out.println(_strRegistration);
          out.println(TimestampHelper.getTimeFromTimestamp(ts1));
          out.print(_jspx_html_data[114]);
          out.println("</i>");
          out.print(_jspx_html_data[115]);
        }
        out.print(_jspx_html_data[116]);
        out.print(UIUtil.toHTML((String)rs.get("userGeneralLastVisit")));
        out.print(_jspx_html_data[117]);
        if ((urdb.getLastSession() != null) && (urdb.getLastSession().trim().length() != 0)) {
          out.print(_jspx_html_data[118]);
          out.println("<i>");
          out.print(_jspx_html_data[119]);
          Timestamp ts1 = Timestamp.valueOf(urdb.getLastSession());
          out.println(TimestampHelper.getDateFromTimestamp(ts1, jLocale));
          out.println(TimestampHelper.getTimeFromTimestamp(ts1));

          out.print(_jspx_html_data[120]);
          out.println("</i>");
          out.print(_jspx_html_data[121]);
        }
        out.print(_jspx_html_data[122]);
        out.print(UIUtil.toHTML((String)rs.get("userGeneralLastUpdated")));
        out.print(_jspx_html_data[123]);
        if ((urdb.getRegistrationUpdate() != null) && (urdb.getRegistrationUpdate().trim().length() != 0)) {
          out.print(_jspx_html_data[124]);

          out.println("<i>");
          out.print(_jspx_html_data[125]);
          Timestamp ts1 = Timestamp.valueOf(urdb.getRegistrationUpdate());
          out.println(TimestampHelper.getDateFromTimestamp(ts1, jLocale));
          out.println(TimestampHelper.getTimeFromTimestamp(ts1));

          out.print(_jspx_html_data[126]);
          out.println("</i>");
          out.print(_jspx_html_data[127]);
        }
        out.print(_jspx_html_data[128]);
      }
      out.print(_jspx_html_data[129]);

    }
    catch (Exception e)
    {
      // Clearing the buffer discards partial page output before error handling writes its
      // response; an unbuffered writer cannot be cleared.
      if ((out != null) && (out.getBufferSize() != 0))
        out.clearBuffer();
      if (_jspx_page_context != null)
        _jspx_page_context.handlePageException(e);
      else
        throw new ServletException(e);
    } catch (Throwable e) {
      if ((out != null) && (out.getBufferSize() != 0))
        out.clearBuffer();
      // A non-Exception throwable is wrapped in a new Exception, keeping its message and cause.
      if (_jspx_page_context != null)
        _jspx_page_context.handlePageException(new Exception(e.getMessage(), e));
      else
        throw new ServletException(new Exception(e.getMessage(), e));
    } finally {
      // Runs on success and failure alike, flushing whatever remains and returning the page
      // context to the factory.
      if (out != null)
        out.flush();
      if (_jspxFactory != null)
        _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Both flags are static, so the init parameter is read once and its result is shared by every
   * request of this class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  /**
   * Sets throwException to false only when the init parameter equals "true" in any letter case; a
   * missing or other value leaves it true. The checked flag is set before the read, so a failed
   * read is never retried.
   */
  private void setBooleanIgnoreException() { if (checkedAttributeIgnoreException)
    {
      return;
    }
    checkedAttributeIgnoreException = true;
    String str = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((str != null) && (str.toLowerCase().equals("true"))) {
      throwException = false;
    }
  }
}
