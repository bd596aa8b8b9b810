/*
 * Renders the packaging page for one catalog entry: its shipping weight, weight unit, quantity
 * unit, quantity multiple and nominal quantity. _jspx_init reads the static markup once from a
 * serialized char[][] resource into _jspx_html_data. _jspService then writes those chunks in index
 * order and places between them labels from the catalog.ProductNLS bundle, the entry's shipping
 * values escaped for JavaScript, and two unit lists built from the quantity units for the
 * requested language. If the data lookups fail, the error goes to
 * ExceptionHandler.displayJspException. Any other failure clears the buffer and goes to the page
 * context's error handling.
 */
package tools.catalog;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.QuantityUnitDescriptionAccessBean;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.fulfillment.objects.CatalogEntryShippingAccessBean;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.ejb.ObjectNotFoundException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ProductPackaging_jsp_0 extends HttpJspBase {
	/**
	 * Static page text, one entry per chunk, printed in index order by _jspService. It is null
	 * until _jspx_init has run, and every index used below must exist in the resource, or printing
	 * throws ArrayIndexOutOfBoundsException.
	 */
	static char[][]_jspx_html_data = null;

	
/**
 * Loads the markup chunks from the classpath resource beside this class into _jspx_html_data. Any
 * failure becomes a JasperException. A missing resource counts as a failure, because
 * getResourceAsStream returns null and the ObjectInputStream constructor then throws.
 */
public final void _jspx_init() throws JasperException {
		// Deserialize data file in ProductPackaging.jsp
		java.io.ObjectInputStream dis = null;
		java.io.InputStream ins = null;
		int totalChunks = 0;	
		try{
			ins=getClass().getClassLoader().getResourceAsStream("tools/catalog/_ProductPackaging_jsp_0.dat");
			dis=new java.io.ObjectInputStream(ins);
			_jspx_html_data = (char[][])dis.readObject();
		}
		catch (Exception ex){
			throw new JasperException("Unable to open data file");
		}
		finally{
			// Closing the object stream also closes the stream it wraps, so ins is closed directly
			// only when the wrapper was never built.
			if(dis!=null){
				try{ dis.close(); }catch (java.io.IOException ignored){}
			} else if(ins!=null){
				try{ ins.close(); }catch (java.io.IOException ignored){}
			}
		}
	}

	static final String fHeader="";

	
	
	/**
	 * Static, so it is shared by every instance of this class; once true, later requests skip
	 * _jspx_init.
	 */
	private static volatile boolean jspxInited=false;
	/**
	 * Makes setBooleanIgnoreException read its init parameter only on the first request;
	 * throwException starts true and is cleared only when that parameter is "true".
	 */
	private static boolean ignoreExceptionChecked=false;
	private static boolean throwException=true;

	/**
	 * Handles one request: it makes sure the markup is loaded, sets up the page context and
	 * writer, and writes the page. On failure it discards buffered output and passes the exception
	 * to the page context.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException {

		JspFactory _jspxFactory=null;
		PageContext pageContext = null;
		JspWriter out=null;
		JspWriter _jspx_out = null;

		_ProductPackaging_jsp_0 _jspx_page=this;

		

		setBooleanIgnoreException();

		try {
			// The first request loads the markup. If loading throws, the flag stays false and a
			// later request tries again.
			if(!jspxInited){
				_jspx_init();
				
				jspxInited=true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			{	response.setContentType("text/html;charset=Cp1252");
			}
			// Output goes through a buffer of 8192 with auto-flush, and no session is used. The
			// cache headers set below can still reach the client as long as the buffer has not yet
			// been flushed.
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
response.setContentType("text/html;charset=UTF-8");	_jspx_out.print(_jspx_html_data[6]);
		// These three headers ask browsers and proxies not to cache the page; an Expires date of 0
		// lies in the past, so the page counts as already expired.
		response.setHeader("Pragma", "No-cache");
	_jspx_out.print(_jspx_html_data[7]);
		response.setDateHeader("Expires", 0);
	_jspx_out.print(_jspx_html_data[8]);
		response.setHeader("Cache-Control", "no-cache");
	_jspx_out.print(_jspx_html_data[9]);
	_jspx_out.print(_jspx_html_data[10]);
	_jspx_out.print(_jspx_html_data[11]);
	
        // A CommandContext must be stored as a request attribute before this page runs. Without
        // it, getLocale throws NullPointerException, which the outer catch passes to the page
        // context.
        CommandContext jspCmdContext = (CommandContext)request.getAttribute("CommandContext");
        Locale jspLocale               = jspCmdContext.getLocale();
        jspCmdContext.getCurrency();
        // Localized label table; every label written below, such as listPriceTitle or weight, is
        // looked up here by key.
        Hashtable nls = (Hashtable)ResourceDirectory.lookup("catalog.ProductNLS", jspLocale);
        jspCmdContext.getStoreId();

	_jspx_out.print(_jspx_html_data[12]);

    // From here on, failures such as a bad langId are shown through ExceptionHandler instead of
    // the page context's error handling, and the last chunk is still written afterwards.
    try {
        String catEntryId = request.getParameter("productrfnbr");
        String langId = request.getParameter("langId");

        String weightValue=null;
        String measureValue=null;
        String unitOfQuantityMeasureValue=null;
        String quantityMultipleValue=null;
        String nominalQuantityValue=null;
        
        // Without a productrfnbr, or when no shipping row exists for it, the five values stay null
        // and are written below as empty strings.
        try{                      
          if (catEntryId != null) {
            CatalogEntryShippingAccessBean catShipBean = new CatalogEntryShippingAccessBean();
            catShipBean.setInitKey_catalogEntryId(catEntryId);
            catShipBean.refreshCopyHelper();
            
            weightValue=catShipBean.getWeight(); 
            measureValue=catShipBean.getWeightMeasure();
            unitOfQuantityMeasureValue=catShipBean.getQuantityMeasure();
            quantityMultipleValue=catShipBean.getQuantityMultiple();
            nominalQuantityValue=catShipBean.getNominalQuantity();
          }      
        }
        catch(ObjectNotFoundException excp){}                 

        // Each value is escaped for embedding in a JavaScript string, and null becomes an empty
        // string.
        String jsLangId=langId!=null?UIUtil.toJavaScript(langId):"";
        String jsWeight=weightValue!=null?UIUtil.toJavaScript(weightValue):"";
        String jsWeightMeasure=measureValue!=null?UIUtil.toJavaScript(measureValue):"";
        String jsQuantityMeasure=unitOfQuantityMeasureValue!=null?UIUtil.toJavaScript(unitOfQuantityMeasureValue):"";
        String jsQuantityMultiple=quantityMultipleValue!=null?UIUtil.toJavaScript(quantityMultipleValue):"";
        String jsNominalQuantity=nominalQuantityValue!=null?UIUtil.toJavaScript(nominalQuantityValue):"";

        // Parallel lists: index i in idVector and in descriptionVector comes from the same
        // quantity unit, so the arrays copied from them line up.
        Vector descriptionVector=new Vector(); 
        Vector idVector=new Vector();
        
        QuantityUnitDescriptionAccessBean  quantityUOMBean=new QuantityUnitDescriptionAccessBean();
        // langId must parse as an integer. If it is missing, jsLangId is empty and new Integer
        // throws NumberFormatException, so the exception handler's output is shown in place of the
        // rest of the page.
        Integer  languageId = new Integer(jsLangId);
        // Every quantity unit description for the language is collected here, and the same list
        // feeds both the weight-unit loop and the quantity-unit loop below.
        Enumeration quantityUOMEnum=quantityUOMBean.findByLanguage(languageId);
        while (quantityUOMEnum.hasMoreElements()) {
          quantityUOMBean=(QuantityUnitDescriptionAccessBean)quantityUOMEnum.nextElement();
          String id=quantityUOMBean.getQuantityUnitId(); 
          String value=quantityUOMBean.getDescription();                  
          descriptionVector.addElement(value);
          idVector.addElement(id);
        }           

        String [] unitOfQuantityMeasureID = null;
        String [] unitOfQuantityMeasureDescription = null;
        unitOfQuantityMeasureID = new String[idVector.size()];
        idVector.copyInto(unitOfQuantityMeasureID);
        unitOfQuantityMeasureDescription = new String[descriptionVector.size()];
        descriptionVector.copyInto(unitOfQuantityMeasureDescription);

	_jspx_out.print(_jspx_html_data[13]);
	_jspx_out.print(UIUtil.toHTML((String)nls.get("listPriceTitle")));
	_jspx_out.print(_jspx_html_data[14]);
	_jspx_out.print(UIUtil.getCSSFile(jspLocale));
	_jspx_out.print(_jspx_html_data[15]);
	_jspx_out.print(_jspx_html_data[16]);
	_jspx_out.print(_jspx_html_data[17]);
	_jspx_out.print(_jspx_html_data[18]);
	_jspx_out.print(CurrencyFormatGenerator.getJSObjects());
	_jspx_out.print(_jspx_html_data[19]);
	_jspx_out.print(_jspx_html_data[20]);
	_jspx_out.print(jsLangId);
	_jspx_out.print(_jspx_html_data[21]);
	_jspx_out.print(jsWeight);
	_jspx_out.print(_jspx_html_data[22]);
	_jspx_out.print(jsWeightMeasure);
	_jspx_out.print(_jspx_html_data[23]);
	_jspx_out.print(jsQuantityMeasure);
	_jspx_out.print(_jspx_html_data[24]);
	_jspx_out.print(jsQuantityMultiple);
	_jspx_out.print(_jspx_html_data[25]);
	_jspx_out.print(jsNominalQuantity);
	_jspx_out.print(_jspx_html_data[26]);
	_jspx_out.print(jsLangId);
	_jspx_out.print(_jspx_html_data[27]);
	_jspx_out.print(jsLangId);
	_jspx_out.print(_jspx_html_data[28]);
	_jspx_out.print(jsLangId);
	_jspx_out.print(_jspx_html_data[29]);
	_jspx_out.print(UIUtil.toJavaScript((String)nls.get("weightSelectNumberMessage")));
	_jspx_out.print(_jspx_html_data[30]);
	_jspx_out.print(UIUtil.toJavaScript((String)nls.get("quantityMultipleSelectNumberMessage")));
	_jspx_out.print(_jspx_html_data[31]);
	_jspx_out.print(UIUtil.toJavaScript((String)nls.get("nominalQuantitySelectNumberMessage")));
	_jspx_out.print(_jspx_html_data[32]);
	_jspx_out.print(jsLangId);
	_jspx_out.print(_jspx_html_data[33]);
	_jspx_out.print(UIUtil.toJavaScript((String)nls.get("weightSelectNumberMessage")));
	_jspx_out.print(_jspx_html_data[34]);
	_jspx_out.print(UIUtil.toJavaScript((String)nls.get("quantityMultipleSelectNumberMessage")));
	_jspx_out.print(_jspx_html_data[35]);
	_jspx_out.print(UIUtil.toJavaScript((String)nls.get("nominalQuantitySelectNumberMessage")));
	_jspx_out.print(_jspx_html_data[36]);
	_jspx_out.print(jsLangId);
	_jspx_out.print(_jspx_html_data[37]);
	_jspx_out.print(jsLangId);
	_jspx_out.print(_jspx_html_data[38]);
	_jspx_out.print(UIUtil.toHTML((String)nls.get("catentShipTitle")));
	_jspx_out.print(_jspx_html_data[39]);
	_jspx_out.print(UIUtil.toHTML((String)nls.get("weight")));
	_jspx_out.print(_jspx_html_data[40]);
	_jspx_out.print(UIUtil.toHTML((String)nls.get("weightmeasure")));
	_jspx_out.print(_jspx_html_data[41]);
          // Writes one entry per quantity unit: the unit whose id equals the stored weight measure
          // gets chunks 42 to 44, every other unit gets 45 to 47. The comparison uses the
          // JavaScript-escaped value, so an id matches only if escaping leaves it unchanged.
          for (int i = 0; i < unitOfQuantityMeasureID.length; i++) {
                if ( jsWeightMeasure.equals(unitOfQuantityMeasureID[i]) ) {
	_jspx_out.print(_jspx_html_data[42]);
	_jspx_out.print(UIUtil.toHTML(unitOfQuantityMeasureID[i]));
	_jspx_out.print(_jspx_html_data[43]);
	_jspx_out.print(UIUtil.toHTML(unitOfQuantityMeasureDescription[i]));
	_jspx_out.print(_jspx_html_data[44]);
                } else {
	_jspx_out.print(_jspx_html_data[45]);
	_jspx_out.print(UIUtil.toHTML(unitOfQuantityMeasureID[i]));
	_jspx_out.print(_jspx_html_data[46]);
	_jspx_out.print(UIUtil.toHTML(unitOfQuantityMeasureDescription[i]));
	_jspx_out.print(_jspx_html_data[47]);
                }
          }
	_jspx_out.print(_jspx_html_data[48]);
	_jspx_out.print(UIUtil.toHTML((String)nls.get("quantitymultiple_unitofmeasure")));
	_jspx_out.print(_jspx_html_data[49]);
	_jspx_out.print(UIUtil.toHTML((String)nls.get("nominalquantity")));
	_jspx_out.print(_jspx_html_data[50]);
	_jspx_out.print(UIUtil.toHTML((String)nls.get("quantitymeasure_unitofmeasure")));
	_jspx_out.print(_jspx_html_data[51]);
          // Same pattern for the stored quantity measure: the matching unit gets chunks 52 to 54,
          // the rest get 55 to 57.
          for (int i = 0; i < unitOfQuantityMeasureID.length; i++) {
                if ( jsQuantityMeasure.equals(unitOfQuantityMeasureID[i]) ) {
	_jspx_out.print(_jspx_html_data[52]);
	_jspx_out.print(UIUtil.toHTML(unitOfQuantityMeasureID[i]));
	_jspx_out.print(_jspx_html_data[53]);
	_jspx_out.print(UIUtil.toHTML(unitOfQuantityMeasureDescription[i]));
	_jspx_out.print(_jspx_html_data[54]);
                } else {
	_jspx_out.print(_jspx_html_data[55]);
	_jspx_out.print(UIUtil.toHTML(unitOfQuantityMeasureID[i]));
	_jspx_out.print(_jspx_html_data[56]);
	_jspx_out.print(UIUtil.toHTML(unitOfQuantityMeasureDescription[i]));
	_jspx_out.print(_jspx_html_data[57]);
                }
          }
	_jspx_out.print(_jspx_html_data[58]);
      } catch (Exception e) {
          
			ExceptionHandler.displayJspException(request, response, e);
      }
	_jspx_out.print(_jspx_html_data[59]);
    } 
    catch( java.lang.Exception __ex ) 
    {
         // Buffered output is discarded so that a partial page does not come before the error
         // output. If pageContext was never created, the exception is rethrown wrapped in a
         // ServletException.
         if (_jspx_out != null && _jspx_out.getBufferSize() != 0){
	          _jspx_out.clearBuffer();
          }
            if (pageContext == null) throw new ServletException(__ex);
            pageContext.handlePageException(__ex);
            
    }
    catch ( java.lang.Throwable __ex ) 
    {
		      // Errors and other throwables that are not Exceptions are wrapped in an Exception,
		      // with the same message and cause, before they go to handlePageException.
		      if (_jspx_out != null && _jspx_out.getBufferSize() != 0){
		          _jspx_out.clearBuffer();
		      }

         if (pageContext == null) throw new ServletException(__ex);
         pageContext.handlePageException(new Exception(__ex.getMessage(), __ex));
    }
		finally {
    		  // Runs on every path: it sends what is still buffered and returns the page context
    		  // to the factory. The factory is null only if the failure came before
    		  // getDefaultFactory.
    		  if (_jspx_out!= null) {
     		  _jspx_out.flush();
     	  }
    	   
   		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
} 




/**
 * Reads the jsp.repeatTag.ignoreException init parameter once per class. A value of "true" in any
 * letter case sets throwException to false; any other value, or none, leaves it true.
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
