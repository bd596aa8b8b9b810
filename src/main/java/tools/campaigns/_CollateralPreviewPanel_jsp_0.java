/*
 * Renders a preview dialog for a collateral item, loading its static markup chunks on the first
 * request and printing them in order between dynamic values. After checking for a CommandContext
 * request attribute and loading the locale resource bundle, it activates a StoreDataBean for the
 * context's store id and builds a store base URL from the request's server name and the store
 * directory. It prints that URL along with JavaScript-escaped localized labels and fixed field
 * names. Failures clear any buffered output and are passed to the page context, or wrapped in a
 * ServletException when none exists yet.
 */
package tools.campaigns;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _CollateralPreviewPanel_jsp_0 extends HttpJspBase {
  /**
   * Markup chunks shared by every instance; _jspService reads indices 0 through 40, so the
   * resource must hold at least 41 entries.
   */
  static char[][] _jspx_html_data = null;
  public _CollateralPreviewPanel_jsp_0() {
  }
  /**
   * Volatile so other threads see the flag after the array is stored; concurrent first requests
   * may each load the resource.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Any failure, including a missing resource or a wrong object type, ends in the same
   * JasperException.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream fin = null;
    java.io.InputStream in = null;
    int _jspl = 0;
    try {
      in = getClass().getClassLoader().getResourceAsStream("tools/campaigns/_CollateralPreviewPanel_jsp_0.dat");
      fin = new ObjectInputStream(in);
      _jspx_html_data = (char[][])fin.readObject();
    } catch (IOException e) {
      throw new JasperException("Unable to open data file");
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      if ( fin != null ) try { fin.close(); } catch (IOException e) { }
      else if ( in != null ) try { in.close(); } catch (IOException e) { }
    }
  }
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    // Runs outside the try block, so anything it throws bypasses the page error handling.
    setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);

  // Replaces the Cp1252 type set above, which the servlet API ignores once the writer has been
  // obtained or the response is committed.
  response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[4]);

  //---------------------
  // begin custom service
  //---------------------
 

  // get the command context.
  CommandContext commandContext =
      (CommandContext) request.getAttribute("CommandContext");
  // Returns after chunks 0 to 4; the finally block still flushes and releases the page context.
  if (commandContext == null)
  {
    System.out.println("commandContext is null");
    return;
  }
  Hashtable rb = (Hashtable) ResourceDirectory.lookup("campaigns.campaignsRB", commandContext.getLocale());
  if(rb == null)
    System.out.println("Campaigns resouces bundle is null"); 

  String css = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='"
                + UIUtil.getCSSFile(commandContext.getLocale()) + "'>";
  String rbKey = "campaigns.";

      out.print(_jspx_html_data[5]);
      out.print(_jspx_html_data[6]);
      out.print( css );
      out.print(_jspx_html_data[7]);
      // The dialog title is printed without escaping here and again near the end, while labels
      // placed in script go through UIUtil.toJavaScript.
      out.print( rb.get( "collateralPreviewDialogTitle"));
      out.print(_jspx_html_data[8]);
      // Fixed names like this one are printed unescaped and are the same on every request.
      out.print("collateral");
      out.print(_jspx_html_data[9]);

 // The store id comes from the command context and is set on the bean before activate loads the
 // rest of the store data.
 Integer storeId = commandContext.getStoreId();
 StoreDataBean store = new StoreDataBean();
 store.setStoreId(storeId.toString());
 DataBeanManager.activate(store, request);
 // The URL always uses https and the request's server name; a non-null directory D makes it end in
 // "/webapp/wcs/stores/D/", otherwise it ends at "/webapp/wcs/stores/".
 String storeName = "https://" + request.getServerName() + "/webapp/wcs/stores/";
 String storeDirectory = store.getDirectory();
 if (storeDirectory != null)
 {
   storeName += storeDirectory + "/";
 } 

      out.print(_jspx_html_data[10]);
      out.print(storeName);
      out.print(_jspx_html_data[11]);
      out.print("location");
      out.print(_jspx_html_data[12]);
      out.print(UIUtil.toJavaScript((String)rb.get("collateralPreviewName")));
      out.print(_jspx_html_data[13]);
      out.print("collateralName");
      out.print(_jspx_html_data[14]);
      out.print("collateralType");
      out.print(_jspx_html_data[15]);
      out.print(UIUtil.toJavaScript((String)rb.get("collateralPreviewType")));
      out.print(_jspx_html_data[16]);
      // The labels for type values 1 and 2 come from the same bundle keys the list page builds as
      // "collateralType" plus the type.
      out.print(UIUtil.toJavaScript((String)rb.get("collateralType1")));
      out.print(_jspx_html_data[17]);
      out.print("collateralType");
      out.print(_jspx_html_data[18]);
      out.print(UIUtil.toJavaScript((String)rb.get("collateralPreviewType")));
      out.print(_jspx_html_data[19]);
      out.print(UIUtil.toJavaScript((String)rb.get("collateralType2")));
      out.print(_jspx_html_data[20]);
      out.print(UIUtil.toJavaScript((String)rb.get("collateralPreviewCustomerField1")));
      out.print(_jspx_html_data[21]);
      out.print("field1");
      out.print(_jspx_html_data[22]);
      out.print(UIUtil.toJavaScript((String)rb.get("collateralPreviewCustomerField2")));
      out.print(_jspx_html_data[23]);
      out.print("field2");
      out.print(_jspx_html_data[24]);
      out.print(UIUtil.toJavaScript((String)rb.get("collateralPreviewDescriptionField1")));
      out.print(_jspx_html_data[25]);
      out.print("descriptionField1");
      out.print(_jspx_html_data[26]);
      out.print(UIUtil.toJavaScript((String)rb.get("collateralPreviewDescriptionField2")));
      out.print(_jspx_html_data[27]);
      out.print("descriptionField2");
      out.print(_jspx_html_data[28]);
      out.print(UIUtil.toJavaScript((String)rb.get("collateralPreviewURLlink")));
      out.print(_jspx_html_data[29]);
      out.print("url");
      out.print(_jspx_html_data[30]);
      out.print(UIUtil.toJavaScript((String)rb.get("collateralPreviewMarketingText")));
      out.print(_jspx_html_data[31]);
      out.print("marketingText");
      out.print(_jspx_html_data[32]);
      out.print("location");
      out.print(_jspx_html_data[33]);
      out.print("location");
      out.print(_jspx_html_data[34]);
      out.print("collateralType");
      out.print(_jspx_html_data[35]);
      out.print(UIUtil.toJavaScript((String)rb.get("collateralPreviewImage")));
      out.print(_jspx_html_data[36]);
      out.print("collateralName");
      out.print(_jspx_html_data[37]);
      out.print("collateralType");
      out.print(_jspx_html_data[38]);
      out.print(UIUtil.toJavaScript((String)rb.get("collateralPreviewImage")));
      out.print(_jspx_html_data[39]);
      out.print(rb.get("collateralPreviewDialogTitle"));
      out.print(_jspx_html_data[40]);

  //---------------------
  // end custom service
  //---------------------
 
      }
    catch (Exception e) { 
      if (out != null && out.getBufferSize() != 0) 
	out.clearBuffer(); 
      // Uses the page context's error handling when it exists; a failure before it was created is
      // rethrown as a ServletException.
      if (pageContext != null) pageContext.handlePageException(e);
      else throw new ServletException(e);
    } catch (Throwable t) { 
      if (out != null && out.getBufferSize() != 0) 
	out.clearBuffer(); 
      // A non-Exception throwable is wrapped, keeping its message and cause.
      if (pageContext != null) pageContext.handlePageException(new Exception(t.getMessage(), t));
      else throw new ServletException(t);
    } finally {
      // Runs on normal completion, the early return and every caught failure.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  /**
   * Reads the init parameter once; only a value of "true" in any letter case sets throwException
   * to false.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String p = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (p == null)
      return;
    if (p.toLowerCase().equals("true"))
      throwException = false;
  }
}
