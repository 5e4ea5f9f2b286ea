/*
 * Response to the status update. Gson fills successInfo from the "SuccessInfo" key, and it stays
 * null when the reply lacks that key, so callers must check it before reading the outcome.
 */
package jumpforward.feature.dordetra.domain.models;

import jumpforward.foundation.network.data.BaseModels;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class UpdateRequestsStatusResponse {

        @Nullable
        public final BaseModels.SuccessInfo getSuccessInfo() {
            return successInfo;
        }

        @SerializedName("SuccessInfo")
        @Nullable
        private BaseModels.SuccessInfo successInfo;

        public final void setSuccessInfo(@Nullable BaseModels.SuccessInfo successInfo) {
            this.successInfo = successInfo;
        }
    }
