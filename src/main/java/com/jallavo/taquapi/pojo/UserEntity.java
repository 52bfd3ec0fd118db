/*
 * Holds a user's id, accid, nickname, avatar and three flag strings, plus the netease field. Each
 * getter turns a missing string into an empty one, so callers need no null checks for these
 * values.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * A user. Flags (comment, talent, disturb) are strings; netease is the IM account set after YunXin
 * registration.
 */
public class UserEntity implements Serializable {

    private String id;
    private String accid;
    private String nickname;
    private String avatar;
    private String comment;
    private String talent;
    private String disturb;
    /**
     * Unlike the other fields this one is public and has no getter, so callers read it directly
     * and must allow for null.
     */
    public NeteaseEntity netease;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getAccid() {
        return accid == null ? "" : accid;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getComment() {
        return comment == null ? "" : comment;
    }

    public String getTalent() {
        return talent == null ? "" : talent;
    }

    public String getDisturb() {
        return disturb == null ? "" : disturb;
    }
}
