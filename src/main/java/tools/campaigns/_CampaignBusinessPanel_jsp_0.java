/*
 * Renders a panel whose markup fragments are read once from a serialized classpath resource and
 * printed in index order, with the request's locale deciding the text between them. _jspService
 * loads the fragments on first use, obtains a session-enabled page context, requires the
 * CommandContext request attribute and looks up the campaigns bundle for its locale. It then
 * interleaves the fragments with a header string, bundle messages and fixed field identifiers.
 * Failures clear the buffer and go to the page context's handler, and the finally block flushes
 * and releases the context.
 */
package tools.campaigns;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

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

public class _CampaignBusinessPanel_jsp_0 extends HttpJspBase {

    /**
     * Shared by all instances; the service method reads indexes 0 through 44, so the array needs
     * at least 45 rows, and a shorter one fails inside the try and reaches the error handler.
     */
    static  char[][]  htmlData=null;
    

	/**
	 * Becomes true only after a successful load, so a failed _jspx_init is retried on the next
	 * request.
	 */
	private static volatile boolean inited = false;

     /**
      * Any failure, including a resource that cannot be found, becomes a JasperException without
      * the original cause; the finally closes the wrapper when it exists, which closes the raw
      * stream too.
      */
     public final void _jspx_init() throws JasperException {
        ObjectInputStream htmlStream = null;
        InputStream htmlDataStream = null;
	int i=0;
        try {
            htmlDataStream = this.getClass().getClassLoader().getResourceAsStream("tools/campaigns/_CampaignBusinessPanel_jsp_0.dat");
            htmlStream = new ObjectInputStream(htmlDataStream);
            htmlData = (char[][])htmlStream.readObject(); 
        } catch (Exception e) {
            throw new JasperException("Unable to open data file");
        } finally {
            try {
                if( htmlStream != null) htmlStream.close();
                else if( htmlDataStream != null) htmlDataStream.close();
            } catch (IOException ioe) {
            }
        }
    }    
  
     private void setBooleanIgnoreException() {
	if ( checkedAttributeIgnoreException )
	    return;
	checkedAttributeIgnoreException = true;
	String ignoreExceptionStr = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	if ( ignoreExceptionStr != null ) {
	    if ( ignoreExceptionStr.toLowerCase().equals("true"))
		throwException = false;
	    else
		throwException = true;		
	}
     }
     private static boolean checkedAttributeIgnoreException = false;
     private static boolean throwException = true;
    
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException  {

    JspFactory factory=null;
    PageContext pageContext=null;
    HttpSession session = null;
    ServletContext application=null;
    ServletConfig config=null;    
    JspWriter out=null;
    Object page = this;
    String  _value = null;


      setBooleanIgnoreException();
      
      try {
      if (!inited) {
	_jspx_init();
        inited = true;
      }
      factory = JspFactory.getDefaultFactory();
        
      response.setContentType("text/html;charset=Cp1252");
      // The true argument requests a session, which is why session can be read from this context
      // below.
      pageContext = factory.getPageContext(this, request, response,
			  "", true, 8192, true);
      
      application = pageContext.getServletContext();
      config  = pageContext.getServletConfig();
      session = pageContext.getSession();
      out     = pageContext.getOut();
      
      // emit static HTML data

      out.print(htmlData[0] );
      out.print(htmlData[1] );
      out.print(htmlData[2] );
      out.print(htmlData[3] );
      out.print(htmlData[4] );
      out.print(htmlData[5] );
    
 response.setContentType("text/html;charset=UTF-8");
      out.print(htmlData[6] );

CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
// Returning here still runs the finally block, so fragments 0 to 6 already printed are flushed and
// the context is released, leaving the page cut short.
if (commandContext == null) {
  System.out.println("commandContext is null");
  return;
}

Hashtable campaignsResourceBundle=null;
String header=null;
String prefix="campaigns.";

// The lookup keys on the command context's locale; a null result is only logged to standard output
// and processing continues.
campaignsResourceBundle= (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", commandContext.getLocale());
if (campaignsResourceBundle == null) {
  System.out.println("Campaigns resouces bundle is null");
}
// Combines a no-cache meta tag with a stylesheet link whose href is the locale-specific CSS path
// from UIUtil; it is printed after fragment 8.
header="<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" +
  UIUtil.getCSSFile(commandContext.getLocale()) + "'>";

      out.print(htmlData[7]     );
      out.print(htmlData[8]     );
      out.print(header );
      out.print(htmlData[9] );
      // The title and the prompts further down go through print(Object), so a missing key prints
      // the text null, while the too-long messages are passed through UIUtil.toJavaScript first.
      out.print(campaignsResourceBundle.get("campaignBusinessPanelTitle")    );
      out.print(htmlData[10]      );
      // The identifiers campaign, campaignOwner and objective and the literals 64 and 254 are
      // printed verbatim between fragments; the identifiers recur many times, so renaming one
      // means updating every occurrence.
      out.print("campaign"     );
      out.print(htmlData[11]     );
      out.print("campaignOwner"     );
      out.print(htmlData[12]     );
      out.print("campaignOwner"     );
      out.print(htmlData[13]     );
      out.print("objective"     );
      out.print(htmlData[14]     );
      out.print("objective"     );
      out.print(htmlData[15]     );
      out.print("campaignOwner"     );
      out.print(htmlData[16]     );
      out.print(UIUtil.toJavaScript((String)campaignsResourceBundle.get("campaignOwnerTooLong")));
      out.print(htmlData[17]     );
      out.print("campaignOwner"     );
      out.print(htmlData[18]     );
      out.print("campaignOwner"     );
      out.print(htmlData[19]     );
      out.print(UIUtil.toJavaScript((String)campaignsResourceBundle.get("campaignObjectivesTooLong")));
      out.print(htmlData[20]     );
      out.print("objective"     );
      out.print(htmlData[21]     );
      out.print("objective"     );
      out.print(htmlData[22]     );
      out.print("campaignOwner"     );
      out.print(htmlData[23]     );
      out.print("64"    );
      out.print(htmlData[24]     );
      out.print(UIUtil.toJavaScript((String)campaignsResourceBundle.get("campaignOwnerTooLong")));
      out.print(htmlData[25]     );
      out.print("campaignOwner"     );
      out.print(htmlData[26]     );
      out.print("campaignOwner"     );
      out.print(htmlData[27]     );
      out.print("objective"     );
      out.print(htmlData[28]     );
      out.print("254"    );
      out.print(htmlData[29]     );
      out.print(UIUtil.toJavaScript((String)campaignsResourceBundle.get("campaignObjectivesTooLong")));
      out.print(htmlData[30]     );
      out.print("objective"     );
      out.print(htmlData[31]     );
      out.print("objective"     );
      out.print(htmlData[32]     );
      out.print("campaign"     );
      out.print(htmlData[33]     );
      out.print("campaignOwner"     );
      out.print(htmlData[34]     );
      out.print("campaignOwner"     );
      out.print(htmlData[35]     );
      out.print("objective"     );
      out.print(htmlData[36]     );
      out.print("objective"     );
      out.print(htmlData[37]     );
      out.print( campaignsResourceBundle.get("campaignBusinessPanelPrompt") );
      out.print(htmlData[38]     );
      out.print( campaignsResourceBundle.get("campaignOwnerPrompt") );
      out.print(htmlData[39]     );
      out.print("campaignOwner"     );
      out.print(htmlData[40]     );
      out.print( campaignsResourceBundle.get("campaignObjectivesPrompt") );
      out.print(htmlData[41]     );
      out.print("objective"     );
      out.print(htmlData[42]     );
      out.print("objective"     );
      out.print(htmlData[43]     );
      out.print("objective"     );
      out.print(htmlData[44]     );


      }  catch (Exception ex){
       // Drops the pending partial page before error handling; a zero buffer size means unbuffered
       // output with nothing to discard.
       if (out != null && out.getBufferSize() != 0){
	out.clearBuffer();
       }
       // With no page context there is no error handler, so the exception is rethrown as a
       // ServletException carrying message and cause.
       if (pageContext == null) throw new ServletException(ex.getMessage(), ex);
       pageContext.handlePageException(ex);
   } catch (Throwable ex){
         if (out != null && out.getBufferSize() != 0){
            out.clearBuffer();
         }
         // Throwables other than Exception keep their message and cause when they are wrapped.
         if (pageContext == null) throw new ServletException(ex.getMessage(), ex);
         pageContext.handlePageException(new Exception(ex.getMessage(), ex));
    } finally {
            
                if( out != null ) out.flush();
                // Release here is keyed on pageContext rather than factory, so it is skipped
                // whenever context creation never happened.
                if( pageContext != null ) factory.releasePageContext(pageContext);

     }   
  }

              }
