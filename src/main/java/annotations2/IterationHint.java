package annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a local variable with the iteration style to use. */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.LOCAL_VARIABLE)
public @interface IterationHint {
  /**
   * Required element with no default, so every use must name one of the iteration styles.
   */
  IterationKind value();

  /** The possible iteration styles. */
  public enum IterationKind {
    JAVA_ITERATOR,

    FAST_ENUMERATION
  }
}
