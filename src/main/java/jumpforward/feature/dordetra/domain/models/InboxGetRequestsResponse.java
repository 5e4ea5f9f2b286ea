/*
 * Gson envelope for the inbox-requests reply: the payload under "Data" as InboxRequestsData and
 * the status under "SuccessInfo". Either may be null when its key is absent, so readers check both
 * before use.
 */
package jumpforward.feature.dordetra.domain.models;

import jumpforward.foundation.network.data.BaseModels;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class InboxGetRequestsResponse {

   @SerializedName("Data")
   @Nullable
   private InboxRequestsData data;
   @SerializedName("SuccessInfo")
   @Nullable
   private BaseModels.SuccessInfo successInfo;

   @Nullable
   public final InboxRequestsData getData() {
      return data;
   }

   @Nullable
   public final BaseModels.SuccessInfo getSuccessInfo() {
      return successInfo;
   }

   public final void setData(@Nullable InboxRequestsData data) {
      this.data = data;
   }

   public final void setSuccessInfo(@Nullable BaseModels.SuccessInfo successInfo) {
      this.successInfo = successInfo;
   }
}
