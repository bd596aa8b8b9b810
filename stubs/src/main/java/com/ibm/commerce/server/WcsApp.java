/*
 * Stand-in for the commerce server's application object: the registries the pages look up.
 */
package com.ibm.commerce.server;

public class WcsApp {

    public static StoreRegistry storeRegistry = new StoreRegistry();
}
