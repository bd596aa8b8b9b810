/*
 * Renders the order-management page that lists the items of one or two orders so a user can select
 * items and move them between those orders, with paging, sortable columns, selection checkboxes
 * and script that enables or disables toolbar buttons. Each request runs _jspService, which prints
 * static HTML chunks loaded once from a serialized resource, interleaved with values computed for
 * the request. The request parameters and the action and menu tables are copied into instance
 * fields at the start of each request, and the helper methods read those fields to emit
 * JavaScript, so the helpers only work after _jspService has filled them. Because the class
 * implements SingleThreadModel, the container serves one request per instance at a time, which
 * keeps these per-request fields from being shared between requests. Rows come from an
 * OrderItemListDataBean activated with the order ids, and only the window from startIndex to
 * startIndex plus listSize is printed, with alternating row styles.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.optools.order.beans.OrderItemListDataBean;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.utils.TimestampHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _OrderItemsAllocationPageB2C_jsp_0 extends HttpJspBase implements SingleThreadModel  {

	/**
	 * Table of HTML fragments filled by _jspx_init and shared by all instances; _jspService prints
	 * entries 0 through 97 by index in a fixed order, so the resource must hold at least 98
	 * arrays.
	 */
	static char _jspx_html_data[][] = null;

	static final String fHeader = "";

    /**
     * sortGif uses sortonImage for the column the list is currently sorted by and sortoffImage for
     * every other column.
     */
    public static final String sortoffImage = "/wcs/images/tools/list/up_arrow.gif";
    public static final String sortonImage = "/wcs/images/tools/list/up_arrow3.gif";

	/**
	 * Raw request parameters, overwritten at the start of each request and null when the parameter
	 * is absent; addHiddenVars, getChecked and the paging helpers read them to carry list state
	 * into the next request.
	 */
	String selectedParm = null;
	String orderByParm = null;
	String actionXMLFileParm = null;
	String startindexParm = null;
	String listsizeParm = null;
	String refnumParm = null;

    /**
     * The "action" sub-table of the resource named by ActionXMLFile; getURL, getHelp, loadFrames
     * and getShrinkString read their templates and settings from it.
     */
    Hashtable action = null;
    /**
     * Names of menu actions that addActions classifies as single or multiple selection;
     * generateRefreshFunctions reads them, so addActions must run before refreshButtons for the
     * button script to cover any menu.
     */
    Vector singleSelection = null;
    Vector multipleSelection = null;
    /**
     * Each element is a Hashtable describing one menu entry, with keys such as name, action and
     * selection.
     */
    Vector menus = null;
    /**
     * Localized list texts for the request locale, used for the sort icon alt text and the
     * confirmation messages.
     */
    Hashtable listNLS = null;
	/**
	 * Taken from the "CommandContext" request attribute in _jspService; getLocale dereferences it,
	 * so it must be set first.
	 */
	CommandContext commandContext = null;

	public CommandContext getCommandContext() {
		return commandContext;
	}

	public Locale getLocale() {
		return getCommandContext().getLocale();
	}

	/**
	 * Parses the startindex parameter; an absent or empty value gives 0, and a non-numeric value
	 * throws NumberFormatException from the Integer constructor.
	 */
	public int getStartIndex() {
		int startIndex = 0;
		if (startindexParm != null && !startindexParm.equals("")) {
			startIndex = new Integer(startindexParm).intValue();
		}
		return startIndex;
	}

	/**
	 * Parses the listsize parameter, defaulting to 5 rows when it is absent or empty; for example
	 * listsize=10 gives 10 and no listsize gives 5.
	 */
	public int getListSize() {
		int listSize = 0;
		if (listsizeParm != null && !listsizeParm.equals("")) {
			listSize = new Integer(listsizeParm).intValue();
		} else {
			listSize = 5;
		}
		return listSize;
	}

	/**
	 * Parses refnum with 0 as the default; the result is baked into the client-side getRefNum
	 * function.
	 */
	public int getRefNum() {
		int refnum = 0;
		if (refnumParm != null && !refnumParm.equals("")) {
			refnum = new Integer(refnumParm).intValue();
		}
		return refnum;
	}

	/**
	 * Builds the hidden inputs that send the list state back on the next submit. The orderby value
	 * is written under both orderby and ob, startindex is left empty so the paging script can fill
	 * it, and CTS holds the current time in milliseconds so each submitted URL differs. A null
	 * parameter passes through htmlText unchanged and is written as the text null.
	 */
	public String addHiddenVars() {
		StringBuffer buf = new StringBuffer(1000);
		buf.append("<INPUT TYPE='hidden' NAME='selected' VALUE='" + htmlText(selectedParm) + "'>\n");
		buf.append("<INPUT TYPE='hidden' NAME='orderby' VALUE='" + htmlText(orderByParm) + "'>\n");
		buf.append("<INPUT TYPE='hidden' NAME='ob' VALUE='" + htmlText(orderByParm) + "'>\n");
		buf.append("<INPUT TYPE='hidden' NAME='CTS' VALUE='" + System.currentTimeMillis() + "'>\n");
		buf.append("<INPUT TYPE='hidden' NAME='startindex' VALUE=''>\n");
		buf.append("<INPUT TYPE='hidden' NAME='listsize' VALUE='" + htmlText(listsizeParm) + "'>\n");
		buf.append("<INPUT TYPE='hidden' NAME='refnum' VALUE='" + htmlText(refnumParm) + "'>\n");
		buf.append("<INPUT TYPE='hidden' NAME='ActionXMLFile' VALUE='" + htmlText(actionXMLFileParm) + "'>\n");
		return buf.toString();
	}

	/**
	 * Escapes a value for HTML output while passing null through unchanged.
	 */
	private static String htmlText(String value) {
		return (value == null) ? null : UIUtil.toHTML(value);
	}

	/**
	 * Escapes a value for use inside a JavaScript string literal while passing null through
	 * unchanged.
	 */
	private static String jsText(String value) {
		return (value == null) ? null : UIUtil.toJavaScript(value);
	}

	/**
	 * The name select_deselect is skipped by getChecked and selectDeselectAll, so this master
	 * checkbox is never counted as a selected item.
	 */
	public String selectAll_deselectAll() {
		return("<input name=\"select_deselect\" type=\"checkbox\" value=\"Select Deselect All\" onClick=\"selectDeselectAll();\">");
	}

	/**
	 * Chooses the highlighted arrow for the literal value SETCABC or for the column equal to the
	 * current orderby parameter. For example, with orderby=shipDate, sortGif("shipDate") shows
	 * up_arrow3.gif and sortGif("productName") shows up_arrow.gif. The alt text comes from the
	 * "sort" entry of listNLS.
	 */
	public String sortGif(String pValue) {
		String image;
		String strTemp = "<IMG BORDER=0 SRC='";
		if (pValue.equals("SETCABC")) {
			image = strTemp + sortonImage;
		} else if (pValue.equals(orderByParm)) {
			image = strTemp + sortonImage;
		} else {
			image =  strTemp + sortoffImage;
		}
		return(image + "' alt='" + UIUtil.toJavaScript((String)listNLS.get("sort")) + "'>");
	}

	/**
	 * Builds a link whose click writes pValue into the form's orderby field and calls the
	 * client-side getURL; returning false stops the browser from following the empty href.
	 */
	public String orderBy(String pForm, String pValue) {
		String str = "<a href=\"\"; onClick=\"document." + pForm + ".orderby.value='" + pValue + "';getURL();" + "return false;\">";
		str += sortGif(pValue);
		str += "</a>";
		return str;
	}

	public String getURL(String pForm) throws ECSystemException {
		String tmp = (String)action.get("default");
		String func = null;
		if (tmp.trim().length()==0) {
			func = "document."+pForm+".submit();";
		} else {
			tmp = Util.replace(tmp, "orderby", "ob");
			tmp = Util.replace(tmp, "SELECTED", "'+getChecked()+'&orderby="+"'+document."+pForm+".orderby.value+'");
			tmp = Util.replace(tmp, "DISPLAY", "CTS"+System.currentTimeMillis()+"&ActionXMLFile="+actionXMLFileParm+"&DISPLAY");
			func = tmp;
		}
		return "function getURL() { \n  "+func+"\n  return;\n"+"}\n";
	}

	/**
	 * Concatenates the disabling script for each button name in order; an empty vector yields an
	 * empty string.
	 */
	public String disableButton(Vector buttons) {
		StringBuffer buffer = new StringBuffer(1000);
		String tmpString;
		Enumeration e = buttons.elements();
		while (e.hasMoreElements()) {
			tmpString = (String)e.nextElement();
			buffer.append(disableButton(tmpString));
		}
		return(buffer.toString());
	}

	/**
	 * Emits script that, only if parent.buttons.buttonForm has a <name>Button element, gives it
	 * class and id 'disabled' and sets the global flag <name>Button to true; a missing button
	 * produces no effect in the browser.
	 */
	public String disableButton(String buttonName) {
		StringBuffer buffer = new StringBuffer(1000);
		buffer.append("if (parent.buttons.buttonForm."+buttonName+"Button) {\n");
		buffer.append("  parent.buttons.buttonForm."+buttonName+"Button.disabled=false;\n");
		buffer.append("  parent.buttons.buttonForm."+buttonName+"Button.className='disabled';\n");
		buffer.append("  parent.buttons.buttonForm."+buttonName+"Button.id='disabled';\n");
		buffer.append(buttonName+"Button=true;\n");
		buffer.append("}\n");
		return(buffer.toString());
	}

	/**
	 * Concatenates the enabling script for each name; an empty vector yields an empty string.
	 */
	public String enableButton(Vector buttons) {
		String s = "";
		Enumeration e = buttons.elements();
		while (e.hasMoreElements()) {
			s += enableButton((String)e.nextElement());
		}
		return(s);
	}

	/**
	 * Emits script that, only if the button exists in the buttons frame, gives it class and id
	 * 'enabled' and clears the global flag <name>Button.
	 */
	public String enableButton(String buttonName) {
		StringBuffer buffer = new StringBuffer(1000);
		buffer.append("if (parent.buttons.buttonForm."+buttonName+"Button) {\n");
			buffer.append("  parent.buttons.buttonForm."+buttonName+"Button.disabled=false;\n");
			buffer.append("  parent.buttons.buttonForm."+buttonName+"Button.className='enabled';\n");
			buffer.append("  parent.buttons.buttonForm."+buttonName+"Button.id='enabled';\n");
			buffer.append(buttonName+"Button=false;\n");
		buffer.append("}\n");
		return buffer.toString();
	}

	/**
	 * Same as getChecked(pForm, null), so every checkbox in the form is considered.
	 */
	public String getChecked(String pForm) {
		return(getChecked(pForm, null));
	}

	/**
	 * Emits getChecked(), which returns the names of the selected checkboxes. Each call starts
	 * from the ids in the selected parameter, so items chosen on other pages stay in the result
	 * even though their checkboxes are not in the form. While frameLoaded is false, the first call
	 * ticks the matching checkboxes and sets the flag. Later calls add names that are now checked
	 * and remove names that are now unchecked. For example, with selected=3,7 and boxes 7 and 9 on
	 * the page, unchecking 7 and checking 9 returns [3, 9].
	 */
	public String getChecked(String pForm, String pFilter) {
		StringBuffer buffer = new StringBuffer(1000);
		String[] toBeChecked = null;

		if (selectedParm != null) {
			toBeChecked = Util.tokenize(selectedParm, ",");
		}

		buffer.append("function getChecked() {\n");
		buffer.append("  var checkeds = new Vector;\n");

		// A first token of SELECTED means the placeholder was never replaced, so no ids are
		// seeded.
		if (toBeChecked != null && toBeChecked.length >= 1 && !toBeChecked[0].equals("SELECTED")) {
			for (int i=0; i < toBeChecked.length; i++) {
				buffer.append("    checkeds.addElement(\"" + jsText(toBeChecked[i]) + "\");\n");
			}
		}

		buffer.append("  if (!isFrameLoaded()) {\n");
		buffer.append("    for (var i=0; i<document." + pForm + ".elements.length; i++) {\n");
		buffer.append("      var e = document." + pForm + ".elements[i];\n");
		buffer.append("      if (e.type == 'checkbox') {\n");
		buffer.append("        if (e.name != 'select_deselect' && checkeds.contains(e.name)) {\n");
		buffer.append("          e.checked = true;\n");
		buffer.append("        }\n");
		buffer.append("      }\n");
		buffer.append("    }\n");
		buffer.append("    setFrameLoaded(true);\n");
		buffer.append("    return checkeds.container;\n");
		buffer.append("  }\n");

		buffer.append("  for (var i=0; i<document." + pForm + ".elements.length; i++) {\n");
		buffer.append("    var e = document." + pForm + ".elements[i];\n");

		// With a filter, only checkboxes whose name contains the filter text take part in the
		// checked/unchecked sync.
		if (pFilter == null) {
			buffer.append("    if (e.type == 'checkbox') {\n");
		} else {
			buffer.append("    if (e.type == 'checkbox' && e.name.indexOf('" + pFilter + "') != -1) {\n");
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
	 * Emits selectDeselectAll(), which copies the master checkbox state onto every other form
	 * element and then calls refreshButtons so the toolbar matches the new selection.
	 */
	public String selectDeselectAll(String pForm) {
		StringBuffer buffer = new StringBuffer(1000);
		buffer.append("function selectDeselectAll() {\n");
		buffer.append("  for (var i=0; i<document." + pForm + ".elements.length; i++) {\n");
		buffer.append("     var e = document." + pForm + ".elements[i];\n");
		buffer.append("     if (e.name != 'select_deselect') {\n");
		buffer.append("       e.checked = document." + pForm + ".select_deselect.checked;\n");
		buffer.append("     }\n");
		buffer.append("  }\n"); 
		buffer.append("  refreshButtons();\n");
		buffer.append("}\n");
		return buffer.toString();
	}

	/**
	 * Emits getHelp(), which returns the helpKey entry of the action table inside a single-quoted
	 * string.
	 */
	public String getHelp() {
		StringBuffer buffer = new StringBuffer(1000);
		buffer.append("function getHelp() {\n");
			buffer.append("    return '" + action.get("helpKey") + "';\n");
		buffer.append("}\n");
		return(buffer.toString());
	}

	/**
	 * All refreshButtons overloads delegate to generateRefreshFunctions, and the emitted script
	 * comes only from the two selection vectors.
	 */
	public String refreshButtons() {
		return(generateRefreshFunctions(null));
	}

	public String refreshButtons(String pForm) {
		return(generateRefreshFunctions(pForm));
	}

	public String refreshButtons(int resultsSize) {
		return(generateRefreshFunctions(String.valueOf(resultsSize)));
	}

	/**
	 * Emits refreshButtons(). It counts the checked items: single-selection buttons are enabled
	 * only when exactly one is checked, and multiple-selection buttons whenever at least one is.
	 * For example, 0 checked disables both groups, 1 enables both, and 3 disables the single group
	 * and enables the multiple group.
	 */
	public String generateRefreshFunctions(String pForm) {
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
	 * Emits the frameLoaded flag and loadFrames(). When the parent has a scrollcontrol frame,
	 * frameLoaded starts false so the next getChecked call restores the saved selection onto the
	 * checkboxes; otherwise no restore happens. The action's buttons template is then run with
	 * THIS replaced by the action file plus any selection. The scrollcontrol script runs if
	 * configured, and otherwise the scrollcontrol frame is reset to a blank page.
	 */
	public String loadFrames() throws ECSystemException {
		action.get("title").toString();

		// For example, ActionXMLFile=order.list with selected=3,7 gives "order.list&selected=3,7",
		// so the buttons frame sees the current selection.
		String xmlFilePlus = null;
		if (selectedParm != null) {
			xmlFilePlus = actionXMLFileParm + "&selected=" + selectedParm;
		}
		else {
			xmlFilePlus = actionXMLFileParm;
		}

		String buttonString = null;
		if (action.get("buttons") != null) {
			buttonString = Util.replace(action.get("buttons").toString(),"THIS",xmlFilePlus);
		}

		// UNDEFINED is a sentinel: when it is emitted, the client-side comparison is false and the
		// blank-page branch runs.
		String scrollcontrol = (String) action.get("scrollcontrol");
		if (scrollcontrol ==null) {
			scrollcontrol = "UNDEFINED";
		}

		StringBuffer buffer = new StringBuffer(5000);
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
		buffer.append("    " + buttonString + ";\n");
		buffer.append("    if (\"" + scrollcontrol + "\" != \"UNDEFINED\"){\n");
		buffer.append("      " + scrollcontrol + "\n");
		buffer.append("    }\n");
		buffer.append("    else {\n");
		buffer.append("        if (defined(parent.scrollcontrol)) { \n");
		buffer.append("            parent.scrollcontrol.location.replace('/wcs/tools/common/blank.html');\n");
		buffer.append("        }\n");
		buffer.append("    }\n");
		buffer.append("}\n");
		return buffer.toString();
	}

	/**
	 * Emits one <name>Action function per menu entry and inserts a CTS timestamp before DISPLAY.
	 * Multiple-selection actions return when nothing is checked and pass the checked ids joined by
	 * commas. Single-selection actions use a passed code directly, and otherwise need exactly one
	 * checked id. Any other action runs its script with no checks. Each name is recorded once in
	 * the matching vector. For example, "go(getRefNum())" as a single action becomes "go(code);"
	 * when called with an argument and "go(checked.join(','))" when called without one.
	 */
	public String addActions() throws ECSystemException {
		StringBuffer buffer = new StringBuffer(50000);
		if (menus != null) {
			Enumeration elements = menus.elements();
			Hashtable menu;
			while (elements.hasMoreElements()) {
				menu = (Hashtable) elements.nextElement();
				String selection = "";
				if (menu.get("selection") != null) {
					selection = menu.get("selection").toString().trim();
				}
				// Every menu entry needs name and action keys; a missing key throws
				// NullPointerException from toString.
				String name = menu.get("name").toString().trim();
				String func = menu.get("action").toString().trim();
				func = Util.replace(func,"DISPLAY","CTS="+System.currentTimeMillis()+"&DISPLAY");
				if (selection.equals("multiple")) {
					if (!multipleSelection.contains(name)) {
						multipleSelection.addElement(name);
					}
					buffer.append("function " + name + "Action() {\n");
						buffer.append("  var checked = getChecked();\n");
						buffer.append("  if (checked.length == 0) {\n");
							buffer.append("    return;\n");
						buffer.append("  }\n");
						func = Util.replace(func,"getRefNum()","checked.join(',')");
						buffer.append("  "+func+"\n");
					buffer.append("}\n");
				}
				else if (selection.equals("single")) {
					if (!singleSelection.contains(name)) {
						singleSelection.addElement(name);
					}
					buffer.append("function " + name + "Action(code) {\n");
						buffer.append("  if (arguments.length != 0) {\n");
							// codeFunc is derived before func is rewritten below, so the argument
							// path substitutes code into the original template.
							String codeFunc = Util.replace(func,"getRefNum()","code");
							buffer.append("    "+codeFunc+";\n");
							buffer.append("    return;\n");
					  	buffer.append("  }\n");
						buffer.append("  var checked = getChecked();\n");
						buffer.append("  if (checked.length == 0) {\n");
							buffer.append("    return;\n");
						buffer.append("  }\n");
						buffer.append("  if (checked.length > 1) {\n");
							buffer.append("    return;\n");
						buffer.append("  }\n");
						func = Util.replace(func,"getRefNum()","checked.join(',')");
						buffer.append("  "+func+"\n");
					buffer.append("}\n");
				}
				else {
					buffer.append("function " + name + "Action() {\n");
						buffer.append("  "+func+";\n");
					buffer.append("}\n");
				}
			}
		}
		return buffer.toString();
	}

	/**
	 * Converts the total result count to text; both overloads emit the same paging script.
	 */
	String addScrolling(String pForm, int pValue) {
		return getScrollControlFunctions(pForm, String.valueOf(pValue));
	}

	String addScrolling(String pForm, String pValue) {
		return getScrollControlFunctions(pForm, pValue);
	}

	/**
	 * Emits gotoindex and accessor functions with the server-side start index, page size, refnum
	 * and total baked in; pValue is inserted as a JavaScript expression. With start 0, size 5 and
	 * total 12, next gives 5, next from 10 gives 15 and stops because 15 >= 12, prev from 5 gives
	 * 0, and bottom gives 7. With a total of 3, bottom gives -2, which is raised to 1. Before
	 * submitting, gotoindex stores the current selection in the selected field so getChecked can
	 * restore it on the next page.
	 */
	String getScrollControlFunctions(String pForm, String pValue) {
		StringBuffer buffer = new StringBuffer(400);
		buffer.append("//submits the form, and browses to the next, prev, parent or bottom of the list, depending on the value of type\n")
        .append("  function gotoindex(type){ \n")
        .append("    var startindex = " + getStartIndex() + ";\n")
        .append("    var listsize = " + getListSize() + ";\n")
        .append("    if (type == 'next') {\n")
        .append("      startindex = startindex+listsize;\n")
        .append("      if (startindex >= " + pValue + ") return;\n")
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
        .append("            startindex = " + pValue + " - listsize;\n")
        .append("            if (startindex < 1) startindex = 1;\n")
        .append("    }\n")
        .append("    document." + pForm + ".startindex.value = startindex;\n")
        .append("    document." + pForm + ".selected.value = getChecked().join(\",\");\n")
        .append("    document." + pForm + ".submit();\n")
        .append("  }\n\n")
        .append("  //returns the total number of elements in the resultset\n")
        .append("  function getResultsSize() {\n")
        .append("    return " + pValue + ";\n")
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
		return buffer.toString();
	}

  /**
   * Emits shrinkStr(), which shortens long display strings. By default strSize is 30 and
   * charOnRight is 0. When rootmnu is given, the menu entry with that name supplies the overrides,
   * and menus must then be non-null. Otherwise the action table supplies them. The override values
   * are inserted as raw script text.
   */
  String getShrinkString(String rootmnu) {
	StringBuffer buffer = new StringBuffer(200);
	buffer.append("  function shrinkStr(initialStr)\n")
        .append("  {\n")
        .append("    var strSize = 30, charOnRight = 0, strSeparator = \"...\"\n");
    if (rootmnu != null) {
		 Enumeration elements = menus.elements();
		 Hashtable menuH;
		 while (elements.hasMoreElements())
		  {
			 menuH = (Hashtable) elements.nextElement();
		     if(((String) menuH.get("name")).equals(rootmnu) )
		     {
  				if (menuH.get("strSize") != null)
	  				buffer.append("  strSize = " + ((String) menuH.get("strSize")) + "\n");				
				if (menuH.get("charOnRight") != "null")  				
   				    buffer.append("  charOnRight = " + ((String) menuH.get("charOnRight")) + "\n");				
             }
		 }
	}
	else {
  		if (action.get("strSize") != null)
			buffer.append("  strSize = " + ((String) action.get("strSize")) + "\n");				
		if (action.get("charOnRight") != "null")  				
		    buffer.append("  charOnRight = " + ((String) action.get("charOnRight")) + "\n");				
	}
        // Client-side rules: null, a non-numeric or negative size, and a size below the separator
        // length plus 2 return the input unchanged, and an out-of-range charOnRight becomes 0.
        // With strSize 10 and charOnRight 2, "abcdefghijklmn" keeps 10-3-2=5 leading characters
        // and gives "abcde...mn".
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
	return buffer.toString();
}



	/**
	 * This method adds JavaScript code for generating custom list
	 * confirmation messages from the accompanying NLS properties files.
	 */
	public String addCommonMessages() {
		// Each emitted function returns one listNLS entry (deleteAll, deleteOne, createItem,
		// emptyList) escaped for a double-quoted script string.
		StringBuffer buffer = new StringBuffer(1000);

		buffer.append("function getDeleteAllMessages() {\n");
			buffer.append("    return \"" + UIUtil.toJavaScript((String) listNLS.get("deleteAll")) + "\";\n");
		buffer.append("}\n");

		buffer.append("function getDeleteOneMessage() {\n");
			buffer.append("    return \"" + UIUtil.toJavaScript((String) listNLS.get("deleteOne")) + "\";\n");
		buffer.append("}\n");

		buffer.append("function getCreateMessages() {\n");
			buffer.append("    return \"" + UIUtil.toJavaScript((String) listNLS.get("createItem")) + "\";\n");
		buffer.append("}\n");
		
		buffer.append("function getEmptyListMessage() {\n");
			buffer.append("    return \"" + UIUtil.toJavaScript((String) listNLS.get("emptyList")) + "\";\n");
		buffer.append("}\n");
		
		return(buffer.toString());
	}
	

	/**
	 * Activates a catalog entry bean for the id and returns its description name. A null name or
	 * any exception during activation or lookup gives an empty string, so one unreadable catalog
	 * entry leaves a blank cell instead of aborting the list.
	 */
	public String getOrderItemName(String catEntryId, HttpServletRequest req){
		String productName = null;
		try{
			CatalogEntryDataBean myCatEntry = new CatalogEntryDataBean();
			myCatEntry.setCatalogEntryID(catEntryId);
			DataBeanManager.activate(myCatEntry, req);
			productName =myCatEntry.getDescription().getName();
			if(productName == null){
				productName = "";
			}
		}catch(Exception e){
			productName = "";
		}
		return productName;
	}

	/**
	 * Formats with the locale's grouping and decimal symbols; for example 1234.5 gives "1,234.5"
	 * for Locale.US and "1.234,5" for Locale.GERMANY, and 2.0 gives "2".
	 */
	public String getFormattedQuantity(double quantity, Locale locale){
		java.text.NumberFormat nf = java.text.NumberFormat.getNumberInstance(locale);
		return nf.format(quantity);
	}

	/**
	 * Set after _jspx_init succeeds; a failed load leaves it false, so the next request tries
	 * again.
	 */
	static private volatile boolean _jspx_inited = false;
    /**
     * Static flags set by setBooleanIgnoreException on its first call and shared by every
     * instance.
     */
    static private boolean checkedAttributeIgnoreException = false;
    static private boolean throwException = true;

  /**
   * Reads the serialized char[][] fragment table from the classpath resource beside this class.
   * Any failure, including a resource that is not found, is turned into a JasperException. Closing
   * the ObjectInputStream also closes the stream it wraps, so the raw stream is closed separately
   * only when the wrapper was never created.
   */
  public final void _jspx_init() throws JasperException {

    ObjectInputStream in = null;
    InputStream is = null;
    int count = 0;

    try {
      is = this.getClass().getClassLoader().
        getResourceAsStream("tools/order/"+
                            "_OrderItemsAllocationPageB2C_jsp_0.dat");

      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      if (in != null) {
        try { in.close(); } catch (IOException ioe) {}
      } else if (is != null) {
        try { is.close(); } catch (IOException ioe) {}
      }
    }
  }

  /**
   * Per request: load the fragments once, create the page context, reset and read the list state,
   * look up the action and NLS tables, activate the orders and their item list, then print the
   * headings and the current page of rows.
   */
  public void _jspService(HttpServletRequest request, 
						  HttpServletResponse response) 
    throws IOException, ServletException {

    JspFactory factory = null;
    PageContext pageContext = null;

	Object page = null;
	Object config =  null;
    JspWriter out = null;
	_OrderItemsAllocationPageB2C_jsp_0 _jspx_page = this;

	Object val = null;

    setBooleanIgnoreException();

    try {

      // Fragments must be loaded before the first out.print of _jspx_html_data.
      if (! _jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
	  factory = JspFactory.getDefaultFactory();
	  response.setContentType("text/html;charset=Cp1252");
	  // The page context is created without a session, with an 8192-byte buffer and auto-flush
	  // enabled.
	  pageContext = factory.getPageContext(this, request, response,
			  "", false, 8192, true);
	  pageContext.getServletContext();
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
      out.print(_jspx_html_data[14]);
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
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[26]);
      response.setHeader("Pragma","No-cache");
      out.print(_jspx_html_data[27]);
      response.setDateHeader("Expires",0);
      out.print(_jspx_html_data[28]);
      response.setHeader("Cache-Control","no-cache");
      out.print(_jspx_html_data[29]);
      out.print(_jspx_html_data[30]);
      out.print(_jspx_html_data[31]);
      out.print(_jspx_html_data[32]);
      out.print(_jspx_html_data[33]);
      out.print(_jspx_html_data[34]);
      out.print(_jspx_html_data[35]);
      out.print(_jspx_html_data[36]);
      out.print(_jspx_html_data[37]);
      out.print(_jspx_html_data[38]);
      out.print(_jspx_html_data[39]);
      out.print(_jspx_html_data[40]);

  
	// The vectors are recreated each request because the instance is reused; otherwise button
	// names from an earlier action file would carry over.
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
	
    // ActionXMLFile must name a resource that contains an "action" table, or the next line throws
    // NullPointerException, which goes to the error handling below.
    action = (Hashtable) ResourceDirectory.lookup(actionXMLFileParm);
    action = (Hashtable) action.get("action");
    menus = Util.convertToVector(action.get("menu"));

    listNLS = (Hashtable) ResourceDirectory.lookup("common.listNLS", getLocale());

      out.print(_jspx_html_data[41]);
      out.print(_jspx_html_data[42]);
      out.print(_jspx_html_data[43]);
      out.print(_jspx_html_data[44]);
      out.print(_jspx_html_data[45]);
      out.print(CurrencyFormatGenerator.getJSObjects());
      out.print(_jspx_html_data[46]);
      out.print(_jspx_html_data[47]);
      out.print(_jspx_html_data[48]);
      out.print(_jspx_html_data[49]);
      out.print(_jspx_html_data[50]);

 	    // The same CommandContext attribute supplies the locale for labels, dates and number
 	    // formats, and the language id for the item list.
 	    CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	    Locale locale = cmdContext.getLocale();
	    String langId = cmdContext.getLanguageId().toString() ;
	    Integer storeId = cmdContext.getStoreId();  
		
	    Hashtable order= (Hashtable)ResourceDirectory.lookup("order.orderLabels", locale); // populate NLS variables
	    Hashtable orderNLS = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS", locale);

 		String firstOrderId = jspHelper.getParameter("firstOrderId");
 		String secondOrderId = jspHelper.getParameter("secondOrderId");
 		String refreshSelected = request.getParameter("ActionXMLFile");
		// Paging window; for example startindex=10 with the default size 5 gives endIndex 15.
		int startIndex = getStartIndex();
		int listSize = getListSize();
		int endIndex = startIndex + listSize;
		int rowselect = 1;
		// Empty when absent; passed to the list bean for sorting and used to mark the sorted
		// column heading.
		String orderBy = request.getParameter("orderby");	        // The property on which the list result should be ordered
		if (orderBy == null)
		    orderBy = "";
 		
 		OrderDataBean firstOrder = new OrderDataBean();
 		OrderDataBean secondOrder = new OrderDataBean();
 		String firstOrderNumber = null;
 		String secondOrderNumber = null;
 		boolean firstOrderHasItem = false;
 		boolean secondOrderHasItem = false;
 		
 		//activate the orders and check whether they contain items
 		if(firstOrderId != null && !firstOrderId.equals("")) {
 			firstOrder.setOrderId(firstOrderId);
 			DataBeanManager.activate(firstOrder, request);
 	        if(firstOrder.getOrderItemDataBeans().length != 0){
 	            firstOrderHasItem = true;
	      	}
	
 		}
 		
 		if(secondOrderId != null && !secondOrderId.equals("")) {
 			secondOrder.setOrderId(secondOrderId);
 			DataBeanManager.activate(secondOrder, request);
   	        if(secondOrder.getOrderItemDataBeans().length != 0){
   	            secondOrderHasItem = true;
 	      	}
 		}

		// With both ids the array is [first, second]; with only the first it is [first]; with no
		// first id it stays null even when a second id is given.
		String[] orderIds = null;
		 			
 		if(firstOrderId != null && !firstOrderId.equals("") ) {
			if(secondOrderId != null && !secondOrderId.equals("") ) {
				orderIds = new String[2];
				orderIds[1] = secondOrderId;
			}else { 
				orderIds = new String[1];
			}	
			orderIds[0] = firstOrderId;
			
       	}
		OrderItemListDataBean itemList = new OrderItemListDataBean();	
		itemList.setLangId(langId);
		itemList.setLogonId("");
		itemList.setOrderBy(orderBy);
		itemList.setOrders(orderIds);
	
		// A failed activation is written to standard output and the page still renders with the
		// bean in whatever state it was left.
		try {
			
			DataBeanManager.activate(itemList, request);
		} catch (Exception cfe) 
		{
			System.out.println(cfe.getMessage());
		}
		int totalItems = 0;
		int pageCount = 0;
		
		if(itemList != null  && itemList.getResultSetSize() != 0){
			totalItems = itemList.getResultSetSize();
			pageCount = totalItems / listSize;
		}


      out.print(_jspx_html_data[51]);
      out.print(_jspx_html_data[52]);
      out.print(UIUtil.getCSSFile(locale));
      out.print(_jspx_html_data[53]);
      out.print(UIUtil.toHTML((String)orderNLS.get("allocateItemsPage")));
      out.print(_jspx_html_data[54]);
      out.print(firstOrderHasItem);
      out.print(_jspx_html_data[55]);
      out.print(secondOrderHasItem);
      out.print(_jspx_html_data[56]);
      out.print(jsText(firstOrderId));
      out.print(_jspx_html_data[57]);
      out.print(jsText(secondOrderId));
      out.print(_jspx_html_data[58]);
      out.print(totalItems);
      out.print(_jspx_html_data[59]);
      out.print( UIUtil.toJavaScript((String)orderNLS.get("itemsMustBeSelectedMsg")) );
      out.print(_jspx_html_data[60]);
      out.print( UIUtil.toJavaScript((String)orderNLS.get("noItemsSelected")) );
      out.print(_jspx_html_data[61]);
      out.print( UIUtil.toJavaScript((String)orderNLS.get("noItemsSelected")) );
      out.print(_jspx_html_data[62]);
      out.print( UIUtil.toJavaScript((String)orderNLS.get("addProductDialogRemoveConfirm")) );
      out.print(_jspx_html_data[63]);
      out.print( UIUtil.toJavaScript((String)orderNLS.get("noItemsSelected")) );
      out.print(_jspx_html_data[64]);
      out.print( comm.startDlistTable((String)order.get("CSOrderListTableSummary")) );
      out.print(_jspx_html_data[65]);
      out.print(comm.startDlistRowHeading());
      out.print(_jspx_html_data[66]);
      out.print( comm.addDlistCheckHeading());
      out.print(_jspx_html_data[67]);
      out.print( comm.addDlistColumnHeading((String)orderNLS.get("itemName"), "productName", orderBy .equals("productName")));
      out.print(_jspx_html_data[68]);
      out.print( comm.addDlistColumnHeading((String)orderNLS.get("itemNumber"), null, false));
      out.print(_jspx_html_data[69]);
      out.print( comm.addDlistColumnHeading((String)orderNLS.get("itemQuantity"), null, false));
      out.print(_jspx_html_data[70]);
      out.print( comm.addDlistColumnHeading((String)orderNLS.get("itemShippingDate"), "shipDate", orderBy .equals("shipDate")));
      out.print(_jspx_html_data[71]);
      out.print( comm.addDlistColumnHeading((String)orderNLS.get("itemShippingStatus"), null, false));
      out.print(_jspx_html_data[72]);
      out.print( comm.endDlistRow());
      out.print(_jspx_html_data[73]);

							// The loop stops at the smaller of the result size and endIndex; for
							// example 12 items with startIndex 10 and size 5 print rows 10 and 11.
							int resultSize;
							if(totalItems != 0) {
								resultSize = Math.min(itemList.getResultSetSize(), endIndex);
							}else {
								resultSize = 0;
							}

	// Each row carries a checkbox named by the order item id, so getChecked returns order item
	// ids, followed by name, SKU, quantity, ship date, hidden ids and the order the item belongs
	// to.
	for (int i=startIndex; i<resultSize; i++) { 
      out.print(_jspx_html_data[74]);
      out.print( comm.startDlistRow(rowselect));
      out.print(_jspx_html_data[75]);
      out.print( comm.addDlistCheck(itemList.getOrderItemListData(i).getOrderItemId(),"none") );
      out.print(_jspx_html_data[76]);
      out.print( comm.addDlistColumn(getOrderItemName(itemList.getOrderItemListData(i).getCatalogEntryId(), request), "none"));
      out.print(_jspx_html_data[77]);
      out.print( comm.addDlistColumn(itemList.getOrderItemListData(i).getSKU(), "none"));
      out.print(_jspx_html_data[78]);
      out.print( comm.addDlistColumn(getFormattedQuantity(itemList.getOrderItemListData(i).getQuantityInEJBType().doubleValue(), locale), "none"));
      out.print(_jspx_html_data[79]);

						// A row without an estimated available time still gets an empty cell, so
						// every row has the same column count.
						if(itemList.getOrderItemListData(i).getEstimatedAvailableTimeInEJBType() != null){
	      					String itemShippingDate = TimestampHelper.getDateFromTimestamp(itemList.getOrderItemListData(i).getEstimatedAvailableTimeInEJBType(), locale);

      out.print(_jspx_html_data[80]);
      out.print( comm.addDlistColumn(itemShippingDate, "none"));
      out.print(_jspx_html_data[81]);

						}else{

      out.print(_jspx_html_data[82]);
      out.print( comm.addDlistColumn("", "none"));
      out.print(_jspx_html_data[83]);

						}

      out.print(_jspx_html_data[84]);
      out.print(itemList.getOrderItemListData(i).getOrderItemId());
      out.print(_jspx_html_data[85]);
      out.print(itemList.getOrderItemListData(i).getOrderId());
      out.print(_jspx_html_data[86]);
 // Any item whose order id differs from firstOrderId is labelled as belonging to the second order.
 if(firstOrderId.equals(itemList.getOrderItemListData(i).getOrderId()) ) { 
      out.print(_jspx_html_data[87]);
      out.print( comm.addDlistColumn((UIUtil.toJavaScript((String)orderNLS.get("itemIn1stOrder"))) , "none"));
      out.print(_jspx_html_data[88]);
 } else { 
      out.print(_jspx_html_data[89]);
      out.print( comm.addDlistColumn((UIUtil.toJavaScript((String)orderNLS.get("itemIn2ndOrder"))) , "none"));
      out.print(_jspx_html_data[90]);
 } 
      out.print(_jspx_html_data[91]);
      out.print( comm.endDlistRow());
      out.print(_jspx_html_data[92]);

					// rowselect alternates 1, 2, 1, … so startDlistRow styles rows in stripes.
					if (rowselect == 1) {
						rowselect = 2;
					} else {
						rowselect = 1;
					}
				} //end of looping through the items

      out.print(_jspx_html_data[93]);
      out.print( comm.endDlistTable());
      out.print(_jspx_html_data[94]);

		 // The empty-list message is shown only when the item list reported no results.
		 if(totalItems == 0) {
      out.print(_jspx_html_data[95]);
      out.print( UIUtil.toHTML((String)order.get("noOrdersToList")) );
      out.print(_jspx_html_data[96]);

		 }
	  
      out.print(_jspx_html_data[97]);


    } catch (Exception ex) {
      // Buffered partial output is discarded before the error page is produced; if the page
      // context was never created, the exception is rethrown as a ServletException.
      if (out != null && out.getBufferSize() != 0)
		  out.clearBuffer();
	  if (pageContext == null) throw new ServletException(ex);
	  pageContext.handlePageException(ex);
	} catch (Throwable ex) {
	  if (out != null && out.getBufferSize() != 0)
		  out.clearBuffer();
	  if (pageContext == null) throw new ServletException(ex);
	  // A non-Exception Throwable is wrapped in an Exception because handlePageException is given
	  // an Exception here.
	  pageContext.handlePageException(new Exception(ex.getMessage(), ex));
    } finally {
	  	// Flushing and releasing the page context run on success and on failure, so the pooled
	  	// context is always returned to the factory.
	  	if (out != null)
		out.flush();
		if (factory != null) factory.releasePageContext(pageContext);
    }
  }

   /**
    * Reads the jsp.repeatTag.ignoreException init parameter only on the first call, because the
    * static flag short-circuits every later call; the value "true", in any letter case, sets
    * throwException to false.
    */
   private void setBooleanIgnoreException()
   {
    if ( checkedAttributeIgnoreException ) return;

    checkedAttributeIgnoreException = true;
    String val =
      this.getServletConfig().
           getInitParameter("jsp.repeatTag.ignoreException");
    if ( val != null )
    {
      if ( val.toLowerCase().equals("true") )
      {
        throwException = false;
      }
    }
   }

}
