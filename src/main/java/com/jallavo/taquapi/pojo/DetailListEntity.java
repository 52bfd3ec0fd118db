/*
 * Holds one goods line with its bought spec. All values are strings that read as "" when null, and
 * the nested spec is returned as stored, so it may be null.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * One goods line of a shipment in an order, with the bought spec.
 */
public class DetailListEntity implements Serializable {

    private String id;
    private String title;
    private String status;
    /**
     * A second status string beside status, and each of the two is read as sent.
     */
    private String refundStatus;
    private SpecBean spec;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getRefundStatus() {
        return refundStatus == null ? "" : refundStatus;
    }

    public SpecBean getSpec() {
        return spec;
    }

    /**
     * The bought spec; count and amounts are number strings.
     */
    public static class SpecBean implements Serializable {

        private String id;
        private String title;
        private String img;
        private String count;
        private String amount;
        /**
         * Nothing here links totalAmount to amount and count, or totalRefundAmount to
         * refundAmount; each is read as sent. Any sum must parse the strings, and the "" of a null
         * value does not parse.
         */
        private String totalAmount;
        private String refundAmount;
        private String totalRefundAmount;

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

        public String getAmount() {
            return amount == null ? "" : amount;
        }

        public String getTotalAmount() {
            return totalAmount == null ? "" : totalAmount;
        }

        public String getRefundAmount() {
            return refundAmount == null ? "" : refundAmount;
        }

        public String getTotalRefundAmount() {
            return totalRefundAmount == null ? "" : totalRefundAmount;
        }
    }
}
