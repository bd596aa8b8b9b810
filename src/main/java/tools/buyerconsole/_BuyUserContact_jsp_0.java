/*
 * Renders a buyer console page that shows and edits one member's contact details: email, phone,
 * fax, preferred communication and best calling time. The static page text is an array of
 * character blocks, loaded once from a serialized resource. _jspService writes those blocks in a
 * fixed index order, with request-specific values spliced between them. Member data comes from a
 * registration bean keyed by the memberId parameter, choice lists come from a locale-specific
 * properties bean, and labels come from a locale-keyed resource table. Failures are routed to the
 * page context's error handling, and the page context is released in the finally block.
 */
package tools.buyerconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.ResourceBundleDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class _BuyUserContact_jsp_0 extends HttpJspBase {
    /**
     * Holds the page's static text blocks, indexed in the order _jspService prints them; it is
     * null until _jspx_init runs.
     */
    static char[][] _jspx_html_data = null; 
    static final String fHeader = "";


    /**
     * Reads the text blocks by Java deserialization of a resource found through this class's
     * loader. A missing resource, a read error or a failed cast all surface as one JasperException
     * with a fixed message.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
      ObjectInputStream oin = null;
      InputStream is = null;
      int counter = 0;
      try {
        is = this.getClass().getClassLoader().getResourceAsStream("tools/buyerconsole/_BuyUserContact_jsp_0.dat");
        oin = new ObjectInputStream(is); 
        _jspx_html_data = (char[][]) oin.readObject();
      }
      catch(Exception e) {
        throw new org.apache.jasper.JasperException("Unable to open data file");
      } finally {
      // Closing the object stream also closes the stream beneath it, so the raw stream is closed
      // directly only when the object stream was never created.
      if(oin!=null) {
        try{
         oin.close();
        }catch(IOException e) {}
     } else if(is!=null) {
        try{
         is.close();
        }catch(IOException e) {}
     }
    }
  }

    /**
     * Set after the first successful load. The check and the set are separate steps, so concurrent
     * first requests may each run the load, and each reassigns data read from the same resource.
     */
    private static volatile boolean _jspx_inited = false;


    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


	// Reads the ignore-exception init parameter on the first request only.
	setBooleanIgnoreException();

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Gets a page context with no session, an 8192-character buffer and auto-flush on;
            // every print below uses the writer taken from it.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            out = pageContext.getOut();
            _jspx_out = out;
            // The text blocks load after the page context exists, so a load failure reaches the
            // outer handler with a page context to report through.
            if (!_jspx_inited) {
              _jspx_init();
              _jspx_inited = true;
            }

      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      out.print( _jspx_html_data[4] );
      // The content type is set again, this time with UTF-8, ahead of the cache headers; Expires
      // at 0 and both no-cache headers ask clients not to reuse a stored copy of the page.
      response.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[5] );
      response.setHeader("Pragma", "No-cache");
      out.print( _jspx_html_data[6] );
      response.setDateHeader("Expires", 0);
      out.print( _jspx_html_data[7] );
      response.setHeader("Cache-Control", "no-cache");
      out.print( _jspx_html_data[8] );
      out.print( _jspx_html_data[9] );
      out.print( _jspx_html_data[10] );

	// Failures inside this block are printed and then passed on to the outer handler.
	try {
		String memberId = null;
		String ts = request.getParameter("shrfnbr");
	
		// getting the command context for nls and i18n functions
	
		CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
		
		// getting the directory instance
	
		Hashtable RS = (Hashtable) ResourceDirectory.lookup("buyerconsole.BuyAdminConsoleNLS", cmdContext.getLocale());
		// The locale's string form, for example en_US, selects both the format table and the
		// choice-list property file below.
		String jLocaleStr = cmdContext.getLocale().toString();
	
	    //
	    // Get the DataBean
	    //
	    UserRegistrationDataBean userdata = null;
	    UserRegistrationDataBean users = null;
		userdata = new UserRegistrationDataBean();
		memberId = request.getParameter("memberId");
		// The bean is keyed and activated only for a non-blank memberId. For example, "  " trims
		// to length 0 and leaves the bean unactivated, so the values read from it below come from
		// a bean that was never loaded.
		if(memberId != null && memberId.trim().length()!=0){
		      userdata.setDataBeanKeyMemberId(memberId);
		      DataBeanManager.activate(userdata, request);
		}
	
		// Formats are looked up under nlsFormats.<locale>; when that entry is null, the default
		// entry is used instead (see the check after the choice lists).
		Hashtable nFHT = (Hashtable) ResourceDirectory.lookup("buyerconsole.nlsFormats");
		Hashtable formatsHT = (Hashtable) XMLUtil.get(nFHT, "nlsFormats." + jLocaleStr);
		// Both flags are fixed at "false", so every block below guarded by equals("true") is
		// skipped and the phone-type and publish-phone fragments are not written.
		String showPhoneType = "false";
		String showPublishPhone = "false";
		if (null == showPhoneType) {
			showPhoneType = new String("false");
		}
		if (null == showPublishPhone) {
			showPublishPhone = new String("false");
		}
	    // prepare the LOV fields
	    ResourceBundleDataBean rBundleLOV = null;
	    rBundleLOV = new ResourceBundleDataBean();
		// For locale en_US the property file name is UserRegistration_en_US.
		rBundleLOV.setPropertyFileName("UserRegistration_" + jLocaleStr);
		DataBeanManager.activate(rBundleLOV, request);
	    // These two values name the choice list to use for each field; each is compared against
	    // the Name entry of every list in the sorted map.
	    String prefCommURL = userdata.getPreferredCommunicationURL();
	    String callingURL = userdata.getBestCallingTimeURL();
	    Hashtable prefCommDescription = new Hashtable();
	    Hashtable callingTimeDescription = new Hashtable();
	    // An empty map makes the first next() call throw NoSuchElementException, which the inner
	    // catch passes on.
	    Iterator itr = rBundleLOV.getPropertySortedMap().entrySet().iterator();
	    // The first entry is a header row, so it is skipped.
	    Hashtable lovinfo = (Hashtable)((Map.Entry)itr.next()).getValue();
	    // Each remaining entry is a table with a Name and an Options array. When several entries
	    // match, the last one wins, and a null Name throws NullPointerException.
	    while (itr.hasNext()) {
	    	Map.Entry e = (Map.Entry) itr.next();
	    	lovinfo = (Hashtable)e.getValue();
	    	String name = (String)lovinfo.get("Name");
	    	if (name.equals(prefCommURL)) {
	    		prefCommDescription = (Hashtable)e.getValue();
	    	}
	    	if (name.equals(callingURL)) {
	    		callingTimeDescription = (Hashtable)e.getValue();
	    	}
	    }
	    // If no entry matched, the description is still the empty table and Options is null, so
	    // the option loops further down throw NullPointerException on length; the inner catch
	    // prints that exception and rethrows it.
	    String[][] prefCommOptions = (String[][])prefCommDescription.get("Options");
	    String[][] callingOptions = (String[][])callingTimeDescription.get("Options");
	    
		if ( formatsHT == null ) {
			formatsHT = (Hashtable) XMLUtil.get(nFHT, "nlsFormats.default");
		}
	
      out.print( _jspx_html_data[11] );
      out.print( RS.get("Contact") );
      out.print( _jspx_html_data[12] );
      out.print( UIUtil.getCSSFile(cmdContext.getLocale()) );
      out.print( _jspx_html_data[13] );
      out.print( UIUtil.toJavaScript(((String)(RS.get("missingEmail1")))) );
      out.print( _jspx_html_data[14] );
      out.print( UIUtil.toJavaScript(((String)(RS.get("missingEmail2")))) );
      out.print( _jspx_html_data[15] );
      out.print( UIUtil.toJavaScript(((String)(RS.get("missingPhone1")))) );
      out.print( _jspx_html_data[16] );
      out.print( UIUtil.toJavaScript(((String)(RS.get("missingPhone2")))) );
      out.print( _jspx_html_data[17] );
      // JspWriter prints a null String as the text null, so a missing memberId is written as that
      // word; a present one is HTML-escaped first.
      out.print( memberId == null ? memberId : UIUtil.toHTML(memberId) );
      out.print( _jspx_html_data[18] );
      out.print( memberId == null ? memberId : UIUtil.toHTML(memberId) );
      out.print( _jspx_html_data[19] );
      // Each contact value is escaped for a JavaScript string; null passes through
      // toJavaScriptValue unchanged and prints as null.
      out.print( toJavaScriptValue(userdata.getEmail1()) );
      out.print( _jspx_html_data[20] );
      out.print( toJavaScriptValue(userdata.getEmail2()) );
      out.print( _jspx_html_data[21] );
      out.print( toJavaScriptValue(userdata.getPhone1()) );
      out.print( _jspx_html_data[22] );
      out.print( toJavaScriptValue(userdata.getPhone2()) );
      out.print( _jspx_html_data[23] );
      out.print( toJavaScriptValue(userdata.getFax1()) );
      out.print( _jspx_html_data[24] );
      out.print( toJavaScriptValue(userdata.getFax2()) );
      out.print( _jspx_html_data[25] );
      out.print( toJavaScriptValue(userdata.getPreferredCommunication()) );
      out.print( _jspx_html_data[26] );
      if (showPhoneType.equals("true")) {
      out.print( _jspx_html_data[27] );
      out.print( toJavaScriptValue(userdata.getPhone1Type()) );
      out.print( _jspx_html_data[28] );
      out.print( toJavaScriptValue(userdata.getPhone2Type()) );
      out.print( _jspx_html_data[29] );
      }
      if (showPublishPhone.equals("true")) {
      out.print( _jspx_html_data[30] );
      }
      out.print( _jspx_html_data[31] );
      out.print( toJavaScriptValue(userdata.getBestCallingTime()) );
      out.print( _jspx_html_data[32] );
      // The field names are written as literals in several places. Renaming a field means changing
      // every occurrence here and in the later blocks so that they stay in step.
      out.print( "email1" );
      out.print( _jspx_html_data[33] );
      out.print( "email1" );
      out.print( _jspx_html_data[34] );
      out.print( "email2" );
      out.print( _jspx_html_data[35] );
      out.print( "email2" );
      out.print( _jspx_html_data[36] );
      out.print( "phone1" );
      out.print( _jspx_html_data[37] );
      out.print( "phone1" );
      out.print( _jspx_html_data[38] );
      out.print( "phone2" );
      out.print( _jspx_html_data[39] );
      out.print( "phone2" );
      out.print( _jspx_html_data[40] );
      out.print( "fax1" );
      out.print( _jspx_html_data[41] );
      out.print( "fax1" );
      out.print( _jspx_html_data[42] );
      out.print( "fax2" );
      out.print( _jspx_html_data[43] );
      out.print( "fax2" );
      out.print( _jspx_html_data[44] );
      out.print( "preferredCommunication" );
      out.print( _jspx_html_data[45] );
      out.print( "preferredCommunication" );
      out.print( _jspx_html_data[46] );
      if ( showPhoneType.equals("true") ) { 
      out.print( _jspx_html_data[47] );
      }
      if ( showPublishPhone.equals("true") ) { 
      out.print( _jspx_html_data[48] );
      }
      out.print( _jspx_html_data[49] );
      out.print( "bestCallingTime" );
      out.print( _jspx_html_data[50] );
      out.print( "bestCallingTime" );
      out.print( _jspx_html_data[51] );
      // The same four missing-value messages are written a second time, again escaped for
      // JavaScript.
      out.print( UIUtil.toJavaScript(((String)(RS.get("missingEmail1")))) );
      out.print( _jspx_html_data[52] );
      out.print( UIUtil.toJavaScript(((String)(RS.get("missingEmail2")))) );
      out.print( _jspx_html_data[53] );
      out.print( UIUtil.toJavaScript(((String)(RS.get("missingPhone1")))) );
      out.print( _jspx_html_data[54] );
      out.print( UIUtil.toJavaScript(((String)(RS.get("missingPhone2")))) );
      out.print( _jspx_html_data[55] );
      out.print( "preferredCommunication" );
      out.print( _jspx_html_data[56] );
      out.print( "email1" );
      out.print( _jspx_html_data[57] );
      out.print( "email2" );
      out.print( _jspx_html_data[58] );
      out.print( "phone1" );
      out.print( _jspx_html_data[59] );
      out.print( "phone2" );
      out.print( _jspx_html_data[60] );
      out.print( "fax1" );
      out.print( _jspx_html_data[61] );
      out.print( "fax2" );
      out.print( _jspx_html_data[62] );
      if ( showPhoneType.equals("true") ) { 
      out.print( _jspx_html_data[63] );
      out.print( "email1" );
      out.print( _jspx_html_data[64] );
      out.print( "email1" );
      out.print( _jspx_html_data[65] );
      }
      if ( showPublishPhone.equals("true") ) { 
      out.print( _jspx_html_data[66] );
      out.print( "publishPhone1" );
      out.print( _jspx_html_data[67] );
      out.print( "publishPhone1" );
      out.print( _jspx_html_data[68] );
      out.print( "publishPhone2" );
      out.print( _jspx_html_data[69] );
      out.print( "publishPhone2" );
      out.print( _jspx_html_data[70] );
      }
      out.print( _jspx_html_data[71] );
      out.print( "bestCallingTime" );
      out.print( _jspx_html_data[72] );
      // Labels are printed as objects, so a key missing from the resource table prints as null
      // rather than failing.
      out.print( RS.get("Contact") );
      out.print( _jspx_html_data[73] );
      out.print( RS.get("preferredCommunication") );
      out.print( _jspx_html_data[74] );
      out.print( RS.get("notProvided") );
      out.print( _jspx_html_data[75] );
	           // Each option row supplies two columns, written unescaped between text blocks; an
	           // empty array writes only the surrounding blocks.
	           for (int i=0; i< prefCommOptions.length; i++){
	          
      out.print( _jspx_html_data[76] );
      out.print( prefCommOptions[i][0] );
      out.print( _jspx_html_data[77] );
      out.print( prefCommOptions[i][1] );
      out.print( _jspx_html_data[78] );
                  }
      out.print( _jspx_html_data[79] );
      out.print( RS.get("email1") );
      out.print( _jspx_html_data[80] );
      out.print( RS.get("email2") );
      out.print( _jspx_html_data[81] );
      out.print( RS.get("phone1") );
      out.print( _jspx_html_data[82] );
      if ( showPhoneType.equals("true") ) {
      out.print( _jspx_html_data[83] );
      out.print( RS.get("type") );
      out.print( _jspx_html_data[84] );
      }
      if ( showPublishPhone.equals("true") ) {
      out.print( _jspx_html_data[85] );
      out.print( RS.get("listed") );
      out.print( _jspx_html_data[86] );
      }
      out.print( _jspx_html_data[87] );
      out.print( RS.get("phone2") );
      out.print( _jspx_html_data[88] );
      if ( showPhoneType.equals("true") ) {
      out.print( _jspx_html_data[89] );
      out.print( RS.get("type") );
      out.print( _jspx_html_data[90] );
      }
      if ( showPublishPhone.equals("true") ) {
      out.print( _jspx_html_data[91] );
      out.print( RS.get("listed") );
      out.print( _jspx_html_data[92] );
      }
      out.print( _jspx_html_data[93] );
      out.print( RS.get("fax1") );
      out.print( _jspx_html_data[94] );
      out.print( RS.get("fax2") );
      out.print( _jspx_html_data[95] );
      out.print( RS.get("bestTimeToCall") );
      out.print( _jspx_html_data[96] );
      out.print( RS.get("notProvided") );
      out.print( _jspx_html_data[97] );
	           // Same pattern for the best-calling-time list, with the same null case when no list
	           // name matched.
	           for (int i=0; i< callingOptions.length; i++){
	         
      out.print( _jspx_html_data[98] );
      out.print( callingOptions[i][0] );
      out.print( _jspx_html_data[99] );
      out.print( callingOptions[i][1] );
      out.print( _jspx_html_data[100] );
                  }
      out.print( _jspx_html_data[101] );

	 } catch (Exception e) {
		 e.printStackTrace();
		 throw e;
	 }

      out.print( _jspx_html_data[102] );
  } catch( Exception e ) {
	  // Buffered output is discarded so the error handling starts from an empty buffer. Without a
	  // page context, the exception is wrapped and thrown to the container instead.
	  if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();

	    if (pageContext == null) throw new ServletException(e);
	    pageContext.handlePageException( e );
	  } 
	catch (Throwable ex) {
		if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();

		if (pageContext == null) throw new ServletException(ex);
		pageContext.handlePageException(new Exception(ex.getMessage(), ex));
	}
  finally {
            // Flushing and releasing run on both success and failure; releasePageContext is called
            // even when no page context was obtained.
            if (out != null)
                out.flush();
            _jspxFactory.releasePageContext(pageContext);
        }
        
        
    }


/**
 * Escapes a value for JavaScript but returns null unchanged, so callers print the word null for
 * absent values.
 */
private static String toJavaScriptValue(String value) {
return value == null ? value : UIUtil.toJavaScript(value);
}

/**
 * Shared by all instances of this class: once true, later requests skip the init-parameter lookup.
 */
private static boolean checkedAttributeIgnoreException = false;

private static boolean throwException = true;

/**
 * Clears throwException when the jsp.repeatTag.ignoreException init parameter equals true in any
 * letter case, such as TRUE; any other value, or no value, leaves it true. The guard flag is set
 * before the lookup, so the lookup is attempted once per class load.
 */
private void setBooleanIgnoreException() {
if (checkedAttributeIgnoreException) {
return;
}
checkedAttributeIgnoreException = true;

String attrValue = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
if(attrValue != null && attrValue.toLowerCase().equals("true")) {
throwException = false;
}

}



}
