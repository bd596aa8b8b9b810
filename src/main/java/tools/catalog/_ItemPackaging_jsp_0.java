/*
 * Renders the shipping-data page for a catalog entry, taken from itemrfnbr or else from
 * productrfnbr. Static markup fragments are loaded once from a serialized classpath resource and
 * written in index order, with values spliced between them. The entry's weight, weight measure,
 * quantity measure, quantity multiple and nominal quantity are read through a shipping access bean
 * and escaped for JavaScript. Quantity units described in the request's language fill two select
 * lists, and the unit matching the stored measure gets its own fragment set. Errors in the page
 * body are shown through ExceptionHandler, and other failures go to the page context's error
 * handling.
 */
package tools.catalog;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.QuantityUnitDescriptionAccessBean;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.fulfillment.objects.CatalogEntryShippingAccessBean;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.ejb.ObjectNotFoundException;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ItemPackaging_jsp_0 extends HttpJspBase {

	
  /**
   * Filled by _jspx_init. _jspService writes indices 0 through 59 in order, so the resource must
   * hold at least 60 fragments laid out to match.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = 
"";

  /**
   * Set only after a successful load, so a failed load is retried on the next request.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException=false;
  private static boolean throwException = true;
  /**
   * A missing resource yields a null stream, which the ObjectInputStream constructor rejects. That
   * failure, and any read or cast failure, becomes one JasperException without the cause.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream ois = null;
    InputStream metaIn = null;
    int num_read=0;
    try { 
    metaIn = this.getClass().getClassLoader().getResourceAsStream("tools/catalog/_ItemPackaging_jsp_0.dat");
    ois = new ObjectInputStream(metaIn);
        _jspx_html_data = (char[][])ois.readObject();
    } catch (Exception e) {
           throw new JasperException("Unable to open data file");   
    } finally {
      try {
        // Closing the wrapper also closes the underlying stream, so the raw stream is closed on
        // its own only if the wrapper was never created.
        if (ois != null) {
  	  ois.close();
        } else if (metaIn != null) {
  	  metaIn.close();
        }
      } catch (IOException ioe) {
      }
    }
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;

    // Runs its check at most once per class, because its guard flag is static.
    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252"); 
      // No session, an 8192-character buffer and auto-flush, so nothing reaches the client until
      // the buffer fills or the finally block flushes.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();


      out.write(_jspx_html_data[0]);

      out.write(_jspx_html_data[1]);

      out.write(_jspx_html_data[2]);

      out.write(_jspx_html_data[3]);

      out.write(_jspx_html_data[4]);

      out.write(_jspx_html_data[5]);
      
	response.setContentType("text/html;charset=UTF-8");

      out.write(_jspx_html_data[6]);
      
	response.setHeader("Pragma", "No-cache");

      out.write(_jspx_html_data[7]);
 	response.setDateHeader("Expires", 0);           // Prevents caching at the proxy server
	
      out.write(_jspx_html_data[8]);
	response.setHeader("Cache-Control", "no-cache");
	
      out.write(_jspx_html_data[9]);  

      out.write(_jspx_html_data[10]);

      out.write(_jspx_html_data[11]);
      // Parse argument
      String productID=null, itemID=null;
      //get the locale from the command context and find the item NLS resources
      CommandContext cmdContext = (CommandContext) (request.getAttribute("CommandContext"));
      // The command context must be set as a request attribute before this page runs. Without it,
      // getLocale throws NullPointerException, which bypasses the inner error display and reaches
      // the outer catch.
      Locale jLocale      = cmdContext.getLocale();
      cmdContext.getCurrency();
      
      Hashtable  itemNLS  = (Hashtable) ResourceDirectory.lookup("catalog.ItemNLS", jLocale);
      cmdContext.getStoreId();
      

      out.write(_jspx_html_data[12]);
    

try {

    // Get the request parameters.
    productID = request.getParameter("productrfnbr");  
    itemID = request.getParameter("itemrfnbr");  
    String strLangId = request.getParameter("langId"); 

    
    String catentryId=null;
      
    // The item reference takes precedence. If neither parameter is sent, catentryId stays null,
    // the shipping lookup is skipped and every shipping field is written empty.
    if (itemID!= null) {
        catentryId=itemID;
    } else {
        catentryId=productID;
    }

    String weight=null;
    String weightMeasure =null;
    String quantityMeasure=null;
    String quantityMultiple=null;
    String nominalQuantity=null;
    
    try {
    
    if (catentryId!= null) {
        CatalogEntryShippingAccessBean catShipBean = new CatalogEntryShippingAccessBean ();
        catShipBean.setInitKey_catalogEntryId(catentryId);
        // Loads the shipping row for the key set just above. An entry with no row throws
        // ObjectNotFoundException, which is caught below and leaves all five fields null.
        catShipBean.refreshCopyHelper();
        weight= catShipBean.getWeight();
        weightMeasure= catShipBean.getWeightMeasure();
        quantityMeasure= catShipBean.getQuantityMeasure();
        quantityMultiple = catShipBean.getQuantityMultiple();
        nominalQuantity =catShipBean.getNominalQuantity();
    }
    }
    catch (ObjectNotFoundException e){
        // no shipping data yet; the fields stay empty
    }


    // Each null value becomes an empty string, so the script never gets the literal text null.
    String langIdJs = (strLangId != null) ? UIUtil.toJavaScript(strLangId) : "";
    String weightJs = (weight != null) ? UIUtil.toJavaScript(weight) : "";
    String weightMeasureJs = (weightMeasure != null) ? UIUtil.toJavaScript(weightMeasure) : "";
    String quantityMeasureJs = (quantityMeasure != null) ? UIUtil.toJavaScript(quantityMeasure) : "";
    String quantityMultipleJs = (quantityMultiple != null) ? UIUtil.toJavaScript(quantityMultiple) : "";
    String nominalQuantityJs = (nominalQuantity != null) ? UIUtil.toJavaScript(nominalQuantity) : "";

    Vector vDescription = new Vector();
    Vector vShipUnitId = new Vector();
    QuantityUnitDescriptionAccessBean quantityUnitDesBean=new QuantityUnitDescriptionAccessBean();
    // The language id is parsed from its escaped form. A missing or non-numeric langId makes the
    // Integer constructor throw NumberFormatException, which the enclosing catch sends to
    // displayJspException before fragment 13 onward is written.
    Enumeration enumQuantityUnitDes=quantityUnitDesBean.findByLanguage(new Integer(langIdJs));
    // Both vectors grow together in each pass, so index i of one describes the same unit as index
    // i of the other.
    while (enumQuantityUnitDes.hasMoreElements()) {
        quantityUnitDesBean=(QuantityUnitDescriptionAccessBean)enumQuantityUnitDes.nextElement();
        String quantityUntiId=quantityUnitDesBean.getQuantityUnitId();
        vDescription.addElement(quantityUnitDesBean.getDescription());
        vShipUnitId.addElement(quantityUntiId);
    }

    String[] shipUnitIds;
    String[] shipUnitDescriptions;

    // Copies into arrays of matching length, so the select loops below can index ids and
    // descriptions together.
    shipUnitIds=new String[vShipUnitId.size()];
    vShipUnitId.copyInto(shipUnitIds);
    shipUnitDescriptions=new String[vDescription.size()];
    vDescription.copyInto(shipUnitDescriptions);

      out.write(_jspx_html_data[13]);
      out.print( UIUtil.toHTML((String)itemNLS.get("listPriceTitle")) );
      out.write(_jspx_html_data[14]);
      out.print( UIUtil.getCSSFile(jLocale) );
      out.write(_jspx_html_data[15]);
      out.write(_jspx_html_data[16]);
      out.write(_jspx_html_data[17]);
      out.write(_jspx_html_data[18]);
      // Currency formatting script objects are placed between fragments 18 and 19.
      out.print( CurrencyFormatGenerator.getJSObjects()     );
      out.write(_jspx_html_data[19]);
      out.write(_jspx_html_data[20]);
      out.print( langIdJs );
      out.write(_jspx_html_data[21]);
      out.print( weightJs );
      out.write(_jspx_html_data[22]);
      out.print( weightMeasureJs );
      out.write(_jspx_html_data[23]);
      out.print( quantityMeasureJs );
      out.write(_jspx_html_data[24]);
      out.print( quantityMultipleJs );
      out.write(_jspx_html_data[25]);
      out.print( nominalQuantityJs );
      out.write(_jspx_html_data[26]);
      out.print( langIdJs );
      out.write(_jspx_html_data[27]);
      out.print( langIdJs );
      out.write(_jspx_html_data[28]);
      out.print( langIdJs );
      out.write(_jspx_html_data[29]);
      out.print( UIUtil.toJavaScript((String)itemNLS.get("weightSelectNumberMessage")) );
      out.write(_jspx_html_data[30]);
      out.print( UIUtil.toJavaScript((String)itemNLS.get("quantityMultipleSelectNumberMessage")) );
      out.write(_jspx_html_data[31]);
      out.print( UIUtil.toJavaScript((String)itemNLS.get("nominalQuantitySelectNumberMessage")) );
      out.write(_jspx_html_data[32]);
      out.print( langIdJs );
      out.write(_jspx_html_data[33]);
      out.print( UIUtil.toJavaScript((String)itemNLS.get("weightSelectNumberMessage")) );
      out.write(_jspx_html_data[34]);
      out.print( UIUtil.toJavaScript((String)itemNLS.get("quantityMultipleSelectNumberMessage")) );
      out.write(_jspx_html_data[35]);
      out.print( UIUtil.toJavaScript((String)itemNLS.get("nominalQuantitySelectNumberMessage")) );
      out.write(_jspx_html_data[36]);
      out.print( langIdJs );
      out.write(_jspx_html_data[37]);
      out.print( langIdJs );
      out.write(_jspx_html_data[38]);
      out.print( UIUtil.toHTML((String)itemNLS.get("catentShipTitle")) );
      out.write(_jspx_html_data[39]);
      out.print( UIUtil.toHTML((String)itemNLS.get("weight")) );
      out.write(_jspx_html_data[40]);
      out.print( UIUtil.toHTML((String)itemNLS.get("weightmeasure")) );
      out.write(_jspx_html_data[41]);
 

// Builds the weight measure options. A unit whose id equals weightMeasureJs is wrapped in
// fragments 42 to 44, and every other unit in 45 to 47. For example, with units U1 and U2 and a
// stored measure of U2, U1 goes through 45 to 47 and U2 through 42 to 44. If nothing matches, no
// unit takes the first set.
for (int i=0;i<shipUnitIds.length;i++) {
    if (weightMeasureJs.equals(shipUnitIds[i])) {

      out.write(_jspx_html_data[42]);
      out.print( UIUtil.toHTML(shipUnitIds[i]));
      out.write(_jspx_html_data[43]);
      out.print( UIUtil.toHTML(shipUnitDescriptions[i]));
      out.write(_jspx_html_data[44]);
    } else {

      out.write(_jspx_html_data[45]);
      out.print( UIUtil.toHTML(shipUnitIds[i]));
      out.write(_jspx_html_data[46]);
      out.print( UIUtil.toHTML(shipUnitDescriptions[i]));
      out.write(_jspx_html_data[47]);
    }
}

      out.write(_jspx_html_data[48]);
      out.print( UIUtil.toHTML((String)itemNLS.get("quantitymultiple_unitofmeasure")) );
      out.write(_jspx_html_data[49]);
      out.print( UIUtil.toHTML((String)itemNLS.get("nominalquantity")) );
      out.write(_jspx_html_data[50]);
      out.print( UIUtil.toHTML((String)itemNLS.get("quantitymeasure_unitofmeasure")) );
      out.write(_jspx_html_data[51]);
 
// Makes the same choice for the quantity measure list, using fragments 52 to 54 for the matching
// unit and 55 to 57 for the rest.
for (int i=0;i<shipUnitIds.length;i++) {
    if (quantityMeasureJs.equals(shipUnitIds[i])) {

      out.write(_jspx_html_data[52]);
      out.print( UIUtil.toHTML(shipUnitIds[i]));
      out.write(_jspx_html_data[53]);
      out.print( UIUtil.toHTML(shipUnitDescriptions[i]));
      out.write(_jspx_html_data[54]);
    } else {

      out.write(_jspx_html_data[55]);
      out.print( UIUtil.toHTML(shipUnitIds[i]));
      out.write(_jspx_html_data[56]);
      out.print( UIUtil.toHTML(shipUnitDescriptions[i]));
      out.write(_jspx_html_data[57]);
    }
}

      out.write(_jspx_html_data[58]);
     

}
catch (Exception e){
      // Reports the error and continues, so fragment 59 is still written after the message.
      com.ibm.commerce.exception.ExceptionHandler.displayJspException(request, response, e);
}

      out.write(_jspx_html_data[59]);
    } 
	catch (Exception e) {
		// Clears output not yet flushed, so the error page does not follow partial markup.
		if (out != null &&
			out.getBufferSize() != 0)
			out.clearBuffer();
		if (pageContext == null) throw new ServletException(e);
		pageContext.handlePageException(e);
	} 
	catch (java.lang.Throwable e) {
		if (out != null && out.getBufferSize() != 0)
			out.clearBuffer();
		// Throwables that are not Exceptions are wrapped, and their message and cause survive.
		if (pageContext == null) throw new ServletException(e);
		pageContext.handlePageException(new Exception(e.getMessage(), e));
	}
	finally {
		if (out != null) out.flush();
		// Returns the page context to the factory on every path, including after
		// handlePageException.
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
  }
  /**
   * Notes whether the init parameter jsp.repeatTag.ignoreException equals "true", ignoring case.
   * Only then is throwException set to false, and every call after the first returns at once.
   */
  private void setBooleanIgnoreException() {
	  if (checkedAttributeIgnoreException) return;
	  checkedAttributeIgnoreException = true;
	  String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	  if (value != null && value.toLowerCase().equals("true"))
		throwException = false;
  }

}
