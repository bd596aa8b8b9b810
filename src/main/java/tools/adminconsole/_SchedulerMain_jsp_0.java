/*
 * Renders the scheduler job list page: it reads paging, sort, selection and date-range request
 * parameters into instance fields, loads an action definition and localized text through
 * ResourceDirectory, fills a SchedulerStatusDataBean kept in request scope, and writes a page that
 * interleaves preloaded static text blocks with computed values and one table row per job on the
 * current page. The helper methods build HTML fragments and client-side JavaScript functions
 * (getChecked, refreshButtons, gotoindex, per-menu actions) from those same fields, so they only
 * give meaningful output after _jspService has set them for the current request. The static text
 * is read once from a serialized resource by _jspx_init before anything is printed.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.scheduler.beans.SchedulerStatusDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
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
 * Per-request parameters are kept in instance fields that the helper methods read;
 * SingleThreadModel tells the container not to run two requests through one instance at the same
 * time.
 */
public class _SchedulerMain_jsp_0 extends HttpJspBase implements SingleThreadModel
{
  /**
   * Set only after _jspx_init returns normally, so a failed load is retried on the next request.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Turned to false by setBooleanIgnoreException when the servlet init parameter says so.
   */
  private static boolean throwException = true;

	//Connect jsp pages with JSPHelper
	String selectedParm = null;
	/**
	 * These hold raw request parameter values, null when the parameter is absent; the numeric ones
	 * are parsed on demand by the getters below.
	 */
	String orderByParm = null;
	String actionXMLFileParm = null;
	String startindexParm = null;
	String listsizeParm = null;
	String refnumParm = null;

	/**
	 * The "action" table from the resource named by ActionXMLFile; keys read here include default,
	 * helpKey, title, buttons, scrollcontrol, strSize, charOnRight and menu.
	 */
	Hashtable action = null;
	/**
	 * Button names filled by addActions from menu items with selection "single" or "multiple";
	 * both vectors are replaced with empty ones at the start of each request.
	 */
	Vector singleSelection = null;
	Vector multipleSelection = null;
	/**
	 * Each element is a Hashtable for one menu item, with name and action keys and optional
	 * selection, strSize and charOnRight.
	 */
	Vector menus = null;
	/**
	 * Localized list strings looked up by key (sort, deleteAll, deleteOne, createItem, emptyList).
	 */
	Hashtable listNLS = null;
	CommandContext commandContext = null;

	public CommandContext getCommandContext() {
		return commandContext;
	}


	/**
	 * Needs commandContext to have been read from the request first, otherwise the call fails on a
	 * null context.
	 */
	public Locale getLocale() {
		return getCommandContext().getLocale();
	}

  /**
   * Printed verbatim into the page head.
   */
  static final String fHeader = "";
  public static final String sortoffImage = "/wcs/images/tools/list/up_arrow.gif";
  public static final String sortonImage = "/wcs/images/tools/list/up_arrow3.gif";

  /**
   * Parses the startindex parameter, defaulting to 0 when absent or empty; "10" yields 10, and a
   * non-numeric value throws NumberFormatException.
   */
  public int getStartIndex()
  {
	int ret = 0;
	if (startindexParm != null && !startindexParm.equals("")) {
		ret = new Integer(startindexParm).intValue();
	}
	return ret;
  }
  /**
   * Page size defaults to 5 rows when listsize is absent or empty.
   */
  public int getListSize() {
	int ret = 5;
	if (listsizeParm != null && !listsizeParm.equals("")) {
		ret = new Integer(listsizeParm).intValue();
	}
	return ret;
  }
  public int getRefNum() {
	int ret = 0;
	if (refnumParm != null && !refnumParm.equals("")) {
		ret = (new Integer(refnumParm)).intValue();
	}

	return ret;
  }
  /**
   * String.valueOf turns an absent parameter into the text "null" before HTML escaping; startindex
   * is left empty so gotoindex can fill it, and CTS carries the current time so each submission
   * URL differs.
   */
  public String addHiddenVars() {
	StringBuffer buffer = new StringBuffer(1000);
	buffer.append("<INPUT TYPE='hidden' NAME='selected' VALUE=\"" + UIUtil.toHTML(String.valueOf(selectedParm)) + "\">\n");
	buffer.append("<INPUT TYPE='hidden' NAME='orderby' VALUE=\"" + UIUtil.toHTML(String.valueOf(orderByParm)) + "\">\n");
	buffer.append("<INPUT TYPE='hidden' NAME='ob' VALUE=\"" + UIUtil.toHTML(String.valueOf(orderByParm)) + "\">\n");
	buffer.append("<INPUT TYPE='hidden' NAME='CTS' VALUE='" + System.currentTimeMillis() + "'>\n");
	buffer.append("<INPUT TYPE='hidden' NAME='startindex' VALUE=''>\n");
	buffer.append("<INPUT TYPE='hidden' NAME='listsize' VALUE=\"" + UIUtil.toHTML(String.valueOf(listsizeParm)) + "\">\n");
	buffer.append("<INPUT TYPE='hidden' NAME='refnum' VALUE=\"" + UIUtil.toHTML(String.valueOf(refnumParm)) + "\">\n");
	buffer.append("<INPUT TYPE='hidden' NAME='ActionXMLFile' VALUE=\"" + UIUtil.toHTML(String.valueOf(actionXMLFileParm)) + "\">\n");
	return buffer.toString();
  }
  /**
   * The checkbox name select_deselect is the one name that getChecked and selectDeselectAll skip.
   */
  public String selectAll_deselectAll()
  {
	return("<input name=\"select_deselect\" type=\"checkbox\" value=\"Select Deselect All\" onClick=\"selectDeselectAll();\">");
  }
  /**
   * Uses the highlighted arrow when the key is "SETCABC" or equals the current orderby parameter,
   * else the plain arrow; listNLS must already be loaded for the alt text.
   */
  public String sortGif(String key) {
	String str = "<IMG BORDER=0 SRC='";

	if (key.equals("SETCABC")) {
		str += sortonImage;
	} else
	if (key.equals(orderByParm)) {
	    str += sortonImage;
	}
	 else {
		str += sortoffImage;
	}

	return str + "' alt='" + UIUtil.toJavaScript((String)listNLS.get("sort")) + "'>";
  }
  /**
   * The link writes the key into the form's hidden orderby field and calls the page's getURL()
   * function, returning false so the empty href is not followed.
   */
  public String orderBy(String formname, String key) {
	String str = "<a href=\"\"; onClick=\"document." + formname + ".orderby.value='" + key + "';getURL();return false;\">";
	str += sortGif(key) + "</a>";
	return str;
  }
  /**
   * Emits a JavaScript getURL function. An empty "default" action yields a plain form submit;
   * otherwise three replacements run inside out: "orderby" becomes "ob", then SELECTED becomes the
   * checked ids plus an &orderby= taken from the form, then DISPLAY gets CTS and ActionXMLFile
   * prefixed. The ob rewrite must run first, or the orderby text inserted by the second step would
   * be rewritten too.
   */
  public String getURL(String formName) throws ECSystemException {
	String action_str = (String)action.get("default");
	String str = "";
	if (action_str.trim().length()==0) {
		//do a default plain refresh
		str = "document." + formName + ".submit();";
	} else {
	    String orderbyValue="'+document."+formName+".orderby.value+'";
	    str = Util.replace(Util.replace(Util.replace(action_str,"orderby","ob"),"SELECTED","'+getChecked()+'&orderby="+orderbyValue),
	      "DISPLAY","CTS="+System.currentTimeMillis()+"&ActionXMLFile="+actionXMLFileParm+"&DISPLAY");
	}
	return("function getURL() { \n  " + str + "\n" + "  return;\n" + "}\n");
  }
  /**
   * Appends one block per name in vector order; an empty vector gives an empty string.
   */
  public String disableButton(Vector v)
  {
	StringBuffer buffer = new StringBuffer(1000);
	Enumeration e = v.elements();
	while (e.hasMoreElements()) {
		buffer.append(disableButton((String)e.nextElement()));
	}
	return buffer.toString();
  }
  /**
   * Each block is guarded by an existence test, so a name with no matching button in the parent
   * frame's buttonForm is skipped; the global flag named after the button is set to true.
   */
  public String disableButton(String str)
  {
	StringBuffer buffer = new StringBuffer(1000);
	buffer.append("if (parent.buttons.buttonForm." + str + "Button) {\n");
	buffer.append("  parent.buttons.buttonForm." + str + "Button.disabled=false;\n");
	buffer.append("  parent.buttons.buttonForm." + str + "Button.className='disabled';\n");
	buffer.append("  parent.buttons.buttonForm." + str + "Button.id='disabled';\n");
	buffer.append(str + "Button" + "=true;\n");
	buffer.append("}\n");
	return(buffer.toString());
  }
  public String enableButton(Vector v)
  {
	String str = "";
	Enumeration e = v.elements();
	while (e.hasMoreElements()) {
		str = str + enableButton((String) e.nextElement());
	}
	return(str);
  }
  /**
   * Mirror of disableButton(String) with class and id 'enabled' and the flag set to false.
   */
  public String enableButton(String functionName)
  {
  	StringBuffer buffer = new StringBuffer(1000);
  	buffer.append("if (parent.buttons.buttonForm." + functionName + "Button) {\n");
  		buffer.append("  parent.buttons.buttonForm." + functionName + "Button.disabled=false;\n");
  		buffer.append("  parent.buttons.buttonForm." + functionName + "Button.className='enabled';\n");
  		buffer.append("  parent.buttons.buttonForm." + functionName + "Button.id='enabled';\n");
  		buffer.append(functionName + "Button" + "=false;\n");
  	buffer.append("}\n");
  	return(buffer.toString());
  }
  /**
   * No name filter: every checkbox except the master one counts.
   */
  public String getChecked(String formName) {
	return(getChecked(formName, null));
  }
  /**
   * Emits getChecked(), which rebuilds its list on each call: it seeds the list from the
   * comma-separated selected parameter, and on the first call (frame not yet loaded) ticks the
   * matching checkboxes and returns the seed. Later calls add ticked and drop unticked boxes. With
   * selected "a,b", the first call ticks a and b; after unticking b and ticking c, the next call
   * returns [a, c].
   */
  public String getChecked(String formName, String eleType)
  {
  	StringBuffer buffer = new StringBuffer(1000);
  	String[] selectedArray = null;
  	if (selectedParm != null) {
  		selectedArray = Util.tokenize(selectedParm, ",");
  	}
	buffer.append("function getChecked() {\n");
	buffer.append("  var checkeds = new Vector;\n");
	// A first token of the literal SELECTED means no real selection was passed, so the seed stays
	// empty.
	if (selectedArray != null && selectedArray.length >= 1 && !selectedArray[0].equals("SELECTED")) {
		for (int i = 0; i < selectedArray.length; i++) {
			buffer.append("    checkeds.addElement(\"" + UIUtil.toJavaScript(selectedArray[i]) + "\");\n");
		}
	}
	buffer.append("  if (!isFrameLoaded()) {\n");
	buffer.append("    for (var i=0; i<document." + formName + ".elements.length; i++) {\n");
	buffer.append("      var e = document." + formName + ".elements[i];\n");
	buffer.append("      if (e.type == 'checkbox') {\n");
	buffer.append("        if (e.name != 'select_deselect' && checkeds.contains(e.name)) {\n");
	buffer.append("          e.checked = true;\n");
	buffer.append("        }\n");
	buffer.append("      }\n");
	buffer.append("    }\n");
	buffer.append("    setFrameLoaded(true);\n");
	buffer.append("    return checkeds.container;\n");
	buffer.append("  }\n");
	buffer.append("  for (var i=0; i<document." + formName + ".elements.length; i++) {\n");
	buffer.append("    var e = document." + formName + ".elements[i];\n");
	// The name filter applies only to the syncing loop, not to the first-call restore loop above.
	if (eleType == null) {
		buffer.append("    if (e.type == 'checkbox') {\n");
	} else {
		buffer.append("    if (e.type == 'checkbox' && e.name.indexOf('" + eleType + "') != -1) {\n");
	}
	buffer.append("      if (e.name != 'select_deselect' && e.checked && !checkeds.contains(e.name)) {\n");
	buffer.append("        checkeds.addElement(e.name);\n");
	buffer.append("      }\n");
	buffer.append("      if (e.name != 'select_deselect' && !e.checked && checkeds.contains(e.name)) {\n");
	buffer.append("        checkeds.removeElement(e.name);\n");
	buffer.append("      }\n");
	buffer.append("    }\n");
	buffer.append("  }\n");
	buffer.append("  return checkeds.container;\n");
	buffer.append("}\n");
	return(buffer.toString());
  }
  /**
   * Sets every form element other than the master checkbox to the master's state, then recomputes
   * button states.
   */
  public String selectDeselectAll(String formName)
  {
  	StringBuffer buffer = new StringBuffer(1000);
	buffer.append("function selectDeselectAll() {\n");
	buffer.append("  for (var i=0; i<document." + formName + ".elements.length; i++) {\n");
	buffer.append("     var e = document." + formName + ".elements[i];\n");
	buffer.append("     if (e.name != 'select_deselect') {\n");
	buffer.append("       e.checked = document." + formName + ".select_deselect.checked;\n");
	buffer.append("     }\n");
	buffer.append("  }\n");
	buffer.append("  refreshButtons();\n");
	buffer.append("}\n");
	return(buffer.toString());
  }
  /**
   * The helpKey value is inserted between single quotes without escaping.
   */
  public String getHelp()
  {
	StringBuffer buffer = new StringBuffer(1000);
	buffer.append("function getHelp() {\n");
	buffer.append("    return '" + action.get("helpKey") + "';\n");
	buffer.append("}\n");
	return(buffer.toString());
  }
  public String refreshButtons() {
	return(generateRefreshFunctions(null));
  }
  public String refreshButtons(String formName) {
	return(generateRefreshFunctions(formName));
  }
  public String refreshButtons(int count) {
  	return(generateRefreshFunctions(String.valueOf(count)));
  }
  /**
   * Emits refreshButtons(): exactly one checked row enables the single-selection buttons, one or
   * more enables the multiple-selection ones. With two rows checked, single buttons are disabled
   * and multiple ones enabled; with none, both sets are disabled. The button lists are read when
   * this runs, so addActions must have filled them first.
   */
  public String generateRefreshFunctions(String formName)
  {
	StringBuffer buffer = new StringBuffer(100);

	buffer.append("function refreshButtons() {\n");
	buffer.append("  var numberOfSelected = getChecked().length;\n");
	buffer.append("  if (numberOfSelected == 1) {\n");
	buffer.append(enableButton(singleSelection));
	buffer.append("  }\n");
	buffer.append("  else {\n");
	buffer.append(disableButton(singleSelection));
	buffer.append("  }\n");
	buffer.append("  if (numberOfSelected >= 1) {\n");
	buffer.append(enableButton(multipleSelection));
	buffer.append("  }\n");
	buffer.append("  else {\n");
	buffer.append(disableButton(multipleSelection));
	buffer.append("  }\n");
	buffer.append("}\n");
	return(buffer.toString());
  }
  public String loadFrames() throws ECSystemException
  {
	// the action definition must provide a title
	action.get("title").toString();
	// The THIS placeholder in the buttons script becomes the action file name, followed by the
	// current selection when one was passed.
	String str = null;
	String selected_str="";
	if (selectedParm!=null)
	  selected_str = actionXMLFileParm + "&selected="+selectedParm;
	else
		selected_str = actionXMLFileParm;
	if (action.get("buttons") != null) {
	    str = Util.replace(action.get("buttons").toString(), "THIS", selected_str);
	}
    // Without a scrollcontrol script the sentinel "UNDEFINED" is used, so the emitted comparison
    // fails and the scroll control frame is blanked instead.
    String xmlStr = (String)action.get("scrollcontrol");
	if (xmlStr == null) xmlStr = "UNDEFINED";

	StringBuffer str2 = new StringBuffer(5000);
	// frameLoaded is the flag getChecked consults; loadFrames sets it false when a scrollcontrol
	// frame exists so the next getChecked call restores the saved selection first.
	str2.append("var frameLoaded;\n");
	str2.append("function setFrameLoaded(state) {\n");
	str2.append("  frameLoaded = state;\n");
	str2.append("}\n");
	str2.append("function isFrameLoaded() {\n");
	str2.append("  return frameLoaded;\n");
	str2.append("}\n");
	str2.append("function loadFrames() {\n");
	str2.append("    if (defined(parent.scrollcontrol)) { \n");
    str2.append("        setFrameLoaded(false);\n");
	str2.append("    } else {\n");
    str2.append("      setFrameLoaded(true);\n");
    str2.append("    }\n");
	str2.append("    " + str + ";\n");
	str2.append("    if (\"" + xmlStr + "\" != \"UNDEFINED\"){\n");
	str2.append("      " + xmlStr + "\n");
	str2.append("    }\n");
	str2.append("    else {\n");
    str2.append("        if (defined(parent.scrollcontrol)) { \n");
	str2.append("            parent.scrollcontrol.location.replace('/wcs/tools/common/blank.html');\n");
    str2.append("        }\n");
	str2.append("    }\n");
	str2.append("}\n");
	return(str2.toString());
  }
  /**
   * Emits one nameAction() function per menu item, adding CTS before DISPLAY. "multiple" items do
   * nothing when no row is checked and replace getRefNum() with the checked ids joined by commas.
   * "single" items use a passed code directly, else require exactly one checked row. Other items
   * run their action unchanged. Each name is added to its button list only once.
   */
  public String addActions() throws ECSystemException
  {
	StringBuffer buffer = new StringBuffer(50000);
	if (menus != null) {
		Enumeration e = menus.elements();
		while (e.hasMoreElements()) {
			Hashtable menuItem = (Hashtable)e.nextElement();
			String selected = "";
			if (menuItem.get("selection") != null) {
				selected = menuItem.get("selection").toString().trim();
			}
			String menu_name = menuItem.get("name").toString().trim();
			String str = menuItem.get("action").toString().trim();
			str = Util.replace(str,"DISPLAY","CTS="+System.currentTimeMillis()+"&DISPLAY");
			if (selected.equals("multiple")) {
				if (!multipleSelection.contains(menu_name)) {
					multipleSelection.addElement(menu_name);
				}
   				buffer.append("function " + menu_name + "Action() {\n");
				buffer.append("  var checked = getChecked();\n");
				buffer.append("  if (checked.length == 0) {\n");
				buffer.append("    return;\n");
				buffer.append("  }\n");
				str = Util.replace(str,"getRefNum()", "checked.join(',')");
				buffer.append("  " + str + "\n");
				buffer.append("}\n");
			} else if (selected.equals("single")) {
				if (!singleSelection.contains(menu_name)) {
					singleSelection.addElement(menu_name);
				}
   				buffer.append("function " + menu_name + "Action(code) {\n");
				buffer.append("  if (arguments.length != 0) {\n");
				// A caller can pass a reference directly; action "go(getRefNum())" then runs as
				// go(code) without consulting the checkboxes.
				String code_str = Util.replace(str,"getRefNum()","code");
				buffer.append("    " + code_str + ";\n");
				buffer.append("    return;\n");
				buffer.append("  }\n");
				buffer.append("  var checked = getChecked();\n");
				buffer.append("  if (checked.length == 0) {\n");
				buffer.append("    return;\n");
				buffer.append("  }\n");
				buffer.append("  if (checked.length > 1) {\n");
				buffer.append("    return;\n");
				buffer.append("  }\n");

				str = Util.replace(str,"getRefNum()", "checked.join(',')");
				buffer.append("  " + str + "\n");
				buffer.append("}\n");
			} else {
   				buffer.append("function " + menu_name + "Action() {\n");
				buffer.append("  " + str + ";\n");
				buffer.append("}\n");
			}
		}
	}
	return(buffer.toString());
  }
  String addScrolling(String formName, int count) {
	return getScrollControlFunctions(formName, String.valueOf(count));
  }
  String addScrolling(String formName, String count) {
	return getScrollControlFunctions(formName, count);
  }
  /**
   * Emits paging helpers with the current values baked in as literals. With start 0, size 5 and 12
   * results: next goes to 5, next from 10 stops because 15 >= 12, prev from 5 goes to 0, and
   * bottom goes to 7. resultsSize is inserted as text, so the String overload must receive a
   * number or JavaScript expression.
   */
  String getScrollControlFunctions(String formName, String resultsSize)
  {
	StringBuffer buffer = new StringBuffer(400);
	buffer.append("//submits the form, and browses to the next, prev, parent or bottom of the list, depending on the value of type\n")
	.append("  function gotoindex(type){ \n")
	.append("    var startindex = " +  getStartIndex() + ";\n")
 	.append("    var listsize = " + getListSize() + ";\n")
	.append("    if (type == 'next') {\n")
	.append("      startindex = startindex+listsize;\n")
	.append("      if (startindex >= " + resultsSize + ") return;\n")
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
	.append("            startindex = " + resultsSize + " - listsize;\n")
	.append("            if (startindex < 1) startindex = 1;\n")
	.append("    }\n")
	.append("    document." + formName + ".startindex.value = startindex;\n")
	.append("    document." + formName + ".selected.value = getChecked().join(\",\");\n")
	.append("    document." + formName + ".submit();\n")
	.append("  }\n\n")
	.append("  //returns the total number of elements in the resultset\n")
	.append("  function getResultsSize() {\n")
	.append("    return " + resultsSize + ";\n")
	.append("  }\n")
	.append("  //returns the maximum number of elements to be displayed on one page\n")
	.append("  function getListSize() {\n")
	.append("    return " + getListSize() + ";\n")
	.append("  }\n")
	.append("  //returns the starting index of the subset\n")
	.append("  function getStartIndex() {\n")
	.append("    return " + getStartIndex() + ";\n")
	.append("  }\n\n")
	.append("  //returns the refnum passed from the URL\n")
	.append("  function getRefNum() {\n")
	.append("         return " + getRefNum() + ";\n")
	.append("  }\n\n")
	.append("  //returns the total number of selected elements\n")
	.append("  function getCheckedSize() {\n")
	.append("         return getChecked().length;\n")
	.append("  }\n\n");
	return(buffer.toString());
  }
  /**
   * Emits shrinkStr with defaults 30 and 0, overridden from the menu item whose name matches or,
   * when name is null, from the action table. With strSize 10 and charOnRight 2, a 15-character
   * "abcdefghijklmno" becomes "abcde...no": 10-3-2 = 5 leading characters, the separator, then the
   * last 2.
   */
  String getShrinkString (String name)
  {
	StringBuffer buffer = new StringBuffer(200);
	buffer.append("  function shrinkStr(initialStr)\n")
	.append("  {\n")
	.append("    var strSize = 30, charOnRight = 0, strSeparator = \"...\"\n");
	if (name != null) {
		Enumeration e = menus.elements();
		while (e.hasMoreElements()) {
			Hashtable menuItem = (Hashtable)e.nextElement();
			if (((String)menuItem.get("name")).equals(name)) {
				if (menuItem.get("strSize") != null) {
					buffer.append("  strSize = " + (String)menuItem.get("strSize") + "\n");
				}
				if (menuItem.get("charOnRight") != "null") {
					buffer.append("  charOnRight = " + (String)menuItem.get("charOnRight") + "\n");
				}
			}
		}
	} else {
		if (action.get("strSize") != null) {
			buffer.append("  strSize = " + (String)action.get("strSize") + "\n");
		}
		if (action.get("charOnRight") != "null") {
			buffer.append("  charOnRight = " + (String)action.get("charOnRight") + "\n");
		}
	}
	buffer.append(" // alert (\"values 1.\"+initialStr+\"(2.)\"+strSize+\"(3.)\"+charOnRight+\"(4.)\"+strSeparator)\n")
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
	return(buffer.toString());
  }

  /**
   * Each emitted getter returns a JavaScript-escaped listNLS entry.
   */
  public String addCommonMessages() {
	StringBuffer buffer = new StringBuffer(1000);

	buffer.append("function getDeleteAllMessages() {\n");
	buffer.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("deleteAll")) + "\";\n");
	buffer.append("}\n");
	buffer.append("function getDeleteOneMessage() {\n");
	buffer.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("deleteOne")) + "\";\n");
	buffer.append("}\n");
	buffer.append("function getCreateMessages() {\n");
	buffer.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("createItem")) + "\";\n");
	buffer.append("}\n");
	buffer.append("function getEmptyListMessage() {\n");
	buffer.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("emptyList")) + "\";\n");
	buffer.append("}\n");

	return(buffer.toString());
  }

  /**
   * Static page text blocks in print order, loaded once by _jspx_init and shared by all instances.
   */
  static char[][] _jspx_html = null;
  /**
   * Prints static blocks in fixed order with computed values between them; parameters and the
   * action table are loaded before any helper output depends on them, then the data bean is filled
   * and the current page of jobs is rendered.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    // Runs before the try block and reads the init parameter only once per class.
    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      out.print(_jspx_html[0]);
      out.print(_jspx_html[1]);
      out.print(_jspx_html[2]);
      out.print(_jspx_html[3]);
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html[4]);
      // These headers stop the browser from caching the list, so each visit reflects current job
      // states.
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html[5]);
      response.setDateHeader("Expires", 0);
      out.print(_jspx_html[6]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html[7]);
      out.print(_jspx_html[8]);
      out.print(_jspx_html[9]);
      out.print(_jspx_html[10]);
      out.print(_jspx_html[11]);
      out.print(_jspx_html[12]);
      out.print(_jspx_html[13]);
      out.print(_jspx_html[14]);
      out.print(_jspx_html[15]);
      out.print(_jspx_html[16]);
      out.print(_jspx_html[17]);
      out.print(_jspx_html[18]);
// Fresh vectors each request; addActions appends to them, so reusing old ones would carry names
// over from earlier requests.
singleSelection = new Vector();
	multipleSelection = new Vector();

	JSPHelper jspHelper = new JSPHelper(request);
	orderByParm = jspHelper.getParameter("orderby");
	selectedParm = jspHelper.getParameter("selected");
	startindexParm = jspHelper.getParameter("startindex");
	listsizeParm = jspHelper.getParameter("listsize");
	actionXMLFileParm = jspHelper.getParameter("ActionXMLFile");
    refnumParm = jspHelper.getParameter("refnum");
    // The command context must be read before the listNLS lookup below, which takes its locale
    // from it.
    commandContext = (CommandContext)request.getAttribute("CommandContext");
	// An ActionXMLFile value that names no resource with an "action" table throws here and reaches
	// the outer catch.
	action = (Hashtable)((Hashtable)ResourceDirectory.lookup(actionXMLFileParm)).get("action");
	menus = Util.convertToVector(action.get("menu"));
	listNLS = (Hashtable) ResourceDirectory.lookup("common.listNLS", getLocale());
      out.print(_jspx_html[19]);
      out.print(_jspx_html[20]);
      out.print(_jspx_html[21]);
      out.print(_jspx_html[22]);
      out.print(_jspx_html[23]);
      out.print(_jspx_html[24]);
      out.print(_jspx_html[25]);
      SchedulerStatusDataBean schedulerDatabean = null;
      // Reuses a bean already stored in request scope under schedulerItems; otherwise creates one
      // and stores it so later includes in the same request share it.
      synchronized (request) {
        schedulerDatabean = (SchedulerStatusDataBean) pageContext.getAttribute("schedulerItems", PageContext.REQUEST_SCOPE);
        if (schedulerDatabean == null){
          try {
            schedulerDatabean = (SchedulerStatusDataBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.scheduler.beans.SchedulerStatusDataBean");
          }
          catch (Exception e) {
            throw new ServletException(" Cannot create bean of class com.ibm.commerce.scheduler.beans.SchedulerStatusDataBean");
          }
          pageContext.setAttribute("schedulerItems", schedulerDatabean, PageContext.REQUEST_SCOPE);
          out.print(_jspx_html[26]);
        }
      }
      out.print(_jspx_html[27]);
    CommandContext  m_cmdCtx           = null;
	m_cmdCtx = (CommandContext)request.getAttribute("CommandContext");
	m_cmdCtx.getStoreId();
	// Date criteria are handed to the bean only when non-empty; a false result from the setter
	// marks that value invalid, which later triggers an alert block. Criteria and sort order must
	// be set before activate, which fills the bean using them.
	String endDateCriteria = request.getParameter("endDateCriteria");
	String startDateCriteria = request.getParameter("startDateCriteria");
	DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, m_cmdCtx.getLocale());

	Hashtable nls = null;
	boolean endvalid = true, startvalid = true;
	try {
	  nls = (Hashtable)ResourceDirectory.lookup("adminconsole.SchedulerNLS", m_cmdCtx.getLocale());
	  if (endDateCriteria != null && !endDateCriteria.equals(""))
	    endvalid = schedulerDatabean.setCriteriaEnd(endDateCriteria);
	  if (startDateCriteria != null && !startDateCriteria.equals(""))
	    startvalid = schedulerDatabean.setCriteriaStart(startDateCriteria);
	  schedulerDatabean.setOrderBy(orderByParm);
	  DataBeanManager.activate(schedulerDatabean, request);
	}
  catch (ECSystemException e) {
    ExceptionHandler.displayJspException(request, response, e);
    return;
  }
  catch (Exception e) {
    ExceptionHandler.displayJspException(request, response, e);
    return;
  }
      out.print(_jspx_html[28]);
      out.print(fHeader);
      out.print(_jspx_html[29]);
      out.print(UIUtil.getCSSFile(m_cmdCtx.getLocale()));
      out.print(_jspx_html[30]);
      out.print(nls.get("schedulerMainTitle"));
      out.print(_jspx_html[31]);
      if (!startvalid) {
      out.print(_jspx_html[32]);
      out.print(UIUtil.toJavaScript((String)nls.get("schedulerInvalidStartDateCriteria")));
      out.print(_jspx_html[33]);
      }
      out.print(_jspx_html[34]);
      if (!endvalid) {
      out.print(_jspx_html[35]);
      out.print(UIUtil.toJavaScript((String)nls.get("schedulerInvalidEndDateCriteria")));
      out.print(_jspx_html[36]);
      }
      out.print(_jspx_html[37]);
      // The total row count is written into the page script.
      out.print(schedulerDatabean.size());
      out.print(_jspx_html[38]);
      out.print(UIUtil.toJavaScript((String)nls.get("schedulerAddTitle")));
      out.print(_jspx_html[39]);
      out.print(UIUtil.toJavaScript((String)nls.get("schedulerAddBroadcastTitle")));
      out.print(_jspx_html[40]);
      // Prints the length of "broadcast", which is 9.
      out.print("broadcast".length());
      out.print(_jspx_html[41]);
      out.print("broadcast".length());
      out.print(_jspx_html[42]);
      out.print("broadcast");
      out.print(_jspx_html[43]);
      out.print(UIUtil.toJavaScript((String)nls.get("schedulerEditTitle")));
      out.print(_jspx_html[44]);
      out.print("broadcast".length());
      out.print(_jspx_html[45]);
      out.print("broadcast".length());
      out.print(_jspx_html[46]);
      out.print("broadcast");
      out.print(_jspx_html[47]);
      out.print(UIUtil.toJavaScript((String)nls.get("schedulerEditTitle")));
      out.print(_jspx_html[48]);
      out.print(UIUtil.toJavaScript((String)nls.get("schedulerRemoveConfirm")));
      out.print(_jspx_html[49]);
      out.print(_jspx_html[50]);
        // Get the date/time right now
	Calendar cal = Calendar.getInstance();
	StringBuffer currentDateTime = new StringBuffer("");
	currentDateTime.append(cal.get(Calendar.YEAR) + ":");
	currentDateTime.append((cal.get(Calendar.MONTH) + 1) + ":");
	currentDateTime.append(cal.get(Calendar.DATE) + ":");
	currentDateTime.append(cal.get(Calendar.HOUR_OF_DAY) + ":");
	currentDateTime.append(cal.get(Calendar.MINUTE) + ":");
	currentDateTime.append(cal.get(Calendar.SECOND));
      out.print(_jspx_html[51]);
      out.print(UIUtil.toJavaScript((String)nls.get("schedulerCleanConfirm")));
      out.print(_jspx_html[52]);
      out.print(currentDateTime);
      out.print(_jspx_html[53]);
      out.print(UIUtil.toJavaScript((String)nls.get("schedulerCleanAllConfirm")));
      out.print(_jspx_html[54]);
      out.print(currentDateTime);
      out.print(_jspx_html[55]);
      out.print(getListSize());
      out.print(_jspx_html[56]);
      out.print(getStartIndex());
      out.print(_jspx_html[57]);
      out.print(UIUtil.toJavaScript(String.valueOf(orderByParm)));
      out.print(_jspx_html[58]);
      out.print(UIUtil.toJavaScript(String.valueOf(startDateCriteria)));
      out.print(_jspx_html[59]);
      out.print(UIUtil.toJavaScript(String.valueOf(endDateCriteria)));
      out.print(_jspx_html[60]);
      out.print(getListSize());
      out.print(_jspx_html[61]);
      out.print(getStartIndex());
      out.print(_jspx_html[62]);
      out.print(UIUtil.toJavaScript(String.valueOf(orderByParm)));
      out.print(_jspx_html[63]);
      out.print(startDateCriteria != null ? UIUtil.toJavaScript(startDateCriteria) : "");
      out.print(_jspx_html[64]);
      out.print(endDateCriteria != null ? UIUtil.toJavaScript(endDateCriteria) : "");
      out.print(_jspx_html[65]);
       	// endingIndex is clamped to the row count; the page count rounds up, so 12 rows at 5 per
       	// page give (12+4)/5 = 3 pages and 0 rows give 0.
       	int startingIndex = getStartIndex();
 	int pageSize = getListSize();
	int endingIndex = getStartIndex() + getListSize();
	if (endingIndex > schedulerDatabean.size()) endingIndex = schedulerDatabean.size();
        int totalResultsSize = schedulerDatabean.size();
  	int pageNumber = (totalResultsSize + pageSize - 1)/pageSize;
      out.print(_jspx_html[66]);
      out.print(comm.addControlPanel("adminconsole.SchedulerMain",pageNumber,totalResultsSize, m_cmdCtx.getLocale()));
      out.print(_jspx_html[67]);
      out.print(addHiddenVars());
      out.print(_jspx_html[68]);
      out.print(startDateCriteria != null ? UIUtil.toHTML(startDateCriteria) : "");
      out.print(_jspx_html[69]);
      out.print(endDateCriteria != null ? UIUtil.toHTML(endDateCriteria) : "");
      out.print(_jspx_html[70]);
      // Formats the bean's start criterion in the locale's short date-time style; the end part is
      // printed only when an end criterion is set.
      out.print(nls.get("schedulerCriteriaRangeCaption") + " " + formatter.format(schedulerDatabean.getCriteriaStart()));
      out.print(_jspx_html[71]);
      out.print(schedulerDatabean.getCriteriaEnd() != null ? "- " + formatter.format(schedulerDatabean.getCriteriaEnd()) : "");
      out.print(_jspx_html[72]);
      // The table is drawn only when the bean has rows; otherwise a localized empty message is
      // printed.
      if (schedulerDatabean.size() > 0) {
      out.print(_jspx_html[73]);
      out.print(comm.startDlistTable((String)nls.get("schedulerMainTableDesc")));
      out.print(_jspx_html[74]);
      out.print(comm.startDlistRowHeading());
      out.print(_jspx_html[75]);
      out.print(comm.addDlistCheckHeading());
      out.print(_jspx_html[76]);
      // Each heading sorts by a bean column constant and shows as active when that constant equals
      // the current orderby value.
      out.print(comm.addDlistColumnHeading((String)nls.get("schedulerCommandCaption"), schedulerDatabean._PATHINFO, schedulerDatabean._PATHINFO.equals(orderByParm)));
      out.print(_jspx_html[77]);
      out.print(comm.addDlistColumnHeading((String)nls.get("schedulerStateCaption"), schedulerDatabean._STATE, schedulerDatabean._STATE.equals(orderByParm)));
      out.print(_jspx_html[78]);
      out.print(comm.addDlistColumnHeading((String)nls.get("schedulerStatusCaption"), schedulerDatabean._STATUS, schedulerDatabean._STATUS.equals(orderByParm)));
      out.print(_jspx_html[79]);
      out.print(comm.addDlistColumnHeading((String)nls.get("schedulerStartCaption"), schedulerDatabean._ACTUAL_START, schedulerDatabean._ACTUAL_START.equals(orderByParm)));
      out.print(_jspx_html[80]);
      out.print(comm.addDlistColumnHeading((String)nls.get("schedulerEndCaption"), schedulerDatabean._ACTUAL_END, schedulerDatabean._ACTUAL_END.equals(orderByParm)));
      out.print(_jspx_html[81]);
      out.print(comm.addDlistColumnHeading((String)nls.get("schedulerAppTypeCaption"), schedulerDatabean._APPTYPE, schedulerDatabean._APPTYPE.equals(orderByParm)));
      out.print(_jspx_html[82]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html[83]);
 // cnt alternates between 1 and 2 for row styling.
 int cnt = 1;
		String jobkey = null;
		for (int i = getStartIndex(); i < endingIndex; i++) {
			// The key serves as the checkbox name and as the edit link argument; the row index
			// makes it unique, and &amp; keeps the separators intact inside HTML attributes.
			jobkey = "jobId=" + schedulerDatabean.getJobReferenceNumber(i) + "&amp;unique=" + i + "&amp;apptype=" + schedulerDatabean.getApplicationType(i);
      out.print(_jspx_html[84]);
      out.print(comm.startDlistRow(cnt));
      out.print(_jspx_html[85]);
      out.print(comm.addDlistCheck(jobkey, "none"));
      out.print(_jspx_html[86]);
      out.print(comm.addDlistColumn(UIUtil.toHTML(schedulerDatabean.getPathInfo(i)), "javascript:editJobBySelect('" + jobkey + "');"));
      out.print(_jspx_html[87]);
      // State and status codes are shown through nls entries such as schedulerState_<code>, blank
      // when no entry exists; the application type falls back to its raw value.
      out.print(comm.addDlistColumn( UIUtil.toHTML((nls.get("schedulerState_" + schedulerDatabean.getState(i)) != null ? (String)nls.get("schedulerState_" + schedulerDatabean.getState(i)) : "")), "none"));
      out.print(_jspx_html[88]);
      out.print(comm.addDlistColumn( UIUtil.toHTML((nls.get("schedulerStatus_" + schedulerDatabean.getStatus(i)) != null ? (String)nls.get("schedulerStatus_" + schedulerDatabean.getStatus(i)) : "")), "none"));
      out.print(_jspx_html[89]);
      // Start and end strings are parsed with Timestamp.valueOf, which needs the yyyy-mm-dd
      // hh:mm:ss form; any other text throws and reaches the outer catch.
      out.print(comm.addDlistColumn(UIUtil.toHTML((schedulerDatabean.getStart(i) != null && schedulerDatabean.getStart(i).length() > 0) ? formatter.format(Timestamp.valueOf(schedulerDatabean.getStart(i))) : ""), "none"));
      out.print(_jspx_html[90]);
      out.print(comm.addDlistColumn(UIUtil.toHTML((schedulerDatabean.getEnd(i) != null && schedulerDatabean.getEnd(i).length() > 0) ? formatter.format(Timestamp.valueOf(schedulerDatabean.getEnd(i))) :""), "none"));
      out.print(_jspx_html[91]);
      out.print(comm.addDlistColumn(UIUtil.toHTML((nls.get("schedulerAppType_" + schedulerDatabean.getApplicationType(i)) != null ? (String)nls.get("schedulerAppType_" + schedulerDatabean.getApplicationType(i)) : schedulerDatabean.getApplicationType(i))), "none"));
      out.print(_jspx_html[92]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html[93]);
 	if (cnt == 1) cnt = 2;
		else cnt = 1;
	}
      out.print(_jspx_html[94]);
      out.print(comm.endDlistTable());
      out.print(_jspx_html[95]);
      }
      else {
        out.println("<p>&nbsp;</p><p><blockquote>");
        out.println(nls.get("schedulerNoScheduleItems"));
        out.println("</blockquote></p>");
      }
      out.print(_jspx_html[96]);
    }
    catch (Exception ex) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    }
    catch (Throwable e) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    }
    finally {
      // Runs on every exit, including the early returns after an error page, flushing output and
      // returning the page context to the factory.
      if(out != null)
        out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Static, so the init parameter is read once per class rather than once per instance.
   */
  private static boolean checkedAttributeIgnoreException = false;

  /**
   * The first call marks the check done and sets throwException to false when the init parameter
   * jsp.repeatTag.ignoreException equals "true" in any letter case; later calls return at once.
   */
  private void setBooleanIgnoreException()
  {
    // Already checked pre condition; just return
    if(checkedAttributeIgnoreException)
      return;

    // Set pre condition
    checkedAttributeIgnoreException = true;

    // Check for servlet init parameter
    String exceptionString = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    
    if((exceptionString != null) && (exceptionString.toLowerCase().equals("true")))
      throwException = false;
  }

  // static page text is stored as a serialized char[][] resource
  public final void _jspx_init()
    throws JasperException
  {
    // The page text comes from a .dat resource beside the class, holding one serialized char[][].
    ObjectInputStream in = null;
    InputStream is = null;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_SchedulerMain_jsp_0.dat" );
      in = new ObjectInputStream(is);
      // Any failure, including a missing resource or a wrong object type, is reported as a
      // JasperException, which leaves _jspx_inited false.
      _jspx_html = (char[][])in.readObject();
    }
    catch(Exception e) {
      throw new JasperException("Unable to open data file");
    }
    finally {
      // Closing the object stream also closes the resource stream it wraps, so the raw stream is
      // closed directly only when the wrapper was never created.
      if(in != null) {
        try { in.close(); }
        catch(IOException e) { }
      } else if(is != null) {
        try { is.close(); }
        catch(IOException e) { }
      }
    }
  }
}
