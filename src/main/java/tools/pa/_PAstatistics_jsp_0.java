/*
 * Renders an HTML page of product advisor usage statistics for the store in the request's command
 * context, or a page that points the browser to the server configured as the statistics source.
 * Fixed markup is kept as text chunks, read once from a serialized resource into a shared static
 * array, and _jspService prints those chunks in order between localized labels, configuration
 * values and per-category rows. Whether statistics are shown here depends on the redirected
 * parameter and on comparing this host name with the configured statistics source. A page-scoped
 * list bean is filled from request parameters and activated before its entries are tabulated with
 * a grand total, and rendering errors clear buffered output and go to the page context's error
 * handling.
 */
package tools.pa;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.pa.stats.ProductAdvisorStatisticsBean;
import com.ibm.commerce.pa.stats.ProductAdvisorStatisticsListDataBean;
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

public class _PAstatistics_jsp_0 extends HttpJspBase {


    /**
     * Markup chunks shared by all requests; _jspService reads them by fixed index from 0 to 53, so
     * the resource must hold at least 54 entries.
     */
    static char[][]  _jspx_html_data = null;
    static final String  fHeader  = "";

    /**
     * Volatile so a thread that sees true also sees the array assigned in _jspx_init.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Loads the markup array from a resource on the class path, and any failure, including a
     * missing resource, becomes a JasperException.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream oin = null;
        InputStream in = null;
        int count = 0;
        try {
            in =
            this.getClass().getClassLoader()
                .getResourceAsStream("tools/pa/_PAstatistics_jsp_0.dat");
            oin = new ObjectInputStream(in);
            _jspx_html_data = (char[][])oin.readObject();
        }
        catch (Exception e) {
            throw new JasperException("Unable to open data file");
        }
        finally {
            // Closing the object stream also closes the underlying stream, so the raw stream is
            // closed directly only when the wrapper was never built.
            if (oin != null) {
                try { oin.close(); } catch(IOException e2) {}
            } else if (in != null) {
                try { in.close(); } catch (IOException e2) {}
            }
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;

        setBooleanIgnoreException();

        try {


            // The flag is set only after loading succeeds, so a failed load is attempted again on
            // the next request.
            if(!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }


            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // No error page URL, no session, an 8192-character buffer and autoflush.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);

            pageContext.getServletContext();

            pageContext.getServletConfig();
            out = pageContext.getOut();


            // The cache headers below are set between chunks, which still works because the
            // buffered output has not been committed yet.
            out.print( _jspx_html_data[0] );

            out.print( _jspx_html_data[1] );

            out.print( _jspx_html_data[2] );

            out.print( _jspx_html_data[3] );

            out.print( _jspx_html_data[4] );

            out.print( _jspx_html_data[5] );

            response.setContentType("text/html;charset=UTF-8");


            out.print( _jspx_html_data[6] );

            response.setHeader("Pragma", "No-cache");

            out.print( _jspx_html_data[7] );

            response.setDateHeader("Expires", 0);

            out.print( _jspx_html_data[8] );

            response.setHeader("Cache-Control", "no-cache");

            out.print( _jspx_html_data[9] );

            out.print( _jspx_html_data[10] );

            out.print( _jspx_html_data[11] );
            CommandContext commandContext  = null;

            commandContext = (CommandContext)request.getAttribute("CommandContext");
            if (commandContext == null) {
                // The headers and the chunks already printed are still flushed by the finally
                // block.
                System.out.println("commandContext is null");
                // Nothing more is rendered without a command context
                return;
            }

            Locale jLocale = commandContext.getLocale();
            if (jLocale == null) {
                jLocale = Locale.getDefault();
            }
            Integer storeId = commandContext.getStoreId();

            Hashtable campaignsRB = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", commandContext.getLocale());
            // A missing bundle is only logged and rendering continues.
            if (campaignsRB == null) {
                  System.out.println("!!!! Campaigns resouces bundle is null");
            }

            ServletHelper.extractRequestParameters(request);

            String redirected = request.getParameter("redirected");
            // An absent or empty parameter counts as "false", so redirected is never null below
            // and escapeScriptString can use it.
            if(redirected == null || redirected.length()==0) {
                redirected = "false";
            }

            ResourceBundle rb = ResourceBundle.getBundle("com.ibm.commerce.tools.pa.properties.paStats", jLocale);

            ConfigProperties cp = ConfigProperties.singleton();
            String ourServer = cp.getValue("WebServer/HostName");
            // Walks the parsed configuration down two levels of tables, and any missing level
            // raises an exception that the outer catch hands to page error handling.
            String statisticsSource = (String)((Hashtable)((Hashtable)XMLUtil.processNode((ServerConfiguration.singleton()).getConfigCache("CommerceAccelerator"))).get("BusinessIntelligence")).get("StatisticsSource");
            boolean isRedirected = redirected.equalsIgnoreCase("true");
            // Statistics come from another server when this host is not the configured statistics source
            boolean fetchRemoteData = false;
            // Example: with redirected=false, this host "a" and source "b", fetchRemoteData is
            // true; with redirected=true it is true whatever the hosts are, but the isRedirected
            // checks below then send rendering to the local table.
            if(isRedirected) {
               fetchRemoteData = true;
            }
            else if (!ourServer.equalsIgnoreCase(statisticsSource)){
               fetchRemoteData = true;
            }


            out.print( _jspx_html_data[12] );

            out.print("");

            out.print( _jspx_html_data[13] );

            out.print( UIUtil.getCSSFile(jLocale) );

            out.print( _jspx_html_data[14] );
            out.print( rb.getString("paStatsBrowserTitle") );

            out.print( _jspx_html_data[15] );

                    // Only an unredirected request on a host other than the statistics source gets
                    // the block that passes this host, the source, the view path, the store id and
                    // the parameter names to the page script.
                    if (!isRedirected && fetchRemoteData) {

            out.print( _jspx_html_data[16] );
            // Here redirected is anything other than "true" in any case, for example "false" or an
            // arbitrary value, so it is escaped before going into script text.
            out.print( escapeScriptString(redirected) );

            out.print( _jspx_html_data[17] );
            out.print( ourServer );

            out.print( _jspx_html_data[18] );
            out.print( statisticsSource );

            out.print( _jspx_html_data[19] );
            out.print("/webapp/wcs/tools/servlet/" + "PAstatisticsView");

            out.print( _jspx_html_data[20] );
            out.print(storeId );

            out.print( _jspx_html_data[21] );
            out.print( "/webapp/wcs/tools/servlet/CampaignCheckUser?intv_id=");

            out.print( _jspx_html_data[22] );
            out.print( "productionServer");

            out.print( _jspx_html_data[23] );
            out.print( "remoteURL");

            out.print( _jspx_html_data[24] );
            out.print ("redirected");

            out.print( _jspx_html_data[25] );
            out.print ("storeId");

            out.print( _jspx_html_data[26] );
            // Example: title "Stats" and source "b" give "Stats @ b", which is then passed through
            // UIUtil.toJavaScript.
            out.print(UIUtil.toJavaScript (new StringBuffer().append(rb.getString("paStatsBrowserTitle")).append(" @ ").append(statisticsSource).toString()));

            out.print( _jspx_html_data[27] );

                    }
                    else {

            out.print( _jspx_html_data[28] );

                    }

            out.print( _jspx_html_data[29] );




            ProductAdvisorStatisticsListDataBean bean = null;
            boolean justCreated = false;
            // The lookup and creation happen together under the page context lock, so one bean is
            // created and stored per page context.
            synchronized(pageContext){
                bean = (ProductAdvisorStatisticsListDataBean) pageContext.getAttribute("paStatsListBean", PageContext.PAGE_SCOPE);
                // In page scope the bean starts out missing for each request, so justCreated is
                // normally true and the bean is filled fresh every time.
                if (bean == null){
                    justCreated = true;
                    try {
                        bean = (ProductAdvisorStatisticsListDataBean) Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.pa.stats.ProductAdvisorStatisticsListDataBean");
                    }
                    catch (Exception exc) {
                        throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.pa.stats.ProductAdvisorStatisticsListDataBean");
                    }
                    pageContext.setAttribute("paStatsListBean", bean, PageContext.PAGE_SCOPE);

                }
            }

            if(justCreated){


            out.print( _jspx_html_data[30] );
            // Sets the bean's properties from matching request parameters before the bean is
            // activated, so activation sees the request values.
            JspRuntimeLibrary.introspect(pageContext.findAttribute("paStatsListBean"), request);

            out.print( _jspx_html_data[31] );
            DataBeanManager.activate(bean, request);

            out.print( _jspx_html_data[32] );

            }


            out.print( _jspx_html_data[33] );

                    // Same condition as above: a remote notice names the source host and no
                    // statistics are read here.
                    if(!isRedirected && fetchRemoteData) {

            out.print( _jspx_html_data[51] );
                      out.print(new StringBuffer().append(rb.getString("remoteStatistics")).append("&nbsp;").append(statisticsSource).toString());

            out.print( _jspx_html_data[52] );

                    } else {
                        // Any exception while reading or rendering statistics is logged and passed
                        // on to the page error handling.
                        try
                        {
                            // A failure while reading the list or any row is logged by the catch
                            // below and rethrown to the outer handler.
                            ProductAdvisorStatisticsBean[] b = (ProductAdvisorStatisticsBean[]) bean.getStatsDataBeanList();

                            if(b.length > 0) {
                                String tableCaption = rb.getString("paStatsTableCaption");


            out.print( _jspx_html_data[34] );
                                // The localized caption and the bean's store name are passed to
                                // CampaignUtil.substitute.
                                out.print( CampaignUtil.substitute(tableCaption, bean.getStoreName()));

            out.print( _jspx_html_data[35] );
                                out.print(rb.getString("categoryId"));

            out.print( _jspx_html_data[36] );
                                out.print(rb.getString("categoryName"));

            out.print( _jspx_html_data[37] );
                                out.print(rb.getString("metaphorName"));

            out.print( _jspx_html_data[38] );
                                out.print(rb.getString("count"));

            out.print( _jspx_html_data[39] );

                                // Rows alternate styles: rows 0, 1 and 2 get list_row1, list_row2
                                // and list_row1.
                                int totalCount = 0;
                                String currentRowStyle = "list_row1";

                                for(int i=0; i<b.length; i++) {
                                    ProductAdvisorStatisticsBean obj = b[i];
                                    // Example: counts 3 and 5 give a total of 8, and because the
                                    // sum is an int it wraps if it goes past Integer.MAX_VALUE.
                                    totalCount += obj.getPaCountAsInteger().intValue();


            out.print( _jspx_html_data[40] );
                                      out.print(currentRowStyle);

            out.print( _jspx_html_data[41] );
                                      out.print(obj.getCatGroupId());

            out.print( _jspx_html_data[42] );
                                      out.print(obj.getCatGroupName());

            out.print( _jspx_html_data[43] );
                                      out.print(obj.getMetaphorName());

            out.print( _jspx_html_data[44] );
                                      out.print(obj.getPaCount());

            out.print( _jspx_html_data[45] );

                                      if (currentRowStyle.equals("list_row1")) {
                                          currentRowStyle = "list_row2";
                                      } else {
                                          currentRowStyle = "list_row1";
                                      }
                                }


            out.print( _jspx_html_data[46] );
                                out.print(rb.getString("totalCount"));

            out.print( _jspx_html_data[47] );
                                out.print(totalCount);

            out.print( _jspx_html_data[48] );

                            }
                            else {


            // An empty list shows the localized no-data message instead of the table.
            out.print( _jspx_html_data[49] );
                            out.print(rb.getString("noDataFound"));

            out.print( _jspx_html_data[50] );

                            }
                        }
                        catch(Exception e) {
                              System.out.println(" PAstatistics: Exception :" + e.getMessage());
                              e.printStackTrace();
                              throw e;
                        }

                      }

            // Closing markup, printed on both the remote and the local branches.
            out.print( _jspx_html_data[53] );

        }
        catch (Exception e) {
            // Discards the unsent buffered output so that the error page is not mixed with a
            // partly rendered page.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Without a page context there is no error page handling, so the exception is wrapped
            // and thrown to the container.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
        }
        catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Non-Exception throwables are wrapped, and their message and cause are kept.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        }
        finally {
            // Runs on every path, including the early return, and gives the page context back to
            // the factory that supplied it.
            if (out != null) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }


    private static String escapeScriptString(String value) {
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    /**
     * Cleared only when the init parameter below is "true" in any case.
     */
    private static boolean throwException = true;
    private static boolean checkedAttributeIgnoreException = false;

    /**
     * Reads the init parameter once per class load and caches the result in the two static flags;
     * later calls return at once.
     */
    private void  setBooleanIgnoreException() {

        if (checkedAttributeIgnoreException) {
            return;
        }

        checkedAttributeIgnoreException = true;
        String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

        if (s != null && s.toLowerCase().equals("true")) {
            throwException = false;
        }
    }

}
