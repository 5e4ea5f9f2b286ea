/*
 * Null-safe equality that returns true for the same reference, including both null, and otherwise
 * returns first.equals(second) when first is non-null, so (null, x) is false.
 */
package app.nearby.connection;

import javax.annotation.CheckForNull;

public final class ObjectEquality extends UtilityBase {
   public static boolean equal(@CheckForNull Object first, @CheckForNull Object second) {
      if (first != second && (first == null || !first.equals(second))) {
         return false;
      } else {
         return true;
      }
   }
}
