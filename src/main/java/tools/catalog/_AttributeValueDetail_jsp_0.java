/*
 * Renders the attribute-value detail page by loading a serialized table of fixed text chunks once
 * per class and interleaving them with values looked up for the request. The optional attrValueId
 * and attributeId parameters select an attribute value and an attribute. Their data beans are
 * activated to supply the value, image, name and type, and a missing parameter or null field
 * becomes an empty string. Localized labels come from the catalog.AttributeNLS table for the
 * command context's locale. Errors in the bean section are shown through ExceptionHandler, and
 * errors outside it go to the page context.
 */
package tools.catalog;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.catalog.beans.AttributeDataBean;
import com.ibm.commerce.tools.catalog.beans.AttributeValueDataBean;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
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

public class _AttributeValueDetail_jsp_0 extends HttpJspBase {


	/**
	 * Holds the text chunks that _jspService prints by fixed index, so the array order in the
	 * resource file must match those indexes.
	 */
	static char[][] _jspx_html_data = null;

    
  final static String fHeader = "";  
 
  /**
   * Volatile, so a thread that reads true also sees the array assigned before the flag was set;
   * two threads that both read false each run _jspx_init, which only reads the resource twice.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Set on the first request so the servlet init parameter is read only once per class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Becomes false only when the init parameter jsp.repeatTag.ignoreException equals "true",
   * ignoring letter case.
   */
  private static boolean throwException = true;

  
  /**
   * Reads the chunk table from the class-path resource next to this class. Any failure, including
   * a missing resource that leaves the stream null so the ObjectInputStream constructor throws, is
   * rethrown as a JasperException with a fixed message.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream stream = null;
    int numberOfArrays = 0;
    try {
      stream = getClass().getClassLoader().getResourceAsStream("tools/catalog/_AttributeValueDetail_jsp_0.dat");
      in = new ObjectInputStream(stream);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
      // directly only when the wrapper was never built; close errors are ignored.
      if (in != null)
        try {
          in.close();
        } catch (IOException e) {
        }
      else if (stream != null)
        try {
          stream.close();
        } catch (IOException e) {
        }
    }
  }


  /**
   * Writes the page in one pass: the chunks and headers, then the bean-driven section in its own
   * try block, then the closing chunk, which is printed even after that section fails.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;

    setBooleanIgnoreException();

    try {
      // If loading throws, the flag stays false and the next request tries again.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Passes no error-page URL, no session, an 8192-character buffer and auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      out.print(_jspx_html_data[5]);

  // This replaces the earlier content type, but only while the response is uncommitted, so the
  // chunks printed before it must fit in the 8192-character buffer.
  response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[6]);

	// Together with the Expires and Cache-Control headers below, this asks browsers and proxies
	// not to cache the page; Expires 0 is a date in the past.
	response.setHeader("Pragma","No-cache");

      out.print(_jspx_html_data[7]);

	response.setDateHeader("Expires",0);

      out.print(_jspx_html_data[8]);

	response.setHeader("Cache-Control","no-cache");

      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);

	// This runs outside the inner try, so if the CommandContext attribute is missing, the null
	// dereference on the next line goes to handlePageException and not to ExceptionHandler.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	Locale jLocale    = cmdContext.getLocale();
	Hashtable attributeNLS = (Hashtable)ResourceDirectory.lookup("catalog.AttributeNLS", jLocale);
	

      out.print(_jspx_html_data[12]);

	
	try
	{
	String languageId = cmdContext.getLanguageId().toString();	
	// Values placed in page script are escaped with UIUtil.toJavaScript, and a null value becomes
	// an empty string.
	String jsLanguageId = (languageId == null) ? "" : UIUtil.toJavaScript(languageId); 
	request.getParameter("productrfnbr");
	String strAttrValId = request.getParameter("attrValueId");
	String strAttrId = request.getParameter("attributeId");
	//initialize some variable so there is no value printed if object fails
	
	String strAttrVal = null;
	String strAttrValImg = null;
	
	//Get the information for existing attribute value
	AttributeValueDataBean demobean = new AttributeValueDataBean();
	if (strAttrValId != null)
	{
		// A non-numeric attrValueId makes this constructor throw NumberFormatException, which the
		// inner catch reports.
		Long objLongAttrValId = new Long(strAttrValId);
		demobean.setAttributeValueId(objLongAttrValId);		
		DataBeanManager.activate(demobean, request);		
		strAttrValImg = demobean.getImage1();
		strAttrVal    = demobean.getAttributeValue();	
	}				
		
	String jsAttrValImg = (strAttrValImg == null) ? "" : UIUtil.toJavaScript(strAttrValImg);
	String jsAttrValue = (strAttrVal == null) ? "" : UIUtil.toJavaScript(strAttrVal);
	
	//get the information on Attribute Name and Type
	AttributeDataBean attrbean = new AttributeDataBean();
	//initialize variables as null
	
	String strAttrName = null;
	String strAttrType = null;
	
	
	if(strAttrId != null)
	{			
		// A non-numeric attributeId fails the same way as attrValueId above.
		Long objLongAttrId = new Long(strAttrId);
		attrbean.setAttributeId(objLongAttrId);	
		DataBeanManager.activate(attrbean, request);		
		strAttrName= attrbean.getAttributeName();
		strAttrType= attrbean.getAttributeType();

	}		
	String jsAttrName = (strAttrName == null) ? "" : UIUtil.toJavaScript(strAttrName); 
	String jsAttrType = (strAttrType == null) ? "" : UIUtil.toJavaScript(strAttrType);

	

      out.print(_jspx_html_data[13]);
      // Text placed in HTML goes through UIUtil.toHTML, while values inside script go through
      // UIUtil.toJavaScript.
      out.print( UIUtil.toHTML( (String) attributeNLS.get("Description"))  );
      out.print(_jspx_html_data[14]);
      out.print(UIUtil.getCSSFile(jLocale));
      out.print(_jspx_html_data[15]);
      out.print(_jspx_html_data[16]);
      out.print(_jspx_html_data[17]);
      out.print(_jspx_html_data[18]);
      out.print(CurrencyFormatGenerator.getJSObjects());
      out.print(_jspx_html_data[19]);
      out.print(_jspx_html_data[20]);
      // The attribute type and language id are printed several times into the page script, each at
      // a place set by the surrounding chunks.
      out.print(jsAttrType);
      out.print(_jspx_html_data[21]);
      out.print(jsAttrType);
      out.print(_jspx_html_data[22]);
      out.print(jsLanguageId);
      out.print(_jspx_html_data[23]);
      out.print(jsAttrType);
      out.print(_jspx_html_data[24]);
      out.print(jsLanguageId);
      out.print(_jspx_html_data[25]);
      out.print(jsAttrType);
      out.print(_jspx_html_data[26]);
      out.print(jsLanguageId);
      out.print(_jspx_html_data[27]);
      out.print( UIUtil.toJavaScript((String) attributeNLS.get("attributeValueRequiredMessage")) );
      out.print(_jspx_html_data[28]);
      out.print(jsLanguageId);
      out.print(_jspx_html_data[29]);
      out.print(jsAttrType);
      out.print(_jspx_html_data[30]);
      out.print( UIUtil.toJavaScript((String) attributeNLS.get("integerRequiredMessage")) );
      out.print(_jspx_html_data[31]);
      out.print( UIUtil.toJavaScript((String) attributeNLS.get("fieldSizeExceeded_attributeValue")) );
      out.print(_jspx_html_data[32]);
      out.print(jsAttrType);
      out.print(_jspx_html_data[33]);
      out.print( UIUtil.toJavaScript((String) attributeNLS.get("floatRequiredMessage")) );
      out.print(_jspx_html_data[34]);
      out.print( UIUtil.toJavaScript((String) attributeNLS.get("fieldSizeExceeded_attributeValue")) );
      out.print(_jspx_html_data[35]);
      out.print( UIUtil.toJavaScript((String) attributeNLS.get("fieldSizeExceeded_attributeValueImage")) );
      out.print(_jspx_html_data[36]);
      out.print( UIUtil.toJavaScript((String) attributeNLS.get("noSpaceForImageLocation")) );
      out.print(_jspx_html_data[37]);
      out.print(jsAttrValue);
      out.print(_jspx_html_data[38]);
      out.print(jsAttrValImg);
      out.print(_jspx_html_data[39]);
      out.print( UIUtil.toHTML( (String) attributeNLS.get("attrValueGeneralInfo") ));
      out.print(_jspx_html_data[40]);
      out.print( UIUtil.toHTML( (String) attributeNLS.get("attrname") + ":" ));
      out.print(_jspx_html_data[41]);
      out.print( UIUtil.toHTML( (strAttrName == null) ? "" : strAttrName ));
      out.print(_jspx_html_data[42]);
      out.print( UIUtil.toHTML( (String) attributeNLS.get("requiredAttrvalue")));
      out.print(_jspx_html_data[43]);
      out.print( UIUtil.toHTML( (String) attributeNLS.get("attrImage") ));
      out.print(_jspx_html_data[44]);
      }
	catch (Exception e)
	{
		// After the error is shown, the closing chunk is still printed below.
		ExceptionHandler.displayJspException(request, response, e);
	}

      out.print(_jspx_html_data[45]);

  }
  catch (Exception e) {
    // Discards output that is buffered but not yet sent before passing the exception on, and
    // without a page context the exception is wrapped in a ServletException.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if (pageContext != null)
      pageContext.handlePageException(e);
    else
      throw new ServletException(e);
  }
  catch (Throwable e) {
    // Errors that are not Exceptions are rewrapped, keeping their message and cause.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
	if (pageContext == null) throw new ServletException(e);
	pageContext.handlePageException(new Exception(e.getMessage(), e));
  }
  finally {
    // Flushes the output and returns the page context to the factory even when an exception
    // escapes.
    if (out != null)
      out.flush();
    if (_jspxFactory != null)
      _jspxFactory.releasePageContext(pageContext);
  }
}

  /**
   * The check-then-set is unsynchronized, so concurrent first requests may each read the
   * parameter, and each gets the same result.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    
    checkedAttributeIgnoreException = true;
    String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (s != null && s.toLowerCase().equals("true")) {
      throwException = false;
    }
    
  }
}
