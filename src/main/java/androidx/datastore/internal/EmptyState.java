/*
 * Singleton DataState, reachable only via INSTANCE since the constructor is private.
 */
package androidx.datastore.internal;

import org.jetbrains.annotations.NotNull;

final class EmptyState extends DataState<Object> {
   @NotNull
   public static final EmptyState INSTANCE = new EmptyState();

   private EmptyState() {
      super(null);
   }
}
