/*
 * Renders an HTML panel that reports the outcome of deleting collateral, from the comma-separated
 * id lists in the request parameters collateralDeleted and collateralNotDeleted and the flag in
 * collateralIdInvalid. _jspService first calls setBooleanIgnoreException, loads the static text
 * chunks through _jspx_init on a request where they are not yet loaded, and then writes those
 * chunks by index, interleaved with localized strings from the campaigns resource table. Each id
 * passes through escapeHtml before it is printed. When none of the three sections is written, a
 * "no collateral deleted" message is written instead.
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
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _CollateralDeletedPanel_jsp_0 extends HttpJspBase {

	public _CollateralDeletedPanel_jsp_0( ) {
	}

	/**
	 * Set only after _jspx_init returns, so a failed load is tried again on the next request;
	 * volatile makes the change visible to other request threads.
	 */
	private static volatile boolean _jspx_inited = false;

	/**
	 * Fixed page text chunks kept in page order and shared by all requests; every write below uses
	 * a fixed index, so each index must match the chunk's position in the resource.
	 */
	static char[][] _jspx_html_data = null;

	/**
	 * Deserializes one char[][] from a class-loader resource; any failure, including a missing
	 * resource, becomes a JasperException with a fixed message and the cause is dropped.
	 */
	public final void _jspx_init() throws JasperException {
		ObjectInputStream ois = null;
		InputStream in = null;
		try {
		in = getClass().getClassLoader().getResourceAsStream( "tools/campaigns/_CollateralDeletedPanel_jsp_0.dat" );
		ois = new ObjectInputStream(in);
		_jspx_html_data = ( char[][]) (ois.readObject());
		} catch (Exception ex) {
			throw new JasperException( "Unable to open data file" );
		} finally {
			// Closing ois also closes the stream under it, so in is closed directly only when ois
			// was never built.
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

                          // Called outside the try, so an exception here reaches the container
                          // directly rather than the page error handling below.
                          setBooleanIgnoreException();

		try {
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			_jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// Arguments are no error page URL, a session required, an 8192-character buffer and
			// autoflush on.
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

    // Without a CommandContext the method returns after five chunks; the finally block still
    // flushes those chunks and releases the page context.
    CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
            if ( cmdContext == null ) {
                System.out.println("commandContext is null");
                return;
            }

            Locale jLocale = cmdContext.getLocale();

            // The table is looked up for the request's locale and supplies every label written
            // below.
            Hashtable campaignsRB = (Hashtable) ResourceDirectory.lookup("campaigns.campaignsRB", jLocale);
            if (campaignsRB == null) {
                System.out.println("Campaigns resouces bundle is null");
            }

            String styleUrl = UIUtil.getCSSFile(jLocale);
            String styleSheetHeader = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" + styleUrl + "'>";

            String namePrefix = "campaigns.";

   out.write(_jspx_html_data[5]);

   out.write(_jspx_html_data[6]);

            String tmpValue = null;
            
            Vector deletedIdVector = new Vector();
            Vector nonDeletedIdVector = new Vector();
            boolean bFoundInvalidId = false;

            // StringTokenizer skips empty tokens, so "12,,15" yields "12" and "15", and an empty
            // value yields no ids.
            tmpValue = request.getParameter("collateralDeleted");
            if( tmpValue != null ) {
              StringTokenizer tmpIdTokens = new StringTokenizer( tmpValue, "," );
              while( tmpIdTokens.hasMoreTokens() ) {
                deletedIdVector.addElement( tmpIdTokens.nextToken() );
              }
            }

            tmpValue = request.getParameter("collateralNotDeleted");
            if( tmpValue != null ) {
              StringTokenizer tmpIdTokens = new StringTokenizer( tmpValue, "," );
              while( tmpIdTokens.hasMoreTokens() ) {
                nonDeletedIdVector.addElement( tmpIdTokens.nextToken() );
              }
            }

            // An absent parameter leaves the flag false.
            tmpValue = request.getParameter("collateralIdInvalid");
            if( tmpValue != null ) {
              bFoundInvalidId = CampaignUtil.toBoolean(tmpValue);
            }

   out.write(_jspx_html_data[7]);
  out.print(styleSheetHeader);
   out.write(_jspx_html_data[8]);
  out.print(campaignsRB.get("collateralDeletedDialogTitle"));
   out.write(_jspx_html_data[9]);
  // The URL is written as is; its ampersand is already the &amp; entity because it lands inside
  // HTML.
  out.print("/webapp/wcs/tools/servlet/CampaignsCollateralView?ActionXMLFile=campaigns.CampaignCollateralList&amp;cmd=CampaignCollateralListView");
   out.write(_jspx_html_data[10]);

            // Stays true only when all three sections below are skipped.
            boolean emptyList = true;

            //***** Output the list of collateral deleted
            if( deletedIdVector != null &&
                deletedIdVector.size() > 0 ) {
              emptyList = false;

   out.write(_jspx_html_data[11]);
   out.print(campaignsRB.get("collateralDeleted"));
   out.write(_jspx_html_data[12]);

                // Chunks 13 and 14 wrap each escaped id, one row per token and in parameter order.
                for( int i=0; i<deletedIdVector.size(); i++ ) {

   out.write(_jspx_html_data[13]);
   out.print(escapeHtml((String) deletedIdVector.elementAt(i)));
   out.write(_jspx_html_data[14]);

                }

   out.write(_jspx_html_data[15]);

            }

            //***** Output the list of collateral not deleted
            if( nonDeletedIdVector != null &&
                nonDeletedIdVector.size() > 0 ) {

              emptyList = false;

   out.write(_jspx_html_data[16]);
   out.print(campaignsRB.get("collateralNotDeleted"));
   out.write(_jspx_html_data[17]);

                for( int i=0; i<nonDeletedIdVector.size(); i++ ) {

   out.write(_jspx_html_data[18]);
   out.print(escapeHtml((String) nonDeletedIdVector.elementAt(i)));
   out.write(_jspx_html_data[19]);

                }

   out.write(_jspx_html_data[20]);

            }

            //***** Output the invalid collateral ID message
            if( bFoundInvalidId ) {

              emptyList = false;

   out.write(_jspx_html_data[21]);
   out.print(campaignsRB.get("deleteCollateralIdInvalid"));
   out.write(_jspx_html_data[22]);

            }

            // For example, with both parameters absent and no invalid flag, only this message is
            // written between chunks 10 and 25.
            if (emptyList == true) {

   out.write(_jspx_html_data[23]);
   out.print(campaignsRB.get("noCollateralDeleted"));
   out.write(_jspx_html_data[24]);

            } // end_if (emptyList == true)
   // Closing chunk, written on every path that completes without an exception.
   out.write(_jspx_html_data[25]);
		} catch (Exception ex) {
			// Discards any buffered partial page before the error is handled. A Throwable is
			// rewrapped keeping its message and cause.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// With no page context yet, for example when the chunk load fails, the error is
			// rethrown as a ServletException.
			if (pageContext == null) throw new ServletException(ex);
			pageContext.handlePageException(ex);
		} catch (Throwable t) {
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext == null) throw new ServletException(t);
			pageContext.handlePageException(new Exception( t.getMessage(), t ));
		} finally {
			// Runs after the early return as well, so partial output is sent and the page context
			// is always handed back to the factory once it was obtained.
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

            // The flags are static, so the init parameter is read only on the first call for this
            // class.
            if (checkedAttributeIgnoreException) return;
            checkedAttributeIgnoreException = true;

            String booleanValue = null;
 
            booleanValue =this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

            // The comparison ignores case, so "TRUE" also clears the flag; a missing or any other
            // value keeps it true.
            if ((booleanValue != null) && (booleanValue.toLowerCase().equals("true"))) {
              throwException = false;
            }
          }

          // Escapes request-supplied text before it is written into the HTML page
          private static String escapeHtml(String value) {
            // The value must not be null; tokens from StringTokenizer never are. For example,
            // "1&2<3" becomes "1&amp;2&lt;3". The buffer is sized to the input and grows as
            // entities are added.
            StringBuffer buf = new StringBuffer(value.length());
            for (int i = 0; i < value.length(); i++) {
              char c = value.charAt(i);
              switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                // Quotes are encoded too, so an id placed inside a quoted attribute cannot close
                // it.
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
              }
            }
            return buf.toString();
          }

	//end custom methods
}
