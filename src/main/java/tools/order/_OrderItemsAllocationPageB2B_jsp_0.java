/*
 * Renders a page that lists the items of up to two orders with checkboxes, so items can be picked
 * for allocation. The page class extends HttpJspBase and writes stored HTML fragments in a fixed
 * order, with dynamic values between them. Each request loads the fragments once per class, then
 * stores paging, sorting, selection and action-definition parameters in instance fields. Helper
 * methods turn those fields into JavaScript source, so they depend on _jspService having set the
 * fields first. The item rows come from an item-list data bean, one row per item in the current
 * page window, with alternating row status 1 and 2.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.contract.beans.ContractDataBean;
import com.ibm.commerce.contract.objects.ContractAccessBean;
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
import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _OrderItemsAllocationPageB2B_jsp_0 extends HttpJspBase  implements SingleThreadModel
{
	/**
	 * Static table of character fragments, read by _jspx_init and shared by every instance;
	 * _jspService prints entries 0 through 99 in ascending order, with dynamic output placed
	 * between specific entries.
	 */
	static char[][] htmlData = null;
	static final String fHeader="";

    /**
     * Image paths used by sortGif: sortonImage marks the active sort column and sortoffImage marks
     * every other column.
     */
    public final static String sortoffImage = "/wcs/images/tools/list/up_arrow.gif";
    public final static String sortonImage  = "/wcs/images/tools/list/up_arrow3.gif";

    /**
     * Raw request parameters for the current request, or null when absent. They are kept as
     * strings and parsed only by the getters below. SingleThreadModel keeps two requests from
     * sharing these fields on one instance at the same time.
     */
    String selectedParm = null;
    String orderByParm = null;
    String actionXMLFileParm = null;
    String startindexParm = null;
    String listsizeParm = null;
    String refnumParm = null;
    
    /**
     * The "action" entry of the resource named by ActionXMLFile. The methods read its keys
     * default, buttons, scrollcontrol, helpKey, title, menu, strSize and charOnRight.
     */
    Hashtable action = null;
    /**
     * Names of buttons that need exactly one, or at least one, checked row. They are reset to
     * empty on each request, filled by addActions and read by generateRefreshFunctions.
     */
    Vector  singleSelection = null, multipleSelection = null;
    /**
     * Menu definitions converted from the action's "menu" entry; each element is a Hashtable with
     * name, action and optional selection, strSize and charOnRight.
     */
    Vector  menus = null;
    
    /**
     * Localized list messages looked up from common.listNLS; the keys used here are sort,
     * deleteAll, deleteOne, createItem and emptyList.
     */
    Hashtable listNLS = null;
    CommandContext commandContext = null;
    public CommandContext getCommandContext () { return commandContext; }

    /**
     * Depends on commandContext, which _jspService reads from the request attribute before calling
     * this.
     */
    public Locale getLocale() {
        return getCommandContext().getLocale();
    }
    
    /**
     * Returns 0 when the parameter is missing or empty; otherwise parses it, so "10" gives 10 and
     * non-numeric text throws NumberFormatException.
     */
    public int getStartIndex() {
        int startI = 0;
        if(startindexParm != null && !startindexParm.equals("")) {
            startI = new Integer(startindexParm).intValue();
        }
        return startI;
    }

    /**
     * Falls back to a page size of 5 when the listsize parameter is missing or empty, so "" gives
     * 5 and "20" gives 20.
     */
    public int getListSize() {
        int listsize = 0;
        if(listsizeParm != null && !listsizeParm.equals("")) {
            listsize = new Integer(listsizeParm).intValue();
        }
        else {
            listsize = 5;
        }
        return listsize;
    }
    /**
     * Returns 0 unless a refnum parameter is given, which is parsed as an integer.
     */
    public int getRefNum() {
        int refnum = 0;
        if(refnumParm != null && !refnumParm.equals("")) {
            refnum = new Integer(refnumParm).intValue();

        }
        return refnum;
    }
    /**
     * Echoes the current state as hidden form fields so the next submit carries it. orderby is
     * written under both orderby and ob. CTS holds the current milliseconds, which makes each
     * submission distinct. startindex is left blank for gotoindex to fill in.
     */
    public String addHiddenVars() { 
        StringBuffer buffer = new StringBuffer(1000);
        buffer.append("<INPUT TYPE='hidden' NAME='selected' VALUE='"+selectedParm+"'>\n");
        buffer.append("<INPUT TYPE='hidden' NAME='orderby' VALUE='"+orderByParm+"'>\n");
        buffer.append("<INPUT TYPE='hidden' NAME='ob' VALUE='"+orderByParm+"'>\n");
        buffer.append("<INPUT TYPE='hidden' NAME='CTS' VALUE='"+System.currentTimeMillis()+"'>\n");
        buffer.append("<INPUT TYPE='hidden' NAME='startindex' VALUE=''>\n");
        buffer.append("<INPUT TYPE='hidden' NAME='listsize' VALUE='"+listsizeParm+"'>\n");
        buffer.append("<INPUT TYPE='hidden' NAME='refnum' VALUE='"+refnumParm+"'>\n");
        buffer.append("<INPUT TYPE='hidden' NAME='ActionXMLFile' VALUE='"+actionXMLFileParm+"'>\n");
        return buffer.toString();
    }
    /**
     * Master checkbox; clicking it runs the selectDeselectAll script function that
     * selectDeselectAll(String) generates.
     */
    public String selectAll_deselectAll() { 
       return "<input name=\"select_deselect\" type=\"checkbox\" value=\"Select Deselect All\" onClick=\"selectDeselectAll();\">";
    }
   
   /**
    * Chooses the arrow image for a column heading. Key SETCABC always gets the "on" image, and so
    * does the key equal to the current orderby; every other key gets "off". With orderby
    * "shipDate", sortGif("shipDate") is on and sortGif("productName") is off. The alt text is the
    * escaped "sort" message.
    */
   public String sortGif(String key){
          String _sortonImage = "<IMG BORDER=0 SRC='"+sortonImage;
          String _sortoffImage = "<IMG BORDER=0 SRC='"+sortoffImage;
          String gif =""; 

             if(key.equals("SETCABC")){
                gif=_sortonImage;
             }else if(key.equals(orderByParm)){
                gif=_sortonImage;
             }else{
                gif =_sortoffImage;
             }
          return gif+"' alt='"+UIUtil.toJavaScript((String)listNLS.get("sort"))+"'>";
     }
     
     /**
      * Builds a link that writes the key into the form's hidden orderby field and then calls the
      * page's getURL() script. Returning false keeps the empty href from navigating.
      */
     public String orderBy(String formName,String key){
           String orderByname = "document."+formName+".orderby.value='"+key+"'";
           String orderBysubmit = "getURL();";
           String click_orderBy = "<a href=\"\"; onClick=\""+orderByname+";"+orderBysubmit+"return false;\">";
           return click_orderBy+sortGif(key)+"</a>";
      }

    /**
     * Emits a getURL() script from the action's "default" template; an empty template falls back
     * to submitting the form. The replacements run in order. orderby becomes ob first, so the
     * "&orderby=" inserted by the SELECTED replacement is not rewritten. SELECTED expands to
     * '+getChecked()+'&orderby='+document.<form>.orderby.value+', so the template must sit inside
     * a single-quoted script string. DISPLAY gets the CTS timestamp and ActionXMLFile prefixed to
     * it.
     */
    public String getURL(String formName) throws ECSystemException {
        String urls = (String)action.get("default"); 
        String OrderBy = "'+"+"document."+formName+".orderby.value+'";
        String viewNum = "CTS"+System.currentTimeMillis();
        if(urls.trim().length() == 0) {
            urls = "document."+formName+".submit();"; 
        }
        else {
            urls = Util.replace(urls, "orderby", "ob");
            urls = Util.replace(urls, "SELECTED", "'+getChecked()+'&orderby="+OrderBy); 
            urls = Util.replace(urls, "DISPLAY", viewNum+"&ActionXMLFile="+actionXMLFileParm+"&DISPLAY");
        }
        return "function getURL() { \n"+
               "  "+urls+"\n"+
               "  return;\n"+
               "}\n";
    }
    /**
     * Concatenates the per-button disabling snippets for every name in the vector, in vector
     * order.
     */
    public String disableButton(Vector enabledButtons) {
        StringBuffer buffer = new StringBuffer(1000);
        Enumeration elements = enabledButtons.elements();
        while (elements.hasMoreElements()) {
            String button = (String) elements.nextElement();
            buffer.append(disableButton(button));
        }
        return buffer.toString();
    }

    /**
     * Emits script that acts only if the named button exists in parent.buttons.buttonForm. It sets
     * the button's class and id to 'disabled' and sets the global flag <name>Button to true.
     */
    public String disableButton(String buttonName) {
        StringBuffer buffer = new StringBuffer(1000);
        buffer.append("if (parent.buttons.buttonForm."+buttonName+"Button) {\n");
        buffer.append("  parent.buttons.buttonForm."+buttonName+"Button.disabled=false;\n");
        buffer.append("  parent.buttons.buttonForm."+buttonName+"Button.className='disabled';\n");
        buffer.append("  parent.buttons.buttonForm."+buttonName+"Button.id='disabled';\n");
        buffer.append(buttonName+"Button=true;\n");
        buffer.append("}\n");
        return buffer.toString();
    }
    
    /**
     * Concatenates the per-button enabling snippets for every name in the vector.
     */
    public String enableButton(Vector enabledButtons) {
        String value="";
        Enumeration elements = enabledButtons.elements();
        while (elements.hasMoreElements()) {
            String button = (String) elements.nextElement();
            value = value + enableButton(button);
        }
        return value;
    }

    /**
     * Mirror of disableButton(String): sets class and id to 'enabled' and the <name>Button flag to
     * false.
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
    
    public String getChecked(String formName) {
        return getChecked(formName, null);
    }
    
    /**
     * Emits getChecked(), which keeps the selection list across pages. The list is seeded on the
     * server from the comma-separated selected parameter, unless its first token is the literal
     * SELECTED. While the frame is not yet loaded, the first call ticks boxes whose names are in
     * the list, marks the frame loaded and returns the list. Later calls add checked boxes and
     * remove unchecked ones. Ids with no box on this page stay in the list, so selected "12,15"
     * with box 15 unchecked and box 18 checked yields ["12","18"].
     */
    public String getChecked(String formName, String nameFilter) {
        StringBuffer buffer = new StringBuffer(1000);

        //all checked data
        String[] checked = null;
        if(selectedParm != null) {
           checked = Util.tokenize(selectedParm,",");
        }
        buffer.append("function getChecked() {\n");
        buffer.append("  var checkeds = new Vector;\n");
        if(checked != null && checked.length >= 1 && !checked[0].equals("SELECTED")) {
            for (int i = 0; i < checked.length; i++) {
                buffer.append("    checkeds.addElement(\""+UIUtil.toJavaScript(checked[i])+"\");\n");
            }
        }
        
         buffer.append("  if (!isFrameLoaded()) {\n");
         buffer.append("    for (var i=0; i<document."+formName+".elements.length; i++) {\n");
         buffer.append("      var e = document."+formName+".elements[i];\n");
         buffer.append("      if (e.type == 'checkbox') {\n");
         buffer.append("        if (e.name != 'select_deselect' && checkeds.contains(e.name)) {\n");
         buffer.append("          e.checked = true;\n");
         buffer.append("        }\n");
         buffer.append("      }\n");
         buffer.append("    }\n");
         buffer.append("    setFrameLoaded(true);\n");
         buffer.append("    return checkeds.container;\n");
         buffer.append("  }\n");
         buffer.append("  for (var i=0; i<document."+formName+".elements.length; i++) {\n");
         buffer.append("    var e = document."+formName+".elements[i];\n");
         // With a filter, only checkboxes whose name contains the filter text take part in the
         // sync; the master select_deselect box is always excluded.
         if(nameFilter == null) {
             buffer.append("    if (e.type == 'checkbox') {\n");
         }
         else {
             buffer.append("    if (e.type == 'checkbox' && e.name.indexOf('"+nameFilter+"') != -1) {\n");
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
        return buffer.toString();
    }
    
    /**
     * Emits a script that copies the master checkbox state onto every other form element and then
     * calls refreshButtons(), so button states follow the new selection.
     */
    public String selectDeselectAll(String formName) {
        StringBuffer buffer = new StringBuffer(1000);
        buffer.append("function selectDeselectAll() {\n"); 
        buffer.append("  for (var i=0; i<document."+formName+".elements.length; i++) {\n");
        buffer.append("     var e = document."+formName+".elements[i];\n");
        buffer.append("     if (e.name != 'select_deselect') {\n");
        buffer.append("       e.checked = document."+formName+".select_deselect.checked;\n");
        buffer.append("     }\n");
        buffer.append("  }\n");
        buffer.append("  refreshButtons();\n");
        buffer.append("}\n");
        return buffer.toString();
    }
    
    /**
     * Emits getHelp(), which returns the action's helpKey as a single-quoted script string.
     */
    public String getHelp() {
        StringBuffer buffer = new StringBuffer(1000);
        buffer.append("function getHelp() {\n");
        buffer.append("    return '"+action.get("helpKey")+"';\n");
        buffer.append("}\n");
        return buffer.toString();
    }
    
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
     * Emits refreshButtons(). Single-selection buttons are enabled only when exactly one row is
     * checked, and multiple-selection buttons when at least one is. With 3 rows checked, single
     * buttons are disabled and multiple buttons enabled. The button lists are read when this runs,
     * so addActions must run first to fill them.
     */
    public String generateRefreshFunctions(String formName) {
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
     * Emits the frame-loading script. frameLoaded starts false when a parent scrollcontrol frame
     * exists, which makes the first getChecked() call restore ticks, and true otherwise. The
     * button script runs with THIS replaced by the current page reference. Any scrollcontrol code
     * is inlined. Otherwise an existing scrollcontrol frame is reset to a blank page.
     */
    public String loadFrames() throws ECSystemException {
        action.get("title").toString();

        // page reference substituted for THIS in the buttons script, carrying the current selection
        String thisPage = actionXMLFileParm;
        // ActionXMLFile "a.b" with selected "3,4" gives "a.b&selected=3,4", so the buttons frame
        // keeps the current selection.
        if (selectedParm != null) {
            thisPage = actionXMLFileParm+"&selected="+selectedParm;
        }

        String buttons = null;
        if (action.get("buttons") != null) {
             buttons = Util.replace(action.get("buttons").toString(), "THIS", thisPage);
        }

        String scrollControl =(String)action.get("scrollcontrol");

            	// The sentinel UNDEFINED is written into the script and compared there at run
            	// time, which decides between running the inlined code and blanking the frame.
            	if (scrollControl == null) {
            		scrollControl = "UNDEFINED";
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
        buffer.append("    "+buttons+";\n");

        buffer.append("    if (\""+scrollControl+"\" != \"UNDEFINED\"){\n");
        buffer.append("      "+scrollControl+"\n");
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
     * Emits one <name>Action() script per menu entry and registers selection-dependent names for
     * refreshButtons. DISPLAY in each action gets a CTS timestamp, and getRefNum() is replaced by
     * the checked ids joined with commas. A "multiple" action needs at least one checked row. A
     * "single" action uses a passed argument directly, or else needs exactly one checked row. Any
     * other action runs unconditionally. A "multiple" menu "delete" with action "del(getRefNum())"
     * gives deleteAction(), which calls del(checked.join(',')).
     */
    public String addActions() throws ECSystemException {
        StringBuffer buffer = new StringBuffer(50000);
        if (menus != null) {
            Enumeration elements = menus.elements();
            while (elements.hasMoreElements()) {
                Hashtable menu = (Hashtable) elements.nextElement();
                // A missing selection becomes "", which falls through to the unconditional branch.
                String selection = "";
                if (menu.get("selection") != null) {
                    selection = menu.get("selection").toString().trim();
                }
                // name and action are required entries; if either is missing, toString() on null
                // throws NullPointerException.
                String name = menu.get("name").toString().trim();
                String action = Util.replace(menu.get("action").toString().trim(), 
                                             "DISPLAY", "CTS="+System.currentTimeMillis()+"&DISPLAY");
                if (selection.equals("multiple")) {
                    // The contains check keeps a name from being added twice if addActions runs
                    // more than once in a request.
                    if (!multipleSelection.contains(name)) {
                        multipleSelection.addElement(name);
                    }
                    buffer.append("function "+name+"Action() {\n");
                    buffer.append("  var checked = getChecked();\n");
                    buffer.append("  if (checked.length == 0) {\n");
                    buffer.append("    return;\n");
                    buffer.append("  }\n");
                    String checkedAction = Util.replace(action, "getRefNum()", "checked.join(',')"); 
                    buffer.append("  "+checkedAction+"\n");
                    buffer.append("}\n");
                }
                else if (selection.equals("single")) {
                    if (!singleSelection.contains(name)) {
                        singleSelection.addElement(name);
                    }
                    buffer.append("function "+name+"Action(code) {\n");
                    buffer.append("  if (arguments.length != 0) {\n");
                    String codeAction = Util.replace(action, "getRefNum()", "code"); 
                    buffer.append("    "+codeAction+";\n");
                    buffer.append("    return;\n");
                    buffer.append("  }\n");
                    buffer.append("  var checked = getChecked();\n");
                    buffer.append("  if (checked.length == 0) {\n");
                    buffer.append("    return;\n");
                    buffer.append("  }\n");
                    buffer.append("  if (checked.length > 1) {\n");
                    buffer.append("    return;\n");
                    buffer.append("  }\n");
                    String checkedAction = Util.replace(action, "getRefNum()", "checked.join(',')"); 
                    buffer.append("  "+checkedAction+"\n");
                    buffer.append("}\n");
                }
                else {
                    buffer.append("function "+name+"Action() {\n");
                    buffer.append("  "+action+";\n");
                    buffer.append("}\n");
                }
            }
        }
        return buffer.toString();
    }

  String addScrolling(String formName, int resultsSize) {
	return getScrollControlFunctions( formName,  String.valueOf(resultsSize));
  }
  String addScrolling( String formName, String resultsSize) {
        return getScrollControlFunctions( formName,  resultsSize);
  }
  /**
   * Emits paging scripts whose start index, page size, refnum and total count are fixed at render
   * time. With start 10, size 5 and 12 results, "next" gives 15, which is at least 12, so it
   * returns without submitting. "prev" gives 5, "top" gives 0 and "bottom" gives 12-5=7. "prev"
   * clamps at 0 and "bottom" clamps at 1. Before submitting, the current selection goes into the
   * selected field so checks survive paging.
   */
  String getScrollControlFunctions( String formName, String resultsSize) {
  StringBuffer buffer = new StringBuffer (400);
  
  buffer.append("//submits the form, and browses to the next, prev, parent or bottom of the list, depending on the value of type\n"+
		"  function gotoindex(type){ \n"+
		"    var startindex = "+getStartIndex()+";\n"+
		"    var listsize = "+getListSize()+";\n"+
		"    if (type == 'next') {\n"+
		"      startindex = startindex+listsize;\n"+
		"      if (startindex >= "+resultsSize+") return;\n"+
		"    }\n"+
		"    if (type == 'prev') {\n"+
		"      if (startindex == 0) return;\n"+
		"      else {\n"+
		"            startindex -= listsize;\n"+
		"            if (startindex < 1) startindex =0;\n"+
		"      }\n"+
		"    }\n"+
		"    if (type == 'top') {\n"+
		"            if (startindex == 0) return;\n"+
		"            startindex = 0;\n"+
		"    }\n"+
		"    if (type == 'bottom') {\n"+
		"            startindex = "+resultsSize+" - listsize;\n"+
		"            if (startindex < 1) startindex = 1;\n"+
		"    }\n"+
		"    document."+formName+".startindex.value = startindex;\n"+
		"    document."+formName+".selected.value = getChecked().join(\",\");\n"+
		"    document."+formName+".submit();\n"+
		"  }\n\n"+
		
		"  //returns the total number of elements in the resultset\n" + 
		"  function getResultsSize() {\n" +
                 "    return "+resultsSize+";\n"+
		"  }\n"+
		"  //returns the maximum number of elements to be displayed on one page\n" +
		"  function getListSize() {\n" +
                "    return "+getListSize()+";\n"+
		"  }\n"+
		"  //returns the starting index of the subset\n" +
		"  function getStartIndex() {\n" +
                "    return "+getStartIndex()+";\n"+
                "  }\n\n"+
		"  //returns the refnum passed from the URL\n"+
		"  function getRefNum() {\n" +
                "         return "+getRefNum()+";\n"+
                "  }\n\n"+
		"  //returns the total number of selected elements\n" +
                "  function getCheckedSize() {\n" +
                "         return getChecked().length;\n" +
		"  }\n\n");

        return buffer.toString();
}


    /**
     * Emits shrinkStr(), which shortens text to strSize characters (default 30) with "..." and
     * keeps charOnRight characters from the end. The overrides come from the named menu's entry,
     * or from the action when menu is null, and are written into the script as raw text. For a
     * 40-character string with strSize 30 and charOnRight 5, it keeps 22 leading characters, adds
     * "..." and then the last 5.
     */
    String getShrinkString (String menu) {
       
        StringBuffer buffer = new StringBuffer(200);
        
                  buffer.append
                  ("  function shrinkStr(initialStr)\n"+
                   "  {\n"+
                   "    var strSize = 30, charOnRight = 0, strSeparator = \"...\"\n");

                   if (menu != null) {
                       Enumeration elements = menus.elements();
                       while (elements.hasMoreElements()) {
                           Hashtable menuH = (Hashtable) elements.nextElement();
                           if (((String)menuH.get("name")).equals(menu)) { 
                              if (menuH.get("strSize")!= null) {
                                     buffer.append("  strSize = "+(String) menuH.get("strSize")+"\n");
                              }
                              if (menuH.get("charOnRight")!= "null") {
                                     buffer.append("  charOnRight = "+(String) menuH.get("charOnRight")+"\n");
                              }
                           }
                        }
                    } else { if (action.get("strSize")!= null) {
                                     buffer.append("  strSize = "+(String) action.get("strSize")+"\n");
                              }
                              if (action.get("charOnRight")!= "null") {
                                     buffer.append("  charOnRight = "+(String) action.get("charOnRight")+"\n");
                              }
                    }
                   buffer.append
                   (" // alert (\"values 1.\"+initialStr+\"(2.)\"+strSize+\"(3.)\"+charOnRight+\"(4.)\"+strSeparator)\n"+
                    "     if (initialStr == null)\n"+
                    "             return initialStr\n"+
                    "     if (isNaN(strSize) || strSize < 0)\n"+
                    "             return initialStr\n"+
                    "     if (strSize < strSeparator.length+2)\n" +
                    "             return initialStr\n"+
                    "     if (isNaN(charOnRight) || charOnRight >strSize-3 || charOnRight <0)\n"+
                    "             charOnRight = 0\n\n"+
                    "     if (initialStr.length <= strSize)\n"+
                    "             return initialStr\n"+
                    "     var modifiedStr = initialStr.substr(0,strSize-strSeparator.length-charOnRight) + strSeparator\n"+
                    "     modifiedStr += initialStr.substr(initialStr.length-charOnRight,initialStr.length)\n"+
                    "     return modifiedStr\n"+
                    "   }\n");

         return buffer.toString();
        }
        /**
         * Emits four script functions returning the escaped localized delete-all, delete-one,
         * create and empty-list messages.
         */
        public String addCommonMessages() {
        StringBuffer buffer = new StringBuffer(1000);
        buffer.append("function getDeleteAllMessages() {\n");
        buffer.append("    return \""+UIUtil.toJavaScript((String)listNLS.get("deleteAll"))+"\";\n");
        buffer.append("}\n");
        buffer.append("function getDeleteOneMessage() {\n");
        buffer.append("    return \""+UIUtil.toJavaScript((String)listNLS.get("deleteOne"))+"\";\n");
        buffer.append("}\n");
        buffer.append("function getCreateMessages() {\n");
        buffer.append("    return \""+UIUtil.toJavaScript((String)listNLS.get("createItem"))+"\";\n");
        buffer.append("}\n");
        buffer.append("function getEmptyListMessage() {\n"); 
        buffer.append("    return \""+UIUtil.toJavaScript((String)listNLS.get("emptyList"))+"\";\n");
        buffer.append("}\n");
        return buffer.toString();
      }
    /**
     * Activates a catalog entry bean for the id and returns its description name. A null name, a
     * missing entry or any other exception gives "", so one bad row cannot abort the table.
     */
    public String getOrderItemName(String catalogEntryId,HttpServletRequest request) {
        try{
            CatalogEntryDataBean catalogEntryDataBean = new CatalogEntryDataBean();               
            catalogEntryDataBean.setCatalogEntryID(catalogEntryId);
            DataBeanManager.activate(catalogEntryDataBean, request);
		String entryName = catalogEntryDataBean.getDescription().getName();
		if (entryName == null)
            return "";
		else 
			return entryName;
        } catch (Exception ex) {
            return "";
        }
    }
    /**
     * Formats with the locale's grouping and decimal symbols: 1234.5 gives "1,234.5" for Locale.US
     * and "1.234,5" for Locale.GERMANY; 2.0 gives "2".
     */
    public String getFormattedQuantity(double qtyInDouble,Locale locale) {
		NumberFormat nf = NumberFormat.getNumberInstance(locale);
		return nf.format(qtyInDouble);
	}
    /**
     * Returns "" for a null or empty id without any lookup. Otherwise it activates the contract
     * bean and reads its name through the ContractAccessBean type, and any exception during this
     * also yields "".
     */
    public String getContractName(String contractId, HttpServletRequest request) {
        try {
            if((contractId == null) || contractId.equals("")) {
                return "";
            }
            else {
                ContractDataBean contractDataBean = new ContractDataBean();               
                contractDataBean.setDataBeanKeyReferenceNumber(contractId);
                DataBeanManager.activate(contractDataBean, request);
                ContractAccessBean contractAccessBean = (ContractAccessBean)contractDataBean;
                return contractAccessBean.getName();
            } 
        }catch (Exception ex) {
            return "";
        }
    }
    /**
     * inited is set after the first successful _jspx_init, so the fragment file is read once per
     * class. The other two flags are set once by setBooleanIgnoreException.
     */
    private static volatile boolean inited = false;
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;
  
	/**
	 * Reads the fragment table as one serialized char[][] from a classpath resource; any failure,
	 * including a missing resource, is rethrown as JasperException.
	 */
	public final void _jspx_init() throws JasperException {
		ObjectInputStream in = null;
		InputStream is = null;
			
		try {
			is = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderItemsAllocationPageB2B_jsp_0.dat");
			in = new ObjectInputStream(is);
			htmlData=(char[][])in.readObject();
		}
		catch (Exception ex) {
			throw new JasperException("Unable to open data file");
		}
		finally {
			// Closing the object stream also closes the underlying stream, so the raw stream is
			// closed directly only when the object stream was never created.
			if (in != null) {
				try { in.close(); }
				catch (IOException ex) {}
			} else if (is != null) {
				try { is.close(); } catch (IOException ex) {}
			}					
		} 
	}



	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;

        // Reads the jsp.repeatTag.ignoreException init parameter once per class, before any
        // output.
        setBooleanIgnoreException();
        try { 
            if (!inited) {
                _jspx_init();
                inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Page context without a session, with an 8192-character buffer and autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        				"", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();
            

      out.print(htmlData[0]);
      out.print(htmlData[1]);
      out.print(htmlData[2]);
      out.print(htmlData[3]);
      out.print(htmlData[4]);
      out.print(htmlData[5]);
      out.print(htmlData[6]);
      out.print(htmlData[7]);
      out.print(htmlData[8]);
      out.print(htmlData[9]);
      out.print(htmlData[10]);
      out.print(htmlData[11]);
      out.print(htmlData[12]);
      out.print(htmlData[13]);
      out.print(htmlData[14]);
      out.print(htmlData[15]);
      out.print(htmlData[16]);
      out.print(htmlData[17]);
      out.print(htmlData[18]);
      out.print(htmlData[19]);
      out.print(htmlData[20]);
      out.print(htmlData[21]);
      out.print(htmlData[22]);
      out.print(htmlData[23]);
      out.print(htmlData[24]);
      out.print(htmlData[25]);
      
response.setContentType("text/html;charset=UTF-8");

	out.print(htmlData[26]);
	
	response.setHeader("Pragma", "No-cache");
	out.print(htmlData[27]);
	
	response.setDateHeader("Expires",0);
	out.print(htmlData[28]);
	
	response.setHeader("Cache-Control","no-cache");
	out.print(htmlData[29]);


      out.print(htmlData[30]);
      out.print(htmlData[31]);
      out.print(htmlData[32]);
      out.print(htmlData[33]);
      out.print(htmlData[34]);
      out.print(htmlData[35]);
      out.print(htmlData[36]);
      out.print(htmlData[37]);
      out.print(htmlData[38]);
      out.print(htmlData[39]);
      out.print(htmlData[40]);

	// Fresh vectors on each request, so button names from an earlier request do not leak into this
	// one.
	singleSelection = new Vector();
	multipleSelection = new Vector();
	
	JSPHelper helper = new JSPHelper(request);
	orderByParm  = helper.getParameter("orderby");
	selectedParm = helper.getParameter("selected");
	startindexParm = helper.getParameter("startindex");
	listsizeParm = helper.getParameter("listsize");
	actionXMLFileParm = helper.getParameter("ActionXMLFile");
        refnumParm = helper.getParameter("refnum");

    // Must be set before getLocale() is used, which happens on the next lines and in the row
    // helpers.
    commandContext = (CommandContext)request.getAttribute("CommandContext");
    // ActionXMLFile names a resource whose "action" entry drives the menus, buttons and URL
    // templates used by the helpers.
    action = (Hashtable)((Hashtable)ResourceDirectory.lookup(actionXMLFileParm)).get("action");
    menus = Util.convertToVector(action.get("menu"));
	listNLS = (Hashtable)ResourceDirectory.lookup("common.listNLS", getLocale());

      out.print(htmlData[41]);
      out.print(htmlData[42]);
      out.print(htmlData[43]);
      out.print(htmlData[44]);
      out.print(htmlData[45]);
      out.print(CurrencyFormatGenerator.getJSObjects());
      out.print(htmlData[46]);
      out.print(htmlData[47]);
      out.print(htmlData[48]);
      out.print(htmlData[49]);
      out.print(htmlData[50]);
      
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
    Locale jLocale = cmdContext.getLocale();
   
	String langId = cmdContext.getLanguageId().toString();
	//properties files
	Integer storeId = cmdContext.getStoreId();

    Hashtable pageNLS = (Hashtable)ResourceDirectory.lookup("order.orderLabels", jLocale);
    Hashtable nls = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS", jLocale);

	String firstOrderId = helper.getParameter("firstOrderId");
	String secondOrderId = helper.getParameter("secondOrderId");
	// This is the same value as actionXMLFileParm, read straight from the request.
	String actionXMLFile =request.getParameter("ActionXMLFile");
	int startIndex = 0 ;
	int listSize = 0;
	startIndex = getStartIndex();
	listSize = getListSize();
	String orderBy = request.getParameter("orderby");
	// end is the exclusive upper bound of the page window; start 10 with size 5 gives 15.
	int end = startIndex + listSize ;
	// Row style flag passed to startDlistRow, toggled between 1 and 2 after each row.
	int status = 1;
	if (orderBy==null)
	{
		orderBy="";
	}
	OrderDataBean order1 = new OrderDataBean();
	OrderDataBean order2 = new OrderDataBean();
	boolean displayOrder1 = false;
	boolean displayOrder2 = false;
	// displayOrder1 and displayOrder2 become true only when an id is given and the activated order
	// has at least one item; both are printed into the page script.
	if(firstOrderId != null && !firstOrderId.equals(""))
	{
		order1.setOrderId(firstOrderId);
		DataBeanManager.activate(order1, request);
		if (order1.getOrderItemDataBeans().length != 0)
		{
			displayOrder1 = true;
		}
	}
	if(secondOrderId != null && !secondOrderId.equals(""))
	{
		order2.setOrderId(secondOrderId);
		DataBeanManager.activate(order2, request);
		if (order2.getOrderItemDataBeans().length != 0)
		{
			displayOrder2 = true;
		}
	}  
	// Two ids when both are given, one when only the first is, and null when the first is absent,
	// even if a second id exists.
	String orderIds[] = null;
	if(firstOrderId != null && !firstOrderId.equals(""))
	{
		if(secondOrderId != null && !secondOrderId.equals(""))
		{
			orderIds = new String[2];
			orderIds[1] = secondOrderId;
		}
		else
		{
			orderIds = new String[1];
		}
		orderIds[0] = firstOrderId;
	}
	OrderItemListDataBean orderItemListDataBean = new OrderItemListDataBean();
	orderItemListDataBean.setLangId(langId);
	orderItemListDataBean.setLogonId("");
	orderItemListDataBean.setOrderBy(orderBy);
	orderItemListDataBean.setOrders(orderIds);
	// An activation failure is only logged, so the page still renders; if the bean then reports
	// zero results, the no-orders message is shown.
	try
	{
		DataBeanManager.activate(orderItemListDataBean, request);
	}
	catch(Exception e)
	{
		System.out.println(e.getMessage());
	}
	int sizeOfList = 0;
	int quotient = 0;
	// sizeOfList stays 0 when the bean reports an empty result, which leaves the loop with no rows
	// and turns on the no-orders message.
	if(orderItemListDataBean != null && orderItemListDataBean.getResultSetSize() != 0) //default if there is no orders placed
	{
		sizeOfList = orderItemListDataBean.getResultSetSize();
		quotient = sizeOfList / listSize;
	}
	


      out.print(htmlData[51]);
      out.print(htmlData[52]);
      out.print(UIUtil.getCSSFile(jLocale));
      out.print(htmlData[53]);
      out.print(UIUtil.toHTML((String)nls.get("allocateItemsPage")));
      out.print(htmlData[54]);
      out.print(displayOrder1);
      out.print(htmlData[55]);
      out.print(displayOrder2);
      out.print(htmlData[56]);
      // A missing id is printed as the text null; a present id is escaped for a script string.
      out.print(firstOrderId == null ? null : UIUtil.toJavaScript(firstOrderId));
      out.print(htmlData[57]);
      out.print(secondOrderId == null ? null : UIUtil.toJavaScript(secondOrderId));
      out.print(htmlData[58]);
      out.print(sizeOfList);
      out.print(htmlData[59]);
      out.print(UIUtil.toJavaScript((String)nls.get("itemsMustBeSelectedMsg")));
      out.print(htmlData[60]);
      out.print(UIUtil.toJavaScript((String)nls.get("noItemsSelected")));
      out.print(htmlData[61]);
      out.print(UIUtil.toJavaScript((String)nls.get("noItemsSelected")));
      out.print(htmlData[62]);
      out.print(UIUtil.toJavaScript((String)nls.get("addProductDialogRemoveConfirm")));
      out.print(htmlData[63]);
      out.print(UIUtil.toJavaScript((String)nls.get("noItemsSelected")));
      out.print(htmlData[64]);

	    out.print(comm.startDlistTable((String)pageNLS.get("CSOrderListTableSummary")));


      out.print(htmlData[65]);
      out.print(comm.startDlistRowHeading());
      out.print(htmlData[66]);
      out.print(comm.addDlistCheckHeading());
      out.print(htmlData[67]);
      // Only the item name and ship date headings are sortable, each marked as active when orderby
      // matches its key.
      out.print(comm.addDlistColumnHeading((String)nls.get("itemName"), "productName", orderBy.equals("productName")));

      out.print(htmlData[68]);

			out.print(comm.addDlistColumnHeading((String)nls.get("itemNumber"), null, false));
	out.print(htmlData[69]);

			out.print(comm.addDlistColumnHeading((String)nls.get("itemQuantity"), null, false));
	out.print(htmlData[70]);

			out.print(comm.addDlistColumnHeading((String)nls.get("contractName"), null, false));
	out.print(htmlData[71]);

			out.print(comm.addDlistColumnHeading((String)nls.get("itemShippingDate"), "shipDate", orderBy.equals("shipDate")));
      out.print(htmlData[72]);

			out.print(comm.addDlistColumnHeading((String)nls.get("itemShippingStatus"), null, false));            

      out.print(htmlData[73]);
      out.print(comm.endDlistRow());


      out.print(htmlData[74]);
      
		// maxSize caps the loop at the smaller of the total count and end. With 12 items, start 10
		// and size 5, rows 10 and 11 are printed; a start beyond the total prints none.
		int maxSize = 0;
		if ( sizeOfList != 0)
		 {
		maxSize = Math.min(orderItemListDataBean.getResultSetSize(), end);
		}
	
		for (int i = startIndex; i < maxSize; i++) 
		{

      out.print(htmlData[75]);
      out.print(comm.startDlistRow(status));
      out.print(htmlData[76]);
	
								// Each row's checkbox is keyed by the order item id, which is the
								// value the getChecked script collects.
								out.print(comm.addDlistCheck(orderItemListDataBean.getOrderItemListData(i).getOrderItemId(), "none"));
								out.print(htmlData[77]);
						
          out.print(comm.addDlistColumn(getOrderItemName(orderItemListDataBean.getOrderItemListData(i).getCatalogEntryId(),request), "none"));

	
      out.print(htmlData[78]);

							out.print(comm.addDlistColumn(orderItemListDataBean.getOrderItemListData(i).getSKU(), "none"));
	out.print(htmlData[79]);

							out.print(comm.addDlistColumn(getFormattedQuantity(orderItemListDataBean.getOrderItemListData(i).getQuantityInEJBType().doubleValue(),jLocale),"none"));
	out.print(htmlData[80]);

							out.print(comm.addDlistColumn(getContractName(orderItemListDataBean.getOrderItemListData(i).getContractId(),request), "none"));     
	out.print(htmlData[81]);

			// The shipping date column is blank when the item has no estimated available time.
			if (orderItemListDataBean.getOrderItemListData(i).getEstimatedAvailableTimeInEJBType() != null) {
                String itemShippingDate = TimestampHelper.getDateFromTimestamp(orderItemListDataBean.getOrderItemListData(i).getEstimatedAvailableTimeInEJBType(), jLocale);

	out.print(htmlData[82]);

						out.print(comm.addDlistColumn(itemShippingDate, "none"));
	out.print(htmlData[83]);

            } else { 


	out.print(htmlData[84]);

						out.print(comm.addDlistColumn("", "none"));
	out.print(htmlData[85]);

            }

	out.print(htmlData[86]);
                                   // Raw item and order ids printed into the row's fragments for
                                   // the page script.
                                   out.print(orderItemListDataBean.getOrderItemListData(i).getOrderItemId());
	out.print(htmlData[87]);
                                   out.print(orderItemListDataBean.getOrderItemListData(i).getOrderId());
	out.print(htmlData[88]);
                                   // Rows whose order id equals firstOrderId are labelled as in
                                   // the first order; every other row is labelled as in the
                                   // second.
                                   if (firstOrderId.equals((orderItemListDataBean.getOrderItemListData(i).getOrderId()))){
	out.print(htmlData[89]);

							out.print(comm.addDlistColumn(UIUtil.toJavaScript((String)nls.get("itemIn1stOrder")), "none"));
		out.print(htmlData[90]);
                                   } else { 
	out.print(htmlData[91]);

							out.print(comm.addDlistColumn(UIUtil.toJavaScript((String)nls.get("itemIn2ndOrder")), "none"));
		out.print(htmlData[92]);
                                   } 
	out.print(htmlData[93]);

			out.print(comm.endDlistRow());
	out.print(htmlData[94]);

			if ( status ==1)
			{
			status = 2;
			}
			else
			{
			status = 1;
			}
		}


      out.print(htmlData[95]);
      out.print(comm.endDlistTable());
      out.print(htmlData[96]);

				// Shown only when the item list is empty, including when activation failed.
				if (sizeOfList == 0) {  //display when there are no orders.
		
      out.print(htmlData[97]);
      out.print(UIUtil.toHTML((String)pageNLS.get("noOrdersToList")));
      out.print(htmlData[98]);

			}
		
      out.print(htmlData[99]);

            } catch( Exception exception ) {

        // Buffered output is discarded before the error is handed to the page context. Without a
        // page context, the error is rethrown as ServletException.
        if( out != null && out.getBufferSize() != 0 )
            out.clearBuffer();
        if (pageContext == null) throw new ServletException(exception);
        pageContext.handlePageException( exception );
            } catch( Throwable throwable ) {

        // Non-Exception throwables are wrapped in an Exception before being passed to the page
        // context.
        if( out != null && out.getBufferSize() != 0 )
            out.clearBuffer();
        if (pageContext == null) throw new ServletException(throwable);
        pageContext.handlePageException( new Exception( throwable.getMessage(), throwable ) );
            } finally {
        // Flushes whatever output is left and releases the page context whether or not an error
        // occurred.
        if( out != null )
            out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
      } 

  
	/**
	 * Runs its body once per class. throwException becomes false only when the init parameter
	 * equals "true", ignoring case; otherwise it keeps its initial value of true.
	 */
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException) 
			return;
		else
			checkedAttributeIgnoreException = true;
			String s = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if (s != null && s.toLowerCase().equals("true"))
			throwException = false;
	}
}
