/*
 * Base for read-only list iterators: add and set always throw UnsupportedOperationException, as
 * does remove through UnmodifiableIterator, so subclasses supply only navigation.
 */
package app.nearby.connection;

import java.util.ListIterator;

public abstract class RegularListIterator extends UnmodifiableIterator implements ListIterator {
   protected RegularListIterator() {
   }

   @Override
   @Deprecated
   public final void add(Object var1) {
      throw new UnsupportedOperationException();
   }

   @Override
   @Deprecated
   public final void set(Object var1) {
      throw new UnsupportedOperationException();
   }
}
