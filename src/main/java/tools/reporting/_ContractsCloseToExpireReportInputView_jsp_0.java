/*
 * Renders the input page for a report of contracts close to expiry. Static page text is read once
 * from a serialized resource into a shared array and mixed with dynamic values on each request.
 * _jspService loads that array if needed, then uses the CommandContext request attribute for
 * locale, language and store, looks up localized report strings, resolves an account from the
 * accountId parameter and writes the page. Two private helpers build the HTML forms for the
 * day-count input and the account selector, and escapeHtml encodes the account name. Rendering
 * errors discard buffered output and are passed to the page context's error handling.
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

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * Jasper generated servlet for /tools/reporting/ContractsCloseToExpireReportInputView.jsp
 */
public class _ContractsCloseToExpireReportInputView_jsp_0
    extends HttpJspBase {

            // Help generate account select box
            private String generateAccounts(String frmName, Hashtable accountStrings, String titleKey)
            {
                // Builds a form named frmName holding one empty multi-select list, named by this
                // id, that shows four rows. A title row is added only when titleKey is given.
                String accountSelectId = new String("AccountHelperSelectBox");
                String title = new String("");
                if (titleKey != null)
                {
                    // The label is inserted without escaping. If the key is absent, Hashtable.get
                    // returns null and string concatenation writes the text "null".
                    title = "   <TR>\n" +
                            "      <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32 COLSPAN=5>\n"+
                            accountStrings.get(titleKey) +
                            "</TD>\n" +
                            "   </TR>\n";
                }

                StringBuffer accountSelect =  new StringBuffer();
                // The frmName and select name are written unquoted into the attributes, so they
                // must not contain spaces or markup.
                accountSelect.append("<FORM NAME=").append(frmName).append(">\n" +
                            "   <TABLE CELLPADDING=0 CELLSPACING=0>\n"+
                            title  +
                            "      <TR>\n"+
                            "         <TD ALIGN=LEFT VALIGN=TOP>\n"+
                            "            <SELECT NAME=").append(accountSelectId).append(" TABINDEX=1 MULTIPLE width=80 SIZE=4>\n"+
                            "            </SELECT>\n"+
                            "         </TD>\n"+
                            "      </TR>\n"+
                            "   </TABLE>\n"+
                            "</FORM>\n");
                return accountSelect.toString();
            }
            // Help generate Input Box
            private String generateTimeToExpired(String frmName, Hashtable prompts, String titleKey, String valueKey)
            {
                // Stays empty when titleKey is null, so the form then has only the input row.
                String title = new String("");
                if (titleKey != null)
                {
                    title = "    <TR>\n"+
                            "       <TD  ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n" +
                            prompts.get(titleKey) +
                            "</TD>\n" +
                            "    </TR>\n";
                }

                StringBuffer inputBox = new StringBuffer();
                // The text field TimeToExpired accepts at most three characters, so it holds
                // values up to 999. The text looked up by valueKey is placed between the INPUT
                // tags rather than in a value attribute.
                inputBox.append("<FORM name=").append(frmName).append(">\n" +
                                "  <TABLE CELLPADDING=0 CELLSPACING=0>\n"+
                                title+
                                "    <TR>\n"+
                                "      <TD>\n" +
                                "          <INPUT TYPE=TEXT NAME=TimeToExpired WIDTH=4 SIZE=2 MAXLENGTH=3>" +
                                prompts.get(valueKey) +
                                "</INPUT>\n"+
                                "      </TD>\n"+
                                "    </TR>\n"+
                           "  </TABLE>\n"+
                           "</FORM>\n");

                return inputBox.toString();
            }



    /**
     * Replaces the five HTML-special characters with entities. For example, "A&B<c>" becomes
     * "A&amp;B&lt;c&gt;". A null input returns null, which JspWriter.print writes as "null".
     */
    private static String escapeHtml(String text)
    {
        if (text == null)
        {
            return null;
        }
        // Sized to the input length because the output is at least that long.
        StringBuffer escaped = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * Set only after _jspx_init returns normally, so a failed load is tried again on the next
     * request.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Holds the page's static text chunks. _jspService prints indexes 0 through 47, so the
     * resource must contain at least 48 entries.
     */
    static char[][] _jspx_html_data = null;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    public final void _jspx_init()
        throws org.apache.jasper.JasperException
    {
        ObjectInputStream in = null;
        InputStream is = null;
        int count = 0;
        // The resource is looked up through this class's loader, next to the class, and
        // deserialized as a char[][].
        try	{
            is = this.getClass().getClassLoader().getResourceAsStream("tools/reporting/_ContractsCloseToExpireReportInputView_jsp_0.dat");
            in = new ObjectInputStream(is);
            _jspx_html_data = (char[][]) in.readObject();
        }
        catch (Exception e) {
            // Any failure, such as a missing resource or an unreadable stream, becomes a
            // JasperException, and the original cause is not attached.
            throw new org.apache.jasper.JasperException("Unable to open data file");
        }
        finally {
            // Closing the object stream also closes the underlying stream. The raw stream is
            // closed directly only when the ObjectInputStream was never created.
            if (in != null) {
                try {
                    in.close();
                }
                catch(IOException ex) {
                }
            } else if (is != null) {
                try { is.close(); } catch (IOException ex) {}
            }
        }
    }

    /**
     * <code>_jspService</code> is the main method of
     * the servlet called <code>_ContractsCloseToExpireReportInputView_jsp_0</code>.
     */
    public void _jspService(HttpServletRequest request,
                            HttpServletResponse  response)
        throws java.io.IOException, ServletException
    {
                JspFactory jspxFactory = null;
                PageContext pageContext = null;
                HttpSession session = null;
                Object page = null;
                ServletConfig config = null;
                ServletContext application = null;
                JspWriter out = null;
                JspWriter _jspx_out = null;
                _ContractsCloseToExpireReportInputView_jsp_0 _jspx_page = this;
                Object java_util_Collection_0 = null;
            // Runs before the try block, so an exception thrown here does not reach the page's
            // error handling.
            setBooleanIgnoreException();
        try
            {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            jspxFactory = JspFactory.getDefaultFactory();
            // The later call to setContentType replaces this UTF-8-less type as long as the
            // response has not been committed yet. With an 8192-character buffer, the first chunks
            // are still buffered at that point.
            response.setContentType("text/html;charset=Cp1252");
            // The arguments request a session and an 8192-character buffer that flushes
            // automatically.
            pageContext = jspxFactory.getPageContext(this, request, response,
                "", true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            out.print(_jspx_html_data[0]);
        out.print(_jspx_html_data[1]);
            out.print(_jspx_html_data[2]);
        out.print(_jspx_html_data[3]);
            out.print(_jspx_html_data[4]);
        out.print(_jspx_html_data[5]);
            out.print(_jspx_html_data[6]);

        response.setContentType("text/html;charset=UTF-8");
        out.print(_jspx_html_data[7]);

    // Labels for account helper
    Hashtable rptStrings = null;
    CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
    if (cmdContext == null)
    {
        // without a command context the rest of the page is skipped
        System.out.println("commandContext is null");
        // Returning here still runs the finally block, which flushes whatever static text was
        // already printed and releases the page context.
        return;
    }
    rptStrings = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", cmdContext.getLocale());
    // A missing bundle is only logged. The later calls to rptStrings.get rely on it being present.
    if (rptStrings == null)
    {
        System.out.println("!!!! Reports resouces bundle is null");
    }



    // Kept for the page head. It disables caching through an expiry date in the past and links the
    // stylesheet for the user's locale.
    String header = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n" + 
                    "   <META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n" +
                    "   <link rel=stylesheet href=" + UIUtil.getCSSFile(cmdContext.getLocale()) + " type=\"text/css\">\n" + 
                    "   <STYLE type=\"text/css\">\n"  +
                    "      .selectWidth {width:300px;}\n" +
                    "   </STYLE>";

        out.print(_jspx_html_data[8]);
        out.print(_jspx_html_data[9]);
            out.print(_jspx_html_data[10]);
        out.print(_jspx_html_data[11]);
        out.print(_jspx_html_data[12]);
            out.print(_jspx_html_data[13]);
        out.print(_jspx_html_data[14]);
            out.print(_jspx_html_data[15]);
        out.print(_jspx_html_data[16]);
    // Looks up the same bundle as rptStrings for the same locale.
    Hashtable strs =
        (Hashtable)ResourceDirectory.lookup(
            "reporting.reportStrings",
            ((CommandContext)request.getAttribute("CommandContext")).getLocale());
        out.print(_jspx_html_data[17]);
            out.print(_jspx_html_data[18]);
            // Localized messages pass through UIUtil.toJavaScript because they are placed inside
            // script text.
            out.print(UIUtil.toJavaScript(strs.get("AccountHelperNoSelection")));
        out.print(_jspx_html_data[19]);
            out.print(UIUtil.toJavaScript(strs.get("AccountHelperNoMoreThanOneSelection")));
            out.print(_jspx_html_data[20]);
        out.print(_jspx_html_data[21]);
            out.print(_jspx_html_data[22]);
        out.print(_jspx_html_data[23]);
            out.print(_jspx_html_data[24]);
            out.print(_jspx_html_data[25]);
    Hashtable timeStr =
        (Hashtable)ResourceDirectory.lookup(
            "reporting.reportStrings",
            ((CommandContext)request.getAttribute("CommandContext")).getLocale());
            out.print(_jspx_html_data[26]);
            out.print(_jspx_html_data[27]);
            out.print(UIUtil.toJavaScript(timeStr.get("TimeToExpiredHelperInvalidNumber")));
            out.print(_jspx_html_data[28]);
        out.print(_jspx_html_data[29]);
            out.print(_jspx_html_data[30]);
        out.print(_jspx_html_data[31]);
            out.print(_jspx_html_data[32]);
        out.print(_jspx_html_data[33]);

        final CommandContext commandContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");

        out.print(_jspx_html_data[34]);
        // The language and store ids are written into the page as plain text.
        out.print(commandContext.getLanguageId().toString());
        out.print(_jspx_html_data[35]);
        out.print(commandContext.getStoreId().toString());
        out.print(_jspx_html_data[36]);
        out.print(_jspx_html_data[37]);

    String localId =
            ((CommandContext)request.getAttribute("CommandContext")).getLanguageId().toString();
    String accountId = request.getParameter("accountId");
    // For example, a request without accountId, or with accountId="", builds the data bean for
    // account 1.
    if (accountId == null || accountId.equals(""))
    {
        // an empty accountId falls back to the default account
        accountId = new String("1");
    }
    // A non-numeric accountId makes the Long constructor throw NumberFormatException. The catch
    // below then handles it.
    AccountDataBean accountDB = new AccountDataBean(new Long(accountId), new Integer(localId));
    // Populates the bean from the request before its account name is read.
    DataBeanManager.activate(accountDB, request);

        out.print(_jspx_html_data[38]);
        out.print(header);
        out.print(_jspx_html_data[39]);
        out.print(rptStrings.get("ContractCloseToExpiredReportInputViewTitle"));
        out.print(_jspx_html_data[40]);
        // Only the account name is HTML-escaped. The bundle strings around it are printed as they
        // are.
        out.print(escapeHtml(accountDB.getAccountName()));
        out.print(_jspx_html_data[41]);
        out.print(rptStrings.get("ContractCloseToExpiredReportInputViewTitle"));
        out.print(_jspx_html_data[42]);
        out.print(rptStrings.get("ContractCloseToExpiredReportDescription"));
        out.print(_jspx_html_data[43]);
        // Produces the form "days" with the TimeToExpired field. The script text printed earlier
        // uses TimeToExpiredHelperInvalidNumber as its message for an invalid number.
        out.print(generateTimeToExpired("days", rptStrings, "ContractCloseToExpiredReportEnterDayTitle", "ReportDay"));
        out.print(_jspx_html_data[44]);
    // The account selector is shown only when no accountId request attribute exists or the
    // accountId parameter is empty. When the attribute is null, short-circuit evaluation skips the
    // parameter check.
    if(request.getAttribute("accountId") == null || request.getParameter("accountId").equals(""))
    {
        out.print(_jspx_html_data[45]);
        out.print(generateAccounts("myAccounts", rptStrings, "OrderByAccountReportSelectAccountsTitle"));
        out.print(_jspx_html_data[46]);
    }
        out.print(_jspx_html_data[47]);
            } catch( Exception e) {
                // Clears output that is still buffered, so the error page does not start in the
                // middle of a partly written page.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // Without a page context there is no error page to hand over to, so the exception
                // is wrapped and thrown to the container.
                if (pageContext == null) throw new ServletException(e);
                pageContext.handlePageException(e);
            } catch (Throwable e) {
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext == null) throw new ServletException(e);
                // handlePageException takes an Exception, so errors and other throwables are
                // wrapped and keep the original as their cause.
                pageContext.handlePageException(new Exception(e.getMessage(), e));
            } finally {
                // Always flushes and releases the page context, whether the page ended normally,
                // by an early return or by an exception.
                if (out != null)
                    out.flush();
                if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
            }
    }

    /**
     * This method sets the boolean checkedAttributeIgnoreException to true
     * it also sets the boolean throwException to false if the init parameter
     * jsp.repeatTag.ignoreException is set to true.
     */
        private void setBooleanIgnoreException(){
                // The static flag makes the init parameter get read only once for the class, not
                // once per request.
                if(checkedAttributeIgnoreException)
                        return;

                checkedAttributeIgnoreException=true;

            String ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

            // The comparison ignores case, so "TRUE" or "True" also turn off throwException.
            if ( (ignoreException != null) &&
                 (ignoreException.toLowerCase().equals("true")) ){
                    throwException=false;
            }
        }
}
