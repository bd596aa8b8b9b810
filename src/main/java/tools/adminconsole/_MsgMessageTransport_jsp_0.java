/*
 * Renders an administration list of the current store's messaging profiles, one row per profile
 * showing its message type, its low–high priority range and its transport, and supplies helper
 * methods that build the page's JavaScript as strings. On each request _jspService reads the
 * orderby, selected, startindex, listsize, ActionXMLFile and refnum parameters into instance
 * fields, looks up the action definition and the localized list strings, and then activates a
 * ProfileDataBean for the store. The helper methods read those same fields, so their output
 * reflects the current request only after _jspService has stored the parameters. Paging takes a
 * slice of the bean's rows from startindex and listsize. The emitted gotoindex script resubmits
 * the form with a new start index and the names of the checked rows.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.messaging.databeans.ProfileDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;

import java.beans.Beans;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * Per-request state lives in instance fields, and SingleThreadModel makes the container serve one
 * request at a time per instance, so one request's parameters are not read while another request
 * is using them.
 */
public class _MsgMessageTransport_jsp_0 extends HttpJspBase implements SingleThreadModel {


/**
 * Text chunks loaded once by _jspx_init and printed by index from _jspService; a null value here
 * means the data file has not been read yet.
 */
static char _jspx_html_map[][] = null;

/**
 * Printed just before the page title; being empty, it adds nothing to the output.
 */
final static String fHeader		= "";

/**
 * sortGif uses the "on" image for the active sort column and this "off" image for every other
 * column.
 */
public static final String sortoffImage = "/wcs/images/tools/list/up_arrow.gif";
public static final String sortonImage = "/wcs/images/tools/list/up_arrow3.gif";
/**
 * Raw request parameters, overwritten at the start of each request; a value is null when the
 * parameter is absent.
 */
String selectedParm = null;
String orderByParm = null;
String actionXMLFileParm = null;
String startindexParm = null;
String listsizeParm = null;
String refnumParm = null;
/**
 * Action definition from the resource directory; the helpers read its default, title, buttons,
 * scrollcontrol, helpKey, strSize, charOnRight and menu entries.
 */
Hashtable action = null;
Vector singleSelection = null; //Vector of action names.
Vector multipleSelection = null; //Vector of action names.
/**
 * Each element is a Hashtable describing one menu action, with name, action and an optional
 * selection, strSize and charOnRight.
 */
Vector menus = null;

/**
 * Localized common list strings; sortGif and addCommonMessages read the sort, deleteAll,
 * deleteOne, createItem and emptyList keys.
 */
Hashtable listNLS = null;
/**
 * Taken from the request attribute named CommandContext, and supplies the locale used for every
 * resource lookup.
 */
CommandContext commandContext = null;

public CommandContext getCommandContext() {
	return commandContext;
}



public Locale getLocale(){
	// Needs commandContext to be set first; before _jspService stores it, this call throws
	// NullPointerException.
	return getCommandContext().getLocale();
}

/**
  * getStartIndex() returns the index to start the elements list to read from.
  * @return int
  */
public int getStartIndex() {
	// A missing or empty parameter gives 0; a non-numeric one makes the Integer constructor throw
	// NumberFormatException, and a negative value is returned unchanged.
	int startindex = 0;
	if (startindexParm != null && !startindexParm.equals(""))
		startindex = new Integer(startindexParm).intValue();
	return startindex;
} // end of method

	/**
	  * getListSize() returns the maximum size of the elements list to read.
	  * @return int
	  */
	public int getListSize() {
		// A missing or empty parameter gives 5 rows per page; a non-numeric value throws
		// NumberFormatException.
		int listsize = 5;
		if (listsizeParm != null && !listsizeParm.equals(""))
			listsize = new Integer(listsizeParm).intValue();
		return listsize;
	} // end of method


	/**  getRefNum() returns the reference number of the object to use for operations on this page
	 * @return int
	 */public int getRefNum() {
	 	// Falls back to 0 when refnum is missing or empty; the value is later baked into the
	 	// client getRefNum script.
	 	int refnum = 0;
	 	if (refnumParm != null && !refnumParm.equals(""))
	 		refnum = new Integer(refnumParm).intValue();
	 	return refnum;
	} // end of method

 /**
  * addHiddenVars() main method to add hidden variables
  * @return String
  */
 public String addHiddenVars() {
  // Emits the hidden inputs that carry list state across resubmissions; every value goes through
  // attrText, so a missing parameter is written as the text null. orderby and ob both receive the
  // sort column, and CTS gets the current time so that each submission differs.
  StringBuffer temp = new StringBuffer(1000);
  temp.append("<INPUT TYPE='hidden' NAME='selected' VALUE='" + attrText(selectedParm) + "'>\n");
  temp.append("<INPUT TYPE='hidden' NAME='orderby' VALUE='" + attrText(orderByParm) + "'>\n");
  temp.append("<INPUT TYPE='hidden' NAME='ob' VALUE='" + attrText(orderByParm) + "'>\n");
  temp.append("<INPUT TYPE='hidden' NAME='CTS' VALUE='" + System.currentTimeMillis() + "'>\n");
  // gotoindex fills this field in the browser just before it submits the form.
  temp.append("<INPUT TYPE='hidden' NAME='startindex' VALUE=''>\n");  // Intentionally blank
  temp.append("<INPUT TYPE='hidden' NAME='listsize' VALUE='" + attrText(listsizeParm) + "'>\n");
  temp.append("<INPUT TYPE='hidden' NAME='refnum' VALUE='" + attrText(refnumParm) + "'>\n");
  temp.append("<INPUT TYPE='hidden' NAME='ActionXMLFile' VALUE='" + attrText(actionXMLFileParm) + "'>\n");
  return temp.toString();
 } // end of method addHiddenVars

 /**
  * HTML-escapes the value and then turns single quotes into &#39;, because the callers place it
  * inside single-quoted attribute values; null becomes the four-letter text null.
  */
 private static String attrText(String value) {
  if (value == null)
   return "null";
  return Util.replace(UIUtil.toHTML(value), "'", "&#39;");
 }

 private static String jsText(String value) {
  if (value == null)
   return "null";
  return Util.replace(UIUtil.toJavaScript(value), "<", "\\u003C");
 }

 /**
  * selectAll_deselectAll() method which specifies the 'select/deselect all' checkbox
  * @return String
  */
 public String selectAll_deselectAll() {
  // The name select_deselect matters: the getChecked and selectDeselectAll scripts skip the
  // element with that name.
  return "<input name=\"select_deselect\" type=\"checkbox\" value=\"Select Deselect All\" onClick=\"selectDeselectAll();\">";
 } // end of method selectAll_deselectAll


 /**
  * sortGif() returns the HTML tag to generate the column header with the sort gif.
  * @param column
  * @return String
  */
 public String sortGif(String column) {
  String gif = null;
  String header = "<IMG BORDER=0 SRC='";
  // The SETCABC column always shows the active image; any other column shows it only when it
  // equals the current orderby parameter.
  if (column.equals("SETCABC")) {
   gif = header + sortonImage;
  }
  else if (column.equals(orderByParm)) {
   gif = header + sortonImage;
  }
  else {
   gif = header + sortoffImage;
  }
  // The alt text comes from listNLS "sort", so this needs listNLS to be loaded; otherwise the
  // lookup throws NullPointerException.
  gif = gif + "' alt='" + UIUtil.toJavaScript((String)listNLS.get("sort")) + "'>";
  return gif;
 } // end of method sortGif


 /**
  * orderBy() returns the javascript to generate the header of a column with the javascript necessary to sort the columns.
  * @param formname
  * @param column
  * @return String
  */
 public String orderBy(String formname, String column) {
  // The click stores the column in the form's hidden orderby field and calls the client getURL
  // function; returning false keeps the browser from following the empty href. For example,
  // orderBy("f","NAME") sets document.f.orderby.value to 'NAME'.
  String url = "<a href=\"\"; onClick=\"document." + formname + ".orderby.value='" + column + "';getURL();return false;\">";
  url = url + sortGif(column) + "</a>";
  return url;
 } // end of method orderBy


 /**
  * getURL() retuns javascrit for the "getURL()" function which returns the URL.
  * @return String
  */
 public String getURL(String formname) throws ECSystemException{
  StringBuffer temp = new StringBuffer();
  // The action must define a default entry; without one, trim() throws NullPointerException. A
  // blank default makes getURL simply submit the form.
  String defaultAction = (String) action.get("default");
  if (defaultAction.trim().length() == 0) {
   defaultAction = "document." + formname + ".submit();";
  }
  else {
   // Three rewrites are applied in turn: orderby becomes ob, the SELECTED token becomes the
   // client's checked list plus an orderby parameter, and DISPLAY is prefixed with a CTS timestamp
   // and the ActionXMLFile parameter.
   defaultAction = Util.replace(defaultAction, "orderby", "ob");
   
   //Start logic to preserve selected items on reload of page based on new default 
   String defaultOrderby = null;
   // The fragment closes a single-quoted JavaScript string, concatenates the form's orderby value
   // at click time and reopens the string, so it only works when the default action uses single
   // quotes.
   defaultOrderby = "'+document."+formname+".orderby.value+'";
   defaultAction = Util.replace(defaultAction, "SELECTED", "'+getChecked()+'&orderby="+defaultOrderby);
   //End logic to preserve selected items on reload of page based on new default
   
   defaultAction = Util.replace(defaultAction, "DISPLAY", "CTS"+ System.currentTimeMillis() + "&ActionXMLFile=" + actionXMLFileParm + "&DISPLAY");
  }
  temp.append("function getURL() { \n");
  temp.append("  " + defaultAction + "\n");
  temp.append("  return;\n");
  temp.append("}\n");
  return temp.toString();
 } // end of method getURL



 /**
  * disableButton() returns javascript which disables buttons
  * @return String
  */
 public String disableButton(Vector actions) {
  // Joins the per-button scripts in the vector's order; an empty vector yields an empty string.
  StringBuffer buffer = new StringBuffer(1000);
  Enumeration actionsEnum = actions.elements();
  String action;
  while(actionsEnum.hasMoreElements()) {
   action = (String)actionsEnum.nextElement();
   buffer.append(disableButton(action));
  }
  return buffer.toString();
 } // end of method disableButton


 /**
  * disableButton() returns javascript which disables buttons
  * @return String
  */
 public String disableButton(String button) {
  StringBuffer buffer = new StringBuffer(1000);
  // Each block first checks that the button exists in parent.buttons.buttonForm, then sets its
  // className and id to disabled and sets a global flag named after the button to true.
  buffer.append("if (parent.buttons.buttonForm."+ button + "Button) {\n");
  buffer.append("  parent.buttons.buttonForm."+ button + "Button.disabled=false;\n");
  buffer.append("  parent.buttons.buttonForm."+ button + "Button.className='disabled';\n");
  buffer.append("  parent.buttons.buttonForm."+ button + "Button.id='disabled';\n");
  buffer.append(button + "Button=true;\n");
  buffer.append("}\n");
  return buffer.toString();
 } // end of method disableButton



 /**
  * enableButton() returns javascript which enables buttons
  * @return String
  */
 public String enableButton(Vector actions) {
  // Same walk as the Vector form of disableButton, joined by string concatenation.
  String buffer = "";
  Enumeration actionsEnum = actions.elements();
  String action;
  while(actionsEnum.hasMoreElements()) {
   action = (String)actionsEnum.nextElement();
   buffer = buffer + enableButton(action);
  }
  return buffer;
 } // end of method enableButton


/**
  * enableButton() returns javascript which enables buttons
  * @return String
  */
 public String enableButton(String button) {
  StringBuffer buffer = new StringBuffer(1000);
  // Mirrors disableButton, except that className and id become enabled and the global flag becomes
  // false.
  buffer.append("if (parent.buttons.buttonForm."+ button + "Button) {\n");
  buffer.append("  parent.buttons.buttonForm."+ button + "Button.disabled=false;\n");
  buffer.append("  parent.buttons.buttonForm."+ button + "Button.className='enabled';\n");
  buffer.append("  parent.buttons.buttonForm."+ button + "Button.id='enabled';\n");
  buffer.append(button + "Button=false;\n");
  buffer.append("}\n");
  return buffer.toString();
 } // end of method enableButton


 /**
  * getChecked() returns javascript which returns a vector of checked checkboxes
  * @return String
  */
 public String getChecked(String formname) {
 	// With no filter, every checkbox except select_deselect counts.
 	return getChecked(formname, null);
 } // end of method getChecked


 /**
  * The emitted getChecked keeps a client Vector seeded from the selected parameter. Its first
  * call, made while the frame is not yet loaded, ticks the matching boxes and marks the frame
  * loaded. Later calls make the Vector match the boxes' current state and return its container
  * array.
  */
 public String getChecked(String formname, String filter) {
  StringBuffer buffer = new StringBuffer(1000);
  String[] selectedTokens = null;
  if (selectedParm != null)
  	selectedTokens = Util.tokenize(selectedParm, ",");

  buffer.append("function getChecked() {\n");
  buffer.append("  var checkeds = new Vector;\n");
  // A first token of exactly SELECTED is treated as an unfilled placeholder and seeds nothing. For
  // example, selected="a,b" emits two addElement calls, for "a" and "b".
  if (selectedTokens != null && selectedTokens.length >= 1 && !selectedTokens[0].equals("SELECTED")) {
  	for (int i=0; i < selectedTokens.length; i++) {
  		buffer.append("    checkeds.addElement(\""+jsText(selectedTokens[i])+"\");\n");
  	}
  }
  // The restore branch runs only while frameLoaded is false, a state that loadFrames sets when a
  // parent scrollcontrol frame exists.
  buffer.append("  if (!isFrameLoaded()) {\n");
  buffer.append("    for (var i=0; i<document."+formname+".elements.length; i++) {\n");
  buffer.append("      var e = document."+formname+".elements[i];\n");
  buffer.append("      if (e.type == 'checkbox') {\n");
  buffer.append("        if (e.name != 'select_deselect' && checkeds.contains(e.name)) {\n");
  buffer.append("          e.checked = true;\n");
  buffer.append("        }\n");
  buffer.append("      }\n");
  buffer.append("    }\n");
  buffer.append("    setFrameLoaded(true);\n");
  buffer.append("    return checkeds.container;\n");
  buffer.append("  }\n");
  // Ticked boxes not yet in the list are added and unticked ones are removed, so selections from
  // other pages that are not on this form stay in the list.
  buffer.append("  for (var i=0; i<document."+formname+".elements.length; i++) {\n");
  buffer.append("    var e = document."+formname+".elements[i];\n");
  // With a filter, only checkboxes whose name contains the filter text as a substring are
  // synchronized.
  if (filter == null)
  	buffer.append("    if (e.type == 'checkbox') {\n");
  else
  	buffer.append("    if (e.type == 'checkbox' && e.name.indexOf('" + filter + "') != -1) {\n");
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
  return buffer.toString();
 } // end of method getChecked



 /**
  * selectDeselectAll() returns javascript which toggles the select and deselect all checkboxes in the form
  * @return String
  */
 public String selectDeselectAll(String formname) {
  // Copies the master checkbox state onto every other form element, then calls refreshButtons, so
  // the page must also include the script from generateRefreshFunctions.
  StringBuffer buffer = new StringBuffer(1000);
  buffer.append("function selectDeselectAll() {\n");
  buffer.append("  for (var i=0; i<document." + formname + ".elements.length; i++) {\n");
  buffer.append("     var e = document." + formname + ".elements[i];\n");
  buffer.append("     if (e.name != 'select_deselect') {\n");
  buffer.append("       e.checked = document." + formname + ".select_deselect.checked;\n");
  buffer.append("     }\n");
  buffer.append("  }\n");
  buffer.append("  refreshButtons();\n");
  buffer.append("}\n");
  return buffer.toString();
 } // end of method selectDeselectAll


 /**
  * getHelp() returns javascript to determine which help key to use
  * @return String
  */
 public String getHelp() {
  StringBuffer buffer = new StringBuffer(1000);
  buffer.append("function getHelp() {\n");
  // The help key is inserted raw between single quotes, so it must not itself contain a single
  // quote.
  buffer.append("    return '" + action.get("helpKey") + "';\n");
  buffer.append("}\n");
  return buffer.toString();
} // end of method getHelp


 /**
  * refreshButtons() returns javascript which disables buttons if on multiple selection, or the number selected is not equal to 1, and ...
  * @return String
  */
 public String refreshButtons() {
 	return generateRefreshFunctions(null);
 } // end of method refreshButtons


 public String refreshButtons(String ignoreActionName) {
 	return generateRefreshFunctions(ignoreActionName);
} // end of method refreshButtons





 public String refreshButtons(int refNum) {
 	return generateRefreshFunctions(String.valueOf(refNum));
} // end of method refreshButtons


 /**
  * Example: with 2 boxes checked, the single-selection buttons are disabled and the
  * multiple-selection buttons enabled; with exactly 1 checked, both groups are enabled. The
  * vectors are read when this runs, so call addActions first or its action names will be missing.
  */
 public String generateRefreshFunctions(String ignoreActionName) {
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
  return buffer.toString();
 }



 /**
  * Needs the action to define buttons. Every THIS in the buttons text becomes the ActionXMLFile
  * value, plus the selected list when present, so the button frame reloads with the same action
  * file and selection.
  */
 public String loadFrames() throws ECSystemException {
 	//the action must define a title
 	String title = action.get("title").toString();
 	//If there are buttons defined in the XML then replace the button descriptions with the proper JavaScript
 	String xmlParms = actionXMLFileParm;
 	// The selection is JavaScript-escaped because it ends up inside the emitted script.
 	if (selectedParm != null)
 		xmlParms = xmlParms + "&selected=" + jsText(selectedParm);
 	String buttonsText = null;
 	if (action.get("buttons") != null)
 		buttonsText = Util.replace(action.get("buttons").toString(), "THIS", xmlParms);
 	// UNDEFINED is a marker that the emitted script compares against as a literal string to decide
 	// whether any scroll control was configured.
 	String scrollcontrol = (String)action.get("scrollcontrol");
 	if (scrollcontrol == null)
 		scrollcontrol = "UNDEFINED";
  StringBuffer buffer = new StringBuffer(5000);
	// frameLoaded is shared with getChecked: it starts false when a parent scrollcontrol frame
	// exists, so the first getChecked call restores the preselected boxes.
	buffer.append("var frameLoaded;\n");
	buffer.append("function setFrameLoaded(state) {\n");
	buffer.append("  frameLoaded = state;\n");
	buffer.append("}\n");
	buffer.append("function isFrameLoaded() {\n");
	buffer.append("  return frameLoaded;\n");
	buffer.append("}\n");
  buffer.append("function loadFrames() {\n");
  buffer.append("    if (defined(parent.scrollcontrol)) { \n");
  buffer.append("        setFrameLoaded(false);\n");
  buffer.append("    } else {\n");
  buffer.append("      setFrameLoaded(true);\n");
  buffer.append("    }\n");
  buffer.append("    " + buttonsText + ";\n");
	// A configured scrollcontrol is emitted raw as a script statement; with none, an existing
	// scroll frame is reset to the blank page.
	buffer.append("    if (\"" + scrollcontrol + "\" != \"UNDEFINED\"){\n");
	buffer.append("      " + scrollcontrol+ "\n");
	buffer.append("    }\n");
	buffer.append("    else {\n");
	buffer.append("        if (defined(parent.scrollcontrol)) { \n");
	buffer.append("            parent.scrollcontrol.location.replace('/wcs/tools/common/blank.html');\n");
	buffer.append("        }\n");
	buffer.append("    }\n");
  buffer.append("}\n");
  return buffer.toString();
 } // end of method loadFrames



 /**
  * addActions() returns javascript to implement actions defined in the XML file
  * @return String
  */
 public String addActions() throws ECSystemException{
 	// Each menu entry becomes a client function named after the entry plus Action. Entries marked
 	// multiple or single are also recorded in multipleSelection or singleSelection, so that
 	// refreshButtons can enable or disable them.
 	StringBuffer javascript = new StringBuffer(50000);
	if (menus != null) {
		Enumeration menusEnum = menus.elements();
		while (menusEnum.hasMoreElements()) {
			Hashtable menu = (Hashtable)menusEnum.nextElement();
			//Perform a check for whether this is a multiple or single select.
			String selection = "";
			if (menu.get("selection") != null)
				selection = menu.get("selection").toString().trim();
			//Get the action name.  This needs to be unique
			String name = menu.get("name").toString().trim();
			//Replace DISPLAY with the real deal!
			String action = menu.get("action").toString().trim();
			// Prefixing DISPLAY with a CTS timestamp makes each generated request URL differ.
			action = Util.replace(action, "DISPLAY", "CTS=" + System.currentTimeMillis() + "&DISPLAY");
			// A duplicate name is recorded only once, though a function is still emitted for each
			// entry.
			if (selection.equals("multiple")) {
				if (!multipleSelection.contains(name))
					multipleSelection.addElement(name);
				//Write out the javascript which will check to make sure that the action is passed multiple refnums from the checkboxes.
	  		javascript.append("function " + name + "Action() {\n");
	  		javascript.append("  var checked = getChecked();\n");
	  		javascript.append("  if (checked.length == 0) {\n");
	  		javascript.append("    return;\n");
	  		javascript.append("  }\n");
	  		// The getRefNum() token in the action becomes checked.join(','), so the action gets a
	  		// comma-separated list of the checked row names; with none checked, the function does
	  		// nothing.
	  		String temp = Util.replace(action, "getRefNum()", "checked.join(',')");
	  		javascript.append("  " + temp + "\n");
	  		javascript.append("}\n");
			}
			else if (selection.equals("single")) {
				if (!singleSelection.contains(name))
					singleSelection.addElement(name);
				javascript.append("function " + name + "Action(code) {\n");
				javascript.append("  if (arguments.length != 0) {\n");
				String temp = Util.replace(action, "getRefNum()", "code");
				javascript.append("    " + temp + ";\n");
				javascript.append("    return;\n");
				javascript.append("  }\n");
				javascript.append("  var checked = getChecked();\n");
	  		javascript.append("  if (checked.length == 0) {\n");
	  		javascript.append("    return;\n");
	  		javascript.append("  }\n");
	  		javascript.append("  if (checked.length > 1) {\n");
	  		javascript.append("    return;\n");
	  		javascript.append("  }\n");
	  		String temp1 = Util.replace(action, "getRefNum()", "checked.join(',')");
	  		javascript.append("  " + temp1 + "\n");
	  		javascript.append("}\n");
			}
			else {
				// Entries with no recognized selection value run their action unconditionally,
				// without looking at the checkboxes.
				javascript.append("function " + name + "Action() {\n");
  			javascript.append("  " + action + ";\n");
				javascript.append("}\n");
			}
		}
	}
	return javascript.toString();
 } // end of method addActions



 /**
  * Converts the count to text and otherwise behaves like the String overload.
  */
 String addScrolling(String formName, int ResultSize) {

	return getScrollControlFunctions(formName, String.valueOf(ResultSize));
}
/**
 * convenience method
 *
 */
String addScrolling(String formName, String ResultSize) {
	return getScrollControlFunctions(formName, ResultSize);
}

 /**
  * Bakes the server-side start index, list size and refnum into the script as literals. Example:
  * start 5, listsize 5, ResultSize 12: next goes to 10 and submits; from 10, next gives 15, which
  * is at least 12, so it returns without submitting.
  */
 String getScrollControlFunctions(String formName, String ResultSize) {
 StringBuffer temp = new StringBuffer(400);
 temp.append("//submits the form, and browses to the next, prev, parent or bottom of the list, depending on the value of type\n");
 temp.append("  function gotoindex(type){ \n");
 temp.append("    var startindex = " + getStartIndex() + ";\n");
 temp.append("    var listsize = " + getListSize() + ";\n");
 temp.append("    if (type == 'next') {\n");
 temp.append("      startindex = startindex+listsize;\n");
 temp.append("      if (startindex >= " + ResultSize + ") return;\n");
 temp.append("    }\n");
 temp.append("    if (type == 'prev') {\n");
 temp.append("      if (startindex == 0) return;\n");
 temp.append("      else {\n");
 temp.append("            startindex -= listsize;\n");
 // Example: start 3, listsize 5: prev gives -2, which is raised to 0.
 temp.append("            if (startindex < 1) startindex =0;\n");
 temp.append("      }\n");
 temp.append("    }\n");
 temp.append("    if (type == 'top') {\n");
 temp.append("            if (startindex == 0) return;\n");
 temp.append("            startindex = 0;\n");
 temp.append("    }\n");
 temp.append("    if (type == 'bottom') {\n");
 // Aims at the last full page: ResultSize 12 and listsize 5 give a start of 7.
 temp.append("            startindex = " + ResultSize + " - listsize;\n");
 temp.append("            if (startindex < 1) startindex = 1;\n");
 temp.append("    }\n");
 // Stores the new start index and the comma-joined checked names in the form before submitting, so
 // the selection survives the page change.
 temp.append("    document." + formName + ".startindex.value = startindex;\n");
 temp.append("    document." + formName + ".selected.value = getChecked().join(\",\");\n");
 // Submit the form after the above javascript:
 temp.append("    document." + formName + ".submit();\n");
 temp.append("  }\n\n");

 temp.append("  //returns the total number of elements in the resultset\n");
 temp.append("  function getResultsSize() {\n");
 temp.append("    return " + ResultSize + ";\n");
 temp.append("  }\n");

 temp.append("  //returns the maximum number of elements to be displayed on one page\n");
 temp.append("  function getListSize() {\n");
 temp.append("    return " + getListSize() + ";\n");
 temp.append("  }\n");

 temp.append("  //returns the starting index of the subset\n");
 temp.append("  function getStartIndex() {\n");
 temp.append("    return " + getStartIndex() + ";\n");
 temp.append("  }\n\n");

 temp.append("  //returns the refnum passed from the URL\n");
 // Returns the refnum parsed on the server, or 0 when the parameter was absent.
 temp.append("  function getRefNum() {\n");
 temp.append("         return " + getRefNum() + ";\n");
 temp.append("  }\n\n");

 temp.append("  //returns the total number of selected elements\n");
 temp.append("  function getCheckedSize() {\n");
 temp.append("         return getChecked().length;\n");
 temp.append("  }\n\n");

 return temp.toString();
 }




 /**
  * Emits shrinkStr, which cuts long strings to strSize characters with "..." in the middle.
  * Defaults (30 and 0) come from the named menu entry when shrinkActionName is given, otherwise
  * from the action itself.
  */
 String getShrinkString(String shrinkActionName) {

 StringBuffer temp = new StringBuffer(200);

 temp.append("  function shrinkStr(initialStr)\n");
 temp.append("  {\n");
 temp.append("    var strSize = 30, charOnRight = 0, strSeparator = \"...\"\n");
 // Every menu entry needs a name, because a missing one makes equals throw NullPointerException.
 if (shrinkActionName != null) {
 	Enumeration menusEnum = menus.elements();
	while (menusEnum.hasMoreElements()) {
		Hashtable menu = (Hashtable)menusEnum.nextElement();
		String shrinkActionName2 = (String) menu.get("name");
  	if (shrinkActionName2.equals(shrinkActionName)) {
 			if (menu.get("strSize") != null) {
  			temp.append("  strSize = " + (String) menu.get("strSize") + "\n");
  		} if (menu.get("charOnRight") != "null") {
  			temp.append("  charOnRight = " + (String) menu.get("charOnRight") + "\n");
  		}
 		}
 	}
 } else {
 	// These values are emitted raw into the script, so they must be numeric text; the emitted code
 	// resets a non-numeric charOnRight to 0.
 	if (action.get("strSize") != null) {
  	temp.append("  strSize = " + (String) action.get("strSize") + "\n");
  } if (action.get("charOnRight") != "null") {
  	temp.append("  charOnRight = " + (String) action.get("charOnRight") + "\n");
  }
 }
 temp.append(" // alert (\"values 1.\"+initialStr+\"(2.)\"+strSize+\"(3.)\"+charOnRight+\"(4.)\"+strSeparator)\n");
 temp.append("     if (initialStr == null)\n");
 temp.append("             return initialStr\n");
 temp.append("     if (isNaN(strSize) || strSize < 0)\n");
 temp.append("             return initialStr\n");
 temp.append("     if (strSize < strSeparator.length+2)\n");
 temp.append("             return initialStr\n");
 temp.append("     if (isNaN(charOnRight) || charOnRight >strSize-3 || charOnRight <0)\n");
 temp.append("             charOnRight = 0\n\n");

 // Example: a 40-character string with strSize 30 and charOnRight 5 keeps its first 22 characters,
 // adds "...", then its last 5, giving 30 characters.
 temp.append("     if (initialStr.length <= strSize)\n");
 temp.append("             return initialStr\n");
 temp.append("     var modifiedStr = initialStr.substr(0,strSize-strSeparator.length-charOnRight) + strSeparator\n");
 temp.append("     modifiedStr += initialStr.substr(initialStr.length-charOnRight,initialStr.length)\n");

 temp.append("     return modifiedStr\n");
 temp.append("   }\n");
 return temp.toString();
 }

 /**
  * addCommonMessages() returns the javascript functions which return the common list messages.
  */
 public String addCommonMessages() {
  // Each message is JavaScript-escaped for a double-quoted literal; listNLS must already be loaded
  // by _jspService.
  StringBuffer temp = new StringBuffer(1000);


	temp.append("function getDeleteAllMessages() {\n");
	temp.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("deleteAll"))+ "\";\n");
	temp.append("}\n");

	temp.append("function getDeleteOneMessage() {\n");
	temp.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("deleteOne"))+ "\";\n");
	temp.append("}\n");

	temp.append("function getCreateMessages() {\n");
	temp.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("createItem"))+ "\";\n");
	temp.append("}\n");
	
	temp.append("function getEmptyListMessage() {\n");
	temp.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("emptyList"))+ "\";\n");
	temp.append("}\n");

  return temp.toString();
 } // end of method addCommonMessages




	//NLS resources and the number of message transports
	Hashtable messagingListNLS = null;
	/**
	 * Holds the bean's row count from the latest request; it drives paging and the choice between
	 * the table and the empty message.
	 */
	int numberOfMessageTransports = 0;
			/**
			 * Set only after _jspx_init succeeds, so a failed load is retried on the next request.
			 */
			private static volatile boolean _jspx_inited = false;
	/**
	 * Ensures that the init parameter is read only once per class.
	 */
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;
	/**
	 * Reads the serialized char[][] of text chunks from a class-path resource next to this class.
	 */
	public final void _jspx_init() throws org.apache.jasper.JasperException {
		java.io.ObjectInputStream ois = null;
		java.io.InputStream is = null;
		try {
			is = this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_MsgMessageTransport_jsp_0.dat");
			ois = new java.io.ObjectInputStream(is);
			_jspx_html_map = (char[][])ois.readObject();
		}
		catch (Exception ex) {
			// Any failure, including a missing resource that leaves the stream null, surfaces as
			// this JasperException.
			throw new org.apache.jasper.JasperException("Unable to open data file");
		}
		finally {
			// Closing the object stream also closes the underlying stream, so the raw stream is
			// closed directly only when wrapping it failed.
			if (ois != null) {
				try {
					ois.close();
				}
				catch (java.io.IOException ex) {
				};
			} else if (is != null) {
				try {
					is.close();
				}
				catch (java.io.IOException ex) {
				};
			}
		}
	}
public void _jspService(HttpServletRequest request, HttpServletResponse  response) throws java.io.IOException, ServletException {

		javax.servlet.jsp.JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		javax.servlet.ServletContext application = null;
		javax.servlet.ServletConfig config = null;
		JspWriter out = null;
	
		
		// Runs before the try block, so a failure reading the init parameter is not routed through
		// the page's exception handling.
		setBooleanIgnoreException();

		
		


		try {
			// Loads the text chunks lazily on the first request, before any chunk is printed.
			if (_jspx_inited == false) {
				_jspx_init();
				_jspx_inited = true;
			}
			_jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			pageContext = _jspxFactory.getPageContext(this, request, response,
						"", false, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			out = pageContext.getOut();
			out.print(_jspx_html_map[0]);
			out.print(_jspx_html_map[1]);
			out.print(_jspx_html_map[2]);
			

			

			out.print(_jspx_html_map[3]);
			out.print(_jspx_html_map[4]);
			out.print(_jspx_html_map[5]);
			out.print(_jspx_html_map[6]);
			out.print(_jspx_html_map[7]);
			out.print(_jspx_html_map[8]);
			out.print(_jspx_html_map[9]);
			out.print(_jspx_html_map[10]);
			

    
		
    
    //To set localization charset
    response.setContentType("text/html;charset=UTF-8");

  
			out.print(_jspx_html_map[11]);

    
    //set response header to clear the browser cache     
    response.setHeader("Pragma", "No-cache");
              
			out.print(_jspx_html_map[12]);

    response.setDateHeader("Expires", 0);
              
			out.print(_jspx_html_map[13]);

    response.setHeader("Cache-Control", "no-cache");
              
			out.print(_jspx_html_map[14]);

    
			out.print(_jspx_html_map[15]);
			out.print(_jspx_html_map[16]);
			out.print(_jspx_html_map[17]);
			out.print(_jspx_html_map[18]);
			out.print(_jspx_html_map[19]);
			out.print(_jspx_html_map[20]);
			out.print(_jspx_html_map[21]);
			out.print(_jspx_html_map[22]);
			out.print(_jspx_html_map[23]);
			out.print(_jspx_html_map[24]);
			out.print(_jspx_html_map[25]);

    


   // New vectors on each request keep action names from an earlier request from leaking into this
   // one's button refresh script.
   singleSelection = new Vector();
     //vector of action names.  Any action which is a singleSelection.
   multipleSelection = new Vector();
     //vector of action names.  Any action which is a multipleSelection.

    
	JSPHelper jhelper2=new JSPHelper(request);
	// Stored in fields so that the helper methods called while the page renders can read them.
	orderByParm = jhelper2.getParameter("orderby");
	selectedParm = jhelper2.getParameter("selected");
	startindexParm = jhelper2.getParameter("startindex");
	listsizeParm = jhelper2.getParameter("listsize");
	actionXMLFileParm = jhelper2.getParameter("ActionXMLFile");
	refnumParm = jhelper2.getParameter("refnum");
	commandContext = (CommandContext)request.getAttribute("CommandContext");
		
  
    // ActionXMLFile must name a known resource; if the lookup returns null, the next line throws
    // NullPointerException, and the catch block at the end handles it.
    Hashtable resourceDirectory =
      (Hashtable)ResourceDirectory.lookup(actionXMLFileParm);
    action = (Hashtable)resourceDirectory.get("action");
    // The menu entry is turned into a Vector for addActions and getShrinkString.
    menus = Util.convertToVector(action.get("menu"));
    
      listNLS = (Hashtable)ResourceDirectory.lookup("common.listNLS", getLocale());
   

			out.print(_jspx_html_map[26]);

    
    

  
			out.print(_jspx_html_map[27]);

							int _jspx_beanCreated = 0;

										


  			ProfileDataBean messagingList = null;

			// Reuses a request-scoped bean named messagingList if one exists, otherwise
			// instantiates one and stores it; locking on the request keeps this check-and-create
			// step atomic.
			synchronized (request) {
				messagingList = (ProfileDataBean)pageContext.getAttribute("messagingList", PageContext.REQUEST_SCOPE);
				if (messagingList == null){
					_jspx_beanCreated = 1;
					try {
						messagingList = (ProfileDataBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.messaging.databeans.ProfileDataBean");
					}
					catch (Exception exc) {
						throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.messaging.databeans.ProfileDataBean" );
					}

  
    		pageContext.setAttribute("messagingList", messagingList, PageContext.REQUEST_SCOPE);
    		
    	}
			}
			// This chunk is printed only when the bean was created here rather than found in the
			// request.
			if (_jspx_beanCreated == 1){

  
			out.print(_jspx_html_map[28]);

  
			}





			out.print(_jspx_html_map[29]);

			out.print(_jspx_html_map[30]);
			out.print(_jspx_html_map[31]);

	
	CommandContext commandContext1 = (CommandContext)request.getAttribute("CommandContext");
	Integer store_ID = commandContext1.getStoreId();
	try {
		//set NLS !!!
		messagingListNLS =  (Hashtable) ResourceDirectory.lookup("adminconsole.MsgMessagingNLS", getLocale());


		//sets the store_ID field in the DataBean
		messagingList.setStore_ID(store_ID);
		//activate the DataBean
		DataBeanManager.activate(messagingList, request);
	} catch (ECSystemException ex) {
		// An activation or lookup failure is shown through ExceptionHandler, and the method
		// returns without printing the rest of the page; finally still flushes and releases the
		// page context.
		ExceptionHandler.displayJspException(request, response, ex);
		return;
	} catch (Exception ex) {
		ExceptionHandler.displayJspException(request, response, ex);
		return;
	}
	// The row count is read only after activation has loaded the store's profiles.
	if (messagingList != null) {
		this.numberOfMessageTransports = messagingList.getSize();
	}

  
			out.print(_jspx_html_map[32]);
out.print( fHeader );
			out.print(_jspx_html_map[33]);
// The title goes out raw, while the strings at the following script positions are
// JavaScript-escaped.
out.print( messagingListNLS.get("messagingMsgTypeTitle"));
			out.print(_jspx_html_map[34]);
out.print( numberOfMessageTransports);
			out.print(_jspx_html_map[35]);
out.print( "store_id");
			out.print(_jspx_html_map[36]);
out.print( store_ID);
			out.print(_jspx_html_map[37]);
out.print( "profile_id" );
			out.print(_jspx_html_map[38]);
out.print( "-1");
			out.print(_jspx_html_map[39]);
// JavaScript-escaped because the string lands inside an emitted script.
out.print( UIUtil.toJavaScript((String) messagingListNLS.get("messagingMsgTypeAddBCTTitle")));
			out.print(_jspx_html_map[40]);
out.print( "store_id");
			out.print(_jspx_html_map[41]);
out.print( store_ID);
			out.print(_jspx_html_map[42]);
out.print( UIUtil.toJavaScript((String) messagingListNLS.get("messagingTransportConfigureNote")));
			out.print(_jspx_html_map[43]);
out.print( UIUtil.toJavaScript((String) messagingListNLS.get("messagingMsgTypeEditBCTTitle")));
			out.print(_jspx_html_map[44]);
out.print( "store_id");
			out.print(_jspx_html_map[45]);
out.print( store_ID);
			out.print(_jspx_html_map[46]);
out.print( UIUtil.toJavaScript((String) messagingListNLS.get("messagingMsgTypeEditBCTTitle")));
			out.print(_jspx_html_map[47]);
out.print( UIUtil.toJavaScript((String) messagingListNLS.get("messagingMsgTypeDeleteQuestion")));
			out.print(_jspx_html_map[48]);
out.print( UIUtil.toJavaScript((String) messagingListNLS.get("messagingMsgTypeDeleteNote")));
			out.print(_jspx_html_map[49]);
out.print( getRefNum());
			out.print(_jspx_html_map[50]);

	    //start of top scroller
	    int startindex = getStartIndex();
	    // endIndex is clipped to the row count: start 10, size 5 and 12 rows give 15, cut back to
	    // 12.
	    int listsize = getListSize();
	    int endIndex = getStartIndex() + getListSize();
	    if (endIndex > numberOfMessageTransports) endIndex = numberOfMessageTransports;
	    int totalrecords = numberOfMessageTransports;
	    // Ceiling division: 12 records with listsize 5 give (12+4)/5 = 3 pages.
	    int totalPages = ((totalrecords + listsize - 1) / listsize);

  
			out.print(_jspx_html_map[51]);
out.print( comm.addControlPanel("adminconsole.MsgMessageTransport", totalPages, totalrecords, commandContext1.getLocale()) );
			out.print(_jspx_html_map[52]);
    //End of top scroller
    
		  if (numberOfMessageTransports>0) {


  
			out.print(_jspx_html_map[53]);
out.print( addHiddenVars() );
			out.print(_jspx_html_map[54]);
out.print( comm.startDlistTable((String) messagingListNLS.get("messagingMsgTypeTableDesc")));
			out.print(_jspx_html_map[55]);
out.print( comm.startDlistRowHeading());
			out.print(_jspx_html_map[56]);
out.print( comm.addDlistCheckHeading());
			out.print(_jspx_html_map[57]);
out.print( comm.addDlistColumnHeading((String) messagingListNLS.get("messagingMsgTypeMsgTypeColumn"), null, false));
			out.print(_jspx_html_map[58]);
out.print( comm.addDlistColumnHeading((String) messagingListNLS.get("messagingMsgTypeMsgSeverityColumn"), null, false));
			out.print(_jspx_html_map[59]);
out.print( comm.addDlistColumnHeading((String) messagingListNLS.get("messagingMsgTypeMsgTransportColumn"), null, false));
			out.print(_jspx_html_map[60]);
out.print( comm.endDlistRow());
			out.print(_jspx_html_map[61]);
    int colorKey=1;
    String refnumsURLParms = null;
    int i=0;
		// Renders only the rows from the start index up to endIndex.
		for ( i=getStartIndex(); i<endIndex; i++) {
			// Builds the row key from six bean fields joined with &amp;, since it is placed inside
			// HTML; the key serves both as the checkbox value and as the argument to the edit
			// link.
			refnumsURLParms = "profile_id=" + messagingList.getProfile_ID(i) 
							+ "&amp;" + "transport_id" + "=" + messagingList.getTransport_ID(i)
							+ "&amp;" + "msgtype_id" + "=" + messagingList.getMsgType_ID(i)
							+ "&amp;" + "deviceformat_id" + "=" + messagingList.getDeviceFormat_ID(i)
							+ "&amp;" + "lowpriority" + "=" + messagingList.getLowPriority(i)
							+ "&amp;" + "highpriority" + "=" +  messagingList.getHighPriority(i);

  
			out.print(_jspx_html_map[62]);
out.print( comm.startDlistRow(colorKey));
			out.print(_jspx_html_map[63]);
out.print( comm.addDlistCheck(refnumsURLParms, "none"));
			out.print(_jspx_html_map[64]);
// Shows the localized message type name when the NLS table has one for the raw name, and the raw
// name otherwise.
out.print( comm.addDlistColumn(		UIUtil.toHTML(messagingListNLS.get(messagingList.getMsgTypeName(i)) != null ? (String) messagingListNLS.get(messagingList.getMsgTypeName(i)) : messagingList.getMsgTypeName(i)),
							"javascript:changeMessageTransportBySelect('" + refnumsURLParms + "');"));
			out.print(_jspx_html_map[65]);
// The priority cell reads as low and high joined by " - ", for example "1 - 5".
out.print( comm.addDlistColumn(		UIUtil.toHTML(messagingList.getLowPriority(i) + " - " + messagingList.getHighPriority(i)),
							"none"));
			out.print(_jspx_html_map[66]);
out.print( comm.addDlistColumn(		UIUtil.toHTML(messagingListNLS.get(messagingList.getTransportName(i)) != null ? (String) messagingListNLS.get(messagingList.getTransportName(i)) : messagingList.getTransportName(i)),
							"none"));
			out.print(_jspx_html_map[67]);
out.print( comm.endDlistRow());
			out.print(_jspx_html_map[68]);

      // Alternates row styles 1 and 2, so consecutive rows differ.
      if( colorKey == 1) {
        colorKey = 2;
      } else {
        colorKey = 1;
      }
   
		}



  
			out.print(_jspx_html_map[69]);
out.print( comm.endDlistTable() );
			out.print(_jspx_html_map[70]);

		 } else { 
		 
			// Printed instead of the table when the store has no message transports.
			out.println("<p>&nbsp;</p><p><blockquote>"); 
			out.println(messagingListNLS.get("messagingMsgTypeNoAvail"));
			out.println("</blockquote></p>");
			
		} // end of if numberOfMessageTransports > 0


  
			out.print(_jspx_html_map[71]);

		} catch( Exception ie ) {
			// Discards any buffered partial output before the page context handles the error, so
			// the error display is not mixed with half a page.
			if( out != null && out.getBufferSize() != 0 )
				out.clearBuffer();
			if (pageContext == null) throw new ServletException(ie);
			pageContext.handlePageException(ie);	
		} catch( Throwable t ) {
			if( out != null && out.getBufferSize() != 0 )
				out.clearBuffer();
			if (pageContext == null) throw new ServletException(t);
			// Errors that are not Exceptions are wrapped in an Exception because
			// handlePageException is given an Exception here.
			pageContext.handlePageException(new Exception(t.getMessage(), t));	
		} finally {
			if( out != null )
			out.flush();
			// Releasing the page context returns it to the factory once each request ends.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
/**
 * Reads the jsp.repeatTag.ignoreException init parameter once per class; only a case-insensitive
 * "true" clears throwException.
 */
private void setBooleanIgnoreException() {
	if (checkedAttributeIgnoreException) return;
	checkedAttributeIgnoreException = true;
	String attr=getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	if (attr != null && attr.toLowerCase().equals("true")) throwException = false;
}
}
