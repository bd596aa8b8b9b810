/*
 * Renders an HTML result panel that reports which initiatives were disabled, which were not, and
 * whether an initiative id was invalid. The static page text is held as char-array chunks that
 * _jspx_init deserializes once from a classpath resource, and _jspService writes those chunks in a
 * fixed index order with dynamic values between them. The request must carry a CommandContext
 * attribute, whose locale selects both the campaigns resource bundle and the stylesheet. The id
 * lists and the invalid flag come from request parameters. A flag records whether any section was
 * shown, and the "no initiatives disabled" message appears only when none was.
 */
package tools.campaigns;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.campaigns.CampaignUtil;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _InitiativesDisabledPanel_jsp_0 extends HttpJspBase
{
   /**
    * Chunks of static page text, where printing index n writes chunk n, so the indices used below
    * must match the layout of the resource; the array is null until _jspx_init has run.
    */
   static char[][] _jspx_html_data = null;
   /**
    * Set only after _jspx_init returns normally, so a failed load is tried again on the next
    * request; volatile makes the true value visible to other request threads.
    */
   private static volatile boolean _jspx_inited = false;
   /**
    * Any failure, including a missing resource, becomes a JasperException with a fixed message
    * that does not carry the original exception.
    */
   public final void _jspx_init() throws JasperException
   {
      java.io.ObjectInputStream in = null;
      InputStream is = null;
      boolean fileExists = false;
      try {
         is = getClass().getClassLoader().getResourceAsStream("tools/campaigns/_InitiativesDisabledPanel_jsp_0.dat");
         in = new ObjectInputStream(is);
         _jspx_html_data = (char[][])in.readObject();
      }catch(Exception e) {
         throw new JasperException( "Unable to open data file" );
      } finally {
         // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
         // closed directly only when the wrapper was never built.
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
         _InitiativesDisabledPanel_jsp_0 _jspx_page_obj = this;
         Object _jspx_page = null;

         // Reads the servlet init parameter on the first request only; see the static flags below.
         setBooleanIgnoreException();
			try {
				if (!_jspx_inited) {
					_jspx_init();
					_jspx_inited = true;
				}
				factory = javax.servlet.jsp.JspFactory.getDefaultFactory();
				response.setContentType("text/html;charset=Cp1252");
				// The arguments are no error page URL, session participation, an 8192-character
				// buffer and autoflush.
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
      	response.setContentType("text/html;charset=UTF-8");
      	out.print(_jspx_html_data[4]);
     
			// Without a CommandContext the page stops after chunk 4, and the finally block still
			// flushes and releases the page context.
			CommandContext cmdcontext = (CommandContext)request.getAttribute("CommandContext");
			if (cmdcontext == null) {
				System.out.println("commandContext is null");
				return;
			}	
						
			//
			// Retrieve the Resource Bundle for the initiative
			//
			Hashtable campaignsRB = null;
			// The bundle is chosen by the request locale; a null result is only logged and
			// rendering continues.
			campaignsRB = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", cmdcontext.getLocale());	
			if (campaignsRB == null) {
				System.out.println("Campaigns resouces bundle is null");
			}		

			//
			// Cascading Style Sheet link string, which includes the appropriate .css file
			//
			String cssFileString = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(cmdcontext.getLocale()) + "'>";
		
			String prefix = "campaigns.";

			out.print(_jspx_html_data[5]);
			out.print(_jspx_html_data[6]);

			Vector disabled = new Vector();   // Disabled initiative id's
			Vector notDisabled = new Vector();   // Non-Disabled initiative id's
			boolean idInvalid = false;				  // Set when the initiative id is invalid
			
			String param = "";
			// StringTokenizer skips empty tokens and does not trim, so "a,,b" yields two ids, "a,
			// b" yields "a" and " b", and an empty value yields none.
			param = request.getParameter("initiativesDisabled");				
			if (param != null) {
				StringTokenizer tokenizer = new StringTokenizer(param, ",");
				while (tokenizer.hasMoreTokens()) {
					disabled.addElement(tokenizer.nextToken());
				}
			}

			param = request.getParameter("initiativesNotDisabled");				
			if (param != null) {
				StringTokenizer tokenizer = new StringTokenizer(param, ",");
				while (tokenizer.hasMoreTokens()) {
					notDisabled.addElement(tokenizer.nextToken());
				}
			}
		    	    
      // When the parameter is absent the flag stays false.
      param = request.getParameter("initiativeIdInvalid");				
			if (param != null) {	
		  	idInvalid = CampaignUtil.toBoolean(param);		
  	  }	

			out.print(_jspx_html_data[7]);
			out.print(cssFileString);
			out.print(_jspx_html_data[8]);
			out.print(campaignsRB.get("initiativesDisabledDialogTitle"));
			
			String cancelURL = "/webapp/wcs/tools/servlet/CampaignInitiativesView?ActionXMLFile=campaigns.InitiativeList&cmd=CampaignInitiativeListView&state=AllList&orderby=name";
	
			out.print(_jspx_html_data[9]);
			out.print(cancelURL);
			out.print(_jspx_html_data[10]);
 
			// Stays true only if none of the three sections below is printed.
			boolean allwasWell = true;

			//
			// List of disabled initiatives ids
			//
			if (disabled != null && disabled.size() > 0) {
				allwasWell = false;
		  	out.print(_jspx_html_data[11]);		
				out.print(campaignsRB.get("initiativesDisabled"));
		  	out.print(_jspx_html_data[12]);	
				for (int dex = 0; dex < disabled.size(); dex++) {
				  out.print(_jspx_html_data[13]);	
					// Ids come straight from the request, so they are escaped before being written
					// into the page.
					out.print(escapeHtml(disabled.elementAt(dex)));
					out.print(_jspx_html_data[14]);
				}
				out.print(_jspx_html_data[15]);
			}
		
		  out.print(_jspx_html_data[16]);
				
			//
			// List of non-disabled initiatives ids
			//
			if (notDisabled != null && notDisabled.size() > 0) {
				allwasWell = false;		
		  	out.print(_jspx_html_data[17]);	
				out.print(campaignsRB.get("initiativesNotDisabled"));
		  	out.print(_jspx_html_data[18]);		
				for (int dex = 0; dex < notDisabled.size(); dex++) {
			  	out.print(_jspx_html_data[19]);		
					out.print(escapeHtml(notDisabled.elementAt(dex)));
					out.print(_jspx_html_data[20]);	
				}
				out.print(_jspx_html_data[21]);
			}
	
		  out.print(_jspx_html_data[22]);
		
			if (idInvalid) {
				allwasWell = false;		
		  	out.print(_jspx_html_data[23]);	
				out.print(campaignsRB.get("disableInitiativeIdInvalid"));
		  	out.print(_jspx_html_data[24]);		
			}

		  out.print(_jspx_html_data[25]);
		  		
		  // For example, with initiativesDisabled=7 the disabled section prints and this message
		  // is skipped, while a request with none of the three parameters shows only this message.
		  if (allwasWell) {
		  	out.print(_jspx_html_data[26]);	
				out.print(campaignsRB.get("noInitiativesDisabled"));
		  	out.print(_jspx_html_data[27]);		
			}		

			out.print(_jspx_html_data[28]);
			
			}
       catch (Exception e)
		   {
				// Discards partly buffered output so the error page starts clean; a buffer size of
				// 0 means there is nothing to clear.
				if (out != null && out.getBufferSize() != 0){
					out.clearBuffer();
				}
				// If the page context was never created, for example because the data load failed,
				// the error is wrapped and thrown to the container.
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
				pageContext.handlePageException(new Exception(t.getMessage(), t));
		}
		finally
		{
			// Runs on the early return as well as after errors, so output is flushed and the
			// context is released on every path.
			if (out != null) {
				out.flush();
			}
			if (factory != null) factory.releasePageContext(pageContext);
		}
   }
   /**
    * Static, so the init parameter is read once per class rather than once per request or per
    * instance.
    */
   private static boolean checkedAttributeIgnoreException = false;
   private static boolean throwException = true;
   private void setBooleanIgnoreException() {
     if (checkedAttributeIgnoreException)
       return;
     checkedAttributeIgnoreException = true;
     // The comparison ignores case, so "TRUE" clears throwException, while "yes" or an absent
     // parameter leaves it true.
     String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
     if (value == null)
       return;
       value = value.toLowerCase();
       if (value.equals("true"))
         throwException = false;
   }
   // Escapes request-supplied text before it is written into the page
   private static String escapeHtml(Object value) {
     // "&" is replaced first so the entities added by the later replaces are not escaped again.
     // For example, <a&b> becomes &lt;a&amp;b&gt;. A null value prints as "null".
     return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
         .replace("\"", "&quot;").replace("'", "&#39;");
   }
}
