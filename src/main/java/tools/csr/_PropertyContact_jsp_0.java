/*
 * Renders an HTML page for editing one user's contact fields. Each request loads the user's stored
 * contact values, two locale format flags, localized labels and option lists, then writes them
 * between fixed text chunks. _jspx_init fills the shared static _jspx_html_data array from a
 * serialized resource. _jspService calls it once, guarded by the volatile _jspx_inited flag, and
 * then prints every chunk by index in a fixed order. The phone-type and phone-listed flags decide
 * which optional blocks appear. Any failure clears unflushed output and passes the exception to
 * page error handling.
 */
package tools.csr;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.ResourceBundleDataBean;
import com.ibm.commerce.tools.optools.user.beans.OptoolsRegisterDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * Title:        PropertyContact
 * Description:  PropertyContact is used for editing the contact-related fields of a user.
 */





public class _PropertyContact_jsp_0 extends HttpJspBase {


    /**
     * Page text chunks indexed 0 to 103 by the service method, so the array read by _jspx_init
     * must hold at least 104 entries in the order those prints expect; a shorter array throws
     * ArrayIndexOutOfBoundsException partway through the page.
     */
    static char[][]  _jspx_html_data = null;

	final static java.lang.String fHeader = "";



    

    /**
     * Volatile, so a thread that sees true also sees the array assigned before the flag was set.
     * Two first requests may both run _jspx_init; each assigns a complete array.
     */
    private static volatile boolean _jspx_inited = false;

    

    /**
     * Makes setBooleanIgnoreException read the init parameter only on its first call per loaded
     * class.
     */
    private static boolean checkedAttributeIgnoreException = false;

    

    /**
     * Starts true and becomes false only when the servlet init parameter
     * jsp.repeatTag.ignoreException equals "true", ignoring case.
     */
    private static boolean throwException = true;

    

    /**
     * Reads a serialized char[][] from the classpath resource tools/csr/_PropertyContact_jsp_0.dat
     * through this class's loader. A missing resource makes getResourceAsStream return null, so
     * the ObjectInputStream constructor throws. That failure, an unreadable stream and a value
     * that is not a char[][] all become the same JasperException, and the cause is dropped.
     * Closing the ObjectInputStream also closes the stream beneath it, so the raw stream is closed
     * directly only when the wrapper was never built.
     */
    public final void _jspx_init() throws JasperException {
	ObjectInputStream in = null;
	InputStream is = null;
	int offset = 0;
	try {
	    is = this.getClass().getClassLoader().getResourceAsStream ("tools/csr/_PropertyContact_jsp_0.dat");
	    in = new ObjectInputStream(is);
	    _jspx_html_data = (char[][]) in.readObject();
	} catch( Exception ex ) {
	    throw new JasperException ("Unable to open data file");
	} finally {
	    if( in != null ) {
		try {
		    in.close();
		} catch(IOException ie) {
		    ;
		}
	    } else if( is != null ) {
		try { is.close(); } catch (IOException ie) {}
	    }
	}
    }
    
    /**
     * Loads the text chunks on first use and sets no-cache headers. Gathers the user, format and
     * label data, then prints chunks and values alternately. Any Exception or other Throwable is
     * routed to the page context's error handling.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

	
	    JspFactory _jspxFactory = null;

	    PageContext pageContext = null;
	    Object page = this;
	    Object session = null;
	    javax.servlet.ServletConfig config = null;
	    Object exception = null;

	    
	    JspWriter out = null;

	

	// Runs before the try, so an error reading the init parameter escapes this method instead of
	// reaching the page error handling below.
	setBooleanIgnoreException();
	
	try {
	    // The flag is set only after _jspx_init returns, so a failed load is tried again on the
	    // next request.
	    if (!_jspx_inited) {
		_jspx_init();
		_jspx_inited = true;
	    }

	    _jspxFactory = JspFactory.getDefaultFactory();

	    // A later setContentType call in this method changes the charset to UTF-8.
	    response.setContentType("text/html;charset=Cp1252");

	    

	    // Passes no error page URL, no session, an 8192-character buffer and autoflush on. The
	    // buffer size limits how much output clearBuffer in the catch blocks can still discard.
	    pageContext = _jspxFactory.getPageContext(this, request, response,
					"", false, 8192, true);
	    javax.servlet.ServletContext application = pageContext.getServletContext(); 
	    javax.servlet.ServletConfig appconfig = pageContext.getServletConfig(); 
	    out = pageContext.getOut();



	    out.print( _jspx_html_data[0]);
	    out.print( _jspx_html_data[1]);


	    
	    out.print( _jspx_html_data[2]);

	    
	    out.print( _jspx_html_data[3]);
	    	    

	out.print( _jspx_html_data[4]);
	response.setContentType("text/html;charset=UTF-8");
	out.print( _jspx_html_data[5]);
	// Together with the Expires value of 0 and the Cache-Control header below, this asks clients
	// and proxies not to reuse the page.
	response.setHeader("Pragma", "No-cache");
	out.print( _jspx_html_data[6]);
	response.setDateHeader("Expires", 0);
	out.print( _jspx_html_data[7]);
	response.setHeader("Cache-Control","no-cache");
	out.print( _jspx_html_data[8]);
	

    out.print( _jspx_html_data[9]);
    

    out.print( _jspx_html_data[10]);
    
    // get parameters
            
    try {

            // shrfnbr is the user id given to the data bean. locale chooses the format table and
            // the bundle file. A missing locale parameter is joined as the text null, giving the
            // keys nlsFormats.null and UserRegistration_null.
            String shrfnbr = request.getParameter("shrfnbr");
            String locale = request.getParameter("locale");

            // The locale's format table is tried first, then nlsFormats.default. For example,
            // locale en_US looks up nlsFormats.en_US.
            Hashtable nlsFormats = (Hashtable) ResourceDirectory.lookup("csr.nlsFormats");
            Hashtable nlsFormatHashtable = (Hashtable) com.ibm.commerce.tools.xml.XMLUtil.get(nlsFormats,"nlsFormats."+locale);
            if (nlsFormatHashtable==null) {
                nlsFormatHashtable = (Hashtable) com.ibm.commerce.tools.xml.XMLUtil.get(nlsFormats,"nlsFormats.default");
            }
            // Field format will be "true" if the field is to be shown and "false" if it is to be hidden
            String phone1TypeFormat = (String) com.ibm.commerce.tools.xml.XMLUtil.get(nlsFormatHashtable,"phoneType.show");
            // Both flags come from the chosen format table. Only the exact string "true" shows a
            // block later; "TRUE" or any other value hides it.
            String phone1ListedFormat = (String) com.ibm.commerce.tools.xml.XMLUtil.get(nlsFormatHashtable,"phoneListed.show");
            // Ensure the format value is not null
            if (null == phone1TypeFormat) {phone1TypeFormat = new String("false");} 
            // A missing flag becomes "false", which hides its blocks and keeps the equals calls
            // below from meeting null.
            if (null == phone1ListedFormat) {phone1ListedFormat = new String("false");} 
            
        
            
        
            //load the resource file
            CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
            
            // If the request has no CommandContext attribute this throws. The catch at the end prints
            // the stack trace and passes the exception on to the page error handling.
            Hashtable userNLS = (Hashtable) ResourceDirectory.lookup("csr.userNLS", cmdContext.getLocale());
            
            
            // loading user data bean
            UserRegistrationDataBean userBean = new OptoolsRegisterDataBean();
            // activate fills the bean from the request context for this user id. A failure here
            // throws to the catch at the end of this block.
            userBean.setUserId(shrfnbr);
            DataBeanManager.activate(userBean, request);
            
            // loading the resource bundle data bean
            ResourceBundleDataBean  resourcebundle = new ResourceBundleDataBean();
            // For locale en_US the bean loads the property file UserRegistration_en_US.
            resourcebundle.setPropertyFileName("UserRegistration_" + locale);
            DataBeanManager.activate (resourcebundle, request);
                    
            // get the list of options for each field from the resource bundle
            String communicationURL_Resource = userBean.getPreferredCommunicationURL();
            // Each of these bean values is the Name of a bundle entry whose Options hold that
            // field's choices; the loop below matches on it.
            String phone1TypeURL_Resource = userBean.getPhone1TypeURL();
            String phone2TypeURL_Resource = userBean.getPhone2TypeURL();
            String bestCallingTimeURL_Resource = userBean.getBestCallingTimeURL();
            
            
            // declare vars for use when searching for the options
            Hashtable communicationHash = new Hashtable();
            // The tables start empty, so a field with no matching bundle entry gets null from
            // get("Options"). Its option list is then skipped.
            Hashtable phone1TypeHash = new Hashtable();
            Hashtable phone2TypeHash = new Hashtable();
            Hashtable bestCallingTimeHash = new Hashtable();
            String[][] communicationOptions = null;
            String[][] phone1TypeOptions = null;
            String[][] phone2TypeOptions = null;
            String[][] bestCallingTimeOptions = null;            
            // If the sorted map is empty, next() throws NoSuchElementException, and the empty
            // catch leaves all four option arrays null.
            Iterator iterator;
            
            // walk through the entries in the resource bundle to find the options for 
            // the different connection fields
            
            try{
            
                // Create an iterator for the resource bundle map collection
                iterator = resourcebundle.getPropertySortedMap().entrySet().iterator();
                // The first entry is skipped
                Map.Entry entry = (Map.Entry) iterator.next();
                Hashtable defaultToken = (Hashtable) entry.getValue();
                // Each entry is tested against all four names independently, so one entry can fill
                // several tables. A later entry with the same Name replaces an earlier match.
                while (iterator.hasNext()) {
                    entry = (Map.Entry) iterator.next();
                    Hashtable  token = (Hashtable) entry.getValue();
                    // An entry without a Name makes tokenURL null and throws on equals. The catch
                    // then skips the four Options reads, so every option array stays null, even
                    // for fields matched earlier in the loop.
                    String tokenURL = (String)token.get("Name");
                    // Find the current Token URL that matches the action URL and get its options
                    if(tokenURL.equals(communicationURL_Resource)) {
                        communicationHash = (Hashtable)entry.getValue();
                    }   
                    if(tokenURL.equals(phone1TypeURL_Resource)) {
                        phone1TypeHash = (Hashtable)entry.getValue();
                    }   
                    if(tokenURL.equals(phone2TypeURL_Resource)) {
                        phone2TypeHash = (Hashtable)entry.getValue();
                    }   
                    if(tokenURL.equals(bestCallingTimeURL_Resource)) {
                        bestCallingTimeHash = (Hashtable)entry.getValue();
                    }   
                }
                
                // pull out the options for each connection method
                communicationOptions  = (String[][]) communicationHash.get("Options");
                // Each option row is used later as a pair: index 0 and index 1 are printed into
                // the same option slot.
                phone1TypeOptions = (String[][]) phone1TypeHash.get("Options");
                phone2TypeOptions = (String[][]) phone2TypeHash.get("Options");
                bestCallingTimeOptions = (String[][]) bestCallingTimeHash.get("Options");
            
            
            }
            catch(Exception e) {}




            String displayPage = null;

    out.print( _jspx_html_data[11]);
    // The stylesheet and the userNLS labels use the locale from the command context. The bundle
    // options and format flags use the locale request parameter, so the two can differ.
    out.print(UIUtil.getCSSFile(cmdContext.getLocale()));
    out.print( _jspx_html_data[12]);
    // String values pass through UIUtil.toJavaScript before being placed in the output. Package
    // suppression and the publish flags are printed as returned.
    out.print(UIUtil.toJavaScript(userBean.getPreferredCommunication()));
    out.print( _jspx_html_data[13]);
    out.print(UIUtil.toJavaScript(userBean.getEmail1()));
    out.print( _jspx_html_data[14]);
    out.print(UIUtil.toJavaScript(userBean.getEmail2()));
    out.print( _jspx_html_data[15]);
    out.print(UIUtil.toJavaScript(userBean.getPhone1()));
    out.print( _jspx_html_data[16]);
    out.print(UIUtil.toJavaScript(userBean.getPhone2()));
    out.print( _jspx_html_data[17]);
    out.print(UIUtil.toJavaScript(userBean.getFax1()));
    out.print( _jspx_html_data[18]);
    out.print(UIUtil.toJavaScript(userBean.getFax2()));
    out.print( _jspx_html_data[19]);
    out.print(UIUtil.toJavaScript(userBean.getPhone1Type()));
    out.print( _jspx_html_data[20]);
    out.print(UIUtil.toJavaScript(userBean.getPhone2Type()));
    out.print( _jspx_html_data[21]);
    out.print(UIUtil.toJavaScript(userBean.getBestCallingTime()));
    out.print( _jspx_html_data[22]);
    out.print(userBean.getPackageSuppression());
    out.print( _jspx_html_data[23]);
    out.print(userBean.getPublishPhone1());
    out.print( _jspx_html_data[24]);
    out.print(userBean.getPublishPhone2());
    out.print( _jspx_html_data[25]);
    out.print(UIUtil.toJavaScript((String)userNLS.get("missingEmail1")));
    out.print( _jspx_html_data[26]);
    out.print(UIUtil.toJavaScript((String)userNLS.get("missingEmail2")));
    out.print( _jspx_html_data[27]);
    out.print(UIUtil.toJavaScript((String)userNLS.get("missingPhone1")));
    out.print( _jspx_html_data[28]);
    out.print(UIUtil.toJavaScript((String)userNLS.get("missingPhone2")));
    out.print( _jspx_html_data[29]);
    out.print(UIUtil.toJavaScript((String)userNLS.get("inputFieldMax")));
    out.print( _jspx_html_data[30]);
    // These flags choose optional chunks here and in each later section. That keeps the phone-type
    // and phone-listed parts consistent across the page.
    if ( phone1TypeFormat.equals("true") ) {
    out.print( _jspx_html_data[31]);
    }
    if ( phone1ListedFormat.equals("true") ) {
    out.print( _jspx_html_data[32]);
    }
    out.print( _jspx_html_data[33]);
    // The same bean values are printed a second time, into a later part of the page, with the same
    // UIUtil.toJavaScript treatment.
    out.print(UIUtil.toJavaScript(userBean.getPreferredCommunication()));
    out.print( _jspx_html_data[34]);
    out.print(UIUtil.toJavaScript(userBean.getEmail1()));
    out.print( _jspx_html_data[35]);
    out.print(UIUtil.toJavaScript(userBean.getEmail2()));
    out.print( _jspx_html_data[36]);
    out.print(UIUtil.toJavaScript(userBean.getPhone1()));
    out.print( _jspx_html_data[37]);
    out.print(UIUtil.toJavaScript(userBean.getPhone2()));
    out.print( _jspx_html_data[38]);
    out.print(UIUtil.toJavaScript(userBean.getFax1()));
    out.print( _jspx_html_data[39]);
    out.print(UIUtil.toJavaScript(userBean.getFax2()));
    out.print( _jspx_html_data[40]);
    // Phone type values are written only when phone types are shown; otherwise neither value nor
    // its surrounding chunks appear.
    if ( phone1TypeFormat.equals("true") ) {
    out.print( _jspx_html_data[41]);
    out.print(UIUtil.toJavaScript(userBean.getPhone1Type()));
    out.print( _jspx_html_data[42]);
    out.print(UIUtil.toJavaScript(userBean.getPhone2Type()));
    out.print( _jspx_html_data[43]);
    }
   
    // The publish flags follow the phone-listed flag the same way.
    if ( phone1ListedFormat.equals("true") ) {
    out.print( _jspx_html_data[44]);
    out.print(userBean.getPublishPhone1());
    out.print( _jspx_html_data[45]);
    out.print(userBean.getPublishPhone2());
    out.print( _jspx_html_data[46]);
    }
    out.print( _jspx_html_data[47]);
    out.print(userBean.getPackageSuppression());
    out.print( _jspx_html_data[48]);
    out.print(UIUtil.toJavaScript(userBean.getBestCallingTime()));
    out.print( _jspx_html_data[49]);
    out.print(UIUtil.toJavaScript((String)userNLS.get("missingEmail1")));
    out.print( _jspx_html_data[50]);
    out.print(UIUtil.toJavaScript((String)userNLS.get("missingEmail2")));
    out.print( _jspx_html_data[51]);
    out.print(UIUtil.toJavaScript((String)userNLS.get("missingPhone1")));
    out.print( _jspx_html_data[52]);
    out.print(UIUtil.toJavaScript((String)userNLS.get("missingPhone2")));
    out.print( _jspx_html_data[53]);
    if ( phone1TypeFormat.equals("true") ) {
    out.print( _jspx_html_data[54]);
    }
   
    if ( phone1ListedFormat.equals("true") ) {
    out.print( _jspx_html_data[55]);
    }
    out.print( _jspx_html_data[56]);
    // Labels from here on are printed as looked up. A key missing from userNLS prints the text
    // null.
    out.print(userNLS.get("Contact"));
    out.print( _jspx_html_data[57]);
    out.print(userNLS.get("preferredCommunication"));
    out.print( _jspx_html_data[58]);
    out.print(userNLS.get("notProvided"));
    out.print( _jspx_html_data[59]);
    // When the options are null, the list chunks are skipped. When a row has fewer than two
    // elements, ArrayIndexOutOfBoundsException goes to the outer handler.
    if ((communicationOptions != null)) {
    out.print( _jspx_html_data[60]);
    for( int i = 0; i < communicationOptions.length; i++ ) {
    out.print( _jspx_html_data[61]);
    out.print(communicationOptions[i][0]  );
    out.print( _jspx_html_data[62]);
    out.print(communicationOptions[i][1]  );
    out.print( _jspx_html_data[63]);
    }
    out.print( _jspx_html_data[64]);
    }
                
    out.print( _jspx_html_data[65]);
    out.print(userNLS.get("email1"));
    out.print( _jspx_html_data[66]);
    out.print(userNLS.get("email2"));
    out.print( _jspx_html_data[67]);
    out.print(userNLS.get("phone1"));
    out.print( _jspx_html_data[68]);
           
    // The type label and list are written only when the flag is "true". Inside, the list rows
    // still depend on phone1TypeOptions being found.
    if ( phone1TypeFormat.equals("true") ) {
    out.print( _jspx_html_data[69]);
    out.print(userNLS.get("type"));
    out.print( _jspx_html_data[70]);
    if ((phone1TypeOptions != null)) {
    out.print( _jspx_html_data[71]);
    for( int i = 0; i < phone1TypeOptions.length; i++ ) {
    out.print( _jspx_html_data[72]);
    out.print(phone1TypeOptions[i][0]  );
    out.print( _jspx_html_data[73]);
    out.print(phone1TypeOptions[i][1]  );
    out.print( _jspx_html_data[74]);
    }
    out.print( _jspx_html_data[75]);
    }
    out.print( _jspx_html_data[76]);
    }
   
    // The listed label follows the phone-listed flag, as in the earlier sections.
    if ( phone1ListedFormat.equals("true") ) {
    out.print( _jspx_html_data[77]);
    out.print(userNLS.get("listed"));
    out.print( _jspx_html_data[78]);
    }
             
    out.print( _jspx_html_data[79]);
    out.print(userNLS.get("phone2"));
    out.print( _jspx_html_data[80]);
          
    // Phone 2 reuses the phone-type flag and label key, with its own option array.
    if ( phone1TypeFormat.equals("true") ) {
    out.print( _jspx_html_data[81]);
    out.print(userNLS.get("type"));
    out.print( _jspx_html_data[82]);
    if ((phone2TypeOptions != null)) {
    out.print( _jspx_html_data[83]);
    for( int i = 0; i < phone2TypeOptions.length; i++ ) {
    out.print( _jspx_html_data[84]);
    out.print(phone2TypeOptions[i][0]  );
    out.print( _jspx_html_data[85]);
    out.print(phone2TypeOptions[i][1]  );
    out.print( _jspx_html_data[86]);
    }
    out.print( _jspx_html_data[87]);
    }
    out.print( _jspx_html_data[88]);
    }
   
    // Phone 2 reuses the phone-listed flag as well.
    if ( phone1ListedFormat.equals("true") ) {
    out.print( _jspx_html_data[89]);
    out.print(userNLS.get("listed"));
    out.print( _jspx_html_data[90]);
    }
             
    out.print( _jspx_html_data[91]);
    out.print(userNLS.get("fax1"));
    out.print( _jspx_html_data[92]);
    out.print(userNLS.get("fax2"));
    out.print( _jspx_html_data[93]);
    out.print(userNLS.get("bestTimeToCall"));
    out.print( _jspx_html_data[94]);
    out.print(userNLS.get("notProvided"));
    out.print( _jspx_html_data[95]);
    // Same pattern as the preferred communication list, driven by the best-calling-time entry.
    if ((bestCallingTimeOptions != null)) {
    out.print( _jspx_html_data[96]);
    for( int i = 0; i < bestCallingTimeOptions.length; i++ ) {
    out.print( _jspx_html_data[97]);
    out.print(bestCallingTimeOptions[i][0]  );
    out.print( _jspx_html_data[98]);
    out.print(bestCallingTimeOptions[i][1]  );
    out.print( _jspx_html_data[99]);
    }
    out.print( _jspx_html_data[100]);
    }
                    
    out.print( _jspx_html_data[101]);
    out.print(userNLS.get("includePackage"));
    out.print( _jspx_html_data[102]);
                
  }catch (Exception e){
      // The trace goes to standard error, and the same exception is rethrown so the outer catch
      // still clears output and reports it.
      e.printStackTrace();
      throw e;
  }

    // Reached only when the whole body above succeeded.
    out.print( _jspx_html_data[103]);


	} catch ( Exception e) {
		// Discards output not yet flushed so the error page starts from an empty buffer. With
		// autoflush on, anything already flushed beyond the 8192-character buffer has been sent
		// and stays.
		if (out != null && out.getBufferSize() != 0)
		    out.clearBuffer();
		if (pageContext != null)
		    pageContext.handlePageException(e);
		else
		    throw new ServletException(e);
	} catch( Throwable e ) {
      // Handles Throwables that are not Exceptions. handlePageException receives an Exception, so
      // one is built around the Throwable.
      if( out != null && out.getBufferSize() != 0 )
          out.clearBuffer();
      // Non-Exception throwables are wrapped here, and their message and cause are passed on.
      if (pageContext != null)
          pageContext.handlePageException(new Exception(e.getMessage(), e));
      else
          throw new ServletException(e);
  } finally {
		// Runs on success and failure alike: pending output is flushed, and the page context goes
		// back to the factory if one was obtained.
		if( out != null ) out.flush();
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
    }

    /**
     * The checked flag is set before the parameter is read, so every later call returns at once. A
     * missing parameter or any value other than "true", ignoring case, leaves throwException true.
     */
    private void setBooleanIgnoreException() {
	if(checkedAttributeIgnoreException) return;

	checkedAttributeIgnoreException = true;

	String repeatTagIgnoreException = null;

	repeatTagIgnoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	if (repeatTagIgnoreException != null &&
	    repeatTagIgnoreException.toLowerCase().equals("true")) {
	    throwException = false;
	}
    }
  
}
