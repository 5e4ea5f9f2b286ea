/*
 * Gson-mapped sport entry carrying a description, gender type code, sport code, friendly name and
 * numeric id. InboxMainInfoResponseData delivers these as its sports list. Each getter and setter
 * reads or writes one field with no conversion, and every field stays null when its JSON key is
 * absent.
 */
package jumpforward.feature.dordetra.domain.models;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable, so added fields must be serializable as well. sportId is a Long here, matching
 * InboxMainEvent, while WelnoRioListFilter holds it as a String, so convert when moving ids
 * between them.
 */
public final class InboxMainSport implements Serializable {

   @SerializedName("Description")
   @Nullable
   private String description;
   @SerializedName("GenderTypeCode")
   @Nullable
   private String genderTypeCode;
   @SerializedName("SportCode")
   @Nullable
   private String sportCode;
   /**
    * The friendly name and the description are separate fields. Nothing here falls back from one
    * to the other.
    */
   @SerializedName("SportFriendlyName")
   @Nullable
   private String sportFriendlyName;
   /**
    * When turning this id into text, String.valueOf on a null Long gives the string "null" rather
    * than null, so check for null first.
    */
   @SerializedName("SportId")
   @Nullable
   private Long sportId;

   @Nullable
   public final String getDescription() {
      return description;
   }

   @Nullable
   public final String getGenderTypeCode() {
      return genderTypeCode;
   }

   @Nullable
   public final String getSportCode() {
      return sportCode;
   }

   @Nullable
   public final String getSportFriendlyName() {
      return sportFriendlyName;
   }

   @Nullable
   public final Long getSportId() {
      return sportId;
   }

   public final void setDescription(@Nullable String description) {
      this.description = description;
   }

   public final void setGenderTypeCode(@Nullable String genderTypeCode) {
      this.genderTypeCode = genderTypeCode;
   }

   public final void setSportCode(@Nullable String sportCode) {
      this.sportCode = sportCode;
   }

   public final void setSportFriendlyName(@Nullable String sportFriendlyName) {
      this.sportFriendlyName = sportFriendlyName;
   }

   public final void setSportId(@Nullable Long sportId) {
      this.sportId = sportId;
   }
}
