/*
 * Holds a category's id, title and subtitle as strings, each read back as "" when the field is
 * null.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * A goods category of the shop.
 */
public class CategoryEntity implements Serializable {

    private String id;
    private String title;
    private String subtitle;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }
}
