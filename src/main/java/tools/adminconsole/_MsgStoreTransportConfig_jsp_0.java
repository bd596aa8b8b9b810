/*
 * Renders an HTML page for editing the messaging transport attributes of a store, or of a
 * message-type profile when profile_id is given. On first use, _jspService loads an array of
 * static text chunks from a serialized class-path resource through _jspx_init, then interleaves
 * those chunks with dynamic output. It takes two data beans from request scope, creating them if
 * absent, and activates them against the request. It then uses the attribute bean's names,
 * origins, IDs and values twice: once to write a JavaScript function that copies form values into
 * CSEDITATT and ISEDITATT objects, and once to write one HTML table row per attribute. Locale text
 * comes from two resource bundles looked up with the locale of the request's command context.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.messaging.databeans.CISEditAttDataBean;
import com.ibm.commerce.messaging.databeans.TransportDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * HttpJspBase routes each request to _jspService, so _jspService is the single entry point for
 * rendering.
 */
public class _MsgStoreTransportConfig_jsp_0 extends HttpJspBase {


  public _MsgStoreTransportConfig_jsp_0( ) {
  }

  /**
   * Set only after a successful _jspx_init, so later requests skip the load. Being volatile makes
   * the write visible to other request threads, though two first requests may both run the load.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Reads one serialized char[][] from the class path into _jspx_html_data. A missing resource
   * makes the ObjectInputStream constructor throw, and that failure, like a bad cast, becomes a
   * JasperException with a fixed message.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    String file = "tools/adminconsole/_MsgStoreTransportConfig_jsp_0.dat";

    try {
        is = getClass().getClassLoader().getResourceAsStream(file);

        in = new ObjectInputStream(is);
        // _jspService prints indexes 0 through 47, so the stored array must hold at least 48
        // chunks.
        _jspx_html_data = (char[][]) in.readObject();

    } catch(Exception ex) {
        throw new JasperException ("Unable to open data file");
    } finally{
        // The object stream is closed if it was constructed, else the resource stream, and a
        // failure to close is swallowed.
        if (in != null) {
            try {
                in.close();
            } catch (IOException ee) {
            }
        } else if (is != null) {
            try {
                is.close();
            } catch (IOException ee) {
            }
        }
    }
  }

  /**
   * Static, so every instance shares the chunks; the field stays null until _jspx_init succeeds.
   */
  static  char[][] _jspx_html_data = null;

  /**
   * Makes setBooleanIgnoreException read the init parameter only once per class load;
   * throwException turns false only when that parameter equals "true" in any letter case.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

	private void setBooleanIgnoreException() {
       if (checkedAttributeIgnoreException) {
           return;
       }
       checkedAttributeIgnoreException = true;
       String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
       if (ignoreException == null) {
           return;
       }
       if (ignoreException.toLowerCase().equals("true")) {
           throwException = false;
       }
   }

  // Escapes a request value for use inside a quoted JavaScript string literal
  private static String escapeJs(String value) {
    // A null parameter comes back as null, and string concatenation then writes the text null
    // between the quotes, e.g. CSEDITATT.store_id='null'.
    if (value == null) {
      return null;
    }
    StringBuffer buf = new StringBuffer(value.length());
    for (int k = 0; k < value.length(); k++) {
      char c = value.charAt(k);
      switch (c) {
        case '\\': buf.append("\\\\"); break;
        case '\'': buf.append("\\'"); break;
        case '"': buf.append("\\\""); break;
        case '\n': buf.append("\\n"); break;
        case '\r': buf.append("\\r"); break;
        // Angle brackets become hex escapes, so the emitted literal has no raw < or >; for example
        // a<b becomes a\x3cb.
        case '<': buf.append("\\x3c"); break;
        case '>': buf.append("\\x3e"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }

  static final String fHeader = "";

  Hashtable messagingListNLS = null;
  Hashtable adminconsoleNLS = null;
  int numberOfmessagings=0;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    _MsgStoreTransportConfig_jsp_0 _jspx_page = this;
    JspFactory _jspFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
	
    // Reads the ignore-exception setting before any rendering, so it is fixed from the first
    // request on.
    setBooleanIgnoreException();
    try {

      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }

      _jspFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page URL, no session, an 8192-character buffer and autoflush on.
      pageContext = _jspFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      out.print( _jspx_html_data[0] );

 
    
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      out.print( _jspx_html_data[4] );
      out.print( _jspx_html_data[5] );
      out.print( _jspx_html_data[6] );
      out.print( _jspx_html_data[7] );
      out.print( _jspx_html_data[8] );
      out.print( _jspx_html_data[9] );
      out.print( _jspx_html_data[10] );
      out.print( _jspx_html_data[11] );
      out.print( _jspx_html_data[12] );
      out.print( _jspx_html_data[13] );
      // Replaces the content type set at the start; this only takes effect while the response is
      // still uncommitted.
      response.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[14] );
      response.setHeader("Pragma", "No-cache");
      out.print( _jspx_html_data[15] );
      // An Expires date of 0 is the epoch, so the page counts as already expired, in line with the
      // no-cache headers around it.
      response.setDateHeader("Expires", 0);
      out.print( _jspx_html_data[16] );
      response.setHeader("Cache-Control", "no-cache");
      out.print( _jspx_html_data[17] );
      out.print( _jspx_html_data[18] );
      out.print( _jspx_html_data[19] );

    com.ibm.commerce.messaging.databeans.CISEditAttDataBean messagingList = null;
    // The lookup and creation are one locked step, so code sharing this request object sees a
    // single bean. Storing the bean in request scope lets later code in the same request reuse it.
    synchronized(request) {
      
    messagingList = (com.ibm.commerce.messaging.databeans.CISEditAttDataBean) pageContext.getAttribute("messagingList", PageContext.REQUEST_SCOPE);
    if ( messagingList == null ) {
    
    try {
      messagingList = (com.ibm.commerce.messaging.databeans.CISEditAttDataBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.messaging.databeans.CISEditAttDataBean");
    } catch (Exception exc) {
      throw new ServletException(" Cannot create bean of class com.ibm.commerce.messaging.databeans.CISEditAttDataBean");
    }          
    
    pageContext.setAttribute("messagingList", messagingList, PageContext.REQUEST_SCOPE);
}

    
    }
      
      out.print( _jspx_html_data[20] );

    com.ibm.commerce.messaging.databeans.TransportDataBean transportList = null;
    // Same lookup-or-create pattern as the attribute bean above, under the request-scope key
    // transportList.
    synchronized(request) {
      
    transportList = (com.ibm.commerce.messaging.databeans.TransportDataBean) pageContext.getAttribute("transportList", PageContext.REQUEST_SCOPE);
    if ( transportList == null ) {
    
    try {
      transportList = (com.ibm.commerce.messaging.databeans.TransportDataBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.messaging.databeans.TransportDataBean");
    } catch (Exception exc) {
      throw new ServletException(" Cannot create bean of class com.ibm.commerce.messaging.databeans.TransportDataBean");
    }          
    
    pageContext.setAttribute("transportList", transportList, PageContext.REQUEST_SCOPE);
}

    
    }
      
      out.print( _jspx_html_data[21] );
      out.print( _jspx_html_data[22] );
      out.print( _jspx_html_data[23] );
      out.print( _jspx_html_data[24] );

// Any of these may be null. Transport, profile and message type are checked for null or empty
// before use; storeId is only passed through escapeJs.
String storeId = request.getParameter("store_id");
String transportId = request.getParameter("transport_id");
String profileId = request.getParameter("profile_id");
String msgtypeId = request.getParameter("msgtype_id");
String transportName=null;
// These locals, not the instance fields of the same name, are what the rest of the method reads,
// so each request keeps its own values.
Hashtable messagingListNLS = null;
Hashtable adminconsoleNLS = null;
int numberOfmessagings = 0;

// If this attribute is absent, getLocale throws NullPointerException, which the generic catch
// below reports before returning.
CommandContext		commandContext = (CommandContext)request.getAttribute("CommandContext");

try {
messagingListNLS = (Hashtable)ResourceDirectory.lookup("adminconsole.MsgMessagingNLS", commandContext.getLocale()); 
adminconsoleNLS = (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", commandContext.getLocale());         



   DataBeanManager.activate(messagingList, request);
   
   // The transport filter is set only for a non-empty parameter. Text such as "abc" makes the
   // Integer constructor throw NumberFormatException, which is reported through the generic catch.
   if(transportId!=null && !transportId.equals("")){
	transportList.setTransport_ID(new Integer(transportId));
   }
   
   DataBeanManager.activate(transportList, request);
   // Only the first transport row's name is shown, and transportName stays null when the bean has
   // no rows.
   if (transportList.getSize() > 0) { 
       transportName=transportList.getName(0);
   }

   }
 catch (ECSystemException ecse) {
   // Each catch shows the error through ExceptionHandler and returns, so none of the page below is
   // written.
   ExceptionHandler.displayJspException(request, response, ecse);
   return;
 }
 catch (Exception e) {
   ExceptionHandler.displayJspException(request, response, e);
   return;
 }

// The count stays 0 when messagingList is null. Both the script loop and the table loop read this
// variable.
if(messagingList!=null){
		numberOfmessagings	=messagingList.numberOfElements();
}

      out.print( _jspx_html_data[25] );
      out.print("");
      out.print( _jspx_html_data[26] );
      out.print(UIUtil.getCSSFile(commandContext.getLocale()));
      out.print( _jspx_html_data[27] );
      // With a non-empty profile_id the page acts as a message-type change; otherwise it acts as
      // store transport configuration. The same test picks the title, cancel URL, prompt and table
      // description.
      out.print(( (profileId!=null && !profileId.equals("")) ? messagingListNLS.get("messagingMsgTypeChangeTitle") : messagingListNLS.get("messagingTransportConfigurationTitle")));
      out.print( _jspx_html_data[28] );
      out.print(UIUtil.toJavaScript(adminconsoleNLS.get("AdminConsoleExceedMaxLength")));
      out.print( _jspx_html_data[29] );

	if ( ( profileId != null ) && ( !profileId.equals("") ) ) {
               out.println( "cancel_url = '/webapp/wcs/tools/servlet/NewDynamicListView?ActionXMLFile=adminconsole.MsgMessageTransport&cmd=MsgMessageTransportView';");
              
        } else {
               out.println( "cancel_url = '/webapp/wcs/tools/servlet/NewDynamicListView?ActionXMLFile=adminconsole.MsgStoreTransport&cmd=MsgStoreTransportView';");
  
        }     

       // For an attribute named host with origin CS and ID 5, the loop emits a lengthValidation
       // check on messagingForm.host, then CSEDITATT.host = new Object(),
       // CSEDITATT.host.cseditatt_id = "5", and CSEDITATT.host.value = messagingForm.host.value.
       out.println("function convertParametersToXML() {");
       
       // Old entries are removed first, so a resubmit starts from fresh objects rather than adding
       // to earlier ones.
       out.println("parent.remove('CSEDITATT');");
       out.println("parent.remove('ISEDITATT');");  
       out.println(" var CSEDITATT = new Object();");
       out.println(" var ISEDITATT = new Object();");
       
       out.println("CSEDITATT.store_id='" + escapeJs(storeId) + "';");
       out.println("CSEDITATT.transport_id='" + escapeJs(transportId) + "';");
       // profile_id goes into both objects, but only in profile mode.
       if ( ( profileId != null ) && ( !profileId.equals("") ) ) {
                out.println("CSEDITATT.profile_id='" + escapeJs(profileId) + "';");
       }
       if ( ( profileId != null ) && ( !profileId.equals("") ) ) {
                out.println("ISEDITATT.profile_id='" + escapeJs(profileId) + "';");
       }
       
       String type;
       int numberOfCS=0;
       int numberOfIS=0;
       // validate each element
       for (int i = 0; i < numberOfmessagings; i++) {
              // The first field that fails lengthValidation makes the emitted function return
              // false before anything is put into parent.
              out.println("if (!lengthValidation(messagingForm." + messagingList.getName(i) + ")) return false;");

              // Any origin other than exactly "CS" counts as ISEDITATT, and that origin also
              // decides whether the ID is written as cseditatt_id or iseditatt_id.
              if(messagingList.getOrigin(i).equals("CS")){
                type="CSEDITATT";
                numberOfCS++;
              } else {
                type = "ISEDITATT";    
                numberOfIS++;
              }
              out.println(type + "." + messagingList.getName(i) + " = new Object();");

	      if(messagingList.getOrigin(i).equals("CS")){
		      out.println(type + "." + messagingList.getName(i) + ".cseditatt_id = \"" + messagingList.getID(i) + "\";");
	     } else {
		      out.println(type + "." + messagingList.getName(i) + ".iseditatt_id = \"" + messagingList.getID(i) + "\";");
	      
	     }
              out.println(type + "." + messagingList.getName(i) + ".value = messagingForm." + messagingList.getName(i) + ".value;");

       }

	// An object is put only when at least one attribute went into it; otherwise parent holds no
	// entry under that key, since it was removed above.
	if(numberOfCS>0){
		      out.println("parent.put('CSEDITATT', CSEDITATT);");
	}
	if(numberOfIS>0){
		      out.println("parent.put('ISEDITATT', ISEDITATT);");    
	}

	
	out.println("return true;");
	out.println("}");	 	    
      

// In profile mode validatePanelData first stores a PROFILE object built from request values and
// from fields of the messagingMsgTypeChangeGeneralPrompt panel, then runs convertParametersToXML.
if ( ( profileId != null ) && ( !profileId.equals("") ) ) {

       out.println("function validatePanelData() {");
       out.println("var PROFILE = new Object();");
       
       out.println("PROFILE.store_id='" + escapeJs(storeId) + "';");
       out.println("PROFILE.transport_id='" + escapeJs(transportId) + "';");
       out.println("PROFILE.profile_id='" + escapeJs(profileId) + "';");
       // A msgtype_id from the request wins; without one, the emitted script reads it from the
       // general panel.
       if(msgtypeId!=null && !msgtypeId.equals("")){
		out.println("PROFILE.msgtype_id = '"+ escapeJs(msgtypeId) + "';");
        }else{
		out.println("PROFILE.msgtype_id = parent.getPanelAttribute('messagingMsgTypeChangeGeneralPrompt','msgtype_id');");
        }
       out.println("PROFILE.deviceformat_id = parent.getPanelAttribute('messagingMsgTypeChangeGeneralPrompt','deviceformat_id');");
       out.println("PROFILE.lowpriority = parent.getPanelAttribute('messagingMsgTypeChangeGeneralPrompt','lowpriority');");
       out.println("PROFILE.highpriority = parent.getPanelAttribute('messagingMsgTypeChangeGeneralPrompt','highpriority');");
       out.println("parent.put('PROFILE', PROFILE);");
       out.println("return convertParametersToXML();");
	out.println("}");
} else {
       out.println("function validatePanelData() {");
       out.println("	return convertParametersToXML();");
	out.println("}");
} 
   
	
    

      out.print( _jspx_html_data[30] );
      out.print( ( (profileId!=null && !profileId.equals("")) ? messagingListNLS.get("messagingMsgTypeChangePrompt") : messagingListNLS.get("messagingTransportConfigurationPrompt") ));
      out.print( _jspx_html_data[31] );
    	// The doubled braces are just nested blocks. The table is written only when there is at
    	// least one attribute; otherwise a heading and a not-available message are written
    	// instead.
    	if (numberOfmessagings > 0 ) {{
      out.print( _jspx_html_data[32] );
 // The transport name is shown localized when the bundle has a key equal to that name, and raw
 // otherwise.
 if (transportName != null) { 
    if(messagingListNLS.get(transportName) !=null){
      out.println ( messagingListNLS.get(transportName)); 
    }else{
      out.println ( transportName ); 
    }
    }
      out.print( _jspx_html_data[33] );
      out.print( (profileId!=null && !profileId.equals("")) ?  messagingListNLS.get("messagingMsgTypeChangeTableDesc") : messagingListNLS.get("messagingTransportConfigureTableDesc"));
      out.print( _jspx_html_data[34] );
      out.print( messagingListNLS.get("messagingTransportConfigurationParameterColumn") );
      out.print( _jspx_html_data[35] );
      out.print( messagingListNLS.get("messagingTransportConfigurationValueColumn") );
      out.print( _jspx_html_data[36] );


	// Row classes alternate, so rows 0, 2 and 4 get list_row1 and rows 1 and 3 get list_row2.
	String rowselect = "list_row1";

	for (int i = 0; i < numberOfmessagings; i++) {
      
      out.print( _jspx_html_data[37] );
      out.print( rowselect );
      out.print( _jspx_html_data[38] );
      // The row index i is written at four points in each row's markup.
      out.print( i );
      out.print( _jspx_html_data[39] );
      out.print( i );
      out.print( _jspx_html_data[40] );
      // The label uses the bundle text keyed by the attribute name, falling back to the name
      // itself.
      out.print(messagingListNLS.get(messagingList.getName(i)) !=null ? messagingListNLS.get(messagingList.getName(i)) : messagingList.getName(i));
      out.print( _jspx_html_data[41] );
      out.print( i );
      out.print( _jspx_html_data[42] );
      out.print( messagingList.getName(i) );
      out.print( _jspx_html_data[43] );
      // The attribute value passes through UIUtil.toHTML before it is written into the page
      // markup.
      out.print( UIUtil.toHTML(messagingList.getValue(i)) );
      out.print( _jspx_html_data[44] );
      out.print( i );
      out.print( _jspx_html_data[45] );

		            if ( rowselect.equals("list_row1") )
				rowselect = "list_row2";
			else
				rowselect = "list_row1";
	}


      out.print( _jspx_html_data[46] );
    	}} else {{
    	
	// Same localized-or-raw name rule as in the table branch, wrapped in an h4 heading.
	if (transportName != null) {
		 if(messagingListNLS.get(transportName) !=null){
                    out.println ( "<h4>" + messagingListNLS.get(transportName) + "</h4>");
                 }else{
                    out.println ( "<h4>" + transportName + "</h4>");
                 }
	} 
       
       out.println("<BLOCKQUOTE>&nbsp;&nbsp;&nbsp;&nbsp;");
       out.println(messagingListNLS.get("messagingTransportConfigureNoAvail"));
       out.println("</BLOCKQUOTE></p><p>&nbsp;</p>");
    }}
    
      out.print( _jspx_html_data[47] );
      
    } catch (Exception ex) {
      // Buffered output is discarded when a buffer exists, and the exception goes to the page
      // context's handler; if no page context was obtained yet, it is rethrown wrapped in a
      // ServletException.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // A Throwable that is not an Exception is wrapped, keeping its message and cause.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // This runs on every path, so the page context is handed back to the factory, once one was
      // obtained, after the final flush.
      if (out != null) out.flush();
      if (_jspFactory != null) _jspFactory.releasePageContext(pageContext);
    }
  }
}
