/*
 * Renders a currency panel page as HTML, with one checkbox for each currency code that a
 * SegmentCurrenciesDataBean returns for the request. On the first request, _jspService calls
 * _jspx_init, which loads the static page text into a char[][] from a serialized resource beside
 * the class. The page then prints those chunks in a fixed order, mixing in localized strings from
 * the segmentation resource table and literal form field names. Each currency becomes a checkbox
 * through generateValueCheckBox. The chunk table and the init flag are static, so all instances
 * and requests share one loaded copy.
 */
package tools.segmentation;

import com.ibm.commerce.tools.segmentation.SegmentCurrenciesDataBean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.jsp.JspFactory;

public class _CurrencyPanel_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

    /**
     * Builds a checkbox input; the label is looked up in the resource table
     * under prefix + value and falls back to the value itself.
     */
    private String generateValueCheckBox(Hashtable nls, String name, String prefix, String value) {
        // The raw value is the default label, so a null prefix or a missing resource entry still
        // yields a visible label. For example, prefix "currency" and value "USD" look up the key
        // "currencyUSD".
        String label = value;
        if(prefix != null) {
            String text = (String)nls.get(prefix + value);
            if(text != null)
                label = text;
        }
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("<INPUT NAME=\"").append(name).append("\" TYPE=\"CHECKBOX\" VALUE=\"");
        stringbuffer.append(value).append("\">\n").append(label).append("\n").append("</INPUT><BR>\n");
        return stringbuffer.toString();
    }



    /**
     * Static page text, indexed by its position in the output. It is null until _jspx_init
     * succeeds, and is then shared by every request.
     */
    static char _jspx_html_data[][] = null;
    /**
     * This is set only after _jspx_init returns normally, so a failed load leaves it false and the
     * next request tries the load again.
     */
    private static volatile boolean _jspx_inited = false;

    public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream input = null;
    java.io.InputStream in = null;


    try {

        in = this.getClass().getClassLoader().getResourceAsStream(
        "tools/segmentation/_CurrencyPanel_jsp_0.dat");
        // If the resource is absent, the stream is null and this constructor throws, which the
        // catch below turns into a JasperException. When the outer stream exists, closing it in
        // finally also closes the resource stream.
        input =
        new ObjectInputStream(in);
        _jspx_html_data = (char[][])input.readObject();

    } catch( Exception ex ) {

    // Every failure (missing resource, unreadable data or a wrong object type) is reported with
    // this one message, and the original exception is not attached.
    throw new org.apache.jasper.JasperException(
        	"Unable to open data file");

    } finally {
        if ( input != null ) {
        try { input.close(); } catch (IOException ex) { }
        } else if ( in != null ) {
        try { in.close(); } catch (IOException ex) {}
        }
    }

    }

    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        // This runs before the try block, so a servlet config problem here is not handled by the
        // page's own exception handling.
        setBooleanIgnoreException();

        try {

        if(!_jspx_inited) {

        _jspx_init();
        _jspx_inited = true;

        }

        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=Cp1252");
        // The arguments request session participation (true), an 8192-character output buffer and
        // automatic flushing when that buffer fills.
        pageContext = _jspxFactory.getPageContext(this, request, response,
        		"", true, 8192, true);
        application = pageContext.getServletContext();
        config = pageContext.getServletConfig();
        session = pageContext.getSession();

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
            // The content type is set again, to UTF-8, after the leading chunks and before any
            // localized text is printed.
            response.setContentType("text/html;charset=UTF-8");

// This expects a CommandContext request attribute. Without it, getLocale is called on null, and
// the resulting exception goes to the catch below.
Locale locale = ((com.ibm.commerce.command.CommandContext) request.getAttribute("CommandContext")).getLocale();
Hashtable segmentationNLS = (Hashtable) com.ibm.commerce.tools.util.ResourceDirectory.lookup("segmentation.resources", locale);

SegmentCurrenciesDataBean currenciesBean = new SegmentCurrenciesDataBean();
com.ibm.commerce.beans.DataBeanManager.activate(currenciesBean, request);
// The returned array may be null, and that case is handled before the checkbox loop.
String currencies[] = currenciesBean.getCurrencies();

            out.print(_jspx_html_data[13]);
            out.print(com.ibm.commerce.tools.util.UIUtil.getCSSFile(locale));
            out.print(_jspx_html_data[14]);
            out.print(segmentationNLS.get("currencyPanelTitle"));
            out.print(_jspx_html_data[15]);
            out.print("currencyOp");
            out.print(_jspx_html_data[16]);
            out.print("doNotUse");
            out.print(_jspx_html_data[17]);
            out.print("currencies");
            out.print(_jspx_html_data[18]);
            out.print("segmentDetails");
            out.print(_jspx_html_data[19]);
            out.print("currencyOp");
            out.print(_jspx_html_data[20]);
            out.print("currencyOp");
            out.print(_jspx_html_data[21]);
            out.print("currencies");
            out.print(_jspx_html_data[22]);
            out.print("currencies");
            out.print(_jspx_html_data[23]);
            out.print("currencyOp");
            out.print(_jspx_html_data[24]);
            out.print("segmentDetails");
            out.print(_jspx_html_data[25]);
            out.print("currencyOp");
            out.print(_jspx_html_data[26]);
            out.print("currencyOp");
            out.print(_jspx_html_data[27]);
            out.print("currencies");
            out.print(_jspx_html_data[28]);
            out.print("currencies");
            out.print(_jspx_html_data[29]);
            out.print(segmentationNLS.get("currencyPanelTitle"));
            out.print(_jspx_html_data[30]);
            out.print(segmentationNLS.get("currencyPanelPrompt"));
            out.print(_jspx_html_data[31]);
            out.print("currencyOp");
            out.print(_jspx_html_data[32]);
            out.print("doNotUse");
            out.print(_jspx_html_data[33]);
            out.print(segmentationNLS.get("doNotUseCurrency"));
            out.print(_jspx_html_data[34]);
            out.print("currencyOp");
            out.print(_jspx_html_data[35]);
            out.print("oneOf");
            out.print(_jspx_html_data[36]);
            out.print(segmentationNLS.get("currencyOneOf"));
            out.print(_jspx_html_data[37]);

    // A null array skips the loop, so no checkboxes appear but the closing chunk is still printed.
    // Each checkbox is wrapped in the same pair of chunks.
    if(currencies != null) {
        for(int i = 0; i < currencies.length; i++) {

            out.print(_jspx_html_data[38]);
             out.print(generateValueCheckBox(segmentationNLS, "currencies", "currency", currencies[i])); 
            out.print(_jspx_html_data[39]);

    }
    }

            out.print(_jspx_html_data[40]);

        } catch ( Exception ex )
        {
        	// Releasing the underlying JspWriter buffer.
        	if( out != null && out.getBufferSize() != 0 )
        		out.clearBuffer();

            // Before a page context exists, the error is wrapped and thrown straight to the
            // container. After that, handlePageException produces the error response.
            if (pageContext == null) throw new javax.servlet.ServletException(ex);
            pageContext.handlePageException(ex);

        }
        catch ( Throwable t )
        {
        	// Releasing the underlying JspWriter buffer.
        	if( out != null && out.getBufferSize() != 0 )
        		out.clearBuffer();

            // The message and cause of a non-Exception throwable are passed on.
            if (pageContext == null) throw new javax.servlet.ServletException(t);
            pageContext.handlePageException(new Exception(t.getMessage(), t));

        } finally {
            if ( out != null ) {
                // The writer is flushed and the page context is returned to the factory on every
                // path, including after an error.
                out.flush();
            }
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }

    }

    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
    /**
     * The body runs only on the first call for the class. throwException becomes false when the
     * jsp.repeatTag.ignoreException init parameter equals "true" in any letter case, and otherwise
     * stays true.
     */
    private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
    return;
    }
    checkedAttributeIgnoreException = true;
    javax.servlet.ServletConfig srvCfg = this.getServletConfig();
    String ignoreException = srvCfg.getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreException != null) {
    	if (ignoreException.toLowerCase().equals("true")) {
    		throwException = false;
    	}
    }
    }

}
