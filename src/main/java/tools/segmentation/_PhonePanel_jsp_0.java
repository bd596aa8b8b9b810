/*
 * Serves the phone panel of the segmentation tools as an HTML page through the JSP runtime.
 * _jspService loads the static chunk array once through _jspx_init, then prints chunks 0 through
 * 47 in order between fixed names and locale text from segmentation.resources. The operator
 * choices doNotUse, oneOf and notOneOf are written under the name phoneOp. The values sit in a
 * list control built by generateStringValuesControl under the name phones. The request must carry
 * a CommandContext attribute for the locale, and the names phones and phonesInput printed directly
 * must match those the control builds.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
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

public class _PhonePanel_jsp_0 extends HttpJspBase {

  // Builds the DHTML for a string list control: a prompt, an input field with
  // an add button, a multi-select list box and a delete button, wired to the
  // addStringToSelect, shadowSelect and deleteStringFromSelect scripts.

  private String generateStringValuesControl(
                                Hashtable segmentResourceBundle,
   				String panelTitleEntry,
   				String panelName,
   				String listPromptEntry)
  {

    // Concatenates the markup, using panelName as the prefix of each element name. For panelName
    // phones it yields the fields phonesInput, phonesAddButton and phonesDeleteButton, a list
    // named phones, and handlers such as addStringToSelect(phones,phonesInput). Pressing Enter
    // (keyCode 13) in the input runs the same add script as the button. panelTitleEntry and
    // listPromptEntry are bundle keys, not text, and a missing key prints as null. The input takes
    // at most 32 characters and the list shows 5 rows.
    return(
      new StringBuffer()
      .append("<P>")
      .append(segmentResourceBundle.get( panelTitleEntry ))
      .append("<BR>\n")
      .append("<INPUT NAME=\"")
      .append(panelName)
      .append("Input")
      .append("\" STYLE=\"width:300\" MAXLENGTH=\"32\" ONKEYPRESS=\"if (event.keyCode == 13) " +
    		  " addStringToSelect(")
      .append(panelName)
      .append(",")
      .append(panelName)
      .append("Input")
      .append("); ")
      .append(panelName)
      .append("\"></INPUT>\n")
      .append("<INPUT NAME=\"")
      .append(panelName)
      .append("AddButton")
      .append("\" TYPE=\"BUTTON\"\n")
      .append("       VALUE=\"")
      .append(segmentResourceBundle.get("stringsControlAddButton"))
      .append("\"\n")
      .append("       ONCLICK=\"addStringToSelect(")
      .append(panelName)
      .append(",")
      .append(panelName)
      .append("Input")
      .append(")\">\n")
      .append("</INPUT><BR>\n")
      .append( segmentResourceBundle.get(listPromptEntry))
      .append("<BR>\n")
      .append("<SELECT NAME=\"")
      .append(panelName)
      .append("\" SIZE=\"5\" STYLE=\"width:300; font-family: Arial\" ALIGN=\"TOP\" MULTIPLE ONCHANGE=\"shadowSelect(")
      .append(panelName)
      .append(",")
      .append(panelName)
      .append("Input")
      .append(")\">")
      .append("</SELECT>\n")
      .append("<INPUT NAME=\"")
      .append(panelName)
      .append("DeleteButton")
      .append("\" TYPE=\"BUTTON\"\n")
      .append("       VALUE=\"")
      .append(segmentResourceBundle.get("stringsControlDeleteButton"))
      .append("\"\n")
      .append("       ONCLICK=\"deleteStringFromSelect(")
      .append(panelName)
      .append(",")
      .append(panelName)
      .append("Input")
      .append(")\">\n")
      .append("</INPUT>\n")
      .toString()
    );

  } // end of generateStringValuesControl

  /**
   * Indexed character chunks read from the serialized resource. _jspService prints entries 0
   * through 47, so the stored array needs at least 48 entries or the request fails with an index
   * error.
   */
  static char[][] _jspx_html_data = null;
  
  
  /**
   * Reads one serialized char[][] from the classpath resource beside this class into
   * _jspx_html_data. A missing resource, a read error or a wrong type all end in the same
   * JasperException. The raw stream is closed on its own only when the ObjectInputStream was never
   * built, because closing the wrapper closes both.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream inp = null;
    java.io.InputStream in = null;
    int i = 0;
    try {
      in = this.getClass().getClassLoader().getResourceAsStream("tools/segmentation/_PhonePanel_jsp_0.dat");
      inp = new ObjectInputStream(in);
      _jspx_html_data = (char[][]) inp.readObject();
    }
    catch(Exception ex){
      throw new JasperException("Unable to open data file");
    }
    finally{
      if (inp != null){
        try{inp.close();} catch (IOException ioe){}
      } else if (in != null) {
        try { in.close(); } catch (IOException ioe) {}
      }
    }
  }
  
  /**
   * Writes the phone panel for one request. The chunk array must be loaded and the page context
   * obtained before any print. The bundle lookup must come before the prints that use it.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory factory = null;
    PageContext pageContext = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    Object page = this;

    Object exception = null;
    // Called outside the try, so a failure here leaves _jspService directly rather than through
    // the catch blocks.
    setBooleanIgnoreException();
    
    try {
      // Unlocked check, so concurrent first requests may each run _jspx_init and store a copy read
      // from the same resource. The volatile flag makes the set visible to later requests.
      if (!_jspx_inited){
        _jspx_init();
        _jspx_inited = true;
      }

    factory = JspFactory.getDefaultFactory();
    response.setContentType("text/html;charset=Cp1252");
    // Passes no error page URL, requires a session, asks for an 8192 buffer and turns on automatic
    // flushing.
    pageContext = factory.getPageContext(this, request, response,
          "", true, 8192, true);
    application = pageContext.getServletContext();
    config = pageContext.getServletConfig();
    pageContext.getSession();
    out = pageContext.getOut();

			
 //
// Phone
//

	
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

response.setContentType("text/html;charset=UTF-8");

	// Throws when the CommandContext attribute is absent or of another type. The exception is
	// handled by the catch blocks below.
	Locale jLocale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
        // Maps entry names to locale text. A missing key returns null, which prints as the word
        // null.
        java.util.Hashtable segmentResourceBundle = (java.util.Hashtable)ResourceDirectory.lookup("segmentation.resources", jLocale);
	

    out.print(_jspx_html_data[11]);
    out.print(UIUtil.getCSSFile(jLocale));
    out.print(_jspx_html_data[12]);
    out.print( segmentResourceBundle.get("phonePanelTitle" ) );
    out.print(_jspx_html_data[13]);
    out.print( "phoneOp" );
    out.print(_jspx_html_data[14]);
    out.print( "phones" );
    out.print(_jspx_html_data[15]);
    out.print( "doNotUse" );
    out.print(_jspx_html_data[16]);
    out.print( "phones" ); 
    out.print(_jspx_html_data[17]);
    out.print( "doNotUse" );
    out.print(_jspx_html_data[18]);
    out.print( "phones" );
    out.print(_jspx_html_data[19]);
    out.print( "doNotUse" );
    out.print(_jspx_html_data[20]);
    out.print( "phones" ); 
    out.print(_jspx_html_data[21]);
    out.print( "doNotUse" );
    out.print(_jspx_html_data[22]);
    out.print( "segmentDetails" );
    out.print(_jspx_html_data[23]);
    out.print( "phoneOp" );
    out.print(_jspx_html_data[24]);
    out.print( "phoneOp" );
    out.print(_jspx_html_data[25]);
    out.print( "phones" );
    out.print(_jspx_html_data[26]);
    out.print( "phones" ); 
    out.print(_jspx_html_data[27]);
    out.print( "phoneOp" );
    out.print(_jspx_html_data[28]);
    out.print( "phones" );
    out.print(_jspx_html_data[29]);
    out.print( "phonesInput" );
    out.print(_jspx_html_data[30]);
    out.print( "segmentDetails" );
    out.print(_jspx_html_data[31]);
    out.print( "phoneOp" );
    out.print(_jspx_html_data[32]);
    out.print( "phoneOp" );
    out.print(_jspx_html_data[33]);
    out.print( "phones" );
    out.print(_jspx_html_data[34]);
    out.print( "phones" ); 
    out.print(_jspx_html_data[35]);
    out.print( segmentResourceBundle.get("phonePanelTitle" ) );
    out.print(_jspx_html_data[36]);
    out.print( segmentResourceBundle.get("phonePanelPrompt" ) );
    out.print(_jspx_html_data[37]);
    out.print( "phoneOp" );
    out.print(_jspx_html_data[38]);
    out.print( "doNotUse" );
    out.print(_jspx_html_data[39]);
    out.print( segmentResourceBundle.get("doNotUsePhone" ) );
    out.print(_jspx_html_data[40]);
    out.print( "phoneOp" );
    out.print(_jspx_html_data[41]);
    out.print( "oneOf" );
    out.print(_jspx_html_data[42]);
    out.print( segmentResourceBundle.get("phoneOneOf" ) );
    out.print(_jspx_html_data[43]);
    out.print( "phoneOp" );
    out.print(_jspx_html_data[44]);
    out.print( "notOneOf" );
    out.print(_jspx_html_data[45]);
    out.print( segmentResourceBundle.get("phoneNotOneOf" ) );
    out.print(_jspx_html_data[46]);
    // Uses phonesPrompt as the title key and specifiedPhones as the list prompt key. The panel
    // name phones matches the name printed into the earlier chunks, so the scripts there find
    // these elements.
    out.print( generateStringValuesControl(segmentResourceBundle, "phonesPrompt", "phones", "specifiedPhones") );
    out.print(_jspx_html_data[47]);

    } catch(Exception e){
      // Clears buffered partial output before the error is handled, unless the writer has no
      // buffer.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
          // A null pageContext means the failure happened before getPageContext, for example in
          // _jspx_init. The exception is then thrown to the container as a ServletException.
          if (pageContext == null) throw new ServletException(e);
          pageContext.handlePageException(e);
      }
      catch (Throwable e) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
          // The message and cause are kept.
          if (pageContext == null) throw new ServletException(e);
          // Throwables that are not an Exception are wrapped, because handlePageException is given
          // an Exception here.
          pageContext.handlePageException(new Exception(e.getMessage(), e));
      } finally {
        // Always flushes and releases the page context, skipping objects that were never obtained.
        if (out != null) 
          out.flush();
        if (factory != null) factory.releasePageContext(pageContext);
    }
  }

   /**
    * Reads jsp.repeatTag.ignoreException once per class, because the guard is set before the read.
    * A value of true in any letter case sets throwException false. Any other value or a missing
    * parameter leaves it true.
    */
   private void setBooleanIgnoreException(){
      if (checkedAttributeIgnoreException)
        return;
      checkedAttributeIgnoreException = true;
      String s = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");    
      if (s != null && s.toLowerCase().equals("true"))
        throwException = false;
   }

  /**
   * Marks that the static chunk array has been loaded.
   */
  private static volatile boolean _jspx_inited = false;
  
  /**
   * Ensures setBooleanIgnoreException reads the init parameter only on its first call.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
}
