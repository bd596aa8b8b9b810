/*
 * Renders a help-about page that lists the commerce server product, its database and its
 * application server, each with version details. On the first request, _jspx_init loads the page's
 * static text chunks from a serialized class-path resource. _jspService then prints those chunks
 * in a fixed order, placing between them labels from a locale-specific table and values from a
 * product description table. Database details come either from a list of entries matched against
 * the configured DBMS name, or from flat keys. Errors are printed and rethrown, and the page
 * context handles them after buffered output is cleared.
 */
package tools.adminconsole;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.WcsApp;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * Servlet whose request handling is in _jspService; the static chunk table and flags are shared by
 * every instance loaded through the same class loader.
 */
public class _HelpAboutDialog_jsp_0 extends HttpJspBase {

  public _HelpAboutDialog_jsp_0( ) {
  }

  /**
   * Set only after _jspx_init returns normally, so a failed load is tried again on the next
   * request. volatile makes the flag visible across request threads; two concurrent first requests
   * may both load, and each replaces the table with an equal fresh read.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Static page text, indexed in print order; _jspService reads indexes 0 to 50, so the resource
   * must hold at least 51 chunks or printing throws an index exception.
   */
  static char[][]  _jspx_html_data = null;  

  /**
   * Reads one serialized char[][] from the resource beside this class. Any failure becomes a
   * JasperException with a fixed message and no cause, including a missing resource, where the
   * null stream makes the ObjectInputStream constructor throw.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream in0 = null;
    int n = 0; 
    try {
      in0 = (this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_HelpAboutDialog_jsp_0.dat"));
      in = new ObjectInputStream(in0);
      _jspx_html_data = (char[][])in.readObject();
         }
    catch(Exception e) {
      throw new JasperException("Unable to open data file");
    }
    finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed on
      // its own only when wrapping it failed; close errors are ignored.
      if (in != null) {
        try{in.close();} catch(IOException e){}
      } else if (in0 != null) {
        try{in0.close();} catch(IOException e){}
      }
    }
  }

  /**
   * Together with throwException, this caches the outcome of the init-parameter check so that it
   * runs once per class rather than once per request.
   */
  private static boolean checkedAttributeIgnoreException=false;
  private static boolean throwException=true;

  static final String fHeader = "";
   public void _jspService(HttpServletRequest req, HttpServletResponse rsp ) throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;

       setBooleanIgnoreException();
    try {
      if (! _jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      rsp.setContentType("text/html;charset=Cp1252");
      // The page context has no session, an 8192-character buffer and auto flush, and the writer
      // it returns holds output so that it can be discarded on error.
      pageContext = _jspxFactory.getPageContext(this, req, rsp, fHeader, false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

    
      out.print( _jspx_html_data[0]);
      out.print( _jspx_html_data[1]);
      out.print( _jspx_html_data[2]);
      out.print( _jspx_html_data[3]);
      out.print( _jspx_html_data[4]);
      out.print( _jspx_html_data[5]);
      out.print( _jspx_html_data[6]);
      out.print( _jspx_html_data[7]);
      out.print( _jspx_html_data[8]);
      out.print( _jspx_html_data[9]);
      out.print( _jspx_html_data[10]);
      out.print( _jspx_html_data[11]);
      out.print( _jspx_html_data[12]);
      out.print( _jspx_html_data[13]);
      out.print( _jspx_html_data[14]);
      out.print( _jspx_html_data[15]);
      out.print( _jspx_html_data[16]);
      out.print( _jspx_html_data[17]);
      out.print( _jspx_html_data[18]);
      // Response headers are set between chunks; they take effect only while the response is not
      // yet committed. The three cache headers ask the browser not to reuse a stored copy of the
      // dialog.
      rsp.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[19]);
      rsp.setHeader("Pragma","No-cache");
      out.print( _jspx_html_data[20]);
      rsp.setDateHeader("Expires",0);
      out.print( _jspx_html_data[21]);
      rsp.setHeader("Cache-Control","no-cache");
      out.print( _jspx_html_data[22]);
      out.print( _jspx_html_data[23]);
      out.print( _jspx_html_data[24]);
      out.print( _jspx_html_data[25]);

//////////////////////////////////////////////////////////////////////////////////
// Local variable declaration

String		productName = null;
String		editionName = null;
String		productVersion = null;
String		productRelease = null;
String		productModification = null;
String		productFixpak = null;

// Database fields start as empty strings, so when no listed database matches they print nothing;
// the other fields start null, and a null printed by the writer appears as the text null.
String		databaseName = "";
String		databaseEdition = "";
String		databaseVersion = "";
String		databaseRelease = "";
String		databaseModification = "";
String		databaseFixpak = "";
	
String		appServerName = null;
String		appServerVersion = null;
String		appServerRelease = null;
String		appServerModification = null;
String		appServerFixpak = null;

//////////////////////////////////////////////////////////////////////////////////
// Retrieve NLS resources and product information
try {
	
	// The command context must be stored under the request attribute "CommandContext"; if it is
	// absent, getLocale throws here and the catch below reports it.
	CommandContext cmdContext = (CommandContext)req.getAttribute("CommandContext");
	Hashtable nls = (Hashtable) ResourceDirectory.lookup("adminconsole.HelpAboutNLS", cmdContext.getLocale());
	// Only a console message is written here; execution continues, and the first nls.get further
	// down throws, which the handlers at the end report.
	if (nls == null) System.out.println ("!!!! RS is null");
	Hashtable productList = (Hashtable) ResourceDirectory.lookup("adminconsole.Product");
	
	productName = (String) XMLUtil.get(productList, "websphere.commercesuite.commerceserver.name");
	editionName = (String) XMLUtil.get(productList, "websphere.commercesuite.commerceserver.edition.name");
	productVersion = (String) XMLUtil.get(productList, "websphere.commercesuite.commerceserver.version");
	productRelease = (String) XMLUtil.get(productList, "websphere.commercesuite.commerceserver.release");
	productModification = (String) XMLUtil.get(productList, "websphere.commercesuite.commerceserver.modification");
	productFixpak = (String) XMLUtil.get(productList, "websphere.commercesuite.commerceserver.fixpak");

	// A Vector means several database entries are described; any other value means the database
	// keys are read flat under the database prefix.
	Object dbInfo = XMLUtil.get(productList, "websphere.commercesuite.database");

	if (dbInfo instanceof Vector) {
		// Several databases are listed; pick the one configured for this instance
		Vector dbInfoList = (Vector) dbInfo;
		// Entries are compared by exact, case-sensitive equality with this configured value; for
		// example, with entries named A and B and a configured value of B, the second entry is
		// used. If nothing matches, the fields keep their empty defaults.
		String dbToUse = WcsApp.configProperties.getValue("Database/DB/DBMSName");

		for (int i=0; i<dbInfoList.size(); i++) {
			Hashtable pTmp = (Hashtable) dbInfoList.elementAt(i);
			
			// Every entry needs a name value, because equals is called on it.
			String pDbType = (String) XMLUtil.get(pTmp, "name");
					
			if ( pDbType.equals(dbToUse) ) { 
				databaseName = (String) XMLUtil.get(pTmp, "name");
				databaseEdition = (String) XMLUtil.get(pTmp, "edition.name");
				databaseVersion = (String) XMLUtil.get(pTmp, "version");
				databaseRelease = (String) XMLUtil.get(pTmp, "release");
				databaseModification = (String) XMLUtil.get(pTmp, "modification");
				databaseFixpak = (String) XMLUtil.get(pTmp, "fixpak");
				
				break;
			}
		}
	} else {
		databaseName = (String) XMLUtil.get(productList, "websphere.commercesuite.database.name");
		databaseEdition = (String) XMLUtil.get(productList, "websphere.commercesuite.database.edition");
		databaseVersion = (String) XMLUtil.get(productList, "websphere.commercesuite.database.version");
		databaseRelease = (String) XMLUtil.get(productList, "websphere.commercesuite.database.release");
		databaseModification = (String) XMLUtil.get(productList, "websphere.commercesuite.database.modification");
		databaseFixpak = (String) XMLUtil.get(productList, "websphere.commercesuite.database.fixpak");
	}
	
	appServerName = (String) XMLUtil.get(productList, "websphere.commercesuite.appserver.name");
	appServerVersion = (String) XMLUtil.get(productList, "websphere.commercesuite.appserver.version");
	appServerRelease = (String) XMLUtil.get(productList, "websphere.commercesuite.appserver.release");
	appServerModification = (String) XMLUtil.get(productList, "websphere.commercesuite.appserver.modification");
	appServerFixpak = (String) XMLUtil.get(productList, "websphere.commercesuite.appserver.fixpak");

//////////////////////////////////////////////////////////////////////////////////
// Write out information
      out.print( _jspx_html_data[26]);
      // Labels from the locale table are escaped with UIUtil.toHTML, while product, database and
      // server values are printed exactly as they were read.
      out.print(UIUtil.toHTML((String) nls.get("title")));
      out.print( _jspx_html_data[27]);
      out.print( fHeader );
      out.print( _jspx_html_data[28]);
      // Inserts the stylesheet reference chosen for the user's locale.
      out.print(UIUtil.getCSSFile(cmdContext.getLocale()));
      out.print( _jspx_html_data[29]);
      out.print(UIUtil.toHTML((String) nls.get("title")));
      out.print( _jspx_html_data[30]);
      out.print(productName);
      out.print( _jspx_html_data[31]);
      out.print(UIUtil.toHTML((String) nls.get("edition")));
      out.print( _jspx_html_data[32]);
      out.print(editionName);
      out.print( _jspx_html_data[33]);
      out.print(UIUtil.toHTML((String) nls.get("version")));
      out.print( _jspx_html_data[34]);
      // Version and release are printed as separate values, each followed by its own static chunk.
      out.print(productVersion);
      out.print( _jspx_html_data[35]);
      out.print(productRelease);
      out.print( _jspx_html_data[36]);
      out.print(UIUtil.toHTML((String) nls.get("fixpak")));
      out.print( _jspx_html_data[37]);
      out.print(productFixpak);
      out.print( _jspx_html_data[38]);
      out.print(UIUtil.toHTML((String) nls.get("database")));
      out.print( _jspx_html_data[39]);
      out.print(databaseName);
      out.print( _jspx_html_data[40]);
      out.print(UIUtil.toHTML((String) nls.get("version")));
      out.print( _jspx_html_data[41]);
      out.print(databaseVersion);
      out.print( _jspx_html_data[42]);
      out.print(databaseRelease);
      out.print( _jspx_html_data[43]);
      out.print(UIUtil.toHTML((String) nls.get("appserver2")));
      out.print( _jspx_html_data[44]);
      out.print(appServerName);
      out.print( _jspx_html_data[45]);
      out.print(UIUtil.toHTML((String) nls.get("version")));
      out.print( _jspx_html_data[46]);
      out.print(appServerVersion);
      out.print( _jspx_html_data[47]);
      out.print(appServerRelease);
      out.print( _jspx_html_data[48]);
      out.print(appServerFixpak);
      out.print( _jspx_html_data[49]);
      
} catch (Exception e) {
	// The trace goes to standard error, and the same exception is thrown on to the enclosing
	// catch, which clears the output and passes it to the page context.
	e.printStackTrace();
	throw e;
}

      out.print( _jspx_html_data[50]);
      
    } catch(Exception _ex) {
      // Discards buffered output that has not yet been sent, so error handling does not follow
      // partial content; without a page context, the exception is instead wrapped in a
      // ServletException.
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
        if (pageContext == null) throw new ServletException(_ex);
        pageContext.handlePageException(_ex);
    } catch(Throwable _ex) {
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
        // A non-Exception throwable is wrapped, keeping its message and cause.
        if (pageContext == null) throw new ServletException(_ex);
        pageContext.handlePageException(new Exception(_ex.getMessage(), _ex));
    } finally {
      // Flushes and returns the page context to the factory on every path that obtained a factory.
      if (out!=null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

	/**
	 * Only an init parameter equal to "true", ignoring case, clears throwException. The check runs
	 * unsynchronized, so concurrent first calls may both read it, and both reach the same result.
	 */
	private void setBooleanIgnoreException(){
		if (checkedAttributeIgnoreException) return;
		checkedAttributeIgnoreException = true;
	
		String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if(ignoreException!=null&& ignoreException.toLowerCase().equals("true"))
			throwException = false;
	}
}
