/*
 * Mutable holder of an item's descriptive text (label, summary, detail, code, note, description
 * and category) plus an integer priority. Every field is nullable, starts null and changes only
 * through its own setter, which stores the argument without checks.
 */
package tortarex.model;

import org.jetbrains.annotations.Nullable;

public final class ItemDetails {
   @Nullable
   private String label;
   @Nullable
   private String summary;
   @Nullable
   private String detail;
   /**
    * No uniqueness or format check is applied to the code.
    */
   @Nullable
   private String code;
   @Nullable
   private String note;
   @Nullable
   private String description;
   /**
    * Boxed Integer so an unset priority is null rather than 0; no range or ordering direction is
    * defined here.
    */
   @Nullable
   private Integer priority;
   /**
    * Plain string, not an enum, so any category text is accepted.
    */
   @Nullable
   private String category;

   @Nullable
   public final Integer getPriority() {
      return this.priority;
   }

   public final void setPriority(@Nullable Integer priority) {
      this.priority = priority;
   }

   @Nullable
   public final String getLabel() {
      return this.label;
   }

   public final void setLabel(@Nullable String label) {
      this.label = label;
   }

   @Nullable
   public final String getCode() {
      return this.code;
   }

   public final void setCode(@Nullable String code) {
      this.code = code;
   }

   @Nullable
   public final String getCategory() {
      return this.category;
   }

   public final void setCategory(@Nullable String category) {
      this.category = category;
   }

   @Nullable
   public final String getSummary() {
      return this.summary;
   }

   public final void setSummary(@Nullable String summary) {
      this.summary = summary;
   }

   @Nullable
   public final String getDetail() {
      return this.detail;
   }

   public final void setDetail(@Nullable String detail) {
      this.detail = detail;
   }

   @Nullable
   public final String getDescription() {
      return this.description;
   }

   public final void setDescription(@Nullable String description) {
      this.description = description;
   }

   @Nullable
   public final String getNote() {
      return this.note;
   }

   public final void setNote(@Nullable String note) {
      this.note = note;
   }
}
