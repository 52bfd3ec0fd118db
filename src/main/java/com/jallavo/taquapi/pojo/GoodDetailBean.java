/*
 * Serializable wrapper of a response code string and a GoodDetailEntity payload; neither getter
 * guards against null.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 *  获取商品详情的javabean
 */

public class GoodDetailBean implements Serializable{

    private String code;
    private GoodDetailEntity data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public GoodDetailEntity getData() {
        return data;
    }

    public void setData(GoodDetailEntity data) {
        this.data = data;
    }

}
