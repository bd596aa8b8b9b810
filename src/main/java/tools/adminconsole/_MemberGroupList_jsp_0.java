/*
 * Renders one page of the member-group list in the admin console. Each request stores its own
 * parameters, action table, NLS tables and button lists in instance fields. This is safe only
 * because SingleThreadModel keeps the container from running two requests through one instance at
 * once. _jspService reads the parameters, looks up the action configuration named by ActionXMLFile
 * and gets a request-scoped MemberGroupDataBean. It then prints static text chunks loaded once
 * from a serialized resource, mixed with localized labels and one table row per group on the
 * current page. The public helpers build HTML and JavaScript from those same fields, so they give
 * correct output only after _jspService has filled them.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.user.beans.MemberGroupDataBean;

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

import org.apache.jasper.runtime.HttpJspBase;

/**
 * Produce a list of member groups.
 */
public class _MemberGroupList_jsp_0 extends HttpJspBase implements SingleThreadModel {



    /**
     * Static text segments read once by _jspx_init from the .dat resource. _jspService prints them
     * by index, so every index used there must exist in the stored array.
     */
    static char[][] _jspx_html_data = null;

    // private declaration - member variables
//-------------------------------------------------------
  static final String fHeader = "";
  /**
   * Image paths that sortGif chooses between: the marked arrow for the active sort column and the
   * plain arrow for the others.
   */
  public static final String sortoffImage = "/wcs/images/tools/list/up_arrow.gif";
  public static final String sortonImage = "/wcs/images/tools/list/up_arrow3.gif";
  // page data parameters
  String selectedParm = null;
  /**
   * Raw request parameters for the current request. Each is null when the parameter is absent, and
   * the int getters and toAttribute must cope with that.
   */
  String orderByParm = null;
  String actionXMLFileParm = null;
  String startindexParm = null;
  String listsizeParm = null;
  String refnumParm = null;

  /**
   * The "action" table from the resource named by ActionXMLFile. Helpers read its default, title,
   * buttons, scrollcontrol, helpKey, menu, strSize and charOnRight entries.
   */
  Hashtable action = null;
  /**
   * Button names that addActions registers and generateRefreshFunctions reads. Call addActions
   * before refreshButtons, or both lists are empty and no buttons get toggled.
   */
  Vector singleSelection = null;
  Vector multipleSelection = null;
  /**
   * Menu entries from the action table, each a Hashtable. addActions needs name and action in each
   * entry; selection is optional.
   */
  Vector menus = null;
  /**
   * Localized list texts, read under the keys sort, deleteAll, deleteOne, createItem and
   * emptyList.
   */
  Hashtable listNLS = null;
  /**
   * Taken from the CommandContext request attribute. getLocale dereferences it, so it must be set
   * before any locale lookup.
   */
  CommandContext commandContext = null;


//-------------------------------------------------------
    // common helper method for all lists

  public CommandContext getCommandContext() { return commandContext; }

    /**
     * Needs commandContext to be set; _jspService assigns it just before the listNLS lookup that
     * calls this.
     */
    public Locale getLocale() {
      return getCommandContext().getLocale();
    }
    /**
     * Parses the startindex parameter and falls back to 0 when it is absent or empty, so "10"
     * gives 10. Non-numeric text makes the Integer constructor throw NumberFormatException, which
     * ends up in the page's catch block.
     */
    public int getStartIndex(){
    String startindexStr = startindexParm;
    int startindexInt = 0;  // default value
    if (startindexStr != null && !startindexStr.equals(""))
      startindexInt = new Integer(startindexStr).intValue();
    return startindexInt;
  }

    /**
     * Same parsing as getStartIndex, but with 5 rows per page when listsize is absent or empty, so
     * "20" gives 20.
     */
    public int getListSize(){
      String listsizeStr = listsizeParm;
    int listsizeInt = 5;  // default value
    if (listsizeStr != null && !listsizeStr.equals(""))
      listsizeInt = new Integer(listsizeStr).intValue();
    return listsizeInt;
  }

    /**
     * Same parsing for refnum, with 0 as the fallback. getScrollControlFunctions embeds the result
     * as a JavaScript literal.
     */
    public int getRefNum(){
      String refnumStr = refnumParm;
    int refnumInt = 0;  // default value
    if (refnumStr != null && !refnumStr.equals(""))
      refnumInt = new Integer(refnumStr).intValue();
    return refnumInt;
  }

  /**
   * Replaces the five HTML-significant characters with entities so the value stays inside a quoted
   * attribute of either quote style; a'b becomes a&#39;b. String.valueOf turns a null parameter
   * into the text null.
   */
  private static String toAttribute(String value) {
    String s = String.valueOf(value);
    StringBuffer buf = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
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

  private static String toScriptString(String value) {
    String s = String.valueOf(value);
    StringBuffer buf = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Besides quotes, backslash and markup characters, this catches control characters and
      // U+2028/U+2029, which end a JavaScript string literal when they appear raw.
      if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&'
          || c < 0x20 || c == 0x2028 || c == 0x2029) {
        String hex = Integer.toHexString(c);
        buf.append("\\u").append("0000".substring(hex.length())).append(hex);
      } else {
        buf.append(c);
      }
    }
    return buf.toString();
  }

  /**
   * Hidden fields that carry the list state back when the form is resubmitted. The sort column
   * goes out under both orderby and ob, and every value passes through toAttribute.
   */
  public String addHiddenVars(){
    StringBuffer hiddens = new StringBuffer(1000);
    hiddens.append("<INPUT TYPE='hidden' NAME='selected' VALUE='" + toAttribute(selectedParm) + "'>\n");
    hiddens.append("<INPUT TYPE='hidden' NAME='orderby' VALUE='" + toAttribute(orderByParm) + "'>\n");
    hiddens.append("<INPUT TYPE='hidden' NAME='ob' VALUE='" + toAttribute(orderByParm) + "'>\n");
    // timestamp avoids caching problems
    hiddens.append("<INPUT TYPE='hidden' NAME='CTS' VALUE='" + System.currentTimeMillis() + "'>\n");
    // Left empty here because the script function gotoindex fills it in before it submits. An
    // empty value reaches getStartIndex on the next request and becomes 0.
    hiddens.append("<INPUT TYPE='hidden' NAME='startindex' VALUE=''>\n");
    hiddens.append("<INPUT TYPE='hidden' NAME='listsize' VALUE='" + toAttribute(listsizeParm) + "'>\n");
    hiddens.append("<INPUT TYPE='hidden' NAME='refnum' VALUE='" + toAttribute(refnumParm) + "'>\n");
    hiddens.append("<INPUT TYPE='hidden' NAME='ActionXMLFile' VALUE='" + toAttribute(actionXMLFileParm) + "'>\n");

    return hiddens.toString();
  }

  /**
   * Master checkbox whose click runs the function that selectDeselectAll(formname) generates. The
   * generated scripts skip an element with this name when they count or copy checkbox states.
   */
  public String selectAll_deselectAll(){
    return "<input name=\"select_deselect\" type=\"checkbox\" value=\"Select Deselect All\" onClick=\"selectDeselectAll();\">";
  }

  /**
   * Shows the marked arrow when the column matches the current orderby parameter, and also for the
   * literal column name tested first; every other column gets the plain arrow. The alt text comes
   * from listNLS, so listNLS must be loaded before this runs.
   */
  public String sortGif(String orderByCol){
    String str = "<IMG BORDER=0 SRC='";
    if (orderByCol.equals("SETCABC") ) {
      str += sortonImage;
    }
    else if (orderByCol.equals(orderByParm)) { //sort on
      str += sortonImage;
    }
    else {
      str += sortoffImage;
    }
    str += "' " + "alt='" + UIUtil.toJavaScript((String)listNLS.get("sort")) + "'" + ">";
    return str;
  }

  /**
   * Builds a link whose click stores the column in the form's orderby field and calls the script
   * getURL function that getURL(String) emits. Returning false stops the browser from following
   * the empty href.
   */
  public String orderBy(String fName, String orderByCol){
    String str1 = "<a href=\"\"; onClick=\"document." + fName + ".orderby.value=" + "'" + orderByCol + "';getURL();return false;\">";
    String str2 = "</a>";
    return str1 + sortGif(orderByCol) + str2;
  }

  /**
   * Emits the script getURL function. When the action's default entry is blank, it just submits
   * the form. Otherwise Util.replace rewrites the template in a fixed order: orderby becomes ob,
   * SELECTED becomes the getChecked() result plus an &orderby= clause, and DISPLAY gets a CTS
   * timestamp and the ActionXMLFile parameter inserted before it. Because orderby is renamed
   * first, the &orderby= added in the second step is left as it is. Example:
   * "x?orderby=1&SELECTED" becomes "x?ob=1&'+getChecked()+'&orderby='+document.f.orderby.value+'"
   * for form f.
   */
  public String getURL(String fName) throws ECSystemException {
    String func = null;
    String ret = (String)action.get("default");
    if (ret.trim().length() == 0) {
      func = "document." + fName + ".submit();";
    }
    else {
      String newStr3 = Util.replace(ret, "orderby", "ob");
      String newStr4 = '\'' + ("+document." + fName + ".orderby.value+") + '\'';
      String newStr5 = Util.replace(newStr3, "SELECTED", "'+getChecked()+'&orderby=" + newStr4);
      String newStr6 = "CTS" + System.currentTimeMillis() + "&ActionXMLFile=" + toScriptString(actionXMLFileParm) + "&DISPLAY";
      func = Util.replace(newStr5, "DISPLAY", newStr6);
    }
     return "function getURL() { \n" +
                     "  "+ func + "\n"+
                      "  return;\n"+
               "}\n";
       }

  /**
   * Joins the per-name snippets in the order of the Vector; an empty Vector gives an empty string.
   */
  public String disableButton(Vector buttonNames) {
    StringBuffer disaButton = new StringBuffer(1000);
    Enumeration t = buttonNames.elements();
    while (t.hasMoreElements()) {
      disaButton.append(disableButton((String)t.nextElement()));
    }
    return disaButton.toString();
  }

  /**
   * Emits a script block that runs only when the named button exists in the parent frame's
   * buttonForm. It marks the button's className and id as 'disabled' and sets the global
   * <name>Button flag to true.
   */
  public String disableButton(String buttonName){
   StringBuffer disaButton = new StringBuffer(1000);
   disaButton.append("if (parent.buttons.buttonForm." + buttonName + "Button) {\n");
   disaButton.append("  parent.buttons.buttonForm." + buttonName + "Button.disabled=false;\n");
   disaButton.append("  parent.buttons.buttonForm." + buttonName + "Button.className='disabled';\n");
   disaButton.append("  parent.buttons.buttonForm." + buttonName + "Button.id='disabled';\n");
   disaButton.append(buttonName + "Button=true;\n");
   disaButton.append("}\n");
   return disaButton.toString();
   }

  /**
   * Counterpart of disableButton(Vector), built by string concatenation in the order of the
   * Vector.
   */
  public String enableButton(Vector buttonNames){
    String enaButton = "";
    Enumeration t = buttonNames.elements();
    while (t.hasMoreElements()) {
      enaButton = enaButton + enableButton((String)t.nextElement());
    }
    return enaButton;
  }

  /**
   * Counterpart of disableButton(String): it sets className and id to 'enabled' and the global
   * <name>Button flag to false.
   */
  public String enableButton(String buttonName){
   StringBuffer enaButton = new StringBuffer(1000);
   enaButton.append("if (parent.buttons.buttonForm." + buttonName + "Button) {\n");
   enaButton.append("  parent.buttons.buttonForm." + buttonName + "Button.disabled=false;\n");
   enaButton.append("  parent.buttons.buttonForm." + buttonName + "Button.className='enabled';\n");
   enaButton.append("  parent.buttons.buttonForm." + buttonName + "Button.id='enabled';\n");
   enaButton.append(buttonName + "Button=false;\n");
   enaButton.append("}\n");
   return enaButton.toString();
   }

 /**
  * Delegates with a null name filter, so every checkbox on the form counts.
  */
 public String getChecked(String formName){
   return getChecked(formName, null);
 }
  /**
   * Emits the script getChecked function, which returns the names of the checked boxes. It is
   * seeded with the comma-separated selected parameter, which gotoindex posts from the previous
   * page. On the first call, while isFrameLoaded is false, it ticks the seeded boxes, marks the
   * frame as loaded and returns the seed unchanged. Later calls add newly checked boxes and drop
   * unchecked ones, so ids picked on other pages survive paging. It depends on the frameLoaded
   * functions from loadFrames and on a script Vector type with addElement, contains, removeElement
   * and container.
   */
  public String getChecked(String formName, String name) {
    StringBuffer getChecked = new StringBuffer(1000);
    String[] selected = null;
    if (selectedParm != null) {
      selected = Util.tokenize(selectedParm, ",");
    }
    getChecked.append("function getChecked() {\n");
    getChecked.append("  var checkeds = new Vector;\n");
    // pre-fill with the previously selected entries
    if (selected != null && selected.length >= 1 && !selected[0].equals("SELECTED")) {
      for (int i = 0; i < selected.length; i++){
        getChecked.append("    checkeds.addElement(" + "\"" + toScriptString(selected[i]) + "\");\n");
      }
    }

    getChecked.append("  if (!isFrameLoaded()) {\n");
    getChecked.append("    for (var i=0; i<document." + formName + ".elements.length; i++) {\n");
    getChecked.append("      var e = document." + formName + ".elements[i];\n");
    getChecked.append("      if (e.type == 'checkbox') {\n");
    getChecked.append("        if (e.name != 'select_deselect' && checkeds.contains(e.name)) {\n");
    getChecked.append("          e.checked = true;\n");
    getChecked.append("        }\n");
    getChecked.append("      }\n");
    getChecked.append("    }\n");
    getChecked.append("    setFrameLoaded(true);\n");
    getChecked.append("    return checkeds.container;\n");
    getChecked.append("  }\n");

    getChecked.append("  for (var i=0; i<document." + formName + ".elements.length; i++) {\n");
    getChecked.append("    var e = document." + formName + ".elements[i];\n");
    if (name == null) {
      getChecked.append("    if (e.type == 'checkbox') {\n");
    } else {
      // With a name filter, only checkboxes whose name contains that text take part. The text is
      // inserted into a single-quoted script string as it is.
      getChecked.append("    if (e.type == 'checkbox' && e.name.indexOf('" + name + "') != -1) {\n");
    }
    getChecked.append("      if (e.name != 'select_deselect' && e.checked && !checkeds.contains(e.name)) {\n");
    getChecked.append("        checkeds.addElement(e.name);\n");
    getChecked.append("      }\n");
    getChecked.append("      if (e.name != 'select_deselect' && !e.checked && checkeds.contains(e.name)) {\n");
    getChecked.append("        checkeds.removeElement(e.name);\n");
    getChecked.append("      }\n");
    getChecked.append("    }\n");
    getChecked.append("  }\n");
    getChecked.append("  return checkeds.container;\n");
    getChecked.append("}\n");

    return getChecked.toString();
  }

  /**
   * Copies the master checkbox state to every other form element, then calls refreshButtons so the
   * button states follow the new selection.
   */
  public String selectDeselectAll(String formname) {
    StringBuffer selDesAll = new StringBuffer(1000);
    selDesAll.append("function selectDeselectAll() {\n");
    selDesAll.append("  for (var i=0; i<document." + formname + ".elements.length; i++) {\n");
    selDesAll.append("     var e = document." + formname + ".elements[i];\n");
    selDesAll.append("     if (e.name != 'select_deselect') {\n");
    selDesAll.append("       e.checked = document." + formname + ".select_deselect.checked;\n");
    selDesAll.append("     }\n");
    selDesAll.append("  }\n");
    selDesAll.append("  refreshButtons();\n");
    selDesAll.append("}\n");

    return selDesAll.toString();
  }

  /**
   * Emits a script function that returns the action table's helpKey value, inserted as it stands
   * between single quotes.
   */
  public String getHelp() {
    StringBuffer gethelp = new StringBuffer(1000);

    gethelp.append("function getHelp() {\n");
    gethelp.append("    return '" + action.get( "helpKey") + "';\n");
    gethelp.append("}\n");
    return gethelp.toString();
 }

  /**
   * The generated text depends only on singleSelection and multipleSelection, so each overload
   * yields the same function for a given state.
   */
  public String refreshButtons(int numElements) {
     return generateRefreshFunctions(String.valueOf(numElements));
  }

  public String refreshButtons() {
     return generateRefreshFunctions(null);
  }

  public String refreshButtons(String formName) {
     return generateRefreshFunctions(formName);
  }

  /**
   * Emits the script refreshButtons function. Single-selection buttons are enabled only when
   * exactly one item is checked, and multiple-selection buttons whenever at least one is. For
   * example, two checked items disable the single group and enable the multiple group.
   */
  public String generateRefreshFunctions(String formName) {
    StringBuffer refButton = new StringBuffer(100);

    refButton.append("function refreshButtons() {\n");
    refButton.append("  var numberOfSelected = getChecked().length;\n");
    refButton.append("  if (numberOfSelected == 1) {\n");
    refButton.append(enableButton(singleSelection));
    refButton.append("  }\n");
    refButton.append("  else {\n");
    refButton.append(disableButton(singleSelection));
    refButton.append("  }\n");
    refButton.append("  if (numberOfSelected >= 1) {\n");
    refButton.append(enableButton(multipleSelection));
    refButton.append("  }\n");
    refButton.append("  else {\n");
    refButton.append(disableButton(multipleSelection));
    refButton.append("  }\n");
    refButton.append("}\n");

    return refButton.toString();
  }

  /**
   * Emits the frameLoaded flag with its setter and getter, plus the startup function loadFrames.
   * loadFrames runs the action's buttons script, with each THIS rewritten to the script-escaped
   * ActionXMLFile parameter, followed by &selected= and the selection when one was passed. It then
   * either runs the configured scrollcontrol script or points an existing parent.scrollcontrol
   * frame at the blank page.
   */
  public String loadFrames() throws ECSystemException { //startup function
    String title = (action.get("title")).toString();
    Object buttons = null;
    String selectedReplace = "";
    if (selectedParm != null) {
      selectedReplace = toScriptString(actionXMLFileParm) + "&selected=" + toScriptString(selectedParm);
    }
    else {
      selectedReplace = toScriptString(actionXMLFileParm);
    }

    String buttonStr = null;
    if (action.get("buttons") != null) {
      buttonStr = Util.replace(((action.get("buttons")).toString()), "THIS", selectedReplace);
    }
    // A missing scrollcontrol entry becomes the sentinel text UNDEFINED, which the generated if
    // statement compares against to choose the blank-frame branch.
    String scrollStr = (String)action.get("scrollcontrol");
    if (scrollStr == null) {
      scrollStr = "UNDEFINED";
    }
    StringBuffer loadFrame = new StringBuffer(5000);
//used by getChecked and by loadFrames
    loadFrame.append("var frameLoaded;\n");
    loadFrame.append("function setFrameLoaded(state) {\n");
    loadFrame.append("  frameLoaded = state;\n");
    loadFrame.append("}\n");
    loadFrame.append("function isFrameLoaded() {\n");
    loadFrame.append("  return frameLoaded;\n");
    loadFrame.append("}\n");
    loadFrame.append("function loadFrames() {\n");
// frame counts as not yet loaded while a scroll frame exists
    loadFrame.append("    if (defined(parent.scrollcontrol)) { \n");
    loadFrame.append("        setFrameLoaded(false);\n");
    loadFrame.append("    } else {\n");
    loadFrame.append("      setFrameLoaded(true);\n");
    loadFrame.append("    }\n");
    loadFrame.append("    " + buttonStr + ";\n");
//loads the scroll frame if it is defined
    loadFrame.append("    if (\"" + scrollStr + "\" != \"UNDEFINED\"){\n");
    loadFrame.append("      " + scrollStr + "\n");
    loadFrame.append("    }\n");
    loadFrame.append("    else {\n");
    // did not load the scroll frame since it is not defined
    loadFrame.append("        if (defined(parent.scrollcontrol)) { \n");
    loadFrame.append("            parent.scrollcontrol.location.replace('/wcs/tools/common/blank.html');\n");
    loadFrame.append("        }\n");
    loadFrame.append("    }\n");
    loadFrame.append("}\n");

    return loadFrame.toString();
  }

  /**
   * For each menu entry, emits a script function named <name>Action, after putting a CTS timestamp
   * before DISPLAY in the action text. Multiple entries do nothing when no item is checked and
   * otherwise pass checked.join(',') where the text says getRefNum(). Single entries use a passed
   * argument directly when there is one, and otherwise need exactly one checked item. All other
   * entries run their action unconditionally. Each name is added once to its selection Vector, so
   * refreshButtons can toggle its button; for example, name delete with selection multiple
   * registers delete and emits deleteAction().
   */
  public String addActions() throws ECSystemException {
    StringBuffer addAction = new StringBuffer(50000);
    if (menus != null) {
    Enumeration menu = menus.elements();
    while (menu.hasMoreElements()) {
      Hashtable menuTemp = (Hashtable) menu.nextElement();
      String selectionStr = "";
      if (menuTemp.get("selection") != null) {
        // A missing selection entry leaves the empty string, which falls through to the
        // unconditional branch; name and action must be present.
        selectionStr = ((menuTemp.get("selection").toString()).toString()).trim();
      }
      String nameStr = ((menuTemp.get("name").toString()).toString()).trim();

      String actionStr = ((menuTemp.get("action").toString()).toString()).trim();
      String newStr5 = Util.replace(actionStr, "DISPLAY", "CTS=" + System.currentTimeMillis() + "&DISPLAY");

      if (selectionStr.equals("multiple")) {
        if (!multipleSelection.contains(nameStr)) {
           multipleSelection.addElement(nameStr);
         }
        addAction.append("function " + nameStr + "Action() {\n");
        addAction.append("  var checked = getChecked();\n");
        addAction.append("  if (checked.length == 0) {\n");
        addAction.append("    return;\n");
        addAction.append("  }\n");
        String s3 = Util.replace(newStr5,"getRefNum()","checked.join(',')");
        addAction.append("  " + s3 + "\n");
        addAction.append("}\n");
      } else if (selectionStr.equals("single")) {
        if (!singleSelection.contains(nameStr)) {
           singleSelection.addElement(nameStr);
          }
        addAction.append("function " + nameStr + "Action(code) {\n");
        addAction.append("  if (arguments.length != 0) {\n");
        String s3 = Util.replace(newStr5,"getRefNum()","code");
        addAction.append("    " + s3 + ";\n");
        addAction.append("    return;\n");
        addAction.append("  }\n");
        addAction.append("  var checked = getChecked();\n");
        addAction.append("  if (checked.length == 0) {\n");
        addAction.append("    return;\n");
        addAction.append("  }\n");
        addAction.append("  if (checked.length > 1) {\n");
        addAction.append("    return;\n");
        addAction.append("  }\n");
        String s5 = Util.replace(newStr5,"getRefNum()","checked.join(',')");
        addAction.append("  " + s5 + "\n");
        addAction.append("}\n");

      } else {
        addAction.append("function " + nameStr + "Action() {\n");
        addAction.append("  " + newStr5 + ";\n");
        addAction.append("}\n");
      }
       }
}
    return addAction.toString();
}
  /**
   * Both overloads delegate; the int form only converts the total to text.
   */
  String addScrolling(String formName, int total) {
    return getScrollControlFunctions(formName, String.valueOf(total));
  }

  String addScrolling(String formName, String total) {
    return getScrollControlFunctions(formName, total);
  }

  /**
   * Emits the paging scripts, with the server-side start index, page size, total and refnum
   * written in as literals. gotoindex works as follows with start 10, list size 5 and total 12:
   * next gives 15, which is at least 12, so it returns without submitting. prev gives 5, top gives
   * 0 and bottom gives 12-5=7. It then writes the new start index and the current selection into
   * the form and submits.
   */
  String getScrollControlFunctions(String formName, String total) {
    // the function gotoindex should be called when trying to go to the next, previous, top or bottom page
    // of a list
    // the string 'type' can have the values 'next', 'prev', 'top' or 'bottom'
    StringBuffer scrollCont = new StringBuffer(400);

    scrollCont.append("//submits the form, and browses to the next, prev, parent or bottom of the list, depending on the value of type\n");
    scrollCont.append("  function gotoindex(type){ \n");
    scrollCont.append("    var startindex = " + getStartIndex() + ";\n");
    scrollCont.append("    var listsize = "  + getListSize() + ";\n");
    scrollCont.append("    if (type == 'next') {\n");
    scrollCont.append("      startindex = startindex+listsize;\n");
    scrollCont.append("      if (startindex >= " + total + ") return;\n");
    scrollCont.append("    }\n");
    scrollCont.append("    if (type == 'prev') {\n");
    scrollCont.append("      if (startindex == 0) return;\n");
    scrollCont.append("      else {\n");
    scrollCont.append("            startindex -= listsize;\n");
    scrollCont.append("            if (startindex < 1) startindex =0;\n");
    scrollCont.append("      }\n");
    scrollCont.append("    }\n");
    scrollCont.append("    if (type == 'top') {\n");
    scrollCont.append("            if (startindex == 0) return;\n");
    scrollCont.append("            startindex = 0;\n");
    scrollCont.append("    }\n");
    scrollCont.append("    if (type == 'bottom') {\n");
    scrollCont.append("            startindex = " + total + " - listsize;\n");
    scrollCont.append("            if (startindex < 1) startindex = 1;\n");
    scrollCont.append("    }\n");
    scrollCont.append("    document." + formName + ".startindex.value = startindex;\n");
    // Posts the checked ids as the selected parameter, which seeds getChecked on the next request.
    scrollCont.append("    document." + formName + ".selected.value = getChecked().join(\",\");\n");
    scrollCont.append("    document." + formName + ".submit();\n");
    scrollCont.append("  }\n\n");

    scrollCont.append(  "  //returns the total number of elements in the resultset\n");
    scrollCont.append( "  function getResultsSize() {\n");
    // The total is inserted as raw script text, so the String overload must be given a numeric
    // literal.
    scrollCont.append( "    return " + total + ";\n");
    scrollCont.append( "  }\n");
    scrollCont.append(  "  //returns the maximum number of elements to be displayed on one page\n");
    scrollCont.append( "  function getListSize() {\n");
    scrollCont.append( "    return " +  getListSize()+ ";\n");
    scrollCont.append( "  }\n");
    scrollCont.append(  "  //returns the starting index of the subset\n");
    scrollCont.append( "  function getStartIndex() {\n");
    scrollCont.append( "    return " + getStartIndex() + ";\n");
    scrollCont.append( "  }\n\n");

     scrollCont.append( "  //returns the refnum passed from the URL\n");
    scrollCont.append( "  function getRefNum() {\n");
    scrollCont.append( "         return " +  getRefNum()+ ";\n");
    scrollCont.append( "  }\n\n");

     scrollCont.append(  "  //returns the total number of selected elements\n");
    scrollCont.append( "  function getCheckedSize() {\n");
    scrollCont.append( "         return getChecked().length;\n");
    scrollCont.append( "  }\n\n");
    return scrollCont.toString();
}

  /**
   * Emits the script shrinkStr function. It shortens text to strSize characters (default 30) by
   * keeping the start, adding "..." and keeping charOnRight characters at the end. Overrides come
   * from the matching menu entry when menuname is given, and from the action table otherwise, and
   * are inserted as raw script. Example: a 40-character string with strSize 30 and charOnRight 5
   * gives its first 22 characters, then "...", then its last 5, which is 30 in all.
   */
  String getShrinkString (String menuname) {
      StringBuffer shrinkStr = new StringBuffer(200);

      shrinkStr.append( "  function shrinkStr(initialStr)\n" );
      shrinkStr.append( "  {\n");
      shrinkStr.append( "    var strSize = 30, charOnRight = 0, strSeparator = \"...\"\n");

    if (menuname != null) {
      Enumeration menu = menus.elements();
      while (menu.hasMoreElements()) {
         Hashtable menuTemp = (Hashtable) menu.nextElement();
         if (((String)menuTemp.get("name")).equals(menuname)){
           if (menuTemp.get("strSize") != null) {
             shrinkStr.append( "  strSize = " + ((String)menuTemp.get("strSize")) + "\n");
           }
           if (menuTemp.get("charOnRight") != "null") {
             shrinkStr.append( "  charOnRight = " + ((String)menuTemp.get("charOnRight")) + "\n");
           }
         }
      }
    }
     else {
       if (action.get("strSize") != null) {
         shrinkStr.append( "  strSize = " + ((String)action.get("strSize")) + "\n");
       }
       if (action.get("charOnRight") != "null") {
         shrinkStr.append( "  charOnRight = " + ((String)action.get("charOnRight")) + "\n");
       }
     }

      shrinkStr.append( " // alert (\"values 1.\"+initialStr+\"(2.)\"+strSize+\"(3.)\"+charOnRight+\"(4.)\"+strSeparator)\n");
      // The input is returned unchanged when it is null, when strSize is invalid or below 5
      // (separator plus two), or when it already fits. An out-of-range charOnRight is reset to 0
      // before cutting.
      shrinkStr.append( "     if (initialStr == null)\n" );
      shrinkStr.append( "             return initialStr\n" );
      shrinkStr.append( "     if (isNaN(strSize) || strSize < 0)\n" );
      shrinkStr.append( "             return initialStr\n" );
      shrinkStr.append( "     if (strSize < strSeparator.length+2)\n" );
      shrinkStr.append( "             return initialStr\n" );
      shrinkStr.append( "     if (isNaN(charOnRight) || charOnRight >strSize-3 || charOnRight <0)\n" );
      shrinkStr.append( "             charOnRight = 0\n\n" );
      shrinkStr.append( "     if (initialStr.length <= strSize)\n" );
      shrinkStr.append( "             return initialStr\n" );
      shrinkStr.append( "     var modifiedStr = initialStr.substr(0,strSize-strSeparator.length-charOnRight) + strSeparator\n" );
      shrinkStr.append( "     modifiedStr += initialStr.substr(initialStr.length-charOnRight,initialStr.length)\n" );
      shrinkStr.append( "     return modifiedStr\n" );
      shrinkStr.append( "   }\n" );
      return shrinkStr.toString();
     }
  //common list messages
    public String addCommonMessages() {
      // Emits four script functions that return localized list messages from listNLS, each escaped
      // with UIUtil.toJavaScript. listNLS must be loaded before this runs.
      StringBuffer commonMsgs = new StringBuffer(1000);

      commonMsgs.append( "function getDeleteAllMessages() {\n" );
      commonMsgs.append( "    return \"" + UIUtil.toJavaScript((String)listNLS.get("deleteAll")) + "\";\n" );
      commonMsgs.append( "}\n" );

      commonMsgs.append( "function getDeleteOneMessage() {\n" );
      commonMsgs.append( "    return \"" + UIUtil.toJavaScript((String)listNLS.get("deleteOne")) + "\";\n" );
      commonMsgs.append( "}\n" );

      commonMsgs.append( "function getCreateMessages() {\n" );
      commonMsgs.append( "    return \"" + UIUtil.toJavaScript((String)listNLS.get("createItem")) + "\";\n" );
      commonMsgs.append( "}\n" );

      commonMsgs.append( "function getEmptyListMessage() {\n" );
      commonMsgs.append( "    return \"" + UIUtil.toJavaScript((String)listNLS.get("emptyList")) + "\";\n" );
      commonMsgs.append( "}\n" );

      return commonMsgs.toString();
    }


  /**
   * Set after _jspx_init returns successfully. If loading throws, it stays false and the next
   * request tries again.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Guards the one-time read of the init parameter in setBooleanIgnoreException. throwException
   * becomes false when that parameter is "true" in any letter case.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Deserializes the char[][] text chunks from the classpath resource. Any failure becomes a
   * JasperException, including a missing resource, where the null stream makes the
   * ObjectInputStream constructor throw. Closing the ObjectInputStream also closes the stream
   * beneath it, so the raw stream is closed directly only when the wrapper was never created.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream in = null;
    InputStream inputStream = null;

    int dataLength = 0;

    try {
      inputStream = getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_MemberGroupList_jsp_0.dat");
      in = new ObjectInputStream(inputStream);

      _jspx_html_data = (char[][])in.readObject();

    } catch (Exception e) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
       if (in != null) {
         try {
           in.close();
         } catch (IOException ex) {}
       } else if (inputStream != null) {
         try {
           inputStream.close();
         } catch (IOException ex) {}
       }
    }

  }

  /**
   * Flow: one-time setup, then static chunks and cache headers. Next come the per-request fields,
   * the request-scoped bean and the row loop over the current page, with a failure message when
   * segmentsNotDeleted is set. Errors go to the page context's error handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;

    // Called outside the try block, so a failed config read is not turned into a page exception.
    // After the first call it returns at once.
    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }

      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No session, an 8 KB buffer and autoflush. Headers set later still take effect only while
      // the output so far fits in that buffer and the response has not been committed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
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


	// character encoding for 2-byte languages
	response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[12]);
      // The three cache headers together keep browsers and proxies from reusing a stale list after
      // groups are added or deleted.
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[13]);
      response.setDateHeader("Expires", 0); // Prevents caching for proxy caches
      out.print(_jspx_html_data[14]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[15]);
      out.print(_jspx_html_data[16]);
      out.print(_jspx_html_data[17]);
      out.print(_jspx_html_data[18]);
      out.print(_jspx_html_data[19]);
      out.print(_jspx_html_data[20]);
      out.print(_jspx_html_data[21]);
      out.print(_jspx_html_data[22]);
      out.print(_jspx_html_data[23]);
      out.print(_jspx_html_data[24]);
      out.print(_jspx_html_data[25]);
      out.print(_jspx_html_data[26]);

    // New vectors for each request, so buttons registered by an earlier request's addActions do
    // not carry over.
    singleSelection = new Vector();
    multipleSelection = new Vector();
    JSPHelper jspHelper = new JSPHelper(request);
    orderByParm = jspHelper.getParameter("orderby");
    selectedParm = jspHelper.getParameter("selected");
    startindexParm = jspHelper.getParameter("startindex");
    listsizeParm = jspHelper.getParameter("listsize");
    actionXMLFileParm = jspHelper.getParameter("ActionXMLFile");
    refnumParm = jspHelper.getParameter("refnum");

    // Must come before the listNLS lookup, which reaches getLocale through commandContext.
    this.commandContext = (CommandContext)request.getAttribute("CommandContext");

    // The ActionXMLFile parameter must name a resource that holds an "action" table; its menu
    // entry becomes the menus vector.
    action = (Hashtable)((Hashtable) ResourceDirectory.lookup(actionXMLFileParm)).get("action");
    menus = Util.convertToVector(action.get("menu"));
    listNLS = (Hashtable) ResourceDirectory.lookup("common.listNLS", getLocale());

      out.print(_jspx_html_data[27]);
      out.print(_jspx_html_data[28]);

      // request scoped bean, created on first use
      MemberGroupDataBean memberGroupList = null;
      boolean memberGroupListCreated = false;
      // Locking the request makes the check and the creation one step, so one bean is shared under
      // memberGroupList in request scope.
      synchronized (request) {
        memberGroupList = (MemberGroupDataBean) pageContext.getAttribute("memberGroupList", PageContext.REQUEST_SCOPE);
        if (memberGroupList == null) {
          memberGroupListCreated = true;
          try {
            memberGroupList = (MemberGroupDataBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.user.beans.MemberGroupDataBean");
          } catch (Exception exc) {
            throw new ServletException(" Cannot create bean of class com.ibm.commerce.user.beans.MemberGroupDataBean");
          }
          pageContext.setAttribute("memberGroupList", memberGroupList, PageContext.REQUEST_SCOPE);
        }
      }
      // This chunk is printed only when this page created the bean, not when an earlier component
      // in the request already stored one.
      if (memberGroupListCreated) {
        out.print(_jspx_html_data[29]);
      }
      out.print(_jspx_html_data[30]);
 int groupCount = 0;
 CommandContext commandContext = getCommandContext();
 Hashtable nls = (Hashtable) ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", getLocale());
 // Fills the bean from the request before its size is read; groupCount stays 0 if the bean is
 // null.
 DataBeanManager.activate(memberGroupList, request);
 if (memberGroupList != null) {
   groupCount = memberGroupList.getSize();
 }

      out.print(_jspx_html_data[31]);
      out.print("");
      out.print(_jspx_html_data[32]);
      out.print(UIUtil.getCSSFile(commandContext.getLocale()));
      out.print(_jspx_html_data[33]);
      out.print(UIUtil.toHTML((String)nls.get("groups")));
      out.print(_jspx_html_data[34]);
      out.print(groupCount);
      out.print(_jspx_html_data[35]);
      out.print(UIUtil.toJavaScript((String)nls.get("newAccGroupBCT")));
      out.print(_jspx_html_data[36]);
      out.print(UIUtil.toJavaScript((String)nls.get("chgAccGroupBCT")));
      out.print(_jspx_html_data[37]);
      out.print("segmentIds");
      out.print(_jspx_html_data[38]);
      out.print( UIUtil.toJavaScript((String)nls.get("memberGroupListDeleteConfirmation")));
      out.print(_jspx_html_data[39]);
      out.print( getRefNum() );
      out.print(_jspx_html_data[40]);
      out.print(UIUtil.toJavaScript((String)nls.get("ResourcesBCT")));
      out.print(_jspx_html_data[41]);
      out.print(UIUtil.toJavaScript((String)nls.get("ActionsBCT")));
      out.print(_jspx_html_data[42]);
      out.print(UIUtil.toJavaScript((String)nls.get("PoliciesBCT")));
      out.print(_jspx_html_data[43]);

// getStartIndex and getListSize give the defaulted values. listsize must not be zero because it
// is used as a divisor below.
int intStartIndex = getStartIndex();
// Example: start 10, list size 5 and 12 groups give endIndex 15, clamped to 12, so rows 10 and 11
// are shown.
int intListSize = getListSize();
int endIndex = getStartIndex() + getListSize();

if (endIndex > groupCount)
  endIndex = groupCount;

// The control panel receives the total count and the page count computed from it.
int cTotal = groupCount;
// The division rounds up to include the last, partial page: 12 groups at 5 per page gives 3.
int cTotalPages = (cTotal + intListSize - 1)/intListSize;

      out.print(_jspx_html_data[44]);
      out.print(comm.addControlPanel("adminconsole.MemberGroupList", cTotalPages, cTotal, commandContext.getLocale()));
      out.print(_jspx_html_data[45]);
      out.print( addHiddenVars() );
      out.print(_jspx_html_data[46]);
      out.print(comm.startDlistTable( (String) nls.get("AdminConsoleTableSumMemberGroupList")));
      out.print(_jspx_html_data[47]);
      out.print( comm.startDlistRowHeading());
      out.print(_jspx_html_data[48]);
      out.print( comm.addDlistCheckHeading());
      out.print(_jspx_html_data[49]);
      out.print( comm.addDlistColumnHeading( (String) nls.get("AdminConsoleTableSumMemberGroupListNameColumn"), null, false ));
      out.print(_jspx_html_data[50]);
      out.print( comm.addDlistColumnHeading( (String) nls.get("AdminConsoleTableSumMemberGroupListDescriptionColumn"), null, false ));
      out.print(_jspx_html_data[51]);
      out.print( comm.endDlistRow());
      out.print(_jspx_html_data[52]);

int row = 1;
// Only the slice from startindex up to the clamped endIndex is rendered, so each page shows at
// most listsize rows.
for(int i=intStartIndex; i<endIndex; i++){
  String memberGroupDescription = memberGroupList.getDescription(i);
  String memberGroupId = memberGroupList.getMemberGroupId(i);
  // An empty string replaces a null description so that the HTML escaping gets a value.
  if (memberGroupDescription == null) {
    memberGroupDescription = "";
  }

      out.print(_jspx_html_data[53]);
      out.print( memberGroupList.getMemberGroupId(i) );
      out.print(_jspx_html_data[54]);
      out.print( comm.startDlistRow(row) );
      out.print(_jspx_html_data[55]);
      out.print( comm.addDlistCheck(memberGroupId, "none") );
      out.print(_jspx_html_data[56]);
      // The escaped group name links to the script changeMemberGroup with the group's id.
      out.print( comm.addDlistColumn(UIUtil.toHTML(memberGroupList.getName(i)), "javascript:changeMemberGroup('" + memberGroupId + "');") );
      out.print(_jspx_html_data[57]);
      out.print( comm.addDlistColumn(UIUtil.toHTML(memberGroupDescription), "none") );
      out.print(_jspx_html_data[58]);
      out.print( comm.endDlistRow());
      out.print(_jspx_html_data[59]);
}

      out.print(_jspx_html_data[60]);
      out.print( comm.endDlistTable() );
      out.print(_jspx_html_data[61]);

// A non-empty segmentsNotDeleted parameter adds the in-use message followed by the escaped list of
// names.
String segmentsNotDeleted = request.getParameter("segmentsNotDeleted");
if (segmentsNotDeleted != null && !segmentsNotDeleted.equals("")) {

      out.print(_jspx_html_data[62]);
      out.print(UIUtil.toHTML((String)nls.get("memberGroupListInUse")));
      out.print(_jspx_html_data[63]);
      out.print(UIUtil.toHTML(segmentsNotDeleted));
      out.print(_jspx_html_data[64]);
}

      out.print(_jspx_html_data[65]);

  }
  catch (Exception ex) {
    // Drops output still in the buffer, so error output is not appended to a half-built page.
    if (out != null && out.getBufferSize() != 0) {
      out.clearBuffer();
    }
    // pageContext is still null when the failure happens before getPageContext, for example during
    // _jspx_init, so the exception is wrapped in a ServletException instead.
    if (pageContext == null) throw new ServletException(ex);
    pageContext.handlePageException(ex);
  }
  catch (Throwable t) {
    if (out != null && out.getBufferSize() != 0) {
      out.clearBuffer();
    }
    // handlePageException takes an Exception, so other throwables are rewrapped with their
    // message and cause.
    if (pageContext == null) throw new ServletException(t);
    pageContext.handlePageException(new Exception(t.getMessage(), t));
  } finally {
    // Flushes whatever was written and returns the page context to the factory on every path.
    if (out != null) {
      out.flush();
    }
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}

  /**
   * Set boolean checkedAttributeIgnoreException.
   */
  private void setBooleanIgnoreException() {
    // Only the first call reads the init parameter; later calls return at once because the flag is
    // already set.
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (s != null) {
      if (s.toLowerCase().equals("true")) {
        throwException = false;
      }
    }
  }

}
