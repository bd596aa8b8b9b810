/*
 * Stand-in for the commerce server's application: its access control manager.
 */
package com.ibm.commerce.server;

import com.ibm.commerce.accesscontrol.AccManager;

public class WcsApp {

    public static AccManager accManager = new AccManager();
}
