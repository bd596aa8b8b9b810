/*
 * Serves the input page for a purchase-orders-by-account report. _jspService writes a fixed
 * sequence of markup chunks from the static _jspx_html_data array, mixed with locale-specific
 * strings from the reporting.reportStrings bundle, JavaScript-escaped validation messages, the
 * user's language and store ids, and the account name. _jspx_init fills that array from a
 * serialized class-path resource before the first chunk is printed, guarded by _jspx_inited. The
 * two private helpers return HTML forms as strings: one is a start/end date form with calendar
 * links, and the other is an account multi-select shown only when the request has no accountId.
 */
package tools.reporting;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

@SuppressWarnings("unused")
public class _LimitedPOsByAccountReportInputView_jsp_0 extends HttpJspBase {

  /**
   * Builds a form named formName with two date groups side by side, each with year, month and day
   * text fields and a calendar link. Start fields end in SD and end fields in ED, and each link
   * points window.yearField, monthField and dayField at its own group before calling
   * openCalendarWindow. Labels come from hash by fixed StartDateEndDateHelper keys, and a missing
   * key prints as "null" through string concatenation.
   */
  private String generateStartDateEndDate(String formName, Hashtable hash, String displayTextKey) {
    String selectAccountsDisplayText = "";
    String result = "";
    // A null displayTextKey leaves out the heading row. Otherwise the heading spans nine columns,
    // matching the other rows: 4 start cells, the 40-pixel spacer and 4 end cells.
    if (displayTextKey != null)
      selectAccountsDisplayText =
        "    <TR>\n       <TD COLSPAN=9 ALIGN=LEFT VALIGN=CENTER HEIGHT=32>" + hash.get(displayTextKey) + "</TD>\n"
          + "    </TR>\n";
    result =
      "<FORM NAME=" + formName
        + ">\n"
        + "   <TABLE CELLPADDING=0 CELLSPACING=0>"
        + selectAccountsDisplayText
        + "      <TR HEIGHT=25>\n"
        + "         <TD COLSPAN=4 VALIGN=TOP>"
        + hash.get("StartDateEndDateHelperStartDate")
        + "</TD>\n"
        + "         <TD WIDTH=40>&nbsp;</TD>\n"
        + "         <TD COLSPAN=4 VALIGN=TOP>"
        + hash.get("StartDateEndDateHelperEndDate")
        + "</TD>\n"
        + "      </TR>\n"
        + "      <TR>\n"
        + "         <TD>"
        + hash.get("StartDateEndDateHelperYear")
        + "</TD>\n"
        + "         <TD>"
        + hash.get("StartDateEndDateHelperMonth")
        + "</TD>\n"
        + "         <TD>"
        + hash.get("StartDateEndDateHelperDay")
        + "</TD>\n"
        + "         <TD></TD>\n"
        + "         <TD></TD>\n"
        + "         <TD>"
        + hash.get("StartDateEndDateHelperYear")
        + "</TD>\n"
        + "         <TD>"
        + hash.get("StartDateEndDateHelperMonth")
        + "</TD>\n"
        + "         <TD>"
        + hash.get("StartDateEndDateHelperDay")
        + "</TD>\n"
        + "         <TD></TD>\n"
        + "      </TR>\n"
        + "      <TR>\n"
        + "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperYearSD  SIZE=4 MAXLENGTH=4>&nbsp;</TD>\n"
        + "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperMonthSD SIZE=4 MAXLENGTH=2>&nbsp;</TD>\n"
        + "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperDaySD   SIZE=4 MAXLENGTH=2></TD>\n"
        + "         <TD VALIGN=BOTTOM>\n"
        + "            <A HREF=\"#\" onClick=\"window.yearField=StartDateEndDateHelperYearSD;window.monthField=StartDateEndDateHelperMonthSD;window.dayField=StartDateEndDateHelperDaySD;openCalendarWindow(event)\">\n"
        + "               <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=\"1\" ALT=\""
        + hash.get("StartDateEndDateHelperStartDate")
        + "\">\n"
        + "            </A>\n"
        + "         </TD>\n"
        + "         <TD WIDTH=40>&nbsp;</TD>\n"
        + "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperYearED  SIZE=4 MAXLENGTH=4>&nbsp;</TD>\n"
        + "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperMonthED SIZE=4 MAXLENGTH=2>&nbsp;</TD>\n"
        + "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperDayED   SIZE=4 MAXLENGTH=2></TD>\n"
        + "         <TD VALIGN=BOTTOM>\n"
        + "            <A HREF=\"#\" onClick=\"window.yearField=StartDateEndDateHelperYearED;window.monthField=StartDateEndDateHelperMonthED;window.dayField=StartDateEndDateHelperDayED;openCalendarWindow(event)\">\n"
        + "               <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=\"1\" ALT=\""
        + hash.get("StartDateEndDateHelperEndDate")
        + "\">\n"
        + "            </A>\n"
        + "         </TD>\n"
        + "      </TR>\n"
        + "   </TABLE>\n"
        + " </FORM>\n";
    return result;
  }

  /**
   * Returns a form holding a multi-select named AccountHelperSelectBox, four rows high. No OPTION
   * elements are written here, so the list is sent empty.
   */
  private String generateAccounts(String formName, Hashtable hash, String displayTextKey) {
    String selectAccountsDisplayText = "";
    String result = "";
    // With a non-null key, its bundle text fills a heading cell spanning five columns; a null key
    // leaves out the heading row.
    if (displayTextKey != null)
      selectAccountsDisplayText =
        "   <TR>\n"
          + "      <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32 COLSPAN=5>\n"
          + hash.get(displayTextKey)
          + "</TD>\n"
          + "   </TR>\n";
    result =
      "<FORM NAME="
        + formName
        + ">\n"
        + "   <TABLE CELLPADDING=0 CELLSPACING=0>\n"
        + selectAccountsDisplayText
        + "      <TR>\n"
        + "         <TD ALIGN=LEFT VALIGN=TOP>\n"
        + "            <SELECT NAME=AccountHelperSelectBox TABINDEX=1 MULTIPLE width=80 SIZE=4>\n"
        + "            </SELECT>\n"
        + "         </TD>\n"
        + "      </TR>\n"
        + "   </TABLE>\n"
        + "</FORM>\n";
    return result;
  }

  /**
   * Volatile, so a thread that reads true also sees the array that _jspx_init assigned before the
   * flag was set.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Makes setBooleanIgnoreException read its init parameter only once per class. throwException
   * starts true and becomes false only when that parameter reads "true".
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Reads one object, a char[][] of markup chunks, from a resource beside this class on the class
   * path and stores it in _jspx_html_data. Any failure becomes a JasperException with a fixed
   * message and no cause. That includes a missing resource, where the null stream makes the
   * ObjectInputStream constructor throw, and a wrong object type.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    java.io.InputStream is = null;
    int _jspx_char_array_count = 0;
    try {
      is = this
              .getClass()
              .getClassLoader()
              .getResourceAsStream("tools/reporting/_LimitedPOsByAccountReportInputView_jsp_0.dat");
      in =
        new ObjectInputStream(is);
      _jspx_html_data = (char[][]) in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the ObjectInputStream also closes the stream it wraps. The raw stream is closed
      // directly only when the wrapper was never built, and close errors are ignored.
      try {
        if (in != null)
          in.close();
        else if (is != null)
          is.close();
      } catch (IOException ignored) {
      }
    }
  }

  /**
   * Indexed 0 to 52 by _jspService, and each chunk is printed as it is. The order of the array
   * therefore has to match the order of the print calls.
   */
  static char[][] _jspx_html_data = null;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    String _value = null;
    // Runs before the try block, so an error reading the servlet config goes straight to the
    // caller instead of to the page error handling.
    setBooleanIgnoreException();
    try {

      // Check-then-set with no lock, so concurrent first requests may each run _jspx_init. The
      // flag is set only after a successful load, so a failed load is tried again on the next
      // request.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");

      // Passes no error page URL, asks for a session, and uses an 8192-character buffer with
      // auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();

      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      out.print(_jspx_html_data[5]);
      out.print(_jspx_html_data[6]);
      // Called after chunks 0 to 6 are already in the buffer. While nothing has been flushed the
      // headers are not committed, so this UTF-8 type replaces the Cp1252 one set earlier.
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[7]);

      CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
      // Without a CommandContext request attribute the page stops after chunk 7. The finally block
      // still flushes what was written and releases the page context.
      if (commandContext == null) {
        System.out.println("commandContext is null");
        return;
      }

      // The same bundle lookup is repeated below as jsStrings and hash, and each repeat reads the
      // request attribute again.
      Hashtable reportStrings = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings", commandContext.getLocale());
      if (reportStrings == null)
        System.out.println("!!!! Reports resouces bundle is null");

      // Holds no-cache meta tags, the locale's style sheet link and a 300-pixel selectWidth class.
      // It is built here but printed only after chunk 43.
      String header =
        "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n"
          + "   <META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n"
          + "   <link rel=stylesheet href="
          + UIUtil.getCSSFile(commandContext.getLocale())
          + " type=\"text/css\">\n"
          + "   <STYLE type=\"text/css\">\n"
          + "      .selectWidth {width:300px;}\n"
          + "   </STYLE>";
      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);
      out.print(_jspx_html_data[13]);

      Hashtable jsStrings = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings", ((CommandContext) request.getAttribute("CommandContext")).getLocale());

      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);
      // Each message goes through UIUtil.toJavaScript before it is placed between script chunks.
      // The InvalidEndDate message is printed twice, after chunks 18 and 19.
      out.print(UIUtil.toJavaScript((String) jsStrings.get("StartDateEndDateHelperNoStartDate")));
      out.print(_jspx_html_data[16]);
      out.print(UIUtil.toJavaScript((String) jsStrings.get("StartDateEndDateHelperNoEndDate")));
      out.print(_jspx_html_data[17]);
      out.print(UIUtil.toJavaScript((String) jsStrings.get("StartDateEndDateHelperInvalidStartDate")));
      out.print(_jspx_html_data[18]);
      out.print(UIUtil.toJavaScript((String) jsStrings.get("StartDateEndDateHelperInvalidEndDate")));
      out.print(_jspx_html_data[19]);
      out.print(UIUtil.toJavaScript((String) jsStrings.get("StartDateEndDateHelperInvalidEndDate")));
      out.print(_jspx_html_data[20]);
      out.print(UIUtil.toJavaScript((String) jsStrings.get("StartDateEndDateHelperEndDatePreceedsStartDate")));
      out.print(_jspx_html_data[21]);
      out.print(_jspx_html_data[22]);
      out.print(_jspx_html_data[23]);
      out.print(_jspx_html_data[24]);
      out.print(_jspx_html_data[25]);
      out.print(_jspx_html_data[26]);
      out.print(_jspx_html_data[27]);
      out.print(_jspx_html_data[28]);
      out.print(_jspx_html_data[29]);

      Hashtable hash = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings", ((CommandContext) request.getAttribute("CommandContext")).getLocale());

      out.print(_jspx_html_data[30]);
      out.print(_jspx_html_data[31]);
      // Unlike the calls above, these values reach toJavaScript without a String cast.
      out.print(UIUtil.toJavaScript(hash.get("AccountHelperNoSelection")));
      out.print(_jspx_html_data[32]);
      out.print(UIUtil.toJavaScript(hash.get("AccountHelperNoMoreThanOneSelection")));
      out.print(_jspx_html_data[33]);
      out.print(_jspx_html_data[34]);
      out.print(_jspx_html_data[35]);
      out.print(_jspx_html_data[36]);
      out.print(_jspx_html_data[37]);
      out.print(_jspx_html_data[38]);

      CommandContext userContext = (CommandContext) request.getAttribute("CommandContext");

      out.print(_jspx_html_data[39]);
      out.print(userContext.getLanguageId().toString());
      out.print(_jspx_html_data[40]);
      out.print(userContext.getStoreId().toString());
      out.print(_jspx_html_data[41]);
      out.print(_jspx_html_data[42]);

      // Look up the account the report is about; account 1 is used when none was passed in
      String languageId =  ((CommandContext) request.getAttribute("CommandContext")).getLanguageId().toString();
      String accountId =  request.getParameter("accountId");
      if  (accountId == null || accountId.equals(""))  {
        accountId = new String("1");
      }

      // new Long throws NumberFormatException for a non-numeric accountId, and the catch blocks
      // hand it to the page error handling. DataBeanManager.activate fills the bean before
      // getAccountName is read below.
      AccountDataBean adb = new AccountDataBean(new Long(accountId),new Integer(languageId));

      DataBeanManager.activate(adb, request);

      out.print(_jspx_html_data[43]);
      out.print(header);
      out.print(_jspx_html_data[44]);
      out.print(reportStrings.get("POsByAccountWithSlReportInputViewTitle"));
      out.print(_jspx_html_data[45]);
      out.print(adb.getAccountName());
      out.print(_jspx_html_data[46]);
      out.print(reportStrings.get("POsByAccountWithSlReportInputViewTitle"));
      out.print(_jspx_html_data[47]);
      out.print(reportStrings.get("POsByAccountWithSlReportDescription"));
      out.print(_jspx_html_data[48]);
      // Date form named enquiryPeriod, with no heading row because displayTextKey is null.
      out.print(generateStartDateEndDate("enquiryPeriod", reportStrings, null));
      out.print(_jspx_html_data[49]);

      // Account selection is only offered when no account was passed in
      if (request.getParameter("accountId") == null || request.getParameter("accountId").equals("")) {
        // Example: a request with accountId=42 shows account 42's name and only the date form. A
        // request with no accountId, or an empty one, shows account 1's name plus this account
        // list.
        out.print(_jspx_html_data[50]);
        out.print(generateAccounts("myAccounts", reportStrings, "POsByAccountWithSlReportSelectAccountsTitle"));
        out.print(_jspx_html_data[51]);
      }

      out.print(_jspx_html_data[52]);
    } catch (Exception ex) {
      // Buffered output that has not been flushed is discarded before the exception is handed to
      // the page context. If the page context was never created, the exception is wrapped in a
      // ServletException instead.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable ex) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(new Exception(ex.getMessage(), ex));
    } finally {
      // Flushes the remaining output, including after the early return, then releases the page
      // context if the factory was obtained.
      if (out != null)
        out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * The comparison ignores case, so "TRUE" also clears throwException. Both flags are static and
   * unsynchronized, so the check happens once per class rather than once per instance.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreException != null && ignoreException.toLowerCase().equals("true"))
      throwException = false;
  }
}
