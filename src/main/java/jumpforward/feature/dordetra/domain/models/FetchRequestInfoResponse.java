/*
 * Has the same shape as the guest-info reply: Gson reads the key "Data" into a RequestInfoData and
 * "SuccessInfo" into the shared success model.
 */
package jumpforward.feature.dordetra.domain.models;

import jumpforward.foundation.network.data.BaseModels;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class FetchRequestInfoResponse {
    /**
     * Either field stays null when its key is absent from the JSON, so getData can return null
     * even when a SuccessInfo is present.
     */
    @SerializedName("Data")
    @Nullable
    private RequestInfoData data;
    @SerializedName("SuccessInfo")
    @Nullable
    private BaseModels.SuccessInfo successInfo;

    @Nullable
    public final RequestInfoData getData() {
        return data;
    }

    @Nullable
    public final BaseModels.SuccessInfo getSuccessInfo() {
        return successInfo;
    }

    public final void setData(@Nullable RequestInfoData data) {
        this.data = data;
    }

    public final void setSuccessInfo(@Nullable BaseModels.SuccessInfo successInfo) {
        this.successInfo = successInfo;
    }
}
