/*
 * Renders an admin page that lists the messaging transports a store can still add, with checkbox
 * selection, paging and menu actions. _jspService copies the request's paging, sort and selection
 * parameters into instance fields, loads the UI description (an action table with its menus) and
 * localized texts, activates two data beans, and builds parallel arrays of implemented transports
 * not yet assigned to the store. It then prints stored text chunks interleaved with JavaScript
 * built by the helper methods, which all read those fields, so the fields must be set earlier in
 * the same request. addActions must run before refreshButtons, because it fills the selection
 * lists that refreshButtons turns into enable and disable code.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.server.JSPHelper;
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

import org.apache.jasper.runtime.HttpJspBase;

/**
 * SingleThreadModel keeps the container from running two requests through one instance at once,
 * which the per-request instance fields below depend on.
 */
public class _MsgStoreTransportAdd_jsp_0 extends HttpJspBase implements SingleThreadModel {
    /**
     * Loaded once per class by _jspx_init from a serialized resource; _jspService prints its
     * chunks by index, in ascending order, between the dynamic parts.
     */
    static char[][] _jspx_html_data = null;

    static final String fHeader                 = "";
    /**
     * sortGif picks between these two images.
     */
    public static final String sortoffImage     = "/wcs/images/tools/list/up_arrow.gif";
    public static final String sortonImage      = "/wcs/images/tools/list/up_arrow3.gif";    

    /**
     * Raw request parameters stored by _jspService at the start of each request; any of them may
     * be null, and the getters and builders below treat null or empty as "not given".
     */
    String selectedParm = null;
    String orderByParm  = null;
    String actionXMLFileParm = null;
    String startindexParm = null;
    String listsizeParm = null;
    String refnumParm   = null;

    /**
     * The "action" table of the UI description; the methods here read its default, title, buttons,
     * scrollcontrol, helpKey, strSize and charOnRight entries.
     */
    Hashtable action = null;
   
    /**
     * Menu names whose buttons need exactly one checked row; filled by addActions and read by
     * generateRefreshFunctions, and replaced with an empty Vector on each request.
     */
    Vector singleSelection = null;
    /**
     * Menu names whose buttons need one or more checked rows, kept the same way as
     * singleSelection.
     */
    Vector multipleSelection = null;
    /**
     * Menu entries, each a Hashtable with name and action and optional selection, strSize and
     * charOnRight; null leaves addActions with no output.
     */
    Vector menus = null;
    /**
     * Localized list texts; sortGif uses "sort" and addCommonMessages uses deleteAll, deleteOne,
     * createItem and emptyList.
     */
    Hashtable listNLS = null;
    /**
     * Taken from the CommandContext request attribute in _jspService; getLocale, and with it every
     * NLS lookup, needs it set first.
     */
    CommandContext commandContext = null;
    public CommandContext getCommandContext(){
        return commandContext;
    }
    

    public Locale getLocale(){
        return getCommandContext().getLocale();
    }


    /**
     * Missing or empty start index means the first row, 0; otherwise the text is parsed, so "10"
     * gives 10, and non-numeric text throws NumberFormatException out to the page's catch.
     */
    public int getStartIndex() {
        int range = 0;
    
        if ((startindexParm == null) || startindexParm.equals("")) {
             range = 0;
        } else {
              range = new Integer(startindexParm).intValue();
        }
    
        return range;
    }


    /**
     * With no listsize parameter a page shows 5 rows; "20" gives 20, and 0 makes the row loop in
     * _jspService print nothing.
     */
    public int getListSize() {
        // default 5
        int ls = 0;
    
        if ((listsizeParm == null) || listsizeParm.equals("")) {
             ls = 5;
        } else {
              ls= new Integer(listsizeParm).intValue();
        }
    
        return ls;
    }


    /**
     * Retrieve refnum from the HTTP request.
     *
     * @return  refnum, or 0 if none was passed
     */
    public int getRefNum() {
        int rf = 0;

        // Non-numeric refnum text throws NumberFormatException, which reaches the catch in
        // _jspService.
        if ((refnumParm == null) || refnumParm.equals("")) {
             rf = 0;
        } else {
              rf = new Integer(refnumParm).intValue();
        }

        return rf;
    }


    /**
     * Emits hidden inputs that carry the current list state into the next form submit, so paging
     * and sorting keep the selection, order and action file. Values go through toHtml; a null
     * parameter becomes the text "null" through string concatenation.
     */
    public String addHiddenVars() {
        StringBuffer buffer = new StringBuffer(1000);

        buffer.append("<INPUT TYPE='hidden' NAME='selected' VALUE='"+ toHtml(selectedParm) +"'>\n");
        buffer.append("<INPUT TYPE='hidden' NAME='orderby' VALUE='"+ toHtml(orderByParm) +"'>\n");
        buffer.append("<INPUT TYPE='hidden' NAME='ob' VALUE='"+ toHtml(orderByParm) +"'>\n");
        // A fresh millisecond timestamp makes each submitted request differ from the one before.
        buffer.append("<INPUT TYPE='hidden' NAME='CTS' VALUE='"+ System.currentTimeMillis() +"'>\n");
        // Left empty here; the gotoindex script written by getScrollControlFunctions fills it in
        // before it submits.
        buffer.append("<INPUT TYPE='hidden' NAME='startindex' VALUE=''>\n");
        buffer.append("<INPUT TYPE='hidden' NAME='listsize' VALUE='"+ toHtml(listsizeParm)+"'>\n");
        buffer.append("<INPUT TYPE='hidden' NAME='refnum' VALUE='"+ toHtml(refnumParm)+"'>\n");
        buffer.append("<INPUT TYPE='hidden' NAME='ActionXMLFile' VALUE='"+ toHtml(actionXMLFileParm)+"'>\n");

        return buffer.toString();
    }


    /**
     * Escapes the characters that could end a quoted HTML attribute or start markup, so "a'b"
     * becomes "a&#39;b"; null input returns null.
     */
    private static String toHtml(String s) {
        if (s == null) return null;
        StringBuffer b = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&':  b.append("&amp;");  break;
                case '<':  b.append("&lt;");   break;
                case '>':  b.append("&gt;");   break;
                case '"':  b.append("&quot;"); break;
                case '\'': b.append("&#39;");  break;
                case '\\': b.append("&#92;");  break;
                default:   b.append(c);
            }
        }
        return b.toString();
    }


    private static String toJsString(String s) {
        if (s == null) return null;
        StringBuffer b = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isLetterOrDigit(c) || c == ' ' || c == '_' || c == '-' || c == '.') {
                b.append(c);
            } else {
                String h = Integer.toHexString(c);
                b.append("\\u").append("0000".substring(h.length())).append(h);
            }
        }
        return b.toString();
    }


    /**
     * URL-encodes in UTF-8, so a space becomes "+" and a comma "%2C". UTF-8 is a charset every
     * Java platform must support, so the empty-string fallback is not expected to run.
     */
    private static String toUrlParam(String s) {
        if (s == null) return null;
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }


    /**
     * The name select_deselect is the one the getChecked and selectDeselectAll scripts skip;
     * clicking calls the selectDeselectAll function emitted by selectDeselectAll(formName).
     */
    public String selectAll_deselectAll() {
        String s = "<input name=\"select_deselect\" type=\"checkbox\" value=\"Select Deselect All\" onClick=\"selectDeselectAll();\">";

        return s;
    }



    /**
     * The column named SETCABC, and the column equal to the current orderby parameter, get the
     * sorted image; every other column gets the unsorted one. The alt text is the "sort" NLS
     * entry, escaped for JavaScript.
     */
    public String sortGif(String column) {
        String result ="<IMG BORDER=0 SRC='";

        if (column.equals("SETCABC")) {
            result +=sortonImage;
        } else if (column.equals(orderByParm)) {
            result +=sortonImage;
        } else {
            result +=sortoffImage;
        }

        return result + "' alt='" + UIUtil.toJavaScript((String)listNLS.get("sort")) + "'>";
    }

    
    /**
     * The link stores the column in the form's orderby field and calls the page's getURL();
     * returning false keeps the browser from following the empty href.
     */
    public String orderBy(String formName, String column) {
        String result = "<a href=\"\"; onClick=\"document."+formName+".orderby.value='"+column+"';getURL();return false;\">";

        return result+ sortGif(column)+"</a>";
    }


    /* builds the getURL javascript function from the default url defined in the XML,
     * replacing the orderby, SELECTED and DISPLAY placeholders
     */
    public String getURL(String formName)  throws ECSystemException{
        // The default URL comes from the action table; text that is blank after trimming falls
        // back to a plain form submit.
        String action_default = (String) action.get("default");

        String l_action_default;

        if (action_default.trim().length()==0) {
            l_action_default = "document."+formName+".submit();";
        } else {
            // '+…+' closes the surrounding single-quoted script literal, adds the form's orderby
            // value at run time, then reopens the literal.
            String orderByValue = "'+document."+formName+".orderby.value+'";
            l_action_default = action_default;
            // The orderby-to-ob rewrite runs first, so the "&orderby=" that the SELECTED step adds
            // afterwards is left as it is.
            l_action_default = Util.replace(l_action_default, "orderby", "ob");
            l_action_default = Util.replace(l_action_default, "SELECTED", "'+getChecked()+'&orderby="+orderByValue);
            // DISPLAY gets a timestamp and the URL-encoded action file placed in front of it, and
            // DISPLAY itself stays at the end of the inserted text.
            l_action_default = Util.replace(l_action_default, "DISPLAY","CTS"+System.currentTimeMillis()+"&ActionXMLFile="+toUrlParam(actionXMLFileParm)+"&DISPLAY");
        }

        String function = "function getURL() { \n" +
                            "  "+l_action_default+"\n" +
                            "  return;\n"+
                          "}\n";

        return function;
    }



    /**
     * Joins the per-button code from disableButton(String) for each name in the Vector; a null
     * Vector throws.
     */
    public String disableButton(Vector v) {
        StringBuffer buffer = new StringBuffer(1000);

        for (Enumeration e = v.elements() ; e.hasMoreElements() ;) {
             buffer.append(disableButton((String)e.nextElement()));
        }

        return buffer.toString();
    }


    /**
     * Emits code that, when the button frame's form has a <name>Button, restyles it with class and
     * id 'disabled' and sets the page flag <name>Button to true.
     */
    public String disableButton(String v) {
        StringBuffer stringbuffer = new StringBuffer(1000);

        stringbuffer.append("if (parent.buttons.buttonForm."+v+"Button) {\n");
        stringbuffer.append("  parent.buttons.buttonForm."+v+"Button.disabled=false;\n");
        stringbuffer.append("  parent.buttons.buttonForm."+v+"Button.className='disabled';\n");
        stringbuffer.append("  parent.buttons.buttonForm."+v+"Button.id='disabled';\n");
        stringbuffer.append(v+"Button=true;\n");
        stringbuffer.append("}\n");

        return stringbuffer.toString();
    }


    /**
     * Same joining as the disableButton(Vector) overload, built with string concatenation instead
     * of a buffer.
     */
    public String enableButton(Vector v) {
        String l_enableButtons = "";

        for (Enumeration e = v.elements() ; e.hasMoreElements() ;) {
             l_enableButtons += enableButton((String)e.nextElement());
        }

        return l_enableButtons;
    }


    /**
     * Mirror of disableButton(String): class and id become 'enabled' and the flag <name>Button
     * becomes false.
     */
    public String enableButton(String v) {
        StringBuffer stringbuffer = new StringBuffer(1000);

        stringbuffer.append("if (parent.buttons.buttonForm."+v+"Button) {\n");
        stringbuffer.append("  parent.buttons.buttonForm."+v+"Button.disabled=false;\n");
        stringbuffer.append("  parent.buttons.buttonForm."+v+"Button.className='enabled';\n");
        stringbuffer.append("  parent.buttons.buttonForm."+v+"Button.id='enabled';\n");
        stringbuffer.append(v+"Button=false;\n");
        stringbuffer.append("}\n");

        return stringbuffer.toString();
    }


    /*
     * This utility function builds a javascript function using all the
     * checkbox within a form, to set/unset the checkbox depending on the
     * value of the selected list parameter
     */
    public String getChecked(String formName) {
        // Without a prefix, every checkbox in the form takes part in the selection.
        return getChecked(formName, null);
    }

    /**
     * Emits getChecked(), which returns the selected checkbox names. Its list is seeded from the
     * selected parameter split on commas, so "12,15" adds "12" and "15", each escaped by
     * toJsString; nothing is seeded when the first token is SELECTED. The first call after the
     * frame loads ticks the matching boxes and marks the frame loaded. Later calls bring the list
     * in line with the boxes, so names from rows on other pages stay in it.
     */
    public String getChecked(String formName, String prefix) {
        StringBuffer stringbuffer = new StringBuffer(1000);
        String l_selectedParm[] = null;

        if (selectedParm != null) {
            l_selectedParm = Util.tokenize(selectedParm,",");
        }

        stringbuffer.append("function getChecked() {\n");

        stringbuffer.append("  var checkeds = new Vector;\n");
        if (l_selectedParm != null) {
            if ((l_selectedParm.length >= 1) && (!l_selectedParm[0].equals("SELECTED"))) {
                for (int i=0; i<l_selectedParm.length; i++) {
                     stringbuffer.append("    checkeds.addElement(\""+toJsString(l_selectedParm[i])+"\");\n");
                }
            }
        }

        stringbuffer.append("  if (!isFrameLoaded()) {\n");
        stringbuffer.append("    for (var i=0; i<document."+formName+".elements.length; i++) {\n");
        stringbuffer.append("      var e = document."+formName+".elements[i];\n");
        stringbuffer.append("      if (e.type == 'checkbox') {\n");
        stringbuffer.append("        if (e.name != 'select_deselect' && checkeds.contains(e.name)) {\n");
        stringbuffer.append("          e.checked = true;\n");
        stringbuffer.append("        }\n");
        stringbuffer.append("      }\n");
        stringbuffer.append("    }\n");
        stringbuffer.append("    setFrameLoaded(true);\n");
        stringbuffer.append("    return checkeds.container;\n");
        stringbuffer.append("  }\n");

        stringbuffer.append("  for (var i=0; i<document."+formName+".elements.length; i++) {\n");
        stringbuffer.append("    var e = document."+formName+".elements[i];\n");

        // With a prefix, only checkboxes whose names contain it are added or removed.
        if (prefix == null) {
            stringbuffer.append("    if (e.type == 'checkbox') {\n");
        } else {
            stringbuffer.append("    if (e.type == 'checkbox' && e.name.indexOf('"+ prefix +"') != -1) {\n");
        }
        stringbuffer.append("      if (e.name != 'select_deselect' && e.checked && !checkeds.contains(e.name)) {\n");
        stringbuffer.append("        checkeds.addElement(e.name);\n");
        stringbuffer.append("      }\n");
        stringbuffer.append("      if (e.name != 'select_deselect' && !e.checked && checkeds.contains(e.name)) {\n");
        stringbuffer.append("        checkeds.removeElement(e.name);\n");
        stringbuffer.append("      }\n");
        stringbuffer.append("    }\n");
        stringbuffer.append("  }\n");
        stringbuffer.append("  return checkeds.container;\n");
        stringbuffer.append("}\n");

        return stringbuffer.toString();
    }


    /**
     * Emits selectDeselectAll(), which copies the select_deselect box's state onto every other
     * form element and then calls refreshButtons() so the buttons follow the new selection count.
     */
    public String selectDeselectAll(String formName) {
        StringBuffer stringbuffer = new StringBuffer(1000);

        stringbuffer.append("function selectDeselectAll() {\n");
        stringbuffer.append("  for (var i=0; i<document."+formName+".elements.length; i++) {\n");
        stringbuffer.append("     var e = document."+formName+".elements[i];\n");
        stringbuffer.append("     if (e.name != 'select_deselect') {\n");
        stringbuffer.append("       e.checked = document."+formName+".select_deselect.checked;\n");
        stringbuffer.append("     }\n");
        stringbuffer.append("  }\n");
        stringbuffer.append("  refreshButtons();\n");
        stringbuffer.append("}\n");

        return stringbuffer.toString();
    }


    /*
     * getHelp function, which returns the help_key name that is associated with this page.
     */
    public String getHelp() {
        StringBuffer stringbuffer = new StringBuffer(1000);

        stringbuffer.append("function getHelp() {\n");
        stringbuffer.append("    return '"+ action.get("helpKey") +"';\n");
        stringbuffer.append("}\n");

        return stringbuffer.toString();
    }


    /*
     * utility function to define a javascript function called refreshButtons()
     * which enables or disables the buttons depending on the number of
     * selected elements
     */
    public String refreshButtons() {
        return generateRefreshFunctions(null);
    }

    public String refreshButtons(String formName) {
        return generateRefreshFunctions(formName);
    }

    public String refreshButtons(int resultsSize) {
        return generateRefreshFunctions(String.valueOf(resultsSize));
    }

    /**
     * The emitted refreshButtons() enables single-selection buttons only when exactly one row is
     * checked, and enables multiple-selection buttons when at least one is. With 2 rows checked,
     * single buttons are disabled and multiple ones enabled. It reads the lists filled by
     * addActions, so it must be called after that method.
     */
    public String generateRefreshFunctions(String formName) {
        StringBuffer stringbuffer = new StringBuffer(100);

        stringbuffer.append("function refreshButtons() {\n");
        stringbuffer.append("  var numberOfSelected = getChecked().length;\n");
        stringbuffer.append("  if (numberOfSelected == 1) {\n");
        stringbuffer.append(enableButton(singleSelection));
        stringbuffer.append("  }\n");
        stringbuffer.append("  else {\n");
        stringbuffer.append(disableButton(singleSelection));
        stringbuffer.append("  }\n");
        stringbuffer.append("  if (numberOfSelected >= 1) {\n");
        stringbuffer.append(enableButton(multipleSelection));
        stringbuffer.append("  }\n");
        stringbuffer.append("  else {\n");
        stringbuffer.append(disableButton(multipleSelection));
        stringbuffer.append("  }\n");
        stringbuffer.append("}\n");

        return stringbuffer.toString();
    }


    public String loadFrames() throws ECSystemException {
        String title = action.get("title").toString();
        String buttons = null;
        String l_actionXMLFileParm= null;

        // Builds the value that replaces THIS in the buttons text. An action file "a.b" with
        // selected "3,4" gives "a.b&selected=3%2C4".
        if (selectedParm != null) {
            l_actionXMLFileParm = toUrlParam(actionXMLFileParm) +"&selected="+toUrlParam(selectedParm);
        } else {
            l_actionXMLFileParm = toUrlParam(actionXMLFileParm);
        }

        if (action.get("buttons") != null) {
           buttons = Util.replace(action.get("buttons").toString(), "THIS", l_actionXMLFileParm);
        }

        // A missing scrollcontrol entry becomes the "UNDEFINED" marker, which the emitted script
        // compares as a literal so that the blank-page branch runs.
        String scrollcontrol = (String) action.get("scrollcontrol");
        if (scrollcontrol == null) {
            scrollcontrol = "UNDEFINED";
        }

        StringBuffer stringbuffer = new StringBuffer(5000);

        stringbuffer.append("var frameLoaded;\n");

        stringbuffer.append("function setFrameLoaded(state) {\n");
        stringbuffer.append("  frameLoaded = state;\n");
        stringbuffer.append("}\n");

        stringbuffer.append("function isFrameLoaded() {\n");
        stringbuffer.append("  return frameLoaded;\n");
        stringbuffer.append("}\n");

        stringbuffer.append("function loadFrames() {\n");

        // frameLoaded starts false when the parent has a scrollcontrol frame, so the first
        // getChecked() call restores the ticked boxes; otherwise it starts true and skips that
        // step.
        stringbuffer.append("    if (defined(parent.scrollcontrol)) { \n");
        stringbuffer.append("        setFrameLoaded(false);\n");
        stringbuffer.append("    } else {\n");
        stringbuffer.append("      setFrameLoaded(true);\n");
        stringbuffer.append("    }\n");
        stringbuffer.append("    "+ buttons +";\n");
         stringbuffer.append("    if (\""+ scrollcontrol +"\" != \"UNDEFINED\"){\n");
        stringbuffer.append("      "+ scrollcontrol+"\n");
        stringbuffer.append("    }\n");
        stringbuffer.append("    else {\n");
        stringbuffer.append("        if (defined(parent.scrollcontrol)) { \n");
        stringbuffer.append("            parent.scrollcontrol.location.replace('/wcs/tools/common/blank.html');\n");
        stringbuffer.append("        }\n");
        stringbuffer.append("    }\n");
        stringbuffer.append("}\n");

        return stringbuffer.toString();
    }



    /**
     * For each menu, emits a <name>Action() script function and records selection-bound menus for
     * refreshButtons. The name and action are trimmed, and DISPLAY in the action gets a timestamp
     * placed in front of it so each call's URL differs.
     */
    public String addActions() throws ECSystemException {
        StringBuffer stringbuffer = new StringBuffer(50000);

        if (menus != null) {
            for (Enumeration e = menus.elements() ; e.hasMoreElements() ;) {
                 Hashtable ht = (Hashtable)e.nextElement();
                 String selection = "";

                 if (ht.get("selection")!= null) {
                     selection = (ht.get("selection")).toString().trim();
                 }

                 String menuname = (ht.get("name")).toString().trim();
                 String menuaction = (ht.get("action")).toString().trim();
                 String l_menuaction = Util.replace(menuaction, "DISPLAY", "CTS="+System.currentTimeMillis()+"&DISPLAY");

                 // A "multiple" menu ignores calls with nothing checked, and getRefNum() in its
                 // action becomes checked.join(','), so it acts on every checked name.
                 if (selection.equals("multiple")) {
                      // The contains check keeps a menu from being listed twice when menus repeat
                      // a name.
                      if (!multipleSelection.contains(menuname)) {
                          multipleSelection.addElement(menuname);
                      }
                      stringbuffer.append("function "+ menuname+"Action() {\n");
                      stringbuffer.append("  var checked = getChecked();\n");
                      stringbuffer.append("  if (checked.length == 0) {\n");
                      stringbuffer.append("    return;\n");
                      stringbuffer.append("  }\n");
                      l_menuaction = Util.replace(l_menuaction, "getRefNum()", "checked.join(',')");
                      stringbuffer.append("  "+ l_menuaction +"\n");
                      stringbuffer.append("}\n");
                 } else if (selection.equals("single")) {
                      if (!singleSelection.contains(menuname)) {
                          singleSelection.addElement(menuname);
                      }
                      stringbuffer.append("function "+ menuname+"Action(code) {\n");
                      stringbuffer.append("  if (arguments.length != 0) {\n");
                      String l_codeaction = Util.replace(l_menuaction, "getRefNum()", "code");
                      stringbuffer.append("    "+ l_codeaction +";\n");
                      stringbuffer.append("    return;\n");
                      stringbuffer.append("  }\n");
                      stringbuffer.append("  var checked = getChecked();\n");
                      stringbuffer.append("  if (checked.length == 0) {\n");
                      stringbuffer.append("    return;\n");
                      stringbuffer.append("  }\n");
                      stringbuffer.append("  if (checked.length > 1) {\n");
                      stringbuffer.append("    return;\n");
                      stringbuffer.append("  }\n");
                      l_menuaction = Util.replace(l_menuaction, "getRefNum()", "checked.join(',')");
                      stringbuffer.append("  "+ l_menuaction +"\n");
                      stringbuffer.append("}\n");
                 } else { //action
                      stringbuffer.append("function "+ menuname+"Action() {\n");
                      stringbuffer.append("  "+ l_menuaction +";\n");
                      stringbuffer.append("}\n");
                 }
            }  // endFor
        } // endif

        return stringbuffer.toString();
    }



    /**
     * Converts the count to text and delegates to getScrollControlFunctions.
     */
    String addScrolling(String formName, int resultsSize) {
        return getScrollControlFunctions(formName, String.valueOf(resultsSize));
    }


    String addScrolling(String formName, String resultsSize) {
        return getScrollControlFunctions(formName, resultsSize);
    }


    /**
     * Emits the paging script, with the current start index, list size, result count and refnum
     * baked in as literals. For start 0, size 5 and 12 results: next goes to 5; next from 10 would
     * reach 15, which is at least 12, so it returns; prev from 5 gives 0; top at 0 returns; bottom
     * gives 12-5=7. Before submitting it writes the start index and getChecked().join(",") into
     * the hidden startindex and selected fields from addHiddenVars, so the selection survives the
     * reload.
     */
    String getScrollControlFunctions(String formName, String resultsSize) {
        StringBuffer stringbuffer = new StringBuffer(400);

        stringbuffer.append(
            "//submits the form, and browses to the next, prev, parent or bottom of the list, depending on the value of type\n" +
            "  function gotoindex(type){ \n" +
            "    var startindex = "+ getStartIndex() +";\n" +
            "    var listsize = "+ getListSize() +";\n" +

            "    if (type == 'next') {\n" +
            "      startindex = startindex+listsize;\n" +
            "      if (startindex >= "+ resultsSize +") return;\n" +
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
            "            startindex = "+ resultsSize +" - listsize;\n" +
            "            if (startindex < 1) startindex = 1;\n" +
            "    }\n" +

            "    document."+formName+".startindex.value = startindex;\n"+
            "    document."+formName+".selected.value = getChecked().join(\",\");\n"+
            "    document."+formName+".submit();\n" +
            "  }\n\n" +

            "  //returns the total number of elements in the resultset\n" +
            "  function getResultsSize() {\n" +
            "    return "+ resultsSize +";\n" +
            "  }\n" +

            "  //returns the maximum number of elements to be displayed on one page\n" +
            "  function getListSize() {\n" +
            "    return "+ getListSize() +";\n" +
            "  }\n" +

            "  //returns the starting index of the subset\n" +
            "  function getStartIndex() {\n" +
            "    return "+ getStartIndex() +";\n" +
            "  }\n\n" +

            "  //returns the refnum passed from the URL\n" +
            "  function getRefNum() {\n" +
            "         return "+ getRefNum() +";\n" +
            "  }\n\n" +

            "  //returns the total number of selected elements\n" +
            "  function getCheckedSize() {\n" +
            "         return getChecked().length;\n" +
            "  }\n\n");

        return stringbuffer.toString();

    }


    /*
     * outputs two arguments (strSize, charOnRight) which can be manually over written
     * to suit the needs of a feature.
     * The purpose of this function is shrink down the string so that it doesn't exceed
     * the number of characters on the webpage being displayed.
     * strSize is the maximum size allowed without scrolling
     * charOnRight is the number of characters to be displayed towards the end of string,
     * rest of the string with a '...' in between is addition and wouldn't exceed strSize.
     * This function generates f/n shrinkStr which is called on the string which needs to
     * be processed.
     */
    String getShrinkString(String menuName) {
        // Emits shrinkStr() with defaults strSize 30 and charOnRight 0, then adds assignments from
        // the named menu's entries, or from the action table when menuName is null; the values are
        // inserted as script statements as they stand.
        StringBuffer strBuf = new StringBuffer(200);
        Enumeration ms;

        strBuf.append (
            "  function shrinkStr(initialStr)\n" +
            "  {\n"+
            "    var strSize = 30, charOnRight = 0, strSeparator = \"...\"\n");
        
        // A menuName that matches no menu leaves the defaults in place.
        if (menuName != null) {
            for (ms = menus.elements() ; ms.hasMoreElements() ;) {
                Hashtable ht = (Hashtable)ms.nextElement();
                if (((String)ht.get("name")).equals(menuName)) {
                    if (ht.get("strSize") != null) {
                        strBuf.append ("  strSize = "+ (String)ht.get("strSize") +"\n");
                    }
                    if (ht.get("charOnRight") != "null") {
                        strBuf.append ("  charOnRight = "+ (String)ht.get("charOnRight") +"\n");
                    }
                }
            }  // endFor
        } else { // no menuName specified. So we do a global shrink on variables specified in action
              // or DEFAULT values defined above.
            if (action.get("strSize") != null) {
                strBuf.append ("  strSize = "+ (String)action.get("strSize") +"\n");
            }
            if (action.get("charOnRight") != "null") {
                strBuf.append ("  charOnRight = "+ (String)action.get("charOnRight") +"\n");
            }
        }  // endif
                
        // Traced with strSize 30: a 40-char string becomes its first 27 chars plus "...", 30 in
        // all. With charOnRight 5 it becomes the first 22 chars, "..." and the last 5. Strings of
        // 30 chars or fewer come back unchanged, as they do when strSize is below 5 or invalid,
        // and a charOnRight above strSize-3 or below 0 is reset to 0.
        strBuf.append (
            " // alert (\"values 1.\"+initialStr+\"(2.)\"+strSize+\"(3.)\"+charOnRight+\"(4.)\"+strSeparator)\n" +
            "     if (initialStr == null)\n" +
            "             return initialStr\n" +
            "     if (isNaN(strSize) || strSize < 0)\n" + 
            "             return initialStr\n" +
            "     if (strSize < strSeparator.length+2)\n" +
            "             return initialStr\n"+
            "     if (isNaN(charOnRight) || charOnRight >strSize-3 || charOnRight <0)\n"+
            "             charOnRight = 0\n\n"+
            "     if (initialStr.length <= strSize)\n" +
            "             return initialStr\n" +
            "     var modifiedStr = initialStr.substr(0,strSize-strSeparator.length-charOnRight) + strSeparator\n" +
            "     modifiedStr += initialStr.substr(initialStr.length-charOnRight,initialStr.length)\n" +
            "     return modifiedStr\n" +
            "   }\n"
        );
        return strBuf.toString();
    }
    
    
    /**
     * Emits four getter functions that return localized list texts, each escaped with
     * UIUtil.toJavaScript so quotes cannot end the script string.
     */
    public String addCommonMessages() {
        StringBuffer buffer = new StringBuffer(1000);

        buffer.append("function getDeleteAllMessages() {\n");
        buffer.append("    return \""+ UIUtil.toJavaScript((String)listNLS.get("deleteAll")) +"\";\n");
        buffer.append("}\n");

        buffer.append("function getDeleteOneMessage() {\n");
        buffer.append("    return \""+ UIUtil.toJavaScript((String)listNLS.get("deleteOne")) +"\";\n");
        buffer.append("}\n");

        buffer.append("function getCreateMessages() {\n");
        buffer.append("    return \""+ UIUtil.toJavaScript((String)listNLS.get("createItem")) +"\";\n");
        buffer.append("}\n");

        buffer.append("function getEmptyListMessage() {\n");
        buffer.append("    return \""+ UIUtil.toJavaScript((String)listNLS.get("emptyList")) +"\";\n");
        buffer.append("}\n");

        return buffer.toString();
    }

  /**
   * Localized texts for this page, loaded in _jspService; its keys also serve as a lookup for
   * display names of transports.
   */
  Hashtable messagingListNLS = null;
  /**
   * Set in _jspService to the number of addable transports; it bounds the row loop and is the
   * result count given to refreshButtons and addScrolling.
   */
  int numberOfTransports = 0;
  /**
   * Parallel to availableTransName: index i holds the ID and the name of the same transport.
   */
  String availableTransId[] = null;
  String availableTransName[] = null;

    /**
     * Set after the first successful load; a failed load leaves it false, so the next request
     * tries _jspx_init again.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Reads the serialized char[][] of page text from the class path. A missing resource or a read
     * failure is reported as a JasperException.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
    java.io.ObjectInputStream in = null;
    java.io.InputStream is = null;
    int len = 0;
    try{
        is = this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_MsgStoreTransportAdd_jsp_0.dat");
        in = new java.io.ObjectInputStream(is);
            _jspx_html_data = (char[][]) in.readObject();
        }catch(Exception ex){
            throw new org.apache.jasper.JasperException("Unable to open data file");
        }finally{
            // Closing the object stream also closes the stream below it; the raw stream is closed
            // directly only when the object stream was never created.
            if (in != null){
                try{ in.close(); }
                catch (java.io.IOException e){};
            } else if (is != null){
                try{ is.close(); }
                catch (java.io.IOException e){};
            }
        }
    }

  /**
   * Handles one page request: read the parameters and UI description, activate the beans, work out
   * the addable transports, then print the page with its scripts and list rows.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

      javax.servlet.jsp.JspFactory _jspxFactory = null;
      javax.servlet.jsp.PageContext pageContext = null;
      javax.servlet.ServletContext application = null;
      javax.servlet.ServletConfig config = null;
      javax.servlet.jsp.JspWriter out = null;
      Object page = this;
      _MsgStoreTransportAdd_jsp_0 add_jsp = this;
      
      // Reads the ignore-exception init parameter once per class.
      setBooleanIgnoreException();
      try {
            if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            application = pageContext.getServletContext();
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
 response.setContentType("text/html;charset=UTF-8"); 
       out.print(_jspx_html_data[11]);
  // These no-cache headers, and the next ones, apply only while the response is uncommitted; the
  // 8192-char page buffer requested above keeps the earlier text from being sent before they are
  // set.
  response.setHeader("Pragma", "No-cache"); 
       out.print(_jspx_html_data[12]);
  response.setDateHeader("Expires", 0); 
       out.print(_jspx_html_data[13]);
  response.setHeader("Cache-Control", "no-cache"); 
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
 
    // Fresh lists each request, so addActions starts with no menus registered.
    singleSelection = new Vector();
    multipleSelection = new Vector();
    JSPHelper jh = new JSPHelper(request);
    orderByParm=jh.getParameter("orderby");
    selectedParm=jh.getParameter("selected");
    startindexParm=jh.getParameter("startindex");
    listsizeParm=jh.getParameter("listsize");
    actionXMLFileParm=jh.getParameter("ActionXMLFile");
    refnumParm=jh.getParameter("refnum");
     commandContext = (CommandContext)request.getAttribute("CommandContext");

   
    // The ActionXMLFile parameter names the UI description; if the lookup yields nothing, the get
    // on the next line throws and the outer catch hands the error to handlePageException.
    Hashtable UIDescription = (Hashtable) ResourceDirectory.lookup(actionXMLFileParm);
    action = (Hashtable) UIDescription.get("action");
    // Menu entries in Vector form, iterated by addActions and getShrinkString.
    menus = Util.convertToVector(action.get("menu"));
    listNLS = (Hashtable) ResourceDirectory.lookup("common.listNLS",getLocale());
   
       out.print(_jspx_html_data[26]);
       out.print(_jspx_html_data[27]);
      /* ---- action:useBean ---- */
      boolean _jspx_newBean0 = false;
      
      final String _jspx_bean_id0 = "messagingTransport";
      com.ibm.commerce.messaging.databeans.TransportDataBean messagingTransport = null;
      // Reuses a request-scope bean stored under this id or instantiates one and stores it; a
      // failure to instantiate becomes a ServletException, which the outer catch handles.
      synchronized (request){
          messagingTransport = (com.ibm.commerce.messaging.databeans.TransportDataBean) pageContext.getAttribute(_jspx_bean_id0, javax.servlet.jsp.PageContext.REQUEST_SCOPE);
          if (messagingTransport == null){
              _jspx_newBean0 = true;
              try {
                  messagingTransport = (com.ibm.commerce.messaging.databeans.TransportDataBean) Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.messaging.databeans.TransportDataBean");
              } catch (Exception exc) {
                  throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.messaging.databeans.TransportDataBean");
              } // end of try-catch
  
              pageContext.setAttribute(_jspx_bean_id0, messagingTransport, javax.servlet.jsp.PageContext.REQUEST_SCOPE);
          } // end of if
      } // end of synchronized
      
      out.print(_jspx_html_data[28]);

/* ---- end action:useBean ---- */   
  
      /* ---- action:useBean ---- */
      boolean _jspx_newBean1 = false;
      
      final String _jspx_bean_id1 = "messagingStoreTrans";
      com.ibm.commerce.messaging.databeans.StoreTransDataBean messagingStoreTrans = null;
      // Same lookup-or-create step for the store-transport bean.
      synchronized (request){
          messagingStoreTrans = (com.ibm.commerce.messaging.databeans.StoreTransDataBean) pageContext.getAttribute(_jspx_bean_id1, javax.servlet.jsp.PageContext.REQUEST_SCOPE);
          if (messagingStoreTrans == null){
              _jspx_newBean1 = true;
              try {
                  messagingStoreTrans = (com.ibm.commerce.messaging.databeans.StoreTransDataBean) Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.messaging.databeans.StoreTransDataBean");
              } catch (Exception exc) {
                  throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.messaging.databeans.StoreTransDataBean");
              } // end of try-catch
  
              pageContext.setAttribute(_jspx_bean_id1, messagingStoreTrans, javax.servlet.jsp.PageContext.REQUEST_SCOPE);
          } // end of if
      } // end of synchronized
      
      out.print(_jspx_html_data[29]);

/* ---- end action:useBean ---- */   
  
       out.print(_jspx_html_data[30]);
       out.print(_jspx_html_data[31]);
       out.print(_jspx_html_data[32]);
       out.print(_jspx_html_data[33]);

  // A missing or non-numeric store_id makes new Integer throw. The catches below report this
  // through ExceptionHandler, and rendering stops.
  String storeEntId = request.getParameter("store_id");
 
  try {
      messagingListNLS = (Hashtable)ResourceDirectory.lookup("adminconsole.MsgMessagingNLS", getLocale());

          // activate the store_ID bean
      messagingStoreTrans.setStore_ID(new Integer(storeEntId));
      DataBeanManager.activate(messagingStoreTrans, request);

      // activate the transport bean
      DataBeanManager.activate(messagingTransport,request);
  }
  catch (ECSystemException ex) {    
        // Errors go to ExceptionHandler's page, and the return skips the rest of the rendering;
        // the finally block still flushes and releases the page context.
        ExceptionHandler.displayJspException(request, response, ex); 
        return;
   }
   catch (Exception ex) {    
        ExceptionHandler.displayJspException(request, response, ex);
        return;
   }

   if (messagingTransport != null && messagingStoreTrans != null){                             	   
	   // find the transports that are already set up for this store
	   Hashtable availableTransportsTid2Name = new Hashtable();
	   // Maps each transport ID already set up for the store to its name; a repeated ID keeps the
	   // last name.
	   for(int off=0; off < messagingStoreTrans.getSize(); off++) {
		   String transid = messagingStoreTrans.getTransport_ID(off);
		   String name = messagingStoreTrans.getTransportName(off);
		   availableTransportsTid2Name.put(transid, name);
	   }

	   // remove transports that are already set up for this store
	   // and that are not implemented
	   Vector checkedTransIdVector = new Vector();
	   Vector checkedTransNameVector = new Vector();
	   
           // Keeps transports whose implemented flag is "Y" and whose ID is not in the store's
           // map. With A(Y), B(Y) and C(N), and A already set up for the store, only B remains.
           for(int off=0;off < messagingTransport.getSize();off++) {
		  if (messagingTransport.getImplemented(off).equals("Y")) {
			 String realTransId = messagingTransport.getTransport_ID(off);
			 if ( availableTransportsTid2Name.get(realTransId) == null )  {
				checkedTransIdVector.addElement(realTransId);
				checkedTransNameVector.addElement(messagingTransport.getName(off));
			} 
		  }
		}

		// Copies the kept IDs and names into equal-length arrays in the same order, so index i
		// matches in both.
		numberOfTransports = checkedTransIdVector.size();
		availableTransId = new String[numberOfTransports];
		availableTransName = new String[numberOfTransports];

		checkedTransIdVector.copyInto(availableTransId);
		checkedTransNameVector.copyInto(availableTransName);
    }//messagingTransport

       out.print(_jspx_html_data[34]);
       out.print(fHeader); 
       out.print(_jspx_html_data[35]);
       out.print( messagingListNLS.get("messagingTransportAddTitle"));
       out.print(_jspx_html_data[36]);
       // getChecked comes first because the functions emitted after it call getChecked().
       out.print(getChecked("messagingForm"));
       out.print(_jspx_html_data[37]);
       out.print(selectDeselectAll("messagingForm"));
       out.print(_jspx_html_data[38]);
       // addActions runs before refreshButtons so the selection lists are filled when the button
       // code is built.
       out.print(addActions());
       out.print(_jspx_html_data[39]);
       out.print(refreshButtons(numberOfTransports));
       out.print(_jspx_html_data[40]);
       out.print(getURL("messagingForm"));
       out.print(_jspx_html_data[41]);
       out.print(loadFrames());
       out.print(_jspx_html_data[42]);
       out.print(addScrolling("messagingForm",numberOfTransports));
       out.print(_jspx_html_data[43]);
       out.print(getShrinkString(null));
       out.print(_jspx_html_data[44]);
       out.print(getHelp());
       out.print(_jspx_html_data[45]);
       out.print("store_id");
       out.print(_jspx_html_data[46]);
       // The raw store_id parameter is HTML-escaped before it is echoed into the page.
       out.print(toHtml(storeEntId));
       out.print(_jspx_html_data[47]);
       out.print("active");
       out.print(_jspx_html_data[48]);
       out.print("transport_id");
       out.print(_jspx_html_data[49]);
       out.print("transport_id");
       out.print(_jspx_html_data[50]);
 out.print( UIUtil.toJavaScript((String)messagingListNLS.get("messagingTransportAddNote"))); 
       out.print(_jspx_html_data[51]);
       out.print("store_id");
       out.print(_jspx_html_data[52]);
       out.print( toHtml(storeEntId) );
       out.print(_jspx_html_data[53]);
       out.print(getRefNum());
       out.print(_jspx_html_data[54]);
 // With nothing to add, a localized notice is printed instead of the table.
 if (availableTransName.length > 0) {
       out.print(_jspx_html_data[55]);
       out.print( addHiddenVars() );
       out.print(_jspx_html_data[56]);
       out.print("store_id");
       out.print(_jspx_html_data[57]);
       out.print( toHtml(storeEntId) );
       out.print(_jspx_html_data[58]);
       out.print( messagingListNLS.get("messagingTransportAddTableDesc"));
       out.print(_jspx_html_data[59]);
       out.print(selectAll_deselectAll());
       out.print(_jspx_html_data[60]);
       out.print( messagingListNLS.get("messagingTransportAddNameColumn") );
       out.print(_jspx_html_data[61]);
  String color = "list_row1";
          // Shows one page of rows: start plus size, capped at the count. With 7 transports, start
          // 5 and size 5, endIndex 10 is capped to 7, so rows 5 and 6 print; a start past the
          // count prints no rows.
          int endIndex = getStartIndex()+getListSize();

          if (endIndex>numberOfTransports) {
            endIndex = numberOfTransports;
          }

          for ( int i=getStartIndex(); i < endIndex; i++ ) {
            
       out.print(_jspx_html_data[62]);
       out.print(color);
       out.print(_jspx_html_data[63]);
       out.print(i);
       out.print(_jspx_html_data[64]);
       out.print(availableTransId[i]);
       out.print(_jspx_html_data[65]);
       out.print(i);
       out.print(_jspx_html_data[66]);
       out.print( i );
       out.print(_jspx_html_data[67]);
       out.print(i);
       out.print(_jspx_html_data[68]);
 // The transport name doubles as an NLS key; when no translation exists, the raw name is shown.
 out.print(messagingListNLS.get(availableTransName[i])!=null ? messagingListNLS.get(availableTransName[i]) : availableTransName[i]);
       out.print(_jspx_html_data[69]);
 // Rows alternate between the two style classes.
 if (color.equals("list_row1")) { color ="list_row2"; } else { color = "list_row1"; }
          }
       out.print(_jspx_html_data[70]);
 } else { 
      out.println("<p>&nbsp;</p><p><blockquote>"); 
      out.println(messagingListNLS.get("messagingTransportAddNoAvail")); 
      out.println("</blockquote></p>"); 
 } 
       out.print(_jspx_html_data[71]);
    } catch (Exception ex) {
      // Discards partly rendered output so the error page is not mixed with it; without a page
      // context the error could not be routed there, so it is wrapped in a ServletException.
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
      return;
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      // A non-Exception Throwable is wrapped, keeping its message and cause.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
      return;
    } finally {
      // Runs on the normal path, the error path and the early returns, so buffered output is sent
      // and the page context is given back each time.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
    /**
     * The class-wide flags make the init parameter be read once; only the value "true", in any
     * letter case, sets throwException to false.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) return;
        checkedAttributeIgnoreException = true;
        String value = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (value != null) {
            value = value.toLowerCase();
            if (value.equals("true")) throwException = false;
        }
    }
    
}
