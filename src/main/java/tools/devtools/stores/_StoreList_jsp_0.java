/*
 * Renders an HTML page that lists stores in a dynamic-list table with one checkbox row per store.
 * The page's static markup is a set of numbered fragments, loaded once from a serialized classpath
 * resource into a shared static array. _jspService prints these fragments in a fixed order,
 * interleaved with values built from the request's CommandContext locale, a devtools resource
 * bundle and the rows of a StoreListBean. _jspx_init must succeed before any fragment is printed.
 * Errors clear the buffered output and go to the page context's error handling, and the finally
 * block flushes the writer and releases the context.
 */
package tools.devtools.stores;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.devtools.DevToolsConfiguration;
import com.ibm.commerce.tools.devtools.databeans.StoreListBean;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _StoreList_jsp_0 extends HttpJspBase {

  public _StoreList_jsp_0( ) {
  }

  /**
   * Set to true only after _jspx_init returns normally, so a failed load is tried again on the
   * next request; two concurrent first requests may both load, and the second simply replaces the
   * array.
   */
  private static volatile boolean _jspx_inited = false;

  // Loads the page's static HTML fragments from the serialized data file
  public final void _jspx_init() throws JasperException {
    // Reads one char[][] from the resource; any exception while opening or reading becomes a
    // JasperException, which reaches the catch blocks in _jspService.
    ObjectInputStream oin = null;
    InputStream fin = null;
    try {
      fin = this.getClass().getClassLoader().getResourceAsStream("tools/devtools/stores/_StoreList_jsp_0.dat");
      oin = new ObjectInputStream(fin);
      _jspx_html_data = (char[][]) oin.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the ObjectInputStream also closes the stream it wraps, so fin is closed directly
      // only when the wrapper was never built.
      if (oin != null) {
        try {
          oin.close();
        } catch (IOException ignore) {}
      } else if (fin != null) {
        try { fin.close(); } catch (IOException ignore) {}
      }
    }
  }

  /**
   * Each fragment index is printed at a fixed place in _jspService, so this page needs an array
   * with at least 51 entries (0 to 50).
   */
  static char[][] _jspx_html_data = null;
  /**
   * Guard that makes setBooleanIgnoreException read the init parameter only once for the class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  static final String fHeader = "";
  /**
   * Width passed to each of the four data column headings, so together they share out the table
   * width.
   */
  String SPACING = "25%";

 public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
    // The page context uses an 8192-character buffer with auto-flush and no session; headers set
    // further down take effect only while the response is not yet committed.
    pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
    pageContext.getServletContext();
    pageContext.getServletConfig();
    out = pageContext.getOut();

    out.print(_jspx_html_data[0]);
    out.print(_jspx_html_data[1]);
    out.print(_jspx_html_data[2]);
    out.print(_jspx_html_data[3]);
      // Switches the charset to UTF-8 and sends no-cache headers; an Expires date of 0 marks the
      // page as already expired.
      response.setContentType("text/html;charset=UTF-8");
    out.print(_jspx_html_data[4]);
      response.setHeader("Pragma", "No-cache");
    out.print(_jspx_html_data[5]);
      response.setDateHeader("Expires", 0);
    out.print(_jspx_html_data[6]);
      response.setHeader("Cache-Control", "no-cache");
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

// Set the DevTools ResourceBundle
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	// There is no null check, so a request without a CommandContext attribute throws a
	// NullPointerException here, which goes to handlePageException.
	Locale locale = cmdContext.getLocale();

	// Bundle for the user's locale, used below for the title, instructions, column headings and a
	// JavaScript string.
	ResourceBundleProperties devRB = (ResourceBundleProperties) ResourceDirectory.lookup("devtools.userNLS2", locale);

    out.print(_jspx_html_data[21]);

		String strCSSFile = UIUtil.getCSSFile(locale);

    out.print( strCSSFile );
    out.print(_jspx_html_data[22]);

	StoreListBean bSet = new StoreListBean();
	// Rows must be loaded before size() is read; numRows is printed into fragment 23 ahead of the
	// table.
	bSet.populate();
	int numRows = bSet.size();

    out.print(_jspx_html_data[23]);
    out.print( numRows );
	
    out.print(_jspx_html_data[24]);
    out.print(devRB.getJSProperty("storesConfigure"));
    out.print(_jspx_html_data[25]);
    out.print(DevToolsConfiguration.getConfigString("WebAppPath"));
    out.print(_jspx_html_data[26]);
    out.print( devRB.getProperty("stores.title") );
    out.print(_jspx_html_data[27]);
    out.print( devRB.getProperty("stores.instr" ) );
    out.print(_jspx_html_data[28]);
    out.print(_jspx_html_data[29]);
    out.print(_jspx_html_data[30]);
    out.print( comm.startDlistTable( devRB.getProperty("stores.StoreId") ) );
    out.print(_jspx_html_data[31]);
    out.print( comm.startDlistRowHeading() );
    out.print(_jspx_html_data[32]);
    out.print( comm.addDlistColumnHeading( "", null, false ) );
    out.print(_jspx_html_data[33]);
    out.print( comm.addDlistColumnHeading( devRB.getProperty("stores.StoreId"), null, false, SPACING ) );
    out.print(_jspx_html_data[34]);
    out.print( comm.addDlistColumnHeading( devRB.getProperty("stores.StoreIdentifier") , null, false, SPACING ) );
    out.print(_jspx_html_data[35]);
    out.print( comm.addDlistColumnHeading( devRB.getProperty("stores.StoreOwner") , null, false, SPACING ) );
    out.print(_jspx_html_data[36]);
    out.print( comm.addDlistColumnHeading( devRB.getProperty("stores.StoreDir") , null, false, SPACING ) );
    out.print(_jspx_html_data[37]);
    out.print( comm.endDlistRowHeading() );
    out.print(_jspx_html_data[38]);
	// j alternates the style passed to startDlistRow, so the first three rows get 1, 2, 1.
	int j=1;
	StoreListBean.ListRow row = null;
	Iterator iterator = bSet.iterator();
	while( iterator.hasNext() ) {
		row = (StoreListBean.ListRow)iterator.next();
		Integer storeId = row.getId();
    out.print(_jspx_html_data[39]);
    out.print( comm.startDlistRow( j ) );
    out.print(_jspx_html_data[40]);
    // The checkbox value is the store id, and its click handler calls check(this) and then the
    // parent frame's setChecked().
    out.print( comm.addDlistCheck( storeId.toString(), "check(this);parent.setChecked();" ) );
    out.print(_jspx_html_data[41]);
    out.print( comm.addDlistColumn( row.getId().toString() ,"none" ) );
    out.print(_jspx_html_data[42]);
    out.print( comm.addDlistColumn( row.getName(), "none") );
    out.print(_jspx_html_data[43]);
    out.print( comm.addDlistColumn(  row.getOrganization(), "none") );
    out.print(_jspx_html_data[44]);
    out.print( comm.addDlistColumn(  row.getDirectory(), "none") );
    out.print(_jspx_html_data[45]);
    out.print( comm.endDlistRow() );
    out.print(_jspx_html_data[46]);
    // After each row, the store id and the name passed through UIUtil.toJavaScript are printed
    // into fragments 46 to 48, giving client-side script one entry per store.
    out.print( row.getId().toString() );
    out.print(_jspx_html_data[47]);
    out.print( UIUtil.toJavaScript( row.getName() ) );
    out.print(_jspx_html_data[48]);
		if ( j == 1 ) {
			j = 2;
		} else {
			j = 1;
		}
	}


    out.print(_jspx_html_data[49]);
    out.print( comm.endDlistTable() );
    out.print(_jspx_html_data[50]);
  } catch (Exception e) {
      // Discards partial output so the error handling does not append to half a page; a writer
      // without a buffer has nothing to clear.
      if (out != null && out.getBufferSize() != 0)
         out.clearBuffer();
      // A null pageContext means the failure happened before the context existed, for example in
      // _jspx_init, so the error is thrown to the container.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
  } catch (Throwable e) {
          if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();
          // Non-Exception throwables are rewrapped; their message and cause are kept.
          if (pageContext == null) throw new ServletException(e);
          pageContext.handlePageException(new Exception(e.getMessage(), e));
  } finally {
		if( out != null )
			out.flush();
    // Returns the page context to the factory; skipped when the factory was never obtained.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
 }



 private void setBooleanIgnoreException() {
  if (checkedAttributeIgnoreException) return;
  checkedAttributeIgnoreException = true;
  String attrIgnoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
  // Only the value "true", in any letter case, sets throwException to false; a missing parameter
  // or any other value leaves it true.
  if (attrIgnoreException != null && attrIgnoreException.toLowerCase().equals("true")) throwException = false;
 }

}
