/*
 * Payload listing the inbox's sports and their events. Each list is null if its key is absent.
 */
package jumpforward.feature.dordetra.domain.models;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class InboxMainInfoResponseData {

   @SerializedName("SportEvents")
   @Nullable
   private List<? extends InboxMainEvent> sportEvents;
   @SerializedName("Sports")
   @Nullable
   private List<InboxMainSport> sports;

   @Nullable
   public final List<InboxMainEvent> getSportEvents() {
      // An unchecked cast that only changes the static type. The same list object is returned,
      // even if it was set with a list of a subclass.
      return (List<InboxMainEvent>) sportEvents;
   }

   @Nullable
   public final List<InboxMainSport> getSports() {
      return sports;
   }

   public final void setSportEvents(@Nullable List<? extends InboxMainEvent> sportEvents) {
      this.sportEvents = sportEvents;
   }

   public final void setSports(@Nullable List<InboxMainSport> sports) {
      this.sports = sports;
   }
}
