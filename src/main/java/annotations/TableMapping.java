/*
 * Declares a marker for types that records a table name to map from and one to map to. It is kept
 * in class files without runtime reflection. Repeating it on one type makes Java store the copies
 * inside Container.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Maps a table from one name to another.
 */
@Repeatable(TableMapping.Container.class)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
public @interface TableMapping {

    String fromTableName();

    String toTableName();

    /** Holds repeated {@link TableMapping} annotations. */
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.TYPE)
    @kotlin.annotation.Retention(AnnotationRetention.BINARY)
    @kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
    @interface Container {
        TableMapping[] value();
    }
}
