/*
 * Renders an HTML panel where a user picks how a segment limits the number of children: an
 * operator (not used, equal to, at least, at most, or range) and one or two integers from 0 to 20.
 * On each request _jspService first makes sure the static text chunks in _jspx_html_data are
 * loaded by _jspx_init. It then prints those chunks interleaved with literal field names, labels
 * for the request's locale from the segmentation.resources bundle, and three select lists built by
 * generateIntegerSelect. setBooleanIgnoreException reads a servlet init parameter into static
 * flags the first time it runs.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.InputStream;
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
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ChildrenPanel_jsp_0 extends HttpJspBase {


  /**
   * Static text chunks, printed by index in the order _jspService uses them; null until _jspx_init
   * succeeds, and the loaded array must have every index from 0 to 63.
   */
  static char _jspx_html_data[][];

  /**
   * Builds a SELECT with one OPTION per integer from min to max inclusive, value and label equal;
   * for example min 0 and max 2 give options 0, 1 and 2. If min is greater than max the SELECT is
   * empty. The name is inserted as is, so it must not contain a double quote.
   */
  private String generateIntegerSelect (String name, int min, int max)
  {
    String str;

    str = "<SELECT NAME=\"" + name + "\">\n";
    for (int i = min; i <= max; i++) {
      str += "<OPTION VALUE=\"" + i + "\">" + i + "</OPTION>\n";
    }
    str += "</SELECT>";

    return str;
  }

  /**
   * Shared by all requests: whether the chunks are loaded, whether the init parameter has been
   * read, and the result of reading it.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Reads one serialized char[][] from the class-path resource named after this class. Any
   * failure, including a missing resource, becomes a JasperException with a fixed message and
   * leaves _jspx_html_data unchanged.
   */
  public final void _jspx_init() throws JasperException {
    java.io.ObjectInputStream _jspx_dataIn = null;
    InputStream in = null;
    int _jspx_offset = 0;    try {
      in = this.getClass().getClassLoader().getResourceAsStream("tools/segmentation/_ChildrenPanel_jsp_0.dat");
      _jspx_dataIn = new java.io.ObjectInputStream(in);_jspx_html_data = (char [][])_jspx_dataIn.readObject();    }
    catch (Exception e) {
      throw new JasperException("Unable to open data file");}
    finally {
      // Closing the object stream also closes the stream beneath it, so the raw stream is closed
      // on its own only when the wrapper was never built.
      if (_jspx_dataIn != null) {
        try {
          _jspx_dataIn.close();}
        catch (java.io.IOException ioe) {
          // Ignore exception
        }
      } else if (in != null) {
        try { in.close(); } catch (java.io.IOException ioe) {}
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;  JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    Object _jspx_page_context = null;


    // Called outside the try block, so an error here reaches the caller directly rather than
    // through the page error handling.
    setBooleanIgnoreException   ();    

    try {
      // The flag is set only after _jspx_init returns, so a failed load is tried again on the next
      // request.
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Requests a session, an 8192-character buffer and automatic flushing, with no error page.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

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
 
	final String BUNDLE_NAME = "segmentation.resources";

  // A request without a CommandContext attribute fails here with a NullPointerException, which the
  // catch below handles. The locale picks both the label bundle and the stylesheet.
  Locale locale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
  // Maps message keys to localized labels; a key not in the table prints as the text null.
  Hashtable segmentationNLS = (Hashtable)ResourceDirectory.lookup(BUNDLE_NAME, locale);
  
  
    out.print(_jspx_html_data[11]);
    out.print( UIUtil.getCSSFile(locale));
    out.print(_jspx_html_data[12]);
    out.print( segmentationNLS.get("childrenPanelTitle"));
    out.print(_jspx_html_data[13]);
     // These literal names match the names passed to generateIntegerSelect below, so renaming a
     // field means changing it in both places.
     out.print("childrenOp");
    out.print(_jspx_html_data[14]);
     out.print("doNotUse");
    out.print(_jspx_html_data[15]);
     out.print("equalTo");
    out.print(_jspx_html_data[16]);
     out.print("greaterThanOrEqualTo");
    out.print(_jspx_html_data[17]);
     out.print("lessThanOrEqualTo");
    out.print(_jspx_html_data[18]);
     out.print("range");
    out.print(_jspx_html_data[19]);
     out.print("childrenValue");
    out.print(_jspx_html_data[20]);
     out.print("doNotUse");
    out.print(_jspx_html_data[21]);
     out.print("segmentDetails");
    out.print(_jspx_html_data[22]);
     out.print("childrenOp");
    out.print(_jspx_html_data[23]);
     out.print("childrenOp");
    out.print(_jspx_html_data[24]);
     out.print("childrenValue");
    out.print(_jspx_html_data[25]);
     out.print("childrenValue");
    out.print(_jspx_html_data[26]);
     out.print("childrenValue1");
    out.print(_jspx_html_data[27]);
     out.print("childrenValue1");
    out.print(_jspx_html_data[28]);
     out.print("childrenValue2");
    out.print(_jspx_html_data[29]);
     out.print("childrenValue2");
    out.print(_jspx_html_data[30]);
     out.print("childrenOp");
    out.print(_jspx_html_data[31]);
     out.print("segmentDetails");
    out.print(_jspx_html_data[32]);
     out.print("childrenOp");
    out.print(_jspx_html_data[33]);
     out.print("childrenOp");
    out.print(_jspx_html_data[34]);
     out.print("childrenValue");
    out.print(_jspx_html_data[35]);
     out.print("childrenValue");
    out.print(_jspx_html_data[36]);
     out.print("childrenValue1");
    out.print(_jspx_html_data[37]);
     out.print("childrenValue1");
    out.print(_jspx_html_data[38]);
     out.print("childrenValue2");
    out.print(_jspx_html_data[39]);
     out.print("childrenValue2");
    out.print(_jspx_html_data[40]);
     out.print(segmentationNLS.get("childrenPanelTitle"));
    out.print(_jspx_html_data[41]);
     out.print(segmentationNLS.get("childrenPanelPrompt"));
    out.print(_jspx_html_data[42]);
     out.print("childrenOp");
    out.print(_jspx_html_data[43]);
     out.print("doNotUse");
    out.print(_jspx_html_data[44]);
    out.print( segmentationNLS.get("doNotUseChildren"));
    out.print(_jspx_html_data[45]);
     out.print("childrenOp");
    out.print(_jspx_html_data[46]);
     out.print("equalTo");
    out.print(_jspx_html_data[47]);
    out.print( segmentationNLS.get("childrenEqualTo"));
    out.print(_jspx_html_data[48]);
     out.print("childrenOp");
    out.print(_jspx_html_data[49]);
     out.print("greaterThanOrEqualTo");
    out.print(_jspx_html_data[50]);
    out.print( segmentationNLS.get("childrenGreaterThanOrEqualTo"));
    out.print(_jspx_html_data[51]);
     out.print("childrenOp");
    out.print(_jspx_html_data[52]);
     out.print("lessThanOrEqualTo");
    out.print(_jspx_html_data[53]);
    out.print( segmentationNLS.get("childrenLessThanOrEqualTo"));
    out.print(_jspx_html_data[54]);
     out.print("childrenOp");
    out.print(_jspx_html_data[55]);
     out.print("range");
    out.print(_jspx_html_data[56]);
    out.print( segmentationNLS.get("childrenRange"));
    out.print(_jspx_html_data[57]);
    out.print( segmentationNLS.get("childrenValuePrompt"));
    out.print(_jspx_html_data[58]);
    // Each of the three value lists has 21 options, 0 to 20.
    out.print( generateIntegerSelect("childrenValue", 0, 20));
    out.print(_jspx_html_data[59]);
    out.print( segmentationNLS.get("childrenValue1Prompt"));
    out.print(_jspx_html_data[60]);
    out.print( generateIntegerSelect("childrenValue1", 0, 20));
    out.print(_jspx_html_data[61]);
    out.print( segmentationNLS.get("childrenValue2Prompt"));
    out.print(_jspx_html_data[62]);
    out.print( generateIntegerSelect("childrenValue2", 0, 20));
    out.print(_jspx_html_data[63]);

    }
    catch (Exception ex) {
      // Drops unsent buffered output so the error response does not follow a partial page; a
      // buffer size of 0 means nothing is held back to clear.
      if ( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    }
    catch (Throwable t) {
      if ( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(t);
      // Non-Exception throwables are wrapped in an Exception that keeps their message and cause
      // before being handed on.
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally {
      // Runs after success or failure: sends any remaining output and returns the page context to
      // the factory.
      if (out != null ) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
 
  /**
   * Reads jsp.repeatTag.ignoreException at most once. Only the value true, in any letter case,
   * sets throwException to false; any other value, or none, leaves it true.
   */
  private void setBooleanIgnoreException ()
  {
    if (checkedAttributeIgnoreException)
      return;

    checkedAttributeIgnoreException = true;

    String str = getServletConfig().getInitParameter ("jsp.repeatTag.ignoreException");
    if (str != null && str.toLowerCase().equals ("true")) {
      throwException = false;
    }
  } 
}
