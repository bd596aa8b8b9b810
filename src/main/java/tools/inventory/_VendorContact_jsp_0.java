/*
 * Renders the vendor contact form page. On the first request, _jspService calls _jspx_init to load
 * a serialized char[][] of fixed page text from a class-path resource. It then prints those chunks
 * in order, putting between them request parameters, locale-specific resource strings and a
 * contact-format layout chosen by locale. The static text buffer and the volatile _jspx_inited
 * flag are shared by all requests, and the buffer must be loaded before any chunk is read.
 * Failures inside the form body are printed into the page, while failures elsewhere clear the
 * buffer and go to the page context's error handling.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.ResourceBundleDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.tools.xml.XMLUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _VendorContact_jsp_0 extends HttpJspBase {

    static final String fHeader = "";
    /**
     * Set to true only after _jspx_init returns, so a failed load is tried again on the next
     * request; two requests arriving together may both run the load, each assigning the buffer
     * from the same resource.
     */
    private static volatile boolean _jspx_inited = false;

    private static boolean throwException = true;
    /**
     * A plain static guard, so the init parameter is normally read once per class, though requests
     * arriving together before it is set may each read it.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Runs once per class. An init parameter equal to "true" in any case sets throwException to
     * false; anything else, or no parameter, leaves it true.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) 
            return;
        checkedAttributeIgnoreException = true;

        String v = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (v != null && v.toLowerCase().equals("true"))
            throwException = false;
        else 
            throwException = true;
    }

    /**
     * Holds one char array per fixed chunk, filled by _jspx_init; _jspService prints indices 0
     * through 67, so the resource must hold at least 68 entries or the out-of-range index falls to
     * the catch that prints the exception into the page or to the outer catch.
     */
    static char[][] _jspx_html_data_buf = null;

    public final void _jspx_init( ) throws JasperException
    {
	ObjectInputStream in = null;
	InputStream s = null;
        int index = 0;

	try {
	    ClassLoader loader = this.getClass().getClassLoader();
	    // Resolved through this class's loader, so the .dat file must sit beside the class on the
	    // class path; a missing resource yields null, which the ObjectInputStream constructor
	    // rejects, and the catch below turns that into a JasperException.
	    s = loader.getResourceAsStream("tools/inventory/_VendorContact_jsp_0.dat");
	    in=new ObjectInputStream(s);
            _jspx_html_data_buf = (char[][])in.readObject();
	} catch(Exception e) {
          // Every failure ends here with one fixed message, whether the resource is missing or its
          // object does not cast to char[][]; _jspx_inited stays false.
          throw new JasperException("Unable to open data file");
	} 

	finally {
	    // Closing the object stream also closes the raw stream beneath it, so the raw stream is
	    // closed directly only when the wrapper was never built.
	    if (in != null) {
	    	try { in.close();} catch (IOException e) {}
	    } else if (s != null) {
	    	try { s.close(); } catch (IOException e) {}
	    }
	}
    }


    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException
    {
	javax.servlet.jsp.JspFactory _jspxFactory = null;
	javax.servlet.jsp.PageContext pageContext = null;
	javax.servlet.http.HttpSession session = null;
	javax.servlet.ServletContext _application = null;
	javax.servlet.ServletConfig _config = null;
	javax.servlet.jsp.JspWriter out = null;
	java.lang.Object page = this;

	_VendorContact_jsp_0 _jspx_self = this;
	Throwable tempException = null;
	// Runs before the try block, so a failure while reading the servlet config does not pass
	// through the page's error handling below.
	setBooleanIgnoreException();
      
	try {
	    if (!_jspx_inited) {
		_jspx_init();
		_jspx_inited = true;
	    }
	    _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
	    // Arguments request no session (false), an 8192-char output buffer and auto-flush when
	    // that buffer fills.
	    pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
	    _application = pageContext.getServletContext();
	    _config = pageContext.getServletConfig();
	    out = pageContext.getOut();

	       out.print(_jspx_html_data_buf[0]);

	       out.print(_jspx_html_data_buf[1]);
	       out.print(_jspx_html_data_buf[2]);
	       out.print(_jspx_html_data_buf[3]);
	       out.print(_jspx_html_data_buf[4]);
	       out.print(_jspx_html_data_buf[5]);
	       out.print(_jspx_html_data_buf[6]);
	       out.print(_jspx_html_data_buf[7]);
	       out.print(_jspx_html_data_buf[8]);
	       out.print(_jspx_html_data_buf[9]);
	       out.print(_jspx_html_data_buf[10]);
	       out.print(_jspx_html_data_buf[11]);
	       out.print(_jspx_html_data_buf[12]);
	       out.print(_jspx_html_data_buf[13]);
	       out.print(_jspx_html_data_buf[14]);
	       out.print(_jspx_html_data_buf[15]);
	       out.print(_jspx_html_data_buf[16]);
	       out.print(_jspx_html_data_buf[17]);
	       out.print(_jspx_html_data_buf[18]);
	       out.print(_jspx_html_data_buf[19]);
 // These header calls come after text has already been printed; they can take effect only while
 // the response is uncommitted, which the 8192-char buffer allows as long as earlier output has
 // not filled and flushed it.
 response.setContentType("text/html;charset=UTF-8"); 
	       out.print(_jspx_html_data_buf[20]);
 response.setHeader("Pragma", "No-cache"); 
	       out.print(_jspx_html_data_buf[21]);
 response.setDateHeader("Expires", 0); 
	       out.print(_jspx_html_data_buf[22]);
 response.setHeader("Cache-Control", "no-cache"); 
	       out.print(_jspx_html_data_buf[23]);
	       out.print(_jspx_html_data_buf[24]);
	       out.print(_jspx_html_data_buf[25]);


  try {
    
    // Depends on an earlier step having stored a CommandContext request attribute; without it
    // getLocale throws, and the inner catch prints the exception into the page.
    CommandContext context = (CommandContext) request.getAttribute ("CommandContext");
    Locale jLocale = context.getLocale();
    
    Hashtable OrderMgmtNLS = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS", jLocale);
    Hashtable rsp = (Hashtable)ResourceDirectory.lookup("inventory.VendorPurchaseNLS", jLocale);

    ResourceBundleDataBean addressBundle = new ResourceBundleDataBean ();
    // The name is built from the locale's toString, so a locale of en_US gives Address_en_US.
    addressBundle.setPropertyFileName ("Address_"+jLocale);
    DataBeanManager.activate (addressBundle, request);
    
    String status = request.getParameter("status");
    // Escaped for use in a JavaScript string; when the parameter is absent the value stays null
    // and JspWriter prints it as the text null.
    if (status != null)
        status = UIUtil.toJavaScript(status);

	       out.print(_jspx_html_data_buf[26]);
	       out.print(UIUtil.getCSSFile(jLocale));
	       out.print(_jspx_html_data_buf[27]);
	       out.print(status);
	       out.print(_jspx_html_data_buf[28]);
	       out.print(UIUtil.toJavaScript((String)rsp.get("blankField") ));
	       out.print(_jspx_html_data_buf[29]);
	       out.print(UIUtil.toJavaScript((String)rsp.get("blankField") ));
	       out.print(_jspx_html_data_buf[30]);
	       out.print(UIUtil.toJavaScript((String)OrderMgmtNLS.get("inputFieldMax") ));
	       out.print(_jspx_html_data_buf[31]);
	       out.print(UIUtil.toHTML((String)rsp.get("vendorContact") ));
	       out.print(_jspx_html_data_buf[32]);

          String formName = "contactInformation";
          
          // The per-locale key is tried first, for example contactFormats.fr_FR, and
          // contactFormats.default is used when that key returns null.
          Hashtable formats      = (Hashtable)ResourceDirectory.lookup("inventory.contactFormats");
          Hashtable formatOrder  = (Hashtable)XMLUtil.get(formats, "contactFormats."+jLocale.toString());
	  if ( formatOrder == null )
	      formatOrder = (Hashtable)XMLUtil.get(formats, "contactFormats.default");
          
          // Every entry of the chosen layout counts as one line and is read by key line0, line1
          // and so on, so the keys must run from line0 to line(size-1) without gaps.
          int numLines = formatOrder.size();
          String elementName = "";

	  for ( int i = 0; i < numLines; i++ )
	  {
	     String line = (String)XMLUtil.get(formatOrder, "line"+i+".elements");
  	     // The elements value is a comma-separated token list; for example, a,space,b yields
  	     // tokens a, space and b, and only a and b produce field blocks.
  	     String[] tokenValues = Util.tokenize(line, ",");
	
	       out.print(_jspx_html_data_buf[33]);

		for ( int j = 0; j < tokenValues.length; j++)
		{
		     // The separator tokens produce no fields and leave elementName unchanged; every other
		     // token becomes elementName for the block printed below.
		     if (    tokenValues[j].equals("space")
		          || tokenValues[j].equals("comma") )
		     {
			continue;
		     }
		     else
		     {
		     	elementName = tokenValues[j];
		     }

	       // Each kept token prints the same group of labelled fields (title, first, middle and
	       // last name, position, phone, email and fax), with elementName repeated in the markup
	       // around each label.
	       out.print(_jspx_html_data_buf[34]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[35]);
	       out.print(UIUtil.toJavaScript((String)rsp.get("title") ));
	       out.print(_jspx_html_data_buf[36]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[37]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[38]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[39]);
	       out.print(UIUtil.toJavaScript((String)rsp.get("firstName") ));
	       out.print(_jspx_html_data_buf[40]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[41]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[42]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[43]);
	       out.print(UIUtil.toJavaScript((String)rsp.get("middleName") ));
	       out.print(_jspx_html_data_buf[44]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[45]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[46]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[47]);
	       out.print(UIUtil.toJavaScript((String)rsp.get("lastName") ));
	       out.print(_jspx_html_data_buf[48]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[49]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[50]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[51]);
	       out.print(UIUtil.toJavaScript((String)rsp.get("position") ));
	       out.print(_jspx_html_data_buf[52]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[53]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[54]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[55]);
	       out.print(UIUtil.toJavaScript((String)rsp.get("phone") ));
	       out.print(_jspx_html_data_buf[56]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[57]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[58]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[59]);
	       out.print(UIUtil.toJavaScript((String)rsp.get("email") ));
	       out.print(_jspx_html_data_buf[60]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[61]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[62]);
	       out.print(UIUtil.toJavaScript((String)rsp.get("fax") ));
	       out.print(_jspx_html_data_buf[63]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[64]);
	       out.print(elementName);
	       out.print(_jspx_html_data_buf[65]);

		}
		
	  }

	       // Printed once after all layout lines, including when the layout has no lines.
	       out.print(_jspx_html_data_buf[66]);


} catch (Exception e) {
  // A failure anywhere in the form body, such as a missing resource table or layout entry, goes to
  // standard output and into the page text, and rendering continues with the final chunk instead
  // of reaching the error page.
  System.out.println( "Exception ");
   e.printStackTrace();
   out.println(e);
   }

	       out.print(_jspx_html_data_buf[67]);

	

    }
    catch( Exception _ex )
    {
        // For errors that escape the body, buffered output is dropped before the error page is
        // handled. A Throwable that is not an Exception is wrapped, keeping its message and cause.
        if(out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        if (pageContext == null) throw new ServletException(_ex);
        pageContext.handlePageException(_ex);
    } 
    catch ( Throwable _t )
    {
        if(out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        if (pageContext == null) throw new ServletException(_t);
        pageContext.handlePageException(new Exception(_t.getMessage(), _t));
    } 
    finally 
    {
        // The flush comes before the page context is released, so buffered text is written out
        // before the writer goes back to the factory.
        if(out != null)
            out.flush();
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
