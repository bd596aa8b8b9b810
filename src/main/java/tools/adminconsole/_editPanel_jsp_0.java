/*
 * Serves the edit panel page by streaming 34 stored text fragments in a fixed order. Values from
 * the "adminconsole.rulesNLS" bundle, the storeId parameter and two numeric limits are placed
 * between the fragments. The first successful request deserializes the fragments into a static
 * array shared by all later requests. Each request obtains a buffered page context, marks the
 * response as not cacheable and writes its output. On failure it clears unsent output and hands
 * the error to the page context. The "CommandContext" request attribute supplies the locale and
 * must be present.
 */
package tools.adminconsole;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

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

public class _editPanel_jsp_0 extends HttpJspBase {

	public _editPanel_jsp_0( ) {
	}

	/**
	 * Left false when loading fails, so the load is attempted again on the next request.
	 */
	private static volatile boolean _jspx_inited = false;

    static char[][] _jspx_html_data = null;

  static final String fHeader = "";

  private static boolean throwException = true;

  private static boolean checkedAttributeIgnoreException = false;

  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;
    // Read once per class. The value "true" in any letter case clears throwException, and other
    // values leave it true.
    String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((s != null) && s.toLowerCase().equals("true")) throwException = false;
  }

  // Loads the static page fragments from the serialized data file.
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream dataStream = null;
    try {
      int count = 0;
      // A missing resource gives null, which makes the ObjectInputStream constructor throw. Any
      // such failure, a bad stream or a wrong object type becomes one JasperException.
      dataStream = getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_editPanel_jsp_0.dat");
      in = new ObjectInputStream(dataStream);
      _jspx_html_data = (char[][])in.readObject();
    }
    catch (java.lang.Exception ex) {
      throw new JasperException("Unable to open data file");
    }
    finally {
      // Closing the ObjectInputStream closes the underlying stream, so dataStream is closed
      // separately only when the wrapper was never created.
      if (in != null) {
        try {
          in.close();
        }
        catch (IOException ex) {}
      } else if (dataStream != null) {
        try {
          dataStream.close();
        }
        catch (IOException ex) {}
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory           _jspxFactory = null;
    PageContext          pageContext = null;
    ServletContext       application = null;
    ServletConfig        config = null;
    JspWriter            out = null;
    Object               page = this;

    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        // A load failure here leaves pageContext null, so the catch rethrows it as a
        // ServletException.
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Passes no error page, no session, an 8192-character buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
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
response.setContentType("text/html;charset=UTF-8");
out.print(_jspx_html_data[8]);
response.setHeader("Pragma", "No-cache");
out.print(_jspx_html_data[9]);
// Expires at the epoch marks the page as already stale, and with the two no-cache headers this
// asks caches not to keep it.
response.setDateHeader("Expires", 0);
out.print(_jspx_html_data[10]);
response.setHeader("Cache-Control", "no-cache");
out.print(_jspx_html_data[11]);
out.print(_jspx_html_data[12]);
out.print(_jspx_html_data[13]);

	// With no CommandContext attribute, cmdCtx is null and getLocale throws into the error path.
	CommandContext cmdCtx = (CommandContext) request.getAttribute("CommandContext");
	Locale jLocale = cmdCtx.getLocale();

        Hashtable rbList = (Hashtable) ResourceDirectory.lookup("adminconsole.rulesNLS", jLocale);

    	// Each limit is printed in several places. 256 follows fragments 16, 26 and 28, and 10
    	// follows fragments 17, 18, 30 and 32. Changing a value here changes every one of those
    	// spots together.
    	int maxStrLen = 256;
    	int maxNumLen = 10;

out.print(_jspx_html_data[14]);
// Only these two messages pass through UIUtil.toJavaScript. The labels further down are printed as
// raw objects, and a missing key prints "null".
out.print( UIUtil.toJavaScript((String) rbList.get("invalidParameters")) ); 
out.print(_jspx_html_data[15]);
out.print( UIUtil.toJavaScript((String) rbList.get("stringTooLong")) );
out.print(_jspx_html_data[16]);
out.print( maxStrLen );
out.print(_jspx_html_data[17]);
out.print( maxNumLen );
out.print(_jspx_html_data[18]);
out.print( maxNumLen );
out.print(_jspx_html_data[19]);
String storeId = request.getParameter("storeId");
// The conditional is typed String, so a missing storeId is printed as the text "null". Otherwise
// the value passes through UIUtil.toHTML.
out.print(storeId == null ? null : UIUtil.toHTML(storeId));
out.print(_jspx_html_data[20]);
out.print( rbList.get("editConfirmation"));
out.print(_jspx_html_data[21]);
out.print( rbList.get("Administration"));
out.print(_jspx_html_data[22]);
out.print( rbList.get("cancelConfirmation"));
out.print(_jspx_html_data[23]);
out.print( rbList.get("Administration"));
out.print(_jspx_html_data[24]);
out.print( rbList.get("EditServiceTitle"));
out.print(_jspx_html_data[25]);
out.print( rbList.get("addNameLabel"));
out.print(_jspx_html_data[26]);
out.print( maxStrLen );
out.print(_jspx_html_data[27]);
out.print( rbList.get("addProjectLabel"));
out.print(_jspx_html_data[28]);
out.print( maxStrLen );
out.print(_jspx_html_data[29]);
out.print( rbList.get("addNumAgentsLabel"));
out.print(_jspx_html_data[30]);
out.print( maxNumLen );
out.print(_jspx_html_data[31]);
out.print( rbList.get("addSessionTimeLabel"));
out.print(_jspx_html_data[32]);
out.print( maxNumLen );
out.print(_jspx_html_data[33]);
}
    catch( Exception e ) {
      // Clears unsent buffered output before handlePageException runs. Anything autoflush has
      // already sent stays with the client.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    }
    catch( Throwable e ) {
      if (out != null && out.getBufferSize() != 0)
      	out.clearBuffer();
      // A non-Exception throwable is wrapped, keeping its message and cause.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException( new Exception(e.getMessage(), e) );
    }
    finally {
      if (out != null) out.flush();
      // Returns the context to the factory after both success and failure, once a factory was
      // obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
