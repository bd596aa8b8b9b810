/*
 * Renders the buyer console find-user page as a JSP servlet. Static markup fragments, loaded once
 * from a serialized char[][] resource, are printed in a fixed order. Between them go
 * locale-specific labels from two resource bundles, the stylesheet for the caller's locale and the
 * parent member id of the current user. On the first request _jspService calls _jspx_init, then
 * builds a PageContext and writes the page; on failure it clears the buffer and passes the
 * exception to the page context. setBooleanIgnoreException reads a servlet init parameter once
 * into static flags.
 */
package tools.buyerconsole;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _BuyUserFind_jsp_0 extends HttpJspBase
{

  /**
   * Markup fragments printed by _jspService by index 0 through 37, so the array must hold at least
   * 38 entries; it is filled by _jspx_init and shared by every instance and request.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";
  /**
   * Set only after _jspx_init returns, so a failed load leaves it false and the next request tries
   * again; volatile makes the true value visible to other request threads.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Lets setBooleanIgnoreException read the init parameter on the first request only.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  /**
   * Reads the fragment array from the .dat resource next to this class on the class path. Any
   * failure becomes a JasperException, including a missing resource (the ObjectInputStream
   * constructor throws on a null stream) or a content that is not a char[][].
   */
  public final void _jspx_init() throws JasperException
  {
    ObjectInputStream istream = null;
    java.io.InputStream in = null;
    int bodycnt = 0;
    try
    {
      in = this.getClass().getClassLoader().getResourceAsStream("tools/buyerconsole/_BuyUserFind_jsp_0.dat");
      istream = new ObjectInputStream(in);
      _jspx_html_data = (char[][])istream.readObject();
    }
    catch(Exception e)
    {
      throw new JasperException("Unable to open data file");
    }
    finally
    {
      // Closing istream also closes the stream it wraps, so in is closed directly only when the
      // ObjectInputStream was never built.
      if (istream != null)
        try {
          istream.close();
        } catch(IOException ex) { }
      else if (in != null)
        try {
          in.close();
        } catch(IOException ex) { } 
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory factory = null;
    PageContext pageContext = null;
    Object page = null;
    Object out = null;
    JspWriter out2 = null;
    _BuyUserFind_jsp_0 _jspx_page = this;
    Object config = null;
    setBooleanIgnoreException();
    try
    {
      if (!_jspx_inited)
      {
        _jspx_init();
        _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No session, an 8192-char buffer and autoflush; while earlier fragments are still buffered,
      // the later header and content-type calls can still reach the response.
      pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
      ServletContext application = pageContext.getServletContext();
      ServletConfig config2 = pageContext.getServletConfig();
      out2 = pageContext.getOut();
      out2.print(_jspx_html_data[0]);
      out2.print(_jspx_html_data[1]);
      out2.print(_jspx_html_data[2]);
      out2.print(_jspx_html_data[3]);
      out2.print(_jspx_html_data[4]);
      out2.print(_jspx_html_data[5]);
      out2.print(_jspx_html_data[6]);
      out2.print(_jspx_html_data[7]);
      out2.print(_jspx_html_data[8]);
      out2.print(_jspx_html_data[9]);
      out2.print(_jspx_html_data[10]);
      out2.print(_jspx_html_data[11]);
      out2.print(_jspx_html_data[12]);
      out2.print(_jspx_html_data[13]);
      out2.print(_jspx_html_data[14]);
      out2.print(_jspx_html_data[15]);
      out2.print(_jspx_html_data[16]);
      out2.print(_jspx_html_data[17]);
      out2.print(_jspx_html_data[18]);
      out2.print(_jspx_html_data[19]);
      out2.print(_jspx_html_data[20]);
      out2.print(_jspx_html_data[21]);
      response.setContentType("text/html;charset=UTF-8");
      out2.print(_jspx_html_data[22]);
      // These three headers ask browsers and proxies not to cache the page; an Expires date of 0
      // is already past.
      response.setHeader("Pragma","No-cache");
      out2.print(_jspx_html_data[23]);
      response.setDateHeader("Expires",0L);
      out2.print(_jspx_html_data[24]);
      response.setHeader("Cache-Control","no-cache");
      out2.print(_jspx_html_data[25]);
      out2.print(_jspx_html_data[26]);
      out2.print(_jspx_html_data[27]);
      // Expects a CommandContext request attribute set before the page runs; without it getLocale
      // throws and the catch blocks below handle the error.
      CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
      Locale jLocale = commandContext.getLocale();
      Hashtable rs = (Hashtable)ResourceDirectory.lookup("buyerconsole.BuyAdminConsoleNLS", jLocale);
      Hashtable rs1 = (Hashtable)ResourceDirectory.lookup("buyerconsole.BuyOrgEntityNLS", jLocale);
      if(rs == null) {
      	System.out.println("!!!! RS is null");
      }
      String tooManyOrgEntityToList= UIUtil.toJavaScript((String)rs.get("AdminConsoleExceedMaxLength"));
      Long buyerId = commandContext.getUserId();

      // Keyed by the current user's member id and activated against the request, so that its
      // parent member id can be printed at the end of the page.
      UserRegistrationDataBean urdb = new UserRegistrationDataBean();
      urdb.setDataBeanKeyMemberId(buyerId.toString());

      // activate the registration bean of the current user
      com.ibm.commerce.beans.DataBeanManager.activate(urdb, request);
      out2.print(_jspx_html_data[28]);
      out2.print(fHeader);
      out2.print(_jspx_html_data[29]);
      out2.print(UIUtil.getCSSFile(commandContext.getLocale()));
      out2.print(_jspx_html_data[30]);
      out2.print(UIUtil.toHTML((String)rs.get("find")));
      out2.print(_jspx_html_data[31]);
      out2.print(UIUtil.toJavaScript((String)rs1.get("lookUp")));
      out2.print(_jspx_html_data[32]);
      out2.print(UIUtil.toJavaScript((String)rs.get("userAdminListPrompt")));
      out2.print(_jspx_html_data[33]);
      out2.print(UIUtil.toJavaScript((String)rs.get("administrators")));
      out2.print(_jspx_html_data[34]);
      out2.print(UIUtil.toJavaScript((String)rs.get("userAdminListPrompt")));
      out2.print(_jspx_html_data[35]); 
      out2.print(UIUtil.toJavaScript((String)rs1.get("tooManyOrgEntityToList")));
      out2.print(_jspx_html_data[36]); 
      out2.print(urdb.getParentMemberId());
      out2.print(_jspx_html_data[37]);
    }
    catch(Exception ex)
    {
        // Discards any unflushed part of the page before the page context handles the error; if no
        // page context was created, the error is rethrown wrapped in a ServletException.
        if (out2 != null && out2.getBufferSize() != 0)
           out2.clearBuffer();
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
     }
     catch(Throwable ex)
     {
        // Throwables that are not Exceptions are wrapped in an Exception that keeps the message
        // and cause, then handled the same way.
        if (out2 != null && out2.getBufferSize() != 0)
            out2.clearBuffer();
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(new Exception(ex.getMessage(), ex));
      }
      finally
      {
         // Runs after success or failure: flushes the remaining output and returns the page
         // context to the factory.
         if (out2 != null)
            out2.flush();
         if (factory != null) factory.releasePageContext(pageContext);
      }
   
   }


  /**
   * A case-insensitive "true" for jsp.repeatTag.ignoreException clears throwException. Concurrent
   * first calls may both read the parameter and reach the same result.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreException != null && ignoreException.toLowerCase().equals("true"))
      throwException = false;
  }
}
