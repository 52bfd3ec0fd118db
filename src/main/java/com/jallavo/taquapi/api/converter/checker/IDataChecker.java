package com.jallavo.taquapi.api.converter.checker;

/**
 * Desc:数据校验器
 */
public interface IDataChecker<T> {
    /**
     * 检测数据是否有效
     *
     * @param entity
     * @return true：有效可使用，false:错误不可使用
     */
    boolean check(T entity);
}
