/*
 * Writes a search page with labels for logon id, phone, email, city and zip. It interleaves static
 * text chunks, loaded once from a serialized resource, with labels localized for the request's
 * locale, a stylesheet link and a name-order format value. The locale comes from the command
 * context on the request and selects both the label table and the format table, falling back to
 * the default formats. _jspService depends on _jspx_init having filled _jspx_html_data before the
 * first chunk is printed.
 */
package tools.csr;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ShopperSearchB2C_jsp_0 extends HttpJspBase {


    /**
     * Static text chunks, in output order, shared by all instances; null until loaded.
     */
    static char[][] _jspx_html_data = null;

    static final String fHeader = "";

  /**
   * Volatile, so a thread that sees true also sees the loaded array.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Deserializes the char[][] resource named after this class. Any failure, including a missing
   * resource, becomes a JasperException with a fixed message. Only the outer stream is closed when
   * it exists, since closing it closes the one beneath.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    int numHtmlFiles = 0;
    try {
      ClassLoader cl = getClass().getClassLoader();
      is = cl.getResourceAsStream("tools/csr/_ShopperSearchB2C_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception ex) {
        throw new JasperException("Unable to open data file");
    } finally {
      if (in != null) {
        try { in.close(); }
        catch (IOException ioEx) {}
      } else if (is != null) {
        try { is.close(); } catch (IOException ioEx) {}
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    Object page = null;
 _ShopperSearchB2C_jsp_0 mainPage = this;
 JspWriter out = null;
 Object page1 = page;
 JspWriter _jspx_out = null;
     // Called outside the try, so its failures bypass the page error handling.
     setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        // Set only after a successful load, so a failed load is retried by the next request.
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Passes no error page and no session, with an 8192-char autoflushing buffer. The headers
      // set below apply only while nothing has been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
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
      out.print(_jspx_html_data[11]);
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[12]);
      // An Expires date of 0 is the epoch, so the page is already expired; together with the other
      // two headers this asks clients not to cache it.
      response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[13]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);
      out.print(_jspx_html_data[16]);
      out.print(_jspx_html_data[17]);
      out.print(_jspx_html_data[18]);
      
    // Exceptions from the context or resource lookups are printed and passed on to the page error
    // handling.
    try
    {
        Locale jLocale = null;
  	// If the request lacks this attribute, the getLocale call throws NullPointerException, which
  	// the inner handler prints and rethrows.
  	CommandContext cmdContext = (CommandContext)(request.getAttribute("CommandContext"));
  	jLocale = cmdContext.getLocale();

  	Hashtable customerNls = (Hashtable)ResourceDirectory.lookup("csr.userNLS", jLocale);
  	Hashtable nlsFormats = (Hashtable)ResourceDirectory.lookup("csr.nlsFormats");
  	// Looks up the locale's string form, so en_US reads nlsFormats.en_US; a missing entry falls
  	// back to nlsFormats.default.
  	Hashtable localeFormats = (Hashtable)XMLUtil.get(nlsFormats, "nlsFormats."+jLocale.toString() );
        if (localeFormats == null) {
          localeFormats = (Hashtable)XMLUtil.get(nlsFormats, "nlsFormats.default" );
	}
        String nameOrder = (String)XMLUtil.get(localeFormats, "name.order");

      out.print(_jspx_html_data[19]);
      out.print(UIUtil.getCSSFile(jLocale));
      out.print(_jspx_html_data[20]);
      // Labels inside script strings go through toJavaScript; from custSearch on, labels are
      // printed unchanged, and a missing key prints null.
      out.print(UIUtil.toJavaScript((String)customerNls.get("missingSearchCriteria")));
      out.print(_jspx_html_data[21]);
      out.print(UIUtil.toJavaScript((String)customerNls.get("custSearchResult")));
      out.print(_jspx_html_data[22]);
      out.print( nameOrder );
      out.print(_jspx_html_data[23]);
      out.print(UIUtil.toJavaScript((String)customerNls.get("lastName")));
      out.print(_jspx_html_data[24]);
      out.print(UIUtil.toJavaScript((String)customerNls.get("firstName")));
      out.print(_jspx_html_data[25]);
      out.print(  customerNls.get("custSearch"));
      out.print(_jspx_html_data[26]);
      out.print(  customerNls.get("findInstMsg"));
      out.print(_jspx_html_data[27]);
      out.print(  customerNls.get("custLogonID"));
      out.print(_jspx_html_data[28]);
      out.print(  customerNls.get("phone1"));
      out.print(_jspx_html_data[29]);
      out.print(  customerNls.get("email1"));
      out.print(_jspx_html_data[30]);
      out.print(  customerNls.get("city"));
      out.print(_jspx_html_data[31]);
      out.print(  customerNls.get("zip"));
      out.print(_jspx_html_data[32]);
    }
    catch (Exception e)
    {
        e.printStackTrace();
        // Rethrown so the outer handlers clear the buffer and forward it.
        throw e;
    }
      out.print(_jspx_html_data[33]);
    } catch (Exception ex) {
        // Partial output is dropped before the error page is shown. Without a page context the
        // error goes up as a ServletException.
        if (out != null && out.getBufferSize() != 0)
       out.clearBuffer();
     if (pageContext == null) throw new ServletException(ex);
     pageContext.handlePageException(ex);
    } catch (Throwable t) {
        if (out != null && out.getBufferSize() != 0)
       out.clearBuffer();
     // A non-Exception throwable is rewrapped, keeping its message and cause.
     if (pageContext == null) throw new ServletException(t);
     pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
    if (out != null) {
       out.flush();
     }
 if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Reads the init parameter once, on the first call; the flag is set before the read.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
       return;
    }
    checkedAttributeIgnoreException = true;
    String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    // Only "true", in any letter case, clears throwException.
    if (value != null && value.toLowerCase().equals("true")) {
       throwException = false;
    }
  }
}
