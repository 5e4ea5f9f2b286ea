/*
 * Represents one member's link between a group and a contact. Once attached to a ChatDaoSession,
 * it loads its group and user lazily through their DAOs. Each loaded object is cached together
 * with the key it was loaded for. The setters for group and user keep each object, its key and the
 * cache marker in step. Active update, delete and refresh go through GroupMemberDao.
 */
package app.chat.model;

import com.pelvivio.chat.database.entities.ContactEntityDao;
import com.pelvivio.chat.database.entities.GroupEntityDao;
import com.pelvivio.chat.database.entities.GroupMemberDao;

import org.greenrobot.greendao.DaoException;

public class GroupMember {

    private Long id;

    private Long groupId;

    private Boolean admin;

    private Boolean muted;

    private Long userId;

    /**
     * To-one relationship, resolved on first access.
     */
    private GroupEntity group;

    /**
     * Records the groupId value the cached group was loaded for. When it differs from groupId, the
     * next getGroup call reloads.
     */
    private transient Long group__resolvedKey;

    /**
     * To-one relationship, resolved on first access.
     */
    private ContactEntity user;

    /**
     * Plays the same role for user and userId that group__resolvedKey plays for the group.
     */
    private transient Long user__resolvedKey;


    /**
     * Attaches this entity to a DAO session.
     */
    public void attachDaoSession(ChatDaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears both links, and the active operations then throw DaoException.
        myDao = daoSession != null ? daoSession.getGroupMemberDao() : null;
    }

    /** used for DAO sessions */
    private transient ChatDaoSession daoSession;

    /** Used for active entity operations. */
    private transient GroupMemberDao myDao;

    public GroupMember(Long id, Long groupId, Boolean admin, Boolean muted, Long userId) {
        this.id = id;
        this.groupId = groupId;
        this.admin = admin;
        this.muted = muted;
        this.userId = userId;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public GroupMember() {
    }

    public Long getGroupId() {
        return this.groupId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public GroupEntity getGroup() {
        // For example, a group loaded for groupId 3 is followed by setGroupId(4): the resolved key
        // 3 no longer equals 4, so the group is loaded again.
        Long __key = this.groupId;
        if (group__resolvedKey == null
                || !group__resolvedKey.equals(__key)) {
            final ChatDaoSession daoSession = this.daoSession;
            // The session is needed only when a load is due. A group cached for the current key is
            // returned even while detached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GroupEntityDao targetDao = daoSession.getGroupEntityDao();
            // The load runs outside the lock. Both writes then happen under the lock, so the
            // object and its key are never seen out of step.
            GroupEntity groupNew = targetDao.load(__key);
            synchronized (this) {
                group = groupNew;
                group__resolvedKey = __key;
            }
        }
        return group;
    }

    public Boolean getAdmin() {
        return this.admin;
    }

    public Boolean getMuted() {
        return this.muted;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public ContactEntity getUser() {
        // Same scheme as getGroup: a changed userId, or a user never resolved, triggers a load
        // through ContactEntityDao.
        Long __key = this.userId;
        if (user__resolvedKey == null
                || !user__resolvedKey.equals(__key)) {
            final ChatDaoSession daoSession = this.daoSession;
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

    public Long getUserId() {
        return this.userId;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    /**
     * Sets the to-one relationship together with its key.
     */
    public void setGroup(GroupEntity group) {
        // The key is taken from the group and marked as resolved, so the next getGroup returns
        // this object without a query. Passing null clears the object and both keys.
        synchronized (this) {
            this.group = group;
            groupId = group == null ? null : group.getId();
            group__resolvedKey = groupId;
        }
    }

    public void setAdmin(Boolean admin) {
        this.admin = admin;
    }

    public void setMuted(Boolean muted) {
        this.muted = muted;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Sets the to-one relationship together with its key.
     */
    public void setUser(ContactEntity user) {
        synchronized (this) {
            this.user = user;
            // The link uses the contact's contactId, so this member's userId follows whatever key
            // the contact currently holds.
            userId = user == null ? null : user.getContactId();
            user__resolvedKey = userId;
        }
    }

    /**
     * Only the key changes here. Because it now differs from user__resolvedKey, the next getUser
     * call reloads.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
