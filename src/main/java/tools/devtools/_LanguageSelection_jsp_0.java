/*
 * Builds a banner page from fixed text segments and per-request values, and shows post-logon
 * instructions only to users allowed the DevtoolsMerchantCenterView action. On the first request,
 * _jspService calls _jspx_init, which reads a serialized char[][] resource into a static field;
 * every later request and thread then prints those segments in a fixed order. Between the segments
 * it prints a localized heading from the devtools.userNLS2 bundle, the locale's stylesheet path,
 * the access flag and a URL. The request must carry the CommandContext and RequestProperties
 * attributes before this page runs.
 */
package tools.devtools;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.HttpForwardViewCommandImpl;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.server.WcsApp;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * This page is used for user language selection.
 *
 */

public class _LanguageSelection_jsp_0 extends HttpJspBase {


	//
	// Page information
	//
	static final String fHeader =
		"";

	//
	// Data members
	//
	private static volatile boolean _jspx_inited = false;
	/**
	 * Text segments indexed in print order, 0 through 28, so the resource must hold at least 29
	 * entries; a shorter array throws ArrayIndexOutOfBoundsException partway through the page.
	 */
	static char _jspx_html_data[][];

	//
	// Initialization
	//
	public final void _jspx_init() throws JasperException {
		ObjectInputStream _jspx_in = null;
		InputStream _jspx_is = null;
		try {
			// getResourceAsStream returns null when the .dat file is not on the class path, and
			// the ObjectInputStream constructor then fails, which the catch below reports.
			_jspx_is = this.getClass().getClassLoader().getResourceAsStream("tools/devtools/_LanguageSelection_jsp_0.dat");
			_jspx_in = new ObjectInputStream(_jspx_is);
			_jspx_html_data = (char[][]) _jspx_in.readObject();
		} catch (Exception e) {
			// A missing resource, a bad stream header, an unknown class and a failed cast all end
			// in this one message.
			throw new JasperException("Unable to open data file");
		} finally {
			// Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
			// closed directly only when the wrapper was never built.
			if (_jspx_in != null)
				try {_jspx_in.close();} catch (IOException _e) {}
			else if (_jspx_is != null)
				try { _jspx_is.close(); } catch (IOException _e) {}
		}
	}

	//
	// _jspService
	//
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		JspFactory factory = null;
		PageContext pageContext = null;
		javax.servlet.ServletContext application = null;
		javax.servlet.ServletConfig config = null;
		Object page = null;
		JspWriter out = null;
		Object exception = null;
		_LanguageSelection_jsp_0 page_ = this;
		
		// Reads the ignore-exception init parameter on the first call for this class only; later
		// calls return at once.
		setBooleanIgnoreException();
		try {
			//
			// Init
			//
			if (!_jspx_inited) {
				// The flag is set only after a load succeeds, so a failed load is tried again on
				// the next request; concurrent first requests may each load the resource.
				_jspx_init();
				_jspx_inited = true;
			}

			//
			// Setup variables, request & response
			//
			factory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// Passes no error page, no session, an 8192-character buffer and autoFlush on; the
			// buffer lets the header calls below still reach the client.
			pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			out = pageContext.getOut();

			//module contents
			///////////////////////////////////////////////////////////////////
			out.print( _jspx_html_data[0] );


			//draw
			out.print( _jspx_html_data[1] );
			out.print( _jspx_html_data[2] );
			out.print( _jspx_html_data[3] );
			
			// This and the cache headers after it are set after some output has been printed; they
			// take effect only while that output is still in the buffer and the response is
			// uncommitted.
			response.setContentType("text/html;charset=UTF-8");
			
			out.print( _jspx_html_data[4] );
			
			response.setHeader("Pragma","No-cache");
			
			out.print( _jspx_html_data[5] );
			
			// An Expires value of 0 is the epoch, a date already past, so caches treat the page as
			// stale at once.
			response.setDateHeader("Expires", 0);
			
			out.print( _jspx_html_data[6] );
			
			response.setHeader("Cache-Control","no-cache");
			
			out.print( _jspx_html_data[7] );
			
			out.print( _jspx_html_data[8] );
			out.print( _jspx_html_data[9] );
			out.print( _jspx_html_data[10] );
			out.print( _jspx_html_data[11] );
			out.print( _jspx_html_data[12] );
			out.print( _jspx_html_data[13] );
			out.print( _jspx_html_data[14] );
			out.print( _jspx_html_data[15] );
			out.print( _jspx_html_data[16] );
			out.print( _jspx_html_data[17] );
			out.print( _jspx_html_data[18] );
			out.print( _jspx_html_data[19] );
			ResourceBundleProperties rbundle0;

			//Get the current values of some commonly used fields,
			//ResourceDirectory object, and the current locale.
			CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
			// If the CommandContext attribute is absent, this line throws NullPointerException,
			// which the catch hands to handlePageException.
			Locale locale = commandContext.getLocale(commandContext.getPreferredLanguage()); 
			rbundle0 = (ResourceBundleProperties) ResourceDirectory.lookup("devtools.userNLS2", locale);
			// The heading is printed twice, after segment 20 and after segment 25, unescaped both
			// times.
			String heading = rbundle0.getProperty("bannerheading");

			out.print( _jspx_html_data[20] );
			out.print( heading );
			out.print( _jspx_html_data[21] );
			out.print( UIUtil.getCSSFile(locale) );
			out.print( _jspx_html_data[22] );
			
			//Calculate merchantcenter url
			TypedProperty requestProperties =(TypedProperty)request.getAttribute("RequestProperties");
			// Only the first mcurl value is used; an empty array throws
			// ArrayIndexOutOfBoundsException here.
			String mcUrl = ((String[])requestProperties.get( "mcurl", null ))[0];
			// A new HttpForwardViewCommandImpl is passed as the command whose access is checked
			// for this view name.
			boolean showMC= WcsApp.accManager.isActionAllowed(commandContext,"DevtoolsMerchantCenterView", new HttpForwardViewCommandImpl() );
			
			out.print( _jspx_html_data[23] );
			// Prints the literal text true or false.
			out.print( showMC );
			out.print( _jspx_html_data[24] );
			out.print( UIUtil.toJavaScript(mcUrl) );
			out.print( _jspx_html_data[25] );
			out.print( heading );
			out.print( _jspx_html_data[26] );
			
			
			// Allowed users get three instruction properties, each followed by <P>; other users
			// get only the no-access message.
			if(showMC){
				out.println(rbundle0.getProperty("postLogonInstr1") + "<P>" + 
					rbundle0.getProperty("postLogonInstr2") + "<P>" + 
					rbundle0.getProperty("postLogonInstr3") + "<P>");
			}else{
				out.println(rbundle0.getProperty("postLogonNoAccess"));
			}
			
			out.print( _jspx_html_data[27] );
			out.print( rbundle0.getProperty("copyright") );
			out.print( _jspx_html_data[28] );
			
			///////////////////////////////////////////////////////////////////

			//
			// CleanUp
			//
		} catch (Exception ex) {
                // Discards output not yet sent so error handling starts from an empty buffer;
                // anything autoFlush already sent stays sent.
                if (out != null && out.getBufferSize() != 0)
                        out.clearBuffer();
                // With no page context (a failed init or getPageContext), the error goes to the
                // container wrapped in a ServletException.
                if (pageContext == null) throw new ServletException(ex);
                pageContext.handlePageException(ex);
		} catch (Throwable ex) {
                if (out != null && out.getBufferSize() != 0)
                        out.clearBuffer();
                if (pageContext == null) throw new ServletException(ex);
                // Errors and other Throwables that are not Exceptions are wrapped in an Exception
                // that keeps their message and cause.
                pageContext.handlePageException(new Exception(ex.getMessage(), ex));
		} finally {
			if (out != null)
				out.flush();
			// Runs after success or failure, and is skipped only if the factory was never
			// obtained.
			if (factory != null) factory.releasePageContext(pageContext);
		}
	}

	/**
	 * Both flags are static, so the first request reads the parameter and all instances share the
	 * result.
	 */
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException) return;
		checkedAttributeIgnoreException = true;

		String ignoreBad = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		// Only the value true, in any letter case, clears throwException; a missing parameter or
		// any other value leaves it true.
		if (ignoreBad != null && ignoreBad.toLowerCase().equals("true")) throwException = false;
	}
}
