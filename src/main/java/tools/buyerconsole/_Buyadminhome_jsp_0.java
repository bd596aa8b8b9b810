/*
 * Renders a fixed page from markup fragments that are loaded once from a serialized classpath
 * resource into a shared static array, then printed in index order with localized text between
 * them. _jspService calls _jspx_init on first use and sets no-cache response headers. It then
 * takes the locale from the CommandContext request attribute, looks up a Hashtable of messages
 * through ResourceDirectory, and prints HTML-escaped entries from it into the gaps. Errors clear
 * the buffer and go to the page context's handler, and the finally block flushes output and
 * releases the context.
 */
package tools.buyerconsole;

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

public class _Buyadminhome_jsp_0 extends HttpJspBase {

    /**
     * Shared by all instances; each request prints indexes 0 through 29, so the loaded array needs
     * at least 30 rows.
     */
    static  char[][]  htmlData=null;
    final static String fHeader = "";

	/**
	 * Set only after _jspx_init returns without throwing, so a failed load is tried again on the
	 * next request; volatile makes the write visible to other request threads.
	 */
	private static volatile boolean inited = false;

     /**
      * Reads one char[][] object from the resource; any failure, including a missing resource that
      * leaves the stream null, surfaces as a JasperException without the underlying cause.
      */
     public final void _jspx_init() throws JasperException {
        ObjectInputStream htmlStream = null;
        InputStream htmlDataStream = null;
	int i=0;
        try {
            htmlDataStream = this.getClass().getClassLoader().getResourceAsStream("tools/buyerconsole/_Buyadminhome_jsp_0.dat");
            htmlStream = new ObjectInputStream(htmlDataStream);
            htmlData = (char[][])htmlStream.readObject(); 
        } catch (Exception e) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
            // closed directly only when the wrapper was never built; close errors are ignored.
            try {
                if( htmlStream != null) htmlStream.close();
                else if( htmlDataStream != null) htmlDataStream.close();
            } catch (IOException ioe) {
            }
        }
    }    

     /**
      * Evaluated once per class through the static flag: "TRUE" lowercases to "true" and sets
      * throwException to false, any other value such as "yes" sets it to true, and an absent
      * parameter leaves the default true.
      */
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
      pageContext = factory.getPageContext(this, request, response,
			  "", false, 8192, true);
      
      application = pageContext.getServletContext();
      config  = pageContext.getServletConfig();
      out     = pageContext.getOut();
      
      // emit static HTML data

      out.print(htmlData[0] );
      out.print(htmlData[1] );
      out.print(htmlData[2] );
      out.print(htmlData[3] );
      out.print(htmlData[4] );
      out.print(htmlData[5] );
      out.print(htmlData[6] );
      out.print(htmlData[7] );
      out.print(htmlData[8] );
      out.print(htmlData[9] );
    
 response.setContentType("text/html;charset=UTF-8");
      out.print(htmlData[10]);
	  response.setHeader("Pragma","No-cache");
      out.print(htmlData[11]);
	  response.setDateHeader ("Expires", 0);
      out.print(htmlData[12]);
	  response.setHeader("Cache-Control","no-cache");
      out.print(htmlData[13]);
      out.print(htmlData[14]);
      out.print(htmlData[15]);
      

CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
Hashtable BuyAdminCNS=(Hashtable)ResourceDirectory.lookup("buyerconsole.BuyAdminConsoleNLS", cmdContext.getLocale());

      out.print(htmlData[16]);
      out.print(fHeader );
      out.print(htmlData[17]);
      out.print(UIUtil.getCSSFile(cmdContext.getLocale()));
      out.print(htmlData[18]);
      // Each bundle value passes through UIUtil.toHTML before printing; accessDesc and
      // approvalsDesc are printed more than once, in separate sections.
      out.print(UIUtil.toHTML((String)BuyAdminCNS.get("AdminConsoleTitle")));
      out.print(htmlData[19]);
      out.print(UIUtil.toHTML((String)BuyAdminCNS.get("AdminConsoleDesc")));
      out.print(htmlData[20]);
      out.print(UIUtil.toHTML((String)BuyAdminCNS.get("SellerAdmin")));
      out.print(htmlData[21]);
      out.print(UIUtil.toHTML((String)BuyAdminCNS.get("accessDesc")));
      out.print(htmlData[22]);
      out.print(UIUtil.toHTML((String)BuyAdminCNS.get("approvalsDesc")));
      out.print(htmlData[23]);
      out.print(UIUtil.toHTML((String)BuyAdminCNS.get("BuyerAdmin")));
      out.print(htmlData[24]);
      out.print(UIUtil.toHTML((String)BuyAdminCNS.get("accessDesc")));
      out.print(htmlData[25]);
      out.print(UIUtil.toHTML((String)BuyAdminCNS.get("approvalsDesc")));
      out.print(htmlData[26]);
      out.print(UIUtil.toHTML((String)BuyAdminCNS.get("BuyerApprv")));
      out.print(htmlData[27]);
      out.print(UIUtil.toHTML((String)BuyAdminCNS.get("approvalsDesc")));
      out.print(htmlData[28]);
      out.print(UIUtil.toHTML((String)BuyAdminCNS.get("AdminConsoleCopyright")));
      out.print(htmlData[29]);
      
    } catch (Exception ex) {
	// Drops the pending partial page before error handling; a zero buffer size means there is
	// nothing to discard.
	if (out != null && out.getBufferSize() != 0){
		out.clearBuffer();
	}
	// Without a page context there is no error handler to call, so the exception is rethrown
	// inside a ServletException that keeps its message and cause.
	if (pageContext == null) throw new ServletException(ex.getMessage(), ex);
	pageContext.handlePageException(ex);
        return;       
    } catch (Throwable ex){
	if (out != null && out.getBufferSize() != 0){
		out.clearBuffer();
	}
	// Non-Exception throwables are wrapped so the handler accepts them, keeping their message
	// and cause.
	if (pageContext == null) throw new ServletException(ex.getMessage(), ex);
	pageContext.handlePageException(new Exception(ex.getMessage(), ex));
        return;
     } finally {
                // Runs on normal and error exits alike; release is skipped only if the factory was
                // never obtained, for example when _jspx_init threw.
                if( out != null ) out.flush();
                if( factory != null ) factory.releasePageContext(pageContext);
     }   
  }

              }
