package com.pelvivio.chat.database.entities;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A chat group (a channel of the messaging server and its XMPP room), stored in the "GroupEntity"
 * table keyed by the channel id. Members are a to-many relation loaded on first access.
 */
public class GroupEntity {

    private Long channelId;
    private String roomJid;
    private Integer channelTypeId;
    private Double createdDate;
    private String des;
    private Long institutionId;
    private Boolean isDefault;
    private Integer status;
    private String subject;
    private Boolean isActive;
    private String photoUrl;
    private byte[] photo;
    private String naturalName;

    /** To-many relationship, resolved on first access (and after reset). */
    private List<GroupMember> members;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GroupEntityDao myDao;

    public GroupEntity(Long channelId, String roomJid, Integer channelTypeId, Double createdDate, String des,
            Long institutionId, Boolean isDefault, Integer status, String subject, Boolean isActive,
            String photoUrl, byte[] photo, String naturalName) {
        this.channelId = channelId;
        this.roomJid = roomJid;
        this.channelTypeId = channelTypeId;
        this.createdDate = createdDate;
        this.des = des;
        this.institutionId = institutionId;
        this.isDefault = isDefault;
        this.status = status;
        this.subject = subject;
        this.isActive = isActive;
        this.photoUrl = photoUrl;
        this.photo = photo;
        this.naturalName = naturalName;
    }

    public GroupEntity() {
    }

    public Long getChannelId() { return channelId; }
    public void setChannelId(Long channelId) { this.channelId = channelId; }
    public String getRoomJid() { return roomJid; }
    public void setRoomJid(String roomJid) { this.roomJid = roomJid; }
    public Integer getChannelTypeId() { return channelTypeId; }
    public void setChannelTypeId(Integer channelTypeId) { this.channelTypeId = channelTypeId; }
    public Double getCreatedDate() { return createdDate; }
    public void setCreatedDate(Double createdDate) { this.createdDate = createdDate; }
    public String getDes() { return des; }
    public void setDes(String des) { this.des = des; }
    public Long getInstitutionId() { return institutionId; }
    public void setInstitutionId(Long institutionId) { this.institutionId = institutionId; }
    public Boolean getIsDefault() { return isDefault; }
    public void setIsDefault(Boolean isDefault) { this.isDefault = isDefault; }
    public Integer getStatus() { return status; }
    public void setStatus(Integer status) { this.status = status; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public Boolean getIsActive() { return isActive; }
    public void setIsActive(Boolean isActive) { this.isActive = isActive; }
    public String getPhotoUrl() { return photoUrl; }
    public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }
    public byte[] getPhoto() { return photo; }
    public void setPhoto(byte[] photo) { this.photo = photo; }
    public String getNaturalName() { return naturalName; }
    public void setNaturalName(String naturalName) { this.naturalName = naturalName; }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<GroupMember> getMembers() {
        if (members == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GroupMemberDao targetDao = daoSession.getGroupMemberDao();
            List<GroupMember> membersNew = targetDao._queryGroupEntity_Members(channelId);
            synchronized (this) {
                if (members == null) {
                    members = membersNew;
                }
            }
        }
        return members;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMembers() {
        members = null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGroupEntityDao() : null;
    }
}
