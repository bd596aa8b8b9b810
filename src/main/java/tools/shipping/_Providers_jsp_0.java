/*
 * Writes an HTML response by sending, in a fixed order, chunks of a char[][] table loaded once
 * from a serialized classpath resource, mixed with locale-specific messages from the
 * "devtools.shippingNLS" bundle and with JavaScript array entries built from a language bean and a
 * currency bean. _jspService loads the table through _jspx_init on the first request, gets a
 * PageContext and its writer, takes the locale from the request's CommandContext attribute, and
 * sets no-cache headers. The two beans are shared in request scope and are created and activated
 * only if no earlier code stored them. On any error, buffered output is discarded and the error
 * goes to the page context; the writer is flushed and the context released on every path.
 */
package tools.shipping;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.devtools.databeans.CurrencyBean;
import com.ibm.commerce.tools.devtools.databeans.LangBean;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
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

public class _Providers_jsp_0 extends HttpJspBase {


    /**
     * Static page text in output order, filled by _jspx_init; _jspService reads indexes 0 to 96,
     * so the resource must hold at least 97 chunks in this order.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader = "";
    /**
     * Becomes true only after _jspx_init returns normally, so a failed load is tried again on the
     * next request; volatile makes the write visible to other request threads.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Reads one serialized char[][] from the resource beside this class. A missing resource makes
     * the ObjectInputStream constructor throw, and a wrong object type throws ClassCastException;
     * both, like any other failure, become a JasperException with a fixed message.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream istream = null;
        InputStream in = null;
        int index = 0;
        try {
            in = getClass().getClassLoader().getResourceAsStream("tools/shipping/_Providers_jsp_0.dat");
            istream = new ObjectInputStream(in);
            _jspx_html_data = (char[][])istream.readObject();
        } catch (Exception e) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the ObjectInputStream also closes the stream under it; the raw stream is
            // closed directly only when wrapping it failed.
            if (istream != null) { try { istream.close(); }  catch (IOException ex) {} }
            else if (in != null) { try { in.close(); } catch (IOException ex) {} }
        }
    }
    /**
     * Static, so the servlet init parameter is read once for the class, not once per request.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Set to false by setBooleanIgnoreException when the init parameter
     * "jsp.repeatTag.ignoreException" equals "true" in any letter case.
     */
    private static boolean throwException = true;

    @Override
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;



	setBooleanIgnoreException();
        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // No session, an 8192-char buffer and autoflush; the catch blocks below can only
            // discard output that has not yet been flushed.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();

      out.write(_jspx_html_data[0]);
  
    // The request must carry a CommandContext attribute; if it is absent, getLocale throws
    // NullPointerException, which the catch below passes to handlePageException.
    CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
    Locale jLocale = cmdContext.getLocale();
    // Supplies every message printed below; getJSProperty is used where the text goes into script,
    // getProperty where it goes into markup.
    ResourceBundleProperties misc = (ResourceBundleProperties)ResourceDirectory.lookup("devtools.shippingNLS", jLocale);

      out.write(_jspx_html_data[1]);
      out.write(_jspx_html_data[2]);
      out.write(_jspx_html_data[3]);
      out.write(_jspx_html_data[4]);
      response.setContentType("text/html;charset=UTF-8");
      out.write(_jspx_html_data[5]);
      response.setHeader("Pragma", "No-cache");
      out.write(_jspx_html_data[6]);
      response.setDateHeader("Expires", 0);
      out.write(_jspx_html_data[7]);
      response.setHeader("Cache-Control", "no-cache");
      out.write(_jspx_html_data[8]);
      out.write(_jspx_html_data[9]);
      out.write(_jspx_html_data[10]);
      out.print( UIUtil.getCSSFile(jLocale) );
      out.write(_jspx_html_data[11]);

				// Look up or create the LangBean. The lock on the request makes the check and the
				// store one step, so threads sharing this request get one bean; activation runs
				// outside the lock and only for a bean this call created, so a bean found in scope
				// is used as it is.
				LangBean lb;
				boolean lbCreated = false;
				synchronized (request) {
						lb = (LangBean) pageContext.getAttribute("LangBean", PageContext.REQUEST_SCOPE);
						if (lb == null) {
							lbCreated = true;
							try {
								lb = (LangBean) Beans.instantiate(getClass().getClassLoader(),
										"com.ibm.commerce.tools.devtools.databeans.LangBean");
							} catch (Exception exc) {
								// The original instantiation error is not kept in this
								// ServletException, only the class name.
								throw new ServletException(" Cannot create bean of class com.ibm.commerce.tools.devtools.databeans.LangBean");
							}
							pageContext.setAttribute("LangBean", lb, PageContext.REQUEST_SCOPE);
						}
				}
				if (lbCreated) {
      out.write(_jspx_html_data[12]);
					DataBeanManager.activate(lb, request);
				}
      out.write(_jspx_html_data[13]);

				// Same look-up-or-create pattern as for LangBean, under the key "CurrencyBean".
				CurrencyBean cb;
				boolean cbCreated = false;
				synchronized (request) {
						cb = (CurrencyBean) pageContext.getAttribute("CurrencyBean", PageContext.REQUEST_SCOPE);
						if (cb == null) {
							cbCreated = true;
							try {
								cb = (CurrencyBean) Beans.instantiate(getClass().getClassLoader(),
										"com.ibm.commerce.tools.devtools.databeans.CurrencyBean");
							} catch (Exception exc) {
								throw new ServletException(" Cannot create bean of class com.ibm.commerce.tools.devtools.databeans.CurrencyBean");
							}
							pageContext.setAttribute("CurrencyBean", cb, PageContext.REQUEST_SCOPE);
						}
				}
				if (cbCreated) {
      out.write(_jspx_html_data[14]);
					DataBeanManager.activate(cb, request);
				}

      out.write(_jspx_html_data[15]);
      out.write(_jspx_html_data[16]);
      out.write(_jspx_html_data[17]);
      out.write(_jspx_html_data[18]);
      out.write(_jspx_html_data[19]);
      out.write(_jspx_html_data[20]);
      out.write(_jspx_html_data[21]);
      out.write(_jspx_html_data[22]);
      out.write(_jspx_html_data[23]);
      out.write(_jspx_html_data[24]);
      out.write(_jspx_html_data[25]);
      out.write(_jspx_html_data[26]);
      out.write(_jspx_html_data[27]);
      out.write(_jspx_html_data[28]);
      out.write(_jspx_html_data[29]);
      out.write(_jspx_html_data[30]);
      out.write(_jspx_html_data[31]);
      out.write(_jspx_html_data[32]);
      out.write(_jspx_html_data[33]);
      out.write(_jspx_html_data[34]);
      out.write(_jspx_html_data[35]);
      out.write(_jspx_html_data[36]);
      out.write(_jspx_html_data[37]);
      out.write(_jspx_html_data[38]);
      out.write(_jspx_html_data[39]);
      out.write(_jspx_html_data[40]);
      out.write(_jspx_html_data[41]);
      out.write(_jspx_html_data[42]);
      out.write(_jspx_html_data[43]);
      out.write(_jspx_html_data[44]);
      out.write(_jspx_html_data[45]);
      out.write(_jspx_html_data[46]);
      out.write(_jspx_html_data[47]);
      out.print(misc.getJSProperty("noDefaultshipmode"));
      out.write(_jspx_html_data[48]);
      out.print(misc.getJSProperty("noProvider"));
      out.write(_jspx_html_data[49]);
      out.print(misc.getJSProperty("AddDefaultProvider"));
      out.write(_jspx_html_data[50]);
      out.write(_jspx_html_data[51]);
      out.print(misc.getJSProperty("addDefaultshipmodeString"));
      out.write(_jspx_html_data[52]);
      out.write(_jspx_html_data[53]);
      out.print(misc.getJSProperty("addDefaultshipmodeString"));
      out.write(_jspx_html_data[54]);
      // aHash supplies the language ids as keys; aDescrip is looked up with the same keys, so it
      // must be non-null whenever aHash is.
      Hashtable aHash = lb.getLangPairing();
      Hashtable aDescrip = lb.getLangDescrip();

       if (aHash!=null)
       {
       Enumeration e = aHash.keys();
       int k = 0;


            // k numbers the entries from 0 in Hashtable enumeration order, which is unspecified;
            // two languages give AllLangList[0] and AllLangList[1] in either order. A null aHash
            // writes no entries.
            while (e.hasMoreElements()) {
              String languageId = (String)e.nextElement();
              String description = (String)aDescrip.get(languageId);
              out.println("AllLangList[" + k + "] = new Array();");
              out.println("AllLangList[" + k + "].language_id ='" + languageId + "';");
              out.println("AllLangList[" + k + "].description ='" + UIUtil.toJavaScript(description) + "';");
              k++;
          }

      }

      out.write(_jspx_html_data[55]);
 
  // Keys are currency codes, values their descriptions; each pair becomes one AllCurrList entry
  // numbered from 0, as in the language loop, and a null table writes none.
  Hashtable aCurrHash = cb.getCurrencyDescrip();
    if (aCurrHash != null) {
    Enumeration e = aCurrHash.keys();
    int k = 0;
  
       while (e.hasMoreElements()) {
         String ccurr = (String)e.nextElement();
         String description = (String)aCurrHash.get(ccurr);
         out.println("AllCurrList[" + k + "] = new Array();");
         out.println("AllCurrList[" + k + "].setccurr ='" + ccurr + "';");
         out.println("AllCurrList[" + k + "].description ='" + UIUtil.toJavaScript(description) + "';");
         k++;
 } }

      out.write(_jspx_html_data[56]);
      out.write(_jspx_html_data[57]);
      out.print(misc.getJSProperty("invalidChar"));
      out.write(_jspx_html_data[58]);
      out.print(misc.getJSProperty("invalidChar"));
      out.write(_jspx_html_data[59]);
      out.write(_jspx_html_data[60]);
      out.print(misc.getJSProperty("EnterCarrierName"));
      out.write(_jspx_html_data[61]);
      out.write(_jspx_html_data[62]);
      out.print(misc.getJSProperty("EnterServiceName"));
      out.write(_jspx_html_data[63]);
      out.write(_jspx_html_data[64]);
      out.print(misc.getJSProperty("tooLong"));
      out.write(_jspx_html_data[65]);
      out.write(_jspx_html_data[66]);
      out.print(misc.getJSProperty("tooLong"));
      out.write(_jspx_html_data[67]);
      out.write(_jspx_html_data[68]);
      out.print(misc.getJSProperty("ProviderAlreadyExists"));
      out.write(_jspx_html_data[69]);
      out.write(_jspx_html_data[70]);
      out.write(_jspx_html_data[71]);
      out.write(_jspx_html_data[72]);
      out.write(_jspx_html_data[73]);
      out.write(_jspx_html_data[74]);
      out.write(_jspx_html_data[75]);
      out.write(_jspx_html_data[76]);
      out.write(_jspx_html_data[77]);
      out.write(_jspx_html_data[78]);
      out.print( misc.getJSProperty("SelectProviderToSetDefault") );
      out.write(_jspx_html_data[79]);
      out.write(_jspx_html_data[80]);
      out.write(_jspx_html_data[81]);
      out.write(_jspx_html_data[82]);
      out.write(_jspx_html_data[83]);
      // The apostrophe is part of the bundle key and must match the key in the bundle as written.
      out.print( misc.getJSProperty("Can'tRemoveDefaultProvider") );
      out.write(_jspx_html_data[84]);
      out.write(_jspx_html_data[85]);
      out.print( misc.getJSProperty("SelectProviderToRemove") );
      out.write(_jspx_html_data[86]);
      out.write(_jspx_html_data[87]);
      out.print( misc.getJSProperty("NoDefaultProvider"));
      out.write(_jspx_html_data[88]);
      out.print( misc.getProperty("shippingWizardProvidersTab_title"));
      out.write(_jspx_html_data[89]);
      out.print( misc.getProperty("ProvidersMsg"));
      out.write(_jspx_html_data[90]);
      out.print( misc.getProperty("ProvidersCarrier"));
      out.write(_jspx_html_data[91]);
      out.print( misc.getProperty("ProvidersService"));
      out.write(_jspx_html_data[92]);
      out.print( misc.getProperty("ProvidersAddButton"));
      out.write(_jspx_html_data[93]);
      out.print( misc.getProperty("DefinedProviders"));
      out.write(_jspx_html_data[94]);
      out.print( misc.getProperty("ProvidersDefaultButton"));
      out.write(_jspx_html_data[95]);
      out.print( misc.getProperty("ProvidersRemoveButton"));
      out.write(_jspx_html_data[96]);
	
						
				} catch (Exception ex) {
				    // Discards buffered output so that a partial page does not reach the client
				    // with the error; without a page context the exception is thrown as a
				    // ServletException instead.
				    if (out != null && out.getBufferSize() != 0)
				    {
					out.clearBuffer();
				    }
				    if (pageContext == null) throw new ServletException(ex);
				    pageContext.handlePageException(ex);
				} catch (Throwable t) {
				    if (out != null && out.getBufferSize() != 0)
				    {
				       out.clearBuffer();
				    }
				    // Wraps the message and cause.
				    if (pageContext == null) throw new ServletException(t);
				    // handlePageException is given an Exception here, so Errors and other
				    // non-Exception throwables are wrapped first.
				    pageContext.handlePageException(new Exception(t.getMessage(), t));
				} finally {
				    // Runs after success and failure alike; the context is released only if the
				    // factory lookup was reached.
				    if (out != null) out.flush();
				    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
				}
			}
		
					
	/**
	 * Reads the init parameter on the first call only; the check and set of the static flag are
	 * not synchronized.
	 */
	private void setBooleanIgnoreException(){
			if (checkedAttributeIgnoreException) return;
			checkedAttributeIgnoreException=true;
			String str = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
			if (str!=null&&str.toLowerCase().equals("true")){
				throwException = false;
			}
		  }

}
