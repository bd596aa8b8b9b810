/*
 * Stand-in for the commerce server's data bean of a user's registration, named by the user id and
 * filled from the stand-in data entries UserRegistrationDataBean.<userId>.<property>. Without a
 * user id it holds the entries UserRegistrationDataBean.<property>: the names under which the
 * registration's address fields are given (nickNameURL, firstNameURL and so on), which every bean
 * holds. The user's roles are those of its member role rows; orgEntityUserAdmin lists the
 * organization entities the user administers.
 */
package com.ibm.commerce.user.beans;

import java.util.Vector;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.user.objects.MemberRoleAccessBean;

import standin.StandInData;

public class UserRegistrationDataBean {

    private String userId;
    private String logonId;
    private String organizationId;
    private String addressId;
    private String preferredCurrency;
    private String nickNameURL;
    private String firstNameURL;
    private String lastNameURL;
    private String address1URL;
    private String address2URL;
    private String cityURL;
    private String stateURL;
    private String countryURL;
    private String zipCodeURL;
    private String phone1URL;
    private String email1URL;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void populate() throws ObjectNotFoundException {
        if (!StandInData.fill(this, "UserRegistrationDataBean", userId) && userId != null) {
            throw new ObjectNotFoundException("No user registration " + userId);
        }
    }

    public String getLogonId() {
        return logonId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getPreferredCurrency() {
        return preferredCurrency;
    }

    public String getNickNameURL() {
        return nickNameURL;
    }

    public String getFirstNameURL() {
        return firstNameURL;
    }

    public String getLastNameURL() {
        return lastNameURL;
    }

    public String getAddress1URL() {
        return address1URL;
    }

    public String getAddress2URL() {
        return address2URL;
    }

    public String getCityURL() {
        return cityURL;
    }

    public String getStateURL() {
        return stateURL;
    }

    public String getCountryURL() {
        return countryURL;
    }

    public String getZipCodeURL() {
        return zipCodeURL;
    }

    public String getPhone1URL() {
        return phone1URL;
    }

    public String getEmail1URL() {
        return email1URL;
    }

    private CommandContext commandContext;
    private Vector<String> orgEntityUserAdmin = new Vector<String>();
    private String parentMemberId;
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
    private String preferredCommunicationURL;
    private String bestCallingTimeURL;

    /** Every bean holds the names under which the registration's fields are given. */
    {
        StandInData.fill(this, "UserRegistrationDataBean", null);
    }

    public void setDataBeanKeyMemberId(String memberId) {
        userId = memberId;
    }

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    /** The ids of the user's roles, from its member role rows; null without a user. */
    public Integer[] getRoles() {
        return MemberRoleAccessBean.roleIdsOf(userId);
    }

    /** The ids of the organization entities the user administers (orgEntityUserAdmin). */
    public Vector getOrgEntityUserAdmin() {
        return new Vector(orgEntityUserAdmin);
    }

    /** The organization entities the user administers, each a Vector of its id and its name. */
    public Vector getOrgEntityListUserAdmin() throws ObjectNotFoundException {
        Vector list = new Vector();
        for (String id : orgEntityUserAdmin) {
            OrgEntityDataBean org = new OrgEntityDataBean();
            org.setOrgEntityId(id);
            org.populate();
            Vector entry = new Vector();
            entry.addElement(id);
            entry.addElement(org.getOrgEntityName());
            list.addElement(entry);
        }
        return list;
    }

    public String getParentMemberId() {
        return parentMemberId;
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

    public String getPreferredCommunicationURL() {
        return preferredCommunicationURL;
    }

    public String getBestCallingTimeURL() {
        return bestCallingTimeURL;
    }
}
