/*
 * Serves a page whose whole body is one fixed text chunk. On first use, _jspx_init loads the chunk
 * array from the classpath resource named after the class, and _jspService prints row 0 under a
 * page context that requests a session. Nothing from the request is read or written back.
 */
package tools.segmentation;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _AddUserRedirect_jsp_0 extends HttpJspBase {
  static char _jspx_html_data[][] = null;

  /**
   * Becomes true only after a load succeeds, so a failed load is retried on the next request.
   */
  private static volatile boolean _jspx_inited = false;
  
  /**
   * Any failure to find, read or cast the resource ends in a JasperException with a fixed message.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream in2 = null;
    try {
      in2 = this.getClass().getClassLoader().getResourceAsStream("tools/segmentation/_AddUserRedirect_jsp_0.dat");
      in = new ObjectInputStream(in2);
      // html data
      _jspx_html_data = (char [][]) in.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      if (in != null) {
        try { in.close(); } catch (IOException ex) { }
      } else if (in2 != null) {
        try { in2.close(); } catch (IOException ex) {}
      }
    }
  }
  
  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException {
    
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    // Reads the ignoreException init parameter once per class before output starts.
    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      pageContext = _jspxFactory.getPageContext(this, request, response,
                                                "", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      
      // This is the only output, so the array needs at least one row.
      out.print( _jspx_html_data[0] );
      
    } catch (Exception ex) {
      // Clears unflushed output before the error is handed on. With no page context, the exception
      // is wrapped in a ServletException and thrown instead.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable ex) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(new Exception(ex.getMessage(), ex));
    }finally {
      if (out != null) {
        out.flush();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }  

  // mapping new attribute : 'ignoreException'
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  
  /**
   * The static flag means the init parameter is read only on the first call. A value of "true" in
   * any letter case turns throwException off.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
    return;
    checkedAttributeIgnoreException = true;
    String ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreException != null && ignoreException.toLowerCase().equals("true"))
      throwException = false;
  }
  
}
