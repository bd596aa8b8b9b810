/*
 * Serves a JSP page that renders a payment policy detail panel for a contract dialog. On the first
 * request it loads its static markup chunks from a serialized classpath resource. On each request
 * it writes those chunks in a fixed order, mixed with localized titles, a CSS file reference and
 * the requested card brand. When the request names a payment policy page whose relative path
 * passes isWithinBuyPages, that page under ../order/buyPages/ is included mid-output, with the
 * payment bundle and card brand left on the request for it; errors go to the page's error handling
 * and the page context is released in a finally block.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.datatype.TypedProperty;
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

public class _ContractPaymentDialogPaymentPolicyDetailPanel_jsp_0 extends HttpJspBase {
    /**
     * Markup chunks that _jspService prints by index, from 0 through 27; null until _jspx_init
     * succeeds.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader = "";
    /**
     * Set only after _jspx_init returns, so a thread that reads true also sees the array stored
     * before the volatile write; two simultaneous first requests may both run the load.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Together with throwException, records the one-time reading of the ignoreException init
     * parameter in setBooleanIgnoreException.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    /**
     * Reads the chunk array with Java deserialization from a resource beside this class;
     * _jspService calls it once before printing any chunk.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream objectInputStream = null;
        InputStream resourceStream = null;
        try {
            resourceStream = getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractPaymentDialogPaymentPolicyDetailPanel_jsp_0.dat");
            objectInputStream = new ObjectInputStream(resourceStream);
            _jspx_html_data = (char[][]) objectInputStream.readObject();
        } catch (Exception e) {
            // Any failure ends here, including a missing resource, because a null stream makes the
            // ObjectInputStream constructor throw.
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the object stream also closes the stream it wraps, so the raw stream is
            // closed directly only when the wrapper was never built.
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e2) {
                }
            } else if (resourceStream != null) {
                try {
                    resourceStream.close();
                } catch (IOException e2) {
                }
            }
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        // Runs before the init check, so the init parameter is read on the first request even if
        // loading the chunks then fails.
        setBooleanIgnoreException();
        try {
            try {
                if (!_jspx_inited) {
                    _jspx_init();
                    _jspx_inited = true;
                }
                jspxFactory = JspFactory.getDefaultFactory();
                response.setContentType("text/html;charset=Cp1252");
                // Asks for a page context with no session, an 8192-byte output buffer and
                // auto-flush on.
                pageContext = jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
                pageContext.getServletContext();
                pageContext.getServletConfig();
                out = pageContext.getOut();
                out.print(_jspx_html_data[0]);
                out.print(_jspx_html_data[1]);
                out.print(_jspx_html_data[2]);
                out.print(_jspx_html_data[3]);
                out.print(_jspx_html_data[4]);
                response.setContentType("text/html;charset=UTF-8");
                out.print(_jspx_html_data[5]);
                // With the Expires date of 0 (the epoch) and Cache-Control below, the response is
                // marked as already expired and not to be cached.
                response.setHeader("Pragma", "No-cache");
                out.print(_jspx_html_data[6]);
                response.setDateHeader("Expires", 0);
                out.print(_jspx_html_data[7]);
                response.setHeader("Cache-Control", "no-cache");
                out.print(_jspx_html_data[8]);
                out.print(_jspx_html_data[9]);
                out.print(_jspx_html_data[10]);
                out.print(_jspx_html_data[11]);
                out.print(_jspx_html_data[12]);
                CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
                // Without a command context only this message is written, and the rest of the
                // body, including the closing chunk 27, is skipped.
                if (commandContext == null) {
                    out.println("CommandContext is null");
                } else {
                    commandContext.getLanguageId().toString();
                    Integer commandStoreId = commandContext.getStoreId();
                    Locale cLocale = commandContext.getLocale();
                    commandContext.getUserId();
                    StoreEntityDataBean storeentitydatabean = new StoreEntityDataBean();
                    // The store entity bean is keyed by the context's store id and filled by
                    // DataBeanManager.activate from the request.
                    storeentitydatabean.setDataBeanKeyStoreEntityId(commandStoreId.toString());
                    DataBeanManager.activate(storeentitydatabean, request);
                    storeentitydatabean.getMemberId().toString();
                    storeentitydatabean.getIdentifier().toString();
                    Hashtable resource = (Hashtable) ResourceDirectory.lookup("contract.contractRB", cLocale);
                    if (resource == null) {
                        out.println("Contracts resources bundle is null");
                    }
                    boolean contractIdPresent = false;
                    boolean accountIdPresent = false;
                    String str_contractId = null;
                    String str_accountId = null;
                    // Each lookup sits in its own try, so a failure to read contractId leaves its
                    // flag false without stopping the accountId lookup.
                    try {
                        str_contractId = commandContext.getRequestProperties().getString("contractId");
                        if (str_contractId != null && str_contractId.length() > 0) {
                            contractIdPresent = true;
                        }
                    } catch (Exception e) {
                    }
                    try {
                        str_accountId = commandContext.getRequestProperties().getString("accountId");
                        if (str_accountId != null && str_accountId.length() > 0) {
                            accountIdPresent = true;
                        }
                    } catch (Exception e2) {
                    }
                    out.print(_jspx_html_data[13]);
                    out.print(_jspx_html_data[14]);
                    String str_pathCardFile = "";
                    String str_cardFile = "";
                    String cardBrand = "";
                    // If no RequestProperties attribute exists, the path and card brand stay empty
                    // and the include block below is skipped.
                    TypedProperty reqProp = (TypedProperty) request.getAttribute("RequestProperties");
                    if (reqProp != null) {
                        str_cardFile = reqProp.getString("paymentPolicy");
                        // For paymentPolicy "visa/Detail.jsp" the path becomes
                        // "../order/buyPages/visa/Detail.jsp"; for "../x.jsp" the check fails and
                        // the path stays empty.
                        if (isWithinBuyPages(str_cardFile)) {
                            str_pathCardFile = new StringBuffer().append("../order/buyPages/").append(str_cardFile).toString();
                        }
                        cardBrand = reqProp.getString("cardBrand");
                    }
                    CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
                    Hashtable rBundle = (Hashtable) ResourceDirectory.lookup("order.paymentBuyPagesNLS", cmdContext.getLocale());
                    out.print(_jspx_html_data[15]);
                    out.print(UIUtil.toHTML(cardBrand));
                    out.print(_jspx_html_data[16]);
                    out.print(fHeader);
                    out.print(_jspx_html_data[17]);
                    out.print(UIUtil.getCSSFile(cLocale));
                    out.print(_jspx_html_data[18]);
                    out.print(resource.get("contractPaymentFormDetailPanelTitle"));
                    out.print(_jspx_html_data[19]);
                    out.print(resource.get("generalLoadingMessage"));
                    out.print(_jspx_html_data[20]);
                    // An empty path means either no request properties or a name rejected by
                    // isWithinBuyPages, so nothing is included.
                    if (!str_pathCardFile.equals("")) {
                        out.print(_jspx_html_data[21]);
                        // These request attributes are how the included page receives the payment
                        // bundle and the card type.
                        request.setAttribute("resourceBundle", rBundle);
                        request.setAttribute("cardType", cardBrand);
                        out.print(_jspx_html_data[22]);
                        String path = new StringBuffer().append(str_pathCardFile).append(fHeader).toString();
                        // Flushing first keeps the markup already buffered ahead of the included
                        // page's output.
                        out.flush();
                        pageContext.include(path);
                        out.print(_jspx_html_data[23]);
                        out.print(UIUtil.toHTML(cardBrand));
                        out.print(_jspx_html_data[24]);
                        out.print("cardBrand");
                        out.print(_jspx_html_data[25]);
                        out.print(UIUtil.toHTML(cardBrand));
                        out.print(_jspx_html_data[26]);
                    }
                    out.print(_jspx_html_data[27]);
                }
            } catch (Exception ex) {
                // Discards partly written markup before error handling; a buffer size of 0 means
                // output was not buffered, so there is nothing to clear.
                if (out != null && out.getBufferSize() != 0) {
                    out.clearBuffer();
                }
                // Before a page context exists there is no page-level handler, so the error is
                // thrown to the container as a ServletException.
                if (pageContext == null) throw new ServletException(ex);
                pageContext.handlePageException(ex);
            } catch (Throwable th) {
                // non-Exception throwables are wrapped before being handed to the page
                if (out != null && out.getBufferSize() != 0) {
                    out.clearBuffer();
                }
                if (pageContext == null) throw new ServletException(th);
                pageContext.handlePageException(new Exception(th.getMessage(), th));
            }
        } finally {
            if (out != null) {
                out.flush();
            }
            // The page context is released even when an exception escapes.
            if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Accepts a relative name only if it cannot climb out of the buyPages directory. Null, a
     * leading slash or any backslash is rejected outright; otherwise every slash-separated segment
     * is checked for "..". Example: "visa/Detail.jsp" splits into "visa" and "Detail.jsp" and
     * returns true, while "a/..;x/b" yields the segment "..;x", which is cut to ".." and returns
     * false.
     */
    private static boolean isWithinBuyPages(String name) {
        if (name == null || name.startsWith("/") || name.indexOf('\\') >= 0) {
            return false;
        }
        // The limit of -1 keeps trailing empty segments, so every part of the name is examined.
        String[] segments = name.split("/", -1);
        for (int i = 0; i < segments.length; i++) {
            String segment = segments[i];
            // Text after a semicolon is dropped before comparing, so a segment carrying path
            // parameters such as "..;x" is still recognized as "..".
            int semi = segment.indexOf(';');
            if (semi >= 0) {
                segment = segment.substring(0, semi);
            }
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the first call reads the init parameter; throwException becomes false when
     * jsp.repeatTag.ignoreException equals "true" in any letter case, and later calls keep that
     * result.
     */
    private void setBooleanIgnoreException() {
        if (!checkedAttributeIgnoreException) {
            checkedAttributeIgnoreException = true;
            if (getServletConfig().getInitParameter("jsp.repeatTag.ignoreException") != null && getServletConfig().getInitParameter("jsp.repeatTag.ignoreException").toLowerCase().equals("true")) {
                throwException = false;
            }
        }
    }
}
