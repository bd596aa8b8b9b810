/*
 * Renders the household-size panel as HTML by printing static page fragments, which `_jspx_init`
 * reads once from a serialized class-path resource, interleaved with localized strings, literal
 * names and three integer drop-downs. `_jspService` checks an init parameter once and loads the
 * fragments on the first request. It then obtains a page context, prints fragments 0 to 63 in
 * order with dynamic values between them, and releases the context. The fragment array and the
 * flags are static, so every instance of the page shares them.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _HouseholdPanel_jsp_0 extends HttpJspBase {
	public _HouseholdPanel_jsp_0( ) {
	}

	/**
	 * Builds an HTML SELECT with one OPTION for each integer from `from` to `to` inclusive, using
	 * the number as both value and label. For example, ("householdValue", 1, 3) yields options 1,
	 * 2 and 3. When `from` is greater than `to`, the loop never runs and the SELECT is empty.
	 */
	private String generateIntegerSelect(String name, int from, int to) {
		String q = "<SELECT NAME=\"" + name + "\">\n";
		for (int i = from; i <= to; i++)
		{
			q += "<OPTION VALUE=\"" + i + "\">" + i + "</OPTION>\n";
		}
		q += "</SELECT>";
		return q;
	}

  /**
   * Static and shared by all instances; it stays null until `_jspx_init` succeeds. `_jspService`
   * indexes it from 0 to 63, so the resource must hold at least 64 fragments in that order.
   */
  static char[][] _jspx_html_data = null;

  // Loads the static page fragments serialized next to this class.
  public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        InputStream is = null;
        int __i = 0;
        try {
          is = getClass().
              getClassLoader().getResourceAsStream(
              "tools/segmentation/_HouseholdPanel_jsp_0.dat");
          in = new ObjectInputStream(is);
          // A stream holding any other type throws ClassCastException here, which the catch below
          // turns into a JasperException.
          _jspx_html_data = (char[][]) in.readObject();
        }
        catch (Exception e) {
          // Every failure is reported with this same message and the cause is not attached. A
          // missing resource leads here too, because `getResourceAsStream` returns null and the
          // ObjectInputStream constructor then throws.
          throw new JasperException(
              "Unable to open data file");
        }
        finally {
          // Closing the ObjectInputStream also closes the stream it wraps. The raw stream is
          // closed directly only when wrapping it failed, and errors on close are ignored.
          if (in != null) {
            try {
              in.close();
            }
            catch (IOException ie) {
            }
          } else if (is != null) {
            try { is.close(); } catch (IOException ie) {}
          }
        }
  }

  /**
   * Set only after `_jspx_init` returns normally, so a failed load leaves it false and the next
   * request tries again.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Makes the init-parameter lookup in `setBooleanIgnoreException` run only once for the class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

private void setBooleanIgnoreException() {
    // Check if a parameter to ignore exception has been set on any repeatTags
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;
    
    ServletConfig sconfig = getServletConfig();

    String ignoreExceptions = sconfig.getInitParameter("jsp.repeatTag.ignoreException");
    // The comparison ignores case, so "TRUE" or "True" also clears `throwException`; an absent
    // parameter leaves it true.
    if ( ignoreExceptions != null && ignoreExceptions.toLowerCase().equals("true")){
	    throwException = false;
	}
}
/**
 * Order matters: the fragments must be loaded before any index is printed, and the output is
 * flushed and the page context released in `finally` whether or not rendering failed.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    JspFactory        factory = null;
    PageContext       pageContext = null;
    JspWriter         out = null;
    Object page = this;
    
  
      setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }

      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page, a session is required, the buffer holds 8192 characters and flushes itself
      // when full.
      pageContext = factory.getPageContext(this, request, response, "", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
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
out.print(_jspx_html_data[10]);
 
	// This takes effect only while the response is uncommitted, that is, while the fragments
	// printed so far still fit in the 8192-character buffer.
	response.setContentType("text/html;charset=UTF-8"); 
	// The request must carry a "CommandContext" attribute; without it a NullPointerException is
	// thrown and passed to `handlePageException` below.
	Locale locale = ((CommandContext) request.getAttribute("CommandContext")).getLocale();
	// A key missing from this table prints as "null", because `JspWriter.print(Object)` uses
	// `String.valueOf`.
	Hashtable rsrg = (Hashtable) ResourceDirectory.lookup("segmentation.resources", locale);
out.print(_jspx_html_data[11]);
out.print(UIUtil.getCSSFile(locale));
out.print(_jspx_html_data[12]);
out.print(rsrg.get("householdPanelTitle"));
out.print(_jspx_html_data[13]);
// The literals "householdValue", "householdValue1" and "householdValue2", printed below, match the
// NAME attributes of the three SELECTs built at the end of the page.
out.print("householdOp");
out.print(_jspx_html_data[14]);
out.print("doNotUse");
out.print(_jspx_html_data[15]);
out.print("equalTo");
out.print(_jspx_html_data[16]);
out.print("greaterThanOrEqualTo");
out.print(_jspx_html_data[17]);
out.print("lessThanOrEqualTo");
out.print(_jspx_html_data[18]);
out.print("range");
out.print(_jspx_html_data[19]);
out.print("householdValue");
out.print(_jspx_html_data[20]);
out.print("doNotUse");
out.print(_jspx_html_data[21]);
out.print("segmentDetails");
out.print(_jspx_html_data[22]);
out.print("householdOp");
out.print(_jspx_html_data[23]);
out.print("householdOp");
out.print(_jspx_html_data[24]);
out.print("householdValue");
out.print(_jspx_html_data[25]);
out.print("householdValue");
out.print(_jspx_html_data[26]);
out.print("householdValue1");
out.print(_jspx_html_data[27]);
out.print("householdValue1");
out.print(_jspx_html_data[28]);
out.print("householdValue2");
out.print(_jspx_html_data[29]);
out.print("householdValue2");
out.print(_jspx_html_data[30]);
out.print("householdOp");
out.print(_jspx_html_data[31]);
out.print("segmentDetails");
out.print(_jspx_html_data[32]);
out.print("householdOp");
out.print(_jspx_html_data[33]);
out.print("householdOp");
out.print(_jspx_html_data[34]);
out.print("householdValue");
out.print(_jspx_html_data[35]);
out.print("householdValue");
out.print(_jspx_html_data[36]);
out.print("householdValue1");
out.print(_jspx_html_data[37]);
out.print("householdValue1");
out.print(_jspx_html_data[38]);
out.print("householdValue2");
out.print(_jspx_html_data[39]);
out.print("householdValue2");
out.print(_jspx_html_data[40]);
out.print(rsrg.get("householdPanelTitle"));
out.print(_jspx_html_data[41]);
out.print(rsrg.get("householdPanelPrompt"));
out.print(_jspx_html_data[42]);
out.print("householdOp");
out.print(_jspx_html_data[43]);
out.print("doNotUse");
out.print(_jspx_html_data[44]);
out.print(rsrg.get("doNotUseHousehold"));
out.print(_jspx_html_data[45]);
out.print("householdOp");
out.print(_jspx_html_data[46]);
out.print("equalTo");
out.print(_jspx_html_data[47]);
out.print(rsrg.get("householdEqualTo"));
out.print(_jspx_html_data[48]);
out.print("householdOp");
out.print(_jspx_html_data[49]);
out.print("greaterThanOrEqualTo");
out.print(_jspx_html_data[50]);
out.print(rsrg.get("householdGreaterThanOrEqualTo"));
out.print(_jspx_html_data[51]);
out.print("householdOp");
out.print(_jspx_html_data[52]);
out.print("lessThanOrEqualTo");
out.print(_jspx_html_data[53]);
out.print(rsrg.get("householdLessThanOrEqualTo"));
out.print(_jspx_html_data[54]);
out.print("householdOp");
out.print(_jspx_html_data[55]);
out.print("range");
out.print(_jspx_html_data[56]);
out.print(rsrg.get("householdRange"));
out.print(_jspx_html_data[57]);
out.print(rsrg.get("householdValuePrompt"));
out.print(_jspx_html_data[58]);
// Each of the three drop-downs offers the twenty values 1 to 20.
out.print(generateIntegerSelect("householdValue", 1, 20));
out.print(_jspx_html_data[59]);
out.print(rsrg.get("householdValue1Prompt"));
out.print(_jspx_html_data[60]);
out.print(generateIntegerSelect("householdValue1", 1, 20));
out.print(_jspx_html_data[61]);
out.print(rsrg.get("householdValue2Prompt"));
out.print(_jspx_html_data[62]);
out.print(generateIntegerSelect("householdValue2", 1, 20));
out.print(_jspx_html_data[63]);
        } catch (Exception ex) {
            // Discards buffered partial output before the error is handled; a buffer size of 0
            // means the writer is unbuffered and there is nothing to clear.
            if (out != null && out.getBufferSize() != 0)
               out.clearBuffer();
            // This covers failures that happen before a page context exists, such as a
            // fragment-loading error, which are rethrown as ServletException.
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(ex);
        	 return;
        } catch (Throwable ex) {
            if (out != null && out.getBufferSize() != 0)
               out.clearBuffer();
            // Throwables that are not Exceptions are rewrapped with their message and cause.
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(new Exception(ex.getMessage(), ex));
           return;
        } finally {
          // Runs after normal rendering and after error handling alike, so the context goes back
          // to the factory once per request.
          if (out != null) out.flush();	  
          if (factory != null) factory.releasePageContext(pageContext);
        }
    }
}
