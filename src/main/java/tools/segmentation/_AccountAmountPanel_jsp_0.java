/*
 * Renders the segment panel for the account amount spent rule. It shows an operator choice of
 * doNotUse, zero, greaterThan, lessThan or range, with one value field for single comparisons and
 * two for a range, each followed by the store's default currency symbol. Fixed text chunks are
 * loaded once from a serialized classpath resource into a shared array and then written in index
 * order. Between them the page prints labels from the segmentation resources, field names used by
 * the page's script and input markup, the currency symbol and the language id. The request must
 * carry a CommandContext, since its locale and language id are read with no null check. Locale,
 * labels and currency are all set up before any form output.
 */
package tools.segmentation;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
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

public class _AccountAmountPanel_jsp_0 extends HttpJspBase{

   /**
    * Holds the page text chunks in the order they are written. It stays null until _jspx_init
    * fills it and is shared by all requests.
    */
   static char[][]	_jspx_html_data = null;

  /**
   * Deserializes one char[][] from the resource beside this class. Any error, including a missing
   * resource that leaves the stream null, is rethrown as a JasperException without its cause.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    java.io.InputStream is = null;
    int read = 0;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/segmentation/_AccountAmountPanel_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      try {
        // Closing the object stream closes the wrapped stream too, so the raw stream is closed
        // only when the wrapper could not be built.
        if  (in != null) in.close();
        else if  (is != null) is.close();
      } catch (IOException e) {}    }
  }



  /**
   * Volatile, so once one thread sets it, other threads see the loaded data.
   */
  private static	volatile boolean	_jspx_inited = false;
  private static	boolean 	checkedAttributeIgnoreException = false;
  private static	boolean 	throwException = true;

  /**
   * Runs the init parameter check once per class. Only "true", in any letter case, turns
   * throwException off.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    /*
     * get the init parameter
     */
    String name = "jsp.repeatTag.ignoreException";
    String attribute = getServletConfig().getInitParameter(name);
    if (null != attribute) {
      if (attribute.toLowerCase().equals("true"))
        throwException = false;
      }
  }



    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException{
        JspFactory	_jspFactory	= null;
        PageContext	pageContext	= null;
        HttpSession	session	= null;
        ServletContext	application	= null;
        ServletConfig	config	= null;
        JspWriter	out	= null;
        Object	page	= this;
        JspWriter	_jspx_out = null;

        setBooleanIgnoreException();

        try {
            // The flag is set only after a successful load, so a failed load is tried again on the
            // next request.
            if (!_jspx_inited){
                _jspx_init();
                _jspx_inited = true;
            }
            _jspFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
 // The true argument joins or creates an HTTP session, which is why session is fetched below. The
 // buffer is 8192 chars with autoflush, and the error page is empty.
 pageContext = _jspFactory.getPageContext(this, request, response, "", true, 8192, true);  application = pageContext.getServletContext();
            config  = pageContext.getServletConfig();
            session = pageContext.getSession();
            out	= pageContext.getOut();
            _jspx_out = out;

 

        out.write(_jspx_html_data[0]);
        out.write(_jspx_html_data[1]);
        out.write(_jspx_html_data[2]);
        out.write(_jspx_html_data[3]);
        out.write(_jspx_html_data[4]);
        out.write(_jspx_html_data[5]);
        out.write(_jspx_html_data[6]);
        out.write(_jspx_html_data[7]);
        out.write(_jspx_html_data[8]);
        out.write(_jspx_html_data[9]);
 
    // Switches the content type from Cp1252 to UTF-8 after the first chunks are buffered.
    response.setContentType("text/html;charset=UTF-8");

    // A missing attribute makes the next line throw a NullPointerException. The outer catch then
    // clears the buffer and passes it to the page context.
    CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
    java.util.Locale jLocale = cmdContext.getLocale();
    Hashtable segmentationResources = null;
    // Every label and the invalidAmount message come from this table; if the lookup returns null,
    // the first get throws.
    segmentationResources = (Hashtable) ResourceDirectory.lookup("segmentation.resources", jLocale);
        com.ibm.commerce.tools.segmentation.SegmentDefaultCurrencyDataBean        defaultCurrencyBean = new com.ibm.commerce.tools.segmentation.SegmentDefaultCurrencyDataBean();
        // Activation fills the bean from the request, so it must run before getDefaultCurrency is
        // read.
        DataBeanManager.activate(defaultCurrencyBean, request);
    String defaultCurrencySymbol = defaultCurrencyBean.getDefaultCurrency();
    // The language id is printed next to the currency symbol wherever the page needs both, and the
    // two are always printed as a pair.
    Integer languageId = cmdContext.getLanguageId();

        out.write(_jspx_html_data[10]);
         out.print(UIUtil.getCSSFile(jLocale));
        out.write(_jspx_html_data[11]);
        out.print(segmentationResources.get("accountAmountSpentPanelTitle"));
        out.write(_jspx_html_data[12]);
        // The operator field name comes first, then the five operator values as literals. The
        // value "zero" is printed again after range, and the order of the prints must match the
        // order of the chunks.
        out.print("accountAmountSpentOp");
        out.write(_jspx_html_data[13]);
        out.print("doNotUse");
        out.write(_jspx_html_data[14]);
        out.print("zero");
        out.write(_jspx_html_data[15]);
        out.print("greaterThan");
        out.write(_jspx_html_data[16]);
        out.print("lessThan");
        out.write(_jspx_html_data[17]);
        out.print("range");
        out.write(_jspx_html_data[18]);
        out.print("zero");
        out.write(_jspx_html_data[19]);
        // Field names are printed in pairs, since each chunk pair uses the same name twice;
        // renaming a field means changing every print of it.
        out.print("accountAmountSpentValue");
        out.write(_jspx_html_data[20]);
        out.print("accountAmountSpentValue");
        out.write(_jspx_html_data[21]);
        out.print("doNotUse");
        out.write(_jspx_html_data[22]);
        out.print("zero");
        out.write(_jspx_html_data[23]);
        // The currency symbol and language id are printed as a pair twice here and once more in
        // the later block.
        out.print(defaultCurrencySymbol);
        out.write(_jspx_html_data[24]);
        out.print(languageId);
        out.write(_jspx_html_data[25]);
        out.print(defaultCurrencySymbol);
        out.write(_jspx_html_data[26]);
        out.print(languageId);
        out.write(_jspx_html_data[27]);
        // segmentDetails is followed by the operator and all three value field names, and the same
        // sequence appears again in the later block.
        out.print("segmentDetails");
        out.write(_jspx_html_data[28]);
        out.print("accountAmountSpentOp");
        out.write(_jspx_html_data[29]);
        out.print("accountAmountSpentOp");
        out.write(_jspx_html_data[30]);
        out.print("accountAmountSpentValue");
        out.write(_jspx_html_data[31]);
        out.print("accountAmountSpentValue");
        out.write(_jspx_html_data[32]);
        out.print("accountAmountSpentValue1");
        out.write(_jspx_html_data[33]);
        out.print("accountAmountSpentValue1");
        out.write(_jspx_html_data[34]);
        out.print("accountAmountSpentValue2");
        out.write(_jspx_html_data[35]);
        out.print("accountAmountSpentValue2");
        out.write(_jspx_html_data[36]);
        // Each value field has its own flag name, printed twice, followed by the same
        // invalidAmount message escaped with toJavaScript.
        out.print("invalidAccountAmountSpentValue");
        out.write(_jspx_html_data[37]);
        out.print("invalidAccountAmountSpentValue");
        out.write(_jspx_html_data[38]);
        // The message is cast to String; a missing key yields null, which is passed to
        // toJavaScript as null.
        out.print(UIUtil.toJavaScript((String)segmentationResources.get("invalidAmount")));
        out.write(_jspx_html_data[39]);
        out.print("accountAmountSpentValue");
        out.write(_jspx_html_data[40]);
        out.print("accountAmountSpentValue");
        out.write(_jspx_html_data[41]);
        out.print("invalidAccountAmountSpentValue1");
        out.write(_jspx_html_data[42]);
        out.print("invalidAccountAmountSpentValue1");
        out.write(_jspx_html_data[43]);
        out.print(UIUtil.toJavaScript((String)segmentationResources.get("invalidAmount")));
        out.write(_jspx_html_data[44]);
        out.print("accountAmountSpentValue1");
        out.write(_jspx_html_data[45]);
        out.print("accountAmountSpentValue1");
        out.write(_jspx_html_data[46]);
        out.print("invalidAccountAmountSpentValue2");
        out.write(_jspx_html_data[47]);
        out.print("invalidAccountAmountSpentValue2");
        out.write(_jspx_html_data[48]);
        out.print(UIUtil.toJavaScript((String)segmentationResources.get("invalidAmount")));
        out.write(_jspx_html_data[49]);
        out.print("accountAmountSpentValue2");
        out.write(_jspx_html_data[50]);
        out.print("accountAmountSpentValue2");
        out.write(_jspx_html_data[51]);
        // Repeats the operator, currency, language, segmentDetails and field-name sequence. It
        // prints "accountAmountSpentOp" once more at the start and leaves out the "zero" and
        // doNotUse prints.
        out.print("accountAmountSpentOp");
        out.write(_jspx_html_data[52]);
        out.print(defaultCurrencySymbol);
        out.write(_jspx_html_data[53]);
        out.print(languageId);
        out.write(_jspx_html_data[54]);
        out.print("segmentDetails");
        out.write(_jspx_html_data[55]);
        out.print("accountAmountSpentOp");
        out.write(_jspx_html_data[56]);
        out.print("accountAmountSpentOp");
        out.write(_jspx_html_data[57]);
        out.print("accountAmountSpentValue");
        out.write(_jspx_html_data[58]);
        out.print("accountAmountSpentValue");
        out.write(_jspx_html_data[59]);
        out.print("accountAmountSpentValue1");
        out.write(_jspx_html_data[60]);
        out.print("accountAmountSpentValue1");
        out.write(_jspx_html_data[61]);
        out.print("accountAmountSpentValue2");
        out.write(_jspx_html_data[62]);
        out.print("accountAmountSpentValue2");
        out.write(_jspx_html_data[63]);
        // From here on, the values printed are the visible labels and input names of the panel
        // itself.
        out.print(segmentationResources.get("accountAmountSpentPanelTitle"));
        out.write(_jspx_html_data[64]);
        out.print(segmentationResources.get("accountAmountSpentPanelPrompt"));
        out.write(_jspx_html_data[65]);
        // Each option is printed as the shared operator field name, its value, then its localized
        // label, repeated for all five operators.
        out.print("accountAmountSpentOp");
        out.write(_jspx_html_data[66]);
        out.print("doNotUse");
        out.write(_jspx_html_data[67]);
        out.print(segmentationResources.get("doNotUseAccountAmountSpent"));
        out.write(_jspx_html_data[68]);
        out.print("accountAmountSpentOp");
        out.write(_jspx_html_data[69]);
        out.print("zero");
        out.write(_jspx_html_data[70]);
        out.print(segmentationResources.get("accountAmountSpentZero"));
        out.write(_jspx_html_data[71]);
        out.print("accountAmountSpentOp");
        out.write(_jspx_html_data[72]);
        out.print("greaterThan");
        out.write(_jspx_html_data[73]);
        out.print(segmentationResources.get("accountAmountSpentGreaterThan"));
        out.write(_jspx_html_data[74]);
        out.print("accountAmountSpentOp");
        out.write(_jspx_html_data[75]);
        out.print("lessThan");
        out.write(_jspx_html_data[76]);
        out.print(segmentationResources.get("accountAmountSpentLessThan"));
        out.write(_jspx_html_data[77]);
        out.print("accountAmountSpentOp");
        out.write(_jspx_html_data[78]);
        out.print("range");
        out.write(_jspx_html_data[79]);
        out.print(segmentationResources.get("accountAmountSpentRange"));
        out.write(_jspx_html_data[80]);
        // The three inputs each print a prompt, the field name, then the default currency symbol
        // shown beside the input.
        out.print(segmentationResources.get("accountAmountSpentValuePrompt"));
        out.write(_jspx_html_data[81]);
        out.print("accountAmountSpentValue");
        out.write(_jspx_html_data[82]);
        out.print(defaultCurrencySymbol);
        out.write(_jspx_html_data[83]);
        out.print(segmentationResources.get("accountAmountSpentValue1Prompt"));
        out.write(_jspx_html_data[84]);
        out.print("accountAmountSpentValue1");
        out.write(_jspx_html_data[85]);
        out.print(defaultCurrencySymbol);
        out.write(_jspx_html_data[86]);
        out.print(segmentationResources.get("accountAmountSpentValue2Prompt"));
        out.write(_jspx_html_data[87]);
        out.print("accountAmountSpentValue2");
        out.write(_jspx_html_data[88]);
        out.print(defaultCurrencySymbol);
        out.write(_jspx_html_data[89]);
    } catch (Exception e) {
      // Drops buffered output only when the writer is buffered, so the error handling can write a
      // fresh response.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // A null pageContext means the failure came before the context was built, such as a failed
      // data load, so the error is thrown as a ServletException.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // The message and cause survive.
      if (pageContext == null) throw new ServletException(t);
      // The Throwable is wrapped in an Exception because handlePageException is given an Exception
      // here.
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      if (out != null) out.flush();
      // Releases the page context whether rendering succeeded or failed, once any output has been
      // flushed.
      if (_jspFactory != null) _jspFactory.releasePageContext(pageContext);
    }
  }


}
