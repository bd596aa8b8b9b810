/*
 * Renders the advanced page for a catalog item or product, which shows and edits its URL. The page
 * prints HTML fragments loaded once from a serialized classpath resource, with request-derived
 * values in between. _jspService loads an item data bean when itemrfnbr is given, and otherwise a
 * product data bean keyed by productrfnbr. It takes the bean's URL, escapes it for JavaScript and
 * writes it with localized labels and messages. Error handling, header setup and
 * setBooleanIgnoreException follow the same pattern as the category parent page.
 */
package tools.catalog;

import com.ibm.commerce.beans.DataBeanManager;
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

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ItemAdvanced_jsp_0 extends HttpJspBase {

    public _ItemAdvanced_jsp_0( ) {
    }

    /**
     * Set only after a successful load, so a failed load is tried again on the next request.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * _jspService prints entries 0 through 23 by position, so the resource must hold at least 24
     * arrays.
     */
    static char[][]  _jspx_html_data = null;
    
    static final String fHeader ="";

    /**
     * Any read failure, including a missing resource, is rethrown as a JasperException that
     * carries no cause.
     */
    public final void _jspx_init()
        throws org.apache.jasper.JasperException
    {
        ObjectInputStream _jspx_in = null;
        InputStream is = null;
        int i = 0;
        try {
            is = getClass().getClassLoader().getResourceAsStream( "tools/catalog/_ItemAdvanced_jsp_0.dat" );
            _jspx_in = new ObjectInputStream( is );
            _jspx_html_data = ( char[][] )_jspx_in.readObject();
        } catch( Exception e ) {
            throw new JasperException( "Unable to open data file" );
        } finally {
            // Closing the ObjectInputStream also closes the stream it wraps; the raw stream is
            // closed directly only if wrapping failed.
            if( _jspx_in != null ) {
                try {
                    _jspx_in.close();
                } catch( IOException ioe ) { }
            } else if( is != null ) {
                try {
                    is.close();
                } catch( IOException ioe ) { }
            }
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;



        setBooleanIgnoreException( );
        
        try {
            if( !_jspx_inited ) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Arguments: no error page URL, no session, an 8192-character buffer, autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();

            out.print( _jspx_html_data[0] );
            out.print( _jspx_html_data[1] );
            out.print( _jspx_html_data[2] );
            out.print( _jspx_html_data[3] );
            out.print( _jspx_html_data[4] );
            out.print( _jspx_html_data[5] );
    // Overrides the Cp1252 type set earlier; this only works while the output printed so far is
    // still buffered and uncommitted.
    response.setContentType("text/html;charset=UTF-8");
            out.print( _jspx_html_data[6] );
    response.setHeader("Pragma","No-cache");
            out.print( _jspx_html_data[7] );
    response.setDateHeader("Expires", 0);
            out.print( _jspx_html_data[8] );
    response.setHeader("Cache-Control","no-cache");
            out.print( _jspx_html_data[9] );
            out.print( _jspx_html_data[10] );
            out.print( _jspx_html_data[11] );

   	// A missing CommandContext attribute causes a NullPointerException outside the inner try,
   	// which the outer handler passes to handlePageException.
   	com.ibm.commerce.command.CommandContext cmdContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
    
	Locale jLocale = cmdContext.getLocale();
	
	Hashtable itemNLS = (Hashtable)ResourceDirectory.lookup("catalog.ItemNLS", jLocale);

            out.print( _jspx_html_data[12] );
            
	try {
	        
		String parent_id = request.getParameter("productrfnbr");
		request.getParameter("langId");
		String itemid = request.getParameter("itemrfnbr");
		
                com.ibm.commerce.tools.catalog.beans.ItemDataBean theItem = null;
                com.ibm.commerce.tools.catalog.beans.ProductDataBean theProduct = null;

                // When both ids are given, the item wins and productrfnbr is ignored.
                if (itemid != null) {
                    theItem = new com.ibm.commerce.tools.catalog.beans.ItemDataBean();
                    theItem.setItemRefNum(itemid);
                    // Activation fills the bean from the request context before getUrl is read
                    // below.
                    DataBeanManager.activate(theItem, request);
                } else {
                    theProduct = new com.ibm.commerce.tools.catalog.beans.ProductDataBean();
                    theProduct.setProductRefNum(parent_id);
                    DataBeanManager.activate(theProduct, request);
                }

                String url = null;
                // Reads the URL from whichever bean was activated; with neither id present, url
                // stays null.
                if (itemid != null)
                    url = theItem.getUrl();
                else  if (parent_id != null)
                    url = theProduct.getUrl();
                
                // Defaults to an empty string, so a missing URL becomes an empty script value
                // rather than the text "null".
                String turl = "";
                if (url != null) {
                    // escape for use inside a JavaScript string
                    turl = UIUtil.toJavaScript(url);
                }

            out.print( _jspx_html_data[13] );
            out.print( UIUtil.toHTML((String)itemNLS.get("Advanced")));
            out.print( _jspx_html_data[14] );
            out.print( UIUtil.getCSSFile(jLocale));
            out.print( _jspx_html_data[15] );
            // Printed as is, because turl was already escaped above; every other value is escaped
            // at print time.
            out.print( turl );
            out.print( _jspx_html_data[16] );
            // Messages placed in script use toJavaScript, while labels placed in markup use
            // toHTML.
            out.print( UIUtil.toJavaScript((String)itemNLS.get("fieldSizeExceeded")) );
            out.print( _jspx_html_data[17] );
            out.print( UIUtil.toJavaScript((String)itemNLS.get("aurlSpace")) );
            out.print( _jspx_html_data[18] );
            out.print( UIUtil.toJavaScript((String)itemNLS.get("fieldSizeExceeded")) );
            out.print( _jspx_html_data[19] );
            out.print( UIUtil.toJavaScript((String)itemNLS.get("aurlSpace")) );
            out.print( _jspx_html_data[20] );
            out.print( UIUtil.toHTML((String)itemNLS.get("Advanced")));
            out.print( _jspx_html_data[21] );
            out.print( UIUtil.toHTML((String)itemNLS.get("aurl")) );
            out.print( _jspx_html_data[22] );

	} 
	catch (Exception e) {
		// Body failures are shown through the commerce handler, and rendering then continues to
		// the closing fragment.
		com.ibm.commerce.exception.ExceptionHandler.displayJspException(request, response, e);
	}

            out.print( _jspx_html_data[23] );
        } catch (Exception ex) {
            // Drops buffered partial output before the error page is produced.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(ex);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Throwables that are not Exceptions are wrapped, keeping their message and cause.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        } finally {
            if (out != null)
                out.flush();
            // Returns the page context to the factory on every path that obtained one.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
    /**
     * Reads the init parameter at most once per class: a value equal to "true" in any case sets
     * throwException false, any other value sets it true, and an absent parameter keeps the
     * default.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) {
            return;
        }
        checkedAttributeIgnoreException = true;
        String str = getServletConfig().getInitParameter( "jsp.repeatTag.ignoreException" );
        if (str != null) {
            if (str.toLowerCase().equals("true")) {
                throwException = false;
            } else {
                throwException = true;
            }
        }
    }

}
