/*
 * Renders an HTML list of catalog groups, one row per group with a checkbox, identifier, name and
 * short description. Static markup is a char[][] that _jspx_init reads once from a serialized
 * class-path resource. _jspService writes those fragments in order and places between them
 * localized strings, request parameters and the rows of a CatalogGroupListDataBean activated from
 * the request. Paging comes from the startindex and listsize parameters, sort highlighting from
 * orderby, and a closing block echoes submit error or finish messages from the RequestProperties
 * attribute. Errors in the page body go to ExceptionHandler; failures outside it go to the page
 * context's exception handling.
 */
package tools.catalog;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.catalog.beans.CatalogGroupDataBean;
import com.ibm.commerce.tools.catalog.beans.CatalogGroupListDataBean;
import com.ibm.commerce.tools.common.ToolsConfiguration;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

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

/**
 * Page class built on HttpJspBase; the container calls _jspService for each request, and all
 * template text comes from the shared static fragment array, so the class needs its data resource
 * on the class path.
 */
public class _CatalogGroupList_jsp_0
        extends HttpJspBase
{


  /**
   * Template fragments shared by every instance; _jspService reads indices 0 through 121, so the
   * loaded array must hold at least 122 entries.
   */
  static char _jspx_html_data[][] = null;
  final static String fHeader = "";

  /**
   * Set only after _jspx_init returns normally, so a failed load is retried on the next request;
   * volatile makes the set value visible to other threads, though two first requests running at
   * once can each load the data, with the later assignment kept.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Loads the fragment array from the .dat resource beside this class with Java serialization. Any
   * failure, such as a missing resource (getResourceAsStream then returns null and the stream
   * constructor throws) or content that is not a char[][], is reported as a JasperException with a
   * fixed message.
   */
  final public void _jspx_init()
    throws JasperException
  {
    ObjectInputStream _jspx_in = null;
    InputStream in = null;
    try {
      in = getClass().getClassLoader().getResourceAsStream("tools/catalog/_CatalogGroupList_jsp_0.dat");
      _jspx_in = new ObjectInputStream(in);
      _jspx_html_data = (char[][])_jspx_in.readObject();
    }
    catch (Exception e) {
      throw new JasperException("Unable to open data file");
    }
    finally {
      // Closing the object stream also closes the stream it wraps; the raw stream is closed
      // directly only when the wrapper was never created. Close errors are ignored.
      if (_jspx_in != null) {
        try {
          _jspx_in.close();
        } catch (IOException ee) {
        }
      } else if (in != null) {
        try {
          in.close();
        } catch (IOException ee) {
        }
      }
    }
  }
  
  /**
   * Handles one request: sets up the page context, writes the fragments in order with dynamic
   * values between them, and releases the context in the finally block. Init and output errors go
   * through handlePageException, or become a ServletException when no page context exists yet.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
  JspFactory _jspxFactory = null;
  PageContext pageContext = null;
  JspWriter out = null;
  Object page = this;
  
  
  // Runs before the page context exists; it reads the servlet config only on the first call for
  // this class.
  setBooleanIgnoreException();
  try {
    // Lazy one-time load of the template fragments; a JasperException here is caught by the outer
    // handler and, since pageContext is still null, rethrown as a ServletException.
    if (!_jspx_inited) {
      _jspx_init();
      _jspx_inited = true;
    }
    _jspxFactory = JspFactory.getDefaultFactory();
    response.setContentType("text/html;charset=Cp1252");
    // Arguments: no error page URL, no session, an 8192-character buffer, and autoflush on, so
    // output goes to the client whenever the buffer fills.
    pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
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
      // Replaces the Cp1252 content type set above; a later setContentType takes effect only
      // before the response is committed, and the 8192-character buffer holds the fragments
      // printed so far until it fills.
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[12]);
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[13]);
      response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[14]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[15]);
      out.print(_jspx_html_data[16]);
      out.print(_jspx_html_data[17]);
      out.print(fHeader);
      out.print(_jspx_html_data[18]);
      // Page body; any exception thrown inside, including a missing CommandContext attribute, a
      // non-numeric paging parameter or a null orderby, is passed to
      // ExceptionHandler.displayJspException at the matching catch, and output then resumes at the
      // final fragment.
      try {
          Hashtable productNLS = null;
          Hashtable pricingNLS = null;
          Hashtable attributeNLS = null;
          Hashtable itemNLS = null;
          Hashtable categoryNLS = null;
          CatalogGroupDataBean catGroups[] = null;
          CatalogGroupListDataBean catGroupBean = null;
          // Read from the request attribute; its locale selects the resource bundles and
          // stylesheet below.
          CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
          String sOrderBy;
          int iTotCat;
          int iLineIndex = 1;
          int iStartIndex;
          int iEndIndex;
          int iListSize;
          int iNumberOfPages;

          Locale jLocale = commandContext.getLocale();
          // Each lookup returns a Hashtable of localized strings for the named catalog area, keyed
          // by the request locale, so the same page renders in the user's language.
          productNLS = (Hashtable)ResourceDirectory.lookup("catalog.ProductNLS", jLocale);
          pricingNLS = (Hashtable)ResourceDirectory.lookup("catalog.PricingNLS", jLocale);
          attributeNLS = (Hashtable)ResourceDirectory.lookup("catalog.AttributeNLS", jLocale);
          itemNLS = (Hashtable)ResourceDirectory.lookup("catalog.ItemNLS", jLocale);
          categoryNLS = (Hashtable)ResourceDirectory.lookup("catalog.CategoryNLS", jLocale);
          sOrderBy = request.getParameter("orderby");

          catGroupBean = new CatalogGroupListDataBean();
          // Activation against the request populates the bean, so it must run before
          // getCatalogGroupList and getNumberOfCategories are read.
          DataBeanManager.activate(catGroupBean, request);

          catGroups = catGroupBean.getCatalogGroupList();
          // The total category count comes from the bean, separate from the length of catGroups;
          // it drives the page count and the total printed after the table.
          iTotCat = catGroupBean.getNumberOfCategories().intValue();

          out.print(_jspx_html_data[19]);
      // Stylesheet path chosen for the user's locale.
      out.print( UIUtil.getCSSFile(jLocale) );
      out.print(_jspx_html_data[20]);
      // Localized text placed into markup goes through UIUtil.toHTML, and text placed into script
      // goes through UIUtil.toJavaScript.
      out.print( UIUtil.toHTML((String)categoryNLS.get("catalogGroup_title")) );
      out.print(_jspx_html_data[21]);
      out.print( UIUtil.toJavaScript((String)categoryNLS.get("categoryDeleteConfirm")) );
      out.print(_jspx_html_data[22]);
      out.print( UIUtil.toJavaScript((String)categoryNLS.get("categoryCreateTitle")) );
      out.print(_jspx_html_data[23]);
      out.print( UIUtil.toJavaScript((String)categoryNLS.get("categoryUpdateTitle")) );
      out.print(_jspx_html_data[24]);
      out.print( UIUtil.toJavaScript((String)categoryNLS.get("productListTitle")) );
      out.print(_jspx_html_data[25]);
      // Chooses between two template fragments depending on whether the
      // ProductManagementProductiveGUI component is enabled in the tools configuration.
      if(ToolsConfiguration.isComponentEnabled("ProductManagementProductiveGUI")){
      out.print(_jspx_html_data[26]);
      } else { 
      out.print(_jspx_html_data[27]);
      } 
      out.print(_jspx_html_data[28]);
      // Echoes each search criterion and its matching option from the request back into the
      // markup, HTML-escaped, so the criteria stay available to the page.
      out.print( UIUtil.toHTML(request.getParameter("categoryKeyword")) );
      out.print(_jspx_html_data[29]);
      out.print( UIUtil.toHTML(request.getParameter("keywordLike")) );
      out.print(_jspx_html_data[30]);
      out.print( UIUtil.toHTML(request.getParameter("categoryName")) );
      out.print(_jspx_html_data[31]);
      out.print( UIUtil.toHTML(request.getParameter("nameLike")) );
      out.print(_jspx_html_data[32]);
      out.print( UIUtil.toHTML(request.getParameter("categoryShortDescription")) );
      out.print(_jspx_html_data[33]);
      out.print( UIUtil.toHTML(request.getParameter("shortDescriptionLike")) );
      out.print(_jspx_html_data[34]);
      out.print( UIUtil.toHTML(request.getParameter("categoryLongDescription")) );
      out.print(_jspx_html_data[35]);
      out.print( UIUtil.toHTML(request.getParameter("longDescriptionLike")) );
      out.print(_jspx_html_data[36]);


          // startindex and listsize must be present integers; a missing or non-numeric value
          // throws NumberFormatException, handled by the page-body catch.
          iStartIndex = (Integer.parseInt(request.getParameter("startindex")));
          iListSize = (Integer.parseInt(request.getParameter("listsize")));
          // For example, startindex 40 and listsize 20 give 60.
          iEndIndex = (iStartIndex + iListSize);
          iLineIndex = 1;

          // Ceiling division of the total by the page size: 45 categories with listsize 20 give
          // (45 + 19) / 20 = 3 pages, and exactly 40 give 59 / 20 = 2. A listsize of 0 throws
          // ArithmeticException, reported by the page-body catch.
          iNumberOfPages = ((iTotCat + iListSize - 1) / iListSize);

          out.print(_jspx_html_data[37]);
      // The control panel for this list is built from the page count and total computed above.
      out.print(comm.addControlPanel("catalog.catalogGroupList", iNumberOfPages, iTotCat, jLocale));
      out.print(_jspx_html_data[38]);
      out.print(comm.startDlistTable((String)categoryNLS.get("accessProducts")));
      out.print(_jspx_html_data[39]);
      out.print(comm.startDlistRowHeading());
      out.print(_jspx_html_data[40]);
      out.print(comm.addDlistCheckHeading());
      out.print(_jspx_html_data[41]);
      // Falls back to a fixed English label when the bundle lacks categoryCode; the other headings
      // have no fallback.
      String lableCatCode = (String) categoryNLS.get("categoryCode"); if (lableCatCode==null) lableCatCode="Category Code";
      out.print(_jspx_html_data[42]);
      // Each heading carries its sort key, and the boolean marks it as the current sort when the
      // key equals orderby; orderby must be non-null, since equals is called on it.
      out.print(comm.addDlistColumnHeading(lableCatCode, "CATGROUP.IDENTIFIER", sOrderBy.equals("CATGROUP.IDENTIFIER")));
      out.print(_jspx_html_data[43]);
      out.print(comm.addDlistColumnHeading((String)categoryNLS.get("categoryList_Heading1"), "CATGRPDESC.NAME", sOrderBy.equals("CATGRPDESC.NAME")));
      out.print(_jspx_html_data[44]);
      out.print(comm.addDlistColumnHeading((String)categoryNLS.get("categoryList_Heading2"), "CATGRPDESC.SHORTDESCRIPTION", sOrderBy.equals("CATGRPDESC.SHORTDESCRIPTION")));
      out.print(_jspx_html_data[45]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html_data[46]);
       // One table row per bean in catGroups; an empty array yields only the heading row.
       for (int ii=0; ii<catGroups.length;ii++)
              {
              CatalogGroupDataBean oneRow = catGroups[ii];
      out.print(_jspx_html_data[47]);
      // startDlistRow takes the current 1 or 2 value, which is toggled at the end of each pass, so
      // rows get 1, 2, 1, 2 in order.
      out.print(comm.startDlistRow(iLineIndex));
      out.print(_jspx_html_data[48]);
      // The row's checkbox value is its catalog group id.
      out.print(comm.addDlistCheck(oneRow.getCatGroupId().toString(), "none"));
      out.print(_jspx_html_data[49]);
      // The identifier links to the script call changeCategory with the row's id; for id 12 the
      // target becomes javascript:changeCategory(12), which is HTML-escaped along with the
      // displayed text.
      out.print(comm.addDlistColumn(UIUtil.toHTML(oneRow.getIdentifier()), UIUtil.toHTML("javascript:changeCategory(" + oneRow.getCatGroupId().toString() + ")")));
      out.print(_jspx_html_data[50]);
      out.print(comm.addDlistColumn(UIUtil.toHTML(oneRow.getName()), "none"));
      out.print(_jspx_html_data[51]);
      out.print(comm.addDlistColumn(UIUtil.toHTML(oneRow.getShortDescription()), "none"));
      out.print(_jspx_html_data[52]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html_data[53]);
                // alternate row shading
                if (iLineIndex == 1)
                    iLineIndex = 2;
                else
                    iLineIndex = 1;
              }
          
      out.print(_jspx_html_data[54]);
      out.print(comm.endDlistTable());
      out.print(_jspx_html_data[55]);
      // Total from getNumberOfCategories, not the row count of this page.
      out.print( iTotCat );
      out.print(_jspx_html_data[56]);

      // Localized delete and generate result messages for products, items, categories and
      // attributes are written into script fragments before the submit-status block.
      out.print(_jspx_html_data[57]);
      out.print( UIUtil.toJavaScript((String)productNLS.get("msgProductDeleteFailed")) );
      out.print(_jspx_html_data[58]);
      out.print( UIUtil.toJavaScript((String)productNLS.get("msgProductDeleteFailedReasonUsedInOrder")) );
      out.print(_jspx_html_data[59]);
      out.print( UIUtil.toJavaScript((String)productNLS.get("msgItemGenerateFailed")) );
      out.print(_jspx_html_data[60]);
      out.print( UIUtil.toJavaScript((String)productNLS.get("msgItemGenerateFailedReason01")) );
      out.print(_jspx_html_data[61]);
      out.print( UIUtil.toJavaScript((String)productNLS.get("msgItemGenerateFailedReason02")) );
      out.print(_jspx_html_data[62]);
      out.print( UIUtil.toJavaScript((String)productNLS.get("msgItemGenerateFailedReason03")) );
      out.print(_jspx_html_data[63]);
      out.print( UIUtil.toJavaScript((String)itemNLS.get("msgItemDeleteFailed")) );
      out.print(_jspx_html_data[64]);
      out.print( UIUtil.toJavaScript((String)itemNLS.get("msgSKUDeleteFailedReasonUsedInOrder")) );
      out.print(_jspx_html_data[65]);
      out.print( UIUtil.toJavaScript((String)categoryNLS.get("msgCategoryDeleteFailed")) );
      out.print(_jspx_html_data[66]);
      out.print( UIUtil.toJavaScript((String)categoryNLS.get("msgDeleteCategoryWithProduct")) );
      out.print(_jspx_html_data[67]);
      out.print( UIUtil.toJavaScript((String)categoryNLS.get("msgDeleteCategoryWithSubCategory")) );
      out.print(_jspx_html_data[68]);
      out.print( UIUtil.toJavaScript((String)categoryNLS.get("msgCategoryCircle")) );
      out.print(_jspx_html_data[69]);
      out.print( UIUtil.toJavaScript((String)attributeNLS.get("msgAttributeDeleteFailed")) );
      out.print(_jspx_html_data[70]);
      out.print( UIUtil.toJavaScript((String)attributeNLS.get("msgAttributeDeleteFailedReasonUsedInOrder")) );
      out.print(_jspx_html_data[71]);
      out.print( UIUtil.toJavaScript((String)productNLS.get("msgProductDeleteFinished")) );
      out.print(_jspx_html_data[72]);
      out.print( UIUtil.toJavaScript((String)productNLS.get("msgItemGenerateFinished")) );
      out.print(_jspx_html_data[73]);
      out.print( UIUtil.toJavaScript((String)itemNLS.get("msgItemDeleteFinished")) );
      out.print(_jspx_html_data[74]);
      out.print( UIUtil.toJavaScript((String)categoryNLS.get("msgCategoryDeleteFinished")) );
      out.print(_jspx_html_data[75]);
      out.print( UIUtil.toJavaScript((String)attributeNLS.get("msgAttributeDeleteFinished")) );
      out.print(_jspx_html_data[76]);
      // Reads submit status from the RequestProperties attribute; any exception in this block,
      // such as a missing attribute, is ignored, and output continues with the fragments after it.
      try {
                  TypedProperty requestProperties;
                  String submitErrorMessage = "";
                  String submitErrorStatus = "";
                  String submitFinishMessage = "";
                  Object tempErrorMessage = null,tempErrorStatus = null, tempFinishMessage = null;
    
                  requestProperties = (TypedProperty)request.getAttribute("RequestProperties");
                 
                  // Each value may arrive as a String[], of which only the first element is used,
                  // or as a String; null is replaced by UIUtil.toJavaScript(""), and any other
                  // type keeps the initial value.
                  tempErrorMessage = requestProperties.get("SubmitErrorMessage", null);
                  if(tempErrorMessage == null ) submitErrorMessage = UIUtil.toJavaScript("");
                  else if (tempErrorMessage instanceof String[]) submitErrorMessage = UIUtil.toJavaScript(((String[])(tempErrorMessage))[0]);
                  else if (tempErrorMessage instanceof String) submitErrorMessage = UIUtil.toJavaScript(((String)(tempErrorMessage)));

                  tempErrorStatus = requestProperties.get("SubmitErrorStatus", null);
                  if(tempErrorStatus == null ) submitErrorStatus = UIUtil.toJavaScript("");
                  else if (tempErrorStatus instanceof String[]) submitErrorStatus = UIUtil.toJavaScript(((String[])(tempErrorStatus))[0]);
                  else if (tempErrorStatus instanceof String) submitErrorStatus = UIUtil.toJavaScript(((String)(tempErrorStatus)));
                     
                  tempFinishMessage = requestProperties.get("SubmitFinishMessage", null);
                  if(tempFinishMessage == null ) submitFinishMessage = UIUtil.toJavaScript("");
                  else if (tempFinishMessage instanceof String[]) submitFinishMessage = UIUtil.toJavaScript(((String[])(tempFinishMessage))[0]);
                  else if (tempFinishMessage instanceof String) submitFinishMessage = UIUtil.toJavaScript(((String)(tempFinishMessage)));
                  
                  

              
          out.print(_jspx_html_data[77]);
          // An error message takes precedence: the finish branch is written only when no error
          // message of nonzero length is present.
          if (submitErrorMessage != null && submitErrorMessage.length() > 0) 
                  {
          // The submitted error message is written next to each localized failure text in turn,
          // one fragment pair per known failure kind, across products, items, categories and
          // attributes.
          out.print(_jspx_html_data[78]);
          out.print(submitErrorMessage);
          out.print(_jspx_html_data[79]);
          out.print( UIUtil.toJavaScript((String)productNLS.get("msgProductDeleteFailed")) );
          out.print(_jspx_html_data[80]);
          out.print(submitErrorMessage);
          out.print(_jspx_html_data[81]);
          out.print( UIUtil.toJavaScript((String)productNLS.get("msgProductDeleteFailedReasonUsedInOrder")) );
          out.print(_jspx_html_data[82]);
          out.print(submitErrorMessage);
          out.print(_jspx_html_data[83]);
          out.print( UIUtil.toJavaScript((String)productNLS.get("msgItemGenerateFailed")) );
          out.print(_jspx_html_data[84]);
          out.print(submitErrorMessage);
          out.print(_jspx_html_data[85]);
          out.print( UIUtil.toJavaScript((String)productNLS.get("msgItemGenerateFailedReason01")) );
          out.print(_jspx_html_data[86]);
          out.print(submitErrorMessage);
          out.print(_jspx_html_data[87]);
          out.print( UIUtil.toJavaScript((String)productNLS.get("msgItemGenerateFailedReason02")) );
          out.print(_jspx_html_data[88]);
          out.print(submitErrorMessage);
          out.print(_jspx_html_data[89]);
          out.print( UIUtil.toJavaScript((String)productNLS.get("msgItemGenerateFailedReason03")) );
          out.print(_jspx_html_data[90]);
          out.print(submitErrorMessage);
          out.print(_jspx_html_data[91]);
          out.print( UIUtil.toJavaScript((String)itemNLS.get("msgItemDeleteFailed")) );
          out.print(_jspx_html_data[92]);
          out.print(submitErrorMessage);
          out.print(_jspx_html_data[93]);
          out.print( UIUtil.toJavaScript((String)itemNLS.get("msgSKUDeleteFailedReasonUsedInOrder")) );
          out.print(_jspx_html_data[94]);
          out.print(submitErrorMessage);
          out.print(_jspx_html_data[95]);
          out.print( UIUtil.toJavaScript((String)categoryNLS.get("msgCategoryDeleteFailed")) );
          out.print(_jspx_html_data[96]);
          out.print(submitErrorMessage);
          out.print(_jspx_html_data[97]);
          out.print( UIUtil.toJavaScript((String)categoryNLS.get("msgDeleteCategoryWithProduct")) );
          out.print(_jspx_html_data[98]);
          out.print(submitErrorMessage);
          out.print(_jspx_html_data[99]);
          out.print( UIUtil.toJavaScript((String)categoryNLS.get("msgDeleteCategoryWithSubCategory")) );
          out.print(_jspx_html_data[100]);
          out.print(submitErrorMessage);
          out.print(_jspx_html_data[101]);
          out.print( UIUtil.toJavaScript((String)categoryNLS.get("msgCategoryCircle")) );
          out.print(_jspx_html_data[102]);
          out.print(submitErrorMessage);
          out.print(_jspx_html_data[103]);
          out.print( UIUtil.toJavaScript((String)attributeNLS.get("msgAttributeDeleteFailed")) );
          out.print(_jspx_html_data[104]);
          out.print(submitErrorMessage);
          out.print(_jspx_html_data[105]);
          out.print( UIUtil.toJavaScript((String)attributeNLS.get("msgAttributeDeleteFailedReasonUsedInOrder")) );
          out.print(_jspx_html_data[106]);
          
                  }
          else if (submitFinishMessage != null && submitFinishMessage.length() > 0) 
                  {
          // Same pattern for the finish message, paired with each localized completion text.
          out.print(_jspx_html_data[107]);
          out.print(submitFinishMessage);
          out.print(_jspx_html_data[108]);
          out.print( UIUtil.toJavaScript((String)productNLS.get("msgProductDeleteFinished")) );
          out.print(_jspx_html_data[109]);
          out.print(submitFinishMessage);
          out.print(_jspx_html_data[110]);
          out.print( UIUtil.toJavaScript((String)productNLS.get("msgItemGenerateFinished")) );
          out.print(_jspx_html_data[111]);
          out.print(submitFinishMessage);
          out.print(_jspx_html_data[112]);
          out.print( UIUtil.toJavaScript((String)itemNLS.get("msgItemDeleteFinished")) );
          out.print(_jspx_html_data[113]);
          out.print(submitFinishMessage);
          out.print(_jspx_html_data[114]);
          out.print( UIUtil.toJavaScript((String)categoryNLS.get("msgCategoryDeleteFinished")) );
          out.print(_jspx_html_data[115]);
          out.print(submitFinishMessage);
          out.print(_jspx_html_data[116]);
          out.print( UIUtil.toJavaScript((String)attributeNLS.get("msgAttributeDeleteFinished")) );
          out.print(_jspx_html_data[117]);
          }
          // Written after either branch, and also when neither message is set.
          out.print(_jspx_html_data[118]);
        }
      catch (Exception ex)    {}
          // Reached both after the status block completes and after its exceptions are ignored.
          out.print(_jspx_html_data[119]);
      out.print(_jspx_html_data[120]);
      }
      catch (Exception ex) {
          // Reports the page-body exception; because it is caught here, output continues with the
          // final fragment below instead of going to the outer handlers.
          ExceptionHandler.displayJspException(request, response, ex);
      }
      out.print(_jspx_html_data[121]);
 } catch (Exception e) {
      // Discards buffered but unsent output before error handling; content already flushed to the
      // client stays sent.
      if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();
      // pageContext is null only when the failure happened before getPageContext returned, such as
      // during fragment loading.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException( e );
    } catch (Throwable e) {
      if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();
      // Non-Exception throwables are wrapped in an Exception that keeps their message and cause.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally {
      // Runs on every path, so buffered output is flushed and the page context is released whenever
      // a factory was obtained.
      if (out != null)
          out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  /**
   * Static, so the init parameter is read once per class, not per request or instance.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Defaults to true and becomes false only when the init parameter is set to true.
   */
  private static boolean throwException = true;
  /**
   * Reads the jsp.repeatTag.ignoreException servlet init parameter. The value is lowercased before
   * it is compared with "true", so TRUE or True also clear throwException, and a missing parameter
   * keeps the default.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
     checkedAttributeIgnoreException = true;
     String ignoreException = 
     getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreException != null && ignoreException.toLowerCase().equals("true"))
      throwException = false;
    return;
  }
}
