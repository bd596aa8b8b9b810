/*
 * Builds a dialog page for one return item. It takes returnItemId from the request, activates an
 * RMAItemDataBean with that id, and splices the item's comments, return id, member id and several
 * localized strings between fixed chunks read from a serialized resource. The chunks load once per
 * class on the first request. The work from chunk 19 to chunk 30 sits in an inner try, so a
 * failure there goes to ExceptionHandler.displayJspException and the page still ends with chunk
 * 31. Failures elsewhere clear the buffer and go to the page context's error handling.
 */
package tools.returns;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.ordermanagement.beans.RMAItemDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ReturnItemComments_jsp_0 extends HttpJspBase {
  /**
   * Indices 0 to 31 are printed below, so the resource must hold at least 32 chunks.
   */
  static char _jsp_html [][] = null; 
  final static String fHeader = "";


  static private volatile boolean  _jspx_inited = false;
  static private boolean checkedAttributeIgnoreException = false;
  static private boolean throwException = true;

  public final void _jspx_init() throws JasperException {
    java.io.ObjectInputStream in = null;
    java.io.InputStream stream = null;
    try {
      stream = getClass().getClassLoader().getResourceAsStream("tools/returns/_ReturnItemComments_jsp_0.dat");
      in = new java.io.ObjectInputStream(stream);
      _jsp_html = (char[][]) in.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      if (in != null) try {in.close();} catch (java.io.IOException iox) {}
      else if (stream != null) try { stream.close(); } catch (java.io.IOException iox) {}
    }
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;

    	Hashtable returnsProperties;

    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.print(_jsp_html[0]);
      out.print(_jsp_html[1]);
      out.print(_jsp_html[2]);
      out.print(_jsp_html[3]);
      out.print(_jsp_html[4]);
      out.print(_jsp_html[5]);
      out.print(_jsp_html[6]);
      out.print(_jsp_html[7]);
      out.print(_jsp_html[8]);
      out.print(_jsp_html[9]);
      out.print(_jsp_html[10]);
      out.print(_jsp_html[11]);
      out.print(_jsp_html[12]);
      // Replaces the Cp1252 type set earlier; it takes effect only if chunks 0 to 12 have not yet
      // committed the response through the 8192-char buffer.
      response.setContentType("text/html;charset=UTF-8");
      		  out.print(_jsp_html[13]);
      response.setHeader("Pragma", "No-cache");
      		  out.print(_jsp_html[14]);
      response.setDateHeader("Expires", 0);
      		  out.print(_jsp_html[15]);
      response.setHeader("Cache-Control", "no-cache");
      		  out.print(_jsp_html[16]);
      out.print(_jsp_html[17]);
      out.print(_jsp_html[18]); 
 
      // Keeps a missing CommandContext attribute, a failed lookup or a failed bean activation away
      // from the outer handler, so chunk 31 is still printed afterwards. Output printed inside
      // before the failure is not cleared.
      try {

	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");

	Locale jLocale = commandContext.getLocale();

	returnsProperties = (Hashtable)ResourceDirectory.lookup("returns.ReturnsNLS", jLocale);

	JSPHelper jSPHelper = new JSPHelper(request);

      out.print(_jsp_html[19]);

	String whichReturnItem = jSPHelper.getParameter("returnItemId");

        RMAItemDataBean rMAItemDataBean = new RMAItemDataBean();
        // set up the objects with the correct parameters
	rMAItemDataBean.setRmaItemId(whichReturnItem);

	// The getters below run only after activation, so they see what it loads for the id set above.
	DataBeanManager.activate(rMAItemDataBean, request);

        // Retrieve the comments
        String rmaId    = rMAItemDataBean.getRmaId();
        String comments = rMAItemDataBean.getComments();
        // A null comment is replaced by an empty string before escaping, so the page gets empty
        // text and toJavaScript never receives null.
        if ( comments == null )
        {
           comments = "";
        }
        
        String memberId = rMAItemDataBean.getMemberId();

      out.print(_jsp_html[20]);
      out.print(UIUtil.getCSSFile(jLocale));
      out.print(_jsp_html[21]);
      // Values placed into script text go through toJavaScript, while the dialog title and label
      // below go through toHTML for markup.
      out.print(UIUtil.toJavaScript(comments) );
      out.print(_jsp_html[22]);
      out.print( rmaId );
      out.print(_jsp_html[23]);
      out.print( memberId );
      out.print(_jsp_html[24]);
      out.print(UIUtil.toJavaScript(whichReturnItem) );
      out.print(_jsp_html[25]);
      out.print(UIUtil.toJavaScript((String)returnsProperties.get("TextExceedMaxLengthMsg")));
      out.print(_jsp_html[26]);
      out.print(UIUtil.toHTML((String)returnsProperties.get("reasonForReturnDialogTitle")));
      out.print(_jsp_html[27]);
      out.print(UIUtil.toHTML((String)returnsProperties.get("reasonForReturnDialogTitle")));
      out.print(_jsp_html[28]);
      // Printed as-is, without toHTML, so any markup in this property value reaches the page
      // unchanged.
      out.print((String)returnsProperties.get("reasonForReturnDialogExplainInHTML"));
      out.print(_jsp_html[29]);
      out.print(UIUtil.toHTML((String)returnsProperties.get("reasonForReturnDialogLabel")));
      out.print(_jsp_html[30]);
      } // try
      catch (Exception e)  {
         // After this call returns, execution leaves the inner try and continues to the closing
         // chunk, unless the call itself throws.
         ExceptionHandler.displayJspException(request, response, e);
      }

      out.print(_jsp_html[31]);
      return;
    } catch (Exception ex) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
    } catch (Throwable t) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The message and cause of a non-Exception throwable are kept.
        if (pageContext == null) throw new ServletException(t);
        pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
        if (out != null) out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

/**
 * The checked flag is set before the parameter is read, so only the first call does the lookup,
 * even when the parameter is absent. Only a case-insensitive "true" clears throwException; any
 * other value leaves it true.
 */
private void setBooleanIgnoreException() {
	String ignoreExc;
	if (checkedAttributeIgnoreException) return;
	checkedAttributeIgnoreException = true;
	ignoreExc = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	if (ignoreExc != null && ignoreExc.toLowerCase().equals("true")) throwException = false;
}
}
