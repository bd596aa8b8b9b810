/*
 * Writes a small order-tools page: fixed HTML fragments, loaded once from a serialized class-path
 * resource, are printed in order, with no-cache headers, a locale-specific stylesheet and the
 * localized "addProductsTrail" text placed between them. The locale comes from the CommandContext
 * request attribute and also selects the resource table the text is read from. _jspService calls
 * _jspx_init before its first output; errors discard the buffer and reach the page context, or a
 * ServletException when none was created.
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


public class _OrderItemAddRedirectB2C_jsp_0 extends HttpJspBase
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
            // Resolved through the class loader, so the file must sit on the class path under this
            // package's directory.
            inputstream = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderItemAddRedirectB2C_jsp_0.dat");
            objectinputstream = new ObjectInputStream(inputstream);
            _jspx_html_data = (char[][])objectinputstream.readObject();
        }
        catch(Exception exception)
        {
            // Any failure, whether a missing file, a bad stream header or a wrong object type in
            // the cast, ends here with the original exception dropped.
            throw new JasperException("Unable to open data file");
        }
        finally
        {
            // The wrapper owns the underlying stream once built; otherwise the raw stream is
            // closed on its own.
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
        _OrderItemAddRedirectB2C_jsp_0 page = this;
        Object value = null;
        setBooleanIgnoreException();
        try
        {
            // Loading happens lazily on the first request; a failed load leaves the flag false for
            // a retry.
            if(!_jspx_inited)
            {
                _jspx_init();
                _jspx_inited = true;
            }
            jspfactory = JspFactory.getDefaultFactory();
            httpservletresponse.setContentType("text/html;charset=Cp1252");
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
            // Takes effect only while nothing has been flushed; the 8192-character buffer holds
            // fragments 0 to 13 until it fills.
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
            Object locale = ((CommandContext)httpservletrequest.getAttribute("CommandContext")).getLocale();
            // Localized order strings for the same locale that picks the stylesheet; the key read
            // below supplies the text written between fragments 21 and 22.
            Hashtable orderMgmtNLS = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS", ((Locale) (locale)));
            jspwriter.print(_jspx_html_data[20]);

            jspwriter.print(UIUtil.getCSSFile(((Locale) (locale))));
            jspwriter.print(_jspx_html_data[21]);

            jspwriter.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("addProductsTrail")));

            jspwriter.print(_jspx_html_data[22]);

        }
        catch(Exception exception) {
            // A zero buffer size means nothing is held back, so there is nothing to clear.
            if(jspwriter != null && jspwriter.getBufferSize() != 0)
                jspwriter.clearBuffer();
            // Errors raised before getPageContext, including a failed _jspx_init, take this path.
            if (pagecontext == null) throw new ServletException(exception);
            pagecontext.handlePageException(exception);
        } catch(Throwable throwable) {
            if(jspwriter != null && jspwriter.getBufferSize() != 0)
                jspwriter.clearBuffer();
            // Keeps the message and cause.
            if (pagecontext == null) throw new ServletException(throwable);
            pagecontext.handlePageException(new Exception(throwable.getMessage(), throwable));
        }
        finally
        {
            // Flushing sends whatever the buffer holds before the page context is returned to the
            // factory.
            if(jspwriter != null)
                jspwriter.flush();
            if (jspfactory != null) jspfactory.releasePageContext(pagecontext);
        }
    }

    private void setBooleanIgnoreException()
    {
        if(checkedAttributeIgnoreException)
            return;
        checkedAttributeIgnoreException = true;
        // Read once per class, before any output, because the guard flag is set first.
        String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if(ignoreException != null && ignoreException.toLowerCase().equals("true"))
            throwException = false;
    }

	/**
	 * Indexes 0 to 22 are printed, so a data file with fewer than 23 fragments fails every
	 * request.
	 */
	static char[][] _jspx_html_data = null;
    final static String fHeader = "";
    /**
     * Volatile so a load completed by one request thread is visible to the others.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

};
