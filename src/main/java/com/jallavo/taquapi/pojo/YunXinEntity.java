/*
 * Returned by ChatService.registerYunXin: two NeteaseEntity values, one named user and one named
 * target, each null until set.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * Desc  云信的token请求实体类
 */
public class YunXinEntity implements Serializable {

    private NeteaseEntity user;
    private NeteaseEntity target;

    public NeteaseEntity getUser() {
        return user;
    }

    public void setUser(NeteaseEntity user) {
        this.user = user;
    }

    public NeteaseEntity getTarget() {
        return target;
    }

    public void setTarget(NeteaseEntity target) {
        this.target = target;
    }

}
