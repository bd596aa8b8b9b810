/*
 * Serves the password re-entry page. It writes stored text fragments in a fixed order, mixed with
 * localized labels, a status message and a POST form whose target comes from the
 * PASSWORD_REREQUEST_URL parameter. _jspx_init fills the shared fragment table from a serialized
 * resource on the first request, and _jspService reads from that table by index, so the resource
 * must hold at least as many fragments as the highest index used here. isLocalTarget screens the
 * requested target before it is used, and escapeAttribute encodes the action URL and the hidden
 * field names and values.
 */
package tools.common;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.util.URLUTF8Encoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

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

public class _PasswordReEnterForm_jsp_0 extends HttpJspBase {
   /**
    * Shared by all requests; it stays null until _jspx_init succeeds, and every out.print of a
    * fragment depends on it.
    */
   static  char[][]  _jspx_html_data = null;
   static  final String fHeader = "";

  /**
   * Reads one serialized char[][] from the class path. Any failure, including a missing resource
   * (the stream is then null and building the ObjectInputStream fails), becomes a JasperException.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream oin = null;
    java.io.InputStream in = null;
    int i = 0;
    try {
      in = getClass().getClassLoader().getResourceAsStream(
          "tools/common/_PasswordReEnterForm_jsp_0.dat");
      oin = new ObjectInputStream(in);
      _jspx_html_data = (char[][]) oin.readObject();
    }
    catch (Exception e) {
      throw new JasperException("Unable to open data file");
    }
    finally {
      // Closing the object stream also closes the stream it wraps. The raw stream is closed on its
      // own only when the wrapper was never built.
      if (oin != null) {
        try {
          oin.close();
        } catch (IOException e) {}
      } else if (in != null) {
        try {
          in.close();
        } catch (IOException e) {}
      }
    }
  }

    
    /**
     * Makes the page load the fragment table once, on its first request. Later requests skip
     * _jspx_init.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;

        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        String _value = null;

        // Reads the init parameter before the main try block, so a failure here is not passed to
        // the page's exception handler.
        setBooleanIgnoreException();

        try {
            if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The arguments mean: no error page, no session, an 8192-character buffer and
            // autoflush. Output is held in that buffer until it fills or is flushed.
            pageContext = _jspxFactory.getPageContext(this, request, response,
	    			"", false, 8192, true);

            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();

            out = pageContext.getOut();

      out.print( _jspx_html_data[0] );
      
  String rerequestUrl = null;
  Locale jLocale = null;

      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      out.print( _jspx_html_data[4] );
      out.print( _jspx_html_data[5] );
      out.print( _jspx_html_data[6] );
      out.print( _jspx_html_data[7] );
      out.print( _jspx_html_data[8] );
      out.print( _jspx_html_data[9] );
      out.print( _jspx_html_data[10] );
      out.print( _jspx_html_data[11] );
      
  // Replaces the earlier Cp1252 content type with UTF-8. Under the servlet rules this only takes
  // effect while the response is not yet committed.
  response.setContentType("text/html;charset=UTF-8");

      out.print( _jspx_html_data[12] );
 /* browse view - don't cache */ 
        response.setHeader("Pragma","No-cache"); 
      out.print( _jspx_html_data[13] );
        // A date header of 0 is the epoch, so the page counts as already expired.
        response.setDateHeader ("Expires", 0); /* prevents caching at the proxy server */  
      out.print( _jspx_html_data[14] );
        response.setHeader("Cache-Control","no-cache");
      out.print( _jspx_html_data[15] );
      out.print( _jspx_html_data[16] );
      out.print( _jspx_html_data[17] );
      // The CommandContext request attribute must be present. If it is missing, the cast and
      // getLocale fail, and the outer catch handles the error.
      jLocale = ( (CommandContext)request.getAttribute("CommandContext") ).getLocale();
      
      // All labels and messages come from one localized table. A key that is missing yields null,
      // which is printed as "null".
      Hashtable commonPasswordNLS = (Hashtable) ResourceDirectory.lookup("common.logonNLS", jLocale);
      String strPassword = (String)commonPasswordNLS.get("password");
      String strTitle = (String)commonPasswordNLS.get("passwordReEnterTitle");
      String strButtonTitle = (String)commonPasswordNLS.get("continue");
      String strInnerTitle = (String)commonPasswordNLS.get("passwordReEnterTitle");
      String strMessage = (String)commonPasswordNLS.get("passwordReEnterErrorMsg");
      String messageCode="";
      
      JSPHelper helper = new JSPHelper(request);
      rerequestUrl = helper.getParameter("PASSWORD_REREQUEST_URL");
      // A target that is neither relative nor on this server is dropped. The form then posts to an
      // empty action instead.
      if (rerequestUrl != null && !isLocalTarget(rerequestUrl, request)) {
          rerequestUrl = null;
      }
      messageCode = helper.getParameter("MessageCode");
      // Codes "1", "2" and "3" each pick a specific message. Any other non-empty code, or no code
      // at all, keeps the default re-enter error text.
      if ((messageCode != null) && (messageCode.length() > 0)) {
          if (messageCode.equals("1")){
           strMessage = (String)commonPasswordNLS.get("passwordsDoNotMatch");
          }else if (messageCode.equals("2")){
           strMessage = (String)commonPasswordNLS.get("passwordNotEntered");
          }else if (messageCode.equals("3")){
           strMessage = (String)commonPasswordNLS.get("passwordWrong");
          }
          
      }
      out.print( _jspx_html_data[18] );
      out.print( strTitle );
      out.print( _jspx_html_data[19] );
      out.print( UIUtil.getCSSFile(jLocale) );
      out.print( _jspx_html_data[20] );
      out.print( "CurrentPassword1" );
      out.print( _jspx_html_data[21] );
      out.print( "CurrentPassword2" );
      out.print( _jspx_html_data[22] );
      out.print( strMessage );
      out.print( _jspx_html_data[23] );
      out.print( "CurrentPassword1" );
      out.print( _jspx_html_data[24] );
      out.print( "CurrentPassword2" );
      out.print( _jspx_html_data[25] );
      
       // Writes the opening form tag, then the rest of the fragments. Any failure in this block is
       // reported inline and then thrown again.
       try {
  if (rerequestUrl != null) {
            int queryStart = rerequestUrl.indexOf("?");
            // The query string is split into hidden fields only when the "?" sits past index 1.
            // For example, "/a?x=1" gives the action "/a" and one hidden field x. A URL such as
            // "?x=1" (index 0), or one with no "?", becomes the action unchanged.
            if (queryStart >1) {
                String actionUrl = rerequestUrl.substring(0, queryStart);
                String fieldString = rerequestUrl.substring(queryStart + 1);
                out.println("<form name=\"PasswordForm\" method=\"POST\" action=\"" + escapeAttribute(actionUrl) + "\">");

                StringTokenizer st = new StringTokenizer(fieldString, "&");
                while (st.hasMoreTokens()) {
                    String str = st.nextToken();
                    StringTokenizer st2 = new StringTokenizer(str, "=");
                    // A token like "a" or "a=" has no second token: its field is written with an
                    // empty value. A token with no name ("=") is skipped. The rest of the form is
                    // still written.
                    if (st2.hasMoreTokens()) {
                        // Each value is URL-decoded before it is escaped, so "y=%20" yields a
                        // single space. In "a=b=c" only "a" and "b" are used, and "c" is dropped.
                        out.println("<input type=\"hidden\" name=\"" + escapeAttribute(st2.nextToken()) + "\" value=\"" + escapeAttribute(st2.hasMoreTokens() ? URLUTF8Encoder.decode(st2.nextToken()) : "") + "\">");
                    }
                }
            } else {               
                out.println("<form name=\"PasswordForm\" method=\"POST\" action=\"" + escapeAttribute(rerequestUrl) + "\">");
            }
  } else {
                // This empty action is written whenever rerequestUrl is null, either because it
                // was never sent or because isLocalTarget rejected it.
                out.println("<form name=\"PasswordForm\" method=\"POST\" action=\"\">");
  }

      out.print( _jspx_html_data[26] );
      out.print( "CurrentPassword1" );
      out.print( _jspx_html_data[27] );
      out.print( "CurrentPassword2" );
      out.print( _jspx_html_data[28] );
      out.print( strMessage );
      out.print( _jspx_html_data[29] );
      out.print( strPassword );
      out.print( _jspx_html_data[30] );
      out.print( strButtonTitle );
      out.print( _jspx_html_data[31] );
       
            
        } catch (Exception e) {
            // The markers go to the page, but printStackTrace writes to the standard error stream.
            // The outer catch then clears whatever is still buffered.
            out.println("<hr/>");
            out.println("<b>Stack Trace:</b><br/>");
            out.println("<pre>");
            e.printStackTrace();
            out.println("</pre>");
            // Rethrowing hands the error to the outer catch, which clears the buffer and passes
            // the error to the page context.
            throw e;
        }

      out.print( _jspx_html_data[32] );


        } 
        catch( Exception e ) {
            // Only output still held in the buffer can be discarded. Text that was already flushed
            // by autoflush stays with the client.
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            // When the page context was never created, there is no handler, so the error is
            // wrapped in a ServletException.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
  
  
        } catch (Throwable e) {
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            // Throwables that are not Exceptions are wrapped, keeping their message and cause.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(new Exception(e.getMessage(), e));
        } finally {
	    if(out!=null)
	      out.flush();
            // Runs on both success and failure, so the page context is returned to the factory
            // after every request.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    // Accepts relative URLs and http(s) URLs that point to the host serving this request.
    private static boolean isLocalTarget(String url, HttpServletRequest request) {
        String target = url;
        // Only the part before "?" is parsed, so query characters cannot make URI parsing fail.
        int q = target.indexOf('?');
        if (q >= 0) {
            target = target.substring(0, q);
        }
        try {
            java.net.URI uri = new java.net.URI(target);
            String scheme = uri.getScheme();
            // A value with no scheme and no authority, such as "/webapp/Logon", counts as relative
            // and is accepted. A value such as "//otherhost/x" has an authority and goes on to the
            // host check.
            if (scheme == null && uri.getRawAuthority() == null) {
                return true;
            }
            // Any scheme other than http or https, compared without regard to case, is rejected.
            if (scheme != null && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")) {
                return false;
            }
            String host = uri.getHost();
            return host != null && host.equalsIgnoreCase(request.getServerName());
        } catch (java.net.URISyntaxException e) {
            // Text that cannot be parsed as a URI is treated as not local.
            return false;
        }
    }

    // Escapes a value for use inside a double-quoted HTML attribute.
    private static String escapeAttribute(String value) {
        // A null input is returned as null rather than as an empty string.
        if (value == null) {
            return null;
        }
        // Each of the five characters & " ' < > is replaced by its entity, and all other
        // characters are copied as they are. For example, a"b< becomes a&quot;b&lt;.
        StringBuffer buf = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':
                    buf.append("&amp;");
                    break;
                case '"':
                    buf.append("&quot;");
                    break;
                case '\'':
                    buf.append("&#39;");
                    break;
                case '<':
                    buf.append("&lt;");
                    break;
                case '>':
                    buf.append("&gt;");
                    break;
                default:
                    buf.append(c);
            }
        }
        return buf.toString();
    }

    /**
     * The check runs once per class, because checkedAttributeIgnoreException is static. Only the
     * first request reads the jsp.repeatTag.ignoreException init parameter.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) {
            return;
        }
        checkedAttributeIgnoreException = true;
        String _value = null;

        _value = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

        if (_value != null) {
            // Only the value "true", compared without regard to case, clears throwException. Any
            // other value, or no value, leaves it true.
            if (_value.toLowerCase().equals("true")) {
                throwException = false;
            }
        }
	
    }
}
