/*
 * Gson-mapped reply for guest info: the JSON key "Data" fills guestInfo and "SuccessInfo" fills
 * successInfo.
 */
package jumpforward.feature.dordetra.domain.models;

import jumpforward.foundation.network.data.BaseModels;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class FetchGuestInfoResponse {
    /**
     * Both fields stay null when their key is missing, so callers must check for null before
     * reading the guest.
     */
    @SerializedName("Data")
    @Nullable
    private GuestInfoModel guestInfo;
    @SerializedName("SuccessInfo")
    @Nullable
    private BaseModels.SuccessInfo successInfo;

    @Nullable
    public final GuestInfoModel getGuestInfo() {
        return guestInfo;
    }

    @Nullable
    public final BaseModels.SuccessInfo getSuccessInfo() {
        return successInfo;
    }

    public final void setGuestInfo(@Nullable GuestInfoModel guestInfo) {
        this.guestInfo = guestInfo;
    }

    public final void setSuccessInfo(@Nullable BaseModels.SuccessInfo successInfo) {
        this.successInfo = successInfo;
    }
}
