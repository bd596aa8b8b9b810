/*
 * Renders a paged customer list for adding users to a segment. _jspService loads the shared chunk
 * array on first use, then resolves the locale's resources and name-order format and activates
 * SegmentCustomerListDataBean. It prints one page of rows, chosen by the startindex and listsize
 * request parameters. Search parameters are echoed back through escapeHtml, and the locale's
 * name.order setting decides the order of the first-name and last-name columns in both the heading
 * and each row. Failures go to the page context's exception handling.
 */
package tools.segmentation;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.segmentation.SegmentCustomerListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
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

public class _AddCustomerList_jsp_0 extends HttpJspBase {
  /**
   * The static chunk array is shared by every instance. Rows are printed by index up to 73, so the
   * resource must hold at least 74 rows.
   */
  static char _jspx_html_data[][] = null;
  
  final static String fHeader = "";

  /**
   * Becomes true only after a successful load, so a failed load is retried on the next request.
   */
  private static volatile boolean _jspx_inited = false;
  
  /**
   * Any failure to find, read or cast the resource ends in a JasperException with a fixed message.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream in2 = null;
    try {
      in2 = this.getClass().getClassLoader().getResourceAsStream("tools/segmentation/_AddCustomerList_jsp_0.dat");
      in = new ObjectInputStream(in2);
      // html data
      _jspx_html_data = (char [][]) in.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream closes the raw stream too. The raw stream is closed directly
      // only when the wrapper could not be built.
      if (in != null) {
        try { in.close(); } catch (IOException ex) { }
      } else if (in2 != null) {
        try { in2.close(); } catch (IOException ex) {}
      }
    }
  }
  
  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException {
    
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    // Reads the ignoreException init parameter once per class before output begins.
    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Unlike the accounts panel, this page passes false for needsSession, so it does not ask for
      // a session. The buffer is still 8192 characters with automatic flushing.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                                                "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      
      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      out.print( _jspx_html_data[4] );
      out.print( _jspx_html_data[5] );
      out.print( _jspx_html_data[6] );
      out.print( _jspx_html_data[7] );
      out.print( _jspx_html_data[8] );
      out.print( _jspx_html_data[9] );
      out.print( _jspx_html_data[10] );
      out.print( _jspx_html_data[11] );
      out.print( _jspx_html_data[12] );
      
      // switch the output to UTF-8
      response.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[13] );
      
      // Together with Expires set to time 0 and Cache-Control below, this header asks browsers and
      // proxies not to cache the list.
      response.setHeader("Pragma", "No-cache");
      out.print( _jspx_html_data[14] );
      
      response.setDateHeader("Expires", 0);
      out.print( _jspx_html_data[15] );
      
      response.setHeader("Cache-Control", "no-cache");
      out.print( _jspx_html_data[16] );
      out.print( _jspx_html_data[17] );
      out.print( _jspx_html_data[18] );
      
      response.setContentType("text/html;charset=UTF-8");
      
      final String fDefaultBdl          = "csr.nlsFormats";
      final String fDefaultBdlKey       = "default";
      final String fNLSFormatsHeader    = "nlsFormats.";
      final String fSortValueFirstName  = "firstName";
      final String fSortValueLastName   = "lastName";
      final String fBdl                 = "segmentation.resources";
      final String fIdParam             = "segmentId";
      
      final Locale     locale          = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
      Hashtable  segmentResources      = (Hashtable) ResourceDirectory.lookup(fBdl, locale);
      final Hashtable  nlsFormats      = (Hashtable) ResourceDirectory.lookup(fDefaultBdl);
      // The format key is built from the locale string, so a locale of en_US looks up
      // nlsFormats.en_US. When that key has no entry, the nlsFormats.default table is used.
      Hashtable        formatHash      = (Hashtable) XMLUtil.get( nlsFormats, fNLSFormatsHeader + locale.toString() );
      
      // use the locale's nlsFormats, if not found, use the default ones
      if ( formatHash == null ) {
        formatHash = (Hashtable) XMLUtil.get( nlsFormats, fNLSFormatsHeader + fDefaultBdlKey );
      }
      // This value is only ever searched for the words first and last. A null value makes the
      // later indexOf call throw.
      String nameOrder = (String) XMLUtil.get( formatHash, "name.order" );
      /*
        Get bean data values
      */
      SegmentCustomerListDataBean dataBean = new SegmentCustomerListDataBean();
      DataBeanManager.activate(dataBean, request);
      
      // A null customer array leaves total at 0. For any non-negative startindex this means no
      // rows are printed and the no-customers message appears further down.
      SegmentCustomerListDataBean.Customer[] customers = dataBean.getCustomerList();
      int      total           = 0;
      if ( customers != null ) {
        total = customers.length;
      }
      /*
        Get parameters for search
      */
      final String segmentId          = request.getParameter(fIdParam);
      final String logonId            = request.getParameter("logonId");
      final String firstName          = request.getParameter("firstName");
      final String lastName           = request.getParameter("lastName");
      final String phone              = request.getParameter("phone");
      final String eMail              = request.getParameter("eMail");
      final String city               = request.getParameter("city");
      final String zipCode            = request.getParameter("zipCode");
      final String search             = request.getParameter("search");
      
      out.print( _jspx_html_data[19] );
      out.print( fHeader );
      out.print( _jspx_html_data[20] );
      out.print( UIUtil.getCSSFile(locale) );
      out.print( _jspx_html_data[21] );
      out.print( segmentResources.get("addCustomerListTitle") );
      out.print( _jspx_html_data[22] );
      // The link carries the escaped segment id and ends with an empty userIds value.
      out.print( "/webapp/wcs/tools/servlet/SegmentAddUser?segmentId=" + escapeHtml(segmentId) + "&userIds=" );
      out.print( _jspx_html_data[23] );
      out.print( total );
      out.print( _jspx_html_data[24] );
      
      String   orderBy                 = request.getParameter("orderby");
      
      // Both paging parameters are required. A missing or non-numeric value makes parseInt throw
      // NumberFormatException, which the catch below passes to the page's exception handling.
      int      startIndex     = Integer.parseInt(request.getParameter("startindex"));
      int      listSize        = Integer.parseInt(request.getParameter("listsize"));
      // The exclusive end of the page, clamped to total below. Startindex 20 with listsize 10
      // gives 30.
      int      last                = startIndex + listSize;
      // row style, alternating between 1 and 2
      int      rowselect         = 1;
      // Rounds up to include the last, partial page, so 25 customers with listsize 10 give 3. A
      // listsize of 0 makes this division throw.
      int      totalPage     = (total + listSize - 1)/listSize;
      
      out.print( _jspx_html_data[25] );
      // The control panel receives the page count and total computed above, along with the locale.
      out.print( comm.addControlPanel("segmentation.AddCustomerList", totalPage, total, locale) );
      out.print( _jspx_html_data[26] );
      out.print( "segmentId" );
      out.print( _jspx_html_data[27] );
      // Each search value is written back through escapeHtml, so quotes and angle brackets typed
      // into the search come out as character references.
      out.print( escapeHtml(segmentId) );
      out.print( _jspx_html_data[28] );
      out.print( "logonId" );
      out.print( _jspx_html_data[29] );
      out.print( escapeHtml(logonId) );
      out.print( _jspx_html_data[30] );
      out.print( "firstName" );
      out.print( _jspx_html_data[31] );
      out.print( escapeHtml(firstName) );
      out.print( _jspx_html_data[32] );
      out.print( "lastName" );
      out.print( _jspx_html_data[33] );
      out.print( escapeHtml(lastName) );
      out.print( _jspx_html_data[34] );
      out.print( "phone" );
      out.print( _jspx_html_data[35] );
      out.print( escapeHtml(phone) );
      out.print( _jspx_html_data[36] );
      out.print( "eMail" );
      out.print( _jspx_html_data[37] );
      out.print( escapeHtml(eMail) );
      out.print( _jspx_html_data[38] );
      out.print( "city" );
      out.print( _jspx_html_data[39] );
      out.print( escapeHtml(city) );
      out.print( _jspx_html_data[40] );
      out.print( "zipCode" );
      out.print( _jspx_html_data[41] );
      out.print( escapeHtml(zipCode) );
      out.print( _jspx_html_data[42] );
      out.print( "search" );
      out.print( _jspx_html_data[43] );
      out.print( escapeHtml(search) );
      out.print( _jspx_html_data[44] );
      out.print( comm.startDlistTable(UIUtil.toJavaScript(((String)segmentResources.get("addCustomerListSummary")))) );
      out.print( _jspx_html_data[45] );
      out.print( comm.startDlistRowHeading() );
      out.print( _jspx_html_data[46] );
      out.print( comm.addDlistCheckHeading() );
      out.print( _jspx_html_data[47] );
      // The third argument marks the column as the current sort. equals is called on the constant,
      // so a missing orderby gives false rather than an exception.
      out.print( comm.addDlistColumnHeading(((String)segmentResources.get("addCustomerListLogonIdColumn")),"logonId","logonId".equals(orderBy)) );
      out.print( _jspx_html_data[48] );
      
        // A name.order of "first last" gives 0 < 6 and puts first name first, while "last first"
        // takes the else branch. A value without "first" yields -1, which is below any found index
        // of "last", so it also puts first name first. When neither word appears, both indexes are
        // -1 and the last-name-first branch runs.
        if ( nameOrder.indexOf("first") < nameOrder.indexOf("last") ) {
      
      out.print( _jspx_html_data[49] );
      out.print( comm.addDlistColumnHeading(((String)segmentResources.get("customerListFirstNameColumn")),fSortValueFirstName,fSortValueFirstName.equals(orderBy)) );
      out.print( _jspx_html_data[50] );
      out.print( comm.addDlistColumnHeading(((String)segmentResources.get("customerListLastNameColumn")),fSortValueLastName,fSortValueLastName.equals(orderBy)) );
      out.print( _jspx_html_data[51] );
      
        }
        else {
      
      out.print( _jspx_html_data[52] );
      out.print( comm.addDlistColumnHeading(((String)segmentResources.get("customerListLastNameColumn")),fSortValueLastName,fSortValueLastName.equals(orderBy)) );
      out.print( _jspx_html_data[53] );
      out.print( comm.addDlistColumnHeading(((String)segmentResources.get("customerListFirstNameColumn")),fSortValueFirstName,fSortValueFirstName.equals(orderBy)) );
      out.print( _jspx_html_data[54] );
      
        }
      
      out.print( _jspx_html_data[55] );
      out.print( comm.endDlistRow() );
      out.print( _jspx_html_data[56] );
      
        // adjust for last customer
        if ( last > total ) {
          last = total;
        }
        // The loop indexes customers directly. A startindex at or past total prints no rows, and a
        // negative one throws on the array access, ending in the catch below.
        for ( int i = startIndex; i < last ; i++ ) {
          SegmentCustomerListDataBean.Customer customer = customers[i];
      
      out.print( _jspx_html_data[57] );
      out.print( comm.startDlistRow(rowselect) );
      out.print( _jspx_html_data[58] );
      // The row checkbox value is the customer's id converted to a string.
      out.print( comm.addDlistCheck(customer.getId().toString(),"none") );
      out.print( _jspx_html_data[59] );
      out.print( comm.addDlistColumn(customer.getLogonId(),"none") );
      out.print( _jspx_html_data[60] );
      
            // Repeats the heading's test for every row, so the cells line up with the column order
            // chosen above.
            if ( nameOrder.indexOf("first") < nameOrder.indexOf("last") ) {
      
      out.print( _jspx_html_data[61] );
      out.print( comm.addDlistColumn(customer.getFirstName(),"none") );
      out.print( _jspx_html_data[62] );
      out.print( comm.addDlistColumn(customer.getLastName(),"none") );
      out.print( _jspx_html_data[63] );
      
            }
            else {
      
      out.print( _jspx_html_data[64] );
      out.print( comm.addDlistColumn(customer.getLastName(),"none") );
      out.print( _jspx_html_data[65] );
      out.print( comm.addDlistColumn(customer.getFirstName(),"none") );
      out.print( _jspx_html_data[66] );
      
            }
      
      out.print( _jspx_html_data[67] );
      out.print( comm.endDlistRow() );
      out.print( _jspx_html_data[68] );
      
          // Alternates the style passed to startDlistRow: the first row uses 1, the second 2 and
          // the third 1 again.
          if ( rowselect == 1 ) {
            rowselect = 2;
          }
          else {
            rowselect = 1;
          }
        }
      
      out.print( _jspx_html_data[69] );
      out.print( comm.endDlistTable() );
      out.print( _jspx_html_data[70] );
      
        // The localized no-customers message appears only when the bean's list was null or empty.
        if (total == 0)
        {
      
      out.print( _jspx_html_data[71] );
      out.print( segmentResources.get("addCustomerListNoCustomers") );
      out.print( _jspx_html_data[72] );
      
        }
      out.print( _jspx_html_data[73] );
      
    } catch (Exception ex) {
      // Drops unflushed page output before the error is handed on.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      
      // With no page context, as when the chunk array failed to load, the exception goes to the
      // container wrapped in a ServletException.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable ex) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(new Exception(ex.getMessage(), ex));
    }finally {
      if (out != null) {
        out.flush();
      }
      // The page context is released only when the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }  

  // mapping new attribute : 'ignoreException'
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Turned false when the jsp.repeatTag.ignoreException init parameter equals "true" in any letter
   * case.
   */
  private static boolean throwException = true;
  
  /**
   * The static checked flag limits the init-parameter read to the first call on this class.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
    return;
    checkedAttributeIgnoreException = true;
    String ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreException != null && ignoreException.toLowerCase().equals("true"))
      throwException = false;
  }

  /**
   * Replaces &, <, >, double quote, single quote and backslash with character references and
   * copies every other character. For example, a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. A null
   * input returns null, which print then writes as the text null.
   */
  private static String escapeHtml(String value) {
    if (value == null)
      return null;
    // The input length is only a starting capacity. Each replacement adds characters, so the
    // buffer may grow.
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        case '\\': sb.append("&#92;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  
}
