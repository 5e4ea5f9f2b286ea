/*
 * Represents a chat group row that can be tied to a ChatDaoSession. Once attached, update, delete
 * and refresh pass the entity to GroupEntityDao, and each throws DaoException while detached.
 * getGroupMembers loads the member list lazily through GroupMemberDao. The list is cached until
 * resetGroupMembers clears it. Equality and hashing use only id and name.
 */
package app.chat.model;

import androidx.annotation.Nullable;

import com.pelvivio.chat.database.entities.GroupEntityDao;
import com.pelvivio.chat.database.entities.GroupMemberDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class GroupEntity {

    private Long id;

    private String name;

    private Integer memberCount;

    private Double score;

    private String description;

    private byte[] extra;

    private String notice;

    private Long createdTime;

    private Boolean muted;

    /**
     * Stays null until getGroupMembers loads it, and again after resetGroupMembers. Null is what
     * marks the list as not yet loaded.
     */
    private List<GroupMember> groupMembers;

    private Integer level;

    private String avatar;

    private Boolean pinned;

    private String tag;

    /**
     * Synchronized on this object to match the lock getGroupMembers holds when it publishes a
     * list, so a reset cannot interleave with that store.
     */
    public synchronized void resetGroupMembers() {
        groupMembers = null;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Every active operation needs a DAO from attachDaoSession. Without one it fails here
        // instead of with a NullPointerException inside greenDAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Attaches this entity to a DAO session.
     */
    public void attachDaoSession(ChatDaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both the session and the DAO are cleared, so later
        // active calls throw.
        myDao = daoSession != null ? daoSession.getGroupEntityDao() : null;
    }

    /** used for DAO sessions */
    private transient ChatDaoSession daoSession;

    /** Used for active entity operations. */
    private transient GroupEntityDao myDao;

    /**
     * The member list is not a constructor argument; it is only ever filled lazily from the
     * database.
     */
    public GroupEntity(Long id, String name, Integer memberCount, Double score, String description,
            Long createdTime, Boolean muted, Integer level, String avatar, Boolean pinned,
            String notice, byte[] extra, String tag) {
        this.id = id;
        this.name = name;
        this.memberCount = memberCount;
        this.score = score;
        this.description = description;
        this.createdTime = createdTime;
        this.muted = muted;
        this.level = level;
        this.avatar = avatar;
        this.pinned = pinned;
        this.notice = notice;
        this.extra = extra;
        this.tag = tag;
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

    public GroupEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public Integer getMemberCount() {
        return this.memberCount;
    }

    public Double getScore() {
        return this.score;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Requires this object's id and name to be non-null. Two groups with equal id and name are
        // equal even when every other field differs.
        if (!(obj instanceof GroupEntity)) return false;

        GroupEntity val = (GroupEntity) obj;

        boolean id = this.id.equals(val.id);
        if(!id) return false;

        boolean name = this.name.equals(val.name);
        if(!name) return false;

        return true;
    }

    public String getDescription() {
        return this.description;
    }

    public byte[] getExtra() {
        return this.extra;
    }

    public String getNotice() {
        return this.notice;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal groups hash alike. For example, id 1 and
        // name "a" give 31 * 1 + 97 = 128.
        int result = id.hashCode();
        result = 31 * result + name.hashCode();
        return result;
    }

    public Long getCreatedTime() {
        return this.createdTime;
    }

    public Boolean getMuted() {
        return this.muted;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<GroupMember> getGroupMembers() {
        // Fast path without locking: once a list is cached, the call returns it with no session
        // and no query.
        List<GroupMember> current = groupMembers;
        if (current != null) {
            return current;
        }
        final ChatDaoSession daoSession = this.daoSession;
        if (daoSession == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        GroupMemberDao targetDao = daoSession.getGroupMemberDao();
        // The query runs outside the lock, so a slow database read does not block other threads
        // using this entity.
        List<GroupMember> groupMembersNew = targetDao._queryGroupEntity_GroupMembers(id);
        List<GroupMember> result;
        // If another thread stored a list during the query, that list is kept and this result is
        // dropped, so every caller ends up with the same list object.
        synchronized (this) {
            if (groupMembers == null) {
                groupMembers = groupMembersNew;
            }
            result = groupMembers;
        }
        return result;
    }

    public String getTag() {
        return this.tag;
    }

    public String getName() {
        return this.name;
    }

    public Integer getLevel() {
        return this.level;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public Boolean getPinned() {
        return this.pinned;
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

    public void setId(Long id) {
        this.id = id;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setCreatedTime(Long createdTime) {
        this.createdTime = createdTime;
    }

    public void setMuted(Boolean muted) {
        this.muted = muted;
    }

}
