package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * The answer of a login or register: the token, the user, the status and the register test result.
 */
public class LoginRetEntity implements Serializable {

    private String accessToken;
    private String status;
    private String questionResult;
    private UserEntity user;

    public String getAccessToken() {
        return accessToken == null ? "" : accessToken;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getQuestionResult() {
        return questionResult == null ? "" : questionResult;
    }

    public UserEntity getUser() {
        return user;
    }
}
