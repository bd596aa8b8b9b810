package tools.common;

import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _MCLaunched_jsp_0 extends HttpJspBase {


  /**
   * Chunk array read by _jspx_init; indexes 0 to 21 are printed, so the stored array needs at
   * least 22 entries.
   */
  static char[][] _jspx_html_data = null;
 static final String  fHeader = "";

  /**
   * Set only after a successful load, so the load is retried on later requests until it works.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Deserializes one char[][] from the resource named after this class; a null stream, an I/O
   * error or a wrong type all become a JasperException, and the stream opened last is closed.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    java.io.InputStream is = null;
    int bufferSize;
    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/common/_MCLaunched_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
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

  private static boolean checkedAttributeIgnoreException=false;
  private static boolean throwException=true;

  /**
   * A once-per-class check: only "true" in any letter case in jsp.repeatTag.ignoreException sets
   * throwException to false.
   */
  private void setBooleanIgnoreException(){
	if (checkedAttributeIgnoreException)
		return;
	checkedAttributeIgnoreException=true;
	String strIgnoreException=getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	if (strIgnoreException!=null){
		String strIgnoreExceptionLowerCase=strIgnoreException.toLowerCase();
		if(strIgnoreExceptionLowerCase.equals("true"))
			throwException=false;
	}
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;

	 setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page, no session, an 8192-character buffer that flushes itself when full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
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
      // Replaces the Cp1252 content type set before the page context was made.
      response.setContentType ("text/html;charset=UTF-8");
      out.print(_jspx_html_data[8]);
      response.setHeader ("Pragma", "No-cache");
      out.print(_jspx_html_data[9]);
      // Expires at time 0, the epoch, so the page counts as already expired.
      response.setDateHeader ("Expires", 0);
      out.print(_jspx_html_data[10]);
      response.setHeader ("Cache-Control", "no-cache");
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);
      out.print(_jspx_html_data[13]);
      java.util.Hashtable storeLanguageNLS = null;
      java.util.Hashtable logonNLS = null;
      java.util.Locale locale = null;
      
      try
      {
	      // A missing CommandContext attribute makes this line throw; the exception reaches the
	      // outer catch blocks.
	      locale = ((com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext")).getLocale();
	      
	      storeLanguageNLS = (Hashtable) ResourceDirectory.lookup("common.storeLanguageSelectionNLS", locale);
	      logonNLS = (Hashtable) ResourceDirectory.lookup("common.logonNLS", locale);
      }
      catch (Exception e) 
      {
	throw e;
      }
      // If either lookup returned null, these calls throw and the outer catch handles it; a
      // missing key yields null, which JspWriter prints as the text "null".
      String mcltitle = (String) storeLanguageNLS.get("mcltitle");
      String message1 = (String) storeLanguageNLS.get("message1");
      String message2 = (String) storeLanguageNLS.get("message2");
      String message3 = (String) storeLanguageNLS.get("message3");
      String copyright = (String) logonNLS.get("copyright");
      out.print(_jspx_html_data[14]);
      out.print(mcltitle);
      out.print(_jspx_html_data[15]);
      // The CSS file is chosen from the same locale as the strings.
      out.print(UIUtil.getCSSFile(locale));
      out.print(_jspx_html_data[16]);
      // The title appears a second time here, after another chunk.
      out.print(mcltitle);
      out.print(_jspx_html_data[17]);
      out.print(message1);
      out.print(_jspx_html_data[18]);
      out.print(message2);
      out.print(_jspx_html_data[19]);
      out.print(message3);
      out.print(_jspx_html_data[20]);
      out.print(copyright);
      out.print(_jspx_html_data[21]);
    } catch (Exception ex) {
        // Discards buffered page text, if any, before the error is passed on.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
	// With no page context, the error is wrapped in a ServletException and thrown to the
	// container.
	if (pageContext == null) throw new ServletException(ex);
	pageContext.handlePageException(ex);
    } catch (Throwable tx) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
	if (pageContext == null) throw new ServletException(tx);
	// A non-Exception throwable is wrapped, keeping its message and cause.
	pageContext.handlePageException(new Exception(tx.getMessage(), tx));
    } finally {
	if (out != null)
          out.flush();
      // Always runs: the writer is flushed above and the page context is given back to the
      // factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
