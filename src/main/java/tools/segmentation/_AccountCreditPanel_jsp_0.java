/*
 * Writes an HTML page whose labels are localized and whose static parts are stored as character
 * chunks. On the first request, _jspx_init loads those chunks from a serialized class-path
 * resource into the shared _jspx_html_data. _jspService then prints the chunks in index order,
 * between fixed field names and strings looked up in segmentation.resources for the request's
 * CommandContext locale. Errors during rendering discard buffered output and go to the page
 * context's error handling, or reach the container as a ServletException when no page context
 * exists yet.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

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

public class _AccountCreditPanel_jsp_0
  extends HttpJspBase
{
  /**
   * The array is shared by every request, filled by _jspx_init and then only read by index in
   * _jspService. It stays null until the first successful load.
   */
  static char[][] _jspx_html_data = null;
  
  /**
   * Deserializes a char[][] from the class-path resource named below. A missing resource makes
   * getResourceAsStream return null, which makes the ObjectInputStream constructor throw. Every
   * failure, including a wrong cast, is reported as a JasperException without the original cause.
   */
  public final void _jspx_init()
    throws JasperException
  {
    ObjectInputStream in = null;
    java.io.InputStream is = null;
    try
    {
      is = getClass().getClassLoader().getResourceAsStream("tools/segmentation/_AccountCreditPanel_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    }
    catch (Exception ex)
    {
      throw new JasperException("Unable to open data file");
    }
    finally
    {
      // Closing the ObjectInputStream also closes the wrapped stream, so the raw stream is closed
      // directly only when the wrapper was never built. Close errors are ignored so they cannot
      // replace the load result.
      if (in != null) {
        try
        {
          in.close();
        }
        catch (IOException ioe) {}
      } else if (is != null) {
        try { is.close(); } catch (IOException ioe) {}
      }
    }
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    

    setBooleanIgnoreException();
    try
    {
      // The flag is set only after _jspx_init returns normally, so a failed load goes to the catch
      // below and is retried on the next request.
      if (!_jspx_inited)
      {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The page context is opened with a session, an 8192-character buffer and autoflush; the
      // empty string is passed as the error-page URL argument.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      
      // Each print writes the chunk with the next index. The indices are tied to the layout of the
      // .dat resource, so adding, removing or reordering chunks needs a matching data file.
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      out.print(_jspx_html_data[5]);
      out.print(_jspx_html_data[6]);
      out.print(_jspx_html_data[7]);
      out.print(_jspx_html_data[8]);
      
      // The content type is switched to UTF-8 after the first chunks went into the page buffer.
      // Under the servlet API, this change is ignored once the response has been committed.
      response.setContentType("text/html;charset=UTF-8");
      
      // The CommandContext request attribute must be present; without it, getLocale throws a
      // NullPointerException that the Exception handler below passes to handlePageException.
      CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
      Locale jLocale = cmdContext.getLocale();
      // A key missing from this table prints as the text null, because JspWriter.print(Object)
      // writes String.valueOf of its argument.
      Hashtable ai_Resources = (Hashtable)ResourceDirectory.lookup("segmentation.resources", jLocale);
      Integer languageId = cmdContext.getLanguageId();
      


      out.print(_jspx_html_data[9]);
      out.print(UIUtil.getCSSFile(jLocale));
      out.print(_jspx_html_data[10]);
      out.print(ai_Resources.get("accountCreditPanelTitle"));
      out.print(_jspx_html_data[11]);
      // Literal names such as accountCreditOp recur throughout the page; accountCreditOp alone is
      // printed twelve times. Renaming one means changing every occurrence and the chunks around
      // it.
      out.print("accountCreditOp");
      out.print(_jspx_html_data[12]);
      out.print("doNotUse");
      out.print(_jspx_html_data[13]);
      out.print("zero");
      out.print(_jspx_html_data[14]);
      out.print("100");
      out.print(_jspx_html_data[15]);
      out.print("greaterThan");
      out.print(_jspx_html_data[16]);
      out.print("lessThan");
      out.print(_jspx_html_data[17]);
      out.print("range");
      out.print(_jspx_html_data[18]);
      out.print("zero");
      out.print(_jspx_html_data[19]);
      out.print("accountCreditValue");
      out.print(_jspx_html_data[20]);
      out.print("100");
      out.print(_jspx_html_data[21]);
      out.print("accountCreditValue");
      out.print(_jspx_html_data[22]);
      out.print("accountCreditValue");
      out.print(_jspx_html_data[23]);
      out.print("doNotUse");
      out.print(_jspx_html_data[24]);
      out.print("zero");
      out.print(_jspx_html_data[25]);
      out.print("100");
      out.print(_jspx_html_data[26]);
      out.print("segmentDetails");
      out.print(_jspx_html_data[27]);
      out.print("accountCreditOp");
      out.print(_jspx_html_data[28]);
      out.print("accountCreditOp");
      out.print(_jspx_html_data[29]);
      out.print("accountCreditValue");
      out.print(_jspx_html_data[30]);
      out.print("accountCreditValue");
      out.print(_jspx_html_data[31]);
      out.print("accountCreditValue1");
      out.print(_jspx_html_data[32]);
      out.print("accountCreditValue1");
      out.print(_jspx_html_data[33]);
      out.print("accountCreditValue2");
      out.print(_jspx_html_data[34]);
      out.print("accountCreditValue2");
      out.print(_jspx_html_data[35]);
      out.print("invalidAccountCreditValue");
      out.print(_jspx_html_data[36]);
      out.print("invalidAccountCreditValue");
      out.print(_jspx_html_data[37]);
      // Only this lookup is passed through UIUtil.toJavaScript. The same invalidAccountCredit
      // entry is printed after each of invalidAccountCreditValue, invalidAccountCreditValue1 and
      // invalidAccountCreditValue2.
      out.print(UIUtil.toJavaScript((String)ai_Resources.get("invalidAccountCredit")));
      out.print(_jspx_html_data[38]);
      out.print("accountCreditValue");
      out.print(_jspx_html_data[39]);
      out.print("accountCreditValue");
      out.print(_jspx_html_data[40]);
      out.print("invalidAccountCreditValue1");
      out.print(_jspx_html_data[41]);
      out.print("invalidAccountCreditValue1");
      out.print(_jspx_html_data[42]);
      out.print(UIUtil.toJavaScript((String)ai_Resources.get("invalidAccountCredit")));
      out.print(_jspx_html_data[43]);
      out.print("accountCreditValue1");
      out.print(_jspx_html_data[44]);
      out.print("accountCreditValue1");
      out.print(_jspx_html_data[45]);
      out.print("invalidAccountCreditValue2");
      out.print(_jspx_html_data[46]);
      out.print("invalidAccountCreditValue2");
      out.print(_jspx_html_data[47]);
      out.print(UIUtil.toJavaScript((String)ai_Resources.get("invalidAccountCredit")));
      out.print(_jspx_html_data[48]);
      out.print("accountCreditValue2");
      out.print(_jspx_html_data[49]);
      out.print("accountCreditValue2");
      out.print(_jspx_html_data[50]);
      out.print("accountCreditOp");
      out.print(_jspx_html_data[51]);
      out.print(languageId);
      out.print(_jspx_html_data[52]);
      out.print("segmentDetails");
      out.print(_jspx_html_data[53]);
      out.print("accountCreditOp");
      out.print(_jspx_html_data[54]);
      out.print("accountCreditOp");
      out.print(_jspx_html_data[55]);
      out.print("accountCreditValue");
      out.print(_jspx_html_data[56]);
      out.print("accountCreditValue");
      out.print(_jspx_html_data[57]);
      out.print("accountCreditValue1");
      out.print(_jspx_html_data[58]);
      out.print("accountCreditValue1");
      out.print(_jspx_html_data[59]);
      out.print("accountCreditValue2");
      out.print(_jspx_html_data[60]);
      out.print("accountCreditValue2");
      out.print(_jspx_html_data[61]);
      out.print(ai_Resources.get("accountCreditPanelTitle"));
      out.print(_jspx_html_data[62]);
      out.print(ai_Resources.get("accountCreditPanelPrompt"));
      out.print(_jspx_html_data[63]);
      out.print("accountCreditOp");
      out.print(_jspx_html_data[64]);
      out.print("doNotUse");
      out.print(_jspx_html_data[65]);
      out.print(ai_Resources.get("doNotUseAccountCredit"));
      out.print(_jspx_html_data[66]);
      out.print("accountCreditOp");
      out.print(_jspx_html_data[67]);
      out.print("zero");
      out.print(_jspx_html_data[68]);
      out.print(ai_Resources.get("accountCreditZero"));
      out.print(_jspx_html_data[69]);
      out.print("accountCreditOp");
      out.print(_jspx_html_data[70]);
      out.print("100");
      out.print(_jspx_html_data[71]);
      out.print(ai_Resources.get("accountCredit100"));
      out.print(_jspx_html_data[72]);
      out.print("accountCreditOp");
      out.print(_jspx_html_data[73]);
      out.print("greaterThan");
      out.print(_jspx_html_data[74]);
      out.print(ai_Resources.get("accountCreditGreaterThan"));
      out.print(_jspx_html_data[75]);
      out.print("accountCreditOp");
      out.print(_jspx_html_data[76]);
      out.print("lessThan");
      out.print(_jspx_html_data[77]);
      out.print(ai_Resources.get("accountCreditLessThan"));
      out.print(_jspx_html_data[78]);
      out.print("accountCreditOp");
      out.print(_jspx_html_data[79]);
      out.print("range");
      out.print(_jspx_html_data[80]);
      out.print(ai_Resources.get("accountCreditRange"));
      out.print(_jspx_html_data[81]);
      out.print(ai_Resources.get("accountCreditValuePrompt"));
      out.print(_jspx_html_data[82]);
      out.print("accountCreditValue");
      out.print(_jspx_html_data[83]);
      out.print(ai_Resources.get("accountCreditValue1Prompt"));
      out.print(_jspx_html_data[84]);
      out.print("accountCreditValue1");
      out.print(_jspx_html_data[85]);
      out.print(ai_Resources.get("accountCreditValue2Prompt"));
      out.print(_jspx_html_data[86]);
      out.print("accountCreditValue2");
      out.print(_jspx_html_data[87]);
    }
    catch (Exception ex)
    {
      // Buffered output is discarded so that the error handling does not follow a half-written
      // page. A buffer size of zero means nothing is held to clear.
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      // pageContext is still null when the failure came before getPageContext, for example a
      // failed _jspx_init.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
      return;
    }
    catch (Throwable ex)
    {
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      // The message and cause survive the wrapping.
      if (pageContext == null) throw new ServletException(ex);
      // handlePageException is given an Exception, so an Error or other non-Exception Throwable is
      // wrapped first.
      pageContext.handlePageException(new Exception(ex.getMessage(), ex));
      return;
    }
    finally
    {
      if (out != null) {
        // This runs after success and after error handling alike. It flushes pending output, then
        // returns the page context to the factory when a factory was obtained.
        out.flush();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  
  private static volatile boolean _jspx_inited = false;
  /**
   * The first flag limits the init-parameter lookup to one time for the class. throwException
   * starts true and is cleared only by setBooleanIgnoreException.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  
  // Reads the ignore-exception init parameter once per class
  private void setBooleanIgnoreException()
  {
    if (checkedAttributeIgnoreException) {
      return;
    }
    // The flag is set before the lookup, so the parameter is not read again even if this first
    // read throws.
    checkedAttributeIgnoreException = true;
    String ignoreProp = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    // The match ignores case: True or TRUE clears throwException, while any other value or a
    // missing parameter leaves it true.
    if ((ignoreProp != null) && (ignoreProp.toLowerCase().equals("true"))) {
      throwException = false;
    }
  }
}
