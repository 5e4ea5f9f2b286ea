/*
 * Plain Gson model of one channel as the channel endpoints return it. Gson fills the private
 * fields by their @SerializedName keys, so a key absent from the JSON leaves its field null, and
 * every getter can return null. The setters only assign, and Gson does not call them while
 * parsing, so logic added to a setter would not run on parsed data.
 */
package app.messaging2;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class Channel {
    /**
     * The annotation string, not the Java field name, must match the server key. Renaming the
     * field is harmless, but changing the string silently stops the mapping.
     */
    @SerializedName("academicYearId")
    @Nullable
    private Long academicYearId;
    @SerializedName("channelId")
    @Nullable
    private Long channelId;
    /**
     * Boxed Boolean with three states. Unboxing a missing value in a condition throws
     * NullPointerException, so compare with Boolean.TRUE instead.
     */
    @SerializedName("isDefault")
    @Nullable
    private Boolean isDefault;
    /**
     * Numeric code copied as sent, and nothing in this class interprets it.
     */
    @SerializedName("channelTypeId")
    @Nullable
    private Integer channelTypeId;
    /**
     * Read from a JSON number into a Double with no conversion here; modifiedDate is handled the
     * same way.
     */
    @SerializedName("createdDate")
    @Nullable
    private Double createdDate;
    @SerializedName("description")
    @Nullable
    private String description;
    @SerializedName("institutionId")
    @Nullable
    private Long institutionId;
    /**
     * Each element is parsed as a ChannelMember, with its nested user parsed as a UserSummary.
     */
    @SerializedName("members")
    @Nullable
    private List<ChannelMember> members;
    @SerializedName("modifiedDate")
    @Nullable
    private Double modifiedDate;
    @SerializedName("name")
    @Nullable
    private String name;
    @SerializedName("naturalName")
    @Nullable
    private String naturalName;
    @SerializedName("photoUrl")
    @Nullable
    private String photoUrl;
    /**
     * Stored as an opaque string; ChannelApi.getRoom appends such a value to its path without
     * encoding it.
     */
    @SerializedName("roomJid")
    @Nullable
    private String roomJid;
    @SerializedName("sportId")
    @Nullable
    private Long sportId;
    /**
     * Numeric code copied as sent, and nothing in this class interprets it.
     */
    @SerializedName("status")
    @Nullable
    private Integer status;
    @SerializedName("subject")
    @Nullable
    private String subject;

    @Nullable
    public final Long getAcademicYearId() {
        return this.academicYearId;
    }

    @Nullable
    public final Long getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final Integer getChannelTypeId() {
        return this.channelTypeId;
    }

    @Nullable
    public final Double getCreatedDate() {
        return this.createdDate;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final Long getInstitutionId() {
        return this.institutionId;
    }

    /**
     * Returns the stored list itself, so changes made through it change this Channel.
     */
    @Nullable
    public final List<ChannelMember> getMembers() {
        return this.members;
    }

    @Nullable
    public final Double getModifiedDate() {
        return this.modifiedDate;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getNaturalName() {
        return this.naturalName;
    }

    @Nullable
    public final String getPhotoUrl() {
        return this.photoUrl;
    }

    @Nullable
    public final String getRoomJid() {
        return this.roomJid;
    }

    @Nullable
    public final Long getSportId() {
        return this.sportId;
    }

    @Nullable
    public final Integer getStatus() {
        return this.status;
    }

    @Nullable
    public final String getSubject() {
        return this.subject;
    }

    /**
     * Getter for the isDefault field, paired with setDefault. It returns the boxed value, which
     * may be null.
     */
    @Nullable
    public final Boolean isDefault() {
        return this.isDefault;
    }

    public final void setAcademicYearId(@Nullable Long academicYearId) {
        this.academicYearId = academicYearId;
    }

    public final void setChannelId(@Nullable Long channelId) {
        this.channelId = channelId;
    }

    public final void setChannelTypeId(@Nullable Integer channelTypeId) {
        this.channelTypeId = channelTypeId;
    }

    public final void setCreatedDate(@Nullable Double createdDate) {
        this.createdDate = createdDate;
    }

    public final void setDefault(@Nullable Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    public final void setInstitutionId(@Nullable Long institutionId) {
        this.institutionId = institutionId;
    }

    /**
     * Stores the given reference without copying it, so a later change to that list shows up here.
     */
    public final void setMembers(@Nullable List<ChannelMember> members) {
        this.members = members;
    }

    public final void setModifiedDate(@Nullable Double modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setNaturalName(@Nullable String naturalName) {
        this.naturalName = naturalName;
    }

    public final void setPhotoUrl(@Nullable String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public final void setRoomJid(@Nullable String roomJid) {
        this.roomJid = roomJid;
    }

    public final void setSportId(@Nullable Long sportId) {
        this.sportId = sportId;
    }

    public final void setStatus(@Nullable Integer status) {
        this.status = status;
    }

    public final void setSubject(@Nullable String subject) {
        this.subject = subject;
    }
}
