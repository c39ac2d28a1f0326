/*
 * Runtime-visible field annotation with a boolean that defaults to true, so a bare @Required reads
 * as true.
 */
package com.miralio.core.util.validation.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Required {
    boolean value() default true;
}
