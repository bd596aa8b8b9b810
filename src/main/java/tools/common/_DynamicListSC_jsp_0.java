/*
 * Serves a page made of fixed text chunks, read once from a class-path data file, with output from
 * a request-scoped DynamicListBean mixed in. On each request, _jspService reads an init parameter
 * once, loads the chunks on first use, builds a page context, sets no-cache headers, then finds or
 * creates the bean. It binds the bean to the request and prints its form, the locale's CSS file
 * and its scroll-control frameset. The chunk indexes used here must match the array stored in the
 * data file.
 */
package tools.common;

import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
import java.io.ObjectInputStream;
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

public class _DynamicListSC_jsp_0 extends HttpJspBase {


  /**
   * Chunks printed in index order by _jspService; null until _jspx_init succeeds, then shared by
   * every instance and request.
   */
  static char[][] _jspx_html_data = null;
 static final String  fHeader = "";

  /**
   * Set only after _jspx_init returns normally, so a failed load leaves it false and the next
   * request tries again.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Reads one serialized char[][] from the resource beside this class. A missing resource (a null
   * stream makes the ObjectInputStream constructor throw), a read error or a wrong type all become
   * a JasperException with a fixed message. The finally block closes the object stream if it was
   * built, else the raw stream, and ignores close errors.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    java.io.InputStream is = null;
    int bufferSize;
    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/common/_DynamicListSC_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      if (in != null) {
	  try {
	    in.close();
	  } catch (java.io.IOException e) {}
      } else if (is != null) {
	  try {
	    is.close();
	  } catch (java.io.IOException e) {}
      }
    }
  }

  /**
   * Static, so the init parameter is read once per class rather than per request.
   */
  private static boolean checkedAttributeIgnoreException=false;
  private static boolean throwException=true;

  /**
   * Sets throwException to false only when jsp.repeatTag.ignoreException equals "true" in any
   * letter case; a missing parameter or any other value leaves it true.
   */
  private void setBooleanIgnoreException(){
	if (checkedAttributeIgnoreException)
		return;
	checkedAttributeIgnoreException=true;
	String strIgnoreException=getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	if (strIgnoreException!=null){
		String strIgnoreExceptionLowerCase=strIgnoreException.toLowerCase();
		if(strIgnoreExceptionLowerCase.equals("true"))
			throwException=false;
	}
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;

	 setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page URL, no session, an 8192-character buffer and auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      com.ibm.commerce.tools.common.ui.DynamicListBean list  = null;
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      out.print(_jspx_html_data[5]);
      out.print(_jspx_html_data[6]);
      out.print(_jspx_html_data[7]);
      // Replaces the Cp1252 content type set at the start with a UTF-8 one.
      response.setContentType ("text/html;charset=UTF-8");
      out.print(_jspx_html_data[8]);
      response.setHeader ("Pragma", "No-cache");
      out.print(_jspx_html_data[9]);
      // A date of 0 is the epoch, so clients treat the page as already expired.
      response.setDateHeader ("Expires", 0);
      out.print(_jspx_html_data[10]);
      response.setHeader ("Cache-Control", "no-cache");
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);
      out.print(_jspx_html_data[13]);
      boolean _jsp_bean_instantiate = false;
      
       // Locking the request makes the look-up and the creation one step, so code sharing this
       // request ends up with a single "list" bean.
       synchronized (request) {

          if ( (list = (com.ibm.commerce.tools.common.ui.DynamicListBean)pageContext.getAttribute( "list" , PageContext.REQUEST_SCOPE ) ) == null )
          {
            _jsp_bean_instantiate = true;
	     try
	     {
	    	// Reached only when no bean is stored yet; any failure becomes a ServletException
	    	// naming the class.
	    	list = (com.ibm.commerce.tools.common.ui.DynamicListBean)Beans.instantiate ( this .getClass().getClassLoader(), "com.ibm.commerce.tools.common.ui.DynamicListBean" );
	     }
	     catch (Exception ex) 
	     { 
	    	throw new ServletException ( " Cannot create bean of class " + "com.ibm.commerce.tools.common.ui.DynamicListBean" ); 
	     }
             // Stored back so later use within the same request reuses this bean.
             pageContext.setAttribute ( "list" , list , PageContext.REQUEST_SCOPE );
          }

        }
      out.print(_jspx_html_data[14]);
      // Set the context of the bean    
      list.setRequest(request);
      // Needs a CommandContext request attribute; if it is absent, the call throws and the catch
      // blocks below handle it.
      Locale locale = ((com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext")).getLocale();
      out.print(_jspx_html_data[15]);
      out.print(list.getForm());
      out.print(_jspx_html_data[16]);
      out.print(UIUtil.getCSSFile(locale));
      out.print(_jspx_html_data[17]);
      out.print(list.getScrollControlFrameset());
      out.print(_jspx_html_data[18]);
    } catch (Exception ex) {
        // Drops buffered, unsent page text so the error output does not follow a partial page.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
	if (pageContext != null)
	  pageContext.handlePageException(ex);
	else
	  throw new ServletException(ex.getMessage(), ex);
    } catch (Throwable tx) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
	// The message and cause survive here.
	if (pageContext != null)
	  pageContext.handlePageException(new Exception(tx.getMessage(), tx));
	else
	  throw new ServletException(tx.getMessage(), tx);
    } finally {
	// Runs on success and failure alike: sends what remains and returns the page context to the
	// factory.
	if (out != null)
          out.flush();
      if (_jspxFactory != null && pageContext != null)
        _jspxFactory.releasePageContext(pageContext);
    }
  }

}
