/*
 * Stand-in for the commerce server's bean of the tools' logon page. Its XML file (the request's
 * XMLFile) holds resourceBundle, windowTitle, helpFile, changePasswordURL, postLoginURL,
 * launchURL and reloginURL, and a language element for each locale the tools offer (locale).
 * A request's ErrorCode is a key of the bundle.
 */
package com.ibm.commerce.tools.common.ui;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;

public class ToolsLogonBean extends UIPropertiesBean {

    /** The text of the request's ErrorCode, or an empty string without one. */
    public String getErrorMessage() {
        String code = requestProperties == null ? null : (String) requestProperties.get("ErrorCode");
        return code == null ? "" : getResourceString(code);
    }

    public String getHelpFile() {
        return getXMLValue("helpFile");
    }

    public String getChangePasswordURL() {
        return getXMLValue("changePasswordURL");
    }

    public String getPostLoginURL() {
        return getXMLValue("postLoginURL");
    }

    public String getLaunchURL() {
        return getXMLValue("launchURL");
    }

    public String getReloginURL() {
        return getXMLValue("reloginURL");
    }

    /** The rows of the logon table: user name, password and buttons, and the language choice. */
    public int getRowSpan() {
        return 3 + (languages().size() > 1 ? 1 : 0);
    }

    public String getBrowserNeedCookiesMessage() {
        return getResourceString("browserNeedCookies");
    }

    public String getIncorrectBrowserMessage() {
        return getResourceString("incorrectBrowser");
    }

    public String getBrowserNeedJavaScriptMessage() {
        return getResourceString("browserNeedJavaScript");
    }

    /** Writes the language choice: a select of the offered locales, or one hidden field. */
    public void writeLanguageSelection(JspWriter out, HttpServletResponse response) throws IOException {
        Vector languages = languages();
        if (languages.size() == 1) {
            out.println("<input type=\"hidden\" name=\"locale\" value=\""
                    + UIUtil.toHTML((String) ((Hashtable) languages.elementAt(0)).get("locale")) + "\">");
            return;
        }
        out.println("<tr><td>" + getResourceString("language") + "</td><td><select name=\"locale\">");
        for (int i = 0; i < languages.size(); i++) {
            String locale = (String) ((Hashtable) languages.elementAt(i)).get("locale");
            String[] parts = locale.split("_");
            Locale l = new Locale(parts[0], parts.length > 1 ? parts[1] : "");
            out.println("<option value=\"" + UIUtil.toHTML(locale) + "\""
                    + (l.equals(getLocale()) ? " selected" : "") + ">"
                    + UIUtil.toHTML(l.getDisplayName(l)) + "</option>");
        }
        out.println("</select></td></tr>");
    }

    private Vector languages() {
        Vector languages = Util.convertToVector(getXMLObject("language"));
        return languages == null ? new Vector() : languages;
    }
}
