/*
 * Lazily created shared checker for pay results: a result passes only when both it and its order
 * field are non-null, so a result without an order counts as invalid data.
 */
package com.jallavo.taquapi.api.converter.checker;

import com.jallavo.taquapi.pojo.PayResultEntity;

public class ValidPayResultChecker implements IDataChecker<PayResultEntity> {
    private static ValidPayResultChecker instance;

    private ValidPayResultChecker() {
    }

    public static ValidPayResultChecker getInstance() {
        if (instance == null) {
            instance = new ValidPayResultChecker();
        }
        return instance;
    }

    @Override
    public boolean check(PayResultEntity entity) {
        return entity != null && entity.order != null;
    }
}
