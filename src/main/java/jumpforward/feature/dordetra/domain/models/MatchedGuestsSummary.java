/*
 * Groups the matched guests with a total count and counts by email, home phone, last name and
 * mobile phone, all decoded by Gson from their keys. The counts are separate fields, so nothing
 * here makes MatchedGuestCount equal the list size or the per-criterion counts add up to it.
 */
package jumpforward.feature.dordetra.domain.models;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class MatchedGuestsSummary implements Serializable {
    @SerializedName("MatchedGuestCount")
    @Nullable
    private Integer matchedGuestCount;
    @SerializedName("MatchedGuestCountByEmail")
    @Nullable
    private Integer matchedGuestCountByEmail;
    @SerializedName("MatchedGuestCountByHomePhone")
    @Nullable
    private Integer matchedGuestCountByHomePhone;
    @SerializedName("MatchedGuestCountByLastName")
    @Nullable
    private Integer matchedGuestCountByLastName;
    @SerializedName("MatchedGuestCountByMobilePhone")
    @Nullable
    private Integer matchedGuestCountByMobilePhone;
    /**
     * Serializing the summary also serializes this list. Gson builds an ArrayList for a List
     * field, which is serializable, and each element is a Serializable MatchedGuest.
     */
    @SerializedName("MatchedGuests")
    @Nullable
    private List<MatchedGuest> matchedGuests;

    @Nullable
    public final Integer getMatchedGuestCount() {
        return matchedGuestCount;
    }

    @Nullable
    public final Integer getMatchedGuestCountByEmail() {
        return matchedGuestCountByEmail;
    }

    @Nullable
    public final Integer getMatchedGuestCountByHomePhone() {
        return matchedGuestCountByHomePhone;
    }

    @Nullable
    public final Integer getMatchedGuestCountByLastName() {
        return matchedGuestCountByLastName;
    }

    @Nullable
    public final Integer getMatchedGuestCountByMobilePhone() {
        return matchedGuestCountByMobilePhone;
    }

    @Nullable
    public final List<MatchedGuest> getMatchedGuests() {
        return matchedGuests;
    }

    public final void setMatchedGuestCount(@Nullable Integer matchedGuestCount) {
        this.matchedGuestCount = matchedGuestCount;
    }

    public final void setMatchedGuestCountByEmail(@Nullable Integer matchedGuestCountByEmail) {
        this.matchedGuestCountByEmail = matchedGuestCountByEmail;
    }

    public final void setMatchedGuestCountByHomePhone(@Nullable Integer matchedGuestCountByHomePhone) {
        this.matchedGuestCountByHomePhone = matchedGuestCountByHomePhone;
    }

    public final void setMatchedGuestCountByLastName(@Nullable Integer matchedGuestCountByLastName) {
        this.matchedGuestCountByLastName = matchedGuestCountByLastName;
    }

    public final void setMatchedGuestCountByMobilePhone(@Nullable Integer matchedGuestCountByMobilePhone) {
        this.matchedGuestCountByMobilePhone = matchedGuestCountByMobilePhone;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * object.
     */
    public final void setMatchedGuests(@Nullable List<MatchedGuest> matchedGuests) {
        this.matchedGuests = matchedGuests;
    }
}
