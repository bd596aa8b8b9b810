/*
 * Renders a page whose markup depends on whether the contract behind an order item has
 * ship-to-address shipping terms and conditions. _jspService loads the static fragments once
 * through _jspx_init into the shared static _jspx_html_data array. When an orderItemId parameter
 * is given, it activates an OrderItemDataBean to read the item's contract id and part number.
 * checkIfShippingTCExist then activates a ContractDataBean for that id and looks for terms of
 * subtype ShippingTCShipToAddress, and the answer picks fragment 18 or 19. Both values are then
 * printed escaped for script, and errors in that block are shown through ExceptionHandler rather
 * than the page error handling.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.contract.beans.ContractDataBean;
import com.ibm.commerce.contract.objects.ContractAccessBean;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.order.beans.OrderItemDataBean;
import com.ibm.commerce.order.objects.OrderItemAccessBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _OrderShippingAddressListInit_jsp_0 extends HttpJspBase {


	/**
	 * Returns true when the contract has at least one term of subtype ShippingTCShipToAddress. Any
	 * exception during activation, the cast or the lookup yields false instead of propagating, so
	 * the caller never sees an error from this check.
	 */
	public boolean checkIfShippingTCExist(String contractId, HttpServletRequest request) {
		try {
			ContractDataBean dataBean = new ContractDataBean();
			dataBean.setDataBeanKeyReferenceNumber(contractId);
			DataBeanManager.activate(dataBean, request);
			ContractAccessBean contractAB = (ContractAccessBean)dataBean;
			if (contractAB.getTCsByTCSubType("ShippingTCShipToAddress").length>=1){
				return true;
			}
			return false;
		} catch(Exception ex){
			return false;
		}

	}

    /**
     * Set only after _jspx_init returns without throwing, so a failed load is tried again on the
     * next request.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Reads the serialized char[][] resource beside this class; a missing resource, an unreadable
     * header or content of another type all become a JasperException.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        java.io.ObjectInputStream inStream = null;
        java.io.InputStream inp = null;
        try {      
            inp  = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderShippingAddressListInit_jsp_0.dat");
            inStream = new java.io.ObjectInputStream(inp);
            _jspx_html_data = (char[][])inStream.readObject();
        } catch(Exception e) {
            throw new org.apache.jasper.JasperException("Unable to open data file");
        } finally {
            // Closing the object stream closes the stream it wraps, so the raw stream is closed on
            // its own only when the object stream was never built.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    // the page data is already loaded; a failed close is ignored
                }
            } else if (inp != null) {
                try { inp.close(); } catch (IOException e) {}
            }
        }
    }

    /**
     * Indexes 0 to 25 are printed, so the resource must hold at least 26 fragments.
     */
    static char[][]     _jspx_html_data;


    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory factory = null;
        PageContext pageContext  = null;
        JspWriter out            = null;

        setBooleanIgnoreException();
        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
          
            factory       = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // needsSession is true here, so the page context joins or creates an HTTP session for
            // the request; an 8192-character buffer and autoflush are used.
            pageContext   = factory.getPageContext(this, request, response,
                        "", true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out           = pageContext.getOut();
          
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

            out.print(_jspx_html_data[11]);

            out.print(_jspx_html_data[12]);

            out.print(_jspx_html_data[13]);

            out.print(_jspx_html_data[14]);

            out.print(_jspx_html_data[15]);

            out.print(_jspx_html_data[16]);


// Errors from parameter reading, bean activation or printing in this block go to
// ExceptionHandler.displayJspException, and the page still ends with fragment 25 rather than
// reaching the outer catch.
try {
	String orderItemId = (new JSPHelper(request)).getParameter("orderItemId");
	//Get contractId.
	OrderItemDataBean orderItemDB = new OrderItemDataBean();
	String contractId = "";
	String partNumber = "";
	
	// Without an orderItemId, contractId and partNumber stay empty strings and the terms check
	// runs with an empty id.
	if(orderItemId!= null && !orderItemId.equals("")){
		orderItemDB.setOrderItemId(orderItemId);
		DataBeanManager.activate(orderItemDB, request);
		contractId = ((OrderItemAccessBean)orderItemDB).getContractId();
		partNumber = ((OrderItemAccessBean)orderItemDB).getPartNumber();
	}

	//Check if contract has shipping terms and conditions.
	boolean hasShippingTC = checkIfShippingTCExist(contractId, request);
	

            out.print(_jspx_html_data[17]);

	// Exactly one of fragments 18 and 19 is printed, chosen by the terms check.
	if (hasShippingTC) {

            out.print(_jspx_html_data[18]);

	} else {

            out.print(_jspx_html_data[19]);

	}


            out.print(_jspx_html_data[20]);

            // The literal name contractId is printed twice between fragments; the contract id and
            // part number values follow, each escaped by UIUtil.toJavaScript.
            out.print("contractId");
            out.print(_jspx_html_data[21]);
            out.print("contractId");
            out.print(_jspx_html_data[22]);
            out.print(UIUtil.toJavaScript(contractId));
            out.print(_jspx_html_data[23]);
            out.print(UIUtil.toJavaScript(partNumber));
            out.print(_jspx_html_data[24]);

} catch (Exception exception2) { 
	ExceptionHandler.displayJspException(request, response, exception2); 
}

            out.print(_jspx_html_data[25]);


        }
        catch(Exception e) {

            if ( out != null && out.getBufferSize() != 0 )  {
                out.clearBuffer();
            }
            // A failure before the page context exists, such as a data-file load error, is
            // rethrown as a ServletException instead.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);

        }
        catch(Throwable e) {

            if ( out != null && out.getBufferSize() != 0 )  {
                out.clearBuffer();
            }
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(new Exception(e.getMessage(), e));

        } finally {

            // Runs on success and failure alike: flushes remaining output and returns the page
            // context to the factory.
            if ( out != null ) out.flush();
        
            if (factory != null) factory.releasePageContext(pageContext);
            
    }
      
   }

   private static boolean     throwException  = true ;
   private static boolean     checkedAttributeIgnoreException = false;

    
    /**
     * Does its work on the first call only; throwException turns false only when the parameter
     * equals true in any letter case.
     */
    private void setBooleanIgnoreException() {
        
        if ( checkedAttributeIgnoreException )  {
            return;
        }
        checkedAttributeIgnoreException  = true;
        
        String attr = getServletConfig().getInitParameter( "jsp.repeatTag.ignoreException" );
        if ( attr != null && attr.toLowerCase().equals("true") ) {
            throwException = false;
        }
    }
}
