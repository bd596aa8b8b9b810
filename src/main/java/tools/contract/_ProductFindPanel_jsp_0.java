/*
 * Renders a product-search panel as HTML by interleaving fixed text fragments, loaded once from a
 * serialized resource, with request values and localized strings. Each request first reads a
 * servlet init parameter once, then loads the fragments if needed, and then sets no-cache headers.
 * It then reads the command context, the store entity and the contract resource bundle, fills
 * seventeen search fields from the request properties and writes them out in a fixed order. The
 * fragment table is shared static state, and every index from 0 to 72 is read, so the resource
 * must hold at least 73 entries in the order the service method expects.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.common.objects.StoreEntityAccessBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * Servlet whose static fields are shared by every request and instance; the fragment table must be
 * loaded before the service method prints from it.
 */
public class _ProductFindPanel_jsp_0 extends HttpJspBase {


    /**
     * Null until the init method succeeds; a table shorter than 73 entries makes printing throw an
     * index exception, which the service method's handler catches.
     */
    static char[][] htmlData = null;
    static final String fHeader = "";
    /**
     * Checked and then set without a lock, so two first requests arriving together may both load
     * the table; each load simply reassigns the shared array.
     */
    private static volatile boolean initialized = false;
    /**
     * Makes the init-parameter lookup run at most once per class rather than once per request.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Stays true unless the init parameter reads "true" in any letter case.
     */
    private static boolean throwException = true;

    // Loads the static page fragments from the serialized data file.
    public final void _jspx_init() throws JasperException {

        // Declared outside the try so the finally block can close whichever stream got opened.
        java.io.ObjectInputStream __ois = null;
        java.io.InputStream in = null;

        int __currByte = 0;

        try {

            in = this
                    .getClass()
                    .getClassLoader()
                    .getResourceAsStream(
                            "tools/contract/_ProductFindPanel_jsp_0.dat");
            // A missing resource gives a null stream, and the constructor then throws; the catch
            // below turns that into the same failure as a corrupt file.
            __ois = new java.io.ObjectInputStream(in);
            // The cast requires the serialized object to be exactly a two-dimensional char array.
            htmlData = (char[][]) __ois.readObject();
        } catch (Exception ex) {
            // The original exception is dropped, so the cause of a load failure is not carried in
            // this exception.
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the object stream also closes the stream it wraps, so the raw stream is
            // closed only when the wrapper was never built; close errors are ignored.
            if (__ois != null)
                try {
                    __ois.close();
                } catch (java.io.IOException ex) {
                }
            else if (in != null)
                try {
                    in.close();
                } catch (java.io.IOException ex) {
                }
        }
    }

    /**
     * Writes the whole page through a buffered writer and sends any failure to the page-context
     * error handling, so a partial page is discarded while it is still in the buffer.
     */
    public void _jspService(
            javax.servlet.http.HttpServletRequest request,
            javax.servlet.http.HttpServletResponse response)
            throws java.io.IOException, javax.servlet.ServletException {

        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        javax.servlet.jsp.JspWriter _jspx_out = null;

        // Runs before the try, so an error here reaches the container directly instead of the
        // page's exception handler.
        setBooleanIgnoreException();

        try {

            if (!initialized) {
                // The flag is set only after a successful load, so a failed load is retried on the
                // next request.
                _jspx_init();
                initialized = true;
            }

            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            // The content type is set before the page context creates its writer.
            response.setContentType("text/html;charset=Cp1252");
            // No error page URL, no session, an 8192-character buffer and auto-flush; once the
            // buffer fills it is flushed, and output already sent can no longer be cleared on
            // error.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    "", false, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            out = pageContext.getOut();
            _jspx_out = out;

            out.print(htmlData[0]);
            out.print(htmlData[1]);
            out.print(htmlData[2]);
            out.print(htmlData[3]);
            out.print(htmlData[4]);
            response.setContentType("text/html;charset=UTF-8");
            out.print(htmlData[5]);
            // No-cache headers for both HTTP 1.0 and HTTP 1.1 clients.
            response.setHeader("Pragma", "No-cache");
            out.print(htmlData[6]);
            // Expire immediately.
            response.setDateHeader("Expires", 0);
            out.print(htmlData[7]);
            response.setHeader("Cache-Control", "no-cache");
            out.print(htmlData[8]);
            out.print(htmlData[9]);
            out.print(htmlData[10]);
            out.print(htmlData[11]);
            out.print(htmlData[12]);
            CommandContext cmdContext = (
                    com.ibm.commerce.command.CommandContext) request
                    .getAttribute("CommandContext");
            // With no command context the page prints a plain message and stops; the finally block
            // still flushes and releases the page context.
            if (cmdContext == null) {
                out.println("CommandContext is null");
                return;
            }
            // Throws a NullPointerException, handled by the catch below, if the context has no
            // language id.
            String strLanguageId = cmdContext.getLanguageId().toString();
            java.lang.Integer strStoreId = cmdContext.getStoreId();
            java.util.Locale jLocale = cmdContext.getLocale();
            Long jSalesUserId = cmdContext.getUserId();
            StoreEntityDataBean storeBean = new StoreEntityDataBean();
            StoreEntityAccessBean storeAB = null;
            storeBean.setDataBeanKeyStoreEntityId(strStoreId.toString());
            // Activation loads the store bean's data for the given store id before its getters are
            // used.
            DataBeanManager.activate(storeBean, request);
            storeAB = storeBean;
            String strMemberID = storeAB.getMemberId().toString();
            String storeIdentifier = storeAB.getIdentifier().toString();
            Hashtable props = (Hashtable) ResourceDirectory.lookup(
                    "contract.contractRB", jLocale);
            // Execution continues when the bundle is missing, so the first props.get below throws
            // and the handler clears the buffered output, including this message.
            if (props == null)
                out.println("Contracts resources bundle is null");
            int widthPercent = 0;
            int widthPixels = 0;
            Object o = null;
            Object o1 = null;
            boolean isContractCreate = false;
            boolean isAccount = false;
            // A missing or unreadable property is swallowed and leaves the flag false; only a
            // non-empty value sets it.
            try {
                String cid = cmdContext.getRequestProperties().getString(
                        "contractId");
                if ((cid != null) && (cid.length() > 0)) {
                    isContractCreate = true;
                }
            } catch (Exception e) {
            }
            try {
                String aid = cmdContext.getRequestProperties().getString(
                        "accountId");
                if ((aid != null) && (aid.length() > 0)) {
                    isAccount = true;
                }
            } catch (Exception e) {
            }
            // 
            // HTML
            // 
            out.print(htmlData[13]);
            out.print(htmlData[14]);
            String srCatalogId = "";
            String srCategoryId = "";
            String srCategoryDisplayText = "";
            String srSearchActionType = "";
            String srSearchSelectionType = "";
            String srTargetView = "";
            String srTargetXML = "";
            String srCategoryName = "";
            String srCategoryShort = "";
            String srCategoryNameType = "";
            String srCategoryShortType = "";
            String srItemSku = "";
            String srItemName = "";
            String srItemShort = "";
            String srItemSkuType = "";
            String srItemNameType = "";
            String srItemShortType = "";
            // 
            // Get the Request Property:
            // 
            TypedProperty rp = (TypedProperty) request.getAttribute("RequestProperties");
            // Without a request-properties attribute every field keeps its empty-string default.
            if (rp != null) {
                srCatalogId = rp.getString("catalogId");
                srCategoryId = rp.getString("categoryId");
                srCategoryDisplayText = rp.getString("categoryDisplayText");
                srSearchActionType = rp.getString("searchActionType");
                srSearchSelectionType = rp.getString("searchSelectionType");
                srTargetView = rp.getString("targetView");
                srTargetXML = rp.getString("targetXML");
                srCategoryName = rp.getString("srCategoryName");
                srCategoryShort = rp.getString("srCategoryShort");
                srCategoryNameType = rp.getString("srCategoryNameType");
                srCategoryShortType = rp.getString("srCategoryShortType");
                srItemSku = rp.getString("srItemSku");
                srItemName = rp.getString("srItemName");
                srItemShort = rp.getString("srItemShort");
                srItemSkuType = rp.getString("srItemSkuType");
                srItemNameType = rp.getString("srItemNameType");
                srItemShortType = rp.getString("srItemShortType");
            }
            // Search defaults
            if (srCategoryNameType.equals(("")))
                srCategoryNameType = "true";
            if (srCategoryShortType.equals(("")))
                srCategoryShortType = "true";
            if (srItemSkuType.equals(("")))
                srItemSkuType = "true";
            if (srItemNameType.equals(("")))
                srItemNameType = "true";
            if (srItemShortType.equals(("")))
                srItemShortType = "true";
            // 
            // HTML
            // 
            out.print(htmlData[15]);
            out.print("");
            out.print(htmlData[16]);
            // Chooses the stylesheet for the request locale.
            out.print(UIUtil.getCSSFile(jLocale));
            out.print(htmlData[17]);
            // Bundle values printed without toJavaScript go out as-is, and a missing key prints
            // the text "null".
            out.print(props.get("contractProductFindPanelTitle"));
            out.print(htmlData[18]);
            // Each request value is escaped with toJavaScript before it is placed between
            // fragments, in the same order in which the fields were read.
            out.print(UIUtil.toJavaScript(srCatalogId));
            out.print(htmlData[19]);
            out.print(UIUtil.toJavaScript(srCategoryId));
            out.print(htmlData[20]);
            out.print(UIUtil.toJavaScript(srCategoryDisplayText));
            out.print(htmlData[21]);
            out.print(UIUtil.toJavaScript(srSearchActionType));
            out.print(htmlData[22]);
            out.print(UIUtil.toJavaScript(srSearchSelectionType));
            out.print(htmlData[23]);
            out.print(UIUtil.toJavaScript(srTargetView));
            out.print(htmlData[24]);
            out.print(UIUtil.toJavaScript(srTargetXML));
            out.print(htmlData[25]);
            out.print(UIUtil.toJavaScript(srCategoryName));
            out.print(htmlData[26]);
            out.print(UIUtil.toJavaScript(srCategoryShort));
            out.print(htmlData[27]);
            out.print(UIUtil.toJavaScript(srCategoryNameType));
            out.print(htmlData[28]);
            out.print(UIUtil.toJavaScript(srCategoryShortType));
            out.print(htmlData[29]);
            out.print(UIUtil.toJavaScript(srItemSku));
            out.print(htmlData[30]);
            out.print(UIUtil.toJavaScript(srItemName));
            out.print(htmlData[31]);
            out.print(UIUtil.toJavaScript(srItemShort));
            out.print(htmlData[32]);
            out.print(UIUtil.toJavaScript(srItemSkuType));
            out.print(htmlData[33]);
            out.print(UIUtil.toJavaScript(srItemNameType));
            out.print(htmlData[34]);
            out.print(UIUtil.toJavaScript(srItemShortType));
            out.print(htmlData[35]);
            out.print(UIUtil.toJavaScript((String) props.get("contractProductSearchCategoryTitle")));
            out.print(htmlData[36]);
            out.print(UIUtil.toJavaScript((String) props.get("contractProductSearchItemTitle")));
            out.print(htmlData[37]);
            out.print(UIUtil.toJavaScript((String) props.get("contractProductFindSearchNotSpecified")));
            out.print(htmlData[38]);
            // The same invalidCharacter message is written three times, once into each of three
            // separate fragment gaps.
            out.print(UIUtil.toJavaScript((String) props.get("invalidCharacter")));
            out.print(htmlData[39]);
            out.print(UIUtil.toJavaScript((String) props.get("invalidCharacter")));
            out.print(htmlData[40]);
            out.print(UIUtil.toJavaScript((String) props.get("invalidCharacter")));
            out.print(htmlData[41]);
            out.print(UIUtil.toJavaScript((String) props.get("contractProductFindCategoryPrompt")));
            out.print(htmlData[42]);
            out.print(UIUtil.toJavaScript((String) props.get("contractProductFindItemPrompt")));
            out.print(htmlData[43]);
            out.print(UIUtil.toJavaScript((String) props.get("contractProductFindPanelTitle")));
            out.print(htmlData[44]);
            out.print( props.get("contractProductFindDescription"));
            out.print(htmlData[45]);
            out.print(UIUtil.toJavaScript((String) props.get("contractProductFindCategoryRadioLabel")));
            out.print(htmlData[46]);
            out.print( props.get("contractProductFindName"));
            out.print(htmlData[47]);
            // The following five groups follow one pattern: a field label, the literal "true", the
            // "matches containing" label, the literal "false" and the "exact phrase" label. They
            // cover category name, category short description, item SKU, item name and item short
            // description in that order.
            out.print("true");
            out.print(htmlData[48]);
            out.print( props.get("contractProductFindMatchesContaining"));
            out.print(htmlData[49]);
            out.print("false");
            out.print(htmlData[50]);
            out.print( props.get("contractProductFindExactPhrase"));
            out.print(htmlData[51]);
            out.print( props.get("contractProductFindShortDesc"));
            out.print(htmlData[52]);
            out.print("true");
            out.print(htmlData[53]);
            out.print( props.get("contractProductFindMatchesContaining"));
            out.print(htmlData[54]);
            out.print("false");
            out.print(htmlData[55]);
            out.print( props.get("contractProductFindExactPhrase"));
            out.print(htmlData[56]);
            // The item search label is written between the category and item groups, and it is
            // escaped like the category label.
            out.print(UIUtil.toJavaScript((String) props.get("contractProductFindItemRadioLabel")));
            out.print(htmlData[57]);
            out.print( props.get("contractProductFindSkuSearchString"));
            out.print(htmlData[58]);
            out.print("true");
            out.print(htmlData[59]);
            out.print( props.get("contractProductFindMatchesContaining"));
            out.print(htmlData[60]);
            out.print("false");
            out.print(htmlData[61]);
            out.print( props.get("contractProductFindExactPhrase"));
            out.print(htmlData[62]);
            out.print( props.get("contractProductFindName"));
            out.print(htmlData[63]);
            out.print("true");
            out.print(htmlData[64]);
            out.print( props.get("contractProductFindMatchesContaining"));
            out.print(htmlData[65]);
            out.print("false");
            out.print(htmlData[66]);
            out.print( props.get("contractProductFindExactPhrase"));
            out.print(htmlData[67]);
            out.print( props.get("contractProductFindShortDesc"));
            out.print(htmlData[68]);
            out.print("true");
            out.print(htmlData[69]);
            out.print( props.get("contractProductFindMatchesContaining"));
            out.print(htmlData[70]);
            out.print("false");
            out.print(htmlData[71]);
            out.print( props.get("contractProductFindExactPhrase"));
            out.print(htmlData[72]);
        } catch (Exception ex) {
            // Any output still in the buffer is discarded, so the error handling starts with an
            // empty page body; a zero-size buffer is skipped because it holds nothing.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // A failure before the page context exists, for example while loading the fragments,
            // is rethrown to the container wrapped in a ServletException.
            if (pageContext == null) throw new javax.servlet.ServletException(ex);
            pageContext.handlePageException(ex);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Non-Exception throwables are wrapped keeping their message and cause.
            if (pageContext == null) throw new javax.servlet.ServletException(t);
            pageContext.handlePageException(new Exception(t
                    .getMessage(), t));
        } finally {
            // The flush runs on success, on early return and after error handling, and it comes
            // before the page context is released back to the factory.
            if (_jspx_out != null)
                _jspx_out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Reads the jsp.repeatTag.ignoreException init parameter once, and only a case-insensitive
     * "true" clears throwException.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException)
            return;
        // The flag is set before the lookup, so the parameter is read once even if the lookup
        // throws; the check and the set are not synchronized.
        checkedAttributeIgnoreException = true;
        String attribute = this.getServletConfig().getInitParameter(
                "jsp.repeatTag.ignoreException");
        if (attribute != null && attribute.toLowerCase().equals("true"))
            throwException = false;
    }

}
