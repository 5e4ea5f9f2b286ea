/*
 * Holds the Gson-decoded sports reply, nested as SportsResponse: a list of BaseModels.FilterOption
 * entries plus the shared SuccessInfo.
 */
package jumpforward.feature.dordetra.domain.models;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class SportModels {
    public static final class SportsResponse {
        @SerializedName("Data")
        @Nullable
        private List<? extends BaseModels.FilterOption> data;
        @SerializedName("SuccessInfo")
        @Nullable
        private BaseModels.SuccessInfo successInfo;

        @Nullable
        public final List<BaseModels.FilterOption> getData() {
            // Unchecked cast from the wildcard list to List<FilterOption>, and a null list passes
            // through as null.
            return (List<BaseModels.FilterOption>) data;
        }

        @Nullable
        public final BaseModels.SuccessInfo getSuccessInfo() {
            return successInfo;
        }

        public final void setData(@Nullable List<? extends BaseModels.FilterOption> data) {
            this.data = data;
        }

        public final void setSuccessInfo(@Nullable BaseModels.SuccessInfo successInfo) {
            this.successInfo = successInfo;
        }
    }
}
