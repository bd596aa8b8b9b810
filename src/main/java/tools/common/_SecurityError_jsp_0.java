/*
 * Renders a localized security error page by streaming fixed markup chunks, loaded once from a
 * serialized resource, between no-cache headers and a title and message chosen from request
 * parameters. _jspService loads the chunks through _jspx_init on first use. It then picks the text
 * from the common.userNLS table for the request's locale: MessageCode first, then ErrorType, then
 * generic fallbacks. Chunk indices must stay in step with the array in the resource file. Any
 * failure is passed to the page context's error handling after buffered output is cleared.
 */
package tools.common;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/*Page loading error according to different error types.*/

public class _SecurityError_jsp_0 extends HttpJspBase {

    /**
     * Static markup chunks, printed by position in _jspService; null until _jspx_init succeeds.
     */
    static char[][] _jspx_html_data = null;

    static final String fHeader = "";
    /**
     * Set only after a successful load, so a failed load is tried again on the next request.
     */
    private static volatile boolean _jspx_inited=false;
    /**
     * Deserializes the chunk array from a classpath resource beside this class; any failure,
     * including a missing resource, becomes a JasperException with a fixed message and no cause.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException{
        ObjectInputStream in = null;
        InputStream is = null;
        int len = 0;
        try {
            is =
            getClass().getClassLoader().getResourceAsStream("tools/common/_SecurityError_jsp_0.dat");
            in = new ObjectInputStream(is);
            _jspx_html_data = (char[][]) in.readObject();
        } catch (Exception e) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the ObjectInputStream also closes the stream it wraps; the raw stream is
            // closed directly only when the wrapper was never built.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e2) {}
            } else if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {}
            }
        }
    }
/**
 * Makes the servlet init parameter be read once per class rather than on every request.
 */
private static boolean checkedAttributeIgnoreException = false;
private static boolean throwException = true;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    Object page = null;
    ServletConfig config = null;
    JspWriter out = null;
    _SecurityError_jsp_0 _jspx_page = this;
    ServletContext application = null;
      // Runs outside the try, so an exception here skips the page error handling below.
      setBooleanIgnoreException();
    try {
        if(!_jspx_inited){
            _jspx_init();
            _jspx_inited=true;
        }
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=Cp1252");
        // No session is requested, and output is buffered 8192 chars at a time with automatic
        // flushing.
        pageContext = _jspxFactory.getPageContext(this, request, response,
                        "", false, 8192, true);
        application = pageContext.getServletContext();
        config = pageContext.getServletConfig();
        out = pageContext.getOut();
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
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[11]);
      // These headers still take effect because the markup printed so far is held in the buffer
      // and not yet sent.
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[12]);
      response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[13]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);
      out.print(_jspx_html_data[16]);

        try {
          // The CommandContext request attribute supplies the locale; without it the next line
          // throws, and the catch below handles that.
          CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
          Locale jLocale = cmdContext.getLocale();
          Hashtable error = (Hashtable) ResourceDirectory.lookup("common.userNLS", jLocale);
          JSPHelper helper = new JSPHelper(request);
        String errorType =  helper.getParameter("ErrorType");
          String msgCode = null, title= "", msg= "";
          String REREQUEST_URL = "";
          
          //FIRST TREATS THE LOGONTIMEOUTERROR AND PASSWORDREENTERERROR MESSAGES
        msgCode = helper.getParameter("MessageCode");
          // Codes "1" to "3" append a matching reason to the timeout text; any other non-empty
          // code sets only the timeout title and leaves msg empty.
          if (msgCode != null && msgCode.length() > 0)
          {          
            title= (String)error.get("LogonTimeoutErrorTitle");
            String msgString= (String)error.get("LogonTimeoutError");
          if (msgCode.equals("1"))
          {
            msg= msgString+ " "+ (String)error.get("LogonTimeoutReason1");
          }          
          else if (msgCode.equals("2"))
          {
            msg= msgString+ " "+ (String)error.get("LogonTimeoutReason2");
          }
          else if (msgCode.equals("3"))
          {
            msg= msgString+ " "+ (String)error.get("LogonTimeoutReason3");
          }
           
          }
        msgCode = helper.getParameter("MessageCode");
          // Runs when the timeout block left msg empty or a re-request URL is present, and
          // replaces the title, e.g. MessageCode "1" with PASSWORD_REREQUEST_URL ends as a
          // password error, while "1" alone stays a timeout.
          if (msgCode != null && msgCode.length() > 0 && (msg.length() == 0 || helper.getParameter("PASSWORD_REREQUEST_URL") != null))
          {
             title= (String)error.get("PasswordReEnterErrorTitle");
             REREQUEST_URL = helper.getParameter("PASSWORD_REREQUEST_URL");
             if (msgCode.equals("0"))
             {
                msg = (String)error.get("PasswordReEnterFaildError");
                // Overrides the request's ErrorType for both the checks below and the value
                // rendered into the page.
                errorType = "LogOff";
             }
             else
             {
                msg = (String)error.get("PasswordReEnterVerifyError");
             }
        }
        //TREATS THE PROHIBITED ATTRIBUTE AND CHARACTER ERROR MESSAGES:
          if (errorType!= null)
            {
              // Checked last, so a recognized ErrorType replaces any title and message set from
              // MessageCode.
              if (errorType.equals("AttrsError"))
                {
                   title= (String)error.get("ProhibitedErrorTitle");
                   msg= (String)error.get("ProhibitedAttrsError");
                }
              else if (errorType.equals("CharError"))
                {
                   title= (String)error.get("ProhibitedErrorTitle");
                   msg= (String)error.get("ProhibitedCharError");
                }
                else if (errorType.equals("CharEncodingError"))
                {
                   // Encoding errors reuse the prohibited-character message.
                   title= (String)error.get("ProhibitedErrorTitle");
                   msg= (String)error.get("ProhibitedCharError");
                }
                
            }
        //TREATS GENERICERROR MESSAGES:
        if (title == "")
        {
          // Fallbacks apply only when no branch above assigned a value.
          title = (String)error.get("GenericSecurityErrorTitle");
        }
        if (msg == "")
        {
          msg = (String)error.get("GenericSecurityErrorMsg");
        }
        String errType = errorType!=null ? errorType : "";
        // Null when the password block ran without the URL parameter; an empty string keeps "null"
        // out of the page.
        String url = REREQUEST_URL!=null ? REREQUEST_URL : "";
        out.print(_jspx_html_data[17]);
        out.print( title );
        out.print(_jspx_html_data[18]);
        out.print(UIUtil.getCSSFile(jLocale));
        out.print(_jspx_html_data[19]);
        // errType and url pass through UIUtil.toHTML, while title and msg are written as the
        // resource table returned them.
        out.print( UIUtil.toHTML(errType) );
        out.print(_jspx_html_data[20]);
        out.print( UIUtil.toHTML(url) );
        out.print(_jspx_html_data[21]);
        out.print( msg );
        out.print(_jspx_html_data[22]);
        out.print( title );
        out.print(_jspx_html_data[23]);
        out.print( msg );
        out.print(_jspx_html_data[24]);

        }
        catch (Exception e)
        {
        // These lines enter the buffer that the outer catch clears, so they reach the client only
        // if it was already flushed; the stack trace itself goes to standard error.
        out.println("<hr/>");
        out.println("<b>Stack Trace:</b><br/>");
        out.println("<pre>");
        e.printStackTrace();
    out.println("</pre>");
        // Rethrown so the outer handler clears output and invokes the page context's error
        // handling.
        throw e;
        }
                
      out.print(_jspx_html_data[25]);
    } catch (Exception ex) {
        // Drops buffered partial output before the error is handled; a zero buffer size means
        // nothing is held back.
        if (out != null && out.getBufferSize() != 0)
           out.clearBuffer();
        // With no page context there is no error page mechanism, so the exception goes to the
        // container wrapped.
        if (pageContext == null) throw new javax.servlet.ServletException(ex);
        pageContext.handlePageException(ex);
    } catch (Throwable t) {
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        if (pageContext == null) throw new javax.servlet.ServletException(t);
        // Non-Exception throwables are wrapped in an Exception that keeps them as the cause.
        pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
        if (out != null)
           out.flush();
        // Returns the page context to the factory on every path, including errors.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
}
    /**
     * Reads jsp.repeatTag.ignoreException once; a case-insensitive "true" clears throwException.
     */
    private void setBooleanIgnoreException(){
      if(checkedAttributeIgnoreException)
        return;
      checkedAttributeIgnoreException=true;
      String str=getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if(str!=null&&str.toLowerCase().equals("true"))
        throwException=false;
    }

}
