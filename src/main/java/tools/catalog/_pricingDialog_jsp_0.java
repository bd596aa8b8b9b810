/*
 * Renders a pricing dialog page. It loads a table of static text fragments from a classpath
 * resource once, then interleaves them with values from a request-scoped PricingDataBean and from
 * a locale-specific "catalog.PricingNLS" table. The bean is found in, or created and stored in,
 * the request, then activated before any of its getters are read. Its store currencies and price
 * ranges drive two loops that write one entry per currency and one block per range. Any failure
 * clears the buffered output and goes to the page context's exception handling.
 */
package tools.catalog;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.catalog.beans.PricingDataBean;
import com.ibm.commerce.tools.catalog.util.RangePricing;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.math.BigDecimal;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _pricingDialog_jsp_0 extends HttpJspBase
{
    /**
     * Static text fragments, printed by index between the dynamic values; _jspService reads
     * indexes 0 through 55, so a shorter table fails with an index error.
     */
    static char[][] _jspx_html_data = null;
    /**
     * Volatile, so once one thread sets it after a successful load, other threads skip the load;
     * it is set only after _jspx_init returns, so a failed load is retried on the next request.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Makes setBooleanIgnoreException read the servlet init parameter only on its first call for
     * this class.
     */
    private static boolean checkedAttributeIgnoreException = false;
    
   
    /**
     * Deserializes the fragment table from the classpath resource named below into
     * _jspx_html_data, turning any failure, including a missing resource, into a JasperException
     * with a fixed message.
     */
    public final void _jspx_init() throws JasperException
    {
        ObjectInputStream oin = null;
        InputStream in = null;
        try
        {
            in = getClass().getClassLoader().getResourceAsStream("tools/catalog/_pricingDialog_jsp_0.dat");
            // If getResourceAsStream returned null, this constructor throws, and the catch below
            // reports it as the same open failure.
            oin = new ObjectInputStream(in);
            _jspx_html_data = (char[][]) oin.readObject();
        }
        catch (Exception ex)
        {
            throw new JasperException("Unable to open data file");
        }
        finally
        {
            // Closing the object stream also closes the stream it wraps, so the raw stream is
            // closed directly only when the wrapper was never built; close errors are ignored.
            if (oin != null)
            {
                try
                {
                    oin.close();
                }
                catch (IOException ioEx) { }
            }
            else if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException ioEx) { }
            }
        }
    }
    
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        setBooleanIgnoreException();
        try
        {
            if (_jspx_inited == false)
            {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            (response).setContentType("text/html;charset=Cp1252");
            // Empty error page URL, session required, an 8192-character buffer and auto-flush on.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            out.print( _jspx_html_data[0] );
            out.print( _jspx_html_data[1] );
            out.print( _jspx_html_data[2] );
            out.print( _jspx_html_data[3] );
            out.print( _jspx_html_data[4] );
            out.print( _jspx_html_data[5] );
            out.print( _jspx_html_data[6] );
            out.print( _jspx_html_data[7] );
            PricingDataBean pricingDataBean = null;
            int _jspx_eval_jsp_useBean = 0;
            int _jspx_range_jsp_useBean = 1;
            // Locking on the request keeps the lookup, creation and storing of the bean as one
            // step for code sharing this request object.
            synchronized (request)
            {
                pricingDataBean = (com.ibm.commerce.tools.catalog.beans.PricingDataBean) pageContext.getAttribute("pricingDataBean", PageContext.REQUEST_SCOPE);
                if (pricingDataBean == null){
                    // Marks that the bean was created here rather than found in the request.
                    _jspx_eval_jsp_useBean = 1;
                    try
                    {
                        pricingDataBean = (com.ibm.commerce.tools.catalog.beans.PricingDataBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.catalog.beans.PricingDataBean");
                    }
                    catch (Exception exc)
                    {
                        throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.catalog.beans.PricingDataBean");
                    }
                    // Stores the new bean in request scope so later lookups in the same request
                    // reuse it.
                    pageContext.setAttribute("pricingDataBean", pricingDataBean, PageContext.REQUEST_SCOPE);
                }
            }
            // Both values are 1 only when the bean was created above, so fragment 8 is written
            // only for a newly created bean.
            if (_jspx_eval_jsp_useBean == _jspx_range_jsp_useBean)
            {
                out.print( _jspx_html_data[8] );
            }
            out.print( _jspx_html_data[9] );
                
(response).setContentType("text/html;charset=UTF-8");
// A missing CommandContext attribute makes getLocale throw a NullPointerException, which the catch
// below passes to the page context.
CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
Hashtable nlsRB = (Hashtable)ResourceDirectory.lookup("catalog.PricingNLS", commandContext.getLocale());

// Must run before the getters below, so that the ranges, currencies and product values are read
// after activation.
com.ibm.commerce.beans.DataBeanManager.activate(pricingDataBean, request);

com.ibm.commerce.tools.catalog.util.RangePricing[] priceRanges = pricingDataBean.getPriceRanges();
String[] storeCurrencies = pricingDataBean.getStoreCurrencies();
String preferredCurrency = pricingDataBean.getPreferredCurrency();

Integer languageId = commandContext.getLanguageId();

            out.print( _jspx_html_data[10] );
            // Values written into script are passed through UIUtil.toJavaScript, like the
            // isSummary parameter here.
            out.print( UIUtil.toJavaScript(request.getParameter("isSummary")) );
            out.print( _jspx_html_data[11] );
            out.print( languageId );
            out.print( _jspx_html_data[12] );
            out.print( preferredCurrency );
            out.print( _jspx_html_data[13] );
                
    // Writes one entry per store currency between fragments 14 and 15; currency index j in the
    // range loop below refers to this same order.
    for (int i = 0; i < storeCurrencies.length; i++)
    {
        
            out.print( _jspx_html_data[14] );
            out.print( storeCurrencies[i] );
            out.print( _jspx_html_data[15] );
                
    }
    
            out.print( _jspx_html_data[16] );
            out.print( UIUtil.toJavaScript(nlsRB.get("startUnitsTitle")) );
            out.print( _jspx_html_data[17] );
            out.print( UIUtil.toJavaScript(nlsRB.get("endUnitsTitle")) );
            out.print( _jspx_html_data[18] );
            out.print( UIUtil.toJavaScript(nlsRB.get("priceTitle")) );
            out.print( _jspx_html_data[19] );
            out.print( UIUtil.toJavaScript(nlsRB.get("currencyTitle")) );
            out.print( _jspx_html_data[20] );
            out.print( UIUtil.toJavaScript(nlsRB.get("startUnitsTitle")) );
            out.print( _jspx_html_data[21] );
            out.print( UIUtil.toJavaScript(nlsRB.get("endUnitsTitle")) );
            out.print( _jspx_html_data[22] );
            out.print( UIUtil.toJavaScript(nlsRB.get("priceTitle")) );
            out.print( _jspx_html_data[23] );
            out.print( UIUtil.toJavaScript(nlsRB.get("invalidCurrencyMessage")) );
            out.print( _jspx_html_data[24] );
            out.print( UIUtil.toJavaScript(nlsRB.get("priceTooLongMessage")) );
            out.print( _jspx_html_data[25] );
            out.print( UIUtil.toJavaScript(nlsRB.get("deletePricesConfirmationMessage")) );
            out.print( _jspx_html_data[26] );
            out.print( UIUtil.toJavaScript(nlsRB.get("startRangeGreaterThanOneMessage")) );
            out.print( _jspx_html_data[27] );
            out.print( UIUtil.toJavaScript(nlsRB.get("startRangeTooLongMessage")) );
            out.print( _jspx_html_data[28] );
            out.print( UIUtil.toJavaScript(nlsRB.get("startRangeOutOfRangeMessage")) );
            out.print( _jspx_html_data[29] );
            out.print( UIUtil.toJavaScript(nlsRB.get("startRangeAlreadyExistsMessage")) );
            out.print( _jspx_html_data[30] );
            out.print( pricingDataBean.getRefNum() );
            out.print( _jspx_html_data[31] );
            out.print( UIUtil.toJavaScript(nlsRB.get("defaultCurrencyMustBeEnteredMessage")) );
            out.print( _jspx_html_data[32] );
            out.print( UIUtil.toJavaScript(nlsRB.get("andUpValue")) );
            out.print( _jspx_html_data[33] );
                
// For each price range it writes one price per store currency, then the range's starting units;
// for example, 2 ranges and 3 currencies give 6 price entries and 2 starting values.
for (int i = 0; i < priceRanges.length; i++)
{
    
            out.print( _jspx_html_data[34] );
                
    for (int j = 0; j < storeCurrencies.length; j++)
    {
    	// Looks up this range's price for the currency at index j; a null result marks a currency
    	// with no price in this range.
    	java.math.BigDecimal thisPrice = priceRanges[i].getCurrencyPrice(storeCurrencies[j]); 
        
            out.print( _jspx_html_data[35] );
            out.print( String.valueOf(j) );
            out.print( _jspx_html_data[36] );
            // A missing price is written as two single quotes so that it reaches the script as an
            // empty string literal.
            out.print( thisPrice != null ? thisPrice.toString() : "''" );
            out.print( _jspx_html_data[37] );
                
    }
    
    java.lang.Double Doubleobj = priceRanges[i].getStartingNumberOfUnits();

            out.print( _jspx_html_data[38] );
            // A range with no starting units is written as 1.
            out.print( Doubleobj != null ? Doubleobj.toString() : "1" );
            out.print( _jspx_html_data[39] );
                
}

            out.print( _jspx_html_data[40] );
            out.print( UIUtil.getCSSFile(commandContext.getLocale()) );
            out.print( _jspx_html_data[41] );
            // The product name is escaped with toHTML where it lands in markup, and with
            // toJavaScript further down where it lands in script.
            out.print( UIUtil.toHTML(pricingDataBean.getProductName()) );
            out.print( _jspx_html_data[42] );
            out.print( UIUtil.toJavaScript(nlsRB.get("pricingSummaryTitle")) );
            out.print( _jspx_html_data[43] );
            out.print( UIUtil.toJavaScript(nlsRB.get("pricingTitle")) );
            out.print( _jspx_html_data[44] );
            out.print( UIUtil.toJavaScript(pricingDataBean.getProductName()) );
            out.print( _jspx_html_data[45] );
            out.print( UIUtil.toJavaScript(pricingDataBean.getProductSKU()) );
            out.print( _jspx_html_data[46] );
            out.print( UIUtil.toJavaScript(nlsRB.get("currencyTitle")) );
            out.print( _jspx_html_data[47] );
            // These bundle values are cast to String, so a non-String entry fails with a
            // ClassCastException, which the catch handles.
            out.print( UIUtil.toHTML( (String)nlsRB.get("preferredTitle")) );
            out.print( _jspx_html_data[48] );
            out.print( UIUtil.toHTML( (String)nlsRB.get("rangeInputTitle")) );
            out.print( _jspx_html_data[49] );
            out.print( UIUtil.toHTML( (String)nlsRB.get("ok")) );
            out.print( _jspx_html_data[50] );
            out.print( UIUtil.toHTML( (String)nlsRB.get("cancelAdd")) );
            out.print( _jspx_html_data[51] );
            out.print( UIUtil.toHTML( (String)nlsRB.get("cancelModify")) );
            out.print( _jspx_html_data[52] );
            out.print( UIUtil.toHTML( (String)nlsRB.get("addPriceRange")) );
            out.print( _jspx_html_data[53] );
            out.print( UIUtil.toHTML( (String)nlsRB.get("modifyPriceRange")) );
            out.print( _jspx_html_data[54] );
            out.print( UIUtil.toHTML( (String)nlsRB.get("deletePriceRange")) );
            out.print( _jspx_html_data[55] );

        }
        catch( Exception e )
        {
            // Discards any partly written page before the error is handled; without a page context
            // the exception is rethrown wrapped in a ServletException.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
        }
        catch (Throwable t)
        {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext == null) throw new ServletException(t);
            // Throwables that are not Exceptions are wrapped in an Exception that keeps their
            // message and cause, since handlePageException is given an Exception here.
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        }
        finally
        {
            // Flushes whatever output remains, then returns the page context to the factory.
            if (out != null) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }


	/**
	 * Becomes false only when the ignore-exception init parameter is set to true.
	 */
	private static boolean throwException = true;
	/**
	 * Reads the "jsp.repeatTag.ignoreException" init parameter on the first call only; a value of
	 * "true" in any letter case clears throwException, and any other value or no value leaves it
	 * true.
	 */
	private void setBooleanIgnoreException()
	{	
	    if (checkedAttributeIgnoreException == true)
	    	return;
	    checkedAttributeIgnoreException = true;
	    	
		String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if (ignoreException != null && ignoreException.toLowerCase().equals("true"))
			throwException = false;	
	}

}
