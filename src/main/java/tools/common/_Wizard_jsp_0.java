/*
 * Renders a wizard page by interleaving fixed text chunks with values from a request-scoped
 * WizardBean. The chunks are deserialized once from a classpath resource into a shared static
 * array, guarded by a static flag, and each request then prints them by index in a fixed order.
 * The bean is looked up or created under "UIProperties", given the request's "RequestProperties"
 * and "CommandContext" attributes, and then asked for titles, labels, configuration values and
 * panel definitions. Per-panel script objects and the request parameters are written as JavaScript
 * between the chunks, and any failure clears buffered output and goes to the page context's
 * exception handling.
 */
package tools.common;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.common.ToolsConfiguration;
import com.ibm.commerce.tools.common.ui.WizardBean;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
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

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _Wizard_jsp_0 extends HttpJspBase {

  public _Wizard_jsp_0( ) {
  }

  private static volatile boolean _jspx_inited = false;

  /**
   * Loads the chunk array read by _jspService; any failure, including a missing resource
   * (getResourceAsStream then returns null and the ObjectInputStream constructor throws), is
   * reported as a JasperException whose message drops the cause.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream ois = null;
    InputStream is = null;
    int bufferSize = 0;
    try 
    {
      is = getClass().getClassLoader().getResourceAsStream("tools/common/_Wizard_jsp_0.dat");
      ois = new ObjectInputStream(is);
      _jspx_html_data = (char[][])ois.readObject();
    }
    catch (Exception ex) {
      throw new JasperException ("Unable to open data file");
    }
    finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed
      // directly only when the wrapper could not be built.
      if (ois != null) 
        try { ois.close(); } catch (IOException ioe) {}
      else if (is != null) 
        try { is.close(); } catch (IOException ioe) {}
    }
  }

  /**
   * Filled by _jspx_init and indexed 0 through 107 by _jspService; a resource holding fewer
   * entries makes printing fail with an index exception, which lands in the catch blocks of
   * _jspService.
   */
  static char [][]_jspx_html_data = null;
  static final String fHeader = "";

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;


    setBooleanIgnoreException();
    try {
      // The flag is set only after loading succeeds, so a failed load is tried again on the next
      // request; two first requests arriving together may both load, each assigning a complete
      // array.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No session is requested and output is buffered in 8192 characters with autoflush, so
      // session stays null and the handlers below can still clear output that has not yet been
      // flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                  fHeader, false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      out.print( _jspx_html_data[0]);
      out.print( _jspx_html_data[1]);
      out.print( _jspx_html_data[2]);
      out.print( _jspx_html_data[3]);
      out.print( _jspx_html_data[4]);
      response.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[5]);
// These three headers ask browsers and proxies not to cache the page; an Expires date of 0 is the
// epoch, so the page counts as already expired.
response.setHeader ("Pragma", "No-cache");
      out.print( _jspx_html_data[6]);
response.setDateHeader ("Expires", 0);
      out.print( _jspx_html_data[7]);
response.setHeader ("Cache-Control", "no-cache");
      out.print( _jspx_html_data[8]);
      out.print( _jspx_html_data[9]);
      out.print( _jspx_html_data[10]);
      out.print( _jspx_html_data[11]);
      WizardBean uiprops = null;
      // Locking the request makes the look-up-or-create step atomic for code sharing this request,
      // so exactly one bean ends up stored under "UIProperties" in request scope and a bean
      // already stored there is reused.
      synchronized (request) {
        uiprops = (WizardBean) pageContext.getAttribute("UIProperties", PageContext.REQUEST_SCOPE) ;
        if (uiprops == null){
	  try {
	  uiprops = (WizardBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.common.ui.WizardBean");
	  }
          catch (Exception ex) {
           throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.common.ui.WizardBean");
          }
          pageContext.setAttribute("UIProperties", uiprops, PageContext.REQUEST_SCOPE);
        }
      }
      out.print( _jspx_html_data[12]);
      out.print( _jspx_html_data[13]);
// Both attributes are set before any bean getter below is called; a missing attribute passes null,
// and an attribute of another type makes the cast throw.
uiprops.setRequestProperties((TypedProperty)request.getAttribute("RequestProperties") ) ;
uiprops.setCommandContext((CommandContext)request.getAttribute("CommandContext") );
      out.print( _jspx_html_data[14]);
      out.print( "" );
      out.print( _jspx_html_data[15]);
      out.print( uiprops.getTitle() );
      out.print( _jspx_html_data[16]);
      out.print( _jspx_html_data[17]);
      out.print( _jspx_html_data[18]);
      out.print( _jspx_html_data[19]);
      out.print( _jspx_html_data[20]);
      out.print( CurrencyFormatGenerator.getJSObjects() );
      out.print( _jspx_html_data[21]);
      out.print( _jspx_html_data[22]);
      out.print( _jspx_html_data[23]);
      out.print( uiprops.getJSIncludeTags() );
      out.print( _jspx_html_data[24]);
      out.print( _jspx_html_data[25]);
      out.print( _jspx_html_data[26]);
      out.print( uiprops.getLocale() );
      out.print( _jspx_html_data[27]);
      out.print( uiprops.getWaitForPageToLoad() );
      out.print( _jspx_html_data[28]);
      out.print( _jspx_html_data[29]);
      out.print( _jspx_html_data[30]);
      out.print( _jspx_html_data[31]);
      out.print( _jspx_html_data[32]);
      out.print( _jspx_html_data[33]);
      out.print( _jspx_html_data[34]);
      out.print( _jspx_html_data[35]);
      out.print( _jspx_html_data[36]);
      out.print( _jspx_html_data[37]);
      out.print( _jspx_html_data[38]);
      out.print( _jspx_html_data[39]);
      out.print( _jspx_html_data[40]);
// The bean writes straight to the same writer, so its output lands exactly between chunks 40 and
// 41.
uiprops.getJSFramesetDisplayCommands(out);
      out.print( _jspx_html_data[41]);
      out.print( UIUtil.toJavaScript (uiprops.getFinishConfirmation() ));
      out.print( _jspx_html_data[42]);
      out.print( uiprops.getCancelConfirmation() );
      out.print( _jspx_html_data[43]);
      out.print( uiprops.getUIResourceString("cancel"));
      out.print( _jspx_html_data[44]);
      out.print( uiprops.getUIResourceString("ok"));
      out.print( _jspx_html_data[45]);
// The chunk pair around the resolved label is emitted only when the XML value "finishButtonName"
// is present and non-empty; otherwise nothing is printed between chunks 45 and 48.
String finishButtonName=uiprops.getXMLValue("finishButtonName");String finishButtonValue="";
	if (!(finishButtonName == null || finishButtonName.equals(""))) {
	finishButtonValue=uiprops.getResourceString(finishButtonName);
      out.print( _jspx_html_data[46]);
      out.print( finishButtonValue );
      out.print( _jspx_html_data[47]);
	}
      out.print( _jspx_html_data[48]);
      out.print( uiprops.getUIResourceString("finish"));
      out.print( _jspx_html_data[49]);
// The same test is repeated for a second place in the page; both variables are reset first, so a
// value from the first block cannot carry over if the lookup now yields null or empty.
finishButtonName=uiprops.getXMLValue("finishButtonName");finishButtonValue="";
	if (!(finishButtonName == null || finishButtonName.equals(""))) {
	finishButtonValue=uiprops.getResourceString(finishButtonName);
      out.print( _jspx_html_data[50]);
      out.print( finishButtonValue );
      out.print( _jspx_html_data[51]);
	}
      out.print( _jspx_html_data[52]);
      out.print( uiprops.getUIResourceString("next"));
      out.print( _jspx_html_data[53]);
      out.print( uiprops.getUIResourceString("prev"));
      out.print( _jspx_html_data[54]);
      out.print( uiprops.getCancelConfirmation());
      out.print( _jspx_html_data[55]);
      out.print( uiprops.getValidationIncorrectData());
      out.print( _jspx_html_data[56]);
      out.print( uiprops.getValidationMissingRequiredField());
      out.print( _jspx_html_data[57]);
      out.print( _jspx_html_data[58]);
      // The configured "charSetEncoding" value is printed here and again two chunks later.
      out.print( ToolsConfiguration.getConfigString("charSetEncoding") );
      out.print( _jspx_html_data[59]);
      out.print( _jspx_html_data[60]);
      out.print( ToolsConfiguration.getConfigString("charSetEncoding") );
      out.print( _jspx_html_data[61]);
      out.print( _jspx_html_data[62]);
      out.print( _jspx_html_data[63]);
      out.print( _jspx_html_data[64]);
      out.print( _jspx_html_data[65]);
      out.print( _jspx_html_data[66]);
      out.print( _jspx_html_data[67]);
      out.print( _jspx_html_data[68]);
      out.print( _jspx_html_data[69]);
      out.print( _jspx_html_data[70]);
      out.print( _jspx_html_data[71]);
      out.print( _jspx_html_data[72]);
      out.print( _jspx_html_data[73]);
      out.print( _jspx_html_data[74]);
      out.print( _jspx_html_data[75]);
      out.print( _jspx_html_data[76]);
      out.print( _jspx_html_data[77]);
// Chunk 78 appears only when the XML value "finishURL" is non-empty.
if (uiprops.getXMLValue("finishURL") != null && !uiprops.getXMLValue("finishURL").equals("") ){out.print( _jspx_html_data[78]);
}
      out.print( _jspx_html_data[79]);
      out.print( _jspx_html_data[80]);
      out.print( _jspx_html_data[81]);
// A non-empty "tocBackgroundImage" is printed between chunks 82 and 83; null or empty skips both
// chunks.
String tocBackgroundImage=uiprops.getXMLValue("tocBackgroundImage");
if (tocBackgroundImage != null && !tocBackgroundImage.equals("")) {
      out.print( _jspx_html_data[82]);
      out.print( tocBackgroundImage );
      out.print( _jspx_html_data[83]);
}
      out.print( _jspx_html_data[84]);
      out.print( _jspx_html_data[85]);
      out.print( _jspx_html_data[86]);
      out.print( _jspx_html_data[87]);
// The user-supplied starting page is stored first; if it is absent, the first panel's name is
// stored on the first pass and later passes see it non-null, so panels A then B with no
// startingPage parameter give A.
Vector panelVector = Util.convertToVector(uiprops.getXMLObject("panel"));
   String userStartingPage = request.getParameter("startingPage");
 uiprops.setStartingPage(userStartingPage) ;
   for (Enumeration v = panelVector.elements() ; v.hasMoreElements() ;) {
    Hashtable panelProps = (Hashtable)v.nextElement();
    if (uiprops.getStartingPage() == null)  uiprops.setStartingPage((String)panelProps.get("name"));
// Each panel becomes a fresh script object whose entries are the panel's plain values; Vector or
// Hashtable values are skipped, and entry order follows Hashtable enumeration, not the order in
// the XML.
out.println("  var page = new Object();");     for (Enumeration e = panelProps.keys() ; e.hasMoreElements() ;) {
          Object keyObject = e.nextElement();
          Object valObject = panelProps.get(keyObject);
           if(valObject instanceof Vector || valObject instanceof Hashtable)
       {
       }
       else {
        String value = (String)valObject;
        out.println("  page['" + keyObject + "'] = '" + valObject + "';");
      }     }
      out.print( _jspx_html_data[88]);
// compareTo is case-sensitive, so only the exact value "true" passes every request parameter name,
// escaped, between chunks 89 and 90.
if(panelProps.get("passAllParameters") != null && ((String)panelProps.get("passAllParameters")).compareTo("true")==0){            Enumeration paramNames = request.getParameterNames();
            while(paramNames.hasMoreElements()) {
      out.print( _jspx_html_data[89]);
      out.print( UIUtil.toJavaScript ((String)paramNames.nextElement()));
      out.print( _jspx_html_data[90]);
            }
        }
if(panelProps.get("parameters") != null) {
      out.print( _jspx_html_data[91]);
      out.print( panelProps.get("parameters"));
      out.print( _jspx_html_data[92]);
}
      out.print( _jspx_html_data[93]);
      out.print( UIUtil.toJavaScript (uiprops.getResourceString((String)panelProps.get("name"))));
      out.print( _jspx_html_data[94]);
      out.print( UIUtil.toJavaScript (uiprops.getResourceString((String)panelProps.get("group"))));
      out.print( _jspx_html_data[95]);
 }      out.print( _jspx_html_data[96]);
      // firstElement throws NoSuchElementException when no panels are defined, which ends the page
      // through the catch blocks below.
      out.print( ((Hashtable)panelVector.firstElement()).get("name"));
      out.print( _jspx_html_data[97]);
      out.print( UIUtil.toJavaScript (uiprops.getStartingPage()));
      out.print( _jspx_html_data[98]);
      out.print( _jspx_html_data[99]);

	// Every request parameter is echoed as put("name", "value") with both sides escaped;
	// getParameter yields only the first value of a multi-valued parameter.
	Enumeration prms = request.getParameterNames();
	String key;
	String panelSource = "";
	String panelSourceURL = "" ;

	//pipe down the request variables
	while (prms.hasMoreElements()) {
	  key = (String)prms.nextElement();
	  String data = UIUtil.toJavaScript(request.getParameter(key));
      out.println("put(\"" + UIUtil.toJavaScript(key) + "\", \"" + data + "\");");
	}

      out.print( _jspx_html_data[100]);
      out.print( _jspx_html_data[101]);
  String reloadBean=request.getParameter("reloadBean");
 // Data population code is emitted on a first visit (no startingPage parameter) or when reloadBean
 // equals TRUE in any letter case; for example startingPage=B alone skips it, while
 // startingPage=B&reloadBean=true emits it.
 if (userStartingPage == null || (userStartingPage != null && reloadBean != null && reloadBean.toUpperCase().equals("TRUE"))) {
      out.print( _jspx_html_data[102]);

  // if the data cannot be produced, send the browser to the login timeout page
    try{
	 out.println(uiprops.getDataPopulationCode(request));
    }
    catch(Exception ex)
    {
        out.println("document.location = \"LoginTimeoutErrorView\";");
    }
      out.print( _jspx_html_data[103]);
} 
      out.print( _jspx_html_data[104]);
      out.print( _jspx_html_data[105]);
      out.print( _jspx_html_data[106]);
// The bean writes the frameset markup directly into the writer, followed by the last chunk.
uiprops.getFrameset(out);
      out.print( _jspx_html_data[107]);
    } catch (Exception ex) {
      // Clearing discards only output still in the buffer, so text already sent by autoflush stays
      // sent before the error handling runs.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(ex);
      else throw new ServletException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // The message and cause survive this wrapping.
      if (pageContext != null) pageContext.handlePageException(new Exception(t.getMessage(), t));
      else throw new ServletException(t);
    } finally {
      // Flush and release run on success and failure alike, returning the page context to the
      // factory.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

/** Reads the init parameter "jsp.repeatTag.ignoreException" once.
* If it exists and has value "true", throwException is turned off. */
private void setBooleanIgnoreException() {
	// The flags are static, so the first call on any instance of this class reads the init
	// parameter and every later call returns here.
	if(checkedAttributeIgnoreException) {return;}
	checkedAttributeIgnoreException = true;
	
	// Check for property in initParameter
	String ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	// The value is lowercased first, so "TRUE" or "True" also count; any other value or a missing
	// parameter leaves throwException at true.
	if ((ignoreException != null) && ignoreException.toLowerCase().equals("true")) {
		throwException = false;
	}
}
// whether the init parameter has been read, and the resulting setting
private static boolean checkedAttributeIgnoreException = false;
private static boolean throwException = true;
}
