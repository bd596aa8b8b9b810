/*
 * Stand-in for the commerce server's bean of the tools' one-page list frame. The request names
 * the list's action XML file (ActionXMLFile), whose action element holds resourceBundle, title,
 * jsFile elements (src), menu elements (name, component) and a parameter element (the list's
 * parameters with their first values), and the view that shows its rows (cmd).
 */
package com.ibm.commerce.tools.common.ui;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.common.ToolsConfiguration;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;

public class NewDynamicListBean extends DynamicListBean {

    private Hashtable parameters = new Hashtable();

    /** Takes the request's parameters as the list's state. */
    public void setParameters(HttpServletRequest request) {
        for (Enumeration names = request.getParameterNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            parameters.put(name, request.getParameter(name));
        }
    }

    public String getUserJSfnc() {
        StringBuffer tags = new StringBuffer();
        Vector files = Util.convertToVector(action().get("jsFile"));
        for (int i = 0; files != null && i < files.size(); i++) {
            tags.append("<script language=\"JavaScript\" src=\"")
                    .append(UIUtil.toHTML((String) ((Hashtable) files.elementAt(i)).get("src")))
                    .append("\"></script>\n");
        }
        return tags.toString();
    }

    /** The script that declares the list's variables: its XML file, its view and its parameters. */
    public String getJSvars() {
        StringBuffer js = new StringBuffer("var listParameters = new Object();\n")
                .append("var listXMLFile = '").append(UIUtil.toJavaScript(request.getParameter("ActionXMLFile")))
                .append("';\nvar listView = '").append(UIUtil.toJavaScript(request.getParameter("cmd"))).append("';\n");
        Object declared = action().get("parameter");
        for (Enumeration names = declared instanceof Hashtable ? ((Hashtable) declared).keys() : null;
                names != null && names.hasMoreElements();) {
            String name = (String) names.nextElement();
            Object value = ((Hashtable) declared).get(name);
            js.append("listParameters['").append(UIUtil.toJavaScript(name)).append("'] = '")
                    .append(UIUtil.toJavaScript(value instanceof String ? (String) value : "")).append("';\n");
        }
        return js.toString();
    }

    /** The script that sets the list's state, one parameter a line. */
    public String setJSvars() {
        StringBuffer js = new StringBuffer();
        for (Enumeration names = parameters.keys(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            js.append("listParameters['").append(UIUtil.toJavaScript(name)).append("'] = '")
                    .append(UIUtil.toJavaScript((String) parameters.get(name))).append("';\n");
        }
        return js.toString();
    }

    /** A button for each enabled menu element of the action, with its text from the bundle. */
    public String getButtons() {
        StringBuffer buttons = new StringBuffer();
        Vector menu = Util.convertToVector(action().get("menu"));
        for (int i = 0; menu != null && i < menu.size(); i++) {
            Hashtable item = (Hashtable) menu.elementAt(i);
            String name = (String) item.get("name");
            String component = (String) item.get("component");
            if (component != null && !ToolsConfiguration.isComponentEnabled(component)) {
                continue;
            }
            buttons.append("<input type=\"button\" name=\"").append(UIUtil.toHTML(name))
                    .append("Button\" value=\"").append(UIUtil.toHTML(text(name)))
                    .append("\" onclick=\"basefrm.").append(UIUtil.toHTML(name)).append("Action();\">\n");
        }
        return buttons.toString();
    }

    /** The list's title. */
    public String getControlPanel() {
        return "<h1>" + UIUtil.toHTML(text((String) action().get("title"))) + "</h1>\n";
    }

    public String getGeneralForm() {
        return getForm();
    }

    /** The frame that shows the list's rows. */
    public String getFrameset() {
        return "<iframe name=\"basefrm\" src=\"" + UIUtil.toHTML(request.getParameter("cmd") + "?" + query())
                + "\" width=\"100%\" height=\"80%\"></iframe>\n";
    }

    private Hashtable action() {
        Hashtable file = (Hashtable) ResourceDirectory.lookup(request.getParameter("ActionXMLFile"));
        Object action = file == null ? null : file.get("action");
        return action instanceof Hashtable ? (Hashtable) action : new Hashtable();
    }

    /** The key's text in the action's bundle, else in the lists' own bundle common.listNLS. */
    private String text(String key) {
        CommandContext context = (CommandContext) request.getAttribute("CommandContext");
        Hashtable bundle = (Hashtable) ResourceDirectory.lookup((String) action().get("resourceBundle"),
                context.getLocale());
        Object text = key == null || bundle == null ? null : bundle.get(key);
        return key == null || text != null ? (String) text
                : (String) ((Hashtable) ResourceDirectory.lookup("common.listNLS", context.getLocale())).get(key);
    }
}
