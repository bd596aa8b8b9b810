/*
 * Renders a paged HTML list of the fulfillment centers for the current store and language. Each
 * request prints fixed markup chunks, loaded once from a serialized class-loader resource, between
 * dynamic values. A request-scoped list bean is fetched or created, keyed by the store and
 * language of the CommandContext request attribute, then activated. Its items are sliced by the
 * startindex and listsize parameters into rows whose style alternates, with labels from a
 * locale-specific resource table. Failures clear the buffer and go to the page context's error
 * handling, and the finally block flushes the writer and releases the context.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.fulfillment.beans.FFMOrderItemsDataBean;
import com.ibm.commerce.fulfillment.beans.FFMOrderItemsListDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _FFMCenterList_jsp_0 extends HttpJspBase {

    public _FFMCenterList_jsp_0( ) {
    }

    /**
     * Set to true only after _jspx_init returns, so a failed load is tried again on the next
     * request; volatile makes the change visible to other request threads.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Markup chunks that _jspService prints by index, 0 to 56; null until _jspx_init has run.
     */
    static char _jspx_html_data[][] = null;
    final static String fHeader = "";

/**
 * Reads one serialized char[][] from the class loader. A missing resource gives a null stream,
 * which the ObjectInputStream constructor rejects; that failure, a read error or a bad cast all
 * become a JasperException that carries no cause.
 */
public final void _jspx_init() throws JasperException {
    ObjectInputStream ois = null;
    java.io.InputStream stream = null;
    int count = 0;
    try {
stream = this.getClass().getClassLoader().getResourceAsStream("tools/inventory/_FFMCenterList_jsp_0.dat");
ois = new ObjectInputStream(stream);
_jspx_html_data = (char[][])ois.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file" );
    } finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed
      // directly only when wrapping failed.
      if (ois != null) {
        try {
          ois.close();
        } catch (IOException ioe) {
        }
      } else if (stream != null) {
        try { stream.close(); } catch (IOException ioe) {}
      }
    }
}

public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
	JspFactory factory = null;
        PageContext pageContext = null;
	ServletContext application = null;
	ServletConfig config = null;
        JspWriter out = null;
	Object page = this;
	Object delAttrsTable = null;
	// Runs before any output and reads the init parameter just once for the class.
	setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
      _jspx_init();
      _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page URL, no session, an 8192-character buffer and autoflush on.
      pageContext = factory.getPageContext(this, request, response,
			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();

        out.print( _jspx_html_data[0] );
        out.print( _jspx_html_data[1] );
        out.print( _jspx_html_data[2] );
        out.print( _jspx_html_data[3] );
        out.print( _jspx_html_data[4] );
        out.print( _jspx_html_data[5] );
        out.print( _jspx_html_data[6] );
        out.print( _jspx_html_data[7] );
        out.print( _jspx_html_data[8] );
        out.print( _jspx_html_data[9] );
        out.print( _jspx_html_data[10] );
        out.print( _jspx_html_data[11] );
        out.print( _jspx_html_data[12] );
        out.print( _jspx_html_data[13] );
        out.print( _jspx_html_data[14] );

        response.setContentType("text/html;charset=UTF-8");
        out.print( _jspx_html_data[15] );

        response.setHeader("Pragma", "No-cache");
        out.print( _jspx_html_data[16] );

        response.setDateHeader("Expires", 0L);
        out.print( _jspx_html_data[17] );

        response.setHeader("Cache-Control", "no-cache");
        out.print( _jspx_html_data[18] );

        out.print( _jspx_html_data[19] );

        out.print( _jspx_html_data[20] );

        // request-scoped bean, created on first use
        FFMOrderItemsListDataBean ffmCenterListBean = null;
        boolean ffmCenterListBeanCreated = false;
        // Locking the request makes the lookup and the store of the attribute one step, so
        // concurrent code sharing this request cannot create two beans.
        synchronized (request) {
            ffmCenterListBean = (FFMOrderItemsListDataBean) pageContext.getAttribute("ffmCenterListBean", PageContext.REQUEST_SCOPE);
            if (ffmCenterListBean == null) {
                ffmCenterListBeanCreated = true;
                try {
                    ffmCenterListBean = (FFMOrderItemsListDataBean) Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.fulfillment.beans.FFMOrderItemsListDataBean");
                } catch (Exception exc) {
                    throw new ServletException(" Cannot create bean of class com.ibm.commerce.fulfillment.beans.FFMOrderItemsListDataBean");
                }
                pageContext.setAttribute("ffmCenterListBean", ffmCenterListBean, PageContext.REQUEST_SCOPE);
            }
        }
        // Chunk 21 is printed only on the request that created the bean.
        if (ffmCenterListBeanCreated) {
            out.print( _jspx_html_data[21] );
        }

        out.print( _jspx_html_data[22] );

        Hashtable ffmNLS = null;
		int i = 0;
		int startIndex = 0;
		int listSize = 0;
		int endIndex = 0;
		int counter = 0;

		// The CommandContext must be set as a request attribute; without it the next call throws
		// NullPointerException, which the catch below routes to the error page.
		CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
		commandContext.getUserId();
		Locale cmdLocale = commandContext.getLocale();
		ffmNLS = (Hashtable)ResourceDirectory.lookup("inventory.FFMCenterNLS", cmdLocale);
		String storeId = commandContext.getStoreId().toString();
		// Both keys must be set before activation, which fills the bean from them.
		ffmCenterListBean.setDataBeanKeyLanguageId(commandContext.getLanguageId().toString());
		ffmCenterListBean.setDataBeanKeyStoreentId(storeId);
		DataBeanManager.activate(ffmCenterListBean, request);
		FFMOrderItemsDataBean[] listData = ffmCenterListBean.getFFMOrderItemsList();

		// A null list leaves counter at 0, which later prints the empty-list message.
		if (listData != null) {
			counter = listData.length;
		}

        out.print( _jspx_html_data[23] );
        out.print( fHeader );
        out.print( _jspx_html_data[24] );
        out.print( UIUtil.getCSSFile(cmdLocale) );
        out.print( _jspx_html_data[25] );
        out.print( counter );
        out.print( _jspx_html_data[26] );
        out.print( UIUtil.toJavaScript((String) ffmNLS.get("ffmCenterNewTitle")) );
        out.print( _jspx_html_data[27] );
        out.print( UIUtil.toJavaScript((String) ffmNLS.get("ffmCenterNewTitle")) );
        out.print( _jspx_html_data[28] );
        out.print( UIUtil.toJavaScript((String) ffmNLS.get("ffmCenterChangeTitle")) );
        out.print( _jspx_html_data[29] );
        out.print( UIUtil.toJavaScript((String) ffmNLS.get("ffmCenterChangeTitle")) );
        out.print( _jspx_html_data[30] );
        out.print( UIUtil.toJavaScript((String) ffmNLS.get("deleteFFC")) );
        out.print( _jspx_html_data[31] );
        out.print( UIUtil.toJavaScript((String) ffmNLS.get("deleteFFC")) );
        out.print( _jspx_html_data[32] );
        out.print( "/webapp/wcs/tools/servlet/NewDynamicListView?ActionXMLFile=inventory.FFMCenterList&cmd=FFMCenterListView" );
        out.print( _jspx_html_data[33] );
        out.print( UIUtil.toHTML((String) ffmNLS.get("inventoryAdjustmentTitle")) );
        out.print( _jspx_html_data[34] );

 		 // A missing or non-numeric parameter throws NumberFormatException. A listsize of 0 makes
 		 // the page count below divide by zero.
 		 startIndex = Integer.parseInt(request.getParameter("startindex"));
			listSize = Integer.parseInt(request.getParameter("listsize"));
			endIndex = startIndex + listSize;
			int row = 1;
			int totalSize = counter;
			// This rounds up to include the last, partial page: 25 items with listsize 10 give 3.
			int totalPage = (totalSize + listSize - 1)/listSize;

        out.print( _jspx_html_data[35] );
        String cpLabel = "inventory.FFMCenterList";
        out.print( comm.addControlPanel(cpLabel,totalPage,totalSize, cmdLocale) );

        out.print( _jspx_html_data[36] );
        out.print(comm.startDlistTable((String) ffmNLS.get("ffmCenterTableSum")));

        out.print( _jspx_html_data[37] );
        out.print(comm.startDlistRowHeading());

        out.print( _jspx_html_data[38] );
        out.print(comm.addDlistCheckHeading());
        out.print( _jspx_html_data[39] );
        out.print( _jspx_html_data[40] );
        out.print( _jspx_html_data[41] );
        out.print(comm.addDlistColumnHeading((String) ffmNLS.get("fulfillmentCenterName"), null, false));
        out.print( _jspx_html_data[42] );
        out.print(comm.addDlistColumnHeading((String) ffmNLS.get("fulfillmentDisplayName"), null, false));
        out.print( _jspx_html_data[43] );
        out.print(comm.endDlistRow());
        out.print( _jspx_html_data[44] );

	// Clamps the slice to the list: startindex 20, listsize 10 and 25 items give endIndex 30, cut
	// to 25, so rows 20 to 24 print. A startindex at or past the list size prints no rows.
	if (endIndex > counter) {
		endIndex = counter;
	}
	for (i=startIndex; i < endIndex; i++) {
		FFMOrderItemsDataBean orderItem = listData[i];

        out.print( _jspx_html_data[45] );
            out.print(comm.startDlistRow(row));
        out.print( _jspx_html_data[46] );

                 // The checkbox value joins the center id and the Y/N key with a comma.
                 out.print(comm.addDlistCheck(orderItem.getDataBeanKeyFulfillmentCenterId() + "," + orderItem.getDataBeanKeyYorN(), 
  					                      "parent.setChecked();check();"));

        out.print( _jspx_html_data[47] );
        // The name cell links to changeFFMCenter with this center's id; the display-name cell
        // below gets no link.
        out.print(comm.addDlistColumn(UIUtil.toHTML(orderItem.getDataBeanKeyName()),"javascript:changeFFMCenter('" + orderItem.getDataBeanKeyFulfillmentCenterId() + "');"));
        out.print( _jspx_html_data[48] );
        out.print(comm.addDlistColumn(UIUtil.toHTML(orderItem.getDataBeanKeyDisplayName()),"none"));

        out.print( _jspx_html_data[49] );
          out.print(comm.endDlistRow());

        out.print( _jspx_html_data[50] );
   
          	// Alternates the row style passed to startDlistRow: 1, 2, 1, 2...
          	if (row == 1) {
          		row = 2;
          	}
          	else {
          		row = 1;
          	}

        out.print( _jspx_html_data[51] );
 
	}

        out.print( _jspx_html_data[52] );
        out.print(comm.endDlistTable());

        out.print( _jspx_html_data[53] );

	// Checks the whole list, not the page slice, so an empty page of a non-empty list shows no
	// message.
	if (counter == 0) {

        out.print( _jspx_html_data[54] );
          out.print(ffmNLS.get("noffmcenter"));
        out.print( _jspx_html_data[55] );

	}

        out.print( _jspx_html_data[56] );
    } catch (Exception ex) {
        // Drops partial page output so that the error handling starts from an empty buffer.
        if ( out != null && out.getBufferSize() != 0 )
          out.clearBuffer();
        // Without a page context there is no error handler, so the exception is wrapped and
        // rethrown to the container.
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException( ex );
        return;
    } catch (Throwable t) {
       if ( out != null && out.getBufferSize() != 0 )
         out.clearBuffer();
       // The message and cause of a non-Exception throwable survive this wrapping.
       if (pageContext == null) throw new ServletException(t);
       pageContext.handlePageException(new Exception(t.getMessage(), t));
       return;
    }
    finally {
       if (out != null) {
         out.flush();
       }
       // Releases the page context even after errors; this check guards against a failure before
       // the factory was obtained.
       if (factory != null) factory.releasePageContext(pageContext);
    }
  }
/**
 * Static, so all instances share them; the first call to setBooleanIgnoreException sets the first
 * flag and may clear the second.
 */
private static boolean checkedAttributeIgnoreException = false;
private static boolean throwException = true;

/**
 * Reads the jsp.repeatTag.ignoreException init parameter once per class. The flags are not locked,
 * so concurrent first calls may each read the same parameter.
 */
private void setBooleanIgnoreException() {
	//initialize the attribute
	if(checkedAttributeIgnoreException){
		return;
	}
	checkedAttributeIgnoreException = true;
	ServletConfig config = this.getServletConfig();
	String temp = config.getInitParameter("jsp.repeatTag.ignoreException");
	// The match ignores case, so "TRUE" or "True" also clears throwException; any other value or
	// no value leaves it true.
	if (temp != null && temp.toLowerCase().equals("true")) {
		throwException = false;
	}
}
}
