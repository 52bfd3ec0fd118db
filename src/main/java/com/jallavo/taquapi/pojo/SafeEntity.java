/*
 * Holds the account's bound mobile number and, in the nested OpenBean, one flag string per
 * third-party login. Every string getter turns null into an empty string, so a missing flag reads
 * as an empty string rather than null; getOpen itself may still return null.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * The account's bound mobile and which third-party logins are bound.
 */
public class SafeEntity implements Serializable {

    private String mobile;
    private OpenBean open;

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public OpenBean getOpen() {
        return open;
    }

    /**
     * "1" where that third-party account is bound.
     */
    public static class OpenBean implements Serializable {

        private String qq;
        private String weixin;
        private String weibo;

        public String getQq() {
            return qq == null ? "" : qq;
        }

        public String getWeixin() {
            return weixin == null ? "" : weixin;
        }

        public String getWeibo() {
            return weibo == null ? "" : weibo;
        }
    }
}
