/*
 * Renders an admin-console page that offers to launch a security check and shows the check's log
 * file. Fixed page text comes from a serialized table of character chunks, loaded once from the
 * classpath and printed in a fixed order. Localized labels are looked up in the
 * adminconsole.SecurityNLS resource bundle for the request's locale. The first line of
 * sec_check.log in the instance's logs directory is shown as the last check, followed by the whole
 * log. Errors while reading the log are swallowed, so a missing log only drops those parts of the
 * page.
 */
package tools.adminconsole;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.WcsApp;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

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

public class _SecurityChecker_jsp_0 extends HttpJspBase {

  /**
   * Static, so one table loaded by _jspx_init serves every request; _jspService indexes it by
   * position.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";
  private static volatile boolean _jspx_inited = false;
private static boolean checkedAttributeIgnoreException = false;
private static boolean throwException = true;
/* Attribute name/Property name/Configuration name constants */
private static final String IGNORE_EXCEPTION_PARAMETER = "jsp.repeatTag.ignoreException";



/**
 * Reads the whole chunk table with one readObject call from the .dat resource beside the class.
 * Any failure, including a missing resource, becomes a JasperException whose message does not
 * carry the cause.
 */
public final void _jspx_init() throws JasperException {



/* data table transfer */
{
  ObjectInputStream oin = null;
  java.io.InputStream in = null;
  int index = 0;

  try {
    in = getClass().getClassLoader().
    getResourceAsStream("tools/adminconsole/_SecurityChecker_jsp_0.dat");
    oin = new ObjectInputStream(in);

    _jspx_html_data = (char[][]) oin.readObject();
  }
  catch (Exception rethrow) {
    throw new JasperException("Unable to open data file");
  }
  finally {
    // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
    // only when the wrapper was never built.
    if (oin != null) {
      try { oin.close(); } catch (IOException ignore) { }
    } else if (in != null) {
      try { in.close(); } catch (IOException ignore) { }
    }
  }
}
                  

}

  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
      throws IOException, ServletException {
    JspFactory factory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter   _jspx_out   = null;

// Runs before page setup, so a failure reading the init parameter is not handled by the page's
// catch blocks below.
setBooleanIgnoreException();
    int data_index = 0;

    try {
      // The flag is set only after _jspx_init returns, so a failed load is retried on the next
      // request.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config  = pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;

      // Each print takes the next chunk in order; the number and order of these prints must match
      // the stored table, or later text lands in the wrong place.
      out.print(_jspx_html_data[data_index++]);
      out.print(_jspx_html_data[data_index++]);
      out.print(_jspx_html_data[data_index++]);
      out.print(_jspx_html_data[data_index++]);
      out.print(_jspx_html_data[data_index++]);
      out.print(_jspx_html_data[data_index++]);
      out.print(_jspx_html_data[data_index++]);
      out.print(_jspx_html_data[data_index++]);
      out.print(_jspx_html_data[data_index++]);
      out.print(_jspx_html_data[data_index++]);
      out.print(_jspx_html_data[data_index++]);
      out.print(_jspx_html_data[data_index++]);
      out.print(_jspx_html_data[data_index++]);
      out.print(_jspx_html_data[data_index++]);
      out.print(_jspx_html_data[data_index++]);
      out.print(_jspx_html_data[data_index++]);
      out.print(_jspx_html_data[data_index++]);
      out.print(_jspx_html_data[data_index++]);
      out.print(_jspx_html_data[data_index++]);
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[data_index++]);
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[data_index++]);
      // A date of 0 is the start of the epoch, so the response is treated as already expired.
      response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[data_index++]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[data_index++]);
      out.print(_jspx_html_data[data_index++]);
      out.print(_jspx_html_data[data_index++]);
      // Expects an upstream handler to have stored a CommandContext under this request attribute;
      // its locale picks the bundle and the stylesheet.
      CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
		
		Locale jLocale = cmdContext.getLocale();

      out.print(_jspx_html_data[data_index++]);
      
		Hashtable rs = (Hashtable)ResourceDirectory.lookup("adminconsole.SecurityNLS", jLocale);
		if (rs == null){
			System.out.println("!!!! RS is null");
		}
		UIUtil.toJavaScript((String)rs.get("memberGroupGeneralNameEmpty"));
		UIUtil.toJavaScript((String)rs.get("AdminConsoleExceedMaxLength"));

//get location of log file.	
String wcsDir = WcsApp.configProperties.getValue("Instance/WCSInstallDir");
String instanceName = WcsApp.configProperties.getValue("Instance/InstanceName");
// locFile uses single slashes and is only printed on the page. The file itself is opened through
// fileLoc, which is rebuilt below from wcsDir after Util.replace(wcsDir, "/", "//") and joins its
// parts with "//".
String fileLoc = wcsDir+"/instances/" + instanceName + "/logs/";
String filename = "sec_check.log";
String locFile = fileLoc+filename;
wcsDir = Util.replace(wcsDir,"/","//");
fileLoc = wcsDir+"//instances//" + instanceName + "//logs//";
filename = "sec_check.log";

      out.print(_jspx_html_data[data_index++]);
      out.print(UIUtil.toHTML((String)rs.get("checkerLaunch")));
      out.print(_jspx_html_data[data_index++]);
      out.print(fHeader);
      out.print(_jspx_html_data[data_index++]);
      out.print(UIUtil.getCSSFile(cmdContext.getLocale()));
      out.print(_jspx_html_data[data_index++]);
      out.print(UIUtil.toHTML((String)rs.get("checkerLaunch")));
      out.print(_jspx_html_data[data_index++]);
      out.print(UIUtil.toHTML((String)rs.get("checkerMsg")));
      out.print(_jspx_html_data[data_index++]);
      out.print(UIUtil.toHTML((String)rs.get("launch")));
      out.print(_jspx_html_data[data_index++]);

      // the "last check" chunks are only written when the log can be read
      int lastCheckIndex = data_index;
      data_index += 3;
	try {
      //read the first line of the log
      BufferedReader br = new BufferedReader(new FileReader(fileLoc+filename));
      String lastLine;
      try {
         // Only the first line is read; readLine returns null for an empty file, which is printed
         // as nothing.
         lastLine = br.readLine();
      } finally {
         br.close();
      }

      out.print(_jspx_html_data[lastCheckIndex]);
      out.print(UIUtil.toHTML((String)rs.get("lastCheck")));
      out.print(_jspx_html_data[lastCheckIndex + 1]);
      out.print(lastLine == null ? "" : lastLine);
      out.print(_jspx_html_data[lastCheckIndex + 2]);
    }
    catch (Exception e){
      }

      out.print(_jspx_html_data[data_index++]);
      out.print(UIUtil.toHTML((String)rs.get("checkerLog")));
      out.print(_jspx_html_data[data_index++]);
      out.print(locFile);
      out.print(_jspx_html_data[data_index++]);
      
	try {	
      // Opens the same file again, this time to echo every line.
      BufferedReader input =  new BufferedReader(new FileReader(fileLoc+filename));
      try {
         String line = null; //not declared within while loop
         /*
         * readLine is a bit quirky :
         * it returns the content of a line MINUS the newline.
         * it returns null only for the END of the stream.
         * it returns an empty String if two newlines appear in a row.
         */
         while (( line = input.readLine()) != null){
              
              	// readLine strips each line terminator, so println puts one line separator back
              	// after each line.
              	out.println(line);
         }
        }
      
      finally {
        input.close();
      }
    }
    catch (Exception e){
 
      }

      out.print(_jspx_html_data[data_index++]);

    } catch (Exception e) {
      // Drops buffered page output before the error page is shown; the size check skips unbuffered
      // writers.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();            
      // Without a page context there is no error-page handling, so the exception goes straight to
      // the container.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    }
    catch (Throwable e) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // A non-Exception throwable is wrapped, keeping its message and cause.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    }
    finally {
      // Runs on every path so that buffered output is sent and the page context is returned to the
      // factory.
      if (out != null) out.flush();
      if (factory != null) factory.releasePageContext(pageContext);
	}
  }

private void setBooleanIgnoreException() {
  // The flags are static, so the init parameter is read only on the first request after the class
  // loads.
  if (checkedAttributeIgnoreException) { return; }

  checkedAttributeIgnoreException = true;
  String value = getServletConfig().getInitParameter(IGNORE_EXCEPTION_PARAMETER);

  // Only "true", in any case, turns off throwing. Any other value or no value leaves
  // throwException true.
  if (value != null && value.toLowerCase().equals("true")) {
    throwException = false;
  }
}


}
