/*
 * Renders an HTML panel where a user restricts a segment by city: an operator (not used, one of,
 * or not one of) and an editable list of city names. Each request loads the static text chunks
 * through _jspx_init on first use. It then prints those chunks around literal field names and
 * labels for the locale taken from the CommandContext request attribute.
 * generateStringValuesControl builds the list editor, whose field names cities and citiesInput
 * must match the literals printed earlier. setBooleanIgnoreException reads a servlet init
 * parameter into static flags the first time it runs.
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

public class _CityPanel_jsp_0 extends HttpJspBase {


  /**
   * Text chunks indexed 0 to 47 in print order; null until _jspx_init has loaded them.
   */
  static char _jspx_html_data[][];

  /**
   * Builds a list editor: a prompt, a text input named name plus Input (for example citiesInput)
   * limited to 32 characters, an Add button, a banner, a five-row multiple SELECT named name, and
   * a Delete button. Labels come from promptName, bannerName and two fixed button keys. The
   * handlers call addStringToSelect, shadowSelect and deleteStringFromSelect, which the page's
   * script must define.
   */
  private String generateStringValuesControl (Hashtable segmentationNLS, String promptName, String name, String bannerName)
  {
    String str;
    String input = name + "Input";

    // Key code 13 is Enter, so pressing it in the input adds its text the same way as the Add
    // button.
    str = "<P>" + segmentationNLS.get (promptName) + "<BR>\n" +
	  "<INPUT NAME=\"" + input + "\" STYLE=\"width:300\" MAXLENGTH=\"32\" ONKEYPRESS=\"if (event.keyCode == 13)  addStringToSelect(" + name + "," + input + "); " + name + "\"></INPUT>\n" +
	  "<INPUT NAME=\"" + name + "AddButton" + "\" TYPE=\"BUTTON\"\n" +
	  "       VALUE=\"" + segmentationNLS.get ("stringsControlAddButton") + "\"\n" +
	  "       ONCLICK=\"addStringToSelect(" + name + "," + input + ")\">\n" +
	  "</INPUT><BR>\n" +
	  segmentationNLS.get (bannerName) + "<BR>\n" +
	  "<SELECT NAME=\"" + name + "\" SIZE=\"5\" STYLE=\"width:300; font-family: Arial\" ALIGN=\"TOP\" MULTIPLE ONCHANGE=\"shadowSelect(" + name + "," + input + ")\"></SELECT>\n" +
	  "<INPUT NAME=\"" + name + "DeleteButton" + "\" TYPE=\"BUTTON\"\n" +
	  "       VALUE=\"" + segmentationNLS.get ("stringsControlDeleteButton") + "\"\n" +
	  "       ONCLICK=\"deleteStringFromSelect(" + name + "," + input + ")\">\n" +
	  "</INPUT>\n";

    return str;
  }

  /**
   * Shared by every request and instance; the last two hold the result of reading the init
   * parameter once.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Reads one serialized char[][] from the class-path resource named after this class. A missing
   * resource or a bad object turns into a JasperException, and _jspx_html_data keeps its old
   * value.
   */
  public final void _jspx_init() throws JasperException {
    java.io.ObjectInputStream _jspx_dataIn = null;
    InputStream in = null;
    int _jspx_offset = 0;    try {
      in = this.getClass().getClassLoader().getResourceAsStream("tools/segmentation/_CityPanel_jsp_0.dat");
      _jspx_dataIn = new java.io.ObjectInputStream(in);_jspx_html_data = (char [][])_jspx_dataIn.readObject();    }
    catch (Exception e) {
      throw new JasperException("Unable to open data file");}
    finally {
      // Only the outermost stream that was opened gets closed, since closing the wrapper closes
      // the raw stream too.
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


    // Runs before the try block, so its errors bypass the page's error handling.
    setBooleanIgnoreException   ();    

    try {
      // _jspx_inited becomes true only after a successful load, so a failed load is retried on
      // later requests.
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Asks for a session, an 8192-character buffer and automatic flushing, with no error page.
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

  // Needs a CommandContext request attribute; without one a NullPointerException goes to the catch
  // below.
  Locale locale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
  // Labels for missing keys print as the text null.
  Hashtable segmentationNLS = (Hashtable)ResourceDirectory.lookup(BUNDLE_NAME, locale);
  
  
    out.print(_jspx_html_data[11]);
    out.print( UIUtil.getCSSFile(locale));
    out.print(_jspx_html_data[12]);
    out.print( segmentationNLS.get("cityPanelTitle"));
    out.print(_jspx_html_data[13]);
     out.print("cityOp");
    out.print(_jspx_html_data[14]);
     out.print("cities");
    out.print(_jspx_html_data[15]);
     out.print("doNotUse");
    out.print(_jspx_html_data[16]);
     out.print("cities");
    out.print(_jspx_html_data[17]);
     out.print("doNotUse");
    out.print(_jspx_html_data[18]);
     out.print("cities");
    out.print(_jspx_html_data[19]);
     out.print("doNotUse");
    out.print(_jspx_html_data[20]);
     out.print("cities");
    out.print(_jspx_html_data[21]);
     out.print("doNotUse");
    out.print(_jspx_html_data[22]);
     out.print("segmentDetails");
    out.print(_jspx_html_data[23]);
     out.print("cityOp");
    out.print(_jspx_html_data[24]);
     out.print("cityOp");
    out.print(_jspx_html_data[25]);
     out.print("cities");
    out.print(_jspx_html_data[26]);
     out.print("cities");
    out.print(_jspx_html_data[27]);
     out.print("cityOp");
    out.print(_jspx_html_data[28]);
     out.print("cities");
    out.print(_jspx_html_data[29]);
     // Same name that generateStringValuesControl derives from cities plus Input.
     out.print("citiesInput");
    out.print(_jspx_html_data[30]);
     out.print("segmentDetails");
    out.print(_jspx_html_data[31]);
     out.print("cityOp");
    out.print(_jspx_html_data[32]);
     out.print("cityOp");
    out.print(_jspx_html_data[33]);
     out.print("cities");
    out.print(_jspx_html_data[34]);
     out.print("cities");
    out.print(_jspx_html_data[35]);
    out.print( segmentationNLS.get("cityPanelTitle"));
    out.print(_jspx_html_data[36]);
    out.print( segmentationNLS.get("cityPanelPrompt"));
    out.print(_jspx_html_data[37]);
     out.print("cityOp");
    out.print(_jspx_html_data[38]);
     out.print("doNotUse");
    out.print(_jspx_html_data[39]);
    out.print( segmentationNLS.get("doNotUseCity"));
    out.print(_jspx_html_data[40]);
     out.print("cityOp");
    out.print(_jspx_html_data[41]);
     out.print("oneOf");
    out.print(_jspx_html_data[42]);
    out.print( segmentationNLS.get("cityOneOf"));
    out.print(_jspx_html_data[43]);
     out.print("cityOp");
    out.print(_jspx_html_data[44]);
     out.print("notOneOf");
    out.print(_jspx_html_data[45]);
    out.print( segmentationNLS.get("cityNotOneOf"));
    out.print(_jspx_html_data[46]);
    // Builds the city list editor with the citiesPrompt label and the specifiedCities banner; the
    // name cities ties it to the literals printed above.
    out.print(  generateStringValuesControl (segmentationNLS, "citiesPrompt", "cities", "specifiedCities"));
    out.print(_jspx_html_data[47]);

    }
    catch (Exception ex) {
      // Drops unsent buffered output before reporting the error; with a zero-size buffer there is
      // nothing to clear.
      if ( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    }
    catch (Throwable t) {
      if ( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
      // Wrapping keeps the message and cause of the Throwable.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally {
      // Runs whether or not printing failed, flushing output and releasing the page context.
      if (out != null ) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
 
  /**
   * Checks jsp.repeatTag.ignoreException only on the first call. The value true, in any case, sets
   * throwException to false, and anything else leaves it true.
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
