/*
 * Stand-in for error-prone's ResultIgnorabilityUnspecified annotation
 * (com.google.errorprone.annotations), written from the app's use: it marks methods whose result
 * callers may or may not use. No published error_prone_annotations (checked up to 2.50.0) has it.
 */
package com.google.errorprone.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE, ElementType.PACKAGE})
public @interface ResultIgnorabilityUnspecified {
}
