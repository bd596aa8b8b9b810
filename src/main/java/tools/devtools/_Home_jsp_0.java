/*
 * Serves a short page built from character chunks loaded once from a serialized class-path
 * resource. One localized text, the SARListTitle entry of the devtools.userNLS2 bundle, is written
 * between the last two chunks. _jspService loads the chunks on the first request, opens a buffered
 * page context, sets no-cache headers and writes chunks 0 through 16 in order. Failures clear the
 * buffer and go to page exception handling.
 */
package tools.devtools;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;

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

public class _Home_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

    static final String fHeader = "";

  /**
   * Set only after a successful load, so a failure is retried on the next request; shared by all
   * instances.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Fills _jspx_html_data from the resource named after this class; any failure becomes a
   * JasperException with a fixed message.
   */
  public final void _jspx_init() throws JasperException {
    
InputStream is = null;
ObjectInputStream oin = null;

 
try {
       is  = this.getClass().getClassLoader().getResourceAsStream("tools/devtools/_Home_jsp_0.dat");
       oin = new ObjectInputStream(is);
       
       _jspx_html_data = (char[][])oin.readObject();
    } catch (Exception ex) {
        throw new JasperException("Unable to open data file");
    } finally {
        if (oin != null) {
          try {
            oin.close();
          } catch (IOException ioex) {// Ignore
          }       
        } else if (is != null) {
          try { is.close(); } catch (IOException ioex) {}
        }
    }


  }

  
  /**
   * _jspService reads indices 0 through 16, so at least 17 chunks are needed, in print order.
   */
  static char[][] _jspx_html_data = null;
  

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    javax.servlet.ServletConfig config = null;
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    
    _Home_jsp_0 page = this;
    javax.servlet.ServletContext application = null;
    JspWriter out = null;
    setBooleanIgnoreException();

    try {
      // Without a lock, concurrent first requests may each load the same resource into the shared
      // array.
      if (!_jspx_inited) {
              _jspx_init();
              _jspx_inited = true;
      }   
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The 8192-character buffer with auto-flush lets the header calls below still apply while
      // nothing has been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      application=pageContext.getServletContext();
      config = pageContext.getServletConfig();

      out = pageContext.getOut();
        
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      
  // Replaces the earlier content type only while the response is uncommitted.
  response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[4]);
       response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[5]);
       // The epoch date, so caches treat the page as already expired.
       response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[6]);
       response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[7]);
      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);
      out.print(_jspx_html_data[13]);
      out.print(_jspx_html_data[14]);
      
	// A missing CommandContext attribute makes getLocale throw on the next line, which ends in
	// page exception handling.
	CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
	ResourceBundleProperties uiResources = (ResourceBundleProperties) ResourceDirectory.lookup("devtools.userNLS2", cmdContext.getLocale());

      out.print(_jspx_html_data[15]);
 // The title comes from getJSProperty and sits between chunks 15 and 16.
 out.print(uiResources.getJSProperty("SARListTitle")); 
      out.print(_jspx_html_data[16]);

    } catch( Exception e ) {
      // Drops unflushed output so no partial page is sent.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();

      // Errors before a page context exists, such as a failed chunk load, go to the container
      // instead.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e) ;
    } 
    catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();

      // The message and cause survive.
      if (pageContext == null) throw new ServletException(t);
      // Only non-Exception throwables reach here; they are wrapped because an Exception is passed
      // on.
      pageContext.handlePageException(new Exception(t.getMessage(), t)) ;
    }
    finally {
        // Runs in every case; the page context is released only when a factory was obtained.
        if (out != null) 
            out.flush();

          if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

    /**
     * Reads the init parameter once; "true" in any case clears throwException.
     */
    private void setBooleanIgnoreException() {
        /** Don't check if it's already set **/
        if(checkedAttributeIgnoreException) return;
        
        checkedAttributeIgnoreException = true;
        
        String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        
        if(ignoreException != null && ignoreException.toLowerCase().equals("true")) throwException = false;
    }

   }
