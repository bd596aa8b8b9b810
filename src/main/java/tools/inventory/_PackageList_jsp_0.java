/*
 * Renders an administration page that lists the packages of one order release, taken from a
 * commerce data bean and paged by request parameters. _jspService loads the static page text once
 * through _jspx_init. It then finds or creates the ReleasePackageListDataBean in request scope,
 * keys it by store, language, fulfillment center, order number and release number, and activates
 * it. Next it writes script values, a control panel and one table row per package in the requested
 * window between the static chunks. Failures after setup clear buffered output and go to the page
 * context's error handling, and the finally block flushes the writer when one exists and releases
 * the page context.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class _PackageList_jsp_0 extends HttpJspBase {
  /**
   * Page text chunks, indexed in the fixed order in which _jspService prints them. The field is
   * static, so one load serves every instance and request, and it stays null until _jspx_init
   * succeeds.
   */
  static char[][]  _jspx_html_data=null;
  static final String fHeader  ="";

  /**
   * _jspService sets this flag only after _jspx_init returns without error, so a failed load is
   * tried again on the next request. It is volatile so that other request threads see the change.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Deserializes the char[][] table from the class-path resource named after this class. A missing
   * resource gives a null stream, so the ObjectInputStream constructor throws; that failure, and
   * any read or cast failure, surfaces as a JasperException with a fixed message.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {    {
      ObjectInputStream in = null; 
      InputStream is = null;
      int BUFSIZE = 0;
      try {
          is = getClass().getClassLoader().getResourceAsStream
            ("tools/inventory/_PackageList_jsp_0.dat");
          in = new ObjectInputStream(is);
          _jspx_html_data = (char[][])in.readObject();
      }
      catch( Exception e ) {
          throw new org.apache.jasper.JasperException("Unable to open data file");
      }
      finally {
          // Closing the object stream also closes the stream it wraps, so the raw stream is closed
          // directly only when wrapping it failed. Close errors are ignored because by then the
          // table has been read or the load has already failed.
          if( in != null ) {
              try { in.close(); }
              catch( IOException ioe ) {}
          } else if( is != null ) {
              try { is.close(); } catch (IOException ioe) {}
          }
      }
  }
}
  /**
   * Guards setBooleanIgnoreException so the init parameter is read once per class rather than on
   * every request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Becomes false only when the jsp.repeatTag.ignoreException init parameter equals true in any
   * letter case.
   */
  private static boolean throwException = true;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory factory = null;
    PageContext pageContext = null;
    javax.servlet.ServletContext servletContext = null;
    javax.servlet.ServletConfig servletConfig = null;
    JspWriter out = null;
    Object page = this;
    String ignoredException = null;

    setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The arguments give no error page URL, no session, an 8192-character buffer and auto-flush.
      // The buffer is what lets headers be set below after page text has already been printed, as
      // long as it has not filled and flushed.
      pageContext = factory.getPageContext(this, request, response,
      		"", false, 8192, true);
      servletContext = pageContext.getServletContext();
      servletConfig = pageContext.getServletConfig();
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
      response.setHeader("Pragma","No-cache");
      out.print(_jspx_html_data[18]);
      response.setDateHeader("Expires",0);
      out.print(_jspx_html_data[19]);
      response.setHeader("Cache-Control","no-cache");
      out.print(_jspx_html_data[20]);
      out.print(_jspx_html_data[21]);
      out.print(_jspx_html_data[22]);
      com.ibm.commerce.inventory.beans.ReleasePackageListDataBean packageList = null;
      boolean _jspx_specialPackageList = false;
      // Locking the request keeps the lookup and creation of the request-scoped bean together. If
      // an earlier component in the same request already stored a bean under packageList, that
      // instance is reused along with its state.
      synchronized (request) {
        packageList = (com.ibm.commerce.inventory.beans.ReleasePackageListDataBean) pageContext.getAttribute("packageList", PageContext.REQUEST_SCOPE);
        if (packageList == null){
          _jspx_specialPackageList = true;
          try {
            packageList = (com.ibm.commerce.inventory.beans.ReleasePackageListDataBean) Beans.instantiate(this.getClass().getClassLoader(),"com.ibm.commerce.inventory.beans.ReleasePackageListDataBean");
          }
          catch (Exception e) {
              throw new ServletException(" Cannot create bean of class com.ibm.commerce.inventory.beans.ReleasePackageListDataBean");
          }
          pageContext.setAttribute("packageList", packageList, PageContext.REQUEST_SCOPE);
        }
      }
      // The extra page text is written only when the bean was created here rather than found in
      // request scope.
      if(_jspx_specialPackageList == true) {
        out.print(_jspx_html_data[23]);
      }
      out.print(_jspx_html_data[24]);


      Object ob = null;
      int size = 0;

      // The command context must already be a request attribute. Without it the calls below fail,
      // and the exception goes to the page's error handling.
      com.ibm.commerce.command.CommandContext CC = (com.ibm.commerce.command.CommandContext) request.getAttribute("CommandContext");
      CC.getUserId();
      Locale aLocale = CC.getLocale();

      Hashtable packageListNLS = null;
      packageListNLS = (Hashtable)ResourceDirectory.lookup("inventory.FulfillmentNLS", aLocale);

      // These keys are set before DataBeanManager.activate so that the lookup they drive sees
      // them. The shipmodeId parameter read below is only echoed into the page and is never given
      // to the bean.
      packageList.setStoreentId(CC.getStoreId().toString());
      packageList.setLanguageId(CC.getLanguageId().toString());
      packageList.setFfmcenterId(UIUtil.getFulfillmentCenterId(request));

      String ordersId = request.getParameter("orderNumber");
      packageList.setOrdersId(ordersId);

      String ordReleaseNum = request.getParameter("releaseNumber");
      packageList.setOrdReleaseNum(ordReleaseNum);

      String ffmcenterId = request.getParameter("shipmodeId");

      // call the dataBean to retrieve the list
      DataBeanManager.activate(packageList,request);

      // A null array leaves size at 0, which skips the row loop and shows the no-rows message.
      com.ibm.commerce.inventory.beans.ReleasePackageDataBean [] packages = packageList.getReleasePackageList();
      if(packages != null){
        size = packages.length;
      }
      out.print(_jspx_html_data[25]);
      out.print("");
      out.print(_jspx_html_data[26]);
      out.print(UIUtil.getCSSFile(aLocale));
      out.print(_jspx_html_data[27]);
      out.print(size);
      out.print(_jspx_html_data[28]);
      // String.valueOf turns a missing parameter into the text null instead of failing, and
      // toJavaScript escapes the value for use inside a script string literal.
      out.print(UIUtil.toJavaScript(String.valueOf(ordersId)));
      out.print(_jspx_html_data[29]);
      out.print(UIUtil.toJavaScript(String.valueOf(ordReleaseNum)));
      out.print(_jspx_html_data[30]);
      out.print(UIUtil.toJavaScript(String.valueOf(ffmcenterId)));
      out.print(_jspx_html_data[31]);
      out.print(UIUtil.toJavaScript((String)packageListNLS.get("PackageDetail")));
      out.print(_jspx_html_data[32]);
      out.print(UIUtil.toJavaScript((String)packageListNLS.get("deleteRow")));
      out.print(_jspx_html_data[33]);
      // A fixed servlet path written into the page, followed by the same three request values.
      out.print("/webapp/wcs/tools/servlet/NewDynamicListView?ActionXMLFile=inventory.PackageList&cmd=PackageListView");
      out.print(_jspx_html_data[34]);
      out.print(UIUtil.toJavaScript(String.valueOf(ordersId)));
      out.print(_jspx_html_data[35]);
      out.print(UIUtil.toJavaScript(String.valueOf(ordReleaseNum)));
      out.print(_jspx_html_data[36]);
      out.print(UIUtil.toJavaScript(String.valueOf(ffmcenterId)));
      out.print(_jspx_html_data[37]);
      out.print("/webapp/wcs/tools/servlet/ReleaseShipDelete?");
      out.print(_jspx_html_data[38]);
      out.print(UIUtil.toJavaScript(String.valueOf(ordersId)));
      out.print(_jspx_html_data[39]);
      out.print(UIUtil.toJavaScript(String.valueOf(ordReleaseNum)));
      out.print(_jspx_html_data[40]);
      out.print(UIUtil.toJavaScript((String)packageListNLS.get("PackageDetailChange")));
      out.print(_jspx_html_data[41]);
      out.print(size);
      out.print(_jspx_html_data[42]);
      // END OF JAVASCRIPT
      /******      formating page      **********************************/
     // define parameters for format
         int startIndex = Integer.parseInt(request.getParameter("startindex"));
         // Both startindex and listsize are required: a missing or non-numeric value makes
         // Integer.parseInt throw, and the catch below routes it to the error page. A listsize of
         // 0 later fails the page-count division the same way.
         int listSize = Integer.parseInt(request.getParameter("listsize"));
         int totalRows = 0;
         int endIndex;
         int rownum = 1;
     // get row number
        endIndex = startIndex + listSize;
        totalRows = size;

         // Rounds up to include the last, partial page, so 25 rows with listsize 10 give 3.
         int numOfPage = (totalRows + listSize - 1) / listSize;
     //get the controlpanel
      out.print(_jspx_html_data[43]);
      // The control panel receives the page count and the row total for the whole list, not just
      // the rows drawn on this page.
      out.print(comm.addControlPanel("inventory.PackageList",numOfPage,totalRows,aLocale));
      out.print(_jspx_html_data[44]);
      out.print(comm.startDlistTable((String)packageListNLS.get("PackageList")));
      out.print(_jspx_html_data[45]);
      out.print(comm.startDlistRowHeading());
      out.print(_jspx_html_data[46]);
      out.print(comm.addDlistCheckHeading());
      out.print(_jspx_html_data[47]);
 //col 1
   
      out.print(_jspx_html_data[48]);
      out.print(comm.addDlistColumnHeading((String)packageListNLS.get("PLPackageID"),null,false));
      out.print(_jspx_html_data[49]);
 //col 2
      out.print(comm.addDlistColumnHeading((String)packageListNLS.get("PLShippingProvider"),null,false));
      out.print(_jspx_html_data[50]);
 //col 3
      out.print(comm.addDlistColumnHeading((String)packageListNLS.get("PLShippingDate"),null,false));
      out.print(_jspx_html_data[51]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html_data[52]); // end of header and begin of looping

    // Begin Rows
    if ( endIndex > size ) {
         // Clamps the window to the end of the list: startindex 20, listsize 10 and 25 packages
         // give an endIndex of 30, cut to 25, so rows 20 through 24 are drawn.
         endIndex = size;
    }
    // A startindex at or past the end draws no rows, and because size is not 0 the no-rows message
    // is not shown either.
    for(int j = startIndex ; j < endIndex; j++){
      ob = null;
      ob=packages[j];
         // put each property in

        String packageId = ((com.ibm.commerce.inventory.beans.ReleasePackageDataBean)ob).getPackageId();
        if(packageId == null) {
          // Missing bean properties become empty strings, so the cells print blank instead of
          // null.
          packageId = "";
        }

        String manifestId = ((com.ibm.commerce.inventory.beans.ReleasePackageDataBean)ob).getManifestId();
        if(manifestId == null) {
          manifestId = "";
        }

        String description = ((com.ibm.commerce.inventory.beans.ReleasePackageDataBean)ob).getDescription();
        if(description == null) {
          description = "";
        }

        String dateShipped = ((com.ibm.commerce.inventory.beans.ReleasePackageDataBean)ob).getDateShipped();
        Timestamp tsp = null;
        // Convert the time
       if (dateShipped == null) {
          dateShipped = "";
       } else {
          // Timestamp.valueOf needs the JDBC escape form yyyy-mm-dd hh:mm:ss with an optional
          // fraction. Any other text throws IllegalArgumentException and ends the page through the
          // error handling; valid values are formatted as a date for the user's locale.
          dateShipped = TimestampHelper.getDateFromTimestamp(Timestamp.valueOf(dateShipped), aLocale);
       }
      out.print(_jspx_html_data[53]);
      out.print(comm.startDlistRow(rownum));
      out.print(_jspx_html_data[54]);
      // The manifest id is the row's check box value, so actions on selected rows receive manifest
      // ids, not package ids.
      out.print(comm.addDlistCheck(manifestId,"none"));
      out.print(_jspx_html_data[55]);
      // The manifest id sits in a script string inside an HTML attribute, so it is escaped for
      // JavaScript first and for HTML second.
      out.print(comm.addDlistColumn(UIUtil.toHTML(packageId),"javascript:packageChange('"+UIUtil.toHTML(UIUtil.toJavaScript(manifestId))+"');"));
      out.print(_jspx_html_data[56]);
      out.print(comm.addDlistColumn(UIUtil.toHTML(description),"none"));
      out.print(_jspx_html_data[57]);
      out.print(comm.addDlistColumn(dateShipped,"none"));
      out.print(_jspx_html_data[58]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html_data[59]);
      // rownum alternates 1, 2, 1 and so on and is passed to startDlistRow, so each page's rows
      // start at 1 and neighbouring rows get different values.
      if(rownum == 1) {
        rownum = 2;
      }
      else {
        rownum = 1;
      }

      out.print(_jspx_html_data[60]); // end of looping
    }
      out.print(_jspx_html_data[61]);
      out.print(comm.endDlistTable());
      out.print(_jspx_html_data[62]);
    // end of row //
    if(size == 0) {
      // Shown only when the list is empty, after the table has been closed.
      out.print(_jspx_html_data[63]);
      out.print(UIUtil.toHTML((String) packageListNLS.get("PLNoRows")));
      out.print(_jspx_html_data[64]);
    } //end of if
      out.print(_jspx_html_data[65]);

    }
    catch (Exception ex) {

      // Discards output still in the buffer so the error handling starts from an empty page.
      // Anything that auto-flush has already sent cannot be taken back.
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);

    }
    catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      // The message and cause are kept.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally {
      // Runs on success and on failure: it pushes out the remaining buffered output and returns
      // the page context to the factory.
      if (out != null) {
        out.flush();
      }
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }
  /**
   * Reads the init parameter on the first request only; the static flag makes every later call
   * return at once.
   */
  private void setBooleanIgnoreException() {
    if(checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;
    String tmp = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if(tmp != null) {
      if(tmp.toLowerCase().equals("true")){
        throwException = false;
      }
    }
  }
}
