/*
 * Renders the account representative contact selection panel as a JSP page by writing a fixed
 * sequence of static text fragments interleaved with values from the request. The fragments are
 * loaded once from a serialized resource. The store comes from the command context's store id,
 * localized text from the contract resource bundle for the context locale, and the selected
 * organization and contact ids from the request's properties. When an organization id is given,
 * each user under that organization is written with a 1-based index, followed by the
 * organization's id and distinguished name.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.UserDataBean;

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

public class _AccountRepresentativeContactSelectionPanel_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

  /**
   * Fragments indexed in the order they are written; filled by _jspx_init and shared by every
   * request to this class.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";
  /**
   * Set only after _jspx_init returns normally, so a failed load is attempted again on the next
   * request.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  // The static page fragments are stored in a serialized data file next to the class.
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream in = null;
    InputStream resource = null;
    try {
      // A missing resource yields null here, which makes the ObjectInputStream constructor fail;
      // the catch turns every such failure into a JasperException without the cause.
      resource = getClass().getClassLoader()
          .getResourceAsStream("tools/contract/_AccountRepresentativeContactSelectionPanel_jsp_0.dat");
      in = new ObjectInputStream(resource);
      _jspx_html_data = (char[][]) in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the resource under it, so the raw stream is closed
      // directly only when the wrapper was never built.
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {}
      } else if (resource != null) {
        try {
          resource.close();
        } catch (IOException e) {}
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory  = null;
    PageContext _jspx_page_context = null;
    javax.servlet.http.HttpSession session     = null;
    JspWriter out = null;
    Object page        = this;
    JspWriter _jspx_out      = null;
    setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Page context with no error page URL, no session, an 8192-character buffer and autoflush;
      // its writer receives every fragment.
      _jspx_page_context = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      _jspx_page_context.getServletContext();
      _jspx_page_context.getServletConfig();
      out = _jspx_page_context.getOut();

      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      // Replaces the Cp1252 type set above; like the cache headers that follow, it reaches the
      // client only if the buffer has not yet flushed and committed the response.
      response.setContentType("text/html;charset=UTF-8"); 
      out.print(_jspx_html_data[5]);
      // These three headers ask browsers and proxies not to cache the panel.
      response.setHeader("Pragma","No-cache");
      out.print(_jspx_html_data[6]);
      response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[7]);
      response.setHeader("Cache-Control","no-cache"); 
      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);

CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
// Without a command context only this message is written and the panel body is skipped.
if(commandContext == null) {
  out.println("CommandContext is null");
} else {
  String  langId    			 = commandContext.getLanguageId().toString();
  Integer storeId   			 = commandContext.getStoreId();
  Locale  jLocale          = commandContext.getLocale();
  Long    userId           = commandContext.getUserId();

  StoreEntityDataBean storeBean = new StoreEntityDataBean();
  storeBean.setDataBeanKeyStoreEntityId(storeId.toString());
  DataBeanManager.activate(storeBean, request);
  String txStoreMbrId		 = storeBean.getMemberId().toString();
  String txStoreIdentifier = storeBean.getIdentifier().toString();
  
  Hashtable contractsNLS = (Hashtable)ResourceDirectory.lookup("contract.contractRB", jLocale);
  if (contractsNLS == null) out.println("Contracts resources bundle is null");
  

  // Each flag becomes true only when its request property is present and non-empty; any exception
  // while reading leaves it false.
  boolean contractFlow = false;
  boolean accountFlow  = false;
  try {
    String contractId = commandContext.getRequestProperties().getString("contractId");
    if(contractId != null && contractId.length() > 0) contractFlow = true;
  } catch(Exception e) {}

  try {
    String accountId = commandContext.getRequestProperties().getString("accountId");
    if(accountId != null && accountId.length() > 0) accountFlow = true;
  } catch(Exception e) {}
  

  String txOrganizationId = "";
  String txContactId      = "";
  
  out.print(_jspx_html_data[13]);
  
  out.print(_jspx_html_data[14]);
  
  // Both ids stay empty strings unless the RequestProperties request attribute exists, which is
  // read separately from the command context's properties above.
  TypedProperty requestProperties = (TypedProperty)request.getAttribute("RequestProperties");
  if(requestProperties != null) {
    txOrganizationId = requestProperties.getString("OrgId");
    txContactId      = requestProperties.getString("ContactId");
  }

  
  out.print(_jspx_html_data[15]);
  out.print("");
  out.print(_jspx_html_data[16]);
  out.print(UIUtil.getCSSFile(jLocale));
  out.print(_jspx_html_data[17]);
  out.print(contractsNLS.get("accountRepresentativeContactSelectionPrompt"));
  out.print(_jspx_html_data[18]);
  // Values written into script text go through UIUtil.toJavaScript for escaping, while bundle
  // strings printed directly do not.
  out.print(UIUtil.toJavaScript(txContactId));
  out.print(_jspx_html_data[19]);
  out.print(UIUtil.toJavaScript((String)contractsNLS.get("accountRepresentativeContactSpecifyPrompt")));
  out.print(_jspx_html_data[20]);

  // The user list and the organization values are written only when an organization id was
  // supplied.
  if(!txOrganizationId.equals("")) {
    String orgEntityName = "";
    try {
      OrgEntityDataBean orgEntityBean = new OrgEntityDataBean();
      orgEntityBean.setDataBeanKeyMemberId(txOrganizationId.toString());
      DataBeanManager.activate(orgEntityBean, request); 
      
      Long descendantUsers[] = orgEntityBean.getDescendantUsers();
      // The name is read after getDescendantUsers, so if activation or that call throws,
      // orgEntityName stays empty; if a later user fails, users already written remain and the
      // listing stops there.
      orgEntityName = orgEntityBean.getDistinguishedName().toString().trim();
      for(int i = 0; i < descendantUsers.length; i++) {
        UserDataBean userBean = new UserDataBean();
        userBean.setDataBeanKeyMemberId(descendantUsers[i].toString());
        DataBeanManager.activate(userBean, request);
        String userName = userBean.getDisplayName();
        
        out.print(_jspx_html_data[21]);
        // 1-based position, so the third descendant user is written as 3.
        out.print(i + 1);
        out.print(_jspx_html_data[22]);
        out.print(UIUtil.toJavaScript(userName));
        out.print(_jspx_html_data[23]);
        out.print(descendantUsers[i]);
        out.print(_jspx_html_data[24]);
      }
    } catch(Exception e) {}
    
    // Written even after a failed lookup above, in which case the name is empty.
    out.print(_jspx_html_data[25]);
    out.print(UIUtil.toJavaScript(txOrganizationId));
    out.print(_jspx_html_data[26]);
    out.print(UIUtil.toJavaScript(orgEntityName));
    out.print(_jspx_html_data[27]);
  }
  
  out.print(_jspx_html_data[28]);
  out.print(contractsNLS.get("generalLoadingMessage"));
  out.print(_jspx_html_data[29]);
  out.print(contractsNLS.get("accountRepresentativeContactSelectionPrompt"));
  out.print(_jspx_html_data[30]);

}

    } catch (Exception e) {
      // Buffered output is discarded before error handling so no partial panel precedes the error
      // output; skipped when the writer is unbuffered.
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      // With no page context there is nothing to handle the exception, so it goes to the container
      // as a ServletException.
      if (_jspx_page_context == null) throw new ServletException(e);
      _jspx_page_context.handlePageException(e);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      if (_jspx_page_context == null) throw new ServletException(t);
      // Throwables that are not Exceptions, such as errors, are wrapped in an Exception keeping
      // the message and cause.
      _jspx_page_context.handlePageException(
      		new Exception(t.getMessage(), t));
    } finally {
      // Runs on success and failure alike: remaining output is sent and the page context is
      // returned to the factory.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

/**
 * Because the checked flag is static, the init parameter is read only on the first request to the
 * class; a value equal to "true" in any letter case clears throwException, while any other value
 * or no value leaves it true.
 */
private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreException != null && ignoreException.toLowerCase().equals("true")) {
      throwException = false;
    }
  }
}
