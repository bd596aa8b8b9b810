/*
 * Stand-in for the commerce server's access bean of an order item, read from the stand-in data
 * entries OrderItemAccessBean.<orderItemId>.<property>. The adjustment totals are listed by
 * display level.
 */
package com.ibm.commerce.order.objects;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class OrderItemAccessBean {

    protected String catalogEntryId;
    protected String partNumber;
    protected String quantity;
    protected String contractId;
    protected String price;
    protected BigDecimal totalProduct;
    protected String[] trackingIds;
    protected String shippingModeId;
    protected String addressId;
    protected Timestamp timeShipped;
    protected BigDecimal[] totalAdjustmentByDisplayLevel = new BigDecimal[0];

    public String getCatalogEntryId() {
        return catalogEntryId;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getContractId() {
        return contractId;
    }

    public String getPrice() {
        return price;
    }

    public String[] getTrackingIds() {
        return trackingIds;
    }

    public String getShippingModeId() {
        return shippingModeId;
    }

    public String getAddressId() {
        return addressId;
    }

    public Timestamp getTimeShippedInEJBType() {
        return timeShipped;
    }

    public String getTimeShipped() {
        return timeShipped == null ? null : timeShipped.toString();
    }

    /** The total of the adjustments shown at the display level, or null where there are none. */
    public BigDecimal getTotalAdjustmentByDisplayLevel(Integer level) {
        return level.intValue() < totalAdjustmentByDisplayLevel.length
                ? totalAdjustmentByDisplayLevel[level.intValue()] : null;
    }
}
