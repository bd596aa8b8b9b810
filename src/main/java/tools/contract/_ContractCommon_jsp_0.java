/*
 * Serves a page whose static text, loaded once from a serialized class-path resource, surrounds a
 * block of request set-up. That block reads the command context, activates the store bean for the
 * store's member id and identifier, looks up the contract resource bundle, and reads the
 * contractId and accountId request parameters. The page context is built with a session. Besides
 * chunks 0 to 2, the only output comes from the messages printed when the command context or the
 * bundle is missing, and errors go to the page context's error handling.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;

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

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ContractCommon_jsp_0 extends HttpJspBase {

    /**
     * Page text chunks indexed from 0, printed in order; the field stays null until _jspx_init has
     * run.
     */
    static char[][] _jspx_html_data = null;
    /**
     * Volatile so that threads which see true also see the loaded table.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Loads the text table from the resource stored beside this class; any failure, including a
     * missing resource, becomes a JasperException.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream ois = null;
        java.io.InputStream in = null;
        int bufNum = 0;
        try {
            in = (this.getClass().getClassLoader()
                    .getResourceAsStream("tools/contract/_ContractCommon_jsp_0.dat"));
            ois = new ObjectInputStream(in);
            _jspx_html_data = (char[][]) ois.readObject();
        } catch (Exception ex) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the object stream closes the resource stream under it; the raw stream is
            // closed alone only when the object stream could not be built.
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException ioe) {
                }
            } else if (in != null) {
                try {
                    in.close();
                } catch (IOException ioe) {
                }
            }
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;

        setBooleanIgnoreException();

        try {
            // The flag is set only after a successful load, so a failed load is tried again on the
            // next request.
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Unlike the buyer panel page, true here joins or creates an HTTP session, which
            // getSession then returns.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", true,
                    8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.print(_jspx_html_data[0]);
            out.print(_jspx_html_data[1]);

//
//get CommandContext of this command
//
CommandContext cmdContext =
	(CommandContext)request.getAttribute("CommandContext");

// The early return still runs the finally block, so output is flushed and the page context
// released.
if (cmdContext == null)
{
	out.println("CommandContext is null");
	return;
}

String langId = cmdContext.getLanguageId().toString();
Integer sId    = cmdContext.getStoreId();
Locale jLocale = cmdContext.getLocale();
Long   userId  =  cmdContext.getUserId();

//
//get member Id of the current store
//
String storeLongId;

StoreEntityDataBean store = new StoreEntityDataBean();

// Activation must come before getMemberId and getIdentifier, which read the values loaded for this
// store id.
store.setDataBeanKeyStoreEntityId(sId.toString());
DataBeanManager.activate(store, request);

String vendorId = store.getMemberId().toString();
storeLongId     = store.getIdentifier().toString();

//
// get access to string resources
//
Hashtable contractRB = (Hashtable)ResourceDirectory.lookup("contract.contractRB", jLocale);
// A missing bundle only prints a message, and the code goes on.
if (contractRB == null) {
	out.println("Contracts resources bundle is null");
}

// is contract Id parm present ?
boolean contractIdPresent = false;
int buyerCount = 0;
String contractId =null;
String accountId = null;

// An unreadable parameter is swallowed, leaving contractId null and contractIdPresent false;
// accountId below is handled the same way.
try {
	contractId = cmdContext.getRequestProperties().getString("contractId");
	if (contractId != null && contractId.length() > 0)
		contractIdPresent = true;
	
} catch (Exception e) { }

// is account Id parm present ?
try {
	accountId = cmdContext.getRequestProperties().getString("accountId");
	if (accountId != null && accountId.length() > 0) {
		boolean accountIdPresent = true;
	}
	
} catch (Exception e) { }

out.print(_jspx_html_data[2]);
        } catch (Exception e) {
            // Buffered output is cleared so that a partial page is not sent before the error
            // handling.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // pageContext is null when the failure came before it was created, such as a failed
            // text load, so the error is wrapped for the container.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // The message and cause of a throwable that is not an Exception are kept.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        } finally {
            // Flushes output and returns the page context to the factory on every exit path.
            if (out != null)
                out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    /**
     * After the first completed call this returns at once; only a "true" value, in any letter
     * case, sets throwException to false.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) {
            return;
        }
        checkedAttributeIgnoreException = true;

        String ignoreExc = getServletConfig().getInitParameter(
                "jsp.repeatTag.ignoreException");
        if (ignoreExc != null) {
            if (ignoreExc.toLowerCase().equals("true")) {
                throwException = false;
            }
        }

    }
}
