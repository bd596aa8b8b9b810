/*
 * Renders a collaboration members dialog by streaming chunks of static text, loaded once from a
 * serialized resource, interleaved with localized messages, a stylesheet reference and escaped
 * request parameters. On the first request _jspService calls _jspx_init, which fills the shared
 * static array; later requests reuse it. The locale comes from the CommandContext request
 * attribute and selects a resource table, and without that context the page stops after a short
 * message. Request values pass through encodeParameter before output, and failures discard
 * buffered output and go to the page context's error handling.
 */
package tools.collaboration;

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
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _CollaborationMembersDialog_jsp_0 extends HttpJspBase {
  /**
   * Holds the static text chunks in output order; every index printed in _jspService must exist in
   * the loaded array, or an ArrayIndexOutOfBoundsException reaches the catch block.
   */
  static char[][]  _jspx_html_data    = null;
  static final String fHeader         = "";

  /**
   * Shared by all requests; it is set only after _jspx_init returns normally, so a failed load is
   * retried on the next request.
   */
  private static volatile boolean _jspx_inited = false;

 /**
  * Reads one serialized char[][] from the class path into _jspx_html_data; any failure, including
  * a missing resource (a null stream makes the ObjectInputStream constructor throw), becomes a
  * JasperException without the original cause.
  */
 public final void _jspx_init() throws JasperException {
    ObjectInputStream ois = null;
    InputStream htmlDataStream = null;
    int bufferSize = 0;
    try {
      htmlDataStream = this.getClass().getClassLoader().getResourceAsStream("tools/collaboration/_CollaborationMembersDialog_jsp_0.dat");
      ois = new ObjectInputStream(htmlDataStream);
      _jspx_html_data = (char[][])ois.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
    	// Closing the ObjectInputStream also closes the stream under it, so the raw stream is
    	// closed directly only when the wrapper was never built.
    	if (ois != null) {
			try {
				ois.close();
			} catch (IOException e) {
			}
		} else if (htmlDataStream != null) {
			try {
				htmlDataStream.close();
			} catch (IOException e) {
			}
		}
    }
    
  }

 public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    Object _jspx_page = null;


    // Runs before the try block, so a failure reading the init parameter is not handled by the
    // page's error path.
    setBooleanIgnoreException();
    
    try {
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No session is joined, output is buffered in 8 KB and flushed automatically when the buffer
      // fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      // Each numbered chunk is printed in ascending order; dynamic values are printed only between
      // chunks, so inserting output means choosing the gap between two indices.
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);

      response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[5]);

      // disable web page caching
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[6]);
      response.setDateHeader("Expires", 0L);
      out.print(_jspx_html_data[7]);
      response.setHeader("Cache-Control", "no-cache");

      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);

      // The CommandContext must be set as a request attribute before this page runs; it supplies
      // the locale for both the messages and the stylesheet.
      CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
      if (commandContext == null) {
        out.println("CommandContext is null");
        // Returning here still runs the finally block, so the partial page is flushed and the page
        // context released.
        return;
      }

      Locale locale = commandContext.getLocale();
      // The returned table maps message keys to localized strings and is read with get for every
      // label below.
      Hashtable collaborationNLS = (Hashtable)ResourceDirectory.lookup("collaboration.collaborationRB", locale);

      if (collaborationNLS == null) {
        out.println("Collaboration resources bundle is null");
      }

      out.print(_jspx_html_data[13]);
      // Each error key is written as a literal next to its localized text, made safe for a script
      // string by UIUtil.toJavaScript, giving pairs of key and message.
      out.print("collaborationErrorNameAlreadyExists");
      out.print(_jspx_html_data[14]);
      out.print( UIUtil.toJavaScript((String)collaborationNLS.get("collaborationErrorNameAlreadyExists")) );
      out.print(_jspx_html_data[15]);
      out.print("collaborationErrorNoCollabAuthorization");
      out.print(_jspx_html_data[16]);
      out.print( UIUtil.toJavaScript((String)collaborationNLS.get("collaborationErrorNoCollabAuthorization")) );
      out.print(_jspx_html_data[17]);
      out.print("collaborationErrorNoAuthorization");
      out.print(_jspx_html_data[18]);
      out.print( UIUtil.toJavaScript((String)collaborationNLS.get("collaborationErrorNoAuthorization")) );
      out.print(_jspx_html_data[19]);
      out.print("collaborationErrorCollabDoesNotExist");
      out.print(_jspx_html_data[20]);
      out.print( UIUtil.toJavaScript((String)collaborationNLS.get("collaborationErrorCollabDoesNotExist")) );
      out.print(_jspx_html_data[21]);
      out.print("collaborationErrorTemplateDoesNotExist");
      out.print(_jspx_html_data[22]);
      out.print( UIUtil.toJavaScript((String)collaborationNLS.get("collaborationErrorTemplateDoesNotExist")) );
      out.print(_jspx_html_data[23]);
      out.print("collaborationErrorAccountDoesNotExist");
      out.print(_jspx_html_data[24]);
      out.print( UIUtil.toJavaScript((String)collaborationNLS.get("collaborationErrorAccountDoesNotExist")) );
      out.print(_jspx_html_data[25]);
      out.print("collaborationErrorQuickPlaceDown");
      out.print(_jspx_html_data[26]);
      out.print( UIUtil.toJavaScript((String)collaborationNLS.get("collaborationErrorQuickPlaceDown")) );
      out.print(_jspx_html_data[27]);
      out.print("collaborationErrorLDAPDown");
      out.print(_jspx_html_data[28]);
      out.print( UIUtil.toJavaScript((String)collaborationNLS.get("collaborationErrorLDAPDown")) );
      out.print(_jspx_html_data[29]);
      out.print("collaborationErrorMemberHasRole");
      out.print(_jspx_html_data[30]);
      out.print( UIUtil.toJavaScript((String)collaborationNLS.get("collaborationErrorMemberHasRole")) );
      out.print(_jspx_html_data[31]);
      out.print("collaborationErrorMemberHasAnotherRole");
      out.print(_jspx_html_data[32]);
      out.print( UIUtil.toJavaScript((String)collaborationNLS.get("collaborationErrorMemberHasAnotherRole")) );
      out.print(_jspx_html_data[33]);
      out.print("collaborationErrorInvalidRole");
      out.print(_jspx_html_data[34]);
      out.print( UIUtil.toJavaScript((String)collaborationNLS.get("collaborationErrorInvalidRole")) );
      out.print(_jspx_html_data[35]);
      out.print("collaborationErrorInvalidMember");
      out.print(_jspx_html_data[36]);
      out.print( UIUtil.toJavaScript((String)collaborationNLS.get("collaborationErrorInvalidMember")) );
      out.print(_jspx_html_data[37]);
      out.print("collaborationErrorMemberHasNoRole");
      out.print(_jspx_html_data[38]);
      out.print( UIUtil.toJavaScript((String)collaborationNLS.get("collaborationErrorMemberHasNoRole")) );
      out.print(_jspx_html_data[39]);
      out.print("collaborationErrorGeneralAddMember");
      out.print(_jspx_html_data[40]);
      out.print( UIUtil.toJavaScript((String)collaborationNLS.get("collaborationErrorGeneralAddMember")) );
      out.print(_jspx_html_data[41]);
      out.print("collaborationErrorGeneralRemoveMember");
      out.print(_jspx_html_data[42]);
      out.print( UIUtil.toJavaScript((String)collaborationNLS.get("collaborationErrorGeneralRemoveMember")) );
      out.print(_jspx_html_data[43]);
      // This generic message is printed without its key, unlike the pairs above.
      out.print( UIUtil.toJavaScript((String)collaborationNLS.get("collaborationGenericActionError")) );
      out.print(_jspx_html_data[44]);
      out.print(_jspx_html_data[45]);
      out.print(fHeader);
      out.print(_jspx_html_data[46]);
      // The stylesheet is chosen by the same locale as the messages.
      out.print(UIUtil.getCSSFile(locale));
      out.print(_jspx_html_data[47]);
      // Titles and role labels are printed as they are, without toJavaScript, so they land in
      // markup rather than in a script string.
      out.print(collaborationNLS.get("collaborationMembersDialogTitle"));
      out.print(_jspx_html_data[48]);

						// Any of the three parameters may be absent, giving null here and null
						// from encodeParameter.
						String	memberIdentifier = request.getParameter("memberId");
						// The "role" parameter is read into memberRole, which is written twice
						// below.
						String	memberRole = request.getParameter("role");
						String	collabId = request.getParameter("collabId");

      out.print(_jspx_html_data[49]);
      // Every request parameter goes through encodeParameter before output, so markup and quote
      // characters from the request cannot close the surrounding text.
      out.print( encodeParameter(memberRole) );
      out.print(_jspx_html_data[50]);
      out.print(encodeParameter(memberIdentifier));
      out.print(_jspx_html_data[51]);
      out.print(encodeParameter(memberRole));
      out.print(_jspx_html_data[52]);
      out.print(encodeParameter(collabId));
      out.print(_jspx_html_data[53]);
      out.print( UIUtil.toJavaScript((String)collaborationNLS.get("collaborationMembersDialogAlreadyHasRole")) );
      out.print(_jspx_html_data[54]);
      out.print(collaborationNLS.get("collaborationMembersDialogTitle"));
      out.print(_jspx_html_data[55]);
      out.print(collaborationNLS.get("collaborationMembersDialogRole"));
      out.print(_jspx_html_data[56]);
      // role codes: reader "1", author "0", manager "2"
      out.print("1");
      out.print(_jspx_html_data[57]);
      out.print(collaborationNLS.get("collaborationMembersDialogRoleReader"));
      out.print(_jspx_html_data[58]);
      out.print("0");
      out.print(_jspx_html_data[59]);
      out.print(collaborationNLS.get("collaborationMembersDialogRoleAuthor"));
      out.print(_jspx_html_data[60]);
      out.print("2");
      out.print(_jspx_html_data[61]);
      out.print(collaborationNLS.get("collaborationMembersDialogRoleManager"));
      out.print(_jspx_html_data[62]);
  } catch (Exception e) {
        // Buffered but unsent output is dropped so that the error page is not mixed with a
        // half-rendered dialog.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(e);
        else throw new ServletException(e);
      } catch (Throwable t) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Non-Exception throwables are wrapped with their message and cause.
        if (pageContext != null) pageContext.handlePageException(new Exception(t.getMessage(), t));
        else throw new ServletException(t.getMessage(), t);
      } finally {
        // Runs on success, early return and error alike; releasing the page context returns it to
        // the factory.
        if (out != null) out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
    
  }
  
  private static String encodeParameter(String value)
  {
    if (value == null) {
      return null;
    }
    // The initial capacity is the input length; escaped characters make the result longer and the
    // buffer grows as needed.
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      // Characters below 0x20 are the control characters, including newline and carriage return,
      // which could otherwise break a quoted string.
      if (c == '<' || c == '>' || c == '&' || c == '"' || c == '\'' || c == '\\' || c == '/' || c < 0x20) {
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        // Pads the hex digits with leading zeros to exactly four; a char never exceeds 0xffff, so
        // the hex string is never longer than four digits.
        for (int j = hex.length(); j < 4; j++) {
          sb.append('0');
        }
        sb.append(hex);
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Ensures the init parameter is read once per class, on the first request, and not on every
   * request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and becomes false only when the init parameter is "true" in any letter case.
   */
  private static boolean throwException = true;
  
  private void setBooleanIgnoreException()
  {
    if (checkedAttributeIgnoreException) {
      return;
    } else {
      checkedAttributeIgnoreException = true;
    }
    // Returns null when the parameter is not configured, which leaves throwException at true.
    String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreException != null) {
      // Lower-casing first makes "TRUE" and "True" match as well.
      if (ignoreException.toLowerCase().equals("true")) {
        throwException = false;
      }
    }
  }
}
