/*
 * Sends a text/html response assembled from 27 static text chunks and a few runtime values from
 * QueryPMBean and the request. _jspx_init deserializes the chunks from a class-path resource once,
 * on the first request that finds _jspx_inited false. _jspService then prints chunks 0 to 26 in
 * order, with the getPaymentManagerURL and getPaymentManagerWebPath values between them. A
 * localized message appears when isPMOperational is false, and the WCS_AUTHENTICATION_ID cookie
 * value when getUseExternalPM is false. Exceptions discard unflushed output and go to the page
 * context, or to the container as ServletException with message and cause.
 */
package tools.adminconsole;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.SessionHelper;
import com.ibm.commerce.tools.optools.order.beans.QueryPMBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _PMUsers_jsp_0 extends HttpJspBase {
    /**
     * One copy per class, filled by _jspx_init and read by every request.
     */
    static char[][] _jspx_html_data = null;

    static final String fHeader = "";
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;


/**
 * Reads the chunk array from the resource with this class's name. A missing resource yields a null
 * stream, so the ObjectInputStream constructor throws. That, a read failure or a cast failure each
 * surface as a JasperException with a fixed message and no cause.
 */
public final void _jspx_init()
    throws org.apache.jasper.JasperException
{
    ObjectInputStream in = null;
    InputStream dataStream = null;
    int i=0;
    try {
    dataStream = this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_PMUsers_jsp_0.dat");
    in = new ObjectInputStream( dataStream );
    _jspx_html_data = (char[][])in.readObject();

    } catch( Exception e ) {
        throw new JasperException("Unable to open data file");
    } finally {
        if( in != null )
            try { in.close(); } catch( IOException ex ) {}
        else if( dataStream != null )
            try { dataStream.close(); } catch( IOException ex ) {}
    }
}

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException 
    {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    Object page = null;
    HttpSession session = null;

    JspWriter _jspx_out = null;
    _PMUsers_jsp_0 _jspx_page = this;
    Object _jspx_ex = null;

// This runs before the try, so a failure here bypasses the page exception handler and reaches the
// container directly.
setBooleanIgnoreException();
    try {

      // The flag is set only after the load completes, so a failed load is retried on the next
      // request.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();

        _jspx_out = pageContext.getOut();

      _jspx_out.print(_jspx_html_data[0]);
      _jspx_out.print(_jspx_html_data[1]);
      _jspx_out.print(_jspx_html_data[2]);
      _jspx_out.print(_jspx_html_data[3]);
      _jspx_out.print(_jspx_html_data[4]);
      _jspx_out.print(_jspx_html_data[5]);
      _jspx_out.print(_jspx_html_data[6]);
      _jspx_out.print(_jspx_html_data[7]);
      _jspx_out.print(_jspx_html_data[8]);
      _jspx_out.print(_jspx_html_data[9]);
      _jspx_out.print(_jspx_html_data[10]);
      _jspx_out.print(_jspx_html_data[11]);
      _jspx_out.print(_jspx_html_data[12]);
      response.setContentType("text/html;charset=UTF-8");
      _jspx_out.print(_jspx_html_data[13]);
     response.setHeader("Pragma","No-cache");
      _jspx_out.print(_jspx_html_data[14]);
     response.setDateHeader("Expires",0);
      _jspx_out.print(_jspx_html_data[15]);
     response.setHeader("Cache-Control","no-cache");
      _jspx_out.print(_jspx_html_data[16]);
      _jspx_out.print(_jspx_html_data[17]);
      _jspx_out.print(_jspx_html_data[18]);
      _jspx_out.print( fHeader );
      _jspx_out.print(_jspx_html_data[19]);
      // Both getter results are printed as returned, between chunks 19 and 21.
      _jspx_out.print( QueryPMBean.getPaymentManagerURL() );
      _jspx_out.print(_jspx_html_data[20]);
      _jspx_out.print( QueryPMBean.getPaymentManagerWebPath() );
      _jspx_out.print(_jspx_html_data[21]);
if (!QueryPMBean.isPMOperational())
{
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	Hashtable rsBundle = (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", cmdContext.getLocale());
	String message = UIUtil.toJavaScript((String)rsBundle.get("PMSystemNotAvailable"));
      _jspx_out.print(_jspx_html_data[22]);
      _jspx_out.print( message );
      _jspx_out.print(_jspx_html_data[23]);
}
if (!QueryPMBean.getUseExternalPM())
{
	String userToken = SessionHelper.getCookieValue(request, "WCS_AUTHENTICATION_ID");
	if (userToken != null)
		userToken = UIUtil.toJavaScript(userToken);
      _jspx_out.print(_jspx_html_data[24]);
      _jspx_out.print( userToken );
      _jspx_out.print(_jspx_html_data[25]);
}
      _jspx_out.print(_jspx_html_data[26]);

  } catch( Exception _jspx_exception ) {
    // clearBuffer discards unflushed output so error output does not follow a partial page, and it
    // does not throw if a flush already happened. A buffer size of 0 means there is nothing to
    // clear.
    if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
      _jspx_out.clearBuffer();
    // With no page context yet, for example after a failed data load, the ServletException keeps
    // both the message and the original exception as its cause.
    if (pageContext != null)
      pageContext.handlePageException(_jspx_exception);
    else
      throw new ServletException(_jspx_exception.getMessage(), _jspx_exception);
  } catch( Throwable _jspx_exception ) {
    if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
      _jspx_out.clearBuffer();
    // A non-Exception throwable is passed on with its message and cause.
    if (pageContext != null)
      pageContext.handlePageException( new Exception(_jspx_exception.getMessage(), _jspx_exception) );
    else
      throw new ServletException(_jspx_exception.getMessage(), _jspx_exception);
  } finally {
      if (_jspx_out != null)
         _jspx_out.flush();
     if (_jspxFactory != null)
        _jspxFactory.releasePageContext(pageContext);
  }
    }

/**
 * Checked once per class through checkedAttributeIgnoreException. A jsp.repeatTag.ignoreException
 * value of true in any letter case sets throwException to false, and any other value or none
 * leaves it true.
 */
private void setBooleanIgnoreException()
{
    if (checkedAttributeIgnoreException)
        return;
    checkedAttributeIgnoreException = true;
    String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (s != null)
    {
        if (s.toLowerCase().equals("true"))
            throwException = false;
    }
}
}
