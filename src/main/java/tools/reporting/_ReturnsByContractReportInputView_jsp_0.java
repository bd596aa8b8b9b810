/*
 * Renders the HTML input page for a returns-by-contract report as a JSP page servlet. Each request
 * first makes sure the static page fragments are loaded from a serialized classpath resource, then
 * writes them in a fixed order. Between the fragments it writes locale-specific strings from the
 * reporting resource bundle, JavaScript-escaped validation messages, the language and store ids,
 * and the HTML-escaped name of a contract loaded through a ContractDataBean. Two helpers build a
 * start/end date form and a contract select box, and the select box is written only when the
 * request has no contractId. Static state is shared by all requests: the fragment table, its init
 * flag and the ignore-exception flags, each set once.
 */
package tools.reporting;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.contract.beans.ContractDataBean;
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

public class _ReturnsByContractReportInputView_jsp_0 extends HttpJspBase
{

   /**
    * Builds the start/end date form. A null titleKey leaves out the heading row. A key
    * missing from reportStrings is concatenated as the text "null".
    */
   private String generateStartDateEndDate(String formName, Hashtable reportStrings, String titleKey)
   {
    // titleRow stays empty when titleKey is null, so the table then starts directly with the label
    // row.
    String titleRow = "";
    if ( titleKey != null)
    {
		    // The heading spans 9 columns, matching the 4 start-date cells, the 40-pixel spacer
		    // and the 4 end-date cells of each row below.
		    titleRow = 
				     "    <TR>\n" +
  				   "       <TD COLSPAN=9 ALIGN=LEFT VALIGN=CENTER HEIGHT=32>"+reportStrings.get(titleKey)+"</TD>\n" + 
    	    	 "    </TR>\n";
		}
		// Standard date range parameters
		String result = 
			"<FORM NAME=" + formName + ">\n" +
			"   <TABLE CELLPADDING=0 CELLSPACING=0>" +
						(titleRow) +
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
    // The form has year, month and day fields suffixed SD for start and ED for end, with maximum
    // lengths 4, 2 and 2. Each calendar link stores its three fields in window.yearField,
    // window.monthField and window.dayField before calling openCalendarWindow.
    return result;
    }
   
    /**
     * Emits the contract select box with no options. The heading row is added only when
     * titleKey is not null.
     */
    private String generateContracts(String formName, Hashtable reportStrings, String titleKey)
    {
    String titleRow = "";
    if ( titleKey != null)
        {
        titleRow = 
                 "   <TR>\n" +
                 "      <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32 COLSPAN=5>\n" +
                   reportStrings.get(titleKey) + "</TD>\n" + 
                 "   </TR>\n";
        }
        // Contract name list
        String result =
            "<FORM NAME=" + formName + ">\n" +
            "   <TABLE CELLPADDING=0 CELLSPACING=0>\n" +
            (titleRow) +
            "      <TR>\n" +
            "         <TD ALIGN=LEFT VALIGN=TOP>\n" +
            "            <SELECT NAME=ContractHelperSelectBox TABINDEX=1 MULTIPLE width=80 SIZE=4>\n" +
            "            </SELECT>\n" +
            "         </TD>\n" +
            "      </TR>\n" +
            "   </TABLE>\n" +
            "</FORM>\n";
        // ContractHelperSelectBox allows multiple selection and shows 4 rows, but no OPTION
        // elements are written here.
        return result;
    }

    /**
     * Escapes the five HTML-significant characters; every other character is copied unchanged. A
     * null value becomes the text "null" through String.valueOf. For example, a<b & "c" becomes
     * a&lt;b &amp; &quot;c&quot;.
     */
    private static String encodeHtml(Object value)
    {
        String text = String.valueOf(value);
        // The buffer starts at the input length and grows when escapes make the output longer.
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                // The single quote becomes a numeric reference, so the text can sit inside single-
                // or double-quoted attribute values without ending them.
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

   /**
    * The fragment table is shared by every instance and stays null until _jspx_init fills it.
    * _jspService prints indices 0 through 55, so the resource must hold at least 56 arrays.
    */
   static char _jspx_html_data[][] = null;

    /**
     * Reads the fragment table by Java deserialization from a classpath resource named after this
     * class. Any failure, such as a missing resource or a wrong object type, becomes a
     * JasperException with a fixed message and no cause.
     */
    public final void _jspx_init() throws JasperException
    {
        ObjectInputStream ois = null;
        InputStream is = null;
        try
        {
            is = getClass().getClassLoader().getResourceAsStream("tools/reporting/_ReturnsByContractReportInputView_jsp_0.dat");
            ois = new ObjectInputStream(is);
            _jspx_html_data = (char[][]) ois.readObject();
        }
        catch(Exception ex)
        {
            throw new JasperException("Unable to open data file");
        }
        finally
        {
            // Closing the ObjectInputStream also closes the stream it wraps. The raw stream is
            // closed directly only when the wrapper was never built, and close errors are ignored.
            if(ois != null)
            {
                try
                {
                    ois.close();
                }
                catch(IOException ex) {}
            }
            else if(is != null)
            {
                try { is.close(); } catch (IOException ex) {}
            }
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        JspWriter out = null;

        // Reads the ignore-exception init parameter; the static flag limits this to the first
        // call.
        setBooleanIgnoreException();


        try
        {
            // The flag is set only after _jspx_init returns normally, so a failed load is tried
            // again on the next request.
            if(_jspx_inited == false)
            {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Requests a session, an 8192-character buffer and autoflush, with an empty error page
            // URL.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            // Fragments are printed in strict index order with the dynamic values between fixed
            // indices, so the resource and these calls must change together.
            out.print(_jspx_html_data[0]);
            out.print(_jspx_html_data[1]);
            out.print(_jspx_html_data[2]);
            out.print(_jspx_html_data[3]);
            out.print(_jspx_html_data[4]);
            out.print(_jspx_html_data[5]);
            out.print(_jspx_html_data[6]);
response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[7]);

    // Without a CommandContext request attribute the page stops after fragment 7 with only a
    // console message; the finally block still flushes and releases.
    CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");

    if (commandContext == null) 
    {
        System.out.println("commandContext is null");
        return;
    }

    // The reporting.reportStrings bundle is looked up for the command context's locale; the same
    // lookup is repeated for the date-helper and contract messages below.
    Hashtable reportStrings = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", commandContext.getLocale());
    // A missing bundle is only logged. The later reportStrings.get calls then throw
    // NullPointerException, which the catch below hands to handlePageException.
    if (reportStrings == null)
    {
        System.out.println("!!!! Reports resouces bundle is null");
    }

    // The cache-control and expiry headers and the locale's stylesheet from UIUtil.getCSSFile are
    // built here but written only after the data bean is activated.
    String headerStr =
        "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n   <META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n   <link rel=stylesheet href=" + UIUtil.getCSSFile(commandContext.getLocale()) + " type=\"text/css\">\n" +
        "   <STYLE type=\"text/css\">\n" +
        "      .selectWidth {width:300px;}\n" +
        "   </STYLE>";

            out.print(_jspx_html_data[8]);
            out.print(_jspx_html_data[9]);
            out.print(_jspx_html_data[10]);
            out.print(_jspx_html_data[11]);
            out.print(_jspx_html_data[12]);
            out.print(_jspx_html_data[13]);

    // The same bundle and locale as reportStrings under another name, with the CommandContext read
    // from the request again.
    Hashtable startDateEndDateHelperResources = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", ((CommandContext)request.getAttribute("CommandContext")).getLocale()); // $NON-NLS-1$

            out.print(_jspx_html_data[14]);
            out.print(_jspx_html_data[15]);
            // These messages pass through UIUtil.toJavaScript, as do the ContractHelper messages
            // further below.
            out.print(UIUtil.toJavaScript(startDateEndDateHelperResources.get("StartDateEndDateHelperNoStartDate")));
            out.print(_jspx_html_data[16]);
            out.print(UIUtil.toJavaScript(startDateEndDateHelperResources.get("StartDateEndDateHelperNoEndDate")));
            out.print(_jspx_html_data[17]);
            out.print(UIUtil.toJavaScript(startDateEndDateHelperResources.get("StartDateEndDateHelperInvalidStartDate")));
            out.print(_jspx_html_data[18]);
            out.print(UIUtil.toJavaScript(startDateEndDateHelperResources.get("StartDateEndDateHelperInvalidEndDate")));
            out.print(_jspx_html_data[19]);
            out.print(UIUtil.toJavaScript(startDateEndDateHelperResources.get("StartDateEndDateHelperInvalidEndDate")));
            out.print(_jspx_html_data[20]);
            out.print(UIUtil.toJavaScript(startDateEndDateHelperResources.get("StartDateEndDateHelperEndDatePreceedsStartDate")));
            out.print(_jspx_html_data[21]);
            out.print(_jspx_html_data[22]);
            out.print(_jspx_html_data[23]);
            out.print(_jspx_html_data[24]);
            out.print(_jspx_html_data[25]);
            out.print(_jspx_html_data[26]);
            out.print(_jspx_html_data[27]);
            out.print(_jspx_html_data[28]);
            out.print(_jspx_html_data[29]);
            out.print(_jspx_html_data[30]);
            out.print(_jspx_html_data[31]);
            out.print(_jspx_html_data[32]);

    // A third lookup of the same bundle, used for the contract selection messages.
    Hashtable contractTokens = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", ((CommandContext)request.getAttribute("CommandContext")).getLocale()); 

            out.print(_jspx_html_data[33]);
            out.print(_jspx_html_data[34]);
            out.print(UIUtil.toJavaScript(contractTokens.get("ContractHelperNoSelection"))); 
            out.print(_jspx_html_data[35]);
            out.print(UIUtil.toJavaScript(contractTokens.get("ContractHelperNoMoreThanOneSelection"))); 
            out.print(_jspx_html_data[36]);
            out.print(_jspx_html_data[37]);
            out.print(_jspx_html_data[38]);
            out.print(_jspx_html_data[39]);
            out.print(_jspx_html_data[40]);
            out.print(_jspx_html_data[41]);

// The same CommandContext attribute once more; it is used here for the language and store ids.
CommandContext commandContextHelper = (CommandContext)request.getAttribute("CommandContext");

            out.print(_jspx_html_data[42]);
            // The language id and store id are written through toString, so a null value throws
            // and reaches the catch below.
            out.print(commandContextHelper.getLanguageId().toString());
            out.print(_jspx_html_data[43]);
            out.print(commandContextHelper.getStoreId().toString());
            out.print(_jspx_html_data[44]);
            out.print(_jspx_html_data[45]);
 
    
    String langId = ((CommandContext) request.getAttribute("CommandContext")).getLanguageId().toString(); 
    String contractId = request.getParameter("contractId");
    // A missing or empty contractId defaults to "1", so contract 1 is loaded and named in the
    // heading.
    if ( contractId == null || contractId.equals(""))
        contractId = new String("1");

    // new Long and new Integer throw NumberFormatException on non-numeric text, for example
    // contractId=abc. That exception reaches the catch below and goes to handlePageException.
    ContractDataBean cbean = new ContractDataBean(new Long(contractId), new Integer(langId));
        
    // Activation must come before getContractName is read for the heading.
    DataBeanManager.activate(cbean, request);
    
            out.print(_jspx_html_data[46]);
            out.print(headerStr);
            out.print(_jspx_html_data[47]);
            out.print(reportStrings.get("ReturnsByContractReportInputViewTitle"));
            out.print(_jspx_html_data[48]);
            // Only the contract name is HTML-escaped; the bundle strings around it are printed as
            // stored.
            out.print(encodeHtml(cbean.getContractName()));
            out.print(_jspx_html_data[49]);
            out.print(reportStrings.get("ReturnsByContractReportInputViewTitle"));
            out.print(_jspx_html_data[50]);
            out.print(reportStrings.get("ReturnsByContractReportDescription"));
            out.print(_jspx_html_data[51]);
            // A null titleKey leaves out the heading row of the date form.
            out.print(generateStartDateEndDate("enquiryPeriod", reportStrings, null));
            out.print(_jspx_html_data[52]);

    // This tests the raw parameter, not the defaulted contractId. The select box therefore appears
    // exactly when the default "1" was used.
    if (request.getParameter("contractId") == null || request.getParameter("contractId").equals(""))
        {

            out.print(_jspx_html_data[53]);
            out.print(generateContracts("myContracts", reportStrings, "ReturnsByContractReportSelectContractsTitle"));
            out.print(_jspx_html_data[54]);

        }

            out.print(_jspx_html_data[55]);
        }
        
        catch(Exception ex)
        {
            // Discards output still in the buffer so the error handling does not follow a partial
            // page. The size check skips clearBuffer for an unbuffered writer, where it would
            // throw.
            if(out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // If no page context was created, the exception can only be rethrown wrapped in a
            // ServletException.
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(ex);
        }
        catch(Throwable t)
        {
            if(out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // non-Exception throwables are passed on wrapped, keeping their message and cause
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        }
        finally
        {
            // Flushes whatever output remains; the page context is released only if the factory
            // was obtained.
            if(out != null)
                out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
    
    /**
     * Starts true and is set to false once jsp.repeatTag.ignoreException reads "true".
     */
    private static boolean throwException = true;
    
    private void setBooleanIgnoreException()
    {
        
        // checkedAttributeIgnoreException is static, so the init parameter is read once per class,
        // not once per request.
        if(checkedAttributeIgnoreException)
        {
            
            return;
        }
        checkedAttributeIgnoreException = true;
        String ignore = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        // The comparison lowercases the value first, so "TRUE" and "True" also clear
        // throwException; any other value or no value leaves it true.
        if(ignore != null && ignore.toLowerCase().equals("true"))
            throwException = false;
    }
    /**
     * volatile, so a request thread sees the flag set by another thread after the fragment table
     * was loaded.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Set by setBooleanIgnoreException on its first call and never reset.
     */
    private static boolean checkedAttributeIgnoreException = false;
}
