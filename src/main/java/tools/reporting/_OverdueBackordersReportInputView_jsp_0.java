/*
 * Renders an input page for an overdue-backorders report. The first request loads the page's
 * static HTML fragments from a serialized class-path resource into a static array. Each request
 * then prints those fragments in a fixed order, filling the gaps with localized strings looked up
 * for the request's CommandContext locale, the store and language ids, a header block, and two
 * forms built by the private helpers. The fragment array, the init flag and the ignore-exception
 * flags are static, so all requests share them. Errors clear the buffered output and go to the
 * page context's error handling, and the finally block flushes output and releases the page
 * context.
 */
package tools.reporting;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _OverdueBackordersReportInputView_jsp_0 extends HttpJspBase {


    /**
     * Builds a form named formName holding a DaysWaited text box of at most 3 characters; the
     * label row is added only for a non-null title, which is used as a key into reportStrings, so
     * reportStrings may be null only when title is null.
     */
    private String generateDaysWaited( String formName, Hashtable reportStrings, String title )
    {
        String labelHtml = "" ;
        if ( title!=null )
        {
            labelHtml =
                "    <TR>\n" +
                "       <TD  ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n" +
                reportStrings.get( title ) + "</TD>\n" +
                "    </TR>\n"
                ;
        }
        String html =
            "<FORM name=" + formName + ">\n" +
            "  <TABLE CELLPADDING=0 CELLSPACING=0>\n" +
            labelHtml +
            "    <TR>\n" +
            "      <TD>\n" +
            "          <INPUT TYPE=TEXT NAME=DaysWaited SIZE=4 MAXLENGTH=3></INPUT>\n" +
            "      </TD>\n" +
            "    </TR>\n" +
            "  </TABLE>\n" +
            "</FORM>\n"
            ;
        return html ;
    }


    /**
     * Unlike generateDaysWaited, this always reads three keys from reportStrings, so a null table
     * throws even when title is null; formName is also quoted into every onclick/onchange handler
     * so the client functions act on this form.
     */
    private String generateSelectProducts( String formName, Hashtable reportStrings, String title )
    {
        String labelHtml = "" ;
        if ( title!=null )
        {
            // COLSPAN=5 matches the five cells of the row below: radios, spacer, select box,
            // spacer, buttons.
            labelHtml =
                "   <TR>\n" +
                "      <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32 COLSPAN=5>\n" +
                reportStrings.get( title ) + "</TD>\n" +
                "   </TR>\n"
                ;
        }
        String html =
            "<FORM NAME=" + formName + ">\n" +
            "   <TABLE CELLPADDING=0 CELLSPACING=0>\n" +
            labelHtml +
            "      <TR>\n" +
            "         <TD ALIGN=LEFT VALIGN=TOP>\n" +
            "            <BR>\n" +
            "            <INPUT TYPE=RADIO NAME=ProductHelperAllProducts VALUE=all ONCLICK=\"productHelperShowEntryBox('" + formName + "',false)\">\n" +
            "               " + reportStrings.get( "ProductHelperSelectAllItems" ) + "\n" +
            "            </INPUT>\n" +
            "            <BR>\n" +
            "            <INPUT TYPE=RADIO NAME=ProductHelperAllProducts VALUE=some ONCLICK=\"productHelperShowEntryBox('" + formName + "',true)\">\n" +
            "               " + reportStrings.get( "ProductHelperSelectSomeItems" ) + "\n" +
            "            </INPUT>\n" +
            "         </TD>\n" +
            "         <TD WIDTH=50>&nbsp;</TD>\n" +
            "         <TD ALIGN=LEFT VALIGN=TOP>\n" +
            "            <SELECT NAME=ProductHelperSelectBox TABINDEX=1 MULTIPLE CLASS=selectWidth SIZE=5\n" +
            "                    ONCHANGE=\"productHelperShowEntryBox('" + formName + "', true)\"></SELECT>\n" +
            "         </TD>\n" +
            "         <TD>&nbsp;&nbsp;</TD>\n" +
            "         <TD VALIGN=TOP><BR>\n" +
            "            <BUTTON type=BUTTON\n" +
            "                    name=ProductHelperAddButton\n" +
            "                    CLASS=enabled\n" +
            "                    onClick=\"addSelectedProducts('" + formName + "');\">\n" +
            "                    " + reportStrings.get( "ReportsAddProductsButton" ) + "\n" +
            "            </BUTTON>\n" +
            "            <BR>\n" +
            "            <BUTTON type=BUTTON\n" +
            "                    name=ProductHelperRemoveButton\n" +
            "                    CLASS=enabled\n" +
            "                    onClick=\"removeSelectedProducts('" + formName + "');\">\n" +
            "                    " + reportStrings.get( "ReportsRemoveProductsButton" )  + "\n" +
            "            </BUTTON>\n" +
            "         </TD>\n" +
            "      </TR>\n" +
            "   </TABLE>\n" +
            "</FORM>\n"
            ;
        return html;
    }


  /**
   * _jspService indexes entries 0 through 40, so the loaded resource must hold at least 41
   * fragments.
   */
  static char[][] _jspx_html_data = null;

  /**
   * Set only after _jspx_init returns, so a failed load is retried on the next request; concurrent
   * first requests may each load and assign the array.
   */
  private static volatile boolean _jspx_inited = false;



  // Loads the static HTML fragments of the page from the serialized data file.
  public final void _jspx_init() throws JasperException {

    ObjectInputStream in = null;
    InputStream inStream = null;
    int arraySize = 0;

    try {
       // getResourceAsStream returns null for a missing resource, which makes the
       // ObjectInputStream constructor fail and lands in the catch below.
       inStream = getClass().getClassLoader().getResourceAsStream("tools/reporting/_OverdueBackordersReportInputView_jsp_0.dat");
       in = new ObjectInputStream(inStream);
       _jspx_html_data = (char[][]) in.readObject();
    }
    catch (Exception ex) {
       // Every load failure becomes the same JasperException, and the original exception is not
       // attached.
       throw new JasperException( "Unable to open data file" );
    }
    finally {
       // Closing the ObjectInputStream also closes the wrapped stream; the raw stream is closed
       // directly only when the wrapper was never created.
       if ( in != null ) {
          try {
             in.close();
          }
          catch (IOException ex) {
          }
       } else if ( inStream != null ) {
          try { inStream.close(); } catch (IOException ex) {}
       }
    }

  }


  public void _jspService( HttpServletRequest request, HttpServletResponse response )
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    _OverdueBackordersReportInputView_jsp_0 page = this;
    JspWriter out = null;


    // Reads the ignore-exception init parameter once per class, before any output.
    setBooleanIgnoreException();

    try {


        if (!_jspx_inited) {
          _jspx_init();
          _jspx_inited = true;
        }
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=Cp1252");
        // Requests a session, an 8192-character buffer and autoflush for this page.
        pageContext = _jspxFactory.getPageContext(this, request, response, "", true , 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        pageContext.getSession();
        out = pageContext.getOut();

        out.print(_jspx_html_data[0]);
        out.print(_jspx_html_data[1]);
        out.print(_jspx_html_data[2]);
        out.print(_jspx_html_data[3]);
        out.print(_jspx_html_data[4]);
        out.print(_jspx_html_data[5]);
        // This second call replaces the Cp1252 content type set earlier.
        response.setContentType("text/html;charset=UTF-8");out.print(_jspx_html_data[6]);

CommandContext cmdContext = (CommandContext)request.getAttribute( "CommandContext" );
// Without a CommandContext attribute the method returns after fragments 0 to 6; the finally block
// still flushes them, so the client gets a partial page.
if ( cmdContext==null )
{
    System.out.println( "commandContext is null" );
    return;
}
Hashtable reportStrings = (Hashtable)ResourceDirectory.lookup( "reporting.reportStrings", cmdContext.getLocale() );
// A missing bundle is only logged; the later reportStrings.get calls then throw and the exception
// goes to handlePageException.
if ( reportStrings == null )
{
    System.out.println( "!!!! Reports resouces bundle is null" );
}
// Built here but printed only after fragment 33.
String headerHtml =
    "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n" +
    "   <META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n" +
    "   <link rel=stylesheet href=" + UIUtil.getCSSFile( cmdContext.getLocale() ) + " type=\"text/css\">\n" +
    "   <STYLE type=\"text/css\">\n" +
    "      .selectWidth {width:300px;}\n" +
    "   </STYLE>";


        out.print(_jspx_html_data[7]);
        out.print(_jspx_html_data[8]);
        out.print(_jspx_html_data[9]);
        out.print(_jspx_html_data[10]);
        out.print(_jspx_html_data[11]);
        out.print(_jspx_html_data[12]);

// Looks up the same bundle for the same locale again; the CommandContext attribute is known to be
// non-null by this point.
Hashtable reportStrings1 = (Hashtable)ResourceDirectory.lookup( "reporting.reportStrings", ((CommandContext)request.getAttribute( "CommandContext" )).getLocale() );


        out.print(_jspx_html_data[13]);
        out.print(_jspx_html_data[14]);
        // The localized message goes through UIUtil.toJavaScript because it is printed between
        // script fragments.
        out.print(UIUtil.toJavaScript(reportStrings1.get("DaysWaitedHelperInvalidNumber")));
        out.print(_jspx_html_data[15]);
        out.print(_jspx_html_data[16]);
        out.print(_jspx_html_data[17]);
        out.print(_jspx_html_data[18]);
        out.print(_jspx_html_data[19]);
        out.print(_jspx_html_data[20]);

Hashtable reportStrings2 = (Hashtable)ResourceDirectory.lookup( "reporting.reportStrings", ((CommandContext)request.getAttribute( "CommandContext" )).getLocale() );


        out.print(_jspx_html_data[21]);
        out.print(_jspx_html_data[22]);
        out.print(UIUtil.toJavaScript( reportStrings2.get( "ProductHelperNoItemsSelected" ) ));
        out.print(_jspx_html_data[23]);
        out.print(UIUtil.toJavaScript( reportStrings2.get( "productFindPrompt" ) ));
        out.print(_jspx_html_data[24]);
        out.print(_jspx_html_data[25]);
        out.print(_jspx_html_data[26]);
        out.print(_jspx_html_data[27]);
        out.print(_jspx_html_data[28]);
        out.print(_jspx_html_data[29]);

	CommandContext commandContext = (CommandContext)request.getAttribute( "CommandContext" );

        out.print(_jspx_html_data[30]);
        // Both ids are printed with toString(), so a null id throws into the catch block below.
        out.print(commandContext.getLanguageId().toString());
        out.print(_jspx_html_data[31]);
        out.print(commandContext.getStoreId().toString());
        out.print(_jspx_html_data[32]);
        out.print(_jspx_html_data[33]);
        out.print(headerHtml);
        out.print(_jspx_html_data[34]);
        out.print(reportStrings.get("OverdueBackordersReportInputViewTitle"));
        out.print(_jspx_html_data[35]);
        out.print(reportStrings.get("OverdueBackordersReportAllItemsSelectedTitle"));
        out.print(_jspx_html_data[36]);
        out.print(reportStrings.get("OverdueBackordersReportInputViewTitle"));
        out.print(_jspx_html_data[37]);
        out.print(reportStrings.get("OverdueBackordersReportDescription"));
        out.print(_jspx_html_data[38]);
        // The form names passed here become each form's NAME and, for the product form, the
        // argument of its script handlers.
        out.print(generateDaysWaited( "DaysWaited", reportStrings, "OverdueBackordersReportSelectDaysTitle" ));
        out.print(_jspx_html_data[39]);
        out.print(generateSelectProducts( "myProducts",  reportStrings, "OverdueBackordersReportSelectProductsTitle" ));
        out.print(_jspx_html_data[40]);
    		} catch( Exception ex ) {
           		// Discards output still in the buffer so the error page does not follow a
           		// half-rendered page; with a zero-size buffer there is nothing to clear.
           		if ( out != null && out.getBufferSize() != 0 )
              			out.clearBuffer();
           		// A null pageContext means the failure happened before the page context existed,
           		// for example in _jspx_init, so the exception is wrapped and rethrown.
           		if (pageContext == null) throw new ServletException(ex);
           		pageContext.handlePageException( ex );
    		} catch( Throwable t ) {
           		if ( out != null && out.getBufferSize() != 0 )
              			out.clearBuffer();
           		// handlePageException takes an Exception, so other throwables are wrapped and keep
           		// their message and cause.
           		if (pageContext == null) throw new ServletException(t);
           		pageContext.handlePageException( new Exception( t.getMessage(), t ) );
    		} finally {
       		if ( out != null )
          		out.flush();
       		// Runs on normal completion, on errors and on the early return; it is skipped only
       		// when the factory was never obtained.
       		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    		}
  	}


    /**
     * Runs its body only on the first call; an init parameter equal to "true", ignoring case, sets
     * throwException to false.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) return;
        // The flag starts false, so this sets it to true and later calls return at once.
        checkedAttributeIgnoreException = !checkedAttributeIgnoreException;
        String ignoreString = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if ((ignoreString != null) && (ignoreString.toLowerCase().equals("true"))) {
            throwException = false;
        }
    }


    /**
     * Static and unsynchronized, so concurrent first requests may each read the init parameter.
     */
    private static boolean checkedAttributeIgnoreException = false;


    /**
     * Stays true unless the jsp.repeatTag.ignoreException init parameter is "true".
     */
    private static boolean throwException = true;
}
