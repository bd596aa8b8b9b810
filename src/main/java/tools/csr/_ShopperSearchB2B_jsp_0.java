/*
 * Writes a search page whose labels cover logon id, phone, email, city, zip and account. It does
 * this by interleaving static text chunks with labels localized for the request's locale, a
 * stylesheet link, a name-order format value and a list of account options. The static chunks are
 * loaded once from a serialized resource. The locale comes from the command context on the request
 * and selects both the label table and the format table. _jspService depends on _jspx_init having
 * filled _jspx_html_data before any chunk is printed. encodeHtml escapes the account ids and
 * names, and setBooleanIgnoreException reads one init parameter on the first request.
 */
package tools.csr;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.contract.beans.AccountListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;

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

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ShopperSearchB2B_jsp_0 extends HttpJspBase {


    /**
     * Static text chunks, indexed in output order. The array is null until _jspx_init reads it and
     * is shared by every instance of the class.
     */
    static char[][] _jspx_html_data = null;

    static final String fHeader = "";

  /**
   * Volatile, so a thread that reads true also sees the array assigned before the flag was set.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and is changed only by setBooleanIgnoreException.
   */
  private static boolean throwException = true;

  /**
   * Reads the serialized char[][] resource named after this class through the class loader. Any
   * failure, including a missing resource (the null stream makes the ObjectInputStream constructor
   * throw) or a wrong type, becomes a JasperException with a fixed message. Closing the
   * ObjectInputStream also closes the stream under it, so the raw stream is closed directly only
   * when wrapping it failed.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    int numHtmlFiles = 0;
    try {
      ClassLoader cl = getClass().getClassLoader();
      is = cl.getResourceAsStream("tools/csr/_ShopperSearchB2B_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception ex) {
        throw new JasperException("Unable to open data file");
    } finally {
      if (in != null) {
        try { in.close(); }
        catch (IOException ioEx) {}
      } else if (is != null) {
        try { is.close(); } catch (IOException ioEx) {}
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    Object page = null;
 _ShopperSearchB2B_jsp_0 mainPage = this;
 JspWriter out = null;
 Object page1 = page;
 JspWriter _jspx_out = null;
     // Runs before the try, so a failure here does not go through the page error handling.
     setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        // The flag is set only after _jspx_init returns, so a failed load is tried again on the
        // next request.
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Passes no error page URL and no session, with an 8192-char buffer and autoflush. Headers
      // set below take effect only until that buffer is first flushed to the client.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;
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
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[13]);
      // The three headers below ask clients and proxies not to cache the page; an Expires date of
      // 0 is the epoch, already in the past.
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[14]);
      response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[15]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[16]);
      out.print(_jspx_html_data[17]);
      out.print(_jspx_html_data[18]);
      out.print(_jspx_html_data[19]);
      out.print(_jspx_html_data[20]);
      
    // Failures in lookups or bean activation are printed here and passed on to the page error
    // handling.
    try
    {
        Locale jLocale = null;
  	// If the CommandContext attribute is absent, the resulting NullPointerException is passed on
  	// by the inner handler.
  	CommandContext cmdContext = (CommandContext)(request.getAttribute("CommandContext"));
  	jLocale = cmdContext.getLocale();

  	Hashtable customerNls = (Hashtable)ResourceDirectory.lookup("csr.userNLS", jLocale);
  	Hashtable nlsFormats = (Hashtable)ResourceDirectory.lookup("csr.nlsFormats");
  	// Format tables are keyed by the locale's string form, so en_US looks up nlsFormats.en_US; a
  	// locale with no entry falls back to nlsFormats.default.
  	Hashtable localeFormats = (Hashtable)XMLUtil.get(nlsFormats, "nlsFormats."+jLocale.toString() );
        if (localeFormats == null) {
          localeFormats = (Hashtable)XMLUtil.get(nlsFormats, "nlsFormats.default" );
	}
        String nameOrder = (String)XMLUtil.get(localeFormats, "name.order");
        String name1;
        name1 = null;

        int sAcct = 0;
	AccountListDataBean accountList = new AccountListDataBean();
	// Activation fills the bean from the request before getAccountList is read.
	DataBeanManager.activate(accountList, request);
	AccountDataBean[] data = accountList.getAccountList();
	if (data != null) {
	    // sAcct stays 0 when the list is null, so the option loop below writes nothing.
	    sAcct = data.length;
	}

      out.print(_jspx_html_data[21]);
      out.print(UIUtil.getCSSFile(jLocale));
      out.print(_jspx_html_data[22]);
      // Labels placed inside script strings pass through toJavaScript; the later labels are
      // printed as they are, and a missing key prints null.
      out.print(UIUtil.toJavaScript((String)customerNls.get("missingSearchCriteria")));
      out.print(_jspx_html_data[23]);
      out.print(UIUtil.toJavaScript((String)customerNls.get("custSearchResult")));
      out.print(_jspx_html_data[24]);
      out.print( nameOrder );
      out.print(_jspx_html_data[25]);
      out.print(UIUtil.toJavaScript((String)customerNls.get("lastName")));
      out.print(_jspx_html_data[26]);
      out.print(UIUtil.toJavaScript((String)customerNls.get("firstName")));
      out.print(_jspx_html_data[27]);
      out.print(  customerNls.get("custSearch"));
      out.print(_jspx_html_data[28]);
      out.print(  customerNls.get("findInstMsg"));
      out.print(_jspx_html_data[29]);
      out.print(  customerNls.get("custLogonID"));
      out.print(_jspx_html_data[30]);
      out.print(  customerNls.get("phone1"));
      out.print(_jspx_html_data[31]);
      out.print(  customerNls.get("email1"));
      out.print(_jspx_html_data[32]);
      out.print(  customerNls.get("city"));
      out.print(_jspx_html_data[33]);
      out.print(  customerNls.get("zip"));
      out.print(_jspx_html_data[34]);
      out.print(  customerNls.get("account"));
      out.print(_jspx_html_data[35]);
      String accList = "";
      for(int i=0; i<sAcct; i++){
        // Each account becomes one OPTION with an escaped id and name; id 7 and name A&B give
        // <OPTION value = "7">A&amp;B.
        accList = "<OPTION value = \""+encodeHtml(String.valueOf(data[i].getAccountId()))+"\">"+encodeHtml(String.valueOf(data[i].getAccountName()));
        out.print(_jspx_html_data[36]);
        out.print(accList);
        out.print(_jspx_html_data[37]);
      }
      out.print(_jspx_html_data[38]);
    }
    catch (Exception e)
    {
        e.printStackTrace();
        // Rethrown after printing so the outer handlers can clear the buffer and forward the
        // error.
        throw e;
    }
      out.print(_jspx_html_data[39]);
    } catch (Exception ex) {
        // Buffered output is discarded so the error page does not follow partial content. Without
        // a page context there is nowhere to forward, so a ServletException is thrown instead.
        if (out != null && out.getBufferSize() != 0)
       out.clearBuffer();
     if (pageContext == null) throw new ServletException(ex);
     pageContext.handlePageException(ex);
    } catch (Throwable t) {
        if (out != null && out.getBufferSize() != 0)
       out.clearBuffer();
     // The message and cause of a non-Exception throwable are kept.
     if (pageContext == null) throw new ServletException(t);
     pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
    // Flush and release run on every path, including after error handling.
    if (out != null) {
       out.flush();
     }
 if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Escapes the five HTML-special characters. For example, A&B "x" becomes A&amp;B &quot;x&quot;.
   * The argument must not be null.
   */
  private static String encodeHtml(String s) {
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        // The single quote is escaped as well, so the result can sit inside either single- or
        // double-quoted attributes.
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * The flag is set before the parameter is read, so the read happens on the first call only, even
   * if it fails.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
       return;
    }
    checkedAttributeIgnoreException = true;
    String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    // "true" in any letter case counts; any other value, or no value, leaves throwException true.
    if (value != null && value.toLowerCase().equals("true")) {
       throwException = false;
    }
  }
}
