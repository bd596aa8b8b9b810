/*
 * Renders the trace-control page. On its first request it loads the page's static text chunks from
 * a serialized resource. On each request it gets or creates a TraceControlBean in request scope,
 * activates it, and looks up localized labels for the request's locale. It then writes the chunks
 * interleaved with dynamic values. Trace components are split into an included and an excluded
 * option list according to whether tracing is enabled for each key, and each name/key pair is
 * written twice more. Activation failures go to ExceptionHandler and end the request early; any
 * other failure clears the buffer and is passed to the page context.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.ras.databeans.TraceControlBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Vector;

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

public class _TraceControl_jsp_0 extends HttpJspBase {

  // Class fields

  static char[][] _jspx_html_data = null;
  static final String fHeader = "";
  Hashtable traceListNLS = null;
  int numberOfTraceEntries = 0;
  Vector traceComponentList = null;
  Vector traceComponentListKey = null;
  /**
   * Row count written twice into the page markup, after chunks 40 and 45.
   */
  static final int numOfVisibleItemsInList  = 14;
  static final int widthOfTheList           = 10;

  // JSP methods

  public final void _jspx_init()
    throws JasperException {

    ObjectInputStream in = null;
    InputStream in0 = null;
    int i = 0;

    try {
      // The resource is read through the class loader, so it must sit on the classpath under this
      // exact path. Any failure, including a missing resource or content that is not a char[][],
      // is reported only as a JasperException.
      in0 = getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_TraceControl_jsp_0.dat");
      in = new ObjectInputStream(in0);
      _jspx_html_data = (char [][]) in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the ObjectInputStream also closes the stream it wraps. The else branch covers the
      // case where the resource opened but wrapping it failed. Close errors are ignored so they
      // cannot hide the original outcome.
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {}
      } else if (in0 != null) {
        try {
          in0.close();
        } catch (IOException e) {}
      }
    }
 }


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException {

    JspFactory factory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    Object exception = null;

    // Runs before anything else, and only the first call per class reads the init parameter.
    setBooleanIgnoreException();

    try {
      // The flag is static, so the chunks load once per class rather than once per request. The
      // check is not synchronized, so concurrent first requests may each call _jspx_init, and each
      // one assigns the same static array.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The arguments mean no error page URL, no session, an 8192-char buffer and autoflush
      // enabled.
      pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();

      // HTML // begin [header]
      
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
      // This replaces the Cp1252 content type set earlier, after the header chunks have been
      // written.
      response.setContentType("text/html;charset=UTF-8");
      // HTML // begin [nocachefromheader]
      out.print(_jspx_html_data[12]);
      response.setHeader("Pragma", "No-cache");
      
      out.print(_jspx_html_data[13]);
       // A date of 0 is the epoch, so the response counts as already expired.
       response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[14]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[15]);
      out.print(_jspx_html_data[16]);
      out.print(_jspx_html_data[17]);
      // Bean - traceBean, request
        boolean _jspx_specialCreateBean_traceBean = false;
        TraceControlBean traceBean = null;
      // Locking on the request makes the lookup-then-create of the request-scoped bean a single
      // step for threads that share this request.
      synchronized (request) {
          traceBean = (TraceControlBean) pageContext.getAttribute("traceList", PageContext.REQUEST_SCOPE);
          if (traceBean == null){
            // Records that the bean was created here, so chunk 18 is written only for a new bean
            // and not for one a previous include left in the request.
            _jspx_specialCreateBean_traceBean = true;
          
            // Instantiating a new bean via Beans.instantiate
            try {
              traceBean = (TraceControlBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.ras.databeans.TraceControlBean");
            } catch (Exception exc) {
              throw new ServletException(" Cannot create bean of class com.ibm.commerce.ras.databeans.TraceControlBean");
            }
          
            pageContext.setAttribute("traceList", traceBean, PageContext.REQUEST_SCOPE);
          }
      }
      if (_jspx_specialCreateBean_traceBean) {
      out.print(_jspx_html_data[18]);
      }
      out.print(_jspx_html_data[19]);
      out.print(_jspx_html_data[20]);
      out.print(_jspx_html_data[21]);
      out.print(_jspx_html_data[22]);
      out.print(_jspx_html_data[23]);

                CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
                // These locals hide the same-named fields, so each request works with its own
                // table, vectors and count.
                Hashtable traceListNLS = null;
                int numberOfTraceEntries = 0;
                Vector traceComponentList = null;
                Vector traceComponentListKey = null;
                try {
                        // The NLS table is looked up before the bean is activated. On either
                        // failure the handler renders the error and the early return skips the
                        // rest of the page, though the finally block still flushes and releases
                        // the page context.
                        traceListNLS = (Hashtable)ResourceDirectory.lookup("adminconsole.DynamicLoggingNLS", commandContext.getLocale());
                        // activating the traceBean
                        DataBeanManager.activate(traceBean, request);
                } catch (ECSystemException se) {
                        // Got E-commerce Exception after activating bean, take action based...
                        ExceptionHandler.displayJspException(request, response, se);
                        return;
                } catch (Exception e2) {
                        // Got Exception after activating bean, take action based...
            ExceptionHandler.displayJspException(request, response, e2);
                        return;
                }

                if (traceBean !=null) {
                       // The name and key vectors are read as parallel lists: element m of each
                       // describes the same component. The entry count comes from the name list.
                       traceComponentList = traceBean.getAvailTraceComponents();
                       traceComponentListKey = traceBean.getAvailTraceComponentsKey() ;
                   numberOfTraceEntries = traceComponentList.size() ;
                }
      out.print(_jspx_html_data[24]);
      out.print(_jspx_html_data[25]);
       
               out.print(fHeader); 
      out.print(_jspx_html_data[26]);
      out.print(traceListNLS.get("traceTitle"));
      out.print(_jspx_html_data[27]);

                int countToAppInclude = 0;
                int countToAppExclude = 0;
        // Each component goes to includedApps when isTraceEnabled(key) is true and to excludedApps
        // otherwise. Its option value is its index within that list. For example, with components
        // enabled, disabled, enabled, the included list gets options 0 and 1 and the excluded list
        // gets option 0.
        for(int m = 0; m < numberOfTraceEntries; m++) {
                  String mkey = (String)traceComponentList.elementAt(m);
              boolean bln = traceBean.isTraceEnabled((String)traceComponentListKey.elementAt(m));
                  String traceAppLabel = mkey;
              if (bln) {
                out.println("  document.traceForm.includedApps.options[" + countToAppInclude + "] = new Option(\""
                + traceAppLabel + "\", \"" + countToAppInclude +  "\", false, false);");
                countToAppInclude++;
              } else {
                out.println("  document.traceForm.excludedApps.options[" + countToAppExclude + "] = new Option(\""
                + traceAppLabel + "\", \"" + countToAppExclude +  "\", false, false);");
                countToAppExclude++;
              }
            }
      out.print(_jspx_html_data[28]);
      for (int lo =0; lo<traceComponentList.size(); lo++) {
      out.print(_jspx_html_data[29]);
      out.print(UIUtil.toJavaScript((String)traceComponentList.elementAt(lo)));
      out.print(_jspx_html_data[30]);
      out.print(traceComponentListKey.elementAt(lo));
      out.print(_jspx_html_data[31]);
      }
      out.print(_jspx_html_data[32]);
      for (int lo =0; lo<traceComponentList.size(); lo++) {
      out.print(_jspx_html_data[33]);
      out.print(UIUtil.toJavaScript((String)traceComponentList.elementAt(lo)));
      out.print(_jspx_html_data[34]);
      out.print(traceComponentListKey.elementAt(lo));
      out.print(_jspx_html_data[35]);
      }
      out.print(_jspx_html_data[36]);
      // Localized labels are HTML-escaped before they are placed in the page body.
      out.print(UIUtil.toHTML((String)traceListNLS.get("traceTitle")));
      out.print(_jspx_html_data[37]);
      out.print(UIUtil.toHTML((String)traceListNLS.get("traceSelectionMsg")));
      out.print(_jspx_html_data[38]);
      out.print(UIUtil.toHTML((String)traceListNLS.get("traceComponentEnableList")));
      out.print(_jspx_html_data[39]);
      out.print(UIUtil.toHTML((String)traceListNLS.get("traceComponentDisableList")));
      out.print(_jspx_html_data[40]);
      out.print(numOfVisibleItemsInList);
      out.print(_jspx_html_data[41]);
      out.print(UIUtil.toHTML((String)traceListNLS.get("traceComponentButtonAdd")));
      out.print(_jspx_html_data[42]);
      out.print(UIUtil.toHTML((String)traceListNLS.get("traceComponentButtonRemove")));
      out.print(_jspx_html_data[43]);
      out.print(UIUtil.toHTML((String)traceListNLS.get("traceComponentButtonAddAll")));
      out.print(_jspx_html_data[44]);
      out.print(UIUtil.toHTML((String)traceListNLS.get("traceComponentButtonRemoveAll")));
      out.print(_jspx_html_data[45]);
      out.print(numOfVisibleItemsInList);
      out.print(_jspx_html_data[46]);
      // HTML // end [footer]
      
    } catch (Exception ex) {
        // Discards buffered output before error handling. Without a page context there is nowhere
        // to forward, so the error is wrapped in a ServletException.
        if ((out != null) && (out.getBufferSize() != 0))
            out.clearBuffer();
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
    } catch (Throwable ex) {
        if ((out != null) && (out.getBufferSize() != 0))
            out.clearBuffer();
        if (pageContext == null) throw new ServletException(ex);
        // handlePageException takes an Exception here, so any other Throwable is wrapped with its
        // message and cause.
        pageContext.handlePageException(new Exception(ex.getMessage(), ex));
    } finally {
        if (out != null) out.flush();
        // Returns the page context to the factory even after an error or an early return.
        if (factory != null) factory.releasePageContext(pageContext);
    }
  }

  // Support methods

  private void setBooleanIgnoreException() {
    // Runs its body once per class. The init parameter is compared case-insensitively, so only
    // "true" in any case clears throwException.
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;

    String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((ignoreException != null) && (ignoreException.toLowerCase().equals("true"))) {
      throwException = false;
    }
  }

  // Class fields

  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

}
