/*
 * Renders a shipping zones page as a JSP servlet: each request writes a fixed sequence of text
 * chunks, loaded once from a serialized resource into _jspx_html_data, mixed with localized
 * strings, request parameters and lists from two data beans. _jspService first makes sure
 * _jspx_init has run, then builds a PageContext and takes the locale from the request's
 * CommandContext attribute. It then obtains or creates the request-scoped CountryBean and
 * StateProvBean before printing. The country list, and the state list for the requested
 * countryName, become repeated groups of chunks. Any failure clears buffered output and is passed
 * to the page context's error handling.
 */
package tools.shipping;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.devtools.databeans.CountryBean;
import com.ibm.commerce.tools.devtools.databeans.StateProvBean;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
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

public class _Zones_jsp_0 extends HttpJspBase
{
  public _Zones_jsp_0( ) { }
  /**
   * Shared by all instances and threads; because it is volatile, a thread that reads true also
   * sees the _jspx_html_data assigned before it was set.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Set on the first call of setBooleanIgnoreException, so the init parameter is read once per
   * class rather than on every request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and becomes false only when the init parameter jsp.repeatTag.ignoreException
   * equals true in any letter case.
   */
  private static boolean throwException = true;
  /**
   * Loads the page text as an array of char arrays from a classpath resource stored beside this
   * class; _jspService prints rows by fixed index up to 91, so the resource must hold at least 92
   * rows or a later print throws ArrayIndexOutOfBoundsException.
   */
  public final void _jspx_init() throws JasperException
  {
    ObjectInputStream oin = null;
    InputStream in = null;
    int i = 0;
    try
    {
      in = this.getClass().getClassLoader().getResourceAsStream(
    "tools/shipping/_Zones_jsp_0.dat");
      oin = new ObjectInputStream(in);
      _jspx_html_data  = (char[][])oin.readObject();
    } catch (Exception ex) {
      // Every failure, whatever its cause, surfaces as this one JasperException message.
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed on
      // its own only when the wrapper was never built.
      if (oin != null) {
        try{oin.close();} catch(IOException iox) {}
      } else if (in != null) {
        try { in.close(); } catch (IOException iox) {}
      }
    }
  }
  /**
   * The order of the prints is the page order, so new output must be placed between the two chunks
   * where its text belongs.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
             throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    Object config_ = null;
      StateProvBean stateProvBean;
      CountryBean countryBean;
  setBooleanIgnoreException();
    try {
      // The flag is set only after _jspx_init returns normally, so a failed load is tried again on
      // the next request.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
  // Standard JspFactory arguments: no error page URL, no session (so session stays null), an
  // 8192-byte output buffer and autoflush on.
  pageContext = factory.getPageContext(this, request, response,
                                              "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
  out.print( _jspx_html_data[0] );
// A request without a CommandContext attribute throws NullPointerException here, and the catch
// block routes it to handlePageException.
Locale jLocale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
    ResourceBundleProperties shippingNLS =
(ResourceBundleProperties)ResourceDirectory.lookup("devtools.shippingNLS",jLocale);
// Both parameters are null when absent from the request; countryName chooses which states the
// StateProvBean returns below.
String startingCountryIndex = request.getParameter("startingCountryIndex");
String country = request.getParameter("countryName");
  out.print( _jspx_html_data[1] );
  out.print( _jspx_html_data[2] );
  out.print( _jspx_html_data[3] );
 out.print( _jspx_html_data[4] );
      response.setContentType("text/html;charset=UTF-8");
  out.print( _jspx_html_data[5] );
      response.setHeader("Pragma","No-cache");
  out.print( _jspx_html_data[6] );
      response.setDateHeader("Expires",0);
  out.print( _jspx_html_data[7] );
      response.setHeader("Cache-Control","no-cache");
  out.print( _jspx_html_data[8] );
out.print( _jspx_html_data[9] );
out.print( _jspx_html_data[10] );
out.print(UIUtil.getCSSFile(jLocale));
out.print( _jspx_html_data[11] );

// request-scoped bean, created and activated only on first use
{
  boolean created = false;
  // Locking on the request makes lookup and store one step for code sharing this request object,
  // so only one CountryBean is placed in request scope.
  synchronized ( request ) {
    countryBean = (CountryBean)pageContext.getAttribute("CountryBean", PageContext.REQUEST_SCOPE);
    if ( countryBean  == null ) {
      created = true;
      try {
        countryBean = (CountryBean)Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.tools.devtools.databeans.CountryBean");
      } catch (Exception exc) {
        throw new ServletException(" Cannot create bean of class com.ibm.commerce.tools.devtools.databeans.CountryBean");
      }
      pageContext.setAttribute("CountryBean", countryBean, PageContext.REQUEST_SCOPE);
    }
  }
  // A bean already in request scope is reused as it is: it is not activated again and chunk 12 is
  // not printed.
  if ( created ) {
out.print( _jspx_html_data[12] );
      DataBeanManager.activate(countryBean, request);
  }
}
out.print( _jspx_html_data[13] );
  {
  boolean created = false;
  // Same pattern as the country bean: an existing StateProvBean is reused without activation,
  // while a new one is stored under the lock and activated after it.
  synchronized ( request ) {
    stateProvBean = (StateProvBean)pageContext.getAttribute("StateProvBean", PageContext.REQUEST_SCOPE);
    if ( stateProvBean  == null ) {
      created = true;
      try {
        stateProvBean = (StateProvBean)Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.tools.devtools.databeans.StateProvBean");
      } catch (Exception exc) {
        throw new ServletException(" Cannot create bean of class com.ibm.commerce.tools.devtools.databeans.StateProvBean");
      }
      pageContext.setAttribute("StateProvBean", stateProvBean, PageContext.REQUEST_SCOPE);
    }
  }
  if ( created ) {
out.print( _jspx_html_data[14] );
      DataBeanManager.activate(stateProvBean, request);
  }
}
out.print( _jspx_html_data[15] );
        // Fetched once and used twice: it is printed after chunk 48 and, when non-null, iterated
        // for the state list further down.
        String[] states = stateProvBean.getState(country);
out.print( _jspx_html_data[16] );
  // When the parameter is absent, null goes to print, which JspWriter writes as the text null;
  // otherwise the value first passes through UIUtil.toJavaScript.
  out.print(startingCountryIndex == null ? startingCountryIndex : UIUtil.toJavaScript(startingCountryIndex));
   out.print( _jspx_html_data[17] );
  out.print( _jspx_html_data[18] );
out.print( _jspx_html_data[19] );
out.print( _jspx_html_data[20] );
out.print( _jspx_html_data[21] );
out.print( _jspx_html_data[22] );
out.print( _jspx_html_data[23] );
out.print( _jspx_html_data[24] );
out.print( _jspx_html_data[25] );
out.print( _jspx_html_data[26] );
out.print( _jspx_html_data[27] );
out.print( _jspx_html_data[28] );
out.print( _jspx_html_data[29] );
out.print( _jspx_html_data[30] );
out.print( _jspx_html_data[31] );
out.print( _jspx_html_data[32] );
out.print( _jspx_html_data[33] );
out.print( _jspx_html_data[34] );
out.print( _jspx_html_data[35] );
out.print( _jspx_html_data[36] );
out.print( _jspx_html_data[37] );
out.print( _jspx_html_data[38] );
out.print( _jspx_html_data[39] );
out.print( _jspx_html_data[40] );
out.print( _jspx_html_data[41] );
out.print( _jspx_html_data[42] );
out.print( _jspx_html_data[43] );
out.print( _jspx_html_data[44] );
out.print( _jspx_html_data[45] );
out.print( _jspx_html_data[46] );
out.print( _jspx_html_data[47] );
out.print( _jspx_html_data[48] );
out.print(states);
out.print( _jspx_html_data[49] );
out.print( _jspx_html_data[50] );
out.print(shippingNLS.getJSProperty("tooLong") );
out.print( _jspx_html_data[51] );
out.print( _jspx_html_data[52] );
// The defaultZone text is printed three times: after chunk 52, after chunk 65 and after chunk 70.
out.print(shippingNLS.getJSProperty("defaultZone") );
out.print( _jspx_html_data[53] );
out.print(shippingNLS.getJSProperty("ZoneAlreadyExists") );
out.print( _jspx_html_data[54] );
out.print( _jspx_html_data[55] );
out.print( _jspx_html_data[56] );
out.print( _jspx_html_data[57] );
out.print( _jspx_html_data[58] );
out.print( _jspx_html_data[59] );
out.print( _jspx_html_data[60] );
out.print( _jspx_html_data[61] );
out.print( _jspx_html_data[62] );
out.print( _jspx_html_data[63] );
out.print( _jspx_html_data[64] );
out.print( _jspx_html_data[65] );
out.print(shippingNLS.getJSProperty("defaultZone") );
out.print( _jspx_html_data[66] );
out.print(shippingNLS.getJSProperty("cannotRemoveDefaultZone") );
out.print( _jspx_html_data[67] );
out.print( _jspx_html_data[68] );
out.print(shippingNLS.getJSProperty("SelectZoneToRemove") );
out.print( _jspx_html_data[69] );
out.print( _jspx_html_data[70] );
out.print(shippingNLS.getJSProperty("defaultZone") );
out.print( _jspx_html_data[71] );
out.print(shippingNLS.getProperty("shippingWizardZonesTab") );
out.print( _jspx_html_data[72] );
out.print(shippingNLS.getProperty("ZoneMsg") );
out.print( _jspx_html_data[73] );
out.print(shippingNLS.getProperty("ZoneCountry") );
out.print( _jspx_html_data[74] );
 // Reading stops at the array end or at the first null entry, whichever comes first; for
 // {"Canada","France",null,"Peru"} two entries are printed, each written twice between chunks 75,
 // 76 and 77.
 String[] countries = countryBean.getCountry();
    for (int i=0 ; (i<countries.length && countries[i]!=null) ; i++) { 
out.print( _jspx_html_data[75] );
out.print(countries[i]);
out.print( _jspx_html_data[76] );
out.print(countries[i]);
out.print( _jspx_html_data[77] );
     } 
out.print( _jspx_html_data[78] );
out.print(shippingNLS.getProperty("ZoneState") );
out.print( _jspx_html_data[79] );
  // A null result takes the else branch, which prints only chunk 87 in place of the state entries
  // and the OtherZoneState entries.
  if ( states != null ) { 
out.print( _jspx_html_data[80] );
      // Same stopping rule as the country loop: iteration ends at the array length or at the first
      // null element.
      for (int i=0 ; (i<states.length && states[i]!=null) ; i++) { 
out.print( _jspx_html_data[81] );
out.print(states[i]);
out.print( _jspx_html_data[82] );
out.print(states[i]);
out.print( _jspx_html_data[83] );
       } 
out.print( _jspx_html_data[84] );
// The OtherZoneState label follows the listed states and is printed twice, between chunks 84, 85
// and 86.
out.print(shippingNLS.getProperty("OtherZoneState") );
out.print( _jspx_html_data[85] );
out.print(shippingNLS.getProperty("OtherZoneState") );
out.print( _jspx_html_data[86] );
   }
    else { 				
out.print( _jspx_html_data[87] );
      }
out.print( _jspx_html_data[88] );
out.print(shippingNLS.getProperty("ZoneAddButton") );
out.print( _jspx_html_data[89] );
out.print( (shippingNLS.getProperty("DefinedZones")) );
out.print( _jspx_html_data[90] );
out.print(shippingNLS.getProperty("ZoneRemoveButton") );
out.print( _jspx_html_data[91] );
    } catch (Exception ex) {
        // Unsent buffered output is discarded so error handling starts from an empty buffer; when
        // the buffer size is zero there is nothing to clear.
        if ((out != null) && (out.getBufferSize() != 0)) out.clearBuffer();
        // Without a page context no error page handling is available, so the exception leaves the
        // servlet wrapped in a ServletException.
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
    } catch (Throwable t) {
        if ((out != null) && (out.getBufferSize() != 0)) out.clearBuffer();
        // Throwables that are not Exceptions are wrapped keeping their message and cause.
        if (pageContext == null) throw new ServletException(t);
        pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Runs on success and on failure: pending output is flushed and the page context goes back
      // to the factory that issued it.
      if (out != null) out.flush();
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }
  /**
   * Filled by _jspx_init and shared by all instances; it stays null until the first request loads
   * it.
   */
  static char[][]  _jspx_html_data       = null;
  static final String fHeader = "";
   /**
    * Reads through getServletConfig, so it needs an initialized servlet, which holds when it is
    * called from _jspService.
    */
   private void setBooleanIgnoreException() {
      if (checkedAttributeIgnoreException)
        return;
      else
        checkedAttributeIgnoreException = true;
      String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (value!=null && value.toLowerCase().equals("true"))
        throwException = false;
    }
}
