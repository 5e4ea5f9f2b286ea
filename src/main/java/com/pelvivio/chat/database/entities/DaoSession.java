/*
 * Holds one DAO for each of the five entities, built from per-session copies of the configs a
 * DaoMaster registered. The constructor clones each config and sets its identity scope, creates
 * the DAOs over those configs, then registers each DAO under its entity class. clear empties those
 * scopes.
 */
package com.pelvivio.chat.database.entities;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig contactEntityDaoConfig;
    private final DaoConfig groupEntityDaoConfig;
    private final DaoConfig groupMemberDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig recentMessageDaoConfig;

    private final ContactEntityDao contactEntityDao;
    private final GroupEntityDao groupEntityDao;
    private final GroupMemberDao groupMemberDao;
    private final MessageDao messageDao;
    private final RecentMessageDao recentMessageDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, so its cache is not shared with other
        // sessions from the same DaoMaster; if the map has no entry for a class, a
        // NullPointerException is thrown here.
        contactEntityDaoConfig = daoConfigMap.get(ContactEntityDao.class).clone();
        contactEntityDaoConfig.initIdentityScope(type);

        groupEntityDaoConfig = daoConfigMap.get(GroupEntityDao.class).clone();
        groupEntityDaoConfig.initIdentityScope(type);

        groupMemberDaoConfig = daoConfigMap.get(GroupMemberDao.class).clone();
        groupMemberDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        recentMessageDaoConfig = daoConfigMap.get(RecentMessageDao.class).clone();
        recentMessageDaoConfig.initIdentityScope(type);

        contactEntityDao = new ContactEntityDao(contactEntityDaoConfig, this);
        groupEntityDao = new GroupEntityDao(groupEntityDaoConfig, this);
        groupMemberDao = new GroupMemberDao(groupMemberDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        recentMessageDao = new RecentMessageDao(recentMessageDaoConfig, this);

        // Registering by entity class lets the base session's generic methods find the matching
        // DAO for an entity object.
        registerDao(ContactEntity.class, contactEntityDao);
        registerDao(GroupEntity.class, groupEntityDao);
        registerDao(GroupMember.class, groupMemberDao);
        registerDao(Message.class, messageDao);
        registerDao(RecentMessage.class, recentMessageDao);
    }
    
    /**
     * Drops cached entities from all five identity scopes so that later loads read rows from the
     * database again; rows already stored are left untouched.
     */
    public void clear() {
        contactEntityDaoConfig.clearIdentityScope();
        groupEntityDaoConfig.clearIdentityScope();
        groupMemberDaoConfig.clearIdentityScope();
        messageDaoConfig.clearIdentityScope();
        recentMessageDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO instance this session built in its constructor.
     */
    public ContactEntityDao getContactEntityDao() {
        return contactEntityDao;
    }

    public GroupEntityDao getGroupEntityDao() {
        return groupEntityDao;
    }

    public GroupMemberDao getGroupMemberDao() {
        return groupMemberDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public RecentMessageDao getRecentMessageDao() {
        return recentMessageDao;
    }

}
