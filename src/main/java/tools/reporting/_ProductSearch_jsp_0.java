/*
 * Serves the reporting tools' product search results page by interleaving static HTML chunks, read
 * once from a serialized resource, with dynamic values. Each request takes the command context
 * from a request attribute and fills a request-scoped item search bean with the store, language,
 * part number and short description criteria. It then runs the search and renders one page of
 * results as a checkbox list with a paging control panel. All requests share the chunk array,
 * which must be loaded before any chunk is printed. Search and rendering failures are written into
 * the page; other failures go to the page context's error handling.
 */
package tools.reporting;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.inventory.beans.ItemSearchResultDataBean;
import com.ibm.commerce.inventory.beans.ItemSpecSearchResultListDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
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
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class _ProductSearch_jsp_0 extends HttpJspBase {


    /**
     * Static HTML chunks, indexed in the order they are printed; null until _jspx_init succeeds,
     * and every index printed below must exist in the loaded array.
     */
    static char[] _jspx_html[] = null;

    public _ProductSearch_jsp_0( ) {
    }

    /**
     * Set only after _jspx_init returns, so a failed load leaves it false and the load is tried
     * again on the next request.
     */
    private static volatile boolean _jspx_inited = false;

    public final void _jspx_init() throws org.apache.jasper.JasperException {
  ObjectInputStream objectIn = null;
  InputStream in = null;
  int count = 0;
  try {
      in = getClass().getClassLoader().getResourceAsStream("tools/reporting/_ProductSearch_jsp_0.dat");
      objectIn = new ObjectInputStream( in );
      _jspx_html = (char[][])objectIn.readObject();
    } catch (Exception e){
      // The cause is not attached, so only this fixed message reaches the caller.
      throw new JasperException("Unable to open data file");
    }
  finally {
      // Closing the object stream also closes the stream it wraps; the raw stream is closed
      // directly only when the wrapper was never built, and close failures are ignored.
      if(objectIn != null) {
          try {
        objectIn.close();
  }
    catch (IOException e) {}
      } else if(in != null) {
          try { in.close(); } catch (IOException e) {}
      }
    }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
 throws java.io.IOException, ServletException {

  JspFactory _jspxFactory = null;
  javax.servlet.jsp.PageContext pageContext = null;

  JspWriter out = null;

  // Reads the ignore-exception init parameter; only the first call does any work.
  setBooleanIgnoreException();

  try {

      if (!_jspx_inited) {
          _jspx_init();
          _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments give no error page URL, join a session, and use an 8192-char buffer with
      // auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                      "", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();




      // Chunks 0 to 4 are printed before the command context is checked, so they reach the client
      // even when the page stops early.
      out.print(_jspx_html[0]);


      out.print(_jspx_html[1]);
      out.print(_jspx_html[2]);
      out.print(_jspx_html[3]);
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html[4]);

      // Without a command context nothing else can be looked up, so the output so far is flushed,
      // the page context is released and the request ends.
      CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
      if (cmdContext == null) {
        System.out.println("commandContext is null");
        if (out != null) out.flush();
        _jspxFactory.releasePageContext(pageContext);
        return;
      }
      // A null string table is only logged; the get calls further down would then throw inside the
      // inner try, and its handler prints the exception text.
      Hashtable report_rb = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings", cmdContext.getLocale() );
      if (report_rb== null)
      {
        System.out.println("!!!! Reports resouces bundle is null");
      }

// Combines no-cache directives with the locale's stylesheet; printed only after the search has
// run.
String header = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n" +
"   <META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n" +
"   <link rel=stylesheet href=" + UIUtil.getCSSFile(cmdContext.getLocale()) + " type=\"text/css\">\n" +
"   <STYLE type=\"text/css\">\n" +
"      .selectWidth {width:300px;}\n" +
"   </STYLE>";



      out.print(_jspx_html[5]);


      out.print(_jspx_html[6]);
      out.print(_jspx_html[7]);

      // request-scoped search bean; a newly created one is filled from the request parameters
      boolean _jspx_specialmySearchDataBean = false;
      ItemSpecSearchResultListDataBean mySearchDataBean;
      synchronized (request) {
        mySearchDataBean = (ItemSpecSearchResultListDataBean) pageContext.getAttribute("mySearchDataBean", PageContext.REQUEST_SCOPE);
        if (mySearchDataBean == null) {
          _jspx_specialmySearchDataBean = true;
          try {
            mySearchDataBean = (ItemSpecSearchResultListDataBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.inventory.beans.ItemSpecSearchResultListDataBean");
          } catch (Exception exc) {
            throw new ServletException(" Cannot create bean of class com.ibm.commerce.inventory.beans.ItemSpecSearchResultListDataBean");
          }
          pageContext.setAttribute("mySearchDataBean", mySearchDataBean, PageContext.REQUEST_SCOPE);
        }
      }
      // Chunks 8 to 10 are printed only in this branch, so the markup differs depending on whether
      // the bean already existed.
      if (_jspx_specialmySearchDataBean) {
      out.print(_jspx_html[8]);
        JspRuntimeLibrary.introspect(pageContext.findAttribute("mySearchDataBean"), request);
      out.print(_jspx_html[9]);
      out.print(_jspx_html[10]);
      }
      out.print(_jspx_html[11]);

      cmdContext = (CommandContext)request.getAttribute("CommandContext");

      // Everything from the search through the result table runs here, and any exception is
      // written into the page instead of reaching the handlers below.
      try{
        String srSku = request.getParameter("srSku");
        String srShort = request.getParameter("srShort");
        String srSkuType = request.getParameter("srSkuType");
        String srShortType = request.getParameter("srShortType");

        Locale myloc = cmdContext.getLocale();

        // The criteria come from the srSku, srShort, srSkuType and srShortType parameters, each
        // possibly null, plus the context's store and language; populate then runs the search with
        // them.
        mySearchDataBean.setLocale(myloc);

        mySearchDataBean.setLanguageId(cmdContext.getLanguageId().toString());
        mySearchDataBean.setStoreentId(cmdContext.getStoreId().toString());
        mySearchDataBean.setShortDescription(srShort);
        mySearchDataBean.setShortDescriptionType(srShortType);
        mySearchDataBean.setPartNumber(srSku);
        mySearchDataBean.setPartNumberType(srSkuType);
        mySearchDataBean.populate();

        ItemSearchResultDataBean [] mySearchResults = mySearchDataBean.getItemSearchResultList();
        int numberOfResults = 0;
        // A null result list counts as zero results, which clamps endIndex to 0, so for any
        // non-negative startindex the row loop never touches the array.
        if (mySearchResults != null){
            numberOfResults = mySearchResults.length;
        }


      out.print(_jspx_html[12]);
      out.print(myloc.getLanguage());
      out.print(_jspx_html[13]);
      out.print(header);
      out.print(_jspx_html[14]);
      out.print(report_rb.get("ProductSearchBrowserTitle"));
      out.print(_jspx_html[15]);

      JSPHelper jsphelper = new JSPHelper(request);
      int rowselect = 1;
      int i;
      // Both parameters must be numeric; otherwise parseInt throws and the inner catch prints the
      // exception.
      int startIndex = Integer.parseInt(jsphelper.getParameter("startindex"));
      int intListSize = Integer.parseInt(jsphelper.getParameter("listsize"));
      int endIndex = startIndex + intListSize;
      // Rounded up to include the last, partial page; a listsize of 0 throws here. With 45 results
      // and listsize 10, pmax is 5.
      int pmax = (numberOfResults + intListSize - 1)/intListSize;
      // Clamping produces a short last page: 45 results, startindex 40 and listsize 10 give
      // endIndex 50, cut to 45, so rows 40 to 44 are drawn.
      if(endIndex >= numberOfResults){
        endIndex = numberOfResults;
      }

      out.print(_jspx_html[16]);
      // The control panel receives the page count and the total result count for paging.
      out.print(comm.addControlPanel("reporting.ProductSearchMultiple",pmax,numberOfResults,cmdContext.getLocale())
                     );
      out.print(_jspx_html[17]);
      out.print(comm.startDlistTable((String)report_rb.get("ProductSearchSummary")));
      out.print(_jspx_html[18]);
      out.print(comm.startDlistRowHeading());
      out.print(_jspx_html[19]);
      out.print(comm.addDlistCheckHeading());
      out.print(_jspx_html[20]);
      out.print(comm.addDlistColumnHeading((String)report_rb.get("productFindSkuSearchString"),null,false,"30%"));
      out.print(_jspx_html[21]);
      out.print(comm.addDlistColumnHeading((String)report_rb.get("productFindShortDesc"),null,false,"70%"));
      out.print(_jspx_html[22]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html[23]);
      // A startindex at or past endIndex draws no rows.
      for(i=startIndex;i<endIndex;i++){
        ItemSearchResultDataBean myResult = mySearchResults[i];
        // Alternates 0, 1, 0 and so on, starting from 0, so consecutive rows get alternating
        // styles.
        rowselect = 1 - rowselect;
        out.print(_jspx_html[24]);
        out.print(comm.startDlistRow(rowselect));
        out.print(_jspx_html[25]);
        // Each check box carries the HTML-escaped item spec id, so a selection identifies the item
        // spec rather than the part number.
        out.print(comm.addDlistCheck(UIUtil.toHTML(myResult.getItemSpcId()),"none"));
        out.print(_jspx_html[26]);
        out.print(UIUtil.toHTML(myResult.getPartNumber()));
        out.print(_jspx_html[27]);
        out.print(comm.addDlistColumn(UIUtil.toHTML(myResult.getPartNumber()), "none"));
        out.print(_jspx_html[28]);
        out.print(comm.addDlistColumn(UIUtil.toHTML(myResult.getShortDescription()), "none"));
        out.print(_jspx_html[29]);
        out.print(comm.endDlistRow());
        out.print(_jspx_html[30]);
      }
      out.print(_jspx_html[31]);
      out.print(comm.endDlistTable());
      out.print(_jspx_html[32]);
        // The empty-result message is shown below the table, which is still drawn with only its
        // heading row.
        if (numberOfResults == 0){
            out.print(_jspx_html[33]);
            out.print(report_rb.get("ProductSearchEmpty"));
            out.print(_jspx_html[34]);
        }

      out.print(_jspx_html[35]);
      out.print(numberOfResults);
      out.print(_jspx_html[36]);

      }catch(Exception e){
        // The exception text is escaped before output; chunk 37 follows it, and the page then
        // continues with the closing chunk 38.
        out.println(UIUtil.toHTML(e.toString()));
      out.print(_jspx_html[37]);

      }

      out.print(_jspx_html[38]);
  } catch (Exception ex) {
      try {
    // Buffered, unsent output is discarded before the error handling runs; with no page context
    // the failure is rethrown wrapped in a ServletException.
    if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
    if (pageContext == null) throw new ServletException(ex);
    pageContext.handlePageException(ex);
      }
      finally {
    if (out != null) out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
      // Returning here keeps the flush and release at the end of the method from running a second
      // time.
      return;
  } catch (Throwable t) {
      try {
    if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
    // The message and cause of a non-Exception throwable are passed on.
    if (pageContext == null) throw new ServletException(t);
    pageContext.handlePageException(new java.lang.Exception(t.getMessage(), t));
      }
      finally {
    if (out != null) out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
      return;
  }
  // On normal completion, remaining output is flushed and the page context is handed back to the
  // factory.
  if (out != null) out.flush();
  _jspxFactory.releasePageContext(pageContext);
    }

    private void setBooleanIgnoreException() {
  // Because the flag is static, the check runs once per class, not once per request or instance.
  if (checkedAttributeIgnoreException) return;
  checkedAttributeIgnoreException = true;
  String ignoreException = getServletConfig().getInitParameter(
      "jsp.repeatTag.ignoreException");
  if (ignoreException != null) {
      // Any casing of true clears throwException; any other value, or a missing parameter, leaves
      // it true.
      if (ignoreException.toLowerCase().equals("true"))
    throwException = false;
  }
    }

    private static boolean checkedAttributeIgnoreException = false;

    private static boolean throwException = true;

}
