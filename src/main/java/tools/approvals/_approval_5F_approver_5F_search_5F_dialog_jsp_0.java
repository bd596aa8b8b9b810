/*
 * Renders the approval search dialog. Fixed text from a serialized char[][] resource is printed in
 * order, mixed with localized strings from the approvals.approvalsNLS bundle and with lists drawn
 * from three data beans. The text is loaded once through the same flag-guarded _jspx_init path.
 * Inside _jspService, the task, submitter and approver list beans are fetched from page scope or
 * created there, filled from request parameters and activated through DataBeanManager; each
 * resulting array is printed as id and label pairs. The approver block appears only under the rule
 * at cbDisplayFirstOnly. Failures inside the body go to ExceptionHandler, while failures outside
 * it use the page context's error handling.
 */
package tools.approvals;

import com.ibm.commerce.approval.beans.ApprovalApproversLightListBean;
import com.ibm.commerce.approval.beans.ApprovalMemberLightDataBean;
import com.ibm.commerce.approval.beans.ApprovalSubmittersLightListBean;
import com.ibm.commerce.approval.beans.ApprovalTaskLightDataBean;
import com.ibm.commerce.approval.beans.ApprovalTaskLightListBean;
import com.ibm.commerce.approval.objimpl.ApprovalMemberLight;
import com.ibm.commerce.approval.objimpl.ApprovalTaskLight;
import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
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
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class _approval_5F_approver_5F_search_5F_dialog_jsp_0 extends HttpJspBase {
  /**
   * Text chunks in print order; null until _jspx_init runs. Indices up to 83 are printed, so the
   * resource must hold at least 84 entries.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";
  
  /**
   * Deserializes the text array from the .dat resource beside this class. Any failure, including a
   * missing resource that gives a null stream, is replaced by a JasperException with a fixed
   * message and no cause.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream inputStream = null;
    InputStream in = null;
    try {
      in = getClass().getClassLoader().getResourceAsStream("tools/approvals/_approval_5F_approver_5F_search_5F_dialog_jsp_0.dat");
      inputStream = new ObjectInputStream(in);
      _jspx_html_data = (char[][])inputStream.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // The wrapper's close also closes the raw stream, so the raw stream is closed directly only
      // when the wrapper was never created. Close errors are swallowed.
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {}
      } else if (in != null) {
        try {
          in.close();
        } catch (IOException e) {}
      }
    }
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
  throws IOException, ServletException {
    JspFactory factory = null;
    PageContext pageContext = null;
    Object session = null;
    Object objectScope = null;
    JspWriter out = null;
    _approval_5F_approver_5F_search_5F_dialog_jsp_0 page = this;
    Object javax_servlet_jsp_jspException = null;
    
    // Reads the init parameter only on the first call for this class; later calls return at once.
    setBooleanIgnoreException();
    try {
      // Not synchronized: overlapping first requests may each load the text. The flag is set only
      // after a successful load, so a failed load is retried by the next request.
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page, no session, an 8192-character buffer and autoflush on. Because output is
      // buffered, the header calls between the chunks below run before the response is committed,
      // unless the buffer fills first.
      pageContext = factory.getPageContext(this, request, response,
        "", false, 8192, true);
      ServletContext application = pageContext.getServletContext();
      ServletConfig config = pageContext.getServletConfig();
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
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);
      out.print(_jspx_html_data[13]);
      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);
       
  response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[16]);
  response.setHeader("Pragma","No-cache");
      out.print(_jspx_html_data[17]);
  response.setDateHeader ("Expires", 0);
      out.print(_jspx_html_data[18]);
  response.setHeader("Cache-Control","no-cache");
     
      out.print(_jspx_html_data[19]);
      out.print(_jspx_html_data[20]);
      out.print(_jspx_html_data[21]);
      // Inner try: any exception raised here up to chunk 82 goes to
      // ExceptionHandler.displayJspException. Only failures outside this block reach the outer
      // catch.
      try {
      
      out.print(_jspx_html_data[22]);
      out.print("");
      out.print(_jspx_html_data[23]);
      boolean cbDisplayFirstOnly;
      cbDisplayFirstOnly = false;
      String helpKey = null;
      // cbDisplayFirstOnly decides whether the approver section is written, and approverShown
      // carries the same decision as "Y" or "N" into the page between chunks 48 and 49. Both start
      // negative and become positive together.
      String approverShown      = "N";
      // Retrieve command context
      CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
      // If the request has no CommandContext attribute, these calls throw and the inner catch
      // reports it. The user id is compared below with a lone approver's member id; the language
      // id is pushed into the task list bean.
      long ls_customerId          = cmdContext.getUserId();
      Locale      ls_locale       = cmdContext.getLocale();
      String ls_languageId        = cmdContext.getLanguageId().toString();
      
      // Cache nlsBundle
      Hashtable nlsBundle = (Hashtable) ResourceDirectory.lookup("approvals.approvalsNLS",ls_locale);
      
      out.print(_jspx_html_data[24]);
      out.print(UIUtil.getCSSFile(ls_locale));
      out.print(_jspx_html_data[25]);
      // The title goes through toHTML. The next seven messages, and the breadcrumb text at chunk
      // 34, go through toJavaScript.
      out.print(UIUtil.toHTML((String) nlsBundle.get("approverSearchTitle")));
      out.print(_jspx_html_data[26]);
      out.print(UIUtil.toJavaScript((String) nlsBundle.get("dateWarning")));
      out.print(_jspx_html_data[27]);
      out.print(UIUtil.toJavaScript((String) nlsBundle.get("yearError")));
      out.print(_jspx_html_data[28]);
      out.print(UIUtil.toJavaScript((String) nlsBundle.get("monthError")));
      out.print(_jspx_html_data[29]);
      out.print(UIUtil.toJavaScript((String) nlsBundle.get("dayError")));
      out.print(_jspx_html_data[30]);
      out.print(UIUtil.toJavaScript((String) nlsBundle.get("reqNumError")));
      out.print(_jspx_html_data[31]);
      out.print(UIUtil.toJavaScript((String) nlsBundle.get("futureDate")));
      out.print(_jspx_html_data[32]);
      out.print(UIUtil.toJavaScript((String) nlsBundle.get("invalidSpec")));
      out.print(_jspx_html_data[33]);
      // A literal "0" is placed between chunks 33 and 34.
      out.print("0");
      out.print(_jspx_html_data[34]);
      out.print(UIUtil.toJavaScript((String) nlsBundle.get("searchApprovalsBCT")));
      out.print(_jspx_html_data[35]);
      
  // Go Fetch the Required Data Beans
  Object taskListBean       = null;
  Object submitterListBean  = null;
  Object approverListBean   = null;
      
  // Records whether the bean was created on this request. Only a newly created bean is
  // introspected from the request and given its fixed property; a bean already in page scope is
  // used as it stands.
  boolean cbSetBean;
              // ------------------------------------------------------------------
                // 1. To get an instance of 'ApprovalTaskListBean'.
                // ------------------------------------------------------------------
                cbSetBean = false;
                // The lookup and the creation run under the page context's lock, so another user
                // of the same context cannot interleave between the get and the set.
                synchronized (pageContext) {
                  taskListBean = (ApprovalTaskLightListBean) pageContext.getAttribute("approvalTaskListBean",PageContext.PAGE_SCOPE);
                  // Create and Set up the Bean, if the bean does not exist.
                  if (taskListBean == null) {
                      cbSetBean = true;
                      try {
                        // Beans.instantiate loads the class by name through this class's loader.
                        // Any failure becomes a ServletException naming the class, which the inner
                        // catch passes to ExceptionHandler.
                        taskListBean = (ApprovalTaskLightListBean) Beans.instantiate(/*classloader*/this.getClass().getClassLoader(), "com.ibm.commerce.approval.beans.ApprovalTaskLightListBean");
                      } catch (Exception ex) {
                        throw new ServletException(" Cannot create bean of class com.ibm.commerce.approval.beans.ApprovalTaskLightListBean");
                      }
                      pageContext.setAttribute("approvalTaskListBean",taskListBean,PageContext.PAGE_SCOPE);
                  }
                }
                if (cbSetBean == true) {
      out.print(_jspx_html_data[36]);
      // introspect copies matching request parameters onto bean properties. languageId is then set
      // from the command context, so it overrides a request value of the same name.
      JspRuntimeLibrary.introspect(pageContext.findAttribute("approvalTaskListBean"), request);
      out.print(_jspx_html_data[37]);
      JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("approvalTaskListBean"), "languageId", ls_languageId);
      out.print(_jspx_html_data[38]);
                }
      out.print(_jspx_html_data[39]);
      // ------------------------------------------------------------------
                // 3. To get an instance of 'ApprovalSubmittersListBean'.
                // ------------------------------------------------------------------
                cbSetBean = false;
                synchronized (pageContext) {
                  submitterListBean = (ApprovalSubmittersLightListBean) pageContext.getAttribute("approvalSubmittersListBean",PageContext.PAGE_SCOPE);
                  // Create and Set up the Bean, if the bean does not exist.
                  if (submitterListBean == null) {
                      cbSetBean = true;
                      try {
                        submitterListBean = (ApprovalSubmittersLightListBean) Beans.instantiate(/*classloader*/this.getClass().getClassLoader(), "com.ibm.commerce.approval.beans.ApprovalSubmittersLightListBean");
                      } catch (Exception ex) {
                        throw new ServletException(" Cannot create bean of class com.ibm.commerce.approval.beans.ApprovalSubmittersLightListBean");
                      }
                      pageContext.setAttribute("approvalSubmittersListBean",submitterListBean,PageContext.PAGE_SCOPE);
                  }
                }
                if (cbSetBean == true) {
      out.print(_jspx_html_data[40]);
      // The submitter list is only introspected and gets no fixed property.
      JspRuntimeLibrary.introspect(pageContext.findAttribute("approvalSubmittersListBean"), request);
      out.print(_jspx_html_data[41]);
                }
      out.print(_jspx_html_data[42]);
      // ------------------------------------------------------------------
                // 2. To get an instance of 'ApprovalApproversListBean'.
                // ------------------------------------------------------------------
                cbSetBean = false;
                synchronized (pageContext) {
                  approverListBean = (ApprovalApproversLightListBean) pageContext.getAttribute("approvalApproversListBean",PageContext.PAGE_SCOPE);
                  // Create and Set up the Bean, if the bean does not exist.
                  if (approverListBean == null) {
                      cbSetBean = true;
                      try {
                        approverListBean = (ApprovalApproversLightListBean) Beans.instantiate(/*classloader*/this.getClass().getClassLoader(), "com.ibm.commerce.approval.beans.ApprovalApproversLightListBean");
                      } catch (Exception ex) {
                        throw new ServletException(" Cannot create bean of class com.ibm.commerce.approval.beans.ApprovalApproversLightListBean");
                      }
                      pageContext.setAttribute("approvalApproversListBean",approverListBean,PageContext.PAGE_SCOPE);
                  }
                }
                if (cbSetBean == true) {
      out.print(_jspx_html_data[43]);
      JspRuntimeLibrary.introspect(pageContext.findAttribute("approvalApproversListBean"), request);
      out.print(_jspx_html_data[44]);
      // forWhom is set to "A" after introspection, so a request parameter with that name cannot
      // change it.
      JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("approvalApproversListBean"), "forWhom", "A");
      out.print(_jspx_html_data[45]);
                }
      out.print(_jspx_html_data[46]);
      // -------------------------------------------------------------- //
  // Finishing off the initialization of the dependent beans
  // -------------------------------------------------------------- //
  
  ((SmartDataBeanImpl)submitterListBean).setCommandContext(cmdContext);
  ((SmartDataBeanImpl)approverListBean).setCommandContext(cmdContext);
      
  // -------------------------------------------------------------- //
  // Do the Activation of the DataBeans for retrieving the required //
  // data                                                       //
  // -------------------------------------------------------------- //

  DataBeanManager.activate(taskListBean, request);
  // Activation starts only after all three beans exist and both member lists hold the command
  // context. Each array is read right after its own bean is activated.
  ApprovalTaskLightDataBean[] taskBeans = ((ApprovalTaskLightListBean) taskListBean).getApprovalTaskBeans();
  DataBeanManager.activate(submitterListBean, request);
  ApprovalMemberLightDataBean[] submitterBeans = ((ApprovalSubmittersLightListBean) submitterListBean).getSubmitterBeans();
  DataBeanManager.activate(approverListBean, request);
  ApprovalMemberLightDataBean[] approverBeansMember = ((ApprovalApproversLightListBean) approverListBean).getApproverBeans();
      
  // ------------- result processing starts here ----------------- //
  
      if (approverBeansMember.length > 1) { // found > one
        // More than one approver always shows the approver section.
        cbDisplayFirstOnly = true;
        approverShown      = "Y";
      }
      else if ((approverBeansMember.length == 1) &&
          (approverBeansMember[0].getMemberId().longValue() != ls_customerId)) {
    // A single approver shows the section only if it is not the current user. For example, one
    // approver whose member id equals ls_customerId leaves cbDisplayFirstOnly false and
    // approverShown "N", and so do zero approvers.
    cbDisplayFirstOnly = true;
    approverShown      = "Y";
      }
      
      out.print(_jspx_html_data[47]);
      out.print(UIUtil.toHTML((String)nlsBundle.get("approverFindTitle")));
      out.print(_jspx_html_data[48]);
      out.print(approverShown);
      out.print(_jspx_html_data[49]);
      out.print(UIUtil.toHTML((String)nlsBundle.get("requestNumberLabel")));
      out.print(_jspx_html_data[50]);
      out.print(UIUtil.toHTML((String)nlsBundle.get("taskLabel")));
      out.print(_jspx_html_data[51]);
      out.print(UIUtil.toHTML((String)nlsBundle.get("all")));
      out.print(_jspx_html_data[52]);
      // One id and label pair per task: the flow type id, then the trimmed, HTML-escaped flow type
      // description.
      for (int i=0; i<taskBeans.length; i++) { 
        ApprovalTaskLight taskBean = taskBeans[i];
      out.print(_jspx_html_data[53]);
      out.print(taskBean.getFlowTypeId().toString());
      out.print(_jspx_html_data[54]);
      out.print(UIUtil.toHTML(taskBean.getFlowTypeDesc().trim()));
      out.print(_jspx_html_data[55]);
      }
      out.print(_jspx_html_data[56]);
      out.print(UIUtil.toHTML((String)nlsBundle.get("submitterHeader")));
      out.print(_jspx_html_data[57]);
      out.print(UIUtil.toHTML((String)nlsBundle.get("all")));
      out.print(_jspx_html_data[58]);
      // Submitter member id, then the trimmed, HTML-escaped name, for each submitter.
      for (int i=0; i<submitterBeans.length; i++) { 
        ApprovalMemberLight memberBean = submitterBeans[i];
      out.print(_jspx_html_data[59]);
      out.print(memberBean.getMemberId().toString());
      out.print(_jspx_html_data[60]);
      out.print(UIUtil.toHTML(memberBean.getName().trim()));
      out.print(_jspx_html_data[61]);
      }
      out.print(_jspx_html_data[62]);
      // Chunks 63 through 69 and the approver loop are written only when the rule above set
      // cbDisplayFirstOnly.
      if (cbDisplayFirstOnly) {
      out.print(_jspx_html_data[63]);
      out.print(UIUtil.toHTML((String)nlsBundle.get("approverHeader")));
      out.print(_jspx_html_data[64]);
      out.print(UIUtil.toHTML((String)nlsBundle.get("all")));
      out.print(_jspx_html_data[65]);
      // Writes every approver, not just the first: member id, then the trimmed, HTML-escaped name.
      for (int i=0; i<approverBeansMember.length; i++) { 
        ApprovalMemberLight memberBean = approverBeansMember[i];
      out.print(_jspx_html_data[66]);
      out.print(memberBean.getMemberId().toString());
      out.print(_jspx_html_data[67]);
      out.print(UIUtil.toHTML(memberBean.getName().trim()));
      out.print(_jspx_html_data[68]);
      }
      out.print(_jspx_html_data[69]);
      }
      out.print(_jspx_html_data[70]);
      out.print(UIUtil.toHTML((String)nlsBundle.get("statusLabel")));
      out.print(_jspx_html_data[71]);
      out.print(UIUtil.toHTML((String)nlsBundle.get("statusPending")));
      out.print(_jspx_html_data[72]);
      out.print(UIUtil.toHTML((String)nlsBundle.get("statusApproved")));
      out.print(_jspx_html_data[73]);
      out.print(UIUtil.toHTML((String)nlsBundle.get("statusRejected")));
      out.print(_jspx_html_data[74]);
      out.print(UIUtil.toHTML((String)nlsBundle.get("dateLabel")));
      out.print(_jspx_html_data[75]);
      out.print(UIUtil.toHTML((String)nlsBundle.get("none")));
      out.print(_jspx_html_data[76]);
      out.print(UIUtil.toHTML((String)nlsBundle.get("before")));
      out.print(_jspx_html_data[77]);
      out.print(UIUtil.toHTML((String)nlsBundle.get("on_or_before")));
      out.print(_jspx_html_data[78]);
      out.print(UIUtil.toHTML((String)nlsBundle.get("on")));
      out.print(_jspx_html_data[79]);
      out.print(UIUtil.toHTML((String)nlsBundle.get("on_or_after")));
      out.print(_jspx_html_data[80]);
      out.print(UIUtil.toHTML((String)nlsBundle.get("after")));
      out.print(_jspx_html_data[81]);
      out.print(nlsBundle.get("calendarImgAlt"));
      out.print(_jspx_html_data[82]);
      } catch (Exception e) {
        ExceptionHandler.displayJspException(request, response, e);
      }
      // Printed whether or not the inner body failed, because the inner catch reports the error
      // and lets execution continue.
      out.print(_jspx_html_data[83]);
    } catch (Exception ex) {
      // Discards buffered output so the error handling does not follow a partial page. Without a
      // page context, the exception is wrapped in a ServletException and rethrown.
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
    if (pageContext == null) throw new ServletException(ex);
    pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
    // A non-Exception throwable is passed on with its message and cause.
    if (pageContext == null) throw new ServletException(t);
    // The Throwable is wrapped in an Exception because handlePageException is given an Exception
    // here.
    pageContext.handlePageException(new Exception(t.getMessage(), t)); 
    } finally {
      // Always flushes the remaining output and hands the page context back to the factory.
      if (out != null) out.flush();
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }
  
  /**
   * Volatile, so a completed load in one thread is seen by every other thread that checks the
   * flag.
   */
  private static volatile boolean _jspx_inited;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  static {
    _jspx_inited = false;
  }
  
  /**
   * Reads the jsp.repeatTag.ignoreException init parameter once; a case-insensitive "true" clears
   * throwException. The unsynchronized check-then-set lets concurrent first calls both read it,
   * and they reach the same result.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    
    String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (value != null && value.toLowerCase().equals("true")) {
      throwException = false;
    }
  }
}
