/*
 * Serves a filter form for performance statistics. On the first request it loads an array of fixed
 * markup chunks from a serialized class-path resource. It then writes those chunks with values
 * taken from the request and from a locale-specific message table interleaved between them. The
 * request supplies an XML file key, a sort column and a packed search string. The sort column
 * decides which of eleven sort options gets the checked marker, and the search string fills three
 * check boxes and three text values.
 */
package tools.adminconsole;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _PerfStatFilter1_jsp_0 extends HttpJspBase {
    /**
     * Returns the marker, with a leading space, only when count equals sort. For sort 4, only the
     * rChecked(4, sort) call below yields it, and a sort outside 0 to 10 yields it nowhere.
     */
    private String  rChecked(int count, int sort) {
        return count == sort ? " checked" : "";
    }

    /**
     * Markup chunks indexed 0 to 52 by _jspService; filled once by _jspx_init and shared by all
     * instances because the field is static.
     */
    static char[][]  _jspx_html_data = null;
    static final String fHeader ="";

  /**
   * Deserializes the chunk array as a char[][]; a missing resource, an unreadable stream or a
   * wrong object type all surface as the same JasperException.
   */
  public final void _jspx_init() throws JasperException {
      ObjectInputStream is = null;
      InputStream in = null;
      int i=0;
      try {
          in = this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_PerfStatFilter1_jsp_0.dat");
          is = new ObjectInputStream(in);
          _jspx_html_data = (char[][])is.readObject();
      }
        catch (Exception e) {
          throw new JasperException("Unable to open data file");
      }
      finally {
          // Closing the object stream also closes the stream it wraps, so the raw stream is closed
          // directly only when the ObjectInputStream was never built; close failures are ignored.
          if( is != null) {
              try {
                  is.close();
              } catch(IOException ioe) {
              }
          } else if( in != null) {
              try {
                  in.close();
              } catch(IOException ioe) {
              }
          }
      }
  }

  public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
    JspFactory factory = null;
    PageContext pc = null;
    Object page = this;
    JspWriter out = null;

    Object config = null;
    javax.servlet.ServletContext application = null;

    // Reads the ignore-exception setting before any other work, once per class.
    setBooleanIgnoreException();
    try {

        // The flag is set only after a successful load, so a load that throws is attempted again
        // on the next request.
        if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
        }


      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252" );
      // Asks for a page context with no session, an 8192-character buffer and auto-flush; this
      // same pc is released in the finally block.
      pc = factory.getPageContext(this, request, response, fHeader,
                                  false, 8192, true);
      application = pc.getServletContext();
      config = pc.getServletConfig();
      out = pc.getOut();
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      // Replaces the Cp1252 type set above, which works only while the response has not yet been
      // committed, so this call must stay ahead of any flush.
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[5]);
      // These three headers tell clients and proxies not to cache the form; an Expires date of 0
      // lies in the past.
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[6]);
      response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[7]);
      response.setHeader("Cache-Control","no-cache");
      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);
        // XMLFile names a resource table whose action entry gives the message bundle name; the
        // bundle is then looked up for the locale of the CommandContext request attribute.
        String  xmlFile  = request.getParameter("XMLFile");
        @SuppressWarnings("unchecked")
		Hashtable<String, Object> cmdlist = (Hashtable<String, Object>)ResourceDirectory.lookup(xmlFile);
        @SuppressWarnings("unchecked")
		Hashtable<String, Object> action = (Hashtable<String, Object>)cmdlist.get("action");
        @SuppressWarnings("unchecked")
		Hashtable<String, Object> pmsg = (Hashtable<String, Object>) ResourceDirectory.lookup((String)action.get("resourceBundle"), ((CommandContext)request.getAttribute("CommandContext")).getLocale());

        int sort = 0;
        String  sDesc = "";
        String  sortField = request.getParameter("sortField");
        // A leading minus means descending: "-4" sets sDesc to " checked" and sort to 4, while "4"
        // leaves sDesc empty; a minus anywhere else reaches parseInt, which rejects it.
        if(sortField.indexOf("-") == 0){
            sDesc = " checked";
            sortField = sortField.substring(1);
        }
        sort = Integer.parseInt(sortField);

        // searchString: flag letters (u, v, c), '_', then three length-prefixed fields "len_text" for url, view and cmd
        String  checkBoxes = request.getParameter("searchString");
        // Flag letters count only before the first underscore; for "uc_3_abc0_2_xy" pos is 2, so u
        // and c become "checked" and v stays empty.
        int pos = checkBoxes.indexOf("_");
        String  u, v, c;
        u = v= c = "";
        int uP = checkBoxes.indexOf("u");
        if(uP != -1 && uP < pos){
            u = "checked";
        }
        uP = checkBoxes.indexOf("v");
        if(uP != -1 && uP < pos){
            v = "checked";
        }
        uP = checkBoxes.indexOf("c");
        if(uP != -1 && uP < pos){
            c = "checked";
        }
        checkBoxes = checkBoxes.substring(pos + 1);
        int length1, length2;
        String  url, view, cmd;
        pos = checkBoxes.indexOf("_");
        // Because each field carries its own length, values may contain underscores; tracing
        // "3_abc0_2_xy", url is "abc", the rest "0_2_xy" gives an empty view, and "2_xy" gives cmd
        // "xy".
        length1 = Integer.parseInt(checkBoxes.substring(0, pos));
        url = checkBoxes.substring(pos + 1, pos + 1 + length1);
        checkBoxes = checkBoxes.substring(pos + 1 + length1);

        pos = checkBoxes.indexOf("_");
        length2 = Integer.parseInt(checkBoxes.substring(0, pos));
        view = checkBoxes.substring(pos + 1, pos + 1 + length2);
        checkBoxes = checkBoxes.substring(pos + 1 + length2);

        pos = checkBoxes.indexOf("_");
        // A declared length longer than the remaining text makes substring throw, and the catch
        // below hands that to the page context.
        length1 = Integer.parseInt(checkBoxes.substring(0, pos));
        cmd = checkBoxes.substring(pos + 1, pos + 1 + length1);
      out.print(_jspx_html_data[12]);
      // The XML file key is echoed back escaped by UIUtil.toHTML, as are the three parsed search
      // values further down.
      out.print( UIUtil.toHTML(xmlFile) );
      out.print(_jspx_html_data[13]);
      out.print( UIUtil.toHTML((String)pmsg.get("perfRemark2a"))  );
      out.print(_jspx_html_data[14]);
      out.print(  pmsg.get("perfTableSumFilter") );
      out.print(_jspx_html_data[15]);
      // u, v and c are written bare as "checked" or empty, unlike the space-prefixed markers from
      // rChecked and sDesc.
      out.print(u);
      out.print(_jspx_html_data[16]);
      out.print( UIUtil.toHTML((String)pmsg.get("perfURL"))  );
      out.print(_jspx_html_data[17]);
      out.print( UIUtil.toHTML(url) );
      out.print(_jspx_html_data[18]);
      out.print(v);
      out.print(_jspx_html_data[19]);
      out.print( UIUtil.toHTML((String)pmsg.get("perfVIEW"))  );
      out.print(_jspx_html_data[20]);
      out.print( UIUtil.toHTML(view) );
      out.print(_jspx_html_data[21]);
      out.print(c);
      out.print(_jspx_html_data[22]);
      out.print( UIUtil.toHTML((String)pmsg.get("perfCMD"))  );
      out.print(_jspx_html_data[23]);
      out.print( UIUtil.toHTML(cmd) );
      out.print(_jspx_html_data[24]);
      out.print( UIUtil.toHTML((String)pmsg.get("perfSortBy"))  );
      out.print(_jspx_html_data[25]);
      // Eleven sort positions from 0 to 10 follow, each beside its column label; only the one
      // equal to sort receives the marker.
      out.print(rChecked(0, sort) );
      out.print(_jspx_html_data[26]);
      out.print( UIUtil.toHTML((String)pmsg.get("perfCounterType")) );
      out.print(_jspx_html_data[27]);
      out.print(rChecked(1, sort) );
      out.print(_jspx_html_data[28]);
      out.print( UIUtil.toHTML((String)pmsg.get("perfColCounterName")) );
      out.print(_jspx_html_data[29]);
      out.print(rChecked(2, sort) );
      out.print(_jspx_html_data[30]);
      out.print( UIUtil.toHTML((String)pmsg.get("perfColStoreId")) );
      out.print(_jspx_html_data[31]);
      out.print(rChecked(3, sort) );
      out.print(_jspx_html_data[32]);
      out.print( UIUtil.toHTML((String)pmsg.get("perfColHitCount")) );
      out.print(_jspx_html_data[33]);
      out.print(rChecked(4, sort) );
      out.print(_jspx_html_data[34]);
      out.print( UIUtil.toHTML((String)pmsg.get("perfColLastResponseTime")));
      out.print(_jspx_html_data[35]);
      out.print(rChecked(5, sort) );
      out.print(_jspx_html_data[36]);
      out.print( UIUtil.toHTML((String)pmsg.get("perfColLastAccessTime")) );
      out.print(_jspx_html_data[37]);
      out.print(rChecked(6, sort) );
      out.print(_jspx_html_data[38]);
      out.print( UIUtil.toHTML((String)pmsg.get("perfColMeanResponseTime")) );
      out.print(_jspx_html_data[39]);
      out.print(rChecked(7, sort) );
      out.print(_jspx_html_data[40]);
      out.print( UIUtil.toHTML((String)pmsg.get("perfColFatestResponseTime")) );
      out.print(_jspx_html_data[41]);
      out.print(rChecked(8, sort) );
      out.print(_jspx_html_data[42]);
      out.print( UIUtil.toHTML((String)pmsg.get("perfColSlowestResponseTime")));
      out.print(_jspx_html_data[43]);
      out.print(rChecked(9, sort) );
      out.print(_jspx_html_data[44]);
      out.print( UIUtil.toHTML((String)pmsg.get("perfColTotalResponseTime")) );
      out.print(_jspx_html_data[45]);
      out.print(rChecked(10, sort));
      out.print(_jspx_html_data[46]);
      out.print( UIUtil.toHTML((String)pmsg.get("perfColStandardDeviation")) );
      out.print(_jspx_html_data[47]);
      // Marks the descending option when sortField began with a minus.
      out.print(sDesc);
      out.print(_jspx_html_data[48]);
      out.print( UIUtil.toHTML((String)pmsg.get("perfDescend")));
      out.print(_jspx_html_data[49]);
      out.print( UIUtil.toHTML((String)pmsg.get("perfOk"))     );
      out.print(_jspx_html_data[50]);
      out.print( UIUtil.toHTML((String)pmsg.get("perfClear"))     );
      out.print(_jspx_html_data[51]);
      out.print( UIUtil.toHTML((String)pmsg.get("perfCancel"))     );
      out.print(_jspx_html_data[52]);
    } catch( Exception  e ) {
      // Partial form output is dropped before the error is handled; when no page context exists
      // yet, the exception is wrapped and rethrown instead.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pc == null) throw new ServletException(e);
      pc.handlePageException(e);
    } catch( Throwable e ) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // A non-Exception Throwable is wrapped, keeping its message and cause.
      if (pc == null) throw new ServletException(e);
      pc.handlePageException(new Exception(e.getMessage(), e));
    } finally {
      // Flushes any remaining buffered output on both the success and error paths.
      if (out != null) out.flush();
      // The page context is released on every path that obtained a factory, including errors.
      if (factory != null) factory.releasePageContext(pc);
    }
  }

  /**
   * Set after the chunk array loads; volatile so other request threads see the loaded state.
   */
  private static volatile boolean _jspx_inited = false;
    /**
     * Makes setBooleanIgnoreException read its init parameter only once per class.
     */
    private static boolean checkedAttributeIgnoreException=false;
    /**
     * Starts true and becomes false only when jsp.repeatTag.ignoreException equals "true" in any
     * letter case.
     */
    private static boolean throwException=true;
    private void setBooleanIgnoreException() {
        if(checkedAttributeIgnoreException) return;
        checkedAttributeIgnoreException=true;
        // Both fields are static, so the config of the first instance to run decides the value for
        // every instance.
        String tagVal = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (tagVal != null && tagVal.toLowerCase().equals("true") )
            throwException=false;
    }

}
