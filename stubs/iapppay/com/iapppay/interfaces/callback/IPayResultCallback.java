/* Stand-in for the IAppPay payment SDK (com.iapppay), which no registry serves: the receiver of
 * a payment's outcome. resultCode 0 means paid; any other code means not paid. */
package com.iapppay.interfaces.callback;

public interface IPayResultCallback {

    void onPayResult(int resultCode, String transId, String resultInfo);
}
