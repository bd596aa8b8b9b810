/*
 * Serves an HTML dialog for finding products by SKU or by short description within the current
 * store. On the first request, _jspx_init reads the static page fragments from a serialized
 * class-path resource into the shared _jspx_html_data array. Each request then prints those
 * fragments in order, filling the gaps with strings from the reporting bundle for the request
 * locale, the store ID and a style block. The CommandContext request attribute must be present, or
 * output stops after the opening fragments.
 */
package tools.reporting;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;

public class _ReportProductFindDialogView_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {


      /**
       * Fragment table shared by every instance; _jspService prints indexes 0 to 23, so the
       * resource must hold at least 24 entries.
       */
      static char [][]_jspx_html_data = null;

  // Loads the static page fragments from the serialized data file.
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream oin = null;
    InputStream in = null;
    try {
      in = getClass().getClassLoader().getResourceAsStream("tools/reporting/_ReportProductFindDialogView_jsp_0.dat");
      oin = new ObjectInputStream(in);
      _jspx_html_data = (char [][])oin.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps; the raw stream is closed by
      // itself only when wrapping it failed.
      if (oin != null) {
        try {
          oin.close();
        } catch (IOException ex) {}
      } else if (in != null) {
        try { in.close(); } catch (IOException ex) {}
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;

    setBooleanIgnoreException();

    try {
      // Fragments are loaded once; the volatile flag makes the true value, written after loading,
      // visible to requests on other threads.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page, a session is required, and output goes through an 8192-character buffer
      // that flushes itself when full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();

      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);

 response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[4]);

	CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");

	// On this early return, the finally block still flushes the fragments printed so far and
	// releases the page context.
	if (null == cmdContext) {
		System.out.println("commandContext is null");
		return;
	}

	Hashtable reportBundleProperties = (java.util.Hashtable) com.ibm.commerce.tools.util.ResourceDirectory.lookup("reporting.reportStrings", cmdContext.getLocale());

	if (reportBundleProperties == null) {
		System.out.println("!!!! Reports resouces bundle is null");
	}
	// Head markup: no-cache meta tags, a link to the stylesheet for the request locale, and a
	// selectWidth class 300 pixels wide.
	String styles = 
	      	"<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n" +
	      	"   <META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n"+
	      	"   <link rel=stylesheet href=" + UIUtil.getCSSFile(cmdContext.getLocale()) + " type=\"text/css\">\n" +
			"   <STYLE type=\"text/css\">\n" + 
			"      .selectWidth {width:300px;}\n" +
			"   </STYLE>";
				
      out.print(_jspx_html_data[5]);
      out.print(_jspx_html_data[6]);
      out.print( styles );
      out.print(_jspx_html_data[7]);
      out.print( reportBundleProperties.get("reportsFindTitle"));
      out.print(_jspx_html_data[8]);
      // Only this bundle value goes through UIUtil.toJavaScript; the other bundle values are
      // printed unchanged.
      out.print( UIUtil.toJavaScript((String)reportBundleProperties.get("skuSearchCannotBeEmpty")) );
      out.print(_jspx_html_data[9]);
      out.print( cmdContext.getStoreId().toString() );
      out.print(_jspx_html_data[10]);
      out.print( 1 );
      out.print(_jspx_html_data[11]);
      out.print( reportBundleProperties.get("productFindPrompt"));
      out.print(_jspx_html_data[12]);
      out.print( reportBundleProperties.get("productFindDescription"));
      out.print(_jspx_html_data[13]);
      out.print( reportBundleProperties.get("productFindSkuSearchString"));
      out.print(_jspx_html_data[14]);
      out.print( 0 );
      out.print(_jspx_html_data[15]);
      // These two match-mode labels are printed once here for the SKU field and again after the
      // short-description label.
      out.print( reportBundleProperties.get("productFindMatchesContaining"));
      out.print(_jspx_html_data[16]);
      out.print( 1 );
      out.print(_jspx_html_data[17]);
      out.print( reportBundleProperties.get("productFindExactPhrase"));
      out.print(_jspx_html_data[18]);
      out.print( reportBundleProperties.get("productFindShortDesc"));
      out.print(_jspx_html_data[19]);
      out.print( 0 );
      out.print(_jspx_html_data[20]);
      out.print( reportBundleProperties.get("productFindMatchesContaining"));
      out.print(_jspx_html_data[21]);
      out.print( 1 );
      out.print(_jspx_html_data[22]);
      out.print( reportBundleProperties.get("productFindExactPhrase"));
      out.print(_jspx_html_data[23]);
} catch (Exception ex) {
	  // Buffered output that has not been sent is dropped before error handling; if the failure
	  // came before a page context existed, it is rethrown as a ServletException.
	  if (out != null && out.getBufferSize() != 0) out.clearBuffer();
	  if (pageContext == null) throw new ServletException(ex);
	  pageContext.handlePageException(ex);
} catch (Throwable t) {
	  if (out != null && out.getBufferSize() != 0) out.clearBuffer();
	  // A non-Exception throwable is wrapped so that handlePageException accepts it. Its message
	  // and cause are kept.
	  if (pageContext == null) throw new ServletException(t);
	  pageContext.handlePageException(new Exception( t.getMessage(), t ));
} finally {  
    // Runs on every exit, including the early return; the page context goes back to the factory
    // whenever a factory was obtained.
    if (out != null) out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
  }

private static volatile boolean _jspx_inited = false;

private static boolean checkedAttributeIgnoreException = false;

private static boolean throwException = true;

/**
 * Reads the init parameter at most once per class, because the checked flag is set before the
 * read; only a value equal to "true", ignoring case, clears throwException.
 */
private void setBooleanIgnoreException( ) {

   if ( checkedAttributeIgnoreException ) {
      return;
   }

   checkedAttributeIgnoreException = true;

   String ignoreException = getServletConfig( ).getInitParameter( "jsp.repeatTag.ignoreException" );

   if ( ( ignoreException != null ) && ignoreException.toLowerCase( ).equals( "true" ) ) {
      throwException = false;
   }
}
}
