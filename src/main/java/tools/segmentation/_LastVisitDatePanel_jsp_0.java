/*
 * Renders the last-visit-date criterion panel for a segment by writing stored text chunks from
 * _jspx_html_data with values placed between them: localized strings from the
 * segmentation.resources table, fixed form field names, and HTML built by the two date helpers.
 * _jspService loads the chunks once through _jspx_init, takes the locale from the request's
 * CommandContext attribute, and then prints chunk i followed by the value that belongs after it.
 * The chunk index and the value printed after it must stay paired, so inserting or removing a
 * print call shifts every later gap.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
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

import org.apache.jasper.runtime.HttpJspBase;

public class _LastVisitDatePanel_jsp_0 extends HttpJspBase {


  /**
   * Builds a two-row table with no borders or padding. The first row holds the localized headings
   * segmentDetailsYear, segmentDetailsMonth and segmentDetailsDay. The second row holds the
   * prompt, three empty text inputs named by the arguments, and a calendar icon link. Names are
   * written unquoted after NAME= and into the onClick script, so they must be bare identifiers.
   * For example, yearName "lastVisitDateYear" yields NAME=lastVisitDateYear with SIZE=4 and
   * MAXLENGTH 4, and the month and day inputs get 2. A missing heading key appends the text
   * "null".
   */
  private String generateDateEntryfield(Hashtable resources, String yearName, String monthName, String dayName, String datePrompt) {

    StringBuffer dateField = new StringBuffer();

    // The onClick handler sets window.dayField, window.monthField and window.yearField to the
    // named inputs before opening the 200x250 window 'cal' at 'Calendar'. Those globals therefore
    // refer to the fields of whichever icon was clicked last.
    dateField.append("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n")

       .append("  <TR>\n")
       .append("    <TD></TD>\n")
       .append("    <TD>")
       .append(resources.get("segmentDetailsYear"))
       .append("</TD>\n")

       .append("    <TD>&nbsp;</TD>\n")
       .append("    <TD>")
       .append(resources.get("segmentDetailsMonth"))
       .append("</TD>\n")

       .append("    <TD>&nbsp;</TD>\n")
       .append("    <TD>")
       .append(resources.get("segmentDetailsDay"))
       .append("</TD>\n")

       .append("    <TD>&nbsp;</TD>\n")
       .append("  </TR>\n")
       .append("  <TR>\n")

       .append("    <TD>")
       .append(datePrompt)
       .append("</TD>\n")
       .append("    <TD><INPUT TYPE=TEXT VALUE=\"\" NAME=")
       .append(yearName)
       .append(" SIZE=4 MAXLENGTH=\"4\"></TD>\n")
       .append("    <TD></TD>\n")
       .append("    <TD><INPUT TYPE=TEXT VALUE=\"\" NAME=")
       .append(monthName)
       .append(" SIZE=2 MAXLENGTH=\"2\"></TD>\n")
       .append("    <TD></TD>\n")
       .append("    <TD><INPUT TYPE=TEXT VALUE=\"\" NAME=")
       .append(dayName)
       .append(" SIZE=2 MAXLENGTH=\"2\"></TD>\n")
       .append("    <TD></TD>")

       .append("    <TD><A HREF=\"#\" onClick=\"window.dayField=")
       .append(dayName)
       .append(";window.monthField=")
       .append(monthName)
       .append(";window.yearField=")
       .append(yearName)
       .append(";window.open('Calendar','cal','WIDTH=200,HEIGHT=250,left=630,top=310')\">\n")
       .append("    <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=1 BORDER=0></A></TD>\n")

       .append("  </TR>\n")
       .append("</TABLE>\n");

    return dateField.toString();
  }


  /**
   * Stacks two generateDateEntryfield tables in right-aligned rows of an outer table. The first
   * uses the year/month/day names with date1Prompt and the second uses year2Name, month2Name,
   * day2Name with date2Prompt, so each half repeats its own year/month/day headings.
   */
  private String generateDateEntryfieldPair(Hashtable resources, String yearName, String monthName, String dayName, String date1Prompt, String year2Name, String month2Name, String day2Name, String date2Prompt) {

    StringBuffer datePair = new StringBuffer();

    datePair.append("<TABLE CELLPADDING=0 CELLSPACING=0>\n")
            .append("<TR ALIGN=RIGHT>\n")
            .append("<TD>\n")
            .append(generateDateEntryfield(resources, yearName, monthName, dayName, date1Prompt))
            .append("</TD>\n")
            .append("</TR>\n")
            .append("<TR ALIGN=RIGHT>")
            .append("<TD>")
            .append(generateDateEntryfield(resources, year2Name, month2Name, day2Name, date2Prompt))
            .append("</TD>\n")
            .append("</TR>\n")
            .append("</TABLE>\n");

    return datePair.toString();
  }

  public _LastVisitDatePanel_jsp_0() {
  }

  /**
   * Handles each request: lazy chunk loading, page context setup, then the fixed print sequence. A
   * failure before the page context exists is wrapped in ServletException, and a later one goes to
   * handlePageException after the buffer is cleared.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    // Reads the ignore-exception init parameter, but only on the first request the class serves.
    setBooleanIgnoreException();
    try {
      // The flag is set only after _jspx_init returns. A failed load therefore leaves it false and
      // is tried again on the next request, and two first requests arriving together may both load
      // the array.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Arguments: no error page URL (""), a session is required, an 8192-char buffer, and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Chunks 0 to 10 are written before any per-request lookup, so they carry no locale or
      // resource values.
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
      // Under the servlet rules, this replaces the Cp1252 type set above as long as the response
      // has not yet been committed. With the 8192-char buffer it has not been flushed by this
      // point unless chunks 0 to 10 fill that buffer.
      response.setContentType("text/html;charset=UTF-8");

      Hashtable resources;
      Locale locale;

      // The request must carry a CommandContext attribute; if it is absent, getLocale throws
      // NullPointerException, which the catch below routes to handlePageException.
      CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
      locale = commandContext.getLocale();

      // The locale picks which resource table is returned. Values are printed through
      // String.valueOf, so an absent key appears in the page as "null" rather than failing.
      resources = (Hashtable)ResourceDirectory.lookup("segmentation.resources", locale);

      out.print(_jspx_html_data[11]);
      out.print(UIUtil.getCSSFile(locale));
      out.print(_jspx_html_data[12]);
      out.print(resources.get("lastVisitDatePanelTitle"));
      out.print(_jspx_html_data[13]);
      // These literals must match the names passed to generateDateEntryfield and
      // generateDateEntryfieldPair at the end of the sequence, and the operator values doNotUse,
      // withinTheLast, notWithinTheLast, before, after and range. Renaming one here without the
      // others leaves chunks referring to fields that are not rendered under that name.
      out.print("lastVisitDateOp");
      out.print(_jspx_html_data[14]);
      out.print("doNotUse");
      out.print(_jspx_html_data[15]);
      out.print("withinTheLast");
      out.print(_jspx_html_data[16]);
      out.print("notWithinTheLast");
      out.print(_jspx_html_data[17]);
      out.print("before");
      out.print(_jspx_html_data[18]);
      out.print("after");
      out.print(_jspx_html_data[19]);
      out.print("range");
      out.print(_jspx_html_data[20]);
      out.print("lastVisitDateDays");
      out.print(_jspx_html_data[21]);
      out.print("doNotUse");
      out.print(_jspx_html_data[22]);
      out.print("segmentDetails");
      out.print(_jspx_html_data[23]);
      out.print("lastVisitDateOp");
      out.print(_jspx_html_data[24]);
      out.print("lastVisitDateOp");
      out.print(_jspx_html_data[25]);
      out.print("lastVisitDateDays");
      out.print(_jspx_html_data[26]);
      out.print("lastVisitDateDays");
      out.print(_jspx_html_data[27]);
      out.print("lastVisitDateDay");
      out.print(_jspx_html_data[28]);
      out.print("lastVisitDateDay");
      out.print(_jspx_html_data[29]);
      out.print("lastVisitDateMonth");
      out.print(_jspx_html_data[30]);
      out.print("lastVisitDateMonth");
      out.print(_jspx_html_data[31]);
      out.print("lastVisitDateYear");
      out.print(_jspx_html_data[32]);
      out.print("lastVisitDateYear");
      out.print(_jspx_html_data[33]);
      out.print("lastVisitDateDay1");
      out.print(_jspx_html_data[34]);
      out.print("lastVisitDateDay1");
      out.print(_jspx_html_data[35]);
      out.print("lastVisitDateMonth1");
      out.print(_jspx_html_data[36]);
      out.print("lastVisitDateMonth1");
      out.print(_jspx_html_data[37]);
      out.print("lastVisitDateYear1");
      out.print(_jspx_html_data[38]);
      out.print("lastVisitDateYear1");
      out.print(_jspx_html_data[39]);
      out.print("lastVisitDateDay2");
      out.print(_jspx_html_data[40]);
      out.print("lastVisitDateDay2");
      out.print(_jspx_html_data[41]);
      out.print("lastVisitDateMonth2");
      out.print(_jspx_html_data[42]);
      out.print("lastVisitDateMonth2");
      out.print(_jspx_html_data[43]);
      out.print("lastVisitDateYear2");
      out.print(_jspx_html_data[44]);
      out.print("lastVisitDateYear2");
      out.print(_jspx_html_data[45]);
      out.print("invalidLastVisitDateDays");
      out.print(_jspx_html_data[46]);
      out.print("invalidLastVisitDateDays");
      out.print(_jspx_html_data[47]);
      // Validation messages go through UIUtil.toJavaScript, while titles and labels are printed
      // directly. The cast to String throws ClassCastException if the resource holds another type.
      out.print( UIUtil.toJavaScript((String)resources.get("invalidDays")) );
      out.print(_jspx_html_data[48]);
      out.print("lastVisitDateDays");
      out.print(_jspx_html_data[49]);
      out.print("lastVisitDateDays");
      out.print(_jspx_html_data[50]);
      out.print("invalidLastVisitDateDate");
      out.print(_jspx_html_data[51]);
      out.print("invalidLastVisitDateDate");
      out.print(_jspx_html_data[52]);
      out.print( UIUtil.toJavaScript((String)resources.get("invalidDate")) );
      out.print(_jspx_html_data[53]);
      out.print("lastVisitDateYear");
      out.print(_jspx_html_data[54]);
      out.print("lastVisitDateYear");
      out.print(_jspx_html_data[55]);
      out.print("invalidLastVisitDateDate1");
      out.print(_jspx_html_data[56]);
      out.print("invalidLastVisitDateDate1");
      out.print(_jspx_html_data[57]);
      // The same invalidDate message is reused for the single date and for each end of the range,
      // paired with the Year, Year1 and Year2 names.
      out.print( UIUtil.toJavaScript((String)resources.get("invalidDate")) );
      out.print(_jspx_html_data[58]);
      out.print("lastVisitDateYear1");
      out.print(_jspx_html_data[59]);
      out.print("lastVisitDateYear1");
      out.print(_jspx_html_data[60]);
      out.print("invalidLastVisitDateDate2");
      out.print(_jspx_html_data[61]);
      out.print("invalidLastVisitDateDate2");
      out.print(_jspx_html_data[62]);
      out.print( UIUtil.toJavaScript((String)resources.get("invalidDate")) );
      out.print(_jspx_html_data[63]);
      out.print("lastVisitDateYear2");
      out.print(_jspx_html_data[64]);
      out.print("lastVisitDateYear2");
      out.print(_jspx_html_data[65]);
      out.print("lastVisitDateOp");
      out.print(_jspx_html_data[66]);
      out.print("segmentDetails");
      out.print(_jspx_html_data[67]);
      out.print("lastVisitDateOp");
      out.print(_jspx_html_data[68]);
      out.print("lastVisitDateOp");
      out.print(_jspx_html_data[69]);
      out.print("lastVisitDateDays");
      out.print(_jspx_html_data[70]);
      out.print("lastVisitDateDays");
      out.print(_jspx_html_data[71]);
      out.print("lastVisitDateDay");
      out.print(_jspx_html_data[72]);
      out.print("lastVisitDateDay");
      out.print(_jspx_html_data[73]);
      out.print("lastVisitDateMonth");
      out.print(_jspx_html_data[74]);
      out.print("lastVisitDateMonth");
      out.print(_jspx_html_data[75]);
      out.print("lastVisitDateYear");
      out.print(_jspx_html_data[76]);
      out.print("lastVisitDateYear");
      out.print(_jspx_html_data[77]);
      out.print("lastVisitDateDay1");
      out.print(_jspx_html_data[78]);
      out.print("lastVisitDateDay1");
      out.print(_jspx_html_data[79]);
      out.print("lastVisitDateMonth1");
      out.print(_jspx_html_data[80]);
      out.print("lastVisitDateMonth1");
      out.print(_jspx_html_data[81]);
      out.print("lastVisitDateYear1");
      out.print(_jspx_html_data[82]);
      out.print("lastVisitDateYear1");
      out.print(_jspx_html_data[83]);
      out.print("lastVisitDateDay2");
      out.print(_jspx_html_data[84]);
      out.print("lastVisitDateDay2");
      out.print(_jspx_html_data[85]);
      out.print("lastVisitDateMonth2");
      out.print(_jspx_html_data[86]);
      out.print("lastVisitDateMonth2");
      out.print(_jspx_html_data[87]);
      out.print("lastVisitDateYear2");
      out.print(_jspx_html_data[88]);
      out.print("lastVisitDateYear2");
      out.print(_jspx_html_data[89]);
      // The title is printed a second time here, after the sequence of names from 177 to 309
      // repeats the earlier sequence from 159 to 221 in almost the same order.
      out.print(resources.get("lastVisitDatePanelTitle"));
      out.print(_jspx_html_data[90]);
      out.print(resources.get("lastVisitDatePanelPrompt"));
      out.print(_jspx_html_data[91]);
      out.print("lastVisitDateOp");
      out.print(_jspx_html_data[92]);
      out.print("doNotUse");
      out.print(_jspx_html_data[93]);
      // Each operator value is followed by its own localized label: doNotUse with
      // doNotUseLastVisitDate, withinTheLast with lastVisitDateWithinTheLast, and so on through
      // range.
      out.print( resources.get("doNotUseLastVisitDate") );
      out.print(_jspx_html_data[94]);
      out.print("lastVisitDateOp");
      out.print(_jspx_html_data[95]);
      out.print("withinTheLast");
      out.print(_jspx_html_data[96]);
      out.print( resources.get("lastVisitDateWithinTheLast") );
      out.print(_jspx_html_data[97]);
      out.print("lastVisitDateOp");
      out.print(_jspx_html_data[98]);
      out.print("notWithinTheLast");
      out.print(_jspx_html_data[99]);
      out.print( resources.get("lastVisitDateNotWithinTheLast") );
      out.print(_jspx_html_data[100]);
      out.print("lastVisitDateOp");
      out.print(_jspx_html_data[101]);
      out.print("before");
      out.print(_jspx_html_data[102]);
      out.print( resources.get("lastVisitDateBefore") );
      out.print(_jspx_html_data[103]);
      out.print("lastVisitDateOp");
      out.print(_jspx_html_data[104]);
      out.print("after");
      out.print(_jspx_html_data[105]);
      out.print( resources.get("lastVisitDateAfter") );
      out.print(_jspx_html_data[106]);
      out.print("lastVisitDateOp");
      out.print(_jspx_html_data[107]);
      out.print("range");
      out.print(_jspx_html_data[108]);
      out.print( resources.get("lastVisitDateRange") );
      out.print(_jspx_html_data[109]);
      out.print( resources.get("daysPrompt") );
      out.print(_jspx_html_data[110]);
      out.print("lastVisitDateDays");
      out.print(_jspx_html_data[111]);
      // The single-date fields use the unsuffixed names, matching lastVisitDateYear/Month/Day
      // printed earlier.
      out.print( generateDateEntryfield(resources, "lastVisitDateYear", "lastVisitDateMonth", "lastVisitDateDay", (String)resources.get("datePrompt")) );
      out.print(_jspx_html_data[112]);
      // The range uses suffix 1 for its first date and suffix 2 for its second, matching the names
      // printed between the chunks above.
      out.print( generateDateEntryfieldPair(resources, "lastVisitDateYear1", "lastVisitDateMonth1", "lastVisitDateDay1", (String)resources.get("date1Prompt"), "lastVisitDateYear2", "lastVisitDateMonth2", "lastVisitDateDay2", (String)resources.get("date2Prompt")) );
      out.print(_jspx_html_data[113]);
    } catch (Exception ex) {
      // Drops whatever is still buffered so the error handling does not start after a half-written
      // panel. Output already sent by autoflush cannot be recalled.
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }

      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable ex) {
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }

      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(new Exception(ex.getMessage(), ex));
    } finally {
      // Runs on both success and failure: remaining output is flushed, then the page context goes
      // back to the factory if one was obtained.
      if (out != null) {
        out.flush();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Text chunks shared by every instance and request; they are filled by _jspx_init and only read
   * by _jspService.
   */
  static char[][] _jspx_html_data = null;
  private static volatile boolean _jspx_inited = false;

  /**
   * Reads a single serialized char[][] from the classpath resource named after this class. A
   * missing resource or a read or cast failure surfaces as a JasperException with a fixed message.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    java.io.ObjectInputStream input = null;
    java.io.InputStream _binin = null;
    try {
      _binin = this.getClass().getClassLoader().getResourceAsStream( "tools/segmentation/_LastVisitDatePanel_jsp_0.dat" );
      input = new  java.io.ObjectInputStream(_binin);
      _jspx_html_data = (char[][]) input.readObject();
    } catch (Exception _ex) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
      // Closing the ObjectInputStream also closes the underlying stream. The else branch covers
      // the case where the ObjectInputStream could not be constructed but the raw stream was
      // opened.
      if(input != null) try { input.close(); } catch (java.io.IOException e) { }
      else if(_binin != null) try { _binin.close(); } catch (java.io.IOException e) {}
    }
  }

  /**
   * Shared by all instances, so the init parameter check runs only once per loaded class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  /**
   * On the first call, sets throwException to false when jsp.repeatTag.ignoreException equals
   * "true" in any letter case; any other value or no value keeps it true.
   */
  private void setBooleanIgnoreException() {
      // the init parameter is read only once
      if (checkedAttributeIgnoreException) return;
      checkedAttributeIgnoreException = true;
      String ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if ((ignoreException != null) && (ignoreException.toLowerCase().equals("true"))) {
        this.throwException = false;
      }
  }
}
