/*
 * Renders a page from 52 fixed text segments read from a serialized resource. Between the segments
 * it places tax bundle messages fetched with getJSProperty, the locale's stylesheet reference and
 * the current time in milliseconds. The first request runs _jspx_init to fill the shared htmlData
 * array, and every request prints segments 0 through 51 in order. The locale comes from the
 * CommandContext request attribute, and responses are marked not cacheable. Errors after the page
 * context exists clear the buffer and go to the page context's error handling.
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

public class _TaxCategoriesMLS_jsp_0 extends HttpJspBase {
/**
 * Segments shared across instances; must hold at least 52 entries, since _jspService prints up to
 * index 51.
 */
static char[][]  htmlData=null;
static final String  fHeader = "";
  /**
   * Volatile, so readers that see true also see the htmlData array assigned before it.
   */
  private static volatile boolean inited=false;
  private static boolean throwException=true;
/**
 * Once set, later calls to setBooleanIgnoreException return at once.
 */
private static boolean checkedAttributeIgnoreException=false;

  /**
   * Deserializes the segment array from the class path into htmlData; every failure becomes a
   * JasperException.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    char[][] data = null;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/tax/_TaxCategoriesMLS_jsp_0.dat");
      in = new ObjectInputStream(is);
      // A non-char[][] object fails the cast, and a null resource stream fails when wrapped; both
      // reach the catch below.
      htmlData = (char[][])in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // The object stream closes its wrapped stream, so is is closed on its own only when wrapping
      // failed.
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
      // Outside the try block, so an exception here is not routed to the page error handling.
      setBooleanIgnoreException();

    try {
      // Setting inited only after a successful load makes a failed load retry on the next request.
      if (!inited) {
        _jspx_init();
        inited = true;
      }

      // get factory
      factory = JspFactory.getDefaultFactory();

      response.setContentType("text/html;charset=Cp1252");
      // No error page URL, no session, an 8192-character buffer and auto flush.
      pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();

      out.print(htmlData[0]);


     // Requires the CommandContext request attribute; if it is absent, getLocale throws
     // NullPointerException, caught below.
     CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
     Locale jLocale = commandContext.getLocale();
     ResourceBundleProperties properties = (ResourceBundleProperties)ResourceDirectory.lookup("devtools.taxNLS", jLocale);

      out.print(htmlData[1]);


      out.print(htmlData[2]);
      out.print(htmlData[3]);
      out.print(htmlData[4]);
      // Replaces the Cp1252 type while segments 0 to 4 still sit in the buffer and nothing has
      // been sent.
      response.setContentType("text/html;charset=UTF-8");
      out.print(htmlData[5]);


        response.setHeader("Pragma","No-cache"); //HTTP 1.0
        out.print(htmlData[6]);
        // Epoch time 0 is a past expiry date.
        response.setDateHeader ("Expires", 0); //prevents caching at the proxy server
        out.print(htmlData[7]);
        response.setHeader("Cache-Control", "no-cache"); //HTTP 1.1


      out.print(htmlData[8]);
      out.print(htmlData[9]);
      out.print(htmlData[10]);
      out.print(htmlData[11]);
      out.print(htmlData[12]);
      out.print(htmlData[13]);
      out.print(htmlData[14]);
      out.print(htmlData[15]);
      out.print(htmlData[16]);
      out.print(htmlData[17]);
      out.print(htmlData[18]);
      out.print(htmlData[19]);
      out.print(htmlData[20]);
      out.print(htmlData[21]);
      out.print(htmlData[22]);
      out.print(htmlData[23]);
      out.print(htmlData[24]);
      out.print(htmlData[25]);
      out.print(htmlData[26]);
      out.print(htmlData[27]);
      out.print(htmlData[28]);
      out.print(htmlData[29]);
      out.print(htmlData[30]);
      out.print(htmlData[31]);
      out.print(htmlData[32]);
      out.print(htmlData[33]);
      out.print(htmlData[34]);
      out.print(htmlData[35]);
      out.print(htmlData[36]);
      out.print(htmlData[37]);
      // Messages are placed between specific segments, so each key must stay paired with its
      // neighbouring segment indexes.
      out.print(properties.getJSProperty("CategoriesDefaultTax"));
      out.print(htmlData[38]);
      out.print(properties.getJSProperty("CategoriesShippingTax"));
      out.print(htmlData[39]);
      out.print(properties.getJSProperty("VATCheckboxDesc"));
      out.print(htmlData[40]);
      out.print(htmlData[41]);
      out.print(properties.getJSProperty("CategoryTableHead"));
      out.print(htmlData[42]);
      out.print(properties.getJSProperty("CategoryLangMsg"));
      out.print(htmlData[43]);
      out.print(htmlData[44]);
      out.print(htmlData[45]);
      out.print(htmlData[46]);
      out.print(htmlData[47]);
      out.print(properties.getJSProperty("tooLong"));
      out.print(htmlData[48]);
      out.print(htmlData[49]);
      // Unlike the other two tax pages, the stylesheet reference comes near the end, between
      // segments 49 and 50.
      out.print(UIUtil.getCSSFile(jLocale));
      out.print(htmlData[50]);
      // Prints the request time in milliseconds, so this spot holds a different number on each
      // request, for example 1000 one millisecond after 999.
      out.print(System.currentTimeMillis());
      // The final segment, index 51; a shorter array raises ArrayIndexOutOfBoundsException, which
      // the catch below handles.
      out.print(htmlData[51]);
    }   catch(Exception e) {
      // Buffered page text is dropped before error handling; a buffer size of 0 means nothing is
      // held, so the clear is skipped.
      if ((out != null) && (out.getBufferSize() != 0))
        out.clearBuffer();
      // Before a page context exists, for example after a failed data load, the error goes back to
      // the container as a ServletException.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch(Throwable e) {
      if ((out != null) && (out.getBufferSize() != 0))
        out.clearBuffer();
      // The message and cause of a non-Exception throwable are passed on.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    }  finally {
      // Runs on every path: sends the remaining buffered output, then releases the page context.
      if (out!=null) out.flush();
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }

  /**
   * Reads the jsp.repeatTag.ignoreException init parameter on the first call only; throwException
   * becomes false just for a case-insensitive "true".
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
