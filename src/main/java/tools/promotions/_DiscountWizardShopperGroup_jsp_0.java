/*
 * Renders a shopper-group step of a discount wizard as HTML. The first request loads a table of
 * markup chunks from a serialized class-path resource. Every request then writes those chunks in
 * index order, filling the gaps with labels from a locale-specific resource table, a header string
 * with the locale's stylesheet, and one script entry per member group read from a request-scoped
 * CustomerGroupDataBean. The chunk table and init flags are static and shared by all requests.
 */
package tools.promotions;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.promotions.CustomerGroupDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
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

public class _DiscountWizardShopperGroup_jsp_0 extends HttpJspBase {


  /**
   * Indices 0 to 51 are printed by _jspService, so the resource must hold at least 52 chunks; a
   * shorter table throws ArrayIndexOutOfBoundsException partway through the page, which the catch
   * blocks hand to the page error handling.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";
  static final int numOfVisibleItemsInList = 14;

  /**
   * Reads the whole table with one readObject call. A missing resource gives a null stream, which
   * makes the ObjectInputStream constructor throw, so that case and any read or cast failure all
   * end as the same JasperException, with the cause dropped.
   */
  public final void _jspx_init() throws JasperException {
    java.io.ObjectInputStream in = null;
    java.io.InputStream is = null;
    try {
      is = (getClass().getClassLoader().getResourceAsStream("tools/promotions/_DiscountWizardShopperGroup_jsp_0.dat"));
      in = new java.io.ObjectInputStream(is);
      _jspx_html_data = (char[][]) in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      if (in != null) { try { in.close(); } catch (java.io.IOException e) {} }
      else if (is != null) { try { is.close(); } catch (java.io.IOException e) {} }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;

    setBooleanIgnoreException();

    try {
      // The check is not synchronized, so concurrent first requests may each load the table and
      // the last assignment wins; the volatile flag makes the true value visible to later
      // requests.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // The buffer below is 8192 characters with autoflush, so if chunks 0 to 16 exceed that, the
      // response is committed before the UTF-8 content type is set and this Cp1252 type stays in
      // force.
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
        response.setContentType("text/html;charset=UTF-8");
        out.print(_jspx_html_data[17]);
        // These three headers, placed between chunks, ask browsers and proxies not to cache the
        // page; Expires 0 is the epoch date, already in the past.
        response.setHeader("Pragma", "No-cache");
        out.print(_jspx_html_data[18]);
        response.setDateHeader("Expires", 0);
        out.print(_jspx_html_data[19]);
        response.setHeader("Cache-Control", "no-cache");
        out.print(_jspx_html_data[20]);
        out.print(_jspx_html_data[21]);
        out.print(_jspx_html_data[22]);

	// When the attribute is missing, chunks 0 to 22 have already been written; the return still
	// passes through finally, so that partial output is flushed and the page context released.
	CommandContext cmdContext  = (CommandContext)request.getAttribute("CommandContext");
	// Without a command context the rest of the page is not rendered
	if (cmdContext == null) {
		return;
	}

	String langId = cmdContext.getLanguageId().toString();
	long storeId = cmdContext.getStoreId();

	Locale jLocale = cmdContext.getLocale();
	// A missing key gives null: print writes it as the text null, but the toString calls for
	// emptyAssignShopperGroup and emptyGroup below throw NullPointerException, which ends in the
	// page error handling.
	Hashtable discountWizardShopperGroupNLS = (Hashtable)ResourceDirectory.lookup("discount.discountWizardNLS", jLocale);
	String headerString = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 2000 10:00:00 GMT'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(jLocale) + "' type='text/css'>";
        out.print(_jspx_html_data[23]);
      out.print(_jspx_html_data[24]);
      out.print(discountWizardShopperGroupNLS.get("shopperGroupTitle"));
      out.print(_jspx_html_data[25]);
      out.print(headerString);
      out.print(_jspx_html_data[26]);
      CustomerGroupDataBean memberGroupList = null;
      boolean memberGroupListCreated = false;
      // Locking the request makes the look-up, creation and storing of the bean one step, so
      // threads sharing this request cannot create two beans; a bean already in request scope is
      // reused as it is.
      synchronized (request) {
        memberGroupList = (CustomerGroupDataBean) pageContext.getAttribute("memberGroupList", PageContext.REQUEST_SCOPE);
        if (memberGroupList == null) {
          memberGroupListCreated = true;
          try {
            memberGroupList = (CustomerGroupDataBean) Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.tools.promotions.CustomerGroupDataBean");
          } catch (Exception exc) {
            throw new ServletException(" Cannot create bean of class com.ibm.commerce.tools.promotions.CustomerGroupDataBean");
          }
          pageContext.setAttribute("memberGroupList", memberGroupList, PageContext.REQUEST_SCOPE);
        }
      }
      // Chunk 27 is written only when this request created the bean, not when it reused one.
      if (memberGroupListCreated) {
        out.print(_jspx_html_data[27]);
      }
      out.print(_jspx_html_data[28]);
      // The type id is set before activate so the bean is activated with it; getLength and the
      // per-index getters are read only afterwards.
      memberGroupList.setMemberGroupTypeId(new Integer(-1));
      DataBeanManager.activate(memberGroupList, request);
      out.print(_jspx_html_data[29]);
      // Each group writes chunks 30 to 34 around its index, its id, its name escaped by
      // UIUtil.toJavaScript, then its id again; with three groups this runs for i = 0, 1, 2, and
      // with none, chunk 35 follows chunk 29 directly.
      for (int i = 0; i < memberGroupList.getLength(); i++) {
        out.print(_jspx_html_data[30]);
        out.print(i);
        out.print(_jspx_html_data[31]);
        out.print(memberGroupList.getMemberGroupId(i));
        out.print(_jspx_html_data[32]);
        out.print(UIUtil.toJavaScript(memberGroupList.getMemberGroupName(i)));
        out.print(_jspx_html_data[33]);
        out.print(memberGroupList.getMemberGroupId(i));
        out.print(_jspx_html_data[34]);
      }
      out.print(_jspx_html_data[35]);
            out.print(UIUtil.toJavaScript(discountWizardShopperGroupNLS.get("emptyAssignShopperGroup").toString()));
      out.print(_jspx_html_data[36]);
	    out.print(UIUtil.toJavaScript((discountWizardShopperGroupNLS.get("emptyGroup")).toString()));
      out.print(_jspx_html_data[37]);
      out.print(discountWizardShopperGroupNLS.get("shopperGroupTitle"));
      out.print(_jspx_html_data[38]);
      out.print(discountWizardShopperGroupNLS.get("shopperGroupMsg"));
      out.print(_jspx_html_data[39]);
          out.print(discountWizardShopperGroupNLS.get("assignToAllShopper"));
      out.print(_jspx_html_data[40]);
          out.print(discountWizardShopperGroupNLS.get("assignToGroups"));
      out.print(_jspx_html_data[41]);
       out.print(discountWizardShopperGroupNLS.get("definedShopperGroups"));
      out.print(_jspx_html_data[42]);
      out.print(discountWizardShopperGroupNLS.get("allShopperGroupsLbl"));
      out.print(_jspx_html_data[43]);
      out.print(numOfVisibleItemsInList);
      out.print(_jspx_html_data[44]);
out.print(discountWizardShopperGroupNLS.get("buttonAdd")); 
      out.print(_jspx_html_data[45]);
      out.print(discountWizardShopperGroupNLS.get("definedShopperGroups"));
      out.print(_jspx_html_data[46]);
out.print(jLocale); 
      out.print(_jspx_html_data[47]);
      out.print(discountWizardShopperGroupNLS.get("buttonRemove"));
      out.print(_jspx_html_data[48]);
      out.print(discountWizardShopperGroupNLS.get("definedShopperGroups"));
      out.print(_jspx_html_data[49]);
out.print(jLocale); 
      out.print(_jspx_html_data[50]);
      out.print(numOfVisibleItemsInList);
      out.print(_jspx_html_data[51]);
  } catch (Exception ex) {
    // Only output still in the buffer is discarded; anything autoflushed earlier has already
    // reached the client.
    if (out != null && out.getBufferSize() != 0) {
      out.clearBuffer();
    }
    // A null page context means the failure came before it was obtained, such as a failed
    // _jspx_init, so the exception is wrapped and rethrown instead.
    if (pageContext == null) throw new ServletException(ex);
    pageContext.handlePageException(ex);
  } catch (Throwable t) {
    if (out != null && out.getBufferSize() != 0) {
      out.clearBuffer();
    }
    // The message and cause of a non-Exception throwable are passed on.
    if (pageContext == null) throw new ServletException(t);
    pageContext.handlePageException(new Exception(t.getMessage(), t));
  } finally {
    if (out != null) out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }

  }

  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

    /**
     * Reads the servlet init parameter only on the first call per class; true in any letter case
     * clears throwException, and later calls return at once.
     */
    private void setBooleanIgnoreException(){
	if(checkedAttributeIgnoreException) return;
	checkedAttributeIgnoreException =  true;
	String ignore = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	if(ignore != null && ignore.toLowerCase().equals("true")){
		throwException = false;
	}
    }
}
