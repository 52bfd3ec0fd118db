/*
 * Callbacks for sending a verification code: start, success message, or error.
 */
package com.jallavo.taquapi.apiInterface;

public interface ISysSendVerifyCode {
    void onSendStart();

    void onSendSuccess(String message);

    void onSendError(Throwable throwable);
}
