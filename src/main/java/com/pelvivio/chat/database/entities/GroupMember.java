package com.pelvivio.chat.database.entities;

import org.greenrobot.greendao.DaoException;

/**
 * One member of a chat group, stored in the "GroupMember" table keyed by the member id; the
 * member's user is a to-one relation on ContactEntity.
 */
public class GroupMember {

    private Long memberId;
    private Long channelId;
    private boolean isAdmin;
    private boolean isOwner;
    private Long userId;

    /** To-one relationship, resolved on first access. */
    private ContactEntity user;
    private transient Long user__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GroupMemberDao myDao;

    public GroupMember(Long memberId, Long channelId, boolean isAdmin, boolean isOwner, Long userId) {
        this.memberId = memberId;
        this.channelId = channelId;
        this.isAdmin = isAdmin;
        this.isOwner = isOwner;
        this.userId = userId;
    }

    public GroupMember() {
    }

    public Long getMemberId() { return memberId; }
    public void setMemberId(Long memberId) { this.memberId = memberId; }
    public Long getChannelId() { return channelId; }
    public void setChannelId(Long channelId) { this.channelId = channelId; }
    public boolean getIsAdmin() { return isAdmin; }
    public void setIsAdmin(boolean isAdmin) { this.isAdmin = isAdmin; }
    public boolean getIsOwner() { return isOwner; }
    public void setIsOwner(boolean isOwner) { this.isOwner = isOwner; }
    public Long getUserId() { return userId; }
    public void setUserId(Long userId) { this.userId = userId; }

    /** To-one relationship, resolved on first access. */
    public ContactEntity getUser() {
        Long __key = this.userId;
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ContactEntityDao targetDao = daoSession.getContactEntityDao();
            ContactEntity userNew = targetDao.load(__key);
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    public void setUser(ContactEntity user) {
        synchronized (this) {
            this.user = user;
            userId = user == null ? null : user.getUserId();
            user__resolvedKey = userId;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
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
        myDao = daoSession != null ? daoSession.getGroupMemberDao() : null;
    }
}
