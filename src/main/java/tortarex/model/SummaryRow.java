/*
 * Mutable row of summary data: a title, subtitle and caption, an integer count and a display
 * order. All fields are nullable and start null, and setters store values unchanged.
 */
package tortarex.model;

import org.jetbrains.annotations.Nullable;

public final class SummaryRow {
   @Nullable
   private String title;
   @Nullable
   private String subtitle;
   @Nullable
   private String caption;
   /**
    * Boxed so an absent count is null rather than 0, letting callers tell unset from zero.
    */
   @Nullable
   private Integer count;
   /**
    * Null when unset; no uniqueness among rows is enforced.
    */
   @Nullable
   private Integer displayOrder;

   @Nullable
   public final Integer getDisplayOrder() {
      return this.displayOrder;
   }

   public final void setDisplayOrder(@Nullable Integer displayOrder) {
      this.displayOrder = displayOrder;
   }

   @Nullable
   public final String getTitle() {
      return this.title;
   }

   public final void setTitle(@Nullable String title) {
      this.title = title;
   }

   @Nullable
   public final String getSubtitle() {
      return this.subtitle;
   }

   public final void setSubtitle(@Nullable String subtitle) {
      this.subtitle = subtitle;
   }

   @Nullable
   public final String getCaption() {
      return this.caption;
   }

   public final void setCaption(@Nullable String caption) {
      this.caption = caption;
   }

   @Nullable
   public final Integer getCount() {
      return this.count;
   }

   public final void setCount(@Nullable Integer count) {
      this.count = count;
   }
}
