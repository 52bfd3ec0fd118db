/*
 * Holds the payment parameters of one order, filled by Gson from server JSON and read through
 * public fields or getters. Gson annotations map two JSON keys onto Java names: the key package, a
 * Java keyword, lands in packageX, and ali_pay is read from either ali_pay or aliPay. The
 * STR_BUY_TYPE_ constants give string codes for payment channels, and nothing in the class
 * compares type or any field against them. Because the fields are public, a value can change
 * without going through its setter.
 */
package com.jallavo.taquapi.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayOrderInfo implements Serializable {
    /**
     * Gson accepts this value under either JSON key but writes it back only as ali_pay.
     */
    @SerializedName(value = "ali_pay", alternate = "aliPay")
    private String ali_pay;

    public String getAli_pay() {
        return ali_pay;
    }

    public void setAli_pay(String ali_pay) {
        this.ali_pay = ali_pay;
    }

    @Override
    public String toString() {
        // Prints the payment and token fields but leaves out appId, playerId, price, type and
        // goodsName.
        return "PayOrderInfo{" +
                "timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", packageX='" + packageX + '\'' +
                ", appid='" + appid + '\'' +
                ", orderId='" + orderId + '\'' +
                ", payServicesString='" + payServicesString + '\'' +
                ", ali_pay='" + ali_pay + '\'' +
                ", ipppay_appid='" + ipppay_appid + '\'' +
                ", transid='" + transid + '\'' +
                ", web_pay='" + web_pay + '\'' +
                ", nowPay='" + nowPay + '\'' +
                ", token='" + token + '\'' +
                ", mayPaySuccess=" + mayPaySuccess +
                '}';
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getSign() {
        return sign;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getAppid() {
        return appid;
    }

    /**
     * appId is a separate field from appid. Gson matches names case-sensitively, so the JSON keys
     * appId and appid fill different fields, and each getter returns only its own field.
     */
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public double getPrice() {
        return price;
    }


    public void setPrice(double price) {
        this.price = price;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * These codes are Strings, so checks against them need equals(). Comparing them with the int
     * field type needs one side converted first.
     */
    public static final String STR_BUY_TYPE_WFT = "6";
    public static final String STR_BUY_TYPE_WFT_2 = "997";
    public static final String STR_BUY_TYPE_WFT_3 = "998";
    public static final String STR_BUY_TYPE_WFT_4 = "999";
    public static final String STR_BUY_TYPE_NOWPAY_wx_2 = "994";
    public static final String STR_BUY_TYPE_NOWPAY_wx_3 = "995";
    public static final String STR_BUY_TYPE_NOWPAY_wx_4 = "996";
    public static final String STR_BUY_TYPE_NOWPAY_wx = "4";
    public static final String STR_BUY_TYPE_NOWPAY_QQ = "7";
    public static final String STR_BUY_TYPE_NOWPAY_ALIPAY = "3";
    public static final String STR_BUY_TYPE_IAPPPAY_wx = "5";
    public static final String STR_BUY_TYPE_LFT_WX = "10";
    public static final String STR_BUY_TYPE_SFT_ALPAY = "16";
    public static final String STR_BUY_TYPE_JB_WX = "28";
    public static final String STR_BUY_TYPE_JB_AL = "29";
    public static final String STR_BUY_TYPE_ALI = "1";
    public static final String STR_BUY_TYPE__LFT_ALI = "9";
    public static final String STR_BUY_TYPE_WEIXIN = "2";
    public static final String STR_BUY_TYPE_LIULIANBILL = "0";
    public String sign;
    /**
     * Java does not allow package as an identifier, so the field is named packageX and bound to
     * that JSON key.
     */
    @SerializedName("package")
    public String packageX;
    public String timestamp;
    public String noncestr;
    public String partnerid;
    public String prepayid;

    public String appid;
    public String orderId;
    public String appId;
    public String playerId;

    public double price;
    public int type;

    public String payServicesString; //订单支付之后获取的支付信息
    public String goodsName;
    public String ipppay_appid;
    public String transid;

    public String web_pay;
    public String nowPay;
    public String token;
    /**
     * False when the JSON lacks the key or the field is never set.
     */
    public boolean mayPaySuccess;

}
