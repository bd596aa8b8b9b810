/*
 * Renders one page of attribute values from two AttributeValueListDataBean lookups, one in the
 * store's language and one in the user's language. The store-language array decides which rows
 * appear and how many pages exist. For each shown row, the entry in the user-language array with
 * the same attribute value id supplies the translated value, type and sequence. Fixed text chunks
 * loaded once per class are interleaved with these values, and the comm calls build the table in
 * order: table start, heading row, data rows, table end. Errors in the list section are shown
 * through ExceptionHandler, and errors outside it go to the page context.
 */
package tools.catalog;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.catalog.beans.AttributeValueDataBean;
import com.ibm.commerce.tools.catalog.beans.AttributeValueListDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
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

public class _AttributeValueList_jsp_0 extends HttpJspBase {


	/**
	 * Holds the chunks printed by index in _jspService, so the order in the resource file must
	 * match those indexes.
	 */
	static char[][] _jspx_html_data = null;

    
  final static String fHeader = "";  
 
  /**
   * Volatile, so a reader that sees true also sees the loaded array; concurrent first requests may
   * each load it.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Ensures the init parameter is read only on the first request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Cleared only when jsp.repeatTag.ignoreException is "true", ignoring letter case.
   */
  private static boolean throwException = true;

  
  /**
   * Deserializes the chunk table from the class-path resource. Any failure, including a missing
   * resource, becomes a JasperException with a fixed message.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream stream = null;
    int numberOfArrays = 0;
    try {
      stream = getClass().getClassLoader().getResourceAsStream("tools/catalog/_AttributeValueList_jsp_0.dat");
      in = new ObjectInputStream(stream);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the wrapper also closes the stream it wraps, so the stream is closed by itself
      // only when the wrapper was never built.
      if (in != null)
        try {
          in.close();
        } catch (IOException e) {
        }
      else if (stream != null)
        try {
          stream.close();
        } catch (IOException e) {
        }
    }
  }


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;

    setBooleanIgnoreException();

    try {
      // The flag is set only after a successful load, so a failed load is retried on the next
      // request.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Uses no error-page URL, no session, an 8192-character buffer and auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

	// This is the key passed to addControlPanel for the paging links.
	String LINK_TO_ATTRIBUTE_VALUE_LIST = "catalog.attributeValueList"; 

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

  // Overrides the earlier content type while the response is still buffered and uncommitted.
  response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[10]);

	// This header and the two after it stop the page from being cached.
	response.setHeader("Pragma","No-cache");

      out.print(_jspx_html_data[11]);

	response.setDateHeader("Expires",0);

      out.print(_jspx_html_data[12]);

	response.setHeader("Cache-Control","no-cache");

      out.print(_jspx_html_data[13]);
      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);
      out.print(_jspx_html_data[16]);
      out.print(_jspx_html_data[17]);
      out.print(_jspx_html_data[18]);
      out.print(CurrencyFormatGenerator.getJSObjects());
      out.print(_jspx_html_data[19]);
      out.print(_jspx_html_data[20]);
      out.print("");//no value so print empty string
      out.print(_jspx_html_data[21]);

	try
	{

	// This is inside the inner try, so a missing CommandContext here is reported through
	// ExceptionHandler.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	Locale jLocale = cmdContext.getLocale();	
	Hashtable attributeNLS = (Hashtable)ResourceDirectory.lookup("catalog.AttributeNLS", jLocale);
	//get the authentication language first from command context 
	String langId = cmdContext.getLanguageId().toString();


	//language of the store
	String masterLangId = cmdContext.getStore().getLanguageId();



	// The orderby parameter is required, because orderBy.equals is called on it below; if it is
	// absent, a NullPointerException goes to the inner catch.
	String orderBy = request.getParameter("orderby");
	String strProdrfnbr = request.getParameter("productrfnbr");	
	String strAttributeid = request.getParameter("attributeId");
	String strAttrValId = request.getParameter("attrValueId");
	
	AttributeValueDataBean listBean[] = null;
	int totalItems = 0; //total item
	

	// This lookup fills the rows and the page count, and totalItems stays 0 when it returns null.
	AttributeValueListDataBean listbean = new AttributeValueListDataBean (); 
	// Set the language to display
	listbean.setLanguageId(new Integer(masterLangId));
	DataBeanManager.activate(listbean, request);
	listBean = listbean.getAttributeValueList();
	if (listBean != null)
	{			
		totalItems= listBean.length;		
	}
	
	//Get the list in the authentication language
	
	AttributeValueDataBean listByLangBean[] = null;
	int totalItemsByLang = 0; //total item
	
	// This lookup is used only to translate the rows shown from the store-language list.
	AttributeValueListDataBean listbyLangBean = new AttributeValueListDataBean (); 
	// Set the language to display
	
	listbyLangBean.setLanguageId(new Integer(langId));
	DataBeanManager.activate(listbyLangBean, request);
	listByLangBean = listbyLangBean.getAttributeValueList();
	if (listByLangBean != null)
	{			
		totalItemsByLang = listByLangBean.length;
	}
		
	String startindex = request.getParameter("startindex");
	String orig_listsize = request.getParameter("listsize");	
	// The startindex and listsize parameters are required integers; a missing or non-numeric one
	// makes Integer.parseInt throw NumberFormatException.
	int start = Integer.parseInt(startindex);
	int listsize = Integer.parseInt(orig_listsize);
	//calculate end
	int end = start + listsize; //for split between current and next page	

	//alternating row style (1 or 2)
	int i = 1;

	//variable default setting (incase of fail)		
	String value = null;
	String type  = null;
	String seq   = null;
	
	// Ceiling division computes the page count from the store-language count. For example, 25 items
	// with listsize 10 gives (25 + 9) / 10 = 3 pages. A listsize of 0 throws ArithmeticException.
	int page = (totalItems + listsize - 1) / listsize;
	

      out.print(_jspx_html_data[22]);
      out.print(UIUtil.getCSSFile(jLocale));
      out.print(_jspx_html_data[23]);
      out.print( UIUtil.toHTML( (String)attributeNLS.get("attrValueList_title")) );
      out.print(_jspx_html_data[24]);
      // When a parameter is null, JspWriter prints the literal text null into the script.
      out.print(strProdrfnbr == null ? null : UIUtil.toJavaScript(strProdrfnbr));
      out.print(_jspx_html_data[25]);
      out.print(strAttributeid == null ? null : UIUtil.toJavaScript(strAttributeid));
      out.print(_jspx_html_data[26]);
      out.print(strAttrValId == null ? null : UIUtil.toJavaScript(strAttrValId));
      out.print(_jspx_html_data[27]);
      out.print( UIUtil.toJavaScript((String) attributeNLS.get("newAttrValueTitle")) );
      out.print(_jspx_html_data[28]);
      out.print( UIUtil.toJavaScript((String) attributeNLS.get("updateAttrValueTitle")) );
      out.print(_jspx_html_data[29]);
      out.print( UIUtil.toJavaScript((String) attributeNLS.get("attribute_up")) );
      out.print(_jspx_html_data[30]);
      out.print( UIUtil.toJavaScript((String) attributeNLS.get("attribute_down")) );
      out.print(_jspx_html_data[31]);
      out.print( UIUtil.toJavaScript((String) attributeNLS.get("attributeValueDeleteConfirm")) );
      out.print(_jspx_html_data[32]);
      out.print(orderBy == null ? null : UIUtil.toJavaScript(orderBy));
      out.print(_jspx_html_data[33]);
      out.print(orderBy == null ? null : UIUtil.toJavaScript(orderBy));
      out.print(_jspx_html_data[34]);
      out.print( UIUtil.toJavaScript((String) attributeNLS.get("integer")) );
      out.print(_jspx_html_data[35]);
      out.print(langId);
      out.print(_jspx_html_data[36]);
      out.print( UIUtil.toJavaScript((String) attributeNLS.get("float")) );
      out.print(_jspx_html_data[37]);
      out.print(langId);
      out.print(_jspx_html_data[38]);
      // The control panel receives the page count and the store-language total.
      out.print(comm.addControlPanel(LINK_TO_ATTRIBUTE_VALUE_LIST,page, totalItems,jLocale));
      out.print(_jspx_html_data[39]);
      out.print(comm.startDlistTable((String) attributeNLS.get("accessProducts")));
      out.print(_jspx_html_data[40]);
      out.print( comm.startDlistRowHeading() );
      out.print(_jspx_html_data[41]);
      out.print( comm.addDlistCheckHeading() );
      out.print(_jspx_html_data[42]);
      // The last argument flags the column that matches the current sort key.
      out.print( comm.addDlistColumnHeading((String) attributeNLS.get("refValue"), "ATTRVALUE.VALUE", orderBy.equals("ATTRVALUE.VALUE")));
      out.print(_jspx_html_data[43]);
      out.print( comm.addDlistColumnHeading((String) attributeNLS.get("attributeValue"), "ATTRVALUE.VALUE", orderBy.equals("ATTRVALUE.VALUE")));
      out.print(_jspx_html_data[44]);
      out.print( comm.addDlistColumnHeading((String) attributeNLS.get("attributeValueType"), null, orderBy.equals(null)));
      out.print(_jspx_html_data[45]);
      out.print( comm.addDlistColumnHeading((String) attributeNLS.get("attributeValueSequence"), "ATTRVALUE.SEQUENCE", orderBy.equals("ATTRVALUE.SEQUENCE")));
      out.print(_jspx_html_data[46]);
      out.print( comm.endDlistRow() );
      out.print(_jspx_html_data[47]);
    
	//adjust the end value to the closest boundary for proper building data
	if (end > totalItems)
	{
		// With 25 items, start 20 and listsize 10, end drops from 30 to 25, so the last page shows
		// five rows.
		end = totalItems ;
	}

    	// If start is at or past the clamped end, no rows are printed.
    	for (int z = start; z < end ; z++)
	{	
    		AttributeValueDataBean detailbean = listBean[z];
		
		//get corresponding attribute 		
		
		type  = null;		
		value = null;
		seq   = null;

		// Each row scans the whole user-language list and stops at the first matching id, so n
		// rows against m entries take up to n times m comparisons.
		for (int y=0; y<totalItemsByLang; y++)
		{
			AttributeValueDataBean mydetailbean = listByLangBean[y];		
			//get the value from the exact match 			
			if( mydetailbean.getAttributeValueId().equals(detailbean.getAttributeValueId()) )
			{
				//value
				value = mydetailbean.getAttributeValue();				
				//type
				type = mydetailbean.getAttributeValueType();				
				//sequence 
				seq = mydetailbean.getAttributeValueSequence().toString();
				
				//break the loop as we found the matching value			
				break;
			}
		}
		
		//sequence may still be null if no match was found
		seq = (seq == null) ?"" : UIUtil.toJavaScript(seq);
	 		

      out.print(_jspx_html_data[48]);
      out.print( comm.startDlistRow(i) );
      out.print(_jspx_html_data[49]);
      out.print( comm.addDlistCheck( detailbean.getAttributeValueId().toString(), "none" )  );
      out.print(_jspx_html_data[50]);
      // The store-language value and type are printed first, then the translated value and type
      // found above.
      out.print( UIUtil.toJavaScript(detailbean.getAttributeValue())   );
      out.print(_jspx_html_data[51]);
      out.print( UIUtil.toJavaScript(detailbean.getAttributeValueType())   );
      out.print(_jspx_html_data[52]);
      out.print( UIUtil.toJavaScript(value)   );
      out.print(_jspx_html_data[53]);
      out.print( UIUtil.toJavaScript(type)   );
      out.print(_jspx_html_data[54]);
      // The row link calls changeAttrValue with the row's id, and UIUtil.toHTML escapes the URL
      // for use inside an HTML attribute.
      out.print( UIUtil.toHTML("javascript:changeAttrValue(" + detailbean.getAttributeValueId().toString() + ")"));
      out.print(_jspx_html_data[55]);
      out.print( comm.addDlistColumn(UIUtil.toHTML(type),"none") );
      out.print(_jspx_html_data[56]);
      out.print(seq);
      out.print(_jspx_html_data[57]);
      out.print( UIUtil.toJavaScript((String) attributeNLS.get("float")) );
      out.print(_jspx_html_data[58]);
      out.print( comm.endDlistRow()  );
      out.print(_jspx_html_data[59]);
    
		// Toggles the row style between 1 and 2, which startDlistRow uses to alternate the look of
		// the rows.
		if (i == 1)
		{
			i = 2;
		}
		else
		{
			i = 1;
		}

	}

      out.print(_jspx_html_data[60]);
      out.print( comm.endDlistTable() );
      out.print(_jspx_html_data[61]);
    
	// The empty-list message depends only on the store-language count.
	if (totalItems == 0)
	{

      out.print(_jspx_html_data[62]);
      out.print( UIUtil.toHTML( (String) attributeNLS.get("emptyAttrValueList") ));
      out.print(_jspx_html_data[63]);
    
	}

      out.print(_jspx_html_data[64]);
      out.print(totalItems);
      out.print(_jspx_html_data[65]);

	}
	catch (Exception e)
	{
		// After the error is shown, the closing chunk below is still printed.
		ExceptionHandler.displayJspException(request, response, e);
	}

      out.print(_jspx_html_data[66]);

  }
  catch (Exception e) {
    // Unsent buffered output is discarded before the exception is passed to the page context, or
    // it is wrapped in a ServletException when there is no page context.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if (pageContext == null) throw new ServletException(e);
    pageContext.handlePageException(e);
  }
  catch (Throwable e) {
    // Throwables that are not Exceptions are wrapped with their message and cause, because
    // handlePageException is given an Exception here.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
	if (pageContext == null) throw new ServletException(e);
	pageContext.handlePageException(new Exception(e.getMessage(), e));
  }
  finally {
    if (out != null)
      out.flush();
    // Runs even when an exception escapes, so the output is flushed and the page context is
    // returned to the factory.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}

  /**
   * The flag is checked and set without synchronization; concurrent first requests may each read
   * the parameter and reach the same result.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    
    checkedAttributeIgnoreException = true;
    String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (s != null && s.toLowerCase().equals("true")) {
      throwException = false;
    }
    
  }
}
