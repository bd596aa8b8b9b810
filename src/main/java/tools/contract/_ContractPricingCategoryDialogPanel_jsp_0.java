/*
 * Renders the contract pricing panel for adding or changing a price term as an HTML page. It
 * interleaves fixed text chunks, loaded from a serialized classpath resource, with values from the
 * request's CommandContext and the contract resource bundle. On the first request _jspService
 * calls _jspx_init, which fills the static _jspx_html_data array that later requests print from by
 * index. The priceTCid request parameter decides whether the add or the change variant of many
 * chunks and titles is printed. An exception during rendering clears the buffered output and is
 * passed to the page context, which a finally block releases once it has been obtained.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.contract.beans.ProductSetHelper;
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

public class _ContractPricingCategoryDialogPanel_jsp_0 extends HttpJspBase {


  public _ContractPricingCategoryDialogPanel_jsp_0() {
  }

  /**
   * Set only after _jspx_init returns without throwing, so a failed load is tried again on the
   * next request; volatile makes the true value visible to other request threads.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Text chunks shared by all instances and read by index 0 to 86 in _jspService; null until
   * _jspx_init succeeds.
   */
  static char[][] _jspx_html_data = null;

  /**
   * Reads one serialized char[][] from the class loader resource named after this class with .dat
   * and stores it in _jspx_html_data. Any failure becomes a JasperException whose message drops
   * the cause. A missing resource gives a null stream, which the ObjectInputStream constructor
   * rejects, and a wrong object type fails the cast.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream oin = null;
    InputStream is = null;
    int i = 0;
    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractPricingCategoryDialogPanel_jsp_0.dat");
      oin = new ObjectInputStream(is);
      _jspx_html_data = (char[][]) oin.readObject();
    } catch(Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
      // directly only when the wrapper was never built; close errors are ignored.
      if(oin != null) {
        try {
          oin.close();
        } catch(IOException ioe) {
        }
      } else if(is != null) {
        try {
          is.close();
        } catch(IOException ioe) {
        }
      }
    }
  }

  /**
   * Passed as the errorPage argument to getPageContext.
   */
  static final String fHeader = "";


  /**
   * Static, so the init parameter is read once per loaded class rather than once per instance or
   * request.
   */
  private static boolean			checkedAttributeIgnoreException = false;
  private static boolean			throwException = true;									

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

    JspFactory __factory = null;
    PageContext pageContext = null;
    Object page = null;
    JspWriter out = null;
    _ContractPricingCategoryDialogPanel_jsp_0 __page = this;
    Object exception = null;

    // Runs before the try block, so a failure here is not routed to the page's exception handling.
    setBooleanIgnoreException();

    try {
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      __factory = JspFactory.getDefaultFactory();

      // The first five chunks are buffered under this Cp1252 type, and a later call sets UTF-8.
      response.setContentType("text/html;charset=Cp1252");

      // Arguments are this servlet, the request and response, fHeader as the error page, no
      // session, an 8192-character buffer and autoflush. Nothing reaches the response until that
      // buffer fills or is flushed, and the headers set below only take effect while the response
      // is uncommitted.
      pageContext = __factory.getPageContext(this, request, response, fHeader/*errorPage*/, false, 8192, true);

      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();


      out.print(_jspx_html_data[0]);


      out.print(_jspx_html_data[1]);


      out.print(_jspx_html_data[2]);


      out.print(_jspx_html_data[3]);


      out.print(_jspx_html_data[4]);


      response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[5]);

      response.setHeader("Pragma","No-cache");

      out.print(_jspx_html_data[6]);


      response.setDateHeader("Expires",0);

      out.print(_jspx_html_data[7]);


      response.setHeader("Cache-Control", "no-cache");

      out.print(_jspx_html_data[8]);

      out.print(_jspx_html_data[9]);

      out.print(_jspx_html_data[10]);

      out.print(_jspx_html_data[11]);

      out.print(_jspx_html_data[12]);


      // The CommandContext is expected as a request attribute. Without it the page writes a short
      // message after the chunks already printed and stops, and the finally block still flushes
      // and releases the page context.
      CommandContext fCmdCxt = (CommandContext)request.getAttribute("CommandContext");

      if (fCmdCxt == null) {
        out.println("CommandContext is null");
        return;
      }



      // get the language ID
      String languageId = fCmdCxt.getLanguageId().toString();
      // These IDs are converted with toString, so a null ID throws NullPointerException, which
      // goes to the catch at the end.
      String storeId = fCmdCxt.getStoreId().toString();
      Locale locale = fCmdCxt.getLocale();
      Long userId = fCmdCxt.getUserId();  

      // Loads the store entity for storeId through DataBeanManager.activate with this request; its
      // member ID and identifier are then read into locals.
      StoreEntityDataBean sa = new StoreEntityDataBean();
      sa.setDataBeanKeyStoreEntityId(storeId);
      DataBeanManager.activate(sa,request);
      String parentOrgIdString = sa.getMemberId().toString();
      String storeIdentifier = sa.getIdentifier().toString();

      // Contract resource bundle for the user's locale, as a Hashtable; every title, label and
      // error text below is looked up in it by key.
      Hashtable resource = (Hashtable) ResourceDirectory.lookup("contract.contractRB", locale);
      // Execution continues after the message. With a null bundle the first resource.get below
      // throws NullPointerException, and the exception handler clears the buffered output,
      // including this message.
      if (resource == null) {
        out.println("Contracts resources bundle is null");
      }

      //Check if account or contract
      boolean createContract = false;
      boolean createInstantCommerceAccount = false;

      String parentId = null;
      String idString = null;

      // Each lookup has its own try, so a throwing contractId read does not skip the accountId
      // check.
      try {
        parentId = fCmdCxt.getRequestProperties().getString("contractId");

        if(parentId != null && parentId.length() > 0) {
          createContract = true;
        }
      } catch(Exception ex) {
      }
      // This runs after the contractId check and overwrites parentId, so a request carrying
      // both IDs sets both flags. A lookup that throws leaves its flag false.
      try {
        parentId = fCmdCxt.getRequestProperties().getString("accountId");

        if( parentId != null && parentId.length() > 0) {
          createInstantCommerceAccount = true;
        } 
      } catch(Exception ex) {
      }

      out.print(_jspx_html_data[13]);


      out.print(_jspx_html_data[14]);


      // A missing priceTCid becomes "-1", which marks a new price term. With no parameter, isNew
      // is true and the add-only chunks and add title are printed. With priceTCid=1005, isNew is
      // false and the change variants are used.
      String priceTCid = request.getParameter("priceTCid");
      boolean searchEnabled = false;

      if (priceTCid == null)
        priceTCid = "-1";

      boolean isNew = false;

      // Only the exact text "-1" counts as new; an empty priceTCid parameter leaves isNew false.
      if (priceTCid.equals("-1"))
        isNew = true;

      out.print(_jspx_html_data[15]);
      out.print("");
      out.print(_jspx_html_data[16]);
      out.print( UIUtil.getCSSFile(locale)  );
      out.print(_jspx_html_data[17]);
      // Titles and labels like this one are printed as stored in the bundle, while strings placed
      // into the panel's script text pass through UIUtil.toJavaScript.
      out.print( resource.get("contractPriceListTitle") );
      out.print(_jspx_html_data[18]);
      if (isNew)
      {
      out.print(_jspx_html_data[19]);
      }
      out.print(_jspx_html_data[20]);
      if (isNew)
      {
      out.print(_jspx_html_data[21]);
      }
      out.print(_jspx_html_data[22]);
      if (isNew)
      {
      out.print(_jspx_html_data[23]);
      }
      out.print(_jspx_html_data[24]);
      if (isNew)
      {
      out.print(_jspx_html_data[25]);
      }
      out.print(_jspx_html_data[26]);
      if (isNew)
      {
      out.print(_jspx_html_data[27]);
      }
      out.print(_jspx_html_data[28]);
      // A product set name from ProductSetHelper is written into the page each time it is
      // rendered.
      out.print( ProductSetHelper.generatePSname() );
      out.print(_jspx_html_data[29]);
      // Chunks 30 and 31 are alternatives, and exactly one is printed depending on isNew. The same
      // holds for 50 and 51, and for 68 to 72 against 73 and 74 further down.
      if (isNew)
      {
      out.print(_jspx_html_data[30]);
      }
      else
      {
      out.print(_jspx_html_data[31]);
      }
      out.print(_jspx_html_data[32]);
      out.print( languageId );
      out.print(_jspx_html_data[33]);
      out.print( UIUtil.toJavaScript((String)resource.get("contractPricingErrorSpecifyPercentage")) );
      out.print(_jspx_html_data[34]);
      out.print( UIUtil.toJavaScript((String)resource.get("contractPricingErrorMaximumMarkdown")) );
      out.print(_jspx_html_data[35]);
      out.print( languageId );
      out.print(_jspx_html_data[36]);
      out.print( UIUtil.toJavaScript((String)resource.get("contractPricingErrorSpecifyPercentage")) );
      out.print(_jspx_html_data[37]);
      out.print( UIUtil.toJavaScript((String)resource.get("contractPricingErrorMaximumMarkdown")) );
      out.print(_jspx_html_data[38]);
      if (isNew)
      {
      out.print(_jspx_html_data[39]);
      out.print( UIUtil.toJavaScript((String)resource.get("contractPricingErrorSpecifyProductSet")) );
      out.print(_jspx_html_data[40]);
      }
      out.print(_jspx_html_data[41]);
      out.print( languageId );
      out.print(_jspx_html_data[42]);
      out.print( UIUtil.toJavaScript((String)resource.get("contractPricingErrorSpecifyPercentage")) );
      out.print(_jspx_html_data[43]);
      out.print( UIUtil.toJavaScript((String)resource.get("contractPricingErrorMaximumMarkdown")) );
      out.print(_jspx_html_data[44]);
      out.print( UIUtil.toJavaScript((String)resource.get("contractPricingErrorSpecifyCategoriesAndItems")) );
      out.print(_jspx_html_data[45]);
      out.print( UIUtil.toJavaScript((String)resource.get("contractProductFindPanelTitle")) );
      out.print(_jspx_html_data[46]);
      out.print( UIUtil.toJavaScript((String)resource.get("contractProductBrowsePanelTitle")) );
      out.print(_jspx_html_data[47]);
      // priceTCid is written into the page's script after toJavaScript, so "-1" for a new term
      // reaches the client as well.
      out.print( UIUtil.toJavaScript(priceTCid) );
      out.print(_jspx_html_data[48]);
      out.print( UIUtil.toJavaScript((String)resource.get("contractPricingSelectEntryToRemove")) );
      out.print(_jspx_html_data[49]);

      if (isNew)
      {
      out.print(_jspx_html_data[50]);
      }
      else
      {
      out.print(_jspx_html_data[51]);
      }
      out.print(_jspx_html_data[52]);
      // Same test as isNew, so an absent or "-1" priceTCid shows the add title and any other value
      // shows the change title.
      if (priceTCid.equals("-1"))
      {
      out.print( resource.get("contractAddPricingPanelTitle") );
      }
      else
      {
      out.print( resource.get("contractChangePricingPanelTitle") );
      }
      out.print(_jspx_html_data[53]);
      if (isNew)
      {
      out.print(_jspx_html_data[54]);
      }
      out.print(_jspx_html_data[55]);
      out.print( resource.get("contractPricingAdjustmentOnMasterCatalogLabel") );
      out.print(_jspx_html_data[56]);
      out.print( resource.get("contractPricingAdjustmentPercentageTextLabel") );
      out.print(_jspx_html_data[57]);
      out.print( resource.get("contractPricingAdjustmentPercentageLabel") );
      out.print(_jspx_html_data[58]);
      out.print( resource.get("contractPricingAdjustmentMarkdownLabel") );
      out.print(_jspx_html_data[59]);
      out.print( resource.get("contractPricingAdjustmentMarkupLabel") );
      out.print(_jspx_html_data[60]);
      if (isNew)
      {
      out.print(_jspx_html_data[61]);
      }
      out.print(_jspx_html_data[62]);
      out.print( resource.get("contractPricingAdjustmentOnStandardProductSetLabel") );
      out.print(_jspx_html_data[63]);
      out.print( resource.get("contractPricingAdjustmentPercentageTextLabel") );
      out.print(_jspx_html_data[64]);
      out.print( resource.get("contractPricingAdjustmentPercentageLabel") );
      out.print(_jspx_html_data[65]);
      out.print( resource.get("contractPricingAdjustmentMarkdownLabel") );
      out.print(_jspx_html_data[66]);
      out.print( resource.get("contractPricingAdjustmentMarkupLabel") );
      out.print(_jspx_html_data[67]);
      // New terms get lists of available and selected categories with add and remove labels; an
      // existing term shows only the category display label.
      if (isNew){
      out.print(_jspx_html_data[68]);
      out.print( resource.get("contractPricingSelectedCategories") );
      out.print(_jspx_html_data[69]);
      out.print( resource.get("GeneralSloshBucketAdd") );
      out.print(_jspx_html_data[70]);
      out.print( resource.get("GeneralSloshBucketRemove") );
      out.print(_jspx_html_data[71]);
      out.print( resource.get("contractPricingAvailableCategories") );
      out.print(_jspx_html_data[72]);
      } else {
      out.print(_jspx_html_data[73]);
      out.print( resource.get("contractPricingCategoryDisplay") );
      out.print(_jspx_html_data[74]);
      }
      out.print(_jspx_html_data[75]);
      if (isNew)
      {
      out.print(_jspx_html_data[76]);
      }
      out.print(_jspx_html_data[77]);
      out.print( resource.get("contractPricingAdjustmentOnCustomProductSetLabel") );
      out.print(_jspx_html_data[78]);
      out.print( resource.get("contractPricingAdjustmentPercentageTextLabel") );
      out.print(_jspx_html_data[79]);
      out.print( resource.get("contractPricingAdjustmentPercentageLabel") );
      out.print(_jspx_html_data[80]);
      out.print( resource.get("contractPricingAdjustmentMarkdownLabel") );
      out.print(_jspx_html_data[81]);
      out.print( resource.get("contractPricingAdjustmentMarkupLabel") );
      out.print(_jspx_html_data[82]);
      out.print( resource.get("contractPricingAdjustedCategoriesAndItems") );
      out.print(_jspx_html_data[83]);
      out.print( resource.get("findElipsis") );
      out.print(_jspx_html_data[84]);
      out.print( resource.get("browseElipsis") );
      out.print(_jspx_html_data[85]);
      out.print( resource.get("remove") );
      out.print(_jspx_html_data[86]);

    } catch (Exception e) {
      // Clearing discards output still buffered, so the error handling does not follow a partly
      // rendered panel; output already sent by autoflush cannot be recalled.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Without a page context there is no handler to delegate to, so the exception is wrapped and
      // rethrown to the container.
      if (pageContext == null)
        throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null)
        throw new ServletException(new Exception(t.getMessage(), t));
      // Errors that are not Exceptions are wrapped with their message and cause.
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Runs after success, the early return and error handling alike, sending any remaining
      // buffered output and returning the page context to the factory.
      if (out != null) out.flush();
      if (__factory != null && pageContext != null) __factory.releasePageContext(pageContext);
    }
  }

  /**
   * Reads jsp.repeatTag.ignoreException from the servlet's init parameters once. "true" in any
   * letter case clears throwException, and any other value or none leaves it true. The checked
   * flag is set before the read, so if getServletConfig or the read throws, later calls still
   * return without trying again.
   */
  private void setBooleanIgnoreException()
  {
    if(checkedAttributeIgnoreException == true)
        return;
    checkedAttributeIgnoreException = true;
    String sIgnoreException =  this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if(sIgnoreException != null && sIgnoreException.toLowerCase().equals("true"))
      throwException = false;
  }

}
