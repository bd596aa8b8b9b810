/*
 * Renders a campaign's general-information panel as an HTML page. On the first request, the static
 * text segments are read from a serialized classpath resource into a shared array. Each request
 * then prints those segments in a fixed order, interleaved with a style header, form field names,
 * length limits and locale-specific messages from the campaigns resource table. When the request
 * names an existing campaign, its last-update time and user are fetched and shown at the end.
 * Rendering errors clear buffered output and go to the page context's error handling, and the page
 * context is released in a finally block.
 */
package tools.campaigns;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.marketingcenter.objects.CampaignAccessBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.DateFormat;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _CampaignGeneralPanel_jsp_0 extends HttpJspBase {


    /**
     * Static text segments, shared by all instances and filled once by _jspx_init. The service
     * method reads indexes 0 through 72, so the resource must hold at least 73 entries or printing
     * fails with an index exception.
     */
    static char[][] _jspx_html_data = null;
    /**
     * Set only after _jspx_init returns normally, so a failed load is retried on the next request.
     * It is volatile so that other request threads see the update.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Reads one object from the resource and casts it to char[][]. Any failure, including a
     * missing resource (a null stream) or a wrong type, becomes a JasperException with a fixed
     * message, and the original exception is not attached.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        java.io.InputStream is = null;
        int size = 0;
        try {
            is = this.getClass().getClassLoader().getResourceAsStream("tools/campaigns/_CampaignGeneralPanel_jsp_0.dat");
            in = new ObjectInputStream(is);
            _jspx_html_data = (char[][])in.readObject();
        }
        catch (Exception ex) {
            throw new JasperException("Unable to open data file");
        }
        finally {
            // Closing the object stream also closes the stream it wraps, so the raw stream is
            // closed only when the wrapper was never built. Close errors are ignored, so they
            // cannot hide the result of the load.
            if (in != null) {
                try {
                    in.close();
                }
                catch (IOException ioex) {
                    ;
                }
            } else if (is != null) {
                try {
                    is.close();
                }
                catch (IOException ioex) {
                    ;
                }
            }
        }
    }

    public void _jspService( HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        Object exPage = null;
        setBooleanIgnoreException();
        try {
            // The flag is checked before the page context exists, so a load failure reaches the
            // outer catch with pageContext still null and is rethrown as a ServletException.
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The arguments ask for a session, an 8192-character buffer with auto-flush, and an
            // empty error page URL.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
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
            // The content type is set again after ten segments have already been written to the
            // buffer, switching the declared charset from Cp1252 to UTF-8.
            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[10]);
            CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
            // Without a command context, the request ends after segment 10. The finally block
            // still flushes what was written and releases the page context.
            if (cmdContext == null) {
                System.out.println("commandContext is null");
                return;
            }
            String rbName = "campaigns.campaignsRB";
            // Looks up the message table for the caller's locale. A null result is only logged,
            // and the later rb.get calls depend on it.
            java.util.Hashtable rb = (java.util.Hashtable)ResourceDirectory.lookup(rbName, cmdContext.getLocale());
            if (rb == null) {
                System.out.println("Campaigns" + " resouces bundle is null");
            }
            // Builds the head markup: a no-cache meta tag plus a stylesheet link for the locale's
            // CSS file. It is printed after segment 13.
            String header = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>" + "<LINK rel='stylesheet' href='" + UIUtil.getCSSFile(cmdContext.getLocale()) + "'>";
            String resourcePrefix = "campaigns.";
            out.print(_jspx_html_data[11]);
            out.print(_jspx_html_data[12]);
            String campaignId = request.getParameter("campaignId");
            String newCampaign = request.getParameter("newCampaign");
            java.sql.Timestamp lastDate = null;
            String lastUserName = null;
            // Formats the last-update time with a long date and a short time in the caller's
            // locale.
            DateFormat dFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, cmdContext.getLocale());
            try {
                // Details are loaded only when campaignId is present and newCampaign is present
                // but empty. For example, "?campaignId=1001&newCampaign=" loads them, while a
                // missing newCampaign skips the lookup.
                if ((campaignId != null) && ((newCampaign != null) && newCampaign.equals(""))) {
                    CampaignAccessBean campBean = new CampaignAccessBean();
                    campBean.setInitKey_campaignId(campaignId);
                    lastDate = campBean.getLastUpdateDateInEJBType();
                    lastUserName = campBean.getLastUpdatedBy();
                }
            }
            catch (Exception ee) {}
            out.print(_jspx_html_data[13]);
            out.print(header);
            out.print(_jspx_html_data[14]);
            out.print(rb.get("campaignGeneralPanelTitle"));
            out.print(_jspx_html_data[15]);
            out.print("campaign");
            out.print(_jspx_html_data[16]);
            out.print("campaignName");
            out.print(_jspx_html_data[17]);
            out.print("campaignName");
            out.print(_jspx_html_data[18]);
            out.print("description");
            out.print(_jspx_html_data[19]);
            out.print("description");
            out.print(_jspx_html_data[20]);
            out.print("campaignNameRequired");
            out.print(_jspx_html_data[21]);
            out.print("campaignNameRequired");
            out.print(_jspx_html_data[22]);
            // Messages used inside script are passed through UIUtil.toJavaScript, while the prompt
            // texts printed later are written without it.
            out.print(UIUtil.toJavaScript((String)rb.get("campaignNameRequired")));
            out.print(_jspx_html_data[23]);
            out.print("campaignName");
            out.print(_jspx_html_data[24]);
            out.print(UIUtil.toJavaScript((String)rb.get("campaignNameTooLong")));
            out.print(_jspx_html_data[25]);
            out.print("campaignName");
            out.print(_jspx_html_data[26]);
            out.print("campaignName");
            out.print(_jspx_html_data[27]);
            out.print(UIUtil.toJavaScript((String)rb.get("campaignDescriptionTooLong")));
            out.print(_jspx_html_data[28]);
            out.print("description");
            out.print(_jspx_html_data[29]);
            out.print("description");
            out.print(_jspx_html_data[30]);
            out.print("campaignExists");
            out.print(_jspx_html_data[31]);
            out.print("campaignExists");
            out.print(_jspx_html_data[32]);
            out.print(UIUtil.toJavaScript((String)rb.get("campaignExists")));
            out.print(_jspx_html_data[33]);
            out.print("campaignName");
            out.print(_jspx_html_data[34]);
            out.print("campaignName");
            out.print(_jspx_html_data[35]);
            out.print("campaignChanged");
            out.print(_jspx_html_data[36]);
            out.print("campaignChanged");
            out.print(_jspx_html_data[37]);
            out.print(UIUtil.toJavaScript((String)rb.get("campaignChanged")));
            out.print(_jspx_html_data[38]);
            out.print("forceSave");
            out.print(_jspx_html_data[39]);
            out.print("forceSave");
            out.print(_jspx_html_data[40]);
            out.print("campaignName");
            out.print(_jspx_html_data[41]);
            out.print("campaignName");
            out.print(_jspx_html_data[42]);
            out.print(UIUtil.toJavaScript((String)rb.get("campaignNameRequired")));
            out.print(_jspx_html_data[43]);
            out.print("campaignName");
            out.print(_jspx_html_data[44]);
            out.print("campaignName");
            out.print(_jspx_html_data[45]);
            // This length value is printed just before the campaignNameTooLong message. The value
            // 254 below plays the same role for campaignDescriptionTooLong.
            out.print("64");
            out.print(_jspx_html_data[46]);
            out.print(UIUtil.toJavaScript((String)rb.get("campaignNameTooLong")));
            out.print(_jspx_html_data[47]);
            out.print("campaignName");
            out.print(_jspx_html_data[48]);
            out.print("campaignName");
            out.print(_jspx_html_data[49]);
            out.print("description");
            out.print(_jspx_html_data[50]);
            out.print("254");
            out.print(_jspx_html_data[51]);
            out.print(UIUtil.toJavaScript((String)rb.get("campaignDescriptionTooLong")));
            out.print(_jspx_html_data[52]);
            out.print("description");
            out.print(_jspx_html_data[53]);
            out.print("description");
            out.print(_jspx_html_data[54]);
            out.print("campaign");
            out.print(_jspx_html_data[55]);
            out.print("campaignName");
            out.print(_jspx_html_data[56]);
            out.print("campaignName");
            out.print(_jspx_html_data[57]);
            out.print("description");
            out.print(_jspx_html_data[58]);
            out.print("description");
            out.print(_jspx_html_data[59]);
            out.print(rb.get("campaignGeneralPanelPrompt"));
            out.print(_jspx_html_data[60]);
            out.print(rb.get("campaignNamePrompt"));
            out.print(_jspx_html_data[61]);
            out.print("campaignName");
            out.print(_jspx_html_data[62]);
            out.print(rb.get("campaignDescriptionPrompt"));
            out.print(_jspx_html_data[63]);
            out.print("description");
            out.print(_jspx_html_data[64]);
            out.print("description");
            out.print(_jspx_html_data[65]);
            out.print("description");
            out.print(_jspx_html_data[66]);
            // Both values are needed. If the bean returned a date but threw before the user name
            // was read, the section is skipped.
            if ((lastDate != null) && (lastUserName != null)) {
                out.print(_jspx_html_data[67]);
                out.print(rb.get("campaignLastUpdatePrompt"));
                out.print(_jspx_html_data[68]);
                out.print(dFormat.format(lastDate));
                out.print(_jspx_html_data[69]);
                out.print(rb.get("campaignLastUpdatedByPrompt"));
                out.print(_jspx_html_data[70]);
                out.print(lastUserName);
                out.print(_jspx_html_data[71]);
            }
            out.print(_jspx_html_data[72]);
        }
        catch (Exception ex) {
            // Discards unflushed output so the error handling does not follow partial page
            // content. A zero buffer size means nothing is held back to clear.
            if ((out != null) && (out.getBufferSize() != 0)) {
                out.clearBuffer();
            }
            // With no page context, for example when the text load failed, there is no error page
            // handling, so the exception is wrapped for the container.
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(ex);
        }
        catch (Throwable t) {
            if ((out != null) && (out.getBufferSize() != 0)) {
                out.clearBuffer();
            }
            // Throwables that are not Exceptions are wrapped, keeping their message and cause.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        }
        finally {
            if (out != null) {
                // Runs on every exit path, including the early return for a missing command
                // context.
                out.flush();
            }
            // The factory is null only when the failure came before it was obtained, in which case
            // no page context was created to release.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * The init parameter is read at most once per class, because the checked flag is static. The
     * comparison ignores case, so "TRUE" also turns throwException off.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) {
            return;
        }
        checkedAttributeIgnoreException = true;
        String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if ((ignoreException != null) && ignoreException.toLowerCase().equals("true")) {
            throwException = false;
        }
    }
    /**
     * Static, so once it is set, later instances skip reading the init parameter as well.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Starts true and is set false only when the ignoreException init parameter equals "true",
     * ignoring case.
     */
    private static boolean throwException = true;
}
