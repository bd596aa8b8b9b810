/*
 * Renders the input page of an inventory status report as HTML and script, extending the JSP
 * runtime's HttpJspBase. _jspService prints fixed text chunks from _jspx_html_data, which
 * _jspx_init loads once from a serialized class-path resource. Between the chunks it writes
 * localized strings from the "reporting.reportStrings" bundle, store and language ids from the
 * request's CommandContext, and one script-call chunk per fulfillment center of the store. It also
 * writes two form fragments built by generateSelectProducts and generateFulfillmentCenter.
 * setBooleanIgnoreException reads a servlet init parameter into static flags once per class, and
 * rendering errors clear the buffer and are handed to the page context.
 */
package tools.reporting;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.inventory.beans.FulfillmentCenterDataBean;
import com.ibm.commerce.inventory.beans.FulfillmentCenterListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _InventoryStatusReportInputView_jsp_0 extends HttpJspBase {
  /**
   * Text chunks indexed 0 to 47 by _jspService; null until _jspx_init succeeds, and shared by
   * every instance because it is static.
   */
  static char[][] _jspx_html_data=null;


 

/**
 * Builds a product-selection form named by id: an optional title row whose text is
 * strings.get(titleText), two radio buttons for all or some items, an empty multi-select list, and
 * add and remove buttons. The id goes into the form NAME and into every handler argument, so the
 * client functions can locate this form. A key missing from strings yields null from
 * Hashtable.get, which concatenation prints as the text "null".
 */
private String generateSelectProducts(String id, Hashtable strings, String titleText) {



   // Stays empty when titleText is null, so the table then holds only the selection row.
   String htmlString = "";

   //2. Show title if specified
   if (titleText != null) {
      htmlString +=
            "   <TR>\n"+
            "      <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32 COLSPAN=5>\n"+
      strings.get(titleText) +
            "</TD>\n"+
            "   </TR>\n";
   }

   //3.Add entry box for product selection
   htmlString = "<FORM NAME=" + id + ">\n"+
         "   <TABLE CELLPADDING=0 CELLSPACING=0>\n"+
          htmlString +
         "      <TR>\n"+
         "         <TD ALIGN=LEFT VALIGN=TOP>\n"+   //input box

         "            <BR>\n"+
         "            <INPUT TYPE=RADIO NAME=ProductHelperAllProducts VALUE=all ONCLICK=\"productHelperShowEntryBox('" + id + "',false)\">\n"+
         "               " + strings.get("ProductHelperSelectAllItems") + "\n"+
         "            </INPUT>\n"+
         "            <BR>\n"+
         "            <INPUT TYPE=RADIO NAME=ProductHelperAllProducts VALUE=some ONCLICK=\"productHelperShowEntryBox('" + id + "',true)\">\n"+
         "               " + strings.get("ProductHelperSelectSomeItems") + "\n"+
         "            </INPUT>\n"+
         "         </TD>\n"+
         "         <TD WIDTH=50>&nbsp;</TD>\n"+
         "         <TD ALIGN=LEFT VALIGN=TOP>\n"+
         "            <SELECT NAME=ProductHelperSelectBox TABINDEX=1 MULTIPLE CLASS=selectWidth SIZE=5\n"+
         "                    ONCHANGE=\"productHelperShowEntryBox('" + id + "', true)\"></SELECT>\n"+
         "         </TD>\n"+
         "         <TD>&nbsp;&nbsp;</TD>\n"+

         //buttons
         "         <TD VALIGN=TOP><BR>\n"+

         "            <BUTTON type=BUTTON\n"+
         "                    name=ProductHelperAddButton\n"+
         "                    CLASS=enabled\n"+
         "                    onClick=\"addSelectedProducts('" + id + "');\">\n"+
         "                    " + strings.get("ReportsAddProductsButton") + "\n"+
         "            </BUTTON>\n"+

         "            <BR>\n"+

         "            <BUTTON type=BUTTON\n"+
         "                    name=ProductHelperRemoveButton\n"+
         "                    CLASS=enabled\n"+
         "                    onClick=\"removeSelectedProducts('" + id + "');\">\n"+
         "                    " + strings.get("ReportsRemoveProductsButton") + "\n"+
         "            </BUTTON>\n"+
         "         </TD>\n"+

         "      </TR>\n"+
         "   </TABLE>\n"+
         "</FORM>\n";

   return htmlString;
} //generateSelectProducts()


 

/**
 * Builds a two-list fulfillment center form: the selected list on the left, add and remove buttons
 * in the middle, and the available list on the right, each list's onChange passing id to client
 * script. The title row appears only when both title keys are non-null, and its cells follow the
 * same left-to-right order, selectedTitle first.
 */
private String generateFulfillmentCenter(String id, Hashtable strings, String availableTitle, String selectedTitle) {



   String htmlString = "";

   //2. Show title if specified
   if ( (availableTitle != null) && (selectedTitle != null)) {
      htmlString +=
            "      <TR>"+
            "          <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n"+
            strings.get(selectedTitle) + "\n" +
            "         </TD>\n" +
            "         <TD> </TD>"+
            "         <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n"+
            strings.get(availableTitle) + "\n" +
            "         </TD>\n"+
            "      </TR>\n";
   }

   //3.Add entry box for fulfillment center selection
   htmlString = "<FORM NAME=" + id + ">\n"+
         "   <TABLE CELLPADDING=0 CELLSPACING=0>"+
          htmlString +
         "      <TR>\n"+
       "         <TD VALIGN=BOTTOM CLASS=selectWidth>\n"+   //selected collateral
         "            <SELECT NAME=collateralSelected CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateSelectedCollateral('" + id + "');\"></SELECT>\n"+
         "         </TD>\n"   +

         "         <TD WIDTH=150px ALIGN=CENTER>\n"+
         "            <br>\n"+
         "            <INPUT TYPE=BUTTON NAME=addToSloshBucketButton      VALUE=\"" + strings.get("FulfillmentCenterHelperSloshBucketAdd") + "\" style=\"width: 120px\" ONCLICK=\"javascript:addToSelectedCollateral('" + id + "');\" >\n"+
         "            <br>\n"+
         "            <INPUT TYPE=BUTTON NAME=removeFromSloshBucketButton VALUE=\"" + strings.get("FulfillmentCenterHelperSloshBucketRemove") + "\" style=\"width: 120px\" ONCLICK=\"javascript:removeFromSelectedCollateral('" + id + "')\" >\n"+
         "            <br>"+
         "         </TD>\n"+
         "         <TD VALIGN=BOTTOM CLASS=selectWidth>\n"+   //available collateral
         "            <SELECT NAME=collateralAvailable CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateAvailableCollateral('" + id + "');\"></SELECT>\n"+
         "         </TD>\n"+



         "      </TR>\n"+
         "   </TABLE>\n"+
         "</FORM>\n";

   return htmlString;
} //generateFulfillmentCenter()


 
  /**
   * Set only after _jspx_init returns, so if loading throws, the flag stays false and the next
   * request tries again.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Makes setBooleanIgnoreException read the init parameter only on its first call per class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  /**
   * Deserializes the chunk array from a class-path resource. Any failure, including a missing
   * resource that leaves is null, surfaces as a JasperException with a fixed message.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    java.io.InputStream is = null;
    try
    {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/reporting/_InventoryStatusReportInputView_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data=(char[][])in.readObject();
    } catch( Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
      // directly only when the wrapper was never created.
      if(in!=null) { try {in.close(); } catch(IOException e) {} }
      else if(is!=null) { try { is.close(); } catch (IOException e) {} }
    }
    
  }
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    // Runs before the try block, so the parameter is read even on requests where rendering later
    // fails.
    setBooleanIgnoreException();

      try {
        if (!_jspx_inited) {
          _jspx_init();
          _jspx_inited = true;
        }
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=Cp1252");
        // Arguments are no error page URL, a session required, an 8192-character buffer, and
        // autoflush on.
        pageContext = _jspxFactory.getPageContext(this, request, response,
                        "", true, 8192, true);
        application = pageContext.getServletContext();
        config = pageContext.getServletConfig();
        session = pageContext.getSession();
        out = pageContext.getOut();
        _jspx_out = out;
        out.print(_jspx_html_data[0]);
        out.print(_jspx_html_data[1]);
        out.print(_jspx_html_data[2]);
        out.print(_jspx_html_data[3]);
        out.print(_jspx_html_data[4]);
        out.print(_jspx_html_data[5]);
        response.setContentType("text/html;charset=UTF-8");
        out.print(_jspx_html_data[6]);

            //commons resources
            Hashtable strings;
            // Without a CommandContext attribute, only the first seven chunks are written; the
            // return still passes through finally, which flushes and releases the context.
            CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
            if (cmdContext == null) {
               System.out.println("commandContext is null");
               return;
            } else {
               // Looked up for the context locale; a null bundle is only logged here.
               strings = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", cmdContext.getLocale());
               if (strings == null) {
                  System.out.println("!!!! Reports resouces bundle is null");
               }
            }
            // Built now but printed at 324; its selectWidth class sets the 300px width that both
            // form generators' select boxes use.
            String header =
                  "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n" +
                  "   <META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n" +
                  "   <link rel=stylesheet href=" + UIUtil.getCSSFile(cmdContext.getLocale()) + " type=\"text/css\">\n" +
                  "   <STYLE type=\"text/css\">\n" +
                  "      .selectWidth {width:300px;}\n" +
                  "   </STYLE>";


         out.print(_jspx_html_data[7]);
         out.print(_jspx_html_data[8]);
         out.print(_jspx_html_data[9]);
         out.print(_jspx_html_data[10]);
         out.print(_jspx_html_data[11]);
         out.print(_jspx_html_data[12]);
         
            // Second lookup of the same bundle and locale; it supplies the two messages placed
            // between chunks 14 to 16 through UIUtil.toJavaScript.
            Hashtable strings1 = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings",
                  ((CommandContext)request.getAttribute("CommandContext")).getLocale());

         out.print(_jspx_html_data[13]);
         out.print(_jspx_html_data[14]);
         out.print(UIUtil.toJavaScript(strings1.get("ProductHelperNoItemsSelected")));
         out.print(_jspx_html_data[15]);
         out.print(UIUtil.toJavaScript(strings1.get("productFindPrompt")));
         out.print(_jspx_html_data[16]);
         out.print(_jspx_html_data[17]);
         out.print(_jspx_html_data[18]);
         out.print(_jspx_html_data[19]);
         out.print(_jspx_html_data[20]);
         out.print(_jspx_html_data[21]);
         out.print(_jspx_html_data[22]);
         out.print(_jspx_html_data[23]);
         out.print(_jspx_html_data[24]);
         
      //need to read in fulfillment center list and load it into the SloshBucketHelper
      //1. get store ID
      CommandContext currContext =  (CommandContext)(request.getAttribute("CommandContext"));
      Hashtable fulfillmentStrings = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", currContext.getLocale());
      // Only the store id is used below, as the filter for the fulfillment center list.
      Integer i_store = currContext.getStoreId();
      String str_store = i_store.toString();
      Integer i_lang = currContext.getLanguageId();
      String str_lang = i_lang.toString();

         out.print(_jspx_html_data[25]);
         out.print(_jspx_html_data[26]);
 
        // Failures while loading or listing centers are logged, and the page goes on rendering.
        // Centers already written before the failure stay in the output, so an error on the third
        // center leaves two entries.
        try{

           FulfillmentCenterListDataBean flist = new FulfillmentCenterListDataBean();
           flist.setStoreentId(str_store);
           // Activation with the request must happen after setStoreentId and before
           // getFulfillmentCenterList is read.
           DataBeanManager.activate(flist, request);
           FulfillmentCenterDataBean[] fulfillmentCenterArray = flist.getFulfillmentCenterList();
           String fname;
           String ftemp;
           String fid;
           String fidTemp;

           for(int i = 0; i < fulfillmentCenterArray.length; i++) {
                 fname = fulfillmentCenterArray[i].getDisplayName();
                                             fid = fulfillmentCenterArray[i].getFulfillmentCenterId();
                 // A null name or id becomes an empty string and any other value is trimmed, so "
                 // Main " is written as "Main".
                 if(fname != null)
                       ftemp = fname.trim();
                else
                       ftemp = "";
                 if(fid != null)
                       fidTemp = fid.trim();
                 else
                       fidTemp = "";

                 //call function to call javascript to add the center to the helper object
         
         out.print(_jspx_html_data[27]);
         // Each center, in array order, writes chunk 27, its name, chunk 28, its id, and chunk 29.
         out.print(UIUtil.toJavaScript(ftemp));
         out.print(_jspx_html_data[28]);
         out.print(UIUtil.toJavaScript(fidTemp));
         out.print(_jspx_html_data[29]);

           } //for

        } catch (Exception e) {
           System.out.println("initializeFulfillmentCenter Exception: " + e.getMessage());
        }

         
      out.print(_jspx_html_data[30]);
      // Written once after the loop, whether or not any centers were found.
      out.print(UIUtil.toJavaScript(fulfillmentStrings.get("FulfillmentCenterHelperNoSelection")));
      out.print(_jspx_html_data[31]);


         out.print(_jspx_html_data[32]);
         out.print(_jspx_html_data[33]);
         out.print(_jspx_html_data[34]);
         out.print(_jspx_html_data[35]);
         out.print(_jspx_html_data[36]);
         
         // Third read of the same request attribute; its language and store ids are written
         // between chunks 37 and 39.
         CommandContext context = (CommandContext)(request.getAttribute("CommandContext"));

         out.print(_jspx_html_data[37]);
         out.print(context.getLanguageId().toString());
         out.print(_jspx_html_data[38]);
         out.print(context.getStoreId().toString());
         out.print(_jspx_html_data[39]);
         out.print(_jspx_html_data[40]);
         out.print(header);
         out.print(_jspx_html_data[41]);
         // The same title key is printed again at 330, once in each of two places in the page.
         out.print(strings.get("InventoryStatusReportInputViewTitle"));
         out.print(_jspx_html_data[42]);
         out.print(strings.get("InventoryStatusReportAllItemsSelectedTitle"));
         out.print(_jspx_html_data[43]);
         out.print(strings.get("InventoryStatusReportInputViewTitle"));
         out.print(_jspx_html_data[44]);
         out.print(strings.get("InventoryStatusReportDescription"));
         out.print(_jspx_html_data[45]);
         // The ids "myProducts" and "myFFC" become the form names that the client handlers
         // receive.
         out.print( generateSelectProducts("myProducts", strings, "InventoryStatusReportSelectProductsTitle") );
         out.print(_jspx_html_data[46]);
         out.print( generateFulfillmentCenter("myFFC", strings, "AvailableFulfillmentCenterLabel", "SelectedFulfillmentCenterLabel") );
         out.print(_jspx_html_data[47]);
        } catch ( Exception ex ) {
            // Clears output buffered so far, when buffering is on, before error handling. A null
            // pageContext means the failure came before a context existed, for example from
            // _jspx_init, so the error is rethrown as a ServletException.
            if(out!=null && out.getBufferSize() != 0) out.clearBuffer();
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException( ex );
        } catch ( Throwable t ) {
            if(out!=null && out.getBufferSize() != 0) out.clearBuffer();
            // The message and cause of a non-Exception Throwable survive this wrapping.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException( new Exception( t.getMessage(), t ) );
        } 
        finally {
            // Runs on every path, including the early return, so the page context is always
            // released once the factory was obtained.
            if(out!=null) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
        

  }

  /**
   * Sets throwException to false only when the "jsp.repeatTag.ignoreException" parameter equals
   * "true" ignoring case; a missing or other value leaves it true. The check flag is set before
   * the read, so the parameter is read at most once.
   */
  private void setBooleanIgnoreException() {

    if (checkedAttributeIgnoreException) 
        return;
        
    checkedAttributeIgnoreException = true;
    
    String ignore;
      
    ignore = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignore != null && ((ignore.toLowerCase()).equals("true")))
        throwException = false;
  }
}
