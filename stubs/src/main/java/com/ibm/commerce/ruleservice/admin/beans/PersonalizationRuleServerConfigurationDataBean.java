/*
 * Stand-in for the commerce server's data bean of a store's rule server configuration, read from
 * the stand-in data entries PersonalizationRuleServerConfigurationDataBean.<storeId>.
 * personalizationRuleServiceConfigurations: the keys of the store's rule services.
 */
package com.ibm.commerce.ruleservice.admin.beans;

import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class PersonalizationRuleServerConfigurationDataBean {

    private CommandContext commandContext;
    private PersonalizationRuleServiceConfigurationDataBean[] personalizationRuleServiceConfigurations =
        new PersonalizationRuleServiceConfigurationDataBean[0];

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(commandContext.getStoreId()));
    }

    public int countServices() {
        return personalizationRuleServiceConfigurations.length;
    }

    public PersonalizationRuleServiceConfigurationDataBean[] getPersonalizationRuleServiceConfigurations() {
        return personalizationRuleServiceConfigurations;
    }
}
