/*
 * Renders a customer-service page showing one registered user's demographic profile as HTML with
 * embedded script data. Static page text is loaded once from a serialized class-path resource into
 * `_jspx_html`, and each request prints those fragments in order, interleaved with values. The
 * values are the user bean's fields, localized labels from `csr.userNLS`, and age, gender,
 * marital-status and income option lists picked from a `UserRegistration` property bundle. The
 * class-wide state is the fragment array, its loaded flag and the ignore-exception flags.
 * `_jspService` sets those flags, loads the fragments if needed, and then writes output.
 */
package tools.csr;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.ResourceBundleDataBean;
import com.ibm.commerce.tools.optools.user.beans.OptoolsRegisterDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _PropertyDemographics_jsp_0 extends HttpJspBase {


    /**
     * Static page text, one char array per fragment, filled by `_jspx_init`; `_jspService` prints
     * indexes 0 through 86 in order, so the resource must hold at least 87 entries.
     */
    static char _jspx_html[][] = null;

/********************************************************************************
 * Header of page indicies.
 ********************************************************************************/
    static final String fHeader = "";

    public _PropertyDemographics_jsp_0() {
    }

    /**
     * Marked volatile so a request thread sees the flag once another thread sets it; two first
     * requests running together may both call `_jspx_init`, which just reads the same array again.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Reads the fragment array from the class-path resource by Java deserialization. A missing
     * resource (null stream), an unreadable stream or a wrong type ends up in the catch and is
     * reported as a `JasperException` with a fixed message.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        InputStream is = null;
        int size = 0;
        try {
            is = this.getClass().getClassLoader().getResourceAsStream("tools/csr/_PropertyDemographics_jsp_0.dat");
            in = new ObjectInputStream(is);
            _jspx_html = (char [][]) in.readObject();
        } catch (Exception e) {
            throw new JasperException( "Unable to open data file");
        } finally {
            // Closing the `ObjectInputStream` also closes the stream it wraps; the else branch
            // closes the raw stream only when wrapping it failed.
            if (in!=null) try { in.close(); } catch (IOException ex) {}
            else if (is!=null) try { is.close(); } catch (IOException ex) {}
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;

        // Runs before the try so the ignore-exception flags are settled before any output is
        // written.
        setBooleanIgnoreException();  // added for tag runtime exception handling
        try { // added for tag runtime exception handling

      // The flag is set only after `_jspx_init` returns, so a failed load is tried again on the
      // next request.
      if (_jspx_inited == false) {
            _jspx_init();
            _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Arguments are: no error page URL, no session, an 8192-character buffer and auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      out.print(_jspx_html[0]);
      out.print(_jspx_html[1]);
      out.print(_jspx_html[2]);
      out.print(_jspx_html[3]);
      out.print(_jspx_html[4]);

                        response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html[5]);


                        // The three no-cache headers make the browser fetch the profile again each
                        // time; an Expires date of 0 is the epoch, already past.
                        response.setHeader("Pragma", "No-cache");

      out.print(_jspx_html[6]);


                        response.setDateHeader("Expires", 0);

      out.print(_jspx_html[7]);


                        response.setHeader("Cache-Control", "no-cache");

      out.print(_jspx_html[8]);

      out.print(_jspx_html[9]);

      out.print(_jspx_html[10]);


  // Any failure in the page body is logged here and passed on to the page error handling below.
  try {

    // Identifies the user whose profile is shown; it is handed unchanged to the bean as the user
    // id.
    String shrfnbr = request.getParameter("shrfnbr");

     String locale = request.getParameter("locale");

    Hashtable nlsFormats = (Hashtable) ResourceDirectory.lookup("csr.nlsFormats");


    // Format entry is picked by the raw locale parameter; when no entry exists for that key, for
    // example locale absent giving `nlsFormats.null`, the default entry is used.
    Hashtable nlsFormat = (Hashtable) XMLUtil.get(nlsFormats, "nlsFormats." + locale);

    if (nlsFormat == null) {
      nlsFormat = (Hashtable) XMLUtil.get(nlsFormats, "nlsFormats.default");
    }

//
// Get User Locale
//
  CommandContext cmdContext = (CommandContext) 
    request.getAttribute("CommandContext"); 
  // Requires the `CommandContext` request attribute; without it this throws, and the exception
  // reaches the page error handling below.
  Hashtable userNLS = (Hashtable) ResourceDirectory.lookup("csr.userNLS", cmdContext.getLocale());
    
Locale jLocale = cmdContext.getLocale();


    UserRegistrationDataBean userData = null;

    // If activation fails, `userData` stays null, the four field names stay null and the page
    // prints the no-user fragment in place of the profile values.
    try
    {
       userData = new OptoolsRegisterDataBean();
       userData.setUserId(shrfnbr);

       DataBeanManager.activate(userData, request);
    }
    catch (Exception ex)
    {
       userData = null;
    }
   




    // Each getter returns the name of a field in the registration bundle, used below to find that
    // field's option list.
    String ageURL = (userData == null) ? null : userData.getAgeURL();
    String genderURL = (userData == null) ? null : userData.getGenderURL();
    String incomeURL = (userData == null) ? null : userData.getIncomeURL();
    String maritalURL = (userData == null) ? null : userData.getMaritalStatusURL();



    ResourceBundleDataBean regResourceBundle = new ResourceBundleDataBean();
    // Bundle name comes from the raw locale parameter, for example `en_US` gives
    // `UserRegistration_en_US`.
    regResourceBundle.setPropertyFileName("UserRegistration" + "_" + locale);
    DataBeanManager.activate(regResourceBundle, request);
     Hashtable age =new Hashtable();
     Hashtable gender=new Hashtable();
     Hashtable income = new Hashtable();
     Hashtable maritalStatus = new Hashtable();
    
     String ageOptions[][] = null;
     String genderOptions[][] = null;
     String incomeOptions[][] = null;
     String maritalStatusOptions[][] = null;
    
    try
    {
       // The first entry of the sorted map is read into `hashLabel` and left out of the matching;
       // only later entries are compared. An empty map makes `next()` throw, which the catch
       // absorbs, leaving all four option arrays null.
       Iterator it = regResourceBundle.getPropertySortedMap().entrySet().iterator();
    
       Map.Entry mapEntry = (Map.Entry)it.next();                             
       Hashtable hashLabel = (Hashtable)mapEntry.getValue();                  
    
       while(it.hasNext())
       {
           mapEntry = (Map.Entry)it.next();                                   
           // Every entry must be a `Hashtable` with a `Name` key; a missing name throws here, and
           // because the option arrays are assigned only after the loop, all four then stay null.
           String fieldName = (String)((Hashtable)mapEntry.getValue()).get("Name");
           // A later matching entry replaces an earlier one; a field with no match keeps its empty
           // `Hashtable`, so its `Options` lookup gives null and that section prints no option
           // rows.
           if (fieldName.equals(ageURL))
               age = (Hashtable)mapEntry.getValue();
           if (fieldName.equals(genderURL))
              gender = (Hashtable)mapEntry.getValue();
           if (fieldName.equals(incomeURL))
              income = (Hashtable)mapEntry.getValue();
           if (fieldName.equals(maritalURL))
              maritalStatus = (Hashtable)mapEntry.getValue();
       }
    
       // The output below prints them in the order age, gender, marital status, income.
       ageOptions = (String[][]) age.get("Options");
       genderOptions = (String[][]) gender.get("Options");
       incomeOptions = (String[][]) income.get("Options");
       maritalStatusOptions = (String[][]) maritalStatus.get("Options");
    }
    catch (Exception ex)
    {
    }   	  

       out.print(_jspx_html[11]);
      out.print( UIUtil.getCSSFile(jLocale));
      out.print(_jspx_html[12]);
      // Printed as-is, without script escaping, unlike the labels after it.
      out.print( (String) XMLUtil.get(nlsFormat, "maritalStatus.order") );
      out.print(_jspx_html[13]);
      // Labels placed inside script are passed through `toJavaScript` before printing.
      out.print( UIUtil.toJavaScript((String) userNLS.get("single")) );
      out.print(_jspx_html[14]);
      out.print( UIUtil.toJavaScript((String) userNLS.get("married")) );
      out.print(_jspx_html[15]);
      out.print( UIUtil.toJavaScript((String) userNLS.get("commonLaw")) );
      out.print(_jspx_html[16]);
      out.print( UIUtil.toJavaScript((String) userNLS.get("separated")) );
      out.print(_jspx_html[17]);
      out.print( UIUtil.toJavaScript((String) userNLS.get("divorced")) );
      out.print(_jspx_html[18]);
      out.print( UIUtil.toJavaScript((String) userNLS.get("widowed")) );
      out.print(_jspx_html[19]);
      out.print( UIUtil.toJavaScript((String) userNLS.get("other")) );
      out.print(_jspx_html[20]);

    // A null bean prints fragment 21 only; otherwise fragments 22 to 31 carry the current profile
    // values.
    if (userData == null)
    {

      out.print(_jspx_html[21]);
   
    } 
    else 
    {

      out.print(_jspx_html[22]);
      out.print( UIUtil.toJavaScript(userData.getCompanyName()) );
      out.print(_jspx_html[23]);
      out.print( UIUtil.toJavaScript(userData.getHobbies()) );
      out.print(_jspx_html[24]);
      // `String.valueOf` turns the non-string values into text before escaping.
      out.print( UIUtil.toJavaScript(String.valueOf(userData.getHousehold())) );
      out.print(_jspx_html[25]);
      out.print( UIUtil.toJavaScript(String.valueOf(userData.getNumberOfChildren())) );
      out.print(_jspx_html[26]);
      out.print( UIUtil.toJavaScript(String.valueOf(userData.getAge())) );
      out.print(_jspx_html[27]);
      out.print( UIUtil.toJavaScript(String.valueOf(userData.getIncome())) );
      out.print(_jspx_html[28]);
      out.print( UIUtil.toJavaScript(String.valueOf(userData.getGender())) );
      out.print(_jspx_html[29]);
      out.print( UIUtil.toJavaScript(String.valueOf(userData.getMaritalStatus())) );
      out.print(_jspx_html[30]);
      out.print( UIUtil.toJavaScript(String.valueOf(userData.getAttribute("orderBefore"))) );
      out.print(_jspx_html[31]);
      
//
// set data as javascript for checking if any profile values has changed
//

    } 

      out.print(_jspx_html[32]);
      out.print( UIUtil.toJavaScript((String) userNLS.get("InvalidNumberInHousehold")) );
      out.print(_jspx_html[33]);
      out.print( UIUtil.toJavaScript((String) userNLS.get("InvalidNumberOfChildren")) );
      out.print(_jspx_html[34]);
      out.print( UIUtil.toJavaScript((String) userNLS.get("inputFieldMax")) );
      out.print(_jspx_html[35]);
 // The same profile values are written a second time, in a different order: household, children,
 // company, hobbies, age, gender, ordered-before, marital status, income. The surrounding
 // fragments decide where each lands.
 if (userData != null) { 
      out.print(_jspx_html[36]);
      out.print( UIUtil.toJavaScript(String.valueOf(userData.getHousehold())) );
      out.print(_jspx_html[37]);
      out.print( UIUtil.toJavaScript(String.valueOf(userData.getNumberOfChildren())) );
      out.print(_jspx_html[38]);
      out.print( UIUtil.toJavaScript(userData.getCompanyName()) );
      out.print(_jspx_html[39]);
      out.print( UIUtil.toJavaScript(userData.getHobbies()) );
      out.print(_jspx_html[40]);
      out.print( UIUtil.toJavaScript(String.valueOf(userData.getAge())) );
      out.print(_jspx_html[41]);
      out.print( UIUtil.toJavaScript(String.valueOf(userData.getGender())) );
      out.print(_jspx_html[42]);
      out.print( UIUtil.toJavaScript(String.valueOf(userData.getAttribute("orderBefore"))) );
      out.print(_jspx_html[43]);
      out.print( UIUtil.toJavaScript(String.valueOf(userData.getMaritalStatus())) );
      out.print(_jspx_html[44]);
      out.print( UIUtil.toJavaScript(String.valueOf(userData.getIncome())) );
      out.print(_jspx_html[45]);
 } 
      out.print(_jspx_html[46]);
      out.print( UIUtil.toJavaScript((String) userNLS.get("InvalidNumberInHousehold")) );
      out.print(_jspx_html[47]);
      out.print( UIUtil.toJavaScript((String) userNLS.get("InvalidNumberOfChildren")) );
      out.print(_jspx_html[48]);
      // These labels are printed as raw page text without escaping; a missing key prints `null`.
      out.print( userNLS.get("Demographics") );
      out.print(_jspx_html[49]);
      out.print( userNLS.get("age") );
      out.print(_jspx_html[50]);
 if ( ageOptions != null ) {
      out.print(_jspx_html[51]);
 // Each option row needs at least two entries; index 0 and index 1 are written into fragments 52
 // to 54 for every row.
 for (int i = 0; i < ageOptions.length; i++) { 
      out.print(_jspx_html[52]);
      out.print(ageOptions[i][0]);
      out.print(_jspx_html[53]);
      out.print(ageOptions[i][1]);
      out.print(_jspx_html[54]);
}
      out.print(_jspx_html[55]);
} // if(ageOptions !=null)
      out.print(_jspx_html[56]);
      out.print( userNLS.get("gender") );
      out.print(_jspx_html[57]);
 if ( genderOptions != null ) {
      out.print(_jspx_html[58]);
 for (int i = 0; i < genderOptions.length; i++) { 
      out.print(_jspx_html[59]);
      out.print(genderOptions[i][0]);
      out.print(_jspx_html[60]);
      out.print(genderOptions[i][1]);
      out.print(_jspx_html[61]);
}
      out.print(_jspx_html[62]);
} // if(genderOptions !=null)
      out.print(_jspx_html[63]);
      out.print( userNLS.get("maritalStatus") );
      out.print(_jspx_html[64]);
 if ( maritalStatusOptions != null ) {
      out.print(_jspx_html[65]);
 for (int i = 0; i < maritalStatusOptions.length; i++) { 
      out.print(_jspx_html[66]);
      out.print(maritalStatusOptions[i][0]);
      out.print(_jspx_html[67]);
      out.print(maritalStatusOptions[i][1]);
      out.print(_jspx_html[68]);
}
      out.print(_jspx_html[69]);
} // if(maritalStatusOptions !=null)
      out.print(_jspx_html[70]);
      out.print( userNLS.get("annualIncome") );
      out.print(_jspx_html[71]);
 if ( incomeOptions != null ) {
      out.print(_jspx_html[72]);
 for (int i = 0; i < incomeOptions.length; i++) { 
      out.print(_jspx_html[73]);
      out.print(incomeOptions[i][0]);
      out.print(_jspx_html[74]);
      out.print(incomeOptions[i][1]);
      out.print(_jspx_html[75]);
}
      out.print(_jspx_html[76]);
} // if(incomeOptions !=null)
      out.print(_jspx_html[77]);
      out.print( userNLS.get("numberInHousehold") );
      out.print(_jspx_html[78]);
      out.print( userNLS.get("numberOfChildren") );
      out.print(_jspx_html[79]);
      out.print( userNLS.get("orderedBefore") );
      out.print(_jspx_html[80]);
      out.print( userNLS.get("notProvided") );
      out.print(_jspx_html[81]);
      out.print( userNLS.get("yes") );
      out.print(_jspx_html[82]);
      out.print( userNLS.get("no") );
      out.print(_jspx_html[83]);
      out.print( userNLS.get("employer") );
      out.print(_jspx_html[84]);
      out.print( userNLS.get("hobby") );
      out.print(_jspx_html[85]);
  } catch (Exception ex) { ex.printStackTrace(); throw ex; } 
      // The closing fragment is printed only when the body finished without an exception.
      out.print(_jspx_html[86]);
  } catch (Exception _ex) {
        // Clears buffered output before error handling; text that auto-flush has already sent
        // cannot be taken back.
        if (out != null && out.getBufferSize() != 0) out.clearBuffer();
        if (pageContext == null) throw new ServletException(_ex);
        pageContext.handlePageException((Throwable)_ex);
        return;
    } catch (Throwable _ex) {
        if (out != null && out.getBufferSize() != 0) out.clearBuffer();
        // The message and cause are kept.
        if (pageContext == null) throw new ServletException(_ex);
        // A `Throwable` that is not an `Exception` is wrapped in one, keeping its message and
        // cause, before being passed to the page error handling.
        pageContext.handlePageException(new Exception(_ex.getMessage(), _ex));
        return;
    }
    finally {
        // Runs on every path, so buffered output is flushed and the page context is handed back to
        // the factory even after an error.
        if (out != null) out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }

  }
  // added for tag runtime exception handling
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts as true and becomes false only when `setBooleanIgnoreException` finds the init
   * parameter set to `true`.
   */
  private static boolean throwException = true;

  /**
   * The parameter is read once per class; the first call sets `checkedAttributeIgnoreException`,
   * so later calls return at once. The value is compared case-insensitively, so `TRUE` or `True`
   * also turn `throwException` off.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((ignoreException != null) && ignoreException.toLowerCase().equals("true")) {
        throwException = false;
    }
  }
  // end added for tag runtime exception handling
}
