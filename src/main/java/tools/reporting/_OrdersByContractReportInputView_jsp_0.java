/*
 * Serves the HTML input page for the orders-by-contract report. Static markup comes from a
 * serialized char array, loaded on the first request, and is interleaved with locale-specific
 * labels from the reporting resource bundle, JavaScript-escaped message strings, the caller's
 * language and store IDs, and a contract name read through a ContractDataBean. Two private helpers
 * build the start/end date form and the contract selection form as HTML strings. When no
 * contractId parameter is given, the contract form is shown; otherwise only the date form is.
 * Failures are routed to the page context's error handling.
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

public class _OrdersByContractReportInputView_jsp_0 extends HttpJspBase
{
  /**
   * Builds a form named inFormName with year, month and day text inputs for a start date (suffix
   * SD) and an end date (suffix ED), each with a calendar icon link. Labels are looked up in
   * inLabelTable by fixed keys. A missing key yields null, which string concatenation prints as
   * "null".
   */
  private String generateStartDateEndDate(String inFormName, Hashtable inLabelTable, String inStartDateEndDateTag)
  {
    String outString = "";
    String tmpTitle = "";

    // A title row is added only when a tag is given. The tag is a key into inLabelTable, not
    // display text; the caller passes null, so no title row appears.
    if (inStartDateEndDateTag != null)
    {
      tmpTitle = "    <TR>\n"
               + "       <TD COLSPAN=9 ALIGN=LEFT VALIGN=CENTER HEIGHT=32>" + inLabelTable.get(inStartDateEndDateTag) + "</TD>\n"
               + "    </TR>\n";
    }
    // Year inputs allow 4 characters and month and day inputs allow 2. Each calendar link stores
    // its three inputs in window.yearField, window.monthField and window.dayField before calling
    // openCalendarWindow, so the start and end links target different fields.
    outString = "<FORM NAME=" + inFormName + ">\n"
      + "   <TABLE CELLPADDING=0 CELLSPACING=0>" + tmpTitle
      + "      <TR HEIGHT=25>\n"
      + "         <TD COLSPAN=4 VALIGN=TOP>" + inLabelTable.get("StartDateEndDateHelperStartDate") + "</TD>\n"
      + "         <TD WIDTH=40>&nbsp;</TD>\n"
      + "         <TD COLSPAN=4 VALIGN=TOP>" + inLabelTable.get("StartDateEndDateHelperEndDate") + "</TD>\n"
      + "      </TR>\n"
      + "      <TR>\n"
      + "         <TD>" + inLabelTable.get("StartDateEndDateHelperYear") + "</TD>\n"
      + "         <TD>" + inLabelTable.get("StartDateEndDateHelperMonth") + "</TD>\n"
      + "         <TD>" + inLabelTable.get("StartDateEndDateHelperDay") + "</TD>\n"
      + "         <TD></TD>\n"
      + "         <TD></TD>\n"
      + "         <TD>" + inLabelTable.get("StartDateEndDateHelperYear") + "</TD>\n"
      + "         <TD>" + inLabelTable.get("StartDateEndDateHelperMonth") + "</TD>\n"
      + "         <TD>" + inLabelTable.get("StartDateEndDateHelperDay") + "</TD>\n"
      + "         <TD></TD>\n"
      + "      </TR>\n"
      + "      <TR>\n"
      + "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperYearSD  SIZE=4 MAXLENGTH=4>&nbsp;</TD>\n"
      + "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperMonthSD SIZE=4 MAXLENGTH=2>&nbsp;</TD>\n"
      + "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperDaySD   SIZE=4 MAXLENGTH=2></TD>\n"
      + "         <TD VALIGN=BOTTOM>\n"
      + "            <A HREF=\"#\" onClick=\"window.yearField=StartDateEndDateHelperYearSD;window.monthField=StartDateEndDateHelperMonthSD;window.dayField=StartDateEndDateHelperDaySD;openCalendarWindow(event)\">\n"
      + "               <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=\"1\" ALT=\"" + inLabelTable.get("StartDateEndDateHelperStartDate") + "\">\n"
      + "            </A>\n"
      + "         </TD>\n"
      + "         <TD WIDTH=40>&nbsp;</TD>\n"
      + "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperYearED  SIZE=4 MAXLENGTH=4>&nbsp;</TD>\n"
      + "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperMonthED SIZE=4 MAXLENGTH=2>&nbsp;</TD>\n"
      + "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperDayED   SIZE=4 MAXLENGTH=2></TD>\n"
      + "         <TD VALIGN=BOTTOM>\n"
      + "            <A HREF=\"#\" onClick=\"window.yearField=StartDateEndDateHelperYearED;window.monthField=StartDateEndDateHelperMonthED;window.dayField=StartDateEndDateHelperDayED;openCalendarWindow(event)\">\n"
      + "               <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=\"1\" ALT=\"" + inLabelTable.get("StartDateEndDateHelperEndDate") + "\">\n"
      + "            </A>\n"
      + "         </TD>\n"
      + "      </TR>\n"
      + "   </TABLE>\n"
      + " </FORM>\n";
    return(outString);
  }
  /**
   * Builds a form named inFormName holding one multi-select list, ContractHelperSelectBox, with
   * four visible rows and no OPTION elements of its own. As in the date helper, an optional title
   * row spanning five columns is added when inContractTitle is non-null, and that value is used as
   * a label key.
   */
  private String generateContracts(String inFormName, Hashtable inLabelTable, String inContractTitle)
  {
      String outString = "",
         tmpTitle = "";

      if (inContractTitle != null)
      {
         tmpTitle = "   <TR>\n" +
            "      <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32 COLSPAN=5>\n" +
            inLabelTable.get(inContractTitle) + "</TD>\n" +
            "   </TR>\n";
      }
      outString = "<FORM NAME=" + inFormName + ">\n" +
         "   <TABLE CELLPADDING=0 CELLSPACING=0>\n" +
         tmpTitle +
         "      <TR>\n" +
         "         <TD ALIGN=LEFT VALIGN=TOP>\n" +
         "            <SELECT NAME=ContractHelperSelectBox TABINDEX=1 MULTIPLE width=80 SIZE=4>\n" +
         "            </SELECT>\n" +
         "         </TD>\n" +
         "      </TR>\n" +
         "   </TABLE>\n" +
         "</FORM>\n";
      return(outString);
   }
  /**
   * Static markup fragments shared by every instance of the class. _jspService prints indices 0
   * through 55 in order, so the loaded array must have at least 56 entries. The volatile flag
   * records that loading has completed.
   */
  static char[][] _jspx_html_data = null;
  private static volatile boolean _jspx_inited = false;

  /**
   * Reads the fragment array from a classpath resource by deserializing a single char[][] object.
   * Any failure, including a missing resource or a wrong object type, becomes a JasperException
   * with a fixed message.
   */
  public final void _jspx_init() throws JasperException
  {
     ObjectInputStream is = null;
     InputStream in = null;
     int i = 0;
     try {
       in = this.getClass().getClassLoader().getResourceAsStream("tools/reporting/_OrdersByContractReportInputView_jsp_0.dat");
       is = new ObjectInputStream(in);
       _jspx_html_data = (char [][]) is.readObject();
     } catch (Exception ex) {
       throw new JasperException("Unable to open data file");
     } finally {
       // Closing the ObjectInputStream also closes the stream it wraps. The raw stream is closed
       // directly only when the ObjectInputStream was never created, for example when its
       // constructor failed on a bad header.
       if (is != null)
         try { is.close(); } catch (IOException ex) {}
       else if (in != null)
         try { in.close(); } catch (IOException ex) {}
     }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;

    setBooleanIgnoreException();
    try {

      // The flag is set only after _jspx_init returns. If loading throws, the flag stays false and
      // the next request tries again.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();

      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      out.print( _jspx_html_data[4] );
      out.print( _jspx_html_data[5] );
      out.print( _jspx_html_data[6] );

      response.setContentType("text/html;charset=UTF-8");

      out.print( _jspx_html_data[7] );

  // Without a command context the method returns early. Fragments 0 to 7 have already been
  // written, and the finally block still flushes them and releases the page context.
  CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
  if (cmdContext == null)
  {
     System.out.println("commandContext is null");
     return;
  }
   Hashtable reportLabels = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings", cmdContext.getLocale());
   if (reportLabels == null)
      System.out.println("!!!! Reports resouces bundle is null");

   String cssLocation = UIUtil.getCSSFile(cmdContext.getLocale());

   // Cache-control meta tags, the locale's stylesheet link and a .selectWidth style. They are
   // assembled here and written into the page later, after fragment 46.
   String headerLabels =
   "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n" +
   "   <META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n" +
   "   <link rel=stylesheet href="+ cssLocation +" type=\"text/css\">\n" +
   "   <STYLE type=\"text/css\">\n" +
   "      .selectWidth {width:300px;}\n" +
   "   </STYLE>";

      out.print( _jspx_html_data[8] );
      out.print( _jspx_html_data[9] );
      out.print( _jspx_html_data[10] );
      out.print( _jspx_html_data[11] );
      out.print( _jspx_html_data[12] );
      out.print( _jspx_html_data[13] );

  	// The same bundle is looked up again for the script section. Each message is passed through
  	// UIUtil.toJavaScript before it is printed between markup fragments.
  	Hashtable reportLabels_js = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", ((CommandContext)request.getAttribute("CommandContext")).getLocale());

      out.print( _jspx_html_data[14] );
      out.print( _jspx_html_data[15] );
     out.print(UIUtil.toJavaScript(reportLabels_js.get("StartDateEndDateHelperNoStartDate")));

      out.print( _jspx_html_data[16] );
     out.print(UIUtil.toJavaScript(reportLabels_js.get("StartDateEndDateHelperNoEndDate")));

      out.print( _jspx_html_data[17] );
     out.print(UIUtil.toJavaScript(reportLabels_js.get("StartDateEndDateHelperInvalidStartDate")));

      out.print( _jspx_html_data[18] );
     out.print(UIUtil.toJavaScript(reportLabels_js.get("StartDateEndDateHelperInvalidEndDate")));

      out.print( _jspx_html_data[19] );
     out.print(UIUtil.toJavaScript(reportLabels_js.get("StartDateEndDateHelperInvalidEndDate")));

      out.print( _jspx_html_data[20] );
     out.print(UIUtil.toJavaScript(reportLabels_js.get("StartDateEndDateHelperEndDatePreceedsStartDate")));

      out.print( _jspx_html_data[21] );
      out.print( _jspx_html_data[22] );
      out.print( _jspx_html_data[23] );
      out.print( _jspx_html_data[24] );
      out.print( _jspx_html_data[25] );
      out.print( _jspx_html_data[26] );
      out.print( _jspx_html_data[27] );
      out.print( _jspx_html_data[28] );
      out.print( _jspx_html_data[29] );
      out.print( _jspx_html_data[30] );
      out.print( _jspx_html_data[31] );
      out.print( _jspx_html_data[32] );

  	Hashtable reportLabels_js_contract = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", ((CommandContext)request.getAttribute("CommandContext")).getLocale());

      out.print( _jspx_html_data[33] );
      out.print( _jspx_html_data[34] );
      out.print(UIUtil.toJavaScript(reportLabels_js_contract.get("ContractHelperNoSelection")));
      out.print( _jspx_html_data[35] );
      out.print(UIUtil.toJavaScript(reportLabels_js_contract.get("ContractHelperNoMoreThanOneSelection")));
      out.print( _jspx_html_data[36] );
      out.print( _jspx_html_data[37] );
      out.print( _jspx_html_data[38] );
      out.print( _jspx_html_data[39] );
      out.print( _jspx_html_data[40] );
      out.print( _jspx_html_data[41] );

				CommandContext cc = (CommandContext)request.getAttribute("CommandContext");

      out.print( _jspx_html_data[42] );
      // The language and store IDs of the current command context are written between fragments 42
      // to 44.
      out.print(cc.getLanguageId().toString());
      out.print( _jspx_html_data[43] );
      out.print(cc.getStoreId().toString());
      out.print( _jspx_html_data[44] );
      out.print( _jspx_html_data[45] );
//get the languageId
	String languageId = ((CommandContext)request.getAttribute("CommandContext")).getLanguageId().toString();
//Get the contractId from the request
	String aString = request.getParameter("contractId");

	// A missing or empty contractId falls back to 1 so the bean can still be built. A non-numeric
	// value such as "abc" makes new Long throw NumberFormatException, which the catch below hands
	// to the page context.
	if (aString == null || aString.equals(""))
	    aString = new String("1");
	ContractDataBean aBean = new ContractDataBean(new Long(aString), new Integer(languageId));
	// The bean is activated against the request before getContractName is read for the page
	// heading.
	DataBeanManager.activate(aBean, request);

      out.print( _jspx_html_data[46] );
      out.print(headerLabels);
      out.print( _jspx_html_data[47] );
     out.print(reportLabels.get("OrderByContractReportInputViewTitle"));
      out.print( _jspx_html_data[48] );
     out.print(aBean.getContractName());
      out.print( _jspx_html_data[49] );
     out.print(reportLabels.get("OrderByContractReportInputViewTitle"));
      out.print( _jspx_html_data[50] );
     out.print(reportLabels.get("OrderByContractReportDescription"));
      out.print( _jspx_html_data[51] );
     // The date form is named enquiryPeriod and is given no title tag.
     out.print(generateStartDateEndDate("enquiryPeriod", reportLabels, null));
      out.print( _jspx_html_data[52] );

// show the contract helper only when no contractId was passed

      if (request.getParameter("contractId") == null || request.getParameter("contractId").equals(""))
          {
      // Runs only when the request has no contractId or an empty one, even though aBean was then
      // built with ID 1. In that case the contract selection form named myContracts, with its
      // title row, is added after the date form.
      out.print( _jspx_html_data[53] );
     out.print(generateContracts("myContracts", reportLabels, "OrderByContractReportSelectContractsTitle"));
      out.print( _jspx_html_data[54] );
            }

      out.print( _jspx_html_data[55] );
    } catch (Exception ex) {
      // Buffered output is discarded so that the error page does not follow partly written
      // content. If the page context was never obtained, the exception is wrapped in a
      // ServletException instead.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // A Throwable that is not an Exception is wrapped, and its message and cause are kept.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Flushing and releasing the page context happen on every exit path: normal completion, the
      // early return, and both catch branches.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Reads the jsp.repeatTag.ignoreException init parameter once per class, because the checked
   * flag is static. A value of "true", in any letter case, clears throwException. Any other value,
   * or none, leaves it true.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;
    String initParamIgnoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (initParamIgnoreException != null && initParamIgnoreException.toLowerCase().equals("true")) {
      throwException = false;
    }
  }

  /**
   * Class-wide flags. The first marks that the init parameter has been read; the second holds the
   * result, which defaults to true.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

}
