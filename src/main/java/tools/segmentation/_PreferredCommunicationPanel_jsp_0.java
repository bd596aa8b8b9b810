/*
 * Renders an HTML panel for a preferred-communication segment criterion: a "do not use" choice, a
 * "one of" choice, and one checkbox each for the values P and E. The static markup is an array of
 * character fragments, read once from a serialized class-path resource into a static field that
 * every instance and request shares. _jspService prints the fragments in index order. Between them
 * it splices literal field names, strings from the locale's resource table, and the checkbox
 * markup from generateValueCheckBox.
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

public class _PreferredCommunicationPanel_jsp_0 extends HttpJspBase {


    /**
     * Builds one checkbox and its label. The label is the resource string under resourcePrefix
     * followed by value, or value itself when no such string exists. For example, prefix
     * "preferredCommunication" and value "P" give the key "preferredCommunicationP", and a missing
     * key leaves the label "P". All four strings go into the markup as given.
     */
    private String generateValueCheckBox(Hashtable resources, String name, String resourcePrefix, String value) {
         String label = value;

         // A null prefix skips the lookup, so the raw value becomes the label.
         if (resourcePrefix != null) {
             String s = (String)resources.get(resourcePrefix + value);

             if (s != null) 
                 label = s;
         }

         return "<INPUT NAME=\"" + name + "\" " +
             "TYPE=\"CHECKBOX\" " + 
             "VALUE=\"" + value + "\">\n" + 
             label + "\n" + 
             "</INPUT><BR>\n";
     }

  public _PreferredCommunicationPanel_jsp_0( ) {
  }

  /**
   * Set only after a successful load, so a failed load is tried again on the next request;
   * volatile so that other request threads see the update.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Page fragments in output order; _jspService reads indices 0 through 37, so the data resource
   * must hold at least 38 entries.
   */
  static char[][] _jspx_html_data = null;

  // Loads the static HTML fragments of the page from the serialized data file.
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    int i = 0;
    // A missing resource gives a null stream, which the ObjectInputStream constructor rejects.
    // That, a read failure or a wrong type all end in the same JasperException, which carries no
    // original cause.
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/segmentation/_PreferredCommunicationPanel_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the resource stream beneath it; the resource stream
      // is closed on its own only when wrapping it failed.
      if (in != null)
        try { in.close(); } catch (IOException ignored) { }
      else if (is != null)
        try { is.close(); } catch (IOException ignored) {}
    }
  }

  private static boolean checkedAttributeIgnoreException=false;
  private static boolean throwException = true;


  /**
   * Only the value "true", in any letter case, clears throwException; any other value, or none,
   * leaves it true.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    ServletConfig config = getServletConfig();
    String param = config.getInitParameter("jsp.repeatTag.ignoreException");
    if ((param != null) && (param.toLowerCase().equals("true")))
      throwException = false;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    String value = null;
    setBooleanIgnoreException();
    try {
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Creates the page context with a session, an 8192-character buffer and auto-flush, so
      // output stays buffered and the error path below can discard it.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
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
      // The content type is set a second time, now to UTF-8, after the first eleven fragments are
      // already in the page buffer.
      response.setContentType("text/html;charset=UTF-8");
 
            // Locale comes from the CommandContext request attribute. If that attribute is absent,
            // getLocale is called on null and throws, and the catch below passes the error to the
            // page context.
            Locale locale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();

            // Create a hashtable to hold the localized strings.
            Hashtable resources = (Hashtable)ResourceDirectory.lookup("segmentation.resources", locale);

      out.print( _jspx_html_data[11] );
      out.print(UIUtil.getCSSFile(locale));
      out.print( _jspx_html_data[12] );
      out.print(resources.get("preferredCommunicationPanelTitle"));
      out.print( _jspx_html_data[13] );
      // Literal field and option names are spliced between fragments; "preferredCommunicationOp"
      // and "preferredCommunicationValues" each recur several times, so a rename must change every
      // occurrence.
      out.print("preferredCommunicationOp");
      out.print( _jspx_html_data[14] );
      out.print("doNotUse");
      out.print( _jspx_html_data[15] );
      out.print("preferredCommunicationValues");
      out.print( _jspx_html_data[16] );
      out.print("segmentDetails");
      out.print( _jspx_html_data[17] );
      out.print("preferredCommunicationOp");
      out.print( _jspx_html_data[18] );
      out.print("preferredCommunicationOp");
      out.print( _jspx_html_data[19] );
      out.print("preferredCommunicationValues");
      out.print( _jspx_html_data[20] );
      out.print("preferredCommunicationValues");
      out.print( _jspx_html_data[21] );
      out.print("preferredCommunicationOp");
      out.print( _jspx_html_data[22] );
      out.print("segmentDetails");
      out.print( _jspx_html_data[23] );
      out.print("preferredCommunicationOp");
      out.print( _jspx_html_data[24] );
      out.print("preferredCommunicationOp");
      out.print( _jspx_html_data[25] );
      out.print("preferredCommunicationValues");
      out.print( _jspx_html_data[26] );
      out.print("preferredCommunicationValues");
      out.print( _jspx_html_data[27] );
      out.print(resources.get("preferredCommunicationPanelTitle"));
      out.print( _jspx_html_data[28] );
      out.print(resources.get("preferredCommunicationPanelPrompt"));
      out.print( _jspx_html_data[29] );
      out.print("preferredCommunicationOp");
      out.print( _jspx_html_data[30] );
      out.print("doNotUse");
      out.print( _jspx_html_data[31] );
      out.print(resources.get("doNotUsePreferredCommunication"));
      out.print( _jspx_html_data[32] );
      out.print("preferredCommunicationOp");
      out.print( _jspx_html_data[33] );
      out.print("oneOf");
      out.print( _jspx_html_data[34] );
      out.print(resources.get("preferredCommunicationOneOf"));
      out.print( _jspx_html_data[35] );
      // Both checkboxes share the name preferredCommunicationValues, so a submitted form carries
      // one value per checked box.
      out.print(generateValueCheckBox(resources, "preferredCommunicationValues", "preferredCommunication", "P"));
      out.print( _jspx_html_data[36] );
      out.print(generateValueCheckBox(resources, "preferredCommunicationValues", "preferredCommunication", "E"));
      out.print( _jspx_html_data[37] );
    } catch( Exception e ) {
      // On failure, the buffered partial page is discarded so that only the error output remains;
      // an unbuffered writer has nothing to clear.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // A null page context means the failure came before the context existed, such as a fragment
      // load error, so the exception goes to the container wrapped.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch( Throwable e ) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Throwables that are not Exceptions are wrapped because handlePageException is called with
      // an Exception here. The message and cause are carried over.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally {
      // Runs on every path: flushes buffered output and releases the page context.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
