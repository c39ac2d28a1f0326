/*
 * Runtime-visible field annotation holding one int, so reflection can read it while the app runs.
 */
package com.miralio.core.util.validation.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LocalizedName {
    int value();
}
