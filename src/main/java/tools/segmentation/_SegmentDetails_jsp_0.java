/*
 * Renders the details dialog for one segment. It loads shared text blocks once, then uses the
 * CommandContext request attribute for the locale, the stylesheet and the store type. A
 * SegmentDetailsDataBean activated from the request supplies the id, name, description,
 * constraints and referring initiatives. It builds links to change, delete and copy the segment,
 * to list its customers and to return to the segment list, choosing the notebook action from the
 * store type. Bean text shown in HTML goes through escapeHtml, and resource strings placed in
 * scripts go through UIUtil.toJavaScript.
 */
package tools.segmentation;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.segmentation.SegmentDetailsDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Vector;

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

public class _SegmentDetails_jsp_0 extends HttpJspBase {


    public _SegmentDetails_jsp_0( ) {
    }

    private static volatile boolean _jspx_inited = false;

    // Loads the page's static template text from the serialized data file
    public final void _jspx_init() throws JasperException {

		ObjectInputStream ois = null;
		InputStream is = null;
		try {
			is = getClass().getClassLoader()
					.getResourceAsStream(
							"tools/segmentation/_SegmentDetails_jsp_0.dat");
			ois = new ObjectInputStream(is);
			_jspx_html_data = (char[][]) ois.readObject();
		} catch (Exception ex) {
			// Any failure to read the resource, including its absence, is reported with this fixed
			// message.
			throw new JasperException("Unable to open data file");
		} finally {
			if (ois != null)
				try {
					ois.close();
				} catch (IOException ex2) {
				}
			else if (is != null)
				try { is.close(); } catch (IOException ex2) {}
		}

    }

    // Constant strings
    static final String fHeader = "";

    static char[][] _jspx_html_data = null;


  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Replaces &, <, >, double quote and single quote with entity references, one character at a
   * time; all other characters pass through. For example, Tom & "Jerry" becomes Tom &amp;
   * &quot;Jerry&quot;. Null input returns null, which JspWriter.print writes as "null". The buffer
   * starts at the input length and grows as entities lengthen the text.
   */
  private static String escapeHtml(String s) {
    if (s == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Reads the init parameter once; only a case-insensitive "true" sets throwException to false.
   */
  private void setBooleanIgnoreException( ) {
    if ( checkedAttributeIgnoreException ) {
      return;
    }
    checkedAttributeIgnoreException = true;
    String ignoreExceptionStr = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ( ignoreExceptionStr != null && ignoreExceptionStr.toLowerCase().equals("true")) {
      throwException = false;
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    setBooleanIgnoreException();


    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No session is requested, because the session flag is false.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();

		Hashtable fResources;

// Blocks 0 to 16 are written with the UTF-8 content type and the no-cache headers placed between
// them. These calls must stay before any flush, since headers set after the response is committed
// are ignored.
out.print( _jspx_html_data[0]);
out.print( _jspx_html_data[1]);
out.print( _jspx_html_data[2]);
out.print( _jspx_html_data[3]);
out.print( _jspx_html_data[4]);
out.print( _jspx_html_data[5]);
out.print( _jspx_html_data[6]);
out.print( _jspx_html_data[7]);
out.print( _jspx_html_data[8]);
out.print( _jspx_html_data[9]);
out.print( _jspx_html_data[10]);
response.setContentType("text/html;charset=UTF-8");
out.print( _jspx_html_data[11]);
response.setHeader("Pragma", "No-cache");
out.print( _jspx_html_data[12]);
response.setDateHeader("Expires", 0);
out.print( _jspx_html_data[13]);
response.setHeader("Cache-Control", "no-cache");
out.print( _jspx_html_data[14]);
out.print( _jspx_html_data[15]);
out.print( _jspx_html_data[16]);
// The content type is set to UTF-8 once more after block 16.
response.setContentType("text/html;charset=UTF-8");

   
	// Get Command Context
	 CommandContext commandContext = (CommandContext) request
			.getAttribute("CommandContext");

	// Get resource file
	 fResources = (Hashtable) ResourceDirectory
			.lookup(
					"segmentation.resources",
					commandContext
							.getLocale());

    // The bean is activated against the request before any of its getters is used below.
    SegmentDetailsDataBean _SegmentDetailsDataBean = new SegmentDetailsDataBean();
    DataBeanManager.activate(_SegmentDetailsDataBean, request);
    
    // Only exactly "B2B" (case-sensitive) selects the B2B notebook. Because equals is called on
    // the literal, a null store type just keeps the default.
    String myStoreType = commandContext.getStore().getStoreType();
    String myAction = "/webapp/wcs/tools/servlet/SegmentNotebookView?XMLFile=segmentation.SegmentNotebook";
    if ("B2B".equals(myStoreType)) {
      myAction = "/webapp/wcs/tools/servlet/SegmentNotebookView?XMLFile=segmentation.SegmentNotebookB2B";
    }    

out.print( _jspx_html_data[17]);
out.print(UIUtil.getCSSFile(commandContext.getLocale()));
out.print( _jspx_html_data[18]);
out.print( fHeader );
out.print( _jspx_html_data[19]);
out.print(fResources.get("segmentDetailsDialogTitle"));
out.print( _jspx_html_data[20]);
// With id 7 and a non-B2B store this prints
// /webapp/wcs/tools/servlet/SegmentNotebookView?XMLFile=segmentation.SegmentNotebook&segmentId=7.
out.print(myAction + "&" + "segmentId" + "=" + _SegmentDetailsDataBean.getId());
out.print( _jspx_html_data[21]);
out.print(UIUtil.toJavaScript((String)fResources.get("changeSegment")));
out.print( _jspx_html_data[22]);
out.print(UIUtil.toJavaScript((String)fResources.get("segmentDetailsDeleteConfirmation")));
out.print( _jspx_html_data[23]);
// The delete link passes this single segment's id as segmentIds.
out.print("/webapp/wcs/tools/servlet/SegmentDelete?segmentIds=" + _SegmentDetailsDataBean.getId());
out.print( _jspx_html_data[24]);
// The copy link opens the same notebook with newSegment=true ahead of the source id, for example
// ...&newSegment=true&segmentId=7.
out.print(myAction + "&" + "newSegment" + "=" + "true&" + "segmentId" + "=" + _SegmentDetailsDataBean.getId()); 
out.print( _jspx_html_data[25]);
out.print(UIUtil.toJavaScript((String)fResources.get("copySegment")));
out.print( _jspx_html_data[26]);
out.print("/webapp/wcs/tools/servlet/SegmentsView?ActionXMLFile=segmentation.SegmentList&cmd=SegmentListView&orderby=name"); 
out.print( _jspx_html_data[27]);
// Blocks 27 to 37 pair names and values for the customer list:
// ActionXMLFile=segmentation.CustomerList, orderby=logonId, cmd=SegmentCustomerListView, view=all
// and segmentId set to the bean's id.
out.print( "ActionXMLFile");
out.print( _jspx_html_data[28]);
out.print("segmentation.CustomerList");
out.print( _jspx_html_data[29]);
out.print("orderby");
out.print( _jspx_html_data[30]);
out.print("logonId");
out.print( _jspx_html_data[31]);
out.print("cmd");
out.print( _jspx_html_data[32]);
out.print("SegmentCustomerListView");
out.print( _jspx_html_data[33]);
out.print("view");
out.print( _jspx_html_data[34]);
out.print("all");
out.print( _jspx_html_data[35]);
out.print("segmentId");
out.print( _jspx_html_data[36]);
out.print(_SegmentDetailsDataBean.getId());
out.print( _jspx_html_data[37]);
out.print(UIUtil.toJavaScript((String)fResources.get("customers")));
out.print( _jspx_html_data[38]);
out.print("/webapp/wcs/tools/servlet/SegmentCustomersView");
out.print( _jspx_html_data[39]);
out.print(fResources.get("segmentDetailsDialogTitle"));
out.print( _jspx_html_data[40]);
out.print(fResources.get("segmentDetailsName"));
out.print( _jspx_html_data[41]);
// The name and description are escaped before they go into the HTML.
out.print(escapeHtml(_SegmentDetailsDataBean.getSegmentName()));
out.print( _jspx_html_data[42]);
out.print(fResources.get("segmentDetailsDescription"));
out.print( _jspx_html_data[43]);
out.print(escapeHtml(_SegmentDetailsDataBean.getDescription()));
out.print( _jspx_html_data[44]);
  // Exactly one of the two constraint sections, blocks 45 to 46 or 47 to 49, is written.
  if (_SegmentDetailsDataBean.getNoConstraints()) {
out.print( _jspx_html_data[45]);
out.print(fResources.get("segmentDetailsNoConstraints"));
out.print( _jspx_html_data[46]);
  } else {
out.print( _jspx_html_data[47]);
out.print(fResources.get("segmentDetailsConstraints"));
out.print( _jspx_html_data[48]);
out.print(_SegmentDetailsDataBean.getConstraintList());
out.print( _jspx_html_data[49]);
  }
out.print( _jspx_html_data[50]);
  // The initiatives heading and its rows, blocks 51 to 55, are written only when the vector has
  // elements. Each element is turned into text with String.valueOf, so a null element becomes
  // "null", and is then escaped.
  Vector myReferringInitiatives = _SegmentDetailsDataBean.getReferringInitiatives();
  if (myReferringInitiatives.size() > 0) {
  
out.print( _jspx_html_data[51]);
out.print(fResources.get("segmentDetailsInitiatives"));
out.print( _jspx_html_data[52]);
 for (int index = 0; index < myReferringInitiatives.size(); index++) { 
out.print( _jspx_html_data[53]);
out.print(escapeHtml(String.valueOf(myReferringInitiatives.elementAt(index))));
out.print( _jspx_html_data[54]);
 } 
out.print( _jspx_html_data[55]);
 } 
// Block 56 is written in every case and closes the page.
out.print( _jspx_html_data[56]);
 
	} catch (Exception ex) {
		// Drops unsent buffered output so the error page does not follow partial content.
		if (out != null && out.getBufferSize() != 0) {
			out.clearBuffer();
		}
		if (pageContext == null) throw new ServletException(ex);
		pageContext.handlePageException(ex);
	} catch (Throwable t) {
		if (out != null && out.getBufferSize() != 0) {
			out.clearBuffer();
		}
		if (pageContext == null) throw new ServletException(t);
		pageContext.handlePageException(new Exception(t.getMessage(), t));
	} finally {
		if (out != null) {
			out.flush();
		}
		// Releases the context on every path after the final flush.
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
  }
}
