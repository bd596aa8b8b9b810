/*
 * Renders a short page from 15 fixed text segments read from a serialized resource, with the
 * locale's stylesheet reference and three tax bundle messages placed between them. The first
 * request runs _jspx_init to fill the shared htmlData array, and each request then prints segments
 * 0 through 14 in order. The locale comes from the CommandContext request attribute. Caching
 * headers, buffering and error handling follow the same steps as the shipping tax codes page.
 */
package tools.tax;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Locale;
import java.util.Properties;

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

public class _TaxCategoriesMLSTop_jsp_0 extends HttpJspBase {
/**
 * Shared page text segments; null until the first successful _jspx_init, and indexes 0 to 14 must
 * exist.
 */
static char[][]  htmlData=null;
static final String  fHeader = "";
  /**
   * Volatile, so a true value is seen only together with the already loaded htmlData.
   */
  private static volatile boolean inited=false;
  private static boolean throwException=true;
/**
 * Guards setBooleanIgnoreException so the init parameter is read once for the class.
 */
private static boolean checkedAttributeIgnoreException=false;

  /**
   * Loads the serialized segment array from the class path; a missing resource, a read error or a
   * wrong object type all end as JasperException.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    char[][] data = null;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/tax/_TaxCategoriesMLSTop_jsp_0.dat");
      in = new ObjectInputStream(is);
      htmlData = (char[][])in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // If the object stream was built, closing it also closes the raw stream; otherwise only the
      // raw stream needs closing.
      if (null != in)
      try {
        in.close();
      } catch (IOException ex) {
        /* ignore */
      }
      else if (null != is)
      try { is.close(); } catch (IOException ex) {}
    }
  }


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {
    JspFactory factory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    String  _value = null;
      int     _int = 0;
      // Called outside the try block, so its failures skip the page's error handling.
      setBooleanIgnoreException();

    try {
      // A failed load leaves inited false, so the next request tries loading again.
      if (!inited) {
        _jspx_init();
        inited = true;
      }

      // get factory
      factory = JspFactory.getDefaultFactory();

      response.setContentType("text/html;charset=Cp1252");
      // Buffer of 8192 characters with auto flush; the page asks for no session.
      pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();

      out.print(htmlData[0]);




     // A missing CommandContext attribute makes getLocale throw NullPointerException, caught
     // below.
     CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
     Locale jLocale = commandContext.getLocale();
     // Declared as Properties and used only through getProperty; the cast still checks that the
     // lookup returned a ResourceBundleProperties.
     Properties properties = (ResourceBundleProperties)ResourceDirectory.lookup("devtools.taxNLS", jLocale);


      out.print(htmlData[1]);


      out.print(htmlData[2]);
      out.print(htmlData[3]);
      out.print(htmlData[4]);
      // Overrides the earlier Cp1252 type, which works while the buffer still holds segments 0 to
      // 4 and the response is uncommitted.
      response.setContentType("text/html;charset=UTF-8");
      out.print(htmlData[5]);


        response.setHeader("Pragma","No-cache"); //HTTP 1.0
        out.print(htmlData[6]);
        // Expiry at epoch time 0 is already past.
        response.setDateHeader ("Expires", 0); //prevents caching at the proxy server
        out.print(htmlData[7]);
        response.setHeader("Cache-Control", "no-cache"); //HTTP 1.1


      out.print(htmlData[8]);
      out.print(htmlData[9]);
      out.print(htmlData[10]);
      out.print(UIUtil.getCSSFile(jLocale));
      out.print(htmlData[11]);
      // The three messages fill the gaps after segments 11, 12 and 13, so key order must follow
      // segment order.
      out.print(properties.getProperty("taxWizardCategoriesMLSTab"));
      out.print(htmlData[12]);
      out.print(properties.getProperty("CategoriesLangMsg"));
      out.print(htmlData[13]);
      out.print(properties.getProperty("SelectLanguage"));
      // Segment 14 is the last one printed; a shorter array fails with
      // ArrayIndexOutOfBoundsException, handled below.
      out.print(htmlData[14]);
    }   catch(Exception e) {
      // Empties the buffer before error handling; an unbuffered writer reports size 0 and is
      // skipped.
      if ((out != null) && (out.getBufferSize() != 0))
        out.clearBuffer();
      // Without a page context, for example when the data load failed, the error is rethrown as a
      // ServletException.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch(Throwable e) {
      if ((out != null) && (out.getBufferSize() != 0))
        out.clearBuffer();
      // The message and cause of a non-Exception throwable are kept.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    }  finally {
      // Always flushes whatever output remains and releases the page context, even after an error.
      if (out!=null) out.flush();
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }

  /**
   * Sets throwException to false only when the jsp.repeatTag.ignoreException init parameter equals
   * "true", ignoring case; this check runs once per class.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException=true;
    String booleanString = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (booleanString!=null && booleanString.toLowerCase().equals("true")) {
      throwException=false;
    }
  }
}
