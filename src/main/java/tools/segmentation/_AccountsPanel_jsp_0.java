/*
 * Renders the accounts panel of the segmentation tool as one HTML response. On first use,
 * _jspx_init reads a serialized array of fixed text chunks from a classpath resource. _jspService
 * then prints those chunks in index order and fills the gaps with the locale's stylesheet path,
 * localized strings from the segmentation resource table, and the account names from
 * SegmentAccountListDataBean. The chunk array and the init flag are static, so every instance of
 * the class shares one loaded copy. A failure after the page context exists goes to the page
 * context's exception handling, and the finally block flushes output and releases the context.
 */
package tools.segmentation;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.segmentation.SegmentAccountListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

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

public class _AccountsPanel_jsp_0 extends HttpJspBase {
  /**
   * Holds the page's fixed text, one row per chunk, and stays null until _jspx_init succeeds. Rows
   * are printed by index up to 59, so the resource must hold at least 60 rows.
   */
  static char _jspx_html_data[][] = null;

  /**
   * Set only after _jspx_init returns without throwing. A failed load therefore leaves it false,
   * and the next request tries again.
   */
  private static volatile boolean _jspx_inited = false;
  
  /**
   * Reads the chunk array from the resource named after this class. If the resource is missing,
   * getResourceAsStream returns null and the ObjectInputStream constructor throws. That case, like
   * a read or cast failure, becomes a JasperException that carries only a fixed message.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream in2 = null;
    try {
      in2 = this.getClass().getClassLoader().getResourceAsStream("tools/segmentation/_AccountsPanel_jsp_0.dat");
      in = new ObjectInputStream(in2);
      // html data
      _jspx_html_data = (char [][]) in.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps. The raw stream is closed on its
      // own only when the wrapper was never built, and errors while closing are ignored.
      if (in != null) {
        try { in.close(); } catch (IOException ex) { }
      } else if (in2 != null) {
        try { in2.close(); } catch (IOException ex) {}
      }
    }
  }
  
  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException {
    
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    // Reads the ignoreException init parameter before any output is produced.
    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The arguments give no error page URL, require a session, set an 8192-character buffer and
      // flush automatically when the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                                                "", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      
      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      out.print( _jspx_html_data[4] );
      out.print( _jspx_html_data[5] );
      out.print( _jspx_html_data[6] );
      out.print( _jspx_html_data[7] );
      out.print( _jspx_html_data[8] );
      out.print( _jspx_html_data[9] );
      
      // switch the output to UTF-8
      response.setContentType("text/html;charset=UTF-8");
      // The locale comes from the CommandContext request attribute. If that attribute is absent,
      // getLocale is called on null and throws, and the catch below passes the exception to the
      // page's exception handling.
      CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
      Locale locale = cmdContext.getLocale();
      // Lookups in this table return null for a missing key, and print(Object) then writes the
      // text "null" into the page.
      Hashtable segStrTable   = (Hashtable)ResourceDirectory.lookup("segmentation.resources", locale);
      
      SegmentAccountListDataBean  dataBean   = new SegmentAccountListDataBean();
      DataBeanManager.activate(dataBean, request);
      
      // get list of accounts from databean
      String[] accounts = dataBean.getAccounts();
      String CSS = UIUtil.getCSSFile(locale);
      
      // Write the out string
      out.print( _jspx_html_data[10] );
      out.print( CSS );
      out.print( _jspx_html_data[11] );
      out.print( segStrTable.get("accountsPanelTitle") );
      out.print( _jspx_html_data[12] );
        // The null check in the loop condition makes a null account list print no entries. For
        // three accounts, chunks 13, 14 and 15 are written three times, with the index 0, 1 and 2
        // and each name passed through UIUtil.toJavaScript.
        for (int i = 0; accounts != null && i < accounts.length; i++) {
          out.print( _jspx_html_data[13] );
          out.print( i );
          out.print( _jspx_html_data[14] );
          out.print( UIUtil.toJavaScript(accounts[i]) );
          out.print( _jspx_html_data[15] );
  }
        // Write the out string
        out.print( _jspx_html_data[16] );
        // From here to chunk 59, fixed names such as accountsOp, accounts, doNotUse, oneOf,
        // notOneOf and segmentDetails alternate with chunks, and localized strings fill the
        // labels. Nothing taken from the request is written in this stretch.
        out.print( "accountsOp" );
        out.print( _jspx_html_data[17] );
        out.print( "accounts" );
        out.print( _jspx_html_data[18] );
        out.print( "doNotUse" );
        out.print( _jspx_html_data[19] );
        out.print( "doNotUse" );
        out.print( _jspx_html_data[20] );
        out.print( "doNotUse" );
        out.print( _jspx_html_data[21] );
        out.print( "segmentDetails" );
        out.print( _jspx_html_data[22] );
        out.print( "accountsOp" );
        out.print( _jspx_html_data[23] );
        out.print( "accountsOp" );
        out.print( _jspx_html_data[24] );
        out.print( "accounts" );
        out.print( _jspx_html_data[25] );
        out.print( "accounts" );
        out.print( _jspx_html_data[26] );
        out.print( "accounts" );
        out.print( _jspx_html_data[27] );
        out.print( "accountsOp" );
        out.print( _jspx_html_data[28] );
        out.print( "segmentDetails" );
        out.print( _jspx_html_data[29] );
        out.print( "accountsOp" );
        out.print( _jspx_html_data[30] );
        out.print( "accountsOp" );
        out.print( _jspx_html_data[31] );
        out.print( "accounts" );
        out.print( _jspx_html_data[32] );
        out.print( "accounts" );
        out.print( _jspx_html_data[33] );
        out.print( "accounts" );
        out.print( _jspx_html_data[34] );
        out.print( "accountsOp" );
        out.print( _jspx_html_data[35] );
        out.print( "doNotUse" );
        out.print( _jspx_html_data[36] );
        out.print( "accounts" );
        out.print( _jspx_html_data[37] );
        out.print( "accounts" );
        out.print( _jspx_html_data[38] );
        out.print( "accountsOp" );
        out.print( _jspx_html_data[39] );
        out.print( "doNotUse" );
        out.print( _jspx_html_data[40] );
        out.print( "accounts" );
        out.print( _jspx_html_data[41] );
        out.print( "accounts" );
        out.print( _jspx_html_data[42] );
        out.print( segStrTable.get("accountsPanelTitle") );
        out.print( _jspx_html_data[43] );
        out.print( segStrTable.get("accountsPanelPrompt") );
        out.print( _jspx_html_data[44] );
        out.print( "accountsOp" );
        out.print( _jspx_html_data[45] );
        out.print( "doNotUse" );
        out.print( _jspx_html_data[46] );
        out.print( segStrTable.get("doNotUseAccounts") );
        out.print( _jspx_html_data[47] );
        out.print( "accountsOp" );
        out.print( _jspx_html_data[48] );
        out.print( "oneOf" );
        out.print( _jspx_html_data[49] );
        out.print( segStrTable.get("accountsOneOf") );
        out.print( _jspx_html_data[50] );
        out.print( "accountsOp" );
        out.print( _jspx_html_data[51] );
        out.print( "notOneOf" );
        out.print( _jspx_html_data[52] );
        out.print( segStrTable.get("accountsNotOneOf") );
        out.print( _jspx_html_data[53] );
        out.print( segStrTable.get("selectedAccountsPrompt") );
        out.print( _jspx_html_data[54] );
        out.print( "accounts" );
        out.print( _jspx_html_data[55] );
        out.print( segStrTable.get("accountAddButton") );
        out.print( _jspx_html_data[56] );
        out.print( segStrTable.get("accountRemoveButton") );
        out.print( _jspx_html_data[57] );
        out.print( segStrTable.get("availableAccountsPrompt") );
        out.print( _jspx_html_data[58] );
        out.print( "accounts" );
        out.print( _jspx_html_data[59] );
        
      } catch (Exception ex) {
        // Discards buffered output that has not been flushed, so the exception handling does not
        // continue a half-written page.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        
        // A null page context means the failure came before the context was created, for example
        // while loading the chunk array. The exception is then wrapped and thrown to the
        // container.
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
      } catch (Throwable ex) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        
        // Throwables that are not Exceptions are rewrapped, and their message and cause are kept.
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(new Exception(ex.getMessage(), ex));
      }finally {
        if (out != null) {
          // Sends whatever remains in the buffer before the page context is released.
          out.flush();
        }
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
    }
    
    // mapping new attribute : 'ignoreException'
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Starts true and is turned false by setBooleanIgnoreException when the init parameter equals
     * "true" in any letter case.
     */
    private static boolean throwException = true;
    
    /**
     * Runs on every request but returns at once after the first call, because the checked flag is
     * static. The parameter is therefore read once per class, not once per request.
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
