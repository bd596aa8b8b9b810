/*
 * Renders the general segmentation panel, where a segment's name and description are entered. The
 * first request loads the page's static text chunks from a serialized resource and sets a static
 * flag so later requests reuse them. Each request interleaves those chunks with fixed field and
 * message names and with localized strings for the locale in the CommandContext request attribute.
 * Messages placed into script are escaped with UIUtil.toJavaScript, while titles, the instruction
 * and the description prompt are printed as they are. Exceptions clear buffered output and are
 * handed to the page context.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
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
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class _GeneralPanel_jsp_0 extends HttpJspBase 
  {
    /**
     * Chunks printed by index 0 to 62 in _jspService. They are loaded by _jspx_init and shared by
     * all requests.
     */
    static char[][] _jspx_html_data;


  /**
   * Written only after _jspx_init succeeds. Because it is volatile, a thread reading true also
   * sees the assigned array.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Loads the char[][] from the .dat resource next to this class on the class path. A missing
   * resource or a bad stream is rethrown as a JasperException, so the request fails in the service
   * method's catch.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException
    {
    {
    ObjectInputStream in = null;
    InputStream is = null;
    int _jspx_i = 0;
    try
      {
      is = getClass().getClassLoader().getResourceAsStream("tools/segmentation/_GeneralPanel_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][]) in.readObject();
      }
    catch(Exception ex)
      {
      throw new org.apache.jasper.JasperException("Unable to open data file");
      }
    finally
      {
      // Closing the object stream closes the wrapped stream too. The raw stream needs its own
      // close only if the wrapper was never created.
      if(in != null)
        {
        try
          { in.close(); }
        catch(IOException ex)
          { }
        }
        else if(is != null)
        {
        try { is.close(); } catch (IOException ex) {}
        }
      }
    }
    }

  /**
   * Makes the init parameter be read once per class rather than on every request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Cleared only when the jsp.repeatTag.ignoreException parameter equals "true", ignoring case.
   */
  private static boolean throwException = true;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
   throws java.io.IOException, ServletException
   {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null; 
    JspWriter out = null;


    _GeneralPanel_jsp_0 page = this;
    String elementName = null;
//  ignorAttributeException
    setBooleanIgnoreException();

    try {
      // Concurrent first requests may each load the data before the flag is set.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Arguments: no error page URL, a session is needed, an 8192-byte buffer, and auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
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
	out.print(_jspx_html_data[6]);
	out.print(_jspx_html_data[7]);

  //
  // DECLARATIONS
  //  

    Locale locale = null;
    Hashtable resources = null;
      
  //
  // SCRIPTLETS
  //   

    response.setContentType("text/html;charset=UTF-8");
    // If the CommandContext attribute is missing, this throws NullPointerException, which is
    // handled by the first catch.
    locale = ((CommandContext) request.getAttribute("CommandContext")).getLocale();
    // Only the segmentation message table is needed here. Unlike the gender panel, no registration
    // table is looked up.
    resources = (Hashtable) ResourceDirectory.lookup("segmentation.resources", locale);



	out.print(_jspx_html_data[8]);
	out.print( UIUtil.getCSSFile(locale) );
	out.print(_jspx_html_data[9]);
	out.print( resources.get("generalPanelTitle") );
	out.print(_jspx_html_data[10]);
	out.print("segmentDetails");
	out.print(_jspx_html_data[11]);
	out.print("segmentName");
	out.print(_jspx_html_data[12]);
	out.print("segmentName");
	out.print(_jspx_html_data[13]);
	out.print("segmentName");
	out.print(_jspx_html_data[14]);
	out.print("description");
	out.print(_jspx_html_data[15]);
	out.print("description");
	out.print(_jspx_html_data[16]);
	out.print("segmentNameRequired");
	out.print(_jspx_html_data[17]);
	out.print("segmentNameRequired");
	out.print(_jspx_html_data[18]);
	// Messages placed into script go through toJavaScript so that quotes or line breaks in a
	// translation cannot break the emitted script.
	out.print(UIUtil.toJavaScript((String)resources.get("segmentNameRequired")));
	out.print(_jspx_html_data[19]);
	out.print("segmentName");
	out.print(_jspx_html_data[20]);
	out.print("segmentNameTooLong");
	out.print(_jspx_html_data[21]);
	out.print("segmentNameTooLong");
	out.print(_jspx_html_data[22]);
	// The same segmentStringTooLong text serves both the name check here and the description check
	// below.
	out.print(UIUtil.toJavaScript((String)resources.get("segmentStringTooLong")));
	out.print(_jspx_html_data[23]);
	out.print("segmentName");
	out.print(_jspx_html_data[24]);
	out.print("segmentName");
	out.print(_jspx_html_data[25]);
	out.print("segmentDescriptionTooLong");
	out.print(_jspx_html_data[26]);
	out.print("segmentDescriptionTooLong");
	out.print(_jspx_html_data[27]);
	out.print(UIUtil.toJavaScript((String)resources.get("segmentStringTooLong")));
	out.print(_jspx_html_data[28]);
	out.print("description");
	out.print(_jspx_html_data[29]);
	out.print("description");
	out.print(_jspx_html_data[30]);
	out.print("segmentExists");
	out.print(_jspx_html_data[31]);
	out.print("segmentExists");
	out.print(_jspx_html_data[32]);
	// segmentExists, segmentChanged and nameNotAvailable each follow the same pattern: the message
	// name is printed twice, then its escaped text.
	out.print(UIUtil.toJavaScript((String)resources.get("segmentExists")));
	out.print(_jspx_html_data[33]);
	out.print("forceSave");
	out.print(_jspx_html_data[34]);
	out.print("forceSave");
	out.print(_jspx_html_data[35]);
	out.print("segmentChanged");
	out.print(_jspx_html_data[36]);
	out.print("segmentChanged");
	out.print(_jspx_html_data[37]);
	out.print(UIUtil.toJavaScript((String)resources.get("segmentChanged")));
	out.print(_jspx_html_data[38]);
	out.print("forceSave");
	out.print(_jspx_html_data[39]);
	out.print("forceSave");
	out.print(_jspx_html_data[40]);
	out.print("nameNotAvailable");
	out.print(_jspx_html_data[41]);
	out.print("nameNotAvailable");
	out.print(_jspx_html_data[42]);
	out.print(UIUtil.toJavaScript((String)resources.get("nameNotAvailable")));
	out.print(_jspx_html_data[43]);
	out.print("segmentName");
	out.print(_jspx_html_data[44]);
	out.print("segmentName");
	out.print(_jspx_html_data[45]);
	out.print("description");
	out.print(_jspx_html_data[46]);
	out.print("segmentDetails");
	out.print(_jspx_html_data[47]);
	out.print("segmentName");
	out.print(_jspx_html_data[48]);
	out.print("segmentName");
	out.print(_jspx_html_data[49]);
	out.print("segmentName");
	out.print(_jspx_html_data[50]);
	out.print("description");
	out.print(_jspx_html_data[51]);
	out.print("description");
	out.print(_jspx_html_data[52]);
	// The title and instruction are printed without escaping, unlike the script messages above.
	out.print( resources.get("generalPanelTitle") );
	out.print(_jspx_html_data[53]);
	out.print( resources.get("segmentNotebookInstruction") );
	out.print(_jspx_html_data[54]);
	out.print("segmentDetails");
	out.print(_jspx_html_data[55]);
	out.print("id");
	out.print(_jspx_html_data[56]);
	// namePrompt and nameLabel are escaped for script, but descriptionPrompt below is printed raw.
	out.print(UIUtil.toJavaScript((String)resources.get("namePrompt")));
	out.print(_jspx_html_data[57]);
	out.print("segmentName");
	out.print(_jspx_html_data[58]);
	out.print(UIUtil.toJavaScript((String)resources.get("nameLabel")));
	out.print(_jspx_html_data[59]);
	out.print("segmentName");
	out.print(_jspx_html_data[60]);
	out.print( resources.get("descriptionPrompt") );
	out.print(_jspx_html_data[61]);
	out.print("description");
	out.print(_jspx_html_data[62]);
  } catch( Exception e ) {
		// Drops unflushed output so the error page does not follow a half-written panel. This is
		// skipped when the buffer size is zero.
		if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          // Without a page context there is nowhere to forward, so the failure propagates wrapped
          // in ServletException.
          if (pageContext == null) throw new ServletException(e);
          pageContext.handlePageException(e);
          return;
  } catch( Throwable e ) {
	  if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          // Throwables that are not Exceptions are wrapped, keeping their message and cause.
          if (pageContext == null) throw new ServletException(e);
          pageContext.handlePageException(new Exception( e.getMessage(), e));
          return;
  } finally {
    // Runs on every path, flushing output and then returning the page context to the factory.
    if( out!=null) out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
  /* ignorAttributeException */
  private void setBooleanIgnoreException() {
  
  if (checkedAttributeIgnoreException)
    return;
  checkedAttributeIgnoreException = true;

	// A null result leaves throwException at its default of true.
	String ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreException != null && ignoreException.toLowerCase().equals("true"))
        throwException = false;
  }
}
