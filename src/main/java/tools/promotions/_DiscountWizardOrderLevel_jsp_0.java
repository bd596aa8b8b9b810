/*
 * Renders the order-level discount wizard page by writing fixed text blocks, loaded once from a
 * serialized char[][] class-path resource, with per-request values placed between them.
 * _jspService reads one servlet init parameter on its first call, loads the blocks on the first
 * request, and writes blocks 0 to 22 on every request. Only when the request carries a
 * CommandContext attribute does it go on to write blocks 23 to 50, mixed with the language id, a
 * locale-specific stylesheet link and strings from the discount wizard resource bundle. A failure
 * clears the buffer and goes to the page context's error handling, and finally flushes the writer
 * and releases the page context.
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

public class _DiscountWizardOrderLevel_jsp_0 extends HttpJspBase {

    public _DiscountWizardOrderLevel_jsp_0( ) {
    }

    /**
     * Set true only after _jspx_init returns normally, so a load that throws is tried again on the
     * next request; volatile makes the update visible to other request threads.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Reads one serialized object from tools/promotions/_DiscountWizardOrderLevel_jsp_0.dat and
     * casts it to char[][]. A missing resource (the null stream makes the ObjectInputStream
     * constructor throw), a read error or a wrong type all become the same JasperException, which
     * reaches the catch blocks of _jspService.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        InputStream in2 = null;
        int i=0;
        try {
            in2 = this.getClass().getClassLoader().getResourceAsStream("tools/promotions/_DiscountWizardOrderLevel_jsp_0.dat");
            in = new ObjectInputStream(in2);

            _jspx_html_data = (char[][])in.readObject();

        } catch (Exception e) {
            throw new JasperException( "Unable to open data file");
        } finally {
            // Closing the ObjectInputStream also closes the stream beneath it; the raw stream is
            // closed by itself only when wrapping it failed.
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
     * Text blocks addressed purely by index, so the print calls below must follow the stored
     * order; this page reads indices 0 to 50, so the resource needs at least 51 entries or
     * printing throws ArrayIndexOutOfBoundsException.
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
        // No error page URL, no session, an 8192-character buffer and auto-flush.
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

     // Replaces the Cp1252 content type set earlier; this call and the header calls below take
     // effect only while the response is uncommitted, that is while everything printed so far
     // still fits in the 8192-character buffer.
     response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[17]);

// Disable client-side caching.
     response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[18]);
     // Time zero is already in the past, so clients treat the page as expired at once.
     response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[19]);
     response.setHeader("Cache-Control", "no-cache");

      out.print(_jspx_html_data[20]);
      out.print(_jspx_html_data[21]);
      out.print(_jspx_html_data[22]);

	// Without a CommandContext attribute the page ends after block 22 and no error is raised.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
       if (cmdContext != null) {

	// Retrieve the default values.
	String language_id = cmdContext.getLanguageId().toString();
	cmdContext.getStoreId();
	Locale jLocale = cmdContext.getLocale();
	// A key missing from this table prints as the text null through print(Object), but on the
	// lines that call toString() it throws NullPointerException, which sends the request to the
	// catch blocks.
	Hashtable NLStrings = (Hashtable) ResourceDirectory.lookup("discount.discountWizardNLS",jLocale);
	// Rebuilt for every request, because the stylesheet path from UIUtil.getCSSFile depends on the
	// request locale.
	String extraHeader = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>"
		+ "<META HTTP-EQUIV=expires CONTENT='fri,31 Dec 2000 10:00:00 GMT'>"
		+ "<LINK rel='stylesheet' href='" + UIUtil.getCSSFile(jLocale) + "' type='text/css'>";

      out.print(_jspx_html_data[23]);
      out.print( NLStrings.get("discountWizardOrderLevel_title") );
      out.print(_jspx_html_data[24]);
      out.print(extraHeader);
      out.print(_jspx_html_data[25]);
      out.print(language_id);
      out.print(_jspx_html_data[26]);
      out.print(language_id);
      out.print(_jspx_html_data[27]);
      out.print(language_id);
      out.print(_jspx_html_data[28]);
      // Each validation message is passed through UIUtil.toJavaScript before being written; the
      // same pattern repeats for the messages below.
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
      out.print(   UIUtil.toJavaScript((NLStrings.get("currencyTooLong")).toString()));
      out.print(_jspx_html_data[35]);
      out.print(language_id);
      out.print(_jspx_html_data[36]);
      out.print(   UIUtil.toJavaScript((NLStrings.get("minQualPurchaseAmountInvalid")).toString()));
      out.print(_jspx_html_data[37]);
      out.print(   UIUtil.toJavaScript((NLStrings.get("minQualPurchaseAmountTooLow")).toString()));
      out.print(_jspx_html_data[38]);
      out.print(language_id);
      out.print(_jspx_html_data[39]);
      out.print(language_id);
      out.print(_jspx_html_data[40]);
      out.print(language_id);
      out.print(_jspx_html_data[41]);
      out.print(language_id);
      out.print(_jspx_html_data[42]);
      out.print( NLStrings.get("DiscountWizardOrderLevel") );
      out.print(_jspx_html_data[43]);
      out.print( NLStrings.get("discPercentOffTotal") );
      out.print(_jspx_html_data[44]);
      out.print( NLStrings.get("percentage_symbol") );
      out.print(_jspx_html_data[45]);
      out.print( NLStrings.get("discAmountOffTotal") );
      out.print(_jspx_html_data[46]);
      out.print( NLStrings.get("discountMinQualTitle") );
      out.print(_jspx_html_data[47]);
      out.print( NLStrings.get("None") );
      out.print(_jspx_html_data[48]);
      out.print( NLStrings.get("discountMinQual") );
      out.print(_jspx_html_data[49]);
      out.print( NLStrings.get("purchaseAmount") );
      out.print(_jspx_html_data[50]);

	} // end retrieving context


    }
    catch (Exception _ex) {
        // Discards output still in the buffer so the error handling does not follow a partial
        // page; a zero-size buffer has nothing to clear.
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        // A null page context means the failure came from _jspx_init or from getPageContext,
        // before page error handling was available, so the exception goes straight to the
        // container.
        if (pageContext == null) throw new ServletException(_ex);
        pageContext.handlePageException(_ex);
    }
    catch (Throwable _ex) {
        // Errors and other non-Exception throwables are rewrapped with their message and cause.
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        if (pageContext == null) throw new ServletException(_ex);
        pageContext.handlePageException(new Exception(_ex.getMessage(), _ex));
    }
    finally {
        // Runs on success and failure alike: flushes whatever is buffered and returns the page
        // context to the factory.
        if(out != null)out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

    /**
     * Static, so the init parameter is read once per class, on the first request served, and
     * shared by every instance.
     */
    private static boolean checkedAttributeIgnoreException = false;

    private static boolean throwException = true;
    private void setBooleanIgnoreException( ) {
        if(checkedAttributeIgnoreException)return;
        checkedAttributeIgnoreException = true;
        // Any casing of true, such as TRUE, sets throwException to false; an absent or different
        // value leaves it true.
        String Temp = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if(Temp != null){
            String booleanStr = Temp.toLowerCase();
            if (booleanStr.equals("true")) {
                throwException = false;
            }
        }
    }
}
