/*
 * Lazily created shared checker that accepts every value, null included, for callers that want
 * parsed data left unvalidated.
 */
package com.jallavo.taquapi.api.converter.checker;

/**
 * Desc:默认checker
 */
public class AllowNullChecker<T> implements IDataChecker<T> {
    private static AllowNullChecker instance;

    private AllowNullChecker() {
    }

    public static AllowNullChecker getInstance() {
        if (instance == null) {
            instance = new AllowNullChecker();
        }
        return instance;
    }

    @Override
    public boolean check(T entity) {
        return true;
    }
}
