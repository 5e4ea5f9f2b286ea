/*
 * Mutable record of a contact's first and last name, email and a numeric id, each nullable and
 * null until set. The id is a boxed Long, so an unassigned record reports null rather than 0, and
 * no setter checks format or uniqueness.
 */
package tortarex.model;

import org.jetbrains.annotations.Nullable;

public final class ContactRecord {
   @Nullable
   private String firstName;
   @Nullable
   private String lastName;
   @Nullable
   private String email;
   @Nullable
   private Long recordId;

   @Nullable
   public final String getFirstName() {
      return this.firstName;
   }

   public final void setFirstName(@Nullable String firstName) {
      this.firstName = firstName;
   }

   @Nullable
   public final String getLastName() {
      return this.lastName;
   }

   public final void setLastName(@Nullable String lastName) {
      this.lastName = lastName;
   }

   @Nullable
   public final String getEmail() {
      return this.email;
   }

   public final void setEmail(@Nullable String email) {
      this.email = email;
   }

   @Nullable
   public final Long getRecordId() {
      return this.recordId;
   }

   public final void setRecordId(@Nullable Long recordId) {
      this.recordId = recordId;
   }
}
