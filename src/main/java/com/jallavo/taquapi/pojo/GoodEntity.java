/*
 * Holds a goods item for lists: its strings read as "" when null, and its two image lists read as
 * empty when missing.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A goods item in lists; amounts and counts are strings, image lists give a new empty list when
 * missing.
 */
public class GoodEntity implements Serializable {

    private String id;
    private String title;
    private String img;
    private String amount;
    private String salesVolume;
    private List<String> listImg;
    private List<String> loopImg;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getSalesVolume() {
        return salesVolume == null ? "" : salesVolume;
    }

    /**
     * When the list is null, each call makes a new empty list and items added to it are lost; a
     * stored list is returned itself and can be changed in place.
     */
    public List<String> getListImg() {
        return listImg == null ? new ArrayList<String>() : listImg;
    }

    public List<String> getLoopImg() {
        return loopImg == null ? new ArrayList<String>() : loopImg;
    }
}
