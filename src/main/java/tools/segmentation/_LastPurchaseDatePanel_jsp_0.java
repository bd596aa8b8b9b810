/*
 * Renders an HTML page by printing serialized static fragments in a fixed order, interleaved with
 * literal form-field names, localized strings, a locale-specific CSS reference and generated
 * date-entry tables. On the first request `_jspService` calls `_jspx_init` to load the fragment
 * array from a classpath data file. It then writes fragments 0 through 113, with a dynamic value
 * between each pair. `generateDateEntryfieldPair` builds its markup by calling
 * `generateDateEntryfield` twice. `setBooleanIgnoreException` reads an init parameter into static
 * flags, once for the class.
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

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * The container calls `_jspService` for each request. The fragment array and the flags below are
 * static, so every instance of this class shares them.
 */
public class _LastPurchaseDatePanel_jsp_0 extends HttpJspBase
{
  /**
   * Stays null until `_jspx_init` succeeds; afterwards holds the fragments that `_jspService`
   * prints by index. The data file must supply at least 114 entries, because indexes 0 to 113 are
   * all printed; a shorter array makes printing throw, and that exception goes to the page
   * exception handler.
   */
  static char [][] _jspx_html_data = null;

  /**
   *    Utility methods
   */
  private String generateDateEntryfield(Hashtable p_hashtableResources,
                                        String p_strYearVariable,
                                        String p_strMonthVariable, 
                                        String p_strDayVariable, 
                                        String p_strHeader) 
  {                                    
  
    // Builds a two-row table. The first row holds the year, month and day labels from the resource
    // table; the second holds the header text, three empty text inputs with max lengths 4, 2 and
    // 2, and a calendar link. Values are appended without escaping, and a missing resource key
    // appends "null".
    StringBuffer sb = new StringBuffer();
    // The onClick handler writes the input names as bare JavaScript identifiers. For example,
    // `p_strDayVariable` "lastPurchaseDateDay" yields `window.dayField=lastPurchaseDateDay`, so
    // any name passed in must be a valid script identifier.
    sb.append("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n")
    
      .append("  <TR>\n")
      .append("    <TD></TD>\n")
      .append("    <TD>").append(p_hashtableResources.get("segmentDetailsYear")).append("</TD>\n")
      .append("    <TD>&nbsp;</TD>\n")
      .append("    <TD>").append(p_hashtableResources.get("segmentDetailsMonth")).append("</TD>\n")
      .append("    <TD>&nbsp;</TD>\n")
      .append("    <TD>").append(p_hashtableResources.get("segmentDetailsDay")).append("</TD>\n")
      .append("    <TD>&nbsp;</TD>\n")
      .append("  </TR>\n")
      
      .append("  <TR>\n")
      .append("    <TD>").append(p_strHeader).append("</TD>\n")
      .append("    <TD><INPUT TYPE=TEXT VALUE=\"\" NAME=").append(p_strYearVariable)
      .append(" SIZE=4 MAXLENGTH=\"4\"></TD>\n")
      .append("    <TD></TD>\n")
      .append("    <TD><INPUT TYPE=TEXT VALUE=\"\" NAME=").append(p_strMonthVariable)
      .append(" SIZE=2 MAXLENGTH=\"2\"></TD>\n")
      .append("    <TD></TD>\n")
      .append("    <TD><INPUT TYPE=TEXT VALUE=\"\" NAME=").append(p_strDayVariable)
      .append(" SIZE=2 MAXLENGTH=\"2\"></TD>\n")
      .append("    <TD></TD>")
      .append("    <TD><A HREF=\"#\" onClick=\"window.dayField=").append(p_strDayVariable)
      .append(";window.monthField=").append(p_strMonthVariable)
      .append(";window.yearField=").append(p_strYearVariable)
      .append(";window.open('Calendar','cal','WIDTH=200,HEIGHT=250,left=630,top=310')\">\n")
      .append("    <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=1 BORDER=0></A></TD>\n")
      .append("  </TR>\n")
      .append("</TABLE>\n");
      
    
    // Returns a fresh string on each call; nothing is cached between calls.
    return sb.toString();
    
  }


  private String generateDateEntryfieldPair(Hashtable  p_hashtableResources,
                                            String     p_strYearVariable1,
                                            String     p_strMonthVariable1, 
                                            String     p_strDayVariable1, 
                                            String     p_strHeader1,
                                            String     p_strYearVariable2,
                                            String     p_strMonthVariable2, 
                                            String     p_strDayVariable2, 
                                            String     p_strHeader2) 
  {                                    
  
    // Stacks two right-aligned tables built by `generateDateEntryfield`: set 1 in the first row
    // and set 2 in the second. Both tables take their labels from the same resource table.
    // `_jspService` passes "lastPurchaseDateYear1/Month1/Day1" for the first row and the names
    // ending in 2 for the second row.
    StringBuffer sb = new StringBuffer();
    sb.append("<TABLE CELLPADDING=0 CELLSPACING=0>\n")
      .append("<TR ALIGN=RIGHT>\n")
      .append("<TD>\n")
      .append(generateDateEntryfield(p_hashtableResources,
                                     p_strYearVariable1, p_strMonthVariable1, p_strDayVariable1, p_strHeader1))
      .append("</TD>\n")
      .append("</TR>\n")
      .append("<TR ALIGN=RIGHT>")
      .append("<TD>")
      .append(generateDateEntryfield(p_hashtableResources,
                                     p_strYearVariable2, p_strMonthVariable2, p_strDayVariable2, p_strHeader2))
      .append("</TD>\n")
      .append("</TR>\n")
      .append("</TABLE>\n");
      
    
    return sb.toString();
    
  }

  /**
   * Set to true only after `_jspx_init` returns normally, so a failed load is tried again on the
   * next request. The field is volatile, so the write is visible to other request threads. Two
   * requests that both arrive before the flag is set may each run `_jspx_init`, and each replaces
   * the array.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Guard used by `setBooleanIgnoreException` so that the init parameter is read only on the first
   * call.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and becomes false only when the init parameter equals "true", ignoring case.
   */
  private static boolean throwException = true;

  // Loads the static HTML fragments of the page from the serialized data file
  public final void _jspx_init() throws JasperException
  {
    // Reads one serialized object from the classpath resource, using this class's class loader,
    // and casts it to `char[][]`. Any failure becomes a `JasperException` with a fixed message,
    // and the original exception is not attached. A missing resource makes `getResourceAsStream`
    // return null, and the `ObjectInputStream` constructor then throws; a wrong object type throws
    // on the cast.
    ObjectInputStream oin = null;
    InputStream fin = null;
    try {
      fin = this.getClass().getClassLoader()
          .getResourceAsStream("tools/segmentation/_LastPurchaseDatePanel_jsp_0.dat");
      oin = new ObjectInputStream(fin);
      _jspx_html_data = (char[][]) oin.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps. The raw stream is closed
      // directly only when the wrapper was never created.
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

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;

    Hashtable hashtableResources;

    // This call runs before the try block, so an exception from reading the servlet config is not
    // handled by the page handlers below.
    setBooleanIgnoreException();
    try {
      // Lazy, one-time load of the fragments; `_jspx_init` must succeed before any index below is
      // printed.
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Passes no error-page URL, requests a session, and sets an 8192-character buffer with
      // autoflush. With autoflush on, a page larger than the buffer is sent in parts as it is
      // written.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
      // These three calls have their results discarded; nothing below uses the servlet context,
      // the config or the session.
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

      out.print(_jspx_html_data[7]);

      out.print(_jspx_html_data[8]);

      out.print(_jspx_html_data[9]);

      out.print(_jspx_html_data[10]);

      // Replaces the content type set at the start of the method.
      response.setContentType("text/html;charset=UTF-8");
      // Requires a `CommandContext` request attribute. If it is absent, `getLocale` is called on
      // null and throws, and the catch block below handles that exception.
      Locale locale = ((CommandContext) request.getAttribute("CommandContext")).getLocale();
      // One locale-specific resource table supplies every localized string on the page.
      // `print(Object)` writes "null" for any key that is missing.
      hashtableResources = (Hashtable) ResourceDirectory.lookup("segmentation.resources", locale);

      out.print(_jspx_html_data[11]);

      // Inserts the stylesheet reference chosen for the request locale.
      out.print(UIUtil.getCSSFile(locale));

      out.print(_jspx_html_data[12]);

      out.print(hashtableResources.get("lastPurchaseDatePanelTitle"));

      out.print(_jspx_html_data[13]);

      // These literals are form-field and option names placed inside the static fragments. They
      // must match the names that `generateDateEntryfield` writes further down, such as
      // "lastPurchaseDateYear1", which appears here and in the call at the end of the page.
      out.print("lastPurchaseDateOp");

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

      out.print("lastPurchaseDateDays");

      out.print(_jspx_html_data[21]);

      out.print("doNotUse");

      out.print(_jspx_html_data[22]);

      out.print("segmentDetails");

      out.print(_jspx_html_data[23]);

      // This sequence of names (op, days, day, month and year, then the sets ending in 1 and 2) is
      // printed again from `lastPurchaseDateOp` onward near 412. Renaming a field means changing
      // every occurrence in both sequences.
      out.print("lastPurchaseDateOp");

      out.print(_jspx_html_data[24]);

      out.print("lastPurchaseDateOp");

      out.print(_jspx_html_data[25]);

      out.print("lastPurchaseDateDays");

      out.print(_jspx_html_data[26]);

      out.print("lastPurchaseDateDays");

      out.print(_jspx_html_data[27]);

      out.print("lastPurchaseDateDay");

      out.print(_jspx_html_data[28]);

      out.print("lastPurchaseDateDay");

      out.print(_jspx_html_data[29]);

      out.print("lastPurchaseDateMonth");

      out.print(_jspx_html_data[30]);

      out.print("lastPurchaseDateMonth");

      out.print(_jspx_html_data[31]);

      out.print("lastPurchaseDateYear");

      out.print(_jspx_html_data[32]);

      out.print("lastPurchaseDateYear");

      out.print(_jspx_html_data[33]);

      out.print("lastPurchaseDateDay1");

      out.print(_jspx_html_data[34]);

      out.print("lastPurchaseDateDay1");

      out.print(_jspx_html_data[35]);

      out.print("lastPurchaseDateMonth1");

      out.print(_jspx_html_data[36]);

      out.print("lastPurchaseDateMonth1");

      out.print(_jspx_html_data[37]);

      out.print("lastPurchaseDateYear1");

      out.print(_jspx_html_data[38]);

      out.print("lastPurchaseDateYear1");

      out.print(_jspx_html_data[39]);

      out.print("lastPurchaseDateDay2");

      out.print(_jspx_html_data[40]);

      out.print("lastPurchaseDateDay2");

      out.print(_jspx_html_data[41]);

      out.print("lastPurchaseDateMonth2");

      out.print(_jspx_html_data[42]);

      out.print("lastPurchaseDateMonth2");

      out.print(_jspx_html_data[43]);

      out.print("lastPurchaseDateYear2");

      out.print(_jspx_html_data[44]);

      out.print("lastPurchaseDateYear2");

      out.print(_jspx_html_data[45]);

      out.print("invalidLastPurchaseDateDays");

      out.print(_jspx_html_data[46]);

      out.print("invalidLastPurchaseDateDays");

      out.print(_jspx_html_data[47]);

      // `toJavaScript` makes the message fit for embedding in script. The resource value must be a
      // String, or the cast throws.
      out.print(UIUtil.toJavaScript( (String) hashtableResources.get("invalidDays")));

      out.print(_jspx_html_data[48]);

      out.print("lastPurchaseDateDays");

      out.print(_jspx_html_data[49]);

      out.print("lastPurchaseDateDays");

      out.print(_jspx_html_data[50]);

      out.print("invalidLastPurchaseDateDate");

      out.print(_jspx_html_data[51]);

      out.print("invalidLastPurchaseDateDate");

      out.print(_jspx_html_data[52]);

      // The same "invalidDate" message is used for the single date and for both ends of the range.
      out.print(UIUtil.toJavaScript((String) hashtableResources.get("invalidDate")));

      out.print(_jspx_html_data[53]);

      out.print("lastPurchaseDateYear");

      out.print(_jspx_html_data[54]);

      out.print("lastPurchaseDateYear");

      out.print(_jspx_html_data[55]);

      out.print("invalidLastPurchaseDateDate1");

      out.print(_jspx_html_data[56]);

      out.print("invalidLastPurchaseDateDate1");

      out.print(_jspx_html_data[57]);

      // Second use of the shared invalid-date message, this time paired with the
      // "lastPurchaseDateYear1" field printed next.
      out.print(UIUtil.toJavaScript( (String) hashtableResources.get("invalidDate")));

      out.print(_jspx_html_data[58]);

      out.print("lastPurchaseDateYear1");

      out.print(_jspx_html_data[59]);

      out.print("lastPurchaseDateYear1");

      out.print(_jspx_html_data[60]);

      out.print("invalidLastPurchaseDateDate2");

      out.print(_jspx_html_data[61]);

      out.print("invalidLastPurchaseDateDate2");

      out.print(_jspx_html_data[62]);

      // Third use of the shared invalid-date message, paired with the "lastPurchaseDateYear2"
      // field.
      out.print(UIUtil.toJavaScript( (String) hashtableResources.get("invalidDate")));

      out.print(_jspx_html_data[63]);

      out.print("lastPurchaseDateYear2");

      out.print(_jspx_html_data[64]);

      out.print("lastPurchaseDateYear2");

      out.print(_jspx_html_data[65]);

      out.print("lastPurchaseDateOp");

      out.print(_jspx_html_data[66]);

      out.print("segmentDetails");

      out.print(_jspx_html_data[67]);

      out.print("lastPurchaseDateOp");

      out.print(_jspx_html_data[68]);

      out.print("lastPurchaseDateOp");

      out.print(_jspx_html_data[69]);

      out.print("lastPurchaseDateDays");

      out.print(_jspx_html_data[70]);

      out.print("lastPurchaseDateDays");

      out.print(_jspx_html_data[71]);

      out.print("lastPurchaseDateDay");

      out.print(_jspx_html_data[72]);

      out.print("lastPurchaseDateDay");

      out.print(_jspx_html_data[73]);

      out.print("lastPurchaseDateMonth");

      out.print(_jspx_html_data[74]);

      out.print("lastPurchaseDateMonth");

      out.print(_jspx_html_data[75]);

      out.print("lastPurchaseDateYear");

      out.print(_jspx_html_data[76]);

      out.print("lastPurchaseDateYear");

      out.print(_jspx_html_data[77]);

      out.print("lastPurchaseDateDay1");

      out.print(_jspx_html_data[78]);

      out.print("lastPurchaseDateDay1");

      out.print(_jspx_html_data[79]);

      out.print("lastPurchaseDateMonth1");

      out.print(_jspx_html_data[80]);

      out.print("lastPurchaseDateMonth1");

      out.print(_jspx_html_data[81]);

      out.print("lastPurchaseDateYear1");

      out.print(_jspx_html_data[82]);

      out.print("lastPurchaseDateYear1");

      out.print(_jspx_html_data[83]);

      out.print("lastPurchaseDateDay2");

      out.print(_jspx_html_data[84]);

      out.print("lastPurchaseDateDay2");

      out.print(_jspx_html_data[85]);

      out.print("lastPurchaseDateMonth2");

      out.print(_jspx_html_data[86]);

      out.print("lastPurchaseDateMonth2");

      out.print(_jspx_html_data[87]);

      out.print("lastPurchaseDateYear2");

      out.print(_jspx_html_data[88]);

      out.print("lastPurchaseDateYear2");

      out.print(_jspx_html_data[89]);

      // The panel title is printed a second time here; its first use, near the top of the page, is
      // between fragments 12 and 13.
      out.print(hashtableResources.get("lastPurchaseDatePanelTitle"));

      out.print(_jspx_html_data[90]);

      out.print(hashtableResources.get("lastPurchaseDatePanelPrompt"));

      out.print(_jspx_html_data[91]);

      out.print("lastPurchaseDateOp");

      out.print(_jspx_html_data[92]);

      // Each option repeats the same three parts: the operator field name, a literal value
      // ("doNotUse", "withinTheLast", "notWithinTheLast", "before", "after", "range"), and the
      // localized label for that value. The literal values match those printed near the top of the
      // page.
      out.print("doNotUse");

      out.print(_jspx_html_data[93]);

      out.print(hashtableResources.get("doNotUseLastPurchaseDate"));

      out.print(_jspx_html_data[94]);

      out.print("lastPurchaseDateOp");

      out.print(_jspx_html_data[95]);

      out.print("withinTheLast");

      out.print(_jspx_html_data[96]);

      out.print(hashtableResources.get("lastPurchaseDateWithinTheLast"));

      out.print(_jspx_html_data[97]);

      out.print("lastPurchaseDateOp");

      out.print(_jspx_html_data[98]);

      out.print("notWithinTheLast");

      out.print(_jspx_html_data[99]);

      out.print(hashtableResources.get("lastPurchaseDateNotWithinTheLast"));

      out.print(_jspx_html_data[100]);

      out.print("lastPurchaseDateOp");

      out.print(_jspx_html_data[101]);

      out.print("before");

      out.print(_jspx_html_data[102]);

      out.print(hashtableResources.get("lastPurchaseDateBefore"));

      out.print(_jspx_html_data[103]);

      out.print("lastPurchaseDateOp");

      out.print(_jspx_html_data[104]);

      out.print("after");

      out.print(_jspx_html_data[105]);

      out.print(hashtableResources.get("lastPurchaseDateAfter"));

      out.print(_jspx_html_data[106]);

      out.print("lastPurchaseDateOp");

      out.print(_jspx_html_data[107]);

      out.print("range");

      out.print(_jspx_html_data[108]);

      out.print(hashtableResources.get("lastPurchaseDateRange"));

      out.print(_jspx_html_data[109]);

      // The days prompt precedes the "lastPurchaseDateDays" name that is printed next.
      out.print(hashtableResources.get("daysPrompt"));

      out.print(_jspx_html_data[110]);

      out.print("lastPurchaseDateDays");

      out.print(_jspx_html_data[111]);

      // Single date entry that uses the unsuffixed day, month and year names, headed by the
      // "datePrompt" text.
      out.print(generateDateEntryfield(hashtableResources,
                "lastPurchaseDateYear", "lastPurchaseDateMonth", "lastPurchaseDateDay",
                (String) hashtableResources.get("datePrompt")));

      out.print(_jspx_html_data[112]);

      // Range entry: two stacked date tables for the fields ending in 1 and 2, headed by
      // "date1Prompt" and "date2Prompt".
      out.print(generateDateEntryfieldPair(hashtableResources,
                "lastPurchaseDateYear1", "lastPurchaseDateMonth1", "lastPurchaseDateDay1",
                (String) hashtableResources.get("date1Prompt"),
                "lastPurchaseDateYear2", "lastPurchaseDateMonth2", "lastPurchaseDateDay2",
                (String) hashtableResources.get("date2Prompt")));

      out.print(_jspx_html_data[113]);

    } catch (Exception e) {
      // Discards whatever output is still buffered so that the error page is not mixed with
      // partial markup. `clearBuffer` does not throw when earlier content has already been
      // flushed, but content that was already sent stays sent.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // A null page context means the failure happened before or inside `getPageContext`, so no
      // page handler exists yet and the exception is rethrown wrapped.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch(Throwable e) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Throwables that are not Exceptions are wrapped to fit handlePageException; the message and
      // cause are kept.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally {
      // Runs on every path: it sends the remaining output and returns the page context to the
      // factory. Release is skipped only when the factory was never obtained.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  // Reads the "jsp.repeatTag.ignoreException" init parameter once per class
  private void setBooleanIgnoreException()
  {
    // The flag is set before the parameter is read, so a later call returns at once even if the
    // read throws. Because the flags are static, the first instance's servlet config decides the
    // value for all instances. Any value other than "true" in any case, including an absent
    // parameter, leaves `throwException` true.
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    String initParamIgnoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (initParamIgnoreException != null && initParamIgnoreException.toLowerCase().equals("true")) {
      throwException = false;
    }
  }

}
