package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * A coupon: amounts are strings, status "1" usable and "2" used or expired as the list shows them.
 */
public class CouponEntity implements Serializable {

    private String id;
    private String amount;
    private String amountLimit;
    private String endTime;
    private String status;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getAmountLimit() {
        return amountLimit == null ? "" : amountLimit;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }
}
