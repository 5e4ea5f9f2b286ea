/*
 * Mutable holder for one appointment's text details and time span, with every field nullable and
 * null until its setter is called. No method reads or checks another field, so nothing enforces
 * that startTime precedes endTime or that any field is set.
 */
package tortarex.model;

import org.jetbrains.annotations.Nullable;

public final class Appointment {
   @Nullable
   private String title;
   @Nullable
   private String address;
   @Nullable
   private String note;
   @Nullable
   private String location;
   /**
    * Free-form string; no values are checked or restricted.
    */
   @Nullable
   private String status;
   /**
    * Boxed Long so an absent start time stays null rather than 0; its unit is not fixed by this
    * class.
    */
   @Nullable
   private Long startTime;
   @Nullable
   private Long endTime;

   @Nullable
   public final String getTitle() {
      return this.title;
   }

   public final void setTitle(@Nullable String title) {
      this.title = title;
   }

   @Nullable
   public final String getAddress() {
      return this.address;
   }

   public final void setAddress(@Nullable String address) {
      this.address = address;
   }

   @Nullable
   public final String getNote() {
      return this.note;
   }

   public final void setNote(@Nullable String note) {
      this.note = note;
   }

   @Nullable
   public final String getLocation() {
      return this.location;
   }

   public final void setLocation(@Nullable String location) {
      this.location = location;
   }

   @Nullable
   public final String getStatus() {
      return this.status;
   }

   public final void setStatus(@Nullable String status) {
      this.status = status;
   }

   @Nullable
   public final Long getStartTime() {
      return this.startTime;
   }

   public final void setStartTime(@Nullable Long startTime) {
      this.startTime = startTime;
   }

   @Nullable
   public final Long getEndTime() {
      return this.endTime;
   }

   public final void setEndTime(@Nullable Long endTime) {
      this.endTime = endTime;
   }
}
