package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * The paid order in a pay result: payStatus "1" paid, "2" failed.
 */
public class PayOrderEntity implements Serializable {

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
