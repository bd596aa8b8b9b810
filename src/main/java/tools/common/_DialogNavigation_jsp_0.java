/*
 * Renders a dialog's button bar. After static head fragments it binds a request-scoped DialogBean
 * to the request's RequestProperties and CommandContext, copies string request properties into a
 * JavaScript requestProperties map, and writes document.writeln calls for one button per enabled
 * button entry of the dialog XML. A second pass over the same Vector writes one NameAction()
 * function per button that calls parent.<action>, so buttons and functions match in order and set.
 * The bean writes the finish form last. Fragments load once on the first request, and errors go to
 * the page context's exception handling.
 */
package tools.common;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.common.ToolsConfiguration;
import com.ibm.commerce.tools.common.ui.DialogBean;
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
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _DialogNavigation_jsp_0 extends HttpJspBase {


    /**
     * Markup fragments filled by _jspx_init and shared by every request; _jspService reads indices
     * 0 to 24.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader = "";
    /**
     * Set after the first successful load so later requests skip _jspx_init.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    /**
     * Loads the fragment array from the .dat resource beside this class; any failure, including a
     * missing resource, becomes a JasperException.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream istream = null;
        InputStream in = null;
	int bufferSize = 0;
        try {
            in = this.getClass().getClassLoader().getResourceAsStream( "tools/common/_DialogNavigation_jsp_0.dat");
            istream = new ObjectInputStream(in);
            _jspx_html_data = (char[][]) istream.readObject();
	} catch( Exception ex ) {
            throw new JasperException( "Unable to open data file" );
	}
        finally {
	   if( istream != null ) {
               try {
		  istream.close();
	       } catch( IOException ioe ) {}
	    } else if( in != null ) {
               try {
		  in.close();
	       } catch( IOException ioe ) {}
	    }
	}
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        Object  logger    = null;
        String _value = null;
        setBooleanIgnoreException();
        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            // Later replaced by a UTF-8 content type, which takes effect only if nothing has been
            // flushed to the client yet.
            response.setContentType("text/html;charset=Cp1252");
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            out = pageContext.getOut();
            out.print( _jspx_html_data[0] );
            out.print( _jspx_html_data[1] );
            out.print( _jspx_html_data[2] );
            out.print( _jspx_html_data[3] );
            out.print( _jspx_html_data[4] );
            // Set UTF-8 content type and header
            response.setContentType("text/html;charset=UTF-8");
            out.print( _jspx_html_data[5] );
            // Prevent caching and expire page
            response.setHeader("Pragma", "No-cache");
            out.print( _jspx_html_data[6] );
            response.setDateHeader("Expires", 0);
            out.print( _jspx_html_data[7] );
            response.setHeader("Cache-Control", "no-cache");
            out.print( _jspx_html_data[8] );
            out.print( _jspx_html_data[9] );
            out.print( _jspx_html_data[10] );
            out.print( _jspx_html_data[11] );
    UIPropertiesBean uiProperties = null;
    // Finds or creates the DialogBean while holding the request's lock, then stores it in request
    // scope so later lookups in the same request get this bean. An existing UIProperties attribute
    // of another type fails the cast, which the outer catch handles.
    synchronized (request) {
        uiProperties = (DialogBean)pageContext.getAttribute("UIProperties", pageContext.REQUEST_SCOPE);
        if (uiProperties == null){
            try {
               	uiProperties = (DialogBean)Beans.instantiate(getClass().getClassLoader(),"com.ibm.commerce.tools.common.ui.DialogBean");
            }catch (Exception exc ){
                throw new javax.servlet.ServletException(" Cannot create bean of class "+ "com.ibm.commerce.tools.common.ui.DialogBean");
            }
        pageContext.setAttribute("UIProperties",uiProperties, pageContext.REQUEST_SCOPE);
        }
    }

            out.print( _jspx_html_data[12] );
            out.print( _jspx_html_data[13] );
            // Both inputs are set before any bean getter below is called.
            uiProperties.setRequestProperties((TypedProperty)request.getAttribute("RequestProperties"));
            uiProperties.setCommandContext((CommandContext)request.getAttribute("CommandContext"));

    Locale locale = uiProperties.getLocale();

            out.print( _jspx_html_data[14] );
            out.print(UIUtil.getCSSFile(locale));
            out.print( _jspx_html_data[15] );
            out.print( _jspx_html_data[16] );

    // Skips the four XML-related keys and values that are neither String nor String[]; for a
    // String[] only the first element is used. Name and value pass through UIUtil.toJavaScript
    // before quoting, so a property storeId with value "10" yields requestProperties['storeId'] =
    // '10';.
    TypedProperty requestProperties = (TypedProperty)request.getAttribute("RequestProperties");
    if (requestProperties != null) {
    Enumeration    requestProps = requestProperties.keys();
    while (requestProps.hasMoreElements()) {
      String propName = (String)requestProps.nextElement();
      Object obj = requestProperties.get(propName, null);
      String propValue = null;
      
      if (!propName.equals("EC_XMLObject") && !propName.equals("XML") && !propName.equals("XMLString") && !propName.equals("EC_XMLFileObject")) {
        if (obj instanceof String[]) {
          propValue = UIUtil.toJavaScript(((String[])obj)[0]);
        } else if (obj instanceof String) {
          propValue = UIUtil.toJavaScript((String)obj);
        }

        if (propValue != null) {
          out.println("requestProperties['" +  UIUtil.toJavaScript(propName) + "'] = '" + propValue + "';");
        }
      }
    }
    }

            out.print( _jspx_html_data[17] );

    // A null result writes no buttons and no action functions, because both loops test for it.
    Vector   v = Util.convertToVector( uiProperties.getXMLObject("button"));
    if( v != null ){
      Enumeration e = v.elements();
      while (e.hasMoreElements()) {
        Hashtable ht = (Hashtable)e.nextElement();
        String componentTag = (String)ht.get("component");
        // Reduces to: skip an entry whose component tag is set and not enabled in
        // ToolsConfiguration; entries without a tag are always shown.
        if( componentTag != null && (componentTag == null || 
          !ToolsConfiguration.isComponentEnabled(componentTag)))
          continue;
      out.println("document.writeln('  <TD ALIGN=CENTER>');");
      out.println("document.writeln('    <TABLE TABLE CELLPADDING=0 CELLSPACING=0 BORDER=0 height=\"26\">');");
      out.println("document.writeln('      <TR><TD><FORM>');");
      // The label is the resource string for the entry's name, HTML- then JavaScript-escaped; the
      // raw name also forms the button name and handler, so name ok gives okButton calling
      // okAction(). The ID is the value of the script variable type when the script runs.
      out.println("document.writeln('        <INPUT TYPE=\"button\" VALUE=\""+  UIUtil.toJavaScript(UIUtil.toHTML(uiProperties.getResourceString((String)ht.get("name")))) +"\" NAME=\""+ (String)ht.get("name") + "Button\" ID=\"' + type + '\" onClick =\""+ (String)ht.get("name") +"Action()\">');");
      out.println("document.writeln('      </FORM></TD></TR>');");
      out.println("document.writeln('    </TABLE>');");
      out.println("document.writeln('  </TD>');");
      }
      }

            out.print( _jspx_html_data[18] );

    // Uses the same filter as the button loop so each shown button gets its function; the action
    // text is emitted after "parent." verbatim, so it must form a complete statement.
    if( v != null){
      Enumeration e = v.elements();
      while (e.hasMoreElements()) {
        Hashtable ht = (Hashtable)e.nextElement();
        String componentTag = (String)ht.get("component");
        if( componentTag != null && (componentTag == null || 
          !ToolsConfiguration.isComponentEnabled(componentTag)))
          continue;
        out.println("function "+ (String)ht.get("name") + "Action()");
        out.println("{");
        out.println("  parent." + (String)ht.get("action"));
        out.println("}");
        out.println("");
        }
      }

            out.print( _jspx_html_data[19] );
            out.print("SubmitErrorMessage" );
            out.print( _jspx_html_data[20] );
            out.print("SubmitErrorStatus" );
            out.print( _jspx_html_data[21] );
            out.print("SubmitFinishMessage" );
            out.print( _jspx_html_data[22] );
            out.print( _jspx_html_data[23] );

    // The bean writes the finish form straight to the page's writer.
    uiProperties.getFinishForm( out );

            out.print( _jspx_html_data[24] );
    } catch (Exception e) {
        // Drops unflushed output, then passes the exception to the page context, or wraps it in
        // ServletException if the context was never created.
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        if (pageContext == null) throw new ServletException(e);
        pageContext.handlePageException(e);
    } catch (Throwable e) {
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        if (pageContext == null) throw new ServletException(e);
        // Non-Exception throwables are wrapped in an Exception keeping message and cause.
        pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally {
        // Runs on every path: flushes the rest and returns the page context to the factory.
        if (out != null) out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }

  }
  /**
   * Reads the init parameter once per class; a case-insensitive "true" sets throwException to
   * false.
   */
  private void setBooleanIgnoreException() {

    if(checkedAttributeIgnoreException) return;

    checkedAttributeIgnoreException = true;

    String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if(value != null && value.toLowerCase().equals("true")) {

       throwException = false;
    } 
  } 
}
