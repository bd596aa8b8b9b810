/*
 * Serves the input page for an orders-by-account report as a JSP servlet. On the first request,
 * _jspService calls _jspx_init, which loads the page's static HTML fragments into the shared
 * htmlData array. The fragments are then printed in fixed index order. Between them go localized
 * strings from the reporting bundle, JavaScript-escaped messages, the language and store ids, and
 * the HTML-escaped name of an account looked up through an AccountDataBean.
 * generateStartDateEndDate and generateAccounts build form markup that goes into fixed slots of
 * that sequence, so fragment indices and print order must stay in step with the data file.
 */
package tools.reporting;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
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

/**
 * Servlet class for the page; htmlData and the _jspx_inited flag are static, so every instance
 * shares one copy of the loaded fragments.
 */
@SuppressWarnings({"javadoc", "serial"})
public class _OrdersByAccountReportInputView_jsp_0 extends HttpJspBase {

	/**
	 * This method forms the output for the Start Date and End Date picker
	 * of a report input view.
	 *
	 * @param formName the name of the form on the page
	 * @param reportStrings the reportStrings resource bundle
	 * @param titleText the resource key of the title text for the picker, or null for no title
	 *
	 *
	 * @return HTML output for the Start Date and End Date picker that conforms to the calendar stuff
	 */
	private String generateStartDateEndDate(String formName, Hashtable reportStrings, String titleText) {
			StringBuffer buffer = new StringBuffer();

			// Staying empty when titleText is null means no title row is emitted.
			String titleTextTag = "";

		 if (titleText != null)
		 {
			// COLSPAN=9 matches the nine cells of each row below: four start-date cells, one
			// spacer and four end-date cells.
			titleTextTag =

		"    <TR>\n" +
		"       <TD COLSPAN=9 ALIGN=LEFT VALIGN=CENTER HEIGHT=32>" + reportStrings.get(titleText) + "</TD>\n" +
		 "    </TR>\n";
	}

	// Start inputs end in SD and end inputs in ED; each icon's onClick stores its own year, month
	// and day fields on window before calling openCalendarWindow(event), so the trio used depends
	// on which icon was clicked. A key missing from reportStrings is concatenated as the text
	// null.
	buffer.append(
		"<FORM NAME=" + formName + ">\n" +
		"   <TABLE CELLPADDING=0 CELLSPACING=0>" +
		 titleTextTag +

			"      <TR HEIGHT=25>\n" +
			"         <TD COLSPAN=4 VALIGN=TOP>" + reportStrings.get("StartDateEndDateHelperStartDate") + "</TD>\n" +
			"         <TD WIDTH=40>&nbsp;</TD>\n" +
			"         <TD COLSPAN=4 VALIGN=TOP>" + reportStrings.get("StartDateEndDateHelperEndDate") + "</TD>\n" +
		"      </TR>\n" +
		"      <TR>\n" +
			"         <TD>" + reportStrings.get("StartDateEndDateHelperYear") + "</TD>\n" +
			"         <TD>" + reportStrings.get("StartDateEndDateHelperMonth") + "</TD>\n" +
			"         <TD>" + reportStrings.get("StartDateEndDateHelperDay") + "</TD>\n" +
			"         <TD></TD>\n" +
			"         <TD></TD>\n" +
			"         <TD>" + reportStrings.get("StartDateEndDateHelperYear") + "</TD>\n" +
			"         <TD>" + reportStrings.get("StartDateEndDateHelperMonth") + "</TD>\n" +
			"         <TD>" + reportStrings.get("StartDateEndDateHelperDay") + "</TD>\n" +
			"         <TD></TD>\n" +
		"      </TR>\n" +
		"      <TR>\n" +
			"         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperYearSD  SIZE=4 MAXLENGTH=4>&nbsp;</TD>\n" +
			"         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperMonthSD SIZE=4 MAXLENGTH=2>&nbsp;</TD>\n" +
			"         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperDaySD   SIZE=4 MAXLENGTH=2></TD>\n" +
			"         <TD VALIGN=BOTTOM>\n" +
			"            <A HREF=\"#\" onClick=\"window.yearField=StartDateEndDateHelperYearSD;window.monthField=StartDateEndDateHelperMonthSD;window.dayField=StartDateEndDateHelperDaySD;openCalendarWindow(event)\">\n" +
			"               <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=\"1\" ALT=\"" + reportStrings.get("StartDateEndDateHelperStartDate") + "\">\n" +
			"            </A>\n" +
			"         </TD>\n" +
			"         <TD WIDTH=40>&nbsp;</TD>\n" +
			"         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperYearED  SIZE=4 MAXLENGTH=4>&nbsp;</TD>\n" +
			"         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperMonthED SIZE=4 MAXLENGTH=2>&nbsp;</TD>\n" +
			"         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperDayED   SIZE=4 MAXLENGTH=2></TD>\n" +
			"         <TD VALIGN=BOTTOM>\n" +
			"            <A HREF=\"#\" onClick=\"window.yearField=StartDateEndDateHelperYearED;window.monthField=StartDateEndDateHelperMonthED;window.dayField=StartDateEndDateHelperDayED;openCalendarWindow(event)\">\n" +
			"               <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=\"1\" ALT=\"" + reportStrings.get("StartDateEndDateHelperEndDate") + "\">\n" +
			"            </A>\n" +
			"         </TD>\n" +
		"      </TR>\n" +
		"   </TABLE>\n" +
		" </FORM>\n");

		// Only one append is made, so the buffer holds exactly the form built above.
		return buffer.toString();

	}

		/**
		 * This method forms the output for the Account picker of a report input view.
		 *
		 * @param formName the name of the form on the page
		 * @param reportStrings the reportStrings resource bundle
		 * @param titleText the resource key of the title text for the picker, or null for no title
		 *
		 * @return HTML output for the Account picker
		 */
			private String generateAccounts(String formName, Hashtable reportStrings, String titleText) {
				StringBuffer buffer = new StringBuffer();

				String titleTextTag = "";

				// Same title convention as the date picker: a null key leaves titleTextTag empty.
				if (titleText != null) {
					titleTextTag =
						"   <TR>\n" +
						"      <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32 COLSPAN=5>\n" +
						reportStrings.get(titleText) +
						"</TD>\n" +
						"   </TR>\n";
				}

				// The multiple-select list is emitted with no OPTION elements, showing four rows.
				buffer.append(
					"<FORM NAME=" + formName + ">\n" +
					"   <TABLE CELLPADDING=0 CELLSPACING=0>\n" +
					 titleTextTag +
					"      <TR>\n" +
					"         <TD ALIGN=LEFT VALIGN=TOP>\n" +
					
					"            <SELECT NAME=AccountHelperSelectBox TABINDEX=1 MULTIPLE width=80 SIZE=4>\n" +
					
					"            </SELECT>\n" +
					"         </TD>\n" +
					"      </TR>\n" +
					"   </TABLE>\n" +
					"</FORM>\n");

				return buffer.toString();
			}

	// Maps the five characters < > & " ' to entities, so "a<b" becomes "a&lt;b". A null input
	// returns null, and every other character is copied unchanged.
	private static String escapeHtml(String text) {
		if (text == null) return null;
		// The capacity starts at the input length and grows as entities lengthen the text.
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

public _OrdersByAccountReportInputView_jsp_0() {
}
// Checked and set in _jspService without a lock, so concurrent first requests may each run
// _jspx_init; each reads the same resource and assigns htmlData.
private static volatile boolean _jspx_inited = false;
// Any failure is caught and rethrown as a JasperException with a fixed message, dropping the
// original exception. A missing resource yields a null stream, so the ObjectInputStream
// constructor fails; a wrong object type fails the cast.
public final void _jspx_init() throws JasperException {
	ObjectInputStream oin = null;
	InputStream fin = null;
	try {
		// the static HTML fragments of the page are stored serialized next to the class
		fin = this.getClass().getClassLoader()
				.getResourceAsStream("tools/reporting/_OrdersByAccountReportInputView_jsp_0.dat");
		oin = new ObjectInputStream(fin);
		htmlData = (char[][]) oin.readObject();
	} catch (Exception ex) {
		throw new JasperException("Unable to open data file");
	} finally {
		// Closing oin also closes the stream beneath it, so fin is closed directly only when oin
		// was never built.
		if (oin != null) {
			try {
				oin.close();
			} catch (IOException ignore) {}
		} else if (fin != null) {
			try { fin.close(); } catch (IOException ignore) {}
		}
	}
}
// _jspService reads indices 0 through 52, so the data file must hold at least 53 fragments.
static char htmlData[][] = null;
public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {

	// These start null so the catch and finally blocks can tell how far setup got.
	JspFactory _jspxFactory = null;
	PageContext pageContext = null;
	JspWriter out = null;

	// Reads the init parameter once per class, on the first request.
	setBooleanIgnoreException();

  try {
    if (!_jspx_inited) {
      _jspx_init();
      _jspx_inited = true;
    }
    _jspxFactory = JspFactory.getDefaultFactory();
    // This charset is replaced by the UTF-8 content type set before fragment 7 is printed.
    response.setContentType("text/html;charset=Cp1252");
    // Arguments: no error page URL, a session is needed, an 8192-character buffer, and auto-flush
    // on.
    pageContext = _jspxFactory.getPageContext(this, request, response,
			"", true, 8192, true);
    // These three results are discarded.
    pageContext.getServletContext();
    pageContext.getServletConfig();
    pageContext.getSession();
    out = pageContext.getOut();

    out.print(htmlData[0]);
    out.print(htmlData[1]);
    out.print(htmlData[2]);
    out.print(htmlData[3]);
    out.print(htmlData[4]);
    out.print(htmlData[5]);
    out.print(htmlData[6]);
 response.setContentType("text/html;charset=UTF-8"); out.print(htmlData[7]);

	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");

	// With no command context only fragments 0 to 7 are printed, and the finally block flushes and
	// ends the page.
	if (commandContext == null)
	{
		System.out.println("commandContext is null");
	}
	else
	{
	Hashtable reportStrings = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", commandContext.getLocale());

	// A null bundle is only logged; the later reportStrings.get calls then throw
	// NullPointerException, which the Exception handler takes.
	if (reportStrings == null)
	{
	System.out.println("!!!! Reports resouces bundle is null");
	}

	// Built here but printed only at slot 43/44, after the account bean is activated.
	String head =
		"<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n" +
		"   <META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n" +
		"   <link rel=stylesheet href=" + UIUtil.getCSSFile(commandContext.getLocale()) + " type=\"text/css\">\n" +
		"   <STYLE type=\"text/css\">\n" +
		"      .selectWidth {width:300px;}\n" +
		"   </STYLE>";


    out.print(htmlData[8]);
    out.print(htmlData[9]);
    out.print(htmlData[10]);
    out.print(htmlData[11]);
    out.print(htmlData[12]);
    out.print(htmlData[13]);

// Same name and locale as reportStrings; the values go into the date validation script.
Hashtable singleDateRangeReportStrings = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", 
		((CommandContext)request.getAttribute("CommandContext")).getLocale());

    out.print(htmlData[14]);
    out.print(htmlData[15]);
    // Each message is run through UIUtil.toJavaScript because it is printed between fragments of
    // script.
    out.print( UIUtil.toJavaScript(singleDateRangeReportStrings.get("StartDateEndDateHelperNoStartDate")) );
    out.print(htmlData[16]);
    out.print( UIUtil.toJavaScript(singleDateRangeReportStrings.get("StartDateEndDateHelperNoEndDate")) );
    out.print(htmlData[17]);
    out.print( UIUtil.toJavaScript(singleDateRangeReportStrings.get("StartDateEndDateHelperInvalidStartDate")) );
    out.print(htmlData[18]);
    out.print( UIUtil.toJavaScript(singleDateRangeReportStrings.get("StartDateEndDateHelperInvalidEndDate")) );
    out.print(htmlData[19]);
    out.print( UIUtil.toJavaScript(singleDateRangeReportStrings.get("StartDateEndDateHelperInvalidEndDate")) );
    out.print(htmlData[20]);
    out.print( UIUtil.toJavaScript(singleDateRangeReportStrings.get("StartDateEndDateHelperEndDatePreceedsStartDate")) );
    out.print(htmlData[21]);
    out.print(htmlData[22]);
    out.print(htmlData[23]);
    out.print(htmlData[24]);
    out.print(htmlData[25]);
    out.print(htmlData[26]);
    out.print(htmlData[27]);
    out.print(htmlData[28]);
    out.print(htmlData[29]);

// The same lookup again, for the account selection script's messages.
Hashtable multipleSelectionHelperReportStrings = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", ((CommandContext)request.getAttribute("CommandContext")).getLocale());

    out.print(htmlData[30]);
    out.print(htmlData[31]);
    out.print( UIUtil.toJavaScript(multipleSelectionHelperReportStrings.get("AccountHelperNoSelection")) );
    out.print(htmlData[32]);
    out.print( UIUtil.toJavaScript(multipleSelectionHelperReportStrings.get("AccountHelperNoMoreThanOneSelection")) );
    out.print(htmlData[33]);
    out.print(htmlData[34]);
    out.print(htmlData[35]);
    out.print(htmlData[36]);
    out.print(htmlData[37]);
    out.print(htmlData[38]);
 // Null ids would throw NullPointerException at toString and go to the Exception handler.
 CommandContext cmdContext=(CommandContext)request.getAttribute("CommandContext"); out.print(htmlData[39]);
    out.print( cmdContext.getLanguageId().toString() );
    out.print(htmlData[40]);
    out.print( cmdContext.getStoreId().toString() );
    out.print(htmlData[41]);
    out.print(htmlData[42]);

	// Parsed with new Integer below, so a non-numeric language id throws NumberFormatException.
	String langId = ((CommandContext)request.getAttribute("CommandContext")).getLanguageId().toString();

	// Example: no accountId gives "1", so account 1 is loaded; "abc" makes new Long throw
	// NumberFormatException, handled by the catch block.
	String accountId = request.getParameter("accountId");
	// a missing or empty account id falls back to account 1
	if (accountId == null || accountId.equals(""))
		accountId = new String("1");
	AccountDataBean acctBean = new AccountDataBean(new Long(accountId), new Integer (langId));
	// The bean is activated against the request before getAccountName is read below.
	DataBeanManager.activate(acctBean, request);

    out.print(htmlData[43]);
    out.print(head);
    out.print(htmlData[44]);
    out.print(reportStrings.get("OrderByAccountReportInputViewTitle"));
    out.print(htmlData[45]);
    // A null account name passes through escapeHtml as null and is printed as the text null.
    out.print( escapeHtml(acctBean.getAccountName()) );
    out.print(htmlData[46]);
    out.print( reportStrings.get("OrderByAccountReportInputViewTitle") );
    out.print(htmlData[47]);
    out.print(reportStrings.get("OrderByAccountReportDescription"));
    out.print(htmlData[48]);
    // A null title key means the date picker has no title row.
    out.print( generateStartDateEndDate("enquiryPeriod", reportStrings, null));
    out.print(htmlData[49]);
 // Tests the raw parameter, not the defaulted accountId. So a request without accountId shows
 // account 1's name and also the account picker.
 if (request.getParameter("accountId") == null || request.getParameter("accountId").equals("")) {  out.print(htmlData[50]);
    out.print(generateAccounts("myAccounts", reportStrings, "OrderByAccountReportSelectAccountsTitle"));
    out.print(htmlData[51]);
 }  out.print(htmlData[52]);
 }
  } catch (Exception ex) {
					  // Clearing the buffer discards unflushed page output before the error is
					  // handled. With no page context there is nothing to hand it to, so it is
					  // rethrown as a ServletException.
					  if (out != null && out.getBufferSize() != 0)
							  out.clearBuffer();
					  		   if (pageContext == null) throw new ServletException(ex);
					  		   pageContext.handlePageException(ex); 
	  } catch (Throwable t) { 
					  // Same cleanup as for an Exception.
					  if (out != null && out.getBufferSize() != 0)
							  out.clearBuffer();
					  		   // A Throwable that is not an Exception is rewrapped, and its message
					  		   // and cause are kept.
					  		   if (pageContext == null) throw new ServletException(t);
					  		   pageContext.handlePageException(new Exception(t.getMessage(), t)); 
	  } finally {
			  // Runs on success and failure alike; the page context is released only if the
			  // factory was obtained.
			  if (out != null) out.flush();
			  if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	  } 
	  

  }

	// Set on the first call to setBooleanIgnoreException so the init parameter is read only once.
	private static boolean checkedAttributeIgnoreException = false;
	// Stays true unless the init parameter is set.
	private static boolean throwException = true;
	// The value is lowercased first, so "TRUE" or "True" also turns throwException off, while any
	// other value or no value leaves it true.
	private void setBooleanIgnoreException(){
		if (checkedAttributeIgnoreException) return;
		checkedAttributeIgnoreException = true;
		String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if (value != null && value.toLowerCase().equals("true"))
			throwException = false;
	}
}
