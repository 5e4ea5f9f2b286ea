/*
 * Member-less marker for type uses, dropped after compilation because both its Java and its Kotlin
 * retention are source-only.
 */
package parcel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Target(ElementType.TYPE_USE)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
public @interface SourceTypeMarker {
}
