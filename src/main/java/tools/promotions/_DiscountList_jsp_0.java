/*
 * Renders a paged list of discounts as an HTML page, writing static fragments from a serialized
 * char-array table in index order with dynamic values in between. On the first request,
 * _jspService calls _jspx_init to read that table from a classpath resource. It then builds a
 * SimpleDynamicListBean whose class, resource bundle and parameter names come from the action
 * definition named by the ActionXMLFile request parameter. The bean is filled from the request and
 * activated, and the startindex and listsize parameters choose which rows are written. Exceptions
 * in the list-building block go to ExceptionHandler; other failures clear the buffer and go to the
 * page context.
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
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.utils.TimestampHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Timestamp;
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

public class _DiscountList_jsp_0 extends HttpJspBase {

  // loads the static page fragments from the serialized data file
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream oin = null;
    InputStream fin = null;
    try {
      // The resource is found through this class's own class loader, so the .dat file must be on
      // the classpath under the same package path as this class.
      fin = this.getClass().getClassLoader().getResourceAsStream("tools/promotions/_DiscountList_jsp_0.dat");
      oin = new ObjectInputStream(fin);
      // The stream must hold a single char[][]; each row is one static fragment that _jspService
      // prints by index, so the row order must match the indexes used there.
      _jspx_html_data = (char[][]) oin.readObject();
    } catch (Exception ex) {
      // Any failure, including a missing resource (getResourceAsStream returns null and the
      // ObjectInputStream constructor then throws), becomes a JasperException whose message drops
      // the cause.
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream beneath it; fin is closed directly only
      // when the ObjectInputStream was never created.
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
  /**
   * Shared by every instance of the page; it stays null until _jspx_init succeeds.
   */
  static char[][] _jspx_html_data = null;

  public _DiscountList_jsp_0(){
  }

  static final String
  fHeader ="";

  /**
   * Set only after _jspx_init returns, so a thread that reads true through this volatile flag also
   * sees the loaded fragment table.
   */
  private static volatile boolean _jspx_inited = false;

  private static boolean checkedAttributeIgnoreException = false;

  private static boolean throwException = true;

  /**
   * Reads the jsp.repeatTag.ignoreException init parameter once per class load, and only a
   * case-insensitive "true" clears throwException; the guard flag is set before the read, so later
   * calls return at once.
   */
  private void setBooleanIgnoreException(){
    if(checkedAttributeIgnoreException)
      return;
    else
      checkedAttributeIgnoreException = true;
    String ignore = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ( (ignore!=null) && (ignore.toLowerCase().equals("true")))
      throwException = false;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    setBooleanIgnoreException();

    try {
      // If loading throws, the flag stays false and the next request tries again.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Gets a page context with no error page URL, no session, an 8192-character buffer and
      // autoflush on; the writer comes from this context.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      _jspx_out = out = pageContext.getOut();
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
      // Replaces the Cp1252 content type set above.
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[15]);
      response.setHeader("Pragma","No-cache");
      out.print(_jspx_html_data[16]);
      response.setDateHeader ("Expires", 0);
      out.print(_jspx_html_data[17]);
      response.setHeader("Cache-Control","no-cache");
      out.print(_jspx_html_data[18]);
      out.print(_jspx_html_data[19]);
      out.print(_jspx_html_data[20]);

        // An exception here, such as a missing CommandContext, an unknown bean class or a bad
        // number, goes to ExceptionHandler.displayJspException; fragment 62 is still printed
        // afterwards.
        try {
      CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
      Locale jspLocale          = cmdContext.getLocale();
      String actionXMLFile      = request.getParameter("ActionXMLFile");
      // The action definition is a nested Hashtable; its "action" entry supplies beanClass,
      // resourceBundle, parameter, jsFile, scrollcontrol and formName, all used below.
      Hashtable xmlActionFile   = (Hashtable)ResourceDirectory.lookup(actionXMLFile);
      Hashtable action          = (Hashtable)xmlActionFile.get("action");
      String beanClass          = (String)action.get("beanClass");
      String nlsResource        = (String)action.get("resourceBundle");
      // Created by reflection, so the configured class needs a public no-argument constructor and
      // must be a SimpleDynamicListBean.
      SimpleDynamicListBean bean= (SimpleDynamicListBean)Class.forName(beanClass).newInstance();
      Hashtable rb              = (Hashtable)ResourceDirectory.lookup(nlsResource, jspLocale);
      String storeIdString      = cmdContext.getStoreId().toString();
      String languageIdString   = cmdContext.getLanguageId().toString();
      
      bean.setParm("storeID", storeIdString);
      bean.setParm("languageID", languageIdString);
      
      // set up bean parameter (defined in XML action file) 
      Hashtable parameterSet = (Hashtable)action.get("parameter");
      // Copies only the parameter names declared in the action definition, and a name that is
      // absent from the request leaves that bean parameter unset.
      Enumeration parameterList = parameterSet.keys();
      
      while(parameterList.hasMoreElements())
      {
         String paramKey = (String)parameterList.nextElement();
         String param =request.getParameter(paramKey);
         if (param != null) 
            bean.setParm(paramKey, param);
      }
      // The bean always gets 0 for both indexes; the rows actually written are picked later from
      // the request's startindex and listsize.
      bean.setParm("startindex", "0");
      bean.setParm("endindex", "0");
      // Activation must come before getListSize, getHeadings and getColumns are read below.
      DataBeanManager.activate((DataBean)bean, request);
      
     out.print(_jspx_html_data[21]);
      
      // Each jsFile element is cast to a Hashtable, and only elements with a "src" value produce a
      // script fragment.
      Vector jsFiles = Util.convertToVector(action.get("jsFile"));
      if(jsFiles != null){
        Enumeration enum_js = jsFiles.elements();
        while(enum_js.hasMoreElements()){
          Hashtable htable = (Hashtable)enum_js.nextElement();
          String jsFile = (String)htable.get("src");
          if(jsFile != null){
     out.print(_jspx_html_data[22]);
     out.print(jsFile);
     out.print(_jspx_html_data[23]);
          }  
        } 
      }
      
     out.print(_jspx_html_data[24]);
     out.print("");
     out.print(_jspx_html_data[25]);
     out.print(UIUtil.getCSSFile(jspLocale));
     out.print(_jspx_html_data[26]);
     
      // The title row is written only when the action defines scrollcontrol; its "title" key is
      // looked up in the bundle and HTML-escaped.
      Hashtable scrollControl = (Hashtable)action.get("scrollcontrol");
      if (scrollControl != null)
      {    
        String nlsKey = (String)scrollControl.get("title"); 
     out.print(_jspx_html_data[27]);
     out.print(UIUtil.toHTML((String)rb.get(nlsKey)));
     out.print(_jspx_html_data[28]);
      }
      
     out.print(_jspx_html_data[29]);
     // These strings go into script, so they are escaped with toJavaScript, not toHTML.
     out.print(UIUtil.toJavaScript((String)rb.get("createDiscount")));
     out.print(_jspx_html_data[30]);
     out.print(UIUtil.toJavaScript((String)rb.get("discountDetail")));
     out.print(_jspx_html_data[31]);
     out.print(UIUtil.toJavaScript((String)rb.get("DiscountDeleteMsg")));
     out.print(_jspx_html_data[32]);
     out.print(storeIdString);
     out.print(_jspx_html_data[33]);
     out.print(languageIdString);
     out.print(_jspx_html_data[34]);
     out.print(bean.getListSize());
     out.print(_jspx_html_data[35]);
     out.print(bean.getUserJSfnc(rb));
     out.print(_jspx_html_data[36]);
          
      // Both parameters are required. A missing or non-numeric value throws NumberFormatException,
      // and a listsize of 0 throws ArithmeticException in the page count; the inner catch handles
      // both.
      int startIndex = Integer.parseInt(request.getParameter("startindex"));
      int listSize   = Integer.parseInt(request.getParameter("listsize"));
      int endindex   = startIndex + listSize;
      int count      = 1;
      int totalSize  = bean.getListSize();
      // Ceiling division: 23 discounts with listsize 10 give (23+9)/10 = 3 pages.
      int pageCount  = (totalSize + listSize - 1)/listSize;
    
    out.print(_jspx_html_data[37]);
    out.print( comm.addControlPanel( actionXMLFile, pageCount, totalSize, jspLocale ) );
     out.print(_jspx_html_data[38]);
     out.print((String)action.get("formName"));
     out.print(_jspx_html_data[39]);
     out.print(comm.startDlistTable((String)rb.get("accessProducts")));
     out.print(_jspx_html_data[40]);
     out.print(comm.startDlistRowHeading());
     out.print(_jspx_html_data[41]);
     out.print(comm.addDlistCheckHeading());
     out.print(_jspx_html_data[42]);
      
      //get header name string from action definition
      String[][] headingKeyName =  bean.getHeadings();
      String orderByColumn      = request.getParameter("orderby"); 
      
      // Each heading row holds a resource key in [0] and a sort column name in [1]; the column
      // equal to the orderby parameter is flagged as the current sort.
      for(int i=0;i<headingKeyName.length;i++)
      {
    out.print(_jspx_html_data[43]);
    out.print( comm.addDlistColumnHeading( (String)rb.get( headingKeyName[i][0]), headingKeyName[i][1],
						orderByColumn.equals( headingKeyName[i][1] ) ) );
    out.print(_jspx_html_data[44]);
      }
      
    out.print(_jspx_html_data[45]);
    out.print(comm.endDlistRow());
    out.print(_jspx_html_data[46]);
      
      // Clamps the last page: startindex 20 with listsize 10 over 23 rows gives endindex 30, which
      // is cut to 23, so rows 20 to 22 are written.
      if(endindex > bean.getListSize())  
        endindex = bean.getListSize();
      
      for(int i=startIndex;i<endindex;i++)
      {
    	int durationColumnIndex =3;
        
    out.print(_jspx_html_data[47]);
    out.print( comm.startDlistRow( count ) );
    out.print(_jspx_html_data[48]);
    out.print( comm.addDlistCheck( bean.getCheckBoxName( i ), "none" ) );
    out.print(_jspx_html_data[49]);
        
        // Columns are read by position: 0 carries the row's default action and heading 0's label,
        // 1 is a bundle key, 2 and 3 are timestamp strings, and 4 carries heading 4's label.
        String [] data          = bean.getColumns(i);
        String defaultAction    = bean.getDefaultAction(i);
        
     out.print(_jspx_html_data[50]);
     out.print( comm.addDlistColumn(data[0], defaultAction, (String)rb.get(headingKeyName[0][0])));
     out.print(_jspx_html_data[51]);
     out.print(comm.addDlistColumn((String)rb.get( data[1] ),"none" ));
     out.print(_jspx_html_data[52]);
     // Timestamp.valueOf accepts only the yyyy-mm-dd hh:mm:ss[.f...] form; any other text throws
     // IllegalArgumentException, which the inner catch handles.
     out.print(comm.addDlistColumn( TimestampHelper.getDateTimeFromTimestamp( Timestamp.valueOf( data[2])
							   , jspLocale), "none" ));
     out.print(_jspx_html_data[53]);

        // A null or empty end value prints the neverExpire text in place of a date.
        if(data[durationColumnIndex]!=null && !data[durationColumnIndex].equals("") )
        {
     out.print(_jspx_html_data[56]);
     out.print(comm.addDlistColumn( TimestampHelper.getDateTimeFromTimestamp( Timestamp.valueOf( data[durationColumnIndex])
           , jspLocale), "none" ));
     out.print(_jspx_html_data[57]);
        }
        else
        {
     out.print(_jspx_html_data[54]);
     out.print(comm.addDlistColumn((String)rb.get( "neverExpire" ),"none" ));
     out.print(_jspx_html_data[55]);
        }
        
     out.print(_jspx_html_data[58]);
     out.print( comm.addDlistColumn(data[4], "none", (String)rb.get(headingKeyName[4][0])));
     out.print(_jspx_html_data[59]);
     out.print( comm.endDlistRow() );
     out.print(_jspx_html_data[60]);
    
        // alternate between the light and dark row styles
        if (count == 1)
          count = 2;
        else
          count = 1;
      }
    
        out.print(_jspx_html_data[61]);
    
        }
        catch (Exception ex)
        {
          ExceptionHandler.displayJspException( request, response, ex );
        }
      
        // Printed whether or not the inner block failed, so the page is closed on both paths.
        out.print(_jspx_html_data[62]);
    } catch( Exception e ) {
       // Drops buffered output so the error page is not mixed with partial content; with no page
       // context there is nowhere to forward, so a ServletException is thrown.
       if (out != null && out.getBufferSize() != 0)
         out.clearBuffer();
       if (pageContext == null) throw new ServletException(e);
       pageContext.handlePageException(e);
     } catch( Throwable e ) {
       if (out != null && out.getBufferSize() != 0)
         out.clearBuffer();
       if (pageContext == null) throw new ServletException(e);
       // A Throwable that is not an Exception is wrapped so handlePageException gets an Exception
       // with the original as its cause.
       pageContext.handlePageException(new Exception(e.getMessage(), e));
     } finally {
       // On every path, flushes any remaining output and returns the page context to the factory.
       if (out != null) out.flush();
       if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
     }
  }

}
