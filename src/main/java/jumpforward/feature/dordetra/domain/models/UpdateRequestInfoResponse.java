/*
 * Decodes the reply to a request-info update, which carries only the shared SuccessInfo. A missing
 * key leaves it null, so callers must check it before reading.
 */
package jumpforward.feature.dordetra.domain.models;

import jumpforward.foundation.network.data.BaseModels;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class UpdateRequestInfoResponse {
    @SerializedName("SuccessInfo")
    @Nullable
    private BaseModels.SuccessInfo successInfo;

    @Nullable
    public final BaseModels.SuccessInfo getSuccessInfo() {
        return successInfo;
    }

    public final void setSuccessInfo(@Nullable BaseModels.SuccessInfo successInfo) {
        this.successInfo = successInfo;
    }
}
