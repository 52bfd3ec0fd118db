package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * The answer of creating an order: its id, pay status and delivery address.
 */
public class OrderCreatEntity implements Serializable {

    private String id;
    private String payStatus;
    private AddressEntity address;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getPayStatus() {
        return payStatus == null ? "" : payStatus;
    }

    public AddressEntity getAddress() {
        return address;
    }
}
