/*
 * Stand-in for the commerce server's base bean of the tools' dialog, notebook and wizard frames.
 * It reads the XML file that the request's XMLFile names, whose root element holds:
 * resourceBundle (the bundle of its texts), windowTitle, finishURL, finishConfirmation,
 * finishButtonName and tocBackgroundImage (texts are keys of the bundle), jsFile elements (src),
 * panel elements (name, url, group, parameters, passAllParameters), databean elements (name, class,
 * key: the bean whose data the panels read) and button elements (name, action, component). A panel's url is relative to the XML file's folder under /tools/ (or
 * absolute); passAllParameters="true" hands the panel every request parameter, parameters names
 * the ones it takes, separated by commas. The frame's own texts come from the bundle common.uiNLS.
 */
package com.ibm.commerce.tools.common.ui;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.ejb.ObjectNotFoundException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;

import standin.StandInData;

public class UIPropertiesBean {

    protected TypedProperty requestProperties;
    protected CommandContext commandContext;
    private Hashtable xml;
    private String startingPage;

    public void setRequestProperties(TypedProperty requestProperties) {
        this.requestProperties = requestProperties;
        xml = null;
    }

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public Locale getLocale() {
        return commandContext == null ? Locale.getDefault() : commandContext.getLocale();
    }

    /** The XMLFile request value. */
    public String getXMLFileName() {
        return requestProperties == null ? null : (String) requestProperties.get("XMLFile");
    }

    /** The root element of the XML file; an empty table when there is none. */
    protected Hashtable getXML() {
        if (xml == null) {
            Hashtable file = (Hashtable) ResourceDirectory.lookup(getXMLFileName());
            xml = file == null || file.isEmpty() ? new Hashtable() : (Hashtable) file.elements().nextElement();
        }
        return xml;
    }

    public Object getXMLObject(String name) {
        return getXML().get(name);
    }

    public String getXMLValue(String name) {
        Object value = getXML().get(name);
        return value instanceof String ? (String) value : null;
    }

    /** The text of the key in the XML file's bundle, or null. */
    public String getResourceString(String key) {
        Hashtable bundle = (Hashtable) ResourceDirectory.lookup(getXMLValue("resourceBundle"), getLocale());
        return key == null || bundle == null ? null : (String) bundle.get(key);
    }

    /** The text of the key in the frame's own bundle, or null. */
    public String getUIResourceString(String key) {
        Hashtable bundle = (Hashtable) ResourceDirectory.lookup("common.uiNLS", getLocale());
        return bundle == null ? null : (String) bundle.get(key);
    }

    public String getTitle() {
        return getResourceString(getXMLValue("windowTitle"));
    }

    public String getJSIncludeTags() {
        StringBuffer tags = new StringBuffer();
        Vector files = Util.convertToVector(getXMLObject("jsFile"));
        for (int i = 0; files != null && i < files.size(); i++) {
            tags.append("<script language=\"JavaScript\" src=\"")
                    .append(UIUtil.toHTML((String) ((Hashtable) files.elementAt(i)).get("src")))
                    .append("\"></script>\n");
        }
        return tags.toString();
    }

    public String getWaitForPageToLoad() {
        return "true".equals(getXMLValue("waitForPageToLoad")) ? "true" : "false";
    }

    /** Writes the script that shows a panel by its name: the content frame loads the panel's URL. */
    public void getJSFramesetDisplayCommands(JspWriter out) throws IOException {
        out.println("var panelURLs = new Object();");
        Vector panels = Util.convertToVector(getXMLObject("panel"));
        for (int i = 0; panels != null && i < panels.size(); i++) {
            Hashtable panel = (Hashtable) panels.elementAt(i);
            out.println("panelURLs['" + UIUtil.toJavaScript((String) panel.get("name")) + "'] = '"
                    + UIUtil.toJavaScript(panelURL(panel)) + "';");
        }
        out.println("function displayPanel(name) {");
        out.println("  CONTENTS.location.replace(panelURLs[name]);");
        out.println("}");
    }

    public String getFinishConfirmation() {
        return getResourceString(getXMLValue("finishConfirmation"));
    }

    public String getCancelConfirmation() {
        return getUIResourceString("cancelConfirmation");
    }

    public String getValidationIncorrectData() {
        return getUIResourceString("validationIncorrectData");
    }

    public String getValidationMissingRequiredField() {
        return getUIResourceString("validationMissingRequiredField");
    }

    public String getStartingPage() {
        return startingPage;
    }

    public void setStartingPage(String startingPage) {
        this.startingPage = startingPage;
    }

    /**
     * The script that fills the frame's model: each panel's parameters, put under its name, then
     * each data bean that the XML file names (databean: name, class).
     */
    public String getDataPopulationCode(HttpServletRequest request) throws Exception {
        StringBuffer js = new StringBuffer();
        Vector panels = Util.convertToVector(getXMLObject("panel"));
        for (int i = 0; panels != null && i < panels.size(); i++) {
            Hashtable panel = (Hashtable) panels.elementAt(i);
            StringBuffer data = new StringBuffer();
            for (Map.Entry<String, String> e : panelParameters(panel).entrySet()) {
                data.append(data.length() == 0 ? "" : ", ").append('"').append(UIUtil.toJavaScript(e.getKey()))
                        .append("\": \"").append(UIUtil.toJavaScript(e.getValue())).append('"');
            }
            js.append("put(\"").append(UIUtil.toJavaScript((String) panel.get("name"))).append("\", {")
                    .append(data).append("});\n");
        }
        Vector beans = Util.convertToVector(getXMLObject("databean"));
        for (int i = 0; beans != null && i < beans.size(); i++) {
            Hashtable element = (Hashtable) beans.elementAt(i);
            js.append(dataBeanCode((String) element.get("name"), (String) element.get("class"),
                    (String) element.get("key")));
        }
        return js.toString();
    }

    /**
     * The script that puts the data bean under its name: each of its text, number, flag and date
     * properties. The bean is activated for the request or, where the XML gives a key, filled from
     * the data row that the request parameter of that name names. A bean of an object the data
     * lacks (a new one) puts nothing.
     */
    private String dataBeanCode(String name, String className, String key) throws Exception {
        Object bean = Class.forName(className).getDeclaredConstructor().newInstance();
        try {
            if (key == null) {
                DataBeanManager.activate(bean, commandContext);
            } else if (!StandInData.fill(bean, requestProperties.getString(key, ""))) {
                return "";
            }
        } catch (ObjectNotFoundException e) {
            return "";
        }
        StringBuffer data = new StringBuffer();
        for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass(), Object.class)
                .getPropertyDescriptors()) {
            Object value = property.getReadMethod() == null ? null : property.getReadMethod().invoke(bean);
            if (value instanceof String || value instanceof Number || value instanceof Boolean
                    || value instanceof java.util.Date) {
                data.append(data.length() == 0 ? "" : ", ").append('"').append(property.getName())
                        .append("\": \"").append(UIUtil.toJavaScript(String.valueOf(value))).append('"');
            }
        }
        return "put(\"" + UIUtil.toJavaScript(name) + "\", {" + data + "});\n";
    }

    /** The navigation page of the frame. */
    protected String getNavigationPage() {
        return "DialogNavigation.jsp";
    }

    /**
     * Writes the frameset: the starting panel's content above the navigation buttons, the page of
     * tools/common wherever the frame is printed.
     */
    public void getFrameset(JspWriter out) throws IOException {
        out.println("<frameset rows=\"*,45\" border=\"0\">");
        out.println("  <frame name=\"CONTENTS\" src=\"" + UIUtil.toHTML(panelURL(getStartingPage())) + "\">");
        out.println("  <frame name=\"NAVIGATION\" src=\"" + UIUtil.toHTML("/tools/common/" + getNavigationPage() + "?XMLFile="
                + getXMLFileName()) + "\" scrolling=\"no\">");
        out.println("</frameset>");
    }

    /** Writes the form that the finish button posts to the XML file's finishURL. */
    public void getFinishForm(JspWriter out) throws IOException {
        String finishURL = getXMLValue("finishURL");
        out.println("<form name=\"finishForm\" method=\"post\" action=\""
                + UIUtil.toHTML(finishURL == null ? "" : finishURL) + "\">");
        out.println("<input type=\"hidden\" name=\"XML\" value=\"\">");
        out.println("</form>");
    }

    /** The URL of the named panel, or of the first panel. */
    protected String panelURL(String name) {
        Vector panels = Util.convertToVector(getXMLObject("panel"));
        for (int i = 0; panels != null && i < panels.size(); i++) {
            Hashtable panel = (Hashtable) panels.elementAt(i);
            if (name == null || name.equals(panel.get("name"))) {
                return panelURL(panel);
            }
        }
        return "";
    }

    /**
     * The panel's url, resolved as a browser does against the XML file's folder under /tools/
     * ("a.b.C" gives /tools/a/b/), with the request's parameters that the panel takes.
     */
    protected String panelURL(Hashtable panel) {
        String url = (String) panel.get("url");
        if (url == null) {
            return "";
        }
        String file = getXMLFileName() == null ? "" : getXMLFileName();
        url = URI.create("/tools/" + file.substring(0, file.lastIndexOf('.') + 1).replace('.', '/')).resolve(url)
                .toString();
        StringBuffer query = new StringBuffer();
        for (Map.Entry<String, String> e : panelParameters(panel).entrySet()) {
            query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return query.length() == 0 ? url : url + (url.indexOf('?') < 0 ? "?" : "&") + query;
    }

    /** The request's parameters that the panel takes: all of them, or those it names. */
    private TreeMap<String, String> panelParameters(Hashtable panel) {
        TreeMap<String, String> parameters = new TreeMap<String, String>();
        boolean all = "true".equals(panel.get("passAllParameters"));
        String[] named = Util.tokenize((String) panel.get("parameters"), ", ");
        for (Enumeration names = requestProperties == null ? null : requestProperties.keys();
                names != null && names.hasMoreElements();) {
            String name = (String) names.nextElement();
            if (all || Arrays.asList(named).contains(name)) {
                parameters.put(name, requestProperties.getString(name));
            }
        }
        return parameters;
    }
}
