/*
 * Renders a form for entering a new billing address. Static markup chunks, loaded once from a
 * serialized resource, are interleaved with localized text, a stylesheet reference and one block
 * of field markup per address element. _jspService loads the chunks on first use, then takes the
 * locale from the request's CommandContext and looks up the order message table, the address
 * property bundle and the address-format table for that locale. ifAddressFieldRequired decides
 * which fields go into the comma list RequiredFieldsName; that list picks the "Mandatory" label
 * keys and is also written into the page. setBooleanIgnoreException reads a servlet init parameter
 * once per class into static flags.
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

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _OrderNewBillingAddress_jsp_0
  extends HttpJspBase
{
  /**
   * Markup chunks shared by every instance and filled by _jspx_init from the .dat resource;
   * _jspService prints indexes 0 through 80, so the resource must hold at least 81 entries.
   */
  static char[][] _jspx_html_data;
  static final String fHeader = "";
  /**
   * Returns true only when the table holds Boolean TRUE under "Required". A null table, a missing
   * key, or a non-Boolean value (the ClassCastException is swallowed) all give false; for example
   * {Required=Boolean.FALSE} gives false.
   */
  public boolean ifAddressFieldRequired(Hashtable hAttributes) {
    try
    {
      if (null == hAttributes) return false;
      if (null == hAttributes.get("Required")) return false;
      if (((Boolean)hAttributes.get("Required")).booleanValue())
        return true;
    } catch (Exception ex) {}
    return false;
  }
  /**
   * Set only after _jspx_init returns normally, so a failed load is tried again on the next
   * request.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Makes setBooleanIgnoreException read the init parameter only on its first call for this class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Stays true unless the init parameter "jsp.repeatTag.ignoreException" equals "true", ignoring
   * case.
   */
  private static boolean throwException = true;

  /**
   * Reads the chunk array through the class loader from the .dat path in this class's package. Any
   * failure becomes a JasperException "Unable to open data file", including a missing resource,
   * where the null stream makes the ObjectInputStream constructor throw.
   */
  public final void _jspx_init()
    throws JasperException
  {
    ObjectInputStream dataFileStream = null;
    InputStream dataFileInputStream = null;
    int len = 0;

    try
    {
      dataFileInputStream = 
        getClass().getClassLoader().getResourceAsStream(
          "tools/order/_OrderNewBillingAddress_jsp_0.dat");

      dataFileStream = new ObjectInputStream(dataFileInputStream);
      _jspx_html_data =  (char[][])dataFileStream.readObject();
    }
    catch(Exception ex)
    {
      throw new JasperException("Unable to open data file");
    }
    finally
    {
      // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
      // on its own only when wrapping it failed.
      if (dataFileStream != null)
      {
        try
        {
          dataFileStream.close();
        }
        catch (IOException ioexc)
        {
        }
      }
      else if (dataFileInputStream != null)
      {
        try { dataFileInputStream.close(); } catch (IOException ioexc) {}
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    Object page = null;  
    JspWriter out = null;
    _OrderNewBillingAddress_jsp_0 _jspx_page = this;
    Object config = null;
    // Runs before the try block, so a failure reading the servlet config is not routed to the
    // page's error handling.
    setBooleanIgnoreException();

    try
    {
      // Loads the chunks lazily on the first request, before anything is printed from them.
      if (!_jspx_inited)
      {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Arguments are error page "", no session, an 8192-character buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      page = this;
      pageContext.getServletContext();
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

  // Replaces the content type set earlier; the servlet API ignores this once the response is
  // committed.
  response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[18]);

    // This header, the zero Expires date (the epoch, already past) and the Cache-Control header
    // ask clients not to cache the form.
    response.setHeader("Pragma","No-cache");

      out.print(_jspx_html_data[19]);

    response.setDateHeader("Expires", 0);

      out.print(_jspx_html_data[20]);

    response.setHeader("Cache-Control","no-cache");

      out.print(_jspx_html_data[21]);
      out.print(_jspx_html_data[22]);
      out.print(_jspx_html_data[23]);
      out.print(_jspx_html_data[24]);
      out.print(_jspx_html_data[25]);
      out.print(_jspx_html_data[26]);

// Any failure while building the form is logged, written as text into the page, and followed by
// chunk 80, so the page is still closed.
try {  

// The CommandContext must be present as a request attribute; if it is absent, the getLocale call
// throws and the inner catch handles it.
CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
      java.util.Locale jLocale = commandContext.getLocale();
        Hashtable orderMgmtNLS = (Hashtable) 
            ResourceDirectory.lookup("order.orderMgmtNLS", jLocale);

    OptoolsRegisterDataBean optoolsRegisterBean = new OptoolsRegisterDataBean();
    JSPHelper jspHelper = new JSPHelper(request);
    String profileType=jspHelper.getParameter("profileType");

    UserRegistrationDataBean regDB = new UserRegistrationDataBean();
    DataBeanManager.activate(regDB, request);

    ResourceBundleDataBean rdb = new ResourceBundleDataBean();
    // The bundle name is "Address_" plus the locale's toString, for example "Address_en_US".
    rdb.setPropertyFileName( "Address_" +jLocale);
    DataBeanManager.activate(rdb, request);
    Hashtable propertyHashtable=rdb.getPropertyHashtable();
    ErrorDataBean errDB = new ErrorDataBean();
    DataBeanManager.activate(errDB, request);


    // Each field key from the registration bean is looked up in the property table below. A
    // missing key leaves that field's table null, which ifAddressFieldRequired treats as not
    // required.
    String nickNameURL=regDB.getNickNameURL();
    String firstNameURL=regDB.getFirstNameURL();
    String lastNameURL=regDB.getLastNameURL();
    String address1URL=regDB.getAddress1URL();
    String address2URL=regDB.getAddress2URL();
    String cityURL=regDB.getCityURL();
    String stateURL=regDB.getStateURL();
    String countryURL=regDB.getCountryURL();
    String zipCodeURL=regDB.getZipCodeURL();
    String phone1URL=regDB.getPhone1URL();
    String email1URL=regDB.getEmail1URL();

    Hashtable nickNameProp = (Hashtable)propertyHashtable.get(nickNameURL);
    Hashtable firstNameProp = (Hashtable)propertyHashtable.get(firstNameURL);
    Hashtable lastNameProp = (Hashtable)propertyHashtable.get(lastNameURL);
    Hashtable address1Prop = (Hashtable)propertyHashtable.get(address1URL);
    Hashtable address2Prop = (Hashtable)propertyHashtable.get(address2URL);
    Hashtable cityProp = (Hashtable)propertyHashtable.get(cityURL);
    Hashtable stateProp = (Hashtable)propertyHashtable.get(stateURL);
    Hashtable CountryProp = (Hashtable)propertyHashtable.get(countryURL);
    Hashtable zipCodeProp = (Hashtable)propertyHashtable.get(zipCodeURL);
    Hashtable phone1Prop = (Hashtable)propertyHashtable.get(phone1URL);
    Hashtable email1Prop = (Hashtable)propertyHashtable.get(email1URL);


      out.print(_jspx_html_data[27]);
      out.print( UIUtil.getCSSFile(jLocale) );
      out.print(_jspx_html_data[28]);
      // toHTML escapes text for page content, while toJavaScript escapes the following messages
      // for use inside script strings.
      out.print( UIUtil.toHTML((String) orderMgmtNLS.get("newBillingAddressTitle")));
      out.print(_jspx_html_data[29]);
      out.print( UIUtil.toJavaScript((String) orderMgmtNLS.get("inputFieldMax")) );
      out.print(_jspx_html_data[30]);
      out.print( UIUtil.toJavaScript((String) orderMgmtNLS.get("enterBillingNickNameMsg")) );
      out.print(_jspx_html_data[31]);
      out.print( UIUtil.toJavaScript((String) orderMgmtNLS.get("enterBillingFirstNameMsg")) );
      out.print(_jspx_html_data[32]);
      out.print( UIUtil.toJavaScript((String) orderMgmtNLS.get("enterBillingLastNameMsg")) );
      out.print(_jspx_html_data[33]);
      out.print( UIUtil.toJavaScript((String) orderMgmtNLS.get("enterBillingAddressMsg")) );
      out.print(_jspx_html_data[34]);
      out.print( UIUtil.toJavaScript((String) orderMgmtNLS.get("enterBillingCityMsg")) );
      out.print(_jspx_html_data[35]);
      out.print( UIUtil.toJavaScript((String) orderMgmtNLS.get("enterBillingCountryMsg")) );
      out.print(_jspx_html_data[36]);
      out.print( UIUtil.toJavaScript((String) orderMgmtNLS.get("enterBillingRegionMsg")) );
      out.print(_jspx_html_data[37]);
      out.print( UIUtil.toJavaScript((String) orderMgmtNLS.get("enterBillingPostalCodeMsg")) );
      out.print(_jspx_html_data[38]);
      out.print( UIUtil.toJavaScript((String) orderMgmtNLS.get("enterBillingPhoneNumberMsg")) );
      out.print(_jspx_html_data[39]);
      out.print( UIUtil.toJavaScript((String) orderMgmtNLS.get("enterBillingEmailMsg")) );
      out.print(_jspx_html_data[40]);
      out.print( UIUtil.toJavaScript((String) orderMgmtNLS.get("invalidBillingEmailMsg")) );
      out.print(_jspx_html_data[41]);
      out.print( UIUtil.toHTML((String) orderMgmtNLS.get("newBillingAddressTitle")));
      out.print(_jspx_html_data[42]);

//Form name
String fName = "sAHTML";

    // Looks up the format for the locale string, for example "addressFormats.en_US", and falls
    // back to "addressFormats.default". If both are missing, the size() call in the loop throws
    // into the inner catch.
    Hashtable ht = (Hashtable) ResourceDirectory.lookup("order.addressFormats");    
    Hashtable hAddressFormat = (Hashtable) XMLUtil.get(ht, "addressFormats." + jLocale.toString());
    if (hAddressFormat == null) { //use default
      hAddressFormat = (Hashtable) XMLUtil.get(ht, "addressFormats.default");
    }

    // Uses the form's field names (region, postalCode, phoneNumber), not the bean's. Every name
    // but nickName carries a leading comma; for example, if only firstName and city are required,
    // the list is ",firstName,city".
    String RequiredFieldsName="";
    if(ifAddressFieldRequired(nickNameProp)==true)
    	RequiredFieldsName+="nickName";
    if(ifAddressFieldRequired(firstNameProp)==true)
    	RequiredFieldsName+=",firstName";
    if(ifAddressFieldRequired(lastNameProp)==true)
        RequiredFieldsName+=",lastName";
    if(ifAddressFieldRequired(address1Prop)==true)
        RequiredFieldsName+=",address1";
    if(ifAddressFieldRequired(address2Prop)==true)
        RequiredFieldsName+=",address2";
    if(ifAddressFieldRequired(cityProp)==true)
        RequiredFieldsName+=",city";
    if(ifAddressFieldRequired(stateProp)==true)
        RequiredFieldsName+=",region";
    if(ifAddressFieldRequired(CountryProp)==true)
        RequiredFieldsName+=",country";
    if(ifAddressFieldRequired(zipCodeProp)==true)
        RequiredFieldsName+=",postalCode";
    if(ifAddressFieldRequired(phone1Prop)==true)
        RequiredFieldsName+=",phoneNumber";
    if(ifAddressFieldRequired(email1Prop)==true)
        RequiredFieldsName+=",email";
    String[] requiredFields=Util.tokenize(RequiredFieldsName,",");

    String sCell = "", sText= "";
    String sRequired ="";
    //Loop on all the line numbers
    for (int i=0; i< hAddressFormat.size(); i++) {
      String sLine = (String)XMLUtil.get(hAddressFormat, "line" + i + ".elements");
      String[] lElements = Util.tokenize(sLine, ",");
      out.print(_jspx_html_data[43]);

     for (int j=0; j<lElements.length; j++ ) {
      sRequired = "";
      // Separators and the title and address3 elements get no field markup.
      if(lElements[j].equals("space")||lElements[j].equals("comma")||lElements[j].equals("title")||lElements[j].equals("address3"))
           continue;
      // Any match with a required name sets the suffix "Mandatory", which selects the label key;
      // for example "city" becomes "cityMandatory".
      for (int p=0;p<requiredFields.length;p++)
      {
        if(requiredFields[p].equals(lElements[j]))
        {
    	  sRequired="Mandatory";
          
        }
      }
      
      out.print(_jspx_html_data[44]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[45]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[46]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[47]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[48]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[49]);
      // Uses the label key "streetAddress" or "streetAddressMandatory", depending on the suffix.
      out.print( UIUtil.toJavaScript((String) orderMgmtNLS.get("streetAddress" + sRequired)) );
      out.print(_jspx_html_data[50]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[51]);
      // Builds a reference to the form field, for example "sAHTML.city".
      out.print( fName + "." + lElements[j] );
      out.print(_jspx_html_data[52]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[53]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[54]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[55]);
      out.print( fName + "." + lElements[j] );
      out.print(_jspx_html_data[56]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[57]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[58]);
      // The same suffixed key is used for each label in this block, so the message table needs
      // both the plain and the "Mandatory" key for each element.
      out.print( UIUtil.toJavaScript((String) orderMgmtNLS.get(lElements[j]+sRequired)) );
      out.print(_jspx_html_data[59]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[60]);
      out.print( fName + "." + lElements[j] );
      out.print(_jspx_html_data[61]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[62]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[63]);
      out.print( UIUtil.toJavaScript((String) orderMgmtNLS.get(lElements[j]+sRequired)) );
      out.print(_jspx_html_data[64]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[65]);
      out.print( fName + "." + lElements[j] );
      out.print(_jspx_html_data[66]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[67]);
      out.print( UIUtil.toJavaScript((String) orderMgmtNLS.get(lElements[j]+sRequired)) );
      out.print(_jspx_html_data[68]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[69]);
      out.print( fName + "." + lElements[j] );
      out.print(_jspx_html_data[70]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[71]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[72]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[73]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[74]);
      out.print( lElements[j] );
      out.print(_jspx_html_data[75]);
      } //inner for loop on number of elements
      } //outer for loop on number of line
      // After the loop, the email label and the "sAHTML.email" reference are written, then the raw
      // required list as built above.
      out.print(_jspx_html_data[76]);
      out.print( UIUtil.toJavaScript((String) orderMgmtNLS.get("email")) );
      out.print(_jspx_html_data[77]);
      out.print( fName + ".email" );
      out.print(_jspx_html_data[78]);
      out.print( RequiredFieldsName );
      out.print(_jspx_html_data[79]);
   }catch(Exception e)
    {
      // Goes to standard output rather than the page's error handling, so the request still
      // completes normally.
      System.out.println("Exception ");
      e.printStackTrace();
      out.println(e);

       }    
      // Printed whether or not the inner block failed.
      out.print(_jspx_html_data[80]);
    }
    catch (Exception e)
    {
      {
        // Throws away buffered output before error handling. When no page context was obtained,
        // the exception is wrapped in a ServletException instead.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext == null) throw new ServletException(e);
        pageContext.handlePageException(e);
      }
    }
    catch (Throwable e)
    {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Non-Exception throwables are wrapped, keeping their message and cause.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    }
    finally
    {
      // Flushes whatever is buffered and releases the page context on every path, including after
      // error handling.
      if (out != null)
        out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  


  /**
   * Only the first call reads the init parameter; later calls return at once because the static
   * flag is already set.
   */
  private void setBooleanIgnoreException()
  {
    if (checkedAttributeIgnoreException)
      return;

    checkedAttributeIgnoreException = true;

    String ignoreException = 
      getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

    if ((ignoreException != null) && (ignoreException.toLowerCase().equals("true")))
    {
      throwException = false;
    }
  }
}
