/*
 * Stand-in for the commerce server's access bean of a member group type, read from the stand-in
 * data entries MemberGroupTypeAccessBean.<memberGroupTypeId>.<property>: name, description and
 * properties (name=value pairs joined by &).
 */
package com.ibm.commerce.user.objects;

public class MemberGroupTypeAccessBean {

    protected String mbrGrpTypeId;
    private String name;
    private String description;
    private String properties;

    public String getMbrGrpTypeId() {
        return mbrGrpTypeId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getProperties() {
        return properties;
    }
}
