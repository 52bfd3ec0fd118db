/*
 * Serializable goods detail: a single CommodityBean holding id, title, express amount, sales
 * volume, status, collect, two string lists loopImg and listImg, and a list of SpecListBean
 * options, each with its own id, title, amounts, inventory and sales volume. Every string getter
 * in the nested classes turns null into "" and every list getter turns null into a fresh empty
 * ArrayList, while getCommodity returns the stored bean, null included.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  获取商品详情的javabean
 */
public class GoodDetailEntity implements Serializable{

    private CommodityBean commodity;

    public CommodityBean getCommodity() {
        // Can return null, so callers must check it before reaching the nested getters.
        return commodity;
    }

    public void setCommodity(CommodityBean commodity) {
        this.commodity = commodity;
    }

    /**
     * Static and Serializable, so it can be built without an outer GoodDetailEntity and is
     * serialized along with it.
     */
    public static class CommodityBean implements Serializable{

        private String id;
        private String title;
        /**
         * Amounts and counts here are strings, such as "12.50"; a missing one reads as "", which
         * Double.parseDouble and new BigDecimal both reject.
         */
        private String expressAmount;
        private String salesVolume;
        private String status;
        private String collect;
        private List<String> loopImg;
        private List<String> listImg;
        private List<SpecListBean> specList;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getExpressAmount() {
            return expressAmount == null ? "" : expressAmount;
        }

        public void setExpressAmount(String expressAmount) {
            this.expressAmount = expressAmount;
        }

        public String getSalesVolume() {
            return salesVolume == null ? "" : salesVolume;
        }

        public void setSalesVolume(String salesVolume) {
            this.salesVolume = salesVolume;
        }

        public List<String> getLoopImg() {
            // Null becomes a new empty list on each call; adding to it stores nothing, so the
            // lists must be changed through their setters.
            return loopImg == null ? new ArrayList<String>() : loopImg;
        }

        public void setLoopImg(List<String> loopImg) {
            this.loopImg = loopImg;
        }

        public List<String> getListImg() {
            return listImg == null ? new ArrayList<String>() : listImg;
        }

        public void setListImg(List<String> listImg) {
            this.listImg = listImg;
        }

        public List<SpecListBean> getSpecList() {
            // Empty when the commodity has no spec options, so code that picks the first spec must
            // check the size first.
            return specList == null ? new ArrayList<SpecListBean>() : specList;
        }

        public void setSpecList(List<SpecListBean> specList) {
            this.specList = specList;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCollect() {
            return collect == null ? "" : collect;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }

        /**
         * Static so each option stands on its own; its getters follow the same null-to-empty rule
         * as the commodity.
         */
        public static class SpecListBean implements Serializable{

            private String id;
            private String title;
            /**
             * amount, origAmount and refundAmount are three separate strings; nothing here links
             * them or checks that they parse.
             */
            private String amount;
            private String origAmount;
            private String refundAmount;
            /**
             * Inventory is text as well; "" from a missing value is not the same as "0" and needs
             * its own handling when parsed.
             */
            private String inventory;
            private String salesVolume;

            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAmount() {
                return amount == null ? "" : amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getOrigAmount() {
                return origAmount == null ? "" : origAmount;
            }

            public void setOrigAmount(String origAmount) {
                this.origAmount = origAmount;
            }

            public String getRefundAmount() {
                return refundAmount == null ? "" : refundAmount;
            }

            public void setRefundAmount(String refundAmount) {
                this.refundAmount = refundAmount;
            }

            public String getInventory() {
                return inventory == null ? "" : inventory;
            }

            public void setInventory(String inventory) {
                this.inventory = inventory;
            }

            public String getSalesVolume() {
                return salesVolume == null ? "" : salesVolume;
            }

            public void setSalesVolume(String salesVolume) {
                this.salesVolume = salesVolume;
            }
        }
    }
}
