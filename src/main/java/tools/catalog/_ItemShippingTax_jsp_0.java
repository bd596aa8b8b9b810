/*
 * Renders a page that lists an item's calculation codes in selected and available list boxes, with
 * labels from catalog.ItemNLS for the locale in the request's CommandContext attribute. On each
 * request, _jspService first makes sure _jspx_init has loaded the static markup chunks, then opens
 * a buffered page context. It prints the chunks in order, mixed with values from a
 * CalculationCodeSBBean built from the storeId and itemrfnbr parameters and the literal "-4".
 * Failures in the bean section go to ExceptionHandler, and any others clear the buffer and go to
 * the page context.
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

public class _ItemShippingTax_jsp_0 extends org.apache.jasper.runtime.HttpJspBase{

	/**
	 * Markup chunks that are printed by index in strictly increasing order. They are null until
	 * the first successful _jspx_init.
	 */
	static char[][] _jspx_html_data = null;

	final static String fHeader = "";


	/**
	 * Volatile, so every request thread sees a completed load. A race before it is set only means
	 * _jspx_init runs more than once.
	 */
	private static volatile boolean _jspx_inited = false;
	/**
	 * Deserializes the chunk array from a resource stored beside this class. Every failure,
	 * including a null stream when the resource is missing, is reported as a JasperException with
	 * a fixed message and no cause.
	 */
	final public void _jspx_init() throws org.apache.jasper.JasperException {
		ObjectInputStream in = null;
		InputStream myin = null;
		int index = 0;

		try
		{
			myin = getClass().getClassLoader().getResourceAsStream("tools/catalog/_ItemShippingTax_jsp_0.dat");
			in = new ObjectInputStream(myin);

			_jspx_html_data = (char [][])in.readObject();
			
		}
		catch(Exception e)
		{
			throw new org.apache.jasper.JasperException( "Unable to open data file" );
		}
		finally
		{
			// Only one close is needed. Closing the wrapper closes the underlying stream, and the
			// raw stream is closed directly only when the wrapper could not be built.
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
	 * Both flags are static and shared across instances. The init parameter is consulted on the
	 * first request that sees checkedAttributeIgnoreException false.
	 */
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException =true;
	/**
	 * Any letter case of "true" sets throwException to false. A missing parameter or any other
	 * value keeps it true.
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
		_ItemShippingTax_jsp_0 _jspx_page = this;
		
		setBooleanIgnoreException();


		try {
			// The markup is loaded before any output. A failed load leaves the flag false, so a
			// later request tries again.
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// The arguments give no error page, no session, an 8192-byte autoflushing buffer. This
			// buffer is what the catch blocks clear.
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

	
	// Overrides the Cp1252 content type that was set before the page context existed.
	response.setContentType("text/html;charset=UTF-8");

			out.print(_jspx_html_data[11]);

	// These headers, along with Expires at the epoch and Cache-Control no-cache, tell browsers and
	// proxies not to cache the page.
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
	// A missing CommandContext attribute causes a NullPointerException here. This point is outside
	// the inner try, so the exception goes to the outer catch.
	Locale jLocale = cmdContext.getLocale();
	Hashtable h = (Hashtable)ResourceDirectory.lookup("catalog.ItemNLS", jLocale);

			out.print(_jspx_html_data[17]);

try {
	// get parameters from URL
	String langId = request.getParameter("langId");
	String storeId = request.getParameter("storeId");
	String itemrfnbr = request.getParameter("itemrfnbr");
	// The bean exposes parallel id and name arrays for all, selected and available codes. Each
	// loop uses the matching size getter as the bound of its arrays.
	CalculationCodeSBBean bean = new CalculationCodeSBBean(storeId, itemrfnbr, "-4");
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
	// Example: 7 codes keep displaySize at 10, and 23 codes raise it to 23.
	if(displaySize < allSize){
		displaySize = allSize;
	}
				out.print(_jspx_html_data[18]);
 out.print(UIUtil.toHTML((String)h.get("ShippingTaxTitle"))); 
				out.print(_jspx_html_data[19]);
 out.print(UIUtil.getCSSFile(jLocale)); 
				out.print(_jspx_html_data[20]);
 // This chunk is emitted only when codes exist. The same test guards chunk 54.
 if (allSize != 0) { 
				out.print(_jspx_html_data[21]);
		}
		
				out.print(_jspx_html_data[22]);
	// Names are HTML-escaped, but ids are printed as given by the bean.
	for (int index1 = 0; index1 < allSize; index1++) {
				out.print(_jspx_html_data[23]);
	out.print(UIUtil.toHTML(allCode_name[index1]));
				out.print(_jspx_html_data[24]);
	out.print(allCode_id[index1]);
				out.print(_jspx_html_data[25]);
	}
				out.print(_jspx_html_data[26]);
	// Writes each code's index and its escaped name twice, keyed by position from 0 to allSize-1.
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
 // The list counts go into the markup ahead of the loops that fill the lists.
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
 // An extra chunk appears only when nothing is selected. This shifts every later chunk index by
 // one relative to a page without this test.
 if(selectedSize == 0){ 
				out.print(_jspx_html_data[52]);
 }	
				out.print(_jspx_html_data[53]);
 if (allSize != 0) { 
				out.print(_jspx_html_data[54]);
		}
		
				out.print(_jspx_html_data[55]);
 out.print(UIUtil.toHTML((String)h.get("ShippingTaxTitle"))); 
				out.print(_jspx_html_data[56]);

		// With no codes, only the "noshippingtax" text is written, unescaped, in place of the list
		// boxes. An absent key prints as "null".
		if(allSize==0){
	
				out.print(_jspx_html_data[57]);
 out.print(h.get("noshippingtax")); 
				out.print(_jspx_html_data[58]);
}
		else {	
	
				out.print(_jspx_html_data[59]);
 out.print(UIUtil.toHTML((String)h.get("selectedShippingTaxes"))); 
				out.print(_jspx_html_data[60]);
 out.print(UIUtil.toHTML((String)h.get("availableShippingTaxes"))); 
				out.print(_jspx_html_data[61]);
 out.print(displaySize); 
				out.print(_jspx_html_data[62]);
 out.print(UIUtil.toHTML((String)h.get("buttonAdd"))); 
				out.print(_jspx_html_data[63]);
 out.print(UIUtil.toHTML((String)h.get("allshippingtaxes"))); 
				out.print(_jspx_html_data[64]);
 out.print(UIUtil.toHTML((String)h.get("buttonRemove"))); 
				out.print(_jspx_html_data[65]);
 out.print(displaySize); 
				out.print(_jspx_html_data[66]);
 }	
				out.print(_jspx_html_data[67]);
}	catch (Exception e) {
		// Failures in the bean-driven part are displayed here, and output then continues with the
		// closing chunk 68.
		ExceptionHandler.displayJspException(request, response, e);
}

			out.print(_jspx_html_data[68]);

		}
		catch( Exception _ex )
		{
			// Discards buffered partial output before error handling, but only when the writer has
			// a buffer.
			if(out != null && out.getBufferSize() != 0) out.clearBuffer();
			// With a page context, the exception goes to its handler. Otherwise the failure
			// happened before or during context creation and is rethrown as a ServletException.
			if (pageContext != null) pageContext.handlePageException(_ex);
			else throw new ServletException(_ex);
			return;
		}
		catch( Throwable _ex )
		{
			// The Throwable is rewrapped as a plain Exception that carries its message and cause.
			if(out != null && out.getBufferSize() != 0) out.clearBuffer();
			if (pageContext == null) throw new ServletException(_ex);
			pageContext.handlePageException(new Exception(_ex.getMessage(), _ex));
			return;
		}
		finally {
			if(out != null){out.flush();}
			// The flush runs first, so buffered output reaches the response before the factory
			// takes back the context. This also runs after the returns in the catch blocks.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
