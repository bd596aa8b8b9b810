/*
 * Renders a logon page for the statistics views by printing stored HTML text chunks with localized
 * labels, an error message chosen from a request error code, and hidden form values that carry a
 * target URL and a re-logon URL. _jspx_init loads the chunk table once per class from a serialized
 * resource, and _jspService checks the _jspx_inited flag before the first print. The target URL is
 * rebuilt from request parameters according to which remoteURL was requested. A reLogonURL is then
 * appended: it is either taken from the request or defaults to StatisticsLogon followed by the
 * target. productionServer, the reLogonURL and the target URL pass through encodeHtml before they
 * are written.
 */
package tools.campaigns;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.ras.ECMessageHelper;
import com.ibm.commerce.server.ServletHelper;
import com.ibm.commerce.tools.common.ECToolsMessage;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * The chunk table and the flags below are static, so every instance of this servlet class shares
 * one loaded copy and one configuration check.
 */
public class _StatisticsLogon_jsp_0 extends HttpJspBase
{

	/**
	 * Holds the HTML text chunks that _jspService prints by index, from 0 through 43, so the
	 * loaded resource must hold at least 44 entries. It stays null until _jspx_init succeeds.
	 */
	static char[][] _jspx_html_data = null;
	static final String fHeader = "";
	/**
	 * Set to true only after a successful load, so a failed load is tried again on the next
	 * request. Concurrent first requests may each run the load, and the later assignment simply
	 * replaces the table.
	 */
	private static volatile boolean _jspx_inited = false;
	/**
	 * Makes sure the init parameter is read only once per class rather than on every request.
	 */
	private static boolean checkedAttributeIgnoreException = false;
	/**
	 * Starts true and becomes false only when the jsp.repeatTag.ignoreException init parameter
	 * equals "true" in any letter case.
	 */
	private static boolean throwException = true;
	/**
	 * Reads a serialized char[][] from a classpath resource in this class's package. A missing
	 * resource gives a null stream, so the ObjectInputStream constructor fails. That failure, a
	 * read error or a failed cast all surface as a JasperException with one fixed message.
	 */
	public final void _jspx_init() throws org.apache.jasper.JasperException {
		java.io.ObjectInputStream in = null;
		java.io.InputStream is = null;
		try {
			is = getClass().getClassLoader().getResourceAsStream("tools/campaigns/_StatisticsLogon_jsp_0.dat");
			in = new java.io.ObjectInputStream(is);
			this._jspx_html_data = (char[][])in.readObject();
		}
		catch (Exception e) {
			throw new org.apache.jasper.JasperException("Unable to open data file");
		}
		finally
		{
			// Closing the ObjectInputStream also closes the stream it wraps, so only one close is
			// needed. The raw stream is closed directly only when wrapping it failed, and errors
			// from either close are ignored.
			if (in != null) {
				try{ in.close(); } catch (java.io.IOException ioe) {}
			} else if (is != null) {
				try{ is.close(); } catch (java.io.IOException ioe) {}
			}
		}
	}
	/**
	 * Per request, this loads the chunks if needed and prints the page head and no-cache headers.
	 * It then looks up localized labels, picks an error message, builds the target and re-logon
	 * URLs, and prints the form. Exceptions from the form section are printed inline; anything
	 * else goes to page error handling.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException
	{

		javax.servlet.jsp.JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		javax.servlet.http.HttpSession session = null;
		javax.servlet.ServletContext application = null;
		javax.servlet.ServletConfig config = null;
		Object page = this;
		javax.servlet.jsp.JspWriter out = null;
		java.lang.Throwable exception = null;
		// Runs before the try block, so a failure while reading the servlet config is not handled
		// by the page error handling below.
		setBooleanIgnoreException();
		try {
			// Lazy, one-time load of the chunk table, needed before any chunk is printed.
			if (!this._jspx_inited) {
				_jspx_init();
				this._jspx_inited = true;
			}
			_jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// No session is requested (false), output is buffered in 8192 bytes with autoflush on,
			// and the empty string means no error page URL.
			pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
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

            response.setContentType( "text/html;charset=UTF-8" ); 
			out.print(_jspx_html_data[20]);

            // Set no cache headers.
            response.setHeader( "Pragma", "No-cache" );
			out.print(_jspx_html_data[21]);
            // An Expires value of 0 is the epoch, so the page is already stale. Setting headers
            // after chunks are printed takes effect only while the response is still uncommitted,
            // which the 8192-byte buffer allows until it first flushes.
            response.setDateHeader( "Expires", 0 );
			out.print(_jspx_html_data[22]);
            response.setHeader( "Cache-Control", "no-cache" );
			out.print(_jspx_html_data[23]);
			out.print(_jspx_html_data[24]);
			out.print(_jspx_html_data[25]);

            // The CommandContext request attribute must be present. If it is absent, getLocale
            // throws a NullPointerException, which the outer catch passes to handlePageException.
            CommandContext commandContext =
                (CommandContext)request.getAttribute("CommandContext");
            Locale locale = commandContext.getLocale();

            // Labels come from the common.logonNLS table for the request locale. A key missing
            // from the table yields null, which print writes as the text "null".
            Hashtable rbTable = 
                (Hashtable)ResourceDirectory.lookup("common.logonNLS", locale);

            String strHeading = (String)rbTable.get("logonpagetitlestatistics");
            String strUsername = (String)rbTable.get("username");
            String strPassword = (String)rbTable.get("password");
            String strChangePassword = (String)rbTable.get("change_password");
            String strLogin = (String)rbTable.get("login");
            String strHelp = (String)rbTable.get("help");
            String strExplanation = (String)rbTable.get("explanation_message");
            String strCopyRights = null;
            
            // Starts empty, so no error text appears in the page unless an error code or a missing
            // parameter sets it.
            String errorMessage = "";


			out.print(_jspx_html_data[26]);
			out.print( strHeading );
			out.print(_jspx_html_data[27]);
			out.print( UIUtil.getCSSFile(locale) );
			out.print(_jspx_html_data[28]);

// Any exception from here to the end of the form is printed into the page as escaped text with a
// stack trace. Control then continues to the closing chunk, so the page still ends.
try {




                // Only the first element of the ErrorCode array is checked, without regard to
                // case. For example, {"2010"} selects the incorrect-logon message and {"5001"}
                // selects the not-administrator message. An unlisted code leaves errorMessage
                // empty, and an empty array throws into the inner catch. Some branches pass the
                // request locale to the message lookup while others pass null.
                String[] errorCode = (String[])request.getAttribute("ErrorCode");

                //verifying the logon status
                if (errorCode != null) {
                    if (errorCode[0].equalsIgnoreCase("2000") || errorCode[0].equalsIgnoreCase("2010") ||
                        errorCode[0].equalsIgnoreCase("2020") || errorCode[0].equalsIgnoreCase("2030")) {
                        // incorrect logon
                        errorMessage = ECMessageHelper.getUserMessage( ECToolsMessage._ERR_TOOLS_STORES_INCORRECT_LOGON, null, null );
                    } else if(errorCode[0].equalsIgnoreCase("5001")) {
                        // logon error because the user is not an administrator
	                	errorMessage = ECMessageHelper.getUserMessage( ECToolsMessage._ERR_TOOLS_STORES_NOT_ADMINISTRATOR, null, commandContext.getLocale() );
					} else if(errorCode[0].equalsIgnoreCase("5000")) {
                        // logon error because the stores are empty
	                	errorMessage = ECMessageHelper.getUserMessage( ECToolsMessage._ERR_TOOLS_STORES_EMPTY, null, commandContext.getLocale() );
					} else if(errorCode[0].equalsIgnoreCase("5002")) {
                        // logon error because the user does not have access to the store requested
		               	errorMessage = ECMessageHelper.getUserMessage( ECToolsMessage._ERR_TOOLS_STORES_NO_ACCESS, null, commandContext.getLocale() );
		            } else if(errorCode[0].equalsIgnoreCase("5003")) {
                        // logon error because Access Control is required
		               	errorMessage = ECMessageHelper.getUserMessage( ECToolsMessage._ERR_TOOLS_STORES_ACCESS_CONTROL_REQUIRED, null, null );
		            }
                }

                // Read servlet parameters into a TypedProperty object
                TypedProperty requestProperties = ServletHelper.extractRequestParameters(request);

                // Get reLogonURL parameter
                String reLogonURL = null;

                // url collects the final target with its reLogonURL pair, url1 holds the rebuilt
                // view URL, and url2 later holds "URL=" followed by url1.
                StringBuffer url = new StringBuffer(1024);
                StringBuffer url1 = new StringBuffer(1024);
                StringBuffer url2 = null;

                String productionServer= null;
	            String intv_id = null;
	            String cmd = null;
                String orderBy = null;
                String selected = null;
                String actionXMLFile = null;
                String listsize = null;
                String startindex = null;
				String refnum = null;
				String free1 =null;
				String clickTrack = null;

				String redirected = null;
                try
                {
                    // reLogonURL is optional: a failed lookup is swallowed and leaves it null,
                    // which selects the default built below.
                    reLogonURL = requestProperties.getString("reLogonURL");

                }
                catch (Exception ex)
                {
                }

                // Any failure in this block, such as a missing remoteURL or another missing
                // parameter, sets the missing-parameters message. url1 keeps whatever was appended
                // before the failure, so the target may be partial.
                try
                {
					
					productionServer = requestProperties.getString("productionServer");
                	//processing the <URL>
                	
					if (url1.length() == 0)
                	{
						String remoteURL = requestProperties.getString("remoteURL");
						productionServer = requestProperties.getString("productionServer");
						// remoteURL must match one of five paths exactly. When none matches, url1
						// stays empty and the target URL consists only of the reLogonURL pair.
						// This branch appends a bare servlet name, while the other four append the
						// full path.
						if (remoteURL.equals("/webapp/wcs/tools/servlet/CampaignInitiativeStatisticsRemoteView"))
						{
							intv_id = requestProperties.getString("intv_id");
							cmd = requestProperties.getString("cmd");
							orderBy = requestProperties.getString("orderby");
							selected = requestProperties.getString("selected");						
							actionXMLFile = requestProperties.getString("ActionXMLFile");
							listsize = requestProperties.getString("listsize");
							startindex = requestProperties.getString("startindex");
							// The request's refnum value is kept in clickTrack and emitted under
							// the refnum name.
							clickTrack = requestProperties.getString("refnum");
							
							productionServer = requestProperties.getString("productionServer");
							
							url1.append("CampaignInitiativeStatisticsRemoteView");
                            url1.append("?");

                            url1.append("cmd");
                            url1.append("=");
                            // Every value must be non-null, because URLEncoder.encode throws on
                            // null. That sends control to the missing-parameters message.
                            url1.append(URLEncoder.encode(cmd, "UTF-8"));
                            url1.append("&");

                            url1.append("orderby");
                            url1.append("=");
                            url1.append(URLEncoder.encode(orderBy, "UTF-8"));
                            url1.append("&");
                            
                            url1.append("selected");
                            url1.append("=");
                            url1.append(URLEncoder.encode(selected, "UTF-8"));
                            url1.append("&");

                            url1.append("ActionXMLFile");
                            url1.append("=");
                            url1.append(URLEncoder.encode(actionXMLFile, "UTF-8"));
                            url1.append("&");

                            url1.append("listsize");
                            url1.append("=");
                            url1.append(URLEncoder.encode(listsize, "UTF-8"));
                            url1.append("&");
                            
                            url1.append("startindex");
                            url1.append("=");
                            url1.append(URLEncoder.encode(startindex, "UTF-8"));
                            url1.append("&");                            

                            url1.append("refnum");
                            url1.append("=");
                            url1.append(URLEncoder.encode(clickTrack, "UTF-8"));
                            url1.append("&");                            
                            
                            url1.append("intv_id");
                            url1.append("=");
                            url1.append(URLEncoder.encode(intv_id, "UTF-8"));
                            url1.append("&");                            

                            url1.append("productionServer");
                            url1.append("=");
                            url1.append(URLEncoder.encode(productionServer, "UTF-8"));
                            url1.append("&");                        
                            
                            url1.append("remoteURL");
                            url1.append("=");
                            // The remoteURL value is a fixed path appended without encoding, so
                            // its slashes appear literally in the query.
                            url1.append("/webapp/wcs/tools/servlet/CampaignInitiativeStatisticsRemoteView");
                            url1.append("&");                        
                            
                            // cmd is repeated as the last pair, so the query has no trailing
                            // ampersand before the later "&reLogonURL=" append.
                            url1.append("cmd");
                            url1.append("=");
                            url1.append(URLEncoder.encode(cmd, "UTF-8"));                            
							
						}
						
						// Same pattern as the other two stats views that follow: redirected is
						// emitted both first and last. Example: redirected=true, storeId=10001 and
						// productionServer=shop:8000 give
						// "/webapp/wcs/tools/servlet/PAstatisticsView?redirected=true&storeId=10001&productionServer=shop%3A8000&remoteURL=/webapp/wcs/tools/servlet/PAstatisticsView&redirected=true".
						if (remoteURL.equals("/webapp/wcs/tools/servlet/PAstatisticsView"))
						{
							productionServer = requestProperties.getString("productionServer");
							redirected = requestProperties.getString("redirected");
							String storeId = requestProperties.getString("storeId");
							
							url1.append("/webapp/wcs/tools/servlet/PAstatisticsView");
							url1.append("?");
							
							url1.append("redirected");
                            url1.append("=");
                            url1.append(URLEncoder.encode(redirected, "UTF-8"));
                            url1.append("&");
                            
							url1.append("storeId");
                            url1.append("=");
                            url1.append(URLEncoder.encode(storeId, "UTF-8"));
                            url1.append("&");
							                           
                            url1.append("productionServer");
                            url1.append("=");
                            url1.append(URLEncoder.encode(productionServer, "UTF-8"));
                            url1.append("&");
                            
                            url1.append("remoteURL");
                            url1.append("=");
                            url1.append("/webapp/wcs/tools/servlet/PAstatisticsView");
                            url1.append("&");
                            
                            url1.append("redirected");
                            url1.append("=");
                            url1.append(URLEncoder.encode(redirected, "UTF-8"));
							
						}
						if (remoteURL.equals("/webapp/wcs/tools/servlet/PEstatisticsView"))
						{
							productionServer = requestProperties.getString("productionServer");
							redirected = requestProperties.getString("redirected");
							String storeId = requestProperties.getString("storeId");
							
							url1.append("/webapp/wcs/tools/servlet/PEstatisticsView");
							url1.append("?");
							
							url1.append("redirected");
                            url1.append("=");
                            url1.append(URLEncoder.encode(redirected, "UTF-8"));
                            url1.append("&");
                            
							url1.append("storeId");
                            url1.append("=");
                            url1.append(URLEncoder.encode(storeId, "UTF-8"));
                            url1.append("&");
							                           
                            url1.append("productionServer");
                            url1.append("=");
                            url1.append(URLEncoder.encode(productionServer, "UTF-8"));
                            url1.append("&");
                            
                            url1.append("remoteURL");
                            url1.append("=");
                            url1.append("/webapp/wcs/tools/servlet/PEstatisticsView");
                            url1.append("&");
                            
                            url1.append("redirected");
                            url1.append("=");
                            url1.append(URLEncoder.encode(redirected, "UTF-8"));
							
						}
						
						if (remoteURL.equals("/webapp/wcs/tools/servlet/PCstatisticsView"))
						{
							productionServer = requestProperties.getString("productionServer");
							redirected = requestProperties.getString("redirected");
							String storeId = requestProperties.getString("storeId");
							
							url1.append("/webapp/wcs/tools/servlet/PCstatisticsView");
							url1.append("?");
							
							url1.append("redirected");
                            url1.append("=");
                            url1.append(URLEncoder.encode(redirected, "UTF-8"));
                            url1.append("&");
                            
							url1.append("storeId");
                            url1.append("=");
                            url1.append(URLEncoder.encode(storeId, "UTF-8"));
                            url1.append("&");
							                           
                            url1.append("productionServer");
                            url1.append("=");
                            url1.append(URLEncoder.encode(productionServer, "UTF-8"));
                            url1.append("&");
                            
                            url1.append("remoteURL");
                            url1.append("=");
                            url1.append("/webapp/wcs/tools/servlet/PCstatisticsView");
                            url1.append("&");
                            
                            url1.append("redirected");
                            url1.append("=");
                            url1.append(URLEncoder.encode(redirected, "UTF-8"));
							
						}
						
						if (remoteURL.equals("/webapp/wcs/tools/servlet/SAstatisticsView"))
						{
							productionServer = requestProperties.getString("productionServer");
							redirected = requestProperties.getString("redirected");
							String storeId = requestProperties.getString("storeId");
							
							url1.append("/webapp/wcs/tools/servlet/SAstatisticsView");
							url1.append("?");
							
							url1.append("redirected");
                            url1.append("=");
                            url1.append(URLEncoder.encode(redirected, "UTF-8"));
                            url1.append("&");
                            
							url1.append("storeId");
                            url1.append("=");
                            url1.append(URLEncoder.encode(storeId, "UTF-8"));
                            url1.append("&");
							                           
                            url1.append("productionServer");
                            url1.append("=");
                            url1.append(URLEncoder.encode(productionServer, "UTF-8"));
                            url1.append("&");
                            
                            url1.append("remoteURL");
                            url1.append("=");
                            url1.append("/webapp/wcs/tools/servlet/SAstatisticsView");
                            url1.append("&");
                            
                            url1.append("redirected");
                            url1.append("=");
                            url1.append(URLEncoder.encode(redirected, "UTF-8"));
							
						}

                	}
                }
                catch (Exception ex)
                {
					// Reached also when the parameter lookups themselves fail. The page is still
					// rendered, carrying whatever URL was built.
					errorMessage = ECMessageHelper.getUserMessage( ECToolsMessage._ERR_TOOLS_STORES_MISSING_PARAMETERS, null, null );
                }

                url2 = new StringBuffer(1024);

                url.append(url1.toString());
                // url2 carries the view URL as a URL parameter, for use inside the default
                // reLogonURL.
                url2.append("URL=").append(url1.toString());

              // On a first logon, url1 "X?a=1" gives the target "X?a=1&reLogonURL=StatisticsLogon"
              // and the reLogonURL "StatisticsLogon?URL=X?a=1". That reLogonURL later fills the
              // hidden reLogonURL value.
              if (reLogonURL == null)
                {
                    //if it is initially logon, default target jsp will be StatisticsLogon
                    url.append("&reLogonURL=");
                    url.append("StatisticsLogon");

                    reLogonURL = "StatisticsLogon?";
                    reLogonURL += url2;
                }

                else
                {
                    // A reLogonURL supplied in the request is appended as given, with no URL
                    // encoding.
                    url.append("&reLogonURL=");
                    url.append(reLogonURL);
                }

                String URL = url.toString();
                // encodeURL may add a session identifier when cookies are not in use. The result
                // is printed between chunks as the relative target Logon.
                String STATISTICS_URL = response.encodeURL("Logon");
                out.print(_jspx_html_data[29]);
                out.print( STATISTICS_URL );
                out.print(_jspx_html_data[30]);
                // Label values from the resource table are printed without escaping, unlike the
                // request-derived values below.
                out.print(  "  " + strExplanation);
                out.print(_jspx_html_data[31]);
                // productionServer is null if its lookup failed. encodeHtml then returns null and
                // the heading ends with "null".
                out.print( strHeading + " " + encodeHtml(productionServer) );
                out.print(_jspx_html_data[32]);
                out.print( errorMessage );
                out.print(_jspx_html_data[33]);
                out.print( strUsername );
                out.print(_jspx_html_data[34]);
                // The field names logonId, logonPassword, reLogonURL and URL are printed as
                // literals between chunks, each next to its label or escaped value.
                out.print("logonId");
                out.print(_jspx_html_data[35]);
                out.print( strPassword );
                out.print(_jspx_html_data[36]);
                out.print("logonPassword");
                out.print(_jspx_html_data[37]);
                out.print("reLogonURL");
                out.print(_jspx_html_data[38]);
                out.print( encodeHtml(reLogonURL) );
                out.print(_jspx_html_data[39]);
                out.print("URL");
                out.print(_jspx_html_data[40]);
                out.print( encodeHtml(URL) );
                out.print(_jspx_html_data[41]);
                out.print( strLogin );
                out.print(_jspx_html_data[42]);

} catch (Exception e) {
    // The exception text is escaped before it is printed, so characters in messages cannot break
    // the surrounding markup.
    out.println(encodeHtml(e.toString()));
    e.printStackTrace();
}
			// The closing chunk is printed whether or not the form section failed.
			out.print(_jspx_html_data[43]);
		} catch (Exception e) {
			// Partial output is discarded only when the writer is buffered, so the error handling
			// starts from an empty body.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(e);
			else throw new javax.servlet.ServletException(e.getMessage(), e);
		} catch (Throwable e) {
			// Same handling as above, reached for errors and other Throwables that are not
			// Exceptions.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// Non-Exception throwables are wrapped, keeping their message and cause.
			if (pageContext != null) pageContext.handlePageException(new Exception(e.getMessage(), e));
			else throw new javax.servlet.ServletException(e.getMessage(), e);
		} finally {
			// Flushing sends any buffered page, and releasing returns the page context to the
			// factory. Both run even after an error.
			if (out != null) out.flush();
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Escapes the five HTML-special characters. A null input returns null, which JspWriter.print
	 * writes as "null". Example: a<"b' becomes a&lt;&quot;b&#39;. The extra 16 characters of
	 * capacity absorb a few expansions before the buffer grows.
	 */
	private static String encodeHtml(String s) {
		if (s == null) return null;
		StringBuffer sb = new StringBuffer(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Reads the init parameter on the first call only. The check and the set are not synchronized,
	 * but repeated reads produce the same value.
	 */
	private void setBooleanIgnoreException() {
		if (!this.checkedAttributeIgnoreException) {
			this.checkedAttributeIgnoreException = true;
			String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
			// Lower-casing first makes "TRUE" or "True" count. A missing parameter keeps the
			// default true.
			if ( (value != null) && (value.toLowerCase().equals("true")) )
				this.throwException = false;
		}
	}
}
