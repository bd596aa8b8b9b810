/*
 * Stand-in for the commerce server's data bean type: a bean that DataBeanManager activates.
 */
package com.ibm.commerce.beans;

public interface DataBean {
}
