/*
 * Renders the input page for the returns-with-partial-receipts report. Static HTML chunks are
 * loaded once from a serialized resource and written in a fixed order, with values computed per
 * request placed between them. The request must carry a CommandContext attribute. Its locale
 * selects the report string table, and its store and language ids are written into the page. The
 * store's fulfillment centers are listed through a data bean as JavaScript-escaped name and id
 * pairs, and generateFulfillmentCenter builds the two-list selector form.
 */
package tools.reporting;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.inventory.beans.FulfillmentCenterDataBean;
import com.ibm.commerce.inventory.beans.FulfillmentCenterListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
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

public class _ReturnsWithPartialReceiptsReportInputView_jsp_0 extends HttpJspBase
{
 /**
  * Builds the form used to move fulfillment centers between a selected list (collateralSelected,
  * left) and an available list (collateralAvailable, right). Both lists start empty. sName becomes
  * the form name and is also the argument passed to every script handler, so the page's script can
  * find the form. A label key missing from rptHashtable prints as the text null, because string
  * concatenation converts the null value.
  */
 private String generateFulfillmentCenter(String sName, Hashtable rptHashtable, String sAvailableNLSKey, String sSelectedNLSKey)
   {
     // Header only
     String sTableHeader = "";
     // The label row is emitted only when both keys are given, with the selected label on the left
     // to match the list order below. Otherwise sTableHeader stays empty and the table starts
     // directly with the list row.
     if (sAvailableNLSKey != null && sSelectedNLSKey != null)
       sTableHeader = "      <TR>"+
                      "          <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n"+
                      rptHashtable.get(sSelectedNLSKey) + "\n"+
                      "         </TD>\n"+
                      "         <TD> </TD>" +
                      "         <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n"+
                      rptHashtable.get(sAvailableNLSKey) + "\n" +
                      "         </TD>\n" +
                      "      </TR>\n";


     // << Form Header >>
     String sRtn= "<FORM NAME=" + sName + ">\n" +

                  //            << Bucket table >>
                  "   <TABLE CELLPADDING=0 CELLSPACING=0>" +
                       sTableHeader +
                  "      <TR>\n" +

                  //               << Left side selector >>
                  "         <TD VALIGN=BOTTOM CLASS=selectWidth>\n" +
                  "            <SELECT NAME=collateralSelected CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateSelectedCollateral('" +sName+ "');\"></SELECT>\n"+
                  "         </TD>\n" +

                  //               << Middle buttons >>
                  "         <TD WIDTH=150px ALIGN=CENTER>\n" +
                  "            <br>\n" +
                  "            <INPUT TYPE=BUTTON NAME=addToSloshBucketButton      VALUE=\""+rptHashtable.get("FulfillmentCenterHelperSloshBucketAdd")+"\" style=\"width: 120px\" ONCLICK=\"javascript:addToSelectedCollateral('"+sName+"');\" >\n" +
                  "            <br>\n" +
                  "            <INPUT TYPE=BUTTON NAME=removeFromSloshBucketButton VALUE=\""+rptHashtable.get("FulfillmentCenterHelperSloshBucketRemove")+"\" style=\"width: 120px\" ONCLICK=\"javascript:removeFromSelectedCollateral('"+sName+"')\" >\n" +
                  "            <br>" +
                  "         </TD>\n" +

                  //               << Right side selector >>
                  "         <TD VALIGN=BOTTOM CLASS=selectWidth>\n" +
                  "            <SELECT NAME=collateralAvailable CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateAvailableCollateral('"+sName+"');\"></SELECT>\n" +
                  "         </TD>\n" +

                  "      </TR>\n" +
                  //            << End Bucket table >>
                  "   </TABLE>\n" +

                  //          << End of Form >>
                  "</FORM>\n";
       return sRtn;
   }

 /**
  * Holds the static page chunks that _jspService prints by index, from 0 to 36. It stays null
  * until _jspx_init succeeds.
  */
 static char[] _jspx_html[] = null;

  /**
   * The flag is set only after _jspx_init returns. Two first requests may therefore both run the
   * load, and the later assignment replaces the array.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Reads the chunk array from the .dat resource found through the class loader. Any failure is
   * replaced by a JasperException with a fixed message. This includes a missing resource, because
   * a null stream makes the ObjectInputStream constructor throw, and it includes a wrong type at
   * the cast.
   */
  public final void _jspx_init()
    throws JasperException
  {
        ObjectInputStream _ois = null;int classIx = 0;
        InputStream is = null;
        try {
            is = getClass().getClassLoader().getResourceAsStream("tools/reporting/_ReturnsWithPartialReceiptsReportInputView_jsp_0.dat");
            _ois = new ObjectInputStream(is);
            _jspx_html = (char[][])_ois.readObject();
        }
        catch (Exception e) {
            throw new JasperException("Unable to open data file");
        }
        finally {
            // Closing the object stream also closes the stream beneath it, so the raw stream is
            // closed directly only when the object stream was never created.
            if (_ois != null) {
                try {
                    _ois.close();
                }
                catch (IOException e2) {}
            } else if (is != null) {
                try { is.close(); } catch (IOException e2) {}
            }
        }
  }

  /**
   * Handles each request. It loads the chunks on first use, then obtains a page context and prints
   * the chunks in order with dynamic values between them. The inner catches hand failures to the
   * page context, and the outer catch rethrows anything else unchanged.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
    {
        try {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    // Reads the ignore-exception init parameter once per class, before any output is written.
    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The arguments mean: no error page URL, a session is required, an 8192-character buffer,
      // and automatic flushing.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

      out.print(_jspx_html[0]);
      out.print(_jspx_html[1]);
      out.print(_jspx_html[2]);
      out.print(_jspx_html[3]);
      out.print(_jspx_html[4]);
      out.print(_jspx_html[5]);
      	response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html[6]);

            CommandContext commandContext = null;

            commandContext = (CommandContext) request.getAttribute("CommandContext");

            // Without a CommandContext nothing after chunk 6 is written. The finally block still
            // flushes and releases the page context.
            if (commandContext == null) {
				System.out.println("commandContext is null");
				return;
            }
            
            // The report string table is looked up by the name reporting.reportStrings and the
            // context locale. The page title, the description and the selector labels all come
            // from it.
            Hashtable rptHashtable = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", commandContext.getLocale());

            if (rptHashtable == null) {
				System.out.println("!!!! Reports resouces bundle is null");
            }

            // This head markup is built here but printed after chunk 31. It turns off caching,
            // links the stylesheet for the locale, and defines the 300px selectWidth class used by
            // both lists in the selector form.
            String htmlTitle = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n"
                    + "   <META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n"
                    + "   <link rel=stylesheet href="
                    + UIUtil.getCSSFile(commandContext.getLocale())
                    + " type=\"text/css\">\n"
                    + "   <STYLE type=\"text/css\">\n"
                    + "      .selectWidth {width:300px;}\n"
                    + "   </STYLE>";

      out.print(_jspx_html[7]);
      out.print(_jspx_html[8]);
      out.print(_jspx_html[9]);
      out.print(_jspx_html[10]);
      out.print(_jspx_html[11]);
      out.print(_jspx_html[12]);
      out.print(_jspx_html[13]);
      out.print(_jspx_html[14]);
      out.print(_jspx_html[15]);

            CommandContext cmdcontext = (CommandContext)request.getAttribute("CommandContext");
            Hashtable rptHashtable1 = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", cmdcontext.getLocale());
            String sDefaultStoreId = cmdcontext.getStoreId().toString();
            String sDefaultLanguageId = cmdcontext.getLanguageId().toString();

      out.print(_jspx_html[16]);
      out.print(_jspx_html[17]);

            try
            {
                // The bean is filled for the store id by DataBeanManager.activate with the
                // request. For each center, chunks 18, 19 and 20 are written around its trimmed,
                // JavaScript-escaped name and id, with null values becoming empty strings. With no
                // centers, nothing appears between chunks 17 and 21. A failure anywhere here is
                // printed and rendering goes on, so only some centers may be listed.
                FulfillmentCenterListDataBean fcdb = new FulfillmentCenterListDataBean();
                fcdb.setStoreentId(sDefaultStoreId);
                DataBeanManager.activate(fcdb, request);
                FulfillmentCenterDataBean[] fcList = fcdb.getFulfillmentCenterList();
                for (int i = 0; i < fcList.length; i++)
                {
                    String displayName = fcList[i].getDisplayName();
                    String id = fcList[i].getFulfillmentCenterId();

                    displayName = (displayName != null) ? displayName.trim() : "";
                    id          = (id != null) ? id.trim() : "" ;

      out.print(_jspx_html[18]);
      out.print(UIUtil.toJavaScript(displayName));
      out.print(_jspx_html[19]);
      out.print(UIUtil.toJavaScript(id));
      out.print(_jspx_html[20]);
              
                }

            }
        
            catch (Exception ex)
            {
                // Log the error and continue rendering the page
                System.out.println("initializeFulfillmentCenter Exception: " + ex.getMessage());
            }

      out.print(_jspx_html[21]);
      // Uses the second table lookup, rptHashtable1, and escapes the message for JavaScript, as
      // the center names are escaped.
      out.print( UIUtil.toJavaScript( rptHashtable1.get("FulfillmentCenterHelperNoSelection")) );
      out.print(_jspx_html[22]);
      out.print(_jspx_html[23]);
      out.print(_jspx_html[24]);
      out.print(_jspx_html[25]);
      out.print(_jspx_html[26]);
      out.print(_jspx_html[27]);
      // The language id and store id are printed as plain text, between chunks 28 to 30.
      CommandContext jspCtx = (CommandContext) request.getAttribute("CommandContext");
      out.print(_jspx_html[28]);
      out.print(jspCtx.getLanguageId().toString());
      out.print(_jspx_html[29]);
      out.print(jspCtx.getStoreId().toString());
      out.print(_jspx_html[30]);
      out.print(_jspx_html[31]);
      out.print(htmlTitle);
      out.print(_jspx_html[32]);
      out.print(rptHashtable.get("ReturnsWithPartialReceiptsReportInputViewTitle"));
      out.print(_jspx_html[33]);
      out.print(rptHashtable.get("ReturnsWithPartialReceiptsReportInputViewTitle"));
      out.print(_jspx_html[34]);
      out.print(rptHashtable.get("ReturnsWithPartialReceiptsReportDescription"));
      out.print(_jspx_html[35]);
      // The form is named myFFC and both label keys are passed, so the label row is included above
      // the lists.
      out.print(generateFulfillmentCenter("myFFC", rptHashtable, "AvailableFulfillmentCenterLabel", "SelectedFulfillmentCenterLabel"));
      out.print(_jspx_html[36]);
    } catch (Exception e) {
      // Buffered output is discarded before the error is handed on, so no partial page precedes
      // the error handling. An unbuffered writer has nothing to clear.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // If the page context was never created, the error goes to the container wrapped in a
      // ServletException.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
      return;
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // A Throwable that is not an Exception is handed on as a new Exception carrying its message
      // and cause.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
      return;
    } finally {
      // Runs on every exit path, including the early return. It flushes output and hands the page
      // context back to the factory.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
        }
        catch (Throwable undeclaredThrowable) {
            // Passes any throwable out unchanged, checked or not, without wrapping it in another
            // type.
            throw rethrow(undeclaredThrowable);
        }
  }

  /**
   * Ensures that setBooleanIgnoreException reads its init parameter only on its first call.
   */
  private static boolean checkedAttributeIgnoreException = false;

  private static boolean throwException = true;

  /**
   * Sets throwException from the servlet init parameter jsp.repeatTag.ignoreException.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreException != null) {
      // The comparison ignores case, so True and TRUE also turn throwException off. Any other
      // value sets it to true, and a missing parameter leaves the default of true.
      throwException = !(ignoreException.toLowerCase().equals("true"));
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable is thrown as is. The
    // RuntimeException return type only lets callers write throw rethrow(...).
    throw (T) thrown;
  }

}
