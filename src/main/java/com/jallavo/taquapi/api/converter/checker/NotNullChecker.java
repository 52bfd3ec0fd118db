/*
 * Lazily created shared checker that rejects only null, so a parser holding it throws when no data
 * was produced.
 */
package com.jallavo.taquapi.api.converter.checker;

/**
 * Desc:非空checker
 */
public class NotNullChecker<T> implements IDataChecker<T> {
    private static NotNullChecker instance;

    private NotNullChecker() {
    }

    public static NotNullChecker getInstance() {
        if (instance == null) {
            instance = new NotNullChecker();
        }
        return instance;
    }

    @Override
    public boolean check(T entity) {
        return entity != null;
    }
}
