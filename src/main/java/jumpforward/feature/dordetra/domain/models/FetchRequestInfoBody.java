/*
 * Carries three values that Gson writes under the keys CompTicketRequestId, SessionHashKey and
 * SportId; each is set separately through its setter.
 */
package jumpforward.feature.dordetra.domain.models;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class FetchRequestInfoBody {
    /**
     * The ids are boxed Longs, so an unset id stays null; with Gson's default settings a null
     * field is left out of the JSON rather than written as null.
     */
    @SerializedName("CompTicketRequestId")
    @Nullable
    private Long compTicketRequestId;
    @SerializedName("SessionHashKey")
    @Nullable
    private String sessionHashKey;
    @SerializedName("SportId")
    @Nullable
    private Long sportId;

    @Nullable
    public final Long getCompTicketRequestId() {
        return compTicketRequestId;
    }

    @Nullable
    public final String getSessionHashKey() {
        return sessionHashKey;
    }

    @Nullable
    public final Long getSportId() {
        return sportId;
    }

    public final void setCompTicketRequestId(@Nullable Long compTicketRequestId) {
        this.compTicketRequestId = compTicketRequestId;
    }

    public final void setSessionHashKey(@Nullable String sessionHashKey) {
        this.sessionHashKey = sessionHashKey;
    }

    public final void setSportId(@Nullable Long sportId) {
        this.sportId = sportId;
    }
}
