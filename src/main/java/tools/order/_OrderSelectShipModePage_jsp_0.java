/*
 * Renders an HTML list of the shipping modes allowed for one order item, one page of rows at a
 * time. _jspService loads the static markup fragments once through _jspx_init into the shared
 * static _jspx_html_data array, then prints them in fixed index order with dynamic output between
 * them. It activates an OrderItemDataBean for the orderItemId parameter, asks ShippingHelper for
 * the allowable modes and copies each mode's id, carrier, code and description into a Hashtable.
 * It then prints the slice from startindex up to startindex plus listsize as checkbox rows with
 * alternating styles. Any failure clears buffered output and goes to the page context's error
 * handling.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.fulfillment.commands.ShippingHelper;
import com.ibm.commerce.fulfillment.objects.ShippingModeAccessBean;
import com.ibm.commerce.order.beans.OrderItemDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _OrderSelectShipModePage_jsp_0 extends HttpJspBase {

    /**
     * Shared by all requests and set only after _jspx_init returns without throwing, so a failed
     * load is tried again on the next request.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Reads the serialized char[][] resource stored beside this class into _jspx_html_data. A
     * missing resource (a null stream makes the ObjectInputStream constructor throw), an
     * unreadable header or content that is not a char[][] all become a JasperException, which the
     * catch in _jspService handles.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        java.io.ObjectInputStream inStream = null;
        java.io.InputStream inp = null;
        try {      
            inp  = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderSelectShipModePage_jsp_0.dat");
            inStream = new java.io.ObjectInputStream(inp);
            _jspx_html_data = (char[][])inStream.readObject();
        } catch(Exception e) {
            throw new org.apache.jasper.JasperException("Unable to open data file");
        } finally {
            // Closing the object stream also closes the stream it wraps, so the raw stream is
            // closed on its own only when the object stream was never built.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    // the page data is already loaded; a failed close is ignored
                }
            } else if (inp != null) {
                try { inp.close(); } catch (IOException e) {}
            }
        }
    }

    /**
     * Each index is printed at one fixed place in _jspService, so the resource must hold at least
     * 48 fragments, indexes 0 to 47.
     */
    static char[][]     _jspx_html_data;

    static final String  fHeader = "" ;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory factory = null;
        PageContext pageContext  = null;
        JspWriter out            = null;

        // Reads the jsp.repeatTag.ignoreException init parameter; only the first call does any
        // work.
        setBooleanIgnoreException();
        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
          
            factory       = JspFactory.getDefaultFactory();
            // A later call in the body replaces this content type with a UTF-8 one after the first
            // fragments are printed.
            response.setContentType("text/html;charset=Cp1252");
            // No error page URL, no session, an 8192-character buffer and autoflush on.
            pageContext   = factory.getPageContext(this, request, response,
                        "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out           = pageContext.getOut();
          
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

            out.print(_jspx_html_data[13]);

            out.print(_jspx_html_data[14]);

            out.print(_jspx_html_data[15]);

            out.print(_jspx_html_data[16]);

            out.print(_jspx_html_data[17]);
 
        response.setContentType("text/html;charset=UTF-8");

            out.print(_jspx_html_data[18]);

     response.setHeader ("Pragma", "No-cache");

            out.print(_jspx_html_data[19]);

     response.setDateHeader ("Expires", 0);

            out.print(_jspx_html_data[20]);

     response.setHeader ("Cache-Control", "no-cache");

            out.print(_jspx_html_data[21]);

            out.print(_jspx_html_data[22]);

            out.print(_jspx_html_data[23]);

            out.print(_jspx_html_data[24]);

    // Locale and language id both come from the CommandContext request attribute, so the page
    // needs that attribute set; without it the call below fails and the outer catch takes over.
    CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
    Locale jLocale = cmdContext.getLocale();
    String jLangId = cmdContext.getLanguageId().toString(); 
    cmdContext.getStoreId();
    cmdContext.getCurrency();

    // Titles, column headings and alert messages further down are looked up in this table by key.
    Hashtable orderNLS  = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS", jLocale);
    Vector shipModes = new Vector();

    JSPHelper helper = new JSPHelper(request);
    String orderItemId                = helper.getParameter("orderItemId");
    String actionXMLFile              = helper.getParameter("ActionXMLFile");
    // A missing or non-numeric startindex or listsize throws NumberFormatException, which the
    // outer catch handles. Example: startindex 20 and listsize 10 give endindex 30.
    int    startindex                 = Integer.parseInt(helper.getParameter("startindex"));
    int    listsize                   = Integer.parseInt(helper.getParameter("listsize"));
    int    endindex                   = startindex + listsize;
    // Row style passed to startDlistRow; it flips between 1 and 2 after each printed row.
    int    color                      = 1;


    OrderItemDataBean orderItem = new OrderItemDataBean();
    orderItem.setOrderItemId(orderItemId);
    DataBeanManager.activate(orderItem, request);
    ShippingHelper shipHelper = new ShippingHelper();
    ShippingModeAccessBean[] shipModeList = shipHelper.getAllowableShippingModes(orderItem);
    int listLen = shipModeList.length;
    // Each allowable mode becomes one Hashtable in the order the helper returned them, so
    // shipModes index j matches shipModeList index j.
    for (int i=0; i<listLen; i++){
        Hashtable aShipMode = new Hashtable();
        // Each key starts as an empty string so that the row loop can call toString on every
        // value.
        aShipMode.put("id", "");
        aShipMode.put("carrier", "");
        aShipMode.put("code", "");
        aShipMode.put("desc", "");

        String shipModeId = "";
        String carrier = "";
        String code  = "";
        String shipModeDesc = "";
        shipModeId = shipModeList[i].getShippingModeId();
        carrier    = shipModeList[i].getCarrier();
        code       = shipModeList[i].getCode();
        try{
            // The description lookup takes the language id and mode id as Integers. A non-numeric
            // id or a failed lookup is logged and leaves the description empty, so one bad mode
            // does not stop the rest of the list.
            shipModeDesc = shipModeList[i].getDescription(new Integer(jLangId), new Integer(shipModeId)).getDescription();
        }catch(Exception e){
            System.out.println("Exception in OrderSelectShipModePage.jsp (Obtain the shipping descriptions) shipModeId=" + shipModeId);
            e.printStackTrace();
            shipModeDesc = "";
        }


        // Hashtable rejects null values, so a null field keeps the empty-string default set above.
        if (shipModeId != null)     aShipMode.put("id",       shipModeId);
        if (carrier != null)        aShipMode.put("carrier",  carrier);
        if (code != null)           aShipMode.put("code",     code);
        if (shipModeDesc != null)   aShipMode.put("desc",     shipModeDesc);


        shipModes.addElement(aShipMode);
    }


    // Rounded up to include the last, partial page: 25 modes with listsize 10 give totalpage 3. A
    // listsize of 0 leaves it at 0 instead of dividing by zero.
    int totalSize = shipModes.size();
    int totalpage = 0;
    
    if (listsize > 0)
        totalpage = (totalSize + listsize - 1)/listsize;

    

            out.print(_jspx_html_data[25]);

    String title = "";

    title = (String)orderNLS.get("shippingModeTitle");

            out.print(_jspx_html_data[26]);

            out.print(UIUtil.getCSSFile(jLocale));
            out.print(_jspx_html_data[27]);

                out.print(UIUtil.toHTML(title));

            out.print(_jspx_html_data[28]);

    String selectCheckBoxAlert = "";
    selectCheckBoxAlert = (String)orderNLS.get("ModeMustBeSelectedMsg");

            out.print(UIUtil.toJavaScript(selectCheckBoxAlert));
            out.print(_jspx_html_data[29]);

    String noItemForUpdate = "";
    noItemForUpdate = (String)orderNLS.get("noItemForUpdate");

            out.print(UIUtil.toJavaScript(noItemForUpdate));
            out.print(_jspx_html_data[30]);

        // actionXMLFile carries the ActionXMLFile parameter through to the control panel.
        out.print(comm.addControlPanel(actionXMLFile, totalpage, totalSize, jLocale));

            out.print(_jspx_html_data[31]);

        out.print(comm.startDlistTable((String)orderNLS.get("selectShipModeTitle")));

            out.print(_jspx_html_data[32]);

        out.print(comm.startDlistRowHeading());

            out.print(_jspx_html_data[33]);

        out.print(comm.addDlistCheckHeading(false));

            out.print(_jspx_html_data[34]);

        out.print(comm.addDlistColumnHeading((String)orderNLS.get("shipMethod"), null, false));


            out.print(_jspx_html_data[35]);

        out.print(comm.addDlistColumnHeading((String)orderNLS.get("shipCarrier"), null, false));


            out.print(_jspx_html_data[36]);

        out.print(comm.addDlistColumnHeading((String)orderNLS.get("shipService"), null, false));

            out.print(_jspx_html_data[37]);

        out.print(comm.endDlistRow());

    String control = "";

            out.print(_jspx_html_data[38]);


        // Clamps the end of the slice: with 25 modes, startindex 20 and listsize 10, endindex 30
        // is cut to 25 and rows 20 to 24 print. An empty list prints no rows whatever the paging
        // parameters, and a startindex at or past endindex prints none either.
        if(totalSize == 0){
            endindex = 0;
        }else{
            if(endindex > totalSize)
                endindex = totalSize;
        }

        for(int j = startindex;j < endindex;j++){
            
            // Click handler passed with the row's checkbox: it calls selectOne with the mode id
            // quoted as its argument.
            control = "selectOne('" + ((Hashtable)shipModes.elementAt(j)).get("id") + "')";


            out.print(_jspx_html_data[39]);

        out.print(comm.startDlistRow(color));

            out.print(_jspx_html_data[40]);

        out.print(comm.addDlistCheck(((Hashtable)shipModes.elementAt(j)).get("id").toString(), control));

            out.print(_jspx_html_data[41]);

        out.print( comm.addDlistColumn(((Hashtable)shipModes.elementAt(j)).get("desc").toString(), "none") );

            out.print(_jspx_html_data[42]);

        out.print( comm.addDlistColumn(((Hashtable)shipModes.elementAt(j)).get("carrier").toString(), "none") );

            out.print(_jspx_html_data[43]);

        out.print( comm.addDlistColumn(((Hashtable)shipModes.elementAt(j)).get("code").toString(), "none") );

            out.print(_jspx_html_data[44]);

        out.print( comm.endDlistRow() );

            out.print(_jspx_html_data[45]);

            // Rows alternate styles 1, 2, 1, and so on, starting at 1 on every page.
            if(color == 1){
                color = 2;
            }else{
                color = 1;
            }
        }

            out.print(_jspx_html_data[46]);

        out.print(comm.endDlistTable());

            out.print(_jspx_html_data[47]);


        }
        catch(Exception e) {

            // Drops any output still buffered so the error page is not sent after partial list
            // markup.
            if ( out != null && out.getBufferSize() != 0 )  {
                out.clearBuffer();
            }
            // A failure before the page context exists, such as a data-file load error, is
            // rethrown as a ServletException instead.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);

        }
        catch(Throwable e) {

            if ( out != null && out.getBufferSize() != 0 )  {
                out.clearBuffer();
            }
            // Throwables that are not Exceptions are wrapped, keeping the message and cause.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(new Exception(e.getMessage(), e));

        } finally {

            // Runs on success and failure alike: flushes what is left, then hands the page context
            // back to the factory.
            if ( out != null ) out.flush();
        
            if (factory != null) factory.releasePageContext(pageContext);
            
    }
      
   }

   private static boolean     throwException  = true ;
   private static boolean     checkedAttributeIgnoreException = false;

    
    /**
     * Checks the init parameter on the first call only; later calls return at once. throwException
     * becomes false only when the parameter equals true in any letter case.
     */
    private void setBooleanIgnoreException() {
        
        if ( checkedAttributeIgnoreException )  {
            return;
        }
        checkedAttributeIgnoreException  = true;
        
        String attr = getServletConfig().getInitParameter( "jsp.repeatTag.ignoreException" );
        if ( attr != null && attr.toLowerCase().equals("true") ) {
            throwException = false;
        }
    }
}
