/*
 * Marks a field with an int value that is kept at runtime so reflection can read it.
 */
package com.miralio.user.helpers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface LocalizedName {
    int value();
}
