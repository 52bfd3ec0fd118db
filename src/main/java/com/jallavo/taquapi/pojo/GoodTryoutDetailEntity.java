/*
 * Holds one trial's detail. String getters turn null into "" and the applicant list into an empty
 * list. The goods object is returned as stored and may be null.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A free trial's detail: the goods, the rule, counters, the close time in millis as a string and
 * the successful applicants.
 */
public class GoodTryoutDetailEntity implements Serializable {

    private String id;
    private String rule;
    private String status;
    private String applicantStatus;
    /**
     * Counts are strings as sent; nothing checks them against each other or against the size of
     * successList.
     */
    private String applicantCount;
    private String issueCount;
    /**
     * Stored as a string, so time arithmetic needs Long.parseLong first; a null value reads as "",
     * which makes that call throw NumberFormatException.
     */
    private String closeTime;
    private GoodEntity commodity;
    private List<UserEntity> successList;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getRule() {
        return rule == null ? "" : rule;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getApplicantStatus() {
        return applicantStatus == null ? "" : applicantStatus;
    }

    public String getApplicantCount() {
        return applicantCount == null ? "" : applicantCount;
    }

    public String getIssueCount() {
        return issueCount == null ? "" : issueCount;
    }

    public String getCloseTime() {
        return closeTime == null ? "" : closeTime;
    }

    public GoodEntity getCommodity() {
        return commodity;
    }

    public List<UserEntity> getSuccessList() {
        return successList == null ? new ArrayList<UserEntity>() : successList;
    }
}
