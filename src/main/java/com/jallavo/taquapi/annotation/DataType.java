/*
 * Declares a runtime-retained method annotation that carries a Class value.
 */
package com.jallavo.taquapi.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface DataType {
    /**
     * It is a raw Class with no default, so each use must name a type.
     */
    Class type();
}
