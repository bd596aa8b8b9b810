/*
 * Serves an HTML page that shows and edits an organization entity's contact details: emails,
 * phones, faxes, preferred communication and best calling time. The page's static text is held as
 * an array of character chunks that _jspx_init loads once from a serialized resource. _jspService
 * prints those chunks in a fixed index order and places values from the entity bean, localized
 * labels and option lists between them. Each printed value belongs between two specific chunks, so
 * the indices and the values must stay in step. A failure anywhere in rendering ends in the page
 * context's exception handling.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.ResourceBundleDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _OrgEntityContact_jsp_0 extends HttpJspBase
{
  /**
   * Holds the page's static text chunks, which _jspService reads at indices 0 through 99; it stays
   * null until _jspx_init has run.
   */
  static char[][] _jspx_html_data = null;

  /**
   * _jspService sets this after the first successful load, so later requests skip reading the
   * resource; it is volatile so other request threads see the update.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Marks that the servlet init parameter has been read, so setBooleanIgnoreException consults the
   * config only once per class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  static final String fHeader = "";

  /**
   * Reads the serialized char[][] resource through this class's class loader and stores it in
   * _jspx_html_data. Any failure becomes a JasperException with a fixed message. A missing
   * resource is one such failure: getResourceAsStream returns null and the ObjectInputStream
   * constructor then throws.
   */
  public final void _jspx_init()
    throws JasperException
  {
    ObjectInputStream istr = null;
    InputStream is = null;
    int maxIndex = 0;

    try
    {
      is = getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_OrgEntityContact_jsp_0.dat");
      istr = new ObjectInputStream(is);
      _jspx_html_data = (char[][])istr.readObject();
    }
    catch(Exception e)
    {
      throw new JasperException("Unable to open data file");
    }
    finally {
      // Closing the ObjectInputStream also closes the underlying stream, so the raw stream is
      // closed directly only when wrapping it never succeeded; errors while closing are ignored.
      if(istr != null)
        try
        {
          istr.close();
        }
        catch(IOException ioe)
        {
        }
      else if(is != null)
        try
        {
          is.close();
        }
        catch(IOException ioe)
        {
        }
    }
  }

  /**
   * Renders one request: it makes sure the chunks are loaded, obtains a page context, writes the
   * headers and the page body, and passes any exception to the page context's error handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory factory = null;
    PageContext pageContext = null;
    Object page = null;
    Object config = null;
    JspWriter out = null;

    page = this;
    Object exception = null;
    // Reads the ignore-exception init parameter on the first request, before any output is
    // written.
    setBooleanIgnoreException();
    try
    {
      // The load runs before the page context exists, so a JasperException here reaches the outer
      // catch with pageContext still null and is rethrown as a ServletException.
      if (!_jspx_inited)
      {
        _jspx_init();
        _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Requests a page context with no session, an 8192-character buffer and auto-flush, so
      // output reaches the client in pieces each time the buffer fills.
      pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);

      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
// Replaces the content type with UTF-8; this takes effect only if the buffer has not yet been
// flushed and committed the response.
response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[5]);
// Together with the Expires and Cache-Control headers below, asks browsers and proxies not to
// cache the form, so each load shows the entity's current data.
response.setHeader("Pragma","No-cache");
      out.print(_jspx_html_data[6]);
response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[7]);
response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
try {
	// Requires the CommandContext request attribute; without it the next line throws a
	// NullPointerException, which is printed and rethrown to the outer handler.
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	Hashtable nlsProperties = (Hashtable)ResourceDirectory.lookup("adminconsole.OrgEntityNLS",commandContext.getLocale());

	request.getParameter("shrfnbr");

	String currentLocale = commandContext.getLocale().toString();
	Hashtable nlsFormats = (Hashtable)ResourceDirectory.lookup("adminconsole.nlsFormats");
	// Picks the locale's format table, for example key "nlsFormats.en_US" for locale en_US; later
	// code falls back to "nlsFormats.default" when this lookup yields null.
	Hashtable prop = (Hashtable)XMLUtil.get(nlsFormats,"nlsFormats."+currentLocale);

	// Both flags are fixed at "false" here, so every section guarded by publishEnabled or
	// primaryOrSecondaryEnabled below is left out of the output; setting one to "true" adds its
	// chunks and values.
	String publishEnabled = "false";
	String primaryOrSecondaryEnabled = "false";
	if (null == publishEnabled)
		publishEnabled = new String("false");
	if (null == primaryOrSecondaryEnabled)
		primaryOrSecondaryEnabled = new String("false");
	String entityId = request.getParameter("orgEntityId");

	OrgEntityDataBean orgEntity = new OrgEntityDataBean();
	// The bean is activated only for a non-blank orgEntityId; for example "  " trims to length 0,
	// and the bean is then left unactivated.
	if ( entityId != null && entityId.trim().length() != 0) {
		orgEntity.setOrgEntityId(entityId);
		DataBeanManager.activate(orgEntity, request);
	}

	if (null == publishEnabled)
		publishEnabled = new String("false");
	if (null == primaryOrSecondaryEnabled)
		primaryOrSecondaryEnabled = new String("false");

	ResourceBundleDataBean resBundle = new ResourceBundleDataBean();
	// The bundle file is chosen by the locale string, for example "UserRegistration_en_US" for
	// locale en_US.
	resBundle.setPropertyFileName("UserRegistration_"+currentLocale);
	DataBeanManager.activate(resBundle, request);
	String preferredCommunicationName = "preferredCommunication";
	String bestCallingTimeName = "bestCallingTime";
	Hashtable preferredCommunicationType = new Hashtable();
	Hashtable bestCallingTimeType = new Hashtable();
	// If the bundle yields an empty map, the first ir.next() below throws NoSuchElementException,
	// which the inner catch prints and rethrows.
	Map hs = resBundle.getPropertySortedMap();
	Iterator ir = hs.entrySet().iterator();
	// the first entry holds the main bundle, the rest are the named option lists
	Map.Entry me = (Map.Entry)ir.next();
	Hashtable mainResBundle = (Hashtable)me.getValue();

	while (ir.hasNext()) {
		me = (Map.Entry)ir.next();
		// Each remaining entry is cast to a Hashtable and read for a "Name" string; an entry
		// without one gives null, and the equals call then throws. When two entries share a name,
		// the later one wins.
		String currentName = (String) ((Hashtable) me.getValue()).get("Name");
		if (currentName.equals(preferredCommunicationName)) {
			preferredCommunicationType = (Hashtable)me.getValue();
		}
		if (currentName.equals(bestCallingTimeName)) {
			bestCallingTimeType = (Hashtable)me.getValue();
		}
	}


	// Each option row holds two strings, printed as [i][0] and [i][1] in the loops below. If no
	// entry named preferredCommunication or bestCallingTime was found, the empty Hashtable returns
	// null here, and the loop's length check throws a NullPointerException.
	String[][] preferredCommunicationOptions = (String[][])preferredCommunicationType.get("Options");
	String[][] bestCallingTimeOptions = (String[][])bestCallingTimeType.get("Options");

	if (prop==null)
	  prop = (Hashtable)XMLUtil.get(nlsFormats,"nlsFormats.default");

      out.print(_jspx_html_data[11]);
      out.print(nlsProperties.get("Contact"));
      out.print(_jspx_html_data[12]);
      out.print(UIUtil.getCSSFile(commandContext.getLocale()));
      out.print(_jspx_html_data[13]);
      out.print(UIUtil.toJavaScript((String)nlsProperties.get("missingEmail1")));
      out.print(_jspx_html_data[14]);
      out.print(UIUtil.toJavaScript((String)nlsProperties.get("missingEmail2")));
      out.print(_jspx_html_data[15]);
      out.print(UIUtil.toJavaScript((String)nlsProperties.get("missingPhone1")));
      out.print(_jspx_html_data[16]);
      out.print(UIUtil.toJavaScript((String)nlsProperties.get("missingPhone2")));
      out.print(_jspx_html_data[17]);
      // A null orgEntityId is printed by JspWriter.print as the text "null"; any other value is
      // escaped for a JavaScript string by UIUtil.toJavaScript.
      out.print(entityId == null ? entityId : UIUtil.toJavaScript(entityId));
      out.print(_jspx_html_data[18]);
      out.print(entityId == null ? entityId : UIUtil.toJavaScript(entityId));
      out.print(_jspx_html_data[19]);
      out.print(UIUtil.toJavaScript(orgEntity.getAttribute("email1")));
      out.print(_jspx_html_data[20]);
      out.print(UIUtil.toJavaScript(orgEntity.getAttribute("email2")));
      out.print(_jspx_html_data[21]);
      out.print(UIUtil.toJavaScript(orgEntity.getAttribute("phone1")));
      out.print(_jspx_html_data[22]);
      out.print(UIUtil.toJavaScript(orgEntity.getAttribute("phone2")));
      out.print(_jspx_html_data[23]);
      out.print(UIUtil.toJavaScript(orgEntity.getAttribute("fax1")));
      out.print(_jspx_html_data[24]);
      out.print(UIUtil.toJavaScript(orgEntity.getAttribute("fax2")));
      out.print(_jspx_html_data[25]);
      out.print(UIUtil.toJavaScript(orgEntity.getAttribute("preferredCommunication")));
      out.print(_jspx_html_data[26]);
      if (publishEnabled.equals("true"))
      {
        out.print(_jspx_html_data[27]);
        out.print(UIUtil.toJavaScript(orgEntity.getAttribute("publishPhone1")));
        out.print(_jspx_html_data[28]);
        out.print(UIUtil.toJavaScript(orgEntity.getAttribute("publishPhone2")));
        out.print(_jspx_html_data[29]);
      }
      if (primaryOrSecondaryEnabled.equals("true"))
      {
        out.print(_jspx_html_data[30]);
      }
      out.print(_jspx_html_data[31]);
      out.print(UIUtil.toJavaScript(orgEntity.getAttribute("bestCallingTime")));
      out.print(_jspx_html_data[32]);
      // Field names are written as literals between chunks, and email1 through fax2 each appear
      // twice in a row to match the chunk layout; renaming a field means changing every literal
      // occurrence.
      out.print("email1");
      out.print(_jspx_html_data[33]);
      out.print("email1");
      out.print(_jspx_html_data[34]);
      out.print("email2");
      out.print(_jspx_html_data[35]);
      out.print("email2");
      out.print(_jspx_html_data[36]);
      out.print("phone1");
      out.print(_jspx_html_data[37]);
      out.print("phone1");
      out.print(_jspx_html_data[38]);
      out.print("phone2");
      out.print(_jspx_html_data[39]);
      out.print("phone2");
      out.print(_jspx_html_data[40]);
      out.print("fax1");
      out.print(_jspx_html_data[41]);
      out.print("fax1");
      out.print(_jspx_html_data[42]);
      out.print("fax2");
      out.print(_jspx_html_data[43]);
      out.print("fax2");
      out.print(_jspx_html_data[44]);
      if (publishEnabled.equals("true"))
      {
        out.print(_jspx_html_data[45]);
      }
      if (primaryOrSecondaryEnabled.equals("true"))
      {
        out.print(_jspx_html_data[46]);
      }
      out.print(_jspx_html_data[47]);
      out.print("bestCallingTime");
      out.print(_jspx_html_data[48]);
      out.print("bestCallingTime");
      out.print(_jspx_html_data[49]);
      out.print(UIUtil.toJavaScript((String)nlsProperties.get("missingEmail1")));
      out.print(_jspx_html_data[50]);
      out.print(UIUtil.toJavaScript((String)nlsProperties.get("missingEmail2")));
      out.print(_jspx_html_data[51]);
      out.print(UIUtil.toJavaScript((String)nlsProperties.get("missingPhone1")));
      out.print(_jspx_html_data[52]);
      out.print(UIUtil.toJavaScript((String)nlsProperties.get("missingPhone2")));
      out.print(_jspx_html_data[53]);
      out.print("email1");
      out.print(_jspx_html_data[54]);
      out.print("email2");
      out.print(_jspx_html_data[55]);
      out.print("phone1");
      out.print(_jspx_html_data[56]);
      out.print("phone2");
      out.print(_jspx_html_data[57]);
      out.print("fax1");
      out.print(_jspx_html_data[58]);
      out.print("fax2");
      out.print(_jspx_html_data[59]);
      if (publishEnabled.equals("true"))
      {
        out.print(_jspx_html_data[60]);
        out.print("email1");
        out.print(_jspx_html_data[61]);
        out.print("email1");
        out.print(_jspx_html_data[62]);
      }
      if (primaryOrSecondaryEnabled.equals("true"))
      {
        out.print(_jspx_html_data[63]);
        out.print("publishPhone1");
        out.print(_jspx_html_data[64]);
        out.print("publishPhone1");
        out.print(_jspx_html_data[65]);
        out.print("publishPhone2");
        out.print(_jspx_html_data[66]);
        out.print("publishPhone2");
        out.print(_jspx_html_data[67]);
      }
      out.print(_jspx_html_data[68]);
      out.print("bestCallingTime");
      out.print(_jspx_html_data[69]);
      out.print(nlsProperties.get("Contact"));
      out.print(_jspx_html_data[70]);
      out.print(nlsProperties.get("preferredCommunication"));
      out.print(_jspx_html_data[71]);
      out.print(nlsProperties.get("notProvided"));
      out.print(_jspx_html_data[72]);

// Emits one option per row, wrapping chunks 73, 74 and 75 around the row's two strings; a
// zero-length array emits no options and leaves only the chunks before and after the loop.
for (int i= 0; i< preferredCommunicationOptions.length; i++) {
      out.print(_jspx_html_data[73]);
      out.print(preferredCommunicationOptions[i][0]);
      out.print(_jspx_html_data[74]);
      out.print(preferredCommunicationOptions[i][1]);
      out.print(_jspx_html_data[75]);
}
      out.print(_jspx_html_data[76]);
      out.print(nlsProperties.get("email1"));
      out.print(_jspx_html_data[77]);
      out.print(nlsProperties.get("email2"));
      out.print(_jspx_html_data[78]);
      out.print(nlsProperties.get("phone1"));
      out.print(_jspx_html_data[79]);
if (publishEnabled.equals("true")) {
      out.print(_jspx_html_data[80]);
      out.print(nlsProperties.get("type"));
      out.print(_jspx_html_data[81]);
}
if (primaryOrSecondaryEnabled.equals("true")) {
      out.print(_jspx_html_data[82]);
      out.print(nlsProperties.get("listed"));
      out.print(_jspx_html_data[83]);
}
      out.print(_jspx_html_data[84]);
      out.print(nlsProperties.get("phone2"));
      out.print(_jspx_html_data[85]);
if (publishEnabled.equals("true")) {
      out.print(_jspx_html_data[86]);
      out.print(nlsProperties.get("type"));
      out.print(_jspx_html_data[87]);
}
if (primaryOrSecondaryEnabled.equals("true")) {
      out.print(_jspx_html_data[88]);
      out.print(nlsProperties.get("listed"));
      out.print(_jspx_html_data[89]);
}
      out.print(_jspx_html_data[90]);
      out.print(nlsProperties.get("fax1"));
      out.print(_jspx_html_data[91]);
      out.print(nlsProperties.get("fax2"));
      out.print(_jspx_html_data[92]);
      out.print(nlsProperties.get("bestTimeToCall"));
      out.print(_jspx_html_data[93]);
      out.print(nlsProperties.get("notProvided"));
      out.print(_jspx_html_data[94]);
// Emits the best-calling-time options in the same way, using chunks 95 to 97.
for (int i= 0; i< bestCallingTimeOptions.length; i++) {
      out.print(_jspx_html_data[95]);
      out.print(bestCallingTimeOptions[i][0]);
      out.print(_jspx_html_data[96]);
      out.print(bestCallingTimeOptions[i][1]);
      out.print(_jspx_html_data[97]);
}
      out.print(_jspx_html_data[98]);
}
catch (Exception ex) {
	ex.printStackTrace();
	throw ex;
}
      out.print(_jspx_html_data[99]);
 }
  catch (Exception e)
  {
		// Discards output still held in the buffer so the error page is not added after half a
		// form; text already flushed to the client cannot be withdrawn.
		if ((out != null) && (out.getBufferSize() != 0))
			out.clearBuffer();
    // A null pageContext means the failure happened before the page context was obtained, for
    // example while loading the chunks, so the container receives a ServletException instead.
    if (pageContext == null) throw new ServletException(e);
    pageContext.handlePageException(e);
  } catch (Throwable e) {
		if ((out != null) && (out.getBufferSize() != 0))
			out.clearBuffer();
    if (pageContext == null) throw new ServletException(e);
    // A throwable that is not an Exception is wrapped in an Exception with the same message and
    // cause, because handlePageException is called here only with an Exception.
    pageContext.handlePageException(new Exception(e.getMessage(), e));
  }
  finally {
		// Runs on every path: it flushes the remaining output and returns the page context to the
		// factory; the null check on factory covers failures that happened before the factory was
		// obtained.
		if (out != null) out.flush();
		if (factory != null) factory.releasePageContext(pageContext);
  }
}

  /**
   * Reads the servlet init parameter jsp.repeatTag.ignoreException at most once. It sets
   * throwException to false when the value is "true" in any letter case, such as "TRUE"; any other
   * value, or no value, leaves throwException true.
   */
  private void setBooleanIgnoreException()
  {
    if (checkedAttributeIgnoreException) return;
    // The flag is set before the parameter is read, so later calls return at once even when the
    // parameter is absent.
    checkedAttributeIgnoreException = true;
        String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((value != null) && (value.toLowerCase().equals("true")))
    {
      throwException = false;
    }
  }
}
