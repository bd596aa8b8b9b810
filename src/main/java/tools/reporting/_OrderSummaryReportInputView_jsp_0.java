/*
 * Renders the order summary report input page by writing static text fragments from a serialized
 * `char[][]` resource, in a fixed order, to the page writer. Locale-specific strings from the
 * "reporting.reportStrings" table are interleaved between fragments, as are the language and store
 * ids of the request's `CommandContext` and a start/end date form from `generateStartDateEndDate`.
 * The fragment array is loaded once into static state by `_jspx_init`, guarded by `_jspx_inited`.
 * Failures clear the buffered output and go to `pageContext.handlePageException`, or to a
 * `ServletException` when no page context exists yet.
 */
package tools.reporting;

import com.ibm.commerce.command.CommandContext;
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

public class _OrderSummaryReportInputView_jsp_0 extends HttpJspBase {


    /**
     * Returns a form named `theForm` with year, month and day text inputs for a start date and an
     * end date, labelled from `reportStrings`, which must be non-null because `get` is called on
     * it directly. A non-null `errorBundleKey` adds a first row showing that key's message across
     * all nine columns.
     */
    private String generateStartDateEndDate
    (
            String theForm,
            Hashtable reportStrings,
            String errorBundleKey
    )
    {
        // Stays empty when `errorBundleKey` is null, so no error row is added; the only call here
        // passes null.
        String message = "";
        if (errorBundleKey != null)
        {
            message = "    <TR>\n" +
                    "       <TD COLSPAN=9 ALIGN=LEFT VALIGN=CENTER HEIGHT=32>" + reportStrings.get(errorBundleKey) + "</TD>\n" +
                    "    </TR>\n";
        }

        // Nine columns per row: three start inputs and a calendar link, a 40-pixel spacer, then
        // three end inputs and a calendar link, which is why each header uses `COLSPAN=4` (4 + 1 +
        // 4 = 9). Each link stores its group's year, month and day inputs in `window.yearField`,
        // `monthField` and `dayField` before calling `openCalendarWindow(event)`. Year inputs
        // allow 4 characters and month and day inputs allow 2.
        String HTML = "<FORM NAME=" + theForm + ">\n" +
                "   <TABLE CELLPADDING=0 CELLSPACING=0>" +
                message +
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
                " </FORM>\n";

        return HTML;
    }

    /**
     * Holds the page's static fragments, printed by index from 0 to 34 in order; null until
     * `_jspx_init` succeeds, and shared by all instances because it is static.
     */
    static char[][] _jspx_html_data = null;

    /**
     * Set only after `_jspx_init` returns without throwing, so a failed load is attempted again on
     * the next request.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Makes `setBooleanIgnoreException` read the init parameter only on its first call per class.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Starts true and is set to false only when the "jsp.repeatTag.ignoreException" init parameter
     * is "true" in any letter case.
     */
    private static boolean throwException = true;




    // Loads the static HTML fragments of the page from the serialized data file.
    public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        InputStream input = null;
        int idx = 0;
        try
        {
            // If the resource is absent, `getResourceAsStream` returns null and the
            // `ObjectInputStream` constructor throws, which the catch below turns into a
            // `JasperException`.
            input = getClass().getClassLoader().getResourceAsStream("tools/reporting/_OrderSummaryReportInputView_jsp_0.dat");
            in = new ObjectInputStream( input );
            _jspx_html_data = (char[][]) in.readObject();
        }
        catch( Exception exc )
        {
            throw new JasperException( "Unable to open data file" );
        } finally {
            // Closing the `ObjectInputStream` also closes the stream it wraps; the raw stream is
            // closed directly only when wrapping it failed.
            if( in != null )
                try { in.close(); } catch( IOException ex ) {}
            else if( input != null )
                try { input.close(); } catch (IOException ex) {}
        }
    }
    public void  _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {
        try {
            JspFactory _jspxFactory = null;
            PageContext pageContext = null;
            JspWriter _jspx_out = null;

            setBooleanIgnoreException();

            try {
                // Loads the fragments lazily on the first request, before any of them is printed.
                if( !_jspx_inited )
                {
                    _jspx_init();
                    _jspx_inited = true;
                }
                _jspxFactory = JspFactory.getDefaultFactory();
                response.setContentType("text/html;charset=Cp1252");
                // No error page URL, session enabled, 8192-character buffer, autoflush on.
                pageContext = _jspxFactory.getPageContext(this, request, response,
                        "", true, 8192, true);
                pageContext.getServletContext();
                pageContext.getServletConfig();
                pageContext.getSession();
                _jspx_out = pageContext.getOut();
                _jspx_out.print(_jspx_html_data[0]);
                _jspx_out.print(_jspx_html_data[1]);
                _jspx_out.print(_jspx_html_data[2]);
                _jspx_out.print(_jspx_html_data[3]);
                _jspx_out.print(_jspx_html_data[4]);
                _jspx_out.print(_jspx_html_data[5]);

    response.setContentType("text/html;charset=UTF-8");

                _jspx_out.print(_jspx_html_data[6]);

    // Without a `CommandContext` attribute only a console line is written, so the response ends
    // after fragments 0 to 6.
    CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
    if (commandContext == null)
    {
      // if there is no command context, then we have to abort
      System.out.println("commandContext is null");
    }
    else
    {
      // The same table is reused below for labels, the page title and the date form.
      Hashtable reportStrings = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings", commandContext.getLocale());

      if (reportStrings == null)
        System.out.println("!!!! Reports resouces bundle is null");

      // Built here but printed only after fragment 29, inside the markup written later.
      String headerHtml =
          "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n" +
          "   <META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n" +
          "   <link rel=stylesheet href=" + UIUtil.getCSSFile(commandContext.getLocale()) + " type=\"text/css\">\n" +
          "   <STYLE type=\"text/css\">\n" +
          "      .selectWidth {width:300px;}\n" +
          "   </STYLE>";

            _jspx_out.print(_jspx_html_data[7]);
            _jspx_out.print(_jspx_html_data[8]);
            _jspx_out.print(_jspx_html_data[9]);
            _jspx_out.print(_jspx_html_data[10]);
            _jspx_out.print(_jspx_html_data[11]);
            _jspx_out.print(_jspx_html_data[12]);

    // Same key and locale as `reportStrings`; each message is passed through `UIUtil.toJavaScript`
    // and placed between fragments 14 to 20.
    Hashtable jsStrings = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings", ((CommandContext)request.getAttribute("CommandContext")).getLocale());


        _jspx_out.print(_jspx_html_data[13]);
        _jspx_out.print(_jspx_html_data[14]);
        _jspx_out.print( UIUtil.toJavaScript(jsStrings.get("StartDateEndDateHelperNoStartDate")) ) ;
        _jspx_out.print(_jspx_html_data[15]);
        _jspx_out.print( UIUtil.toJavaScript(jsStrings.get("StartDateEndDateHelperNoEndDate")) );
        _jspx_out.print(_jspx_html_data[16]);
        _jspx_out.print( UIUtil.toJavaScript(jsStrings.get("StartDateEndDateHelperInvalidStartDate")) );
        _jspx_out.print(_jspx_html_data[17]);
        _jspx_out.print( UIUtil.toJavaScript(jsStrings.get("StartDateEndDateHelperInvalidEndDate")) );
        _jspx_out.print(_jspx_html_data[18]);
        _jspx_out.print( UIUtil.toJavaScript(jsStrings.get("StartDateEndDateHelperInvalidEndDate")) );
        _jspx_out.print(_jspx_html_data[19]);
        _jspx_out.print( UIUtil.toJavaScript(jsStrings.get("StartDateEndDateHelperEndDatePreceedsStartDate")) );
        _jspx_out.print(_jspx_html_data[20]);
        _jspx_out.print(_jspx_html_data[21]);
        _jspx_out.print(_jspx_html_data[22]);
        _jspx_out.print(_jspx_html_data[23]);
        _jspx_out.print(_jspx_html_data[24]);
        _jspx_out.print(_jspx_html_data[25]);

      // Same request attribute as `commandContext`, already checked non-null above.
      CommandContext commContext = (CommandContext)request.getAttribute("CommandContext");

        _jspx_out.print(_jspx_html_data[26]);
        // The language id and store id are inserted between fragments 26 to 28; a null id throws
        // and is handled by the catch below.
        _jspx_out.print( commContext.getLanguageId().toString() );
        _jspx_out.print(_jspx_html_data[27]);
        _jspx_out.print( commContext.getStoreId().toString() );
        _jspx_out.print(_jspx_html_data[28]);
        _jspx_out.print(_jspx_html_data[29]);
        _jspx_out.print( headerHtml );
        _jspx_out.print(_jspx_html_data[30]);
        _jspx_out.print( reportStrings.get("OrderSummaryReportInputViewTitle") );
        _jspx_out.print(_jspx_html_data[31]);
        _jspx_out.print( reportStrings.get("OrderSummaryReportInputViewTitle") );
        _jspx_out.print(_jspx_html_data[32]);
        _jspx_out.print( reportStrings.get("OrderSummaryReportDescription") );
        _jspx_out.print(_jspx_html_data[33]);
        // Renders the date form named "enquiryPeriod" without an error row.
        _jspx_out.print( generateStartDateEndDate("enquiryPeriod", reportStrings, null) );
        _jspx_out.print(_jspx_html_data[34]);

    }

            } catch (Exception ex) {
                // Clears whatever was buffered so far before the error is handled; skipped when
                // the writer has no buffer.
                if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
                    _jspx_out.clearBuffer();
                // A null page context means the failure came before `getPageContext`, so there is
                // nothing to pass the error to.
                if (pageContext == null) throw new ServletException(ex);
                pageContext.handlePageException(ex);
            } catch (Throwable th) {
                if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
                    _jspx_out.clearBuffer();
                // Non-Exception throwables are wrapped in a plain Exception that carries the
                // message and cause.
                if (pageContext == null) throw new ServletException(th);
                pageContext.handlePageException(new Exception( th.getMessage(), th ));
            } finally {
                // Flushes whatever output remains, then returns the page context to the factory,
                // on success and on failure alike.
                if (_jspx_out != null) _jspx_out.flush();
                if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
            }
        } catch (Throwable t) {
                 // Lets any throwable, checked ones included, leave `_jspService` unchanged
                 // without widening its `throws` clause.
                 throw rethrow(t); 
        }
}
    /**
     * Example: an init parameter of "TRUE" lowercases to "true" and sets `throwException` to
     * false; a missing parameter leaves it true.
     */
    private void setBooleanIgnoreException() {
        if( checkedAttributeIgnoreException )
            return;
        checkedAttributeIgnoreException = true;
        String ignoreException =
                getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
                if( ignoreException != null &&
                        ignoreException.toLowerCase().equals("true") )
                    throwException = false;
    }
    /**
     * The caller's `throw` makes the compiler infer `T` as `RuntimeException`. The cast to `T` is
     * erased at run time, so the original throwable is thrown as is. The method never returns
     * normally; the return type only lets callers write "throw rethrow(t)".
     */
    private  static <T extends Throwable> RuntimeException  rethrow(Throwable t) throws T {
            throw ( T ) t; 
    };
}
