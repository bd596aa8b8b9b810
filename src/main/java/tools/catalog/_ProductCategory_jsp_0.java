/*
 * Renders a category-selection page for a catalog entry and gives its script the chosen category's
 * ancestry path in the store's master catalog. The store id from the CommandContext leads, through
 * StoreAccessBean, to the master catalog id. If a productrfnbr parameter is present, that entry's
 * group relations are searched for one in the master catalog; otherwise the categoryId parameter
 * is used. The loop that follows climbs parent groups to build a slash-separated path rooted at
 * the master catalog id. All values are escaped for JavaScript and printed between static markup
 * chunks loaded once from a serialized resource.
 */
package tools.catalog;

import com.ibm.commerce.catalog.objects.CatalogGroupAccessBean;
import com.ibm.commerce.catalog.objects.CatalogGroupCatalogEntryRelationAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.ejb.ObjectNotFoundException;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ProductCategory_jsp_0 extends HttpJspBase {


    /**
     * Markup chunks in print order, shared by all requests; null until _jspx_init first succeeds.
     */
    static char[][]   _jspx_html_data = null;
    static final String fHeader = "" ;

    /**
     * Set only after a successful load, so a failed load is retried on the next request.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    /**
     * Deserializes the chunk array from the class path; any failure becomes a JasperException with
     * a fixed message.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream trueIn = null;
        java.io.InputStream in = null;
        int jsper_index = 0;
        try {
            in = getClass().getClassLoader().getResourceAsStream("tools/catalog/_ProductCategory_jsp_0.dat");
            trueIn = new ObjectInputStream(in);
            _jspx_html_data = (char[][])trueIn.readObject();
        } catch (Exception e) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the ObjectInputStream closes the stream it wraps; the raw stream is closed
            // directly only if wrapping it failed.
            if(trueIn != null) {
                try {
                    trueIn.close();
                } catch (IOException e) {}
            } else if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {}
            };
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config= null;
        JspWriter out = null;
        Object page = this;
        String _value = null;
        setBooleanIgnoreException();
        try {

            if (!_jspx_inited) {
                _jspx_init ();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Page context with no error page URL, no session, an 8192-byte buffer and autoflush
            // on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            out = pageContext.getOut();
            out.print(_jspx_html_data[0]);
            out.print(_jspx_html_data[1]);
            out.print(_jspx_html_data[2]);
            out.print(_jspx_html_data[3]);
            out.print(_jspx_html_data[4]);

            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[5]);
            response.setHeader("Pragma","No-cache");
            out.print(_jspx_html_data[6]);
            response.setDateHeader("Expires",0);
            out.print(_jspx_html_data[7]);
            response.setHeader("Cache-Control","no-cache");
            out.print(_jspx_html_data[8]);
            out.print(_jspx_html_data[9]);
            out.print(_jspx_html_data[10]);

CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
Locale locale = cmdContext.getLocale();
cmdContext.getCurrency();
Hashtable productARB = (Hashtable)ResourceDirectory.lookup("catalog.ProductNLS", locale);
// Must be non-null, because storeId.toString() is called inside the try block below.
Integer storeId = cmdContext.getStoreId();

            out.print(_jspx_html_data[11]);

try { 

    String catentryId = request.getParameter("productrfnbr");
    String languageId = request.getParameter("langId");
    String categoryId = null;
    String groupId = null;
    String parentId = null;
    String catalogId = null;
    
    CatalogGroupCatalogEntryRelationAccessBean relBean = null;
    CatalogGroupAccessBean catgroupBean = null;

    // Look up the store's master catalog
    StoreAccessBean storeBean = new StoreAccessBean();
    storeBean.setInitKey_storeEntityId(storeId.toString());
    // The master catalog reference number is used both to filter relations and as the root segment
    // of the path.
    String masterCatalogId = storeBean.getMasterCatalog().getCatalogReferenceNumber();

    if ( catentryId != null ) {
        //getting catgroupId information for the catentryId from db 
        relBean = new CatalogGroupCatalogEntryRelationAccessBean();
        // A non-numeric productrfnbr throws NumberFormatException here, which the inner catch
        // reports through ExceptionHandler.
        Enumeration relBeans = relBean.findByCatalogEntryId(new Long(catentryId));
        int count = 0;
        // Relations in other catalogs are skipped; when the entry is in several master-catalog
        // groups, the last one enumerated wins, and when it is in none, categoryId stays null and
        // the path falls back to the master catalog.
        while (relBeans.hasMoreElements()) {
            relBean = (CatalogGroupCatalogEntryRelationAccessBean)relBeans.nextElement();
            if (relBean.getCatalogId().equals(masterCatalogId)) {
                categoryId = relBean.getCatalogGroupId();
                ++count;
            }
        }

        if ( categoryId != null ) {
            // groupId is filled only on this productrfnbr branch; when the category comes from the
            // request parameter it is printed as an empty string.
            groupId = new String(categoryId);

        }    
    
    } else {   
        // no catalog entry given, take categoryId from the request parameter
        categoryId = request.getParameter("categoryId");
    }

    String categoryPath;
    // A blank or whitespace-only id is treated like a missing one.
    if(categoryId != null && categoryId.trim().length() > 0) {
        try {
            catgroupBean = new CatalogGroupAccessBean();
            catgroupBean.setInitKey_catalogGroupReferenceNumber(categoryId);
            // Loads the group now, so an unknown id raises ObjectNotFoundException here and the
            // path becomes just the master catalog id.
            catgroupBean.refreshCopyHelper();
            CatalogGroupAccessBean currentCategoryBean = catgroupBean;

            CatalogGroupAccessBean[] parentCategoryBeans = null;
            String parentCategoryId = null;
            categoryPath = categoryId;  

            //Get the parent path
            while (true) {
                // Each pass follows only the first parent in the master catalog, prepending its
                // id. Example with master catalog 5, category 30, parent 20 and top-level group
                // 10: the path goes 30, 20/30, 10/20/30, and then the empty parent array gives
                // 5/10/20/30. A null parent array or a null first parent stops the climb without
                // adding the master catalog prefix.
                parentCategoryBeans = currentCategoryBean.getParentCatalogGroups(new Long(masterCatalogId));
                if (parentCategoryBeans == null) {
                    break;
                }
                if (parentCategoryBeans.length <= 0) {
                    categoryPath = masterCatalogId+"/"+categoryPath;
                    break;
                }
                currentCategoryBean = parentCategoryBeans[0];
                if (currentCategoryBean == null) {
                    break;
                }

                parentCategoryId = currentCategoryBean.getCatalogGroupReferenceNumber();
                // A parent with a null reference number adds no segment, but the climb still
                // continues from that parent.
                if (parentCategoryId != null) {    

                    categoryPath = parentCategoryId + "/" + categoryPath;

                } 
                if (parentCategoryBeans.length <= 0) {
                    break;
                }
            }

        } catch ( ObjectNotFoundException ex ) {
            // This silently resets categoryPath to root
            categoryPath = masterCatalogId;
        }
    } else {
        categoryPath = masterCatalogId;  
    }

    // Every value is escaped for a JavaScript string literal, and nulls become empty strings, so
    // the script always receives a string.
    categoryId = (categoryId !=null ) ? UIUtil.toJavaScript(categoryId):"";
    parentId = (parentId !=null ) ? UIUtil.toJavaScript(parentId):"";
    groupId = (groupId != null)?UIUtil.toJavaScript(groupId):"";
    catalogId = (masterCatalogId != null)?UIUtil.toJavaScript(masterCatalogId):"";
    categoryPath=(categoryPath != null)?UIUtil.toJavaScript(categoryPath):"";
    
            out.print(_jspx_html_data[12]);
            out.print( categoryPath );
            out.print(_jspx_html_data[13]);
            out.print( categoryId );
            out.print(_jspx_html_data[14]);
            out.print( parentId );
            out.print(_jspx_html_data[15]);
            out.print( groupId );
            out.print(_jspx_html_data[16]);
            // groupId and catalogId are each printed twice, once per pair of markup chunks.
            out.print( catalogId );
            out.print(_jspx_html_data[17]);
            out.print( groupId );
            out.print(_jspx_html_data[18]);
            out.print( catalogId );
            out.print(_jspx_html_data[19]);
            out.print( UIUtil.toJavaScript((String)productARB.get("selectCategory")) );
            out.print(_jspx_html_data[20]);
            out.print( UIUtil.toJavaScript((String)productARB.get("notHighlight")) );
            out.print(_jspx_html_data[21]);
            out.print( UIUtil.toJavaScript((String)productARB.get("selectCategory")) );
            out.print(_jspx_html_data[22]);
            out.print( UIUtil.toHTML((String)productARB.get("productFindCriteria_field_parentCategory")) );
            out.print(_jspx_html_data[23]);
            out.print( UIUtil.getCSSFile(locale) );
            out.print(_jspx_html_data[24]);
 }
 catch (Exception e) {
    // Lookup and path errors are shown through ExceptionHandler, and the page still prints its
    // closing chunk afterwards.
    ExceptionHandler.displayJspException(request, response, e);
 }
            out.print(_jspx_html_data[25]);
        } catch (Exception exc) {
	   // Drops buffered partial output before the error is handled; a buffer size of 0 means there
	   // is nothing to clear.
	   if (out != null && out.getBufferSize() != 0) 
              out.clearBuffer();
            if (pageContext != null)
                pageContext.handlePageException(exc);
            else
                throw new ServletException(exc.getMessage(), exc);
        } catch (Throwable exc) {
	   if (out != null && out.getBufferSize() != 0) 
              out.clearBuffer();
	    // Non-Exception throwables are wrapped with their message and cause for
	    // handlePageException.
	    if (pageContext == null) throw new ServletException(exc);
	    pageContext.handlePageException(new Exception(exc.getMessage(), exc));
        } finally {
            // Flushing and releasing in finally return the page context to the factory even after
            // an error.
            if (out != null) 
                out.flush();
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
        }
    }
    /**
     * Reads the jsp.repeatTag.ignoreException init parameter at most once for the class; "true" in
     * any letter case sets throwException to false.
     */
    private void setBooleanIgnoreException()
    {
        if (checkedAttributeIgnoreException)
            return;
        checkedAttributeIgnoreException = true;
        String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (value != null && value.toLowerCase().equals("true"))
            throwException = false;
    }
}
