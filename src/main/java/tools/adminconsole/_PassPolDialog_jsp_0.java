/*
 * Renders the password policy dialog page by interleaving static HTML chunks with values computed
 * for each request. Those chunks are loaded once from a serialized class-path resource into a
 * shared static array. Each request reads the locale from the request's CommandContext, looks up a
 * localized string table and fills eight policy fields with defaults. When a passId parameter is
 * given, those fields are overwritten from the matching row of the list that
 * PolicyPasswordDataBean returns. The page then gets these values, a script array naming every
 * policy, and localized labels, printed strictly in chunk-index order.
 */
package tools.adminconsole;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.PolicyPasswordDataBean;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import org.apache.jasper.runtime.HttpJspBase;

public class _PassPolDialog_jsp_0 extends HttpJspBase {

  static{
  }
  public _PassPolDialog_jsp_0( ) {
  }
  /**
   * Set only after _jspx_init returns normally, so a failed load leaves it false and the next
   * request tries the load again.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Makes setBooleanIgnoreException read the init parameter once per class rather than once per
   * request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and becomes false only when the jsp.repeatTag.ignoreException init parameter
   * equals "true", compared case-insensitively.
   */
  private static boolean throwException = true;
  /**
   * Holds the static page text as one char array per chunk; it is null until _jspx_init runs, and
   * _jspService prints entry i at the i-th fixed position.
   */
  static char[][] _jspx_html_data = null;
  /**
   * Reads a single serialized char[][] from the resource named after this class. Any failure
   * becomes a JasperException with a fixed message. That includes a missing resource, where the
   * null stream makes the ObjectInputStream constructor throw, and a wrong object type, where the
   * cast fails.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    java.io.ObjectInputStream in = null;
    java.io.InputStream is = null;
    int idx=0;
    try{
      is = this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_PassPolDialog_jsp_0.dat");
      in = new java.io.ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    }
    catch( Exception e ){
      throw new org.apache.jasper.JasperException("Unable to open data file");
    }
    finally{
      // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
      // directly only when the wrapper was never built.
      if( in != null ){
        try{in.close(); } catch(IOException _ex ){ }
      } else if( is != null ){
        try{is.close(); } catch(IOException _ex ){ }
      }
    }
  }
  static final String fHeader = ""; 
  
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException {
    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    java.lang.Object page = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.jsp.JspWriter out = null;
    _PassPolDialog_jsp_0 _jspx_page = this;
    javax.servlet.ServletConfig config = null;    
    // Runs before the try block, so a failure here reaches the container instead of the page
    // exception handler.
    setBooleanIgnoreException();
    try {
      if(! _jspx_inited ){
          _jspx_init();
              _jspx_inited = true;
      }
  
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      // The content type is set again below with a UTF-8 charset after the first chunks are
      // printed.
      response.setContentType("text/html;charset=Cp1252");

      // The arguments mean no error page URL, no session (so session stays null), an
      // 8192-character buffer and automatic flushing.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);

      javax.servlet.ServletContext application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      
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
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);
      out.print(_jspx_html_data[13]);
      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);
      out.print(_jspx_html_data[16]);
      out.print(_jspx_html_data[17]);
      out.print(_jspx_html_data[18]);
      out.print(_jspx_html_data[19]);

// These eight variables first carry policy values into the page; after those are printed, most of
// them are reused to hold localized label text.
String PNLMaxChar = null;
String PNLMaxInst = null;
String PNLMaxLife = null;
String PNLMinAlpha = null;
String PNLMinNum = null;
String PNLMinLength = null;
String PNLReuse = null;
String PNLReqType = null;

String description = null;

response.setContentType("text/html;charset=UTF-8");  

      out.print(_jspx_html_data[20]);
 response.setHeader("Pragma", "No-cache");  
      out.print(_jspx_html_data[21]);
 response.setDateHeader("Expires", 0);  
      out.print(_jspx_html_data[22]);
 response.setHeader("Cache-Control", "no-cache");  
      out.print(_jspx_html_data[23]);
      out.print(_jspx_html_data[24]);
      out.print(_jspx_html_data[25]);

// The CommandContext must already be a request attribute; without it getLocale throws a
// NullPointerException, which goes to the page exception handler.
CommandContext ctx = (CommandContext) request.getAttribute("CommandContext");
Locale jLocale = ctx.getLocale();


      out.print(_jspx_html_data[26]);

// A null table is only reported on standard output, and the next bundle.get call then throws into
// the exception handler.
Hashtable bundle = (Hashtable) ResourceDirectory.lookup("adminconsole.SecurityNLS",jLocale);
if(bundle == null) System.out.println("!!!! RS is null");



 PNLMaxChar = (String)bundle.get("memberGroupGeneralNameEmpty"); 

 PNLMaxChar = UIUtil.toJavaScript(PNLMaxChar); 

 // Escaped for JavaScript once here and printed into several later script blocks.
 String maxLengthMsg = UIUtil.toJavaScript((String)bundle.get("SecurityExceedMaxLength")); 

// Defaults used when passId is absent or matches no row, for example a blank description with
// PNLReuse "90" and PNLReqType "8".
description = "";
PNLMaxChar = "0";
PNLMaxInst = "4";
PNLMaxLife = "3";
PNLMinAlpha = "0";
PNLMinNum = "1";
PNLMinLength = "1";
PNLReuse = "90";
PNLReqType = "8";

String passId = request.getParameter("passId");

PolicyPasswordDataBean PPOLDB = new PolicyPasswordDataBean();
PPOLDB.setCommandContext(ctx);
// Each element is a Vector of Strings for one policy: index 0 is the id, indexes 1 to 8 are
// settings and index 9 is the description.
java.util.Vector dataVec = PPOLDB.getPolicyPassword();

//Retreive the password information from the database if it is an edit
if( passId!=null){

    // The loop does not stop at a match, so if two rows share the id, the later row's values are
    // the ones shown.
    for(int i = 0; i < dataVec.size(); i++){
	Vector temp = (Vector)dataVec.elementAt(i);
	
	if(passId.equals((String)temp.elementAt(0))){
	//index 0 = pasword policy id; index 9 = the description; 
	    description = (String)temp.elementAt(9); 
	    // Row mapping: 1 PNLMaxChar, 2 PNLMaxInst, 3 PNLMaxLife, 4 PNLReuse, 5 PNLMinLength, 6
	    // PNLMinNum, 7 PNLReqType, 8 PNLMinAlpha; a row like
	    // {"5","0","4","3","90","1","1","8","0","Std"} gives PNLReuse "90" and description "Std".
	    PNLMaxChar  = (String)temp.elementAt(1);
	    PNLMaxInst  = (String)temp.elementAt(2);
	    PNLMaxLife = (String)temp.elementAt(3);
	    PNLMinAlpha = (String)temp.elementAt(8); 
	    PNLMinNum = (String)temp.elementAt(6);  
	    PNLMinLength = (String)temp.elementAt(5);  
	    PNLReuse = (String)temp.elementAt(4);  
	    PNLReqType = (String)temp.elementAt(7);  
	  }
      }
    }



      out.print(_jspx_html_data[27]);
      out.print(UIUtil.toHTML((String) bundle.get("passPolicy"))); 
      out.print(_jspx_html_data[28]);
      out.print(""); 
      out.print(_jspx_html_data[29]);
      out.print(UIUtil.getCSSFile(ctx.getLocale())); 
      out.print(_jspx_html_data[30]);
      // Only the description is escaped for JavaScript here; the other policy values are printed
      // exactly as they came from the defaults or the data row.
      out.print(UIUtil.toJavaScript(description));
      out.print(_jspx_html_data[31]);
      out.print(PNLMaxInst);
      out.print(_jspx_html_data[32]);
      out.print(PNLMaxLife);
      out.print(_jspx_html_data[33]);
      out.print(PNLReqType);
      out.print(_jspx_html_data[34]);
      out.print(PNLMinNum);
      out.print(_jspx_html_data[35]);
      out.print(PNLMinLength);
      out.print(_jspx_html_data[36]);
      out.print(PNLReuse);
      out.print(_jspx_html_data[37]);
      // String.valueOf turns a missing passId into the text "null", so the script receives the
      // word null for a new policy.
      out.print(UIUtil.toJavaScript(String.valueOf(passId)));
      out.print(_jspx_html_data[38]);
      out.print(PNLMinAlpha);
      out.print(_jspx_html_data[39]);
      out.print(PNLMaxChar);
      out.print(_jspx_html_data[40]);
      // These literal field names are printed between chunks in a fixed order, which must stay
      // aligned with the chunk indexes.
      out.print("description");
      out.print(_jspx_html_data[41]);
      out.print("matchuserid");
      out.print(_jspx_html_data[42]);
      out.print("maxinstances");
      out.print(_jspx_html_data[43]);
      out.print("maxlifetime");
      out.print(_jspx_html_data[44]);
      out.print("minalphabetic");
      out.print(_jspx_html_data[45]);
      out.print("minnumeric");
      out.print(_jspx_html_data[46]);
      out.print("minpasswdlength");
      out.print(_jspx_html_data[47]);
      out.print("reusepassword");
      out.print(_jspx_html_data[48]);
      out.print("maxconsecutivetype");
      out.print(_jspx_html_data[49]);
      out.print("plcypasswd_id");
      out.print(_jspx_html_data[50]);
      out.print(UIUtil.toJavaScript(String.valueOf(passId)));
      out.print(_jspx_html_data[51]);

 // Writes one script entry per policy row; a row with description "Std" and id "5" at i = 0 yields
 // nameArray[0] = new Array(); then .name ='Std'; and .id ='5';.
 for ( int i = 0; i < dataVec.size(); i++ )
      {
	//index 9 = description; index 0 = password policy id
	Vector currentRow = (Vector)dataVec.elementAt(i);
	String nodeName = (String)currentRow.elementAt(9); 
	String nodeValue = (String)currentRow.elementAt(0);
	out.println ("nameArray[" + i + "]" + " = new Array();");
	out.println ("nameArray[" + i + "]" + ".name =" + "'" + UIUtil.toJavaScript(nodeName) + "';");
      	out.println ("nameArray[" + i + "]" + ".id =" + "'" + nodeValue + "';");
     }


      out.print(_jspx_html_data[52]);

      // The policy values are already printed, so PNLMaxChar and its siblings are free to carry
      // HTML-escaped messages from the string table from here on.
      PNLMaxChar = (String)bundle.get("memberGroupGeneralNameEmpty"); 

      out.print(UIUtil.toHTML(PNLMaxChar)); 
      out.print(_jspx_html_data[53]);
      out.print(maxLengthMsg);
      out.print(_jspx_html_data[54]);
      out.print(UIUtil.toJavaScript(String.valueOf(passId)));
      out.print(_jspx_html_data[55]);

      PNLMaxChar = (String)bundle.get("nameAlreadyExists"); 

      out.print(UIUtil.toHTML(PNLMaxChar)); 
      out.print(_jspx_html_data[56]);
      // The Locale is printed through its toString form, for example en_US.
      out.print(jLocale);
      out.print(_jspx_html_data[57]);

      // This not-an-integer message, the length message and the locale repeat for each following
      // script block in the same pattern.
      PNLMaxChar = (String)bundle.get("SecurityNotAnInteger"); 

      out.print(UIUtil.toHTML(PNLMaxChar)); 
      out.print(_jspx_html_data[58]);
      out.print(maxLengthMsg);
      out.print(_jspx_html_data[59]);
      out.print(jLocale);
      out.print(_jspx_html_data[60]);

      PNLMaxChar = (String)bundle.get("SecurityNotAnInteger"); 

      out.print(UIUtil.toHTML(PNLMaxChar)); 
      out.print(_jspx_html_data[61]);
      out.print(maxLengthMsg);
      out.print(_jspx_html_data[62]);
      out.print(jLocale);
      out.print(_jspx_html_data[63]);

      PNLMaxChar = (String)bundle.get("SecurityNotAnInteger"); 

      out.print(UIUtil.toHTML(PNLMaxChar)); 
      out.print(_jspx_html_data[64]);
      out.print(maxLengthMsg);
      out.print(_jspx_html_data[65]);
      out.print(jLocale);
      out.print(_jspx_html_data[66]);

      PNLMaxChar = (String)bundle.get("SecurityNotAnInteger"); 

      out.print(UIUtil.toHTML(PNLMaxChar)); 
      out.print(_jspx_html_data[67]);
      out.print(maxLengthMsg);
      out.print(_jspx_html_data[68]);
      out.print(jLocale);
      out.print(_jspx_html_data[69]);

      PNLMaxChar = (String)bundle.get("SecurityNotAnInteger"); 

      out.print(UIUtil.toHTML(PNLMaxChar)); 
      out.print(_jspx_html_data[70]);
      out.print(maxLengthMsg);
      out.print(_jspx_html_data[71]);
      out.print(jLocale);
      out.print(_jspx_html_data[72]);

      PNLMaxChar = (String)bundle.get("SecurityNotAnInteger"); 

      out.print(UIUtil.toHTML(PNLMaxChar)); 
      out.print(_jspx_html_data[73]);
      out.print(maxLengthMsg);
      out.print(_jspx_html_data[74]);
      out.print(jLocale);
      out.print(_jspx_html_data[75]);

      PNLMaxChar = (String)bundle.get("SecurityNotAnInteger"); 

      out.print(UIUtil.toHTML(PNLMaxChar)); 
      out.print(_jspx_html_data[76]);
      out.print(maxLengthMsg);
      out.print(_jspx_html_data[77]);
      out.print(UIUtil.toHTML((String)bundle.get("passPolicy"))); 
      out.print(_jspx_html_data[78]);
      out.print(UIUtil.toHTML((String)bundle.get("passPolMsg"))); 
      out.print(_jspx_html_data[79]);

      PNLMaxChar = (String)bundle.get("memberGroupGeneralNameReq"); 

      out.print(UIUtil.toHTML(PNLMaxChar)); 
      out.print(_jspx_html_data[80]);

      PNLMaxChar = (String)bundle.get("match"); 

      out.print(UIUtil.toHTML(PNLMaxChar)); 
      out.print(_jspx_html_data[81]);

      PNLMaxChar = (String)bundle.get("no"); 

      out.print(UIUtil.toHTML(PNLMaxChar)); 
      out.print(_jspx_html_data[82]);

      PNLMaxChar = (String)bundle.get("yes"); 

      out.print(UIUtil.toHTML(PNLMaxChar)); 
      out.print(_jspx_html_data[83]);

      PNLMaxChar = (String)bundle.get("maxConsChar"); 

      out.print(UIUtil.toHTML(PNLMaxChar)); 
      out.print(_jspx_html_data[84]);

      PNLMaxInst = (String)bundle.get("maxInstChar"); 

      out.print(UIUtil.toHTML(PNLMaxInst)); 
      out.print(_jspx_html_data[85]);

      PNLMaxLife = (String)bundle.get("maxLifePass"); 

      out.print(UIUtil.toHTML(PNLMaxLife)); 
      out.print(_jspx_html_data[86]);

      PNLMinAlpha = (String)bundle.get("minNumAlpha"); 

      out.print(UIUtil.toHTML(PNLMinAlpha)); 
      out.print(_jspx_html_data[87]);

      PNLMinNum = (String)bundle.get("minNumNum"); 

      out.print(UIUtil.toHTML(PNLMinNum)); 
      out.print(_jspx_html_data[88]);

      PNLMinLength = (String)bundle.get("minLengthPass"); 

      out.print(UIUtil.toHTML(PNLMinLength)); 
      out.print(_jspx_html_data[89]);

      PNLReuse = (String)bundle.get("reuse"); 

      out.print(UIUtil.toHTML(PNLReuse)); 
      out.print(_jspx_html_data[90]);

      // PNLReqType is reused to carry the no and yes labels for the last two chunks.
      PNLReqType = (String)bundle.get("no"); 

      out.print(UIUtil.toHTML(PNLReqType)); 
      out.print(_jspx_html_data[91]);

      PNLReqType = (String)bundle.get("yes"); 

      out.print(UIUtil.toHTML(PNLReqType)); 
      out.print(_jspx_html_data[92]);

    }
    catch (Exception e) {
    // Buffered page output is discarded before error handling; if no page context exists yet, the
    // error is wrapped in a ServletException instead.
    if( out != null && out.getBufferSize() != 0 )
	  out.clearBuffer();
       if (pageContext == null) throw new javax.servlet.ServletException(e);
       pageContext.handlePageException(e);
    }
    catch (Throwable e) {
    if( out != null && out.getBufferSize() != 0 )
	  out.clearBuffer();
       if (pageContext == null) throw new javax.servlet.ServletException(e);
       // Non-Exception throwables are wrapped in an Exception that keeps the original message and
       // cause before being passed to the handler.
       pageContext.handlePageException(new Exception(e.getMessage(), e));
    }
    finally {
      // Runs on success and on failure, so output is flushed and the page context is always
      // returned to the factory.
      if( out != null ) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  private void setBooleanIgnoreException() {
    if( checkedAttributeIgnoreException ) return;
    checkedAttributeIgnoreException = true;
    String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if( s != null && s.toLowerCase().equals("true")){
      throwException = false;
    }
  }
}
