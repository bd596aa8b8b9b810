/*
 * Renders a paged HTML list of EMS entries, with links to create, change and delete entries and to
 * view their initiative schedules. On the first request it loads static HTML fragments from a
 * serialized resource. _jspService then prints those fragments by index, mixed with strings from
 * the campaigns and BI resource tables, fixed servlet URLs and rows from a CampaignEmsListDataBean
 * that is activated against the request. The startindex and listsize request parameters choose
 * which slice of rows is shown. The comm helpers build the control panel, the headings and each
 * row, so the order of the fragments and helper calls must match the layout of the resource file.
 */
package tools.campaigns;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.campaigns.CampaignEmsDataBean;
import com.ibm.commerce.tools.campaigns.CampaignEmsListDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class _EmsList_jsp_0 extends HttpJspBase
{

  /**
   * Static HTML fragments shared by every instance. They stay null until _jspx_init loads them,
   * and _jspService prints them by position.
   */
  static char[][] _jspx_html_data = null;
  /**
   * Because the flag is volatile and is written after the array, a thread that reads true also
   * sees the loaded fragments. Two requests that arrive together may both load the file.
   */
  private static volatile boolean _jspx_inited = false;

    /**
     * Reads one char[][] from the .dat resource through the class loader. A missing resource, a
     * wrong type or a read error becomes a JasperException with a fixed message, and the cause is
     * not attached.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        ObjectInputStream oin = null;
        java.io.InputStream in = null;
        int msgid = 0;
        try {
      ClassLoader cl = this.getClass().getClassLoader();
      in = cl.getResourceAsStream("tools/campaigns/_EmsList_jsp_0.dat");
      oin = new ObjectInputStream(in);
            _jspx_html_data = (char[][]) oin.readObject();
        } catch (Exception ex) {
            throw new org.apache.jasper.JasperException("Unable to open data file");
        } finally {
            // Closing the object stream also closes the raw stream, so the raw stream is closed on
            // its own only when the wrapper was never built.
            if (oin != null) {
                try {
                    oin.close();
                }
                catch (java.io.IOException ioe) {}
            } else if (in != null) {
                try {
                    in.close();
                }
                catch (java.io.IOException ioe) {}
            }
        }

    }

    private static boolean checkedAttributeIgnoreException = false; // Performance - do this lookup once for this class
    private static boolean throwException = true; // cleared by the jsp.repeatTag.ignoreException init parameter

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;

    setBooleanIgnoreException();

    String cssTemplate = null;
    String campaigns = null;
    CommandContext commandContext = null;
    CommandContext commandContextBI = null;

    try {
      // The flag is set only after a successful load, so a failure is retried on the next request.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();

      response.setContentType("text/html;charset=Cp1252");
      // Arguments: no error page URL, a session is needed, an 8192-character buffer and autoflush
      // on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                  "", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();

      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      // The switch to UTF-8 takes effect only if the response is not yet committed when it runs.
      response.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[4] );

  commandContext =
         (CommandContext) request.getAttribute("CommandContext");

  // Returning here still runs the finally block, which flushes the fragments already printed.
  if ( commandContext == null )
  {
    System.out.println("commandContext is null");
    return;
  }

  Hashtable campaignsRB = (Hashtable) ResourceDirectory.lookup("campaigns.campaignsRB", commandContext.getLocale());
  if (campaignsRB == null) {
    System.out.println("Campaigns resouces bundle is null");
  }
   cssTemplate = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" +
                  UIUtil.getCSSFile(commandContext.getLocale()) + "'>";
   campaigns = "campaigns.";

      out.print( _jspx_html_data[5] );
      out.print( _jspx_html_data[6] );
      out.print( _jspx_html_data[7] );
      out.print( _jspx_html_data[8] );

  // Reads the same request attribute again, and its locale selects the BI resource table.
  commandContextBI = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");

  if ( commandContextBI == null )
  {
    System.out.println("commandContext is null");
    return;
  }

  Hashtable biRB = (Hashtable) ResourceDirectory.lookup("bi.biNLS", commandContextBI.getLocale());
  if (biRB == null) {
    // Unlike the campaigns check, this message goes into the page output, not the console.
    out.println("!!!! BI resouces bundle is null");
  }

      out.print( _jspx_html_data[9] );
      out.print( _jspx_html_data[10] );

  Locale locale = commandContext.getLocale();

  // orderby only marks which column heading appears as the current sort. Rows are printed in the
  // order the bean returns them.
  String orderby = request.getParameter("orderby");

  CampaignEmsDataBean oneEms;
  CampaignEmsDataBean[] emsList;
  int total=0;

  // DataBeanManager.activate fills the bean from the request. If getEmsList returns null, total
  // stays 0.
  CampaignEmsListDataBean emsListDataBean = new CampaignEmsListDataBean();
  DataBeanManager.activate(emsListDataBean, request);


  emsList = emsListDataBean.getEmsList();
  if (emsList != null)
    total = emsList.length;

      out.print( _jspx_html_data[11] );
      out.print( cssTemplate );
      out.print( _jspx_html_data[12] );

  Object title = campaignsRB.get("emsListTitle");

      out.print( title );
      out.print( _jspx_html_data[13] );
      // Resource strings that go inside script are passed through UIUtil.toJavaScript.
      out.print(UIUtil.toJavaScript((String)campaignsRB.get("emsNew")));
      out.print( _jspx_html_data[14] );

  String displayURL = "/webapp/wcs/tools/servlet/CampaignEmsDialogView?XMLFile=campaigns.CampaignEmsDialog";

      out.print( displayURL );
      out.print( _jspx_html_data[15] );
      out.print( displayURL );
      out.print( _jspx_html_data[16] );
      out.print(UIUtil.toJavaScript((String) campaignsRB.get("emsChange")));
      out.print( _jspx_html_data[17] );

  // The URL ends with an empty emsId= value, so the id is supplied after this prefix.
  String changeURL = "/webapp/wcs/tools/servlet/CampaignEmsDialogView?XMLFile=campaigns.CampaignEmsDialog&emsId=";

      out.print( changeURL );
      out.print( _jspx_html_data[18] );
      out.print( changeURL );
      out.print( _jspx_html_data[19] );
      out.print(UIUtil.toJavaScript((String) campaignsRB.get("emsListDeleteConfirmation")));
      out.print( _jspx_html_data[20] );

  // The URL ends with emsIds=, so the ids to delete follow this prefix.
  String deleteURL = "/webapp/wcs/tools/servlet/CampaignEmsDelete?emsIds=";

      out.print( deleteURL );
      out.print( _jspx_html_data[21] );
      // The parameter names and values for the initiative schedule list view are printed as
      // literal text between fragments.
      out.print( "ActionXMLFile" );
      out.print( _jspx_html_data[22] );
      out.print( "campaigns.InitiativeScheduleList" );
      out.print( _jspx_html_data[23] );
      out.print( "cmd" );
      out.print( _jspx_html_data[24] );
      out.print( "CampaignInitiativeScheduleListView" );
      out.print( _jspx_html_data[25] );
      out.print( "emsId" );
      out.print( _jspx_html_data[26] );
      out.print(UIUtil.toJavaScript((String)campaignsRB.get("initiativeScheduleListTitle")));
      out.print( _jspx_html_data[27] );
      out.print( "/webapp/wcs/tools/servlet/CampaignInitiativeSchedulesView" );
      out.print( _jspx_html_data[28] );
      out.print(biRB.get("contextList"));
      out.print( _jspx_html_data[29] );
      // The full entry count is printed, not the size of the current page.
      out.print( total );
      out.print( _jspx_html_data[30] );

  // A missing or non-numeric startindex or listsize makes parseInt throw NumberFormatException,
  // which the catch block below handles.
  int startindex = Integer.parseInt(request.getParameter("startindex"));
  int listsize = Integer.parseInt(request.getParameter("listsize"));
    // endindex is exclusive. For example, startindex 20 and listsize 10 give 30, and with total 25
    // the clamp below cuts it to 25, so rows 20 to 24 are shown.
    int endindex = startindex + listsize;
    // Passed to startDlistRow and flipped between 1 and 2 after every row.
    int accessColor=1;
    int totalRecords=total;
    // A partial last page counts as a page: 25 records at listsize 10 give 3. A listsize of 0
    // throws ArithmeticException here.
    int numPages= totalRecords/listsize + (totalRecords%listsize == 0 ? 0 : 1);

      out.print( _jspx_html_data[31] );
      // The control panel receives the page count and the total number of records.
      out.print( comm.addControlPanel("campaigns.CampaignEmsList", numPages, totalRecords, locale) );
      out.print( _jspx_html_data[32] );
      out.print( comm.startDlistTable((String)campaignsRB.get("emsListSummary")) );
      out.print( _jspx_html_data[33] );
      out.print( comm.startDlistRowHeading() );
      out.print( _jspx_html_data[34] );
      out.print( comm.addDlistCheckHeading() );
      out.print( _jspx_html_data[35] );
      out.print( comm.addDlistColumnHeading((String)campaignsRB.get("emsListNameColumn"),"name", "name".equals(orderby)) );
      out.print( _jspx_html_data[36] );
      out.print( comm.addDlistColumnHeading((String)campaignsRB.get("emsListDescriptionColumn"), "description", "description".equals(orderby)) );
      out.print( _jspx_html_data[37] );
      out.print( comm.endDlistRow() );
      out.print( _jspx_html_data[38] );

  // With a null list, total is 0, so endindex becomes 0 and the loop is skipped whenever
  // startindex is not negative. A startindex at or past total also prints no rows.
  if (endindex > total) {
    endindex=total;
  }
  for(int i = startindex; i < endindex ; i++) {
    oneEms = emsList[i];

      out.print( _jspx_html_data[39] );
      out.print( comm.startDlistRow(accessColor) );
      out.print( _jspx_html_data[40] );
      // The checkbox value is the EMS id, and the name column links to emsProperties with that id.
      out.print( comm.addDlistCheck(oneEms.getId().toString(), "none")  );
      out.print( _jspx_html_data[41] );
      out.print( comm.addDlistColumn(UIUtil.toHTML(oneEms.getEmsName()), "javascript:emsProperties(" + oneEms.getId() + ")") );
      out.print( _jspx_html_data[42] );
      out.print( comm.addDlistColumn(UIUtil.toHTML(oneEms.getDescription()), "none" ) );
      out.print( _jspx_html_data[43] );
      out.print( comm.endDlistRow() );
      out.print( _jspx_html_data[44] );

    if ((accessColor!=1)) {
      accessColor=1;
    }
    else {
      accessColor=2;
    }
  }

      out.print( _jspx_html_data[45] );
      out.print( comm.endDlistTable() );
      out.print( _jspx_html_data[46] );

  // The empty message depends on the whole list being empty, not on the current slice having no
  // rows.
  if (total == 0)
  {

      out.print( _jspx_html_data[47] );
      out.print( campaignsRB.get("emsListEmpty") );
      out.print( _jspx_html_data[48] );

  }

      out.print( _jspx_html_data[49] );
    } catch (Exception ex) {
      // On failure, buffered output is discarded and the page context handles the error. Without a
      // page context the error is rethrown as a ServletException.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // This also runs after either early return, flushing the output and releasing the page
      // context.
      if (out != null)
        out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  // Reads the jsp.repeatTag.ignoreException init parameter once per class
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    // Only a value equal to "true", ignoring case, clears throwException. An absent parameter or
    // any other value leaves it true.
    if (ignoreException != null && ignoreException.toLowerCase().equals("true")) {
      throwException = false;
    }
  }
}
