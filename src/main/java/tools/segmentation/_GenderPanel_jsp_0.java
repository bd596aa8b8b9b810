/*
 * Renders a gender segmentation panel as an HTML page. The first request loads the page's fixed
 * text chunks from a serialized resource and sets a static flag, so later requests reuse them.
 * Each request then streams those chunks in order, mixed with fixed field names, localized strings
 * and checkbox markup built by generateValueCheckBoxes. The locale comes from the CommandContext
 * request attribute, and the panel's messages and registration values are looked up for that
 * locale. Failures clear any buffered output and go to the page context's error handling.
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

import org.apache.jasper.runtime.HttpJspBase;

public class _GenderPanel_jsp_0 extends HttpJspBase 
  {
  
    /**
     * Pairs the i-th parsed value with the i-th parsed display value from the same registration
     * string, so two values give two INPUT elements, each followed by its label and a BR. The
     * resources argument is not read.
     */
    private String generateValueCheckBoxes(Hashtable resources, 
                                           Hashtable customerTable, 
                                           String namePrefix, 
                                           String propertyKey)
      {
      // Starts empty, so a failure before the first iteration returns an empty string rather than
      // null.
      String generatedCode = "";

      try
        {
        String values = (String) customerTable.get(propertyKey);
        Vector valueVector = 
          SegmentUtil.parseUserRegistrationValues(values);
        Vector displayValueVector = 
          SegmentUtil.parseUserRegistrationDisplayValues(values);

        // The bound comes from valueVector alone; a shorter displayValueVector makes elementAt
        // throw. The catch below then keeps only the markup built so far.
        for (int i = 0; i < valueVector.size(); i++)
          {
          Object value = valueVector.elementAt(i);
          Object descriptor = displayValueVector.elementAt(i);

          generatedCode = generatedCode + 
                               "<INPUT NAME=\"" + 
                               namePrefix + 
                               "\" TYPE=\"CHECKBOX\" VALUE=\"" + 
                               value + 
                               "\">\n" +
                               descriptor +
                               "\n" +
                               "</INPUT><BR>\n";
          }
        }
      catch (Exception e)
        {
        }

      return generatedCode;
      }

    /**
     * Text chunks printed by index 0 to 38 in _jspService. They are filled by _jspx_init and
     * shared by all requests.
     */
    static char[][] _jspx_html_data;


  /**
   * Set only after _jspx_init returns. Because it is volatile, a thread that reads true also sees
   * the array that was assigned before the write.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Reads the char[][] from the .dat resource on the class path. A missing resource gives a null
   * stream, so the ObjectInputStream constructor fails, and every failure becomes a
   * JasperException without the cause.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException
    {
    {
    ObjectInputStream in = null;
    InputStream is = null;
    int _jspx_i = 0;
    try
      {
      is = getClass().getClassLoader().getResourceAsStream("tools/segmentation/_GenderPanel_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][]) in.readObject();
      }
    catch(Exception ex)
      {
      throw new org.apache.jasper.JasperException("Unable to open data file");
      }
    finally
      {
      // Closing the object stream also closes the raw stream. The raw stream is closed directly
      // only when wrapping it failed.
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
   * Makes setBooleanIgnoreException read the init parameter once for the whole class, not once per
   * request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Cleared when the jsp.repeatTag.ignoreException init parameter equals "true", ignoring case.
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


    _GenderPanel_jsp_0 page = this;
    String elementName = null;
//  ignorAttributeException
    setBooleanIgnoreException();

    try {
      // Two requests arriving together may both load the data before the flag is set.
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
	out.print(_jspx_html_data[8]);
	out.print(_jspx_html_data[9]);
	out.print(_jspx_html_data[10]);
	out.print(_jspx_html_data[11]);
	out.print(_jspx_html_data[12]);

  //
  // DECLARATIONS
  //  

    Locale locale = null;
    Hashtable resources = null;
    Hashtable customerTable = null;
      
  //
  // SCRIPTLETS
  //   

    response.setContentType("text/html;charset=UTF-8");
    // If the CommandContext attribute is absent, this throws NullPointerException, which the first
    // catch handles.
    locale = ((CommandContext) request.getAttribute("CommandContext")).getLocale();
    resources = (Hashtable) ResourceDirectory.lookup("segmentation.resources", locale);
    // customerTable supplies the "170.Options" string that generateValueCheckBoxes parses into
    // checkbox values.
    customerTable = (Hashtable)ResourceDirectory.lookup("segmentation.userRegistration", locale);

	out.print(_jspx_html_data[13]);
	out.print( UIUtil.getCSSFile(locale) );
	out.print(_jspx_html_data[14]);
	out.print( resources.get("genderPanelTitle") );
	out.print(_jspx_html_data[15]);
	out.print("genderOp");
	out.print(_jspx_html_data[16]);
	out.print("doNotUse");
	out.print(_jspx_html_data[17]);
	out.print("genderValues");
	out.print(_jspx_html_data[18]);
	out.print("segmentDetails");
	out.print(_jspx_html_data[19]);
	out.print("genderOp");
	out.print(_jspx_html_data[20]);
	out.print("genderOp");
	out.print(_jspx_html_data[21]);
	out.print("genderValues");
	out.print(_jspx_html_data[22]);
	out.print("genderValues");
	out.print(_jspx_html_data[23]);
	out.print("genderOp");
	out.print(_jspx_html_data[24]);
	out.print("segmentDetails");
	out.print(_jspx_html_data[25]);
	out.print("genderOp");
	out.print(_jspx_html_data[26]);
	out.print("genderOp");
	out.print(_jspx_html_data[27]);
	out.print("genderValues");
	out.print(_jspx_html_data[28]);
	out.print("genderValues");
	out.print(_jspx_html_data[29]);
	out.print( resources.get("genderPanelTitle") );
	out.print(_jspx_html_data[30]);
	out.print( resources.get("genderPanelPrompt") );
	out.print(_jspx_html_data[31]);
	out.print("genderOp");
	out.print(_jspx_html_data[32]);
	out.print("doNotUse");
	out.print(_jspx_html_data[33]);
	out.print( resources.get("doNotUseGender") );
	out.print(_jspx_html_data[34]);
	out.print("genderOp");
	out.print(_jspx_html_data[35]);
	out.print("oneOf");
	out.print(_jspx_html_data[36]);
	out.print( resources.get("genderOneOf") );
	out.print(_jspx_html_data[37]);
	// The checkboxes all share the name "genderValues", so each checked box submits one value
	// under that name.
	out.print( generateValueCheckBoxes(resources, customerTable, "genderValues", "170.Options") );
	out.print(_jspx_html_data[38]);
  } catch( Exception e ) {
		// Discards unflushed panel output so the error page is not mixed with a partial panel.
		// This is skipped when output is unbuffered.
		if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          // With no page context there is nowhere to forward, so the failure leaves the method
          // wrapped in ServletException.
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
    // Runs on success and after error handling, flushing output before the page context is
    // returned to the factory.
    if( out!=null) out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
  /* ignorAttributeException */
  private void setBooleanIgnoreException() {
  
  if (checkedAttributeIgnoreException)
    return;
  checkedAttributeIgnoreException = true;

	// A missing parameter returns null, which leaves throwException true.
	String ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreException != null && ignoreException.toLowerCase().equals("true"))
        throwException = false;
  }
}
