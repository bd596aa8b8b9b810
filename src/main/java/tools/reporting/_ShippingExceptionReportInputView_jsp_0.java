/*
 * Renders the shipping exception report input page by writing static markup chunks from a
 * serialized classpath resource, interleaved with values from the request's CommandContext and the
 * locale's report string table. _jspService loads the chunks once through _jspx_init, guarded by a
 * static flag, before printing any index. Each fulfillment center of the store has its trimmed
 * name and id escaped for JavaScript and written between fixed chunks. generateFulfillmentCenter
 * then supplies the form with the two multi-select lists and the add and remove buttons. If no
 * CommandContext is present, only the first chunks are written.
 */
package tools.reporting;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.inventory.beans.FulfillmentCenterDataBean;
import com.ibm.commerce.inventory.beans.FulfillmentCenterListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;

import javax.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.HttpJspBase;

// The JSP class extends org.apache.jasper.runtime.HttpJspBase
public class _ShippingExceptionReportInputView_jsp_0
        extends org.apache.jasper.runtime.HttpJspBase
{
  /**
   * Static markup chunks, one char array per index, which stay null until _jspx_init loads them;
   * _jspService prints them by fixed index, so their order must match the resource.
   */
  static char _jspx_html_data[][] = null;



  /**
   * Builds the form as a table: an optional label row, then one row holding the selected list, a
   * column of add and remove buttons, and the available list. Every handler receives aFormName, so
   * with "myFFC" the add button calls addToSelectedCollateral('myFFC').
   */
  private java.lang.String generateFulfillmentCenter(String aFormName,
                                                     Hashtable aStrings,
                                                     String aAvailableFulfillmentCenterLabel,
                                                     String aSelectedFulfillmentCenterLabel)
  {
    StringBuffer result = new StringBuffer();
    StringBuffer fulfillmentCenterLabel = new StringBuffer();

    // The label row is built only when both label keys are given; otherwise the buffer stays empty
    // and appending it later adds nothing.
    if ((aAvailableFulfillmentCenterLabel != null) && (aSelectedFulfillmentCenterLabel != null))
    {
      fulfillmentCenterLabel.append("      <TR>");    // label for fulfillment center
      fulfillmentCenterLabel.append("          <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n");
      // A key missing from aStrings makes get return null, which StringBuffer.append(Object)
      // writes as the text "null".
      fulfillmentCenterLabel.append(aStrings.get(aSelectedFulfillmentCenterLabel)).append("\n");
      fulfillmentCenterLabel.append("         </TD>\n");
      fulfillmentCenterLabel.append("         <TD> </TD>");
      fulfillmentCenterLabel.append("         <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n");
      fulfillmentCenterLabel.append(aStrings.get(aAvailableFulfillmentCenterLabel)).append("\n");
      fulfillmentCenterLabel.append("         </TD>\n");
      fulfillmentCenterLabel.append("      </TR>\n");
    }

    // aFormName goes unquoted into the NAME attribute and inside single-quoted JavaScript
    // arguments, so it has to be a plain token without spaces or quotes.
    result.append("<FORM NAME=").append(aFormName).append(">\n");

    // column headers for fulfillment center
    result.append("   <TABLE CELLPADDING=0 CELLSPACING=0>");
    result.append(fulfillmentCenterLabel).append("      <TR>\n");
    result.append("         <TD VALIGN=BOTTOM CLASS=selectWidth>\n");
    result.append("            <SELECT NAME=collateralSelected CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateSelectedCollateral('");
    result.append(aFormName).append("');\"></SELECT>\n");
    result.append("         </TD>\n");
  
    result.append("         <TD WIDTH=150px ALIGN=CENTER>\n");
    result.append("            <br>\n");
    // Button captions come from aStrings under the FulfillmentCenterHelperSloshBucketAdd and
    // FulfillmentCenterHelperSloshBucketRemove keys.
    result.append("            <INPUT TYPE=BUTTON NAME=addToSloshBucketButton      VALUE=\"");
    result.append(aStrings.get("FulfillmentCenterHelperSloshBucketAdd")).append("\" style=\"width: 120px\" ");
    result.append("ONCLICK=\"javascript:addToSelectedCollateral('").append(aFormName).append("');\" >\n");
    result.append("            <br>\n");
    result.append("            <INPUT TYPE=BUTTON NAME=removeFromSloshBucketButton VALUE=\"");
    result.append(aStrings.get("FulfillmentCenterHelperSloshBucketRemove")).append("\" style=\"width: 120px\" ");    
    result.append("ONCLICK=\"javascript:removeFromSelectedCollateral('").append(aFormName).append("')\" >\n");
    result.append("            <br>");
    result.append("         </TD>\n");

    result.append("         <TD VALIGN=BOTTOM CLASS=selectWidth>\n");
    result.append("            <SELECT NAME=collateralAvailable CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateAvailableCollateral('");
    result.append(aFormName).append("');\"></SELECT>\n");
    result.append("         </TD>\n");
    result.append("      </TR>\n");
    result.append("   </TABLE>\n");
    result.append("</FORM>\n");

    return result.toString();
  }

    /**
     * Set to true only after _jspx_init returns, so a failed load is tried again on the next
     * request.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Reads the chunk array by Java serialization from the .dat resource next to this class. Any
     * failure, including a missing resource (a null stream), becomes a JasperException with a
     * fixed message and no cause.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
      java.io.ObjectInputStream in = null;
      java.io.InputStream stream = null;
      int i = 0;
      try {
        stream = getClass().getClassLoader().getResourceAsStream("tools/reporting/_ShippingExceptionReportInputView_jsp_0.dat");
        in = new java.io.ObjectInputStream(stream);
        _jspx_html_data = (char[][])in.readObject();
      } catch (Exception e) {
        throw new org.apache.jasper.JasperException("Unable to open data file");
      } finally {
        // Closing the object stream also closes the resource stream. The else branch covers a
        // stream that opened while the ObjectInputStream around it could not be built.
        if (in != null) {
          try {
            in.close();
          } catch (java.io.IOException ex) {
          }
        } else if (stream != null) {
          try { stream.close(); } catch (java.io.IOException ex) {}
        }
      }
    }

    /**
     * The init parameter is read only once per class; throwException turns false only when the
     * parameter equals "true" in any letter case.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {
    JspFactory factory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    Object page = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.jsp.JspWriter out = null;
    Object config = null;

    page = this;

    CommandContext commandContext;

    // Called outside the try, so an exception here reaches the container directly instead of the
    // page's error handling.
    setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page URL, a session is required, an 8192-character buffer is used and autoflush
      // is on.
      pageContext = factory.getPageContext(this, request, response, "", true, 8192, true);

      application = pageContext.getServletContext();

      (config) = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

    out.print(_jspx_html_data[0]);
 out.print(_jspx_html_data[1]);
 out.print(_jspx_html_data[2]);
 out.print(_jspx_html_data[3]);
 out.print(_jspx_html_data[4]);
 out.print(_jspx_html_data[5]);

// ----------------------------- Java -----------------------------


  //***************************************************
  // obtain the CommandContext of this request
  //***************************************************
  response.setContentType("text/html;charset=UTF-8");
 out.print(_jspx_html_data[6]);
  // Everything after chunk 6 sits in the else branch, so a request without this attribute gets a
  // log line and a truncated page.
  commandContext = (CommandContext)request.getAttribute("CommandContext");
  if(commandContext == null)
  {
    System.out.println("commandContext is null");
  } else {

  // A missing string table is only logged.
  Hashtable strs = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", commandContext.getLocale());
  if( strs == null){
    System.out.println("!!!! Reports resouces bundle is null");
  }
  // Kept in a variable and written further down, after the language and store ids.
  String headerHtml =  "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n"+
                       "   <META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n"+
                       "   <link rel=stylesheet href=" + UIUtil.getCSSFile(commandContext.getLocale()) + " type=\"text/css\">\n"+
                       "   <STYLE type=\"text/css\">\n"+
                       "      .selectWidth {width:300px;}\n"+
                       "   </STYLE>";

 out.print(_jspx_html_data[7]);
 out.print(_jspx_html_data[8]);
 out.print(_jspx_html_data[9]);
 out.print(_jspx_html_data[10]);
 out.print(_jspx_html_data[11]);
 out.print(_jspx_html_data[12]);
 out.print(_jspx_html_data[13]);
 out.print(_jspx_html_data[14]);
 out.print(_jspx_html_data[15]);

  // declare page variables
  CommandContext context = (CommandContext) request.getAttribute("CommandContext");
  // Reads the same request attribute again and looks up the same string table, this time for the
  // fulfillment center script.
  Hashtable pageStrs = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings", context.getLocale());
  String storeId = context.getStoreId().toString();
  String languageId = context.getLanguageId().toString();

 out.print(_jspx_html_data[16]);
 out.print(_jspx_html_data[17]);

  // Any exception while listing centers is logged with its message and the page goes on, keeping
  // chunks already written for earlier centers.
  try {
    FulfillmentCenterListDataBean fulfillmentCenterListDB = new FulfillmentCenterListDataBean();
    fulfillmentCenterListDB.setStoreentId(storeId);
    DataBeanManager.activate(fulfillmentCenterListDB,request);

    FulfillmentCenterDataBean[] fulfillmentCenters = fulfillmentCenterListDB.getFulfillmentCenterList();
    for (int i = 0; i < fulfillmentCenters.length; i++)
    {
      String  fulfillmentCenterName = fulfillmentCenters[i].getDisplayName(); 
      String  fulfillmentCenterId = fulfillmentCenters[i].getFulfillmentCenterId(); 
      // A null name or id becomes an empty string and other values are trimmed, so " Center A "
      // becomes "Center A".
      if (fulfillmentCenterName != null)
      {
        fulfillmentCenterName = fulfillmentCenterName.trim();
      }
      else
      {
        fulfillmentCenterName = "";
      }

      if (fulfillmentCenterId != null)
      {
        fulfillmentCenterId = fulfillmentCenterId.trim();
      }
      else
      {
        fulfillmentCenterId = "";
      }

 // Chunks 18 to 20 are repeated once per center, with the escaped name and id between them.
 out.print(_jspx_html_data[18]);
 out.print(UIUtil.toJavaScript(fulfillmentCenterName));
 out.print(_jspx_html_data[19]);
 out.print(UIUtil.toJavaScript(fulfillmentCenterId));
 out.print(_jspx_html_data[20]);
 
    }
  } catch (Exception fulfillmentException)
  {
    System.out.println("initializeFulfillmentCenter Exception: "+fulfillmentException.getMessage());
  } 

 out.print(_jspx_html_data[21]);
 // Escaped text shown when nothing is selected, looked up in the table from the second lookup.
 out.print(UIUtil.toJavaScript(pageStrs.get("FulfillmentCenterHelperNoSelection")));
 out.print(_jspx_html_data[22]);
 out.print(_jspx_html_data[23]);
 out.print(_jspx_html_data[24]);
 out.print(_jspx_html_data[25]);
 out.print(_jspx_html_data[26]);
 out.print(_jspx_html_data[27]);

   commandContext = (CommandContext) request.getAttribute("CommandContext");

 out.print(_jspx_html_data[28]);
 out.print(commandContext.getLanguageId().toString());
 out.print(_jspx_html_data[29]);
 out.print(commandContext.getStoreId().toString());
 out.print(_jspx_html_data[30]);
 out.print(_jspx_html_data[31]);
 // The cache-control meta tags and locale stylesheet link go out here, after the language and
 // store ids.
 out.print(headerHtml);
 out.print(_jspx_html_data[32]);
 // The same title string is written at two points in the markup.
 out.print(strs.get("ShippingExceptionReportInputViewTitle"));
 out.print(_jspx_html_data[33]);
 out.print(strs.get("ShippingExceptionReportInputViewTitle"));
 out.print(_jspx_html_data[34]);
 out.print(strs.get("ShippingExceptionReportDescription"));
 out.print(_jspx_html_data[35]);
 // The form name and label keys given here decide the handler arguments and the column headings of
 // the selection lists.
 out.print(generateFulfillmentCenter("myFFC", strs, "AvailableFulfillmentCenterLabel", "SelectedFulfillmentCenterLabel"));
 out.print(_jspx_html_data[36]);

  }
 // ----------------------------- Java -----------------------------    
    } catch( Exception ex ) {
        // Unflushed buffered output is dropped before the page context handles the error; without
        // a page context the exception is wrapped in a ServletException.
        if( out != null && out.getBufferSize() != 0 ) {
            out.clearBuffer();
        }
        if (pageContext == null) throw new javax.servlet.ServletException(ex);
        pageContext.handlePageException( ex );
    } catch( Throwable t ) {
        if( out != null && out.getBufferSize() != 0 ) {
            out.clearBuffer();
        }
        // The message and cause of a non-Exception throwable are passed on.
        if (pageContext == null) throw new javax.servlet.ServletException(t);
        pageContext.handlePageException( new Exception( t.getMessage(), t ) );
    } finally {
        // Runs on success and on failure, so buffered output is sent and the page context is
        // always returned to the factory that created it.
        if( out != null ) {
            out.flush();
        }
        if (factory != null) factory.releasePageContext( pageContext );
    }
}

    // User can set it by adding a parameter into web.xml.  The default value is false.
    private void setBooleanIgnoreException() {
        // one-time initialization
        if (checkedAttributeIgnoreException) {
            return;
        }
        // The flag is set before the parameter is read, so a missing parameter is not looked up
        // again on later requests.
        checkedAttributeIgnoreException = true;
        
        // Get the init parameter for the repeat tag
        String attributeValue = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        // false is working as default
        if ((attributeValue == null) || !(attributeValue.toLowerCase().equals("true"))) {
            return;
        }
        throwException = false;
    }
}
