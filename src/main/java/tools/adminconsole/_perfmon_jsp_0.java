/*
 * Serves the performance-monitor page of the admin console by printing fixed page text, held as
 * char arrays in a serialized resource, mixed with values looked up for each request. The first
 * call to _jspService runs _jspx_init, which loads that text into the static array; the static
 * _jspx_inited flag guards this. _jspService then reads the XMLFile parameter, looks up its action
 * table and the resource bundle for the caller's locale. It writes one of two bodies, depending on
 * whether PerfMonitor reports itself initialized. Any failure clears the buffered output and is
 * handed to the page context's error handling.
 */
package tools.adminconsole;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.performance.monitor.PerfMonitor;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _perfmon_jsp_0 extends HttpJspBase {
  /**
   * Text chunks in the order they are printed; null until _jspx_init reads the resource.
   * _jspService prints indices up to 28, so the resource must hold at least 29 entries.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";
  
  /**
   * Reads the whole char[][] from the .dat resource through this class's loader. A missing
   * resource gives a null stream, and the ObjectInputStream constructor then throws. That failure,
   * like any other, becomes a JasperException with a fixed message, and the cause is dropped.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream inputStream = null;
    InputStream in = null;
    try {
      in = getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_perfmon_jsp_0.dat");
      inputStream = new ObjectInputStream(in);
      _jspx_html_data = (char[][])inputStream.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed
      // directly only when the wrapper was never built. Errors from close are ignored.
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {}
      } else if (in != null) {
        try {
          in.close();
        } catch (IOException e) {}
      }
    }
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
  throws IOException, ServletException {
    JspFactory factory = null;
    PageContext pageContext = null;
    Object session = null;
    Object objectScope = null;
    JspWriter out = null;
    _perfmon_jsp_0 page = this;
    Object javax_servlet_jsp_jspException = null;
    
    setBooleanIgnoreException();
    try {
      // This check is not synchronized, so concurrent first requests may each run _jspx_init. The
      // flag is set only after a load succeeds, so a failed load is tried again on the next
      // request.
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Creates a page context with no error page, no session, an 8192-character buffer and
      // autoflush on. Output goes into that buffer, so the header calls below, placed between
      // printed chunks, happen before anything is committed unless the buffer fills first.
      pageContext = factory.getPageContext(this, request, response,
        "", false, 8192, true);
      ServletContext application = pageContext.getServletContext();
      ServletConfig config = pageContext.getServletConfig();
      out = pageContext.getOut();
      
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
       
  response.setContentType("text/html;charset=UTF-8"); 
      out.print(_jspx_html_data[5]);
  response.setHeader("Pragma","No-cache");  
      out.print(_jspx_html_data[6]);
  response.setDateHeader ("Expires", 0);  
      out.print(_jspx_html_data[7]);
  response.setHeader("Cache-Control","no-cache"); 
     
      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      String xmlFile = request.getParameter("XMLFile");
      // XMLFile names the resource whose table holds the action entry, and that entry's
      // resourceBundle, helpKey and refreshRate keys drive the rest of the page. If this lookup or
      // the action entry is null, the next get throws and the catch blocks take over.
      Hashtable hashtable = (Hashtable)ResourceDirectory.lookup(xmlFile); 
      Hashtable action = (Hashtable)hashtable.get("action");
      CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
      Hashtable rBundle;
      rBundle = (Hashtable) ResourceDirectory.lookup((String) action.get("resourceBundle"), commandContext.getLocale());
      // The help key goes through UIUtil.toJavaScript before it is printed between chunks 11 and
      // 12.
      String helpKey1 = UIUtil.toJavaScript((String)action.get("helpKey"));
      // Servlet path prefix; it is printed before each of the three frame entries in the monitor
      // branch.
      String rootPath = "/webapp/wcs/tools/servlet/";
  
      out.print(_jspx_html_data[11]);
      out.print(helpKey1);
      out.print(_jspx_html_data[12]);
  
      // When PerfMonitor is not initialized, only the two localized remarks are shown. Otherwise
      // three frame entries are written, each built from rootPath and the HTML-escaped XMLFile,
      // together with the action's refreshRate and the localized frame labels.
      if (!PerfMonitor.isInited()) {
      
        out.print(_jspx_html_data[13]);
        out.print(UIUtil.toHTML((String) rBundle.get("perfRemark1a")));
        out.print(_jspx_html_data[14]);
        out.print(UIUtil.toHTML((String) rBundle.get("perfRemark1b")));
        out.print(_jspx_html_data[15]);
      
      } else {
    
        out.print(_jspx_html_data[16]);
        out.print(rootPath);
        out.print(_jspx_html_data[17]);
        out.print( (  UIUtil.toHTML(xmlFile)  )             );
        out.print(_jspx_html_data[18]);
        out.print( (  action.get("refreshRate")    )           );
        out.print(_jspx_html_data[19]);
        out.print(UIUtil.toHTML((String)rBundle.get("perfFrameMonitor")));
        out.print(_jspx_html_data[20]);
        out.print(rootPath);
        out.print(_jspx_html_data[21]);
        out.print( (  UIUtil.toHTML(xmlFile)  )           );
        out.print(_jspx_html_data[22]);
        out.print(UIUtil.toHTML((String)rBundle.get("perfFrameData")));
        out.print(_jspx_html_data[23]);
        out.print(UIUtil.toHTML((String)rBundle.get("perfFrameUnused")));
        out.print(_jspx_html_data[24]);
        out.print(rootPath);
        out.print(_jspx_html_data[25]);
        out.print( (  UIUtil.toHTML(xmlFile)  ) );
        out.print(_jspx_html_data[26]);
        out.print(UIUtil.toHTML((String)rBundle.get("perfFrameButton")));
        out.print(_jspx_html_data[27]);
      }
    
      out.print(_jspx_html_data[28]);
    } catch (Exception ex) {
      // Discards the buffered output so the error handling does not follow a partial page. With no
      // page context yet, the exception is wrapped in a ServletException and rethrown instead.
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
    if (pageContext == null) throw new ServletException(ex);
    pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
    // A non-Exception throwable is passed on with its message and cause.
    if (pageContext == null) throw new ServletException(t);
    pageContext.handlePageException(new Exception(t.getMessage(), t)); 
    } finally {
      // Runs on success and failure alike: flushes what is left and returns the page context to
      // the factory.
      if (out != null) out.flush();
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }
  
  /**
   * Volatile, so a load finished in one thread is visible to others before they test the flag.
   */
  private static volatile boolean _jspx_inited;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  static {
    _jspx_inited = false;
  }
  
  /**
   * Reads the jsp.repeatTag.ignoreException init parameter once per class load; a case-insensitive
   * "true" clears throwException. The check and set are not synchronized, but concurrent first
   * calls read the same parameter and reach the same result.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    
    String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (value != null && value.toLowerCase().equals("true")) {
      throwException = false;
    }
  }
}
