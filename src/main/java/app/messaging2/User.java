/*
 * Gson model of the user record that XmppSettingsApi.loadCredentials fetches from
 * api/users/{userId}. Each field is filled from its @SerializedName key and stays null when the
 * key is missing. Its userId and token become the first two arguments of XMPPLoginEssentials.
 */
package app.messaging2;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class User {
    /**
     * The keys match UserSummary's, so the same JSON shape parses into either class; UserSummary
     * adds sportName.
     */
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
     * buildCredentials passes this to XMPPLoginEssentials unchanged, so a null token is passed as
     * null.
     */
    @SerializedName("token")
    @Nullable
    private String token;
    /**
     * buildCredentials converts this with String.valueOf, so a missing userId becomes the text
     * "null" rather than stopping the build.
     */
    @SerializedName("userId")
    @Nullable
    private Long userId;
    /**
     * userType is a string and userTypeId a separate number. This class keeps both as sent and
     * does not check that they agree.
     */
    @SerializedName("userType") @Nullable private String userType;
    @SerializedName("userTypeId")
    @Nullable
    private Integer userTypeId;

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
