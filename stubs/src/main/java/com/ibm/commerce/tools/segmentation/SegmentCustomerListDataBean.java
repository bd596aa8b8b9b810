/*
 * Stand-in for the commerce server's data bean of a list of customers, from the stand-in data.
 * With the request parameter search, the customers (entries Customer.<userId>.<property>) whose
 * logonId, firstName, lastName, phone, eMail, city and zipCode contain the request's parameter of
 * that name, in any letter case; without it, the customers of the segment segmentId in the view
 * (all, explicitlyIncluded or explicitlyExcluded): entry SegmentCustomerListDataBean.<segmentId>.<view>.
 * An empty search field rules nobody out. The customers are sorted by the column the request's
 * orderby names.
 */
package com.ibm.commerce.tools.segmentation;

import java.util.Map;
import java.util.Vector;

import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.campaigns.CampaignUtil;

import standin.StandInData;

public class SegmentCustomerListDataBean {

    private static final String[] CRITERIA = {"logonId", "firstName", "lastName", "phone", "eMail", "city", "zipCode"};

    private TypedProperty requestProperties;
    private Customer[] customerList;

    public void setRequestProperties(TypedProperty requestProperties) {
        this.requestProperties = requestProperties;
    }

    public void populate() {
        Vector customers = new Vector();
        if (requestProperties.get("search") != null) {
            for (String userId : StandInData.keys("Customer")) {
                Customer customer = new Customer();
                StandInData.fill(customer, userId);
                if (customer.matches(requestProperties)) {
                    customers.addElement(customer);
                }
            }
        } else {
            String view = requestProperties.getString("view", null);
            for (String userId : StandInData.list("SegmentCustomerListDataBean."
                    + requestProperties.getString("segmentId", null) + "." + (view == null ? "all" : view))) {
                Customer customer = new Customer();
                StandInData.fill(customer, userId);
                customers.addElement(customer);
            }
        }
        customerList = (Customer[]) customers.toArray(new Customer[customers.size()]);
        CampaignUtil.sort(customerList, requestProperties, Map.of(
                "logonId", Customer::getLogonId,
                "firstName", Customer::getFirstName,
                "lastName", Customer::getLastName));
    }

    public Customer[] getCustomerList() {
        return customerList;
    }

    /** One customer of the list. */
    public static class Customer {

        private Long id;
        private String logonId;
        private String firstName;
        private String lastName;
        private String phone;
        private String eMail;
        private String city;
        private String zipCode;

        public Long getId() {
            return id;
        }

        public String getLogonId() {
            return logonId;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        boolean matches(TypedProperty criteria) {
            String[] values = {logonId, firstName, lastName, phone, eMail, city, zipCode};
            for (int i = 0; i < CRITERIA.length; i++) {
                String wanted = criteria.getString(CRITERIA[i], null);
                if (wanted != null && !wanted.isEmpty() && (values[i] == null
                        || !values[i].toLowerCase().contains(wanted.toLowerCase()))) {
                    return false;
                }
            }
            return true;
        }
    }
}
