/*
 * Serves a page that places the caller's xmlstring request parameter between two stored text
 * fragments and returns the result as UTF-8 XML. The fragments come from a serialized char[][]
 * resource that _jspx_init reads. _jspService calls it on the first request and then records that
 * in the volatile _jspx_inited flag. Errors raised before the page context exists become
 * ServletExceptions. Later errors discard the buffered output and go to the page context's error
 * handling.
 */
package tools.contract;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _DisplayXMLwindowPanel_jsp_0 extends HttpJspBase {
  /**
   * Static text fragments in print order. Each print of _jspx_html_data[n] emits the n-th piece of
   * the page, so the resource must hold at least as many entries as the highest index used here,
   * which is two entries.
   */
  static char[][] _jspx_html_data;
  private static volatile boolean _jspx_inited;
  /**
   * Static, so every instance of this class shares it. It lets setBooleanIgnoreException read the
   * init parameter only once.
   */
  private static boolean checkedAttributeIgnoreException = false;

  private static boolean throwException = true;

  // Loads the page's static text fragments from the serialized .dat resource.
  public final void _jspx_init()
    throws JasperException
  {
    ObjectInputStream dataInStream = null;
    InputStream dataInputStream = null;
    int[] dataOpcodes = null;
    int[] whichData = null;
    int[] posStart = null;
    int[] posEnd = null;

    // The resource is found through the class loader, so the .dat file must sit under the same
    // package path as this class. A missing file gives null, the ObjectInputStream constructor
    // then throws, and the catch turns that into a JasperException.
    try { dataInputStream = getClass().getClassLoader().getResourceAsStream("tools/contract/_DisplayXMLwindowPanel_jsp_0.dat");



      dataInStream = new ObjectInputStream(dataInputStream);

      _jspx_html_data = (char[][])dataInStream.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed
      // directly only when the wrapper was never built.
      if (dataInStream != null) try { dataInStream.close(); } catch (IOException e) {}
      else if (dataInputStream != null) try { dataInputStream.close(); } catch (IOException e) {}

    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    Object page = null;
    Object config = null;
    Object application = null;
    JspWriter out = null;

    Object _jspx_page = this;
    Object _jspx_out = null;

    setBooleanIgnoreException();
    try
    {
      // The flag is set only after _jspx_init returns, so a failed load leaves it false and the
      // next request tries again.
      if (!_jspx_inited)
      {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Asks for a session (true), an 8192-char buffer and autoflush. While the first fragment is
      // still only buffered, the setContentType call below can still change the header.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);




      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      out.print(_jspx_html_data[0]);
      // Replaces the text/html type set before the page context existed, so the echoed value goes
      // out as UTF-8 XML.
      response.setContentType("text/xml;charset=UTF-8");
      out.print(request.getParameter("xmlstring"));
      out.print(_jspx_html_data[1]);
    } catch (Exception ex) {
      if (pageContext == null) throw new ServletException(ex);
      // Partial buffered output is thrown away before the error page is rendered, so the client
      // does not get half a page followed by the error.
      if (out != null) if (out.getBufferSize() != 0) { out.clearBuffer(); } pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (pageContext == null) throw new ServletException(t);
      if (out != null) if (out.getBufferSize() != 0) { out.clearBuffer(); } pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally
    {
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  private void setBooleanIgnoreException()
  {
    if (this.checkedAttributeIgnoreException) {
      return;
    }

    this.checkedAttributeIgnoreException = true;



    if (getServletConfig().getInitParameter("jsp.repeatTag.ignoreException") != null)
    {
      String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (ignoreException.toLowerCase().equals("true"))
        this.throwException = false;
    }
  }
}
