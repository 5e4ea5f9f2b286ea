/*
 * Mutable bag of fields describing a coach schedule entry: naming text, a day list, an hour range,
 * flags and a list of CoachDay objects. Each setter stores the given reference as is and each
 * getter returns it, so lists passed in are shared with the caller and changes made on either side
 * show through. Fields are independent; nothing ties startHour to endHour, days to dayName, or
 * days to coachDays.
 */
package tortarex.model;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.tortarex.data.entity.CoachDay;

import org.jetbrains.annotations.Nullable;

public final class CoachSchedule {
   /**
    * Plain day strings, held apart from coachDays; the two are never kept in step.
    */
   @Nullable
   private List<String> days;
   @Nullable
   private String subtitle;
   @Nullable
   private String notes;
   @Nullable
   private String code;
   @Nullable
   private String title;
   @Nullable
   private String timeLabel;
   /**
    * Boxed Integer, null when unset; no range is enforced, nor that it comes after startHour.
    */
   @Nullable
   private Integer endHour;
   @Nullable
   private String dayName;
   @Nullable
   private String sessionType;
   @Nullable
   private String description;
   /**
    * Boolean wrappers give three states here, true, false and null for unset, so callers unboxing
    * them must handle null.
    */
   @Nullable
   private Boolean enabled;
   @Nullable
   private Integer startHour;
   /**
    * Declared as ArrayList rather than List, so setCoachDays accepts only that concrete type.
    */
   @Nullable
   private ArrayList<CoachDay> coachDays;
   @Nullable
   private Boolean available;

   @Nullable
   public final List<String> getDays() {
      return this.days;
   }

   public final void setDays(@Nullable List<String> days) {
      this.days = days;
   }

   @Nullable
   public final String getSubtitle() {
      return this.subtitle;
   }

   public final void setSubtitle(@Nullable String subtitle) {
      this.subtitle = subtitle;
   }

   @Nullable
   public final ArrayList<CoachDay> getCoachDays() {
      return this.coachDays;
   }

   /**
    * Keeps the caller's list itself; later edits to that list appear through getCoachDays.
    */
   public final void setCoachDays(@Nullable ArrayList<CoachDay> coachDays) {
      this.coachDays = coachDays;
   }

   @Nullable
   public final String getNotes() {
      return this.notes;
   }

   public final void setNotes(@Nullable String notes) {
      this.notes = notes;
   }

   @Nullable
   public final String getCode() {
      return this.code;
   }

   public final void setCode(@Nullable String code) {
      this.code = code;
   }

   @Nullable
   public final String getTitle() {
      return this.title;
   }

   public final void setTitle(@Nullable String title) {
      this.title = title;
   }

   @Nullable
   public final Integer getStartHour() {
      return this.startHour;
   }

   public final void setStartHour(@Nullable Integer startHour) {
      this.startHour = startHour;
   }

   @Nullable
   public final String getTimeLabel() {
      return this.timeLabel;
   }

   public final void setTimeLabel(@Nullable String timeLabel) {
      this.timeLabel = timeLabel;
   }

   @Nullable
   public final Integer getEndHour() {
      return this.endHour;
   }

   public final void setEndHour(@Nullable Integer endHour) {
      this.endHour = endHour;
   }

   @Nullable
   public final String getDayName() {
      return this.dayName;
   }

   public final void setDayName(@Nullable String dayName) {
      this.dayName = dayName;
   }

   @Nullable
   public final String getDescription() {
      return this.description;
   }

   public final void setDescription(@Nullable String description) {
      this.description = description;
   }

   @Nullable
   public final String getSessionType() {
      return this.sessionType;
   }

   public final void setSessionType(@Nullable String sessionType) {
      this.sessionType = sessionType;
   }

   @Nullable
   public final Boolean getEnabled() {
      return this.enabled;
   }

   public final void setEnabled(@Nullable Boolean enabled) {
      this.enabled = enabled;
   }

   @Nullable
   public final Boolean getAvailable() {
      return this.available;
   }

   public final void setAvailable(@Nullable Boolean available) {
      this.available = available;
   }
}
