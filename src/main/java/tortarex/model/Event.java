/*
 * Mutable description of one event: names, code, type, organizer, venue, timezone, a numeric id
 * and a date. Every field is nullable, starts null and is read and written only through its own
 * getter and setter, with no checks between fields.
 */
package tortarex.model;

import org.jetbrains.annotations.Nullable;

public final class Event {
   @Nullable
   private String description;
   @Nullable
   private String organizer;
   @Nullable
   private String venue;
   /**
    * Any string is stored; nothing checks that it names a real zone.
    */
   @Nullable
   private String timezone;
   @Nullable
   private String eventCode;
   @Nullable
   private String eventName;
   @Nullable
   private String eventType;
   /**
    * Boxed Long id, null until assigned; it is stored apart from eventCode and the two are never
    * cross-checked.
    */
   @Nullable
   private Long eventId;
   /**
    * The date is held as a string and the timezone separately, so this class never parses or
    * combines them and accepts any format.
    */
   @Nullable
   private String eventDate;

   @Nullable
   public final String getDescription() {
      return this.description;
   }

   public final void setDescription(@Nullable String description) {
      this.description = description;
   }

   @Nullable
   public final String getOrganizer() {
      return this.organizer;
   }

   public final void setOrganizer(@Nullable String organizer) {
      this.organizer = organizer;
   }

   @Nullable
   public final String getVenue() {
      return this.venue;
   }

   public final void setVenue(@Nullable String venue) {
      this.venue = venue;
   }

   @Nullable
   public final String getTimezone() {
      return this.timezone;
   }

   public final void setTimezone(@Nullable String timezone) {
      this.timezone = timezone;
   }

   @Nullable
   public final String getEventCode() {
      return this.eventCode;
   }

   public final void setEventCode(@Nullable String eventCode) {
      this.eventCode = eventCode;
   }

   @Nullable
   public final String getEventName() {
      return this.eventName;
   }

   public final void setEventName(@Nullable String eventName) {
      this.eventName = eventName;
   }

   @Nullable
   public final Long getEventId() {
      return this.eventId;
   }

   public final void setEventId(@Nullable Long eventId) {
      this.eventId = eventId;
   }

   @Nullable
   public final String getEventType() {
      return this.eventType;
   }

   public final void setEventType(@Nullable String eventType) {
      this.eventType = eventType;
   }

   @Nullable
   public final String getEventDate() {
      return this.eventDate;
   }

   public final void setEventDate(@Nullable String eventDate) {
      this.eventDate = eventDate;
   }
}
