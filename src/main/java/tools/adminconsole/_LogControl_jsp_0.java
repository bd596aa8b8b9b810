/*
 * Renders a page for choosing which log severities are enabled. After _jspx_init loads the static
 * chunks, _jspService finds or creates a LogControlBean in request scope under "logList" and
 * activates it from the request. It then asks the bean for the available severities and whether
 * each one is enabled. The page prints one row per severity, with labels from a locale table that
 * fall back to the raw names, or a localized notice when no severities are available. Activation
 * failures are shown through ExceptionHandler and end the request early; other errors go to the
 * page context after the buffer is cleared.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.ras.databeans.LogControlBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _LogControl_jsp_0 extends HttpJspBase {

  public _LogControl_jsp_0( ) {
  }

  private static volatile boolean _jspx_inited = false;

  /**
   * Static page text in print order; _jspService reads indexes 0 to 47.
   */
  static char[][]  _jspx_html_data = null;  

  /**
   * Loads the chunk table once; any read failure, including a missing resource, becomes a
   * JasperException without the cause.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream in0 = null;
    int n = 0; 
    try {
      in0 = (this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_LogControl_jsp_0.dat"));
      in = new ObjectInputStream(in0);
      _jspx_html_data = (char[][])in.readObject();
         }
    catch(Exception e) {
      throw new JasperException("Unable to open data file");
    }
    finally {
      if (in != null) {
        try{in.close();} catch(IOException e){}
      } else if (in0 != null) {
        try{in0.close();} catch(IOException e){}
      }
    }
  }

  private static boolean checkedAttributeIgnoreException=false;
  private static boolean throwException=true;

  /**
   * These fields belong to the servlet instance; each request works on local variables of the
   * same names instead.
   */
  Hashtable logListNLS = null;
  int numberOfLogEntries = 0;
  Vector logSeverityList = null;
  
  static final String fHeader = "";
   public void _jspService(HttpServletRequest req, HttpServletResponse rsp ) throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    // Each request starts with zero entries, so both loops below print nothing until the bean
    // supplies a list.
    Hashtable logListNLS = null;
    int numberOfLogEntries = 0;
    Vector logSeverityList = null;

       setBooleanIgnoreException();
    try {
      if (! _jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      rsp.setContentType("text/html;charset=Cp1252");
      pageContext = _jspxFactory.getPageContext(this, req, rsp, fHeader, false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

    
      out.print( _jspx_html_data[0]);
      out.print( _jspx_html_data[1]);
      out.print( _jspx_html_data[2]);
      out.print( _jspx_html_data[3]);
      out.print( _jspx_html_data[4]);
      out.print( _jspx_html_data[5]);
      out.print( _jspx_html_data[6]);
      out.print( _jspx_html_data[7]);
      out.print( _jspx_html_data[8]);
      out.print( _jspx_html_data[9]);
      out.print( _jspx_html_data[10]);
      out.print( _jspx_html_data[11]);
      rsp.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[12]);
      rsp.setHeader("Pragma","No-cache");
      out.print( _jspx_html_data[13]);
      rsp.setDateHeader("Expires",0);
      out.print( _jspx_html_data[14]);
      rsp.setHeader("Cache-Control","no-cache");
      out.print( _jspx_html_data[15]);
      out.print( _jspx_html_data[16]);
      out.print( _jspx_html_data[17]);
      LogControlBean logControlBean = null;
        boolean logListCreated = false;
        logControlBean = null;
        // Locking the request makes the lookup-and-create step atomic with respect to other code
        // that also synchronizes on it; a bean already in request scope is reused rather than
        // replaced.
        synchronized (req) {
          logControlBean = (LogControlBean)pageContext.getAttribute("logList", PageContext.REQUEST_SCOPE);
          if ( logControlBean == null){
            logListCreated = true;
            try {
              // Any instantiation failure becomes a ServletException with a fixed message and no
              // cause.
              logControlBean = (LogControlBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.ras.databeans.LogControlBean");
            }
            catch (Exception e ) {
              throw new ServletException(" Cannot create bean of class com.ibm.commerce.ras.databeans.LogControlBean");
            }
            pageContext.setAttribute("logList", logControlBean, PageContext.REQUEST_SCOPE);
          }
        }
      // This chunk is printed only when this request created the bean.
      if (logListCreated) {
        out.print( _jspx_html_data[18]);
      }
      out.print( _jspx_html_data[19]);
      out.print( _jspx_html_data[20]);
      out.print( _jspx_html_data[21]);
      out.print( _jspx_html_data[22]);

// If the request has no "CommandContext" attribute, getLocale inside the try throws, and the
// generic catch displays the error.
CommandContext cmdContext= (CommandContext) req.getAttribute("CommandContext");
try{
	logListNLS = (Hashtable) ResourceDirectory.lookup("adminconsole.DynamicLoggingNLS", cmdContext.getLocale());
	// Activation fills the bean from the request. Failures are shown through ExceptionHandler, and
	// rendering stops afterwards.
	DataBeanManager.activate(logControlBean,req);
} catch (ECSystemException ecse){
	ExceptionHandler.displayJspException(req, rsp, ecse);
	// Returning after the error display still runs the finally block below, which flushes the
	// output and releases the page context.
	return;
} catch (Exception e){
	ExceptionHandler.displayJspException(req, rsp, e);
	return;
}

if (logControlBean != null) {
  // The severity list must be non-null; its size bounds both loops below.
  logSeverityList = logControlBean.getAvailLogSeverities();
  numberOfLogEntries = logSeverityList.size();
}

      out.print( _jspx_html_data[23]);
      out.print( fHeader );
      out.print( _jspx_html_data[24]);
      out.print(logListNLS.get("logTitle"));
      out.print( _jspx_html_data[25]);

String radioButtonControl = null;

for (int i=0; i<numberOfLogEntries; i++) {
  // Builds the name followed by "=" for each severity, printed with its index; for example, a
  // severity ERROR at index 0 produces ERROR= together with 0.
  radioButtonControl = new StringBuffer().append(logSeverityList.elementAt(i)).append("=").toString();
      out.print( _jspx_html_data[26]);
      out.print(radioButtonControl);
      out.print( _jspx_html_data[27]);
      out.print(i);
      out.print( _jspx_html_data[28]);
}
      out.print( _jspx_html_data[29]);
      out.print(UIUtil.toHTML((String) logListNLS.get("logTitle")));
      out.print( _jspx_html_data[30]);
      out.print(UIUtil.toHTML((String) logListNLS.get("logSelectionMsg")));
      out.print( _jspx_html_data[31]);

// With zero severities, the table is replaced by a localized notice.
if (numberOfLogEntries > 0) {

      out.print( _jspx_html_data[32]);

    boolean radioChecked = false;
    String rowColor = "list_row1";
    for (int i=0; i < numberOfLogEntries; i++) {
      String name = (String) logSeverityList.elementAt(i);
      // The enabled state chooses between two markup variants; the unchecked variant also prints
      // the raw severity name.
      radioChecked = logControlBean.isLogEnabled(name);

      out.print( _jspx_html_data[33]);

        if(radioChecked){
      
      out.print( _jspx_html_data[34]);
      out.print(i);
      out.print( _jspx_html_data[35]);
      out.print(i);
      out.print( _jspx_html_data[36]);
      // The label falls back to the severity name when the locale table has no entry for it; for
      // example, a name TRACE with no entry is shown as TRACE.
      out.print( logListNLS.get(name) != null ? logListNLS.get(name) : name);
      out.print( _jspx_html_data[37]);
      
        }
        else{
      
      out.print( _jspx_html_data[38]);
      out.print(name);
      out.print( _jspx_html_data[39]);
      out.print(i);
      out.print( _jspx_html_data[40]);
      out.print( logListNLS.get(name) != null ? logListNLS.get(name) : name );
      out.print( _jspx_html_data[41]);
      
        }
      
      out.print( _jspx_html_data[42]);
      out.print(i);
      out.print( _jspx_html_data[43]);
      out.print(i);
      out.print( _jspx_html_data[44]);
      // This label is escaped with UIUtil.toHTML, unlike the two above, and the cast assumes that
      // table values are strings.
      out.print(UIUtil.toHTML((String) (logListNLS.get(name) != null ? logListNLS.get(name):  name)));
      out.print( _jspx_html_data[45]);
    }
      out.print( _jspx_html_data[46]);
      
} else {
    // This markup is written directly with println rather than taken from the chunk table; a
    // missing notice text prints as null.
    out.println("<p>&nbsp;</p><p><blockquote>");
    out.println(logListNLS.get("logSeverityNoAvail")); 
    out.println("</blockquote></p>");
}

      out.print( _jspx_html_data[47]);
      
    } catch(Exception _ex) {
      // Clears unsent buffered output before handling the error; without a page context, the
      // exception is wrapped in a ServletException.
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
        if (pageContext == null) throw new ServletException(_ex);
        pageContext.handlePageException(_ex);
    } catch(Throwable _ex) {
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
        if (pageContext == null) throw new ServletException(_ex);
        pageContext.handlePageException(new Exception(_ex.getMessage(), _ex));
    } finally {
      if (out!=null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

	/**
	 * Only an init parameter equal to "true", ignoring case, clears throwException, and the
	 * parameter is read on the first call only.
	 */
	private void setBooleanIgnoreException(){
		if (checkedAttributeIgnoreException) return;
		checkedAttributeIgnoreException = true;
	
		String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if(ignoreException!=null&& ignoreException.toLowerCase().equals("true"))
			throwException = false;
	}
}
