/*
 * Renders an HTML panel for choosing account sizes for a segment, printing stored markup chunks in
 * a fixed order with localized labels and fixed names (accountSizeOp, accountSizeValues, doNotUse,
 * oneOf, segmentDetails) between them. The list of size check boxes comes from
 * generateValueCheckBoxes, which parses an options string taken from one of two tables. When the
 * OrgEntity table from SegmentUtil is null or empty, the options come from the segmentation table
 * under accountSize.Options; otherwise from the OrgEntity table under 155.Options.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.segmentation.SegmentUtil;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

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

public class _AccountSizePanel_jsp_0 extends HttpJspBase {

    /**
     * Builds one checkbox per parsed option, all named valuesParam, taking VALUE from the parsed
     * values and the label from the display values at the same index.
     */
    private String generateValueCheckBoxes(Hashtable rbBundle, Hashtable resBundle, String valuesParam, String optionsKey)
    {
        // Starting empty means a failure before the first box returns an empty string.
        String szCheckBoxes  = "";

        try
        {
            String szItems = (String) resBundle.get(optionsKey);
            Vector v = SegmentUtil.parseUserRegistrationValues(szItems);
            Vector vNls = SegmentUtil.parseUserRegistrationDisplayValues(szItems);

            // If vNls has fewer entries than v, elementAt throws at the first missing index and
            // the catch returns only the boxes built before it.
            int i=0;
            while (i < v.size())
            {
                // With valuesParam accountSizeValues, value 1 and label Small, one pass appends
                // <INPUT NAME="accountSizeValues" TYPE="CHECKBOX" VALUE="1">, a newline, Small, a
                // newline, then </INPUT><BR> and a newline.
                szCheckBoxes += "<INPUT NAME=\"" + valuesParam + "\" TYPE=\"CHECKBOX\" VALUE=\""
                                + v.elementAt(i) + "\">\n"
                                + vNls.elementAt(i) + "\n"
                                + "</INPUT><BR>\n";
                i++;
            }
        }
        catch (Exception e)
        {
            // ignore errors and return the check boxes built so far
        }

        return szCheckBoxes;
    }

    /**
     * Markup pieces for this page, indexed 0 to 42 by _jspService; static and null until
     * _jspx_init succeeds.
     */
    static char[][] _jspx_html_data=null;

    /**
     * Any failure to find, open or read the resource becomes a JasperException with a fixed
     * message and no cause.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        ObjectInputStream oin=null;
        InputStream is=null;
        try{
          is =this.getClass().getClassLoader().getResourceAsStream("tools/segmentation/_AccountSizePanel_jsp_0.dat");
          oin = new ObjectInputStream(is);
          _jspx_html_data= (char[][]) oin.readObject();
        }catch(Exception e){
          throw new JasperException("Unable to open data file");
        } finally {
          try {
            // Closing the object stream also closes the stream it wraps; close errors are ignored.
            if (oin!=null) oin.close();
            else if (is!=null) is.close();
          }catch(java.io.IOException ioe){
          }
        }
    }

    /**
     * Volatile so a thread that reads true also sees the array stored by _jspx_init.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
          /**
           * Reads the init parameter once per class and sets throwException to false only for the
           * value true in any letter case.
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
            // A failed load leaves the flag false, so the next request retries it.
            if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();response.setContentType("text/html;charset=Cp1252");
            // An 8192-character buffer with auto flush holds output until it fills or the finally
            // block flushes it.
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
            out.print(_jspx_html_data[10]);
            out.print(_jspx_html_data[11]);
            out.print(_jspx_html_data[12]);
             
              response.setContentType("text/html;charset=UTF-8"); 
              // A missing CommandContext attribute makes getLocale throw, and the catch below
              // hands that to handlePageException.
              Locale locale = ((CommandContext) request.getAttribute("CommandContext")).getLocale();
              Hashtable rbBundle = (Hashtable) ResourceDirectory.lookup("segmentation.resources", locale);
              // Whether this table is null or empty decides below which source supplies the size
              // options.
              Hashtable resBundle = SegmentUtil.getResourceBundle("OrgEntity", locale);
            out.print(_jspx_html_data[13]);
            out.print( UIUtil.getCSSFile(locale) );
            out.print(_jspx_html_data[14]);
            out.print( rbBundle.get("accountSizePanelTitle") );
            out.print(_jspx_html_data[15]);
            out.print( "accountSizeOp");
            out.print(_jspx_html_data[16]);
            out.print( "doNotUse");
            out.print(_jspx_html_data[17]);
            out.print( "accountSizeValues");
            out.print(_jspx_html_data[18]);
            out.print( "segmentDetails");
            out.print(_jspx_html_data[19]);
            out.print( "accountSizeOp");
            out.print(_jspx_html_data[20]);
            out.print( "accountSizeOp");
            out.print(_jspx_html_data[21]);
            out.print( "accountSizeValues");
            out.print(_jspx_html_data[22]);
            out.print( "accountSizeValues");
            out.print(_jspx_html_data[23]);
            out.print( "accountSizeOp");
            out.print(_jspx_html_data[24]);
            out.print( "segmentDetails");
            out.print(_jspx_html_data[25]);
            out.print( "accountSizeOp");
            out.print(_jspx_html_data[26]);
            out.print( "accountSizeOp");
            out.print(_jspx_html_data[27]);
            out.print( "accountSizeValues");
            out.print(_jspx_html_data[28]);
            out.print( "accountSizeValues");
            out.print(_jspx_html_data[29]);
            out.print( rbBundle.get("accountSizePanelTitle") );
            out.print(_jspx_html_data[30]);
            out.print( rbBundle.get("accountSizePanelPrompt") );
            out.print(_jspx_html_data[31]);
            out.print( "accountSizeOp");
            out.print(_jspx_html_data[32]);
            out.print( "doNotUse");
            out.print(_jspx_html_data[33]);
            out.print( rbBundle.get("doNotUseAccountSize") );
            out.print(_jspx_html_data[34]);
            out.print( "accountSizeOp");
            out.print(_jspx_html_data[35]);
            out.print( "oneOf");
            out.print(_jspx_html_data[36]);
            out.print( rbBundle.get("accountSizeOneOf") );
            out.print(_jspx_html_data[37]);
             // An empty or null OrgEntity table prints chunk 38, the boxes from the segmentation
             // table and chunk 39; any other table prints chunk 40, its boxes and chunk 41.
             if ( resBundle==null || (resBundle != null && resBundle.size()==0) ) 
            {  
            out.print(_jspx_html_data[38]);
            out.print( generateValueCheckBoxes(rbBundle, rbBundle, "accountSizeValues", "accountSize.Options") );
            out.print(_jspx_html_data[39]);
             
            } else { 
            out.print(_jspx_html_data[40]);
            // Both branches name the boxes accountSizeValues, so the submitted parameter is the
            // same whichever table supplied the options.
            out.print( generateValueCheckBoxes(rbBundle, resBundle, "accountSizeValues", "155.Options") );
            out.print(_jspx_html_data[41]);
             }
            out.print(_jspx_html_data[42]);
            
        } catch( Exception _ex ) {
        // Discards buffered output before error handling; a zero buffer size means nothing is held
        // to clear.
        if (out!=null && out.getBufferSize()!=0) out.clearBuffer();
         if (pageContext == null) throw new ServletException(_ex);
         pageContext.handlePageException(_ex);
        } catch( Throwable _ex ) {
            if (out!=null && out.getBufferSize()!=0) out.clearBuffer();
             // The message and cause are carried into the new Exception.
             if (pageContext == null) throw new ServletException(_ex);
             // Throwables that are not Exceptions are wrapped because handlePageException is given
             // an Exception here.
             pageContext.handlePageException(new Exception(_ex.getMessage(), _ex));
        } finally {
            if( out != null) {
             // Runs on both the normal and the handled-error path, sending whatever is still
             // buffered.
             out.flush();
            }
            // Returns the page context to its factory, skipped when the factory was never
            // obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext( pageContext );
        }
    }
}
