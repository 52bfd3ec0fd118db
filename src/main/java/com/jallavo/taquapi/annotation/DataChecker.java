/*
 * Declares a runtime-retained method annotation that names an IDataChecker implementation class,
 * so code can find it on methods by reflection.
 */
package com.jallavo.taquapi.annotation;

import com.jallavo.taquapi.api.converter.checker.IDataChecker;
import com.jallavo.taquapi.api.converter.checker.NotNullChecker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface DataChecker {
    /**
     * Leaving the element out yields NotNullChecker.class.
     */
    Class<? extends IDataChecker> checker() default NotNullChecker.class;
}
