/*
 * Stand-in for the commerce server's bean of the tools' list frames. The request names the list's
 * action XML file (ActionXMLFile) and the view that shows its rows (cmd, relative to the page that
 * prints the frames); every request parameter is handed on to the frames. The buttons and the
 * scroll control are the pages of tools/common, wherever the frames are printed; the list page's
 * control panel opens the scroll control again with the count of the list's rows.
 */
package com.ibm.commerce.tools.common.ui;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import com.ibm.commerce.tools.util.UIUtil;

public class DynamicListBean {

    protected HttpServletRequest request;

    public void setRequest(HttpServletRequest request) {
        this.request = request;
    }

    /** The form that carries the request's parameters to the list's view. */
    public String getForm() {
        StringBuffer form = new StringBuffer("<form name=\"listForm\" method=\"post\" action=\"")
                .append(UIUtil.toHTML(request.getParameter("cmd"))).append("\">\n");
        for (Enumeration names = request.getParameterNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            form.append("<input type=\"hidden\" name=\"").append(UIUtil.toHTML(name))
                    .append("\" value=\"").append(UIUtil.toHTML(request.getParameter(name))).append("\">\n");
        }
        return form.append("</form>\n").toString();
    }

    /** The list's rows beside its buttons. */
    public String getFrameset() {
        return "<frameset cols=\"*,160\" border=\"0\">\n" + listFrame() + buttonsFrame() + "</frameset>\n";
    }

    /** The scroll control above the list's rows and buttons. */
    public String getScrollControlFrameset() {
        return "<frameset rows=\"40,*\" border=\"0\">\n" + scrollControlFrame() + getFrameset() + "</frameset>\n";
    }

    /** The scroll control above the list's rows. */
    public String getScrollControlButtonlessFrameset() {
        return "<frameset rows=\"40,*\" border=\"0\">\n" + scrollControlFrame() + listFrame() + "</frameset>\n";
    }

    protected String listFrame() {
        return "<frame name=\"basefrm\" src=\"" + UIUtil.toHTML(request.getParameter("cmd") + "?" + query()) + "\">\n";
    }

    private String buttonsFrame() {
        return "<frame name=\"buttons\" src=\"/tools/common/buttons.jsp?XMLFile="
                + UIUtil.toHTML(request.getParameter("ActionXMLFile")) + "\" scrolling=\"no\">\n";
    }

    private String scrollControlFrame() {
        return "<frame name=\"scrollcontrol\" src=\"" + UIUtil.toHTML(scrollControlURL(request.getParameter("ActionXMLFile"))
                + query()) + "\" scrolling=\"no\">\n";
    }

    /** The scroll control of the list's action XML file, before the list's parameters. */
    public static String scrollControlURL(String xmlFile) {
        return "/tools/common/ScrollControl.jsp?XMLFile=" + xmlFile + "&";
    }

    protected String query() {
        return request.getQueryString() == null ? "" : request.getQueryString();
    }
}
