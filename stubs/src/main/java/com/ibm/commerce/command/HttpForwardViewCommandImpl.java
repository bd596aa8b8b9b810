/*
 * Stand-in for the commerce server's command that forwards a request to a view.
 */
package com.ibm.commerce.command;

public class HttpForwardViewCommandImpl {
}
