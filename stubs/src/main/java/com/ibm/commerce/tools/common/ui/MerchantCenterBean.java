/*
 * Stand-in for the commerce server's bean of the tools frame. Its XML file (the request's XMLFile)
 * holds resourceBundle, homepage, logoutPage, startPos, space, arrowGif, storeSelectionPage,
 * storeGif and bannerTitle, a menu element of item elements (name, url, component, and items of
 * their own) and a help element of item elements (name, url). The store it works in comes from
 * the stand-in data entries MerchantCenterBean.<storeId>.<property>.
 */
package com.ibm.commerce.tools.common.ui;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.jsp.JspWriter;

import com.ibm.commerce.tools.common.ToolsConfiguration;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;

import standin.StandInData;

public class MerchantCenterBean extends UIPropertiesBean {

    private String storeName;
    private String storeType;
    private String role;
    private String ffmId;
    private String ffmName;
    private boolean loaded;

    private void load() {
        if (!loaded) {
            StandInData.fill(this, String.valueOf(getStoreId()));
            loaded = true;
        }
    }

    public Integer getStoreId() {
        return commandContext.getStoreId();
    }

    public Integer getLangId() {
        return commandContext.getLanguageId();
    }

    public String getStoreName() {
        load();
        return storeName;
    }

    public String getStoreType() {
        load();
        return storeType;
    }

    public String getRole() {
        load();
        return role;
    }

    public String getFfmId() {
        load();
        return ffmId;
    }

    public String getFfmName() {
        load();
        return ffmName;
    }

    /** The language the tools show, named in itself. */
    public String getLanguage() {
        return getLocale().getDisplayName(getLocale());
    }

    /** Writes the script that builds the help menu under the name. */
    public void getHelp(String name, JspWriter out) throws IOException {
        writeItems(name, Util.convertToVector(xmlItems("help")), out);
    }

    /** Writes the script that builds the menu under the name: an array of items a level. */
    public void getMenu(String name, JspWriter out) throws IOException {
        writeItems(name, Util.convertToVector(xmlItems("menu")), out);
    }

    /** Writes the frameset: banner and menu above the home page. */
    public void getFrameset(JspWriter out) throws IOException {
        out.println("<frameset rows=\"60,25,*\" border=\"0\">");
        out.println("  <frame name=\"banner\" src=\"ToolsUIBanner.jsp\" scrolling=\"no\">");
        out.println("  <frame name=\"menu\" src=\"ToolsUIMenu.jsp\" scrolling=\"no\">");
        out.println("  <frame name=\"CONTENTS\" src=\"" + UIUtil.toHTML(getXMLValue("homepage")) + "\">");
        out.println("</frameset>");
    }

    private Object xmlItems(String element) {
        Object container = getXMLObject(element);
        return container instanceof Hashtable ? ((Hashtable) container).get("item") : null;
    }

    private void writeItems(String name, Vector items, JspWriter out) throws IOException {
        out.println("var " + name + " = new Array();");
        for (int i = 0; items != null && i < items.size(); i++) {
            Hashtable item = (Hashtable) items.elementAt(i);
            String component = (String) item.get("component");
            if (component != null && !ToolsConfiguration.isComponentEnabled(component)) {
                continue;
            }
            String child = name + "_" + i;
            writeItems(child, Util.convertToVector(item.get("item")), out);
            out.println(name + "[" + name + ".length] = { label: \""
                    + UIUtil.toJavaScript(getResourceString((String) item.get("name"))) + "\", url: \""
                    + UIUtil.toJavaScript((String) item.get("url")) + "\", items: " + child + " };");
        }
    }
}
