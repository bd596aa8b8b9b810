/*
 * Stand-in for the commerce server's constants of requests for quotes: the id of the response
 * flow, the stand-in data entry RFQConstants.EC_FLOW_RESPONSE_ID.
 */
package com.ibm.commerce.rfq.utils;

import standin.StandInData;

public class RFQConstants {

    public static final String EC_FLOW_RESPONSE_ID = StandInData.get("RFQConstants.EC_FLOW_RESPONSE_ID");
}
