/*
 * Serves a small order-tools page: each request writes a fixed sequence of HTML fragments, marks
 * the response uncacheable, and inserts a stylesheet and a localized "addProductsTrail" string
 * chosen by the locale of the request's CommandContext. The first request calls _jspx_init, which
 * fills the static _jspx_html_data array that all later requests print from. Failures clear
 * buffered output and go to the page context's error handling, or become a ServletException when
 * no page context exists yet.
 */
package tools.order;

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


public class _OrderItemAddRedirectB2B_jsp_0 extends HttpJspBase
{

    // Loads the page's static HTML fragments from the serialized data file.
    public final void _jspx_init()
        throws JasperException
    {
        ObjectInputStream objectinputstream = null;
        InputStream inputstream = null;
        int i = 0;
        try
        {
            // A missing resource gives null here, so the ObjectInputStream constructor throws
            // NullPointerException, reported below as the same JasperException as an unreadable
            // file.
            inputstream = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderItemAddRedirectB2B_jsp_0.dat");
            objectinputstream = new ObjectInputStream(inputstream);
            _jspx_html_data = (char[][])objectinputstream.readObject();
        }
        catch(Exception exception)
        {
            throw new JasperException("Unable to open data file");
        }
        finally
        {
            // Closing the wrapper also closes the stream it wraps; the raw stream is closed
            // directly only when the wrapper was never built.
            if(objectinputstream != null)
                try
                {
                    objectinputstream.close();
                }
                catch(IOException ioexception) { }
            else if(inputstream != null)
                try { inputstream.close(); } catch (IOException ioexception) {}
        }
    }

    public void _jspService(HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
        throws IOException, ServletException
    {
        JspFactory jspfactory = null;
        PageContext pagecontext = null;
        Object session = null;
        Object application = null;
        JspWriter jspwriter = null;
        _OrderItemAddRedirectB2B_jsp_0 page = this;
        Object value = null;
        setBooleanIgnoreException();
        try
        {
            // If loading throws, the flag stays false, so the next request tries again.
            if(!_jspx_inited)
            {
                _jspx_init();
                _jspx_inited = true;
            }
            jspfactory = JspFactory.getDefaultFactory();
            httpservletresponse.setContentType("text/html;charset=Cp1252");
            // Arguments: no error page URL, no session, an 8192-character buffer, auto-flush on.
            pagecontext = jspfactory.getPageContext(this, httpservletrequest, httpservletresponse, "", false, 8192, true);
            pagecontext.getServletContext();
            pagecontext.getServletConfig();
            jspwriter = pagecontext.getOut();
            jspwriter.print(_jspx_html_data[0]);
            jspwriter.print(_jspx_html_data[1]);
            jspwriter.print(_jspx_html_data[2]);
            jspwriter.print(_jspx_html_data[3]);
            jspwriter.print(_jspx_html_data[4]);
            jspwriter.print(_jspx_html_data[5]);
            jspwriter.print(_jspx_html_data[6]);
            jspwriter.print(_jspx_html_data[7]);
            jspwriter.print(_jspx_html_data[8]);
            jspwriter.print(_jspx_html_data[9]);
            jspwriter.print(_jspx_html_data[10]);
            jspwriter.print(_jspx_html_data[11]);
            jspwriter.print(_jspx_html_data[12]);
            jspwriter.print(_jspx_html_data[13]);
            // This and the headers below change the response only while it is uncommitted, that
            // is, while the earlier fragments still fit in the buffer.
            httpservletresponse.setContentType("text/html;charset=UTF-8");
            jspwriter.print(_jspx_html_data[14]);
            httpservletresponse.setHeader("Pragma", "No-cache");
            jspwriter.print(_jspx_html_data[15]);
            httpservletresponse.setDateHeader("Expires", 0L);
            jspwriter.print(_jspx_html_data[16]);
            httpservletresponse.setHeader("Cache-Control", "no-cache");
            jspwriter.print(_jspx_html_data[17]);
            jspwriter.print(_jspx_html_data[18]);
            jspwriter.print(_jspx_html_data[19]);
            // Needs a CommandContext request attribute; without one, getLocale is called on null
            // and the NullPointerException goes to the catch below.
            Object locale = ((CommandContext)httpservletrequest.getAttribute("CommandContext")).getLocale();
            Hashtable orderMgmtNLS = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS", ((Locale) (locale)));
            jspwriter.print(_jspx_html_data[20]);

            jspwriter.print(UIUtil.getCSSFile(((Locale) (locale))));
            jspwriter.print(_jspx_html_data[21]);

            jspwriter.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("addProductsTrail")));

            jspwriter.print(_jspx_html_data[22]);

        }
        catch(Exception exception) {
            // Discards the half-written page so it is not sent ahead of the error output.
            if(jspwriter != null && jspwriter.getBufferSize() != 0)
                jspwriter.clearBuffer();
            // The page context is still null when _jspx_init fails: a missing data file's
            // JasperException is wrapped here in a ServletException.
            if (pagecontext == null) throw new ServletException(exception);
            pagecontext.handlePageException(exception);
        } catch(Throwable throwable) {
            if(jspwriter != null && jspwriter.getBufferSize() != 0)
                jspwriter.clearBuffer();
            // The message and cause are kept.
            if (pagecontext == null) throw new ServletException(throwable);
            pagecontext.handlePageException(new Exception(throwable.getMessage(), throwable));
        }
        finally
        {
            if(jspwriter != null)
                jspwriter.flush();
            if (jspfactory != null) jspfactory.releasePageContext(pagecontext);
        }
    }

    /**
     * Only a case-insensitive "true", such as "TRUE", sets throwException to false; absence or any
     * other value leaves it true.
     */
    private void setBooleanIgnoreException()
    {
        if(checkedAttributeIgnoreException)
            return;
        checkedAttributeIgnoreException = true;
        String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if(ignoreException != null && ignoreException.toLowerCase().equals("true"))
            throwException = false;
    }

	/**
	 * Static and shared by all instances; _jspService reads indexes 0 to 22, so the data file must
	 * hold at least 23 fragments.
	 */
	static char[][] _jspx_html_data = null;
    final static String fHeader = "";
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

};
