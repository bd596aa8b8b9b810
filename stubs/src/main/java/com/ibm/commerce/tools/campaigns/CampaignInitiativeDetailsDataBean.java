/*
 * Stand-in for the commerce server's data bean of an initiative's details, for the request's
 * initiativeId: the entries CampaignInitiativeDetailsDataBean.<initiativeId>.<property>, its
 * product attributes the keys of WhenChoice entries WhenChoice.<key>.<property>.
 */
package com.ibm.commerce.tools.campaigns;

import java.util.Vector;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.datatype.TypedProperty;

import standin.StandInData;

public class CampaignInitiativeDetailsDataBean implements DataBean {

    private TypedProperty requestProperties;
    private Vector selectedCategories = new Vector();
    private Vector<WhenChoice> productAttributes = new Vector<WhenChoice>();

    public void setRequestProperties(TypedProperty requestProperties) {
        this.requestProperties = requestProperties;
    }

    public void populate() {
        StandInData.fill(this, requestProperties.getString("initiativeId", null));
    }

    /** The identifiers of the categories the initiative recommends. */
    public Vector getSelectedCategories() {
        return selectedCategories;
    }

    /** The product attributes the initiative's products are chosen by. */
    public Vector getProductAttributes() {
        return productAttributes;
    }

    /** A choice of a type, such as Category, with its values. */
    public static class WhenChoice {

        private String type;
        private String value1;

        public String getType() {
            return type;
        }

        public String getValue1() {
            return value1;
        }
    }
}
