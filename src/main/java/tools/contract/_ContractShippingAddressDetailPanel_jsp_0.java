/*
 * Renders a contract shipping-address detail panel as HTML from fixed markup fragments in
 * `_jspx_html_data` and the fields of one address. `_jspService` loads the fragments on first use
 * through `_jspx_init`, then reads the command context, the store entity and the contract resource
 * bundle. It takes AddressId from the RequestProperties attribute and populates an
 * `AddressDataBean` for it. When the address is present, its fields are HTML-escaped with
 * `encodeHtml` and written in a field order chosen by the request locale.
 */
package tools.contract;

import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.AddressDataBean;

import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

/**
 * Compiled JSP page for the contract shipping address detail panel.
 */
 public class _ContractShippingAddressDetailPanel_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

  
  static final String fHeader = "";

  /**
   * Volatile, so a request that reads true also sees the loaded fragment table.
   */
  private static volatile boolean _jspx_inited = false;
  
  /**
   * Makes `setBooleanIgnoreException` read the servlet init parameter only once; `throwException`
   * holds the result.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  
    
  /**
   * Deserializes the `char[][]` resource named after this class; any failure becomes a
   * `JasperException`. Closing the object stream also closes its wrapped stream, so the raw stream
   * is closed directly only when the wrapper was never built.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
  
	java.io.ObjectInputStream obj_in = null;
	java.io.InputStream in = null;
	int i = 0;
	try {
	  in = this.getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractShippingAddressDetailPanel_jsp_0.dat");
	  obj_in = new java.io.ObjectInputStream(in);
	  _jspx_html_data = (char[][]) obj_in.readObject();
	} catch (Exception e) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
	} finally {
	   if (obj_in != null)
            try {
                obj_in.close();
            } catch (java.io.IOException ex) {}
	   else if (in != null)
            try {
                in.close();
            } catch (java.io.IOException ex) {}
	}

  }
  

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

	JspFactory _jspxFactory = null;
	javax.servlet.jsp.PageContext pageContext = null;
	JspWriter out = null;

    setBooleanIgnoreException();

  try {

    // The flag is set only after `_jspx_init` returns, so a failed load leaves it false and the
    // next request tries again.
    if (!_jspx_inited) {
      _jspx_init();
      _jspx_inited = true;
    }
    _jspxFactory = JspFactory.getDefaultFactory();
    // Replaced by the UTF-8 type set below, provided the buffer has not yet been flushed.
    response.setContentType("text/html;charset=Cp1252");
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
    out.print( _jspx_html_data[11] );
    out.print( _jspx_html_data[12] );
    
//  initialize the command context
    com.ibm.commerce.command.CommandContext fCommandContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
    
    // Returning here still runs the finally block, which flushes the message and releases the page
    // context.
    if (fCommandContext == null) {
      out.println("CommandContext is null");
      return;
    }
    
    String fLanguageId = fCommandContext.getLanguageId().toString();
    Integer fStoreId = fCommandContext.getStoreId();
    java.util.Locale fLocale = fCommandContext.getLocale();
    Long fMemberId = fCommandContext.getUserId();

                com.ibm.commerce.common.beans.StoreEntityDataBean     dbStoreEntity = new com.ibm.commerce.common.beans.StoreEntityDataBean();
dbStoreEntity.setDataBeanKeyStoreEntityId(fStoreId.toString());
    com.ibm.commerce.beans.DataBeanManager.activate(dbStoreEntity, request);
    
    String sStoreMemberId = dbStoreEntity.getMemberId().toString();
    String sAlias = dbStoreEntity.getIdentifier().toString();
    
    
        Hashtable contractsRB = null;
    contractsRB = (Hashtable)ResourceDirectory.lookup("contract.contractRB", fLocale);
    
    // Only a message is printed; rendering continues.
    if (contractsRB == null) {
      out.println("Contracts resources bundle is null");
    }
    
//  parse the request parameters
    boolean hasContractId = false;
    boolean hasAccountId  = false;
        
// An empty value, or any exception while reading it, leaves the matching flag false.
try {
      
      com.ibm.commerce.datatype.TypedProperty requestProperties = fCommandContext.getRequestProperties();
      String value = requestProperties.getString("contractId");
      
      if (value != null && value.length() > 0) {
        hasContractId = true; 
      }
    }
    catch (java.lang.Exception my_exception) {
    }
try {
      
      com.ibm.commerce.datatype.TypedProperty requestProperties = fCommandContext.getRequestProperties();
      String value = requestProperties.getString("accountId");
      
      if (value != null && value.length() > 0) {
        hasAccountId = true; 
      }
    }
    catch (java.lang.Exception my_exception) {
    }
    
    out.print( _jspx_html_data[13] );
    out.print( _jspx_html_data[14] );
{
    String addressId = "";
    AddressDataBean addressDataBean;
    String address1 = null, address2 = null, address3 = null;
    String country = null, city = null, state = null, zipCode = null;
   
    { 

    // Without this attribute `addressId` stays the empty string, so no address block is written.
    TypedProperty tp = (TypedProperty)request.getAttribute("RequestProperties");
    if (tp != null)
    {
      addressId = tp.getString("AddressId");
    }
    
      
    addressDataBean = new AddressDataBean();
      
    // Population runs only for a non-empty id, and an exception in it is swallowed, leaving the
    // bean unpopulated.
    if(addressId.length() > 0)
      try{
            addressDataBean.setAddressId(addressId);
            addressDataBean.setCommandContext(fCommandContext);
            addressDataBean.populate();
          } catch(Exception ex){}

    out.print( _jspx_html_data[15] );
{
    out.print( "" );
}
    out.print( _jspx_html_data[16] );
    out.print( UIUtil.getCSSFile(fLocale) );
    out.print( _jspx_html_data[17] );
    out.print( contractsRB.get("contractShippingAddressDetailPrompt") );
    out.print( _jspx_html_data[18] );
    out.print( contractsRB.get("generalLoadingMessage") );
    out.print( _jspx_html_data[19] );
    // For an empty AddressId, only the header fragments and fragment 51 are written.
    if (!addressId.equals("")){
    out.print( _jspx_html_data[20] );
    out.print( contractsRB.get("contractShippingAddressDetailPrompt") );
    out.print( _jspx_html_data[21] );
    // An address1 of "-" skips every address row, leaving only fragment 50 inside this block.
    if (!addressDataBean.getAddress1().equals("-")){
                
                  address1 = addressDataBean.getAddress1();
                  address2 = addressDataBean.getAddress2();
                  address3 = addressDataBean.getAddress3();
                  city     = addressDataBean.getCity();
                  state    = addressDataBean.getState();
                  country  = addressDataBean.getCountry();
                  zipCode  = addressDataBean.getZipCode();

                  // If address2, address3 or state aren't available, use "". -NULL causes errors!
                  if (address2 == null) address2 = "";
                  if (address3 == null) address3 = "";
                  if (state == null) state = "";

                  // Escaping follows the null defaults above; city, country and zipCode get no
                  // default, so a null one stays null through `encodeHtml`.
                  address1 = encodeHtml(address1);
                  address2 = encodeHtml(address2);
                  address3 = encodeHtml(address3);
                  city     = encodeHtml(city);
                  state    = encodeHtml(state);
                  country  = encodeHtml(country);
                  zipCode  = encodeHtml(zipCode);
                
                    out.print( _jspx_html_data[22] );
                    // East Asian layout: country, zip code, state, city, then the three address
                    // lines. For example, locale ja_JP takes this branch.
                    if (fLocale.toString().equals("ja_JP") || fLocale.toString().equals("ko_KR") || fLocale.toString().equals("zh_CN") || fLocale.toString().equals("zh_TW")) {
                
    out.print( _jspx_html_data[23] );
    out.print( country );
    out.print( _jspx_html_data[24] );
    out.print( zipCode );
    out.print( _jspx_html_data[25] );
    out.print( state );
    out.print( _jspx_html_data[26] );
    out.print( city );
    out.print( _jspx_html_data[27] );
    out.print( address1 );
    out.print( _jspx_html_data[28] );
    out.print( address2 );
    out.print( _jspx_html_data[29] );
    out.print( address3 );
    out.print( _jspx_html_data[30] );
                    }
                    else if (fLocale.toString().equals("fr_FR") || fLocale.toString().equals("de_DE")) {
                
    out.print( _jspx_html_data[31] );
    out.print( address1 );
    out.print( _jspx_html_data[32] );
    out.print( address2 );
    out.print( _jspx_html_data[33] );
    out.print( address3 );
    out.print( _jspx_html_data[34] );
    out.print( zipCode );
    out.print( _jspx_html_data[35] );
    out.print( city );
    out.print( _jspx_html_data[36] );
                        if (fLocale.toString().equals("de_DE")) {
                
    out.print( _jspx_html_data[37] );
    out.print( state );
    out.print( _jspx_html_data[38] );
                        }
                
    out.print( _jspx_html_data[39] );
    out.print( country );
    out.print( _jspx_html_data[40] );
                    }
	            else {
                
    out.print( _jspx_html_data[41] );
    out.print( address1 );
    out.print( _jspx_html_data[42] );
    out.print( address2 );
    out.print( _jspx_html_data[43] );
    out.print( address3 );
    out.print( _jspx_html_data[44] );
    out.print( city );
    out.print( _jspx_html_data[45] );
    out.print( state );
    out.print( _jspx_html_data[46] );
    out.print( zipCode );
    out.print( _jspx_html_data[47] );
    out.print( country );
    out.print( _jspx_html_data[48] );
                    }
                
    out.print( _jspx_html_data[49] );
         } // end if not "-"
    out.print( _jspx_html_data[50] );
      }// end of if addressId not empty
    } // end of each address bean
} // end of start
    out.print( _jspx_html_data[51] );

  } catch (Exception ex) {
    // Drops buffered partial output. A null page context means the failure came before it was
    // created, so the error is rethrown as a `ServletException`.
    if (out != null && out.getBufferSize() != 0) out.clearBuffer();
    if (pageContext == null) throw new ServletException(ex);
    pageContext.handlePageException(ex);
  } catch (Throwable t) {
    if (out != null && out.getBufferSize() != 0) out.clearBuffer();
    if (pageContext == null) throw new ServletException(t);
    // A non-Exception throwable is wrapped so the Exception-typed handler receives its message and
    // cause.
    pageContext.handlePageException(new Exception(t.getMessage(), t));
   } finally {
     // Runs on every exit, including the early return for a missing command context.
     if (out != null) out.flush();
     if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
   }
   
  }
  
  
  /**
   * Only "true", ignoring case, sets `throwException` to false.
   */
  private void setBooleanIgnoreException() {
      if (checkedAttributeIgnoreException) return;
      checkedAttributeIgnoreException = true;
      String strIgnore = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (strIgnore != null && strIgnore.toLowerCase().equals("true")) {
        throwException = false;
      }
  }

  /**
   * Replaces the five HTML-special characters with entities and copies every other character
   * unchanged; for example, A&B <"x"> becomes A&amp;B &lt;&quot;x&quot;&gt;. Null returns null,
   * and the empty string returns the empty string. The buffer starts at the input length and grows
   * as entities lengthen the text.
   */
  private static String encodeHtml(String s) {
      if (s == null) return null;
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
  
  /**
   * Filled by `_jspx_init` and read by index in `_jspService`.
   */
  static char[][] _jspx_html_data = null;
}
