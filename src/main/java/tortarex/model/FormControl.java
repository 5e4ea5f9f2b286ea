/*
 * Mutable description of one form control: its name, label, default value, help text, a list of
 * choices, a sort order and row and column counts. All fields are nullable and start null, and
 * each setter stores its argument as given without checks.
 */
package tortarex.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class FormControl {
   /**
    * Null when unset, so any ordering by it must place nulls explicitly.
    */
   @Nullable
   private Integer sortOrder;
   @Nullable
   private String name;
   @Nullable
   private String label;
   @Nullable
   private String defaultValue;
   @Nullable
   private String helpText;
   /**
    * The list reference is kept as passed in, so changes the caller makes to it later show through
    * getChoices.
    */
   @Nullable
   private List<String> choices;
   /**
    * Boxed counts, null when unset; zero or negative values are accepted, and nothing links them
    * to choices.
    */
   @Nullable
   private Integer rowCount;
   @Nullable
   private Integer columnCount;

   @Nullable
   public final Integer getSortOrder() {
      return this.sortOrder;
   }

   public final void setSortOrder(@Nullable Integer sortOrder) {
      this.sortOrder = sortOrder;
   }

   @Nullable
   public final String getName() {
      return this.name;
   }

   public final void setName(@Nullable String name) {
      this.name = name;
   }

   @Nullable
   public final String getLabel() {
      return this.label;
   }

   public final void setLabel(@Nullable String label) {
      this.label = label;
   }

   @Nullable
   public final String getDefaultValue() {
      return this.defaultValue;
   }

   public final void setDefaultValue(@Nullable String defaultValue) {
      this.defaultValue = defaultValue;
   }

   @Nullable
   public final String getHelpText() {
      return this.helpText;
   }

   public final void setHelpText(@Nullable String helpText) {
      this.helpText = helpText;
   }

   @Nullable
   public final List<String> getChoices() {
      return this.choices;
   }

   public final void setChoices(@Nullable List<String> choices) {
      this.choices = choices;
   }

   @Nullable
   public final Integer getRowCount() {
      return this.rowCount;
   }

   public final void setRowCount(@Nullable Integer rowCount) {
      this.rowCount = rowCount;
   }

   @Nullable
   public final Integer getColumnCount() {
      return this.columnCount;
   }

   public final void setColumnCount(@Nullable Integer columnCount) {
      this.columnCount = columnCount;
   }
}
