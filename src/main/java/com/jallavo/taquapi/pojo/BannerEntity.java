package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * One banner image of the shop home page.
 */
public class BannerEntity implements Serializable {

    private String img;

    public String getImg() {
        return img == null ? "" : img;
    }
}
