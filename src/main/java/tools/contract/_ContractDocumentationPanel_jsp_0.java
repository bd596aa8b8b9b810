/*
 * Renders the contract documentation panel. Each request writes fixed markup fragments, loaded
 * once per class from a serialized char-array resource, and mixes in no-cache headers, the
 * locale's stylesheet and labels from the contract resource bundle. When the request carries a
 * contractId, it also writes script lines listing the contract's attachment names. _jspService
 * calls _jspx_init on first use, then reads the static fragment array by index in output order, so
 * the indexes must match the resource's layout. Errors clear the buffered output and go to the
 * page context, and the finally block always flushes and releases it.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.contract.beans.ContractDataBean;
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

public class _ContractDocumentationPanel_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {
  /**
   * Markup fragments, indexed 0 to 26 by _jspService in output order; null until _jspx_init fills
   * it, and shared by every instance of the class.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";
  /**
   * Volatile, so a thread that reads true also sees the array assigned before the flag was set;
   * two threads racing past the check each load the same resource.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Reads the whole resource as one serialized char[][] object; a missing resource yields a null
   * stream, which the ObjectInputStream constructor rejects, and every such failure becomes a
   * JasperException without its cause.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    java.io.ObjectInputStream in = null;
    java.io.InputStream is = null;
    int quote_indx = 0;
    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractDocumentationPanel_jsp_0.dat");
      in = new java.io.ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    } catch(Exception e) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
	  // Closing the object stream closes the stream it wraps, so the raw stream is closed directly
	  // only when the wrapper was never built.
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



  /**
   * Writes the fragments and dynamic values in a fixed interleaved order, ending with fragment 26.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    Object page =  null;
    Object _jspx_page = page;
    JspWriter out = null;

    _ContractDocumentationPanel_jsp_0 _jspx_temp1 = this;
    Object _jspx_char_array = null;

    setBooleanIgnoreException();
  try {

    if(!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
    }
    _jspxFactory = JspFactory.getDefaultFactory();
    response.setContentType("text/html;charset=Cp1252");
    // No session is requested; output goes through an 8192-character buffer that flushes
    // automatically when full.
    pageContext = _jspxFactory.getPageContext(this, request, response, fHeader, false, 8192, true);
    pageContext.getServletContext();
    pageContext.getServletConfig();
    out = pageContext.getOut();


/**
 * ContractDocumentationPanel.jsp
 *
 * Panel listing the documentation attached to a contract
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
// These headers take effect only while the response is still uncommitted, that is, while the
// fragments written so far still fit in the buffer.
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

    // Every later value comes from the command context, so without it the page writes a plain
    // message and stops; the finally block still flushes and releases.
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

    java.util.Vector contractAttachments = null;
    boolean contractExists = false;
    int fileCount = 0;
    String contractId = null;

    // Any exception from the property lookup leaves contractExists false, and the contract section
    // below is skipped.
    try {
      contractId = cmdContext.getRequestProperties().getString("contractId");
      if (contractId != null && contractId.length() > 0)
        contractExists = true;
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
 out.print(UIUtil.getCSSFile(cmdContext.getLocale())); 
		out.print(_jspx_html_data[16]);
out.print( b.get("contractDocumentationPanelPrompt") );
		out.print(_jspx_html_data[17]);
 // Prints the literal text true or false.
 out.print(contractExists); 
		out.print(_jspx_html_data[18]);
// A contractId of "12" with attachments "a.pdf" and "b.doc" emits the docArray declaration, two
// docArray entries, two cbm.contractDocumentation entries and one loadSelectValues call. A
// non-numeric id makes new Long throw, and the outer handler takes over.
if (contractExists) {

  // get vector of attached documentation file names
  ContractDataBean mcDB = new ContractDataBean(new Long(contractId), new Integer(langId));
  DataBeanManager.activate(mcDB, request);

  out.println("var docArray = new Array();");
  contractAttachments = mcDB.getContractAttachments();
  for (int i = 0; i < contractAttachments.size(); i++) {
    out.println("docArray[docArray.length] = \"" + UIUtil.toJavaScript((String)contractAttachments.elementAt(i)) + "\";");
    out.println("cbm.contractDocumentation[cbm.contractDocumentation.length] = \"" + UIUtil.toJavaScript((String)contractAttachments.elementAt(i)) + "\";");
  }
  out.println("loadSelectValues(SelectedDocumentation, docArray);");
}

		out.print(_jspx_html_data[19]);
out.print(UIUtil.toJavaScript((String)b.get("contractDocumentationTooLong")));
		out.print(_jspx_html_data[20]);
 out.print(b.get("contractDocumentationPanelPrompt")); 
		out.print(_jspx_html_data[21]);
out.print( b.get("contractDocumentationText") );
		out.print(_jspx_html_data[22]);
out.print( b.get("contractDocumentationName") );
		out.print(_jspx_html_data[23]);
out.print( b.get("addnoelipsis") );
		out.print(_jspx_html_data[24]);
out.print( b.get("contractDocumentationSelected") );
		out.print(_jspx_html_data[25]);
 out.print(b.get("remove")); 
		out.print(_jspx_html_data[26]);

    } catch(Exception ex) {
      // Discards buffered page output so the error handling does not follow half-written markup.
      if(out != null && out.getBufferSize() != 0) {
        out.clearBuffer();//clear buffer if needed
      }
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch(Throwable t) {
      if(out != null && out.getBufferSize() != 0) {
        out.clearBuffer();//clear buffer if needed
      }
      // Non-Exception throwables are rewrapped with their message and cause.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
  }finally {
    // Runs on every path, including the early return when the command context is missing.
    if(out!=null) out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }

}

  /**
   * Works once per class: the first call sets the checked flag, and throwException turns false
   * only if the init parameter equals "true" ignoring case.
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
