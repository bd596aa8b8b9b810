/*
 * Renders an HTML panel for choosing account countries. A data bean activated against the request
 * supplies country names and abbreviations, which are written one row per country. Operator
 * choices (doNotUse, oneOf, allOf, notOneOf) and several localized prompts and button labels
 * follow. Static markup comes from a fragment table loaded once from a serialized resource and
 * shared by all instances through static fields. _jspService loads that table on first use, reads
 * the locale from the request's CommandContext, fetches the country list, and then prints
 * fragments 0 through 65 in order.
 */
package tools.segmentation;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.segmentation.SegmentCountriesDataBean;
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
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class _AccountCountriesPanel_jsp_0 extends HttpJspBase {


    
  /**
   * Fragment table indexed by position; every index printed below must exist in the loaded array,
   * otherwise the index exception goes to the page's exception handling.
   */
  static char [][] _jspx_html_data = null;

   /**
    * Set only after _jspx_init returns normally, so a failed load is tried again on the next
    * request.
    */
   static private volatile boolean _jspx_inited = false;

 // loads the page's static HTML fragments from the serialized data file
 public final void _jspx_init() throws org.apache.jasper.JasperException {
  ObjectInputStream in = null;
  InputStream _jspx_datastream = null;
  int bufferSize = 0;
  try {
      // The .dat resource is found through the class loader; if it is absent the stream is null,
      // building the ObjectInputStream throws, and the catch turns that into a JasperException.
      _jspx_datastream = this.getClass().getClassLoader().getResourceAsStream("tools/segmentation/_AccountCountriesPanel_jsp_0.dat");
      in = new ObjectInputStream(_jspx_datastream);
      _jspx_html_data = (char [][])in.readObject();
  } catch(Exception e){
      throw new org.apache.jasper.JasperException("Unable to open data file");
  }
  finally {
      	  // Closing the ObjectInputStream also closes the stream beneath it, so the raw stream is
      	  // closed directly only when the wrapper was never built; close failures are ignored.
      	  if(in != null) {
          try { in.close(); } catch(IOException  e) {}
      } else if(_jspx_datastream != null) {
          try { _jspx_datastream.close(); } catch (IOException e) {}
      }
  }
}
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  
 /**
  * Reads the init parameter only on the first call for the class; throwException becomes false
  * only when the value equals "true" in any letter case.
  */
 private void setBooleanIgnoreException() {
	  if (checkedAttributeIgnoreException) return;
			checkedAttributeIgnoreException=true;
			String r = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
			if((r!=null)&& (r.toLowerCase().equals("true"))) throwException=false;
	} 
  public void _jspService(HttpServletRequest  request, HttpServletResponse  response)
        throws java.io.IOException, ServletException {

    JspFactory _jspx_factory = null;
    PageContext _jspx_page_context = null;
    ServletContext _jspx_application = null;
    ServletConfig _jspx_config = null;
    HttpSession session = null;
    JspWriter out = null;
    _AccountCountriesPanel_jsp_0 _jspx_page = this;
    Object page = this;
			
  
    setBooleanIgnoreException();
	

  try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
    _jspx_factory = JspFactory.getDefaultFactory();
    response.setContentType("text/html;charset=Cp1252");
    // Arguments: this servlet, the request and response, no error page URL, a session required, an
    // 8192-character buffer, and autoflush on.
    _jspx_page_context = _jspx_factory.getPageContext(this, request, response, "", true, 8192, true);
    _jspx_application = _jspx_page_context.getServletContext();
    _jspx_config = _jspx_page_context.getServletConfig();
    session = _jspx_page_context.getSession();
    out = _jspx_page_context.getOut();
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
    


        response.setContentType("text/html;charset=UTF-8");        
        // The request must carry a CommandContext attribute; without it getLocale throws and the
        // catch block below handles the failure.
        CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
        Locale locale             = cmdContext.getLocale();
        Hashtable resourceBundle = (Hashtable) ResourceDirectory.lookup
                    ("segmentation.resources", locale);
            // A new bean is built for each request and filled by DataBeanManager.activate from
            // that request before its country array is read.
            SegmentCountriesDataBean bean = new SegmentCountriesDataBean();
        DataBeanManager.activate(bean, request);
        SegmentCountriesDataBean.Country[] countries = bean.getCountries();

    out.print( _jspx_html_data[10] );
    out.print( UIUtil.getCSSFile(locale) );
    out.print( _jspx_html_data[11] );
    out.print(resourceBundle.get("accountCountriesPanelTitle") );
    out.print( _jspx_html_data[12] );
// A null array skips the rows entirely, and an empty array runs the loop zero times; in both cases
// output goes straight from fragment 12 to fragment 19.
if (countries != null) 
           { 
               // Each country prints its index three times, then its name and abbreviation,
               // through fragments 13 to 18. Two countries, for example, give that sequence twice,
               // with indexes 0 and 1, so the index ties the row's pieces together.
               for (int i =0; i < countries.length; i++) 
               {

    out.print( _jspx_html_data[13] );
    out.print( i );
    out.print( _jspx_html_data[14] );
    out.print( i );
    out.print( _jspx_html_data[15] );
    // Name and abbreviation are printed as returned, without escaping.
    out.print( countries[i].getName() );
    out.print( _jspx_html_data[16] );
    out.print( i );
    out.print( _jspx_html_data[17] );
    out.print( countries[i].getAbbr() );
    out.print( _jspx_html_data[18] );
           }
           }

    out.print( _jspx_html_data[19] );
    // These literal names are printed between fragments without escaping and recur many times in
    // the page, so renaming one means renaming each occurrence.
    out.print("accountCountriesOp");
    out.print( _jspx_html_data[20] );
    out.print("accountCountries");
    out.print( _jspx_html_data[21] );
    out.print( "doNotUse" );
    out.print( _jspx_html_data[22] );
    out.print( "doNotUse" );
    out.print( _jspx_html_data[23] );
    out.print( "doNotUse" );
    out.print( _jspx_html_data[24] );
    out.print("segmentDetails");
    out.print( _jspx_html_data[25] );
    out.print("accountCountriesOp");
    out.print( _jspx_html_data[26] );
    out.print("accountCountriesOp");
    out.print( _jspx_html_data[27] );
    out.print("accountCountries");
    out.print( _jspx_html_data[28] );
    out.print("accountCountries");
    out.print( _jspx_html_data[29] );
    out.print("accountCountries");
    out.print( _jspx_html_data[30] );
    out.print( "accountCountriesOp" );
    out.print( _jspx_html_data[31] );
    out.print("segmentDetails");
    out.print( _jspx_html_data[32] );
    out.print("accountCountriesOp");
    out.print( _jspx_html_data[33] );
    out.print("accountCountriesOp");
    out.print( _jspx_html_data[34] );
    out.print("accountCountries");
    out.print( _jspx_html_data[35] );
    out.print("accountCountries");
    out.print( _jspx_html_data[36] );
    out.print("accountCountries");
    out.print( _jspx_html_data[37] );
    out.print( "accountCountriesOp" );
    out.print( _jspx_html_data[38] );
    out.print( "doNotUse" );
    out.print( _jspx_html_data[39] );
    out.print( "accountCountries" );
    out.print( _jspx_html_data[40] );
    out.print("accountCountries");
    out.print( _jspx_html_data[41] );
    out.print("accountCountriesOp");
    out.print( _jspx_html_data[42] );
    out.print("doNotUse");
    out.print( _jspx_html_data[43] );
    out.print("accountCountries");
    out.print( _jspx_html_data[44] );
    out.print("accountCountries");
    out.print( _jspx_html_data[45] );
    out.print(resourceBundle.get("accountCountriesPanelTitle") );
    out.print( _jspx_html_data[46] );
    out.print(resourceBundle.get("accountCountriesPanelPrompt") );
    out.print( _jspx_html_data[47] );
    // Each operator choice pairs the accountCountriesOp name with one literal value (doNotUse,
    // oneOf, allOf or notOneOf) and its localized label, in that order.
    out.print("accountCountriesOp");
    out.print( _jspx_html_data[48] );
    out.print( "doNotUse" );
    out.print( _jspx_html_data[49] );
    out.print(resourceBundle.get("doNotUseAccountCountries") );
    out.print( _jspx_html_data[50] );
    out.print("accountCountriesOp");
    out.print( _jspx_html_data[51] );
    out.print("oneOf");
    out.print( _jspx_html_data[52] );
    out.print(resourceBundle.get("accountCountriesOneOf"));
    out.print( _jspx_html_data[53] );
    out.print("accountCountriesOp");
    out.print( _jspx_html_data[54] );
    out.print("allOf");
    out.print( _jspx_html_data[55] );
    out.print(resourceBundle.get("accountCountriesAllOf"));
    out.print( _jspx_html_data[56] );
    out.print("accountCountriesOp");
    out.print( _jspx_html_data[57] );
    out.print("notOneOf");
    out.print( _jspx_html_data[58] );
    out.print(resourceBundle.get("accountCountriesNotOneOf"));
    out.print( _jspx_html_data[59] );
    // Prompt and button labels come from the segmentation resource table; a missing key yields
    // null from Hashtable.get, which print writes as "null".
    out.print(resourceBundle.get("selectedAccountCountriesPrompt"));
    out.print( _jspx_html_data[60] );
    out.print("accountCountries");
    out.print( _jspx_html_data[61] );
    out.print(resourceBundle.get("accountCountriesAddButton"));
    out.print( _jspx_html_data[62] );
    out.print(resourceBundle.get("accountCountriesRemoveButton"));
    out.print( _jspx_html_data[63] );
    out.print(resourceBundle.get("availableAccountCountriesPrompt"));
    out.print( _jspx_html_data[64] );
    out.print("accountCountries");
    out.print( _jspx_html_data[65] );
}catch(Throwable t) {
    // Discards buffered partial output so the error handling does not write into a half-rendered
    // panel; if the failure came before the page context existed, such as a failed fragment load,
    // the Throwable is rethrown in a ServletException.
    if ( out != null && out.getBufferSize() != 0 )
      out.clearBuffer();
    // A Throwable that is not an Exception is wrapped, and its message and cause are kept.
    if (_jspx_page_context == null) throw new ServletException(t);
    _jspx_page_context.handlePageException( (t instanceof Exception) ? ((Exception) t) : new Exception(t.getMessage(), t) );
    return;
} finally {
      // Runs after normal output and after handlePageException alike, flushing what remains and
      // handing the page context back to the factory.
      if ( out != null )
        out.flush();
      if (_jspx_factory != null) _jspx_factory.releasePageContext(_jspx_page_context);
}
  }
}
