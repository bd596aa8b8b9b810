/*
 * Stand-in for the commerce server's bean of the tools' search dialog. Its XML file (the
 * request's XMLFile) has a search root element with resourceBundle, title, description (keys of
 * the bundle), resultUrl, resultTargetFrame, resultNavigationPanelXMLFile, bctName,
 * criteriaHelpKey, resultHelpKey and beanClass, jsMessage elements (name, resourceKey), jsFile
 * elements (src) and field elements. A field's options are its option elements (value,
 * resourceKey), or what the method named by its beanMethod gives on a beanClass instance.
 */
package com.ibm.commerce.tools.common.ui;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.Util;

public class SearchDialogBean {

    private HttpServletRequest request;
    private Hashtable search;

    public void setRequest(HttpServletRequest request) {
        this.request = request;
        Hashtable file = (Hashtable) ResourceDirectory.lookup(request.getParameter("XMLFile"));
        Object root = file == null ? null : file.get("search");
        search = root instanceof Hashtable ? (Hashtable) root : new Hashtable();
    }

    public Locale getLocale() {
        CommandContext context = (CommandContext) request.getAttribute("CommandContext");
        return context == null ? Locale.getDefault() : context.getLocale();
    }

    public String getResourceString(String key) {
        Hashtable bundle = (Hashtable) ResourceDirectory.lookup((String) search.get("resourceBundle"), getLocale());
        return key == null || bundle == null ? null : (String) bundle.get(key);
    }

    public String getTitle() {
        return getResourceString((String) search.get("title"));
    }

    public String getDescription() {
        return getResourceString((String) search.get("description"));
    }

    public String getResultUrl() {
        return (String) search.get("resultUrl");
    }

    public String getResultTargetFrame() {
        return (String) search.get("resultTargetFrame");
    }

    public String getResultNavigationPanelXMLFile() {
        return (String) search.get("resultNavigationPanelXMLFile");
    }

    /** Whether the results join a breadcrumb trail: the XML names one. */
    public boolean hasSetBCT() {
        return search.get("bctName") != null;
    }

    /** Whether the request starts a new breadcrumb trail. */
    public boolean isNewTrail() {
        return "true".equals(request.getParameter("newTrail"));
    }

    public String getBCTName() {
        return (String) search.get("bctName");
    }

    public String getCriteriaHelpKey() {
        return (String) search.get("criteriaHelpKey");
    }

    public String getResultHelpKey() {
        return (String) search.get("resultHelpKey");
    }

    public Vector getJSMessages() {
        return elements("jsMessage");
    }

    public Vector getJSFiles() {
        return elements("jsFile");
    }

    public Vector getFields() {
        return elements("field");
    }

    /** The options (value to text) of the named field, or its value from beanMethod. */
    public Object getUserBean(String fieldName) throws Exception {
        Vector fields = getFields();
        for (int i = 0; i < fields.size(); i++) {
            Hashtable field = (Hashtable) fields.elementAt(i);
            if (!fieldName.equals(field.get("name"))) {
                continue;
            }
            if (field.get("beanMethod") != null) {
                Object bean = Class.forName((String) search.get("beanClass")).getDeclaredConstructor().newInstance();
                return bean.getClass().getMethod((String) field.get("beanMethod")).invoke(bean);
            }
            Hashtable options = new Hashtable();
            Vector elements = Util.convertToVector(field.get("option"));
            for (int j = 0; elements != null && j < elements.size(); j++) {
                Hashtable option = (Hashtable) elements.elementAt(j);
                options.put(option.get("value"), getResourceString((String) option.get("resourceKey")));
            }
            return options;
        }
        return null;
    }

    private Vector elements(String name) {
        Vector v = Util.convertToVector(search.get(name));
        return v == null ? new Vector() : v;
    }
}
