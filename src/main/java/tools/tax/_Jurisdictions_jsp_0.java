/*
 * Renders a tax tool page for choosing jurisdictions. Fixed HTML chunks, loaded once from a
 * serialized resource, are written in a set order. Between them go locale-specific text from the
 * taxNLS bundle, the request's filtered country index, and data from three request-scoped beans.
 * The service method loads the chunks if needed, opens a page context and sets no-cache headers.
 * It then finds or creates and activates the language, country and state beans, and writes
 * JavaScript language arrays plus the country and state option lists. Failures clear buffered
 * output and go to the page context's error handling.
 */
package tools.tax;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.devtools.databeans.CountryBean;
import com.ibm.commerce.tools.devtools.databeans.LangBean;
import com.ibm.commerce.tools.devtools.databeans.StateProvBean;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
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

public class _Jurisdictions_jsp_0 extends HttpJspBase {


    /**
     * Chunks are looked up by position and written in ascending order, so the indices used below
     * must match the layout of the resource.
     */
    static char[][] _jspx_html_data = null;

    final static String fHeader = "";

/**
 * Reads the chunk array from a resource found through this class's own class loader. Any failure
 * becomes a JasperException that fails the request, including a missing resource, where the null
 * stream makes the ObjectInputStream constructor throw. Closing the object stream also closes the
 * stream it wraps, so the raw stream is closed only when the wrapper was never built.
 */
public final void _jspx_init() throws JasperException {
    ObjectInputStream in_ = null;
    InputStream is_ = null;
    int i = 0;
    try {
        ClassLoader cl_ = this.getClass().getClassLoader();
        is_ = cl_.getResourceAsStream("tools/tax/_Jurisdictions_jsp_0.dat");
        in_ = new ObjectInputStream(is_);
        _jspx_html_data = (char[][]) in_.readObject();
    }
    catch(Exception ex) {
        throw new JasperException("Unable to open data file");
    }
    finally {
        if ( in_ != null )
            try {
                in_.close();
            }
            catch(IOException ex) {}
        else if ( is_ != null )
            try { is_.close(); } catch (IOException ex) {}
    }
}
 /**
  * Set only after a successful load, so a failed load is retried on the next request; volatile
  * makes the change visible to other request threads.
  */
 private static volatile boolean _jspx_inited = false;

/**
 * Lets through only all-digit text with an optional leading minus sign and turns anything else
 * into an empty string. For example "12" gives "12", "-3" gives "-3" and "1a" gives "". Null is
 * returned as null.
 */
private static String indexParameter(String value) {
    if (value == null)
        return null;
    for (int k = 0; k < value.length(); k++) {
        char c = value.charAt(k);
        if (!Character.isDigit(c) && !(k == 0 && c == '-'))
            return "";
    }
    return value;
}

  // Attributes
private static boolean checkedAttributeIgnoreException = false;
/**
 * Becomes false when the init parameter reads "true" in any letter case; the checked flag makes
 * that read happen once per servlet class.
 */
private static boolean throwException = true;

private void setBooleanIgnoreException () {
    if ( checkedAttributeIgnoreException )
        return;
    else {
        checkedAttributeIgnoreException = true;
        String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if ( s != null && s.toLowerCase().equals("true") )
            throwException = false;
    }
}

public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
    // Arguments: no error page URL, no session, an 8192-character buffer and auto flush on.
    pageContext = _jspxFactory.getPageContext(this, request, response,
        "", false, 8192, true);
    pageContext.getServletContext();
    pageContext.getServletConfig();
    out = pageContext.getOut();
out.print(_jspx_html_data[0]);

    // Requires a CommandContext request attribute; without one the getLocale call throws, and the
    // catch blocks below handle it.
    Locale jLocale     = ((CommandContext)request.getAttribute("CommandContext")).getLocale();

    ResourceBundleProperties properties = (com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties) ResourceDirectory.lookup("devtools.taxNLS", jLocale);

    // save the index of location
    String  startingCountryIndex = request.getParameter("startingCountryIndex");
    // countryName selects the state list below; startingCountryIndex is echoed into the page only
    // after filtering.
    String  countryName = request.getParameter("countryName");

out.print(_jspx_html_data[1]);
out.print(_jspx_html_data[2]);
out.print(_jspx_html_data[3]);
out.print(_jspx_html_data[4]);

    response.setContentType("text/html;charset=UTF-8");
out.print(_jspx_html_data[5]);
    response.setHeader("Pragma", "No-cache");
out.print(_jspx_html_data[6]);
    response.setDateHeader("Expires", 0);
out.print(_jspx_html_data[7]);
    response.setHeader("Cache-Control", "no-cache");
out.print(_jspx_html_data[8]);
out.print(_jspx_html_data[9]);
out.print(_jspx_html_data[10]);
out.print(UIUtil.getCSSFile(jLocale));
out.print(_jspx_html_data[11]);
// Non-numeric parameter text reaches the page as an empty string.
out.print(indexParameter(startingCountryIndex));
out.print(_jspx_html_data[12]);

  // useBean in request scope; a newly created bean is activated once
  LangBean langBean  = null;
  boolean _jspx_beanFound6 = false;
  // Locking the request makes the lookup and the store one step among threads sharing this
  // request, so only one bean ends up under the name.
  synchronized (request) {
      langBean = (LangBean) pageContext.getAttribute("LangBean", PageContext.REQUEST_SCOPE);
      if (langBean == null){
        try {
          langBean = (LangBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.devtools.databeans.LangBean");
        }
        catch (Exception ex) {
          throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.devtools.databeans.LangBean");
        }
      pageContext.setAttribute("LangBean", langBean, PageContext.REQUEST_SCOPE);
        }
        else {
          _jspx_beanFound6 = true;
        }
  }
  // Only a bean created here is activated against the request; a bean already in request scope is
  // used as found.
  if (!_jspx_beanFound6) {
      out.print(_jspx_html_data[13]);
      DataBeanManager.activate(langBean, request);
  }
  out.print(_jspx_html_data[14]);

  // useBean
  CountryBean countryBean  = null;
  boolean _jspx_beanFound7 = false;
  synchronized (request) {
      countryBean = (CountryBean) pageContext.getAttribute("CountryBean", PageContext.REQUEST_SCOPE);
      if (countryBean == null){
        try {
          countryBean = (CountryBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.devtools.databeans.CountryBean");
        }
        catch (Exception ex) {
          throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.devtools.databeans.CountryBean");
        }
      pageContext.setAttribute("CountryBean", countryBean, PageContext.REQUEST_SCOPE);
        }
        else {
          _jspx_beanFound7 = true;
        }
  }
  if (!_jspx_beanFound7) {
      out.print(_jspx_html_data[15]);
      DataBeanManager.activate(countryBean, request);
  }
  out.print(_jspx_html_data[16]);

  // useBean
  StateProvBean stateProvBean  = null;
  boolean _jspx_beanFound8 = false;
  synchronized (request) {
      stateProvBean = (StateProvBean) pageContext.getAttribute("StateProvBean", PageContext.REQUEST_SCOPE);
      if (stateProvBean == null){
        try {
          stateProvBean = (StateProvBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.devtools.databeans.StateProvBean");
        }
        catch (Exception ex) {
          throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.devtools.databeans.StateProvBean");
        }
      pageContext.setAttribute("StateProvBean", stateProvBean, PageContext.REQUEST_SCOPE);
        }
        else {
          _jspx_beanFound8 = true;
        }
  }
  if (!_jspx_beanFound8) {
      out.print(_jspx_html_data[17]);
      DataBeanManager.activate(stateProvBean, request);
  }
  out.print(_jspx_html_data[18]);

  // A null result is handled by the state section further down, which then writes an alternative
  // chunk instead of options.
  String[] states = stateProvBean.getState(countryName);
out.print(_jspx_html_data[19]);
out.print(_jspx_html_data[20]);
out.print(_jspx_html_data[21]);
out.print(_jspx_html_data[22]);
out.print(_jspx_html_data[23]);
out.print(_jspx_html_data[24]);
out.print(_jspx_html_data[25]);
out.print(_jspx_html_data[26]);
out.print(_jspx_html_data[27]);
out.print(_jspx_html_data[28]);
out.print(_jspx_html_data[29]);
out.print(_jspx_html_data[30]);
out.print(_jspx_html_data[31]);
out.print(_jspx_html_data[32]);
out.print(_jspx_html_data[33]);
out.print(_jspx_html_data[34]);
out.print(_jspx_html_data[35]);
out.print(_jspx_html_data[36]);
out.print(_jspx_html_data[37]);
out.print(_jspx_html_data[38]);
out.print(_jspx_html_data[39]);
out.print(_jspx_html_data[40]);
out.print(_jspx_html_data[41]);
out.print(_jspx_html_data[42]);
out.print(_jspx_html_data[43]);
out.print( states );
out.print(_jspx_html_data[44]);
out.print(_jspx_html_data[45]);
out.print( properties.getJSProperty("tooLong") );
out.print(_jspx_html_data[46]);
out.print(_jspx_html_data[47]);
out.print( properties.getJSProperty("JurisdictionAlreadyExists") );
out.print(_jspx_html_data[48]);
out.print(_jspx_html_data[49]);
out.print(_jspx_html_data[50]);
out.print(_jspx_html_data[51]);
out.print(_jspx_html_data[52]);
out.print(_jspx_html_data[53]);
out.print(_jspx_html_data[54]);
out.print(_jspx_html_data[55]);
out.print(_jspx_html_data[56]);
out.print(_jspx_html_data[57]);
out.print(_jspx_html_data[58]);
out.print( properties.getJSProperty("defaultJurisdiction") );
out.print(_jspx_html_data[59]);
out.print( properties.getJSProperty("cannotRemoveDefaultJurisdiction") );
out.print(_jspx_html_data[60]);
out.print(_jspx_html_data[61]);
out.print( properties.getJSProperty("SelectJurisdictionToRemove") );
out.print(_jspx_html_data[62]);
out.print(_jspx_html_data[63]);
out.print(_jspx_html_data[64]);
out.print(_jspx_html_data[65]);
out.print(_jspx_html_data[66]);
out.print(_jspx_html_data[67]);
out.print(_jspx_html_data[68]);
out.print(_jspx_html_data[69]);
out.print(_jspx_html_data[70]);
out.print(_jspx_html_data[71]);
out.print(_jspx_html_data[72]);
out.print( properties.getJSProperty("defaultJurisdiction") );
out.print(_jspx_html_data[73]);
    // Declare the hastables to hold all languages and language pairings.
    Hashtable langPairing = langBean.getLangPairing();
    Hashtable langDescrip = langBean.getLangDescrip();
    Enumeration keys;
    String language_id;
    String description;
    // Without a pairing table no language entries are written.
    if (langPairing != null)
    {
       keys = langPairing.keys();
       int i = 0;
       // Initialize the AllLangList arrays.
       while (keys.hasMoreElements())
       {
           language_id = (String)(keys.nextElement());
           description = (String)(langDescrip.get(language_id));
           // Each language becomes three JavaScript statements with a zero-based index. The order
           // follows Hashtable enumeration and is not sorted, and the description passes through
           // UIUtil.toJavaScript before it is quoted.
           out.println("AllLangList[" + i + "] = new Array();");
           out.println("AllLangList[" + i + "].language_id ='" + language_id + "';");
           out.println("AllLangList[" + i + "].description ='" + UIUtil.toJavaScript(description) + "';");
           i++;
       }
    }
out.print(_jspx_html_data[74]);
out.print( properties.getProperty("taxWizardJurisdictionsTab") );
out.print(_jspx_html_data[75]);
out.print( properties.getProperty("JurisdictionMsg") );
out.print(_jspx_html_data[76]);
out.print( properties.getProperty("JurisdictionCountry")  );
out.print(_jspx_html_data[77]);

    String[] countries = countryBean.getCountry();
    // Stops at the end of the array or at the first null element, whichever comes first. For
    // example {"CA","US",null,"MX"} writes options for CA and US only; each name is written twice
    // into its option markup.
    for( int i = 0; i < countries.length && countries[i] != null; i++ ) {
out.print(_jspx_html_data[78]);
out.print( countries[i]  );
out.print(_jspx_html_data[79]);
out.print( countries[i]  );
out.print(_jspx_html_data[80]);
    }

out.print(_jspx_html_data[81]);
out.print( properties.getProperty("JurisdictionState") );
out.print(_jspx_html_data[82]);
    // With states, writes one option per state up to the first null and then an extra entry
    // labelled from OtherZoneState; with no states, writes a single alternative chunk.
    if (states != null) {
out.print(_jspx_html_data[83]);
    for( int i = 0; i < states.length && states[i] != null; i++ ) {
out.print(_jspx_html_data[84]);
out.print( states[i]  );
out.print(_jspx_html_data[85]);
out.print( states[i]  );
out.print(_jspx_html_data[86]);
    }
out.print(_jspx_html_data[87]);
out.print( properties.getProperty("OtherZoneState") );
out.print(_jspx_html_data[88]);
out.print( properties.getProperty("OtherZoneState")  );
out.print(_jspx_html_data[89]);
    } else {
out.print(_jspx_html_data[90]);
    }
out.print(_jspx_html_data[91]);
out.print( properties.getProperty("JurisdictionAddButton") );
out.print(_jspx_html_data[92]);
out.print( properties.getProperty("DefinedJurisdictions")  );
out.print(_jspx_html_data[93]);
out.print( properties.getProperty("JurisdictionRemoveButton") );
out.print(_jspx_html_data[94]);
} catch (Exception ex) {
    // Drops buffered output that has not been sent yet, so the error page doesn't follow part of
    // this page.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    // Without a page context there is no page-level error handling, so the exception is wrapped
    // and thrown to the container.
    if (pageContext == null) throw new ServletException(ex);
    pageContext.handlePageException(ex);
} catch (Throwable t) {
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    // Errors are wrapped in an Exception, which keeps the message and cause.
    if (pageContext == null) throw new ServletException(t);
    pageContext.handlePageException(new Exception(t.getMessage(), t));
} finally {
  // Runs on success and failure alike: sends whatever remains, then returns the page context to
  // the factory.
  if (out != null) out.flush();
  if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}
}
