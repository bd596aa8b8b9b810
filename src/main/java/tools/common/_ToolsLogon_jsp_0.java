/*
 * Serves the tools logon page by writing fixed markup fragments, loaded once from a serialized
 * resource, with values from a ToolsLogonBean held in request scope between them. _jspService
 * loads the fragments on first use, gets a page context and writer, prints the fragments in index
 * order and sets no-cache headers. It then fills the gaps with the bean's title, URLs, localized
 * strings and messages. The bean must be given the request's CommandContext and RequestProperties
 * before any getter is read. A failure clears buffered output and goes to the page context's
 * exception handling; the finally block flushes the writer and releases the context once they
 * exist.
 */
package tools.common;

import com.ibm.commerce.tools.util.UIUtil;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 *
 *   Generated Servlet Class
 *   for JSP File
 *
 *     ToolsLogon.jsp
 *
 */
public class _ToolsLogon_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {
	/**
	 * Markup fragments shared by all requests, filled by _jspx_init; _jspService reads indices 0
	 * to 59, so the resource must hold at least 60 entries or the out-of-range access ends in the
	 * catch blocks.
	 */
	static char[][] _jspx_html_data = null;
	static final String fHeader = "";

	// Loads the serialized static page fragments
	public final void _jspx_init() throws org.apache.jasper.JasperException 
	{
		java.io.ObjectInputStream in = null;
		java.io.InputStream is = null;
		int index = 0;
		// Reads the whole fragment table with Java serialization; if the resource is missing,
		// getResourceAsStream returns null and the ObjectInputStream constructor fails, which the
		// catch below handles.
		try {
			is = getClass().getClassLoader().getResourceAsStream("tools/common/_ToolsLogon_jsp_0.dat");
			in = new java.io.ObjectInputStream(is);
			_jspx_html_data = (char[][])in.readObject();
		} catch (Exception ex) {
			// Every load failure becomes the same fixed message, and the underlying exception is
			// not attached.
			throw new org.apache.jasper.JasperException("Unable to open data file");
		} finally {
			// Closing the object stream also closes the resource stream beneath it, so the raw
			// stream is closed on its own only when wrapping it failed.
			if (in != null) {
				try {
					in.close();
				} catch (java.io.IOException ex) {
				}
			} else if (is != null) {
				try {
					is.close();
				} catch (java.io.IOException ex) {
				}
			}
		}
	}

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
    	throws java.io.IOException, ServletException
    {
		JspFactory		_jspxFactory	= null;
		PageContext		pageContext	= null;
		ServletContext		application	= null;
		ServletConfig		config		= null;
		JspWriter		out		= null;
		Object			page		= this;
		JspWriter		_jspx_out		= null;


		// Runs before the try block, so a failure reading the servlet config leaves _jspService
		// without going through the page exception handling.
		setBooleanIgnoreException();
    	try {
    		// The flag is set only after _jspx_init returns, so a failed load is tried again on
    		// the next request.
    		if (!_jspx_inited) {
    			_jspx_init();
    			_jspx_inited = true;
    		}
    		_jspxFactory = JspFactory.getDefaultFactory();
    		response.setContentType("text/html;charset=Cp1252");
    		// No error page URL, no session, an 8192-char buffer and auto-flush, so markup stays
    		// in the buffer until it fills or is flushed.
    		pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);

    		application = pageContext.getServletContext();
    		config  = pageContext.getServletConfig();
    		out     = pageContext.getOut();
    		_jspx_out = out;



out.print( _jspx_html_data[0]);
out.print( _jspx_html_data[1]);
out.print( _jspx_html_data[2]);
out.print( _jspx_html_data[3]);
out.print( _jspx_html_data[4]);
out.print( _jspx_html_data[5]);
out.print( _jspx_html_data[6]);
out.print( _jspx_html_data[7]);
out.print( _jspx_html_data[8]);
out.print( _jspx_html_data[9]);
out.print( _jspx_html_data[10]);
out.print( _jspx_html_data[11]);
out.print( _jspx_html_data[12]);

// Requests UTF-8 for the response after the Cp1252 type set before the page context was made.
response.setContentType("text/html;charset=UTF-8");
            out.print( _jspx_html_data[13]);
response.setHeader("Pragma", "No-cache");
            out.print( _jspx_html_data[14]);
response.setDateHeader("Expires", 0);
            out.print( _jspx_html_data[15]);
response.setHeader("Cache-Control", "no-cache");
            out.print( _jspx_html_data[16]);
            out.print( _jspx_html_data[17]);
            out.print( _jspx_html_data[18]);
            
com.ibm.commerce.tools.common.ui.ToolsLogonBean toolsLogon = null;
// Looks up "toolsLogon" in request scope first, so code that ran earlier in the same request
// shares its bean. A new one is made and stored only when none is present.
synchronized (request) {
	toolsLogon = (com.ibm.commerce.tools.common.ui.ToolsLogonBean) pageContext.getAttribute("toolsLogon", PageContext.REQUEST_SCOPE);
	if (toolsLogon == null){
		try {
			toolsLogon = (com.ibm.commerce.tools.common.ui.ToolsLogonBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.common.ui.ToolsLogonBean");
		} catch (Exception exc) {
			// The message names the class but drops the cause; the ServletException then reaches
			// the catch blocks at the end of _jspService.
			throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.common.ui.ToolsLogonBean");
		}
		pageContext.setAttribute("toolsLogon", toolsLogon, PageContext.REQUEST_SCOPE);
	}
}
out.print( _jspx_html_data[19]);
out.print( _jspx_html_data[20]);


// Get user settings
toolsLogon.setCommandContext((com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext"));
// These two setters must run before any getter below, since the bean reads its settings from the
// command context and request properties.
toolsLogon.setRequestProperties((com.ibm.commerce.datatype.TypedProperty)request.getAttribute("RequestProperties"));
// Computed once and printed in two places further down.
String errorMessage = UIUtil.toJavaScript(toolsLogon.getErrorMessage());

        

out.print( _jspx_html_data[21]);
            out.print(toolsLogon.getTitle());
            out.print( _jspx_html_data[22]);
            
                out.print(UIUtil.getCSSFile(toolsLogon.getLocale()));
            
out.print( _jspx_html_data[23]);
            out.print(toolsLogon.getChangePasswordURL());
            out.print( _jspx_html_data[24]);
            out.print(toolsLogon.getPostLoginURL());
            out.print( _jspx_html_data[25]);
            // Locale text and help file name are joined with no separator; for example, locale
            // en_US and a help file of /help.html give en_US/help.html.
            out.print(toolsLogon.getLocale().toString() + toolsLogon.getHelpFile());
            out.print( _jspx_html_data[26]);
            // encodeURL may add the session ID to the Logon link when the servlet container tracks
            // sessions through URLs.
            out.print(response.encodeURL("Logon"));
            out.print( _jspx_html_data[27]);
            // The literal names printed here and below sit between fixed fragments, so each print
            // must stay in its place in the index order.
            out.print("XMLFile");
            out.print( _jspx_html_data[28]);
            out.print(toolsLogon.getXMLFileName());
            out.print( _jspx_html_data[29]);
            out.print("slurl");
            out.print( _jspx_html_data[30]);
            out.print(toolsLogon.getPostLoginURL());
            out.print( _jspx_html_data[31]);
            out.print("mcurl");
            out.print( _jspx_html_data[32]);
            out.print(toolsLogon.getLaunchURL());
            out.print( _jspx_html_data[33]);
            out.print("reLogonURL");
            out.print( _jspx_html_data[34]);
            out.print(toolsLogon.getReloginURL());
            out.print( _jspx_html_data[35]);
            out.print("URL");
            out.print( _jspx_html_data[36]);
            out.print(toolsLogon.getPostLoginURL());
            out.print( _jspx_html_data[37]);
            out.print(toolsLogon.getRowSpan());
            out.print( _jspx_html_data[38]);
            out.print(toolsLogon.getTitle());
            out.print( _jspx_html_data[39]);
            out.print(toolsLogon.getRowSpan());
            out.print( _jspx_html_data[40]);
            out.print(errorMessage);
            out.print( _jspx_html_data[41]);
            out.print(UIUtil.toJavaScript(toolsLogon.getBrowserNeedCookiesMessage()));
            out.print( _jspx_html_data[42]);
            out.print(UIUtil.toJavaScript(toolsLogon.getIncorrectBrowserMessage()));
            out.print( _jspx_html_data[43]);
            out.print(toolsLogon.getBrowserNeedJavaScriptMessage());
            out.print( _jspx_html_data[44]);
            out.print(toolsLogon.getResourceString("copyright"));
            out.print( _jspx_html_data[45]);
            out.print(toolsLogon.getRowSpan());
            out.print( _jspx_html_data[46]);
            out.print(toolsLogon.getTitle());
            out.print( _jspx_html_data[47]);
            out.print(toolsLogon.getRowSpan());
            out.print( _jspx_html_data[48]);
            out.print(errorMessage);
            out.print( _jspx_html_data[49]);
            out.print(toolsLogon.getBrowserNeedJavaScriptMessage());
            out.print( _jspx_html_data[50]);
            out.print(toolsLogon.getResourceString("username"));
            out.print( _jspx_html_data[51]);
            out.print("logonId");
            out.print( _jspx_html_data[52]);
            out.print(toolsLogon.getResourceString("password"));
            out.print( _jspx_html_data[53]);
            out.print("logonPassword");
            out.print( _jspx_html_data[54]);
            
                // The bean writes the language choices straight to the page writer between
                // fragments 54 and 55.
                toolsLogon.writeLanguageSelection(out, response);
            
out.print( _jspx_html_data[55]);
            out.print(toolsLogon.getResourceString("change_password"));
            out.print( _jspx_html_data[56]);
            out.print(toolsLogon.getResourceString("login"));
            out.print( _jspx_html_data[57]);
            out.print(toolsLogon.getResourceString("help"));
            out.print( _jspx_html_data[58]);
            out.print(toolsLogon.getResourceString("copyright"));
            out.print( _jspx_html_data[59]);
    	} catch (Exception ex) {
    		// Clears only output that is still buffered, so a partial page is not sent ahead of
    		// the error handling. Without a page context, the exception is wrapped and thrown to
    		// the container.
    		if (out != null && out.getBufferSize() != 0)
    			out.clearBuffer();
    		if (pageContext == null) throw new ServletException(ex);
    		pageContext.handlePageException(ex);
    	} catch (Throwable t) {
    		if (out != null && out.getBufferSize() != 0)
    			out.clearBuffer();
    		// A non-Exception throwable is passed on with its message and cause.
    		if (pageContext == null) throw new ServletException(t);
    		pageContext.handlePageException(new Exception(t.getMessage(), t));
    	} finally {
    		// Flushes whatever remains. The page context is released only if the factory was
    		// obtained.
    		if (out != null)
    			out.flush();
    		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    	}
    }

	/**
	 * Volatile so that a thread which sees true also sees the fragment table stored before the
	 * flag was set.
	 */
	private static volatile boolean _jspx_inited = false;
	private static boolean checkedAttributeIgnoreException = false, throwException = true;
	/**
	 * Reads the init parameter once per class. It compares the value against "true" in lower case,
	 * so TRUE and True are treated the same.
	 */
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException) return;
		checkedAttributeIgnoreException = true;
		String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if (s != null && s.toLowerCase().equals("true")) throwException = false;
	}
}
