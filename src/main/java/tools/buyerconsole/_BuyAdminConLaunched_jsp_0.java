/*
 * Renders a post-login landing page: on the first request it loads prepared HTML text chunks from
 * a serialized classpath resource, and on each request it writes them in order, interleaved with
 * localized strings and values taken from the request. Before the body it sets no-cache headers
 * and switches the content type to UTF-8. It reads the command context from a request attribute,
 * activates a registration data bean for the current user, and checks the user's roles. If the
 * user is neither site administrator nor holds one of four checked role IDs, it writes a logon URL
 * carrying error code 5001 and stops; otherwise it writes the titled message page.
 */
package tools.buyerconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECApplicationException;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.commerce.user.objects.UserAccessBean;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class _BuyAdminConLaunched_jsp_0 extends HttpJspBase
{
    /**
     * Chunks indexed by output position; filled by _jspx_init and shared by every request to this
     * class.
     */
    static char[][] _jspx_html_data = null;
        final static String fHeader="";
	public _BuyAdminConLaunched_jsp_0( ) {
	}

	/**
	 * Volatile, so a thread that reads true also sees the array assigned before the flag was set.
	 */
	private static volatile boolean _jspx_inited = false;
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;

/**
 * Reads one char[][] from the resource named after this class; any failure, including a missing
 * resource, surfaces as a JasperException with a fixed message.
 */
public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream in = null;
    InputStream inputStream = null;
    int bytes=0;
    try {
      inputStream = getClass().getClassLoader().getResourceAsStream("tools/buyerconsole/_BuyAdminConLaunched_jsp_0.dat");
      in = new ObjectInputStream(inputStream);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception e) {
      throw new org.apache.jasper.JasperException("Unable to open data file");      
    } finally {
      // Closing the object stream also closes the wrapped stream, so the raw stream is closed
      // directly only when the wrapper was never built.
      if (in!=null) try {
        in.close();
      } catch (java.io.IOException ioe) {}
      else if (inputStream!=null) try {
        inputStream.close();
      } catch (java.io.IOException ioe) {}
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

  String cURLValue = null;

    setBooleanIgnoreException();
    try {
      // Two first requests racing here may both load; each assigns a whole array before the flag
      // is set.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      // A charset set through setContentType applies only while the response writer is unobtained
      // and nothing is committed; the 8192-char autoflush buffer delays both until output first
      // fills or flushes.
      response.setContentType("text/html;charset=Cp1252");
      // No error page URL, no session, an 8192-char buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;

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
      out.print(_jspx_html_data[13]);
      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);
      out.print(_jspx_html_data[16]);
      out.print(_jspx_html_data[17]);
      out.print(_jspx_html_data[18]);
      out.print(_jspx_html_data[19]);

response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[20]);

// 
// html output stops using Cp1252 begins using UTF-8
//

response.setHeader("Pragma", "No-cache");

      out.print(_jspx_html_data[21]);

// An Expires date of 0 is the epoch, so the page counts as already expired.
response.setDateHeader("Expires", 0);

      out.print(_jspx_html_data[22]);

response.setHeader("Cache-Control", "no-cache");

      out.print(_jspx_html_data[23]);
      out.print(_jspx_html_data[24]);
      out.print(_jspx_html_data[25]);
 CommandContext m_cmdContext = null;
  Hashtable m_rsBundle = null;

  try {
    // The dispatching command must set this attribute; without it getLocale throws, and the outer
    // catch hands that to handlePageException.
    m_cmdContext = (CommandContext)request.getAttribute("CommandContext");
    m_rsBundle = (Hashtable)ResourceDirectory.lookup("buyerconsole.BuyAdminConsoleNLS", m_cmdContext.getLocale());
  } catch (Exception e) {
    throw e;
  }

 //Strings from resource bundle
 String mcltitle = UIUtil.toHTML((String)m_rsBundle.get("mcltitle"));

 String message1 = UIUtil.toHTML((String)m_rsBundle.get("message1"));

 String message2 = UIUtil.toHTML((String)m_rsBundle.get("message2"));

 String message3 = UIUtil.toHTML((String)m_rsBundle.get("message3"));

 String AdminConsoleCopyright = UIUtil.toHTML((String)m_rsBundle.get("AdminConsoleCopyright"));


      out.print(_jspx_html_data[26]);
      out.print(fHeader);
      out.print(_jspx_html_data[27]);
      out.print( mcltitle ); 
      out.print(_jspx_html_data[28]);

String[] mcURL;
String cURLVal;

	// Only the first array element is used; with no attribute cURLVal stays "", which has no '?',
	// so commonURL becomes "".
	mcURL = (String[])request.getAttribute("mcurl");
	cURLVal = "";
	if ( mcURL != null )
		cURLVal = mcURL[0];

	//Get the ? position in the URL.
	//  if not -1, parse the URL into the two parts.
	int questlocation = cURLVal.indexOf( "?" );
	String commonURL = null;
	String paramName = null;
	String paramValue = null;
	// Example: "/a/b?x=1" gives commonURL "/a/b", paramName "x" and paramValue "1"; the query part
	// is expected to hold an '='.
	if( questlocation >= 0)
	{
	  //The url was found to have "?" in it, parse out the parameter.
	  commonURL = cURLVal.substring( 0,questlocation );

	  String comURL = cURLVal.substring( questlocation+1 , cURLVal.length() );
	  int equalloc = comURL.indexOf("=");
	  paramName = comURL.substring( 0,equalloc );
	  paramValue = comURL.substring( equalloc+1 , comURL.length() );
	}
	else
	{//the url did not include a ? in it.  Use the whole URL.
	  commonURL = cURLVal;
	}

CommandContext cmdContext = null;
Hashtable rsBundle  = null;
int iErrorCode = 0;
String ErrorCode;

	ErrorCode = "ErrorCode";
	// Base logon URL that already holds a '?', so the error code is appended with '&'.
	cURLValue = "/webapp/wcs/stores/servlet/ToolsLogon?XMLFile=buyerconsole.BuyAdminConsoleLogon";
	String RefreshURL ="/webapp/wcs/stores/servlet/BuyAdminConLaunched";
	boolean reDirtoErr = false;
	boolean MerchRole = false;
	boolean BuyAdctRole = false;
	boolean BuyApprRole = false;
	boolean BuyBuyerRole = false;

 // Keyed by the current user's member ID; DataBeanManager.activate fills it, including the role
 // list read below.
 UserRegistrationDataBean _resultUserRegDataBean = new UserRegistrationDataBean();
 Long _resultID = null; 
 UserAccessBean personAB = null;
 try {
	 _resultID = m_cmdContext.getUserId();
	  personAB = m_cmdContext.getUser();
	 _resultUserRegDataBean.setDataBeanKeyMemberId(_resultID.toString());

   DataBeanManager.activate(_resultUserRegDataBean, request);

   // Collect the console roles held by the user
   Integer[] roles = _resultUserRegDataBean.getRoles();
   String temp;
   // Role IDs are compared as strings, e.g. Integer -20 gives "-20" and sets BuyAdctRole; several
   // flags can be set for one user.
   for (int i=0; i<roles.length; i++) {
		temp=roles[i].toString();
	    	if (temp.equals("-1")) { MerchRole = true;}
	    	if (temp.equals("-20")) { BuyAdctRole = true;}
	    	if (temp.equals("-21")) { BuyApprRole = true;}
	    	if (temp.equals("-22")) { BuyBuyerRole = true;}
   }
	
	 // Users without any console role may not log in
     if ( personAB.isSiteAdministrator() || BuyApprRole || BuyBuyerRole || MerchRole || BuyAdctRole )
      {
	  reDirtoErr = false;
      }
      else {// no console role, cannot login
	  reDirtoErr = true;
      }
 }
 catch (Exception e) {
     // Any failure reading the user or roles becomes an ECApplicationException, which the outer
     // catch passes to handlePageException.
     throw new ECApplicationException();  
 }

      // The literals "0", "storeId" and "langId" and the parsed commonURL fill the slots between
      // these chunks.
      out.print(_jspx_html_data[29]);
      out.print("0");
      out.print(_jspx_html_data[30]);
      out.print("storeId");
      out.print(_jspx_html_data[31]);
      out.print("langId");
      out.print(_jspx_html_data[32]);
      out.print(commonURL);
      out.print(_jspx_html_data[33]);

 if(reDirtoErr ) { 
                  // Example: cURLValue + "&ErrorCode=5001" yields the logon URL with a second
                  // parameter, ErrorCode=5001.
                  String totalURL = cURLValue + "&"+ErrorCode+"="+"5001";
      out.print(_jspx_html_data[34]);
      out.print(totalURL);
      out.print(_jspx_html_data[35]);
 // Returning inside the try still runs the finally block, so the buffered output is flushed.
 return; }

      out.print(_jspx_html_data[36]);
      out.print(mcltitle);
      out.print(_jspx_html_data[37]);
      out.print(message1);
      out.print(_jspx_html_data[38]);
      out.print(message2);
      out.print(_jspx_html_data[39]);
      out.print(message3);
      out.print(_jspx_html_data[40]);
      out.print(AdminConsoleCopyright);
      out.print(_jspx_html_data[41]);
    } catch (Exception ex) {
      // Clearing drops only what is still buffered; output already sent by autoflush stays with
      // the client.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // A null page context means the failure came before it existed, e.g. in _jspx_init, so it is
      // wrapped and rethrown.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable t) {
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(t);
      // handlePageException takes an Exception, so other Throwables are wrapped with their message
      // and cause.
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      if (out != null)
        out.flush();
      // The page context goes back to the factory whenever one was obtained, including after the
      // early return.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
	  
  /**
   * Runs its check once per class, since the flag is static; a value of "true" in any letter case
   * sets throwException to false.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;
    
    String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

    if (ignoreException != null) {
      if (ignoreException.toLowerCase().equals("true")) {
        throwException = false;
      }
    }
  }
}
