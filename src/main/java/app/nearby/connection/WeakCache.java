/*
 * Cache in which both sides are held weakly. The WeakHashMap drops an entry once its key is
 * unreachable, and each value sits in a WeakReference, so get returns null once the value is
 * collected even while the key stays.
 */
package app.nearby.connection;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public final class WeakCache {
   private final Map entries = new WeakHashMap();

   public final Object get(Object key) {
      // An absent key and a cleared reference both give null here, so callers cannot tell them
      // apart.
      Reference reference = (WeakReference) this.entries.get(key);
      if (reference == null) {
         return null;
      }

      return reference.get();
   }

   public final void clear() {
      this.entries.clear();
   }

   public final void put(Object key, Object value) {
      WeakReference reference = new WeakReference(value);
      this.entries.put(key, reference);
   }

   public final void remove(Object key) {
      this.entries.remove(key);
   }

   public final boolean containsKey(Object key) {
      boolean present;
      // This checks the referenced value, not the key, so a key whose value was collected counts
      // as absent, as does a key put with a null value.
      if (this.get(key) != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }
}
