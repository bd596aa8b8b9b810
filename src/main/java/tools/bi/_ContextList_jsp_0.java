/*
 * Renders an HTML list of the actions held by a ContextDataBean, showing only the rows from the
 * "startindex" request parameter up to "listsize" entries further on. Static page text is read
 * once from a serialized resource into _jspx_html_data, and each request prints those segments in
 * a fixed order interleaved with dynamic values, so the segment indexes and print order must stay
 * aligned. The bean is looked up in page scope or created there, filled from request parameters
 * and activated. It then supplies the results, the resource bundle text and the context flags that
 * choose between an early message and the full table.
 */
package tools.bi;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.bi.databeans.ActionEntry;
import com.ibm.commerce.bi.databeans.ContextDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class _ContextList_jsp_0
  extends org.apache.jasper.runtime.HttpJspBase
{
  // Static text segments of the page, loaded from the .dat resource.
  static char[][] _jspx_html_data = null;

  /**
   * Set only after _jspx_init returns normally, so a failed load is attempted again on the next
   * request; volatile makes the flag visible across request threads.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Replaces the whole segment array with the deserialized char[][]; any failure while opening or
   * reading the resource surfaces as a JasperException.
   */
  public final void _jspx_init()
    throws org.apache.jasper.JasperException
  {
    java.io.ObjectInputStream in = null;
    java.io.InputStream is = null;
    int totalSize = 0;
    try
    {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/bi/_ContextList_jsp_0.dat");
      in = new java.io.ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    }
    catch (Exception e)
    {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    }
    finally
    {
      // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
      // directly only when wrapping it failed.
      if (in != null)
      {
        try
        {
          in.close();
        }
        catch (java.io.IOException ex)
        {
          // ignore close failure
        }				
      }
      else if (is != null)
      {
        try
        {
          is.close();
        }
        catch (java.io.IOException ex)
        {
        }				
      }				
    }
  }


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws java.io.IOException, ServletException {

    /**
     * Request processing
     *
     */
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;


    // Reads the ignore-exception init parameter at most once per class, before any page output.
    setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
        ContextDataBean context = null;
        boolean contextCreated = false;
// Look-up-or-create is done under the page context lock; storing the new bean in page scope lets
// findAttribute below find the same instance.
synchronized (pageContext) {
    context = (ContextDataBean) pageContext.getAttribute("context", PageContext.PAGE_SCOPE);
      if (context == null){
        contextCreated = true;
	try {
			 context = (com.ibm.commerce.bi.databeans.ContextDataBean)java.beans.Beans.instantiate( getClass().getClassLoader(), "com.ibm.commerce.bi.databeans.ContextDataBean");
	} catch (Exception e) {
			throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.bi.databeans.ContextDataBean");
	}
         pageContext.setAttribute("context", context, PageContext.PAGE_SCOPE);
}
}
    // A newly created bean gets the request parameters and is activated
    if (contextCreated) {
      out.print(_jspx_html_data[3]);
      // Copies request parameters onto matching bean setters, which must happen before activate so
      // the bean is populated with those values when it loads its results.
      org.apache.jasper.runtime.JspRuntimeLibrary.introspect(pageContext.findAttribute("context"),request);
      out.print(_jspx_html_data[4]);
 DataBeanManager.activate(context, request); 
      out.print(_jspx_html_data[5]);
    } /* end if*/ 
      out.print(_jspx_html_data[6]);
 
    
		// Switches the declared charset to UTF-8; it only reaches the response headers if nothing
		// has been committed yet.
		response.setContentType("text/html;charset=UTF-8");
    
      out.print(_jspx_html_data[7]);

	// Without a command context the page ends after the segments already printed; the finally
	// block still flushes and releases the page context.
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
  
	if(commandContext == null) {
		System.out.println("commandContext is null");
		return;
	}
    
      out.print(_jspx_html_data[8]);
 	int intSize = 0;
		try {

		ActionEntry[] ae = context.getResults();
		
		//Retrieve the resource bundle hashtable
		Hashtable hash = context.getContextNLS();

	// Each of these three branches returns before the table and the closing segments are printed,
	// so the page ends with just the message.
	if (hash == null) {
		out.println("!!!! Resouces bundle is null");
		return;
	} else if( !context.isContextExist() ) {
		// The context value is HTML-escaped, while the bundle strings around it are printed as
		// they are.
		out.println((String)hash.get("theContext") + escapeHtml(String.valueOf(context.getContext())) + hash.get("notDefined"));
		return;
	} else if( ae.length == 0 ) {
		String message = (String) hash.get("noApplicableActions");
		if (message == null) {
			message = "There are no applicable actions.";
		}
			out.println(message);	
			return;
	} else {
		String contextHeading = null ;
		if( context.getDisplayKey() != null)
			contextHeading = (String)hash.get( context.getDisplayKey());
    
      out.print(_jspx_html_data[9]);
      out.print(contextHeading);
      out.print(_jspx_html_data[10]);
      out.print(UIUtil.getCSSFile(commandContext.getLocale())); 
      out.print(_jspx_html_data[11]);
      out.print(ae.length); 
      out.print(_jspx_html_data[12]);
      out.print(context.isAutoLaunch());
      out.print(_jspx_html_data[13]);
      // Index 0 is valid here because the empty-results case returned above; the first entry
      // supplies the breadcrumb text and URL.
      out.print((String)hash.get(ae[0].getBreadCrumbTrailTextKey()));
      out.print(_jspx_html_data[14]);
      out.print(ae[0].getUrl());
      out.print(_jspx_html_data[15]);
      out.print(contextHeading);      

      out.print(_jspx_html_data[16]);
    // Both parameters are required; a missing or non-numeric value throws NumberFormatException,
    // which the catch below reports before the closing segments are printed.
    int start = Integer.parseInt(request.getParameter("startindex"));
    int size = Integer.parseInt(request.getParameter("listsize"));

    int end = start + size;


    // Row style, alternates between 1 and 2
    int parity = 1;
		intSize=ae.length;

    // Index of the last page of the list
    int lastPage = intSize / size;
    if (intSize % size == 0) {
      lastPage = lastPage - 1;
    }

      out.print(_jspx_html_data[17]);
      out.print(comm.addControlPanel(request.getParameter("ActionXMLFile"),lastPage,intSize,context.getLocale()));
      out.print(_jspx_html_data[18]);
      out.print(comm.startDlistTable(contextHeading));
      out.print(_jspx_html_data[19]);
      out.print(comm.startDlistRowHeading());
      out.print(_jspx_html_data[20]);
      out.print(comm.addDlistColumnHeading((String)hash.get("contextListColumn1Heading"),null,false,"30%"));
      out.print(_jspx_html_data[21]);
      out.print(comm.addDlistColumnHeading((String)hash.get("contextListColumn2Heading"),null,false, "70%"));
      out.print(_jspx_html_data[22]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html_data[23]);
    
		// Clamps the window to the list: start 20, size 10 and 25 entries give end 30, cut to 25,
		// so rows 20 to 24 are shown.
		if (end > intSize) {
			end = intSize;
		}
    
      for (int i=start;i<end;i++) {
        StringBuffer lActionClickLabel = new StringBuffer( 1024 );
        ActionEntry actionentry = ae[i];
        

		// An entry without a URL gets "none" as its click action; otherwise the name cell calls
		// top.setContent with the breadcrumb text and the URL.
		if (actionentry.getUrl() == null ){
			lActionClickLabel.append( "none" );
		} else {
            lActionClickLabel.append( "javascript: top.setContent('" ); 
            lActionClickLabel.append( (String) hash.get(actionentry.getBreadCrumbTrailTextKey()) );
            lActionClickLabel.append( "', '" ); 
			lActionClickLabel.append( actionentry.getUrl());
			lActionClickLabel.append( "', true)" );
		}
		//----------------------------------------------------------------------------
		// Resolve the label and description if they are not null
		//----------------------------------------------------------------------------

		String resolvedName = null;
		
		// A null key, or a key missing from the bundle, leaves the text null and it is passed on
		// to addDlistColumn as is.
		if( actionentry.getNameKey() != null) {
			resolvedName = (String)hash.get(actionentry.getNameKey());
		}
		String resolvedDescription = null;
		
		if( actionentry.getDescriptionKey() != null ) {
			resolvedDescription = (String)hash.get(actionentry.getDescriptionKey());
		}
          out.print(_jspx_html_data[24]);
      out.print(comm.startDlistRow(parity));
      out.print(_jspx_html_data[25]);
      out.print(comm.addDlistColumn(resolvedName,lActionClickLabel.toString()));
      out.print(_jspx_html_data[26]);
      out.print(comm.addDlistColumn(resolvedDescription, "none"));
        
          out.print(_jspx_html_data[27]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html_data[28]);
	 	// Alternates the row style 1, 2, 1, … for consecutive rows.
	 	if (parity == 1)
		     parity = 2;
    	else
		     parity = 1;
     	

    } // end for
 } /* end if */	
		} catch(Exception e) {
	// Failures while building the list are reported here and processing continues, so the table is
	// still closed and intSize (0 if the failure came before it was set) is printed.
	ExceptionHandler.displayJspException(request, response, e); 
		} /* end try */
 
      out.print(_jspx_html_data[29]);
      out.print(comm.endDlistTable());
      out.print(_jspx_html_data[30]);
      out.print(intSize);
      out.print(_jspx_html_data[31]);
} catch (Exception e) {
  // Buffered partial output is discarded before the page-level error handling; with no page
  // context yet, the error is rethrown wrapped in a ServletException.
  if (out != null && out.getBufferSize() != 0) out.clearBuffer();
  if (pageContext == null) throw new ServletException(e);
  pageContext.handlePageException(e);
} catch (Throwable t) {
  if (out != null && out.getBufferSize() != 0) out.clearBuffer();
  if (pageContext == null) throw new ServletException(t);
  pageContext.handlePageException(new Exception(t.getMessage(), t));
} finally {
  // Runs on every path, including the early returns, so written output is flushed and the page
  // context is handed back to the factory.
  if (out != null) out.flush();
  if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);

}
}
  /**
   * Static, so the init parameter is consulted once per class rather than once per request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  private void setBooleanIgnoreException()
  {
    if (checkedAttributeIgnoreException){
      return;
    } /* if */ 
    checkedAttributeIgnoreException = true;
    // Only the value "true", in any letter case, clears throwException; an absent or other value
    // keeps the default true.
    String attributeValue = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException"); 
    if (attributeValue!=null){
      attributeValue = attributeValue.toLowerCase();
      if (attributeValue.equals("true"))
        throwException = false;
    } /* if */ 
  }

  /**
   * Replaces the five HTML-sensitive characters with entities and copies every other character,
   * for example a<b"c becomes a&lt;b&quot;c.
   */
  private static String escapeHtml(String s)
  {
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
