/*
 * Renders the product-level discount wizard page by writing fixed text blocks, loaded once from a
 * serialized char[][] class-path resource, with per-request values placed between them. On its
 * first call _jspService reads one servlet init parameter and loads the blocks, and on every
 * request it writes blocks 0 to 22. When the request carries a CommandContext attribute it goes on
 * to write blocks 23 to 53, mixed with the language id, a locale-specific stylesheet link and
 * bundle strings for per-item discounts, minimum product quantities and allowed or disallowed
 * product groups. A failure clears the buffer and is passed to the page context's error handling,
 * and finally flushes the writer and releases the page context.
 */
package tools.promotions;

import com.ibm.commerce.command.CommandContext;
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

public class _DiscountWizardProductLevel_jsp_0 extends HttpJspBase {

    public _DiscountWizardProductLevel_jsp_0( ) {
    }

    /**
     * Becomes true only after _jspx_init returns normally, so a failed load is retried on the next
     * request; volatile publishes the change to other request threads.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Deserializes one object from tools/promotions/_DiscountWizardProductLevel_jsp_0.dat as
     * char[][]. A missing resource, a read error or an object of another type all end in the same
     * JasperException, which the catch blocks of _jspService handle.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        InputStream in2 = null;
        int i=0;
        try {
            in2 = this.getClass().getClassLoader().getResourceAsStream("tools/promotions/_DiscountWizardProductLevel_jsp_0.dat");
            in = new ObjectInputStream(in2);

            _jspx_html_data = (char[][])in.readObject();

        } catch (Exception e) {
            throw new JasperException( "Unable to open data file");
        } finally {
            // Closing the wrapping stream closes the underlying one too; the raw stream is closed
            // separately only if the ObjectInputStream could not be built.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            } else if (in2 != null) {
                try { in2.close(); } catch (IOException ignore) {}
            }
        }

    }

    /**
     * Blocks are used by position only, and this page reads indices 0 to 53, so the resource must
     * hold at least 54 entries in the order the print calls expect, or
     * ArrayIndexOutOfBoundsException is thrown.
     */
    static char[][] _jspx_html_data = null;

    static final String fHeader = "";

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

      JspFactory _jspxFactory = null;
      PageContext pageContext = null;
      JspWriter out = null;

	setBooleanIgnoreException( );

    try {
        if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
        }
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=Cp1252");
        // Arguments mean no error page URL, no session, an 8192-character buffer and auto-flush.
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

     // Overrides the earlier Cp1252 content type; this call and the header calls after it only
     // take effect if the response is not yet committed, which holds while the output so far fits
     // the 8192-character buffer.
     response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[17]);

// Disable client-side caching.
     response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[18]);
     // Zero is a time already in the past, so the page counts as expired as soon as it arrives.
     response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[19]);
     response.setHeader("Cache-Control", "no-cache");

      out.print(_jspx_html_data[20]);
      out.print(_jspx_html_data[21]);
      out.print(_jspx_html_data[22]);

	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
       // With no CommandContext attribute the page stops after block 22 without raising an error.
       if (cmdContext != null) {

	// Retrieve the default values.
	String language_id = cmdContext.getLanguageId().toString();
	cmdContext.getStoreId();
	Locale jLocale = cmdContext.getLocale();
	// Lookups of keys absent from this table print null via print(Object), while the toString()
	// lines below throw NullPointerException and reach the catch blocks.
	Hashtable NLStrings = (Hashtable) ResourceDirectory.lookup("discount.discountWizardNLS",jLocale);
	// Built per request because UIUtil.getCSSFile chooses the stylesheet from the request locale.
	String extraHeader = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>"
		+ "<META HTTP-EQUIV=expires CONTENT='fri,31 Dec 2000 10:00:00 GMT'>"
		+ "<LINK rel='stylesheet' href='" + UIUtil.getCSSFile(jLocale) + "' type='text/css'>";

      out.print(_jspx_html_data[23]);
      out.print( NLStrings.get("discountWizardProductLevel_title") );
      out.print(_jspx_html_data[24]);
      out.print(extraHeader);
      out.print(_jspx_html_data[25]);
      out.print(language_id);
      out.print(_jspx_html_data[26]);
      out.print(language_id);
      out.print(_jspx_html_data[27]);
      out.print(language_id);
      out.print(_jspx_html_data[28]);
      // Validation messages go through UIUtil.toJavaScript before being written; prodMinNotNumber
      // is written twice, after blocks 36 and 38.
      out.print(   UIUtil.toJavaScript((NLStrings.get("percentageInvalid")).toString()));
      out.print(_jspx_html_data[29]);
      out.print(language_id);
      out.print(_jspx_html_data[30]);
      out.print(   UIUtil.toJavaScript((NLStrings.get("currencyTooLong")).toString()));
      out.print(_jspx_html_data[31]);
      out.print(language_id);
      out.print(_jspx_html_data[32]);
      out.print(   UIUtil.toJavaScript((NLStrings.get("currencyInvalid")).toString()));
      out.print(_jspx_html_data[33]);
      out.print(language_id);
      out.print(_jspx_html_data[34]);
      out.print(   UIUtil.toJavaScript((NLStrings.get("numberTooLong")).toString()));
      out.print(_jspx_html_data[35]);
      out.print(language_id);
      out.print(_jspx_html_data[36]);
      out.print(   UIUtil.toJavaScript((NLStrings.get("prodMinNotNumber")).toString()));
      out.print(_jspx_html_data[37]);
      out.print(language_id);
      out.print(_jspx_html_data[38]);
      out.print(   UIUtil.toJavaScript((NLStrings.get("prodMinNotNumber")).toString()));
      out.print(_jspx_html_data[39]);
      out.print(language_id);
      out.print(_jspx_html_data[40]);
      out.print(language_id);
      out.print(_jspx_html_data[41]);
      out.print(language_id);
      out.print(_jspx_html_data[42]);
      out.print(language_id);
      out.print(_jspx_html_data[43]);
      out.print( NLStrings.get("DiscountWizardProductLevel") );
      out.print(_jspx_html_data[44]);
      out.print( NLStrings.get("discPercentOffPerItem") );
      out.print(_jspx_html_data[45]);
      out.print( NLStrings.get("percentage_symbol") );
      out.print(_jspx_html_data[46]);
      out.print( NLStrings.get("discAmountOffPerItem") );
      out.print(_jspx_html_data[47]);
      out.print( NLStrings.get("discountMinQualTitle") );
      out.print(_jspx_html_data[48]);
      out.print( NLStrings.get("None") );
      out.print(_jspx_html_data[49]);
      out.print( NLStrings.get("discountMinQualProd") );
      out.print(_jspx_html_data[50]);
      out.print( NLStrings.get("discountProductQualification") );
      out.print(_jspx_html_data[51]);
      out.print( NLStrings.get("discountAllowProdGrps") );
      out.print(_jspx_html_data[52]);
      out.print( NLStrings.get("discountDisallowProdGrps") );
      out.print(_jspx_html_data[53]);

	} // end retrieving context


    }
    catch (Exception _ex) {
        // Drops any buffered, unflushed output so the error handling does not follow a partial
        // page.
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        // When the page context is still null, the failure happened in _jspx_init or
        // getPageContext, so the exception is wrapped in ServletException for the container
        // instead.
        if (pageContext == null) throw new ServletException(_ex);
        pageContext.handlePageException(_ex);
    }
    catch (Throwable _ex) {
        // Errors and other non-Exception throwables are passed on as a new Exception carrying their
        // message and cause.
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        if (pageContext == null) throw new ServletException(_ex);
        pageContext.handlePageException(new Exception(_ex.getMessage(), _ex));
    }
    finally {
        // Always reached: flushes buffered output if a writer was obtained and releases the page
        // context to the factory.
        if(out != null)out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

    /**
     * Static flag that limits the init parameter lookup to the first request handled by this
     * class.
     */
    private static boolean checkedAttributeIgnoreException = false;

    private static boolean throwException = true;
    private void setBooleanIgnoreException( ) {
        if(checkedAttributeIgnoreException)return;
        checkedAttributeIgnoreException = true;
        // The value is compared after lowercasing, so True or TRUE both set throwException to
        // false; null or any other text keeps it true.
        String Temp = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if(Temp != null){
            String booleanStr = Temp.toLowerCase();
            if (booleanStr.equals("true")) {
                throwException = false;
            }
        }
    }
}
