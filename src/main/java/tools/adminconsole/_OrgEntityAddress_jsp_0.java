/*
 * Serves an address form for one organization entity, with the caller's locale choosing its labels
 * and field order. _jspx_init reads the page's static text once, as a serialized char[][]
 * resource, and _jspService prints those chunks by index. Between the chunks it splices localized
 * labels, the address order for the caller's locale and the entity's stored address values. The
 * CommandContext request attribute supplies the locale for every resource lookup, and each chunk
 * index printed must exist in the loaded array. Failures discard buffered output and go to the
 * page context's error handling.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _OrgEntityAddress_jsp_0 extends HttpJspBase {


    public _OrgEntityAddress_jsp_0( ) {
    }

    /**
     * Set only after _jspx_init returns. Because it is volatile, a thread that reads true also
     * sees the chunk array stored before it. If loading fails it stays false, so the next request
     * tries again.
     */
    private static volatile boolean _jspx_inited = false;

  /**
   * Text chunks kept by position; _jspService prints indexes 0 through 63 in order, with computed
   * values between them.
   */
  static char _jspx_html_data[][];

    /**
     * Loads the chunk array from the class path resource beside this class. A null stream, a read
     * error or a cast failure all end as the same JasperException, without the original cause
     * attached.
     */
    public final void _jspx_init() throws JasperException {
      ObjectInputStream	in=null;
      InputStream is = null;
      try {
        is =
		getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_OrgEntityAddress_jsp_0.dat");
        in=new ObjectInputStream(is);
	_jspx_html_data=(char[][]) in.readObject();

      } catch (Exception _ex) {
        throw new JasperException("Unable to open data file");
      } finally {
	// Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
	// directly only when the wrapper was never built.
	if (in!=null) try {in.close();} catch (IOException ignore) {}
	else if (is!=null) try {is.close();} catch (IOException ignore) {}
      }
    }

  static final String fHeader="";

  private static boolean checkedAttributeIgnoreException=false;
  private static boolean throwException=true;
  /**
   * Reads the init parameter once per class, since the static flag short-circuits later calls.
   * Only a case-insensitive "true" clears throwException; an absent parameter or any other value
   * leaves it true.
   */
  private void setBooleanIgnoreException () {
    if (checkedAttributeIgnoreException)
      return;

    checkedAttributeIgnoreException=true;
    String _ignoreException=getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (_ignoreException != null) {
      if (_ignoreException.toLowerCase().equals("true")) {
        throwException=false;
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No session is attached, and output is buffered in 8192 characters and flushed
      // automatically when the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;


      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      out.print( _jspx_html_data[4] );

      response.setContentType("text/html;charset=UTF-8");
      

// Don't cache the page

      out.print( _jspx_html_data[5] );
      
response.setHeader("Pragma", "No-cache");

      out.print( _jspx_html_data[6] );
      
// A date of 0 is the epoch, so any cache treats the page as already expired.
response.setDateHeader("Expires", 0);
 
      out.print( _jspx_html_data[7] );
      
response.setHeader("Cache-Control", "no-cache");

      out.print( _jspx_html_data[8] );
      out.print( _jspx_html_data[9] );
      out.print( _jspx_html_data[10] );
      



     /* Get the NLS resources and the orgEntity data bean */
    try {
        // Expects the command context as a request attribute. If it is absent, the next line
        // throws, and the inner catch below logs the error and rethrows it.
        CommandContext ctx = (CommandContext)request.getAttribute("CommandContext");
        // Locale.toString gives forms such as en_US, which become the key nlsFormats.en_US in the
        // lookup below.
        String localeName = ctx.getLocale().toString();




        Hashtable nls = (Hashtable)ResourceDirectory.lookup("adminconsole.nlsFormats");

     /*Check if the server supports the client's language/locale setting
            Use default language if not */
      Hashtable nlsLangSettings = (Hashtable)XMLUtil.get(nls, "nlsFormats." + localeName);
      // A locale with no entry of its own falls back to the default format set, so address.order
      // below comes from the default when the locale is not listed.
      if (nlsLangSettings == null) {
        nlsLangSettings = (Hashtable)XMLUtil.get(nls, "nlsFormats.default");
      }





	nls = null;

       Hashtable rsOrgEntity = (Hashtable)ResourceDirectory.lookup("adminconsole." + "OrgEntityNLS", ctx.getLocale());
       Hashtable rsAdmin = (Hashtable)ResourceDirectory.lookup("adminconsole." + "AdminConsoleNLS", ctx.getLocale());
	String InputFieldMax = 
				UIUtil.toJavaScript((String)rsOrgEntity.get("inputFieldMax"));
	String orgEntityId = request.getParameter("orgEntityId");
        OrgEntityDataBean orgEntity = new OrgEntityDataBean();
	// The bean is activated only for a non-blank id. With a missing or blank id it is left
	// unactivated, and the form is still printed.
	if (orgEntityId != null && orgEntityId.trim().length() != 0){
	  orgEntity.setOrgEntityId(orgEntityId);
	  DataBeanManager.activate(orgEntity,request);
	}
	



      out.print( _jspx_html_data[11] );
      out.print(UIUtil.toHTML((String)rsOrgEntity.get("OrgEntityAddress")));
      out.print( _jspx_html_data[12] );
      out.print(UIUtil.getCSSFile(ctx.getLocale()));
      out.print( _jspx_html_data[13] );
      // The locale's address order setting from the format table, printed as stored.
      out.print( (String)XMLUtil.get(nlsLangSettings, "address.order") );
      out.print( _jspx_html_data[14] );
      out.print(UIUtil.toJavaScript((String)rsOrgEntity.get("street")));
      out.print( _jspx_html_data[15] );
      out.print(UIUtil.toJavaScript((String)rsOrgEntity.get("street")));
      out.print( _jspx_html_data[16] );
      out.print(UIUtil.toJavaScript((String)rsOrgEntity.get("city")));
      out.print( _jspx_html_data[17] );
      out.print(UIUtil.toJavaScript((String)rsOrgEntity.get("city")));
      out.print( _jspx_html_data[18] );
      out.print(UIUtil.toJavaScript((String)rsOrgEntity.get("state")));
      out.print( _jspx_html_data[19] );
      out.print(UIUtil.toJavaScript((String)rsOrgEntity.get("state")));
      out.print( _jspx_html_data[20] );
      out.print(UIUtil.toJavaScript((String)rsAdmin.get("country")));
      out.print( _jspx_html_data[21] );
      out.print(UIUtil.toJavaScript((String)rsAdmin.get("country")));
      out.print( _jspx_html_data[22] );
      out.print(UIUtil.toJavaScript((String)rsOrgEntity.get("zip")));
      out.print( _jspx_html_data[23] );
      out.print(UIUtil.toJavaScript((String)rsOrgEntity.get("zip")));
      out.print( _jspx_html_data[24] );
      out.print(UIUtil.toJavaScript((String)rsOrgEntity.get("missingMandatoryData")));
      out.print( _jspx_html_data[25] );
      out.print(UIUtil.toJavaScript((String)rsOrgEntity.get("inputFieldMax")));
      out.print( _jspx_html_data[26] );
      // Values from the request and from the bean are escaped for a JavaScript string and then for
      // HTML, in that order. Resource labels above get only the JavaScript escaping.
      out.print(UIUtil.toHTML(UIUtil.toJavaScript(orgEntityId)));
      out.print( _jspx_html_data[27] );
      out.print(UIUtil.toHTML(UIUtil.toJavaScript(orgEntityId)));
      out.print( _jspx_html_data[28] );
      out.print(UIUtil.toHTML(UIUtil.toJavaScript(orgEntity.getAttribute("address1"))));
      out.print( _jspx_html_data[29] );
      out.print(UIUtil.toHTML(UIUtil.toJavaScript(orgEntity.getAttribute("address2"))));
      out.print( _jspx_html_data[30] );
      out.print(UIUtil.toHTML(UIUtil.toJavaScript(orgEntity.getAttribute("address3"))));
      out.print( _jspx_html_data[31] );
      out.print(UIUtil.toHTML(UIUtil.toJavaScript(orgEntity.getAttribute("city"))));
      out.print( _jspx_html_data[32] );
      out.print(UIUtil.toHTML(UIUtil.toJavaScript(orgEntity.getAttribute("state"))));
      out.print( _jspx_html_data[33] );
      out.print(UIUtil.toHTML(UIUtil.toJavaScript(orgEntity.getAttribute("zipCode"))));
      out.print( _jspx_html_data[34] );
      out.print(UIUtil.toHTML(UIUtil.toJavaScript(orgEntity.getAttribute("country"))));
      out.print( _jspx_html_data[35] );
      // Field names are printed as literals, each twice, to fit the chunks around them.
      out.print("address1");
      out.print( _jspx_html_data[36] );
      out.print("address1");
      out.print( _jspx_html_data[37] );
      out.print("address2");
      out.print( _jspx_html_data[38] );
      out.print("address2");
      out.print( _jspx_html_data[39] );
      out.print("address3");
      out.print( _jspx_html_data[40] );
      out.print("address3");
      out.print( _jspx_html_data[41] );
      out.print("city");
      out.print( _jspx_html_data[42] );
      out.print("city");
      out.print( _jspx_html_data[43] );
      out.print("state");
      out.print( _jspx_html_data[44] );
      out.print("state");
      out.print( _jspx_html_data[45] );
      out.print("zipCode");
      out.print( _jspx_html_data[46] );
      out.print("zipCode");
      out.print( _jspx_html_data[47] );
      out.print("country");
      out.print( _jspx_html_data[48] );
      out.print("country");
      out.print( _jspx_html_data[49] );
      out.print(UIUtil.toJavaScript((String)rsOrgEntity.get("missingMandatoryData")));
      out.print( _jspx_html_data[50] );
      out.print(InputFieldMax);
      out.print( _jspx_html_data[51] );
      out.print(InputFieldMax);
      out.print( _jspx_html_data[52] );
      out.print(InputFieldMax);
      out.print( _jspx_html_data[53] );
      out.print(UIUtil.toJavaScript((String)rsOrgEntity.get("missingMandatoryData")));
      out.print( _jspx_html_data[54] );
      out.print(InputFieldMax);
      out.print( _jspx_html_data[55] );
      out.print(UIUtil.toJavaScript((String)rsOrgEntity.get("missingMandatoryData")));
      out.print( _jspx_html_data[56] );
      out.print(InputFieldMax);
      out.print( _jspx_html_data[57] );
      out.print(UIUtil.toJavaScript((String)rsOrgEntity.get("missingMandatoryData")));
      out.print( _jspx_html_data[58] );
      out.print(InputFieldMax);
      out.print( _jspx_html_data[59] );
      out.print(UIUtil.toJavaScript((String)rsOrgEntity.get("missingMandatoryData")));
      out.print( _jspx_html_data[60] );
      out.print(InputFieldMax);
      out.print( _jspx_html_data[61] );
      out.print(UIUtil.toHTML((String)rsOrgEntity.get("OrgEntityAddress")));
      out.print( _jspx_html_data[62] );
    }catch(Exception e){
      // Logs the trace before rethrowing, so the outer handler still clears the buffer and reports
      // the error.
      e.printStackTrace();
      throw e;
    }

      out.print( _jspx_html_data[63] );
    } catch( Exception _ex ) {
      // Discards unsent buffered output before error handling. Without a page context the error
      // cannot be routed, so it is wrapped in a ServletException.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(_ex);
      pageContext.handlePageException(_ex);
    } catch( Throwable _ex ){
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(_ex);
      // Errors and other throwables are wrapped in an Exception that keeps their message and holds
      // the original as its cause.
      pageContext.handlePageException(new Exception(_ex.getMessage(), _ex));
    } finally {
      // Runs on success and on failure: it flushes what remains and releases the page context back
      // to the factory.
      if( out != null ) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
