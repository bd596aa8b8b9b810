/*
 * Renders a paged list of contract-priced products for one customer within the order tools UI.
 * _jspService loads the static text fragments once through _jspx_init, then interleaves them with
 * dynamic values. It reads locale, language, store and currency from the request's CommandContext,
 * and uses the customer's preferred currency instead when one is set. It then activates a
 * ProductListBean filtered by name and SKU and writes a table row for each product in the
 * requested index window that has trading IDs. Each row holds a quantity field and a radio group
 * of contract prices formatted by getFormattedAmount, and any failure is handed to the PageContext
 * error handling.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreDataBean;
import com.ibm.commerce.price.beans.FormattedMonetaryAmountDataBean;
import com.ibm.commerce.price.utils.MonetaryAmount;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.optools.order.beans.ProductListBean;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.math.BigDecimal;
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

public class _OrderProductListB2B_jsp_0 extends HttpJspBase
{
	/**
	 * Text fragments that _jspService prints by index, from 0 to 80. The array is shared by every
	 * instance and stays null until _jspx_init fills it on the first request.
	 */
	static char _jspx_html_data[][] = null;
	static final String fHeader = "";
	/**
	 * Wraps the amount and currency in a MonetaryAmount and takes the primary formatted price that
	 * FormattedMonetaryAmountDataBean builds for the store and language. Any exception during this
	 * yields an empty string, so a contract row still renders with a blank price label.
	 */
	public String getFormattedAmount( BigDecimal bigDecimal, String currency, Integer languageId,
			String storeId )
	{
		try
		{
			// The store bean only receives its id here and is passed on without being activated.
			StoreDataBean store = new StoreDataBean();
			store.setStoreId( storeId );
			FormattedMonetaryAmountDataBean amount = new FormattedMonetaryAmountDataBean(
					new MonetaryAmount( bigDecimal, currency ), store, languageId );
			return amount.getPrimaryFormattedPrice().getFormattedValue().toString();
		}
		catch( Exception e )
		{
		}
		// Reached only when the formatting in the try block threw.
		return "";
	}

	/**
	 * Declared volatile so other threads see the true flag once it is written after loading. Two
	 * threads racing on the first request may both run _jspx_init, which just reads the same
	 * resource again.
	 */
	private static volatile boolean _jspx_inited = false;
	/**
	 * Makes setBooleanIgnoreException read the servlet init parameter only on its first call.
	 */
	private static boolean checkedAttributeIgnoreException = false;
	/**
	 * Starts true and becomes false only when the init parameter jsp.repeatTag.ignoreException
	 * equals "true", ignoring case.
	 */
	private static boolean throwException = true;

	/**
	 * Reads the serialized char[][] from the classpath. If the resource is missing,
	 * getResourceAsStream returns null and the ObjectInputStream constructor throws. That error,
	 * like any read or cast error, becomes a JasperException with a fixed message and no cause
	 * attached.
	 */
	public final void _jspx_init() throws JasperException
	{
		ObjectInputStream in = null;
		InputStream is = null;
		int i = 0;
		try
		{
			// static page fragments are stored in a serialized data file next to the class
			is = this.getClass().getClassLoader().getResourceAsStream( "tools/order/_OrderProductListB2B_jsp_0.dat" );
			in = new ObjectInputStream( is );
			_jspx_html_data = (char[][]) in.readObject();
		}
		catch( Exception e )
		{
			throw new JasperException( "Unable to open data file" );
		}
		finally
		{
			// Closing the ObjectInputStream also closes the stream it wraps. The else branch
			// closes the raw stream only when the wrapper was never created, and errors on close
			// are ignored.
			if( in != null ) try
			{
				in.close();
			}
			catch( IOException ioe )
			{
			}
			else if( is != null )
			  try { is.close(); } catch (IOException ioe) {}
		}
	}

	public void _jspService( HttpServletRequest request, HttpServletResponse response )
			throws java.io.IOException, ServletException
	{
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		Object page = null;
		Object config = null;
		JspWriter out = null;
		_OrderProductListB2B_jsp_0 _jspx_page = this;
		Object session = null;
		// Runs before the try block, so a failure reading the servlet config is not routed to the
		// page error handling.
		setBooleanIgnoreException();
		try
		{
			// The flag is set only after _jspx_init returns, so a failed load is retried on the
			// next request.
			if( !_jspx_inited )
			{
				_jspx_init();
				_jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			// A later call replaces this with UTF-8 before the no-cache headers are set.
			response.setContentType( "text/html;charset=Cp1252" );
			// Asks for no session, an 8192-character buffer and auto-flush.
			pageContext = _jspxFactory.getPageContext( this, request, response, "", false, 8192, true );
			pageContext.getServletContext();
			pageContext.getServletConfig();
			out = pageContext.getOut();
			out.print( _jspx_html_data[0] );
			out.print( _jspx_html_data[1] );
			out.print( _jspx_html_data[2] );
			out.print( _jspx_html_data[3] );
			out.print( _jspx_html_data[4] );
			out.print( _jspx_html_data[5] );
			out.print( _jspx_html_data[6] );
			out.print( _jspx_html_data[7] );
			out.print( _jspx_html_data[8] );
			out.print( _jspx_html_data[9] );
			out.print( _jspx_html_data[10] );
			out.print( _jspx_html_data[11] );
			out.print( _jspx_html_data[12] );
			out.print( _jspx_html_data[13] );
			out.print( _jspx_html_data[14] );
			out.print( _jspx_html_data[15] );
			out.print( _jspx_html_data[16] );
			out.print( _jspx_html_data[17] );
			out.print( _jspx_html_data[18] );
			out.print( _jspx_html_data[19] );
			out.print( _jspx_html_data[20] );
			out.print( _jspx_html_data[21] );
			out.print( _jspx_html_data[22] );
			out.print( _jspx_html_data[23] );
			out.print( _jspx_html_data[24] );
			out.print( _jspx_html_data[25] );
			out.print( _jspx_html_data[26] );
			response.setContentType( "text/html;charset=UTF-8" );
			out.print( _jspx_html_data[27] );
			response.setHeader( "Pragma", "No-cache" );
			out.print( _jspx_html_data[28] );
			response.setDateHeader( "Expires", 0 );
			out.print( _jspx_html_data[29] );
			response.setHeader( "Cache-Control", "no-cache" );
			out.print( _jspx_html_data[30] );
			out.print( _jspx_html_data[31] );
			out.print( _jspx_html_data[32] );
			out.print( _jspx_html_data[33] );
			out.print( _jspx_html_data[34] );
			out.print( _jspx_html_data[35] );
			out.print( CurrencyFormatGenerator.getJSObjects() );
			out.print( _jspx_html_data[36] );
			out.print( _jspx_html_data[37] );
			out.print( _jspx_html_data[38] );
			out.print( _jspx_html_data[39] );
			out.print( _jspx_html_data[40] );
			// The CommandContext must be present as a request attribute. Without it, getLocale
			// throws a NullPointerException, which the catch below passes to handlePageException.
			CommandContext commandContext = (CommandContext) request.getAttribute( "CommandContext" );
			Locale jLocale = commandContext.getLocale();
			Integer languageId = commandContext.getLanguageId();
			Integer storeId = commandContext.getStoreId();
			String currency = commandContext.getCurrency();
			Hashtable orderNLS = (Hashtable) ResourceDirectory.lookup( "order.orderLabels", jLocale );
			Hashtable commonNLS = (Hashtable) ResourceDirectory.lookup( "order.orderMgmtNLS", jLocale );
			JSPHelper jspHelper = new JSPHelper( request );
			String orderId = jspHelper.getParameter( "orderId" );
			String customerId = jspHelper.getParameter( "customerId" );
			String addressId = jspHelper.getParameter( "addressId" );
			String orderby = jspHelper.getParameter( "orderby" );
			String searchProductName = jspHelper.getParameter( "searchProductName" );
			String searchSKUNumber = jspHelper.getParameter( "searchSKUNumber" );
			String actionXMLFile = jspHelper.getParameter( "ActionXMLFile" );
			// startindex and listsize are required numbers, and a missing or non-numeric value
			// throws NumberFormatException. endIndex is exclusive: startindex 20 with listsize 10
			// covers indexes 20 to 29.
			int startIndex = Integer.parseInt( jspHelper.getParameter( "startindex" ) );
			int listSize = Integer.parseInt( jspHelper.getParameter( "listsize" ) );
			int endIndex = startIndex + listSize;
			if( orderby == null )
			{
				orderby = "";
			}
			int styleNum = 1;
			String cusPreferredCurrency = new String();
			// If the customer lookup fails, the error is swallowed and the preferred currency
			// stays an empty string, so the session currency is kept.
			UserRegistrationDataBean busCus = new UserRegistrationDataBean();
			try
			{
				busCus.setUserId( customerId );
				DataBeanManager.activate( busCus, request );
				cusPreferredCurrency = busCus.getPreferredCurrency();
			}
			catch( Exception exception )
			{
			}
			// the customer's preferred currency overrides the session currency
			if( cusPreferredCurrency != null && !cusPreferredCurrency.equals( "" ) )
			{
				currency = cusPreferredCurrency;
			}
			ProductListBean productsAvailableBean = new ProductListBean();
			productsAvailableBean.setNameLike( searchProductName );
			productsAvailableBean.setSKULike( searchSKUNumber );
			// The bean always sorts by name.
			productsAvailableBean.setOrderBy( "name" );
			productsAvailableBean.setShopperId( customerId );
			productsAvailableBean.setCommandContext( commandContext );
			productsAvailableBean.setCurrency( currency );
			// Activation errors are swallowed, so the page still renders with whatever list the
			// bean holds.
			try
			{
				DataBeanManager.activate( productsAvailableBean, request );
			}
			catch( Exception e )
			{
			}
			// Uses integer division: 25 products with listsize 10 give 2. A listsize of 0 throws
			// ArithmeticException, which goes to the error page.
			int maxPage = productsAvailableBean.getListSize() / listSize;
			out.print( _jspx_html_data[41] );
			out.print( _jspx_html_data[42] );
			out.print( UIUtil.getCSSFile( jLocale ) );
			out.print( _jspx_html_data[43] );
			out.print( commonNLS.get( "addProductResultsListTitle" ) );
			out.print( _jspx_html_data[44] );
			// This count covers every product the bean returned, including those that are skipped
			// below because they have no contract.
			out.print( productsAvailableBean.getListSize() );
			out.print( _jspx_html_data[45] );
			out.print( UIUtil.toJavaScript( (String) commonNLS.get( "noItemsSelected" ) ) );
			out.print( _jspx_html_data[46] );
			out.print( languageId );
			out.print( _jspx_html_data[47] );
			out.print( languageId );
			out.print( _jspx_html_data[48] );
			out.print( UIUtil.toJavaScript( (String) commonNLS.get( "invalidQuantityMsg" ) ) );
			out.print( _jspx_html_data[49] );
			out.print( UIUtil.toJavaScript( (String) commonNLS.get( "invalidQuantityMsg" ) ) );
			out.print( _jspx_html_data[50] );
			// The search terms are escaped with toHTML before they are echoed back into the form.
			out.print( UIUtil.toHTML( searchProductName ) );
			out.print( _jspx_html_data[51] );
			out.print( UIUtil.toHTML( searchSKUNumber ) );
			out.print( _jspx_html_data[52] );
			out.print( commonNLS.get( "addProductDialogB2BInstructions" ) );
			out.print( _jspx_html_data[53] );
			out.print( comm.startDlistTable( (String) commonNLS.get( "addProductResultsListTitle" ) ) );
			out.print( _jspx_html_data[54] );
			out.print( comm.startDlistRowHeading() );
			out.print( _jspx_html_data[55] );
			out.print( comm.addDlistColumnHeading( (String) commonNLS.get( "itemName" ), null, false ) );
			out.print( _jspx_html_data[56] );
			out.print( comm.addDlistColumnHeading( (String) commonNLS.get( "itemNumber" ), null, false ) );
			out.print( _jspx_html_data[57] );
			out.print( comm.addDlistColumnHeading( (String) commonNLS.get( "itemQuantity" ), null, false ) );
			out.print( _jspx_html_data[58] );
			out.print( comm.addDlistColumnHeading( (String) commonNLS.get( "itemDescription" ), null, false ) );
			out.print( _jspx_html_data[59] );
			out.print( comm.addDlistColumnHeading( (String) commonNLS.get( "itemContractPrice" ), null, false ) );
			out.print( _jspx_html_data[60] );
			out.print( comm.endDlistRow() );
			out.print( _jspx_html_data[61] );
			int j;
			// Clamps the end to the list length. With 25 products, startindex 20 and listsize 10,
			// endIndex is 30, j becomes 25, and indexes 20 to 24 are shown.
			if( endIndex > productsAvailableBean.getListSize() )
			{
				j = productsAvailableBean.getListSize();
			}
			else
			{
				j = endIndex;
			}
			// Counts the rows actually printed, and the count decides whether the no-items message
			// appears.
			int k = 0;
			for( int l = startIndex; l < j; l++ )
			{
				Long tradingId[] = productsAvailableBean.getProductListData( l ).getTradingIds();
				MonetaryAmount tradingPrices[] = productsAvailableBean.getProductListData( l ).getTradingUnitPrices();
				String contractPrice = "";
				// only products with at least one contract are listed
				if( tradingId != null )
				{
					k++;
					out.print( _jspx_html_data[62] );
					out.print( comm.startDlistRow( styleNum ) );
					out.print( _jspx_html_data[63] );
					out.print( comm.addDlistColumn( UIUtil.toHTML( productsAvailableBean.getProductListData( l ).getName() ), "none" ) );
					out.print( _jspx_html_data[64] );
					out.print( comm.addDlistColumn( UIUtil.toHTML( productsAvailableBean.getProductListData( l ).getPartNumber() ),
							"none" ) );
					out.print( _jspx_html_data[65] );
					out.print( productsAvailableBean.getProductListData( l ).getCatentryId() );
					out.print( _jspx_html_data[66] );
					out.print( UIUtil.toHTML( productsAvailableBean.getProductListData( l ).getPartNumber() ) );
					out.print( _jspx_html_data[67] );
					// The field name Quantity_ plus the catalog entry id ties each quantity input
					// to its product. onChange passes that same id to updateCheckedItem in the
					// page script.
					out.print( comm.addDlistColumn(
											"<input type='text' maxlength='10' name='Quantity_"
													+ productsAvailableBean.getProductListData( l ).getCatentryId()
													+ "' size='3' align='right' onChange='updateCheckedItem("
													+ productsAvailableBean.getProductListData( l ).getCatentryId()
													+ ");'>", "none" ) );
					out.print( _jspx_html_data[68] );
					out.print( productsAvailableBean.getProductListData( l ).getCatentryId() );
					out.print( _jspx_html_data[69] );
					out.print( comm.addDlistColumn( UIUtil.toHTML( productsAvailableBean.getProductListData( l ).getDescription() ),
							"none" ) );
					out.print( _jspx_html_data[70] );
					// one radio button per contract price, the first one preselected
					for( int it = 0; it < tradingId.length; it++ )
					{
						String defaultCheck = "";
						if( it == 0 )
						{
							defaultCheck = "CHECKED";
						}
						// tradingPrices is read at the same index as tradingId, so the two arrays
						// must have equal length. For example, two contracts give two radios named
						// ContractId_ plus the catalog entry id, valued by trading id, with the
						// first one checked.
						contractPrice += "<INPUT TYPE='RADIO' NAME='ContractId_"
								+ productsAvailableBean.getProductListData( l ).getCatentryId() + "' VALUE='"
								+ tradingId[it] + "' " + defaultCheck + " onChange='updateCheckedItem("
								+ productsAvailableBean.getProductListData( l ).getCatentryId() + ");'>"
								+ getFormattedAmount((tradingPrices[it].getValue()),currency,languageId,storeId.toString()) + "<BR>";
					}
					out.print( _jspx_html_data[71] );
					out.print( productsAvailableBean.getProductListData( l ).getCatentryId() );
					out.print( _jspx_html_data[72] );
					// The contract count is written into the page next to the catalog entry id for
					// that row.
					out.print( tradingId.length );
					out.print( _jspx_html_data[73] );
					out.print( comm.addDlistColumn( contractPrice, "none" ) );
					out.print( _jspx_html_data[74] );
					out.print( comm.endDlistRow() );
					out.print( _jspx_html_data[75] );
					// Alternates the row style between 1 and 2 only for rows that are printed, so
					// skipped products do not break the striping.
					if( styleNum == 1 )
					{
						styleNum = 2;
					}
					else
					{
						styleNum = 1;
					}
				}
			}
			out.print( _jspx_html_data[76] );
			out.print( comm.endDlistTable() );
			out.print( _jspx_html_data[77] );
			// Shown whenever no row was printed, even if the bean held products in the window that
			// had no contracts.
			if( k == 0 )
			{
				out.print( _jspx_html_data[78] );
				out.print( commonNLS.get( "noItemsFoundMsg" ) );
				out.print( _jspx_html_data[79] );
			}
			out.print( _jspx_html_data[80] );
		}
		catch( Exception ex )
		{
			// Discards any partial output still in the buffer so the error page is not mixed with
			// half a table.
			if( ( out != null && out.getBufferSize() != 0 ) ) out.clearBuffer();
			// Without a page context there is nothing to delegate to, so the exception is wrapped
			// for the container.
			if (pageContext == null) throw new ServletException(ex);
			pageContext.handlePageException( ex );
		}
		catch( Throwable t )
		{
			if( ( out != null && out.getBufferSize() != 0 ) ) out.clearBuffer();
			// The message and cause are carried into the new Exception.
			if (pageContext == null) throw new ServletException(t);
			// Throwables that are not Exceptions, such as Errors, are wrapped because
			// handlePageException is given an Exception here.
			pageContext.handlePageException( new Exception( t.getMessage(), t ) );
		}
		finally
		{
			// Flushes whatever output was produced, and releases the page context only when a
			// factory was obtained.
			if( out != null )
			{
				out.flush();
			}
			if (_jspxFactory != null) _jspxFactory.releasePageContext( pageContext );
		}
	}

	/**
	 * Checks the init parameter once per class. The check is not synchronized, so concurrent first
	 * calls may both read the parameter, and they reach the same result.
	 */
	private void setBooleanIgnoreException()
	{
		if( checkedAttributeIgnoreException )
		{
			return;
		}
		checkedAttributeIgnoreException = true;
		String ignoreException = getServletConfig().getInitParameter(
				"jsp.repeatTag.ignoreException" );
		if( ( ignoreException != null ) && ( ignoreException.toLowerCase().equals( "true" ) ) )
		{
			throwException = false;
		}
	}
}
