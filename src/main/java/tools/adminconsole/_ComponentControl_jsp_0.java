/*
 * Serves the admin-console page that splits logging components into an enabled list and a disabled
 * list. On the first request, _jspx_init loads the static HTML fragments from a serialized
 * char[][] resource into the shared _jspx_html_data. Each request prints those fragments in order
 * and gets or creates a request-scoped ComponentControlBean. It then looks up translated labels
 * and activates the bean through DataBeanManager. From the bean's names, keys and statuses it
 * emits script statements that fill the two selection lists. Failures in the lookup or activation
 * are shown through ExceptionHandler and end the request early; other failures clear the buffer
 * and go to the page context's error handling.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.ras.databeans.ComponentControlBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ComponentControl_jsp_0 extends HttpJspBase {

  public _ComponentControl_jsp_0( ) {
  }

  /**
   * Volatile so other threads see the flag once it is set; concurrent first requests may each load
   * the same data.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Any failure, including a missing resource that leaves the stream null, is reported as a
   * JasperException with a fixed message and no cause.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream oin = null;
    InputStream fin = null;
    try {
      // The static HTML fragments of the page are kept in a serialized data file
      fin = this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_ComponentControl_jsp_0.dat");
      oin = new ObjectInputStream(fin);
      _jspx_html_data = (char[][]) oin.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the wrapping stream closes the raw one too, so the raw stream is closed directly
      // only if the wrapper was never created.
      if (oin != null) {
        try {
          oin.close();
        } catch (IOException ignore) {
        }
      } else if (fin != null) {
        try {
          fin.close();
        } catch (IOException ignore) {
        }
      }
    }
  }

  static final String fHeader= "";
  /**
   * These fields belong to the servlet instance rather than the request; each request works on
   * local variables of the same names instead.
   */
  Hashtable componentListNLS = null;
	// the variable "components" would contain the components's names in current locale and
	// the variable "componentsKey" would contain their corresponding keys which are same across languages
	int numberOfComponentEntries = 0;
	Vector components = null;
	Vector componentsKey = null;

	/**
	 * Printed twice, as the number of visible rows for each of the two selection lists.
	 */
	final static int numOfVisibleItemsInList = 14;
	final static int widthOfTheList = 10;

  /**
   * The output order matters: bean creation must come before activation, and activation must come
   * before the names and keys are read for the script.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;

    ComponentControlBean			componentList;
    Hashtable componentListNLS = null;
    Vector components = null;
    Vector componentsKey = null;

    setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        // _jspx_inited becomes true only after a successful load, so a failure here is retried on
        // the next request.
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page, no session, an 8192-character buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                  "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.print( _jspx_html_data[0] );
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
      out.print( _jspx_html_data[12] );
      out.print( _jspx_html_data[13] );
      response.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[14] );
// These headers only apply while the response is uncommitted, which depends on the earlier
// fragments still fitting in the buffer.
response.setHeader("Pragma", "No-cache");
      out.print( _jspx_html_data[15] );
response.setDateHeader("Expires", 0);
      out.print( _jspx_html_data[16] );
response.setHeader("Cache-Control", "no-cache");
      out.print( _jspx_html_data[17] );
      out.print( _jspx_html_data[18] );
      out.print( _jspx_html_data[19] );
      //
      // obtain the request-scoped component list bean, creating it if absent
      //
        String  componentListCreated = "false";
        // Locking the request keeps the look-up-then-store step atomic, so two includes sharing
        // one request cannot each create a bean.
        synchronized (request) {;
            componentList =  (ComponentControlBean)pageContext.getAttribute("componentList", PageContext.REQUEST_SCOPE);
        if(componentList == null){
		  // Remembered as a string so that fragment 20 below is printed only for a bean created in
		  // this request.
		  componentListCreated = "true";
          try {
			  componentList = (ComponentControlBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.ras.databeans.ComponentControlBean");
		  } catch (Exception _ex) {
			  // The instantiation failure is replaced by a message naming the class, and its cause
			  // is not kept.
			  throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.ras.databeans.ComponentControlBean");
		  }
		  // Stored in request scope so later code in the same request finds this instance instead
		  // of creating another.
		  pageContext.setAttribute("componentList", componentList, PageContext.REQUEST_SCOPE);
        }
        
        }
       if (componentListCreated.equals("true")) {
      out.print( _jspx_html_data[20] );
}
      out.print( _jspx_html_data[21] );
      out.print( _jspx_html_data[22] );
      out.print( _jspx_html_data[23] );
      out.print( _jspx_html_data[24] );
      out.print( _jspx_html_data[25] );


// If the attribute is absent, getLocale below throws, and the generic catch passes the error to
// ExceptionHandler.
CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
//
// Load the translated strings and activate the component list bean
//
try {
	componentListNLS = (Hashtable) ResourceDirectory.lookup("adminconsole.DynamicLoggingNLS", commandContext.getLocale() );
	// Activation fills the bean from the request and must happen before getComponentName and
	// getComponentNameKey are called.
	DataBeanManager.activate(componentList, request );
} catch (ECSystemException systemException) {
	ExceptionHandler.displayJspException(request, response, systemException);
	// The return still runs the finally block, so the writer is flushed and the page context
	// released.
	return;
} catch (Exception e) {
	ExceptionHandler.displayJspException(request, response, e);
	return;
}

	// retrieve the component names and their keys from the databean
	if(componentList != null){
		// The two vectors are parallel: the display name at index i goes with the key at index i,
		// and the key is used to look up the status.
		components = componentList.getComponentName();
		componentsKey = componentList.getComponentNameKey();
	}
	// the above two vectors would be employed while initializing the 
	// multi-language component selection list.

      out.print( _jspx_html_data[26] );
      out.print( _jspx_html_data[27] );
out.print(fHeader); 
      out.print( _jspx_html_data[28] );
      out.print(componentListNLS.get("componentTitle"));
      out.print( _jspx_html_data[29] );

/*	Emit script that fills the enabled and disabled component lists,
	placing each component according to its current status.
*/

	int y = 0;		// counter for enabled commponents
	int z = 0;		// counter for disabled components.
	// components must be non-null here, and componentsKey must be at least as long, or the loop
	// throws into the generic catch.
	int components_length = components.size();
	for(int counter = 0; counter < components_length; counter ++){
		String compName = (String)components.elementAt(counter);
		String compKey = (String) componentsKey.elementAt(counter);

		// y and z give each list its own index with no gaps. For statuses true, false, true, the
		// first and third components become includedApps options 0 and 1, and the second becomes
		// excludedApps option 0.
		if(componentList.getCompStatus(compKey)){
			out.println("document.componentForm.includedApps.options[" + y + "] =" +
                                                 " new Option(\"" + compName + "\", \"" + compKey + "\", false, false);");
			y++;
		} else {
			out.println("document.componentForm.excludedApps.options[" + z + "] =" +
                                                 " new Option(\"" + compName + "\", \"" + compKey + "\", false, false);");
	z++;          		
		}
	}

      out.print( _jspx_html_data[30] );
      // Unlike the raw title printed before the list script, every label from here on is
      // HTML-escaped.
      out.print(UIUtil.toHTML((String)componentListNLS.get("componentTitle")));
      out.print( _jspx_html_data[31] );
      out.print(UIUtil.toHTML((String)componentListNLS.get("componentSelectionMsg")));
      out.print( _jspx_html_data[32] );
      out.print(UIUtil.toHTML((String)componentListNLS.get("componentEnableList")));
      out.print( _jspx_html_data[33] );
      out.print(UIUtil.toHTML((String)componentListNLS.get("componentDisableList")));
      out.print( _jspx_html_data[34] );
      out.print(numOfVisibleItemsInList);
      out.print( _jspx_html_data[35] );
      out.print(UIUtil.toHTML((String)componentListNLS.get("componentButtonAdd")));
      out.print( _jspx_html_data[36] );
      out.print(UIUtil.toHTML((String)componentListNLS.get("componentButtonRemove")));
      out.print( _jspx_html_data[37] );
      out.print(UIUtil.toHTML((String)componentListNLS.get("componentButtonAddAll")));
      out.print( _jspx_html_data[38] );
      out.print(UIUtil.toHTML((String)componentListNLS.get("componentButtonRemoveAll")));
      out.print( _jspx_html_data[39] );
      out.print(numOfVisibleItemsInList);
      out.print( _jspx_html_data[40] );
    } catch (Exception ex) {
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      if (pageContext == null) {
        // Unlike the launched page, this passes the message as well as the cause to the wrapping
        // exception.
        throw new ServletException(ex.getMessage(), ex);
      }
      pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      if (pageContext == null) {
        throw new ServletException(t.getMessage(), t);
      }
      // A non-Exception throwable is passed on with its message and cause.
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      if (out != null) {
        out.flush();
      }
      if (_jspxFactory != null) {
        _jspxFactory.releasePageContext(pageContext);
      }
    }
  }

  static char[][] _jspx_html_data = null;

  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    // Any casing of "true" turns throwException off, and the static check flag makes this run once
    // per class.
    if (ignoreException != null && ignoreException.toLowerCase().equals("true")) {
      throwException = false;
    }
  }
}
