/*
 * Serves a page made of a single stored text fragment, read on the first request from a serialized
 * resource into a shared table and written as is. Unlike the other pages, it asks for a session
 * when the page context is built. Errors pass through the page context's exception handling, and
 * the page context is released after every request.
 */
package tools.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _SearchDialogContent_jsp_0 extends HttpJspBase {
   /**
    * Filled by _jspx_init. Only index 0 is written, so the resource must hold at least one
    * fragment.
    */
   static  char[][]  _jspx_html_data = null;

  /**
   * A missing or unreadable resource becomes a JasperException. The finally block closes the
   * object stream if it was built, and otherwise the raw stream.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream oin = null;
    java.io.InputStream in = null;
    int i = 0;
    try {
      in = getClass().getClassLoader().getResourceAsStream(
          "tools/common/_SearchDialogContent_jsp_0.dat");
      oin = new ObjectInputStream(in);
      _jspx_html_data = (char[][]) oin.readObject();
    }
    catch (Exception e) {
      throw new JasperException("Unable to open data file");
    }
    finally {
      if (oin != null) {
        try {
          oin.close();
        } catch (IOException e) {}
      } else if (in != null) {
        try {
          in.close();
        } catch (IOException e) {}
      }
    }
  }

    
    /**
     * Set after the first successful load, so later requests skip reading the resource.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
  

        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        String _value = null;

        setBooleanIgnoreException();

        try {
            if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The true argument makes the page take part in a session, so the session is created
            // or joined for each request.
            pageContext = _jspxFactory.getPageContext(this, request, response,
	    			"", true, 8192, true);

            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();

            session = pageContext.getSession();
            out = pageContext.getOut();

      out.print( _jspx_html_data[0] );


        } 
        catch( Exception e ) {
            // Clears buffered output before the error goes to the page context's handler.
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
  
  
        } catch (Throwable e) {
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            // Without a page context there is no handler, so the error is thrown as a
            // ServletException.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(new Exception(e.getMessage(), e));
        } finally {
	    if(out!=null)
	      out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Reads the init parameter only on the first call. Only "true", in any case, sets
     * throwException to false.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) {
            return;
        }
        checkedAttributeIgnoreException = true;
        String _value = null;

        _value = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

        if (_value != null) {
            if (_value.toLowerCase().equals("true")) {
                throwException = false;
            }
        }
	
    }
}
