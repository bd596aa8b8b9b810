/*
 * Serves a dialog page. It writes a fixed sequence of text chunks loaded from a serialized
 * class-path resource and fills the gaps with values from a request-scoped DialogBean, the
 * dialog's panel definitions and the request parameters. _jspService loads the chunks on first use
 * through _jspx_init, turns off caching and binds the bean to the request's RequestProperties and
 * CommandContext. It then writes script that describes each panel and records the starting page
 * and the launch parameters, and it may run the bean's data population code before the frameset is
 * written. Chunks are printed by position, so the order of the print calls fixes the output.
 */
package tools.common;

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

public class _Dialog_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

    /**
     * Text chunks read by _jspx_init and printed by index in _jspService; this stays null until a
     * request loads them successfully.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader = "";

    private static volatile boolean _jspx_inited = false;
    /**
     * Reads the class-path resource named after this class as one serialized char[][] and stores
     * it in _jspx_html_data. Any failure is reported as a JasperException with a fixed message,
     * and the cause is not carried along. A missing resource is one such failure:
     * getResourceAsStream returns null and the stream constructor then fails. Closing the
     * ObjectInputStream also closes the stream under it, so the raw stream is closed only when the
     * wrapper was never created.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        java.io.ObjectInputStream in = null;
        java.io.InputStream is = null;
        int idx = 0;
        try {
            is =
                    getClass ().getClassLoader ().getResourceAsStream (fHeader+"tools/common/_Dialog_jsp_0.dat");
            in = new java.io.ObjectInputStream (is);
            _jspx_html_data = (char[][]) in.readObject ();
        } catch (Exception ex) {
            throw new org.apache.jasper.JasperException ("Unable to open data file");
        }
        finally {
            if (in != null) {
                try {
                    in.close ();
                } catch (java.io.IOException ioEx) {
                }
            } else if (is != null) {
                try {
                    is.close ();
                } catch (java.io.IOException ioEx) {
                }
            }
        }
    }

    /* 
        
    Dialog.jsp

        Description

            Constructs the GUI of a dialog box.  If no starting page is
        passed in, or the bean is to be reloaded, the populationCode is
        executed.  The frameset(s) are then constructed.
 */

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;




        setBooleanIgnoreException();
        try {
            // The flag is set only after a successful load, so a load that throws is tried again
            // on the next request.
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The arguments give no error page URL, no session (session stays null), an
            // 8192-character buffer and autoflush. The buffer lets the header calls below still
            // take effect after chunks have been printed, as long as it has not been flushed yet.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    "", false, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            out = pageContext.getOut();
            _jspx_out = out;


 out.print( _jspx_html_data[0]);
 out.print( _jspx_html_data[1]);
 out.print( _jspx_html_data[2]);
 out.print( _jspx_html_data[3]);

    // switch the response to UTF-8
    response.setContentType("text/html;charset=UTF-8");

 out.print( _jspx_html_data[4]);

     response.setHeader("Pragma","No-cache");

 out.print( _jspx_html_data[5]);

     //HTTP 1.0.
     response.setDateHeader("Expires", 0);

 out.print( _jspx_html_data[6]);

     // Http 1.1 caches should not cache this page.
     response.setHeader("Cache-Control", "no-cache");

 out.print( _jspx_html_data[7]);
 out.print( _jspx_html_data[8]);
 out.print( _jspx_html_data[9]);
 out.print( _jspx_html_data[10]);

        com.ibm.commerce.tools.common.ui.DialogBean uiProperties = null;

        boolean _jspx_seen_com_ibm_commerce_tools_common_ui_DialogBean_uiProperties_action_defaultClass = false;
        com.ibm.commerce.tools.common.ui.DialogBean _jspx_temp0_uiProperties;
        // Looks for a DialogBean under UIProperties in request scope and creates one only when
        // none is there, so a bean already stored for this request is reused with its state. The
        // lock on the request covers the check and the store. A failure to instantiate becomes a
        // ServletException.
        synchronized (request) {
            _jspx_temp0_uiProperties = (com.ibm.commerce.tools.common.ui.DialogBean) pageContext.getAttribute("UIProperties", PageContext.REQUEST_SCOPE);
            if (_jspx_temp0_uiProperties == null) {
                _jspx_seen_com_ibm_commerce_tools_common_ui_DialogBean_uiProperties_action_defaultClass = true;
                try {
                    _jspx_temp0_uiProperties = (com.ibm.commerce.tools.common.ui.DialogBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.common.ui.DialogBean");
                } catch (Exception exc) {
                    throw new javax.servlet.ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.common.ui.DialogBean");
                }
                pageContext.setAttribute("UIProperties", _jspx_temp0_uiProperties, PageContext.REQUEST_SCOPE);
            }
        }
        uiProperties = _jspx_temp0_uiProperties;
 out.print( _jspx_html_data[11]);
 out.print( _jspx_html_data[12]);

     // Both values come from request attributes and are set before any of the bean's getters below
     // run; a missing attribute passes null.
     uiProperties.setRequestProperties((com.ibm.commerce.datatype.TypedProperty)request.getAttribute("RequestProperties"));
     uiProperties.setCommandContext((com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext"));

 out.print( _jspx_html_data[13]);
 out.print( "" );
 out.print( _jspx_html_data[14]);
 out.print( uiProperties.getTitle() );
 out.print( _jspx_html_data[15]);
 out.print( _jspx_html_data[16]);
 out.print( _jspx_html_data[17]);
 out.print( _jspx_html_data[18]);
 out.print( _jspx_html_data[19]);


    // The currency formatting script is written unchanged between chunks 19 and 20.
    String currencyFormatJSObjects = com.ibm.commerce.tools.util.CurrencyFormatGenerator.getJSObjects();
    
    out.print(currencyFormatJSObjects);


 out.print( _jspx_html_data[20]);
 out.print( _jspx_html_data[21]);
 out.print( _jspx_html_data[22]);
 out.print( uiProperties.getJSIncludeTags() );
 out.print( _jspx_html_data[23]);
 out.print( _jspx_html_data[24]);
 out.print( _jspx_html_data[25]);
out.print(uiProperties.getLocale());
 out.print( _jspx_html_data[26]);
out.print(uiProperties.getWaitForPageToLoad());
 out.print( _jspx_html_data[27]);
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
// This call writes straight to out instead of returning text, so its output lands between chunks
// 39 and 40.
uiProperties.getJSFramesetDisplayCommands(out);
 out.print( _jspx_html_data[40]);
out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript(uiProperties.getFinishConfirmation()));
 out.print( _jspx_html_data[41]);
out.print(uiProperties.getCancelConfirmation());
 out.print( _jspx_html_data[42]);
out.print(uiProperties.getUIResourceString("cancel"));
 out.print( _jspx_html_data[43]);
out.print(uiProperties.getUIResourceString("ok"));
 out.print( _jspx_html_data[44]);

    // custom label for the finish button, if one is configured
    String finishButtonName = uiProperties.getXMLValue("finishButtonName");
    // When the dialog's XML defines finishButtonName, the resource string it names is written
    // between chunks 45 and 46. An absent or empty value skips both chunks and the text.
    if (finishButtonName != null && !finishButtonName.equals("")) {
        String finishButtonText = uiProperties.getResourceString(finishButtonName);
 out.print( _jspx_html_data[45]);
 out.print( finishButtonText );
 out.print( _jspx_html_data[46]);
    }
 out.print( _jspx_html_data[47]);
out.print(uiProperties.getUIResourceString("finish"));
 out.print( _jspx_html_data[48]);

    // Repeats the same test for the second place the label appears, between chunks 49 and 50.
    finishButtonName = uiProperties.getXMLValue("finishButtonName");
    if (finishButtonName != null && !finishButtonName.equals("")) {
        String finishButtonText = uiProperties.getResourceString(finishButtonName);
 out.print( _jspx_html_data[49]);
 out.print( finishButtonText );
 out.print( _jspx_html_data[50]);
    }
 out.print( _jspx_html_data[51]);
out.print(uiProperties.getUIResourceString("next"));
 out.print( _jspx_html_data[52]);
out.print(uiProperties.getUIResourceString("prev"));
 out.print( _jspx_html_data[53]);
out.print(uiProperties.getCancelConfirmation());
 out.print( _jspx_html_data[54]);
out.print(uiProperties.getValidationIncorrectData());
 out.print( _jspx_html_data[55]);
out.print(uiProperties.getValidationMissingRequiredField());
 out.print( _jspx_html_data[56]);
 out.print( _jspx_html_data[57]);
 out.print(com.ibm.commerce.tools.common.ToolsConfiguration.getConfigString("charSetEncoding"));
 out.print( _jspx_html_data[58]);
 out.print( _jspx_html_data[59]);
out.print(com.ibm.commerce.tools.common.ToolsConfiguration.getConfigString("charSetEncoding"));
 out.print( _jspx_html_data[60]);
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
// Without braces the condition covers only chunk 75; chunk 76 onward is printed whatever finishURL
// holds.
if( uiProperties.getXMLValue("finishURL") != null && !uiProperties.getXMLValue("finishURL").equals("") )
 out.print( _jspx_html_data[75]);
 out.print( _jspx_html_data[76]);
 out.print( _jspx_html_data[77]);
 out.print( _jspx_html_data[78]);
 out.print( _jspx_html_data[79]);


 /*
 ****************************************************************************************************
 Populate an array
 ****************************************************************************************************
 */
    Vector panels =com.ibm.commerce.tools.util.Util.convertToVector( uiProperties.getXMLObject("panel"));

 //get previous state
    String startingPage =  request.getParameter("startingPage");
    // A missing startingPage parameter stores null here, which lets the loop below pick the first
    // panel.
    uiProperties.setStartingPage(startingPage);

 /*
 ****************************************************************************************************
 Populate Data objects
 ****************************************************************************************************
 */
    for (Enumeration e = panels.elements() ; e.hasMoreElements() ; ) {
        Hashtable element = (java.util.Hashtable) e.nextElement();

        // Only the first panel can fill an empty starting page, because after that the value is no
        // longer null. With panels A and B and no parameter, the starting page becomes A.
        if ( uiProperties.getStartingPage() == null)
            uiProperties.setStartingPage( (String)element.get("name") );

        // Each panel becomes a script object. Every attribute whose value is neither a Vector nor
        // a Hashtable is written as page['key'] = 'value'.
        out.println("  var page = new Object();");

        // only plain string attributes of the panel are copied
        for(Enumeration ek = element.keys() ; ek.hasMoreElements() ; ){
            Object key = ek.nextElement();
            Object value = element.get(key);
            if (value instanceof java.util.Vector ){
               continue;
            }else if (value instanceof java.util.Hashtable){
                continue;
            }else {
                // A value of any other non-String type fails this cast with ClassCastException,
                // which goes to the exception handling at the end of the method.
                value = (String) value;
            }
        out.println("  page['"+ key + "'] = '" + value+"';");
        }
 out.print( _jspx_html_data[80]);

            // The test is case-sensitive: only the exact string true copies each request parameter
            // name, escaped, into the panel script between chunks 81 and 82.
            if(element.get("passAllParameters")!= null && ((String)element.get("passAllParameters")).compareTo("true") == 0){
                Enumeration e2 = request.getParameterNames();
                while (e2.hasMoreElements()) {

 out.print( _jspx_html_data[81]);
 out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript( (String) e2.nextElement()));
 out.print( _jspx_html_data[82]);
            }
            }

            // The parameters attribute is printed through its toString between chunks 83 and 84.
            if(element.get("parameters")!= null){

 out.print( _jspx_html_data[83]);
out.print(    (element.get("parameters"))   );
 out.print( _jspx_html_data[84]);
}

 out.print( _jspx_html_data[85]);
// The panel name and group are shown through their resource strings, escaped for script by
// toJavaScript.
out.print(    com.ibm.commerce.tools.util.UIUtil.toJavaScript(uiProperties.getResourceString( (String)element.get("name")))    );
 out.print( _jspx_html_data[86]);
out.print(    com.ibm.commerce.tools.util.UIUtil.toJavaScript(uiProperties.getResourceString( (String)element.get("group")))   );
 out.print( _jspx_html_data[87]);
}

    // An empty panel list makes firstElement throw NoSuchElementException, which is handled like
    // any other page error.
    Hashtable rootPanel = (Hashtable) panels.firstElement();

 out.print( _jspx_html_data[88]);
out.print(rootPanel.get("name"));
 out.print( _jspx_html_data[89]);
out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript(uiProperties.getStartingPage()));
 out.print( _jspx_html_data[90]);
 out.print( _jspx_html_data[91]);


    //Get any parameters which were passed in when the Dialog was launched.
    String paramName = "";
    String paramValue = "";

    // Replays every launch parameter as put(name, value) with both parts escaped. For a parameter
    // sent several times, only its first value is passed on.
    Enumeration e2 = request.getParameterNames();
    while (e2.hasMoreElements()) {
        paramName = (String) e2.nextElement();
        paramValue = com.ibm.commerce.tools.util.UIUtil.toJavaScript(request.getParameter(paramName));
        out.println("put(\""+com.ibm.commerce.tools.util.UIUtil.toJavaScript(paramName)+"\", \""+paramValue+"\");" );
    }


 out.print( _jspx_html_data[92]);
 out.print( _jspx_html_data[93]);

         // run the data population code when no starting page is given or reloadBean=true
         String reloadBean = request.getParameter("reloadBean");
         // Population code runs when no startingPage was sent, or when one was sent together with
         // reloadBean equal to true in any letter case. For example,
         // startingPage=P2&reloadBean=TRUE runs it, while startingPage=P2 alone skips chunks 94
         // and 95.
         if (startingPage== null || (startingPage != null && reloadBean!= null && reloadBean.toUpperCase().equals("TRUE"))){

 out.print( _jspx_html_data[94]);

               // A failure while building the population code does not fail the page; the script
               // instead sends the browser to LoginTimeoutErrorView.
               try{
           out.println(uiProperties.getDataPopulationCode(request));
               } catch( Exception e) {
          out.println("document.location = \"LoginTimeoutErrorView\";");
               }

 out.print( _jspx_html_data[95]);

         }

 out.print( _jspx_html_data[96]);
 out.print( _jspx_html_data[97]);
 out.print( _jspx_html_data[98]);

    // The bean writes the frameset straight to out, ahead of the final chunk.
    uiProperties.getFrameset(out);

 out.print( _jspx_html_data[99]);
}
        catch (Exception ex) {
            // Drops buffered output that has not been sent yet before the error is handed on; with
            // an unbuffered writer there is nothing to clear.
            if (out != null && out.getBufferSize () != 0)
                out.clearBuffer ();
            if (pageContext != null)
                pageContext.handlePageException (ex);
            else
                throw new ServletException (ex);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize () != 0)
                out.clearBuffer ();
            // For a Throwable that is not an Exception, its message and cause are passed on.
            if (pageContext != null)
                pageContext.handlePageException (new Exception (t.getMessage (), t));
            else
                throw new ServletException (t.getMessage (), t);
        }
        finally {
            // Runs on every path, so buffered text reaches the client and the page context goes
            // back to the factory.
            if (out != null)
                out.flush ();
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext (pageContext);
        }
    } 


    /**
     * Static, so the init parameter is read by the first request to reach any instance of this
     * class.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
    /**
     * Reads jsp.repeatTag.ignoreException once. A value of true in any letter case sets
     * throwException to false, and an absent value leaves it true.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) {
            return;
        }
        checkedAttributeIgnoreException = true;
        String ignoreException =
                getServletConfig ().getInitParameter ("jsp.repeatTag.ignoreException");
        if (ignoreException==null) {
            return;
        }
        ignoreException =
                ignoreException.toLowerCase ();
        if (ignoreException.equals ("true")) {
            throwException = false;
        }
    }

}
