package annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Gives a field the name in {@link #value()}. */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface ValueName {

  /**
   * Optional element. Omitting it leaves the default instead of a name.
   */
  String value() default "";
}
