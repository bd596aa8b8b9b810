/*
 * Renders an HTML panel for choosing account business values by interleaving static markup
 * fragments, loaded once from a serialized resource, with localized labels and fixed form-field
 * names. _jspService first makes sure the fragment table is loaded. It then reads the locale from
 * the request's CommandContext, looks up two resource tables, and writes fragments 0 through 42 in
 * order. The checkbox list comes from generateValueCheckBoxes, fed from the OrgEntity table when
 * that table has entries and otherwise from the segmentation table under a different key. The
 * fragment table and its load flag are static, so every instance of the page shares them.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.segmentation.SegmentUtil;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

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

public class _AccountBusinessPanel_jsp_0 extends HttpJspBase {


    
  /**
   * Fragment table indexed by position; every index printed in _jspService must exist in the
   * loaded array, otherwise the ArrayIndexOutOfBoundsException goes to the page's exception
   * handling.
   */
  static char [][] _jspx_html_data = null;

    //generateValueCheckBoxes
    private String generateValueCheckBoxes(Hashtable params, Hashtable businessResourceBundle, String compID, String key)
    {
        
        // Starts empty so a failure before the first value still returns an empty string rather
        // than null.
        String buf = "";

        try
        {
            // The raw option string is parsed twice into parallel vectors, values and display
            // labels, matched by index.
            String value = (String)businessResourceBundle.get(key);
            Vector vValues = SegmentUtil.parseUserRegistrationValues(value);
            Vector vDisplayValues = SegmentUtil.parseUserRegistrationDisplayValues(value);        
            // Each value gets one INPUT sharing the name compID, so every checked box is submitted
            // under one parameter, followed by its label. For example, two parsed values give two
            // INPUT elements, each closed with a BR.
            for (int i = 0; i < vValues.size(); i++)
            {
                buf += 
					"<INPUT NAME=\"" + compID + "\" TYPE=\"CHECKBOX\" VALUE=\"" + vValues.elementAt(i) + "\">\n" + 
					vDisplayValues.elementAt(i) + "\n" +
                    "</INPUT><BR>\n";
            }
        }
        catch (Exception e)
        {
            // Any exception while reading, parsing or indexing the vectors returns the markup
            // built up to that point, which may be empty.
            return buf;
        }
       
        return buf;
    }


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
      _jspx_datastream = this.getClass().getClassLoader().getResourceAsStream("tools/segmentation/_AccountBusinessPanel_jsp_0.dat");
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
    _AccountBusinessPanel_jsp_0 _jspx_page = this;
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
    out.print( _jspx_html_data[10] );
    out.print( _jspx_html_data[11] );
    out.print( _jspx_html_data[12] );
    


        response.setContentType("text/html;charset=UTF-8");        
        // The request must carry a CommandContext attribute; without it getLocale throws and the
        // catch block below handles the failure.
        CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
        Locale locale             = cmdContext.getLocale();
        
        Hashtable resourceBundle = (Hashtable) ResourceDirectory.lookup
                    ("segmentation.resources", locale);
        // May be null or empty, which selects the fallback branch further down.
        Hashtable businessResourceBundle = SegmentUtil.getResourceBundle("OrgEntity", locale);
    

    out.print( _jspx_html_data[13] );
    out.print( UIUtil.getCSSFile(locale) );
    out.print( _jspx_html_data[14] );
    out.print(resourceBundle.get("accountBusinessPanelTitle") );
    out.print( _jspx_html_data[15] );
    // These literal names are printed between fragments without escaping and recur several times
    // in the page, so renaming one means renaming each occurrence.
    out.print("accountBusinessOp");
    out.print( _jspx_html_data[16] );
    out.print( "doNotUse" );
    out.print( _jspx_html_data[17] );
    out.print("accountBusinesses");
    out.print( _jspx_html_data[18] );
    out.print("segmentDetails");
    out.print( _jspx_html_data[19] );
    out.print("accountBusinessOp");
    out.print( _jspx_html_data[20] );
    out.print("accountBusinessOp");
    out.print( _jspx_html_data[21] );
    out.print("accountBusinesses");
    out.print( _jspx_html_data[22] );
    out.print("accountBusinesses");
    out.print( _jspx_html_data[23] );
    out.print("accountBusinessOp");
    out.print( _jspx_html_data[24] );
    out.print("segmentDetails");
    out.print( _jspx_html_data[25] );
    out.print("accountBusinessOp");
    out.print( _jspx_html_data[26] );
    out.print("accountBusinessOp");
    out.print( _jspx_html_data[27] );
    out.print("accountBusinesses");
    out.print( _jspx_html_data[28] );
    out.print("accountBusinesses");
    out.print( _jspx_html_data[29] );
    out.print(resourceBundle.get("accountBusinessPanelTitle") );
    out.print( _jspx_html_data[30] );
    out.print(resourceBundle.get("accountBusinessPanelPrompt") );
    out.print( _jspx_html_data[31] );
    out.print("accountBusinessOp");
    out.print( _jspx_html_data[32] );
    out.print( "doNotUse" );
    out.print( _jspx_html_data[33] );
    out.print(resourceBundle.get("doNotUseAccountBusiness") );
    out.print( _jspx_html_data[34] );
    out.print("accountBusinessOp");
    out.print( _jspx_html_data[35] );
    out.print("oneOf");
    out.print( _jspx_html_data[36] );
    out.print(resourceBundle.get("accountBusinessOneOf"));
    out.print( _jspx_html_data[37] );

        // Exactly one branch runs. With a null or empty OrgEntity table, options come from the
        // segmentation table under accountBusiness.Options, framed by fragments 38 and 39.
        // Otherwise they come from 165.Options, framed by fragments 40 and 41. Fragment 42 follows
        // either way.
        if ((businessResourceBundle == null) || (businessResourceBundle.size() == 0))
        {

    out.print( _jspx_html_data[38] );
    out.print( generateValueCheckBoxes(resourceBundle, resourceBundle, "accountBusinesses", 
                                   "accountBusiness.Options") );
    out.print( _jspx_html_data[39] );

        }
        else  {

    out.print( _jspx_html_data[40] );
    out.print( generateValueCheckBoxes(resourceBundle, businessResourceBundle, "accountBusinesses", 
                                 "165.Options") );
    out.print( _jspx_html_data[41] );
    
        }  

    out.print( _jspx_html_data[42] );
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
