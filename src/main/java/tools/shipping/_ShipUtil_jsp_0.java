/*
 * Writes a fixed page made of twenty-nine text fragments, read once from a serialized resource
 * into a static array, with no values computed per request. _jspService triggers _jspx_init on the
 * first request, builds a page context that joins the request's session, and prints fragments 0
 * through 28 in order. Failures clear the buffered output and go to the page context's exception
 * handler, or become a ServletException if no page context exists yet.
 */
package tools.shipping;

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

public class _ShipUtil_jsp_0
  extends HttpJspBase
{
  /**
   * Shared by every request to this class; the resource must hold at least 29 fragments, since
   * _jspService reads indices 0 through 28.
   */
  static char[][] _jspx_html_data = null;
  /**
   * Set only after the load succeeds, so a failed load repeats on the next request; requests
   * arriving together before the first load finishes may each load the data.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  
  // Loads the static HTML fragments of the page from the serialized data file.
  public final void _jspx_init()
    throws JasperException
  {
    ObjectInputStream fIn = null;
    InputStream fInStream = null;
    int fLen = 0;
    try
    {
      // A missing resource yields null here, which makes the ObjectInputStream constructor fail
      // and surfaces as a JasperException with a fixed message.
      fInStream = getClass().getClassLoader().getResourceAsStream("tools/shipping/_ShipUtil_jsp_0.dat");
      fIn = new ObjectInputStream(fInStream);
      _jspx_html_data = (char[][])fIn.readObject();
    }
    catch (Exception fEx)
    {
      throw new JasperException("Unable to open data file");
    }
    finally
    {
      // Closing the object stream closes the stream it wraps; the raw stream is closed directly
      // only when wrapping failed.
      if (fIn != null) {
        try
        {
          fIn.close();
        }
        catch (IOException fIOEx) {}
      } else if (fInStream != null) {
        try { fInStream.close(); } catch (IOException fIOEx) {}
      }
    }
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    Object _jspx_includes = null;
    Object _jspx_dependants = null;
    Object _jspx_session = null;
    JspWriter out = null;
    Object page = this;
    Object _jspx_out = null;
    
    setBooleanIgnoreException();
    try
    {
      if (!_jspx_inited)
      {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The true argument asks for a session, so the page context uses the request's session and
      // creates one if none exists; the other arguments give no error page, an 8192-character
      // buffer and autoflush.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
      
      ServletContext application = pageContext.getServletContext();
      ServletConfig config = pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      out = pageContext.getOut();
      // The output is identical for every request; changing the page means changing the data
      // resource and keeping its fragment count in step with the indices here.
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
      out.print(_jspx_html_data[16]);
      out.print(_jspx_html_data[17]);
      out.print(_jspx_html_data[18]);
      out.print(_jspx_html_data[19]);
      out.print(_jspx_html_data[20]);
      out.print(_jspx_html_data[21]);
      out.print(_jspx_html_data[22]);
      out.print(_jspx_html_data[23]);
      out.print(_jspx_html_data[24]);
      out.print(_jspx_html_data[25]);
      out.print(_jspx_html_data[26]);
      out.print(_jspx_html_data[27]);
      out.print(_jspx_html_data[28]);
    }
    catch (Exception ex)
    {
      // Discards buffered output not yet sent, so error handling does not start after half a page;
      // text already sent by autoflush stays with the client.
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    }
    catch (Throwable t)
    {
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      // pageContext is null when the failure came first, as from _jspx_init, so the error is
      // wrapped in a ServletException.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally
    {
      if (out != null) {
        out.flush();
      }
      // The page context is released whether or not the page finished.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  
  /**
   * Reads the init parameter only once per class; a value of "true" in any letter case sets
   * throwException to false.
   */
  private void setBooleanIgnoreException()
  {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    
    String attrValue = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((attrValue != null) && 
      (attrValue.toLowerCase().equals("true"))) {
      throwException = false;
    }
  }
}
