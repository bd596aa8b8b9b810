/*
 * Renders an HTML list of initiative schedules for one campaign page. On the first request it
 * loads the static HTML fragments from a serialized classpath resource. Every request then writes
 * those fragments in order, mixed with text from locale resource tables and the command context.
 * It also writes rows from a data bean that supplies the schedule list. The startindex and
 * listsize request parameters choose which rows are written. Any exception goes to the page
 * context's error handling, and the finally block flushes output and releases the context.
 */
package tools.campaigns;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.campaigns.CampaignConstants;
import com.ibm.commerce.tools.campaigns.CampaignInitiativeScheduleDataBean;
import com.ibm.commerce.tools.campaigns.CampaignInitiativeScheduleListDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.text.DateFormat;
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

public class _InitiativeScheduleList_jsp_0 extends HttpJspBase
{


  /**
   * Static HTML fragments filled by _jspx_init. Each index is printed at a fixed place in
   * _jspService, so the array must hold at least 59 entries in the order the service method
   * expects.
   */
  static char[][] _jspx_html_data = null;
  /**
   * Set only after a load succeeds. Two requests that arrive before it is set may both run the
   * load, and each one assigns a whole new array.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Makes setBooleanIgnoreException read the init parameter only once for the class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Cleared when the servlet init parameter jsp.repeatTag.ignoreException is "true" in any letter
   * case.
   */
  private static boolean throwException = true;

  /**
   * Reads one char[][] object from the classpath resource. A missing resource gives a null stream,
   * which makes the ObjectInputStream constructor fail. That failure, like any other, becomes a
   * JasperException with a fixed message and no cause.
   */
  public final void _jspx_init()
    throws JasperException
  {
    ObjectInputStream oin = null;
    InputStream in = null;
    int count = 0;
    try {
      in = getClass().getClassLoader().getResourceAsStream("tools/campaigns/_InitiativeScheduleList_jsp_0.dat");
      oin = new ObjectInputStream(in);
      _jspx_html_data = ((char[][]) oin.readObject());
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed
      // directly only when wrapping it failed.
      if (oin != null) {
        try {
          oin.close();
        } catch (IOException e) {
        }
      } else if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
        }
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    setBooleanIgnoreException();

    try
    {
// The fragments must be loaded before the first print, or the array is still null.
if (!_jspx_inited) {
  _jspx_init();
  _jspx_inited = true;
}
_jspxFactory = JspFactory.getDefaultFactory();
// Replaced by a UTF-8 content type once the first thirteen fragments have been written.
response.setContentType("text/html;charset=Cp1252");
// Asks for a session, an 8192-character output buffer and auto-flush.
pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);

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
      out.print(_jspx_html_data[7]);
      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);
response.setContentType("text/html;charset=UTF-8");

out.print(_jspx_html_data[13]);

    // The page needs a CommandContext request attribute. Without it, only the first fourteen
    // fragments are written, and the finally block still flushes the output and releases the page
    // context.
    CommandContext cmdContext2 = (CommandContext)request.getAttribute("CommandContext");  
    if (cmdContext2 == null) {
      System.out.println("commandContext is null");
      return;
    }

    java.util.Hashtable campaignRB = (java.util.Hashtable) ResourceDirectory.lookup("campaigns.campaignsRB",cmdContext2.getLocale());

    if (campaignRB == null) {
      System.out.println("Campaigns resouces bundle is null");
    }

    // Head markup that turns off caching and links the locale's stylesheet; it is written after
    // fragment 20.
    String metakeys = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(cmdContext2.getLocale()) + "'>";

    String RB = "campaigns.";

out.print(_jspx_html_data[14]);
out.print(_jspx_html_data[15]);
out.print(_jspx_html_data[16]);
out.print(_jspx_html_data[17]);

    java.util.Hashtable biRB = null;

    // Reads the same attribute again, with the same early return when it is absent.
    cmdContext2 = (CommandContext)request.getAttribute("CommandContext");  

    if (cmdContext2 == null) {
      System.out.println("commandContext is null");
      return;
    }

    biRB = (java.util.Hashtable) ResourceDirectory.lookup("bi.biNLS", cmdContext2.getLocale());

    if (biRB == null) {
      // Unlike the other null checks, this message goes into the page output instead of standard
      // output.
      out.println("!!!! BI resouces bundle is null");
    }

out.print(_jspx_html_data[18]);
out.print(_jspx_html_data[19]);

Locale locale = cmdContext2.getLocale();
String listName = "campaigns.InitiativeScheduleList";
// Compared with each column's sort key so that the current sort column's heading can be marked.
String orderby = request.getParameter("orderby");

String emsId = request.getParameter("emsId");
String viewEms = null;

int number = 0;

CampaignInitiativeScheduleListDataBean dataBean = new CampaignInitiativeScheduleListDataBean();
// Fills the bean from the request. A null list leaves number at 0, which the paging and the
// empty-list message both rely on.
DataBeanManager.activate(dataBean, request);
CampaignInitiativeScheduleDataBean[] initiativeSchedules = dataBean.getCampaignInitiativeScheduleList();
if (initiativeSchedules != null)
        number = initiativeSchedules.length;
out.print(_jspx_html_data[20]);
out.print(metakeys);
out.print(_jspx_html_data[21]);

// Formats dates with a long date and a short time in the command context's locale.
DateFormat  dateFormat = DateFormat.getDateTimeInstance(java.text.DateFormat.LONG, java.text.DateFormat.SHORT, locale);


out.print(_jspx_html_data[22]);
out.print( campaignRB.get("initiativeScheduleListTitle") );
out.print(_jspx_html_data[23]);
// emsId is escaped for JavaScript here and in the dialog and delete links, and escaped for HTML
// where it is written into the form.
out.print(UIUtil.toJavaScript(emsId) );
out.print(_jspx_html_data[24]);
out.print(UIUtil.toJavaScript( (String)campaignRB.get("initiativeScheduleDialogTitle")));
out.print(_jspx_html_data[25]);
out.print("/webapp/wcs/tools/servlet/CampaignInitiativeScheduleDialogView?XMLFile=campaigns.InitiativeScheduleDialog&emsId=" + UIUtil.toJavaScript(emsId) );
out.print(_jspx_html_data[26]);
out.print(UIUtil.toJavaScript( (String)campaignRB.get("initiativeScheduleListDeleteConfirmation")));
out.print(_jspx_html_data[27]);
out.print("/webapp/wcs/tools/servlet/CampaignInitiativeScheduleDelete?initiativeScheduleIds=");
out.print(_jspx_html_data[28]);
out.print("emsId=" + UIUtil.toJavaScript(emsId) );
out.print(_jspx_html_data[29]);
out.print("/webapp/wcs/tools/servlet/CampaignInitiativeNotebookView?XMLFile=campaigns.InitiativeNotebook&initiativeId=");
out.print(_jspx_html_data[30]);
out.print( UIUtil.toJavaScript ((String) campaignRB.get ("updateInitiative")) );
out.print(_jspx_html_data[31]);

    // Both parameters are required. A missing or non-numeric value throws NumberFormatException,
    // which the catch block hands to the page context.
    int startindex = Integer.parseInt(
        request.getParameter("startindex"));
    int listsize = Integer
        .parseInt(request.getParameter("listsize"));

    // Exclusive end of the slice, limited to count before the loop. Example: startindex 20,
    // listsize 10 and count 25 give 30, which is cut to 25, so rows 20 to 24 are written.
    int maxindex = startindex + listsize;
    int accnum = 1;
    
    int count = number;
    // A partial last page counts as a page, so count 25 with listsize 10 gives numpage 3. A
    // listsize of 0 throws ArithmeticException here.
    int numpage = count / listsize + (count % listsize == 0 ? 0 : 1);

out.print(_jspx_html_data[32]);
// The control panel is given the page count and the total row count.
out.print( comm.addControlPanel(listName, numpage, count, locale) );
out.print(_jspx_html_data[33]);
out.print( "emsId" );

out.print(_jspx_html_data[34]);
out.print( UIUtil.toHTML(emsId) );
out.print(_jspx_html_data[35]);
out.print( comm.startDlistTable( (String) campaignRB.get("initiativeScheduleListSummary") ) );
out.print(_jspx_html_data[36]);
out.print( comm.startDlistRowHeading() );
out.print(_jspx_html_data[37]);
out.print( comm.addDlistCheckHeading() );
out.print(_jspx_html_data[38]);
// Each heading takes a label, a sort key and a flag that is true when that key equals orderby.
out.print( comm.addDlistColumnHeading((String)campaignRB.get("initiativeScheduleListInitiativeColumn"), "initiative", "initiative".equals(orderby)) );
out.print(_jspx_html_data[39]);
out.print( comm.addDlistColumnHeading((String)campaignRB.get("initiativeScheduleListStartDateColumn"), "startdate", "startdate".equals(orderby)) );
out.print(_jspx_html_data[40]);
out.print( comm.addDlistColumnHeading((String)campaignRB.get("initiativeScheduleListEndDateColumn"), "enddate", "enddate".equals(orderby)) );
out.print(_jspx_html_data[41]);
out.print( comm.endDlistRow() );
out.print(_jspx_html_data[42]);
 if (maxindex > count)
      maxindex = count;
      CampaignInitiativeScheduleDataBean initiativeSchedule;
      // A startindex at or past count writes no rows. A negative startindex with rows present
      // throws ArrayIndexOutOfBoundsException, which goes to the catch block.
      for (int i = startindex ; i < maxindex ; i++)
      {
         initiativeSchedule = initiativeSchedules[i];
out.print(_jspx_html_data[43]);
out.print( comm.startDlistRow(accnum) );
out.print(_jspx_html_data[44]);
// The checkbox carries the schedule id, with the initiative id passed as the extra value.
out.print( comm.addDlistCheck( initiativeSchedule.getId().toString(), "none", initiativeSchedule.getInitiativeId().toString()) );
out.print(_jspx_html_data[45]);
// The name is HTML-escaped, and its link calls initiativeProperties with the initiative id.
out.print( comm.addDlistColumn( UIUtil.toHTML( initiativeSchedule.getInitiativeName() ),"javascript:initiativeProperties(" + initiativeSchedule.getInitiativeId() + ")") );
out.print(_jspx_html_data[46]);
out.print( comm.addDlistColumn( dateFormat.format(initiativeSchedule.getStartDate() ), "none" ));
out.print(_jspx_html_data[47]);
// End dates at or after the end-of-time constant are shown with the "never" text instead of a
// formatted date.
if (initiativeSchedule.getEndDate().compareTo(CampaignConstants.TIMESTAMP_END_OF_TIME) >= 0) {
out.print(_jspx_html_data[48]);
out.print( comm.addDlistColumn( (String)campaignRB.get("never"), "none" ) );
out.print(_jspx_html_data[49]);
} else {
out.print(_jspx_html_data[50]);
out.print( comm.addDlistColumn( dateFormat.format(initiativeSchedule.getEndDate()), "none" ) );
out.print(_jspx_html_data[51]);
}
out.print(_jspx_html_data[52]);
out.print( comm.endDlistRow());
out.print(_jspx_html_data[53]);
 // accnum alternates 1, 2, 1, … so that consecutive rows get alternating row styles.
 if (accnum == 1)
            accnum = 2;
         else
            accnum = 1;
      }
out.print(_jspx_html_data[54]);
out.print( comm.endDlistTable() );
out.print(_jspx_html_data[55]);

    // Depends only on the total, so an empty list shows the message whatever the start index is.
    if (count == 0) {
out.print(_jspx_html_data[56]);
out.print(campaignRB.get("initiativeScheduleListEmpty"));
out.print(_jspx_html_data[57]);
}
out.print(_jspx_html_data[58]);
}
catch (Exception _ex)
{
  // Drops the buffered partial page so the error output does not follow it.
  if ((out != null) && (out.getBufferSize() != 0))
    out.clearBuffer();
  // Without a page context there is no error page to forward to, so the exception is wrapped and
  // thrown.
  if (pageContext == null) throw new ServletException(_ex);
  pageContext.handlePageException(_ex);
  }
catch (Throwable t)
{
  if ((out != null) && (out.getBufferSize() != 0))
    out.clearBuffer();
  // A non-Exception Throwable is wrapped in a new Exception, keeping its message and cause.
  if (pageContext == null) throw new ServletException(t);
  pageContext.handlePageException(new Exception(t.getMessage(), t));
  }
    finally
    {
      if (out != null)
        out.flush();
      // Runs on every path, including the early returns, so the page context is released whenever
      // a factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Reads the servlet init parameter only on the first request; later calls return at once because
   * of the checked flag.
   */
  private void setBooleanIgnoreException()
  {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String attr = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((attr != null) && (attr.toLowerCase().equals("true")))
      throwException = false;
  }
}
