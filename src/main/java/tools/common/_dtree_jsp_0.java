/*
 * Renders a tree page by printing static text fragments, loaded once from a serialized class-path
 * resource, between values taken from a request-scoped DynamicTreeBean, locale-specific resource
 * tables and request parameters. _jspService lazily runs _jspx_init before any fragment is
 * printed, then gets or creates the "tree" bean and resolves the locale, title and search-failed
 * strings. It builds one encoded query string from the request parameters and writes output whose
 * branches depend on the bean's string flags. toJsText escapes request values that are written
 * into the page text.
 */
package tools.common;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.common.ui.DynamicTreeBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _dtree_jsp_0 extends HttpJspBase {
	/**
	 * Page fragments read by _jspx_init; _jspService indexes them 0 through 77, so the resource
	 * must hold at least 78 arrays.
	 */
	static	char[][]	_jspx_html_data = null;
	static	final String fHeader ="";
	/**
	 * Set only after _jspx_init returns normally, so a failed load is retried on the next request.
	 */
	private static volatile boolean _jspx_inited = false;
	/**
	 * Guards setBooleanIgnoreException so the servlet init parameter is read once per loaded
	 * class.
	 */
	private static boolean checkedAttributeIgnoreException = false; 
	/**
	 * Becomes false only when the init parameter "jsp.repeatTag.ignoreException" is "true" in any
	 * letter case.
	 */
	private static boolean throwException = true;

	/**
	 * Deserializes the fragment table; any failure, including a missing resource or a wrong object
	 * type in the cast, is reported as a JasperException.
	 */
	public final void _jspx_init() throws JasperException {
		ObjectInputStream oin = null;
		InputStream in = null;
		try {	
			in = this.getClass().getClassLoader().getResourceAsStream("tools/common/_dtree_jsp_0.dat");
			oin = new ObjectInputStream(in);
			_jspx_html_data = (char[][]) oin.readObject();
		} catch (Exception ex) {
		    throw new JasperException("Unable to open data file");
		} finally {
			// Closing the object stream also closes the stream it wraps, so the raw stream is
			// closed directly only when the object stream was never built.
			if (oin != null) {
				try { 
					oin.close(); 
				} catch (IOException ex) {}  
			} else if (in != null) {
				try { 
					in.close(); 
				} catch (IOException ex) {}  
			}
		}  
	}
	

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {


	JspFactory _jspxFactory = null;
	javax.servlet.jsp.PageContext pageContext = null;
    	JspWriter out = null;
	_dtree_jsp_0 _jspx_page= this;

	// set boolean only for the first time
	setBooleanIgnoreException();
	
	try {
		// Fragments must be loaded before the first out.print below indexes _jspx_html_data.
		if (_jspx_inited == false) {
			_jspx_init();
			_jspx_inited = true;
		}

		_jspxFactory=JspFactory.getDefaultFactory();
		response.setContentType("text/html;charset=Cp1252");
		pageContext=_jspxFactory.getPageContext(this,request, response,"",false, 8192, true);
		pageContext.getServletContext();
		pageContext.getServletConfig();
		out=pageContext.getOut();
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

 response.setContentType("text/html;charset=UTF-8");

out.print(_jspx_html_data[11]);

 response.setHeader ("Pragma", "No-cache"); 

out.print(_jspx_html_data[12]);

 response.setDateHeader ("Expires", 0); 

out.print(_jspx_html_data[13]);

 response.setHeader ("Cache-Control", "no-cache"); 

out.print(_jspx_html_data[14]);

out.print(_jspx_html_data[15]);

out.print(_jspx_html_data[16]);

DynamicTreeBean tree = null;
{
// Locking the request makes the look-up and the store one step, so two includes in the same
// request cannot each create their own bean.
synchronized (request) {
tree = (com.ibm.commerce.tools.common.ui.DynamicTreeBean)pageContext.getAttribute("tree",PageContext.REQUEST_SCOPE);
if (tree == null){
   try {
tree = (com.ibm.commerce.tools.common.ui.DynamicTreeBean) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.tools.common.ui.DynamicTreeBean");
	   } catch (Exception e) {
		 throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.common.ui.DynamicTreeBean");
	   }

// Stored in request scope so other pages handling this request reuse the same bean.
pageContext.setAttribute("tree", tree,PageContext.REQUEST_SCOPE);
}
}
}
out.print(_jspx_html_data[17]);

	Locale locale;
	CommandContext cmd;
	Hashtable uiNLS;
	Hashtable labels;
	String treeSearchFailedString;
	String treeTitleString;
	String paramName;

	// Get the locale from the command context of the current request
	cmd = (CommandContext) request.getAttribute("CommandContext");
	// Locale comes from the command context when present, else the JVM default, and finally
	// Locale.US if that still yields null.
	if (cmd != null)
		locale = cmd.getLocale();
	else
		locale = Locale.getDefault();

	if (locale == null)
		locale = Locale.US;

	// Set current request in the data bean....
	tree.setRequest(request);

out.print(_jspx_html_data[18]);

	// check to see if the tree title should be displayed
	uiNLS = (Hashtable)ResourceDirectory.lookup("common.uiNLS",locale);
	treeTitleString = tree.getTreeTitle();

	// A missing bundle, a null title flag or a null table throws here and is caught below, leaving
	// both strings empty.
	try {
		// look up the tree properties and get the treeSearchFailed string
		labels = (Hashtable)ResourceDirectory.lookup(tree.getTreeSearchFailedResourceBundle(),locale);
		treeSearchFailedString = (String)labels.get("treeSearchFailed");

		// Only the exact value "true" shows a title; its text comes from the bundle key
		// "treeTitle".
		if (treeTitleString.equals("true")){
			treeTitleString = (String)labels.get("treeTitle");
		}
		else {
			treeTitleString = new String("");
		}

	}
	catch (Exception e) {
		treeSearchFailedString = new String("");
		treeTitleString = new String("");
	}

	// create a list of all the current request parameters
	/********************************
	*
	* NOTE:  List inserted twice in
	*        function and form.
	*
        ********************************/
	Enumeration e = request.getParameterNames();
	String urlInit = new String();

	// place all the URL parameters in a string
	while (e.hasMoreElements()){
		paramName = new String(e.nextElement().toString());
		// gotoNode is kept out of urlInit and appended on its own near the end of the page.
		if (paramName.equals("gotoNode")) {
			continue;
		}
		// For example, parameters a=1 and b="x y" produce "&a=1&b=x+y", since URLEncoder turns a
		// space into '+'. Order follows the request's parameter enumeration.
		urlInit = urlInit + "&" + URLEncoder.encode(paramName, "UTF-8") + "=" + URLEncoder.encode(request.getParameter(paramName), "UTF-8");
	}

out.print(_jspx_html_data[19]);
 out.print(UIUtil.getCSSFile(locale)); 
out.print(_jspx_html_data[20]);
 out.print(tree.getJsFile()); 
out.print(_jspx_html_data[21]);
     // Request values printed into the page pass through toJsText first. A missing XMLFile
     // parameter becomes null, which the writer prints as "null".
     out.print(toJsText(request.getParameter("XMLFile"))); 
out.print(_jspx_html_data[22]);
    out.print(tree.getExpandLevel()); 
out.print(_jspx_html_data[23]);
 // The context-menu parts are emitted only when the context menu is on and multi-select is off.
 // The same test repeats below.
 if (tree.getContextMenu().equals("true") && tree.getMultiSelect().equals("false")) { 
out.print(_jspx_html_data[24]);
 out.print(tree.getTargetFrame()); 
out.print(_jspx_html_data[25]);
 out.print(tree.getExpand()); 
out.print(_jspx_html_data[26]);
 } 
out.print(_jspx_html_data[27]);
   // Labels come from the common.uiNLS table for the resolved locale.
   out.print(uiNLS.get("expand")); 
out.print(_jspx_html_data[28]);
    out.print(uiNLS.get("collapse")); 
out.print(_jspx_html_data[29]);
 out.print(treeSearchFailedString); 
out.print(_jspx_html_data[30]);

if (tree.getContextMenu().equals("true") && tree.getMultiSelect().equals("false")) {

out.print(_jspx_html_data[31]);
} else { 
out.print(_jspx_html_data[32]);
 } 
out.print(_jspx_html_data[33]);
	if (tree.getContextMenu().equals("true") && tree.getMultiSelect().equals("false")) { 
out.print(_jspx_html_data[34]);
	  if (tree.getFolderIcon().equals("true")) {
out.print(_jspx_html_data[35]);
} 
out.print(_jspx_html_data[36]);
		 if (tree.getFolderIcon().equals("true")) {
out.print(_jspx_html_data[37]);
} 
out.print(_jspx_html_data[38]);
} 
out.print(_jspx_html_data[39]);
	if (tree.getContextMenu().equals("true") && tree.getMultiSelect().equals("false")) { 
out.print(_jspx_html_data[40]);
} 
out.print(_jspx_html_data[41]);
	if (tree.getMultiSelect().equals("true")){
out.print(_jspx_html_data[42]);
} 
out.print(_jspx_html_data[43]);
	if (tree.getMultiSelect().equals("true")){
out.print(_jspx_html_data[44]);
} 
out.print(_jspx_html_data[45]);
if (tree.getContextMenu().equals("true") && tree.getMultiSelect().equals("false")) {
out.print(_jspx_html_data[46]);
 } 
out.print(_jspx_html_data[47]);
		if (request.getParameter("gotoNodeByName") != null){
out.print(_jspx_html_data[48]);
out.print(toJsText(request.getParameter("gotoNodeByName")));
out.print(_jspx_html_data[49]);
 } 
out.print(_jspx_html_data[50]);
		if (request.getParameter("gotoNodeByValue") != null){
out.print(_jspx_html_data[51]);
out.print(toJsText(request.getParameter("gotoNodeByValue")));
out.print(_jspx_html_data[52]);
 } 
out.print(_jspx_html_data[53]);
		 if(tree.getWrap().equals("false")) { 
out.print(_jspx_html_data[54]);
} 
out.print(_jspx_html_data[55]);
		 if(tree.getWrap().equals("false")) { 
out.print(_jspx_html_data[56]);
} 
out.print(_jspx_html_data[57]);
	if (tree.getFolderIcon().equals("true")) {
out.print(_jspx_html_data[58]);
 }
out.print(_jspx_html_data[59]);
		 if(tree.getWrap().equals("false")) { 
out.print(_jspx_html_data[60]);
} 
out.print(_jspx_html_data[61]);
		   if(tree.getWrap().equals("false")) { 
out.print(_jspx_html_data[62]);
} 
out.print(_jspx_html_data[63]);
	if (tree.getWrap().equals("false")) { 
out.print(_jspx_html_data[64]);
} 
out.print(_jspx_html_data[65]);
		   if (tree.getFolderIcon().equals("true")) {
out.print(_jspx_html_data[66]);
 } 
out.print(_jspx_html_data[67]);
 // The same parameter string is written twice into the page.
 out.print(urlInit); 
out.print(_jspx_html_data[68]);
 out.print(urlInit); 
out.print(_jspx_html_data[69]);
 out.print(tree.getHelpKey()); 
out.print(_jspx_html_data[70]);
// The title block is printed only when a title was found above.
if (!(treeTitleString.equals(""))){
      out.print(_jspx_html_data[71]);
   out.print(treeTitleString); 
out.print(_jspx_html_data[72]);
   } 
out.print(_jspx_html_data[73]);
out.print(tree.getInitDataURLParam());
   out.print(urlInit);
   // Appended after fragment 74, URL-encoded like the other parameters.
   if (request.getParameter("gotoNode") != null){
out.print(_jspx_html_data[74]);
   out.print(URLEncoder.encode(request.getParameter("gotoNode"), "UTF-8"));
   }
out.print(_jspx_html_data[75]);
 if (tree.getContextMenu().equals("true") && tree.getMultiSelect().equals("false")){ 
out.print(_jspx_html_data[76]);
} 
out.print(_jspx_html_data[77]);


    } catch (Exception ex) {
	    // Unflushed partial output is discarded so that the error page is not mixed with it.
	    if (out != null && out.getBufferSize() != 0)
	      out.clearBuffer();
	    // A null pageContext means the failure came before the page context existed, so the
	    // exception is wrapped and rethrown instead.
	    if (pageContext == null) throw new ServletException(ex);
	    pageContext.handlePageException(ex);
    } catch (Throwable ex) {
	    if (out != null && out.getBufferSize() != 0)
	      out.clearBuffer();
	    // Non-Exception throwables are wrapped, keeping their message and cause.
	    if (pageContext == null) throw new ServletException(ex);
	    pageContext.handlePageException(new Exception(ex.getMessage(), ex));
    } finally {
    	if(out != null) out.flush();
        // Releasing returns the page context obtained above to the factory, on success or failure.
        if (_jspxFactory!=null) _jspxFactory.releasePageContext(pageContext);
    }
  }
private static String toJsText(String s) {
		if (s == null)
			return null;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '<' || c == '>' || c == '&' || c == '"' || c == '\'' || c == '\\'
					|| c < 0x20 || c == 0x2028 || c == 0x2029) {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; j++)
					sb.append('0');
				sb.append(hex);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
}
/**
 * Called at the start of every request, but does its work only on the first call for the loaded
 * class.
 */
private void setBooleanIgnoreException() {
		if(checkedAttributeIgnoreException)
		return;
		checkedAttributeIgnoreException = true;
		String value = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if(value != null) {
			if(value.toLowerCase().equals("true")) {
				throwException = false; 
			}
		}
}
}
