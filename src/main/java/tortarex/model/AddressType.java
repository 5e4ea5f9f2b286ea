/*
 * Enumerates seven address kinds, each tied to a fixed integer code from 1 to 7 in declaration
 * order, with getEntries() returning all constants as a Kotlin EnumEntries list.
 */
package tortarex.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AddressType {
   Billing(1),
   Shipping(2),
   Mailing(3),
   Physical(4),
   Home(5),
   Business(6),
   Campus(7);

   private static final EnumEntries $ENTRIES;
   /**
    * No constant has code 0, so a 0 never matches any kind here.
    */
   private final int code;

   @NotNull
   public static EnumEntries<AddressType> getEntries() {
      return $ENTRIES;
   }

   private AddressType(int code) {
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
