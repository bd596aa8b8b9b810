/*
 * Renders the general-details form for an organization entity in the admin console. _jspService
 * loads the page text chunks through _jspx_init the first time it succeeds, then interleaves them
 * with values taken from the request. The locale from the CommandContext attribute selects the
 * OrgEntityNLS and AdminConsoleNLS label tables. When the nestOrgEntityId request property is
 * non-empty, OrgEntityDataBean looks up the entity and then its parent. Whether that lookup finds
 * a record switches several fields between showing existing values and showing labels for required
 * input. setBooleanIgnoreException runs at the start of each request but reads its init parameter
 * only once.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;

import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class _OrgEntityGeneral_jsp_0 extends HttpJspBase
    {


  /**
   * Page text chunks, printed by index in a fixed order. The array stays null until _jspx_init
   * fills it from the class's .dat resource, and every instance and request shares it.
   */
  static char _jspx_html_data[][] = null;

    static final String fHeader = "";

    /**
     * Marks a successful load of _jspx_html_data. It is volatile so that a value written by one
     * request thread is seen by the others.
     */
    private static volatile boolean _jspx_inited = false;

  /**
   * Both flags are written only by setBooleanIgnoreException. The first stops the init parameter
   * from being read again. throwException becomes false only when that parameter equals "true" in
   * any letter case.
   */
  private static boolean checkedAttributeIgnoreException = false; private static boolean throwException = true;

    /**
     * Deserializes a char[][] from the resource stored next to this class, found through the class
     * loader. Any failure, including a missing resource, becomes a JasperException. _jspService
     * then rethrows it wrapped in a ServletException, because no page context exists yet at that
     * point.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
      java.io.ObjectInputStream oin = null;
      java.io.InputStream in = null;

    int i = 0;
    try {
      in = getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_OrgEntityGeneral_jsp_0.dat");
      oin = new java.io.ObjectInputStream(in);
      _jspx_html_data = (char[][]) oin.readObject();
    } catch (Exception ex) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
      // Closing the ObjectInputStream also closes the stream beneath it. The raw stream is closed
      // on its own only when the ObjectInputStream was never built, for example when reading its
      // header failed.
      if (oin != null)
        try { oin.close(); } catch (java.io.IOException exc) {}
      else if (in != null)
        try { in.close(); } catch (java.io.IOException exc) {}
    }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException
    {
	JspFactory _jspxFactory = null;
	javax.servlet.jsp.PageContext pageContext = null;
	javax.servlet.ServletContext application = null;
	javax.servlet.ServletConfig config = null;
	JspWriter out = null;
	_OrgEntityGeneral_jsp_0 _jspx_page = this;
	Object page = null;


  setBooleanIgnoreException();

	try {
          // The flag is set only after _jspx_init returns normally, so a failed load is tried
          // again on the next request.
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
	    _jspxFactory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html;charset=Cp1252");
	    // Requests no error page URL, no session and an 8192-character buffer with autoflush. The
	    // writer used for all output below comes from this context.
	    pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
	    application = pageContext.getServletContext();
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
	    out.print(_jspx_html_data[18]);
	    out.print(_jspx_html_data[19]);
	    // Replaces the Cp1252 charset declared above for the rest of the response.
	    response.setContentType("text/html;charset=UTF-8");
	    out.print(_jspx_html_data[20]);
	    // Together with the Expires and Cache-Control headers below, this tells browsers and
	    // proxies not to reuse a cached copy, so each visit shows current data.
	    response.setHeader("Pragma","No-cache");
	    out.print(_jspx_html_data[21]);
	    response.setDateHeader("Expires",0);
	    out.print(_jspx_html_data[22]);
	    response.setHeader("Cache-Control","no-cache");
	    out.print(_jspx_html_data[23]);
	    out.print(_jspx_html_data[24]);
	    out.print(_jspx_html_data[25]);

    // The CommandContext request attribute supplies the locale and the request properties used
    // below.
    CommandContext mycommandcontext = (CommandContext) request.getAttribute("CommandContext");
    java.util.Locale jLocale = mycommandcontext.getLocale();
Hashtable orgEntityNLS = (Hashtable) ResourceDirectory.lookup("adminconsole.OrgEntityNLS", jLocale);
Hashtable adminConsoleNLS = (Hashtable) ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", jLocale);
// A missing label table is only logged to standard output, and rendering continues.
if (orgEntityNLS == null)
{
System.out.println("!!!! RS is null");
}

// ====================================================
// variable declarations
// ====================================================
String jspName="";
boolean foundRecord = false;

String shortname = "";
String dname = "";

// the organization entity being edited, if any
String orgEntityId = mycommandcontext.getRequestProperties().getString("nestOrgEntityId");
if (orgEntityId != null && !orgEntityId.equals("")) {
	foundRecord = true;
}
OrgEntityDataBean orgEntity = new OrgEntityDataBean();
// With a non-empty id, foundRecord ends up as the result of findOrgEntity, replacing the true set
// just above. A null or empty id leaves foundRecord false and both names empty.
if (orgEntityId != null && !orgEntityId.equals("")) {
	orgEntity.setOrgEntityId(orgEntityId);
	DataBeanManager.activate(orgEntity, request);
	foundRecord = orgEntity.findOrgEntity();
	shortname = orgEntity.getOrgEntityName();
	dname = orgEntity.getDistinguishedName();
}

String org_type = "";
String _field6 = "";
String _field7 = "";
String BusinessCategory = "";
String _field9 = "";
String _field10 = "";
String _field11 = "";
String _field12 = "";
String DeliveryDescription = "";
String parentname = "";

// The parent is found through the parentMemberId attribute of the found entity, so parentname is
// filled only for an existing record.
if (foundRecord) {
	String parentMemberId = orgEntity.getAttribute("parentMemberId");
	OrgEntityDataBean parentOrgEntity = new OrgEntityDataBean();
	parentOrgEntity.setOrgEntityId(parentMemberId);
	DataBeanManager.activate(parentOrgEntity, request);
	parentname = parentOrgEntity.getOrgEntityName();
}

// Each of these fields is replaced by an empty string when null, so the output calls below never
// receive null for them.
if (dname == null) dname = "";
if (org_type == null) org_type = "";
if (_field6 == null) _field6 = "";
if (_field7 == null) _field7 = "";
if (BusinessCategory == null) BusinessCategory = "";
if (_field9 == null) _field9 = "";
if (_field10 == null) _field10 = "";
if (_field11 == null) _field11 = "";
if (_field12 == null) _field12 = "";
if (shortname == null) shortname = "";
if (DeliveryDescription == null) DeliveryDescription = "";

	out.print(_jspx_html_data[26]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("OrgEntityGeneral")));
	out.print(_jspx_html_data[27]);
	out.print(jspName);
	out.print(_jspx_html_data[28]);
	out.print(UIUtil.getCSSFile(mycommandcontext.getLocale()));
	out.print(_jspx_html_data[29]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("OrgEntityGeneral")));
	out.print(_jspx_html_data[30]);
	// An existing record shows its short name under the plain label. Otherwise the label keyed
	// OrgEntityGeneralShortNameReq is used.
	if(foundRecord){
	out.print(_jspx_html_data[31]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("OrgEntityGeneralShortName")));
	out.print(_jspx_html_data[32]);
	out.print(UIUtil.toHTML(shortname));
	out.print(_jspx_html_data[33]);
	} else {
	out.print(_jspx_html_data[34]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("OrgEntityGeneralShortNameReq")));
	out.print(_jspx_html_data[35]);
	out.print(UIUtil.toHTML(shortname));
	out.print(_jspx_html_data[36]);
	}
	out.print(_jspx_html_data[37]);
	if(foundRecord){
	out.print(_jspx_html_data[38]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("OrgEntityGeneralDistinguishedName")));
	out.print(_jspx_html_data[39]);
	out.print(UIUtil.toHTML(dname));
	out.print(_jspx_html_data[40]);
	} else {
	out.print(_jspx_html_data[41]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("OrgEntityGeneralDistinguishedName")));
	out.print(_jspx_html_data[42]);
	out.print(UIUtil.toHTML(dname));
	out.print(_jspx_html_data[43]);
	}
	out.print(_jspx_html_data[44]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("OrgEntityDeliveryDescription")));
	out.print(_jspx_html_data[45]);
	out.print(DeliveryDescription);
	out.print(_jspx_html_data[46]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("OrgEntityGeneralBusCat")));
	out.print(_jspx_html_data[47]);
	out.print(BusinessCategory);
	out.print(_jspx_html_data[48]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("OrgEntityGeneralOrgType")));
	out.print(_jspx_html_data[49]);
	if (org_type != null && org_type.equals("O")) {
	out.print(_jspx_html_data[50]);
	}
	out.print(_jspx_html_data[51]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("OrgEntityGeneralSelectOrg")));
	out.print(_jspx_html_data[52]);
	if (org_type != null && org_type.equals("OU")) {
	out.print(_jspx_html_data[53]);
	}
	out.print(_jspx_html_data[54]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("OrgEntityGeneralSelectOrgUnit")));
	out.print(_jspx_html_data[55]);
	// Without a found record the parent is not shown by name. Instead the page prints the
	// required-field label and the find label from AdminConsoleNLS.
	if(foundRecord){
	out.print(_jspx_html_data[56]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("OrgEntityGeneralParentOrg")));
	out.print(_jspx_html_data[57]);
	out.print(UIUtil.toHTML(parentname));
	out.print(_jspx_html_data[58]);
	} else {
	out.print(_jspx_html_data[59]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("OrgEntityGeneralParentOrgReq")));
	out.print(_jspx_html_data[60]);
	out.print(UIUtil.toHTML((String)adminConsoleNLS.get("find")));
	out.print(_jspx_html_data[61]);
	}
	out.print(_jspx_html_data[62]);
	}
	catch (Exception e)
	{
		// Output still in the buffer is discarded so that error handling starts from an empty
		// buffer. Without a page context, the exception is wrapped and thrown to the container.
		if (out != null && out.getBufferSize() != 0) out.clearBuffer();
	    if (pageContext == null) throw new ServletException(e);
	    pageContext.handlePageException(e);
	}
	catch (Throwable t)
	{
		if (out != null && out.getBufferSize() != 0) out.clearBuffer();
                // A Throwable that is not an Exception is wrapped, keeping its message and cause.
                if (pageContext == null) throw new ServletException(t);
                pageContext.handlePageException(new Exception(t.getMessage(), t));
	}
        finally {
	    if( out != null )
	    {
		out.flush();
	    }
	    // Runs on every path, including errors, so the page context is given back to the factory
	    // whenever one was obtained.
	    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
    }

  /**
   * The static flag makes this a check done once per class. The first request reads the
   * jsp.repeatTag.ignoreException init parameter, and later calls return at once.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;
    String s0 = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (s0 != null && s0.toLowerCase().equals("true")) throwException = false;
  }

}
