/*
 * Stand-in for the commerce server's data bean of the collaborative workspaces: every
 * CollabSpaceBean of the stand-in data, sorted by name, description or createdate. The templates
 * are the data entry CollaborationSpaceListDataBean.templates; the role ids of site
 * administrators and of account managers and representatives are the entries
 * CollaborationSpaceListDataBean.siteAdministratorRoles and .accountManagerOrRepresentativeRoles.
 */
package com.ibm.commerce.tools.contract.beans;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.collaboration.beans.CollabSpaceBean;
import com.ibm.commerce.user.objects.UserAccessBean;

import standin.StandInData;

public class CollaborationSpaceListDataBean implements DataBean {

    private String orderBy;
    private CollabSpaceBean[] collaborationSpaceList;

    public CollaborationSpaceListDataBean(String orderBy) {
        this.orderBy = orderBy;
    }

    public void populate() {
        List<CollabSpaceBean> spaces = new ArrayList<CollabSpaceBean>();
        for (String id : StandInData.keys("CollabSpaceBean")) {
            spaces.add(new CollabSpaceBean(id));
        }
        spaces.sort(Comparator.comparing(space -> sortKey(space)));
        collaborationSpaceList = spaces.toArray(new CollabSpaceBean[spaces.size()]);
    }

    public CollabSpaceBean[] getCollaborationSpaceList() {
        return collaborationSpaceList;
    }

    public static CollabSpaceBean getCollabSpace(String id) {
        return new CollabSpaceBean(id);
    }

    public static String[] getTemplates() {
        return StandInData.list("CollaborationSpaceListDataBean.templates");
    }

    /** "true" when the user of the distinguished name is a manager (role 2) of the workspace. */
    public static String isManager(String distinguishedName, String id) throws ObjectNotFoundException {
        CollabSpaceBean space = new CollabSpaceBean(id);
        for (int i = 0; i < space.getMemberIds().length; i++) {
            UserAccessBean member = new UserAccessBean();
            member.setInitKey_MemberId(space.getMemberIds()[i]);
            if ("2".equals(space.getMemberRoles()[i])
                    && member.getDistinguishedName().equalsIgnoreCase(distinguishedName)) {
                return "true";
            }
        }
        return "false";
    }

    /** "true" when one of the roles is a site administrator's. */
    public static String isSiteAdmin(Integer[] roles) {
        return String.valueOf(hasRole(roles, "siteAdministratorRoles"));
    }

    public static boolean isAccountMgrOrRep(Integer[] roles) {
        return hasRole(roles, "accountManagerOrRepresentativeRoles");
    }

    /** The uid of an LDAP distinguished name ("uid=jdoe,o=Root" gives "jdoe"), or the name itself. */
    public static String getUid(String distinguishedName) {
        int start = distinguishedName == null ? -1 : distinguishedName.toLowerCase().indexOf("uid=");
        if (start < 0) {
            return distinguishedName;
        }
        int end = distinguishedName.indexOf(',', start);
        return distinguishedName.substring(start + 4, end < 0 ? distinguishedName.length() : end);
    }

    /** The workspace's value of the order, in lower case; a timestamp's text sorts by time. */
    private String sortKey(CollabSpaceBean space) {
        Object key = "description".equals(orderBy) ? space.getDescription()
                : "createdate".equals(orderBy) ? space.getCreationTimestamp() : space.getName();
        return key == null ? "" : key.toString().toLowerCase();
    }

    private static boolean hasRole(Integer[] roles, String entry) {
        List<String> listed = Arrays.asList(StandInData.list("CollaborationSpaceListDataBean." + entry));
        for (Integer role : roles) {
            if (listed.contains(String.valueOf(role))) {
                return true;
            }
        }
        return false;
    }
}
