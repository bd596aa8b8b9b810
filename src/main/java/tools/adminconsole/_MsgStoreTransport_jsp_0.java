/*
 * Renders an admin console list of the messaging transports for the store in the request's command
 * context. _jspService copies the list parameters into instance fields, looks up the action
 * definition named by ActionXMLFile and the list NLS table, then takes a StoreTransDataBean from
 * request scope or creates one and activates it for the store. It writes text blocks from
 * _jspx_html_data in index order, mixing in localized labels and one table row per implemented
 * transport on the current page. The string-building helpers produce JavaScript source from those
 * same fields, so they only give sensible output after _jspService has set them. _jspx_init loads
 * the shared text blocks once per class on the first request.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.messaging.databeans.StoreTransDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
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

/**
 * Per-request values live in instance fields such as orderByParm, action and storeTrans-derived
 * counts. SingleThreadModel makes the container keep two requests from running through one
 * instance at the same time.
 */
public class _MsgStoreTransport_jsp_0 extends HttpJspBase implements SingleThreadModel
     {

  /**
   * Text blocks for the page, filled by _jspx_init from a serialized char[][] resource and written
   * by index in _jspService; null until the first request loads them.
   */
  static char _jspx_html_data[][] = null;

  static final String fHeader = "";
  /**
   * sortonImage marks the column the list is ordered by; sortoffImage is used for every other
   * column.
   */
  public static final String sortoffImage="/wcs/images/tools/list/up_arrow.gif";
  public static final String sortonImage="/wcs/images/tools/list/up_arrow3.gif";
  /**
   * Raw request parameters, reassigned on every request in _jspService. Any of them may be null
   * when the parameter is absent, and the getters and addHiddenVars handle that case.
   */
  String selectedParm=null, orderByParm=null, 
          actionXMLFileParm=null, startindexParm=null, listsizeParm=null , refnumParm=null ;
  /**
   * The action entry of the table looked up by ActionXMLFile. The helpers read its default, title,
   * buttons, scrollcontrol, helpKey, strSize, charOnRight and menu keys.
   */
  Hashtable action = null;
  /**
   * Button names that need exactly one checked row, and names that need at least one. Both are
   * recreated empty on each request and filled by addActions.
   */
  Vector singleSelection = null;
  Vector multipleSelection = null;
  /**
   * Menu entries converted from the action's menu value; each is a Hashtable read for name,
   * action, selection, strSize and charOnRight.
   */
  Vector menus = null;
  /**
   * Locale-specific common list texts, read under the keys sort, deleteAll, deleteOne, createItem
   * and emptyList.
   */
  Hashtable listNLS = null;

    //obtain command context from request
  CommandContext commandContext = null;
  public CommandContext getCommandContext() {
    return commandContext;
  }

  /**
   * commandContext must already be taken from the request, otherwise this throws
   * NullPointerException.
   */
  public Locale getLocale() {
    return getCommandContext().getLocale();
  }

  /**
   * A missing or empty startindex gives 0. Any other text is parsed as an integer, so a
   * non-numeric value throws NumberFormatException, which the catch in _jspService passes to the
   * page exception handling.
   */
  public int getStartIndex(){
    int value = 0;
    int startindex = (startindexParm == null || startindexParm.equals("") ? 0 : new Integer(startindexParm));
    return startindex;
  }

  /**
   * Same parsing as getStartIndex, but a missing or empty listsize defaults to 5 rows per page.
   */
  public int getListSize() {
    int value = 0;
    int listsize = (listsizeParm == null || listsizeParm.equals("") ? 5 : new Integer(listsizeParm));
    return listsize;
  }

  /**
   * Gives 0 when refnum is missing or empty, otherwise the parsed integer.
   */
  public int getRefNum() {
    int refnum = 0;
    if(refnumParm!=null && !(refnumParm.equals(""))) refnum = new Integer(refnumParm);
    return refnum;
  }

  /**
   * Builds the hidden form fields that carry list state to the next submit. orderByParm is sent
   * twice, as orderby and as ob. CTS holds the current time in milliseconds. startindex is left
   * empty so the scrolling script's gotoindex can fill it.
   */
  public String addHiddenVars() {
    StringBuffer buf = new StringBuffer(1000);
    buf.append("<INPUT TYPE='hidden' NAME='selected' VALUE=\""+htmlAttr(selectedParm)+"\">\n");
    buf.append("<INPUT TYPE='hidden' NAME='orderby' VALUE=\""+htmlAttr(orderByParm)+"\">\n");
    buf.append("<INPUT TYPE='hidden' NAME='ob' VALUE=\""+htmlAttr(orderByParm)+"\">\n");
    buf.append("<INPUT TYPE='hidden' NAME='CTS' VALUE='"+System.currentTimeMillis()+"'>\n");
    buf.append("<INPUT TYPE='hidden' NAME='startindex' VALUE=''>\n");
    buf.append("<INPUT TYPE='hidden' NAME='listsize' VALUE=\""+htmlAttr(listsizeParm)+"\">\n");
    buf.append("<INPUT TYPE='hidden' NAME='refnum' VALUE=\""+htmlAttr(refnumParm)+"\">\n");
    buf.append("<INPUT TYPE='hidden' NAME='ActionXMLFile' VALUE=\""+htmlAttr(actionXMLFileParm)+"\">\n");
    return buf.toString();
  }

  /**
   * String.valueOf turns null into the text null before UIUtil.toHTML escapes it. An absent
   * parameter is therefore written as the value null, not as an empty value.
   */
  private static String htmlAttr(String value) {
    return UIUtil.toHTML(String.valueOf(value));
  }

  /**
   * The checkbox named select_deselect is the one that the selectDeselectAll and getChecked
   * scripts skip when they walk the form.
   */
  public String selectAll_deselectAll() {
    return "<input name=\"select_deselect\" type=\"checkbox\" value=\"Select Deselect All\" onClick=\"selectDeselectAll();\">";
  }

  /**
   * Picks the highlighted arrow when the column is SETCABC or equals orderByParm, otherwise the
   * plain arrow. For example, orderByParm NAME with column NAME gives sortonImage. The alt text
   * comes from listNLS, so listNLS must be loaded first.
   */
  public String sortGif(String column) {
    String gif = "<IMG BORDER=0 SRC='";
    if(column.equals("SETCABC")) {
      gif += sortonImage;
    } else if (column.equals(orderByParm)) {
      gif += sortonImage;
    } else {
      gif += sortoffImage;
    }
    gif += "' alt='"+UIUtil.toJavaScript((String)listNLS.get("sort"))+"'>";
    return gif;
  }

  /**
   * The link writes the column into the form's orderby field, then calls the page's getURL() and
   * returns false so the empty href is not followed.
   */
  public String orderBy(String formName, String column) {
    String s = "<a href=\"\"; onClick=\"document."+formName+".orderby.value='"+column+"';getURL();return false;\">";
    s += sortGif(column)+"</a>";
    return s;
  }

  /**
   * Builds the script function getURL from the action's default entry. A blank default gives a
   * plain form submit. Otherwise the placeholders are replaced in order: orderby becomes ob,
   * SELECTED becomes the checked names plus &orderby= with the form's current value, and DISPLAY
   * becomes a CTS timestamp plus the escaped ActionXMLFile. Because orderby is renamed before
   * SELECTED is expanded, the &orderby= that the expansion adds is kept.
   */
  public String getURL(String formName) throws ECSystemException {
    String defaultAction = (String) action.get("default");
    String returnValue = null;
    if (defaultAction.trim().length() == 0) {
      returnValue = "document."+formName+".submit();";
    } else {
      // Closes the surrounding quoted string, adds the form's orderby value and reopens the
      // string. The splice only fits a default action whose placeholders sit inside single-quoted
      // script strings.
      String ob = "'+document."+formName+".orderby.value+'";
      String selected = "'+getChecked()+'&orderby="+ob;
      String display = "CTS"+System.currentTimeMillis()+"&ActionXMLFile="+UIUtil.toJavaScript(String.valueOf(actionXMLFileParm))+"&DISPLAY";
      returnValue = defaultAction;
      returnValue = Util.replace(returnValue, "orderby", "ob");
      returnValue = Util.replace(returnValue, "SELECTED", selected);
      returnValue = Util.replace(returnValue, "DISPLAY", display);
    }
    String getURL = "function getURL() { \n  "+returnValue+"\n" +
    "  return;\n" + "}\n";
    return getURL;
  }

  // GENERATE BUTTON DISABLE/ENABLE FUNCTIONS FROM BUTTON IMAGE NAMES
  public String disableButton(Vector buttons) {
     // Concatenates the script block from disableButton(String) for each name in turn. An empty
     // vector gives an empty string.
     StringBuffer buf = new StringBuffer(1000);
     Enumeration buttonEnum = buttons.elements();
     while (buttonEnum.hasMoreElements()) {
       buf.append(disableButton ((String) buttonEnum.nextElement()));
     }
     return buf.toString();
  }

  /**
   * The script block acts only when the button frame has an element named after the button with
   * Button appended. It sets that element's class and id to disabled and sets a script variable of
   * the same name to true. For example, Delete targets parent.buttons.buttonForm.DeleteButton.
   */
  public String disableButton(String button) {
    StringBuffer buf = new StringBuffer(1000);
    buf.append("if (parent.buttons.buttonForm."+button+"Button) {\n");
    buf.append("  parent.buttons.buttonForm."+button+"Button.disabled=false;\n");
    buf.append("  parent.buttons.buttonForm."+button+"Button.className='disabled';\n");
    buf.append("  parent.buttons.buttonForm."+button+"Button.id='disabled';\n");
    buf.append(button+"Button=true;\n");
    buf.append("}\n");
    return buf.toString();
  }

  /**
   * Builds the same blocks as the Vector form of disableButton, joined by string concatenation.
   */
  public String enableButton(Vector buttons) {
     String str = "";
     Enumeration buttonEnum = buttons.elements();
     while (buttonEnum.hasMoreElements()) {
      str += enableButton ((String) buttonEnum.nextElement());
    }
    return str;
  }

  /**
   * Mirror of disableButton(String), with the enabled class and id, and the script variable set to
   * false.
   */
  public String enableButton(String button) {
    StringBuffer buf = new StringBuffer(1000);
    buf.append("if (parent.buttons.buttonForm."+button+"Button) {\n");
    buf.append("  parent.buttons.buttonForm."+button+"Button.disabled=false;\n");
    buf.append("  parent.buttons.buttonForm."+button+"Button.className='enabled';\n");
    buf.append("  parent.buttons.buttonForm."+button+"Button.id='enabled';\n");
    buf.append(button+"Button=false;\n");
    buf.append("}\n");
    return buf.toString();
  }

  /**
   * Same as the two-argument form with no name filter, so every checkbox on the form counts.
   */
  public String getChecked(String formName) {
    return getChecked(formName, null);
  }

  /**
   * Builds the script function getChecked, which returns the names of the checked checkboxes.
   * Names in the comma-separated selectedParm are added to the list first, unless the first token
   * is the literal SELECTED; for example, 3,7 adds 3 and 7. The select_deselect box is always
   * skipped.
   */
  public String getChecked(String formName, String selectFrom) {
    StringBuffer buf = new StringBuffer(1000);
    String[] selectedArray = null;
    if (selectedParm != null)
      selectedArray = Util.tokenize(selectedParm,",");
    buf.append("function getChecked() {\n");
    buf.append("  var checkeds = new Vector;\n");
    if (selectedArray != null && selectedArray.length >= 1 && !selectedArray[0].equals("SELECTED")) {
      for (int x=0; x<selectedArray.length; x++) {
        buf.append("    checkeds.addElement(\""+UIUtil.toJavaScript(selectedArray[x])+"\");\n");
      }
    }
    // First-call branch, taken while isFrameLoaded() is false. It ticks the checkboxes for the
    // added names, marks the frame loaded and returns those names. This is how a selection passed
    // through gotoindex's selected field reappears on the new page.
    buf.append("  if (!isFrameLoaded()) {\n");
    buf.append("    for (var i=0; i<document."+formName+".elements.length; i++) {\n");
    buf.append("      var e = document."+formName+".elements[i];\n");
    buf.append("      if (e.type == 'checkbox') {\n");
    buf.append("        if (e.name != 'select_deselect' && checkeds.contains(e.name)) {\n");
    buf.append("          e.checked = true;\n");
    buf.append("        }\n");
    buf.append("      }\n");
    buf.append("    }\n");
    buf.append("    setFrameLoaded(true);\n");
    buf.append("    return checkeds.container;\n");
    buf.append("  }\n");
    // Later calls add newly checked names and drop unchecked ones, so the list tracks the form
    // while keeping names whose boxes are not on this page.
    buf.append("  for (var i=0; i<document."+formName+".elements.length; i++) {\n");
    buf.append("    var e = document."+formName+".elements[i];\n");
    // With selectFrom set, only checkboxes whose name contains that text take part.
    if (selectFrom == null) {
      buf.append("    if (e.type == 'checkbox') {\n");
    } else {
      buf.append("    if (e.type == 'checkbox' && e.name.indexOf('"+selectFrom+"') != -1) {\n");
    }
    buf.append("      if (e.name != 'select_deselect' && e.checked && !checkeds.contains(e.name)) {\n");
    buf.append("        checkeds.addElement(e.name);\n");
    buf.append("      }\n");
    buf.append("      if (e.name != 'select_deselect' && !e.checked && checkeds.contains(e.name)) {\n");
    buf.append("        checkeds.removeElement(e.name);\n");
    buf.append("      }\n");
    buf.append("    }\n");
    buf.append("  }\n");
    buf.append("  return checkeds.container;\n");
    buf.append("}\n");
    return buf.toString();
  }

  /**
   * Copies the select_deselect box's state to every other form element, then calls
   * refreshButtons() so the buttons follow the new selection.
   */
  public String selectDeselectAll(String formName) {
    StringBuffer buf = new StringBuffer(1000);
    buf.append("function selectDeselectAll() {\n");
    buf.append("  for (var i=0; i<document."+formName+".elements.length; i++) {\n");
    buf.append("     var e = document."+formName+".elements[i];\n");
    buf.append("     if (e.name != 'select_deselect') {\n");
    buf.append("       e.checked = document."+formName+".select_deselect.checked;\n");
    buf.append("     }\n");
    buf.append("  }\n");
    buf.append("  refreshButtons();\n");
    buf.append("}\n");
    return buf.toString();
  }

  /**
   * helpKey is placed as it is inside single quotes, without escaping. A missing key becomes the
   * text null.
   */
  public String getHelp()
  {
  	StringBuffer buf = new StringBuffer(1000);
  	buf.append("function getHelp() {\n");
    buf.append("    return '"+action.get("helpKey")+"';\n");
  	buf.append("}\n");
  	return buf.toString();
  }

  // REFRESH BUTTONS BASED ON SINGLE, MULTI-SELECTION OPTIONS
  public String refreshButtons() {
    return generateRefreshFunctions(null);
  }


  public String refreshButtons(String formName) {
      return generateRefreshFunctions(formName);
  }

  public String refreshButtons(int formIndex) {
      return generateRefreshFunctions(String.valueOf(formIndex));
  }

  /**
   * Builds refreshButtons(). Exactly one checked row enables the singleSelection buttons, and any
   * other count disables them; one or more checked rows enables the multipleSelection buttons. For
   * example, two checked rows disable the single-selection buttons and enable the multiple ones.
   * formName is not used, so the three refreshButtons overloads give the same text. Only names
   * registered by addActions appear, so addActions must run first.
   */
  public String generateRefreshFunctions(String formName) {
    StringBuffer buf = new StringBuffer(100);
    buf.append("function refreshButtons() {\n");
    buf.append("  var numberOfSelected = getChecked().length;\n");
    buf.append("  if (numberOfSelected == 1) {\n");
    buf.append(enableButton(singleSelection));
    buf.append("  }\n");
    buf.append("  else {\n");
    buf.append(disableButton(singleSelection));
    buf.append("  }\n");
    buf.append("  if (numberOfSelected >= 1) {\n");
    buf.append(enableButton(multipleSelection));
    buf.append("  }\n");
    buf.append("  else {\n");
    buf.append(disableButton(multipleSelection));
    buf.append("  }\n");
    buf.append("}\n");
    return buf.toString();
  }

  /**
   * Builds the frame-state helpers and loadFrames(). The buttons entry has THIS replaced by the
   * escaped ActionXMLFile, with &selected= added when a selection was passed. frameLoaded starts
   * false when a scrollcontrol frame exists, so getChecked's first call restores the saved
   * selection, and true otherwise.
   */
  public String loadFrames() throws ECSystemException {
    String title = action.get("title").toString();
    String returnActions = UIUtil.toJavaScript(String.valueOf(actionXMLFileParm));
    if (selectedParm != null) {
      String selected = UIUtil.toJavaScript(selectedParm);
      returnActions = returnActions+"&selected="+selected;
    }
    String buttons = null;
    if (action.get("buttons") != null) {
      buttons = action.get("buttons").toString();
      buttons = Util.replace(buttons, "THIS", returnActions);
    }
    // A missing scrollcontrol entry is written as the marker UNDEFINED. The generated script then
    // compares against that marker and points the scrollcontrol frame at a blank page instead of
    // running code.
    String scrollControl = (String)action.get("scrollcontrol");
    if (scrollControl == null) {
      scrollControl = "UNDEFINED";
    }
    StringBuffer buf = new StringBuffer(5000);
    buf.append("var frameLoaded;\n");
    buf.append("function setFrameLoaded(state) {\n");
    buf.append("  frameLoaded = state;\n");
    buf.append("}\n");
    buf.append("function isFrameLoaded() {\n");
    buf.append("  return frameLoaded;\n");
    buf.append("}\n");
    buf.append("function loadFrames() {\n");
    buf.append("    if (defined(parent.scrollcontrol)) { \n");
    buf.append("        setFrameLoaded(false);\n");
    buf.append("    } else {\n");
    buf.append("      setFrameLoaded(true);\n");
    buf.append("    }\n");
    buf.append("    "+buttons+";\n");
    buf.append("    if (\""+scrollControl+"\" != \"UNDEFINED\"){\n");
    buf.append("      "+scrollControl+"\n");
    buf.append("    }\n");
    buf.append("    else {\n");
    buf.append("        if (defined(parent.scrollcontrol)) { \n");
    buf.append("            parent.scrollcontrol.location.replace('/wcs/tools/common/blank.html');\n");
    buf.append("        }\n");
    buf.append("    }\n");
    buf.append("}\n");
    return buf.toString();
  }

  /**
   * Writes one script function per menu entry, named after the entry with Action appended. For
   * multiple, the name goes into multipleSelection and the action runs with getRefNum() replaced
   * by the comma-joined checked names, doing nothing when none are checked. For single, the name
   * goes into singleSelection. Called with an argument, it uses that value for getRefNum();
   * without one, it runs only when exactly one row is checked. Any other selection runs the action
   * unconditionally. Repeated names are registered once.
   */
  public String addActions() throws ECSystemException {
    StringBuffer buf = new StringBuffer(50000);
    if (menus != null) {
      Enumeration menuEnum = menus.elements();
      while (menuEnum.hasMoreElements()) {
        Hashtable menu = (Hashtable) menuEnum.nextElement();
        String selection = "";
        if (menu.get("selection") != null) {
          selection = menu.get("selection").toString().trim();
        }
        String name = menu.get("name").toString().trim();
        // This local shadows the action field, so the field keeps the action table while the loop
        // rewrites only the menu's text.
        String action = menu.get("action").toString().trim();
        // The replacement keeps the DISPLAY token after the timestamp, so the token is still
        // present in the written action.
        String display = "CTS="+System.currentTimeMillis()+"&DISPLAY";
        action = Util.replace(action, "DISPLAY", display);
        if (selection.equals("multiple")) {
          if (!multipleSelection.contains(name)) {
            multipleSelection.addElement(name);
          }
          buf.append("function "+name+"Action() {\n");
          buf.append("  var checked = getChecked();\n");
          buf.append("  if (checked.length == 0) {\n");
          buf.append("    return;\n");
          buf.append("  }\n");
          action = Util.replace(action, "getRefNum()", "checked.join(',')");
          buf.append("  "+action+"\n");
          buf.append("}\n");
        }
        else if (selection.equals("single")) {
          if (!singleSelection.contains(name)) {
            singleSelection.addElement(name);
          }
          buf.append("function "+name+"Action(code) {\n");
          buf.append("  if (arguments.length != 0) {\n");
          String codeAction = Util.replace(action, "getRefNum()", "code");
          buf.append("    "+codeAction+";\n");
          buf.append("    return;\n");
          buf.append("  }\n");
          buf.append("  var checked = getChecked();\n");
          buf.append("  if (checked.length == 0) {\n");
          buf.append("    return;\n");
          buf.append("  }\n");
          buf.append("  if (checked.length > 1) {\n");
          buf.append("    return;\n");
          buf.append("  }\n");
          String checkedAction = Util.replace(action, "getRefNum()", "checked.join(',')");
          buf.append("  "+checkedAction+"\n");
          buf.append("}\n");
        }
        else {
          buf.append("function "+name+"Action() {\n");
          buf.append("  "+action+";\n");
          buf.append("}\n");
        }
      }
   }
    return buf.toString();
  }

  String addScrolling(String formName, int resultsSize) {
    return getScrollControlFunctions(formName, String.valueOf(resultsSize));
  }

  String addScrolling(String formName, String resultsSize) {
    return getScrollControlFunctions(formName, resultsSize);
  }

  /**
   * Builds gotoindex and the accessor functions, with the current start index, list size and
   * refnum written in as numbers and resultsSize written as given. Example with start 5, size 5
   * and 12 results: next gives 10, which is below 12, so the form submits; next from 10 gives 15,
   * which is not below 12, so nothing happens. prev from 5 gives 0, top gives 0 and bottom gives
   * 12-5=7. Before submitting, gotoindex stores the new index and the checked names in the form so
   * the next page can restore them.
   */
  String getScrollControlFunctions(String formName, String resultsSize) {
    StringBuffer scroller = new StringBuffer(400);
    scroller.append("//submits the form, and browses to the next, prev, parent or bottom of the list, depending on the value of type\n")
    .append("  function gotoindex(type){ \n")    // POSSIBLE VALUES OF TYPE ARE { next, prev, top, bottom }
    .append("    var startindex = "+getStartIndex()+";\n")
    .append("    var listsize = "+getListSize()+";\n")
    .append("    if (type == 'next') {\n")
    .append("      startindex = startindex+listsize;\n")
    .append("      if (startindex >= "+resultsSize+") return;\n")
    .append("    }\n")
    .append("    if (type == 'prev') {\n")
    .append("      if (startindex == 0) return;\n")
    .append("      else {\n")
    .append("            startindex -= listsize;\n")
    .append("            if (startindex < 1) startindex =0;\n")
    .append("      }\n")
    .append("    }\n")
    .append("    if (type == 'top') {\n")
    .append("            if (startindex == 0) return;\n")
    .append("            startindex = 0;\n")
    .append("    }\n")
    .append("    if (type == 'bottom') {\n")
    .append("            startindex = "+resultsSize+" - listsize;\n")
    .append("            if (startindex < 1) startindex = 1;\n")
    .append("    }\n")
    .append("    document."+formName+".startindex.value = startindex;\n")
    .append("    document."+formName+".selected.value = getChecked().join(\",\");\n")
    .append("    document."+formName+".submit();\n")
    .append("  }\n\n")

    .append("  //returns the total number of elements in the resultset\n")
    .append("  function getResultsSize() {\n")
    .append("    return "+resultsSize+";\n")
    .append("  }\n")

    .append("  //returns the maximum number of elements to be displayed on one page\n")
    .append("  function getListSize() {\n")
    .append("    return "+getListSize()+";\n")
    .append("  }\n")

    .append("  //returns the starting index of the subset\n")
    .append("  function getStartIndex() {\n")
    .append("    return "+getStartIndex()+";\n")
    .append("  }\n\n")

    .append("  //returns the refnum passed from the URL\n")
    .append("  function getRefNum() {\n")
    .append("         return "+getRefNum()+";\n")
    .append("  }\n\n")

    .append("  //returns the total number of selected elements\n")
    .append("  function getCheckedSize() {\n")
    .append("         return getChecked().length;\n")
    .append("  }\n\n");
    return scroller.toString();
  }

  // RETURNS THE shrinkStr JAVASCRIPT FUNCTION, USING THE SIZE SETTINGS OF THE GIVEN MENU OR OF THE ACTION
  String getShrinkString(String menu) {
    // Builds shrinkStr, which shortens text longer than strSize by keeping a left part, the ...
    // separator and charOnRight characters from the end. Defaults are 30 and 0. The named menu's
    // values, or the action's values when menu is null, are added as raw script assignments that
    // override them. Example: strSize 10, charOnRight 2 and a 15-character text keep the first
    // 10-3-2=5 characters, then ..., then the last 2, which gives 10 characters.
    StringBuffer buf = new StringBuffer(200);
    buf.append("  function shrinkStr(initialStr)\n")
    .append("  {\n")
    .append("    var strSize = 30, charOnRight = 0, strSeparator = \"...\"\n");
    //The strSize is used to check the length of long string.The charOnRight shows the number of character to be 
    //displayed in the right side of the string.The strSeparator is between the left and right part.
    
    if (menu != null) {
      // Every menu entry with the matching name adds its assignments, so with repeated names the
      // last match wins in the script.
      Enumeration menuEnum = menus.elements();
      while (menuEnum.hasMoreElements()) {
        Hashtable menuHT = (Hashtable)menuEnum.nextElement();
        if(((String)menuHT.get("name")).equals(menu)){
            if(menuHT.get("strSize")!=null){
                buf.append("  strSize = " + (String)menuHT.get("strSize") + "\n");
            }
            if(menuHT.get("charOnRight") != "null"){
                buf.append("  charOnRight = " + (String)menuHT.get("charOnRight") + "\n");
            }
        }
      }
    }else{
        if(action.get("strSize")!=null){
            buf.append("  strSize = " + (String)action.get("strSize") + "\n");
        }
        if(action.get("charOnRight") != "null"){
            buf.append("  charOnRight = " + (String)action.get("charOnRight") + "\n");
        }
    }
    // The text comes back unchanged when it is null, when strSize is not a number, is negative or
    // is below the separator length plus 2 (5), or when the text already fits. A charOnRight
    // outside 0 to strSize-3 falls back to 0.
    buf.append(" // alert (\"values 1.\"+initialStr+\"(2.)\"+strSize+\"(3.)\"+charOnRight+\"(4.)\"+strSeparator)\n")
    .append("     if (initialStr == null)\n")
    .append("             return initialStr\n")
    .append("     if (isNaN(strSize) || strSize < 0)\n")
    .append("             return initialStr\n")
    .append("     if (strSize < strSeparator.length+2)\n")
    .append("             return initialStr\n")
    .append("     if (isNaN(charOnRight) || charOnRight >strSize-3 || charOnRight <0)\n")
    .append("             charOnRight = 0\n\n")
    .append("     if (initialStr.length <= strSize)\n")
    .append("             return initialStr\n")
    .append("     var modifiedStr = initialStr.substr(0,strSize-strSeparator.length-charOnRight) + strSeparator\n")
    .append("     modifiedStr += initialStr.substr(initialStr.length-charOnRight,initialStr.length)\n")
    .append("     return modifiedStr\n")
    .append("   }\n");
    return buf.toString();
  }

  /**
   * Four script functions return the listNLS texts, escaped to sit inside double-quoted script
   * strings.
   */
  public String addCommonMessages() {
    StringBuffer buf = new StringBuffer(1000);
    buf.append("function getDeleteAllMessages() {\n");
    buf.append("    return \""+UIUtil.toJavaScript((String)listNLS.get("deleteAll"))+"\";\n");
    buf.append("}\n");
    buf.append("function getDeleteOneMessage() {\n");
    buf.append("    return \""+UIUtil.toJavaScript((String)listNLS.get("deleteOne"))+"\";\n");
    buf.append("}\n");
    buf.append("function getCreateMessages() {\n");
    buf.append("    return \""+UIUtil.toJavaScript((String)listNLS.get("createItem"))+"\";\n");
    buf.append("}\n");
    buf.append("function getEmptyListMessage() {\n");
    buf.append("    return \""+UIUtil.toJavaScript((String)listNLS.get("emptyList"))+"\";\n");
    buf.append("}\n");
    return buf.toString();
  }

  /**
   * Locale table from adminconsole.MsgMessagingNLS, loaded in _jspService. Besides the fixed
   * labels, it translates transport names and descriptions that appear in it as keys.
   */
  Hashtable messagingListNLS = null;
  /**
   * Row count from the activated bean. It bounds the row loop and the page count, and 0 selects
   * the no-transports message instead of the table.
   */
  int numberOfStoreTransports = 0;


  /**
   * Set only after _jspx_init returns normally, so a failed load is tried again on the next
   * request.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * The ignoreException init parameter is read once per class. throwException turns false when
   * that parameter is true in any letter case.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Reads the char[][] resource that sits next to the class through the class loader. Any failure,
   * such as a missing resource or an object of another type, becomes a JasperException with a
   * fixed message. Closing the ObjectInputStream also closes the stream it wraps, so the raw
   * stream is closed directly only when the wrapper was never created.
   */
  public final void _jspx_init()
    throws JasperException
  {
    ObjectInputStream in = null;
    InputStream is = null;
    int size = 0;
    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_MsgStoreTransport_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      if(in!=null) {
				try {
	 				in.close();
				} catch (IOException e) {}
			  } else if(is!=null) {
				try {
	 				is.close();
				} catch (IOException e) {}
			  }
    }
  }

  /**
   * The order of steps matters. The parameters and commandContext are set before getLocale and the
   * NLS lookups, the button vectors are reset before any helper fills them, and the bean gets its
   * store id and is activated before its size is read.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {
    JspFactory factory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    Object ULvarexception = null;

    setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The arguments give no error page, no session, an 8192-byte buffer and autoflush.
      pageContext = factory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write(_jspx_html_data[0]);
      out.write(_jspx_html_data[1]);
      out.write(_jspx_html_data[2]);
      out.write(_jspx_html_data[3]);
      out.write(_jspx_html_data[4]);
      out.write(_jspx_html_data[5]);
      out.write(_jspx_html_data[6]);
      out.write(_jspx_html_data[7]);
      out.write(_jspx_html_data[8]);
      out.write(_jspx_html_data[9]);
      out.write(_jspx_html_data[10]);
      response.setContentType("text/html;charset=UTF-8");
      out.write(_jspx_html_data[11]);
      response.setHeader("Pragma","No-cache");
      out.write(_jspx_html_data[12]);
      response.setDateHeader("Expires",0);
      out.write(_jspx_html_data[13]);
      response.setHeader("Cache-Control","no-cache");
      out.write(_jspx_html_data[14]);
      out.write(_jspx_html_data[15]);
      out.write(_jspx_html_data[16]);
      out.write(_jspx_html_data[17]);
      out.write(_jspx_html_data[18]);
      out.write(_jspx_html_data[19]);
      out.write(_jspx_html_data[20]);
      out.write(_jspx_html_data[21]);
      out.write(_jspx_html_data[22]);
      out.write(_jspx_html_data[23]);
      out.write(_jspx_html_data[24]);
      out.write(_jspx_html_data[25]);

   // Fresh vectors keep button names registered on an earlier request from carrying over to this
   // one.
   singleSelection = new Vector();
   multipleSelection = new Vector();

   // OBTAIN ALL THE PARAMATERS FROM THE REQUEST
   JSPHelper jspHelper = new JSPHelper(request);
   orderByParm = jspHelper.getParameter("orderby");
   selectedParm= jspHelper.getParameter("selected");
   startindexParm = jspHelper.getParameter("startindex");
   listsizeParm = jspHelper.getParameter("listsize");
   actionXMLFileParm = jspHelper.getParameter("ActionXMLFile");
   refnumParm = jspHelper.getParameter("refnum");

   //obtaining the Command Context
   commandContext = (CommandContext)request.getAttribute("CommandContext");

   // GET THE ACTIONS FROM THE XMLFILE
   Hashtable actions = (Hashtable) ResourceDirectory.lookup(actionXMLFileParm);
   // The action entry supplies the button, menu, help and size settings that the helper methods
   // read later.
   action = (Hashtable) actions.get("action");
   menus = Util.convertToVector(action.get("menu"));

   //gets the nls file that is used for the list
   listNLS=(Hashtable)ResourceDirectory.lookup("common.listNLS",getLocale());

      out.write(_jspx_html_data[26]);
      out.write(_jspx_html_data[27]);

  Object beanName = null;

boolean messagingListCreated = false;
StoreTransDataBean storeTrans = null;
String _jspx_curName = null;
// A StoreTransDataBean already stored under "messagingList" in request scope is
// reused; otherwise one is created and stored. messagingListCreated is true only in the newly
// created case.
synchronized(request) {

    if (_jspx_curName == null) {
        storeTrans = (StoreTransDataBean) pageContext.getAttribute("messagingList", PageContext.REQUEST_SCOPE);
        if (storeTrans == null) {
            try {
                messagingListCreated = true;
                storeTrans = (StoreTransDataBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.messaging.databeans.StoreTransDataBean");
            } catch (Exception e) {
                throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.messaging.databeans.StoreTransDataBean");
            }
            pageContext.setAttribute("messagingList", storeTrans, PageContext.REQUEST_SCOPE);
        }
    }
}
    if (messagingListCreated) {
        out.write(_jspx_html_data[28]);
    }
      out.write(_jspx_html_data[29]);
      out.write(_jspx_html_data[30]);
      out.write(_jspx_html_data[31]);

   // Obtains the current command context
   CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
   // cmdContext comes from the same request attribute as commandContext; its store id selects
   // which store's transports are listed.
   Integer storeId = cmdContext.getStoreId();

   // A failed lookup or bean activation is shown through ExceptionHandler, and rendering stops.
   try
   {
      messagingListNLS = (Hashtable) ResourceDirectory.lookup("adminconsole.MsgMessagingNLS",getLocale());
      // The store id is set before DataBeanManager.activate, so the bean is populated for this
      // store.
      storeTrans.setStore_ID(storeId);
      DataBeanManager.activate( storeTrans,  request );
   }
   catch (ECSystemException ecSysEx) {
      // Both handlers show the error and return before any list text is written. The finally block
      // still flushes the blocks already buffered and releases the page context.
      ExceptionHandler.displayJspException(request, response, ecSysEx);
      return;
   }
   catch (Exception ex) {
      ExceptionHandler.displayJspException(request, response, ex);
      return;
   }

   if (storeTrans != null) {
    // getSize gives the number of transport rows the bean holds.
    this.numberOfStoreTransports = storeTrans.getSize();
   }

      out.write(_jspx_html_data[32]);
      out.print( "" );
      out.write(_jspx_html_data[33]);
      // This title is printed without escaping. The notes and titles after it go through
      // UIUtil.toJavaScript because they sit inside script strings.
      out.print( messagingListNLS.get("messagingTransportTitle") );
      out.write(_jspx_html_data[34]);
      out.print( this.numberOfStoreTransports );
      out.write(_jspx_html_data[35]);
      out.print( "store_id" );
      out.write(_jspx_html_data[36]);
      out.print( storeId );
      out.write(_jspx_html_data[37]);
      out.print( UIUtil.toJavaScript((String)messagingListNLS.get("messagingTransportAddTitle")) );
      out.write(_jspx_html_data[38]);
      out.print( UIUtil.toJavaScript((String)messagingListNLS.get("messagingTransportConfigureNote")) );
      out.write(_jspx_html_data[39]);
      out.print( "store_id" );
      out.write(_jspx_html_data[40]);
      out.print( storeId );
      out.write(_jspx_html_data[41]);
      out.print( "transport_id" );
      out.write(_jspx_html_data[42]);
      out.print( UIUtil.toJavaScript((String)messagingListNLS.get("messagingTransportConfigurationTitle")) );
      out.write(_jspx_html_data[43]);
      out.print( "store_id" );
      out.write(_jspx_html_data[44]);
      out.print( storeId );
      out.write(_jspx_html_data[45]);
      out.print( "transport_id" );
      out.write(_jspx_html_data[46]);
      out.print( UIUtil.toJavaScript((String)messagingListNLS.get("messagingTransportConfigurationTitle")) );
      out.write(_jspx_html_data[47]);
      out.print( "store_id" );
      out.write(_jspx_html_data[48]);
      out.print( storeId );
      out.write(_jspx_html_data[49]);
      out.print( "transport_id" );
      out.write(_jspx_html_data[50]);
      out.print( UIUtil.toJavaScript((String)messagingListNLS.get("messagingTransportChangeStatusNote")) );
      out.write(_jspx_html_data[51]);
      out.print( getRefNum() );
      out.write(_jspx_html_data[52]);

    getStartIndex();

    int nhiresultsize =  this.numberOfStoreTransports;

    // getListSize gives the defaulted value, 5 when listsize is absent or empty.
    int nhilistsize = getListSize();
    // last row index shown on this page, capped at the number of transports
    int nhiupperlimit = getStartIndex() + getListSize() <= nhiresultsize ? getStartIndex() + getListSize() : nhiresultsize;
    // The division rounds up to include the last, partial page. For example, 12 transports at 5
    // per page gives 3.
    int nhipagestotal = (nhiresultsize + nhilistsize - 1)/nhilistsize;

      out.write(_jspx_html_data[53]);
      // The control panel receives the page count and the total row count computed above, with the
      // request locale.
      out.print(comm.addControlPanel("adminconsole.MsgStoreTransport", nhipagestotal, nhiresultsize, cmdContext.getLocale()));
      out.write(_jspx_html_data[54]);
 // With no transports, the hidden fields and the table are replaced by the no-transports message.
 if(this.numberOfStoreTransports > 0){ 
      out.write(_jspx_html_data[55]);
      // The hidden fields put the current list state into the form, ready for the next submit.
      out.print( addHiddenVars() );
      out.write(_jspx_html_data[56]);
      out.print( "store_id" );
      out.write(_jspx_html_data[57]);
      out.print( storeId );
      out.write(_jspx_html_data[58]);
      out.print( comm.startDlistTable((String)messagingListNLS.get("messagingTransportTableDesc")) );
      out.write(_jspx_html_data[59]);
      out.print( comm.startDlistRowHeading() );
      out.write(_jspx_html_data[60]);
      out.print( comm.addDlistCheckHeading() );
      out.write(_jspx_html_data[61]);
      out.print( comm.addDlistColumnHeading((String)messagingListNLS.get("messagingTransportNameColumn"),null,false ));
      out.write(_jspx_html_data[62]);
      out.print( comm.addDlistColumnHeading((String)messagingListNLS.get("messagingTransportDescriptionColumn"),null,false ));
      out.write(_jspx_html_data[63]);
      out.print( comm.addDlistColumnHeading((String)messagingListNLS.get("messagingTransportStatusColumn"),null,false ));
      out.write(_jspx_html_data[64]);
      out.print( comm.endDlistRow() );
      out.write(_jspx_html_data[65]);
// rowStyle switches between 1 and 2 only when a row is printed, so skipped transports do not break
// the alternation.
int rowStyle = 1;
String transport_ID = null;
// Walks the bean indexes of the current page. Transports whose implemented flag is not Y are
// skipped, so a page can show fewer than listsize rows.
for (int index = getStartIndex(); index < nhiupperlimit; index++) {
  if (storeTrans.getTransportImplemented(index).equals("Y")) {
    transport_ID = storeTrans.getTransport_ID(index);

      out.write(_jspx_html_data[66]);
      out.print(comm.startDlistRow(rowStyle));
      out.write(_jspx_html_data[67]);
      out.print(comm.addDlistCheck(transport_ID,"none"));
      out.write(_jspx_html_data[68]);
      // The name and the description are first looked up as keys in messagingListNLS; when no
      // entry exists, the bean's own text is used, and either one is then HTML-escaped. The name
      // cell links to configureStoreTransportBySelect with the transport id.
      out.print(comm.addDlistColumn(UIUtil.toHTML(messagingListNLS.get(storeTrans.getTransportName(index)) == null ? (storeTrans.getTransportName(index)) : (String)messagingListNLS.get(storeTrans.getTransportName(index))),"javascript:configureStoreTransportBySelect('"+ transport_ID +"');"));
      out.write(_jspx_html_data[69]);
      out.print(comm.addDlistColumn(UIUtil.toHTML(messagingListNLS.get(storeTrans.getTransportDescription(index)) == null ? (storeTrans.getTransportDescription(index)) : (String)messagingListNLS.get(storeTrans.getTransportDescription(index))),"none"));
      out.write(_jspx_html_data[70]);
      // An active value of 1 shows the active text; any other value shows the inactive text.
      out.print(comm.addDlistColumn(UIUtil.toHTML(storeTrans.getActive(index).equals("1") ? (String)messagingListNLS.get("messagingTransportStatusActiveText") : (String)messagingListNLS.get("messagingTransportStatusInactiveText") ),"none"));
      out.write(_jspx_html_data[71]);
      out.print(comm.endDlistRow());
      out.write(_jspx_html_data[72]);
    if (rowStyle == 1) { rowStyle = 2; } else { rowStyle = 1; }
  }
}
      out.write(_jspx_html_data[73]);
      out.print(comm.endDlistTable());
      out.write(_jspx_html_data[74]);
 } else { 
 // The message is printed straight to the writer rather than through the text blocks.
 out.println( "<p>&nbsp;</p><p><blockquote>");
 out.println( messagingListNLS.get("messagingTransportNoAvail") );
 out.println( "</blockquote></p>");
 } 
      out.write(_jspx_html_data[75]);

    } catch (Exception ex) {
        // Buffered output is discarded so the error page is not mixed with a partly written list.
        // Throwables that are not Exceptions are wrapped, keeping their message and cause.
        if (out != null && out.getBufferSize() != 0) {
            out.clearBuffer();
        }
        // Without a page context there is no page exception handling, so the error goes to the
        // container as a ServletException.
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
    } catch (Throwable t) {
        if (out != null && out.getBufferSize() != 0) {
            out.clearBuffer();
        }
        if (pageContext == null) throw new ServletException(t);
        pageContext.handlePageException(new Exception (t.getMessage(), t));
    } finally {
		// Flushing and releasing run on every path, including the early returns after an
		// activation error.
		if (out != null) {
			out.flush();
		}
	    if (factory != null) factory.releasePageContext(pageContext);
    }
  }

  /**
   * Only the first call does any work: it sets the checked flag and reads the
   * jsp.repeatTag.ignoreException init parameter, and later calls return at once.
   */
  private void setBooleanIgnoreException()
    {
        if (checkedAttributeIgnoreException) {
            return;
        }
        checkedAttributeIgnoreException = true;
        String ignoreException =
            this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (ignoreException != null && ignoreException.toLowerCase().equals("true")) {
            throwException = false;
        }
    }
}
