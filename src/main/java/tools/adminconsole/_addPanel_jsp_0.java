/*
 * Serves an admin-console panel page by streaming 38 stored text fragments in a fixed order.
 * Localized messages from the "adminconsole.rulesNLS" bundle and the storeId request parameter are
 * placed between the fragments. The first successful request loads the fragments from a serialized
 * class-path resource into a static array that later requests reuse. Each request obtains a
 * buffered page context, marks the response as not cacheable, writes the fragments and values, and
 * hands any failure to the page context before releasing it. The "CommandContext" request
 * attribute must be present, because its locale selects the bundle.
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

public class _addPanel_jsp_0 extends HttpJspBase {

	public _addPanel_jsp_0( ) {
	}

	/**
	 * Set only after _jspx_init returns normally, so a failed load leaves it false and the next
	 * request tries the load again.
	 */
	private static volatile boolean _jspx_inited = false;

    static char[][] _jspx_html_data = null;

  static final String fHeader = "";

  private static boolean throwException = true;

  private static boolean checkedAttributeIgnoreException = false;

  /**
   * Reads the init parameter only on the first call for this class. A value equal to "true" in any
   * case, such as "TRUE", clears throwException, while "yes" or a missing parameter leaves it
   * true.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;
    String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((s != null) && s.toLowerCase().equals("true")) throwException = false;
  }

  // Loads the static page fragments from the serialized data file.
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream dataStream = null;
    try {
      int count = 0;
      // getResourceAsStream returns null for a missing resource, and the ObjectInputStream
      // constructor then throws. That case, a corrupt stream and an object that is not a char[][]
      // all end as the same JasperException.
      dataStream = getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_addPanel_jsp_0.dat");
      in = new ObjectInputStream(dataStream);
      _jspx_html_data = (char[][])in.readObject();
    }
    catch (java.lang.Exception ex) {
      throw new JasperException("Unable to open data file");
    }
    finally {
      // Closing the ObjectInputStream also closes the stream beneath it, so the raw stream is
      // closed separately only when the wrapper was never built.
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
      // The load runs before any page context exists, so a JasperException here reaches the catch
      // with pageContext still null and is rethrown as a ServletException.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Passes no error page URL, no session, an 8192-character buffer and autoflush on, so a full
      // buffer is flushed to the client instead of raising an overflow.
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
out.print(_jspx_html_data[8]);
// The content type changes to UTF-8 only after fragments 0 to 8 are already in the writer's
// buffer.
response.setContentType("text/html;charset=UTF-8");
out.print(_jspx_html_data[9]);
response.setHeader("Pragma", "No-cache");
out.print(_jspx_html_data[10]);
response.setDateHeader("Expires", 0);
out.print(_jspx_html_data[11]);
response.setHeader("Cache-Control", "no-cache");
out.print(_jspx_html_data[12]);
out.print(_jspx_html_data[13]);
out.print(_jspx_html_data[14]);

	// If the attribute is absent, cmdCtx is null and getLocale throws. The catch then clears the
	// buffered fragments and passes the exception to handlePageException.
	CommandContext cmdCtx = (CommandContext) request.getAttribute("CommandContext");
	Locale jLocale = cmdCtx.getLocale();

      	Hashtable rbList = (Hashtable) ResourceDirectory.lookup("adminconsole.rulesNLS", jLocale);

out.print(_jspx_html_data[15]);
// Messages in this run pass through UIUtil.toJavaScript. invalidParameters and stringTooLong are
// each written into several different fragment gaps.
out.print(UIUtil.toJavaScript((String) rbList.get("RSAlreadyInList"))); 
out.print(_jspx_html_data[16]);
out.print(UIUtil.toJavaScript((String) rbList.get("PathAlreadyInList")));
out.print(_jspx_html_data[17]);
out.print( UIUtil.toJavaScript((String) rbList.get("invalidParameters")) );
out.print(_jspx_html_data[18]);
out.print( UIUtil.toJavaScript((String) rbList.get("stringTooLong")) );
out.print(_jspx_html_data[19]);
out.print( UIUtil.toJavaScript((String) rbList.get("invalidParameters")) );
out.print(_jspx_html_data[20]);
out.print( UIUtil.toJavaScript((String) rbList.get("stringTooLong")) ); 
out.print(_jspx_html_data[21]);
out.print( UIUtil.toJavaScript((String) rbList.get("invalidParameters")) );
out.print(_jspx_html_data[22]);
out.print( UIUtil.toJavaScript((String) rbList.get("stringTooLong")) );
out.print(_jspx_html_data[23]);
out.print( UIUtil.toJavaScript((String) rbList.get("invalidParameters")) );
out.print(_jspx_html_data[24]);
out.print( UIUtil.toJavaScript((String) rbList.get("invalidParameters")) );
out.print(_jspx_html_data[25]);
out.print( UIUtil.toJavaScript((String) rbList.get("stringTooLong")) );
out.print(_jspx_html_data[26]);
out.print( UIUtil.toJavaScript((String) rbList.get("invalidParameters")) );
out.print(_jspx_html_data[27]);
String storeId = request.getParameter("storeId");
// The conditional expression has type String, so a missing storeId prints the text "null", as
// JspWriter.print does for a null string. A present value passes through UIUtil.toHTML first.
out.print( storeId == null ? null : UIUtil.toHTML(storeId));
out.print(_jspx_html_data[28]);
// From here on, bundle values are printed as objects without UIUtil escaping. A missing key yields
// null, which prints as "null".
out.print( rbList.get("finishConfirmation"));
out.print(_jspx_html_data[29]);
out.print( rbList.get("Administration"));
out.print(_jspx_html_data[30]);
out.print( rbList.get("cancelConfirmation"));
out.print(_jspx_html_data[31]);
out.print( rbList.get("Administration"));
out.print(_jspx_html_data[32]);
out.print( rbList.get("AddServiceTitle"));
out.print(_jspx_html_data[33]);
out.print( rbList.get("addNameLabel"));
out.print(_jspx_html_data[34]);
out.print( rbList.get("addProjectLabel"));
out.print(_jspx_html_data[35]);
out.print( rbList.get("addNumAgentsLabel"));
out.print(_jspx_html_data[36]);
out.print( rbList.get("addSessionTimeLabel"));
out.print(_jspx_html_data[37]);
}
    catch( Exception e ) {
      // Discards output still in the buffer so that error handling starts from an empty page.
      // Content that autoflush has already sent stays sent.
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
      // The factory is null only when the failure came before getDefaultFactory, such as a failed
      // fragment load.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
