/*
 * Callbacks around checking a verification code: validating, validated, logged in with a
 * LoginRetEntity, or an error.
 */
package com.jallavo.taquapi.apiInterface;

import com.jallavo.taquapi.pojo.LoginRetEntity;

public interface IVerifyCodeValidation {
    void onValidated(LoginRetEntity entity);
    void onValidating();
    void onLoggedIn(LoginRetEntity entity);
    void onValidationError(Throwable throwable);
}
