/*
 * Renders the collateral description panel, a page built from fixed text chunks loaded once from a
 * serialized resource and interleaved with a stylesheet header, localized prompts and the literal
 * field names collateral, location, marketingText, descriptionField1 and descriptionField2. It
 * reads no request parameters; its only request input is the CommandContext attribute, whose
 * locale selects the prompts and the stylesheet. _jspService calls setBooleanIgnoreException,
 * loads the chunks on a request where they are not yet loaded, and then writes the page in a fixed
 * order. Errors clear the buffered output and go to the page context's error handling.
 */
package tools.campaigns;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _CollateralDescriptionPanel_jsp_0 extends HttpJspBase {

	public _CollateralDescriptionPanel_jsp_0( ) {
	}

	/**
	 * Set only after _jspx_init succeeds, so a failed load is tried again by the next request;
	 * volatile publishes the change across request threads.
	 */
	private static volatile boolean _jspx_inited = false;

	/**
	 * Page text chunks shared by all requests and written by fixed index, so their order must
	 * match the writes in _jspService.
	 */
	static char[][] _jspx_html_data = null;

	/**
	 * Deserializes one char[][] through the class loader; any failure, including a missing
	 * resource, is reported as a JasperException with a fixed message and no cause.
	 */
	public final void _jspx_init() throws JasperException {
		ObjectInputStream ois = null;
		InputStream in = null;
		try {
		in = getClass().getClassLoader().getResourceAsStream( "tools/campaigns/_CollateralDescriptionPanel_jsp_0.dat" );
		ois = new ObjectInputStream(in);
		_jspx_html_data = ( char[][]) (ois.readObject());
		} catch (Exception ex) {
			throw new JasperException( "Unable to open data file" );
		} finally {
			// Closing ois closes the underlying stream too; in is closed directly only when ois
			// could not be built.
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException ex) {}
			} else if (in != null) {
				try {
					in.close();
				} catch (IOException ex) {}
			}
		}
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {


		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		JspWriter out = null;
		JspWriter _jspx_out = null;

                          // Outside the try, so an error reading the init parameter bypasses the
                          // page error handling.
                          setBooleanIgnoreException();

		try {
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			_jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// No error page URL, session required, an 8192-character buffer and autoflush enabled.
			pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

   out.write(_jspx_html_data[0]);

   out.write(_jspx_html_data[1]);

   out.write(_jspx_html_data[2]);

   out.write(_jspx_html_data[3]);

   response.setContentType("text/html;charset=UTF-8");

   out.write(_jspx_html_data[4]);

    // When the attribute is missing, only the first five chunks are written, and the finally block
    // still flushes them.
    CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
            if ( cmdContext == null ) {
                System.out.println("commandContext is null");
                return;
            }

            Locale jLocale = cmdContext.getLocale();

            // Its lookups for the title and prompts depend on the request locale.
            Hashtable campaignsRB = (Hashtable) ResourceDirectory.lookup("campaigns.campaignsRB", jLocale);
            if (campaignsRB == null) {
                System.out.println("Campaigns resouces bundle is null");
            }

            String styleUrl = UIUtil.getCSSFile(jLocale);
            String styleSheetHeader = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" + styleUrl + "'>";

            String namePrefix = "campaigns.";

   out.write(_jspx_html_data[5]);
   out.write(_jspx_html_data[6]);
  out.print(styleSheetHeader);
   out.write(_jspx_html_data[7]);
  out.print(campaignsRB.get("collateralDescriptionPanelTitle"));
   out.write(_jspx_html_data[8]);
  // The same field names appear here and again from 411 in the same order; every group, including
  // the prompts from 433, must use identical names for the generated page to refer to the same
  // fields.
  out.print("collateral");
   out.write(_jspx_html_data[9]);
  out.print("location");
   out.write(_jspx_html_data[10]);
  out.print("location");
   out.write(_jspx_html_data[11]);
  out.print("marketingText");
   out.write(_jspx_html_data[12]);
  out.print("marketingText");
   out.write(_jspx_html_data[13]);
  out.print("descriptionField1");
   out.write(_jspx_html_data[14]);
  out.print("descriptionField1");
   out.write(_jspx_html_data[15]);
  out.print("descriptionField2");
   out.write(_jspx_html_data[16]);
  out.print("descriptionField2");
   out.write(_jspx_html_data[17]);
  out.print("collateral");
   out.write(_jspx_html_data[18]);
  out.print("location");
   out.write(_jspx_html_data[19]);
  out.print("location");
   out.write(_jspx_html_data[20]);
  out.print("marketingText");
   out.write(_jspx_html_data[21]);
  out.print("marketingText");
   out.write(_jspx_html_data[22]);
  out.print("descriptionField1");
   out.write(_jspx_html_data[23]);
  out.print("descriptionField1");
   out.write(_jspx_html_data[24]);
  out.print("descriptionField2");
   out.write(_jspx_html_data[25]);
  out.print("descriptionField2");
   out.write(_jspx_html_data[26]);
  // Each prompt precedes the literal name of the field it labels, for example
  // collateralMarketingTextPrompt before marketingText.
  out.print(campaignsRB.get("collateralDescriptionPanelPrompt"));
   out.write(_jspx_html_data[27]);
  out.print(campaignsRB.get("collateralLocationPrompt"));
   out.write(_jspx_html_data[28]);
  out.print("location");
   out.write(_jspx_html_data[29]);
  out.print(campaignsRB.get("collateralMarketingTextPrompt"));
   out.write(_jspx_html_data[30]);
  out.print("marketingText");
   out.write(_jspx_html_data[31]);
  out.print("marketingText");
   out.write(_jspx_html_data[32]);
  out.print("marketingText");
   out.write(_jspx_html_data[33]);
  out.print(campaignsRB.get("collateralDescriptionField1Prompt"));
   out.write(_jspx_html_data[34]);
  out.print("descriptionField1");
   out.write(_jspx_html_data[35]);
  out.print("descriptionField1");
   out.write(_jspx_html_data[36]);
  out.print("descriptionField1");
   out.write(_jspx_html_data[37]);
  out.print(campaignsRB.get("collateralDescriptionField2Prompt"));
   out.write(_jspx_html_data[38]);
  out.print("descriptionField2");
   out.write(_jspx_html_data[39]);
  out.print("descriptionField2");
   out.write(_jspx_html_data[40]);
  out.print("descriptionField2");
   out.write(_jspx_html_data[41]);
		} catch (Exception ex) {
			// Discards any buffered partial page before the error is handled. A Throwable is
			// rewrapped keeping its message and cause.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// If the page context was never created, for example when loading the chunks fails,
			// the error becomes a ServletException.
			if (pageContext == null) throw new ServletException(ex);
			pageContext.handlePageException(ex);
		} catch (Throwable t) {
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext == null) throw new ServletException(t);
			pageContext.handlePageException(new Exception( t.getMessage(), t ));
		} finally {
			// Flushes whatever was buffered and returns the page context to the factory on every
			// exit path after it was obtained.
			if (out != null) out.flush();
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
	//start custom methods

          private static boolean checkedAttributeIgnoreException = false;
          private static boolean throwException = true;

          /**
           Reads the servlet init parameter
           <code>jsp.repeatTag.ignoreException</code> once; when it is
           "true", throwException is cleared.
           */
          private void setBooleanIgnoreException() 
                           {

            // The flags are static, so the init parameter is read only on the first request
            // handled by this class.
            if (checkedAttributeIgnoreException) return;
            checkedAttributeIgnoreException = true;

            String booleanValue = null;
 
            booleanValue =this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

            // Matches "true" in any case; a missing or different value leaves throwException true.
            if ((booleanValue != null) && (booleanValue.toLowerCase().equals("true"))) {
              throwException = false;
            }
          }

	//end custom methods
}
