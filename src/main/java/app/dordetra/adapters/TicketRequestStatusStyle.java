/*
 * Immutable value pairing two integers, a text colour and a background drawable, with value
 * equality so two styles holding the same pair compare and hash as equal. copy builds a new
 * instance, copy$default lets a caller replace either field selectively by mask, and component1
 * and component2 return the fields in constructor order for destructuring.
 */
package app.dordetra.adapters;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TicketRequestStatusStyle {
   /**
    * Held as an opaque int; nothing here checks that it refers to anything.
    */
   private final int textColor;
   private final int backgroundDrawable;

   public TicketRequestStatusStyle(int textColor, int backgroundDrawable) {
      this.textColor = textColor;
      this.backgroundDrawable = backgroundDrawable;
   }

   public final int getTextColor() {
      return this.textColor;
   }

   public final int getBackgroundDrawable() {
      return this.backgroundDrawable;
   }

   public final int component1() {
      return this.textColor;
   }

   public final int component2() {
      return this.backgroundDrawable;
   }

   @NotNull
   public final TicketRequestStatusStyle copy(int textColor, int backgroundDrawable) {
      return new TicketRequestStatusStyle(textColor, backgroundDrawable);
   }

   // Bit 0 of mask keeps the current textColor, bit 1 the current backgroundDrawable
   public static TicketRequestStatusStyle copy$default(TicketRequestStatusStyle style, int textColor, int backgroundDrawable, int mask, Object marker) {
      // A set bit overrides whatever argument was passed; e.g. mask 1 with arguments (5, 9) on a
      // style holding (2, 3) yields (2, 9).
      if ((mask & 1) != 0) {
         textColor = style.textColor;
      }

      if ((mask & 2) != 0) {
         backgroundDrawable = style.backgroundDrawable;
      }

      return style.copy(textColor, backgroundDrawable);
   }

   @Override
   @NotNull
   public String toString() {
      return "TicketRequestStatusStyle(textColor=" + this.textColor + ", backgroundDrawable=" + this.backgroundDrawable + ")";
   }

   @Override
   public int hashCode() {
      int textColorHash = Integer.hashCode(this.textColor);
      int backgroundDrawableHash = Integer.hashCode(this.backgroundDrawable);
      // Order-sensitive combination: (1, 2) hashes to 1*31+2 = 33 while (2, 1) gives 2*31+1 = 63,
      // consistent with equals comparing both fields.
      return textColorHash * 31 + backgroundDrawableHash;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TicketRequestStatusStyle)) {
         return false;
      } else {
         TicketRequestStatusStyle style = (TicketRequestStatusStyle)other;
         if (this.textColor != style.textColor) {
            return false;
         } else {
            return this.backgroundDrawable == style.backgroundDrawable;
         }
      }
   }
}
