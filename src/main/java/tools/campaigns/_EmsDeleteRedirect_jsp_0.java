/*
 * Writes into a page the URL to go to after ems entries are deleted, chosen from results placed in
 * the RequestProperties request attribute. If no id failed and the invalid-id flag is false, it
 * uses the ems list view. Otherwise it uses the deleted dialog, with the deleted and not-deleted
 * ids joined by commas and the flag added as query parameters. Chunk loading, the CommandContext
 * check and error handling work as on the dynamic list page: fixed HTML from a serialized resource
 * is interleaved with per-request values.
 */
package tools.campaigns;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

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

public class _EmsDeleteRedirect_jsp_0 extends org.apache.jasper.runtime.HttpJspBase{

        /**
         * Static, so the init parameter is read once per class.
         */
        private static boolean checkedAttributeIgnoreException = false;
        private static boolean throwException = true;

        /**
         * Only a case-insensitive "true" clears throwException.
         */
        private void setBooleanIgnoreException() {
  
                if (checkedAttributeIgnoreException) return;
                checkedAttributeIgnoreException  = true;
                String init = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
                if (init != null) {
                      if (init.toLowerCase().equals("true")) {
                              throwException = false;
                      }
                }
        }

        static char[][] _jspx_html_data = null;
        /**
         * Set only after the array is assigned, so a thread that reads true also sees the chunks;
         * concurrent first requests may each load them.
         */
        private static volatile boolean _jspx_inited = false;

        /**
         * A missing resource or a stream that cannot be read becomes a JasperException, and
         * whichever stream was opened is closed.
         */
        final public void _jspx_init() throws JasperException {
                ObjectInputStream data = null;
                InputStream is = null;
                try {
                        ClassLoader myLoader = getClass().getClassLoader();
                        is = myLoader.getResourceAsStream("tools/campaigns/_EmsDeleteRedirect_jsp_0.dat");
                        data = new ObjectInputStream(is);
                        _jspx_html_data = (char[][])data.readObject();
                } catch (Exception e) {
                        throw new JasperException("Unable to open data file");
                } finally {
                        if (data != null) {
                                try {
                                        data.close();
                                } catch (IOException e) {
                                }
                        } else if (is != null) {
                                try {
                                        is.close();
                                } catch (IOException e) {
                                }
                        }
                }
        }

        public void _jspService( HttpServletRequest  request, HttpServletResponse response)
                throws java.io.IOException, ServletException {
                JspFactory  factory = null;
                PageContext pageContext = null;
                HttpSession session = null;
                ServletContext application= null;
                ServletConfig config= null;
                JspWriter out=null;
                Object page = this;
                JspWriter _jspx_out = null;

setBooleanIgnoreException();
                try {

                        if (!_jspx_inited) {
                                _jspx_init();
                                _jspx_inited = true;
                        }
                        factory = JspFactory.getDefaultFactory();
                        response.setContentType("text/html;charset=Cp1252");


				// No error page URL, a session is required, an 8192-character buffer, and
				// auto-flush.
				pageContext = factory.getPageContext(this, request, response, "", true, 8192, true);
								application = pageContext.getServletContext();
                config  = pageContext.getServletConfig();
                session = pageContext.getSession();
                out     = pageContext.getOut();
                _jspx_out = out;

   out.print( _jspx_html_data[0]); 
   out.print( _jspx_html_data[1]); 
   out.print( _jspx_html_data[2]); 
   out.print( _jspx_html_data[3]); 
 // This replaces the earlier charset only while nothing has been committed from the buffer.
 response.setContentType("text/html;charset=UTF-8");
   out.print( _jspx_html_data[4]); 

    CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
    
    // Returning inside the try still runs the flush and release in finally.
    if (commandContext == null) {
        
        System.out.println("commandContext is null");
        // nothing more is written without a command context
        return;
    }
        
        //Load the Resource Bundle
        java.util.Hashtable campaignsRB = (java.util.Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", commandContext.getLocale());
        
        // Only logged; the page carries on.
        if (campaignsRB == null) {
            
            System.out.println("Campaigns resouces bundle is null");
            
        }

        String metas = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(commandContext.getLocale()) + "'>";
        String rbKey = "campaigns.";
    // Campaigns resouces bundle initialization
   out.print( _jspx_html_data[5]); 
   out.print( _jspx_html_data[6]); 

	// Initialize vars 
	java.util.Vector emsDeleted = null;
	java.util.Vector emsNotDeleted = null;
	// Each of the three stays null when RequestProperties is absent.
	java.lang.Boolean emsIdInvalid = null;
	// Get the deleted and not deleted property from the request properties	
	com.ibm.commerce.datatype.TypedProperty requestProperties = (com.ibm.commerce.datatype.TypedProperty)request.getAttribute("RequestProperties");

	if (requestProperties != null){
		emsDeleted    = (java.util.Vector)requestProperties.get("emsDeleted",null);
		emsNotDeleted = (java.util.Vector)requestProperties.get("emsNotDeleted",null);
		// An absent key yields FALSE rather than null.
		emsIdInvalid    = (java.lang.Boolean)requestProperties.get("emsIdInvalid", java.lang.Boolean.FALSE);
	}	
   out.print( _jspx_html_data[7]); 
   out.print( metas ); 
   out.print( _jspx_html_data[8]); 

 		// If no ems were deleted or a deleted ids invalid exception happened send user back to list
 		// of ems's, else send back to the deleted dialog

		String url;

		// Both emsNotDeleted and emsIdInvalid are dereferenced here, so the request properties
		// must supply them. For example, an empty not-deleted list with the flag false selects the
		// list view, while a single failed id selects the dialog.
		if (emsNotDeleted.size() == 0  && !emsIdInvalid.booleanValue()){
			// Everything was successfull so send us back to the main screen
			url = "/webapp/wcs/tools/servlet/CampaignsEmsView?ActionXMLFile=campaigns.CampaignEmsList&amp;cmd=CampaignEmsListView";
		}else{
			// Something was wrong, so send us back to the dialog box and print out an error message
			url = "/webapp/wcs/tools/servlet/CampaignsEmsDeletedDialogView?XMLFile=campaigns.CampaignsEmsDeletedDialog";
			
			if (emsDeleted.size() > 0){
				// append deleted ems id's to url
				String tmpUrl = "";
				// The first id is added without a comma and each later id with one before it, so
				// ids [11, 12, 13] produce "&emsDeleted=11,12,13".
				url += "&emsDeleted=" + emsDeleted.elementAt(0);
				for (int i = 1; i< emsDeleted.size(); i++){
					tmpUrl = url + ",";
					url = tmpUrl + emsDeleted.elementAt(i);
				}
			}
			
			// The same join as above is applied here, so not-deleted ids [7, 9] produce
			// "&emsNotDeleted=7,9".
			if  (emsNotDeleted.size() > 0){
				// append not deleted ems id's to url
				String tmpUrl = "";
				url +=  "&emsNotDeleted=" + emsNotDeleted.elementAt(0);

				for (int i = 1; i< emsNotDeleted.size(); i++){
					tmpUrl = url + ",";
					url = tmpUrl + emsNotDeleted.elementAt(i);
				}
			}
			
			// Concatenating the Boolean adds "true" or "false".
			url += "&emsIdInvalid=" + emsIdInvalid;
		}
   out.print( _jspx_html_data[9]); 
   // The URL is written as built, with no further encoding.
   out.print( url ); 
   out.print( _jspx_html_data[10]); 

            } catch (Exception ex) {
					  // Drops output that has not been flushed before error handling; without a
					  // page context, the exception is wrapped and rethrown.
					  if (out != null && out.getBufferSize() != 0) 
						 out.clearBuffer();				
					  if (pageContext == null) throw new ServletException(ex);
					  pageContext.handlePageException(ex);
            } catch (Throwable t) {
					  if (out != null && out.getBufferSize() != 0) 
						 out.clearBuffer();				
					  // Non-Exception throwables are wrapped, keeping their message and cause.
					  if (pageContext == null) throw new ServletException(t);
					  pageContext.handlePageException(new Exception(t.getMessage(), t));
            } finally {
				// Runs for normal completion, errors and the early return.
				if (out != null) out.flush();
          		if (factory != null) factory.releasePageContext(pageContext);
            }
        }
}
