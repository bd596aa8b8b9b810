/*
 * Renders a store-information page by writing text segments, read once from a serialized
 * class-path resource, interleaved with labels looked up for the request's locale. Each request
 * makes sure the segments are loaded, then obtains a page context and writer, sets no-cache
 * headers, and fills in labels and the stylesheet path. A LangBean kept in page scope supplies two
 * language tables, which are written out as indexed JavaScript array assignments. Any failure
 * clears the buffered output and goes to the page context's error handling, and every exit flushes
 * the writer and releases the context.
 */
package tools.devtools;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.devtools.databeans.LangBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _storeinfo_jsp_0 extends HttpJspBase {


    public _storeinfo_jsp_0( ) {
    }

    /**
     * Set only after a successful load, so a failed load is retried on the next request; first
     * requests arriving together may each load the resource.
     */
    private static volatile boolean _jspx_inited = false;

  // Loads the static page text from the precompiled data file
  public final void _jspx_init() throws JasperException {
    ObjectInputStream oin = null;
    InputStream fin = null;
    try {
      // getResourceAsStream returns null for an absent resource, the ObjectInputStream constructor
      // then throws, and the catch turns that into JasperException.
      fin = this.getClass().getClassLoader().getResourceAsStream("tools/devtools/_storeinfo_jsp_0.dat");
      oin = new ObjectInputStream(fin);
      _jspx_html_data = (char[][]) oin.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so fin is closed on its own
      // only when wrapping it failed.
      if (oin != null)
        try { oin.close(); } catch (IOException ignore) { }
      else if (fin != null)
        try { fin.close(); } catch (IOException ignore) {}
    }
  }

    /**
     * Each index is printed at one fixed point in _jspService, so the resource must hold at least
     * 44 segments, indexes 0 through 43.
     */
    static char[][]  _jspx_html_data = null;
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    _storeinfo_jsp_0 page = this;
    java.lang.Throwable exception = null;

  // Called before the try, so a failure here reaches the container directly rather than the page's
  // error handling.
  setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Arguments mean no error page, no session, and an 8192-character buffer with auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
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
      // Replaces the Cp1252 content type set above; a header change only takes effect while the
      // response is still uncommitted.
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[10]);
       // clear browser cache 
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[11]);
      response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[12]);
      response.setHeader("Cache-Control", "no-cache"); 
      out.print(_jspx_html_data[13]);
      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);

	// A missing CommandContext attribute makes the next line throw NullPointerException, which the
	// catch below hands to handlePageException.
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	Locale jLocale = commandContext.getLocale();

	// A key absent from this table yields null, and printing a null String writes the text "null".
	Hashtable userLabels = (Hashtable)ResourceDirectory.lookup("devtools.userNLS2",jLocale);

      out.print(_jspx_html_data[16]);
      out.print((String) userLabels.get("windowName"));
      out.print(_jspx_html_data[17]);
      out.print(UIUtil.getCSSFile(jLocale));
      out.print(_jspx_html_data[18]);
 
	// Define the LangBean object
      LangBean langBean = null;
      boolean newBean = false;

      // Only a bean missing from page scope is created and stored; a failed instantiation stops
      // the page with ServletException.
      synchronized (request) {
        langBean = (LangBean) pageContext.getAttribute("LangBean", PageContext.PAGE_SCOPE);
        if (langBean == null){
          newBean = true;
  	    try {
 		 langBean = (LangBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.devtools.databeans.LangBean");
	    }
	    catch (Exception ex) {
		throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.devtools.databeans.LangBean");
	    }
 	pageContext.setAttribute("LangBean", langBean, PageContext.PAGE_SCOPE);
        }
      }
      // newBean is true only when the block above created the bean, so a bean found already in
      // page scope is used without activation.
      if (newBean) {
      out.print(_jspx_html_data[19]);
  DataBeanManager.activate(langBean, request);  
      out.print(_jspx_html_data[20]);
      }
      out.print(_jspx_html_data[21]);
      out.print((String) userLabels.get("alertinvalidstorenamelength"));
      out.print(_jspx_html_data[22]);
      out.print((String) userLabels.get("alertinvalidwelcomelength"));
      out.print(_jspx_html_data[23]);
      out.print((String) userLabels.get("alertMissingStoreentid"));
      out.print(_jspx_html_data[24]);

		   	   // Both tables are read after activation, which runs only for a newly created bean.
		   	   Hashtable langPairing=langBean.getLangPairing();
			   Hashtable langDescrip=langBean.getLangDescrip();

		  		int i =0;
				// Hashtable enumeration order is unspecified, so indexes follow that order rather
				// than insertion; with two keys the loop writes langID[0], langLocale[0],
				// langID[1], langLocale[1].
				for ( Enumeration e = langPairing.keys() ; e.hasMoreElements() ; i++) {
				String temp=(String)e.nextElement();
  				out.println( "langID["+ i + "]='" +temp +"';");
  				out.println( "langLocale["+ i + "]='" +langBean.getLocalefromID(temp) +"';");
				}

				int j =0;
				// This table is enumerated separately, so index j need not match index i for the
				// same id; langDescID carries the id for each description.
				for ( Enumeration e = langDescrip.keys() ; e.hasMoreElements() ; j++) {
				String desc=(String)e.nextElement();
				out.println( "langDescID["+ j + "]='" +desc +"';");
				// Descriptions pass through UIUtil.toJavaScript before being placed inside the
				// single-quoted script string.
				out.println( "langDesc["+ j + "]='" +UIUtil.toJavaScript(langBean.getDescripfromID(desc)) +"';");
		
				}

      out.print(_jspx_html_data[25]);
      out.print(UIUtil.toJavaScript((String)userLabels.get("alertEditorBean")));
      out.print(_jspx_html_data[26]);
      out.print(UIUtil.toJavaScript((String)userLabels.get("alertMissingStoreLang")));
      out.print(_jspx_html_data[27]);
      out.print((String) userLabels.get("alertinitializeEntries") );
      out.print(_jspx_html_data[28]);
      out.print(UIUtil.toJavaScript((String)userLabels.get("alertCurrencyEditBean")));
      out.print(_jspx_html_data[29]);
      out.print(UIUtil.toJavaScript((String)userLabels.get("alertEditorBean")));
      out.print(_jspx_html_data[30]);
      out.print(UIUtil.toJavaScript((String)userLabels.get("alertmaxlength")));
      out.print(_jspx_html_data[31]);
      out.print(UIUtil.toJavaScript((String)userLabels.get("alertmaxlength")));
      out.print(_jspx_html_data[32]);
      out.print(UIUtil.toJavaScript((String)userLabels.get("alertinvalidwelcomechar")));
      out.print(_jspx_html_data[33]);
      out.print(UIUtil.toJavaScript((String)userLabels.get("alertinvalidstorenamechar")));
      out.print(_jspx_html_data[34]);
      out.print((String) userLabels.get("alertinitializeEntries") );
      out.print(_jspx_html_data[35]);
      out.print(UIUtil.toJavaScript((String)userLabels.get("alertmaxlength")));
      out.print(_jspx_html_data[36]);
      out.print(UIUtil.toJavaScript((String)userLabels.get("alertmaxlength")));
      out.print(_jspx_html_data[37]);
      out.print(UIUtil.toJavaScript((String)userLabels.get("alertinvalidstorenamechar")));
      out.print(_jspx_html_data[38]);
      out.print(UIUtil.toJavaScript((String)userLabels.get("alertinvalidwelcomechar")));
      out.print(_jspx_html_data[39]);
      out.print((String) userLabels.get("storeInfo"));
      out.print(_jspx_html_data[40]);
      out.print((String) userLabels.get("languageSelectorLabel"));
      out.print(_jspx_html_data[41]);
      out.print((String) userLabels.get("StoreName"));
      out.print(_jspx_html_data[42]);
      out.print((String) userLabels.get("WelcomeMessage"));
      out.print(_jspx_html_data[43]);
    } catch (Exception ex) {
      // clearBuffer drops only output not yet sent; with auto-flush, text beyond the
      // 8192-character buffer may already have reached the client.
      if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();
          // pageContext is still null when the failure came before it was created, such as a
          // missing data file.
          if (pageContext == null) throw new ServletException(ex);
          pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();
          // The message and cause of a non-Exception Throwable are passed on.
          if (pageContext == null) throw new ServletException(t);
          pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally {
      // Runs on success and failure alike; releasing returns the page context to the factory that
      // issued it.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

    static final String fHeader="";
  

    /**
     * Static, so once one request has read the init parameter, every later request and instance
     * skips the lookup.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
    private void setBooleanIgnoreException() {
      if (checkedAttributeIgnoreException ) {
            return ;
      }
      checkedAttributeIgnoreException = true;
      // Only a value equal to "true", ignoring case, clears throwException; an absent or different
      // value leaves it true.
      String initParam = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (initParam != null && initParam.toLowerCase().equals("true"))
        throwException = false;
    }
}
