/*
 * Gson model of a user profile with a nested address. Fields are set from their @SerializedName
 * keys and stay null when a key is absent, and the setters only assign.
 */
package app.messaging2;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class UserProfile {
    /**
     * Parsed as a nested ProfileAddress object. When the JSON has no address key this stays null,
     * so check it before reading its parts.
     */
    @SerializedName("address")
    @Nullable
    private ProfileAddress address;
    @SerializedName("email")
    @Nullable
    private String email;
    @SerializedName("firstName") @Nullable private String firstName;
    /**
     * Kept as the raw string sent by the server, and no values are checked here.
     */
    @SerializedName("gender") @Nullable private String gender;
    /**
     * Holds the URL text only; nothing here loads or checks it.
     */
    @SerializedName("headshotUrl") @Nullable private String headshotUrl;
    @SerializedName("lastName")
    @Nullable
    private String lastName;
    /**
     * Boxed Long, so unboxing a missing value throws NullPointerException.
     */
    @SerializedName("userId")
    @Nullable
    private Long userId;

    @Nullable
    public final ProfileAddress getAddress() {
        return this.address;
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
    public final String getGender() {
        return this.gender;
    }

    @Nullable
    public final String getHeadshotUrl() {
        return this.headshotUrl;
    }

    @Nullable
    public final String getLastName() {
        return this.lastName;
    }

    @Nullable
    public final Long getUserId() {
        return this.userId;
    }

    public final void setAddress(@Nullable ProfileAddress address) {
        this.address = address;
    }

    public final void setEmail(@Nullable String email) {
        this.email = email;
    }

    public final void setFirstName(@Nullable String firstName) {
        this.firstName = firstName;
    }

    public final void setGender(@Nullable String gender) {
        this.gender = gender;
    }

    public final void setHeadshotUrl(@Nullable String headshotUrl) {
        this.headshotUrl = headshotUrl;
    }

    public final void setLastName(@Nullable String lastName) {
        this.lastName = lastName;
    }

    public final void setUserId(@Nullable Long userId) {
        this.userId = userId;
    }

}
