/*
 * Renders the HTML dialog for creating or editing one account policy, which pairs a name and
 * description with one password policy and one lockout policy. On the first request _jspx_init
 * loads the fixed text chunks from a serialized resource; each request then prints them in order
 * with values between them. Using the request's CommandContext, three data beans supply the
 * account, lockout and password policy lists. The account row whose id matches accId fills name,
 * description and ivPolicy, and every account name goes into a JavaScript nameArray. The password
 * and lockout lists each repeat one group of chunks per row, and their sizes are printed too.
 */
package tools.adminconsole;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.PolicyAccountDataBean;
import com.ibm.commerce.user.beans.PolicyAccountLockoutDataBean;
import com.ibm.commerce.user.beans.PolicyPasswordDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;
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

public class _AccPolDialog_jsp_0
extends HttpJspBase
{
	/**
	 * Text chunks printed by index, 0 through 59, with 51–53 and 56–58 repeated once per row; null
	 * until _jspx_init succeeds.
	 */
	static char _jspx_html_data[][] = null;

/**
 * Set only after a successful load, so a failed load is retried on the next request; volatile
 * makes the finished load visible to other threads.
 */
private static volatile boolean _jspx_inited = false;
private static boolean checkedAttributeIgnoreException = false;
private static boolean throwException = true;

static final String fHeader = "";

/**
 * Deserializes the chunk table from a classpath resource named after this class; a missing
 * resource, read error or wrong type all end in a JasperException with a fixed message.
 */
public final void _jspx_init()
throws JasperException
{
	ObjectInputStream is = null;
	InputStream in = null;
	int[] temp = null;

	try
	{
		in = this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_AccPolDialog_jsp_0.dat");
		is = new ObjectInputStream(in);
		_jspx_html_data = (char[][])is.readObject();
	}
	catch (Exception e)
	{
		throw new JasperException("Unable to open data file");
	}
	finally
	{
		// Closing the wrapper closes the raw stream too, so the raw stream is closed directly only
		// when the wrapper was never created.
		if (is != null)
		{
			try
			{
				is.close();
			}
			catch (IOException e)
			{
			}
		}
		else if (in != null)
		{
			try
			{
				in.close();
			}
			catch (IOException e)
			{
			}
		}
	}
}

public void _jspService(HttpServletRequest request, HttpServletResponse response)
throws IOException, ServletException
{
	JspFactory _jspxFactory = null;
	PageContext pageContext = null;
	HttpSession session = null;
	ServletContext application = null;
	ServletConfig config = null;
	JspWriter out = null;
	Object page = this;
	JspWriter _jspx_out = null;
	Object _jspx_page_exception = null;

 // Outside the try, so a failure here reaches the container rather than handlePageException.
 setBooleanIgnoreException ();
	try
	{
		if (_jspx_inited == false)
		{
			_jspx_init();
			_jspx_inited = true;
		}
		_jspxFactory = JspFactory.getDefaultFactory();
		// Overridden by the UTF-8 content type set after the first twenty chunks.
		response.setContentType("text/html;charset=Cp1252");
		// No session is requested, so session remains null; the buffer holds 8192 characters and
		// auto-flushes.
		pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);

		application = pageContext.getServletContext();
		config = pageContext.getServletConfig();
		
		out = pageContext.getOut();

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

 // Pragma="no-cache", Expires=0, and Cache-Control="no-cache" keep
 // the browser from caching the Security page.

 response.setContentType ("text/html;charset=UTF-8");
		out.print(_jspx_html_data[20]);
 response.setHeader ("Pragma", "No-cache");
		out.print(_jspx_html_data[21]);
 response.setDateHeader ("Expires", 0);
		out.print(_jspx_html_data[22]);
 response.setHeader ("Cache-Control", "no-cache");
		out.print(_jspx_html_data[23]);
		out.print(_jspx_html_data[24]);
		out.print(_jspx_html_data[25]);


 // A missing attribute makes the next call throw, which the catch below passes to the page
 // context.
 CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
 Locale locale = commandContext.getLocale ();

		out.print(_jspx_html_data[26]);

 Hashtable RS = (Hashtable)ResourceDirectory.lookup("adminconsole.SecurityNLS", locale);

 if (RS == null) {
  System.out.println ("!!!! RS is null");
 }

 String memberGroupGeneralNameEmpty = UIUtil.toJavaScript((String)RS.get("memberGroupGeneralNameEmpty"));
 String SecurityExceedMaxLength = UIUtil.toJavaScript((String)RS.get("SecurityExceedMaxLength"));


 String id = "";
 String description = "";
 String ivPolicy = "";
 
 // retrieve account policy details list for current account policy id

 id = request.getParameter ("accId");
 // Escaped for JavaScript, then HTML; null when accId is absent, and printing null writes the text
 // "null".
 String idText = (id == null) ? null : UIUtil.toHTML(UIUtil.toJavaScript(id));
 PolicyAccountDataBean acctdb = new PolicyAccountDataBean ();
 acctdb.setCommandContext (commandContext);
 Vector vAcct     = acctdb.getPolicyAcct ();
 String name = "";
 if (id != null)
 {
  // Sets the bean's key to the requested id; the list used below was fetched before this call.
  acctdb.setDataBeanKeyIPolicyAccountId(id);
  // Rows are read as id at 0, name at 1, description at 3 and password-or-lockout reference data
  // at 5 into ivPolicy. The scan runs to the end, so the last row with a matching id wins;
  // example: accId "7" and a row whose element 0 is "7" and element 1 is "Default" set name to
  // Default.
  for (int i=0; i<vAcct.size(); i++)
  {
    Vector v = (Vector) vAcct.elementAt (i); 
    if (id.equals ( (String) v.elementAt (0)))
    {
      name         = (String) v.elementAt (1);
      ivPolicy     = (String) v.elementAt (5);
      description  = (String) v.elementAt (3);
    } 
  }
 }
 
 // retrieve account policy lockout details list

 PolicyAccountLockoutDataBean accLckdb = new PolicyAccountLockoutDataBean ();
 accLckdb.setCommandContext (commandContext);
 Vector vAccLck       = accLckdb.getPolicyAccLck ();
 // Printed into the page and used as the bound of the lockout loop below; 0 means no lockout rows
 // are written.
 int lockSize = vAccLck.size ();

 // retrieve password policy details list
 PolicyPasswordDataBean passdb = new PolicyPasswordDataBean ();
 passdb.setCommandContext (commandContext);
 Vector vPassword       = passdb.getPolicyPassword ();
 // Printed into the page and used as the bound of the password loop; 0 writes no password rows.
 int passwordSize = vPassword.size ();
 
		out.print(_jspx_html_data[27]);

  String okTitle = UIUtil.toHTML((String)RS.get("secAcctPolicy"));

		out.print( okTitle );
		out.print(_jspx_html_data[28]);
		out.print( fHeader );
		out.print(_jspx_html_data[29]);
		out.print( UIUtil.getCSSFile( commandContext.getLocale() ) );
		out.print(_jspx_html_data[30]);
		out.print(idText);
		out.print(_jspx_html_data[31]);
		out.print(UIUtil.toHTML(UIUtil.toJavaScript(name)));
		out.print(_jspx_html_data[32]);
		out.print(passwordSize);
		out.print(_jspx_html_data[33]);
		// Printed exactly as stored, unlike name and description, which are escaped for JavaScript
		// and HTML.
		out.print(ivPolicy);
		out.print(_jspx_html_data[34]);
		out.print(lockSize);
		out.print(_jspx_html_data[35]);
		out.print(UIUtil.toHTML(UIUtil.toJavaScript(description)));
		out.print(_jspx_html_data[36]);
		out.print("plcyacct_id");
		out.print(_jspx_html_data[37]);
		out.print(idText);
		out.print(_jspx_html_data[38]);
		out.print("description");
		out.print(_jspx_html_data[39]);
		out.print("plcypasswd_id");
		out.print(_jspx_html_data[40]);
		out.print("plcyacclck_id");
		out.print(_jspx_html_data[41]);
 // One set of three JavaScript statements per account policy row, indexed from 0: for row 0 with
 // id "7" and name Default it writes nameArray[0] = new Array(); nameArray[0].name ='Default';
 // nameArray[0].id ='7'; only the name is passed through toJavaScript.
 for (int i=0; i<vAcct.size(); i++)
 {
  Vector v = (Vector) vAcct.elementAt (i);
  String strName        =  (String)v.elementAt (1);
  String strId          = (String)v.elementAt (0);

  out.println("nameArray[" + i + "] = new Array();");
  out.println("nameArray[" + i + "].name ='" + UIUtil.toJavaScript(strName) + "';");
  out.println("nameArray[" + i + "].id ='" + strId + "';");
 }  

		out.print(_jspx_html_data[42]);
		out.print( UIUtil.toHTML( (String)RS.get("memberGroupGeneralNameEmpty") ) );
		out.print(_jspx_html_data[43]);
		out.print(idText);
		out.print(_jspx_html_data[44]);
		out.print( UIUtil.toHTML( (String)RS.get("nameAlreadyExists") ) );
		out.print(_jspx_html_data[45]);
		out.print( SecurityExceedMaxLength );
		out.print(_jspx_html_data[46]);
		out.print( UIUtil.toHTML( (String)RS.get("secAcctPolicy") ) );
		out.print(_jspx_html_data[47]);
		out.print( UIUtil.toHTML( (String)RS.get("accPolMsg") ) );
		out.print(_jspx_html_data[48]);
		out.print( UIUtil.toHTML( (String)RS.get("memberGroupGeneralNameReq") ) );
		out.print(_jspx_html_data[49]);
		out.print( UIUtil.toHTML( (String)RS.get("secPassPolicy") ) );
		out.print(_jspx_html_data[50]);
 
 // Password rows carry their description at index 9; the id is printed raw and the description
 // HTML-escaped inside the repeated chunks 51 to 53.
 for (int i=0; i<passwordSize; i++)
 {
  Vector v = (Vector) vPassword.elementAt (i); 

  String strId = (String)v.elementAt (0);
  String strDescription = (String)v.elementAt (9);

 
		out.print(_jspx_html_data[51]);
		out.print(strId);
		out.print(_jspx_html_data[52]);
		out.print(UIUtil.toHTML(strDescription));
		out.print(_jspx_html_data[53]);

 }  

		out.print(_jspx_html_data[54]);
		out.print( UIUtil.toHTML( (String)RS.get("secLockPolicy") ) );
		out.print(_jspx_html_data[55]);
 // Lockout rows carry their description at index 3, as in the lockout dialog; each row repeats
 // chunks 56 to 58 with its id and HTML-escaped description.
 for (int i=0; i<lockSize; i++)
 {
  Vector v = (Vector) vAccLck.elementAt (i); 
  String strId          = (String)v.elementAt (0);
  String strDescription =  (String)v.elementAt (3);
 
		out.print(_jspx_html_data[56]);
		out.print(strId);
		out.print(_jspx_html_data[57]);
		out.print(UIUtil.toHTML(strDescription));
		out.print(_jspx_html_data[58]);
 }  

		out.print(_jspx_html_data[59]);
	}
	catch (Exception e)
	{
		// Discards buffered output that has not been sent, so the error handling does not follow
		// part of a page.
		if (out != null && out.getBufferSize() != 0)
		{
			out.clearBuffer();
		}
		// With no page context yet, for instance after a failed _jspx_init, the exception leaves
		// wrapped in ServletException.
		if (pageContext == null) throw new ServletException(e);
		pageContext.handlePageException(e);
	}
	catch (Throwable e)
	{
		if (out != null && out.getBufferSize() != 0)
		{
			out.clearBuffer();
		}
		if (pageContext == null) throw new ServletException(e);
		// Throwables that are not Exceptions are wrapped, keeping message and cause, before being
		// passed on.
		pageContext.handlePageException(new Exception(e.getMessage(), e));
	}
	finally
	{
        // Always flushes what remains and returns the page context to the factory, after success
        // or failure.
        if (out != null)
		{
			out.flush();
		}
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
}

/**
 * The checked flag is set before the lookup, so the parameter is read once per class whether
 * present or not; "true" in any case clears throwException.
 */
private void setBooleanIgnoreException()
{
 if(checkedAttributeIgnoreException) return;
 checkedAttributeIgnoreException = true;
 Object objIgnoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
 if(objIgnoreException != null) {
  String strIgnoreException = objIgnoreException.toString().toLowerCase();
  if (strIgnoreException.equals("true")) { throwException = false; }
 }
}

}
