/*
 * Renders a notebook's navigation frame using the same chunk loading, headers and error handling
 * as the other pages in this package, around a NotebookBean stored in request scope under
 * "UIProperties". The bean receives the request properties and the command context, and it
 * supplies the locale, the "button" XML definitions, resource strings and the finish form. The
 * scalar request properties are written out as entries of a JavaScript requestProperties object.
 * Each button whose component is unset or enabled is written twice: once as document.writeln calls
 * that build its HTML, and once as a nameAction() function that calls the configured action on the
 * parent frame.
 */
package tools.common;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.common.ToolsConfiguration;
import com.ibm.commerce.tools.common.ui.NotebookBean;
import com.ibm.commerce.tools.common.ui.UIPropertiesBean;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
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

public class _NotebookNavigation_jsp_0 extends HttpJspBase {

	static {
	}
	public _NotebookNavigation_jsp_0( ) {
	}

	/**
	 * This is set only after a successful load, so a failed load is retried on the next request.
	 */
	private static volatile boolean _jspx_inited = false;
	static char[][] _jspx_html_data;
	static final String fHeader = "";
/**
 * Any failure, including a missing resource, is reported as a JasperException with a fixed
 * message. Closing the ObjectInputStream also closes the stream it wraps.
 */
public final void _jspx_init() throws JasperException {
	ObjectInputStream s = null;
	InputStream dataStream = null;
	int count = 0;
	try {
		dataStream = getClass().getClassLoader().getResourceAsStream("tools/common/_NotebookNavigation_jsp_0.dat");
		s = new ObjectInputStream(dataStream);
		_jspx_html_data = (char[][])s.readObject();
	} catch (Exception e) {
		throw new JasperException("Unable to open data file");
	} finally {
		if (s != null) {
			try {
				s.close();
			} catch (IOException e) {
			}
		} else if (dataStream != null) {
			try {
				dataStream.close();
			} catch (IOException e) {
			}
		}
	}
}
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;
	/**
	 * The static flag makes the init parameter be read only once. Only "true" in lower case clears
	 * throwException.
	 */
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException) return;
		checkedAttributeIgnoreException = true;

		String str = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if ((str!=null) && (str.toLowerCase().equals("true"))) throwException = false;
	}
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		 throws java.io.IOException, ServletException {

		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

// This is declared as UIPropertiesBean, but the value fetched or created below is cast to
// NotebookBean, so another type stored under "UIProperties" fails with ClassCastException.
UIPropertiesBean UIProperties;

		setBooleanIgnoreException();
		try {
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// The arguments mean no error page, no session, an 8192-character buffer and
			// autoflush.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			out = pageContext.getOut();
			_jspx_out = out;

      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      out.print( _jspx_html_data[4] );
 response.setContentType("text/html;charset=UTF-8"); 
      out.print( _jspx_html_data[5] );
       response.setHeader("Pragma", "No-cache"); 
      out.print( _jspx_html_data[6] );
       response.setDateHeader ("Expires", 0); 
      out.print( _jspx_html_data[7] );
       response.setHeader("Cache-Control", "no-cache"); 
      out.print( _jspx_html_data[8] );
      out.print( _jspx_html_data[9] );
      out.print( _jspx_html_data[10] );
      out.print( _jspx_html_data[11] );


// check to see if this bean is in scope already by looking for the "scoped" 
// variable UIProperties.  If not present, create one
synchronized (request) {
	UIProperties = (NotebookBean) pageContext.getAttribute("UIProperties", PageContext.REQUEST_SCOPE);
	if (UIProperties == null){
			try {
				UIProperties = (NotebookBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.common.ui.NotebookBean");
			}
			catch(Exception ex) {
				throw new ServletException (" Cannot create bean of class " + "com.ibm.commerce.tools.common.ui.NotebookBean");
			}

		pageContext.setAttribute("UIProperties", UIProperties, PageContext.REQUEST_SCOPE);
	}
} // end of synchronized
      out.print( _jspx_html_data[12] );
      out.print( _jspx_html_data[13] );
  // The bean is given the request properties and command context before getLocale is called, so
  // the locale used for the CSS file is taken from the bean.
  UIProperties.setRequestProperties((TypedProperty)request.getAttribute("RequestProperties"));
UIProperties.setCommandContext((CommandContext)request.getAttribute("CommandContext"));
Locale locale = UIProperties.getLocale();
      out.print( _jspx_html_data[14] );
      out.print( UIUtil.getCSSFile(locale) );
      out.print( _jspx_html_data[15] );
      out.print( _jspx_html_data[16] );

// The attribute is read again here. When it is absent, the whole requestProperties block is
// skipped and no entries are printed.
TypedProperty requestProperties = (TypedProperty)(request.getAttribute("RequestProperties"));


if (requestProperties != null) {
    for (Enumeration names = requestProperties.keys(); names.hasMoreElements(); ) {
        String name = (String) names.nextElement();
        Object value = requestProperties.get(name, null);
        String outString = null;

        // These four keys are never written to requestProperties, whatever their values are.
        if (name.equals("EC_XMLObject") || name.equals("XML") || name.equals("XMLString") || name.equals("EC_XMLFileObject")) {
            continue;
        }

        // Only the first element of a String[] is used, so a parameter sent as a=x&a=y yields 'x'.
        // Values of other types produce no line, and an empty array throws into the error handling
        // below.
        if (value instanceof String[])
            outString = UIUtil.toJavaScript(((String [])value)[0]);
        else if (value instanceof String)
            outString = UIUtil.toJavaScript((String)value);

        // The value is escaped for JavaScript and placed inside single quotes.
        if (outString != null) {
            // the property name comes from the request, so it is written as an escaped string key
            out.println("requestProperties['" + UIUtil.toJavaScript(name) + "'] = '" + outString + "';");
       }
    }
}

      out.print( _jspx_html_data[17] );

// A null result from convertToVector means no button cells and no action functions are written.
Vector buttonData = Util.convertToVector(UIProperties.getXMLObject("button"));
if (buttonData != null) {
	for (Enumeration e = buttonData.elements(); e.hasMoreElements();) {
		Hashtable buttonElement = (Hashtable) e.nextElement();
		String component = (String)buttonElement.get("component");
		// This test reduces to: the component is unset, or the named component is enabled.
		if ((component==null) || (component!=null && ToolsConfiguration.isComponentEnabled(component))) { 
			out.println("document.writeln('  <TD ALIGN=CENTER>');");
			out.println("document.writeln('    <TABLE TABLE CELLPADDING=0 CELLSPACING=0 BORDER=0 height=\"26\">');");
			out.println("document.writeln('      <TR><TD><FORM>');");
			// The label is the resource string for the button name, escaped for HTML and then for
			// JavaScript, because it ends up inside an HTML attribute inside a single-quoted
			// script string. The name is inserted as is, so a button named save gets
			// NAME="saveButton" and onClick="saveAction()". The ID takes the value of the page's
			// script variable type.
			out.println("document.writeln('        <INPUT TYPE=\"button\" VALUE=\"" + UIUtil.toJavaScript(UIUtil.toHTML(UIProperties.getResourceString((String)buttonElement.get("name")))) + "\" NAME=\"" + (String)buttonElement.get("name") + "Button\" ID=\"' + type + '\" onClick =\"" + (String)buttonElement.get("name") + "Action()\">');");
			out.println("document.writeln('      </FORM></TD></TR>');");
			out.println("document.writeln('    </TABLE>');");
			out.println("document.writeln('  </TD>');");
		}
	}
}
      out.print( _jspx_html_data[18] );

// This second pass applies the same filter, so every button written above gets its own function.
// For example, name save with action doSave(); produces function saveAction() { parent.doSave();
// }.
if (buttonData != null) {
	for (Enumeration e = buttonData.elements(); e.hasMoreElements();) {
		Hashtable buttonElement = (Hashtable) e.nextElement();
		String component = (String)buttonElement.get("component");
		if ((component==null) || (component!=null && ToolsConfiguration.isComponentEnabled(component))) { 
			out.println("function " + (String)buttonElement.get("name") + "Action()");
			out.println("{");
			// The action text is appended after "parent." unchanged, so it must be a complete
			// statement.
			out.println("  parent." + (String)buttonElement.get("action"));
			out.println("}");
			out.println("");
		}
	}
}
      out.print( _jspx_html_data[19] );
            // The literal key names are printed between the chunks, not their resource values.
            out.print("SubmitErrorMessage");
      out.print( _jspx_html_data[20] );
            out.print("SubmitErrorStatus");
      out.print( _jspx_html_data[21] );
            out.print("SubmitFinishMessage");
      out.print( _jspx_html_data[22] );
      out.print( _jspx_html_data[23] );
      // The bean writes the finish form directly to out, between the last two chunks.
      UIProperties.getFinishForm(out);
      out.print( _jspx_html_data[24] );

		}
		catch (Exception ex) {
			// Output not yet flushed is discarded before the exception is handed on.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext == null) throw new ServletException(ex);
			pageContext.handlePageException(ex);
		}
		catch (Throwable tx) {
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// With no page context, the Throwable is wrapped in a ServletException and rethrown.
			if (pageContext == null) throw new ServletException(tx);
			pageContext.handlePageException(new Exception(tx.getMessage(), tx));
		}
		finally {
			// These run on every path, and the release is skipped only if no factory was obtained.
			if (out != null) out.flush();
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
