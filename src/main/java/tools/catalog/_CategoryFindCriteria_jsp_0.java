/*
 * Serves the category search criteria form by writing fixed HTML fragments, loaded once from a
 * serialized classpath resource into a static array. Between those fragments it places the output
 * of CurrencyFormatGenerator.getJSObjects(), localized form labels and the command context's
 * language id. Labels come from catalog.CategoryNLS for the locale of the CommandContext request
 * attribute. Failures while building the localized part go to
 * ExceptionHandler.displayJspException, and the page still closes with its last fragment; other
 * failures clear the buffer and go to the page context.
 */
package tools.catalog;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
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

/**
	The _CategoryFindCriteria_jsp_0 class extends org.apache.jasper.runtime.HttpJspBase
    and renders the category search criteria form.
*/
public class _CategoryFindCriteria_jsp_0 extends HttpJspBase
{

  public _CategoryFindCriteria_jsp_0( ) {
  }

  /**
   * Set only after the data loads without error, so a failed load is retried on the next request.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Indexes 0 to 36 are printed, so the resource must hold at least 37 fragments.
   */
  static char _jspx_html_data[][] = null;
  static final String fHeader = "";

  /**
   * Loads the static HTML fragments of the page from the serialized data file.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream ois = null;
    InputStream is = null;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/catalog/_CategoryFindCriteria_jsp_0.dat");
      // A missing resource gives a null stream; the constructor then throws, and the catch reports
      // it as the JasperException.
      ois = new ObjectInputStream(is);
      _jspx_html_data = (char[][])ois.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream closes the stream it wraps, so the raw stream is closed on its
      // own only when wrapping never happened.
      if (ois != null) {
        try {
          ois.close();
        } catch (IOException e) {
          // closing failure is ignored
        }
      } else if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
        }
      }
    }
  }

  /**
    This JSP generates the search criteria form contents.
  */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;

    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Asks for no error page, no session and an 8192-character auto-flushing buffer, which holds
      // the early fragments while the cache headers below are set.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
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
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[10]);

      response.setHeader("Pragma","No-cache");  //HTTP 1.0
      out.print(_jspx_html_data[11]);

      response.setDateHeader ("Expires", 0); //prevents caching at the proxy server
      out.print(_jspx_html_data[12]);

      response.setHeader("Cache-Control", "no-cache"); //HTTP 1.1
      out.print(_jspx_html_data[13]);
      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);
      out.print(_jspx_html_data[16]);
      out.print(_jspx_html_data[17]);
      out.print(_jspx_html_data[18]);

      		// Written before the locale try, so an exception here clears the buffer and goes to
      		// the page context instead of to displayJspException.
      		out.print ( CurrencyFormatGenerator.getJSObjects() );		out.print(_jspx_html_data[19]);
      out.print(_jspx_html_data[20]);
      try {
         CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");

         Locale jLocale = commandContext.getLocale();
         // A null CommandContext or language id makes this part throw; displayJspException then
         // reports it, and fragment 36 is still written.
         String lang = commandContext.getLanguageId().toString();
         Hashtable categoryNLS = (Hashtable)ResourceDirectory.lookup("catalog.CategoryNLS", jLocale);
      out.print(_jspx_html_data[21]);
      out.print( UIUtil.toHTML((String)categoryNLS.get("categoryFindCriteria_Title") ) );
      out.print(_jspx_html_data[22]);
      out.print( UIUtil.toJavaScript((String)categoryNLS.get("categoryFindResults_Title") ));
      out.print(_jspx_html_data[23]);
      out.print( UIUtil.toJavaScript((String)categoryNLS.get("invalidCharacter") ));
      out.print(_jspx_html_data[24]);
      out.print( UIUtil.toJavaScript((String)categoryNLS.get("invalidCharacter") ));
      out.print(_jspx_html_data[25]);
      out.print(UIUtil.getCSSFile(jLocale));
      out.print(_jspx_html_data[26]);
      out.print( UIUtil.toHTML((String)categoryNLS.get("categoryFindCriteria_Title") ) );
      out.print(_jspx_html_data[27]);
      // Unlike the other labels, this one is printed without UIUtil.toHTML, so markup stored in
      // the table reaches the page as is; printing the Object writes null for a missing key.
      out.print( categoryNLS.get("categorySearchInstruction") );
      out.print(_jspx_html_data[28]);
      // The language id is written in its toString form.
      out.print( lang );
      out.print(_jspx_html_data[29]);
      out.print( UIUtil.toHTML( (String)categoryNLS.get("categoryFindCriteria_field_name") ) );
      out.print(_jspx_html_data[30]);
      out.print( UIUtil.toHTML((String)categoryNLS.get("categoryFindCriteria_option_like") ) );
      out.print(_jspx_html_data[31]);
      out.print( UIUtil.toHTML((String)categoryNLS.get("categoryFindCriteria_option_exact") ) );
      out.print(_jspx_html_data[32]);
      out.print( UIUtil.toHTML((String)categoryNLS.get("categoryFindCriteria_field_shortDescription") ) );
      out.print(_jspx_html_data[33]);
      out.print( UIUtil.toHTML((String)categoryNLS.get("categoryFindCriteria_option_like") ) );
      out.print(_jspx_html_data[34]);
      out.print( UIUtil.toHTML((String)categoryNLS.get("categoryFindCriteria_option_exact") ) );
      out.print(_jspx_html_data[35]);
      } catch (Exception ex) {
        ExceptionHandler.displayJspException(request, response, ex);
      }
      out.print(_jspx_html_data[36]);
    } catch (Exception ex) {
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      // The two-argument ServletException keeps both the original message and its cause.
      if (pageContext != null) pageContext.handlePageException(ex);
      else throw new ServletException(ex.getMessage(), ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      if (pageContext != null) pageContext.handlePageException(new Exception(t.getMessage(), t));
      else throw new ServletException(t.getMessage(), t);
    } finally {
      if (out != null) out.flush();
      // The page context is released only when one was actually obtained.
      if (_jspxFactory != null && pageContext != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;
    // Read once per class: True and TRUE both match, while any other value keeps throwException
    // true.
    String p = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (p != null && p.toLowerCase().equals("true"))
      throwException = false;
  }

}
