/*
 * Renders a form for choosing the store, language and, where the store has them, fulfillment
 * center. Static HTML fragments are loaded once from a serialized resource into a shared array and
 * printed in a fixed order, mixed with localized strings looked up for the command context's
 * locale. A request-scoped StoreLanguageBean is reused or created, initialized with the command
 * context, and then supplies the store list, languages and fulfillment centers. If Init fails, an
 * error fragment carrying the logon URL is printed and the page returns early. The chosen store id
 * is written into both the bean and the command context.
 */
package tools.common;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.ECStringConverter;
import com.ibm.commerce.exception.ECApplicationException;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.StoreLanguageBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _StoreLanguageSelection_jsp_0 extends HttpJspBase {

    public _StoreLanguageSelection_jsp_0( ) {
    }

    /**
     * Set only after _jspx_init returns, so a failed load is tried again on the next request;
     * volatile makes the flag visible across threads, and two first requests running at once can
     * each load the data, the later assignment replacing the array.
     */
    private static volatile boolean _jspx_inited = false;

    // Loads the static HTML fragments of the page from the serialized data file
    public final void _jspx_init() throws JasperException {
        // A missing resource gives a null stream, which makes the ObjectInputStream constructor
        // throw; that error and any read or cast error all become one JasperException with a fixed
        // message and no cause.
        ObjectInputStream in = null;
        InputStream is = null;
        try {
            is = this.getClass().getClassLoader().getResourceAsStream("tools/common/_StoreLanguageSelection_jsp_0.dat");
            in = new ObjectInputStream(is);
            _jspx_html_data = (char[][]) in.readObject();
        } catch (Exception e) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
            // closed on its own only when the wrapper was never built.
            if (in != null) {
                try {
                    in.close();
                }
                catch (IOException e) {}
            } else if (is != null) {
                try {
                    is.close();
                }
                catch (IOException e) {}
            }
        }
    }

    static final String fHeader = "";
    /**
     * Shared by every instance; each index holds one static chunk of the page, so the indices
     * printed in _jspService must follow the order in which the array was serialized.
     */
    static char[][] _jspx_html_data = null;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        // Reads the init parameter only on the first call for the class; the static flag
        // short-circuits later calls.
        setBooleanIgnoreException();
        try {

            if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // No error page, no session, an 8192-character buffer and autoflush; while fewer
            // characters than that have been written, the response stays uncommitted and the later
            // content type and headers can still change it.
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
            out.print( _jspx_html_data[5] );
            out.print( _jspx_html_data[6] );
            out.print( _jspx_html_data[7] );
            out.print( _jspx_html_data[8] );
            out.print( _jspx_html_data[9] );
            out.print( _jspx_html_data[10] );
            out.print( _jspx_html_data[11] );
            out.print( _jspx_html_data[12] );
            out.print( _jspx_html_data[13] );
            out.print( _jspx_html_data[14] );
            out.print( _jspx_html_data[15] );
            out.print( _jspx_html_data[16] );

// Replaces the Cp1252 content type set earlier, so the localized text is sent as UTF-8.
response.setContentType( "text/html;charset=UTF-8" );

            out.print( _jspx_html_data[17] );

//
// This page will not be cached by the client and browser proxy
//
response.setHeader( "Pragma", "No-cache" );

            out.print( _jspx_html_data[18] );

// A date of 0 milliseconds after the epoch lies in the past, so the response is stale as soon as
// it arrives.
response.setDateHeader( "Expires", 0 );

            out.print( _jspx_html_data[19] );

response.setHeader( "Cache-Control", "no-cache" );

            out.print( _jspx_html_data[20] );
            out.print( _jspx_html_data[21] );
            out.print( _jspx_html_data[22] );

	StoreLanguageBean storeLang = null;
	boolean storeLangCreated = false;
	// Locking the request makes the lookup and the creation of the bean one step for any code that
	// locks the same request object, so only one bean ends up stored under "storeLang".
	synchronized ( request ) {
		storeLang = (StoreLanguageBean)pageContext.getAttribute( "storeLang", PageContext.REQUEST_SCOPE );

		if (storeLang == null){
            storeLangCreated = true;
            try {
                // Any failure to instantiate becomes a ServletException naming the class; the
                // original exception is not kept.
                storeLang = (com.ibm.commerce.tools.common.ui.StoreLanguageBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.common.ui.StoreLanguageBean"); } catch (Exception exc) {
                    throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.common.ui.StoreLanguageBean");
            }
            pageContext.setAttribute( "storeLang", storeLang, PageContext.REQUEST_SCOPE);
}}
	// Fragment 23 is printed only when this request created the bean, not when an earlier include
	// had already stored one.
	if (storeLangCreated) {
            out.print( _jspx_html_data[23] );
	}
            out.print( _jspx_html_data[24] );
	CommandContext cmdctx = null;
	Locale jLocale = null;
	Hashtable storeLanguageNLS = null;	
	Hashtable logonNLS = null;
	// A missing CommandContext attribute makes getLocale throw NullPointerException; that and any
	// lookup failure are rethrown as a bare ECApplicationException, which the outer handler passes
	// to handlePageException.
	try {
		// get command context
		cmdctx = (CommandContext) request.getAttribute( "CommandContext" );
		jLocale = cmdctx.getLocale();
		// Lookup localized strings
		storeLanguageNLS = (Hashtable) ResourceDirectory.lookup(  "common.storeLanguageSelectionNLS", jLocale );
		logonNLS = ( Hashtable ) ResourceDirectory.lookup( "common.logonNLS", jLocale );
	}
	catch ( Exception e ) {
		throw new ECApplicationException();
	}	

		// A key missing from a bundle gives null, and JspWriter.print writes null as the text
		// "null".
		String title = (String)storeLanguageNLS.get("storelangtitle");
		String pageHeading = (String)storeLanguageNLS.get("pageheading");
		String storeListName = (String)storeLanguageNLS.get("storelistname");
		String langListName = (String)storeLanguageNLS.get("langlistname");
		String okButtonText = (String)storeLanguageNLS.get("okbuttontext");
		String cancelButtonText = (String)storeLanguageNLS.get("cancelbuttontext");
                String helpText = (String)storeLanguageNLS.get("help");
		String copyright = ( String )logonNLS.get( "copyright" );
		String fulfillListName = ( String )storeLanguageNLS.get( "fulfilllistname" );
		String pleaseSpecify = ( String )storeLanguageNLS.get( "pleaseSpecify" );
		String none = ( String )storeLanguageNLS.get( "none" );

            out.print( _jspx_html_data[25] );
            out.print( title );
            out.print( _jspx_html_data[26] );
            out.print( UIUtil.getCSSFile(jLocale) );
            out.print( _jspx_html_data[27] );

// if error, cmc logon page has more information
String logonFile = "ToolsLogon";
// Gives "ToolsLogon?XMLFile=common.mcLogon"; if Init returns, say, "ERR", the error URL becomes
// "ToolsLogon?XMLFile=common.mcLogon&ErrorCode=ERR".
String failedLogon = logonFile + "?" + "XMLFile=common.mcLogon";

//
// get parameters from incoming request
//
JSPHelper jspinput = new JSPHelper( request );

// Init must run before the getters below read store, language and fulfillment data; any result
// except the exact string "SUCCEED" aborts the page, and a null result throws NullPointerException
// at equals.
String initialLogon = storeLang.Init( cmdctx );
String errorCode = null;
String xmlfile = jspinput.getParameter( "mcurl" );

// bean initialization failed
if( !initialLogon.equals( "SUCCEED" ) ) {
	errorCode = failedLogon + "&" + "ErrorCode" + "=" + initialLogon;

            out.print( _jspx_html_data[28] );
            out.print( errorCode );
            out.print( _jspx_html_data[29] );
 // The return sits inside the try, so the finally block still flushes the error fragments and
 // releases the page context.
 return; }

//initialization
String sStoreId = jspinput.getParameter( "storeId" );

// With no storeId parameter, the store already selected in the bean is kept; either way the id is
// stored back into the bean.
if ( sStoreId == null ) sStoreId = storeLang.getSelectedStoreId();

//setting selected store ID
storeLang.setSelectedStoreId( sStoreId );
// Setting the id on the command context makes later commands that use this context work on the
// chosen store.
cmdctx.setStoreId( ECStringConverter.StringToInteger( sStoreId ) );
String storeType = storeLang.getStoreType();
// An empty string makes the page print nothing instead of "null".
if( storeType == null ) storeType = "" ;
boolean hasFulfill = storeLang.hasFulfill();

            out.print( _jspx_html_data[30] );
            // Present values are HTML-escaped by UIUtil.toHTML; a null value is passed straight to
            // print.
            out.print( xmlfile == null ? xmlfile : UIUtil.toHTML( xmlfile ) );
            out.print( _jspx_html_data[31] );
            out.print( "mcurl" );
            out.print( _jspx_html_data[32] );
            out.print( "storeId" );
            out.print( _jspx_html_data[33] );
            out.print( "XMLFile" );
            out.print( _jspx_html_data[34] );
            out.print( xmlfile == null ? xmlfile : UIUtil.toHTML( xmlfile ) );
            out.print( _jspx_html_data[35] );
            out.print( storeType );
            out.print( _jspx_html_data[36] );
            out.print( "storeId" );
            out.print( _jspx_html_data[37] );
            out.print( "langId" );
            out.print( _jspx_html_data[38] );
            out.print( "fulfillmentCenterId" );
            out.print( _jspx_html_data[39] );
            out.print( jLocale.toString() );
            out.print( _jspx_html_data[40] );
            out.print( pageHeading );
            out.print( _jspx_html_data[41] );
            out.print( pageHeading );
            out.print( _jspx_html_data[42] );
            out.print( storeListName );
            out.print( _jspx_html_data[43] );
            out.print( "storeId" );
            out.print( _jspx_html_data[44] );
 		       // Hashtable key order is unspecified, so the store options can appear in any order;
 		       // only the store whose id equals sStoreId gets fragment 47 added to its option.
 		       Hashtable stores = storeLang.getAllStores();
                       Enumeration storeNum = stores.keys();
		       // The store count is kept for the later checks that select everything automatically
		       // when there is exactly one store.
		       int numOfStores = stores.size();
		       String nextStoreID, nextStoreName;
                       while (storeNum.hasMoreElements()) { 
                               nextStoreID = (String) storeNum.nextElement();
                               nextStoreName = (String) stores.get(nextStoreID);

            out.print( _jspx_html_data[45] );
            out.print( nextStoreID );
            out.print( _jspx_html_data[46] );
 	if (sStoreId.equals(nextStoreID)) { 
            out.print( _jspx_html_data[47] );
 } 
            out.print( _jspx_html_data[48] );
            out.print( nextStoreName );
            out.print( _jspx_html_data[49] );

                }//end of store while loop

            out.print( _jspx_html_data[50] );
            out.print( langListName );
            out.print( _jspx_html_data[51] );
            out.print( "langId" );
            out.print( _jspx_html_data[52] );
 		Hashtable languages = storeLang.getLanguage();
                        Enumeration language = languages.keys();
		    	boolean firstEntry = true;
	       	        int langNum = languages.size();
		    	// If the bean has no default language, the first id enumerated becomes the
		    	// default.
		    	String nextLangID, defaultLangID = storeLang.getDefaultLanguage();
		    	String selectedLangID = null;
	    	        while (language.hasMoreElements()) {
                              nextLangID = (String) language.nextElement();
	                
	  
            out.print( _jspx_html_data[53] );
            out.print( nextLangID );
            out.print( _jspx_html_data[54] );

		  if (defaultLangID == null)
		 	defaultLangID = nextLangID;
	  
	  
		  // Example: ids -1 and -2 with default -2, and -1 enumerated first: -1 is selected
		  // because it is the first entry, then -2 matches the default and is selected too;
		  // selectedLangID ends as -2 and fragment 55 is printed for both.
		  if (nextLangID.equals(defaultLangID) || firstEntry == true || langNum == 1) {
                	  selectedLangID = nextLangID;
	 	  
	  
            out.print( _jspx_html_data[55] );
 }

            out.print( _jspx_html_data[56] );
            out.print( languages.get(nextLangID) );
            out.print( _jspx_html_data[57] );

                	  // Cleared after the first option, so later options are selected only by
                	  // matching the default or by the list having one entry.
                	  firstEntry = false;
                	}
        		
	        
            out.print( _jspx_html_data[58] );

			// Read even when hasFulfill is false, because fulfillNum is printed near the end of
			// the page.
			Vector fulfill = storeLang.getFulfill();
			int fulfillNum = fulfill.size();
			if ( hasFulfill ) {
				Vector fulfillForStore;
				Enumeration elements = fulfill.elements();
			        String selectedOptionValue = null;
				boolean firstSelection = true;
				
            out.print( _jspx_html_data[59] );
            out.print( fulfillListName );
            out.print( _jspx_html_data[60] );
            out.print( "fulfillmentCenterId" );
            out.print( _jspx_html_data[61] );
 // populate to option group
				if( fulfillNum > 0 )
					while( elements.hasMoreElements() ) {
                				fulfillForStore = (Vector) elements.nextElement(); 
						// Each entry holds the name at index 0 and the id at index 1; entries with
						// either one null are skipped, but fulfillNum still counts them, so the
						// single-or-many branch below follows the raw size.
						if ( fulfillForStore.elementAt(1) == null || fulfillForStore.elementAt(0) == null )
							continue;
						String nextID = fulfillForStore.elementAt(1).toString();
						String nextName = UIUtil.toHTML( fulfillForStore.elementAt(0).toString() );
						// put a default selection if there are more than one item
						if ( fulfillNum > 1 && firstSelection ) {
							firstSelection = false;
	  						selectedOptionValue = nextID;
		   					
            out.print( _jspx_html_data[62] );
            out.print( pleaseSpecify );
            out.print( _jspx_html_data[63] );
            out.print( selectedOptionValue );
            out.print( _jspx_html_data[64] );
            out.print( nextName );
            out.print( _jspx_html_data[65] );

						} else if ( fulfillNum == 1 ) {
	   						selectedOptionValue = nextID;
		   					
            out.print( _jspx_html_data[66] );
            out.print( selectedOptionValue );
            out.print( _jspx_html_data[67] );
            out.print( nextName );
            out.print( _jspx_html_data[68] );
            out.print( none );
            out.print( _jspx_html_data[69] );

	   				// when store, language, and fulfillCenter only has one choice, automatically select them
	   				if ( (langNum == 1) && (numOfStores == 1) ) {
		   			
            out.print( _jspx_html_data[70] );
            out.print( sStoreId );
            out.print( _jspx_html_data[71] );
            out.print( selectedLangID );
            out.print( _jspx_html_data[72] );
            out.print( selectedOptionValue );
            out.print( _jspx_html_data[73] );
            out.print( sStoreId );
            out.print( _jspx_html_data[74] );
            out.print( selectedLangID );
            out.print( _jspx_html_data[75] );
 } //end of if langNum == 1 etc.
	   				// A one-entry list has nothing left, so continue simply ends the loop.
	   				continue;
	   			} else //when more than 1 choice for the fulfillment list.
	   			{				
            out.print( _jspx_html_data[76] );
            out.print( nextID );
            out.print( _jspx_html_data[77] );
            out.print( nextName );
            out.print( _jspx_html_data[78] );
 }//end of else
			       	}//end of while loop
			    	 else // if there are no fulfillment center. 
           				      // then, still select store and language if each has only one entry
	                      		{
	                      			// Reached when hasFulfill is true but the center list is
	                      			// empty; store and language are still selected automatically
	                      			// when each has one entry.
	                      			if ( langNum == 1 && numOfStores == 1 ) {
                			
            out.print( _jspx_html_data[79] );
            out.print( sStoreId );
            out.print( _jspx_html_data[80] );
            out.print( selectedLangID );
            out.print( _jspx_html_data[81] );
 }
				      	else {
	   					// when no fulfillment center, set a default selection if there is no default value
	   					
            out.print( _jspx_html_data[82] );
            out.print( none );
            out.print( _jspx_html_data[83] );
 }
	   				
								}
						
            out.print( _jspx_html_data[84] );
 
								// if there's no fulfill
			} else if ( (langNum == 1) && (numOfStores == 1) )  {
		
            out.print( _jspx_html_data[85] );
            out.print( sStoreId );
            out.print( _jspx_html_data[86] );
            out.print( selectedLangID );
            out.print( _jspx_html_data[87] );
 }
			else{			
            out.print( _jspx_html_data[88] );
 }
            out.print( _jspx_html_data[89] );
            out.print( okButtonText );
            out.print( _jspx_html_data[90] );
            out.print( okButtonText );
            out.print( _jspx_html_data[91] );
            out.print( cancelButtonText );
            out.print( _jspx_html_data[92] );
            out.print( cancelButtonText );
            out.print( _jspx_html_data[93] );
            out.print( helpText );
            out.print( _jspx_html_data[94] );
            out.print( helpText );
            out.print( _jspx_html_data[95] );
            out.print( copyright );
            out.print( _jspx_html_data[96] );
            // The flag and the raw center count, skipped entries included, are written into the
            // closing fragments along with the field names.
            out.print( hasFulfill );
            out.print( _jspx_html_data[97] );
            out.print( fulfillNum );
            out.print( _jspx_html_data[98] );
            out.print( "fulfillmentCenterId" );
            out.print( _jspx_html_data[99] );
            out.print( "fulfillmentCenterId" );
            out.print( _jspx_html_data[100] );
            out.print( "langId" );
            out.print( _jspx_html_data[101] );
            out.print( "langId" );
            out.print( _jspx_html_data[102] );
            out.print( "langId" );
            out.print( _jspx_html_data[103] );
            out.print( "storeId" );
            out.print( _jspx_html_data[104] );
            out.print( "storeId" );
            out.print( _jspx_html_data[105] );
        } catch (Exception e) {
            // If the writer is buffered, output written so far is discarded before the error is
            // handled; without a page context the exception is wrapped in a ServletException.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
        } catch (Throwable e) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext == null) throw new ServletException(e);
            // Throwables that are not Exceptions, such as Errors, are wrapped in an Exception so
            // handlePageException can take them.
            pageContext.handlePageException(new Exception(e.getMessage(), e));
        } finally {
            // Runs on success, on error and after the early return, so output is flushed and the
            // page context released every time.
            if (out != null) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Reads the "jsp.repeatTag.ignoreException" init parameter once per class; only a
     * case-insensitive "true" clears throwException.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException)
            return;
        checkedAttributeIgnoreException = true;
        String jsp_repeatTag_ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (jsp_repeatTag_ignoreException != null && jsp_repeatTag_ignoreException.toLowerCase().equals("true"))
            throwException = false;
    }


    /**
     * Both flags are static, so one check covers all instances of this class.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
}
