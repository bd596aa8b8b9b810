/*
 * Stand-in for the commerce server's access bean of a business flow running for an entity, read
 * from the stand-in data entries FlowInstanceAccessBean.<id>.<property> (flowTypeId, entityId).
 */
package com.ibm.commerce.ubf.objects;

import javax.ejb.FinderException;

import standin.StandInData;

public class FlowInstanceAccessBean {

    public FlowInstanceAccessBean findFlowInstanceByFlowTypeAndEntity(Long flowTypeId, Long entityId)
            throws FinderException {
        for (String key : StandInData.keys("FlowInstanceAccessBean", "entityId", String.valueOf(entityId))) {
            if (String.valueOf(flowTypeId).equals(StandInData.get("FlowInstanceAccessBean." + key + ".flowTypeId"))) {
                return new FlowInstanceAccessBean();
            }
        }
        throw new FinderException("No flow of type " + flowTypeId + " for " + entityId);
    }
}
