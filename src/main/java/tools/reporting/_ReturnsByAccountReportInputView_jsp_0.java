/*
 * Serves the input page for a returns-by-account report as a JSP servlet. It writes fixed markup
 * chunks, read once from a serialized resource, in order, mixed with localized messages, the
 * language and store ids, the account name and two helper-built forms. _jspService loads the
 * chunks on first use through _jspx_init and needs a CommandContext request attribute for locale,
 * language and store. The chunk array and the flags are static, so all instances share them.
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
 * Extends Jasper's HttpJspBase, whose service method passes each request to _jspService.
 */
public class _ReturnsByAccountReportInputView_jsp_0
    extends HttpJspBase
{

    /**
     * Builds the start/end date form named by formName. titleKey is an optional key into
     * reportStrings for a title row; when titleKey is null no title row is written. A missing key
     * is appended as the text "null".
     */
    private String generateStartDateEndDate(String formName, Hashtable reportStrings, String titleKey)
    {
        // Stays empty when titleKey is null, which is how the enquiryPeriod form is built, so the
        // table then opens straight onto the date label row.
        String titleRow = "";
        if(titleKey != null)
            titleRow = (new StringBuffer())
                .append("    <TR>\n       <TD COLSPAN=9 ALIGN=LEFT VALIGN=CENTER HEIGHT=32>")
                .append(reportStrings.get(titleKey))
                .append("</TD>\n")
                .append("    </TR>\n").toString();
        // Both date groups use fixed input names with an SD (start) or ED (end) suffix. Each
        // calendar anchor points window.yearField, monthField and dayField at its own three inputs
        // and then calls openCalendarWindow(event). Renaming an input means changing its onClick
        // too.
        return (new StringBuffer())
            .append("<FORM NAME=")
            .append(formName)
            .append(">\n")
            .append("   <TABLE CELLPADDING=0 CELLSPACING=0>")
            .append(titleRow)
            .append("      <TR HEIGHT=25>\n")
            .append("         <TD COLSPAN=4 VALIGN=TOP>")
            .append(reportStrings.get("StartDateEndDateHelperStartDate"))
            .append("</TD>\n")
            .append("         <TD WIDTH=40>&nbsp;</TD>\n")
            .append("         <TD COLSPAN=4 VALIGN=TOP>")
            .append(reportStrings.get("StartDateEndDateHelperEndDate"))
            .append("</TD>\n")
            .append("      </TR>\n")
            .append("      <TR>\n")
            .append("         <TD>")
            .append(reportStrings.get("StartDateEndDateHelperYear"))
            .append("</TD>\n")
            .append("         <TD>")
            .append(reportStrings.get("StartDateEndDateHelperMonth"))
            .append("</TD>\n")
            .append("         <TD>")
            .append(reportStrings.get("StartDateEndDateHelperDay"))
            .append("</TD>\n")
            .append("         <TD></TD>\n")
            .append("         <TD></TD>\n")
            .append("         <TD>")
            .append(reportStrings.get("StartDateEndDateHelperYear"))
            .append("</TD>\n")
            .append("         <TD>")
            .append(reportStrings.get("StartDateEndDateHelperMonth"))
            .append("</TD>\n")
            .append("         <TD>")
            .append(reportStrings.get("StartDateEndDateHelperDay"))
            .append("</TD>\n")
            .append("         <TD></TD>\n")
            .append("      </TR>\n")
            .append("      <TR>\n")
            .append("         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperYearSD  SIZE=4 MAXLENGTH=4>&nbsp;</TD>\n")
            .append("         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperMonthSD SIZE=4 MAXLENGTH=2>&nbsp;</TD>\n")
            .append("         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperDaySD   SIZE=4 MAXLENGTH=2></TD>\n")
            .append("         <TD VALIGN=BOTTOM>\n")
            .append("            <A HREF=\"#\" onClick=\"window.yearField=StartDateEndDateHelperYearSD;window.monthField=StartDateEndDateHelperMonthSD;window.dayField=StartDateEndDateHelperDaySD;openCalendarWindow(event)\">\n")
            .append("               <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=\"1\" ALT=\"")
            .append(reportStrings.get("StartDateEndDateHelperStartDate"))
            .append("\">\n")
            .append("            </A>\n")
            .append("         </TD>\n")
            .append("         <TD WIDTH=40>&nbsp;</TD>\n")
            .append("         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperYearED  SIZE=4 MAXLENGTH=4>&nbsp;</TD>\n")
            .append("         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperMonthED SIZE=4 MAXLENGTH=2>&nbsp;</TD>\n")
            .append("         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperDayED   SIZE=4 MAXLENGTH=2></TD>\n")
            .append("         <TD VALIGN=BOTTOM>\n")
            .append("            <A HREF=\"#\" onClick=\"window.yearField=StartDateEndDateHelperYearED;window.monthField=StartDateEndDateHelperMonthED;window.dayField=StartDateEndDateHelperDayED;openCalendarWindow(event)\">\n")
            .append("               <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=\"1\" ALT=\"")
            .append(reportStrings.get("StartDateEndDateHelperEndDate"))
            .append("\">\n")
            .append("            </A>\n")
            .append("         </TD>\n")
            .append("      </TR>\n")
            .append("   </TABLE>\n")
            .append(" </FORM>\n").toString();
    }

    /**
     * Builds the account form named by formName with an empty multi-select list. The optional
     * title row follows the same rule as the date form.
     */
    private String generateAccounts(String formName, Hashtable reportStrings, String titleKey)
    {
        // Same rule as the date form: a non-null key adds one title row spanning five columns.
        String titleRow = "";
        if(titleKey != null)
            titleRow = (new StringBuffer())
                .append("   <TR>\n      <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32 COLSPAN=5>\n")
                .append(reportStrings.get(titleKey))
                .append("</TD>\n")
                .append("   </TR>\n").toString();
        // The select is written with no OPTION elements; the markup returned here never fills it.
        return (new StringBuffer())
            .append("<FORM NAME=")
            .append(formName)
            .append(">\n")
            .append("   <TABLE CELLPADDING=0 CELLSPACING=0>\n")
            .append(titleRow)
            .append("      <TR>\n")
            .append("         <TD ALIGN=LEFT VALIGN=TOP>\n")
            .append("            <SELECT NAME=AccountHelperSelectBox TABINDEX=1 MULTIPLE width=80 SIZE=4>\n")
            .append("            </SELECT>\n")
            .append("         </TD>\n")
            .append("      </TR>\n")
            .append("   </TABLE>\n")
            .append("</FORM>\n").toString();
    }

    public final void _jspx_init()
        throws JasperException
    {
        // Both are declared outside the try so the finally block can close whichever was opened.
        ObjectInputStream objectinputstream = null;
        InputStream inputstream = null;
        try
        {
            // If the resource is missing, inputstream is null and the ObjectInputStream
            // constructor throws NullPointerException. That exception, a bad stream or a wrong
            // cast all become the same JasperException.
            inputstream = getClass().getClassLoader().getResourceAsStream("tools/reporting/_ReturnsByAccountReportInputView_jsp_0.dat");
            objectinputstream = new ObjectInputStream(inputstream);
            htmlData = (char[][])objectinputstream.readObject();
        }
        catch(Exception e)
        {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the ObjectInputStream also closes the stream it wraps. The raw stream is
            // closed on its own only when wrapping it failed.
            if (objectinputstream != null)
                try {
                    objectinputstream.close();
                }
                catch (IOException e) { }
            else if (inputstream != null)
                try { inputstream.close(); } catch (IOException e) {}
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        JspFactory jspxFactory  = null;
        PageContext pageContext = null;
        Object _jspx_7_pageContext = null;
        Object _jspx_8_letToWrapOnce = null;
        Object _jspx_9_servletNamesWithRII = null;
        JspWriter out = null;
        _ReturnsByAccountReportInputView_jsp_0 _jspx_page = this;
        // Reads the ignore-exception init parameter at most once per class, before anything else
        // runs.
        setBooleanIgnoreException();
        try
        {
            // Loads htmlData on the first request and marks it done so later requests skip the
            // resource read.
            if(!inited)
            {
                _jspx_init();
                inited = true;
            }
            jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The page context uses an 8192-character buffer with autoflush on and a session, and
            // it provides the JspWriter that all output below goes through.
            pageContext = jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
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
            // Switches the declared charset to UTF-8 after chunks 0 to 6 are buffered. Under the
            // servlet rules this only has an effect while the response is not yet committed.
            response.setContentType("text/html;charset=UTF-8");
            out.print(htmlData[7]);

	// Without this attribute the page stops here. The finally block still flushes the eight chunks
	// already printed.
	CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
	if (cmdContext == null)
	{
		System.out.println("commandContext is null");
		return;
	}

		// Bundle of report labels for the request's locale. It is used for the title, the
		// description and both helper forms.
		Hashtable reportStrings = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings", cmdContext.getLocale());
		if (reportStrings == null)
		{
			System.out.println("!!!! Reports resouces bundle is null");
		}

		// Built now but printed only after chunk 43: cache-disabling meta tags, the locale's
		// stylesheet link, and a selectWidth class fixed at 300px.
		String reportHeader = new StringBuffer()
		.append("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n" +
		"   <META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n"+
		"   <link rel=stylesheet href=")
		.append(UIUtil.getCSSFile(cmdContext.getLocale()))
		.append(" type=\"text/css\">\n")
		.append("   <STYLE type=\"text/css\">\n")
		.append("      .selectWidth {width:300px;}\n")
		.append("   </STYLE>")
		.toString();

            out.print(htmlData[8]);
            out.print(htmlData[9]);
            out.print(htmlData[10]);
            out.print(htmlData[11]);
            out.print(htmlData[12]);
            out.print(htmlData[13]);

	// The same bundle and locale as reportStrings, looked up again. It supplies the
	// date-validation messages printed as JavaScript literals below.
	Hashtable dateStrings = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings", ((CommandContext) request.getAttribute("CommandContext")).getLocale());

            out.print(htmlData[14]);
            out.print(htmlData[15]);
            // Each message is passed through UIUtil.toJavaScript before it is placed between
            // chunks. The InvalidEndDate message is printed twice, at chunks 18 and 19, for two
            // separate slots.
            out.print(UIUtil.toJavaScript(dateStrings.get("StartDateEndDateHelperNoStartDate")));
            out.print(htmlData[16]);
            out.print(UIUtil.toJavaScript(dateStrings.get("StartDateEndDateHelperNoEndDate")));
            out.print(htmlData[17]);
            out.print(UIUtil.toJavaScript(dateStrings.get("StartDateEndDateHelperInvalidStartDate")));
            out.print(htmlData[18]);
            out.print(UIUtil.toJavaScript(dateStrings.get("StartDateEndDateHelperInvalidEndDate")));
            out.print(htmlData[19]);
            out.print(UIUtil.toJavaScript(dateStrings.get("StartDateEndDateHelperInvalidEndDate")));
            out.print(htmlData[20]);
            out.print(UIUtil.toJavaScript(dateStrings.get("StartDateEndDateHelperEndDatePreceedsStartDate")));
            out.print(htmlData[21]);
            out.print(htmlData[22]);
            out.print(htmlData[23]);
            out.print(htmlData[24]);
            out.print(htmlData[25]);
            out.print(htmlData[26]);
            out.print(htmlData[27]);
            out.print(htmlData[28]);
            out.print(htmlData[29]);

		// A third lookup of the same bundle, used for the two account-selection messages.
		Hashtable accountStrings = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings", ((CommandContext) request.getAttribute("CommandContext")).getLocale());

            out.print(htmlData[30]);
            out.print(htmlData[31]);
            out.print(UIUtil.toJavaScript(accountStrings.get("AccountHelperNoSelection")));
            out.print(htmlData[32]);
            out.print(UIUtil.toJavaScript(accountStrings.get("AccountHelperNoMoreThanOneSelection")));
            out.print(htmlData[33]);
            out.print(htmlData[34]);
            out.print(htmlData[35]);
            out.print(htmlData[36]);
            out.print(htmlData[37]);
            out.print(htmlData[38]);

	CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");

            out.print(htmlData[39]);
            // Chunks 39 to 41 are around the language id and then the store id, taken from the
            // request's CommandContext.
            out.print(commandContext.getLanguageId().toString());
            out.print(htmlData[40]);
            out.print(commandContext.getStoreId().toString());
            out.print(htmlData[41]);
            out.print(htmlData[42]);

	// get the account name and set in the title

	String languageId = ((CommandContext) request.getAttribute("CommandContext")).getLanguageId().toString();
	// An absent or empty accountId falls back to "1" for the name lookup only. The raw parameter
	// is checked again further down.
	String accountId = request.getParameter("accountId");
	if (accountId == null || accountId.equals(""))
	{
		accountId = new String("1");
	}

	// Both ids are parsed from strings. A non-numeric accountId throws NumberFormatException,
	// which the catch below passes to handlePageException.
	AccountDataBean account = new AccountDataBean(new Long(accountId), new Integer(languageId));
	DataBeanManager.activate(account, request);

            out.print(htmlData[43]);
            out.print(reportHeader);
            out.print(htmlData[44]);
            out.print(reportStrings.get("ReturnsByAccountReportInputViewTitle"));
            out.print(htmlData[45]);
            // The only value on the page that is HTML-escaped; for example, the name Smith & Co
            // appears as Smith &amp; Co. The title and description strings are printed exactly as
            // they appear in the bundle.
            out.print(escapeHtml(account.getAccountName()));
            out.print(htmlData[46]);
            out.print(reportStrings.get("ReturnsByAccountReportInputViewTitle"));
            out.print(htmlData[47]);
            out.print(reportStrings.get("ReturnsByAccountReportDescription"));
            out.print(htmlData[48]);
            // The date form gets no title row because titleKey is null.
            out.print(generateStartDateEndDate("enquiryPeriod", reportStrings, null));
            out.print(htmlData[49]);

	// offer the account selection only when no account was passed in
	if (request.getParameter("accountId") == null || request.getParameter("accountId").equals(""))
	{
            out.print(htmlData[50]);
            out.print(generateAccounts("myAccounts", reportStrings, "ReturnsByAccountReportSelectAccountsTitle"));
            out.print(htmlData[51]);
	}

            out.print(htmlData[52]);
        } catch(Exception ex) {
            // Discards any buffered partial page before the error is handled, so the error output
            // does not follow half a page.
            if(out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Before the page context exists there is nothing to handle the error with, so it is
            // rethrown wrapped in a ServletException.
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(ex);
        } catch(Throwable error) {
            if(out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Throwables that are not Exceptions are wrapped, keeping their message and cause.
            if (pageContext == null) throw new ServletException(error);
            pageContext.handlePageException(new Exception(error.getMessage(), error));
        } finally {
            // Runs on success, on the early return and after error handling, and always returns
            // the page context to the factory that issued it.
            if(out != null)
                out.flush();
            if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Replaces the five HTML-sensitive characters with entities, for example "A&B <x>" becomes
     * "A&amp;B &lt;x&gt;". All other characters pass unchanged, and null returns null.
     */
    private static String escapeHtml(String s)
    {
        if (s == null)
            return null;
        // Sized to the input length. Escaped characters grow the buffer beyond that as needed.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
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

    /**
     * The first call sets the checked flag, so the init parameter is read only once. Later calls
     * return at once, whatever the value was.
     */
    private void setBooleanIgnoreException(){
       if (checkedAttributeIgnoreException) {
           return;
       }
       checkedAttributeIgnoreException = true;
       String str = getServletConfig()
        .getInitParameter(
           "jsp.repeatTag.ignoreException");
       // The match ignores case, so "TRUE" or "True" also clears throwException. Any other value,
       // or no parameter, leaves it true.
       if (str != null && str.toLowerCase().equals("true")) {
           throwException = false;
       }
    }

    /**
     * Markup chunks indexed 0 to 52 in the order _jspService prints them. The serialized array
     * must have at least that many entries, or printing fails with ArrayIndexOutOfBoundsException.
     */
    static char[][] htmlData = null;

    /**
     * Volatile, so once one thread sets it after init, other threads see the set value on their
     * next request.
     */
    private static volatile boolean inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Starts true and is set false only by setBooleanIgnoreException.
     */
    private static boolean throwException = true;
}
