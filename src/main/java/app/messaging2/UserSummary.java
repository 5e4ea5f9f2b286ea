/*
 * Gson model of a user as embedded in channel members and contact requests. Fields map by their
 * @SerializedName keys and stay null when a key is missing. getDisplayUserType is the only method
 * that does more than return or set a field: it joins userType and sportName for display.
 */
package app.messaging2;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class UserSummary {
    @SerializedName("email")
    @Nullable
    private String email;
    @SerializedName("firstName") @Nullable private String firstName;
    @SerializedName("headshotUrl") @Nullable private String headshotUrl;
    @SerializedName("jabberId") @Nullable private String jabberId;
    @SerializedName("lastName")
    @Nullable
    private String lastName;
    /**
     * getDisplayUserType uses this as the suffix after the comma.
     */
    @SerializedName("sportName")
    @Nullable
    private String sportName;
    @SerializedName("token")
    @Nullable
    private String token;
    @SerializedName("userId")
    @Nullable
    private Long userId;
    /**
     * userType is the first part of getDisplayUserType's result. userTypeId is kept separately and
     * is not used by that method.
     */
    @SerializedName("userType") @Nullable private String userType;
    @SerializedName("userTypeId")
    @Nullable
    private Integer userTypeId;

    // User type, followed by the sport name when one is set.
    @Nullable
    public final String getDisplayUserType() {
        // sport is assigned inside the condition, so the sport name is read once and then tested
        // for null and length.
        String sport;
        String displayType = this.userType;
        // userType must be non-null and sportName non-empty: "Coach" with "Tennis" gives "Coach,
        // Tennis", while "Coach" with "" or null stays "Coach".
        if (displayType != null && (sport = this.sportName) != null && sport != null && sport.length() > 0) {
            displayType = displayType + ", " + this.sportName;
        }
        // A null userType returns null even when sportName is set, so callers must handle null.
        return displayType;
    }

    @Nullable
    public final String getEmail() {
        return this.email;
    }

    @Nullable
    public final String getFirstName() {
        return this.firstName;
    }

    @Nullable
    public final String getHeadshotUrl() {
        return this.headshotUrl;
    }

    @Nullable
    public final String getJabberId() {
        return this.jabberId;
    }

    @Nullable
    public final String getLastName() {
        return this.lastName;
    }

    @Nullable
    public final String getSportName() {
        return this.sportName;
    }

    @Nullable
    public final String getToken() {
        return this.token;
    }

    @Nullable
    public final Long getUserId() {
        return this.userId;
    }

    @Nullable
    public final String getUserType() {
        return this.userType;
    }

    @Nullable
    public final Integer getUserTypeId() {
        return this.userTypeId;
    }

    public final void setEmail(@Nullable String email) {
        this.email = email;
    }

    public final void setFirstName(@Nullable String firstName) {
        this.firstName = firstName;
    }

    public final void setHeadshotUrl(@Nullable String headshotUrl) {
        this.headshotUrl = headshotUrl;
    }

    public final void setJabberId(@Nullable String jabberId) {
        this.jabberId = jabberId;
    }

    public final void setLastName(@Nullable String lastName) {
        this.lastName = lastName;
    }

    public final void setSportName(@Nullable String sportName) {
        this.sportName = sportName;
    }

    public final void setToken(@Nullable String token) {
        this.token = token;
    }

    public final void setUserId(@Nullable Long userId) {
        this.userId = userId;
    }

    public final void setUserType(@Nullable String userType) {
        this.userType = userType;
    }

    public final void setUserTypeId(@Nullable Integer userTypeId) {
        this.userTypeId = userTypeId;
    }

}
