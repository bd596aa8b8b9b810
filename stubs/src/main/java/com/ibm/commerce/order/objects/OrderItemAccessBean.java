/*
 * Stand-in for the commerce server's access bean of an order item, read from the stand-in data
 * entries OrderItemAccessBean.<orderItemId>.<property>. The adjustment totals are listed by
 * display level.
 */
package com.ibm.commerce.order.objects;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * Getters here only return fields and declare no checked exceptions, unlike the commerce server's
 * access bean, whose getters declare RemoteException, CreateException, FinderException and
 * NamingException.
 */
public class OrderItemAccessBean {

    protected String orderItemId;
    protected String orderId;
    protected String catalogEntryId;
    protected String partNumber;
    protected String contractId;
    protected String currency;
    protected String shippingModeId;
    protected String addressId;
    protected String[] trackingIds;
    protected Double quantity;
    protected BigDecimal price;
    protected BigDecimal totalProduct;
    protected Timestamp timeShipped;
    protected Timestamp estimatedAvailableTime;
    protected BigDecimal[] totalAdjustmentByDisplayLevel = new BigDecimal[0];

    public String getOrderItemId() {
        return orderItemId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCatalogEntryId() {
        return catalogEntryId;
    }

    public String getPartNumber() {
        return partNumber;
    }

    /** The stock keeping unit: the part number. */
    public String getSKU() {
        return partNumber;
    }

    public String getContractId() {
        return contractId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getShippingModeId() {
        return shippingModeId;
    }

    public String getAddressId() {
        return addressId;
    }

    public String[] getTrackingIds() {
        return trackingIds;
    }

    public Double getQuantityInEJBType() {
        return quantity;
    }

    public String getQuantity() {
        return quantity == null ? null : quantity.toString();
    }

    public BigDecimal getPriceInEJBType() {
        return price;
    }

    public String getPrice() {
        return price == null ? null : price.toString();
    }

    public BigDecimal getTotalProductInEJBType() {
        return totalProduct;
    }

    public String getTotalProduct() {
        return totalProduct == null ? null : totalProduct.toString();
    }

    public Timestamp getTimeShippedInEJBType() {
        return timeShipped;
    }

    public String getTimeShipped() {
        return timeShipped == null ? null : timeShipped.toString();
    }

    public Timestamp getEstimatedAvailableTimeInEJBType() {
        return estimatedAvailableTime;
    }

    /** The total of the adjustments shown at the display level, or null where there are none. */
    public BigDecimal getTotalAdjustmentByDisplayLevel(Integer level) {
        return level.intValue() < totalAdjustmentByDisplayLevel.length
                ? totalAdjustmentByDisplayLevel[level.intValue()] : null;
    }
}
