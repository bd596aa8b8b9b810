/*
 * Stand-in for the commerce server's data bean of a user's registration, read from the stand-in
 * data entries UserRegistrationDataBean.<memberId>.<property>; orgEntityUserAdmin lists the
 * organization entities the user administers. Its roles are those of its member role rows.
 */
package com.ibm.commerce.user.beans;

import java.util.Vector;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.user.objects.MemberRoleAccessBean;

import standin.StandInData;

public class UserRegistrationDataBean implements DataBean {

    private String memberId;
    private CommandContext commandContext;
    private Integer[] roles;
    private String parentMemberId;
    private String organizationId;
    private Vector<String> orgEntityUserAdmin = new Vector<String>();
    private String logonId;
    private String registerType;
    private String personTitle;
    private String firstName;
    private String middleName;
    private String lastName;
    private String challengeQuestion;
    private String challengeAnswer;
    private String registration;
    private String lastSession;
    private String registrationUpdate;
    private String email1;
    private String email2;
    private String phone1;
    private String phone2;
    private String phone1Type;
    private String phone2Type;
    private String fax1;
    private String fax2;
    private String preferredCommunication;
    private String bestCallingTime;
    private String address1;
    private String address2;
    private String address3;
    private String city;
    private String state;
    private String zipCode;
    private String country;
    private String employeeId;
    private String employeeType;
    private String departmentNumber;
    private String manager;
    private String secretary;
    private String preferredLanguageId;

    public void setDataBeanKeyMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setUserId(String userId) {
        memberId = userId;
    }

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void populate() {
        StandInData.fill(this, memberId);
        roles = MemberRoleAccessBean.roleIdsOf(memberId);
    }

    /** The ids of the user's roles; null before the bean is populated. */
    public Integer[] getRoles() {
        return roles;
    }

    public String getParentMemberId() {
        return parentMemberId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    /** The ids of the organization entities the user administers. */
    public Vector getOrgEntityUserAdmin() {
        return new Vector(orgEntityUserAdmin);
    }

    /** The organization entities the user administers, each an id and a name. */
    public Vector getOrgEntityListUserAdmin() {
        Vector list = new Vector();
        for (String id : orgEntityUserAdmin) {
            OrgEntityDataBean org = new OrgEntityDataBean();
            org.setDataBeanKeyMemberId(id);
            org.populate();
            Vector entry = new Vector();
            entry.addElement(id);
            entry.addElement(org.getOrgEntityName());
            list.addElement(entry);
        }
        return list;
    }

    /** The name of the registration's street field in forms and the registration properties. */
    public String getAddress1URL() {
        return "address1";
    }

    /** The name of the registration's city field. */
    public String getCityURL() {
        return "city";
    }

    /** The name of the registration's state field. */
    public String getStateURL() {
        return "state";
    }

    /** The name of the registration's country field. */
    public String getCountryURL() {
        return "country";
    }

    /** The name of the registration's zip code field. */
    public String getZipCodeURL() {
        return "zipCode";
    }

    /** The name of the registration's preferred communication field. */
    public String getPreferredCommunicationURL() {
        return "preferredCommunication";
    }

    /** The name of the registration's best calling time field. */
    public String getBestCallingTimeURL() {
        return "bestCallingTime";
    }

    public String getLogonId() {
        return logonId;
    }

    public String getRegisterType() {
        return registerType;
    }

    public String getPersonTitle() {
        return personTitle;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getChallengeQuestion() {
        return challengeQuestion;
    }

    public String getChallengeAnswer() {
        return challengeAnswer;
    }

    public String getRegistration() {
        return registration;
    }

    public String getLastSession() {
        return lastSession;
    }

    public String getRegistrationUpdate() {
        return registrationUpdate;
    }

    public String getEmail1() {
        return email1;
    }

    public String getEmail2() {
        return email2;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getPhone1Type() {
        return phone1Type;
    }

    public String getPhone2Type() {
        return phone2Type;
    }

    public String getFax1() {
        return fax1;
    }

    public String getFax2() {
        return fax2;
    }

    public String getPreferredCommunication() {
        return preferredCommunication;
    }

    public String getBestCallingTime() {
        return bestCallingTime;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress3() {
        return address3;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCountry() {
        return country;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeType() {
        return employeeType;
    }

    public String getDepartmentNumber() {
        return departmentNumber;
    }

    public String getManager() {
        return manager;
    }

    public String getSecretary() {
        return secretary;
    }

    public String getPreferredLanguageId() {
        return preferredLanguageId;
    }
}
