/*
 * Renders an HTML panel where a customer segment's country condition is chosen: do not use, one
 * of, or not one of a set of countries, with selected and available country lists. Static HTML
 * chunks are loaded once from a serialized class-path resource and printed in index order.
 * Locale-specific strings, fixed field names and per-country data are printed between them. The
 * country data comes from a SegmentCountriesDataBean activated with the current request, and each
 * country adds one repeated group of script fragments. setBooleanIgnoreException reads one servlet
 * init parameter, once per class, into static flags.
 */
package tools.segmentation;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.segmentation.SegmentCountriesDataBean;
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

public class _CountryPanel_jsp_0 extends HttpJspBase {


  /**
   * Shared by all instances of the page and null until _jspx_init succeeds. _jspService reads
   * chunks 0 to 62, and chunks 13 to 18 repeat once per country.
   */
  static char[][] _jspx_html_data = null;

  // Loads the static HTML chunks of the page from the serialized data file.
  public final void _jspx_init() throws JasperException {
    // A missing resource gives a null stream, so the ObjectInputStream constructor throws. That
    // case, an I/O error and a wrong object type all become the same JasperException, and the
    // cause is dropped.
    ObjectInputStream _jspx_in = null;
    InputStream in = null;
    try {
      in =
      this.getClass().getClassLoader().getResourceAsStream("tools/segmentation/_CountryPanel_jsp_0.dat");
      _jspx_in = new ObjectInputStream(in);
      _jspx_html_data = (char[][])_jspx_in.readObject();
    } catch (Exception e) {
      throw new JasperException(
        "Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed on
      // its own only when wrapping it failed.
      if (_jspx_in != null) {
        try {
          _jspx_in.close();
        } catch (IOException _jspx_exc) {
        }
      } else if (in != null) {
        try { in.close(); } catch (IOException _jspx_exc) {}
      }
    }
  }

  /**
   * Set only after a successful load, so a failed load is attempted again on the next request.
   */
  private static volatile boolean _jspx_inited = false;

  private static boolean checkedAttributeIgnoreException = false;

  /**
   * Becomes false only when the init parameter "jsp.repeatTag.ignoreException" equals "true", in
   * any letter case.
   */
  private static boolean throwException = true;

  public  void _jspService(HttpServletRequest request,
                      HttpServletResponse response)
            throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    String _value = null;
    // Runs outside the try block, so anything it throws skips the page exception handling below.
    setBooleanIgnoreException();
    try {
      
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }


      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Arguments: no error page URL, session participation on, an 8192-character buffer and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
                  application = pageContext.getServletContext();
                  config  = pageContext.getServletConfig();
                  session = pageContext.getSession();
                  out     = pageContext.getOut();
          // Chunks 0 to 9 are written before the locale, resources or countries are looked up.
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
         // The content type is changed from Cp1252 to UTF-8 before localized text and country
         // names are printed.
         response.setContentType("text/html;charset=UTF-8");
         // Requires a CommandContext request attribute. If it is absent, getLocale throws a
         // NullPointerException, which the catch below handles.
         Locale jLocale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
         Hashtable resources = (Hashtable)ResourceDirectory.lookup("segmentation.resources", jLocale);
         SegmentCountriesDataBean segmentCountriesDataBean = new SegmentCountriesDataBean() ;
         // The bean is filled from the request before getCountries is called. If activation fails,
         // the exception goes to the page exception handling.
         DataBeanManager.activate(segmentCountriesDataBean, request);
         SegmentCountriesDataBean.Country[] countries = segmentCountriesDataBean.getCountries();
          out.print(_jspx_html_data[10]);
         out.print( UIUtil.getCSSFile(jLocale));
          out.print(_jspx_html_data[11]);
         out.print( resources.get("countryPanelTitle"));
          out.print(_jspx_html_data[12]);
      
	// Client-side JavaScript:
	//  1. sets the text of the element at row i
	//  2. sets the value of the element at row i
	if (countries != null){ 
	  // Example: two countries print chunks 13 to 18 twice, with i = 0 and then 1, each time with
	  // that country's name and abbreviation as returned by the bean. A null or empty array skips
	  // the loop, and chunk 19 follows chunk 12 directly.
	  for (int i = 0; i < countries.length; i++){
          out.print(_jspx_html_data[13]);
         out.print(i);
          out.print(_jspx_html_data[14]);
         out.print(i);
          out.print(_jspx_html_data[15]);
         out.print(countries[i].getName());
          out.print(_jspx_html_data[16]);
         out.print(i);
          out.print(_jspx_html_data[17]);
         out.print(countries[i].getAbbr());
          out.print(_jspx_html_data[18]);
      
	  } // for
	} // if
          out.print(_jspx_html_data[19]);
         // These literals are field and option names shared with the markup and script in the
         // chunks, so renaming one means changing the chunks too.
         out.print( "countryOp" );
          out.print(_jspx_html_data[20]);
         out.print( "countries" );
          out.print(_jspx_html_data[21]);
         out.print( "doNotUse" );
          out.print(_jspx_html_data[22]);
         out.print( "doNotUse" );
          out.print(_jspx_html_data[23]);
         out.print( "doNotUse" );
          out.print(_jspx_html_data[24]);
         out.print( "segmentDetails" );
          out.print(_jspx_html_data[25]);
         out.print( "countryOp" );
          out.print(_jspx_html_data[26]);
         out.print( "countryOp" );
          out.print(_jspx_html_data[27]);
         out.print( "countries" );
          out.print(_jspx_html_data[28]);
         out.print( "countries" );
          out.print(_jspx_html_data[29]);
         out.print( "countries" );
          out.print(_jspx_html_data[30]);
         out.print( "countryOp" );
          out.print(_jspx_html_data[31]);
         out.print( "segmentDetails" );
          out.print(_jspx_html_data[32]);
         out.print( "countryOp" );
          out.print(_jspx_html_data[33]);
         out.print( "countryOp" );
          out.print(_jspx_html_data[34]);
         out.print( "countries" );
          out.print(_jspx_html_data[35]);
         out.print( "countries" );
          out.print(_jspx_html_data[36]);
         out.print( "countries" );
          out.print(_jspx_html_data[37]);
         out.print( "countryOp" );
          out.print(_jspx_html_data[38]);
         out.print( "doNotUse" );
          out.print(_jspx_html_data[39]);
         out.print( "countries" );
          out.print(_jspx_html_data[40]);
         out.print( "countries" );
          out.print(_jspx_html_data[41]);
         out.print( "countryOp" );
          out.print(_jspx_html_data[42]);
         out.print( "doNotUse" );
          out.print(_jspx_html_data[43]);
         out.print( "countries" );
          out.print(_jspx_html_data[44]);
         out.print( "countries" );
          out.print(_jspx_html_data[45]);
         // The panel title is printed a second time, after the script section that holds the
         // per-country rows.
         out.print( resources.get("countryPanelTitle"));
          out.print(_jspx_html_data[46]);
         out.print( resources.get("countryPanelPrompt"));
          out.print(_jspx_html_data[47]);
         out.print( "countryOp" );
          out.print(_jspx_html_data[48]);
         out.print( "doNotUse" );
          out.print(_jspx_html_data[49]);
         out.print( resources.get("doNotUseCountry"));
          out.print(_jspx_html_data[50]);
         out.print( "countryOp" );
          out.print(_jspx_html_data[51]);
         out.print( "oneOf" );
          out.print(_jspx_html_data[52]);
         out.print(resources.get("countryOneOf"));
          out.print(_jspx_html_data[53]);
         out.print( "countryOp" );
          out.print(_jspx_html_data[54]);
         out.print( "notOneOf" );
          out.print(_jspx_html_data[55]);
         out.print(resources.get("countryNotOneOf"));
          out.print(_jspx_html_data[56]);
         // Labels and button captions for the selected and available lists come from resources.
         // Missing keys print "null".
         out.print(resources.get("selectedCountriesPrompt"));
          out.print(_jspx_html_data[57]);
         out.print( "countries" );
          out.print(_jspx_html_data[58]);
         out.print(resources.get("countryAddButton"));
          out.print(_jspx_html_data[59]);
         out.print(resources.get("countryRemoveButton"));
          out.print(_jspx_html_data[60]);
         out.print(resources.get("availableCountriesPrompt"));
          out.print(_jspx_html_data[61]);
         out.print( "countries" );
          out.print(_jspx_html_data[62]);
    } catch (Exception ex) {
      // Buffered, unflushed output is discarded so a half-built page is not sent before the error
      // page. Without a page context, the error is wrapped in a ServletException.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // For a throwable that is not an Exception, its message and cause are passed on.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Runs on success and failure alike: output is flushed and the page context goes back to the
      // factory when one was obtained.
      if (out != null)
      	out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * The checked flag is set before the parameter is read, so a failure while reading is not
   * retried. A missing parameter leaves throwException true.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
      ServletConfig config =
        getServletConfig();
      String _s = config.getInitParameter("jsp.repeatTag.ignoreException");
      if ((_s != null) && (_s.toLowerCase().equals("true"))) {
        throwException = false;
      }
  }

}
