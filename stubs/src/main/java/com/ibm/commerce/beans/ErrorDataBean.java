/*
 * Stand-in for the commerce server's data bean of the error the last command raised: its message,
 * the stand-in data entry ErrorDataBean.message (none: no error).
 */
package com.ibm.commerce.beans;

public class ErrorDataBean implements DataBean {

    private String message;

    public String getMessage() {
        return message;
    }
}
