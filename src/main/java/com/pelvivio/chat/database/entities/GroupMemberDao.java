/*
 * Maps GroupMember objects to the five-column "GroupMember" table keyed by memberId, using the
 * same ordinal scheme as GroupEntityDao: bind position is the Properties ordinal plus one, and the
 * read offset is the ordinal. isAdmin and isOwner are primitive booleans in NOT NULL columns, so
 * they are always bound and read without a NULL check. _queryGroupEntity_Members lists the members
 * whose channelId equals a given one, through one query built on first use and shared by all
 * threads.
 */
package com.pelvivio.chat.database.entities;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "GroupMember".
 */
public class GroupMemberDao extends AbstractDao<GroupMember, Long> {

    public static final String TABLENAME = "GroupMember";

    /**
     * Properties of entity GroupMember.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property MemberId = new Property(0, Long.class, "memberId", true, "memberId");
        public final static Property ChannelId = new Property(1, Long.class, "channelId", false, "channelId");
        /**
         * boolean.class, not Boolean, fits the NOT NULL columns: these two fields never hold null.
         */
        public final static Property IsAdmin = new Property(2, boolean.class, "isAdmin", false, "isAdmin");
        public final static Property IsOwner = new Property(3, boolean.class, "isOwner", false, "isOwner");
        public final static Property UserId = new Property(4, Long.class, "userId", false, "userId");
    }

    private DaoSession daoSession;

    /**
     * Built on the first call to _queryGroupEntity_Members and reused after that, each thread
     * working on its own copy.
     */
    private Query<GroupMember> groupEntity_MembersQuery;

    public GroupMemberDao(DaoConfig config) {
        super(config);
    }

    public GroupMemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // memberId as INTEGER PRIMARY KEY is the row id; isAdmin and isOwner must always have a
        // value, while channelId and userId may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GroupMember\" (" + //
                "\"memberId\" INTEGER PRIMARY KEY ," + // 0: memberId
                "\"channelId\" INTEGER," + // 1: channelId
                "\"isAdmin\" INTEGER NOT NULL ," + // 2: isAdmin
                "\"isOwner\" INTEGER NOT NULL ," + // 3: isOwner
                "\"userId\" INTEGER);"); // 4: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GroupMember\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupMember entity) {
        // Cleared so that a null memberId, channelId or userId doesn't keep the value bound for
        // the previous entity.
        stmt.clearBindings();

        Long memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindLong(1, memberId);
        }

        Long channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindLong(2, channelId);
        }
        // Bound on every call, 1 for true and 0 for false, since the columns refuse NULL.
        stmt.bindLong(3, entity.getIsAdmin() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsOwner() ? 1L: 0L);

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupMember entity) {
        stmt.clearBindings();

        Long memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindLong(1, memberId);
        }

        Long channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindLong(2, channelId);
        }
        stmt.bindLong(3, entity.getIsAdmin() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsOwner() ? 1L: 0L);

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
    }

    @Override
    protected final void attachEntity(GroupMember entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupMember readEntity(Cursor cursor, int offset) {
        // isAdmin and isOwner are read with getShort != 0 and no isNull check, relying on the NOT
        // NULL schema; a stored 1 reads true.
        GroupMember entity = new GroupMember( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // memberId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // channelId
            cursor.getShort(offset + 2) != 0, // isAdmin
            cursor.getShort(offset + 3) != 0, // isOwner
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupMember entity, int offset) {
        entity.setMemberId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIsAdmin(cursor.getShort(offset + 2) != 0);
        entity.setIsOwner(cursor.getShort(offset + 3) != 0);
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(GroupMember entity, long rowId) {
        // memberId aliases the row id, so the id SQLite assigned becomes the entity's key.
        entity.setMemberId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupMember entity) {
        if(entity != null) {
            return entity.getMemberId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupMember entity) {
        return entity.getMemberId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "members" to-many relationship of GroupEntity. */
    public List<GroupMember> _queryGroupEntity_Members(Long channelId) {
        // Builds the query under the DAO's lock with a null placeholder for channelId, so two
        // first calls at the same time don't both build it.
        synchronized (this) {
            if (groupEntity_MembersQuery == null) {
                QueryBuilder<GroupMember> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ChannelId.eq(null));
                groupEntity_MembersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting parameter 0 here doesn't
        // change another thread's binding. A channelId of 7 lists the rows with channelId = 7; a
        // null channelId compares as SQL NULL, matches no row and yields an empty list.
        Query<GroupMember> query = groupEntity_MembersQuery.forCurrentThread();
        query.setParameter(0, channelId);
        return query.list();
    }

}
