/*
 * Renders the panel that reports the outcome of a campaign delete, from three request parameters:
 * a comma-separated list of deleted names, a list of names not deleted, and an invalid-id flag. As
 * in the list page, static text chunks are loaded once into _jspx_html_data and printed by index,
 * with dynamic values between them. The page prints a section for each nonempty list and for the
 * flag. If none of these sections print, it shows a fallback message.
 */
package tools.campaigns;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.campaigns.CampaignUtil;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.StringTokenizer;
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

/**
 * This JSP file shows the status of the delete operation.
 */

public class _CampaignsDeletedPanel_jsp_0 extends HttpJspBase {
    /**
     * Static text segments shared by all requests, filled once by _jspx_init and printed by index.
     */
    static char[][] _jspx_html_data = null;
    /**
     * Set to true only after the load succeeds, so a failed load is retried on the next request.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    /**
     * Deserializes one char[][] from the class loader resource. Any failure becomes a
     * JasperException, and whichever stream was opened is closed.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream inputStream = null;
        InputStream dataInput = null;
        int currentCharData = 0;

        try {
          dataInput = this.getClass().getClassLoader().getResourceAsStream("tools/campaigns/_CampaignsDeletedPanel_jsp_0.dat");
          inputStream = new ObjectInputStream(dataInput);
          _jspx_html_data = (char[][]) inputStream.readObject();
        } catch (Exception ex) {
          throw new JasperException("Unable to open data file");
        } finally {
          if (inputStream != null) {
            try { inputStream.close(); } catch(IOException iex) { }
          } else if (dataInput != null) {
            try { dataInput.close(); } catch(IOException iex) { }
          }
        }


    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory factory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;

        setBooleanIgnoreException();

      try {
        // The chunks must be loaded before the first out.print reads them.
        if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
        }
        factory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=Cp1252");
        pageContext = factory.getPageContext(this, request, response, "", true, 8192, true);
        application = pageContext.getServletContext();
        config = pageContext.getServletConfig();
        session = pageContext.getSession();
        out = pageContext.getOut();
        _jspx_out = out;

        out.print(_jspx_html_data[0]);      out.print(_jspx_html_data[1]);
        out.print(_jspx_html_data[2]);      out.print(_jspx_html_data[3]);
 
response.setContentType("text/html;charset=UTF-8"); 
        out.print(_jspx_html_data[4]);
 // Without a CommandContext attribute, the page stops after the first chunks; the finally block
 // still flushes and releases the page context.
 CommandContext cmdContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext"); if ( cmdContext != null ) { } else { System.out.println("commandContext is null"); 
 return; }	Hashtable rbTable = (Hashtable) ResourceDirectory.lookup("campaigns.campaignsRB", cmdContext.getLocale());
	if(rbTable == null) {
		System.out.println("Campaigns resouces bundle is null");
	}
	String metaData = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>" + 
                          "<LINK rel='stylesheet' href='" + UIUtil.getCSSFile(cmdContext.getLocale()) + "'>"; 

	final String RESOURCE_PREFIX = "campaigns.";

        out.print(_jspx_html_data[5]);
        out.print(_jspx_html_data[6]);

	Vector campaignsDeleted = new Vector();
	Vector campaignsNotDeleted = new Vector();
	boolean campaignIdInvalid = false;

	// StringTokenizer skips empty tokens, so "a,,b" yields two names, "a" and "b", and an empty
	// parameter yields none.
	String campaignsDeletedStr = request.getParameter("campaignsDeleted");
	if( campaignsDeletedStr != null ) { 
		// Process the string of comma separated campaign names into a vector.
		StringTokenizer st = new StringTokenizer(campaignsDeletedStr, ",");
		while (st.hasMoreTokens()) {
			campaignsDeleted.addElement(st.nextToken());
		} 
	} 

	// Reuses the same variable for the second list; the two vectors are filled independently.
	campaignsDeletedStr = request.getParameter("campaignsNotDeleted");
	if( campaignsDeletedStr != null ) { 
		// Process the string of comma separated campaign names into a vector.
		StringTokenizer st = new StringTokenizer(campaignsDeletedStr, ",");
		while (st.hasMoreTokens()) {
			campaignsNotDeleted.addElement(st.nextToken());
		} 
	} 

	// If the parameter is absent, the flag stays false; otherwise CampaignUtil.toBoolean decides
	// it.
	String campaignIdInvalidStr = request.getParameter("campaignIdInvalid");
	if( campaignIdInvalidStr != null ) { 
		campaignIdInvalid = CampaignUtil.toBoolean(campaignIdInvalidStr);
	} 

        out.print(_jspx_html_data[7]);
        out.print( metaData );
        out.print(_jspx_html_data[8]);
        out.print( rbTable.get("campaignsDeletedDialogTitle" ) );
        out.print(_jspx_html_data[9]);
        // The link leads back to the campaign list, ordered by name.
        out.print( "/webapp/wcs/tools/servlet/CampaignsView?ActionXMLFile=" + RESOURCE_PREFIX + "CampaignList&cmd=CampaignListView&orderby=name" );
        out.print(_jspx_html_data[10]);
        
	// Each of the three sections below clears this flag when it prints, so the fallback message
	// appears only if none of them print.
	boolean isEmpty = true;

	if( campaignsDeleted != null && campaignsDeleted.size() > 0 ) {
		isEmpty = false; 

        out.print(_jspx_html_data[11]);
        out.print( rbTable.get("campaignsDeleted") );
        out.print(_jspx_html_data[12]);

		for ( int i = 0; i < campaignsDeleted.size(); i++ ) {

        out.print(_jspx_html_data[13]);
        // Names come from a request parameter and are HTML-escaped before output.
        out.print( UIUtil.toHTML( (String) campaignsDeleted.elementAt(i) ) );
        out.print(_jspx_html_data[14]);
}

        out.print(_jspx_html_data[15]);
	}

        out.print(_jspx_html_data[16]);
        
	if( campaignsNotDeleted != null && campaignsNotDeleted.size() > 0 ) {
		isEmpty = false; 

        out.print(_jspx_html_data[17]);
        out.print( rbTable.get("campaignsNotDeleted") );
        out.print(_jspx_html_data[18]);

		for ( int i = 0; i < campaignsNotDeleted.size(); i++ ) {

        out.print(_jspx_html_data[19]);
        // Escaped in the same way as the deleted names.
        out.print( UIUtil.toHTML( (String) campaignsNotDeleted.elementAt(i) ) );
        out.print(_jspx_html_data[20]);
}

        out.print(_jspx_html_data[21]);
	}

        out.print(_jspx_html_data[22]);
        
	// The invalid-id message can appear together with either name list.
	if( campaignIdInvalid ) {
		isEmpty = false; 

        out.print(_jspx_html_data[23]);
        out.print( rbTable.get("deleteCampaignIdInvalid") );
        out.print(_jspx_html_data[24]);
}

        out.print(_jspx_html_data[25]);

	// Covers a request with no names in either list and no invalid-id flag set.
	if( isEmpty ) { 

        out.print(_jspx_html_data[26]);
        out.print( rbTable.get("noCampaignsDeleted") );
        out.print(_jspx_html_data[27]);
} 

        out.print(_jspx_html_data[28]);

      } catch(Exception ex) {
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        // Here the exception is passed on directly, or wrapped as the cause of a ServletException
        // when no page context exists yet.
        if (pageContext != null) pageContext.handlePageException(ex);
        else throw new ServletException(ex);
      } catch(Throwable t) {
        // Discards buffered output before the error handling so that a partial panel is not sent.
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        // Non-Exception throwables are rewrapped, keeping their message and cause.
        if (pageContext == null) throw new ServletException(t);
        pageContext.handlePageException(new Exception(t.getMessage(), t));
      } finally {
        // Runs on every exit, including the early return; the page context goes back to the
        // factory once a factory exists.
        if (out != null) out.flush();
        if (factory != null) factory.releasePageContext(pageContext);
      }
    }

    /**
     * Reads the jsp.repeatTag.ignoreException init parameter only once per class. A value of
     * "true", in any case, clears throwException.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException)
            return;

        checkedAttributeIgnoreException = true;
        String ignoreExceptionString = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (ignoreExceptionString != null && ignoreExceptionString.toLowerCase().equals("true"))
            throwException = false;
    }
}
