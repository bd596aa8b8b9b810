/*
 * Stand-in for the commerce server's data bean of a rule service's configuration, read from the
 * stand-in data entries PersonalizationRuleServiceConfigurationDataBean.<key>.<property>.
 */
package com.ibm.commerce.ruleservice.admin.beans;

public class PersonalizationRuleServiceConfigurationDataBean {

    private String serviceName;
    private String projectPath;
    private String numberOfAgents;
    private String sessionTimeout;

    public String getServiceName() {
        return serviceName;
    }

    public String getProjectPath() {
        return projectPath;
    }

    public String getNumberOfAgents() {
        return numberOfAgents;
    }

    public String getSessionTimeout() {
        return sessionTimeout;
    }
}
