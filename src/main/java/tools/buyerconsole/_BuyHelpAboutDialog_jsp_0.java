/*
 * Renders a help "about" dialog that lists the commerce server's name, edition, version, release
 * and fix pack, then the database and application server versions. As in the other page, it loads
 * prepared HTML chunks from a serialized classpath resource on the first request and writes them
 * in order, interleaved with values. Localized labels come from a resource bundle chosen by the
 * command context's locale and are HTML-escaped; product details come from a product description
 * hashtable read through XMLUtil. The database details come either from a list of entries, matched
 * against the configured DBMS name, or from flat keys. Errors during the body are printed and
 * passed to the page context's handler.
 */
package tools.buyerconsole;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.WcsApp;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class _BuyHelpAboutDialog_jsp_0 extends HttpJspBase
{
    /**
     * Chunks indexed by output position; filled by _jspx_init and shared by every request to this
     * class.
     */
    static char[][] _jspx_html_data = null;
        final static String fHeader="";
	public _BuyHelpAboutDialog_jsp_0( ) {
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
      inputStream = getClass().getClassLoader().getResourceAsStream("tools/buyerconsole/_BuyHelpAboutDialog_jsp_0.dat");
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


    setBooleanIgnoreException();
    try {
      // Two first requests racing here may both load; each assigns a whole array before the flag
      // is set.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      // The charset set here can still be replaced by the later UTF-8 call only while the response
      // writer is unobtained and nothing is committed.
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

// Chunks 0 to 18 are written before this switch, so it relies on them still sitting in the
// 8192-char buffer.
response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[19]);

// 
// html output stops using Cp1252 begins using UTF-8
//

response.setHeader("Pragma", "No-cache");

      out.print(_jspx_html_data[20]);

// An Expires date of 0 is the epoch, so the page counts as already expired.
response.setDateHeader("Expires", 0);

      out.print(_jspx_html_data[21]);

response.setHeader("Cache-Control", "no-cache");

      out.print(_jspx_html_data[22]);
      out.print(_jspx_html_data[23]);
      out.print(_jspx_html_data[24]);
      out.print(_jspx_html_data[25]);

    // Any failure while building the dialog body is printed as a stack trace and passed on to the
    // page error handling.
    try
    {    CommandContext cmdContext =
		(CommandContext)request.getAttribute("CommandContext");
    // A null bundle is only reported on standard output; the later rsBundle.get calls then throw,
    // which reaches the page error handling.
    Hashtable rsBundle = (Hashtable)ResourceDirectory.lookup("buyerconsole.BuyHelpAboutNLS",
	  cmdContext.getLocale());
    if(rsBundle == null)
      System.out.println("!!!! RS is null");
		// Looked up without a locale; each product field is fetched by a dotted key path.
		Hashtable productsHash = (Hashtable)ResourceDirectory.lookup("adminconsole.Product");
		String name = (String)XMLUtil.get(productsHash, "websphere.commercesuite.commerceserver.name");
		String edition= (String)XMLUtil.get(productsHash, "websphere.commercesuite.commerceserver.edition.name");
		String version= (String)XMLUtil.get(productsHash, "websphere.commercesuite.commerceserver.version");
		String release= (String)XMLUtil.get(productsHash, "websphere.commercesuite.commerceserver.release");
		String modification= (String)XMLUtil.get(productsHash, "websphere.commercesuite.commerceserver.modification");
		String fixpak = (String)XMLUtil.get(productsHash, "websphere.commercesuite.commerceserver.fixpak");
		String dbName = "";
		String dbEdition = "";
		String dbVersion = "";
		String dbRelease = "";
		String dbModification = "";
		String dbFixpak = "";
		// The database entry is either a Vector of per-database hashtables or a set of flat keys;
		// if the Vector has no match, every db field stays "".
		Object dbObj = XMLUtil.get(productsHash, "websphere.commercesuite.database");
		if (dbObj instanceof Vector) 
		{
			Vector aVector = (Vector)dbObj;
			// The configured DBMS name chooses the entry; the break keeps the first entry whose
			// name matches.
			String confDB = WcsApp.configProperties.getValue("Database/DB/DBMSName");
			for (int count=0; count < aVector.size(); count++) 
			{
				Hashtable aDb  = (Hashtable)aVector.elementAt(count);
				String currName = (String)XMLUtil.get(aDb, "name");
				// equals is called on each entry's name, so every entry needs a non-null "name".
				if (currName.equals(confDB))
				{
					dbName = (String)XMLUtil.get(aDb, "name");
					dbEdition = (String)XMLUtil.get(aDb, "edition.name");
					dbVersion = (String)XMLUtil.get(aDb, "version");
					dbRelease = (String)XMLUtil.get(aDb, "release");
					dbModification = (String)XMLUtil.get(aDb, "modification");
					dbFixpak = (String)XMLUtil.get(aDb, "fixpak");
					break;
				}
			}
		}
		else 
		{
			// Without a Vector the single database's fields are read from flat keys under the same
			// prefix.
			dbName = (String)XMLUtil.get(productsHash, "websphere.commercesuite.database.name");
			dbEdition = (String)XMLUtil.get(productsHash, "websphere.commercesuite.database.edition");
			dbVersion = (String)XMLUtil.get(productsHash, "websphere.commercesuite.database.version");
			dbRelease = (String)XMLUtil.get(productsHash, "websphere.commercesuite.database.release");
			dbModification = (String)XMLUtil.get(productsHash, "websphere.commercesuite.database.modification");
			dbFixpak = (String)XMLUtil.get(productsHash, "websphere.commercesuite.database.fixpak");
		}
		String appName = (String)XMLUtil.get(productsHash, "websphere.commercesuite.appserver.name");
		String appVersion = (String)XMLUtil.get(productsHash, "websphere.commercesuite.appserver.version");
		String appRelease = (String)XMLUtil.get(productsHash, "websphere.commercesuite.appserver.release");
		String appModification = (String)XMLUtil.get(productsHash, "websphere.commercesuite.appserver.modification");
		String appFixpak = (String)XMLUtil.get(productsHash, "websphere.commercesuite.appserver.fixpak");

      // Labels pass through UIUtil.toHTML; the product values between them are printed as read.
      out.print(_jspx_html_data[26]);
      out.print(UIUtil.toHTML((String)rsBundle.get("title")));
      out.print(_jspx_html_data[27]);
      out.print(fHeader);
      out.print(_jspx_html_data[28]);
      // The stylesheet is chosen by the same locale as the labels.
      out.print(UIUtil.getCSSFile(cmdContext.getLocale()));
      out.print(_jspx_html_data[29]);
      out.print(UIUtil.toHTML((String)rsBundle.get("title")));
      out.print(_jspx_html_data[30]);
      out.print(name );
      out.print(_jspx_html_data[31]);
      out.print(UIUtil.toHTML((String)rsBundle.get("edition")));
      out.print(_jspx_html_data[32]);
      out.print(edition);
      out.print(_jspx_html_data[33]);
      out.print(UIUtil.toHTML((String)rsBundle.get("version")));
      out.print(_jspx_html_data[34]);
      out.print(version);
      out.print(_jspx_html_data[35]);
      out.print(release);
      out.print(_jspx_html_data[36]);
      out.print(UIUtil.toHTML((String)rsBundle.get("fixpak")));
      out.print(_jspx_html_data[37]);
      out.print(fixpak);
      out.print(_jspx_html_data[38]);
      out.print(UIUtil.toHTML((String)rsBundle.get("database")));
      out.print(_jspx_html_data[39]);
      out.print(dbName);
      out.print(_jspx_html_data[40]);
      // The same "version" label heads the server, database and application server rows.
      out.print(UIUtil.toHTML((String)rsBundle.get("version")));
      out.print(_jspx_html_data[41]);
      out.print(dbVersion);
      out.print(_jspx_html_data[42]);
      out.print(dbRelease);
      out.print(_jspx_html_data[43]);
      out.print(UIUtil.toHTML((String)rsBundle.get("appserver2")));
      out.print(_jspx_html_data[44]);
      out.print(appName);
      out.print(_jspx_html_data[45]);
      out.print(UIUtil.toHTML((String)rsBundle.get("version")));
      out.print(_jspx_html_data[46]);
      out.print(appVersion);
      out.print(_jspx_html_data[47]);
      out.print(appRelease);
      out.print(_jspx_html_data[48]);
      out.print(appFixpak);
      out.print(_jspx_html_data[49]);
    }
    catch (Exception e) { e.printStackTrace(); throw e; }
      // The closing chunk is written only after the inner block succeeds.
      out.print(_jspx_html_data[50]);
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
