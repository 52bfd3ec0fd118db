/*
 * Page number holder starting at 1, with a constant totalCount of 15 shared by all instances.
 */
package com.jallavo.taquapi.pojo;

public class Page {
    public static final int totalCount=15;
    public int toPage = 1;

    public Page() {
    }

    public Page(int page) {
        this.toPage=page;
    }

}
