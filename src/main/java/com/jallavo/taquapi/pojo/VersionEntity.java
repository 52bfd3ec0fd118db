/*
 * Holds the latest app version, its status and its url; each getter turns a missing value into an
 * empty string.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * The latest app version; status "0" makes the update optional.
 */
public class VersionEntity implements Serializable {

    private String version;
    private String status;
    private String url;

    public String getVersion() {
        return version == null ? "" : version;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }
}
