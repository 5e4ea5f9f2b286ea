/*
 * Stores RecentMessage objects in the SQLite "RecentMessage" table through greenDAO's AbstractDao,
 * keyed by the String bareJidStr. createTable defines eleven columns, and their positions are
 * shared by the Properties ordinals, the 1-based bind indexes in both bindValues overloads, and
 * the cursor offsets in readKey and both readEntity methods. Nullable fields are bound only when
 * non-null and come back as null from NULL columns. The two boolean fields are NOT NULL columns,
 * always bound as 1 or 0. Timestamps travel as epoch milliseconds.
 */
package com.pelvivio.chat.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;


import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RecentMessage".
 */
public class RecentMessageDao extends AbstractDao<RecentMessage, String> {

    /**
     * Must match the table name inside the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "RecentMessage";

    /**
     * Properties of entity RecentMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property passes true as the primary-key flag, so bareJidStr is the sole key
         * column.
         */
        public final static Property BareJidStr = new Property(0, String.class, "bareJidStr", true, "bareJidStr");
        public final static Property UserOrGroupId = new Property(1, Long.class, "userOrGroupId", false, "userOrGroupId");
        public final static Property ThreadId = new Property(2, String.class, "threadId", false, "threadId");
        public final static Property MessageId = new Property(3, String.class, "messageId", false, "messageId");
        public final static Property MessageFrom = new Property(4, String.class, "messageFrom", false, "messageFrom");
        public final static Property RecentMessageBody = new Property(5, String.class, "recentMessageBody", false, "recentMessageBody");
        public final static Property RecentMessageTimestamp = new Property(6, java.util.Date.class, "recentMessageTimestamp", false, "recentMessageTimestamp");
        public final static Property UnreadMessageCount = new Property(7, Integer.class, "unreadMessageCount", false, "unreadMessageCount");
        public final static Property HeadshotUrl = new Property(8, String.class, "headshotUrl", false, "headshotUrl");
        /**
         * IsGroupChat and IsHidden use primitive boolean, which is why their columns are NOT NULL
         * and have no null branch when bound or read.
         */
        public final static Property IsGroupChat = new Property(9, boolean.class, "isGroupChat", false, "isGroupChat");
        public final static Property IsHidden = new Property(10, boolean.class, "isHidden", false, "isHidden");
    }


    public RecentMessageDao(DaoConfig config) {
        super(config);
    }

    public RecentMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run against a database that already has the table without
        // raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The two NOT NULL INTEGER columns have no default, so every insert must supply them; both
        // bindValues overloads always do.
        db.execSQL("CREATE TABLE " + constraint + "\"RecentMessage\" (" +
                "\"bareJidStr\" TEXT PRIMARY KEY NOT NULL ," + // 0: bareJidStr
                "\"userOrGroupId\" INTEGER," + // 1: userOrGroupId
                "\"threadId\" TEXT," + // 2: threadId
                "\"messageId\" TEXT," + // 3: messageId
                "\"messageFrom\" TEXT," + // 4: messageFrom
                "\"recentMessageBody\" TEXT," + // 5: recentMessageBody
                "\"recentMessageTimestamp\" INTEGER," + // 6: recentMessageTimestamp
                "\"unreadMessageCount\" INTEGER," + // 7: unreadMessageCount
                "\"headshotUrl\" TEXT," + // 8: headshotUrl
                "\"isGroupChat\" INTEGER NOT NULL ," + // 9: isGroupChat
                "\"isHidden\" INTEGER NOT NULL );"); // 10: isHidden
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RecentMessage\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentMessage entity) {
        // Clearing matters because null fields below are skipped, and a reused statement would
        // otherwise keep the previous entity's value at that index.
        stmt.clearBindings();

        String bareJidStr = entity.getBareJidStr();
        if (bareJidStr != null) {
            stmt.bindString(1, bareJidStr);
        }

        // The Long is unboxed for bindLong only after the null check, so a null id leaves column 2
        // NULL.
        Long userOrGroupId = entity.getUserOrGroupId();
        if (userOrGroupId != null) {
            stmt.bindLong(2, userOrGroupId);
        }

        String threadId = entity.getThreadId();
        if (threadId != null) {
            stmt.bindString(3, threadId);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(4, messageId);
        }

        String messageFrom = entity.getMessageFrom();
        if (messageFrom != null) {
            stmt.bindString(5, messageFrom);
        }

        String recentMessageBody = entity.getRecentMessageBody();
        if (recentMessageBody != null) {
            stmt.bindString(6, recentMessageBody);
        }

        // Stored as milliseconds since the epoch: a Date 2000 ms after the epoch is written as
        // 2000.
        java.util.Date recentMessageTimestamp = entity.getRecentMessageTimestamp();
        if (recentMessageTimestamp != null) {
            stmt.bindLong(7, recentMessageTimestamp.getTime());
        }

        // The Integer count is widened to long; a null count stays NULL rather than becoming 0.
        Integer unreadMessageCount = entity.getUnreadMessageCount();
        if (unreadMessageCount != null) {
            stmt.bindLong(8, unreadMessageCount);
        }

        String headshotUrl = entity.getHeadshotUrl();
        if (headshotUrl != null) {
            stmt.bindString(9, headshotUrl);
        }
        // Booleans are always bound, true as 1 and false as 0, which satisfies the NOT NULL
        // constraints.
        stmt.bindLong(10, entity.getIsGroupChat() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsHidden() ? 1L: 0L);
    }

    /**
     * Same index mapping as the DatabaseStatement overload, for a raw Android SQLiteStatement;
     * changes must be made to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentMessage entity) {
        stmt.clearBindings();

        String bareJidStr = entity.getBareJidStr();
        if (bareJidStr != null) {
            stmt.bindString(1, bareJidStr);
        }

        Long userOrGroupId = entity.getUserOrGroupId();
        if (userOrGroupId != null) {
            stmt.bindLong(2, userOrGroupId);
        }

        String threadId = entity.getThreadId();
        if (threadId != null) {
            stmt.bindString(3, threadId);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(4, messageId);
        }

        String messageFrom = entity.getMessageFrom();
        if (messageFrom != null) {
            stmt.bindString(5, messageFrom);
        }

        String recentMessageBody = entity.getRecentMessageBody();
        if (recentMessageBody != null) {
            stmt.bindString(6, recentMessageBody);
        }

        java.util.Date recentMessageTimestamp = entity.getRecentMessageTimestamp();
        if (recentMessageTimestamp != null) {
            stmt.bindLong(7, recentMessageTimestamp.getTime());
        }

        Integer unreadMessageCount = entity.getUnreadMessageCount();
        if (unreadMessageCount != null) {
            stmt.bindLong(8, unreadMessageCount);
        }

        String headshotUrl = entity.getHeadshotUrl();
        if (headshotUrl != null) {
            stmt.bindString(9, headshotUrl);
        }
        stmt.bindLong(10, entity.getIsGroupChat() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsHidden() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0, where offset is the first column of this entity in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public String getKey(RecentMessage entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getBareJidStr();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecentMessage entity) {
        // Unlike getKey, this dereferences the entity, so it must not be null.
        return entity.getBareJidStr() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public RecentMessage readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 10. For the booleans, any non-zero value reads as
        // true: a stored 1 gives true and a stored 0 gives false.
        RecentMessage entity = new RecentMessage(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bareJidStr
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userOrGroupId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // threadId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // messageId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // messageFrom
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // recentMessageBody
                cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // recentMessageTimestamp
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // unreadMessageCount
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // headshotUrl
                cursor.getShort(offset + 9) != 0, // isGroupChat
                cursor.getShort(offset + 10) != 0 // isHidden
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecentMessage entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field including the key; NULL
        // columns become null.
        entity.setBareJidStr(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0)); // bareJidStr
        entity.setUserOrGroupId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1)); // userOrGroupId
        entity.setThreadId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)); // threadId
        entity.setMessageId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)); // messageId
        entity.setMessageFrom(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)); // messageFrom
        entity.setRecentMessageBody(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)); // recentMessageBody
        entity.setRecentMessageTimestamp(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6))); // recentMessageTimestamp
        entity.setUnreadMessageCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7)); // unreadMessageCount
        entity.setHeadshotUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)); // headshotUrl
        // No isNull check is needed because the column is NOT NULL; getShort(...) != 0 turns 1
        // into true.
        entity.setIsGroupChat(cursor.getShort(offset + 9) != 0); // isGroupChat
        entity.setIsHidden(cursor.getShort(offset + 10) != 0); // isHidden
    }

    @Override
    protected final String updateKeyAfterInsert(RecentMessage entity, long rowId) {
        // The key is the caller-set bareJidStr, so the SQLite rowId is ignored and the key is
        // returned as it was before insert.
        return entity.getBareJidStr();
    }
}
