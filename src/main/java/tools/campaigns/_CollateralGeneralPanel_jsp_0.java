/*
 * Renders the general panel for campaign collateral as an HTML response. On the first request
 * _jspx_init deserializes an array of static text chunks from a class-path resource. _jspService
 * then writes those chunks in index order, interleaving fixed field names, command names, dialog
 * URLs and locale-specific strings from the campaigns resource table. The request must carry a
 * CommandContext attribute, whose locale picks both the resource table and the stylesheet. Errors
 * while writing are cleared from the buffer and handed to the page context, and the finally block
 * flushes the writer and releases the page context.
 */
package tools.campaigns;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.campaigns.CampaignConstants;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * JSP page servlet whose output is built from the shared static chunk table plus values computed
 * per request; the servlet holds no per-request state in fields.
 */
public class _CollateralGeneralPanel_jsp_0 extends HttpJspBase {
    public _CollateralGeneralPanel_jsp_0() {
    }

    /**
     * Set only after _jspx_init returns normally, so a failed load leaves it false and the next
     * request tries the load again.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Loads _jspx_html_data from the .dat resource next to this class through an
     * ObjectInputStream. A missing resource (null stream), a read failure or content that is not a
     * char[][] all end in the same JasperException, and the original cause is not attached.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        ClassLoader _jspx_loader = this.getClass().getClassLoader();
        java.io.ObjectInputStream _jspx_in = null;
        java.io.InputStream in = null;
        int _jspx_bufid = 0;
        try {
            in = _jspx_loader.getResourceAsStream("tools/campaigns/_CollateralGeneralPanel_jsp_0.dat");
            _jspx_in = new java.io.ObjectInputStream(in);
            _jspx_html_data = (char[][])_jspx_in.readObject();
        } catch (Exception e) { 
            throw new org.apache.jasper.JasperException("Unable to open data file");
        } finally {
            // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
            // closed directly only when the wrapper was never built.
            if (_jspx_in != null) {
                try {_jspx_in.close();} catch (IOException e) {}
            } else if (in != null) {
                try {in.close();} catch (IOException e) {}
            }
        } // try
    }

    /**
     * Static text chunks, indexed from 0; _jspService reads indices 0 to 110, so the loaded table
     * needs at least 111 entries or the page fails with an index error handled by the catch
     * blocks.
     */
    static char[][] _jspx_html_data = null;

    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
    /**
     * Reads the jsp.repeatTag.ignoreException init parameter once per class, guarded by
     * checkedAttributeIgnoreException. The comparison lower-cases the value, so "TRUE" or "True"
     * also clear throwException; any other value, or no parameter, leaves it true.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) {
            return;
        }
        checkedAttributeIgnoreException = true;
        String attributeValue = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (attributeValue!=null && attributeValue.toLowerCase().equals("true")) {
            throwException = false;
        }
    }
    
    /**
     * Writes the whole panel for one request. Chunk order and the values printed between chunks
     * must stay in step: adding or removing a single print shifts every later chunk against its
     * value.
     */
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
            // Arguments are no error page URL, a session required, an 8192-character buffer and
            // auto-flush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			"", true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();

            out.print( _jspx_html_data[0] );
            out.print( _jspx_html_data[1] );
            out.print( _jspx_html_data[2] );
            out.print( _jspx_html_data[3] );
// This second call replaces the Cp1252 type set above; under the servlet API a content type change
// only has effect while the response is still uncommitted, which the buffer allows until it first
// flushes.
response.setContentType("text/html;charset=UTF-8");
            out.print( _jspx_html_data[4] );

	
	
	// The CommandContext must be set by whatever dispatches to this page. Without it the page
	// writes nothing more, but the finally block still flushes chunks 0 to 4 and releases the page
	// context.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	if (cmdContext == null)
	{
		System.out.println("commandContext is null");
		return;
	}
	// The locale from the command context selects the resource table; every rb.get below reads
	// from it.
	Hashtable rb = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", cmdContext.getLocale());
	if (rb == null)
		System.out.println("Campaigns resouces bundle is null");
	// Header markup holding a no-cache directive and a stylesheet link chosen by UIUtil for the
	// same locale; it is written between chunks 6 and 7.
	String css = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>" +
				 "<LINK rel='stylesheet' href='" + UIUtil.getCSSFile(cmdContext.getLocale()) + "'>";
	String bundlePrefix="campaigns.";
	
            out.print( _jspx_html_data[5] );
            out.print( _jspx_html_data[6] );
            out.print( css );
            out.print( _jspx_html_data[7] );
            out.print( rb.get("collateralGeneralPanelTitle") );
            out.print( _jspx_html_data[8] );
            // Fixed names such as collateral, collateralName, url, field1, field2 and
            // collateralType are written repeatedly between chunks, so renaming one means changing
            // each occurrence that pairs with it.
            out.print("collateral");
            out.print( _jspx_html_data[9] );
            out.print("collateralName");
            out.print( _jspx_html_data[10] );
            out.print("collateralName");
            out.print( _jspx_html_data[11] );
            out.print("url");
            out.print( _jspx_html_data[12] );
            out.print("url");
            out.print( _jspx_html_data[13] );
            out.print("field1");
            out.print( _jspx_html_data[14] );
            out.print("field1");
            out.print( _jspx_html_data[15] );
            out.print("field2");
            out.print( _jspx_html_data[16] );
            out.print("field2");
            out.print( _jspx_html_data[17] );
            out.print("collateralType");
            out.print( _jspx_html_data[18] );
            out.print("collateralType");
            out.print( _jspx_html_data[19] );
            out.print("collateralNameRequired");
            out.print( _jspx_html_data[20] );
            out.print("collateralNameRequired");
            out.print( _jspx_html_data[21] );
            // Messages that land between these chunks go through UIUtil.toJavaScript, while titles
            // and prompts elsewhere are printed as stored in the resource table.
            out.print(UIUtil.toJavaScript((String) rb.get("collateralNameRequired")));
            out.print( _jspx_html_data[22] );
            out.print("collateralName");
            out.print( _jspx_html_data[23] );
            out.print("collateralNameInvalid");
            out.print( _jspx_html_data[24] );
            out.print("collateralNameInvalid");
            out.print( _jspx_html_data[25] );
            out.print(UIUtil.toJavaScript((String) rb.get("pleaseEnterAnAlphaNumericName")));
            out.print( _jspx_html_data[26] );
            out.print("collateralName");
            out.print( _jspx_html_data[27] );
            out.print("collateralName");
            out.print( _jspx_html_data[28] );
            out.print("collateralExists");
            out.print( _jspx_html_data[29] );
            out.print("collateralExists");
            out.print( _jspx_html_data[30] );
            out.print(UIUtil.toJavaScript((String) rb.get("collateralExists")));
            out.print( _jspx_html_data[31] );
            out.print("collateralName");
            out.print( _jspx_html_data[32] );
            out.print("collateralName");
            out.print( _jspx_html_data[33] );
            out.print("collateralName");
            out.print( _jspx_html_data[34] );
            // Five command names written one after another, each followed by its own chunk from 35
            // to 39.
            out.print("ProductDisplay");
            out.print( _jspx_html_data[35] );
            out.print("OrderItemAdd");
            out.print( _jspx_html_data[36] );
            out.print("OrderItemDisplay");
            out.print( _jspx_html_data[37] );
            out.print("InterestItemAdd");
            out.print( _jspx_html_data[38] );
            out.print("InterestItemDisplay");
            out.print( _jspx_html_data[39] );
            out.print("url");
            out.print( _jspx_html_data[40] );
            out.print("url");
            out.print( _jspx_html_data[41] );
            out.print("url");
            out.print( _jspx_html_data[42] );
            out.print("url");
            out.print( _jspx_html_data[43] );
            out.print("url");
            out.print( _jspx_html_data[44] );
            out.print("collateralName");
            out.print( _jspx_html_data[45] );
            out.print(UIUtil.toJavaScript((String) rb.get("collateralNameRequired")));
            out.print( _jspx_html_data[46] );
            out.print("collateralName");
            out.print( _jspx_html_data[47] );
            out.print("collateralName");
            out.print( _jspx_html_data[48] );
            out.print(UIUtil.toJavaScript((String) rb.get("pleaseEnterAnAlphaNumericName")));
            out.print( _jspx_html_data[49] );
            out.print("collateralName");
            out.print( _jspx_html_data[50] );
            out.print("collateralName");
            out.print( _jspx_html_data[51] );
            out.print("collateral");
            out.print( _jspx_html_data[52] );
            out.print("collateralName");
            out.print( _jspx_html_data[53] );
            out.print("collateralName");
            out.print( _jspx_html_data[54] );
            out.print("url");
            out.print( _jspx_html_data[55] );
            out.print("url");
            out.print( _jspx_html_data[56] );
            out.print("field1");
            out.print( _jspx_html_data[57] );
            out.print("field1");
            out.print( _jspx_html_data[58] );
            out.print("field2");
            out.print( _jspx_html_data[59] );
            out.print("field2");
            out.print( _jspx_html_data[60] );
            out.print("collateralType");
            out.print( _jspx_html_data[61] );
            out.print("collateralType");
            out.print( _jspx_html_data[62] );
            out.print("collateralType");
            out.print( _jspx_html_data[63] );
            out.print("CategoryDisplay");
            out.print( _jspx_html_data[64] );
            out.print( rb.get("listEllipsis") );
            out.print( _jspx_html_data[65] );
            out.print("AcceptCouponFromBA");
            out.print( _jspx_html_data[66] );
            out.print( rb.get("listEllipsis") );
            out.print( _jspx_html_data[67] );
            out.print( rb.get("findEllipsis") );
            out.print( _jspx_html_data[68] );
            out.print("url");
            out.print( _jspx_html_data[69] );
            out.print("ProductDisplay");
            out.print( _jspx_html_data[70] );
            // Each dialog URL is followed by a chunk and then the title looked up for that dialog,
            // for example the product find URL and productFindPanelTitle.
            out.print("/webapp/wcs/tools/servlet/CampaignProductFindDialogView?XMLFile=campaigns.ProductFindDialog");
            out.print( _jspx_html_data[71] );
            out.print( rb.get("productFindPanelTitle") );
            out.print( _jspx_html_data[72] );
            out.print("CategoryDisplay");
            out.print( _jspx_html_data[73] );
            out.print("/webapp/wcs/tools/servlet/DialogView?XMLFile=campaigns.CategoryDialog");
            out.print( _jspx_html_data[74] );
            out.print( rb.get("CategoryListDialogTitle") );
            out.print( _jspx_html_data[75] );
            out.print("AcceptCouponFromBA");
            out.print( _jspx_html_data[76] );
            out.print("/webapp/wcs/tools/servlet/DialogView?XMLFile=campaigns.InitiativeCouponDialog");
            out.print( _jspx_html_data[77] );
            out.print( rb.get("initiativeCouponPanelTitle") );
            out.print( _jspx_html_data[78] );
            out.print("/webapp/wcs/tools/servlet/CampaignProductFindDialogView?XMLFile=campaigns.ProductFindDialog");
            out.print( _jspx_html_data[79] );
            out.print( rb.get("productFindPanelTitle") );
            out.print( _jspx_html_data[80] );
            out.print("OrderItemAdd");
            out.print( _jspx_html_data[81] );
            out.print("InterestItemAdd");
            out.print( _jspx_html_data[82] );
            out.print("/webapp/wcs/tools/servlet/DialogView?XMLFile=campaigns.ProductBrowseSingleDialog");
            out.print( _jspx_html_data[83] );
            out.print( rb.get("ProductBrowsePanelTitle") );
            out.print( _jspx_html_data[84] );
            out.print( rb.get("collateralGeneralPanelPrompt") );
            out.print( _jspx_html_data[85] );
            out.print( rb.get("collateralNamePrompt") );
            out.print( _jspx_html_data[86] );
            out.print("collateralName");
            out.print( _jspx_html_data[87] );
            out.print( rb.get("collateralTypePrompt") );
            out.print( _jspx_html_data[88] );
            out.print("collateralType");
            out.print( _jspx_html_data[89] );

			// Emits exactly two type entries: for kk = 1 it writes 1 and the string under
			// collateralType1, for kk = 2 it writes 2 and collateralType2, each wrapped by chunks
			// 90 to 92.
			for (int kk=1;kk<=2;kk++)
			{

            out.print( _jspx_html_data[90] );
            out.print( kk );
            out.print( _jspx_html_data[91] );
            // A missing key yields null from the Hashtable, which the writer prints as the text
            // "null".
            out.print( (String) rb.get("collateralType" + kk));
            out.print( _jspx_html_data[92] );
            }

            out.print( _jspx_html_data[93] );
            out.print( rb.get("collateralUrlPrompt") );
            out.print( _jspx_html_data[94] );
            out.print( rb.get("GeneralPleaseSpecify") );
            out.print( _jspx_html_data[95] );

			// Emits one entry per element of CampaignConstants.collateralUrlArray, in array order;
			// an element X is written as-is and labelled with the string under key collateralUrlX.
			// An empty array writes nothing between chunks 95 and 99.
			for (int i = 0; i < CampaignConstants.collateralUrlArray.length; i++)
			{

            out.print( _jspx_html_data[96] );
            out.print( CampaignConstants.collateralUrlArray[i] );
            out.print( _jspx_html_data[97] );
            out.print( rb.get("collateralUrl" + CampaignConstants.collateralUrlArray[i]) );
            out.print( _jspx_html_data[98] );
            }

            out.print( _jspx_html_data[99] );
            out.print("url");
            out.print( _jspx_html_data[100] );
            out.print( rb.get("findEllipsis") );
            out.print( _jspx_html_data[101] );
            out.print( rb.get("browseEllipsis") );
            out.print( _jspx_html_data[102] );
            out.print( rb.get("collateralField1Prompt") );
            out.print( _jspx_html_data[103] );
            out.print("field1");
            out.print( _jspx_html_data[104] );
            out.print("field1");
            out.print( _jspx_html_data[105] );
            out.print("field1");
            out.print( _jspx_html_data[106] );
            out.print( rb.get("collateralField2Prompt") );
            out.print( _jspx_html_data[107] );
            out.print("field2");
            out.print( _jspx_html_data[108] );
            out.print("field2");
            out.print( _jspx_html_data[109] );
            out.print("field2");
            out.print( _jspx_html_data[110] );
	}
        catch( Exception  re) 
        {
            // Discards whatever is still buffered so the error output does not follow a partial
            // page; the size check skips clearBuffer on an unbuffered writer, where it would
            // throw.
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            // Once the page context exists it handles the error; failures before that, such as in
            // _jspx_init, surface as a ServletException instead.
            if (pageContext != null) {
                pageContext.handlePageException(re);
            } else {
                throw new ServletException(re);
            }
        }
        catch( Throwable t) 
        {
            // Same buffer reset as the Exception branch, for errors and other non-Exception
            // throwables.
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            // Non-Exception throwables are rewrapped, keeping their message and cause.
            if (pageContext != null) {
                pageContext.handlePageException(new Exception(t.getMessage(), t));
            } else {
                throw new ServletException(t);
            }
      } finally {
          // Runs on normal completion, on the early return and after the error handling, so chunks
          // written so far reach the response.
          if (out != null) {
              out.flush();
          }
          // The factory is non-null only once getDefaultFactory ran, so a failure in _jspx_init
          // skips the release.
          if (_jspxFactory != null) {
              _jspxFactory.releasePageContext(pageContext);
          }
      }
    }

}
