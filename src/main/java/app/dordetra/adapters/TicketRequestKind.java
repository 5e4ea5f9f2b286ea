/*
 * Maps two request kinds to fixed integer codes, Empty to 0 and TicketRequest to 1.
 */
package app.dordetra.adapters;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TicketRequestKind {
   Empty(0),
   TicketRequest(1);

   private static final EnumEntries $ENTRIES;
   private final int code;

   @NotNull
   public static EnumEntries<TicketRequestKind> getEntries() {
      return $ENTRIES;
   }

   private TicketRequestKind(int code) {
      this.code = code;
   }

   public final int getCode() {
      return this.code;
   }

   static {
      // Filled once at class load from values(), so getEntries() keeps declaration order: Empty,
      // then TicketRequest.
      EnumEntries entries = EnumEntriesKt.enumEntries(values());
      $ENTRIES = entries;
   }
}
