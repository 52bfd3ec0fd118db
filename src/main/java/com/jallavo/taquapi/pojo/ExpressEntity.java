package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * Shipping fee settings: the fee and the order amount above which shipping is free.
 */
public class ExpressEntity implements Serializable {

    private String amount;
    private String freeAmount;

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getFreeAmount() {
        return freeAmount == null ? "" : freeAmount;
    }
}
