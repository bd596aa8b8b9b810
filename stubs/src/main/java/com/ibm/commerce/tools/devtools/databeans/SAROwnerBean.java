/*
 * Stand-in for the commerce server's bean of the organizations that may own a new store: the
 * stand-in data entries SAROwnerBean.ownerIds and SAROwnerBean.ownerNames.
 */
package com.ibm.commerce.tools.devtools.databeans;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.UIUtil;

import standin.StandInData;

public class SAROwnerBean {

    private CommandContext commandContext;
    private String[] ownerIds = new String[0];
    private String[] ownerNames = new String[0];

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    /** Reads every organization that may own a store. */
    public void showAll() {
        StandInData.fill(this, null);
    }

    /** Writes the choice of the owners read. */
    public void printOwnerSelection(JspWriter out) throws IOException {
        out.println("<select name=\"owner\">");
        for (int i = 0; i < ownerIds.length; i++) {
            out.println("<option value=\"" + UIUtil.toHTML(ownerIds[i]) + "\">" + UIUtil.toHTML(ownerNames[i])
                    + "</option>");
        }
        out.println("</select>");
    }
}
