/*
 * Stand-in for the commerce server's access bean of a shipping mode's description in a language,
 * read from the stand-in data entries ShippingModeDescriptionAccessBean.<key>.<property>.
 */
package com.ibm.commerce.fulfillment.objects;

public class ShippingModeDescriptionAccessBean {

    private String description;

    public String getDescription() {
        return description;
    }
}
