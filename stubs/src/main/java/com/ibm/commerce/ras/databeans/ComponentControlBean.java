/*
 * Stand-in for the commerce server's data bean of the server's components, read from the stand-in
 * data entries ComponentControlBean.<property>: componentName, the components' names,
 * componentNameKey, their keys in the same order, and enabledComponents, the keys of the
 * components that are on.
 */
package com.ibm.commerce.ras.databeans;

import java.util.Vector;

public class ComponentControlBean {

    private Vector componentName = new Vector();
    private Vector componentNameKey = new Vector();
    private Vector enabledComponents = new Vector();

    public Vector getComponentName() {
        return componentName;
    }

    public Vector getComponentNameKey() {
        return componentNameKey;
    }

    /** Whether the component of the key is on. */
    public boolean getCompStatus(String key) {
        return enabledComponents.contains(key);
    }
}
