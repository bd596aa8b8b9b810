/*
 * Stand-in for the commerce server's data bean of a shipping mode.
 */
package com.ibm.commerce.fulfillment.beans;

import com.ibm.commerce.fulfillment.objects.ShippingModeAccessBean;

public class ShippingModeDataBean extends ShippingModeAccessBean {
}
