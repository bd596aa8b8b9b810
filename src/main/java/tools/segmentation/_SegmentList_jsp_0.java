/*
 * Renders the segment list page: chunks of static page text, loaded once from a serialized
 * class-path resource, are printed in a fixed order with dynamic values between them. _jspService
 * reads the locale and store from the request's CommandContext and activates a SegmentListDataBean
 * to get every segment. It then prints the notebook, details, delete and customer-list URLs that
 * the page's script uses. Next it pages the list with the startindex and listsize request
 * parameters, writing one table row per segment in that window, and adds a no-segments message
 * when the list is empty. Exceptions go to the page context's error handling, and the page context
 * is released once the factory was obtained.
 */
package tools.segmentation;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.segmentation.SegmentDataBean;
import com.ibm.commerce.tools.segmentation.SegmentListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _SegmentList_jsp_0 extends HttpJspBase
{
  /**
   * Chunks of static page text, indexed in the order _jspService prints them; null until
   * _jspx_init loads them.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";

  /**
   * Deserializes the char[][] of page chunks from the resource stored beside this class on the
   * class path. Any failure becomes a JasperException with a fixed message and no cause attached,
   * including a missing resource, since a null stream makes the ObjectInputStream constructor
   * throw.
   */
  public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        InputStream is = null;
        int BUFFER_SIZE = 0;
        try {
          is = this.getClass().getClassLoader().getResourceAsStream("tools/segmentation/_SegmentList_jsp_0.dat");
          in = new ObjectInputStream(is);
          _jspx_html_data = (char[][])in.readObject();
        }
        catch (Exception e) {
            throw new JasperException("Unable to open data file");
        }
        finally {
          // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
          // closed directly only when wrapping never succeeded.
          if (in != null) { try { in.close(); } catch (IOException ioe) { } }
          else if (is != null) { try { is.close(); } catch (IOException ioe) {} }
        }
  }

  /**
   * Set only after a successful load, so if _jspx_init throws the flag stays false and the next
   * request tries again.
   */
  private static volatile boolean _jspx_inited = false;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory     _jspxFactory        = null;
    javax.servlet.jsp.PageContext pageContext         = null;
    javax.servlet.http.HttpSession      session             = null;
    javax.servlet.ServletContext  application         = null;
    javax.servlet.ServletConfig   config              = null;
    JspWriter      out                 = null;
    Object         page                = this;
    JspWriter      _jspx_out           = null;

    // Reads the ignore-exception init parameter before any output or page context exists.
    setBooleanIgnoreException();
    try
    {
      // The chunks must be loaded before the first out.print, because every print below indexes
      // into the array.
      if (!_jspx_inited) { _jspx_init(); _jspx_inited = true; }

      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Requests no error page URL, no session, an 8192-character buffer and autoflush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                  "", false, 8192, true);
      application = pageContext.getServletContext();
      config      = pageContext.getServletConfig();
      out         = pageContext.getOut();
      _jspx_out       = out;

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
      out.print( _jspx_html_data[13] );
      out.print( _jspx_html_data[14] );
      out.print( _jspx_html_data[15] );
      out.print( _jspx_html_data[16] );
      response.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[17] );

	// This header and the two that follow keep browsers and proxies from caching the list, so a
	// reload after an edit shows current data; Expires 0 is the epoch, a date in the past.
	response.setHeader("Pragma","No-cache");

      out.print( _jspx_html_data[18] );

	response.setDateHeader ("Expires", 0); 

      out.print( _jspx_html_data[19] );

	response.setHeader("Cache-Control","no-cache");

      out.print( _jspx_html_data[20] );
      out.print( _jspx_html_data[21] );
      out.print( _jspx_html_data[22] );
      response.setContentType("text/html;charset=UTF-8");

	// The request must carry a CommandContext attribute; without it getLocale throws
	// NullPointerException, which the catch below passes to the page context.
	CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
	Locale locale = commandContext.getLocale();
	// Localized text is looked up in this table by key and printed between chunks; a key printed
	// directly with no entry appears as the text null.
	Hashtable segmentResourceBundle = (Hashtable) ResourceDirectory.lookup("segmentation.resources", locale);

	SegmentListDataBean segmentListDataBean = new SegmentListDataBean();
	// Activation fills the bean from the request, so it has to happen before getSegmentList is
	// read.
	DataBeanManager.activate(segmentListDataBean, request);
	SegmentDataBean segmentList[] = segmentListDataBean.getSegmentList();
	int       numSegments         = 0;

	// A null list counts as zero segments, which gives an empty table and the no-segments message.
	if (segmentList != null)
	{
		numSegments = segmentList.length;
	}

	// Date formatter to use for formatting last update date of segment.
	DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, locale);

	String storeType        = commandContext.getStore().getStoreType();
	String segmentNotebook  = "/webapp/wcs/tools/servlet/SegmentNotebookView?XMLFile=segmentation.SegmentNotebook";

	// Only the exact store type B2B switches to the other notebook definition; any other type,
	// including null, keeps the default.
	if ("B2B".equals(storeType)) {
		segmentNotebook  = "/webapp/wcs/tools/servlet/SegmentNotebookView?XMLFile=segmentation.SegmentNotebookB2B";
	}

      out.print( _jspx_html_data[23] );
      out.print( "" );
      out.print( _jspx_html_data[24] );
      out.print( UIUtil.getCSSFile(locale) );
      out.print( _jspx_html_data[25] );
      out.print( segmentResourceBundle.get("segmentListTitle") );
      out.print( _jspx_html_data[26] );
      // The notebook URL serves three actions: new adds newSegment=true, change ends with an open
      // segmentId= and copy carries both, so a copy opens in the notebook as a new segment.
      out.print( segmentNotebook + "&" + "newSegment" + "=true");
      out.print( _jspx_html_data[27] );
      out.print( UIUtil.toJavaScript( (String) segmentResourceBundle.get("newSegment") ));
      out.print( _jspx_html_data[28] );
      out.print( "/webapp/wcs/tools/servlet/SegmentDetailsDialogView?XMLFile=segmentation.SegmentDetailsDialog&segmentId=" );
      out.print( _jspx_html_data[29] );
      out.print( UIUtil.toJavaScript( (String) segmentResourceBundle.get("segmentDetailsDialogTitle") ));
      out.print( _jspx_html_data[30] );
      out.print( UIUtil.toJavaScript( (String) segmentResourceBundle.get("segmentListDeleteConfirmation") ));
      out.print( _jspx_html_data[31] );
      out.print( "/webapp/wcs/tools/servlet/SegmentDelete?segmentIds=" );
      out.print( _jspx_html_data[32] );
      out.print( segmentNotebook + "&" + "segmentId" + "=" );
      out.print( _jspx_html_data[33] );
      out.print( UIUtil.toJavaScript( (String) segmentResourceBundle.get("changeSegment") ));
      out.print( _jspx_html_data[34] );
      out.print( segmentNotebook + "&" + "newSegment" + "=true&" + "segmentId" + "=" );
      out.print( _jspx_html_data[35] );
      out.print( UIUtil.toJavaScript( (String) segmentResourceBundle.get("copySegment") ));
      out.print( _jspx_html_data[36] );
      out.print( "ActionXMLFile" );
      out.print( _jspx_html_data[37] );
      out.print( "segmentation.CustomerList" );
      out.print( _jspx_html_data[38] );
      out.print( "orderby" );
      out.print( _jspx_html_data[39] );
      out.print( "logonId" );
      out.print( _jspx_html_data[40] );
      out.print( "cmd" );
      out.print( _jspx_html_data[41] );
      out.print( "SegmentCustomerListView" );
      out.print( _jspx_html_data[42] );
      out.print( "view" );
      out.print( _jspx_html_data[43] );
      out.print( "all" );
      out.print( _jspx_html_data[44] );
      out.print( "segmentId" );
      out.print( _jspx_html_data[45] );
      out.print( UIUtil.toJavaScript( (String) segmentResourceBundle.get("customers") ));
      out.print( _jspx_html_data[46] );
      out.print( "/webapp/wcs/tools/servlet/SegmentCustomersView" );
      out.print( _jspx_html_data[47] );
      // The total segment count goes into the page before the paging values are computed.
      out.print( numSegments );
      out.print( _jspx_html_data[48] );

	String  orderby           = request.getParameter("orderby");
	String  startindexStr     = request.getParameter("startindex");
	String  listsizeStr       = request.getParameter("listsize");
	// startindex and listsize must both be present and numeric, or parseInt throws
	// NumberFormatException; a listsize of 0 makes the page-count division throw
	// ArithmeticException. Either exception ends in the catch below.
	int     pageStart         = Integer.parseInt(startindexStr);   
	int     listSize          = Integer.parseInt(listsizeStr);       
	int                pageEnd        = pageStart + listSize;
	int                buttonNum      = 1;
	int                listLimit      = listSize;
	int                listTotal      = numSegments;                
	int                pages          = 0;
	// The division rounds up to include the last, partial page. For example, 45 segments with a
	// listsize of 10 gives pages = 5.
	pages = (listTotal + listLimit - 1)/(listLimit);

      out.print( _jspx_html_data[49] );
      // The control panel gets the page count and total, not the current window.
      out.print( comm.addControlPanel("segmentation.SegmentList", pages, listTotal, locale) );
      out.print( _jspx_html_data[50] );
      out.print( comm.startDlistTable( UIUtil.toJavaScript( (String) segmentResourceBundle.get("segmentListSummary") ) ) );
      out.print( _jspx_html_data[51] );
      out.print( comm.startDlistRowHeading() );
      out.print( _jspx_html_data[52] );
      out.print( comm.addDlistCheckHeading() );
      out.print( _jspx_html_data[53] );
      // A heading is marked as the sort column when its key equals the orderby parameter; a null
      // orderby marks none.
      out.print( comm.addDlistColumnHeading(  (String) segmentResourceBundle.get("segmentListNameColumn"), "name", "name".equals(orderby)) );
      out.print( _jspx_html_data[54] );
      out.print( comm.addDlistColumnHeading(  (String) segmentResourceBundle.get("segmentListDescriptionColumn"), "description", "description".equals(orderby)) );
      out.print( _jspx_html_data[55] );
      out.print( comm.addDlistColumnHeading(  (String) segmentResourceBundle.get("segmentListLastUpdateColumn"), "lastupdate", "lastupdate".equals(orderby)) );
      out.print( _jspx_html_data[56] );
      out.print( comm.addDlistColumnHeading(  (String) segmentResourceBundle.get("segmentListModifiedByColumn"), "lastupdatedby", "lastupdatedby".equals(orderby)) );
      out.print( _jspx_html_data[57] );
      out.print( comm.endDlistRow() );
      out.print( _jspx_html_data[58] );


   // Clamps the window to the list: with 45 segments, startindex 40 and listsize 10, pageEnd 50
   // becomes 45 and rows 40 to 44 are written. A startindex at or past the end gives no rows, and
   // a negative one makes segmentList[jj] throw ArrayIndexOutOfBoundsException.
   pageEnd = (pageEnd > numSegments) ?  (numSegments) : (pageEnd);
   for(int jj=pageStart; jj<pageEnd ; jj++){
     SegmentDataBean segment = segmentList[jj]; 

      out.print( _jspx_html_data[59] );
      out.print( comm.startDlistRow(buttonNum) );
      out.print( _jspx_html_data[60] );
      out.print( comm.addDlistCheck( segment.getId().toString(), "none" ) );
      out.print( _jspx_html_data[61] );
      // Name, description and updater pass through toHTML before output, while the id is placed in
      // a javascript: link that calls segmentDetails.
      out.print( comm.addDlistColumn( UIUtil.toHTML(segment.getSegmentName()), "javascript:segmentDetails('" + segment.getId() + "')" ) );
      out.print( _jspx_html_data[62] );
      out.print( comm.addDlistColumn( UIUtil.toHTML(segment.getDescription()), "none" ) );
      out.print( _jspx_html_data[63] );

     // The last update value is taken as epoch milliseconds and formatted with the locale's long
     // date and short time.
     String lastUpdateDateStr = df.format(new Date(segment.getLastUpdateDate().longValue()));

      out.print( comm.addDlistColumn( lastUpdateDateStr, "none" ) );
      out.print( _jspx_html_data[64] );
      out.print( comm.addDlistColumn( UIUtil.toHTML(segment.getLastUpdatedBy()), "none" ) );
      out.print( _jspx_html_data[65] );
      out.print( comm.endDlistRow() );
      out.print( _jspx_html_data[66] );

     // Toggles 1, 2, 1, 2 so that neighbouring rows start with different row numbers.
     if(buttonNum == 1){ buttonNum = 2; }
     else{ buttonNum = 1;} 
   }

      out.print( _jspx_html_data[67] );
      out.print( comm.endDlistTable() );
      out.print( _jspx_html_data[68] );

	// Depends only on the bean's total, not on the paging window, so an empty window over a
	// non-empty list shows no message.
	if (numSegments == 0)
	{
		
      out.print( _jspx_html_data[69] );
      out.print( segmentResourceBundle.get("segmentListNoSegments") );
      out.print( _jspx_html_data[70] );

	}

      out.print( _jspx_html_data[71] );
    }
    catch (Exception ex)
    {
      // Discards the buffered partial page so error output does not follow half-written markup.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // With no page context there is no page error handling, so the exception is wrapped in a
      // ServletException and thrown.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    }
    catch (Throwable t)
    {
      if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    // The message and cause of a non-Exception Throwable are carried into the new Exception.
    if (pageContext == null) throw new ServletException(t);
    // The non-Exception Throwable is wrapped because handlePageException is given an Exception
    // here.
    pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally {
       // Flushing and releasing happen on every path, so the pooled page context goes back to the
       // factory even after an error.
       if( out != null) out.flush();
       if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  static private boolean throwException = true;
  static private boolean checkedAttributeIgnoreException = false;
  /**
   * Does its work at most once per class, since the static flag is set before the init parameter
   * is read. A value equal to true, ignoring case, sets throwException to false; an absent or
   * different value leaves it true.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String parameter = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (parameter == null)
      return;
    if (parameter.toLowerCase().equals("true"))
      throwException = false;
  }
}
