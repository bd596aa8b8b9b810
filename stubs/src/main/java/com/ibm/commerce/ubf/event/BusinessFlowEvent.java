/*
 * Stand-in for the commerce server's business flow event. The business flow engine is not rebuilt:
 * the event is taken and nothing follows from it.
 */
package com.ibm.commerce.ubf.event;

import com.ibm.commerce.exception.ECException;

public class BusinessFlowEvent {

    public BusinessFlowEvent(BusinessFlowEventData data, boolean synchronous) throws ECException {
    }
}
