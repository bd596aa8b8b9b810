/*
 * Serves one HTML page by writing character chunks, loaded once from a serialized class-path
 * resource, in a fixed order. Between the chunks it inserts text from the devtools.userNLS2
 * resource bundle for the request's locale. _jspService drives everything: on first use it calls
 * _jspx_init to fill the shared static _jspx_html_data array. It then opens a buffered
 * PageContext, sets no-cache headers, and writes the CSS path, alert texts, labels and a four-row
 * table with alternating row styles. Errors clear buffered output and go to the PageContext's page
 * exception handling.
 */
package tools.devtools;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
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

public class _CatalogTemplate_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

    static final String fHeader = "";

  /**
   * Set only after _jspx_init returns without error, so later requests skip reloading; if loading
   * fails it stays false and the next request tries again.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Lets setBooleanIgnoreException return at once after its first call; being static, it is shared
   * by every instance of this class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and is cleared by setBooleanIgnoreException when the jsp.repeatTag.ignoreException
   * init parameter equals "true" in any letter case.
   */
  private static boolean throwException = true;

  /**
   * Reads one serialized char[][] from the class-path resource named after this class into
   * _jspx_html_data. A missing resource (a null stream makes the ObjectInputStream constructor
   * throw), unreadable data or a different object type all surface as a JasperException with a
   * fixed message.
   */
  public final void _jspx_init() throws JasperException {
    
InputStream is = null;
ObjectInputStream oin = null;

 
try {
       is  = this.getClass().getClassLoader().getResourceAsStream("tools/devtools/_CatalogTemplate_jsp_0.dat");
       oin = new ObjectInputStream(is);
       
       _jspx_html_data = (char[][])oin.readObject();
    } catch (Exception ex) {
        throw new JasperException("Unable to open data file");
    } finally {
        // Closing the object stream also closes the stream it wraps; the raw stream is closed on
        // its own only when wrapping it failed.
        if (oin != null) {
          try {
            oin.close();
          } catch (IOException ioex) {// Ignore
          }       
        } else if (is != null) {
          try { is.close(); } catch (IOException ioex) {}
        }
    }


  }

  
  /**
   * Each element is one chunk of page text. _jspService reads indices 0 through 57, so the loaded
   * array needs at least 58 chunks in the order the print calls expect.
   */
  static char[][] _jspx_html_data = null;
  

  /**
   * Order matters here: chunks are loaded before any index is read, the page context exists before
   * out is taken from it, and header calls must come before the buffer is first flushed.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    javax.servlet.ServletConfig config = null;
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    
    _CatalogTemplate_jsp_0 page = this;
    javax.servlet.ServletContext application = null;
    JspWriter out = null;
    // Called before the try block, so an exception while reading the servlet config leaves this
    // method directly instead of reaching the page exception handling.
    setBooleanIgnoreException();

    try {
      // Check and assignment are not under a lock, so concurrent first requests may each run
      // _jspx_init; every run reads the same resource into the shared array.
      if (!_jspx_inited) {
              _jspx_init();
              _jspx_inited = true;
      }   
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Arguments mean no error page URL, no session, an 8192-character buffer and auto-flush on;
      // the buffer lets the later header calls still take effect while nothing has been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      application=pageContext.getServletContext();
      config = pageContext.getServletConfig();

      out = pageContext.getOut();
        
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
      
  // A second content type call; like the headers below, it can only reach the client while the
  // response is still uncommitted.
  response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[10]);
       response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[11]);
       // A date header of 0 is the epoch, so caches treat the page as already expired.
       response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[12]);
       response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[13]);
      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);
      
  // Needs a CommandContext request attribute; without one the cast gives null, getLocale throws,
  // and the catch below handles it.
  Locale locale = ((CommandContext) request.getAttribute("CommandContext")).getLocale();
  Hashtable uiResources = null;
  java.lang.String sJsCssFilePath = null;  
  // Entries are read with Hashtable.get, so a missing key yields null rather than an exception.
  uiResources = (Hashtable)ResourceDirectory.lookup("devtools.userNLS2", locale);
  
  String bundleEntry;
  String itemEntry,productEntry,packageEntry;
  int i;

  sJsCssFilePath = UIUtil.getCSSFile(locale);

      out.print(_jspx_html_data[16]);
      out.print(sJsCssFilePath);
      out.print(_jspx_html_data[17]);
  
  // The four entry labels are converted once and kept for the table rows written by the loop near
  // the end.
  itemEntry = UIUtil.toJavaScript((String)uiResources.get("itementry")); 
  productEntry = UIUtil.toJavaScript((String)uiResources.get("productentry")); 
  packageEntry = UIUtil.toJavaScript((String)uiResources.get("packageentry"));
  bundleEntry = UIUtil.toJavaScript((String)uiResources.get("bundleentry"));
  // The loop runs once per slot of eventFuncts, so all four slots must be filled next; an unfilled
  // slot would print as "null".
  int arrayLength = 4;
  String [] eventFuncts = new String[arrayLength];
  String [] eventObjs = new String[arrayLength];
 
  eventFuncts[0]=itemEntry; eventFuncts[1]=productEntry; eventFuncts[2]=packageEntry; eventFuncts[3]=bundleEntry; 

      out.print(_jspx_html_data[18]);
      // The literal "init" passes through the same conversion as the bundle texts before being
      // written between chunks 18 and 19.
      out.print(UIUtil.toJavaScript("init"));
      out.print(_jspx_html_data[19]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertMissingprodpage")));

      out.print(_jspx_html_data[20]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertMissingcatpage")));

      out.print(_jspx_html_data[21]);
      // The same alertmaxlength text is written at several chunk boundaries; each insertion is
      // independent, so removing one leaves the others in place.
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertmaxlength")));
      out.print(_jspx_html_data[22]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertmaxlength")));
      out.print(_jspx_html_data[23]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertmaxlength")));
      out.print(_jspx_html_data[24]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertmaxlength")));
      out.print(_jspx_html_data[25]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertmaxlength")));

      out.print(_jspx_html_data[26]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertmaxlength")));

      out.print(_jspx_html_data[27]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertBadpagetype")));
      out.print(_jspx_html_data[28]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertBadpagetype")));
      out.print(_jspx_html_data[29]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertBadpagetype")));
      out.print(_jspx_html_data[30]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertBadpagetype")));
      out.print(_jspx_html_data[31]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertBadpagetype")));
      out.print(_jspx_html_data[32]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertBadpagetype")));
      out.print(_jspx_html_data[33]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertEditorBean")));
      out.print(_jspx_html_data[34]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertMissingcatpage")));

      out.print(_jspx_html_data[35]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertMaxlengthcatpage")));
      out.print(_jspx_html_data[36]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertmaxlength")));
      out.print(_jspx_html_data[37]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertMissingprodpage")));

      out.print(_jspx_html_data[38]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertmaxlength")));
      out.print(_jspx_html_data[39]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertEditorBean")));
      out.print(_jspx_html_data[40]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertEditorBean")));
      out.print(_jspx_html_data[41]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertEditorBean")));
      out.print(_jspx_html_data[42]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertEditorBean")));
      out.print(_jspx_html_data[43]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertEditorBean")));
      out.print(_jspx_html_data[44]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertEditorBean")));
      out.print(_jspx_html_data[45]);
      out.print(UIUtil.toJavaScript((String)uiResources.get("alertEditorBean")));
      out.print(_jspx_html_data[46]);
      // These labels are written without UIUtil.toJavaScript, unlike the alert texts above;
      // JspWriter prints a null value as the text "null".
      out.print((String)uiResources.get("catalogTemplate"));
      out.print(_jspx_html_data[47]);
      out.print((String)uiResources.get("cattext"));
      out.print(_jspx_html_data[48]);
      out.print((String)uiResources.get("categoryTemplate"));
      out.print(_jspx_html_data[49]);
      out.print((String)uiResources.get("productTemplate"));
      out.print(_jspx_html_data[50]);
      // No cast here, so print(Object) is used; the output is the same as for a String value.
      out.print(uiResources.get("catalogentrytype"));
      out.print(_jspx_html_data[51]);
      out.print(uiResources.get("templatefilename"));
      out.print(_jspx_html_data[52]);
 
    //-------------------
    // Print table rows, alternating row styles
    //-------------------
    String color="list_row1";

    // The style flips before each row, so starting from list_row1 the four rows get list_row2,
    // list_row1, list_row2, list_row1.
    for (i=0; i<eventFuncts.length; i++) {
        if(color.equals("list_row2"))
            color="list_row1";
        else
            color="list_row2";
        

      out.print(_jspx_html_data[53]);
      out.print(color);
      out.print(_jspx_html_data[54]);
      out.print(eventFuncts[i]);
      out.print(_jspx_html_data[55]);
      // Writes the zero-based row number, 0 to 3, after the row's label.
      out.print(i);
      out.print(_jspx_html_data[56]);
 }
      // Written once after the loop, whatever the number of rows.
      out.print(_jspx_html_data[57]);

    } catch( Exception e ) {
      // Drops still-buffered output so no partial page is sent; anything already flushed by
      // auto-flush is not recalled.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();

      // Covers failures before a page context exists, such as in _jspx_init or getPageContext, by
      // handing the error to the container instead.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e) ;
    } 
    catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();

      // The message and cause survive.
      if (pageContext == null) throw new ServletException(t);
      // Reached only for throwables that are not Exceptions, such as Errors; they are wrapped
      // because an Exception is passed on here.
      pageContext.handlePageException(new Exception(t.getMessage(), t)) ;
    }
    finally {
        // Runs after success and after error handling alike; the page context is released only
        // when a factory was obtained.
        if (out != null) 
            out.flush();

          if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

    /**
     * Reads the init parameter once; toLowerCase makes "TRUE" count like "true", while a missing
     * or other value leaves throwException true.
     */
    private void setBooleanIgnoreException() {
        /** Don't check if it's already set **/
        if(checkedAttributeIgnoreException) return;
        
        checkedAttributeIgnoreException = true;
        
        String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        
        if(ignoreException != null && ignoreException.toLowerCase().equals("true")) throwException = false;
    }

   }
