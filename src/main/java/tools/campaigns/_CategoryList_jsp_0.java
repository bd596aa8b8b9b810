/*
 * Renders one page of a category picker list by interleaving static HTML fragments with data from
 * a category list data bean. The fragments are loaded once per class by _jspx_init, and
 * _jspService prints them in index order. Between them it writes labels from a locale-keyed
 * resource table, one script entry per category, a control panel with page counts, and a checkbox
 * table whose row index matches the script entry index. The request must supply a CommandContext
 * attribute and the numeric parameters startindex and listsize.
 */
package tools.campaigns;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.marketingcenter.campaign.beans.CategoryListDataBean;
import com.ibm.commerce.marketingcenter.campaign.beans.CategoryListResultsDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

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
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * Servlet compiled from CategoryList.jsp.
 */
public class _CategoryList_jsp_0 extends HttpJspBase
  {
    /**
     * Static fragments in output order, shared by every request and filled only by _jspx_init.
     */
    static char[][] _jspx_html_data = null;
    /**
     * Set to true only after _jspx_init returns without throwing, so a failed load is tried again
     * on the next request.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Ensures setBooleanIgnoreException reads the init parameter just once per class, not per
     * request.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    /**
     * Reads a single serialized char[][] from the class-path resource next to this class. Any
     * failure, including a missing resource, becomes a JasperException and leaves the fragment
     * array unset.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException{
    java.io.ObjectInputStream in = null;
    java.io.InputStream is = null;
    int htmlDataIndexCount = 0;

    try {
        // read the serialized static HTML fragments of the page
	 is = getClass().getClassLoader().getResourceAsStream("tools/campaigns/_CategoryList_jsp_0.dat");
         in = new java.io.ObjectInputStream( is);
			
         _jspx_html_data = (char[][]) in.readObject();
			
	} catch (Exception e) {
		throw new org.apache.jasper.JasperException("Unable to open data file");
	} finally {
		
		// Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
		// closed directly only when the wrapper was never built.
		if (in != null) {
			try {
				in.close();
			} catch (java.io.IOException e) {}
		} else if (is != null) {
			try {
				is.close();
			} catch (java.io.IOException e) {}
		}
	}
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
      {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        String _value = null;

          // Runs outside the try, so an error while reading the servlet config reaches the
          // container directly instead of the error page.
          setBooleanIgnoreException();
        try
          {
        // begin imported static data
        if (!_jspx_inited){
	   _jspx_init();
            _jspx_inited = true;
 	}// end of if
          // end of imported static data

            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            
	    
            // Arguments request a session, an 8192-character buffer and auto-flush.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                      "", true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();


                
            
		
out.print(_jspx_html_data[0]);

out.print(_jspx_html_data[1]);

out.print(_jspx_html_data[2]);

out.print(_jspx_html_data[3]);



	
            
		
            // The content type is set again after the first fragments, replacing the earlier
            // charset value with UTF-8.
            response.setContentType("text/html;charset=UTF-8");
	
out.print(_jspx_html_data[4]);

	// Without a command context only fragments 0 to 4 are written; the finally block still flushes
	// and releases the page context.
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	if (commandContext == null) {
		System.out.println("commandContext is null");
		return;
	}
	// Every label and message printed below is looked up in this table by key.
	Hashtable rb = (Hashtable) ResourceDirectory.lookup("campaigns.campaignsRB", commandContext.getLocale());
	if(rb == null) { System.out.println("Campaigns resouces bundle is null");}
	String styleUrl = UIUtil.getCSSFile(commandContext.getLocale());
	String header = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" + styleUrl + "'>";
  	String prefix = "campaigns.";
	
out.print(_jspx_html_data[5]);

out.print(_jspx_html_data[6]);


    Locale locale = commandContext.getLocale();
    // A missing or non-numeric startindex or listsize makes parseInt throw, and the catch block
    // turns that into a page exception. For example, startindex 20 and listsize 10 give an end
    // bound of 30.
    int lowerBound = Integer.parseInt(request.getParameter("startindex"));
    int listSize = Integer.parseInt(request.getParameter("listsize"));
    int upperBound = lowerBound + listSize;

    //initialize and activate the category list databean
    CategoryListDataBean beanlist = new CategoryListDataBean();
    // The bean takes its bounds as strings, so the ints are concatenated onto an empty string.
    beanlist.setIndexBegin("" + lowerBound);
    beanlist.setIndexEnd("" + upperBound);
    DataBeanManager.activate(beanlist, request);

    //take the results of the processing of the databean into arrays
    CategoryListResultsDataBean[] CategoryList = beanlist.getReturnList();
    // This is the total number of matches, not the length of this page's array, and it drives the
    // page count and the empty message.
    int resultSize = beanlist.getResultSetSize();
    int rowselect = 1;
    int maxRows = resultSize;
    // A partial last page counts as a page: 45 results at listsize 10 give 5. A listsize of 0
    // throws ArithmeticException here.
    int pageCount = maxRows/listSize + (maxRows%listSize == 0 ? 0 : 1);
    
    
    // Caps the end bound at the total, so 30 becomes 25 when there are 25 results; the bean has
    // already received the uncapped value.
    if (upperBound > resultSize)  upperBound = resultSize;
    
out.print(_jspx_html_data[7]);

out.print(header);

out.print(_jspx_html_data[8]);

out.print(rb.get("CategoryListDialogTitle"));

out.print(_jspx_html_data[9]);

out.print(UIUtil.toJavaScript((String)rb.get("pleaseSelectOneCategory")));

out.print(_jspx_html_data[10]);

out.print(UIUtil.toJavaScript((String)rb.get("pleaseSelectAtMostOneCategory")));

out.print(_jspx_html_data[11]);

out.print(resultSize);

out.print(_jspx_html_data[12]);

    // Writes one script entry per returned category and escapes string values for JavaScript.
    // Index k is the same value the checkbox for that row carries in the table below.
    for (int k = 0; k < CategoryList.length; k++) {


out.print(_jspx_html_data[13]);

out.print(k);

out.print(_jspx_html_data[14]);

out.print(CategoryList[k].getCatalogId());

out.print(_jspx_html_data[15]);

out.print(UIUtil.toJavaScript(CategoryList[k].getCatalogIdentifier()));

out.print(_jspx_html_data[16]);

out.print(CategoryList[k].getCatalogMemberId());

out.print(_jspx_html_data[17]);

out.print(CategoryList[k].getCategoryId());

out.print(_jspx_html_data[18]);

out.print(UIUtil.toJavaScript(CategoryList[k].getCategoryIdentifier()));

out.print(_jspx_html_data[19]);

out.print(CategoryList[k].getCategoryMemberId());

out.print(_jspx_html_data[20]);

out.print(UIUtil.toJavaScript(CategoryList[k].getName()));

out.print(_jspx_html_data[21]);

    }

out.print(_jspx_html_data[22]);

// The control panel receives the page count and the total row count rather than this page's
// length.
out.print(comm.addControlPanel("campaigns.CategoryList", pageCount,
                                         maxRows, locale));

out.print(_jspx_html_data[23]);

out.print(comm.startDlistTable((String)rb.get("CategoryListDialogSummary")));

out.print(_jspx_html_data[24]);

out.print(comm.startDlistRowHeading());

out.print(_jspx_html_data[25]);

// The header checkbox script toggles every row and then updates the selection state.
out.print(comm.addDlistCheckHeading(true, "parent.selectDeselectAll();performUpdate(true, this);"));

out.print(_jspx_html_data[26]);

out.print(comm.addDlistColumnHeading((String)rb.get("CategoryListDialogCategoryName"), null,false));

out.print(_jspx_html_data[27]);

out.print(comm.addDlistColumnHeading((String)rb.get("CategoryListDialogCategoryShort"), null,false));

out.print(_jspx_html_data[28]);

out.print(comm.endDlistRow());

out.print(_jspx_html_data[29]);

    // Each row's checkbox value is its array index as a string, and the name and short description
    // are HTML-escaped before going into cells.
    for (int j = 0; j < CategoryList.length; j++) {


out.print(_jspx_html_data[30]);

out.print(comm.startDlistRow(rowselect));

out.print(_jspx_html_data[31]);

out.print(comm.addDlistCheck(String.valueOf(j),"parent.setChecked();performUpdate(false, this);", CategoryList[j].getName()));

out.print(_jspx_html_data[32]);

out.print(comm.addDlistColumn(UIUtil.toHTML(CategoryList[j].getName()), "none"));

out.print(_jspx_html_data[33]);

out.print(comm.addDlistColumn(UIUtil.toHTML(CategoryList[j].getShortDescription()), "none"));

out.print(_jspx_html_data[34]);

out.print(comm.endDlistRow());

out.print(_jspx_html_data[35]);

 	// Alternates between 1 and 2 starting at 1, so consecutive rows get the two row styles in
 	// turn.
 	if ( rowselect == 1)
		rowselect = 2;
	else
		rowselect = 1;	}

out.print(_jspx_html_data[36]);

out.print(comm.endDlistTable());

out.print(_jspx_html_data[37]);

// The empty-list message is shown only when the total result size is zero, not when this page
// alone is empty.
if (resultSize == 0) {

out.print(_jspx_html_data[38]);

out.print(rb.get("CategoryListDialogEmpty"));

out.print(_jspx_html_data[39]);

} 

out.print(_jspx_html_data[40]);

          }
        catch( Exception e )
	  {
              // Discards partial page output so that the error page is not mixed with it.
              if ((out != null) && (out.getBufferSize() != 0)) out.clearBuffer();
              if (pageContext == null) throw new ServletException(e);
              pageContext.handlePageException(e);
          }
        catch( Throwable t )
	  {
              if ((out != null) && (out.getBufferSize() != 0)) out.clearBuffer();
              // Any other Throwable keeps its message and cause when it is wrapped.
              if (pageContext == null) throw new ServletException(t);
              pageContext.handlePageException(new Exception(t.getMessage(), t));
          }
        finally
          {
		// clean up out var
		if(out != null) out.flush();
                if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
          }
      }
	/**
	 * Reads jsp.repeatTag.ignoreException, ignoring case, and clears throwException only when the
	 * value is "true". The checked flag is set before the read, so a failing read is not attempted
	 * again.
	 */
	private void setBooleanIgnoreException() {

		if(checkedAttributeIgnoreException) {
			return;
		}

		checkedAttributeIgnoreException = true;

		String repeatTagIgnoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if(repeatTagIgnoreException != null && repeatTagIgnoreException.toLowerCase().equals("true")) {	
			throwException = false;
		}
	}	
        

  }
