/*
 * Writes a page prefix: on the first request it loads a chunk array from a serialized class-path
 * resource, then prints chunks 0 to 21. A UTF-8 content type and no-cache headers are set between
 * those chunks. When the request carries a CommandContext, the page resolves the locale's discount
 * resource table, language, store id and stylesheet link. Nothing after chunk 21 is printed.
 */
package tools.promotions;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _promoCommon_jsp_0 extends HttpJspBase
{
  /**
   * Chunk indexes used here run from 0 to 21, and the array is shared by every request once
   * loaded.
   */
  static char _jspx_html_data[][] = null;
  static final String fHeader = "";
  /**
   * Volatile so a thread that sees true also sees the array assigned before it.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * A missing resource makes the ObjectInputStream constructor fail. Any failure becomes a
   * JasperException without its cause.
   */
  public final void _jspx_init()
			throws JasperException {
			ObjectInputStream in = null;
			InputStream inStream = null;
			int dataIndex = 0;
			try {
				inStream = getClass().getClassLoader().getResourceAsStream("tools/promotions/_promoCommon_jsp_0.dat");
				in = new ObjectInputStream(inStream);
				_jspx_html_data = (char[][])in.readObject();
			} catch (Exception e) {
				throw new JasperException("Unable to open data file");
			} finally {
				// Closing the object stream closes the resource too. The else branch covers a
				// constructor failure after the resource opened.
				if (in != null) {
					try{ in.close(); } catch (IOException ioe) {}
				} else if (inStream != null) {
					try { inStream.close(); } catch (IOException ioe) {}
				}
			}

		}


public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    Object page = null;
    Object page_Unused = null;
    JspWriter out = null;
    _promoCommon_jsp_0 _jspx_page = this;
    Object request_Unused = null;

    setBooleanIgnoreException();
    try{
        // Initialize
        if(_jspx_inited == false) {
            // The flag follows a successful load, so a failed load is tried again later.
            _jspx_init();
            _jspx_inited = true;
        }
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=Cp1252");
        // Arguments: no error page URL, no session, an 8192-char buffer and autoflush on.
        pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
        ServletContext servletContext = pageContext.getServletContext();
        ServletConfig servletConfig = pageContext.getServletConfig();
        out = pageContext.getOut(); // this out will always be buffered

        //Static HTML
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
        out.print(_jspx_html_data[11]);
        out.print(_jspx_html_data[12]);
        out.print(_jspx_html_data[13]);
        out.print(_jspx_html_data[14]);
        out.print(_jspx_html_data[15]);

        // These headers apply only while the earlier chunks remain buffered and the response is
        // uncommitted.
        response.setContentType("text/html;charset=UTF-8");
        out.print(_jspx_html_data[16]);
        response.setHeader("Pragma", "No-cache");
        out.print(_jspx_html_data[17]);
        response.setDateHeader("Expires", 0);
        out.print(_jspx_html_data[18]);
        response.setHeader("Cache-Control", "no-cache");
        out.print(_jspx_html_data[19]);
        out.print(_jspx_html_data[20]);
        out.print(_jspx_html_data[21]);

	// Get the command context from the request
        CommandContext context = (CommandContext)request.getAttribute("CommandContext");
        if ( context != null )
        {
        // Get the parameters from the command context
        String language = context.getLanguageId().toString();
        Integer theStoreId = context.getStoreId();

	// Get the discount wizard resource bundle for the user's locale
	Locale mylocale = context.getLocale();
        // The lookup uses the context's locale. The meta string below combines no-cache tags with
        // that locale's stylesheet link.
        Hashtable r = (Hashtable) ResourceDirectory.lookup("discount.discountWizardNLS", mylocale);
	String cssFile = UIUtil.getCSSFile(mylocale);
	String meta = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 2000 10:00:00 GMT'><LINK rel='stylesheet' href='"+cssFile+"' type='text/css'>";
        }
    }
    catch (Exception t)
    {
            // Drops buffered partial output before error handling, and only when a buffer exists.
            if (out != null && out.getBufferSize() != 0)
               out.clearBuffer();
            // Before a page context exists, such as when the load fails, the error propagates as a
            // ServletException.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(t);
    }
    catch (Throwable t)
    {
            if (out != null && out.getBufferSize() != 0)
               out.clearBuffer();
            // Non-Exception throwables keep their message and cause.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception( t.getMessage(), t ));
    }
    finally
    {
       // Flushes and then releases the page context on every path.
       if (out != null) {
          out.flush();
       }
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
}

    /**
     * The static flag makes this read the jsp.repeatTag.ignoreException parameter only once. Only
     * a case-insensitive "true" sets throwException to false.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException)
            return;
        checkedAttributeIgnoreException = true;
        String ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (ignoreException != null) {
            if (ignoreException.toLowerCase().equals("true")) throwException = false;
        }
    }
}
