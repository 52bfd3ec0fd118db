/*
 * Describes one payment option as strings: logo, two names, type code, single-payment limit and
 * recharge flag. Each getter turns a null field into an empty string, so callers can call string
 * methods on the result without a null check. toString prints the raw fields, so it shows null
 * where a getter would give an empty string.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * Desc 可用的支付方式的item
 */
public class PayTypeEntity implements Serializable {

    private String logo; // 支付方式logo
    private String payName; // 支付方式英文名称
    private String payTitle; // 支付方式中文名称
    private String payType; // 支付方式英文名称
    /**
     * Kept as text, so it must be parsed before it can be compared with an amount.
     */
    private String payLimit; // 单笔限额
    private String recharge; // 充值是否支持：支持(显示)，不支持(不显示)

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPayName() {
        return payName == null ? "" : payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayTitle() {
        return payTitle == null ? "" : payTitle;
    }

    public void setPayTitle(String payTitle) {
        this.payTitle = payTitle;
    }

    public String getPayType() {
        return payType == null ? "" : payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayLimit() {
        return payLimit == null ? "" : payLimit;
    }

    public void setPayLimit(String payLimit) {
        this.payLimit = payLimit;
    }

    public String getRecharge() {
        return recharge == null ? "" : recharge;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    @Override
    public String toString() {
        return "PayTypeEntity{" +
                "logo='" + logo + '\'' +
                ", payName='" + payName + '\'' +
                ", payTitle='" + payTitle + '\'' +
                ", payType='" + payType + '\'' +
                ", payLimit='" + payLimit + '\'' +
                ", recharge='" + recharge + '\'' +
                '}';
    }

    /**
     * Returns 1 for every instance; no field affects the result.
     */
    public int getBillRate(){
        return 1;
    }
}
