/*
 * Renders an HTML list of discounts for the current store. Static markup fragments are loaded once
 * from a serialized char-array resource and written in a fixed order, with values computed for
 * each request placed between them. _jspService reads an action description from
 * ResourceDirectory, keyed by the ActionXMLFile parameter, and instantiates the
 * SimpleDynamicListBean class it names. It copies the store, the language and the listed request
 * parameters into the bean, activates it through DataBeanManager, and then writes one table row
 * per entry in the window set by startindex and listsize. _jspx_init must fill _jspx_html_data
 * before any fragment is written, which the first call to _jspService triggers.
 */
package tools.promotions;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.common.ui.SimpleDynamicListBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Timestamp;
import java.util.Enumeration;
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

public class _DiscountChoseList_jsp_0 extends HttpJspBase {

	/**
	 * Set only after _jspx_init succeeds, so later requests skip reloading the fragments; volatile
	 * so other request threads see the change.
	 */
	private static volatile boolean _jspx_inited = false;

	/**
	 * Makes setBooleanIgnoreException look up its init parameter only on the first request.
	 */
	private static boolean checkedAttributeIgnoreException = false;
	/**
	 * Cleared when the servlet init parameter jsp.repeatTag.ignoreException equals "true",
	 * ignoring case; a missing parameter leaves it true.
	 */
	private static boolean throwException = true;
	/**
	 * Markup fragments indexed in the exact order _jspService writes them; null until _jspx_init
	 * runs.
	 */
	static char []_jspx_html_data[];
	static final String fHeader = "";
	public _DiscountChoseList_jsp_0() {
	}

	/**
	 * The check flag is set before the lookup, so every later call returns at once whatever the
	 * parameter held.
	 */
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException == true) {
			return;
		}
		else {
			checkedAttributeIgnoreException = true;
		}
		String attrValue = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if (attrValue != null && attrValue.toLowerCase().equals("true")) {
			throwException=false;
		}
	}

	/**
	 * Deserializes the char[][] of fragments from a class-path resource beside this class. A
	 * missing resource gives a null stream, which makes the ObjectInputStream constructor fail;
	 * that and a bad cast both surface as JasperException.
	 */
	public final void _jspx_init()
		throws org.apache.jasper.JasperException {

		ObjectInputStream oin =null;
		InputStream in =null;
		int index=0;

		try {
			in = this.getClass().getClassLoader().getResourceAsStream("tools/promotions/_DiscountChoseList_jsp_0.dat");
			oin = new ObjectInputStream(in);
			_jspx_html_data =  (char [][])(oin.readObject());
		} catch (Exception e) {
			throw new JasperException("Unable to open data file");
		}
		finally {
			// Closing the object stream also closes the stream it wraps, so the raw stream is
			// closed on its own only when the wrapper was never built.
			if (oin!=null) {
				try {
					oin.close();
				} catch (IOException ioe) {
				}
			} else if (in!=null) {
				try { in.close(); } catch (IOException ioe) {}
			}
		}
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException {

		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

		setBooleanIgnoreException();

		try {
			// The flag is set only after a successful load, so a failed load is tried again on the
			// next request.
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			// This charset is replaced by UTF-8 after fragment 16 below.
			response.setContentType("text/html;charset=Cp1252");
			// Arguments: no error page URL, no session, an 8192-byte buffer and auto-flush on.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(_jspx_html_data[0]);
			out.write(_jspx_html_data[1]);
			out.write(_jspx_html_data[2]);
			out.write(_jspx_html_data[3]);
			out.write(_jspx_html_data[4]);
			out.write(_jspx_html_data[5]);
			out.write(_jspx_html_data[6]);
			out.write(_jspx_html_data[7]);
			out.write(_jspx_html_data[8]);
			out.write(_jspx_html_data[9]);
			out.write(_jspx_html_data[10]);
			out.write(_jspx_html_data[11]);
			out.write(_jspx_html_data[12]);
			out.write(_jspx_html_data[13]);
			out.write(_jspx_html_data[14]);
			out.write(_jspx_html_data[15]);
			out.write(_jspx_html_data[16]);

response.setContentType("text/html;charset=UTF-8");

			out.write(_jspx_html_data[17]);
response.setHeader("Pragma","No-cache");
			out.write(_jspx_html_data[18]);
response.setDateHeader ("Expires", 0);
			out.write(_jspx_html_data[19]);
response.setHeader("Cache-Control","no-cache");
			out.write(_jspx_html_data[20]);


			out.write(_jspx_html_data[21]);
			out.write(_jspx_html_data[22]);

	try {

		// If the CommandContext attribute is absent, the NullPointerException from getLocale is
		// caught by the inner handler and shown through ExceptionHandler.
		CommandContext  commCon = (CommandContext)request.getAttribute("CommandContext");
		Locale     locale = commCon.getLocale();
		String actionXmlFileName = request.getParameter("ActionXMLFile");
		//
		// get action information from the XML file
		//

		Hashtable actionHashtable =  (Hashtable)(((Hashtable)(ResourceDirectory.lookup(actionXmlFileName))).get("action"));

		// The action entry supplies the bean class, resource bundle name, parameter table,
		// optional scroll control and form name used below.
		String clName = (String)actionHashtable.get("beanClass");

		//
		// get the resource bundle.
		//
		String resourceBundleName =(String)actionHashtable.get("resourceBundle");

		//
		// create a instance of dynamic list bean.
		//

		SimpleDynamicListBean ls = (SimpleDynamicListBean)Class.forName(clName).newInstance();
		Hashtable resourceBundle = (Hashtable)ResourceDirectory.lookup(resourceBundleName ,locale);

		// Store and language come from the command context, not the request, and are also written
		// into the page below.
		String	storeId =commCon.getStoreId().toString();
		String  languageId = commCon.getLanguageId().toString();
		ls.setParm("storeID", storeId);
		ls.setParm("languageID",languageId);

		//
		// copy the parameters listed in the action from the request into ls bean.
		//

		Hashtable parameterTable = (Hashtable)actionHashtable.get("parameter");
		// Only keys of the action's parameter table that also appear in the request are copied.
		// Because this runs after storeID and languageID are set, a listed request parameter of
		// the same name replaces them.
		Enumeration allParameters = parameterTable.keys();

		for (; allParameters.hasMoreElements() ;) {
			String param= (String)allParameters.nextElement();

			String value = request.getParameter(param);
			if (value !=null) {
				ls.setParm(param,value);
			}
		}

		// start and end index are set as 0.
		ls.setParm("startindex","0");

		// The rows actually written are chosen later from the request's startindex and listsize,
		// not from these values.
		ls.setParm("endindex","0");

		// Activation must come before the reads of list size, headings and columns below.
		DataBeanManager.activate((DataBean)ls,request);

			out.write(_jspx_html_data[23]);
			out.print(fHeader);
			out.write(_jspx_html_data[24]);
			out.print(UIUtil.getCSSFile(locale));
			out.write(_jspx_html_data[25]);

//
// Get the scroll control if it is available in xml file
//

		Hashtable scrollControl = (Hashtable)actionHashtable.get("scrollcontrol");
		// The title is written only when the action defines a scrollcontrol entry; the title is a
		// key into the resource bundle.
		if (scrollControl != null) {
			String scrollTitle = (String)scrollControl.get("title");

			out.write(_jspx_html_data[26]);
			out.print(UIUtil.toHTML((String)resourceBundle.get(scrollTitle)));
			out.write(_jspx_html_data[27]);
		}

		out.write(_jspx_html_data[28]);
		// These two messages are escaped for JavaScript; discountMissMsg and discountMoreMsg below
		// are printed as stored.
		out.print(UIUtil.toJavaScript((String)resourceBundle.get("createDiscount")));
		out.write(_jspx_html_data[29]);
		out.print(UIUtil.toJavaScript((String)resourceBundle.get("discountDetail")));
		out.write(_jspx_html_data[30]);
		out.print((String)resourceBundle.get("discountMissMsg"));
		out.write(_jspx_html_data[31]);
		out.print((String)resourceBundle.get("discountMoreMsg"));
		out.write(_jspx_html_data[32]);
		out.print("calcodeId");
		out.write(_jspx_html_data[33]);
		out.print("categoryId");
		out.write(_jspx_html_data[34]);
		out.print(storeId);
		out.write(_jspx_html_data[35]);
		out.print(languageId);
		out.write(_jspx_html_data[36]);
		out.print(ls.getListSize());
		out.write(_jspx_html_data[37]);
		out.print(ls.getUserJSfnc(resourceBundle));
		out.write(_jspx_html_data[38]);

// Initialize control panel properties

		int startIndex = (Integer.parseInt(request.getParameter("startindex")));
		int listSize = (Integer.parseInt(request.getParameter("listsize")));
		// Window of rows to show: startindex 20 and listsize 10 give rows 20 to 29, later clipped
		// to the list size.
		int endIndex = startIndex + listSize;
		int count = 1;
		int totalSize = ls.getListSize();
		// Page count by ceiling division: 25 entries at listsize 10 give (25 + 9) / 10 = 3 pages.
		int totalCount = (totalSize + listSize - 1)/listSize;

		out.write(_jspx_html_data[39]);
		out.print( comm.addControlPanel(actionXmlFileName,totalCount,totalSize,locale));
		out.write(_jspx_html_data[40]);
		out.print((String)actionHashtable.get("formName"));
		out.write(_jspx_html_data[41]);
		out.print( comm.startDlistTable((String)resourceBundle.get("accessProducts")));
		out.write(_jspx_html_data[42]);
		out.print( comm.startDlistRowHeading());
		out.write(_jspx_html_data[43]);
		out.print( comm.addDlistCheckHeading() );
		out.write(_jspx_html_data[44]);

		String[][] headings = ls.getHeadings();
		String orderField = request.getParameter("orderby");

		for (int headingsindex=0; headingsindex < headings.length; headingsindex++) {

			out.write(_jspx_html_data[45]);
			// The second element of each heading is its sort key; the column whose key equals the
			// orderby parameter is flagged as the current sort.
			out.print( comm.addDlistColumnHeading( (String)resourceBundle.get(headings[headingsindex][0]), headings[headingsindex][1], orderField.equals(headings[headingsindex][1]) ) );
			out.write(_jspx_html_data[46]);

		}

		out.write(_jspx_html_data[47]);
		out.print( comm.endDlistRow());
		out.write(_jspx_html_data[48]);

		String[] columns;


		// Clips the last page: start 20, size 10 and 25 entries give endIndex 25, so five rows are
		// written.
		if (endIndex > ls.getListSize()) {
			endIndex = ls.getListSize();
		}

		for (int counter = startIndex ; counter < endIndex; counter++) {

			out.write(_jspx_html_data[49]);
			out.print( comm.startDlistRow(count) );
			out.write(_jspx_html_data[50]);
			out.print( comm.addDlistCheck( ls.getCheckBoxName(counter), "none" ) );
			out.write(_jspx_html_data[51]);
			// Columns are read by position. Column 1 is a resource-bundle key, and columns 2 and 3
			// are timestamps in Timestamp.valueOf format; column 3 may be null or empty.
			columns = ls.getColumns(counter);
			out.write(_jspx_html_data[52]);
			// Only the first column carries the row's default action, together with the text of
			// heading 0.
			out.print(comm.addDlistColumn( columns[0] , ls.getDefaultAction(counter),  (String)resourceBundle.get( headings[0][0]) ));
			out.write(_jspx_html_data[53]);
			out.print( comm.addDlistColumn( (String)resourceBundle.get( columns[ 1 ] ), "none" ) );
			out.write(_jspx_html_data[54]);
			out.print(comm.addDlistColumn(TimestampHelper.getDateTimeFromTimestamp(Timestamp.valueOf(columns[2]),locale), "none" ));
			out.write(_jspx_html_data[55]);

			// A null or empty fourth column shows the bundle's neverExpire text, since
			// Timestamp.valueOf cannot parse it.
			if (columns[3] == null || columns[3].equals("")) {

				out.write(_jspx_html_data[56]);
				out.print( comm.addDlistColumn( (String)resourceBundle.get( "neverExpire"), "none" ) );
				out.write(_jspx_html_data[57]);

			} else {

				out.write(_jspx_html_data[58]);
				out.print( comm.addDlistColumn(TimestampHelper.getDateTimeFromTimestamp(Timestamp.valueOf(columns[3]),locale), "none" ));
				out.write(_jspx_html_data[59]);

			}

			out.write(_jspx_html_data[60]);
			out.print( comm.addDlistColumn( columns[4] , "none", (String)resourceBundle.get( headings[4][0]) ));
			out.write(_jspx_html_data[61]);
			out.print( comm.endDlistRow() );
			out.write(_jspx_html_data[62]);

			//
			// Swap value of count
			//
			if (count ==1) {
				// Alternates 1, 2, 1, … so consecutive rows passed to startDlistRow differ.
				count = 2;
			} else {
				count = 1;
			}
		}

		out.write(_jspx_html_data[63]);
	} catch (Exception e) {
		// Errors from building the list stop here and never reach the outer handler, so fragment
		// 64 is still written.
		ExceptionHandler.displayJspException(request,response,e);

	}

			out.write(_jspx_html_data[64]);
		} catch (Exception __e) {
		// Discards buffered output before the page context handles the error; without a page
		// context the error is wrapped in ServletException.
		if (out != null && out.getBufferSize() != 0)
			out.clearBuffer();
		if (pageContext == null) throw new ServletException(__e);
		pageContext.handlePageException(__e);
	} catch (Throwable t) {
		if (out != null && out.getBufferSize() != 0)
			out.clearBuffer();
		if (pageContext == null) throw new ServletException(t);
		pageContext.handlePageException(new Exception(t.getMessage(), t));
	} finally {
		if (out != null)
			out.flush();

		// Runs on every path: flushes output and returns the page context to the factory.
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
}
}
