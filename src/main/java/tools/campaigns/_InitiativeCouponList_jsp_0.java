/*
 * Renders a paged, checkable list of promotions taken from an ECouponPromotionListBean filled from
 * the request. The request parameters startindex and listsize choose the rows and give the page
 * count for the control panel. Output alternates stored static text segments with computed values:
 * localized messages, the item count, table markup from comm, and one row per promotion. A message
 * follows the table when there are no promotions. As with the other page, _jspx_init loads the
 * static segments once, errors clear the buffer and go to the page context, and the finally block
 * flushes and releases it.
 */
package tools.campaigns;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.ecoupon.ECouponPromotionListBean;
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

public class _InitiativeCouponList_jsp_0 extends HttpJspBase {

  public _InitiativeCouponList_jsp_0( ) {
  }

  /**
   * Set only after a load succeeds, so a failed load is tried again; volatile makes the write
   * visible to other threads.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Holds the text segments printed in order, indices 0 through 31; null until _jspx_init
   * succeeds.
   */
  static char[][]  _jspx_html_data;

  /**
   * Deserializes one char[][] from the class-loader resource named after this class. Any failure
   * becomes a JasperException with a fixed message.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream ois = null;
    InputStream is = null;
    try {
      String key  = "tools/campaigns/_InitiativeCouponList_jsp_0.dat";
      is = getClass().getClassLoader().getResourceAsStream(key);
      ois = new ObjectInputStream(is);
      _jspx_html_data = (char[][])ois.readObject();
    }
    catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    }
    finally {
      // Closing the wrapper also closes the raw stream, so the raw stream is closed directly only
      // when the wrapper was never built.
      if (ois != null) { try { ois.close(); } catch (IOException ex) { }}
      else if (is != null) { try { is.close(); } catch (IOException ex) { }}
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
      // No error page URL, join a session, 8192-character buffer, automatic flush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
     			"", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();

      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );

    response.setContentType("text/html;charset=UTF-8");
    
    out.print( _jspx_html_data[4] );
    // Without the request's command context the method logs and returns, and the finally block
    // flushes segments 0 to 4.
    CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");    
    if ( commandContext == null ) {
      System.out.println("commandContext is null"); 
      return;
    }
    Hashtable rB = (Hashtable) ResourceDirectory.lookup("campaigns.campaignsRB", commandContext.getLocale());
    if ( rB == null ) {
      System.out.println("Campaigns resouces bundle is null"); 
    }
    String cssFile = UIUtil.getCSSFile(commandContext.getLocale());
    String cssHTMLHead = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" + cssFile +"'>";
   String PREFIX  = "campaigns.";
    
    out.print( _jspx_html_data[5] );
/******************************************************************************
 * This page presents a list of all the 
 * ECouponPromotions available.  From this 
 * page the user can choose one or more
 * ECoupons with which to initiate a campaign.
 *****************************************************************************/
    out.print( _jspx_html_data[6] );
				Locale locale = commandContext.getLocale();
				int listSize = 0;
				ECouponPromotionListBean couponList = new ECouponPromotionListBean();
				// The list is filled from the request by DataBeanManager.activate, and listSize
				// becomes its length.
				DataBeanManager.activate(couponList, request);
				if (couponList != null)
                {
                    listSize = couponList.getLength();
                }
    
      out.print( _jspx_html_data[7] );
      out.print(cssHTMLHead);
      out.print( _jspx_html_data[8] );
      out.print(rB.get("initiativeCouponListTitle"));
      out.print( _jspx_html_data[9] );
      out.print(UIUtil.toJavaScript((String) rB.get("initiativeCouponListEmpty")));
      out.print( _jspx_html_data[10] );
      out.print(UIUtil.toJavaScript((String) rB.get("initiativeCouponListTooMany")));
      out.print( _jspx_html_data[11] );
      // The total count is printed into the page right after the empty-list and too-many-items
      // messages.
      out.print(listSize);
      out.print( _jspx_html_data[12] );
      
				// A missing or non-numeric startindex or listsize makes parseInt throw, and the
				// catch block sends that to the page's error handling. A listsize of 0 throws at
				// the division below.
				int startIndex = Integer.parseInt(request.getParameter("startindex"));
				int setSize = Integer.parseInt(request.getParameter("listsize"));
				// Exclusive end of the visible rows: startindex 40 with listsize 20 gives 60,
				// clamped below.
				int endIndex = startIndex + setSize;
				int mycolor=1;
				int totalNum= listSize;
				// A partial last page counts as a page. For 45 promotions and a listsize
				// of 20, the value is 3.
				int nPageNum=totalNum/setSize;
				if (totalNum%setSize != 0)
					nPageNum++;
				
      out.print( _jspx_html_data[13] );
      // The control panel gets the page count and the total item count.
      out.print(comm.addControlPanel("campaigns.InitiativeCouponList", nPageNum, totalNum, locale));
      out.print( _jspx_html_data[14] );
      out.print(comm.startDlistTable((String) rB.get("initiativeCouponListSummary")));
      out.print( _jspx_html_data[15] );
      out.print(comm.startDlistRowHeading());
      out.print( _jspx_html_data[16] );
      out.print(comm.addDlistCheckHeading());
      out.print( _jspx_html_data[17] );
      out.print(comm.addDlistColumnHeading((String) rB.get("initiativeCouponListCodeColumn"), null, false));
      out.print( _jspx_html_data[18] );
      out.print(comm.addDlistColumnHeading((String) rB.get("initiativeCouponListDescriptionColumn"), null, false));
      out.print( _jspx_html_data[19] );
      out.print(comm.endDlistRow());
      out.print( _jspx_html_data[20] );
      

					// Stops the last page at the list's end: with 45 promotions, startindex 40
					// prints rows 40 to 44. If startIndex is at or past the end, no rows print.
					if (endIndex > listSize)
						endIndex = listSize;

					for ( int i = startIndex; i < endIndex; i++ )
					{
					
      out.print( _jspx_html_data[21] );
      out.print(comm.startDlistRow(mycolor));
      out.print( _jspx_html_data[22] );
      // Each row's checkbox and first column both use getName(i), raw for the checkbox and passed
      // through UIUtil.toHTML for the column.
      out.print(comm.addDlistCheck(couponList.getName(i), "none"));
      out.print( _jspx_html_data[23] );
      out.print(comm.addDlistColumn(UIUtil.toHTML(couponList.getName(i)),"none"));
      out.print( _jspx_html_data[24] );
      out.print(comm.addDlistColumn(UIUtil.toHTML(couponList.getDescription(i)),"none"));
      out.print( _jspx_html_data[25] );
      out.print(comm.endDlistRow());
      out.print( _jspx_html_data[26] );
      
						// Alternates the shade passed to startDlistRow, 1, 2, 1 and so on,
						// starting from 1 on every page.
						if (mycolor==1)
						{	
								mycolor=2;
						}

						else
						{
								mycolor=1;
				    	}
				    }
				
      out.print( _jspx_html_data[27] );
      out.print(comm.endDlistTable());
      out.print( _jspx_html_data[28] );
      
				// For an empty list the table keeps only its heading row, and this message follows
				// it.
				if (listSize == 0) {
			
      out.print( _jspx_html_data[29] );
      out.print(rB.get("initiativeCouponEmpty"));
      out.print( _jspx_html_data[30] );
      
				}
			
      out.print( _jspx_html_data[31] );
    } catch (Exception ex) {
      if (out != null && out.getBufferSize() != 0)
             out.clearBuffer();
      // Before the page context exists the failure goes up wrapped in a ServletException.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
             out.clearBuffer();
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Runs on every path, including the early return, so the page context is always released.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }

  }

  /**
   * Set on the first call so the init parameter is read once per class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Stays true unless "jsp.repeatTag.ignoreException" equals "true" in any letter case.
   */
  private static boolean throwException = true;

  /**
   * Machinery to check if an exception should be thrown in case of an
   * attribute value being null or not
   */
  private void setBooleanIgnoreException() {
    if (!checkedAttributeIgnoreException) {
      checkedAttributeIgnoreException = true;
      String attr = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (attr != null && attr.toLowerCase().equals("true"))
        throwException = false;
    }
  }
}
