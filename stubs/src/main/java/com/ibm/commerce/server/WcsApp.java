/*
 * Stand-in for the commerce server's application object: its registries.
 */
package com.ibm.commerce.server;

public class WcsApp {

    public static StoreRegistry storeRegistry = new StoreRegistry();
}
