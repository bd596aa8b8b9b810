/*
 * Renders an intermediate page that passes a report request on to its result view. The first
 * request loads static fragments from a serialized resource into _jspx_html_data. Each request
 * sets no-cache headers and reads several request attributes: the CommandContext locale, the
 * reportResultPage table naming the target view, and the reportInputData table of input values. It
 * then prints fragments interleaved with the stylesheet link, a comma-separated list of input
 * names, one name and value pair per input, a bundle label and the view URL twice.
 */
package tools.reporting;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.util.UIUtil;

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

import org.apache.jasper.JasperException;

public class _ReportRedirect_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {


      /**
       * Fragment table shared by every instance; _jspService prints indexes 0 to 29.
       */
      static char [][]_jspx_html_data = null;

    static final String fHeader = "";

  // Loads the static page fragments from the serialized data file.
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream oin = null;
    InputStream in = null;
    try {
      in = getClass().getClassLoader().getResourceAsStream("tools/reporting/_ReportRedirect_jsp_0.dat");
      // A missing resource gives a null stream, which makes this constructor fail; the catch
      // reports every such failure as a JasperException.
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
      // Loading happens on the first request; the volatile flag, set only after loading succeeds,
      // lets later requests skip it.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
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
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);

 response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[12]);

    response.setHeader("Pragma","No-cache");

      out.print(_jspx_html_data[13]);

    response.setDateHeader("Expires", 0);

      out.print(_jspx_html_data[14]);

    response.setHeader("Cache-Control","no-cache");

      out.print(_jspx_html_data[15]);
      out.print(_jspx_html_data[16]);
      out.print(_jspx_html_data[17]);

// There is no null check here; a missing CommandContext raises a NullPointerException, which the
// catch below hands to handlePageException.
Locale jLocale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
Hashtable reportingStrings = (Hashtable)com.ibm.commerce.tools.util.ResourceDirectory.lookup("reporting.reportingString", jLocale);

TypedProperty reportRequest = (TypedProperty) request.getAttribute("RequestProperties");
Hashtable reportInputData = (Hashtable) request.getAttribute("reportInputData");
Hashtable reportResultPage = (Hashtable) request.getAttribute("reportResultPage");

String viewName = "";
String inputNameList = "";
String viewURL = "";

if (reportResultPage != null) {
	viewName = (String)reportResultPage.get("view");
	// Example: a view value of ReportResultView gives /webapp/wcs/tools/servlet/ReportResultView;
	// without reportResultPage, both viewName and viewURL stay empty.
	viewURL = new StringBuffer().append("/webapp/wcs/tools/servlet/").append(viewName).toString();
}

if (reportInputData != null) {
	Enumeration reportInputNames =  reportInputData.keys();
	while (reportInputNames.hasMoreElements()) {
		String nextName = (String)reportInputNames.nextElement();
		// Testing for another key after taking the current one shows whether it is the last, so no
		// trailing comma is added; keys a, b and c yield "a,b,c" in the table's enumeration order,
		// and an empty or absent table leaves the list empty.
		if (reportInputNames.hasMoreElements()) {
			inputNameList = new StringBuffer().append(inputNameList).append(nextName).append(",").toString();
		} else {
			inputNameList = new StringBuffer().append(inputNameList).append(nextName).toString();
		}
	}	
}
		
      out.print(_jspx_html_data[18]);
      out.print( UIUtil.getCSSFile(jLocale));
      out.print(_jspx_html_data[19]);

     response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[20]);
      out.print( fHeader);
      out.print(_jspx_html_data[21]);
      out.print( UIUtil.toJavaScript(inputNameList));
      out.print(_jspx_html_data[22]);

if (reportInputData != null) {
// A fresh enumeration over the same table prints one fragment group per input; both the name and
// the value pass through UIUtil.toJavaScript.
Enumeration reportInputNames =  reportInputData.keys();
while (reportInputNames.hasMoreElements()) {
	String nextName = (String)reportInputNames.nextElement();
	
      out.print(_jspx_html_data[23]);
      out.print( UIUtil.toJavaScript(nextName));
      out.print(_jspx_html_data[24]);
      out.print( UIUtil.toJavaScript(reportInputData.get(nextName)));
      out.print(_jspx_html_data[25]);
}
}
	
      out.print(_jspx_html_data[26]);
      out.print( reportingStrings.get("report"));
      out.print(_jspx_html_data[27]);
      out.print( viewURL);
      out.print(_jspx_html_data[28]);
      out.print( viewURL);
      out.print(_jspx_html_data[29]);
} catch (Exception ex) {
	  // Unsent buffered output is discarded before the exception is handled; if the failure came
	  // before the page context existed, it is wrapped in a ServletException instead.
	  if (out != null && out.getBufferSize() != 0) out.clearBuffer();
	  if (pageContext == null) throw new ServletException(ex);
	  pageContext.handlePageException(ex);
} catch (Throwable t) {
	  if (out != null && out.getBufferSize() != 0) out.clearBuffer();
	  if (pageContext == null) throw new ServletException(t);
	  pageContext.handlePageException(new Exception( t.getMessage(), t ));
} finally {  
    // Runs on every exit, so buffered output is sent and the page context is returned whenever a
    // factory was obtained.
    if (out != null) out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
  }

private static volatile boolean _jspx_inited = false;

private static boolean checkedAttributeIgnoreException = false;

private static boolean throwException = true;

/**
 * The static checked flag is set before the read, so the init parameter is consulted only on the
 * first request; only "true", in any case, clears throwException.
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
