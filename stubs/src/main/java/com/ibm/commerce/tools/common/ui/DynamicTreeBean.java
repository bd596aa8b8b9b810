/*
 * Stand-in for the commerce server's bean of the tools' tree frame. Its XML file (the request's
 * XMLFile) has a tree root element with treeTitle, contextMenu, multiSelect, folderIcon and wrap
 * ("true" or "false"), resourceBundle, jsFile, expandLevel, targetFrame, expand, helpKey and
 * initDataURLParam, and node elements (name, value, url, and nodes of their own).
 */
package com.ibm.commerce.tools.common.ui;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;

public class DynamicTreeBean {

    private Hashtable tree;

    public void setRequest(HttpServletRequest request) {
        Hashtable file = (Hashtable) ResourceDirectory.lookup(request.getParameter("XMLFile"));
        Object root = file == null ? null : file.get("tree");
        tree = root instanceof Hashtable ? (Hashtable) root : new Hashtable();
    }

    /** The script that adds the tree's nodes: addNode(parent, name, value, url). */
    public String getJS() {
        StringBuffer js = new StringBuffer();
        addNodes(js, "", Util.convertToVector(tree.get("node")));
        return js.toString();
    }

    private void addNodes(StringBuffer js, String parent, Vector nodes) {
        for (int i = 0; nodes != null && i < nodes.size(); i++) {
            Hashtable node = (Hashtable) nodes.elementAt(i);
            js.append("addNode('").append(UIUtil.toJavaScript(parent)).append("', '")
                    .append(UIUtil.toJavaScript((String) node.get("name"))).append("', '")
                    .append(UIUtil.toJavaScript((String) node.get("value"))).append("', '")
                    .append(UIUtil.toJavaScript((String) node.get("url"))).append("');\n");
            addNodes(js, (String) node.get("name"), Util.convertToVector(node.get("node")));
        }
    }

    private String value(String name, String absent) {
        Object value = tree.get(name);
        return value instanceof String ? (String) value : absent;
    }

    public String getTreeTitle() {
        return value("treeTitle", "false");
    }

    public String getTreeSearchFailedResourceBundle() {
        return value("resourceBundle", null);
    }

    public String getJsFile() {
        return value("jsFile", "");
    }

    public String getExpandLevel() {
        return value("expandLevel", "1");
    }

    public String getContextMenu() {
        return value("contextMenu", "false");
    }

    public String getMultiSelect() {
        return value("multiSelect", "false");
    }

    public String getTargetFrame() {
        return value("targetFrame", "");
    }

    public String getExpand() {
        return value("expand", "");
    }

    public String getFolderIcon() {
        return value("folderIcon", "false");
    }

    public String getWrap() {
        return value("wrap", "false");
    }

    public String getHelpKey() {
        return value("helpKey", "");
    }

    public String getInitDataURLParam() {
        return value("initDataURLParam", "");
    }
}
