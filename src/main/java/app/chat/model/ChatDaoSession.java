/*
 * Holds one greenDAO session over the chat database. It builds a DAO for each of the five entity
 * types from configuration supplied by ChatDaoMaster. Each configuration is cloned and given its
 * own identity scope, so entity caches are never shared between sessions. The getters return these
 * same DAO instances for the life of the session. clearAllIdentityScopes empties every cache at
 * once.
 */
package app.chat.model;

import com.pelvivio.chat.database.entities.ContactEntityDao;
import com.pelvivio.chat.database.entities.GroupEntityDao;
import com.pelvivio.chat.database.entities.GroupMemberDao;
import com.pelvivio.chat.database.entities.MessageDao;
import com.pelvivio.chat.database.entities.RecentMessageDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class ChatDaoSession extends AbstractDaoSession {

    private final ContactEntityDao contactEntityDao;
    private final GroupEntityDao groupEntityDao;
    private final GroupMemberDao groupMemberDao;
    private final MessageDao messageDao;
    private final RecentMessageDao recentMessageDao;

    /**
     * Per-session copies of the master's configurations. They hold the identity scopes that
     * clearAllIdentityScopes empties.
     */
    private final DaoConfig contactConfig;
    private final DaoConfig groupConfig;
    private final DaoConfig groupMemberConfig;
    private final DaoConfig messageConfig;
    private final DaoConfig recentMessageConfig;

    public ChatDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
        DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the master's template untouched, so each new session starts with a fresh,
        // unscoped copy. A DAO class missing from the map makes get return null, and the clone
        // call then throws.
        contactConfig = daoConfigMap.get(ContactEntityDao.class).clone();
        // The scope type is chosen per session: Session caches entities by key, while None leaves
        // caching off.
        contactConfig.initIdentityScope(type);

        groupConfig = daoConfigMap.get(GroupEntityDao.class).clone();
        groupConfig.initIdentityScope(type);

        groupMemberConfig = daoConfigMap.get(GroupMemberDao.class).clone();
        groupMemberConfig.initIdentityScope(type);

        messageConfig = daoConfigMap.get(MessageDao.class).clone();
        messageConfig.initIdentityScope(type);

        recentMessageConfig = daoConfigMap.get(RecentMessageDao.class).clone();
        recentMessageConfig.initIdentityScope(type);

        // The DAOs are built only after their configurations are scoped, because each DAO reads
        // the scope from the configuration it is given.
        contactEntityDao = new ContactEntityDao(contactConfig, this);
        groupEntityDao = new GroupEntityDao(groupConfig, this);
        groupMemberDao = new GroupMemberDao(groupMemberConfig, this);
        messageDao = new MessageDao(messageConfig, this);
        recentMessageDao = new RecentMessageDao(recentMessageConfig, this);

        // Maps each entity class to its DAO so the generic session calls find the right one.
        // MessageRecord rows go through MessageDao.
        registerDao(ContactEntity.class, contactEntityDao);
        registerDao(GroupEntity.class, groupEntityDao);
        registerDao(GroupMember.class, groupMemberDao);
        registerDao(MessageRecord.class, messageDao);
        registerDao(RecentMessage.class, recentMessageDao);
    }

    /**
     * Afterwards, loads read rows from the database again instead of returning objects cached
     * earlier in this session.
     */
    public void clearAllIdentityScopes() {
        contactConfig.clearIdentityScope();
        groupConfig.clearIdentityScope();
        groupMemberConfig.clearIdentityScope();
        messageConfig.clearIdentityScope();
        recentMessageConfig.clearIdentityScope();
    }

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
