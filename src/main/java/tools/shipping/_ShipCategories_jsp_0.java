/*
 * Writes an HTML response by sending, in a fixed order, chunks of a char[][] table loaded once
 * from a serialized classpath resource, mixed with locale-specific messages from the
 * "devtools.shippingNLS" bundle. _jspService loads the table through _jspx_init on the first
 * request, gets a PageContext and writer, takes the locale from the request's CommandContext
 * attribute, and sets no-cache headers. It uses no beans or loops; every value comes from the
 * bundle or the CSS file lookup. On error, buffered output is discarded and the page context
 * handles the exception; the writer is flushed and the context released on every path.
 */
package tools.shipping;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ShipCategories_jsp_0 extends HttpJspBase {


    /**
     * Static page text in output order; _jspService reads indexes 0 to 63, so the resource must
     * hold at least 64 chunks in this order.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader = "";
    /**
     * Set only after a load that did not throw, so a failed load is repeated on the next request;
     * volatile publishes it across request threads.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Deserializes one char[][] from the resource beside this class; a missing resource, a wrong
     * type or a read error all surface as the same JasperException.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream istream = null;
        InputStream in = null;
        int index = 0;
        try {
            in = getClass().getClassLoader().getResourceAsStream("tools/shipping/_ShipCategories_jsp_0.dat");
            istream = new ObjectInputStream(in);
            _jspx_html_data = (char[][])istream.readObject();
        } catch (Exception e) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the ObjectInputStream closes the wrapped stream too; the raw stream is
            // closed directly only when the wrapper was never built.
            if (istream != null) { try { istream.close(); }  catch (IOException ex) {} }
            else if (in != null) { try { in.close(); } catch (IOException ex) {} }
        }
    }
    /**
     * Static, so the init parameter is read once for the class.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    @Override
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;



	// Runs before the try block, so an exception here bypasses the page error handling below.
	setBooleanIgnoreException();
        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // No session, an 8192-char buffer and autoflush, which limits how much output the
            // catch blocks can still discard.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();

      out.write(_jspx_html_data[0]);
  
    // A request without a CommandContext attribute fails at getLocale with NullPointerException,
    // handled by the catch below.
    CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
    Locale jLocale = cmdContext.getLocale();
    ResourceBundleProperties misc = (ResourceBundleProperties)ResourceDirectory.lookup("devtools.shippingNLS", jLocale);

      out.write(_jspx_html_data[1]);
      out.write(_jspx_html_data[2]);
      out.write(_jspx_html_data[3]);
      out.write(_jspx_html_data[4]);
      response.setContentType("text/html;charset=UTF-8");
      out.write(_jspx_html_data[5]);
      response.setHeader("Pragma", "No-cache");
      out.write(_jspx_html_data[6]);
      response.setDateHeader("Expires", 0);
      out.write(_jspx_html_data[7]);
      response.setHeader("Cache-Control", "no-cache");
      out.write(_jspx_html_data[8]);
      out.write(_jspx_html_data[9]);
      out.write(_jspx_html_data[10]);
      out.print( UIUtil.getCSSFile(jLocale) );
      out.write(_jspx_html_data[11]);
      out.write(_jspx_html_data[12]);
      out.write(_jspx_html_data[13]);
      out.write(_jspx_html_data[14]);
      out.write(_jspx_html_data[15]);
      out.write(_jspx_html_data[16]);
      out.write(_jspx_html_data[17]);
      out.write(_jspx_html_data[18]);
      out.write(_jspx_html_data[19]);
      out.write(_jspx_html_data[20]);
      out.write(_jspx_html_data[21]);
      out.write(_jspx_html_data[22]);
      out.write(_jspx_html_data[23]);
      out.write(_jspx_html_data[24]);
      out.write(_jspx_html_data[25]);
      out.write(_jspx_html_data[26]);
      out.write(_jspx_html_data[27]);
      out.write(_jspx_html_data[28]);
      out.write(_jspx_html_data[29]);
      out.write(_jspx_html_data[30]);
      out.write(_jspx_html_data[31]);
      out.write(_jspx_html_data[32]);
      out.write(_jspx_html_data[33]);
      out.write(_jspx_html_data[34]);
      out.write(_jspx_html_data[35]);
      out.write(_jspx_html_data[36]);
      out.write(_jspx_html_data[37]);
      out.write(_jspx_html_data[38]);
      out.write(_jspx_html_data[39]);
      out.write(_jspx_html_data[40]);
      out.write(_jspx_html_data[41]);
      out.write(_jspx_html_data[42]);
      // "CostPerOrder" and "CostPerItem" are printed twice, here and at 456 and 458, each time
      // into separate text chunks.
      out.print(misc.getJSProperty("CostPerOrder"));
      out.write(_jspx_html_data[43]);
      out.print(misc.getJSProperty("CostPerItem"));
      out.write(_jspx_html_data[44]);
      out.write(_jspx_html_data[45]);
      out.print(misc.getJSProperty("EnterCategoryName"));
      out.write(_jspx_html_data[46]);
      out.write(_jspx_html_data[47]);
      out.print(misc.getJSProperty("tooLong"));
      out.write(_jspx_html_data[48]);
      out.print(misc.getJSProperty("CategoryAlreadyExists"));
      out.write(_jspx_html_data[49]);
      out.write(_jspx_html_data[50]);
      out.write(_jspx_html_data[51]);
      out.write(_jspx_html_data[52]);
      out.print(misc.getJSProperty("CostPerOrder"));
      out.write(_jspx_html_data[53]);
      out.print(misc.getJSProperty("CostPerItem"));
      out.write(_jspx_html_data[54]);
      out.print(misc.getJSProperty("cannotRemoveDefaultShippingCategories"));
      out.write(_jspx_html_data[55]);
      out.write(_jspx_html_data[56]);
      out.print( misc.getJSProperty("SelectCategoryToRemove") );
      out.write(_jspx_html_data[57]);
      // From here the messages go into markup, so getProperty is used instead of getJSProperty.
      out.print( misc.getProperty("shippingWizardCategoriesTab"));
      out.write(_jspx_html_data[58]);
      out.print( misc.getProperty("CategoriesMsg"));
      out.write(_jspx_html_data[59]);
      out.print( misc.getProperty("NewShippingCategory"));
      out.write(_jspx_html_data[60]);
      out.print( misc.getProperty("CategoriesAddButton"));
      out.write(_jspx_html_data[61]);
      out.print( misc.getProperty("DefinedCategories"));
      out.write(_jspx_html_data[62]);
      out.print( misc.getProperty("CategoriesRemoveButton"));
      out.write(_jspx_html_data[63]);
	
						
				} catch (Exception ex) {
				    // Discards unflushed output before the error is handled; with no page context
				    // the exception leaves as a ServletException.
				    if (out != null && out.getBufferSize() != 0)
				    {
					out.clearBuffer();
				    }
				    if (pageContext == null) throw new ServletException(ex);
				    pageContext.handlePageException(ex);
				} catch (Throwable t) {
				    if (out != null && out.getBufferSize() != 0)
				    {
				       out.clearBuffer();
				    }
				    // The message and cause of a non-Exception Throwable are kept.
				    if (pageContext == null) throw new ServletException(t);
				    pageContext.handlePageException(new Exception(t.getMessage(), t));
				} finally {
				    // Flush and release happen after success or failure; release is skipped only
				    // when the factory was never obtained.
				    if (out != null) out.flush();
				    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
				}
			}
		
					
	/**
	 * Checks the init parameter "jsp.repeatTag.ignoreException" once; a value of "true" in any
	 * letter case sets throwException to false.
	 */
	private void setBooleanIgnoreException(){
			if (checkedAttributeIgnoreException) return;
			checkedAttributeIgnoreException=true;
			String str = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
			if (str!=null&&str.toLowerCase().equals("true")){
				throwException = false;
			}
		  }
}
