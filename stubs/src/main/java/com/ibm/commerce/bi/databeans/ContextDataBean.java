/*
 * Stand-in for the commerce server's bean of a business intelligence context: the context named
 * by the request is the stand-in data row ContextDataBean.<context>.<property>, with its
 * displayKey, autoLaunch and results (the keys of its ActionEntry rows). A context the data lacks
 * does not exist. The texts of every context are those of the bundle bi.biNLS.
 */
package com.ibm.commerce.bi.databeans;

import java.util.Hashtable;
import java.util.Locale;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;

import standin.StandInData;

public class ContextDataBean implements DataBean {

    private String context;
    private CommandContext commandContext;
    private boolean contextExist;
    private String displayKey;
    private boolean autoLaunch;
    private ActionEntry[] results = new ActionEntry[0];

    public void setContext(String context) {
        this.context = context;
    }

    public String getContext() {
        return context;
    }

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void populate() {
        contextExist = context != null && StandInData.fill(this, context);
    }

    public boolean isContextExist() {
        return contextExist;
    }

    public String getDisplayKey() {
        return displayKey;
    }

    public boolean isAutoLaunch() {
        return autoLaunch;
    }

    public ActionEntry[] getResults() {
        return results;
    }

    public Locale getLocale() {
        return commandContext.getLocale();
    }

    /** The texts of the contexts in the request's locale. */
    public Hashtable getContextNLS() {
        return (Hashtable) ResourceDirectory.lookup("bi.biNLS", getLocale());
    }
}
