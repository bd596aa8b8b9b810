/*
 * Renders the income panel as HTML by printing static fragments loaded from a serialized
 * class-path resource, interleaved with localized strings from one resource table and a set of
 * checkboxes built from a second, registration table. `_jspService` loads the fragments once, on
 * the first request. It looks up both tables for the request's locale and prints fragments 0 to 38
 * in order with the dynamic values between them. The fragment array and the flags are static and
 * shared by all instances.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.segmentation.SegmentUtil;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _IncomePanel_jsp_0 extends HttpJspBase {
	public _IncomePanel_jsp_0( ) {
	}

	/**
	 * Reads the option string stored in `reg` under `option`. SegmentUtil parses it into two
	 * parallel vectors, values and display texts, and the method emits one checkbox per value with
	 * the text at the same index. For example, two parsed values give two checkboxes, each
	 * followed by a BR.
	 */
	private String generateValueCheckBoxes(Hashtable rsrg, Hashtable reg, String name, String option) {
		String q = "";
		try {
			String opt = (String) reg.get(option);
			Vector values = SegmentUtil.parseUserRegistrationValues(opt);
			Vector descriptions = SegmentUtil.parseUserRegistrationDisplayValues(opt);
			for (int i = 0; i < values.size(); i++)
			{
				Object value = values.elementAt(i);
				q += "<INPUT NAME=\"" + name + "\" TYPE=\"CHECKBOX\" VALUE=\"" + value + "\">\n";
				q += descriptions.elementAt(i) + "\n";
				q += "</INPUT><BR>\n";
			}
		} catch (Exception e) { return q; }
		return q;
	}

  /**
   * Null until `_jspx_init` succeeds; `_jspService` indexes it from 0 to 38, so the resource must
   * hold at least 39 fragments.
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
              "tools/segmentation/_IncomePanel_jsp_0.dat");
          in = new ObjectInputStream(is);
          _jspx_html_data = (char[][]) in.readObject();
        }
        catch (Exception e) {
          // Missing resources, unreadable streams and wrong types all end here with the same
          // message and no cause attached.
          throw new JasperException(
              "Unable to open data file");
        }
        finally {
          // Closing the object stream also closes the stream it wraps; the raw stream is closed
          // only when wrapping failed.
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
   * Becomes true only after a successful load, so a failed load is retried on the next request.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

private void setBooleanIgnoreException() {
    // Check if a parameter to ignore exception has been set on any repeatTags
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;
    
    ServletConfig sconfig = getServletConfig();

    String ignoreExceptions = sconfig.getInitParameter("jsp.repeatTag.ignoreException");
    // Case is ignored, so any spelling of "true" clears `throwException`.
    if ( ignoreExceptions != null && ignoreExceptions.toLowerCase().equals("true")){
	    throwException = false;
	}
}
/**
 * The fragments must be loaded before printing. The `finally` block flushes and releases the page
 * context on every path.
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
out.print(_jspx_html_data[11]);
out.print(_jspx_html_data[12]);
 
	// This only changes the header while the response is uncommitted, meaning fragments 0 to 12
	// have not yet filled the 8192-character buffer.
	response.setContentType("text/html;charset=UTF-8"); 
	// A request without a "CommandContext" attribute fails here with a NullPointerException, which
	// is routed to `handlePageException`.
	Locale locale = ((CommandContext) request.getAttribute("CommandContext")).getLocale();
	Hashtable rsrg = (Hashtable) ResourceDirectory.lookup("segmentation.resources", locale);
	// Only the "195.Options" entry of this table is used, as the source of the checkbox values.
	Hashtable reg = (Hashtable) ResourceDirectory.lookup("segmentation.userRegistration", locale);
out.print(_jspx_html_data[13]);
out.print(UIUtil.getCSSFile(locale));
out.print(_jspx_html_data[14]);
out.print(rsrg.get("incomePanelTitle"));
out.print(_jspx_html_data[15]);
out.print("incomeOp");
out.print(_jspx_html_data[16]);
out.print("doNotUse");
out.print(_jspx_html_data[17]);
out.print("incomeGroups");
out.print(_jspx_html_data[18]);
out.print("segmentDetails");
out.print(_jspx_html_data[19]);
out.print("incomeOp");
out.print(_jspx_html_data[20]);
out.print("incomeOp");
out.print(_jspx_html_data[21]);
out.print("incomeGroups");
out.print(_jspx_html_data[22]);
out.print("incomeGroups");
out.print(_jspx_html_data[23]);
out.print("incomeOp");
out.print(_jspx_html_data[24]);
out.print("segmentDetails");
out.print(_jspx_html_data[25]);
out.print("incomeOp");
out.print(_jspx_html_data[26]);
out.print("incomeOp");
out.print(_jspx_html_data[27]);
out.print("incomeGroups");
out.print(_jspx_html_data[28]);
out.print("incomeGroups");
out.print(_jspx_html_data[29]);
out.print(rsrg.get("incomePanelTitle"));
out.print(_jspx_html_data[30]);
out.print(rsrg.get("incomePanelPrompt"));
out.print(_jspx_html_data[31]);
out.print("incomeOp");
out.print(_jspx_html_data[32]);
out.print("doNotUse");
out.print(_jspx_html_data[33]);
out.print(rsrg.get("doNotUseIncome"));
out.print(_jspx_html_data[34]);
out.print("incomeOp");
out.print(_jspx_html_data[35]);
out.print("oneOf");
out.print(_jspx_html_data[36]);
out.print(rsrg.get("incomeOneOf"));
out.print(_jspx_html_data[37]);
// These checkboxes are named "incomeGroups", the same literal printed between earlier fragments.
out.print(generateValueCheckBoxes(rsrg, reg, "incomeGroups", "195.Options"));
out.print(_jspx_html_data[38]);
        } catch (Exception ex) {
            // Clears partial output before the error is handled, unless the writer is unbuffered.
            if (out != null && out.getBufferSize() != 0)
               out.clearBuffer();
            // Failures before the page context exists, such as a fragment-loading error, are
            // rethrown as ServletException.
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(ex);
        	 return;
        } catch (Throwable ex) {
            if (out != null && out.getBufferSize() != 0)
               out.clearBuffer();
            // The message and cause of a non-Exception throwable are kept.
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(new Exception(ex.getMessage(), ex));
           return;
        } finally {
          // Runs on every path, including after error handling.
          if (out != null) out.flush();	  
          if (factory != null) factory.releasePageContext(pageContext);
        }
    }
}
