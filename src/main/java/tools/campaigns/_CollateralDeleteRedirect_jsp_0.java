/*
 * Builds the redirect target that follows a collateral delete and writes it between two static
 * fragments. It reads the RequestProperties attribute for a list of deleted IDs, a list of IDs not
 * deleted and an invalid-ID flag. If any ID was not deleted or an ID was invalid, the target is
 * the deleted-dialog view with the IDs comma-joined into query parameters; otherwise it is the
 * collateral list view. Fragment loading, the error handling and the one-time config check follow
 * the same pattern as the other pages in this package.
 */
package tools.campaigns;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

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

import org.apache.jasper.runtime.HttpJspBase;

/**
 * Servlet compiled from CollateralDeleteRedirect.jsp.
 */
public class _CollateralDeleteRedirect_jsp_0 extends HttpJspBase
  {
    /**
     * Static fragments in output order, filled once by _jspx_init and shared by all requests.
     */
    static char[][] _jspx_html_data = null;
    /**
     * Set only after a successful load, so a failed load is retried on a later request.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    /**
     * Deserializes the fragment array from the resource next to this class and reports any failure
     * as a JasperException.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException{
    java.io.ObjectInputStream in = null;
    java.io.InputStream is = null;
    int htmlDataIndexCount = 0;

    try {
        // read the serialized static HTML fragments of the page
	 is = getClass().getClassLoader().getResourceAsStream("tools/campaigns/_CollateralDeleteRedirect_jsp_0.dat");
         in = new java.io.ObjectInputStream( is);
			
         _jspx_html_data = (char[][]) in.readObject();
			
	} catch (Exception e) {
		throw new org.apache.jasper.JasperException("Unable to open data file");
	} finally {
		
		// Closing the wrapper closes the underlying stream too; the raw stream is closed alone
		// only if wrapping never happened.
		if (in != null) {
			try {
				in.close();
			} catch (java.io.IOException e) {}
		} else if (is != null) {
			try {
				is.close();
			} catch (java.io.IOException e) {}
		}
	}
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
      {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        String _value = null;

          // Called before the try, so a config read error is not routed to the error page.
          setBooleanIgnoreException();
        try
          {
        // begin imported static data
        if (!_jspx_inited){
	   _jspx_init();
            _jspx_inited = true;
 	}// end of if
          // end of imported static data

            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            
	    
            pageContext = _jspxFactory.getPageContext(this, request, response,
                      "", true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();


       

		

out.print(_jspx_html_data[0]);

out.print(_jspx_html_data[1]);

out.print(_jspx_html_data[2]);

out.print(_jspx_html_data[3]);


	
            
		
            // Replaces the earlier charset in the content type with UTF-8 after the first
            // fragments are written.
            response.setContentType("text/html;charset=UTF-8");
	
out.print(_jspx_html_data[4]);

	// With no command context the output stops after fragment 4, and the finally block still runs.
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	if (commandContext == null) {
		System.out.println("commandContext is null");
		return;
	}
	Hashtable rb = (Hashtable) ResourceDirectory.lookup("campaigns.campaignsRB", commandContext.getLocale());
	if(rb == null) { System.out.println("Campaigns resouces bundle is null");}
	String styleUrl = UIUtil.getCSSFile(commandContext.getLocale());
	String header = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" + styleUrl + "'>";
  	String prefix = "campaigns.";

out.print(_jspx_html_data[5]);

out.print(_jspx_html_data[6]);

	Vector collateralDeleted = null;
	Vector collateralNotDeleted = null;
	Boolean invalidCollateralId = null;
	// When the attribute is absent, all three results stay null.
	TypedProperty returnProperties = (TypedProperty) request.getAttribute("RequestProperties") ;
	if (returnProperties != null) 	{
		collateralDeleted = (Vector) returnProperties.get("collateralDeleted", null);
		collateralNotDeleted = (Vector) returnProperties.get("collateralNotDeleted", null);
		// An absent key yields FALSE, so the invalid flag is never null once properties exist.
		invalidCollateralId = (Boolean) returnProperties.get("collateralIdInvalid", Boolean.FALSE);
	}

out.print(_jspx_html_data[7]);

out.print(header);

out.print(_jspx_html_data[8]);

	String forwardURL = null;
	// The Boolean is unboxed here, and either a non-empty not-deleted list or a true flag selects
	// the dialog view.
	if (collateralNotDeleted.size() != 0 || invalidCollateralId)
	{
		forwardURL = "/webapp/wcs/tools/servlet/CampaignsCollateralDeletedDialogView" + "?XMLFile=campaigns.CampaignsCollateralDeletedDialog";
		if (collateralDeleted.size() > 0)
		{
			// IDs are comma-joined, so a deleted list of 5, 7 and 9 yields
			// "&collateralDeleted=5,7,9".
			forwardURL = forwardURL + "&collateralDeleted=" + collateralDeleted.elementAt(0);
			for (int i=1; i<collateralDeleted.size(); i++)
			{
				forwardURL = forwardURL + "," + collateralDeleted.elementAt(i);
			}
		}
		if (collateralNotDeleted.size() > 0)
		{
			forwardURL = forwardURL + "&collateralNotDeleted=" + collateralNotDeleted.elementAt(0);
			for (int i=1; i<collateralNotDeleted.size(); i++)
			{
				forwardURL = forwardURL + "," + collateralNotDeleted.elementAt(i);
			}
		}
		// The flag is always appended, as "true" or "false".
		forwardURL = forwardURL + "&collateralIdInvalid=" + invalidCollateralId;
	}
	else
	{
		// When everything was deleted, the list view is the target.
		forwardURL = "/webapp/wcs/tools/servlet/CampaignsCollateralView" + "?ActionXMLFile=campaigns.CampaignCollateralList&amp;cmd=CampaignCollateralListView";
	}

out.print(_jspx_html_data[9]);

// The computed URL sits between fragments 9 and 10, which carry the markup that uses it.
out.print(forwardURL);

out.print(_jspx_html_data[10]);

          }
        catch( Exception e )
	  {
              // Drops buffered partial output before the error page is produced.
              if ((out != null) && (out.getBufferSize() != 0)) out.clearBuffer();
              if (pageContext == null) throw new ServletException(e);
              pageContext.handlePageException(e);
          }
        catch( Throwable t )
	  {
              if ((out != null) && (out.getBufferSize() != 0)) out.clearBuffer();
              if (pageContext == null) throw new ServletException(t);
              pageContext.handlePageException(new Exception(t.getMessage(), t));
          }
        finally
          {
		// clean up out var
		if(out != null) out.flush();
                // Runs on every path, including the early return, so the page context is released
                // whenever a factory was obtained.
                if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
          }
      }
	/**
	 * Checks the init parameter once per class; only a value equal to "true", ignoring case, sets
	 * throwException to false.
	 */
	private void setBooleanIgnoreException() {

		if(checkedAttributeIgnoreException) {
			return;
		}

		checkedAttributeIgnoreException = true;

		String repeatTagIgnoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if(repeatTagIgnoreException != null && repeatTagIgnoreException.toLowerCase().equals("true")) {	
			throwException = false;
		}
	}	
        

  }
