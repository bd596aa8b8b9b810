/*
 * Renders an HTML panel for a registration-change-date segment criterion with six choices: do not
 * use, within the last or not within the last a number of days, before or after one date, or a
 * range between two dates. The static markup is an array of character fragments, read once from a
 * serialized class-path resource into a static field that all instances share. _jspService prints
 * the fragments in index order, splicing in literal field names, localized labels and localized
 * error messages. generateDateEntryfield builds one year/month/day entry row, and
 * generateDateEntryfieldPair stacks two of these rows for the range.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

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
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _RegistrationChangeDatePanel_jsp_0 extends HttpJspBase {




    /**
     * Returns a two-row table. The first row holds the localized Year, Month and Day labels, which
     * print as "null" if a key is missing. The second row holds the prompt, a year box of at most
     * 4 characters, month and day boxes of at most 2, and a calendar link. With yearField
     * "registrationChangeDateYear", the year box gets NAME=registrationChangeDateYear with no
     * quotes, so field names must contain no spaces or quotes. The link writes the three names as
     * bare script expressions into window.dayField, window.monthField and window.yearField, then
     * opens a window named cal, so the names must also be valid script identifiers.
     */
    private String generateDateEntryfield(Hashtable resources, String yearField, String monthField, String dayField, String prompt) {
         return "<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n" +
             "  <TR>\n" +
             "    <TD></TD>\n" +
             "    <TD>" + resources.get("segmentDetailsYear") + "</TD>\n" +
             "    <TD>&nbsp;</TD>\n" +
             "    <TD>" + resources.get("segmentDetailsMonth") + "</TD>\n" +
             "    <TD>&nbsp;</TD>\n" +
             "    <TD>" + resources.get("segmentDetailsDay") + "</TD>\n" +
             "    <TD>&nbsp;</TD>\n" +
             "  </TR>\n" +
             "  <TR>\n" + 
             "    <TD>" + prompt + "</TD>\n" +
             "    <TD><INPUT TYPE=TEXT VALUE=\"\" NAME=" + yearField + " SIZE=4 MAXLENGTH=\"4\"></TD>\n" +
             "    <TD></TD>\n" +
             "    <TD><INPUT TYPE=TEXT VALUE=\"\" NAME=" + monthField + " SIZE=2 MAXLENGTH=\"2\"></TD>\n" +
             "    <TD></TD>\n" +
             "    <TD><INPUT TYPE=TEXT VALUE=\"\" NAME=" + dayField + " SIZE=2 MAXLENGTH=\"2\"></TD>\n" +
             "    <TD></TD>" +
             "    <TD><A HREF=\"#\" onClick=\"window.dayField=" + dayField + 
                  ";window.monthField=" + monthField + 
                  ";window.yearField=" + yearField + 
                  ";window.open('Calendar','cal','WIDTH=200,HEIGHT=250,left=630,top=310')\">\n" +
             "    <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=1 BORDER=0></A></TD>\n" +
             "  </TR>\n" +
             "</TABLE>\n";
     }

    /**
     * Stacks two date rows in one right-aligned column: the first from the fields ending in 1 with
     * prompt1, the second from those ending in 2 with prompt2. Each row is a full
     * generateDateEntryfield table with its own header labels.
     */
    private String generateDateEntryfieldPair(Hashtable resources, String yearField1, String monthField1, String dayField1, String prompt1, String yearField2, String monthField2, String dayField2, String prompt2) {
         return "<TABLE CELLPADDING=0 CELLSPACING=0>\n" +
             "<TR ALIGN=RIGHT>\n" +
             "<TD>\n" +
             generateDateEntryfield(resources, yearField1, monthField1, dayField1, prompt1) + 
             "</TD>\n" + 
             "</TR>\n" +
             "<TR ALIGN=RIGHT>" + 
             "<TD>" + 
             generateDateEntryfield(resources, yearField2, monthField2, dayField2, prompt2) + 
             "</TD>\n" + 
             "</TR>\n" +
             "</TABLE>\n";
     }

  public _RegistrationChangeDatePanel_jsp_0( ) {
  }

  /**
   * Set only after a successful load, so a failed load is tried again by the next request;
   * volatile so that other request threads see it.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Fragments in output order; _jspService reads indices 0 through 113, so the data resource must
   * hold at least 114 entries.
   */
  static char[][] _jspx_html_data = null;

  // Loads the static HTML fragments of the page from the serialized data file.
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    int i = 0;
    // A missing resource yields a null stream, which the ObjectInputStream constructor rejects.
    // Any failure here surfaces as one JasperException whose message does not carry the original
    // cause.
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/segmentation/_RegistrationChangeDatePanel_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream closes the resource stream too; the resource stream is closed by
      // itself only when wrapping it failed.
      if (in != null)
        try { in.close(); } catch (IOException ignored) { }
      else if (is != null)
        try { is.close(); } catch (IOException ignored) {}
    }
  }

  /**
   * Static flags, so the init parameter is read at most once for the class rather than once per
   * request.
   */
  private static boolean checkedAttributeIgnoreException=false;
  private static boolean throwException = true;


  /**
   * Only the value "true", in any letter case, sets throwException to false; an absent parameter
   * leaves it true.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    ServletConfig config = getServletConfig();
    String param = config.getInitParameter("jsp.repeatTag.ignoreException");
    if ((param != null) && (param.toLowerCase().equals("true")))
      throwException = false;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    String value = null;
    setBooleanIgnoreException();
    try {
      // The fragment array must be loaded before the first print below. A load failure leaves the
      // flag false and reaches the catch blocks before any page context exists.
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The page context joins the session and buffers up to 8192 characters with auto-flush,
      // which lets the error path clear a partial page.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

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
      // The content type is set again, now to UTF-8, after the first eleven fragments are already
      // in the page buffer.
      response.setContentType("text/html;charset=UTF-8");
 

            // Locale is read from the CommandContext request attribute. A missing attribute makes
            // getLocale throw on null, and the catch below passes that error to the page context.
            Locale locale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();

            // Create a hashtable to hold the localized strings.
            Hashtable resources =  (Hashtable)ResourceDirectory.lookup("segmentation.resources", locale);

      out.print( _jspx_html_data[11] );
      out.print(UIUtil.getCSSFile(locale));
      out.print( _jspx_html_data[12] );
      // A resource key missing for this locale yields null, which prints as the text "null".
      out.print(resources.get("registrationChangeDatePanelTitle"));
      out.print( _jspx_html_data[13] );
      // The option values doNotUse, withinTheLast, notWithinTheLast, before, after and range are
      // spliced here and again where each choice is printed with its localized label, so a changed
      // value must be changed at both places.
      out.print("registrationChangeDateOp");
      out.print( _jspx_html_data[14] );
      out.print("doNotUse");
      out.print( _jspx_html_data[15] );
      out.print("withinTheLast");
      out.print( _jspx_html_data[16] );
      out.print("notWithinTheLast");
      out.print( _jspx_html_data[17] );
      out.print("before");
      out.print( _jspx_html_data[18] );
      out.print("after");
      out.print( _jspx_html_data[19] );
      out.print("range");
      out.print( _jspx_html_data[20] );
      // The day-count and date field names recur in several fragment groups. The date names must
      // also match the ones passed to generateDateEntryfield and generateDateEntryfieldPair near
      // the end of the page.
      out.print("registrationChangeDateDays");
      out.print( _jspx_html_data[21] );
      out.print("doNotUse");
      out.print( _jspx_html_data[22] );
      out.print("segmentDetails");
      out.print( _jspx_html_data[23] );
      out.print("registrationChangeDateOp");
      out.print( _jspx_html_data[24] );
      out.print("registrationChangeDateOp");
      out.print( _jspx_html_data[25] );
      out.print("registrationChangeDateDays");
      out.print( _jspx_html_data[26] );
      out.print("registrationChangeDateDays");
      out.print( _jspx_html_data[27] );
      out.print("registrationChangeDateDay");
      out.print( _jspx_html_data[28] );
      out.print("registrationChangeDateDay");
      out.print( _jspx_html_data[29] );
      out.print("registrationChangeDateMonth");
      out.print( _jspx_html_data[30] );
      out.print("registrationChangeDateMonth");
      out.print( _jspx_html_data[31] );
      out.print("registrationChangeDateYear");
      out.print( _jspx_html_data[32] );
      out.print("registrationChangeDateYear");
      out.print( _jspx_html_data[33] );
      out.print("registrationChangeDateDay1");
      out.print( _jspx_html_data[34] );
      out.print("registrationChangeDateDay1");
      out.print( _jspx_html_data[35] );
      out.print("registrationChangeDateMonth1");
      out.print( _jspx_html_data[36] );
      out.print("registrationChangeDateMonth1");
      out.print( _jspx_html_data[37] );
      out.print("registrationChangeDateYear1");
      out.print( _jspx_html_data[38] );
      out.print("registrationChangeDateYear1");
      out.print( _jspx_html_data[39] );
      out.print("registrationChangeDateDay2");
      out.print( _jspx_html_data[40] );
      out.print("registrationChangeDateDay2");
      out.print( _jspx_html_data[41] );
      out.print("registrationChangeDateMonth2");
      out.print( _jspx_html_data[42] );
      out.print("registrationChangeDateMonth2");
      out.print( _jspx_html_data[43] );
      out.print("registrationChangeDateYear2");
      out.print( _jspx_html_data[44] );
      out.print("registrationChangeDateYear2");
      out.print( _jspx_html_data[45] );
      // Each invalid... name is paired with a localized message: invalidDays for the day count,
      // and the single invalidDate message for the one date and for both range dates.
      out.print("invalidRegistrationChangeDateDays");
      out.print( _jspx_html_data[46] );
      out.print("invalidRegistrationChangeDateDays");
      out.print( _jspx_html_data[47] );
      // The message is cast to String because the resource table holds plain Objects, then passed
      // through UIUtil.toJavaScript before it is placed in the fragment.
      out.print(UIUtil.toJavaScript((String)resources.get("invalidDays")));
      out.print( _jspx_html_data[48] );
      out.print("registrationChangeDateDays");
      out.print( _jspx_html_data[49] );
      out.print("registrationChangeDateDays");
      out.print( _jspx_html_data[50] );
      out.print("invalidRegistrationChangeDateDate");
      out.print( _jspx_html_data[51] );
      out.print("invalidRegistrationChangeDateDate");
      out.print( _jspx_html_data[52] );
      out.print(UIUtil.toJavaScript((String)resources.get("invalidDate")));
      out.print( _jspx_html_data[53] );
      out.print("registrationChangeDateYear");
      out.print( _jspx_html_data[54] );
      out.print("registrationChangeDateYear");
      out.print( _jspx_html_data[55] );
      out.print("invalidRegistrationChangeDateDate1");
      out.print( _jspx_html_data[56] );
      out.print("invalidRegistrationChangeDateDate1");
      out.print( _jspx_html_data[57] );
      out.print(UIUtil.toJavaScript((String)resources.get("invalidDate")));
      out.print( _jspx_html_data[58] );
      out.print("registrationChangeDateYear1");
      out.print( _jspx_html_data[59] );
      out.print("registrationChangeDateYear1");
      out.print( _jspx_html_data[60] );
      out.print("invalidRegistrationChangeDateDate2");
      out.print( _jspx_html_data[61] );
      out.print("invalidRegistrationChangeDateDate2");
      out.print( _jspx_html_data[62] );
      out.print(UIUtil.toJavaScript((String)resources.get("invalidDate")));
      out.print( _jspx_html_data[63] );
      out.print("registrationChangeDateYear2");
      out.print( _jspx_html_data[64] );
      out.print("registrationChangeDateYear2");
      out.print( _jspx_html_data[65] );
      out.print("registrationChangeDateOp");
      out.print( _jspx_html_data[66] );
      // The sequence from segmentDetails through the second registrationChangeDateYear2 repeats,
      // name for name, the one printed between fragments 23 and 45.
      out.print("segmentDetails");
      out.print( _jspx_html_data[67] );
      out.print("registrationChangeDateOp");
      out.print( _jspx_html_data[68] );
      out.print("registrationChangeDateOp");
      out.print( _jspx_html_data[69] );
      out.print("registrationChangeDateDays");
      out.print( _jspx_html_data[70] );
      out.print("registrationChangeDateDays");
      out.print( _jspx_html_data[71] );
      out.print("registrationChangeDateDay");
      out.print( _jspx_html_data[72] );
      out.print("registrationChangeDateDay");
      out.print( _jspx_html_data[73] );
      out.print("registrationChangeDateMonth");
      out.print( _jspx_html_data[74] );
      out.print("registrationChangeDateMonth");
      out.print( _jspx_html_data[75] );
      out.print("registrationChangeDateYear");
      out.print( _jspx_html_data[76] );
      out.print("registrationChangeDateYear");
      out.print( _jspx_html_data[77] );
      out.print("registrationChangeDateDay1");
      out.print( _jspx_html_data[78] );
      out.print("registrationChangeDateDay1");
      out.print( _jspx_html_data[79] );
      out.print("registrationChangeDateMonth1");
      out.print( _jspx_html_data[80] );
      out.print("registrationChangeDateMonth1");
      out.print( _jspx_html_data[81] );
      out.print("registrationChangeDateYear1");
      out.print( _jspx_html_data[82] );
      out.print("registrationChangeDateYear1");
      out.print( _jspx_html_data[83] );
      out.print("registrationChangeDateDay2");
      out.print( _jspx_html_data[84] );
      out.print("registrationChangeDateDay2");
      out.print( _jspx_html_data[85] );
      out.print("registrationChangeDateMonth2");
      out.print( _jspx_html_data[86] );
      out.print("registrationChangeDateMonth2");
      out.print( _jspx_html_data[87] );
      out.print("registrationChangeDateYear2");
      out.print( _jspx_html_data[88] );
      out.print("registrationChangeDateYear2");
      out.print( _jspx_html_data[89] );
      // Visible panel body: title and prompt, then each of the six choices with its option value
      // and localized label, in the same order as the values listed earlier.
      out.print(resources.get("registrationChangeDatePanelTitle"));
      out.print( _jspx_html_data[90] );
      out.print(resources.get("registrationChangeDatePanelPrompt"));
      out.print( _jspx_html_data[91] );
      out.print("registrationChangeDateOp");
      out.print( _jspx_html_data[92] );
      out.print("doNotUse");
      out.print( _jspx_html_data[93] );
      out.print(resources.get("doNotUseRegistrationChangeDate"));
      out.print( _jspx_html_data[94] );
      out.print("registrationChangeDateOp");
      out.print( _jspx_html_data[95] );
      out.print("withinTheLast");
      out.print( _jspx_html_data[96] );
      out.print(resources.get("registrationChangeDateWithinTheLast"));
      out.print( _jspx_html_data[97] );
      out.print("registrationChangeDateOp");
      out.print( _jspx_html_data[98] );
      out.print("notWithinTheLast");
      out.print( _jspx_html_data[99] );
      out.print(resources.get("registrationChangeDateNotWithinTheLast"));
      out.print( _jspx_html_data[100] );
      out.print("registrationChangeDateOp");
      out.print( _jspx_html_data[101] );
      out.print("before");
      out.print( _jspx_html_data[102] );
      out.print(resources.get("registrationChangeDateBefore"));
      out.print( _jspx_html_data[103] );
      out.print("registrationChangeDateOp");
      out.print( _jspx_html_data[104] );
      out.print("after");
      out.print( _jspx_html_data[105] );
      out.print(resources.get("registrationChangeDateAfter"));
      out.print( _jspx_html_data[106] );
      out.print("registrationChangeDateOp");
      out.print( _jspx_html_data[107] );
      out.print("range");
      out.print( _jspx_html_data[108] );
      out.print(resources.get("registrationChangeDateRange"));
      out.print( _jspx_html_data[109] );
      // Prompt for the day-count field, followed by that field's name.
      out.print(resources.get("daysPrompt"));
      out.print( _jspx_html_data[110] );
      out.print("registrationChangeDateDays");
      out.print( _jspx_html_data[111] );
      // Single date row for before and after, labelled with datePrompt; a missing key passes null
      // and the row shows "null".
      out.print(generateDateEntryfield(resources, "registrationChangeDateYear", "registrationChangeDateMonth", "registrationChangeDateDay", (String)resources.get("datePrompt")));
      out.print( _jspx_html_data[112] );
      // Range rows: the first date uses date1Prompt and the fields ending in 1, the second uses
      // date2Prompt and the fields ending in 2.
      out.print(generateDateEntryfieldPair(resources, "registrationChangeDateYear1", "registrationChangeDateMonth1", "registrationChangeDateDay1", (String)resources.get("date1Prompt"), "registrationChangeDateYear2", "registrationChangeDateMonth2", "registrationChangeDateDay2", (String)resources.get("date2Prompt")));
      out.print( _jspx_html_data[113] );
    } catch( Exception e ) {
      // On failure, the buffered partial page is cleared so that the error output does not follow
      // half a panel; an unbuffered writer has nothing to clear.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // A null page context means the failure happened before the context was created, such as a
      // failed fragment load, so the exception goes to the container wrapped in a
      // ServletException.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch( Throwable e ) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Non-Exception throwables are wrapped, keeping their message and cause.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally {
      // Runs on every path: flushes buffered output and returns the page context to the factory.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
