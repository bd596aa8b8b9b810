/*
 * Renders a paged, sortable list whose data bean class, resource bundle, parameters and form name
 * come from an action definition named by the ActionXMLFile request parameter. _jspService loads
 * static markup chunks once and creates the bean by reflection. It fills the bean with store,
 * language and declared request parameters, activates it, then writes a control panel, column
 * headings and one row per item in the requested page, alternating the row style. The startindex
 * and listsize request parameters set the paging, measured against the bean's list size. Errors
 * inside the list block go to ExceptionHandler; other failures go to the page context's error
 * handling.
 */
package tools.common;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.common.ui.SimpleDynamicListBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _SimpleDynamicList_jsp_0 extends HttpJspBase {

    /**
     * Markup chunks printed by index in _jspService; the order must match the array in the
     * resource file.
     */
    static char[][] _jspx_html_data = null;

    static final String fHeader = "";
    /**
     * Set only after a successful load, so a failed load is tried again on the next request.
     */
    private static volatile boolean _jspx_inited=false;
    /**
     * Deserializes the chunk array from a classpath resource; any failure, a missing resource
     * included, becomes a JasperException with a fixed message.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException{
        ObjectInputStream in = null;
        InputStream is = null;
        int len = 0;
        try {
            is =
            getClass().getClassLoader().getResourceAsStream("tools/common/_SimpleDynamicList_jsp_0.dat");
            in = new ObjectInputStream(is);
            _jspx_html_data = (char[][]) in.readObject();
        } catch (Exception e) {
            throw new JasperException("Unable to open data file");
        } finally {
            // The ObjectInputStream closes the stream it wraps; the raw stream is closed alone
            // only when the wrapper was never created.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e2) {}
            } else if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {}
            }
        }
    }
/**
 * Makes the init parameter be read once per class rather than per request.
 */
private static boolean checkedAttributeIgnoreException = false;
private static boolean throwException = true;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    Object page = null;
    ServletConfig config = null;
    JspWriter out = null;
    _SimpleDynamicList_jsp_0 _jspx_page = this;
    ServletContext application = null;
      setBooleanIgnoreException();
    try {
        if(!_jspx_inited){
            _jspx_init();
            _jspx_inited=true;
        }
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=Cp1252");
        // No session is requested; output is buffered 8192 chars at a time and flushed
        // automatically.
        pageContext = _jspxFactory.getPageContext(this, request, response,
                        "", false, 8192, true);
        application = pageContext.getServletContext();
        config = pageContext.getServletConfig();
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
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[14]);
      // Headers set here still apply because earlier markup is still held in the unflushed buffer.
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[15]);
      response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[16]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[17]);
      out.print(_jspx_html_data[18]);
      out.print(_jspx_html_data[19]);

        try {
            CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
            Locale jLocale = cmdContext.getLocale();
            String xmlFile = request.getParameter("ActionXMLFile");
            // The definition is returned as nested Hashtables; its "action" entry supplies
            // beanClass, resourceBundle, parameter, scrollcontrol and formName.
            Hashtable actionXMLBean = (Hashtable)ResourceDirectory.lookup(xmlFile);
            Hashtable actionHash= (Hashtable)(actionXMLBean.get("action"));
            String classPath= (String)actionHash.get("beanClass");
            String resPath= (String)actionHash.get("resourceBundle");

            // beanClass needs a public no-argument constructor and must be a
            // SimpleDynamicListBean, otherwise the reflective call or the cast throws and
            // ExceptionHandler takes over.
            SimpleDynamicListBean beanObj = (SimpleDynamicListBean)Class.forName(classPath).newInstance();

            // Lookup the display text and path for all output fields
            Hashtable generalText = (Hashtable)ResourceDirectory.lookup(resPath, jLocale);

            String strStoreId = cmdContext.getStoreId().toString();
            String strLanguageId = cmdContext.getLanguageId().toString();

            // language id and store id are provided from
            // this context by default are default one
            
            beanObj.setParm("storeID", strStoreId);
            // Set before the declared parameters are copied, so a request value for a declared
            // storeID or languageID replaces these defaults.
            beanObj.setParm("languageID", strLanguageId);
            
            
            // Only the keys of the parameter table are used: each one present in the request is
            // copied to the bean, and absent ones are skipped.
            Hashtable parameter= (Hashtable)actionHash.get("parameter");
            Enumeration paraList= parameter.keys();
            while (paraList.hasMoreElements())
            {
              String paraName= (String)paraList.nextElement();
              String paraValue=request.getParameter(paraName);
              if (paraValue!=null)
              {
                beanObj.setParm(paraName, paraValue);
              }
            }
            
            // Set after the copy loop, so the bean always receives "0" for both, even when the
            // request sends declared values for them.
            beanObj.setParm("startindex","0");
            beanObj.setParm("endindex","0");
            
            // store id or language id coming from request parameter
            // will overwrite the default store id or language id
            // defined within the context

            DataBeanManager.activate(beanObj,request);

      out.print(_jspx_html_data[20]);
      out.print(UIUtil.getCSSFile(jLocale));
      out.print(_jspx_html_data[21]);

            Hashtable scrollControl= (Hashtable)actionHash.get("scrollcontrol");
            // The scroll title is written only when the definition has a scrollcontrol entry; its
            // title is a key into the resource bundle.
            if (scrollControl!=null)
            {
              String scrollTitleKey=(String)scrollControl.get("title");

      out.print(_jspx_html_data[22]);
      out.print(UIUtil.toHTML((String)generalText.get(scrollTitleKey)));
      out.print(_jspx_html_data[23]);

            }

      out.print(_jspx_html_data[24]);
      out.print(strStoreId);
      out.print(_jspx_html_data[25]);
      out.print(strLanguageId);
      out.print(_jspx_html_data[26]);
      out.print( beanObj.getListSize() );
      out.print(_jspx_html_data[27]);
      out.print( beanObj.getUserJSfnc(generalText) );
      out.print(_jspx_html_data[28]);

      // paging variables
      int start_index = Integer.parseInt(request.getParameter("startindex"));
      // A missing or non-numeric startindex or listsize throws NumberFormatException, which the
      // list block's catch passes to ExceptionHandler.
      int page_size= Integer.parseInt(request.getParameter("listsize"));
      int end_index = start_index + page_size ;
      int rowcount = 1;
      int list_size = beanObj.getListSize();
      // Ceiling division, e.g. 23 items at a page size of 10 give (23+9)/10 = 3 pages; a listsize
      // of 0 throws ArithmeticException here.
      int page_no= (list_size + page_size - 1)/page_size;
      

      out.print(_jspx_html_data[29]);
      out.print(comm.addControlPanel(xmlFile, page_no, list_size, jLocale));
      out.print(_jspx_html_data[30]);
      out.print( (String)actionHash.get("formName") );
      out.print(_jspx_html_data[31]);
      out.print( comm.startDlistTable((String)(generalText.get("accessProducts"))) );
      out.print(_jspx_html_data[32]);
      out.print( comm.startDlistRowHeading());
      out.print(_jspx_html_data[33]);
      out.print( comm.addDlistCheckHeading());
      out.print(_jspx_html_data[34]);

        // GENERATE THE HEADING COLUMN
        String columnHeadings[][] = beanObj.getHeadings();
        // Marks the sorted column by comparing orderby with each heading's second entry; without
        // orderby no column is marked.
        String SB= request.getParameter("orderby");
        String theKey="";
        for(int i=0;i<columnHeadings.length;i++)
        {
            // A heading key missing from the bundle is shown as the raw key.
            theKey = (String)generalText.get(columnHeadings[i][0]);

      out.print(_jspx_html_data[35]);
      out.print( comm.addDlistColumnHeading((theKey == null ? columnHeadings[i][0]: theKey), columnHeadings[i][1], SB==null ?false :(SB.equals(columnHeadings[i][1])) ) );
      out.print(_jspx_html_data[36]);

        }

      out.print(_jspx_html_data[37]);
      out.print( comm.endDlistRow() );
      out.print(_jspx_html_data[38]);

      // Clamps the page to the list, e.g. startindex 20 and listsize 10 over 23 items give end 30,
      // cut to 23, rendering rows 20 to 22; a start at or past the end renders none.
      if (end_index > beanObj.getListSize()) {
            end_index = beanObj.getListSize();
      }
      for (int i = start_index; i < end_index; i++) {

      out.print(_jspx_html_data[39]);
      out.print( comm.startDlistRow(rowcount) );
      out.print(_jspx_html_data[40]);
      out.print( comm.addDlistCheck(beanObj.getCheckBoxName(i), "none") );
      out.print(_jspx_html_data[41]);

        // GENERATE THE COLUMN CELL
        String columns[] = beanObj.getColumns(i);

      out.print(_jspx_html_data[42]);
      // Only the first cell gets the bean's default action; the other cells are passed "none".
      out.print( comm.addDlistColumn(columns[0], beanObj.getDefaultAction(i), (String)generalText.get(columnHeadings[0][0])) );
      out.print(_jspx_html_data[43]);

        for(int j=1; j<columns.length; j++) {

      out.print(_jspx_html_data[44]);
      // Each cell's label is looked up through columnHeadings[j], so a row cannot have more
      // columns than there are headings.
      out.print( comm.addDlistColumn(columns[j], "none", (String)generalText.get(columnHeadings[j][0])) );
      out.print(_jspx_html_data[45]);

        }

      out.print(_jspx_html_data[46]);
      out.print( comm.endDlistRow() );
      out.print(_jspx_html_data[47]);

      // END OF GENERATE COLUMN CELL

      // TOGGLING REPEATED COLUMN STYLE
      if (rowcount==1)
      {
          // Flips between 1 and 2 so startDlistRow alternates the row style.
          rowcount = 2;
      }
      else
      {
          rowcount = 1;
      }
      // END

      }

      out.print(_jspx_html_data[48]);


        }
        catch (Exception e)
        {
            // Handles the error here instead of propagating it, so the final chunk below is still
            // printed.
            ExceptionHandler.displayJspException(request, response, e);
        }  

      out.print(_jspx_html_data[49]);
    } catch (Exception ex) {
        // Discards buffered partial output before the page context handles the error.
        if (out != null && out.getBufferSize() != 0)
           out.clearBuffer();
        if (pageContext == null) throw new javax.servlet.ServletException(ex);
        pageContext.handlePageException(ex);
    } catch (Throwable t) {
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        // With no page context, the throwable reaches the container wrapped in a ServletException.
        if (pageContext == null) throw new javax.servlet.ServletException(t);
        pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
        if (out != null)
           out.flush();
        // Flushes output and releases the page context on every path, including errors.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
}
    /**
     * Reads jsp.repeatTag.ignoreException once; a case-insensitive "true" clears throwException.
     */
    private void setBooleanIgnoreException(){
      if(checkedAttributeIgnoreException)
        return;
      checkedAttributeIgnoreException=true;
      String str=getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if(str!=null&&str.toLowerCase().equals("true"))
        throwException=false;
    }

}
