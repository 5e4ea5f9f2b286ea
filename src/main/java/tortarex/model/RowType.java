/*
 * Three row kinds (section header, item and divider) carry no codes; getEntries() returns them in
 * declaration order.
 */
package tortarex.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RowType {
   SectionHeader,
   Item,
   Divider;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<RowType> getEntries() {
      return $ENTRIES;
   }
}
