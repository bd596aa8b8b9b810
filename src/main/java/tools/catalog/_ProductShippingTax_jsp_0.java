/*
 * Renders the shipping-tax selection page for one product. On first use it loads the page's fixed
 * markup fragments from a serialized resource. Each request then interleaves those fragments with
 * values from three sources: the request's command context, a localized text table, and a
 * CalculationCodeSBBean built from the storeId and productrfnbr parameters. The bean supplies
 * three lists (all, selected and available codes), each as a size plus parallel id and name
 * arrays, and loops write them out. _jspx_init must finish before any fragment is printed, and
 * setBooleanIgnoreException runs first on every request but reads configuration only once per
 * class.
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
 * The fields here are static, so every instance of this page class shares the fragment array and
 * both flags.
 */
public class _ProductShippingTax_jsp_0 extends HttpJspBase {


    /**
     * Fragments are addressed by position, and each index is printed at a fixed point in
     * _jspService. The resource must therefore hold at least 69 entries (indexes 0 to 68) in the
     * order this code expects.
     */
    static char[][]  _jspx_html_data = null;
    static final String    fHeader = "";

    /**
     * Volatile, so a request thread sees the loaded array once another thread has set the flag.
     * Two overlapping first requests may both run _jspx_init, and each run replaces the array with
     * a fresh read.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Reads the whole char[][] in a single readObject call, from the class loader resource at this
     * class's package path with a .dat suffix.
     */
    public final void _jspx_init() throws JasperException {

 java.io.ObjectInputStream reader = null;
 java.io.InputStream in = null;
        try {

            in = this.getClass().getClassLoader().getResourceAsStream("tools/catalog/_ProductShippingTax_jsp_0.dat");
            // If the resource is missing, in is null and this constructor throws; the catch below
            // turns that into a JasperException.
            reader = new java.io.ObjectInputStream(in);
        
	    _jspx_html_data = (char[][]) reader.readObject();
        
        } catch (Exception ex) {
	    // Every read failure ends here, including a ClassCastException when the stored object is
	    // not a char[][]. The message is fixed and the underlying exception is not attached.
	    throw new JasperException("Unable to open data file");
	} finally {
	    // Closing the object stream also closes the stream it wraps, so the raw stream is closed
	    // directly only when the wrapper was never created.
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

        // Called before the try block, so a failure while reading the init parameter leaves
        // _jspService directly instead of reaching the page's error handling.
        setBooleanIgnoreException();

        try {
            
            // The fragments load on the first request, not at class load. If loading throws, the
            // flag stays false and the next request tries again.
            if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Arguments: no error page URL, no session, an 8192-character buffer, auto-flush on.
            pageContext = _jspFactory.getPageContext(this, request, response,
            			"", false, 8192, true);
            // Both results are discarded.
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
            // Under the servlet rules, this charset change takes effect only if the response
            // writer has not yet been obtained or the response committed.
            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[11]);
            // These three headers ask browsers and proxies not to cache the page. They reach the
            // client only if set before the buffer is first flushed.
            response.setHeader("Pragma", "No-cache");
            out.print(_jspx_html_data[12]);
            response.setDateHeader("Expires",0L);
            out.print(_jspx_html_data[13]);
            response.setHeader("Cache-Control", "no-cache");
            out.print(_jspx_html_data[14]);
            out.print(_jspx_html_data[15]);
            out.print(_jspx_html_data[16]);
            // The caller must store the command context as a request attribute. If it is absent,
            // getLocale throws a NullPointerException outside the inner try, so the outer catch
            // handles it.
            com.ibm.commerce.command.CommandContext commandContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
			Locale jLocale = commandContext.getLocale();
            Hashtable catalogNLS = (Hashtable) ResourceDirectory.lookup("catalog.ProductNLS", jLocale);
            
            out.print(_jspx_html_data[17]);

	// The ExceptionHandler reports failures from the bean or from list rendering, and the page
	// still prints its final fragment afterwards.
	try {
  	    request.getParameter("langId");
	    String jStoreId  = request.getParameter("storeId");
	    String jProductId  = request.getParameter("productrfnbr");  

			// Both parameters are passed as given, possibly null. The fixed third argument "-4" is
			// the only data difference from the shipping page, which passes "-2".
			CalculationCodeSBBean codeBean = new CalculationCodeSBBean(jStoreId, jProductId , "-4");

	    // Each id and name array is read by index up to its matching size, so the bean must return
	    // arrays at least that long.
	    int jAllSize = codeBean.getAllSize();
			String[] jAllCodeID = codeBean.getAllCode_id();
			String[] jAllCodeName = codeBean.getAllCode_name();
	    int jSelectedSize = codeBean.getSelectedSize();
			String[] jSelectedCodeID = codeBean.getSelectedCode_id();
			String[] jSelectedCodeName = codeBean.getSelectedCode_name();
			int jAvailableSize = codeBean.getAvailableSize();
			String[] jAvailableCodeID = codeBean.getAvailableCode_id();
			String[] jAvailableCodeName = codeBean.getAvailableCode_name();
			
			// The value never drops below 10: with 4 codes it stays 10, and with 15 codes it
			// becomes 15. It is written into the markup twice below.
			int jTaxCodeSize = 10;
			if (jTaxCodeSize < jAllSize)  jTaxCodeSize = jAllSize;
			
 	
            out.print(_jspx_html_data[18]);
            // Labels from the text table are escaped with UIUtil.toHTML before output.
            out.print( com.ibm.commerce.tools.util.UIUtil.toHTML( (String)catalogNLS.get("ShippingTaxTitle")) );
            out.print(_jspx_html_data[19]);
            out.print(UIUtil.getCSSFile(jLocale));
            out.print(_jspx_html_data[20]);
// Fragments 21 and 54 are written only when at least one code exists.
if (jAllSize != 0) {
            out.print(_jspx_html_data[21]);
}
            out.print(_jspx_html_data[22]);

  // Names are escaped, but ids are printed exactly as the bean returns them.
  for (int j = 0; j < jAllSize; j++) {

            out.print(_jspx_html_data[23]);
            out.print( UIUtil.toHTML(jAllCodeName[j]) );
            out.print(_jspx_html_data[24]);
            out.print(jAllCodeID[j]);
            out.print(_jspx_html_data[25]);

  }

            out.print(_jspx_html_data[26]);

  // A second pass over all codes tags each one with its index j and writes its escaped name twice.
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

            // The available count and the selected count (written twice) go into the markup ahead
            // of their item loops.
            out.print(_jspx_html_data[32]);
            out.print(jAvailableSize);
            out.print(_jspx_html_data[33]);
            out.print(jSelectedSize);
            out.print(_jspx_html_data[34]);
            out.print(jSelectedSize);
            out.print(_jspx_html_data[35]);

  // Each available code gets its index j, its raw id, its escaped name, and then j twice more.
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

  // Selected codes follow the same pattern, with j written five times per code.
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
  // This fragment is added only when nothing is selected yet.
  if (jSelectedSize == 0) {
            out.print(_jspx_html_data[52]);
  }
            out.print(_jspx_html_data[53]);
if (jAllSize != 0) {
            out.print(_jspx_html_data[54]);
}
            out.print(_jspx_html_data[55]);
            out.print( com.ibm.commerce.tools.util.UIUtil.toHTML( (String)catalogNLS.get("ShippingTaxTitle")) );
            out.print(_jspx_html_data[56]);
  // With no codes at all, only the noshippingtax message is written, without toHTML escaping.
  // Otherwise the two list labels, the add and remove labels and jTaxCodeSize are written.
  if (jAllSize == 0) {
            out.print(_jspx_html_data[57]);
            out.print(catalogNLS.get("noshippingtax"));
            out.print(_jspx_html_data[58]);
  } else { 
            out.print(_jspx_html_data[59]);
            out.print( com.ibm.commerce.tools.util.UIUtil.toHTML( (String)catalogNLS.get("selectedShippingTaxes")) );
            out.print(_jspx_html_data[60]);
            out.print( com.ibm.commerce.tools.util.UIUtil.toHTML( (String)catalogNLS.get("availableShippingTaxes")) );
            out.print(_jspx_html_data[61]);
            out.print(jTaxCodeSize);
            out.print(_jspx_html_data[62]);
            out.print( com.ibm.commerce.tools.util.UIUtil.toHTML( (String)catalogNLS.get("buttonAdd")) );
            out.print(_jspx_html_data[63]);
            out.print( com.ibm.commerce.tools.util.UIUtil.toHTML( (String)catalogNLS.get("allshippingtaxes")) );
            out.print(_jspx_html_data[64]);
            out.print( com.ibm.commerce.tools.util.UIUtil.toHTML( (String)catalogNLS.get("buttonRemove")) );
            out.print(_jspx_html_data[65]);
            out.print(jTaxCodeSize);
            out.print(_jspx_html_data[66]);
  }  //end of jAllSize == 0 
            out.print(_jspx_html_data[67]);
} catch (Exception e) {
  ExceptionHandler.displayJspException(request, response, e);
}
            out.print(_jspx_html_data[68]);
        } catch (Exception ex) {

            // Discards output still in the buffer before error handling. Anything already flushed
            // by auto-flush has been sent and stays sent.
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            
            // Without a page context there is no page error handling, so the exception is wrapped
            // and rethrown to the container.
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(ex);
            return;
                              
        } catch (Throwable t) {

            // Throwables that are not Exceptions, such as Errors, get the same buffer clearing.
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
  
            // The throwable's message and cause are kept.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception( t.getMessage(), t));
            return;

        } finally {

            // Runs after success and after handled errors, so buffered output is sent and the page
            // context is returned to the factory.
            if (out != null)
                out.flush();

            if (_jspFactory != null) _jspFactory.releasePageContext(pageContext);
        }
    }

  /**
  * Sets the boolean flag that indicates whether an exception is thrown
  * when an attribute is repeated in a custom tag.
  */
  private void setBooleanIgnoreException() {
    // The flag is static, so the check happens once per class and later requests return here.
    if (checkedAttributeIgnoreException) {
      return;
    }

    // set it as true because we've checked it
    checkedAttributeIgnoreException = true;

    // The first request's servlet configuration decides the value for all later requests.
    String ieStr = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    // The comparison ignores case, so "TRUE" also clears throwException. A missing or different
    // value keeps it true.
    if (ieStr != null && ieStr.toLowerCase().equals("true")) {
      throwException = false;
    }
  }
}
