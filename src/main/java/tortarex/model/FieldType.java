/*
 * Lists ten field kinds, each tied to a fixed integer code from 1 to 10 following declaration
 * order, and exposes all constants through getEntries() as a Kotlin EnumEntries list.
 */
package tortarex.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FieldType {
   TEXT_BOX_FIELD(1),
   TEXT_AREA_FIELD(2),
   READ_ONLY_FIELD(3),
   DROP_DOWN_FIELD(4),
   MULTI_SELECT_FIELD(5),
   REPEATING_FIELD(6),
   DATE_FIELD(7),
   YES_NO_FIELD(8),
   ONE_TO_FIELD(9),
   DATE_TIME_FIELD(10);

   private static final EnumEntries $ENTRIES;
   /**
    * Codes are set per constant, not taken from ordinal(); TEXT_BOX_FIELD has ordinal 0 but code
    * 1.
    */
   private final int code;

   @NotNull
   public static EnumEntries<FieldType> getEntries() {
      return $ENTRIES;
   }

   private FieldType(int code) {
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
