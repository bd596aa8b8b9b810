/*
 * Renders a form whose texts cover a store name, store directory, owner and sample choice. The
 * page is built from character chunks loaded once from a serialized class-path resource, plus
 * values computed for the request. _jspService loads the chunks on first use and sets no-cache
 * headers. It then finds or creates a request-scoped samples bean under SARBean, activating it
 * only when created here, and builds an owner bean from the request's CommandContext. The samples
 * bean supplies a script block and group options, the owner bean prints the owner choice, and
 * texts come from the devtools.userNLS2 bundle.
 */
package tools.devtools;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.devtools.databeans.SAROwnerBean;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _CreateSARForm_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

    static final String fHeader = "";

  /**
   * Becomes true only after a successful load, so a failed load is retried on the next request;
   * shared by all instances.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Fills _jspx_html_data from the resource named after this class; a missing resource, unreadable
   * data or a wrong type becomes a JasperException with a fixed message.
   */
  public final void _jspx_init() throws JasperException {
    
InputStream is = null;
ObjectInputStream oin = null;

 
try {
       is  = this.getClass().getClassLoader().getResourceAsStream("tools/devtools/_CreateSARForm_jsp_0.dat");
       oin = new ObjectInputStream(is);
       
       _jspx_html_data = (char[][])oin.readObject();
    } catch (Exception ex) {
        throw new JasperException("Unable to open data file");
    } finally {
        // Closing the wrapping stream closes the raw one too; the raw stream is closed directly
        // only if wrapping failed.
        if (oin != null) {
          try {
            oin.close();
          } catch (IOException ioex) {// Ignore
          }       
        } else if (is != null) {
          try { is.close(); } catch (IOException ioex) {}
        }
    }


  }

  
  /**
   * _jspService reads indices 0 through 49, so the array needs at least 50 chunks in print order.
   */
  static char[][] _jspx_html_data = null;
  

  /**
   * Chunks must be loaded before any index is read, and header calls must come before the buffer
   * is first flushed.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    javax.servlet.ServletConfig config = null;
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    
    _CreateSARForm_jsp_0 page = this;
    javax.servlet.ServletContext application = null;
    JspWriter out = null;
    // Outside the try block, so its failures bypass the page exception handling.
    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
              _jspx_init();
              _jspx_inited = true;
      }   
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page, no session, an 8192-character buffer and auto-flush; buffering is what lets
      // the later header calls still apply.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      application=pageContext.getServletContext();
      config = pageContext.getServletConfig();

      out = pageContext.getOut();
        
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      
  // Replaces the earlier content type only while the response is still uncommitted.
  response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[4]);
       response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[5]);
       response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[6]);
       response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[7]);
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
      	
	com.ibm.commerce.tools.devtools.databeans.SARSamplesBean dbRecords = null;
	boolean shouldCreateBean_dbRecords = false;
	// Lookup and store happen under the request's lock, so other code that also locks the request
	// sees either no bean or the stored one.
	synchronized (request) {
		dbRecords = (com.ibm.commerce.tools.devtools.databeans.SARSamplesBean) pageContext.getAttribute("SARBean", PageContext.REQUEST_SCOPE);
		// Create the bean for this request if it isn't there yet
		if (dbRecords == null) {
			shouldCreateBean_dbRecords = true;
			try {
				// Loads the class through this class's loader; any failure becomes a
				// ServletException, which the outer catch passes to page exception handling.
				dbRecords = (com.ibm.commerce.tools.devtools.databeans.SARSamplesBean) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.tools.devtools.databeans.SARSamplesBean");
			} catch (Exception e) {
				throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.devtools.databeans.SARSamplesBean");
			}
			pageContext.setAttribute("SARBean", dbRecords, PageContext.REQUEST_SCOPE);
		}
	}

      // Only a bean created here is activated, and chunk 19 is written only then; a bean already
      // stored as SARBean in request scope is used unchanged.
      if( shouldCreateBean_dbRecords == true )      {

      out.print(_jspx_html_data[19]);
      	com.ibm.commerce.beans.DataBeanManager.activate(dbRecords, request);
      }
      out.print(_jspx_html_data[20]);
          	// Without a CommandContext attribute, getLocale throws and the page goes to exception
          	// handling.
          	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	Locale locale = cmdContext.getLocale();

	ResourceBundleProperties uiResources;
	// The cast requires the bundle to be a ResourceBundleProperties; any other type throws
	// ClassCastException before the CSS path is written.
	uiResources = (ResourceBundleProperties) ResourceDirectory.lookup("devtools.userNLS2", locale);
	SAROwnerBean ownerList = null;

      out.print(_jspx_html_data[21]);
      out.print(UIUtil.getCSSFile(locale));
      out.print(_jspx_html_data[22]);

	// A new owner bean is built for each request and must get the command context before showAll
	// is called.
	ownerList = new SAROwnerBean();
	ownerList.setCommandContext(cmdContext);

			try {
				// Exceptions from showAll are discarded, so the form still renders and
				// printOwnerSelection works with whatever the bean holds afterwards.
				ownerList.showAll();
			} catch (Exception e) {
			}

      out.print(_jspx_html_data[23]);
// The samples bean writes its own script text here; println adds a line break after it.
out.println(dbRecords.toJS()); 
      out.print(_jspx_html_data[24]);
// Alert texts are fetched with getJSProperty and placed between chunks; the labels further down
// use getProperty instead.
out.print(uiResources.getJSProperty("alertSampleDescriptionUnavailable")); 
      out.print(_jspx_html_data[25]);
out.print(uiResources.getJSProperty("alertselectSAR")); 
      out.print(_jspx_html_data[26]);
out.print(uiResources.getJSProperty("alertPreviewUnavailable")); 
      out.print(_jspx_html_data[27]);
out.print(uiResources.getJSProperty("alertStoreNameLength")); 
      out.print(_jspx_html_data[28]);
out.print(uiResources.getJSProperty("alertmaxlength")); 
      out.print(_jspx_html_data[29]);
out.print(uiResources.getJSProperty("alertStoreNameEmpty")); 
      out.print(_jspx_html_data[30]);
out.print(uiResources.getJSProperty("alertStoreNameInvalidChar")); 
      out.print(_jspx_html_data[31]);
out.print(uiResources.getJSProperty("alertDirectoryLength")); 
      out.print(_jspx_html_data[32]);
out.print(uiResources.getJSProperty("alertmaxlength")); 
      out.print(_jspx_html_data[33]);
out.print(uiResources.getJSProperty("alertDirectoryEmpty")); 
      out.print(_jspx_html_data[34]);
out.print(uiResources.getJSProperty("alertStoreDirectoryInvalidChar")); 
      out.print(_jspx_html_data[35]);
out.print(uiResources.getJSProperty("alertSelectStoreOwner")); 
      out.print(_jspx_html_data[36]);
out.print(uiResources.getJSProperty("alertSelectSample")); 
      out.print(_jspx_html_data[37]);
out.print(uiResources.getProperty("create.title"));
      out.print(_jspx_html_data[38]);
out.print(uiResources.getProperty("createInstr1")); 
      out.print(_jspx_html_data[39]);
out.print(uiResources.getProperty("storeDN")); 
      out.print(_jspx_html_data[40]);
out.print(uiResources.getProperty("storeDirectory")); 
      out.print(_jspx_html_data[41]);
out.print(uiResources.getProperty("owner")); 
      out.print(_jspx_html_data[42]);
// The owner bean writes its selection markup straight to out between chunks 42 and 43.
ownerList.printOwnerSelection(out); 
      out.print(_jspx_html_data[43]);
out.print(uiResources.getProperty("sampleName")); 
      out.print(_jspx_html_data[44]);
out.print(uiResources.getProperty("create.samples.view")); 
      out.print(_jspx_html_data[45]);
out.print(uiResources.getProperty("create.samples.showAll")); 
      out.print(_jspx_html_data[46]);

	// Each group name is passed through UIUtil.toHTML for both the option value and its label; an
	// empty array writes no options at all.
	String groups[] = dbRecords.getGroups();	
	for (int i=0; i<groups.length; i++) {
		String group = groups[i];
		// one option per sample group
		out.println("<option value=\"" + UIUtil.toHTML(group) + "\">" + UIUtil.toHTML(group) + "</option>");
	}
    

      out.print(_jspx_html_data[47]);
 out.print(uiResources.getJSProperty("buttonPreview")); 
      out.print(_jspx_html_data[48]);
out.print(uiResources.getProperty("sampleDescription")); 
      out.print(_jspx_html_data[49]);

    } catch( Exception e ) {
      // Discards buffered output so no partial form is sent; output already flushed cannot be
      // recalled.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();

      // Before a page context exists, for example when loading chunks fails, the error goes to the
      // container instead.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e) ;
    } 
    catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();

      // The message and cause of a non-Exception throwable are kept.
      if (pageContext == null) throw new ServletException(t);
      // Only throwables that are not Exceptions arrive here; they are wrapped because an Exception
      // is passed on.
      pageContext.handlePageException(new Exception(t.getMessage(), t)) ;
    }
    finally {
        // Runs in every case; the page context is released only when a factory was obtained.
        if (out != null) 
            out.flush();

          if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

    /**
     * Reads the init parameter on the first call only; "true" in any letter case clears
     * throwException, anything else leaves it true.
     */
    private void setBooleanIgnoreException() {
        /** Don't check if it's already set **/
        if(checkedAttributeIgnoreException) return;
        
        checkedAttributeIgnoreException = true;
        
        String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        
        if(ignoreException != null && ignoreException.toLowerCase().equals("true")) throwException = false;
    }

   }
