/*
 * Serves a page of fixed text chunks, read once from a class-path data file, around script text
 * from a request-scoped DynamicTreeBean. After the no-cache headers, _jspService finds or creates
 * the "tree" bean, gives it the request and prints its getJS output. It then picks one of three
 * branches: gotoNodeByName wins over gotoNodeByValue, and with neither parameter only chunk 19 is
 * printed. A parameter value passes through escapeScriptValue before it is written. Failures clear
 * buffered output and go to the page context's error handling.
 */
package tools.common;

import java.beans.Beans;
import java.io.ObjectInputStream;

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

public class _DynamicTreeData_jsp_0 extends HttpJspBase {


  /**
   * Shared chunk array, filled by _jspx_init; indexes up to 20 are printed.
   */
  static char[][] _jspx_html_data = null;
 static final String  fHeader = "";

  /**
   * Flips to true only after a successful load, so a failed load is retried on the next request.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Loads the serialized char[][] resource named after this class; any failure, including a null
   * stream, becomes a JasperException. The stream that was opened last is closed, and close errors
   * are ignored.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    java.io.InputStream is = null;
    int bufferSize;
    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/common/_DynamicTreeData_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      if (in != null) {
	  try {
	    in.close();
	  } catch (java.io.IOException e) {}
      } else if (is != null) {
	  try {
	    is.close();
	  } catch (java.io.IOException e) {}
      }
    }
  }

  private static boolean checkedAttributeIgnoreException=false;
  private static boolean throwException=true;

  /**
   * Runs its check once per class; only "true" in any letter case in jsp.repeatTag.ignoreException
   * sets throwException to false.
   */
  private void setBooleanIgnoreException(){
	if (checkedAttributeIgnoreException)
		return;
	checkedAttributeIgnoreException=true;
	String strIgnoreException=getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	if (strIgnoreException!=null){
		String strIgnoreExceptionLowerCase=strIgnoreException.toLowerCase();
		if(strIgnoreExceptionLowerCase.equals("true"))
			throwException=false;
	}
  }

  // Escapes characters that could end a script string or tag as \\uXXXX sequences
  private static String escapeScriptValue(String value) {
    StringBuffer escaped = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '\\': case '"': case '\'': case '<': case '>': case '&': case '\n': case '\r':
          String hex = Integer.toHexString(c);
          escaped.append("\\u");
          for (int pad = hex.length(); pad < 4; pad++)
            escaped.append('0');
          escaped.append(hex);
          break;
        // Every other character, non-ASCII included, is copied unchanged.
        default:
          escaped.append(c);
      }
    }
    return escaped.toString();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;

	 setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // Replaced a few lines below by a UTF-8 content type.
      response.setContentType("text/html;charset=Cp1252");
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      com.ibm.commerce.tools.common.ui.DynamicTreeBean tree  = null;
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      out.print(_jspx_html_data[5]);
      response.setContentType ("text/html;charset=UTF-8");
      out.print(_jspx_html_data[6]);
      response.setHeader ("Pragma", "No-cache");
      out.print(_jspx_html_data[7]);
      // A date of 0 is the epoch, so the response is already expired.
      response.setDateHeader ("Expires", 0);
      out.print(_jspx_html_data[8]);
      response.setHeader ("Cache-Control", "no-cache");
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);
      boolean _jsp_bean_instantiate = false;
      
       // Holding the request lock makes the look-up and the creation of the "tree" bean one step
       // for threads sharing this request.
       synchronized (request) {

          if ( (tree = (com.ibm.commerce.tools.common.ui.DynamicTreeBean)pageContext.getAttribute( "tree" , PageContext.REQUEST_SCOPE ) ) == null )
          {
            _jsp_bean_instantiate = true;
	     try
	     {
	    	// Reached only when request scope holds no "tree" bean; failure becomes a
	    	// ServletException naming the class.
	    	tree = (com.ibm.commerce.tools.common.ui.DynamicTreeBean)Beans.instantiate ( this .getClass().getClassLoader(), "com.ibm.commerce.tools.common.ui.DynamicTreeBean" );
	     }
	     catch (Exception ex) 
	     { 
	    	throw new ServletException ( " Cannot create bean of class " + "com.ibm.commerce.tools.common.ui.DynamicTreeBean" ); 
	     }
             // Stored so later code in the same request gets this same bean.
             pageContext.setAttribute ( "tree" , tree , PageContext.REQUEST_SCOPE );
          }

        }
      out.print(_jspx_html_data[12]);
      // Set the context of the bean    
      tree.setRequest(request);
      out.print(_jspx_html_data[13]);
      out.print(tree.getJS());
      out.print(_jspx_html_data[14]);
      // Checked first, so when both parameters are sent, gotoNodeByValue is ignored.
      if(request.getParameter("gotoNodeByName") != null){
      out.print(_jspx_html_data[15]);
      out.print(escapeScriptValue(request.getParameter("gotoNodeByName")));
      out.print(_jspx_html_data[16]);
      }else if(request.getParameter("gotoNodeByValue") != null){
      out.print(_jspx_html_data[17]);
      out.print(escapeScriptValue(request.getParameter("gotoNodeByValue")));
      out.print(_jspx_html_data[18]);

      }else{

      out.print(_jspx_html_data[19]);
      }
      out.print(_jspx_html_data[20]);
    } catch (Exception ex) {
        // Unsent buffered output is discarded so the error handling does not follow partial page
        // text.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
	if (pageContext != null)
	  pageContext.handlePageException(ex);
	else
	  throw new ServletException(ex);
    } catch (Throwable tx) {
        // The message and cause are kept here.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
	if (pageContext != null)
	  pageContext.handlePageException(new Exception(tx.getMessage(), tx));
	else
	  throw new ServletException(tx.getMessage(), tx);
    } finally {
	// Runs on every path: flushes the writer and releases the page context back to the factory.
	if (out != null)
          out.flush();
      if (_jspxFactory != null)
        _jspxFactory.releasePageContext(pageContext);
    }
  }

}
