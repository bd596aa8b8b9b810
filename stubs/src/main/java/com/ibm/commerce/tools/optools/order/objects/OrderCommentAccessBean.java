/*
 * Stand-in for the commerce server's access bean of a comment on an order, read from the stand-in
 * data entries OrderCommentAccessBean.<commentId>.<property>. Made with an order id and a text, it
 * adds a comment to the stand-in data under the next free id, dated now.
 */
package com.ibm.commerce.tools.optools.order.objects;

import java.sql.Timestamp;

import standin.StandInData;

public class OrderCommentAccessBean {

    private String comment;
    private String lastupdate;

    public OrderCommentAccessBean() {
    }

    public OrderCommentAccessBean(Long orderId, String comment) {
        synchronized (OrderCommentAccessBean.class) {
            long next = 1;
            for (String present : StandInData.keys("OrderCommentAccessBean")) {
                next = Math.max(next, Long.parseLong(present) + 1);
            }
            String prefix = "OrderCommentAccessBean." + next + ".";
            this.comment = comment;
            this.lastupdate = new Timestamp(System.currentTimeMillis()).toString();
            StandInData.data().setProperty(prefix + "orderId", String.valueOf(orderId));
            StandInData.data().setProperty(prefix + "comment", comment);
            StandInData.data().setProperty(prefix + "lastupdate", lastupdate);
        }
    }

    public String getComment() {
        return comment;
    }

    public String getLastupdate() {
        return lastupdate;
    }
}
