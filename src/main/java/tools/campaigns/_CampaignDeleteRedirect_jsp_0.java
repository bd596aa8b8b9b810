/*
 * Produces the page shown after a campaign delete by printing markup fragments, loaded once into a
 * shared array, with a computed path placed between fragments 9 and 10. _jspService requires the
 * CommandContext request attribute, looks up the campaigns bundle for its locale and builds a
 * no-cache header. It reads the deleted list, the not-deleted list and the invalid-id flag from
 * the RequestProperties attribute. Those values choose between the deleted-campaigns dialog path,
 * which carries them as query parameters, and the campaign list path ordered by name.
 */
package tools.campaigns;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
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

public class _CampaignDeleteRedirect_jsp_0 extends HttpJspBase {

    /**
     * Shared fragments; indexes 0 through 10 are printed, so the resource must hold at least 11
     * rows.
     */
    static  char[][]  htmlData=null;
    

	private static volatile boolean inited = false;

     /**
      * Reads the whole array in one readObject call; any failure, a missing resource included,
      * becomes a JasperException without its cause.
      */
     public final void _jspx_init() throws JasperException {
        ObjectInputStream htmlStream = null;
        InputStream htmlDataStream = null;
	int i=0;
        try {
            htmlDataStream = this.getClass().getClassLoader().getResourceAsStream("tools/campaigns/_CampaignDeleteRedirect_jsp_0.dat");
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
      // Session-enabled page context with an 8192-character buffer and auto-flush, which also
      // supplies out.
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
    
 response.setContentType("text/html;charset=UTF-8");
      out.print(htmlData[4] );

CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
// Returning here skips the rest of the page, but the finally block still flushes fragments 0 to 4
// and releases the context.
if (commandContext == null) {
  System.out.println("commandContext is null");
  return;
}

Hashtable campaignsResourceBundle=null;
String header=null;
String prefix="campaigns.";

campaignsResourceBundle= (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", commandContext.getLocale());
if (campaignsResourceBundle == null) {
  System.out.println("Campaigns resouces bundle is null");
}
header="<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" +
  UIUtil.getCSSFile(commandContext.getLocale()) + "'>";

      out.print(htmlData[5] );
      out.print(htmlData[6] );

Vector campaignsDeleted=null;
Vector campaignsNotDeleted=null;
Boolean errorValue=null;

// Both Vectors default to null when their keys are absent, while the flag defaults to
// Boolean.FALSE; the branch below reads all three.
TypedProperty rProp = (TypedProperty)request.getAttribute("RequestProperties");
if (rProp != null){
  campaignsDeleted=(Vector)rProp.get("campaignsDeleted", null);
  campaignsNotDeleted=(Vector)rProp.get("campaignsNotDeleted", null);
  errorValue=(Boolean)rProp.get("campaignIdInvalid", Boolean.FALSE);
}
String toYield = null; 

      out.print(htmlData[7] );
      out.print(header );
      out.print(htmlData[8] );

String nextXMLFile=null;
// The dialog path is chosen when at least one campaign was not deleted or the flag is true,
// otherwise the list path. Example: deleted [10, 11], not deleted [12], flag false gives the
// dialog path plus &campaignsDeleted=10,11&campaignsNotDeleted=12&campaignIdInvalid=false; deleted
// [10], not deleted empty, flag false gives the CampaignList path.
if ( (campaignsNotDeleted.size() != 0) || errorValue.booleanValue() ) { 
  nextXMLFile="/webapp/wcs/tools/servlet/CampaignsDeletedDialogView?XMLFile=campaigns.CampaignsDeletedDialog"; 
  if (campaignsDeleted.size() > 0) {                                                        
    // The first element follows the parameter name and each later one follows a comma; an empty
    // list adds no parameter at all.
    nextXMLFile = nextXMLFile + "&campaignsDeleted=" + campaignsDeleted.elementAt(0) ;
    for (int i=1; i<campaignsDeleted.size(); i++) {                                         
      nextXMLFile = nextXMLFile + "," + campaignsDeleted.elementAt(i) ;                     
    }                                                                                       
  }
  if (campaignsNotDeleted.size() > 0) {                                                        
    nextXMLFile = nextXMLFile + "&campaignsNotDeleted=" + campaignsNotDeleted.elementAt(0) ;
    for (int i=1; i<campaignsNotDeleted.size(); i++) {                                         
      nextXMLFile = nextXMLFile + "," + campaignsNotDeleted.elementAt(i) ;                     
    }                                                                                       
  }
  // On this branch the flag is appended every time, as Boolean's text true or false.
  nextXMLFile = nextXMLFile + "&campaignIdInvalid=" + errorValue ;                    
}                                                                                       
else { nextXMLFile = "/webapp/wcs/tools/servlet/CampaignsView?ActionXMLFile=campaigns.CampaignList&cmd=CampaignListView&orderby=name"; }

      out.print(htmlData[9] );
      // The chosen path is printed between fragments 9 and 10.
      out.print(nextXMLFile );
      out.print(htmlData[10] );


      }  catch (Exception ex){
       if (out != null && out.getBufferSize() != 0){
	out.clearBuffer();
       }
       // This wrap uses the cause-only ServletException constructor.
       if (pageContext == null) throw new ServletException(ex);
       pageContext.handlePageException(ex);
   } catch (Throwable ex){
         if (out != null && out.getBufferSize() != 0){
            out.clearBuffer();
         }
         if (pageContext == null) throw new ServletException(ex);
         pageContext.handlePageException(new Exception(ex.getMessage(), ex));
    } finally {
            
                // The finally block flushes output and releases the page context on every exit
                // path that obtained a factory.
                if( out != null ) out.flush();
                if (factory != null) factory.releasePageContext(pageContext);

     }   
  }

              }
