/*
 * A Serializable set of list filter values: approval status, free-text filter, sport id and user
 * type id. All four are held as Strings and are null until set. The class has no serialized-name
 * annotations, and a caller must convert numeric values such as a sport id to text before storing
 * them.
 */
package jumpforward.feature.dordetra.domain.models;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class WelnoRioListFilter implements Serializable {

   /**
    * Stored as free text. Nothing here checks it against any fixed set of statuses.
    */
   @Nullable
   private String approvalStatus;
   @Nullable
   private String filterString;
   @Nullable
   private String sportId;
   @Nullable
   private String userTypeId;

   @Nullable
   public final String getApprovalStatus() {
      return this.approvalStatus;
   }

   @Nullable
   public final String getFilterString() {
      return this.filterString;
   }

   @Nullable
   public final String getSportId() {
      return this.sportId;
   }

   @Nullable
   public final String getUserTypeId() {
      return this.userTypeId;
   }

   public final void setApprovalStatus(@Nullable String approvalStatus) {
      this.approvalStatus = approvalStatus;
   }

   public final void setFilterString(@Nullable String filterString) {
      this.filterString = filterString;
   }

   public final void setSportId(@Nullable String sportId) {
      this.sportId = sportId;
   }

   public final void setUserTypeId(@Nullable String userTypeId) {
      this.userTypeId = userTypeId;
   }
}
