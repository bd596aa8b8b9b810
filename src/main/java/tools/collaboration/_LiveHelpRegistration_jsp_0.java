/*
 * Serves a page that shows the logon ID and authentication value stored for a member, or an error
 * message when none can be shown. The first request reads an array of static text chunks from a
 * serialized class-path resource, and every request then writes those chunks in a fixed order.
 * Between the chunks it inserts a registration URL and one of three outcomes, chosen from the
 * memberId request parameter. The message text comes from a locale-specific table found through
 * the CommandContext request attribute. Failures in the page body go to ExceptionHandler, and
 * failures outside it go to the page context.
 */
package tools.collaboration;

import com.ibm.commerce.collaboration.livehelp.beans.LiveHelpConfiguration;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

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

public class _LiveHelpRegistration_jsp_0 extends HttpJspBase {

    /**
     * Static text chunks, indexed in the order _jspService prints them; null until _jspx_init
     * fills it, and shared by all instances of the class.
     */
    static char[][] _jspx_html_data = null;

    static {
    }
    public _LiveHelpRegistration_jsp_0( ) {
    }

    /**
     * Set after the first successful _jspx_init so later requests skip reading the resource; if
     * _jspx_init throws, it stays false and the next request tries again.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Reads one serialized char[][] from the resource that sits beside this class on the class
     * path. A missing resource makes getResourceAsStream return null, so building the
     * ObjectInputStream fails; that failure and any read or cast error all become a
     * JasperException with a fixed message.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        InputStream in_ = null;
        int size = 0;
        try {
           in_ = getClass().getClassLoader().getResourceAsStream("tools/collaboration/_LiveHelpRegistration_jsp_0.dat");
           in = new ObjectInputStream(in_);
           _jspx_html_data = (char[][])in.readObject();
        } catch (Exception e) {
           throw new JasperException( "Unable to open data file" );
        } finally {
           // Closing the object stream also closes the stream beneath it, so the raw stream is
           // closed directly only when the wrapper was never built; close errors are ignored.
           if (in != null) {
              try { in.close(); } catch (IOException e) {}
           } else if (in_ != null) {
              try { in_.close(); } catch (IOException e) {}
           }
        }
    }

    /**
     * Per-class flags: the first records that the init parameter has already been read, and the
     * second holds the result of that read.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory  	_jspxFactory = null;
        PageContext 	pageContext = null;
        HttpSession 	session = null;
        ServletContext 	application = null;
        ServletConfig   config = null;
        JspWriter 	out = null;
        Object  	page = this;
        Object 		document = null;

    	// Called before the try block, so a failure here leaves _jspService directly instead of
    	// passing through the page's error handling.
    	_LiveHelpRegistration_jsp_0.this.setBooleanIgnoreException ();
        try {
            // Two concurrent first requests may each call _jspx_init; each one assigns a freshly
            // read array to the same field.
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The arguments give no error-page URL, request a session (true), and set an
            // 8192-character buffer with auto-flush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,"", true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
	    	session = pageContext.getSession();
	    	        

	    
            out = pageContext.getOut();
            out.print(_jspx_html_data[0]);
            out.print(_jspx_html_data[1]);
            out.print(_jspx_html_data[2]);
            out.print(_jspx_html_data[3]);
            out.print(_jspx_html_data[4]);
            out.print(_jspx_html_data[5]);
            out.print(_jspx_html_data[6]);
      
	// This inner try sends body failures, such as a failed user lookup, to ExceptionHandler, and
	// by then chunks 0 to 6 have already been written.
	try {
		
		out.print(_jspx_html_data[7]);
		

// If the CommandContext attribute is absent, the next line throws NullPointerException, which the
// inner catch handles.
CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
Hashtable msgNLS = (Hashtable)ResourceDirectory.lookup("livehelp.liveHelpNLS", cmdContext.getLocale());

String userName = "";
String password = "";
String memberId = "";

// get config bean
LiveHelpConfiguration lhcfg = new LiveHelpConfiguration(cmdContext);
String registerURL = LiveHelpConfiguration.getRegistrationURL();

JSPHelper jspHelper = new JSPHelper(request);
// memberId is null when the parameter is absent, and the check below treats null and an empty
// string alike.
memberId = jspHelper.getParameter("memberId");

	
	out.print(_jspx_html_data[8]);
	out.print(registerURL.toString());
	out.print(_jspx_html_data[9]);
	

// Three outcomes: a missing ID prints idMissing; an unknown ID prints UserNotFound; a known ID
// prints the two stored values. For memberId "42" with no matching user, %1 in the template
// becomes 42.
if (memberId == null || memberId.equals("")) {
	
	out.print(_jspx_html_data[10]);
	out.print(UIUtil.toHTML((String)msgNLS.get("idMissing")));
	out.print(_jspx_html_data[11]);
	
} else {
	if (!lhcfg.userExists(memberId)) {
		
		out.print(_jspx_html_data[12]);
		// The substitution happens before toHTML, so the memberId from the request is escaped
		// together with the message.
		out.print(UIUtil.toHTML(UIUtil.change((String)msgNLS.get("UserNotFound"), "%1", memberId)));
		out.print(_jspx_html_data[13]);
		
	} else {
		
		userName = lhcfg.getLogonId(memberId);
		password = lhcfg.getAuthentication(memberId);
		
		out.print(_jspx_html_data[14]);
		// Both stored values are HTML-encoded before they go into the page.
		out.print(JSPHelper.htmlTextEncoder(userName));
		out.print(_jspx_html_data[15]);
		out.print(JSPHelper.htmlTextEncoder(password));
		out.print(_jspx_html_data[16]);
				
	}
}
	
	// The closing chunk is written after any of the three outcomes.
	out.print(_jspx_html_data[17]);
	

	} catch( Exception e ) {	
		ExceptionHandler.displayJspException(request, response, e);
	}
    	    
        } catch (Exception  e) {
        	// Discards output that is buffered but not yet sent, so the error page does not follow
        	// partial content; output that was already flushed stays with the client.
        	if (out != null && out.getBufferSize() != 0)
        		out.clearBuffer();
           // Without a page context there is nowhere to forward the error, so it is wrapped and
           // thrown to the container.
           if (pageContext == null) throw new ServletException(e);
           pageContext.handlePageException(e);
        } catch (Throwable e) {
        	if (out != null && out.getBufferSize() != 0)
        		out.clearBuffer();
           if (pageContext == null) throw new ServletException(e);
           // A Throwable that is not an Exception is wrapped in one, with the original kept as the
           // cause.
           pageContext.handlePageException(new Exception(e.getMessage(), e));
        } finally {
        	 // Flushes the remaining output and then returns the page context to the factory,
        	 // after either success or failure.
        	 if(out != null)
        			out.flush();
           if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

	/**
	 * Reads the jsp.repeatTag.ignoreException init parameter at most once per class. The first
	 * call sets the checked flag, and throwException becomes false only when the value is "true"
	 * in any letter case, such as "TRUE".
	 */
	private void setBooleanIgnoreException () {
    	if (checkedAttributeIgnoreException) { return; }
    	checkedAttributeIgnoreException = true;
    	String s = getServletConfig().getInitParameter( "jsp.repeatTag.ignoreException" );
    	if (s != null && s.toLowerCase().equals( "true" )) { throwException = false; }

    }

}
