/*
 * Renders an HTML panel for choosing customer segments and an operator that combines them. On the
 * first request, _jspx_init reads a char[][] of fixed text fragments from a class-path resource
 * into a static field that every request shares. _jspService then prints those fragments by index,
 * 0 to 63, and puts values between them: the stylesheet path for the request locale, localized
 * labels from the segmentation resource table, one entry per segment name, and literal field
 * names. Each printed value sits between two fixed indexed fragments, so the indices used here
 * must stay in step with the resource's contents.
 */
package tools.segmentation;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.segmentation.SegmentDataBean;
import com.ibm.commerce.tools.segmentation.SegmentListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _SegmentsPanel_jsp_0 extends HttpJspBase {

  /**
   * Static text fragments, shared by every instance of this class; this stays null until
   * _jspx_init has run once without error.
   */
  static char[][] _jspx_html_data = null;

    /**
     * This is set to true only after _jspx_init returns normally, so a failed load leaves it false
     * and the next request tries again.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Loads the resource through this class's own class loader and deserializes one object from
     * it, which must be a char[][]. A missing resource, a read error or a wrong type all end in a
     * JasperException with a fixed message.
     */
    public final void _jspx_init() throws JasperException {
        String pathName = "tools/segmentation/_SegmentsPanel_jsp_0.dat";
        ObjectInputStream oin = null;
        InputStream is = null;
        try {
            is = this.getClass().getClassLoader().getResourceAsStream(pathName);
            oin = new ObjectInputStream(is);
            _jspx_html_data = (char[][]) oin.readObject();
            
        } catch (Exception ex) {
                throw new JasperException("Unable to open data file");
        } finally {
            // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
            // closed directly only when the wrapper was never built.
            if (oin != null) {
                try {
                    oin.close();
                }
                catch (java.io.IOException ee) {}
            } else if (is != null) {
                try { is.close(); } catch (java.io.IOException ee) {}
            }
        }

    }

/**
 * Makes setBooleanIgnoreException read the init parameter only once for the whole class, not once
 * per request.
 */
private static boolean checkedAttributeIgnoreException = false;
/**
 * Starts as true and turns false only when the init parameter "jsp.repeatTag.ignoreException" is
 * "true".
 */
static private boolean throwException = true;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    
    // This runs before the try block, so an exception thrown here skips the page's error handling
    // below.
    setBooleanIgnoreException();

    try {

        // The flag is checked here and set only after the load succeeds, so all the fragment
        // indexing below runs against a filled array.
        if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
        }

      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Asks for a page context that has a session, an 8192-character buffer and auto-flush, with
      // no error page URL.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      out.print(_jspx_html_data[5]);
      out.print(_jspx_html_data[6]);
      out.print(_jspx_html_data[7]);
      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      response.setContentType("text/html;charset=UTF-8");
      
// If the request has no "CommandContext" attribute, this throws a NullPointerException, and the
// catch below passes it to handlePageException.
Locale locale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
// Labels are read by key from this table, and a missing key prints as the text "null" because
// print(Object) writes String.valueOf of its argument.
Hashtable rscBundle = (Hashtable)ResourceDirectory.lookup("segmentation.resources", locale);

// Load SegmentDataBean list
SegmentListDataBean segmentListDB = new SegmentListDataBean();
// activate fills the bean from the request, so it must come before getSegmentList is read.
DataBeanManager.activate(segmentListDB, request);
SegmentDataBean [] segmentList = segmentListDB.getSegmentList();      

// Loop through all the segments to create a Javascript Array

      out.print(_jspx_html_data[11]);
      out.print(UIUtil.getCSSFile(locale));
      out.print(_jspx_html_data[12]);
      out.print(rscBundle.get("segmentsPanelTitle"));
      out.print(_jspx_html_data[13]);
      
	// A null list gives the same output as an empty one: no entries. For three segments, fragments
	// 14, 15 and 16 are printed three times, with the index 0, 1 and then 2.
	if (segmentList != null) {
		for (int i=0; i<segmentList.length; i++) {
	        
      out.print(_jspx_html_data[14]);
      out.print(i);
      out.print(_jspx_html_data[15]);
      // Each name passes through UIUtil.toJavaScript before it is placed between fragments 15 and
      // 16.
      out.print(UIUtil.toJavaScript(segmentList[i].getSegmentName()));
      out.print(_jspx_html_data[16]);
      
		}
	}

      // Literal field names go between the fragments: "segmentsOp" for the operator, "segments"
      // for the chosen list, and "doNotUse" and "segmentDetails" as further values. The operator
      // choices printed further down are doNotUse, oneOf, allOf and notOneOf.
      out.print(_jspx_html_data[17]);
      out.print("segmentsOp");
      out.print(_jspx_html_data[18]);
      out.print("segments");
      out.print(_jspx_html_data[19]);
      out.print("doNotUse");
      out.print(_jspx_html_data[20]);
      out.print("doNotUse");
      out.print(_jspx_html_data[21]);
      out.print("doNotUse");
      out.print(_jspx_html_data[22]);
      out.print("segmentDetails");
      out.print(_jspx_html_data[23]);
      out.print("segmentsOp");
      out.print(_jspx_html_data[24]);
      out.print("segmentsOp");
      out.print(_jspx_html_data[25]);
      out.print("segments");
      out.print(_jspx_html_data[26]);
      out.print("segments");
      out.print(_jspx_html_data[27]);
      out.print("segments");
      out.print(_jspx_html_data[28]);
      out.print("segmentsOp");
      out.print(_jspx_html_data[29]);
      out.print("segmentDetails");
      out.print(_jspx_html_data[30]);
      out.print("segmentsOp");
      out.print(_jspx_html_data[31]);
      out.print("segmentsOp");
      out.print(_jspx_html_data[32]);
      out.print("segments");
      out.print(_jspx_html_data[33]);
      out.print("segments");
      out.print(_jspx_html_data[34]);
      out.print("segments");
      out.print(_jspx_html_data[35]);
      out.print("segmentsOp");
      out.print(_jspx_html_data[36]);
      out.print("doNotUse");
      out.print(_jspx_html_data[37]);
      out.print("segments");
      out.print(_jspx_html_data[38]);
      out.print("segments");
      out.print(_jspx_html_data[39]);
      out.print("segmentsOp");
      out.print(_jspx_html_data[40]);
      out.print("doNotUse");
      out.print(_jspx_html_data[41]);
      out.print("segments");
      out.print(_jspx_html_data[42]);
      out.print("segments");
      out.print(_jspx_html_data[43]);
      // The panel title is printed a second time here, after it was already used in the header
      // near fragment 12.
      out.print(rscBundle.get("segmentsPanelTitle"));
      out.print(_jspx_html_data[44]);
      out.print(rscBundle.get("segmentsPanelPrompt"));
      out.print(_jspx_html_data[45]);
      out.print("segmentsOp");
      out.print(_jspx_html_data[46]);
      out.print("doNotUse");
      out.print(_jspx_html_data[47]);
      out.print(rscBundle.get("doNotUseSegments"));
      out.print(_jspx_html_data[48]);
      out.print("segmentsOp");
      out.print(_jspx_html_data[49]);
      out.print("oneOf");
      out.print(_jspx_html_data[50]);
      out.print(rscBundle.get("segmentsOneOf"));
      out.print(_jspx_html_data[51]);
      out.print("segmentsOp");
      out.print(_jspx_html_data[52]);
      out.print("allOf");
      out.print(_jspx_html_data[53]);
      out.print(rscBundle.get("segmentsAllOf"));
      out.print(_jspx_html_data[54]);
      out.print("segmentsOp");
      out.print(_jspx_html_data[55]);
      out.print("notOneOf");
      out.print(_jspx_html_data[56]);
      out.print(rscBundle.get("segmentsNotOneOf"));
      out.print(_jspx_html_data[57]);
      out.print(rscBundle.get("selectedSegmentsPrompt"));
      out.print(_jspx_html_data[58]);
      out.print("segments");
      out.print(_jspx_html_data[59]);
      out.print(rscBundle.get("segmentAddButton"));
      out.print(_jspx_html_data[60]);
      out.print(rscBundle.get("segmentRemoveButton"));
      out.print(_jspx_html_data[61]);
      out.print(rscBundle.get("availableSegmentsPrompt"));
      out.print(_jspx_html_data[62]);
      out.print("segments");
      out.print(_jspx_html_data[63]);
      } catch( Exception e ) {
        // Throws away buffered output that was not yet sent, so the error handling does not follow
        // a half-written page.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // With no page context there is no handler to call, so the exception is wrapped in a
        // ServletException and thrown.
        if (pageContext == null) throw new ServletException(e);
        pageContext.handlePageException(e);
      } catch (Throwable e) {
        if( out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The message and cause of a non-Exception Throwable are passed on.
        if (pageContext == null) throw new ServletException(e);
        pageContext.handlePageException(new Exception(e.getMessage(), e));
        } finally {
          // Runs on success and on failure alike: it sends whatever is still buffered and gives
          // the page context back to the factory that made it.
          if( out != null ) out.flush();
          if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }

  }
  
  /**
   * Only an init parameter value of "true", in any letter case, clears throwException. If the
   * value is missing or is anything else, the default stays. The checked flag is set before the
   * lookup, so a lookup that throws is not repeated.
   */
  private void setBooleanIgnoreException() {
    if (!checkedAttributeIgnoreException) {
      checkedAttributeIgnoreException = true;
      String szIgnoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if ((szIgnoreException != null) && szIgnoreException.toLowerCase().equals("true"))
        throwException = false;
      }
    }
}
