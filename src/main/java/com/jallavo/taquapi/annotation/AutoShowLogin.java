/*
 * Declares a runtime-retained annotation for methods with one boolean element, enabled, which
 * reads as true when a use leaves it out.
 */
package com.jallavo.taquapi.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/***
 * @desc 自动弹出登陆界面的注解，标记在接口方法上，用以标记调用该 API 时是否自动弹出登陆界面
 */

@Documented
@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface AutoShowLogin {
    boolean enabled() default true;
}
