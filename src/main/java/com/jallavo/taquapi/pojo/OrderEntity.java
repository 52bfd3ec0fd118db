/*
 * Holds an order's id, pay status, pay amount and creation time as strings, along with its
 * delivery address and its shipments. Each string getter turns a missing value into an empty
 * string, while getAddress may return null.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An order with its shipments; amounts are strings, the express list gives a new empty list when
 * missing.
 */
public class OrderEntity implements Serializable {

    private String id;
    private String payStatus;
    private String payAmount;
    private String createTime;
    private AddressEntity address;
    private List<ExpressListEntity> expressList;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getPayStatus() {
        return payStatus == null ? "" : payStatus;
    }

    public String getPayAmount() {
        return payAmount == null ? "" : payAmount;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public AddressEntity getAddress() {
        return address;
    }

    public List<ExpressListEntity> getExpressList() {
        // While the field is null, each call builds a fresh empty list, so items added to the
        // returned list are not kept in the order.
        return expressList == null ? new ArrayList<ExpressListEntity>() : expressList;
    }
}
