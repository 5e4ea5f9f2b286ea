/*
 * Mutable holder for a guest's details: name, email, two phone numbers, notes, special
 * accommodations, answers, relationship, session key, user and comp-ticket ids, and a duplicates
 * flag. Every field is nullable and starts as null. Each getter and setter reads or writes one
 * field with no checks or conversion. No field carries a serialized-name annotation, so a
 * reflection-based serializer such as Gson would use the field names exactly as written, leading
 * capitals included, as the keys. Renaming a field therefore changes the key it is written under.
 */
package jumpforward.feature.dordetra.domain.models;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class GuestInfoSaveData {

   /**
    * Stored and returned by reference, so changes made to the list after setAnswers are seen
    * through getAnswers.
    */
   @Nullable
   private List<Answer> Answers;
   /**
    * Unlike its neighbours, this field name starts lowercase, and that spelling is the one any
    * name-based serializer emits.
    */
   @Nullable
   private Long compTicketPersonID;
   @Nullable
   private String CompTicketPersonTypeID;
   @Nullable
   private String Email;
   @Nullable
   private String FirstName;
   @Nullable
   private String HomePhone;
   /**
    * A boxed Boolean, so it has three states: null (never set), true and false. Unboxing a null
    * into a boolean throws NullPointerException.
    */
   @Nullable
   private Boolean IgnoreDuplicates;
   @Nullable
   private String LastName;
   @Nullable
   private String MobilePhone;
   @Nullable
   private String Notes;
   @Nullable
   private String RelationshipId;
   @Nullable
   private String SessionHashKey;
   @Nullable
   private String SpecialAccommodations;
   /**
    * Held as a Long, whereas RelationshipId and CompTicketPersonTypeID are Strings, so the id
    * types differ between fields.
    */
   @Nullable
   private Long UserId;

   @Nullable
   public final List<Answer> getAnswers() {
      return Answers;
   }

   @Nullable
   public final Long getCompTicketPersonID() {
      return compTicketPersonID;
   }

   @Nullable
   public final String getCompTicketPersonTypeID() {
      return CompTicketPersonTypeID;
   }

   @Nullable
   public final String getEmail() {
      return Email;
   }

   @Nullable
   public final String getFirstName() {
      return FirstName;
   }

   @Nullable
   public final String getHomePhone() {
      return HomePhone;
   }

   @Nullable
   public final Boolean getIgnoreDuplicates() {
      return IgnoreDuplicates;
   }

   @Nullable
   public final String getLastName() {
      return LastName;
   }

   @Nullable
   public final String getMobilePhone() {
      return MobilePhone;
   }

   @Nullable
   public final String getNotes() {
      return Notes;
   }

   @Nullable
   public final String getRelationshipId() {
      return RelationshipId;
   }

   @Nullable
   public final String getSessionHashKey() {
      return SessionHashKey;
   }

   @Nullable
   public final String getSpecialAccommodations() {
      return SpecialAccommodations;
   }

   @Nullable
   public final Long getUserId() {
      return UserId;
   }

   public final void setAnswers(@Nullable List<Answer> answers) {
      this.Answers = answers;
   }

   public final void setCompTicketPersonID(@Nullable Long compTicketPersonID) {
      this.compTicketPersonID = compTicketPersonID;
   }

   public final void setCompTicketPersonTypeID(@Nullable String compTicketPersonTypeID) {
      this.CompTicketPersonTypeID = compTicketPersonTypeID;
   }

   public final void setEmail(@Nullable String email) {
      this.Email = email;
   }

   public final void setFirstName(@Nullable String firstName) {
      this.FirstName = firstName;
   }

   public final void setHomePhone(@Nullable String homePhone) {
      this.HomePhone = homePhone;
   }

   public final void setIgnoreDuplicates(@Nullable Boolean ignoreDuplicates) {
      this.IgnoreDuplicates = ignoreDuplicates;
   }

   public final void setLastName(@Nullable String lastName) {
      this.LastName = lastName;
   }

   public final void setMobilePhone(@Nullable String mobilePhone) {
      this.MobilePhone = mobilePhone;
   }

   public final void setNotes(@Nullable String notes) {
      this.Notes = notes;
   }

   public final void setRelationshipId(@Nullable String relationshipId) {
      this.RelationshipId = relationshipId;
   }

   public final void setSessionHashKey(@Nullable String sessionHashKey) {
      this.SessionHashKey = sessionHashKey;
   }

   public final void setSpecialAccommodations(@Nullable String specialAccommodations) {
      this.SpecialAccommodations = specialAccommodations;
   }

   public final void setUserId(@Nullable Long userId) {
      this.UserId = userId;
   }
}
