/*
 * Renders an HTML panel for entering custom contract prices, where the static markup comes as a
 * serialized array of character chunks and the dynamic parts fill the gaps between them. On first
 * use _jspService calls _jspx_init to load the chunks from a class-path resource. On each request
 * it writes the chunks in index order, inserting store data, localized strings from the contract
 * resource bundle and a price list id. Exceptions clear the buffered output and go to the page
 * context's error handling, and the writer is flushed and the page context released in every case.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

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

public class _ContractPricingCustomPanel_jsp_0 extends HttpJspBase
{
  /**
   * Printed between chunks 15 and 16, so an empty value adds nothing to the page.
   */
  static final String fHeader = ""; //$NON-NLS-1$

  /**
   * Indexed by chunk number; stays null until _jspx_init succeeds, and every index from 0 to 35 is
   * printed.
   */
  static char[][] _jspx_html_data = null;
  /**
   * Set only after _jspx_init returns, so two early requests may both load the data and the later
   * assignment wins.
   */
  private static volatile boolean _jspx_inited = false;

  public final void _jspx_init() throws JasperException
  {
    //Read the page's static HTML chunks from the data file.
    java.io.ObjectInputStream in = null;
    java.io.InputStream inDat = null;
    try
    {
      // A missing resource yields null, and the ObjectInputStream constructor then throws, which
      // the catch below turns into the JasperException.
      inDat = getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractPricingCustomPanel_jsp_0.dat");
      in = new java.io.ObjectInputStream(inDat);
      _jspx_html_data = (char[][])in.readObject();
    }
    catch (Exception ex)
    {
      // Any failure, including a missing resource or an array of the wrong type, gives this fixed
      // message with no cause attached.
      throw new JasperException("Unable to open data file");
    }
    finally
    {
      // Closing the ObjectInputStream also closes the stream it wraps, so inDat is closed directly
      // only when that wrapper was never built.
      if (in != null)
      {
      	try
	{
          in.close();
	}
	catch(java.io.IOException ioe){}
      }
      else if (inDat != null)
      {
        try
        {
          inDat.close();
        }
        catch(java.io.IOException ioe){}
      }
    }
  }


  /**
   * Makes the init parameter read happen once per class; throwException keeps true unless that
   * parameter is "true".
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
  	throws java.io.IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;

    setBooleanIgnoreException();
    try
    {
      if (!_jspx_inited)
      {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252"); //$NON-NLS-1$
      // No error page URL, no session, an 8192-character buffer and auto-flush on.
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
// This second call replaces the content type set at the top of the method.
response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[5]);
      
// This header and the two that follow ask browsers and proxies not to cache the panel; an Expires
// value of 0 is the epoch, so the page is already expired.
response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[6]);
      
response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[7]);
      
response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[8]);      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);
      
  String languageId;
  Integer storeId;
  String memberId;
  Locale cmdContextLocale;
  Hashtable contractsNLS;
  String storeRefNum;
  String accountId;
  boolean newContract;

  CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");

  // Without a CommandContext only this message is written, and chunks 13 onward are skipped.
  if (commandContext == null){
     out.println("CommandContext is null");
  }
  else {
     languageId = commandContext.getLanguageId().toString();
     storeId = commandContext.getStoreId();
     cmdContextLocale = commandContext.getLocale();
     commandContext.getUserId();

     // The data bean is activated with the current store id to fetch the store's member id and
     // identifier.
     StoreEntityDataBean sedb = new StoreEntityDataBean();
     sedb.setDataBeanKeyStoreEntityId(storeId.toString());
     DataBeanManager.activate(sedb, request);
     memberId = sedb.getMemberId().toString();
     storeRefNum = sedb.getIdentifier().toString();

     contractsNLS = (Hashtable)ResourceDirectory.lookup("contract.contractRB", cmdContextLocale);
     if (contractsNLS == null)
     {
       out.println("Contracts resources bundle is null");
     }

     // Either a non-empty contractId or a non-empty accountId sets the flag, so contractId "" with
     // accountId "10001" still gives true; an exception from getString leaves it unchanged.
     newContract = false;
     accountId = null;
     //check whether we're passed a contractId on the request
     try
     {
       String contractId = commandContext.getRequestProperties().getString("contractId");
       if ((contractId != null) && (contractId.length() > 0))
       {
         newContract = true;
       }
     }
     catch (Exception e)
     {
       //leave flag as-is
     }
     //check whether we're passed an accountId on the request
     try
     {
       // If getString throws, accountId keeps the null assigned above.
       accountId = commandContext.getRequestProperties().getString("accountId");
       if ((accountId != null) && (accountId.length() > 0))
       {
         newContract = true;
       }
     }
     catch (Exception e)
     {
       //leave flag as-is
     }

      out.print(_jspx_html_data[13]);
      out.print(_jspx_html_data[14]);
      
  String priceListId = null;
  // Read from the "RequestProperties" request attribute, not from the command context's
  // properties.
  TypedProperty requestProperties = (TypedProperty)request.getAttribute("RequestProperties");
  if (requestProperties != null)
  {
     priceListId = requestProperties.getString("pricelistId");
  }
  // With no attribute, or no pricelistId in it, the page receives "-1".
  if (priceListId == null) priceListId = "-1";

      out.print(_jspx_html_data[15]);
      out.print(fHeader);
      out.print(_jspx_html_data[16]);
      out.print(UIUtil.getCSSFile(cmdContextLocale));
      out.print(_jspx_html_data[17]);
      // print(Object) writes String.valueOf, so a key missing from the bundle shows as "null".
      out.print( contractsNLS.get("contractPricingCustomPanelTitle") );
      out.print(_jspx_html_data[18]);
      out.print(languageId);
      out.print(_jspx_html_data[19]);
      // toJavaScript escapes the message so it can sit inside a script string literal, unlike the
      // plain bundle values printed as HTML text.
      out.print( UIUtil.toJavaScript((String) contractsNLS.get("contractPricingCustomNoDefaultCurrency")) );
      out.print(_jspx_html_data[20]);
      out.print(languageId);
      out.print(_jspx_html_data[21]);
      out.print( UIUtil.toJavaScript((String) contractsNLS.get("contractPricingCustomInvalidPrice")) );
      out.print(_jspx_html_data[22]);
      out.print(languageId);
      out.print(_jspx_html_data[23]);
      out.print( UIUtil.toJavaScript((String) contractsNLS.get("contractPricingCustomAddItemAlreadyExists")) );
      out.print(_jspx_html_data[24]);
      out.print(languageId);
      out.print(_jspx_html_data[25]);
      out.print(languageId);
      out.print(_jspx_html_data[26]);
      out.print( UIUtil.toJavaScript((String) contractsNLS.get("contractPricingCustomSelectEntryToRemove")) );
      out.print(_jspx_html_data[27]);
      out.print(UIUtil.toJavaScript(priceListId));
      out.print(_jspx_html_data[28]);
      out.print( contractsNLS.get("contractPricingCustomPanelPrompt") );
      out.print(_jspx_html_data[29]);
      out.print( contractsNLS.get("contractPricingCustomItemPrompt") );
      out.print(_jspx_html_data[30]);
      out.print( contractsNLS.get("contractPricingCustomDefaultCurrencyPrompt") );
      out.print(_jspx_html_data[31]);
      out.print( contractsNLS.get("contractPricingCustomPricePrompt") );
      out.print(_jspx_html_data[32]);
      out.print( contractsNLS.get("addnoelipsis") );
      out.print(_jspx_html_data[33]);
      out.print( contractsNLS.get("contractPricingCustomPriceListText") );
      out.print(_jspx_html_data[34]);
      out.print( contractsNLS.get("remove") );
      out.print(_jspx_html_data[35]);
   }
    }
    catch (Exception ex)
    {
         // Discards partial page output before error handling; a buffer size of 0 means nothing is
         // buffered.
         if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
         // The page context is null when the failure came before it was created, such as a failed
         // _jspx_init, so the exception is rethrown wrapped.
         if (pageContext == null)
            throw new ServletException(ex);
         pageContext.handlePageException(ex);
    }
    catch (Throwable t)
    {
         if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
         if (pageContext == null)
            throw new ServletException(t);
         // A non-Exception throwable is passed on with its message and cause.
         pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally
    {
         if (out != null)
            out.flush();
         // Runs on success and on failure; the release is skipped only if the factory was never
         // obtained.
         if (_jspxFactory != null)
            _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * The value is compared case-insensitively, so "TRUE" or "True" also clears throwException.
   */
  private void setBooleanIgnoreException()
  {
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;
    String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (value != null)
    {
      if (value.toLowerCase().equals("true"))
      {
	throwException = false;
      }
    }
  }
}
