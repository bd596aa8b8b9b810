/*
 * Renders an HTML panel for entering a name, description and supported type by printing stored
 * static text segments, in index order, with computed strings between them. Those strings are a
 * no-cache stylesheet head, localized messages from a table looked up for the request's locale,
 * fixed field names, and three option entries. The segments are read once into the static
 * _jspx_html_data by _jspx_init, which _jspService runs until a load succeeds. Any failure clears
 * the buffered output and goes to the page context's error handling. The page context is flushed
 * and released in every case.
 */
package tools.campaigns;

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

public class _EmsPanel_jsp_0 extends HttpJspBase {

  public _EmsPanel_jsp_0( ) {
  }

  /**
   * Set only after _jspx_init returns without throwing, so a failed load is tried again on the
   * next request. Volatile makes the write visible to other request threads, though two first
   * requests may both run the load.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Holds the text segments that _jspService prints in order, indices 0 through 47; null until
   * _jspx_init succeeds.
   */
  static char[][]  _jspx_html_data;

  /**
   * Deserializes one char[][] from the class-loader resource named after this class's path. A
   * missing resource, unreadable content or wrong type all become a JasperException with a fixed
   * message, without the cause.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream ois = null;
    InputStream is = null;
    try {
      String key  = "tools/campaigns/_EmsPanel_jsp_0.dat";
      is = getClass().getClassLoader().getResourceAsStream(key);
      ois = new ObjectInputStream(is);
      _jspx_html_data = (char[][])ois.readObject();
    }
    catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    }
    finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed
      // directly only when the wrapper was never built.
      if (ois != null) { try { ois.close(); } catch (IOException ex) { }}
      else if (is != null) { try { is.close(); } catch (IOException ex) { }}
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;

    // Reads the init parameter on the first request only, before any output.
    setBooleanIgnoreException();
    
    try {
      if (!_jspx_inited) {
       _jspx_init();
       _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Arguments give no error page URL, join a session, use an 8192-character buffer and flush
      // automatically when it fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
     			"", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();

      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );

    // Replaces the content type set above after four segments are already in the buffer.
    response.setContentType("text/html;charset=UTF-8");
    
    out.print( _jspx_html_data[4] );
    // The command context comes from a request attribute set before this page runs. Without it the
    // method logs and returns; the finally block still flushes segments 0 to 4.
    CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");    
    if ( commandContext == null ) {
      System.out.println("commandContext is null"); 
      return;
    }
    // Localized messages keyed by names such as "emsPanelTitle", chosen by the command context's
    // locale.
    Hashtable rB = (Hashtable) ResourceDirectory.lookup("campaigns.campaignsRB", commandContext.getLocale());
    if ( rB == null ) {
      System.out.println("Campaigns resouces bundle is null"); 
    }
    String cssFile = UIUtil.getCSSFile(commandContext.getLocale());
    // Head markup that turns off caching and links the locale's stylesheet; it is printed after
    // segment 6.
    String cssHTMLHead = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" + cssFile +"'>";
   String PREFIX  = "campaigns.";
    
    out.print( _jspx_html_data[5] );
/******************************************************************************
 * Following tags will be used to create the EMS panel
 *  
 * Names (Name) for:
 *	ems     	  - ems sub-tag
 *	emsName           - emsName text input 
 *	description       - Description text area
 *	supportedTypes    - supportedTypes select
 *	emsExists		  - hidden input with name of ems that
 *						already exists.
 *							  
 *****************************************************************************/	

    
    out.print( _jspx_html_data[6] );
      out.print(cssHTMLHead);
      out.print( _jspx_html_data[7] );
      out.print(rB.get("emsPanelTitle"));
      out.print( _jspx_html_data[8] );
      // Field names from the block comment above are printed as literals at several positions
      // each, so renaming one means changing every occurrence.
      out.print("ems");
      out.print( _jspx_html_data[9] );
      out.print("emsName");
      out.print( _jspx_html_data[10] );
      out.print("emsName");
      out.print( _jspx_html_data[11] );
      out.print("description");
      out.print( _jspx_html_data[12] );
      out.print("description");
      out.print( _jspx_html_data[13] );
      out.print("supportedTypes");
      out.print( _jspx_html_data[14] );
      out.print("supportedTypes");
      out.print( _jspx_html_data[15] );
      out.print("emsExists");
      out.print( _jspx_html_data[16] );
      out.print("emsExists");
      out.print( _jspx_html_data[17] );
      // Messages placed here go through UIUtil.toJavaScript, while the title and prompts are
      // printed exactly as the table returns them.
      out.print(UIUtil.toJavaScript((String) rB.get("emsExists")));
      out.print( _jspx_html_data[18] );
      out.print("emsName");
      out.print( _jspx_html_data[19] );
      out.print("emsName");
      out.print( _jspx_html_data[20] );
      out.print("emsName");
      out.print( _jspx_html_data[21] );
      out.print(UIUtil.toJavaScript((String) rB.get("emsNameRequired")));
      out.print( _jspx_html_data[22] );
      out.print("emsName");
      out.print( _jspx_html_data[23] );
      out.print("emsName");
      out.print( _jspx_html_data[24] );
      out.print(UIUtil.toJavaScript((String) rB.get("pleaseEnterAnAlphaNumericName")));
      out.print( _jspx_html_data[25] );
      out.print("emsName");
      out.print( _jspx_html_data[26] );
      out.print("emsName");
      out.print( _jspx_html_data[27] );
      out.print("ems");
      out.print( _jspx_html_data[28] );
      out.print("emsName");
      out.print( _jspx_html_data[29] );
      out.print("emsName");
      out.print( _jspx_html_data[30] );
      out.print("description");
      out.print( _jspx_html_data[31] );
      out.print("description");
      out.print( _jspx_html_data[32] );
      out.print("supportedTypes");
      out.print( _jspx_html_data[33] );
      out.print("supportedTypes");
      out.print( _jspx_html_data[34] );
      out.print(rB.get("emsPanelPrompt"));
      out.print( _jspx_html_data[35] );
      out.print(rB.get("emsNamePrompt"));
      out.print( _jspx_html_data[36] );
      out.print("emsName");
      out.print( _jspx_html_data[37] );
      out.print(rB.get("emsDescriptionPrompt"));
      out.print( _jspx_html_data[38] );
      out.print("description");
      out.print( _jspx_html_data[39] );
      out.print("description");
      out.print( _jspx_html_data[40] );
      out.print("description");
      out.print( _jspx_html_data[41] );
      out.print(rB.get("emsSupportedTypesPrompt"));
      out.print( _jspx_html_data[42] );
        
        // Prints three option entries using keys supportedTypesValue1 to supportedTypesValue3 for
        // values and supportedTypes1 to supportedTypes3 for labels, repeating segments 43 to 46
        // for each. A missing key prints as "null".
        for( int i = 1; i <= 3; i++ ) {
    
      out.print( _jspx_html_data[43] );
      out.print("supportedTypes");
      out.print( _jspx_html_data[44] );
      out.print((String) rB.get("supportedTypesValue" + i));
      out.print( _jspx_html_data[45] );
      out.print((String) rB.get("supportedTypes" + i));
      out.print( _jspx_html_data[46] );
    
    }
    
      out.print( _jspx_html_data[47] );
    } catch (Exception ex) {
      // Drops output still in the buffer so error handling starts from an empty page; text already
      // flushed by autoflush stays sent.
      if (out != null && out.getBufferSize() != 0)
             out.clearBuffer();
      // Before the page context exists there is no page handler, so the failure goes up as a
      // ServletException.
      if (pageContext == null) throw new ServletException(ex.getMessage(), ex);
      pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
             out.clearBuffer();
      // A non-Exception throwable is wrapped, keeping its message and cause.
      if (pageContext == null) throw new ServletException(t.getMessage(), t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Runs on every path, including the early return, so the page context is always released.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }

  }

  /**
   * Set on the first call so the init parameter is read once per class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Stays true unless the init parameter "jsp.repeatTag.ignoreException" equals "true" in any
   * letter case.
   */
  private static boolean throwException = true;

  /**
   * Machinery to check if an exception should be thrown in case of an
   * attribute value being null or not
   */
  private void setBooleanIgnoreException() {
    if (!checkedAttributeIgnoreException) {
      checkedAttributeIgnoreException = true;
      String attr = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (attr != null && attr.toLowerCase().equals("true"))
        throwException = false;
    }
  }
}
