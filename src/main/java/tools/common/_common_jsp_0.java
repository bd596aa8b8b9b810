/*
 * Emits a fixed page made of eight text chunks loaded once from the serialized resource
 * tools/common/_common_jsp_0.dat. Between chunks it switches the content type to UTF-8 and sets
 * no-cache headers. `_jspService` runs `_jspx_init` on the first request before printing anything
 * and then addresses the chunks by index 0 to 7.
 */
package tools.common;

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

public class _common_jsp_0 extends HttpJspBase {
  /**
   * Null until `_jspx_init` succeeds; afterwards shared by all requests.
   */
  static char[][] _jspx_html_data = null;
  final static String fHeader = "";

  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Any read or cast failure, including a missing resource, surfaces as a JasperException with a
   * fixed message.
   */
  public final void _jspx_init()
    throws JasperException
  {
    
    ObjectInputStream in = null;
    InputStream is = null;
    
    int index=0;
    try {
      
      is = this.getClass().getClassLoader().getResourceAsStream("tools/common/_common_jsp_0.dat");
      
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][]) in.readObject(); 
      
    }
    catch(Exception ee) {
      
      throw new JasperException("Unable to open data file");
      
    } finally {
      
      // Closing the object stream closes the wrapped stream too; the raw stream is closed directly
      // only if wrapping failed.
      if (in != null)
      try {
        
        in.close();
        
      }
      catch (IOException ioe) {}
      else if (is != null)
      try {
        
        is.close();
        
      }
      catch (IOException ioe) {}
      
    }
    
    
  }
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    if (! checkedAttributeIgnoreException) setBooleanIgnoreException();


    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out     = pageContext.getOut();
      out.print(_jspx_html_data[0]);
out.print(_jspx_html_data[1]);
out.print( _jspx_html_data[2] );

      // Replaces the Cp1252 type set earlier, provided the response is still uncommitted.
      response.setContentType("text/html;charset=UTF-8");
      
out.print(_jspx_html_data[3]);

      response.setHeader("Pragma","No-cache");
      
out.print( _jspx_html_data[4] );
      // Stop caching of the page.
      response.setDateHeader("Expires", 0);
out.print(_jspx_html_data[5]);
      response.setHeader("Cache-Control", "no-cache");
out.print( _jspx_html_data[6] );
out.print(_jspx_html_data[7]);
  } catch( Exception e ) {
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      // Without a page context the error is rethrown as a ServletException carrying the original
      // cause.
      if (pageContext != null) pageContext.handlePageException(e); else throw new ServletException(e.getMessage(), e);
  } catch( Throwable e ) {
      if( out != null && out.getBufferSize() != 0 ) out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(new Exception( e.getMessage(), e )); else throw new ServletException(e.getMessage(), e);
  } finally {
      if( out != null ) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
/**
 * Runs once per class; an init parameter value of "true", in any letter case, sets throwException
 * to false.
 */
private void setBooleanIgnoreException() {
if(checkedAttributeIgnoreException) {
return;
}
checkedAttributeIgnoreException = true;
String attrValue=getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
if(attrValue != null && attrValue.toLowerCase().equals("true")){
throwException = false;
}
}
}
