/*
 * Serializable list of past search strings; a null list reads as a new empty ArrayList, so
 * additions to that returned list are lost unless it is passed back to setHistorySearch.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *  搜索历史javabean
 */

public class LocalHistorySearchEntity implements Serializable{
    private ArrayList<String> historySearch;//搜索历史

    public ArrayList<String> getHistorySearch() {
        return historySearch == null ? new ArrayList<String>() : historySearch;
    }

    public void setHistorySearch(ArrayList<String> historySearch) {
        this.historySearch = historySearch;
    }
}
