/*
 * Gson envelope for the inbox main-info reply, holding the sports-and-events payload under "Data"
 * and the status under "SuccessInfo". Each field is null when its key is missing from the JSON.
 */
package jumpforward.feature.dordetra.domain.models;

import jumpforward.foundation.network.data.BaseModels;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class InboxMainInfoResponse {

   @SerializedName("Data")
   @Nullable
   private InboxMainInfoResponseData data;
   @SerializedName("SuccessInfo")
   @Nullable
   private BaseModels.SuccessInfo successInfo;

   @Nullable
   public final InboxMainInfoResponseData getData() {
      return data;
   }

   @Nullable
   public final BaseModels.SuccessInfo getSuccessInfo() {
      return successInfo;
   }

   public final void setData(@Nullable InboxMainInfoResponseData data) {
      this.data = data;
   }

   public final void setSuccessInfo(@Nullable BaseModels.SuccessInfo successInfo) {
      this.successInfo = successInfo;
   }
}
