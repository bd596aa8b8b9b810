/*
 * Renders a product-browse panel page whose titles come from a locale-specific contract resource
 * table. It first emits fixed header fragments with no-cache headers. It then reads the request's
 * CommandContext attribute and stops with a plain message if the attribute is absent. Otherwise it
 * activates a store data bean for the context's store, looks up the resource table for the
 * context's locale and checks whether contractId and accountId request properties are present.
 * Finally it writes the remaining fragments with three localized titles between them.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;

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

public class _ProductBrowsePanel_jsp_0 extends HttpJspBase {
  /**
   * Fragments in print order. Indices 0 through 18 are printed, so the resource must supply at
   * least nineteen entries.
   */
  static char[][] _jspx_html_data;
  static final String fHeader = "";

  private static volatile boolean _jspx_inited;

  private static boolean checkedAttributeIgnoreException = false;

  private static boolean throwException = true;

  // Loads the page's static text fragments from the serialized .dat resource.
  public final void _jspx_init()
    throws JasperException
  {
    ObjectInputStream dataInStream = null;
    InputStream dataInputStream = null;
    int[] dataOpcodes = null;
    int[] whichData = null;
    int[] posStart = null;
    int[] posEnd = null;

    try
    {
      // The .dat file is found through the class loader under this class's package path. If it is
      // missing, the null stream makes the ObjectInputStream constructor throw, and that is
      // reported as a JasperException.
      dataInputStream = getClass()
        .getClassLoader()
        .getResourceAsStream("tools/contract/_ProductBrowsePanel_jsp_0.dat");



      dataInStream = new ObjectInputStream(dataInputStream);

      _jspx_html_data = (char[][])dataInStream.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Only one close is needed, because the object stream closes the stream it wraps.
      if (dataInStream != null) try { dataInStream.close(); } catch (IOException e) {}
      else if (dataInputStream != null) try { dataInputStream.close(); } catch (IOException e) {}

    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    Object page = null;
    Object config = null;
    Object application = null;
    JspWriter out = null;

    Object _jspx_page = this;
    Object _jspx_out = null;

    setBooleanIgnoreException();
    try
    {
      if (!_jspx_inited)
      {
        // The flag is set after a successful load only, so a failed load is attempted again on the
        // next request.
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No session is joined (false). The 8192-char buffer keeps the response uncommitted, so the
      // content type and cache headers set below can still apply.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);





      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;

      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[5]);
      // These three headers together keep HTTP/1.0 and HTTP/1.1 caches from reusing the page.
      // Expires 0 is the epoch, a date already past.
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[6]);
      response.setDateHeader("Expires", 0L);
      out.print(_jspx_html_data[7]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);

      // The CommandContext must already be on the request under this attribute name. Without it
      // the page ends after the header fragments and the message, and the finally block still
      // flushes and releases the page context.
      CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
      if (commandContext == null)
      {
        out.println("CommandContext is null");
        return;
      }
      Integer languageId = commandContext.getLanguageId();
      languageId.toString();

      Integer storeId = commandContext.getStoreId();
      Locale jLocale = commandContext.getLocale();
      Long userId = commandContext.getUserId();
      // The bean is keyed by the store id as a string and is filled by DataBeanManager.activate
      // from the request. The member id and identifier reads that follow depend on that
      // activation, and a null store id throws into the outer catch before activation.
      StoreEntityDataBean storedb = new StoreEntityDataBean();
      storedb.setDataBeanKeyStoreEntityId(storeId.toString());
      DataBeanManager.activate(storedb, request);
      String storeInfo = storedb.getMemberId().toString();

      storeInfo = storedb.getIdentifier().toString();

      // A table keyed by resource name and chosen by the context's locale. The title lookups below
      // index it by key.
      Hashtable resourceBundle = (Hashtable)com.ibm.commerce.tools.util.ResourceDirectory.lookup("contract.contractRB", jLocale);
      if (resourceBundle == null) {
        out.println("Contracts resources bundle is null");
      }

      int includeContract = 0;
      int includeAccount = 0;
      String contractId = null;
      String accountId = null;
      try
      {
        // Each property has its own try block, so a failure reading one leaves its flag at 0
        // without stopping the other check. An empty value counts as absent: contractId "" keeps
        // includeContract at 0, while "10001" sets it to 1.
        contractId = commandContext.getRequestProperties().getString("contractId");
        if ((contractId != null) && (contractId.length() > 0))
          includeContract = 1;
      }
      catch (Exception e)
      {
      }

      try
      {
        accountId = commandContext.getRequestProperties().getString("accountId");
        if ((accountId != null) && (accountId.length() > 0))
          includeAccount = 1;
      }
      catch (Exception e)
      {
      }

      out.print(_jspx_html_data[13]);
      out.print(_jspx_html_data[14]);
      out.print("");
      out.print(_jspx_html_data[15]);
      // Titles go between fragments 15 to 18 in this order: panel, content panel, tree panel.
      out.print(resourceBundle.get("contractProductBrowsePanelTitle"));
      out.print(_jspx_html_data[16]);
      out.print(resourceBundle.get("contractProductBrowseContentPanelTitle"));
      out.print(_jspx_html_data[17]);
      out.print(resourceBundle.get("contractProductBrowseTreePanelTitle"));
      out.print(_jspx_html_data[18]);
    } catch (Exception ex) {
      if (pageContext == null) throw new ServletException(ex);
      // The error page replaces any partial output, so the buffer is cleared before
      // handlePageException.
      if (out != null) if (out.getBufferSize() != 0) { out.clearBuffer(); } pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (pageContext == null) throw new ServletException(t);
      if (out != null) if (out.getBufferSize() != 0) { out.clearBuffer(); } pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally
    {
      // Runs on every exit, including the early return for a missing CommandContext, so output is
      // flushed and the page context goes back to the factory.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  private void setBooleanIgnoreException()
  {
    if (this.checkedAttributeIgnoreException) {
      return;
    }

    this.checkedAttributeIgnoreException = true;



    if (getServletConfig().getInitParameter("jsp.repeatTag.ignoreException") != null)
    {
      // throwException turns false only when this value, lowercased, equals "true". Any other
      // value, or no parameter at all, leaves it true.
      String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (ignoreException.toLowerCase().equals("true"))
        this.throwException = false;
    }
  }
}
