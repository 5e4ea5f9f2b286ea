package com.pelvivio.chat.database.entities;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class ContactEntity {
    @Id
    private Long userId;

    @NotNull
    @Property(nameInDb = "first_name")
    private String firstName;

    @NotNull
    @Property(nameInDb = "last_name")
    private String lastName;

    @NotNull
    @Property(nameInDb = "user_type")
    private String userType;

    @NotNull
    @Property(nameInDb = "jabber_id")
    private String jabberId;

    @NotNull
    @Property(nameInDb = "stream_bare_jid_str")
    private String streamBareJidStr;

    @Property(nameInDb = "email")
    private String email;

    @Property(nameInDb = "headshot_url")
    private String headshotUrl;

    @Property(nameInDb = "status_id")
    private Integer statusId;

    @Property(nameInDb = "is_contact")
    private boolean isContact;

    @Property(nameInDb = "sport")
    private String sport;

    @Generated(hash = 1986792778)
    public ContactEntity(Long userId, @NotNull String firstName,
            @NotNull String lastName, @NotNull String userType,
            @NotNull String jabberId, @NotNull String streamBareJidStr,
            String email, String headshotUrl, Integer statusId,
            boolean isContact, String sport) {
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.userType = userType;
        this.jabberId = jabberId;
        this.streamBareJidStr = streamBareJidStr;
        this.email = email;
        this.headshotUrl = headshotUrl;
        this.statusId = statusId;
        this.isContact = isContact;
        this.sport = sport;
    }

    @Generated(hash = 1057026162)
    public ContactEntity() {
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getJabberId() {
        return jabberId;
    }

    public void setJabberId(String jabberId) {
        this.jabberId = jabberId;
    }

    public String getStreamBareJidStr() {
        return streamBareJidStr;
    }

    public void setStreamBareJidStr(String jid) {
        this.streamBareJidStr = jid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeadshotUrl() {
        return headshotUrl;
    }

    public void setHeadshotUrl(String headshotUrl) {
        this.headshotUrl = headshotUrl;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public boolean getIsContact() {
        return this.isContact;
    }

    public void setIsContact(boolean isContact) {
        this.isContact = isContact;
    }

    public String getSport() {
        return this.sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }
}
