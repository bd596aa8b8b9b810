/*
 * Serves the scroll-control frameset page without buttons. After the leading chunks and the UTF-8
 * and no-cache headers, it fetches or creates a request-scoped DynamicListBean and hands it the
 * request. It then fills the remaining gaps with the bean's form, the style sheet for the
 * request's locale and the buttonless frameset markup. The text chunks come from a serialized
 * class-path resource that _jspx_init loads on the first request that finds them missing.
 */
package tools.common;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class _DynamicListSCButtonless_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

  /**
   * Chunks printed by index; this stays null until _jspx_init succeeds.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";

  private static volatile boolean _jspx_inited = false;
  /**
   * Any failure opening or reading the resource becomes a JasperException with a fixed message.
   * Closing the ObjectInputStream also closes the stream under it, so the raw stream is closed
   * directly only when the wrapper was never built.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
      java.io.ObjectInputStream in = null;
      java.io.InputStream is = null;
      int idx = 0;
      try {
          is =
              getClass ().getClassLoader ().getResourceAsStream (fHeader+"tools/common/_DynamicListSCButtonless_jsp_0.dat");
          in = new java.io.ObjectInputStream (is);
          _jspx_html_data = (char[][]) in.readObject ();
      } catch (Exception ex) {
          throw new org.apache.jasper.JasperException ("Unable to open data file");
      }
      finally {
          if (in != null) {
              try {
                  in.close ();
              } catch (java.io.IOException ioEx) { 
              }
          } else if (is != null) {
              try {
                  is.close ();
              } catch (java.io.IOException ioEx) { 
              }
          }
      }
  }

  /* 
  
      DynamicListSCButtonless.jsp
  
          Description
  
              Constructs the Scroll Control frameset without buttons
   */

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;




        setBooleanIgnoreException();
        try {
            if (!_jspx_inited) {
                _jspx_init();
                // Set only after a successful load, so a load that throws is tried again on the
                // next request.
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The 8192-character buffer with autoflush lets the content-type and header changes
            // below take effect after the first chunks are printed, as long as the buffer has not
            // been flushed. Session is not requested, so it stays null.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    "", false, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            out = pageContext.getOut();
            _jspx_out = out;


 out.print( _jspx_html_data[0]);
 out.print( _jspx_html_data[1]);
 out.print( _jspx_html_data[2]);
 out.print( _jspx_html_data[3]);
 out.print( _jspx_html_data[4]);
 out.print( _jspx_html_data[5]);
 out.print( _jspx_html_data[6]);
 out.print( _jspx_html_data[7]);

  //add set headers to set to UTF-8
  response.setContentType("text/html;charset=UTF-8");

 out.print( _jspx_html_data[8]);

     response.setHeader("Pragma","No-cache");

 out.print( _jspx_html_data[9]);

     //HTTP 1.0.
     response.setDateHeader("Expires", 0);

 out.print( _jspx_html_data[10]);

     // Http 1.1 caches should not cache this page.
     response.setHeader("Cache-Control", "no-cache");

 out.print( _jspx_html_data[11]);
 out.print( _jspx_html_data[12]);
 out.print( _jspx_html_data[13]);
        com.ibm.commerce.tools.common.ui.DynamicListBean list = null;

           boolean _jspx_seen_com_ibm_commerce_tools_common_ui_DynamicListBean_list_action_defaultClass = false;
           com.ibm.commerce.tools.common.ui.DynamicListBean _jspx_temp0_list;
           // Reuses a DynamicListBean stored under list in request scope and creates and stores
           // one only when none is there. The lock on the request covers the check and the store,
           // and a failure to instantiate becomes a ServletException.
           synchronized (request) {
                             _jspx_temp0_list = (com.ibm.commerce.tools.common.ui.DynamicListBean) pageContext.getAttribute("list", PageContext.REQUEST_SCOPE);
                             if (_jspx_temp0_list == null){
                                                                _jspx_seen_com_ibm_commerce_tools_common_ui_DynamicListBean_list_action_defaultClass = true;
                                 try {
                                     _jspx_temp0_list = (com.ibm.commerce.tools.common.ui.DynamicListBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.common.ui.DynamicListBean");
                                 } catch (Exception exc) {
                                     throw new javax.servlet.ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.common.ui.DynamicListBean");
                                 }
                                 pageContext.setAttribute("list", _jspx_temp0_list, PageContext.REQUEST_SCOPE);
                             }
                        }
                        list = _jspx_temp0_list;

 out.print( _jspx_html_data[14]);


        // The bean gets the request before getForm and getScrollControlButtonlessFrameset are
        // called below.
        list.setRequest(request);
  
        // The CommandContext request attribute is needed here: if it is missing, getLocale throws
        // NullPointerException and the page goes to its exception handling.
        com.ibm.commerce.command.CommandContext commandContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
        java.util.Locale locale = commandContext.getLocale();


 out.print( _jspx_html_data[15]);
 out.print(list.getForm());
 out.print( _jspx_html_data[16]);
 // The style sheet chosen for the request's locale is written between chunks 16 and 17.
 out.print(com.ibm.commerce.tools.util.UIUtil.getCSSFile(locale));
 out.print( _jspx_html_data[17]);
 out.print(list.getScrollControlButtonlessFrameset());
 out.print( _jspx_html_data[18]);
}
      catch (Exception ex) {
          // Drops output still in the buffer so the error handling starts from an empty response
          // body.
          if (out != null && out.getBufferSize () != 0)
              out.clearBuffer ();
          if (pageContext != null)
              pageContext.handlePageException (ex);
          else
              throw new ServletException (ex);
      } catch (Throwable t) {
          if (out != null && out.getBufferSize () != 0)
              out.clearBuffer ();
          // For a Throwable that is not an Exception, its message and cause are passed on.
          if (pageContext != null)
              pageContext.handlePageException (new Exception (t.getMessage (), t));
          else
              throw new ServletException (t);
      }
      finally {
          // Runs on every path, so buffered text is sent and the page context goes back to the
          // factory.
          if (out != null)
              out.flush ();
          if (_jspxFactory != null)
              _jspxFactory.releasePageContext (pageContext);
      }
  } 


  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  /**
   * Reads jsp.repeatTag.ignoreException on the first call only. A value of true in any letter case
   * sets throwException to false, and an absent value leaves it true.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException == true) {
        return;
    }
    checkedAttributeIgnoreException = true;
    String ignoreException = 
      getServletConfig ().getInitParameter ("jsp.repeatTag.ignoreException");
    if (ignoreException==null) {
        return;
    }
    ignoreException = 
      ignoreException.toLowerCase ();
    if (ignoreException.equals ("true")) {
        throwException = false;
    }
  }

}
