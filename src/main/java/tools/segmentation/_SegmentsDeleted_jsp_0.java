/*
 * Renders the result page after a segment delete, listing which segment identifiers were deleted,
 * which were not, and whether any identifier was invalid. Chunks of static page text, loaded once
 * from a serialized class-path resource, are printed in a fixed order with values between them.
 * _jspService splits the comma-separated segmentsDeleted and segmentsNotDeleted parameters into
 * vectors and reads the segmentIdInvalid flag through SegmentUtil. It then prints a section for
 * each non-empty list and for the invalid flag, passing every identifier through escapeHtml. When
 * no section is printed, a no-segments-deleted message takes their place.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.segmentation.SegmentUtil;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _SegmentsDeleted_jsp_0 extends HttpJspBase
{
  /**
   * Chunks of static page text in print order; null until _jspx_init loads them.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";

  /**
   * Loads the chunk array from the resource beside this class; any failure, a missing resource
   * included, becomes a JasperException with a fixed message and no cause.
   */
  public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        InputStream is = null;
        int BUFFER_SIZE = 0;
        try {
          is = this.getClass().getClassLoader().getResourceAsStream("tools/segmentation/_SegmentsDeleted_jsp_0.dat");
          in = new ObjectInputStream(is);
          _jspx_html_data = (char[][])in.readObject();
        }
        catch (Exception e) {
            throw new JasperException("Unable to open data file");
        }
        finally {
          // Closing the wrapping stream closes the raw one too, so the raw stream is closed
          // directly only if wrapping failed.
          if (in != null) { try { in.close(); } catch (IOException ioe) { } }
          else if (is != null) { try { is.close(); } catch (IOException ioe) {} }
        }
  }

  /**
   * Stays false when loading throws, so a later request retries the load.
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

    setBooleanIgnoreException();
    try
    {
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
      response.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[14] );

	// This header and the next two stop caching, so revisiting the page does not show an earlier
	// delete result.
	response.setHeader("Pragma","No-cache");

      out.print( _jspx_html_data[15] );

	response.setDateHeader ("Expires", 0); 

      out.print( _jspx_html_data[16] );

	response.setHeader("Cache-Control","no-cache");

      out.print( _jspx_html_data[17] );
      out.print( _jspx_html_data[18] );
      out.print( _jspx_html_data[19] );
      response.setContentType("text/html;charset=UTF-8");

	// A missing CommandContext attribute makes this line throw NullPointerException, which the
	// catch below handles.
	Locale locale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
	Hashtable segmentResourceBundle = (Hashtable) ResourceDirectory.lookup("segmentation.resources", locale);
	Vector segmentsDeleted = new Vector();
	Vector segmentsNotDeleted = new Vector();
	boolean segmentIdInvalid = false;

	// Get segmentsDeleted param. If non-null, then it is comma seperated list which we need to use a 
	// StringTokenizer to break up.
	String segmentsDeletedParam = request.getParameter("segmentsDeleted");
	if (segmentsDeletedParam != null)
	{
		// StringTokenizer skips empty tokens, so "12,,15," yields 12 and 15 and an empty parameter
		// yields none; tokens are not trimmed, so spaces stay part of an identifier.
		StringTokenizer st = new StringTokenizer(segmentsDeletedParam, ",");
		while (st.hasMoreTokens()) 
		{
			segmentsDeleted.addElement(st.nextToken());
		}
	}
	
	// Get segmentsNotDeleted param. If non-null, then it is comma seperated list which we need to use a 
	// StringTokenizer to break up.
	String segmentsNotDeletedParam = request.getParameter("segmentsNotDeleted");
	if (segmentsNotDeletedParam != null)
	{
		StringTokenizer st = new StringTokenizer(segmentsNotDeletedParam, ",");
		while (st.hasMoreTokens()) 
		{
			segmentsNotDeleted.addElement(st.nextToken());
		}
	}

	// If segmentIdInvalid param, then at least one segment ID parameter is not valid. 
	String segmentIdInvalidParam = request.getParameter("segmentIdInvalid");
	// An absent parameter leaves the flag false; a present value is read by SegmentUtil.toBoolean.
	if (segmentIdInvalidParam != null)
	{
		segmentIdInvalid = SegmentUtil.toBoolean(segmentIdInvalidParam);
	}

      out.print( _jspx_html_data[20] );
      out.print( UIUtil.getCSSFile(locale) );
      out.print( _jspx_html_data[21] );
      out.print( "" );
      out.print( _jspx_html_data[22] );
      out.print( segmentResourceBundle.get("segmentsDeletedDialogTitle") );
      out.print( _jspx_html_data[23] );
      // The return link leads back to the segment list sorted by name.
      out.print( "/webapp/wcs/tools/servlet/SegmentsView?ActionXMLFile=segmentation.SegmentList&cmd=SegmentListView&orderby=name");
      out.print( _jspx_html_data[24] );

	// Render 'no segments deleted' message when all 3 query params are null or empty
	boolean noSegmentsDeleted = true;
	// Each of the three sections clears noSegmentsDeleted, so the fallback message appears only
	// when no section was printed.
	if ((segmentsDeleted != null) && (segmentsDeleted.size() > 0))
	{
		noSegmentsDeleted = false;
		
      out.print( _jspx_html_data[25] );
      out.print( segmentResourceBundle.get("segmentsDeleted") );
      out.print( _jspx_html_data[26] );

		for (int i = 0; i < segmentsDeleted.size(); i++)
		{
			
      out.print( _jspx_html_data[27] );
      // The identifiers come straight from request parameters, so each one is escaped before it
      // goes into the page.
      out.print( escapeHtml( String.valueOf( segmentsDeleted.elementAt(i) ) ) );
      out.print( _jspx_html_data[28] );

		}
		
      out.print( _jspx_html_data[29] );

	}

	
      out.print( _jspx_html_data[30] );

	if ((segmentsNotDeleted != null) && (segmentsNotDeleted.size() > 0))
	{
		noSegmentsDeleted = false;
		
      out.print( _jspx_html_data[31] );
      out.print( segmentResourceBundle.get("segmentsNotDeleted") );
      out.print( _jspx_html_data[32] );

		for (int i = 0; i < segmentsNotDeleted.size(); i++)
		{
			
      out.print( _jspx_html_data[33] );
      out.print( escapeHtml( String.valueOf( segmentsNotDeleted.elementAt(i) ) ) );
      out.print( _jspx_html_data[34] );

		}
		
      out.print( _jspx_html_data[35] );

	}

	
      out.print( _jspx_html_data[36] );

	if (segmentIdInvalid)
	{
		noSegmentsDeleted = false;
		
      out.print( _jspx_html_data[37] );
      out.print( segmentResourceBundle.get("deleteSegmentIdInvalid") );
      out.print( _jspx_html_data[38] );

	}

	
      out.print( _jspx_html_data[39] );

	// For example, a request with no parameters, or with segmentsDeleted empty and
	// segmentIdInvalid false, reaches this branch.
	if (noSegmentsDeleted)
	{
		
      out.print( _jspx_html_data[40] );
      out.print( segmentResourceBundle.get("noSegmentsDeleted") );
      out.print( _jspx_html_data[41] );

	}

      out.print( _jspx_html_data[42] );
    }
    catch (Exception ex)
    {
      // Discards the buffered partial page before the error is handled.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    }
    catch (Throwable t)
    {
      if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    // The Throwable's message and cause are kept.
    if (pageContext == null) throw new ServletException(t);
    // A non-Exception Throwable is wrapped so that handlePageException receives an Exception.
    pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally {
       // Runs on every path, so the page context always goes back to the factory once it was
       // obtained.
       if( out != null) out.flush();
       if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  /**
   * Replaces the five HTML-special characters with entities, so "a<b & 'c'" becomes "a&lt;b &amp;
   * &#39;c&#39;". The argument must be non-null, and callers pass String.valueOf(...) to ensure
   * that.
   */
  private static String escapeHtml(String s) {
    // Starts at the input length; the buffer grows as entities replace single characters.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Only these five characters are replaced; every other character, non-ASCII included, is
      // copied unchanged.
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  static private boolean throwException = true;
  static private boolean checkedAttributeIgnoreException = false;
  /**
   * Reads the init parameter at most once per class because the static flag is set first; a value
   * of true, in any case, sets throwException to false.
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
