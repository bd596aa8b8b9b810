/*
 * Renders a dynamic list page whose script, buttons, control panel, form and frameset text all
 * come from a request-scoped NewDynamicListBean, placed between fixed text chunks. The chunks are
 * loaded once from a serialized resource by _jspx_init, which _jspService calls lazily.
 * _jspService then obtains or creates the bean, hands it the request, and prints its pieces in a
 * fixed order ending with the result of setJSvars. The CommandContext request attribute supplies
 * only the locale, which selects the style sheet.
 */
package tools.inventory;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.common.ui.NewDynamicListBean;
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

public class _ReturnsDynamicList_jsp_0 extends HttpJspBase {
    /**
     * Fixed page text, indexed in print order; null until _jspx_init loads it.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader = "";
    /**
     * Volatile so request threads see the value once another thread sets it after a successful
     * load.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Becomes false only when the jsp.repeatTag.ignoreException init parameter is "true" in any
     * letter case.
     */
    private static boolean throwException = true;

    /**
     * Reads the char[][] from the .dat resource beside this class. A missing resource or a bad
     * read becomes a JasperException with a fixed message and no cause.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream is = null;
        InputStream in = null;
        int classfileLen = 0;
        try {
            in = getClass().getClassLoader().getResourceAsStream("tools/inventory/_ReturnsDynamicList_jsp_0.dat");
            is = new ObjectInputStream(in);
            _jspx_html_data = (char[][])is.readObject();
        } catch(Exception ex) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the wrapper closes the underlying stream too, so the raw stream is closed
            // directly only if the wrapper was never built.
            if (is != null) {
                try {
                    is.close();
                } catch(IOException ioe) {
                }
            } else if (in != null) {
                try { in.close(); } catch (IOException ioe) {}
            }
        }
    }

    /**
     * Serves one request by writing chunks and bean output in a fixed order. The chunk indices
     * must match the data file.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        Object session = null;
        Object page = null;
        JspWriter _jspx_out = null;
        _ReturnsDynamicList_jsp_0 _jsp0 = this;
        Object exception = null;
        setBooleanIgnoreException();
        try {
            // A failed load leaves the flag false, so the next request tries again.
            if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // No error page, no session, an 8192-character buffer, and autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            _jspx_out = pageContext.getOut();
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[0]);
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[1]);
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[2]);
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[3]);
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[4]);
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[5]);
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[6]);
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[7]);
            // Replaces the Cp1252 content type set earlier in the method.
            response.setContentType("text/html;charset=UTF-8");
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[8]);
            	// These three headers ask HTTP/1.0 and 1.1 clients and caches not to store the
            	// page.
            	response.setHeader("Pragma","No-cache");
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[9]);
            	response.setDateHeader("Expires",0);
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[10]);
            	response.setHeader("Cache-Control","no-cache");
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[11]);
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[12]);
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[13]);
            boolean listCreated = false;
            NewDynamicListBean list = null;
            // Locks the request so that finding or creating the bean under "list" happens as one
            // step. A bean already in request scope is reused, and a new one is stored there for
            // later users of the request.
            synchronized (request) {
                list = (NewDynamicListBean) pageContext.getAttribute("list", PageContext.REQUEST_SCOPE);
                if (list == null) {
                    listCreated = true;
                    try {
                        list = (NewDynamicListBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.common.ui.NewDynamicListBean");
                    } catch (Exception e) {
                        throw new ServletException(" Cannot create bean of class com.ibm.commerce.tools.common.ui.NewDynamicListBean");
                    }
                    pageContext.setAttribute("list", list, PageContext.REQUEST_SCOPE);
                }
            }
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[14]);
        //  --------- START SCRIPTLET ---------
            // Setting parameters
            list.setRequest(request);
            list.setParameters(request);
        	// The page requires a CommandContext request attribute; only its locale is used here.
        	CommandContext cmdContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
            Locale jLocale                      = cmdContext.getLocale();
        //  --------- END SCRIPTLET ---------
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[15]);
            // Each bean call is printed between two fixed chunks, so the order of these calls
            // decides where each piece lands in the page.
            _jspx_out.print(list.getUserJSfnc());
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[16]);
            _jspx_out.print(list.getJSvars());
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[17]);
            _jspx_out.print(list.getButtons());
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[18]);
            _jspx_out.print(list.getControlPanel());
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[19]);
        //  --------- START SCRIPTLET ---------
            _jspx_out.print( UIUtil.getCSSFile(jLocale));
        //  --------- END SCRIPTLET ---------
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[20]);
            _jspx_out.print(list.getGeneralForm());
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[21]);
            _jspx_out.print(list.getFrameset());
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[22]);
            // Its return value is printed like the getters' output, as the last dynamic piece
            // before the closing chunk.
            _jspx_out.print(list.setJSvars());
            _jspx_out.print(_ReturnsDynamicList_jsp_0._jspx_html_data[23]);
        } catch (Exception e) {
            // Drops partial output so the error handling starts with an empty buffer.
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0) _jspx_out.clearBuffer();
            // With no page context there is no handler, so the exception is wrapped for the
            // container.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
        } catch (Throwable e) {
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0) _jspx_out.clearBuffer();
            // A Throwable that is not an Exception is rewrapped, keeping its message and cause.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(new Exception(e.getMessage(), e));
        } finally {
            // Always flushes the buffered output and returns the page context to the factory,
            // whether or not rendering failed.
            if (_jspx_out != null) _jspx_out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        } 
    }

    /**
     * Checks the init parameter only on the first call for the class; a missing parameter leaves
     * throwException true.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException  == true) return;
        checkedAttributeIgnoreException  = true;
        String ignoreExceptionStr = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (ignoreExceptionStr == null) return;
        if (ignoreExceptionStr.toLowerCase().equals("true")) throwException = false;
    }
}
