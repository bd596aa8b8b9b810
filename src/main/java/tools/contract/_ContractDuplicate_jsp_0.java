/*
 * Renders the page that asks for the name of a new duplicate contract. Fixed markup fragments,
 * loaded once per class from a serialized char-array resource, are interleaved with no-cache
 * headers, the locale's stylesheet and the title and label from the contract resource bundle.
 * Validation messages and the request's contractId are passed through UIUtil.toJavaScript and
 * written between fragments. _jspService calls _jspx_init on first use, then prints fragments 0 to
 * 24 by index in output order. Errors clear the buffer and go to the page context; the finally
 * block flushes and releases it.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class _ContractDuplicate_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {
  /**
   * Markup fragments read by _jspService in index order; null until _jspx_init loads them, and
   * shared by all instances.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";
  /**
   * Volatile, so a thread that reads true also sees the fragment array written before it;
   * concurrent first requests may each load the same resource.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Reads the resource as one serialized char[][] object; any failure, including the null stream
   * of a missing resource, is reported as a JasperException without its cause.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    java.io.ObjectInputStream in = null;
    java.io.InputStream is = null;
    int quote_indx = 0;
    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractDuplicate_jsp_0.dat");
      in = new java.io.ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    } catch(Exception e) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
	  // Closing the object stream also closes the stream it wraps, so the raw stream is closed on
	  // its own only when the wrapper was never created.
	  if(in != null) {
        try {
          in.close();
        } catch(java.io.IOException e) { }
	  } else if(is != null) {
        try {
          is.close();
        } catch(java.io.IOException e) { }
	  }
    }
  }



  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    Object page =  null;
    Object _jspx_page = page;
    JspWriter out = null;

    _ContractDuplicate_jsp_0 _jspx_temp1 = this;
    Object _jspx_char_array = null;

    setBooleanIgnoreException();
  try {

    if(!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
    }
    _jspxFactory = JspFactory.getDefaultFactory();
    response.setContentType("text/html;charset=Cp1252");
    // No session is requested; output is buffered in 8192 characters with automatic flushing.
    pageContext = _jspxFactory.getPageContext(this, request, response, fHeader, false, 8192, true);
    pageContext.getServletContext();
    pageContext.getServletConfig();
    out = pageContext.getOut();


/**
 * Name box to input the name of new duplicate contract
 */

  // bean vars
  String storeId = null;
  String langId = null;

		out.print(_jspx_html_data[0]);
		out.print(_jspx_html_data[1]);
		out.print(_jspx_html_data[2]);
		out.print(_jspx_html_data[3]);
		out.print(_jspx_html_data[4]);

    /***********
    *  caching *
    ***********/
    response.setContentType( "text/html;charset=UTF-8" );
		out.print(_jspx_html_data[5]);
// Headers apply only while the response is uncommitted, so they must come before the buffer first
// flushes.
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
    
    
    com.ibm.commerce.command.CommandContext cmdContext = 
        (com.ibm.commerce.command.CommandContext)(request.getAttribute("CommandContext"));

    // The command context supplies the language, store and locale used below; without it the page
    // writes a plain message and returns, and finally still runs.
    if (cmdContext == null) {
      out.println("CommandContext is null");
      return;
    } else {    
      langId = cmdContext.getLanguageId().toString();
      storeId = cmdContext.getStoreId().toString();
    }

    Locale pjLocale = cmdContext.getLocale();
    cmdContext.getUserId();
    
    // activate the store entity bean for the current store
    StoreEntityDataBean pjStoreEntityKey = new StoreEntityDataBean();
    // Activation loads the store entity row for the current store id.
    pjStoreEntityKey.setDataBeanKeyStoreEntityId(storeId);
    DataBeanManager.activate(pjStoreEntityKey,  request);

    // grab the member id and identifier from the bean
    String pjResourceMemberId = pjStoreEntityKey.getMemberId().toString();
    String pjResourceIdentifier = pjStoreEntityKey.getIdentifier().toString();

    // resource bundle key
    String pjResourceKey = "contract.contractRB";

    // get resource file
    Hashtable b  = (java.util.Hashtable) ResourceDirectory.lookup(pjResourceKey, pjLocale);

    // check that the resource bundle was found
    if (b == null)
      out.println("Contracts resources bundle is null");

    int length = 0;
    int rows = 0;
    String contractId = null;

    // An exception during lookup leaves contractId null.
    try {
      contractId = cmdContext.getRequestProperties().getString("contractId");
      if (contractId != null && contractId.length() > 0) {
        int bcontractExists = 1;
      }
    } catch (Exception e) {}

    boolean bAccountExists;
    try {
      String sAccountId = cmdContext.getRequestProperties().getString("accountId");
      if (sAccountId != null && sAccountId.length() > 0)
        bAccountExists = true;
    } catch (Exception e) {}

		out.print(_jspx_html_data[13]);
		out.print(_jspx_html_data[14]);
 out.print(""); 
		out.print(_jspx_html_data[15]);
 out.print(UIUtil.getCSSFile(pjLocale)); 
		out.print(_jspx_html_data[16]);
 out.print(b.get("contractDuplicateTitle")); 
		out.print(_jspx_html_data[17]);
out.print(UIUtil.toJavaScript((String)b.get("contractExists"))); 
		out.print(_jspx_html_data[18]);
out.print(UIUtil.toJavaScript((String)b.get("contractNotSaved"))); 
		out.print(_jspx_html_data[19]);
// When contractId is null, the JspWriter prints the text null between fragments 19 and 20;
// otherwise the id is escaped the same way as the messages.
out.print(contractId != null ? UIUtil.toJavaScript(contractId) : contractId); 
		out.print(_jspx_html_data[20]);
out.print(UIUtil.toJavaScript((String)b.get("contractNameRequired"))); 
		out.print(_jspx_html_data[21]);
 out.print(UIUtil.toJavaScript((String)b.get("contractNameTooLong"))); 
		out.print(_jspx_html_data[22]);
out.print( b.get("contractDuplicateTitle") );
		out.print(_jspx_html_data[23]);
 out.print(b.get("contractDuplicateLabel")); 
		out.print(_jspx_html_data[24]);
    } catch(Exception ex) {
      // Drops buffered page output so error handling begins from an empty buffer.
      if(out != null && out.getBufferSize() != 0) {
        out.clearBuffer();//clear buffer if needed
      }
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch(Throwable t) {
      if(out != null && out.getBufferSize() != 0) {
        out.clearBuffer();//clear buffer if needed
      }
      // The message and cause of a non-Exception throwable survive the rewrap.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
  }finally {
    // Runs on every exit path, including the early return.
    if(out!=null) out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }

}

  /**
   * Checks only once per class: the first call sets the checked flag and clears throwException
   * only when the init parameter is "true" in any letter case.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;

    String ignoreExceptionString = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreExceptionString!= null && ignoreExceptionString.toLowerCase().equals("true")) {
      throwException = false;
    }
  }
}
