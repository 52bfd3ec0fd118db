/*
 * Holds one cart line. Its getters turn null strings into "", and setCount is the only way to
 * change a field once it is filled.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * One shopping cart entry: the goods, the chosen spec and the count as a string.
 */
public class CarEntity implements Serializable {

    private String id;
    private String title;
    private String img;
    private String count;
    private String status;
    /**
     * May be null, so check it before reading the price through getSpec().getAmount().
     */
    private SpecBean spec;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public String getCount() {
        return count == null ? "" : count;
    }

    /**
     * Stores the string as given; setCount(null) makes getCount return "" again.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public SpecBean getSpec() {
        return spec;
    }

    /**
     * The chosen spec; the amount is a price string.
     */
    public static class SpecBean implements Serializable {

        private String id;
        private String title;
        private String amount;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getAmount() {
            return amount == null ? "" : amount;
        }
    }
}
