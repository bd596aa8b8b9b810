/*
 * Renders the inventory adjustment dialog by writing a serialized array of static page fragments,
 * loaded once from a classpath resource, interleaved with values computed per request. _jspService
 * finds or creates two request-scoped beans, one for adjustment reason codes and one for item
 * inventory. It configures them from the CommandContext and request parameters, activates them,
 * and copies the codes into parallel vectors. It then prints localized messages, ids, the
 * available quantity and one option per reason code between the fragments. The fragment array and
 * the init flags are static state shared by all requests, and every index printed must exist in
 * the loaded resource.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * Compiled page for the inventory adjustment dialog; the static HTML fragments
 * are read from the accompanying .dat resource.
 */
public class _InventoryAdjustmentDialog_jsp_0 extends HttpJspBase {


    /**
     * Indexed by position; the highest index printed is 85, so the resource must hold at least 86
     * fragments. Stays null until _jspx_init succeeds.
     */
    static char [][] _jspx_html_data;
    final static String	fHeader = "";
      /**
       * Set only after a successful load, so a failed load is retried on the next request. Two
       * concurrent first requests may both load the resource, which just replaces the array with
       * an equal one.
       */
      private static volatile boolean _jspx_inited = false;
  /**
   * Makes setBooleanIgnoreException read the init parameter only once per class; a concurrent
   * first read repeats the same work with the same result.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and becomes false only when the init parameter equals "true" in any letter case,
   * e.g. "TRUE".
   */
  private static boolean throwException = true;


    static {
       	_jspx_html_data = null;
	}

    /**
     * Deserializes a char[][] from the resource next to this class. A missing resource, which
     * leaves is null and makes the ObjectInputStream constructor fail, or content of another type,
     * becomes a JasperException with a fixed message and no cause. Closing the object stream also
     * closes the raw stream, which is why the raw stream is closed only when the wrapper was never
     * built.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
	java.io.ObjectInputStream in = null;
	java.io.InputStream is = null;
	int	numDataRead = 0;
	try { is = getClass().getClassLoader().getResourceAsStream("tools/inventory/_InventoryAdjustmentDialog_jsp_0.dat"); in = new java.io.ObjectInputStream(is);	_jspx_html_data = (char[][])in.readObject(); } 
	catch( Exception e) { throw new org.apache.jasper.JasperException("Unable to open data file"); } 
	finally { if ( in != null ) try { in.close(); } catch(java.io.IOException e) {}
	          else if ( is != null ) try { is.close(); } catch(java.io.IOException e) {} }
    }

      public void _jspService(HttpServletRequest request, HttpServletResponse response)
  throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    Object _jspx_page_context = null;

    // Runs before the try block, so a missing or unreadable init parameter is settled even when
    // the page later fails.
    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No session is joined, output is buffered in 8192 characters and flushed automatically when
      // full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;

	out.print( _jspx_html_data[0]);
	out.print( _jspx_html_data[1]);
	out.print( _jspx_html_data[2]);
	out.print( _jspx_html_data[3]);
	out.print( _jspx_html_data[4]);
	out.print( _jspx_html_data[5]);
	out.print( _jspx_html_data[6]);
	out.print( _jspx_html_data[7]);
	out.print( _jspx_html_data[8]);
	out.print( _jspx_html_data[9]);
	out.print( _jspx_html_data[10]);
	out.print( _jspx_html_data[11]);
	out.print( _jspx_html_data[12]);
	out.print( _jspx_html_data[13]);
	out.print( _jspx_html_data[14]);
	out.print( _jspx_html_data[15]);
	out.print( _jspx_html_data[16]);
	out.print( _jspx_html_data[17]);
	out.print( _jspx_html_data[18]);
	out.print( _jspx_html_data[19]);
	out.print( _jspx_html_data[20]);
	out.print( _jspx_html_data[21]);
	out.print( _jspx_html_data[22]);
	out.print( _jspx_html_data[23]);
	out.print( _jspx_html_data[24]);
	out.print( _jspx_html_data[25]);
	out.print( _jspx_html_data[26]);
	out.print( _jspx_html_data[27]);
 		
	// A second content type switches the charset to UTF-8 while the response is still buffered; if
	// the first 28 fragments overflowed the buffer, the response would already be committed and
	// this call would be ignored.
	response.setContentType("text/html;charset=UTF-8");

	out.print( _jspx_html_data[28]);
	
	// don't cache anything from this page
	response.setHeader("Pragma", "No-cache");
	
	out.print( _jspx_html_data[29]);
	
	// Date header 0 is the epoch, so clients treat the response as already expired.
	response.setDateHeader("Expires", 0);
	
	out.print( _jspx_html_data[30]);
	
	response.setHeader("Cache-Control", "no-cache");
	
	out.print( _jspx_html_data[31]);
	out.print( _jspx_html_data[32]);
	out.print( _jspx_html_data[33]);
	    com.ibm.commerce.inventory.beans.InventoryAdjustmentCodeListDataBean reasonCodeList = null;
	    boolean reasonCodeListCreated = false;
	    // Locking on the request makes the lookup and creation atomic with respect to other code
	    // that locks the same request, so only one bean is stored under the attribute.
	    synchronized (request) {
		    reasonCodeList = (com.ibm.commerce.inventory.beans.InventoryAdjustmentCodeListDataBean)pageContext.getAttribute("reasonCodeList", PageContext.REQUEST_SCOPE);
		    if (reasonCodeList == null){
			    reasonCodeListCreated = true;
			    try { 
				    reasonCodeList = (com.ibm.commerce.inventory.beans.InventoryAdjustmentCodeListDataBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.inventory.beans.InventoryAdjustmentCodeListDataBean");
			    }
			    catch (Exception ex) {
				    // The instantiation error's cause is dropped; only the class name reaches the
				    // message.
				    throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.inventory.beans.InventoryAdjustmentCodeListDataBean");
			    }
			    pageContext.setAttribute("reasonCodeList", reasonCodeList, PageContext.REQUEST_SCOPE);
		    }
	    }
	    // Fragment 34 is printed only when the bean was created here, not when an earlier
	    // component had already stored it.
	    if (reasonCodeListCreated) {
		    out.print( _jspx_html_data[34]);
	    }
	
	out.print( _jspx_html_data[35]);
	    com.ibm.commerce.inventory.beans.ItemInventoryListDataBean invAvailable = null;
	    boolean invAvailableCreated = false;
	    synchronized (request) {
		    invAvailable = (com.ibm.commerce.inventory.beans.ItemInventoryListDataBean)pageContext.getAttribute("invAvailable", PageContext.REQUEST_SCOPE);
		    if (invAvailable == null){
			    invAvailableCreated = true;
			    try { 
				    invAvailable = (com.ibm.commerce.inventory.beans.ItemInventoryListDataBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.inventory.beans.ItemInventoryListDataBean");
			    }
			    catch (Exception ex) {
				    throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.inventory.beans.ItemInventoryListDataBean");
			    }
			    pageContext.setAttribute("invAvailable", invAvailable, PageContext.REQUEST_SCOPE);
		    }
	    }
	    if (invAvailableCreated) {
		    out.print( _jspx_html_data[36]);
	    }
	
	out.print( _jspx_html_data[37]);

	    // If the attribute is absent, cc is null and the next line throws a NullPointerException,
	    // which the catch below passes to handlePageException.
	    CommandContext cc = (CommandContext)request.getAttribute("CommandContext");
             
            Locale localeToUse			= cc.getLocale();
            Hashtable inventoryNLS		= (Hashtable) ResourceDirectory.lookup("inventory.VendorPurchaseNLS", localeToUse);
            String storeId				= cc.getStoreId().toString();
            Integer langId				= cc.getLanguageId();
            // Language and store must be set before activation, which populates the list from
            // them.
            reasonCodeList.setLanguageId(langId.toString());
            reasonCodeList.setStoreentId(storeId);
            String itemSpcId			= request.getParameter("itemSpcId");
            String unitOfMeasure		= request.getParameter("unitOfMeasure"); 
            String fulfillmentCenterId	= UIUtil.getFulfillmentCenterId(request);
            // Printed as text into the page, so it stays the string "no" or "yes" rather than a
            // boolean.
            String erroFlag = "no";

            invAvailable.setFulfillmentCenterId(fulfillmentCenterId);
            invAvailable.setStoreId(storeId);
            invAvailable.setItemSpcId(itemSpcId);
            
            com.ibm.commerce.inventory.beans.InventoryAdjustmentCodeDataBean[] bean = null;
            com.ibm.commerce.inventory.beans.ItemInventoryDataBean[] invBean = null;            
       		int length1=0;
       		int length2=0;
             
        	//Invoke the Activate() method afterwards
        
			DataBeanManager.activate(reasonCodeList, request);	            		
            	
			bean = reasonCodeList.getInventoryAdjustmentCodeList();
            
            try {
				DataBeanManager.activate(invAvailable, request);
	 		} catch (Exception e) {
	 			erroFlag = "yes";
			}

			// When activation failed, invBean stays null and quantityAvailable keeps its default.
			if (erroFlag.equals("no"))
				invBean = invAvailable.getItemInventoryList();
				
			// The literal text "null", not a null reference, is what reaches the page when no
			// inventory is found.
			String quantityAvailable="null";

			if (invBean != null) {
				length1 = invBean.length;
				// Each pass overwrites the value, so the last entry wins: entries with "5" and
				// then "7" yield "7".
				for(int ii=0; ii<length1; ii++) {
					quantityAvailable = invBean[ii].getQtyAvailable();
	            }
	         }
             
            // With a null list, length2 stays 0, the vectors stay empty and no reason-code options
            // are printed.
            if(bean != null){
         		length2=bean.length;
            }

            Vector jRadioButtonCodeString = new Vector();
            Vector jRadioButtonDisplayString = new Vector();
            Vector jRadioButtonDescriptionString = new Vector();
             
            for (int ii = 0; ii < length2; ii++) {
            	String codeid = bean[ii].getInvAdjCodeId();
            	String displayString = bean [ii].getDisplay();
            	String codeString = bean [ii].getAdjustCode();
            	// Wrapped in double quotes without escaping any quotes inside the description.
            	String descString = "\"" + bean [ii].getDescription() + "\"";
 
				// fall back to the adjustment code when the display text is blank
				if (displayString.trim().length() == 0) {
					displayString = codeString;
				}

				// The three vectors stay parallel: index ii in each refers to bean[ii].
				jRadioButtonCodeString.addElement(codeid);
				jRadioButtonDisplayString.addElement(displayString);
				jRadioButtonDescriptionString.addElement(descString);
				
            }
		
	out.print( _jspx_html_data[38]);
	out.print("");
	out.print( _jspx_html_data[39]);
	out.print( UIUtil.getCSSFile(localeToUse));
	out.print( _jspx_html_data[40]);
	// Printed without escaping, unlike the NLS messages, which go through toJavaScript or toHTML.
	out.print( erroFlag);
	out.print( _jspx_html_data[41]);
	out.print( quantityAvailable);
	out.print( _jspx_html_data[42]);
	out.print( UIUtil.toJavaScript((String)inventoryNLS.get("noAdjust")));
	out.print( _jspx_html_data[43]);
	out.print( UIUtil.toJavaScript((String)inventoryNLS.get("quantityAvailableNull")));
	out.print( _jspx_html_data[44]);
	out.print( quantityAvailable);
	out.print( _jspx_html_data[45]);
	out.print( langId);
	out.print( _jspx_html_data[46]);
	out.print( langId);
	out.print( _jspx_html_data[47]);
	out.print( langId);
	out.print( _jspx_html_data[48]);
	out.print( langId);
	out.print( _jspx_html_data[49]);
	out.print( UIUtil.toJavaScript((String)inventoryNLS.get("invalidAdjustmentCode")));
	out.print( _jspx_html_data[50]);
	out.print( langId);
	out.print( _jspx_html_data[51]);
	out.print( UIUtil.toJavaScript((String)inventoryNLS.get("invalidAdjustmentAmount")));
	out.print( _jspx_html_data[52]);
	out.print( langId);
	out.print( _jspx_html_data[53]);
	out.print( UIUtil.toJavaScript((String)inventoryNLS.get("invalidAdjustmentAmount2")));
	out.print( _jspx_html_data[54]);
	out.print( UIUtil.toJavaScript((String)inventoryNLS.get("quantityAdjustExceedMin")));
	out.print( _jspx_html_data[55]);
	out.print( UIUtil.toJavaScript((String)inventoryNLS.get("invalidAdjustmentAmount")));
	out.print( _jspx_html_data[56]);
	out.print( UIUtil.toJavaScript((String)inventoryNLS.get("quantityZero")));
	out.print( _jspx_html_data[57]);
	out.print( UIUtil.toJavaScript((String)inventoryNLS.get("QuantityAdjustLimit")));
	out.print( _jspx_html_data[58]);
	out.print( UIUtil.toJavaScript((String)inventoryNLS.get("QuantityAdjustLimitation")));
	out.print( _jspx_html_data[59]);
	out.print( UIUtil.toJavaScript((String)inventoryNLS.get("commentExceedMaxLength")));
	out.print( _jspx_html_data[60]);
	// The fulfillment center id and the store id further down are also printed without escaping.
	out.print( fulfillmentCenterId);
	out.print( _jspx_html_data[61]);
	// JspWriter prints a null String as the text "null", so a missing parameter still yields a
	// value.
	out.print( itemSpcId == null ? null : UIUtil.toJavaScript(itemSpcId));
	out.print( _jspx_html_data[62]);
	out.print( storeId);
	out.print( _jspx_html_data[63]);
	out.print( UIUtil.toJavaScript((String)inventoryNLS.get("standardCancelConfirmation")));
	out.print( _jspx_html_data[64]);
	out.print( _jspx_html_data[65]);
	out.print( _jspx_html_data[66]);
	out.print( _jspx_html_data[67]);
	out.print( CurrencyFormatGenerator.getJSObjects() );
	out.print( _jspx_html_data[68]);
	out.print( _jspx_html_data[69]);
	out.print( UIUtil.toHTML((String) inventoryNLS.get("inventoryAdjustmentTitle")) );
	out.print( _jspx_html_data[70]);
	out.print( UIUtil.toHTML((String) inventoryNLS.get("qtyAvailable")) );
	out.print( _jspx_html_data[71]);
	out.print( quantityAvailable);
	out.print( _jspx_html_data[72]);
	out.print( quantityAvailable);
	out.print( _jspx_html_data[73]);
	out.print( UIUtil.toHTML((String)inventoryNLS.get("unitOfMeasure")));
	out.print( _jspx_html_data[74]);
	// No null check here, unlike itemSpcId above.
	out.print( UIUtil.toJavaScript(unitOfMeasure) );
	out.print( _jspx_html_data[75]);
	out.print( UIUtil.toHTML((String) inventoryNLS.get("adjustmentAmount")));
	out.print( _jspx_html_data[76]);
	out.print( UIUtil.toHTML((String) inventoryNLS.get("purchaseOrderRequiredField")) );
	out.print( _jspx_html_data[77]);
	out.print( UIUtil.toHTML((String) inventoryNLS.get("adjustmentDispostionReasonCode")));
	out.print( _jspx_html_data[78]);
		
		String adjustCodeDisplayString = "";
		String adjustCodeIDString = "";
		// Marks the first option only: with three codes, fragment 81 is printed once, before the
		// first code's display text.
		boolean firstPass = true;

		for(int ii=0; ii<length2; ii++) {

			adjustCodeDisplayString = (String)jRadioButtonDisplayString.elementAt(ii);
			adjustCodeIDString = (String)jRadioButtonCodeString.elementAt(ii);
 	
			out.print( _jspx_html_data[79]);
			// The option carries the code id, while its visible label is the HTML-escaped display
			// string.
			out.print( adjustCodeIDString);
			out.print( _jspx_html_data[80]);

				if (firstPass == true) {
				out.print( _jspx_html_data[81]);
				}
			
			out.print( _jspx_html_data[82]);
			out.print( UIUtil.toHTML(adjustCodeDisplayString));
			out.print( _jspx_html_data[83]);
			
				firstPass = false;
			}
		
	out.print( _jspx_html_data[84]);
	out.print( UIUtil.toHTML((String)inventoryNLS.get("adjustmentComments")));
	out.print( _jspx_html_data[85]);
	   
    }
    catch (Exception e) { 
       // Clears whatever is still buffered so a partial page is not sent with the error. Without a
       // page context there is no error page to use, so the exception is wrapped and rethrown.
       if(out != null && out.getBufferSize() != 0)
          	out.clearBuffer();                       
          	if (pageContext == null) throw new ServletException(e);
          	pageContext.handlePageException(e); 
      	}
	 catch (Throwable t) {
	 		if(out != null && out.getBufferSize() != 0)
          		out.clearBuffer();                       
           		// The message and cause of a non-Exception Throwable are carried over.
           		if (pageContext == null) throw new ServletException(t);
           		// Non-Exception throwables are wrapped so handlePageException receives an
           		// Exception with the same message and cause.
           		pageContext.handlePageException(new Exception(t.getMessage(), t)); 
	 	} 
	 	finally {
	 	
		// Flushing in finally sends whatever output remains, including an error page's output, and
		// the page context goes back to the factory only when one was obtained.
		if (out != null) 
			out.flush();

		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
  }
  /**
   * Reads the jsp.repeatTag.ignoreException init parameter through the servlet config the first
   * time it is called.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (value != null) {
      value = value.toLowerCase();
      if (value.equals("true")) {
        throwException = false;
      }
    }
    // If attribute is set to anything other than true ignore it by leaving throwException as true
  }
  
}
