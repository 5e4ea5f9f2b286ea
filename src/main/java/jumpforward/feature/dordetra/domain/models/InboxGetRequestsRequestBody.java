/*
 * Request body for fetching inbox requests, filtered by request type, status, sport ids, sporting
 * event and search text, plus the session key. Gson's @SerializedName maps each camelCase field to
 * the PascalCase key shown. The Java names can change freely, but the annotation strings must
 * match the server. Every field is a nullable reference type. With Gson's default settings, null
 * fields are left out of the JSON rather than written as null.
 */
package jumpforward.feature.dordetra.domain.models;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class InboxGetRequestsRequestBody {

   @SerializedName("RequestType")
   @Nullable
   private Integer requestType;
   @SerializedName("RequestedSportId")
   @Nullable
   private Long requestedSportId;
   @SerializedName("SearchValue")
   @Nullable
   private String searchValue;
   @SerializedName("SessionHashKey")
   @Nullable
   private String sessionHashKey;
   /**
    * The list is kept by reference, so later changes to the caller's list alter what gets
    * serialized.
    */
   @SerializedName("SportIds")
   @Nullable
   private List<Long> sportIds;
   @SerializedName("SportingEventId")
   @Nullable
   private Long sportingEventId;
   /**
    * A boxed Integer, so an unset status (null) is distinct from a status of 0.
    */
   @SerializedName("Status")
   @Nullable
   private Integer status;

   @Nullable
   public final Integer getRequestType() {
      return requestType;
   }

   @Nullable
   public final Long getRequestedSportId() {
      return requestedSportId;
   }

   @Nullable
   public final String getSearchValue() {
      return searchValue;
   }

   @Nullable
   public final String getSessionHashKey() {
      return sessionHashKey;
   }

   @Nullable
   public final List<Long> getSportIds() {
      return sportIds;
   }

   @Nullable
   public final Long getSportingEventId() {
      return sportingEventId;
   }

   @Nullable
   public final Integer getStatus() {
      return status;
   }

   public final void setRequestType(@Nullable Integer requestType) {
      this.requestType = requestType;
   }

   public final void setRequestedSportId(@Nullable Long requestedSportId) {
      this.requestedSportId = requestedSportId;
   }

   public final void setSearchValue(@Nullable String searchValue) {
      this.searchValue = searchValue;
   }

   public final void setSessionHashKey(@Nullable String sessionHashKey) {
      this.sessionHashKey = sessionHashKey;
   }

   public final void setSportIds(@Nullable List<Long> sportIds) {
      this.sportIds = sportIds;
   }

   public final void setSportingEventId(@Nullable Long sportingEventId) {
      this.sportingEventId = sportingEventId;
   }

   public final void setStatus(@Nullable Integer status) {
      this.status = status;
   }
}
