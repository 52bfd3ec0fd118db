/*
 * Holds a profile answer in three parts, the user, the counters and the wallet, plus the follow
 * flag string.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * A user's profile answer: the user, counters, wallet and whether the current user follows them.
 */
public class GetUserEntity implements Serializable {

    /**
     * The three objects are returned as stored and may be null, so check them before reading their
     * fields.
     */
    private UserEntity user;
    private UserDataBean userData;
    private UserWalletBean userWallet;
    /**
     * This follow is the answer's own flag; UserDataBean.follow below is a separate counter with
     * the same name.
     */
    private String follow;

    public UserEntity getUser() {
        return user;
    }

    public UserDataBean getUserData() {
        return userData;
    }

    public UserWalletBean getUserWallet() {
        return userWallet;
    }

    public String getFollow() {
        return follow == null ? "" : follow;
    }

    /**
     * The user's counters as strings.
     */
    public static class UserDataBean implements Serializable {

        private String follow;
        private String fans;
        private String order;
        private String article;
        private String comment;

        public String getFollow() {
            return follow == null ? "" : follow;
        }

        public String getFans() {
            return fans == null ? "" : fans;
        }

        public String getOrder() {
            return order == null ? "" : order;
        }

        public String getArticle() {
            return article == null ? "" : article;
        }

        public String getComment() {
            return comment == null ? "" : comment;
        }
    }

    /**
     * The wallet; the balance is a number string.
     */
    public static class UserWalletBean implements Serializable {

        /**
         * A string, so parse it before any arithmetic, and expect "" when it is null.
         */
        private String amount;

        public String getAmount() {
            return amount == null ? "" : amount;
        }
    }
}
