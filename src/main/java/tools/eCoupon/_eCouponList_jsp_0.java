/*
 * Renders an HTML page that lists eCoupon promotions in a paged, sortable table, mixing static
 * text blocks with values computed per request. The text blocks are read once from a serialized
 * resource into a shared static array, and the service method prints them in index order. The
 * request's CommandContext supplies locale, store and language. An action definition named by the
 * ActionXMLFile parameter supplies the list bean class, resource bundle, bean parameters, script
 * files and form name. The reflectively created SimpleDynamicListBean is activated, then queried
 * for list size, headings and row columns while the table is built.
 */
package tools.eCoupon;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.common.ui.SimpleDynamicListBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.utils.TimestampHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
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

public class _eCouponList_jsp_0 extends HttpJspBase {

 /**
  * Filled by _jspx_init and read by every request; the service method uses indices 0 through 80,
  * so the data file must hold at least 81 blocks.
  */
 static char[][] _jspx_html_data = null;
 static final String fHeader = "";

 public _eCouponList_jsp_0( ) {
 }

 /**
  * Checked on each request so the text blocks are loaded before the first print; set only after a
  * load succeeds.
  */
 private static volatile boolean _jspx_inited = false;
 /**
  * Guards setBooleanIgnoreException so the init parameter is read once per class, not once per
  * request.
  */
 private static boolean checkedAttributeIgnoreException = false;
 private static boolean throwException = true;

 // Loads the static page text blocks from the accompanying data file.
 public final void _jspx_init() throws JasperException {
	ObjectInputStream oin = null;
	InputStream fin = null;
	// A missing resource gives a null stream, and the ObjectInputStream constructor then fails;
	// that failure is caught below like any other.
	try {
		fin = this.getClass().getClassLoader()
			.getResourceAsStream("tools/eCoupon/_eCouponList_jsp_0.dat");
		oin = new ObjectInputStream(fin);
		_jspx_html_data = (char[][]) oin.readObject();
	} catch (Exception ex) {
		// A missing file, a corrupt stream or content that is not a char[][] all end here, and the
		// original cause is not kept.
		throw new JasperException("Unable to open data file");
	} finally {
		// Closing the object stream also closes the underlying stream; the else branch covers the
		// case where the stream opened but the ObjectInputStream could not be built.
		if (oin != null) {
			try {
				oin.close();
			} catch (IOException ignore) {
			}
		} else if (fin != null) {
			try { fin.close(); } catch (IOException ignore) {}
		}
	}
 }

 public void _jspService(HttpServletRequest request, HttpServletResponse response)
	 throws IOException, ServletException {

		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		JspWriter out = null;

		setBooleanIgnoreException();

		try {
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// No error page, no session, an 8192-character buffer and auto-flush; the later UTF-8
			// content type and no-cache headers only take effect while that buffer has not yet
			// been flushed.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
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
      out.print(_jspx_html_data[18]);
      out.print(_jspx_html_data[19]);
      out.print(_jspx_html_data[20]);
      out.print(_jspx_html_data[21]);
      out.print(_jspx_html_data[22]);
      out.print(_jspx_html_data[23]);
      out.print(_jspx_html_data[24]);
 response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[25]);
	// Together with Expires 0 (the epoch, already past) and Cache-Control, this keeps the list
	// from being served from a cache.
	response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[26]);
	response.setDateHeader ("Expires", 0);
      out.print(_jspx_html_data[27]);
	response.setHeader("Cache-Control","no-cache");
      out.print(_jspx_html_data[28]);
      out.print(_jspx_html_data[29]);

	//
	// Access the CommandContext, Locale and resource bundles.
	//

      out.print(_jspx_html_data[30]);
 CommandContext commandContext;
	CommandContext locCommandContext;
	Locale			jLocale; 

	// Without this attribute the page stops after the first static blocks; the finally clause
	// still flushes them.
	commandContext = (CommandContext)request.getAttribute("CommandContext");
	if (commandContext == null) {
		return;
	}

	commandContext.getLanguageId().toString();
	commandContext.getStoreId();
	jLocale = commandContext.getLocale();
 	 Hashtable  rbTable = (Hashtable) ResourceDirectory.lookup("eCoupon.eCouponWizardNLS", jLocale);
  	 // Built here and printed later inside the page head; the stylesheet path depends on the
  	 // request locale.
  	 String META_TAGS = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>"+
		"<META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>"+
		"<LINK rel='stylesheet' href='"+UIUtil.getCSSFile(jLocale)+"'"+"type='text/css'>";

      out.print(_jspx_html_data[31]);
      out.print(_jspx_html_data[32]);

	   // The same attribute is read again, so jLocale keeps the value set above.
	   locCommandContext = (CommandContext)request.getAttribute("CommandContext");
      jLocale = locCommandContext.getLocale();
	//Get the action list .
	String ActionStr = request.getParameter("ActionXMLFile");
	System.out.println(" XML FIle ="+ActionStr);
     	// A name that resolves to nothing makes the next get throw; the outer catch sends that to
     	// handlePageException.
     	Hashtable ActionHash =(Hashtable)ResourceDirectory.lookup(ActionStr);
	System.out.println(" ActionXML ="+ActionHash  );
	//Get the action information
	Hashtable actionhash =(Hashtable)ActionHash.get("action");
	System.out.println(" Action ="+actionhash );
	//Get the Bean class
	String beanClass = (String) actionhash.get("beanClass");
	System.out.println(" BeanClass ="+beanClass );
     //Load the bean
	String resourceFile = (String) actionhash.get("resourceBundle");
 	System.out.println(" Resource File ="+resourceFile);
	// The named class needs a public no-argument constructor and must be a SimpleDynamicListBean,
	// otherwise the exception goes to the error handling below.
	SimpleDynamicListBean dlb = (SimpleDynamicListBean) Class.forName(beanClass).newInstance();
	// This bundle supplies every label, message and status text printed below.
	Hashtable rb = (Hashtable) ResourceDirectory.lookup(resourceFile, jLocale);

	// Set some parameters of our own
	String storeID = locCommandContext.getStoreId().toString();
	System.out.println(" Store Id ="+storeID );
	String langID = locCommandContext.getLanguageId().toString();
	System.out.println(" Language Id ="+langID);

	// These are set before the loop, so a parameter of the same name listed in the action
	// definition and present in the request overrides them.
	dlb.setParm("storeID", storeID);
	dlb.setParm("languageID", langID);

	// Set bean parms from the parms specified in the command panel XML
	Hashtable parmhash = (Hashtable) actionhash.get("parameter");
	Enumeration parmlist = parmhash.keys();
	while (parmlist.hasMoreElements()) {
		String parmname = (String) parmlist.nextElement();
		String parmvalue = request.getParameter(parmname);
		if (parmvalue != null) {
			dlb.setParm(parmname, parmvalue);
		}
	}
	// The bean always receives 0 for both; the rows to show are sliced below from the request's
	// own startindex and listsize.
	dlb.setParm("startindex", "0");
	dlb.setParm("endindex", "0");
	// Activate the bean
	DataBeanManager.activate((DataBean) dlb, request);

      out.print(_jspx_html_data[33]);
 Vector v;
      Vector jsphashes;
jsphashes = null;
v = Util.convertToVector(actionhash.get("jsFile"));
      if (v != null) {
        jsphashes = v;
      }
      if (jsphashes != null) {
        // Each jsFile entry's src is printed between two static blocks; entries without src
        // produce nothing.
        for (Enumeration enumeration = jsphashes.elements(); enumeration.hasMoreElements(); ) {
        	Hashtable jshash = (Hashtable)enumeration.nextElement();

	   		String jspfile = (String) jshash.get("src");
      		if ( jspfile != null) {	   			
      out.print(_jspx_html_data[34]);
      out.print(jspfile);
      out.print(_jspx_html_data[35]);
			}	
		}	

    }

      out.print(_jspx_html_data[36]);
      out.print( META_TAGS);
      out.print(_jspx_html_data[37]);
 String cssFile = UIUtil.getCSSFile(jLocale); 
      out.print( cssFile  );
      out.print(_jspx_html_data[38]);

				//***** Section : scrollcontrol
				Hashtable schash =(Hashtable)actionhash.get("scrollcontrol");
				if (schash != null) {
					String titletxt = (String) schash.get("title");
			
      out.print(_jspx_html_data[39]);
      out.print(UIUtil.toHTML((String)rb.get(titletxt)));
      out.print(_jspx_html_data[40]);
				}

      out.print(_jspx_html_data[41]);
      // Messages placed inside script text are JavaScript-escaped, unlike the HTML-escaped title
      // above.
      out.print(UIUtil.toJavaScript((String)rb.get("createECoupon")));
      out.print(_jspx_html_data[42]);
      out.print(UIUtil.toJavaScript((String)rb.get("eCouponDeleteMsg")));
      out.print(_jspx_html_data[43]);
      out.print("promoId");
      out.print(_jspx_html_data[44]);
      out.print("status");
      out.print(_jspx_html_data[45]);
      out.print("promoId");
      out.print(_jspx_html_data[46]);
      out.print("status");
      out.print(_jspx_html_data[47]);
      out.print(storeID);
      out.print(_jspx_html_data[48]);
      out.print(langID);
      out.print(_jspx_html_data[49]);
      out.print(dlb.getListSize());
      out.print(_jspx_html_data[50]);
      out.print(dlb.getUserJSfnc(rb) );
      out.print(_jspx_html_data[51]);
				// Both parameters must be present and numeric, or parseInt throws; for startindex
				// 20 and listsize 10, endindex is 30.
				int startindex = Integer.parseInt(request.getParameter("startindex"));
				int listsize = Integer.parseInt(request.getParameter("listsize"));
				int endindex = startindex + listsize;
				int rownum = 1;
				int dlistsize = dlb.getListSize();

 // Rounds up to whole pages: 23 items at 10 per page gives (23+9)/10 = 3, and an empty list gives
 // 0; a listsize of 0 throws ArithmeticException.
 int topPage = (dlistsize + listsize - 1)/listsize;

      out.print(_jspx_html_data[52]);
      out.print( comm.addControlPanel(ActionStr,topPage, dlistsize, jLocale));
      out.print(_jspx_html_data[53]);
      out.print( (String) actionhash.get("formName"));
      out.print(_jspx_html_data[54]);
      out.print( comm.startDlistTable((String)rb.get("eCouponListTblMsg"))); 
      out.print(_jspx_html_data[55]);
      out.print( comm.startDlistRowHeading()); 
      out.print(_jspx_html_data[56]);
      out.print( comm.addDlistColumnHeading("", null, false) );
      out.print(_jspx_html_data[57]);
 // Each heading holds a bundle key at [0] and a sort column name at [1]; the heading whose column
 // equals orderby is marked, and orderby must be present.
 String[][] headings = dlb.getHeadings();
  String orderby = request.getParameter("orderby"); 

			for (int i=0; i < headings.length; i++) {
				
      out.print(_jspx_html_data[58]);
      out.print( comm.addDlistColumnHeading( (String) rb.get(headings[i][0]), headings[i][1], orderby.equals(headings[i][1])));
      out.print(_jspx_html_data[59]);

			}

      out.print(_jspx_html_data[60]);
      out.print( comm.endDlistRow());
      out.print(_jspx_html_data[61]);

	  // With 23 items and endindex 30, the loop stops at 23, so rows 20 to 22 are shown.
	  if (endindex > dlb.getListSize()) endindex = dlb.getListSize();
		for (int i=startindex; i < endindex; i++) {

      out.print(_jspx_html_data[62]);
      out.print( comm.startDlistRow(rownum));
      out.print(_jspx_html_data[63]);
      out.print(  comm.addDlistCheck( dlb.getCheckBoxName(i), "none") );
      out.print(_jspx_html_data[64]);
 // Rows are expected to hold five columns: name, status key, start time, optional end time and a
 // last value; the first and last reuse headings 0 and 4 as labels.
 String[] columnData = dlb.getColumns(i); 

      out.print(_jspx_html_data[65]);
      out.print(comm.addDlistColumn(columnData[0],dlb.getDefaultAction(i) , (String) rb.get(headings[0][0])));
      out.print(_jspx_html_data[66]);
      out.print(comm.addDlistColumn( (String)rb.get(columnData[1]), "none"));
      out.print(_jspx_html_data[67]);
      // Timestamp.valueOf needs the JDBC form yyyy-[m]m-[d]d hh:mm:ss[.f...]; any other text
      // throws IllegalArgumentException.
      out.print(comm.addDlistColumn( TimestampHelper.getDateTimeFromTimestamp(java.sql.Timestamp.valueOf(columnData[2]),jLocale) , "none"));
      out.print(_jspx_html_data[68]);

				// A null or empty end time is shown as the bundle's never-expire text, not parsed.
				if (columnData[3] == null || columnData[3].equals("")) { 
	
      out.print(_jspx_html_data[69]);
      out.print( comm.addDlistColumn((String)rb.get("neverExpire"), "none"));
      out.print(_jspx_html_data[70]);
 } else { 

      out.print(_jspx_html_data[71]);
      out.print( comm.addDlistColumn( TimestampHelper.getDateTimeFromTimestamp(java.sql.Timestamp.valueOf(columnData[3]),jLocale), "none"));
      out.print(_jspx_html_data[72]);
 } 

      out.print(_jspx_html_data[73]);
      out.print(comm.addDlistColumn(columnData[4],"none" , (String) rb.get(headings[4][0])));
      out.print(_jspx_html_data[74]);
      out.print( comm.endDlistRow());
      out.print(_jspx_html_data[75]);
 
		          // Alternates 1 and 2 so startDlistRow can style neighboring rows differently.
		          if (rownum == 1)
			  rownum = 2;
		          else rownum = 1;
		
 } 

      out.print(_jspx_html_data[76]);
      out.print(comm.endDlistTable());
      out.print(_jspx_html_data[77]);

		 String noTasksMsg1 = (String) rb.get("eCouponNoECoupons");
	     // Uses the full list size, so the message appears only when the bean returned no rows at
	     // all, not when the page slice is empty.
	     if (dlistsize == 0)
	        { 
      out.print(_jspx_html_data[78]);
      out.print( noTasksMsg1);
      out.print(_jspx_html_data[79]);
} 

      out.print(_jspx_html_data[80]);

	} catch (Exception e) {
		// Discards partial page output before the error page is produced.
		if (out != null && out.getBufferSize() != 0)
			out.clearBuffer();
		if (pageContext == null) throw new ServletException(e);
		pageContext.handlePageException(e);
	} catch (Throwable t) {
		if (out != null && out.getBufferSize() != 0)
			out.clearBuffer();
		if (pageContext == null) throw new ServletException(t);
		// Non-Exception throwables are wrapped with their message because handlePageException is
		// passed an Exception here.
		pageContext.handlePageException(new Exception(t.getMessage(), t));
	} finally {
		// Runs on success, early return and error alike, so buffered output is flushed and the
		// page context released.
		if (out != null) out.flush();
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
 }

 /**
  * Reads jsp.repeatTag.ignoreException once; only the value true, in any letter case, sets
  * throwException to false.
  */
 private void setBooleanIgnoreException() {
	if (checkedAttributeIgnoreException) {
		return;
	}
	checkedAttributeIgnoreException = true;
	String initParamIgnoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	if (initParamIgnoreException != null && initParamIgnoreException.toLowerCase().equals("true")) {
		throwException = false;
	}
 }
}
