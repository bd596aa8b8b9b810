/*
 * Renders an HTML dialog page for searching the members of a collaboration. It prints static text
 * chunks, loaded once from a serialized class-path resource, and between them writes localized
 * strings from the collaboration resource bundle, the locale's name-order format, a locale CSS
 * file and the collabId request parameter. _jspx_init fills the shared static chunk array on the
 * first request, and _jspService then writes the chunks in a fixed index order. The page context
 * created for each request is released in the finally block, and any exception is passed to the
 * page context's error handling.
 */
package tools.collaboration;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _CollaborationMembersSearchDialog_jsp_0 extends HttpJspBase 
{
    /**
     * Static text chunks indexed 0 through 68 by _jspService and shared by all instances, so the
     * array must hold at least 69 entries or printing throws ArrayIndexOutOfBoundsException; null
     * until _jspx_init succeeds.
     */
    static char[][] _jspx_html_data = null;

    /**
     * Replaces the shared chunk array with the array deserialized from the .dat resource next to
     * this class; every failure, including a missing resource, surfaces as a JasperException with
     * a fixed message.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream inputStream = null;
        InputStream in = null;
        int idx =0;
        try {
            in =this.getClass().getClassLoader().getResourceAsStream("tools/collaboration/_CollaborationMembersSearchDialog_jsp_0.dat");
            // A null stream from getResourceAsStream makes this constructor throw, which the catch
            // below turns into the same JasperException.
            inputStream = new ObjectInputStream(in);
            _jspx_html_data = (char[][])inputStream.readObject();
        }
        catch(Exception ex) {
        	// The original exception is not attached, so only the fixed message reaches the
        	// caller.
        	throw new JasperException("Unable to open data file");
        }
        finally {
            // Closing the ObjectInputStream also closes the wrapped stream; the raw stream is
            // closed directly only when the wrapper was never built, and close failures are
            // ignored.
            if( inputStream != null )
                try { inputStream.close(); } catch( IOException ex ) { }
            else if( in != null )
                try { in.close(); } catch( IOException ex ) { }
        }
    }

    /**
     * Passed as the errorPageURL argument of getPageContext.
     */
    static final String fHeader = "";       
    /**
     * Set only after _jspx_init returns normally, so a failed load is retried on the next request.
     */
    private static   volatile boolean _jspx_inited = false;

    /**
     * Makes setBooleanIgnoreException read the init parameter at most once per class, not once per
     * request.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Stays true unless the init parameter asks to ignore exceptions.
     */
    private static boolean throwException = true;

    public  _CollaborationMembersSearchDialog_jsp_0( ) {
    }                                      

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
    {
                JspFactory factory = null;
                PageContext pageContext = null;
                Object application = null;
                Object config = null;
                JspWriter out = null;
                _CollaborationMembersSearchDialog_jsp_0 page = this;
                Object exception = null;
        // Runs before the try, so anything it throws bypasses the page's exception handling below.
        setBooleanIgnoreException();
        
        try { 
                if (!_jspx_inited) {
                    _jspx_init();
                    _jspx_inited = true;
                }
                factory = JspFactory.getDefaultFactory(); 
                response.setContentType("text/html;charset=Cp1252");
                // Arguments are the error page URL, no session, an 8192-character buffer and
                // auto-flush on.
                pageContext = factory.getPageContext(this, request, response, fHeader, false, 8192, true); 
                application = pageContext.getServletContext();
                config = pageContext.getServletConfig();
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
                // Replaces the content type set at the start; per the servlet API this has no
                // effect once the response is committed, so it relies on the earlier chunks still
                // sitting in the buffer.
                response.setContentType("text/html;charset=UTF-8"); 
                out.print(_jspx_html_data[13]);
                // This header and the two below ask browsers and proxies not to cache the dialog;
                // Expires 0 is the epoch, a date already past.
                response.setHeader("Pragma", "No-cache"); 
                out.print(_jspx_html_data[14]);
                response.setDateHeader("Expires", 0 ); 
                out.print(_jspx_html_data[15]);
                response.setHeader("Cache-Control", "no-cache"); 
                out.print(_jspx_html_data[16]);
                out.print(_jspx_html_data[17]);
                out.print(_jspx_html_data[18]);
                out.print(_jspx_html_data[19]);
                out.print(_jspx_html_data[20]);
                // Without a CommandContext attribute the page writes a message and stops after
                // chunk 20, skipping every localized part.
                CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
                if( commandContext == null ) { 
                    out.println("CommandContext is null");
                }
                else{
                    Locale locale = commandContext.getLocale();
                    // The bundle is looked up per request locale and cast to a Hashtable of key to
                    // text.
                    Hashtable collaborationRB = (Hashtable)ResourceDirectory.lookup("collaboration.collaborationRB", locale);
                    if(collaborationRB == null){
                        out.println("Collaboration resources bundle is null");
                    }
                    out.print(_jspx_html_data[21]);
                    // Each pair that follows writes an error key name literally, then that key's
                    // bundle text converted with UIUtil.toJavaScript, separated by the chunks
                    // around them.
                    out.print("collaborationErrorNameAlreadyExists");
                    out.print(_jspx_html_data[22]);
                    out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorNameAlreadyExists")));
                    out.print(_jspx_html_data[23]);
                    out.print("collaborationErrorNoCollabAuthorization");
                    out.print(_jspx_html_data[24]);
                    out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorNoCollabAuthorization")));
                    out.print(_jspx_html_data[25]);
                    out.print("collaborationErrorNoAuthorization");
                    out.print(_jspx_html_data[26]);
                    out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorNoAuthorization")));
                    out.print(_jspx_html_data[27]);
                    out.print("collaborationErrorCollabDoesNotExist");
                    out.print(_jspx_html_data[28]);
                    out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorCollabDoesNotExist")));
                    out.print(_jspx_html_data[29]);
                    out.print("collaborationErrorTemplateDoesNotExist");
                    out.print(_jspx_html_data[30]);
                    out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorTemplateDoesNotExist")));
                    out.print(_jspx_html_data[31]);
                    out.print("collaborationErrorAccountDoesNotExist");
                    out.print(_jspx_html_data[32]);
                    out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorAccountDoesNotExist")));
                    out.print(_jspx_html_data[33]);
                    out.print("collaborationErrorQuickPlaceDown");
                    out.print(_jspx_html_data[34]);
                    out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorQuickPlaceDown")));
                    out.print(_jspx_html_data[35]);
                    out.print("collaborationErrorLDAPDown");
                    out.print(_jspx_html_data[36]);
                    out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorLDAPDown")));
                    out.print(_jspx_html_data[37]);
                    out.print("collaborationErrorMemberHasRole");
                    out.print(_jspx_html_data[38]);
                    out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorMemberHasRole")));
                    out.print(_jspx_html_data[39]);
                    out.print("collaborationErrorMemberHasAnotherRole");
                    out.print(_jspx_html_data[40]);
                    out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorMemberHasAnotherRole")));
                    out.print(_jspx_html_data[41]);
                    out.print("collaborationErrorInvalidRole");
                    out.print(_jspx_html_data[42]);
                    out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorInvalidRole")));
                    out.print(_jspx_html_data[43]);
                    out.print("collaborationErrorInvalidMember");
                    out.print(_jspx_html_data[44]);
                    out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorInvalidMember")));
                    out.print(_jspx_html_data[45]);
                    out.print("collaborationErrorMemberHasNoRole");
                    out.print(_jspx_html_data[46]);
                    out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorMemberHasNoRole")));
                    out.print(_jspx_html_data[47]);
                    out.print("collaborationErrorGeneralAddMember");
                    out.print(_jspx_html_data[48]);
                    out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorGeneralAddMember")));
                    out.print(_jspx_html_data[49]);
                    out.print("collaborationErrorGeneralRemoveMember");
                    out.print(_jspx_html_data[50]);
                    out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorGeneralRemoveMember")));
                    out.print(_jspx_html_data[51]);
                    // The generic error text is written without a preceding key name.
                    out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationGenericActionError")));
                    out.print(_jspx_html_data[52]);
                    out.print(_jspx_html_data[53]);
                    out.print(_jspx_html_data[54]);
                    out.print(_jspx_html_data[55]);
                    try 
                    {  
                        // Look up the locale's name order, falling back to the default formats
                        Hashtable nlsTable = (Hashtable)ResourceDirectory.lookup("csr.nlsFormats");
                        // The lookup key is built from Locale.toString, so Locale.US gives
                        // "nlsFormats.en_US".
                        Hashtable nlsFormats = (Hashtable)XMLUtil.get(nlsTable, 
                                "nlsFormats." + 
                                locale.toString());                   
                        if(nlsFormats == null) 
                        {
                            // Locales with no entry of their own use the default formats.
                            nlsFormats = (Hashtable)XMLUtil.get(nlsTable, "nlsFormats.default");
                        }
                        // The name order read here is printed below between the search result
                        // label and the last-name and first-name labels.
                        String nameSeq = (String)XMLUtil.get(nlsFormats, "name.order"); 
                        out.print(_jspx_html_data[56]);
                        out.print(UIUtil.getCSSFile(locale));
                        out.print(_jspx_html_data[57]);
                        // Unlike its neighbours, this entry is read via toString, so a missing key
                        // throws here and is handled by the catch below.
                        out.print(UIUtil.toJavaScript(collaborationRB.get("collaborationInvalidChars").toString()));
                        out.print(_jspx_html_data[58]);
                        out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationMissingSearchCriteria")));
                        out.print(_jspx_html_data[59]);
                        String collabId = request.getParameter("collabId");
                        // An absent collabId is printed unconverted, which JspWriter renders as
                        // the text null.
                        out.print(collabId == null ? collabId : UIUtil.toJavaScript(collabId));
                        out.print(_jspx_html_data[60]);
                        out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationCustSearchResultBCT")));
                        out.print(_jspx_html_data[61]);
                        out.print(nameSeq);
                        out.print(_jspx_html_data[62]);
                        out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationLastNameLabel")));
                        out.print(_jspx_html_data[63]);
                        out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationFirstNameLabel")));
                        out.print(_jspx_html_data[64]);
                        // These three bundle entries are printed as objects directly, without
                        // UIUtil.toJavaScript.
                        out.print(collaborationRB.get("collaborationCustSearch"));
                        out.print(_jspx_html_data[65]);
                        out.print(collaborationRB.get("collaborationFindInstMsg"));
                        out.print(_jspx_html_data[66]);
                        out.print(collaborationRB.get("collaborationCustLogonID"));
                        out.print(_jspx_html_data[67]);
                    } catch (Exception ex)
                    {
                        // Any failure in this block is logged and passed on to the page error
                        // handling.
                        ex.printStackTrace();
                        throw ex;
                    }
                    // Written only when a CommandContext was present.
                    out.print(_jspx_html_data[68]);
                }
        } 
        catch( Exception e ) {
            // Discards unflushed partial output so the error handling starts from an empty buffer;
            // a buffer size of 0 means nothing is held to clear.
            if( out != null && out.getBufferSize() != 0 ) 
                out.clearBuffer(); 
            // A failure before or inside getPageContext leaves no page context to handle it, so it
            // is wrapped and thrown to the container.
            if( pageContext == null )
                throw new ServletException(e.getMessage(), e);
            // Returning right after handing off leaves the finally block to flush and release.
            pageContext.handlePageException(e);
            return;
        }
        catch( Throwable ex ) {
            if (out != null && out.getBufferSize()!=0) 
               out.clearBuffer();
            // Non-Exception throwables are rewrapped with their message and cause.
            if( pageContext == null )
                throw new ServletException(ex.getMessage(), ex);
            pageContext.handlePageException(new Exception(ex.getMessage(), ex));
            return;
        }
        finally {
            // Local copies let the release below use whatever was obtained, even when the try
            // failed partway.
            JspFactory f = factory;
            PageContext c  = pageContext;
            // Runs on every path, also after handlePageException has written its output.
            if( out  != null ){ 
                out.flush(); 
            } 
            // Once the factory is obtained, the page context is released on every path, including
            // the early returns above.
            if( f != null )
                f.releasePageContext(c);
        }
    }      
    /**
     * Reads the servlet init parameter jsp.repeatTag.ignoreException once per class; a value equal
     * to "true" in any letter case sets throwException to false, and any other value or an absent
     * parameter leaves it true.
     */
    private void setBooleanIgnoreException()
    {
      if(checkedAttributeIgnoreException)
        return;
      // The flag is set before the parameter is read, so a failure reading it is not retried on
      // later requests.
      checkedAttributeIgnoreException = true;
      ServletConfig sc = this.getServletConfig();
    
      String ignoreException = sc.getInitParameter("jsp.repeatTag.ignoreException");
       // The null check comes first because a missing parameter returns null.
       if((ignoreException != null) && ignoreException.toLowerCase().equals("true")) {
          throwException = false;
       }
    }
}
