/*
 * Holds one application for a trial: the chosen address id, the applicant's text, the time, the
 * amount, the pay status, the application status and the trial applied for. Every string getter
 * returns an empty string for a missing value, so callers can compare values without null checks,
 * but getTrial may return null.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * The current user's application for a free trial.
 */
public class TryoutApplyEntity implements Serializable {

    private String addressId;
    private String content;
    private String datetime;
    private String payAmount;
    private String payStatus;
    private String status;
    private TryoutEntity trial;

    public String getAddressId() {
        return addressId == null ? "" : addressId;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }

    public String getPayAmount() {
        return payAmount == null ? "" : payAmount;
    }

    public String getPayStatus() {
        return payStatus == null ? "" : payStatus;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public TryoutEntity getTrial() {
        return trial;
    }
}
