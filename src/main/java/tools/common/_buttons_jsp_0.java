/*
 * Renders a toolbar of buttons by interleaving fixed text chunks with button markup built per
 * request. On the first request `_jspx_init` loads the chunks from a serialized class-path
 * resource, and `_jspService` needs them before it prints anything. The request supplies XMLFile,
 * DISABLE and selected. XMLFile names a panel definition whose "action" map gives the menu entries
 * and the label bundle. `_jspService` emits the standard buttons in a fixed order and puts every
 * other menu entry at the "other" slot in menu order; `createButton` builds each button's markup
 * and `checkSelections` picks its enabled or disabled state.
 */
package tools.common;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ToolsConfiguration;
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

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _buttons_jsp_0 extends HttpJspBase {
  /**
   * Text chunks, addressed by index 0 to 31 in `_jspService`; null until `_jspx_init` has read
   * them.
   */
  static char[][] _jspx_html_data = null;
  final static String fHeader = "";

  /**
   * The three selection states `_jspService` derives from the "selected" parameter and passes to
   * `createButton` and `checkSelections`.
   */
  public static final String NONE = "NONE";
  public static final String SINGLE = "SINGLE";
  public static final String MULTIPLE = "MULTIPLE";

   /**
    * Returns the attribute text placed inside the button tag. A name listed in disableButtons is
    * always disabled; otherwise the menu entry's "selection" property decides. Absent means
    * enabled, "single" needs exactly one selected item, and "multiple" accepts one or more.
    * Example: selection "multiple" with selected "NONE" gives disabled. className must be a key of
    * menuTree, or properties is null and the lookup throws NullPointerException.
    */
   public String checkSelections(String className, String disableButtons, String selected, Hashtable menuTree) {
      String disabled = "CLASS=disabled";
      String enabled = "class=enabled";
      
      if (disableButtons != null)
      {
          // `indexOf` is only a cheap pre-check; `containsName` demands a whole-word match, so
          // "new" inside "newsletter" does not disable the new button.
          int iDisable = disableButtons.indexOf(className);
          if (iDisable != -1 && containsName(disableButtons, className)) {
            return disabled;
          }
      }
      
      Hashtable properties = (Hashtable)menuTree.get(className);
      String selection = (String)properties.get("selection");
      // `trim` tolerates spaces around the property value, but the comparison stays
      // case-sensitive.
      if (selection == null || (selection.trim().equals("single") && selected.equals("SINGLE"))
                                   || (selection.trim().equals("multiple") && (selected.equals("MULTIPLE")||selected.equals("SINGLE"))))
      {
        return enabled;
      } else {
        return disabled;
      }
    
    }

    /**
     * True only if name occurs in list bounded on both sides by the string edge or a
     * non-identifier character such as a comma or space. Example: in "renew,new" the hit at index
     * 2 follows 'e' and is rejected; the next hit at 6 follows ',' and ends the string, so the
     * result is true.
     */
    private static boolean containsName(String list, String name) {
      int i = list.indexOf(name);
      while (i != -1) {
        int end = i + name.length();
        if ((i == 0 || !Character.isJavaIdentifierPart(list.charAt(i - 1)))
            && (end == list.length() || !Character.isJavaIdentifierPart(list.charAt(end)))) {
          return true;
        }
        // Restarting one past the last hit also examines overlapping occurrences.
        i = list.indexOf(name, i + 1);
      }
      return false;
    }

    /**
     * Builds one button's HTML. The label comes from the panel bundle nlsHT, falling back to the
     * common listNLS when missing or empty, and is HTML-escaped. The name attribute is className
     * plus "Button", and a click calls className plus "Action()" in the parent's basefrm frame, so
     * that frame needs a matching function. isIE chooses between a BUTTON element and an input
     * element.
     */
    public String createButton (String className, boolean isIE, String disableButtons, Hashtable nlsHT, Hashtable listNLS, String selected, Hashtable menuTree, Locale locale) {
      String displayText = (String)nlsHT.get(className);
      if (displayText == null || displayText.equals("")) {
        displayText = (String)listNLS.get(className);
      } 
      displayText = UIUtil.toHTML(displayText);
      StringBuffer button = new StringBuffer();
      
      String enabledState;
      enabledState = checkSelections(className, disableButtons, selected, menuTree);
      
      if (isIE) 
      {
        button.append("<BUTTON type='BUTTON'  value='");
        button.append(displayText);
        button.append("' name='");
        button.append(className);
        button.append("Button' ");
        button.append(enabledState);
        button.append(" style='width:125px' onClick='javascript:parent.basefrm.");
        button.append(className);
        button.append("Action();'> ");
        // Double-byte locales get font size 2 instead of 1.
        button.append("<font size=");
        if (Util.isDoubleByteLocale(locale)) {
          button.append("2");
        } else {
          button.append("1");
        }
        button.append(" style='float:left; padding-top:2px; cursor: default'>");
        button.append(displayText);
        button.append("</font>");
        button.append("</BUTTON>");
      }
      else
      {
        button.append("<input type='BUTTON' value='");
        button.append(displayText);
        button.append("' name='");
        button.append(className);
        button.append("Button' ");
        button.append(enabledState);
        button.append(" style='width:125px' onClick='javascript:parent.basefrm.");
        button.append(className);
        button.append("Action();'>");
      }
      return button.toString();
    }
  /**
   * Set only after `_jspx_init` succeeds; volatile so that other request threads see the update.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Set once `setBooleanIgnoreException` has read the servlet init parameter, so later requests
   * skip the lookup.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Deserializes the char[][] chunk table from tools/common/_buttons_jsp_0.dat through the class
   * loader. Any failure is reported as a JasperException with a fixed message: a missing resource
   * yields a null stream, the `ObjectInputStream` constructor then fails, and bad content or the
   * wrong type also fails.
   */
  public final void _jspx_init()
    throws JasperException
  {
    
    ObjectInputStream in = null;
    InputStream is = null;
    
    int index=0;
    try {
      
      is = this.getClass().getClassLoader().getResourceAsStream("tools/common/_buttons_jsp_0.dat");
      
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][]) in.readObject(); 
      
    }
    catch(Exception ee) {
      
      throw new JasperException("Unable to open data file");
      
    } finally {
      
      // Closing the object stream also closes the underlying stream, so the raw stream is closed
      // directly only when wrapping it failed; errors while closing are ignored.
      if (in != null)
      try {
        
        in.close();
        
      }
      catch (IOException ioe) {}
      else if (is != null)
      try {
        
        is.close();
        
      }
      catch (IOException ioe) {}
      
    }
    
    
  }
  /**
   * Per request: ensure the chunks are loaded, obtain a page context, write the header chunks and
   * no-cache headers, resolve the locale and labels, then emit the buttons. Any exception clears
   * buffered output and goes to the page's exception handling; finally always flushes and releases
   * the context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    if (! checkedAttributeIgnoreException) setBooleanIgnoreException();


    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // The UTF-8 content type set further down replaces this one as long as the response is not
      // yet committed.
      response.setContentType("text/html;charset=Cp1252");
      // No error page URL, no session, an 8192-character buffer and autoflush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out     = pageContext.getOut();
      out.print(_jspx_html_data[0]);
out.print( _jspx_html_data[1] );
out.print(_jspx_html_data[2]);
out.print(_jspx_html_data[3]);
out.print(_jspx_html_data[4]);
out.print(_jspx_html_data[5]);
out.print(_jspx_html_data[6]);
out.print( _jspx_html_data[7] );
out.print(_jspx_html_data[8]);
out.print( _jspx_html_data[9] );
out.print(_jspx_html_data[10]);

      response.setContentType("text/html;charset=UTF-8");

out.print( _jspx_html_data[11] );

      // Together with the Expires and Cache-Control headers below, this asks browsers and proxies
      // not to cache the page; the button states depend on the current selection.
      response.setHeader("Pragma","No-cache");
      
out.print(_jspx_html_data[12]);
      // Stop caching of the page.
      response.setDateHeader("Expires", 0);
out.print( _jspx_html_data[13] );
      response.setHeader("Cache-Control", "no-cache");
out.print(_jspx_html_data[14]);
out.print( _jspx_html_data[15] );
out.print(_jspx_html_data[16]);

   // Get current locale
   Locale locale;
   Hashtable listNLS;
   try 
   {
             // Load the common labels for the toolstask
           CommandContext cmdContext =  (CommandContext)request.getAttribute("CommandContext");
           // Locale comes from the CommandContext request attribute, else from the JVM default.
           locale = null;
           if (cmdContext != null) {
                   locale = cmdContext.getLocale();
           }
           else locale = Locale.getDefault();
  
           // Common labels used by `createButton` when the panel bundle has no label for a button.
           listNLS = (Hashtable)ResourceDirectory.lookup( "common.listNLS", locale );
   }
   catch( Exception e )
   {
       throw e;
   }

out.print(_jspx_html_data[17]);
out.print(_jspx_html_data[18]);
out.print( UIUtil.getCSSFile(locale) );
out.print(_jspx_html_data[19]);
 
  // get the file name of the panel to use
  //
  JSPHelper jspHelper = new JSPHelper(request);
  String currentPanel = jspHelper.getParameter("XMLFile");

  // get the resource bundle
  //
  Hashtable panelXML = (Hashtable)ResourceDirectory.lookup(currentPanel);
  // Lookup chain: panel definition, then its "action" map, then the bundle named by
  // "resourceBundle" for this locale. A missing entry at any step raises an exception that the
  // outer catch handles.
  Hashtable actionMap = (Hashtable)panelXML.get("action");
  Hashtable nlsHT = (Hashtable)ResourceDirectory.lookup((String)actionMap.get("resourceBundle"), locale);

  // list of the standard buttons; custom buttons are displayed at the
  // position of "other"
  String[] listButtons = {"new", "properties", "summary", "other", "delete", "filter"};

  // put the standard buttons in a hashtable for easy retrieval
  Hashtable listButtonsHT = new Hashtable();
  for (int i=0; i < listButtons.length; i++) {
    listButtonsHT.put(listButtons[i], new Boolean(true));
  }



  boolean isIE = Util.isIE(request);

  String disableButtons = jspHelper.getParameter("DISABLE");
  String selected = jspHelper.getParameter("selected");

  String toggleState = null;

  // null, empty or the literal "SELECTED" means nothing is selected. Example: "12,15" contains a
  // comma and gives MULTIPLE, while "12" gives SINGLE.
  if ( selected == null || selected.equals("") || selected.equals("SELECTED")) {
  	toggleState = NONE;
  }
  else if (selected.indexOf(",") != -1)
  {
	toggleState = MULTIPLE;
  }
  else
  {
	toggleState = SINGLE;
  }

  Vector menuVector = Util.convertToVector(actionMap.get("menu"));
  Enumeration menuTree = menuVector.elements();
  // Indexes menu entries by their "name"; with duplicate names the later entry wins.
  // `createButton` receives it as menuTree.
  Hashtable menuHT = new Hashtable();
  while (menuTree.hasMoreElements())
  {
    Hashtable properties = (Hashtable)menuTree.nextElement();
    menuHT.put(properties.get("name"), properties);

  }

  for (int i=0; i < listButtons.length; i++)
  {
    boolean wasPresent = false;

    if (menuHT.containsKey(listButtons[i]))
    {
      Hashtable properties = (Hashtable)menuHT.get(listButtons[i]);
      String component = (String)properties.get("component");
      
      // A null component means no restriction; otherwise the button is drawn only when
      // ToolsConfiguration reports that component enabled.
      if ( component == null || ( component != null && ToolsConfiguration.isComponentEnabled( component ) ) )
      {
        wasPresent = true;

        // display the actual buttons
out.print(_jspx_html_data[20]);
out.print(UIUtil.toJavaScript(createButton(listButtons[i], isIE, disableButtons, nlsHT, listNLS, toggleState, menuHT, locale)));
out.print(_jspx_html_data[21]);
out.print(new StringBuffer().append(listButtons[i]).append("Image").toString());
out.print(_jspx_html_data[22]);
      }
     
// Chunks 23 to 25 with the Button and Image names are written for every standard button found in
// the menu, even when its component is disabled and no button was drawn.
out.print(_jspx_html_data[23]);
out.print(new StringBuffer().append(listButtons[i]).append("Button").toString());
out.print(_jspx_html_data[24]);
out.print(new StringBuffer().append(listButtons[i]).append("Image").toString());
out.print(_jspx_html_data[25]);
    	
    } else if (listButtons[i].equals("other")) {

      // get the stored custom buttons in the same order as the xml file

      Enumeration entries = menuVector.elements();

      // Custom entries are drawn only when the menu has no entry named "other"; otherwise "other"
      // takes the standard-button branch above and custom entries are never emitted.
      while (entries.hasMoreElements())
      {
        Hashtable buttonProp = (Hashtable)entries.nextElement();
        String buttonName = (String)buttonProp.get("name");
        if (listButtonsHT.get(buttonName) == null) {
    	  String component = (String)buttonProp.get("component");
    	  
    	  if ( component == null ||  
    	     ( component != null && ToolsConfiguration.isComponentEnabled( component ) ) )
    	  {
     // display the custom button
out.print(_jspx_html_data[26]);
// Custom buttons look themselves up in the same menuHT, so their own "selection" and DISABLE rules
// apply.
out.print(UIUtil.toJavaScript(createButton(buttonName, isIE, disableButtons, nlsHT, listNLS, toggleState, menuHT, locale)));
out.print(_jspx_html_data[27]);
out.print(new StringBuffer().append(buttonName).append("Image").toString());
out.print(_jspx_html_data[28]);
out.print(new StringBuffer().append(buttonName).append("Button").toString());
out.print(_jspx_html_data[29]);
out.print(new StringBuffer().append(buttonName).append("Image").toString());
out.print(_jspx_html_data[30]);

	  } // end enabled 
      } // end !listButtonsHT==null
    } // while

    } // listButtons.length == other
  } // end for loop



out.print(_jspx_html_data[31]);
  } catch( Exception e ) {
      // Drops the partial page so it does not mix with the error output; an unbuffered writer
      // (size 0) has nothing to clear.
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
  } catch( Throwable e ) {
      if( out != null && out.getBufferSize() != 0 ) out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      // Non-Exception throwables are wrapped in an Exception that keeps the original as its cause.
      pageContext.handlePageException(new Exception( e.getMessage(), e ));
  } finally {
      if( out != null ) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
/**
 * Reads the jsp.repeatTag.ignoreException init parameter once; "true", in any letter case, clears
 * throwException.
 */
private void setBooleanIgnoreException() {
if(checkedAttributeIgnoreException) {
return;
}
checkedAttributeIgnoreException = true;
String attrValue=getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
if(attrValue != null && attrValue.toLowerCase().equals("true")){
throwException = false;
}
}
}
