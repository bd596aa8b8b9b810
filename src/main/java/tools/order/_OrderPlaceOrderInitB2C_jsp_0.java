/*
 * Serves an HTML page whose static text is stored as an array of character fragments in a
 * serialized resource, loaded once into a static field on the first request. Each request writes
 * those fragments in order. Two dynamic values are placed between the last fragments: the
 * stylesheet reference for the request's locale, and the HTML-escaped customerId parameter. The
 * locale comes from a CommandContext request attribute that must be set before the page runs. Any
 * failure clears buffered output and passes to the page context's error handling, and the context
 * is always released at the end.
 */
package tools.order;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _OrderPlaceOrderInitB2C_jsp_0 extends HttpJspBase {


  public _OrderPlaceOrderInitB2C_jsp_0( ) {
  }

  private static volatile boolean _jspx_inited = false;

  static char[][]  _jspx_html_data = null;

  // Loads the page's static HTML fragments from the serialized .dat resource.
  public final void _jspx_init() throws JasperException {
    ObjectInputStream objectinputstream = null;
    InputStream inputstream = null;
    int bufferSize = 0;

    try {
      // If the resource is missing this stream is null, so the ObjectInputStream constructor
      // throws and the catch below reports it.
      inputstream = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderPlaceOrderInitB2C_jsp_0.dat");


      objectinputstream = new ObjectInputStream(inputstream);
      // The resource must deserialize to a char[][] with at least nine entries, because the
      // service method reads indexes 0 through 8.
      _jspx_html_data = (char[][]) objectinputstream.readObject();
    } catch (Exception exception) {
      // Every failure here, whether a missing resource, an unreadable stream or the wrong object
      // type, surfaces as this one message.
      throw new JasperException("Unable to open data file");
    } finally {
      try {
        // Closing the wrapper also closes the stream beneath it, so the raw stream is closed only
        // when the wrapper was never built.
        if( objectinputstream != null ) objectinputstream.close( );
        else if( inputstream != null ) inputstream.close( );
      } catch ( IOException ioexception ) {
      }
    }
  }

  public void _jspService( HttpServletRequest request, HttpServletResponse response )
                        throws java.io.IOException, ServletException {

    JspFactory factory    = null;
    PageContext pageContext = null;
    Object page           = null;
    Object exception      = null;
    Object config         = null;
    JspWriter out          = null;
    _OrderPlaceOrderInitB2C_jsp_0 jspThis   = this;
    javax.servlet.ServletContext application = null;
    
    setBooleanIgnoreException();
    try {

      if( !_jspx_inited ) {
        _jspx_init( );
        // The flag is set only after a successful load, so a failed load is tried again on the
        // next request.
        _jspx_inited = true;
      }

      factory = JspFactory.getDefaultFactory();

      response.setContentType( "text/html;charset=Cp1252");

      // The arguments ask for a session, an 8192-character buffer and automatic flushing, with no
      // error page URL given.
      pageContext = factory.getPageContext( this, request, response, "", true, 8192, true );
      application = pageContext.getServletContext();
      config      = pageContext.getServletConfig();
      pageContext.getSession();
      out         = pageContext.getOut();

      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      out.print( _jspx_html_data[4] );
      out.print( _jspx_html_data[5] );

// If the attribute is absent, cmdContext is null and the next line throws NullPointerException,
// which the first catch handles.
CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
Locale jLocale = cmdContext.getLocale();
Integer iLanguageId = cmdContext.getLanguageId();

JSPHelper helper = new JSPHelper(request);

// The parameter may be null; encodeHtml passes null through and JspWriter then prints the text
// "null".
String customerIdentifier = helper.getParameter("customerId");


    out.print( _jspx_html_data[6] );
            out.print(UIUtil.getCSSFile(jLocale));
     out.print( _jspx_html_data[7] );
      // Escaping keeps the parameter from closing an attribute or starting a tag, so x"><b becomes
      // x&quot;&gt;&lt;b.
      out.print(encodeHtml(customerIdentifier));
     out.print( _jspx_html_data[8] );

    } catch( Exception e ) {
      // Clearing discards output still in the buffer so the error handling does not inherit half a
      // page; a size of zero means there is no buffer to clear.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Without a page context there is no error page mechanism, so the failure goes to the
      // container as a ServletException.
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
      // Runs on success and failure alike, so each page context obtained from the factory is
      // handed back.
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }



  /**
   * Replaces the five HTML-special characters with entities, so a"b<c becomes a&quot;b&lt;c. Null
   * in gives null out.
   */
  private static String encodeHtml(String value) {
    if (value == null) {
      return null;
    }
    // The initial capacity is the input length, and the buffer grows whenever a character expands
    // into an entity.
    StringBuffer buf = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }

  /**
   * Static, so the init parameter is read once for the class and not once per request.
   */
  private static boolean checkedAttributeIgnoreException = false; 
  private static boolean throwException = true;            

  private void setBooleanIgnoreException(){

    if( checkedAttributeIgnoreException )
      return;

    // The flag is set before the lookup, so the lookup is tried at most once even if it throws.
    checkedAttributeIgnoreException = true;

    String attrIgnore = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

    // The comparison ignores case, so "TRUE" and "True" both count, while any other value keeps
    // the default.
    if ((attrIgnore != null) && attrIgnore.toLowerCase().equals("true")){
      throwException = false;
    }
  }

}
