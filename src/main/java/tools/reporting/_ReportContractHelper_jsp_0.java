/*
 * Serves a page that prints fixed text blocks, read once from a serialized class-path resource,
 * with two locale-specific messages from the reporting string table inserted between them after
 * escaping for JavaScript. Each request to _jspService first runs setBooleanIgnoreException, loads
 * the blocks through _jspx_init if they are not yet loaded, then opens a page context and writer
 * and prints the blocks in index order. The text array and both flags are static, so every
 * instance and every request shares them. generateContracts separately builds form markup from a
 * string table.
 */
package tools.reporting;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class _ReportContractHelper_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {
    

/**
 * Builds an HTML form named formName holding one table with a multi-select list showing four rows.
 * The header row is added only when headerText is non-null, and its text is
 * strings.get(headerText), so a key absent from the table prints as "null". Example: formName "F"
 * and headerText null give a form, the table and one row holding an empty select, with no header
 * row.
 */
private String generateContracts (String formName, Hashtable strings, String headerText) 
{
   String formTagStart = "<FORM NAME=" + formName + ">\n";
   String tableTagStart = "   <TABLE CELLPADDING=0 CELLSPACING=0>\n";
	String formHeaderRowTag = "";
	if (headerText != null) 
		formHeaderRowTag = "   <TR>\n      <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32 COLSPAN=5>\n"
							  	+ strings.get(headerText) + "</TD>\n"
							  	+ "   </TR>\n";
   String selectBoxTagStart = "            <SELECT NAME=ContractHelperSelectBox TABINDEX=1 MULTIPLE width=80 SIZE=4>\n";
   String selectBoxTagEnd = "            </SELECT>\n";
	return formTagStart + tableTagStart + formHeaderRowTag + "      <TR>\n" +
			 "         <TD ALIGN=LEFT VALIGN=TOP>\n" +
			 selectBoxTagStart + selectBoxTagEnd +
			 "         </TD>\n" +
			 "      <TR>\n" +
			 "   </TABLE>\n" +
			 "</FORM>\n";
} 
    /**
     * Set true only after _jspx_init returns, so a failed load is tried again on the next request;
     * volatile so other request threads see the change.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Text blocks printed verbatim by _jspService; the indexes used there must exist in the loaded
     * array.
     */
    static char[][] _jspx_html_data = null;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
    
    /**
     * Reads a char[][] from the resource beside this class. A missing resource (a null stream
     * makes the ObjectInputStream constructor throw), a read failure or a wrong type all become a
     * JasperException, leaving _jspx_inited false. Closing the object stream also closes the
     * underlying stream; the else branch closes the raw stream only when the object stream was
     * never built.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        ObjectInputStream _jspx_ois = null;
        InputStream is = null;
        int _jspx_nc = 0;
        try {
            is = this.getClass().getClassLoader().getResourceAsStream("tools/reporting/_ReportContractHelper_jsp_0.dat");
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
	HttpSession session = null;
	ServletContext application = null;
	ServletConfig config = null;
	JspWriter out = null;
	Object page = this;
	JspWriter _jspx_out = null;
	

   // Runs before the try, so a failure reading the init parameter is not handled by the page's
   // catch blocks.
   setBooleanIgnoreException();
	try {
	    if (!_jspx_inited) {
	      _jspx_init();
	      _jspx_inited = true;
	    }
	    factory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html;charset=Cp1252");
	    pageContext = factory.getPageContext(this, request, response,
				"", true, 8192, true);
	    application = pageContext.getServletContext();
	    config  = pageContext.getServletConfig();
	    session = pageContext.getSession();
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

   // The CommandContext request attribute supplies the locale; if it is absent, the getLocale call
   // throws and the catch below discards the buffered blocks 0 to 9.
   CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
   Hashtable jspStrings = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings",cmdContext.getLocale());

      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);
      // Each message is escaped for a JavaScript string context before printing; both lookups use
      // the same locale-specific table.
      out.print(UIUtil.toJavaScript(jspStrings.get("ContractHelperNoSelection")));
      out.print(_jspx_html_data[12]);
      out.print(UIUtil.toJavaScript(jspStrings.get("ContractHelperNoMoreThanOneSelection")));
      out.print(_jspx_html_data[13]);
	} catch (Exception ex) {
		// Discards buffered output so the error handling does not append to a partial page; the
		// size check is needed because clearBuffer throws on an unbuffered writer.
		if (out != null && out.getBufferSize() != 0)
		    out.clearBuffer();
		// Without a page context the error cannot go to the page's error handling, so it is
		// wrapped and thrown to the container.
		if (pageContext == null) throw new ServletException(ex);
		pageContext.handlePageException(ex);
	} catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // The message and cause of a non-Exception throwable are passed on.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        } finally {
            // Runs on success and on failure: flushes what is left in the buffer, then returns the
            // page context to the factory that issued it.
            if (out != null)
                out.flush();
            if (factory != null) factory.releasePageContext(pageContext);
        }
    }

    /**
     * Reads the jsp.repeatTag.ignoreException init parameter only on the first call for the class.
     * The comparison ignores case, so "TRUE" clears throwException, while a missing or any other
     * value leaves it true.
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
