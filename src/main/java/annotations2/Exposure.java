package annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a type or package with an exposure level. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.PACKAGE})
public @interface Exposure {
  // Class retention: kept in class files but not readable through runtime reflection.
  Exposure.ExposureLevel value();

  /** The possible exposure levels. */
  public enum ExposureLevel {
    NATIVE_ONLY,

    FULL
  }
}
