/*
 * Enumerates eight keyboard layouts with integer codes 0 to 7 in declaration order, and
 * getEntries() returns them as a Kotlin EnumEntries list.
 */
package tortarex.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum KeyboardType {
   DEFAULT(0),
   NUMBERS_AND_PUNCTUATION(1),
   URL(2),
   NUMBER_PAD(3),
   PHONE_PAD(4),
   EMAIL_ADDRESS(5),
   DECIMAL_PAD(6),
   TWITTER(7);

   private static final EnumEntries $ENTRIES;
   private final int code;

   @NotNull
   public static EnumEntries<KeyboardType> getEntries() {
      return $ENTRIES;
   }

   /**
    * Each constant's code is fixed in its declaration, so reordering constants does not change
    * getCode() values.
    */
   private KeyboardType(int code) {
      this.code = code;
   }

   public final int getCode() {
      return this.code;
   }

   static {
      EnumEntries entries = EnumEntriesKt.enumEntries(values());
      $ENTRIES = entries;
   }
}
