/*
 * Mutable postal address record holding a recipient name, street address, city, state, postal
 * code, country and region, with contact phone, email, free notes and an integer position. All
 * eleven fields are nullable and start null, and every setter stores its argument unchanged.
 */
package tortarex.model;

import org.jetbrains.annotations.Nullable;

public final class PostalAddress {
   @Nullable
   private String name;
   @Nullable
   private String address;
   @Nullable
   private String city;
   @Nullable
   private String state;
   /**
    * Kept as a string, so leading zeros and letters survive; no format is checked.
    */
   @Nullable
   private String postalCode;
   @Nullable
   private String country;
   /**
    * Stored apart from state and country; nothing keeps the three consistent.
    */
   @Nullable
   private String region;
   /**
    * Phone and email are stored as given without format checks.
    */
   @Nullable
   private String phone;
   @Nullable
   private String email;
   @Nullable
   private String notes;
   /**
    * Boxed Integer, null when unset; nothing here keeps positions unique or contiguous across
    * addresses.
    */
   @Nullable
   private Integer position;

   @Nullable
   public final String getAddress() {
      return this.address;
   }

   public final void setAddress(@Nullable String address) {
      this.address = address;
   }

   @Nullable
   public final Integer getPosition() {
      return this.position;
   }

   public final void setPosition(@Nullable Integer position) {
      this.position = position;
   }

   @Nullable
   public final String getName() {
      return this.name;
   }

   public final void setName(@Nullable String name) {
      this.name = name;
   }

   @Nullable
   public final String getEmail() {
      return this.email;
   }

   public final void setEmail(@Nullable String email) {
      this.email = email;
   }

   @Nullable
   public final String getPhone() {
      return this.phone;
   }

   public final void setPhone(@Nullable String phone) {
      this.phone = phone;
   }

   @Nullable
   public final String getCity() {
      return this.city;
   }

   public final void setCity(@Nullable String city) {
      this.city = city;
   }

   @Nullable
   public final String getNotes() {
      return this.notes;
   }

   public final void setNotes(@Nullable String notes) {
      this.notes = notes;
   }

   @Nullable
   public final String getState() {
      return this.state;
   }

   public final void setState(@Nullable String state) {
      this.state = state;
   }

   @Nullable
   public final String getCountry() {
      return this.country;
   }

   public final void setCountry(@Nullable String country) {
      this.country = country;
   }

   @Nullable
   public final String getPostalCode() {
      return this.postalCode;
   }

   public final void setPostalCode(@Nullable String postalCode) {
      this.postalCode = postalCode;
   }

   @Nullable
   public final String getRegion() {
      return this.region;
   }

   public final void setRegion(@Nullable String region) {
      this.region = region;
   }
}
