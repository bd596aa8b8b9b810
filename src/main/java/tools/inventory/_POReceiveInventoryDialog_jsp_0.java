/*
 * Serves a dialog page for receiving inventory by writing text chunks from a shared static table
 * in a fixed order, mixed with values from this request. On the first request `_jspx_init` fills
 * `_jspx_html_data` from a class-path resource, and `_jspService` sets `_jspx_inited` only after
 * that succeeds. Each request then takes its locale, language id, store id and the store's
 * supported currencies from the `CommandContext` request attribute. It adds the request parameters
 * and the locale's message table, escaping each value for script or HTML. Any failure clears the
 * unsent buffer and hands the exception to the page context.
 */
package tools.inventory;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.price.utils.CurrencyManager;
import com.ibm.commerce.server.WcsApp;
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

public class _POReceiveInventoryDialog_jsp_0 extends HttpJspBase{
/**
 * Every index printed in `_jspService` must exist in the loaded array, or an
 * `ArrayIndexOutOfBoundsException` goes to the error path.
 */
static char[][] _jspx_html_data = null;
static final String fHeader = ""; 
  
/**
 * Volatile so a thread that reads true also sees the array assigned before the flag was set. Two
 * first requests may both load it, and the later assignment replaces the earlier one.
 */
private static volatile boolean _jspx_inited = false;
private static boolean checkedAttributeIgnoreException = false;
/**
 * Set to false only by `setBooleanIgnoreException`, and only when the init parameter reads "true"
 * in any letter case.
 */
private static boolean throwException = true;

/**
 * Reads one serialized `char[][]` from a resource next to this class. Any failure, including a
 * missing resource (a null stream makes the `ObjectInputStream` constructor throw), becomes a
 * `JasperException` with a fixed message and no cause.
 */
public final void _jspx_init() throws JasperException {
    java.io.ObjectInputStream in = null;
    java.io.InputStream _stream = null;
    int _dataSize = 0;
    try {
        _stream = this.getClass().getClassLoader().getResourceAsStream("tools/inventory/_POReceiveInventoryDialog_jsp_0.dat");
        in = new java.io.ObjectInputStream(_stream);
        _jspx_html_data = (char[][]) in.readObject();
    } catch (Exception ex) {
        throw new JasperException("Unable to open data file");
    } finally {
        // Closing the object stream also closes the stream it wraps. The raw stream is closed
        // directly only when wrapping it failed, and close errors are ignored.
        if (in != null) { try {in.close();} catch (java.io.IOException iex) {} }
        else if (_stream != null) { try { _stream.close(); } catch (java.io.IOException iex) {} }
    }
    return;
}

public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    // Reads the servlet init parameter on the first call only.
    setBooleanIgnoreException();
    try {
        if (!_jspx_inited) {
            // If loading throws, the flag stays false and the next request tries again.
            _jspx_init();
            _jspx_inited = true;
        }
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=Cp1252");
        // Arguments are no error page URL, no session, an 8192-character buffer and auto-flush on.
        pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        out = pageContext.getOut();
        _jspx_out = out;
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
        response.setContentType("text/html;charset=UTF-8");
        out.print(_jspx_html_data[34]);
        response.setHeader("Pragma","No-cache");
        out.print(_jspx_html_data[35]);
        response.setDateHeader("Expires", 0);
        out.print(_jspx_html_data[36]);
        response.setHeader("Cache-Control","no-cache");
        out.print(_jspx_html_data[37]);
        out.print(_jspx_html_data[38]);
        out.print(_jspx_html_data[39]);
        response.setContentType("text/html;charset=UTF-8");

    // The `CommandContext` attribute must be present. Without it the next line throws
    // `NullPointerException`, which the error path handles.
    CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
    Locale locale = commandContext.getLocale();
    // Every label and message below comes from this locale-specific table.
    Hashtable inventoryNLS = (Hashtable)ResourceDirectory.lookup("inventory.VendorPurchaseNLS", locale);
   String langId = commandContext.getLanguageId().toString();
   Integer storeId = commandContext.getStoreId();
   String strId = storeId.toString();
   // The store bean is used only to ask `CurrencyManager` which currencies the store supports.
   StoreAccessBean sab = WcsApp.storeRegistry.find(storeId);
   CurrencyManager cm = CurrencyManager.getInstance();
   String[] _currencies = cm.getSupportedCurrencies(sab);

   // Each parameter is null when absent and is printed later only after escaping.
   String uOM = request.getParameter("uOM");
   String vendorId = request.getParameter("vendorId");
   String ffmcenterId = request.getParameter("ffmcenterId");
   String raDetailId = request.getParameter("raDetailId");
   String itemSpecificId = request.getParameter("itemSpcId");
   String sReceived = request.getParameter("received");

    out.print(_jspx_html_data[40]);

      out.print(UIUtil.getCSSFile(locale));

    out.print(_jspx_html_data[41]);
    // Values placed into script pass through `toJavaScript`, and values placed into markup further
    // down pass through `toHTML`.
    out.print(UIUtil.toJavaScript((String)inventoryNLS.get("QuantityLimit")));

    out.print(_jspx_html_data[42]);
    out.print(UIUtil.toJavaScript(sReceived));

    out.print(_jspx_html_data[43]);
    out.print( langId );
    out.print(_jspx_html_data[44]);
    out.print( langId );
    out.print(_jspx_html_data[45]);
    out.print(UIUtil.toJavaScript((String)inventoryNLS.get("QuantityLimitation")));
    out.print(_jspx_html_data[46]);
    out.print(UIUtil.toJavaScript((String)inventoryNLS.get("invalidQuantity")));
    out.print(_jspx_html_data[47]);
    out.print(UIUtil.toJavaScript((String)inventoryNLS.get("invalidUnitCost")));
    out.print(_jspx_html_data[48]);
    out.print( langId );
    out.print(_jspx_html_data[49]);
    out.print(UIUtil.toJavaScript((String)inventoryNLS.get("invalidUnitCost")));
    out.print(_jspx_html_data[50]);
    out.print( langId );
    out.print(_jspx_html_data[51]);
    out.print( langId );
    out.print(_jspx_html_data[52]);
    out.print(UIUtil.toJavaScript((String)inventoryNLS.get("invalidTotalCost")));
    out.print(_jspx_html_data[53]);
    out.print( langId );
    out.print(_jspx_html_data[54]);
    out.print(UIUtil.toJavaScript(vendorId));
    out.print(_jspx_html_data[55]);
    out.print(strId);
    out.print(_jspx_html_data[56]);
    out.print(langId);
    out.print(_jspx_html_data[57]);
    out.print(UIUtil.toJavaScript(ffmcenterId));
    out.print(_jspx_html_data[58]);
    
 // Writes one fragment per supported currency, carrying its index and code. Two currencies give
 // two copies, with 0 and 1, and an empty array writes none.
 for(int i=0; i<_currencies.length; i++) {
    out.print(_jspx_html_data[59]);
    out.print(i);
    out.print(_jspx_html_data[60]);
    out.print(_currencies[i]);
    out.print(_jspx_html_data[61]);
    
}

    out.print(_jspx_html_data[62]);
    out.print(UIUtil.toJavaScript(sReceived));
    out.print(_jspx_html_data[63]);
    out.print( langId );
    out.print(_jspx_html_data[64]);
    out.print( langId );
    out.print(_jspx_html_data[65]);
    out.print(UIUtil.toJavaScript((String)inventoryNLS.get("QuantityLimitation")));
    out.print(_jspx_html_data[66]);
    out.print(UIUtil.toJavaScript((String)inventoryNLS.get("invalidQuantity")));
    out.print(_jspx_html_data[67]);
    out.print( langId );
    out.print(_jspx_html_data[68]);
    out.print(UIUtil.toJavaScript((String)inventoryNLS.get("invalidUnitCost")));
    out.print(_jspx_html_data[69]);
    out.print(UIUtil.toJavaScript((String)inventoryNLS.get("invalidUnitCost")));
    out.print(_jspx_html_data[70]);
    out.print(UIUtil.toJavaScript((String)inventoryNLS.get("quantityOrderedExceed")));
    out.print(_jspx_html_data[71]);
    out.print(UIUtil.toJavaScript((String)inventoryNLS.get("invalidDate")));
    out.print(_jspx_html_data[72]);
    out.print(UIUtil.toJavaScript((String)inventoryNLS.get("invalidDate")));
    out.print(_jspx_html_data[73]);
    out.print(UIUtil.toJavaScript((String)inventoryNLS.get("commentExceedMaxLength")));
    out.print(_jspx_html_data[74]);
    out.print(UIUtil.toJavaScript((String)inventoryNLS.get("commentExceedMaxLength")));
    out.print(_jspx_html_data[75]);
    out.print(UIUtil.toJavaScript((String)inventoryNLS.get("standardCancelConfirmation")));
    out.print(_jspx_html_data[76]);
    out.print(UIUtil.toHTML((String)inventoryNLS.get("receivingInventoryFor")));
    out.print(_jspx_html_data[77]);
    out.print(UIUtil.toHTML((String)inventoryNLS.get("dateRequired")));
    out.print(_jspx_html_data[78]);
    out.print(UIUtil.toHTML((String)inventoryNLS.get("year")));
    out.print(_jspx_html_data[79]);
    out.print(UIUtil.toHTML((String)inventoryNLS.get("month")));
    out.print(_jspx_html_data[80]);
    out.print(UIUtil.toHTML((String)inventoryNLS.get("day")));
    out.print(_jspx_html_data[81]);
    out.print( inventoryNLS.get("chooseDate") );
    out.print(_jspx_html_data[82]);
    out.print(UIUtil.toHTML((String)inventoryNLS.get("currency")));
    out.print(_jspx_html_data[83]);
    out.print(UIUtil.toHTML((String)inventoryNLS.get("unitOfMeasure")));
    out.print(_jspx_html_data[84]);
    out.print(UIUtil.toHTML(uOM));
    out.print(_jspx_html_data[85]);
    out.print(UIUtil.toHTML((String)inventoryNLS.get("receivingQty")));
    out.print(_jspx_html_data[86]);
    out.print(UIUtil.toHTML((String)inventoryNLS.get("unitCost")));
    out.print(_jspx_html_data[87]);
    out.print(UIUtil.toHTML((String)inventoryNLS.get("receivingQtyCost")));
    out.print(_jspx_html_data[88]);
    out.print(UIUtil.toHTML((String)inventoryNLS.get("Comment1")));
    out.print(_jspx_html_data[89]);
    out.print(UIUtil.toHTML((String)inventoryNLS.get("Comment2")));
    out.print(_jspx_html_data[90]);
    

    } catch (Exception ex) {
        // Discards output not yet sent so the error handling does not follow a half-written page.
        // A buffer size of 0 means there is no buffer to clear.
        if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
        // With no page context there is nothing to hand the error to, so it is thrown to the
        // container.
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
        return;
    } catch(Throwable t) {
        if (out != null && out.getBufferSize() != 0) out.clearBuffer();
        // Non-Exception throwables are wrapped with their message and cause.
        if (pageContext == null) throw new ServletException(t);
        pageContext.handlePageException(new Exception (t.getMessage(), t));
        return;
    } finally {
        // Runs after success and after errors: it flushes what remains and returns the page
        // context to the factory.
        if (out != null) out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
}
 /**
  * The guard flag is a plain static, so concurrent first requests may each read the parameter, and
  * they reach the same result.
  */
 private void setBooleanIgnoreException(){
    if (checkedAttributeIgnoreException)
        return;
    checkedAttributeIgnoreException = true;
    String _bool = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((_bool != null && ((_bool.toLowerCase()).equals("true")))){
        throwException = false;
    }
}
}
