/*
 * Renders a page for choosing a category's parent by printing fixed HTML fragments, loaded once
 * from a serialized classpath resource, with request-derived values in between. The first call to
 * _jspService runs _jspx_init to load the fragment table, then sets UTF-8 and no-cache headers and
 * reads the locale and store from the request's CommandContext. It builds a slash-separated path
 * from the store's master catalog down to the requested category by walking parent groups. The
 * path, category id and localized messages are escaped and written into the page.
 * setBooleanIgnoreException reads one servlet init parameter, at most once per class.
 */
package tools.catalog;

import com.ibm.commerce.common.objects.StoreAccessBean;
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

public class _CategoryParent_jsp_0 extends HttpJspBase {

    public _CategoryParent_jsp_0( ) {
    }

    /**
     * Set only after _jspx_init returns normally, so a failed load is tried again on the next
     * request.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Fragments are addressed by position: _jspService prints entries 0 through 25 in a fixed
     * order, so the resource must hold at least 26 arrays.
     */
    static char[][]  _jspx_html_data = null;
    
    static final String fHeader ="";

    /**
     * Reads the whole fragment table with a single readObject call. Any failure, including a
     * missing resource (a null stream makes the ObjectInputStream constructor throw), becomes a
     * JasperException that carries no cause.
     */
    public final void _jspx_init()
        throws org.apache.jasper.JasperException
    {
        ObjectInputStream _jspx_in = null;
        InputStream is = null;
        int i = 0;
        try {
            is = getClass().getClassLoader().getResourceAsStream( "tools/catalog/_CategoryParent_jsp_0.dat" );
            _jspx_in = new ObjectInputStream( is );
            _jspx_html_data = ( char[][] )_jspx_in.readObject();
        } catch( Exception e ) {
            throw new JasperException( "Unable to open data file" );
        } finally {
            // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
            // closed directly only when wrapping it failed.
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



        // Runs before the try block, so a failure while reading the servlet config bypasses
        // handlePageException.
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

  String contentLanguageValue = "";
  String contentCharSetValue  = "";

    contentLanguageValue = "text/html";
    contentCharSetValue  = "charset=UTF-8";

    // Replaces the Cp1252 content type set earlier; this only takes effect while the response is
    // uncommitted, that is, while the fragments printed so far still sit in the buffer.
    response.setContentType(contentLanguageValue + ";" + contentCharSetValue);
            out.print( _jspx_html_data[5] );
    response.setHeader("Pragma","No-cache");
            out.print( _jspx_html_data[6] );
    response.setDateHeader("Expires", 0);
            out.print( _jspx_html_data[7] );
    response.setHeader("Cache-Control","no-cache");

            out.print( _jspx_html_data[8] );
            out.print( _jspx_html_data[9] );
            out.print( _jspx_html_data[10] );

   	// If the attribute is absent, getLocale throws a NullPointerException outside the inner try,
   	// and the outer handler passes it to handlePageException.
   	com.ibm.commerce.command.CommandContext cmdContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
	Locale jLocale = cmdContext.getLocale();
    	cmdContext.getCurrency();

	Hashtable categoryNLS = (Hashtable)ResourceDirectory.lookup("catalog.CategoryNLS", jLocale);
    String storeID = (cmdContext.getStoreId()).toString();
   cmdContext.getLanguageId().toString();



        
	try {
		String categoryId = request.getParameter("categoryId");
		String path = request.getParameter("path");
		
		// Missing parameters become empty strings, so later concatenation and escaping never see
		// null.
		if (path == null) { path = ""; }
		if (categoryId == null) { categoryId = ""; }

		String bCreate = request.getParameter("bCreate");
		
		// Only the exact lowercase value "true" selects create mode.
		boolean bIsCreate = (bCreate != null && bCreate.equals("true")) ? true : false;
		
		/******************
		path format is
		catalog ID/parent1ID/parent2ID....
		
		Cat1001/Cat2001/Cat3001/...
		*******************/
		
		//find the masterCatalog reference number... that's our root.
		StoreAccessBean store= new StoreAccessBean();
		store.setInitKey_storeEntityId(storeID);
		// The master catalog's reference number is the root segment of every path built below.
		String masterCatalogID = store.getMasterCatalog().getCatalogReferenceNumber();
		
		// A path supplied by the caller is passed through unchanged; one is built only when none
		// was given.
		if (path == null || path.length() == 0) {
			//create a path for this leaf category using l1 category and all the
			//parents of this category
			if (!bIsCreate) {
				//go get all the parent categories of this category
				com.ibm.commerce.catalog.objects.CatalogGroupAccessBean catGrp = new com.ibm.commerce.catalog.objects.CatalogGroupAccessBean();

				catGrp.setInitKey_catalogGroupReferenceNumber(categoryId);
				catGrp.refreshCopyHelper();

				com.ibm.commerce.catalog.objects.CatalogGroupAccessBean prevCatGrp = catGrp;
				com.ibm.commerce.catalog.objects.CatalogGroupAccessBean [] prevHParents = null;

				path = categoryId;
				String nextPath = "";
				// Follows only the first parent at each level, prepending it. Example: category
				// 3001 has parent 2001, which has no parents in master catalog 1001, so the path
				// grows "3001", then "2001/3001", then "1001/2001/3001".
				do {
					prevHParents = prevCatGrp.getParentCatalogGroups(new Long(masterCatalogID));
					// On this exit, and the null-parent exit below, the path ends up without the
					// master catalog prefix.
					if (prevHParents == null) {
						break;
						//well....ok...shouldn't happen but at least stop before going into a loop and crash
					}

					if ((prevHParents.length) <= 0) {
						path = masterCatalogID+"/"+path;
						break;
					}

					prevCatGrp = prevHParents[0];
					if (prevCatGrp == null) {
						break;
						//well....ok...shouldn't happen but at least stop before going into a loop and crash
					}

					String nextCatGrpRefNum=null;
					nextCatGrpRefNum=prevCatGrp.getCatalogGroupReferenceNumber();

					// A parent with a null reference number adds no segment, but the walk still
					// continues from that parent.
					if(nextCatGrpRefNum!=null){
						nextPath = nextCatGrpRefNum;
						path = nextPath+"/"+path;
					}
				} while (prevHParents.length > 0);
			}
			else {
				// In create mode there is no category yet to walk from, so the path is just the
				// root.
				path = masterCatalogID;
			}
		}

            out.print( _jspx_html_data[11] );
            out.print( UIUtil.toHTML((String)categoryNLS.get("categoryParentTitle")));
            out.print( _jspx_html_data[12] );
            out.print( _jspx_html_data[13] );
            out.print( UIUtil.getCSSFile(jLocale));
            out.print( _jspx_html_data[14] );
            // Path and id are inserted into script strings and so use toJavaScript; the title goes
            // into markup and uses toHTML.
            out.print( UIUtil.toJavaScript(path) );
            out.print( _jspx_html_data[15] );
 // Create mode leaves out the fragment that carries the category id.
 if (bIsCreate) { 
            out.print( _jspx_html_data[16] );
 } else { 
            out.print( _jspx_html_data[17] );
            out.print( UIUtil.toJavaScript(categoryId) );
            out.print( _jspx_html_data[18] );
 } 
            out.print( _jspx_html_data[19] );
            out.print( UIUtil.toJavaScript(categoryId) );
            out.print( _jspx_html_data[20] );
 if (!bIsCreate) { 
            out.print( _jspx_html_data[21] );
 } 
            out.print( _jspx_html_data[22] );
            out.print( UIUtil.toJavaScript((String)categoryNLS.get("categorySameChosen")) );
            out.print( _jspx_html_data[23] );
            out.print( UIUtil.toJavaScript((String)categoryNLS.get("categorySameChosen")) );
            out.print( _jspx_html_data[24] );
	} catch (Exception e) {
		// Failures in the page body are shown through the commerce handler, and rendering then
		// continues to the closing fragment.
		com.ibm.commerce.exception.ExceptionHandler.displayJspException(request, response, e);
	}

            out.print( _jspx_html_data[25] );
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
            // Returns the page context to the factory on every path that obtained one, including
            // errors.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
    /**
     * The flag is set before the parameter is read, so the lookup happens once per class. A value
     * equal to "true" in any case sets throwException false, any other value sets it true, and an
     * absent parameter keeps the default.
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
