/*
 * Serves an HTML page assembled from ten static character fragments that are deserialized into a
 * static field on the first request. Between fragments it changes the content type to UTF-8 and
 * sets three headers that turn off caching, without creating a session. On error it clears
 * buffered output and hands the exception to the page context, and it always flushes and releases
 * that context afterwards.
 */
package tools.order;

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

public class _OrderProductInterimB2C_jsp_0 extends HttpJspBase {


  public _OrderProductInterimB2C_jsp_0( ) {
  }

  private static volatile boolean _jspx_inited = false;

  static char[][]  _jspx_html_data = null;

  // Loads the page's static HTML fragments from the serialized .dat resource.
  public final void _jspx_init() throws JasperException {
    ObjectInputStream objectinputstream = null;
    InputStream inputstream = null;
    int bufferSize = 0;

    try {
      // A missing resource yields null here, and the ObjectInputStream constructor then throws,
      // which the catch turns into a JasperException.
      inputstream = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderProductInterimB2C_jsp_0.dat");


      objectinputstream = new ObjectInputStream(inputstream);
      // At least ten fragments are needed, because the service method prints entries 0 through 9.
      _jspx_html_data = (char[][]) objectinputstream.readObject();
    } catch (Exception exception) {
      throw new JasperException("Unable to open data file");
    } finally {
      try {
        if( objectinputstream != null ) objectinputstream.close( );
        else if( inputstream != null ) inputstream.close( );
      } catch ( IOException ioexception ) {
      }
    }
  }
  static final String fHeader = "";

  public void _jspService( HttpServletRequest request, HttpServletResponse response )
                        throws java.io.IOException, ServletException {

    JspFactory factory    = null;
    PageContext pageContext = null;
    Object page           = null;
    Object exception      = null;
    JspWriter out          = null;
    _OrderProductInterimB2C_jsp_0 jspThis   = this;
    javax.servlet.ServletContext application = null;
    
    setBooleanIgnoreException();
    try {

      if( !_jspx_inited ) {
        _jspx_init( );
        // The flag is set only after the load succeeds, so a failed load is retried on a later
        // request.
        _jspx_inited = true;
      }

      factory = JspFactory.getDefaultFactory();

      response.setContentType( "text/html;charset=Cp1252");

      // No session is requested; the writer buffers 8192 characters and flushes automatically when
      // the buffer fills.
      pageContext = factory.getPageContext( this, request, response, "", false, 8192, true );
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      out         = pageContext.getOut();

      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );

     // This change has effect only if fragments 0 to 3 have not yet committed the response; if the
     // writer was already obtained, the charset part is ignored by the servlet API.
     response.setContentType("text/html;charset=UTF-8");
    out.print( _jspx_html_data[4] );
           response.setHeader ("Pragma","No-cache");
     out.print( _jspx_html_data[5] );
           // Zero is the epoch date, so caches treat the page as already expired.
           response.setDateHeader ("Expires", 0);
     out.print( _jspx_html_data[6] );
           response.setHeader ("Cache-Control","no-cache");
     out.print( _jspx_html_data[7] );
     out.print( _jspx_html_data[8] );
    out.print( _jspx_html_data[9] );

    } catch( Exception e ) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // If the page context could not be created, there is no page-level error handling, and the
      // container receives a ServletException.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException( e );

    } catch ( Throwable e ) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
         // The message and cause are passed on.
         if (pageContext == null) throw new ServletException(e);
         pageContext.handlePageException( new Exception(e.getMessage(), e));
    } finally {
      if( out != null ) {
        out.flush();
      }
      // The page context is released on success and failure alike.
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }



  private static boolean checkedAttributeIgnoreException = false; 
  private static boolean throwException = true;            

  private void setBooleanIgnoreException(){

    if( checkedAttributeIgnoreException )
      return;

    // Marking the check done before the lookup means the lookup runs at most once, even if it
    // throws.
    checkedAttributeIgnoreException = true;

    String attrIgnore = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

    if ((attrIgnore != null) && attrIgnore.toLowerCase().equals("true")){
      throwException = false;
    }
  }

}
