/*
 * Gson-mapped sporting event for the inbox: sport, event id and name, date text, facility, site,
 * time zone, opponent and a home flag. The class is left non-final so
 * InboxMainEventWithRequestCount can extend it, and that subclass takes over a base event's fields
 * through the copy constructor. It implements Serializable, so every field type must stay
 * serializable. All current fields are String, Long or Boolean.
 */
package jumpforward.feature.dordetra.domain.models;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public class InboxMainEvent implements Serializable {

   @SerializedName("EventDate")
   @Nullable
   private String eventDate;
   @SerializedName("EventDateDesc")
   @Nullable
   private String eventDateDesc;
   @SerializedName("EventDesc")
   @Nullable
   private String eventDesc;
   @SerializedName("EventFacility")
   @Nullable
   private String eventFacility;
   @SerializedName("EventId")
   @Nullable
   private Long eventId;
   @SerializedName("EventName")
   @Nullable
   private String eventName;
   @SerializedName("EventSite")
   @Nullable
   private String eventSite;
   @SerializedName("EventTimeZone")
   @Nullable
   private String eventTimeZone;
   @SerializedName("IsHome")
   @Nullable
   private Boolean isHome;
   @SerializedName("Opponent")
   @Nullable
   private String opponent;
   @SerializedName("SportId")
   @Nullable
   private Long sportId;
   @SerializedName("SportName")
   @Nullable
   private String sportName;
   @SerializedName("TimeZoneId")
   @Nullable
   private Long timeZoneId;

   /**
    * Leaves every field null. Gson and the copy constructor both start from here.
    */
   public InboxMainEvent() {
   }

   /**
    * Copies all thirteen fields from other one by one. A null other yields an event with every
    * field null, as the no-arg constructor leaves it. The copy is shallow, but every field holds
    * an immutable String, Long or Boolean, so the two objects share no mutable state. A field
    * added to the class must also be copied here, or InboxMainEventWithRequestCount instances
    * built from a base event will lose it.
    */
   public InboxMainEvent(@Nullable InboxMainEvent other) {
      this();
      if (other != null) {
         this.sportId = other.sportId;
         this.sportName = other.sportName;
         this.eventId = other.eventId;
         this.eventDate = other.eventDate;
         this.eventDateDesc = other.eventDateDesc;
         this.eventDesc = other.eventDesc;
         this.eventFacility = other.eventFacility;
         this.eventSite = other.eventSite;
         this.timeZoneId = other.timeZoneId;
         this.eventName = other.eventName;
         this.eventTimeZone = other.eventTimeZone;
         this.opponent = other.opponent;
         this.isHome = other.isHome;
      }

   }

   @Nullable
   public final String getEventDate() {
      return eventDate;
   }

   @Nullable
   public final String getEventDateDesc() {
      return eventDateDesc;
   }

   @Nullable
   public final String getEventDesc() {
      return eventDesc;
   }

   @Nullable
   public final String getEventFacility() {
      return eventFacility;
   }

   @Nullable
   public final Long getEventId() {
      return eventId;
   }

   @Nullable
   public final String getEventName() {
      return eventName;
   }

   @Nullable
   public final String getEventSite() {
      return eventSite;
   }

   @Nullable
   public final String getEventTimeZone() {
      return eventTimeZone;
   }

   @Nullable
   public final String getOpponent() {
      return opponent;
   }

   @Nullable
   public final Long getSportId() {
      return sportId;
   }

   @Nullable
   public final String getSportName() {
      return sportName;
   }

   @Nullable
   public final Long getTimeZoneId() {
      return timeZoneId;
   }

   @Nullable
   public final Boolean isHome() {
      return isHome;
   }

   public final void setEventDate(@Nullable String eventDate) {
      this.eventDate = eventDate;
   }

   public final void setEventDateDesc(@Nullable String eventDateDesc) {
      this.eventDateDesc = eventDateDesc;
   }

   public final void setEventDesc(@Nullable String eventDesc) {
      this.eventDesc = eventDesc;
   }

   public final void setEventFacility(@Nullable String eventFacility) {
      this.eventFacility = eventFacility;
   }

   public final void setEventId(@Nullable Long eventId) {
      this.eventId = eventId;
   }

   public final void setEventName(@Nullable String eventName) {
      this.eventName = eventName;
   }

   public final void setEventSite(@Nullable String eventSite) {
      this.eventSite = eventSite;
   }

   public final void setEventTimeZone(@Nullable String eventTimeZone) {
      this.eventTimeZone = eventTimeZone;
   }

   /**
    * Writes the isHome field. The setter name drops the "is" prefix.
    */
   public final void setHome(@Nullable Boolean isHome) {
      this.isHome = isHome;
   }

   public final void setOpponent(@Nullable String opponent) {
      this.opponent = opponent;
   }

   public final void setSportId(@Nullable Long sportId) {
      this.sportId = sportId;
   }

   public final void setSportName(@Nullable String sportName) {
      this.sportName = sportName;
   }

   public final void setTimeZoneId(@Nullable Long timeZoneId) {
      this.timeZoneId = timeZoneId;
   }
}
