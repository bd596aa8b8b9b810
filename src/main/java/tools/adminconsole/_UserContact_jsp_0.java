/*
 * Renders a contact-details page for one member by printing stored static text fragments in a
 * fixed index order, with dynamic values in between. Each request first makes sure the shared
 * fragment array is loaded through _jspx_init, guarded by the static _jspx_inited flag. Contact
 * values come from a UserRegistrationDataBean keyed by the memberId parameter, and labels come
 * from the AdminConsoleNLS bundle. The preferred-communication and best-calling-time drop-down
 * options come from the UserRegistration_<locale> resource bundle. A failure in the page body is
 * printed and rethrown, and the outer handler clears buffered output and passes it to the page
 * context.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.ResourceBundleDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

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

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _UserContact_jsp_0 extends HttpJspBase {

	/**
	 * Static text fragments, indexed in the order _jspService prints them; filled once by
	 * _jspx_init and shared by every instance and request of this class.
	 */
	static char[][] _jspx_html_data = null;
	static final String fHeader = 
		"";


	/**
	 * Volatile, so a thread that reads true also sees the array written before the flag was set.
	 */
	private static volatile boolean _jspx_inited = false;

	/**
	 * Set on the first call of setBooleanIgnoreException, so the init parameter is read at most
	 * once per class load.
	 */
	private static boolean checkedAttributeIgnoreException = false;

	private static boolean throwException = true;

	/**
	 * Reads a char[][] from a classpath resource by Java serialization. Any failure becomes a
	 * JasperException with a fixed message, and the original cause is not kept. A missing resource
	 * gives a null stream, which the ObjectInputStream constructor rejects.
	 */
	public final void _jspx_init() throws JasperException{
		java.io.ObjectInputStream in = null;
		java.io.InputStream is = null;
		int j=0;
		try {
			is = getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_UserContact_jsp_0.dat");
			in = new java.io.ObjectInputStream(is);
			// The serialized object must be exactly a char[][]; anything else throws
			// ClassCastException, which the catch below turns into the JasperException.
			_jspx_html_data = (char[][])in.readObject();
		} catch (java.lang.Exception e) {
			throw new JasperException("Unable to open data file");
		} finally {
			// Closing the object stream also closes the stream it wraps, so the raw stream is
			// closed directly only when the wrapper was never built; close errors are ignored.
			if (in!=null) try{in.close();} catch (java.io.IOException e) {}
			else if (is!=null) try{is.close();} catch (java.io.IOException e) {}
		} 
	} 

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {

		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

		setBooleanIgnoreException();
		try {
			// Must run before the first fragment is printed; without it _jspx_html_data is null
			// and printing index 0 throws NullPointerException.
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// Arguments: no error page URL, no session, an 8192-character buffer and auto-flush
			// on.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					"", false, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			out = pageContext.getOut();
			_jspx_out = out;

			out.print(_jspx_html_data[0]);

			


			out.print(_jspx_html_data[1]);


			

			out.print(_jspx_html_data[2]);



			

			out.print(_jspx_html_data[3]);


			

			out.print(_jspx_html_data[4]);

			// Replaces the earlier Cp1252 content type. The header changes here and below take
			// effect only while the response is uncommitted, that is, while the fragments printed
			// so far still fit in the 8192-character buffer.
			response.setContentType("text/html;charset=UTF-8");
			out.print(_jspx_html_data[5]);

			response.setHeader("Pragma","No-cache");
			out.print(_jspx_html_data[6]);

			// An Expires date of 0 is the epoch, so caches treat the page as already expired.
			response.setDateHeader("Expires",0);
			out.print(_jspx_html_data[7]);

			response.setHeader("Cache-Control","no-cache");

			out.print(_jspx_html_data[8]);

			out.print(_jspx_html_data[9]);

			out.print(_jspx_html_data[10]);



			// The inner handler prints the stack trace and rethrows, so the outer catch still
			// clears the buffer and reports the error.
			try{
				String callerParam = request.getParameter("shrfnbr");

				// The request must carry a CommandContext attribute. If it is absent, getLocale
				// throws NullPointerException, which both handlers process.
				CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");		
				Hashtable ConsoleNLS = (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", commandContext.getLocale());
				String localeName = commandContext.getLocale().toString();
				String storeId = null;
				String memberId = request.getParameter("memberId");

				UserRegistrationDataBean bnRegistration = new UserRegistrationDataBean ();

				// The bean is activated only for a non-blank memberId; otherwise its getters below
				// are called on an unactivated bean.
				if ( memberId!=null && memberId.trim().length() !=0) {

					bnRegistration.setDataBeanKeyMemberId(memberId);

					DataBeanManager.activate(bnRegistration, request);
				}

				Hashtable nlsFormats = (Hashtable) ResourceDirectory.lookup("adminconsole.nlsFormats");
				// The key is built from the locale's string form; for example, en_US gives
				// "nlsFormats.en_US", and if that is absent the lookup at 195 uses
				// "nlsFormats.default".
				Hashtable localeFormat =  (Hashtable) XMLUtil.get(nlsFormats, "nlsFormats."+localeName);

				String fieldSetupPhone =  "false";
				String fieldSetupLPAD =  "false";

				if(null==fieldSetupPhone){
					fieldSetupPhone = new String("false");
				}

				if(null==fieldSetupLPAD){
					fieldSetupLPAD = new String("false");
				}

				// get the resource bundle DataBean for UserRegistration
				ResourceBundleDataBean rbnBundle = new ResourceBundleDataBean();		
				// Locale fr_FR, for example, selects the property file "UserRegistration_fr_FR".
				rbnBundle.setPropertyFileName( "UserRegistration_" + localeName );		
				DataBeanManager.activate( rbnBundle, request );


				// get field names of preferred communication and best calling time text box
				String preferredCommunicationTextBoxFieldName = bnRegistration.getPreferredCommunicationURL();
				String bestCallingTimeTextBoxFieldName = bnRegistration.getBestCallingTimeURL();

				// Start out empty, so that when no bundle entry matches, get("Options") below
				// returns null instead of failing on a null map.
				Hashtable preferredCommPropertiesMap = new Hashtable();
				Hashtable bestCallingTimePropertiesMap = new Hashtable();

				Hashtable fieldPropertiesMap = null;

				// get the default properties Map
				Iterator iter = rbnBundle.getPropertySortedMap().entrySet().iterator();
				// The first entry of the sorted map is taken as the default properties and skipped
				// by the loop, which starts at the second entry. An empty map makes next() throw
				// NoSuchElementException.
				Map.Entry entry = (Map.Entry)iter.next();
				fieldPropertiesMap = (Hashtable)entry.getValue();

				// get the properties Map of preferred communication and best calling time
				while(iter.hasNext()){
					entry = (Map.Entry)iter.next();
					fieldPropertiesMap = (Hashtable)entry.getValue();

					// Every entry after the first needs a "Name" value; a missing one makes equals
					// throw NullPointerException.
					String fieldNameWebURL = (String)(fieldPropertiesMap.get("Name"));

					// The two checks are independent, so one entry can fill both maps, and a later
					// matching entry replaces an earlier one.
					if (fieldNameWebURL.equals(preferredCommunicationTextBoxFieldName)){
						preferredCommPropertiesMap = (Hashtable)entry.getValue();
					}
					if(fieldNameWebURL.equals(bestCallingTimeTextBoxFieldName)){
						bestCallingTimePropertiesMap = (Hashtable)entry.getValue();
					}
				}

				// get options for preferred communication and best calling time
				String blDropDownListData[][] = (String[][])preferredCommPropertiesMap.get("Options");
				// If no entry matched, these arrays are null, and the option loops further down
				// throw NullPointerException when they read length.
				String blDropDownListBestCallTime[][] = (String[][])bestCallingTimePropertiesMap.get("Options");

				// Only the fallback lookup happens here; the value is not read again in the code
				// that follows.
				if (localeFormat ==null) {
					localeFormat =  (Hashtable) XMLUtil.get(nlsFormats, "nlsFormats."+"default");
				} 



				out.print(_jspx_html_data[11]);

				out.print(ConsoleNLS.get("Contact" ));



				out.print(_jspx_html_data[12]);

				out.print(UIUtil.getCSSFile(commandContext.getLocale()));


				out.print(_jspx_html_data[13]);

				// Localized messages are escaped with toJavaScript before they go into the
				// fragments around them.
				out.print(UIUtil.toJavaScript((String)ConsoleNLS.get("missingEmail1") ));


				out.print(_jspx_html_data[14]);

				out.print(UIUtil.toJavaScript((String)ConsoleNLS.get("missingEmail2") ));


				out.print(_jspx_html_data[15]);

				out.print(UIUtil.toJavaScript((String)ConsoleNLS.get("missingPhone1") ));


				out.print(_jspx_html_data[16]);

				out.print(UIUtil.toJavaScript((String)ConsoleNLS.get("missingPhone2") ));


				out.print(_jspx_html_data[17]);
				// memberId is printed twice, escaped the same way each time, between fragments 17
				// and 19.
				out.print(  UIUtil.toJavaScript(memberId)  );

				out.print(_jspx_html_data[18]);
				out.print(  UIUtil.toJavaScript(memberId)  );

				out.print(_jspx_html_data[19]);
				// The member's stored contact values are escaped with toJavaScript before being
				// printed.
				out.print( UIUtil.toJavaScript(bnRegistration.getEmail1()));

				out.print(_jspx_html_data[20]);
				out.print( UIUtil.toJavaScript(bnRegistration.getEmail2()));

				out.print(_jspx_html_data[21]);
				out.print( UIUtil.toJavaScript(bnRegistration.getPhone1()) );

				out.print(_jspx_html_data[22]);
				out.print( UIUtil.toJavaScript(bnRegistration.getPhone2()) );

				out.print(_jspx_html_data[23]);
				out.print( UIUtil.toJavaScript(bnRegistration.getFax1()) );

				out.print(_jspx_html_data[24]);
				out.print( UIUtil.toJavaScript(bnRegistration.getFax2()) );

				out.print(_jspx_html_data[25]);
				out.print( UIUtil.toJavaScript(bnRegistration.getPreferredCommunication()) );

				out.print(_jspx_html_data[26]);

				if (fieldSetupPhone.equals("true")) { 

					out.print(_jspx_html_data[27]);
					out.print( UIUtil.toJavaScript(bnRegistration.getPhone1Type()));

					out.print(_jspx_html_data[28]);
					out.print( UIUtil.toJavaScript(bnRegistration.getPhone2Type()));

					out.print(_jspx_html_data[29]);

				}

				if (fieldSetupLPAD.equals("true")) {

					out.print(_jspx_html_data[30]);

				}

				out.print(_jspx_html_data[31]);

				out.print( UIUtil.toJavaScript(bnRegistration.getBestCallingTime()));

				out.print(_jspx_html_data[32]);
				// Fixed field names are printed as literals, each twice, in paired positions
				// between consecutive fragments.
				out.print(  "email1"  );

				out.print(_jspx_html_data[33]);
				out.print(  "email1"  );

				out.print(_jspx_html_data[34]);
				out.print(  "email2"  );

				out.print(_jspx_html_data[35]);
				out.print(  "email2"  );

				out.print(_jspx_html_data[36]);
				out.print(  "phone1"  );

				out.print(_jspx_html_data[37]);
				out.print(  "phone1"  );

				out.print(_jspx_html_data[38]);
				out.print(  "phone2"  );

				out.print(_jspx_html_data[39]);
				out.print(  "phone2"  );

				out.print(_jspx_html_data[40]);
				out.print(  "fax1"  );

				out.print(_jspx_html_data[41]);
				out.print(  "fax1"  );

				out.print(_jspx_html_data[42]);
				out.print(  "fax2"  );

				out.print(_jspx_html_data[43]);
				out.print(  "fax2"  );

				out.print(_jspx_html_data[44]);
				out.print(  "preferredCommunication"  );

				out.print(_jspx_html_data[45]);
				out.print(  "preferredCommunication"  );

				out.print(_jspx_html_data[46]);

				if (fieldSetupPhone.equals("true")) { 

					out.print(_jspx_html_data[47]);

				}

				if (fieldSetupLPAD.equals("true")) {

					out.print(_jspx_html_data[48]);

				}

				out.print(_jspx_html_data[49]);
				out.print(  "bestCallingTime"  );

				out.print(_jspx_html_data[50]);
				out.print(  "bestCallingTime"  );

				out.print(_jspx_html_data[51]);

				out.print(UIUtil.toJavaScript((String)ConsoleNLS.get("missingEmail1") ));


				out.print(_jspx_html_data[52]);

				out.print(UIUtil.toJavaScript((String)ConsoleNLS.get("missingEmail2") ));


				out.print(_jspx_html_data[53]);

				out.print(UIUtil.toJavaScript((String)ConsoleNLS.get("missingPhone1") ));


				out.print(_jspx_html_data[54]);

				out.print(UIUtil.toJavaScript((String)ConsoleNLS.get("missingPhone2") ));


				out.print(_jspx_html_data[55]);
				out.print(  "preferredCommunication"  );

				out.print(_jspx_html_data[56]);
				out.print(  "email1"  );

				out.print(_jspx_html_data[57]);
				out.print(  "email2"  );

				out.print(_jspx_html_data[58]);
				out.print(  "phone1"  );

				out.print(_jspx_html_data[59]);
				out.print(  "phone2"  );

				out.print(_jspx_html_data[60]);
				out.print(  "fax1"  );

				out.print(_jspx_html_data[61]);
				out.print(  "fax2"  );

				out.print(_jspx_html_data[62]);

				if (fieldSetupPhone.equals("true")) { 

					out.print(_jspx_html_data[63]);
					out.print(  "email1"  );

					out.print(_jspx_html_data[64]);
					out.print(  "email1"  );

					out.print(_jspx_html_data[65]);

				}

				if (fieldSetupLPAD.equals("true")) {

					out.print(_jspx_html_data[66]);
					out.print(  "publishPhone1"  );

					out.print(_jspx_html_data[67]);
					out.print(  "publishPhone1"  );

					out.print(_jspx_html_data[68]);
					out.print(  "publishPhone2"  );

					out.print(_jspx_html_data[69]);
					out.print(  "publishPhone2"  );

					out.print(_jspx_html_data[70]);

				}

				out.print(_jspx_html_data[71]);
				out.print(  "bestCallingTime"  );

				out.print(_jspx_html_data[72]);

				out.print(ConsoleNLS.get("Contact" ));


				out.print(_jspx_html_data[73]);

				out.print(ConsoleNLS.get("preferredCommunication" ));


				out.print(_jspx_html_data[74]);

				out.print(ConsoleNLS.get("notProvided" ));


				out.print(_jspx_html_data[75]);
				// Each option row supplies two values: element 0 goes between fragments 76 and 77
				// and element 1 between 77 and 78, both printed without escaping.
				for (int i=0; i < blDropDownListData.length; i++){ 


					out.print(_jspx_html_data[76]);
					out.print( blDropDownListData[i][0] );

					out.print(_jspx_html_data[77]);
					out.print( blDropDownListData[i][1] );

					out.print(_jspx_html_data[78]);

				}


				out.print(_jspx_html_data[79]);

				out.print(ConsoleNLS.get("email1" ));


				out.print(_jspx_html_data[80]);

				out.print(ConsoleNLS.get("email2" ));


				out.print(_jspx_html_data[81]);

				out.print(ConsoleNLS.get("phone1" ));


				out.print(_jspx_html_data[82]);

				if (fieldSetupPhone.equals("true")) { 

					out.print(_jspx_html_data[83]);

					out.print(ConsoleNLS.get("type" ));


					out.print(_jspx_html_data[84]);

				}

				if (fieldSetupLPAD.equals("true")) {
					out.print(_jspx_html_data[85]);

					out.print(ConsoleNLS.get("listed" ));


					out.print(_jspx_html_data[86]);

				}

				out.print(_jspx_html_data[87]);

				out.print(ConsoleNLS.get("phone2" ));


				out.print(_jspx_html_data[88]);

				if (fieldSetupPhone.equals("true")) { 

					out.print(_jspx_html_data[89]);

					out.print(ConsoleNLS.get("type" ));


					out.print(_jspx_html_data[90]);

				}

				if (fieldSetupLPAD.equals("true")) {
					out.print(_jspx_html_data[91]);

					out.print(ConsoleNLS.get("listed" ));


					out.print(_jspx_html_data[92]);

				}

				out.print(_jspx_html_data[93]);

				out.print(ConsoleNLS.get("fax1" ));


				out.print(_jspx_html_data[94]);

				out.print(ConsoleNLS.get("fax2" ));


				out.print(_jspx_html_data[95]);

				out.print(ConsoleNLS.get("bestTimeToCall" ));


				out.print(_jspx_html_data[96]);

				out.print(ConsoleNLS.get("notProvided" ));


				out.print(_jspx_html_data[97]);
				// Best-calling-time options follow the same row layout, between fragments 98 and
				// 100.
				for (int i=0; i < blDropDownListBestCallTime.length; i++){ 


					out.print(_jspx_html_data[98]);
					out.print( blDropDownListBestCallTime[i][0] );

					out.print(_jspx_html_data[99]);
					out.print( blDropDownListBestCallTime[i][1] );

					out.print(_jspx_html_data[100]);

				}


				out.print(_jspx_html_data[101]);

			}catch(Exception e){
				// Prints the trace and rethrows the same exception to the outer handler.
				e.printStackTrace();    
				throw e;
			}	


			// The closing fragment is printed only when the whole body succeeded.
			out.print(_jspx_html_data[102]);

		} catch (Exception e) {
			// Discards uncommitted output, so error handling does not add to a half-written page;
			// the size check skips clearBuffer on an unbuffered writer.
			if (out != null && out.getBufferSize() != 0){
				out.clearBuffer();
			}
			// With no page context, for example when _jspx_init failed, the error is wrapped in a
			// ServletException.
			if (pageContext == null) throw new ServletException(e);
			pageContext.handlePageException(e);
		} catch (Throwable e) {
			if (out != null && out.getBufferSize() != 0){
				out.clearBuffer();
			}
			if (pageContext == null) throw new ServletException(e);
			// Non-Exception throwables are wrapped in an Exception that keeps the message and
			// cause.
			pageContext.handlePageException(new Exception(e.getMessage(), e));
		} finally {
			// Flushing and releasing the page context run on every exit path, including errors.
			if (out != null) out.flush();
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

	// Reads the repeat tag's ignoreException init parameter once
	private void setBooleanIgnoreException(){
		if (checkedAttributeIgnoreException) return;
		checkedAttributeIgnoreException = true;
		String _ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		// The comparison ignores case, so "TRUE" or "True" clear throwException; any other value,
		// or none, leaves it true.
		if( _ignoreException != null && (_ignoreException.toLowerCase()).equals("true")) throwException = false;
	}
}
