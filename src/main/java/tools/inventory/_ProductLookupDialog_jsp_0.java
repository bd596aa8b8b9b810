/*
 * Renders a dialog page for finding an item. On the first request it loads the page's fixed markup
 * pieces from a serialized class-path resource. Every request then writes those pieces in a set
 * order, mixed with messages for the request's locale from the inventory.VendorPurchaseNLS table.
 * The chunk indexes in _jspService must match the order of the arrays stored in the .dat resource.
 * Any failure while rendering drops buffered output and goes to the page context's error handling.
 */
package tools.inventory;

import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.InputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class _ProductLookupDialog_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {
  /**
   * Markup chunks shared by every instance and request. The field stays null until _jspx_init
   * succeeds, so the init check must run before the first print.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";

  
  /**
   * Volatile so that other request threads see the flag once it is set. It is set only after
   * _jspx_init returns, so a failed load is tried again on the next request.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Reads one serialized char[][] from the class path. Any failure becomes a JasperException,
   * whether the resource is missing (a null stream makes the ObjectInputStream constructor throw)
   * or holds another type. Closing the object stream also closes the stream under it; the raw
   * stream is closed alone only when the wrapper was never built.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    java.io.ObjectInputStream in = null;
    InputStream is = null;
    int i=0;
    try {
      ClassLoader cl = this.getClass().getClassLoader();
      is = cl.getResourceAsStream("tools/inventory/_ProductLookupDialog_jsp_0.dat");
      in = new java.io.ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    }
    catch(Exception e) {
       throw new org.apache.jasper.JasperException("Unable to open data file");
     }
      finally {
        if(in!=null) {
          try {
            in.close();
          } catch(java.io.IOException ex){}
        } else if(is!=null) {
          try { is.close(); } catch (java.io.IOException ex) {}
        }
      }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    Object session = null;
    Object page = null;
    JspWriter out = null;
  _ProductLookupDialog_jsp_0 pthis = this;
  
  Object html_filter = null;
  
  // Called before the try block, so anything it throws skips the page error handling below.
  setBooleanIgnoreException();
  try {

    
    if (!_jspx_inited) {
      _jspx_init();
      _jspx_inited = true;
    }
    _jspxFactory = JspFactory.getDefaultFactory();
    response.setContentType("text/html;charset=Cp1252");
    // The arguments give no error page URL, no session, an 8192-character buffer and auto-flush.
    pageContext = _jspxFactory.getPageContext(this, request, response,
    			"", false, 8192, true);
    pageContext.getServletContext();
    pageContext.getServletConfig();
    out = pageContext.getOut();

// Dialog box used to choose an item.
out.print(_jspx_html_data[0]);
out.print(_jspx_html_data[1]);
out.print(_jspx_html_data[2]);
out.print(_jspx_html_data[3]);
out.print(_jspx_html_data[4]);
out.print(_jspx_html_data[5]);
out.print(_jspx_html_data[6]);



response.setContentType("text/html;charset=UTF-8");


out.print(_jspx_html_data[7]);

// Together with the Expires date of 0 and the Cache-Control header below, this tells browsers and
// proxies not to cache the page.
response.setHeader("Pragma","No-cache");


out.print(_jspx_html_data[8]);
response.setDateHeader("Expires",0);


out.print(_jspx_html_data[9]);
response.setHeader("Cache-Control","no-cache");


out.print(_jspx_html_data[10]);
out.print(_jspx_html_data[11]);
out.print(_jspx_html_data[12]);

    // Requires a CommandContext request attribute. Without it getLocale throws and the request
    // goes to the exception handler.
    com.ibm.commerce.command.CommandContext cmdContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");

    java.util.Locale jLocale = cmdContext.getLocale();
    // Message table for the request's locale. Hashtable.get returns null for a key that is absent.
    Hashtable resourceBundle = (Hashtable)ResourceDirectory.lookup("inventory.VendorPurchaseNLS", jLocale);

out.print(_jspx_html_data[13]);
out.print("");
out.print(_jspx_html_data[14]);
out.print(UIUtil.getCSSFile(jLocale));
out.print(_jspx_html_data[15]);
out.print(UIUtil.toJavaScript((String)resourceBundle.get("noForwardSlash")));
out.print(_jspx_html_data[16]);
out.print(UIUtil.toJavaScript((String)resourceBundle.get("noDoubleQuote")));
out.print(_jspx_html_data[17]);
out.print(UIUtil.toJavaScript((String)resourceBundle.get("noPound")));
out.print(_jspx_html_data[18]);
out.print(UIUtil.toJavaScript((String)resourceBundle.get("noPercent")));
out.print(_jspx_html_data[19]);
out.print(UIUtil.toJavaScript((String)resourceBundle.get("noUnderScore")));
out.print(_jspx_html_data[20]);
out.print(UIUtil.toJavaScript((String)resourceBundle.get("noBackSlash")));
out.print(_jspx_html_data[21]);
out.print(UIUtil.toJavaScript((String)resourceBundle.get("noSingleQuote")));
out.print(_jspx_html_data[22]);
// The itemFindTitle key is written twice: once through toJavaScript and once through toHTML, for
// its two places in the markup.
out.print(UIUtil.toJavaScript((String)resourceBundle.get("itemFindTitle")));
out.print(_jspx_html_data[23]);
out.print(UIUtil.toHTML((String)resourceBundle.get("itemFindTitle")));
out.print(_jspx_html_data[24]);
out.print(resourceBundle.get("findInventoryInst"));
out.print(_jspx_html_data[25]);
out.print(UIUtil.toHTML((String)resourceBundle.get("itemName")));
out.print(_jspx_html_data[26]);
out.print(UIUtil.toHTML((String)resourceBundle.get("sku")));
out.print(_jspx_html_data[27]);

    
  }
  catch (Exception ex) {
    // Buffered output is dropped so the error page is not mixed with partial markup. With no page
    // context there is no handler, so the error is thrown again as a ServletException.
    if(out != null && out.getBufferSize()!=0) out.clearBuffer();
    if (pageContext == null) throw new ServletException(ex);
    pageContext.handlePageException( ex );
  }catch(Throwable t) {
      // Throwables that are not Exceptions are wrapped so handlePageException gets an Exception
      // carrying the original message and cause.
      if(out != null && out.getBufferSize()!=0) out.clearBuffer();
    if (pageContext == null) throw new ServletException(t);
    pageContext.handlePageException( new Exception( t.getMessage(), t ) );
  } finally {
    // Runs after normal and handled errors alike: sends what remains and returns the page context
    // to the factory.
    if (out != null ) out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}



static private boolean checkedAttributeIgnoreException=false;
static private boolean throwException=true;

/**
 * Reads the jsp.repeatTag.ignoreException init parameter only once per class, because both flags
 * are static. Only a case-insensitive "true" clears throwException.
 */
private void setBooleanIgnoreException() {
 if(!checkedAttributeIgnoreException) {
  checkedAttributeIgnoreException=true;
  String s=getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
  if(s!=null && s.toLowerCase().equals("true")) {
    throwException=false;
  }
  }
}
  
}
