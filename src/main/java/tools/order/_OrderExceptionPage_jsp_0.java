/*
 * Renders the order tools' error page. It reads the current error from an ErrorDataBean activated
 * on the request and chooses the message text. It then writes that text, the HTML-escaped
 * originating command name and the message key between static text chunks. The chunks are loaded
 * once by _jspx_init from a serialized class-path resource, and _jspService sets no-cache headers
 * before writing the error values.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.beans.ErrorDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Locale;

import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * This JSP shows the error held by the ErrorDataBean for the order tools.
 */
public class _OrderExceptionPage_jsp_0 extends HttpJspBase {

  /**
   * Static text chunks shared by all requests; null until _jspx_init runs.
   */
  static char[][] _jspx_html_data = null;

  static final String fHeader = "";

  /**
   * Set after the first successful load so later requests skip _jspx_init.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Loads the chunk array from the .dat resource beside this class; a missing or unreadable
   * resource becomes a JasperException, and the page cannot render without it.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    int length = 0;
    try {
      is = this.getClass().getClassLoader().getResourceAsStream(
          "tools/order/_OrderExceptionPage_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][]) in.readObject();
    } catch (Exception e) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream under it, so the raw stream is closed
      // only when the wrapper was never built.
      if (in != null) {
        try {
          in.close();
        } catch (java.io.IOException io) {
        }
      } else if (is != null) {
        try { is.close(); } catch (java.io.IOException io) {}
      }
    }
  }

  private static boolean checkedAttributeIgnoreException = false;

  private static boolean throwException = true;

  public void _jspService(final javax.servlet.http.HttpServletRequest request,
      final javax.servlet.http.HttpServletResponse response) throws java.io.IOException,
      javax.servlet.ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    javax.servlet.jsp.JspEngineInfo engineInfo = null;

    final int BUFFER = 8192;
    setBooleanIgnoreException();

    try {

      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // This page context is requested without a session, with an 8192-character autoflushing
      // buffer.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, BUFFER, true);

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
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);
      out.print(_jspx_html_data[13]);
      out.print(_jspx_html_data[14]);

      // Set the content type and response headers to defeat caching.
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[15]);
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[16]);
      // An Expires date of 0 is the epoch, so the page is already out of date when it arrives.
      response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[17]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[18]);
      out.print(_jspx_html_data[19]);
      out.print(_jspx_html_data[20]);

      // Requires the CommandContext attribute; if it is missing, the exception goes to
      // handlePageException below.
      CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
      Locale jLocale = commandContext.getLocale();
      // get error information from the ErrorDataBean
      String strTemp = "";
      ErrorDataBean edb = new ErrorDataBean();
      DataBeanManager.activate(edb, request);
      String key = edb.getMessageKey();
      String sysMsg = "";
      // message type 2 carries a system message
      if (edb.getECMessage().getType() == 2) sysMsg = edb.getSystemMessage();
      else sysMsg = edb.getMessage();
      // The command name is escaped once and reused wherever it is printed, while the key is
      // printed as it is.
      String strCmd = UIUtil.toHTML(edb.getOriginatingCommand());

      if (key.equals("_ERR_GENERIC")) {
        // The cast needs getMessageParam to hold a non-empty String array; otherwise the exception
        // goes to the catch below.
        sysMsg = ((String[]) edb.getMessageParam())[0];
      }
      out.print(_jspx_html_data[21]);
      out.print(UIUtil.getCSSFile(jLocale));
      out.print(_jspx_html_data[22]);
      out.print(_jspx_html_data[23]);
      out.print(UIUtil.toJavaScript(sysMsg));
      out.print(_jspx_html_data[24]);
      out.print(strCmd);
      out.print(_jspx_html_data[25]);
      out.print(strCmd);
      out.print(_jspx_html_data[26]);
      out.print(strCmd);
      out.print(_jspx_html_data[27]);
      out.print(strCmd);
      out.print(_jspx_html_data[28]);
      out.print(strCmd);
      out.print(_jspx_html_data[29]);
      out.print(strCmd);
      out.print(_jspx_html_data[30]);
      out.print(strCmd);
      out.print(_jspx_html_data[31]);
      out.print(strCmd);
      out.print(_jspx_html_data[32]);
      out.print(strCmd);
      out.print(_jspx_html_data[33]);
      out.print(key);
      out.print(_jspx_html_data[34]);
      out.print(key);
      out.print(_jspx_html_data[35]);
      out.print(key);
      out.print(_jspx_html_data[36]);
      out.print(strCmd);
      out.print(_jspx_html_data[37]);
    } catch (Exception ex) {
      // Drops buffered output before passing the error on.
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext == null) throw new javax.servlet.ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext == null) throw new javax.servlet.ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    }

    finally {
      // Runs on every path, so the writer is flushed and the page context released even after an
      // error.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }

  }

  /**
   * Reads jsp.repeatTag.ignoreException once per class; only a case-insensitive "true" clears
   * throwException.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    String ignoreExcptStr = getServletConfig().getInitParameter(
        "jsp.repeatTag.ignoreException");
    if ((ignoreExcptStr != null) && (ignoreExcptStr.toLowerCase().equals("true"))) {
      throwException = false;
    }
  }

}
