/*
 * Renders a customer-service order search page. Its static markup is an array of character chunks,
 * read once from a classpath resource and printed in fixed order by _jspService, with
 * request-specific values placed between the chunks. Labels come from a locale-specific
 * order-label table, and the customer's logon ID is found by getUserLogon from the customerId
 * request parameter. One entry is written for each account returned by an activated account list
 * bean. htmlData, initialized and the exception flags are static, so every request shares them,
 * and _jspx_init must fill htmlData before any chunk is printed.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.contract.beans.AccountListDataBean;
import com.ibm.commerce.tools.optools.user.beans.OptoolsRegisterDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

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

public class _CSROrderSearchB2B_jsp_0 extends HttpJspBase {


 
// retrieves the user's logon ID for the given user ID
  public String getUserLogon (String userId, HttpServletRequest request){
      
      try {
          if(userId != null && !userId.equals("")){
              UserRegistrationDataBean registrationDB = new OptoolsRegisterDataBean();
              registrationDB.setUserId(userId);
              DataBeanManager.activate(registrationDB, request);
              
              if(registrationDB.getLogonId() != null)
              {
                  return registrationDB.getLogonId();
              }
              else 
              {
                  return "";
              }
          }
          else {return "";}
      }
      catch (Exception e)
      {
           return "";
      }
  }
  public _CSROrderSearchB2B_jsp_0( ) {
  }

      /**
       * Markup chunks that _jspService prints by index, 0 through 56 in this page. The field stays
       * null until _jspx_init deserializes it.
       */
      static char[][] htmlData = null; 
      static final String fHeader= "";

  /**
   * Set only after _jspx_init returns normally, so a failed load is tried again on the next
   * request rather than leaving htmlData null.
   */
  private static volatile boolean initialized = false;
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * setBooleanIgnoreException clears this when the jsp.repeatTag.ignoreException init parameter is
   * "true" in any letter case.
   */
  private static boolean throwException = true;

  /**
   * Reads the chunk array from a resource named after this class. A missing resource, a stream
   * that can't be read or an object of the wrong type all end up as the same JasperException, and
   * the original cause is dropped.
   */
  public final void _jspx_init() throws JasperException {

    ObjectInputStream in= null;
    InputStream is= null;
    int i= 0;
    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/order/_CSROrderSearchB2B_jsp_0.dat");
      in= new ObjectInputStream(is);
      htmlData = (char[][])in.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    }
    finally {
      // Closing the object stream also closes the stream it wraps. The raw stream is closed on its
      // own only when the object stream was never built, and close failures are ignored.
      if (in != null) {
        try {
          in.close();
        } catch (IOException ex) {}
      } else if (is != null) {
        try { is.close(); } catch (IOException ex) {}
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    HttpJspBase page = this;
    JspWriter _jspx_out = null;
    setBooleanIgnoreException ();

    try {
      if (!initialized) {
        _jspx_init();
        initialized = true;
      }
  
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Passes no error page URL and no session, and asks for an 8192-character buffer with
      // auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
        "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;
        out.print( htmlData[0] );
        out.print( htmlData[1] );
        out.print( htmlData[2] );
        out.print( htmlData[3] );
        out.print( htmlData[4] );
        out.print( htmlData[5] );
        out.print( htmlData[6] );
        out.print( htmlData[7] );
        out.print( htmlData[8] );
        out.print( htmlData[9] );
        out.print( htmlData[10] );
        out.print( htmlData[11] );
        out.print( htmlData[12] );
        out.print( htmlData[13] );

     response.setContentType("text/html;charset=UTF-8");
        out.print( htmlData[14] );

     // These three headers tell browsers and proxies not to cache the page. An Expires date of 0
     // is the epoch, so the response counts as already expired.
     response.setHeader("Pragma","No-cache");
        out.print( htmlData[15] );

     response.setDateHeader("Expires", 0);
        out.print( htmlData[16] );

     response.setHeader("Cache-Control", "no-cache");
        out.print( htmlData[17] );
        out.print( htmlData[18] );
        out.print( htmlData[19] );
        out.print( htmlData[20] );

  // The CommandContext request attribute supplies the locale, which picks both the label table and
  // the stylesheet.
  CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	  Locale jLocale = cmdContext.getLocale();
  Hashtable orderRB = (Hashtable)ResourceDirectory.lookup("order.orderLabels", jLocale);
 
  JSPHelper jHelper = new JSPHelper(request);
  String jCustomerId = jHelper.getParameter("customerId");
  // Defaulting to "" means the script output and getUserLogon always get a non-null ID. With "",
  // getUserLogon returns "" without activating a bean.
  if(jCustomerId == null){ jCustomerId = "";}

  AccountListDataBean alBean = new AccountListDataBean();
  DataBeanManager.activate(alBean, request);
  AccountDataBean[] accountList = alBean.getAccountList();



        out.print( htmlData[21] );
        out.print( UIUtil.getCSSFile(jLocale) );
        out.print( htmlData[22] );
        out.print( UIUtil.toJavaScript((String) orderRB.get("findDialogNoCriteria")) );
        out.print( htmlData[23] );
        out.print( UIUtil.toJavaScript((String) orderRB.get("findDialogInvalidNumber")) );
        out.print( htmlData[24] );
        out.print( UIUtil.toJavaScript(jCustomerId) );
        out.print( htmlData[25] );
        out.print( UIUtil.toJavaScript(jCustomerId) );
        out.print( htmlData[26] );
        out.print( UIUtil.toJavaScript((String) orderRB.get("findResultBCT")) );
        out.print( htmlData[27] );
        // Labels printed here are not escaped. Hashtable.get returns null for a missing key, and
        // printing a null object writes the text "null".
        out.print( orderRB.get("findDialog"));
        out.print( htmlData[28] );
        out.print( orderRB.get("findCSOrderInst"));
        out.print( htmlData[29] );
        out.print( orderRB.get("orderNumber"));
        out.print( htmlData[30] );
        out.print( orderRB.get("orderIdSearch"));
        out.print( htmlData[31] );
        out.print( orderRB.get("customerName"));
        out.print( htmlData[32] );
        out.print( orderRB.get("logonIdSearch"));
        out.print( htmlData[33] );
        out.print( UIUtil.toHTML(getUserLogon(jCustomerId, request)) );
        out.print( htmlData[34] );
        out.print( orderRB.get("orderStatus"));
        out.print( htmlData[35] );
        out.print( orderRB.get("I"));
        out.print( htmlData[36] );
        out.print( orderRB.get("W"));
        out.print( htmlData[37] );
        out.print( orderRB.get("N"));
        out.print( htmlData[38] );
        out.print( orderRB.get("M"));
        out.print( htmlData[39] );
        out.print( orderRB.get("B"));
        out.print( htmlData[40] );
        out.print( orderRB.get("C"));
        out.print( htmlData[41] );
        out.print( orderRB.get("E"));
        out.print( htmlData[42] );
        out.print( orderRB.get("R"));
        out.print( htmlData[43] );
        out.print( orderRB.get("S"));
        out.print( htmlData[44] );
        out.print( orderRB.get("D"));
        out.print( htmlData[45] );
        out.print( orderRB.get("L"));
        out.print( htmlData[46] );
        out.print( orderRB.get("T"));
        out.print( htmlData[47] );
        out.print( orderRB.get("A"));
        out.print( htmlData[48] );
        out.print( orderRB.get("F"));
        out.print( htmlData[49] );
        out.print( orderRB.get("G"));
        out.print( htmlData[50] );
        out.print( orderRB.get("X"));
        out.print( htmlData[51] );
        out.print( orderRB.get("accountName"));
        out.print( htmlData[52] );
if (accountList != null) {
                          // Each account writes chunks 53, 54 and 55 around its raw ID and its
                          // escaped name. For example, two accounts emit that trio twice before
                          // chunk 56, while a null or empty list goes straight to chunk 56.
                          for(int i = 0; i < accountList.length; i++) {
        out.print( htmlData[53] );
        out.print( accountList[i].getAccountId() );
        out.print( htmlData[54] );
        out.print( UIUtil.toHTML(accountList[i].getAccountName()) );
        out.print( htmlData[55] );
}
}    
        out.print( htmlData[56] );
 } // end try
    catch(Exception e) { 
      // Buffered output that hasn't been sent is discarded so the error output does not follow a
      // half-written page. If no page context was ever created, the error is rethrown as a
      // ServletException instead.
      if (out != null && out.getBufferSize() != 0)
           out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch(Throwable e) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // The message and cause of a non-Exception throwable are carried over.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally {
      if (out != null) {
        // Runs on success and failure alike, flushing what is left and giving the page context
        // back to the factory.
        out.flush();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext); 
    }
  }



  private void setBooleanIgnoreException () {
	// Because of the static flag, the init parameter is read only once per class rather than on
	// each request.
	if (checkedAttributeIgnoreException) return;
	checkedAttributeIgnoreException = true;
	String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	if (ignoreException != null)
		if (ignoreException.toLowerCase().equals("true")) throwException = false;
  }


} // end
