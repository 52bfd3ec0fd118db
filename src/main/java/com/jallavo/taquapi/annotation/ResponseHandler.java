/*
 * Declares an annotation whose one element names an IResultHandler implementation.
 */
package com.jallavo.taquapi.annotation;

import com.jallavo.taquapi.api.handler.IResultHandler;

public @interface ResponseHandler {
    Class<? extends IResultHandler> handler();
}
