/*
 * Serves the catalog group tree page by writing a fixed sequence of HTML fragments, loaded once
 * from a serialized classpath resource into a shared static array, with localized labels and
 * messages placed between them. Labels come from the catalog resource tables looked up for the
 * locale of the CommandContext request attribute, and most messages pass through
 * UIUtil.toJavaScript before output. Submit results in the RequestProperties attribute choose
 * between an error block, a finish block or neither. Errors in the localized part go to
 * ExceptionHandler.displayJspException, and anything that escapes that part clears the buffer and
 * goes to the page context.
 */
package tools.catalog;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.exception.ExceptionHandler;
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
 * Compiled page that renders the catalog group tree.
 */
public class _CatalogGroupTree_jsp_0 extends HttpJspBase
{

  public _CatalogGroupTree_jsp_0( ) {
  }

  /**
   * Set only after _jspx_init returns without throwing, so a failed load leaves it false and the
   * next request tries again; volatile makes the true value visible to other request threads.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Fragments are indexed from 0 and _jspService prints fixed indexes up to 90, so the resource
   * must hold at least 91 entries or printing throws ArrayIndexOutOfBoundsException.
   */
  static char _jspx_html_data[][] = null;
  static final String fHeader = "";

  /**
   * Loads the static HTML fragments of the page from the serialized data file.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream ois = null;
    InputStream is = null;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/catalog/_CatalogGroupTree_jsp_0.dat");
      ois = new ObjectInputStream(is);
      // If the serialized object is not a two-dimensional char array, the cast throws
      // ClassCastException, which is reported the same way.
      _jspx_html_data = (char[][])ois.readObject();
    } catch (Exception e) {
      // Every failure, whether a missing resource, a bad stream or a wrong type, surfaces as this
      // one message.
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed on
      // its own only when the wrapper was never built.
      if (ois != null) {
        try {
          ois.close();
        } catch (IOException e) {
          // closing failure is ignored
        }
      } else if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
        }
      }
    }
  }

  /**
   * Writes the page.
   *
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @exception java.io.IOException
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;

    // Runs before the try, so an exception while reading the init parameter reaches the container
    // rather than the page's own handlers.
    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The arguments ask for no error page, no session and an 8192-character auto-flushing
      // buffer, so output is held and the response headers set below still take effect as long as
      // the fragments written before them fit in that buffer.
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

      //****************************************************************************
      //
      // PRE html stuff... set response headers and other standard HTML stuff
      //
      //****************************************************************************
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[7]);

      // Together these three headers ask HTTP/1.0 and HTTP/1.1 clients and proxies not to cache
      // the page; an Expires value of 0 is the epoch, which is already in the past.
      response.setHeader("Pragma","No-cache");  //HTTP 1.0
      out.print(_jspx_html_data[8]);

      response.setDateHeader ("Expires", 0); //prevents caching at the proxy server
      out.print(_jspx_html_data[9]);

      response.setHeader("Cache-Control", "no-cache"); //HTTP 1.1
      out.print(_jspx_html_data[10]);

      //****************************************************************
      //
      // initialize variables to be used in jsp
      //
      //****************************************************************
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);
      try {
      // Everything up to the matching catch depends on the locale: a missing CommandContext
      // attribute or a null resource table makes the first dereference throw, and
      // displayJspException is called instead of printing the rest of this part.
      Locale jLocale = null;

      //Get the Locale
      jLocale = ((CommandContext) request.getAttribute("CommandContext")).getLocale();
      // -- resource bundle
      Hashtable productNLS = (Hashtable)ResourceDirectory.lookup("catalog.ProductNLS", jLocale);
      Hashtable pricingNLS = (Hashtable)ResourceDirectory.lookup("catalog.PricingNLS", jLocale);
      Hashtable attributeNLS = (Hashtable)ResourceDirectory.lookup("catalog.AttributeNLS", jLocale);
      Hashtable itemNLS = (Hashtable)ResourceDirectory.lookup("catalog.ItemNLS", jLocale);
      Hashtable categoryNLS = (Hashtable)ResourceDirectory.lookup("catalog.CategoryNLS", jLocale);



      //****************************************************************************
      //
      // Java & javascript methods start here...
      //
      //****************************************************************************
      out.print(_jspx_html_data[13]);
      // The button labels and titles are printed as stored, without escaping; JspWriter.print of a
      // null String writes the text null, so a key missing from the table shows up literally
      // rather than failing.
      out.print( (String) categoryNLS.get("CatgroupList_button_Create") );
      out.print(_jspx_html_data[14]);
      out.print( (String) categoryNLS.get("CatgroupList_button_Update") );
      out.print(_jspx_html_data[15]);
      out.print( (String) categoryNLS.get("CatgroupList_button_Delete") );
      out.print(_jspx_html_data[16]);
      out.print( (String) categoryNLS.get("CatgroupList_button_Products") );
      out.print(_jspx_html_data[17]);
      out.print( (String) categoryNLS.get("categoryCreateTitle"));
      out.print(_jspx_html_data[18]);
      out.print( (String) categoryNLS.get("categoryUpdateTitle"));
      out.print(_jspx_html_data[19]);
      out.print( (String) categoryNLS.get("productListTitle"));
      out.print(_jspx_html_data[20]);
      out.print( UIUtil.toJavaScript((String) categoryNLS.get("categoryDeleteConfirm")) );
      out.print(_jspx_html_data[21]);
      out.print( UIUtil.toJavaScript((String) categoryNLS.get("notHighlight_new")) );
      out.print(_jspx_html_data[22]);
      out.print( UIUtil.toJavaScript((String) categoryNLS.get("notHighlight_change")) );
      out.print(_jspx_html_data[23]);
      out.print( UIUtil.toJavaScript((String) categoryNLS.get("notHighlight_delete")) );
      out.print(_jspx_html_data[24]);
      out.print( UIUtil.toJavaScript((String) categoryNLS.get("notHighlight_list")) );
      out.print(_jspx_html_data[25]);
      out.print(_jspx_html_data[26]);
      out.print( UIUtil.toJavaScript((String) productNLS.get("msgProductDeleteFailed")) );
      out.print(_jspx_html_data[27]);
      out.print( UIUtil.toJavaScript((String) productNLS.get("msgProductDeleteFailedReasonUsedInOrder")) );
      out.print(_jspx_html_data[28]);
      out.print( UIUtil.toJavaScript((String) productNLS.get("msgItemGenerateFailed")) );
      out.print(_jspx_html_data[29]);
      out.print( UIUtil.toJavaScript((String) productNLS.get("msgItemGenerateFailedReason01")) );
      out.print(_jspx_html_data[30]);
      out.print( UIUtil.toJavaScript((String) productNLS.get("msgItemGenerateFailedReason02")) );
      out.print(_jspx_html_data[31]);
      out.print( UIUtil.toJavaScript((String) productNLS.get("msgItemGenerateFailedReason03")) );
      out.print(_jspx_html_data[32]);
      out.print( UIUtil.toJavaScript((String) itemNLS.get("msgItemDeleteFailed")) );
      out.print(_jspx_html_data[33]);
      out.print( UIUtil.toJavaScript((String) itemNLS.get("msgSKUDeleteFailedReasonUsedInOrder")) );
      out.print(_jspx_html_data[34]);
      out.print( UIUtil.toJavaScript((String) categoryNLS.get("msgCategoryDeleteFailed")) );
      out.print(_jspx_html_data[35]);
      out.print( UIUtil.toJavaScript((String) categoryNLS.get("msgDeleteCategoryWithProduct")) );
      out.print(_jspx_html_data[36]);
      out.print( UIUtil.toJavaScript((String) categoryNLS.get("msgDeleteCategoryWithSubCategory")) );
      out.print(_jspx_html_data[37]);
      out.print( UIUtil.toJavaScript((String) categoryNLS.get("msgCategoryCircle")) );
      out.print(_jspx_html_data[38]);
      out.print( UIUtil.toJavaScript((String) attributeNLS.get("msgAttributeDeleteFailed")) );
      out.print(_jspx_html_data[39]);
      out.print( UIUtil.toJavaScript((String) attributeNLS.get("msgAttributeDeleteFailedReasonUsedInOrder")) );
      out.print(_jspx_html_data[40]);
      out.print( UIUtil.toJavaScript((String) productNLS.get("msgProductDeleteFinished")) );
      out.print(_jspx_html_data[41]);
      out.print( UIUtil.toJavaScript((String) productNLS.get("msgItemGenerateFinished")) );
      out.print(_jspx_html_data[42]);
      out.print( UIUtil.toJavaScript((String) itemNLS.get("msgItemDeleteFinished")) );
      out.print(_jspx_html_data[43]);
      out.print( UIUtil.toJavaScript((String) categoryNLS.get("msgCategoryDeleteFinished")) );
      out.print(_jspx_html_data[44]);
      out.print( UIUtil.toJavaScript((String) attributeNLS.get("msgAttributeDeleteFinished")) );
      out.print(_jspx_html_data[45]);
      // Any failure while reading or printing the submit messages is caught at the end of this
      // block and dropped, so output resumes at fragment 88 and the fragments after the failure
      // point, up to 87, are not written.
      try {
      	// Read the submit messages from the request properties
        TypedProperty requestProperties = (TypedProperty) request.getAttribute("RequestProperties");
        String submitErrorMessage = null;
        String submitStatusMessage = null;
        String submitFinishMessage = null;
        Object temp = null;

        temp = requestProperties.get("SubmitErrorMessage", null);
        // Seeded with an empty string, so when the value is neither a String nor a String array
        // the message stays empty and the error block is skipped.
        submitErrorMessage = "";
        if (temp==null) {
          submitErrorMessage = UIUtil.toJavaScript(submitErrorMessage);
        } else if (temp instanceof String[]) {
          // Only the first element of a String array is used: an array of A and B yields A, and an
          // empty array throws ArrayIndexOutOfBoundsException, which is caught below.
          submitErrorMessage = UIUtil.toJavaScript(((String[])temp)[0]);
         } else if (temp instanceof String) {
          submitErrorMessage = UIUtil.toJavaScript((String)temp);
        }

        // a value of any other type keeps the previous message
        temp = requestProperties.get("SubmitErrorStatus", null);
        // Seeded with the already escaped error message rather than an empty string.
        submitStatusMessage = submitErrorMessage;
        if (temp==null) {
          submitStatusMessage = UIUtil.toJavaScript("");
        } else if (temp instanceof String[]) {
          submitStatusMessage = UIUtil.toJavaScript(((String[])temp)[0]);
         } else if (temp instanceof String) {
          submitStatusMessage = UIUtil.toJavaScript((String)temp);
        }

        temp = requestProperties.get("SubmitFinishMessage", null);
        // The seeds chain: if SubmitErrorMessage is E and both SubmitErrorStatus and
        // SubmitFinishMessage hold objects of some other type, the status and finish messages both
        // become the escaped E.
        submitFinishMessage = submitStatusMessage;
        if (temp==null) {
          submitFinishMessage = UIUtil.toJavaScript("");
        } else if (temp instanceof String[]) {
          submitFinishMessage = UIUtil.toJavaScript(((String[])temp)[0]);
         } else if (temp instanceof String) {
          submitFinishMessage = UIUtil.toJavaScript((String)temp);
        }

        out.print(_jspx_html_data[46]);
        // The error block wins whenever the error message is non-empty, and the finish block is
        // considered only otherwise, so a request carrying both shows only the error. Fragments 47
        // to 75 belong to this branch and 76 to 86 to the next; skipping a branch skips its
        // fragments, so the indexes in each branch must stay matched to the resource.
        if ((submitErrorMessage!=null) && (submitErrorMessage.length()>0)) {
          out.print(_jspx_html_data[47]);
          out.print(submitErrorMessage );
          out.print(_jspx_html_data[48]);
          out.print(UIUtil.toJavaScript((String) productNLS.get("msgProductDeleteFailed")));
          out.print(_jspx_html_data[49]);
          out.print(submitErrorMessage );
          out.print(_jspx_html_data[50]);
          out.print( UIUtil.toJavaScript((String) productNLS.get("msgProductDeleteFailedReasonUsedInOrder")) );
          out.print(_jspx_html_data[51]);
          out.print(submitErrorMessage );
          out.print(_jspx_html_data[52]);
          out.print( UIUtil.toJavaScript((String) productNLS.get("msgItemGenerateFailed")) );
          out.print(_jspx_html_data[53]);
          out.print(submitErrorMessage );
          out.print(_jspx_html_data[54]);
          out.print( UIUtil.toJavaScript((String) productNLS.get("msgItemGenerateFailedReason01")) );
          out.print(_jspx_html_data[55]);
          out.print(submitErrorMessage );
          out.print(_jspx_html_data[56]);
          out.print( UIUtil.toJavaScript((String) productNLS.get("msgItemGenerateFailedReason02")) );
          out.print(_jspx_html_data[57]);
          out.print(submitErrorMessage );
          out.print(_jspx_html_data[58]);
          out.print( UIUtil.toJavaScript((String) productNLS.get("msgItemGenerateFailedReason03")) );
          out.print(_jspx_html_data[59]);
          out.print(submitErrorMessage );
          out.print(_jspx_html_data[60]);
          out.print( UIUtil.toJavaScript((String) itemNLS.get("msgItemDeleteFailed")) );
          out.print(_jspx_html_data[61]);
          out.print(submitErrorMessage );
          out.print(_jspx_html_data[62]);
          out.print( UIUtil.toJavaScript((String) itemNLS.get("msgSKUDeleteFailedReasonUsedInOrder")) );
          out.print(_jspx_html_data[63]);
          out.print(submitErrorMessage );
          out.print(_jspx_html_data[64]);
          out.print( UIUtil.toJavaScript((String) categoryNLS.get("msgCategoryDeleteFailed")) );
          out.print(_jspx_html_data[65]);
          out.print(submitErrorMessage );
          out.print(_jspx_html_data[66]);
          out.print( UIUtil.toJavaScript((String) categoryNLS.get("msgDeleteCategoryWithProduct")) );
          out.print(_jspx_html_data[67]);
          out.print(submitErrorMessage );
          out.print(_jspx_html_data[68]);
          out.print( UIUtil.toJavaScript((String) categoryNLS.get("msgDeleteCategoryWithSubCategory")) );
          out.print(_jspx_html_data[69]);
          out.print(submitErrorMessage );
          out.print(_jspx_html_data[70]);
          out.print( UIUtil.toJavaScript((String) categoryNLS.get("msgCategoryCircle")) );
          out.print(_jspx_html_data[71]);
          out.print(submitErrorMessage );
          out.print(_jspx_html_data[72]);
          out.print( UIUtil.toJavaScript((String) attributeNLS.get("msgAttributeDeleteFailed")) );
          out.print(_jspx_html_data[73]);
          out.print(submitErrorMessage );
          out.print(_jspx_html_data[74]);
          out.print( UIUtil.toJavaScript((String) attributeNLS.get("msgAttributeDeleteFailedReasonUsedInOrder")) );
          out.print(_jspx_html_data[75]);
        } else if ((submitFinishMessage!=null) && (submitFinishMessage.length()>0)) {
          out.print(_jspx_html_data[76]);
          out.print(submitFinishMessage );
          out.print(_jspx_html_data[77]);
          out.print( UIUtil.toJavaScript((String) productNLS.get("msgProductDeleteFinished")) );
          out.print(_jspx_html_data[78]);
          out.print(submitFinishMessage );
          out.print(_jspx_html_data[79]);
          out.print( UIUtil.toJavaScript((String) productNLS.get("msgItemGenerateFinished")) );
          out.print(_jspx_html_data[80]);
          out.print(submitFinishMessage );
          out.print(_jspx_html_data[81]);
          out.print( UIUtil.toJavaScript((String) itemNLS.get("msgItemDeleteFinished")) );
          out.print(_jspx_html_data[82]);
          out.print(submitFinishMessage );
          out.print(_jspx_html_data[83]);
          out.print( UIUtil.toJavaScript((String) categoryNLS.get("msgCategoryDeleteFinished")) );
          out.print(_jspx_html_data[84]);
          out.print(submitFinishMessage );
          out.print(_jspx_html_data[85]);
          out.print( UIUtil.toJavaScript((String) attributeNLS.get("msgAttributeDeleteFinished")) );
          out.print(_jspx_html_data[86]);
        }
        out.print(_jspx_html_data[87]);
      } catch (Exception e1) { } // do nothing
      // Written whether or not the submit-message block failed.
      out.print(_jspx_html_data[88]);
      out.print(_jspx_html_data[89]);
      } catch (Exception ex) {
        // After the handler reports the error, execution continues to fragment 90, so the page
        // still ends with its closing fragment after whatever text was already written.
        ExceptionHandler.displayJspException(request, response, ex);
      }
      out.print(_jspx_html_data[90]);
    } catch (Exception ex) {
      // Discards buffered output that has not yet been sent, so the error page is not mixed with
      // partial page text; with an unbuffered writer (size 0) there is nothing to discard.
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      // Without a page context there is no error-page handling, so the exception is wrapped and
      // passed to the container.
      if (pageContext != null) pageContext.handlePageException(ex);
      else throw new ServletException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      // A Throwable that is not an Exception is passed on as a new Exception carrying its
      // message and cause.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Runs on every path, including after handlePageException, so buffered text is sent and the
      // page context is handed back to the factory.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Static, so the init parameter is read once per class by the first request, and all instances
   * share the result.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) return;
    // The flag is set before the lookup, so if reading the parameter throws, the check is not
    // repeated on later requests.
    checkedAttributeIgnoreException = true;
    // The match ignores case: TRUE or True lowercases to true and sets throwException to false,
    // while any other value or a missing parameter leaves it true.
    String p = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (p != null && p.toLowerCase().equals("true"))
      throwException = false;
  }

}
