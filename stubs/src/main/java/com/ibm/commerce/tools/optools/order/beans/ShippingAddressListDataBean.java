/*
 * Stand-in for the commerce server's tools data bean of a customer's addresses to ship to: the
 * customer's addresses, ordered by nickname or last name; for a contract with ship-to address terms
 * (ShippingTCShipToAddressDataBean), only those of its addresses.
 */
package com.ibm.commerce.tools.optools.order.beans;

import java.util.Enumeration;
import java.util.Vector;

import com.ibm.commerce.tools.contract.beans.ShippingTCShipToAddressDataBean;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.commerce.user.objects.AddressAccessBean;

public class ShippingAddressListDataBean {

    private String customerId;
    private String contractId;
    private String orderByParmValue;
    private Vector addressList = new Vector();

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setOrderByParmValue(String orderByParmValue) {
        this.orderByParmValue = orderByParmValue;
    }

    public void populate() throws Exception {
        Vector shipTo = new Vector();
        if (contractId != null && contractId.length() > 0) {
            ShippingTCShipToAddressDataBean terms =
                    new ShippingTCShipToAddressDataBean(Long.valueOf(contractId), null);
            terms.populate();
            for (int i = 0; i < terms.getShippingAddress().size(); i++) {
                shipTo.addElement(terms.getShippingAddress(i).elementAt(0));
            }
        }
        AddressAccessBean finder = new AddressAccessBean();
        Enumeration addresses = "lastName".equals(orderByParmValue)
                ? finder.findByMemberIdOrderByLastName(Long.valueOf(customerId))
                : finder.findByMemberIdOrderByNickName(Long.valueOf(customerId));
        while (addresses.hasMoreElements()) {
            AddressDataBean address = new AddressDataBean();
            address.setAddressId(((AddressAccessBean) addresses.nextElement()).getAddressId());
            if (!shipTo.isEmpty() && !shipTo.contains(address.getAddressId())) {
                continue;
            }
            address.populate();
            addressList.addElement(address);
        }
    }

    public Vector getAddressList() {
        return addressList;
    }
}
