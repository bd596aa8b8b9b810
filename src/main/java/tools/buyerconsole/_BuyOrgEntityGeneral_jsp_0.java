/*
 * Renders the general details of one organization entity, whose id comes from the nestOrgEntityId
 * request property, by printing stored text chunks mixed with values from commerce data beans and
 * a locale-specific resource table. _jspService loads the shared chunk array once through
 * _jspx_init. It then reads the CommandContext request attribute for the locale and request
 * properties and activates an OrgEntityDataBean, plus a second bean for the parent when the entity
 * type is not "O". It forces each display field to a non-null string and prints. Whether the
 * entity was found (orgEntityIdFlag) picks one of two variants for the short name, distinguished
 * name and parent rows.
 */
package tools.buyerconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;

import org.apache.jasper.runtime.HttpJspBase;

public class _BuyOrgEntityGeneral_jsp_0 extends HttpJspBase
{
  public _BuyOrgEntityGeneral_jsp_0( )
  {
  }

  /**
   * Printed between chunks 27 and 28; being static and final, it is the same for every request.
   */
  static final java.lang.String fHeader = "";
  /**
   * Filled once by _jspx_init from the serialized resource and indexed 0 to 62 by _jspService;
   * static, so every instance and request reads the same array.
   */
  static char[][]_jspx_html_data = null;

  /**
   * Set only after _jspx_init returns normally, so a failed load leaves it false and the next
   * request tries again; volatile so a thread that sees true also sees the stored array.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Reads one serialized char[][] from the class-path resource beside this class. Any failure
   * becomes a JasperException with a fixed message. That includes a missing resource, because a
   * null stream makes the ObjectInputStream constructor throw, and a payload of another type,
   * because the cast then fails.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException
  {
    java.io.ObjectInputStream in = null;
    java.io.InputStream is = null;
    int offset = 0;

    try
    {

      is = this.getClass().getClassLoader().getResourceAsStream("tools/buyerconsole/_BuyOrgEntityGeneral_jsp_0.dat");
      in = new java.io.ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();

    }
    catch (Exception ex)
    {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    }
    finally
    {
      // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
      // directly only when the wrapper was never built; close errors are ignored.
      if (in != null)
      {
        try
        {
          in.close();
        }
        catch (java.io.IOException ex){}
      }
      else if (is != null)
      {
        try
        {
          is.close();
        }
        catch (java.io.IOException ex){}
      }
    }
  }

  /**
   * Per-class flags managed by setBooleanIgnoreException; throwException turns false only when the
   * init parameter jsp.repeatTag.ignoreException equals "true" in any letter case.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  private void setBooleanIgnoreException()
  {
    if (checkedAttributeIgnoreException)
      return;
    // Marked as checked before the lookup, so the parameter is read at most once per class, even
    // when it is absent.
    checkedAttributeIgnoreException = true;
    String boolString = null;
    boolString = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (boolString != null && boolString.toLowerCase().equals("true"))
    {
      throwException = false;
    }
  }

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException
  {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;

    setBooleanIgnoreException();
    try
    {

      // If loading throws, the flag stays false and the exception reaches the catch blocks below,
      // where pageContext is still null.
      if (!_jspx_inited)
      {
        _jspx_init();
        _jspx_inited = true;
      }

      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Page context with no session, an 8192-character buffer and autoflush; because output is
      // buffered, the catch blocks can discard it on error.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      out.print(_jspx_html_data[0]);



java.util.Hashtable rs_buyorg;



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
    out.print(_jspx_html_data[18]);
    out.print(_jspx_html_data[19]);
  

	// Ensure no caching for this page.
	response.setContentType("text/html;charset=UTF-8");
out.print(_jspx_html_data[20]);
	// These three headers together ask browsers and proxies not to cache the page; Expires 0 is
	// the epoch, a date already past.
	response.setHeader("Pragma", "No-cache");
out.print(_jspx_html_data[21]);
	response.setDateHeader("Expires", 0);
out.print(_jspx_html_data[22]);
	response.setHeader("Cache-Control", "no-cache");
out.print(_jspx_html_data[23]);

  
 
out.print(_jspx_html_data[24]);
 								// Getting locale information for client
 
out.print(_jspx_html_data[25]);
 			
 CommandContext commandContext;
 java.util.Locale commandContextLocale;

	// The CommandContext attribute must be set on the request before this page runs; without it,
	// getLocale throws and the page goes to the error handling below.
	commandContext = (CommandContext)request.getAttribute("CommandContext");
	commandContextLocale = commandContext.getLocale();	
 		
  		// Resource Bundle for this JSP
	rs_buyorg = (java.util.Hashtable)com.ibm.commerce.tools.util.ResourceDirectory.lookup("buyerconsole.BuyOrgEntityNLS", commandContextLocale);
		// A missing resource table is only reported on standard output, and rendering goes on.
		if (rs_buyorg == null)
		{
			System.out.println("!!!! RS is null");
		}

	String nestOrgEntityId = null;
	String orgEntityId = null;
	OrgEntityDataBean orgEntityBean = null;
	String orgEntityIdTemp = "";
	
	java.lang.String persConfDloId = "";
	java.lang.String dlistrule_oid = "";
	
	boolean orgEntityIdFlag = false;
	String orgName = "";

	java.lang.String orgType = ""; 
	java.lang.String parentOrg = "";
	java.lang.String parentOrgUnit = "";
	java.lang.String selectedOrg = "";
	java.lang.String selectedOrgUnit = "";
	java.lang.String parentOrgId = "";
	java.lang.String parentOrgName = "";
	java.lang.String busCat = "";
	java.lang.String shortName = "";
	java.lang.String deliveryDesc = "";
	
	nestOrgEntityId = commandContext.getRequestProperties().getString("nestOrgEntityId");
	// An absent id and an empty id are treated alike: neither sets the flag nor triggers the bean
	// lookup.
	if (nestOrgEntityId != null && ! nestOrgEntityId.equals("")){
	  orgEntityIdFlag = true;
	}
	
	orgEntityBean = new OrgEntityDataBean();
	
	// retrieve orgEntity information
	if (nestOrgEntityId != null && ! nestOrgEntityId.equals("")){
	
    	// The flag is then replaced by findOrgEntity's result, so a non-empty id that matches no
    	// entity still renders the not-found variant.
    	orgEntityBean.setOrgEntityId(nestOrgEntityId);
    	DataBeanManager.activate(orgEntityBean, request);
    	// retrieve name
    	orgEntityIdFlag = orgEntityBean.findOrgEntity();
    	shortName = orgEntityBean.getOrgEntityName();
    	orgName = orgEntityBean.getDistinguishedName();

	}

	// parent organization name, only when the organization entity was found
	if (orgEntityIdFlag){
    	// An entity of type "O" shows the localized none label as its parent; any other type reads
    	// the parentMemberId attribute and activates a second bean to get that parent's name.
    	if (orgEntityBean.getOrgEntityType().equals("O")){
    	  parentOrgName = UIUtil.toHTML((String) rs_buyorg.get("OrgEntityGeneralNone")); 
    	}else{
    	  parentOrgId = orgEntityBean.getAttribute("parentMemberId");
    	  OrgEntityDataBean parentOrgEntityBean = new OrgEntityDataBean();
    	  parentOrgEntityBean.setOrgEntityId(parentOrgId);
    	  DataBeanManager.activate(parentOrgEntityBean, request); 
    	  // The parent name is escaped here, so it is printed later without further escaping.
    	  parentOrgName = (parentOrgEntityBean.getOrgEntityName() == null) ? null : UIUtil.toHTML(parentOrgEntityBean.getOrgEntityName());
    	}
	}
	
	// check for null
	if (orgName == null){
	  // Bean getters may return null, so each display field is forced to an empty string before it
	  // is printed or compared.
	  orgName = "";
	}
	if (orgType == null){
	  orgType = "";
	}
	if (parentOrg == null){
	  parentOrg = "";
	}
	if (parentOrgUnit == null){
	  parentOrgUnit = "";
	}
	if (busCat == null){
	  busCat = "";
	}
	if (selectedOrg == null){
	  selectedOrg = "";
	}
	if (selectedOrgUnit == null){
	  selectedOrgUnit = "";
	}
	if (parentOrgId == null){
	  parentOrgId = "";  
	}
	if (shortName == null){
	  shortName = "";
	}
	if (deliveryDesc == null){
	  deliveryDesc = "";
	}
  
 
out.print(_jspx_html_data[26]);

	out.print(UIUtil.toHTML((String) rs_buyorg.get("OrgEntityGeneral")));
	
out.print(_jspx_html_data[27]);
	out.print(fHeader); 	

out.print(_jspx_html_data[28]);
	out.print(UIUtil.getCSSFile(commandContext.getLocale()));
    
out.print(_jspx_html_data[29]);

	out.print(UIUtil.toHTML((String) rs_buyorg.get("OrgEntityGeneral")));

out.print(_jspx_html_data[30]);
// A found entity shows its short name escaped under the ShortName label; otherwise the
// ShortNameReq label is used and shortName is printed as is.
if (orgEntityIdFlag){ 
out.print(_jspx_html_data[31]);

	out.print(UIUtil.toHTML((String) rs_buyorg.get("OrgEntityGeneralShortName")));
	
out.print(_jspx_html_data[32]);
out.print(UIUtil.toHTML(shortName));
		
out.print(_jspx_html_data[33]);

}else{
out.print(_jspx_html_data[34]);

	out.print(UIUtil.toHTML((String) rs_buyorg.get("OrgEntityGeneralShortNameReq")));	
	
out.print(_jspx_html_data[35]);

	out.print(shortName);
	
out.print(_jspx_html_data[36]);

}
	

out.print(_jspx_html_data[37]);

// Same split for the distinguished name: escaped when the entity was found, printed as is
// otherwise.
if (orgEntityIdFlag){
out.print(_jspx_html_data[38]);

out.print(UIUtil.toHTML((String) rs_buyorg.get("OrgEntityGeneralDistinguishedName")));
out.print(_jspx_html_data[39]);
out.print(UIUtil.toHTML(orgName));
out.print(_jspx_html_data[40]);

}else{
out.print(_jspx_html_data[41]);

out.print(UIUtil.toHTML((String) rs_buyorg.get("OrgEntityGeneralDistinguishedName")));
out.print(_jspx_html_data[42]);
out.print(orgName);
out.print(_jspx_html_data[43]);

}

out.print(_jspx_html_data[44]);

out.print(UIUtil.toHTML((String) rs_buyorg.get("OrgEntityDeliveryDescription")));
out.print(_jspx_html_data[45]);
out.print(deliveryDesc);
out.print(_jspx_html_data[46]);
out.print(UIUtil.toHTML((String) rs_buyorg.get("OrgEntityGeneralBusCat")));
out.print(_jspx_html_data[47]);
out.print(busCat);
out.print(_jspx_html_data[48]);
out.print(UIUtil.toHTML((String) rs_buyorg.get("OrgEntityGeneralOrgType")));
out.print(_jspx_html_data[49]);


   if (orgType != null && orgType.equals("O")) {
    
out.print(_jspx_html_data[50]);

   }
   
out.print(_jspx_html_data[51]);

out.print(UIUtil.toHTML((String) rs_buyorg.get("OrgEntityGeneralSelectOrg")));
out.print(_jspx_html_data[52]);


   if (orgType != null && orgType.equals("OU")) {
     
out.print(_jspx_html_data[53]);

   }
   
out.print(_jspx_html_data[54]);

out.print(UIUtil.toHTML((String) rs_buyorg.get("OrgEntityGeneralSelectOrgUnit")));
out.print(_jspx_html_data[55]);


// A found entity shows the resolved parent name; otherwise the page prints the ParentOrgReq label
// and the find label.
if (orgEntityIdFlag){

out.print(_jspx_html_data[56]);

out.print(UIUtil.toHTML((String) rs_buyorg.get("OrgEntityGeneralParentOrg")));
out.print(_jspx_html_data[57]);
out.print(parentOrgName);
out.print(_jspx_html_data[58]);

}else{
out.print(_jspx_html_data[59]);

out.print(UIUtil.toHTML((String) rs_buyorg.get("OrgEntityGeneralParentOrgReq")));
out.print(_jspx_html_data[60]);
out.print(UIUtil.toHTML((String) rs_buyorg.get("find")));
out.print(_jspx_html_data[61]);

}

      out.print(_jspx_html_data[62]);
    }
    catch( Exception _ex )
    {
      // Buffered output is discarded so the error page starts clean; if the page context was never
      // obtained, the exception is wrapped and thrown instead.
      if ( (out != null) && (out.getBufferSize() != 0) )
        out.clearBuffer();
      if (pageContext == null) throw new javax.servlet.ServletException(_ex);
      pageContext.handlePageException(_ex);
    }
    catch (java.lang.Throwable t)
    {
      if ( (out != null) && (out.getBufferSize() != 0) )
        out.clearBuffer();
      if (pageContext == null) throw new javax.servlet.ServletException(t);
      // A Throwable that is not an Exception is wrapped in one with the same message, so
      // handlePageException can accept it.
      pageContext.handlePageException(new Exception( t.getMessage(), t));
    }
    finally
    {
       // Runs on success and on failure: flushes whatever remains and returns the page context to
       // the factory.
       if (out != null) out.flush();
       if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
