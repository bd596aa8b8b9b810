/*
 * Renders a store contact information form. After the shared fragment array has been loaded once,
 * each request writes those fragments in order, interleaved with the locale's stylesheet, strings
 * from the devtools.userNLS2 table and script-escaped alert texts. It also writes script
 * assignments that list languages, locales and descriptions taken from a request-scoped LangBean.
 * The fragment array and the init flags are static and shared by all requests, and _jspx_init must
 * run before any index is read. Errors go to the page context's exception handling, after which
 * the writer is flushed and the context released.
 */
package tools.devtools;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.devtools.databeans.LangBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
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

public class _contactInfo_jsp_0 extends HttpJspBase {

    /**
     * Fragments printed by index in _jspService, null until _jspx_init loads them; indexes up to
     * 76 are used, so the loaded array must be at least that long.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader = "";
    
        /**
         * Becomes true only after a load without exceptions, so a failed load is retried on the
         * next request; volatile so that other threads see it only after the array is assigned.
         */
        private static volatile boolean _jspx_inited = false;
    
        /**
         * Makes setBooleanIgnoreException consult the init parameter only once per class;
         * throwException starts true.
         */
        private static boolean checkedAttributeIgnoreException = false;
        private static boolean throwException = true;
    
        /**
         * Deserializes the fragment array from the .dat resource beside this class. A missing
         * resource, unreadable data or wrong type all end as a JasperException with the same
         * message and no cause.
         */
        public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream in = null;
    InputStream str = null;
    int inx=0;
    try {
        str = this.getClass().getClassLoader().getResourceAsStream("tools/devtools/_contactInfo_jsp_0.dat");
        in = new ObjectInputStream(str);

        _jspx_html_data = (char[][]) in.readObject() ;

    } catch (Exception ex) {
        throw new org.apache.jasper.JasperException("Unable to open data file");
    }
    finally {
        // The ObjectInputStream closes its source when closed, so str needs its own close only
        // when building the wrapper failed.
        if (in != null) {
            try { in.close(); } catch (IOException ex) {}
        } else if (str != null) {
            try { str.close(); } catch (IOException ex) {}
        }
    }
    }

    /**
     * The one-time load is inside the try, so a load failure reaches the same page exception
     * handling as rendering errors.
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
    // No error page, no session, an 8192-character buffer and autoflush; the buffer is what lets
    // the catch blocks clear partial output.
    pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
    pageContext.getServletContext();
    pageContext.getServletConfig();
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
 
    response.setContentType("text/html;charset=UTF-8");
    out.print(_jspx_html_data[10]);
    // The three headers together stop browsers and proxies from caching the form, so a later visit
    // requests it again.
    response.setHeader("Pragma", "No-cache");
    out.print(_jspx_html_data[11]);
    response.setDateHeader("Expires", 0);
    out.print(_jspx_html_data[12]);
    response.setHeader("Cache-Control", "no-cache");
    out.print(_jspx_html_data[13]);
    out.print(_jspx_html_data[14]);
    out.print(_jspx_html_data[15]);
	// The bundle is used as a Hashtable of strings. A missing key yields null from get, and
	// JspWriter.print writes a null String as the text "null".
	CommandContext cmdContext  = (CommandContext)request.getAttribute("CommandContext");
	Locale jLocale             = cmdContext.getLocale();
	Hashtable lkeys            = (Hashtable)ResourceDirectory.lookup("devtools.userNLS2", jLocale);
	
    out.print(_jspx_html_data[16]);
    out.print(UIUtil.getCSSFile(jLocale));
    out.print(_jspx_html_data[17]);
    // Request-scoped language bean, activated only when newly created
    LangBean langBean = null;
    boolean langBeanCreated = false;
    // Synchronizing on the request makes the lookup and store one step. In request scope, a
    // LangBean already stored earlier in the same request is reused as it is, and only a bean
    // created here is activated.
    synchronized (request) {
        langBean = (LangBean) pageContext.getAttribute("LangBean", PageContext.REQUEST_SCOPE);
        if (langBean == null) {
            langBeanCreated = true;
            try {
                langBean = (LangBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.devtools.databeans.LangBean");
            } catch (Exception exc) {
                throw new ServletException(" Cannot create bean of class com.ibm.commerce.tools.devtools.databeans.LangBean");
            }
            pageContext.setAttribute("LangBean", langBean, PageContext.REQUEST_SCOPE);
        }
    }
    if (langBeanCreated) {
        out.print(_jspx_html_data[18]);
        DataBeanManager.activate(langBean, request);
    }
	
    out.print(_jspx_html_data[19]);
    // The window name goes out as the raw table string, while the alert texts from here to the end
    // of the list pass through UIUtil.toJavaScript first.
    out.print((String)lkeys.get("windowName"));
    out.print(_jspx_html_data[20]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertmaxlength")));
    out.print(_jspx_html_data[21]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertmissingat")));
    out.print(_jspx_html_data[22]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertinvalidemailchar")));
    out.print(_jspx_html_data[23]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertinvalidfaxlength")));
    out.print(_jspx_html_data[24]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertmaxlength")));
    out.print(_jspx_html_data[25]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertinvalidfaxchar")));
    out.print(_jspx_html_data[26]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertmaxlength")));
    out.print(_jspx_html_data[27]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertinvalidphonechar")));
    out.print(_jspx_html_data[28]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertmaxlength")));
    out.print(_jspx_html_data[29]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertinvalidzipcodechar")));
    out.print(_jspx_html_data[30]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertmaxlength")));
    out.print(_jspx_html_data[31]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertmaxlength")));
    out.print(_jspx_html_data[32]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertmaxlength")));
    out.print(_jspx_html_data[33]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertinvalidaddresschar")));
    out.print(_jspx_html_data[34]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertinvalidaddresschar")));
    out.print(_jspx_html_data[35]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertmaxlength")));
    out.print(_jspx_html_data[36]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertmaxlength")));
    out.print(_jspx_html_data[37]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertinvalidcountrychar")));
    out.print(_jspx_html_data[38]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertinvalidstatechar")));
    out.print(_jspx_html_data[39]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertinvalidcitychar")));
    out.print(_jspx_html_data[40]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertEditorBean")));
    out.print(_jspx_html_data[41]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertMissingStoreLang")));
    out.print(_jspx_html_data[42]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertMissingStoreentid")));
    out.print(_jspx_html_data[43]);
 	
	// Writes script statements from the bean's two tables, numbered from z. With two language IDs
	// the first loop prints langID[0], langLocale[0], langID[1], langLocale[1]. Order follows
	// Hashtable enumeration, which is not insertion order, and nothing is written when the pairing
	// table is null.
	Hashtable hashLP           = langBean.getLangPairing();
       	Hashtable descLP	  =          langBean.getLangDescrip();
		if(hashLP!= null){
		Enumeration keys		  = hashLP.keys();
		String lang_id;
		int z=0;
		 while(keys.hasMoreElements()){
			lang_id =(String)keys.nextElement();
			out.println("langID["+ z +"]='"+lang_id + "';");  
			// The locale for each ID comes from the bean, not from the pairing table's value.
			out.println("langLocale["+ z +"]='"+langBean.getLocalefromID(lang_id) + "';");
			z++;
		    }
		Enumeration sKeys         = descLP.keys();
		String desc_id;
		// Reset so the description arrays also start at index 0, whatever number of languages the
		// first loop wrote.
		z=0;
		while (sKeys.hasMoreElements()){
			desc_id = (String)sKeys.nextElement();
			out.println("langDescID["+ z +"]='"+desc_id + "';");  
			// Descriptions are the only values in these loops passed through UIUtil.toJavaScript
			// before they are quoted.
			out.println("langDesc["+ z +"]='"+UIUtil.toJavaScript(langBean.getDescripfromID(desc_id)) + "';");	
			z++;		
		}
		}
	

    out.print(_jspx_html_data[44]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertEditorBean")));
    out.print(_jspx_html_data[45]);
    out.print(UIUtil.toJavaScript((String)lkeys.get("alertMissingStoreLang")));
    out.print(_jspx_html_data[46]);
    // From here to the end, every value is printed as the raw table string. Keys such as address,
    // city and country recur because the same label is printed at several fragment positions.
    out.print((String)lkeys.get("alertinitializeEntries"));
    out.print(_jspx_html_data[47]);
    out.print((String)lkeys.get("alertMissingStore"));
    out.print(_jspx_html_data[48]);
    out.print((String)lkeys.get("alertMissingStore"));
    out.print(_jspx_html_data[49]);
    out.print((String)lkeys.get("alertMissingStore"));
    out.print(_jspx_html_data[50]);
    out.print((String)lkeys.get("contactInfo"));
    out.print(_jspx_html_data[51]);
    out.print((String)lkeys.get("languageSelectorLabel"));
    out.print(_jspx_html_data[52]);
    out.print((String)lkeys.get("address"));
    out.print(_jspx_html_data[53]);
    out.print((String)lkeys.get("city"));
    out.print(_jspx_html_data[54]);
    out.print((String)lkeys.get("state/province"));
    out.print(_jspx_html_data[55]);
    out.print((String)lkeys.get("country"));
    out.print(_jspx_html_data[56]);
    out.print((String)lkeys.get("zip/postalcode"));
    out.print(_jspx_html_data[57]);
    out.print((String)lkeys.get("phone"));
    out.print(_jspx_html_data[58]);
    out.print((String)lkeys.get("fax"));
    out.print(_jspx_html_data[59]);
    out.print((String)lkeys.get("email"));
    out.print(_jspx_html_data[60]);
    out.print((String)lkeys.get("country"));
    out.print(_jspx_html_data[61]);
    out.print((String)lkeys.get("zip/postalcode"));
    out.print(_jspx_html_data[62]);
    out.print((String)lkeys.get("state/province"));
    out.print(_jspx_html_data[63]);
    out.print((String)lkeys.get("city"));
    out.print(_jspx_html_data[64]);
    out.print((String)lkeys.get("address"));
    out.print(_jspx_html_data[65]);
    out.print((String)lkeys.get("phone"));
    out.print(_jspx_html_data[66]);
    out.print((String)lkeys.get("fax"));
    out.print(_jspx_html_data[67]);
    out.print((String)lkeys.get("email"));
    out.print(_jspx_html_data[68]);
    out.print((String)lkeys.get("address"));
    out.print(_jspx_html_data[69]);
    out.print((String)lkeys.get("zip/postalcode"));
    out.print(_jspx_html_data[70]);
    out.print((String)lkeys.get("city"));
    out.print(_jspx_html_data[71]);
    out.print((String)lkeys.get("state/province"));
    out.print(_jspx_html_data[72]);
    out.print((String)lkeys.get("country"));
    out.print(_jspx_html_data[73]);
    out.print((String)lkeys.get("phone"));
    out.print(_jspx_html_data[74]);
    out.print((String)lkeys.get("fax"));
    out.print(_jspx_html_data[75]);
    out.print((String)lkeys.get("email"));
    out.print(_jspx_html_data[76]);
            } catch ( Exception e ) {
                // Drops unsent buffered output before handing off the error; with no page context
                // yet, the exception goes to the container as a ServletException.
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
                // Flushes any remaining output, then returns the page context to the factory that
                // issued it.
                if (out != null)
                    out.flush();
                if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
            }
        }
    
        /**
         * Runs at the start of each request but does its work only on the first call. The value is
         * lower-cased before comparison, so any case of "true" clears throwException, and a
         * missing parameter leaves it true.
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
