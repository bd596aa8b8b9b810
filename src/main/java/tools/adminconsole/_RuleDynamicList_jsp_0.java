/*
 * Renders an admin-console list page of rule service configurations, with paging, sorting, row
 * selection and action buttons. Each request copies paging, sort and selection parameters into
 * instance fields and looks up an action definition plus localized text. It then prints stored
 * HTML chunks interleaved with JavaScript source that the helper methods build as strings. The
 * emitted browser functions call one another by name (getChecked, refreshButtons, the per-menu
 * Action functions, gotoindex, loadFrames), so a page works only when all of them are printed
 * together. The helpers read per-request fields set in _jspService, which relies on
 * SingleThreadModel keeping one request at a time per instance.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.ruleservice.admin.beans.PersonalizationRuleServerConfigurationDataBean;
import com.ibm.commerce.ruleservice.admin.beans.PersonalizationRuleServiceConfigurationDataBean;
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

public class _RuleDynamicList_jsp_0 extends HttpJspBase implements SingleThreadModel
 {

    /**
     * HTML chunks shared by all instances, loaded on the first request by _jspx_init; _jspService
     * prints entries 0 through 80 in order between its dynamic values.
     */
    static char _jspx_html_data[][] = null;
    final static String fHeader   = "";
    /**
     * Shown on the column that is currently sorted; sortoffImage marks every other sortable
     * column.
     */
    public final static String sortoffImage  = "/wcs/images/tools/list/up_arrow.gif";
    public final static String sortonImage  = "/wcs/images/tools/list/up_arrow3.gif";
    /**
     * Raw request parameters copied in _jspService, null when absent; the helpers below read them,
     * so they must be assigned before any helper runs.
     */
    String        selectedParm         =  null;
    String        orderByParm  =  null;
    String        actionXMLFileParm = null;
    String        startindexParm = null;
    String        listsizeParm = null;
    String        refnumParm = null;

    /**
     * Table taken from the entry named by ActionXMLFile; keys read here are default, title,
     * buttons, scrollcontrol, helpKey, strSize, charOnRight and menu.
     */
    Hashtable     action = null;
    /**
     * Menu names whose buttons need exactly one checked row; addActions fills this and
     * refreshButtons reads it, so addActions must be printed first.
     */
    Vector        singleSelection = null;
    /**
     * Menu names whose buttons need at least one checked row, filled and read in the same order as
     * singleSelection.
     */
    Vector        multipleSelection = null;
    /**
     * Each element is a Hashtable describing one menu button with name, action and optional
     * selection, strSize and charOnRight entries.
     */
    Vector        menus = null;
    /**
     * Localized list text keyed by sort, deleteAll, deleteOne, createItem and emptyList, loaded
     * for the command context locale.
     */
    Hashtable    listNLS = null;
    CommandContext commandContext   = null;

    public CommandContext getCommandContext(){
        return commandContext;
    }

    /**
     * If the request carried no CommandContext attribute, getCommandContext returns null and this
     * call fails with a NullPointerException.
     */
    public Locale getLocale() {
        return getCommandContext().getLocale();
    }

    /**
     * Missing or empty startindex gives 0; "10" gives 10, and non-numeric text throws
     * NumberFormatException from the Integer constructor.
     */
    public int getStartIndex() {
        int startIndex = 0;
        if(startindexParm != null && !startindexParm.equals(""))
            startIndex = new Integer(startindexParm).intValue();
        return startIndex;
    }

    /**
     * Missing or empty listsize falls back to 5 rows per page; "20" gives 20, and non-numeric text
     * throws NumberFormatException.
     */
    public int getListSize() {
        int listSize = 0;
        if(listsizeParm != null && !listsizeParm.equals(""))
            listSize = new Integer(listsizeParm).intValue();
        else
            listSize = Integer.parseInt("5");

        return listSize;
    }

    /**
     * Missing or empty refnum gives 0; the value is baked into the browser-side getRefNum
     * function.
     */
    public int getRefNum() {
        int refNum = 0;
        if(refnumParm != null && !refnumParm.equals(""))
            refNum = new Integer(refnumParm).intValue();
        return refNum;
    }

    /**
     * Builds the hidden fields that carry list state to the next submission. Absent parameters
     * render as the text "null" through encodeForHtmlAttribute. The sort column is written under
     * both orderby and ob because getURL rewrites orderby to ob in the action URL.
     */
    public String addHiddenVars() {
        StringBuffer output = new StringBuffer(1000);

        output.append("<INPUT TYPE='hidden' NAME='selected' VALUE='" + encodeForHtmlAttribute(selectedParm) + "'>\n");
        output.append("<INPUT TYPE='hidden' NAME='orderby' VALUE='" + encodeForHtmlAttribute(orderByParm) + "'>\n");
        output.append("<INPUT TYPE='hidden' NAME='ob' VALUE='" + encodeForHtmlAttribute(orderByParm) + "'>\n");
        // A fresh millisecond timestamp per render, so every submission carries a distinct CTS
        // value.
        output.append("<INPUT TYPE='hidden' NAME='CTS' VALUE='" + System.currentTimeMillis() + "'>\n");
        // Left empty here; the browser gotoindex function fills it just before submitting the
        // form.
        output.append("<INPUT TYPE='hidden' NAME='startindex' VALUE=''>\n");
        output.append("<INPUT TYPE='hidden' NAME='listsize' VALUE='" + encodeForHtmlAttribute(listsizeParm) + "'>\n");
        output.append("<INPUT TYPE='hidden' NAME='refnum' VALUE='" + encodeForHtmlAttribute(refnumParm) + "'>\n");
        output.append("<INPUT TYPE='hidden' NAME='ActionXMLFile' VALUE='" + encodeForHtmlAttribute(actionXMLFileParm) + "'>\n");

        return output.toString();
    }

    /**
     * String.valueOf turns null into the text "null". Both quote kinds are escaped, so the value
     * cannot end a single- or double-quoted attribute. Example: a'b&c becomes a&#39;b&amp;c.
     */
    private static String encodeForHtmlAttribute(String value) {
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

    private static String encodeForJavaScript(String value) {
        String s = String.valueOf(value);
        StringBuffer buf = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c < 0x20
                    || c == '\u2028' || c == '\u2029') {
                String hex = Integer.toHexString(c);
                buf.append("\\u");
                for (int p = hex.length(); p < 4; p++) {
                    buf.append('0');
                }
                buf.append(hex);
            } else {
                buf.append(c);
            }
        }
        return buf.toString();
    }

    /**
     * The checkbox calls the selectDeselectAll function that selectDeselectAll(formName) emits;
     * getChecked and that function skip this box by its name select_deselect.
     */
    public String selectAll_deselectAll() {
        return "<input name=\"select_deselect\" type=\"checkbox\" value=\"Select Deselect All\" onClick=\"selectDeselectAll();\">";
    }

    /**
     * The key "SETCABC" always gets the sorted image; any other key gets it only when it equals
     * the current orderby parameter. The alt text comes from listNLS, so listNLS must be loaded
     * first.
     */
    public String sortGif(String orderBy) {
        String buf="<IMG BORDER=0 SRC='";

        if(orderBy.equals("SETCABC"))
           buf += sortonImage;
        else  if(orderBy.equals(orderByParm))
                buf += sortonImage;
            else
                buf += sortoffImage;

        buf += "' alt='" + UIUtil.toJavaScript((String)listNLS.get("sort")) + "'>";

        return buf;
    }

    /**
     * The link stores the key in the form's orderby field and calls the browser getURL function;
     * returning false keeps the empty href from being followed.
     */
    public String orderBy(String formName, String key) {
        String output = "<a href=\"\"; onClick=\"document." + formName + ".orderby.value='" + key + "';getURL();return false;\">";

        return new StringBuffer().append(output).append(sortGif(key)).append("</a>").toString();
    }

    /**
     * Builds the browser getURL function from the action's default entry, which must exist, or
     * trim throws a NullPointerException. A blank entry simply submits the form. Otherwise three
     * replacements run in order. Every orderby becomes ob before SELECTED is expanded, so the
     * "&orderby=" inserted by the second replacement is not renamed.
     */
    public String getURL(String formName) throws ECSystemException {
        String newUrl = (String)action.get("default");
        if(newUrl.trim().length() == 0) {
             newUrl = "document." + formName + ".submit();";
        }
        else {
             String sortString = "'+document."+formName+".orderby.value+'";
             newUrl = Util.replace(newUrl, "orderby", "ob");
             // The inserted text closes and reopens a single-quoted string: SELECTED becomes
             // '+getChecked()+'&orderby='+document.f.orderby.value+' for form f. The template must
             // therefore hold SELECTED inside single quotes.
             newUrl = Util.replace(newUrl, "SELECTED", "'+getChecked()+'&orderby="+sortString);
             // DISPLAY becomes "CTS", the current milliseconds, "&ActionXMLFile=", the escaped
             // file name and then "&DISPLAY" again, so the original marker stays in place.
             newUrl = Util.replace(newUrl, "DISPLAY", "CTS"+System.currentTimeMillis()+"&ActionXMLFile="+encodeForJavaScript(actionXMLFileParm)+"&DISPLAY");
        }
        StringBuffer output = new StringBuffer();
        output.append("function getURL() { \n");
        output.append("  ").append(newUrl).append("\n");
        output.append("  return;\n");
        output.append("}\n");

        return output.toString();
    }

    /**
     * Concatenates the per-button snippet for every name in the vector; an empty vector yields an
     * empty string.
     */
    public String disableButton(Vector buttons) {
        StringBuffer output = new StringBuffer(1000);
        Enumeration e = buttons.elements();
        while (e.hasMoreElements()) {
            output.append(disableButton((String)e.nextElement()));
        }
        return output.toString();
    }

    /**
     * Emits a guarded block that changes the button's class and id in the
     * parent.buttons.buttonForm frame to 'disabled' and sets the global flag <action>Button to
     * true. Absent buttons are skipped by the if test.
     */
    public String disableButton(String action) {
        StringBuffer output = new StringBuffer(1000);
        output.append("if (parent.buttons.buttonForm." + action + "Button) {\n");
        output.append("  parent.buttons.buttonForm." + action + "Button.disabled=false;\n");
        output.append("  parent.buttons.buttonForm." + action + "Button.className='disabled';\n");
        output.append("  parent.buttons.buttonForm." + action + "Button.id='disabled';\n");
        output.append(action + "Button=true;\n");
        output.append("}\n");
        return output.toString();
    }

    /**
     * Same concatenation as disableButton(Vector), producing the enabled variant for each name.
     */
    public String enableButton(Vector buttons) {
        String output = "";
        Enumeration e = buttons.elements();
        while (e.hasMoreElements()) {
            output += enableButton((String)e.nextElement());
        }
        return output;
    }

    /**
     * Mirrors disableButton, but sets class and id to 'enabled' and the global <action>Button flag
     * to false.
     */
    public String enableButton(String action) {
        StringBuffer output = new StringBuffer(1000);
        output.append("if (parent.buttons.buttonForm." + action + "Button) {\n");
        output.append("  parent.buttons.buttonForm." + action + "Button.disabled=false;\n");
        output.append("  parent.buttons.buttonForm." + action + "Button.className='enabled';\n");
        output.append("  parent.buttons.buttonForm." + action + "Button.id='enabled';\n");
        output.append(action + "Button=false;\n");
        output.append("}\n");
        return output.toString();
    }

    /**
     * A null selectName makes the emitted function track every checkbox in the form.
     */
    public String getChecked(String formName) {
       return getChecked(formName, null);
    }

    /**
     * Emits the browser getChecked function. On its first call, while isFrameLoaded() is false, it
     * checks the boxes named in the selected parameter and returns that list. Later calls add
     * newly checked and remove unchecked box names. Callers use the returned array through .length
     * and .join(',').
     */
    public String getChecked(String formName, String selectName) {
        StringBuffer output = new StringBuffer(1000);
        String[] initialCheckeds = null;

        // The comma-separated selected value is split into names, for example "a,b" into a and b.
        if(selectedParm != null) {
            initialCheckeds = Util.tokenize(selectedParm, ",");
        }

        output.append("function getChecked() {\n");
        output.append("  var checkeds = new Vector;\n");
//      only to pre-select the items that are passed by selected
//      variable.
        if(initialCheckeds != null && initialCheckeds.length >= 1 && !initialCheckeds[0].equals("SELECTED") ) {
            for(int i=0; i< initialCheckeds.length; i++) {
               output.append("    checkeds.addElement(\"").append(encodeForJavaScript(initialCheckeds[i])).append("\");\n");
            }
        }

        // frameLoaded comes from the functions loadFrames emits; it starts false only when a
        // parent scrollcontrol frame exists, so pre-selection happens only in that layout.
        output.append("  if (!isFrameLoaded()) {\n");
        output.append("    for (var i=0; i<document.").append(formName).append(".elements.length; i++) {\n");
        output.append("      var e = document.").append(formName).append(".elements[i];\n");
        output.append("      if (e.type == 'checkbox') {\n");
        output.append("        if (e.name != 'select_deselect' && checkeds.contains(e.name)) {\n");
        output.append("          e.checked = true;\n");
        output.append("        }\n");
        output.append("      }\n");
        output.append("    }\n");
        output.append("    setFrameLoaded(true);\n");
        output.append("    return checkeds.container;\n");
        output.append("  }\n");
        output.append("  for (var i=0; i<document.").append(formName).append(".elements.length; i++) {\n");
        output.append("    var e = document.").append(formName).append(".elements[i];\n");
        if(selectName == null)
            output.append("    if (e.type == 'checkbox') {\n");
        else // only track the check boxes whose name contains selectName
            output.append("    if (e.type == 'checkbox' && e.name.indexOf('"+selectName+"') != -1) {\n");
        // The contains checks keep each name at most once, so repeated calls neither duplicate nor
        // lose entries; pre-selected names keep their order and new ones are appended.
        output.append("      if (e.name != 'select_deselect' && e.checked && !checkeds.contains(e.name)) {\n");
        output.append("        checkeds.addElement(e.name);\n");
        output.append("      }\n");
        output.append("      if (e.name != 'select_deselect' && !e.checked && checkeds.contains(e.name)) {\n");
        output.append("        checkeds.removeElement(e.name);\n");
        output.append("      }\n");
        output.append("    }\n");
        output.append("  }\n");
        output.append("  return checkeds.container;\n");
        output.append("}\n");

        return output.toString();
    }

    /**
     * Emits a browser function that copies the master checkbox state to every other form element,
     * then calls refreshButtons so button states follow the new selection count.
     */
    public String selectDeselectAll(String formName) {
        StringBuffer output = new StringBuffer(1000);

        output.append("function selectDeselectAll() {\n");

        output.append("  for (var i=0; i<document.").append(formName).append(".elements.length; i++) {\n");
        output.append("     var e = document.").append(formName).append(".elements[i];\n");
        output.append("     if (e.name != 'select_deselect') {\n");
        output.append("       e.checked = document.").append(formName).append(".select_deselect.checked;\n");
        output.append("     }\n");
        output.append("  }\n");


        output.append("  refreshButtons();\n");
        output.append("}\n");

        return output.toString();
    }

    /**
     * Prints the action's helpKey inside a single-quoted string; with no helpKey,
     * StringBuffer.append(Object) writes the text null.
     */
    public String getHelp() {
        StringBuffer output = new StringBuffer(1000);

        output.append("function getHelp() {\n");
        output.append("    return '").append(action.get("helpKey")).append("';\n");
        output.append("}\n");
        return output.toString();
    }

    public String refreshButtons() {
        return generateRefreshFunctions(null);
    }

    public String refreshButtons(String formName) {
        return generateRefreshFunctions(formName);
    }

    public String refreshButtons(int resultSize) {
        return generateRefreshFunctions(String.valueOf(resultSize));
    }

    /**
     * Emits the browser refreshButtons function. It enables single-selection buttons only when
     * exactly one row is checked and multiple-selection buttons when one or more are checked. For
     * example, two checked rows disable single and enable multiple, and zero rows disable both. It
     * reads the vectors as they stand, so addActions must run first.
     */
    public String generateRefreshFunctions(String resultSize) {
        StringBuffer output = new StringBuffer(100);

        output.append("function refreshButtons() {\n");
        output.append("  var numberOfSelected = getChecked().length;\n");
        output.append("  if (numberOfSelected == 1) {\n");
        output.append(enableButton(singleSelection));
        output.append("  }\n");
        output.append("  else {\n");
        output.append(disableButton(singleSelection));
        output.append("  }\n");
        output.append("  if (numberOfSelected >= 1) {\n");
        output.append(enableButton(multipleSelection));
        output.append("  }\n");
        output.append("  else {\n");
        output.append(disableButton(multipleSelection));
        output.append("  }\n");
        output.append("}\n");

        return output.toString();
    }

    /**
     * Builds the browser frame functions. The action must contain a title entry, or toString
     * throws a NullPointerException. THIS in the buttons template becomes the escaped
     * ActionXMLFile, followed by &selected= and the escaped selection when one was passed. A
     * missing scrollcontrol entry becomes the sentinel UNDEFINED, which makes the emitted code
     * load blank.html into an existing scroll frame instead of running a scroll script.
     */
    public String loadFrames() throws ECSystemException {
        String title = (action.get("title")).toString();
        Object titleFrame = null;
        String newSelectedParm = null;
        if(this.selectedParm != null)
            newSelectedParm = encodeForJavaScript(actionXMLFileParm) + "&selected=" + encodeForJavaScript(selectedParm);
        else
            newSelectedParm = encodeForJavaScript(actionXMLFileParm);

        String thebuttonString = null;

        if(action.get("buttons") != null)
            thebuttonString = Util.replace(action.get("buttons").toString(), "THIS", newSelectedParm);
        String scrollcontrolString = (String)action.get("scrollcontrol");
        if (scrollcontrolString == null) scrollcontrolString = "UNDEFINED";

        StringBuffer output = new StringBuffer(5000);
        output.append("var frameLoaded;\n");
        output.append("function setFrameLoaded(state) {\n");
        output.append("  frameLoaded = state;\n");
        output.append("}\n");
        output.append("function isFrameLoaded() {\n");
        output.append("  return frameLoaded;\n");
        output.append("}\n");
        output.append("function loadFrames() {\n");
        // Leaving frameLoaded false when a scroll frame exists routes the first getChecked call
        // through its pre-selection branch.
        output.append("    if (defined(parent.scrollcontrol)) { \n");
        output.append("        setFrameLoaded(false);\n");
        output.append("    } else {\n");
        output.append("      setFrameLoaded(true);\n");
        output.append("    }\n");
        output.append(new StringBuffer().append("    ").append(thebuttonString).append(";\n").toString());
        output.append(new StringBuffer().append("    if (\"").append(scrollcontrolString).append("\" != \"UNDEFINED\"){\n").toString());
        output.append(new StringBuffer().append("      ").append(scrollcontrolString).append("\n").toString());
        output.append("    }\n");
        output.append("    else {\n");
        output.append("        if (defined(parent.scrollcontrol)) { \n");
        output.append("            parent.scrollcontrol.location.replace('/wcs/tools/common/blank.html');\n");
        output.append("        }\n");
        output.append("    }\n");
        output.append("}\n");

        return output.toString();
    }


    /**
     * For each menu entry, emits a browser function named after the entry plus "Action" and
     * records the name in the matching selection vector without duplicates. Entries need name and
     * action values, or toString throws a NullPointerException. With no menus the result is empty.
     * Example: name delete, action go(getRefNum()) and selection multiple yield deleteAction(),
     * which returns when nothing is checked and otherwise calls go(checked.join(',')).
     */
    public String addActions() throws ECSystemException {
        StringBuffer output = new StringBuffer(50000);

        Enumeration e;
        if(menus != null)
        {
            e = menus.elements();
            while (e.hasMoreElements()) {
               String selection = "";
               Hashtable hashbuttons = (Hashtable) e.nextElement();
               if(hashbuttons.get("selection") != null)
                   selection = hashbuttons.get("selection").toString().trim();

               String the_name = (hashbuttons.get("name")).toString().trim();
               String the_action = (hashbuttons.get("action")).toString().trim();

                // Util.replace puts a CTS timestamp parameter ahead of DISPLAY, so each menu
                // request URL carries a distinct value.
                the_action = Util.replace(the_action, "DISPLAY", "CTS=" +  System.currentTimeMillis() + "&DISPLAY");

               if(selection.equals("multiple")) {
                  if (!multipleSelection.contains(the_name)) {
                     multipleSelection.addElement(the_name);
                  }
                  output.append("function ").append(the_name).append("Action() {\n");
                  output.append("  var checked = getChecked();\n");
                  output.append("  if (checked.length == 0) {\n");
                  output.append("    return;\n");
                  output.append("  }\n");
                  String newAction = Util.replace(the_action, "getRefNum()","checked.join(',')");
                  output.append("  ").append(newAction).append("\n");
                  output.append("}\n");
               }
               else if(selection.equals("single")) {
                  if (!singleSelection.contains(the_name)) {
                     singleSelection.addElement(the_name);
                  }
                  output.append("function ").append(the_name).append("Action(code) {\n");
                  output.append("  if (arguments.length != 0) {\n");
                  String newAction2 = Util.replace(the_action, "getRefNum()","code");
                  output.append("    ").append(newAction2).append(";\n");
                  output.append("    return;\n");
                  output.append("  }\n");
                  output.append("  var checked = getChecked();\n");
                  output.append("  if (checked.length == 0) {\n");
                  output.append("    return;\n");
                  output.append("  }\n");
                  output.append("  if (checked.length > 1) {\n");
                  output.append("    return;\n");
                  output.append("  }\n");
                  String newAction3 = Util.replace(the_action, "getRefNum()","checked.join(',')");
                  output.append("  ").append(newAction3).append("\n");
                  output.append("}\n");
               }
               else {
                   output.append("function ").append(the_name).append("Action() {\n");
                   output.append("  ").append(the_action).append(";\n");
                   output.append("}\n");
               }
            }
        }
        return output.toString();
    }

    /**
     * Returns the same count the page uses as resultSize.
     */
    public int getResultsSize(PersonalizationRuleServerConfigurationDataBean serverConfigBean){
        return serverConfigBean.countServices();
    }

    // adds the javascript scroll control functions for the list page
    String addScrolling(String formName, int resultSize) {
        return getScrollControlFunctions(formName, String.valueOf(resultSize));
    }

    /**
     * Takes the size as text because it is pasted directly into the emitted script, so it must be
     * a numeric literal.
     */
    String addScrolling(String formName, String resultSize) {
        return getScrollControlFunctions(formName, resultSize);
    }

    // returns a string containing the javascript for paging through the list
    // and for querying the list size, start index, refnum and selection count.
    String getScrollControlFunctions(String formName, String resultSize) {
        StringBuffer output = new StringBuffer(400);

        output.append("//submits the form, and browses to the next, prev, parent or bottom of the list, depending on the value of type\n");
        // Start index and list size are fixed at render time. Example with start 0, listsize 5 and
        // 12 results: next goes to 5, while next from 10 reaches 15 and returns because 15 >= 12.
        // prev from 3 gives -2, which is clamped to 0. top returns when already at 0.
        output.append("  function gotoindex(type){ \n");
        output.append("    var startindex = ").append(getStartIndex()).append(";\n");
        output.append("    var listsize = ").append(getListSize()).append(";\n");
        output.append("    if (type == 'next') {\n");
        output.append("      startindex = startindex+listsize;\n");
        output.append("      if (startindex >= ").append(resultSize).append(") return;\n");
        output.append("    }\n");
        output.append("    if (type == 'prev') {\n");
        output.append("      if (startindex == 0) return;\n");
        output.append("      else {\n");
        output.append("            startindex -= listsize;\n");
        output.append("            if (startindex < 1) startindex =0;\n");
        output.append("      }\n");
        output.append("    }\n");
        output.append("    if (type == 'top') {\n");
        output.append("            if (startindex == 0) return;\n");
        output.append("            startindex = 0;\n");
        output.append("    }\n");
        output.append("    if (type == 'bottom') {\n");
        // bottom starts the last page: 12 results with listsize 5 give 7, while 3 results give -2,
        // which becomes 1.
        output.append("            startindex = ").append(resultSize).append(" - listsize;\n");
        output.append("            if (startindex < 1) startindex = 1;\n");
        output.append("    }\n");
        output.append("    document.").append(formName).append(".startindex.value = startindex;\n");
        // The current selection is saved into the hidden selected field, so checked rows survive
        // paging and are pre-checked again by getChecked.
        output.append("    document." + formName + ".selected.value = getChecked().join(\",\");\n");
        output.append("    document.").append(formName).append(".submit();\n");
        output.append("  }\n\n");

        output.append("  //returns the total number of elements in the resultset\n");
        output.append("  function getResultsSize() {\n");
        output.append("    return ").append(resultSize).append(";\n");
        output.append("  }\n");
        output.append("  //returns the maximum number of elements to be displayed on one page\n");
        output.append("  function getListSize() {\n");
        output.append("    return ").append(getListSize()).append(";\n");
        output.append("  }\n");
        output.append("  //returns the starting index of the subset\n");
        output.append("  function getStartIndex() {\n");
        output.append("    return ").append(getStartIndex()).append(";\n");
        output.append("  }\n\n");
        output.append("  //returns the refnum passed from the URL\n");
        output.append("  function getRefNum() {\n");
        output.append("         return ").append(getRefNum()).append(";\n");
        output.append("  }\n\n");
        output.append("  //returns the total number of selected elements\n");
        output.append("  function getCheckedSize() {\n");
        output.append("         return getChecked().length;\n");
        output.append("  }\n\n");

        return output.toString();
    }

    // Generate Jscript for shrinking displayed string with three dots (...) in the middle of string
    String getShrinkString(String menuName){

       StringBuffer output = new StringBuffer(200);

       output.append("  function shrinkStr(initialStr)\n");
       output.append("  {\n");
       //Initial default settings:  size, OnRightSize
       output.append("    var strSize = 30, charOnRight = 0, strSeparator = \"...\"\n");
       //override initial values
       if(menuName != null) {
          Enumeration e = menus.elements();
          while (e.hasMoreElements()) {
              Hashtable hashbuttons = (Hashtable) e.nextElement();
              if (((String)hashbuttons.get("name")).equals(menuName)){
                  if (hashbuttons.get("strSize") != null)
                      output.append("  strSize = " + (String)hashbuttons.get("strSize") + "\n");
                  if (hashbuttons.get("charOnRight") != "null")
                      output.append("  charOnRight = " + (String)hashbuttons.get("charOnRight")+"\n");
              }
          }
       }
       else {
          if (action.get("strSize") != null)
              output.append("  strSize = " + (String)action.get("strSize") + "\n");
          if (action.get("charOnRight") != "null")
              output.append("  charOnRight = " + (String)action.get("charOnRight")+"\n");
       }

       // Main Shrink String Routine body
       output.append(" // alert (\"values 1.\"+initialStr+\"(2.)\"+strSize+\"(3.)\"+charOnRight+\"(4.)\"+strSeparator)\n");
       output.append("     if (initialStr == null)\n");
       output.append("             return initialStr\n");
       output.append("     if (isNaN(strSize) || strSize < 0)\n");
       output.append("             return initialStr\n");
       // A size below 5, the separator length plus two, leaves the text untouched; a charOnRight
       // above strSize-3 or below zero resets it to 0.
       output.append("     if (strSize < strSeparator.length+2)\n");
       output.append("             return initialStr\n");
       output.append("     if (isNaN(charOnRight) || charOnRight >strSize-3 || charOnRight <0)\n");
       output.append("             charOnRight = 0\n\n");
       output.append("     if (initialStr.length <= strSize)\n");
       output.append("             return initialStr\n");
       // Example with strSize 30: a 40-character text keeps its first 27 characters plus "...".
       // With charOnRight 5 it keeps 22 characters, "..." and the last 5, still 30 in total.
       output.append("     var modifiedStr = initialStr.substr(0,strSize-strSeparator.length-charOnRight) + strSeparator\n");
       output.append("     modifiedStr += initialStr.substr(initialStr.length-charOnRight,initialStr.length)\n");
       output.append("     return modifiedStr\n");
       output.append("   }\n");

       return output.toString();
    }



    /**
     * Each emitted function returns one listNLS string escaped by UIUtil.toJavaScript, which
     * places it inside a double-quoted JavaScript string.
     */
    public String addCommonMessages() {
        StringBuffer output = new StringBuffer(1000);

        output.append("function getDeleteAllMessages() {\n");
        output.append("    return \"").append(UIUtil.toJavaScript((String)listNLS.get("deleteAll"))).append("\";\n");
        output.append("}\n");
        output.append("function getDeleteOneMessage() {\n");
        output.append("    return \"").append(UIUtil.toJavaScript((String)listNLS.get("deleteOne"))).append("\";\n");
        output.append("}\n");
        output.append("function getCreateMessages() {\n");
        output.append("    return \"").append(UIUtil.toJavaScript((String)listNLS.get("createItem"))).append("\";\n");
        output.append("}\n");
        output.append("function getEmptyListMessage() {\n");
        output.append("    return \"").append(UIUtil.toJavaScript((String)listNLS.get("emptyList"))).append("\";\n");
        output.append("}\n");

        return output.toString();
    }

    /**
     * Static, so the chunk table is read once for all instances; it is set only after _jspx_init
     * succeeds, so a failed load is retried on the next request.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;

    /**
     * Starts true and is set false by setBooleanIgnoreException when the
     * jsp.repeatTag.ignoreException init parameter is true.
     */
    private static boolean throwException = true;

    /**
     * Reads the chunk table as one serialized char[][] from a class-path resource; any failure,
     * including a missing resource, becomes a JasperException. Closing the ObjectInputStream also
     * closes the stream beneath it, so the raw stream is closed directly only when the wrapper was
     * never created.
     */
    public final void _jspx_init() throws JasperException
     {
        ObjectInputStream oin = null;
        InputStream is = null;
        int i = 0;
        try {
            is = this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_RuleDynamicList_jsp_0.dat");
            oin = new ObjectInputStream(is);
            this._jspx_html_data = (char[][]) oin.readObject();
        } catch (Exception e) {
           throw new JasperException("Unable to open data file");
        } finally {
            if (oin != null) {
                try {
                    oin.close();
                } catch (IOException e) {
                }
            } else if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
     }


    /**
     * Per request: load chunks if needed, reset selection vectors, read parameters and lookups,
     * obtain the rule server bean, then print chunks and generated script in a fixed order and
     * finally the table rows. The generated functions depend on that order.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
     {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
	    Object page = null, config = null;
        JspWriter out = null;
        Object exception = null;
        _RuleDynamicList_jsp_0 page_ = this;

        // Reads the ignore-exception init parameter on the first call only, guarded by a static
        // flag.
        setBooleanIgnoreException(); // set exception handling

        try {
            if (!_jspx_inited) {
              _jspx_init();
              _jspx_inited = true;
            }

            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            pageContext = _jspxFactory.getPageContext(this, request, response,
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
  // The header calls that follow printed chunks work only while the 8192-character buffer has not
  // yet been flushed to the client.
  response.setContentType("text/html;charset=UTF-8");

  out.print(_jspx_html_data[8]);
  response.setHeader("Pragma","No-cache");
  out.print(_jspx_html_data[9]);
  response.setDateHeader("Expires",0);
  out.print(_jspx_html_data[10]);
  response.setHeader("Cache-Control","no-cache");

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

    // New vectors are created on every request because addActions appends to them; reused vectors
    // would carry names over from earlier requests on this instance.
    singleSelection = new Vector<String>();
    multipleSelection = new Vector<String>();
    JSPHelper jspHelper = new JSPHelper(request);
    orderByParm = jspHelper.getParameter("orderby");
    selectedParm = jspHelper.getParameter("selected");
    startindexParm =  jspHelper.getParameter("startindex");
    listsizeParm =  jspHelper.getParameter("listsize");
    actionXMLFileParm =  jspHelper.getParameter("ActionXMLFile");
    refnumParm =  jspHelper.getParameter("refnum");

    commandContext = (CommandContext)request.getAttribute("CommandContext");
    // ActionXMLFile names a resource-directory entry whose action table drives buttons, default
    // URL, help key and frame scripts.
    action = (Hashtable)((Hashtable)ResourceDirectory.lookup(actionXMLFileParm)).get("action");
    menus = Util.convertToVector(action.get("menu"));  // for the buttons
    listNLS = (Hashtable ) ResourceDirectory.lookup("common.listNLS", getLocale());


  out.print(_jspx_html_data[23]);
  out.print(_jspx_html_data[24]);
  out.print(fHeader);
  out.print(_jspx_html_data[25]);
  // Uses the same CommandContext attribute as commandContext; its locale selects the rules text
  // and its store id is printed into several chunks.
  CommandContext m_commandContext = (CommandContext) request.getAttribute("CommandContext");
    Hashtable rsNLS = (Hashtable)ResourceDirectory.lookup("adminconsole.rulesNLS", m_commandContext.getLocale());
    int id = 0;
        Integer storeId = m_commandContext.getStoreId();


  out.print(_jspx_html_data[26]);
  out.print(rsNLS.get("RuleListHeading"));
  out.print(_jspx_html_data[27]);

    String beanName = "rulebean";

	 PersonalizationRuleServerConfigurationDataBean rulebean = null;

		int rulebean_scope=PageContext.REQUEST_SCOPE;
		String rulebean_classname="com.ibm.commerce.ruleservice.admin.beans.PersonalizationRuleServerConfigurationDataBean";

	 boolean rulebean_bean_created=false;

	 // Looks for a request-scope bean named rulebean, locking on the request. When none exists, it
	 // instantiates one and stores it. Only a bean created here is activated by DataBeanManager,
	 // so a bean already in request scope is used as it stands.
	 synchronized(request) {
			rulebean = (PersonalizationRuleServerConfigurationDataBean)pageContext.getAttribute(beanName,rulebean_scope);
		if(rulebean==null){
		rulebean_bean_created=true;
		    try {
		        rulebean = (PersonalizationRuleServerConfigurationDataBean)Beans.instantiate(getClass().getClassLoader(),rulebean_classname);
		    } catch (Exception e) {
				throw new ServletException(" Cannot create bean of class "+rulebean_classname);
		    }
		    pageContext.setAttribute("rulebean",rulebean,rulebean_scope);
		  }	 }

	 if(rulebean_bean_created==true){

  out.print(_jspx_html_data[28]);
 DataBeanManager.activate(rulebean,request); 
  out.print(_jspx_html_data[29]);
}
  out.print(_jspx_html_data[30]);

  PersonalizationRuleServerConfigurationDataBean ruleServerConfigurationDataBean = rulebean;
    // The row loop indexes this array up to resultSize - 1, so it relies on the array holding at
    // least countServices() entries.
    int resultSize = ruleServerConfigurationDataBean.countServices();
    PersonalizationRuleServiceConfigurationDataBean ruleServiceConfigurations[] = ruleServerConfigurationDataBean.getPersonalizationRuleServiceConfigurations();


  out.print(_jspx_html_data[31]);
  out.print(_jspx_html_data[32]);
  out.print(getChecked("ruleForm"));
  out.print(_jspx_html_data[33]);
  out.print(selectDeselectAll("ruleForm"));
  out.print(_jspx_html_data[34]);
  // addActions must print before refreshButtons because it fills singleSelection and
  // multipleSelection, which refreshButtons reads.
  out.print(addActions());
  out.print(_jspx_html_data[35]);
  out.print(refreshButtons(resultSize));
  out.print(_jspx_html_data[36]);
  out.print(getURL("ruleForm"));
  out.print(_jspx_html_data[37]);
  out.print(loadFrames());
  out.print(_jspx_html_data[38]);
  out.print(addScrolling("ruleForm", resultSize));
  out.print(_jspx_html_data[39]);
  out.print(getShrinkString(null));
  out.print(_jspx_html_data[40]);
  out.print(getHelp());
  out.print(_jspx_html_data[41]);
  out.print(rsNLS.get("Administration"));
  out.print(_jspx_html_data[42]);
  out.print(rsNLS.get("deletecamp"));
  out.print(_jspx_html_data[43]);
  out.print(storeId);
  out.print(_jspx_html_data[44]);
  out.print(storeId);
  out.print(_jspx_html_data[45]);
  out.print(rsNLS.get("AddServiceTitle"));
  out.print(_jspx_html_data[46]);
  out.print(storeId);
  out.print(_jspx_html_data[47]);
  out.print(rsNLS.get("EditServiceTitle"));
  out.print(_jspx_html_data[48]);
  // Confirmation texts pass through UIUtil.toJavaScript because they are placed inside JavaScript
  // strings, unlike the headings printed as plain HTML.
  out.print(UIUtil.toJavaScript((String)(rsNLS.get("deleteConfirmation"))));
  out.print(_jspx_html_data[49]);
  out.print(UIUtil.toJavaScript((String)(rsNLS.get("refreshConfirmation"))));
  out.print(_jspx_html_data[50]);
  out.print(UIUtil.toJavaScript((String)(rsNLS.get("startConfirmation"))));
  out.print(_jspx_html_data[51]);
  out.print(UIUtil.toJavaScript((String)(rsNLS.get("stopConfirmation"))));
  out.print(_jspx_html_data[52]);
  out.print(storeId);
  out.print(_jspx_html_data[53]);
  out.print(UIUtil.toJavaScript((String)(rsNLS.get("statusConfirmation"))));
  out.print(_jspx_html_data[54]);
  out.print(UIUtil.toJavaScript((String)(rsNLS.get("viewMessage"))));
  out.print(_jspx_html_data[55]);
  out.print(rsNLS.get("Administration"));
  out.print(_jspx_html_data[56]);
  out.print(rsNLS.get("ViewStatusTitle"));
  out.print(_jspx_html_data[57]);
  // The hidden fields let gotoindex and sorting resubmit with the same ActionXMLFile, listsize,
  // refnum and selection.
  out.print(addHiddenVars());
  out.print(_jspx_html_data[58]);
  out.print(rsNLS.get("RuleListSummary"));
  out.print(_jspx_html_data[59]);
  out.print(selectAll_deselectAll()	);
  out.print(_jspx_html_data[60]);
  out.print(rsNLS.get("name"));
  out.print(_jspx_html_data[61]);
  out.print(rsNLS.get("projectFile"));
  out.print(_jspx_html_data[62]);
  out.print(rsNLS.get("numAgents"));
  out.print(_jspx_html_data[63]);
  out.print(rsNLS.get("sessionTimeout"));
  out.print(_jspx_html_data[64]);
 
  if (resultSize > 0) {
    // resultSize > 0 therefore there are some rule services: we have a list

		  String clslist_row = "list_row1";
          int kounter = 0;
          // The end index is clamped to the result count. Example: start 10, listsize 5 and 12
          // results give 15, clamped to 12, so rows 10 and 11 are shown.
          int toPos = getStartIndex() + getListSize();
          
          		if (toPos > resultSize)
          		    toPos = resultSize;
          		    
          		for(kounter = getStartIndex(); kounter < toPos; kounter++) {
                	PersonalizationRuleServiceConfigurationDataBean appConf = ruleServiceConfigurations[kounter];

		          // Flipping before use makes the first row list_row2, and rows then alternate.
		          if(clslist_row.equals("list_row1"))
					clslist_row="list_row2";
		          else
					clslist_row="list_row1";
		          // Joins name, project path, agent count and session timeout with & into one
		          // value for the row.
		          String devString = appConf.getServiceName() + "&" + appConf.getProjectPath()	 + "&" + appConf.getNumberOfAgents() + "&" + appConf.getSessionTimeout();
          		  String rsProjectPath = appConf.getProjectPath();
          		  StringBuffer bPath = new StringBuffer();
        		  // A null path gives length 0 and an empty result. Otherwise a <WBR> follows each
        		  // slash or backslash: a\b/c becomes a\<WBR>b/<WBR>c.
        		  int pathLength = (rsProjectPath != null) ? rsProjectPath.length() : 0;
          		  // allow the browser to wrap the path after each separator
          		  for (int im=0; im<pathLength; im++){
          		      char cc = rsProjectPath.charAt(im);
          		      switch (cc){
          		      case '\\':
          		      case '/':
          		    	 bPath.append(cc);
          		    	 bPath.append("<WBR>");
          		    	 break;
          		      default:
          		    	 bPath.append(cc);
          		      }
          		  }

  out.print(_jspx_html_data[65]);
  out.print(appConf.getServiceName());
  out.print(_jspx_html_data[66]);
  out.print(appConf.getServiceName());
  out.print(_jspx_html_data[67]);
  out.print(bPath);
  out.print(_jspx_html_data[68]);
  out.print(appConf.getServiceName());
  out.print(_jspx_html_data[69]);
  out.print(bPath);
  out.print(_jspx_html_data[70]);
  out.print(clslist_row);
  out.print(_jspx_html_data[71]);
  out.print(devString);
  out.print(_jspx_html_data[72]);
  out.print(appConf.getServiceName());
  out.print(_jspx_html_data[73]);
  out.print(bPath);
  out.print(_jspx_html_data[74]);
  out.print(appConf.getNumberOfAgents());
  out.print(_jspx_html_data[75]);
  out.print(appConf.getSessionTimeout());
  out.print(_jspx_html_data[76]);
   }   
  out.print(_jspx_html_data[77]);
 } else { 
  // With no services, the localized empty-list message replaces the table rows.
  out.print(_jspx_html_data[78]);
  out.print(rsNLS.get("emptyListMessage"));
  out.print(_jspx_html_data[79]);
}
  out.print(_jspx_html_data[80]);

            
        } catch (Exception ex) {
            // Buffered partial output is discarded before the error page is shown; without a page
            // context, the exception is wrapped in a ServletException instead.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException((Throwable)ex);
        } catch(Throwable ex) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Non-Exception throwables are wrapped, keeping their message and cause.
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(new Exception(ex.getMessage(), ex));
        } finally {
            if(out != null)
                out.flush();
            // The page context is released whenever a factory was obtained, even after an error.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
     }


    /**
     * Runs once per class because of the static checked flag. It reads the
     * jsp.repeatTag.ignoreException init parameter, and the value true in any letter case, such as
     * TRUE, turns throwException off.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException == true) return;
        checkedAttributeIgnoreException = true;

        // String container to hold init parameter
        String paramString = null;

        // Retrieve value of repeatTag.ignoreException init parameter
        paramString = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

        // Check if ignore is true
        if( paramString !=null && paramString.toLowerCase().equals("true") ) {
            // Set throwException boolean to false
            throwException = false;
        }
    }

}
