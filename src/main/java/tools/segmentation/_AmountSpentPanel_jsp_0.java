/*
 * Renders an HTML panel whose title, prompts and labels are localized strings, with the default
 * currency from SegmentDefaultCurrencyDataBean shown beside the amount fields. On the first
 * request _jspx_init loads the shared fragment array from a classpath resource. Every request then
 * prints fragments 0 to 89 in order, interleaving localized text, the values "doNotUse", "zero",
 * "greaterThan", "lessThan" and "range", field names such as "amountSpentValue1", the default
 * currency and the language id. _jspService checks _jspx_inited so the fragments are loaded before
 * any print; its handlers pass errors to the page context, then flush the output and release the
 * context.
 */
package tools.segmentation;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.segmentation.SegmentDefaultCurrencyDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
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

public class _AmountSpentPanel_jsp_0 extends HttpJspBase
{
/**
 * Holds the fixed text printed between the dynamic values; it is null until loaded, and indexes 0
 * through 89 are read, so it needs at least 90 entries.
 */
static char[][] _jspx_html_data = null;

  /**
   * Becomes true only after a successful load, so when a request hits a load failure the next
   * request retries.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Deserializes the fragment array from a resource under this class's package path; a null stream
   * from a missing resource, a read error or a failed cast all surface as one JasperException.
   */
  public final void _jspx_init()
  throws org.apache.jasper.JasperException
  {
    ObjectInputStream oin = null;
    InputStream in = null;
    int[] reloadMap = null;

    // Initialize _jspx_html_data
    try
    {
      in =
        getClass().getClassLoader().getResourceAsStream("tools/segmentation/_AmountSpentPanel_jsp_0.dat");
      oin = new ObjectInputStream(in);
      _jspx_html_data = (char[][])oin.readObject();
    }
    catch (Exception ex)
    {
      throw new JasperException("Unable to open data file");
    }
    finally
    {
      // The wrapper's close also closes the underlying stream; the raw stream is closed on its own
      // only if the wrapper was never created.
      if (oin != null)
      {
        try
        {
          oin.close();
        }
        catch (IOException ex)
        {
        }
      }
      else if (in != null)
      {
        try { in.close(); } catch (IOException ex) {}
      }
    }
  }
  /**
   * Lets setBooleanIgnoreException consult the servlet config only once for the life of the class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Cleared only when the jsp.repeatTag.ignoreException init parameter is "true", compared without
   * regard to case.
   */
  private static boolean throwException = true;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    // check if ignorexception has been specified in the .war file
    setBooleanIgnoreException();

    try
    {
      // Loads the fragments before the first print; once the flag is set, later requests skip this
      // block.
      if (!_jspx_inited)
      {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType( "text/html;charset=Cp1252");
      // Requests a session, an 8192-character buffer and automatic flushing; the page context
      // supplies the writer used for all output below.
      pageContext = _jspxFactory.getPageContext(this, request, response,
              "", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      // Fragments 0 to 9 are written before the command context or data bean is touched, so they
      // do not depend on the locale.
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

    response.setContentType("text/html;charset=UTF-8");
    // A CommandContext request attribute is required; without it getLocale throws, and the
    // Exception handler takes over and discards the buffered fragments.
    CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
    Locale locale = commandContext.getLocale();
    Hashtable resources = (Hashtable)ResourceDirectory.lookup("segmentation.resources", locale);
    
    // The bean is activated against this request before getDefaultCurrency is read; the currency
    // is then printed six times, three times among the earlier fragments and once beside each
    // amount input.
    SegmentDefaultCurrencyDataBean segDefCurrDB = new SegmentDefaultCurrencyDataBean();
    DataBeanManager.activate(segDefCurrDB, request);
    String defCur    = segDefCurrDB.getDefaultCurrency();
    
    // The language id is printed three times, each time right after a default-currency value.
    Integer language      = commandContext.getLanguageId();

      out.print(_jspx_html_data[10]);
      out.print(UIUtil.getCSSFile(locale));
      out.print(_jspx_html_data[11]);
      out.print(resources.get("amountSpentPanelTitle"));
      out.print(_jspx_html_data[12]);
      out.print("amountSpentOp");
      out.print(_jspx_html_data[13]);
      out.print("doNotUse");
      out.print(_jspx_html_data[14]);
      out.print("zero");
      out.print(_jspx_html_data[15]);
      out.print("greaterThan");
      out.print(_jspx_html_data[16]);
      out.print("lessThan");
      out.print(_jspx_html_data[17]);
      out.print("range");
      out.print(_jspx_html_data[18]);
      out.print("zero");
      out.print(_jspx_html_data[19]);
      out.print("amountSpentValue");
      out.print(_jspx_html_data[20]);
      out.print("amountSpentValue");
      out.print(_jspx_html_data[21]);
      out.print("doNotUse");
      out.print(_jspx_html_data[22]);
      out.print("zero");
      out.print(_jspx_html_data[23]);
      out.print(defCur);
      out.print(_jspx_html_data[24]);
      out.print(language);
      out.print(_jspx_html_data[25]);
      out.print(defCur);
      out.print(_jspx_html_data[26]);
      out.print(language);
      out.print(_jspx_html_data[27]);
      out.print("segmentDetails");
      out.print(_jspx_html_data[28]);
      out.print("amountSpentOp");
      out.print(_jspx_html_data[29]);
      out.print("amountSpentOp");
      out.print(_jspx_html_data[30]);
      out.print("amountSpentValue");
      out.print(_jspx_html_data[31]);
      out.print("amountSpentValue");
      out.print(_jspx_html_data[32]);
      out.print("amountSpentValue1");
      out.print(_jspx_html_data[33]);
      out.print("amountSpentValue1");
      out.print(_jspx_html_data[34]);
      out.print("amountSpentValue2");
      out.print(_jspx_html_data[35]);
      out.print("amountSpentValue2");
      out.print(_jspx_html_data[36]);
      out.print("invalidAmountSpentValue");
      out.print(_jspx_html_data[37]);
      out.print("invalidAmountSpentValue");
      out.print(_jspx_html_data[38]);
      // Each of the three amount fields has its own invalid marker name (invalidAmountSpentValue,
      // invalidAmountSpentValue1, invalidAmountSpentValue2), but all three share the
      // "invalidAmount" message, which passes through UIUtil.toJavaScript before printing.
      out.print(UIUtil.toJavaScript((String) resources.get("invalidAmount")));
      out.print(_jspx_html_data[39]);
      out.print("amountSpentValue");
      out.print(_jspx_html_data[40]);
      out.print("amountSpentValue");
      out.print(_jspx_html_data[41]);
      out.print("invalidAmountSpentValue1");
      out.print(_jspx_html_data[42]);
      out.print("invalidAmountSpentValue1");
      out.print(_jspx_html_data[43]);
      out.print(UIUtil.toJavaScript((String) resources.get("invalidAmount")));
      out.print(_jspx_html_data[44]);
      out.print("amountSpentValue1");
      out.print(_jspx_html_data[45]);
      out.print("amountSpentValue1");
      out.print(_jspx_html_data[46]);
      out.print("invalidAmountSpentValue2");
      out.print(_jspx_html_data[47]);
      out.print("invalidAmountSpentValue2");
      out.print(_jspx_html_data[48]);
      out.print(UIUtil.toJavaScript((String) resources.get("invalidAmount")));
      out.print(_jspx_html_data[49]);
      out.print("amountSpentValue2");
      out.print(_jspx_html_data[50]);
      out.print("amountSpentValue2");
      out.print(_jspx_html_data[51]);
      out.print("amountSpentOp");
      out.print(_jspx_html_data[52]);
      out.print(defCur);
      out.print(_jspx_html_data[53]);
      out.print(language);
      out.print(_jspx_html_data[54]);
      out.print("segmentDetails");
      out.print(_jspx_html_data[55]);
      out.print("amountSpentOp");
      out.print(_jspx_html_data[56]);
      out.print("amountSpentOp");
      out.print(_jspx_html_data[57]);
      out.print("amountSpentValue");
      out.print(_jspx_html_data[58]);
      out.print("amountSpentValue");
      out.print(_jspx_html_data[59]);
      out.print("amountSpentValue1");
      out.print(_jspx_html_data[60]);
      out.print("amountSpentValue1");
      out.print(_jspx_html_data[61]);
      out.print("amountSpentValue2");
      out.print(_jspx_html_data[62]);
      out.print("amountSpentValue2");
      out.print(_jspx_html_data[63]);
      out.print(resources.get("amountSpentPanelTitle"));
      out.print(_jspx_html_data[64]);
      out.print(resources.get("amountSpentPanelPrompt"));
      out.print(_jspx_html_data[65]);
      // Five choices follow, each pairing the name "amountSpentOp" with an operator value and its
      // localized label, in the order doNotUse, zero, greaterThan, lessThan, range.
      out.print("amountSpentOp");
      out.print(_jspx_html_data[66]);
      out.print("doNotUse");
      out.print(_jspx_html_data[67]);
      out.print(resources.get("doNotUseAmountSpent"));
      out.print(_jspx_html_data[68]);
      out.print("amountSpentOp");
      out.print(_jspx_html_data[69]);
      out.print("zero");
      out.print(_jspx_html_data[70]);
      out.print(resources.get("amountSpentZero"));
      out.print(_jspx_html_data[71]);
      out.print("amountSpentOp");
      out.print(_jspx_html_data[72]);
      out.print("greaterThan");
      out.print(_jspx_html_data[73]);
      out.print(resources.get("amountSpentGreaterThan"));
      out.print(_jspx_html_data[74]);
      out.print("amountSpentOp");
      out.print(_jspx_html_data[75]);
      out.print("lessThan");
      out.print(_jspx_html_data[76]);
      out.print(resources.get("amountSpentLessThan"));
      out.print(_jspx_html_data[77]);
      out.print("amountSpentOp");
      out.print(_jspx_html_data[78]);
      out.print("range");
      out.print(_jspx_html_data[79]);
      out.print(resources.get("amountSpentRange"));
      out.print(_jspx_html_data[80]);
      // Each of the three amount inputs is printed with its localized prompt, then its field name,
      // then the default currency.
      out.print(resources.get("amountSpentValuePrompt"));
      out.print(_jspx_html_data[81]);
      out.print("amountSpentValue");
      out.print(_jspx_html_data[82]);
      out.print(defCur);
      out.print(_jspx_html_data[83]);
      out.print(resources.get("amountSpentValue1Prompt"));
      out.print(_jspx_html_data[84]);
      out.print("amountSpentValue1");
      out.print(_jspx_html_data[85]);
      out.print(defCur);
      out.print(_jspx_html_data[86]);
      out.print(resources.get("amountSpentValue2Prompt"));
      out.print(_jspx_html_data[87]);
      out.print("amountSpentValue2");
      out.print(_jspx_html_data[88]);
      out.print(defCur);
      out.print(_jspx_html_data[89]);
    }
    catch (Exception e)
    {
      // Buffered output is cleared so the error handler starts from an empty page; an error raised
      // before a page context exists cannot be handed to it and leaves as a ServletException.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
      return;
    }
    catch (Throwable e)
    {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // The message and cause of a non-Exception throwable are kept.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
      return;
    }
    finally
    {
      // Flushing and release happen after both success and handled errors; release is skipped only
      // when the factory was never obtained.
      if (out != null)
        out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  private void setBooleanIgnoreException()
  {
    if(checkedAttributeIgnoreException)
    {
      return;
    }
    checkedAttributeIgnoreException = true;
    ServletConfig sc = getServletConfig();
    String attS = sc.getInitParameter("jsp.repeatTag.ignoreException");
    if ((attS != null) && (attS.toLowerCase().equals("true")))
    {
      throwException = false;
    }
  }
}
