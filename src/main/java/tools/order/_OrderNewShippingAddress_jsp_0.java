/*
 * Renders the form page for entering a new shipping address in the locale of the request's
 * CommandContext. Static text fragments are read once from a serialized resource and printed in
 * order, with localized messages placed between them, escaped for HTML or for JavaScript. For each
 * address field, the rule name comes from a user registration data bean and the rule itself comes
 * from a locale-specific Address property table; fields whose rule carries a true Required flag
 * are joined into a comma-separated list. The layout comes from the locale's address format table,
 * or the default one. Each element on each format line gets field markup named with the "sAHTML."
 * prefix and a label key, with the Mandatory variant used for required fields.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.beans.ErrorDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.ResourceBundleDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.optools.user.beans.OptoolsRegisterDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _OrderNewShippingAddress_jsp_0 extends HttpJspBase
{ 

  /**
   * Text fragments in the order the page prints them; null until _jspx_init fills it on the first
   * request.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";    
  /**
   * Returns true only when the rule table has a "Required" entry that is Boolean true. A null
   * table, a missing key or a false value gives false, and so does a non-Boolean value, because
   * the ClassCastException is swallowed. Example: {Required=Boolean.TRUE} gives true, while
   * {Required="true"} throws inside the try and gives false.
   */
  public boolean ifAddressFieldRequired(Hashtable rule){
       try{
          Hashtable h = rule;
          if ( null == h)
            return false;
          if ( null == h.get("Required"))
             return false;
          if ( ( (Boolean) h.get("Required")).booleanValue()){
             return true;
          }
       }catch(Exception e){
       }
    return false;
  }                              

  /**
   * Set only after _jspx_init returns, so a failed load is tried again on the next request.
   */
  private static  volatile boolean _jspx_inited = false;

  /**
   * Reads the char[][] fragment table from the resource beside this class on the classpath. Any
   * failure, including a missing resource (a null stream makes the ObjectInputStream constructor
   * throw), becomes a JasperException without its cause. Closing the outer stream also closes in0,
   * so in0 is closed directly only when the wrapper was never built.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in =  null;
    InputStream in0 =  null;
    int[]       cunits = null;

    try {
      in0 =this.getClass().getClassLoader().getResourceAsStream("tools/order/_OrderNewShippingAddress_jsp_0.dat");
      in =             new ObjectInputStream(in0); 
      _jspx_html_data =       (char[][])in.readObject();
      
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      if (in != null) {
        try {in.close();} catch (IOException ioe){}
      } else if (in0 != null) {
        try { in0.close(); } catch (IOException ioe) {}
      }
    }
  }
  
  static private  boolean checkedAttributeIgnoreException = false;    
  static private  boolean throwException = true; 

  /**
   * Reads the init parameter at most once per class, because the static flag is set before the
   * lookup. A value of "true", in any letter case, sets throwException to false.
   */
  private void setBooleanIgnoreException(){ 
      if (checkedAttributeIgnoreException)
            return; 
  
      checkedAttributeIgnoreException = true;
            String tempString = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException"); if (tempString != null) { java.lang.String toTest = tempString.toLowerCase(); if (toTest.equals("true")) { throwException = false; } } }

  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    JspFactory        _jspxFactory = null;
    PageContext       pageContext = null;
    JspWriter         out = null;
    Object            page = this;
    
    // Runs before the main try, so a failure here is not handled by the page's exception handling.
    setBooleanIgnoreException(); 
    try { 
    
      if ( _jspx_inited == false ) {
            _jspx_init();
            _jspx_inited = true;
      }

      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page URL, no session, an 8192-character buffer, and auto-flush on.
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
      /* Select the proper cache-control mechanism */
 response.setContentType("text/html;charset=UTF-8"); 
      out.print(_jspx_html_data[18]);
 // These three headers tell browsers and proxies not to cache the page. An Expires date of 0 is
 // the epoch, so the page counts as already expired.
 response.setHeader("Pragma", "No-cache"); 
      out.print(_jspx_html_data[19]);
 response.setDateHeader("Expires", 0); 
      out.print(_jspx_html_data[20]);
 response.setHeader("Cache-Control", "no-cache"); 
      out.print(_jspx_html_data[21]);
      out.print(_jspx_html_data[22]);
      out.print(_jspx_html_data[23]);
      out.print(_jspx_html_data[24]);
      out.print(_jspx_html_data[25]);
      out.print(_jspx_html_data[26]);
 // Any exception from here to the end of the form is printed to standard output and written into
 // the page. Rendering then carries on with fragment 80 and the normal close, so the response
 // still completes.
 try {
            // The request must carry a CommandContext attribute. If it is absent, getLocale throws
            // a NullPointerException, which the inner catch handles.
            CommandContext cc = (CommandContext) request.getAttribute("CommandContext");
            Locale locale = cc.getLocale();
            Hashtable nls = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS", locale);
            OptoolsRegisterDataBean optoolsRegisterBean = new OptoolsRegisterDataBean();
            String mode =  new JSPHelper(request).getParameter("profileType");

            UserRegistrationDataBean profileTypeState = new UserRegistrationDataBean();
            DataBeanManager.activate(profileTypeState, request);

            // get the fields
            ResourceBundleDataBean propertyDataBean = new ResourceBundleDataBean();
            // The property file name combines the prefix with the locale, for example
            // "Address_en_US" for the en_US locale.
            propertyDataBean.setPropertyFileName("Address_" + locale);
            DataBeanManager.activate(propertyDataBean, request);
            Hashtable propertyHashtable = propertyDataBean.getPropertyHashtable();

            ErrorDataBean errorDB  = new ErrorDataBean();
            DataBeanManager.activate(errorDB, request);

            // The bean supplies the key names under which each field's rule table is stored in
            // propertyHashtable. A key with no entry yields a null rule, which
            // ifAddressFieldRequired treats as not required.
            String nickNameRuleName = profileTypeState.getNickNameURL();
            String firstNameRuleName = profileTypeState.getFirstNameURL();
            String lastNameRuleName = profileTypeState.getLastNameURL();
            String address1RuleName = profileTypeState.getAddress1URL();
            String address2RuleName = profileTypeState.getAddress2URL();
            String cityRuleName = profileTypeState.getCityURL();
            String stateRuleName = profileTypeState.getStateURL();
            String countryRuleName = profileTypeState.getCountryURL();
            String zipCodeRuleName = profileTypeState.getZipCodeURL();
            String phone1RuleName = profileTypeState.getPhone1URL();
            String email1RuleName = profileTypeState.getEmail1URL();

            java.util.Hashtable nickNameRule = (java.util.Hashtable) propertyHashtable.get(nickNameRuleName);
            java.util.Hashtable firstNameRule = (java.util.Hashtable) propertyHashtable.get(firstNameRuleName);
            java.util.Hashtable lastNameRule = (java.util.Hashtable) propertyHashtable.get(lastNameRuleName);
            java.util.Hashtable address1Rule = (java.util.Hashtable) propertyHashtable.get(address1RuleName);
            java.util.Hashtable address2Rule = (java.util.Hashtable) propertyHashtable.get(address2RuleName);
            java.util.Hashtable cityRule = (java.util.Hashtable) propertyHashtable.get(cityRuleName);
            java.util.Hashtable stateRule = (java.util.Hashtable) propertyHashtable.get(stateRuleName);
            java.util.Hashtable countryRule = (java.util.Hashtable) propertyHashtable.get(countryRuleName);
            java.util.Hashtable zipCodeRule = (java.util.Hashtable) propertyHashtable.get(zipCodeRuleName);
            java.util.Hashtable phone1Rule = (java.util.Hashtable) propertyHashtable.get(phone1RuleName);
            java.util.Hashtable email1Rule = (java.util.Hashtable) propertyHashtable.get(email1RuleName);

      out.print(_jspx_html_data[27]);
      out.print(UIUtil.getCSSFile(locale));
      out.print(_jspx_html_data[28]);
      // The title is escaped for HTML. The prompts that follow are escaped for JavaScript because
      // they are placed inside script text.
      out.print(UIUtil.toHTML((String) nls.get("newShippingAddressTitle")));
      out.print(_jspx_html_data[29]);
      out.print(UIUtil.toJavaScript((String) nls.get("inputFieldMax")));
      out.print(_jspx_html_data[30]);
      out.print(UIUtil.toJavaScript((String) nls.get("enterShippingNickNameMsg")));
      out.print(_jspx_html_data[31]);
      out.print(UIUtil.toJavaScript((String) nls.get("enterShippingFirstNameMsg")));
      out.print(_jspx_html_data[32]);
      out.print(UIUtil.toJavaScript((String) nls.get("enterShippingLastNameMsg")));
      out.print(_jspx_html_data[33]);
      out.print(UIUtil.toJavaScript((String) nls.get("enterShippingAddressMsg")));
      out.print(_jspx_html_data[34]);
      out.print(UIUtil.toJavaScript((String) nls.get("enterShippingCityMsg")));
      out.print(_jspx_html_data[35]);
      out.print(UIUtil.toJavaScript((String) nls.get("enterShippingCountryMsg")));
      out.print(_jspx_html_data[36]);
      out.print(UIUtil.toJavaScript((String) nls.get("enterShippingRegionMsg")));
      out.print(_jspx_html_data[37]);
      out.print(UIUtil.toJavaScript((String) nls.get("enterShippingPostalCodeMsg")));
      out.print(_jspx_html_data[38]);
      out.print(UIUtil.toJavaScript((String) nls.get("enterShippingPhoneNumberMsg")));
      out.print(_jspx_html_data[39]);
      out.print(UIUtil.toJavaScript((String) nls.get("enterShippingEmailMsg")));
      out.print(_jspx_html_data[40]);
      out.print(UIUtil.toJavaScript((String) nls.get("invalidShippingEmailMsg")));
      out.print(_jspx_html_data[41]);
      out.print(nls.get("newShippingAddressTitle"));
      out.print(_jspx_html_data[42]);

            // Prefix of the address field names in the form
            final String PREFIX = "sAHTML";

            // load the address format data
            Hashtable addressFormats = (Hashtable)ResourceDirectory.lookup("order.addressFormats");  
            // get the address format for the locale, falling back to the default one
            Hashtable addressFormatXML = (Hashtable)XMLUtil.get(addressFormats, "addressFormats." + locale.toString());
            // Locales without their own format entry fall back to "addressFormats.default".
            if (addressFormatXML == null) {
                addressFormatXML = (Hashtable)XMLUtil.get(addressFormats, "addressFormats.default");
            }
  
            // get required field list  
            String requiredStr = "";
            // Only nickName is appended without a leading comma, so the list starts with a comma
            // whenever nickName is not required. Example: if only city and email are required,
            // requiredStr is ",city,email". The rule names map onto the element names of the
            // address format: state becomes region, zipCode becomes postalCode, phone1 becomes
            // phoneNumber and email1 becomes email.
            if(ifAddressFieldRequired(nickNameRule))
                requiredStr += ("nickName");
            if(ifAddressFieldRequired(firstNameRule))
                requiredStr += ("," + "firstName");
            if(ifAddressFieldRequired(lastNameRule))
                requiredStr += ("," + "lastName");
            if(ifAddressFieldRequired(address1Rule))
                requiredStr += ("," + "address1");
            if(ifAddressFieldRequired(address2Rule))
                requiredStr += ("," + "address2");
            if(ifAddressFieldRequired(cityRule))
                requiredStr += ("," + "city");
            if(ifAddressFieldRequired(stateRule))
                requiredStr += ("," + "region");
            if(ifAddressFieldRequired(countryRule))
                requiredStr += ("," + "country");
            if(ifAddressFieldRequired(zipCodeRule))
                requiredStr += ("," + "postalCode");
            if(ifAddressFieldRequired(phone1Rule))
                requiredStr += ("," + "phoneNumber");
            if(ifAddressFieldRequired(email1Rule))
                requiredStr += ("," + "email");
            
            String[] requiredTokenList = Util.tokenize(requiredStr, ",");
  
            // lay out each line of the address format
            String lineStr = "";
            String tableRow = "";
            // Visits one line for each entry in the format table, reading "line0.elements",
            // "line1.elements" and so on. This relies on the table holding exactly the keys line0
            // up to line(size-1).
            for (int l = 0; l < addressFormatXML.size(); l++) {
                    String[] listFl = Util.tokenize((String)XMLUtil.get(addressFormatXML,"line" + l + ".elements"), ",");
      out.print(_jspx_html_data[43]);
   for (int k = 0; k < listFl.length; k++) {
                                String tempRequiredStr = "";
                                // The layout tokens space, comma and title, and also address3,
                                // produce no field markup. Only the per-line fragment 43 is
                                // printed for them.
                                if (!listFl[k].equals("space") && !listFl[k].equals("comma") && !listFl[k].equals("title") && !listFl[k].equals("address3")) {
                                    // required elements use the Mandatory variant of their label
                                    for (int m = 0; m < requiredTokenList.length; m++) {
                                        // The match is exact and case-sensitive. A required
                                        // element switches its label key to the Mandatory variant,
                                        // for example "city" becomes "cityMandatory".
                                        if (requiredTokenList[m].equals(listFl[k]))
                                            tempRequiredStr = "Mandatory";
                                    }
      out.print(_jspx_html_data[44]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[45]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[46]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[47]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[48]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[49]);
      // The label key is "streetAddress" plus the suffix, so it is either "streetAddress" or
      // "streetAddressMandatory".
      out.print(UIUtil.toJavaScript((String) nls.get("streetAddress" + tempRequiredStr)));
      out.print(_jspx_html_data[50]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[51]);
      // Form field names are the prefix joined to the element name, for example "sAHTML.city".
      out.print(PREFIX + "." + listFl[k]);
      out.print(_jspx_html_data[52]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[53]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[54]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[55]);
      out.print(PREFIX + "." + listFl[k]);
      out.print(_jspx_html_data[56]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[57]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[58]);
      // The label key is the element name plus the suffix, for example "postalCode" or
      // "postalCodeMandatory".
      out.print(UIUtil.toJavaScript((String) nls.get(listFl[k] + tempRequiredStr)));
      out.print(_jspx_html_data[59]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[60]);
      out.print(PREFIX + "." + listFl[k]);
      out.print(_jspx_html_data[61]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[62]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[63]);
      out.print(UIUtil.toJavaScript((String) nls.get(listFl[k] + tempRequiredStr)));
      out.print(_jspx_html_data[64]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[65]);
      out.print(PREFIX + "." + listFl[k]);
      out.print(_jspx_html_data[66]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[67]);
      out.print(UIUtil.toJavaScript((String) nls.get(listFl[k] + tempRequiredStr)));
      out.print(_jspx_html_data[68]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[69]);
      out.print(PREFIX + "." + listFl[k]);
      out.print(_jspx_html_data[70]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[71]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[72]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[73]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[74]);
      out.print(listFl[k]);
      out.print(_jspx_html_data[75]);
                                }
 }
            }
      out.print(_jspx_html_data[76]);
      out.print(UIUtil.toJavaScript((String) nls.get("email")));
      out.print(_jspx_html_data[77]);
      // Produces the form field name "sAHTML.email".
      out.print(PREFIX + ".email");
      out.print(_jspx_html_data[78]);
      // The comma-separated required list is written into the page without escaping. It can only
      // contain the fixed field names appended above.
      out.print(requiredStr);
      out.print(_jspx_html_data[79]);
}
catch(Exception e) {
    // print the stacktrace and Exception e here
    System.out.println("Exception " );
    e.printStackTrace();

    // Writes the exception's toString text into the page body.
    out.println(e);
}
      // Printed whether or not the inner block failed, so the page's closing text is always sent.
      out.print(_jspx_html_data[80]);
    } catch( Exception _ex ) {
      // Clears any partial output so the exception handling starts from an empty buffer. Without a
      // page context there is nowhere to hand the exception, so it is wrapped in a
      // ServletException.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer(); 
      if (pageContext == null) throw new ServletException(_ex);
      pageContext.handlePageException(_ex);
    } catch(Throwable tt) {
       if (out != null && out.getBufferSize() != 0)
        out.clearBuffer(); 
      
      // The message and cause of a non-Exception Throwable are passed on, wrapped in a new
      // Exception.
      if (pageContext == null) throw new ServletException(tt);
      pageContext.handlePageException(
            new Exception(tt.getMessage(), tt));
    } 
    finally {
      // Flushes buffered output and always returns the page context to the factory, on both the
      // success path and the error path.
      if ( out != null )
        out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
