/*
 * Renders a paged, sortable HTML list of campaign statistics, one row per page element with its
 * view count, click count and click ratio. Each request fills the instance fields from request
 * parameters and from the action table named by ActionXMLFile. It then prints stored page text
 * interleaved with JavaScript built by the helper methods for checkbox tracking, menu actions,
 * button refresh, sorting, frame loading and scrolling. addActions must run before refreshButtons,
 * because it fills the single- and multiple-selection name lists that the refresh script reads.
 * Per-request state lives in instance fields, and the single-thread model keeps the container from
 * running concurrent requests on one instance.
 */
package tools.campaigns;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.marketingcenter.events.databeans.CampaignStatisticsBean;
import com.ibm.commerce.marketingcenter.events.databeans.CampaignStatisticsListDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class _MIstatistics_jsp_0 extends HttpJspBase
    implements SingleThreadModel
{

  /**
   * Static page text as character arrays, loaded from a serialized resource by _jspx_init and
   * printed by index in _jspService; it stays null until the first request loads it.
   */
  static char[][] _jspx_html_data=null;

    /**
     * Image for a column header whose key is not the current sort column; sortonImage marks the
     * active one, as chosen in sortGif.
     */
    public static final String sortoffImage = "/wcs/images/tools/list/up_arrow.gif";
    public static final String sortonImage =  "/wcs/images/tools/list/up_arrow3.gif";

    /**
     * Raw request parameters for the current request, set near the start of each _jspService pass;
     * any of them is null when its parameter is absent, and addHiddenVars, getURL and loadFrames
     * escape them before output.
     */
    String selectedParm = null;
    String orderByParm = null;
    String actionXMLFileParm = null;
    String startindexParm = null;
    String listsizeParm = null;
    String refnumParm = null;

    /**
     * The "action" entry of the table that ResourceDirectory returns for ActionXMLFile; keys read
     * from it here are default, title, buttons, scrollcontrol, helpKey, strSize, charOnRight and
     * menu.
     */
    Hashtable action = null;
    /**
     * Names of menu actions that need exactly one checked row (singleSelection) or at least one
     * (multipleSelection); both are reset to empty for each request and filled by addActions.
     */
    Vector singleSelection = null;
    Vector multipleSelection = null;

    /**
     * Menu entries from the action table, each a Hashtable read for name and action and optionally
     * for selection, strSize and charOnRight.
     */
    Vector menus = null;
    /**
     * Localized list strings for the request locale, read for the sort image alt text and the
     * common messages.
     */
    Hashtable listNLS = null;

    /**
     * Taken from the CommandContext request attribute; getLocale calls through it, so it must be
     * set before any locale lookup or a NullPointerException follows.
     */
    CommandContext commandContext = null;

    public CommandContext getCommandContext() {
        return commandContext;
    }

    public Locale getLocale() {
        return getCommandContext().getLocale();
    }

    //---------------------------------------------------------------------------------------
//  THIS METHOD RETURNS THE STARTING INDEX TO DISPLAY RESULTS 
//---------------------------------------------------------------------------------------
    public int getStartIndex(){
        int result = 0;
        
        // Parses startindex as a decimal int, 0 when absent or empty; a non-numeric value makes
        // the Integer constructor throw NumberFormatException, which _jspService passes to its
        // page error handling.
        if ((startindexParm != null) && (!startindexParm.equals(""))){
                result =  new Integer(startindexParm).intValue();
        }

        return result;
    }
     
//---------------------------------------------------------------------------------------
//  THIS METHOD RETURNS THE NUMBER OF RESULTS TO DISPLAY PER PAGE
//---------------------------------------------------------------------------------------
   public int getListSize(){
                int result = 0;
        
                // Falls back to five rows per page when listsize is absent or empty; an explicit 0
                // is kept, which makes the row loop print nothing.
                if ((listsizeParm != null) && (!listsizeParm.equals(""))){
                        result =  new Integer(listsizeParm).intValue();
                } else {
                  result = 5;
                }

                return result;
   }
   
//---------------------------------------------------------------------------------------
//  THIS METHOD RETURNS THE REFERENCE NUMBER THAT IS PASSED FROM THE URL
//---------------------------------------------------------------------------------------
   public int getRefNum(){
          int result = 0;
        
          // refnum is parsed like startindex and defaults to 0; the value ends up in the getRefNum
          // script function.
          if ((refnumParm != null) && (!refnumParm.equals(""))){
                  result =  new Integer(refnumParm).intValue();
          }

          return result;
   }
   
//---------------------------------------------------------------------------------------  
//  THIS METHOD ADDS HIDDEN VARIABLES USED BY SERVLETS 
//---------------------------------------------------------------------------------------
    public String addHiddenVars() {
      StringBuffer string = new StringBuffer(1000);
 
      // Hidden fields carry the list state back when the form is submitted; an absent parameter
      // reaches escapeHTML as null and is concatenated as the text null.
      string.append("<INPUT TYPE='hidden' NAME='selected' VALUE='" + escapeHTML(selectedParm) + "'>\n");
      string.append("<INPUT TYPE='hidden' NAME='orderby' VALUE='" + escapeHTML(orderByParm) + "'>\n");

      // The sort column goes out under both orderby and ob, the second name matching the rename
      // that getURL applies to the default action.
      string.append("<INPUT TYPE='hidden' NAME='ob' VALUE='" + escapeHTML(orderByParm) + "'>\n");
        
      // startindex is left empty because the gotoindex script writes it just before submitting,
      // and CTS holds the current milliseconds so each submitted request differs.
      string.append("<INPUT TYPE='hidden' NAME='CTS' VALUE='" + System.currentTimeMillis() + "'>\n");
      string.append("<INPUT TYPE='hidden' NAME='startindex' VALUE=''>\n");
      string.append("<INPUT TYPE='hidden' NAME='listsize' VALUE='" + escapeHTML(listsizeParm) + "'>\n");
      string.append("<INPUT TYPE='hidden' NAME='refnum' VALUE='" + escapeHTML(refnumParm) + "'>\n");
      string.append("<INPUT TYPE='hidden' NAME='ActionXMLFile' VALUE='" + escapeHTML(actionXMLFileParm) + "'>\n");
      return string.toString(); 
   }

    /**
     * Replaces the five characters that can end a quoted attribute or start markup with entities,
     * so a value stays inside its VALUE attribute; for example a<b'c becomes a&lt;b&#39;c. Null
     * passes through as null.
     */
    private static String escapeHTML(String value) {
      if (value == null) {
        return null;
      }
      StringBuffer buf = new StringBuffer(value.length());
      for (int i = 0; i < value.length(); i++) {
        char c = value.charAt(i);
        switch (c) {
          case '&': buf.append("&amp;"); break;
          case '<': buf.append("&lt;"); break;
          case '>': buf.append("&gt;"); break;
          case '"': buf.append("&quot;"); break;
          case '\'': buf.append("&#39;"); break;
          default: buf.append(c);
        }
      }
      return buf.toString();
    }

    private static String escapeJavaScript(String value) {
      if (value == null) {
        return null;
      }
      StringBuffer buf = new StringBuffer(value.length());
      for (int i = 0; i < value.length(); i++) {
        char c = value.charAt(i);
        if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c < 0x20) {
          String hex = Integer.toHexString(c);
          buf.append("\\u");
          // Every escaped character is at most 0x5c, so the hex has one or two digits and this
          // loop adds three or two zeros.
          for (int j = hex.length(); j < 4; j++) {
            buf.append('0');
          }
          buf.append(hex);
        } else {
          buf.append(c);
        }
      }
      return buf.toString();
    }

//---------------------------------------------------------------------------------------

  public String selectAll_deselectAll() {
      // The checkbox is named select_deselect, a name the getChecked and selectDeselectAll scripts
      // skip, so it is never counted as a selected row.
      return "<input name=\"select_deselect\" type=\"checkbox\" value=\"Select Deselect All\" " +
             "onClick=\"selectDeselectAll();\">";
    }

//--------------------------------------------------------------------------------------
// ORDER BY METHODS
//--------------------------------------------------------------------------------------
  public String sortGif(String key) {
    String string = "<IMG BORDER=0 SRC='";
        
    // The key SETCABC always gets the active-sort image; any other key gets it only when it equals
    // the current orderby parameter, so with orderby=views only the views header is highlighted.
    if (key.equals("SETCABC")) {
      string = string + sortonImage;
    }
    else {
      if(key.equals(orderByParm)){
        string = string + sortonImage;
      }
      else{
       string = string + sortoffImage;
      }
    }
    // The alt text comes from the sort entry of listNLS, which _jspService sets, so this must run
    // after that lookup.
    string = string + "' alt='" + UIUtil.toJavaScript((String)listNLS.get("sort")) + "'>";

    return string;
  }
  
  public String orderBy(String form, String key) {
    // The link writes key into the form's orderby field and calls the page's getURL script
    // function, which rebuilds and loads the list URL; returning false keeps the browser from
    // following the empty href.
    String string =  "<a href=\"\"; onClick=\"document." + form + ".orderby.value='" + key + "';getURL();return false;\">";

    string = string + sortGif(key) + "</a>"; 
    return string;
  }

  public String getURL(String formName) throws ECSystemException{

    
    // determining the url call to show list
        String url = "";
    // An empty default action makes the script just resubmit the form; otherwise the default
    // action text is rewritten into a request for the sorted list with the current selection.
    String dfltAction = (String) action.get("default");
    if(dfltAction.trim().length() == 0) {
        url = "document." + formName + ".submit();";
    } else {
        // Renaming orderby to ob happens before the substitutions below, so the &orderby= that
        // they insert is not itself renamed.
        dfltAction = Util.replace(dfltAction, "orderby", "ob");
        String sorttValue =  "document." + formName + ".orderby.value+";
        sorttValue = "'+" + sorttValue + "'";
        String selectedValue = "getChecked()";
        // The inserted text closes and reopens a single-quoted script string, so SELECTED turns
        // into '+getChecked()+'&orderby='+document.F.orderby.value+' with F the form name, reading
        // the checked rows and the sort field at click time.
        selectedValue = "'+" + selectedValue + "+'&orderby=" + sorttValue;

        dfltAction = Util.replace(dfltAction, "SELECTED", selectedValue);
        String cdateVale = System.currentTimeMillis() + "&ActionXMLFile=" + 
            escapeJavaScript(actionXMLFileParm) + "&DISPLAY";
        // DISPLAY is replaced by the text CTS with the current milliseconds, then &ActionXMLFile=
        // with the escaped file name, then &DISPLAY again, so the marker stays in the URL after
        // the timestamp.
        url = Util.replace(dfltAction, "DISPLAY", "CTS"+cdateVale);
        
    }

    String string = "function getURL() { \n" + 
                    "  " + url + "\n" +
                    "  return;\n" +
                    "}\n"
                    ;
        return string;
  }

//-------------------------------------------------------------------------------------
// RELATED TASKS  METHODS
//-------------------------------------------------------------------------------------
// generate the code to disable the buttons
  public String disableButton(Vector v) {
    // Concatenates the per-name script for each name in v; an empty vector yields an empty string,
    // which leaves that branch of the refresh script empty.
    StringBuffer string = new StringBuffer(1000);
    Enumeration e = v.elements();
        
    while (e.hasMoreElements()) {
      string.append(disableButton((String)e.nextElement()));
    }
    return string.toString();
  }

  public String disableButton(String s) {
      
    StringBuffer string = new StringBuffer(1000);
        
    // Each button is looked up as the name plus Button on the buttons frame's buttonForm and
    // changed only when it exists; the script also sets a global flag of the same name to true to
    // record the state.
    string.append("if (parent.buttons.buttonForm." + s + "Button) {\n");
    string.append("  parent.buttons.buttonForm." + s + "Button.disabled=false;\n");
    string.append("  parent.buttons.buttonForm." + s + "Button.className='disabled';\n");
    string.append("  parent.buttons.buttonForm." + s + "Button.id='disabled';\n");
    string.append(s + "Button=true;\n");
    string.append("}\n");
        
    return string.toString();
  }

// generate the code to enable the buttons
  public String enableButton(Vector v) {
    String string = "";
    Enumeration e = v.elements();
        
    while (e.hasMoreElements()) {
      string = string + enableButton((String)e.nextElement());
    }
    return string;
  }

  public String enableButton(String s) {
      
    StringBuffer string = new StringBuffer(1000);
        
    // Mirrors disableButton(String) but sets class and id to enabled and the global flag to false.
    string.append("if (parent.buttons.buttonForm." + s + "Button) {\n");
    string.append("  parent.buttons.buttonForm." + s + "Button.disabled=false;\n");
    string.append("  parent.buttons.buttonForm." + s + "Button.className='enabled';\n");
    string.append("  parent.buttons.buttonForm." + s + "Button.id='enabled';\n");
    string.append(s + "Button=false;\n");
    string.append("}\n");
        
    return string.toString();
  }
// generate list + JavaScript to build parameters to get all selected check boxes
  public String getChecked(String form) {
     // With no name filter, every checkbox in the form except select_deselect takes part.
     return getChecked(form, null);
  }

  public String getChecked(String form, String checkboxName) {
    StringBuffer checked = new StringBuffer(1000);
    String[] selected_array = null;
        
    // selected holds a comma-separated list of row names checked before the page was loaded; it
    // seeds the script's checkeds set unless its first token is the literal SELECTED.
    if (selectedParm != null) {
      selected_array = Util.tokenize(selectedParm, ",");
    }

    checked.append("function getChecked() {\n");
    checked.append("  var checkeds = new Vector;\n");
    if ((selected_array != null) && (selected_array.length >= 1) && (!selected_array[0].equals("SELECTED"))) {
      for (int i=0; i<selected_array.length; i++) {
        checked.append("    checkeds.addElement(\""+escapeJavaScript(selected_array[i])+"\");\n");
      }
    }
    // On the first call while frameLoaded is false, the script re-checks each checkbox whose name
    // is in checkeds, marks the frame loaded and returns the seeded names without reading the
    // boxes; loadFrames sets frameLoaded false only when a scrollcontrol frame exists.
    checked.append("  if (!isFrameLoaded()) {\n");
    checked.append("    for (var i=0; i<document." + form + ".elements.length; i++) {\n");
    checked.append("      var e = document." + form + ".elements[i];\n");
    checked.append("      if (e.type == 'checkbox') {\n");
    checked.append("        if (e.name != 'select_deselect' && checkeds.contains(e.name)) {\n");
    checked.append("          e.checked = true;\n");
    checked.append("        }\n");
    checked.append("      }\n");
    checked.append("    }\n");
    checked.append("    setFrameLoaded(true);\n");
    checked.append("    return checkeds.container;\n");
    checked.append("  }\n");

    // Later calls sync the set with the boxes: a checked box is added once and an unchecked one
    // removed, so seeded names with no box on this page stay in the result.
    checked.append("  for (var i=0; i<document." + form + ".elements.length; i++) {\n");
    checked.append("    var e = document." + form + ".elements[i];\n");
    if(checkboxName == null) {
      checked.append("    if (e.type == 'checkbox') {\n");
    }
    else {
      // With checkboxName given, only boxes whose name contains it are considered, so row would
      // match row1 and row2.
      checked.append("    if (e.type == 'checkbox' && e.name.indexOf('" + checkboxName + "') != -1) {\n");      
    }
    checked.append("      if (e.name != 'select_deselect' && e.checked && !checkeds.contains(e.name)) {\n");
    checked.append("        checkeds.addElement(e.name);\n");
    checked.append("      }\n");
    checked.append("      if (e.name != 'select_deselect' && !e.checked && checkeds.contains(e.name)) {\n");
    checked.append("        checkeds.removeElement(e.name);\n");
    checked.append("      }\n");
    checked.append("    }\n");
    checked.append("  }\n");
    checked.append("  return checkeds.container;\n");
    checked.append("}\n");
    
    return checked.toString();
  }

  public String selectDeselectAll(String form) {
    StringBuffer string = new StringBuffer(1000); 

    // Copies the select_deselect box's state to every other form element, then calls
    // refreshButtons so the buttons match the new selection count.
    string.append("function selectDeselectAll() {\n");
    string.append("  for (var i=0; i<document." + form + ".elements.length; i++) {\n");  
    string.append("     var e = document." + form + ".elements[i];\n");
    string.append("     if (e.name != 'select_deselect') {\n");
    string.append("       e.checked = document." + form + ".select_deselect.checked;\n");
    string.append("     }\n");
    string.append("  }\n");
    string.append("  refreshButtons();\n");
    string.append("}\n");
    
    return string.toString();
  }

  public String getHelp() {
      StringBuffer string = new StringBuffer(1000);

        string.append("function getHelp() {\n");
        // The action table's helpKey is placed inside a single-quoted string literal.
        string.append("    return '" + action.get("helpKey") + "';\n");
        string.append("}\n");

        return string.toString();
  }
  
// function which calls the generateRefreshFunctions   
    public String refreshButtons() {
      // Each overload produces the same script through generateRefreshFunctions, with the count
      // passed along as text or null.
      return generateRefreshFunctions(null);
    }
    
    public String refreshButtons(String resultsSize) {
      return generateRefreshFunctions(resultsSize);
    }
    
    public String refreshButtons(int resultsSize) {
      return generateRefreshFunctions(String.valueOf(resultsSize));
    }

// generate list + JavaScript to enable / disable buttons
  public String generateRefreshFunctions(String resultsSize) {

    StringBuffer string = new StringBuffer(100);
        
    // The script counts selections through getChecked(): exactly one enables the single-selection
    // buttons, one or more enables the multiple-selection buttons, so two selected rows disable
    // the single ones and enable the multiple ones.
    string.append("function refreshButtons() {\n");
    string.append("  var numberOfSelected = getChecked().length;\n");
    string.append("  if (numberOfSelected == 1) {\n" +  enableButton(singleSelection) + "  }\n  else {\n" + disableButton(singleSelection) + "  }\n");
    string.append("  if (numberOfSelected >= 1) {\n" + enableButton(multipleSelection) + "  }\n  else {\n" + disableButton(multipleSelection) + "  }\n");
    string.append("}\n");

    return string.toString();
  }

// function to load frames (buttons and scrollcontrol)   
    public String loadFrames() throws ECSystemException {
        // The action table must contain title; a missing entry makes toString throw
        // NullPointerException here.
        String title = action.get("title").toString();
    Hashtable actionTable = null;
        String tempFrm = "";

            // add the selected parameter into the tempFrm variable, which is used by the javascript calls below
        if(selectedParm != null) {
            // The selection is appended to the escaped action file name, giving the text that
            // replaces THIS in the buttons script below.
            tempFrm = escapeJavaScript(actionXMLFileParm) + "&selected=" + escapeJavaScript(selectedParm);
    } else {
      tempFrm = escapeJavaScript(actionXMLFileParm);
    }

    // determining the url call to show remove button
    String rmButton = null;
    if(action.get("buttons") != null) {
      // The buttons entry is script text; its THIS marker becomes the escaped ActionXMLFile, plus
      // &selected= and the escaped selection when one was passed.
      rmButton = Util.replace(action.get("buttons").toString(), "THIS", tempFrm);
    }
        
        // determine the url to show scrollcontrol
        String scrollControl = (String)action.get("scrollcontrol");
        // A missing scrollcontrol entry becomes the sentinel UNDEFINED, which the generated script
        // compares against to blank the scrollcontrol frame instead of running a load script.
        if(scrollControl == null) {
            scrollControl = "UNDEFINED";
        }
        
        StringBuffer string = new StringBuffer(5000);
        string.append("var frameLoaded;\n");
        string.append("function setFrameLoaded(state) {\n");
        string.append("  frameLoaded = state;\n");
        string.append("}\n");
        string.append("function isFrameLoaded() {\n");
        string.append("  return frameLoaded;\n");
        string.append("}\n");        
        string.append("function loadFrames() {\n");      

        // frameLoaded starts false only when a scrollcontrol frame exists, which makes the first
        // getChecked call restore checkboxes from the selected parameter.
        string.append("    if (defined(parent.scrollcontrol)) { \n");
        string.append("        setFrameLoaded(false);\n");
        string.append("    } else {\n");
        string.append("      setFrameLoaded(true);\n");
        string.append("    }\n");
        string.append("    " + rmButton + ";\n");

        // load the scrollcontrol frame
        string.append("    if (\"" + scrollControl + "\" != \"UNDEFINED\"){\n");
        string.append("      " + scrollControl + "\n");
        string.append("    }\n");
        string.append("    else {\n");
        string.append("        if (defined(parent.scrollcontrol)) { \n");
        string.append("            parent.scrollcontrol.location.replace('/wcs/tools/common/blank.html');\n");
        string.append("        }\n");
        string.append("    }\n");
        
        string.append("}\n");
        
        return string.toString();
    }



// function to add menu actions      
    public String addActions() throws ECSystemException {
      // Builds one script function per menu entry, named after the entry plus Action; with no
      // menus the result is empty.
      StringBuffer string = new StringBuffer(50000);
      
      if (menus != null) {
        Enumeration e = menus.elements();
        while (e.hasMoreElements()) {
          Hashtable table = (Hashtable)e.nextElement();

          String selection = "";

          if (table.get("selection") != null) {
            selection = table.get("selection").toString().trim();
          }

          // Every menu entry must have name and action, or toString throws NullPointerException;
          // trim drops whitespace around the configured text.
          String name = table.get("name").toString().trim();

          String url = table.get("action").toString().trim();
          
          // A CTS timestamp is put in front of the DISPLAY marker so each action URL differs.
          url = Util.replace(url, "DISPLAY", "CTS=" + System.currentTimeMillis() + 
                  "&DISPLAY");

          // For multiple selection the name joins multipleSelection once, and the function returns
          // early when nothing is checked; getRefNum() in the URL becomes checked.join(','), so
          // rows a and b give a,b.
          if (selection.equals("multiple")) {
            if (!multipleSelection.contains(name)) {
              multipleSelection.addElement(name);
            }

            string.append("function " + name + "Action() {\n");
            string.append("  var checked = getChecked();\n");
            string.append("  if (checked.length == 0) {\n");
            string.append("    return;\n");
            string.append("  }\n");

            url = Util.replace(url, "getRefNum()", "checked.join(',')");
            
            string.append("  " + url + "\n");
            string.append("}\n");
          }
          else if(selection.equals("single")) {
            if (!singleSelection.contains(name)) {
              singleSelection.addElement(name);
            }

            // A single-selection function accepts an optional code: called with it, the URL uses
            // that code in place of getRefNum(); called without it, the action runs only when
            // exactly one row is checked.
            string.append("function " + name + "Action(code) {\n");
            
            string.append("  if (arguments.length != 0) {\n");
            String codeUrl = Util.replace(url, "getRefNum()", "code");
            string.append("    " + codeUrl + ";\n");
            string.append("    return;\n");
            string.append("  }\n");

            string.append("  var checked = getChecked();\n");
            string.append("  if (checked.length == 0) {\n");
            string.append("    return;\n");
            string.append("  }\n");
            string.append("  if (checked.length > 1) {\n");
            string.append("    return;\n");
            string.append("  }\n");

            url = Util.replace(url, "getRefNum()", "checked.join(',')");

            string.append("  " + url + "\n");
            string.append("}\n");
          }
          else {
            // Entries with no selection value, or any value other than multiple or single, call
            // their URL unconditionally.
            string.append("function " + name + "Action() {\n");
            string.append("  " + url + ";\n");
            string.append("}\n");
          }
         
        }
      }

      return string.toString();
    }

// function/functions to add scrolling in the standard list
    String addScrolling(String form, int resultsSize) {
       return getScrollControlFunctions(form, String.valueOf(resultsSize));
    }

    String addScrolling(String form, String resultsSize) {
       return getScrollControlFunctions(form, resultsSize);
    }

    String getScrollControlFunctions(String form, String resultsSize) {
      StringBuffer string = new StringBuffer(400);
        // With startindex 10, listsize 5 and 12 results: next gives 15, not below 12, so nothing
        // happens; prev gives 5; top gives 0; bottom gives 12 - 5 = 7. The new index and the
        // joined selection are written into the hidden fields before the form is submitted.
        string.append("//submits the form, and browses to the next, prev, parent or bottom of the list, depending on the value of type\n" +
               "  function gotoindex(type){ \n" +
               "    var startindex = " + getStartIndex() + ";\n" +
               "    var listsize = " + getListSize() + ";\n" +
               "    if (type == 'next') {\n" +
               "      startindex = startindex+listsize;\n" +
               "      if (startindex >= " + resultsSize + ") return;\n" +
               "    }\n" +
               "    if (type == 'prev') {\n" +
               "      if (startindex == 0) return;\n" +
               "      else {\n" +
               "            startindex -= listsize;\n" +
               "            if (startindex < 1) startindex =0;\n" +
               "      }\n" +
               "    }\n" +
               "    if (type == 'top') {\n" +
               "            if (startindex == 0) return;\n" +
               "            startindex = 0;\n" +
               "    }\n" +
               "    if (type == 'bottom') {\n" +
               "            startindex = " + resultsSize +" - listsize;\n" +
               "            if (startindex < 1) startindex = 1;\n" +
               "    }\n" +
               "    document." + form + ".startindex.value = startindex;\n" +
               "    document." + form + ".selected.value = getChecked().join(\",\");\n" +
               "    document." + form + ".submit();\n" +
               "  }\n\n" +

               "  //returns the total number of elements in the resultset\n" +
               "  function getResultsSize() {\n" +
               "    return " + resultsSize + ";\n" +
               "  }\n" +

               "  //returns the maximum number of elements to be displayed on one page\n" +
               "  function getListSize() {\n" +
               "    return " + getListSize() + ";\n" +
               "  }\n" +

               "  //returns the starting index of the subset\n" +
               "  function getStartIndex() {\n" +
               "    return " + getStartIndex() + ";\n" +
               "  }\n\n" +
               
               "  //returns the refnum passed from the URL\n" +
               "  function getRefNum() {\n" +
               "         return " + getRefNum() + ";\n" +
               "  }\n\n" +
               
               "  //returns the total number of selected elements\n" +
               "  function getCheckedSize() {\n" +
               "         return getChecked().length;\n" +
               "  }\n\n");

    return string.toString();

    }

// function to add string shrinking functionallity      
    String getShrinkString(String name) {
    StringBuffer string = new StringBuffer(200);

        // Default shrinkStr limits are 30 characters with none kept on the right; a 40-character
        // string becomes its first 27 characters plus ..., 30 in all, and with charOnRight 5 it
        // becomes the first 22, ..., and the last 5.
        string.append("  function shrinkStr(initialStr)\n" +
              "  {\n" +
              "    var strSize = 30, charOnRight = 0, strSeparator = \"...\"\n");

        // With a name, the limits come from the menu entry of that name; with null they come from
        // the action table.
        if (name != null) {
          Enumeration e = menus.elements();
          while (e.hasMoreElements()) {
            Hashtable table = (Hashtable)e.nextElement();
            if (((String)table.get("name")).equals(name)) {
              if (table.get("strSize") != null) {
                string.append("  strSize = " + (String)table.get("strSize") + "\n");
              }
              if (table.get("charOnRight") != "null") {
                string.append("  charOnRight = " + (String)table.get("charOnRight") + "\n");
              }
            }
          }
        }
        else {
          if (action.get("strSize") != null) {
            string.append("  strSize = " + (String) action.get("strSize") + "\n");
          }
          if (action.get("charOnRight") != "null") {
            string.append("  charOnRight = " + (String) action.get("charOnRight") + "\n");      
          }
        }

        // Null input, a strSize that is not a non-negative number, a strSize below 5 (separator
        // length plus two) and strings no longer than strSize are returned unchanged; a
        // charOnRight outside 0 to strSize-3 falls back to 0.
        string.append(" // alert (\"values 1.\"+initialStr+\"(2.)\"+strSize+\"(3.)\"+charOnRight+\"(4.)\"+strSeparator)\n"
                          + "     if (initialStr == null)\n" +
              "             return initialStr\n" +
              "     if (isNaN(strSize) || strSize < 0)\n" +
              "             return initialStr\n" +
              "     if (strSize < strSeparator.length+2)\n" +
              "             return initialStr\n" +
              "     if (isNaN(charOnRight) || charOnRight >strSize-3 || charOnRight <0)\n" +
              "             charOnRight = 0\n\n" +
              "     if (initialStr.length <= strSize)\n" +
              "             return initialStr\n" +
              "     var modifiedStr = initialStr.substr(0,strSize-strSeparator.length-charOnRight) + strSeparator\n" +
              "     modifiedStr += initialStr.substr(initialStr.length-charOnRight,initialStr.length)\n" +
              "     return modifiedStr\n" +
              "   }\n");

    return string.toString(); 
    }

//
// standard function to add common messages
//
    public String addCommonMessages() {
      // Each message is passed through UIUtil.toJavaScript and placed in a double-quoted script
      // string, one getter function per listNLS entry.
      StringBuffer string = new StringBuffer(1000);

      string.append("function getDeleteAllMessages() {\n");
      string.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("deleteAll")) + "\";\n");
      string.append("}\n");

      string.append("function getDeleteOneMessage() {\n");
      string.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("deleteOne")) + "\";\n");
      string.append("}\n");

      string.append("function getCreateMessages() {\n");
      string.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("createItem")) + "\";\n");
      string.append("}\n");

      string.append("function getEmptyListMessage() {\n");
      string.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("emptyList")) + "\";\n");
      string.append("}\n");

      return string.toString();
    }

  /**
   * The flag is volatile, so a thread that reads it as true also sees the page text that was
   * loaded before it was set.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * checkedAttributeIgnoreException makes setBooleanIgnoreException read its init parameter only
   * once per class; throwException becomes false when that parameter is true.
   */
  private static boolean checkedAttributeIgnoreException=false;
  private static boolean throwException=true;

  public final void _jspx_init() throws org.apache.jasper.JasperException {
      ObjectInputStream in = null;
      InputStream is = null;
      int num = 0;
      try {
        is =
          this.getClass().getClassLoader().
            getResourceAsStream(
              "tools/campaigns/_MIstatistics_jsp_0.dat");
        in = new ObjectInputStream(is);
        // Reads the page text from a serialized char[][] resource beside the class; any failure,
        // including a missing resource, becomes a JasperException.
        _jspx_html_data = (char[][])in.readObject();
      } catch (Exception ee) {
        throw new JasperException("Unable to open data file");
      } finally {
        // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
        // closed directly only when the wrapper was never built.
        if (in != null) {
          try {in.close();} catch (IOException ex) {}
        } else if (is != null) {
          try {is.close();} catch (IOException ex) {}
        }
      }
  }


  public void _jspService(HttpServletRequest request, HttpServletResponse 
                          response)
        throws java.io.IOException, ServletException
{
  JspFactory _jspxFactory = null;
  PageContext pageContext = null;
  JspWriter out = null;
  setBooleanIgnoreException();
  try {
    // The flag is set only after a successful load, so a failed load is tried again on the next
    // request.
    if (!_jspx_inited) {
      _jspx_init();
      _jspx_inited = true;
    }
    _jspxFactory = JspFactory.getDefaultFactory();
    response.setContentType("text/html;charset=Cp1252");
    // The page context takes part in the session and buffers 8192 characters with autoflush on.
    pageContext = _jspxFactory.getPageContext(this, request, response,
      "", true, 8192, true);
    pageContext.getServletContext();
    pageContext.getServletConfig();
    pageContext.getSession();
    out = pageContext.getOut();

    out.print(_jspx_html_data[0]);
    out.print(_jspx_html_data[1]);
    out.print(_jspx_html_data[2]);
    out.print(_jspx_html_data[3]);
    response.setContentType("text/html;charset=UTF-8");
    out.print(_jspx_html_data[4]);

    // Without a CommandContext attribute the page stops after the text printed so far; the finally
    // block still flushes and releases the page context.
    CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
    if (cmdContext == null) {
      System.out.println("commandContext is null");
      return;
    }

    // Localized campaign labels for the request locale; a null result is only logged here.
    Hashtable campaignsRB = (Hashtable) ResourceDirectory.lookup("campaigns.campaignsRB", cmdContext.getLocale());
    if (campaignsRB == null) {
      System.out.println("Campaigns resouces bundle is null");
    }
    String styleSheetHeaders = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>"+
                               "<LINK rel='stylesheet' href='"+ UIUtil.getCSSFile(cmdContext.getLocale()) + "'>";
    String resourceBundleName = "campaigns."; 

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

    // The selection lists are replaced each request so names from an earlier request on this
    // instance are not carried over.
    singleSelection = new Vector();
    multipleSelection = new Vector();
    JSPHelper jspHelper = new JSPHelper(request);
    orderByParm = jspHelper.getParameter("orderby");
    selectedParm = jspHelper.getParameter("selected");
    startindexParm = jspHelper.getParameter("startindex");
    listsizeParm = jspHelper.getParameter("listsize");
    actionXMLFileParm = jspHelper.getParameter("ActionXMLFile");
    refnumParm = jspHelper.getParameter("refnum");
    commandContext = (CommandContext) request.getAttribute("CommandContext");
    // If ResourceDirectory returns null for the ActionXMLFile name, the cast and get throw
    // NullPointerException and the request goes to the error handling.
    action = (Hashtable) ((Hashtable) ResourceDirectory.lookup(actionXMLFileParm)).get("action");
    menus = Util.convertToVector(action.get("menu"));
    listNLS = (Hashtable) ResourceDirectory.lookup("common.listNLS", getLocale());

    out.print(_jspx_html_data[16]);
    out.print(_jspx_html_data[17]);

    // page scoped bean, created and activated on first use
    boolean campaignStatsListCreated = false;
    CampaignStatisticsListDataBean campaignStatsList;
    synchronized(pageContext){ 
      campaignStatsList = (CampaignStatisticsListDataBean) pageContext.getAttribute("campaignStatsList",PageContext.PAGE_SCOPE);
      // The bean is created only when page scope has none; then request parameters are copied onto
      // its matching properties and DataBeanManager.activate fills it before the list is read.
      if (campaignStatsList == null) {
        campaignStatsListCreated = true;
        try {
          campaignStatsList = (CampaignStatisticsListDataBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.marketingcenter.events.databeans.CampaignStatisticsListDataBean");
        } catch (Exception exc0) {
          throw new ServletException(" Cannot create bean of class com.ibm.commerce.marketingcenter.events.databeans.CampaignStatisticsListDataBean");
        }
        pageContext.setAttribute("campaignStatsList", campaignStatsList,PageContext.PAGE_SCOPE);
      }
    }
    if (campaignStatsListCreated) {
      out.print(_jspx_html_data[18]);
      JspRuntimeLibrary.introspect(pageContext.findAttribute("campaignStatsList"),request);
      out.print(_jspx_html_data[19]);
      DataBeanManager.activate(campaignStatsList, request);
      out.print(_jspx_html_data[20]);
    }
    out.print(_jspx_html_data[21]);

    int resultsSize = 0;
    // resultsSize counts all statistics rows, 0 when the bean returns null; it drives paging, the
    // scroll script and the empty-list message.
    CampaignStatisticsBean[] statsList = campaignStatsList.getStatsDataBeanList();
    if (statsList != null) {
      resultsSize = statsList.length;
    }

    out.print(_jspx_html_data[22]);
    out.print( styleSheetHeaders );
    out.print(_jspx_html_data[23]);
    out.print ( campaignsRB.get("campaignListTitle") );
    out.print(_jspx_html_data[24]);
    out.print ( getChecked("campaignStatsForm") );
    out.print(_jspx_html_data[25]);
    // addActions runs before refreshButtons so both selection lists are filled when the refresh
    // script is built.
    out.print ( addActions() );
    out.print(_jspx_html_data[26]);
    out.print ( refreshButtons(resultsSize) );
    out.print(_jspx_html_data[27]);
    out.print ( getURL("campaignStatsForm") );
    out.print(_jspx_html_data[28]);
    out.print ( loadFrames() );
    out.print(_jspx_html_data[29]);
    out.print ( addScrolling("campaignStatsForm", resultsSize) );
    out.print(_jspx_html_data[30]);
    out.print ( getShrinkString(null) );
    out.print(_jspx_html_data[31]);
    out.print( getHelp() );
    out.print(_jspx_html_data[32]);
    // The two ids are escaped for a script string here and for an HTML attribute further down,
    // matching the context each is printed into.
    out.print(escapeJavaScript(request.getParameter("intv_id")));
    out.print(_jspx_html_data[33]);
    out.print(escapeJavaScript(request.getParameter("campaignId")));
    out.print(_jspx_html_data[34]);
    out.print( "/webapp/wcs/tools/servlet/CampaignInitiativesView?ActionXMLFile=campaigns.InitiativeList&cmd=CampaignInitiativeListView"+
                                    "&state=AllList&orderby=" + "name" );
    out.print(_jspx_html_data[35]);
    out.print(escapeJavaScript(request.getParameter("campaignId")));
    out.print(_jspx_html_data[36]);
    out.print ( addHiddenVars() );
    out.print(_jspx_html_data[37]);
    out.print("intv_id");
    out.print(_jspx_html_data[38]);
    out.print(escapeHTML(request.getParameter("intv_id")));
    out.print(_jspx_html_data[39]);
    out.print("campaignId");
    out.print(_jspx_html_data[40]);
    out.print(escapeHTML(request.getParameter("campaignId")));
    out.print(_jspx_html_data[41]);
    out.print( campaignsRB.get("MIstatisticsSummary") );
    out.print(_jspx_html_data[42]);
    out.print ( campaignsRB.get("MIstatisticsPageElement") );
    out.print(_jspx_html_data[43]);
    out.print ( orderBy("campaignStatsForm", "mpename") );
    out.print(_jspx_html_data[44]);
    out.print ( campaignsRB.get("MIstatisticsVisits") );
    out.print(_jspx_html_data[45]);
    out.print ( orderBy("campaignStatsForm", "views") );
    out.print(_jspx_html_data[46]);
    out.print ( campaignsRB.get("MIstatisticsClicks") );
    out.print(_jspx_html_data[47]);
    out.print ( orderBy("campaignStatsForm", "clicks") );
    out.print(_jspx_html_data[48]);
    out.print ( campaignsRB.get("MIstatisticsRatio") );
    out.print(_jspx_html_data[49]);

    String tableStyle ="list_row1";
    // Rows from startIndex up to, but not including, startIndex+listSize capped at resultsSize are
    // shown; with start 10, size 5 and 12 results only rows 10 and 11 print.
    int startIndex = getStartIndex();
    int endIndex = getStartIndex() + getListSize();
    if (endIndex > resultsSize) {
            endIndex = resultsSize;
    }
    for (int i = startIndex; i < endIndex; i++){
      CampaignStatisticsBean statsBean = statsList[i];
      int views = statsBean.getViewCountAsInteger();
      int clicks = statsBean.getClickCountAsInteger();
      out.print(_jspx_html_data[50]);
      out.print(tableStyle);
      out.print(_jspx_html_data[51]);
      out.print ( UIUtil.toHTML(statsBean.getMpeName()) );
      out.print(_jspx_html_data[52]);
      out.print ( statsBean.getViewCount() );
      out.print(_jspx_html_data[53]);
      out.print ( statsBean.getClickCount() );
      out.print(_jspx_html_data[54]);
      // click ratio in percent; an element without views has no clicks to relate
      int ratio = (views == 0) ? 0 : Math.round(clicks * 100f / views);
      // With 3 clicks over 40 views, 300/40 = 7.5, which Math.round turns into 8.
      out.print ( String.valueOf(ratio) );
      out.print(_jspx_html_data[55]);

      // Row classes alternate between list_row1 and list_row2 so neighbouring rows differ.
      if(tableStyle.equals("list_row1")) { 
        tableStyle="list_row2";
      }
      else{
        tableStyle="list_row1";
      }
    }
    out.print(_jspx_html_data[56]);
    // The not-found message appears only when there are no rows at all, not when a page range is
    // empty.
    if ( resultsSize == 0 ) { 
      out.print(_jspx_html_data[57]);
      out.print ( campaignsRB.get("MIstatisticsNoStatsFound") );
      out.print(_jspx_html_data[58]);
    } 
    out.print(_jspx_html_data[59]);
  } catch (Exception _jsp_exception) {
    // Clears only buffered output, so the error page does not follow a half-written list. A
    // non-Exception throwable is passed on with its message and cause.
    if (out != null && out.getBufferSize() != 0) out.clearBuffer();
    if (pageContext == null) throw new ServletException(_jsp_exception);
    pageContext.handlePageException(_jsp_exception);
  } catch (Throwable _jspx_throwable) {
    if (out != null && out.getBufferSize() != 0) out.clearBuffer();
    if (pageContext == null) throw new ServletException(_jspx_throwable);
    pageContext.handlePageException(new Exception(_jspx_throwable.getMessage(), _jspx_throwable));
  } finally {
    // Flushing here sends whatever is buffered, including on the early return, and the page
    // context is handed back to the factory.
    if (out != null) out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}

  /**
   * Runs at the start of every request but reads the jsp.repeatTag.ignoreException init parameter
   * only on the first; a value of true in any letter case sets throwException to false.
   */
  private void setBooleanIgnoreException() {
    if(checkedAttributeIgnoreException!=true) {
      checkedAttributeIgnoreException=true;
      String attrValue;
      attrValue=this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if((attrValue!=null)&&(attrValue.toLowerCase().equals("true"))){
        throwException=false;
      }
    }
  }
}
