/*
 * Stand-in for the commerce server's data bean of an address, named by its id (or by its nickname
 * alone) and filled from the stand-in data entries AddressAccessBean.<addressId>.<property>.
 */
package com.ibm.commerce.user.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.user.objects.AddressAccessBean;

import standin.StandInData;

public class AddressDataBean extends AddressAccessBean implements DataBean {

    private CommandContext commandContext;

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void populate() throws ObjectNotFoundException {
        if (addressId == null) {
            for (String key : StandInData.keys("AddressAccessBean")) {
                if (addressId == null && String.valueOf(nickName).equals(StandInData.get("AddressAccessBean." + key + ".nickName"))) {
                    addressId = key;
                }
            }
        }
        if (!StandInData.fill(this, "AddressAccessBean", addressId)) {
            throw new ObjectNotFoundException("No address " + addressId);
        }
    }
}
