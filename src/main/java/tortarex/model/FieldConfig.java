/*
 * Mutable settings for one form field: display texts, a current value, a length cap, a sort key,
 * three flags and an optional ComplianceItemData section. Texts and numbers are nullable and start
 * null, while the three booleans are primitives that start false, so a new instance is optional,
 * single-line and editable. The class only stores values; no setter enforces maxLength against
 * value or ties readOnly to required.
 */
package tortarex.model;

import org.jetbrains.annotations.Nullable;

public final class FieldConfig {
   @Nullable
   private String title;
   @Nullable
   private String subtitle;
   @Nullable
   private String caption;
   @Nullable
   private String placeholder;
   @Nullable
   private String value;
   @Nullable
   private String hint;
   /**
    * Boxed so null means no cap is set; a non-null value is stored as given, including zero or
    * negatives.
    */
   @Nullable
   private Integer maxLength;
   /**
    * Long key for ordering fields; null when unset, so sorting by it must handle nulls.
    */
   @Nullable
   private Long sortKey;
   /**
    * Primitive booleans default to false and can never be null, unlike the boxed fields above.
    */
   private boolean required;
   private boolean multiline;
   private boolean readOnly;
   @Nullable
   private ComplianceItemData section;

   @Nullable
   public final ComplianceItemData getSection() {
      return this.section;
   }

   /**
    * Stores the reference given, so the section object is shared with the caller.
    */
   public final void setSection(@Nullable ComplianceItemData section) {
      this.section = section;
   }

   public final boolean isRequired() {
      return this.required;
   }

   public final void setRequired(boolean required) {
      this.required = required;
   }

   @Nullable
   public final String getTitle() {
      return this.title;
   }

   public final void setTitle(@Nullable String title) {
      this.title = title;
   }

   @Nullable
   public final String getCaption() {
      return this.caption;
   }

   public final void setCaption(@Nullable String caption) {
      this.caption = caption;
   }

   @Nullable
   public final String getPlaceholder() {
      return this.placeholder;
   }

   public final void setPlaceholder(@Nullable String placeholder) {
      this.placeholder = placeholder;
   }

   @Nullable
   public final String getHint() {
      return this.hint;
   }

   public final void setHint(@Nullable String hint) {
      this.hint = hint;
   }

   @Nullable
   public final String getValue() {
      return this.value;
   }

   public final void setValue(@Nullable String value) {
      this.value = value;
   }

   @Nullable
   public final Long getSortKey() {
      return this.sortKey;
   }

   public final void setSortKey(@Nullable Long sortKey) {
      this.sortKey = sortKey;
   }

   @Nullable
   public final String getSubtitle() {
      return this.subtitle;
   }

   public final void setSubtitle(@Nullable String subtitle) {
      this.subtitle = subtitle;
   }

   public final boolean isMultiline() {
      return this.multiline;
   }

   public final void setMultiline(boolean multiline) {
      this.multiline = multiline;
   }

   public final boolean isReadOnly() {
      return this.readOnly;
   }

   public final void setReadOnly(boolean readOnly) {
      this.readOnly = readOnly;
   }

   @Nullable
   public final Integer getMaxLength() {
      return this.maxLength;
   }

   public final void setMaxLength(@Nullable Integer maxLength) {
      this.maxLength = maxLength;
   }
}
