/* Stand-in for the SwiftPass payment SDK (com.switfpass.pay), which no registry serves: the
 * payment request the app fills from its server order. */
package com.switfpass.pay.bean;

public class RequestMsg {

    private String tokenId;
    private String tradeType;
    private String outTradeNo;

    public RequestMsg() {
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
