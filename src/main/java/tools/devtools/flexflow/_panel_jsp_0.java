/*
 * Renders a panel page from serialized text segments, locale-specific labels and body content
 * produced by a PanelBean. Each request loads the segments if needed, obtains a page context, sets
 * no-cache headers, prints the stylesheet path and two warning labels escaped for JavaScript, then
 * finds or creates the bean in page scope. The bean is handed the current request and writes its
 * part straight into the page writer between the last two segments. Any failure clears buffered
 * output and goes to the page context's error handling; every exit flushes and releases the
 * context.
 */
package tools.devtools.flexflow;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.devtools.flexflow.ui.databeans.PanelBean;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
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
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _panel_jsp_0 extends HttpJspBase {


    public _panel_jsp_0( ) {
    }

    /**
     * Set only after a successful load, so a failed load is attempted again on the next request.
     */
    private static volatile boolean _jspx_inited = false;

  // Loads the static page text from the precompiled data file
  public final void _jspx_init() throws JasperException {
    ObjectInputStream oin = null;
    InputStream fin = null;
    try {
      // A missing resource yields a null stream, the ObjectInputStream constructor then throws,
      // and the catch reports JasperException.
      fin = this.getClass().getClassLoader().getResourceAsStream("tools/devtools/flexflow/_panel_jsp_0.dat");
      oin = new ObjectInputStream(fin);
      // Segments 0 through 24 are printed below, so the stored array must hold at least 25
      // entries.
      _jspx_html_data = (char[][]) oin.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes fin, so fin is closed directly only when wrapping it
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
      // Replaces the Cp1252 content type set earlier; it only takes effect while the response is
      // uncommitted.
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

	// Without a CommandContext request attribute the next line throws NullPointerException, which
	// the catch below handles.
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	Locale jLocale = commandContext.getLocale();

	// The assignment compiles only because ResourceBundleProperties is a Hashtable subtype; a
	// lookup returning any other type fails the cast.
	Hashtable userLabels = (ResourceBundleProperties)ResourceDirectory.lookup("devtools.userNLS2",jLocale);

      out.print(_jspx_html_data[16]);
      out.print(UIUtil.getCSSFile(jLocale));
      out.print(_jspx_html_data[17]);
      out.print(_jspx_html_data[18]);
      out.print(_jspx_html_data[19]);
      out.print(_jspx_html_data[20]);
      // A label missing from the table reaches UIUtil.toJavaScript as null.
      out.print(UIUtil.toJavaScript((String) userLabels.get("configureCacheWarning")));
      out.print(_jspx_html_data[21]);
      out.print(UIUtil.toJavaScript((String) userLabels.get("configurePermanentlyWarning")));
      out.print(_jspx_html_data[22]);
  // make the bean
        PanelBean panelBean = null;

      // Creates and stores the bean only when page scope has none; a failed instantiation ends the
      // page with ServletException.
      synchronized (request) {
        panelBean = (PanelBean) pageContext.getAttribute("panelBean", PageContext.PAGE_SCOPE);
        if (panelBean == null){
 	    
	    try {
 		 panelBean = (PanelBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.devtools.flexflow.ui.databeans.PanelBean");
	    }
	    catch (Exception ex) {
		throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.devtools.flexflow.ui.databeans.PanelBean");
	    }
 	pageContext.setAttribute("panelBean", panelBean, PageContext.PAGE_SCOPE);
 }
      }
      out.print(_jspx_html_data[23]);
        // The bean is given this request before writeBody, and writes into the same buffered
        // writer, so its output lands between segments 23 and 24.
        panelBean.setRequest(request);
        panelBean.writeBody(out);
      out.print(_jspx_html_data[24]);
    } catch (Exception ex) {
      // clearBuffer only discards what auto-flush has not yet sent.
      if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();
          // pageContext is null if the failure came before it was created, such as during the
          // data-file load.
          if (pageContext == null) throw new ServletException(ex);
          pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();
          if (pageContext == null) throw new ServletException(t);
          pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally {
      // Runs on every exit, returning the page context to its factory.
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
      // Static flag, so the parameter is read once per class; only "true" in any case clears
      // throwException.
      String initParam = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (initParam != null && initParam.toLowerCase().equals("true"))
        throwException = false;
    }
}
