/*
 * Renders an administration page that lists the pack slips of one pick batch, taken from a
 * commerce data bean and paged by request parameters. _jspService loads the static page text once
 * through _jspx_init. It then finds or creates the PackslipListDataBean in request scope, gives it
 * the pickId parameter and activates it. Next it writes script values, a control panel and one
 * table row per slip in the requested window between the static chunks. Failures after setup clear
 * buffered output and go to the page context's error handling, and the finally block flushes the
 * writer when one exists and releases the page context.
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

public class _PackslipList_jsp_0 extends HttpJspBase {
  /**
   * Page text chunks, printed in index order. The field is static and shared by all requests, and
   * it remains null until _jspx_init has read it.
   */
  static char[][]  _jspx_html_data=null;
  static final String fHeader  ="";

  /**
   * Set only after a successful load, so an exception in _jspx_init leaves it false and the next
   * request tries again. It is volatile so request threads see the change.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Reads the char[][] table from the class-path resource that carries this class's name. A
   * missing resource, unreadable data or a wrong type all end in a JasperException with a fixed
   * message.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {    {
      ObjectInputStream in = null; 
      InputStream is = null;
      int BUFSIZE = 0;
      try {
          is = getClass().getClassLoader().getResourceAsStream
            ("tools/inventory/_PackslipList_jsp_0.dat");
          in = new ObjectInputStream(is);
          _jspx_html_data = (char[][])in.readObject();
      }
      catch( Exception e ) {
          throw new org.apache.jasper.JasperException("Unable to open data file");
      }
      finally {
          // Closing the object stream closes the raw stream beneath it, so the raw stream is
          // closed on its own only when the wrapper was never built. Close failures are ignored.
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
   * Static, so the init parameter check runs once for the class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Cleared only when the jsp.repeatTag.ignoreException init parameter equals true in any letter
   * case.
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
      // A buffer of 8192 characters with auto-flush and no session. The buffering is why the
      // headers below can still be set after page text has been printed, as long as the buffer has
      // not flushed yet.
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
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[16]);
      // These three headers ask browsers and proxies not to cache the page, so each view reflects
      // the current pack slips.
      response.setHeader("Pragma","No-cache");
      out.print(_jspx_html_data[17]);
      response.setDateHeader("Expires",0);
      out.print(_jspx_html_data[18]);
      response.setHeader("Cache-Control","no-cache");
      out.print(_jspx_html_data[19]);
      out.print(_jspx_html_data[20]);
      out.print(_jspx_html_data[21]);
      com.ibm.commerce.inventory.beans.PackslipListDataBean packslipList = null;
      boolean _jspx_specialPackslipList = false;
      // Lookup and creation happen under the request lock. A bean that an earlier component stored
      // as packslipList in this request is reused, state included.
      synchronized (request) {
        packslipList = (com.ibm.commerce.inventory.beans.PackslipListDataBean) pageContext.getAttribute("packslipList", PageContext.REQUEST_SCOPE);
        if (packslipList == null){
          _jspx_specialPackslipList = true;
          try {
            packslipList = (com.ibm.commerce.inventory.beans.PackslipListDataBean) Beans.instantiate(this.getClass().getClassLoader(),"com.ibm.commerce.inventory.beans.PackslipListDataBean");
          }
          catch (Exception e) {
              throw new ServletException(" Cannot create bean of class com.ibm.commerce.inventory.beans.PackslipListDataBean");
          }
          pageContext.setAttribute("packslipList", packslipList, PageContext.REQUEST_SCOPE);
        }
      }
      // This chunk is printed only when the bean was newly created in this request.
      if(_jspx_specialPackslipList == true) {
        out.print(_jspx_html_data[22]);
      }
      out.print(_jspx_html_data[23]);


      Object ob = null;
      int size = 0;

      // The command context must already be present as a request attribute, or the next calls fail
      // and the page's error handling takes over.
      com.ibm.commerce.command.CommandContext CC = (com.ibm.commerce.command.CommandContext) request.getAttribute("CommandContext");
      CC.getUserId();
      Locale aLocale = CC.getLocale();

      Hashtable packslipListNLS = null;
      packslipListNLS = (Hashtable)ResourceDirectory.lookup("inventory.FulfillmentNLS", aLocale);

      String pickBatchId = request.getParameter("pickId");
      // The pick batch id has to be set before DataBeanManager.activate, because it is the key the
      // list is retrieved by.
      packslipList.setPickBatchId(pickBatchId);

       // call the dataBean to retrieve the list
           DataBeanManager.activate(packslipList,request);

      // When the bean returns null, size stays 0, no rows are drawn and the no-rows message
      // appears.
      com.ibm.commerce.inventory.beans.PackslipDataBean [] packslips = packslipList.getPackslipList();
      if(packslips != null){
        size = packslips.length;
      }
      out.print(_jspx_html_data[24]);
      out.print("");
      out.print(_jspx_html_data[25]);
      out.print(UIUtil.getCSSFile(aLocale));
      out.print(_jspx_html_data[26]);
      // toJavaScript escapes the localized text so it can sit inside a script string literal.
      out.print(UIUtil.toJavaScript((String)packslipListNLS.get("Packslip")));
      out.print(_jspx_html_data[27]);
      out.print(size);
      out.print(_jspx_html_data[28]);
      // END OF JAVASCRIPT
      /******      formating page      **********************************/
     // define parameters for format
         int startIndex = Integer.parseInt(request.getParameter("startindex"));
         // A missing or non-numeric startindex or listsize makes Integer.parseInt throw, and so
         // does the page-count division when listsize is 0. All of these reach the error page
         // through the catch below.
         int listSize = Integer.parseInt(request.getParameter("listsize"));
         int totalRows = 0;
         int endIndex;
         int rownum = 1;
     // get row number
        endIndex = startIndex + listSize;
        totalRows = size;

         // Rounds up to include the last, partial page, so 25 slips with listsize 10 give 3.
         int numOfPage = (totalRows + listSize - 1) / listSize;
     //get the controlpanel
      out.print(_jspx_html_data[29]);
      // Receives totals for the whole list, not only the rows on this page.
      out.print(comm.addControlPanel("inventory.PackslipList",numOfPage,totalRows,aLocale));
      out.print(_jspx_html_data[30]);
      out.print(comm.startDlistTable((String)packslipListNLS.get("PackslipList")));
      out.print(_jspx_html_data[31]);
      out.print(comm.startDlistRowHeading());
      out.print(_jspx_html_data[32]);
      out.print(comm.addDlistCheckHeading());
      out.print(_jspx_html_data[33]);
 //col 1
      out.print(_jspx_html_data[34]);
      out.print(_jspx_html_data[35]);
      out.print(comm.addDlistColumnHeading((String)packslipListNLS.get("PSLOrderNumber"),null,false));
      out.print(_jspx_html_data[36]);
 //col 2
      out.print(comm.addDlistColumnHeading((String)packslipListNLS.get("PSLReleaseNumber"),null,false));
      out.print(_jspx_html_data[37]);
 //col 3
      out.print(comm.addDlistColumnHeading((String)packslipListNLS.get("PSLDateCreated"),null,false));
      out.print(_jspx_html_data[38]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html_data[39]); // end of header and begin of looping

    // Begin Rows
    if ( endIndex > size ) {
         // Example: startindex 10, listsize 10 and 14 slips give an endIndex of 20, clamped to 14,
         // so rows 10 through 13 are drawn.
         endIndex = size;
    }
    // When startindex is at or beyond size the loop draws nothing, and the no-rows message still
    // stays hidden unless size is 0.
    for(int j = startIndex ; j < endIndex; j++){
      ob = null;
      ob=packslips[j];
         // put each property in

        String ordersId = ((com.ibm.commerce.inventory.beans.PackslipDataBean)ob).getOrdersId();
        if(ordersId == null) {
          // Null fields are replaced by empty strings so the cells show blank rather than null.
          ordersId = "";
        }

        String ordReleaseNum = ((com.ibm.commerce.inventory.beans.PackslipDataBean)ob).getOrdReleaseNum();
        if(ordReleaseNum == null) {
          ordReleaseNum = "";
        }

        String memberId = ((com.ibm.commerce.inventory.beans.PackslipDataBean)ob).getmemberId();
        if(memberId == null) {
          memberId = "";
        }

        String lastUpdate = ((com.ibm.commerce.inventory.beans.PackslipDataBean)ob).getLastUpdate();
        Timestamp tsp = null;
        // Convert the time
       if (lastUpdate == null) {
          lastUpdate = "";
       } else {
          // Timestamp.valueOf accepts only the JDBC escape form yyyy-mm-dd hh:mm:ss with an
          // optional fraction. Other text throws IllegalArgumentException and ends the page
          // through the error handling.
          lastUpdate = TimestampHelper.getDateFromTimestamp(Timestamp.valueOf(lastUpdate), aLocale);
       }
      out.print(_jspx_html_data[40]);
      out.print(comm.startDlistRow(rownum));
      out.print(_jspx_html_data[41]);
      // The check box value joins the order and release with a comma: order 1001, release 2 gives
      // 1001,2.
      out.print(comm.addDlistCheck(ordersId + "," + ordReleaseNum,"none"));
      out.print(_jspx_html_data[42]);
      out.print(comm.addDlistColumn(ordersId,"none"));
      out.print(_jspx_html_data[43]);
      out.print(comm.addDlistColumn(ordReleaseNum,"none"));
      out.print(_jspx_html_data[44]);
      out.print(comm.addDlistColumn(lastUpdate,"none"));
      out.print(_jspx_html_data[45]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html_data[46]);
      // rownum alternates between 1 and 2 for startDlistRow, and every page begins at 1.
      if(rownum == 1) {
        rownum = 2;
      }
      else {
        rownum = 1;
      }

      out.print(_jspx_html_data[47]); // end of looping
    }
      out.print(_jspx_html_data[48]);
      out.print(comm.endDlistTable());
      out.print(_jspx_html_data[49]);
    // end of row //
    if(size == 0) {
      // Printed only for an empty list, after the table has been closed.
      out.print(_jspx_html_data[50]);
      out.print(UIUtil.toHTML((String) packslipListNLS.get("PSLNoRows")));
      out.print(_jspx_html_data[51]);
    } //end of if
      out.print(_jspx_html_data[52]);

    }
    catch (Exception ex) {

      // Throws away output still in the buffer before the error handling runs. Output that
      // auto-flush has already sent stays sent.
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
      // The message and cause survive.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally {
      // Runs on every exit path: it flushes what remains and hands the page context back to the
      // factory.
      if (out != null) {
        out.flush();
      }
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }
  /**
   * Only the first call reads the init parameter; every later call returns immediately because of
   * the static flag.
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
