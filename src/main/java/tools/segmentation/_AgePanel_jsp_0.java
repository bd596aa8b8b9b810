/*
 * Renders an HTML panel whose title, prompt and option labels come from locale-specific resource
 * tables. On the first request _jspx_init fills the shared fragment array from a classpath
 * resource. Every request then prints fragments 0 to 38 in index order, interleaved with localized
 * strings, field names such as "ageOp" and "ageGroups", and a checkbox list from
 * generateValueCheckBoxes. The load must finish before any print, so _jspService checks
 * _jspx_inited first, and its finally block flushes the output and releases the page context.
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
import java.util.Vector;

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

public class _AgePanel_jsp_0 extends HttpJspBase
{
  /**
   * Shared by every request of this class and null until _jspx_init succeeds; _jspService reads
   * indexes 0 through 38, so the loaded array needs at least 39 entries.
   */
  static char[][] _jspx_html_data = null;

  /**
   * Parses the resourcesUR entry named by resourceKeyLookup into parallel value and display
   * vectors, then emits one checkbox per value, all sharing the name key, pairing value i with
   * display text i. For example, two parsed values give two INPUT elements, each followed by its
   * label and a BR. Any exception, such as a missing entry or a display vector shorter than the
   * value vector, is caught, and the HTML built so far is returned, which may be empty.
   */
  private String generateValueCheckBoxes(Hashtable resources, Hashtable resourcesUR, String key, String resourceKeyLookup)
  {
    String html = "";
    try
    {
      String resourceURValue = (String) resourcesUR.get(resourceKeyLookup);
      Vector  values         = SegmentUtil.parseUserRegistrationValues(resourceURValue);
      Vector  displayValues  = SegmentUtil.parseUserRegistrationDisplayValues(resourceURValue);
      for (int i = 0; i < values.size(); i++)
      {
        html += "<INPUT NAME=\""+key+"\" TYPE=\"CHECKBOX\" VALUE=\""+values.elementAt(i)+"\">\n" +
                   displayValues.elementAt(i)+"\n" +
                "</INPUT><BR>\n";
      }
    }
    catch (Exception e) {}

    return html;
  }
  /**
   * Becomes true only after _jspx_init returns, so a failed load leaves it false and the next
   * request tries again.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * A missing resource gives a null stream, which makes the ObjectInputStream constructor fail;
   * that failure, a read error or a failed cast all become the same JasperException.
   */
  public final void _jspx_init()
  throws org.apache.jasper.JasperException
  {
    ObjectInputStream oin = null;
    InputStream in = null;
    int[] reloadMap = null;

    // Initialize _jspx_html_data
    try
    {
      in =
        getClass().getClassLoader().getResourceAsStream("tools/segmentation/_AgePanel_jsp_0.dat");
      oin = new ObjectInputStream(in);
      _jspx_html_data = (char[][])oin.readObject();
    }
    catch (Exception ex)
    {
      throw new JasperException("Unable to open data file");
    }
    finally
    {
      // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
      // on its own only when the wrapper was never built.
      if (oin != null)
      {
        try
        {
          oin.close();
        }
        catch (IOException ex)
        {
        }
      }
      else if (in != null)
      {
        try { in.close(); } catch (IOException ex) {}
      }
    }
  }
  /**
   * Makes setBooleanIgnoreException read the init parameter once per class rather than once per
   * request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and becomes false only when the jsp.repeatTag.ignoreException init parameter
   * equals "true" in any letter case.
   */
  private static boolean throwException = true;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    // check if ignorexception has been specified in the .war file
    setBooleanIgnoreException();

    try
    {
      if (!_jspx_inited)
      {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType( "text/html;charset=Cp1252");
      pageContext = _jspxFactory.getPageContext(this, request, response,
              "", true, 8192, true);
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
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);

    response.setContentType("text/html;charset=UTF-8");
    // The caller must store a CommandContext request attribute, whose locale selects both resource
    // tables and the stylesheet; without it the call below throws, and the Exception handler takes
    // over.
    CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
    Locale locale = commandContext.getLocale();
    Hashtable resources = (Hashtable)ResourceDirectory.lookup("segmentation.resources", locale);
    Hashtable resourcesUR = (Hashtable)ResourceDirectory.lookup("segmentation.userRegistration", locale);
    
      out.print(_jspx_html_data[13]);
      out.print(UIUtil.getCSSFile(locale));
      out.print(_jspx_html_data[14]);
      out.print(resources.get("agePanelTitle"));
      out.print(_jspx_html_data[15]);
      out.print("ageOp");
      out.print(_jspx_html_data[16]);
      out.print("doNotUse");
      out.print(_jspx_html_data[17]);
      out.print("ageGroups");
      out.print(_jspx_html_data[18]);
      out.print("segmentDetails");
      out.print(_jspx_html_data[19]);
      out.print("ageOp");
      out.print(_jspx_html_data[20]);
      out.print("ageOp");
      out.print(_jspx_html_data[21]);
      out.print("ageGroups");
      out.print(_jspx_html_data[22]);
      out.print("ageGroups");
      out.print(_jspx_html_data[23]);
      out.print("ageOp");
      out.print(_jspx_html_data[24]);
      out.print("segmentDetails");
      out.print(_jspx_html_data[25]);
      out.print("ageOp");
      out.print(_jspx_html_data[26]);
      out.print("ageOp");
      out.print(_jspx_html_data[27]);
      out.print("ageGroups");
      out.print(_jspx_html_data[28]);
      out.print("ageGroups");
      out.print(_jspx_html_data[29]);
      out.print(resources.get("agePanelTitle"));
      out.print(_jspx_html_data[30]);
      out.print(resources.get("agePanelPrompt"));
      out.print(_jspx_html_data[31]);
      out.print("ageOp");
      out.print(_jspx_html_data[32]);
      out.print("doNotUse");
      out.print(_jspx_html_data[33]);
      out.print(resources.get("doNotUseAge"));
      out.print(_jspx_html_data[34]);
      out.print("ageOp");
      out.print(_jspx_html_data[35]);
      out.print("oneOf");
      out.print(_jspx_html_data[36]);
      out.print(resources.get("ageOneOf"));
      out.print(_jspx_html_data[37]);
      // The checkboxes are named "ageGroups", and their values come from the "175.Options" entry
      // of resourcesUR.
      out.print(generateValueCheckBoxes(resources, resourcesUR, "ageGroups", "175.Options"));
      out.print(_jspx_html_data[38]);
    }
    catch (Exception e)
    {
      // Discards the buffered output so the error handler starts from an empty page; if no page
      // context exists yet, the error leaves as a ServletException.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
      return;
    }
    catch (Throwable e)
    {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Throwables that are not Exceptions are wrapped again, keeping the message and cause.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
      return;
    }
    finally
    {
      // Runs after success and after handled errors alike, so buffered output is sent and the page
      // context is released whenever the factory was obtained.
      if (out != null)
        out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  private void setBooleanIgnoreException()
  {
    if(checkedAttributeIgnoreException)
    {
      return;
    }
    checkedAttributeIgnoreException = true;
    ServletConfig sc = getServletConfig();
    String attS = sc.getInitParameter("jsp.repeatTag.ignoreException");
    if ((attS != null) && (attS.toLowerCase().equals("true")))
    {
      throwException = false;
    }
  }
}
