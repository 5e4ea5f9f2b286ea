/*
 * Pairs a value with a hash code given at construction, so a later verifyHash can detect that the
 * value was changed in place.
 */
package androidx.datastore.internal;

final class HashCheckedData<T> extends DataState<T> {
   private final int hashCode;
   private final T value;

   public HashCheckedData(T value, int hashCode) {
      super(null);
      this.value = value;
      this.hashCode = hashCode;
   }

   public final void verifyHash() {
      T value = this.value;
      // A null value counts as hash 0, so it passes only when 0 was stored.
      if ((value != null ? value.hashCode() : 0) != this.hashCode) {
         throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.");
      }
   }

   public final int getHashCode() {
      return this.hashCode;
   }

   public final T getValue() {
      return this.value;
   }
}
