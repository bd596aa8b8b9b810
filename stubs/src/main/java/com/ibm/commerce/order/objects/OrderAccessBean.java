/*
 * Stand-in for the commerce server's access bean of an order, read from the stand-in data entries
 * OrderAccessBean.<orderId>.<property>. The adjustment totals are listed by display level (0 for
 * the order items, 1 for the order).
 */
package com.ibm.commerce.order.objects;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class OrderAccessBean {

    protected String currency;
    protected String status;
    protected String memberId;
    protected String addressId;
    protected Timestamp lastUpdate;
    protected Timestamp estimatedShipDate;
    protected BigDecimal totalProductPrice;
    protected BigDecimal totalTax;
    protected BigDecimal totalShippingCharge;
    protected BigDecimal totalShippingTax;
    protected BigDecimal[] totalAdjustmentByDisplayLevel = new BigDecimal[0];

    public String getCurrency() {
        return currency;
    }

    public String getStatus() {
        return status;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getAddressId() {
        return addressId;
    }

    public Timestamp getLastUpdateInEJBType() {
        return lastUpdate;
    }

    public Timestamp getEstimatedShipDate() {
        return estimatedShipDate;
    }

    public BigDecimal getTotalProductPriceInEJBType() {
        return totalProductPrice;
    }

    public String getTotalTax() {
        return totalTax == null ? null : totalTax.toString();
    }

    public String getTotalShippingCharge() {
        return totalShippingCharge == null ? null : totalShippingCharge.toString();
    }

    public String getTotalShippingTax() {
        return totalShippingTax == null ? null : totalShippingTax.toString();
    }

    /** The total of the adjustments shown at the display level, or null where there are none. */
    public BigDecimal getTotalAdjustmentByDisplayLevel(Integer level) {
        return level.intValue() < totalAdjustmentByDisplayLevel.length
                ? totalAdjustmentByDisplayLevel[level.intValue()] : null;
    }
}
