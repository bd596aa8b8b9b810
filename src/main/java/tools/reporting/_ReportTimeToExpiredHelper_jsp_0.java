/*
 * Serves a small page that supports a time-to-expire input. The first request loads serialized
 * static fragments into _jspx_html_data. Each request then looks up the reporting string bundle
 * for the request locale and prints the fragments around the bundle's invalid-number message.
 * Separately, generateTimeToExpired builds a form holding a TimeToExpired text field, with an
 * optional title row, from bundle labels.
 */
package tools.reporting;

import com.ibm.commerce.command.CommandContext;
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

import org.apache.jasper.JasperException;

public class _ReportTimeToExpiredHelper_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {


      static char [][]_jspx_html_data = null;

	/**
	 * Returns the form markup as a string; the labels are keys into reportStrings, and their
	 * values are inserted as they are. The title row is added only when tableTitleLabel is
	 * non-null. For example, formName f1 with a null title label gives a form named f1 whose table
	 * holds just the input row.
	 */
	private String generateTimeToExpired( String formName, Hashtable reportStrings, String tableTitleLabel, String countLabel ) {

		String title = "";

		if ( tableTitleLabel != null )  {
			title =
				"    <TR>\n" +
				"       <TD  ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n" + reportStrings.get( tableTitleLabel ) + "</TD>\n" +
				"    </TR>\n";
		}

		String helper =
			"<FORM name=" + formName + ">\n" +
			"  <TABLE CELLPADDING=0 CELLSPACING=0>\n" + title +
			"    <TR>\n" +
			"      <TD>\n" +
			"          <INPUT TYPE=TEXT NAME=TimeToExpired WIDTH=4 SIZE=2 MAXLENGTH=3>" + reportStrings.get( countLabel ) + "</INPUT>\n" +
			"      </TD>\n" +
			"    </TR>\n" +
			"  </TABLE>\n" +
			"</FORM>\n";

		return helper;
	}

  // Loads the static page fragments from the serialized data file.
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream oin = null;
    InputStream in = null;
    try {
      in = getClass().getClassLoader().getResourceAsStream("tools/reporting/_ReportTimeToExpiredHelper_jsp_0.dat");
      oin = new ObjectInputStream(in);
      _jspx_html_data = (char [][])oin.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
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
      // Fragments load on the first request only; the volatile flag is set after loading succeeds,
      // so a failed load is retried next time.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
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

	CommandContext cmdContext = (CommandContext) request.getAttribute( "CommandContext");
	// No null check is made; without the attribute, this throws a NullPointerException that
	// reaches handlePageException through the catch below.
	Locale jLocale = cmdContext.getLocale();
	Hashtable reportStrings = ( Hashtable ) ResourceDirectory.lookup( "reporting.reportStrings", jLocale );

      out.print(_jspx_html_data[4]);
      out.print(_jspx_html_data[5]);
      // The invalid-number message passes through UIUtil.toJavaScript before it is printed between
      // fragments.
      out.print( UIUtil.toJavaScript(reportStrings.get( "TimeToExpiredHelperInvalidNumber" )) );
      out.print(_jspx_html_data[6]);
} catch (Exception ex) {
	  // Unsent buffered output is discarded so that error handling starts clean; without a page
	  // context, the exception is rethrown as a ServletException.
	  if (out != null && out.getBufferSize() != 0) out.clearBuffer();
	  if (pageContext == null) throw new ServletException(ex);
	  pageContext.handlePageException(ex);
} catch (Throwable t) {
	  if (out != null && out.getBufferSize() != 0) out.clearBuffer();
	  // A non-Exception throwable is wrapped so that handlePageException accepts it. Its message
	  // and cause survive.
	  if (pageContext == null) throw new ServletException(t);
	  pageContext.handlePageException(new Exception( t.getMessage(), t ));
} finally {  
    // Runs on every exit; the page context is released whenever a factory was obtained.
    if (out != null) out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
  }

private static volatile boolean _jspx_inited = false;

private static boolean checkedAttributeIgnoreException = false;

private static boolean throwException = true;

/**
 * The init parameter is read only on the first request, because the flag is set first; a value of
 * "true", ignoring case, clears throwException.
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
