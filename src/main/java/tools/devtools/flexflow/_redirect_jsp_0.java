/*
 * Renders a redirect page whose content depends on request attributes set before it runs. Each
 * request loads the serialized text segments if needed, obtains a page context, sets no-cache
 * headers and looks up locale labels. If an "Error" attribute is present it writes that error and
 * a localized message, both escaped for JavaScript; otherwise it writes the "XMLFile" and "id"
 * attributes between segments. Failures clear buffered output and go to the page context's error
 * handling, and every exit flushes and releases the context.
 */
package tools.devtools.flexflow;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _redirect_jsp_0 extends HttpJspBase {


    public _redirect_jsp_0( ) {
    }

    /**
     * Set only after a successful load, so each request retries until one succeeds.
     */
    private static volatile boolean _jspx_inited = false;

  // Loads the static page text from the precompiled data file
  public final void _jspx_init() throws JasperException {
    ObjectInputStream oin = null;
    InputStream fin = null;
    try {
      // A missing resource gives a null stream, so the ObjectInputStream constructor throws and
      // the catch raises JasperException.
      fin = this.getClass().getClassLoader().getResourceAsStream("tools/devtools/flexflow/_redirect_jsp_0.dat");
      oin = new ObjectInputStream(fin);
      // Segments 0 through 23 are printed below, so the array needs at least 24 entries.
      _jspx_html_data = (char[][]) oin.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream closes fin as well, so fin is closed directly only when wrapping
      // failed.
      if (oin != null)
        try { oin.close(); } catch (IOException ignore) { }
      else if (fin != null)
        try { fin.close(); } catch (IOException ignore) {}
    }
  }

    static char[][]  _jspx_html_data = null;
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    java.lang.Throwable exception = null;

  setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page, no session, and an 8192-character buffer with auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();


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
      // Replaces the earlier Cp1252 content type; a header change only applies while the response
      // is uncommitted.
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[10]);
       // clear browser cache 
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[11]);
      response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[12]);
      response.setHeader("Cache-Control", "no-cache"); 
      out.print(_jspx_html_data[13]);
      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);

	// A missing CommandContext attribute makes the next statement throw NullPointerException,
	// handled by the catch below.
	CommandContext commandContext = (CommandContext)
	        request.getAttribute("CommandContext");
	java.util.Locale jLocale = commandContext.getLocale();
	// Assignable to Hashtable only because ResourceBundleProperties extends it; another lookup
	// result fails the cast.
	Hashtable userLabels = (ResourceBundleProperties)
	        ResourceDirectory.lookup("devtools.userNLS2",jLocale);

      out.print(_jspx_html_data[16]);
      // Chooses one branch per request: with "Error" set the output is segments 16 to 19 then 23;
      // without it, segments 16, 20 to 22, then 23.
      if (request.getAttribute("Error") != null) { 
      out.print(_jspx_html_data[17]);
      // The attribute is passed as an Object, not cast to String, before escaping.
      out.print(UIUtil.toJavaScript(request.getAttribute("Error")));
      out.print(_jspx_html_data[18]);
      out.print(UIUtil.toJavaScript((String) userLabels.get("storeNotConfigurable")));
      out.print(_jspx_html_data[19]);
 } else { 
      out.print(_jspx_html_data[20]);
      // Printed without escaping; an absent attribute prints as "null" because print(Object) uses
      // String.valueOf.
      out.print(request.getAttribute("XMLFile"));
      out.print(_jspx_html_data[21]);
      out.print(request.getAttribute("id"));
      out.print(_jspx_html_data[22]);
 } 
      // Written in both branches, closing the page.
      out.print(_jspx_html_data[23]);
    } catch (Exception ex) {
      if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();
          // pageContext is null when failure came before its creation, such as while loading the
          // data file.
          if (pageContext == null) throw new ServletException(ex);
          pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();
          if (pageContext == null) throw new ServletException(t);
          pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally {
      // Runs on success and failure, returning the page context to its factory.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

    static final String fHeader="";
  

    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
    private void setBooleanIgnoreException() {
      if (checkedAttributeIgnoreException ) {
            return ;
      }
      checkedAttributeIgnoreException = true;
      // Checked once per class via the static flag; only "true", ignoring case, clears
      // throwException.
      String initParam = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (initParam != null && initParam.toLowerCase().equals("true"))
        throwException = false;
    }
}
