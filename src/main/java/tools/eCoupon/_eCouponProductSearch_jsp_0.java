/*
 * Renders a paged product search result list for the coupon tools: fixed page text from a
 * serialized resource is written in order, with headers, localized labels and one table row per
 * matching product placed between the pieces. The first request loads the text pieces into static
 * state that all later requests share. Each request needs a CommandContext request attribute, a
 * request-scoped search bean holding the result list, and the numeric startindex and listsize
 * parameters. The page is built with the comm helpers, and any failure goes to the page context's
 * error handling.
 */
package tools.eCoupon;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.marketingcenter.search.helpers.SearchProductDataBean;
import com.ibm.commerce.marketingcenter.search.helpers.SearchProductListDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class _eCouponProductSearch_jsp_0 extends HttpJspBase
{
  /**
   * Page text pieces, filled once by _jspx_init and written by index in _jspService, so the
   * indexes used there must match the order stored in the resource.
   */
  static char _jspx_html_data [][] = null;
  static final String fHeader = "";

  /**
   * Set only after _jspx_init succeeds, so a failed load is retried on the next request.
   */
  private static volatile boolean _jspx_inited = false;


  /**
   * Reads the whole two-dimensional char array in one readObject call; a missing resource, a read
   * error or a wrong type all end in the same JasperException.
   */
  public final void _jspx_init()
	throws org.apache.jasper.JasperException
  {
    java.io.ObjectInputStream __ois = null;
    java.io.InputStream is = null;
    int __curData = 0;

    try
      {
        is = this.getClass().getClassLoader().getResourceAsStream("tools/eCoupon/_eCouponProductSearch_jsp_0.dat");
        __ois = new java.io.ObjectInputStream(is);
        _jspx_html_data = (char [][]) __ois.readObject();
      }
    catch (Exception ex)
      {
        throw new org.apache.jasper.JasperException("Unable to open data file");
      }
    finally
      {
        // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
        // closed directly only when the wrapper was never built.
        if (__ois!= null)
          {
            try { __ois.close(); } catch (java.io.IOException ex) {}
          }
          else if (is!= null)
          {
            try { is.close(); } catch (java.io.IOException ex) {}
          }
      }
  }

  public void _jspService(HttpServletRequest request,
										 HttpServletResponse response)
	throws java.io.IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;

    setBooleanIgnoreException();
    try
      {
        if (_jspx_inited == false)
          {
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

out.write(_jspx_html_data[0]);
out.write(_jspx_html_data[1]);
out.write(_jspx_html_data[2]);
out.write(_jspx_html_data[3]);
out.write(_jspx_html_data[4]);
out.write(_jspx_html_data[5]);
out.write(_jspx_html_data[6]);
out.write(_jspx_html_data[7]);
out.write(_jspx_html_data[8]);
out.write(_jspx_html_data[9]);
out.write(_jspx_html_data[10]);
out.write(_jspx_html_data[11]);
out.write(_jspx_html_data[12]);
out.write(_jspx_html_data[13]);
out.write(_jspx_html_data[14]);
out.write(_jspx_html_data[15]);
out.write(_jspx_html_data[16]);
out.write(_jspx_html_data[17]);
response.setContentType("text/html;charset=UTF-8");
out.write(_jspx_html_data[18]);

        response.setHeader("Pragma", "No-cache");
out.write(_jspx_html_data[19]);

        response.setDateHeader("Expires", 0);
out.write(_jspx_html_data[20]);

        response.setHeader("Cache-Control", "no-cache");

out.write(_jspx_html_data[21]);
out.write(_jspx_html_data[22]);
out.write(_jspx_html_data[23]);

	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");

	// Without a CommandContext the page stops here, after the opening text is written; the finally
	// block still flushes and releases the page context.
	if (commandContext == null)
	   return;

	
	String strLanguageId = commandContext.getLanguageId().toString();
	Integer iStoreId = commandContext.getStoreId();
	Locale aLocale = commandContext.getLocale();
	// Localized labels come from this table by key; out.print prints a missing key's value as the
	// text "null".
	Hashtable	nlMarketingRB = (Hashtable) ResourceDirectory.lookup("eCoupon.eCouponWizardNLS",aLocale);
	String headerData = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>"+"<LINK rel='stylesheet' href='" + UIUtil.getCSSFile(aLocale) + "'type='text/css'>";

	

out.write(_jspx_html_data[24]);
out.write(_jspx_html_data[25]);
out.print(headerData);
out.write(_jspx_html_data[26]);
out.print(nlMarketingRB.get("eCouponProductSearchBrowserTitle"));
out.write(_jspx_html_data[27]);
out.write(_jspx_html_data[28]);

  com.ibm.commerce.marketingcenter.campaign.beans.SearchDataBean mySearchDataBean = null;
  boolean _jspx_specialSearchDataBean = false;
  // The lookup and the creation are locked on the request, so the bean is created and stored at
  // most once per request.
  synchronized (request) {
     mySearchDataBean = (com.ibm.commerce.marketingcenter.campaign.beans.SearchDataBean)pageContext.getAttribute("mySearchDataBean", PageContext.REQUEST_SCOPE);
     if (mySearchDataBean == null){
_jspx_specialSearchDataBean = true;
        try {
          mySearchDataBean = (com.ibm.commerce.marketingcenter.campaign.beans.SearchDataBean) Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.marketingcenter.campaign.beans.SearchDataBean");
        } catch (Exception exc) {
          throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.marketingcenter.campaign.beans.SearchDataBean");
        }
        pageContext.setAttribute("mySearchDataBean", mySearchDataBean, PageContext.REQUEST_SCOPE);
     }
  }
// Only a bean created just now is filled from matching request parameters and then activated; a
// bean already in request scope is used as it is.
if (_jspx_specialSearchDataBean == true) {
out.write(_jspx_html_data[29]);
JspRuntimeLibrary.introspect(pageContext.findAttribute("mySearchDataBean"), request);
out.write(_jspx_html_data[30]);
com.ibm.commerce.beans.DataBeanManager.activate(mySearchDataBean, request);
out.write(_jspx_html_data[31]);
}
out.write(_jspx_html_data[32]);

	Locale srchLocale = commandContext.getLocale();
	int iStartIndex;
	int iListSize;
	int iTotalCount;

	String orderby = request.getParameter("orderby");
	// A null list counts as zero matches, which also keeps the row loop below from reading the
	// list.
	SearchProductListDataBean list = mySearchDataBean.getReturnList();
	if (list == null){
	   iTotalCount = 0;
    } else {
	   iTotalCount = list.getTotalMatches();
    }

out.write(_jspx_html_data[33]);

	// A missing or non-numeric startindex or listsize makes parseInt throw, and the catch block
	// passes that to the page's error handling.
	iStartIndex = Integer.parseInt(request.getParameter("startindex"));
	iListSize = Integer.parseInt(request.getParameter("listsize"));
	int iEndIndex = iStartIndex + iListSize;
	int iPages = 1;
	int iRows = 1;
	// The division rounds up to include the last, partial page: 25 matches with listsize 10 give 3.
	iPages = (iTotalCount + iListSize - 1) / iListSize;

out.write(_jspx_html_data[34]);
out.print(comm.addControlPanel(UIUtil.toHTML(request.getParameter("ActionXMLFile")),iPages,iTotalCount, srchLocale));
out.write(_jspx_html_data[35]);
out.print(comm.startDlistTable((String)nlMarketingRB.get("eCouponProductSearchSummary")));
out.write(_jspx_html_data[36]);
out.print(comm.startDlistRowHeading());
out.write(_jspx_html_data[37]);
out.print(comm.addDlistColumnHeading("", null, false));
out.write(_jspx_html_data[38]);
out.print(comm.addDlistColumnHeading((String)nlMarketingRB.get("eCouponProductFindSkuSearchString"), null, false));
out.write(_jspx_html_data[39]);
out.print(comm.addDlistColumnHeading((String)nlMarketingRB.get("eCouponProductFindName"), null, false));
out.write(_jspx_html_data[40]);
out.print(comm.addDlistColumnHeading((String)nlMarketingRB.get("eCouponProductFindShortDesc"), null, false));
out.write(_jspx_html_data[41]);
out.print(comm.endDlistRow());
out.write(_jspx_html_data[42]);

	// The end of the page is clamped to the match count: 25 matches, startindex 20 and listsize 10
	// give 30, cut to 25, so rows 20 to 24 are shown.
	if (iEndIndex > iTotalCount)
	   iEndIndex = iTotalCount;

	for (int ii = iStartIndex; ii < iEndIndex; ii++)
	{
		SearchProductDataBean cat = list.getProducts()[ii];
		// Only ProductBean and ItemBean entries get a row, while the total still counts the
		// others, so a page may show fewer rows than listsize.
		if (cat.getCatentryType().trim().equalsIgnoreCase("ProductBean") ||
            cat.getCatentryType().trim().equalsIgnoreCase("ItemBean"))
        {

out.write(_jspx_html_data[43]);
out.print(comm.startDlistRow(iRows));
out.write(_jspx_html_data[44]);
out.print(comm.addDlistCheck(cat.getSku(),"none", cat.getName()));
out.write(_jspx_html_data[45]);
out.print(comm.addDlistColumn(UIUtil.toHTML(cat.getSku()),"none"));
out.write(_jspx_html_data[46]);
out.print(comm.addDlistColumn(UIUtil.toHTML(cat.getName()),"none"));
out.write(_jspx_html_data[47]);
out.print(comm.addDlistColumn(UIUtil.toHTML(cat.getShortDescription()),"none"));
out.write(_jspx_html_data[48]);
out.print(comm.endDlistRow());
out.write(_jspx_html_data[49]);

			// iRows toggles between 1 and 2 only for rows actually written, so the values passed
			// to startDlistRow alternate.
			if (iRows == 1) iRows = 2; else iRows = 1;
		}
	}

out.write(_jspx_html_data[50]);
out.print(comm.endDlistTable());
out.write(_jspx_html_data[51]);

			// An empty-result message is added under the table only when there are no matches at
			// all.
			if (iTotalCount == 0){

out.write(_jspx_html_data[52]);
out.print((String)nlMarketingRB.get("eCouponProductSearchEmpty"));
out.write(_jspx_html_data[53]);
			}

out.write(_jspx_html_data[54]);
out.print(iTotalCount);
out.write(_jspx_html_data[55]);
 

      }
    catch (Exception ex)
      {
        // Output still in the buffer is discarded so the error handling does not start after half
        // a page.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
      }
    catch (Throwable t)
      {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Throwables that are not Exceptions are wrapped, keeping their message and cause.
        if (pageContext == null) throw new ServletException(t);
        pageContext.handlePageException(new Exception(t.getMessage(), t));
      }
    finally
      {
        // The flush and the release of the page context run on every path, including the early
        // return.
        if (out != null)
          out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
  }

  /**
   * Reads the init parameter once per class and clears throwException if it is "true" in any
   * letter case.
   */
  private void setBooleanIgnoreException() {
     if (checkedAttributeIgnoreException) return;
     checkedAttributeIgnoreException = true;
     String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
     if (s != null && s.toLowerCase().equals("true")) {
        throwException = false;
     }
  }

  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
}
