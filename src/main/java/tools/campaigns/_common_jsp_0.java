/*
 * Serves a short HTML response made of four character blocks, read once from a serialized
 * class-path resource into a shared static array. _jspService runs the one-time load before
 * printing, writes blocks 0 to 2 every time and block 3 only when the request carries a command
 * context, then flushes and releases the page context.
 */
package tools.campaigns;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _common_jsp_0 extends HttpJspBase {


  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  /**
   * Reads the init parameter once per class; throwException turns false only when the value
   * lower-cases to exactly "true".
   */
  private void setBooleanIgnoreException() {
    if(checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    String booleanValue = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if(booleanValue != null && booleanValue.toLowerCase().equals("true")) {
      throwException = false;
    }
  }

  /**
   * Filled by _jspx_init; the service method reads indexes 0 to 3.
   */
  static char[][] _jspx_html_data;


  /**
   * Set only after a successful load, so a failure is retried on the next request; volatile makes
   * the loaded array visible to threads that see it set.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Any failure, including a missing resource whose null stream breaks the ObjectInputStream
   * constructor, becomes a JasperException; the raw stream is closed on its own only when no
   * wrapper exists.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream istream = null;
    java.io.InputStream in = null;
    int ix = 0;
    try {
      in = getClass().getClassLoader().getResourceAsStream("tools/campaigns/_common_jsp_0.dat");
      istream = new ObjectInputStream(in);
      _jspx_html_data = (char[][])istream.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      if (istream != null) {
        try {
          istream.close();
        } catch (IOException ioe) {
        }
      } else if (in != null) {
        try {
          in.close();
        } catch (IOException ioe) {
        }
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
	
	JspFactory _jspxFactory = null;
	PageContext pageContext = null;
    Object page = this;
    JspWriter out = null;
	
	setBooleanIgnoreException();
	
	try {
		
		
    if (!_jspx_inited) {
      _jspx_init();
      _jspx_inited = true;
    }
    
    _jspxFactory = JspFactory.getDefaultFactory();
    
    response.setContentType("text/html;charset=Cp1252");
    
    // No error page, session required, an 8192-character buffer with autoflush.
    pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
      
    pageContext.getServletContext();
    pageContext.getServletConfig();
    pageContext.getSession();
    
    
    out = pageContext.getOut();
    
    

      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
 
    response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[2]);
      // With no command context attribute the bundle lookup and block 3 are skipped and a notice
      // goes to standard output.
      CommandContext commandContext = (com.ibm.commerce.command.CommandContext) request.getAttribute("CommandContext");

			if(commandContext == null) {
				System.out.println("commandContext is null");
			}
			else {

				Hashtable rBundle = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", commandContext.getLocale());

				if (rBundle == null) {
				System.out.println("Campaigns resouces bundle is null");
				}

				String css = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='"
				     + UIUtil.getCSSFile(commandContext.getLocale()) + "'>" ;

				String prefix = "campaigns.";
	
      out.print(_jspx_html_data[3]);
    }
    
    
    } catch (Exception __ex) {
      // Unsent buffered text is dropped before the page context handles the exception; without a
      // context it is rethrown wrapped, keeping its message.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null)
        pageContext.handlePageException(__ex);
      else
        throw new ServletException(__ex.getMessage(), __ex);
    } catch (Throwable __t) {
      // non-Exception throwables are passed on wrapped, keeping their message and cause
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null)
        pageContext.handlePageException(new Exception(__t.getMessage(), __t));
      else
        throw new ServletException(__t.getMessage(), __t);
    } finally {
      if (out != null)
        out.flush();
      // Returns the page context, when one was obtained, to the factory after the final flush.
      if (_jspxFactory != null && pageContext != null)
        _jspxFactory.releasePageContext(pageContext);
    }

  }

}
