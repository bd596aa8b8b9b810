/*
 * Renders an admin console page that lists the clone status reports of one personalization rule
 * service, paged and with selectable rows. _jspService reads the request parameters into instance
 * fields and looks up the action definition named by ActionXMLFile. It then takes a request-scoped
 * status bean, creating and activating it if none exists, and writes static HTML blocks from
 * _jspx_html_data, mixed with JavaScript built by the helper methods. The helpers share
 * per-request state through those fields, so they must run after the fields are set. addActions
 * must also run before refreshButtons, because it fills the button-name lists that refreshButtons
 * reads.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.rules.RuleServiceStatusCloneReport;
import com.ibm.commerce.ruleservice.admin.beans.PersonalizationRuleServiceStatusDataBean;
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

public class _ViewStatusList_jsp_0 extends HttpJspBase
    implements SingleThreadModel
{

	/**
	 * Static HTML blocks, read once by _jspx_init from a serialized resource; _jspService prints
	 * them by index, from 0 through 58, between the dynamic parts.
	 */
	static char _jspx_html_data[][] = null;
	static final String fHeader = "";
	/**
	 * sortGif writes these same two paths as literals rather than reading these constants, so a
	 * change here must also be made there.
	 */
	public static final String sortoffImage = "/wcs/images/tools/list/up_arrow.gif";
	public static final String sortonImage = "/wcs/images/tools/list/up_arrow3.gif";
	/**
	 * Raw request parameters, overwritten at the start of each _jspService call; the getters,
	 * hidden fields and generated scripts below read them.
	 */
	String selectedParm = null;
	String orderByParm = null;
	String actionXMLFileParm = null;
	String startindexParm = null;
	String listsizeParm = null;
	String refnumParm = null;
	/**
	 * The "action" table from the resource named by ActionXMLFile; the helpers read its default,
	 * title, buttons, scrollcontrol, helpKey, strSize, charOnRight and menu entries.
	 */
	Hashtable action = null;
	/**
	 * Names of menu actions that need exactly one (singleSelection) or at least one
	 * (multipleSelection) checked row; _jspService empties them, addActions fills them and
	 * generateRefreshFunctions reads them.
	 */
	Vector singleSelection = null;
	Vector multipleSelection = null;
	/**
	 * Menu entries, each a Hashtable with at least name and action, plus optional selection,
	 * strSize and charOnRight.
	 */
	Vector menus = null;
	/**
	 * Localized strings shared by list pages, looked up by the user's locale; it supplies the sort
	 * alt text and the common delete, create and empty-list messages.
	 */
	Hashtable listNLS = null;
	CommandContext commandContext = null;

	public CommandContext getCommandContext()
	{
		return commandContext;
	}

	/**
	 * Needs commandContext to be set by _jspService first, since the locale comes from the command
	 * context held in the request attribute.
	 */
	public Locale getLocale()
	{
		return getCommandContext().getLocale();
	}

	/**
	 * A missing or empty startindex means the first row, 0; text that is not an integer throws
	 * NumberFormatException from the Integer constructor, and the page's exception handler then
	 * deals with it.
	 */
	public int getStartIndex()
	{
		int startindex = 0;
		if(startindexParm == null || startindexParm.equals(""))
			startindex = 0;
		else
			startindex = (new Integer(startindexParm)).intValue();
		return startindex;
	}

	public int getListSize()
	{
		int listsize = 0;
		// Page size defaults to 5 rows when listsize is absent or empty; for example, listsize=10
		// gives 10.
		if(listsizeParm == null || listsizeParm.equals(""))
			listsize = 5;
		else
			listsize = (new Integer(listsizeParm)).intValue();
		return listsize;
	}

	/**
	 * Returns 0 when refnum is absent or empty, otherwise its integer value;
	 * getScrollControlFunctions bakes this into the page's getRefNum function.
	 */
	public int getRefNum()
	{
		int refnum = 0;
		if(refnumParm == null || refnumParm.equals(""))
			return 0;
		else
			return (new Integer(refnumParm)).intValue();
	}

	/**
	 * Emits the hidden fields that carry list state when the form is resubmitted. startindex is
	 * left blank for the generated gotoindex to fill in, and CTS holds the current time so that
	 * each request URL differs. A null parameter makes encodeHtml return null, and
	 * StringBuffer.append then writes the text "null" as the value.
	 */
	public String addHiddenVars()
	{
		StringBuffer buf = new StringBuffer(1000);
		buf.append((new StringBuffer("<INPUT TYPE='hidden' NAME='selected' VALUE='")).append(encodeHtml(selectedParm)).append("'>\n").toString());
		buf.append((new StringBuffer("<INPUT TYPE='hidden' NAME='orderby' VALUE='")).append(encodeHtml(orderByParm)).append("'>\n").toString());
		buf.append((new StringBuffer("<INPUT TYPE='hidden' NAME='ob' VALUE='")).append(encodeHtml(orderByParm)).append("'>\n").toString());
		buf.append((new StringBuffer("<INPUT TYPE='hidden' NAME='CTS' VALUE='")).append(System.currentTimeMillis()).append("'>\n").toString());
		buf.append("<INPUT TYPE='hidden' NAME='startindex' VALUE=''>\n");
		buf.append((new StringBuffer("<INPUT TYPE='hidden' NAME='listsize' VALUE='")).append(encodeHtml(listsizeParm)).append("'>\n").toString());
		buf.append((new StringBuffer("<INPUT TYPE='hidden' NAME='refnum' VALUE='")).append(encodeHtml(refnumParm)).append("'>\n").toString());
		buf.append((new StringBuffer("<INPUT TYPE='hidden' NAME='ActionXMLFile' VALUE='")).append(encodeHtml(actionXMLFileParm)).append("'>\n").toString());
		return buf.toString();
	}

	/**
	 * Replaces the five HTML-special characters with entities so a value can sit inside a quoted
	 * attribute; for example, a'b<c becomes a&#39;b&lt;c. A null input returns null.
	 */
	private static String encodeHtml(String s)
	{
		if(s == null)
			return null;
		StringBuffer sb = new StringBuffer(s.length() + 16);
		for(int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch(c)
			{
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String encodeJavaScript(String s)
	{
		if(s == null)
			return null;
		StringBuffer sb = new StringBuffer(s.length() + 16);
		for(int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch(c)
			{
			case '\\': sb.append("\\\\"); break;
			case '"': sb.append("\\\""); break;
			case '\'': sb.append("\\'"); break;
			case '<': sb.append("\\u003C"); break;
			case '>': sb.append("\\u003E"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * The header checkbox is named select_deselect, and the generated getChecked and
	 * selectDeselectAll both skip that name so it is never counted as a row.
	 */
	public String selectAll_deselectAll()
	{
		return "<input name=\"select_deselect\" type=\"checkbox\" value=\"Select Deselect All\" onClick=\"selectDeselectAll();\">";
	}

	/**
	 * The highlighted arrow is used when the column key is SETCABC or equals the current orderby.
	 * For example, with orderby NAME, sortGif("NAME") uses up_arrow3 and sortGif("DATE") uses
	 * up_arrow. The alt text needs listNLS to be loaded.
	 */
	public String sortGif(String orderby)
	{
		String sortGif = "<IMG BORDER=0 SRC='";
		if(orderby.equals("SETCABC"))
			sortGif = (new StringBuffer(String.valueOf(sortGif))).append("/wcs/images/tools/list/up_arrow3.gif").toString();
		else
		if(orderby.equals(orderByParm))
			sortGif = (new StringBuffer(String.valueOf(sortGif))).append("/wcs/images/tools/list/up_arrow3.gif").toString();
		else
			sortGif = (new StringBuffer(String.valueOf(sortGif))).append("/wcs/images/tools/list/up_arrow.gif").toString();
		sortGif = (new StringBuffer(String.valueOf(sortGif))).append("' alt='").append(UIUtil.toJavaScript((String)listNLS.get("sort"))).append("'>").toString();
		return sortGif;
	}

	public String orderBy(String formName, String orderby)
	{
		// The link stores the column key in the form's orderby field and calls the generated
		// getURL(); return false keeps the empty href from navigating.
		String orderstring = (new StringBuffer("<a href=\"\"; onClick=\"document.")).append(formName).append(".orderby.value='").append(orderby).append("';getURL();return false;").append("\">").toString();
		orderstring = (new StringBuffer(String.valueOf(orderstring))).append(sortGif(orderby)).append("</a>").toString();
		return orderstring;
	}

	/**
	 * Generates the page's getURL() function. If the action's default URL is blank, it just
	 * submits the form. Otherwise it rewrites the template: orderby becomes ob, SELECTED becomes
	 * the checked ids plus the form's orderby value, and DISPLAY gets a timestamp and
	 * ActionXMLFile in front. The orderby-to-ob rewrite runs first so that the &orderby= text
	 * added next is not renamed.
	 */
	public String getURL(String formName)
		throws ECSystemException
	{
		String url = null;
		String rawurl = (String)action.get("default");
		if(rawurl.trim().length() == 0)
		{
			url = (new StringBuffer("document.")).append(formName).append(".submit();").toString();
		} else
		{
			String orderby = (new StringBuffer("'+document.")).append(formName).append(".orderby.value+'").toString();
			url = Util.replace(rawurl, "orderby", "ob");
			url = Util.replace(url, "SELECTED", (new StringBuffer("'+getChecked()+'&orderby=")).append(orderby).toString());
			url = Util.replace(url, "DISPLAY", (new StringBuffer("CTS")).append(System.currentTimeMillis()).append("&ActionXMLFile=").append(actionXMLFileParm).append("&DISPLAY").toString());
		}
		return (new StringBuffer("function getURL() { \n  ")).append(url).append("\n  return;\n").append("}\n").toString();
	}

	public String disableButton(Vector buttonList)
	{
		StringBuffer buttons = new StringBuffer(1000);
		// Concatenates the single-button script for each name in the list; an empty list yields an
		// empty string.
		for(Enumeration e = buttonList.elements(); e.hasMoreElements(); buttons.append(disableButton((String)e.nextElement())));
		return buttons.toString();
	}

	/**
	 * Each block first checks that the named button exists in the parent buttons frame. It then
	 * sets the disabled style and id, and sets a page global, <name>Button, to true.
	 */
	public String disableButton(String buttonName)
	{
		StringBuffer buttons = new StringBuffer(1000);
		buttons.append((new StringBuffer("if (parent.buttons.buttonForm.")).append(buttonName).append("Button) {\n").toString());
		buttons.append((new StringBuffer("  parent.buttons.buttonForm.")).append(buttonName).append("Button.disabled=false;\n").toString());
		buttons.append((new StringBuffer("  parent.buttons.buttonForm.")).append(buttonName).append("Button.className='disabled';\n").toString());
		buttons.append((new StringBuffer("  parent.buttons.buttonForm.")).append(buttonName).append("Button.id='disabled';\n").toString());
		buttons.append((new StringBuffer(String.valueOf(buttonName))).append("Button=true;\n").toString());
		buttons.append("}\n");
		return buttons.toString();
	}

	public String enableButton(Vector buttonList)
	{
		String buttons = "";
		for(Enumeration e = buttonList.elements(); e.hasMoreElements();)
		{
			String buttonName = (String)e.nextElement();
			buttons = (new StringBuffer(String.valueOf(buttons))).append(enableButton(buttonName)).toString();
		}

		return buttons;
	}

	/**
	 * Mirrors disableButton but applies the enabled style and sets the <name>Button global to
	 * false.
	 */
	public String enableButton(String buttonName)
	{
		StringBuffer buttons = new StringBuffer(1000);
		buttons.append((new StringBuffer("if (parent.buttons.buttonForm.")).append(buttonName).append("Button) {\n").toString());
		buttons.append((new StringBuffer("  parent.buttons.buttonForm.")).append(buttonName).append("Button.disabled=false;\n").toString());
		buttons.append((new StringBuffer("  parent.buttons.buttonForm.")).append(buttonName).append("Button.className='enabled';\n").toString());
		buttons.append((new StringBuffer("  parent.buttons.buttonForm.")).append(buttonName).append("Button.id='enabled';\n").toString());
		buttons.append((new StringBuffer(String.valueOf(buttonName))).append("Button=false;\n").toString());
		buttons.append("}\n");
		return buttons.toString();
	}

	public String getChecked(String formName)
	{
		return getChecked(formName, null);
	}

	/**
	 * Generates getChecked(), which returns the checked row names. The list is seeded from the
	 * comma-separated selected parameter. On its first call, while the frame is not yet marked
	 * loaded, it re-checks those boxes and marks the frame loaded. Later calls add newly checked
	 * boxes and remove unchecked ones. For example, selected=3,7 starts the list with 3 and 7 and
	 * re-checks boxes 3 and 7.
	 */
	public String getChecked(String formName, String field)
	{
		StringBuffer buf = new StringBuffer(1000);
		String selectedArray[] = null;
		if(selectedParm != null) selectedArray = Util.tokenize(selectedParm, ",");
		buf.append("function getChecked() {\n");
		buf.append("  var checkeds = new Vector;\n");
		// SELECTED as the first token is the unreplaced placeholder from a URL template, not a row
		// id, so nothing is seeded in that case.
		if(selectedArray != null && selectedArray.length >= 1) if(!selectedArray[0].equals("SELECTED"))
		{
			for(int i = 0; i < selectedArray.length; i++)
				buf.append((new StringBuffer("    checkeds.addElement(\"")).append(encodeJavaScript(selectedArray[i])).append("\");\n").toString());

		}
		// isFrameLoaded and setFrameLoaded are generated by loadFrames, so that output must be on
		// the same page.
		buf.append("  if (!isFrameLoaded()) {\n");
		buf.append((new StringBuffer("    for (var i=0; i<document.")).append(formName).append(".elements.length; i++) {\n").toString());
		buf.append((new StringBuffer("      var e = document.")).append(formName).append(".elements[i];\n").toString());
		buf.append("      if (e.type == 'checkbox') {\n");
		buf.append("        if (e.name != 'select_deselect' && checkeds.contains(e.name)) {\n");
		buf.append("          e.checked = true;\n");
		buf.append("        }\n");
		buf.append("      }\n");
		buf.append("    }\n");
		buf.append("    setFrameLoaded(true);\n");
		buf.append("    return checkeds.container;\n");
		buf.append("  }\n");
		buf.append((new StringBuffer("  for (var i=0; i<document.")).append(formName).append(".elements.length; i++) {\n").toString());
		buf.append((new StringBuffer("    var e = document.")).append(formName).append(".elements[i];\n").toString());
		// When field is given, only checkboxes whose names contain that text are counted.
		if(field == null)
			buf.append("    if (e.type == 'checkbox') {\n");
		else
			buf.append((new StringBuffer("    if (e.type == 'checkbox' && e.name.indexOf('")).append(field).append("') != -1) {\n").toString());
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
	 * Sets every form element except the header box to the header box's checked state, then calls
	 * refreshButtons so the button states follow the new selection.
	 */
	public String selectDeselectAll(String formName)
	{
		StringBuffer functions = new StringBuffer(1000);
		functions.append("function selectDeselectAll() {\n");
		functions.append((new StringBuffer("  for (var i=0; i<document.")).append(formName).append(".elements.length; i++) {\n").toString());
		functions.append((new StringBuffer("     var e = document.")).append(formName).append(".elements[i];\n").toString());
		functions.append("     if (e.name != 'select_deselect') {\n");
		functions.append((new StringBuffer("       e.checked = document.")).append(formName).append(".select_deselect.checked;\n").toString());
		functions.append("     }\n");
		functions.append("  }\n");
		functions.append("  refreshButtons();\n");
		functions.append("}\n");
		return functions.toString();
	}

	/**
	 * Returns the action's helpKey as the page's help topic key.
	 */
	public String getHelp()
	{
		StringBuffer buf = new StringBuffer(1000);
		buf.append("function getHelp() {\n");
		buf.append((new StringBuffer("    return '")).append(action.get("helpKey")).append("';\n").toString());
		buf.append("}\n");
		return buf.toString();
	}

	public String refreshButtons()
	{
		return generateRefreshFunctions(null);
	}

	public String refreshButtons(String formName)
	{
		return generateRefreshFunctions(formName);
	}

	public String refreshButtons(int dataSize)
	{
		return generateRefreshFunctions(String.valueOf(dataSize));
	}

	/**
	 * Builds refreshButtons(). Exactly one checked row enables the single-selection buttons, and
	 * one or more enables the multiple-selection buttons; for example, two checked rows disable
	 * the single buttons and enable the multiple ones. The name lists come from addActions, so
	 * that call must come first.
	 */
	public String generateRefreshFunctions(String arg0)
	{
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
	 * Builds the frame-state functions and loadFrames(). The button-bar script comes from the
	 * action's buttons template, with THIS replaced by ActionXMLFile, followed by &selected=...
	 * when a selection exists. When the action has no buttons entry, the line is written as the
	 * statement null;.
	 */
	public String loadFrames()
		throws ECSystemException
	{
		String title = action.get("title").toString();
		String buttonString = null;
		String actionXMLFile = null;
		if(selectedParm != null)
			actionXMLFile = (new StringBuffer(String.valueOf(actionXMLFileParm))).append("&selected=").append(selectedParm).toString();
		else
			actionXMLFile = actionXMLFileParm;
		String buttons = null;
		if(action.get("buttons") != null)
		{
			buttonString = action.get("buttons").toString();
			buttons = Util.replace(buttonString, "THIS", actionXMLFile);
		}
		String scrollcontrol = (String)action.get("scrollcontrol");
		// UNDEFINED is a marker that the generated script compares against, so that it blanks the
		// scrollcontrol frame instead of running a scroll-control script.
		if(scrollcontrol == null) scrollcontrol = "UNDEFINED";
		StringBuffer functions = new StringBuffer(5000);
		functions.append("var frameLoaded;\n");
		functions.append("function setFrameLoaded(state) {\n");
		functions.append("  frameLoaded = state;\n");
		functions.append("}\n");
		functions.append("function isFrameLoaded() {\n");
		functions.append("  return frameLoaded;\n");
		functions.append("}\n");
		functions.append("function loadFrames() {\n");
		// When a scrollcontrol frame exists, frameLoaded starts false so that the first getChecked
		// call restores the saved selection.
		functions.append("    if (defined(parent.scrollcontrol)) { \n");
		functions.append("        setFrameLoaded(false);\n");
		functions.append("    } else {\n");
		functions.append("      setFrameLoaded(true);\n");
		functions.append("    }\n");
		functions.append((new StringBuffer("    ")).append(buttons).append(";\n").toString());
		functions.append((new StringBuffer("    if (\"")).append(scrollcontrol).append("\" != \"UNDEFINED\"){\n").toString());
		functions.append((new StringBuffer("      ")).append(scrollcontrol).append("\n").toString());
		functions.append("    }\n");
		functions.append("    else {\n");
		functions.append("        if (defined(parent.scrollcontrol)) { \n");
		functions.append("            parent.scrollcontrol.location.replace('/wcs/tools/common/blank.html');\n");
		functions.append("        }\n");
		functions.append("    }\n");
		functions.append("}\n");
		return functions.toString();
	}

	/**
	 * Generates a <name>Action function for each menu entry and records selection-bound names for
	 * refreshButtons; the contains checks keep a repeated name from being listed twice. A multiple
	 * action runs only when at least one row is checked, and a single action only when exactly one
	 * is checked. Both replace getRefNum() with the checked ids joined by commas. Entries with no
	 * selection run their action directly. Each entry needs name and action keys.
	 */
	public String addActions()
		throws ECSystemException
	{
		StringBuffer buf = new StringBuffer(50000);
		if(menus != null)
		{
			for(Enumeration e = menus.elements(); e.hasMoreElements();)
			{
				Hashtable menu = (Hashtable)e.nextElement();
				String selection = "";
				if(menu.get("selection") != null)
					selection = menu.get("selection").toString().trim();
				String name = menu.get("name").toString().trim();
				String rawaction = menu.get("action").toString().trim();
				// Puts a CTS timestamp before DISPLAY so that each invocation builds a distinct
				// URL.
				String fullaction = Util.replace(rawaction, "DISPLAY", (new StringBuffer("CTS=")).append(System.currentTimeMillis()).append("&DISPLAY").toString());
				if(selection.equals("multiple"))
				{
					if(!multipleSelection.contains(name)) multipleSelection.addElement(name);
					buf.append((new StringBuffer("function ")).append(name).append("Action() {\n").toString());
					buf.append("  var checked = getChecked();\n");
					buf.append("  if (checked.length == 0) {\n");
					buf.append("    return;\n");
					buf.append("  }\n");
					fullaction = Util.replace(fullaction, "getRefNum()", "checked.join(',')");
					buf.append((new StringBuffer("  ")).append(fullaction).append("\n").toString());
					buf.append("}\n");
				} else
				if(selection.equals("single"))
				{
					if(!singleSelection.contains(name)) singleSelection.addElement(name);
					buf.append((new StringBuffer("function ")).append(name).append("Action(code) {\n").toString());
					// A single action called with an argument, such as a row link passing its
					// code, skips the checkbox checks. Its getRefNum() is replaced by code before
					// the later replacement rewrites fullaction.
					buf.append("  if (arguments.length != 0) {\n");
					String codeaction = Util.replace(fullaction, "getRefNum()", "code");
					buf.append((new StringBuffer("    ")).append(codeaction).append(";\n").toString());
					buf.append("    return;\n");
					buf.append("  }\n");
					buf.append("  var checked = getChecked();\n");
					buf.append("  if (checked.length == 0) {\n");
					buf.append("    return;\n");
					buf.append("  }\n");
					buf.append("  if (checked.length > 1) {\n");
					buf.append("    return;\n");
					buf.append("  }\n");
					fullaction = Util.replace(fullaction, "getRefNum()", "checked.join(',')");
					buf.append((new StringBuffer("  ")).append(fullaction).append("\n").toString());
					buf.append("}\n");
				} else
				{
					buf.append((new StringBuffer("function ")).append(name).append("Action() {\n").toString());
					buf.append((new StringBuffer("  ")).append(fullaction).append(";\n").toString());
					buf.append("}\n");
				}
			}

		}
		return buf.toString();
	}

	String addScrolling(String formName, int resultsSize)
	{
		return getScrollControlFunctions(formName, String.valueOf(resultsSize));
	}

	String addScrolling(String formName, String resultsSize)
	{
		return getScrollControlFunctions(formName, resultsSize);
	}

	/**
	 * Generates the paging functions, with the start index, page size and result count fixed at
	 * render time. With startindex 0, listsize 5 and 12 results, next moves to 5 and then 10; from
	 * 10, next gives 15, which is 12 or more, so it returns. prev from 5 gives 0, and bottom gives
	 * 12-5=7. It then stores the index and the checked ids in the form and submits it.
	 */
	String getScrollControlFunctions(String formName, String resultsSize)
	{
		StringBuffer buf = new StringBuffer(400);
		buf.append("//submits the form, and browses to the next, prev, parent or bottom of the list, depending on the value of type\n").append("  function gotoindex(type){ \n").append((new StringBuffer("    var startindex = ")).append(getStartIndex()).append(";\n").toString()).append((new StringBuffer("    var listsize = ")).append(getListSize()).append(";\n").toString()).append("    if (type == 'next') {\n").append("      startindex = startindex+listsize;\n").append((new StringBuffer("      if (startindex >= ")).append(resultsSize).append(") return;\n").toString()).append("    }\n").append("    if (type == 'prev') {\n").append("      if (startindex == 0) return;\n").append("      else {\n").append("            startindex -= listsize;\n").append("            if (startindex < 1) startindex =0;\n").append("      }\n").append("    }\n").append("    if (type == 'top') {\n").append("            if (startindex == 0) return;\n").append("            startindex = 0;\n").append("    }\n").append("    if (type == 'bottom') {\n").append((new StringBuffer("            startindex = ")).append(resultsSize).append(" - listsize;\n").toString()).append("            if (startindex < 1) startindex = 1;\n").append("    }\n").append((new StringBuffer("    document.")).append(formName).append(".startindex.value = startindex;\n").toString()).append((new StringBuffer("    document.")).append(formName).append(".selected.value = getChecked().join(\",\");\n").toString()).append((new StringBuffer("    document.")).append(formName).append(".submit();\n").toString()).append("  }\n\n").append("  //returns the total number of elements in the resultset\n").append("  function getResultsSize() {\n").append((new StringBuffer("    return ")).append(resultsSize).append(";\n").toString()).append("  }\n").append("  //returns the maximum number of elements to be displayed on one page\n").append("  function getListSize() {\n").append((new StringBuffer("    return ")).append(getListSize()).append(";\n").toString()).append("  }\n").append("  //returns the starting index of the subset\n").append("  function getStartIndex() {\n").append((new StringBuffer("    return ")).append(getStartIndex()).append(";\n").toString()).append("  }\n\n").append("  //returns the refnum passed from the URL\n").append("  function getRefNum() {\n").append((new StringBuffer("         return ")).append(getRefNum()).append(";\n").toString()).append("  }\n\n").append("  //returns the total number of selected elements\n").append("  function getCheckedSize() {\n").append("         return getChecked().length;\n").append("  }\n\n");
		return buf.toString();
	}

	/**
	 * Generates shrinkStr, which cuts a string longer than strSize to a head, "...", and the last
	 * charOnRight characters. For example, strSize 10, charOnRight 2 and abcdefghijklmno give
	 * abcde...no. The limits come from the menu entry named action_id, or from the action table
	 * when action_id is null.
	 */
	String getShrinkString(String action_id)
	{
		StringBuffer buf = new StringBuffer(200);
		buf.append("  function shrinkStr(initialStr)\n").append("  {\n").append("    var strSize = 30, charOnRight = 0, strSeparator = \"...\"\n");
		if(action_id != null)
		{
			for(Enumeration e = menus.elements(); e.hasMoreElements();)
			{
				Hashtable menu = (Hashtable)e.nextElement();
				if(((String)menu.get("name")).equals(action_id))
				{
					if(menu.get("strSize") != null)
						buf.append((new StringBuffer("  strSize = ")).append((String)menu.get("strSize")).append("\n").toString());
					if(menu.get("charOnRight") != "null")
						buf.append((new StringBuffer("  charOnRight = ")).append((String)menu.get("charOnRight")).append("\n").toString());
				}
			}

		} else
		{
			if(action.get("strSize") != null)
				buf.append((new StringBuffer("  strSize = ")).append((String)action.get("strSize")).append("\n").toString());
			if(action.get("charOnRight") != "null")
				buf.append((new StringBuffer("  charOnRight = ")).append((String)action.get("charOnRight")).append("\n").toString());
		}
		buf.append(" // alert (\"values 1.\"+initialStr+\"(2.)\"+strSize+\"(3.)\"+charOnRight+\"(4.)\"+strSeparator)\n").append("     if (initialStr == null)\n").append("             return initialStr\n").append("     if (isNaN(strSize) || strSize < 0)\n").append("             return initialStr\n").append("     if (strSize < strSeparator.length+2)\n").append("             return initialStr\n").append("     if (isNaN(charOnRight) || charOnRight >strSize-3 || charOnRight <0)\n").append("             charOnRight = 0\n\n").append("     if (initialStr.length <= strSize)\n").append("             return initialStr\n").append("     var modifiedStr = initialStr.substr(0,strSize-strSeparator.length-charOnRight) + strSeparator\n").append("     modifiedStr += initialStr.substr(initialStr.length-charOnRight,initialStr.length)\n").append("     return modifiedStr\n").append("   }\n");
		return buf.toString();
	}

	/**
	 * Each message is escaped by UIUtil.toJavaScript because it is placed inside a double-quoted
	 * script string.
	 */
	public String addCommonMessages()
	{
		StringBuffer buf = new StringBuffer(1000);
		buf.append("function getDeleteAllMessages() {\n");
		buf.append((new StringBuffer("    return \"")).append(UIUtil.toJavaScript((String)listNLS.get("deleteAll"))).append("\";\n").toString());
		buf.append("}\n");
		buf.append("function getDeleteOneMessage() {\n");
		buf.append((new StringBuffer("    return \"")).append(UIUtil.toJavaScript((String)listNLS.get("deleteOne"))).append("\";\n").toString());
		buf.append("}\n");
		buf.append("function getCreateMessages() {\n");
		buf.append((new StringBuffer("    return \"")).append(UIUtil.toJavaScript((String)listNLS.get("createItem"))).append("\";\n").toString());
		buf.append("}\n");
		buf.append("function getEmptyListMessage() {\n");
		buf.append((new StringBuffer("    return \"")).append(UIUtil.toJavaScript((String)listNLS.get("emptyList"))).append("\";\n").toString());
		buf.append("}\n");
		return buf.toString();
	}

	public int getResultsSize(PersonalizationRuleServiceStatusDataBean newBean)
	{
		return newBean.countCloneReports();
	}



    /**
     * Set after the first successful _jspx_init call so the data file is read once per class
     * rather than once per request.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Guards setBooleanIgnoreException so that the servlet init parameter is read only once per
     * class.
     */
    private static boolean checkedAttributeIgnoreException = false;

    private static boolean throwException = true;


    /**
     * Deserializes the HTML blocks from a classpath resource next to this class. A missing
     * resource makes the ObjectInputStream constructor fail, and any failure becomes a
     * JasperException. Closing the object stream also closes the underlying stream; the else
     * branch closes the raw stream when the object stream was never created.
     */
    public final void _jspx_init()
    throws JasperException
    {
	ObjectInputStream in = null;
	InputStream is = null;
	int i = 0;
        try {
            is = this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_ViewStatusList_jsp_0.dat");
            in = new ObjectInputStream(is);
		    _jspx_html_data = (char[][])in.readObject();
        }
        catch (Exception e) {
            throw new JasperException("Unable to open data file");
        }
        finally {
            if (in != null)
            try {
                in.close();
            } catch (IOException ex) {
                // Ignore close exception
            }
            else if (is != null)
            try {
                is.close();
            } catch (IOException ex) {
            }
        }
    }


   /**
    * Each request reads its parameters and lookups, gets the status bean, then writes the page.
    * The script helpers run in a fixed order, with addActions before refreshButtons and getChecked
    * output alongside loadFrames output, because the generated functions call one another.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

	JspFactory factory = null;
	PageContext pageContext = null;
	JspWriter out = null;

	String contentType = null;
	_ViewStatusList_jsp_0 _jspx_page = this;
        setBooleanIgnoreException();
	try {
            if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
            }
	    factory = JspFactory.getDefaultFactory();
		contentType = "text/html;charset=Cp1252";
		response.setContentType(contentType);
		pageContext = factory.getPageContext(this, request, response,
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

	response.setContentType("text/html;charset=UTF-8");
	out.print(_jspx_html_data[6]);

	response.setHeader("Pragma", "No-cache");
	out.print(_jspx_html_data[7]);

	response.setDateHeader("Expires", 0);
	out.print(_jspx_html_data[8]);

	response.setHeader("Cache-Control", "no-cache");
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

            // The button-name lists are recreated empty for each request so that names registered
            // by addActions on an earlier request do not carry over.
            singleSelection = new Vector();
            multipleSelection = new Vector();
            JSPHelper helper = new JSPHelper(request);
            orderByParm = helper.getParameter("orderby");
            selectedParm = helper.getParameter("selected");
            startindexParm = helper.getParameter("startindex");
            listsizeParm = helper.getParameter("listsize");
            actionXMLFileParm = helper.getParameter("ActionXMLFile");
            refnumParm = helper.getParameter("refnum");
            commandContext = (CommandContext)request.getAttribute("CommandContext");
            // The resource named by ActionXMLFile must hold an "action" table; its menu entry is
            // turned into a Vector for addActions and getShrinkString.
            action = (Hashtable)((Hashtable)ResourceDirectory.lookup(actionXMLFileParm)).get("action");
            menus = Util.convertToVector(action.get("menu"));
            listNLS = (Hashtable)ResourceDirectory.lookup("common.listNLS", getLocale());

	out.print(_jspx_html_data[21]);
	out.print(_jspx_html_data[22]);
	out.print(_jspx_html_data[23]);
	out.print(_jspx_html_data[24]);
	out.print(_jspx_html_data[25]);

	out.print("");
	out.print(_jspx_html_data[26]);

            // Rule-console strings for the titles, column headers, status labels and empty
            // message, looked up by the same command context locale.
            Hashtable rulesNLS = (Hashtable)ResourceDirectory.lookup("adminconsole.rulesNLS", ((CommandContext)request.getAttribute("CommandContext")).getLocale());

            int nResults = 0;

	out.print(_jspx_html_data[27]);
	out.print(rulesNLS.get("ViewStatusTitle"));
	out.print(_jspx_html_data[28]);

            PersonalizationRuleServiceStatusDataBean statusbean = null;
            // set to 1 when the bean is newly created for this request, so it still needs populating
            int statusbeanCreated = 0;
           // The lookup and creation are synchronized on the request so that the request-scoped
           // bean is created and stored at most once. A bean already placed in request scope is
           // used as it is.
           synchronized( request ){
                if  ( ( statusbean= ( PersonalizationRuleServiceStatusDataBean) pageContext.getAttribute("statusbean", PageContext.REQUEST_SCOPE)) == null) {
                statusbeanCreated = 1;
                try  {
                statusbean= ( PersonalizationRuleServiceStatusDataBean) Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.ruleservice.admin.beans.PersonalizationRuleServiceStatusDataBean" );
                } catch (Exception exc) {
                throw new ServletException(" Cannot create bean of class com.ibm.commerce.ruleservice.admin.beans.PersonalizationRuleServiceStatusDataBean");
                }

                pageContext.setAttribute("statusbean", statusbean, PageContext.REQUEST_SCOPE);}
           }

	// Only a newly created bean is given serviceName from the rsname parameter and activated; an
	// existing request-scoped bean keeps its state.
	if (statusbeanCreated== 1 ) {

	out.print(_jspx_html_data[29]);

                    JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("statusbean"), "serviceName", request.getParameter("rsname"));

	out.print(_jspx_html_data[30]);

	// Activates the bean with this request so that it has its clone reports before getCloneReports
	// is read below.
	DataBeanManager.activate(statusbean, request);

	out.print(_jspx_html_data[31]);
	}

	out.print(_jspx_html_data[32]);

            // Null clone reports leave nResults at 0, which selects the empty-list message branch.
            RuleServiceStatusCloneReport cloneReports[] = statusbean.getCloneReports();
            if (cloneReports != null)
               nResults=cloneReports.length;

           int startIndex = getStartIndex();
           int listSize = getListSize();

	out.print(_jspx_html_data[33]);
	out.print(_jspx_html_data[34]);
 out.print(getChecked("statusForm")); 
	out.print(_jspx_html_data[35]);
	out.print(selectDeselectAll("statusForm"));
	out.print(_jspx_html_data[36]);
 // addActions must print before refreshButtons, since it fills singleSelection and
 // multipleSelection.
 out.print(addActions()); 
	out.print(_jspx_html_data[37]);
	out.print(refreshButtons(nResults));
	out.print(_jspx_html_data[38]);
 out.print(getURL("statusForm")); 
	out.print(_jspx_html_data[39]);
 out.print(loadFrames()); 
	out.print(_jspx_html_data[40]);
 out.print(addScrolling("statusForm", nResults)); 
	out.print(_jspx_html_data[41]);
 out.print(getShrinkString(null)); 
	out.print(_jspx_html_data[42]);
 out.print(getHelp()); 
	out.print(_jspx_html_data[43]);
 out.print(rulesNLS.get("deletecamp")); 
	out.print(_jspx_html_data[44]);
 out.print(rulesNLS.get("Administration")); 
	out.print(_jspx_html_data[45]);
 out.print(getRefNum()); 
	out.print(_jspx_html_data[46]);
 out.print(addHiddenVars()); 
	out.print(_jspx_html_data[47]);
 out.print(rulesNLS.get("nameRuleS")); 
	out.print(_jspx_html_data[48]);
 out.print(rulesNLS.get("clone")); 
	out.print(_jspx_html_data[49]);
 out.print(rulesNLS.get("ruleServiceStatus")); 
	out.print(_jspx_html_data[50]);

         if (nResults > 0){
          String highLight = "list_row1";

          // Shows rows from startIndex up to endIndex, capped at the result count. For example,
          // startIndex 10, listSize 5 and 12 results give rows 10 and 11. A start index at or past
          // the end shows no rows, and also no empty message.
          int endIndex = startIndex+listSize;
          if (endIndex > nResults)
            endIndex = nResults;

          for (int i=startIndex; i<endIndex; i++) {
             RuleServiceStatusCloneReport element = cloneReports[i];

             // Alternates the row style class, so the first row shown gets list_row2.
             if (highLight.equals("list_row1"))
                    highLight = "list_row2";
                else
                    highLight = "list_row1";

	out.print(_jspx_html_data[51]);
 out.print(highLight); 
	out.print(_jspx_html_data[52]);
 out.print( encodeHtml(request.getParameter("rsname")) ); 
	out.print(_jspx_html_data[53]);
 out.print( element.getCloneName() ); 
	out.print(_jspx_html_data[54]);
                    // The status code's text is used as a key into rulesNLS; a code with no entry
                    // prints "null".
                    out.print(rulesNLS.get(element.getStatusCode().toString()));
	out.print(_jspx_html_data[55]);

          } } else{

	out.print(_jspx_html_data[56]);
 out.print(rulesNLS.get("noCloneReportsMessage")); 
	out.print(_jspx_html_data[57]);
        }

	out.print(_jspx_html_data[58]);

    } catch( Exception e) {

        // Discards the partly written list so that the error output is not mixed into it, then
        // passes the exception to the page context, or wraps it in a ServletException if the page
        // context was never created.
        if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	    if (pageContext == null) throw new ServletException(e);
	    pageContext.handlePageException(e);
        } catch (Throwable th) {
	if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
        if (pageContext == null) throw new ServletException(th);
        pageContext.handlePageException( new Exception (th.getMessage(), th));
    } finally {
	// Runs on success and on failure, so buffered output is always flushed and the page context is
	// always returned to the factory.
	if (out != null)
	    out.flush();
	if (factory != null) factory.releasePageContext(pageContext);
    }
  }
  /**
   * Reads the jsp.repeatTag.ignoreException init parameter once per class. A case-insensitive
   * value of true sets throwException to false, and any other value or a missing parameter leaves
   * it true.
   */
  private void setBooleanIgnoreException() {
      if (checkedAttributeIgnoreException)
          return;
      checkedAttributeIgnoreException = true;

      String pluginOption = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (null != pluginOption) {
	  if (pluginOption.toLowerCase().equals("true")) {
              throwException = false;
          }
      }
  }
}
