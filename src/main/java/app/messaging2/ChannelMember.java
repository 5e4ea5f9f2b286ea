/*
 * Gson model of one channel membership, parsed inside Channel.members. Fields map by their
 * @SerializedName keys, and any key missing from the JSON leaves its field null.
 */
package app.messaging2;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class ChannelMember {
    @SerializedName("channelId")
    @Nullable
    private Long channelId;
    /**
     * isAdmin and isOwner are boxed Booleans that may be null, so test them with
     * Boolean.TRUE.equals before branching.
     */
    @SerializedName("isAdmin")
    @Nullable
    private Boolean isAdmin;
    @SerializedName("isOwner")
    @Nullable
    private Boolean isOwner;
    /**
     * memberId and userId are separate keys in the JSON, and this class does not relate them.
     */
    @SerializedName("memberId")
    @Nullable
    private Long memberId;
    /**
     * Nested user details, parsed with the same UserSummary model that ContactRequest uses.
     */
    @SerializedName("user")
    @Nullable
    private UserSummary user;
    @SerializedName("userId")
    @Nullable
    private Long userId;

    @Nullable
    public final Long getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final Long getMemberId() {
        return this.memberId;
    }

    @Nullable
    public final UserSummary getUser() {
        return this.user;
    }

    @Nullable
    public final Long getUserId() {
        return this.userId;
    }

    @Nullable
    public final Boolean isAdmin() {
        return this.isAdmin;
    }

    @Nullable
    public final Boolean isOwner() {
        return this.isOwner;
    }

    public final void setAdmin(@Nullable Boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public final void setChannelId(@Nullable Long channelId) {
        this.channelId = channelId;
    }

    public final void setMemberId(@Nullable Long memberId) {
        this.memberId = memberId;
    }

    public final void setOwner(@Nullable Boolean isOwner) {
        this.isOwner = isOwner;
    }

    public final void setUser(@Nullable UserSummary user) {
        this.user = user;
    }

    public final void setUserId(@Nullable Long userId) {
        this.userId = userId;
    }

}
