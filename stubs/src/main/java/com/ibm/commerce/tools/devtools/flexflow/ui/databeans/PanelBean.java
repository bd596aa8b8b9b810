/*
 * Stand-in for the commerce server's bean of a flexible flow panel. The request names the panel's
 * XML file (XMLFile), whose panel root element holds resourceBundle, title and feature elements
 * (name, label), texts being keys of the bundle. A feature is on in the store when the stand-in
 * data entry PanelBean.<storeId>.enabledFeatures lists it.
 */
package com.ibm.commerce.tools.devtools.flexflow.ui.databeans;

import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;

import standin.StandInData;

public class PanelBean {

    private HttpServletRequest request;

    public void setRequest(HttpServletRequest request) {
        this.request = request;
    }

    /** Writes the panel's title and a checkbox for each feature, checked when it is on. */
    public void writeBody(JspWriter out) throws IOException {
        CommandContext context = (CommandContext) request.getAttribute("CommandContext");
        Hashtable file = (Hashtable) ResourceDirectory.lookup(request.getParameter("XMLFile"));
        Hashtable panel = file == null ? new Hashtable() : (Hashtable) file.get("panel");
        Hashtable bundle = (Hashtable) ResourceDirectory.lookup((String) panel.get("resourceBundle"),
                context.getLocale());
        List<String> enabled = Arrays.asList(
                StandInData.list("PanelBean." + context.getStoreId() + ".enabledFeatures"));
        out.println("<h1>" + UIUtil.toHTML(text(bundle, (String) panel.get("title"))) + "</h1>");
        Vector features = Util.convertToVector(panel.get("feature"));
        for (int i = 0; features != null && i < features.size(); i++) {
            Hashtable feature = (Hashtable) features.elementAt(i);
            String name = (String) feature.get("name");
            out.println("<input type=\"checkbox\" name=\"" + UIUtil.toHTML(name) + "\""
                    + (enabled.contains(name) ? " checked" : "") + "> "
                    + UIUtil.toHTML(text(bundle, (String) feature.get("label"))) + "<br>");
        }
    }

    private static String text(Hashtable bundle, String key) {
        return bundle == null || key == null ? null : (String) bundle.get(key);
    }
}
