/*
 * Renders the campaign "when" choice list page by printing stored static HTML pieces in order,
 * with generated JavaScript and localized texts placed between them. _jspService first copies
 * request parameters into instance fields and looks up the action definition, menu entries and
 * list texts. It then calls the helper methods, which read those shared fields and return script
 * text such as getChecked, selectDeselectAll, the per-menu action functions, refreshButtons,
 * getURL, loadFrames, paging and shrinkStr. addActions fills the selection vectors that
 * refreshButtons reads, so it must run first. Implementing SingleThreadModel keeps these
 * per-request instance fields from being used by two requests on one instance at the same time.
 */
package tools.campaigns;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;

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

public class _WhenList_jsp_0 extends HttpJspBase
implements SingleThreadModel {

     /**
      * Static HTML pieces indexed in output order, loaded once by _jspx_init and shared by every
      * instance of the class.
      */
     static char[][] _jspx_html_data = null;
     /**
      * sortonImage marks the column the list is ordered by and sortoffImage marks every other
      * sortable column; sortGif chooses between them.
      */
     public static final String   sortoffImage   = "/wcs/images/tools/list/up_arrow.gif";
     public static final String   sortonImage    = "/wcs/images/tools/list/up_arrow3.gif";


     /**
      * Raw request parameter values, reassigned at the start of each _jspService call and read by
      * the helpers below; each is null when its parameter is absent.
      */
     String selectedParm = null;
     String orderByParm = null;
     String actionXMLFileParm = null;
     String startindexParm = null;
     String listsizeParm = null;
     String refnumParm = null;

     /**
      * Entry stored under "action" in the resource named by ActionXMLFile; the helpers read its
      * default, title, buttons, scrollcontrol, helpKey, strSize, charOnRight and menu keys.
      */
     Hashtable action = null;
     /**
      * Menu names whose buttons depend on exactly one checked row (singleSelection) or on at least
      * one (multipleSelection); recreated empty per request and filled by addActions.
      */
     Vector singleSelection = null;
     Vector multipleSelection = null;
     /**
      * Menu entries of the action, each a Hashtable with name and action plus optional selection,
      * strSize and charOnRight keys.
      */
     Vector menus = null;
     /**
      * Locale texts from common.listNLS, used for the sort image alt text and the common messages.
      */
     Hashtable listNLS = null;
     /**
      * Set per request from the CommandContext request attribute; getLocale dereferences it, so
      * calling getLocale before it is set throws NullPointerException.
      */
     CommandContext commandContext = null;



  public CommandContext getCommandContext() {
    return commandContext;
  }

  public java.util.Locale getLocale() {
    return getCommandContext().getLocale();
  }



  /**
   * Missing or empty startindex gives 0, and "10" gives 10; non-numeric text makes the Integer
   * constructor throw NumberFormatException.
   */
  public int getStartIndex() {
         // holds the index in the overall list where the display list begins
         int startIndex = 0;
         if ((startindexParm != null) && (!startindexParm.equals(""))) {
           startIndex = new Integer(startindexParm).intValue();
         }
         return startIndex;
  }

  /**
   * Only a missing or empty listsize falls back to 5 rows; an explicit "0" yields 0.
   */
  public int getListSize() {
         // holds the maximum number of items to be displayed in a page
         int listSize  = 0;
         if ((listsizeParm != null) && (!listsizeParm.equals(""))) {
           listSize = new Integer(listsizeParm).intValue();
         } else {
           listSize = 5;
         }
         return listSize;
  }
  /**
   * Missing or empty refnum gives 0; the value is written into the generated getRefNum script
   * function.
   */
  public int getRefNum() {
         // holds the refnum passed from previous pages
         int refNum = 0;
         if ((refnumParm != null) && (!refnumParm.equals(""))) {
           refNum = new Integer(refnumParm).intValue();
         }
         return refNum;
  }

    // escapes a value for use inside a single-quoted HTML attribute
    private static String toHTMLAttribute(String value)
    {
        // A null value yields the four-letter text null, the same text plain string concatenation
        // of a null would give.
        if (value == null) {
            return "null";
        }
        // Each special character becomes its entity, so a value like a'b is written as a&#39;b and
        // cannot end the quoted attribute.
        StringBuffer escaped = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * The hidden inputs carry the current sort, selection, page size, refnum and action file into
     * the next submit; startindex is left empty because the generated gotoindex fills it just
     * before submitting.
     */
    public String addHiddenVars()
    {
        StringBuffer hiddenVars = new StringBuffer(1000);
        hiddenVars.append("<INPUT TYPE='hidden' NAME='selected' VALUE='" + toHTMLAttribute(selectedParm) + "'>\n");
        hiddenVars.append("<INPUT TYPE='hidden' NAME='orderby' VALUE='" + toHTMLAttribute(orderByParm) + "'>\n");
        // The sort key is sent both as orderby and as ob, because getURL renames orderby to ob
        // inside the default action.
        hiddenVars.append("<INPUT TYPE='hidden' NAME='ob' VALUE='" + toHTMLAttribute(orderByParm) + "'>\n");
        long timestamp = System.currentTimeMillis();
        // The current time makes each submitted request differ from the last.
        hiddenVars.append("<INPUT TYPE='hidden' NAME='CTS' VALUE='" + timestamp + "'>\n");
        hiddenVars.append("<INPUT TYPE='hidden' NAME='startindex' VALUE=''>\n");
        hiddenVars.append("<INPUT TYPE='hidden' NAME='listsize' VALUE='" + toHTMLAttribute(listsizeParm) + "'>\n");
        hiddenVars.append("<INPUT TYPE='hidden' NAME='refnum' VALUE='" + toHTMLAttribute(refnumParm) + "'>\n");
        hiddenVars.append("<INPUT TYPE='hidden' NAME='ActionXMLFile' VALUE='" + toHTMLAttribute(actionXMLFileParm) + "'>\n");
        return hiddenVars.toString();
    }

    public String selectAll_deselectAll()
    {
      // The name select_deselect is excluded by the generated getChecked and selectDeselectAll
      // loops, so this master box never counts as a row.
      return "<input name=\"select_deselect\" type=\"checkbox\" value=\"Select Deselect All\" onClick=\"selectDeselectAll();\">";
    }


    /**
     * The key SETCABC always gets the active image; any other key gets it only when it equals the
     * orderby parameter. For example, with orderby=name, sortGif("name") shows the active image
     * and sortGif("date") the inactive one.
     */
    public String sortGif(String theKey)
    {


      String s = "<IMG BORDER=0 SRC='";

      if (theKey.equals("SETCABC"))
      {
        s += sortonImage;
      } else {
        if (theKey.equals(orderByParm)) {
          s += sortonImage;
        } else {
          s += sortoffImage;
        }
      }

      // Requires listNLS to be loaded; otherwise the lookup throws NullPointerException.
      s += "' alt='" + UIUtil.toJavaScript((String)listNLS.get("sort")) + "'>";


      return s;

    }



    public String orderBy(String theForm, String theKey)
    {
      // The link stores the key in the form's orderby field and calls the generated getURL; return
      // false stops the browser from following the empty href.
      String s = "<a href=\"\"; onClick=\"document." + theForm + ".orderby.value='" + theKey + "';getURL();return false;\">";
      s += sortGif(theKey);
      s+="</a>";
      return s;
    }


    /**
     * Builds the JavaScript getURL function from the default action; a blank action simply submits
     * the form, and a missing one throws NullPointerException on trim.
     */
    public String getURL(String theForm) throws ECSystemException {
        String theAction = (String)action.get("default");
        if(theAction.trim().length() == 0) {
            theAction = "document." + theForm + ".submit();";
        } else {
            String orderByValue = "'+document." + theForm + ".orderby.value+'";
            // Renaming orderby to ob must come before the SELECTED replacement, otherwise the
            // &orderby= text that replacement inserts would be renamed too.
            theAction = Util.replace(theAction,"orderby","ob");
            // For example, x?SELECTED becomes
            // x?'+getChecked()+'&orderby='+document.whenForm.orderby.value+', so the selection and
            // sort key are read in the browser at click time.
            theAction = Util.replace(theAction,"SELECTED","'+getChecked()+'&orderby=" + orderByValue);
            // Inserts a CTS timestamp and the escaped ActionXMLFile ahead of each DISPLAY token.
            theAction = Util.replace(theAction,"DISPLAY","CTS" + System.currentTimeMillis() + "&ActionXMLFile=" + UIUtil.toJavaScript(actionXMLFileParm) + "&DISPLAY");
        }

        StringBuffer s = new StringBuffer();
        s.append("function getURL() { \n");
        s.append("  ").append(theAction);
        s.append("\n");
        s.append("  return;\n");
        s.append("}\n");

        return s.toString();
    }





      /**
       * Joins the per-button script for each name in vector order; an empty vector gives an empty
       * string.
       */
      public String disableButton(Vector buttonList) {
        StringBuffer str = new StringBuffer(1000);
        for (Enumeration enumeration = buttonList.elements();
             enumeration.hasMoreElements();
            ) {
          str.append(disableButton((String)enumeration.nextElement()));
        }

        return str.toString();
      }

      /**
       * The generated guard skips buttons that do not exist in the buttons frame's form; the
       * global <name>Button flag is set to true for later checks.
       */
      public String disableButton(String button) {
        StringBuffer str = new StringBuffer(1000);
        str.append("if (parent.buttons.buttonForm." + button + "Button) {\n");
        str.append("  parent.buttons.buttonForm." + button + "Button.disabled=false;\n");
        str.append("  parent.buttons.buttonForm." + button + "Button.className='disabled';\n");
        str.append("  parent.buttons.buttonForm." + button + "Button.id='disabled';\n");
        str.append(button + "Button=true;\n");
        str.append("}\n");
        return str.toString();
      }


      /**
       * Same joining as disableButton(Vector), with enableButton per name; an empty vector gives
       * an empty string.
       */
      public String enableButton(Vector buttonList) {
        String str = "";
        for (Enumeration enumeration = buttonList.elements();
             enumeration.hasMoreElements();
            ) {
          str += enableButton((String)enumeration.nextElement());
        }

       return str;
      }

      /**
       * Sets class and id to enabled and the global <name>Button flag to false, skipping buttons
       * absent from the buttons frame.
       */
      public String enableButton(String button) {
        StringBuffer str = new StringBuffer(1000);
        str.append("if (parent.buttons.buttonForm." + button + "Button) {\n");
        str.append("  parent.buttons.buttonForm." + button + "Button.disabled=false;\n");
        str.append("  parent.buttons.buttonForm." + button + "Button.className='enabled';\n");
        str.append("  parent.buttons.buttonForm." + button + "Button.id='enabled';\n");
        str.append(button + "Button=false;\n");
        str.append("}\n");
        return str.toString();
      }

  public String getChecked(String formName) {
    return this.getChecked(formName, null);
  }

  /**
   * Emits a getChecked function that keeps a script Vector of checked checkbox names and returns
   * its container array; it relies on the Vector class and on isFrameLoaded and setFrameLoaded
   * from loadFrames being present in the page.
   */
  public String getChecked(String formName, String filter) {
    StringBuffer s = new StringBuffer(1000);

    String[] selected = null;
    if (selectedParm != null) {
      selected = com.ibm.commerce.tools.util.Util.tokenize(selectedParm,",");
    }

    s.append("function getChecked() {\n");
    s.append("  var checkeds = new Vector;\n");

    // The selected parameter seeds the list, split on commas, unless its first token is the
    // literal SELECTED; for example selected=a,b seeds a and b.
    if ( (selected != null) &&
         (selected.length >= 1) &&
         (!selected[0].equals("SELECTED")) ) {
      for (int count = 0; count<selected.length; count++) {
        s.append("    checkeds.addElement(\"" + UIUtil.toJavaScript(selected[count]) + "\");\n");
      }
    }

    // On the first call after loadFrames resets the flag, the seeded names are ticked on the form
    // and returned unchanged, so a selection survives moving to another page.
    s.append("  if (!isFrameLoaded()) {\n");

    s.append("    for (var i=0; i<document." + formName + ".elements.length; i++) {\n");
    s.append("      var e = document." + formName + ".elements[i];\n");
    s.append("      if (e.type == 'checkbox') {\n");
    s.append("        if (e.name != 'select_deselect' && checkeds.contains(e.name)) {\n");
    s.append("          e.checked = true;\n");
    s.append("        }\n");
    s.append("      }\n");
    s.append("    }\n");

    s.append("    setFrameLoaded(true);\n");
    s.append("    return checkeds.container;\n");
    s.append("  }\n");

    s.append("  for (var i=0; i<document." + formName + ".elements.length; i++) {\n");
    s.append("    var e = document." + formName + ".elements[i];\n");

    // With a filter, only checkboxes whose names contain the filter text are synced in the later
    // loop.
    if (filter == null) {
      s.append("    if (e.type == 'checkbox') {\n");
    } else {
      s.append("    if (e.type == 'checkbox' && e.name.indexOf('" + filter + "') != -1) {\n");
    }

    // Later calls keep the list in step with the form, adding newly ticked names and dropping
    // unticked ones, while seeded names not on the current page remain.
    s.append("      if (e.name != 'select_deselect' && e.checked && !checkeds.contains(e.name)) {\n");
    s.append("        checkeds.addElement(e.name);\n");
    s.append("      }\n");
    s.append("      if (e.name != 'select_deselect' && !e.checked && checkeds.contains(e.name)) {\n");
    s.append("        checkeds.removeElement(e.name);\n");
    s.append("      }\n");
    s.append("    }\n");
    s.append("  }\n");
    s.append("  return checkeds.container;\n");
    s.append("}\n");

    return s.toString();
  }



    /**
     * Copies the master checkbox state onto every other element of the form, then calls
     * refreshButtons so button states follow the new selection.
     */
    public String selectDeselectAll(String theForm) {
        StringBuffer s = new StringBuffer(1000);
	s.append("function selectDeselectAll() {\n");
        s.append("  for (var i=0; i<document." + theForm + ".elements.length; i++) {\n");
        s.append("     var e = document." + theForm + ".elements[i];\n");
        s.append("     if (e.name != 'select_deselect') {\n");
        s.append("       e.checked = document." + theForm + ".select_deselect.checked;\n");
        s.append("     }\n");
	s.append("  }\n");
        s.append("  refreshButtons();\n");
	s.append("}\n");

        return s.toString();
    }




    /**
     * Wraps the action's helpKey in a getHelp function; a missing key concatenates as the text
     * null.
     */
    public String getHelp() {
        StringBuffer s = new StringBuffer(1000);

        s.append("function getHelp() {\n");
        s.append("    return '" + action.get("helpKey") + "';\n");
        s.append("}\n");

        return s.toString();
    }



      /**
       * All three overloads produce the same refreshButtons function through
       * generateRefreshFunctions.
       */
      public String refreshButtons() {
        return generateRefreshFunctions(null);
      }

      public String refreshButtons(String rs) {
        return generateRefreshFunctions(rs);
      }

      public String refreshButtons(int resultsSize) {
        return generateRefreshFunctions(String.valueOf(resultsSize));
      }

      /**
       * The generated function enables single-selection buttons only when exactly one row is
       * checked and multi-selection buttons when one or more are; for example, two checked rows
       * disable the single buttons and enable the multiple ones. The vectors must already be
       * filled by addActions.
       */
      public String generateRefreshFunctions(String rs) {
        StringBuffer s = new StringBuffer(100);

        s.append("function refreshButtons() {\n");
        s.append("  var numberOfSelected = getChecked().length;\n");
        s.append("  if (numberOfSelected == 1) {\n");
        s.append(enableButton(singleSelection));
        s.append("  }\n");
        s.append("  else {\n");
        s.append(disableButton(singleSelection));
        s.append("  }\n");
        s.append("  if (numberOfSelected >= 1) {\n");
        s.append(enableButton(multipleSelection));
        s.append("  }\n");
        s.append("  else {\n");
        s.append(disableButton(multipleSelection));
        s.append("  }\n");

        s.append("}\n");
        return s.toString();
       }

  public String loadFrames() throws ECSystemException {
    // The action must have a title entry; otherwise toString throws NullPointerException.
    String title = action.get("title").toString();


    // Every THIS in the buttons script becomes the action file plus the current selection; for
    // example x.y with selected=3 becomes x.y&selected=3.
    String tempFrm = UIUtil.toJavaScript(actionXMLFileParm);
    if ( selectedParm != null) {
      tempFrm += "&selected=" + UIUtil.toJavaScript(selectedParm);
    }

    String rmButton = null;
    // Without a buttons entry rmButton stays null, and the loadFrames body then contains the
    // statement null;.
    if (this.action.get("buttons") != null) {
      rmButton = this.action.get("buttons").toString();
      rmButton = Util.replace(rmButton, "THIS", tempFrm);
    }

    // The sentinel UNDEFINED is compared as a string literal in the generated code, so whether the
    // scrollcontrol script runs is fixed at render time; otherwise the parent's scrollcontrol
    // frame is blanked if present.
    String scrollControl = (String)this.action.get("scrollcontrol");
    if (scrollControl == null) {
      scrollControl = "UNDEFINED";
    }

    StringBuffer s = new StringBuffer(5000);
    s.append("var frameLoaded;\n");
    s.append("function setFrameLoaded(state) {\n");
    s.append("  frameLoaded = state;\n");
    s.append("}\n");
    s.append("function isFrameLoaded() {\n");
    s.append("  return frameLoaded;\n");
    s.append("}\n");

    // When a scroll-control frame exists, frameLoaded starts false so the first getChecked call
    // re-ticks saved selections; otherwise it starts true.
    s.append("function loadFrames() {\n");
    s.append("    if (defined(parent.scrollcontrol)) { \n");
    s.append("        setFrameLoaded(false);\n");
    s.append("    } else {\n");
    s.append("      setFrameLoaded(true);\n");
    s.append("    }\n");
    s.append("    " + rmButton + ";\n");

    s.append("    if (\"" + scrollControl + "\" != \"UNDEFINED\"){\n");
    s.append("      " + scrollControl + "\n");
    s.append("    }\n");
    s.append("    else {\n");
    s.append("        if (defined(parent.scrollcontrol)) { \n");
    s.append("            parent.scrollcontrol.location.replace('/wcs/tools/common/blank.html');\n");
    s.append("        }\n");
    s.append("    }\n");

    s.append("}\n");
    return s.toString();
   }

   /**
    * Builds one <name>Action function per menu entry; name and action are required, and a menu
    * name already in a selection vector is not added twice.
    */
   public String addActions()  throws ECSystemException {
    StringBuffer s = new StringBuffer(50000);

    if (menus != null) {
      for (Enumeration enumeration = menus.elements();
           enumeration.hasMoreElements();
          ) {
        Hashtable menu = (Hashtable)enumeration.nextElement();
        String selection = "";
        if (menu.get("selection") != null) {
          selection = menu.get("selection").toString().trim();
        }

        String name = menu.get("name").toString().trim();
        String theAction = menu.get("action").toString().trim();

        // Inserts a CTS timestamp before each DISPLAY token so repeated actions produce distinct
        // URLs.
        theAction = Util.replace(theAction,"DISPLAY","CTS=" + System.currentTimeMillis() + "&DISPLAY");


        if ( selection.equals("multiple") ) {
          if (!multipleSelection.contains(name)) {
            multipleSelection.addElement(name);
          }
          s.append("function " + name + "Action() {\n");
          s.append("  var checked = getChecked();\n");
          s.append("  if (checked.length == 0) {\n");
          s.append("    return;\n");
          s.append("  }\n");
          // Multiple-selection actions receive every checked name; for example go(getRefNum())
          // with rows a and b checked runs go(checked.join(',')), which passes a,b.
          theAction = Util.replace(theAction,"getRefNum()","checked.join(',')");
          s.append("  " + theAction + "\n");
          s.append("}\n");
        } else {
          if (selection.equals("single")) {
            if (!singleSelection.contains(name)) {
              singleSelection.addElement(name);
            }
            // Called with an argument, the single-selection action uses that code in place of
            // getRefNum(); called without one, it proceeds only when exactly one row is checked.
            s.append("function " + name + "Action(code) {\n");
            s.append("  if (arguments.length != 0) {\n");
            String codeAction = Util.replace(theAction,"getRefNum()","code");
            s.append("    " + codeAction + ";\n");
            s.append("    return;\n");
            s.append("  }\n");
            s.append("  var checked = getChecked();\n");
            s.append("  if (checked.length == 0) {\n");
            s.append("    return;\n");
            s.append("  }\n");
            s.append("  if (checked.length > 1) {\n");
            s.append("    return;\n");
            s.append("  }\n");
            theAction = Util.replace(theAction,"getRefNum()","checked.join(',')");
            s.append("  " + theAction + "\n");
            s.append("}\n");
          } else {
            // Entries with no selection or another selection value run their action
            // unconditionally.
            s.append("function " + name + "Action() {\n");
            s.append("  " + theAction + ";\n");
            s.append("}\n");
          }
        }

      }
    }
    return s.toString();
   }


   /**
    * Both overloads pass the result count as script text, so it may be a number or a browser-side
    * expression.
    */
   String addScrolling(String theForm,  int resultsSize) {
    return getScrollControlFunctions(theForm, String.valueOf(resultsSize));
   }

   String addScrolling(String theForm, String resultsSize) {
    return getScrollControlFunctions(theForm, resultsSize);
   }


   /**
    * Server values for start index and list size are written into the generated script. With
    * startindex 10, listsize 5 and 12 results, next gives 15, which is at least 12, so it returns;
    * prev gives 5; bottom gives 7. gotoindex then stores the index and the joined selection and
    * submits the form.
    */
   String getScrollControlFunctions(String theForm, String resultsSize)
   {
    StringBuffer s = new StringBuffer(400);


    s.append( "//submits the form, and browses to the next, prev, parent or bottom of the list, depending on the value of type\n");
    s.append( "  function gotoindex(type){ \n");
    s.append( "    var startindex = " + getStartIndex() + ";\n");
    s.append( "    var listsize = " + getListSize() + ";\n");
    s.append( "    if (type == 'next') {\n");
    s.append( "      startindex = startindex+listsize;\n");
    s.append( "      if (startindex >= " + resultsSize + ") return;\n");
    s.append( "    }\n");
    s.append( "    if (type == 'prev') {\n");
    s.append( "      if (startindex == 0) return;\n");
    s.append( "      else {\n");
    s.append( "            startindex -= listsize;\n");
    s.append( "            if (startindex < 1) startindex =0;\n");
    s.append( "      }\n");
    s.append( "    }\n");
    s.append( "    if (type == 'top') {\n");
    s.append( "            if (startindex == 0) return;\n");
    s.append( "            startindex = 0;\n");
    s.append( "    }\n");
    s.append( "    if (type == 'bottom') {\n");
    s.append( "            startindex = " + resultsSize + " - listsize;\n");
    s.append( "            if (startindex < 1) startindex = 1;\n");
    s.append( "    }\n");
    s.append( "    document." + theForm + ".startindex.value = startindex;\n");
    s.append( "    document." + theForm + ".selected.value = getChecked().join(\",\");\n");
    s.append( "    document." + theForm + ".submit();\n");
    s.append( "  }\n\n");

    s.append( "  //returns the total number of elements in the resultset\n");
    s.append( "  function getResultsSize() {\n");
    s.append( "    return " + resultsSize + ";\n");
    s.append( "  }\n");

    s.append( "  //returns the maximum number of elements to be displayed on one page\n");
    s.append( "  function getListSize() {\n");
    s.append( "    return " + getListSize() + ";\n");
    s.append( "  }\n");

    s.append( "  //returns the starting index of the subset\n");
    s.append( "  function getStartIndex() {\n");
    s.append( "    return " + getStartIndex() + ";\n");
    s.append( "  }\n\n");

    s.append( "  //returns the refnum passed from the URL\n");
    s.append( "  function getRefNum() {\n");
    s.append( "         return " + getRefNum() + ";\n");
    s.append( "  }\n\n");

    s.append( "  //returns the total number of selected elements\n");
    s.append( "  function getCheckedSize() {\n");
    s.append( "         return getChecked().length;\n");
    s.append( "  }\n\n");

    return s.toString();
  }


   /**
    * Emits a shrinkStr function with defaults 30 and 0, overridden by the named menu entry when
    * pName is given, otherwise by the action; override values are inserted as raw script text.
    */
   String getShrinkString(String pName) {
    StringBuffer s = new StringBuffer(200);

	// Take the initial string and show only the first part, then the separator followed by the last <charOnRight> chars
	// Strings not longer than strSize are shown unchanged
	// charOnRight is reset to 0 when it is larger than strSize-3 (the separator length is 3)
    
    s.append("  function shrinkStr(initialStr)\n");
    s.append("  {\n");

    s.append("    var strSize = 30, charOnRight = 0, strSeparator = \"...\"\n");
    if (pName != null)
    {
        Enumeration enums = menus.elements();

        while (enums.hasMoreElements()) {
            Hashtable menu = (Hashtable)enums.nextElement();
            if(((String)menu.get("name")).equals(pName))
            {
                if (menu.get("strSize") != null)
                    s.append("  strSize = " + (String)menu.get("strSize") + "\n");
       
                if (menu.get("charOnRight") != "null")
                    s.append("  charOnRight = " + (String)menu.get("charOnRight") + "\n");
            }
        }
    }
    else
    {
        if (action.get("strSize") != null)
            s.append("  strSize = " + (String)action.get("strSize") + "\n");
       
         if (action.get("charOnRight") != "null")
            s.append("  charOnRight = " + (String)action.get("charOnRight") + "\n");
    }



    // The function begins here

    s.append(" // alert (\"values 1.\"+initialStr+\"(2.)\"+strSize+\"(3.)\"+charOnRight+\"(4.)\"+strSeparator)\n");
    s.append("     if (initialStr == null)\n");
    s.append("             return initialStr\n");
    s.append("     if (isNaN(strSize) || strSize < 0)\n");
    s.append("             return initialStr\n");
    // Sizes below the separator length plus 2, that is below 5, leave the string unchanged.
    s.append("     if (strSize < strSeparator.length+2)\n");
    s.append("             return initialStr\n");
    s.append("     if (isNaN(charOnRight) || charOnRight >strSize-3 || charOnRight <0)\n");
    s.append("             charOnRight = 0\n\n");
    s.append("     if (initialStr.length <= strSize)\n");
    s.append("             return initialStr\n");
    
    // With strSize 10 and charOnRight 2, abcdefghijklmnop becomes abcde, then ..., then op, which
    // is exactly 10 characters.
    s.append("     var modifiedStr = initialStr.substr(0,strSize-strSeparator.length-charOnRight) + strSeparator\n");
    s.append("     modifiedStr += initialStr.substr(initialStr.length-charOnRight,initialStr.length)\n");
    s.append("     return modifiedStr\n");

    s.append("   }\n");


    return s.toString();
  }


    /**
     * Emits four functions that return escaped listNLS texts for delete-all, delete-one, create
     * and empty-list messages.
     */
    public String addCommonMessages() {
        StringBuffer s = new StringBuffer(1000);

        s.append("function getDeleteAllMessages() {\n");
        s.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("deleteAll")) + "\";\n");
        s.append("}\n");
        s.append("function getDeleteOneMessage() {\n");
        s.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("deleteOne")) + "\";\n");
        s.append("}\n");
        s.append("function getCreateMessages() {\n");
        s.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("createItem")) + "\";\n");
        s.append("}\n");

        s.append("function getEmptyListMessage() {\n");
        s.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("emptyList")) + "\";\n");
        s.append("}\n");


        return s.toString();
    }


      /**
       * Set only after _jspx_init succeeds; volatile makes the write visible to other threads, but
       * the check and set are separate steps.
       */
      private static volatile boolean _jspx_inited = false;
      /**
       * Makes setBooleanIgnoreException read its init parameter only once per class.
       */
      private static boolean checkedAttributeIgnoreException = false;
      private static boolean throwException = true;

      /**
       * Reads the serialized char[][] of HTML pieces from a class-path resource; any failure,
       * including a missing resource, is reported as a JasperException.
       */
      public final void _jspx_init()
        throws org.apache.jasper.JasperException {
        ObjectInputStream in = null;
        InputStream is = null;
        try {
          is = this.getClass().getClassLoader().getResourceAsStream("tools/campaigns/_WhenList_jsp_0.dat");
          in = new ObjectInputStream(is);
          _jspx_html_data = (char[][])in.readObject();
        }
        catch (Exception e) {
          throw new org.apache.jasper.JasperException("Unable to open data file");
        }
        finally {
          // Closing the ObjectInputStream also closes the stream under it, so the raw stream is
          // closed directly only when the wrapper was never created.
          if (in != null) {
            try { in.close();} catch (IOException ioe) {}
          } else if (is != null) {
            try { is.close();} catch (IOException ioe) {}
          }
        }
      }

      public void _jspService(HttpServletRequest request,
                                  HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;

        setBooleanIgnoreException();

        try {

          // The HTML pieces are loaded on the first request, before any of them are printed.
          if (! _jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }

          _jspxFactory = JspFactory.getDefaultFactory();
          response.setContentType("text/html;charset=Cp1252"); 
          pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
          pageContext.getServletContext();
          pageContext.getServletConfig();
          pageContext.getSession();
          out         = pageContext.getOut();
        
          out.print( _jspx_html_data[0] );
          out.print( _jspx_html_data[1] );
          out.print( _jspx_html_data[2] );
          out.print( _jspx_html_data[3] );
          out.print( _jspx_html_data[4] );
          out.print( _jspx_html_data[5] );

   // Replaces the earlier Cp1252 content type with UTF-8 once the leading pieces have been
   // written.
   response.setContentType("text/html;charset=UTF-8");
          out.print( _jspx_html_data[6] );

Hashtable campaignsRB = null;    // resource bundle
// This local variable shadows the field; without the attribute, the page stops after the pieces
// already printed, and the finally block still flushes them.
CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
if (commandContext == null)
{
  System.out.println("commandContext is null");
  return;
}

   // get the resource bundle
  Locale resourceLocale = commandContext.getLocale();
  // A missing bundle is only logged; later campaignsRB.get calls then throw NullPointerException,
  // which the catch below handles.
  campaignsRB = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", resourceLocale);
  if(campaignsRB == null)
  {
          System.out.println("Campaigns resouces bundle is null");
  }

  String cssFile = UIUtil.getCSSFile(commandContext.getLocale());

  String stylesheet = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" + cssFile + "'>";
  String resourcePrefix = "campaigns.";
   out.print( _jspx_html_data[7] );
   out.print( _jspx_html_data[8] );
   out.print( _jspx_html_data[9] );
   out.print( _jspx_html_data[10] );
   out.print( _jspx_html_data[11] );
   out.print( _jspx_html_data[12] );
   out.print( _jspx_html_data[13] );
   out.print( _jspx_html_data[14] );
   out.print( _jspx_html_data[15] );
   out.print( _jspx_html_data[16] );
   out.print( _jspx_html_data[17] );

// page references
String WhenAddJSP = "/webapp/wcs/tools/servlet/CampaignInitiativeWhenAddDialogView?XMLFile=campaigns.WhenAddDialog";

final String INITIATIVE_ID = "initiative";
final String WHEN_CHOICES = "whenChoices";

// cart types
final String CPC_CONTAINS = "ShoppingCartContains";
final String CPC_DOESNT_CONTAIN = "ShoppingCartDoesNotContain";

// purchase history types
final String PH_CONTAINS = "PurchaseHistoryContains";
final String PH_DOESNT_CONTAIN = "PurchaseHistoryDoesNotContain";

// Cart totals
final String CART_GREATER_THAN = "ShopCartTotalGreaterThan";
final String CART_LESS_THAN = "ShopCartTotalLessThan";
final String CART_EQUAL_TO = "ShopCartTotalEqualTo";

// Browsing ....
final String BROWSING_PRODUCT = "BrowsingProduct";


// category attribute types
final String TYPE_CATEGORY = "Category";
final String TYPE_SKU      = "Sku";
final String TYPE_PRICE    = "Price";


	// Fresh vectors stop menu names collected by addActions on an earlier request from carrying
	// over.
	singleSelection = new Vector();
	multipleSelection = new Vector();




   JSPHelper jspHelper = new JSPHelper(request);

       orderByParm = jspHelper.getParameter("orderby");
       selectedParm = jspHelper.getParameter("selected");

       startindexParm = jspHelper.getParameter("startindex");

       listsizeParm = jspHelper.getParameter("listsize");
       actionXMLFileParm = jspHelper.getParameter("ActionXMLFile");
       refnumParm = jspHelper.getParameter("refnum");


     // The helpers read these fields, so they must be assigned before any helper output below.
     this.commandContext = (CommandContext)request.getAttribute("CommandContext");
     // ActionXMLFile must name a resource holding an action entry; otherwise this line throws
     // NullPointerException, which is handled as a page exception.
     action = (Hashtable)((Hashtable)ResourceDirectory.lookup(actionXMLFileParm)).get("action");
     menus = Util.convertToVector(action.get("menu"));

     listNLS = (Hashtable) ResourceDirectory.lookup("common.listNLS", getLocale());

   out.print( _jspx_html_data[18] );
   out.print( _jspx_html_data[19] );

String languageId = commandContext.getLanguageId().toString();
   out.print( _jspx_html_data[20] );
   out.print( stylesheet );
   out.print( _jspx_html_data[21] );
   out.print( campaignsRB.get("whenListTitle") );
   out.print( _jspx_html_data[22] );
   // getChecked is printed before the functions that call it, and addActions before
   // refreshButtons, because addActions fills the vectors refreshButtons reads.
   out.print( getChecked("whenForm") );
   out.print( _jspx_html_data[23] );
   out.print( selectDeselectAll("whenForm") );
   out.print( _jspx_html_data[24] );
   out.print( addActions() );
   out.print( _jspx_html_data[25] );
   // The argument is script text; generateRefreshFunctions builds the same function whatever is
   // passed.
   out.print( refreshButtons("getNumberOfWhenChoices()") );
   out.print( _jspx_html_data[26] );
   out.print( getURL("whenForm") );
   out.print( _jspx_html_data[27] );
   out.print( loadFrames() );
   out.print( _jspx_html_data[28] );
   // The count is the script call getNumberOfWhenChoices(), so gotoindex gets the total in the
   // browser, not on the server.
   out.print( addScrolling("whenForm", "getNumberOfWhenChoices()") );
   out.print( _jspx_html_data[29] );
   out.print( getShrinkString(null) );
   out.print( _jspx_html_data[30] );
   out.print(  CPC_CONTAINS );
   out.print( _jspx_html_data[31] );
   out.print(  UIUtil.toJavaScript((String) campaignsRB.get("whenAddShoppingCartContains")) );
   out.print( _jspx_html_data[32] );
   out.print(  CPC_DOESNT_CONTAIN );
   out.print( _jspx_html_data[33] );
   out.print(  UIUtil.toJavaScript((String) campaignsRB.get("whenAddShoppingCartDoesNotContain")) );
   out.print( _jspx_html_data[34] );
   out.print(  PH_CONTAINS );
   out.print( _jspx_html_data[35] );
   out.print(  UIUtil.toJavaScript((String) campaignsRB.get("whenAddPurchaseHistoryContains")) );
   out.print( _jspx_html_data[36] );
   out.print(  PH_DOESNT_CONTAIN );
   out.print( _jspx_html_data[37] );
   out.print(  UIUtil.toJavaScript((String) campaignsRB.get("whenAddPurchaseHistoryDoesNotContain")) );
   out.print( _jspx_html_data[38] );
   out.print(  CART_GREATER_THAN);
   out.print( _jspx_html_data[39] );
   out.print(  UIUtil.toJavaScript((String) campaignsRB.get("whenAddShopCartTotalGreaterThan")) );
   out.print( _jspx_html_data[40] );
   out.print(  CART_LESS_THAN);
   out.print( _jspx_html_data[41] );
   out.print(  UIUtil.toJavaScript((String) campaignsRB.get("whenAddShopCartTotalLessThan")) );
   out.print( _jspx_html_data[42] );
   out.print(  CART_EQUAL_TO);
   out.print( _jspx_html_data[43] );
   out.print(  UIUtil.toJavaScript((String) campaignsRB.get("whenAddShopCartTotalEqualTo")) );
   out.print( _jspx_html_data[44] );
   out.print(  BROWSING_PRODUCT );
   out.print( _jspx_html_data[45] );
   out.print(  UIUtil.toJavaScript((String) campaignsRB.get("whenAddBrowsingProduct")) );
   out.print( _jspx_html_data[46] );
   out.print(  TYPE_CATEGORY );
   out.print( _jspx_html_data[47] );
   out.print(  UIUtil.toJavaScript((String) campaignsRB.get("whenAddTypeCategory")) );
   out.print( _jspx_html_data[48] );
   out.print(  TYPE_SKU );
   out.print( _jspx_html_data[49] );
   out.print(  UIUtil.toJavaScript((String) campaignsRB.get("whenAddTypeSku")) );
   out.print( _jspx_html_data[50] );
   out.print(  TYPE_PRICE );
   out.print( _jspx_html_data[51] );
   out.print(  UIUtil.toJavaScript((String) campaignsRB.get("whenAddTypePrice")) );
   out.print( _jspx_html_data[52] );
   out.print(  INITIATIVE_ID );
   out.print( _jspx_html_data[53] );
   out.print(  WHEN_CHOICES );
   out.print( _jspx_html_data[54] );
   out.print(  campaignsRB.get("whenAddDialogTitle") );
   out.print( _jspx_html_data[55] );
   out.print( WhenAddJSP );
   out.print( _jspx_html_data[56] );
   out.print(  UIUtil.toJavaScript((String) campaignsRB.get("whenListDeleteConfirmation")) );
   out.print( _jspx_html_data[57] );
   out.print(  INITIATIVE_ID );
   out.print( _jspx_html_data[58] );
   out.print(  WHEN_CHOICES );
   out.print( _jspx_html_data[59] );
   out.print( WHEN_CHOICES );
   out.print( _jspx_html_data[60] );
   out.print( INITIATIVE_ID );
   out.print( _jspx_html_data[61] );
   out.print( INITIATIVE_ID );
   out.print( _jspx_html_data[62] );
   out.print(  campaignsRB.get("whenListPrompt") );
   out.print( _jspx_html_data[63] );
   out.print( addHiddenVars() );
   out.print( _jspx_html_data[64] );
   out.print(  campaignsRB.get("whenListSummary") );
   out.print( _jspx_html_data[65] );
   out.print( this.selectAll_deselectAll() );
   out.print( _jspx_html_data[66] );
   out.print(  campaignsRB.get("whenListCustomerBehaviour")  );
   out.print( _jspx_html_data[67] );
   out.print(  campaignsRB.get("whenListCustomerBehaviour")  );
   out.print( _jspx_html_data[68] );
   out.print(  campaignsRB.get("whenListType") );
   out.print( _jspx_html_data[69] );
   out.print(  campaignsRB.get("whenListType") );
   out.print( _jspx_html_data[70] );
   out.print(  campaignsRB.get("whenListValue") );
   out.print( _jspx_html_data[71] );
   out.print(  campaignsRB.get("whenListValue") );
   out.print( _jspx_html_data[72] );
   out.print(  INITIATIVE_ID );
   out.print( _jspx_html_data[73] );
   out.print(  WHEN_CHOICES );
   out.print( _jspx_html_data[74] );
   out.print( getStartIndex() );
   out.print( _jspx_html_data[75] );
   out.print( languageId );
   out.print( _jspx_html_data[76] );
   out.print( UIUtil.toJavaScript((String)campaignsRB.get("whenListEmpty")) );
   out.print( _jspx_html_data[77] );

      }
    catch (Exception e) {
      // Buffered partial output is discarded before the page context's error handling runs;
      // without a page context, the error is wrapped in a ServletException.
      if(out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    }
    catch (Throwable e) {
      if(out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      // Non-Exception throwables are wrapped in an Exception that keeps their message and cause.
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    }
    finally {
      // Flushes what is left and returns the page context to the factory on every path, including
      // the early return.
      if(out != null)
        out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  } 

  /**
   * Runs once per class; a jsp.repeatTag.ignoreException value of true in any letter case, such as
   * TRUE, sets throwException to false.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;

    String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((value != null) && (value.toLowerCase().equals("true")))
      throwException = false;
  }

}
