/*
 * Serves an HTML page that lists campaign initiatives, one table row each, with paging, sortable
 * column headings and page scripts for creating, editing, deleting, disabling and viewing
 * statistics of initiatives. Fixed page text comes from a serialized char array table loaded once
 * by _jspx_init, and _jspService prints its chunks in index order, with values built from the
 * request in between. Localized labels come from two resource tables looked up by the
 * CommandContext locale. Paging reads the startindex and listsize request parameters and limits
 * the rows to the initiatives returned by CampaignInitiativeListDataBean.
 */
package tools.campaigns;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.ConfigProperties;
import com.ibm.commerce.server.ServerConfiguration;
import com.ibm.commerce.tools.campaigns.CampaignInitiativeDataBean;
import com.ibm.commerce.tools.campaigns.CampaignInitiativeListDataBean;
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

public class _InitiativeList_jsp_0
  extends HttpJspBase
{
  /**
   * Chunks of fixed page text, indexed in the order _jspService prints them; stays null until
   * _jspx_init has run.
   */
  static char[][] _jspx_html_data = null;
  /**
   * Set only after a successful _jspx_init, so a failed load is tried again on the next request.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Makes setBooleanIgnoreException read the init parameter only on the first request to this
   * class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and is set to false only when the jsp.repeatTag.ignoreException init parameter is
   * "true" in any letter case.
   */
  private static boolean throwException = true; 
  /**
   * Reads the whole text table with one readObject call from a classpath resource. Any exception
   * while opening or reading becomes a JasperException with a fixed message, so the cause is not
   * passed on.
   */
  public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        InputStream is = null;
        int len = 0;
        try {
          is = getClass().getClassLoader().getResourceAsStream("tools/campaigns/_InitiativeList_jsp_0.dat");
          in = new ObjectInputStream(is);
          _jspx_html_data = (char[][])in.readObject();
        } catch (Exception e) {
          throw new JasperException("Unable to open data file");
        } finally {
          // Closing the ObjectInputStream also closes the stream it wraps; the raw stream is
          // closed on its own only when the wrapper was never built.
          if (in != null) { try { in.close(); } catch (IOException e) {} }
          else if (is != null) { try { is.close(); } catch (IOException e) {} }
        }
  }
  
/**
 * Builds the page in one pass. Text chunks, labels and values are interleaved, so each print must
 * stay at its index. Any exception is routed to the page's error handling, and the finally block
 * always flushes and releases the page context, early returns included.
 */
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
    JspWriter _jspx_out = null;
    
    
    setBooleanIgnoreException();
    try
    {
      // The text table must be loaded before the first out.print of a chunk.
      if (!_jspx_inited)
      {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Requests a session and an 8192-character buffer with autoflush. The catch blocks below
      // clear that buffer before error handling.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      
      
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      // Sets the content type again, now declaring UTF-8 in place of the Cp1252 set above.
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[4]);
      
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	
	// Without a CommandContext no locale is known, so the method returns after the chunks already
	// printed; the finally block still flushes and releases.
	if (commandContext==null) {
		System.out.println("commandContext is null");
		return;
	}
	   
	Hashtable resourceBundle = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB",commandContext.getLocale());
	if (resourceBundle==null) {
		System.out.println("Campaigns resouces bundle is null");
	}
	
	// Stylesheet and no-cache markup for the page head, chosen by locale and printed further down.
	String cssHtml = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='"+UIUtil.getCSSFile(commandContext.getLocale())+"'>";
	String bundlePrefix = "campaigns.";

      out.print(_jspx_html_data[5]);
      out.print(_jspx_html_data[6]);
      out.print(_jspx_html_data[7]);
      out.print(_jspx_html_data[8]);
      
	Hashtable biBundle = null;
    CommandContext m_commandContext = (CommandContext)request.getAttribute("CommandContext");
    if (m_commandContext==null) {
      System.out.println("commandContext is null");
      return;
    }
    biBundle = (Hashtable)ResourceDirectory.lookup("bi.biNLS", m_commandContext.getLocale());
    if (biBundle==null) {
      // Unlike the message above, this one goes into the page output, not the server console.
      out.println("!!!! BI resouces bundle is null");
    }
    
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      
    Locale	jLocale			= commandContext.getLocale();
 
    // May be null; then no column heading below is marked as sorted.
    String sortByColumn		= request.getParameter("orderby");

	CampaignInitiativeListDataBean campaignInitiativeListDataBean = null;
	CampaignInitiativeDataBean campaignInitiativeDataBeans[] = null;
	int totalRecordSize = 0;

	campaignInitiativeListDataBean = new CampaignInitiativeListDataBean();
	// The bean is filled from the request before its list is read. A null list leaves
	// totalRecordSize at 0, which yields an empty table and the empty-list message.
	DataBeanManager.activate(campaignInitiativeListDataBean,request);
	campaignInitiativeDataBeans = campaignInitiativeListDataBean.getInitiativeList();
	
	if (campaignInitiativeDataBeans!= null) {
		totalRecordSize = campaignInitiativeDataBeans.length;
	}

	//++ Business Intelligence Stuff
	String productionServerName = ConfigProperties.singleton().getValue("WebServer/HostName");
	// The CommerceAccelerator configuration is turned into nested Hashtables; the
	// BusinessIntelligence entry supplies the statistics source that the page script receives with
	// the host name.
	Hashtable hashMapping = (Hashtable)XMLUtil.processNode(ServerConfiguration.singleton().getConfigCache("CommerceAccelerator"));
	hashMapping = (Hashtable)hashMapping.get("BusinessIntelligence");
	String statisticsSource = (String)hashMapping.get("StatisticsSource");
	DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, jLocale);
	//-- Business Intelligence Stuff
	

      out.print(_jspx_html_data[11]);
      out.print(cssHtml);
      out.print(_jspx_html_data[12]);
      out.print( resourceBundle.get("initiativeListTitle") );
      out.print(_jspx_html_data[13]);
      // Fixed tool URLs and parameter names are printed between chunks so that the page script can
      // build requests with them.
      out.print("/webapp/wcs/tools/servlet/CampaignInitiativeWizardView?XMLFile=campaigns.InitiativeWizard");
      out.print(_jspx_html_data[14]);
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("createInitiative")));
      out.print(_jspx_html_data[15]);
      out.print("/webapp/wcs/tools/servlet/CampaignInitiativeNotebookView?XMLFile=campaigns.InitiativeNotebook&initiativeId=");
      out.print(_jspx_html_data[16]);
      out.print("newInitiative");
      out.print(_jspx_html_data[17]);
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("createInitiative")));
      out.print(_jspx_html_data[18]);
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("initiativeListDeleteConfirmation")));
      out.print(_jspx_html_data[19]);
      out.print("/webapp/wcs/tools/servlet/CampaignInitiativeDelete?initiativeIds=");
      out.print(_jspx_html_data[20]);
      out.print("/webapp/wcs/tools/servlet/CampaignInitiativeDisable");
      out.print(_jspx_html_data[21]);
      out.print("initiativeIds");
      out.print(_jspx_html_data[22]);
      out.print("initiativeStatus");
      out.print(_jspx_html_data[23]);
      out.print("D");
      out.print(_jspx_html_data[24]);
      out.print("/webapp/wcs/tools/servlet/CampaignInitiativeNotebookView?XMLFile=campaigns.InitiativeNotebook&initiativeId=");
      out.print(_jspx_html_data[25]);
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("updateInitiative")));
      out.print(_jspx_html_data[26]);
      out.print(productionServerName);
      out.print(_jspx_html_data[27]);
      out.print(statisticsSource);
      out.print(_jspx_html_data[28]);
      out.print("/webapp/wcs/tools/servlet/CampaignInitiativeStatisticsView?cmd=MIstatisticsView&orderby=mpename&selected=SELECTED&ActionXMLFile=campaigns.MIstatisticsXMLmap&listsize=20&startindex=0&refnum=0&intv_id=");
      out.print(_jspx_html_data[29]);
      out.print("/webapp/wcs/tools/servlet/CampaignInitiativeStatisticsView?cmd=MIstatisticsView&orderby=mpename&selected=SELECTED&ActionXMLFile=campaigns.MIstatisticsXMLmap&listsize=20&startindex=0&refnum=0&intv_id=");
      out.print(_jspx_html_data[30]);
      out.print("/webapp/wcs/tools/servlet/CampaignCheckUser?remoteURL=/webapp/wcs/tools/servlet/CampaignInitiativeStatisticsRemoteView&cmd=MIstatisticsView&orderby=mpename&selected=SELECTED&ActionXMLFile=campaigns.MIstatisticsXMLmap&listsize=20&startindex=0&refnum=0");
      out.print(_jspx_html_data[31]);
      out.print("intv_id");
      out.print(_jspx_html_data[32]);
      out.print("productionServer");
      out.print(_jspx_html_data[33]);
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("MIstatisticsBrowserTitle")));
      out.print(_jspx_html_data[34]);
      out.print(biBundle.get("contextList"));
      out.print(_jspx_html_data[35]);
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("initiativeListTitle") ));
      out.print(_jspx_html_data[36]);
      // Lets the page script know how many initiatives exist in all, not only how many are shown.
      out.print( totalRecordSize);
      out.print(_jspx_html_data[37]);


	// A missing or non-numeric startindex or listsize throws NumberFormatException, which the
	// catch below hands to the page's error handling.
	int startIndex = Integer.parseInt(request.getParameter ("startindex"));
	int listSize = Integer.parseInt(request.getParameter("listsize"));
	// For example, startindex 40 with listsize 20 gives endIndex 60, which is cut down further
	// below.
	int endIndex = startIndex + listSize;
	// row style alternates between 1 and 2
	int odd = 1;

	int total = totalRecordSize;
	// A partial last page counts as a page. For example, 45 records with listsize 20 give 3.
	// listsize must not be zero.
	int pageCount = total / listSize + (total % listSize == 0 ? 0 : 1);

      out.print(_jspx_html_data[38]);
      // The control panel receives both the page count and the record count.
      out.print( comm.addControlPanel("campaigns.InitiativeList", 
								  pageCount,
								  total,
								  jLocale));
      out.print(_jspx_html_data[39]);
      out.print( comm.startDlistTable( (String)resourceBundle.get( "initiativeListSummary" )) );
      out.print(_jspx_html_data[40]);
      out.print( comm.startDlistRowHeading() );
      out.print(_jspx_html_data[41]);
      out.print( comm.addDlistCheckHeading() );
      out.print(_jspx_html_data[42]);
      // The third argument marks the heading as sorted only when orderby equals that column's key,
      // here "name".
      out.print( comm.addDlistColumnHeading( (String)resourceBundle.get( "initiativeListNameColumn" ),
									  "name", ("name".equals(sortByColumn))) );
      out.print(_jspx_html_data[43]);
      out.print( comm.addDlistColumnHeading( (String)resourceBundle.get( "initiativeListDescriptionColumn" ),
									  "description", ("description".equals(sortByColumn))) );
      out.print(_jspx_html_data[44]);
      out.print( comm.addDlistColumnHeading( (String)resourceBundle.get( "initiativeListCampaignColumn" ),
									  "campaign", ("campaign".equals(sortByColumn))) );
      out.print(_jspx_html_data[45]);
      out.print( comm.addDlistColumnHeading( (String)resourceBundle.get( "initiativeListStatusColumn" ),
									  "status", ("status".equals(sortByColumn))) );
      out.print(_jspx_html_data[46]);
      out.print( comm.endDlistRow() );
      out.print(_jspx_html_data[47]);

	// Keeps the last page inside the array: with 45 records and startindex 40, endIndex drops from
	// 60 to 45, so rows 40 to 44 are shown.
	if (endIndex > totalRecordSize){
		endIndex=totalRecordSize;
	}
	for (int i = startIndex; i < endIndex; i++) {
		CampaignInitiativeDataBean campaignInitiative = campaignInitiativeDataBeans[i];
		
      out.print(_jspx_html_data[48]);
      out.print( comm.startDlistRow( odd ) );
      out.print(_jspx_html_data[49]);
      // The check box carries the initiative id, which the page script can pass as initiativeIds.
      out.print( comm.addDlistCheck( campaignInitiative.getId().toString(), "none" ) );
      out.print(_jspx_html_data[50]);
      // The name cell links to the page script's initiativeProperties function with the initiative
      // id.
      out.print( comm.addDlistColumn( 
					   UIUtil.toHTML(campaignInitiative.getInitiativeName()), 
					   "javascript:initiativeProperties("+campaignInitiative.getId()+")") );
      out.print(_jspx_html_data[51]);
      out.print( comm.addDlistColumn( UIUtil.toHTML(campaignInitiative.getDescription()), 
					   "none") );
      out.print(_jspx_html_data[52]);
      out.print( comm.addDlistColumn( UIUtil.toHTML(campaignInitiative.getCampaignName()), 
					   "none") );
      out.print(_jspx_html_data[53]);
      // The status code is used as a resource key, so the cell shows its localized label, not the
      // raw code.
      out.print( comm.addDlistColumn( UIUtil.toHTML((String)resourceBundle.get(campaignInitiative.getStatus())), 
					   "none" ) );
      out.print(_jspx_html_data[54]);
      out.print( comm.endDlistRow() );
      out.print(_jspx_html_data[55]);

		// Flips the style between 1 and 2, so rows go 1, 2, 1, 2 from the first shown row.
		if (odd == 1) {
			odd = 2;
		} else {
			odd = 1;
		}

	}
      out.print(_jspx_html_data[56]);
      out.print( comm.endDlistTable() );
      out.print(_jspx_html_data[57]);

	// The message is printed only when the bean returned no initiatives at all, not when the
	// chosen page is empty.
	if (totalRecordSize==0) {
      out.print(_jspx_html_data[58]);
      out.print( resourceBundle.get("initiativeListEmpty") );
      out.print(_jspx_html_data[59]);
	}
	
      out.print(_jspx_html_data[60]);
    }
    catch (Exception e)
    {
      // Drops buffered partial output so that the error handling starts from an empty page.
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      // pageContext is still null when loading the text table or getting the page context fails,
      // so there is no page handler yet.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    }
    catch (Throwable t)
    {
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      // A non-Exception throwable is wrapped, keeping its message and cause.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally
    {
      // Runs on normal end, early return and error alike.
      if (out != null) { out.flush(); }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  /**
   * Reads the init parameter once per class through the static flag. Two requests arriving
   * together may both read it, and both reach the same result.
   */
  private void setBooleanIgnoreException()
  {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    
    String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((s != null) && 
      (s.toLowerCase().equals("true"))) {
      throwException = false;
    }
  }
}
