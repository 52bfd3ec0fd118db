/*
 * Declares a runtime-retained method annotation that holds a single string key.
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
public @interface DataKey {
    /**
     * It has no default, so every use must supply key.
     */
    String key();
}
