package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * A Netease IM (YunXin) account: account id and token.
 */
public class NeteaseEntity implements Serializable {

    private String accid;
    private String token;

    public String getAccid() {
        return accid == null ? "" : accid;
    }

    public String getToken() {
        return token == null ? "" : token;
    }
}
