/*
 * Serializable ban record with a status and a lifted time, both strings whose getters return ""
 * for null. toString shows the raw fields, so a null prints as null there, unlike the getters.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 *  封禁信息JavaBean
 */

public class DarkRoomEntity implements Serializable{
    private String status;//状态
    private String liftedTime;//解封时间

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLiftedTime() {
        return liftedTime == null ? "" : liftedTime;
    }

    public void setLiftedTime(String liftedTime) {
        this.liftedTime = liftedTime;
    }

    @Override
    public String toString() {
        return "DarkRoomEntity{" +
                "status='" + status + '\'' +
                ", liftedTime='" + liftedTime + '\'' +
                '}';
    }
}
