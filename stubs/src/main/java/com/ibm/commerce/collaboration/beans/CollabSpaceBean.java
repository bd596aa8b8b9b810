/*
 * Stand-in for the commerce server's bean of a collaborative workspace, read from the stand-in
 * data entries CollabSpaceBean.<id>.<property>. Its members are the users memberIds, each with
 * the role of the same place in memberRoles (0 author, 1 reader, 2 manager).
 */
package com.ibm.commerce.collaboration.beans;

import java.sql.Timestamp;

import standin.StandInData;

public class CollabSpaceBean {

    private String id;
    private String name;
    private String description;
    private String creatorDN;
    private Timestamp creationTimestamp;
    private String templateName;
    private String accountID;
    private String[] memberIds = new String[0];
    private String[] memberRoles = new String[0];

    /** The workspace of the id; its fields stay empty when the data lacks it. */
    public CollabSpaceBean(String id) {
        this.id = id;
        StandInData.fill(this, id);
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatorDN() {
        return creatorDN;
    }

    public Timestamp getCreationTimestamp() {
        return creationTimestamp;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getAccountID() {
        return accountID;
    }

    public String[] getMemberIds() {
        return memberIds;
    }

    public String[] getMemberRoles() {
        return memberRoles;
    }
}
