/*
 * Renders an address page for a member: static text chunks loaded once from a serialized resource
 * are written in order, with localized labels, locale-specific address formats and the member's
 * stored address between them. The formats table is picked by the request's locale with a fallback
 * to a default entry. When a non-blank memberId parameter is given, a user registration data bean
 * is activated for it and its address fields are written as script values; otherwise those values
 * print as null. Output for the main body runs inside an inner try that logs and rethrows, so the
 * outer handler still handles every failure.
 */
package tools.buyerconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _BuyUserAddress_jsp_0 extends HttpJspBase {


    /**
     * Text segments printed by index; the indexes used in _jspService must match this resource's
     * layout.
     */
    static char[][] _jspx_html_data = null;

    static final String fHeader = "";

    /**
     * Set after the array is assigned; volatile makes the array visible to any thread that reads
     * true.
     */
    private static volatile boolean _jspx_inited = false;


  /**
   * Every failure, including a missing resource that leaves the stream null, becomes a
   * JasperException with a fixed message. Only one stream is closed, since closing the
   * ObjectInputStream closes the one it wraps.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    java.io.InputStream is = null;
    int   i=0;
    try {
      is = this.getClass().getClassLoader().getResourceAsStream(
          "tools/buyerconsole/_BuyUserAddress_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    }
    catch(Exception e) {
      throw new JasperException("Unable to open data file");
    } 
    finally {
      if( in != null ) {
        try{ in.close(); } catch (java.io.IOException ie){}
      } else if( is != null ) {
        try{ is.close(); } catch (java.io.IOException ie){}
      }
    }
  }


  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * The check runs once per class; the flag is set before the init parameter is read.
   */
  private void setBooleanIgnoreException() {
      if(checkedAttributeIgnoreException) return;
      checkedAttributeIgnoreException = true;
      
      String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (ignoreException != null && ignoreException.toLowerCase().equals("true"))
        throwException = false;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
        _BuyUserAddress_jsp_0 _jspx_page = this;

    setBooleanIgnoreException();

    try {
      // A failed load leaves the flag false, so the next request retries.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      // Replaces the earlier content type and sets the no-cache headers; these apply only while
      // the buffer has not yet been flushed to the client.
      response.setContentType("text/html;charset=UTF-8"); 
      out.print(_jspx_html_data[5]);
      response.setHeader("Pragma","No-cache"); 
      out.print(_jspx_html_data[6]);
      response.setDateHeader("Expires",0);
      out.print(_jspx_html_data[7]);
      response.setHeader("Cache-Control","no-cache");
      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      try {

		CommandContext cmdContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
		// The locale's string form selects the format entry, e.g. "en_US" looks up
		// "nlsFormats.en_US"; a locale with no entry uses "nlsFormats.default".
		String       jLocale = cmdContext.getLocale().toString();
		Hashtable    nlsFmt  = (Hashtable)ResourceDirectory.lookup("buyerconsole.nlsFormats");
		Hashtable   formats = (Hashtable)XMLUtil.get(nlsFmt, "nlsFormats." + jLocale);
		if (formats == null) {
			formats = (Hashtable)XMLUtil.get(nlsFmt, "nlsFormats.default");
		}
		
		Hashtable   rs = (Hashtable)ResourceDirectory.lookup("buyerconsole.BuyAdminConsoleNLS", cmdContext.getLocale());
		
		// Escaped once here and reused for every length message written below.
		String exceedLength = UIUtil.toJavaScript((String)rs.get("AdminConsoleExceedMaxLength"));
		Hashtable   usrrs = (Hashtable)ResourceDirectory.lookup("csr.userNLS", cmdContext.getLocale());
		
		//get the member id and registration data bean
        UserRegistrationDataBean userRegDB = new UserRegistrationDataBean();
        // A null or blank memberId leaves the bean unactivated; every getter used below is checked
        // for null before escaping.
        String mId = request.getParameter("memberId");        
        // activate user DB        
        if (mId != null) {
            if (mId.trim().length() != 0) {
		        userRegDB.setDataBeanKeyMemberId( mId );		        
	    		DataBeanManager.activate(userRegDB, request);	    	
		    }
        }
        	   	     
      out.print(_jspx_html_data[11]);
      out.print( UIUtil.toHTML((String)rs.get("userGeneralAddress")) );
      out.print(_jspx_html_data[12]);
      out.print( UIUtil.getCSSFile(cmdContext.getLocale()) );
      out.print(_jspx_html_data[13]);
      // The address order is written raw, here and again further down, so the page can arrange
      // fields per locale.
      out.print( (String)XMLUtil.get(formats, "address.order") );
      out.print(_jspx_html_data[14]);
      out.print( UIUtil.toJavaScript((String)rs.get("street")) );
      out.print(_jspx_html_data[15]);
      // Each field gets one label from the buyer console bundle and one from the user bundle.
      out.print( UIUtil.toJavaScript((String)usrrs.get("street")) );
      out.print(_jspx_html_data[16]);
      out.print( UIUtil.toJavaScript((String)rs.get("city")) );
      out.print(_jspx_html_data[17]);
      out.print( UIUtil.toJavaScript((String)usrrs.get("city")) );
      out.print(_jspx_html_data[18]);
      out.print( UIUtil.toJavaScript((String)rs.get("state")) );
      out.print(_jspx_html_data[19]);
      out.print( UIUtil.toJavaScript((String)usrrs.get("state")) );
      out.print(_jspx_html_data[20]);
      out.print( UIUtil.toJavaScript((String)rs.get("country")) );
      out.print(_jspx_html_data[21]);
      out.print( UIUtil.toJavaScript((String)usrrs.get("country")) );
      out.print(_jspx_html_data[22]);
      out.print( UIUtil.toJavaScript((String)rs.get("zip")) );
      out.print(_jspx_html_data[23]);
      out.print( UIUtil.toJavaScript((String)usrrs.get("zip")) );
      out.print(_jspx_html_data[24]);
      out.print( (String)XMLUtil.get(formats, "address.order") );
      out.print(_jspx_html_data[25]);
      out.print( UIUtil.toJavaScript((String)rs.get("missingMandatoryData")) );
      out.print(_jspx_html_data[26]);
      out.print( UIUtil.toJavaScript((String)rs.get("missingMandatoryData")) );
      out.print(_jspx_html_data[27]);
      out.print( UIUtil.toJavaScript((String)rs.get("missingMandatoryData")) );
      out.print(_jspx_html_data[28]);
      out.print( UIUtil.toJavaScript((String)rs.get("missingMandatoryData")) );
      out.print(_jspx_html_data[29]);
      out.print( UIUtil.toJavaScript((String)rs.get("missingMandatoryData")) );
      out.print(_jspx_html_data[30]);
      // JspWriter prints a null String as the text null, so a missing memberId appears as null in
      // the page rather than an empty string.
      out.print( mId == null ? mId : UIUtil.toJavaScript(mId) );
      out.print(_jspx_html_data[31]);
      out.print( mId == null ? mId : UIUtil.toJavaScript(mId) );
      out.print(_jspx_html_data[32]);
      // Each address field is escaped only when present; a null getter result prints as null, as
      // with the member id.
      out.print( userRegDB.getAddress1() == null ? null : UIUtil.toJavaScript(userRegDB.getAddress1()) );
      out.print(_jspx_html_data[33]);
      out.print( userRegDB.getAddress2() == null ? null : UIUtil.toJavaScript(userRegDB.getAddress2()) );
      out.print(_jspx_html_data[34]);
      out.print( userRegDB.getAddress3() == null ? null : UIUtil.toJavaScript(userRegDB.getAddress3()) );
      out.print(_jspx_html_data[35]);
      out.print( userRegDB.getCity() == null ? null : UIUtil.toJavaScript(userRegDB.getCity()) );
      out.print(_jspx_html_data[36]);
      out.print( userRegDB.getState() == null ? null : UIUtil.toJavaScript(userRegDB.getState()) );
      out.print(_jspx_html_data[37]);
      out.print( userRegDB.getZipCode() == null ? null : UIUtil.toJavaScript(userRegDB.getZipCode()) );
      out.print(_jspx_html_data[38]);
      out.print( userRegDB.getCountry() == null ? null : UIUtil.toJavaScript(userRegDB.getCountry()) );
      out.print(_jspx_html_data[39]);
      // Field names are printed in pairs, one pair per address field, in the order address1,
      // address2, address3, city, state, zipCode, country.
      out.print( "address1" );
      out.print(_jspx_html_data[40]);
      out.print( "address1" );
      out.print(_jspx_html_data[41]);
      out.print( "address2" );
      out.print(_jspx_html_data[42]);
      out.print( "address2" );
      out.print(_jspx_html_data[43]);
      out.print( "address3" );
      out.print(_jspx_html_data[44]);
      out.print( "address3" );
      out.print(_jspx_html_data[45]);
      out.print( "city" );
      out.print(_jspx_html_data[46]);
      out.print( "city" );
      out.print(_jspx_html_data[47]);
      out.print( "state" );
      out.print(_jspx_html_data[48]);
      out.print( "state" );
      out.print(_jspx_html_data[49]);
      out.print( "zipCode" );
      out.print(_jspx_html_data[50]);
      out.print( "zipCode" );
      out.print(_jspx_html_data[51]);
      out.print( "country" );
      out.print(_jspx_html_data[52]);
      out.print( "country" );
      out.print(_jspx_html_data[53]);
      // The same length message is written seven times, once per address field.
      out.print( exceedLength );
      out.print(_jspx_html_data[54]);
      out.print( exceedLength );
      out.print(_jspx_html_data[55]);
      out.print( exceedLength );
      out.print(_jspx_html_data[56]);
      out.print( exceedLength );
      out.print(_jspx_html_data[57]);
      out.print( exceedLength );
      out.print(_jspx_html_data[58]);
      out.print( exceedLength );
      out.print(_jspx_html_data[59]);
      out.print( exceedLength );
      out.print(_jspx_html_data[60]);
      out.print( UIUtil.toHTML((String)rs.get("userGeneralAddress")) );
      out.print(_jspx_html_data[61]);
      
	  }
	  catch (Exception e) {
		  // Logs the stack trace and rethrows, so the outer catch still clears the buffer and
		  // handles the page error, and the final chunk is not written.
		  e.printStackTrace();
		  throw e;
	  }
      // The closing chunk is written only when the inner block completes.
      out.print(_jspx_html_data[62]);
    } catch( Exception _ex ) {
      // Partial output is dropped before handling; without a page context, the error goes to the
      // container as a ServletException.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(_ex);
      pageContext.handlePageException(_ex);
    } catch( Throwable _tt ) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(_tt);
      // Errors that are not Exceptions are wrapped, keeping message and cause, because
      // handlePageException here takes an Exception.
      pageContext.handlePageException( new Exception( _tt.getMessage(), _tt ) );
    } finally {
      // Runs on every path: flushes the writer and releases the page context.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
