/*
 * Renders an HTML panel that reports the outcome of an EMS delete request. On the first request it
 * loads an array of static HTML fragments from a serialized resource stored beside the class.
 * _jspService then prints those fragments by index, mixed with values from the request: the
 * CommandContext attribute, the locale's campaigns resource table, the comma-separated emsDeleted
 * and emsNotDeleted parameters and the emsIdInvalid flag. Each non-empty list and the invalid flag
 * add their own section, and when none of them applies a "nothing deleted" message is printed
 * instead. The fragment indices must stay in step with the layout of the resource file.
 */
package tools.campaigns;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.campaigns.CampaignUtil;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class _EmsDeletedPanel_jsp_0 extends HttpJspBase
{

  /**
   * Static HTML fragments shared by every instance. They stay null until _jspx_init fills them,
   * and _jspService prints them by position.
   */
  static char[][] _jspx_html_data = null;
  /**
   * Because the flag is volatile and is set after the array is assigned, a thread that reads true
   * also sees the loaded array. Two requests that arrive together may both load the file.
   */
  private static volatile boolean _jspx_inited = false;

    /**
     * Reads one char[][] from the .dat resource through the class's own loader. A missing resource
     * makes the ObjectInputStream constructor fail on a null stream. That failure, a wrong type or
     * any read error is turned into a JasperException with a fixed message, and the original
     * exception is not attached.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        ObjectInputStream oin = null;
        java.io.InputStream in = null;
        int msgid = 0;
        try {
      ClassLoader cl = this.getClass().getClassLoader();
      in = cl.getResourceAsStream("tools/campaigns/_EmsDeletedPanel_jsp_0.dat");
      oin = new ObjectInputStream(in);
            _jspx_html_data = (char[][]) oin.readObject();
        } catch (Exception ex) {
            throw new org.apache.jasper.JasperException("Unable to open data file");
        } finally {
            // Closing the object stream also closes the stream beneath it, so the raw stream is
            // closed directly only when the wrapper was never built. Errors while closing are
            // ignored.
            if (oin != null) {
                try {
                    oin.close();
                }
                catch (java.io.IOException ioe) {}
            } else if (in != null) {
                try {
                    in.close();
                }
                catch (java.io.IOException ioe) {}
            }
        }

    }

    private static boolean checkedAttributeIgnoreException = false; // Performance - do this lookup once for this class
    private static boolean throwException = true; // cleared by the jsp.repeatTag.ignoreException init parameter

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;

    // Runs before any output so that throwException is settled for the whole class.
    setBooleanIgnoreException();

    CommandContext commandContext = null;
    String cssTemplate = null;
    String campaigns = null;
    Vector deletedEMS = null;
    Vector notdeletedEMS = null;
    boolean invalidId = false;

    try {
      // The flag is set only after loading succeeds, so a failed load is tried again on the next
      // request.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();

      response.setContentType("text/html;charset=Cp1252");
      // Arguments: no error page URL, a session is needed, an 8192-character buffer and autoflush
      // on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                  "", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();

      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      // The charset changes to UTF-8 after the first fragments are buffered. This takes effect
      // only if the response has not yet been committed.
      response.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[4] );

  commandContext =
         (CommandContext) request.getAttribute("CommandContext");

  // With no CommandContext the page stops here. The finally block still flushes the fragments
  // already printed and releases the page context.
  if ( commandContext == null )
  {
    System.out.println("commandContext is null");
    return;
  }

  Hashtable campaignsRB = (Hashtable) ResourceDirectory.lookup("campaigns.campaignsRB", commandContext.getLocale());
  if (campaignsRB == null) {
    System.out.println("Campaigns resouces bundle is null");
  }
   // A no-cache meta tag plus the locale's stylesheet link, printed into the page at the
   // cssTemplate slot.
   cssTemplate = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" +
                  UIUtil.getCSSFile(commandContext.getLocale()) + "'>";
   campaigns = "campaigns.";

      out.print( _jspx_html_data[5] );
      out.print( _jspx_html_data[6] );

      deletedEMS = new Vector();

      notdeletedEMS = new Vector();

      invalidId = false;

  String emsDeleted = request.getParameter("emsDeleted");
  if (emsDeleted !=null) {
    // StringTokenizer skips empty tokens and does not trim, so "a,,b" gives two entries, "" gives
    // none and "a, b" keeps " b" with its leading space.
    java.util.StringTokenizer tok = new java.util.StringTokenizer(emsDeleted, ",");
    while (tok.hasMoreTokens())
      deletedEMS.addElement(tok.nextToken());
  }

  String emsNotDeleted = request.getParameter("emsNotDeleted");
  if (emsNotDeleted != null) {
    java.util.StringTokenizer tok = new java.util.StringTokenizer(emsNotDeleted, ",");
    while (tok.hasMoreTokens())
      notdeletedEMS.addElement(tok.nextToken());
  }

  String emsIdInvalid = request.getParameter("emsIdInvalid");
  if (emsIdInvalid != null) {
    // invalidId stays false when the parameter is absent.
    invalidId = CampaignUtil.toBoolean(emsIdInvalid);
  }

      out.print( _jspx_html_data[7] );
      out.print( cssTemplate );
      out.print( _jspx_html_data[8] );

  Object title = campaignsRB.get("emsDeletedDialogTitle");

      out.print( title );
      out.print( _jspx_html_data[9] );

  // The & separator is written as &amp; because the URL is printed into the HTML.
  String emsListUrl = "/webapp/wcs/tools/servlet/CampaignsEmsView?ActionXMLFile=campaigns.CampaignEmsList&amp;cmd=CampaignEmsListView";

      out.print( emsListUrl );
      out.print( _jspx_html_data[10] );

  // Each of the three sections below clears this flag, and all three can appear on the same page.
  boolean nothingToReport = true;
  if (deletedEMS != null && deletedEMS.size() > 0) {
    nothingToReport = false;

      out.print( _jspx_html_data[11] );
      out.print(campaignsRB.get("emsDeleted"));
      out.print( _jspx_html_data[12] );

    for (int i=0; i < deletedEMS.size(); i++)
    {

      out.print( _jspx_html_data[13] );
      // Names come straight from a request parameter and go through UIUtil.toHTML before printing.
      // The resource strings are printed as they are.
      out.print(UIUtil.toHTML((String) deletedEMS.elementAt(i)));
      out.print( _jspx_html_data[14] );

    }

      out.print( _jspx_html_data[15] );

  }
  if (notdeletedEMS != null && notdeletedEMS.size() > 0) {
    nothingToReport = false;

      out.print( _jspx_html_data[16] );
      out.print( campaignsRB.get("emsNotDeleted"));
      out.print( _jspx_html_data[17] );

    for (int i=0; i < notdeletedEMS.size(); i++)
    {

      out.print( _jspx_html_data[18] );
      out.print(UIUtil.toHTML((String) notdeletedEMS.elementAt(i)));
      out.print( _jspx_html_data[19] );

    }

      out.print( _jspx_html_data[20] );

  }

  if (invalidId) {
    nothingToReport=false;

      out.print( _jspx_html_data[21] );
      out.print( campaignsRB.get("deleteEmsIdInvalid"));
      out.print( _jspx_html_data[22] );

  }

  // The fallback message shows only when both lists are empty and no invalid id was flagged.
  if (nothingToReport) {

      out.print( _jspx_html_data[23] );
      out.print( campaignsRB.get("noEmsDeleted"));
      out.print( _jspx_html_data[24] );

  }

      out.print( _jspx_html_data[25] );
    } catch (Exception ex) {
      // On any failure, buffered output is discarded and the page context's error handling takes
      // over. If the page context was never created, the error is rethrown as a ServletException.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Other Throwables are wrapped, and their message and cause are carried over.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // This also runs after the early return on a missing CommandContext.
      if (out != null)
        out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  // Reads the jsp.repeatTag.ignoreException init parameter once per class
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    // Only a value equal to "true", ignoring case, clears throwException. Any other value, or no
    // parameter at all, leaves it true.
    if (ignoreException != null && ignoreException.toLowerCase().equals("true")) {
      throwException = false;
    }
  }
}
