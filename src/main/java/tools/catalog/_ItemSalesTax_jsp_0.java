/*
 * Renders a page that lists calculation codes for one item in two list boxes, selected and
 * available, with localized labels. Each request runs _jspService, which loads the static markup
 * chunks once through _jspx_init and obtains a page context and buffered writer. It then prints
 * those chunks in order, mixed with values from a CalculationCodeSBBean built from the storeId and
 * itemrfnbr request parameters and the literal "-3". Labels come from the catalog.ItemNLS table
 * for the locale in the request's CommandContext attribute. Errors in the bean section go to
 * ExceptionHandler; other errors clear the buffer and go to the page context.
 */
package tools.catalog;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.catalog.beans.CalculationCodeSBBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class _ItemSalesTax_jsp_0 extends org.apache.jasper.runtime.HttpJspBase{

	/**
	 * Markup chunks indexed by position. _jspService prints them in ascending order between
	 * dynamic values, so the array layout must match that print sequence. It stays null until
	 * _jspx_init succeeds.
	 */
	static char[][] _jspx_html_data = null;

	final static String fHeader = "";


	/**
	 * Volatile so that a load finished on one request thread is seen by the others. Two threads
	 * arriving before it is set may both run _jspx_init.
	 */
	private static volatile boolean _jspx_inited = false;
	/**
	 * Reads the chunk array from the serialized resource stored beside this class on the
	 * classpath. Any failure becomes a JasperException with a fixed message, and the cause is
	 * dropped. A missing resource also fails this way, because getResourceAsStream returns null
	 * and the ObjectInputStream constructor throws.
	 */
	final public void _jspx_init() throws org.apache.jasper.JasperException {
		ObjectInputStream in = null;
		InputStream myin = null;
		int index = 0;

		try
		{
			myin = getClass().getClassLoader().getResourceAsStream("tools/catalog/_ItemSalesTax_jsp_0.dat");
			in = new ObjectInputStream(myin);

			_jspx_html_data = (char [][])in.readObject();
			
		}
		catch(Exception e)
		{
			throw new org.apache.jasper.JasperException( "Unable to open data file" );
		}
		finally
		{
			// Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
			// closed only when the wrapper was never built. Close errors are ignored.
			try
			{
				if (in != null) in.close();
				else if (myin != null) myin.close();
			}
			catch (java.io.IOException ex)
			{
			}
		}
	}

	/**
	 * Static, so they are shared by every instance of the page. The init parameter is read on the
	 * first request that finds checkedAttributeIgnoreException unset.
	 */
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException =true;
	/**
	 * throwException becomes false only when jsp.repeatTag.ignoreException equals "true" in any
	 * letter case. An absent parameter or any other value leaves it true.
	 */
	private void setBooleanIgnoreException(){

		if(!checkedAttributeIgnoreException)
		{
			checkedAttributeIgnoreException = true;

			// Get the attributes out of the web application descriptor and set the exception handling to fit them.
			String ignoreExceptionString = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
			if(ignoreExceptionString != null && ignoreExceptionString.toLowerCase().equals("true"))
			{
				throwException = false;
			}
		}
	}
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException {


		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		JspWriter out = null;
		_ItemSalesTax_jsp_0 _jspx_page = this;
		
		setBooleanIgnoreException();


		try {
			// The markup is loaded before the first chunk is printed. If _jspx_init throws, the
			// flag stays false and the next request tries again.
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// The arguments give no error page URL, no session, an 8192-byte buffer and autoflush.
			// The catch blocks rely on that buffer when they clear partial output.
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

	
	// Replaces the Cp1252 content type that was set before the page context was created.
	response.setContentType("text/html;charset=UTF-8");

			out.print(_jspx_html_data[11]);

	// Together with the Expires and Cache-Control headers below, this asks browsers and proxies
	// not to cache the page. Expires 0 is the epoch, a date already past.
	response.setHeader("Pragma","No-cache");

			out.print(_jspx_html_data[12]);

	response.setDateHeader ("Expires", 0);

			out.print(_jspx_html_data[13]);

	response.setHeader("Cache-Control","no-cache"); //HTTP 1.1

			out.print(_jspx_html_data[14]);
			out.print(_jspx_html_data[15]);
			out.print(_jspx_html_data[16]);

	// getting locale
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	// The CommandContext attribute must be present. If it is absent, getLocale throws a
	// NullPointerException, which is outside the inner try and so reaches the outer catch.
	Locale jLocale = cmdContext.getLocale();
	Hashtable h = (Hashtable)ResourceDirectory.lookup("catalog.ItemNLS", jLocale);

			out.print(_jspx_html_data[17]);

try {
	// get parameters from URL
	String langId = request.getParameter("langId");
	String storeId = request.getParameter("storeId");
	String itemrfnbr = request.getParameter("itemrfnbr");
	// The bean supplies three pairs of parallel id and name arrays: all codes, selected codes and
	// available codes. Each loop below treats the matching size getter as the length of its
	// arrays.
	CalculationCodeSBBean bean = new CalculationCodeSBBean(storeId, itemrfnbr, "-3");
	int allSize = bean.getAllSize();
	String[] allCode_id = bean.getAllCode_id();
	String[] allCode_name = bean.getAllCode_name();
	int selectedSize = bean.getSelectedSize();
	String[] selectedCode_id = bean.getSelectedCode_id();
	String[] selectedCode_name = bean.getSelectedCode_name();
	int availableSize = bean.getAvailableSize();
	String[] availableCode_id = bean.getAvailableCode_id();
	String[] availableCode_name = bean.getAvailableCode_name();
	// list boxes show at least 10 rows
	int displaySize = 10;
	// With 4 codes, displaySize stays 10. With 15 codes it becomes 15, so the list boxes grow to
	// show every code.
	if(displaySize < allSize){
		displaySize = allSize;
	}
				out.print(_jspx_html_data[18]);
 out.print(UIUtil.toHTML((String)h.get("SalesTaxTitle"))); 
				out.print(_jspx_html_data[19]);
 out.print(UIUtil.getCSSFile(jLocale)); 
				out.print(_jspx_html_data[20]);
 // This chunk is emitted only when at least one code exists. The same test guards chunk 52 further
 // down.
 if (allSize != 0) { 
				out.print(_jspx_html_data[21]);
		}
		
				out.print(_jspx_html_data[22]);
	// The first pass writes each code's HTML-escaped name and then its id, which is printed
	// without escaping.
	for (int index1 = 0; index1 < allSize; index1++) {
				out.print(_jspx_html_data[23]);
	out.print(UIUtil.toHTML(allCode_name[index1]));
				out.print(_jspx_html_data[24]);
	out.print(allCode_id[index1]);
				out.print(_jspx_html_data[25]);
	}
				out.print(_jspx_html_data[26]);
	// The second pass covers the same codes, writing the position index and the escaped name
	// twice. This keys each entry by its position, from 0 to allSize-1.
	for (int index1 = 0; index1 < allSize; index1++) {
				out.print(_jspx_html_data[27]);
	out.print(index1);
				out.print(_jspx_html_data[28]);
	out.print(UIUtil.toHTML(allCode_name[index1]));
				out.print(_jspx_html_data[29]);
	out.print(UIUtil.toHTML(allCode_name[index1]));
				out.print(_jspx_html_data[30]);
	out.print(index1);
				out.print(_jspx_html_data[31]);
	}
				out.print(_jspx_html_data[32]);
 // The available count and the selected count are written into the markup before the two per-list
 // loops.
 out.print(availableSize); 
				out.print(_jspx_html_data[33]);
 out.print(selectedSize); 
				out.print(_jspx_html_data[34]);
 out.print(selectedSize); 
				out.print(_jspx_html_data[35]);
	for (int index1 = 0; index1 < availableSize; index1++) {
				out.print(_jspx_html_data[36]);
	out.print(index1);
				out.print(_jspx_html_data[37]);
	out.print(availableCode_id[index1]);
				out.print(_jspx_html_data[38]);
	out.print(UIUtil.toHTML(availableCode_name[index1]));
				out.print(_jspx_html_data[39]);
	out.print(index1);
				out.print(_jspx_html_data[40]);
	out.print(index1);
				out.print(_jspx_html_data[41]);
	}
				out.print(_jspx_html_data[42]);
	// Each selected entry repeats its index five times around its id and escaped name.
	for (int index1 = 0; index1 < selectedSize; index1++) {
				out.print(_jspx_html_data[43]);
	out.print(index1);
				out.print(_jspx_html_data[44]);
	out.print(selectedCode_id[index1]);
				out.print(_jspx_html_data[45]);
	out.print(UIUtil.toHTML(selectedCode_name[index1]));
				out.print(_jspx_html_data[46]);
	out.print(index1);
				out.print(_jspx_html_data[47]);
	out.print(index1);
				out.print(_jspx_html_data[48]);
	out.print(index1);
				out.print(_jspx_html_data[49]);
	out.print(index1);
				out.print(_jspx_html_data[50]);
	}
				out.print(_jspx_html_data[51]);
 if (allSize != 0) { 
				out.print(_jspx_html_data[52]);
		}
		
				out.print(_jspx_html_data[53]);
 out.print(UIUtil.toHTML((String)h.get("SalesTaxTitle"))); 
				out.print(_jspx_html_data[54]);

		// With no codes, only the "nosalestax" text is printed, without escaping, and the list
		// boxes and button labels are skipped. A missing key prints as "null" through
		// print(Object).
		if(allSize==0) {
	
				out.print(_jspx_html_data[55]);
 out.print(h.get("nosalestax")); 
				out.print(_jspx_html_data[56]);
}
		else {	
	
				out.print(_jspx_html_data[57]);
 out.print(UIUtil.toHTML((String)h.get("selectedSalesTaxes"))); 
				out.print(_jspx_html_data[58]);
 out.print(UIUtil.toHTML((String)h.get("availableSalesTaxes"))); 
				out.print(_jspx_html_data[59]);
 out.print(displaySize); 
				out.print(_jspx_html_data[60]);
 out.print(UIUtil.toHTML((String)h.get("buttonAdd"))); 
				out.print(_jspx_html_data[61]);
 out.print(UIUtil.toHTML((String)h.get("allsalestaxes"))); 
				out.print(_jspx_html_data[62]);
 out.print(UIUtil.toHTML((String)h.get("buttonRemove"))); 
				out.print(_jspx_html_data[63]);
 out.print(displaySize); 
				out.print(_jspx_html_data[64]);
 }	
				out.print(_jspx_html_data[65]);
}	catch (Exception e) {
		// Failures in the bean-driven part are shown here, and the page then continues with the
		// closing chunk 66.
		ExceptionHandler.displayJspException(request, response, e);
}

			out.print(_jspx_html_data[66]);

		}
		catch( Exception _ex )
		{
			// Partial output is discarded before error handling. The size check skips unbuffered
			// writers.
			if(out != null && out.getBufferSize() != 0) out.clearBuffer();
			// Without a page context, the failure came before or during getPageContext, for
			// example in _jspx_init. In that case it is rethrown as a ServletException.
			if (pageContext == null) throw new ServletException(_ex);
			pageContext.handlePageException(_ex);
			return;
		}
		catch( Throwable _ex )
		{
			// Errors and other throwables that are not Exceptions get the same buffer clearing as
			// the catch above.
			if(out != null && out.getBufferSize() != 0) out.clearBuffer();
			// The message and cause are passed on.
			if (pageContext == null) throw new ServletException(_ex);
			pageContext.handlePageException(new Exception(_ex.getMessage(), _ex));
			return;
		}
		finally {
			// This runs even after the return in the catch blocks, so the page context is always
			// released once the factory has been obtained.
			if(out != null){out.flush();}
			// The release comes after the flush, so buffered output reaches the response before
			// the factory takes back the context.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
