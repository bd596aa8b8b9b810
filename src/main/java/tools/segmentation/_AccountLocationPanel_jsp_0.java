/*
 * Renders an HTML panel for choosing account locations for a segment by printing stored markup
 * chunks interleaved with localized text, a stylesheet reference and one entry per country from
 * SegmentCountriesDataBean. _jspService first makes sure _jspx_init has filled the shared static
 * _jspx_html_data array, then obtains a page context and writer. It prints the chunks in a fixed
 * index order with the computed values between them, and finally flushes and releases the page
 * context. The fixed names printed between chunks (accountLocationOp, accountLocations, doNotUse,
 * oneOf, notOneOf, segmentDetails) sit at set positions, so chunk indices and these literals must
 * stay in step with the data resource.
 */
package tools.segmentation;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.segmentation.SegmentCountriesDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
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

public class _AccountLocationPanel_jsp_0 extends HttpJspBase {

    /**
     * The page's literal markup split into pieces, indexed 0 to 62 by _jspService; static so one
     * load serves every request, and null until _jspx_init succeeds.
     */
    static char[][] _jspx_html_data=null;

    /**
     * Reads the whole char[][] from a class path resource named after this class; any failure,
     * including a missing resource (a null stream makes the ObjectInputStream constructor throw),
     * becomes a JasperException with a fixed message and no cause.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        ObjectInputStream oin=null;
        InputStream is=null;
        try{
          is =this.getClass().getClassLoader().getResourceAsStream("tools/segmentation/_AccountLocationPanel_jsp_0.dat");
          oin = new ObjectInputStream(is);
          _jspx_html_data= (char[][]) oin.readObject();
        }catch(Exception e){
          throw new JasperException("Unable to open data file");
        } finally {
          // Closing the object stream also closes the stream it wraps, so the raw stream is closed
          // directly only when the wrapper was never created; close errors are ignored so they
          // cannot mask the load result.
          try {
            if (oin!=null) oin.close();
            else if (is!=null) is.close();
          }catch(java.io.IOException ioe){
          }
        }
    }

    /**
     * Volatile so a thread that reads true also sees the array that _jspx_init stored before the
     * flag was set.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
          /**
           * Runs its body once per class, guarded by checkedAttributeIgnoreException, and sets
           * throwException to false only when the init parameter equals true in any letter case.
           */
          private void setBooleanIgnoreException( )
            {
              if (checkedAttributeIgnoreException) return;
              checkedAttributeIgnoreException = true;
              String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
              if (ignoreException != null && ignoreException.toLowerCase().equals("true"))
               {
                throwException = false;
              }
          }


    public void _jspService(HttpServletRequest request, HttpServletResponse  response) throws IOException, ServletException { 
        JspFactory  _jspxFactory = null;
        javax.servlet.jsp.PageContext  pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
         JspWriter _jspx_out = null;
        Object _jspx_page_context = null;

        setBooleanIgnoreException();
        try {
            // If _jspx_init throws, the flag stays false and the next request tries the load
            // again.
            if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();response.setContentType("text/html;charset=Cp1252");
            // Requests a session, an 8192-character buffer and auto flush, so output is held until
            // the buffer fills or the finally block flushes it.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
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
              // If the CommandContext request attribute is absent, getLocale throws
              // NullPointerException, which the catch below passes to handlePageException after
              // clearing the buffer.
              Locale locale = ((CommandContext) request.getAttribute("CommandContext")).getLocale();
              // The returned table supplies every localized label printed below, keyed by names
              // such as accountLocationPanelTitle.
              Hashtable rbBundle = (Hashtable) ResourceDirectory.lookup("segmentation.resources", locale);
		      SegmentCountriesDataBean scDB = new SegmentCountriesDataBean();
      		  // The bean is filled from the request before getCountries is read.
      		  DataBeanManager.activate(scDB, request);
		      SegmentCountriesDataBean.Country[] countries = scDB.getCountries();
		      
             
            out.print(_jspx_html_data[10]);
            out.print( UIUtil.getCSSFile(locale) );
            out.print(_jspx_html_data[11]);
            out.print( rbBundle.get("accountLocationPanelTitle") );
            out.print(_jspx_html_data[12]);
                                    // A null array skips the loop and prints no entries; otherwise
                                    // each index i is printed three times with the name and
                                    // abbreviation, e.g. i = 2 gives chunk 13, 2, chunk 14, 2,
                                    // chunk 15, name, chunk 16, 2, chunk 17, abbreviation, chunk
                                    // 18.
                                    if (countries != null) {
		        for (int i=0; i<countries.length; i++) {
		        
                out.print(_jspx_html_data[13]);
                out.print( i );
                out.print(_jspx_html_data[14]);
                out.print( i );
                out.print(_jspx_html_data[15]);
                out.print( countries[i].getName() );
                out.print(_jspx_html_data[16]);
                out.print( i );
                out.print(_jspx_html_data[17]);
                out.print( countries[i].getAbbr() );
                out.print(_jspx_html_data[18]);
                
		        }
		       } 
		       
            // Chunks 19 to 45 surround fixed names rather than computed values, so renaming one
            // here means changing each of its occurrences in this sequence together with the
            // chunks that expect it.
            out.print(_jspx_html_data[19]);
            out.print( "accountLocationOp");
            out.print(_jspx_html_data[20]);
            out.print( "accountLocations");
            out.print(_jspx_html_data[21]);
            out.print( "doNotUse");
            out.print(_jspx_html_data[22]);
            out.print( "doNotUse");
            out.print(_jspx_html_data[23]);
            out.print( "doNotUse");
            out.print(_jspx_html_data[24]);
            out.print( "segmentDetails");
            out.print(_jspx_html_data[25]);
            out.print( "accountLocationOp");
            out.print(_jspx_html_data[26]);
            out.print( "accountLocationOp");
            out.print(_jspx_html_data[27]);
            out.print( "accountLocations");
            out.print(_jspx_html_data[28]);
            out.print( "accountLocations");
            out.print(_jspx_html_data[29]);
            out.print( "accountLocations");
            out.print(_jspx_html_data[30]);
            out.print( "accountLocationOp");
            out.print(_jspx_html_data[31]);
            out.print( "segmentDetails");
            out.print(_jspx_html_data[32]);
            out.print( "accountLocationOp");
            out.print(_jspx_html_data[33]);
            out.print( "accountLocationOp");
            out.print(_jspx_html_data[34]);
            out.print( "accountLocations");
            out.print(_jspx_html_data[35]);
            out.print( "accountLocations");
            out.print(_jspx_html_data[36]);
            out.print( "accountLocations");
            out.print(_jspx_html_data[37]);
            out.print( "accountLocationOp");
            out.print(_jspx_html_data[38]);
            out.print( "doNotUse");
            out.print(_jspx_html_data[39]);
            out.print( "accountLocations");
            out.print(_jspx_html_data[40]);
            out.print( "accountLocations");
            out.print(_jspx_html_data[41]);
            out.print( "accountLocationOp");
            out.print(_jspx_html_data[42]);
            out.print( "doNotUse");
            out.print(_jspx_html_data[43]);
            out.print( "accountLocations");
            out.print(_jspx_html_data[44]);
            out.print( "accountLocations");
            out.print(_jspx_html_data[45]);
            // A key missing from rbBundle yields null, which print writes as the text null instead
            // of failing.
            out.print( rbBundle.get("accountLocationPanelTitle") );
            out.print(_jspx_html_data[46]);
            out.print( rbBundle.get("accountLocationPanelPrompt") );
            out.print(_jspx_html_data[47]);
            out.print( "accountLocationOp");
            out.print(_jspx_html_data[48]);
            out.print( "doNotUse");
            out.print(_jspx_html_data[49]);
            out.print( rbBundle.get("doNotUseAccountLocation") );
            out.print(_jspx_html_data[50]);
            out.print( "accountLocationOp");
            out.print(_jspx_html_data[51]);
            // The operator choices are doNotUse, oneOf and notOneOf, each followed by its
            // localized label.
            out.print( "oneOf");
            out.print(_jspx_html_data[52]);
            out.print( rbBundle.get("accountLocationOneOf") );
            out.print(_jspx_html_data[53]);
            out.print( "accountLocationOp");
            out.print(_jspx_html_data[54]);
            out.print( "notOneOf");
            out.print(_jspx_html_data[55]);
            out.print( rbBundle.get("accountLocationNotOneOf") );
            out.print(_jspx_html_data[56]);
            out.print( rbBundle.get("selectedAccountLocationsPrompt") );
            out.print(_jspx_html_data[57]);
            out.print( "accountLocations");
            out.print(_jspx_html_data[58]);
            out.print( rbBundle.get("accountLocationAddButton") );
            out.print(_jspx_html_data[59]);
            out.print( rbBundle.get("accountLocationRemoveButton") );
            out.print(_jspx_html_data[60]);
            out.print( rbBundle.get("availableAccountLocationsPrompt") );
            out.print(_jspx_html_data[61]);
            out.print( "accountLocations");
            out.print(_jspx_html_data[62]);
            
        } catch( Exception _ex ) {
        // Discards buffered output so a partial page is not sent ahead of the error handling; a
        // zero buffer size means nothing is held to clear.
        if (out!=null && out.getBufferSize()!=0) out.clearBuffer();
         // Without a page context there is no handlePageException, so the failure is wrapped in
         // ServletException.
         if (pageContext == null) throw new ServletException(_ex);
         pageContext.handlePageException(_ex);
        } catch( Throwable _ex ) {
            if (out!=null && out.getBufferSize()!=0) out.clearBuffer();
             // The message and cause are carried into the new Exception.
             if (pageContext == null) throw new ServletException(_ex);
             // Throwables that are not Exceptions, such as Errors, are wrapped because
             // handlePageException is given an Exception here.
             pageContext.handlePageException(new Exception(_ex.getMessage(), _ex));
        } finally {
            if( out != null) {
             // Runs on both the normal and the handled-error path, sending whatever is still
             // buffered.
             out.flush();
            }
            // Returns the page context to the factory that issued it; skipped when the factory was
            // never obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext( pageContext );
        }
    }
}
