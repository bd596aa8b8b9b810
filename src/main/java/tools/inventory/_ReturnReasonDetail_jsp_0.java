/*
 * Renders the form for creating or changing a return reason. As in the list page, _jspx_init loads
 * the markup segments once from a serialized resource, and each request prints them in index order
 * with dynamic values between them. When the status parameter is change, the request-scoped
 * ReturnReasonDataBean is keyed by rtnRsnId and activated. Its type, its code and its description
 * in the CommandContext language then prefill the form; otherwise all three stay empty. Labels,
 * validation messages and titles come from the VendorPurchaseNLS table, and the store type is
 * written into the page.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.ordermanagement.beans.ReturnReasonDataBean;
import com.ibm.commerce.ordermanagement.objects.ReturnReasonAccessBean;
import com.ibm.commerce.ordermanagement.objects.ReturnReasonDescriptionAccessBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ReturnReasonDetail_jsp_0 extends HttpJspBase
{

  /**
   * Markup segments shared by all requests to this class. The array stays null until _jspx_init
   * loads it.
   */
  static char _jspx_html_data[][] = null;
 
  
  static final String fHeader = "";

  /**
   * Volatile, so one request thread sees the flag another thread wrote. It is set only after a
   * successful load, so concurrent first requests may each load the data.
   */
  private static volatile boolean _jspx_inited = false;
    
     
  private static boolean  checkedAttributeIgnoreException = false;
  private static boolean  throwException = true;
  /**
   * Reads the jsp.repeatTag.ignoreException init parameter once per class. Only a true value, in
   * any letter case, clears throwException.
   */
  private void setBooleanIgnoreException() 
  {
      if (checkedAttributeIgnoreException)
         return;
      checkedAttributeIgnoreException = true;
      String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

      if (s != null && s.toLowerCase().equals("true"))
        throwException = false;
  }

  /**
   * Deserializes the char[][] from the .dat resource beside this class. Any failure, including a
   * null stream for a missing resource, becomes a JasperException without its cause.
   */
  public final void _jspx_init() throws JasperException
  {
    ObjectInputStream istream = null;
    InputStream in = null;
    int i = 0;
    try {
    	in = this.getClass().getClassLoader().getResourceAsStream("tools/inventory/_ReturnReasonDetail_jsp_0.dat");
    	istream = new ObjectInputStream(in);
    	_jspx_html_data = (char[][]) istream.readObject();
    } catch (Exception ex) {
    	throw new JasperException("Unable to open data file");
    } finally {
    	// Closing the wrapper also closes in, so in is closed directly only when the wrapper was
    	// never built.
    	if (istream != null) {
    		try {istream.close();} catch ( IOException e) {}
    	} else if (in != null) {
    		try { in.close(); } catch (IOException e) {}
    	}
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {
    JspFactory _jspFactory = null;
		PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    setBooleanIgnoreException();
    try {
      	if (_jspx_inited == false) {
      	    // A failed load leaves _jspx_inited false, so the next request tries again.
      	    _jspx_init();
      	    _jspx_inited = true;
      	}
      	_jspFactory = JspFactory.getDefaultFactory();
      	response.setContentType("text/html;charset=Cp1252");
      	// No error page URL and no session, with an 8192-character buffer and auto-flush on.
      	pageContext = _jspFactory.getPageContext(this, request, response, "", false, 8192, true);

      	pageContext.getServletContext();
      	pageContext.getServletConfig();
        out = pageContext.getOut();
    


        out.print( _jspx_html_data[0]	 );
        out.print( _jspx_html_data[1]	 );
        out.print( _jspx_html_data[2]	 );
        out.print( _jspx_html_data[3]	 );
        out.print( _jspx_html_data[4]	 );
        out.print( _jspx_html_data[5]	 );
        out.print( _jspx_html_data[6]	 );
        out.print( _jspx_html_data[7]	 );
        out.print( _jspx_html_data[8]	 );
        out.print( _jspx_html_data[9]	 );
        out.print( _jspx_html_data[10]	 );
        out.print( _jspx_html_data[11]	 );
        out.print( _jspx_html_data[12]	 );
        out.print( _jspx_html_data[13]	 );
        out.print( _jspx_html_data[14]	 );
        out.print( _jspx_html_data[15]	 );
        out.print( _jspx_html_data[16]	 );
        out.print( _jspx_html_data[17]	 );
        out.print( _jspx_html_data[18]	 );
        out.print( _jspx_html_data[19]	 );
        out.print( _jspx_html_data[20]	 );
        out.print( _jspx_html_data[21]	 );
        out.print( _jspx_html_data[22]	 );
        // Replaces the Cp1252 type set earlier. This works only while the response is still
        // uncommitted.
        response.setContentType("text/html;charset=UTF-8");
        out.print( _jspx_html_data[23]	 );
        // These three headers together stop the form from being served from a cache.
        response.setHeader("Pragma","No-cache");
        out.print( _jspx_html_data[24]	 );
        response.setDateHeader("Expires", 0);
        out.print( _jspx_html_data[25]	 );
        response.setHeader("Cache-Control","no-cache");
        out.print( _jspx_html_data[26]	 );
        out.print( _jspx_html_data[27]	 );
        out.print( _jspx_html_data[28]	 );


ReturnReasonDataBean  returnReasons = null;
boolean returnReasonsCreated = false;
// Serializes the check-then-create of the request-scoped bean.
synchronized (request) {
    returnReasons = (ReturnReasonDataBean) pageContext.getAttribute("returnReasons" , PageContext.REQUEST_SCOPE);
    if(returnReasons == null)
    {
        returnReasonsCreated = true;
		try {
			// Creates the bean by class name with this class's own loader. A failure becomes a
			// ServletException that names the class.
			returnReasons = (ReturnReasonDataBean) Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.ordermanagement.beans.ReturnReasonDataBean");
		} catch (Exception exc) {
			throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.ordermanagement.beans.ReturnReasonDataBean");
		}
        pageContext.setAttribute("returnReasons", returnReasons,PageContext.REQUEST_SCOPE);
    }
}

// this markup is only emitted when the bean was newly created
if(returnReasonsCreated) 
        out.print( _jspx_html_data[29]	 );
        out.print( _jspx_html_data[30]	 );


  // The locale, store, language id and store type below all come from this request attribute.
  CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
  Locale jLocale = cmdContext.getLocale();
  Hashtable rc = (Hashtable)ResourceDirectory.lookup("inventory.VendorPurchaseNLS", jLocale);
  String l_returnReasonsStoreID = cmdContext.getStoreId().toString();
  // The Integer language id is what getDescription takes further down.
  Integer l_returnReasonsLanguageID = cmdContext.getLanguageId();
  String l_returnReasonsLanguageID_toString = l_returnReasonsLanguageID.toString();

  // Empty defaults, which a form for a new reason shows.
  String  reasonName = "";
  String  reasonType = "";
  String  reasonDescription = "";
  String  status = request.getParameter("status");
  String  rtnRsnID = request.getParameter("rtnRsnId");

  // Only the status change, in any letter case, loads an existing reason; any other value keeps
  // the empty defaults. If status is missing, equalsIgnoreCase is called on null and throws, and
  // the catch below passes the exception to handlePageException.
  if ((status.equalsIgnoreCase("change"))) {
      // The id key must be set before activation, so that the bean loads that reason.
      returnReasons.setDataBeanKeyRtnReasonId(rtnRsnID);
      DataBeanManager.activate(returnReasons, request);
      // The activated bean is cast to ReturnReasonAccessBean to read its type, code and
      // description.
      reasonType = ((ReturnReasonAccessBean) returnReasons).getReasonType();
      reasonName = ((ReturnReasonAccessBean) returnReasons).getCode();
      if(reasonName == null) {
          reasonName = "";
      }
      ReturnReasonDescriptionAccessBean l_returnReasonDescriptionAccessBean = new ReturnReasonDescriptionAccessBean();
      try {
          // Any exception while fetching the description in the CommandContext language leaves it
          // empty rather than failing the page.
          reasonDescription = ((ReturnReasonAccessBean) returnReasons).getDescription(l_returnReasonsLanguageID).getDescription();
          if(reasonDescription == null) {
              reasonDescription = "";
          }
      }
      catch (Exception exp0) {
          reasonDescription = "";
      }
  }
  
  // Read for every status. A null store type is printed as empty.
  String storeType = cmdContext.getStore().getStoreType();
  if (storeType == null) storeType = "";
   

        out.print( _jspx_html_data[31]	 );
         out.print( fHeader);
        out.print( _jspx_html_data[32]	 );
         out.print( UIUtil.getCSSFile(jLocale));
        out.print( _jspx_html_data[33]	 );
         // Status, name, description and id are escaped for script. storeType and reasonType are
         // printed as they are.
         out.print( UIUtil.toJavaScript(status) );
        out.print( _jspx_html_data[34]	 );
         out.print( storeType );
        out.print( _jspx_html_data[35]	 );
         out.print( reasonType );
        out.print( _jspx_html_data[36]	 );
         out.print( UIUtil.toJavaScript(reasonName) );
        out.print( _jspx_html_data[37]	 );
         out.print( UIUtil.toJavaScript(reasonDescription) );
        out.print( _jspx_html_data[38]	 );
         // A missing rtnRsnId is printed as the text null. Any other value is escaped for script.
         out.print( rtnRsnID == null ? rtnRsnID : UIUtil.toJavaScript(rtnRsnID) );
        out.print( _jspx_html_data[39]	 );
         // Labels for the reason types are HTML-escaped for display.
         out.print( UIUtil.toHTML((String)rc.get("returnBoth")) );
        out.print( _jspx_html_data[40]	 );
         out.print( UIUtil.toHTML((String)rc.get("returnCustomer")) );
        out.print( _jspx_html_data[41]	 );
         out.print( UIUtil.toHTML((String)rc.get("returnMerchant")) );
        out.print( _jspx_html_data[42]	 );
         out.print( UIUtil.toHTML((String)rc.get("returnSeller")) );
        out.print( _jspx_html_data[43]	 );
         out.print( UIUtil.toJavaScript(reasonName));
        out.print( _jspx_html_data[44]	 );
         out.print( UIUtil.toJavaScript(reasonDescription));
        out.print( _jspx_html_data[45]	 );
         // Messages for blank or too-long name and description fields, escaped for use in script.
         out.print( UIUtil.toJavaScript((String)rc.get("blankField")));
        out.print( _jspx_html_data[46]	 );
         out.print( UIUtil.toJavaScript((String)rc.get("reasonNameMaxChar") ));
        out.print( _jspx_html_data[47]	 );
         out.print( UIUtil.toJavaScript((String)rc.get("blankField")));
        out.print( _jspx_html_data[48]	 );
         out.print( UIUtil.toJavaScript((String)rc.get("reasonDescMaxChar") ));
        out.print( _jspx_html_data[49]	 );
         out.print( UIUtil.toJavaScript((String)rc.get("VendorPurchaseCancelConfirmation") ));
        out.print( _jspx_html_data[50]	 );
         // The change and new titles are both printed, whatever the status.
         out.print( UIUtil.toHTML((String)rc.get("returnReasonDetailTitleChange") ));
        out.print( _jspx_html_data[51]	 );
         out.print( UIUtil.toHTML((String)rc.get("returnReasonDetailTitleNew") ));
        out.print( _jspx_html_data[52]	 );
         out.print( UIUtil.getCSSFile(jLocale));
        out.print( _jspx_html_data[53]	 );
         out.print( UIUtil.toHTML((String)rc.get("reasonNameRequired")));
        out.print( _jspx_html_data[54]	 );
         out.print( UIUtil.toHTML((String)rc.get("reasonDescriptionRequired")));
        out.print( _jspx_html_data[55]	 );
         out.print( UIUtil.toHTML((String)rc.get("reasonTypeChange")));
        out.print( _jspx_html_data[56]	 );
         out.print( UIUtil.toHTML((String)rc.get("reasonType")));
        out.print( _jspx_html_data[57]	 );
         out.print( UIUtil.toHTML((String)rc.get("returnBoth")));
        out.print( _jspx_html_data[58]	 );
         out.print( UIUtil.toHTML((String)rc.get("returnCustomer")));
        out.print( _jspx_html_data[59]	 );
         out.print( UIUtil.toHTML((String)rc.get("returnMerchant")));
        out.print( _jspx_html_data[60]	 );
         out.print( UIUtil.toHTML((String)rc.get("returnSeller")));
        out.print( _jspx_html_data[61]	 );

    } catch (Exception ex) {
        // Drops unflushed output before the error page is rendered. Output already sent by
        // auto-flush stays sent.
        if (out!=null && out.getBufferSize()!=0) out.clearBuffer();
        // Without a page context, error-page handling is unavailable, so the exception is wrapped
        // and rethrown.
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
    } catch (Throwable t) {
        if (out!=null && out.getBufferSize()!=0) out.clearBuffer();
        // Wraps a non-Exception throwable, keeping its message and cause.
        if (pageContext == null) throw new ServletException(t);
        pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
        // Runs on every path: it flushes what remains and releases the page context back to the
        // factory.
        if (out!=null) out.flush();
        if (_jspFactory != null) _jspFactory.releasePageContext(pageContext);

    }
  }
}
