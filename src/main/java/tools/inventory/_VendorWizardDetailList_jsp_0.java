/*
 * Renders a list page whose script, buttons, control panel, form and frameset all come from a list
 * bean held in request scope. These pieces sit between static markup fragments that are read once
 * from a serialized class-path resource into a shared static array. The bean is reused if it is
 * already in request scope, otherwise created, and it must be given the request before any of its
 * output methods are called. Failures clear buffered output and are passed to the page context.
 */
package tools.inventory;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _VendorWizardDetailList_jsp_0 extends HttpJspBase {

    public _VendorWizardDetailList_jsp_0( ) {
    }

    /**
     * Volatile, so a thread that sees true also sees the fragment array; racing first requests may
     * each load the resource.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    // Loads the static HTML fragments of the page from the companion data file.
    public final void _jspx_init() throws JasperException {
	ObjectInputStream dis = null;
	InputStream is = null;
	try {
	    is = getClass().getClassLoader().getResourceAsStream("tools/inventory/_VendorWizardDetailList_jsp_0.dat");
	    dis = new ObjectInputStream(is);
	    _jspx_html_data = (char[][])dis.readObject();
	} catch (Exception e) {
	    throw new JasperException("Unable to open data file");
	} finally {
	    if (dis != null) {
		try {
		    dis.close();
		} catch (IOException ioe) {}
	    } else if (is != null) {
		try { is.close(); } catch (IOException ioe) {}
	    }
	}
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory      _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        JspWriter       out = null;
        Object page = this;

    setBooleanIgnoreException();
        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // No session, and an 8192-char buffer with auto-flush; the content type and no-cache
            // headers set below apply only while nothing has been flushed.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();

            out.print( _jspx_html_data[0]);
out.print( _jspx_html_data[1]);
out.print( _jspx_html_data[2]);
out.print( _jspx_html_data[3]);
out.print( _jspx_html_data[4]);
out.print( _jspx_html_data[5]);
out.print( _jspx_html_data[6]);
out.print( _jspx_html_data[7]);
response.setContentType("text/html;charset=UTF-8");



out.print( _jspx_html_data[8]);
response.setHeader("Pragma", "No-cache");

out.print( _jspx_html_data[9]);
response.setDateHeader("Expires",0);

out.print( _jspx_html_data[10]);
response.setHeader("Cache-Control","no-cache");

out.print( _jspx_html_data[11]);
out.print( _jspx_html_data[12]);
out.print( _jspx_html_data[13]);


     com.ibm.commerce.tools.common.ui.NewDynamicListBean list = null;
     // Lookup and creation run under the request's lock, so a list bean already stored under list
     // in request scope is reused.
     synchronized (request) {
         list = (com.ibm.commerce.tools.common.ui.NewDynamicListBean)pageContext.getAttribute("list", PageContext.REQUEST_SCOPE);
         
     	 if(list == null){
         	
            try {
                list = (com.ibm.commerce.tools.common.ui.NewDynamicListBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.common.ui.NewDynamicListBean");
            	} catch (Exception exc) {
                	throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.common.ui.NewDynamicListBean");
     		}
			pageContext.setAttribute("list",list, PageContext.REQUEST_SCOPE);         	
      	}
      	
     }

out.print( _jspx_html_data[14]);
 
     // Tell bean to parse request and populate internal structure.
     list.setRequest(request);
     // Both setters run before every getter below that prints the bean's output.
     list.setParameters(request);
     // dynamic list is multi-lingual-capable, so take the locale from the command context
CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
// The request must carry a CommandContext attribute; otherwise this throws NullPointerException,
// which the catch block below handles.
Locale locale=cmdContext.getLocale();

out.print( _jspx_html_data[15]);
out.print( list.getUserJSfnc());
out.print( _jspx_html_data[16]);
out.print( list.getJSvars());
out.print( _jspx_html_data[17]);
out.print( list.getButtons());
out.print( _jspx_html_data[18]);
out.print( list.getControlPanel());
out.print( _jspx_html_data[19]);
out.print( UIUtil.getCSSFile(locale));
out.print( _jspx_html_data[20]);
out.print( list.getGeneralForm());
out.print( _jspx_html_data[21]);
out.print( list.getFrameset());
out.print( _jspx_html_data[22]);
// setJSvars is printed after the frameset, while getJSvars was printed earlier, after the user
// script functions.
out.print( list.setJSvars());
out.print( _jspx_html_data[23]);


    } catch (Exception e) {
        // Discards unflushed output before handing the exception to the page context; with no page
        // context it is rethrown as a ServletException.
        if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	if (pageContext == null) throw new ServletException(e);
	pageContext.handlePageException(e);
    } catch (Throwable t) {
        if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	// The message and cause of a non-Exception throwable survive the wrapping.
	if (pageContext == null) throw new ServletException(t);
	pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
        // Flushes output and releases the page context whether or not the page failed.
        if (out != null) out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
    }
    private void setBooleanIgnoreException() {
	if (checkedAttributeIgnoreException) return;
	checkedAttributeIgnoreException = true;
        String temp = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if(temp != null  && temp.toLowerCase().equals("true"))
	    throwException = false;
    }
    /**
     * Filled by _jspx_init; the resource must hold at least 24 fragments, indexes 0 to 23.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader =
	""; 
}
