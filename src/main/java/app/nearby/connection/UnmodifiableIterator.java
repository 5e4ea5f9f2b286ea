/*
 * Base iterator whose remove always throws UnsupportedOperationException; subclasses implement
 * hasNext and next.
 */
package app.nearby.connection;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
   protected UnmodifiableIterator() {
   }

   @Override
   @Deprecated
   public final void remove() {
      throw new UnsupportedOperationException();
   }
}
