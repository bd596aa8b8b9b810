/*
 * Renders a page of buttons whose set and behavior come from a resource named by the XMLFile
 * request parameter. That resource's action table gives the name of the localized string table and
 * a menu list of button tables. jsFunctions turns the menu into one JavaScript function per
 * button, and createButton writes markup whose click calls the function named after the button
 * plus "Action", so both must use the same name. Static HTML chunks, loaded once into a shared
 * array, are printed in index order around these values.
 */
package tools.adminconsole;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import org.apache.jasper.runtime.HttpJspBase;

public class _PerfStatBtn1_jsp_0 extends HttpJspBase {

  static{
  }
  public _PerfStatBtn1_jsp_0( ) {
  }
  /**
   * Becomes true only after the chunk array has loaded successfully, so a failed load is tried
   * again on the next request.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  /**
   * One char array per static page chunk; null until _jspx_init has run.
   */
  static char[][] _jspx_html_data = null;
  /**
   * Reads one serialized char[][] from the resource named after this class; a missing resource or
   * wrong type becomes a JasperException with a fixed message.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    java.io.ObjectInputStream in = null;
    java.io.InputStream is = null;
    int idx=0;
    try{
      is = this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_PerfStatBtn1_jsp_0.dat");
      in = new java.io.ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    }
    catch( Exception e ){
      throw new org.apache.jasper.JasperException("Unable to open data file");
    }
    finally{
      if( in != null ){
        try{in.close(); } catch(IOException _ex ){ }
      } else if( is != null ){
        try{is.close(); } catch(IOException _ex ){ }
      }
    }
  }
	static final String fHeader = ""                                                   ;

/**
 * Builds script text by appending one function per menu entry; a menu with Filter, space and an
 * unrecognized name without an action yields only function FilterAction() {
 * document.hiddenForm.submit(); } before URL variable replacement.
 */
private String jsFunctions(Vector stringArrayVector) throws com.ibm.commerce.exception.ECSystemException
{
	String jsFunctionStr = "";
	String jsFilterAction =
		"  document.hiddenForm.submit()"                           ;

	String jsResetAction =
		"  document.resetForm.cmd.value=\"reset\";\n" +
		"  document.resetForm.submit()"                            ;

	// Sets runQuery to sortField, an underscore, searchString and XMLFile joined; for values name,
	// abc and x, that gives name_abcx.
	String jsRefreshAction =
		"  document.hiddenForm2.runQuery.value=document.hiddenForm.sortField.value+\"_\"+" +
		"document.hiddenForm.searchString.value+document.hiddenForm.XMLFile." +
		"value;\n"                                           +
		"  document.hiddenForm2.submit()"                       ;

	String jsUpdateAction =
		"  document.resetForm.cmd.value=\"update\";\n" + 
		"  document.resetForm.submit()"                            ;

	 String jsDoneAction =
		"  parent.location.replace(\"/webapp/wcs/tools/servlet/AdminConHome\")"           ;

	Enumeration stringArrayEnum = stringArrayVector.elements();

	while (stringArrayEnum.hasMoreElements())
	{
		Hashtable buttonHash = (Hashtable) stringArrayEnum.nextElement();
		// Every menu entry needs a name; a missing one throws a NullPointerException. The name is
		// trimmed before it is compared or used in the function name.
		String buttonName = buttonHash.get("name").toString().trim();
		String action;

		if (buttonName.equals("space"))
			continue;

		// An explicit action entry always takes precedence over the built-in bodies.
		if (buttonHash.get("action") == null)
		{
			if (buttonName.equals("Filter"))
				action = jsFilterAction;
			else if (buttonName.equals("Reset"))
				action = jsResetAction;
			else if (buttonName.equals("Refresh"))
				action = jsRefreshAction;
			else if (buttonName.equals("Update"))
				action = jsUpdateAction;
			else if (buttonName.equals("Done"))
				action = jsDoneAction;
			else
				continue;	// no default action for other buttons
		}
		else
			action = buttonHash.get("action").toString().trim();

		// Applied to built-in and custom bodies alike.
		action = UIUtil.replaceURLVariables(action);

		jsFunctionStr += ("\n" + "function " + buttonName +
											"Action() {\n" + action + "; }\n");
	}	
 	return (jsFunctionStr) ;	
}
/**
 * The label comes from the key perfBtn plus the name, for example perfBtnDone. If the escaped
 * label is null, the literal text null is shown.
 */
private String createButton(String buttonName, boolean IE, Hashtable bundle, Locale locale) { 
      String buttonText = UIUtil.toHTML((String)bundle.get("perfBtn" + buttonName)); 
      if (buttonText == null) 
         buttonText = "null"; 
      String infoString = 
         "type='BUTTON' value='" + buttonText + "' name='" + buttonName + 
         "Button' id='content' style='width:125px' " + 
         "onClick='javascript:" + buttonName + 
         "Action();'>"; 
      String outString = ""; 
      // infoString ends with the tag's closing angle bracket, so the IE branch appends
      // font-wrapped label text, in size 2 for double-byte locales and 1 otherwise, while other
      // browsers get a complete input tag.
      if (IE) 
         outString = "<button " + infoString + " <font size=" + (com.ibm.commerce.tools.util.Util.isDoubleByteLocale(locale) ? "2" : "1") + ">" + buttonText + "</font></button>"; 
      else 
         outString = "<input " + infoString; 
      return outString; 
}
  
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException {
    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    java.lang.Object page = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.jsp.JspWriter out = null;
    _PerfStatBtn1_jsp_0 _jspx_page = this;
    javax.servlet.ServletConfig config = null;    
    setBooleanIgnoreException();
    try {
      if(! _jspx_inited ){
          _jspx_init();
              _jspx_inited = true;
      }
  
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");

      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);

      javax.servlet.ServletContext application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);

// Replaces the Cp1252 content type set earlier with a UTF-8 charset.
response.setContentType("text/html;charset=UTF-8");  

      out.print(_jspx_html_data[5]);
 response.setHeader("Pragma", "No-cache");  
      out.print(_jspx_html_data[6]);
 response.setDateHeader("Expires", 0);  
      out.print(_jspx_html_data[7]);
 response.setHeader("Cache-Control", "no-cache");  
      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);

boolean IE = com.ibm.commerce.tools.util.Util.isIE(request); 
String xmlFileName = request.getParameter("XMLFile"); 
// A missing XMLFile parameter or unknown resource leaves xmlFileHash null, and the next line
// throws into the page exception handler.
Hashtable xmlFileHash = (Hashtable) ResourceDirectory.lookup(xmlFileName); 
Hashtable actionHash = (Hashtable) xmlFileHash.get("action"); 
CommandContext cmdCtx = (CommandContext) request.getAttribute("CommandContext");
Hashtable bundle = (Hashtable) ResourceDirectory.lookup((String) actionHash.get("resourceBundle"), cmdCtx.getLocale());
Vector stringArrayVector = com.ibm.commerce.tools.util.Util.convertToVector(actionHash.get("menu")); 
Locale locale = cmdCtx.getLocale(); 


      out.print(_jspx_html_data[12]);
      // The generated functions are printed ahead of the button markup that calls them.
      out.print( jsFunctions(stringArrayVector) );
      out.print(_jspx_html_data[13]);
      // The file name is HTML-escaped each time it is echoed into the page.
      out.print( UIUtil.toHTML(xmlFileName) );
      out.print(_jspx_html_data[14]);
      out.print( UIUtil.toHTML(xmlFileName) );
      out.print(_jspx_html_data[15]);
      out.print(UIUtil.toHTML((String)bundle.get("perfTableSumBtn"))); 
      out.print(_jspx_html_data[16]);

Enumeration buttons = stringArrayVector.elements(); 
while (buttons.hasMoreElements()) { 
   Hashtable button = (Hashtable) buttons.nextElement(); 
   // Entries named space print only a spacer chunk; every other entry is wrapped in chunks 18 and
   // 19 around its button.
   if (button.get("name").equals("space")) { 

      out.print(_jspx_html_data[17]);
 } else { 

      out.print(_jspx_html_data[18]);
      out.print( createButton((String) button.get("name"), IE, bundle, locale) );
      out.print(_jspx_html_data[19]);
 } 
   } 

      out.print(_jspx_html_data[20]);
    }
    catch (Exception e) {
    // Discards buffered output, then wraps the error in a ServletException when no page context
    // exists, or passes it to the page context handler.
    if( out != null && out.getBufferSize() != 0 )
	  out.clearBuffer();
       if (pageContext == null) throw new javax.servlet.ServletException(e);
       pageContext.handlePageException(e);
    }
    catch (Throwable e) {
    if( out != null && out.getBufferSize() != 0 )
	  out.clearBuffer();
       if (pageContext == null) throw new javax.servlet.ServletException(e);
       pageContext.handlePageException(new Exception(e.getMessage(), e));
    }
    finally {
      // Flushes and releases the page context whether rendering succeeded or failed.
      if( out != null ) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  /**
   * Reads the jsp.repeatTag.ignoreException init parameter once per class; a case-insensitive
   * "true" sets throwException to false.
   */
  private void setBooleanIgnoreException() {
    if( checkedAttributeIgnoreException ) return;
    checkedAttributeIgnoreException = true;
    String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if( s != null && s.toLowerCase().equals("true")){
      throwException = false;
    }
  }
}
