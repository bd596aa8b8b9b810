/*
 * Renders an HTML page of performance monitor statistics for the admin console, either as a status
 * summary or as a sortable, filtered table of counters. Static page fragments are loaded once from
 * a serialized char-array resource by _jspx_init and printed in a fixed order by _jspService. Text
 * from a locale-specific resource bundle is inserted between those fragments. The request's cmd
 * attribute picks the branch: the status view shows monitor state and refresh interval and returns
 * early, while the search view unpacks a searchString into sort column, type filters and XML file.
 * Column headers come from theHeader, and means and deviations are rounded by doubleRound.
 */
package tools.adminconsole;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.performance.monitor.PerfMonitor;
import com.ibm.commerce.performance.monitor.WcsComparator;
import com.ibm.commerce.performance.monitor.WcsPerfType;
import com.ibm.commerce.performance.monitor.WcsStatData;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _PerfStatList_jsp_0 extends HttpJspBase
{

    /**
     * Static page text, indexed 0 to 47 by _jspService. It is null until _jspx_init reads it, and
     * it is shared by all instances of the class.
     */
    static char _jspx_html_data[][] = null;

    static final String fHeader = "";

    // Builds a column header cell; the currently sorted column also gets a sort arrow
    private String theHeader(String key, int column, int sortColumn, String wrap, Hashtable resources)
    {
        // Example: with sortColumn 3, column 3 shows arrow.gif and links to refresh(-3). With
        // sortColumn -3, it shows up_arrow.gif and links to refresh(0). Every other column links
        // to refresh with its own number. A sortColumn of 0 matches no column from 1 to 10, so no
        // arrow appears.
        if(column == sortColumn || column == (-sortColumn))
        {
            String arrowImage = "/wcs/images/tools/list/" + (column != sortColumn ? "up_arrow.gif" : "arrow.gif");
            // The label is looked up in the resource table by key and HTML-escaped by
            // UIUtil.toHTML. The wrap argument is either empty or " nowrap".
            String cell = "<td><table class=\"list_role_off\"><tr align=\"center\">\n" + "        " + "<td class=\"list_header\"" + wrap + "><a href=" + "\"javascript:refresh(" + String.valueOf(column != sortColumn ? 0 : (-column)) + ")\">" + UIUtil.toHTML((String)resources.get(key)) + "</a></td>\n";
            String cellWithArrow = cell + "        <td class=\"list_sort0\"><img border=\"0\" src=\"" + arrowImage + "\"></td>\n";
            return cellWithArrow + "      </table></td>";
        } else
        {
            return "<td class=\"list_header\"" + wrap + ">" + "<a href=" + "\"javascript:refresh(" + String.valueOf(column) + ")\">" + UIUtil.toHTML((String)resources.get(key)) + "</a></td>";
        }
    }

    /**
     * Rounds to two decimals by adding 0.005, scaling by 100 and truncating through an int cast.
     * For example, 3.14159 becomes 314.659, then 314, then 3.14, and 1.996 becomes 2.0. The cast
     * truncates toward zero, so -1.234 gives -122.9, then -122, then -1.22.
     */
    private double doubleRound(double d)
    {
        return (int)((d + 0.005D) * 100D) / 100D;
    }

    /**
     * Set only after _jspx_init returns, so a failed load leaves it false and the next request
     * tries again.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Makes setBooleanIgnoreException read the init parameter only on its first call.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    public final void _jspx_init()
        throws JasperException
    {
        // The ObjectInputStream wraps the raw stream, so closing it also closes the resource. The
        // raw stream is closed directly only when the wrapper was never built.
        ObjectInputStream stream = null;
        java.io.InputStream in = null;
        try
        {
            in = getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_PerfStatList_jsp_0.dat");
            stream = new ObjectInputStream(in);
            _jspx_html_data = (char[][])stream.readObject();
        }
        catch(Exception e)
        {
            // The cause is not attached, so this message is all a caller sees of what went wrong.
            throw new JasperException("Unable to open data file");
        }
        finally
        {
            if(stream != null)
                try
                {
                    stream.close();
                }
                catch(IOException e) { }
            else if(in != null)
                try
                {
                    in.close();
                }
                catch(IOException e) { }
        }
    }

    public void _jspService(HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
        throws IOException, ServletException
    {
        JspFactory jspfactory = null;
        PageContext pagecontext = null;
        Object session = null;
        Object application = null;
        JspWriter jspwriter = null;
        _PerfStatList_jsp_0 page = this;
        Object config = null;
        // Runs before initialization, so the ignore-exception setting is read from the servlet
        // config on the first request.
        setBooleanIgnoreException();
        try
        {
            if(!_jspx_inited)
            {
                _jspx_init();
                _jspx_inited = true;
            }
            jspfactory = JspFactory.getDefaultFactory();
            httpservletresponse.setContentType("text/html;charset=Cp1252");
            // The page context is created without a session and with an 8 KB buffer that flushes
            // automatically. That buffer is what lets the catch blocks clear partial output.
            pagecontext = jspfactory.getPageContext(this, httpservletrequest, httpservletresponse, "", false, 8192, true);
            pagecontext.getServletContext();
            pagecontext.getServletConfig();
            jspwriter = pagecontext.getOut();
            jspwriter.print(_jspx_html_data[0]);
            jspwriter.print(_jspx_html_data[1]);
            jspwriter.print(_jspx_html_data[2]);
            jspwriter.print(_jspx_html_data[3]);
            jspwriter.print(_jspx_html_data[4]);
            httpservletresponse.setContentType("text/html;charset=UTF-8");
            jspwriter.print(_jspx_html_data[5]);
            httpservletresponse.setHeader("Pragma","No-cache");
            jspwriter.print(_jspx_html_data[6]);
            httpservletresponse.setDateHeader("Expires", 0);
            jspwriter.print(_jspx_html_data[7]);
            httpservletresponse.setHeader("Cache-Control", "no-cache");
            jspwriter.print(_jspx_html_data[8]);
            jspwriter.print(_jspx_html_data[9]);
            jspwriter.print(_jspx_html_data[10]);
            jspwriter.print(_jspx_html_data[11]);

            //initialization
            String filterMode = "";
            String urlFilter = "";
            String viewFilter = "";
            String cmdFilter = "";
            int sortColumn = 0;

            // searchString is read only in the search branch. The other branch takes the XML file
            // name from the XMLFile request parameter instead.
            boolean bIsSearch = (httpservletrequest.getAttribute("cmd") == "search");
            String xmlFile;

            if (!bIsSearch) {
                xmlFile = JSPHelper.getParameter(httpservletrequest, "XMLFile");
            }
            else {
                // searchString is "<sortColumn>_<filterMode>_" followed by the URL, view and command
                // filters, each written as "<length>_<text>", and finally the XML file name
                String searchString = (String)httpservletrequest.getAttribute("searchString");

                // Example: "3_uc_5_order0_4_CartF" gives sortColumn 3, filterMode "uc", urlFilter
                // "order", viewFilter "" (length 0), cmdFilter "Cart" and xmlFile "F". The length
                // prefixes let filter text contain underscores, since only the first underscore of
                // each field is searched for. A missing underscore or a bad number throws and
                // lands in the catch blocks.
                int separator = searchString.indexOf("_");
                sortColumn = Integer.parseInt(searchString.substring(0, separator));
                searchString = searchString.substring(separator+1);

                separator = searchString.indexOf("_");
                filterMode = searchString.substring(0, separator);
                searchString = searchString.substring(separator+1);

                separator = searchString.indexOf("_");
                int length = Integer.parseInt(searchString.substring(0, separator));
                urlFilter = searchString.substring(separator+1, separator+1+length);
                searchString = searchString.substring(separator+1+length);

                separator = searchString.indexOf("_");
                length = Integer.parseInt(searchString.substring(0, separator));
                viewFilter = searchString.substring(separator+1, separator+1+length);
                searchString = searchString.substring(separator+1+length);

                separator = searchString.indexOf("_");
                length = Integer.parseInt(searchString.substring(0, separator));
                cmdFilter = searchString.substring(separator+1, separator+1+length);
                xmlFile = searchString.substring(separator+1+length);
            }

            // The XML table's action entry names the resource bundle. That bundle is then looked
            // up for the request locale taken from the CommandContext attribute.
            Hashtable xmlTable = (Hashtable)com.ibm.commerce.tools.util.ResourceDirectory.lookup(xmlFile);

            //get action
            Hashtable action = (Hashtable)xmlTable.get("action");

            // Number cells are formatted with this locale's NumberFormat, so grouping and decimal
            // separators follow the user's language.
            Locale locale = ((CommandContext)httpservletrequest.getAttribute("CommandContext")).getLocale();
            NumberFormat numberFormat = NumberFormat.getInstance(locale);

            Hashtable hashtable = (Hashtable)com.ibm.commerce.tools.util.ResourceDirectory.lookup(
                    (String)action.get("resourceBundle"), locale);

            String wrap = "";

            // Get the Title format table.
            Hashtable t_titleFormats = (Hashtable)com.ibm.commerce.tools.xml.XMLUtil.get(xmlTable,"action.nlsTitleFormats."+locale.toString());
            // Title formats for the exact locale string are tried first, then the default set.
            // wrap becomes " nowrap" only when title.wrap is exactly "no", and it is passed to
            // every header cell.
            if (t_titleFormats == null)
            {
                t_titleFormats = (Hashtable)com.ibm.commerce.tools.xml.XMLUtil.get(xmlTable,"action.nlsTitleFormats.default");
            }
            if (t_titleFormats != null)
            {
                String titleWrap = (String)com.ibm.commerce.tools.xml.XMLUtil.get(t_titleFormats, "title.wrap");
                if ((titleWrap != null) && titleWrap.equals("no"))
                {
                    wrap = " nowrap";
                }
            }
            jspwriter.print(_jspx_html_data[12]);
            // The status view prints the localized title, whether the monitor and clone are on,
            // and the sleeping interval. It then returns before any table is built, and the
            // finally block still flushes and releases the page context.
            if(!bIsSearch) {
                jspwriter.print(_jspx_html_data[13]);
                jspwriter.print(UIUtil.toHTML((String)hashtable.get("perfTitle")));
                jspwriter.print(_jspx_html_data[14]);
                jspwriter.print(UIUtil.toHTML((String)hashtable.get("perfTableSumStatus")));
                jspwriter.print(_jspx_html_data[15]);
                jspwriter.print(UIUtil.toHTML((String)hashtable.get("perfCounterStatus")));
                jspwriter.print(_jspx_html_data[16]);
                jspwriter.print(UIUtil.toHTML((String)hashtable.get(PerfMonitor.getZenneLioStatus() ? "perfStatusOn" : "perfStatusOff")));
                jspwriter.print(_jspx_html_data[17]);
                jspwriter.print(UIUtil.toHTML((String)hashtable.get("perfCloneStatus")));
                jspwriter.print(_jspx_html_data[18]);
                jspwriter.print(UIUtil.toHTML((String)hashtable.get(PerfMonitor.getClone() ? "perfStatusOn" : "perfStatusOff")));
                jspwriter.print(_jspx_html_data[19]);
                jspwriter.print(UIUtil.toHTML((String)hashtable.get("perfRefreshRate")));
                jspwriter.print(_jspx_html_data[20]);
                jspwriter.print(PerfMonitor.getSleepingInterval());
                jspwriter.print(_jspx_html_data[21]);
                return;
            }
            jspwriter.print(_jspx_html_data[22]);
            jspwriter.print(UIUtil.toHTML((String)hashtable.get("perfTableSumStat")));
            jspwriter.print(_jspx_html_data[23]);
            // Columns are numbered 1 to 10 in display order. These numbers are what the header
            // links pass to refresh and what come back as sortColumn.
            jspwriter.print(theHeader("perfColCounterName", 1, sortColumn, wrap, hashtable));
            jspwriter.print(_jspx_html_data[24]);
            jspwriter.print(theHeader("perfColStoreId", 2, sortColumn, wrap, hashtable));
            jspwriter.print(_jspx_html_data[25]);
            jspwriter.print(theHeader("perfColHitCount", 3, sortColumn, wrap, hashtable));
            jspwriter.print(_jspx_html_data[26]);
            jspwriter.print(theHeader("perfColLastResponseTime", 4, sortColumn, wrap, hashtable));
            jspwriter.print(_jspx_html_data[27]);
            jspwriter.print(theHeader("perfColLastAccessTime", 5, sortColumn, wrap, hashtable));
            jspwriter.print(_jspx_html_data[28]);
            jspwriter.print(theHeader("perfColMeanResponseTime", 6, sortColumn, wrap, hashtable));
            jspwriter.print(_jspx_html_data[29]);
            jspwriter.print(theHeader("perfColFatestResponseTime", 7, sortColumn, wrap, hashtable));
            jspwriter.print(_jspx_html_data[30]);
            jspwriter.print(theHeader("perfColSlowestResponseTime", 8, sortColumn, wrap, hashtable));
            jspwriter.print(_jspx_html_data[31]);
            jspwriter.print(theHeader("perfColTotalResponseTime", 9, sortColumn, wrap, hashtable));
            jspwriter.print(_jspx_html_data[32]);
            jspwriter.print(theHeader("perfColStandardDeviation", 10, sortColumn, wrap, hashtable));
            jspwriter.print(_jspx_html_data[33]);

            // Only the values of the counters request attribute are used. They are sorted by a
            // WcsComparator built from the signed sortColumn before display.
            Hashtable counters = (Hashtable)httpservletrequest.getAttribute("counters");
            Object values[] = counters.values().toArray();
            Arrays.sort(values, new WcsComparator(sortColumn));
            String rowClass = "list_row1";
            boolean noRows = true;

            for(int i = 0; i < values.length; i++) {
                WcsStatData stat = (WcsStatData)values[i];
                int type = ((WcsPerfType)stat).getType();
                // Only types 0, 1 and 2 are shown; any other type is skipped before filtering.
                if(type < 0 || type >= 3)
                    continue;
                String name = ((WcsPerfType)stat).getName();

                //filtering stats by the checked types and their search strings
                if(type == 0) {//means URL
                    // filterMode letters select types: u for URL (0), c for command (1) and v for
                    // view (2). A type is shown only when its letter is present and its name
                    // contains the matching filter. An empty filter matches every name, because
                    // indexOf of "" is 0.
                    if(filterMode.indexOf("u") == -1) continue; //not checked
                    if(name.indexOf(urlFilter) == -1) continue; //string mismatch
                }
                else if(type == 2) {//means VIEW
                    if(filterMode.indexOf("v") == -1) continue; //not checked
                    if(name.indexOf(viewFilter) == -1) continue; //string mismatch
                }
                else if(type == 1) {//means CMD
                    if(filterMode.indexOf("c") == -1) continue; //not checked
                    if(name.indexOf(cmdFilter) == -1) continue; //string mismatch
                }

                // Reached only by a row that will be printed, so the no-rows message below appears
                // only when every counter was skipped.
                noRows = false;
                String typeLabel;
                switch(type)
                {
                    case 0:
                        typeLabel = UIUtil.toHTML((String)hashtable.get("perfURL"));
                        break;

                    case 1:
                        typeLabel = UIUtil.toHTML((String)hashtable.get("perfCMD"));
                        break;

                    case 2:
                        typeLabel = UIUtil.toHTML((String)hashtable.get("perfVIEW"));
                        break;

                    default:
                        typeLabel = String.valueOf(type);
                        break;
                }
                // keep only the time part of the last access time, without fractions of a second
                String lastAccessTime = stat.getLastAccessTime();
                // Example: "x 12:34:56.789" gives "12:34:56". With no space the text starts at
                // index 0, and with no dot it runs to the end.
                int timeStart = lastAccessTime.lastIndexOf(" ");
                int timeEnd = lastAccessTime.lastIndexOf(".");
                if(timeEnd == -1)
                    timeEnd = lastAccessTime.length();
                String accessTime = lastAccessTime.substring(timeStart + 1, timeEnd);
                // Mean is sum over count, and 0 when count is 0. The deviation uses
                // sqrt((sumOfSquares - count*mean^2)/(count-1)) and is 0 for one sample or none.
                // For example, values 2 and 4 give sum 6, squares 20 and mean 3, so (20-18)/1 = 2,
                // whose square root 1.414 is shown as 1.41.
                double mean = stat.getCount() == 0 ? 0.0D : stat.getSum() / stat.getCount();
                double deviation = stat.getCount() <= 1 ? 0.0D
                        : Math.sqrt((stat.getSumOfSquares() - stat.getCount() * mean * mean) / (stat.getCount() - 1));

                jspwriter.println("    <tr class=\"" + rowClass + "\" align=\"right\">");
                // Row classes alternate only across printed rows, so skipped counters do not break
                // the striping.
                if(rowClass.equals("list_row1"))
                    rowClass = "list_row2";
                else
                    rowClass = "list_row1";
                if(type == 1)
                {
                    // commands show the class name above its package
                    jspwriter.println("      <td align=\"left\"><table><tr><td class=\"list_info1\">");
                    // Example: "a.b.OrderCmd" shows "OrderCmd" with the type label, above a
                    // smaller "a.b". A name without a dot gets a leading dot, so lastDot is 0 and
                    // the package line is empty.
                    int lastDot = name.lastIndexOf(".");
                    if(lastDot == -1)
                    {
                        name = "." + name;
                        lastDot = name.lastIndexOf(".");
                    }
                    jspwriter.println(UIUtil.toHTML(name.substring(lastDot + 1)) + "<sup><small>" + typeLabel + "</small></sup>" + "</td></tr><tr><td class=\"list_info1\">" + "<small>");
                    jspwriter.println(UIUtil.toHTML(name.substring(0, lastDot)) + "</small></td></tr></table>" + "</td>");
                } else
                {
                    jspwriter.println("      <td class=\"list_info1\" align=\"left\">" + UIUtil.toHTML(name) + "<sup><small>" + typeLabel + "</small></sup></td>");
                }
                jspwriter.print(_jspx_html_data[34]);
                // Each value goes through the locale NumberFormat. Mean and deviation pass through
                // doubleRound first, while min, max, sum and last value are printed as returned.
                jspwriter.print(numberFormat.format(((WcsPerfType)stat).getStoreId()));
                jspwriter.print(_jspx_html_data[35]);
                jspwriter.print(numberFormat.format(stat.getCount()));
                jspwriter.print(_jspx_html_data[36]);
                jspwriter.print(numberFormat.format(stat.getLastValue()));
                jspwriter.print(_jspx_html_data[37]);
                jspwriter.print(accessTime);
                jspwriter.print(_jspx_html_data[38]);
                jspwriter.print(numberFormat.format(doubleRound(mean)));
                jspwriter.print(_jspx_html_data[39]);
                jspwriter.print(numberFormat.format(stat.getMin()));
                jspwriter.print(_jspx_html_data[40]);
                jspwriter.print(numberFormat.format(stat.getMax()));
                jspwriter.print(_jspx_html_data[41]);
                jspwriter.print(numberFormat.format(stat.getSum()));
                jspwriter.print(_jspx_html_data[42]);
                jspwriter.print(numberFormat.format(doubleRound(deviation)));
                jspwriter.print(_jspx_html_data[43]);
            }
            jspwriter.print(_jspx_html_data[44]);
            // perfRemark7 is printed only when no counter passed the type and filter checks.
            if (noRows) {
                jspwriter.print(_jspx_html_data[45]);
                jspwriter.print(UIUtil.toHTML((String)hashtable.get("perfRemark7")));
                jspwriter.print(_jspx_html_data[46]);
            }
            jspwriter.print(_jspx_html_data[47]);
        }
        catch(Exception ex)
        {
            // Clearing the buffer drops partial table output before the error page is rendered. An
            // exception thrown before the page context exists is rethrown as a ServletException.
            if (jspwriter != null && jspwriter.getBufferSize() != 0)
                jspwriter.clearBuffer();
            if (pagecontext == null) throw new ServletException(ex);
            pagecontext.handlePageException(ex);
        }
        catch(Throwable t)
        {
            if (jspwriter != null && jspwriter.getBufferSize() != 0)
                jspwriter.clearBuffer();
            // Non-Exception throwables reach the error page as a plain Exception carrying their
            // message and cause.
            if (pagecontext == null) throw new ServletException(t);
            pagecontext.handlePageException(new Exception(t.getMessage(), t));
        }
        finally
        {
            // Runs on every path, including the early return of the status view, so buffered
            // output is sent and the page context is released.
            if (jspwriter != null) jspwriter.flush ();
            if (jspfactory != null) jspfactory.releasePageContext(pagecontext);
        }
    }

    // **********************************************************************
    //	setBooleanIgnoreException
    //
    // check to see if should ignore Exception
    // **********************************************************************
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) return;
        checkedAttributeIgnoreException = true;
        // throwException becomes false only when the parameter equals "true", ignoring case. A
        // missing or other value leaves it true.
        String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (s != null) {
            if (s.toLowerCase().equals("true")) throwException = false;
        }
    }

}
