/*
 * Renders the store file assets page. On the first request it loads an array of text fragments
 * from a serialized class-path resource. Each request then writes those fragments in a fixed
 * order, interleaved with the locale's stylesheet, resource bundle strings, an HTML-escaped error
 * message and an optional finish message. The fragment array and the init flags are static, so
 * every request to this servlet shares them, and _jspx_init must have run before any fragment
 * index is read. Errors in the page body go to the page context's exception handling, and the
 * finally block flushes the writer and releases the context.
 */
package tools.devtools;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.beans.ErrorDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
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

public class _StoreFileAssets_jsp_0 extends HttpJspBase {

    /**
     * Fragments that _jspService prints by index, null until _jspx_init fills them; every index
     * used below, up to 38, must exist in the loaded array.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader = "";
    
        /**
         * Set only after _jspx_init returns normally, so a failed load leaves it false and the
         * next request tries again; volatile so other request threads see the flag after the array
         * has been assigned.
         */
        private static volatile boolean _jspx_inited = false;
    
        /**
         * Lets setBooleanIgnoreException read the init parameter once per class; throwException
         * starts true and only that method clears it.
         */
        private static boolean checkedAttributeIgnoreException = false;
        private static boolean throwException = true;
    
        /**
         * Reads the whole fragment array from the .dat resource next to this class through its
         * class loader. Any failure becomes a JasperException with a fixed message and no cause. A
         * missing resource gives a null stream, which the ObjectInputStream constructor rejects,
         * and a wrong object type fails the cast.
         */
        public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream in = null;
    InputStream str = null;
    int inx=0;
    try {
        str = this.getClass().getClassLoader().getResourceAsStream("tools/devtools/_StoreFileAssets_jsp_0.dat");
        in = new ObjectInputStream(str);

        _jspx_html_data = (char[][]) in.readObject() ;

    } catch (Exception ex) {
        throw new org.apache.jasper.JasperException("Unable to open data file");
    }
    finally {
        // Closing the ObjectInputStream also closes the stream it wraps, so str is closed directly
        // only when the wrapper was never built.
        if (in != null) {
            try { in.close(); } catch (IOException ex) {}
        } else if (str != null) {
            try { str.close(); } catch (IOException ex) {}
        }
    }
    }

    /**
     * The init check sits inside the try, so a failed fragment load is handled like any other page
     * error.
     */
    public void _jspService(HttpServletRequest request,
            HttpServletResponse response)
        throws java.io.IOException, ServletException
    {
        
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    Object javax_servlet_jsp_jspException = null;

        setBooleanIgnoreException();

        try
        {
        if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
        }

    _jspxFactory = JspFactory.getDefaultFactory();
    response.setContentType( "text/html;charset=Cp1252" );
    // No error page URL, no session, an 8192-character buffer and autoflush on; because of the
    // buffer, output not yet sent can still be discarded by the catch blocks.
    pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
    pageContext.getServletContext();
    pageContext.getServletConfig();
    out = pageContext.getOut();
        out.print(_jspx_html_data[0]);
        out.print(_jspx_html_data[1]);
        out.print(_jspx_html_data[2]);
        out.print(_jspx_html_data[3]);
        response.setContentType("text/html;charset=UTF-8");
        out.print(_jspx_html_data[4]);
        response.setHeader("Pragma", "No-cache");
        out.print(_jspx_html_data[5]);
        response.setDateHeader("Expires", 0);
        out.print(_jspx_html_data[6]);
        response.setHeader("Cache-Control", "no-cache");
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
        // The page reads the CommandContext request attribute, and that context's locale selects
        // both the stylesheet and the devtools.userNLS2 bundle used below.
        CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
Locale jLocale = cmdContext.getLocale();
ResourceBundleProperties rbProperties = (ResourceBundleProperties)ResourceDirectory.lookup("devtools.userNLS2",jLocale);

        out.print(_jspx_html_data[17]);
        out.print( UIUtil.getCSSFile(jLocale) );
        out.print(_jspx_html_data[18]);
        out.print( rbProperties.getJSProperty("alertSfaZeroWebapp") );
        out.print(_jspx_html_data[19]);
        out.print( rbProperties.getJSProperty("alertSfaMultipleWebapp") );
        out.print(_jspx_html_data[20]);
        out.print( rbProperties.getJSProperty("alertSfaEmptyFilenameField") );
        out.print(_jspx_html_data[21]);
        // Page-scoped error bean, activated only when newly created
        ErrorDataBean errBean = null;
        boolean errBeanCreated = false;
        // Lookup, creation and store run under one lock on the page context, so they act as a
        // single step. Page scope lasts for one invocation of this page, so the bean is normally
        // created here, and only a bean created here is activated with the request.
        synchronized (pageContext) {
            errBean = (ErrorDataBean) pageContext.getAttribute("bnError", PageContext.PAGE_SCOPE);
            if (errBean == null) {
                errBeanCreated = true;
                try {
                    errBean = (ErrorDataBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.beans.ErrorDataBean");
                } catch (Exception exc) {
                    throw new ServletException(" Cannot create bean of class com.ibm.commerce.beans.ErrorDataBean");
                }
                pageContext.setAttribute("bnError", errBean, PageContext.PAGE_SCOPE);
            }
        }
        if (errBeanCreated) {
            out.print(_jspx_html_data[22]);
            DataBeanManager.activate(errBean, request);
            out.print(_jspx_html_data[23]);
        }

        out.print(_jspx_html_data[24]);
        // A null or empty message prints nothing. Otherwise the message is escaped first, so "Bad
        // <name>" is written as "Bad &lt;name&gt;".
        String lMsg = errBean.getMessage();
	if (lMsg != null && lMsg.length() != 0) {
	
        out.print(_jspx_html_data[25]);
        out.print( encodeHtml(lMsg) );
        out.print(_jspx_html_data[26]);

	}

        out.print(_jspx_html_data[27]);
        out.print( rbProperties.getProperty("sfaTitle") );
        out.print(_jspx_html_data[28]);
        out.print( rbProperties.getProperty("sfaInstr1") );
        out.print(_jspx_html_data[29]);
        out.print( rbProperties.getProperty("sfaStoreArchive") );
        out.print(_jspx_html_data[30]);
        out.print( rbProperties.getProperty("sfaWarName") );
        out.print(_jspx_html_data[31]);
        out.print( rbProperties.getJSProperty("sfaButtonDownload") );
        out.print(_jspx_html_data[32]);
        out.print( rbProperties.getProperty("sfaInstrReplace") );
        out.print(_jspx_html_data[33]);
        out.print( rbProperties.getProperty("sfaLocalZipFile") );
        out.print(_jspx_html_data[34]);
        out.print( rbProperties.getJSProperty("sfaButtonUpload") );
        out.print(_jspx_html_data[35]);
	// FinishMessage is an optional request attribute; when it is absent, the two fragments that
	// surround it are skipped.
	String finishMsg = (String)request.getAttribute("FinishMessage");
	if ( finishMsg != null ) {
        out.print(_jspx_html_data[36]);
        out.print(finishMsg);
        out.print(_jspx_html_data[37]);
	}

        out.print(_jspx_html_data[38]);
            } catch ( Exception e ) {
                // Discards buffered output not yet sent so the error handling does not follow half
                // a page. Without a page context, the exception is wrapped in a ServletException
                // for the container.
                if ( out != null && out.getBufferSize() != 0 )
                out.clearBuffer();
                if (pageContext == null) throw new ServletException(e);
                pageContext.handlePageException(e);
                return;
            } catch ( Throwable ex ) {
                if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
                // Errors are wrapped in a new Exception, and the message and cause are kept.
                if (pageContext == null) throw new ServletException(ex);
                pageContext.handlePageException(new Exception(ex.getMessage(), ex));
                return;
            } finally {
                // Flushes whatever survived the catch blocks, then returns the page context to the
                // factory that issued it.
                if (out != null)
                    out.flush();
                if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
            }
        }
    
        /**
         * Escapes the five HTML-significant characters. For example, "a<b & 'c'" becomes "a&lt;b
         * &amp; &#39;c&#39;". The input must not be null.
         */
        private static String encodeHtml(String text)
        {
            // The buffer starts at the input length; each escape adds to it, so one '&' grows the
            // result by four characters.
            StringBuffer buf = new StringBuffer(text.length());
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                switch (c) {
                    case '<': buf.append("&lt;"); break;
                    case '>': buf.append("&gt;"); break;
                    case '&': buf.append("&amp;"); break;
                    case '"': buf.append("&quot;"); break;
                    case '\'': buf.append("&#39;"); break;
                    default: buf.append(c);
                }
            }
            return buf.toString();
        }
    
        /**
         * Runs at the start of every request and returns at once after the first call. The
         * comparison ignores case, so "TRUE" also clears throwException, while a missing parameter
         * leaves it true.
         */
        private void setBooleanIgnoreException()
        {
            // Exceptions are ignored only when the servlet init parameter is "true".
            if (checkedAttributeIgnoreException)
                return;
            checkedAttributeIgnoreException = true;
            String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
            if ((value != null) && value.toLowerCase().equals("true"))
                throwException =  false;
        }
    }
