/*
 * Stand-in for the commerce server's access bean of a member group, read from the stand-in data
 * entries MemberGroupAccessBean.<memberGroupId>.<property>: ownerId, name and description.
 */
package com.ibm.commerce.user.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class MemberGroupAccessBean {

    private String ownerId;
    private String name;

    /** The owner's group of the name; throws when the owner has none. */
    public MemberGroupAccessBean findByOwnerName(Long ownerId, String name) throws ObjectNotFoundException {
        for (String key : StandInData.keys("MemberGroupAccessBean")) {
            MemberGroupAccessBean bean = new MemberGroupAccessBean();
            StandInData.fill(bean, key);
            if (String.valueOf(ownerId).equals(bean.ownerId) && name != null && name.equals(bean.name)) {
                return bean;
            }
        }
        throw new ObjectNotFoundException("No member group " + name + " of " + ownerId);
    }
}
