/*
 * Renders a page of sales assistant statistics for the store in the request's command context. It
 * interleaves fixed text chunks, loaded once from a serialized classpath resource, with localized
 * labels and values. _jspService loads the chunks on first use through _jspx_init and sets
 * no-cache headers. It then compares the configured web server host name with the configured
 * statistics source. If they differ and the request is not marked redirected, it writes host,
 * path, store id and parameter-name values instead of reading local data; otherwise it activates a
 * list data bean and writes one table row per statistics bean, then a count total.
 */
package tools.pa;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.pa.stats.SalesAssistantStatisticsBean;
import com.ibm.commerce.pa.stats.SalesAssistantStatisticsListDataBean;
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

public class _SAstatistics_jsp_0 extends HttpJspBase {
    /**
     * Chunks of page text, used by position. _jspx_init fills it and _jspService reads indices 0
     * through 62, so the resource must hold at least 63 entries or an
     * ArrayIndexOutOfBoundsException reaches the page error handling.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader = "";
    /**
     * It is set only after a successful load and no lock is taken, so concurrent first requests
     * can each run _jspx_init and each replace _jspx_html_data with a newly read array.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Set by the first call to setBooleanIgnoreException so the init parameter is looked up only
     * once per loaded class.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Starts true and is switched to false only when the init parameter equals "true", ignoring
     * case.
     */
    private static boolean throwException = true;

    /**
     * Reads one serialized char[][] from the class loader resource. A missing resource makes
     * getResourceAsStream return null and the ObjectInputStream constructor fail. That failure, an
     * I/O error or a failed cast all become a JasperException with a fixed message and no attached
     * cause.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream stream = null;
        InputStream resource = null;
        int unused = 0;

        try {
            resource = this.getClass().getClassLoader().getResourceAsStream("tools/pa/_SAstatistics_jsp_0.dat");
            stream = new ObjectInputStream(resource);
            _jspx_html_data = (char[][])stream.readObject();
        } catch (Exception e) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the ObjectInputStream also closes the wrapped resource stream; the else
            // branch covers a resource that opened but could not be wrapped.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // ignored
                }
            } else if (resource != null) {
                try { resource.close(); } catch (IOException e) {}
            }

        }

    }

    /**
     * Writes the whole page for one request; every failure inside the try is sent to the page
     * context's error handling rather than propagated directly.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory factory = null;
        PageContext pageContext = null;
        Object session = null;
        Object application = null;
        JspWriter out = null;
        _SAstatistics_jsp_0 page = this;
        Object config = null;
        // This call is outside the try, so an exception from it bypasses the page error handling
        // below.
        this.setBooleanIgnoreException();

        try {
            // Init runs before the page context exists, so a load failure reaches the catch with
            // pageContext still null and is rethrown as a ServletException.
            if (!_jspx_inited) {
                this._jspx_init();
                _jspx_inited = true;
            }

            factory = JspFactory.getDefaultFactory();
            // Later replaced by UTF-8 after six chunks are written; the replacement only applies
            // while the response is not yet committed.
            response.setContentType("text/html;charset=Cp1252");
            // Arguments: no error page URL, no session, an 8192-character buffer and autoflush on.
            pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();
            out.print(_jspx_html_data[0]);
            out.print(_jspx_html_data[1]);
            out.print(_jspx_html_data[2]);
            out.print(_jspx_html_data[3]);
            out.print(_jspx_html_data[4]);
            out.print(_jspx_html_data[5]);
            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[6]);
            response.setHeader("Pragma", "No-cache");
            out.print(_jspx_html_data[7]);
            response.setDateHeader("Expires", 0L);
            out.print(_jspx_html_data[8]);
            response.setHeader("Cache-Control", "no-cache");
            out.print(_jspx_html_data[9]);
            out.print(_jspx_html_data[10]);
            out.print(_jspx_html_data[11]);
            // When no CommandContext attribute is present only a console line is printed, and
            // everything else in the page body, including the final chunk, is skipped.
            CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
            if (commandContext == null) {
                System.out.println("commandContext is null");
            } else {
                // A null locale falls back to the JVM default for the bundle and CSS lookups; the
                // resource directory lookup below uses the command context's locale directly,
                // without this fallback.
                Locale locale = commandContext.getLocale();
                if (locale == null) {
                    locale = Locale.getDefault();
                }

                Integer storeId = commandContext.getStoreId();
                Hashtable campaignsRB = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", commandContext.getLocale());
                if (campaignsRB == null) {
                    System.out.println("!!!! Campaigns resouces bundle is null");
                }

                // A missing bundle or key throws MissingResourceException, which ends in the outer
                // catch.
                ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.commerce.tools.pa.properties.paStats", locale);
                ServletHelper.extractRequestParameters(request);
                // A missing or empty parameter counts as "false"; the comparison below ignores
                // case, so "TRUE" also counts as redirected.
                String redirected = request.getParameter("redirected");
                if (redirected == null || redirected.length() == 0) {
                    redirected = "false";
                }

                String hostName = ConfigProperties.singleton().getValue("WebServer/HostName");
                // If the CommerceAccelerator configuration has no BusinessIntelligence entry, get
                // returns null and the next get throws NullPointerException; a null host name
                // fails the same way at the comparison below.
                Hashtable acceleratorConfig = (Hashtable)XMLUtil.processNode(ServerConfiguration.singleton().getConfigCache("CommerceAccelerator"));
                Hashtable businessIntelligence = (Hashtable)acceleratorConfig.get("BusinessIntelligence");
                String statisticsSource = (String)businessIntelligence.get("StatisticsSource");
                boolean isRedirected = redirected.equalsIgnoreCase("true");
                // non-zero when the statistics are kept on another server than this one
                byte isRemoteSource = (byte)(!hostName.equalsIgnoreCase(statisticsSource) ? 1 : 0);
                out.print(_jspx_html_data[12]);
                out.print("");
                out.print(_jspx_html_data[13]);
                out.print(UIUtil.getCSSFile(locale));
                out.print(_jspx_html_data[14]);
                out.print(bundle.getString("saStatsBrowserTitle"));
                out.print(_jspx_html_data[15]);
                // Both conditions must hold: the request is not marked redirected and the source
                // differs from this host. So the value printed next is always "false".
                if (!isRedirected && isRemoteSource != 0) {
                    out.print(_jspx_html_data[16]);
                    out.print(String.valueOf(isRedirected));
                    out.print(_jspx_html_data[17]);
                    out.print(hostName);
                    out.print(_jspx_html_data[18]);
                    out.print(statisticsSource);
                    out.print(_jspx_html_data[19]);
                    out.print("/webapp/wcs/tools/servlet/SAstatisticsView");
                    out.print(_jspx_html_data[20]);
                    out.print(storeId);
                    out.print(_jspx_html_data[21]);
                    out.print("/webapp/wcs/tools/servlet/CampaignCheckUser?intv_id=");
                    out.print(_jspx_html_data[22]);
                    out.print("productionServer");
                    out.print(_jspx_html_data[23]);
                    out.print("remoteURL");
                    out.print(_jspx_html_data[24]);
                    out.print("redirected");
                    out.print(_jspx_html_data[25]);
                    out.print("storeId");
                    out.print(_jspx_html_data[26]);
                    // Example: a title of "Stats" and a source of "hostB" give "Stats @ hostB"
                    // before the text goes through UIUtil.toJavaScript.
                    out.print(UIUtil.toJavaScript((new StringBuffer()).append("").append(bundle.getString("saStatsBrowserTitle")).append(" @ ").append(statisticsSource).toString()));
                    out.print(_jspx_html_data[27]);
                } else {
                    out.print(_jspx_html_data[28]);
                }

                out.print(_jspx_html_data[29]);
                // beanCreated records whether this request made the bean, which decides whether it
                // is populated below.
                SalesAssistantStatisticsListDataBean saStatsListBean = null;
                boolean beanCreated = false;
                // The bean is page-scoped, so it is held only for this page request.
                synchronized(pageContext) {
                    saStatsListBean = (SalesAssistantStatisticsListDataBean)pageContext.getAttribute("saStatsListBean", PageContext.PAGE_SCOPE);
                    if (saStatsListBean == null) {
                        beanCreated = true;

                        try {
                            saStatsListBean = (SalesAssistantStatisticsListDataBean)Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.pa.stats.SalesAssistantStatisticsListDataBean");
                        } catch (Exception e) {
                            throw new ServletException(" Cannot create bean of class com.ibm.commerce.pa.stats.SalesAssistantStatisticsListDataBean");
                        }

                        pageContext.setAttribute("saStatsListBean", saStatsListBean, PageContext.PAGE_SCOPE);
                    }
                }

                // Request parameters are copied onto matching bean properties before activation,
                // so activation sees them. A bean already found in page scope is used without
                // either step.
                if (beanCreated == true) {
                    out.print(_jspx_html_data[30]);
                    JspRuntimeLibrary.introspect(pageContext.findAttribute("saStatsListBean"), request);
                    out.print(_jspx_html_data[31]);
                    DataBeanManager.activate(saStatsListBean, request);
                    out.print(_jspx_html_data[32]);
                }

                out.print(_jspx_html_data[33]);
                // Same test as above: in the remote case only a message naming the statistics
                // source is written, and the bean's statistics list is not read here.
                if (!isRedirected && isRemoteSource != 0) {
                    out.print(_jspx_html_data[60]);
                    out.print((new StringBuffer()).append(bundle.getString("remoteStatistics")).append("&nbsp;").append(statisticsSource).toString());
                    out.print(_jspx_html_data[61]);
                } else {
                    // Any exception while reading or rendering the statistics is logged and
                    // passed on to the page error handling.
                    try {
                        // A null list would throw NullPointerException at the length check and go
                        // through the logging catch below.
                        SalesAssistantStatisticsBean[] statsBeans = (SalesAssistantStatisticsBean[])saStatsListBean.getStatsDataBeanList();
                        if (statsBeans.length > 0) {
                            out.print(_jspx_html_data[34]);
                            out.print(CampaignUtil.substitute(bundle.getString("saStatsTableCaption"), saStatsListBean.getStoreName()));
                            out.print(_jspx_html_data[35]);
                            out.print(bundle.getString("categoryId"));
                            out.print(_jspx_html_data[36]);
                            out.print(bundle.getString("categoryName"));
                            out.print(_jspx_html_data[37]);
                            out.print(bundle.getString("type"));
                            out.print(_jspx_html_data[38]);
                            out.print(bundle.getString("treeId"));
                            out.print(_jspx_html_data[39]);
                            out.print(bundle.getString("conceptId"));
                            out.print(_jspx_html_data[40]);
                            out.print(bundle.getString("parentConceptId"));
                            out.print(_jspx_html_data[41]);
                            out.print(bundle.getString("conceptName"));
                            out.print(_jspx_html_data[42]);
                            out.print(bundle.getString("count"));
                            out.print(_jspx_html_data[43]);
                            // Row style follows the concept type, not row parity. Rows whose type
                            // equals the localized answerConcept text get list_row1 and
                            // right-aligned names; all other rows get list_row2 and left
                            // alignment.
                            String rowClass = "list_row1";
                            String defaultAlign = "left";
                            String answerConcept = bundle.getString("answerConcept");
                            int totalCount = 0;

                            for(int index = 0; index < statsBeans.length; ++index) {
                                SalesAssistantStatisticsBean bean = statsBeans[index];
                                // Counts add up in an int, so counts of 3, 5 and 2 give a total of
                                // 10. A null count or null concept type throws
                                // NullPointerException and ends the table.
                                totalCount += bean.getSaCountAsInteger().intValue();
                                String align;
                                if (bean.getConceptType().equals(answerConcept)) {
                                    align = "right";
                                    rowClass = "list_row1";
                                } else {
                                    align = "left";
                                    rowClass = "list_row2";
                                }

                                out.print(_jspx_html_data[44]);
                                out.print(rowClass);
                                out.print(_jspx_html_data[45]);
                                out.print(bean.getCatGroupId());
                                out.print(_jspx_html_data[46]);
                                out.print(bean.getCatGroupName());
                                out.print(_jspx_html_data[47]);
                                out.print(bean.getConceptType());
                                out.print(_jspx_html_data[48]);
                                out.print(bean.getTreeId());
                                out.print(_jspx_html_data[49]);
                                out.print(bean.getConceptId());
                                out.print(_jspx_html_data[50]);
                                out.print(bean.getParentConceptId());
                                out.print(_jspx_html_data[51]);
                                out.print(align);
                                out.print(_jspx_html_data[52]);
                                out.print(bean.getConceptName());
                                out.print(_jspx_html_data[53]);
                                // The printed count comes from getSaCount, while the total is
                                // summed from getSaCountAsInteger.
                                out.print(bean.getSaCount());
                                out.print(_jspx_html_data[54]);
                            }

                            out.print(_jspx_html_data[55]);
                            out.print(bundle.getString("totalCount"));
                            out.print(_jspx_html_data[56]);
                            out.print(totalCount);
                            out.print(_jspx_html_data[57]);
                        } else {
                            // An empty list produces only the localized noDataFound message and no
                            // table header.
                            out.print(_jspx_html_data[58]);
                            out.print(bundle.getString("noDataFound"));
                            out.print(_jspx_html_data[59]);
                        }
                    } catch (Exception e) {
                        // Logs to standard output and the stack trace, then rethrows, so the outer
                        // catch still clears the buffer and hands the exception to the page
                        // context.
                        System.out.println((new StringBuffer()).append(" SAstatistics: Exception :").append(e.getMessage()).toString());
                        e.printStackTrace();
                        throw e;
                    }
                }

                out.print(_jspx_html_data[62]);
            }
        } catch (Exception e) {
            // Clearing discards buffered output so the error page is not appended to partial
            // content; anything already flushed by autoflush stays sent.
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }

            // pageContext is null when the failure happened before it was obtained, for example in
            // _jspx_init.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }

            // Throwables that are not Exceptions are wrapped, and their message and cause are kept.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        } finally {
            // Runs on success and failure alike, flushing what remains and returning the page
            // context to the factory it came from.
            if (out != null) {
                out.flush();
            }

            if (factory != null) factory.releasePageContext(pageContext);
        }

    }

    /**
     * Only the first call reads the init parameter. The checked flag is set before the lookup, so
     * later calls return at once even if the lookup throws. No lock is taken, so concurrent first
     * calls may both read it and store the same result.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) {
            return;
        }
        checkedAttributeIgnoreException = true;
        String ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (ignoreException != null && ignoreException.toLowerCase().equals("true")) {
            throwException = false;
        }
    }
}
