/*
 * Renders a paged HTML list of campaigns for the tools pages. Static page text is kept as char
 * chunks in _jspx_html_data, which _jspx_init loads once from a serialized resource; each
 * _jspService call then prints those chunks in index order, with dynamic values between them. The
 * dynamic values come from the CommandContext request attribute, two locale-specific resource
 * tables, a CampaignListDataBean activated from the request, and the startindex and listsize
 * parameters, which pick the rows shown. The static fields are shared by all requests.
 */
package tools.campaigns;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.ConfigProperties;
import com.ibm.commerce.server.ServerConfiguration;
import com.ibm.commerce.tools.campaigns.CampaignDataBean;
import com.ibm.commerce.tools.campaigns.CampaignListDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.text.DateFormat;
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
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * This JSP file lists campaigns.
 */

public class _CampaignList_jsp_0 extends HttpJspBase {
    /**
     * Static text segments, printed strictly by index; filled by _jspx_init before any _jspService
     * call reads them.
     */
    static char[][] _jspx_html_data = null;
    /**
     * Set only after _jspx_init returns normally, so if loading throws, the flag stays false and
     * the next request tries again.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Makes setBooleanIgnoreException read its init parameter on the first request only.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    /**
     * Reads one serialized char[][] from the class loader's resource. Any failure, including a
     * missing resource or a wrong object type, becomes a JasperException without the original
     * cause. In the finally block, closing the object stream also closes the stream it wraps; the
     * raw stream is closed directly only when the wrapper was never built.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream inputStream = null;
        InputStream dataInput = null;
        int currentCharData = 0;

        try {
          dataInput = this.getClass().getClassLoader().getResourceAsStream("tools/campaigns/_CampaignList_jsp_0.dat");
          inputStream = new ObjectInputStream(dataInput);
          _jspx_html_data = (char[][]) inputStream.readObject();
        } catch (Exception ex) {
          throw new JasperException("Unable to open data file");
        } finally {
          if (inputStream != null) {
            try { inputStream.close(); } catch(IOException iex) { }
          } else if (dataInput != null) {
            try { dataInput.close(); } catch(IOException iex) { }
          }
        }


    }

    /**
     * Steps run in this order: the one-time flag check, the lazy data load, getting the page
     * context and writer, the page text, and the list rows. The catch blocks and the finally block
     * cover every step after setBooleanIgnoreException.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory factory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;

        setBooleanIgnoreException();

      try {
        // Loads the text chunks on first use, before any index into _jspx_html_data is read.
        if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
        }
        factory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=Cp1252");
        // Requests no error page URL, a session, an 8192-char buffer and auto-flush.
        pageContext = factory.getPageContext(this, request, response, "", true, 8192, true);
        application = pageContext.getServletContext();
        config = pageContext.getServletConfig();
        session = pageContext.getSession();
        out = pageContext.getOut();
        _jspx_out = out;

        out.print(_jspx_html_data[0]);      out.print(_jspx_html_data[1]);
        out.print(_jspx_html_data[2]);

	CommandContext cmdContext = null;

        out.print(_jspx_html_data[3]);      out.print(_jspx_html_data[4]);
        out.print(_jspx_html_data[5]);      out.print(_jspx_html_data[6]);
        out.print(_jspx_html_data[7]);      out.print(_jspx_html_data[8]);
        out.print(_jspx_html_data[9]);      out.print(_jspx_html_data[10]);
        out.print(_jspx_html_data[11]);     out.print(_jspx_html_data[12]);
        out.print(_jspx_html_data[13]);     out.print(_jspx_html_data[14]);
        out.print(_jspx_html_data[15]);     out.print(_jspx_html_data[16]);
 
response.setContentType("text/html;charset=UTF-8"); 
        out.print(_jspx_html_data[17]);
 // Without a CommandContext attribute, the page returns early after printing only the first
 // chunks; the finally block still flushes and releases the page context.
 cmdContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext"); if ( cmdContext != null ) { } else { System.out.println("commandContext is null"); 
 // The campaign texts are read from this table by key throughout the page.
 return; }	Hashtable rbTable = (Hashtable) ResourceDirectory.lookup("campaigns.campaignsRB", cmdContext.getLocale());
	if(rbTable == null) {
		System.out.println("Campaigns resouces bundle is null");
	}
	String metaData = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>" + 
                          "<LINK rel='stylesheet' href='" + UIUtil.getCSSFile(cmdContext.getLocale()) + "'>"; 

	final String RESOURCE_PREFIX = "campaigns.";

        out.print(_jspx_html_data[18]);
        out.print(_jspx_html_data[19]);
        out.print(_jspx_html_data[20]);
        out.print(_jspx_html_data[21]);
 // Fetches the CommandContext again, with the same early return, before the BI resource table is
 // looked up.
 cmdContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext"); if ( cmdContext != null ) { } else { System.out.println("commandContext is null");  return; }
	Hashtable bi_rbTable = (Hashtable) ResourceDirectory.lookup("bi.biNLS", cmdContext.getLocale());
	if(bi_rbTable == null) {
		out.println("!!!! BI resouces bundle is null");
	} 	

        out.print(_jspx_html_data[22]);
        out.print(_jspx_html_data[23]);

        Locale currentLocale = cmdContext.getLocale();

 	// Only marks which column heading is shown as sorted: "name" or "description" mark that
 	// column, and any other value, or none, marks neither.
 	String orderBy = request.getParameter("orderby");

	CampaignDataBean[] campaignDBArray = null;

	int totalCampaignCount = 0;

	// Activate the campaign list data bean
    	CampaignListDataBean campaignListDataBean = new CampaignListDataBean();
    	// The bean is filled from the request before its list is read; a null list is treated
    	// below as zero campaigns.
    	DataBeanManager.activate(campaignListDataBean, request);
    	campaignDBArray = campaignListDataBean.getCampaignList();

	if (campaignDBArray != null ) {
		totalCampaignCount = campaignDBArray.length;
	}

	String hostname = ConfigProperties.singleton().getValue("WebServer/HostName");

        // Takes the BusinessIntelligence section from the CommerceAccelerator configuration cache,
        // which is processed into nested Hashtables.
        Hashtable biConfig = (Hashtable)((Hashtable)XMLUtil.processNode(ServerConfiguration.singleton().getConfigCache("CommerceAccelerator"))).get("BusinessIntelligence");
	String dataSource = (String)biConfig.get("StatisticsSource");

	java.text.DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, currentLocale);

        out.print(_jspx_html_data[24]);
        out.print(metaData);
        out.print(_jspx_html_data[25]);
        out.print(rbTable.get("campaignListTitle" ));
        out.print(_jspx_html_data[26]);
        out.print( UIUtil.toJavaScript((String)rbTable.get("createCampaign")) );
        out.print( _jspx_html_data[27]);
        // Builds tool URLs from RESOURCE_PREFIX and prints them into the script chunks; the
        // notebook URLs end with "campaignId=" so that a campaign id can be appended after them.
        out.print( "/webapp/wcs/tools/servlet/CampaignWizardView?XMLFile=" + RESOURCE_PREFIX + "CampaignWizard" );
        out.print( _jspx_html_data[28]);
        out.print( "/webapp/wcs/tools/servlet/CampaignWizardView?XMLFile=" + RESOURCE_PREFIX + "CampaignWizard" );
        out.print( _jspx_html_data[29]);
        out.print( "/webapp/wcs/tools/servlet/CampaignNotebookView?XMLFile=" + RESOURCE_PREFIX + "CampaignNotebook&campaignId=" );
        out.print( _jspx_html_data[30]);
        out.print( "newCampaign" );
        out.print( _jspx_html_data[31]);
        out.print( UIUtil.toJavaScript((String)rbTable.get("createCampaign")) );
        out.print( _jspx_html_data[32]);
        out.print( UIUtil.toJavaScript((String)rbTable.get("updateCampaign")) );
        out.print( _jspx_html_data[33]);
        out.print( "/webapp/wcs/tools/servlet/CampaignNotebookView?XMLFile=" + RESOURCE_PREFIX + "CampaignNotebook&campaignId=" );
        out.print( _jspx_html_data[34]);
        out.print( "/webapp/wcs/tools/servlet/CampaignNotebookView?XMLFile=" + RESOURCE_PREFIX + "CampaignNotebook&campaignId=" );
        out.print( _jspx_html_data[35]);
        out.print( UIUtil.toJavaScript((String)rbTable.get("campaignListDeleteConfirmation")) );
        out.print( _jspx_html_data[36]);
        out.print( "/webapp/wcs/tools/servlet/CampaignDelete?campaignIds=" );
        out.print( _jspx_html_data[37]);
        out.print( bi_rbTable.get("contextList") );
        out.print( _jspx_html_data[38]);
        out.print( UIUtil.toJavaScript((String)rbTable.get("initiativeListTitle")) );
        out.print( _jspx_html_data[39]);
        out.print( "/webapp/wcs/tools/servlet/CampaignInitiativesView?ActionXMLFile=" + RESOURCE_PREFIX + "InitiativeList&cmd=CampaignInitiativeListView&state=AllList&orderby=name" );
        out.print( _jspx_html_data[40]);
        // The count is the full number of campaigns, not the number of rows on this page.
        out.print( totalCampaignCount );
        out.print( _jspx_html_data[41]);

		// A missing or non-numeric value throws NumberFormatException, which the catch below
		// passes to handlePageException.
		int startIndex = Integer.parseInt( request.getParameter( "startindex" ) );	// required
		// A listsize of zero makes the page-count division throw ArithmeticException, which is
		// handled the same way.
		int listSize = Integer.parseInt( request.getParameter( "listsize" ) );
		// Exclusive end of the page slice.
		int stopIndex = startIndex + listSize;

		String rowselect = "1";
		int count = totalCampaignCount;
		int pageSize = listSize;
		// A partial last page counts as a page: 25 campaigns with a page size of 10 gives 3.
		int maxPageNum = count/pageSize + (count%pageSize == 0 ? 0 : 1);

        out.print(_jspx_html_data[42]);
        out.print( comm.addControlPanel("campaigns.CampaignList", maxPageNum, count, currentLocale ));
        out.print(_jspx_html_data[43]);
        out.print( comm.startDlistTable((String)rbTable.get("campaignListSummary")) );
        out.print(_jspx_html_data[44]);
        out.print( comm.startDlistRowHeading() );
        out.print(_jspx_html_data[45]);
        out.print( comm.addDlistCheckHeading() );
        out.print(_jspx_html_data[46]);
        out.print( comm.addDlistColumnHeading( (String)rbTable.get("campaignListNameColumn"), "name", "name".equals(orderBy) ) );
        out.print(_jspx_html_data[47]);
        out.print( comm.addDlistColumnHeading( (String)rbTable.get("campaignListDescriptionColumn"), "description", "description".equals(orderBy) ) );
        out.print(_jspx_html_data[48]);
        out.print( comm.endDlistRow() );
        out.print( _jspx_html_data[49] );

    	// Clamps the last page: startindex 20 and listsize 10 with 25 campaigns give stopIndex 30,
    	// cut to 25, so rows 20 to 24 are shown.
    	if (stopIndex > count)
		stopIndex = count;

    	// A startIndex at or past count prints no rows.
    	for( int listIndex = startIndex; listIndex < stopIndex; listIndex++ ) {
		CampaignDataBean aCampaign = campaignDBArray[listIndex];

        out.print( _jspx_html_data[50] );
        // rowselect alternates between 1 and 2 from row to row, starting at 1, and is passed as
        // the row style.
        out.print( comm.startDlistRow( Integer.parseInt( rowselect ) ) ); 
        out.print( _jspx_html_data[51] );
        // The checkbox value is the campaign id.
        out.print( comm.addDlistCheck( aCampaign.getId().toString(), "none" ) );
        out.print( _jspx_html_data[52] );
        // The name is HTML-escaped and linked to a campaignProperties script call with the
        // campaign id.
        out.print( comm.addDlistColumn( UIUtil.toHTML( aCampaign.getCampaignName() ), "javascript:campaignProperties(" + aCampaign.getId() + ")" ) );
        out.print(_jspx_html_data[53]);
        out.print( comm.addDlistColumn( UIUtil.toHTML( aCampaign.getDescription() ), "none" ) );
        out.print(_jspx_html_data[54]);
        out.print( comm.endDlistRow() );
        out.print( _jspx_html_data[55] );

		// Flips the row style for the next iteration.
		if( rowselect.equals( "1" ) ) rowselect = "2";
		else rowselect = "1";
	}

        out.print(_jspx_html_data[56]);
        out.print( comm.endDlistTable() );
        out.print(_jspx_html_data[57]);
// The empty message depends on the total count, so an empty page past the end of a nonempty list
// does not show it.
if( count == 0 ) { 
        out.print(_jspx_html_data[58]);
        out.print( rbTable.get("campaignListEmpty") );
        out.print(_jspx_html_data[59]);
} 
        out.print(_jspx_html_data[60]);

      } catch(Exception ex) {
        // Discards output still in the buffer so that a partial page is not sent ahead of the
        // error handling.
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        // A null pageContext means the failure came before the page context existed, for example
        // in _jspx_init, so the exception is rethrown as a ServletException.
        if (pageContext == null) throw new ServletException(ex.getMessage(), ex);
        pageContext.handlePageException(ex);
      } catch(Throwable t) {
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        // Non-Exception throwables are rewrapped, keeping their message and cause.
        if (pageContext == null) throw new ServletException(t.getMessage(), t);
        pageContext.handlePageException(new Exception(t.getMessage(), t));
      } finally {
        // Runs on every exit, including the early return, and gives the page context back
        // to the factory once one has been obtained.
        if (out != null) out.flush();
        if (factory != null) factory.releasePageContext(pageContext);
      }
    }

    /**
     * Runs on the first request only. A value of "true" in the jsp.repeatTag.ignoreException init
     * parameter, in any letter case, sets throwException to false; a missing or other value leaves
     * it true.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException)
            return;

        checkedAttributeIgnoreException = true;
        String ignoreExceptionString = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (ignoreExceptionString != null && ignoreExceptionString.toLowerCase().equals("true"))
            throwException = false;
    }
}
