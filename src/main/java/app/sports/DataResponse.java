/*
 * Gson-mapped reply that pairs a SuccessInfo block with a UserFilter payload under the Data key.
 * It uses the same JSON keys as SportsModels.ResponseBase but does not extend it, so code typed
 * against that base cannot accept it.
 */
package app.sports;

import jumpforward.foundation.network.data.BaseModels;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class DataResponse {
    @SerializedName("Data")
    @Nullable
    private UserFilter data;

    @SerializedName("SuccessInfo")
    @Nullable
    private BaseModels.SuccessInfo successInfo;

    @Nullable
    public final UserFilter getData() {
        return this.data;
    }

    @Nullable
    public final BaseModels.SuccessInfo getSuccessInfo() {
        return this.successInfo;
    }

    public final void setData(@Nullable UserFilter data) {
        this.data = data;
    }

    public final void setSuccessInfo(@Nullable BaseModels.SuccessInfo successInfo) {
        this.successInfo = successInfo;
    }
}
