/*
 * Request body for updating request info, written by Gson under the keys Data, RecruitId,
 * SessionHashKey and SportId. The payload itself is a RequestInfoData, and the other three scalar
 * values are sent alongside it.
 */
package jumpforward.feature.dordetra.domain.models;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * By default Gson leaves null fields out of the JSON it writes, so a field that is never set is
 * omitted rather than sent as null, unless the Gson instance enables serializeNulls.
 */
public final class UpdateRequestInfoBody {
    @SerializedName("Data")
    @Nullable
    private RequestInfoData data;
    /**
     * RecruitId is an Integer while SportId is a Long, so a recruit id beyond Integer range cannot
     * be held here.
     */
    @SerializedName("RecruitId")
    @Nullable
    private Integer recruitId;
    @SerializedName("SessionHashKey")
    @Nullable
    private String sessionHashKey;
    @SerializedName("SportId")
    @Nullable
    private Long sportId;

    @Nullable
    public final RequestInfoData getData() {
        return data;
    }

    @Nullable
    public final Integer getRecruitId() {
        return recruitId;
    }

    @Nullable
    public final String getSessionHashKey() {
        return sessionHashKey;
    }

    @Nullable
    public final Long getSportId() {
        return sportId;
    }

    public final void setData(@Nullable RequestInfoData data) {
        this.data = data;
    }

    public final void setRecruitId(@Nullable Integer recruitId) {
        this.recruitId = recruitId;
    }

    public final void setSessionHashKey(@Nullable String sessionHashKey) {
        this.sessionHashKey = sessionHashKey;
    }

    public final void setSportId(@Nullable Long sportId) {
        this.sportId = sportId;
    }
}
