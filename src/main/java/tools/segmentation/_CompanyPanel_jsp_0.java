/*
 * Renders an HTML panel where a customer segment's company condition is chosen: do not use, one
 * of, or not one of a list of company names. Static HTML chunks are loaded once from a serialized
 * class-path resource and printed in index order. Locale-specific strings from a resource table
 * and fixed field names are printed between the chunks. generateStringValuesControl supplies the
 * markup for the editable list of names. setBooleanIgnoreException reads one servlet init
 * parameter, once per class, into static flags.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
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
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _CompanyPanel_jsp_0 extends HttpJspBase {


 /**
  * Builds a labelled text input named controlName + "Input" (at most 32 characters), an Add
  * button, a five-row multi-select named controlName and a Delete button, and wires them to the
  * page's addStringToSelect, shadowSelect and deleteStringFromSelect script functions. prompt and
  * promptKey are resource keys, not text; a missing key is concatenated as "null". Pressing Enter
  * (key code 13) in the input also adds. Example: controlName "companies" yields "companiesInput",
  * "companiesAddButton" and "companiesDeleteButton".
  */
 private String generateStringValuesControl(Hashtable resources,String prompt,String controlName,String promptKey) {
   return  "<P>" + resources.get(prompt) + "<BR>\n" +
           "<INPUT NAME=\"" + controlName + "Input" + "\" STYLE=\"width:300\" MAXLENGTH=\"32\" ONKEYPRESS=\"if (event.keyCode == 13)  addStringToSelect(" + controlName + "," + controlName + "Input" + "); " + controlName + "\"></INPUT>\n" +
           "<INPUT NAME=\"" + controlName + "AddButton" + "\" TYPE=\"BUTTON\"\n" +
           "       VALUE=\"" + resources.get("stringsControlAddButton")  + "\"\n" +
           "       ONCLICK=\"addStringToSelect(" + controlName + "," + controlName + "Input" + ")\">\n" +
           "</INPUT><BR>\n" +
           resources.get(promptKey) + "<BR>\n" +
           "<SELECT NAME=\"" + controlName + "\" SIZE=\"5\" STYLE=\"width:300; font-family: Arial\" ALIGN=\"TOP\" MULTIPLE ONCHANGE=\"shadowSelect(" + controlName + "," + controlName + "Input" + ")\"></SELECT>\n" +
           "<INPUT NAME=\"" + controlName + "DeleteButton" + "\" TYPE=\"BUTTON\"\n" +
           "       VALUE=\"" + resources.get("stringsControlDeleteButton") + "\"\n" +
           "       ONCLICK=\"deleteStringFromSelect(" + controlName + "," + controlName + "Input" + ")\">\n" +
           "</INPUT>\n";
}

  /**
   * Shared by all instances of the page and null until _jspx_init succeeds. _jspService reads
   * chunks 0 to 47, so a shorter array throws ArrayIndexOutOfBoundsException, which goes through
   * the page exception handling.
   */
  static char[][] _jspx_html_data = null;

  // Loads the static HTML chunks of the page from the serialized data file.
  public final void _jspx_init() throws JasperException {
    // A missing resource gives a null stream, so the ObjectInputStream constructor throws. That
    // case, an I/O error and a wrong object type all become the same JasperException, and the
    // cause is dropped.
    ObjectInputStream _jspx_in = null;
    InputStream in = null;
    try {
      in =
      this.getClass().getClassLoader().getResourceAsStream("tools/segmentation/_CompanyPanel_jsp_0.dat");
      _jspx_in = new ObjectInputStream(in);
      _jspx_html_data = (char[][])_jspx_in.readObject();
    } catch (Exception e) {
      throw new JasperException(
        "Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed on
      // its own only when wrapping it failed. Errors on close are ignored.
      if (_jspx_in != null) {
        try {
          _jspx_in.close();
        } catch (IOException _jspx_exc) {
        }
      } else if (in != null) {
        try { in.close(); } catch (IOException _jspx_exc) {}
      }
    }
  }

  /**
   * Set only after a successful load, so a failed load is attempted again on the next request.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Static, so the init parameter is read once for the class, not once per instance or request.
   */
  private static boolean checkedAttributeIgnoreException = false;

  /**
   * Becomes false only when the init parameter "jsp.repeatTag.ignoreException" equals "true", in
   * any letter case.
   */
  private static boolean throwException = true;

  public  void _jspService(HttpServletRequest request,
                      HttpServletResponse response)
            throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    String _value = null;
    // Runs outside the try block, so anything it throws leaves _jspService without the buffer
    // clearing and page exception handling below.
    setBooleanIgnoreException();
    try {
      
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }


      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Arguments: no error page URL, session participation on, an 8192-character buffer and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
                  application = pageContext.getServletContext();
                  config  = pageContext.getServletConfig();
                  session = pageContext.getSession();
                  out     = pageContext.getOut();
          // Chunks 0 to 10 are written before the locale or resources are looked up, so they
          // cannot hold localized text.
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
         // The content type is changed from Cp1252 to UTF-8 before any locale-dependent text is
         // printed.
         response.setContentType("text/html;charset=UTF-8");
         // Requires a CommandContext request attribute. If it is absent, the cast of null succeeds
         // and getLocale throws a NullPointerException, which the catch below handles.
         Locale jLocale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
         // Locale-specific table of the "segmentation.resources" bundle. A missing key returns
         // null, which print writes as "null".
         Hashtable resources = (Hashtable)ResourceDirectory.lookup("segmentation.resources", jLocale);
          out.print(_jspx_html_data[11]);
         out.print( UIUtil.getCSSFile(jLocale));
          out.print(_jspx_html_data[12]);
         out.print( resources.get("companyPanelTitle"));
          out.print(_jspx_html_data[13]);
         // These literals are field and option names shared with the markup in the chunks, so they
         // must stay in step with the "companies" control built by generateStringValuesControl.
         out.print( "companyOp" );
          out.print(_jspx_html_data[14]);
         out.print( "companies" );
          out.print(_jspx_html_data[15]);
         out.print( "doNotUse" );
          out.print(_jspx_html_data[16]);
         out.print( "companies" );
          out.print(_jspx_html_data[17]);
         out.print( "doNotUse" );
          out.print(_jspx_html_data[18]);
         out.print( "companies" );
          out.print(_jspx_html_data[19]);
         out.print( "doNotUse" );
          out.print(_jspx_html_data[20]);
         out.print( "companies" );
          out.print(_jspx_html_data[21]);
         out.print( "doNotUse" );
          out.print(_jspx_html_data[22]);
         out.print( "segmentDetails" );
          out.print(_jspx_html_data[23]);
         out.print( "companyOp" );
          out.print(_jspx_html_data[24]);
         out.print( "companyOp" );
          out.print(_jspx_html_data[25]);
         out.print( "companies" );
          out.print(_jspx_html_data[26]);
         out.print( "companies" );
          out.print(_jspx_html_data[27]);
         out.print( "companyOp" );
          out.print(_jspx_html_data[28]);
         out.print( "companies" );
          out.print(_jspx_html_data[29]);
         // Matches the input name that generateStringValuesControl derives for "companies", which
         // is controlName + "Input".
         out.print( "companiesInput" );
          out.print(_jspx_html_data[30]);
         out.print( "segmentDetails" );
          out.print(_jspx_html_data[31]);
         out.print( "companyOp" );
          out.print(_jspx_html_data[32]);
         out.print( "companyOp" );
          out.print(_jspx_html_data[33]);
         out.print( "companies" );
          out.print(_jspx_html_data[34]);
         out.print( "companies" );
          out.print(_jspx_html_data[35]);
         out.print( resources.get("companyPanelTitle"));
          out.print(_jspx_html_data[36]);
         out.print( resources.get("companyPanelPrompt"));
          out.print(_jspx_html_data[37]);
         out.print( "companyOp" );
          out.print(_jspx_html_data[38]);
         out.print( "doNotUse" );
          out.print(_jspx_html_data[39]);
         out.print( resources.get("doNotUseCompany"));
          out.print(_jspx_html_data[40]);
         out.print( "companyOp" );
          out.print(_jspx_html_data[41]);
         out.print( "oneOf" );
          out.print(_jspx_html_data[42]);
         out.print(resources.get("companyOneOf"));
          out.print(_jspx_html_data[43]);
         out.print( "companyOp" );
          out.print(_jspx_html_data[44]);
         out.print( "notOneOf" );
          out.print(_jspx_html_data[45]);
         out.print(resources.get("companyNotOneOf"));
          out.print(_jspx_html_data[46]);
         // "companiesPrompt" labels the input and "specifiedCompanies" labels the list. Both are
         // keys into resources.
         out.print( generateStringValuesControl(resources, "companiesPrompt", "companies", "specifiedCompanies") );
          out.print(_jspx_html_data[47]);
    } catch (Exception ex) {
      // Buffered, unflushed output is discarded so a half-built page is not sent before the error
      // page. Without a page context, the error is wrapped in a ServletException instead.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // For a throwable that is not an Exception, its message and cause are passed on.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Runs on success and failure alike: the remaining output is flushed and the page context
      // goes back to the factory. Nothing is released if the factory was never obtained.
      if (out != null)
      	out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * The checked flag is set before the parameter is read, so a failure while reading is not
   * retried on later calls. A missing parameter leaves throwException true.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
      ServletConfig config =
        getServletConfig();
      String _s = config.getInitParameter("jsp.repeatTag.ignoreException");
      if ((_s != null) && (_s.toLowerCase().equals("true"))) {
        throwException = false;
      }
  }

}
