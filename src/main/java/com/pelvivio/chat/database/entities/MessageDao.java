/*
 * Stores Message objects in the SQLite "Message" table through greenDAO's AbstractDao, which calls
 * these methods to write rows and to read them back. createTable defines eight columns. The same
 * positions are used in four places: the Properties ordinals, the 1-based indexes in both
 * bindValues overloads, and the 0-based cursor offsets in readKey and in both readEntity methods.
 * A column that is added or moved must therefore be changed in all four together. On write, each
 * non-null field is bound and null fields are skipped, so they are stored as NULL; on read, NULL
 * columns become null fields, and dates travel as epoch milliseconds.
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
 * Maps Message to the "Message" table. The key is the String in column 0, so the SQLite rowid is
 * never used as the entity key.
 */
public class MessageDao extends AbstractDao<Message, String> {

    /**
     * Must match the table name used in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "Message";

    /**
     * Each Property gives ordinal, Java type, field name, primary-key flag and column name; only
     * MessageId has the primary-key flag set to true. Worked case: SentDate has ordinal 6, so it
     * is bound at index 7 and read from offset + 6.
     */
    public static class Properties {
        public static final Property MessageId = new Property(0, String.class, "messageId", true, "messageId");
        public static final Property ThreadId = new Property(1, String.class, "threadId", false, "threadId");
        public static final Property MessageBody = new Property(2, String.class, "messageBody", false, "messageBody");
        public static final Property SenderBareJabberId = new Property(3, String.class, "senderBareJabberId", false, "senderBareJabberId");
        public static final Property ToBareJabberId = new Property(4, String.class, "toBareJabberId", false, "toBareJabberId");
        public static final Property Resource = new Property(5, String.class, "resource", false, "resource");
        public static final Property SentDate = new Property(6, java.util.Date.class, "sentDate", false, "sentDate");
        public static final Property Status = new Property(7, Integer.class, "status", false, "status");
    }

    public MessageDao(DaoConfig dao) {
        super(dao);
    }

    public MessageDao(DaoConfig dao, DaoSession session) {
        super(dao, session);
    }

    /**
     * With ifNotExists true, the statement does nothing on a database that already has the table,
     * instead of failing. sentDate is INTEGER because it holds milliseconds.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String ex = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + ex + "\"Message\" (" +
                "\"messageId\" TEXT PRIMARY KEY NOT NULL ," + // 0: messageId
                "\"threadId\" TEXT," + // 1: threadId
                "\"messageBody\" TEXT," + // 2: messageBody
                "\"senderBareJabberId\" TEXT," + // 3: senderBareJabberId
                "\"toBareJabberId\" TEXT," + // 4: toBareJabberId
                "\"resource\" TEXT," + // 5: resource
                "\"sentDate\" INTEGER," + // 6: sentDate
                "\"status\" INTEGER);"); // 7: status
    }

    /**
     * With ifExists false, the statement fails if the table is absent.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Message\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // The statement object can be reused across entities, and null fields are skipped below,
        // so without this call a value from the previous entity could stay bound at a skipped
        // index.
        stmt.clearBindings();

        String serId = entity.getMessageId();
        if (serId != null) {
            stmt.bindString(1, serId);
        }

        // The value bound at index 2 comes from getThreadId, matching the threadId column.
        String senderId = entity.getThreadId();
        if (senderId != null) {
            stmt.bindString(2, senderId);
        }

        String body = entity.getMessageBody();
        if (body != null) {
            stmt.bindString(3, body);
        }

        String mediaUrl = entity.getSenderBareJabberId();
        if (mediaUrl != null) {
            stmt.bindString(4, mediaUrl);
        }

        String thumbnail = entity.getToBareJabberId();
        if (thumbnail != null) {
            stmt.bindString(5, thumbnail);
        }

        String localPath = entity.getResource();
        if (localPath != null) {
            stmt.bindString(6, localPath);
        }

        // Stored as milliseconds since the epoch; a Date of 1500 ms is written as 1500.
        java.util.Date sentAt = entity.getSentDate();
        if (sentAt != null) {
            stmt.bindLong(7, sentAt.getTime());
        }

        // The Integer is widened to long for bindLong; a null status leaves column 8 NULL.
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(8, status.intValue());
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, here for a raw Android SQLiteStatement; both
     * must keep identical indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();

        String serId = entity.getMessageId();
        if (serId != null) {
            stmt.bindString(1, serId);
        }

        String senderId = entity.getThreadId();
        if (senderId != null) {
            stmt.bindString(2, senderId);
        }

        String body = entity.getMessageBody();
        if (body != null) {
            stmt.bindString(3, body);
        }

        String mediaUrl = entity.getSenderBareJabberId();
        if (mediaUrl != null) {
            stmt.bindString(4, mediaUrl);
        }

        String thumbnail = entity.getToBareJabberId();
        if (thumbnail != null) {
            stmt.bindString(5, thumbnail);
        }

        String localPath = entity.getResource();
        if (localPath != null) {
            stmt.bindString(6, localPath);
        }

        java.util.Date sentAt = entity.getSentDate();
        if (sentAt != null) {
            stmt.bindLong(7, sentAt.getTime());
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(8, status.intValue());
        }
    }

    /**
     * offset is where this entity's columns start in the cursor, so the key is always the first of
     * them.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public String getKey(Message entity) {
        if (entity != null) {
            return entity.getMessageId();
        } else {
            return null;
        }
    }

    /**
     * Calls getMessageId directly, so the entity must be non-null here, unlike in getKey.
     */
    @Override
    public boolean hasKey(Message entity) {
        return entity.getMessageId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Constructor argument order must follow column order 0 to 7; sentDate is rebuilt with new
        // Date(millis), so 1500 becomes a Date of 1500 ms.
        Message entity = new Message(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // messageId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // threadId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // messageBody
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // senderBareJabberId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toBareJabberId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // resource
                cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // sentDate
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Overwrites every field of an existing instance, the key included, and sets null where a
        // column is NULL.
        entity.setMessageId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0)); // messageId
        entity.setThreadId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)); // threadId
        entity.setMessageBody(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)); // messageBody
        entity.setSenderBareJabberId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)); // senderBareJabberId
        entity.setToBareJabberId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)); // toBareJabberId
        entity.setResource(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)); // resource
        entity.setSentDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6))); // sentDate
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7)); // status
    }

    /**
     * The key is the String messageId set before insert, so rowId is ignored and the key is
     * returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(Message entity, long rowId) {
        return entity.getMessageId();
    }
}
