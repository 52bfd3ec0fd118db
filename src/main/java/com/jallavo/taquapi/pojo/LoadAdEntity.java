package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * The ad shown while the app starts.
 */
public class LoadAdEntity implements Serializable {

    private String img;

    public String getImg() {
        return img == null ? "" : img;
    }
}
