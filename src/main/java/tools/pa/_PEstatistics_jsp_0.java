/*
 * Serves an HTML page that lists per-category feature counts for a store. It weaves fixed HTML
 * chunks, loaded once from a serialized class-path resource, together with values from the
 * request's command context, a locale resource bundle and a statistics list bean. _jspService
 * loads the shared chunk array through _jspx_init on first use, then compares the configured web
 * server host name with the configured statistics source. When the two differ and the request is
 * not marked redirected, it writes redirect values and a remote-statistics notice instead of the
 * table. Otherwise it writes the bean's rows with alternating row styles and a running total, and
 * any failure clears buffered output before going to the page context's error handling.
 */
package tools.pa;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.pa.stats.ProductExplorerStatisticsBean;
import com.ibm.commerce.pa.stats.ProductExplorerStatisticsListDataBean;
import com.ibm.commerce.server.ConfigProperties;
import com.ibm.commerce.server.ServerConfiguration;
import com.ibm.commerce.server.ServletHelper;
import com.ibm.commerce.tools.campaigns.CampaignUtil;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class _PEstatistics_jsp_0 extends HttpJspBase {    
    /**
     * Holds the HTML chunks, which are printed by index. _jspx_init fills it and every instance of
     * the class shares it, so it is null until the first request loads it.
     */
    static char[][] _jspx_html_data = null;
      
    /**
     * Printed between chunks 12 and 13 of the page head.
     */
    final static String fHeader = "";
	
    /**
     * Set after the first successful _jspx_init so that later requests skip reloading the chunks.
     * Being volatile makes the write visible to other request threads.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Lets setBooleanIgnoreException read the servlet init parameter only once for the class.
     */
    private static boolean checkedAttributeIgnoreException = false;

    /**
     * Becomes false when the jsp.repeatTag.ignoreException init parameter is "true" in any letter
     * case.
     */
    private static boolean throwException = true;
    
    /**
     * Deserializes a two-dimensional char array from the .dat resource that sits beside this class
     * on the class path. Any failure becomes a JasperException with a fixed message. That includes
     * a missing resource, because the ObjectInputStream constructor throws on a null stream.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream inputStream = null;        
        InputStream in = null;
        int  size = 0;        
        try {
          in = this.getClass().getClassLoader().getResourceAsStream("tools/pa/_PEstatistics_jsp_0.dat");          
          inputStream = new ObjectInputStream(in);
          _jspx_html_data = (char[][])inputStream.readObject();
        } catch(Exception e) { 
          throw new JasperException("Unable to open data file"); 
        }
        finally { 
          // Closing the object stream also closes the stream it wraps. The raw stream is closed
          // directly only when the wrapper was never built.
          if(inputStream != null) {
            try { inputStream.close(); }
            catch(IOException ex) { ; }
          } else if(in != null) {
            try { in.close(); } catch (IOException ex) {}
          }
        } 
    }
    
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {
       
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        Object page = null;
        JspWriter _jspx_out = null;
        _PEstatistics_jsp_0 jspThis = this;
        
        // Runs outside the try block, so a failure while reading the servlet config does not reach
        // the page error handling below.
        setBooleanIgnoreException();
       
        try {
            
            // The chunks must be loaded before any of them is printed. This check makes the load
            // happen on the first request only.
            if (!_jspx_inited) {
	      _jspx_init();
	      _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The page context has an 8192-character buffer with auto-flush and no session.
            // Buffering is what lets the catch blocks clear partial output, and it keeps the
            // response uncommitted while the later header calls run.
            pageContext = _jspxFactory.getPageContext(this, request,
                response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            _jspx_out = pageContext.getOut();
            _jspx_out.print(_jspx_html_data[0]);

            _jspx_out.print(_jspx_html_data[1]);

            _jspx_out.print(_jspx_html_data[2]);

            _jspx_out.print(_jspx_html_data[3]);

            _jspx_out.print(_jspx_html_data[4]);
            
            _jspx_out.print(_jspx_html_data[5]);

            response.setContentType("text/html;charset=UTF-8");
            
            _jspx_out.print(_jspx_html_data[6]);

            response.setHeader("Pragma", "No-cache"); //HTTP 1.0
            
            _jspx_out.print(_jspx_html_data[7]);

            response.setDateHeader ("Expires", (long) 0); //prevents caching
            
            _jspx_out.print(_jspx_html_data[8]);

            	response.setHeader("Cache-Control","no-cache");
            	
            _jspx_out.print(_jspx_html_data[9]);
            
            _jspx_out.print(_jspx_html_data[10]);
            
            _jspx_out.print(_jspx_html_data[11]);

            
            // Without a CommandContext request attribute, only a console line is written, so the
            // response ends after chunk 11 with no table and no closing chunks.
            CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");      
    	    if ( cmdContext == null ) {		  
               System.out.println("commandContext is null");
    	    }  else {
            
 	        Locale jLocale = cmdContext.getLocale();
 	        Integer storeId = cmdContext.getStoreId();
            
            // check if resource bundle is defined
            Hashtable campaignRB = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", cmdContext.getLocale());                 
           	// A missing campaigns bundle is only reported on the console and does not stop the
           	// page.
           	if(campaignRB == null)
           	{
           	   System.out.println("!!!! Campaigns resouces bundle is null");
           	}
           	
 	        ServletHelper.extractRequestParameters(request);
	     	String redirected = request.getParameter("redirected");
	     	// A missing or empty redirected parameter counts as "false". Only an explicit "true",
	     	// in any letter case, marks the request as redirected.
	     	if (redirected == null || redirected.length() == 0) {
	     		redirected = "false";
	     	}

 	        ResourceBundle rsBundle = ResourceBundle.getBundle("com.ibm.commerce.tools.pa.properties.paStats", jLocale);
	
 		    String hostName = ConfigProperties.singleton().getValue("WebServer/HostName");
 	        // Reads BusinessIntelligence, then StatisticsSource, from the CommerceAccelerator
 	        // configuration. If the BusinessIntelligence entry is missing, the second get throws
 	        // and the page error handling takes over. If only StatisticsSource is missing, the
 	        // value is null.
 	        String statisticsSource = (String) ((Hashtable) ((Hashtable) XMLUtil.processNode(ServerConfiguration.singleton()
 	        .getConfigCache("CommerceAccelerator"))).get("BusinessIntelligence")).get(
 			"StatisticsSource");

	     	
	     	boolean isRedirected = redirected.equalsIgnoreCase("true");
	     	// determine if the statistics server is a different server
			boolean differentServer = false;
		    // The host names are compared ignoring case, so names that differ only in letter case
		    // count as the same server. A null statisticsSource never matches, which sends the
		    // page down the remote path.
		    if(!hostName.equalsIgnoreCase(statisticsSource)) differentServer = true;
			
            _jspx_out.print(_jspx_html_data[12]);

            _jspx_out.print(fHeader);
            
            _jspx_out.print(_jspx_html_data[13]);

            _jspx_out.print(UIUtil.getCSSFile(jLocale));
            
            _jspx_out.print(_jspx_html_data[14]);

 	        _jspx_out.print(rsBundle.getString("peStatsBrowserTitle"));
 	        
            _jspx_out.print(_jspx_html_data[15]);

 	        
	 	   // Remote path: fills chunks 16 to 27 with the redirect flag, both host names, the view
	 	   // URL, the store id, the user-check URL and several parameter names. The local path
	 	   // writes only chunk 28.
	 	   if (!isRedirected && differentServer) {
	       	 String urlToRedirect = "/webapp/wcs/tools/servlet/PEstatisticsView";
	       	 
	         String remoteURL = "/webapp/wcs/tools/servlet/CampaignCheckUser?intv_id="; 
	         String productionServer = "productionServer";
	         String sremoteURL = "remoteURL";
	         String sredirected = "redirected";
	         String storeID = "storeId";
	         // The browser title and the statistics source are joined, then passed through
	         // UIUtil.toJavaScript before the result is written into the page.
	         String badRemoteAddress = UIUtil.toJavaScript(rsBundle.getString("peStatsBrowserTitle") + " @ " + statisticsSource);
	        
            _jspx_out.print(_jspx_html_data[16]);

	         _jspx_out.print(isRedirected);           
            _jspx_out.print(_jspx_html_data[17]);

	         _jspx_out.print(hostName);
            _jspx_out.print(_jspx_html_data[18]);

	         _jspx_out.print(statisticsSource);
            _jspx_out.print(_jspx_html_data[19]);

	         _jspx_out.print(urlToRedirect);
            _jspx_out.print(_jspx_html_data[20]);

                	 _jspx_out.print(storeId);
               	 
            _jspx_out.print(_jspx_html_data[21]);

	         _jspx_out.print(remoteURL);
            _jspx_out.print(_jspx_html_data[22]);

              		 _jspx_out.print(productionServer);
           
            _jspx_out.print(_jspx_html_data[23]);

           _jspx_out.print(sremoteURL); 
           
            _jspx_out.print(_jspx_html_data[24]);

           _jspx_out.print(sredirected);
           
            _jspx_out.print(_jspx_html_data[25]);

           _jspx_out.print(storeID);
           
            _jspx_out.print(_jspx_html_data[26]);

           _jspx_out.print(badRemoteAddress);
           
            _jspx_out.print(_jspx_html_data[27]);

       } else {
       	 
            _jspx_out.print(_jspx_html_data[28]);

       } 
       
            _jspx_out.print(_jspx_html_data[29]);

            
            // Use the Beans.instantiate call to create the bean
            // that's stored in page scope
           ProductExplorerStatisticsListDataBean peStatsListBean = null;
          boolean	 _jspx_specialpeStatsListBean	 = false;
          // Reuses a page-scope peStatsListBean if one exists; otherwise it creates one with
          // Beans.instantiate and stores it. The flag records that the bean was created here, so
          // only a new bean gets request parameters and activation.
          synchronized (pageContext){
              peStatsListBean = (ProductExplorerStatisticsListDataBean)pageContext.getAttribute("peStatsListBean", PageContext.PAGE_SCOPE);
              if (peStatsListBean == null){
            	  _jspx_specialpeStatsListBean = true;
                  try {
                      peStatsListBean = (ProductExplorerStatisticsListDataBean)Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.pa.stats.ProductExplorerStatisticsListDataBean");
                    } catch (Exception e) {
                           throw new ServletException
                                     (" Cannot create bean of class com.ibm.commerce.pa.stats.ProductExplorerStatisticsListDataBean");
                    } 
                  pageContext.setAttribute("peStatsListBean", peStatsListBean, PageContext.PAGE_SCOPE);
              }
          }

          if(_jspx_specialpeStatsListBean){
            
            _jspx_out.print(_jspx_html_data[30]);

            // Copies matching request parameters onto the bean's properties, so the bean already
            // holds them when it is activated on the next step.
            JspRuntimeLibrary.introspect(pageContext.findAttribute("peStatsListBean"), request); 
            
            _jspx_out.print(_jspx_html_data[31]);

            DataBeanManager.activate(peStatsListBean, request);
            
            _jspx_out.print(_jspx_html_data[32]);

          }
          
            _jspx_out.print(_jspx_html_data[33]);

          
            // Same test as the earlier redirect branch. When the statistics live on another
            // server, only a notice naming the source is written, and the bean's list is never
            // read.
            if (!isRedirected && differentServer) {
        
            _jspx_out.print(_jspx_html_data[51]);

              _jspx_out.print( rsBundle.getString("remoteStatistics") + "&nbsp;" + statisticsSource );
          
            _jspx_out.print(_jspx_html_data[52]);

     		}
            	else {
            	    try {    
                        
                        // If this call or any row access throws, the error is logged here and
                        // passed on to the page error handling.
                        ProductExplorerStatisticsBean[] peStatsList = (ProductExplorerStatisticsBean[])peStatsListBean.getStatsDataBeanList();
                        
                        // Running sum of the row counts, printed after the last row. For example,
                        // rows with counts 3 and 5 give a total of 8.
                        int totalCount = 0;
                        if (peStatsList.length > 0) {
                    
            _jspx_out.print(_jspx_html_data[34]);

                    // Builds the caption from the localized template, with the store name inserted
                    // by CampaignUtil.substitute.
                    _jspx_out.print(CampaignUtil.substitute(rsBundle.getString("peStatsTableCaption"),peStatsListBean.getStoreName()));
                    
            _jspx_out.print(_jspx_html_data[35]);

              _jspx_out.print(rsBundle.getString("categoryId"));
                    
            _jspx_out.print(_jspx_html_data[36]);

                _jspx_out.print( rsBundle.getString("categoryName"));
                    
            _jspx_out.print(_jspx_html_data[37]);

                _jspx_out.print( rsBundle.getString("featureName"));
                    
            _jspx_out.print(_jspx_html_data[38]);

                _jspx_out.print( rsBundle.getString("count"));
                    
            _jspx_out.print(_jspx_html_data[39]);

                            // The first row uses list_row1, and each later row switches style,
                            // giving list_row1, list_row2, list_row1 and so on.
                            String rowColor = "list_row1";
                            
                            for (int count=0; count < peStatsList.length; count++) {

                                ProductExplorerStatisticsBean peStatsDataBean = peStatsList[count];
                                // The numeric count feeds the total. A null Integer here throws on
                                // unboxing and aborts the page, while the cell below prints
                                // getPeCount separately.
                                int tempTotalCountInInt = peStatsDataBean.getPeCountAsInteger().intValue();
                                totalCount = totalCount + tempTotalCountInInt;
                                
            _jspx_out.print(_jspx_html_data[40]);

              _jspx_out.print( rowColor);
                            
            _jspx_out.print(_jspx_html_data[41]);

                        _jspx_out.print(peStatsDataBean.getCatGroupId());
                            
            _jspx_out.print(_jspx_html_data[42]);

                         _jspx_out.print(peStatsDataBean.getCatGroupName());
                            
            _jspx_out.print(_jspx_html_data[43]);

                  _jspx_out.print(peStatsDataBean.getFeatureName());
                            
            _jspx_out.print(_jspx_html_data[44]);

                    _jspx_out.print( peStatsDataBean.getPeCount());
                            
            _jspx_out.print(_jspx_html_data[45]);

                            // Switches the style for the next row, after the current row has been
                            // written.
                            if (rowColor.equals("list_row1")) {
                                rowColor ="list_row2"; 
                            } else {
                                rowColor ="list_row1"; 
                            }
                            }
                            
            _jspx_out.print(_jspx_html_data[46]);

                    _jspx_out.print(rsBundle.getString("totalCount"));
                    
            _jspx_out.print(_jspx_html_data[47]);

                    _jspx_out.print( totalCount);
                    
            _jspx_out.print(_jspx_html_data[48]);

                        } else {
                    
            // An empty list writes only the noDataFound message, with no table headers, rows or
            // total.
            _jspx_out.print(_jspx_html_data[49]);

                            _jspx_out.print(rsBundle.getString("noDataFound"));
                            
            _jspx_out.print(_jspx_html_data[50]);

                        }
                    } catch (java.lang.Exception e) {
                        System.out.println(" PEstatistics: Exception :" + e.getMessage());
                        e.printStackTrace();
                        throw e;
                    }
                } 
            	
            // Closing chunk, written after either the remote notice or the local table.
            _jspx_out.print(_jspx_html_data[53]);

            }
            } catch (Exception e) {
                // Discards unflushed partial output so the error handling does not start after
                // half a page. When the buffer size is zero, there is nothing to clear.
                if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
                    _jspx_out.clearBuffer();
                }
                // If the failure happens before the page context exists, there is no page error
                // handling yet, so the failure is wrapped in a ServletException for the container.
                if (pageContext == null) throw new ServletException(e);
                pageContext.handlePageException(e);
            } catch (Throwable t) {
                if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
                    _jspx_out.clearBuffer();
                }
                // Non-Exception throwables are wrapped, keeping their message and cause.
                if (pageContext == null) throw new ServletException(t);
                pageContext.handlePageException(new Exception(t.getMessage(), t));
            } finally {
                // Runs on success and on failure, flushing whatever output remains and returning
                // the page context to the factory that issued it.
                if (_jspx_out != null) _jspx_out.flush();
                if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
            }
    }
    
    /**
     * Reads the init parameter on the first call only. For example, "TRUE" or "true" sets
     * throwException to false, while any other value or no value leaves it true.
     */
    private void setBooleanIgnoreException(){
    if (checkedAttributeIgnoreException) {
      return;
    } else {
      checkedAttributeIgnoreException = true;
      
      String val = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if(val!= null && val.toLowerCase().equals("true")){
        throwException = false;
      }
    }
  }

}
