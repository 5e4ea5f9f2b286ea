/*
 * An inbox event plus a request count. The constructor copies the base event's fields, and
 * requestedCount starts at 0 until it is set.
 */
package jumpforward.feature.dordetra.domain.models;

import org.jetbrains.annotations.Nullable;

public final class InboxMainEventWithRequestCount extends InboxMainEvent {

   private int requestedCount;

   public InboxMainEventWithRequestCount(@Nullable InboxMainEvent base) {
     super(base);
   }

   public final int getRequestedCount() {
      return this.requestedCount;
   }

   public final void setRequestedCount(int requestedCount) {
      this.requestedCount = requestedCount;
   }
}
