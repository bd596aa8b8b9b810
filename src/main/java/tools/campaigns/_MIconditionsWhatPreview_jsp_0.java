/*
 * Renders a preview dialog for marketing collateral of the request's store. As in the initiatives
 * panel, static text chunks are deserialized once from a classpath resource and written in index
 * order, with dynamic values between them. The CommandContext from the request supplies the
 * locale, which selects the resource bundle and stylesheet, and the store id. A StoreDataBean
 * activated with that id provides the store directory used to build the store's base URL. Bundle
 * labels placed between the later chunks pass through UIUtil.toJavaScript.
 */
package tools.campaigns;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _MIconditionsWhatPreview_jsp_0 extends HttpJspBase
{
   /**
    * Chunks of static page text in print order, filled by _jspx_init.
    */
   static char[][] _jspx_html_data = null;
   /**
    * Becomes true only after a successful load, so a failed load is retried on the next request.
    */
   private static volatile boolean _jspx_inited = false;
   public final void _jspx_init() throws JasperException
   {
      java.io.ObjectInputStream in = null;
      InputStream is = null;
      boolean fileExists = false;
      try {
         is = getClass().getClassLoader().getResourceAsStream("tools/campaigns/_MIconditionsWhatPreview_jsp_0.dat");
         in = new ObjectInputStream(is);
         _jspx_html_data = (char[][])in.readObject();
      }catch(Exception e) {
         throw new JasperException( "Unable to open data file" );
      } finally {
         // Closing the wrapper closes the resource stream too; the raw stream is closed directly
         // only if the wrapper was never created.
         if (in != null) {
            try {
               in.close();
            } catch (java.io.IOException dummyVar) {
            }
         } else if (is != null) {
            try {
               is.close();
            } catch (java.io.IOException dummyVar) {
            }
         }
      }
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response)
         throws IOException, ServletException
   {
         JspFactory factory = null;
         PageContext pageContext = null;
         Object application = null;
         Object config = null;
         Object session = null;
         JspWriter out = null;
         _MIconditionsWhatPreview_jsp_0 _jspx_page_obj = this;
         Object _jspx_page = null;

         setBooleanIgnoreException();
			try {
				if (!_jspx_inited) {
					_jspx_init();
					_jspx_inited = true;
				}
				factory = javax.servlet.jsp.JspFactory.getDefaultFactory();
				response.setContentType("text/html;charset=Cp1252");
				// No error page URL, session participation, an 8192-character buffer and
				// autoflush.
				pageContext = factory.getPageContext(this, request, response, "",
						true, 8192, true);
				application = pageContext.getServletContext();
				config = pageContext.getServletConfig();
				session = pageContext.getSession();
				out = pageContext.getOut();
				out.print(_jspx_html_data[0]);
				out.print(_jspx_html_data[1]);
				out.print(_jspx_html_data[2]);
				out.print(_jspx_html_data[3]);
				out.print(_jspx_html_data[4]);
				out.print(_jspx_html_data[5]);
				out.print(_jspx_html_data[6]);
				out.print(_jspx_html_data[7]);
      	response.setContentType("text/html;charset=UTF-8");
      	out.print(_jspx_html_data[8]);
     
			// With no CommandContext only chunks 0 to 8 are written before returning.
			CommandContext cmdcontext = (CommandContext)request.getAttribute("CommandContext");
			if (cmdcontext == null) {
				System.out.println("commandContext is null");
				return;
			}	
						
			//
			// Retrieve the Resource Bundle for the initatives
			//
			Hashtable campaignsRB = null;
			// The lookup is keyed by locale; a null bundle is logged and rendering goes on.
			campaignsRB = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", cmdcontext.getLocale());	
			if (campaignsRB == null) {
				System.out.println("Campaigns resouces bundle is null");
			}		

			//
			// Cascading Style Sheet link string, which includes the appropriate .css file
			//
			String cssFileString = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(cmdcontext.getLocale()) + "'>";
		
			String prefix = "campaigns.";

			out.print(_jspx_html_data[9]);
			out.print(_jspx_html_data[10]);
			out.print(cssFileString);
			out.print(_jspx_html_data[11]);
			out.print(campaignsRB.get("collateralPreviewDialogTitle"));
			out.print(_jspx_html_data[12]);

			//
			// Retrieve the StoreId
			//
			Integer storeId = cmdcontext.getStoreId();

			//
			// Retrieve the Store directory
			//  
			StoreDataBean store = new StoreDataBean();
			// The id is passed as a string, and getDirectory below is read only after the bean has
			// been activated with the request.
			store.setStoreId(storeId.toString());
			DataBeanManager.activate(store, request);
		
			// 
			// Create the base URL of the store
			// 
			String baseURL = "https://" + request.getServerName() + "/webapp/wcs/stores/";
		    String directory = store.getDirectory();
			if (directory != null) {
				baseURL += directory + "/";
			}

			out.print(_jspx_html_data[13]);
			out.print(baseURL);
			out.print(_jspx_html_data[14]);
			// These labels are converted with toJavaScript, while the dialog title at chunks 11
			// and 27 is printed as it comes from the bundle.
			out.print(UIUtil.toJavaScript((String)campaignsRB.get("collateralPreviewName")));
			out.print(_jspx_html_data[15]);
			out.print(UIUtil.toJavaScript((String)campaignsRB.get("collateralPreviewType")));
			out.print(_jspx_html_data[16]);
			out.print(UIUtil.toJavaScript((String)campaignsRB.get("collateralType1")));
			out.print(_jspx_html_data[17]);
			// The collateralPreviewType label is written a second time here, after
			// collateralType1.
			out.print(UIUtil.toJavaScript((String)campaignsRB.get("collateralPreviewType")));
			out.print(_jspx_html_data[18]);
			out.print(UIUtil.toJavaScript((String)campaignsRB.get("collateralType2")));
			out.print(_jspx_html_data[19]);
			out.print(UIUtil.toJavaScript((String)campaignsRB.get("collateralPreviewCustomerField1")));
			out.print(_jspx_html_data[20]);
			out.print(UIUtil.toJavaScript((String)campaignsRB.get("collateralPreviewCustomerField2")));
			out.print(_jspx_html_data[21]);
			out.print(UIUtil.toJavaScript((String)campaignsRB.get("collateralPreviewDescriptionField1")));
			out.print(_jspx_html_data[22]);
			out.print(UIUtil.toJavaScript((String)campaignsRB.get("collateralPreviewDescriptionField2")));
			out.print(_jspx_html_data[23]);
			out.print(UIUtil.toJavaScript((String)campaignsRB.get("collateralPreviewURLlink")));
			out.print(_jspx_html_data[24]);
			out.print(UIUtil.toJavaScript((String)campaignsRB.get("collateralPreviewMarketingText")));
			out.print(_jspx_html_data[25]);
			out.print(UIUtil.toJavaScript((String)campaignsRB.get("collateralPreviewImage")));
			out.print(_jspx_html_data[26]);
			// The same image label appears in two places in the output, once after chunk 25 and
			// once after chunk 26.
			out.print(UIUtil.toJavaScript((String)campaignsRB.get("collateralPreviewImage")));
			out.print(_jspx_html_data[27]);
			out.print(campaignsRB.get("collateralPreviewDialogTitle"));
			out.print(_jspx_html_data[28]);
			
			}
       catch (Exception e)
		   {
				// A buffer size of 0 means output is unbuffered, so there is nothing to discard.
				if (out != null && out.getBufferSize() != 0){
					out.clearBuffer();
				}
				// Without a page context, for example after a failed data load, the error is
				// thrown to the container as a ServletException.
				if (pageContext == null) throw new ServletException(e);
				pageContext.handlePageException(e);
		}
       catch (Throwable t)
		   {
				if (out != null && out.getBufferSize() != 0){
					out.clearBuffer();
				}
				// A non-Exception throwable is wrapped, keeping its message and cause.
				if (pageContext == null) throw new ServletException(t);
				// Throwables that are not exceptions are wrapped so that handlePageException,
				// which takes an Exception, can process them.
				pageContext.handlePageException(new Exception(t.getMessage(), t));
		}
		finally
		{
			// Also runs on the early return when the CommandContext is missing.
			if (out != null) {
				out.flush();
			}
			if (factory != null) factory.releasePageContext(pageContext);
		}
   }
   /**
    * Shared by all instances of the class, so the init parameter is checked only once.
    */
   private static boolean checkedAttributeIgnoreException = false;
   private static boolean throwException = true;
   private void setBooleanIgnoreException() {
     if (checkedAttributeIgnoreException)
       return;
     checkedAttributeIgnoreException = true;
     // Lowercased before the comparison, so "True" and "TRUE" both clear throwException.
     String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
     if (value == null)
       return;
       value = value.toLowerCase();
       if (value.equals("true"))
         throwException = false;
   }
}
