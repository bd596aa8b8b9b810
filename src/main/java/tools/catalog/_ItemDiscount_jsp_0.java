/*
 * Renders the discount page for one catalog item. It builds a CalculationCodeSBBean from the
 * storeId and itemrfnbr request parameters and a promotion flag of "-1", then reads three paired
 * id and name lists from it: all discounts, the selected ones and the available ones. Fixed page
 * text comes from _jspx_html_data, which is loaded once from a serialized resource. Request values
 * are printed between those chunks, and names and ids are HTML-escaped. The locale in the
 * CommandContext request attribute picks the localized labels.
 */
package tools.catalog;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.catalog.beans.CalculationCodeSBBean;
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
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ItemDiscount_jsp_0 extends HttpJspBase {


			/**
			 * Fixed page text as ordered chunks, filled by _jspx_init and printed by index in
			 * _jspService, so the indices used there must follow the resource's order.
			 */
			static char[][] _jspx_html_data = null;

  static final String fHeader = "";

	private static volatile boolean _jspx_inited = false;
	/**
	 * Reads the whole char[][] in one readObject call. Any failure, including a missing resource
	 * (a null stream makes the ObjectInputStream constructor throw), becomes a JasperException
	 * with no cause attached.
	 */
	public final void _jspx_init() throws JasperException {
		ObjectInputStream __ois = null;
		InputStream __is = null;
		int __count = 0;
		try {
			__is = getClass().getClassLoader().getResourceAsStream("tools/catalog/_ItemDiscount_jsp_0.dat");
			__ois = new ObjectInputStream( __is );
			_jspx_html_data	= (char[][])__ois.readObject();	
		} catch (Exception __e) {
			throw new JasperException("Unable to open data file");
		} finally {
			// Closing the ObjectInputStream also closes the stream under it, so the raw stream is
			// closed directly only when the wrapper was never built.
			if( __ois != null ) {
				try {
					__ois.close();
				} catch (IOException e) {}
			} else if( __is != null ) {
				try {
					__is.close();
				} catch (IOException e) {}
			}
		}
	}
			/**
			 * Static, so shared by all requests; the first flag makes setBooleanIgnoreException
			 * read the init parameter only once.
			 */
			private static boolean checkedAttributeIgnoreException = false;
			private static boolean throwException = true;    
		

public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
  JspFactory factory = null;
  PageContext pageContext = null;
  JspWriter out = null;
  Object page = this;
  Object pageIn = null;
	setBooleanIgnoreException();  
  try {
		// If two first requests arrive together, both may run _jspx_init; each load reads the same
		// resource, so the array ends up with the same content.
		if( !_jspx_inited ) {
			_jspx_init();
			_jspx_inited = true;
		} 
	factory = JspFactory.getDefaultFactory();
	response.setContentType("text/html;charset=Cp1252");
	// Arguments: no error page URL, no session, an 8192-char buffer and autoflush on.
	pageContext = factory.getPageContext(this, request, response,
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
		// Header changes made after output has started reach the client only while the response is
		// uncommitted, which holds as long as the text printed so far fits in the 8192-char
		// buffer.
		response.setContentType("text/html;charset=UTF-8"); 
		out.print(_jspx_html_data[11]);
		response.setHeader("Pragma", "No-cache"); out.print(_jspx_html_data[12]);
		response.setDateHeader("Expires", 0); out.print(_jspx_html_data[13]);
		response.setHeader("Cache-Control", "no-cache"); out.print(_jspx_html_data[14]);
		out.print(_jspx_html_data[15]);
		out.print(_jspx_html_data[16]);
		// Needs the CommandContext request attribute. Without it, getLocale throws a
		// NullPointerException, which goes to the outer catch rather than to ExceptionHandler.
		Locale		 	jLocale          	= ((CommandContext)request.getAttribute("CommandContext")).getLocale();
		Hashtable  		jNLS 	          	= (Hashtable)ResourceDirectory.lookup("catalog.ItemNLS", jLocale);
		out.print(_jspx_html_data[17]);
		// Failures from here on are shown through ExceptionHandler.displayJspException, after
		// which the closing chunk is still printed.
		try {
			String     langId        = request.getParameter("langId");
			String   storeId 		= request.getParameter("storeId");
			String	 item_id 		= request.getParameter("itemrfnbr");
			String	 promotion_flag	= "-1";
			CalculationCodeSBBean jDiscountsSB = null;

			jDiscountsSB = new CalculationCodeSBBean(storeId, item_id, promotion_flag);

			int	pSize = 0;
			int	availableSize = 0;
			int	selectedSize = 0;
			int	allSize = 0;


			// The loops below index each id array and its name array with the same i, bounded by
			// the matching size, so each array must be at least that long.
			pSize					= 	jDiscountsSB.getAllSize();
			String[] pCode_id		= 	jDiscountsSB.getAllCode_id();
			String[] pCode_name		= 	jDiscountsSB.getAllCode_name();

			selectedSize = jDiscountsSB.getSelectedSize();
			String[] selectCode_id		= 	jDiscountsSB.getSelectedCode_id();
			String[] selectCode_name	= 	jDiscountsSB.getSelectedCode_name();

			availableSize	= jDiscountsSB.getAvailableSize();
			String[] availableCode_id	  	= 	jDiscountsSB.getAvailableCode_id();
			String[] availableCode_name	  	= 	jDiscountsSB.getAvailableCode_name();

			allSize  = pSize;

			// list box height: at least 10 rows, more if there are more discounts
			int listsize = 10;

			// For example, 4 discounts keep the height at 10, while 15 discounts raise it to 15.
			if (listsize < allSize) {
				listsize = allSize;
			};


		out.print(_jspx_html_data[18]);
		out.print( UIUtil.toHTML((String)jNLS.get("Discounts")) );
		out.print(_jspx_html_data[19]);
		out.print( UIUtil.getCSSFile(jLocale) );
		out.print(_jspx_html_data[20]);
		// The two chunks guarded by allSize != 0 are printed only when at least one discount
		// exists.
		if ( allSize != 0 ) { 
		out.print(_jspx_html_data[21]);
		}  // end of if ()
		out.print(_jspx_html_data[22]);
		for ( int i=0; i<allSize; i++ ) { 
		out.print(_jspx_html_data[23]);
		out.print( UIUtil.toHTML(pCode_name[i]) );
		out.print(_jspx_html_data[24]);
		out.print( UIUtil.toHTML(pCode_id[i]) );
		out.print(_jspx_html_data[25]);
		}  // end of for ()
		out.print(_jspx_html_data[26]);
		// The loop index i is printed into the page, tying each entry to its position in
		// pCode_name.
		for ( int i=0; i<allSize; i++ ) { 
		out.print(_jspx_html_data[27]);
		out.print(i);
		out.print(_jspx_html_data[28]);
		out.print( UIUtil.toHTML(pCode_name[i]) );
		out.print(_jspx_html_data[29]);
		out.print( UIUtil.toHTML(pCode_name[i]) );
		out.print(_jspx_html_data[30]);
		out.print(i);
		out.print(_jspx_html_data[31]);
		}  // end of for ()
		out.print(_jspx_html_data[32]);
		// The available and selected counts are printed before their per-entry loops, so the page
		// holds each count ahead of the entries it covers.
		out.print(availableSize);
		out.print(_jspx_html_data[33]);
		out.print(selectedSize);
		out.print(_jspx_html_data[34]);
		out.print(selectedSize);
		out.print(_jspx_html_data[35]);
		for ( int i=0; i<availableSize; i++ ) { 
		out.print(_jspx_html_data[36]);
		out.print(i);
		out.print(_jspx_html_data[37]);
		out.print( UIUtil.toHTML(availableCode_id[i]) );
		out.print(_jspx_html_data[38]);
		out.print( UIUtil.toHTML(availableCode_name[i]) );
		out.print(_jspx_html_data[39]);
		out.print(i);
		out.print(_jspx_html_data[40]);
		out.print(i);
		out.print(_jspx_html_data[41]);
		}  // end of for ()
		out.print(_jspx_html_data[42]);

		for ( int i=0; i< selectedSize; i++) { 
		out.print(_jspx_html_data[43]);
		out.print(i);
		out.print(_jspx_html_data[44]);
		out.print( UIUtil.toHTML(selectCode_id[i]) );
		out.print(_jspx_html_data[45]);
		out.print( UIUtil.toHTML(selectCode_name[i]) );
		out.print(_jspx_html_data[46]);
		out.print(i);
		out.print(_jspx_html_data[47]);
		out.print(i);
		out.print(_jspx_html_data[48]);
		out.print(i);
		out.print(_jspx_html_data[49]);
		out.print(i);
		out.print(_jspx_html_data[50]);
		}  // end of for ()
		out.print(_jspx_html_data[51]);
		if ( allSize != 0 ) { 
		out.print(_jspx_html_data[52]);
		}  // end of if ()
		out.print(_jspx_html_data[53]);
		out.print( UIUtil.toHTML((String)jNLS.get("Discounts")) );
		out.print(_jspx_html_data[54]);
		// With no discounts, only the nodiscount message appears; note that it is printed without
		// toHTML. Otherwise both lists are printed, each listsize rows tall, with the add,
		// all-discounts and remove labels.
		if ( allSize == 0 ) { 
		out.print(_jspx_html_data[55]);
		out.print(jNLS.get("nodiscount"));
		out.print(_jspx_html_data[56]);
		} else { 
		out.print(_jspx_html_data[57]);
		out.print( UIUtil.toHTML((String)jNLS.get("selectedDiscounts")) );
		out.print(_jspx_html_data[58]);
		out.print( UIUtil.toHTML((String)jNLS.get("availableDiscounts")) );
		out.print(_jspx_html_data[59]);
		out.print(listsize);
		out.print(_jspx_html_data[60]);
		out.print( UIUtil.toHTML((String)jNLS.get("buttonAdd")) );
		out.print(_jspx_html_data[61]);
		out.print( UIUtil.toHTML((String)jNLS.get("alldiscounts")) );
		out.print(_jspx_html_data[62]);
		out.print( UIUtil.toHTML((String)jNLS.get("buttonRemove")) );
		out.print(_jspx_html_data[63]);
		out.print(listsize);
		out.print(_jspx_html_data[64]);
		}  // end of if ()
		out.print(_jspx_html_data[65]);
} 
  catch (Exception e) {
    ExceptionHandler.displayJspException(request, response, e);
  }
		out.print(_jspx_html_data[66]);
 } catch( Exception e) {
			// Discards buffered partial output before the page context handles the error. If the
			// context was never created, the error is wrapped in a ServletException instead.
			if (out != null && out.getBufferSize() != 0) 
				out.clearBuffer();
			if (pageContext == null)
				throw new ServletException(e);
			pageContext.handlePageException(e);
		}
  catch( Throwable e) {
			if (out != null && out.getBufferSize() != 0) 
				out.clearBuffer();
			// A throwable that is not an Exception is passed on with its message and cause.
			if (pageContext == null) throw new ServletException(e);
			pageContext.handlePageException(new Exception(e.getMessage(), e));
		}
		 finally {
			// Runs on every path: flushes whatever is buffered and returns the page context to the
			// factory.
			if( out != null ) 
				out.flush(); 
			if (factory != null)
				factory.releasePageContext(pageContext);
		}
 
 	}
 	
 	/**
 	 * Reads the jsp.repeatTag.ignoreException init parameter once per class. Only a
 	 * case-insensitive "true" sets throwException to false, and any other value or absence leaves
 	 * it true.
 	 */
 	private void setBooleanIgnoreException(){
 		if (checkedAttributeIgnoreException)
 			return;
 		checkedAttributeIgnoreException = true;
 		String booleanIgnoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
 		if (booleanIgnoreException != null) {
 			if (booleanIgnoreException.toLowerCase().equals("true")) {
 				throwException=false;
 			}
 		}
 	}
 	
 }
