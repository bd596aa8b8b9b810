/*
 * Renders the discount wizard's welcome page by writing prewritten text chunks to the response,
 * interleaved with values looked up for each request. On the first request, _jspx_init fills the
 * shared static chunk array from a serialized class-path resource, and _jspx_inited guards that
 * step. When the request carries a CommandContext, the page resolves the locale's discount
 * resource table, a stylesheet link and the store's supported currencies. It then prints localized
 * labels, JavaScript-escaped messages and one block per currency between the chunks. A failure
 * clears buffered output and goes to the page context's error handling.
 */
package tools.promotions;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.price.utils.CurrencyManager;
import com.ibm.commerce.server.WcsApp;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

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

public class _DiscountWizardWelcome_jsp_0 extends HttpJspBase
{
  /**
   * The chunks are printed by index in a fixed order, and the indexes used here run from 0 to 59.
   * A resource with fewer entries makes printing throw ArrayIndexOutOfBoundsException, which the
   * catch below handles.
   */
  static char _jspx_html_data[][] = null;
  static final String fHeader = "";
  /**
   * Being volatile, a thread that reads true also sees the array assigned before it. Two requests
   * arriving before the first load finishes may each run _jspx_init, and each assigns a fully read
   * array.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Makes setBooleanIgnoreException read the init parameter only once for the class, not once per
   * request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and becomes false only when the jsp.repeatTag.ignoreException init parameter
   * equals "true" in any letter case.
   */
  private static boolean throwException = true;

  /**
   * Reads one serialized char[][] from a resource named after this class through its class loader.
   * A missing resource gives a null stream, so the ObjectInputStream constructor fails. That
   * failure, like a read error or a ClassCastException, is replaced by a JasperException with a
   * fixed message and no cause.
   */
  public final void _jspx_init()
			throws JasperException {
			ObjectInputStream in = null;
			InputStream inStream = null;
			int dataIndex = 0;
			try {
				inStream = getClass().getClassLoader().getResourceAsStream("tools/promotions/_DiscountWizardWelcome_jsp_0.dat");
				in = new ObjectInputStream(inStream);
				_jspx_html_data = (char[][])in.readObject();
			} catch (Exception e) {
				throw new JasperException("Unable to open data file");
			} finally {
				// Closing the object stream also closes the underlying stream. The else branch
				// handles the case where the resource opened but the ObjectInputStream constructor
				// failed.
				if (in != null) {
					try{ in.close(); } catch (IOException ioe) {}
				} else if (inStream != null) {
					try { inStream.close(); } catch (IOException ioe) {}
				}
			}

		}


public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    Object page = null;
    Object page_Unused = null;
    JspWriter out = null;
    _DiscountWizardWelcome_jsp_0 _jspx_page = this;
    Object request_Unused = null;

    setBooleanIgnoreException();
    try{
        // Initialize
        if(_jspx_inited == false) {
            _jspx_init();
            _jspx_inited = true;
        }
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=Cp1252");
        // Arguments: no error page URL, no session, an 8192-char buffer and autoflush on.
        pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
        ServletContext servletContext = pageContext.getServletContext();
        ServletConfig servletConfig = pageContext.getServletConfig();
        out = pageContext.getOut(); // this out will always be buffered

        //Static HTML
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

        // These header changes take effect only while the response is uncommitted. That holds
        // while the earlier chunks still sit in the 8192-char buffer.
        response.setContentType("text/html;charset=UTF-8");
        out.print(_jspx_html_data[17]);
        response.setHeader("Pragma", "No-cache");
        out.print(_jspx_html_data[18]);
        // A date of 0 is the epoch, so the response is already expired when it arrives.
        response.setDateHeader("Expires", 0);
        out.print(_jspx_html_data[19]);
        response.setHeader("Cache-Control", "no-cache");
        out.print(_jspx_html_data[20]);
        out.print(_jspx_html_data[21]);
        out.print(_jspx_html_data[22]);


    // Get the command context from the request
    CommandContext context = (CommandContext)request.getAttribute("CommandContext");

    // Without a context, only chunks 0 to 22 are written and the page ends there.
    if ( context != null )
    {
        // Get the parameters from the command context
        String language = context.getLanguageId().toString();
        Integer theStoreId = context.getStoreId();

	  // Get the discount wizard resource bundle for the user's locale
	  Locale mylocale = context.getLocale();
          // Direct r.get values are printed with print(Object), so a missing key prints "null".
          // Keys passed through toString() below throw NullPointerException instead, which the
          // catch handles.
          Hashtable r = (Hashtable) ResourceDirectory.lookup("discount.discountWizardNLS", mylocale);
	  String cssFile = UIUtil.getCSSFile(mylocale);

	  // Printed between chunks 27 and 28, it carries no-cache meta tags and a link to the locale's
	  // stylesheet.
	  String meta = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 2000 10:00:00 GMT'><LINK rel='stylesheet' href='"+cssFile+"' type='text/css'>";
        out.print(_jspx_html_data[23]);
        out.print(_jspx_html_data[24]);
        out.print(_jspx_html_data[25]);

    StoreAccessBean storeAB = WcsApp.storeRegistry.find(theStoreId);
	  CurrencyManager currencyMgr = CurrencyManager.getInstance();
    String[] currenciesArray = null;


    currenciesArray  = currencyMgr.getSupportedCurrencies(storeAB);

        out.print(_jspx_html_data[26]);
        out.print( r.get("discountWizardWelcome_title") );
        out.print(_jspx_html_data[27]);
        out.print( meta );
        out.print(_jspx_html_data[28]);
        out.print( UIUtil.toJavaScript((r.get("discountNameBlankMsg")).toString()) );
        out.print(_jspx_html_data[29]);
        out.print( UIUtil.toJavaScript((r.get("discountFieldTooLong")).toString()) );
        out.print(_jspx_html_data[30]);
        out.print( UIUtil.toJavaScript((r.get("discountFieldTooLong")).toString()) );
        out.print(_jspx_html_data[31]);
        out.print( UIUtil.toJavaScript((r.get("discountFieldTooLong")).toString()) );
        out.print(_jspx_html_data[32]);
        out.print( UIUtil.toJavaScript((r.get("discountInvalidStartDateMsg")).toString()) );
        out.print(_jspx_html_data[33]);
        out.print( UIUtil.toJavaScript((r.get("discountInvalidEndDateMsg")).toString()) );
        out.print(_jspx_html_data[34]);
        out.print( UIUtil.toJavaScript((r.get("discountNotOrderedMsg")).toString()) );
        out.print(_jspx_html_data[35]);
      { for ( int i=0; i<currenciesArray.length; i++ ) { 
        out.print(_jspx_html_data[36]);
        out.print( i );
        out.print(_jspx_html_data[37]);
        out.print( currenciesArray[i] );
        out.print(_jspx_html_data[38]);
      }}
        out.print(_jspx_html_data[39]);
        out.print( r.get("colonZeroZero") );
        out.print(_jspx_html_data[40]);
        out.print( r.get("colonZeroZero") );
        out.print(_jspx_html_data[41]);
        out.print( r.get("colonZeroZero") );
        out.print(_jspx_html_data[42]);
        out.print( r.get("colonZeroZero") );
        out.print(_jspx_html_data[43]);
        out.print( r.get("welcome") );
        out.print(_jspx_html_data[44]);
        out.print( r.get("discountNameLabel") );
        out.print(_jspx_html_data[45]);
        out.print( r.get("discountDescLabel") );
        out.print(_jspx_html_data[46]);
        out.print( r.get("discountShopperDescLabel") );
        out.print(_jspx_html_data[47]);
        out.print( r.get("discountCurrLabel") );
        out.print(_jspx_html_data[48]);
        out.print( r.get("discountAlways") );
        out.print(_jspx_html_data[49]);
        out.print( r.get("discountHasDateTime") );
        out.print(_jspx_html_data[50]);
        out.print( r.get("discountYear") );
        out.print(_jspx_html_data[51]);
        out.print( r.get("discountMonth") );
        out.print(_jspx_html_data[52]);
        out.print( r.get("discountDay") );
        out.print(_jspx_html_data[53]);
        out.print( r.get("startDateLabel") );
        out.print(_jspx_html_data[54]);
        out.print( r.get("discountOpenCalendar") );
        out.print(_jspx_html_data[55]);
        out.print( r.get("startTimeLabel") );
        out.print(_jspx_html_data[56]);
        out.print( r.get("endDateLabel") );
        out.print(_jspx_html_data[57]);
        out.print( r.get("discountOpenCalendar") );
        out.print(_jspx_html_data[58]);
        out.print( r.get("endTimeLabel") );
        out.print(_jspx_html_data[59]);
 } 
    }
    catch (Exception t)
    {
            // Discards unflushed output so error handling does not append to a half-written page.
            // Clearing is skipped when the writer has no buffer.
            if (out != null && out.getBufferSize() != 0)
               out.clearBuffer();
            // If the page context was never created, for example because _jspx_init failed, the
            // error leaves as a ServletException to the container.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(t);
    }
    catch (Throwable t)
    {
            if (out != null && out.getBufferSize() != 0)
               out.clearBuffer();
            // Errors and other throwables are wrapped in a plain Exception that keeps the message
            // and cause.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception( t.getMessage(), t ));
    }
    finally
    {
       // Runs on success and on failure: the buffered output is flushed first, and then the page
       // context is returned to the factory.
       if (out != null) {
          out.flush();
       }
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
}

    /**
     * Reads the init parameter on the first call only and sets the static flags. Later calls
     * return at once.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException)
            return;
        checkedAttributeIgnoreException = true;
        String ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (ignoreException != null) {
            if (ignoreException.toLowerCase().equals("true")) throwException = false;
        }
    }
}
