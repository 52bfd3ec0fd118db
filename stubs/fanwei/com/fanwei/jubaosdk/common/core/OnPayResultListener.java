/* Stand-in for the Fanwei JubaoPay SDK (com.fanwei.jubaosdk), which no registry serves: the
 * receiver of a payment's outcome. */
package com.fanwei.jubaosdk.common.core;

public interface OnPayResultListener {

    void onSuccess(Integer code, String message, String payId);

    void onFailed(Integer code, String message, String payId);
}
