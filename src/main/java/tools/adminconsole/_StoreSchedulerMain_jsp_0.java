/*
 * Serves an admin console page that lists the current store's scheduled jobs, one page of rows at
 * a time, and also provides helpers that build JavaScript for that list view. On each request,
 * _jspService loads the static page fragments if they are not loaded yet, stores the paging,
 * ordering, selection and action-file parameters in instance fields, and looks up the action
 * definition and the list messages. It then activates a scheduler status bean with date criteria,
 * ordering and store id, and prints the fragments mixed with the table rows. The helpers read
 * those instance fields, so their output only makes sense after _jspService has set them for the
 * same request.
 */
package tools.adminconsole;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Calendar;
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
 * Per-request state lives in instance fields. The SingleThreadModel marker stops the container
 * from running two requests on one instance at the same time, and those shared fields depend on
 * that.
 */
public class _StoreSchedulerMain_jsp_0 extends HttpJspBase implements SingleThreadModel {


  /**
   * sortGif uses this image for columns that are not the active sort key.
   */
  public static final String sortoffImage = "/wcs/images/tools/list/up_arrow.gif";

  /**
   * sortGif uses this image for the column whose key matches orderByParm, and also for the key
   * SETCABC.
   */
  public static final String sortonImage = "/wcs/images/tools/list/up_arrow3.gif";

static final String  fHeader = "";
/**
 * _jspx_init fills this from a class-path resource. _jspService prints its rows in index order
 * between the dynamic parts. It is static, so every instance shares one copy.
 */
static  char _jspx_html_data[][] = null;
  /**
   * Set from the CommandContext request attribute in _jspService. getLocale dereferences it, so it
   * must be set before any locale-dependent helper runs.
   */
  CommandContext commandContext = null;

public CommandContext getCommandContext() {
    return commandContext;
  }
  // local variables

  String selectedParm = null;
  /**
   * These parameter fields hold the raw request values and can be null. The getters below turn
   * empty or missing values into defaults.
   */
  String orderByParm = null;
  String actionXMLFileParm = null;
  String startindexParm = null;
  String listsizeParm = null;
  String refnumParm = null;

  // NL resources
  Hashtable action = null;
  /**
   * singleSelection and multipleSelection are reset to empty for each request. addActions fills
   * them with menu names, and generateRefreshFunctions reads them. addActions must therefore run
   * first, or the generated refreshButtons toggles no buttons.
   */
  Vector singleSelection = null;
  Vector multipleSelection = null;
  /**
   * Each element is a Hashtable for one menu entry. Its "name" and "action" values are used in
   * addActions, and its optional "selection", "strSize" and "charOnRight" values are used in
   * addActions and getShrinkString.
   */
  Vector menus = null;
  /**
   * Localized list messages from common.listNLS. sortGif and addCommonMessages read them.
   */
  Hashtable listNLS = null;

public Locale getLocale()
  {
    // Throws NullPointerException if the request carried no CommandContext attribute.
    return getCommandContext().getLocale();
  }

  public int getStartIndex()
  {
    // A null or empty startindex parameter gives 0. A non-numeric value makes new Integer throw
    // NumberFormatException, which the service method's catch handles.
    int start = 0;

    if (startindexParm != null && !startindexParm.equals("") )
    {
      start =new Integer(startindexParm).intValue();
    }
    return start;
  }

  public int getListSize()
  {
    // Falls back to 5 rows per page when listsize is missing or empty. For example, "20" gives 20
    // and "" gives 5.
    int size = 0;

    if (listsizeParm != null && !listsizeParm.equals(""))
      size = new Integer(listsizeParm).intValue();
    else
      size = 5;
    return size;
  }

  public int getRefNum()
  {
    // A missing or empty refnum gives 0. The result is baked into the generated getRefNum script
    // function.
    int refnum = 0;

    if (refnumParm != null && !refnumParm.equals(""))
      refnum = new Integer(refnumParm).intValue();
    return refnum;
  }
  public String addHiddenVars()
  {
    // String.valueOf turns a null parameter into the text "null", so a missing parameter is posted
    // back as that literal. The orderby value is written under both orderby and ob. CTS carries
    // the current time in milliseconds, so each rendering posts a different value.
    StringBuffer out1 = new StringBuffer(1000);
    out1.append("<INPUT TYPE='hidden' NAME='selected' VALUE='"+UIUtil.toHTML(String.valueOf(selectedParm))+"'>\n");
    out1.append("<INPUT TYPE='hidden' NAME='orderby' VALUE='"+UIUtil.toHTML(String.valueOf(orderByParm))+"'>\n");
    out1.append("<INPUT TYPE='hidden' NAME='ob' VALUE='"+UIUtil.toHTML(String.valueOf(orderByParm))+"'>\n");
    out1.append("<INPUT TYPE='hidden' NAME='CTS' VALUE='"+System.currentTimeMillis()+"'>\n");
    // Left empty on purpose: the gotoindex script from getScrollControlFunctions fills it in
    // before it submits the form.
    out1.append("<INPUT TYPE='hidden' NAME='startindex' VALUE=''>\n");
    out1.append("<INPUT TYPE='hidden' NAME='listsize' VALUE='"+UIUtil.toHTML(String.valueOf(listsizeParm))+"'>\n");
    out1.append("<INPUT TYPE='hidden' NAME='refnum' VALUE='"+UIUtil.toHTML(String.valueOf(refnumParm))+"'>\n");
    out1.append("<INPUT TYPE='hidden' NAME='ActionXMLFile' VALUE='"+UIUtil.toHTML(String.valueOf(actionXMLFileParm))+"'>\n");
    return out1.toString();
  }
  public String selectAll_deselectAll()
  {
    // getChecked and selectDeselectAll skip the master checkbox by its name select_deselect.
    // Clicking it calls the generated selectDeselectAll script.
    String selectAll_deselectAll = "<input name=\"select_deselect\" type=\"checkbox\" value=\"Select Deselect All\" onClick=\"selectDeselectAll();\">";

    return selectAll_deselectAll;
  }
  public String sortGif(String orderBy)
  {
    // Builds an IMG tag. The key SETCABC always shows the "on" arrow. Any other key shows it only
    // when it equals orderByParm, so with orderByParm "STATE", sortGif("STATE") uses up_arrow3.gif
    // and every other column uses up_arrow.gif. The alt text is the listNLS "sort" message,
    // escaped for JavaScript.
    String out1 = "<IMG BORDER=0 SRC='";

    if ((orderBy.equals("SETCABC")))
      out1 = out1+sortonImage;
   else if (orderBy.equals(orderByParm))
      out1 = out1+sortonImage;
    else
      out1=out1+sortoffImage;

    out1 = out1+"' alt='"+UIUtil.toJavaScript((String) listNLS.get("sort"))+"'>";

    return out1;
  }

  public String orderBy(String formName, String orderByKey)
  {
    // The anchor writes the key into the form's orderby field, then calls the script function
    // emitted by getURL. Returning false stops the empty href from navigating.
    String out1 = "<a href=\"\"; onClick=\"document."+formName+".orderby.value='"+orderByKey+"';getURL();return false;\">";
    out1=out1+sortGif(orderByKey);
    out1=out1+"</a>";
    return out1;
  }
  public String getURL(String formName) throws ECSystemException
  {
    // Throws NullPointerException if the action definition has no "default" entry.
    String defaultURL = (String)action.get("default");
    String out1;

    // A blank default URL makes getURL() just submit the form. Otherwise the URL text is
    // rewritten. The first step turns "orderby" into "ob" before the second step inserts
    // "&orderby=", so the inserted parameter keeps its name. The SELECTED marker becomes the
    // script's checked ids plus the form's current orderby value. DISPLAY is prefixed with a CTS
    // timestamp and the ActionXMLFile parameter.
    if (defaultURL.trim().length() == 0)
      out1 = "document." + formName + ".submit();";
    else {
      String orderBySelection = "'+document." + formName + ".orderby.value+'";
      out1 = Util.replace(defaultURL, "orderby", "ob");
      out1 = Util.replace(out1, "SELECTED", "'+getChecked()+'&orderby="+orderBySelection);
      out1 = Util.replace(out1,"DISPLAY","CTS"+System.currentTimeMillis()+"&ActionXMLFile="+actionXMLFileParm+"&DISPLAY");
    }

    // Wraps the resulting statement in a JavaScript function named getURL, which the anchors from
    // orderBy call.
    out1 = "function getURL() { \n  "+out1+"\n  return;\n}\n";
    return out1;
  }
  public String disableButton(Vector buttons)
  {
    StringBuffer out1 = new StringBuffer(1000);

    // Concatenates the per-button script for each name in the vector. An empty vector gives an
    // empty string.
    for (Enumeration e = buttons.elements(); e.hasMoreElements();)
      out1.append(disableButton((String) e.nextElement()));

    return out1.toString();
  }
  public String disableButton(String command)
  {
    // Each block runs only if the button exists in the buttons frame's form. It sets the button's
    // class and id to 'disabled' and sets a global flag named after the command to true. For
    // example, "edit" sets editButton=true.
    StringBuffer out1 = new StringBuffer(1000);
    out1.append("if (parent.buttons.buttonForm."+command+"Button) {\n");
    out1.append("  parent.buttons.buttonForm."+command+"Button.disabled=false;\n");
    out1.append("  parent.buttons.buttonForm."+command+"Button.className='disabled';\n");
    out1.append("  parent.buttons.buttonForm."+command+"Button.id='disabled';\n");
    out1.append(command+"Button=true;\n");
    out1.append("}\n");
    return out1.toString();
  }
  public String enableButton(Vector buttons)
  {
    String out1 = "";

    // Same as the disable variant, but it builds the result by string concatenation.
    for (Enumeration e = buttons.elements(); e.hasMoreElements();)
      out1 += enableButton((String) e.nextElement());

    return out1;
  }
  public String enableButton(String command)
  {
    // Mirrors disableButton(String): it sets the class and id to 'enabled' and sets the command's
    // flag to false.
    StringBuffer out1 = new StringBuffer(1000);
    out1.append("if (parent.buttons.buttonForm."+command+"Button) {\n");
    out1.append("  parent.buttons.buttonForm."+command+"Button.disabled=false;\n");
    out1.append("  parent.buttons.buttonForm."+command+"Button.className='enabled';\n");
    out1.append("  parent.buttons.buttonForm."+command+"Button.id='enabled';\n");
    out1.append(command+"Button=false;\n");
    out1.append("}\n");
    return out1.toString();
  }
  public String getChecked(String formName)
  {
    return getChecked(formName, null);
  }
  public String getChecked(String formName, String filter)
  {
    // Emits the getChecked() script. It starts with the ids from selectedParm, split on commas,
    // unless the first token is the literal SELECTED. For example, "7,9" starts the list as
    // ["7","9"]. This keeps selections from other pages in the list, because later calls only add
    // or remove names of checkboxes on the current form.
    StringBuffer out1 = new StringBuffer(1000);
    String[] sel = null;
    if (selectedParm != null)
      sel = Util.tokenize(selectedParm, ",");
    out1.append("function getChecked() {\n");
    out1.append("  var checkeds = new Vector;\n");
    if ((sel != null) && (sel.length >= 1) && (! sel[0].equals("SELECTED")))
      for (int i = 0; i < sel.length; i++)
      {
        out1.append("    checkeds.addElement(\""+UIUtil.toJavaScript(sel[i])+"\");\n");
      }
    // On the first call after loadFrames sets frameLoaded to false, the script ticks the
    // checkboxes whose names are in the carried-over list. It then marks the frame as loaded and
    // returns the list without reading the form.
    out1.append("  if (!isFrameLoaded()) {\n");
    out1.append("    for (var i=0; i<document."+formName+".elements.length; i++) {\n");
    out1.append("      var e = document."+formName+".elements[i];\n");
    out1.append("      if (e.type == 'checkbox') {\n");
    out1.append("        if (e.name != 'select_deselect' && checkeds.contains(e.name)) {\n");
    out1.append("          e.checked = true;\n");
    out1.append("        }\n");
    out1.append("      }\n");
    out1.append("    }\n");
    out1.append("    setFrameLoaded(true);\n");
    out1.append("    return checkeds.container;\n");
    out1.append("  }\n");
    out1.append("  for (var i=0; i<document."+formName+".elements.length; i++) {\n");
    out1.append("    var e = document."+formName+".elements[i];\n");
    // With a filter, only checkboxes whose name contains the filter text are synced. Checked boxes
    // are added to the list once, and unchecked boxes are removed.
    if (filter == null) {
      out1.append("    if (e.type == 'checkbox') {\n");
    }
    else {
      out1.append("    if (e.type == 'checkbox' && e.name.indexOf('"+filter+"') != -1) {\n");
    }
    out1.append("      if (e.name != 'select_deselect' && e.checked && !checkeds.contains(e.name)) {\n");
    out1.append("        checkeds.addElement(e.name);\n");
    out1.append("      }\n");
    out1.append("      if (e.name != 'select_deselect' && !e.checked && checkeds.contains(e.name)) {\n");
    out1.append("        checkeds.removeElement(e.name);\n");
    out1.append("      }\n");
    out1.append("    }\n");
    out1.append("  }\n");
    out1.append("  return checkeds.container;\n");
    out1.append("}\n");
    return out1.toString();
  }
  public String selectDeselectAll(String formName)
  {
    // Copies the master checkbox state to every other form element. It then calls
    // refreshButtons(), so the script from generateRefreshFunctions must also be on the page.
    StringBuffer out1 = new StringBuffer(1000);
    out1.append("function selectDeselectAll() {\n");
    out1.append("  for (var i=0; i<document."+formName+".elements.length; i++) {\n");
    out1.append("     var e = document."+formName+".elements[i];\n");
    out1.append("     if (e.name != 'select_deselect') {\n");
    out1.append("       e.checked = document."+formName+".select_deselect.checked;\n");
    out1.append("     }\n");
    out1.append("  }\n");
    out1.append("  refreshButtons();\n");
    out1.append("}\n");
    return out1.toString();
  }
  public String getHelp()
  {
    // Emits the action definition's helpKey value inside single quotes as written, with no
    // escaping.
    StringBuffer out1 = new StringBuffer(1000);
    out1.append("function getHelp() {\n");
    out1.append("    return '"+action.get("helpKey")+"';\n");
    out1.append("}\n");
    return out1.toString();
  }

  public String refreshButtons()
  {
    // All three refreshButtons overloads delegate to generateRefreshFunctions, and the output does
    // not depend on the argument passed.
    return generateRefreshFunctions(null);
  }

  public String refreshButtons(String formName) {
    return generateRefreshFunctions(formName);
  }

  public String refreshButtons(int size) {
    return generateRefreshFunctions(String.valueOf(size));
  }
  public String generateRefreshFunctions(String formName)
  {
    // Emits refreshButtons(). With exactly one checked item, both the single and the multiple
    // buttons are enabled. With two or more, the multiple buttons are enabled and the single ones
    // are disabled. With none, both groups are disabled. For example, 3 checked items disables
    // editing and enables removal if those names were registered that way.
    StringBuffer out1 = new StringBuffer(100);
    out1.append("function refreshButtons() {\n");
    out1.append("  var numberOfSelected = getChecked().length;\n");
    out1.append("  if (numberOfSelected == 1) {\n");
    out1.append(enableButton(singleSelection));
    out1.append("  }\n");
    out1.append("  else {\n");
    out1.append(disableButton(singleSelection));
    out1.append("  }\n");
    out1.append("  if (numberOfSelected >= 1) {\n");
    out1.append(enableButton(multipleSelection));
    out1.append("  }\n");
    out1.append("  else {\n");
    out1.append(disableButton(multipleSelection));
    out1.append("  }\n");
    out1.append("}\n");
    return out1.toString();
  }
  public String loadFrames() throws ECSystemException
  {
    action.get("title").toString();

    String arg;

    // The THIS marker in the buttons script is replaced by the ActionXMLFile value, followed by
    // the current selection when there is one.
    if (selectedParm != null)
      arg = actionXMLFileParm+"&selected="+selectedParm;
    else
      arg = actionXMLFileParm;

    String buttonScript = null;

    if (action.get("buttons") != null)
      buttonScript = Util.replace(action.get("buttons").toString(),"THIS",arg);
    // "UNDEFINED" is a sentinel value. The generated script compares against that literal to
    // decide whether to run the custom scroll script or blank out the scrollcontrol frame.
    String scrollScript= (String) action.get("scrollcontrol");
    if (scrollScript == null)
      scrollScript = "UNDEFINED";
    StringBuffer out1 = new StringBuffer(5000);
    out1.append("var frameLoaded;\n");
    out1.append("function setFrameLoaded(state) {\n");
    out1.append("  frameLoaded = state;\n");
    out1.append("}\n");
    out1.append("function isFrameLoaded() {\n");
    out1.append("  return frameLoaded;\n");
    out1.append("}\n");
    out1.append("function loadFrames() {\n");
    // When a parent scrollcontrol frame exists, frameLoaded starts as false, so the first
    // getChecked() call restores the carried-over checkbox state. Without that frame, the restore
    // step is skipped.
    out1.append("    if (defined(parent.scrollcontrol)) { \n");
    out1.append("        setFrameLoaded(false);\n");
    out1.append("    } else {\n");
    out1.append("      setFrameLoaded(true);\n");
    out1.append("    }\n");
    out1.append("    "+buttonScript+";\n");
    out1.append("    if (\""+scrollScript+"\" != \"UNDEFINED\"){\n");
    out1.append("      "+scrollScript+"\n");
    out1.append("    }\n");
    out1.append("    else {\n");
    out1.append("        if (defined(parent.scrollcontrol)) { \n");
    out1.append("            parent.scrollcontrol.location.replace('/wcs/tools/common/blank.html');\n");
    out1.append("        }\n");
    out1.append("    }\n");
    out1.append("}\n");

    return out1.toString();
  }

  public String addActions() throws ECSystemException
  {
    // Builds one <name>Action function per menu entry. A "multiple" entry returns when nothing is
    // checked, and otherwise replaces getRefNum() in its URL with the comma-joined checked ids. A
    // "single" entry uses an explicit argument when one is given, and otherwise runs only when
    // exactly one item is checked. Entries with any other selection value run their action
    // unconditionally.
    StringBuffer out1 = new StringBuffer(50000);
    //read through the menus and create the functions
    if (menus != null) {
      for (Enumeration e=menus.elements(); e.hasMoreElements();){
        Hashtable menu = (Hashtable) e.nextElement();
        String selection = "";
        if (menu.get("selection") != null)
          selection = menu.get("selection").toString().trim();
        // A menu entry without "name" or "action" makes toString throw NullPointerException.
        String nameKey = menu.get("name").toString().trim();
        String actionURL =menu.get("action").toString().trim();
        // Puts a CTS timestamp in front of DISPLAY so each generated URL differs from the last
        // one.
        actionURL = Util.replace(actionURL,"DISPLAY","CTS="+System.currentTimeMillis()+"&DISPLAY");
        if ( selection.equals("multiple") )
        {
          // The contains check keeps names unique, even if addActions runs twice in one request.
          if (! multipleSelection.contains(nameKey))
            multipleSelection.addElement(nameKey);
          out1.append("function "+nameKey+"Action() {\n");
          out1.append("  var checked = getChecked();\n" );
          out1.append("  if (checked.length == 0) {\n");
          out1.append("    return;\n");
          out1.append("  }\n");
          actionURL = Util.replace(actionURL, "getRefNum()", "checked.join(',')");
          out1.append("  "+actionURL+"\n");
          out1.append("}\n");
          continue;
        }
        if ( selection.equals("single"))
        {
          if (! singleSelection.contains(nameKey))
            singleSelection.addElement(nameKey);
          out1.append("function "+nameKey+"Action(code) {\n");
          out1.append("  if (arguments.length != 0) {\n");
          String codeURL = Util.replace(actionURL, "getRefNum()", "code");
          out1.append("    "+codeURL+";\n");
          out1.append("    return;\n");
          out1.append("  }\n");
          out1.append("  var checked = getChecked();\n" );
          out1.append("  if (checked.length == 0) {\n");
          out1.append("    return;\n");
          out1.append("  }\n");
          out1.append("  if (checked.length > 1) {\n");
          out1.append("    return;\n");
          out1.append("  }\n");
          String checkedURL = Util.replace(actionURL, "getRefNum()", "checked.join(',')");
          out1.append("  "+checkedURL+"\n");
          out1.append("}\n");
          continue;
        }
        out1.append("function "+nameKey+"Action() {\n");
        out1.append("  "+actionURL+";\n");
        out1.append("}\n");
      }
    }
    return out1.toString();
  }
  String addScrolling(String formName, int countSubsetLength)
  {
    // Both addScrolling overloads pass the total result count as text, which is embedded into the
    // script as is.
    return getScrollControlFunctions(formName, String.valueOf(countSubsetLength));
  }
  String addScrolling(String formName, String countSubsetLength)
  {
    return getScrollControlFunctions(formName, countSubsetLength);
  }
  String getScrollControlFunctions(String formName, String countSubsetLength)
  {
    // Bakes the current start index, page size and refnum into the script as literals. For
    // example, with start 0, size 5 and count 12: 'next' goes to 5, and 'next' from 10 returns
    // because 15 >= 12. 'prev' from 5 goes to 0, and 'bottom' goes to 12-5=7. The form must have
    // startindex and selected fields, which addHiddenVars provides.
    StringBuffer out1 = new StringBuffer(400);

    out1.append("//submits the form, and browses to the next, prev, parent or bottom of the list, depending on the value of type\n");
    out1.append("  function gotoindex(type){ \n");
    out1.append("    var startindex = "+ getStartIndex()+";\n");
    out1.append("    var listsize = "+getListSize()+";\n") ;
    out1.append("    if (type == 'next') {\n");
    out1.append("      startindex = startindex+listsize;\n");
    out1.append("      if (startindex >= "+countSubsetLength +") return;\n");
    out1.append("    }\n");
    out1.append(     "    if (type == 'prev') {\n");
    out1.append("      if (startindex == 0) return;\n");
    out1.append("      else {\n");
    out1.append("            startindex -= listsize;\n");
    out1.append("            if (startindex < 1) startindex =0;\n");
    out1.append("      }\n");
    out1.append("    }\n");
    out1.append("    if (type == 'top') {\n");
    out1.append("            if (startindex == 0) return;\n");
    out1.append("            startindex = 0;\n");
    out1.append("    }\n");
    out1.append("    if (type == 'bottom') {\n");
    out1.append("            startindex = "+countSubsetLength+" - listsize;\n");
    out1.append("            if (startindex < 1) startindex = 1;\n");
    out1.append("    }\n");
    out1.append("    document."+formName+".startindex.value = startindex;\n");
    out1.append("    document."+formName+".selected.value = getChecked().join(\",\");\n");
    out1.append("    document."+formName+".submit();\n");
    out1.append("  }\n\n");
    out1.append("  //returns the total number of elements in the resultset\n");
    out1.append("  function getResultsSize() {\n");
    out1.append("    return "+countSubsetLength+";\n");
    out1.append("  }\n");
    out1.append("  //returns the maximum number of elements to be displayed on one page\n");
    out1.append("  function getListSize() {\n");
    out1.append("    return "+getListSize()+";\n");
    out1.append("  }\n");
    out1.append("  //returns the starting index of the subset\n");
    out1.append("  function getStartIndex() {\n");
    out1.append("    return "+getStartIndex()+";\n");
    out1.append("  }\n\n");
    out1.append("  //returns the refnum passed from the URL\n");
    out1.append("  function getRefNum() {\n");
    out1.append("         return "+getRefNum()+";\n");
    out1.append("  }\n\n");
    out1.append("  //returns the total number of selected elements\n");
    out1.append("  function getCheckedSize() {\n");
    out1.append("         return getChecked().length;\n");
    out1.append("  }\n\n");

    return out1.toString();
  }
  String getShrinkString(String menuName)
  {
    // shrinkStr keeps strings of up to strSize characters (default 30). Longer strings are cut so
    // the total equals strSize: leading characters, then "...", then the last charOnRight
    // characters. For example, a 40-character string with strSize 30 and charOnRight 5 becomes 22
    // characters + "..." + the last 5.
    StringBuffer out1 = new StringBuffer(200);
    out1.append("  function shrinkStr(initialStr)\n");
    out1.append("  {\n");
    out1.append("    var strSize = 30, charOnRight = 0, strSeparator = \"...\"\n");
    String strSizeTmp,charOnRightTmp;
    // With a menu name, the overrides come from the matching menu entry. Otherwise they come from
    // the top-level action definition. The values are written into the script without quoting.
    if(menuName != null)
    {
      for(Enumeration e=menus.elements();e.hasMoreElements();)
      {
        Hashtable menu = (Hashtable) e.nextElement();
        if (((String) menu.get("name")).equals(menuName))
        {
          if (menu.get("strSize") != null)
          {
            strSizeTmp = (String)menu.get("strSize");
            out1.append("  strSize = "+strSizeTmp+"\n");
          }
          if (menu.get("charOnRight") != "null")
          {
            charOnRightTmp = (String)menu.get("charOnRight");
            out1.append("  charOnRight = "+charOnRightTmp+"\n");
          }
        }
      }
    }
    else
    {
      if (action.get("strSize") != null)
      {
        strSizeTmp = (String)action.get("strSize");
        out1.append("  strSize = "+strSizeTmp+"\n");
      }
      if (action.get("charOnRight") != "null")
      {
        charOnRightTmp = (String)action.get("charOnRight");
        out1.append("  charOnRight = "+charOnRightTmp+"\n");
      }
    }
    out1.append(" // alert (\"values 1.\"+initialStr+\"(2.)\"+strSize+\"(3.)\"+charOnRight+\"(4.)\"+strSeparator)\n");
    out1.append("     if (initialStr == null)\n");
    out1.append("             return initialStr\n");
    out1.append("     if (isNaN(strSize) || strSize < 0)\n");
    out1.append("             return initialStr\n");
    out1.append("     if (strSize < strSeparator.length+2)\n");
    out1.append("             return initialStr\n");
    // An out-of-range charOnRight is reset to 0, which keeps the tail length within strSize-3.
    out1.append("     if (isNaN(charOnRight) || charOnRight >strSize-3 || charOnRight <0)\n");
    out1.append("             charOnRight = 0\n\n");
    out1.append("     if (initialStr.length <= strSize)\n");
    out1.append("             return initialStr\n");
    out1.append("     var modifiedStr = initialStr.substr(0,strSize-strSeparator.length-charOnRight) + strSeparator\n");
    out1.append("     modifiedStr += initialStr.substr(initialStr.length-charOnRight,initialStr.length)\n");
    out1.append("     return modifiedStr\n");
    out1.append("   }\n");

    return out1.toString();
  }

public String addCommonMessages()
  {
    // Each function returns a listNLS message escaped for a double-quoted JavaScript string. A
    // missing key gives whatever UIUtil.toJavaScript returns for null.
    StringBuffer out1 = new StringBuffer(1000);

    out1.append("function getDeleteAllMessages() {\n");
    out1.append("    return \""+UIUtil.toJavaScript((String) listNLS.get("deleteAll"))+"\";\n");
    out1.append("}\n");
    out1.append("function getDeleteOneMessage() {\n");
    out1.append("    return \""+UIUtil.toJavaScript((String) listNLS.get("deleteOne"))+"\";\n");
    out1.append("}\n");
    out1.append("function getCreateMessages() {\n");
    out1.append("    return \""+UIUtil.toJavaScript((String) listNLS.get("createItem"))+"\";\n");
    out1.append("}\n");
    out1.append("function getEmptyListMessage() {\n");
    out1.append("    return \""+UIUtil.toJavaScript((String) listNLS.get("emptyList"))+"\";\n");
    out1.append("}\n");

    return out1.toString();
  }


  /**
   * Set only after _jspx_init succeeds, so a failed load is tried again on the next request. It is
   * volatile so that other instances see the update.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Makes setBooleanIgnoreException read the servlet init parameter only once for all instances.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Reads the serialized char[][] of page fragments from the class-path resource. A missing
   * resource or a bad stream becomes a JasperException.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    java.io.InputStream is = null;
    int count=0;
    try {
      is = getClass().getClassLoader().getResourceAsStream ( "tools/adminconsole/_StoreSchedulerMain_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][]) in.readObject();
    } catch (Exception ex) {
      throw new JasperException( "Unable to open data file");
    } finally {
      // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
      // separately only when the wrapper was never created.
      if ( in != null ) try {
        in.close();
      } catch (IOException ex) {
      } else if ( is != null ) try {
        is.close();
      } catch (IOException ex) {
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	  throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
// The arguments give no error page, no session, an 8192-character buffer and auto-flush.
pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();


out.print( _jspx_html_data[0]);
out.print( _jspx_html_data[1]);
out.print( _jspx_html_data[2]);
out.print( _jspx_html_data[3]);

  // Changes the declared charset from Cp1252 to UTF-8. Under the servlet rules, this only takes
  // effect while the response is uncommitted and its writer has not been obtained.
  response.setContentType("text/html;charset=UTF-8");

out.print( _jspx_html_data[4]);

	// Together with Expires set to 0 and the Cache-Control header below, this asks browsers and
	// proxies not to cache the listing.
	response.setHeader("Pragma", "No-cache");

out.print( _jspx_html_data[5]);

	response.setDateHeader("Expires", 0);

out.print( _jspx_html_data[6]);

	response.setHeader("Cache-Control", "no-cache");

out.print( _jspx_html_data[7]);
out.print( _jspx_html_data[8]);
out.print( _jspx_html_data[9]);
out.print( _jspx_html_data[10]);
out.print( _jspx_html_data[11]);
out.print( _jspx_html_data[12]);
out.print( _jspx_html_data[13]);
out.print( _jspx_html_data[14]);
out.print( _jspx_html_data[15]);
out.print( _jspx_html_data[16]);
out.print( _jspx_html_data[17]);
out.print( _jspx_html_data[18]);

	// local variables
	singleSelection= new Vector();
	multipleSelection= new Vector();

	com.ibm.commerce.server.JSPHelper jsphelper= new com.ibm.commerce.server.JSPHelper(request);
	orderByParm= jsphelper.getParameter("orderby");
	selectedParm= jsphelper.getParameter("selected");
	startindexParm= jsphelper.getParameter("startindex");
	listsizeParm= jsphelper.getParameter("listsize");
    actionXMLFileParm= jsphelper.getParameter("ActionXMLFile");
    refnumParm= jsphelper.getParameter("refnum");
	// obtain CC
    commandContext = (CommandContext) request.getAttribute("CommandContext");
    // NL resources
    action = (Hashtable) ((Hashtable) ResourceDirectory.lookup(actionXMLFileParm)).get("action");
    menus= Util.convertToVector( action.get("menu") );
    listNLS = (Hashtable)ResourceDirectory.lookup("common.listNLS", getLocale());

out.print( _jspx_html_data[19]);
out.print( _jspx_html_data[20]);
out.print( _jspx_html_data[21]);
out.print( _jspx_html_data[22]);
out.print( _jspx_html_data[23]);
out.print( _jspx_html_data[24]);
out.print( _jspx_html_data[25]);
      boolean beanCreated = false;
      com.ibm.commerce.scheduler.beans.SchedulerStatusDataBean schedulerItems = null;
      // Synchronizing on the request makes lookup-or-create of the request-scoped bean a single
      // step. beanCreated records whether this page created the bean, and it decides whether
      // fragment 26 is printed.
      synchronized (request) {
        schedulerItems = (com.ibm.commerce.scheduler.beans.SchedulerStatusDataBean) pageContext.getAttribute("schedulerItems", PageContext.REQUEST_SCOPE);
        if (schedulerItems == null){
          beanCreated = true;
          try {
            schedulerItems = (com.ibm.commerce.scheduler.beans.SchedulerStatusDataBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.scheduler.beans.SchedulerStatusDataBean");
          }
          catch (Exception ex) {
            throw new ServletException ( " Cannot create bean of class " + "com.ibm.commerce.scheduler.beans.SchedulerStatusDataBean");
          }
          pageContext.setAttribute("schedulerItems", schedulerItems, PageContext.REQUEST_SCOPE);
        }
      }
if (beanCreated) {out.print( _jspx_html_data[26]);
}
out.print( _jspx_html_data[27]);

  Hashtable schedNlsTable = null;

  CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
  Integer storeId = cmdContext.getStoreId();
  String endDateCriteria = request.getParameter("endDateCriteria");
  String startDateCriteria = request.getParameter("startDateCriteria");

  // SHORT date and time in the request locale. It formats both the criteria range caption and each
  // row's start and end times.
  DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, cmdContext.getLocale());
  boolean validStart = true;
  boolean validEnd   = true;

  try
  {
	  schedNlsTable = (Hashtable)ResourceDirectory.lookup("adminconsole.SchedulerNLS", cmdContext.getLocale());

	  // set the criteria
	  if (endDateCriteria != null && !endDateCriteria.equals("")) {
	    // The criteria setters return false for text they reject. That result decides whether the
	    // invalid-date alert scripts are printed later. Empty or absent parameters leave the
	    // bean's own criteria unchanged.
	    validEnd = schedulerItems.setCriteriaEnd(endDateCriteria);
	  }

	  if (startDateCriteria != null && !startDateCriteria.equals("")) {
		  validStart = schedulerItems.setCriteriaStart(startDateCriteria);
	  }

    // set the ordering
    schedulerItems.setOrderBy(orderByParm);

    // set the storeid
    schedulerItems.setStoreId( storeId );

    // add the criteria to pull data
    com.ibm.commerce.beans.DataBeanManager.activate(schedulerItems, request);

  }
  catch(com.ibm.commerce.exception.ECSystemException ecse)
  {
  	// The exception handler writes its own response, so the method returns before printing any
  	// more page fragments.
  	com.ibm.commerce.exception.ExceptionHandler.displayJspException(request,response,ecse);
  	return;
  }
  catch(Exception e) {
  	com.ibm.commerce.exception.ExceptionHandler.displayJspException(request,response,e);
  	return;
  }

out.print( _jspx_html_data[28]);
 out.print("");
out.print( _jspx_html_data[29]);
 out.print(UIUtil.getCSSFile(cmdContext.getLocale()));
out.print( _jspx_html_data[30]);
 out.print(schedNlsTable.get("schedulerMainTitle")); 
out.print( _jspx_html_data[31]);

// Emits the localized invalid-start message, escaped for JavaScript, only when setCriteriaStart
// rejected the input.
if (!validStart) {

out.print( _jspx_html_data[32]);
 out.print(UIUtil.toJavaScript((String)schedNlsTable.get("schedulerInvalidStartDateCriteria"))); 
out.print( _jspx_html_data[33]);

}

out.print( _jspx_html_data[34]);

if (!validEnd) {

out.print( _jspx_html_data[35]);
 out.print(UIUtil.toJavaScript((String)schedNlsTable.get("schedulerInvalidEndDateCriteria"))); 
out.print( _jspx_html_data[36]);

}

out.print( _jspx_html_data[37]);
 out.print(schedulerItems.size()); 
out.print( _jspx_html_data[38]);
 out.print(UIUtil.toJavaScript((String)schedNlsTable.get("schedulerAddJobBut"))); 
out.print( _jspx_html_data[39]);
 out.print(UIUtil.toJavaScript((String)schedNlsTable.get("schedulerEditJobBut"))); 
out.print( _jspx_html_data[40]);
 out.print(UIUtil.toJavaScript((String)schedNlsTable.get("schedulerEditJobBut"))); 
out.print( _jspx_html_data[41]);
 out.print(UIUtil.toJavaScript((String)schedNlsTable.get("schedulerRemoveConfirm"))); 
out.print( _jspx_html_data[42]);
out.print( _jspx_html_data[43]);
	
	// Builds the current server time as year:month:day:hour:minute:second. The month gets +1
	// because Calendar months are zero-based. Fields are not zero-padded, so minute 5 appears as
	// 5.
	Calendar cal = Calendar.getInstance();
	StringBuffer schedDate = new StringBuffer("");

    schedDate.append(cal.get(Calendar.YEAR)+":");
    schedDate.append(cal.get(Calendar.MONTH)+1+":");
    schedDate.append(cal.get(Calendar.DATE)    +":");
    schedDate.append(cal.get(Calendar.HOUR_OF_DAY) +":");
    schedDate.append(cal.get(Calendar.MINUTE)  +":");
    schedDate.append(cal.get(Calendar.SECOND)  );

out.print( _jspx_html_data[44]);
 out.print(UIUtil.toJavaScript((String)schedNlsTable.get("schedulerCleanConfirm"))); 
out.print( _jspx_html_data[45]);
 out.print(schedDate); 
out.print( _jspx_html_data[46]);
 out.print(UIUtil.toJavaScript((String)schedNlsTable.get("schedulerCleanAllConfirm"))); 
out.print( _jspx_html_data[47]);
 out.print(schedDate); 
out.print( _jspx_html_data[48]);
 out.print(getListSize()); 
out.print( _jspx_html_data[49]);
 out.print(getStartIndex()); 
out.print( _jspx_html_data[50]);
 out.print(UIUtil.toJavaScript(String.valueOf(orderByParm))); 
out.print( _jspx_html_data[51]);
 out.print( UIUtil.toJavaScript(String.valueOf(startDateCriteria)) ); 
out.print( _jspx_html_data[52]);
 out.print( UIUtil.toJavaScript(String.valueOf(endDateCriteria)) ); 
out.print( _jspx_html_data[53]);
 out.print(getListSize()); 
out.print( _jspx_html_data[54]);
 out.print(getStartIndex()); 
out.print( _jspx_html_data[55]);
 out.print(UIUtil.toJavaScript(String.valueOf(orderByParm))); 
out.print( _jspx_html_data[56]);
 out.print( startDateCriteria != null ? UIUtil.toJavaScript(startDateCriteria) : "" ); 
out.print( _jspx_html_data[57]);
 out.print( endDateCriteria != null ? UIUtil.toJavaScript(endDateCriteria) : "" ); 
out.print( _jspx_html_data[58]);

	int integerStartIndex = getStartIndex();
	int integerListSize = getListSize();
	int startIndex = getStartIndex();
    // endIndex is capped at the row count. For example, with start 10, size 5 and 12 items, rows
    // 10 and 11 are shown and maxPages = (12+5-1)/5 = 3, which rounds up the page count.
    int endIndex = startIndex+getListSize();
    if ( endIndex > schedulerItems.size() )
      endIndex = schedulerItems.size();
    int numItems = schedulerItems.size();
    int maxPages = (numItems + integerListSize - 1) / integerListSize ;

out.print( _jspx_html_data[59]);
 out.print(comm.addControlPanel("adminconsole.SchedulerMain", maxPages, numItems, cmdContext.getLocale())); 
out.print( _jspx_html_data[60]);
 out.print(addHiddenVars()); 
out.print( _jspx_html_data[61]);
 out.print( startDateCriteria != null ? UIUtil.toHTML(startDateCriteria) : "" ); 
out.print( _jspx_html_data[62]);
 out.print( endDateCriteria != null ? UIUtil.toHTML(endDateCriteria) : "" ); 
out.print( _jspx_html_data[63]);
 out.print(schedNlsTable.get("schedulerCriteriaRangeCaption") + " " +formatter.format(schedulerItems.getCriteriaStart())); 
out.print( _jspx_html_data[64]);
 out.print(schedulerItems.getCriteriaEnd() != null ? "- " + formatter.format(schedulerItems.getCriteriaEnd()) : ""); 
out.print( _jspx_html_data[65]);

// Prints the table when the bean has rows, and otherwise a localized "no items" message.
if (schedulerItems.size() > 0) {

out.print( _jspx_html_data[66]);
 out.print( comm.startDlistTable((String)schedNlsTable.get("schedulerMainTableDesc")) ); 
out.print( _jspx_html_data[67]);
 out.print( comm.startDlistRowHeading()); 
out.print( _jspx_html_data[68]);
 out.print( comm.addDlistCheckHeading()); 
out.print( _jspx_html_data[69]);
 // Each heading gets its sort key and a flag telling whether it matches the current orderby
 // parameter.
 out.print( comm.addDlistColumnHeading((String)schedNlsTable.get("schedulerCommandCaption"),schedulerItems._PATHINFO, schedulerItems._PATHINFO.equals(orderByParm)) ); 
out.print( _jspx_html_data[70]);
 out.print( comm.addDlistColumnHeading((String)schedNlsTable.get("schedulerStateCaption"),schedulerItems._STATE, schedulerItems._STATE.equals(orderByParm)) ); 
out.print( _jspx_html_data[71]);
 out.print( comm.addDlistColumnHeading((String)schedNlsTable.get("schedulerStatusCaption"),schedulerItems._STATUS, schedulerItems._STATUS.equals(orderByParm)) ); 
out.print( _jspx_html_data[72]);
 out.print( comm.addDlistColumnHeading((String)schedNlsTable.get("schedulerStartCaption"),schedulerItems._ACTUAL_START, schedulerItems._ACTUAL_START.equals(orderByParm)) ); 
out.print( _jspx_html_data[73]);
 out.print( comm.addDlistColumnHeading((String)schedNlsTable.get("schedulerEndCaption"),schedulerItems._ACTUAL_END, schedulerItems._ACTUAL_END.equals(orderByParm)) ); 
out.print( _jspx_html_data[74]);
 out.print( comm.addDlistColumnHeading((String)schedNlsTable.get("schedulerAppTypeCaption"),schedulerItems._APPTYPE, schedulerItems._APPTYPE.equals(orderByParm)) ); 
out.print( _jspx_html_data[75]);
 out.print( comm.endDlistRow()); 
out.print( _jspx_html_data[76]);
	
	// Alternates between 1 and 2 on every row and is passed to startDlistRow for row shading.
	int direction = 1;
    String predEvenOdd;

	for (int i = getStartIndex(); i < endIndex; i++)
	{
		// Identifies the row's job with its reference number, its row index and its application
		// type, joined with &amp; entities. It is passed to addDlistCheck and to the
		// editJobBySelect link.
		String selectParam="jobId="+schedulerItems.getJobReferenceNumber(i)+"&amp;unique="+i+"&amp;apptype="+schedulerItems.getApplicationType(i);
	    predEvenOdd = "none";

out.print( _jspx_html_data[77]);
 out.print(comm.startDlistRow(direction) ); 
out.print( _jspx_html_data[78]);
 out.print(comm.addDlistCheck(selectParam, predEvenOdd) ); 
out.print( _jspx_html_data[79]);
 out.print(comm.addDlistColumn( UIUtil.toHTML(schedulerItems.getPathInfo(i)),"javascript:editJobBySelect('"+selectParam+"');") ); 
out.print( _jspx_html_data[80]);
 // State and status labels come from NLS keys such as schedulerState_<state>, and an unknown value
 // shows as an empty cell. The application type column instead falls back to the raw type.
 out.print(comm.addDlistColumn( UIUtil.toHTML(schedNlsTable.get("schedulerState_" + schedulerItems.getState(i)) != null ?
	(String)schedNlsTable.get("schedulerState_" + schedulerItems.getState(i)) : ""), predEvenOdd) ); 
out.print( _jspx_html_data[81]);
 out.print(comm.addDlistColumn( UIUtil.toHTML(schedNlsTable.get("schedulerStatus_" + schedulerItems.getStatus(i)) != null ?
	(String)schedNlsTable.get("schedulerStatus_" + schedulerItems.getStatus(i)) : ""), predEvenOdd) ); 
out.print( _jspx_html_data[82]);
 // Timestamp.valueOf needs JDBC escape format (yyyy-mm-dd hh:mm:ss[.f]) and throws
 // IllegalArgumentException for other text. Null or empty values show as blank.
 out.print(comm.addDlistColumn( UIUtil.toHTML((schedulerItems.getStart(i) != null && (schedulerItems.getStart(i)).length() > 0) ? formatter.format(Timestamp.valueOf(schedulerItems.getStart(i))) : ""), predEvenOdd) ); 
out.print( _jspx_html_data[83]);
 out.print(comm.addDlistColumn( UIUtil.toHTML((schedulerItems.getEnd(i) != null && (schedulerItems.getEnd(i)).length() > 0) ? formatter.format(Timestamp.valueOf(schedulerItems.getEnd(i))) : ""), predEvenOdd)  ); 
out.print( _jspx_html_data[84]);
 out.print(comm.addDlistColumn( UIUtil.toHTML(schedNlsTable.get("schedulerAppType_" + schedulerItems.getApplicationType(i)) != null ?
	(String)schedNlsTable.get("schedulerAppType_" + schedulerItems.getApplicationType(i)) : schedulerItems.getApplicationType(i) ), "none") ); 
out.print( _jspx_html_data[85]);
 out.print(comm.endDlistRow()); 
out.print( _jspx_html_data[86]);


		if (direction == 1) { direction = 2; } else { direction = 1; }
	}

out.print( _jspx_html_data[87]);
 out.print(comm.endDlistTable()); 
out.print( _jspx_html_data[88]);
}
 else { 
        out.println("<p>&nbsp;</p><p><blockquote>");
        out.println(schedNlsTable.get("schedulerNoScheduleItems"));
        out.println("</blockquote></p>");
} 

out.print( _jspx_html_data[89]);
    } catch( Exception e ) {
      // Clears any partly written page so that handlePageException can write a clean error
      // response. A Throwable that is not an Exception is wrapped first.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch( Throwable e ) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception( e.getMessage(), e ));
    } finally {
      // Runs on every path, including the early returns after displayJspException, so output is
      // flushed and the page context is released.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

private void setBooleanIgnoreException() {
  // The flag is set before the parameter is read, so the check happens once even if reading the
  // value fails. Only a value of "true", in any letter case, turns throwException off.
  if (checkedAttributeIgnoreException)
    return;
  checkedAttributeIgnoreException = true;
  String ignoreException = 
	  this
	  .getServletConfig()
	  .getInitParameter("jsp.repeatTag.ignoreException");
  if (	ignoreException != null 
	&& ignoreException.toLowerCase().equals("true")
      ) {
	throwException = false;
  }
}
}
