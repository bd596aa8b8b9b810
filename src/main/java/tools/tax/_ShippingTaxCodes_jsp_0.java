/*
 * Serves a shipping tax codes page by printing fixed text segments read from a serialized
 * resource, with locale-specific messages and a stylesheet reference placed between them. On the
 * first request, _jspx_init fills the shared htmlData array. After that, _jspService prints
 * segments 0 through 75 in a fixed order, so the resource must hold at least 76 entries. The
 * locale comes from the CommandContext request attribute, and responses are marked not cacheable.
 * Failures after the page context exists clear buffered output and go to the page context's error
 * handling.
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

public class _ShippingTaxCodes_jsp_0 extends HttpJspBase {
/**
 * Page text segments shared by all instances, indexed in the order _jspService prints them; null
 * until _jspx_init reads them.
 */
static char[][]  htmlData=null;
static final String  fHeader = "";
  /**
   * Volatile, so a request that sees true also sees the htmlData array stored before the flag was
   * set.
   */
  private static volatile boolean inited=false;
  /**
   * Starts true and is changed only by setBooleanIgnoreException.
   */
  private static boolean throwException=true;
/**
 * Makes setBooleanIgnoreException read the init parameter only on its first call.
 */
private static boolean checkedAttributeIgnoreException=false;

  /**
   * Reads one serialized char[][] from a class-path resource into htmlData, and turns any failure
   * into a JasperException with a fixed message.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    char[][] data = null;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/tax/_ShippingTaxCodes_jsp_0.dat");
      in = new ObjectInputStream(is);
      // A stored object that is not a char[][] raises ClassCastException, which also becomes a
      // JasperException.
      htmlData = (char[][])in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so is is closed directly only
      // when wrapping never happened.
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
      // Runs before the try block, so anything it throws bypasses the catch clauses below.
      setBooleanIgnoreException();

    try {
      // inited is set only after loading succeeds, so a failed load is tried again on the next
      // request.
      if (!inited) {
        _jspx_init();
        inited = true;
      }

      // get factory
      factory = JspFactory.getDefaultFactory();

      response.setContentType("text/html;charset=Cp1252");
      // Arguments: no error page URL, no session needed, an 8192-character buffer and auto flush
      // on.
      pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();

      out.print(htmlData[0]);


     // The request must carry a CommandContext attribute; without it getLocale throws
     // NullPointerException, which the catch below handles.
     CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
     Locale jLocale = commandContext.getLocale();
     // All three tax pages here look up the same devtools.taxNLS bundle for the request locale.
     ResourceBundleProperties properties = (ResourceBundleProperties)ResourceDirectory.lookup("devtools.taxNLS", jLocale);


      out.print(htmlData[1]);


      out.print(htmlData[2]);
      out.print(htmlData[3]);
      out.print(htmlData[4]);
      // Replaces the Cp1252 type set earlier; this works only while segments 0 to 4 still fit in
      // the 8192-character buffer and nothing has been sent.
      response.setContentType("text/html;charset=UTF-8");

      out.print(htmlData[5]);


        response.setHeader("Pragma","No-cache"); //HTTP 1.0
        out.print(htmlData[6]);
        // Epoch time 0 puts the expiry date in the past.
        response.setDateHeader ("Expires", 0); //prevents caching at the proxy server
        out.print(htmlData[7]);
        response.setHeader("Cache-Control", "no-cache"); //HTTP 1.1


      out.print(htmlData[8]);
      out.print(htmlData[9]);
      out.print(htmlData[10]);
      // Inserts the stylesheet reference for the request locale between segments 10 and 11.
      out.print(UIUtil.getCSSFile(jLocale));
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
      // Each message lands between the two segments around it, so keys and segment indexes must
      // stay paired in this order.
      out.print(properties.getJSProperty("noStoreDefault"));
      out.print(htmlData[37]);
      out.print(properties.getJSProperty("noShippingTaxCode"));
      out.print(htmlData[38]);
      out.print(properties.getJSProperty("AddDefaultShippingTaxCode"));
      out.print(htmlData[39]);
      out.print(htmlData[40]);
      out.print(properties.getJSProperty("addDefaultcodeString"));
      out.print(htmlData[41]);
      out.print(htmlData[42]);
      // addDefaultcodeString appears a second time here, after segment 42; CodeAlreadyExists is
      // likewise printed twice.
      out.print(properties.getJSProperty("addDefaultcodeString"));
      out.print(htmlData[43]);
      out.print(htmlData[44]);
      out.print(htmlData[45]);
      out.print(htmlData[46]);
      out.print(properties.getJSProperty("SelectCodeToAdd"));
      out.print(htmlData[47]);
      out.print(properties.getJSProperty("CodeAlreadyExists"));
      out.print(htmlData[48]);
      out.print(properties.getJSProperty("CodeAlreadyExists"));
      out.print(htmlData[49]);
      out.print(htmlData[50]);
      out.print(properties.getJSProperty("tooLong"));
      out.print(htmlData[51]);
      out.print(htmlData[52]);
      out.print(htmlData[53]);
      out.print(htmlData[54]);
      out.print(htmlData[55]);
      out.print(htmlData[56]);
      out.print(htmlData[57]);
      out.print(htmlData[58]);
      // Keys are looked up exactly as written, apostrophe included, so the bundle must use the
      // same spelling.
      out.print(properties.getJSProperty("Can'tAddStoreDefault"));
      out.print(htmlData[59]);
      out.print(htmlData[60]);
      out.print(properties.getJSProperty("SelectShippingTaxCodeToSetDefault"));
      out.print(htmlData[61]);
      out.print(htmlData[62]);
      out.print(htmlData[63]);
      out.print(htmlData[64]);
      out.print(properties.getJSProperty("Can'tRemoveDefaultShippingTaxCode"));
      out.print(htmlData[65]);
      out.print(htmlData[66]);
      out.print(htmlData[67]);
      out.print(properties.getJSProperty("SelectCodeToRemove"));
      out.print(htmlData[68]);
      out.print(properties.getProperty("taxShippingTaxCodesTitle"));
      out.print(htmlData[69]);
      out.print(properties.getProperty("ShippingCodeMsg"));
      out.print(htmlData[70]);
      out.print(properties.getProperty("NewShippingTaxCode"));
      out.print(htmlData[71]);
      out.print(properties.getProperty("CodeAddButton"));
      out.print(htmlData[72]);
      out.print(properties.getProperty("DefinedShippingTaxCodes"));
      out.print(htmlData[73]);
      out.print(properties.getProperty("ShippingTaxCodesDefaultButton"));
      out.print(htmlData[74]);
      out.print(properties.getProperty("CodeRemoveButton"));
      // Segment 75 is the last one printed; a shorter array raises ArrayIndexOutOfBoundsException,
      // which the catch below handles.
      out.print(htmlData[75]);
    }   catch(Exception e) {
      // Drops buffered page text so error output starts from an empty buffer; a zero buffer size
      // means nothing is held, so the clear is skipped.
      if ((out != null) && (out.getBufferSize() != 0))
        out.clearBuffer();
      // Failures before the page context exists, such as a failed data load, go back to the
      // container as a ServletException.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch(Throwable e) {
      if ((out != null) && (out.getBufferSize() != 0))
        out.clearBuffer();
      // The message and cause of a non-Exception throwable are passed on.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    }  finally {
      // Runs on success and failure alike: it sends any buffered output, then returns the page
      // context to the factory.
      if (out!=null) out.flush();
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }

  /**
   * Reads the jsp.repeatTag.ignoreException init parameter once per class; a case-insensitive
   * "true" sets throwException to false, and any other value or no value leaves it true.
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
