/*
 * Renders the HTML form for a response's general details, with fields named request_id,
 * response_name and response_remark plus hidden flowId and event values. The first request loads
 * the page's fixed text chunks from a serialized classpath resource into a shared array. Each call
 * to _jspService then writes those chunks in index order, printing locale-specific messages, the
 * CSS file name and the escaped requestId parameter between them. The locale comes from the
 * request's CommandContext and falls back to en_US. Errors in the form body go to
 * ExceptionHandler; anything else goes to the page context's error handling.
 */
package tools.rfq;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.rfq.utils.RFQConstants;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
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

public class _rfq_5F_w_5F_response_5F_general_jsp_0 extends HttpJspBase{

   /**
    * Shared by every request and null until _jspx_init runs; the order of the chunks must match
    * the order of the out.write calls, so chunk 16 must sit right before the CSS file name.
    */
   static char[][]	_jspx_html_data = null;

  /**
   * Reads one serialized char[][] from the resource stored beside this class. Any failure, such as
   * a missing resource (getResourceAsStream returns null and the ObjectInputStream constructor
   * then throws), becomes a JasperException that keeps only the message and drops the cause.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    java.io.InputStream is = null;
    int read = 0;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/rfq/_rfq_5F_w_5F_response_5F_general_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      try {
        // Closing the ObjectInputStream also closes the stream it wraps; the else branch closes
        // the raw stream only when the wrapper was never built.
        if  (in != null) in.close();
        else if  (is != null) is.close();
      } catch (IOException e) {}    }
  }



  private static	volatile boolean	_jspx_inited = false;
  final static String	fHeader	= "";
  private static	boolean 	checkedAttributeIgnoreException = false;
  private static	boolean 	throwException = true;

  /**
   * Reads the init parameter once per class: the flag is set before the lookup, so later calls
   * return at once. A value of "true" in any letter case clears throwException; a missing
   * parameter leaves it true.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    /*
     * get the init parameter
     */
    String name = "jsp.repeatTag.ignoreException";
    String attribute = getServletConfig().getInitParameter(name);
    if (null != attribute) {
      if (attribute.toLowerCase().equals("true"))
        throwException = false;
      }
  }



    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException{
        JspFactory	_jspFactory	= null;
        PageContext	pageContext	= null;
        HttpSession	session	= null;
        ServletContext	application	= null;
        ServletConfig	config	= null;
        JspWriter	out	= null;
        Object	page	= this;
        JspWriter	_jspx_out = null;

        setBooleanIgnoreException();

        try {
            // Loading must finish before any chunk is written; the flag is set only after
            // _jspx_init returns, so a failed load is tried again on the next request.
            if (!_jspx_inited){
                _jspx_init();
                _jspx_inited = true;
            }
            _jspFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
 // Passes fHeader, which is empty, as the error page. The false argument means no session is
 // joined or created, and the page buffers 8192 chars with autoflush on.
 pageContext = _jspFactory.getPageContext(this, request, response, fHeader, false, 8192, true);  application = pageContext.getServletContext();
            config  = pageContext.getServletConfig();
            out	= pageContext.getOut();
            _jspx_out = out;

 

        out.write(_jspx_html_data[0]);
        out.write(_jspx_html_data[1]);
        out.write(_jspx_html_data[2]);
        out.write(_jspx_html_data[3]);
        out.write(_jspx_html_data[4]);
        out.write(_jspx_html_data[5]);
        out.write(_jspx_html_data[6]);
        out.write(_jspx_html_data[7]);
        out.write(_jspx_html_data[8]);
        out.write(_jspx_html_data[9]);
 
    // Replaces the Cp1252 type set before the page context was built, so the page is sent as
    // UTF-8.
    response.setContentType("text/html;charset=UTF-8");
        out.write(_jspx_html_data[10]);
    response.setHeader("Pragma","No-cache");
        out.write(_jspx_html_data[11]);
    // An Expires date of 0 is the epoch, so the page counts as already expired, and the nearby
    // headers also turn caching off.
    response.setDateHeader("Expires", 0);
        out.write(_jspx_html_data[12]);
    response.setHeader("Cache-Control","no-cache");
        out.write(_jspx_html_data[13]);
        out.write(_jspx_html_data[14]);
        out.write(_jspx_html_data[15]);
 

try {
          // The attribute may be missing. Either a missing context or a null locale from it falls
          // through to en_US.
          CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
          java.util.Locale jLocale = null;
          if (cmdContext != null) {
            jLocale = cmdContext.getLocale();
          }
          if (jLocale == null) {
            jLocale = new java.util.Locale("en", "US");
          }
    
          // If either lookup returns null, a later get throws, and the catch below handles it.
          Hashtable messageNLS = (Hashtable)ResourceDirectory.lookup("utf.utfNLS", jLocale);
          Hashtable msglist = (Hashtable)ResourceDirectory.lookup("negotiations.negotiationsNLS", jLocale);
          JSPHelper jspHelper = new JSPHelper(request);
    
        out.write(_jspx_html_data[16]);
         out.print(UIUtil.getCSSFile(jLocale));
        out.write(_jspx_html_data[17]);
         out.print(UIUtil.toJavaScript((String)msglist.get("msgMandatoryField")));
        out.write(_jspx_html_data[18]);
         out.print(UIUtil.toJavaScript((String)msglist.get("msgInvalidSize")));
        out.write(_jspx_html_data[19]);
        // The raw requestId parameter is escaped with toJavaScript before being printed into the
        // page.
        out.print(UIUtil.toJavaScript(jspHelper.getParameter("requestId")));
        out.write(_jspx_html_data[20]);
        // Field names are printed as literals; response_name and response_remark are each printed
        // twice, so renaming a field means changing both prints.
        out.print("request_id");
        out.write(_jspx_html_data[21]);
        out.print("response_name");
        out.write(_jspx_html_data[22]);
        out.print("response_remark");
        out.write(_jspx_html_data[23]);
        out.print("flowId");
        out.write(_jspx_html_data[24]);
        out.print(RFQConstants.EC_FLOW_RESPONSE_ID);
        out.write(_jspx_html_data[25]);
        out.print("event");
        out.write(_jspx_html_data[26]);
        out.print("response_name");
        out.write(_jspx_html_data[27]);
        out.print("response_remark");
        out.write(_jspx_html_data[28]);
        out.print(messageNLS.get("general"));
        out.write(_jspx_html_data[29]);
        out.print(messageNLS.get("name"));
        out.write(_jspx_html_data[30]);
        out.print(messageNLS.get("remark"));
        out.write(_jspx_html_data[31]);
        out.print(messageNLS.get("instruction_General"));
        out.write(_jspx_html_data[32]);
 
    } catch (Exception exp) {
      // Shows the error in the page itself, and rendering then goes on to the last chunk.
      ExceptionHandler.displayJspException(request, response, exp);
    }

        out.write(_jspx_html_data[33]);
    } catch (Exception e) {
      // A buffer size of 0 means unbuffered; otherwise any partial output is dropped before the
      // error is handled.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // A null pageContext means the failure came before the page context existed, such as a
      // failed data load.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // The message and cause are kept.
      if (pageContext == null) throw new ServletException(t);
      // Wraps the Throwable in an Exception to pass it to handlePageException.
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      if (out != null) out.flush();
      // The page context is released in every case, including after an error.
      if (_jspFactory != null) _jspFactory.releasePageContext(pageContext);
    }
  }


}
