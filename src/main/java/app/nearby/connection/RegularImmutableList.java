/*
 * List backed by an Object array where only the first size slots count as elements. EMPTY is one
 * shared zero-length instance. The internal-array methods expose the backing array itself with
 * start 0 and length size, and isPartialView always returns false.
 */
package app.nearby.connection;

import java.util.Objects;

final class RegularImmutableList extends IntList {
   static final IntList EMPTY = new RegularImmutableList(new Object[0], 0);
   final transient Object[] elements;
   private final transient int size;

   RegularImmutableList(Object[] var1, int var2) {
      this.elements = var1;
      this.size = var2;
   }

   @Override
   final Object[] internalArray() {
      return this.elements;
   }

   @Override
   final int copyIntoArray(Object[] var1, int var2) {
      // Copies size elements into the target starting at the given offset, so the target must hold
      // at least offset + size slots.
      System.arraycopy(this.elements, 0, var1, var2, this.size);
      return var2 + this.size;
   }

   @Override
   final int internalArrayLength() {
      return this.size;
   }

   @Override
   final int internalArrayStart() {
      return 0;
   }

   @Override
   public final Object get(int var1) {
      // The index is checked against size rather than elements.length, and a null slot throws
      // NullPointerException instead of being returned.
      Indexes.checkElementIndex(var1, this.size, "index");
      Object var2 = this.elements[var1];
      Objects.requireNonNull(var2);
      return var2;
   }

   @Override
   final boolean isPartialView() {
      return false;
   }

   @Override
   public final int size() {
      return this.size;
   }
}
