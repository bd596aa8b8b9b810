/*
 * Stand-in for the commerce server's data bean of the sample store archives a store can be made
 * from: the stand-in data entries SARSamplesBean.sampleNames and SARSamplesBean.sampleGroups
 * (each sample's group).
 */
package com.ibm.commerce.tools.devtools.databeans;

import java.util.LinkedHashSet;
import java.util.Set;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.tools.util.UIUtil;

public class SARSamplesBean implements DataBean {

    private String[] sampleNames = new String[0];
    private String[] sampleGroups = new String[0];

    /** The script that declares the samples: samples[i] = { name, group }. */
    public String toJS() {
        StringBuffer js = new StringBuffer("var samples = new Array();\n");
        for (int i = 0; i < sampleNames.length; i++) {
            js.append("samples[").append(i).append("] = { name: '")
                    .append(UIUtil.toJavaScript(sampleNames[i])).append("', group: '").append(UIUtil.toJavaScript(sampleGroups[i])).append("' };\n");
        }
        return js.toString();
    }

    /** The samples' groups, each once, in the order of the samples. */
    public String[] getGroups() {
        Set<String> groups = new LinkedHashSet<String>(java.util.Arrays.asList(sampleGroups));
        return groups.toArray(new String[groups.size()]);
    }
}
