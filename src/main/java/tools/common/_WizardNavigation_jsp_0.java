/*
 * Renders a wizard's navigation frame from 25 fixed template chunks plus script produced per
 * request. After a one-time template load, each request sets no-cache headers and finds or creates
 * the request-scoped `WizardBean`, giving it the request properties and command context. It then
 * emits script that copies the plain string request properties into a client-side
 * `requestProperties` table. It writes one button for each configured entry whose component is
 * enabled, and defines a matching `...Action` function for each that calls the entry's action on
 * the parent frame. Finally the bean writes the finish form. Failures clear the buffer and go to
 * the page's error handling.
 */
package tools.common;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.common.ToolsConfiguration;
import com.ibm.commerce.tools.common.ui.UIPropertiesBean;
import com.ibm.commerce.tools.common.ui.WizardBean;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class _WizardNavigation_jsp_0
       extends    org.apache.jasper.runtime.HttpJspBase {

  public _WizardNavigation_jsp_0( ) {
  }

  /**
   * Set only after a successful `_jspx_init`, so a failed template load is retried on the next
   * request.
   */
  private static volatile boolean _jspx_inited = false;

  // Loads the page's static template text from the serialized data file
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream oin = null;
    InputStream fin = null;
    try {
      // A missing data file yields a null stream, and the `ObjectInputStream` constructor then
      // fails; every read or cast failure is reported as the same `JasperException` without its
      // cause.
      fin = this.getClass().getClassLoader().getResourceAsStream("tools/common/_WizardNavigation_jsp_0.dat");
      oin = new ObjectInputStream(fin);
      _jspx_html_data = (char[][]) oin.readObject();
    } catch (Exception ex) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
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

  /**
   * Indexes 0 through 24 are printed by `_jspService`, so the loaded array must hold at least 25
   * entries.
   */
  static char[][] _jspx_html_data =
    null;
  static final String fHeader = "";
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;

    setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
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

      response.setContentType("text/html;charset=UTF-8");

      out.print( _jspx_html_data[5] );

      {
        java.lang.String __jspx_nestValue = "No-cache";
        response.setHeader("Pragma", __jspx_nestValue);
      }

      out.print( _jspx_html_data[6] );

      {
        long __jspx_nestValue = 0L;
        response.setDateHeader("Expires", __jspx_nestValue);
      }

      out.print( _jspx_html_data[7] );

      {
        java.lang.String __jspx_nestValue = "no-cache";
        response.setHeader("Cache-Control", __jspx_nestValue);
      }

      out.print( _jspx_html_data[8] );

      out.print( _jspx_html_data[9] );

      out.print( _jspx_html_data[10] );

      out.print( _jspx_html_data[11] );


    UIPropertiesBean uIProperties = null;
    // The bean is cast to `WizardBean` even when one is found in request scope under
    // "UIProperties", so an attribute of another class there causes a `ClassCastException`.
    synchronized (request) {
      uIProperties = (WizardBean) pageContext.getAttribute("UIProperties", PageContext.REQUEST_SCOPE);
      if (uIProperties == null){
        try {
          uIProperties = (WizardBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.common.ui.WizardBean");
        } catch (Exception ex) {
          throw new ServletException (" Cannot create bean of class " + "com.ibm.commerce.tools.common.ui.WizardBean");
        }
        pageContext.setAttribute("UIProperties", uIProperties, PageContext.REQUEST_SCOPE);
      }}

      out.print( _jspx_html_data[12] );

      out.print( _jspx_html_data[13] );

      uIProperties.setRequestProperties((TypedProperty) request.getAttribute("RequestProperties"));

      uIProperties.setCommandContext((CommandContext) request.getAttribute("CommandContext"));

      // The locale comes from the bean here, so it is read only after `setCommandContext` has run.
      java.util.Locale jLocale = uIProperties.getLocale();

      out.print( _jspx_html_data[14] );

      out.print(UIUtil.getCSSFile(jLocale));

      out.print( _jspx_html_data[15] );

      out.print( _jspx_html_data[16] );


  // Expose the request properties to the page script, skipping the XML objects
  TypedProperty requestProperties = (TypedProperty) request.getAttribute("RequestProperties");
  // Without `RequestProperties` no entries are emitted and the script's table is left as the
  // template defines it.
  if (requestProperties != null) {

	Enumeration keys = requestProperties.keys();

	while (keys.hasMoreElements()) {
	  String key = (String) keys.nextElement();
	  Object valObj = requestProperties.get(key,null);
	  String value = null;

	  // The XML object keys are left out of the emitted table.
	  if (!key.equals("EC_XMLObject")
          && !key.equals("XML") && !key.equals("XMLString") && !key.equals("EC_XMLFileObject")) {
	    // An array value contributes only its first element, and values that are neither a string
	    // nor a string array leave `value` null and are skipped. For example, key "storeId" with
	    // `{"10001","10002"}` emits `requestProperties['storeId'] = '10001';`.
	    if (valObj instanceof String[])
	      value = UIUtil.toJavaScript(((String[])valObj)[0]);
	    else if (valObj instanceof String)
	      value = UIUtil.toJavaScript((String)valObj);  

	    if (value != null) {    
		  out.println("requestProperties['" + UIUtil.toJavaScript(key) + "'] = '" + value + "';");
	    }
	  }
	}

  }

      out.print( _jspx_html_data[17] );


  Vector buttonVector = null;

  // A null result means no buttons are configured, and the function loop below is skipped too.
  // Both loops walk the same vector, so the functions follow the button order.
  if ((buttonVector = Util.convertToVector(uIProperties.getXMLObject("button"))) != null) {
	Enumeration buttonEnumeration = buttonVector.elements();
                  
	while (buttonEnumeration.hasMoreElements()) {

      String component = null;
	  Hashtable buttonHash = (Hashtable) buttonEnumeration.nextElement(); 

      component = (String) buttonHash.get("component");
      // An entry with no component attribute is always shown. The same test at the function loop
      // keeps every written button paired with its `...Action` function.
      if (component == null || (component != null && ToolsConfiguration.isComponentEnabled(component)) ) {	  
        out.println("document.writeln('  <TD ALIGN=CENTER>');");
	    out.println("document.writeln('    <TABLE TABLE CELLPADDING=0 CELLSPACING=0 BORDER=0 height=\"26\">');");
	    out.println("document.writeln('      <TR><TD><FORM>');");
	    // The label is HTML-escaped and then JavaScript-escaped because it sits in an HTML
	    // attribute inside a JavaScript string. The raw name forms `NAME` and `onClick`: name
	    // "next" gives `NAME="nextButton"` and `onClick="nextAction()"`. `ID` takes the
	    // client-side variable `type`.
	    out.println("document.writeln('        <INPUT TYPE=\"button\" VALUE=\"" + UIUtil.toJavaScript(UIUtil.toHTML(uIProperties.getResourceString((String)buttonHash.get("name")))) + "\" NAME=\"" 
                    + (String)buttonHash.get("name") + "Button\" ID=\"' + type + '\" onClick =\"" + (String) buttonHash.get("name") + "Action()\">');");
	    out.println("document.writeln('      </FORM></TD></TR>');");
	    out.println("document.writeln('    </TABLE>');");
	    out.println("document.writeln('  </TD>');");
	  }
    }
  }

      out.print( _jspx_html_data[18] );


	if (buttonVector != null) {
	  String component = null;
	  Enumeration buttonEnumeration = buttonVector.elements();
	  while (buttonEnumeration.hasMoreElements()) {

		Hashtable buttonHash = (Hashtable) buttonEnumeration.nextElement(); 
		
		component = (String) buttonHash.get("component");
		if (component == null || (component != null && ToolsConfiguration.isComponentEnabled(component)) ) { 
			// For name "next" and action "goNext()", this prints `function nextAction() {
			// parent.goNext() }`. The action is appended unchanged, so it must be a complete call
			// expression.
			out.println("function " + (String)buttonHash.get("name") + "Action()");
			out.println("{");
			out.println("  parent." + (String) buttonHash.get("action"));
			out.println("}");
			out.println ("");
		}
      } // end while
	} // end if

      out.print( _jspx_html_data[19] );

      out.print("SubmitErrorMessage");

      out.print( _jspx_html_data[20] );

      out.print("SubmitErrorStatus");

      out.print( _jspx_html_data[21] );

      out.print("SubmitFinishMessage");

      out.print( _jspx_html_data[22] );

      out.print( _jspx_html_data[23] );

      // The bean writes the finish form directly to `out`, between the last two template chunks.
      uIProperties.getFinishForm(out);

      out.print( _jspx_html_data[24] );

    } catch (Exception e) {
      // Discards unflushed output before error handling; without a page context the error is
      // rethrown as a `ServletException`.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch (Throwable e) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Non-Exception throwables are wrapped keeping the message and cause.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally {
      if(out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Reads the init parameter only once per class; "true" in any letter case turns `throwException`
   * off.
   */
  private void setBooleanIgnoreException(){
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String jspInitParameter = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (jspInitParameter != null && jspInitParameter.toLowerCase().equals("true")){
      throwException = false;
    }
  }

  private static boolean throwException = true;
}
