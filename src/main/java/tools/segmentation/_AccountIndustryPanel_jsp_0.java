/*
 * Writes an HTML page with labels localized from segmentation.resources and a list of checkboxes
 * built from resource entries. _jspx_init loads the static chunks into the shared _jspx_html_data
 * once, and _jspService prints them in index order between fixed field names and looked-up labels.
 * Near the end, the source of the checkbox values is chosen: the OrgEntity bundle from SegmentUtil
 * when it is non-empty, otherwise an entry in segmentation.resources. generateValueCheckBoxes
 * turns the chosen entry into INPUT elements.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.segmentation.SegmentUtil;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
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

public class _AccountIndustryPanel_jsp_0
  extends HttpJspBase
{
  static char[][] _jspx_html_data = null;
  
  // Builds one checkbox per value parsed from the given resource entry
  private String generateValueCheckBoxes(Hashtable ai_Resources, Hashtable OrgEntityResources, String checkBoxName, String resourceKey)
  {
    // The result starts empty and grows by one checkbox per parsed value. Because it is reassigned
    // after each element, an exception midway returns the checkboxes already built, and an
    // exception before the loop returns the empty string.
    String addHTML = "";
    try
    {
      // The entry under resourceKey is parsed twice, once for submitted values and once for
      // display text, and the two are paired by index.
      String accountIndList = (String)OrgEntityResources.get(resourceKey);
      Vector accountIndValues = SegmentUtil.parseUserRegistrationValues(accountIndList);
      Vector accountIndDisplayValues = SegmentUtil.parseUserRegistrationDisplayValues(accountIndList);
      // Element i of the value vector becomes the VALUE attribute and element i of the display
      // vector becomes the label. If the display vector is shorter, elementAt throws and the
      // swallowed exception ends the list there. Two parsed values yield two INPUT lines, each
      // followed by its label and a BR.
      for (int i = 0; i < accountIndValues.size(); i++) {
        addHTML = addHTML + "<INPUT NAME=\"" + checkBoxName + "\" TYPE=\"CHECKBOX\" VALUE=\"" + accountIndValues.elementAt(i) + "\">\n" + accountIndDisplayValues.elementAt(i) + "\n" + "</INPUT><BR>\n";
      }
    }
    catch (Exception ex) {}
    return addHTML;
  }
  
  /**
   * Deserializes the char[][] of static chunks from the named class-path resource into the shared
   * array. Any failure, including a missing resource or a wrong type, becomes a JasperException
   * without the original cause.
   */
  public final void _jspx_init()
    throws JasperException
  {
    ObjectInputStream in = null;
    java.io.InputStream is = null;
    
    try
    {
      is = getClass().getClassLoader().getResourceAsStream("tools/segmentation/_AccountIndustryPanel_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    }
    catch (Exception ex)
    {
      throw new JasperException("Unable to open data file");
    }
    finally
    {
      // Closing the wrapper also closes the raw stream, which is closed directly only when the
      // wrapper was never created.
      if (in != null) {
        try
        {
          in.close();
        }
        catch (IOException ioe) {}
      } else if (is != null) {
        try { is.close(); } catch (IOException ioe) {}
      }
    }
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    

    setBooleanIgnoreException();
    try
    {
      // The flag is set only after a successful load, so a failed load is retried on the next
      // request.
      if (!_jspx_inited)
      {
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
      
      // Chunk indices must follow the layout of the .dat resource. The two branches below print
      // different chunks (38 and 39, or 40 and 41), and both end with chunk 42.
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
      
      // The content type is switched to UTF-8 after chunks 0 to 12 were buffered; the servlet API
      // ignores this change once the response is committed.
      response.setContentType("text/html;charset=UTF-8");
      
      // A missing CommandContext attribute causes a NullPointerException on getLocale, which the
      // Exception catch below handles.
      CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
      Locale jLocale = cmdContext.getLocale();
      Hashtable ai_Resources = (Hashtable)ResourceDirectory.lookup("segmentation.resources", jLocale);
      // This may be null or empty, and the check below treats both cases the same way.
      Hashtable OrgEntityResources = SegmentUtil.getResourceBundle("OrgEntity", jLocale);
      


      out.print(_jspx_html_data[13]);
      out.print(UIUtil.getCSSFile(jLocale));
      out.print(_jspx_html_data[14]);
      out.print(ai_Resources.get("accountIndustryPanelTitle"));
      out.print(_jspx_html_data[15]);
      out.print("accountIndustryOp");
      out.print(_jspx_html_data[16]);
      out.print("doNotUse");
      out.print(_jspx_html_data[17]);
      out.print("accountIndustries");
      out.print(_jspx_html_data[18]);
      out.print("segmentDetails");
      out.print(_jspx_html_data[19]);
      out.print("accountIndustryOp");
      out.print(_jspx_html_data[20]);
      out.print("accountIndustryOp");
      out.print(_jspx_html_data[21]);
      out.print("accountIndustries");
      out.print(_jspx_html_data[22]);
      out.print("accountIndustries");
      out.print(_jspx_html_data[23]);
      out.print("accountIndustryOp");
      out.print(_jspx_html_data[24]);
      out.print("segmentDetails");
      out.print(_jspx_html_data[25]);
      out.print("accountIndustryOp");
      out.print(_jspx_html_data[26]);
      out.print("accountIndustryOp");
      out.print(_jspx_html_data[27]);
      out.print("accountIndustries");
      out.print(_jspx_html_data[28]);
      out.print("accountIndustries");
      out.print(_jspx_html_data[29]);
      out.print(ai_Resources.get("accountIndustryPanelTitle"));
      out.print(_jspx_html_data[30]);
      out.print(ai_Resources.get("accountIndustryPanelPrompt"));
      out.print(_jspx_html_data[31]);
      out.print("accountIndustryOp");
      out.print(_jspx_html_data[32]);
      out.print("doNotUse");
      out.print(_jspx_html_data[33]);
      out.print(ai_Resources.get("doNotUseAccountIndustry"));
      out.print(_jspx_html_data[34]);
      out.print("accountIndustryOp");
      out.print(_jspx_html_data[35]);
      out.print("oneOf");
      out.print(_jspx_html_data[36]);
      out.print(ai_Resources.get("accountIndustryOneOf"));
      out.print(_jspx_html_data[37]);
      // Fall back to the segmentation resources when no OrgEntity bundle is available
      if ((OrgEntityResources == null) || (OrgEntityResources.size() == 0))
      {
        out.print(_jspx_html_data[38]);
        // Both table arguments are ai_Resources here, so the options come from the
        // accountIndustry.Options entry of the segmentation resources.
        out.print(generateValueCheckBoxes(ai_Resources, ai_Resources, "accountIndustries", "accountIndustry.Options"));
        out.print(_jspx_html_data[39]);
      }
      else
      {
        out.print(_jspx_html_data[40]);
        // Here the options come from the entry keyed 160.Options in the OrgEntity bundle, under
        // the same checkbox name accountIndustries as the fallback.
        out.print(generateValueCheckBoxes(ai_Resources, OrgEntityResources, "accountIndustries", "160.Options"));
        out.print(_jspx_html_data[41]);
      }
      out.print(_jspx_html_data[42]);
    }
    catch (Exception ex)
    {
      // Buffered output is dropped before error handling so that no partial page precedes it.
      // Without a page context, as when _jspx_init fails, the error reaches the container as a
      // ServletException.
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
      return;
    }
    catch (Throwable ex)
    {
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      // The message and cause are kept.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(new Exception(ex.getMessage(), ex));
      return;
    }
    finally
    {
      // Flushes the output and releases the page context, on success and after error handling.
      if (out != null) {
        out.flush();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  
  // Reads the ignore-exception init parameter once per class
  private void setBooleanIgnoreException()
  {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    String ignoreProp = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    // The match ignores case: True or TRUE clears throwException, and any other value keeps it
    // true.
    if ((ignoreProp != null) && (ignoreProp.toLowerCase().equals("true"))) {
      throwException = false;
    }
  }
}
