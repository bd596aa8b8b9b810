/*
 * Renders an HTML panel showing one address, chosen by the AddressId request property, for the
 * store named in the request's CommandContext. On the first request, _jspService calls _jspx_init,
 * which loads fixed markup fragments from a serialized data file on the classpath into the static
 * _jspx_html_data array. The page then prints those fragments by index, mixing in resource-bundle
 * strings, the stylesheet link and HTML-escaped address fields, whose order depends on the locale.
 * Each address value passes through encodeHtml before printing, and setBooleanIgnoreException
 * reads one init parameter a single time per class.
 */
package tools.contract;

import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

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

public class _AccountFinancialAddressDetailPanel_jsp_0 extends HttpJspBase {


	 /**
	  * Each index holds one fixed chunk of markup that _jspService prints in sequence, so the
	  * indices used below must match the contents of the data file.
	  */
	 static char[][] _jspx_html_data = null;
	 static final String fHeader = "";
	 /**
	  * It is volatile, so a thread that reads true also sees the array stored before the flag was
	  * set.
	  */
	 private static volatile boolean _jspx_inited = false;

	 /**
	  * Reads the whole fragment table as one serialized char[][] object. A missing resource, a bad
	  * stream or a wrong type all become a JasperException, so the page cannot render without the
	  * table.
	  */
	 public final void _jspx_init()
	   throws JasperException {

	      ObjectInputStream in = null;
	      InputStream inputStream = null;
          int filesize = 0;

		 try {			
			ClassLoader classLoader = this.getClass().getClassLoader();
      		inputStream = classLoader.getResourceAsStream("tools/contract/_AccountFinancialAddressDetailPanel_jsp_0.dat");
            in = new ObjectInputStream(inputStream);
			_jspx_html_data = (char[][])in.readObject();
		} catch (Exception ex) {
	          throw new JasperException("Unable to open data file");
		} finally {
			// Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
			// closed directly only when the wrapper was never built.
			try {
				if (in != null) {
					in.close();
				} else if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e2) { }
		}
	   
	 }



	 public void _jspService(HttpServletRequest request, HttpServletResponse response)
	       throws java.io.IOException, ServletException {

	    JspFactory _jspxFactory = null;
	    PageContext pageContext = null;
	    HttpSession session = null;
	    ServletContext application = null;
	    ServletConfig config = null;
	    JspWriter out = null;
	    Object page = this;
	    JspWriter _jspx_out = null;
	    
	    // The init parameter is read on the first request only; later calls return at once.
	    setBooleanIgnoreException();

	    try {
          // The flag is set only after _jspx_init returns, so a failed load is tried again on the
          // next request.
          if (!_jspx_inited) {
	        _jspx_init();
	        _jspx_inited = true;
	      }
	      _jspxFactory = JspFactory.getDefaultFactory();
	      response.setContentType("text/html;charset=Cp1252");
	      // No error page and no session (session stays null), an 8192-character buffer and
	      // autoflush on.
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
response.setContentType("text/html;charset=UTF-8");
out.print(_jspx_html_data[5]);
                  // Together with Expires 0, a date already in the past, and Cache-Control, this
                  // asks browsers and proxies not to cache the panel.
                  response.setHeader("Pragma", "No-cache");
			      
out.print(_jspx_html_data[6]);
                  response.setDateHeader("Expires",  0);
			      
out.print(_jspx_html_data[7]);
                  response.setHeader("Cache-Control", "no-cache");
			      
out.print(_jspx_html_data[8]);
out.print(_jspx_html_data[9]);
out.print(_jspx_html_data[10]);
out.print(_jspx_html_data[11]);
out.print(_jspx_html_data[12]);
 com.ibm.commerce.command.CommandContext commandContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
		// Without a CommandContext, only this message and the fragments before it are written.
		if (commandContext == null) {
			out.println("CommandContext is null");
		} else {
			String storeId = commandContext.getLanguageId().toString();
			storeId = commandContext.getStoreId().toString();
			Locale locale = commandContext.getLocale();
			commandContext.getUserId();
			com.ibm.commerce.common.beans.StoreEntityDataBean StoreDB = new com.ibm.commerce.common.beans.StoreEntityDataBean();
			StoreDB.setDataBeanKeyStoreEntityId(storeId);

			// Activating the bean with the request's store id fills it, so its member id and
			// identifier can be read next.
			com.ibm.commerce.beans.DataBeanManager.activate(StoreDB, request);
			String storeMemberId = StoreDB.getMemberId().toString();
			String storeIdentifier = StoreDB.getIdentifier().toString();
  			Hashtable contractsRB = (Hashtable)ResourceDirectory.lookup("contract.contractRB",locale);
  			if(contractsRB==null){
    				out.println("Contracts resources bundle is null");
  			}    

			String contractId = "";
			String parentContractId = "";
			String accountId = "";
      boolean imOpen = false;
			// A missing property throws, and that is swallowed, so contractId stays as the empty
			// string; imOpen becomes true if either id is non-empty.
			try {
		        contractId = commandContext.getRequestProperties().getString("contractId");
                if (contractId != null && contractId.length()>0) {
                	imOpen = true;
				}
		    } catch (Exception e) {
			}

			try {
			    accountId = commandContext.getRequestProperties().getString("accountId");
				 if (accountId != null && accountId.length()>0) {
						imOpen = true;
				}
			 } catch (Exception e) {
			}
      out.print(_jspx_html_data[13]);
out.print(_jspx_html_data[14]);
	  
	    // The empty string means no address was requested. It skips both the bean lookup and the
	    // detail block below.
	    String selectAddress = "";

		try{
      	    com.ibm.commerce.datatype.TypedProperty reqProperties = (com.ibm.commerce.datatype.TypedProperty)request.getAttribute("RequestProperties");
			if(reqProperties != null) {		
				selectAddress = reqProperties.getString("AddressId");
			}
		} catch (Exception ne) {
			}
		

		com.ibm.commerce.user.beans.AddressDataBean addrDB = new com.ibm.commerce.user.beans.AddressDataBean();

		if (!"".equals(selectAddress)){
			// Errors from populate are swallowed, which leaves the bean as it was constructed.
			try {
				addrDB.setAddressId(selectAddress);
				addrDB.setCommandContext(commandContext);
				addrDB.populate();
			}  catch (Exception ne) {
			}
		}
		 
	
out.print(_jspx_html_data[15]);
out.print("");
out.print(_jspx_html_data[16]);
out.print(UIUtil.getCSSFile(locale));
out.print(_jspx_html_data[17]);
out.print( contractsRB.get("generalLoadingMessage") );
out.print(_jspx_html_data[18]);

	if(!"".equals(selectAddress)){

out.print(_jspx_html_data[19]);
out.print( contractsRB.get("accountAddressDetailPrompt") );
out.print(_jspx_html_data[20]);

		// An Address1 of "-" suppresses the formatted address, while the prompt fragment is still
		// printed.
		if(!addrDB.getAddress1().equals("-")){
			String Address1 = encodeHtml(addrDB.getAddress1());
			String Address2 = encodeHtml(addrDB.getAddress2());
			String Address3 = encodeHtml(addrDB.getAddress3());
			String City = encodeHtml(addrDB.getCity());
			String State = encodeHtml(addrDB.getState());
			String Country = encodeHtml(addrDB.getCountry());
			String ZipCode = encodeHtml(addrDB.getZipCode());
			// Optional lines that come back null print as nothing instead of the text "null".
			if(Address2==null) Address2 = "";
			if(Address3==null) Address3 = "";
			if(State==null) State = "";




			//Start building the address string.
			
out.print(_jspx_html_data[21]);

	
			// Locales are matched on their exact string, so ja_JP uses this branch, but a bare
			// "ja" falls through to the default format.
			if(locale.toString().equals("ja_JP") || locale.toString().equals("ko_KR")|| locale.toString().equals("zh_CN")|| locale.toString().equals("zh_TW") )
			{
				// East Asian format: country first, street lines last
	 out.print(_jspx_html_data[22]);
out.print( Country );
out.print(_jspx_html_data[23]);
out.print( ZipCode );
out.print(_jspx_html_data[24]);
out.print( State );
out.print(_jspx_html_data[25]);
out.print( City );
out.print(_jspx_html_data[26]);
out.print( Address1 );
out.print(_jspx_html_data[27]);
out.print( Address2 );
out.print(_jspx_html_data[28]);
out.print( Address3 );
out.print(_jspx_html_data[29]);

				}
			else if (locale.toString().equals("fr_FR") || locale.toString().equals("de_DE"))
			{
				// French and German format: zip code before city
 out.print(_jspx_html_data[30]);
out.print( Address1 );
out.print(_jspx_html_data[31]);
out.print( Address2 );
out.print(_jspx_html_data[32]);
out.print( Address3 );
out.print(_jspx_html_data[33]);
out.print( ZipCode );
out.print(_jspx_html_data[34]);
out.print( City );
out.print(_jspx_html_data[35]);
// Only de_DE prints State between the city and the country; fr_FR leaves it out.
if (locale.toString().equals("de_DE")) {
out.print(_jspx_html_data[36]);
out.print( State );
out.print(_jspx_html_data[37]);
}

out.print(_jspx_html_data[38]);
out.print( Country );
out.print(_jspx_html_data[39]);

			}
			else {
				// Default format: street lines, city, state, zip code, country
 out.print(_jspx_html_data[40]);
out.print( Address1 );
out.print(_jspx_html_data[41]);
out.print( Address2 );
out.print(_jspx_html_data[42]);
out.print( Address3 );
out.print(_jspx_html_data[43]);
out.print( City );
out.print(_jspx_html_data[44]);
out.print( State );
out.print(_jspx_html_data[45]);
out.print( ZipCode );
out.print(_jspx_html_data[46]);
out.print( Country );
out.print(_jspx_html_data[47]);
			}
 out.print(_jspx_html_data[48]);
 } 
 out.print(_jspx_html_data[49]);
 } 
out.print(_jspx_html_data[50]);

		}
	            } catch (Exception ex) {
	            // Buffered output is discarded so that a half-built panel does not appear ahead of
	            // the error output.
	            if (out != null && out.getBufferSize() != 0)
	              out.clearBuffer();
	            if (pageContext == null) throw new ServletException(ex);
	            pageContext.handlePageException(ex);
	          } catch (Throwable t) {
	            if (out != null && out.getBufferSize() != 0)
	              out.clearBuffer();
	            // The message and cause are passed on.
	            if (pageContext == null) throw new ServletException(t);
	            // handlePageException is given an Exception here, so an Error or other Throwable
	            // is wrapped first.
	            pageContext.handlePageException(new Exception(t.getMessage(), t));
	          } finally {
	            // This runs on both success and failure, and the page context is always handed
	            // back to the factory that created it.
	            if (out != null) out.flush();
	            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	          }
	        }
	    
		 /**
		  * Both flags are static, so the init parameter is read once for all instances of this
		  * class.
		  */
		 private static boolean checkedAttributeIgnoreException = false;
		 private static boolean throwException = true;
		 private void setBooleanIgnoreException() {
			 if (checkedAttributeIgnoreException) {
				 return;
			 }
			 checkedAttributeIgnoreException = true;
			 // Only the value "true", in any letter case, clears throwException. A missing
			 // parameter or any other value leaves it true.
			 String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
			 if (value != null && value.toLowerCase().equals("true")) {
				 throwException = false;
			 }
		 }

		 /**
		  * A null input gives null. Five characters are escaped, for example O'Neil & Co becomes
		  * O&#39;Neil &amp; Co.
		  */
		 private static String encodeHtml(String s) {
			 if (s == null) {
				 return null;
			 }
			 // The buffer starts at the input length and grows as escapes are added. For example,
			 // "a<b" (3 characters) becomes "a&lt;b" (6 characters).
			 StringBuffer sb = new StringBuffer(s.length());
			 for (int i = 0; i < s.length(); i++) {
				 char c = s.charAt(i);
				 switch (c) {
					 case '&': sb.append("&amp;"); break;
					 case '<': sb.append("&lt;"); break;
					 case '>': sb.append("&gt;"); break;
					 case '"': sb.append("&quot;"); break;
					 case '\'': sb.append("&#39;"); break;
					 default: sb.append(c);
				 }
			 }
			 return sb.toString();
		 }
	    
	 }
