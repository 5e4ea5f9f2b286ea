/*
 * Declares a marker for types that records a table name and a pair of column names. It is kept in
 * class files but not exposed to runtime reflection. Putting it more than once on one type makes
 * Java store the copies inside Container.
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
 * Maps a column of a table from one name to another.
 */
@Repeatable(ColumnMapping.Container.class)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
public @interface ColumnMapping {

    String fromColumnName();

    String tableName();

    String toColumnName();

    /** Holds repeated {@link ColumnMapping} annotations. */
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.TYPE)
    @kotlin.annotation.Retention(AnnotationRetention.BINARY)
    @kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
    @interface Container {
        ColumnMapping[] value();
    }
}
