/*
 * Serves a page listing store archives. On the first request it loads the page's static text
 * fragments from a serialized char[][] resource, then writes them interleaved with dynamic values.
 * A page-scoped SARBean supplies the archive list and, by index, the file and store names for each
 * archive. A single SARStatusBean is reused for every row: it is pointed at each filename and
 * repopulated, so its status code can be mapped to a localized label. Rows are built with the comm
 * table helpers in alternating styles, and a failure status turns the status cell into a link to a
 * help script.
 */
package tools.devtools;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.devtools.databeans.SARBean;
import com.ibm.commerce.tools.devtools.databeans.SARStatusBean;
import com.ibm.commerce.tools.devtools.util.manager.StoreInfoObject;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _SarList_jsp_0 extends HttpJspBase {
    /**
     * Static text fragments of the page, used at indexes 0 to 60; shared by all requests and
     * filled by _jspx_init.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader = ""; //$ NON-NLS - 1$
    /**
     * Volatile, so a thread that reads true also sees the array stored before the flag was set;
     * two threads arriving together may both run _jspx_init and re-read the same resource.
     */
    private static volatile boolean _jspx_inited = false;
  
    /**
     * Reads the fragment array from the .dat resource on this class's loader. Any failure,
     * including a missing resource (a null stream makes the ObjectInputStream constructor throw)
     * or a wrong object type, becomes a JasperException without a cause.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        InputStream is = null;
        int nElements = 0;
        try{
            is = this.getClass().getClassLoader().getResourceAsStream("tools/devtools/_SarList_jsp_0.dat"); //$NON-NLS-1$
            in = new ObjectInputStream(is);
        
            _jspx_html_data = (char[][])in.readObject();
        }
        catch (Exception e){
            throw new JasperException( "Unable to open data file" ); //$NON-NLS-1$
        }
        finally{
            // Closing the object stream also closes the stream it wraps, so the raw stream is
            // closed directly only when the wrapper was never built.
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
        _SarList_jsp_0 page = this;
      
        // Called outside the try block, so its failures bypass handlePageException.
        setBooleanIgnoreException();
      
        try {
            // If loading throws, the flag stays false and the next request retries the load.
            if(!_jspx_inited){
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();          response.setContentType("text/html;charset=Cp1252"); //$NON-NLS-1$
            pageContext = _jspxFactory.getPageContext(this, request, response,
        			"", false, 8192, true); //$NON-NLS-1$
            pageContext.getServletContext();
            pageContext.getServletConfig();
                                    out = pageContext.getOut();
            
    out.print(  _jspx_html_data[0] );
    out.print( _jspx_html_data[1] );
    out.print( _jspx_html_data[2] );
    out.print( _jspx_html_data[3] );
    // Replaces the Cp1252 content type set at the start of the request with UTF-8.
    response.setContentType("text/html;charset=UTF-8");
    out.print( _jspx_html_data[4] );

	// With Expires 0 and Cache-Control below, this asks clients not to cache the page, so the
	// status column shown is current.
	response.setHeader("Pragma", "No-cache");
	
out.print( _jspx_html_data[5] );

	response.setDateHeader("Expires", 0);
	
out.print( _jspx_html_data[6] );

	response.setHeader("Cache-Control", "no-cache");
	
out.print( _jspx_html_data[7] );
out.print( _jspx_html_data[8] );
out.print( _jspx_html_data[9] );
out.print( _jspx_html_data[10] );
out.print( _jspx_html_data[11] );
out.print( _jspx_html_data[12] );
out.print( _jspx_html_data[13] );
out.print( _jspx_html_data[14] );
out.print( _jspx_html_data[15] );
out.print( _jspx_html_data[16] );
out.print( _jspx_html_data[17] );
out.print( _jspx_html_data[18] );
out.print( _jspx_html_data[19] );
out.print( _jspx_html_data[20] );

// Expects an earlier step to have stored a CommandContext in the request; without one, the
// NullPointerException goes to handlePageException.
Locale mLocale = ((CommandContext) request.getAttribute("CommandContext")).getLocale();
ResourceBundleProperties properties = (ResourceBundleProperties) ResourceDirectory.lookup("devtools.userNLS2", mLocale);

out.print( _jspx_html_data[21] );
out.print( UIUtil.getCSSFile(mLocale) );
out.print( _jspx_html_data[22] );

    // Create empty beans if they are not already created

    // boolean to indicate if bean was created    
    boolean _jspx_beanCreated = false;
    // boolean to indicate if exception happened during bean creation
    boolean _jspx_beanCreationException = false;
    SARBean bean;
    // A page context obtained for this request starts with no page attributes, so in normal use
    // SARBean is created here and then activated below.
    synchronized (pageContext) {
        bean = (com.ibm.commerce.tools.devtools.databeans.SARBean)pageContext.getAttribute("SARBean", PageContext.PAGE_SCOPE);
        if (bean == null){
            _jspx_beanCreationException = false;
            try {
                bean = (com.ibm.commerce.tools.devtools.databeans.SARBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.devtools.databeans.SARBean");
            }
            catch (Exception e) {
                _jspx_beanCreationException = true;
            }
            if (_jspx_beanCreationException){
                throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.devtools.databeans.SARBean");
            }
            pageContext.setAttribute("SARBean", bean, PageContext.PAGE_SCOPE);
            _jspx_beanCreated = true;
        }
    }
    if (_jspx_beanCreated) {
out.print( _jspx_html_data[23]);
        DataBeanManager.activate(bean, request);
    }
    // Reset so the flag for statusBean reflects only its own creation.
    _jspx_beanCreated = false;

out.print( _jspx_html_data[24]);


    // Create empty beans if they are not already created

    SARStatusBean statusBean;
    // Same page-scope lookup as above; when newly created, the bean is activated once here before
    // the row loop repopulates it for each archive.
    synchronized (pageContext) {
        statusBean = (com.ibm.commerce.tools.devtools.databeans.SARStatusBean)pageContext.getAttribute("statusBean", PageContext.PAGE_SCOPE);
        if (statusBean == null){
            _jspx_beanCreationException = false;
            try {
                statusBean = (com.ibm.commerce.tools.devtools.databeans.SARStatusBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.devtools.databeans.SARStatusBean");
            }
            catch (Exception e) {
                _jspx_beanCreationException = true;
            }
            if (_jspx_beanCreationException){
                throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.devtools.databeans.SARStatusBean");
            }
            pageContext.setAttribute("statusBean", statusBean, PageContext.PAGE_SCOPE);
            _jspx_beanCreated = true;
        }
    }
    if (_jspx_beanCreated) {
out.print( _jspx_html_data[25]);
        DataBeanManager.activate(statusBean, request);
    }
    _jspx_beanCreated = false;

out.print( _jspx_html_data[26]);
 
	//get SAR files
	Vector sarsamplelist = bean.getSARsamplelist();
	// A null list counts as zero rows, so the loop below runs no times and only the table frame
	// and headings are written.
	int sarcount = sarsamplelist == null?0 : sarsamplelist.size();

	//temp strings
	String storefilename = null;
	String storename = null;
		

out.print( _jspx_html_data[27]);
// The count is printed here and again further down, both times as a plain integer.
out.print( sarcount);
out.print( _jspx_html_data[28]);
out.print( properties.getJSProperty("new"));
out.print( _jspx_html_data[29]);
out.print( properties.getJSProperty("storeDetails"));
out.print( _jspx_html_data[30]);
out.print( properties.getJSProperty("tax"));
out.print( _jspx_html_data[31]);
out.print( properties.getJSProperty("shipping"));
out.print( _jspx_html_data[32]);
out.print( properties.getJSProperty("deploy"));
out.print( _jspx_html_data[33]);
out.print( properties.getJSProperty("DeploySummaryBCT"));
out.print( _jspx_html_data[34]);
out.print( properties.getJSProperty("sfaBCT"));
out.print( _jspx_html_data[35]);
out.print( sarcount);
out.print( _jspx_html_data[36]);
out.print( properties.getJSProperty("SARnew"));
out.print( _jspx_html_data[37]);
out.print( ((Properties)properties).getProperty("SARListTitle"));
out.print( _jspx_html_data[38]);
out.print( ((Properties)properties).getProperty("serviceInstr1"));
out.print( _jspx_html_data[39]);
out.print( _jspx_html_data[40]);

//Now create a table to list the files

out.print( comm.startDlistTable(((Properties)properties).getProperty("filename")));
out.print( _jspx_html_data[41]);
 
  //create table headings

out.print( comm.startDlistRowHeading());
out.print( _jspx_html_data[42]);
// The selection column gets an empty heading and no width; the other three take 34, 33 and 33
// percent, summing to 100.
out.print( comm.addDlistColumnHeading(""/* Select */, null, false));
out.print( _jspx_html_data[43]);
out.print( comm.addDlistColumnHeading(((Properties)properties).getProperty("sarName")/* Name */, null, false,"34%"));
out.print( _jspx_html_data[44]);
out.print( comm.addDlistColumnHeading(((Properties)properties).getProperty("sarStorename")/* Store Name */, null, false,"33%"));
out.print( _jspx_html_data[45]);
out.print( comm.addDlistColumnHeading(((Properties)properties).getProperty("sarStatus")/* Status */, null, false,"33%"));
out.print( _jspx_html_data[46]);
out.print( comm.endDlistRowHeading());
out.print( _jspx_html_data[47]);
 

	// create table rows

	// alternates between 1 and 2 for the row style
	int rowselect = 1;
        int sarloop = 0;
   	for (sarloop = 0; sarloop < sarcount; sarloop++) {
	      
              StoreInfoObject storeInfo = (StoreInfoObject) sarsamplelist.elementAt(sarloop);

              int SARNumber = 0;

              // Names come from the bean by the same index as the list, so the loop assumes these
              // getters follow the order of getSARsamplelist.
              storefilename = bean.getStoreFilename(sarloop);
              storename = bean.getStoreName(sarloop);
              String jpsempty = null;

              // One status bean serves every row: setting the filename and calling populate again
              // makes getStatus describe this row's archive, not the previous row's.
              statusBean.setSARFilename(storefilename);
              statusBean.populate();
	      String status = statusBean.getStatus();
              boolean propertyfail = false;	   
              // Trimming first lets a padded code such as "C " match "C"; a null or blank code
              // maps to the unknown label.
              if(status != null ) status = status.trim();
              String statusproperties = "";
              if (status == null || status.equals(""))
              {
		statusproperties = ((Properties)properties).getProperty("statusUnknown");
                 
              }
              else if (status.equals("I"))
              {
                statusproperties = ((Properties)properties).getProperty("statusIdle");
                 
              }
              else if (status.equals("R"))
              {
                statusproperties = ((Properties)properties).getProperty("statusRun");
                 
              }
              else if (status.equals("C"))
              {
                statusproperties = ((Properties)properties).getProperty("statusComplete");
                 
              }
	      else if (status.equals("IF") || status.equals("RF") || status.equals("CF"))
              {
		// IF, RF and CF all map to the one failure label and mark the row, so its status cell is
		// linked to helpwindow() instead of being plain text.
		statusproperties = ((Properties)properties).getProperty("statusFail");
		propertyfail = true;
              }
	      else
              {    
                 // An unrecognized code, for example "X", is shown as the raw trimmed code rather
                 // than a localized label.
                 statusproperties = status;
              }
              

out.print( _jspx_html_data[48]);
out.print( comm.startDlistRow(rowselect));
out.print( _jspx_html_data[49]);
// The checkbox carries the archive filename, and its click script calls check(this) and then
// parent.setChecked().
out.print( comm.addDlistCheck(storefilename,"check(this);parent.setChecked();"));
out.print( _jspx_html_data[50]);
out.print( comm.addDlistColumn(storefilename,"none"));
out.print( _jspx_html_data[51]);
out.print( comm.addDlistColumn(storename, "none"));
out.print( _jspx_html_data[52]);
// Fragments 55 and 56 wrap a plain status cell, and 53 and 54 a linked one; only one pair is
// printed per row, and fragment 57 follows either way.
if (!propertyfail) {
out.print( _jspx_html_data[55]);
out.print( comm.addDlistColumn(statusproperties, "none"));
out.print( _jspx_html_data[56]);
} else {
out.print( _jspx_html_data[53]);
out.print( comm.addDlistColumn(statusproperties,"javascript:helpwindow();"));
out.print( _jspx_html_data[54]);
}
out.print( _jspx_html_data[57]);
out.print( comm.endDlistRow());
out.print( _jspx_html_data[58]);
// Toggles the style for the next row.
rowselect = (rowselect == 1 ? 2 : 1);}

out.print( _jspx_html_data[59]);
out.print( comm.endDlistTable());
out.print( _jspx_html_data[60]);
            // The finally block still runs after this return, flushing output and releasing the
            // page context.
            return;    
        }
        catch (Exception e) {
            // Discards any buffered partial table before error handling; a buffer size of 0 means
            // there is nothing to clear.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
                // pageContext is null only when the failure came before it was obtained; then the
                // exception is wrapped and thrown to the container.
                if (pageContext == null) throw new ServletException(e);
                pageContext.handlePageException(e);
        }
       	catch (Throwable e) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Throwables that are not Exceptions are wrapped, keeping their message text and cause.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(new Exception(e.getMessage(), e));
        }
        finally {
            if( out != null ) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
      /**
       * Reads the jsp.repeatTag.ignoreException init parameter at most once per loaded class. A
       * value of true in any letter case sets throwException to false; otherwise it stays true.
       * The static check flag is unsynchronized, so concurrent first requests may each read the
       * parameter, and each gets the same result.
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
