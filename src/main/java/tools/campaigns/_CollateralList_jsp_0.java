/*
 * Renders a paged HTML list of campaign collateral items. On the first request, _jspx_init reads
 * one serialized char[][] of static markup chunks from a classpath resource, and _jspService
 * prints those chunks by index between localized strings, fixed URLs and table rows. Rendering
 * needs a CommandContext request attribute, a locale resource bundle, and the startindex and
 * listsize parameters that pick which slice of rows is shown. setBooleanIgnoreException reads one
 * servlet init parameter once into static flags. Failures clear any buffered output and go to the
 * page context's error handling.
 */
package tools.campaigns;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.campaigns.CampaignCollateralDataBean;
import com.ibm.commerce.tools.campaigns.CampaignCollateralListDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _CollateralList_jsp_0 extends HttpJspBase {
  /**
   * Markup chunks shared by every instance; null until _jspx_init succeeds, and _jspService reads
   * indices 0 through 39, so the resource must hold at least 40 entries.
   */
  static char[][] _jspx_html_data = null;
  public _CollateralList_jsp_0() {
  }
  /**
   * Volatile so other threads see the flag once a thread has stored the loaded array; two early
   * threads may both run _jspx_init, each assigning an array read from the same resource.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * A missing resource makes getResourceAsStream return null and the ObjectInputStream constructor
   * throw, so every failure, including a bad cast, becomes the same JasperException.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream fin = null;
    java.io.InputStream in = null;
    int _jspl = 0;
    try {
      in = getClass().getClassLoader().getResourceAsStream("tools/campaigns/_CollateralList_jsp_0.dat");
      fin = new ObjectInputStream(in);
      _jspx_html_data = (char[][])fin.readObject();
    } catch (IOException e) {
      throw new JasperException("Unable to open data file");
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the underlying stream, so the raw stream is closed
      // directly only when the wrapper was never built.
      if ( fin != null ) try { fin.close(); } catch (IOException e) { }
      else if ( in != null ) try { in.close(); } catch (IOException e) { }
    }
  }
  /**
   * Set on the first call so the init parameter is read once per class load, not per request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    // Called before the try block, so anything it throws reaches the container instead of the page
    // error handling below.
    setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page URL, session enabled, an 8192-character buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);

  // Replaces the Cp1252 type set above; the servlet API ignores a charset change once the response
  // writer has been obtained or the response is committed.
  response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[4]);

  //---------------------
  // begin custom service
  //---------------------


  // get the command context.
  CommandContext commandContext =
      (CommandContext) request.getAttribute("CommandContext");

  // Returns after chunks 0 to 4 are written; the finally block still flushes and releases the page
  // context.
  if (commandContext == null)
  {
    System.out.println("commandContext is null");
    return;
  }

  Hashtable rb = (Hashtable) ResourceDirectory.lookup("campaigns.campaignsRB", commandContext.getLocale());

  if(rb == null)
    System.out.println("Campaigns resouces bundle is null");

  String css = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='"
                + UIUtil.getCSSFile(commandContext.getLocale()) + "'>";
  String rbKey = "campaigns.";

      out.print(_jspx_html_data[5]);
      out.print(_jspx_html_data[6]);

  //----------------------------------------
  // begin java script generation
  //----------------------------------------
  Locale locale = commandContext.getLocale();
  String orderBy = request.getParameter("orderby");
  String reload = null;
  int  collateralCount = 0;

  // DataBeanManager.activate fills the bean from the request; if the list comes back null,
  // collateralCount stays 0 and no rows are drawn.
  CampaignCollateralListDataBean collateralListDB = new CampaignCollateralListDataBean();
  DataBeanManager.activate(collateralListDB, request);

  CampaignCollateralDataBean[] collaterals = collateralListDB.getCollateralList();
  if (collaterals != null)
      collateralCount = collaterals.length;

      out.print(_jspx_html_data[7]);
      out.print( css );
      out.print(_jspx_html_data[8]);
      out.print( rb.get( "collateralListTitle"));
      out.print(_jspx_html_data[9]);
      out.print(UIUtil.toJavaScript((String)rb.get("collateralWizardTitle")));
      out.print(_jspx_html_data[10]);
      out.print("/webapp/wcs/tools/servlet/CampaignCollateralWizardView?XMLFile=campaigns.CampaignCollateralWizard");
      out.print(_jspx_html_data[11]);
      out.print("/webapp/wcs/tools/servlet/CampaignCollateralWizardView?XMLFile=campaigns.CampaignCollateralWizard");
      out.print(_jspx_html_data[12]);
      out.print(UIUtil.toJavaScript((String)rb.get("collateralNotebookTitle")));
      out.print(_jspx_html_data[13]);
      // The &amp; is an HTML entity and becomes & only where the text is parsed as HTML. No id is
      // appended here.
      out.print("/webapp/wcs/tools/servlet/CampaignCollateralNotebookView?XMLFile=campaigns.CampaignCollateralNotebook&amp;collateralId=");
      out.print(_jspx_html_data[14]);
      out.print("/webapp/wcs/tools/servlet/CampaignCollateralNotebookView?XMLFile=campaigns.CampaignCollateralNotebook&amp;collateralId=");
      out.print(_jspx_html_data[15]);
      out.print(UIUtil.toJavaScript((String)rb.get("collateralListDeleteConfirmation")));
      out.print(_jspx_html_data[16]);
      out.print("/webapp/wcs/tools/servlet/CampaignCollateralDelete?collateralIds=");
      out.print(_jspx_html_data[17]);
      out.print("/webapp/wcs/tools/servlet/CampaignsCollateralPreviewDialogView?XMLFile=campaigns.CampaignsCollateralPreviewDialog&amp;collateralId=");
      out.print(_jspx_html_data[18]);
      out.print("/webapp/wcs/tools/servlet/CampaignsCollateralPreviewDialogView?XMLFile=campaigns.CampaignsCollateralPreviewDialog&amp;collateralId=");
      out.print(_jspx_html_data[19]);
      // The total item count, not the page size, is written into the markup.
      out.print(collateralCount);
      out.print(_jspx_html_data[20]);

  // Zero-based index of the first row shown; a missing or non-numeric parameter throws
  // NumberFormatException, which the catch below hands to the page context.
  int startIndex = Integer.parseInt(request.getParameter("startindex"));
  int listSize= Integer.parseInt(request.getParameter("listsize"));
  int endIndex = startIndex + listSize;
  // Alternates between 1 and 2 after each row and is passed to startDlistRow to style alternating
  // rows.
  int nOddEven=1;
  int nRows=collateralCount;
  // A partial last page counts as a page: 25 rows at 10 per page gives 3.
  int nTotalPages=nRows/listSize + (nRows%listSize == 0 ? 0 : 1);
      out.print(_jspx_html_data[21]);
      out.print(comm.addControlPanel("campaigns.CampaignCollateralList", nTotalPages, nRows, locale));
      out.print(_jspx_html_data[22]);
      out.print( comm.startDlistTable(((String)rb.get("collateralListSummary"))) );
      out.print(_jspx_html_data[23]);
      out.print(comm.startDlistRowHeading());
      out.print(_jspx_html_data[24]);
      out.print(comm.addDlistCheckHeading());
      out.print(_jspx_html_data[25]);
      // A column heading is marked as the sort column only when orderby equals its key; a null
      // orderby marks neither.
      out.print(comm.addDlistColumnHeading((String)rb.get("collateralListNameColumn"),
                             "name","name".equals(orderBy)));
      out.print(_jspx_html_data[26]);
      out.print(comm.addDlistColumnHeading((String)rb.get("collateralListTypeColumn"),
                             "type","type".equals(orderBy)));
      out.print(_jspx_html_data[27]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html_data[28]);

  // Clamps the last page: startindex 20 and listsize 10 with 25 items give endIndex 25, so rows 20
  // to 24 are drawn.
  if (endIndex > collateralCount)
    endIndex = collateralCount;
  for (int i=startIndex;i<endIndex;i++)
  {
    CampaignCollateralDataBean thisCollateral=collaterals[i]; 
      out.print(_jspx_html_data[29]);
      out.print(comm.startDlistRow(nOddEven));
      out.print(_jspx_html_data[30]);
      // The item id is both the checkbox value and the argument of the collateralProperties link
      // in the name column.
      out.print(comm.addDlistCheck((thisCollateral.getId()).toString(), "none"));
      out.print(_jspx_html_data[31]);
      // The name is HTML-escaped before it goes into the cell.
      out.print(comm.addDlistColumn(UIUtil.toHTML(thisCollateral.getCollateralName()),
                                       "javascript:collateralProperties(" + thisCollateral.getId() + ")"));
      out.print(_jspx_html_data[32]);
      // The type label comes from the bundle key "collateralType" plus the type, so type 1 reads
      // "collateralType1".
      out.print(comm.addDlistColumn((String)rb.get(("collateralType"+thisCollateral.getCollateralType())), "none"));
      out.print(_jspx_html_data[33]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html_data[34]);
       if (nOddEven == 1)
          nOddEven = 2;
        else
           nOddEven = 1;
  }

      out.print(_jspx_html_data[35]);
      out.print(comm.endDlistTable());
      out.print(_jspx_html_data[36]);
 // The empty message depends on the total count, so a start index past the end draws no rows and
 // no message.
 if (collateralCount==0) 
 {
      out.print(_jspx_html_data[37]);
      out.print(rb.get("collateralListEmpty"));
      out.print(_jspx_html_data[38]);
 } 
      out.print(_jspx_html_data[39]);

  //---------------------
  // end custom service
  //---------------------
 
      }
    catch (Exception e) { 
      // Discards buffered output so error handling starts from an empty buffer; an unbuffered
      // writer reports size 0 and is skipped.
      if (out != null && out.getBufferSize() != 0) 
	out.clearBuffer(); 
      // A failure before the page context exists cannot use its error handling, so it is rethrown
      // wrapped.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch (Throwable t) { 
      if (out != null && out.getBufferSize() != 0) 
	out.clearBuffer(); 
      // Non-Exception throwables are wrapped keeping their message and cause.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Runs on normal completion, the early return and every caught failure.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  /**
   * A missing parameter leaves throwException true; "true" in any letter case sets it false.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String p = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (p == null)
      return;
    if (p.toLowerCase().equals("true"))
      throwException = false;
  }
}
