/*
 * Renders the marital-status criterion panel by writing stored text chunks and putting localized
 * text and fixed names between them: the operator field maritalStatusOp with the values doNotUse
 * and oneOf, and the checkbox field maritalStatusValues. The checkbox list comes from the
 * "180.Options" entry of the locale's segmentation.userRegistration table, which SegmentUtil
 * splits into stored values and display texts. Chunk loading, page context setup and error
 * handling work as in the other panels in this package.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.segmentation.SegmentUtil;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class _MaritalStatusPanel_jsp_0 extends HttpJspBase {

  /**
   * Emits one checkbox per parsed value, pairing values[i] with displayValues[i] by index, so the
   * display vector must be at least as long. For example, two parsed options give two INPUT
   * elements named valueName, each followed by its display text and a BR. Any exception, such as a
   * missing options key or a shorter display vector, is swallowed. The caller then gets whatever
   * boxes were built before it, possibly an empty string.
   */
  private String generateValueCheckBoxes(Hashtable resources, Hashtable userRegistration, String valueName, String optionsKey)  {
    String checkBoxes = "";

    try {
      String optionsValue = (String) userRegistration.get(optionsKey);

      Vector values = SegmentUtil.parseUserRegistrationValues(optionsValue);
      Vector displayValues = SegmentUtil.parseUserRegistrationDisplayValues(optionsValue);

      for (int i = 0; i < values.size(); i++) {
        // Values and display texts are concatenated into the markup exactly as parsed.
        checkBoxes = checkBoxes + "<INPUT NAME=\"" + valueName + "\" TYPE=\"CHECKBOX\" VALUE=\"" + values.elementAt(i) + "\">\n" + displayValues.elementAt(i) + "\n</INPUT><BR>\n";
      }
    } catch (Exception ex) {
    }
    return checkBoxes;
  }


  public _MaritalStatusPanel_jsp_0() {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    // Reads the ignore-exception init parameter on the first request only.
    setBooleanIgnoreException();
    try {
      // The flag is set after a successful load, so a failed load is retried by the next request.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Chunks 0 to 12 are written before the CommandContext and resource lookups.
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
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);
      // Replaces the Cp1252 type set above, provided the response has not been committed yet.
      response.setContentType("text/html;charset=UTF-8");

      Hashtable resources, userRegistration;
      Locale locale;

      // A missing CommandContext attribute makes getLocale throw NullPointerException, which is
      // handled by the catch below.
      CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
      locale = commandContext.getLocale();
      resources = (Hashtable)ResourceDirectory.lookup("segmentation.resources", locale);
      // Both tables are looked up for the same locale, so the option texts match the language of
      // the labels.
      userRegistration = (Hashtable)ResourceDirectory.lookup("segmentation.userRegistration", locale);


      out.print(_jspx_html_data[13]);
      out.print(UIUtil.getCSSFile(locale));
      out.print(_jspx_html_data[14]);
      out.print(resources.get("maritalStatusPanelTitle"));
      out.print(_jspx_html_data[15]);
      // These names must match the checkbox name passed to generateValueCheckBoxes below and the
      // operator values printed later.
      out.print("maritalStatusOp");
      out.print(_jspx_html_data[16]);
      out.print("doNotUse");
      out.print(_jspx_html_data[17]);
      out.print("maritalStatusValues");
      out.print(_jspx_html_data[18]);
      out.print("segmentDetails");
      out.print(_jspx_html_data[19]);
      out.print("maritalStatusOp");
      out.print(_jspx_html_data[20]);
      out.print("maritalStatusOp");
      out.print(_jspx_html_data[21]);
      out.print("maritalStatusValues");
      out.print(_jspx_html_data[22]);
      out.print("maritalStatusValues");
      out.print(_jspx_html_data[23]);
      out.print("maritalStatusOp");
      out.print(_jspx_html_data[24]);
      out.print("segmentDetails");
      out.print(_jspx_html_data[25]);
      out.print("maritalStatusOp");
      out.print(_jspx_html_data[26]);
      out.print("maritalStatusOp");
      out.print(_jspx_html_data[27]);
      out.print("maritalStatusValues");
      out.print(_jspx_html_data[28]);
      out.print("maritalStatusValues");
      out.print(_jspx_html_data[29]);
      out.print(resources.get("maritalStatusPanelTitle"));
      out.print(_jspx_html_data[30]);
      out.print(resources.get("maritalStatusPanelPrompt"));
      out.print(_jspx_html_data[31]);
      out.print("maritalStatusOp");
      out.print(_jspx_html_data[32]);
      out.print("doNotUse");
      out.print(_jspx_html_data[33]);
      out.print(resources.get("doNotUseMaritalStatus"));
      out.print(_jspx_html_data[34]);
      out.print("maritalStatusOp");
      out.print(_jspx_html_data[35]);
      out.print("oneOf");
      out.print(_jspx_html_data[36]);
      out.print(resources.get("maritalStatusOneOf"));
      out.print(_jspx_html_data[37]);
      // "180.Options" selects the marital-status option list in the registration table. The boxes
      // share the name maritalStatusValues, so several checked boxes submit several values.
      out.print(generateValueCheckBoxes(resources, userRegistration, "maritalStatusValues", "180.Options"));
      out.print(_jspx_html_data[38]);
    } catch (Exception ex) {
      // Drops buffered output before the error handling; text already flushed stays sent.
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }

      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable ex) {
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }

      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(new Exception(ex.getMessage(), ex));
    } finally {
      if (out != null) {
        out.flush();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  static char[][] _jspx_html_data = null;
  private static volatile boolean _jspx_inited = false;

  /**
   * Loads this page's chunk array from its own resource path. Any failure becomes a
   * JasperException.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    java.io.ObjectInputStream input = null;
    java.io.InputStream _binin = null;
    try {
      _binin = this.getClass().getClassLoader().getResourceAsStream( "tools/segmentation/_MaritalStatusPanel_jsp_0.dat" );
      input = new  java.io.ObjectInputStream(_binin);
      _jspx_html_data = (char[][]) input.readObject();
    } catch (Exception _ex) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
      if(input != null) try { input.close(); } catch (java.io.IOException e) { }
      else if(_binin != null) try { _binin.close(); } catch (java.io.IOException e) {}
    }
  }

  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  /**
   * Only the first call reads jsp.repeatTag.ignoreException; "true" in any case sets
   * throwException to false.
   */
  private void setBooleanIgnoreException() {
      // the init parameter is read only once
      if (checkedAttributeIgnoreException) return;
      checkedAttributeIgnoreException = true;
      String ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if ((ignoreException != null) && (ignoreException.toLowerCase().equals("true"))) {
        this.throwException = false;
      }
  }
}
