/*
 * Renders an HTML panel for choosing states, or regions, and an operator, in the same way as the
 * segments panel. A one-time _jspx_init deserializes the fixed char[][] text from a class-path
 * resource into a static field. Each _jspService call then prints fragments 0 to 62 in order and
 * puts values between them: the stylesheet path for the locale, localized labels, one entry per
 * state from SegmentStatesDataBean, and literal field names. The request must carry a
 * "CommandContext" attribute, because the locale comes from it.
 */
package tools.segmentation;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.segmentation.SegmentStatesDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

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

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _StatePanel_jsp_0 extends HttpJspBase {

  /**
   * Fragment table shared by all requests; it stays null until the first successful load.
   */
  static char[][] _jspx_html_data = null;

    /**
     * Because this is volatile, a true value written after a load is seen by request threads; it
     * stays false if the load throws.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Any exception, such as a missing resource or an object that is not a char[][], becomes a
     * JasperException with a fixed message.
     */
    public final void _jspx_init() throws JasperException {
        String pathName = "tools/segmentation/_StatePanel_jsp_0.dat";
        ObjectInputStream oin = null;
        InputStream is = null;
        try {
            is = this.getClass().getClassLoader().getResourceAsStream(pathName);
            oin = new ObjectInputStream(is);
            _jspx_html_data = (char[][]) oin.readObject();
            
        } catch (Exception ex) {
                throw new JasperException("Unable to open data file");
        } finally {
            // Only one of the two streams needs closing: the ObjectInputStream closes the stream
            // it wraps, and the raw stream is closed directly only when the wrapper was never
            // built.
            if (oin != null) {
                try {
                    oin.close();
                }
                catch (java.io.IOException ee) {}
            } else if (is != null) {
                try { is.close(); } catch (java.io.IOException ee) {}
            }
        }

    }

/**
 * Once-per-class guard for reading the "jsp.repeatTag.ignoreException" init parameter.
 */
private static boolean checkedAttributeIgnoreException = false;
static private boolean throwException = true;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    
    // This is called outside the try block, so its errors are not passed to handlePageException.
    setBooleanIgnoreException();

    try {

        // The fragments load lazily on the first request. If that fails, the exception goes to the
        // catch below and the flag stays false.
        if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
        }

      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Requests a session, an 8192-character buffer and auto-flush; the empty string means there
      // is no error page.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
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
      
// A missing "CommandContext" attribute causes a NullPointerException here, which
// handlePageException then receives.
Locale locale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
// Labels are fetched by key from this table, and an absent key prints as the text "null".
Hashtable rscBundle = (Hashtable)ResourceDirectory.lookup("segmentation.resources", locale);

// Load State list
SegmentStatesDataBean stateDB = new SegmentStatesDataBean();
// activate must fill the bean before getStates is called, because the list comes from that
// population step.
DataBeanManager.activate(stateDB, request);
SegmentStatesDataBean.State[] stateList = stateDB.getStates();
		
// Loop through all the states to create a Javascript Array
// There are 2 fields for each element: stateFullName, stateAbbr

      out.print(_jspx_html_data[10]);
      out.print(UIUtil.getCSSFile(locale));
      out.print(_jspx_html_data[11]);
      out.print(rscBundle.get("statePanelTitle"));
      out.print(_jspx_html_data[12]);
      
        // A null state list prints no entries. Each state prints fragments 13 to 18 in turn. For
        // example, state 0 writes its index three times and then its name and abbreviation, each
        // one between fixed fragments.
        if(stateList != null)
        {
                for(int i=0; i<stateList.length; i++)
                {
        
      out.print(_jspx_html_data[13]);
      out.print(i);
      out.print(_jspx_html_data[14]);
      out.print(i);
      out.print(_jspx_html_data[15]);
      out.print(stateList[i].getName());
      out.print(_jspx_html_data[16]);
      out.print(i);
      out.print(_jspx_html_data[17]);
      out.print(stateList[i].getAbbr());
      out.print(_jspx_html_data[18]);
      
                }
        }

      // The literal names are "stateOp" for the operator and "states" for the list, with
      // "doNotUse" and "segmentDetails" between other fragments. The operator choices printed
      // later are only doNotUse, oneOf and notOneOf.
      out.print(_jspx_html_data[19]);
      out.print("stateOp");
      out.print(_jspx_html_data[20]);
      out.print("states");
      out.print(_jspx_html_data[21]);
      out.print("doNotUse");
      out.print(_jspx_html_data[22]);
      out.print("doNotUse");
      out.print(_jspx_html_data[23]);
      out.print("doNotUse");
      out.print(_jspx_html_data[24]);
      out.print("segmentDetails");
      out.print(_jspx_html_data[25]);
      out.print("stateOp");
      out.print(_jspx_html_data[26]);
      out.print("stateOp");
      out.print(_jspx_html_data[27]);
      out.print("states");
      out.print(_jspx_html_data[28]);
      out.print("states");
      out.print(_jspx_html_data[29]);
      out.print("states");
      out.print(_jspx_html_data[30]);
      out.print("stateOp");
      out.print(_jspx_html_data[31]);
      out.print("segmentDetails");
      out.print(_jspx_html_data[32]);
      out.print("stateOp");
      out.print(_jspx_html_data[33]);
      out.print("stateOp");
      out.print(_jspx_html_data[34]);
      out.print("states");
      out.print(_jspx_html_data[35]);
      out.print("states");
      out.print(_jspx_html_data[36]);
      out.print("states");
      out.print(_jspx_html_data[37]);
      out.print("stateOp");
      out.print(_jspx_html_data[38]);
      out.print("doNotUse");
      out.print(_jspx_html_data[39]);
      out.print("states");
      out.print(_jspx_html_data[40]);
      out.print("states");
      out.print(_jspx_html_data[41]);
      out.print("stateOp");
      out.print(_jspx_html_data[42]);
      out.print("doNotUse");
      out.print(_jspx_html_data[43]);
      out.print("states");
      out.print(_jspx_html_data[44]);
      out.print("states");
      out.print(_jspx_html_data[45]);
      // The panel title is printed again here after its first use in the header near fragment 11.
      out.print(rscBundle.get("statePanelTitle"));
      out.print(_jspx_html_data[46]);
      out.print(rscBundle.get("statePanelPrompt"));
      out.print(_jspx_html_data[47]);
      out.print("stateOp");
      out.print(_jspx_html_data[48]);
      out.print("doNotUse");
      out.print(_jspx_html_data[49]);
      out.print(rscBundle.get("doNotUseState"));
      out.print(_jspx_html_data[50]);
      out.print("stateOp");
      out.print(_jspx_html_data[51]);
      out.print("oneOf");
      out.print(_jspx_html_data[52]);
      out.print(rscBundle.get("stateOneOf"));
      out.print(_jspx_html_data[53]);
      out.print("stateOp");
      out.print(_jspx_html_data[54]);
      out.print("notOneOf");
      out.print(_jspx_html_data[55]);
      out.print(rscBundle.get("stateNotOneOf"));
      out.print(_jspx_html_data[56]);
      out.print(rscBundle.get("selectedStatesPrompt"));
      out.print(_jspx_html_data[57]);
      out.print("states");
      out.print(_jspx_html_data[58]);
      out.print(rscBundle.get("stateAddButton"));
      out.print(_jspx_html_data[59]);
      out.print(rscBundle.get("stateRemoveButton"));
      out.print(_jspx_html_data[60]);
      out.print(rscBundle.get("availableStatesPrompt"));
      out.print(_jspx_html_data[61]);
      out.print("states");
      out.print(_jspx_html_data[62]);
      } catch( Exception e ) {
        // Clears unsent buffered output before the error is handled, so that a partial page is not
        // followed by error output.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // With no page context there is no handler, so the exception is wrapped in a
        // ServletException and thrown to the container.
        if (pageContext == null) throw new ServletException(e);
        pageContext.handlePageException(e);
      } catch (Throwable e) {
        if( out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Wrapping keeps the message and cause.
        if (pageContext == null) throw new ServletException(e);
        pageContext.handlePageException(new Exception(e.getMessage(), e));
        } finally {
          // This always runs: it flushes what remains and releases the page context to the factory
          // that created it.
          if( out != null ) out.flush();
          if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }

  }
  
  /**
   * The parameter is read only on the first call. throwException becomes false only for a
   * case-insensitive "true" and otherwise stays at its default. The checked flag is set before the
   * lookup.
   */
  private void setBooleanIgnoreException() {
    if (!checkedAttributeIgnoreException) {
      checkedAttributeIgnoreException = true;
      String szIgnoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if ((szIgnoreException != null) && szIgnoreException.toLowerCase().equals("true"))
        throwException = false;
      }
    }
}
