package com.jallavo.taquapi.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * API wrapper for the recommended goods of a goods detail; code "0" is success, data may be null.
 */
public class RecommendListBean implements Serializable {

    private String code;
    private DataBean data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The recommended goods, a new empty list when missing.
     */
    public static class DataBean implements Serializable {

        private ArrayList<GoodEntity> recommendList;

        public ArrayList<GoodEntity> getRecommendList() {
            return recommendList == null ? new ArrayList<GoodEntity>() : recommendList;
        }
    }
}
