/*
 * Stand-in for the commerce server's data bean of a user's registration, named by the user id and
 * filled from the stand-in data entries UserRegistrationDataBean.<userId>.<property>, the logon id
 * of the user's UserRegistryDataBean entries and the name, address and contact of the user's own
 * address (see AddressAccessBean). The user's ancestors follow from parentMemberId (see
 * MemberRelationshipsAccessBean). The URL getters give the registration form's field names, under
 * which the store's registration properties (ResourceBundleDataBean) describe each field.
 */
package com.ibm.commerce.user.beans;

import java.util.Enumeration;
import java.util.Vector;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.user.objects.AddressAccessBean;
import com.ibm.commerce.user.objects.MemberRelationshipsAccessBean;
import com.ibm.commerce.user.objects.MemberRelationshipsKey;
import com.ibm.commerce.user.objects.MemberRoleAccessBean;

import standin.StandInData;

public class UserRegistrationDataBean implements DataBean {

    private String userId;
    private String addressId;
    private String organizationId;
    private String logonId;
    private String personTitle;
    private String firstName;
    private String middleName;
    private String lastName;
    private String address1;
    private String address2;
    private String address3;
    private String city;
    private String state;
    private String country;
    private String zipCode;
    private String email1;
    private String email2;
    private String phone1;
    private String phone2;
    private String phone1Type;
    private String phone2Type;
    private String publishPhone1;
    private String publishPhone2;
    private String fax1;
    private String fax2;
    private String bestCallingTime;
    private String packageSuppression;
    private String preferredCommunication;
    private String challengeQuestion;
    private String challengeAnswer;
    private String preferredLanguage;
    private String preferredCurrency;
    private String registrationTime;
    private String registrationUpdateTime;
    private String lastOrderTime;
    private String companyName;
    private String hobbies;
    private String household;
    private String numberOfChildren;
    private String age;
    private String income;
    private String gender;
    private String maritalStatus;
    private CommandContext commandContext;
    private String registerType;
    private String parentMemberId;
    private String lastSession;
    private String employeeId;
    private String employeeType;
    private String departmentNumber;
    private String manager;
    private String secretary;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Fills the bean; a user id the data lacks throws. */
    public void populate() throws ObjectNotFoundException {
        if (userId == null) {
            return;
        }
        if (!StandInData.fill(this, "UserRegistrationDataBean", userId)) {
            throw new ObjectNotFoundException("No user " + userId);
        }
        StandInData.fill(this, "UserRegistryDataBean", userId);
        try {
            addressId = new AddressAccessBean().findSelfAddressByMember(Long.valueOf(userId)).getAddressId();
            StandInData.fill(this, "AddressAccessBean", addressId);
        } catch (ObjectNotFoundException e) {
            // a user without an own address has no name, address or contact
        }
    }

    /** The ids of the user's ancestors, from its parent up to the root; null when it has none. */
    public Long[] getAncestors() {
        Vector ids = new Vector();
        Enumeration e = new MemberRelationshipsAccessBean().findAncestors(Long.valueOf(userId));
        while (e.hasMoreElements()) {
            ids.addElement(((MemberRelationshipsKey) ((MemberRelationshipsAccessBean) e.nextElement())
                    .getEJBRef().getPrimaryKey()).AncestorId);
        }
        return ids.isEmpty() ? null : (Long[]) ids.toArray(new Long[ids.size()]);
    }

    /** The value of one of the registration's properties, by name, or null. */
    public String getAttribute(String name) {
        return StandInData.get("UserRegistrationDataBean." + userId + "." + name);
    }

    public String getAddressId() {
        return addressId;
    }

    public String getLogonId() {
        return logonId;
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

    public String getCountry() {
        return country;
    }

    public String getZipCode() {
        return zipCode;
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

    public String getPublishPhone1() {
        return publishPhone1;
    }

    public String getPublishPhone2() {
        return publishPhone2;
    }

    public String getFax1() {
        return fax1;
    }

    public String getFax2() {
        return fax2;
    }

    public String getBestCallingTime() {
        return bestCallingTime;
    }

    public String getPackageSuppression() {
        return packageSuppression;
    }

    public String getPreferredCommunication() {
        return preferredCommunication;
    }

    public String getChallengeQuestion() {
        return challengeQuestion;
    }

    public String getChallengeAnswer() {
        return challengeAnswer;
    }

    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    public String getPreferredCurrency() {
        return preferredCurrency;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    public String getRegistrationUpdateTime() {
        return registrationUpdateTime;
    }

    public String getLastOrderTime() {
        return lastOrderTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getHobbies() {
        return hobbies;
    }

    public String getHousehold() {
        return household;
    }

    public String getNumberOfChildren() {
        return numberOfChildren;
    }

    public String getAge() {
        return age;
    }

    public String getIncome() {
        return income;
    }

    public String getGender() {
        return gender;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getFirstNameURL() {
        return "firstName";
    }

    public String getMiddleNameURL() {
        return "middleName";
    }

    public String getLastNameURL() {
        return "lastName";
    }

    public String getAddress1URL() {
        return "address1";
    }

    public String getCityURL() {
        return "city";
    }

    public String getStateURL() {
        return "state";
    }

    public String getCountryURL() {
        return "country";
    }

    public String getZipCodeURL() {
        return "zipCode";
    }

    public String getPersonTitleURL() {
        return "personTitle";
    }

    public String getPreferredCommunicationURL() {
        return "preferredCommunication";
    }

    public String getPhone1TypeURL() {
        return "phone1Type";
    }

    public String getPhone2TypeURL() {
        return "phone2Type";
    }

    public String getBestCallingTimeURL() {
        return "bestCallingTime";
    }

    public String getAgeURL() {
        return "age";
    }

    public String getGenderURL() {
        return "gender";
    }

    public String getIncomeURL() {
        return "income";
    }

    public String getMaritalStatusURL() {
        return "maritalStatus";
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getNickNameURL() {
        return "nickName";
    }

    public String getAddress2URL() {
        return "address2";
    }

    public String getPhone1URL() {
        return "phone1";
    }

    public String getEmail1URL() {
        return "email1";
    }

    public void setDataBeanKeyMemberId(String memberId) {
        setUserId(memberId);
    }

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    /** The user's id, which is its member id. */
    public String getUserId() {
        return userId;
    }

    /** The ids of the roles the user holds, each once; null for no user. */
    public Integer[] getRoles() {
        return MemberRoleAccessBean.roleIdsOf(userId);
    }

    public String getRegisterType() {
        return registerType;
    }

    public String getParentMemberId() {
        return parentMemberId;
    }

    /** The time of registration, as a timestamp's text. */
    public String getRegistration() {
        return registrationTime;
    }

    public String getLastSession() {
        return lastSession;
    }

    public String getRegistrationUpdate() {
        return registrationUpdateTime;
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
        return preferredLanguage;
    }

    /** The ids of the organization entities the user administers (orgEntityUserAdmin). */
    public Vector getOrgEntityUserAdmin() {
        Vector ids = new Vector();
        for (String id : StandInData.list("UserRegistrationDataBean." + userId + ".orgEntityUserAdmin")) {
            ids.addElement(id);
        }
        return ids;
    }

    /** The organization entities the user administers, each a Vector of its id and its name. */
    public Vector getOrgEntityListUserAdmin() throws ObjectNotFoundException {
        Vector list = new Vector();
        for (Object id : getOrgEntityUserAdmin()) {
            OrgEntityDataBean org = new OrgEntityDataBean();
            org.setOrgEntityId((String) id);
            org.populate();
            Vector entry = new Vector();
            entry.addElement(id);
            entry.addElement(org.getOrgEntityName());
            list.addElement(entry);
        }
        return list;
    }
}
