/*
 * Serves an HTML page reporting product comparison views and clicks per category for the current
 * store, using static markup chunks from a serialized resource interleaved with localized strings
 * and bean data. Each request loads the chunks once if needed, reads the request's CommandContext,
 * and compares the configured web server host name with the configured statistics source host. If
 * they differ and the request is not flagged as redirected, it emits the remote-loading markup and
 * a notice instead of the table. Otherwise it fills and activates a list data bean and renders one
 * row per statistics bean plus totals.
 */
package tools.pa;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.pa.stats.ProductComparisonStatisticsBean;
import com.ibm.commerce.pa.stats.ProductComparisonStatisticsListDataBean;
import com.ibm.commerce.server.ConfigProperties;
import com.ibm.commerce.server.ServerConfiguration;
import com.ibm.commerce.server.ServletHelper;
import com.ibm.commerce.tools.campaigns.CampaignUtil;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class _PCstatistics_jsp_0 extends HttpJspBase {

 /**
  * Holds the static page fragments indexed by position; it stays null until _jspx_init succeeds,
  * so every write in _jspService depends on that call having run first.
  */
 static char[][] _jspx_html_data = null;
 static final String fHeader = ""; 
  /**
   * Set only after a successful load, so a failed load leaves it false and the next request tries
   * again.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Deserializes the fragment array from a classpath resource next to this class; any failure,
   * including a missing resource, becomes a JasperException with a fixed message.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    java.io.ObjectInputStream _jspx_in = null;
    java.io.InputStream is = null;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/pa/_PCstatistics_jsp_0.dat");
      _jspx_in = new ObjectInputStream(is);
      _jspx_html_data = (char[][]) _jspx_in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the underlying resource stream; the else branch
      // covers a failure in the ObjectInputStream constructor, where only the raw stream was
      // opened.
      if (_jspx_in != null) {
        try {
          _jspx_in.close();
        } catch (java.io.IOException e) {
        }
      } else if (is != null) {
        try { is.close(); } catch (java.io.IOException e) {}
      }
    }
  }



      /**
       * Guards setBooleanIgnoreException so the init parameter is read only on the first request.
       */
      private static boolean checkedAttributeIgnoreException = false;

      /**
       * Starts true and is switched to false only by the jsp.repeatTag.ignoreException init
       * parameter.
       */
      private static boolean throwException = true;

  
  /**
   * Writes the page in a fixed order: fragments and headers, then context checks, then the bean
   * section, then the table or a notice; all output is buffered in an 8 KB buffer so it can be
   * cleared on error.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
    try {
      JspFactory _jspxFactory = null;
      PageContext pageContext = null;
      ServletContext application = null;
      ServletConfig config = null;
      JspWriter out = null;
      Object page = this;


       setBooleanIgnoreException();


  try {
    if (!_jspx_inited) {
      _jspx_init();
      _jspx_inited = true;
    }
    _jspxFactory = JspFactory.getDefaultFactory();
    response.setContentType("text/html;charset=Cp1252");
    pageContext = _jspxFactory.getPageContext(this, request, response,
                "", false, 8192, true);
    application = pageContext.getServletContext();
    config = pageContext.getServletConfig();
    out = pageContext.getOut();

    out.write(_jspx_html_data[0]);
    out.write(_jspx_html_data[1]);
    out.write(_jspx_html_data[2]);
    out.write(_jspx_html_data[3]);
    out.write(_jspx_html_data[4]);
    out.write(_jspx_html_data[5]);
// Replaces the content type set earlier, before any output has been flushed, so the response is
// declared as UTF-8.
response.setContentType("text/html;charset=UTF-8");
      out.write(_jspx_html_data[6]);
response.setHeader("Pragma","No-cache");
      out.write(_jspx_html_data[7]);
response.setDateHeader("Expires",0);
      out.write(_jspx_html_data[8]);
response.setHeader("Cache-Control","no-cache");
      out.write(_jspx_html_data[9]);
    out.write(_jspx_html_data[10]);
    out.write(_jspx_html_data[11]);
    CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
      // Without a CommandContext there is no locale or store, so the method stops here; the
      // finally block still flushes the fragments already written and releases the page context.
      if (commandContext == null) {
         System.out.println("commandContext is null");
         return;
      }
      Locale locale = commandContext.getLocale();
      Integer storeId = commandContext.getStoreId();

      //test if resource bundle is loaded correctly
      Hashtable campaignsRBdebug = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", commandContext.getLocale());
      if (campaignsRBdebug == null){
           System.out.println("!!!! Campaigns resouces bundle is null");
      }

      // Parameters are extracted before reading redirected; a missing or empty value is treated as
      // false.
      ServletHelper.extractRequestParameters(request);
      String redirected = request.getParameter("redirected");
      if (redirected == null || redirected.length() == 0) {
         redirected = "false";
      }
      // get browser properties (strings)
      ResourceBundle browserRB = ResourceBundle.getBundle( "com.ibm.commerce.tools.pa.properties.paStats", locale );

      // Check current machine's name and statistics source server name 
      String host_name = ConfigProperties.singleton().getValue("WebServer/HostName");
      // Looks up StatisticsSource inside the BusinessIntelligence section of the
      // CommerceAccelerator configuration, which is compared below with the host name
      // case-insensitively.
      String statistics_source = (String) ((Hashtable) ((Hashtable) XMLUtil.processNode(ServerConfiguration.singleton().getConfigCache("CommerceAccelerator"))).get("BusinessIntelligence")).get("StatisticsSource");

      boolean isRedirected = false;
      if (redirected.equalsIgnoreCase("true")){
          isRedirected = true;
      }
      boolean isDifferentHost = false;
      if (!host_name.equalsIgnoreCase(statistics_source)){
          isDifferentHost = true;
      }
 /* ***********************************************
  *
  * Page Starts Here 
  *
  * ***********************************************
  */
      out.write(_jspx_html_data[12]);
      out.print( "" );
      out.write(_jspx_html_data[13]);
      out.print(UIUtil.getCSSFile(locale));
      out.write(_jspx_html_data[14]);
      out.print( browserRB.getString("pcStatsBrowserTitle"));
      out.write(_jspx_html_data[15]);
 


       // Example: host a.example, statistics source b.example, redirected=false gives this branch;
       // the same hosts with redirected=true render the local table instead.
       if (!isRedirected && isDifferentHost){
// To bring page from remote host. First, create a session on remote host
// Second, bring the page and render on current host through divlayer
      out.write(_jspx_html_data[16]);
    // The redirect flag, host names, target paths and parameter names are written into the markup
    // so the page script can fetch the view from the statistics host.
    out.print( UIUtil.toJavaScript(redirected) );
      out.write(_jspx_html_data[17]);
    out.print( host_name );
      out.write(_jspx_html_data[18]);
    out.print( statistics_source );
      out.write(_jspx_html_data[19]);
    out.print( "/webapp/wcs/tools/servlet/PCstatisticsView");
      out.write(_jspx_html_data[20]);
    out.print( storeId );
      out.write(_jspx_html_data[21]);
    out.print( "/webapp/wcs/tools/servlet/CampaignCheckUser?intv_id=");
      out.write(_jspx_html_data[22]);
    out.print( "productionServer");
      out.write(_jspx_html_data[23]);
    out.print( "remoteURL");
      out.write(_jspx_html_data[24]);
    out.print( "redirected");
      out.write(_jspx_html_data[25]);
    out.print( "storeId");
      out.write(_jspx_html_data[26]);
    out.print( UIUtil.toJavaScript(browserRB.getString("pcStatsBrowserTitle")+" @ "+statistics_source) );
      out.write(_jspx_html_data[27]);
       }else{
      out.write(_jspx_html_data[28]);
       }
      out.write(_jspx_html_data[29]);

		// The bean is stored in page scope under pcStatsListBean; firstTime records whether this
		// request had to create it.
		ProductComparisonStatisticsListDataBean dataHelper = null;
		boolean firstTime = false;
		synchronized(pageContext)
		{
			dataHelper = (ProductComparisonStatisticsListDataBean)pageContext.getAttribute("pcStatsListBean", PageContext.PAGE_SCOPE);
			if (dataHelper == null)
			{
				firstTime = true;
				try 
				{
					dataHelper = (ProductComparisonStatisticsListDataBean)Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.pa.stats.ProductComparisonStatisticsListDataBean");
				} 
				catch (Exception ex) 
				{
					throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.pa.stats.ProductComparisonStatisticsListDataBean");
				}
				pageContext.setAttribute("pcStatsListBean", dataHelper, PageContext.PAGE_SCOPE);
			}
		}
		// Request parameters are copied onto the bean by introspection before activation, so
		// activation sees values such as the store from the request.
		if (firstTime)
		{
      out.write(_jspx_html_data[30]);
 /* set the properties of the bean  */ 
      JspRuntimeLibrary.introspect(pageContext.findAttribute("pcStatsListBean"), request);
      out.write(_jspx_html_data[31]);
 /* Activate the databean       */ 
      DataBeanManager.activate(dataHelper, request);
      out.write(_jspx_html_data[32]);
		}
      out.write(_jspx_html_data[33]);
  /* If the statistics come from another host and this page was not redirected there, do not display the body */
  if (!isRedirected && isDifferentHost) {
      // Only a notice naming the statistics source host is shown; the bean's list is not read in
      // this case.
      out.write(_jspx_html_data[52]);
    out.print( browserRB.getString("remoteStatistics") + "&nbsp;" + statistics_source );
      out.write(_jspx_html_data[53]);
  }
  /* Otherwise display the statistics records */
  else {
    // A failure while building the table is logged and passed on to the page error handling.
    try {
      // An empty array selects the noDataFound message instead of the table.
      ProductComparisonStatisticsBean[] list = (ProductComparisonStatisticsBean[])dataHelper.getStatsDataBeanList();
      if (list.length > 0) {
      out.write(_jspx_html_data[34]);
      // the table caption
      out.print( CampaignUtil.substitute( browserRB.getString("pcStatsTableCaption"),  dataHelper.getStoreName()) );
      out.write(_jspx_html_data[35]);
      out.print( browserRB.getString("categoryId") );
      out.write(_jspx_html_data[36]);
      out.print( browserRB.getString("categoryName") );
      out.write(_jspx_html_data[37]);
      out.print( browserRB.getString("views") );
      out.write(_jspx_html_data[38]);
      out.print( browserRB.getString("clicks") );
      out.write(_jspx_html_data[39]);
 
      // Rows alternate styles: with three records the rows get list_row1, list_row2, list_row1.
      String rowClass = "list_row1";
	  int total_pcviews = 0;
	  int total_pcclicks = 0;
      for ( int i = 0; i < list.length; i++ ) {
            ProductComparisonStatisticsBean pcStatsDataBean = list[i] ;
            // Totals are summed from the Integer getters while each row prints the plain getters;
            // example views 3 and 5 give a total of 8.
            total_pcclicks = total_pcclicks + (pcStatsDataBean.getPcClicksAsInteger()).intValue();
			total_pcviews = total_pcviews + (pcStatsDataBean.getPcViewsAsInteger()).intValue();

      out.write(_jspx_html_data[40]);
    out.print( rowClass  );
      out.write(_jspx_html_data[41]);
    out.print( pcStatsDataBean.getCatGroupId() );
      out.write(_jspx_html_data[42]);
    out.print( pcStatsDataBean.getCatGroupName() );
      out.write(_jspx_html_data[43]);
    out.print( pcStatsDataBean.getPcViews() );
      out.write(_jspx_html_data[44]);
    out.print( pcStatsDataBean.getPcClicks() );
      out.write(_jspx_html_data[45]);
            if ( rowClass.equals( "list_row1" )) {
               rowClass = "list_row2";
            } else {
               rowClass = "list_row1";
            }
      } //end for
      out.write(_jspx_html_data[46]);
    out.print( browserRB.getString("totalCount"));
      out.write(_jspx_html_data[47]);
    out.print( total_pcviews );
      out.write(_jspx_html_data[48]);
    out.print( total_pcclicks );
      out.write(_jspx_html_data[49]);
      } //endif list
      else {
      out.write(_jspx_html_data[50]);
    out.print( browserRB.getString("noDataFound") );
      out.write(_jspx_html_data[51]);
      }
      } catch (Exception e) {
           System.out.println(" PCstatistics: Exception :" + e.getMessage());
           e.printStackTrace();
           // The exception is logged here and rethrown to the outer handler, which clears the
           // buffer and hands it to the page error handling.
           throw e;
      }// end try

  }//end if

      out.write(_jspx_html_data[54]);
    } catch( Exception e ) {
      // Clearing the buffer drops the partial page so the error page is not appended to
      // half-written markup.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Without a page context there is no error page mechanism, so the failure is wrapped and
      // thrown to the container.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch( Throwable e ) {
      if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
      // The message and cause of a non-Exception Throwable are passed on.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    }
    finally
    {
      // Runs on every path, including the early return, so buffered output is sent and the page
      // context returned to the factory.
      if ( out !=null ) out.flush(); 
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
      }catch (Throwable t) {
        // Lets any Throwable escape _jspService without declaring it, through the unchecked
        // generic cast in rethrow.
        throw rethrow(t);
      }
    }



      /**
       * Only the value true, in any letter case, changes throwException; a missing parameter or
       * any other value keeps it true.
       */
      private void setBooleanIgnoreException() {
     if (checkedAttributeIgnoreException) {
         return;
     }
     checkedAttributeIgnoreException = true;
     String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
     if (value != null) {
         if (value.toLowerCase().equals("true")) {
       throwException = false;
         }
     }
      }



      /**
       * The cast to T is unchecked, so no conversion happens at runtime and the original Throwable
       * is thrown as is; the RuntimeException return type only lets callers write throw
       * rethrow(t).
       */
      private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
      }


}
