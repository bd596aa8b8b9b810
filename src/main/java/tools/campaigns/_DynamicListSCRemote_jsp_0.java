/*
 * Serves an HTML page that frames a dynamic list with scroll controls. On the first request it
 * loads a table of fixed HTML chunks from a serialized resource next to the class. It then
 * interleaves those chunks with values built for each request: a stylesheet link for the caller's
 * locale, and markup from a request-scoped DynamicListBean. A CommandContext request attribute is
 * required, and without it the page stops after the leading chunks. Exceptions clear the buffer
 * and go to the page context's error handling, and the finally block flushes the writer and
 * releases the page context.
 */
package tools.campaigns;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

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

public class _DynamicListSCRemote_jsp_0 extends org.apache.jasper.runtime.HttpJspBase{

        /**
         * Static, so the init parameter is read once for the class and the result is shared by
         * every instance.
         */
        private static boolean checkedAttributeIgnoreException = false;
        private static boolean throwException = true;

        /**
         * Only the value "true", in any letter case, clears throwException; a missing or different
         * value leaves it true.
         */
        private void setBooleanIgnoreException() {
  
                if (checkedAttributeIgnoreException) return;
                checkedAttributeIgnoreException  = true;
                String init = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
                if (init != null) {
                      if (init.toLowerCase().equals("true")) {
                              throwException = false;
                      }
                }
        }

        /**
         * Holds the HTML chunks, indexed in the order the service method prints them; stays null
         * until _jspx_init succeeds.
         */
        static char[][] _jspx_html_data = null;
        /**
         * Because this is volatile and is set only after the array is assigned, a thread that
         * reads true also sees the loaded array. Two concurrent first requests may both load it;
         * the later assignment simply replaces the array.
         */
        private static volatile boolean _jspx_inited = false;

        /**
         * Finds the resource through this class's own loader. Any failure becomes a
         * JasperException, including a missing resource, because the ObjectInputStream constructor
         * rejects a null stream.
         */
        final public void _jspx_init() throws JasperException {
                ObjectInputStream data = null;
                InputStream is = null;
                try {
                        ClassLoader myLoader = getClass().getClassLoader();
                        is = myLoader.getResourceAsStream("tools/campaigns/_DynamicListSCRemote_jsp_0.dat");
                        data = new ObjectInputStream(is);
                        _jspx_html_data = (char[][])data.readObject();
                } catch (Exception e) {
                        throw new JasperException("Unable to open data file");
                } finally {
                        // Closing the object stream also closes the stream it wraps, so the raw
                        // stream is closed on its own only when wrapping never happened.
                        if (data != null) {
                                try {
                                        data.close();
                                } catch (IOException e) {
                                }
                        } else if (is != null) {
                                try {
                                        is.close();
                                } catch (IOException e) {
                                }
                        }
                }
        }

        public void _jspService( HttpServletRequest  request, HttpServletResponse response)
                throws java.io.IOException, ServletException {
                JspFactory  factory = null;
                PageContext pageContext = null;
                HttpSession session = null;
                ServletContext application= null;
                ServletConfig config= null;
                JspWriter out=null;
                Object page = this;
                JspWriter _jspx_out = null;

setBooleanIgnoreException();
                try {

                        if (!_jspx_inited) {
                                _jspx_init();
                                _jspx_inited = true;
                        }
                        factory = JspFactory.getDefaultFactory();
                        response.setContentType("text/html;charset=Cp1252");


				// The arguments mean no error page URL, a session is required, an 8192-character
				// buffer, and auto-flush.
				pageContext = factory.getPageContext(this, request, response, "", true, 8192, true);
								application = pageContext.getServletContext();
                config  = pageContext.getServletConfig();
                session = pageContext.getSession();
                out     = pageContext.getOut();
                _jspx_out = out;

   out.print( _jspx_html_data[0]); 
   out.print( _jspx_html_data[1]); 
   out.print( _jspx_html_data[2]); 
   out.print( _jspx_html_data[3]); 
   out.print( _jspx_html_data[4]); 
   out.print( _jspx_html_data[5]); 
 // This replaces the earlier charset only while the response is uncommitted, that is, while the
 // chunks printed so far still fit in the buffer.
 response.setContentType("text/html;charset=UTF-8");
   out.print( _jspx_html_data[6]); 

    CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
    
    // The return happens inside the try, so the finally block still flushes output and releases
    // the page context.
    if (commandContext == null) {
        
        System.out.println("commandContext is null");
        // nothing more is written without a command context
        return;
    }
        
        //Load the Resource Bundle
        java.util.Hashtable campaignsRB = (java.util.Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", commandContext.getLocale());
        
        // A null bundle is only logged, and rendering continues.
        if (campaignsRB == null) {
            
            System.out.println("Campaigns resouces bundle is null");
            
        }

        String metas = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(commandContext.getLocale()) + "'>";
        String rbKey = "campaigns.";
// Campaigns resouces bundle initialization
   out.print( _jspx_html_data[7]); 
   out.print( _jspx_html_data[8]); 

	int createdList = 0;
  com.ibm.commerce.tools.common.ui.DynamicListBean dListbean = null;
  // Locking the request makes the lookup and the creation of "list" one step. A bean that an
  // earlier include or forward in the same request already stored is reused, not replaced.
  synchronized (request){
  dListbean = (com.ibm.commerce.tools.common.ui.DynamicListBean)
			pageContext.getAttribute( "list", PageContext.REQUEST_SCOPE);
  if (dListbean == null){
  	createdList = 1;
  	 
try {	
		dListbean = (com.ibm.commerce.tools.common.ui.DynamicListBean)java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.tools.common.ui.DynamicListBean");
		
} catch (Exception e) { 
  			// This exception is caught below and handed to handlePageException.
  			throw new ServletException(" Cannot create bean of class com.ibm.commerce.tools.common.ui.DynamicListBean"); }
			 
		pageContext.setAttribute("list", dListbean, PageContext.REQUEST_SCOPE); }
  }
   out.print( _jspx_html_data[9]); 
			// Called before the two getters below, which read from the same bean.
			dListbean.setRequest(request);
   out.print( _jspx_html_data[10]); 
   out.print( dListbean.getForm()); 
   out.print( _jspx_html_data[11]); 
   out.print( metas); 
   out.print( _jspx_html_data[12]); 
   out.print( UIUtil.getCSSFile(commandContext.getLocale())); 
   out.print( _jspx_html_data[13]); 
   out.print( dListbean.getScrollControlButtonlessFrameset()); 
   out.print( _jspx_html_data[14]); 

            } catch (Exception ex) {
					  // Discards buffered output that has not been flushed, so the error handling
					  // starts from an empty buffer. Before a page context exists, the exception
					  // is rethrown wrapped instead.
					  if (out != null && out.getBufferSize() != 0) 
						 out.clearBuffer();				
					  if (pageContext == null) throw new ServletException(ex);
					  pageContext.handlePageException(ex);
            } catch (Throwable t) {
					  if (out != null && out.getBufferSize() != 0) 
						 out.clearBuffer();				
					  // Throwables that are not Exceptions are wrapped, keeping their message and
					  // cause.
					  if (pageContext == null) throw new ServletException(t);
					  pageContext.handlePageException(new Exception(t.getMessage(), t));
            } finally {
				// Runs on success, on error and on the early return alike.
				if (out != null) out.flush();
          		if (factory != null) factory.releasePageContext(pageContext);
            }
        }
}
