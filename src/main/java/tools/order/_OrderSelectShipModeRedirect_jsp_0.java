/*
 * Renders a short page made of static markup fragments with the current locale's stylesheet link
 * printed between two of them, and marks the response as not cacheable. _jspService loads the
 * fragments once through _jspx_init into the shared static _jspx_html_data array and prints
 * indexes 0 to 18 in order. It reads the firstOrderId and secondOrderId request parameters and
 * takes the locale from the CommandContext request attribute. Failures clear buffered output and
 * go to the page context's error handling.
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

public class _OrderSelectShipModeRedirect_jsp_0 extends HttpJspBase {

    /**
     * Set only after _jspx_init returns without throwing, so a failed load is tried again on the
     * next request.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Reads the serialized char[][] resource beside this class; a missing resource, an unreadable
     * header or content of another type all become a JasperException.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        java.io.ObjectInputStream inStream = null;
        java.io.InputStream inp = null;
        try {      
            inp  = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderSelectShipModeRedirect_jsp_0.dat");
            inStream = new java.io.ObjectInputStream(inp);
            _jspx_html_data = (char[][])inStream.readObject();
        } catch(Exception e) {
            throw new org.apache.jasper.JasperException("Unable to open data file");
        } finally {
            // Closing the object stream closes the stream it wraps too, so the raw stream is
            // closed on its own only if the object stream was never built.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    // the page data is already loaded; a failed close is ignored
                }
            } else if (inp != null) {
                try { inp.close(); } catch (IOException e) {}
            }
        }
    }

    /**
     * The body prints indexes 0 to 18, so the resource must hold at least 19 fragments.
     */
    static char[][]     _jspx_html_data;

    static final String  fHeader = "" ;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory factory = null;
        PageContext pageContext  = null;
        JspWriter out            = null;

        // Only the first call reads the jsp.repeatTag.ignoreException init parameter.
        setBooleanIgnoreException();
        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
          
            factory       = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // No error page URL, no session, an 8192-character buffer and autoflush on.
            pageContext   = factory.getPageContext(this, request, response,
                        "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out           = pageContext.getOut();
          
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
 
        // Replaces the content type set above with a UTF-8 one once the first eleven fragments are
        // printed.
        response.setContentType("text/html;charset=UTF-8");

            out.print(_jspx_html_data[11]);

     response.setHeader ("Pragma", "No-cache");

            out.print(_jspx_html_data[12]);

     response.setDateHeader ("Expires", 0);

            out.print(_jspx_html_data[13]);

     response.setHeader ("Cache-Control", "no-cache");

            out.print(_jspx_html_data[14]);

            out.print(_jspx_html_data[15]);

            out.print(_jspx_html_data[16]);


		
String firstOrderId="";
String secondOrderId="";

JSPHelper _helper = new JSPHelper(request);
firstOrderId = _helper.getParameter("firstOrderId");
secondOrderId = _helper.getParameter("secondOrderId");

		// A missing CommandContext attribute makes this line throw, and the outer catch handles
		// it.
		Locale	locale = ( (CommandContext)request.getAttribute("CommandContext") ).getLocale();


            out.print(_jspx_html_data[17]);

     out.print(UIUtil.getCSSFile(locale));

            out.print(_jspx_html_data[18]);


        }
        catch(Exception e) {

            // Discard partial output before the error page. Throwables that are not Exceptions are
            // wrapped below, keeping the message and cause.
            if ( out != null && out.getBufferSize() != 0 )  {
                out.clearBuffer();
            }
            // A failure before the page context exists, such as a data-file load error, is
            // rethrown as a ServletException instead.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);

        }
        catch(Throwable e) {

            if ( out != null && out.getBufferSize() != 0 )  {
                out.clearBuffer();
            }
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(new Exception(e.getMessage(), e));

        } finally {

            // Runs on success and failure alike: flushes remaining output and returns the page
            // context to the factory.
            if ( out != null ) out.flush();
        
            if (factory != null) factory.releasePageContext(pageContext);
            
    }
      
   }

   private static boolean     throwException  = true ;
   private static boolean     checkedAttributeIgnoreException = false;

    
    /**
     * Does its work on the first call only; throwException turns false only when the parameter
     * equals true in any letter case.
     */
    private void setBooleanIgnoreException() {
        
        if ( checkedAttributeIgnoreException )  {
            return;
        }
        checkedAttributeIgnoreException  = true;
        
        String attr = getServletConfig().getInitParameter( "jsp.repeatTag.ignoreException" );
        if ( attr != null && attr.toLowerCase().equals("true") ) {
            throwException = false;
        }
    }
}
