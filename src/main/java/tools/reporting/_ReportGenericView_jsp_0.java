/*
 * Renders a report as an HTML page. Fixed text blocks, loaded once from a serialized class-path
 * resource, are printed in index order with these inserted between them: the locale's stylesheet
 * file, and the title, message, column titles and cell values of a ReportDataBean. The bean is
 * filled from the request by DataBeanManager.activate after
 * ServletHelper.extractRequestParameters, and the CommandContext attribute supplies the locale.
 * The table is written only for error code 0 and a nonzero row count, and every bean value passes
 * through escapeHtml. Failures clear the buffered output and go to the page context's error
 * handling.
 */
package tools.reporting;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.ServletHelper;
import com.ibm.commerce.tools.reporting.reports.ReportDataBean;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class _ReportGenericView_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {
    

static final String fHeader = "";

    /**
     * Escapes the five HTML-significant characters, so bean text can go into element content or
     * quoted attributes. A null value becomes the text "null". Example: a<b & "c" gives a&lt;b
     * &amp; &quot;c&quot;.
     */
    private static String escapeHtml(Object value) {
        String s = String.valueOf(value);
        StringBuffer sb = new StringBuffer(s.length());
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    /**
     * Becomes true only after _jspx_init returns, so a failed load is retried on the next request;
     * volatile so other request threads see it.
     */
    private static volatile boolean _jspx_inited = false;
    static char[][] _jspx_html_data = null;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
    
    /**
     * Deserializes the char[][] of text blocks from the resource beside this class. A missing
     * resource, read error or wrong type becomes a JasperException. Closing the object stream also
     * closes the raw stream, which is closed directly only when the object stream was never built.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        ObjectInputStream _jspx_ois = null;
        InputStream is = null;
        int _jspx_nc = 0;
        try {
            is = this.getClass().getClassLoader().getResourceAsStream("tools/reporting/_ReportGenericView_jsp_0.dat");
            _jspx_ois = new ObjectInputStream(is);
            _jspx_html_data = (char[][])_jspx_ois.readObject();
        } catch (Exception e) {
            throw new org.apache.jasper.JasperException("Unable to open data file");
        } finally {
            if (_jspx_ois != null)
                try {_jspx_ois.close();}
                catch (java.io.IOException e) {/*ignore*/}
            else if (is != null)
                try { is.close(); } catch (java.io.IOException e) {}
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {

	JspFactory factory = null;
	PageContext pageContext = null;
	ServletContext application = null;
	ServletConfig config = null;
	JspWriter out = null;
	Object page = this;
	JspWriter _jspx_out = null;

  setBooleanIgnoreException();
	try {
	    if (!_jspx_inited) {
	      _jspx_init();
	      _jspx_inited = true;
	    }
	    factory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html;charset=Cp1252");
	    // Passing false for needsSession means no HTTP session is created or joined for this page,
	    // so there is no session variable here.
	    pageContext = factory.getPageContext(this, request, response,
				"", false, 8192, true);
	    application = pageContext.getServletContext();
	    config  = pageContext.getServletConfig();
	    out = pageContext.getOut();
	    _jspx_out = out;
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
      out.print(_jspx_html_data[13]);
      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);
      out.print(_jspx_html_data[16]);
      out.print(_jspx_html_data[17]);
      out.print(_jspx_html_data[18]);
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



  	// Replaces the Cp1252 content type set earlier with UTF-8. A servlet response applies this
  	// only while it is uncommitted, and the 8192-character buffer holds the earlier blocks unsent
  	// until it fills.
  	response.setContentType("text/html;charset=UTF-8");
	
  	out.print(_jspx_html_data[29]);
 // Disable caching of this page
 response.setHeader("Pragma","No-cache"); 
  	out.print(_jspx_html_data[30]);
 response.setDateHeader("Expires", 0); 
  	out.print(_jspx_html_data[31]);
 response.setHeader("Cache-Control", "no-cache"); 
  	out.print(_jspx_html_data[32]);
  	out.print(_jspx_html_data[33]);
  	out.print(_jspx_html_data[34]);

  CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
  // Called before the bean is activated, so the extracted parameters are in place when activate
  // fills the bean from the same request.
  ServletHelper.extractRequestParameters(request);
  Locale jspLocale = cmdContext.getLocale();
  ReportDataBean bean = new ReportDataBean();
  // Fills the bean from the request; all bean getters below are read only after this call.
  DataBeanManager.activate(bean, request);



  	out.print(_jspx_html_data[35]);
  // Inserts the stylesheet file chosen for the request's locale.
  out.print(UIUtil.getCSSFile(jspLocale));
  	out.print(_jspx_html_data[36]);
  response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[37]);
      out.print(escapeHtml(bean.getTitleName()));
      out.print(_jspx_html_data[38]);
      out.print(escapeHtml(bean.getMessageValue()));
      out.print(_jspx_html_data[39]);
  	
	// A nonzero error code skips blocks 40 to 48 entirely, so only block 49 follows the message.
	if (bean.getErrorCode() == 0) { // no error

  		// With zero rows neither the header row nor any data row is written, but block 48 still
  		// is.
  		if ((bean.getNumberOfRows() != 0)) {	// have results 

      out.print(_jspx_html_data[40]);
   
    		// One header cell per column: block 41, the escaped title, then block 42. Example: 3
    		// columns print this sequence three times, followed by block 43.
    		for (int i = 0; i < bean.getNumberOfColumns(); i++) {
      out.print(_jspx_html_data[41]);
      out.print(escapeHtml(bean.getColumnTitlesName(i)));
      out.print(_jspx_html_data[42]);
     
    		}
      out.print(_jspx_html_data[43]);
      
    		// Rows are the outer loop and columns the inner one, with getValue(i, j) giving row i,
    		// column j. Example: 2 rows by 3 columns print six escaped cells, each row opened by
    		// block 44 and closed by block 47.
    		for (int i=0; i < bean.getNumberOfRows(); i++) {
      out.print(_jspx_html_data[44]);
      
    			for (int j = 0; j < bean.getNumberOfColumns(); j++) {
      out.print(_jspx_html_data[45]);
      out.print(escapeHtml(bean.getValue(i, j)));
      out.print(_jspx_html_data[46]);
      
    			}
      out.print(_jspx_html_data[47]);
    
    		}
  		
  		} // end have results

      out.print(_jspx_html_data[48]);
  	
	} // end no error

      out.print(_jspx_html_data[49]);
	} catch (Exception ex) {
		// Discards buffered output so the error handling does not append to a half-written report;
		// the size check matters because clearBuffer throws on an unbuffered writer.
		if (out != null && out.getBufferSize() != 0)
		    out.clearBuffer();
		if (pageContext == null) throw new ServletException(ex);
		pageContext.handlePageException(ex);
	} catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext == null) throw new ServletException(t);
            // A Throwable that is not an Exception is wrapped, keeping its message and cause, so
            // it goes through the same error handling.
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        } finally {
            // Runs on every path: flushes the remaining buffer and returns the page context to the
            // factory.
            if (out != null)
                out.flush();
            if (factory != null) factory.releasePageContext(pageContext);
        }
    }

    /**
     * Reads jsp.repeatTag.ignoreException only on the first call for the class; a value equal to
     * "true" regardless of case sets throwException to false, and anything else leaves it true.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) {
            return;
        }
        checkedAttributeIgnoreException = true;
        String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (value != null && value.toLowerCase().equals("true")) {
            throwException = false;
        }
    }
}
