/*
 * Builds a live help page from static fragments loaded once from a serialized resource,
 * interleaved with dynamic values. Those values are the logon id and authentication value, applet
 * code base URLs, store, language and locale ids, session settings, and shopper profile and cart
 * URLs. Each value is printed between two fixed fragment indexes, so the fragment file and the
 * print order must stay paired. Failures after the stylesheet setup go to
 * ExceptionHandler.displayJspException through an inner catch. Earlier failures reach the page
 * context's error handling. _jspx_init and setBooleanIgnoreException keep their results in static
 * fields shared by all instances.
 */
package tools.collaboration;

import com.ibm.commerce.collaboration.livehelp.beans.LiveHelpConfiguration;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.server.JSPHelper;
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

public class _LiveHelpLogin_jsp_0 extends HttpJspBase {

    public _LiveHelpLogin_jsp_0( ) {
    }

    /**
     * Set only after a successful load, so a failed load is retried on the next request.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Indexes 0 to 53 are printed, so the resource must hold at least 54 fragments.
     */
    static char[][] _jspx_html_data = null;

    // Loads the static page fragments from the serialized .dat resource.
    public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        InputStream resource = null;
        try {
            resource = getClass().getClassLoader().getResourceAsStream("tools/collaboration/_LiveHelpLogin_jsp_0.dat");
            in = new ObjectInputStream(resource);
            _jspx_html_data = (char[][]) in.readObject();
        } catch (Exception ex) {
            // Every failure, including a missing resource, becomes this message without its cause.
            throw new JasperException("Unable to open data file");
        } finally {
            if (in != null) {
                try { in.close(); } catch (IOException ioe) {}
            } else if (resource != null) {
                try { resource.close(); } catch (IOException ioe) {}
            }
        }
    }

    static final String  fHeader  = "" ;

  private static boolean checkedAttributeIgnoreException=false,throwException=true;

   public void _jspService(HttpServletRequest request, HttpServletResponse response) 
 throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;

   setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // 8192-character buffer with autoflush, and no session or error page.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

 out.print( _jspx_html_data[0] );
 out.print( _jspx_html_data[1] );
 out.print( _jspx_html_data[2] );
 out.print( _jspx_html_data[3] );
 out.print( _jspx_html_data[4] );
 out.print( _jspx_html_data[5] );
 out.print( _jspx_html_data[6] );
 out.print( _jspx_html_data[7] );
 out.print( _jspx_html_data[8] );
 out.print( _jspx_html_data[9] );
 out.print( _jspx_html_data[10] );
 out.print( _jspx_html_data[11] );
 out.print( _jspx_html_data[12] );
 out.print( _jspx_html_data[13] );
 out.print( _jspx_html_data[14] );
 out.print( _jspx_html_data[15] );
 out.print( _jspx_html_data[16] );
 out.print( _jspx_html_data[17] );

    response.setContentType("text/html;charset=UTF-8");

 out.print( _jspx_html_data[18] );

	// The three cache headers take effect only if the buffer has not yet been flushed by the
	// fragments before them. The zero Expires date is the epoch, already past.
	response.setHeader("Pragma", "No-cache");

 out.print( _jspx_html_data[19] );

	response.setDateHeader("Expires", 0);

 out.print( _jspx_html_data[20] );

	response.setHeader("Cache-Control", "no-cache");

 out.print( _jspx_html_data[21] );
 out.print( _jspx_html_data[22] );
 out.print( _jspx_html_data[23] );

	// A missing CommandContext attribute throws NullPointerException here, before the inner try,
	// so the outer handler deals with it.
	CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
	Locale locale = commandContext.getLocale();
	Hashtable nls = (Hashtable)ResourceDirectory.lookup("livehelp.liveHelpNLS", locale);
	commandContext.getLanguageId().toString();
	String cssLink = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 2000 10:00:00 GMT'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(locale) + "' type='text/css'>";

 out.print( _jspx_html_data[24] );
 out.print( _jspx_html_data[25] );

    // Exceptions from here on are caught by the inner catch. The buffer is not cleared first, so
    // fragments already written stay in the output.
    try {

 out.print( _jspx_html_data[26] );
 out.print( cssLink );
 out.print( _jspx_html_data[27] );

		String storeId = commandContext.getStoreId().toString();
		String LanguageId = commandContext.getLanguageId().toString();
		String voLocale = commandContext.getLocale().toString();
		// cfg supplies the per-user logon id and authentication value; the other settings below
		// come from static LiveHelpConfiguration methods.
		LiveHelpConfiguration cfg = new LiveHelpConfiguration(commandContext);

		// For store id 10001, moduleName is "10001_store" and sessionName is "10001_store_queue";
		// moduleName is printed twice.
		String moduleName = storeId + "_store";
		String sessionName = moduleName + "_queue";

		String queueId = "-1002";

 		JSPHelper helper = new JSPHelper(request);
 out.print( _jspx_html_data[28] );
 // toHTML escapes the title for HTML text. A missing custCareTitle key makes toString throw
 // NullPointerException, which the inner catch reports.
 out.print(UIUtil.toHTML(nls.get("custCareTitle").toString()));
 out.print( _jspx_html_data[29] );

		String logonId = cfg.getLogonId(commandContext);
		// The logon id is HTML-encoded before printing, and the authentication value is encoded at
		// its print call below.
		logonId = JSPHelper.htmlTextEncoder(logonId);
		String authentication = cfg.getAuthentication(commandContext);
	
 out.print( _jspx_html_data[30] );
 out.print( logonId );
 out.print( _jspx_html_data[31] );
 out.print( JSPHelper.htmlTextEncoder(authentication) );
 out.print( _jspx_html_data[32] );
 out.print( LiveHelpConfiguration.getAppletCodeBaseURL() );
 out.print( _jspx_html_data[33] );
 // toJavaScript escapes the message for placement inside script rather than markup.
 out.print( UIUtil.toJavaScript((String)nls.get("browserNotSupported")) );
 out.print( _jspx_html_data[34] );
 out.print( moduleName );
 out.print( _jspx_html_data[35] );
 out.print( moduleName );
 out.print( _jspx_html_data[36] );
 out.print( storeId );
 out.print( _jspx_html_data[37] );
 out.print( LanguageId );
 out.print( _jspx_html_data[38] );
 out.print( voLocale );
 out.print( _jspx_html_data[39] );
 out.print( sessionName );
 out.print( _jspx_html_data[40] );
 out.print( LiveHelpConfiguration.getMonitorType() );
 out.print( _jspx_html_data[41] );
 out.print( LiveHelpConfiguration.getInitiationType() );
 out.print( _jspx_html_data[42] );
 out.print( LiveHelpConfiguration.getHelpSessionLimit() );
 out.print( _jspx_html_data[43] );
 out.print( queueId );
 out.print( _jspx_html_data[44] );
 out.print( LiveHelpConfiguration.getHostName() );
 out.print( _jspx_html_data[45] );
 out.print( LiveHelpConfiguration.getAppletCodeBaseURL() );
 out.print( _jspx_html_data[46] );
 out.print( LiveHelpConfiguration.getAppletCodeBaseURL() );
 out.print( _jspx_html_data[47] );
 out.print( voLocale );
 out.print( _jspx_html_data[48] );
 out.print( LiveHelpConfiguration.getAppletCodeBaseURL() );
 out.print( _jspx_html_data[49] );
 out.print( voLocale );
 out.print( _jspx_html_data[50] );
 
		// Both URLs are rebuilt from the request's scheme, server name and port, always with an
		// explicit port. Each carries the store id and the literal $(ATTR_CUSTOMER_ID) token,
		// which this code does not expand.
		String shopperProfileURL = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + "/webapp/wcs/tools/servlet/RetrieveShopperProfileCmd?storeId=" + storeId + "&userId=$(ATTR_CUSTOMER_ID)";
		String shopperCartURL = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + "/webapp/wcs/tools/servlet/RetrieveShoppingCartCmd?storeId=" + storeId + "&userId=$(ATTR_CUSTOMER_ID)";
 out.print( shopperProfileURL );
 out.print( _jspx_html_data[51] );
 out.print( shopperCartURL );
 out.print( _jspx_html_data[52] );
 out.print( LiveHelpConfiguration.getAppletCodeBaseURL() );
 out.print( _jspx_html_data[53] );

    } catch (Exception ex) {
	// Reports the failure through the commerce exception handler, so the outer catch and its
	// buffer clearing are skipped.
	ExceptionHandler.displayJspException(request, response, ex);
    } 

    } catch (Exception ex) {
      // Clears unsent output before error handling. Without a page context the error is rethrown
      // as a ServletException.
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(ex);
      else throw new ServletException(ex);
      return;
    } catch (Throwable ex) {
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      // A non-Exception throwable is wrapped in an Exception that keeps its message and cause.
      if (pageContext != null) pageContext.handlePageException(new Exception(ex.getMessage(), ex));
      else throw new ServletException(ex.getMessage(), ex);
      return;
    } finally {
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Runs once per class. "true" in any letter case sets throwException to false; anything else
   * leaves it true.
   */
  private void setBooleanIgnoreException() {
	  if(checkedAttributeIgnoreException) return;
	  checkedAttributeIgnoreException=true;
   	String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
   	if(ignoreException!=null)
   	 if(ignoreException.toLowerCase().equals("true"))
   	  throwException = false;
  }
}
