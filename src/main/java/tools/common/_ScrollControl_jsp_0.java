/*
 * Serves the list-page control bar. It reads XMLFile, startindex, listsize and resultssize from
 * the request, looks up the action definition named by XMLFile and its localized resource bundle,
 * and writes stored fragments with a view selector and scroll buttons. The locale comes from the
 * CommandContext attribute, or from the JVM default when that attribute is absent. The view list
 * is written when the action defines views. The scroll controls appear only when there are more
 * results than fit in one list.
 */
package tools.common;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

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

public class _ScrollControl_jsp_0 extends HttpJspBase {
   /**
    * Filled once by _jspx_init from a serialized resource. The fragment indexes used below must
    * all exist in it.
    */
   static  char[][]  _jspx_html_data = null;
   static  final String fHeader = "";

  /**
   * Any failure to open or read the resource, including a missing resource, becomes a
   * JasperException. The finally block closes the outermost stream that was created.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream oin = null;
    java.io.InputStream in = null;
    int i = 0;
    try {
      in = getClass().getClassLoader().getResourceAsStream(
          "tools/common/_ScrollControl_jsp_0.dat");
      oin = new ObjectInputStream(in);
      _jspx_html_data = (char[][]) oin.readObject();
    }
    catch (Exception e) {
      throw new JasperException("Unable to open data file");
    }
    finally {
      if (oin != null) {
        try {
          oin.close();
        } catch (IOException e) {}
      } else if (in != null) {
        try {
          in.close();
        } catch (IOException e) {}
      }
    }
  }

    
    /**
     * Lets only the first request load the fragment table. After that the table is shared by all
     * requests.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;

        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        String _value = null;

        setBooleanIgnoreException();

        try {
            if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // No session, an 8192-character buffer and autoflush. Errors reach the outer catch,
            // which passes them to the page context.
            pageContext = _jspxFactory.getPageContext(this, request, response,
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

  // Switches the declared charset from Cp1252 to UTF-8. This only takes effect while the response
  // is uncommitted.
  response.setContentType("text/html;charset=UTF-8");

      out.print( _jspx_html_data[10] );
        response.setHeader("Pragma","No-cache"); 
      out.print( _jspx_html_data[11] );
        response.setDateHeader ("Expires", 0);
      out.print( _jspx_html_data[12] );
        response.setHeader("Cache-Control","no-cache");
      out.print( _jspx_html_data[13] );
      out.print( _jspx_html_data[14] );
      out.print( _jspx_html_data[15] );

Locale jLocale = null;
Hashtable listNLS = null;
try{
    
    CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
    // A missing CommandContext does not fail the page here. It falls back to the JVM default
    // locale.
    if( cmdContext != null ){
        jLocale = cmdContext.getLocale();
    }
    else{
        jLocale = Locale.getDefault();
    }

    listNLS = (Hashtable) ResourceDirectory.lookup("common.listNLS", jLocale);
} catch (Exception e) {
     // Rethrows the same exception, so a failed lookup of common.listNLS ends the page through the
     // outer catch.
     throw e;
}
      out.print( _jspx_html_data[16] );
  
  /************************ -- Global Declaration -- ****************************************/
  int errCode = 0;
  int currentView = 0;
  int startIndex = 0;
  int listSize = 0;
  int resultsSize = 0;
  int endIndex = 0;

  
  String xmlFile = null;
  xmlFile = request.getParameter("XMLFile");
  
  // XMLFile names the action definition. Its "action" table supplies the resource bundle, the
  // title key and the optional view list used below.
  Hashtable searchXML = (Hashtable) ResourceDirectory.lookup(xmlFile);
  Hashtable actionTable = (Hashtable) searchXML.get("action");
  Hashtable searchNLS = (Hashtable) ResourceDirectory.lookup((String) actionTable.get("resourceBundle"), jLocale);
  
  String gStrStartIndex = request.getParameter("startindex");
  // Missing or empty parameters leave the value at 0. A non-numeric value throws
  // NumberFormatException, which the outer catch handles.
  if ((gStrStartIndex != null) && (!gStrStartIndex.equals("")))
    startIndex = new Integer(gStrStartIndex);

  String gStrListSize = request.getParameter("listsize");
  if ((gStrListSize != null) && (!gStrListSize.equals("")))
    listSize = new Integer(gStrListSize);

  String gStrResultsSize = request.getParameter("resultssize");
  if ((gStrResultsSize != null) && (!gStrResultsSize.equals("")))
    resultsSize = new Integer(gStrResultsSize);

  // endIndex is capped at resultsSize. For example, start 20 and list 10 with 25 results gives
  // endIndex 25 instead of 30.
  endIndex = startIndex + listSize;
  
  if (endIndex > resultsSize)
    endIndex = resultsSize;

  

      out.print( _jspx_html_data[17] );
      out.print( UIUtil.getCSSFile(jLocale) );
      out.print( _jspx_html_data[18] );

  Vector viewVector = null;
  // When the conversion yields null, no view entries are written, and the view part below is
  // skipped.
  viewVector = Util.convertToVector(actionTable.get("view"));
  
  if (viewVector != null) {

      out.print( _jspx_html_data[19] );
  
      int i = 0;
      String actionFile = "";
      String tmparg2 = "";
      String tmparg3 = "";
      String defaultView = null;
      Hashtable innerTable = null;
      Hashtable viewActionTable = null;
      String tmpView = null;
  
      Enumeration enum1 = viewVector.elements();
      // i is the zero-based position of each view. It is printed with that view's default value.
      while (enum1.hasMoreElements()) { 
 
          innerTable = (Hashtable) enum1.nextElement();
          tmpView = (String) innerTable.get("name");
          actionFile = (String) innerTable.get("actionFile");
          
          // The view whose actionFile equals the requested XMLFile becomes the current view and
          // reuses the table already loaded. If several views match, the last one wins.
          if (actionFile.equals(xmlFile)) {
              
              currentView = i;
              
              viewActionTable = actionTable;
          }
          else {
              // Other views load their own action definition. When that definition cannot be
              // found, the view's default is written as an empty string.
              innerTable = (Hashtable) ResourceDirectory.lookup(actionFile);
              
              if (innerTable != null) {
                  viewActionTable = (Hashtable) innerTable.get("action");
              }
              else {
                  viewActionTable = null;
              }
          }

          
	  defaultView = (viewActionTable != null) ? (String) viewActionTable.get("default") : "";
       

      out.print( _jspx_html_data[20] );
      out.print( i );
      out.print( _jspx_html_data[21] );
      out.print( defaultView );
      out.print( _jspx_html_data[22] );

	  i++;
      }
  }

      out.print( _jspx_html_data[23] );
      out.print( searchNLS.get(actionTable.get("title")) );
      out.print( _jspx_html_data[24] );
  
  /******************************** -- View -- ****************************************/

  if ((viewVector != null) || ((resultsSize > 0) && (resultsSize > listSize))) {
  

      out.print( _jspx_html_data[25] );
      
 if (viewVector != null) { /* multiple views */

       

      out.print( _jspx_html_data[26] );
      out.print( (String) listNLS.get("view") );
      out.print( _jspx_html_data[27] );
 String currentViewName = "";
            int iLoop = 0;

            Enumeration enum1 = viewVector.elements();
            while (enum1.hasMoreElements()) {
                Hashtable innerTable = (Hashtable) enum1.nextElement();
                String tmpView = (String) innerTable.get("name");
            
           

      out.print( _jspx_html_data[28] );
      // Marks the entry whose position matches currentView. If no view matched XMLFile,
      // currentView stays 0, so the first entry is marked.
      if ( currentView == iLoop ) {

      out.print( _jspx_html_data[29] );
      }
      out.print( _jspx_html_data[30] );
      out.print( (String) searchNLS.get(tmpView) ); 
      out.print( _jspx_html_data[31] );
  iLoop++;
            }
            
       

      out.print( _jspx_html_data[32] );
 }

    

/****** Scroll buttons *******/

if ((resultsSize > 0) && (resultsSize > listSize)) {
  

      out.print( _jspx_html_data[33] );
      out.print( (String) listNLS.get("top") );
      out.print( _jspx_html_data[34] );
      out.print( (String) listNLS.get("bottom") );
      out.print( _jspx_html_data[35] );
 // The previous button appears only after the first page, when startIndex is greater than 0.
 if (startIndex > 0) {
      out.print( _jspx_html_data[36] );
      out.print( (String) listNLS.get("prev") );
      out.print( _jspx_html_data[37] );
     } 
     // The next button appears only when rows remain past endIndex. For example, start 0, list 10
     // and 25 results gives 9 < 25 and 10 < 25, so the button is shown. At start 20, endIndex is
     // 25 and the button is hidden.
     if ((startIndex+listSize-1 < resultsSize) && (endIndex < resultsSize)) {
      out.print( _jspx_html_data[38] );
      out.print( (String) listNLS.get("next") );
      out.print( _jspx_html_data[39] );
     }
     // Shows a one-based range. For example, start 20, endIndex 25 and 25 results gives "21 to 25
     // of 25", using the localized words for "to" and "of".
     String sRange = (startIndex+1) + " " + (String) listNLS.get("to") + "  " + endIndex + " " + (String) listNLS.get("of") + " " + resultsSize;
      out.print( _jspx_html_data[40] );
      out.print( sRange );
      out.print( _jspx_html_data[41] );
}

      out.print( _jspx_html_data[42] );
 
}
/*****************************  -- End of View -- ****************************************/
      out.print( _jspx_html_data[43] );


        } 
        catch( Exception e ) {
            // Discards output still held in the buffer before the error is handled. Text already
            // flushed cannot be taken back.
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
  
  
        } catch (Throwable e) {
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            // A non-Exception Throwable is passed on with its message and cause.
            if (pageContext == null) throw new ServletException(e);
            // The Throwable is wrapped in an Exception that keeps its message and cause, because
            // handlePageException is given an Exception here.
            pageContext.handlePageException(new Exception(e.getMessage(), e));
        } finally {
	    if(out!=null)
	      out.flush();
            // Runs on both success and failure, so every request returns its page context to the
            // factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Runs once per class. Only the value "true", compared without regard to case, of the
     * jsp.repeatTag.ignoreException init parameter sets throwException to false.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) {
            return;
        }
        checkedAttributeIgnoreException = true;
        String _value = null;

        _value = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

        if (_value != null) {
            if (_value.toLowerCase().equals("true")) {
                throwException = false;
            }
        }
	
    }
}
