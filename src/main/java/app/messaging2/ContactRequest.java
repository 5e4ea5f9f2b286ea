/*
 * Gson model of one contact request as the contact endpoints return it. Fields are filled by their
 * @SerializedName keys and stay null when a key is absent, and the setters only assign.
 */
package app.messaging2;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class ContactRequest {
    /**
     * actionDate and createdOn are kept as the raw strings from the JSON, and nothing here parses
     * them into dates.
     */
    @SerializedName("actionDate")
    @Nullable
    private String actionDate;
    /**
     * Uses the same key name as the body that ContactApi.denyContact sends.
     */
    @SerializedName("comments")
    @Nullable
    private String comments;
    /**
     * contactInfo and user are both UserSummary objects, so getDisplayUserType works on either
     * one.
     */
    @SerializedName("contactInfo")
    @Nullable
    private UserSummary contactInfo;
    @SerializedName("createdOn") @Nullable private String createdOn;
    /**
     * friendId and userId are boxed Longs, so unboxing a missing one into a long throws
     * NullPointerException.
     */
    @SerializedName("friendId") @Nullable private Long friendId;
    /**
     * Unlike the other identifiers, this one is a String rather than a Long.
     */
    @SerializedName("id") @Nullable private String id;
    /**
     * Numeric code copied as sent and not interpreted in this class.
     */
    @SerializedName("statusId")
    @Nullable
    private Integer statusId;
    @SerializedName("user") @Nullable private UserSummary user;
    @SerializedName("userId") @Nullable private Long userId;

    @Nullable
    public final String getActionDate() {
        return this.actionDate;
    }

    @Nullable
    public final String getComments() {
        return this.comments;
    }

    @Nullable
    public final UserSummary getContactInfo() {
        return this.contactInfo;
    }

    @Nullable
    public final String getCreatedOn() {
        return this.createdOn;
    }

    @Nullable
    public final Long getFriendId() {
        return this.friendId;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final Integer getStatusId() {
        return this.statusId;
    }

    @Nullable
    public final UserSummary getUser() {
        return this.user;
    }

    @Nullable
    public final Long getUserId() {
        return this.userId;
    }

    public final void setActionDate(@Nullable String actionDate) {
        this.actionDate = actionDate;
    }

    public final void setComments(@Nullable String comments) {
        this.comments = comments;
    }

    public final void setContactInfo(@Nullable UserSummary contactInfo) {
        this.contactInfo = contactInfo;
    }

    public final void setCreatedOn(@Nullable String createdOn) {
        this.createdOn = createdOn;
    }

    public final void setFriendId(@Nullable Long friendId) {
        this.friendId = friendId;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setStatusId(@Nullable Integer statusId) {
        this.statusId = statusId;
    }

    public final void setUser(@Nullable UserSummary user) {
        this.user = user;
    }

    public final void setUserId(@Nullable Long userId) {
        this.userId = userId;
    }

}
