/*
 * Renders the registration-status panel as HTML, where a user picks one of three values written
 * under the field name registrationStatusOp: doNotUse, R or G, each followed by its localized
 * label. _jspx_init reads the static HTML fragments once from a serialized resource into a shared
 * array, and _jspService writes fragments 0 to 28 in a fixed order, interleaving them with strings
 * from the segmentation.resources table for the request locale. The printed indices must stay in
 * step with the fragments in the data file.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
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

public class _RegistrationStatusPanel_jsp_0 extends HttpJspBase {

	/**
	 * Static HTML pieces indexed 0 to 28. The array is null until _jspx_init succeeds and is
	 * shared by all instances.
	 */
	static char [][] _jspx_html_data=null;

  /**
   * Set only after a successful load, so a failed load is tried again on the next request.
   */
  private static volatile boolean _jspx_inited = false;

  // Loads the page's static HTML fragments from the serialized data file
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    java.io.InputStream is = null;
    int stuff = 0;

    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/segmentation/_RegistrationStatusPanel_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    }
    catch (Exception e) {
      // A missing resource, a bad stream or a wrong object type all surface as this one
      // JasperException.
      throw new JasperException("Unable to open data file");
    }
    finally {
      try {
        // Closing the wrapper also closes the raw stream, so the raw stream is closed directly
        // only when the wrapper was never built.
        if (in != null) in.close();
        else if (is != null) is.close();
      }
      catch(IOException e) {}
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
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
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);

      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

        out.print( _jspx_html_data[0] );
        out.print( _jspx_html_data[1] );
        out.print( _jspx_html_data[2] );
        out.print( _jspx_html_data[3] );
        out.print( _jspx_html_data[4] );
        out.print( _jspx_html_data[5] );
        out.print( _jspx_html_data[6] );
        out.print( _jspx_html_data[7] );

      response.setContentType("text/html;charset=UTF-8");

      // The CommandContext request attribute is required. Without it, getLocale throws
      // NullPointerException, which reaches the page context's error handling.
      CommandContext commandContext =
      (CommandContext)request.getAttribute("CommandContext");
      Locale jLocale = commandContext.getLocale();
      // A missing key makes get return null, which is printed as the text null.
      Hashtable resources = (Hashtable)ResourceDirectory.lookup("segmentation.resources", jLocale);

        out.print( _jspx_html_data[8] );
        out.print( UIUtil.getCSSFile(jLocale) );
        out.print( _jspx_html_data[9] );
        out.print( resources.get("registrationStatusPanelTitle") );
        out.print( _jspx_html_data[10] );
        // The literal registrationStatusOp must match the name used for the options written
        // further down.
        out.print( "segmentDetails" );
        out.print( _jspx_html_data[11] );
        out.print( "registrationStatusOp" );
        out.print( _jspx_html_data[12] );
        out.print( "registrationStatusOp" );
        out.print( _jspx_html_data[13] );
        out.print( "registrationStatusOp" );
        out.print( _jspx_html_data[14] );
        out.print( "segmentDetails" );
        out.print( _jspx_html_data[15] );
        out.print( "registrationStatusOp" );
        out.print( _jspx_html_data[16] );
        out.print( "registrationStatusOp" );
        out.print( _jspx_html_data[17] );
        out.print( resources.get("registrationStatusPanelTitle") );
        out.print( _jspx_html_data[18] );
        out.print( resources.get("registrationStatusPanelPrompt") );
        out.print( _jspx_html_data[19] );
        out.print( "registrationStatusOp" );
        out.print( _jspx_html_data[20] );
        out.print( "doNotUse" );
        out.print( _jspx_html_data[21] );
        out.print( resources.get("doNotUseRegistrationStatus") );
        out.print( _jspx_html_data[22] );
        out.print( "registrationStatusOp" );
        out.print( _jspx_html_data[23] );
        // R is written next to the registered label and G next to the notRegistered label.
        out.print( "R" );
        out.print( _jspx_html_data[24] );
        out.print( resources.get("registered") );
        out.print( _jspx_html_data[25] );
        out.print( "registrationStatusOp" );
        out.print( _jspx_html_data[26] );
        out.print( "G" );
        out.print( _jspx_html_data[27] );
        out.print( resources.get("notRegistered") );
        out.print( _jspx_html_data[28] );
    }
    catch (Exception ex) {
      // Clears unsent output before the error is handled, when the buffer is not zero-size.
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();	
      }
      // Without a page context, the exception is wrapped and thrown to the container.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    }
    catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      // Non-Exception throwables keep their message and cause when rewrapped.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally {
      // Runs on success and after error handling alike, flushing output and returning the page
      // context to the factory.
      if (out != null) {
        out.flush();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Reads jsp.repeatTag.ignoreException once per class. Only a value equal to true, ignoring case,
   * sets throwException to false.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String str = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (str != null) {
      if (str.toLowerCase().equals("true"))
        throwException = false;
    }
  }

}
