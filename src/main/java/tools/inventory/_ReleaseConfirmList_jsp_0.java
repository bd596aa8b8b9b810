/*
 * Renders a paged list of order releases for the current store and fulfillment center, with a
 * check box on each row. Each request first prints static HTML blocks that are loaded once from a
 * serialized resource, then finds or creates a request-scoped list bean. The bean is filled only
 * when a fulfillment center ID is known. The rows shown are cut to the window given by the
 * startindex and listsize parameters, and any failure while rendering is routed to the page
 * exception handler.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.inventory.beans.ReleaseShipDataBean;
import com.ibm.commerce.inventory.beans.ReleaseShipListDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Timestamp;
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

public class _ReleaseConfirmList_jsp_0 extends HttpJspBase  {

                /**
                 * Static HTML blocks, indexed in print order; null until _jspx_init has run once,
                 * after which every request shares the same array.
                 */
                static char[][] _jspx_html_data = null;
                static final String fHeader = "";

                /**
                 * Marks that _jspx_html_data has been loaded, so the resource is read only on the
                 * first request that finds it false.
                 */
                private static volatile boolean _jspx_inited = false;

                // Loads the static HTML blocks of the page from the serialized data file.
                public final void _jspx_init() throws JasperException {

                    ObjectInputStream oin = null;
                    InputStream inStream = null;

                    try {
                        inStream = getClass().getClassLoader().getResourceAsStream("tools/inventory/_ReleaseConfirmList_jsp_0.dat");
                        oin = new ObjectInputStream(inStream);
                        _jspx_html_data = (char[][])oin.readObject();

                    } catch (Exception ex) {
                         throw new JasperException("Unable to open data file");
                    } finally {
                        // Closing the ObjectInputStream also closes the stream it wraps, so
                        // inStream is closed directly only when the wrapper was never built.
                        if(oin!=null) try {oin.close();} catch (IOException e) {}
                        else if(inStream!=null) try { inStream.close(); } catch (IOException e) {}
                    }
                }


  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        PageContext pageContext = null;
        JspFactory factory = null;
        JspWriter out                   = null;

        setBooleanIgnoreException();

    try {
        if (_jspx_inited == false) {
            _jspx_init();
            _jspx_inited = true;
        }
        factory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=Cp1252");
        // No session is requested, and the writer has an 8192-character buffer with autoflush on.
        pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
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
        // CACHE
        response.setHeader("Pragma","No-cache");
        out.print(_jspx_html_data[19]);
        response.setDateHeader("Expires",0L);
        out.print(_jspx_html_data[20]);
        response.setHeader("Cache-Control","no-cache");
        out.print(_jspx_html_data[21]);
        out.print(_jspx_html_data[22]);
        out.print(_jspx_html_data[23]);

  // Create and initialize ReleaseShipListDataBean
  ReleaseShipListDataBean releaseShipList; // this is the databean
  boolean beanCreated = false;
 // Locking the request makes the lookup and the store of the bean a single step, so two page parts
 // sharing one request cannot both create it.
 synchronized (request) {
  releaseShipList = (ReleaseShipListDataBean)pageContext.getAttribute("releaseShipList", PageContext.REQUEST_SCOPE);
  if (releaseShipList == null) {
    beanCreated = true;
    try { 
	releaseShipList = (ReleaseShipListDataBean)Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.inventory.beans.ReleaseShipListDataBean");
    } catch (Exception ex) {
        throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.inventory.beans.ReleaseShipListDataBean");
    }
    pageContext.setAttribute("releaseShipList", releaseShipList, PageContext.REQUEST_SCOPE);
  }
} 
 // Block 24 is printed only when this page made the bean, not when an earlier part of the request
 // already stored it.
 if(beanCreated) {
                out.print(_jspx_html_data[24]);
                  }
        out.print(_jspx_html_data[25]);


/*** INITIALIZE ***/
  //
  // GET PARAMETERS
  //
  ReleaseShipDataBean[] orderList = null;
  int totalShips = 0;
 
  // Look up user ID from request objects
  // Locale and language ID also obtained from the command context.
  CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
  cmdContext.getUserId();
  Locale locale = cmdContext.getLocale();  
  // The trimmed language ID string later chooses the order of the address parts.
  String lang_id=cmdContext.getLanguageId().toString().trim();  
  
  // Read the resource bundle for the current locale.
  Hashtable nl = (Hashtable)ResourceDirectory.lookup("inventory.FulfillmentNLS", locale);

  // Whether a manifest was found for the confirmed releases.
  String stat = request.getParameter("manifestFound");

/*** SET UP DATA BEANS ***/

  releaseShipList.setStoreentId(cmdContext.getStoreId().toString());
  String ffcenter = UIUtil.getFulfillmentCenterId(request);
  String ffcenterId;
  // A center ID equal to the text "null", in any case, counts as no center.
  if (ffcenter.equalsIgnoreCase("null")) 
  ffcenterId = "";
  else 
  ffcenterId = ffcenter.trim();    

  // Without a center ID the bean is never activated, orderList stays null and totalShips stays 0,
  // so the page shows no rows and prints the no-rows message.
  if(ffcenterId.length() > 0) {
     releaseShipList.setFfmcenterId(ffcenterId);                       
     DataBeanManager.activate(releaseShipList, request);
     orderList = releaseShipList.getReleaseShipList();
     if (orderList != null) {
        totalShips = orderList.length;
     }
  }       


/*** DISPLAY ***/

  //
  // SET UP DLIST TABLE
  //
  out.print(_jspx_html_data[26]);
  out.print(fHeader);
out.print(_jspx_html_data[27]);
out.print(UIUtil.getCSSFile(locale));
out.print(_jspx_html_data[28]);

// produce script focused on translations
out.print(UIUtil.toJavaScript((String)nl.get("confirmError")));
out.print(_jspx_html_data[29]);
out.print(UIUtil.toJavaScript((String)nl.get("confirmInfo")));
out.print(_jspx_html_data[30]);
 

// A missing manifestFound parameter is printed inside the quotes, so the script gets the string
// "null" and neither dialog call below is emitted.
out.println("var manifestFound = \""+(stat == null ? null : UIUtil.toJavaScript(stat))+"\";");


if ((stat != null)&&(stat.equals("No"))) {
out.println("alertDialog(found);"); 
}
else if ((stat != null)&&(stat.equals("Yes"))) {
out.println("alertDialog(did);");
}

out.print(_jspx_html_data[31]);
out.print(UIUtil.toJavaScript(ffcenterId));
out.print(_jspx_html_data[32]);
out.print(UIUtil.toJavaScript((String)nl.get("FFCnone")));
out.print(_jspx_html_data[33]);
out.print(UIUtil.toJavaScript((String)nl.get("PackageList")));
out.print(_jspx_html_data[34]);
// URL that the list view uses to reload itself with this XML action file.
out.print("/webapp/wcs/tools/servlet/NewDynamicListView?ActionXMLFile=inventory.ReleaseConfirmList&cmd=ReleaseConfirmListView");
out.print(_jspx_html_data[35]);
out.print(totalShips);
out.print(_jspx_html_data[36]);


// A missing or non-numeric startindex or listsize throws NumberFormatException, which the catch
// below passes to the page exception handler.
int startIndex = Integer.parseInt(request.getParameter("startindex"));
int listSize    = Integer.parseInt(request.getParameter("listsize"));
int endInd   = startIndex + listSize;
int rowselected=1;
int totalPack=totalShips;

// Page count for the control panel, with the last, partial page: 25 rows with a list size of 10
// gives 3. A list size of 0 throws ArithmeticException, which goes to the page exception handler.
int numPages = (totalPack + listSize - 1)/listSize;


out.print(_jspx_html_data[37]);
// The control panel gets the page count and the total row count, not only the rows of the current
// window.
out.print(comm.addControlPanel("inventory.ReleaseConfirmList",numPages,totalPack,locale));
out.print(_jspx_html_data[38]);
out.print(comm.startDlistTable((String)nl.get("ReleaseConfirmList")));
out.print(_jspx_html_data[39]);
out.print(comm.startDlistRowHeading());
out.print(_jspx_html_data[40]);

  // Heading cell for the column that holds each row's check box.
  out.print(comm.addDlistCheckHeading());
out.print(_jspx_html_data[41]);
 //headings
out.print(_jspx_html_data[42]);
out.print(comm.addDlistColumnHeading((String)nl.get("RSCLOrderNumber"), null, false));
out.print(_jspx_html_data[43]);
out.print(comm.addDlistColumnHeading((String)nl.get("RSCLReleaseNumber"), null, false));
out.print(_jspx_html_data[44]);
out.print(comm.addDlistColumnHeading((String)nl.get("RSCLShippingAddress"), null, false));
out.print(_jspx_html_data[45]);
out.print(comm.addDlistColumnHeading((String)nl.get("RSCLUpdatedDate"), null, false));
out.print(_jspx_html_data[46]);
out.print(comm.endDlistRow());
out.print(_jspx_html_data[47]);

  //rows
  String comma1= ", ";
  String blank1= " ";
 
  // Clamping keeps the last page inside the array: startindex 20 with listsize 10 and 25 releases
  // gives endInd 30, cut to 25, so rows 20 to 24 are shown.
  if(endInd > totalShips)
    endInd = totalShips;
  
  // When orderList is null, totalShips is 0 and endInd is clamped to 0, so a start index of 0 or
  // more runs no iterations and orderList is never read.
  for (int i=startIndex; i <  endInd; i++) {
  	ReleaseShipDataBean shipItem = orderList[i];
  	String orderNumber = shipItem.getOrdersId();
  	if(orderNumber == null)
  	orderNumber = "";
  	String releaseNumber = shipItem.getOrdReleaseNum();
  	if(releaseNumber == null)
  	releaseNumber = ""; 
  	String tempTxt = shipItem.getShipmodeId();
  	if(tempTxt == null)
  	tempTxt = "";
  	String shipAddress;
  	// addressN with a comma for the default order, addressN+3 with a blank for the reversed order
  	String address1 = shipItem.getCity();
  	// Null parts add nothing in either order: city Paris, no state and country FR give "Paris, FR,
  	// " in the comma order and "FR Paris " in the reversed order.
  	String address4 = "";
  	if(address1 == null)
  	address1 = "";
  	else {
  	address4 = address1 + blank1;
  	address1 = address1 + comma1;
        }
        String address2 = shipItem.getState();
  	String address5 = "";
  	if(address2 == null)
  	address2 = "";
  	else {
  	address5 = address2 + blank1;
  	address2 = address2 + comma1;
  	}
  	String address3 = shipItem.getCountry();
  	String address6 = "";
  	if(address3 == null)
  	address3 = "";
  	else {
  	address6 = address3 + blank1;
  	address3 = address3 + comma1;
  	}
        // The language IDs -7, -8, -9 and -10 take the reversed country, state, city order; every
        // other ID, listed or not, gets the city, state, country order.
        if (lang_id.equals("-3")) {
        shipAddress = address1 + address2 +address3;
        }
        else if (lang_id.equals("-6")) {
        shipAddress = address1 + address2 + address3;
	}
	else if (lang_id.equals("-5")) {
	shipAddress = address1 + address2 +address3;
	}
	else if (lang_id.equals("-2")) {
	shipAddress = address1 + address2 +address3; 
	}
	else if (lang_id.equals("-4")) {
	shipAddress = address1 + address2 + address3;
	}
	else if (lang_id.equals("-7")) {
	shipAddress= address6 + address5 +address4;
	}
	else if (lang_id.equals("-10")) {
	shipAddress = address6 + address5 + address4;
        }
	else if (lang_id.equals("-9")) {
	shipAddress = address6 + address5 + address4;
	}
	else if (lang_id.equals("-8")) {
	shipAddress = address6 + address5 +address4;
	}
        else {
        shipAddress = address1 + address2 + address3;
        }
  	
  	String lastUpdate = shipItem.getLastUpdate();
  	String forUpdate;
  	if (lastUpdate == null) {
  	forUpdate = "";
  	}
  	else { forUpdate = TimestampHelper.getDateFromTimestamp(Timestamp.valueOf(lastUpdate), locale);
  	}  
  	
  	//Begin to write data
  	out.print(_jspx_html_data[48]);
  	
    out.print(comm.startDlistRow(rowselected));
out.print(_jspx_html_data[49]);
// The check box value joins order number, release number and ship mode ID with commas, and a null
// part is left as an empty field.
out.print(comm.addDlistCheck(orderNumber+","+releaseNumber+","+tempTxt,"none"));
out.print(_jspx_html_data[50]);

 // order number
  out.print(comm.addDlistColumn(orderNumber,"none"));
out.print(_jspx_html_data[51]);
// release number
out.print(comm.addDlistColumn(releaseNumber,"none"));
out.print(_jspx_html_data[52]);
 // shipping address
  out.print(comm.addDlistColumn(UIUtil.toHTML(shipAddress),"none"));
out.print(_jspx_html_data[53]);
out.print(comm.addDlistColumn(forUpdate,"none"));
out.print(_jspx_html_data[54]);
  out.print(comm.endDlistRow());
out.print(_jspx_html_data[55]);
 // Alternates the row style between 1 and 2, starting at 1 for the first row shown.
 if (rowselected==1) {rowselected=2;} else {rowselected=1;}
out.print(_jspx_html_data[56]);

  	} // end for loop
  	
  	
out.print(_jspx_html_data[57]);
out.print( comm.endDlistTable());
out.print(_jspx_html_data[58]);

  // The no-rows message depends on the full count, not on the current window, so an empty window
  // on a non-empty list prints no message.
  if(totalShips == 0) {
out.print(_jspx_html_data[59]);
out.print(UIUtil.toHTML((String)nl.get("RSCLNoRows")));
out.print(_jspx_html_data[60]);

  }
out.print(_jspx_html_data[61]);
return;
}catch (Exception e) {
       // Clearing the buffer drops the part of the page already written, so the client gets the
       // error output instead of a half-built list.
       if ((out != null) && (out.getBufferSize() != 0)) 
        out.clearBuffer(); // do not flush the buffer to client output stream
         // A null page context means the failure came before it was obtained, so the exception is
         // wrapped and rethrown to the container.
         if (pageContext == null) throw new ServletException(e);
         pageContext.handlePageException(e);
      return;
 }catch (Throwable e) {
       if ((out != null) && (out.getBufferSize() != 0)) 
        out.clearBuffer(); // do not flush the buffer to client output stream
         // The message and cause of the Throwable are kept.
         if (pageContext == null) throw new ServletException(e);
         pageContext.handlePageException(new Exception(e.getMessage(), e));
      return;
 } finally {
      // Runs on success and on failure: whatever is left in the buffer is sent, and the page
      // context goes back to the factory that issued it.
      if (out != null) out.flush();
      if (factory != null) factory.releasePageContext(pageContext);
    }
}

/**
 * Set once the init parameter has been read, so each later call of setBooleanIgnoreException
 * returns at once.
 */
private static boolean checkedAttributeIgnoreException = false;
/**
 * Stays true unless the jsp.repeatTag.ignoreException init parameter is "true".
 */
private static boolean throwException = true;


        /**
         * Reads the jsp.repeatTag.ignoreException init parameter on the first call only; the value
         * "true", in any letter case, turns throwException off, while a missing parameter or any
         * other value leaves it on.
         */
        private void setBooleanIgnoreException()
        {
            if (checkedAttributeIgnoreException == true)
                return;
            checkedAttributeIgnoreException = true;
            String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
            if (value != null) {
                if (value.toLowerCase().equals("true"))
                    throwException = false;
            }
        }

}
