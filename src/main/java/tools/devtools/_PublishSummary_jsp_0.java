/*
 * Serves a page that reports the state of one store archive publish. On the first request it loads
 * the page's static text fragments from a serialized char[][] resource, then writes those
 * fragments interleaved with dynamic values. A request-scoped SARStatusBean, given the archive
 * filename from the SARFilename request attribute, supplies an instance reference number that is
 * copied into a request-scoped ErrorDocBean before that bean is activated, so the status bean must
 * be set up first. Both beans are then written out through UIUtil.toJS, followed by localized
 * messages from the devtools.userNLS2 bundle for the request locale and the configured WebAppPath
 * value.
 */
package tools.devtools;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.devtools.DevToolsConfiguration;
import com.ibm.commerce.tools.devtools.databeans.ErrorDocBean;
import com.ibm.commerce.tools.devtools.databeans.SARStatusBean;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _PublishSummary_jsp_0 extends HttpJspBase {
    /**
     * Static text fragments of the page, used at indexes 0 to 48 in the order they are printed;
     * shared by all requests and filled by _jspx_init.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader = ""; //$ NON-NLS - 1$
    /**
     * Volatile, so a thread that reads true also sees the array stored before the flag was set;
     * two threads arriving together may both run _jspx_init, and each re-reads the same resource.
     */
    private static volatile boolean _jspx_inited = false;
  
    /**
     * Reads the fragment array from the .dat resource on this class's loader. Any failure is
     * reported as a JasperException that carries no cause, whether the resource is missing (a null
     * stream makes the ObjectInputStream constructor throw) or the object has the wrong type.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        InputStream is = null;
        int nElements = 0;
        try{
            is = this.getClass().getClassLoader().getResourceAsStream("tools/devtools/_PublishSummary_jsp_0.dat"); //$NON-NLS-1$
            in = new ObjectInputStream(is);
        
            _jspx_html_data = (char[][])in.readObject();
        }
        catch (Exception e){
            throw new JasperException( "Unable to open data file" ); //$NON-NLS-1$
        }
        finally{
            // Closing the object stream also closes the stream it wraps, so the raw stream is
            // closed directly only when the wrapper was never built; close failures are ignored.
            if(in != null){
                try{
                    in.close();
                }
                catch (IOException e){}
            } else if(is != null) {
                try { is.close(); } catch (IOException e) {}
            }
        }
    }
    //
    // Tag handler vars.
    //
        private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
    
    public void _jspService(HttpServletRequest request, HttpServletResponse response) 
      throws IOException, ServletException {
      
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
                                                JspWriter out = null;
        _PublishSummary_jsp_0 page = this;
      
        // Called before the try block, so a failure here reaches the container directly instead of
        // going through handlePageException.
        setBooleanIgnoreException();
      
        try {
            // If loading throws, the flag stays false and the next request tries the load again.
            if(!_jspx_inited){
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();          response.setContentType("text/html;charset=Cp1252"); //$NON-NLS-1$
            // Requests no error page and no session, with an 8192-character buffer and autoflush
            // on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
        			"", false, 8192, true); //$NON-NLS-1$
            pageContext.getServletContext();
            pageContext.getServletConfig();
                                    out = pageContext.getOut();
            
    out.print(  _jspx_html_data[0] );
    out.print( _jspx_html_data[1] );
    out.print( _jspx_html_data[2] );
    out.print( _jspx_html_data[3] );
    // Replaces the Cp1252 content type set at the start of the request, so the response is
    // declared as UTF-8.
    response.setContentType("text/html;charset=UTF-8");
    out.print( _jspx_html_data[4] );

	// Together with the Expires date of 0 and the Cache-Control header below, this asks browsers
	// and proxies not to cache the page, so each view shows the current status.
	response.setHeader("Pragma", "No-cache");
	
out.print( _jspx_html_data[5] );

	response.setDateHeader("Expires", 0);
	
out.print( _jspx_html_data[6] );

	response.setHeader("Cache-Control", "no-cache");
	
out.print( _jspx_html_data[7] );
out.print(_jspx_html_data[8]);
out.print(_jspx_html_data[9]);
out.print(_jspx_html_data[10]);
out.print(_jspx_html_data[11]);
out.print(_jspx_html_data[12]);
out.print(_jspx_html_data[13]);
out.print(_jspx_html_data[14]);
out.print(_jspx_html_data[15]);
out.print(_jspx_html_data[16]);
out.print(_jspx_html_data[17]);
out.print(_jspx_html_data[18]);


// Expects an earlier step to have stored a CommandContext in the request; without one this throws
// NullPointerException, which the catch below passes to handlePageException.
Locale mLocale = ((CommandContext) request.getAttribute("CommandContext")).getLocale();
// Every message printed below comes from this bundle, looked up for the request's locale.
ResourceBundleProperties properties = (ResourceBundleProperties) ResourceDirectory.lookup("devtools.userNLS2", mLocale);

out.print(_jspx_html_data[19]);
out.print( UIUtil.getCSSFile(mLocale) );
out.print( _jspx_html_data[20]);


    // Create empty beans if they are not already created

    // boolean to indicate if bean was created    
    boolean _jspx_beanCreated = false;
    // boolean to indicate if exception happened during bean creation
    boolean _jspx_beanCreationException = false;
    SARStatusBean statusBean;
    // If another component in this request already stored a statusBean, it is reused as is, and
    // the filename and activation block below is skipped.
    synchronized (request) {
        statusBean = (com.ibm.commerce.tools.devtools.databeans.SARStatusBean)pageContext.getAttribute("statusBean", PageContext.REQUEST_SCOPE);
        if (statusBean == null){
            _jspx_beanCreationException = false;
            try {
                statusBean = (com.ibm.commerce.tools.devtools.databeans.SARStatusBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.devtools.databeans.SARStatusBean");
            }
            catch (Exception e) {
                _jspx_beanCreationException = true;
            }
            // A creation failure is rethrown without the original exception; the outer catch then
            // clears the buffer and hands it to handlePageException.
            if (_jspx_beanCreationException){
                throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.devtools.databeans.SARStatusBean");
            }
            pageContext.setAttribute("statusBean", statusBean, PageContext.REQUEST_SCOPE);
            _jspx_beanCreated = true;
        }
    }
    if (_jspx_beanCreated) {

out.print( _jspx_html_data[21]);

        //
        // Set arguments onto the bean that we utilize
        //
        String[] parameterValues = (String[])request.getAttribute("SARFilename");
        // Only the first value of the SARFilename attribute is used; a null array or null first
        // entry leaves the bean's filename unset by this page.
        if (parameterValues != null && parameterValues[0] != null) {
	    statusBean.setSARFilename( parameterValues[0] );
        }
        //
        // Get the data
        //
        DataBeanManager.activate(statusBean, request);
        //
    }
    // Reset so the flag for the next bean reflects only that bean's creation.
    _jspx_beanCreated = false;

out.print( _jspx_html_data[22]);


    // Create empty beans if they are not already created

    ErrorDocBean errBean;
    // When errBean already exists in the request it is used untouched, and the reference number is
    // not copied into it.
    synchronized (request) {
        errBean = (com.ibm.commerce.tools.devtools.databeans.ErrorDocBean)pageContext.getAttribute("errBean", PageContext.REQUEST_SCOPE);
        if (errBean == null){
            _jspx_beanCreationException = false;
            try {
                errBean = (com.ibm.commerce.tools.devtools.databeans.ErrorDocBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.devtools.databeans.ErrorDocBean");
            }
            catch (Exception e) {
                _jspx_beanCreationException = true;
            }
            if (_jspx_beanCreationException){
                throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.devtools.databeans.ErrorDocBean");
            }
            pageContext.setAttribute("errBean", errBean, PageContext.REQUEST_SCOPE);
            _jspx_beanCreated = true;
        }
    }
    if (_jspx_beanCreated) {

out.print( _jspx_html_data[23]);

		// Needs statusBean to be activated or supplied earlier in this request, because its
		// reference number is what errBean is activated with.
		String errorCoordinates = statusBean.getInstanceRefNum();
                errBean.setInstanceRefNum(errorCoordinates);
                DataBeanManager.activate(errBean, request);
    }
    _jspx_beanCreated = false;

out.print( _jspx_html_data[24]);
// Both beans are written through UIUtil.toJS under the names statusBean and errBean.
out.print( UIUtil.toJS("statusBean", statusBean));
out.print( _jspx_html_data[25]);
out.print( UIUtil.toJS("errBean", errBean));
out.print( _jspx_html_data[26]);
// Status and alert texts are fetched with getJSProperty; the summary labels further down use
// getProperty through the Properties cast.
out.print( properties.getJSProperty("statusUnknown"));
out.print( _jspx_html_data[27]);
out.print( properties.getJSProperty("statusIdle"));
out.print( _jspx_html_data[28]);
out.print( properties.getJSProperty("statusRun"));
out.print( _jspx_html_data[29]);
out.print( properties.getJSProperty("statusComplete"));
out.print( _jspx_html_data[30]);
out.print( properties.getJSProperty("statusFail"));
out.print( _jspx_html_data[31]);
out.print( properties.getJSProperty("alertDeployWebAppDirectoryLength"));
out.print( _jspx_html_data[32]);
out.print( properties.getJSProperty("alertDeployWebAppDirectoryEmpty"));
out.print( _jspx_html_data[33]);
out.print( properties.getJSProperty("alertDeployWebAppDirectoryInvalidChar"));
out.print( _jspx_html_data[34]);
out.print( properties.getJSProperty("alertStoreNotPublished"));
out.print( _jspx_html_data[35]);
out.print( properties.getJSProperty("alertStoreURIUnavailable"));
out.print( _jspx_html_data[36]);
out.print( properties.getJSProperty("DeploySummaryWebAppPrompt"));
out.print( _jspx_html_data[37]);
// The WebAppPath configuration value goes through UIUtil.toJavaScript before it is printed.
out.print( UIUtil.toJavaScript(DevToolsConfiguration.getConfigURLVariable("WebAppPath")));
out.print( _jspx_html_data[38]);
out.print( ((Properties)properties).getProperty("DeploySummaryStoreSummary"));
out.print( _jspx_html_data[39]);
out.print( ((Properties)properties).getProperty("DeploySummaryStoreArchive"));
out.print( _jspx_html_data[40]);
out.print( ((Properties)properties).getProperty("DeploySummaryUser"));
out.print( _jspx_html_data[41]);
out.print( ((Properties)properties).getProperty("DeploySummaryJob"));
out.print( _jspx_html_data[42]);
out.print( ((Properties)properties).getProperty("DeploySummaryStartTime"));
out.print( _jspx_html_data[43]);
out.print( ((Properties)properties).getProperty("DeploySummaryEndTime"));
out.print( _jspx_html_data[44]);
out.print( ((Properties)properties).getProperty("DeploySummaryStatus"));
out.print( _jspx_html_data[45]);
out.print( properties.getJSProperty("DeploySummaryLaunch"));
out.print( _jspx_html_data[46]);
out.print( ((Properties)properties).getProperty("DeploySummaryReason"));
out.print( _jspx_html_data[47]);
out.print( ((Properties)properties).getProperty("DeploySummaryDetails"));
out.print( _jspx_html_data[48]);

        }
        catch (Exception e) {
            // Discards any buffered partial page before error handling; a buffer size of 0 means
            // nothing is buffered, so there is nothing to clear.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
                            // pageContext is null only when the failure came before it was
                            // obtained, such as a failed fragment load; then the exception is
                            // wrapped and thrown to the container.
                            if (pageContext == null) throw new ServletException(e);
                            pageContext.handlePageException(e);
        }
       	catch (Throwable e) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Throwables that are not Exceptions are wrapped, keeping their message and cause.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(new Exception(e.getMessage(), e));
        }
        finally {
            // Runs on every path, including after handlePageException, flushing output and
            // returning the page context to the factory.
            if( out != null ) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
      /**
       * Reads the jsp.repeatTag.ignoreException init parameter at most once per loaded class. A
       * value of true in any letter case sets throwException to false; an absent or other value
       * leaves it true. The static check flag is not synchronized, so concurrent first requests
       * may each read the parameter, and each gets the same result.
       */
      private void setBooleanIgnoreException(){
	          if (checkedAttributeIgnoreException) {
                return;
            }
	          checkedAttributeIgnoreException=true;
	            String ignoreExceptionStr = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	            if (ignoreExceptionStr != null){
	               if(ignoreExceptionStr.toLowerCase().equals("true")){
	                  throwException = false;
	               }
               }
           
            return;
        
     }
}
