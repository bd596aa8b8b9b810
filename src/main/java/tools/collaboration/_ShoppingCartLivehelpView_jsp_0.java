/*
 * Renders a shopping-cart view page by writing static text chunks in a fixed order and inserting
 * dynamic values between them. The chunks are read once per class from a serialized class-path
 * resource. The inserted values are the cart data and title from request attributes, table labels
 * and titles from a locale-specific message table, currency formatting objects, the language ID,
 * and a header string with no-cache meta tags and a stylesheet link. Partway through, the page
 * switches the content type to UTF-8 and sets no-cache response headers. The locale, the language
 * and the message table all come from the CommandContext request attribute.
 */
package tools.collaboration;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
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

public class _ShoppingCartLivehelpView_jsp_0 extends HttpJspBase {

    /**
     * Static text chunks shared by every instance; they stay null until the first successful
     * _jspx_init.
     */
    static char[][] _jspx_html_data = null;

    static final String fHeader = "";

    static {
    }
    public _ShoppingCartLivehelpView_jsp_0( ) {
    }

    /**
     * Prevents the resource from being read again after the first success; the field is volatile
     * so that other threads see the update.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Deserializes the chunk array from the resource named after this class. Any failure,
     * including a missing resource, surfaces as a JasperException with a fixed message.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        InputStream in_ = null;
        int size = 0;
        try {
           in_ = getClass().getClassLoader().getResourceAsStream("tools/collaboration/_ShoppingCartLivehelpView_jsp_0.dat");
           in = new ObjectInputStream(in_);
           _jspx_html_data = (char[][])in.readObject();
        } catch (Exception e) {
           throw new JasperException( "Unable to open data file" );
        } finally {
           // Closing the wrapper also closes the raw stream, so the raw stream is closed
           // separately only when the wrapper was never created.
           if (in != null) {
              try { in.close(); } catch (IOException e) {}
           } else if (in_ != null) {
              try { in_.close(); } catch (IOException e) {}
           }
        }
    }

    /**
     * Class-wide flags set by setBooleanIgnoreException: one marks that the check has run, and the
     * other holds its outcome.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory  	_jspxFactory = null;
        PageContext 	pageContext = null;
        HttpSession 	session = null;
        ServletContext 	application = null;
        ServletConfig   config = null;
        JspWriter 	out = null;
        Object  	page = this;
        Object 		document = null;

    	// Runs outside the try, so a servlet-config failure here skips the page's error handling.
    	_ShoppingCartLivehelpView_jsp_0.this.setBooleanIgnoreException ();
        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Unlike the registration page, this one requests no session (false); it keeps the
            // 8192-character buffer with auto-flush.
            pageContext = _jspxFactory.getPageContext(this, request, response,"", false, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
    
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
            out.print(_jspx_html_data[17]);
            out.print(_jspx_html_data[18]);
            out.print(_jspx_html_data[19]);
            out.print(_jspx_html_data[20]);
            out.print(_jspx_html_data[21]);
            // Replaces the Cp1252 type set earlier. The servlet API ignores such a change once the
            // response is committed, so it takes effect only while the first 22 chunks are still
            // held in the buffer.
            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[22]);
            response.setHeader("Pragma","No-cache");
            out.print(_jspx_html_data[23]);
            response.setDateHeader("Expires",0);
            out.print(_jspx_html_data[24]);
            response.setHeader("Cache-Control","no-cache");
            out.print(_jspx_html_data[25]);
            out.print(_jspx_html_data[26]);
            out.print(_jspx_html_data[27]);
  
   
// A missing CommandContext attribute throws NullPointerException on the next line, and the outer
// catch handles it.
CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");

Locale locale = cmdContext.getLocale();
Hashtable msgNLS = (Hashtable) ResourceDirectory.lookup("livehelp.liveHelpNLS",locale);
// The language ID is printed unescaped three times in the script chunks below.
String languageId = cmdContext.getLanguageId().toString();
// Only the CSS path varies, and UIUtil picks it from the locale; the string is printed once,
// further down.
String header = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 2000 10:00:00 GMT'>" +
                  "<LINK rel='stylesheet' href='" + UIUtil.getCSSFile(locale) + "' type='text/css'>";

 
            out.print(_jspx_html_data[28]);
            out.print(_jspx_html_data[29]);
            out.print(_jspx_html_data[30]);
            out.print(_jspx_html_data[31]);
            out.print(_jspx_html_data[32]);
            // Currency formatting objects written into the page for client-side use.
            out.print(CurrencyFormatGenerator.getJSObjects());
            out.print(_jspx_html_data[33]);
            out.print(_jspx_html_data[34]);
            // The cart attribute is passed to toJavaScript as an Object, while the labels below
            // are first turned into strings with toString.
            out.print(UIUtil.toJavaScript(request.getAttribute("ShoppingCartInformation")));
            out.print(_jspx_html_data[35]);
            // Each label is looked up by key and then converted with toString, so a key missing
            // from the table throws NullPointerException, which ends in the error handler.
            out.print(UIUtil.toJavaScript(msgNLS.get("RetrieveShoppingcartTable_OrderItem_Quantity").toString()));
            out.print(_jspx_html_data[36]);
            out.print(UIUtil.toJavaScript(msgNLS.get("RetrieveShoppingcartTable_OrderItem_SKU").toString()));
            out.print(_jspx_html_data[37]);
            out.print(UIUtil.toJavaScript(msgNLS.get("RetrieveShoppingcartTable_Description").toString()));
            out.print(_jspx_html_data[38]);
            out.print(UIUtil.toJavaScript(msgNLS.get("RetrieveShoppingcartTable_OrderItem_FulfilmentStatus").toString()));
            out.print(_jspx_html_data[39]);
            out.print(UIUtil.toJavaScript(msgNLS.get("RetrieveShoppingcartTable_OrderItem_CustomerComment").toString()));
            out.print(_jspx_html_data[40]);
            out.print(UIUtil.toJavaScript(msgNLS.get("RetrieveShoppingcartTable_OrderItem_Currency").toString()));
            out.print(_jspx_html_data[41]);
            out.print(UIUtil.toJavaScript(msgNLS.get("RetrieveShoppingcartTable_OrderItem_Price").toString()));
            out.print(_jspx_html_data[42]);
            // The same language ID is inserted at three points, after chunks 42, 43 and 45.
            out.print(languageId);
            out.print(_jspx_html_data[43]);
            out.print(languageId);
            out.print(_jspx_html_data[44]);
            out.print(UIUtil.toJavaScript(msgNLS.get("RetrieveShoppingcartTable_OrderSummary_TotalAmount").toString()));
            out.print(_jspx_html_data[45]);
            out.print(languageId);
            out.print(_jspx_html_data[46]);
            out.print(UIUtil.toJavaScript(request.getAttribute("Title")));
            out.print(_jspx_html_data[47]);
            // Printed as it comes from the message table, without toJavaScript; a missing key
            // prints the text "null".
            out.print(msgNLS.get("RetrieveShoppingcartTitle"));
            out.print(_jspx_html_data[48]);
            // The no-cache meta tags and stylesheet link built above go in here.
            out.print(header);
            out.print(_jspx_html_data[49]);
            // The title is printed a second time, after chunk 49.
            out.print(msgNLS.get("RetrieveShoppingcartTitle"));
            out.print(_jspx_html_data[50]);
        } catch (Exception  e) {
        	// Clears unsent buffered output before error handling, so the error page does not
        	// follow partial content.
        	if (out != null && out.getBufferSize() != 0)
        		out.clearBuffer();
           // Without a page context there is no error page to forward to, so the exception is
           // wrapped and rethrown.
           if (pageContext == null) throw new ServletException(e);
           pageContext.handlePageException(e);
        } catch (Throwable e) {
        	if (out != null && out.getBufferSize() != 0)
        		out.clearBuffer();
           if (pageContext == null) throw new ServletException(e);
           // A Throwable that is not an Exception is wrapped, with the original kept as the cause.
           pageContext.handlePageException(new Exception(e.getMessage(), e));
        } finally {
        	 // Flush and release run after either success or failure; the page context goes back
        	 // to the factory that created it.
        	 if(out != null)
        			out.flush();
           if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

	/**
	 * The first call reads jsp.repeatTag.ignoreException once per class and sets throwException to
	 * false when the value is "true" in any letter case; later calls return at once.
	 */
	private void setBooleanIgnoreException () {
    	if (checkedAttributeIgnoreException) { return; }
    	checkedAttributeIgnoreException = true;
    	String s = getServletConfig().getInitParameter( "jsp.repeatTag.ignoreException" );
    	if (s != null && s.toLowerCase().equals( "true" )) { throwException = false; }

    }

}
