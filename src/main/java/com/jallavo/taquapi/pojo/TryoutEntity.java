/*
 * Holds a trial as listed: its id, its status, the issue and applicant counts kept as strings, and
 * the goods on trial. String getters turn null into an empty string, so a count must be parsed and
 * may be empty; getCommodity may return null.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * A free trial in lists: the goods, the status and counters as strings.
 */
public class TryoutEntity implements Serializable {

    private String id;
    private String status;
    private String issueCount;
    private String applicantCount;
    private GoodEntity commodity;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getIssueCount() {
        return issueCount == null ? "" : issueCount;
    }

    public String getApplicantCount() {
        return applicantCount == null ? "" : applicantCount;
    }

    public GoodEntity getCommodity() {
        return commodity;
    }
}
