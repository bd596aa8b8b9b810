/*
 * Renders the shipping-code selection page for one product. The first request loads the page's
 * fixed markup fragments from a serialized resource. Every request then mixes those fragments with
 * the request's command context, a localized text table, and the lists from a
 * CalculationCodeSBBean built from the storeId and productrfnbr parameters. The bean reports all,
 * selected and available codes, each as a count with parallel id and name arrays, and loops print
 * them in that order. Fragment loading must happen before any output, and
 * setBooleanIgnoreException reads its init parameter only on the first call for the class.
 */
package tools.catalog;

import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.catalog.beans.CalculationCodeSBBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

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

/**
 * Everything here is static, so the fragment array and both flags are shared by all instances of
 * the page class.
 */
public class _ProductShipping_jsp_0 extends HttpJspBase {


    /**
     * Positions matter: each fragment index is printed at a fixed spot below, so the resource must
     * contain at least 67 entries (indexes 0 to 66) in this order.
     */
    static char[][]  _jspx_html_data = null;
    static final String    fHeader = "";

    /**
     * Volatile, so other threads see the loaded array once the flag turns true. Overlapping first
     * requests can each run _jspx_init, and each run overwrites the array with its own read.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Deserializes the entire char[][] with one readObject call from the class loader resource
     * named after this class with a .dat suffix.
     */
    public final void _jspx_init() throws JasperException {

 java.io.ObjectInputStream reader = null;
 java.io.InputStream in = null;
        try {

            in = this.getClass().getClassLoader().getResourceAsStream("tools/catalog/_ProductShipping_jsp_0.dat");
            // A missing resource makes in null, so this constructor throws, and the catch converts
            // that into a JasperException.
            reader = new java.io.ObjectInputStream(in);
        
	    _jspx_html_data = (char[][]) reader.readObject();
        
        } catch (Exception ex) {
	    // Every failure arrives here, including a stored object that is not a char[][]. The
	    // message is fixed and the original exception is not chained.
	    throw new JasperException("Unable to open data file");
	} finally {
	    // The wrapper closes its underlying stream, so the raw stream is closed on its own only
	    // when the wrapper was never built.
	    if (reader != null) {
		try {
		    reader.close();
		} catch ( java.io.IOException ex ) {}
	    } else if (in != null) {
		try {
		    in.close();
		} catch ( java.io.IOException ex ) {}
	    }
	}
    }

    private static boolean checkedAttributeIgnoreException = false;

    private static boolean throwException = true;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory    _jspFactory = null;
        PageContext   pageContext = null;
        JspWriter     out = null;

        // Called outside the try block, so a failure here propagates straight out of _jspService.
        setBooleanIgnoreException();

        try {
            
            // Loading is deferred to the first request. A failed load leaves the flag false, so a
            // later request retries.
            if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Arguments: no error page URL, no session, an 8192-character buffer, auto-flush
            // enabled.
            pageContext = _jspFactory.getPageContext(this, request, response,
            			"", false, 8192, true);
            // Both return values are ignored.
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();

            /* ------------ Output JSP Page ------------------------------ */

            
            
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
            // The UTF-8 charset replaces Cp1252 only if the writer has not yet been obtained or
            // the response committed.
            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[11]);
            // These no-cache headers take effect only if they are set before the buffer is first
            // flushed to the client.
            response.setHeader("Pragma", "No-cache");
            out.print(_jspx_html_data[12]);
            response.setDateHeader("Expires",0L);
            out.print(_jspx_html_data[13]);
            response.setHeader("Cache-Control", "no-cache");
            out.print(_jspx_html_data[14]);
            out.print(_jspx_html_data[15]);
            out.print(_jspx_html_data[16]);
			
			// The command context must already be a request attribute. Without it, getLocale
			// throws a NullPointerException that bypasses the inner try and goes to the outer
			// catch.
			com.ibm.commerce.command.CommandContext commandContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
			Locale jLocale = commandContext.getLocale();

            Hashtable catalogNLS = (Hashtable) ResourceDirectory.lookup("catalog.ProductNLS", jLocale);
            
            out.print(_jspx_html_data[17]);

	// The ExceptionHandler displays errors from the bean or from printing the lists, and the
	// closing fragment is still printed afterwards.
	try {
  	    request.getParameter("langId");
	    String jStoreId  = request.getParameter("storeId");
	    String jProductId  = request.getParameter("productrfnbr");  

			// Store and product ids go in as received, possibly null, together with the fixed
			// third argument "-2".
			CalculationCodeSBBean codeBean = new CalculationCodeSBBean(jStoreId, jProductId , "-2");

	    // Each name and id array is indexed up to its own size, so it must be at least that long.
	    int jAllSize = codeBean.getAllSize();
			String[] jAllCodeID = codeBean.getAllCode_id();
			String[] jAllCodeName = codeBean.getAllCode_name();
	    int jSelectedSize = codeBean.getSelectedSize();
			String[] jSelectedCodeID = codeBean.getSelectedCode_id();
			String[] jSelectedCodeName = codeBean.getSelectedCode_name();
			int jAvailableSize = codeBean.getAvailableSize();
			String[] jAvailableCodeID = codeBean.getAvailableCode_id();
			String[] jAvailableCodeName = codeBean.getAvailableCode_name();
			
			// The value is the larger of 10 and the code count: 3 codes give 10, and 12 codes give
			// 12. It is printed twice further down.
			int jCodeSize = 10;
			if (jCodeSize < jAllSize)  jCodeSize = jAllSize;
			
 	
            out.print(_jspx_html_data[18]);
            // The title from the text table is HTML-escaped before printing.
            out.print( com.ibm.commerce.tools.util.UIUtil.toHTML( (String)catalogNLS.get("ShippingTitle")) );
            out.print(_jspx_html_data[19]);
            out.print(UIUtil.getCSSFile(jLocale));
            out.print(_jspx_html_data[20]);
// Fragments 21 and 52 appear only when the product has any codes at all.
if (jAllSize != 0) {
            out.print(_jspx_html_data[21]);
}
            out.print(_jspx_html_data[22]);

  // Code names pass through UIUtil.toHTML, while ids are written unescaped.
  for (int j = 0; j < jAllSize; j++) {

            out.print(_jspx_html_data[23]);
            out.print( UIUtil.toHTML(jAllCodeName[j]) );
            out.print(_jspx_html_data[24]);
            out.print(jAllCodeID[j]);
            out.print(_jspx_html_data[25]);

  }

            out.print(_jspx_html_data[26]);

  // A second loop over all codes writes each index j along with the escaped name twice.
  for (int j = 0; j < jAllSize; j++) {

            out.print(_jspx_html_data[27]);
            out.print(j);
            out.print(_jspx_html_data[28]);
            out.print(UIUtil.toHTML(jAllCodeName[j]));
            out.print(_jspx_html_data[29]);
            out.print(UIUtil.toHTML(jAllCodeName[j]));
            out.print(_jspx_html_data[30]);
            out.print(j);
            out.print(_jspx_html_data[31]);

  }

            // The available count is written once and the selected count twice, both before their
            // item loops.
            out.print(_jspx_html_data[32]);
            out.print(jAvailableSize);
            out.print(_jspx_html_data[33]);
            out.print(jSelectedSize);
            out.print(_jspx_html_data[34]);
            out.print(jSelectedSize);
            out.print(_jspx_html_data[35]);

  // Each available code is written as index j, raw id, escaped name, then j twice more.
  for (int j = 0; j < jAvailableSize; j++) {

            out.print(_jspx_html_data[36]);
            out.print(j);
            out.print(_jspx_html_data[37]);
            out.print( jAvailableCodeID[j]);
            out.print(_jspx_html_data[38]);
            out.print( UIUtil.toHTML(jAvailableCodeName[j]) );
            out.print(_jspx_html_data[39]);
            out.print(j);
            out.print(_jspx_html_data[40]);
            out.print(j);
            out.print(_jspx_html_data[41]);

  }

            out.print(_jspx_html_data[42]);

  // Each selected code follows the same layout, with j appearing five times.
  for (int j = 0; j < jSelectedSize; j++) {

            out.print(_jspx_html_data[43]);
            out.print(j);
            out.print(_jspx_html_data[44]);
            out.print( jSelectedCodeID[j]);
            out.print(_jspx_html_data[45]);
            out.print( UIUtil.toHTML(jSelectedCodeName[j]));
            out.print(_jspx_html_data[46]);
            out.print(j);
            out.print(_jspx_html_data[47]);
            out.print(j);
            out.print(_jspx_html_data[48]);
            out.print(j);
            out.print(_jspx_html_data[49]);
            out.print(j);
            out.print(_jspx_html_data[50]);

  }

            out.print(_jspx_html_data[51]);
if (jAllSize != 0) {
            out.print(_jspx_html_data[52]);
}
            out.print(_jspx_html_data[53]);
            out.print( com.ibm.commerce.tools.util.UIUtil.toHTML( (String)catalogNLS.get("ShippingTitle")) );
            out.print(_jspx_html_data[54]);
  // When there are no codes, just the noshipping text is printed, unescaped. Otherwise the
  // selected and available labels, the add, all and remove labels and jCodeSize are printed.
  if (jAllSize == 0) {
            out.print(_jspx_html_data[55]);
            out.print(catalogNLS.get("noshipping"));
            out.print(_jspx_html_data[56]);
  } else { 
            out.print(_jspx_html_data[57]);
            out.print( com.ibm.commerce.tools.util.UIUtil.toHTML( (String)catalogNLS.get("selectedShipping")) );
            out.print(_jspx_html_data[58]);
            out.print( com.ibm.commerce.tools.util.UIUtil.toHTML( (String)catalogNLS.get("availableShipping")) );
            out.print(_jspx_html_data[59]);
            out.print(jCodeSize);
            out.print(_jspx_html_data[60]);
            out.print( com.ibm.commerce.tools.util.UIUtil.toHTML( (String)catalogNLS.get("buttonAdd")) );
            out.print(_jspx_html_data[61]);
            out.print( com.ibm.commerce.tools.util.UIUtil.toHTML( (String)catalogNLS.get("allshipping")) );
            out.print(_jspx_html_data[62]);
            out.print( com.ibm.commerce.tools.util.UIUtil.toHTML( (String)catalogNLS.get("buttonRemove")) );
            out.print(_jspx_html_data[63]);
            out.print(jCodeSize);
            out.print(_jspx_html_data[64]);
  }  //end of jAllSize == 0 
            out.print(_jspx_html_data[65]);
} catch (Exception e) {
  ExceptionHandler.displayJspException(request, response, e);
}
            out.print(_jspx_html_data[66]);
        } catch (Exception ex) {

            // Clears buffered but unsent output before error handling. Output already flushed by
            // auto-flush has reached the client.
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            
            // With no page context, the exception goes back to the container wrapped in a
            // ServletException that keeps its message and cause.
            if (pageContext == null)
                throw new ServletException(ex.getMessage(), ex);
            pageContext.handlePageException(ex);
            return;
                              
        } catch (Throwable t) {

            // Non-Exception throwables clear the buffer in the same way.
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
  
            // The throwable is rewrapped with its message and cause.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception( t.getMessage(), t));
            return;

        } finally {

            // Always flushes and releases the page context, whether the page succeeded or an error
            // was handled.
            if (out != null)
                out.flush();

            if (_jspFactory != null)
                _jspFactory.releasePageContext(pageContext);
        }
    }

  /**
  * Sets the boolean flag that indicates whether an exception is thrown
  * when an attribute is repeated in a custom tag.
  */
  private void setBooleanIgnoreException() {
    // Because the flag is static, only the first call for this class reads configuration.
    if (checkedAttributeIgnoreException) {
      return;
    }

    // set it as true because we've checked it
    checkedAttributeIgnoreException = true;

    // Whatever the first request's servlet configuration holds applies to every later request.
    String ieStr = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    // The match ignores case, so "True" also sets throwException to false. A null or other value
    // leaves it true.
    if (ieStr != null && ieStr.toLowerCase().equals("true")) {
      throwException = false;
    }
  }
}
