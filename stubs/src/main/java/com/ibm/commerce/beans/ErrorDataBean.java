/*
 * Stand-in for the commerce server's data bean of the error a command ended with; its message is
 * read from the stand-in data entry ErrorDataBean.message.
 */
package com.ibm.commerce.beans;

public class ErrorDataBean {

    private String message;

    public String getMessage() {
        return message;
    }
}
