/*
 * Renders the registration-date panel as HTML. The panel lets a user pick an operator value under
 * the field name registrationDateOp, enter a day count, enter one date, or enter a pair of dates.
 * Static HTML fragments are read once from a serialized resource into a shared array by
 * _jspx_init. _jspService then writes fragments 0 to 113 in a fixed order, interleaving them with
 * localized strings from the segmentation.resources table, fixed field-name literals, and two
 * date-entry tables built by generateDateEntryfield and generateDateEntryfieldPair. The printed
 * indices must stay in step with the number and order of fragments in the data file.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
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

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * The servlet container calls _jspService once per request, and every request shares the static
 * state below.
 */
public class _RegistrationDatePanel_jsp_0 extends HttpJspBase {

	/**
	 * Holds the page's static HTML pieces, indexed 0 to 113 by _jspService. It stays null until
	 * _jspx_init succeeds, and because it is static every instance of the class shares one copy.
	 */
	static char [][] _jspx_html_data=null;
	
	/**
	 * Builds a two-row table from string appends. The first row holds the localized Year, Month
	 * and Day labels, and the second row holds the prompt, three empty text inputs named by the
	 * arguments, and a calendar link. The names are written as unquoted attribute values and as
	 * bare JavaScript, so each must be a single token with no spaces or quotes. A missing resource
	 * key or a null prompt is appended as the text null.
	 */
	private String generateDateEntryfield(Hashtable resources, String yearName, String monthName, String dayName, String prompt){
		StringBuffer retDataBuf = new StringBuffer();
		
		retDataBuf.append("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n");
		
		// The empty leading cell sits above the prompt cell, and the nbsp cells sit above the
		// blank spacer cells, so each label lines up over its input in the row below.
		retDataBuf.append("  <TR>\n");
		retDataBuf.append("    <TD></TD>\n");
		retDataBuf.append("    <TD>").append(resources.get("segmentDetailsYear")).append("</TD>\n");
		retDataBuf.append("    <TD>&nbsp;</TD>\n");
		retDataBuf.append("    <TD>").append(resources.get("segmentDetailsMonth")).append("</TD>\n");
		retDataBuf.append("    <TD>&nbsp;</TD>\n");
		retDataBuf.append("    <TD>").append(resources.get("segmentDetailsDay")).append("</TD>\n");
		retDataBuf.append("    <TD>&nbsp;</TD>\n");
		retDataBuf.append("  </TR>\n");
		
		retDataBuf.append("  <TR>\n");
		retDataBuf.append("    <TD>").append(prompt).append("</TD>\n");
		// The year input takes up to 4 characters, and the month and day inputs take up to 2 each.
		retDataBuf.append("    <TD><INPUT TYPE=TEXT VALUE=\"\" NAME=").append(yearName).append(" SIZE=4 MAXLENGTH=\"4\"></TD>\n");
		retDataBuf.append("    <TD></TD>\n");
		retDataBuf.append("    <TD><INPUT TYPE=TEXT VALUE=\"\" NAME=").append(monthName).append(" SIZE=2 MAXLENGTH=\"2\"></TD>\n");
		retDataBuf.append("    <TD></TD>\n");
		retDataBuf.append("    <TD><INPUT TYPE=TEXT VALUE=\"\" NAME=").append(dayName).append(" SIZE=2 MAXLENGTH=\"2\"></TD>\n");
		retDataBuf.append("    <TD></TD>");
		// The click handler first stores the three inputs on window.dayField, window.monthField
		// and window.yearField, then opens the Calendar window at 200 by 250 pixels. The names are
		// emitted as JavaScript expressions, not as strings.
		retDataBuf.append("    <TD><A HREF=\"#\" onClick=\"window.dayField=").append(dayName)
									.append(";window.monthField=").append(monthName)
									.append(";window.yearField=").append(yearName)
									.append(";window.open('Calendar','cal','WIDTH=200,HEIGHT=250,left=630,top=310')\">\n");
		retDataBuf.append("    <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=1 BORDER=0></A></TD>\n");
		retDataBuf.append("  </TR>\n");
		retDataBuf.append("</TABLE>\n");
		
		return retDataBuf.toString();
		
	}	

	/**
	 * Stacks two generateDateEntryfield tables, the first set of names and prompt above the
	 * second, in a table whose rows are right-aligned so that both inner tables end at the same
	 * edge. For example, it is called with the registrationDateYear1, Month1 and Day1 names for
	 * the top row and the Year2, Month2 and Day2 names for the bottom row.
	 */
	private String generateDateEntryfieldPair(Hashtable resources, String yearName1, String monthName1, String dayName1, String prompt1, String yearName2, String monthName2, String dayName2, String prompt2){
		StringBuffer retDataBuf = new StringBuffer();
		retDataBuf.append("<TABLE CELLPADDING=0 CELLSPACING=0>\n");
		retDataBuf.append("<TR ALIGN=RIGHT>\n");
		retDataBuf.append("<TD>\n");
		retDataBuf.append(generateDateEntryfield(resources, yearName1, monthName1, dayName1, prompt1));
		retDataBuf.append("</TD>\n");
		retDataBuf.append("</TR>\n");

		retDataBuf.append("<TR ALIGN=RIGHT>");	
		retDataBuf.append("<TD>").append(generateDateEntryfield(resources, yearName2, monthName2, dayName2, prompt2));
		retDataBuf.append("</TD>\n");
		retDataBuf.append("</TR>\n");
		retDataBuf.append("</TABLE>\n");
		return retDataBuf.toString();
	}

  /**
   * Set only after _jspx_init returns normally, so a failed load leaves it false and the next
   * request tries again. Being volatile, a write by one request thread is visible to the others.
   */
  private static volatile boolean _jspx_inited = false;

  // Loads the page's static HTML fragments from the serialized data file
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    java.io.InputStream is = null;
    int stuff = 0;

    // If the resource is not on the class loader path, getResourceAsStream returns null, the
    // ObjectInputStream constructor then throws, and the catch below handles it.
    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/segmentation/_RegistrationDatePanel_jsp_0.dat");
      in = new ObjectInputStream(is);
      // The stream must contain one serialized char[][] object, or the cast fails and lands in the
      // same catch.
      _jspx_html_data = (char[][])in.readObject();
    }
    catch (Exception e) {
      // Every failure here, whether a missing file, a bad stream or a wrong object type, is
      // reported as this one JasperException.
      throw new JasperException("Unable to open data file");
    }
    finally {
      // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
      // directly only when the wrapper was never built.
      try {
        if (in != null) in.close();
        else if (is != null) is.close();
      }
      catch(IOException e) {}
    }
  }

  /**
   * Gets the page context with no error page URL, a session, an 8192-character buffer and
   * autoflush. It writes the page and, on any failure, clears pending output and passes the error
   * to the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

  	// Runs before the try block, so a failure while reading the init parameter reaches the
  	// container unwrapped.
  	setBooleanIgnoreException();

    try {
      // The fragments must be loaded before any index into _jspx_html_data below is used.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);

      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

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

      response.setContentType("text/html;charset=UTF-8");

      // The request must carry a CommandContext attribute. If it is absent, getLocale throws
      // NullPointerException, and the catch below hands that to the page context.
      CommandContext commandContext =
      (CommandContext)request.getAttribute("CommandContext");
      Locale jLocale = commandContext.getLocale();
      // Localized labels for the request locale. Each later get returns null for a missing key,
      // and printing null writes the text null into the page.
      Hashtable resources = (Hashtable)ResourceDirectory.lookup("segmentation.resources", jLocale);

    	// These three prompts are used only by the generated date tables at the end of the page.
    	String datePrompt = (String)resources.get("datePrompt");
    	String date1Prompt = (String)resources.get("date1Prompt");
    	String date2Prompt = (String)resources.get("date2Prompt");
    	
        // From here on, fragments alternate with literals. The field names registrationDateOp and
        // registrationDateDays, and the Day, Month and Year names with no suffix or with suffix 1
        // or 2, must stay identical to the names passed to the generators at the end of the page.
        out.print( _jspx_html_data[11] );
        out.print( UIUtil.getCSSFile(jLocale) );
        out.print( _jspx_html_data[12] );
        out.print( resources.get("registrationDatePanelTitle") );
        out.print( _jspx_html_data[13] );
        // The operator values are written in this order: doNotUse, withinTheLast,
        // notWithinTheLast, before, after, range. The same values are written again further down,
        // next to their localized labels.
        out.print( "registrationDateOp" );
        out.print( _jspx_html_data[14] );
        out.print( "doNotUse" );
        out.print( _jspx_html_data[15] );
        out.print( "withinTheLast" );
        out.print( _jspx_html_data[16] );
        out.print( "notWithinTheLast" );
        out.print( _jspx_html_data[17] );
        out.print( "before" );
        out.print( _jspx_html_data[18] );
        out.print( "after" );
        out.print( _jspx_html_data[19] );
        out.print( "range" );
        out.print( _jspx_html_data[20] );
        out.print( "registrationDateDays" );
        out.print( _jspx_html_data[21] );
        out.print( "doNotUse" );
        out.print( _jspx_html_data[22] );
        out.print( "segmentDetails" );
        out.print( _jspx_html_data[23] );
        out.print( "registrationDateOp" );
        out.print( _jspx_html_data[24] );
        out.print( "registrationDateOp" );
        out.print( _jspx_html_data[25] );
        out.print( "registrationDateDays" );
        out.print( _jspx_html_data[26] );
        out.print( "registrationDateDays" );
        out.print( _jspx_html_data[27] );
        out.print( "registrationDateDay" );
        out.print( _jspx_html_data[28] );
        out.print( "registrationDateDay" );
        out.print( _jspx_html_data[29] );
        out.print( "registrationDateMonth" );
        out.print( _jspx_html_data[30] );
        out.print( "registrationDateMonth" );
        out.print( _jspx_html_data[31] );
        out.print( "registrationDateYear" );
        out.print( _jspx_html_data[32] );
        out.print( "registrationDateYear" );
        out.print( _jspx_html_data[33] );
        out.print( "registrationDateDay1" );
        out.print( _jspx_html_data[34] );
        out.print( "registrationDateDay1" );
        out.print( _jspx_html_data[35] );
        out.print( "registrationDateMonth1" );
        out.print( _jspx_html_data[36] );
        out.print( "registrationDateMonth1" );
        out.print( _jspx_html_data[37] );
        out.print( "registrationDateYear1" );
        out.print( _jspx_html_data[38] );
        out.print( "registrationDateYear1" );
        out.print( _jspx_html_data[39] );
        out.print( "registrationDateDay2" );
        out.print( _jspx_html_data[40] );
        out.print( "registrationDateDay2" );
        out.print( _jspx_html_data[41] );
        out.print( "registrationDateMonth2" );
        out.print( _jspx_html_data[42] );
        out.print( "registrationDateMonth2" );
        out.print( _jspx_html_data[43] );
        out.print( "registrationDateYear2" );
        out.print( _jspx_html_data[44] );
        out.print( "registrationDateYear2" );
        out.print( _jspx_html_data[45] );
        // The invalidDays and invalidDate messages are escaped with UIUtil.toJavaScript, unlike
        // the plain labels printed elsewhere, because each is paired with an error identifier
        // inside the fragments.
        out.print( "invalidRegistrationDateDays" );
        out.print( _jspx_html_data[46] );
        out.print( "invalidRegistrationDateDays" );
        out.print( _jspx_html_data[47] );
        out.print( UIUtil.toJavaScript((String)resources.get("invalidDays")) );
        out.print( _jspx_html_data[48] );
        out.print( "registrationDateDays" );
        out.print( _jspx_html_data[49] );
        out.print( "registrationDateDays" );
        out.print( _jspx_html_data[50] );
        out.print( "invalidRegistrationDateDate" );
        out.print( _jspx_html_data[51] );
        out.print( "invalidRegistrationDateDate" );
        out.print( _jspx_html_data[52] );
        out.print( UIUtil.toJavaScript((String)resources.get("invalidDate")) );
        out.print( _jspx_html_data[53] );
        out.print( "registrationDateYear" );
        out.print( _jspx_html_data[54] );
        out.print( "registrationDateYear" );
        out.print( _jspx_html_data[55] );
        out.print( "invalidRegistrationDateDate1" );
        out.print( _jspx_html_data[56] );
        out.print( "invalidRegistrationDateDate1" );
        out.print( _jspx_html_data[57] );
        out.print( UIUtil.toJavaScript((String)resources.get("invalidDate")) );
        out.print( _jspx_html_data[58] );
        out.print( "registrationDateYear1" );
        out.print( _jspx_html_data[59] );
        out.print( "registrationDateYear1" );
        out.print( _jspx_html_data[60] );
        out.print( "invalidRegistrationDateDate2" );
        out.print( _jspx_html_data[61] );
        out.print( "invalidRegistrationDateDate2" );
        out.print( _jspx_html_data[62] );
        out.print( UIUtil.toJavaScript((String)resources.get("invalidDate")) );
        out.print( _jspx_html_data[63] );
        out.print( "registrationDateYear2" );
        out.print( _jspx_html_data[64] );
        out.print( "registrationDateYear2" );
        out.print( _jspx_html_data[65] );
        out.print( "registrationDateOp" );
        out.print( _jspx_html_data[66] );
        out.print( "segmentDetails" );
        out.print( _jspx_html_data[67] );
        out.print( "registrationDateOp" );
        out.print( _jspx_html_data[68] );
        out.print( "registrationDateOp" );
        out.print( _jspx_html_data[69] );
        out.print( "registrationDateDays" );
        out.print( _jspx_html_data[70] );
        out.print( "registrationDateDays" );
        out.print( _jspx_html_data[71] );
        out.print( "registrationDateDay" );
        out.print( _jspx_html_data[72] );
        out.print( "registrationDateDay" );
        out.print( _jspx_html_data[73] );
        out.print( "registrationDateMonth" );
        out.print( _jspx_html_data[74] );
        out.print( "registrationDateMonth" );
        out.print( _jspx_html_data[75] );
        out.print( "registrationDateYear" );
        out.print( _jspx_html_data[76] );
        out.print( "registrationDateYear" );
        out.print( _jspx_html_data[77] );
        out.print( "registrationDateDay1" );
        out.print( _jspx_html_data[78] );
        out.print( "registrationDateDay1" );
        out.print( _jspx_html_data[79] );
        out.print( "registrationDateMonth1" );
        out.print( _jspx_html_data[80] );
        out.print( "registrationDateMonth1" );
        out.print( _jspx_html_data[81] );
        out.print( "registrationDateYear1" );
        out.print( _jspx_html_data[82] );
        out.print( "registrationDateYear1" );
        out.print( _jspx_html_data[83] );
        out.print( "registrationDateDay2" );
        out.print( _jspx_html_data[84] );
        out.print( "registrationDateDay2" );
        out.print( _jspx_html_data[85] );
        out.print( "registrationDateMonth2" );
        out.print( _jspx_html_data[86] );
        out.print( "registrationDateMonth2" );
        out.print( _jspx_html_data[87] );
        out.print( "registrationDateYear2" );
        out.print( _jspx_html_data[88] );
        out.print( "registrationDateYear2" );
        out.print( _jspx_html_data[89] );
        // The visible part starts here: the title and prompt, then one entry per operator value,
        // each made of registrationDateOp, the value and its localized label.
        out.print( resources.get("registrationDatePanelTitle") );
        out.print( _jspx_html_data[90] );
        out.print( resources.get("registrationDatePanelPrompt") );
        out.print( _jspx_html_data[91] );
        out.print( "registrationDateOp" );
        out.print( _jspx_html_data[92] );
        out.print( "doNotUse" );
        out.print( _jspx_html_data[93] );
        out.print( resources.get("doNotUseRegistrationDate") );
        out.print( _jspx_html_data[94] );
        out.print( "registrationDateOp" );
        out.print( _jspx_html_data[95] );
        out.print( "withinTheLast" );
        out.print( _jspx_html_data[96] );
        out.print( resources.get("registrationDateWithinTheLast") );
        out.print( _jspx_html_data[97] );
        out.print( "registrationDateOp" );
        out.print( _jspx_html_data[98] );
        out.print( "notWithinTheLast" );
        out.print( _jspx_html_data[99] );
        out.print( resources.get("registrationDateNotWithinTheLast") );
        out.print( _jspx_html_data[100] );
        out.print( "registrationDateOp" );
        out.print( _jspx_html_data[101] );
        out.print( "before" );
        out.print( _jspx_html_data[102] );
        out.print( resources.get("registrationDateBefore") );
        out.print( _jspx_html_data[103] );
        out.print( "registrationDateOp" );
        out.print( _jspx_html_data[104] );
        out.print( "after" );
        out.print( _jspx_html_data[105] );
        out.print( resources.get("registrationDateAfter") );
        out.print( _jspx_html_data[106] );
        out.print( "registrationDateOp" );
        out.print( _jspx_html_data[107] );
        out.print( "range" );
        out.print( _jspx_html_data[108] );
        out.print( resources.get("registrationDateRange") );
        out.print( _jspx_html_data[109] );
        out.print( resources.get("daysPrompt") );
        out.print( _jspx_html_data[110] );
        out.print( "registrationDateDays" );
        out.print( _jspx_html_data[111] );
        // The single-date table uses the names without a suffix and datePrompt. The pair below
        // uses suffixes 1 and 2 with date1Prompt and date2Prompt.
        out.print( generateDateEntryfield(resources, "registrationDateYear", "registrationDateMonth", "registrationDateDay", datePrompt) );
        out.print( _jspx_html_data[112] );
        out.print( generateDateEntryfieldPair(resources, "registrationDateYear1", "registrationDateMonth1", "registrationDateDay1", date1Prompt, "registrationDateYear2", "registrationDateMonth2", "registrationDateDay2", date2Prompt) );
        // Index 113 is the last fragment written, so the data file must supply at least 114
        // entries. If it has fewer, the ArrayIndexOutOfBoundsException goes to the catch after
        // part of the page is buffered.
        out.print( _jspx_html_data[113] );
    }
    catch (Exception ex) {
      // Discards buffered output so error handling does not follow a partly written panel. A
      // zero-size buffer has nothing to clear.
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();	
      }
      // The exception is wrapped for the container only if it happened before the page context
      // existed; otherwise the page context's handler takes it.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    }
    catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      // Errors and other non-Exception throwables are rewrapped keeping the message and cause.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally {
      // The finally block runs after handlePageException as well, so output is always flushed and
      // the page context is returned to the factory.
      if (out != null) {
        out.flush();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  /**
   * Static guard so that the init parameter is read only on the first call for the class,
   * whichever instance makes it.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and becomes false only when jsp.repeatTag.ignoreException equals true, ignoring
   * case.
   */
  private static boolean throwException = true;

  /**
   * The guard is set before the read, so even an absent parameter is not looked up again. Values
   * such as TRUE or True clear throwException, and any other value, or none, leaves it true.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String str = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (str != null) {
      if (str.toLowerCase().equals("true"))
        throwException = false;
    }
  }

}
