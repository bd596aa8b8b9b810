/*
 * Renders the outcome of a segment deletion. It loads shared text blocks once, then reads
 * segmentsDeleted, segmentsNotDeleted and segmentIdInvalid from the RequestProperties request
 * attribute and looks up localized strings for the locale of the CommandContext attribute. If no
 * segment failed and the id was valid, it writes the segment list URL. Otherwise it joins the
 * deleted and not-deleted ids into comma-separated strings and writes them with their parameter
 * names, the invalid flag, a localized dialog title escaped for JavaScript and the dialog URL.
 * Fixed text blocks and values are printed in a strict index order, so the blocks and the print
 * calls must stay aligned.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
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

public class _SegmentDeleteRedirect_jsp_0 extends HttpJspBase {


    public _SegmentDeleteRedirect_jsp_0( ) {
    }

    private static volatile boolean _jspx_inited = false;

    // Loads the page's static template text from the serialized data file
    public final void _jspx_init() throws JasperException {

		ObjectInputStream ois = null;
		InputStream is = null;
		try {
			is = getClass()
					.getClassLoader()
					.getResourceAsStream(
							"tools/segmentation/_SegmentDeleteRedirect_jsp_0.dat");
			ois = new ObjectInputStream(is);
			_jspx_html_data = (char[][]) ois.readObject();
		} catch (Exception ex) {
			// Every load failure, including a missing resource, ends here with a fixed message.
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


    static char[][] _jspx_html_data = null;


	// Constant strings
	static final String fHeader = "";

  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Runs the init-parameter check once; only a case-insensitive "true" sets throwException to
   * false.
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
      // The session flag is false here, so no session is requested for this page.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();



		Vector segmentsDeleted = null;
		Vector segmentsNotDeleted = null;
		Boolean segmentIdInvalid = null;

  //Define variables
  TypedProperty requestProperties = null;

// Blocks 0 to 18 are written before any request data is read. Between them the content type is
// reset to UTF-8 and caching is turned off. These header calls must come before the buffer is
// flushed, because headers set after the response is committed are ignored.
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
out.print( _jspx_html_data[11]);
out.print( _jspx_html_data[12]);
response.setContentType("text/html;charset=UTF-8");
out.print( _jspx_html_data[13]);
response.setHeader("Pragma", "No-cache");
out.print( _jspx_html_data[14]);
// An Expires date of 0 is the epoch, so the page is already expired.
response.setDateHeader("Expires", 0);
out.print( _jspx_html_data[15]);
response.setHeader("Cache-Control", "no-cache");
out.print( _jspx_html_data[16]);
out.print( _jspx_html_data[17]);
out.print( _jspx_html_data[18]);

	// Get resource file
	Hashtable fResources = (Hashtable) ResourceDirectory
			.lookup(
					"segmentation.resources",
					((CommandContext) request
							.getAttribute("CommandContext"))
							.getLocale());

	// Get bound data from request:

    requestProperties = (TypedProperty) request.getAttribute("RequestProperties");    
    // Without RequestProperties all three values stay null. With it, a missing vector stays null
    // and a missing invalid flag becomes Boolean.FALSE.
    if (requestProperties != null){
	 segmentsDeleted = (Vector)requestProperties.get("segmentsDeleted", null ); 
	 segmentsNotDeleted = (Vector)requestProperties.get("segmentsNotDeleted", null ); 		
	 segmentIdInvalid = (Boolean)requestProperties.get("segmentIdInvalid", Boolean.FALSE ); 		
	
    }
	
out.print( _jspx_html_data[19]);
out.print( fHeader );
out.print( _jspx_html_data[20]);

  // Success needs an empty not-deleted list and a false flag. For example, 0 failures with FALSE
  // gives true, while 1 failure or a TRUE flag gives false.
  boolean segmentDeletedSucceeded = (segmentsNotDeleted.size() == 0) && !segmentIdInvalid.booleanValue(); 

  
  if (segmentDeletedSucceeded) {

  
out.print( _jspx_html_data[21]);
// On success only this list URL is written between blocks 21 and 22.
out.print( "/webapp/wcs/tools/servlet/SegmentsView?ActionXMLFile=segmentation.SegmentList&cmd=SegmentListView&orderby=name");
out.print( _jspx_html_data[22]);
 
  } else {
  
    String segmentsNotDeletedIDs = "";
    String segmentsDeletedIDs = "";    
    // The first element is cast to String and later ones are appended after commas, so
    // ["12","15","20"] becomes "12,15,20". An empty vector leaves the string "".
    if (segmentsDeleted.size() > 0) {
      segmentsDeletedIDs = (String) segmentsDeleted.elementAt(0);
      for (int index = 1; index < segmentsDeleted.size(); index++) {
        segmentsDeletedIDs = segmentsDeletedIDs + "," + segmentsDeleted.elementAt(index);
      }
    }    
    if (segmentsNotDeleted.size() > 0) {
      segmentsNotDeletedIDs = (String) segmentsNotDeleted.elementAt(0);
      for (int index = 1; index < segmentsNotDeleted.size(); index++) {
        segmentsNotDeletedIDs = segmentsNotDeletedIDs + "," + segmentsNotDeleted.elementAt(index);
      }
    }        

  
// Blocks 23 to 32 pair each parameter name with its value: segmentsDeleted and segmentsNotDeleted
// get the joined id lists, and segmentIdInvalid gets the flag.
out.print( _jspx_html_data[23]);
out.print( "XMLFile");
out.print( _jspx_html_data[24]);
out.print( "segmentsDeleted");
out.print( _jspx_html_data[25]);
out.print( segmentsDeletedIDs);
out.print( _jspx_html_data[26]);
out.print( "segmentsNotDeleted");
out.print( _jspx_html_data[27]);
out.print( segmentsNotDeletedIDs);
out.print( _jspx_html_data[28]);
out.print( "segmentIdInvalid");
out.print( _jspx_html_data[29]);
// Prints the flag's text form, "true" or "false".
out.print(segmentIdInvalid);
out.print( _jspx_html_data[30]);
// toJavaScript escapes the localized title so it can sit inside script text.
out.print( UIUtil.toJavaScript((String) fResources.get("segmentsDeletedDialogTitle")));
out.print( _jspx_html_data[31]);
out.print( "/webapp/wcs/tools/servlet/SegmentsDeletedDialogView");
out.print( _jspx_html_data[32]);
 
  } 
  
// Block 33 is written on both branches and ends the page.
out.print( _jspx_html_data[33]);
 
	} catch (Exception ex) {
		// On any failure, unsent output is dropped before the error is passed on, as in the
		// Throwable branch below.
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
