/*
 * Declares a runtime-retained method annotation that names an IDataParser implementation class, so
 * code can read it by reflection at run time.
 */
package com.jallavo.taquapi.annotation;

import com.jallavo.taquapi.api.converter.paser.DefaultDataParser;
import com.jallavo.taquapi.api.converter.paser.IDataParser;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface DataPaser {
    /**
     * Leaving the element out yields DefaultDataParser.class.
     */
    Class<? extends IDataParser> parser() default DefaultDataParser.class;
}
