/*
 * Renders the sales tax page for one catalog entry in a store. CalculationCodeSBBean is built from
 * the storeId and productrfnbr parameters and supplies three lists of calculation code ids and
 * names: all codes, those selected for the entry, and those still available. _jspService writes
 * the static markup chunks loaded once by _jspx_init, and places these lists, their counts and
 * labels from catalog.ProductNLS between them. When the store has no codes, a message replaces the
 * two lists and their add and remove labels.
 */
package tools.catalog;

import com.ibm.commerce.command.CommandContext;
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

public class _ProductSalesTax_jsp_0 extends HttpJspBase {
	/**
	 * Markup chunks printed in index order by _jspService and filled by _jspx_init; every index up
	 * to 66 must exist in the resource.
	 */
	static char[][]_jspx_html_data = null;

	
/**
 * Deserializes the markup chunks from the classpath resource beside this class. Any failure,
 * including a missing resource, is reported as a JasperException.
 */
public final void _jspx_init() throws JasperException {
		// Deserialize data file in ProductSalesTax.jsp
		java.io.ObjectInputStream dis = null;
		java.io.InputStream ins = null;
		int totalChunks = 0;	
		try{
			ins=getClass().getClassLoader().getResourceAsStream("tools/catalog/_ProductSalesTax_jsp_0.dat");
			dis=new java.io.ObjectInputStream(ins);
			_jspx_html_data = (char[][])dis.readObject();
		}
		catch (Exception ex){
			throw new JasperException("Unable to open data file");
		}
		finally{
			// Closing the object stream closes the stream it wraps, so ins is closed on its own
			// only when the wrapper was never created.
			if(dis!=null){
				try{ dis.close(); }catch (java.io.IOException ignored){}
			} else if(ins!=null){
				try{ ins.close(); }catch (java.io.IOException ignored){}
			}
		}
	}

	static final String fHeader="";

	
	
	/**
	 * Static flags shared by every instance: jspxInited records that the chunks are loaded, and
	 * the next two record the one-time reading of the ignoreException init parameter.
	 */
	private static volatile boolean jspxInited=false;
	private static boolean ignoreExceptionChecked=false;
	private static boolean throwException=true;

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException {

		JspFactory _jspxFactory=null;
		PageContext pageContext = null;
		JspWriter out=null;
		JspWriter _jspx_out = null;

		_ProductSalesTax_jsp_0 _jspx_page=this;

		

		setBooleanIgnoreException();

		try {
			// Loads the markup on the first request; a failed load leaves the flag false, so a
			// later request retries.
			if(!jspxInited){
				_jspx_init();
				
				jspxInited=true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			{	response.setContentType("text/html;charset=Cp1252");
			}
			// Output is held in a buffer of 8192 with auto-flush, so the no-cache headers below
			// can still be set while that buffer has not been flushed.
			pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			out = pageContext.getOut();
			_jspx_out = out;
	

			_jspx_out.print(_jspx_html_data[0]);
	_jspx_out.print(_jspx_html_data[1]);
	_jspx_out.print(_jspx_html_data[2]);
	_jspx_out.print(_jspx_html_data[3]);
	_jspx_out.print(_jspx_html_data[4]);
	_jspx_out.print(_jspx_html_data[5]);
	_jspx_out.print(_jspx_html_data[6]);
	_jspx_out.print(_jspx_html_data[7]);
	_jspx_out.print(_jspx_html_data[8]);
	_jspx_out.print(_jspx_html_data[9]);
	_jspx_out.print(_jspx_html_data[10]);
response.setContentType("text/html;charset=UTF-8");	_jspx_out.print(_jspx_html_data[11]);
		response.setHeader("Pragma", "No-cache");
	_jspx_out.print(_jspx_html_data[12]);
		response.setDateHeader("Expires", 0);
	_jspx_out.print(_jspx_html_data[13]);
		response.setHeader("Cache-Control", "no-cache");
	_jspx_out.print(_jspx_html_data[14]);
	_jspx_out.print(_jspx_html_data[15]);
	_jspx_out.print(_jspx_html_data[16]);
	
        // Requires a CommandContext request attribute. Without it, getLocale throws
        // NullPointerException and the outer handler takes over.
        CommandContext jspCmdContext = (CommandContext)request.getAttribute("CommandContext");
        Locale jspLocale               = jspCmdContext.getLocale();
        Hashtable nls = (Hashtable)ResourceDirectory.lookup("catalog.ProductNLS", jspLocale);

	_jspx_out.print(_jspx_html_data[17]);
	
// Any failure while building or writing the lists is shown through ExceptionHandler, and the
// closing chunk 66 is still written afterwards.
try{
	
	request.getParameter("langId");
	String storeId = request.getParameter("storeId");

	String catEntryId = request.getParameter("productrfnbr");

	String tcName = "-3";
	
	// The bean is built straight from the request parameters. Each pair of Code_id and Code_name
	// arrays is parallel, and the matching size getter gives its length, which bounds the loops
	// below.
	CalculationCodeSBBean scCodeBean = new CalculationCodeSBBean(storeId, catEntryId, tcName);
	int codeAllCount = scCodeBean.getAllSize();
	String [] codeAllCode_id = scCodeBean.getAllCode_id();
	String [] codeAllCode_name = scCodeBean.getAllCode_name();
	
	int codeSelectedCount = scCodeBean.getSelectedSize();
	String [] codeSelectedCode_id = scCodeBean.getSelectedCode_id();
	String [] codeSelectedCode_name = scCodeBean.getSelectedCode_name();
	
	int codeAvailableCount = scCodeBean.getAvailableSize();
	String [] codeAvailableCode_id = scCodeBean.getAvailableCode_id();
	String [] codeAvailableCode_name = scCodeBean.getAvailableCode_name();


	// list size: at least 10 rows, or all codes if there are more
	int displaySize = 10;
	// Worked example: 4 codes leave displaySize at 10, while 14 codes raise it to 14. The value is
	// written twice, and only when codes exist.
	if ( displaySize < codeAllCount ) {
		displaySize = codeAllCount;
	}
	
	boolean hasTax = true;
	// With no codes at all, chunks 21 and 52 are skipped and the no-sales-tax message takes the
	// place of the lists.
	if (codeAllCount == 0) {
		hasTax = false;
	}

	_jspx_out.print(_jspx_html_data[18]);
_jspx_out.print(UIUtil.toHTML((String) nls.get("SalesTaxTitle")));
	_jspx_out.print(_jspx_html_data[19]);
	_jspx_out.print(UIUtil.getCSSFile(jspLocale));
	_jspx_out.print(_jspx_html_data[20]);
if (hasTax) { _jspx_out.print(_jspx_html_data[21]);}_jspx_out.print(_jspx_html_data[22]);

// First pass over all codes: each HTML-escaped name is written next to its id, which is printed as
// the bean returns it.
for (int i = 0; i < codeAllCount; i++) { _jspx_out.print(_jspx_html_data[23]);
	_jspx_out.print( UIUtil.toHTML(codeAllCode_name[i]) );
	_jspx_out.print(_jspx_html_data[24]);
	_jspx_out.print( codeAllCode_id[i] );
	_jspx_out.print(_jspx_html_data[25]);
}	_jspx_out.print(_jspx_html_data[26]);

// Second pass writes each code's index and its escaped name twice; i here counts in the all-codes
// order, not the available or selected order.
for (int i = 0; i < codeAllCount; i++) { _jspx_out.print(_jspx_html_data[27]);
	_jspx_out.print(i);
	_jspx_out.print(_jspx_html_data[28]);
	_jspx_out.print( UIUtil.toHTML(codeAllCode_name[i]) );
	_jspx_out.print(_jspx_html_data[29]);
	_jspx_out.print( UIUtil.toHTML(codeAllCode_name[i]) );
	_jspx_out.print(_jspx_html_data[30]);
	_jspx_out.print(i);
	_jspx_out.print(_jspx_html_data[31]);
}
	// The available and selected counts are written before their lists, and the selected count
	// appears twice.
	_jspx_out.print(_jspx_html_data[32]);
	_jspx_out.print(codeAvailableCount);
	_jspx_out.print(_jspx_html_data[33]);
	_jspx_out.print(codeSelectedCount);
	_jspx_out.print(_jspx_html_data[34]);
	_jspx_out.print(codeSelectedCount);
	_jspx_out.print(_jspx_html_data[35]);
for (int i = 0; i < codeAvailableCount; i++) { _jspx_out.print(_jspx_html_data[36]);
	_jspx_out.print(i);
	_jspx_out.print(_jspx_html_data[37]);
	_jspx_out.print( codeAvailableCode_id[i] );
	_jspx_out.print(_jspx_html_data[38]);
	_jspx_out.print( UIUtil.toHTML(codeAvailableCode_name[i]) );
	_jspx_out.print(_jspx_html_data[39]);
	_jspx_out.print(i);
	_jspx_out.print(_jspx_html_data[40]);
	_jspx_out.print(i);
	_jspx_out.print(_jspx_html_data[41]);
}	_jspx_out.print(_jspx_html_data[42]);
// Each selected code's row repeats its index i four times around its id and escaped name.
for (int i = 0; i < codeSelectedCount; i++) { _jspx_out.print(_jspx_html_data[43]);
	_jspx_out.print(i);
	_jspx_out.print(_jspx_html_data[44]);
	_jspx_out.print( codeSelectedCode_id[i] );
	_jspx_out.print(_jspx_html_data[45]);
	_jspx_out.print( UIUtil.toHTML(codeSelectedCode_name[i]) );
	_jspx_out.print(_jspx_html_data[46]);
	_jspx_out.print(i);
	_jspx_out.print(_jspx_html_data[47]);
	_jspx_out.print(i);
	_jspx_out.print(_jspx_html_data[48]);
	_jspx_out.print(i);
	_jspx_out.print(_jspx_html_data[49]);
	_jspx_out.print(i);
	_jspx_out.print(_jspx_html_data[50]);
}	_jspx_out.print(_jspx_html_data[51]);
if (hasTax) { _jspx_out.print(_jspx_html_data[52]);}_jspx_out.print(_jspx_html_data[53]);
	_jspx_out.print(UIUtil.toHTML((String) nls.get("SalesTaxTitle")));
	_jspx_out.print(_jspx_html_data[54]);
  // The no-tax message from the bundle is printed as it stands, without the HTML escaping the
  // other labels receive.
  if(!hasTax){_jspx_out.print(_jspx_html_data[55]);
	_jspx_out.print(nls.get("nosalestax"));
	_jspx_out.print(_jspx_html_data[56]);
}else {_jspx_out.print(_jspx_html_data[57]);
	_jspx_out.print(UIUtil.toHTML((String) nls.get("selectedSalesTaxes")));
	_jspx_out.print(_jspx_html_data[58]);
	_jspx_out.print(UIUtil.toHTML((String) nls.get("availableSalesTaxes")));
	_jspx_out.print(_jspx_html_data[59]);
	_jspx_out.print(displaySize);
	_jspx_out.print(_jspx_html_data[60]);
	_jspx_out.print(UIUtil.toHTML((String) nls.get("buttonAdd")));
	_jspx_out.print(_jspx_html_data[61]);
	_jspx_out.print( UIUtil.toHTML((String) nls.get("allsalestaxes")) );
	_jspx_out.print(_jspx_html_data[62]);
	_jspx_out.print( UIUtil.toHTML((String) nls.get("buttonRemove")) );
	_jspx_out.print(_jspx_html_data[63]);
	_jspx_out.print(displaySize);
	_jspx_out.print(_jspx_html_data[64]);
}	_jspx_out.print(_jspx_html_data[65]);
}
catch( Exception e ) {
	ExceptionHandler.displayJspException(request, response, e);
}	_jspx_out.print(_jspx_html_data[66]);
    } 
    catch( java.lang.Exception __ex ) 
    {
         // Discards buffered output before error handling. If the page context was never created,
         // the exception is rethrown as a ServletException.
         if (_jspx_out != null && _jspx_out.getBufferSize() != 0){
	          _jspx_out.clearBuffer();
          }
            if (pageContext == null) throw new ServletException(__ex);
            pageContext.handlePageException(__ex);
            
    }
    catch ( java.lang.Throwable __ex ) 
    {
		      // Throwables that are not Exceptions are wrapped in an Exception with the same
		      // message and cause before they reach handlePageException.
		      if (_jspx_out != null && _jspx_out.getBufferSize() != 0){
		          _jspx_out.clearBuffer();
		      }

         if (pageContext == null) throw new ServletException(__ex);
         pageContext.handlePageException(new Exception(__ex.getMessage(), __ex));
    }
		finally {
    		  // Always flushes what remains and releases the page context. The factory is null
    		  // only when the failure came before it was fetched.
    		  if (_jspx_out!= null) {
     		  _jspx_out.flush();
     	  }
    	   
   		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
} 




/**
 * Checks only on the first call per class. If the init parameter jsp.repeatTag.ignoreException
 * equals "true" in any case, throwException is cleared; otherwise it stays true.
 */
private void setBooleanIgnoreException(){
	if (ignoreExceptionChecked){
		return;
	}
	ignoreExceptionChecked=true;
	String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	if ( (ignoreException!=null) && (ignoreException.toLowerCase().equals("true"))){
		throwException = false;
	}

}




	
}
