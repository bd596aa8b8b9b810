/*
 * Renders the admin console form for adding a broadcast scheduler job or, when a jobId parameter
 * is present, for editing one. Two request-scoped beans are fetched or created first. In edit mode
 * the scheduler bean is activated for that job and prefills the path, query string and name from
 * its first entry; in add mode the URL registry bean is activated to list the paths that can be
 * chosen. The mode then selects the title, the submit command (EditJob or AddBroadcastJob) and the
 * path control, and a RESULTPAGE of YES adds any message from an ErrorDataBean. A failure while
 * loading the NLS tables or a bean is shown through ExceptionHandler and ends the page early.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.beans.ErrorDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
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

public class _SchedulerAddBroadcast_jsp_0
  extends HttpJspBase
{





  /**
   * Markup chunks printed by index in _jspService; every index used must exist in the loaded
   * array, which is null until _jspx_init succeeds.
   */
  static  char[][]  _jspx_html_data = null;
  static  final String fHeader = "";
  /**
   * Becomes true only after a load that did not throw, so a failed load is retried on the next
   * request; volatile so every request thread sees the update.
   */
  private static volatile boolean     _jspx_inited = false;
  
  /**
   * Reads the chunk array from the classpath resource named after this class. Any failure, a
   * missing resource included, surfaces as a JasperException carrying a fixed message.
   */
  public final void _jspx_init()
    throws JasperException
  {
    ObjectInputStream oin = null;
    InputStream is = null;
    int curPosition = 0;
    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_SchedulerAddBroadcast_jsp_0.dat");
      oin = new ObjectInputStream(is);
      _jspx_html_data = ( char[][]) oin.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream closes the stream beneath it, so the raw stream is closed on its
      // own only if the wrapper was never created.
      if (oin != null)
        try {
          oin.close();
        } catch (IOException e) {}
      else if (is != null)
        try {
          is.close();
        } catch (IOException e) {}
    }
  }
  
  /**
   * Guard so the init parameter is read once per class.
   */
  private static boolean     checkedAttributeIgnoreException = false;
  private static boolean     throwException = true;
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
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
      // Must run before any chunk index is read.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page, no session, an 8192-character buffer and autoflush on; session therefore
      // stays null.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      
      // Overrides the Cp1252 type set earlier, provided the response is not yet committed.
      response.setContentType("text/html;charset=UTF-8");
      
      out.print(_jspx_html_data[4]);
      
      // These headers keep the form from being cached, so each request shows the current job data;
      // an Expires of 0 is already in the past.
      response.setHeader("Pragma", "No-cache");
      
      out.print(_jspx_html_data[5]);
      
      response.setDateHeader("Expires", 0);
      
      out.print(_jspx_html_data[6]);
      
      response.setHeader("Cache-Control", "no-cache");
      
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
      
    
  
	Object urlItemsOBJECT = null;
	boolean urlItemsCreated = false;
	// Looks up or creates the bean while holding the request's lock. An existing "urlItems"
	// request attribute is reused; otherwise a new bean is instantiated and stored back, so later
	// code in the same request gets this instance. The created flag is true only in the create
	// branch and gates chunk 21.
	synchronized (request) {
		urlItemsOBJECT = (com.ibm.commerce.scheduler.beans.UrlRegistryItemsDataBean) pageContext.getAttribute(
			"urlItems",
			PageContext.REQUEST_SCOPE);
		if (urlItemsOBJECT == null) {
			urlItemsCreated = true;
			try {
				urlItemsOBJECT =	(com.ibm.commerce.scheduler.beans.UrlRegistryItemsDataBean) java.beans.Beans
					.instantiate(
						getClass().getClassLoader(),
						"com.ibm.commerce.scheduler.beans.UrlRegistryItemsDataBean");
			} catch (Exception ex) {
				// A bean that cannot be instantiated becomes a ServletException naming the class,
				// which the outer catch hands to the page context.
				throw new ServletException(
					" Cannot create bean of class "
						+ "com.ibm.commerce.scheduler.beans.UrlRegistryItemsDataBean");
			}
			pageContext.setAttribute("urlItems", urlItemsOBJECT, PageContext.REQUEST_SCOPE);
		}
	}
    com.ibm.commerce.scheduler.beans.UrlRegistryItemsDataBean urlItems = (com.ibm.commerce.scheduler.beans.UrlRegistryItemsDataBean) urlItemsOBJECT;
      
	if (urlItemsCreated) {
      out.print(_jspx_html_data[21]);
	}
    out.print(_jspx_html_data[22]);
    
	Object schedulerItemsOBJECT = null;
	boolean schedulerItemsCreated = false;
	// Same lookup-or-create pattern for the scheduler bean under the "schedulerItems" attribute,
	// gating chunk 23.
	synchronized (request) {
		schedulerItemsOBJECT = (com.ibm.commerce.scheduler.beans.SchedulerItemsDataBean) pageContext.getAttribute(
			"schedulerItems",
			PageContext.REQUEST_SCOPE);
		if (schedulerItemsOBJECT == null) {
			schedulerItemsCreated = true;
			try {
				schedulerItemsOBJECT =	(com.ibm.commerce.scheduler.beans.SchedulerItemsDataBean) java.beans.Beans
					.instantiate(
						getClass().getClassLoader(),
						"com.ibm.commerce.scheduler.beans.SchedulerItemsDataBean");
			} catch (Exception ex) {
				throw new ServletException(
					" Cannot create bean of class "
						+ "com.ibm.commerce.scheduler.beans.SchedulerItemsDataBean");
			}
			pageContext.setAttribute("schedulerItems", schedulerItemsOBJECT, PageContext.REQUEST_SCOPE);
		}
	}
    com.ibm.commerce.scheduler.beans.SchedulerItemsDataBean schedulerItems = (com.ibm.commerce.scheduler.beans.SchedulerItemsDataBean) schedulerItemsOBJECT;
      
	if (schedulerItemsCreated) {
      out.print(_jspx_html_data[23]);
	}
    out.print(_jspx_html_data[24]);
    
		Hashtable nls = null;     
		Hashtable adminNls = null;;
		String jobId = null;
    
		CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
		Integer s = cmdContext.getStoreId();
    
		// Missing parameters default to empty strings so the comparisons and escaping below start
		// from non-null values; jobId is left null and checked at each use.
		String resultPage = request.getParameter("RESULTPAGE");
		
		if (resultPage == null){
			resultPage = "";	
		}
		
		jobId = request.getParameter("jobId");
		String pathInfo = request.getParameter("pathInfo");
		
		if (pathInfo == null){
			pathInfo = "";	
		}
    
		String queryString = request.getParameter("queryString");
		if (queryString == null){
			queryString = "";	
		}
    
		String name = request.getParameter("name");
		if (name == null){
			name = "";	
		}
		    
		
		try {
	            nls = (Hashtable)ResourceDirectory.lookup("adminconsole.SchedulerNLS", cmdContext.getLocale());          
	            adminNls = (Hashtable) ResourceDirectory.lookup("adminconsole.AdminConsoleNLS",cmdContext.getLocale());
        
		    
		    // A non-empty jobId selects edit mode. The scheduler bean is keyed by the job
		    // reference number, and index 0 of its results overrides the pathInfo, queryString and
		    // name request parameters, so a path sent in the request is replaced by the one stored
		    // for the job. In add mode only the URL registry bean is activated.
		    if (jobId != null && !jobId.equals("")){
		      schedulerItems.setJobRefNum(jobId);
		      DataBeanManager.activate(schedulerItems, request);
		      pathInfo = schedulerItems.getPathInfo(0);
		      queryString = schedulerItems.getQueryString(0);
		      name = schedulerItems.getUserReferenceNumber(0);
		      
		      
		    }
			  else {
			DataBeanManager.activate(urlItems, request);
		    }
		  		  		  
	    } catch (ECSystemException ex) {
	    	ExceptionHandler.displayJspException(request, response, ex);
	    	return;
	   } catch( Exception ex )
	    {
	    	ExceptionHandler.displayJspException(request, response, ex);
	    	return;
	    }    
    
      out.print(_jspx_html_data[25]);
      out.print(  "" );
      out.print(_jspx_html_data[26]);
      out.print( UIUtil.getCSSFile(cmdContext.getLocale()) );
      out.print(_jspx_html_data[27]);
      out.print((jobId !=null && !jobId.equals("")) ? nls.get("schedulerEditBroadcastTitle")   : nls.get("schedulerAddBroadcastTitle") );
      out.print(_jspx_html_data[28]);
      out.print( UIUtil.toJavaScript(adminNls.get("AdminConsoleExceedMaxLength")) );
      out.print(_jspx_html_data[29]);
      // The submit URL differs by mode, and in edit mode the jobId is appended after toJavaScript
      // escaping because it sits inside a quoted JavaScript string.
      out.print( (jobId !=null && !jobId.equals("")) ? "var url = 'EditJob?URL=tools/adminconsole/MsgMessagingSystemResponse.jsp&ERR_COM=tools/adminconsole/MsgMessagingSystemResponse.jsp&jobId="+  UIUtil.toJavaScript(jobId) +"';"  : "var url = 'AddBroadcastJob?URL=tools/adminconsole/MsgMessagingSystemResponse.jsp&ERR_COM=tools/adminconsole/MsgMessagingSystemResponse.jsp';" );
      out.print(_jspx_html_data[30]);
      out.print( UIUtil.toJavaScript((String) nls.get("schedulerPathInfoMissing")) );
      out.print(_jspx_html_data[31]);
// Only an exact, case-sensitive YES triggers the error lookup. A non-empty message is printed
// between chunks 32 and 33; otherwise chunk 34 is printed.
if ("YES".equals(resultPage)) {
  ErrorDataBean edb = new ErrorDataBean();
  DataBeanManager.activate(edb, request);
  if (edb.getMessage() != null && edb.getMessage().length() > 0) {
      out.print(_jspx_html_data[32]);
      out.print( UIUtil.toJavaScript(edb.getMessage()) );
      out.print(_jspx_html_data[33]);
  } else {
      out.print(_jspx_html_data[34]);
  }
}
      out.print(_jspx_html_data[35]);
      out.print( (jobId !=null && !jobId.equals("")) ? "EditJob" : "AddBroadcastJob" );
      out.print(_jspx_html_data[36]);
 // The HTML-escaped jobId is written only in edit mode.
 if  (jobId != null && !jobId.equals("")) { 
      out.print(_jspx_html_data[37]);
      out.print( UIUtil.toHTML(jobId));
      out.print(_jspx_html_data[38]);
 } 
      out.print(_jspx_html_data[39]);
      out.print( cmdContext.getPreferredLanguage());
      out.print(_jspx_html_data[40]);
      out.print((jobId !=null && !jobId.equals("")) ? nls.get("schedulerEditBroadcastTitle")   : nls.get("schedulerAddBroadcastTitle") );
      out.print(_jspx_html_data[41]);
      out.print( nls.get("schedulerPathInfoCaption") );
      out.print(_jspx_html_data[42]);
// Add mode offers every registered URL and marks as SELECTED each one exactly equal to pathInfo.
// Example: with URLs /a and /b and a pathInfo of /b, /b is selected; with the empty default, none
// is. Edit mode instead shows one option that holds the job's path.
if  (jobId == null || jobId.equals("")) { 
      out.print(_jspx_html_data[43]);
for 	(int i = 0; i <  urlItems.size(); i++) {
		String sel = "";
		if (urlItems.getURL(i).equals(pathInfo))
		{		
			sel = "SELECTED";		
		}
      // Value and label are both HTML-escaped; sel is either empty or SELECTED.
      out.println( "<option value='" + UIUtil.toHTML(urlItems.getURL(i)) + "' " + sel + ">" );
      out.println( UIUtil.toHTML(urlItems.getURL(i)));
      out.println( "</option>" );
}
      out.print(_jspx_html_data[44]);
 } else { 
      out.print(_jspx_html_data[45]);
      out.print( UIUtil.toHTML(pathInfo));
      out.print(_jspx_html_data[46]);
  
      out.println( "<option value='" + UIUtil.toHTML(pathInfo) + "'>" );
      out.println( UIUtil.toHTML(pathInfo));
      out.println( "</option>" );

}  
      out.print(_jspx_html_data[47]);
      out.print( nls.get("schedulerQueryStringCaption"));
      out.print(_jspx_html_data[48]);
      out.print( UIUtil.toHTML(queryString));
      out.print(_jspx_html_data[49]);
      out.print( nls.get("schedulerNameCaption"));
      out.print(_jspx_html_data[50]);
      out.print( UIUtil.toHTML(name));
      out.print(_jspx_html_data[51]);
      
        } 
        catch (Exception ex) 
        {
            // Buffered partial output is dropped before the page context handles the error; with
            // no page context the error is rethrown as a ServletException.
            if ((out != null) && (out.getBufferSize() != 0))
                out.clearBuffer();
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(ex);
        } 
        catch (Throwable ex) 
        {
            if ((out != null) && (out.getBufferSize() != 0))
                out.clearBuffer();
            // A non-Exception Throwable is rewrapped with its message and cause.
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(new Exception(ex.getMessage(), ex));
        } 
        finally 
        {
            // Flushing and releasing the page context run on every path that obtained a factory.
            if (out != null) out.flush(); 
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
      
  }
  
  /**
   * A case-insensitive "true" turns throwException off, and any other value or no parameter keeps
   * it on. The guard is set before the lookup, so later requests skip the lookup even if it
   * failed.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    String str =  getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (str != null && str.toLowerCase().equals("true")) {
        throwException = false;
    }
  }
}
