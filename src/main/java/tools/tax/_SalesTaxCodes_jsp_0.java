/*
 * Renders the sales tax codes page of the tax tool. Fixed HTML chunks, loaded once from a
 * serialized resource, are written in a set order, with messages and labels from the taxNLS bundle
 * between them. The bundle is looked up with the request's CommandContext locale. The page reads
 * no request parameters and uses no beans. The service method loads the chunks on first use, opens
 * a page context with an 8192-character buffer, sets no-cache headers and writes the page. Any
 * failure clears the buffer and passes the error to the page context.
 */
package tools.tax;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _SalesTaxCodes_jsp_0 extends HttpJspBase {


    /**
     * Chunks are written in ascending index order, so the indices below must match the resource's
     * layout.
     */
    static char[][] _jspx_html_data = null;

    final static String fHeader = "";

/**
 * Reads the chunk array through this class's class loader. Any failure, including a missing
 * resource, becomes a JasperException. The raw stream is closed directly only when the object
 * stream wrapping it was never built.
 */
public final void _jspx_init() throws JasperException {
    ObjectInputStream in_ = null;
    InputStream is_ = null;
    int i = 0;
    try {
        ClassLoader cl_ = this.getClass().getClassLoader();
        is_ = cl_.getResourceAsStream("tools/tax/_SalesTaxCodes_jsp_0.dat");
        in_ = new ObjectInputStream(is_);
        _jspx_html_data = (char[][]) in_.readObject();
    }
    catch(Exception ex) {
        throw new JasperException("Unable to open data file");
    }
    finally {
        if ( in_ != null )
            try {
                in_.close();
            }
            catch(IOException ex) {}
        else if ( is_ != null )
            try { is_.close(); } catch (IOException ex) {}
    }
}
 /**
  * Set only after a successful load, so a failed load is retried on the next request.
  */
 private static volatile boolean _jspx_inited = false;

  // Attributes
private static boolean checkedAttributeIgnoreException = false;
private static boolean throwException = true;

/**
 * The init parameter is read only once per servlet class; after that the checked flag
 * short-circuits.
 */
private void setBooleanIgnoreException () {
    if ( checkedAttributeIgnoreException )
        return;
    else {
        checkedAttributeIgnoreException = true;
        String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if ( s != null && s.toLowerCase().equals("true") )
            throwException = false;
    }
}

public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

JspFactory _jspxFactory = null;
PageContext pageContext = null;
JspWriter out = null;
setBooleanIgnoreException();
try {

if (!_jspx_inited) {
    _jspx_init();
    _jspx_inited = true;
}
    _jspxFactory = JspFactory.getDefaultFactory();
    response.setContentType("text/html;charset=Cp1252");
    // Arguments: no error page URL, no session, an 8192-character buffer and auto flush on.
    pageContext = _jspxFactory.getPageContext(this, request, response,
        "", false, 8192, true);
    pageContext.getServletContext();
    pageContext.getServletConfig();
    out = pageContext.getOut();
out.print(_jspx_html_data[0]);

    // Requires a CommandContext request attribute; without one the exception goes to the catch
    // blocks below.
    Locale jLocale     = ((CommandContext)request.getAttribute("CommandContext")).getLocale();

    ResourceBundleProperties properties = (com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties) ResourceDirectory.lookup("devtools.taxNLS", jLocale );

out.print(_jspx_html_data[1]);
out.print(_jspx_html_data[2]);
out.print(_jspx_html_data[3]);
out.print(_jspx_html_data[4]);

    response.setContentType("text/html;charset=UTF-8");
out.print(_jspx_html_data[5]);
    response.setHeader("Pragma", "No-cache");
out.print(_jspx_html_data[6]);
    response.setDateHeader("Expires", 0);
out.print(_jspx_html_data[7]);
    response.setHeader("Cache-Control", "no-cache");
out.print(_jspx_html_data[8]);
out.print(_jspx_html_data[9]);
out.print(_jspx_html_data[10]);
out.print(UIUtil.getCSSFile(jLocale));
out.print(_jspx_html_data[11]);
out.print(_jspx_html_data[12]);
out.print(_jspx_html_data[13]);
out.print(_jspx_html_data[14]);
out.print(_jspx_html_data[15]);
out.print(_jspx_html_data[16]);
out.print(_jspx_html_data[17]);
out.print(_jspx_html_data[18]);
out.print(_jspx_html_data[19]);
out.print(_jspx_html_data[20]);
out.print(_jspx_html_data[21]);
out.print(_jspx_html_data[22]);
out.print(_jspx_html_data[23]);
out.print(_jspx_html_data[24]);
out.print(_jspx_html_data[25]);
out.print(_jspx_html_data[26]);
out.print(_jspx_html_data[27]);
out.print(_jspx_html_data[28]);
out.print(_jspx_html_data[29]);
out.print(_jspx_html_data[30]);
out.print(_jspx_html_data[31]);
out.print(_jspx_html_data[32]);
out.print(_jspx_html_data[33]);
out.print(_jspx_html_data[34]);
out.print(_jspx_html_data[35]);
out.print(_jspx_html_data[36]);
// Message text is inserted between chunks by key, and some keys appear more than once:
// noStoreDefault, addDefaultcodeString and CodeAlreadyExists each appear twice.
out.print( properties.getJSProperty("noStoreDefault") );
out.print(_jspx_html_data[37]);
out.print( properties.getJSProperty("noSalestaxCode") );
out.print(_jspx_html_data[38]);
out.print( properties.getJSProperty("AddDefaultSalestaxCode") );
out.print(_jspx_html_data[39]);
out.print(_jspx_html_data[40]);
out.print( properties.getJSProperty("addDefaultcodeString") );
out.print(_jspx_html_data[41]);
out.print(_jspx_html_data[42]);
out.print( properties.getJSProperty("addDefaultcodeString") );
out.print(_jspx_html_data[43]);
out.print(_jspx_html_data[44]);
out.print(_jspx_html_data[45]);
out.print(_jspx_html_data[46]);
out.print( properties.getJSProperty("SelectCodeToAdd") );
out.print(_jspx_html_data[47]);
out.print( properties.getJSProperty("CodeAlreadyExists") );
out.print(_jspx_html_data[48]);
out.print( properties.getJSProperty("CodeAlreadyExists") );
out.print(_jspx_html_data[49]);
out.print(_jspx_html_data[50]);
out.print( properties.getJSProperty("tooLong") );
out.print(_jspx_html_data[51]);
out.print(_jspx_html_data[52]);
out.print(_jspx_html_data[53]);
out.print(_jspx_html_data[54]);
out.print(_jspx_html_data[55]);
out.print(_jspx_html_data[56]);
out.print(_jspx_html_data[57]);
out.print(_jspx_html_data[58]);
out.print( properties.getJSProperty("noStoreDefault") );
out.print(_jspx_html_data[59]);
out.print(_jspx_html_data[60]);
out.print( properties.getJSProperty("SelectSalesTaxCodeToSetDefault") );
out.print(_jspx_html_data[61]);
out.print(_jspx_html_data[62]);
out.print(_jspx_html_data[63]);
out.print(_jspx_html_data[64]);
// The key contains an apostrophe, and the bundle entry must match it character for character.
out.print( properties.getJSProperty("Can'tRemoveDefaultSalestaxCode") );
out.print(_jspx_html_data[65]);
out.print(_jspx_html_data[66]);
out.print(_jspx_html_data[67]);
out.print( properties.getJSProperty("SelectCodeToRemove") );
out.print(_jspx_html_data[68]);
// From here getProperty supplies the title, the explanatory message and the labels for the field
// and buttons.
out.print( properties.getProperty("taxSalesTaxCodesTitle") );
out.print(_jspx_html_data[69]);
out.print( properties.getProperty("SalesCodeMsg") );
out.print(_jspx_html_data[70]);
out.print( properties.getProperty("NewSalesTaxCode") );
out.print(_jspx_html_data[71]);
out.print( properties.getProperty("CodeAddButton") );
out.print(_jspx_html_data[72]);
out.print( properties.getProperty("DefinedSalesTaxCodes") );
out.print(_jspx_html_data[73]);
out.print( properties.getProperty("SalesTaxCodesDefaultButton") );
out.print(_jspx_html_data[74]);
out.print( properties.getProperty("CodeRemoveButton") );
out.print(_jspx_html_data[75]);
} catch (Exception ex) {
    // Drops unsent buffered output so the error page doesn't follow part of this page.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    // Without a page context there is no page-level error handling, so the exception goes to the
    // container wrapped in a ServletException.
    if (pageContext == null) throw new ServletException(ex);
    pageContext.handlePageException(ex);
} catch (Throwable t) {
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    // Errors are rewrapped as Exception, which keeps the message and cause.
    if (pageContext == null) throw new ServletException(t);
    pageContext.handlePageException(new Exception(t.getMessage(), t));
} finally {
  // Runs on every path: sends what remains, then returns the page context to the factory.
  if (out != null) out.flush();
  if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}
}
