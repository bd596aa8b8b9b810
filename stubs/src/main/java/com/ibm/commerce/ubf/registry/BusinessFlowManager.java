/*
 * Stand-in for the commerce server's registry of business flows: a flow type by its identifier,
 * from the stand-in data entries BusinessFlowBase.<identifier>.<property>.
 */
package com.ibm.commerce.ubf.registry;

import standin.StandInData;

public class BusinessFlowManager {

    private static final BusinessFlowManager INSTANCE = new BusinessFlowManager();

    public static BusinessFlowManager getInstance() {
        return INSTANCE;
    }

    /** The flow type, or null where there is none of the identifier. */
    public BusinessFlowBase getFlowTypeByIdentifier(String identifier) {
        BusinessFlowBase flowType = new BusinessFlowBase();
        return StandInData.fill(flowType, identifier) ? flowType : null;
    }
}
