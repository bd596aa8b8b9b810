/*
 * Serves one HTML panel by writing fixed character blocks, read once from a serialized class-path
 * resource into a shared static array, with values from the current request placed between them.
 * _jspService runs the one-time load through _jspx_init before its first print, then gets a page
 * context and its buffered writer from the default JSP factory. When the request carries a command
 * context, it inserts between the blocks the localized labels from the campaigns bundle for that
 * locale, the language id, a stylesheet link and fixed dialog paths, plus one repeated group per
 * entry of CampaignConstants.whenArray.
 */
package tools.campaigns;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.campaigns.CampaignConstants;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _WhenAddPanel_jsp_0 extends HttpJspBase {


  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  /**
   * Reads the init parameter only on the first call for this class, since the checked flag is
   * static; throwException becomes false only when the value lower-cases to exactly "true", so
   * "TRUE" turns it off while "yes", an empty value or an absent parameter leave it true.
   */
  private void setBooleanIgnoreException() {
    if(checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    String booleanValue = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if(booleanValue != null && booleanValue.toLowerCase().equals("true")) {
      throwException = false;
    }
  }

  /**
   * Stored page text, one char array per block; this page reads indexes 0 to 49 in order, so the
   * resource must hold at least 50 blocks or the index error ends up in the catch below.
   */
  static char[][] _jspx_html_data;


  /**
   * Volatile so that a thread seeing true also sees the loaded array; it is set only after
   * _jspx_init returns, so a failed load leaves it false and the next request tries again.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * A missing resource yields a null stream, which makes the ObjectInputStream constructor fail;
   * that and any read or cast failure come out as a JasperException with a fixed message. Closing
   * the object stream also closes the one beneath it, so the raw stream is closed directly only
   * when the wrapper was never built.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream istream = null;
    java.io.InputStream in = null;
    int ix = 0;
    try {
      in = getClass().getClassLoader().getResourceAsStream("tools/campaigns/_WhenAddPanel_jsp_0.dat");
      istream = new ObjectInputStream(in);
      _jspx_html_data = (char[][])istream.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      if (istream != null) {
        try {
          istream.close();
        } catch (IOException ioe) {
        }
      } else if (in != null) {
        try {
          in.close();
        } catch (IOException ioe) {
        }
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
	
	JspFactory _jspxFactory = null;
	PageContext pageContext = null;
    Object page = this;
    JspWriter out = null;
	
	setBooleanIgnoreException();
	
	try {
		
		
    if (!_jspx_inited) {
      _jspx_init();
      _jspx_inited = true;
    }
    
    _jspxFactory = JspFactory.getDefaultFactory();
    
    response.setContentType("text/html;charset=Cp1252");
    
    // Standard arguments: no error page, a session is required, an 8192-character buffer, and
    // autoflush on, so output is sent whenever the buffer fills.
    pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
      
    pageContext.getServletContext();
    pageContext.getServletConfig();
    pageContext.getSession();
    
    
    // All output goes through this buffered writer, which lets the catch blocks discard text not
    // yet sent.
    out = pageContext.getOut();
    
    

      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      out.print(_jspx_html_data[5]);
 
    response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[6]);
      // Without a command context attribute only blocks 0 to 6 are written and a notice goes to
      // standard output; the rest of the panel is left out.
      CommandContext commandContext = (com.ibm.commerce.command.CommandContext) request.getAttribute("CommandContext");

			if(commandContext == null) {
				System.out.println("commandContext is null");
			}
			else {

				Hashtable rBundle = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", commandContext.getLocale());

				if (rBundle == null) {
				System.out.println("Campaigns resouces bundle is null");
				}

				// Combines a no-cache directive with a stylesheet link for the locale's CSS file;
				// it is written right after block 9.
				String css = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='"
				     + UIUtil.getCSSFile(commandContext.getLocale()) + "'>" ;

				String prefix = "campaigns.";
	
      out.print(_jspx_html_data[7]);
      out.print(_jspx_html_data[8]);
 
					String languageId = commandContext.getLanguageId().toString();

      out.print(_jspx_html_data[9]);
      out.print(css);
      out.print(_jspx_html_data[10]);
      out.print(rBundle.get("whenAddTitle"));
      out.print(_jspx_html_data[11]);
      // Validation messages here go through UIUtil.toJavaScript, whereas titles and labels further
      // down are printed exactly as the bundle returns them.
      out.print(  UIUtil.toJavaScript((String) rBundle.get("pleaseChooseCustomerBehavior"))   );
      out.print(_jspx_html_data[12]);
      out.print(  UIUtil.toJavaScript((String) rBundle.get("pleaseEnterValidSKU"))   );
      out.print(_jspx_html_data[13]);
      out.print(  UIUtil.toJavaScript((String) rBundle.get("pleaseEnterValidCategory"))   );
      out.print(_jspx_html_data[14]);
      out.print(  UIUtil.toJavaScript((String) rBundle.get("invalidWhenAddTypeSelected"))   );
      out.print(_jspx_html_data[15]);
      out.print( "initiative" );
      out.print(_jspx_html_data[16]);
      out.print(  languageId  );
      out.print(_jspx_html_data[17]);
      out.print( UIUtil.toJavaScript((String) rBundle.get("pleaseEnterValidAmount")) );
      out.print(_jspx_html_data[18]);
      out.print(  languageId  );
      out.print(_jspx_html_data[19]);
      out.print( UIUtil.toJavaScript((String) rBundle.get("pleaseEnterValidAmount")) );
      out.print(_jspx_html_data[20]);
      out.print(  "Price"  );
      out.print(_jspx_html_data[21]);
      out.print(  languageId  );
      out.print(_jspx_html_data[22]);
      out.print( UIUtil.toJavaScript((String) rBundle.get("badCustomerBehaviorID")) );
      out.print(_jspx_html_data[23]);
      out.print( UIUtil.toJavaScript((String) rBundle.get("badSelectAction")) );
      out.print(_jspx_html_data[24]);
      out.print( "initiative" );
      out.print(_jspx_html_data[25]);
      out.print( UIUtil.toJavaScript((String) rBundle.get("badCustomerBehaviorID")) );
      out.print(_jspx_html_data[26]);
      out.print( UIUtil.toJavaScript((String) rBundle.get("skuCannotBeEmpty")) );
      out.print(_jspx_html_data[27]);
      // Dialog paths are fixed literals, each followed by the bundle title for that dialog.
      out.print( "/webapp/wcs/tools/servlet/CampaignProductFindDialogView?XMLFile=campaigns.ProductFindDialog" );
      out.print(_jspx_html_data[28]);
      out.print( rBundle.get("productFindPanelTitle") );
      out.print(_jspx_html_data[29]);
      out.print( "/webapp/wcs/tools/servlet/DialogView?XMLFile=campaigns.ProductBrowseSingleDialog" );
      out.print(_jspx_html_data[30]);
      out.print( rBundle.get("ProductBrowsePanelTitle") );
      out.print(_jspx_html_data[31]);
      out.print( "/webapp/wcs/tools/servlet/DialogView?XMLFile=campaigns.CategoryDialog" );
      out.print(_jspx_html_data[32]);
      out.print( rBundle.get("CategoryListDialogTitle") );
      out.print(_jspx_html_data[33]);
      out.print( rBundle.get("whenAddPrompt") );
      out.print(_jspx_html_data[34]);
      out.print( rBundle.get("whenAddCustomerBehavior") );
      out.print(_jspx_html_data[35]);
      out.print( rBundle.get("GeneralPleaseSpecify") );
      out.print(_jspx_html_data[36]);
		
	
	// Writes blocks 37 to 39 once per entry, around the entry itself and its label under the key
	// "whenAdd" plus the entry, so an entry X uses key whenAddX. An empty array writes nothing
	// here and output resumes at block 40.
	for(int i = 0; i < CampaignConstants.whenArray.length; i++){
	
      out.print(_jspx_html_data[37]);
      out.print(  CampaignConstants.whenArray[i]  );
      out.print(_jspx_html_data[38]);
      out.print( rBundle.get("whenAdd" + CampaignConstants.whenArray[i]) );
      out.print(_jspx_html_data[39]);
	
	} // end for
	
      out.print(_jspx_html_data[40]);
      out.print( rBundle.get("whenAddAmount") );
      out.print(_jspx_html_data[41]);
      out.print( "initiative" );
      out.print(_jspx_html_data[42]);
      out.print( "Sku" );
      out.print(_jspx_html_data[43]);
      out.print( rBundle.get("whenAddProductSku")  );
      out.print(_jspx_html_data[44]);
      out.print( rBundle.get("findEllipsis") );
      out.print(_jspx_html_data[45]);
      out.print( rBundle.get("browseEllipsis") );
      out.print(_jspx_html_data[46]);
      out.print( "Category" );
      out.print(_jspx_html_data[47]);
      out.print( rBundle.get("whenAddProductsFromCategory") );
      out.print(_jspx_html_data[48]);
      out.print( rBundle.get("listEllipsis") );
      out.print(_jspx_html_data[49]);
    }
    
    
    } catch (Exception __ex) {
      // Text still buffered is discarded so a partial panel is not sent, then the exception goes
      // to the page context's error handling, or is wrapped when no context was obtained.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null)
        pageContext.handlePageException(__ex);
      else
        throw new ServletException(__ex);
    } catch (Throwable __t) {
      // non-Exception throwables are passed on wrapped, keeping their message and cause
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null)
        pageContext.handlePageException(new Exception(__t.getMessage(), __t));
      else
        throw new ServletException(new Exception(__t.getMessage(), __t));
    } finally {
      if (out != null)
        out.flush();
      // Runs on every path, so an obtained page context is always handed back to the factory.
      if (_jspxFactory != null)
        _jspxFactory.releasePageContext(pageContext);
    }

  }

}
