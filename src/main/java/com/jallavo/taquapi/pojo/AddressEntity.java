/*
 * Holds one address as read-only strings; every getter turns a null field into "", so callers can
 * show or compare values without null checks.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * A delivery address; status "1" marks the default one. String getters give "" when missing.
 */
public class AddressEntity implements Serializable {

    /**
     * Serializable without a serialVersionUID, so changing these fields changes the computed
     * version and older serialized copies no longer read back.
     */
    private String id;
    private String realname;
    private String mobile;
    private String province;
    private String city;
    private String county;
    private String address;
    /**
     * Compare through the getter, as in "1".equals(getStatus()), so a null status reads as not
     * default.
     */
    private String status;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getRealname() {
        return realname == null ? "" : realname;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getCounty() {
        return county == null ? "" : county;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }
}
